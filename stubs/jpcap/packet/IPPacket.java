package jpcap.packet;

import java.net.InetAddress;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). An IPv4 packet.
 */
public class IPPacket extends Packet {
	public static final short IPPROTO_ICMP = 1;

	public short protocol;
	public InetAddress src_ip;
	public InetAddress dst_ip;

	/** Sets the IPv4 header; the stand-in keeps the protocol and the addresses. */
	public void setIPv4Parameter(int priority, boolean d_flag, boolean t_flag, boolean r_flag, int rsv_tos,
			boolean rsv_frag, boolean dont_frag, boolean more_frag, int offset, int ident, int ttl, int protocol,
			InetAddress src, InetAddress dst) {
		this.protocol = (short) protocol;
		this.src_ip = src;
		this.dst_ip = dst;
	}
}
