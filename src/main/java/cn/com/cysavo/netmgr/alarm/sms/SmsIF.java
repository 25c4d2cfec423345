/*
 * Contract for sending one message text to a group of phone numbers.
 */
package cn.com.cysavo.netmgr.alarm.sms;

public interface SmsIF {
	public void sendSmsToGroup(String msg, String[] phoneNum);
}
