/*
 * Keeps the content beans of one TM1300-family agent in step with the device, which it reads and
 * writes through OIDs via the inherited SNMP helpers. initBeans must run first: it builds the
 * channel-model builder, the program handlers and the beans, and the bean getters rely on the slot
 * positions set up there. getData and getDataWithProgress read every area into the beans, the
 * refresh methods re-read one area, and the sink methods validate input, write it to the device
 * and then mirror it into the beans. Device type 1801 gets a state bean and a mux bean holding
 * program, filter and SI data, while other types get an input bean with bitrate, modulation and
 * system data only. Most public actions report an int or String result code and keep actionFlag at
 * 1 while they run.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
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
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ValidateTM1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump.TM1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Takes the agent, SNMP interface, channel-model builder, validator, program handlers, actionFlag
 * and the send/get helpers from its superclass chain; the two fields below add only what this
 * device family needs beyond those.
 */
public class TM1300ContentBeanProducer extends TMContentBeanProducer {

  /**
   * Set only by initBeans for device types other than 1801; getInputInfo reads it, so on a 1801
   * device it stays null.
   */
  private TM1300InputInfoBean inputInfoBean = null;
  /**
   * Created in initBeans and handed out unchanged by getCaTagDisposeIF.
   */
  private CaTagDisposeIF caTagDisposeIF = null;

  /**
   * Uses this.agent and this.snmpIF rather than the parameter, so both must already be set. Beans
   * are added in an order that the getters' fixed slot indices expect: slot 0 is the state bean on
   * 1801 or the input bean otherwise, slot 1 is modulation output, slot 2 is system, and slot 3 is
   * mux on 1801 only.
   */
  public void initBeans(AgentDelegate agent) {
    // The builder is created first because ProgramHandle4Get and ProgramChoose are wired to it and
    // to its channel model further down.
    chnMdlBuilder = new TM1300ChnMdlBuilder(this, this.agent,
        (SnmpMgrIFImpl) this.snmpIF);
    
    int deviceType = getDeviceType();
    AgentContentModel agentContentModel = this.agent.getContentModel();
    
    switch (deviceType) {
    case 1801:
      TM1300StateInfoBean stateInfoBean = new TM1300StateInfoBean(this);
      agentContentModel.addBean(stateInfoBean);
      break;
    default:
      inputInfoBean = new TM1300InputInfoBean(this);
      agentContentModel.addBean(inputInfoBean);
      break;
    }
    TM1300ModulationOutInfoBean modulationOutputInfoBean = new TM1300ModulationOutInfoBean(
        this);
    TM1300SystemInfoBean systemInfoBean = new TM1300SystemInfoBean(this);
    systemInfoBean.setAgentId(this.agent.getId());

    agentContentModel.addBean(modulationOutputInfoBean);
    agentContentModel.addBean(systemInfoBean);

    // The mux bean is added after the modulation and system beans so that it lands in slot 3, the
    // index getMuxInfoBean reads.
    switch (deviceType) {
    case 1801:
      TM1300MuxInfoBean muxInfoBean = new TM1300MuxInfoBean(this);
      agentContentModel.addBean(muxInfoBean);
      break;
    default:
      break;
    }

    agentContentModel.initDeviceType(deviceType);

    this.validatePara = ValidateTM1300Values.getInstance();
    // The get handler shares the builder so it can fill program lists from the SI models the
    // builder produces; the edit handler and the chooser receive their mux-out data later, in
    // setupRefrence.
    this.programDispose4GetIF = new ProgramHandle4Get();
    ((ProgramHandle4Get) programDispose4GetIF)
        .setChnMdlBuilder(chnMdlBuilder);
    this.programDispose4EditIF = new ProgramHandle4Edit();
    this.programChooseInfoIF = new ProgramChoose();
    ((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
    caTagDisposeIF = new CaTagDispose();

  }

  /**
   * Full read of the device. On 1801 the tuner type is fetched first because status, input
   * programs and tuner reads all branch on it. Input source is read before initInProgramInfos,
   * which picks channels by it. Input programs are built before output programs because
   * disposeOutProgramInfosBy takes PIDs, PMT PIDs and service names from them. getMuxInfo runs
   * after initOutProgramInfos has created the header object it writes into. Other device types
   * read only input bitrates with status settings, modulation and system data.
   */
  public void getData() {
    logger.info(new StringBuilder(" get data from ").append(
        "1300TM").append(" ").append(this.agent).toString());
    if (this.getDeviceType() == 1801) {
    TM1300StateInfoBean stateInfoBean = getStateInfoBean();
    // Stored on the state bean before any other read, since later steps switch on this value.
    int tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
    stateInfoBean.setTunerType(tunerType);

    getInputSourceInfo();
    initInProgramInfos();
    initOutProgramInfos();
    getStatusInfo();
    getInfoByDeviceType();
    getMuxInfo();
    getModulationOutputInfo();//modulation tab panel data
    getSystemInfo();
    } else {
      getInputState();
      getModulationOutputInfo();
      getSystemInfo();
    }
  }

  /**
   * Same read order and the same dependencies as getData, with getDataTask's step set between
   * stages. Auto query is stopped before any reads, and nothing in this method starts it again.
   */
  public void getDataWithProgress() {
    logger.info(new StringBuilder(" reload data from ").append(
        "1300TM").append(" ").append(this.agent).toString());
    stopAutoQuery();
    if (this.getDeviceType() == 1801) {

      TM1300StateInfoBean stateInfoBean = getStateInfoBean();
      int tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
      stateInfoBean.setTunerType(tunerType);

      getInputSourceInfo();
      initInProgramInfos();
      this.getDataTask.setStep(1);
      initOutProgramInfos();
      this.getDataTask.setStep(2);
      getStatusInfo();
      this.getDataTask.setStep(2);
      getInfoByDeviceType();
      this.getMuxInfo();
      this.getDataTask.setStep(3);
      getModulationOutputInfo();//modulation tab panel data
      this.getDataTask.setStep(1);
      getSystemInfo();
      this.getDataTask.setStep(1);
  } else {
    getInputState();
    getDataTask.setStep(3);
    getModulationOutputInfo();
    this.getDataTask.setStep(3);				
    getSystemInfo();
    this.getDataTask.setStep(4);				
    }    
  }

  /**
   * Returns 3 for a dead agent, the validator's nonzero code on bad input, -1 on any exception,
   * and 0 otherwise; every return after actionFlag is raised puts it back to 0. Enabling stores
   * pollingEnable 1 and disabling stores 2. When enabling, the period string is parsed twice, into
   * the stored int period and into the long auto-query period, so "5000" gives 5000 in both
   * places; a string that Long.parseLong rejects ends in -1. When disabling, the stored period is
   * kept and only auto query stops.
   */
  public int sendStatusSettingInfo(boolean isPolling, String period) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    try {
      this.actionFlag = 1;
      int res = ((ValidateTM1300Values) validatePara)
          .validateStatusSettingInfo(isPolling, period);
      if (res != 0) {
        this.actionFlag = 0;
        return res;
      }

      TMStateInfoBean stateInfoBean = (TMStateInfoBean) agent.getContentModel().getContentBeanAt(0);
      // The settings object is changed in place on the bean; nothing sets it back afterwards.
      StatusSettingInfo statusSettingInfo = stateInfoBean
          .getStatusSettingInfo();
      int pollingEnable = isPolling ? 1 : 2;
      int pollingPeriod = statusSettingInfo.getPollingPeriod();

      if (isPolling) {
        pollingPeriod = stringToInt(period);
        setAutoQueryPeriod(Long.parseLong(period));
      } else {
        stopAutoQuery();
      }

      statusSettingInfo.setPollingEnable(pollingEnable);
      statusSettingInfo.setPollingPeriod(pollingPeriod);

      this.actionFlag = 0;
      return res;
    } catch (Exception ex) {
      ex.printStackTrace();
      this.actionFlag = 0;
      return -1;
    }
  }

  public int sinkTunerSInfo(int if_s, String sr_s, int power, int _22k) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    int res = ((ValidateTM1300Values) validatePara).validateTunerSInfo(if_s
        + "", sr_s);
    if (res != 0) {
      this.actionFlag = 0;
      return res;
    }

    sendIntegerToAgent(if_s, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
    int sr = stringToInt(sr_s);
    sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
    sendIntegerToAgent(power, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
    sendIntegerToAgent(_22k, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
    TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
    tunerSInputInfo.setIntermediateFrequency(if_s);
    tunerSInputInfo.setSymbolRate(sr);
    tunerSInputInfo.setLnbVoltage(power);
    tunerSInputInfo.setLnb22KHz(_22k);

    this.actionFlag = 0;
    return res;
  }

  /**
   * Validates symbol rate and frequency, then writes constellation, frequency and symbol rate to
   * the 102.7.x OIDs that the tuner-type-2 branch of getInfoByDeviceType reads back, and mirrors
   * them into the C tuner info. Any exception returns -1 with actionFlag reset.
   */
  public int sinkTunerCInfo(int qamNumber, String freq_s, String sr_s) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    try {
      this.actionFlag = 1;

      int res = ((ValidateTM1300Values) validatePara)
          .validateTunerCInfo(sr_s, freq_s);
      if (res != 0) {
        this.actionFlag = 0;
        return res;
      }

      this.sendIntegerToAgent(qamNumber,
          "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
      int freq = stringToInt(freq_s);
      this.sendIntegerToAgent(freq,
          "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
      int sr = stringToInt(sr_s);
      this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

      TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
      TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
      TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
      tunerCInputInfo.setConstellation(qamNumber);
      tunerCInputInfo.setCableFrequency(freq);
      tunerCInputInfo.setSymbolRate(sr);

      this.actionFlag = 0;
      return res;
    } catch (Exception ex) {
      ex.printStackTrace();
      this.actionFlag = 0;
      return -1;
    }
  }

  public int sinkTunerTInfo(String freq_s, int bandwidth) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    try {
      this.actionFlag = 1;

      int res = ((ValidateTM1300Values) validatePara)
          .validateTunerTInfo(freq_s);
      if (res != 0) {
        this.actionFlag = 0;
        return res;
      }

      int freq = stringToInt(freq_s);
      this.sendIntegerToAgent(freq,
          "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      this.sendIntegerToAgent(bandwidth,
          "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

      TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
      TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
      TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
      tunerTInputInfo.setFrequency(freq);
      tunerTInputInfo.setBandWidth(bandwidth);

      this.actionFlag = 0;
      return res;
    } catch (Exception ex) {
      ex.printStackTrace();
      this.actionFlag = 0;
      return -1;
    }
  }

  /**
   * Runs no validator, so the only failure path is an exception from parsing or sending, which
   * returns -1. Otherwise it returns 0 once every value is written and copied into the S2 info
   * that tuner types 101 and 0x10005 read back.
   */
  public int sinkTunerS2Info(String lnbFreq, String satelliteFreq_s,
      String sr_s, int power, int _22k) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    try {
      this.actionFlag = 1;
      /** **********lnbFreq********** */
      int lnbf = stringToInt(lnbFreq);
      this.sendIntegerToAgent(lnbf,
          "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
      /** **********satelliteFreq********** */
      int freq = stringToInt(satelliteFreq_s);
      this.sendIntegerToAgent(freq,
          "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      /** **********satelliteSR********** */
      int sr = stringToInt(sr_s);
      this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
      /** **********satellitePower********** */
      this.sendIntegerToAgent(power,
          "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
      /** **********satellite22KHz********** */
      this.sendIntegerToAgent(_22k, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

      TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
      TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
      TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo
          .getTunerS24SamsungInputInfo();
      tunerS2InputInfo.setLnbFrequency(lnbf);
      tunerS2InputInfo.setSatelliteFrequency(freq);
      tunerS2InputInfo.setSymbolRate(sr);
      tunerS2InputInfo.setLnbVoltage(power);
      tunerS2InputInfo.setLnb22KHz(_22k);

      this.actionFlag = 0;
      return 0;
    } catch (Exception ex) {
      ex.printStackTrace();
      this.actionFlag = 0;
      return -1;
    }
  }

  /**
   * Runs no validation and returns 0 for any live agent. Both values go to the device as given,
   * but the bean keeps a reduced multiplexer value.
   */
  public int sinkInputInfo(int inputSource, int mux) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    this.sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
    this.sendIntegerToAgent(mux, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    muxInfoBean.setInputSource(inputSource);
    // 0x1010 is stored as 1 and any other value as 0; for example, mux 5 is stored as 0.
    // getInputSourceInfo, by contrast, stores the value read from the device as it is.
    if (mux == 0x1010) {
      mux = 1;
    } else {
      mux = 0;
    }
    muxInfoBean.setMultiplexer(mux);

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Does not check agent status. The TS id is validated and written first, and a nonzero result
   * ends the call. The output entry for outChannel then takes the CA-removal flag, NIT and BAT
   * insert flags and the parsed TS id. SDT is passed to the multiplexer but not stored on the
   * bean. Returns 0 unless startMultiplex returns -1.
   */
  public int sinkMuxOutInfos(int outChannel, String tsId, int delCa, int bat,
      int sdt, int nit) {
    this.actionFlag = 1;
    int res = sinkMuxOutParameter(tsId);
    if (res != 0) {
      this.actionFlag = 0;
      return res;
    }

    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
    MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
        .getMuxOutChnProgramInfo();

    MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
        .getMuxOutTableHeaderInfo();

    muxOutInfo.setRemoveCA(delCa);
    muxOutTableHeaderInfo.setInsertNIT(nit);
    muxOutTableHeaderInfo.setInsertBAT(bat);

    // Any nonzero flag counts as true; for example, bat 2 gives true and bat 0 gives false.
    boolean bDelCa = delCa == 0 ? false : true;
    boolean bInsertBAT = bat == 0 ? false : true;
    boolean bInsertSDT = sdt == 0 ? false : true;
    boolean bInsertNIT = nit == 0 ? false : true;

    int tsid = stringToInt(tsId);
    muxOutTableHeaderInfo.setTsId(tsid);
    int ret = -1;
    ChnMdlMultiplexIF chnMdlMultxIF = chnMdlBuilder.getChnMdlMultiplexIF();
    ret = chnMdlMultxIF.startMultiplex(outChannel, muxOutChnProgramInfo,
        muxOutTableHeaderInfo, bDelCa, bInsertBAT, bInsertSDT, bInsertNIT);

    if (ret != -1) {
      this.actionFlag = 0;
      return 0;
    } else {
      this.actionFlag = 0;
      return -1;
    }
  }

  public int sinkQamOutInfo(int constellation, int iqInversion, String sr_s,
      int modulation, String freq_s, String att_s, int asiOutMode) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    int res = ((ValidateTM1300Values) validatePara).validateQamOutInfo(
        constellation, sr_s, freq_s, att_s);
    if (res != 0) {
      this.actionFlag = 0;
      return res;
    }

    // -1 is what the bean receives for any of these three values whose string was null.
    int sr = -1, freq = -1, atte = -1;
    waitCommand();
    this.sendIntegerToAgent(1,
        "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

    String oid;
    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
    this.sendIntegerToAgent(constellation, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
    this.sendIntegerToAgent(iqInversion, oid);

    if (sr_s != null) {
      sr = stringToInt(sr_s);
      oid = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
      this.sendIntegerToAgent(sr, oid);
    }

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
    this.sendIntegerToAgent(modulation, oid);

    if (freq_s != null) {
      freq = stringToInt(freq_s);
      oid = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
      this.sendIntegerToAgent(freq, oid);
    }

    if (att_s != null) {
      atte = stringToInt(att_s);
      oid = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
      this.sendIntegerToAgent(atte, oid);
    }
    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
    this.sendIntegerToAgent(asiOutMode, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
    int action = 0x10001;
    this.sendIntegerToAgent(action, oid);

    waitCommand();
    TM1300ModulationOutInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
    Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
        .getModulationOutputInfos();
    ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
        .elementAt(0);

    QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
    qamOutputInfo.setConstellation(constellation);
    qamOutputInfo.setIqInversion(iqInversion);
    qamOutputInfo.setSymbolRate(sr);
    qamOutputInfo.setModulation(modulation);
    qamOutputInfo.setRfFrequency(freq);
    qamOutputInfo.setRfAttenuation(atte);
    qamOutputInfo.setAsiOutMode(asiOutMode);

    this.actionFlag = 0;
    return res;
  }

  /**
   * Uses the same command framing as sinkQamOutInfo, but only frequency and attenuation are
   * validated. Several 102.3.x OIDs have a different meaning here than in the QAM layout: 3.1.0
   * takes level instead of constellation, 3.2.0 takes FEC instead of IQ inversion, and 3.3.0 takes
   * bandwidth instead of symbol rate, while IQ inversion moves to 3.10.0. fillCmOutputInfo reads
   * them back with this same mapping.
   */
  public int sinkCmOutInfo(int level, int bw, int fec, int guard, int mod,
      String freq_s, String att_s, int IQInversion, int asiOutMode) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    int res = ((ValidateTM1300Values) validatePara).validateCmOutInfo(freq_s,
        att_s);
    if (res != 0) {
      this.actionFlag = 0;
      return res;
    }

    int freq = -1, atte = -1;
    waitCommand();
    this.sendIntegerToAgent(1,
        "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

    String oid;
    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
    this.sendIntegerToAgent(level, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
    this.sendIntegerToAgent(bw, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
    this.sendIntegerToAgent(fec, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.5.0";
    this.sendIntegerToAgent(guard, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
    this.sendIntegerToAgent(mod, oid);

    if (freq_s != null) {
      freq = stringToInt(freq_s);
      oid = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
      this.sendIntegerToAgent(freq, oid);
    }

    if (att_s != null) {
      atte = stringToInt(att_s);
      oid = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
      this.sendIntegerToAgent(atte, oid);
    }

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.10.0";
    this.sendIntegerToAgent(IQInversion, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
    this.sendIntegerToAgent(asiOutMode, oid);

    oid = "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
    int action = 0x10001;
    this.sendIntegerToAgent(action, oid);
    waitCommand();
    TM1300ModulationOutInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
    Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
        .getModulationOutputInfos();
    ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
        .elementAt(0);

    CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
        .getCofdmOutputInfo();
    cofdmOutputInfo.setQamOrder(level);
    cofdmOutputInfo.setBandWidths(bw);
    cofdmOutputInfo.setFec(fec);
    cofdmOutputInfo.setGuardInterval(guard);
    cofdmOutputInfo.setModulation(mod);
    cofdmOutputInfo.setRfFrequency(freq);
    cofdmOutputInfo.setRfAttenuation(atte);
    cofdmOutputInfo.setIqInversion(IQInversion);
    cofdmOutputInfo.setAsiOutMode(asiOutMode);

    this.actionFlag = 0;
    return res;
  }

  /**
   * Returns "device dead", the validator's message when it is not "success", or "success". The
   * trimmed name is packed by process together with "0000" and the current serial number, then
   * written to OID 1.0, which getSystemInfo later splits into unit name and serial. The bean is
   * updated before fireAgentPropertyChanged, so listeners see the new values.
   */
  public String sinkSystemInfo(String name, String ip, String mask, String gw,
      String tip) {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return "device dead";
    }

    this.actionFlag = 1;
    String res = ((ValidateTM1300Values) validatePara)
        .validateSystemInfo(name);

    if (!"success".equals(res)) {
      this.actionFlag = 0;
      return res;
    }
    TM1300SystemInfoBean systemInfoBean = getSystemInfoBean();
    byte[] temp = process(name.trim(), "0000", systemInfoBean
        .getSerialNumber());

    this.sendByteArrayToAgent(temp, "1.3.6.1.4.1.1070.3.1.1.1.0");
    this.sendIPVariableToAgent(mask, "1.3.6.1.4.1.1070.3.1.1.8.0");
    this.sendIPVariableToAgent(gw, "1.3.6.1.4.1.1070.3.1.1.6.0");
    this.sendIPVariableToAgent(tip, "1.3.6.1.4.1.1070.3.1.1.9.0");
    this.sendIPVariableToAgent(ip, "1.3.6.1.4.1.1070.3.1.1.7.0");

    systemInfoBean.setUnitName(name.trim());
    systemInfoBean.setDeviceIp(ip);
    systemInfoBean.setSubnetMask(mask);
    systemInfoBean.setGateway(gw);
    systemInfoBean.setTrapIp(tip);

    fireAgentPropertyChanged(systemInfoBean);
    this.actionFlag = 0;
    return res;
  }

  /**
   * One-off status read on the 1801 layout. getStatusInfo swallows its own exceptions, so this
   * returns 0 whenever the agent is not dead.
   */
  public int getStatusInfoManually() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    getStatusInfo();

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Re-reads only input source and multiplexer into the mux bean.
   */
  public int refreshInputInfo() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    getInputSourceInfo();

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Re-reads tuner parameters for the tuner type already stored on the state bean; the type itself
   * is not read again.
   */
  public int refreshTunerInfo() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    getInfoByDeviceType();

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Rebuilds input programs before output programs because the output pass takes PIDs and names
   * from the input list. refreshMuxOutInfos keeps the existing output entries, so getData must
   * have built them first.
   */
  public int refreshMuxInfo() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    initInProgramInfos();
    refreshMuxOutInfos();

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Uses the output mode stored by the last fillModulationOutputInfoBy instead of reading it
   * again. Mode 1 re-reads QAM and mode 2 COFDM; any other mode, including 4, leaves the entry as
   * it was. Element 0 is the channel-100 entry made by initModulationOutputInfos.
   */
  public int refreshModulationOutputInfo() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return 3;
    }

    this.actionFlag = 1;

    TM1300ModulationOutInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
    Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
        .getModulationOutputInfos();
    ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
        .elementAt(0);
    int mode = modulationOutputInfo.getOutputMode();
    if (mode == 1) {
      QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
      if (qamOutputInfo == null) {
        qamOutputInfo = new QamOutputInfo();
      }
      fillQamOutputInfo(qamOutputInfo);
      modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
    } else if (mode == 2) {
      CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
          .getCofdmOutputInfo();
      if (cofdmOutputInfo == null) {
        cofdmOutputInfo = new CofdmOutputInfo();
      }
      fillCmOutputInfo(cofdmOutputInfo);
      modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
    }

    modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);

    this.actionFlag = 0;
    return 0;
  }

  /**
   * Returns "success" once getSystemInfo returns; only a dead agent gives a different string.
   */
  public String refreshSystemInfo() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return "device dead";
    }

    this.actionFlag = 1;

    getSystemInfo();

    this.actionFlag = 0;
    return "success";
  }

  /**
   * Checks isAlive rather than the DEAD status used elsewhere. A live agent gets a 1 written to
   * OID 23.0, and the call returns "complete".
   */
  public String remoteReboots() {
    this.actionFlag = 1;
    if (this.agent.isAlive()) {
      this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
      this.actionFlag = 0;
      return "complete";
    } else {
      this.actionFlag = 0;
      return "device dead";
    }
  }

  /**
   * Same steps as initOutProgramInfos except that the existing output entries are kept and
   * getMuxInfo runs before setupRefrence. As a result, the TS id at OID 3.2.1.3.0 replaces the one
   * getOutTableHeaderInfosBy took from the output tables.
   */
  private void refreshMuxOutInfos() {
    clearSiOuts();
    getFilterAndOutProgramInfos();
    disposeOutProgramInfos();
    getMuxInfo();
    setupRefrence();
    setDataToMuxInfo();
  }

  /**
   * Returns early if the output entry's program info, its filter PIDs or its program list is null.
   * exist_sdt turns false only when the output SI model and its SDT section are both present but
   * the SDT table list is null; a missing model or section leaves it true, so names stay
   * untouched.
   */
  private void handleServiceName(int outChannel) {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
    MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
        .getMuxOutChnProgramInfo();
    if (muxOutChnProgramInfo == null) {
      return;
    }

    Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
        .getFilterPids();
    if (filterPids == null) {
      return;
    }
    // check whether the output has an SDT
    boolean exist_sdt = true;
    SIModel out = this.chnMdlBuilder.getSiOut(1111);
    if (out != null && out.getSdta() != null) {
      if (out.getSdta().getSdts() == null) {
        exist_sdt = false;
      }
    }

    // without an SDT, copy the service names from the matching input programs
    if (!exist_sdt) {
      Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
          .getOutProgramInfos();
      if (outProgramInfos == null) {
        return;
      }

      int channel;
      int old_pn;
      for (ProgramListBean outProgramBean : outProgramInfos) {
        channel = outProgramBean.getChannel();
        old_pn = outProgramBean.getOld_programNumber();

        int inChannel;
        int inOld_SID;
        // Pairs programs by channel and old program number and takes the first match. For example,
        // an output program on channel 1 with old number 101 gets the name, provider and type of
        // the input program with channel 1 and old number 101; an output program with no match
        // keeps its values.
        for (ProgramListBean inProgramBean : muxInfoBean.getInProgramInfos()) {
          inChannel = inProgramBean.getChannel();
          inOld_SID = inProgramBean.getOld_programNumber();
          if (channel == inChannel && old_pn == inOld_SID) {
            String serviceName = inProgramBean.getService_name();
            String serviceProviderName = inProgramBean
                .getService_provider_name();
            int serviceType = inProgramBean.getService_type();

            outProgramBean.setService_name(serviceName);
            outProgramBean.setService_provider_name(serviceProviderName);
            outProgramBean.setService_type(serviceType);
            break;
          }
        }
      }
    }
  }

  /**
   * Read path for device types other than 1801: ASI bitrates go into inputInfoBean and the status
   * settings are normalised. Returns "device dead" for a dead agent; otherwise res keeps its
   * initial null.
   */
  public String getInputState() {
    if (this.agent.getStatus() == AgentDelegate.DEAD) {
      return "device dead";
    }

    String res = null;
    getInputInfo();
    getStatusSettingInfo();
    return res;
  }

  // begin get data
  private void getStatusInfo() {
    // Any exception from the bitrate or settings reads is printed and dropped, so getData and
    // getDataWithProgress go on to their next step.
    try {
      getTM1300_1801Status();
      getStatusSettingInfo();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void getTM1300_1801Status() {
    TM1300StateInfoBean stateInfoBean = getStateInfoBean();
    if (this.agent.getStatus() == AgentDelegate.ALIVE) {
      AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
      if (asiInStateInfo == null) {
        asiInStateInfo = new AsiInStateInfo();
      }
      this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
      this.sleep(100);
      int validBitRate = this
          .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
      int totalBitRate = this
          .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
      asiInStateInfo.setValidBitRate(validBitRate);
      asiInStateInfo.setTotalBitRate(totalBitRate);
      stateInfoBean.setAsiInStateInfo(asiInStateInfo);

      int tuner = stateInfoBean.getTunerType();
      if (tuner != 0) {
        this.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");

        TunerInStateInfo tunerInStateInfo = stateInfoBean
            .getTunerInStateInfo();
        if (tunerInStateInfo == null)
          tunerInStateInfo = new TunerInStateInfo();
        this.sleep(100);
        validBitRate = this
            .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
        totalBitRate = this
            .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
        tunerInStateInfo.setValidBitRate(validBitRate);
        tunerInStateInfo.setTotalBitRate(totalBitRate);
        stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
      }
    } else if (this.agent.getStatus() == AgentDelegate.DEAD) {
      AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
      if (asiInStateInfo == null) {
        asiInStateInfo = new AsiInStateInfo();
      }
      asiInStateInfo.setValidBitRate(0);
      asiInStateInfo.setTotalBitRate(0);
      stateInfoBean.setAsiInStateInfo(asiInStateInfo);

      int tuner = stateInfoBean.getTunerType();
      if (tuner != 0) {
        TunerInStateInfo tunerInStateInfo = stateInfoBean
            .getTunerInStateInfo();
        if (tunerInStateInfo == null)
          tunerInStateInfo = new TunerInStateInfo();
        tunerInStateInfo.setValidBitRate(0);
        tunerInStateInfo.setTotalBitRate(0);
        stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
      }
    }

  }

  /**
   * Normalises the settings without reading the device. An enable flag of -1 becomes 1, and the
   * period always becomes defaultQueryPeriod narrowed to int, which is then written back into
   * defaultQueryPeriod. For example, a default of 5000 stays 5000, while a long outside the int
   * range comes back changed. A missing settings object is created and attached.
   */
  private void getStatusSettingInfo() {
    // Slot 0 holds the state bean (1801) or the input bean (other types); both carry the settings.
    TMStateInfoBean stateInfoBean = (TMStateInfoBean) agent.getContentModel().getContentBeanAt(0);

    StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
    if (statusSettingInfo == null) {
      statusSettingInfo = new StatusSettingInfo();
    }

    int pollingEnable = statusSettingInfo.getPollingEnable();
    int pollingPeriod = 0;
    if (pollingEnable == -1) {
      pollingEnable = 1;
    }
    pollingPeriod = new Long(defaultQueryPeriod).intValue();
    statusSettingInfo.setPollingEnable(pollingEnable);
    statusSettingInfo.setPollingPeriod(pollingPeriod);
    pollingPeriod = statusSettingInfo.getPollingPeriod();
    defaultQueryPeriod = new Integer(pollingPeriod).longValue();
    stateInfoBean.setStatusSettingInfo(statusSettingInfo);
  }

  /**
   * Overwrites the TS id in output 1111's header with the value at OID 3.2.1.3.0, the OID
   * sinkMuxOutParameter writes. The header must already exist, which getOutTableHeaderInfosBy
   * ensures, so this has to run after the output program pass.
   */
  private void getMuxInfo() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);

    MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
        .getMuxOutTableHeaderInfo();
    int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
    muxOutTableHeaderInfo.setTsId(tsId);
  }

  /**
   * Reads only the OIDs for the stored tuner type. Type 1 fills S info, 2 fills C info, 3 fills T
   * info, and 101 and 0x10005 both fill the same S2 info with identical reads. Any other type,
   * including 0, reads nothing, but the input type is still set to it. Missing tuner objects are
   * created and attached, so later sink calls for that type find them.
   */
  private void getInfoByDeviceType() {
    TM1300StateInfoBean stateInfoBean = getStateInfoBean();
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();

    TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
    if (tunerInputInfo == null) {
      tunerInputInfo = new TunerInputInfo();
    }

    switch (stateInfoBean.getTunerType()) {
    case 1:
      TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
      if (tunerSInputInfo == null) {
        tunerSInputInfo = new TunerSInputInfo();
      }
      int sTunerIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      tunerSInputInfo.setIntermediateFrequency(sTunerIF);
      int sTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
      tunerSInputInfo.setSymbolRate(sTunerSR);
      int sTunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
      tunerSInputInfo.setLnbVoltage(sTunerPower);
      int sTuner22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
      tunerSInputInfo.setLnb22KHz(sTuner22KHz);
      tunerInputInfo.setTunerSInfo(tunerSInputInfo);
      break;
    case 3:
      TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
      if (tunerTInputInfo == null) {
        tunerTInputInfo = new TunerTInputInfo();
      }
      int tTunerFreq = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      tunerTInputInfo.setFrequency(tTunerFreq);
      int tTunerBandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
      tunerTInputInfo.setBandWidth(tTunerBandWidth);
      tunerInputInfo.setTunerTInfo(tunerTInputInfo);
      break;
    case 101:
      TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo
          .getTunerS24SamsungInputInfo();
      if (tunerS2InputInfo == null) {
        tunerS2InputInfo = new TunerS2SamsungInputInfo();
      }
      int s2TunerSF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      tunerS2InputInfo.setSatelliteFrequency(s2TunerSF);
      int s2tunerLNBF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
      tunerS2InputInfo.setLnbFrequency(s2tunerLNBF);
      int s2TunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
      tunerS2InputInfo.setSymbolRate(s2TunerSR);
      int s2TunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
      tunerS2InputInfo.setLnbVoltage(s2TunerPower);
      int s2Tuner22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
      tunerS2InputInfo.setLnb22KHz(s2Tuner22KHz);
      tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
      break;
    case 2:
      TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
      if (tunerCInputInfo == null) {
        tunerCInputInfo = new TunerCInputInfo();
      }
      int cTunerQAMNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
      tunerCInputInfo.setConstellation(cTunerQAMNumber);
      int cTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
      tunerCInputInfo.setSymbolRate(cTunerSR);
      int cTunerRF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
      tunerCInputInfo.setCableFrequency(cTunerRF);
      tunerInputInfo.setTunerCInfo(tunerCInputInfo);
      break;
    case 0x10005:
      TunerS2SamsungInputInfo tunerS2InputInfo3 = tunerInputInfo
          .getTunerS24SamsungInputInfo();
      if (tunerS2InputInfo3 == null) {
        tunerS2InputInfo3 = new TunerS2SamsungInputInfo();
      }
      int s2TunerSF3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
      tunerS2InputInfo3.setSatelliteFrequency(s2TunerSF3);
      int s2tunerLNBF3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
      tunerS2InputInfo3.setLnbFrequency(s2tunerLNBF3);
      int s2TunerSR3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
      tunerS2InputInfo3.setSymbolRate(s2TunerSR3);
      int s2TunerPower3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
      tunerS2InputInfo3.setLnbVoltage(s2TunerPower3);
      int s2Tuner22KHz3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
      tunerS2InputInfo3.setLnb22KHz(s2Tuner22KHz3);
      tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo3);
      break;
    default:
      break;
    }
    tunerInputInfo.setInputType(stateInfoBean.getTunerType());
    muxInfoBean.setTunerInputInfo(tunerInputInfo);
  }

  /**
   * Stores the multiplexer value exactly as read; sinkInputInfo instead stores it reduced to 1 or
   * 0.
   */
  private void getInputSourceInfo() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
    muxInfoBean.setInputSource(inputSource);
    int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
    muxInfoBean.setMultiplexer(multiplex);
  }

  /**
   * Builds the input program list and the per-input TS header list from fresh SI models. Input
   * source 1 reads channel 1; 0 reads channel 0 only when a tuner type is set; 4 reads both
   * channels into the same lists; any other value leaves both lists empty. An existing program
   * list is emptied in place rather than replaced.
   */
  private void initInProgramInfos() {
    clearInInfos();

    Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
    TM1300StateInfoBean stateInfoBean = getStateInfoBean();
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();

    Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
    if (inProgramInfos == null) {
      inProgramInfos = new Vector<ProgramListBean>();
    } else {
      inProgramInfos.removeAllElements();
    }

    int inputSource = muxInfoBean.getInputSource();
    if (inputSource == 1) {
      SIModel si = chnMdlBuilder.initSiInModel(inputSource);
      programDispose4GetIF.fillProgramInfos(inputSource, si, inProgramInfos,
          "In");
      TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(si,
          inputSource);
      if (tsTableHeaderInfo != null) {
        tsTableHeaderInfos.add(tsTableHeaderInfo);
      }
    } else if (inputSource == 0) {
      if (stateInfoBean.getTunerType() != 0) {
        SIModel si = chnMdlBuilder.initSiInModel(inputSource);
        programDispose4GetIF.fillProgramInfos(inputSource, si, inProgramInfos,
            "In");
        TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(si,
            inputSource);
        if (tsTableHeaderInfo != null) {
          tsTableHeaderInfos.add(tsTableHeaderInfo);
        }
      }
    } else if (inputSource == 4) {
      // Source 4 reads channel 1 first, so its programs and header come before the tuner's in both
      // lists.
      SIModel si = chnMdlBuilder.initSiInModel(1);
      programDispose4GetIF.fillProgramInfos(1, si,
          inProgramInfos, "In");
      TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(si,
          1);
      if (tsTableHeaderInfo != null) {
        tsTableHeaderInfos.add(tsTableHeaderInfo);
      }
      if (stateInfoBean.getTunerType() != 0) {
        si = chnMdlBuilder.initSiInModel(0);
        programDispose4GetIF.fillProgramInfos(0,
            si, inProgramInfos, "In");
        tsTableHeaderInfo = getTSTableHeaderInfo(si,
            0);
        if (tsTableHeaderInfo != null) {
          tsTableHeaderInfos.add(tsTableHeaderInfo);
        }
      }
    }

    inProgramInfos.trimToSize();
    muxInfoBean.setInProgramInfos(inProgramInfos);
    muxInfoBean.setInfo(tsTableHeaderInfos);
  }

  /**
   * Returns null for a null model, and callers then skip adding a header. Otherwise it takes the
   * TS id from the PAT section and the original network id from the SDT section, labelled with the
   * channel name from Agent1300TMChannelPNMapping.
   */
  private TSTableheaderInfo getTSTableHeaderInfo(SIModel si, int channel) {
    if (si == null) {
      return null;
    }

    String channelStr = Agent1300TMChannelPNMapping.getChannelName(channel);
    TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata()
        .getTransport_stream_id(), si.getSdta().getOriginal_network_id(),
        channelStr);
    return tsTableHeaderInfo;
  }

  /**
   * Ordered so each step finds what the one before created: initMuxOutInfos makes the single
   * output entry, getFilterAndOutProgramInfos fills its filters, programs and header,
   * disposeOutProgramInfos cleans and links them, and setupRefrence hands them to the edit handler
   * and chooser.
   */
  private void initOutProgramInfos() {
    clearSiOuts();
    initMuxOutInfos();
    getFilterAndOutProgramInfos();
    disposeOutProgramInfos();
    setupRefrence();
    setDataToMuxInfo();
  }

  /**
   * A list that already has exactly one entry is kept, whatever that entry's channel. An empty
   * list, or one with two or more entries, is cleared and given one fresh entry for channel 1111.
   * A null list is replaced by a new one.
   */
  private void initMuxOutInfos() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    if (muxOutInfos == null) {
      muxOutInfos = new Vector<MuxOutInfo>();
    }
    if (muxOutInfos.size() != 1) {
      muxOutInfos.removeAllElements();
      MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
      muxOutInfos.addElement(muxOutInfo);
      muxOutInfos.trimToSize();
    }
    muxInfoBean.setMuxOutInfos(muxOutInfos);
  }

  private void getFilterAndOutProgramInfos() {
    getFilterAndOutProgramInfosBy(1111);
  }

  /**
   * Creates the program info and both filter lists when missing, so the handler always gets
   * non-null vectors to fill. filterGeter(2) is called on the builder before fillFilterPns runs.
   * The output SI model for 1111 supplies both the NIT text stored on the bean and the output
   * program list, and the header is read last.
   */
  private void getFilterAndOutProgramInfosBy(int outChannel) {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
    MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
        .getMuxOutChnProgramInfo();
    if (muxOutChnProgramInfo == null) {
      muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
      muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
    }
    Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
    if (filterPns == null) {
      filterPns = new Vector<AgentPNInfoMapping>();
      muxOutChnProgramInfo.setFilterPns(filterPns);
    }
    Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
        .getFilterPids();
    if (filterPids == null) {
      filterPids = new Vector<AgentPIDInfoMapping>();
      muxOutChnProgramInfo.setFilterPids(filterPids);
    }

    /** ************get Filter Pns****************** */
    chnMdlBuilder.filterGeter(2);
    programDispose4GetIF.fillFilterPns(filterPns);

    /** ****************get Filter pids**************** */
    if (filterPns == null || filterPns.size() == 0) {
      filterPids.removeAllElements();
      filterPns.removeAllElements();
    } else {
      programDispose4GetIF.fillFilterPids(filterPids);
    }

    SIModel si = chnMdlBuilder.initSiOutModel(1111);
    // The NIT is kept on the bean as decoded text; updateNITInfo2SiOut encodes it back into the SI
    // model.
    muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));

    Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
        .getOutProgramInfos();
    if (outProgramInfos == null) {
      outProgramInfos = new Vector<ProgramListBean>();
      muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
    }
    programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
        "Muxed");

    getOutTableHeaderInfosBy(outChannel);
  }

  /**
   * Called at the end of getFilterAndOutProgramInfosBy, after the output programs are filled. It
   * creates the header object when missing, which getMuxInfo and sinkMuxOutInfos later depend on.
   */
  private void getOutTableHeaderInfosBy(int outChannel) {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
    MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
        .getMuxOutTableHeaderInfo();
    if (muxOutTableHeaderInfo == null) {
      muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
      muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
    }
    int tsId = programDispose4GetIF.getOutTsId();
    muxOutTableHeaderInfo.setTsId(tsId);
    int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
    muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
  }

  private void disposeOutProgramInfos() {
    disposeOutProgramInfosBy(1111);
  }

  /**
   * Gives the edit handler the program info of every output entry and gives the chooser the output
   * list itself; it runs again after each rebuild, and updateReference repeats the chooser part
   * alone.
   */
  private void setupRefrence() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
    for (MuxOutInfo muxOutInfo : muxOutInfos) {
      muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
    }
    ((ProgramHandle4Edit) programDispose4EditIF)
        .setMuxOutChnProgramInfos(muxOutChnProgramInfos);
    ((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
  }

  /**
   * Hands the bean its own output list again, as the last step of both rebuild sequences.
   */
  private void setDataToMuxInfo() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    muxInfoBean.setMuxOutInfos(muxOutInfos);
  }

  /**
   * Points the chooser at the bean's current output list without touching the edit handler.
   */
  public void updateReference() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    ((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean
        .getMuxOutInfos());
  }

  /**
   * Reverses the decode done in getFilterAndOutProgramInfosBy: the bean's NIT text is encoded and
   * set on output SI model 1111.
   */
  public void updateNITInfo2SiOut() {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    String nitActualTable = muxInfoBean.getNitActualTable();
    SIModel out = getSiOut(1111);
    out.setNita(encoderNitActual(nitActualTable));
  }

  /**
   * Cleans the filters, links output programs to their old program numbers and PIDs, records used
   * numbers and PIDs, drops programs of the other input, and fills old values for the PMT table,
   * the SI-out model and service names. It needs the output entry, its program info and its filter
   * lists, which getFilterAndOutProgramInfosBy creates.
   */
  private void disposeOutProgramInfosBy(int outChannel) {
    TM1300MuxInfoBean muxInfoBean = getMuxInfoBean();
    Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

    MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
        .getMuxOutChnProgramInfo();
    Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
        .getOutProgramInfos();

    Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
    // Walks backwards so a removal never shifts an element not yet visited. A mapping is dropped
    // when its old number is 65535 or its new number is 65535 or 0; for example, old 101 with new
    // 0 is removed.
    for (int i = filterPns.size() - 1; i >= 0; i--) {
      AgentPNInfoMapping pnInfo = filterPns.get(i);
      int old = pnInfo.getOld_pn();
      int newValue = pnInfo.getNew_pn();
      if (old == 65535 || newValue == 65535 || newValue == 0) {
        filterPns.remove(i);
      }
    }

    Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
        .getFilterPids();
    // Drops PID mappings whose old PID is 0 or 0x1FFF and above; for example, 0x1FFF and 0 are
    // removed while 0x0100 stays.
    for (int i = filterPids.size() - 1; i >= 0; i--) {
      if (filterPids.get(i).getOld_pid() >= 0x1FFF
          || filterPids.get(i).getOld_pid() == 0) {
        filterPids.remove(i);
      }
    }

    programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
    // When no PID mapping survives, PIDs come from the input program list and the filter list is
    // rebuilt from the result; otherwise output programs take their old PIDs from the filter.
    if (filterPids.size() == 0) {
      fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos,
          muxInfoBean.getInProgramInfos());
      addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
    } else {
      programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
    }
    programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos,
        muxInfoBean.getInProgramInfos());

    filterPns.trimToSize();
    filterPids.trimToSize();

    // The used lists are created if missing, filled from the output programs, and then attached.
    Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
    if (usedPns == null) {
      usedPns = new Vector<AgentPNInfoMapping>();
    }
    Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
    if (usedPids == null) {
      usedPids = new Vector<AgentPIDInfoMapping>();
    }
    programDispose4GetIF
        .addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);

    muxOutChnProgramInfo.setUsedPns(usedPns);
    muxOutChnProgramInfo.setUsedPids(usedPids);

    // For a single input source, output programs from the other channel are removed along with
    // every filter PID of that channel, while channel -1 programs stay. For example, with input
    // source 1 a channel-0 program and all channel-0 PIDs go, and channel-1 and -1 programs stay.
    // Source 4 mixes both channels, so nothing is removed.
    if (muxInfoBean.getInputSource() != 4) {
      for (int i = outProgramInfos.size() - 1; i >= 0; i--) {
        if (outProgramInfos.get(i).getChannel() != muxInfoBean
            .getInputSource()
            && outProgramInfos.get(i).getChannel() != -1) {
          for (int j = filterPids.size() - 1; j >= 0; j--) {
            if (outProgramInfos.get(i).getChannel() == filterPids.get(j)
                .getChannel()) {
              filterPids.remove(j);
            }
          }
          outProgramInfos.remove(i);
        }
      }

    }
    // These final steps run on the pruned list, so removed programs never reach the PMT table, the
    // SI-out model or the name copy.
    programDispose4GetIF.fillOldValue4PmtTable(outProgramInfos);

    chnMdlBuilder.fillOldValue4SiOut(1111, outProgramInfos);

    handleServiceName(1111);
  }

  private void waitCommand() {
    int reValue = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
    int waitCount = 0;
    while (reValue > 0) {
      waitCount++;
      if (waitCount > 20) {
        break;
      }
      this.sleep(500);
      reValue = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
    }
  }

  /**
   * Returns slot 0 cast to the state bean for type 1801 and null for any other type, where slot 0
   * holds the input bean instead.
   */
  public TM1300StateInfoBean getStateInfoBean() {
    TM1300StateInfoBean stateInfoBean = null;
    int deviceType = getDeviceType();
    AgentContentModel agentContentModel = agent.getContentModel();
    switch (deviceType) {
    case 1801:
      stateInfoBean = (TM1300StateInfoBean) agentContentModel
          .getContentBeanAt(0);
      break;
    default:
      break;
    }
    return stateInfoBean;
  }

  /**
   * Slot 3 exists only on 1801; other types get null, so the tuner, mux and program methods need
   * the 1801 layout.
   */
  public TM1300MuxInfoBean getMuxInfoBean() {
    TM1300MuxInfoBean muxInfoBean = null;
    int deviceType = getDeviceType();
    AgentContentModel agentContentModel = agent.getContentModel();
    switch (deviceType) {
    case 1801:
      muxInfoBean = (TM1300MuxInfoBean) agentContentModel.getContentBeanAt(3);
      break;
    default:
      break;
    }
    return muxInfoBean;
  }

  /**
   * Slot 1 on every device type, since initBeans adds this bean second.
   */
  public TM1300ModulationOutInfoBean getModulationOutputInfoBean() {
    AgentContentModel agentContentModel = this.agent.getContentModel();
    return (TM1300ModulationOutInfoBean) agentContentModel.getContentBeanAt(1);
  }

  /**
   * Slot 2 on every device type, since initBeans adds this bean third.
   */
  public TM1300SystemInfoBean getSystemInfoBean() {
    AgentContentModel agentContentModel = this.agent.getContentModel();
    return (TM1300SystemInfoBean) agentContentModel.getContentBeanAt(2);
  }

  protected void getStatus() {
    int deviceType = getDeviceType();
    switch (deviceType) {
    case 1801:
      getTM1300_1801Status();
      break;
    default:
      getInputInfo();
      break;
    }
    int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
    if (modulationType == 1) {
      getQAMStatus();
    } else if (modulationType == 2) {
      getCMStatus();
    }
    this.sleep(2000);
  }

  /**
   * Refreshes modulation output, then system info, with a 1 s pause between; the results of both
   * calls are ignored.
   */
  protected void refreshAllData() {
    refreshModulationOutputInfo();
    this.sleep(1000);
    refreshSystemInfo();
  }

  // begin refresh data
  private void getInputInfo() {
    // Relies on inputInfoBean, which initBeans creates only for device types other than 1801.
    AsiInputInfo asiInputInfo = inputInfoBean.getAsiInputInfo();

    if (asiInputInfo == null) {
      asiInputInfo = new AsiInputInfo();
    }
    fillAsiInputBitRateInfo(asiInputInfo);

    inputInfoBean.setAsiInputInfo(asiInputInfo);
  }

  /**
   * Status and valid bitrate come from the device, while the total bitrate is recomputed from the
   * COFDM settings already on the bean, which are not read again. It expects output entry 100 with
   * COFDM info, as fillModulationOutputInfoBy creates.
   */
  private void getCMStatus() {
    ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);
    CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
        .getCofdmOutputInfo();
    int bandWidths = cofdmOutputInfo.getBandWidths();
    int qamOrder = cofdmOutputInfo.getQamOrder();
    int fec = cofdmOutputInfo.getFec();
    int guardInterval = cofdmOutputInfo.getGuardInterval();
    getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec,
        guardInterval);
  }

  /**
   * Like getCMStatus, this reuses the cached constellation and symbol rate; only the package
   * length, status and valid bitrate are read fresh.
   */
  private void getQAMStatus() {
    ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);
    QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
    int constellation = qamOutputInfo.getConstellation(), sr = qamOutputInfo
        .getSymbolRate();
    int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
    getOutStatus4Qam(qamOutputInfo, constellation, sr, outPackageLength);
  }

  /**
   * Same rate OIDs as getTM1300_1801Status, read without first writing an input selection.
   */
  private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo) {
    int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
    int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
    asiInputInfo.setValidBitRate(validBitRate);
    asiInputInfo.setTotalBitRate(totalBitRate);
  }

  /**
   * Sets the device type first, then name and serial, versions, addresses and MAC, and finally the
   * QAM version text. A null name buffer sets neither name nor serial; a buffer of 28 bytes or
   * fewer is taken whole as the name, and the serial is then read from OID 2.0.
   */
  private void getSystemInfo() {
    TM1300SystemInfoBean systemInfoBean = getSystemInfoBean();

    systemInfoBean.setDeviceType(getDeviceType());

    byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");

    // the unit name takes the first 24 bytes, the serial number follows after 4 more bytes
    if ((buffer != null) && (buffer.length > 28)) {
      byte[] temp_unitName = new byte[24];
      System.arraycopy(buffer, 0, temp_unitName, 0, 24);
      String unitName = new String(temp_unitName);
      systemInfoBean.setUnitName(unitName.trim());

      // For example, a 40-byte buffer gives 40 − 24 − 4 = 12 serial bytes, copied from index 28.
      byte[] temp_sn = new byte[buffer.length - 24 - 4];
      System.arraycopy(buffer, 28, temp_sn, 0, buffer.length - 24 - 4);
      String serialNumber = new String(temp_sn);
      systemInfoBean.setSerialNumber(serialNumber.trim());
    } else if (buffer != null) {
      String unitName = new String(buffer);
      systemInfoBean.setUnitName(unitName.trim());

      String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
      systemInfoBean.setSerialNumber(serialNumber.trim());
    }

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

    String qamVersionText = "";

    // A negative version gives empty text. Otherwise 1801 picks the prefix by modulation type,
    // "C-" for 1 and "T-" for 2, and other devices pick it by device type, 1520 "C-" and 1530
    // "T-". For example, version 3 with modulation type 2 on 1801 gives "T-3"; any other
    // combination leaves the text empty.
    int qamVersion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
    int modulationType;
    if (qamVersion < 0) {
      qamVersionText = "";
    } else {
      modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
      switch (this.getDeviceType()) {
      case 1801:
        if (modulationType == 1) {
          qamVersionText = new StringBuilder("C-").append(
              String.valueOf(qamVersion)).toString();
        } else if (modulationType == 2) {
          qamVersionText = new StringBuilder("T-").append(
              String.valueOf(qamVersion)).toString();
        }
        break;
      default:
        if (this.getDeviceType() == 1520) {
          qamVersionText = new StringBuilder("C-").append(
              String.valueOf(qamVersion)).toString();
        } else if (this.getDeviceType() == 1530) {
          qamVersionText = new StringBuilder("T-").append(
              String.valueOf(qamVersion)).toString();
        }
        break;
      }

    }
    systemInfoBean.setQamVersion(qamVersionText);
  }

  /**
   * Creates the list with its single channel-100 entry only on first use; later calls refill that
   * entry in place.
   */
  private void getModulationOutputInfo() {
    TM1300ModulationOutInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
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
    fillModulationOutputInfoBy(100);
  }

  private void fillModulationOutputInfoBy(int channel) {
    ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);

    switch (this.getDeviceType()) {
    case 1520:
      modulationOutputInfo.setOutputMode(1);
      getQAMCInfo(modulationOutputInfo);
      break;
    case 1530:
      modulationOutputInfo.setOutputMode(2);
      getCOFDMInfo(modulationOutputInfo);
      break;
    case 1801:
      int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
      switch (modulationType) {
      case 1:
        modulationOutputInfo.setOutputMode(1);
        getQAMCInfo(modulationOutputInfo);
        break;
      case 2:
        modulationOutputInfo.setOutputMode(2);
        getCOFDMInfo(modulationOutputInfo);
        break;
      case 4:
        modulationOutputInfo.setOutputMode(4);
        break;
      default:
        break;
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
   * Linear search by channel; returns null when nothing matches, for example before
   * getModulationOutputInfo has created entry 100.
   */
  private ModulationOutputInfo getModulationOutputInfoBy(int channel) {
    TM1300ModulationOutInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
    Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
        .getModulationOutputInfos();

    Enumeration<?> e = modulationOutputInfos.elements();
    ModulationOutputInfo modulationOutputInfo;
    while (e.hasMoreElements()) {
      modulationOutputInfo = (ModulationOutputInfo) e.nextElement();
      if (modulationOutputInfo.getChannel() == channel) {
        return modulationOutputInfo;
      }
    }
    return null;
  }

  private void initModulationOutputInfos(
      Vector<ModulationOutputInfo> modulationOutputInfos) {
    ModulationOutputInfo modulationOutputInfo = new ModulationOutputInfo(
        100);
    modulationOutputInfos.addElement(modulationOutputInfo);
  }

  /**
   * Reads the shared 102.3.x OIDs with the COFDM mapping that sinkCmOutInfo writes, then derives
   * status and bitrates from the values just read.
   */
  private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
    int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
    int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
    int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
    int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
    int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
    int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
    int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
    int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
    int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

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
   * The total bitrate is computed locally by Utility.OutputRate_T from bandwidth, order, FEC and
   * guard interval; only status and valid bitrate come from the device.
   */
  private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bandWidths,
      int qamOrder, int fec, int guardInterval) {
    int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
    cmOutputInfo.setStatus(cmStatus);

    Utility utility = Utility.getInstance();
    int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec,
        guardInterval);

    int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
    cmOutputInfo.setTotalBitRate(totalBitRate);
    cmOutputInfo.setValidBitRate(validBitRate);
  }

  /**
   * Package length is read only to feed the bitrate calculation and is not stored on the bean.
   */
  private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
    int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
    int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
    int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
    int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
    int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
    int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
    int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
    int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

    qamOutputInfo.setConstellation(constellation);
    qamOutputInfo.setIqInversion(iqInversion);
    qamOutputInfo.setSymbolRate(symbolRate);
    qamOutputInfo.setModulation(modulation);
    qamOutputInfo.setRfFrequency(rfFrequency);
    qamOutputInfo.setRfAttenuation(rfAttenuation);
    qamOutputInfo.setAsiOutMode(asiOutMode);

    getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
  }

  private void getOutStatus4Qam(QamOutputInfo qamOutputInfo,
      int constellation, int sr, int outPackageLength) {
    int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
    qamOutputInfo.setStatus(qamStatus);

    // Only the lowest bit of the package-length value reaches OutputRate_C; for example, 3 becomes
    // 1 and 2 becomes 0.
    outPackageLength = outPackageLength & 0x1;

    Utility utility = Utility.getInstance();
    int totalBitRate = utility.OutputRate_C(constellation, sr,
        outPackageLength);
    int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
    qamOutputInfo.setTotalBitRate(totalBitRate);
    qamOutputInfo.setValidBitRate(ValidBitRate);
  }

  public CaTagDisposeIF getCaTagDisposeIF() {
    return this.caTagDisposeIF;
  }

  /**
   * Exposes the edit handler whose output program infos setupRefrence keeps current.
   */
  public ProgramDispose4EditIF getProgramDispose4EditIF() {
    return programDispose4EditIF;
  }

  /**
   * Validates the TS id string and writes it to OID 3.2.1.3.0, which getMuxInfo reads. A null id
   * skips the write and returns the validator's result unchanged. actionFlag is left alone here
   * because sinkMuxOutInfos manages it.
   */
  private int sinkMuxOutParameter(String tsId) {
    int res = ((ValidateTM1300Values) validatePara)
        .validateMuxOutInfo(tsId);
    if (res != 0) {
      return res;
    }
    int id = -1;
    if (tsId != null) {
      id = stringToInt(tsId);
      this.sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
    }

    return res;
  }

}
