/*
 * Static helpers that convert between raw bytes, unsigned ints, hex text, whole files and
 * fixed-point decimal strings. BuffertoInt, ByteToInt and the hex writers treat bytes as unsigned
 * 0–255, while the hex parsers cast each parsed pair back to a signed byte. No state is shared,
 * and each method works only on its arguments. The file helpers report failure by printing the
 * stack trace and returning null or false instead of throwing.
 */
package com.obrinia.tsdump.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Translate {
	public Translate() {
		super();
	}
	/**
	 * A null buffer gives an empty array, and negative bytes get 256 added, so -1 becomes 255 and
	 * -128 becomes 128.
	 */
	public static int[] BuffertoInt(byte[] buffer){
		if(buffer == null){
			return new int[0];
		}
		int[] ints = new int[buffer.length];
		for(int i = 0; i < buffer.length; i++){
			if(buffer[i] < 0){
				ints[i] = (buffer[i] + 256);
			}else{
				ints[i] = buffer[i];
			}
		}
		return ints;
	}
	public static byte[] FiletoBytes(String fileName) {
		try {
			FileInputStream fis = new FileInputStream(fileName);
			BufferedInputStream bis = new BufferedInputStream(fis);
			DataInputStream dis = new DataInputStream(bis);

			// The array length comes from available() on the freshly opened stream.
			int length = dis.available();
			byte[] buf = new byte[length];

			dis.read(buf, 0, length);
			dis.close();

			return buf;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static boolean Bytes2File(byte[] section, String Filename) {
		DataOutputStream buffer;
		try {
			buffer = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(Filename)));
			buffer.write(section);
			buffer.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the low byte first, so 0x1234 with length 2 at position 0 gives dest[0]=0x34 and
	 * dest[1]=0x12. A null array, a negative start, a length outside 1–4 or too little room
	 * returns false without writing.
	 */
	public static boolean intTobytes(int piNumber, int piByteLength,
			byte[] pbArDest, int piStartPos) {
		if (pbArDest == null || piStartPos < 0 || piByteLength < 1
				|| piByteLength > 4 || pbArDest.length < piStartPos
						+ piByteLength) {
			return false;
		}

		for (int i = 0; i < piByteLength; i++) {
			pbArDest[piStartPos + i] = (byte) ((piNumber >> (i * 8)) & 0xff);
		}
		return true;
	}
	
	public static int ByteToInt(byte buffer){
		int i = -1;
		if(buffer < 0){
			i = buffer+256;
		}else{
			i = buffer;
		}
		return i;
	}

	/**
	 * Each byte becomes two lowercase hex digits, with values below 16 padded, so {0x0A,
	 * (byte)0xFF} gives "0aff".
	 */
	public static String byteArrayToHexString(byte[] in) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < in.length; i++) {
			int value = ByteToInt(in[i]);
			if (value < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(value));
		}
		return sb.toString();
	}

	public static byte[] generalHexStringToByteArray(String s) {
		// Reads consecutive digit pairs, and an odd trailing character is ignored. "ff" parses to
		// 255 and is cast to the byte -1.
		int l = s.length() / 2;
		byte[] buffer = new byte[l];
		for (int i = 0, j = 0, k; i < l;) {
			k = j + 2;

			String b = s.substring(j, k);

			buffer[i++] = (byte) Integer.parseInt(b, 16);
			j = k;
		}
		return buffer;
	}

	/**
	 * separated by space for each byte
	 * 
	 * @param s
	 *            String
	 * @return byte[]
	 */
	public static byte[] hexStringToByteArray(String s) {
		// Every byte but the last takes two digits plus one separator, so "0a ff" (length 5) gives
		// 2 bytes, and substring skips the separator whatever it is.
		int l = (s.length() + 1) / 3;
		byte[] buffer = new byte[l];
		for (int i = 0, j = 0, k; i < l;) {
			k = j + 3;

			String b = s.substring(j, k - 1);

			buffer[i++] = (byte) Integer.parseInt(b, 16);
			j = k;
		}
		return buffer;
	}

	/**
	 * bcd string -> byte[]
	 * 
	 * @param s
	 *            (String) Bcd Packet String, left-padded with "0" when shorter
	 *            than digit * 2
	 * @param digit
	 *            (int) number of bytes to produce
	 * @return bcd Packet
	 */
	public static byte[] bcdStringToBytes(String s, int digit) {
		// Left-pads to digit*2 characters, so "123" with digit 2 becomes "0123" and gives {0x01,
		// 0x23}. In a longer string only the first digit*2 characters are used.
		if (s.length() < digit * 2) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digit * 2 - s.length(); i++) {
				sb.append("0");
			}
			s = sb.append(s).toString();
		}
		byte[] temp = new byte[digit];
		for (int i = 0; i < digit; i++) {
			String temps = s.substring(0 + i * 2, 2 + i * 2);
			temp[i] = (byte) Integer.parseInt(temps,16);

		}
		return temp; 
	}

	/**
	 * Converts an int[] to a bcd Packet string, two hex digits per value
	 * 
	 * @param ints
	 *            int[]
	 * @return String - bcd Packet
	 */
	public static String intsToBcdString(int[] ints) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < ints.length; i++){
			// 5 gives "05", and larger values are masked to their low byte, so 300 gives "2c".
			if(ints[i]<16){
				sb.append("0"+Integer.toHexString(ints[i]));
			}else{
				sb.append(Integer.toHexString(ints[i]&0xFF));
			}
		}
		return sb.toString();
	}

	public static String intToDouble(String number, int integral, int fraction) {
		StringBuffer sb = new StringBuffer();
		int length = number.length();
		// Inserts a point fraction digits from the right, so ("12345", 3, 2) gives "123.45" and
		// ("5", 3, 2) gives "0.05".
		if (length > fraction) {
			return sb.append(number.substring(0, length - fraction)).append(".")
					.append(number.substring(length - fraction)).toString();
		} else {
			sb.append(number);
			while (sb.length() < fraction) {
				sb.insert(0, "0");
			}
			return sb.insert(0, "0.").toString();
		}
	}

	public static String doubleToInt(String number, int integral, int fraction) {
		// The input needs at least one digit after the point, since split drops a trailing empty
		// part, so ("3.5", 3, 2) gives "003" plus "50", which is "00350".
		String[] str = number.split("\\.");
		while (str[0].length() < integral) {
			str[0] = "0" + str[0];
		}
		while (str[1].length() < fraction) {
			str[1] = str[1] + "0";
		}
		return str[0] + str[1];
	}

	public static byte[] StringToByte(String[] strs) {
		byte[] temp = new byte[strs.length];
		for (int i = 0; i < strs.length; i++) {
			// Each trimmed string is parsed as a decimal byte, which must lie in -128..127.
			temp[i] = Byte.parseByte(strs[i].trim());
		}
		return temp;
	}

	/**
	 * Six MAC octets as lowercase hex pairs joined by colons, e.g. 00:1a:2b:3c:4d:5e.
	 */
	public static String byteArrayToMac(byte[] in) {
		StringBuffer mac = new StringBuffer();
		for (int i = 0; i < in.length; i++) {
			if (i > 0)
				mac.append(':');
			// Setting bit 0x100 forces three hex digits, and dropping the first one leaves a
			// padded pair, so 0x0a becomes "10a" and then "0a".
			mac.append(Integer.toHexString((in[i] & 0xFF) | 0x100).substring(1));
		}
		return mac.toString();
	}
}
