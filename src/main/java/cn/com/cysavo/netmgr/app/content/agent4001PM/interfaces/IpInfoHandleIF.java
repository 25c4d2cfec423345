/*
 * Declares IPTV multicast helpers. They build the IPTV channel list from program beans and pack
 * one channel's multicast entry into a byte array for a given TS id. They read MAC entries either
 * from the local table or from a received byte buffer at an offset, and split target MACs into
 * high and low byte arrays. getIptvInTsIdBy derives that TS id from an SIModel.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface IpInfoHandleIF {

	/* 读本地组播表，更新源mac信息 函数定义*/
	void initMulticastInfos();

	/* 读从网络读到的数据，解析，提取源mac信息 函数定义*/
	void parseOneChnMulticastInfos(byte[] mac_addrs, int offset, Vector<String> macInfos);

	/* 获取所有IPTV 通道信息 函数定义*/
	Vector<IptvChannelInfo> getIptvChannelInfos(Vector<ProgramListBean> outIpInProgramInfos);

	/* 功能用的信息处理，变成字节数组的函数定义*/
	byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo, int iptvInTsId);

	/* 配置机中，设置组播表中的显示用*/
	Vector<String> getAllTargetMacs(int[] highs, int[] lows, int mcMode);

	/* 填充目标mac的高位和低位 函数定义*/
	void fillTargetMacHighAndLow(IptvChannelInfo oneChn, byte[] targetMacHigh,
			byte[] targetMacLow, int chNum);

	int getIptvInTsIdBy(SIModel siIn);

}
