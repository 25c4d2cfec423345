/*
 * Document for JIntegerOnlyField that admits only decimal digits and caps the text at a fixed
 * length. It can also keep the number within min and max, and it moves focus on once the field is
 * full.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class NumberDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private JIntegerOnlyField jt;
	private int length;
	private int min=-1,max=-1;
	public NumberDocument(JIntegerOnlyField jt,int len,int min,int max){
		this.jt=jt;
		this.length=len;
		this.min=min;
		this.max=max;
	}
	public int getMin() {
		return min;
	}
	public void setMin(int min) {
		this.min = min;
	}
	public int getMax() {
		return max;
	}
	public void setMax(int max) {
		this.max = max;
	}
	public void insertString(int offset, String s, AttributeSet a)
			throws BadLocationException {
		// Rejects the whole insert if any character is not 0-9 or the current length is already at
		// the cap. The cap test does not grow with i, so a multi-digit paste is checked against
		// the existing length only.
		for (int i = 0; i < s.length(); i++) {
			if (!(s.charAt(i) <= '9' && s.charAt(i) >= '0')
					|| getLength() + 1 > length) {
				if(jt.getText()!=null&&!"".equals(jt.getText())){
					return;
				}else{
					jt.setText(jt.getIntegerOnlyText());
					return;
				}
			}
		}
		if(min==-1&&max==-1){
			super.insertString(offset, s, a);
		}else{
			// The range check uses the text before the offset plus the new digits, e.g. '2' with
			// '5' appended checks 25; text after the offset is ignored. If only one of min or max
			// is -1, the other bound still applies.
			int now = Integer.parseInt(this.getText(0, offset)+s);
			if(now>=min&&now<=max){
				super.insertString(offset, s, a);
			}
		}
		if (getLength() == length) {
			jt.transferFocus();
		}
	}
}
