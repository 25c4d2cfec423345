/*
 * Unicast and multicast output share one set of methods. One method sets an IpOutInfo. The rest
 * take values from the output view (destination IP and port, channel name, or MAC and stream id)
 * and return an int.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

/**
 * 处理RNT_MAC地址优化后，单播与多播共用模型数据，视图数据变得简单
 * 
 * */
public interface IpOutUni_MultiDisposeIF {

	
	/**设置网络输出信息*/
	public void setIpOutInfo(IpOutInfo ipOutInfo);
	
	/**根据StreamCastInfo 更新IptvChannelInfo*/
	public int applyIptvChnInfo(int single_multi_default,int streamCastInfo,String dstIp,String dstPort,String iptvChannelName);
	
	/**
	 * Overload that also receives the IptvChannelInfo to act on; the other form receives no
	 * channel object.
	 */
	public int applyIptvChnInfo(IptvChannelInfo iptvChannelInfo,int single_multi_default,int streamCastInfo,String dstIp,String dstPort,String iptvChannelName);
	
	/**将网络输出界面的点击动作进行统一接口设计（点击确定）*/
	public int okIptvInfo(int single_multi_default);
	
	/**将网络输出界面的点击动作进行统一接口设计（点击确定）*/
	public int okDvbInfo(String dstIp,String multicastMac,String multicastStreamId);
}
