/*
 * A text field that listens to its own focus events, selecting all of its text whenever it gains
 * focus.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Number Field instance which under the Pid Table
 */
public class PidNumberField extends JTextField implements FocusListener {

	public PidNumberField() {
		super();
		addFocusListener(this);
	}

	public void focusGained(FocusEvent event) {
		// Selecting everything lets the next keystroke replace the whole value instead of
		// inserting into it.
		this.selectAll();
	}

	public void focusLost(FocusEvent event) {}
}
