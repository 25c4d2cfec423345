/*
 * Serializes outgoing packet objects into byte arrays for sending. Each encoder writes the command
 * and length high byte first, then the slot byte and any body fields. It fills the last two bytes
 * with a CRC, low byte first, and also stores that CRC back on the packet. sunCRC16 gives the same
 * CRC over a whole array.
 */
package cn.com.cysavo.netmgr.app.ci;

public class Encoder {

	/**
	 * Encode OutCIPacket to byte[].
	 */
	public static synchronized byte[] EncodeOutCIPacket(OutCIPacket out) {
		// Calling getLength() here matters: for OutCIPacket it sets the length field to 9, and the
		// CRC call below reads that field directly.
		byte[] ou = new byte[out.getLength()];
		// Command 0x0101 becomes bytes 0x01, 0x01, and length 9 becomes 0x00, 0x09.
		ou[0] = (byte) (out.getCommand() / 256 & 0xFF);
		ou[1] = (byte) (out.getCommand() & 0xFF);
		ou[2] = (byte) (out.getLength() / 256 & 0xFF);
		ou[3] = (byte) (out.getLength() & 0xFF);
		ou[4] = (byte) (out.getSlot() & 0xFF);
		ou[5] = (byte) (out.getOperateFlag() & 0xFF);
		ou[6] = (byte) (out.getNodeIndex() & 0xFF);

		// Crc16 gets a count of length minus two, which leaves out the two CRC slots; those are
		// still zero at this point.
		out.setCrc(Crc.Crc16(ou, out.length - 2));
		
		ou[7] = (byte) (out.getCrc() & 0xFF);

		if (out.getCrc() < 0) {
			ou[8] = (byte) ((out.getCrc() >> 8) + 256);
		} else {
			ou[8] = (byte) (out.getCrc() / 256 & 0xFF);
		}

		return ou;
	}
	
	/**
	 * Encode OutStopPacket to byte[].
	 */
	public static synchronized byte[] EncodeOutStopPacket(OutStopPacket out) {
		byte[] ou = new byte[out.getLength()];
		ou[0] = (byte) (out.getCommand() / 256 & 0xFF);
		ou[1] = (byte) (out.getCommand() & 0xFF);
		ou[2] = (byte) (out.getLength() / 256 & 0xFF);
		ou[3] = (byte) (out.getLength() & 0xFF);
		ou[4] = (byte) (out.getSlot() & 0xFF);

		out.setCrc(Crc.Crc16(ou, out.length - 2));
		
		ou[5] = (byte) (out.getCrc() & 0xFF);

		if (out.getCrc() < 0) {
			ou[6] = (byte) ((out.getCrc() >> 8) + 256);
		} else {
			ou[6] = (byte) (out.getCrc() / 256 & 0xFF);
		}

		return ou;
	}
	
	/**
	 * Encode OutPINPacket to byte[].
	 */
	public static synchronized byte[] EncodeOutPINPacket(OutPinPacket out) {
		byte[] ou = new byte[out.getLength()];
		ou[0] = (byte) (out.getCommand() / 256 & 0xFF);
		ou[1] = (byte) (out.getCommand() & 0xFF);
		ou[2] = (byte) (out.getLength() / 256 & 0xFF);
		ou[3] = (byte) (out.getLength() & 0xFF);
		ou[4] = (byte) (out.getSlot() & 0xFF);
		// The pin bytes use the platform default charset and start at offset 5. getLength() must
		// therefore equal 7 plus their count, so the CRC lands in the last two bytes.
		byte[] pin = out.getPin().getBytes();
		System.arraycopy(pin, 0, ou, 5, pin.length);

		out.setCrc( Crc.Crc16(ou, out.length - 2));

		ou[5 + pin.length] = (byte) (out.getCrc() & 0xFF);

		if (out.getCrc() < 0)
			ou[5 + pin.length + 1] = (byte) ((out.getCrc() >> 8) + 256);
		else
			ou[5 + pin.length + 1] = (byte) (out.getCrc() / 256 & 0xFF);

		return ou;
	}

	/**
	 * Calculate CRC16 for byte[].
	 */
	public static int sunCRC16(byte[] data) {
		return Crc.Crc16(data, data.length);
	}
}
