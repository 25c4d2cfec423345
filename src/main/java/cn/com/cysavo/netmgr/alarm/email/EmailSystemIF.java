package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;

import java.util.ArrayList;

import javax.mail.internet.InternetAddress;

/**
 * Sender account, mail server and receiver lists all live in the shared MailConfig singleton.
 */
public interface EmailSystemIF {
	/**
	 *  send an email title for "title" and context for "mailContent" to the receiver "oneMail"...
	 * @param title  "title" to send
	 * @param mailContent context for "mailContent" to send
	 * @param oneMail the receiver "oneMail"
	 */
	public void sendEmail(String title, String mailContent,
			InternetAddress oneMail);
	
	/**
	 * The sender user name is derived from mailFrom, so mailFrom must be a full address.
	 */
	public void configEmailSetting(String mailFrom, String password,
			String smtpServer,ArrayList<MailNode> mailtoGroup);
	
	/**
	 * Replaces the whole SMS receiver list.
	 */
	public void configSmsSetting(ArrayList<PhoneNode>mailtoGroup);
	
	/**
	 * show the mailServer's configurationUI ; like password , and mailTocs,etc
	 */
	public void showAlarmConfigUI();
	
	/**
	 * @return the senderEmail (account  used for sending the mails ) 
	 */
	public String getCurSenderEmail();
	/**
	 * sethe senderEmail (account  used for sending the mails ) 
	 * @throws Exception 
	 */
	public void setCurSenderEmail(String MailFrom) throws Exception;

	
	/**
	 * set the password of the senderEmail (account  used for sending the mails ) 
	 */
	public void setCurSenderPassword(String password);
	/**
	 * get the current password of senderEmail (account  used for sending the mails )
	 * @return currentPassword
	 */
	public String getCurSenderPassword();
	/**
	 * get the current mail server used
	 * @return The mailServer used
	 */
	public String getCurMailServer();
	
	/**
	 * set the current mail server used
	 * @param mailServer
	 * @throws Exception 
	 */
	public void setCurMailServer(String mailServer) throws Exception;
}
