/*
 * Declares argument-less callbacks for input settings: apply, refresh and a demodulator mode
 * change.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface InputInfoHandleIF {
	void applyInputInfo();
	void refreshInputInfo();
	void demodulatorModeChange();
}
