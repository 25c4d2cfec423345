/*
 * Converts between device byte buffers, little-endian integers and space-padded fixed-width
 * strings through a lazily created single instance. getIntFromIntArray and intToByteArray4Reverse
 * are inverses of each other. getStringFromByteArray trims the padding that stringToByteArray
 * adds.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.tools.Translate;

import java.util.Arrays;

public class DataTransform {
	private static DataTransform instance = null;

	private DataTransform() {

	}

	public static DataTransform getInstance() {
		if (instance == null) {
			instance = new DataTransform();
		}
		return instance;
	}

	public int[] byteArrayToIntArray(byte[] src) {
		return Translate.BuffertoInt(src);
	}

	/**
	 * The value is read little-endian: src[start] is the lowest byte. For example, src {0x34,
	 * 0x12}, start 0 and size 2 give b {0x12, 0x34}, then k = 0x12<<8 | 0x34 = 0x1234. Each
	 * element should be 0 to 255, or its bits spill into higher bytes.
	 */
	public int getIntFromIntArray(int start, int size, int src[]) {
		if ((src == null) || (src.length == 0)) {
			return -1;
		}

		int i, a;
		int k = 0;
		int b[] = new int[size];

		for (i = 0; i < size; i++) {
			b[size - 1 - i] = src[start + i];
		}
		for (i = 0; i < size; i++) {
			a = b[i] << (8 * (size - 1 - i));
			k = k | a;
		}
		return k;
	}

	public String getStringFromByteArray(int start, int count, byte data[]) {
		try {
			if ((data == null) || (data.length == 0)) {
				return null;
			}
			byte temByte[] = new byte[count];
			System.arraycopy(data, start, temByte, 0, temByte.length);
			// The default charset is used. Out-of-range start or count lands in the catch and
			// returns null.
			String ste = new String(temByte);
			ste = ste.trim();
			return ste;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public byte[] intToByteArray4Reverse(int value, int lenth) {
		byte[] b = new byte[lenth];
		// -1 yields an all-zero array instead of bytes of 0xFF.
		if (value == -1) {
			return b;
		}
		for (int i = 0; i < lenth; i++) {
			int offset = i * 8;
			// Low byte first, for example value 0x1234 with length 2 gives {0x34, 0x12}.
			b[i] = (byte) ((value >> offset) & 0xFF);
		}
		return b;
	}

	public byte[] stringToByteArray(String value, int size) {
		byte paddedBytes[] = new byte[size];
		if (value == null) {
			return paddedBytes;
		}
		// Unused tail bytes become spaces (32). Longer strings are cut to size, while null gives
		// all zeros.
		Arrays.fill(paddedBytes, (byte) 32);
		byte[] temp = value.getBytes();
		if (temp.length <= size) {
			System.arraycopy(temp, 0, paddedBytes, 0, temp.length);
		} else {
			System.arraycopy(temp, 0, paddedBytes, 0, size);
		}
		return paddedBytes;
	}
}
