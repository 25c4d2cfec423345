/*
 * Filters insertions into a plain document, passing a string on only when every character is a
 * digit; there is no length limit.
 */
package cn.com.cysavo.netmgr.home;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of the telephone fields: takes digits only.
 */
public class NumberDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
		if (s == null) {
			return;
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits; a single non-digit drops the whole
			// string.
			if (!Character.isDigit(s.charAt(i))) {
				return;
			}
		}
		super.insertString(offset, s, a);
	}
}
