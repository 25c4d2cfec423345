/*
 * Declares handlers that apply COFDM or QAM output settings and refresh the modulation output
 * view.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces;

public interface ModulationOutputInfoHandleIF {
	public void applyCofdmOutInfo();
	public void applyQamOutInfo();
	public void refreshModulationOutputInfo();
}
