/*
 * Outgoing 7-byte packet with command 0x0103 for one slot, written by Encoder.EncodeOutStopPacket.
 */
package cn.com.cysavo.netmgr.app.ci;

public class OutStopPacket extends DefaultCIPacket {
	OutStopPacket(int slot) {
		command = 0x0103;
		this.slot = slot;
		length = 7;
	}
}
