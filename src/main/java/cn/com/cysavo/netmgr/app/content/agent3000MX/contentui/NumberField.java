/*
 * A numeric text field that reads its text as an int, resetting the text to "0" when parsing
 * fails; the right flag is only stored and read back.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import com.sunking.swing.JNumberField;

public class NumberField extends JNumberField {
	private boolean right;

	public NumberField(int length) {
		super(length);
	}
	
	public NumberField()
	{
		
	}

	public boolean isRight() {
		return right;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	/**
	 * Blank or non-integer text, such as "" or "12a", makes parseInt fail. The field is then
	 * rewritten to "0" and 0 is returned.
	 */
	public int getInt() {
		int value=0;
		try {
			value = Integer.parseInt(this.getText());
		} catch (NumberFormatException e) {
			setInt(value);
		}
		return value;
	}

	public void setInt(int value) {
		this.setText(String.valueOf(value));
	}

}
