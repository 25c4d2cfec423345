/*
 * Lazily created singleton that opens the network interface chosen at login and, once started as a
 * thread, reads packets without end. It records the sender of each ARP packet and each ICMP packet
 * addressed to the local IPv4 address in two shared sets. The constructor fixes the local address
 * and the gateway IP. The run loop fills in the gateway MAC that Icmp polls for. LoginCallback
 * must hold a selected interface before the first getInstance call.
 */
package cn.com.cysavo.netmgr.local.collector;

import cn.com.cysavo.netmgr.local.etc.LoginCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jpcap.JpcapCaptor;
import jpcap.NetworkInterface;
import jpcap.NetworkInterfaceAddress;
import jpcap.packet.ARPPacket;
import jpcap.packet.ICMPPacket;
import jpcap.packet.Packet;

public class PacketReceive extends Thread {

	// 本地网卡
	private NetworkInterface device = null;
	// 抓取器
	private JpcapCaptor captor = null;
	// 本地Address
	private String localAddress = null;
	private String gatewayIp = null;
	private byte[] gatewayMac = null;

	/**
	 * Filled only by the capture thread and read from other threads, hence the synchronized
	 * wrapper; nothing here ever removes an entry.
	 */
	public static Set<InetAddress> arponlines = Collections.synchronizedSet(new HashSet<InetAddress>());
	public static Set<InetAddress> icmponlines = Collections.synchronizedSet(new HashSet<InetAddress>());

	/**
	 * Volatile so other threads calling isBegin see that run has started.
	 */
	private volatile boolean begin = false;
	private static PacketReceive receive = null;

	/**
	 * Any exception is only printed, which leaves the remaining fields null; for example, captor
	 * stays null if openDevice fails.
	 */
	private PacketReceive() {
		
		try {
			// 选择本机网卡，获取IP
			device = LoginCallback.getInstance().getSelectInterface();
			List<NetworkInterfaceAddress> addresses = Arrays.asList(device.addresses);
			// Arrays.asList is backed by device.addresses, so this reverses the device's own array
			// and the loop picks its last IPv4 address.
			Collections.reverse(addresses);
			for (NetworkInterfaceAddress addr : addresses) {
				if (addr.address instanceof Inet4Address) {
					localAddress = addr.address.getHostAddress();
					System.out.println("System localAddress : " + localAddress);
					break;
				}
			}
			
			// Must follow the address loop, because the fallback in initGatewayIp splits
			// localAddress.
			gatewayIp = initGatewayIp();
			System.out.println("System GatewayAddress : " + gatewayIp);

			// Captures at most 2000 bytes per packet, without promiscuous mode, with a 10000 ms
			// read timeout.
			captor = JpcapCaptor.openDevice(device, 2000, false, 10000);
			// Daemon, so the endless capture loop does not keep the JVM alive.
			this.setDaemon(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call builds the instance; later calls return it and never reopen the device.
	 */
	public static PacketReceive getInstance() {

		if (receive == null) {
			receive = new PacketReceive();
		}
		
		return receive;
	}

	@Override
	public void run() {
		begin = true;
		while (true) {
			// A null from a read timeout fails both instanceof tests, so the loop simply reads
			// again.
			Packet p = captor.getPacket();
			// 抓ARP数据包
			if (p instanceof ARPPacket) {
				ARPPacket rp = (ARPPacket) p;
				try {
					// Only ARP packets whose target is this host count, such as replies to ARP
					// broadcasts sent from here.
					if (Arrays.equals(rp.target_protoaddr, InetAddress.getByName(localAddress).getAddress())) {
						arponlines.add(InetAddress.getByAddress(rp.sender_protoaddr));
						System.out.println("arp :" + rp.getSenderProtocolAddress());
						if (gatewayMac == null) {
							// Only the first gateway ARP packet sets the MAC; after that the null
							// check skips this comparison.
							if (InetAddress.getByAddress(rp.sender_protoaddr).getHostAddress().equals(gatewayIp)) {
								gatewayMac = rp.sender_hardaddr;
							}
						}
					}
				} catch (UnknownHostException e1) {
					e1.printStackTrace();
				}
			} 
			// 抓ICMP数据包
			if (p instanceof ICMPPacket) {
				ICMPPacket rp = (ICMPPacket) p;
				// Compared as dotted strings against localAddress, so only ICMP packets sent to
				// this host are recorded.
				if (rp.dst_ip.getHostAddress().equals(localAddress)) {
					icmponlines.add(rp.src_ip);
					System.out.println("icmp :" + rp.src_ip.getHostAddress());
				}
			}
		}
	}

	/**
	 * Parses Windows ipconfig output; where it finds no gateway, or ipconfig cannot run, the
	 * fallback applies.
	 */
	public String initGatewayIp() {
		String address = "";
		try {
			//get Windows' net configuration
			String command = "cmd.exe /c ipconfig";
			Process p = Runtime.getRuntime().exec(command);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(
					p.getInputStream()));
			
			address = "";
			for (String line = ""; (line = br.readLine()) != null;) {
				
				// The check is > 0, so the label must not start the line. Only the English
				// "Default Gateway" label matches.
				if (line.indexOf("Default Gateway") > 0) {
					
					int index = line.indexOf(":");
					index = index + 2;
					address = line.substring(index);
					// Only the first matching line is used, even when several adapters are listed.
					break;
				}
			}
			br.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// no gateway found (or no ipconfig): assume x.y.z.1 in the local subnet
		if (address.equals("")) {
			String[] temp = localAddress.split("\\.");
			address = temp[0] + "." + temp[1] + "." + temp[2] + "." + "1";
		}
		
		return address;
	}

	public boolean isBegin() {
		return begin;
	}

	public NetworkInterface getDevice() {
		return device;
	}

	public void setDevice(NetworkInterface device) {
		this.device = device;
	}

	public JpcapCaptor getCaptor() {
		return captor;
	}

	public void setCaptor(JpcapCaptor captor) {
		this.captor = captor;
	}

	public String getLocalAddress() {
		return localAddress;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public byte[] getGatewayMac() {
		return gatewayMac;
	}

	public void setGatewayMac(byte[] gatewayMac) {
		
		this.gatewayMac = gatewayMac;
	}
	
	public void setGatewayIp(String gatewayIp) {
		
		this.gatewayIp = gatewayIp;
	}
	
	public String getGatewayIp() {
		
		return gatewayIp;
	}
}
