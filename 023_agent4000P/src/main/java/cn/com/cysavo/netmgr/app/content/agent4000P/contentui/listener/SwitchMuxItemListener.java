/*
 * Enables the add and remove buttons of the mux pane only while the control checkbox is selected,
 * and disables both otherwise.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.apache.log4j.Logger;

/**
 * 删除和增加mux用户控制的开关按钮
 */
public class SwitchMuxItemListener implements ItemListener {
	private Logger logger = Logger.getLogger(getClass());
	private JCheckBox jcbControl;
	private JButton jbAdd;
	private JButton jbRemove;
	private P4000MuxInfoPane pane = null;

	public SwitchMuxItemListener(P4000MuxInfoPane pane) {
		this.pane = pane;

		// These components are captured once. Each event reads the checkbox's state at that
		// moment, so the buttons always follow it.
		jcbControl = pane.getJcbControl();
		jbAdd = pane.getJbAdd();
		jbRemove = pane.getJbRemove();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		logger.info("Switch Mux Function");

		if (jcbControl.isSelected()) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);			
		} else {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}
}
