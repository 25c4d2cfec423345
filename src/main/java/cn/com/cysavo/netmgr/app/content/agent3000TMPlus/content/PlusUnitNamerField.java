/*
 * Text field whose input is capped by encoded byte count instead of characters, through the inner
 * document that drops whole insertions past the cap. Enter moves focus onward and gaining focus
 * selects everything, so typing replaces the value.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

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

public class PlusUnitNamerField extends JTextField implements ActionListener, FocusListener {
	private static final long serialVersionUID = 1L;
	public PlusUnitNamerField(int length) {
		this.setPreferredSize(new Dimension(250, 25));				
		this.addActionListener(this);
		this.addFocusListener(this);
		this.setDocument(new UnitNameDocument(this, length));
	}
	
	public void actionPerformed(ActionEvent e) {
		this.transferFocus();
	}

	public void focusGained(FocusEvent e) {
		this.selectAll();
	}

	public void focusLost(FocusEvent e) {
	}
	
	class UnitNameDocument extends PlainDocument{
		private static final long serialVersionUID = 1L;
		private JTextComponent jt;
		private int length;
		public UnitNameDocument(JTextComponent jt, int length) {
			super();
			this.jt = jt;
			this.length = length;
		}
		
		// Only accepts the insertion while the total byte length stays within the limit
		public void insertString(int offset, String s, AttributeSet a)throws BadLocationException{
			// Counts the existing text plus the new string in default-charset bytes; an empty text
			// adds zero, so both branches agree. With length 10 and text "abcdefgh", inserting
			// "xy" makes 10 and is kept, while "xyz" makes 11 and is dropped whole, not trimmed.
			int num = 0;
			String tempnamelength = new String();
			if(jt.getText().length() == 0){
				tempnamelength = s;
				num = tempnamelength.getBytes().length;
			}else{
				tempnamelength = jt.getText();
				num = tempnamelength.getBytes().length + s.getBytes().length;
			}
			if(num<=length){
				super.insertString(offset, s, a);
			}
		}
		
	}
}
