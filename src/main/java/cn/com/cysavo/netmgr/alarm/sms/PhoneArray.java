package cn.com.cysavo.netmgr.alarm.sms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One send request in SendBuffer: a message and the phone numbers it goes to. SendSms records the
 * modem's answer here when a number fails.
 */
public class PhoneArray {
	private String message;
	private List<String> phones;
	/**
	 * Stays null until a send to one of the numbers fails.
	 */
	private String error = null;

	public PhoneArray(String message, String[] phones) {
		this.message = message;
		// The numbers are copied into an ArrayList because Arrays.asList is fixed-size. A null
		// phones array throws here.
		this.phones = new ArrayList<String>(Arrays.asList(phones));
	}

	public String getMessage() {
		return message;
	}

	public List<String> getPhones() {
		return phones;
	}

	public void setError(String error) {
		this.error = error;
	}
}
