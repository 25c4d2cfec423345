/*
 * Input pane actions: apply, refresh and demodulator mode switching, all void.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

public interface InputInfoHandleIF {

	/**
	 * 应用输入信息设置
	 * 
	 */
	public void applyAction();
	
	/**
	 * 刷新输入信息的显示
	 * 
	 */
	public void refreshAction();
	
	public void demodulatorModeChange();//解调模式切换
}
