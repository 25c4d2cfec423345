/*
 * Helpers for IPTV multicast data. They find an IPTV input TS id from an SIModel, parse one
 * channel's multicast bytes into string rows, build channel infos from program lists, and produce
 * multicast info bytes, target MAC lists and high and low MAC buffers.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface IpMoreHandleIF {

	int getIptvInTsIdBy(SIModel si);

	void initMulticastInfos();

	void parseOneChnMulticastInfos(byte[] multicastInfos, int inTsId, Vector<String> dataChnInfos);

	Vector<IptvChannelInfo> getIptvChannelInfos(Vector<ProgramListBean> programListInfos);

	byte[] getIptvMulticastInfo(IptvChannelInfo channelInfo, int cnt);

	Vector<String> getAllTargetMacs(int[] list, int[] epg, int index);

	void fillTargetMacHighAndLow(IptvChannelInfo channelInfo, byte[] highBuf, byte[] lowBuf, int ciShow);

}
