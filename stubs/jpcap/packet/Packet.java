package jpcap.packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). A captured or built packet.
 */
public class Packet {
	/** The link-layer header (an EthernetPacket). */
	public DatalinkPacket datalink;
	/** The payload. */
	public byte[] data;
}
