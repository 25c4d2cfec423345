package jpcap.packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). An Ethernet header.
 */
public class EthernetPacket extends DatalinkPacket {
	public static final short ETHERTYPE_IP = 0x0800;
	public static final short ETHERTYPE_ARP = 0x0806;

	public short frametype;
	public byte[] src_mac;
	public byte[] dst_mac;
}
