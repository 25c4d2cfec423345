/*
 * Conversions between ints, byte arrays and int arrays, with byte order reversed when an int is
 * packed or unpacked.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface E3ContentDataDisposeIF {

	/**将一个整数按指定长度反序拆分为字节数组*/
	public byte[] intToByteArray4Reverse(int value,int length);
	
	/**将字节数组转换为整数数组*/
	public int[] byteArrayToIntArray(byte[] value);
	
	/**将字节序取出再反序加入到整数中去*/
	public int getIntFromIntArray(int offset,int other,int[] tag);
}
