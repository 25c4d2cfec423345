/*
 * Device operations a 4100P content bean's producer offers on top of AgentCntBeanProducerIF. The
 * sink methods push one group of settings to the unit and return a status string, while the
 * refresh and query methods reload a group or fetch state and program lists. SystemInfoHandle
 * reads the reply of sinkSystemInfo as "success" or "nullError".
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public interface P4100ContentBeanProducerIF extends AgentCntBeanProducerIF
{
    public void setAutoQueryPeriod(long period);
    
    public void getStateBy(int inputType);
    
    public long getAutoQuery();
    
    /**
     * There is one sink variant per tuner type; frequencies and rates are passed as strings and
     * option choices as ints.
     */
    public String sinkTuner_SInputInfo(String lnbFrequency, String satFrequency, 
            String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc);
    public String sinkTuner_CInputInfo(int constellation, String frequency, String symbolRate);
    public String sinkTuner_TInputInfo(String inputRF, int bandwidth);
    public String sinkTuner_S24BaiYiInputInfo(String inputRF, String symbolRate, 
            String polarization, int fec, int lnbType, int tone, int inputMode, int prog1, int prog2, int prog3);
    public String sinkTuner_S24SamsungInputInfo(String lnbFrequency, String satFrequency, 
            String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc);
    public void refreshInputInfo(int inputType);
    
    public String sinkCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns);
    public void refreshCiOutInfo();
    public void getCiProgramInfos(int slotSelectIndex);
    
    /**
     * Sends every ASI, decoder, video, subtitle, audio and BISS output setting in a single call.
     */
    public String sinkOutputInfo(int asiSource, int asiPackageLength, int asi2Source, int asi2PackageLength, int decoderSource, int decoderProgram, int videoStandard, 
                  int videoScreen, String dvbSubtitleLang, String ebuSubtitleLang, 
                  int subtitlePriority, int videoFailMode, int closeCaption, int videoOutAlarmEn, 
                  String audioLevel, int audioMode, String audioLang, int audioOutAlarmEn, 
                  int bissMode, 
                  String biss1Key, String bissEId, String bissEKey);
    public void refreshOutputInfo();
    public void getDecoderProgramInfos(int decodeSource);
    
    public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp);
    public String refreshSystemInfo();
}
