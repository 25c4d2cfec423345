/*
 * A text field that gives input methods nothing to compose into inline, so composition happens
 * outside it.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.im.InputMethodRequests;

import javax.swing.JTextField;

public class MyTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	public InputMethodRequests getInputMethodRequests() {
		// Returning null means the field supports no on-the-spot input method editing.
		return null;
	}

}
