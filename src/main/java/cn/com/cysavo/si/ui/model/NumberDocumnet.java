package cn.com.cysavo.si.ui.model;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The Validate's Document.
 */
public class NumberDocumnet extends PlainDocument {

	private static final long serialVersionUID = 1L;

	/** min */
	private int minRange = 0;

	/** max */
	private int maxRange = 0xFFFF;

	/** max length */
	private int length = 0;

	/**
	 * Construct.
	 * 
	 * @param length
	 *            Length of number value.
	 * @param minRange minimum
	 * @param maxRange maximum
	 */
	public NumberDocumnet(final int length, final int minRange,
			final int maxRange) {
		super();
		this.length = length;
		this.minRange = minRange;
		this.maxRange = maxRange;
	}

	/**
	 * Override Method for validate the text.
	 */
	public void insertString(final int offset, final String strs,
			final AttributeSet atset) throws BadLocationException {
		// Insertion is refused only once the text is already longer than length. With length 2, a
		// third character can still go in if it stays in range.
		if (getLength() > this.length) {
			return;
		}
		String str = this.getText(0, getLength());
		System.out.println(str);
		// The candidate text is the current text with the new characters spliced in at offset.
		String strNew =
				str.substring(0, offset) + strs + str.substring(offset,
						getLength());

		try {
			// The whole candidate must parse as an integer. Non-numeric input beeps. Out-of-range
			// input is dropped without a beep: with range 0..16, typing 7 after 1 gives 17 and is
			// refused.
			Integer i = new Integer(strNew);
			if (i >= this.minRange && i <= this.maxRange) {
				super.insertString(offset, strs, atset);
			}
		} catch (NumberFormatException nfe) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
