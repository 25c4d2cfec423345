package cn.com.cysavo.netmgr.alarm.email;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * Email的发送器 发件人、邮件服务器及账号来自配置 发送失败时重发
 */
public class MailSender {

	private Logger logger = Logger.getLogger(getClass());
	public static final int retryTimes = 10;
	public static final String defaultTitlePrefix = "obrinia :";

	private boolean debugFlag = false; // 控制Session的调试输出
	private MailConfig cfg = MailConfig.getInstance();
	
	/**
	 * 发送邮件的接口 title前会加上默认前缀
	 * 
	 */
	public void sendEmail(String title, String mailContent ,InternetAddress oneMail ) {

		Session session = null;
		Properties props = null;
		// These SMTP settings are written into the JVM-wide system properties, so they are shared
		// by everything else in the process.
		props = System.getProperties();
		props.put("mail.smtp.host", cfg.getMailServer());
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable","true"); 

		
		ServerAuthenticator authenticator = null;
		
		authenticator = new ServerAuthenticator(cfg.getUser(), cfg.getPassword());
		// A new session is created for each send, so the current server and credentials are used.
		session = Session.getInstance(props, authenticator);
		session.setDebug(debugFlag);
		
		MimeMessage message = new MimeMessage(session);
		int reTry = 0;
		logger.info("send email begin .....");
		// Makes up to retryTimes (10) attempts with no pause between them. Each failure is logged;
		// when all attempts fail, the method returns normally.
		while (reTry < retryTimes) {
			try {

				message.setFrom(new InternetAddress(cfg.getMailFrom()));
				
				// A null recipient returns before any send, and the "done" log line is skipped.
				if (oneMail == null) {
					return;
				}
				
				// The recipient is added again on each retry to the same message.
				message.addRecipient(Message.RecipientType.TO, oneMail);
				message.setSubject(defaultTitlePrefix + title);
				message.setText(mailContent);
				
				message.saveChanges();
				session.getTransport("smtp");
				
				Transport.send(message);
				break;
			} catch (Exception e) {
				reTry++;
				logger.error("send email failed, attempt " + reTry, e);
			}
		}
		if (reTry >= retryTimes) {
			logger.error("send email failed after " + retryTimes + " attempts");
		}
		logger.info("send email done !!!!");
	}

	/**
	 * 设置调试标志
	 * 
	 * @param debugFlag
	 */
	public void setDebugFlag(boolean debugFlag) {
		this.debugFlag = debugFlag;
	}

}
