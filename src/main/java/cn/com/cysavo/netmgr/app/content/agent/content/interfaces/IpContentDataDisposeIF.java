/*
 * Encodes ints, IP and MAC strings into byte arrays and decodes them back out of int arrays built
 * by byteArrayToIntArray. It also has helpers that build the IPTV output program list and handle
 * service ids from a local program number buffer.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 业务处理数据与数据的处理
 * */
public interface IpContentDataDisposeIF {
	
	/**
	 * Packs an int into a byte array; this is the four-byte form, and getIntTo2Byte below is the
	 * two-byte form.
	 */
	public byte[] getIntTo4Byte(int value);
	
	public byte[] getIntTo2Byte(int value);
	
	/**
	 * The IP and MAC encoders take Strings; getIpFromIntArray and getMacFromIntArray are the
	 * matching decoders.
	 */
	public byte[] getIpToBytes(String ip);
	
	public byte[] getMacToBytes(String mac);
	
	/**将字节序转换为整数数组*/
	public int[] byteArrayToIntArray(byte[] buffer);
	
	/**
	 * Reads from an int array such as byteArrayToIntArray returns, starting at begin and bounded
	 * by len.
	 */
	public int getIntFromIntArray(int begin,int len,int[] buffer);
	
	/**
	 * The IP reader takes a len, but the single-array MAC reader below takes only a start
	 * position.
	 */
	public String getIpFromIntArray(int begin,int len,int[] buffer);
	
	/**将mac地址从一个整数数组中提取出来*/
	public String getMacFromIntArray(int begin,int[] buffer);
	
	/**获取IPTV输出节目信息*/
	public Vector<ProgramListBean> getIptvOutProgramInfos(Vector<AgentPNInfoMapping> pnInfors,Vector<ProgramListBean> programInfos);

	/**由高位与低位mac数组组合出mac地址*/
	public String getMacFromIntArray(int[] high_macByte,int[] lower_macByte,int reality_multicastMac);
	
	/**
	 * 根据本地节目号缓冲处理业务ID
	 * 
	 * */
	public void disposeServiceIds(Vector<AgentPNInfoMapping> pnInfors,int[] localPnBuffer);
}
