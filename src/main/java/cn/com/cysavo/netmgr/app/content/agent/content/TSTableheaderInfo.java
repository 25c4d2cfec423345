package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * TS table header of one input channel: transport stream id and original network id, shown after
 * the channel's node text in the program trees. Two entries are equal when all three values are.
 */
public class TSTableheaderInfo {
	/**
	 * Changing any of the three fields while the object is a hash key or set member hides it from
	 * lookup.
	 */
	private int tsid;
	private int onid;
	private String channel;

	public TSTableheaderInfo(int tsid, int onid, String channel) {
		this.tsid = tsid;
		this.onid = onid;
		this.channel = channel;
	}

	public TSTableheaderInfo() {
	}

	public int getTsid() {
		return tsid;
	}

	public void setTsid(int tsid) {
		this.tsid = tsid;
	}

	public int getOnid() {
		return onid;
	}

	public void setOnid(int onid) {
		this.onid = onid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public boolean equals(Object o) {
		if (!(o instanceof TSTableheaderInfo)) {
			return false;
		}
		TSTableheaderInfo other = (TSTableheaderInfo) o;
		return tsid == other.tsid && onid == other.onid
				&& (channel == null ? other.channel == null : channel.equals(other.channel));
	}

	public int hashCode() {
		// For tsid 1, onid 2 and a null channel this gives 1*31+2 = 33.
		return tsid * 31 + onid + (channel == null ? 0 : channel.hashCode());
	}

	public String toString() {
		// Leaves out the channel and starts with a space, for appending after node text.
		return " (TS ID: " + tsid + ", ON ID: " + onid + ")";
	}
}
