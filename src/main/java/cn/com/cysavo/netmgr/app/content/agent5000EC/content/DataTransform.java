/*
 * Converts between raw device buffers and readable values such as integers, trimmed strings,
 * dotted IP addresses and colon-separated MACs, and converts back into fixed-length byte arrays
 * for writing. The decode methods read a field at a given index from an int array holding one byte
 * per element, as produced by byteArrayToIntArray. Integer fields are little-endian in both
 * directions, and MAC fields use a reordered byte layout that getMacFromIntArray and
 * macToByteArray mirror.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import com.obrinia.tsdump.tools.Translate;

import java.util.Arrays;

public class DataTransform {
	private static DataTransform instance = null;
	private DataTransform(){}
	
	/**
	 * Creates the instance lazily on the first call; the class holds no other fields.
	 */
	public static DataTransform getInstance(){
		if(instance == null)
			instance = new DataTransform();
		return instance;
	}
	
	public int[] byteArrayToIntArray(byte[] buffer){
		return Translate.BuffertoInt(buffer);
	}
	
	
	/**
	 * Returns -1 when the array is null or empty. Otherwise it treats the element at index as the
	 * lowest byte. For example, with offset 2 and elements [0x34, 0x12], the method reverses them
	 * to [0x12, 0x34] and returns 0x1234.
	 */
	public int getIntFromIntArray(int index,int offset,int values[]){
		if(values==null || values.length==0)
			return -1;
		int[] _values = new int[offset];
		for(int i=0;i<offset;i++)
			_values[offset-1-i] = values[index+i];
		int result = 0;
		for(int i=0;i<offset;i++){
			result = result | (_values[i]<<8*(offset-1-i));
		}
		return result;
	}
	
	public String getStringFromByteArray(int index, int offset, byte[] values){
		try {
			if(values == null || values.length==0)
				return null;
			byte[] bvalue = new byte[offset];
			System.arraycopy(values,index,bvalue,0,bvalue.length);
			// Decoding uses the platform default charset, and trim then strips the space or NUL
			// padding. An out-of-range index lands in the catch and yields null.
			String str = new String(bvalue);
			str = str.trim();
	    	return str;
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	
	public String getIpFromIntArray(int index, int offset, int[] values){
		if(values == null || values.length==0)
			return null;
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<offset;i++){
			buffer.append(values[index+i]);
			if(i != offset-1)
				buffer.append(".");
		}
		return buffer.toString();
	}
	
	/**
	 * Reads six elements: elements 3 to 0 are printed first, then elements 5 and 4, each as two
	 * hex digits. For example, [0x44,0x33,0x22,0x11,0x66,0x55] gives "11:22:33:44:55:66".
	 */
	public String getMacFromIntArray(int index, int[] values){
		if(values == null || values.length==0)
			return null;
		StringBuffer buffer = new StringBuffer();
		for(int i=3;i>=0;i--){
			if(values[index+i]<16)
				buffer.append("0").append(Integer.toHexString(values[index+i])).
					append(":");
			else
				buffer.append(Integer.toHexString(values[index+i])).
					append(":");
		}
		for(int i=5;i>=4;i--){
			if(values[index+i]<16)
				buffer.append("0").append(Integer.toHexString(values[index+i]));
			else
				buffer.append(Integer.toHexString(values[index+i]));
			if(i!=4)
				buffer.append(":");
		}
		return buffer.toString();
	}
	
	/**
	 * Writes the lowest byte first, so 0x1234 with offset 2 becomes [0x34, 0x12]. For -1 the
	 * method returns all zeros.
	 */
	public byte[] intToByteArray4Reverse(int value,int offset){
		byte[] bytes = new byte[offset];
		if(value == -1)
			return bytes;
		for(int i=0;i<offset;i++){
			bytes[i] = (byte)( (value >> (8*i)) & 0xFF );
		}
		return bytes;
	}
	
	public byte[] stringToByteArray(String name,int offset){
		byte[] bytes = new byte[offset];
		// A null name gives zero bytes, while a shorter name is padded with spaces.
		if(name == null)
			return bytes;
		Arrays.fill(bytes, (byte)0x20);
		byte[] values = name.getBytes();
		// longer strings are truncated to offset bytes
		if(values.length <= offset)
			System.arraycopy(values, 0, bytes, 0, values.length);
		else 
			System.arraycopy(values, 0, bytes, 0, offset);
		return bytes;
	}
	
	public byte[] ipToByteArray(String ip){
		byte[] bytes = new byte[4];
		if(ip == null)
			return bytes;
		// The input needs at least four dot-separated numeric parts; otherwise parsing throws.
		// Each part is masked to its low byte.
		String[] strs = ip.split("\\.");
		for(int i=0;i<4;i++){
			int j = Integer.parseInt(strs[i]);
			bytes[i] = (byte)(j & 0xFF);
		}
		return bytes;
	}
	
	/**
	 * Produces an 8-byte field in the layout that getMacFromIntArray reads: the first four octets
	 * are reversed, followed by octets 6 and 5, then two zero bytes. The input needs six hex
	 * parts.
	 */
	public byte[] macToByteArray(String mac){
		byte[] bytes = new byte[8];
		if(mac == null)
			return bytes;
		String[] strs = mac.split(":");
		int _8values[] = new int[6];
		for(int i=0;i<6;i++){
			_8values[i] = Integer.valueOf(strs[i], 16);
		}
		for(int i=0;i<4;i++)
			bytes[i] = (byte)( _8values[3-i] & 0xFF);
		bytes[4] = (byte)(_8values[5] & 0xFF);
		bytes[5] = (byte)(_8values[4] & 0xFF);
		for(int i=6;i<8;i++)
			bytes[i] = 0x00;
		return bytes;
	}
}
