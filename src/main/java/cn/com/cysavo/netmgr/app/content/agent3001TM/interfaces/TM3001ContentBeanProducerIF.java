/*
 * Contract for the device's content producer. The sink methods push tuner, modulation and system
 * settings and return a String result. The refresh methods reload settings from the device. The
 * bean getters expose the mux, system and modulation data those calls fill.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public interface TM3001ContentBeanProducerIF extends AgentCntBeanProducerIF {

    /**
     * Each tuner variant takes only the fields its input type uses: T takes frequency and
     * bandwidth, while S and S2 also take polarity and LNB voltage.
     */
    public String sinkTuner_TInputInfo(String frequency, int bandwidth);

    public String sinkTuner_SInputInfo(String frequency, String symbolRate,
	    int polartiy, int lnbVoltage);

    public String sinkTuner_CInputInfo(int frequency, String symbolRate,
	    String modulation);

    public String sinkTuner_S2InputInfo(String frequency, String symbolRate,
	    String modulation, int polartiy, int lnbVoltage);

    public String sinkQamOutInfo(int power, int symbolRate,
	    String constellation, int interleaverMode, String spectrum,
	    String FecRate, int MaxPowerLevel);

    public String sinkCofdmOutInfo(int frequency, int constellation,
	    int transportMode, int guardInterval, int bandwidth,
	    String coderate, String spectrum, int MaxPowerLevel,
	    int channelDirection);

    public String sinkSystemInfo(String name, String tag, String hardwareVer,
	    String softwareVer, String description);

    public String refreshTunerInfo();

    public String refreshMuxInfo();

    public String refreshModulationInfo();

    public String refreshSystemInfo();

    public String factorySettings();

    public String remoteReboots();

    /**
     * Takes a time plus an enable flag and returns a String. setAutoQueryPeriod below takes only
     * the period and returns nothing.
     */
    public String setAutoQueryPeriods(long time, boolean ischecked);

    public void setAutoQueryPeriod(long period);

    public TM3001MuxInfoBean getMuxInfoBean();

    public TM3001SystemInfoBean getSystemInfoBean();

    public TM3001ModulationOutInfoBean getModulationOutInfoBean();

    public String applyInputSource(int data1, int data2, int data3);

    public String refreshInputSource();

    public String muxPrograms();

    public String validateSDTValue(Object data1, Object data2);

    public String showSDTInfos();

    /**
     * Takes a count, which pairs with showSDTInfos when the edited program list is sent back.
     */
    public String applySDTInfos(int number);

    public void getStateBy();

}
