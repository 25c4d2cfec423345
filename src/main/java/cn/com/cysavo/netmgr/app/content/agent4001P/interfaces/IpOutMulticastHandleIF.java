/*
 * Declares commits of multicast settings for DVB and IPTV output, each returning a String;
 * per-channel IPTV entries also take an index and an enable flag.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface IpOutMulticastHandleIF {

	public String okDvbInfo(String  multicastIp,String multicastUdpPort,String targetMac) ;
	public String okIptvInfo( int cMaxChannel) ;
	public String applyIptvChnInfo(int index,int enable,String multicastIp,String multicastUdpPort,String targetMac) ;
	
}
