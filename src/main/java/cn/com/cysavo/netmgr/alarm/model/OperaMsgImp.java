package cn.com.cysavo.netmgr.alarm.model;

/**
 * One recorded user operation, as OperaLogFileParser reads it back from the operation log; with
 * only ip, device name and user name set it serves as the search filter of the history window.
 */
public class OperaMsgImp implements OperaMsgIF {

	private String operaTime;
	private String user;
	private String ip;
	private String deviceName;
	private String operaDescription;

	/**
	 * Leaves every field null. The history search then sets only ip, device name and user name.
	 */
	public OperaMsgImp() {
	}

	public OperaMsgImp(String operaTime, String user, String ip, String deviceName, String operaDescription) {
		this.operaTime = operaTime;
		this.user = user;
		this.ip = ip;
		this.deviceName = deviceName;
		this.operaDescription = operaDescription;
	}

	public String getOperaTime() {
		return operaTime;
	}

	public String getUser() {
		return user;
	}

	public String getIp() {
		return ip;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getOperaDescription() {
		return operaDescription;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Writes the field that getUser returns, even though the setter and getter names differ.
	 */
	public void setUserName(String user) {
		this.user = user;
	}
}
