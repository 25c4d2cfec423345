/*
 * A single shared front end for alarm mail. The setters and configEmailSetting write the sender,
 * login, server and recipient lists into the MailConfig singleton. sendEmail passes messages to
 * one MailSender, which reads that same config on every send, so a change made here applies to the
 * next send. showEmailCfgUI opens the settings window.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.MailConfigUI;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.mail.internet.InternetAddress;

public class EmailSystem implements EmailSystemIF {
	private  MailSender mailSender = null;
	private MailConfig cfg = null ;
	private MailConfigUI mailConfigUI = null ;
	
	
	private static EmailSystem instance = null ;
	
	private EmailSystem(){
		cfg = MailConfig.getInstance();
		this.mailSender = new MailSender();
	}
	
	public static EmailSystem getInstance(){
		if(instance == null){
			instance = new EmailSystem();
		}
		return instance ;
	}

	@Override
	public void sendEmail(String title,String mailContent, InternetAddress oneMail) {
		// Empty content sends nothing.
		if(!mailContent.equals("")){
			this.mailSender.sendEmail(title,mailContent,  oneMail);
		}
	}

	public EmailSystemIF getInstane(){
		return getInstance() ;
	}
	
	@Override
	public void configEmailSetting(String mailFrom,String passwd,String smtpServer,ArrayList<MailNode> mailtoGroup) {
		
		cfg.setMailList(mailtoGroup);
		
		// The login user is the first token split on '@'. An empty mailFrom makes nextToken throw,
		// and text with no '@' is used whole.
		StringTokenizer st = new StringTokenizer(mailFrom,"@");
		cfg.setMailFrom(mailFrom);
		cfg.setUser(st.nextToken());
		cfg.setMailServer(smtpServer);
		cfg.setPassword(passwd);
	}
	
	@Override
	public void configSmsSetting(ArrayList<PhoneNode> smstoGroup) {
		cfg.setPhoneList(smstoGroup);
	}

	@Override
	public void showEmailCfgUI(){
		// The window is built once and reused after that. initModel runs on every show, so
		// reopening the window reloads its fields from the current settings.
		if(mailConfigUI == null)
			mailConfigUI = new MailConfigUI(PropertySet.getInstance().getLanProperty("Alarm Forwarding Configuration"));
		mailConfigUI.initModel();
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		// Puts the window's top-left corner 275 px left of and 300 px above the centre of the main
		// frame.
		mailConfigUI.setLocation((int)(p.getX()-275.0), (int)(p.getY()-300.0));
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
	public void setCurMailServer(String mailServer) throws Exception{
		
		cfg.setMailServer(mailServer);
	}

	@Override
	public void setCurSenderEmail(String mailFrom) throws Exception {
		
		cfg.setMailFrom(mailFrom);
		String user = "" ;
		// Unlike configEmailSetting, text with no '@' makes indexOf return -1 and substring throw,
		// and that exception passes out through the declared throws.
		user = mailFrom.substring(0, mailFrom.indexOf("@"));
		cfg.setUser(user);

	}

	@Override
	public void setCurSenderPassword(String passwd) {
		cfg.setPassword(passwd);
	}

	
	
}
