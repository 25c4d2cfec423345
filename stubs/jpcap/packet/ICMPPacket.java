package jpcap.packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). An ICMP packet (echo and timestamp fields).
 */
public class ICMPPacket extends IPPacket {
	public byte type;
	public short id;
	public short seq;
	public int orig_timestamp;
	public int trans_timestamp;
	public int recv_timestamp;
}
