package cn.com.cysavo.si.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * 功能：参数验证类
 */

public class Validate {
	
	/**
	 * validate paramater
	 * @param com  parent component
	 * @param id  the parameter id
	 * @param min minimum value
	 * @param max maximum value
	 * @param mes message to display if id is illegal 
	 * @return boolean
	 */
	public static boolean validate(JComponent com,long id,double min,double max,String mes){
		// The bounds are inclusive; a value outside them shows the message and returns false.
		if((id < min) || (id > max)){
			JOptionPane.showMessageDialog(com, mes);
			return false;
		}
		return true;
	}
	
	/**
	 * Validate the String is integer
	 */
	public static boolean isNumber(JComponent com,String id,String mes){
		// This accepts "0" or a number without a leading zero; signs, "01" and the empty string
		// fail.
		Pattern p = Pattern.compile("^[1-9]+([0-9]*)$|^0$");
		Matcher m = p.matcher(id);
		boolean b = m.matches();
		if(!b){
			JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	
	/**
	 * Validate the String is a decimal fraction
	 */
	public static boolean isFraction(JComponent com,String id,String mes){
		// This needs digits on both sides of a single dot, so "1." and ".5" fail.
		Pattern p = Pattern.compile("^[0-9]+\\.{1}([0-9]+)$"); 
		Matcher m = p.matcher(id);
		boolean b = m.matches();
		if(!b){
			JOptionPane.showMessageDialog(com, mes);
			return b;
		}
		return b;
	}
	
	/**
	 * Only the last assignment, "0", is checked; "0..1" fails the fraction pattern.
	 */
	public static void main(String[] args) {
		String id = "-1";
		id = "+1";
		id = "01";
		id = "2";
		id = "0";
		System.out.println(isNumber(null,id,""));
		System.out.println(isFraction(null,"0..1",""));
	}
}
