/*
 * Converts between byte buffers and ints through one shared, lazily created instance, reading and
 * writing multi-byte values least significant byte first.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.E3ContentDataDisposeIF;

import com.obrinia.tsdump.tools.Translate;

public class E3ContentDataDispose implements E3ContentDataDisposeIF {
	private static E3ContentDataDisposeIF instance = null;

	private E3ContentDataDispose() {
	}

	public static E3ContentDataDisposeIF getInstance() {
		if (instance == null) {
			instance = new E3ContentDataDispose();
		}

		return instance;
	}

	@Override
	public int[] byteArrayToIntArray(byte[] buffer) {
		return Translate.BuffertoInt(buffer);
	}

	@Override
	public int getIntFromIntArray(int pos, int n, int[] values) {
		if (values == null || values.length == 0) {
			return -1;
		}

		// Reverses the n entries and then packs them high byte first, so values[pos] ends up
		// lowest: {0x12, 0x34} with n 2 gives 0x3412. Each entry is taken as one byte, 0 to 255.
		int[] a = new int[n];
		int b = 0;

		for (int i = 0; i < n; i++) {
			a[n - 1 - i] = values[pos + i];
		}

		for (int i = 0; i < n; i++) {
			b |= a[i] << (8 * (n - 1 - i));
		}
		
		return b;
	}

	@Override
	public byte[] intToByteArray4Reverse(int value, int n) {
		byte[] buffer = new byte[n];

		// For -1 it returns n zero bytes. Otherwise byte i holds bits 8i to 8i+7, so 0x1234 with n
		// 2 gives {0x34, 0x12}.
		if (value == -1) {
			return buffer;
		}

		for (int i = 0; i < n; i++) {
			buffer[i] = (byte) ((value >> (8 * i)) & 0xFF);
		}
		
		return buffer;
	}

}
