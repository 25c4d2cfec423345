package cn.com.cysavo.netmgr.alarm.email;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * manual test for email sending: builds a sender and a group of receiver addresses.
 *
 */
public class TestJavaMail {
	/**
	 * Builds the addresses but never sends anything; only the debug flag and address parsing are
	 * exercised.
	 */
	public static void main(String[] args) {
		MailSender mail = new MailSender(); 
		mail.setDebugFlag(true);
		InternetAddress[] mailtoGroup;
		try {
			mailtoGroup =  new InternetAddress[]{new InternetAddress("user1@mail.example"), new InternetAddress("user2@mail.example") ,new InternetAddress("user3@mail.example")};
		} catch (AddressException e) {
			e.printStackTrace();
		}
	}
	
}
