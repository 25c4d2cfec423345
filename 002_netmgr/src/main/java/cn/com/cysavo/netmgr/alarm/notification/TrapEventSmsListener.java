/*
 * Builds one SMS text from a batch of traps and sends it to the phone list MailConfig holds for
 * the highest security level in the batch, starting from "info"; the Sms device is set up once in
 * the constructor.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.email.MailConfig;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.sms.Sms;
import cn.com.cysavo.netmgr.alarm.sms.SmsIF;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import org.apache.log4j.Logger;

public class TrapEventSmsListener implements  TrapEventListenerIF{
	SmsIF sms=null;
	Logger log=Logger.getLogger(this.getClass());
	public TrapEventSmsListener(){
		log.debug("init the gsm device");
		sms=new Sms();
		log.debug("init the gsm device done ...");
	}
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		String level="info";
		StringBuffer msg=new StringBuffer();

		for(TrapEntityIF o : trapEntities)
		{
			String tmpLevel=o.getSecurityLevel();
			try {
				// Running maximum: a level that fails to convert is reported and leaves the
				// current level unchanged.
				if(LevelContextConverter.LevelStringToInt(level)
						< LevelContextConverter.LevelStringToInt(tmpLevel))
					level=tmpLevel;
			} catch (WrongLevelContextException e) {
				e.printStackTrace();
			}
			
			// Each segment is prefixed with the highest level seen so far, not the trap's own, and
			// segments follow one another with no separator, as level:device:ip:description:time.
			msg.append(level);
			
			msg.append(":"+o.getDeviceName().trim());
			msg.append(":"+o.getIp().trim());
			msg.append(":"+o.getTrapDescription().trim());
			msg.append(":"+o.getTimeStampString().trim());
		}
		
		log.debug("send sms begin");
		try {
			msg.trimToSize();
			
			sms.sendSmsToGroup(msg.toString(), MailConfig.getInstance().getPhoneList(level));
		} catch (WrongLevelContextException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		log.debug("sending sms done");
		
		
	}
	
	

}
