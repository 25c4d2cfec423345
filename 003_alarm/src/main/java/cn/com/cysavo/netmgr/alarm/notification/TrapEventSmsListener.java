/*
 * Sends one SMS per batch of trap entities, addressed to the phone group configured for the
 * highest security level in the batch.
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
 * 名称：TrapEventSmsListener.java 描述： 运行时来自于TrapEntityIF的监听类，同理可以设计服务
 * 信息
 * 
 */
public class TrapEventSmsListener implements TrapEventListenerIF {

	private Logger log = Logger.getLogger(getClass());
	private SmsIF sms = null;

	public TrapEventSmsListener() {

		log.debug("init the gsm device");
		sms = new Sms();
		log.debug("init the gsm device done ...");
	}

	// do something when a trap event occurs.
	@Override
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		// Starts at info and only rises, as ranked by LevelContextConverter; a level that fails to
		// convert is skipped and the current one is kept.
		String level = "info";

		StringBuffer msg = new StringBuffer();
		for (TrapEntityIF o : trapEntities) {
			String tmpLevel = o.getSecurityLevel();

			try {
				if (LevelContextConverter.LevelStringToInt(level) < LevelContextConverter
						.LevelStringToInt(tmpLevel))
					level = tmpLevel;
			} catch (WrongLevelContextException e) {
				e.printStackTrace();
			}
			// Each segment carries the level reached so far, not the final one. Segments are
			// joined with no separator, so two traps give
			// level:dev:ip:desc:timelevel:dev:ip:desc:time.
			msg.append(level);
			msg.append(":" + o.getDeviceName().trim());
			msg.append(":" + o.getIp().trim());
			msg.append(":" + o.getTrapDescription().trim());
			msg.append(":" + o.getTimeStampString().trim());
		}
		log.debug("send sms begin");
		try {
			msg.trimToSize();
			// Recipients are picked by the final, highest level; any failure is printed, and
			// nothing is sent again.
			sms.sendSmsToGroup(msg.toString(),
					MailConfig.getInstance().getPhoneList(level));
		} catch (WrongLevelContextException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.debug("sending sms done");
	}

}
