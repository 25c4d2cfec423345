/*
 * Item listener on the filter pane's control checkbox. When the box is ticked and the pane has a
 * filter bean, it asks the bean's producer to fetch filter program infos for the pane's current
 * filter-source channel and shows the table. Unticking only hides the table, and nothing happens
 * without a bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public class SwitchFilterItemListener implements ItemListener {

	private PM4000FilterInfoPane pane = null;

	private JCheckBox jcbControl;
	private JTable table;

	public SwitchFilterItemListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
		// The checkbox and table are captured once at construction, so the pane must already have
		// created them.
		jcbControl = pane.getJcbControl();
		table = pane.getTable();
	}

	public void itemStateChanged(ItemEvent e) {

		PM4000FilterInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			if (jcbControl.isSelected()) {
				// The channel is read from the pane at every tick, so a changed source takes
				// effect on the next tick.
				int channel = pane.getFilterSource();
				Agent4000PMContentBeanProducer producerIF = (Agent4000PMContentBeanProducer) bean
						.getProducer();
				producerIF.getFilterProgramInfos(channel);
				table.setVisible(true);
			} else {
				table.setVisible(false);
			}
		}
	}

}
