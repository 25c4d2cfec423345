package cn.com.cysavo.si.ui.model;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of the 3-character ISO 639 language and country code fields: input that would take
 * the text past three characters is dropped whole.
 */
public class CodeDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	public void insertString(int offset, String str, AttributeSet atset)
			throws BadLocationException {
		if (str == null) {
			return;
		}
		// The check counts the whole text, not the insert position. With "AB" present, inserting
		// "CD" would make 4 characters, so it is dropped, not cut to "ABC".
		if (getLength() + str.length() > 3) {
			return;
		}
		super.insertString(offset, str, atset);
	}
}
