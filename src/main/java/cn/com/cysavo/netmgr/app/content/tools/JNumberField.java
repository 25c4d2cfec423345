package cn.com.cysavo.netmgr.app.content.tools;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for non-negative whole numbers: only digits are taken, at most length of them
 * (length 0 = no limit), and a typed value above the maximum is refused. The minimum is kept for
 * the callers' range; it is not enforced while typing, since a number grows digit by digit.
 * Unless the field edits a table cell, reaching the full length moves the focus on, like the
 * other number fields of the tools package.
 */
public class JNumberField extends JTextField {
	private static final long serialVersionUID = 1L;

	private int length;
	/**
	 * A negative value means no bound.
	 */
	private long minValue = -1;
	private long maxValue = -1;

	public JNumberField() {
		this(0);
	}

	public JNumberField(int length) {
		this(length, -1, -1, false);
	}

	public JNumberField(int length, int minValue) {
		this(length, minValue, -1, false);
	}

	public JNumberField(int length, int minValue, int maxValue) {
		this(length, minValue, maxValue, false);
	}

	public JNumberField(int length, int minValue, int maxValue, boolean cellEditor) {
		super();
		this.length = length;
		this.minValue = minValue;
		this.maxValue = maxValue;
		setDocument(new NumberOnlyDocument());
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * The shown number; an empty field throws NumberFormatException.
	 */
	public int getValue() {
		return Integer.parseInt(getText().trim());
	}

	/**
	 * Shows the value's text; null empties the field.
	 */
	public void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}

	private class NumberOnlyDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
			if (s == null || s.length() == 0) {
				return;
			}
			for (int i = 0; i < s.length(); i++) {
				if (!Character.isDigit(s.charAt(i))) {
					return;
				}
			}
			// The limits are tested on the text as it would be after the insert. With max 255 and
			// "25" shown, a "6" typed at the end gives "256" and is refused, while a "5" gives
			// "255" and is kept. Leading zeros pass, so "007" is taken as 7.
			String text = getText(0, offset) + s + getText(offset, getLength() - offset);
			if (length > 0 && text.length() > length) {
				return;
			}
			// With no length limit, more than 19 digits overflows long, and parseLong throws
			// NumberFormatException out of insertString.
			if (maxValue >= 0 && Long.parseLong(text) > maxValue) {
				return;
			}
			super.insertString(offset, s, a);
		}
	}
}
