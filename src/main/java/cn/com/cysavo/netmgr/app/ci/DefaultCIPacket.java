/*
 * Base of the CI packets: plain header fields, which subclass constructors set directly (as
 * OutPinPacket does) or which are set through the setters.
 */
package cn.com.cysavo.netmgr.app.ci;

/**
 * CI包的公共头：命令字、包长、卡槽和CRC校验
 */
public class DefaultCIPacket {
	protected int command;
	protected int length;
	protected int slot;
	protected int crc;

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public int getCrc() {
		return crc;
	}

	public void setCrc(int crc) {
		this.crc = crc;
	}
}
