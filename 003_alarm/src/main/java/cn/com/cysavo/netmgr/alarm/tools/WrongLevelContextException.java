/*
 * A checked exception carrying the level string that failed to parse; toString appends that string
 * to the standard exception text.
 */
package cn.com.cysavo.netmgr.alarm.tools;

public class WrongLevelContextException extends Exception {

	private static final long serialVersionUID = 1L;
	private String context = null;
	public WrongLevelContextException(String str){
		this.context = str;
	}
	
	@Override
	public String toString(){
		return super.toString() + 
				" wrong level format exception for input String : " + 
				context;
	}
}
