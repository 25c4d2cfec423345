/*
 * Actions to apply system settings, reboot the device and refresh the system information.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

public interface SystemInfoHandleIF {
	
	//应用系统信息设置
	public void applyAction();
	
	//重启设备
	public void rebootAction();
	
	//刷新
	public void refreshAction();
}
