/*
 * Converts between the device's raw buffers and Java values. Readers take a start offset and
 * length into an int array from byteArrayToIntArray and build little-endian integers, dotted IP
 * strings and colon-separated MAC strings. Writers turn ints, strings, IPs and MACs back into
 * fixed-size byte arrays in the matching byte order. One lazily created instance is shared and
 * holds no other state.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import com.obrinia.tsdump.tools.Translate;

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
	
	public int[] byteArrayToIntArray(byte[] param) {
		return Translate.BuffertoInt(param);
	}
	
	/**
	 * The first element is the least significant byte: for start 0, length 2 and {0x34, 0x12},
	 * temp becomes {0x12, 0x34} and the result is 0x1234; a null or empty array gives -1.
	 */
	public int getIntFromIntArray(int start, int length, int[]param) {
		if (param == null || param.length == 0) {
			return -1;
		}
		
		int[] temp = new int[length];
		int ret = 0x00000000;
		
		for (int i = 0; i < length; i++) {
			temp[length-1-i] = param[start+i];
		}

		for (int i = 0; i < length; i++) {
			ret |= temp[i] << (8*(length-1-i));
		}
		
		return ret;
	}
	
	/**
	 * Copies length bytes from start and decodes them with the platform default charset; a range
	 * past the array end is caught and printed, and null is returned.
	 */
	public String getStringFromByteArray(int start, int length, byte[] param) {
		String ret = null;
		try {
			if (param == null || param.length == 0) {
				return null;
			}
			byte[] temp = new byte[length];
			
			System.arraycopy(param, start, temp, 0, temp.length);
			
			ret = new String(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public String getIpFromIntArray(int start, int length, int[] param) {
		if (param == null || param.length == 0) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < length; i++) {
			sb.append(param[start+i]);
			if (i != length - 1) {
				sb.append(".");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Reads six elements in the order start+3 down to start+0, then start+5 and start+4, so
	 * {a,b,c,d,e,f} becomes d:c:b:a:f:e; values below 0x10 get a leading zero so each part has two
	 * hex digits.
	 */
	public String getMacFromIntArray(int start, int[] param) {
		if (param == null || param.length == 0) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		for(int i = 3; i >= 0; i--) {
			if (param[start + i] < 0x10) {
				sb.append("0").append(Integer.toHexString(param[start + i])).append(":");
			} else {
				sb.append(Integer.toHexString(param[start + i])).append(":");
			}
			
		}
		for(int j = 5; j >= 4; j--) {
			if (param[start + j] < 0x10) {
				sb.append("0").append(Integer.toHexString(param[start + j]));
			} else {
				sb.append(Integer.toHexString(param[start + j]));
			}
			if (j != 4) {
				sb.append(":");
			}
		}

		return sb.toString();
	}
	
	

	/**
	 * Writes the least significant byte first, the reverse of getIntFromIntArray: 0x1234 with
	 * dstLen 4 gives {0x34, 0x12, 0, 0}; -1 gives all zero bytes.
	 */
	public byte[] intToByteArray4Reverse(int param, int dstLen) {
		byte[] ret = new byte[dstLen];
		
		if (param == -1) {
			return ret;
		}
		for (int i = 0; i < dstLen; i++) {
			ret[i] = (byte) ((param >> (8*i)) & 0xFF);
		}
		
		return ret;
	}
	
	/**
	 * Encodes with the default charset, truncating to dstLen or leaving the rest zero; null gives
	 * all zeros.
	 */
	public byte[] stringToByteArray (String param, int dstLen) {
		byte[] ret = new byte[dstLen];
		
		if (param == null) {
			return ret;
		}
		
		byte[] temp = param.getBytes();
		if (temp.length <= dstLen) {
			System.arraycopy(temp, 0, ret, 0, temp.length);
		} else {
			System.arraycopy(temp, 0, ret, 0, dstLen);
		}
		
		return ret;
	}
	
	public byte[] ipToByteArray(String param) {
		byte[] ret = new byte[4];
		
		if (param == null) {
			return ret;
		}
		
		String[] temp = param.split("\\.");
		for (int i = 0; i < 4; i++) {
			ret[i] = (byte)(Integer.parseInt(temp[i]) & 0xFF);
		}
		
		
		return ret;
	}
	
	/**
	 * Reverses the layout read by getMacFromIntArray: "aa:bb:cc:dd:ee:ff" gives {dd, cc, bb, aa,
	 * ff, ee, 0, 0}; the result is always 8 bytes, and null gives all zeros.
	 */
	public byte[] macToByteArray(String param) {
		byte[] ret = new byte[8];
		
		if (param == null) {
			return ret;
		}
		
		int[] temp = new int[6];
		String[] strTemp = param.split(":");
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.valueOf(strTemp[i], 16);
		}
		
		for (int i = 0; i < 4; i++) {
			ret[i] = (byte)(temp[3-i] & 0xFF);
		}
		
		ret[4] = (byte)(temp[5] & 0xFF);
		ret[5] = (byte)(temp[4] & 0xFF);
		
		for (int i = 6; i < ret.length; i++) {
			ret[i] = 0x00;
		}
		
		return ret;
	}
}
