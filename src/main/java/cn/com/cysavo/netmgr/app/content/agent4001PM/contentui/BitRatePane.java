/*
 * Builds a bit-rate entry box out of a text field used as a container. Inside it sit two
 * digit-only fields, high (up to 2 digits) and low (up to 6 digits), separated by a "." label, so
 * a value reads like 01.234567. The outer field takes no focus, so typing lands in the inner
 * fields. getBitratehigh substitutes "00" when the high part is blank.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BitRatePane extends JTextField {

	private static final long serialVersionUID = 1L;
	JTextField jt;

	JTextField high;
	JTextField low;
	
	public BitRatePane(){
		this("01","234567");
	}

	private JLabel createlabel(String string) {
		JLabel lb = new JLabel(string);
		lb.setPreferredSize(new Dimension(5, 20));
		lb.setHorizontalAlignment(JLabel.RIGHT);
		lb.setBorder(null);
		lb.setVisible(true);

		return lb;
	}

	public BitRatePane(String highText,String lowText) {
		
		this.setPreferredSize(new Dimension(130, 25));
		this.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));

		high = new JTextField(3);
		// Installing the limiting document means setText also passes through insertString. For
		// example, high.setText("123") is 3 characters against a limit of 2, so nothing is
		// inserted and the field stays empty.
		high.setDocument(new NumberLenghtLimitedDmt(2));
		high.setBorder(null);
		high.setSize(new Dimension(30, 20));
		high.setHorizontalAlignment(JTextField.CENTER);
		
		low = new JTextField(7);
		low.setDocument(new NumberLenghtLimitedDmt(6));
		low.setBorder(null);
		low.setSize(new Dimension(75, 20));
		low.setHorizontalAlignment(JTextField.CENTER);
		
		this.add(high);

		
		this.add(createlabel("."));
		this.add(low);
		
		// Keeps keystrokes out of the container itself, leaving the two inner fields as the only
		// editable parts.
		this.setFocusable(false);
		setBitrate(highText,lowText);
	
	}
	
	public void setBitrate(String highText,String lowText){
		high.setText(highText);
		low.setText(lowText);
	}
	
	public String getBitratehigh(){
		String str = null;
		// A blank high part reads as "00"; the low part has no such default and can come back as
		// an empty string.
		if(high.getText().trim().length() == 0){
			System.out.println("getBitratehigh null");
			str = "00";
		}
		else
		{
			str = high.getText().trim();
		}
		return str;
	}
	public String getbitratelow(){
		return low.getText().trim();
		
	}

	class NumberLenghtLimitedDmt extends PlainDocument {

		private static final long serialVersionUID = 1L;
		private int limit;

		public NumberLenghtLimitedDmt(int limit) {
			this.limit = limit;
		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {

			if (str == null) {
				return;
			}
			// The limit is checked against the raw string before non-digits are removed. Typing
			// "1a" into an empty 2-digit field inserts "1", but "12a" is rejected entirely even
			// though it would fit once filtered.
			if ((getLength() + str.length()) <= limit) {
				char[] upper = str.toCharArray();
				int length = 0;
				// Compacts the kept digits to the front of the array in place; length counts how
				// many were kept.
				for (int i = 0; i < upper.length; i++) {
					if (upper[i] >= '0' && upper[i] <= '9') {
						upper[length++] = upper[i];
					}
				}
				super.insertString(offset, new String(upper, 0, length), attr);
			}

		}

	}
}
