/*
 * Converts between raw device buffers and display values, in both directions. The readers take an
 * int array from byteArrayToIntArray and decode little-endian integers, dotted IPs and
 * colon-separated MACs at a given offset, or decode text directly from the bytes. The writers
 * build fixed-width byte arrays in the same layouts, so intToByteArray4Reverse undoes
 * getIntFromIntArray and macToByteArray undoes getMacFromIntArray. The readers return -1 or null
 * when the array is null or empty.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import com.obrinia.tsdump.tools.Translate;

public class DataTransform {
	
	private DataTransform() {
		
	}

	private static DataTransform instance = null;

	public static DataTransform getInstance() {
		if (instance == null)
			instance = new DataTransform();
		return instance;
	}
	
	/**
	 * @param buf 原始数据
	 * @return 将byte[]转换为int[]，以方便取值
	 */
	public int[] byteArrayToIntArray(byte[] buf) {
		return Translate.BuffertoInt(buf);
	}
	
	/**
	 * @param index  起始位置
	 * @param length 要取的字节长度
	 * @param intArray 要操作的整形数组
	 * @return 将指定的那几个整数都转换为一个int型数值
	 */
	public int getIntFromIntArray(int index, int length, int[] intArray) {
		if (intArray == null || intArray.length == 0) {
			return -1;
		}

		// Bytes are stored least significant first: the first loop reverses them and the second
		// packs them from high to low. For {0x34, 0x12} at index 0 with length 2, arrayTemp is
		// {0x12, 0x34} and the result is 0x1234. Each element is treated as one byte, so a value
		// over 255 would overlap its neighbour.
		int[] arrayTemp = new int[length];

		int result = 0;

		for (int i = 0; i < length; i++) {
			arrayTemp[length - 1 - i] = intArray[index + i];
		}

		for (int i = 0; i < length; i++) {
			result = result | (arrayTemp[i] << (8 * (length - 1 - i)));
		}

		return result;
	}
	
	/**
	 * @param index 起始位置
	 * @param length 字符串长度
	 * @param byteArray 要处理的数组
	 * @return 取指定字符串, 以便显示
	 */
	public String getStringFromByteArray(int index, int length, byte[] byteArray) {
		try {
			if (byteArray == null || byteArray.length == 0) {
				return null;
			}

			byte[] bb = new byte[length];

			// An index or length past the end of byteArray throws here; the exception is caught
			// below and the caller gets null.
			System.arraycopy(byteArray, index, bb, 0, bb.length);

			// Uses the platform default charset; trim then strips the zero and space padding of
			// fixed-width fields.
			String result = new String(bb);
			result = result.trim();

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * @param index 从传入的数据中开始解析出IP的起始位置
	 * @param length 需要解析的字节长度
	 * @param intArray 要处理的数组
	 * @return 将数据解析为对应的IP地址格式
	 */
	public String getIpFromIntArray(int index, int length, int[] intArray) {
		if (intArray == null || intArray.length == 0) {
			return null;
		}

		StringBuffer ipValue = new StringBuffer();

		// Bytes are printed as decimals in stored order, so {192, 168, 1, 10} gives 192.168.1.10.
		for (int i = 0; i < length; i++) {
			ipValue.append(intArray[index + i]);
			if (i != (length - 1)) {
				ipValue.append(".");
			}
		}

		return ipValue.toString();
	}
	
	/**
	 * @param index 要解析出的MAC的位置
	 * @param intArray 要处理的数组
	 * @return 将数据按照指定的顺序转换为对应的MAC地址格式
	 */
	public String getMacFromIntArray(int index, int[] intArray){
		if (null == intArray || intArray.length == 0){
			return null;
		}
		
		StringBuffer macInfo = new StringBuffer();
		
		// Stored bytes b0..b5 print as b3:b2:b1:b0:b5:b4 in two-digit lowercase hex, the layout
		// that macToByteArray writes.
		for (int i = 3; i >= 0; i--) {
			if (intArray[index + i] < 16) {
				macInfo.append("0").append(
						Integer.toHexString(intArray[index + i])).append(":");
			} else {
				macInfo.append(Integer.toHexString(intArray[index + i]))
						.append(":");
			}
		}

		for (int i = 5; i >= 4; i--) {
			if (intArray[index + i] < 16) {
				macInfo.append("0").append(
						Integer.toHexString(intArray[index + i]));
			} else {
				macInfo.append(Integer.toHexString(intArray[index + i]));
			}

			if (i != 4) {
				macInfo.append(":");
			}
		}
		
		return macInfo.toString();
	}
	
	
	/**
	  * @param value
	  *            将该整形数值转换为指定字节长度的字节型数据。
	  * @param bytesNum
	  *            要转换到字节的长度。
	  * @return byte[] 返回所要的数据。
	  * 
	  */
	 public byte[] intToByteArray4Reverse(int value, int bytesNum) {	 	
		 byte buf[] = new byte[bytesNum];	 
		 // A value of -1 yields all zero bytes. Other values are written least significant byte
		 // first, so 0x1234 with two bytes gives {0x34, 0x12}; any bytes beyond bytesNum are
		 // dropped.
		 if(value == -1)
			 return buf;	 
		 for (int i = 0; i < bytesNum; i++) {
			  long tp = (long) (value >> (8 * i));	  
			  buf[i] = (byte) (tp & 0xff);
		 }	  
		 return buf;
	 }



	 /**
	  * @param str
	  *            将该字符串转换为指定字节长度的字节型Array。
	  * @param bytesNum
	  *            要转换到字节的长度。
	  * @return byte[] 返回所要的数据。
	  * 
	  */
	 public byte[] stringToByteArray(String str, int bytesNum) {
		 byte buf[] = new byte[bytesNum];
		 if (str == null) {
			 return buf;
		 }
		 byte[] tempArr = str.getBytes();
		 
		 // Text is cut to bytesNum bytes, or zero-padded when it is shorter.
		 if(tempArr.length <= bytesNum){
		    System.arraycopy(tempArr, 0, buf, 0, tempArr.length);
		 }else{
			System.arraycopy(tempArr, 0, buf, 0, bytesNum);
		 }
		 
		 return buf;
	 }
	 
	 

	 /**
	  * @param str
	  *            将该IP地址转换为指定字节的字节型Array。
      * @return byte[] 返回所要的数据。
	  * 
	  */
	 public byte[] ipToByteArray(String str) {
		 byte buf[] = new byte[4];
		 if (null == str) {
			 return buf;
		 	}
		 
		 // Needs at least four dot-separated decimal parts. Fewer parts throw
		 // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
		 String[] strArray = str.split("\\.");
		 for (int i = 0; i < 4; i++) {
			 buf[i] = (byte) (Integer.parseInt(strArray[i]) & 0xFF);
		 }
		 
		 return buf;
	 }


	 
	 /**
	  * @param str
	  *            将该MAC地址转换为指定字节的字节型Array。
      * @return byte[] 返回所要的数据。
	  * 
	  */
	 public byte[] macToByteArray(String str) {
		 byte buf[] = new byte[8];
		 if (null == str) {
			 return buf;
		 } 		 
		
		 // For "aa:bb:cc:dd:ee:ff" the result is {dd, cc, bb, aa, ff, ee, 0, 0}; the input needs
		 // six hex parts or parsing throws.
		 String[] strArray=str.split(":");
		 int[] aiRet=new int[6];
		 for(int i=0;i<6;i++){
			 aiRet[i]=Integer.valueOf(strArray[i],16).intValue();//解开输入数据
		 }
		 
		 for(int i=0;i<4;i++){
			 buf[i]=(byte)(aiRet[3-i]&0xff);//前四个字节倒序存放
		 }
		
		 buf[4]=(byte)(aiRet[5]&0xff);//后两个字节倒序存放
		 buf[5]=(byte)(aiRet[4]&0xff);
		
		for(int i=6;i<8;i++){
			 buf[i]=(byte)0;//按8字节存放，最后2个字节填0
		 }
		
		return buf;
	 }
	
}
