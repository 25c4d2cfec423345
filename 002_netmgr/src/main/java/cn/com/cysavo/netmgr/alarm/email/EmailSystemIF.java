/*
 * Defines the alarm notification settings: setting the sender, SMTP server and mail and SMS
 * recipient lists, reading or changing the sender values one at a time, opening the settings
 * window, and sending one mail to one address.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;

import java.util.ArrayList;

import javax.mail.internet.InternetAddress;

public interface EmailSystemIF {
	/**
	 * @param mailFrom 发件人地址
	 * @param passwd 密码
	 * @param smtpServer smtp 服务器地址
	 * @param mailToGroup 收件人的列表
	 */
	public void  configEmailSetting(String mailFrom,String passwd,String smtpServer,ArrayList<MailNode> mailToGroup);
	public void configSmsSetting(ArrayList<PhoneNode> smstoGroup);
	
	public void showEmailCfgUI();
	
	public String getCurSenderEmail();
	/**
	 * The implementation throws when the address has no '@' to split the login user from.
	 */
	public void   setCurSenderEmail(String mailFrom)  throws Exception;
	public void   setCurSenderPassword(String passwd);
	public String getCurSenderPassword();
	public String getCurMailServer();
	public void   setCurMailServer(String mailServer)throws Exception; 
	
	
	public void sendEmail(String title,String mailContent, InternetAddress oneMail);
}
