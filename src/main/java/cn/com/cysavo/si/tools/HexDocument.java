/*
 * Document behind HexTextArea. Its overrides turn the standard replace and insertString calls into
 * no-ops, so typing and pasting through the text component cannot alter the text. The area writes
 * only through clear, nextLine and append, which call PlainDocument directly. Each byte is written
 * as a space followed by its two hex digits.
 */
package cn.com.cysavo.si.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class HexDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	HexTextArea component;

	HexDocument(HexTextArea component) {
		this.component = component;
	}

	public void replace(int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException {
		// do nothing
	}

	public void insertString(int offs, String text, AttributeSet attrs)
			throws BadLocationException {
		// do nothing
	}

	public void clear() throws BadLocationException {
		super.remove(0, getLength());
	}

	public void nextLine() {
		try {
			super.insertString(getLength(), "\n", null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void insertHexString(int offs, byte b) throws BadLocationException {
		super.insertString(offs, " " + HexTextArea.byteHex(b), null);
	}

	public void append(byte b) throws BadLocationException {
		insertHexString(getLength(), b);
	}
}
