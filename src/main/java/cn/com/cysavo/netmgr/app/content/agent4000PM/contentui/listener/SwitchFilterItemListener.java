/*
 * Reacts to the filter checkbox. When it is ticked, the producer is asked for the program list of
 * the pane's chosen filter source and the table is shown; when it is cleared, the table is hidden.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class SwitchFilterItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000FilterInfoPane pane = null;
	public SwitchFilterItemListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
		// The checkbox and table are captured once here, so the pane must create them before this
		// listener is constructed.
		jcbControl = pane.getJcbControl();
		table = pane.getTable();
	}
	private JCheckBox jcbControl;
	private JTable table;
	@Override
	public void itemStateChanged(ItemEvent e) {
		logger.info("switch 4000PM Filter Function");
		PM4000FilterInfoBean bean = pane.getFilterInfoBean();
		// With no bean, the table's visibility is left as it was, whichever way the box was
		// switched.
		if (bean != null) {
			if (jcbControl.isSelected()) {
				int channel = pane.getFilterSource();
				PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getFilterProgramInfos(channel);
				table.setVisible(true);
			} else {
				table.setVisible(false);
			}
		}
	}

}
