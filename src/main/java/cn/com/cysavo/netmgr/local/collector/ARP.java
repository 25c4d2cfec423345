/*
 * Sends one broadcast Ethernet ARP request asking which host owns a given IPv4 address. The
 * sender, source MAC and source IP all come from the PacketReceive singleton, so its captor and
 * device must exist before an ARP is built or used.
 */
package cn.com.cysavo.netmgr.local.collector;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jpcap.JpcapSender;
import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;

public class ARP
{
	private JpcapSender sender;

	public ARP()
	{
		this.sender = PacketReceive.getInstance().getCaptor()
				.getJpcapSenderInstance();
	}

	public void sendBroadCastForIP(final InetAddress targetIp)
			throws UnknownHostException
	{
		// The configured local address string is resolved here; a value that cannot be resolved
		// raises UnknownHostException before anything is sent.
		final InetAddress srcip = InetAddress.getByName(PacketReceive
				.getInstance().getLocalAddress());
		// Six 0xFF bytes form the Ethernet broadcast address, used both as the unknown target
		// hardware address and as the frame destination.
		byte[] broadcast = new byte[] { -1, -1, -1, -1, -1, -1 };
		final ARPPacket arp = new ARPPacket();
		arp.hardtype = ARPPacket.HARDTYPE_ETHER;
		arp.prototype = ARPPacket.PROTOTYPE_IP;
		arp.operation = ARPPacket.ARP_REQUEST;
		// hlen and plen state the address sizes: 6 for a MAC and 4 for an IPv4 address, matching
		// what getAddress returns for an IPv4 target.
		arp.hlen = 6;
		arp.plen = 4;
		arp.sender_hardaddr = PacketReceive.getInstance().getDevice().mac_address;
		arp.sender_protoaddr = srcip.getAddress();
		arp.target_hardaddr = broadcast;
		arp.target_protoaddr = targetIp.getAddress();
		final EthernetPacket ether = new EthernetPacket();
		ether.frametype = EthernetPacket.ETHERTYPE_ARP;
		ether.src_mac = PacketReceive.getInstance().getDevice().mac_address;
		ether.dst_mac = broadcast;
		// The ARP payload only goes out with this Ethernet header attached as its datalink.
		arp.datalink = ether;
		this.sender.sendPacket(arp);
	}
}
