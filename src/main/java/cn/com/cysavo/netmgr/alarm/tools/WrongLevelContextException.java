/*
 * Checked exception holding the rejected level string, which toString appends after the standard
 * exception text.
 */
package cn.com.cysavo.netmgr.alarm.tools;

public class WrongLevelContextException extends Exception
{
	private String context = null;
	public WrongLevelContextException(String level)
	{
		this.context = level;
	}
	
	public String toString()
	{
		return super.toString()+" wrong level format exception for input String : "+context;
	}
}
