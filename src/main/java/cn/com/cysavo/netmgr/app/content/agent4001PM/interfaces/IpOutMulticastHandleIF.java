/*
 * Declares multicast output operations that take MAC, IP, tab and channel values and each return a
 * String result.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface IpOutMulticastHandleIF {
	String okDvbInfo(String macAddr, String ipAddr, String selectedTab);
	String okIptvInfo(int channelId);
	String applyIptvChnInfo(int tsId, int channelId, String macAddr, String ipAddr, String selectedTab);
}
