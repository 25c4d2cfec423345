package jpcap;

import java.net.InetAddress;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). One address of a NetworkInterface.
 */
public class NetworkInterfaceAddress {
	public InetAddress address;

	NetworkInterfaceAddress(InetAddress address) {
		this.address = address;
	}
}
