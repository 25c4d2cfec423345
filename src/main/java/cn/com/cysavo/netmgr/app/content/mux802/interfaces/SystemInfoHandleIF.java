/*
 * Declares four no-argument void callbacks: apply, factory-setting renewal, refresh and unit
 * reboot.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

public interface SystemInfoHandleIF {

	public void applySystemInfo();
	
	public void renewFactorySetting();

	public void refreshSystemInfo();

	public void rebootUnit();
}
