/*
 * Declares argument-less apply and refresh callbacks for modulation output settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface ModulationOutInfoHandleIF {
	void applyAction();
	void refreshAction();
}
