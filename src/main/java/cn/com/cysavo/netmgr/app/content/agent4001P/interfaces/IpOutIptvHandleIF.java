/*
 * Declares IPTV output callbacks: channel item and list changes, OK, and cancel.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface IpOutIptvHandleIF {
	public void channelItemStateChanged();
	
	public void channelListValueChanged();
	
	public void okAction();
	public void cancelAction();
	
}
