/*
 * Sends one SMS per trap batch. It walks the batch tracking the highest security level seen so
 * far, starting from "info", and appends a level:device:ip:description:time record for each trap.
 * It then sends the joined text to the phones that MailConfig lists for the final highest level.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.email.MailConfig;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.sms.Sms;
import cn.com.cysavo.netmgr.alarm.sms.SmsIF;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import org.apache.log4j.Logger;

/**
 * 
 * 短信告警功能
 */
public class TrapEventSmsListener implements TrapEventListenerIF {

	SmsIF sms = null;

	Logger log = Logger.getLogger(this.getClass());

	/**
	 * The Sms device is set up once, when the listener is built.
	 */
	public TrapEventSmsListener() {
		// gsm modem init
		log.debug("init the gsm device");
		sms = new Sms();
		log.debug("init the gsm device done ...");
	}

	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		
		String level = "info";
		StringBuffer msg = new StringBuffer();
		
		for (TrapEntityIF o : trapEntities) {
			
			String tmpLevel = o.getSecurityLevel();

			try {
				// Compares level names as numbers through LevelContextConverter. An unknown name
				// prints its stack trace and leaves the level unchanged.
				if (LevelContextConverter.LevelStringToInt(level) < 
						LevelContextConverter.LevelStringToInt(tmpLevel)) 	{
					level = tmpLevel;
				}
			} catch (WrongLevelContextException e) {
				e.printStackTrace();
			}
			// Each record carries the running maximum, not the trap's own level. For example, with
			// traps at info, then a higher level, then info, the third record still shows the
			// higher level.
			msg.append(level);
			msg.append(":" + o.getDeviceName().trim());
			msg.append(":" + o.getIp().trim());
			msg.append(":" + o.getTrapDescription().trim());
			msg.append(":" + o.getTimeStampString().trim());

		}
		log.debug("send sms begin");
		
		try {
			msg.trimToSize();
			// Any exception during sending is printed, and the message for this batch is not
			// retried.
			sms.sendSmsToGroup(msg.toString(), MailConfig.getInstance()
					.getPhoneList(level));

		} catch (WrongLevelContextException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		log.debug("sending sms done");

	}
}
