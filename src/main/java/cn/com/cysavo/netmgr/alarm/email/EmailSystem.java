/*
 * Lazily created single access point for alarm mail. It writes the sender account, SMTP server and
 * receiver lists into the shared MailConfig instance and hands delivery to one MailSender.
 * MailSender reads that same config at send time, so values set here apply to the next mail sent.
 * It also opens the alarm configuration window near the centre of the main frame.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.ui.AlarmConfigUI;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.mail.internet.InternetAddress;

/**
 * emailSystem is a pattern singlton;
 *
 */
public class EmailSystem  implements EmailSystemIF{

	/**
	 * the sender used to deliver the mails;
	 */
	private  MailSender mailSender = null;
	
	/**
	 * the mail config for the sender account, email receivers and phone sms receivers;
	 */
	private MailConfig cfg = null;
	/**
	 * MailSystem Singlton
	 */
	private static EmailSystem  instance = null;
	
	private EmailSystem(){
		cfg = MailConfig.getInstance();
		mailSender = new MailSender();
	}
	
	/**
	 * The first call creates the instance, and with it the MailConfig instance and the MailSender;
	 * later calls return the same object.
	 */
	public static EmailSystem getInstance(){
		if(instance == null){
			instance = new EmailSystem();
		}
		return instance;
	}
	
	@Override
	public void sendEmail(String title, String mailContent, InternetAddress oneMail){
		// Mail with empty content is dropped without contacting the server. mailContent must not
		// be null, since equals is called on it.
		if(!mailContent.equals("")){
			mailSender.sendEmail(title,mailContent,oneMail);
		}
	}

	@Override
	public void configEmailSetting(String mailFrom, String password,
			String smtpServer,ArrayList<MailNode> mailtoGroup) {
		// Stores the caller's list itself. The user name is the text before the first '@', so
		// "ops@host" gives "ops". If mailFrom is empty, nextToken throws after the list and
		// address are already stored but before the server and password are set.
		cfg.setMailList(mailtoGroup);
		StringTokenizer tokens = new StringTokenizer(mailFrom, "@");
		cfg.setMailFrom(mailFrom);
		cfg.setUser(tokens.nextToken());
		cfg.setMailServer(smtpServer);
		cfg.setPassword(password);
	}
	@Override
	public void configSmsSetting(	ArrayList<PhoneNode>smstoGroup){
		cfg.setPhoneList(smstoGroup);
	}
	
	@Override
	public void showAlarmConfigUI(){
		AlarmConfigUI mailConfigUI = new AlarmConfigUI(PropertySet.getInstance().getLanProperty("Alarm Configuration"));
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		// Puts the window's top-left corner 275 left of and 300 above the frame centre, so a
		// centre of (800, 600) gives (525, 300).
		mailConfigUI.setLocation((int)(p.getX()-275),(int)(p.getY()-300));
		mailConfigUI.setVisible(true);
	}
	@Override
	public String getCurSenderEmail() {
		return cfg.getMailFrom();
	}
	@Override
	public String getCurSenderPassword() {
		return cfg.getPassword();
	}
	@Override
	public String getCurMailServer() {
		return cfg.getMailServer();
	}
	
	@Override
	public void setCurMailServer(String mailServer) throws Exception {
		cfg.setMailServer(mailServer);
	}
	@Override
	public void setCurSenderEmail(String mailFrom) throws Exception {
		cfg.setMailFrom(mailFrom);
		String user = "";
		// Without '@', indexOf gives -1 and substring throws after mailFrom has already changed,
		// leaving the old user. Unlike configEmailSetting, "@host" yields an empty user here
		// rather than "host".
		user = mailFrom.substring(0, mailFrom.indexOf("@"));
		cfg.setUser(user);
	}
	@Override
	public void setCurSenderPassword(String password) {
		cfg.setPassword(password);
	}

}
