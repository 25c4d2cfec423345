package jpcap;

import jpcap.packet.Packet;

/**
 * Stands in for the jpcap library (raw packet capture through libpcap, which no Maven repository
 * serves and which needs a device-level capture driver).
 * Plain stand-in: sending a raw packet needs a capture driver, so sendPacket does nothing.
 */
public class JpcapSender {
	JpcapSender() {
	}

	/** Does nothing: the stand-in puts no raw frame on the wire. */
	public void sendPacket(Packet packet) {
	}
}
