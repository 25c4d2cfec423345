package jpcap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import jpcap.packet.Packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver).
 * Plain stand-in: getDeviceList() lists the machine's real network interfaces (java.net); a captor
 * opens on any of them, but raw capture is a device-level facility this stand-in does not have, so
 * getPacket() waits for the read timeout and returns null, and its sender sends nothing.
 */
public class JpcapCaptor {
	private final int timeoutMillis;

	private JpcapCaptor(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	/** The interfaces of this machine that are up, loopback last. */
	public static NetworkInterface[] getDeviceList() {
		List<NetworkInterface> list = new ArrayList<NetworkInterface>();
		List<NetworkInterface> loopbacks = new ArrayList<NetworkInterface>();
		try {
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
		list.addAll(loopbacks);
		return list.toArray(new NetworkInterface[list.size()]);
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
		return new JpcapCaptor(to_ms);
	}

	/** Waits for the read timeout and returns null: the stand-in captures no packets. */
	public Packet getPacket() {
		try {
			Thread.sleep(timeoutMillis > 0 ? timeoutMillis : 1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	/** A sender on the captor's interface. */
	public JpcapSender getJpcapSenderInstance() {
		return new JpcapSender();
	}
}
