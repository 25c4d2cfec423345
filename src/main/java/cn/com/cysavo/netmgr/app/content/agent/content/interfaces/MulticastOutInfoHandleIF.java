/*
 * Callbacks for multicast output: confirm, channel list selection change and channel switch.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface MulticastOutInfoHandleIF {
	
	public void okAction();

	/**通道列表选中项变化*/
	public void channelListValueChanged();
	
	/**切换通道事件*/
	public void channelItemStateChanged();
}
