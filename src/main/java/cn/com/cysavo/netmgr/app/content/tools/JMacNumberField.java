/*
 * Replaces the text field's document so an insertion is accepted only if every character is a
 * hexadecimal digit and the field then holds at most two characters.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * One byte box of a MAC address field: at most two hexadecimal digits.
 */
public class JMacNumberField extends JTextField {
	private static final long serialVersionUID = 1L;

	public JMacNumberField() {
		super();
		setDocument(new PlainDocument() {
			private static final long serialVersionUID = 1L;

			public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
				if (s == null) {
					return;
				}
				for (int i = 0; i < s.length(); i++) {
					// Character.digit returns -1 for a non-hex character, so one bad character
					// rejects the whole string, for example "0G".
					if (Character.digit(s.charAt(i), 16) < 0) {
						return;
					}
				}
				// With "A" already present, inserting "BC" would make 3 characters, so it is
				// dropped whole rather than cut to "B".
				if (getLength() + s.length() > 2) {
					return;
				}
				super.insertString(offset, s, a);
			}
		});
	}
}
