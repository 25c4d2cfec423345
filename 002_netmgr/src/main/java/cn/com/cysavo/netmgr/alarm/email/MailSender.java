/*
 * Sends one alarm mail over SMTP with authentication and STARTTLS, reading the server, login and
 * sender from the shared MailConfig on each call. A failed send is retried on the same message
 * until retryTimes attempts have run.
 */
package cn.com.cysavo.netmgr.alarm.email;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

public class MailSender {

	public static final int retryTimes = 10;
	public static final String defaultTitlePrefix = "obrinia :";
	private boolean debugFlag = false;
	private Logger logger = Logger.getLogger(MailSender.class);
	


	private MailConfig cfg = MailConfig.getInstance();
	
	/**
	 * Sends one mail, retrying up to retryTimes on failure.
	 */
	public void sendEmail(String title, String mailContent,InternetAddress oneMail) {
		
		javax.mail.Session session = null;
		Properties props = null;

		// System.getProperties returns the JVM-wide property set, so these SMTP keys stay set for
		// the whole process after the first send.
		props = System.getProperties();
		props.put("mail.smtp.host", cfg.getMailServer());
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		ServerAuthenticator authenticator = null;
		authenticator = new ServerAuthenticator(cfg.getUser(),
				cfg.getPassword());
		// getInstance creates a new session on each call, so the current server and login are
		// used.
		session = Session.getInstance(props, authenticator);
		session.setDebug(debugFlag);

		MimeMessage message = new MimeMessage(session);

		int reTry = 0;

		logger.info("send email begin .....");
		while (reTry < retryTimes) {
			try {
				message.setFrom(new InternetAddress(cfg.getMailFrom()));
				// A null recipient returns right after the sender is set, so nothing is sent and
				// the done message is never logged.
				if ( oneMail == null) {
					return;
				}
				
				message.addRecipient(Message.RecipientType.TO,oneMail);
				
				message.setSubject(defaultTitlePrefix+title);
				message.setText(mailContent);
				message.saveChanges();
				session.getTransport("smtp");
				Transport.send(message);
				// On success the counter is pushed past the limit, and the finally block adds one
				// more, which ends the loop. A failure gets only the finally increment, so there
				// are at most 10 tries (counter 0 to 9).
				reTry = retryTimes + 1;

			} catch (AddressException e) {
				e.printStackTrace();
			} catch (MessagingException mex) {
				mex.printStackTrace();
			} finally {
				reTry++;
			}
		}

		logger.info("send email done !!!!");
	}

	/**
	 * @param debugFlag
	 *            the debugFlag to set
	 */
	public void setDebugFlag(boolean debugFlag) {
		this.debugFlag = debugFlag;
	}

	/**
	 * @return the debugFlag
	 */
	public boolean isDebugFlag() {
		return debugFlag;
	}
	
}
