/*
 * Checks values typed into Swing forms and reports failures to the user. The text checks
 * (isNumber, isFraction, isVacantString, isNumeric) and the bounds check validate show a message
 * on the given component and return a boolean. The program number, PID and version checks show
 * nothing: they return 0 on success or one of the error-code constants for the caller to report. A
 * lazily created shared instance serves the instance methods, while isNumber and validate are
 * static.
 */
package cn.com.cysavo.si.tools;

import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class Validate extends AgentContentBeanValidator{
	private PropertySet languageSet = PropertySet.getInstance();
	
	/**
	 * PID验证的范围变量常量
	 * 
	 */
	public final static int PID_RANGE_ERROR =11;
	
	/**
	 * PID验证的标准变量常量
	 * 
	 */
	public final static int PID_STANDARD_ERROR =12;
	
	/**
	 * 版本号验证范围变量常量
	 * 
	 */
	public final static int VERSION_NUMBER_RANGE_ERROR =13;
	
	/**
	 * program number 验证范围变量常量
	 * 
	 */
	public final static int PROGRAM_NUMBER_RANGE_ERROR =14;
	
	/**
	 * Created on the first getInstance call; because the constructor is private, no other instance
	 * can be made outside this class.
	 */
	private static Validate instance=null;
	
	public static Validate getInstance(){
		if(instance ==null)
			instance=new Validate();
		return instance;
	}
	
	private Validate(){
		super();
	}
	
	public static boolean validate(JComponent com,long id,double min,double max,String mes){
		// The long id is widened to double for the comparison and both bounds are inclusive, so id
		// 5 with min 1 and max 5 passes, while 6 shows the message and fails.
		if(id < min||id > max){
			JOptionPane.showMessageDialog(com, mes);
			return false;
		}
		return true;
	}

	public static boolean  isNumber(JComponent com,String id,String mes){		
		// Accepts a lone "0" or digits with no leading zero: "2" matches, while "01", "+1", "-1"
		// and "" do not.
		Pattern p=Pattern.compile("^[1-9]+([0-9]*)$|^0$");
		Matcher m=p.matcher(id);
		boolean b= m.matches();
		if(!b){			
			JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	public boolean  isFraction(JComponent com,String id,String mes){		
		// Requires digits, exactly one dot, then more digits, so "3.14" matches while "3.", ".5"
		// and "0..1" fail.
		Pattern p=Pattern.compile("^[0-9]+\\.{1}([0-9]+)$");
		Matcher m=p.matcher(id);
		boolean b= m.matches();
		if(!b){			
			JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	
	/**
	 * 判断字符串是否为空
	 * @param s
	 * @param comp
	 * @param message
	 * @return
	 */
	public boolean isVacantString(String s, Component comp, String message){
		// A null string counts as not vacant and shows no dialog; only empty or whitespace-only
		// text, after trimming, triggers the warning and returns true.
		if(s == null){
			return false;
		}
		s=s.trim();
		if("".equals(s)){
			showWarningMessageDialog(comp, message);
			return true;
		}	
		return false;
	}
	
	/**
	 * 判断字符串是否为数字
	 * @param s
	 * @param comp
	 * @param message
	 * @return
	 */
	public boolean isNumeric(String s, Component comp, String message){
		if(s == null){
			return true;
		}
         // Null passes as numeric, and the * quantifier also lets "" match, so an empty string
         // returns true while "12a" warns and returns false.
         Pattern pattern = Pattern.compile("[0-9]*");
         Matcher isNum = pattern.matcher(s);
         if( !isNum.matches() ){
        	 showWarningMessageDialog(comp, message);
           return false;
         } 
         return true;
	}
	
	public int validatePnIsRange(int pn){
		// The accepted range is 1 through 65535, so 0 gives PROGRAM_NUMBER_RANGE_ERROR.
		if(pn >=1 && pn <=0xFFFF)
			return 0;
		return PROGRAM_NUMBER_RANGE_ERROR;
	}
	
	/**
	 * 验证PID范围及有效性
	 * 
	 * @param pid
	 * @return
	 */
	public int validatePidIsStandard(int pid){
		// Values outside 0..8191 give PID_RANGE_ERROR, and 0..31 are in range but give
		// PID_STANDARD_ERROR, so 31 fails while 32 returns 0.
		if(pid >=0 && pid <=0x1FFF)
		{
			if(pid >31 && pid <=0x1FFF)
				return 0;
			else
				return PID_STANDARD_ERROR;
		}
		else
			return PID_RANGE_ERROR;
	}
	
	
	/**
	 * 验证Version Number范围
	 * 
	 * @param versionNumber
	 * @return
	 */
	public int validateVersionNumberIsRange(int versionNumber){
		// Both ends are inclusive: 31 returns 0, while 32 or -1 returns
		// VERSION_NUMBER_RANGE_ERROR.
		if(versionNumber >=0 && versionNumber <=31)
			return 0;
		return VERSION_NUMBER_RANGE_ERROR;
	}
	
	/**
	 * 显示警告对话框
	 * 
	 * @param comp
	 * @param message
	 */
	public void showWarningMessageDialog(Component comp, String message) {
		// The dialog title is looked up in languageSet under the key "Warning", and the dialog
		// uses the warning message type.
		MyOptionPane.showMessageDialog(comp, message, languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
	}
	
	
	public static void main(String[] args) {
		
		// Each assignment replaces the last, so only "0" is checked and true is printed; the
		// fraction check on "0..1" then prints false.
		String id ="-1";
		id = "+1";
		id = "01";
		id = "2";
		id= "0";
		System.out.println(getInstance().isNumber(null, id, ""));
		
		System.out.println(getInstance().isFraction(null, "0..1", ""));
		
		
		
	}

}
