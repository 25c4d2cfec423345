/*
 * Keeps the mux Add and Remove buttons enabled only while the control checkbox is ticked. No bean
 * or producer is involved.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.apache.log4j.Logger;

public class SwitchMuxItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private JCheckBox jcbControl;
	private JButton jbAdd;
	private JButton jbRemove;
	
	private PM4000MuxInfoPane pane = null;
	public SwitchMuxItemListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		// Components are captured once at construction, so the pane must build them first.
		jcbControl = pane.getJcbControl();
		jbAdd = pane.getJbAdd();
		jbRemove = pane.getJbRemove();
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		logger.info("switch mux function");
		// Reads the checkbox itself instead of the event, so both select and deselect events end
		// in the matching branch.
		if (jcbControl.isSelected()) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		} else {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}

}
