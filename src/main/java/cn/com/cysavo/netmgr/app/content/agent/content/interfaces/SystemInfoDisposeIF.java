/*
 * System settings actions: refresh, MAC edit, apply, reboot and factory setting, plus applying
 * system info. The apply and MAC edit methods return a String.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface SystemInfoDisposeIF {

	//操作事件
	
	public void refreshAction();
	
	/**编辑Mac地址Action*/
	public String editMac();
	
	/**应用系统设置*/
	public String applyAction(int systemChangeFlag_restartFlag);
	
	public void rebootAction();
	
	public void factorySetting();
	
	//数据处理
	
	public String applySystemInfo(int systemUpdateFlag_systemMode);
	
}
