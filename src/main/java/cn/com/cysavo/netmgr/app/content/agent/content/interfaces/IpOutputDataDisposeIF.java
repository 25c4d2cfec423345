/*
 * Holds the byte-level work for network output. It encodes ints, IPs and MACs into byte arrays and
 * decodes them from int arrays. It splits a destination MAC into high and low buffers. From
 * IptvChannelInfo and program lists it builds multicast, stream-cast, table PID, service id and
 * PAT buffers. It also gathers the service ids and PIDs a channel listens to into caller-supplied
 * vectors. Many methods that touch MAC data also take reality_multicastMac.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 该接口是网络输出里面数据的处理集合
 * */
public interface IpOutputDataDisposeIF {
	
	/**
	 * Produces the int[] form that the getXxxFromIntArray readers below take as input.
	 */
	public int[] byteArrayToIntArray(byte[] buffer);
	
	/**
	 * Encodes an int into a one-byte array; the next two methods give the two-byte and four-byte
	 * forms.
	 */
	public byte[] getIntToOneByte(int data);
	
	public byte[] getIntToTwoByte(int data);
	
	public byte[] getIntToFourByte(int data);
	
	/**
	 * String encoders for IP and MAC, decoded again by getIpFromIntArray and getMacFromIntArray.
	 */
	public byte[] getIpToByte(String ip);
	
	public byte[] getMacToByte(String mac);
	
	/**
	 * Readers work on an int array from a given offset; the int and IP forms also take a length.
	 */
	public int getIntFromIntArray(int offset,int len,int[] buffer);
	
	public String getIpFromIntArray(int offset,int len,int[] buffer);
	
	public String getMacFromIntArray(int offset,int[] buffer);
	
	/**
	 * Rebuilds one MAC String from separate high and low int arrays plus reality_multicastMac.
	 */
	public String getMacFromIntArray(int[] high_macByte,int[] lower_macByte,int reality_multicastMac);
	
	/**
	 * Splits a destination MAC String into a high buffer, and getMacLowBuffer gives the low
	 * buffer; fillTargetMacHighAndLow takes both byte arrays.
	 */
	public byte[] getMacHighBuffer(String dstMacAddr);
	
	public byte[] getMacLowBuffer(String dstMacAddr);
	
	/**
	 * Takes a channel, the two MAC byte buffers and reality_multicastMac, and returns nothing.
	 */
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChannelInfo,byte[] highBuffer,byte[] lowBuffer,int reality_multicastMac);
	
	/**
	 * Takes the same arguments as the three-argument getMacFromIntArray but returns a Vector of
	 * MAC Strings instead of one String.
	 */
	public Vector<String> getAllTargetMacs(int[] high_macByte,int[] lower_macByte,int reality_multicastMac);
	
	/**获取IPTV输入的TsId*/
	public int getIptvInTsIdBy(SIModel si);
	
	/**提取纯Dvb的组播信息*/
	public byte[] getIpOutDvbInfo4Dual(IpOutDvbInfo ipOutDvbInfo);
	
	/**从IPTV通道信息中提取组播信息*/
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChnInfo,int reality_multicastMac);
	
	/**从IPTV通道信息中提取流播发信息*/
	public byte[] getIptvStreamCastInfo4Dual(IptvChannelInfo iptvChnInfo,final int reality_multicastMac);
	
	/**
	 * Takes the most inputs in this interface and returns the output program list. Note that the
	 * PN filter buffer is an int[] while the PID filter buffer is a byte[].
	 */
	public Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo,Vector<AgentPNInfoMapping> inPnInfors,IptvChannelInfo iptvInfo,int[] filterPnBuffer,byte[] filterPidBuffer,int reality_multicastMac);
	
	/**对输入和过滤的组播节目信息进行整理，并筛选出未处理的PID*/
	public void disposePids(int[] filterPnBuffer,IptvChannelInfo iptvInfo,Vector<AgentPIDInfoMapping> agentPMTPidInfor,IpOutInfo ipOutInfo);
	
	/**获取过滤后的需要输出的表格数据*/
	public byte[] getTablePidByte(IptvChannelInfo iptvInfo);
	
	/**获取业务ID(服务ID)信息*/
	public byte[] getProgramIdBuffer(Vector<Integer> outProgramInfo);
	
	/**
	 * 根据本地节目号缓冲处理业务ID
	 * 
	 * */
	public void disposeServiceIds(Vector<AgentPNInfoMapping> pnInfors,int[] localPnBuffer);
	
	/**获取PAT表*/
	public byte[] getPatPackage(int tsId4Iptv,Vector<ProgramListBean> outProgramInfo,int version_number);
	
	/**
	 * Each of the four add methods takes the target Vector<Integer> first and returns void, so
	 * their output is in the caller's vector.
	 */
	public void addChnServiceIds(Vector<Integer> chnlistenServiceIds,ProgramListBean programInfo,int[] localIds);
	
	public void addChnPids(Vector<Integer> chnlistenPids,ProgramListBean programInfo);
	
	public void addTablePidToChnPids(Vector<Integer> chnlistenPids,IptvChannelInfo iptvInfo);
	
	public void addFilterPidToChnPids(Vector<Integer> chnlistenPids,IptvChannelInfo iptvInfo);
	
	/**Filter列表中删除存在该业务节目中的其他PID*/
	public Vector<AgentPIDInfoMapping> cleanUpFilterPidInfos4OutProgramInfos(Vector<AgentPIDInfoMapping> agentPMTPidInfor,Vector<ProgramListBean> programInfo,int reality_multicastMac);
	
	/**
	 * Same parameter types as cleanUpFilterPidInfos4OutProgramInfos, but the two vectors are in
	 * swapped order; check argument order when calling either method.
	 */
	public Vector<AgentPIDInfoMapping> cleanUpFilterPidInfos(Vector<ProgramListBean> programInfo,Vector<AgentPIDInfoMapping> agentPMTPidInfor,int reality_multicastMac);

}
