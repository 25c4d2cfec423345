package cn.com.cysavo.netmgr.app.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that accepts only numeric text with at most maxLength characters, including decLength
 * digits after the point, and a value within [minRange, maxRange] or, while it is typed, between
 * zero and that range.
 */
public class NumberDocument extends PlainDocument{
	/**
	 * 输入字段的最大长度
	 */
	int maxLength=16;
	/**
	 * 小数点后面长度
	 */
	int decLength=0;
	/**
	 * 范围最小值
	 */
	double minRange=-Double.MAX_VALUE;
	/**
	 * 范围最大值
	 */
	double maxRange=Double.MAX_VALUE;
	
	/**
	 * @param maxLen 最大长度
	 * @param decLen 小数点后面长度
	 */
	public NumberDocument(int maxLen,int decLen){
		super();
		maxLength=maxLen;
		decLength=decLen;
	}
	/**
	 * @param maxLen 最大长度
	 * @param decLen 小数点后面长度
	 * @param minRange 允许的最小范围
	 * @param maxRange 允许的最大范围
	 */
	public NumberDocument(int maxLen,int decLen,double minRange,double maxRange){
		this(maxLen,decLen);
		this.minRange=minRange;
		this.maxRange=maxRange;
	}

	@Override
	public void insertString(int offset, String s, AttributeSet attr)
			throws BadLocationException {
		System.out.println("eee");
		String strIntPart="";
		String strDecPart="";
		int decPos=0;
		String str=this.getText(0,this.getLength());
		// Rejects F, f, D and d because Double.parseDouble accepts them as suffixes. It also
		// rejects typing after a lone "0" unless the text begins with ".", and rejects "." when no
		// decimals are allowed.
		if(s.equals("F")||s.equals("f")||s.equals("D")||s.equals("d")||(str.trim().equals("0")&&!s.substring(0,1).equals(".")&&offset!=0)||(s.equals(".")&&decLength==0)) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		String strNew =new StringBuilder(String.valueOf(str.substring(0,offset))).append(s).
				append(str.substring(offset,this.getLength())).toString();
		// Removes the first minus sign so it doesn't count toward the length and digit checks. The
		// range check below parses the text with that sign kept.
		String strSigned=strNew;
		strNew=strNew.replaceFirst("-", "");
		decPos=strNew.indexOf(".");
		if(decPos>-1){
			strIntPart=strNew.substring(0,decPos);
			strDecPart=strNew.substring(decPos+1);
		}else strIntPart=strNew;
		// For example, with maxLength 5 and decLength 2, "123.45" passes, "1234" is rejected,
		// "1.234" is rejected, and "01" is rejected for having a leading zero.
		if(strIntPart.length()>maxLength-decLength||strDecPart.length()>decLength||(strNew.length()>1&&strNew.substring(0,1).equals("0")&&!strNew.substring(1,2).equals("."))) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		try {
			// Empty text or a lone "-" skips parsing. Text that won't parse, or a value outside
			// the range on its far side from zero, beeps and is not inserted; a value between zero
			// and the range, e.g. "1" on the way to 15 with a minimum of 10, is still being typed.
			if(!strSigned.equals("")&&!strSigned.equals("-")){
				double d=Double.parseDouble(strSigned);
				if((d<minRange&&d<0)||(d>maxRange&&d>0)) throw new Exception();
			}
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		super.insertString(offset, s, attr);
	}		
}
