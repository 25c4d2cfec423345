package jpcap.packet;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). An ARP packet.
 */
public class ARPPacket extends Packet {
	public static final short HARDTYPE_ETHER = 1;
	public static final short PROTOTYPE_IP = 0x0800;
	public static final short ARP_REQUEST = 1;
	public static final short ARP_REPLY = 2;

	public short hardtype;
	public short prototype;
	public short hlen;
	public short plen;
	public short operation;
	public byte[] sender_hardaddr;
	public byte[] sender_protoaddr;
	public byte[] target_hardaddr;
	public byte[] target_protoaddr;

	/** The sender's IP address (an InetAddress), or null if it is not one. */
	public Object getSenderProtocolAddress() {
		try {
			return InetAddress.getByAddress(sender_protoaddr);
		} catch (UnknownHostException e) {
			return null;
		}
	}
}
