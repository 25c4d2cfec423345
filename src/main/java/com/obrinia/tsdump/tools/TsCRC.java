/*
 * Computes a 32-bit CRC over the first length bytes of an array: generateCRC starts the register
 * at all ones and passes each byte through CRCByte, which handles its eight bits from the most
 * significant. The register is returned without a final inversion.
 */
package com.obrinia.tsdump.tools;

public class TsCRC {
	public static int generateCRC(byte[] data,int length){
		// With length 0 the result is 0xffffffff; a length above data.length throws
		// ArrayIndexOutOfBoundsException.
		int crc=0xffffffff;
		for(int ii=0;ii<length;ii++){
			crc=CRCByte(crc, data[ii]);		
		}
		return crc;
	}
	
	private static int CRCByte(int crc,byte ch) {
		int temp3=0;
		byte bb3=0;        
		for( byte i =0; i<8; i++ )           //一个字节8位
		    {
	        byte temp = (byte) ((crc>>24) & (byte)0xFF); //把crc最高字节存入temp
	        byte temp2 = (byte) (ch ^ temp);                    //将ch与temp异或
	        
	        ch<<=1;                                 //去掉字节的最高一位，因为跟crc最高字节异或后结果已经知道了
	        
	        if( bb3 != 0 )                          //如果上一次循环里crc左移丢弃的最高位为1，则ch最低位置1
	        ch++;
	        
	        temp3 = crc & 0x80000000;                     //取crc最高位，存入bb3以便下次循环使用
	        if( temp3 != 0 )                        //如果crc最高位为1
	        bb3=1;
	        else                                    //如果crc最高位为0
	        bb3=0;
	        crc <<= 1;                              //crc左移一位
	        temp3 = temp2 & (byte)0x80;             //取temp2最高位
	        if( temp3 != 0 )                        //如果temp2最高位为1
	        crc++;
	        if( temp3 != 0 )                        //如果temp2最高位为1则需要异或
	        crc ^= 0x04c11db6;                      //4C11DB 是CRC 多项式
		    }
			return crc;
	}
	
}
