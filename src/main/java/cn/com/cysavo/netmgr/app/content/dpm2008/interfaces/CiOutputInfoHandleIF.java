/*
 * Actions the CI output pane triggers: channel list change, CI slot menu, apply and refresh.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

public interface CiOutputInfoHandleIF {

	/**
	 * 通道列表值发生变化
	 * 
	 */
	public void channelListValueChanged();
	
	/**
	 * ci槽菜单显示
	 * 
	 */
	public void ciSlotMenuShow();
	
	/**
	 * 应用CI输出信息的设置
	 * 
	 */
	public void applyAction();
	
	/**
	 * 刷新CI输出信息的显示
	 * 
	 */
	public void refreshAction();
	
}
