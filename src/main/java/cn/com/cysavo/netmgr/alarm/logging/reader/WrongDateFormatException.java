/*
 * Checked exception for a bad date string; toString reports the class name followed by the
 * rejected input text.
 */
package cn.com.cysavo.netmgr.alarm.logging.reader;

public class WrongDateFormatException extends Exception {
	private String context = null;

	public WrongDateFormatException(String context) {
		this.context = context;
	}
	
	public String toString(){
		return new StringBuilder(getClass().toString()).append(" wrong date string input : ").append(context).toString();
	}
}
