package com.sunking.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Stands in for the com.sunking.swing number field (a third-party Swing component no Maven
 * repository serves): a text field that takes digits only, at most maxLength of them before the
 * decimal point and, when a fraction length is given, one point followed by at most that many
 * digits. Input that would break these limits is refused as it is typed or pasted.
 */
public class JNumberField extends JTextField {
	private static final long serialVersionUID = 1L;

	private int maxLength;
	private int fractionLength;

	/** Digits without a length limit. */
	public JNumberField() {
		this(Integer.MAX_VALUE, 0);
	}

	/** At most maxLength digits. */
	public JNumberField(int maxLength) {
		this(maxLength, 0);
	}

	/** At most maxLength digits before the point and fractionLength after it (0: no point). */
	public JNumberField(int maxLength, int fractionLength) {
		super();
		this.maxLength = maxLength;
		this.fractionLength = fractionLength;
		if (maxLength < 100)
			setColumns(maxLength + (fractionLength > 0 ? fractionLength + 1 : 0));
	}

	protected Document createDefaultModel() {
		return new NumberDocument();
	}

	/** Whether text is a number this field may hold (the empty text included). */
	boolean accepts(String text) {
		int point = text.indexOf('.');
		String whole = point < 0 ? text : text.substring(0, point);
		String fraction = point < 0 ? "" : text.substring(point + 1);
		if (point >= 0 && fractionLength <= 0)
			return false;
		return whole.length() <= maxLength && fraction.length() <= fractionLength && digits(whole)
				&& digits(fraction);
	}

	private static boolean digits(String s) {
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		return true;
	}

	/** Checks every insertion against the limits of the field. */
	class NumberDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null || str.length() == 0)
				return;
			String now = getText(0, getLength());
			if (accepts(now.substring(0, offs) + str + now.substring(offs)))
				super.insertString(offs, str, a);
			else
				java.awt.Toolkit.getDefaultToolkit().beep();
		}
	}
}
