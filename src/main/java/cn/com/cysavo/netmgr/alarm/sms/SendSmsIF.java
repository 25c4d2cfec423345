/*
 * Operations of an SMS sender: configure, open the port, start sending, send one message and
 * close.
 */
package cn.com.cysavo.netmgr.alarm.sms;

public interface SendSmsIF {
	public void config(int port, int bitRate);
	public int Initialize();
	public int startSend();
	public String sendMessage(String phone, String message);
	public void close();
}
