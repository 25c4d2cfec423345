/*
 * Sends one ICMP packet per target address as a hand-built Ethernet frame through the send side of
 * PacketReceive's capture device. Every frame goes to the gateway's MAC, which only
 * PacketReceive's capture loop fills in when it sees the gateway's ARP packet, so that thread must
 * already be running for the wait below to end early. Any replies are recorded by PacketReceive,
 * not here.
 */
package cn.com.cysavo.netmgr.local.collector;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jpcap.JpcapSender;
import jpcap.packet.EthernetPacket;
import jpcap.packet.ICMPPacket;
import jpcap.packet.IPPacket;

public class Icmp {

	private JpcapSender sender = null;
	
	public Icmp() {
		// Building an Icmp creates the PacketReceive singleton if no caller has yet, and that
		// opens the capture device.
		sender = PacketReceive.getInstance().getCaptor().getJpcapSenderInstance();
	}
	
	public void sendIcmpForOtherIp(String[] ips) {
		
		// resolve the gateway MAC via ARP first, giving up after 5 attempts
		if (PacketReceive.getInstance().getGatewayMac() == null) {
			ARP arp = new ARP();
			int i = 0;
			// Each pass waits 2 s for the capture thread to record the MAC, so the wait is at most
			// about 10 s; a failed lookup or send also counts as a try.
			while(PacketReceive.getInstance().getGatewayMac() == null) {
				try {
					arp.sendBroadCastForIP(InetAddress.getByName(PacketReceive.getInstance().getGatewayIp()));
					Thread.sleep(2000);
					i ++;
					if (i == 5) {
						// With no gateway MAC, the method returns without sending any packet.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					i ++;
					if (i == 5) {
						return;
					}
				}
			}
		}

		for (String ip : ips) {

			// ICMP timestamp request
			ICMPPacket p = new ICMPPacket();
			p.type = 13;
			p.seq = 1000;
			p.id = 999;
			p.orig_timestamp = 123;
			p.trans_timestamp = 456;
			p.recv_timestamp = 789;

			try {
				p.setIPv4Parameter(0, false, false, false, 0, false, false, false, 0, 1010101, 100, IPPacket.IPPROTO_ICMP,
						InetAddress.getByName(PacketReceive.getInstance().getLocalAddress()),
						InetAddress.getByName(ip));
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
			// Empty payload, so the packet carries only the ICMP fields set above.
			p.data = "".getBytes();

			EthernetPacket ether = new EthernetPacket();
			ether.frametype = EthernetPacket.ETHERTYPE_IP;
			ether.src_mac = PacketReceive.getInstance().getDevice().mac_address;
			// Every target, on the local subnet or not, is sent to the gateway's MAC.
			ether.dst_mac = PacketReceive.getInstance().getGatewayMac();
			p.datalink = ether;
			sender.sendPacket(p);
		}
	}
}
