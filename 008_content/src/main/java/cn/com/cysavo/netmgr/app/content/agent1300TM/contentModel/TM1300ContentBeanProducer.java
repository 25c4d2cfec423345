/*
 * Builds and keeps the content model for one device agent, reading its settings and status over
 * OID get calls and writing user changes back with OID set calls. initBeans must run first: it
 * creates the channel model builder, the beans registered with the agent's content model and the
 * program handlers, choosing beans by device type (1801 gets state and mux beans, other types get
 * an input bean). getData, getDataWithProgress and the refresh methods fill those beans from the
 * agent. The sink methods validate input, send it to the agent and then mirror the sent values
 * into the same beans. Output program data is kept for out channel 1111 and modulation data for
 * channel 100.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ValidateTM1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump.TM1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Defines the content model of agent 1300TM/1801.<br>
 * Aim to sink configurations and data for agent 1300TM/1801.<br>
 * 用于1300TM/1801的内容模型,目的是保持配置参数和数据.<br>
 */
public class TM1300ContentBeanProducer extends TMContentBeanProducer {
    /**
     * Created only for device types other than 1801 and null otherwise; holds the ASI input bit
     * rates filled by getInputInfo.
     */
    private TM1300InputInfoBean inputInfoBean = null;
    /**
     * Created for every device type; after getModulationOutputInfo it holds a vector with a single
     * ModulationOutputInfo for channel 100, which the sink and refresh methods reach as element 0.
     */
    private TM1300ModulationOutInfoBean modulationOutputInfoBean = null;
    /**
     * Created only for device type 1801; holds input source, multiplexer, tuner settings, TS id,
     * the input program list and the out channel entries used by the program handlers.
     */
    private TM1300MuxInfoBean muxInfoBean = null;

    /**
     * Created only for device type 1801; holds the tuner type read in getData and the ASI and
     * tuner input bit rates.
     */
    private TM1300StateInfoBean stateInfoBean;
    /**
     * Edit handler; setupRefrence gives it the program info of every out channel entry after each
     * rebuild of the out program data.
     */
    private ProgramDispose4EditIF programDispose4EditIF = null;

    /**
     * Only stored here and handed out by getCaTagDisposeIF.
     */
    private CaTagDisposeIF caTagDisposeIF = null;

    /**
     * Has to run before any get, refresh or sink method, since those dereference the beans and
     * handlers created here. The channel model builder is created first because multiplexIF, the
     * get handler and the program chooser are all taken from or tied to it.
     */
    public void initBeans(AgentDelegate delegate) {

        // The builder receives this producer, the agent and the SNMP interface cast to
        // SnmpMgrIFImpl; multiplexIF on the next line comes from this builder, so the builder must
        // exist first.
        super.chnMdlBuilder = new TM1300ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
        super.multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

        int deviceType = agent.getDeviceType();
        agentContentModel = super.agent.getContentModel();
        // Device type 1801 gets the state bean and every other type gets the input bean, so
        // exactly one of stateInfoBean and inputInfoBean is non-null.
        switch (deviceType) {
        case 1801:
            stateInfoBean = new TM1300StateInfoBean(this);
            stateInfoBean.setDeviceType(deviceType);
            agentContentModel.addBean(stateInfoBean);
            break;
        default:
            inputInfoBean = new TM1300InputInfoBean(this);
            agentContentModel.addBean(inputInfoBean);
            break;
        }

        // The modulation output bean is made for every device type and told the type; its output
        // mode is chosen later in fillModulationOutputInfoBy.
        modulationOutputInfoBean = new TM1300ModulationOutInfoBean(this);
        modulationOutputInfoBean.setDeviceType(deviceType);

        super.systemInfoBean = new TM1300SystemInfoBean(this);
        super.systemInfoBean.setAgentId(super.agent.getId());

        agentContentModel.addBean(modulationOutputInfoBean);
        agentContentModel.addBean(systemInfoBean);
        // The mux bean exists only for device type 1801, so mux, tuner and program methods assume
        // that device type.
        switch (deviceType) {
        case 1801:
            muxInfoBean = new TM1300MuxInfoBean(this);
            muxInfoBean.setDeviceType(deviceType);
            agentContentModel.addBean(muxInfoBean);
            break;
        default:
            break;
        }

        // validatePara holds the shared validator instance; the validate and sink methods cast it
        // back to ValidateTM1300Values.
        super.validatePara = ValidateTM1300Values.getInstance();
        // The get handler is tied to the builder so its fill methods read the SI models that
        // initSiInModel and initSiOutModel produce.
        programDispose4GetIF = new ProgramHandle4Get();
        ((ProgramHandle4Get)programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);

        programDispose4EditIF = new ProgramHandle4Edit();
        // The chooser gets the channel model now and the out channel entries later in
        // setupRefrence and updateReference.
        programChooseInfoIF = new ProgramChoose();
        ((ProgramChoose)programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());

        caTagDisposeIF = new CaTagDispose();
    }

    /**
     * Get full data.<br>
     * 获取所有数据.<br>
     */
    public void getData() {
        // For 1801 the tuner type is read first because status, tuner and input program steps
        // branch on it, and the input source is read before the input programs, which in turn must
        // exist before the out programs are matched against them.
        logger.info(new StringBuilder(" get data from 1300TM ").append(super.agent).toString());

        if (super.agent.getDeviceType() == 1801) {

            // A tuner type of 0 makes the later steps skip every tuner read and the tuner input
            // programs.
            int tunerType = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");

            stateInfoBean.setTunerType(tunerType);
            getInputSourceInfo();
            initInProgramInfos();
            initOutProgramInfos();
            getTM1300_1801Status();
            getInfoByDeviceType();
            getMuxInfo();
            getModulationOutputInfo();
            getSystemInfo();
        } else {
            getInputState();
            getModulationOutputInfo();
            getSystemInfo();
        }
    }

    /**
     * Get data with progress indication.<br>
     * 获取数据时，使用进度条提示用户.<br>
     */
    public void getDataWithProgress() {

        // Auto query is stopped before the reload; the steps then follow the same order as
        // getData, with getDataTask.setStep calls placed between them for the progress indication.
        logger.info(new StringBuilder(" reload data from 1300TM ").append(super.agent).toString());
        super.stopAutoQuery();
        if (super.agent.getDeviceType() == 1801) {

            int tunerType = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");

            stateInfoBean.setTunerType(tunerType);
            getInputSourceInfo();
            initInProgramInfos();
            getDataTask.setStep(1);
            initOutProgramInfos();
            getDataTask.setStep(2);
            getTM1300_1801Status();
            getDataTask.setStep(2);
            getInfoByDeviceType();
            getMuxInfo();
            getDataTask.setStep(3);
            getModulationOutputInfo();
            getDataTask.setStep(1);
            getSystemInfo();
            getDataTask.setStep(1);
        } else {
            getInputState();
            getDataTask.setStep(3);
            getModulationOutputInfo();
            getDataTask.setStep(3);
            getSystemInfo();
            getDataTask.setStep(4);
        }
    }

    // without an SDT in the output, copy service names from the matching input programs
    private void handleServiceName(int outChannel) {
        // Returns with nothing changed when the channel has no program info or no filter PID
        // vector.
        MuxOutChnProgramInfo muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
        if (muxOutChnProgramInfo != null) {
            Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
            if (filterPids != null) {
                // SDT presence is assumed unless the out SI model for channel 1111 has an SDT
                // container whose SDT list is null; a missing model or missing container keeps the
                // flag true, so nothing is copied in those cases.
                boolean isExistSDT = true;
                SIModel siOut = chnMdlBuilder.getSiOut(1111);
                if (siOut != null && siOut.getSdta() != null && siOut.getSdta().getSdts() == null) {
                    isExistSDT = false;
                }
                if (isExistSDT == false) {
                    Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
                    if (outProgramInfos != null) {
                        // Each out program is matched to the first input program with the same
                        // channel and old program number; for example an out program on channel 1
                        // with old PN 5 takes service name, provider name and service type from
                        // input program channel 1 PN 5, and an out program with no match keeps its
                        // own values.
                        for (ProgramListBean outProgramInfo : outProgramInfos) {
                            int channel = outProgramInfo.getChannel();
                            int oldPn = outProgramInfo.getOld_programNumber();

                            for (Iterator iterator = muxInfoBean.getInProgramInfos()
                                    .iterator(); iterator.hasNext();) {
                                ProgramListBean inProgramInfo = (ProgramListBean)iterator.next();

                                int source = inProgramInfo.getChannel();
                                int oldSid = inProgramInfo.getOld_programNumber();
                                if (channel == source && oldPn == oldSid) {
                                    String serviceName = inProgramInfo.getService_name();
                                    String service_provider_name = inProgramInfo
                                            .getService_provider_name();
                                    int service_type = inProgramInfo.getService_type();

                                    outProgramInfo.setService_name(serviceName);
                                    outProgramInfo.setService_provider_name(
                                            service_provider_name);
                                    outProgramInfo.setService_type(service_type);
                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Get input state including the input bit rates.<br>
     * 获取输入数据流状态信息, 包括输入数据流码率.<br>
     *
     * @return "device dead" if the device is dead, null if no exception.
     */
    public String getInputState() {
        // Status 1 is treated as a dead device; otherwise the ASI rates are refreshed into
        // inputInfoBean and null is returned, so it needs a device type other than 1801.
        if (super.agent.getStatus() == 1) {
            return "device dead";
        }

        String s = null;
        getInputInfo();
        return s;
    }

    /**
     * Read TM status from 1300TM/1801.<br>
     * 从1300TM/1801获取TM状态信息.<br>
     */
    public void getTM1300_1801Status() {
        // Status 0 reads live rates, status 1 stores zero rates, and any other status leaves both
        // state infos as they were.
        if (super.agent.getStatus() == 0) {
            // asi
            super.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
            AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
            // An existing info object is reused and a new one made only when missing;
            // setAsiInStateInfo stores it in both cases.
            if (asiInStateInfo == null) {
                asiInStateInfo = new AsiInStateInfo();
            }
            /*
             * read valid bit rate
             */
            super.sleep(100);
            int di = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
            asiInStateInfo.setValidBitRate(di);
            /*
             * read total bit rate
             */
            di = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
            asiInStateInfo.setTotalBitRate(di);

            stateInfoBean.setAsiInStateInfo(asiInStateInfo);

            // tuner
            if (stateInfoBean.getTunerType() != 0) {
                super.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
                TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
                if (tunerInStateInfo == null) {
                    tunerInStateInfo = new TunerInStateInfo();
                }

                /*
                 * read valid bit rate
                 */
                super.sleep(100);
                di = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
                tunerInStateInfo.setValidBitRate(di);
                /*
                 * read total bit rate
                 */
                di = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
                tunerInStateInfo.setTotalBitRate(di);

                stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
            }
        } else if (super.agent.getStatus() == 1) {
            AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
            if (asiInStateInfo == null) {
                asiInStateInfo = new AsiInStateInfo();
            }

            asiInStateInfo.setValidBitRate(0);
            asiInStateInfo.setTotalBitRate(0);

            stateInfoBean.setAsiInStateInfo(asiInStateInfo);

            // tuner
            if (stateInfoBean.getTunerType() != 0) {
                TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
                if (tunerInStateInfo == null) {
                    tunerInStateInfo = new TunerInStateInfo();
                }

                tunerInStateInfo.setValidBitRate(0);
                tunerInStateInfo.setTotalBitRate(0);

                stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
            }
        }
    }

    /**
     * Validate query time.<br>
     * 验证询问时间间隔参数合法性.<br>
     *
     * @return integer 0 if the parameter is valid, else validate error code.
     */
    public int validateQueryTime(String queryTime) {
        // Delegates to the validator; 0 means valid and any other value is the validator's error
        // code.
        return ((ValidateTM1300Values)this.validatePara).validateQueryTime(queryTime);
    }

    /**
     * Reads the TS id from the same OID that sinkMuxOutParameter writes; needs the mux bean, so
     * device type 1801 only.
     */
    private void getMuxInfo() {
        // get ts id
        int tsId = super.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
        muxInfoBean.setTsId(tsId);

    }

    /**
     * A new TunerInputInfo replaces the one in the mux bean on every call, so only the sub-info
     * for the current tuner type is non-null and the sinkTuner methods depend on this having run
     * for the matching type.
     */
    private void getInfoByDeviceType() {
        TunerInputInfo tunerInputInfo = new TunerInputInfo();
        switch (stateInfoBean.getTunerType()) {
        // Tuner types 65541 and 101 read the same five OIDs into an S2 info, including the LNB
        // frequency OID that the S tuner case does not read.
        case 65541:
            // tuner s2
            TunerS2SamsungInputInfo tunerS2InputInfo = new TunerS2SamsungInputInfo();
            // SatelliteFrequency
            int s2TunerSF = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
            tunerS2InputInfo.setSatelliteFrequency(s2TunerSF);
            // LnbFrequency
            int s2tunerLNBF = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
            tunerS2InputInfo.setLnbFrequency(s2tunerLNBF);
            // SymbolRate
            int s2TunerSR = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
            tunerS2InputInfo.setSymbolRate(s2TunerSR);
            // LnbVoltage
            int s2TunerPower = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
            tunerS2InputInfo.setLnbVoltage(s2TunerPower);
            // Lnb22KHz
            int s2Tuner22KHz = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
            tunerS2InputInfo.setLnb22KHz(s2Tuner22KHz);
            tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
            break;
        case 101:
            // tuner s2
            TunerS2SamsungInputInfo tunerS2InputInfo1 = new TunerS2SamsungInputInfo();
            // SatelliteFrequency
            int s2TunerSF1 = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
            tunerS2InputInfo1.setSatelliteFrequency(s2TunerSF1);
            // LnbFrequency
            int s2tunerLNBF1 = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
            tunerS2InputInfo1.setLnbFrequency(s2tunerLNBF1);
            // SymbolRate
            int s2TunerSR1 = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
            tunerS2InputInfo1.setSymbolRate(s2TunerSR1);
            // LnbVoltage
            int s2TunerPower1 = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
            tunerS2InputInfo1.setLnbVoltage(s2TunerPower1);
            // Lnb22KHz
            int s2Tuner22KHz1 = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
            tunerS2InputInfo1.setLnb22KHz(s2Tuner22KHz1);
            tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo1);
            break;
        // The S tuner reads the same OIDs as the S2 case but stores the first one as intermediate
        // frequency and reads no LNB frequency.
        case 1:
            // tuner S
            TunerSInputInfo tunerSInputInfo = new TunerSInputInfo();
            // IntermediateFrequency
            int sTunerIF = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
            tunerSInputInfo.setIntermediateFrequency(sTunerIF);
            // SymbolRate
            int sTunerSR = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
            tunerSInputInfo.setSymbolRate(sTunerSR);
            // LnbVoltage
            int sTunerPower = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
            tunerSInputInfo.setLnbVoltage(sTunerPower);
            // Lnb22KHz
            int sTuner22KHz = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
            tunerSInputInfo.setLnb22KHz(sTuner22KHz);
            tunerInputInfo.setTunerSInfo(tunerSInputInfo);
            break;
        // The C tuner uses its own OID group, the same three OIDs that sinkTunerCInfo writes.
        case 2:
            // tuner C
            TunerCInputInfo tunerCInputInfo = new TunerCInputInfo();
            // Constellation
            int cTunerQAMNumber = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
            tunerCInputInfo.setConstellation(cTunerQAMNumber);
            // SymbolRate
            int cTunerSR = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
            tunerCInputInfo.setSymbolRate(cTunerSR);
            // CableFrequency
            int cTunerRF = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
            tunerCInputInfo.setCableFrequency(cTunerRF);

            tunerInputInfo.setTunerCInfo(tunerCInputInfo);
            break;
        // The T tuner reuses the first two tuner OIDs as frequency and band width; any other tuner
        // type, including 0, leaves every sub-info null.
        case 3:
            // tuner T
            TunerTInputInfo tunerTInputInfo = new TunerTInputInfo();
            // Frequency
            int tTunerFreq = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
            tunerTInputInfo.setFrequency(tTunerFreq);
            // BandWidth
            int tTunerBandWidth = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
            tunerTInputInfo.setBandWidth(tTunerBandWidth);

            tunerInputInfo.setTunerTInfo(tunerTInputInfo);
            break;
        default:
            break;
        }
        // The input type is set even when no sub-info was read, so it always reflects the tuner
        // type held in the state bean.
        tunerInputInfo.setInputType(stateInfoBean.getTunerType());
        muxInfoBean.setTunerInputInfo(tunerInputInfo);
    }

    /**
     * Both values are stored as read; unlike sinkInputInfo, the multiplexer is not mapped to 1 or
     * 0 here.
     */
    private void getInputSourceInfo() {
        // get input source
        int inputSource = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
        muxInfoBean.setInputSource(inputSource);
        // get multiplexer
        int multiplex = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
        muxInfoBean.setMultiplexer(multiplex);
    }

    /**
     * Get input source information.<br>
     * 获取输入源信息.<br>
     */
    public void refreshInputInfo() {
        // actionFlag is 1 only while the two OIDs are read.
        super.actionFlag = 1;
        getInputSourceInfo();
        super.actionFlag = 0;
    }

    /**
     * Clear existing 'IN' program information.<br>
     * 清除当前的输入节目信息.<br>
     */
    @Override
    protected void clearInInfos() {
        // The builder drops its input SI models so initInProgramInfos starts from fresh ones.
        chnMdlBuilder.clearSiIns();
    }

    /**
     * Initialize all 'IN' program information:
     * (1)Get current input source type.<br>
     * (2)Read the input programs' profile.<br>
     * 初始化所有'IN'的信息:<br>
     * (1)获取当前输入类型.<br>
     * (2)读入节目文件.<br>
     */
    private void initInProgramInfos() {
        // The input source picks which SI models feed the list: 1 reads channel 1 only; 0 and 4
        // both read channel 1 and then channel 0 when a tuner type other than 0 is set; any other
        // value leaves the list empty. For example source 0 with tuner type 2 puts channel 1
        // programs first and channel 0 programs after them in the same vector.
        int inputSource;
        clearInInfos();
        Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
        // An existing vector is emptied and refilled in place, so any holder of that same vector
        // sees the new programs.
        if (inProgramInfos == null) {
            inProgramInfos = new Vector<ProgramListBean>();
        } else {
            inProgramInfos.removeAllElements();
        }
        inputSource = muxInfoBean.getInputSource();
        if (inputSource == 1) {
            SIModel si = chnMdlBuilder.initSiInModel(inputSource);
            programDispose4GetIF.fillProgramInfos(inputSource, si, inProgramInfos, "In");
        } else if (inputSource == 0)
        {
            SIModel si = chnMdlBuilder.initSiInModel(1);
            programDispose4GetIF.fillProgramInfos(1, si, inProgramInfos, "In");
            if (stateInfoBean.getTunerType() != 0) {
                SIModel si1 = chnMdlBuilder.initSiInModel(inputSource);
                programDispose4GetIF.fillProgramInfos(inputSource, si1, inProgramInfos, "In");
            }
        } else if (inputSource == 4)
        {
            SIModel si = chnMdlBuilder.initSiInModel(1);
            programDispose4GetIF.fillProgramInfos(1, si, inProgramInfos, "In");
            if (stateInfoBean.getTunerType() != 0) {
                si = chnMdlBuilder.initSiInModel(0);
                programDispose4GetIF.fillProgramInfos(0, si, inProgramInfos, "In");
            }
        }

        muxInfoBean.setInProgramInfos(inProgramInfos);
    }

    /**
     * Initialize all 'OUT' program information including mux out information, multiplex mode, input program information, TS out table header, filtering pids and programnumbers.<br>
     * 初始化所有'OUT'的信息包括复用输出信息，复用模式，输入节目信息，输出表头，被过滤掉的pid和pn号.<br>
     */
    private void initOutProgramInfos() {
        // The order is required: initMuxOutInfos makes sure the channel 1111 entry exists before
        // the fill step dereferences it, disposal needs the filled vectors, and setupRefrence
        // hands the final vectors to the edit and choose handlers.
        clearOutInfos();
        initMuxOutInfos();
        getFilterAndOutProgramInfos();
        disposeOutProgramInfos();
        setupRefrence();
    }

    /**
     * With exactly one entry the vector is kept as it is and the looked-up result is not used;
     * with zero or more entries a new entry for channel 1111 is appended, so the first call
     * creates the single entry.
     */
    private void initMuxOutInfos() {
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        if (muxOutInfos == null) {
            muxOutInfos = new Vector<MuxOutInfo>();
        }
        if (muxOutInfos.size() == 1) {
            getMuxOutInfoBy(muxOutInfos, 1111);
        } else {
            // add an entry for the output channel
            MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
            muxOutInfos.addElement(muxOutInfo);
        }

        muxInfoBean.setMuxOutInfos(muxOutInfos);
    }

    private void getFilterAndOutProgramInfos() {
        int outChannel = 1111;
        getFilterAndOutProgramInfosBy(outChannel);
    }

    // get filter pn, filter pid, out programs info
    // notice there are still some dispose till disposeOutProgramInfos()
    private void getFilterAndOutProgramInfosBy(int outChannel) {
        // Every missing container (program info, filter PNs, filter PIDs, out program list) is
        // created and attached to the entry, so later steps and disposeOutProgramInfosBy can
        // dereference them without checks.
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
        MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
        if (muxOutChnProgramInfo == null) {
            muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
            muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
        }

        Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
        if (filterPns == null) {
            filterPns = new Vector<AgentPNInfoMapping>();
            muxOutChnProgramInfo.setFilterPns(filterPns);
        }
        Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
        if (filterPids == null) {
            filterPids = new Vector<AgentPIDInfoMapping>();
            muxOutChnProgramInfo.setFilterPids(filterPids);
        }
        // get filter PNs and PIDs
        chnMdlBuilder.filterGeter(2);
        programDispose4GetIF.fillFilterPns(filterPns);

        // without filter PNs the filter PIDs are dropped as well
        if (filterPns == null || filterPns.size() == 0) {
            filterPids.removeAllElements();
            filterPns.removeAllElements();
        } else {
            programDispose4GetIF.fillFilterPids(filterPids);
        }

        // The out SI model for channel 1111 is built here and must be non-null, since its NIT is
        // decoded into the mux bean and its programs fill the out list tagged "Muxed".
        SIModel si = chnMdlBuilder.initSiOutModel(1111);
        // get the properties of siInfo, appended in SiOut
        muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
        // Get program list info
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        if (outProgramInfos == null) {
            outProgramInfos = new Vector<ProgramListBean>();
            muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
        }
        programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");

        // get TsId and original network id
        getOutTableHeaderInfosBy(outChannel);
    }

    /**
     * Creates and attaches the table header when missing, then overwrites its TS id and original
     * network id with the values from the get handler.
     */
    private void getOutTableHeaderInfosBy(int outChannel) {
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
        MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
        if (muxOutTableHeaderInfo == null) {
            muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
            muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
        }

        int tsId = programDispose4GetIF.getOutTsId();
        muxOutTableHeaderInfo.setTsId(tsId);

        int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
        muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
    }

    private void disposeOutProgramInfos() {
        int outChannel = 1111;
        disposeOutProgramInfosBy(outChannel);
    }

    /*****************************************************************************************
     * setup references about muxInfos; only after initMuxOutInfos() can do it
     ******************************************************************************************/
    private void setupRefrence() {
        // all mux out info is based on muxInfos
        Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
        // The program info of each out entry is collected in entry order; the edit handler and
        // chooser receive references, not copies made here, so later edits through them act on
        // these objects.
        Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
        for (MuxOutInfo muxOutInfo : muxInfos) {
            muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
        }

        ((ProgramHandle4Edit)programDispose4EditIF)
                .setMuxOutChnProgramInfos(muxOutChnProgramInfos);
        ((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxInfos);
    }

    /**
     * Update <em>OUT</em> channel program information when edit program information. means muxOutInfos object is new<br>
     * setup program choose muxOutInfos
     */
    public void updateReference() {
        ((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxInfoBean.getMuxOutInfos());
    }

    /**
     * Runs after getFilterAndOutProgramInfosBy: it drops invalid mappings, fills old PNs, PIDs and
     * PMT PIDs of out programs, records used PNs and PIDs, removes programs from other inputs, and
     * finally writes the mappings into the out SI model.
     */
    private void disposeOutProgramInfosBy(int outChannel) {
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
        MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();

        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

        // drop invalid PN mappings
        Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
        // Walking backwards keeps indexes valid while removing. A PN mapping is dropped when its
        // old or new PN is 65535 or its new PN is 0; for example old 3 new 0 is dropped and old 3
        // new 7 is kept.
        for (int n = filterPns.size() - 1; n >= 0; n--) {
            AgentPNInfoMapping pnInfo = filterPns.get(n);
            int oldPn = pnInfo.getOld_pn();
            int newPn = pnInfo.getNew_pn();
            if (oldPn == 65535 || newPn == 65535 || newPn == 0) {
                filterPns.remove(n);
            }
        }

        // drop invalid PID mappings
        Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
        // A PID mapping is dropped when its old PID is 0 or at least 0x1fff; for example old PID
        // 0x1fff is dropped and 0x100 is kept.
        for (int i = filterPids.size() - 1; i >= 0; i--) {
            if (filterPids.get(i).getOld_pid() >= 0x1fff || filterPids.get(i).getOld_pid() == 0) {
                filterPids.remove(i);
            }
        }

        programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
        // With no PID mapping left, the out programs' PIDs come from the input programs and are
        // then turned into filter PIDs; otherwise the old PIDs are resolved from the filter PID
        // mappings.
        if (filterPids.size() == 0) {
            fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
            addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
        } else {
            programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
        }
        programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());

        // Existing used PN and PID vectors are reused or created, filled from the out programs and
        // set back on the channel info.
        Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
        if (usedPns == null) {
            usedPns = new Vector<AgentPNInfoMapping>();
        }
        Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
        if (usedPids == null) {
            usedPids = new Vector<AgentPIDInfoMapping>();
        }

        programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
        muxOutChnProgramInfo.setUsedPns(usedPns);
        muxOutChnProgramInfo.setUsedPids(usedPids);

        // Except for input source 4, an out program whose channel is neither the current input
        // source nor -1 is removed together with every filter PID of that channel; for example
        // with source 1 a program on channel 0 and its PIDs are removed, and a program on channel
        // -1 stays.
        if (muxInfoBean.getInputSource() != 4) {
            for (int i = outProgramInfos.size() - 1; i >= 0; i--) {
                if ((outProgramInfos.get(i).getChannel() != muxInfoBean.getInputSource())
                        && (outProgramInfos.get(i).getChannel() != -1)) {
                    for (int j = filterPids.size() - 1; j >= 0; j--) {
                        if (outProgramInfos.get(i).getChannel() == filterPids.get(j).getChannel()) {
                            filterPids.remove(j);
                        }
                    }

                    outProgramInfos.remove(i);
                }
            }
        }
        // attach mapping infos to _SiOut
        chnMdlBuilder.fillMappingInfoInSiOut(1111, outProgramInfos);
        handleServiceName(1111);
    }

    /**
     * Refresh system parameters.<br>
     * 获取代理的系统信息.<br>
     *
     * @return "device dead" if the device is dead, else null.
     */
    public String refreshSystemInfo() {
        // Status 1 returns "device dead" without touching actionFlag; otherwise system info is
        // reread and null is returned.
        if (super.agent.getStatus() == 1) {
            return "device dead";
        }
        super.actionFlag = 1;
        String s = null;
        getSystemInfo();
        super.actionFlag = 0;
        return s;
    }

    /**
     * The method for the remote device reboot.
     *
     * @return "device dead": the device is dead, it can be not rebooted;<br>
     *         "complete": the reboot command was sent.
     */
    public String remoteReboots() {
        // Liveness comes from isAlive here instead of the status value the other methods check;
        // the reboot write is a single OID set and the result only says the command was sent.
        super.actionFlag = 1;
        if (super.agent.isAlive()) {
            super.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
            super.actionFlag = 0;
            return "complete";
        }
        super.actionFlag = 0;
        return "device dead";
    }

    /**
     * The detection of the flag in agent;by meeting its value is 0;<br>
     * 通过获取标志值来确保代理准备好接收控制请求.<br>
     */
    public void waitCommand() {
        // Polls the command flag every 500 ms while it is above 0, for at most 20 retries, then
        // returns either way; a flag stuck at 1 therefore returns after about 10 seconds with no
        // sign of the timeout.
        int n = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        int count = 0;
        while (n > 0) {
            if (++count > 20) {
                break;
            }
            super.sleep(500);
            n = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        }
    }

    /**
     * Sink QamOutput data.<br>
     * 设置QAM输出数据.<br>
     *
     * @param constellation
     *            Constellation selection.
     * @param iqInversion
     *            I/Q inversion selection.
     * @param symbolRate
     *            Symbol rate.
     * @param modulation
     *            Modulation mode selection.
     * @param rfFreq
     *            RF Frequency.
     * @param rfLevel
     *            RF level.
     * @param asiOutMode
     *            ASI out mode select.
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkQamOutInfo(int constellation, int iqInversion, String symbolRate,
            int modulation, String rfFreq, String rfLevel, int asiOutMode) {
        // Status 1 returns 3 before any write; a validation error code other than 0 is returned
        // with actionFlag cleared and nothing sent.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        int s = ((ValidateTM1300Values)this.validatePara).validateQamOutInfo(constellation,
                symbolRate, rfFreq, rfLevel);
        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        int sr = -1;
        int frequency = -1;
        int attenuation = -1;
        // read state
        waitCommand();

        // Writes are framed on the command flag OID: wait until it reads 0, write 1 to it, send
        // every parameter, write 65537 to it, then wait again before updating the bean.
        super.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        // send QAM number
        int d;
        String oid;

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
        d = constellation;
        super.sendIntegerToAgent(d, oid);

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
        d = iqInversion;
        super.sendIntegerToAgent(d, oid);

        // send sr
        if (symbolRate != null) {
            sr = stringToInt(symbolRate);
            oid = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
            super.sendIntegerToAgent(sr, oid);
        }

        // send modulation

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
        d = modulation;
        super.sendIntegerToAgent(d, oid);

        if (rfFreq != null) {
            frequency = stringToInt(rfFreq);
            oid = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
            super.sendIntegerToAgent(frequency, oid);
        }
        // send attenuation
        if (rfLevel != null) {
            attenuation = stringToInt(rfLevel);
            oid = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
            super.sendIntegerToAgent(attenuation, oid);
        }
        // send asiOutMode
        super.sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

        super.sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        // read state
        waitCommand();

        // The bean update assumes element 0 already exists with a QAM info, so
        // getModulationOutputInfo must have run with output mode 1.
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
                .getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        qamOutputInfo.setConstellation(constellation);
        qamOutputInfo.setIqInversion(iqInversion);
        qamOutputInfo.setSymbolRate(sr);
        qamOutputInfo.setModulation(modulation);
        qamOutputInfo.setRfFrequency(frequency);
        qamOutputInfo.setRfAttenuation(attenuation);
        qamOutputInfo.setAsiOutMode(asiOutMode);

        super.actionFlag = 0;
        return s;
    }

    /**
     * Sink CmOutput data.<br>
     * 设置CM输出数据.<br>
     *
     * @param qamOrder
     *            QAM order selection.
     * @param bandWidths
     *            Bandwidth selection.
     * @param fec
     *            FEC selection.
     * @param guardInterval
     *            Guard Interval selection.
     * @param modulation
     *            Modulation mode selection.
     * @param rfFrequency
     *            RF Frequency.
     * @param rfAttenuation
     *            RF level.
     * @param iqInversion
     *            I/Q inversion selection.
     * @param asiOutMode
     *            ASI out mode select.
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkCmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval,
            int modulation, String rfFrequency, String rfAttenuation, int iqInversion,
            int asiOutMode) {
        // Follows the same status check, validation and command flag framing as sinkQamOutInfo,
        // but only frequency and attenuation are validated.
        int d;
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        int s = ((ValidateTM1300Values)this.validatePara).validateCmOutInfo(rfFrequency,
                rfAttenuation);
        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        int freq = -1;
        int atten = -1;
        // read state
        waitCommand();
        super.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

        String oid;

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
        d = qamOrder;
        super.sendIntegerToAgent(d, oid);

        // The CM settings share OIDs with the QAM ones: bandWidths goes to the OID QAM uses for
        // symbol rate, fec to the QAM I/Q inversion OID, and I/Q inversion to its own OID;
        // fillCmOutputInfo reads them back with the same mapping.
        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
        d = bandWidths;
        super.sendIntegerToAgent(d, oid);

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
        d = fec;
        super.sendIntegerToAgent(d, oid);

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.5.0";
        d = guardInterval;
        super.sendIntegerToAgent(d, oid);

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
        d = modulation;
        super.sendIntegerToAgent(d, oid);
        // send frequency
        if (rfFrequency != null) {
            freq = stringToInt(rfFrequency);
            oid = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
            super.sendIntegerToAgent(freq, oid);
        }
        // send attenuation
        if (rfAttenuation != null) {
            atten = stringToInt(rfAttenuation);
            oid = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
            super.sendIntegerToAgent(atten, oid);
        }

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.10.0";
        d = iqInversion;
        super.sendIntegerToAgent(d, oid);

        oid = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
        d = asiOutMode;
        super.sendIntegerToAgent(d, oid);

        super.sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
        // read state
        waitCommand();

        // Element 0 must already hold a COFDM info, which getCOFDMInfo creates; null strings are
        // stored as -1.
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
                .getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
        cmOutputInfo.setQamOrder(qamOrder);
        cmOutputInfo.setBandWidths(bandWidths);
        cmOutputInfo.setFec(fec);
        cmOutputInfo.setGuardInterval(guardInterval);
        cmOutputInfo.setModulation(modulation);
        cmOutputInfo.setRfFrequency(freq);
        cmOutputInfo.setRfAttenuation(atten);
        cmOutputInfo.setIqInversion(iqInversion);
        cmOutputInfo.setAsiOutMode(asiOutMode);

        super.actionFlag = 0;
        return s;
    }

    /**
     * Sink SystemInfo data.<br>
     * 设置系统信息.<br>
     *
     * @param unitName
     *            The unit name of device.
     * @param deviceIp
     *            The device IP.
     * @param subnetMask
     *            The SubnetMask of device.
     * @param gateway
     *            The gateway of device.
     * @param trapIp
     *            The trap ip of device.
     * @return If the parameters are valid, it will return the string "success";
     *         Else, it will return the reason which shows why the parameters
     *         are invalid.
     */
    public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask,
            String gateway, String trapIp) {
        // Only the unit name is checked by the validator; success is the string "success" and any
        // other string is returned as the error with nothing sent.
        if (super.agent.getStatus() == 1) {
            return "device dead";
        }

        super.actionFlag = 1;
        String s = ((ValidateTM1300Values)this.validatePara).validateSystemInfo(unitName);
        if (!"success".equals(s)) {
            super.actionFlag = 0;
            return s;
        }

        // send unitName
        byte result[] = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
        super.sendByteArrayToAgent(result, "1.3.6.1.4.1.1070.3.1.1.1.0");

        // send ip address
        super.sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
        super.sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
        super.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
        super.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

        systemInfoBean.setUnitName(unitName.trim());
        systemInfoBean.setDeviceIp(deviceIp);
        systemInfoBean.setSubnetMask(subnetMask);
        systemInfoBean.setGateway(gateway);
        systemInfoBean.setTrapIp(trapIp);

        // Listeners are notified only after the bean holds the new values.
        super.fireAgentPropertyChanged();

        super.actionFlag = 0;

        return s;
    }

    /**
     * Refresh ModulationOutputInfo data.<br>
     * 获取调制输出数据.<br>
     */
    public int refreshModulationOutputInfo() {
        // Only the sub-info matching the output mode stored on element 0 is reread; mode 4 or any
        // other value changes nothing, and the vector must already exist.
        if (super.agent.getStatus() == 1) {
            return 3;
        }
        super.actionFlag = 1;

        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
                .getModulationOutputInfos();

        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
        int outputMode = modulationOutputInfo.getOutputMode();
        if (outputMode == 1) {
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            if (qamOutputInfo == null) {
                qamOutputInfo = new QamOutputInfo();
            }
            fillQamOutputInfo(qamOutputInfo);
            modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
        } else if (outputMode == 2) {
            CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            if (cofdmOutputInfo == null) {
                cofdmOutputInfo = new CofdmOutputInfo();
            }
            fillCmOutputInfo(cofdmOutputInfo);
            modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
        }
        modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);

        super.actionFlag = 0;
        return 0;
    }

    /**
     * Get the system info bean producing by this producer instance.<br>
     * 返回本生产者实例对象生产出的系统信息bean实例.<br>
     *
     * @return system info bean.
     */
    public TM1300SystemInfoBean getSystemInfoBean() {
        return (TM1300SystemInfoBean)super.systemInfoBean;
    }

    /**
     * Get the modulation output info bean producing by this producer instance.<br>
     * 返回本生产者实例对象生产出的调制输出数据bean实例.<br>
     *
     * @return modulation output info bean.
     */
    public TM1300ModulationOutInfoBean getModulationOutputInfoBean() {
        return modulationOutputInfoBean;
    }

    /**
     * Get status of TM1300.<br>
     * 获取TM1300状态信息.<br>
     */
    protected void getStatus() {
        // Used for polling: device type 1801 refreshes the state bean, every other type refreshes
        // the input bean, and then the output status matching the current modulation type is read.
        switch (agent.getDeviceType()) {
        case 1801:
            // if 1801,use another method to get info
            getTM1300_1801Status();
            break;
        default:
            getInputInfo();
            break;
        }

        int modulationType = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
        // A modulation type of 1 reads QAM status. CM status is read for a modulation type of 2 or
        // for device type 1530. The 2 s sleep delays the caller's next poll.
        if (modulationType == 1) {
            getQAMStatus();
        } else if (modulationType == 2 || super.agent.getDeviceType() == 1530) {
            getCMStatus();
        }

        super.sleep(2000);
    }

    /**
     * Refresh all the date of TM1300.<br>
     * 获取TM1300的所有数据信息.<br>
     */
    protected void refreshAllData() {
        // Modulation output is refreshed, then after a one-second sleep the system info; each
        // called method handles the dead-device case and actionFlag itself.
        super.actionFlag = 1;
        refreshModulationOutputInfo();
        super.sleep(1000);
        refreshSystemInfo();
        super.actionFlag = 0;
    }

    /**
     * Reuses or creates the ASI info and stores it back; needs inputInfoBean, so any device type
     * other than 1801.
     */
    private void getInputInfo() {
        AsiInputInfo asiInputInfo = inputInfoBean.getAsiInputInfo();
        if (asiInputInfo == null) {
            asiInputInfo = new AsiInputInfo();
        }
        fillAsiInputBitRateInfo(asiInputInfo);

        inputInfoBean.setAsiInputInfo(asiInputInfo);
    }

    /**
     * Bandwidth, QAM order, FEC and guard interval come from the values cached by the last fill,
     * so only status and valid bit rate are read fresh; the channel 100 entry and its COFDM info
     * must exist.
     */
    private void getCMStatus() {
        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);
        CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();

        int bandWidths;
        int qamOrder;
        int fec;
        int guardInterval;

        bandWidths = cofdmOutputInfo.getBandWidths();
        qamOrder = cofdmOutputInfo.getQamOrder();
        fec = cofdmOutputInfo.getFec();
        guardInterval = cofdmOutputInfo.getGuardInterval();
        getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);

    }

    /**
     * Constellation and symbol rate come from the cached QAM info while the package length is read
     * fresh from the agent.
     */
    private void getQAMStatus() {
        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();

        int constellation;
        int symbolRate;
        int outPackageLength;

        constellation = qamOutputInfo.getConstellation();
        symbolRate = qamOutputInfo.getSymbolRate();
        outPackageLength = super.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
    }

    /**
     * Unlike getTM1300_1801Status, no input-select write precedes these two reads.
     */
    private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo) {
        int validBitRate = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        int totalBitRate = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

        asiInputInfo.setValidBitRate(validBitRate);
        asiInputInfo.setTotalBitRate(totalBitRate);
    }

    /**
     * A buffer over 28 bytes is split into a 24-byte name, four skipped bytes and the serial
     * number in the rest; for example 40 bytes give name bytes 0 to 23 and a 12-byte serial from
     * bytes 28 to 39. A shorter buffer is all name and the serial is read from its own OID; a null
     * buffer leaves both unchanged. Strings use the platform default charset.
     */
    private void getSystemInfo() {
        // get device type
        systemInfoBean.setDeviceType(super.agent.getDeviceType());

        // get unit name and serial number
        byte[] buffer = super.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
        if (buffer != null && buffer.length > 28) {
            byte[] temp_unitName = new byte[24];
            System.arraycopy(buffer, 0, temp_unitName, 0, 24);
            String unitName = new String(temp_unitName);
            systemInfoBean.setUnitName(unitName.trim());

            // serial number follows the 24-byte unit name and 4 more bytes
            byte[] temp_sn = new byte[buffer.length - 24 - 4];
            System.arraycopy(buffer, 28, temp_sn, 0, buffer.length - 24 - 4);
            String serialNumber = new String(temp_sn);
            systemInfoBean.setSerialNumber(serialNumber.trim());
        } else if (buffer != null) {
            String unitName = new String(buffer);
            systemInfoBean.setUnitName(unitName.trim());
            String serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
            systemInfoBean.setSerialNumber(serialNumber.trim());
        }

        // get fpga version and mcu version
        String fpgaVersion = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
        systemInfoBean.setFpgaVersion(fpgaVersion);
        String mcuVersion = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
        systemInfoBean.setMcuVersion(mcuVersion);

        // get device ip, subnet mask and gate way
        String deviceIp = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
        systemInfoBean.setDeviceIp(deviceIp);
        String subnetMask = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
        systemInfoBean.setSubnetMask(subnetMask);
        String gateway = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
        systemInfoBean.setGateway(gateway);
        // get mac address
        String macAddress = super.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
        systemInfoBean.setMacAddress(macAddress);
        // get trap ip
        String trapIp = super.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
        systemInfoBean.setTrapIp(trapIp);

        // get qam version
        String qamVersiona = "";
        int qamVersion = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
        if (qamVersion < 0) {
            qamVersiona = "";
        } else {
            // 取当前的调制模式
            int modulationType = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
            int deviceType = agent.getDeviceType();
            switch (deviceType) {
            case 1801:
                if (modulationType == 1) {
                    qamVersiona = new StringBuilder("C-")
                            .append(String.valueOf(qamVersion)).toString();
                } else if (modulationType == 2) {
                    qamVersiona = new StringBuilder("T-")
                            .append(String.valueOf(qamVersion)).toString();
                }
                break;
            default:
                if (deviceType == 1520) {
                    qamVersiona = new StringBuilder("C-")
                            .append(String.valueOf(qamVersion)).toString();
                } else if (deviceType == 1530) {
                    qamVersiona = new StringBuilder("T-")
                            .append(String.valueOf(qamVersion)).toString();
                }
                break;
            }
        }
        ((TM1300SystemInfoBean)systemInfoBean).setQamVersion(qamVersiona);
    }

    /**
     * The first call creates the vector with its single channel 100 entry; later calls refill that
     * same entry.
     */
    private void getModulationOutputInfo() {
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
                .getModulationOutputInfos();
        if (modulationOutputInfos == null) {
            modulationOutputInfos = new Vector<ModulationOutputInfo>();
            initModulationOutputInfos(modulationOutputInfos);
            modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
        }
        fillModulationOutputInfo();
    }

    private void fillModulationOutputInfo() {
        int channel = 100;
        fillModulationOutputInfoBy(channel);
    }

    /**
     * 1520 always reads QAM and 1530 always COFDM; 1801 follows the modulation type read from the
     * agent, where 4 only sets the output mode and other values change nothing. Other device types
     * leave the entry untouched.
     */
    private void fillModulationOutputInfoBy(int channel) {

        ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);

        int deviceType = super.agent.getDeviceType();
        switch (deviceType) {
        case 1520: {
            modulationOutputInfo.setOutputMode(1);
            getQAMCInfo(modulationOutputInfo);
            break;
        }
        case 1530: {
            modulationOutputInfo.setOutputMode(2);
            getCOFDMInfo(modulationOutputInfo);
            break;
        }
        case 1801: {
            int modulationType = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
            switch (modulationType) {
            case 1: {
                modulationOutputInfo.setOutputMode(1);
                getQAMCInfo(modulationOutputInfo);
                break;
            }
            case 2: {
                modulationOutputInfo.setOutputMode(2);
                getCOFDMInfo(modulationOutputInfo);
                break;
            }
            case 4: {
                modulationOutputInfo.setOutputMode(4);
                break;
            }
            default:
                break;
            }
        }
            break;
        default:
            break;
        }
    }

    private void getQAMCInfo(ModulationOutputInfo modulationOutputInfo) {
        modulationOutputInfo.setOutputMode(1);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        if (qamOutputInfo == null) {
            qamOutputInfo = new QamOutputInfo();
        }
        fillQamOutputInfo(qamOutputInfo);
        modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
    }

    private void getCOFDMInfo(ModulationOutputInfo modulationOutputInfo) {
        modulationOutputInfo.setOutputMode(2);
        CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
        if (cmOutputInfo == null) {
            cmOutputInfo = new CofdmOutputInfo();
        }
        fillCmOutputInfo(cmOutputInfo);
        modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);
    }

    /**
     * Linear search returning the first entry with that channel or null; callers in this class
     * dereference the result, so the channel 100 entry must exist.
     */
    private ModulationOutputInfo getModulationOutputInfoBy(int channel) {
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
                .getModulationOutputInfos();
        for (Enumeration<?> e = modulationOutputInfos.elements(); e.hasMoreElements();) {
            ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo)e.nextElement();
            if (modulationOutputInfo.getChannel() == channel) {
                return modulationOutputInfo;
            }
        }
        return null;
    }

    private void initModulationOutputInfos(Vector<ModulationOutputInfo> modulationOutputInfos) {
        ModulationOutputInfo modulationOutputInfo = new ModulationOutputInfo(100);
        modulationOutputInfos.addElement(modulationOutputInfo);
    }

    /**
     * Reads the same OIDs sinkCmOutInfo writes, then passes the freshly read bandwidth, order, FEC
     * and guard interval on for the total rate.
     */
    private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {

        int qamOrder, bandWidths, fec, guardInterval;
        int modulation, rfFrequency, rfAttenuation, iqInversion, asiOutMode;

        qamOrder = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        bandWidths = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        fec = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
        guardInterval = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
        modulation = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

        rfFrequency = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        rfAttenuation = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
        iqInversion = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
        asiOutMode = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
        cmOutputInfo.setQamOrder(qamOrder);
        cmOutputInfo.setBandWidths(bandWidths);
        cmOutputInfo.setFec(fec);
        cmOutputInfo.setGuardInterval(guardInterval);
        cmOutputInfo.setModulation(modulation);
        cmOutputInfo.setRfFrequency(rfFrequency);
        cmOutputInfo.setRfAttenuation(rfAttenuation);
        cmOutputInfo.setIqInversion(iqInversion);
        cmOutputInfo.setAsiOutMode(asiOutMode);
        getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
    }

    /**
     * Status and valid bit rate are read from the agent, while the total bit rate is computed
     * locally by Utility from the four COFDM parameters.
     */
    private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bandWidths, int qamOrder,
            int fec, int guardInterval) {

        // get CM state
        int cmStatus = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
        cmOutputInfo.setStatus(cmStatus);

        int totalBitRate;
        int validBitRate;
        Utility utility = Utility.getInstance();
        totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec, guardInterval);

        validBitRate = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

        cmOutputInfo.setTotalBitRate(totalBitRate);
        cmOutputInfo.setValidBitRate(validBitRate);
    }

    /**
     * The package length is read from the mux OID group and used only for the rate computation,
     * not stored in the bean.
     */
    private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {

        int constellation;
        int iqInversion;
        int symbolRate;
        int modulation;
        int rfFrequency;
        int rfAttenuation;
        int asiOutMode;
        int outPackageLength;

        constellation = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
        iqInversion = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

        symbolRate = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
        modulation = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
        rfFrequency = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
        rfAttenuation = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
        outPackageLength = super.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
        asiOutMode = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
        qamOutputInfo.setConstellation(constellation);
        qamOutputInfo.setIqInversion(iqInversion);
        qamOutputInfo.setSymbolRate(symbolRate);
        qamOutputInfo.setModulation(modulation);
        qamOutputInfo.setRfFrequency(rfFrequency);
        qamOutputInfo.setRfAttenuation(rfAttenuation);
        qamOutputInfo.setAsiOutMode(asiOutMode);

        getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
    }

    /**
     * Total bit rate is computed locally from constellation, symbol rate and the package length
     * bit; only status and valid rate are read from the agent.
     */
    private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, int symbolRate,
            int outPackageLength) {

        // get QAM status
        int qamStatus = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
        qamOutputInfo.setStatus(qamStatus);

        int totalBitRate;
        int ValidBitRate;

        // only the lowest bit of the package length value is used
        outPackageLength = outPackageLength & 0x00000001;
        Utility utility = Utility.getInstance();
        totalBitRate = utility.OutputRate_C(constellation, symbolRate, outPackageLength);
        ValidBitRate = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
        qamOutputInfo.setTotalBitRate(totalBitRate);
        qamOutputInfo.setValidBitRate(ValidBitRate);
    }

    /**
     * Sink TunerCInfo data.<br>
     * 设置TunerC信息.<br>
     *
     * @param tunerQamNumber
     *            Tuner constellation selection.
     * @param tunerIF
     *            Tuner RF frequency. /Integer value
     * @param tunerSR
     *            Tuner RF symbolRate. /Integer value
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkTunerCInfo(int tunerQamNumber, String tunerIF, String tunerSR) {
        // After validation the three values are sent and stored in the C sub-info, which exists
        // only if getInfoByDeviceType last ran with tuner type 2.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        int s = ((ValidateTM1300Values)this.validatePara).validateTunerCInfo(tunerSR, tunerIF);

        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        // send tunerQamNumber,tunerIF,tunerSR
        super.sendIntegerToAgent(tunerQamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
        int freq = stringToInt(tunerIF);
        super.sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
        int symbolRate = stringToInt(tunerSR);
        super.sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

        TunerCInputInfo tunerCInputInfo = muxInfoBean.getTunerInputInfo().getTunerCInfo();
        tunerCInputInfo.setConstellation(tunerQamNumber);
        tunerCInputInfo.setCableFrequency(freq);
        tunerCInputInfo.setSymbolRate(symbolRate);

        super.actionFlag = 0;
        return 0;
    }

    /**
     * Sink TunerS2Info data.<br>
     * 设置TunerS2信息.<br>
     *
     * @param tunerLNBF
     *            Tuner LNB frequency./Integer value
     * @param tunerSF
     *            Tuner Satellite Frequency./Integer value
     * @param tunerSR
     *            Tuner symbolRate./Integer value
     * @param tunerPower
     *            LNB Power.
     * @param tuner22KHz
     *            LNB 22KHz.
     * @return 0 if the parameters were sent, 3 if the device is dead.
     */
    public int sinkTunerS2Info(String tunerLNBF, String tunerSF, String tunerSR, int tunerPower,
            int tuner22KHz) {

        // No validator is called here; the strings are converted and sent directly, and the S2
        // sub-info must exist from tuner type 65541 or 101.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        // send tunerLNBF
        int freq = stringToInt(tunerLNBF);
        super.sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

        int salFreq = stringToInt(tunerSF);
        super.sendIntegerToAgent(salFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

        int symbolRate = stringToInt(tunerSR);
        super.sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

        super.sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

        super.sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

        TunerS2SamsungInputInfo tunerS2InputInfo = muxInfoBean.getTunerInputInfo()
                .getTunerS24SamsungInputInfo();
        tunerS2InputInfo.setLnbFrequency(freq);
        tunerS2InputInfo.setSatelliteFrequency(salFreq);
        tunerS2InputInfo.setSymbolRate(symbolRate);
        tunerS2InputInfo.setLnbVoltage(tunerPower);
        tunerS2InputInfo.setLnb22KHz(tuner22KHz);

        super.actionFlag = 0;
        return 0;
    }

    /**
     * Sink TunerDVBSInfo info.<br>
     * 设置TunerS型信息.<br>
     *
     * @param tunerIF
     *            Tuner Intermediate frequency./Integer value
     * @param tunerSR
     *            Tuner symbolRate./Integer value
     * @param tunerPower
     *            LNB Power.
     * @param tuner22KHz
     *            LNB 22KHz.
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkTunerSInfo(int tunerIF, String tunerSR, int tunerPower, int tuner22KHz) {
        // The integer intermediate frequency is turned into a string only for the validator; the S
        // sub-info must exist from tuner type 1.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        int s = ((ValidateTM1300Values)this.validatePara).validateTunerSInfo(tunerIF + "", tunerSR);

        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        super.sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        int symbolRate = stringToInt(tunerSR);
        super.sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

        super.sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

        super.sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

        TunerSInputInfo tunerSInputInfo = muxInfoBean.getTunerInputInfo().getTunerSInfo();
        tunerSInputInfo.setIntermediateFrequency(tunerIF);
        tunerSInputInfo.setSymbolRate(symbolRate);
        tunerSInputInfo.setLnbVoltage(tunerPower);
        tunerSInputInfo.setLnb22KHz(tuner22KHz);

        super.actionFlag = 0;
        return 0;
    }

    /**
     * Sink data of tunerT channel.<br>
     * 设置TunerT信息.<br>
     *
     * @param tunerIF
     *            Tuner frequency./Integer value
     * @param tunerBandWidth
     *            Tuner band width.
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkTunerTInfo(String tunerIF, int tunerBandWidth) {
        // Frequency is validated and converted; band width is sent as given, and the T sub-info
        // must exist from tuner type 3.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;
        int s = ((ValidateTM1300Values)this.validatePara).validateTunerTInfo(tunerIF);

        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        int freq = stringToInt(tunerIF);
        super.sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
        super.sendIntegerToAgent(tunerBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
        TunerTInputInfo tunerTInputInfo = muxInfoBean.getTunerInputInfo().getTunerTInfo();
        tunerTInputInfo.setFrequency(freq);
        tunerTInputInfo.setBandWidth(tunerBandWidth);

        super.actionFlag = 0;
        return 0;
    }

    /**
     * Refresh tuner data.<br>
     * 获取Tuner信息.<br>
     */
    public void refreshTunerInfo() {
        // Rereads the tuner settings, replacing the tuner info object in the mux bean.
        super.actionFlag = 1;
        getInfoByDeviceType();
        super.actionFlag = 0;
    }

    /**
     * Sink inputInfo data.<br>
     * 设置Input信息.<br>
     *
     * @param inputSource
     *            Input source selection.
     * @param multiplexer
     *            Multiplexer selection.
     * @return 0 if the parameters were sent, 3 if the device is dead.
     */
    public int sinkInputInfo(int inputSource, int multiplexer) {
        // Both values are sent raw, but the bean stores the multiplexer mapped to 1 for 4112 and 0
        // for anything else; for example 4112 is stored as 1 and 0 as 0.
        if (super.agent.getStatus() == 1) {
            return 3;
        }

        super.actionFlag = 1;

        // send inputSource
        super.sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");

        // send multiplexer
        super.sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

        muxInfoBean.setInputSource(inputSource);
        if (multiplexer == 4112) {
            multiplexer = 1;
        } else {
            multiplexer = 0;
        }
        muxInfoBean.setMultiplexer(multiplexer);
        super.actionFlag = 0;
        return 0;
    }

    /**
     * Get tag/untag interface for conditional access program.<br>
     * 获取加扰节目的标记, 去标记接口.<br>
     *
     * @return interface to handle Tag/UnTag program.
     */
    public CaTagDisposeIF getCaTagDisposeIF() {
        return caTagDisposeIF;
    }

    /**
     * Get program editing interface to offer property edit Services.<br>
     * 获取程序编辑接口,类属性编辑服务.<br>
     *
     * @return interface to edit program properties.
     */
    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return programDispose4EditIF;
    }

    /**
     * Generates 'OUT' channel SI tables.<br>
     * 生成输出SI表.<br>
     *
     * @param outChannel
     *            The index channel.
     * @param outProgramInfos
     *            Vector for program information.
     * @param tsId
     *            Transport Stream ID.
     */
    public void generateSiOUT(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId) {
        // Uses the filter PN mappings of the matching out entry, so an entry for outChannel must
        // exist.
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
        multiplexIF.getAgentChannelModel().generateSiOut(outChannel, outProgramInfos, tsId,
                muxOutInfo.getMuxOutChnProgramInfo().getFilterPns());
    }

    /**
     * Get siIn channel information.<br>
     * 获得input信息.<br>
     *
     * @return map for SIIn information.
     */
    public HashMap<String, SIModel> getSiIns() {
        return multiplexIF.getAgentChannelModel().getSiIns();
    }

    /**
     * Get siOut channel information.<br>
     * 获得siOut信息.<br>
     *
     * @return object for SIOUT information.
     */
    public SIModel getSiOut(int outChannel) {
        // The channel model keys its out SI models by the channel number as a string.
        return multiplexIF.getAgentChannelModel().getSiOut(String.valueOf(outChannel));
    }

    /**
     * Refresh mux information including mux in and mux out, and mux.<br>
     * 获取复用信息,包括输入复用,输出表头等.<br>
     */
    public void refreshMuxInfo() {
        // Rebuilds input programs before output programs, as getData does, then rereads the TS id.
        super.actionFlag = 1;
        initInProgramInfos();
        initOutProgramInfos();
        getMuxInfo();
        super.actionFlag = 0;
    }

    /**
     * Sink MuxOut data.Each channel's infos includes channel, tsId, delCa, insertNIT, insertBAT, insertSDT.<br>
     * 设置复用信息.<br>
     *
     * @param outChannel
     * @param tsId
     *            Transport Stream ID./Integer value
     * @param delCa
     *            DelCA selection, 0 /no, otherwise yes.
     * @param insertBAT
     *            insertBAT selection, 0 /no, otherwise yes.
     * @param insertSDT
     *            insertSDT selection, 0 /no, otherwise yes.
     * @param insertNIT
     *            insertNIT selection, 0 /no, otherwise yes.
     * @return if the parameters are valid, return 0, else return a integer
     *         which is described the reason why the parameters are invalid.
     */
    public int sinkMuxOutInfos(int outChannel, String tsId, int delCa, int insertBAT, int insertSDT,
            int insertNIT) {
        // The TS id is validated and written to the agent first; a validation error is returned
        // before any bean changes.
        super.actionFlag = 1;
        int s = sinkMuxOutParameter(tsId);
        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        muxInfoBean.setTsId(Integer.parseInt(tsId));
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

        // DelCa, NIT and BAT selections are stored on the entry; the SDT selection is only passed
        // to startMultiplex.
        muxOutInfo.setDelCa(delCa);
        muxOutInfo.setTransNit(insertNIT);
        muxOutInfo.setTransBat(insertBAT);
        // check if start/stop mux successfully
        int i = -1;
        // Each selection is 0 for false and any other value for true; for example insertNIT 2
        // means true.
        boolean bDelCa;
        if (delCa == 0) {
            bDelCa = false;
        } else {
            bDelCa = true;
        }
        boolean bInsertBAT;
        if (insertBAT == 0) {
            bInsertBAT = false;
        } else {
            bInsertBAT = true;
        }
        boolean bInsertSDT;
        if (insertSDT == 0) {
            bInsertSDT = false;
        } else {
            bInsertSDT = true;
        }
        boolean bInsertNIT;
        if (insertNIT == 0) {
            bInsertNIT = false;
        } else {
            bInsertNIT = true;
        }

        // get the latest mux out chn programInfo/muxOutTableHeaderInfo
        MuxOutChnProgramInfo muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
        MuxOutTableHeaderInfo muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);
        // setup tsid
        muxOutTableHeaderInfo.setTsId(Integer.parseInt(tsId));

        // startMultiplex returning -1 gives 3 and any other result gives 0.
        i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo,
                bDelCa, bInsertBAT, bInsertSDT, bInsertNIT);
        if (i != -1) {
            super.actionFlag = 0;
            return 0;
        } else {
            super.actionFlag = 0;
            return 3;
        }
    }

    /**
     * Get MuxOutChnProgramInfo.<br>
     * 获取指定通道号的输出通道节目信息.<br>
     *
     * @param outChannel
     *            channel number.
     * @return program information.
     */
    public MuxOutChnProgramInfo getMuxOutChnProgramInfoBy(int outChannel) {
        // Returns the program info of the first entry with that channel, or null when no entry
        // matches.
        for (Enumeration<MuxOutInfo> e = muxInfoBean.getMuxOutInfos().elements(); e
                .hasMoreElements();) {
            MuxOutInfo muxOutInfo = e.nextElement();
            if (muxOutInfo.getChannel() == outChannel) {
                return muxOutInfo.getMuxOutChnProgramInfo();
            }
        }
        return null;
    }

    /**
     * Get MuxOutTableHeaderInfo.<br>
     * 获取指定通道号的输出头表头信息.<br>
     *
     * @param outChannel
     *            channel number.
     * @return TS header table information.
     */
    public MuxOutTableHeaderInfo getMuxOutTableHeaderInfosBy(int outChannel) {
        // Returns the table header of the first entry with that channel, or null when none
        // matches.
        for (Enumeration<MuxOutInfo> e = muxInfoBean.getMuxOutInfos().elements(); e
                .hasMoreElements();) {
            MuxOutInfo muxOutInfo = e.nextElement();
            if (muxOutInfo.getChannel() == outChannel) {
                return muxOutInfo.getOutTableHeader();
            }
        }
        return null;
    }

    /**
     * A validation error code is returned without writing; otherwise the TS id is sent when not
     * null and 0 is returned.
     */
    private int sinkMuxOutParameter(String tsId) {
        super.actionFlag = 1;
        // Validate parameter
        int s = ((ValidateTM1300Values)this.validatePara).validateMuxOutInfo(tsId);
        if (s != 0) {
            super.actionFlag = 0;
            return s;
        }

        int id = -1;
        if (tsId != null) {
            id = Integer.parseInt(tsId);
            super.sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
        }

        super.actionFlag = 0;
        return s;
    }

    /**
     * Get mux data bean.<br>
     * 获取复用信息.<br>
     *
     * @return multiplexer information.
     */
    public TM1300MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    /**
     * Get the device type of the agent.<br>
     * 获取代理的设备类型.<br>
     */
    public int getDeviceType() {
        return super.agent.getDeviceType();
    }
}
