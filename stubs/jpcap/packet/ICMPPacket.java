package jpcap.packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). An ICMP packet (echo and timestamp fields).
 */
public class ICMPPacket extends IPPacket {
	public static final byte ICMP_ECHOREPLY = 0;
	public static final byte ICMP_ECHO = 8;
	public static final byte ICMP_TSTAMP = 13;
	public static final byte ICMP_TSTAMPREPLY = 14;

	public byte type;
	public short id;
	public short seq;
	public int orig_timestamp;
	public int trans_timestamp;
	public int recv_timestamp;
}
