/*
 * Enables the mux pane's Add and Remove buttons exactly while its control checkbox is ticked. The
 * event is ignored, and the checkbox state is read directly.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public class SwitchMuxItemListener implements ItemListener {

	private JCheckBox jcbControl;
	private JButton jbAdd;
	private JButton jbRemove;

	/**
	 * The components are captured once, so the pane must already hold them.
	 */
	public SwitchMuxItemListener(PM4000MuxInfoPane pane) {
		jcbControl = pane.getJcbControl();
		jbAdd = pane.getJbAdd();
		jbRemove = pane.getJbRemove();
	}

	public void itemStateChanged(ItemEvent e) {
		if (jcbControl.isSelected()) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		} else {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}

}
