/*
 * Hands a message and its recipients to the shared SendBuffer, which queues them; nothing is sent
 * in this call. An empty recipient array returns at once.
 */
package cn.com.cysavo.netmgr.alarm.sms;

import org.apache.log4j.Logger;

public class Sms implements SmsIF {
	Logger    log = Logger.getLogger(this.getClass());
	SendSms sender = null;
	static final int DEFAULT_SMS_PORT=4;
	public Sms() {
		log.debug("-------------init the sms devcie");
	}	
	
	public void sendSmsToGroup(String msg,String[] phoneNum) {
		if(phoneNum.length == 0) return;
		log.debug("begin to send to a group of  "+phoneNum.length);
		System.out.println("begin to send to a group of "+phoneNum.length);
		SendBuffer.getInstance().add(phoneNum, msg);		
		log.debug("done");
	}	

}
