/*
 * Outgoing packet with command 0x0101 that carries a slot, an operation flag and a node index;
 * Encoder.EncodeOutCIPacket writes it as 9 bytes.
 */
package cn.com.cysavo.netmgr.app.ci;

public class OutCIPacket extends DefaultCIPacket {

	private int operateFlag = 0b0;
	private int nodeIndex = 1;

	/**
	 * The char flag is widened to its numeric code, and only its low byte is encoded.
	 */
	OutCIPacket(int slot, char operateFlag, int nodeIndex) {
		command = 0x0101;
		this.slot = slot;
		this.operateFlag = operateFlag;
		this.nodeIndex = nodeIndex;
	}

	@Override
	public int getLength() {
		length = 9;
		return length;
	}

	public int getNodeIndex() {
		return nodeIndex;
	}

	public void setNodeIndex(int nodeIndex) {
		this.nodeIndex = nodeIndex;
	}

	public int getOperateFlag() {
		return operateFlag;
	}

	public void setOperateFlag(int operateFlag) {
		this.operateFlag = operateFlag;
	}
}
