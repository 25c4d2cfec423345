package cn.com.cysavo.netmgr.alarm.email;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * the class for mailSystem , sending mails to receiver(signal or group) with addresses.
 *
 */
public class MailSender {
	/**
	 * Maximum send attempts per mail; every failure is logged, and after the last one the
	 * mail is dropped with an error logged.
	 */
	public static final int retryTimes = 10;
	public static final String defaultTitlePrefix = "acme :";

	private boolean debugFlag = false;
	private Logger logger = Logger.getLogger(MailSender.class);
	private  MailConfig cfg = MailConfig.getInstance();
	
	
	/**
	 * sends one mail, retrying up to retryTimes times on failure.
	 * @param title
	 * @param mailContent
	 * @param oneMail
	 */

	public  void sendEmail(String title, String mailContent,
			InternetAddress oneMail) {

		Session session = null;
		Properties props = null;
		// mail info settings
		props = System.getProperties();
		// These are written into the JVM-wide system properties, so they affect every other user
		// of them.
		props.put("mail.smtp.host", cfg.getMailServer());
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");

		//mail authenticate
		ServerAuthenticator authenticator = null;
		authenticator = new ServerAuthenticator(cfg.getUser(),
				cfg.getPassword());

		// A new session is created for each send, so the current server and credentials are used.
		session = Session.getInstance(props, authenticator);
		session.setDebug(debugFlag);
		MimeMessage message = new MimeMessage(session);

		int reTry = 0;
		logger.info("send email begin .....");
		while (reTry < retryTimes) {
			try {
				message.setFrom(new InternetAddress(cfg.getMailFrom()));
				// A null receiver returns at once; nothing is sent and nothing is retried.
				if(oneMail!=null){
					message.addRecipient(Message.RecipientType.TO, oneMail);
				}else{
					return;
				}

				message.setSubject(defaultTitlePrefix + title);
				message.setText(mailContent);
				message.saveChanges();
				// This transport is never used; Transport.send opens its own connection.
				Transport transport = session
						.getTransport("smtp");
				Transport.send(message);
				break;
			} catch (Exception e) {
				reTry++;
				logger.warn("send email failed, attempt " + reTry, e);
			}

		}
		if (reTry >= retryTimes) {
			logger.error("send email failed after " + retryTimes + " attempts");
		} else {
			logger.info("send email done !!!!");
		}

	}


	public void setDebugFlag(boolean debugFlag) {
		this.debugFlag = debugFlag;
	}

	public boolean isDebugFlag() {
		return debugFlag;
	}
}
