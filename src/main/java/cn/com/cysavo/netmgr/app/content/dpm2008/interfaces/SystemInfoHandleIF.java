/*
 * Three no-argument void operations; none returns a status, so implementers report outcomes
 * themselves.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

public interface SystemInfoHandleIF {

	/**
	 * 应用系统信息的修改
	 * 
	 */
	public void applySystemInfo();

	/**
	 * 刷新系统信息
	 * 
	 */
	public void refreshSystemInfo();
	
	/**
	 * 重启设备
	 * 
	 */
	public void rebootUnit();
	
}
