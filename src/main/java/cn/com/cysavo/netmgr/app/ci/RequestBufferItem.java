/*
 * Pairs a parsed incoming packet with its part string, as queued in RequestBuffer and taken by
 * HandleRequestThread.
 */
package cn.com.cysavo.netmgr.app.ci;

public class RequestBufferItem {
	private InCIPacket packet;
	private String part;

	public RequestBufferItem(InCIPacket packet, String part) {
		this.packet = packet;
		this.part = part;
	}

	public InCIPacket getPacket() {
		return packet;
	}

	public String getPart() {
		return part;
	}

}
