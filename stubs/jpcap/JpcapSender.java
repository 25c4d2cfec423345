package jpcap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.ICMPPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.Packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver).
 * Plain stand-in: it cannot put a raw frame on the wire, so for the probes the program sends (an ARP
 * request, an ICMP echo or timestamp request) it checks the target address itself in the background
 * (InetAddress.isReachable, an ICMP echo where the process may send one), and only when the target
 * answers it hands its captor the reply a real network would deliver, addressed to the requester.
 * Any other packet is not sent.
 */
public class JpcapSender {
	private static final int PROBE_TIMEOUT_MS = 1000;
	private static final ExecutorService probes = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "jpcap-probe");
			t.setDaemon(true);
			return t;
		}
	});

	private final JpcapCaptor captor;

	JpcapSender(JpcapCaptor captor) {
		this.captor = captor;
	}

	/**
	 * Unlike jpcap, whose sendPacket writes the frame to the capture device, nothing leaves the
	 * host here. Any reply reaches the captor later, on a probe thread, after up to a second, and
	 * an ARP reply carries a zero hardware address where the neighbour table lacks the target.
	 */
	public void sendPacket(Packet packet) {
		if (packet instanceof ARPPacket && ((ARPPacket) packet).operation == ARPPacket.ARP_REQUEST) {
			final ARPPacket req = (ARPPacket) packet;
			probes.execute(new Runnable() {
				public void run() {
					InetAddress target = answering(req.target_protoaddr);
					if (target == null)
						return;
					ARPPacket rep = new ARPPacket();
					rep.hardtype = req.hardtype;
					rep.prototype = req.prototype;
					rep.hlen = req.hlen;
					rep.plen = req.plen;
					rep.operation = ARPPacket.ARP_REPLY;
					rep.sender_hardaddr = hardwareAddressOf(target);
					rep.sender_protoaddr = req.target_protoaddr;
					rep.target_hardaddr = req.sender_hardaddr;
					rep.target_protoaddr = req.sender_protoaddr;
					rep.datalink = ether(EthernetPacket.ETHERTYPE_ARP, rep.sender_hardaddr, req.sender_hardaddr);
					captor.receive(rep);
				}
			});
		} else if (packet instanceof ICMPPacket && (((ICMPPacket) packet).type == ICMPPacket.ICMP_ECHO
				|| ((ICMPPacket) packet).type == ICMPPacket.ICMP_TSTAMP) && ((ICMPPacket) packet).dst_ip != null) {
			final ICMPPacket req = (ICMPPacket) packet;
			probes.execute(new Runnable() {
				public void run() {
					if (answering(req.dst_ip.getAddress()) == null)
						return;
					ICMPPacket rep = new ICMPPacket();
					rep.type = req.type == ICMPPacket.ICMP_ECHO ? ICMPPacket.ICMP_ECHOREPLY : ICMPPacket.ICMP_TSTAMPREPLY;
					rep.id = req.id;
					rep.seq = req.seq;
					rep.orig_timestamp = req.orig_timestamp;
					// receive and transmit times: milliseconds since midnight UT (RFC 792)
					rep.recv_timestamp = rep.trans_timestamp = (int) (System.currentTimeMillis() % 86400000L);
					rep.protocol = IPPacket.IPPROTO_ICMP;
					rep.src_ip = req.dst_ip;
					rep.dst_ip = req.src_ip;
					rep.data = req.data;
					EthernetPacket e = req.datalink instanceof EthernetPacket ? (EthernetPacket) req.datalink : null;
					rep.datalink = ether(EthernetPacket.ETHERTYPE_IP, e == null ? null : e.dst_mac,
							e == null ? null : e.src_mac);
					captor.receive(rep);
				}
			});
		}
	}

	/** The address if it answers within the probe timeout, else null. */
	private static InetAddress answering(byte[] address) {
		try {
			InetAddress a = InetAddress.getByAddress(address);
			return a.isReachable(PROBE_TIMEOUT_MS) ? a : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** Loopback: six zero bytes; else the entry of the system's neighbour table (Linux), else zeros. */
	private static byte[] hardwareAddressOf(InetAddress a) {
		byte[] mac = new byte[6];
		if (a.isLoopbackAddress())
			return mac;
		try {
			BufferedReader r = new BufferedReader(new FileReader("/proc/net/arp"));
			try {
				for (String line; (line = r.readLine()) != null;) {
					String[] f = line.trim().split("\\s+");
					if (f.length > 3 && f[0].equals(a.getHostAddress()) && f[3].matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")) {
						for (int i = 0; i < 6; i++)
							mac[i] = (byte) Integer.parseInt(f[3].substring(3 * i, 3 * i + 2), 16);
						break;
					}
				}
			} finally {
				r.close();
			}
		} catch (IOException e) {
			// no neighbour table here: zeros
		}
		return mac;
	}

	private static EthernetPacket ether(short frametype, byte[] src, byte[] dst) {
		EthernetPacket e = new EthernetPacket();
		e.frametype = frametype;
		e.src_mac = src;
		e.dst_mac = dst;
		return e;
	}
}
