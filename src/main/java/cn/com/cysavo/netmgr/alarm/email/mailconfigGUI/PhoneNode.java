package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

/**
 * Pairs one SMS receiver's phone number with the notice level that decides which alarms reach it
 * (the SMS counterpart of MailNode).
 */
public class PhoneNode {
	private String phone = null;
	private String level = null;

	/**
	 * There are no setters, so both values stay exactly as given here, null included.
	 */
	public PhoneNode(String phone, String level) {
		this.phone = phone;
		this.level = level;
	}

	public String getPhone() {
		return phone;
	}

	public String getLevel() {
		return level;
	}
}
