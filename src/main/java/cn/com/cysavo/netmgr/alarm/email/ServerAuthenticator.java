/*
 * Supplies the user name and password that JavaMail requests when a session created with this
 * authenticator must log in to the mail server.
 */
package cn.com.cysavo.netmgr.alarm.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * class for the mailServer Authentication
 *
 */
public class ServerAuthenticator extends Authenticator {
	private String strUser;
	private String strPwd;

	public ServerAuthenticator(String user, String password) {
		this.strUser = user;
		this.strPwd = password;
	}

	/**
	 * Creates a new PasswordAuthentication from the current fields on each call, so a setter used
	 * beforehand changes the credentials offered.
	 */
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(strUser, strPwd);
	}

	public String getStrPwd() {
		return strPwd;
	}

	public void setStrPwd(String strPwd) {
		this.strPwd = strPwd;
	}

	public String getStrUser() {
		return strUser;
	}

	public void setStrUser(String strUser) {
		this.strUser = strUser;
	}
}
