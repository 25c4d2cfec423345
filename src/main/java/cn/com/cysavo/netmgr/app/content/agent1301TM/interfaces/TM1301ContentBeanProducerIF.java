/*
 * Extends the general agent content producer contract with the operations a user interface needs
 * for one device type. The sink methods take field values for system, QAM, Cm and filter output
 * settings. The refresh and research methods take no arguments. Three getters return the bean
 * classes for system, modulation output and filter information, and the other methods return a
 * String.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * The TM1301ContentBeanProducerIF represent methods for interfacing upper
 * presentation entities with data provider.
 * 
 */
public interface TM1301ContentBeanProducerIF extends AgentCntBeanProducerIF {

	/**
	 * All network settings are passed as strings, so the implementation decides how each one is
	 * parsed.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask,
			String gateway, String trapIp);

	public String getInputState();

	public String setAutoQueryPeriods(long periods);

	public String refreshModulationOutputInfo();

	public String refreshSystemInfos();

	public TM1301SystemInfoBean getSystemInfoBean();

	public TM1301ModulationOutInfoBean getModulationOutputInfoBean();

	/**
	 * Enumerated choices are passed as int codes, while symbol rate, RF frequency and level are
	 * passed as strings.
	 */
	public String sinkQamOutInfo(int constellation, int iqInversion, String symbolRate,
			int modulation, String rfFreq, String rfLevel);
	
	public String sinkCmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency, String rfAttenuation, int iqInversion);

	public TM1301FilterInfoBean getFilterInfoBean();

	/**
	 * Takes an int code for port activity and an array of pns values.
	 */
	public String sinkFilterOutInfo(int portActivity, int[] pns);

	public String refreshFilterInfo();

	public String factorySettings();

	public String researchFilterInfo();

	public String remoteReboots();

}
