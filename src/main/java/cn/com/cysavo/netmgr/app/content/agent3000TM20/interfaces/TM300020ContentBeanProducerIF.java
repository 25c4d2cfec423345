package cn.com.cysavo.netmgr.app.content.agent3000TM20.interfaces;

import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * Device operations used by the TM300020 panes. The sink methods take settings and return a status
 * string, which the handles show to the user.
 */
public interface TM300020ContentBeanProducerIF extends AgentCntBeanProducerIF {

	/**
	 * 
	 * @param unitName
	 * @param deviceIP
	 * @param subMask
	 * @param Gateway
	 * @param trapIp
	 * @return
	 */
	public String sinkSystemInfo(String unitName, String deviceIP,
			String subMask, String Gateway, String trapIp);

	/**
	 * 
	 * @param type
	 */
	public void refreshInputInfo(int type);

	/**
	 * outputMode selects which modulation output info is reloaded.
	 */
	public void refreshModulationOutputInfo(int outputMode);

	public void factorySetting();

	public TM300020InputInfoBean getInputInfoBean();

	public TM300020ModulationOutputInfoBean getModulationOutputInfoBean();

	public TM300020SystemInfoBean getSystemInfoBean();

	/**
	 * 
	 * @param frequency
	 * @param bandWidth
	 * @return
	 */
	public String sinkTuner_TInputInfo(String frequency, int bandWidth);

	/**
	 * 
	 * @param qamNumber
	 * @param frequency
	 * @param symbolRate
	 * @return
	 */
	public String sinkTuner_CInputInfo(int qamNumber, String frequency, String symbolRate);
	
	/**
	 * Unlike the S variant, the S2 variant takes both an LNB frequency and a satellite frequency.
	 */
	public String sinkTuner_S2InputInfo(String lnbFrequency, String satFrequency, String symbolRate,
			int lnbVoltage, int _22KHz);
	
	/**
	 * Returns a status string shown to the user, just like the sink methods.
	 */
	public String refreshTunerInfo();

	/**
	 * Overload with the constellation last. The int-first form is the one InputInfoHandle calls.
	 */
	public String sinkTuner_CInputInfo(String frequency, String symbolRate, int constellation);

	/**
	 * 
	 * @param tunerIF
	 * @param tunerSR
	 * @param tunerVoltage
	 * @return
	 */
	String sinkTuner_SInputInfo(String tunerIF, String tunerSR,
			int tunerVoltage,int _22KHz);

	/**
	 * 
	 * @param packageLength
	 * @param constellation
	 * @param iQInversion
	 * @param symbolRate
	 * @param modulation
	 * @param rFFrequency
	 * @param rFAttenuation
	 * @return
	 */
	String sinkQamOutputInfo(int packageLength, int constellation,
			int iQInversion, String symbolRate, int modulation,
			String rFFrequency, String rFAttenuation);

	/**
	 * Returns the current input status as a status string, which InputInfoHandle reports through
	 * setResult.
	 */
	String getInputStatus();
	
}
