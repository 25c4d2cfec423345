/*
 * Reloads the program filter table when a new filter source is selected, but only while the
 * control check box is ticked and the pane has a bean. The table is emptied first, and then the
 * producer is asked for the programs of the selected channel.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.ProgramFilterTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public class FilterSourceItemListener implements ItemListener {
	private PM4000FilterInfoPane pane = null;
	private JCheckBox jcbControl;
	private JTable table;
	
	public FilterSourceItemListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
		// The check box and table are captured once here, so the pane must create them before this
		// listener is built; components swapped in later are not seen.
		jcbControl = pane.getJcbControl();
		table = pane.getTable();
	}

	public void itemStateChanged(ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			PM4000FilterInfoBean bean = pane.getFilterInfoBean();
			if(bean != null) {
				if(jcbControl.isSelected()) {
					// The table model must be a ProgramFilterTableModel or the cast throws.
					// Clearing it removes the previous source's rows before the new request goes
					// out.
					ProgramFilterTableModel tableModel = (ProgramFilterTableModel)table.getModel();
					tableModel.clear();
					int channel = pane.getFilterSource();
					Agent4000PMContentBeanProducer producerIF = bean.getProducer();
					producerIF.getFilterProgramInfos(channel);
				}
			}
		}
	}
}
