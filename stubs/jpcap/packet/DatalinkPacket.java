package jpcap.packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver). The link-layer part of a packet.
 */
public abstract class DatalinkPacket extends Packet {
}
