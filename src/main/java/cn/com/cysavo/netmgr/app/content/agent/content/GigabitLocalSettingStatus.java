/*
 * Three int readings for the local gigabit port (up state, link state, link speed), each starting
 * at -1 until a setter stores a reported value. The setters do no range checks and fire no events.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitLocalSettingStatus {
	
	private int upStatus;
	
	private int linkStatus;
	
	private int linkSpeed;

	public GigabitLocalSettingStatus() {
		this.upStatus = -1;
		this.linkStatus = -1;
		this.linkSpeed = -1;
	}
	
	public int getUpStatus() {
		return upStatus;
	}

	public void setUpStatus(int upStatus) {
		this.upStatus = upStatus;
	}

	public int getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(int linkStatus) {
		this.linkStatus = linkStatus;
	}

	public int getLinkSpeed() {
		return linkSpeed;
	}

	public void setLinkSpeed(int linkSpeed) {
		this.linkSpeed = linkSpeed;
	}
	
}
