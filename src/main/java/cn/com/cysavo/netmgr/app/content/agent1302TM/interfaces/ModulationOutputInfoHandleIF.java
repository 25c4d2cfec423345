/*
 * Actions for applying QAM or COFDM output settings and for refreshing modulation output.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

public interface ModulationOutputInfoHandleIF {

	//应用QAM输出信息
	public void applyQamOutInfo();
	
	//刷新调制输出信息
	public void refreshModulationOutputInfo();

	//应用COFDM输出信息
	public void applyCofdmOutInfo();
	
}
