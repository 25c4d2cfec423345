/*
 * Declares three void, no-argument actions for applying, refreshing and factory-resetting system
 * information.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.interfaces;

public interface SystemInfoHandleIF {
	public void applySystemInfo();

	public void refreshSystemInfo();

	public void resumeFactorySetting();
	
}
