/*
 * Converts fixed-width binary fields to and from ints and strings through one shared instance,
 * created on first use. Integers are stored least significant byte first. Strings are space-padded
 * to their width on write and trimmed on read.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.tools.Translate;

import java.util.Arrays;

public class DataTransform {

	private static DataTransform instance = null;

	private DataTransform() {
	}

	public static DataTransform getInstance() {
		if (null == instance) {
			instance = new DataTransform();
		}
		return instance;
	}
	
	public int[] byteArrayToIntArray(byte[] buffer) {
		return Translate.BuffertoInt(buffer);
	}

	public int getIntFromIntArray(int index, int len, int[] values) {
		if (values == null || values.length == 0) {
			return -1;
		}
		// Reversing puts the last element in the highest byte, so len 2 with {0x34, 0x12} gives
		// 0x1234; elements must lie in 0 to 255 because they are ORed in unmasked.
		int revBuff[] = new int[len];
		int res = 0;
		for (int i = 0; i < len; i++) {
			revBuff[len - 1 - i] = values[index + i];
		}
		for (int i = 0; i < len; i++) {
			res |= (revBuff[i] << (8 * (len - 1 - i)));
		}
		return res;
	}

	public String getStringFromByteArray(int index, int len, byte[] values) {
		try {
			if (values == null || values.length == 0) {
				return null;
			}
			byte[] buffer = new byte[len];
			System.arraycopy(values, index, buffer, 0, buffer.length);
			String res = new String(buffer);
			// Trimming strips the space padding that stringToByteArray adds.
			res = res.trim();
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public byte[] intToByteArray4Reverse(int value, int len) {
		byte[] buffer = new byte[len];
		// -1 yields all zero bytes rather than 0xFF bytes.
		if (value == -1) {
			return buffer;
		}
		for (int i = 0; i < len; i++) {
			buffer[i] = (byte) ((value >> (8 * i)) & 0xFF);
		}
		return buffer;
	}

	public byte[] stringToByteArray(String s, int len) {
		byte[] values = new byte[len];
		if (s == null) {
			return values;
		}
		// A null string gives zero bytes, a shorter one gets trailing spaces, and a longer one is
		// cut to len.
		Arrays.fill(values, (byte) ' ');
		byte[] buffer = s.getBytes();
		if (buffer.length <= len) {
			System.arraycopy(buffer, 0, values, 0, buffer.length);
		} else {
			System.arraycopy(buffer, 0, values, 0, len);
		}
		return values;
	}

}
