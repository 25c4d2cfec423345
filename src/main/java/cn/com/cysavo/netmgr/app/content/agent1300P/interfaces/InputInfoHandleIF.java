/*
 * Apply and refresh of input settings, plus a reaction to a demodulator mode change.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface InputInfoHandleIF {
	
	void applyInputInfos();

	void refreshInputInfos();

	void demodulatorModeChange();
}
