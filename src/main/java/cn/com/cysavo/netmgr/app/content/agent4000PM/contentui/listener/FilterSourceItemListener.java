/*
 * Reacts to a new filter source selection by clearing the filter table and requesting the chosen
 * channel's program list through the producer interface of the pane's bean, but only while the
 * control checkbox is ticked.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM filter source item listener.
 */
public class FilterSourceItemListener implements ItemListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000FilterInfoPane pane = null;
	private JCheckBox jcbControl;
	private JTable table;

	public FilterSourceItemListener(PM4000FilterInfoPane pane) {
		this.pane = pane;		
		// Checkbox and table are captured once, so the pane must build them before this listener
		// is made, and later replacements are not seen.
		jcbControl = pane.getJcbControl();
		table = pane.getTable();
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		if( arg0.getStateChange() == ItemEvent.SELECTED ){
			logger.info("4000PM filter source Item Listener");
			PM4000FilterInfoBean bean = pane.getFilterInfoBean();
			if( bean != null  && jcbControl.isSelected() ){
				// The cast needs a ProgramFilterTableModel; clearing first drops the previous
				// source's rows before new ones arrive.
				ProgramFilterTableModel tableModel = (ProgramFilterTableModel) table.getModel();
				tableModel.clear();
				
				int channel = pane.getFilterSource();
				// get Program List
				PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getFilterProgramInfos(channel);
			}
		}
	}

}
