/*
 * Declares helpers for IPTV multicast output. They read a TS id from an SIModel and parse one
 * channel's multicast data from a byte buffer at an offset into a string vector. They also build
 * IptvChannelInfo objects from a vector of program list beans. The remaining helpers encode an
 * IptvChannelInfo into multicast bytes or fill high and low target MAC arrays at an index.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface IpMoreHandleIF {

	public int getIptvInTsIdBy(SIModel siModel);
	

	public void initMulticastInfos();
	public void parseOneChnMulticastInfos( byte[] pidInfoBuffer, int offset,  Vector<String> iptvInChannelInfoVector);
	public Vector<IptvChannelInfo> getIptvChannelInfos( Vector<ProgramListBean>programListBeanV);
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo, int iptvInTsId);
	public Vector<String> getAllTargetMacs(int[] ip4_, int[] mac, int channel);
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChannelInfo, byte[] targetMacHigh, byte[] targetMacLow, int index);

}
