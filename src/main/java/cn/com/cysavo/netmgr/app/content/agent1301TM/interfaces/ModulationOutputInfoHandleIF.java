package cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces;

/**
 * The ModulationOutputInfoHandleIF for modulator output manipulation on user
 * interface.
 * 
 */
public interface ModulationOutputInfoHandleIF {

	/**
	 * QAM and COFDM outputs are applied by separate methods.
	 */
	public void applyQamOutInfo();

	public void refreshModulationOutputInfo();

	public void applyCofdmOutInfo();

}
