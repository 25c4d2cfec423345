/*
 * Provides a text field that moves focus onward when Enter is pressed or when its content reaches
 * a set length. It selects its whole text on gaining focus, so new typing replaces the old value.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class UnitNamerField extends JTextField implements ActionListener, FocusListener {

	private static final long serialVersionUID = 1L;

	public UnitNamerField(int length) {
		this.setPreferredSize(new Dimension(250, 25));
		addActionListener(this);
		addFocusListener(this);
		setDocument(new UnitNameDocument(this, length));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		transferFocus();
	}

	@Override
	public void focusGained(FocusEvent e) {
		selectAll();
	}

	@Override
	public void focusLost(FocusEvent e) {

	}

	/**
	 * 输入达到指定长度后自动转移焦点
	 */
	class UnitNameDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private JTextComponent jt;
		private int length;

		public UnitNameDocument(JTextComponent jt, int length) {
			this.jt = jt;
			this.length = length;
		}

		@Override
		public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
			// Focus moves only when one insertion makes the length exactly equal the limit. With a
			// limit of 3, typing a, b, c jumps on the third key, but pasting four characters into
			// an empty field skips past 3 and keeps focus. No input is refused.
			super.insertString(offset, s, a);
			if (getLength() == length)
				jt.transferFocus();
		}
	}
}
