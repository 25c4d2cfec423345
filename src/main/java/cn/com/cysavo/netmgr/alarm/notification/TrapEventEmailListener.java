/*
 * Emails each trap batch to every recipient in MailConfig's mail list. The list is read again on
 * each call, so configuration changes apply without rebuilding the listener. Each recipient gets
 * one mail with the fixed title prefix and a body built by TrapMsgGenerator for that recipient's
 * notice level. Sending uses the MailConfig list; mailtoGroup is only stored and returned by its
 * accessors.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.MailConfig;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.TrapMsgGenerator;

import javax.mail.internet.InternetAddress;

/**
 * 
 * 收到某一类trap事件之后邮件告警功能，发送邮件的服务
 */
public class TrapEventEmailListener implements TrapEventListenerIF {
	private EmailSystemIF mailSys = null;
	private InternetAddress[] mailtoGroup = null;
	/**
	 * The subject is this prefix alone, with no text taken from the trap.
	 */
	public static final String defaultTitlePrefix = "hdms realtime alarm : ";

	/**
	 * 
	 * 单例
	 */
	private static TrapEventEmailListener instance = null;

	/**
	 * Created on first call with no mailtoGroup, and the same instance is returned on every later
	 * call.
	 */
	public static TrapEventEmailListener getInstance() {
		if (instance == null) {
			instance = new TrapEventEmailListener();
		}
		return instance;
	}

	
	private TrapEventEmailListener() {
		mailSys = EmailSystem.getInstance();
	}

	public TrapEventEmailListener(InternetAddress[] mailtoGroup) {
		mailSys = EmailSystem.getInstance();

		this.mailtoGroup = mailtoGroup;
	}

	public void actionPerformed(TrapEntityIF[] trapEntities) {

		MailNode[] mailList = MailConfig.getInstance().getMailList();

		for (int i = 0; i < mailList.length; i++) {
			// The body is built from each recipient's own notice level, so two recipients can
			// receive different texts for the same batch.
			mailSys.sendEmail(defaultTitlePrefix, TrapMsgGenerator.getTrapMsg(
					trapEntities, mailList[i].getNoticeLevel()), mailList[i]
					.getMailAddress());
		}
	}

	/**
	 * 获得邮件组的邮件地址
	 * 
	 * @return 返回邮件组的地址
	 */
	public InternetAddress[] getMailtoGroup() {
		return mailtoGroup;
	}

	/**
	 * 设置邮件组地址
	 * 
	 * @param mailtoGroup
	 *            需要设置的邮件组地址
	 */
	public void setMailtoGroup(InternetAddress[] mailtoGroup) {
		this.mailtoGroup = mailtoGroup;
	}

}
