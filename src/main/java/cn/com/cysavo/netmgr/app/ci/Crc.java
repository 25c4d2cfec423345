/*
 * A single static routine computes the 16-bit checksum bit by bit, with no lookup table.
 */
package cn.com.cysavo.netmgr.app.ci;

/**
 * CI包的CRC-16校验（多项式0x1021，初值0，逐位高位在前移入，与JDK旧有的sun.misc.CRC16结果相同）
 */
public class Crc {

	/**
	 * 计算data前len个字节的CRC-16，结果在0..0xFFFF之间
	 */
	public static int Crc16(byte[] data, int len) {
		int value = 0;
		for (int i = 0; i < len; i++) {
			// a is sign-extended, but only bits 7 to 0 are ever shifted into bit 8 and read.
			int a = data[i];
			for (int count = 7; count >= 0; count--) {
				a = a << 1;
				int b = (a >>> 8) & 1;
				if ((value & 0x8000) != 0) {
					value = ((value << 1) + b) ^ 0x1021;
				} else {
					value = (value << 1) + b;
				}
			}
			// The value is cut back to 16 bits after each byte.
			value = value & 0xffff;
		}
		return value;
	}
}
