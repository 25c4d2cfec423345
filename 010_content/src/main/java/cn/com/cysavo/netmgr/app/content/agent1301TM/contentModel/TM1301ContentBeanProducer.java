package cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1301TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1301TM.content.ValidateTM1301Values;
import cn.com.cysavo.netmgr.app.content.agent1301TM.tsdump.TM1301ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Enumeration;
import java.util.Vector;


public class TM1301ContentBeanProducer extends TMContentBeanProducer
{
    private TM1301InputInfoBean inputInfoBean = null;
    private TM1301FilterInfoBean filterInfoBean = null;
    private TM1301ModulationOutInfoBean modulationOutputInfoBean = null;//用于记录OutputInfo
    
    private ProgramHandle4Get programDispose4GetIF;
    
    /**
     * Programs parsed from the input SI by fillFilterOutInfo; sinkFilterOutInfo picks the programs
     * to send from this list, so it stays empty until getFilterInfo has run at least once.
     */
    private Vector<ProgramListBean> inProgramInfos;
    
    public void initBeans(AgentDelegate agent)
    {
        // The channel model builder is created before the beans because fillFilterOutInfo,
        // sinkFilterOutInfo and researchFilterInfo all go through it.
        chnMdlBuilder = new TM1301ChnMdlBuilder(this, this.agent, (SnmpMgrIFImpl)snmpIF);
        
        inputInfoBean = new TM1301InputInfoBean(this);
        filterInfoBean = new TM1301FilterInfoBean(this);
        modulationOutputInfoBean = new TM1301ModulationOutInfoBean(this);
        TM1301SystemInfoBean systemInfoBean = new TM1301SystemInfoBean(this);
        systemInfoBean.setAgentId(this.agent.getId());
        
        // The order of these addBean calls matters: getSystemInfoBean fetches the system bean by
        // index 3, so it must remain the fourth bean added.
        AgentContentModel contentModel = this.agent.getContentModel();
        contentModel.addBean(inputInfoBean);
        contentModel.addBean(filterInfoBean);
        contentModel.addBean(modulationOutputInfoBean);
        contentModel.addBean(systemInfoBean);
        
        inProgramInfos = new Vector<ProgramListBean>();
        programDispose4GetIF = new ProgramHandle4Get();
        
        // The sink methods later cast this field back to ValidateTM1301Values, so it must hold
        // that type.
        validatePara = ValidateTM1301Values.getInstance();
    }
    
    public void getData()
    {
        // Reads every section in a fixed order: input, filter, modulation output, system; the
        // modulation step also creates the channel-100 output entry that later calls rely on.
        logger.info(" get data from 1301TM " + this.agent);
        getInputInfo();
        getFilterInfo();
        getModulationOutputInfo();
        getSystemInfo();
    }
    
    public void getDataWithProgress()
    {
        logger.info(" reload data from 1301TM " + this.agent);
        stopAutoQuery();//防止在刷新时执行自动刷新
        // Each setStep call reports progress once a group of reads has finished: after the input
        // read, after the filter and modulation reads, and after the system read.
        getInputInfo();
        getDataTask.setStep(3);
        getFilterInfo();
        getModulationOutputInfo();
        getDataTask.setStep(4);
        getSystemInfo();
        getDataTask.setStep(3);
    }
    
    @Override
    public String getInputState()
    {
       // Returns "device dead" without querying when the agent is not alive; otherwise it
       // refreshes only the ASI bit rates and returns "complete".
       this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return "device dead";
       }
        getInputInfo();
        this.actionFlag = 0;
        return "complete";
    }
    protected void getStatus()
    {
        // A pass runs only while no user action holds the flag, and the 2 s sleep happens only
        // after a pass that actually ran.
        if(actionFlag==0){//某些操作执行时暂时停止自动查询
            actionFlag = 1;
            
            getInputInfo();
            
            // Status is fetched only for device types 1620 (QAM branch) and 1630 (COFDM branch);
            // for any other type only the input bit rates are refreshed.
            int deviceType = getDeviceType();
            if (deviceType == 1620) {
                getQAMStatus();
            } else if (deviceType == 1630) {
                getCMStatus();
            }
            actionFlag = 0;
            sleep(2000);
        }
    }

    /**
     * Returns 3 if the agent is dead, the validator's non-zero code if validation fails, -1 if a
     * write throws, and otherwise the validator's 0.
     */
    public int sinkQamOutInfo(int qamSymbol, int frequencySpectrum,String symbolRate, int interleave, String frequencyPoint,String level)
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return 3;
       }
       
        // Local variable hides the field, only to reach validateQamOutInfo through the subclass
        // type.
        ValidateTM1301Values validatePara = (ValidateTM1301Values)this.validatePara;
        int result = validatePara.validateQamOutInfo(qamSymbol, symbolRate, frequencyPoint, level);
        if(result != 0)
        {
            this.actionFlag = 0;
            return result;
        }
        // A -1 is kept for any optional string argument that is null; that parameter is then not
        // sent, and -1 is what gets stored in the bean.
        int outSymbolRate = -1;
        int outRFChannelFreq = -1;
        int outRFAte = -1;
        
        // Handshake: wait for any earlier command to finish, then write 1 to the command OID
        // before the parameter writes.
        waitCommand();
        sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        try
        {
            sendIntegerToAgent(qamSymbol, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
            sendIntegerToAgent(frequencySpectrum, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
            if(symbolRate != null)
            {
                outSymbolRate = stringToInt(symbolRate);
                sendIntegerToAgent(outSymbolRate, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
            }
            sendIntegerToAgent(interleave, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
            if(frequencyPoint != null)
            {
                outRFChannelFreq = stringToInt(frequencyPoint);
                sendIntegerToAgent(outRFChannelFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
            }
            if(level != null)
            {
                outRFAte = stringToInt(level);
                sendIntegerToAgent(outRFAte, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            this.actionFlag = 0;
            return -1;
        }
       
        // After the parameters, 65537 goes to the same command OID, and waitCommand blocks until
        // the agent reports the command is finished or the retries run out.
        sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        waitCommand();
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean.getModulationOutputInfos();
        // Updates element 0 in place, so getModulationOutputInfo must already have created it; the
        // field mapping (frequencySpectrum to iqInversion, interleave to modulation) matches the
        // OIDs that fillQamOutputInfo reads back.
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        qamOutputInfo.setConstellation(qamSymbol);
        qamOutputInfo.setIqInversion(frequencySpectrum);
        qamOutputInfo.setSymbolRate(outSymbolRate);
        qamOutputInfo.setModulation(interleave);
        qamOutputInfo.setRfFrequency(outRFChannelFreq);
        qamOutputInfo.setRfAttenuation(outRFAte);
        this.actionFlag = 0;
        return result;
    }

    /**
     * Polls the command OID while it reads above zero, sleeping 2 s between reads, for at most 10
     * extra reads; if it reads 1 every time, it returns after about 20 s without reporting that
     * the agent is still busy.
     */
    public void waitCommand()
    {
        int command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        int count = 0;
        while(command > 0  && (++count) <= 10)
        {
            sleep(2000);
            command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        }
    }

    public int sinkCmOutInfo(int fftModel, int qamModel,int spectrumMode, int interleave, int fecModel,
        String frequencyPoint, String level,int totalBitRateMark)
    {
        this.actionFlag = 1;
        if(!agent.isAlive())
        {
            this.actionFlag = 0;
            return 3;
        }
        ValidateTM1301Values validatePara = (ValidateTM1301Values)this.validatePara;
        int result = validatePara.validateCmOutInfo(frequencyPoint, level);
        if(result != 0)
        {
            this.actionFlag = 0;
            return result;
        }
        int outRFChannelFreq = -1;
        int outRFAte = -1;
        
        waitCommand();
        sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        try
        {
            sendIntegerToAgent(fftModel, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
            sendIntegerToAgent(qamModel, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
            sendIntegerToAgent(spectrumMode, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
            sendIntegerToAgent(interleave, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
            sendIntegerToAgent(fecModel, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
            if(frequencyPoint != null)
            {
                outRFChannelFreq = stringToInt(frequencyPoint);
                sendIntegerToAgent(outRFChannelFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
            }
            if(level != null)
            {
                outRFAte = stringToInt(level);
                sendIntegerToAgent(outRFAte, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
            }
            sendIntegerToAgent(totalBitRateMark, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            this.actionFlag = 0;
            return -1;
        }
        
        sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        waitCommand();
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean.getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
        // Bean fields are set to match what a later fillCmOutputInfo would read: qamModel becomes
        // bandWidths, spectrumMode becomes fec, and totalBitRateMark becomes iqInversion.
        cmOutputInfo.setQamOrder(fftModel);
        cmOutputInfo.setBandWidths(qamModel);
        cmOutputInfo.setFec(spectrumMode);
        cmOutputInfo.setGuardInterval(interleave);
        cmOutputInfo.setModulation(fecModel);
        cmOutputInfo.setRfFrequency(outRFChannelFreq);
        cmOutputInfo.setRfAttenuation(outRFAte);
        cmOutputInfo.setIqInversion(totalBitRateMark);
        this.actionFlag = 0;
        return result;
    }

    /**
     * Returns "device dead", the validator's message when it is not "success", null when a write
     * throws, and "success" after all writes and the bean update.
     */
    @Override
    public String sinkSystemInfo(String systemName,String ipAddress, String maskAddress,String gateAddress, String trapAddress)
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return "device dead";
       }
       ValidateTM1301Values validatePara = (ValidateTM1301Values)this.validatePara;
        String result = validatePara.validateSystemInfo(systemName);
        if(!"success".equals(result))
        {
            this.actionFlag = 0;
            return result;
        }
        TM1301SystemInfoBean systemInfoBean = getSystemInfoBean();
        
        try
        {
            // Trailing spaces are removed before the length cut; for example, a 30-character name
            // keeps only its first 24 characters.
            systemName = trimStringTrailingSpace(systemName);
            if(systemName.length() > 24)
            {
                systemName = systemName.substring(0, 24);
            }
            sendStringVariableToAgent(systemName, "1.3.6.1.4.1.1070.3.1.1.1.0");
            sendIPVariableToAgent(maskAddress, "1.3.6.1.4.1.1070.3.1.1.8.0");
            sendIPVariableToAgent(gateAddress, "1.3.6.1.4.1.1070.3.1.1.6.0");
            sendIPVariableToAgent(trapAddress, "1.3.6.1.4.1.1070.3.1.1.9.0");
            // The device IP is written after the mask, gateway and trap addresses; the bean is
            // updated only after all five writes succeed.
            sendIPVariableToAgent(ipAddress, "1.3.6.1.4.1.1070.3.1.1.7.0");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            this.actionFlag = 0;
            return null;
        }
        systemInfoBean.setUnitName(systemName);
        systemInfoBean.setDeviceIp(ipAddress);
        systemInfoBean.setSubnetMask(maskAddress);
        systemInfoBean.setGateway(gateAddress);
        systemInfoBean.setTrapIp(trapAddress);
        // Listeners are notified with the updated system bean only on the success path.
        fireAgentPropertyChanged(systemInfoBean);
        this.actionFlag = 0;
        return result;
    }

    @Override
    public String factorySettings()
    {
        this.actionFlag = 1;
        if(!agent.isAlive())
        {
            this.actionFlag = 0;
            return "device dead";
        }
        sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");
        sleep(3000);
        refreshAllData();
        this.actionFlag = 0;
        return "complete";
        
    }
    
    @Override
    protected void refreshAllData() {
        // The refresh runs on a background thread, so factorySettings returns before the data is
        // reloaded. The 500 ms pauses space out the queries.
        new Thread(new Runnable() {
        
          @Override
          public void run() {
              // Each refresh method sets and clears actionFlag itself, so the polling pass can run
              // between these steps.
              refreshFilterInfo();
              sleep(500);
              refreshModulationOutputInfo();
              sleep(500);
              refreshSystemInfos();
               sleep(500);
          }
      }).start();
    }

    @Override
    public String refreshSystemInfos()
    {
        // Returns "device dead" without reading when the agent is down; otherwise it re-reads the
        // system OIDs into the bean.
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return "device dead";
       }
       getSystemInfo();
       this.actionFlag = 0;
       return "complete";
    }

    @Override
    public int refreshModulationOutputInfo()
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return 3;
       }
        // Refreshes element 0 according to its stored output mode, 0 for QAM and 1 for COFDM, as
        // set by fillModulationOutputInfoBy; any other mode leaves the parameters untouched, and 0
        // is still returned.
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean.getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        if(modulationOutputInfo.getOutputMode() == 0)
        {
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            fillQamOutputInfo(qamOutputInfo);
        }
        else if(modulationOutputInfo.getOutputMode() == 1)
        {
            CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            fillCmOutputInfo(cofdmOutputInfo);
        }
        // The same vector is set back on the bean after its element was changed in place.
        this.modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
        this.actionFlag = 0;
        return 0;
    }
    
    public TM1301FilterInfoBean getFilterInfoBean()
    {
        return filterInfoBean;
    }
    
    public TM1301ModulationOutInfoBean getModulationOutputInfoBean()
    {
        return modulationOutputInfoBean;
    }
    
    public TM1301SystemInfoBean getSystemInfoBean()
    {
        AgentContentModel contentModel = this.agent.getContentModel();
        // Index 3 depends on the addBean order in initBeans; the cast fails if a different bean is
        // at that position.
        TM1301SystemInfoBean systemInfoBean = (TM1301SystemInfoBean)contentModel.getContentBeanAt(3);
        return systemInfoBean;
    }
    
    /**
     * Returns 3 when the agent is dead, otherwise rebuilds the filter list from the agent and
     * returns 0.
     */
    public int refreshFilterInfo()
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return 3;
       }
        getFilterInfo();
        this.actionFlag = 0;
       return 0;
    }
    
    @Override
    public String setAutoQueryPeriods(long autoQueryPeriod)
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return "device dead";
       }
        // Stops and restarts the auto query so the new period takes effect.
        defaultQueryPeriod = autoQueryPeriod;
        stopAutoQuery();
        startAutoQuery();
        this.actionFlag = 0;
        return "complete";
    }
    
    public int sinkFilterOutInfo(int control, int[] programNum)
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return 3;
       }
       // The raw control value goes to the device before any program matching.
       sendIntegerToAgent(control, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
       Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
       // Keeps the input programs whose old program number appears in programNum; a duplicate
       // number in programNum adds the same program twice.
       for (ProgramListBean programInfo : inProgramInfos) {
            for (int pn : programNum) {
                if (programInfo.getOld_programNumber() == pn) {
                    outProgramInfos.add(programInfo);
                }
            }
       }
       // The matched program list is sent to the agent only when control is 4369.
       if (programNum != null && control == 4369) {
                chnMdlBuilder.getNetStack().sendPn(1, outProgramInfos);
       }
       
       Vector<AgentPNInfoMapping> pnInfosVector = new Vector<AgentPNInfoMapping>();
       for(int pn : programNum)
       {
           AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
           pnInfo.setOld_pn(pn);
           pnInfosVector.add(pnInfo);
       }
       // In the bean, 4369 is stored as 0 and 4112 as 1, and any other value is stored unchanged;
       // 0 is the value fillFilterOutInfo checks before reading a PN list back.
       if(control == 4369)
           control = 0;
       else if(control == 4112)
           control = 1;
       // Only the first filter entry is updated, and its source is forced to 1 whatever the device
       // reports.
       filterInfoBean.getFilterOutInfos().get(0).setFilterSwitch(control);
       filterInfoBean.getFilterOutInfos().get(0).setFilterSource(1);
       filterInfoBean.getFilterOutInfos().get(0).setFilterPns(pnInfosVector);
       this.actionFlag = 0;
       return 0;
    }
    
    /**
     * Sends 2, then 65538 after 500 ms, to the command OID, runs the SI re-search through the
     * builder, and then polls.
     */
    public int researchFilterInfo()
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return 3;
       }
        waitCommand();
        sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        sleep(500);
        sendIntegerToAgent(65538, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        
        chnMdlBuilder.ResearchFilterSi();
        
        int command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        int count = 0;
        // Unlike waitCommand, this loop keeps waiting on any non-zero value, negative ones
        // included, for up to 10 reads 2 s apart; it returns 0 whether or not the command has
        // cleared.
        while(command != 0  && (++count) <= 10)
        {
            sleep(2000);
            command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        }
        this.actionFlag = 0;
        return 0;
    }
    
    public String remoteReboots()
    {
        this.actionFlag = 1;
       if(!agent.isAlive())
       {
           this.actionFlag = 0;
           return "device dead";
       }
        sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
        this.actionFlag = 0;
        return "complete";
    }
    
    private void getInputInfo()
    {
        // Reuses the existing input object when there is one, so only the two bit-rate fields are
        // overwritten.
        AsiInputInfo asiInputInfo = this.inputInfoBean.getAsiInputInfo();
        if(asiInputInfo == null)
        {
            asiInputInfo = new AsiInputInfo();
        }
        fillAsiInputBitRateInfo(asiInputInfo);
        this.inputInfoBean.setAsiInputInfo(asiInputInfo);
    }
    
    private void getCMStatus()
    {
        // Reuses the COFDM parameters cached by the last full fill; only status and bit rates are
        // read again. This requires the channel-100 entry created by getModulationOutputInfo.
        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);//在此要不要判断输出方式为DTMB才进行？

        CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
        int bandWidths = cofdmOutputInfo.getBandWidths();
        int qamOrder = cofdmOutputInfo.getQamOrder();
        int fec = cofdmOutputInfo.getFec();
        int guardInterval = cofdmOutputInfo.getGuardInterval();
        
        getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
    }
    
    private void getQAMStatus()
    {
        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);//在此要不要判断输出方式为QAM才进行？

        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        int constellation = qamOutputInfo.getConstellation();
        int symbolRate = qamOutputInfo.getSymbolRate();
        // The packet-length value is read on every pass, while constellation and symbol rate come
        // from the cached bean.
        int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        
        getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
    }
    
    private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo)
    {
        // Two separate OID reads, one for the valid rate and one for the total rate, copied into
        // the input object unchanged.
        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
        asiInputInfo.setValidBitRate(validBitRate);
        asiInputInfo.setTotalBitRate(totalBitRate);
    }
    
    private void getFilterInfo()
    {
        try
        {
            Vector<FilterOutInfo> filterOutInfos = this.filterInfoBean.getFilterOutInfos();
            if (filterOutInfos == null) {
                filterOutInfos = new Vector<FilterOutInfo>();
            } else {
                // The existing vector is cleared and refilled, so the bean always ends up holding
                // exactly one entry, FilterOutInfo(0).
                filterOutInfos.removeAllElements();
            }
            //系列产品只需要输出口来存储其它必要信息，输入口无CABLE,LOOP,FILTER,且都从该口获取，可把它当成输入口处理
            FilterOutInfo filterOutInfo = new FilterOutInfo(0);
            filterOutInfos.add(filterOutInfo);
            fillFilterOutInfo(filterOutInfo);
            this.filterInfoBean.setFilterOutInfos(filterOutInfos);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void fillFilterOutInfo(FilterOutInfo filterOutInfo)
    {
        int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
        filterOutInfo.setFilterSwitch(filterSwitch);
        int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
        filterOutInfo.setFilterSource(filterSource);
        Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
        SIModel si = null;
        // Input SI is rebuilt, and inProgramInfos is cleared and refilled from it on every call,
        // so sinkFilterOutInfo later picks programs from the latest scan.
        si = chnMdlBuilder.initSiInModel(1);
        inProgramInfos.removeAllElements();
        programDispose4GetIF.fillProgramInfos(1, si, inProgramInfos, "In");
        filterOutInfo.setFilterProgramInfos(inProgramInfos);
        // The PN list is read back only when the switch reads 0; otherwise the entry gets an empty
        // PN list.
        if (filterSwitch == 0) {
            byte[] data = ((TM1301ChnMdlBuilder) (chnMdlBuilder)).getFilterPns();
            int pns[] = Translate.BuffertoInt(data);
            int length = pns.length;
            // Worked example: the values [2, 1, 5, 0] give 2 + 1*256 = 258 and 5 + 0*256 = 5; with
            // an odd count, the last value is dropped by the integer division.
            for (int i = 0; i < length / 2; i++) {
                // two bytes per program number, low byte first
                int pn = pns[2 * i] + pns[2 * i + 1] * 256;
                AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
                pnInfo.setOld_pn(pn);
                pnInfos.addElement(pnInfo);
            }
        }
        filterOutInfo.setFilterPns(pnInfos);
    }
    
    private void getSystemInfo()
    {
        // Fields are set one by one, so if an exception occurs part way through, the values
        // already set stay in the bean.
        try {
            TM1301SystemInfoBean systemInfoBean = getSystemInfoBean();
            int deviceType = getDeviceType();
            systemInfoBean.setDeviceType(deviceType);
            String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
            systemInfoBean.setUnitName(unitName);
            String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
            systemInfoBean.setSerialNumber(serialNumber);
            String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
            systemInfoBean.setFpgaVersion(fpgaVersion);
            String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
            systemInfoBean.setMcuVersion(mcuVersion);
            String hardwareVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.14.0");
            systemInfoBean.setHardwareVersion(hardwareVersion);
            String ipAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
            systemInfoBean.setDeviceIp(ipAddress);
            String maskAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
            systemInfoBean.setSubnetMask(maskAddress);
            String gateAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
            systemInfoBean.setGateway(gateAddress);
            String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
            systemInfoBean.setMacAddress(macAddress);
            String trapAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
            systemInfoBean.setTrapIp(trapAddress);

            String qamVersionText = "";
            int qamVersion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
            
            // A negative reading gives null; for example, version 5 gives "C-5" on type 1620 and
            // "T-5" on type 1630, while any other type keeps the empty string.
            if (qamVersion < 0) {
                qamVersionText = null;
            } else {
                if (deviceType == 1620) {
                    qamVersionText = "C-" + String.valueOf(qamVersion);
                } else if (deviceType == 1630) {
                    qamVersionText = "T-" + String.valueOf(qamVersion);
                }
            }
            systemInfoBean.setQamVersion(qamVersionText);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }
    
    private void getModulationOutputInfo()
    {
        try
        {
            //modulationOutputInfos等于1
            Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean.getModulationOutputInfos();
            // The vector holding the single channel-100 entry is created only the first time;
            // later calls refresh that entry in place.
            if(modulationOutputInfos == null)
            {
                modulationOutputInfos = new Vector<ModulationOutputInfo>();
                initModulationOutputInfos(modulationOutputInfos);
                this.modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
            }
            fillModulationOutputInfo();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        
    }

    private void fillModulationOutputInfo()
    {
        fillModulationOutputInfoBy(100);
    }
    
    /**
     * Sets outputMode 0 and fills the QAM object for type 1620, or sets 1 and fills the COFDM
     * object for type 1630; for other types the entry is left as it was. The channel must already
     * exist in the vector.
     */
    private void fillModulationOutputInfoBy(int channel)
    {
        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);
        int deviceType = getDeviceType();
        if(deviceType == 1620)
        {
            modulationOutputInfo.setOutputMode(0);
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            if(qamOutputInfo == null)
                qamOutputInfo = new QamOutputInfo();
            fillQamOutputInfo(qamOutputInfo);
            modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
        }
        else if(deviceType == 1630)
        {
            modulationOutputInfo.setOutputMode(1);
            CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            if(cmOutputInfo == null)
                cmOutputInfo = new CofdmOutputInfo();
            fillCmOutputInfo(cmOutputInfo);
            modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);
        }
    }

    /**
     * Linear search returning the first entry whose channel matches, or null when none does.
     */
    private ModulationOutputInfo getModulationOutputInfoBy(int channel)
    {
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean.getModulationOutputInfos();
        Enumeration<?> e = modulationOutputInfos.elements();
        ModulationOutputInfo modulationOutputInfo = null;
        while(e.hasMoreElements())
        {
            modulationOutputInfo = (ModulationOutputInfo)e.nextElement();
            if(modulationOutputInfo.getChannel() == channel)
                return modulationOutputInfo;
        }
        return null;
    }
    
    private void initModulationOutputInfos(Vector<ModulationOutputInfo> modulationOutputInfos)
    {
        ModulationOutputInfo modulationOutputInfo = new ModulationOutputInfo(100);
        modulationOutputInfos.addElement(modulationOutputInfo);
    }
    
    private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo)
    {
        // These OIDs are shared with the QAM branch but read under COFDM names; sinkCmOutInfo
        // writes to the same OIDs with the same mapping.
        int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
        int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
        int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
        int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
        int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

        cmOutputInfo.setQamOrder(qamOrder);
        cmOutputInfo.setBandWidths(bandWidths);
        cmOutputInfo.setFec(fec);
        cmOutputInfo.setGuardInterval(guardInterval);
        cmOutputInfo.setModulation(modulation);
        cmOutputInfo.setRfFrequency(rfFrequency);
        cmOutputInfo.setRfAttenuation(rfAttenuation);
        cmOutputInfo.setIqInversion(iqInversion);
        getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
    }
    
    private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bandWidths, int qamOrder, int fec, 
            int guardInterval) {
        int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
        cmOutputInfo.setStatus(cmStatus);
        
        Utility utility = Utility.getInstance();
        // The total bit rate is computed locally from the four parameters by Utility.OutputRate_T,
        // while the valid bit rate is read from the device.
        int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
        cmOutputInfo.setTotalBitRate(totalBitRate);
        cmOutputInfo.setValidBitRate(validBitRate);
    }
    
    private void fillQamOutputInfo(QamOutputInfo qamOutputInfo)
    {
        int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
        int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
        int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
        int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        
        qamOutputInfo.setConstellation(constellation);
        qamOutputInfo.setIqInversion(iqInversion);
        qamOutputInfo.setSymbolRate(symbolRate);
        qamOutputInfo.setModulation(modulation);
        qamOutputInfo.setRfFrequency(rfFrequency);
        qamOutputInfo.setRfAttenuation(rfAttenuation);
        
        getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
    }

    private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, int symbolRate,
            int outPackageLength) {
        int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
        qamOutputInfo.setStatus(qamStatus);
        // Only the lowest bit of the packet-length reading is passed on, for example 3 becomes 1
        // and 2 becomes 0, before Utility.OutputRate_C computes the total bit rate.
        outPackageLength = outPackageLength & 1;
        Utility utility = Utility.getInstance();
        int totalBitRate = utility.OutputRate_C(constellation, symbolRate, outPackageLength);
        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
        qamOutputInfo.setTotalBitRate(totalBitRate);
        qamOutputInfo.setValidBitRate(validBitRate);
    }
}
