/*
 * Handler contract with refresh, apply and factory-reset callbacks for system info.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

public interface SystemInfoHandleIF{
	public void refreshSystemInfo();
	public void applySystemInfo();
	public void resumeFactorySetting();
}
