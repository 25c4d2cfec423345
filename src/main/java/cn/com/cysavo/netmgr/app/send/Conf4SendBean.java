package cn.com.cysavo.netmgr.app.send;

/**
 * Settings of the SNMP send target shown in Conf4SendUI: target address, community, retries,
 * time-out and SNMP version.
 */
public class Conf4SendBean {
	private String ip;
	/**
	 * Holds the community string, stored under the Community key by Conf4SendPro.
	 */
	private String style;
	private int retries;
	private int time;
	private String version;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
