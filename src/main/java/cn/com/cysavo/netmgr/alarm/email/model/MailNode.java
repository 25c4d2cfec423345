/*
 * Pairs one mail recipient address with a notice level string; both fields start null and are
 * filled either by the two-argument constructor or by the setters.
 */
package cn.com.cysavo.netmgr.alarm.email.model;

import javax.mail.internet.InternetAddress;

public class MailNode {
	private InternetAddress mailAddress = null;
	private String noticeLevel = null;

	public MailNode(InternetAddress mailAddress, String noticeLevel) {
		this.mailAddress = mailAddress;
		this.noticeLevel = noticeLevel;
	}

	public MailNode() {
	}

	public InternetAddress getMailAddress() {
		return mailAddress;
	}

	public void setMailAddress(InternetAddress mailAddress) {
		this.mailAddress = mailAddress;
	}

	public String getNoticeLevel() {
		return noticeLevel;
	}

	public void setNoticeLevel(String noticeLevel) {
		this.noticeLevel = noticeLevel;
	}

}
