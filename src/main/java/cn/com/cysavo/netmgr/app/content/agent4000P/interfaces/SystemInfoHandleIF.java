/*
 * System panel actions: reboot the unit, apply system settings, or refresh them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

public interface SystemInfoHandleIF {

	void rebootUnit();

	void applySystemInfos();

	void refreshSystemInfos();

}
