package jpcap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jpcap.packet.Packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver).
 * Plain stand-in: getDeviceList() lists the machine's real network interfaces (java.net); a captor
 * opens on any of them. Raw capture is a device-level facility this stand-in does not have, so the
 * captor sees only the replies to the probes its own sender sends (see JpcapSender): getPacket()
 * returns the next of those, or null when none comes within the read timeout.
 */
public class JpcapCaptor {
	private final int timeoutMillis;
	private final LinkedBlockingQueue<Packet> received = new LinkedBlockingQueue<Packet>();

	private JpcapCaptor(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	/**
	 * The interfaces of this machine that are up, loopback first (so a sweep of the chosen interface's
	 * subnet stays on this machine unless another interface is picked).
	 */
	public static NetworkInterface[] getDeviceList() {
		List<NetworkInterface> list = new ArrayList<NetworkInterface>();
		List<NetworkInterface> loopbacks = new ArrayList<NetworkInterface>();
		try {
			// The interfaces come from java.net here rather than from libpcap as in jpcap, so
			// names and descriptions differ from jpcap's.
			Enumeration<java.net.NetworkInterface> e = java.net.NetworkInterface.getNetworkInterfaces();
			for (java.net.NetworkInterface ni : e == null ? Collections.<java.net.NetworkInterface> emptyList()
					: Collections.list(e)) {
				if (!ni.isUp())
					continue;
				List<NetworkInterfaceAddress> addrs = new ArrayList<NetworkInterfaceAddress>();
				String ipv4 = null;
				for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
					InetAddress a = ia.getAddress();
					addrs.add(new NetworkInterfaceAddress(a));
					if (ipv4 == null && a instanceof java.net.Inet4Address)
						ipv4 = a.getHostAddress();
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length != 6)
					mac = new byte[6];
				String description = ni.getDisplayName() + (ipv4 != null ? " (" + ipv4 + ")" : "");
				NetworkInterface dev = new NetworkInterface(description,
						addrs.toArray(new NetworkInterfaceAddress[addrs.size()]), mac);
				(ni.isLoopback() ? loopbacks : list).add(dev);
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		loopbacks.addAll(list);
		return loopbacks.toArray(new NetworkInterface[loopbacks.size()]);
	}

	/**
	 * Opens a captor on the interface.
	 * @param snaplen bytes kept of each packet
	 * @param promisc promiscuous mode
	 * @param to_ms read timeout of getPacket() in milliseconds
	 */
	public static JpcapCaptor openDevice(NetworkInterface intrface, int snaplen, boolean promisc, int to_ms)
			throws IOException {
		if (intrface == null)
			throw new IOException("no network interface given");
		// snaplen and promisc are ignored here, unlike jpcap, which opens the capture with them.
		return new JpcapCaptor(to_ms);
	}

	/** The next packet received, or null if none arrives within the read timeout. */
	public Packet getPacket() {
		try {
			return received.poll(timeoutMillis > 0 ? timeoutMillis : 1000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/** A packet arriving on the captor's interface (a reply to a probe of its sender). */
	void receive(Packet packet) {
		received.add(packet);
	}

	/** A sender on the captor's interface; replies to what it sends come back to this captor. */
	public JpcapSender getJpcapSenderInstance() {
		return new JpcapSender(this);
	}
}
