package com.sunking.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Stands in for the com.sunking.swing string field (a third-party Swing component no Maven
 * repository serves): a text field that holds at most maxLength characters; typing or pasting
 * beyond that is cut at the limit.
 */
public class JStringField extends JTextField {
	private static final long serialVersionUID = 1L;

	private int maxLength = Integer.MAX_VALUE;

	public JStringField() {
		super();
	}

	public JStringField(int maxLength) {
		super();
		this.maxLength = maxLength;
		if (maxLength < 100)
			setColumns(maxLength);
	}

	protected Document createDefaultModel() {
		return new PlainDocument() {
			private static final long serialVersionUID = 1L;

			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str == null)
					return;
				int room = maxLength - getLength();
				if (room <= 0)
					return;
				super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
			}
		};
	}
}
