/*
 * Reads and writes the settings of a 3000TM-20 agent through dotted object identifiers and mirrors
 * them into three content beans held by the agent's content model. initBeans registers the input,
 * modulation-output and system beans in that order, and the getXxxBean accessors fetch them back
 * by position 0, 1 and 2, so that order must not change. getData and getDataWithProgress fill the
 * beans from the device. The public send methods validate the user's strings, write each value to
 * the device and then copy the same values into the bean. actionFlag is 1 while an action runs,
 * and the periodic getStatus skips its poll unless the flag is 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.content.ValidateTM300020Values;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.util.Vector;

/**
 * The fields agent, logger, actionFlag, validatePara, defaultQueryPeriod and getDataTask come from
 * TMContentBeanProducer; this class adds only the device-specific reads and writes.
 */
public class TM300020ContentBeanProducer extends TMContentBeanProducer {
    
    /**
     * Must run before any other method. The bean accessors cast content-model positions 0 to 2,
     * and every send method casts validatePara to ValidateTM300020Values, which is assigned only
     * at the end of this method.
     */
    public void initBeans(AgentDelegate agent){
        AgentContentModel agentContentModel = agent.getContentModel();
        TM300020InputInfoBean inputInfoBean = new TM300020InputInfoBean(this);
        TM300020ModulationOutputInfoBean modulationOutputInfoBean = new TM300020ModulationOutputInfoBean(this);
        TM300020SystemInfoBean systemInfoBean = new TM300020SystemInfoBean(this);
        systemInfoBean.setAgentId(agent.getId());
        // The order of these three addBean calls fixes the positions that getInputInfoBean (0),
        // getModulationOutputInfoBean (1) and getSystemInfoBean (2) read.
        agentContentModel.addBean(inputInfoBean);
        agentContentModel.addBean(modulationOutputInfoBean);
        agentContentModel.addBean(systemInfoBean);
        // The device type is read once here so the content model can initialise for it;
        // getInputInfo and refreshTunerInfo read it again on each call.
        int deviceType = getDeviceType();
        agentContentModel.initDeviceType(deviceType);
        validatePara = ValidateTM300020Values.getInstance();
    }
    
    /**
     * Input info is read first because getStatusInfo branches on the input type that getInputInfo
     * stores. Output info must also exist before getStatus's getOutputState takes element 0 of the
     * output list.
     */
    public void getData(){
        logger.info(" get data from 3000TM-20 " + agent);
        getInputInfo();
        getStatusInfo();
        getModulationOutputInfo();
        getSystemInfo();
    }

    /**
     * Uses the same read order as getData, but stops automatic querying first and reports progress
     * steps to getDataTask between stages; automatic querying is not restarted here.
     */
    public void getDataWithProgress(){
        logger.info(" reload data from 3000TM-20 " + agent);
        stopAutoQuery();
        getInputInfo();
        getDataTask.setStep(3);
        getStatusInfo();
        getModulationOutputInfo();
        getDataTask.setStep(4);
        getSystemInfo();
        getDataTask.setStep(3);
    }
    
    /**状态设置**/
    public int sendStatusSettingInfo(boolean enable,String pollingPeriod){
        // Returns 3 when the agent is DEAD, the validator's nonzero code when the input is
        // rejected, 0 on success and -1 if any step throws. The other int-returning send methods
        // use the same 3 and validator codes.
        if(agent.getStatus() == AgentDelegate.DEAD){
            return 3;
        }
        try {
            actionFlag = 1;
            int check = ((ValidateTM300020Values)validatePara).validateStatusSettingInfo(enable, pollingPeriod);
            if (check != 0) {
                actionFlag = 0;
                return check;
            }
            TM300020InputInfoBean inputInfoBean = getInputInfoBean();
            StatusSettingInfo statusSettingInfo = inputInfoBean.getStatusSettingInfo();
            // Enabled is stored as 1 and disabled as 2. For example, enable true with "30" stores
            // period 30 and sets the auto-query period to 30, while enable false stops auto query
            // and keeps the stored period unchanged.
            int tempEnable = enable ? 1 : 2;
            int tempPeriod = statusSettingInfo.getPollingPeriod();
            if(enable){
                tempPeriod = stringToInt(pollingPeriod);
                // The period string is parsed twice: by stringToInt for the bean and by
                // Long.parseLong for the timer. If either throws, the catch resets actionFlag and
                // returns -1 before the bean is touched.
                setAutoQueryPeriod(Long.parseLong(pollingPeriod));
            } else {
                stopAutoQuery();
            }
            // Nothing is sent with sendIntegerToAgent here; only the local auto-query timer and
            // the bean change.
            statusSettingInfo.setPollingEnable(tempEnable);
            statusSettingInfo.setPollingPeriod(tempPeriod);
            actionFlag = 0;
            return check;
        } catch (Exception e) {
            e.printStackTrace();
            actionFlag = 0;
        }
        return -1;
    }
    
    /**Tuner S**/
    public int sendTunerSInputInfo(String ifStr, String srStr, int lnbv, int lnb22k) {
        if (agent.getStatus() == AgentDelegate.DEAD) {
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values) validatePara).validateTunerSInputInfo(ifStr, srStr);
        if (check != 0) {
            actionFlag = 0;
            return check;
        }
        // A null frequency or symbol-rate string skips that write and leaves -1 in the bean. For
        // example, ifStr null with srStr "27500" sends only the symbol rate and both LNB values,
        // and stores frequency -1 and symbol rate 27500.
        int intermediateFrequency = -1;
        int symbolRate = -1;
        try {
            if (ifStr != null) {
                intermediateFrequency = stringToInt(ifStr);
                sendIntegerToAgent(intermediateFrequency, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
            }
            if (srStr != null) {
                symbolRate = stringToInt(srStr);
                sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
            }
            sendIntegerToAgent(lnbv, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
            sendIntegerToAgent(lnb22k, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
        } catch (Exception e) {
            e.printStackTrace();
            actionFlag = 0;
            return -1;
        }
        // The bean is updated only after all writes, so it mirrors what was sent rather than what
        // the device reports; a later getData reads the device values back.
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
        tunerSInfo.setIntermediateFrequency(intermediateFrequency);
        tunerSInfo.setSymbolRate(symbolRate);
        tunerSInfo.setLnbVoltage(lnbv);
        tunerSInfo.setLnb22KHz(lnb22k);
        actionFlag = 0;
        return check;
    }
    
    /**Tuner S new**/
    public int sendTunerSNewInputInfo(String lnbfStr, String ifStr, String srStr, int lnbv, int lnb22k) {
        // This variant for tuner type 101 also writes the LNB frequency to ...102.2.5.0, which
        // getTunerSNewInputInfo reads back. Its strings are converted without the null checks that
        // sendTunerSInputInfo makes.
        if (agent.getStatus() == AgentDelegate.DEAD) {
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values) validatePara).validateTunerSNewInputInfo(lnbfStr,ifStr, srStr);
        if (check != 0) {
            actionFlag = 0;
            return check;
        }
        int lnbFrequency = stringToInt(lnbfStr);
        sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
        int satelliteFrequency = stringToInt(ifStr);
        // The satellite frequency goes to the same identifier that sendTunerSInputInfo uses for
        // the intermediate frequency, but the bean stores it in its satelliteFrequency field.
        sendIntegerToAgent(satelliteFrequency, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        int symbolRate = stringToInt(srStr);
        sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        sendIntegerToAgent(lnbv, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
        sendIntegerToAgent(lnb22k, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
        tunerSInfo.setLnbFrequency(lnbFrequency);
        tunerSInfo.setSatelliteFrequency(satelliteFrequency);
        tunerSInfo.setSymbolRate(symbolRate);
        tunerSInfo.setLnbVoltage(lnbv);
        tunerSInfo.setLnb22KHz(lnb22k);
        actionFlag = 0;
        return check;
    }
    
    /**Tuner C**/
    public int sendTunerCInputInfo(int constellation ,String freqStr,String srStr ){
        if(agent.getStatus() == AgentDelegate.DEAD){
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values)validatePara).validateTunerCInputInfo(freqStr, srStr);
        if(check != 0){
            actionFlag = 0;
            return check;
        }
        // Tuner C uses the 102.7 branch: constellation to .1, symbol rate to .2 and frequency to
        // .3, the same mapping that getTunerCInputInfo reads.
        sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
        int frequency = stringToInt(freqStr);
        sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
        int symbolRate = stringToInt(srStr);
        sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
        
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
        tunerCInputInfo.setConstellation(constellation);
        tunerCInputInfo.setCableFrequency(frequency);
        tunerCInputInfo.setSymbolRate(symbolRate);
        
        actionFlag = 0;
        return check;
    }
    
    /**Tuner T**/
    public int sendTunerTInputInfo(String freqStr, int bandWidth){
        if (agent.getStatus() == AgentDelegate.DEAD) {
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values) validatePara).validateTunerTInputInfo(freqStr);
        if (check != 0) {
            actionFlag = 0;
            return check;
        }
        int frequency = stringToInt(freqStr);
        // The terrestrial frequency and bandwidth are written to the same two identifiers that the
        // tuner S methods use for frequency and symbol rate.
        sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
        tunerTInputInfo.setFrequency(frequency);
        tunerTInputInfo.setBandWidth(bandWidth);
        actionFlag = 0;
        return check;
    }
    
    /**
     * Writes the same five identifiers, in the same order, as sendTunerSNewInputInfo, but records
     * the values in a separate S2 info object of the tuner input rather than in its S info.
     */
    public int sendTunerS2InputInfo(String lnbfStr, String ifStr, String srStr, int lnbv, int lnb22k) {
        if (agent.getStatus() == AgentDelegate.DEAD) {
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values) validatePara).validateTunerS2InputInfo(lnbfStr,ifStr, srStr);
        if (check != 0) {
            actionFlag = 0;
            return check;
        }
        int lnbFrequency = stringToInt(lnbfStr);
        sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
        int satelliteFrequency = stringToInt(ifStr);
        sendIntegerToAgent(satelliteFrequency, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        int symbolRate = stringToInt(srStr);
        sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        sendIntegerToAgent(lnbv, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
        sendIntegerToAgent(lnb22k, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
        tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
        tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
        tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
        tunerS2SamsungInputInfo.setLnbVoltage(lnbv);
        tunerS2SamsungInputInfo.setLnb22KHz(lnb22k);
        actionFlag = 0;
        return check;
    }

/*************************************QAM Output*******************************************************/   
    public int sendQamOutputInfo(int packageLength, int constellation, int iq, String srStr, int modulation, String frequencyStr,String attenuationStr) {
        // Only the symbol rate, frequency and attenuation strings are validated; the int arguments
        // go to the device as given.
        if (agent.getStatus() == AgentDelegate.DEAD) {
            return 3;
        }
        actionFlag = 1;
        int check = ((ValidateTM300020Values) validatePara).validateQamOutInfo(srStr,
                                                                       frequencyStr, 
                                                                       attenuationStr);
        if (check != 0) {
            actionFlag = 0;
            return check;
        }
        // Package length is written to an identifier outside the 102 branch and is not stored by
        // this method. fillQamOutputInfo reads it back, keeps only bit 0 and stores that as the
        // bean's package length.
        sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
        sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        sendIntegerToAgent(iq, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
        int symbolRate = stringToInt(srStr);
        sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
        int frequency = stringToInt(frequencyStr);
        sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        int attenuation = stringToInt(attenuationStr);
        sendIntegerToAgent(attenuation, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

        // Element 0 is created by getModulationOutputInfoBy during a data load, so data must be
        // loaded before this call.
        TM300020ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().elementAt(0);
        QamOutputInfo qamOutInfo = modulationOutputInfo.getQamOutputInfo();
        qamOutInfo.setConstellation(constellation);
        qamOutInfo.setIqInversion(iq);
        qamOutInfo.setSymbolRate(symbolRate);
        qamOutInfo.setModulation(modulation);
        qamOutInfo.setRfFrequency(frequency);
        qamOutInfo.setRfAttenuation(attenuation);
        actionFlag = 0;
        return check;
    }
    
    /**
     * Returns "device dead", the validator's message when it is not "success", null if a write
     * throws, and "success" otherwise. Only the unit name is validated; the address strings are
     * passed on as given.
     */
    public String sendSystemInfo(String unitName, String deviceIp,String netmask, String gateway, String trapIp) {
        if(agent.getStatus() == AgentDelegate.DEAD){
            return "device dead";
        }
        actionFlag = 1;
        String check = ((ValidateTM300020Values)validatePara).validateSystemInfo(unitName);
        if(!"success".equals(check)){
            actionFlag = 0;
            return check;
        }
        TM300020SystemInfoBean systemInfoBean = getSystemInfoBean();
        byte[] temp = null ;
        try {
            // Trailing spaces are trimmed before the buffer is built, matching the trim that
            // getSystemInfo applies when reading the name.
            unitName = trimStringTrailingSpace(unitName);
            byte[] tempName = systemInfoBean.getUnitNameBuffer();
            // The last buffer read from the device decides the layout. If it is longer than 28
            // bytes, the name shares it with the serial number (name in bytes 0 to 23, serial from
            // byte 28), so process rebuilds both; otherwise handleUnitName is called with length
            // 24. If the stored buffer is null, temp stays null, and that null is what is sent and
            // stored.
            if(tempName != null){
                int len = tempName.length;
                if(len > 28){
                    temp = process(unitName, "0000", systemInfoBean.getSerialNumber());
                }else{
                    temp = handleUnitName(unitName, 24, "", 0, systemInfoBean.getSerialNumber(), 0);
                }
            }
            sendByteArrayToAgent(temp , "1.3.6.1.4.1.1070.3.1.1.1.0");
            sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
            sendIPVariableToAgent(netmask, "1.3.6.1.4.1.1070.3.1.1.8.0");
            sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
            sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
        } catch (Exception e) {
            e.printStackTrace();
            actionFlag = 0;
            return null;
        }
        // Bean fields change only after every write has succeeded. This is the only send method
        // that then calls fireAgentPropertyChanged with its bean.
        systemInfoBean.setUnitName(unitName);
        systemInfoBean.setUnitNameBuffer(temp);
        systemInfoBean.setDeviceIp(deviceIp);
        systemInfoBean.setSubnetMask(netmask);
        systemInfoBean.setGateway(gateway);
        systemInfoBean.setTrapIp(trapIp);
        fireAgentPropertyChanged(systemInfoBean);
        actionFlag = 0;
        return check;
    }
    
    /***************************手动读取agent*********************/
    public int getStatusInfoManually(){
        // Rereads input bit rates and polling settings on demand; unlike getStatus, it does not
        // check actionFlag first and does not read output state.
        if(agent.getStatus() == AgentDelegate.DEAD){
            return 3;
        }
        actionFlag = 1;
        
        getStatusInfo();
        actionFlag = 0;
        return 0;
    }
    
    public int refreshTunerInfo(){
        if(agent.getStatus() == AgentDelegate.DEAD){
            return 3;
        }
        actionFlag = 1;
        // Only tuner device types 1121 and 1122 are reread. For any other type, including 1120,
        // nothing is read and 0 is still returned.
        int deviceType = getDeviceType();
        switch (deviceType) {
        case 1121:
        case 1122:
            fillTunerInputInfoBy(deviceType);
            break;
        default:
            break;
        }
        
        actionFlag = 0;
        return 0;
    }
    
    /**
     * Has no DEAD check. Mode 0 reloads the QAM values; other modes only record the mode on the
     * single output entry.
     */
    public void refreshModulationOutputInfo(int outputMode){
        actionFlag = 1;
        getModulationOutputInfoBy(outputMode);
        actionFlag = 0;
    }

    /**
     * Always returns "success", because failures inside getSystemInfo are caught and printed
     * there.
     */
    public String refreshSystemInfo() {
        actionFlag = 1;
        getSystemInfo();
        actionFlag = 0;
        return "success";
    }
    
    protected void getStatus(){
        // Runs only when no action holds actionFlag, then holds the flag itself through the reads
        // and the 2000 ms sleep, so another getStatus call arriving in that time is skipped.
        if (actionFlag == 0) {
            actionFlag = 1;
            getInputStatusInfo();
            // getOutputState assumes that an earlier data load created the output list and its QAM
            // info.
            getOutputState();
            sleep(2000L);
            actionFlag = 0;
        }
    }
    
//==================================get information===========================
    private void getInputInfo(){
        try {
            int deviceType = getDeviceType();
            TM300020InputInfoBean inputInfoBean = getInputInfoBean();
            // Device type 1120 selects input type 0 and 1121 or 1122 select type 1 and read the
            // tuner settings. Any other type leaves the stored input type unchanged, so
            // getInputStatusInfo may then read nothing.
            switch (deviceType) {
            case 1120:
                // ASI input
                inputInfoBean.setInputType(0);
                break;
            case 1121:
            case 1122:
                // tuner input
                inputInfoBean.setInputType(1);
                fillTunerInputInfoBy(deviceType);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            // Exceptions are only printed, so getData carries on with its next stage.
            e.printStackTrace();
        }
    }
    
    private void getModulationOutputInfo(){
        try {
            // Mode 0 is the only mode for which output settings are read back.
            int mode = 0;
            getModulationOutputInfoBy(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSystemInfo(){
        try {
            logger.info("get system info");
            TM300020SystemInfoBean systemInfoBean = getSystemInfoBean();
            int deviceType = getDeviceType();
            systemInfoBean.setDeviceType(deviceType);
            
            // Both start empty, so when the device returns no buffer the bean gets an empty name
            // and only the serial comes from ...1.1.2.0.
            String unitName = "";
            String serialNumber = "";
            
            byte[] temp = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
            systemInfoBean.setUnitNameBuffer(temp);
            if(temp != null){
                int len = temp.length;
                // A buffer longer than 28 bytes holds the name in bytes 0 to 23 and the serial
                // from byte 28 to the end. For example, a 40-byte buffer gives a 24-byte name and
                // a 12-byte serial, and bytes 24 to 27 are skipped. Shorter buffers are all name,
                // and the serial comes from its own identifier.
                if(len > 28){
                    byte[] name = new byte[24];
                    System.arraycopy(temp, 0, name, 0, name.length);
                    // new String(byte[]) decodes with the platform default charset.
                    unitName = new String(name);
                    byte[] sn = new byte[temp.length - 28];
                    System.arraycopy(temp, 28, sn, 0, sn.length);
                    serialNumber = new String(sn);
                }else{
                    unitName = new String(temp);
                    serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
                }
            }else{
                serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
            }
            // Trailing spaces are removed in every branch before the name reaches the bean.
            unitName = trimStringTrailingSpace(unitName);
            systemInfoBean.setUnitName(unitName);
            systemInfoBean.setSerialNumber(serialNumber);
            // The remaining fields are single-identifier reads, each stored in the bean as
            // returned.
            String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
            systemInfoBean.setFpgaVersion(fpgaVersion);
            String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
            systemInfoBean.setMcuVersion(mcuVersion);
            String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
            systemInfoBean.setDeviceIp(deviceIp);
            String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
            systemInfoBean.setSubnetMask(subnetMask);
            String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
            systemInfoBean.setGateway(gateway);
            String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
            systemInfoBean.setMacAddress(macAddress);
            String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
            systemInfoBean.setTrapIp(trapIp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the input status before the polling settings; both read and store through the input
     * bean registered at position 0.
     */
    private void getStatusInfo(){
        getInputStatusInfo();
        getStatusSettingInfo();
    }
    
    /**
     * Input type 0 reads ASI bit rates and type 1 reads tuner bit rates; any other value reads
     * nothing.
     */
    private void getInputStatusInfo(){
        try {
            TM300020InputInfoBean inputInfoBean = getInputInfoBean();
            int inputType = inputInfoBean.getInputType();
            if(inputType == 0){
                getAsiInputStatus();
            } else if (inputType == 1) {
                getTunerInputStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void getAsiInputStatus(){
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        AsiInStateInfo asiInStateInfo = inputInfoBean.getAsiInStateInfo();
        // An existing state object is reused, so anything already holding it sees the new values;
        // a new one is created only when none is stored.
        if (asiInStateInfo == null) {
            asiInStateInfo = new AsiInStateInfo();
        }
        fillAsiInputBitRateInfo(asiInStateInfo);
        inputInfoBean.setAsiInStateInfo(asiInStateInfo);
    }
    
    private void getTunerInputStatus(){
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInStateInfo tunerInStateInfo = inputInfoBean.getTunerInStateInfo();
        if (tunerInStateInfo == null) {
            tunerInStateInfo = new TunerInStateInfo();
        }
        fillTunerInputBitRateInfo(tunerInStateInfo);
        inputInfoBean.setTunerInStateInfo(tunerInStateInfo);
    }

    private void fillAsiInputBitRateInfo(AsiInStateInfo asiInStateInfo) {
        // The write to ...102.1.1.0 comes before the bit-rate reads. The tuner variant writes 0
        // there where this one writes 1, and otherwise both read the same identifiers.
        sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
        int validInBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        int inBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
        int asiStatus = 0;
        // Lock is 1 only when both rates are at least 200 and the total exceeds the valid rate.
        // For example, valid 3000 with total 3500 gives 1, valid 3500 with total 3500 gives 0, and
        // valid 150 gives 0.
        if(validInBitRate >= 200 && inBitRate >= 200 && inBitRate > validInBitRate){
            asiStatus = 1;
        }
        asiInStateInfo.setLock(asiStatus);
        asiInStateInfo.setValidBitRate(validInBitRate);
        asiInStateInfo.setTotalBitRate(inBitRate);
    }
    
    private void fillTunerInputBitRateInfo(TunerInStateInfo tunerInStateInfo) {
        sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
        int validInBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        int inBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
        int asiStatus = 0;
        // Applies the same lock rule as fillAsiInputBitRateInfo, but stores the result on the
        // tuner state.
        if(validInBitRate >= 200 && inBitRate >= 200 && inBitRate > validInBitRate){
            asiStatus = 1;
        }
        tunerInStateInfo.setLock(asiStatus);
        tunerInStateInfo.setValidBitRate(validInBitRate);
        tunerInStateInfo.setTotalBitRate(inBitRate);
    }

    private void getStatusSettingInfo(){
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        StatusSettingInfo statusSettingInfo = inputInfoBean.getStatusSettingInfo();
        if(statusSettingInfo == null){
            statusSettingInfo = new StatusSettingInfo();
        }
        int pollingEnable = statusSettingInfo.getPollingEnable();
        // A stored -1 is treated as enabled (1), so polling shows as on until
        // sendStatusSettingInfo stores 2.
        if(pollingEnable == -1){
            pollingEnable = 1;
        }
        // The period comes from defaultQueryPeriod, not from the device, and is narrowed to int.
        // Writing it back through int means a value outside int range returns changed, while a
        // value such as 5000 stays 5000.
        int pollingPeriod = new Long(defaultQueryPeriod).intValue();
        statusSettingInfo.setPollingEnable(pollingEnable);
        statusSettingInfo.setPollingPeriod(pollingPeriod);
        defaultQueryPeriod = new Integer(pollingPeriod).longValue();
        inputInfoBean.setStatusSettingInfo(statusSettingInfo);
    }

    private void fillTunerInputInfoBy(int deviceType){
        TM300020InputInfoBean inputInfoBean = getInputInfoBean();
        TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
        if(tunerInputInfo == null){
            tunerInputInfo = new TunerInputInfo(0);
        }
        // A positive value read here is used as is, even if it disagrees with the device type;
        // only zero or negative values use the fallback below.
        int tunerInputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
        // fall back to the tuner type implied by the device type
        if (tunerInputType <= 0) {
            switch (deviceType) {
                case 1121:
                    tunerInputType = 1;
                break;
                case 1122:
                    tunerInputType = 2;
                    break;
            default:
                break;
            }
        }
        tunerInputInfo.setInputType(tunerInputType);
        // Type 2 reads cable settings, and types 1 and 101 read satellite settings into the same S
        // info object. Other values are stored as the input type, but no settings are read.
        switch (tunerInputType) {
        case 2:
            fillTunerCInputInfo(tunerInputInfo);
            break;
        case 1:
        case 101:
            fillTunerSInputInfo(tunerInputInfo);
            break;
        default:
            break;
        }
        inputInfoBean.setTunerInputInfo(tunerInputInfo);
    }
    
    private void fillTunerSInputInfo(TunerInputInfo tunerInputInfo) {
        logger.info("get tuner s info");
        TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
        if (tunerSInputInfo == null) {
            tunerSInputInfo = new TunerSInputInfo();
        }
        // Type 1 reads frequency, symbol rate and the two LNB values. Type 101 also reads the LNB
        // frequency and stores the frequency identifier as satellite frequency instead of
        // intermediate frequency.
        int type = tunerInputInfo.getInputType();
        switch (type) {
        case 1:
            getTunerSInputInfo(tunerSInputInfo);
            break;
        case 101:
            getTunerSNewInputInfo(tunerSInputInfo);
            break;
        default:
            break;
        }
        tunerInputInfo.setTunerSInfo(tunerSInputInfo);
    }

    private void fillTunerCInputInfo(TunerInputInfo tunerInputInfo) {
        logger.info("get tuner c info");
        TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
        if(tunerCInputInfo == null){
            tunerCInputInfo = new TunerCInputInfo();
        }
        getTunerCInputInfo(tunerCInputInfo);
        tunerInputInfo.setTunerCInfo(tunerCInputInfo);
    }

    private void getTunerSInputInfo(TunerSInputInfo tunerSInputInfo){
        int intermediateFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        int lnbv = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
        int lnb22k = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
        tunerSInputInfo.setIntermediateFrequency(intermediateFrequency);
        tunerSInputInfo.setSymbolRate(symbolRate);
        tunerSInputInfo.setLnbVoltage(lnbv);
        tunerSInputInfo.setLnb22KHz(lnb22k);
    }
    
    private void getTunerSNewInputInfo(TunerSInputInfo tunerSInputInfo){
        int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
        int satelLiteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        int lnbv = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
        int lnb22k = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
        tunerSInputInfo.setLnbFrequency(lnbFrequency);
        tunerSInputInfo.setSatelliteFrequency(satelLiteFrequency);
        tunerSInputInfo.setSymbolRate(symbolRate);
        tunerSInputInfo.setLnbVoltage(lnbv);
        tunerSInputInfo.setLnb22KHz(lnb22k);
    }
    
    private void getTunerCInputInfo(TunerCInputInfo tunerCInputInfo){
        // Reads the same 102.7 identifiers that sendTunerCInputInfo writes.
        int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
        int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
        tunerCInputInfo.setCableFrequency(frequency);
        tunerCInputInfo.setConstellation(constellation);
        tunerCInputInfo.setSymbolRate(symbolRate);
    }
    
    /**
     * Keeps exactly one output entry. Any other count, including zero, discards all entries and
     * creates a fresh ModulationOutputInfo(100), while a single existing entry is reused with its
     * earlier values.
     */
    private void getModulationOutputInfoBy(int outputMode){
        TM300020ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
        if(modulationOutputInfos == null){
            modulationOutputInfos = new Vector<ModulationOutputInfo>();
        }
        ModulationOutputInfo modulationOutputInfo;
        if(modulationOutputInfos.size() != 1){
            modulationOutputInfos.removeAllElements();
            modulationOutputInfo = new ModulationOutputInfo(100);
            modulationOutputInfos.addElement(modulationOutputInfo);
            modulationOutputInfos.trimToSize();
        }else{
            modulationOutputInfo = modulationOutputInfos.elementAt(0);
        }
        // The mode is set before filling because fillQamOutputInfo checks it to decide whether to
        // compute the total bit rate.
        modulationOutputInfo.setOutputMode(outputMode);
        if(outputMode == 0){
            fillQamOutputInfo(modulationOutputInfo);
        }
        // Written back so that a newly created list reaches the bean.
        modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
    }
    
    private void fillQamOutputInfo(ModulationOutputInfo modulationOutputInfo) {
        logger.info("get qam out info");
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        if (qamOutputInfo == null) {
            qamOutputInfo = new QamOutputInfo();
        }
        getQamOutputInfo(qamOutputInfo);
        TM300020ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
        // Only bit 0 of the package register is kept; for example, 3 becomes 1 and 2 becomes 0,
        // and getOutBitRate uses the 188/204 formula only for 1.
        int temp = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        temp &= 0x01;
        modulationOutputInfoBean.setPackageLength(temp);
        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        qamOutputInfo.setValidBitRate(validBitRate);
        int constellation = -1;
        int symbolRate = -1;
        int totalBitRate = -1;
        // Always true when reached from getModulationOutputInfoBy, which calls this only for mode
        // 0; otherwise the total stays -1.
        if (modulationOutputInfo.getOutputMode() == 0) {
            constellation = qamOutputInfo.getConstellation();
            symbolRate = qamOutputInfo.getSymbolRate();
            totalBitRate = getOutTotalBitRate(constellation, symbolRate, temp);
        }
        qamOutputInfo.setTotalBitRate(totalBitRate);
        modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
    }
    
    private void getQamOutputInfo(QamOutputInfo qamOutputInfo){
        int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        int iq = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
        int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        int attenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
        qamOutputInfo.setConstellation(constellation);
        qamOutputInfo.setIqInversion(iq);
        qamOutputInfo.setSymbolRate(symbolRate);
        qamOutputInfo.setModulation(modulation);
        qamOutputInfo.setRfFrequency(frequency);
        qamOutputInfo.setRfAttenuation(attenuation);
    }
    
  //****************************get output state*********************************
    private void getOutputState(){
        // Refreshes only the rates at poll time. The raw package value is passed unmasked because
        // getOutBitRate masks bit 0 itself.
        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        int isPackage = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        int totalBitRate = getOutTotalBitRate(constellation, symbolRate, isPackage);
        TM300020ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
        // Assumes that element 0 and its QAM info exist from an earlier getData. The total uses
        // the freshly read constellation and symbol rate, which are not stored in the bean here.
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        qamOutputInfo.setValidBitRate(validBitRate);
        qamOutputInfo.setTotalBitRate(totalBitRate);
    }
    
    // constellation index 0..4 maps to 4..8 bits per symbol
    private int getOutTotalBitRate(int constellation, int symbolRate, int isPackage){
        // Constellation values outside 0 to 4 leave the total at 0.
        int totalBitRate = 0;
        switch (constellation) {
        case 0:
            totalBitRate = getOutBitRate(isPackage, symbolRate, 4);
            break;
        case 1:
            totalBitRate = getOutBitRate(isPackage, symbolRate, 5);
            break;
        case 2:
            totalBitRate = getOutBitRate(isPackage, symbolRate, 6);
            break;
        case 3:
            totalBitRate = getOutBitRate(isPackage, symbolRate, 7);
            break;
        case 4:
            totalBitRate = getOutBitRate(isPackage, symbolRate, 8);
            break;
        default:
            break;
        }

        return totalBitRate;
    }
    
    /**
     * Example with symbol rate 6875 and qam 6: package bit 1 gives 6875*1000*6/204 = 202205
     * (integer division, remainder dropped), times 188 = 38014540; bit 0 gives 41250000. The
     * arithmetic is int, so symbolRate*1000*qam must stay within 2147483647, for example a symbol
     * rate of at most 268435 at qam 8.
     */
    private int getOutBitRate(int isPackage, int symbolRate, int qam) {
        int z = 0;
        int modeType = isPackage & 0x01;
        if (modeType == 1) {
            // 188-byte packets carried in 204-byte frames
            int t = symbolRate * 1000 * qam / 204;
            z = t * 188;
        } else {
            z = symbolRate * 1000 * qam;
        }
        return z;
    }
    
    /**
     * Position 0 holds the input bean only because initBeans added it first; a different addBean
     * order would make this cast throw ClassCastException.
     */
    public TM300020InputInfoBean getInputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (TM300020InputInfoBean)agentContentModel.getContentBeanAt(0);
    }
    
    public TM300020ModulationOutputInfoBean getModulationOutputInfoBean(){
        AgentContentModel agentContentModel = agent.getContentModel();
        // Position 1 relies on the same initBeans order, with the modulation-output bean added
        // second.
        return (TM300020ModulationOutputInfoBean)agentContentModel.getContentBeanAt(1);
    }
    
    public TM300020SystemInfoBean getSystemInfoBean(){
        AgentContentModel agentContentModel = agent.getContentModel();
        // Position 2 is the system bean, the last of the three added by initBeans.
        return (TM300020SystemInfoBean)agentContentModel.getContentBeanAt(2);
    }
    
}
