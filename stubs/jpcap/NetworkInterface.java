package jpcap;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). This is a plain stand-in: the interface list is
 * read from the machine's real interfaces (java.net.NetworkInterface).
 */
public class NetworkInterface {
	/** Text shown for the interface: its display name and its IPv4 address, if any. */
	public String description;
	/** The interface's addresses. */
	public NetworkInterfaceAddress[] addresses;
	/** The hardware address (six zero bytes where the interface has none, e.g. loopback). */
	public byte[] mac_address;

	NetworkInterface(String description, NetworkInterfaceAddress[] addresses, byte[] mac_address) {
		this.description = description;
		this.addresses = addresses;
		this.mac_address = mac_address;
	}
}
