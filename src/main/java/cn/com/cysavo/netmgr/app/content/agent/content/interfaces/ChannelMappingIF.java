/*
 * Maps an int index to a device channel String.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface ChannelMappingIF {
	
	public String getDeviceChannel(int i);
}
