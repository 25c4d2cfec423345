/*
 * Provides a fixed-width text field with a length cap. Pressing Enter moves focus to the next
 * component, and gaining focus selects all the text.
 */
package cn.com.cysavo.netmgr.app.content.tools;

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

public class UnitNamerField extends JTextField implements ActionListener,FocusListener{
	private static final long serialVersionUID = 1L;

	public UnitNamerField(int length){
		this.setPreferredSize(new Dimension(250, 25));
		this.addActionListener(this);
		this.addFocusListener(this);
		// Installs its own document in place of the default, so the cap applies from the first
		// keystroke.
		this.setDocument(new UnitNameDocument(this,length));
	}
	
	class UnitNameDocument extends PlainDocument{
		private static final long serialVersionUID = 1L;
		private JTextComponent jt;
		private int length;
		public UnitNameDocument(JTextComponent jt,int len){
			this.jt=jt;
			this.length=len;
		}

		public void insertString(int offset, String s, AttributeSet a)
				throws BadLocationException {
			// Accepts an insert only while the current length differs from the cap; the inserted
			// string's own length is not counted. With a cap of 10, a 9-character text still takes
			// a 5-character paste and reaches 14.
			if(getLength() !=length){
				super.insertString(offset, s, a);
				return;
			}
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.transferFocus();	
	}

	@Override
	public void focusGained(FocusEvent e) {
		this.selectAll();
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
}
