/*
 * Actions that apply or reload the QAM and COFDM modulation output settings.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

public interface ModulationOutputInfoHandleIF {

    public void applyQamOutInfo();

    public void applyCofdmOutInfo();

    public void refreshModulationOutputInfo();
}
