package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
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
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Most fields used below are inherited rather than declared here, including agent, chnMdlBuilder,
 * multiplexIF, actionFlag, validatePara, the program vectors and the shared working fields, and
 * initBeans assigns most of them.
 */
public class TM1300ContentBeanProducer extends TMContentBeanProducer {

	/**
	 * Created only when the device type is not 1801, so it stays null on a 1801 device.
	 */
	private TM1300InputInfoBean inputInfoBean = null;

	private TM1300ModulationOutInfoBean modulationOutputInfoBean = null;

	private TM1300SystemInfoBean systemInfoBean = null;

	/**
	 * Created only for device type 1801, so the mux, tuner and program methods below expect that
	 * type.
	 */
	private TM1300MuxInfoBean muxInfoBean = null;

	/**
	 * Created only for device type 1801; getTM1300_1801Status reads and replaces its ASI and tuner
	 * state objects.
	 */
	private TM1300StateInfoBean stateInfoBean;
	
	/**
	 * Read in getData for type 1801 only. Zero skips every tuner read and tuner SI model, and the
	 * values 1, 2, 3 and 65541 choose which tuner info object getInfoByDeviceType builds.
	 */
	private int tunerType;

	/**
	 * Cached from the agent in initBeans; every later switch on device type uses this copy, and
	 * the code branches on 1520, 1530 and 1801.
	 */
	private int deviceType;

	/**
	 * Receives the list of per-channel output program objects in setupRefrence and is handed out
	 * through its getter.
	 */
	private ProgramDispose4EditIF programDispose4EditIF = null;

	/**
	 * Created in initBeans and only returned by its getter in this class.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Must run before getData and before any sink or refresh call. The builder is created first
	 * because multiplexIF, ProgramHandle4Get and ProgramChoose all take it or its channel model.
	 */
	public void initBeans(AgentDelegate delegate) {
		chnMdlBuilder = new TM1300ChnMdlBuilder(this, agent,(SnmpMgrIFImpl)snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		deviceType = agent.getDeviceType();
		agentContentModel = agent.getContentModel();
		// The state bean and the input bean exclude each other: 1801 gets the state bean, and
		// every other type gets the input bean.
		switch (deviceType) {
		case 1801:
			stateInfoBean = new TM1300StateInfoBean(this);
			stateInfoBean.setDeviceType(deviceType);
			agentContentModel.addBean(stateInfoBean);
			break;
		default:
			inputInfoBean = new TM1300InputInfoBean(this);
			agentContentModel.addBean(inputInfoBean);
		}
		// These two beans are created for every device type, and both get the cached device type
		// or agent id before they are added to the content model.
		modulationOutputInfoBean = new TM1300ModulationOutInfoBean(this);
		modulationOutputInfoBean.setDeviceType(deviceType);
		systemInfoBean = new TM1300SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// The switch has only the 1801 case, so for any other type muxInfoBean remains null.
		switch(deviceType)
		{
		case 1801:
			muxInfoBean = new TM1300MuxInfoBean(this);
			muxInfoBean.setDeviceType(deviceType); //设置类型，区分1300和1801
			agentContentModel.addBean(muxInfoBean);
			break;
		}
		validatePara = ValidateTM1300Values.getInstance();
		// The get handler needs the builder, because the fill calls below pass it channel numbers
		// and SI models that come from the same builder.
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);
		// Fresh containers on each init; initInProgramInfos refills inProgramInfos and
		// setupRefrence refills muxOutChnProgramInfos.
		inProgramInfos = new Vector<ProgramListBean>();
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
		programDispose4EditIF = new ProgramHandle4Edit();
		// ProgramChoose gets the builder's channel model here, and later gets the mux output list
		// from setupRefrence and updateReference.
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder
				.getChannelModel());
		caTagDisposeIF =new CaTagDispose();
	}

	/**
	 * Full read of the device into the beans. Each setStep call hands the inherited getDataTask a
	 * step value. The values are used as written and repeat between calls.
	 */
	public void getData() {
		logger.info("get data from 1300TM");
		stopAutoQuery();
		switch (deviceType) {
		case 1801:
			// The tuner type is read first because the state and mux beans, initInProgramInfos,
			// getTM1300_1801Status and getInfoByDeviceType all branch on it.
			tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			stateInfoBean.setTunerType(tunerType);
			muxInfoBean.setTunerType(tunerType);
			// Must come before initInProgramInfos, which reads the input source back from
			// muxInfoBean to choose which SI models to load.
			getInputSourceInfo();
			initInProgramInfos();
			getDataTask.setStep(1);
			// Output programs are built after input programs because disposeOutProgramInfosBy
			// copies PIDs and PMT PIDs from inProgramInfos and handleServiceName copies names from
			// it.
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
			break;
		default:
			// On types other than 1801 only the input bit rates, the modulation output and the
			// system info are read; no program, mux or tuner data is loaded.
			getInputState();
			getDataTask.setStep(3);
			getModulationOutputInfo();
			getDataTask.setStep(3);
			getSystemInfo();
			getDataTask.setStep(4);
			break;
		}
		startAutoQuery();
	}
	/**
	 * Copies the service name, the provider name and the service type from the matching input
	 * program into each output program of outChannel. It works only when the output SI model
	 * exists and has an SDT container whose SDT list is null. Output and input programs match on
	 * channel and old program number, and the first input match wins.
	 */
	private void handleServiceName(int outChannel){

		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
		if(muxOutChnProgramInfo == null)
			return;
		filterPids = muxOutChnProgramInfo.getFilterPids();
		if(filterPids == null)
			return;
		boolean isExistSDT = true;
		// 1111 is the only output channel number this class builds or looks up.
		SIModel siOut = chnMdlBuilder.getSiOut(1111);
		// isExistSDT drops to false only when the model, its SDT container and a null SDT list are
		// all present. A null model or a null container keeps it true, and the method returns.
		if(siOut != null && siOut.getSdta() != null && siOut.getSdta().getsdts() == null){
			isExistSDT = false;
		}	
		if(isExistSDT){return;}
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if(outProgramInfos == null)
			return;
		// Nested scan, so the cost grows with output count times input count; output programs with
		// no matching input keep their current names.
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int channel = outProgramInfo.getChannel();
			int oldPn = outProgramInfo.getOld_programNumber();
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int source = inProgramInfo.getChannel();
				int oldSid = inProgramInfo.getOld_programNumber();
				if(channel == source && oldPn == oldSid){
					String serviceName = inProgramInfo.getService_name();
					String service_provider_name = inProgramInfo.getService_provider_name();
					int service_type = inProgramInfo.getService_type();
					outProgramInfo.setService_name(serviceName);
					outProgramInfo.setService_provider_name(service_provider_name);
					outProgramInfo.setService_type(service_type);
					break;
				}
			}
		}
	}

	/**
	 * Returns "device dead" when the agent status is 1. Otherwise it refreshes the ASI input bit
	 * rates in inputInfoBean and returns null, because s is never reassigned.
	 */
	public String getInputState() {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		String s = null ;
		getInputInfo();
		return s;
	}

	/**
	 * The valid and total bit-rate OIDs serve both inputs. A write of 1 or 0 to the .102.1.1 OID
	 * just before decides whose counters the next two reads return, with a 100 ms sleep between
	 * the write and the reads. Status 0 reads live values, status 1 stores zeros, and any other
	 * status leaves the bean as it is.
	 */
	public void getTM1300_1801Status() {
		if (agent.getStatus() == 0) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			// The existing state object is reused when present, so only the two bit-rate values
			// change on it.
			if (asiInStateInfo == null)
				asiInStateInfo = new AsiInStateInfo();
			sleep(100);
			asiInStateInfo.setValidBitRate(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0"));
			asiInStateInfo.setTotalBitRate(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0"));

			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
			// The tuner counters are selected and read only when a tuner is present, that is, when
			// tunerType is not zero.
			if (tunerType != 0) {
				sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				if (tunerInStateInfo == null)
					tunerInStateInfo = new TunerInStateInfo();
				sleep(100);
				tunerInStateInfo.setValidBitRate(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0"));
				tunerInStateInfo.setTotalBitRate(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0"));
				
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
			}

		} else if (agent.getStatus() == 1) {
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			if (asiInStateInfo == null)
				asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setValidBitRate(0);
			asiInStateInfo.setTotalBitRate(0);

			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
			if (tunerType != 0) {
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
	 * Relies on initBeans having set validatePara to the ValidateTM1300Values singleton; the cast
	 * fails if it holds anything else.
	 */
	public int validateQueryTime(String queryTime) {
		return ((ValidateTM1300Values) validatePara)
				.validateQueryTime(queryTime);
	}
	
	/**
	 * Stores the output TS id read from the agent in muxInfoBean; sinkMuxOutParameter writes to
	 * the same OID.
	 */
	private void getMuxInfo(){
	    int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
	    muxInfoBean.setTsId(tsId);
	}

	/**
	 * The switch key is tunerType, not device type. Each case builds a new info object, fills it
	 * from that tuner's OID group and stores it in muxInfoBean. For example, tunerType 2 reads
	 * .102.7.1 to .102.7.3 as constellation, symbol rate and cable frequency. Type 0 or any
	 * unlisted type stores nothing, so the sinkTuner methods would find no object for it.
	 */
	private void getInfoByDeviceType() {
		switch (tunerType) {
		case 1:
			TunerSInputInfo tunerSInputInfo = new TunerSInputInfo();
			int sTunerIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			tunerSInputInfo.setIntermediateFrequency(sTunerIF);
			int sTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			tunerSInputInfo.setSymbolRate(sTunerSR);
			int sTunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			tunerSInputInfo.setLnbVoltage(sTunerPower);
			int sTuner22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			tunerSInputInfo.setLnb22KHz(sTuner22KHz);
			muxInfoBean.setTunerSInputInfo(tunerSInputInfo);
			break;
		case 2:
			TunerCInputInfo tunerCInputInfo = new TunerCInputInfo();
			int cTunerQAMNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			tunerCInputInfo.setConstellation(cTunerQAMNumber);
			int cTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			tunerCInputInfo.setSymbolRate(cTunerSR);
			int cTunerRF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
			tunerCInputInfo.setCableFrequency(cTunerRF);
			muxInfoBean.setTunerCInputInfo(tunerCInputInfo);
			break;
		case 3:
			TunerTInputInfo tunerTInputInfo = new TunerTInputInfo();
			int tTunerFreq = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
			tunerTInputInfo.setFrequency(tTunerFreq);
			int tTunerBandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
			tunerTInputInfo.setBandWidth(tTunerBandWidth);
			muxInfoBean.setTunerTInputInfo(tunerTInputInfo);
			break;
		// This case reads the same .102.2.1 to .102.2.4 OIDs as case 1, but stores the first as
		// satellite frequency and also reads .102.2.5 as LNB frequency.
		case 65541:
			TunerS2SamsungInputInfo tunerS2InputInfo = new TunerS2SamsungInputInfo();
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
			muxInfoBean.setTunerS2SamsungInputInfo(tunerS2InputInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * The raw multiplexer value is stored as read, while sinkInputInfo stores 1 for 0x1010 and 0
	 * for anything else.
	 */
	private void getInputSourceInfo() {
		int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		muxInfoBean.setInputSource(inputSource);
		int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		muxInfoBean.setMultiplexer(multiplex);
	}

	/**
	 * Re-reads only the input source and the multiplexer; the program lists built from the input
	 * source change only after refreshMuxInfo or getData.
	 */
	public void refreshInputInfo() {
		actionFlag=1;
		getInputSourceInfo();
		actionFlag=0;
	}

	/**
	 * Rebuilds inProgramInfos from the input SI models chosen by the stored input source. Source 1
	 * loads model 1 only. Sources 0 and 4 both load model 1, then model 0 when a tuner is present.
	 * For example, source 4 with tunerType 2 appends model 1's programs and then model 0's to the
	 * same vector, all tagged "In". Any other source value adds nothing after clearInInfos.
	 */
	private void initInProgramInfos() {
		clearInInfos();
		int inputSource = muxInfoBean.getInputSource();
		if (inputSource == 1) {
			SIModel si = chnMdlBuilder.initSiInModel(inputSource);
			programDispose4GetIF.fillProgramInfos(inputSource, si, inProgramInfos,"In");
		} else if (inputSource == 0) {
			// Sources 0 and 4 take the same path: model 1 first, then model 0, which this branch
			// passes as inputSource and the source-4 branch passes as the literal 0.
			SIModel si = chnMdlBuilder.initSiInModel(1);
			programDispose4GetIF.fillProgramInfos(1, si,
					inProgramInfos,"In");
			if (tunerType != 0) {
				SIModel si1 = chnMdlBuilder.initSiInModel(inputSource);
				programDispose4GetIF.fillProgramInfos(inputSource, si1,
						inProgramInfos,"In");
			}
		} else if (inputSource == 4) {
			SIModel si = chnMdlBuilder.initSiInModel(1);
			programDispose4GetIF.fillProgramInfos(1, si,
					inProgramInfos,"In");
			if (tunerType != 0) {
				si = chnMdlBuilder.initSiInModel(0);
				programDispose4GetIF.fillProgramInfos(0,
						si, inProgramInfos,"In");
			}
		}
		// The bean is given the inherited inProgramInfos vector that the fill calls above appended
		// to.
		muxInfoBean.setInProgramInfos(inProgramInfos);

	}

	/**
	 * The order is required. The SI outputs are cleared, then the channel-1111 entry is made sure
	 * to exist, then filters and output programs are loaded into it, then reconciled against the
	 * input programs, and finally the helpers are pointed at the result. Each step reads what the
	 * step before it created.
	 */
	private void initOutProgramInfos() {
		clearOutInfos();
		initMuxOutInfos();
		getFilterAndOutProgramInfos();
		disposeOutProgramInfos();
		setupRefrence();
	}

	private void clearOutInfos() {
		chnMdlBuilder.clearSiOuts();
	}

	/**
	 * The single channel-1111 entry is created only when the bean has no list yet; an existing
	 * list and its per-channel objects are kept and refilled on later refreshes.
	 */
	private void initMuxOutInfos() {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}

	private void getFilterAndOutProgramInfos() {
		int channel = 1111;
		getFilterAndOutProgramInfosBy(channel);
	}

	/**
	 * Expects an entry for outChannel in the bean's list, as initMuxOutInfos provides for 1111;
	 * with no entry, getMuxOutInfoBy returns null and the next line throws a NullPointerException.
	 * Each missing container is created and attached, so the later steps can use them without null
	 * checks.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null) {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null) {
			filterPns = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null) {
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		// The builder's filter read, called with 0x02, comes before both handler calls that fill
		// the filter program numbers and the filter PIDs.
		chnMdlBuilder.filterGeter(0x02);
		programDispose4GetIF.fillFilterPns(filterPns);
		// With no filter programs, both lists are emptied so that no PIDs left from an earlier
		// read stay in the channel's filter list.
		if (filterPns == null || filterPns.size() == 0) {
			filterPids.removeAllElements();
			filterPns.removeAllElements();
		} else {
			programDispose4GetIF.fillFilterPids(filterPids);
		}
		// The output SI model for 1111 supplies both the decoded NIT-actual value for muxInfoBean
		// and the programs appended to the channel's output list under the "Muxed" tag.
		SIModel si = chnMdlBuilder.initSiOutModel(1111);
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,"Muxed");
		// Runs after fillProgramInfos because the TS id and the original network id come from the
		// same handler that just read the output SI.
		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * The same entry precondition as getFilterAndOutProgramInfosBy applies; the table header
	 * object is created and attached on first use and updated in place after that.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(
					outChannel);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
		}
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	private void disposeOutProgramInfos() {
		int channel = 1111;
		disposeOutProgramInfosBy(channel);
	}

	/**
	 * Rebuilds the inherited per-channel list from the bean's MuxOutInfo entries and hands it,
	 * together with the bean's list, to the edit and choose helpers, so all three work on the same
	 * objects. Clearing first keeps repeated refreshes from adding the same entries again.
	 */
	private void setupRefrence() {
		muxOutChnProgramInfos.removeAllElements();
		Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
		for (MuxOutInfo muxOutInfo : muxInfos) {
			muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramHandle4Edit) programDispose4EditIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfos);
		muxInfoBean.setMuxOutInfos(muxInfos);
	}

	/**
	 * Points ProgramChoose again at whatever list muxInfoBean currently holds, without rebuilding
	 * the per-channel list that setupRefrence maintains.
	 */
	public void updateReference() {
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean
				.getMuxOutInfos());
	}

	/**
	 * Linear search that returns the first entry with the channel, or null when none matches; a
	 * null bean list throws a NullPointerException.
	 */
	private MuxOutInfo getMuxOutInfoBy(int outChannel) {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		for (Enumeration<?> e = muxOutInfos.elements(); e.hasMoreElements();) {
			MuxOutInfo muxOutInfo = (MuxOutInfo) e.nextElement();
			if (outChannel == muxOutInfo.getChannel())
				return muxOutInfo;
		}
		return null;
	}

	/**
	 * Reconciles channel 1111's output programs with its filter tables and the input programs,
	 * then writes the result into the output SI. It expects the entry and its containers from
	 * getFilterAndOutProgramInfosBy. The filter pass walks backwards so that remove(i) never
	 * shifts an index not yet visited. For example, old PIDs [0x100, 0x1FFF, 0xFFFF] are checked
	 * at i=2 (removed), i=1 (removed) and i=0 (kept), leaving [0x100].
	 */
	private void disposeOutProgramInfosBy(int channel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(channel);
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();
		//删除0x1FFF和0xFFFF的filterpid
		for (int i = filterPids.size() - 1; i >= 0; i--) {
			if (filterPids.get(i).getOld_pid() == 0x1FFF || filterPids.get(i).getOld_pid() == 0xFFFF) {
				filterPids.remove(i);
			}
		}

		programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns); // 处理老的节目号从过滤表获得
		if (filterPids.size() == 0) {
			// 过滤器表为空时，从输入节目中补全pid并生成过滤pid
			fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos, inProgramInfos);
			addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
		} else {
			programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids); // 处理老的pid从过滤器表获得
		}
		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos,
				inProgramInfos);
		
		// A missing used-number or used-PID vector is created, filled and stored back on the
		// channel object, so later edits find both in place.
		usedPns = muxOutChnProgramInfo.getUsedPns();
		if (usedPns == null) {
			usedPns = new Vector<Integer>();
		}
		usedPids = muxOutChnProgramInfo.getUsedPids();
		if (usedPids == null) {
			usedPids = new Vector<Integer>();
		}
		programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns,
				usedPids);
		muxOutChnProgramInfo.setUsedPns(usedPns);
		muxOutChnProgramInfo.setUsedPids(usedPids);
		// 过滤掉非当前模块的节目
		if (muxInfoBean.getInputSource() != 4) {
			// This runs only when the input source is not 4. Programs on channel -1 are always
			// kept. For example, with source 1 and output channels [1, 0, -1], the channel-0
			// program and every filter PID on channel 0 are removed, leaving [1, -1]. The walk
			// goes backwards for the same index reason as the filter pass.
			for (int i = outProgramInfos.size() - 1; i >= 0; i--) {
				if (outProgramInfos.get(i).getChannel() != muxInfoBean
						.getInputSource() && outProgramInfos.get(i).getChannel() != -1) {
					for(int j = filterPids.size() - 1; j >= 0; j--){//删除该模拟下的filterPids
						if(outProgramInfos.get(i).getChannel() == filterPids.get(j).getChannel()){
							filterPids.remove(j);
						}
					}
					outProgramInfos.remove(i);
				}
			}
		}
		
		// The mapping is written only after pruning, so the SI output reflects the kept programs,
		// and then the service names are patched from the input side.
		chnMdlBuilder.fillMappingInfoInSiOut(1111, outProgramInfos);
		handleServiceName(1111);
	}

	/**
	 * For each output program, finds the first input program on the same channel whose old program
	 * number equals the output's new program number. It copies the PMT PID, PCR PID, tag and PMT
	 * version, setting old and new to the input's old value, so the result is an identity mapping.
	 * For example, output new number 5 on channel 1 matching an input with PMT PID 0x100 ends with
	 * 0x100 as both its old and new PMT PID. Output programs with no match are left unchanged.
	 */
	private void fillOutProgramInfosPidsFromInProgramInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<ProgramListBean> inProgramInfos) {
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int pn = outProgramInfo.getNew_programNumber();
			int chn = outProgramInfo.getChannel();
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				if (inProgramInfo.getOld_programNumber() != pn
						|| inProgramInfo.getChannel() != chn)
					continue;
				outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
				outProgramInfo.setNew_pmt_pid(inProgramInfo.getOld_pmt_pid());
				outProgramInfo.setTag(inProgramInfo.getTag());
				outProgramInfo.setOld_pcr_pid(inProgramInfo.getOld_pcr_pid());
				outProgramInfo.setNew_pcr_pid(inProgramInfo.getOld_pcr_pid());
				outProgramInfo.setOldPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
				outProgramInfo.setNewPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
				
				// An existing ES list is cleared and reused. If the input has no ES list, a reused
				// output list stays empty and a newly created one is dropped; the ECM and EMM
				// blocks below follow the same pattern.
				Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
				if (elementaryPids == null){
					elementaryPids = new Vector<ElementaryPidMapping>();
				}else{
					elementaryPids.removeAllElements();
				}
				if (inProgramInfo.getElementaryPids() != null) {
					for (int i = 0; i < inProgramInfo.getElementaryPids().size(); i++) {
						// Each ES entry is a new object carrying the input's stream type, with the
						// old PID copied into both fields, so the output never shares ES objects
						// with the input.
						ElementaryPidMapping elementaryPid = new ElementaryPidMapping();
						elementaryPid.setStreamType(inProgramInfo.getElementaryPids().get(i).getStreamType());
						elementaryPid.setOldElementaryPid(inProgramInfo.getElementaryPids().get(i).getOldElementaryPid());
						elementaryPid.setNewElementaryPid(inProgramInfo.getElementaryPids().get(i).getOldElementaryPid());
						elementaryPids.addElement(elementaryPid);
					}
					outProgramInfo.setElementaryPids(elementaryPids);
				}
				
				Vector<ECMPIDMapping> ecmPIDs = outProgramInfo.getEcmPIDs();
				if (ecmPIDs == null){
					ecmPIDs = new Vector<ECMPIDMapping>();
				}else{
					ecmPIDs.removeAllElements();
				}
				if (inProgramInfo.getEcmPIDs() != null) {
					for (int i = 0; i < inProgramInfo.getEcmPIDs().size(); i++) {
						ECMPIDMapping ecmPid = new ECMPIDMapping();
						ecmPid.setOld_ecm_pid(inProgramInfo.getEcmPIDs().get(i).getOld_ecm_pid());
						ecmPid.setNew_ecm_pid(inProgramInfo.getEcmPIDs().get(i).getOld_ecm_pid());
						ecmPIDs.addElement(ecmPid);
					}
					outProgramInfo.setEcmPIDs(ecmPIDs);
				}
				
				Vector<EMMPIDMapping> emmPIDs = outProgramInfo.getEmmPIDs();
				if (emmPIDs == null){
					emmPIDs = new Vector<EMMPIDMapping>();
				}else{
					emmPIDs.removeAllElements();
				}
				if (inProgramInfo.getEmmPIDs() != null) {
					for (int i = 0; i < inProgramInfo.getEmmPIDs().size(); i++) {
						EMMPIDMapping emmPid = new EMMPIDMapping();
						emmPid.setOld_emm_pid(inProgramInfo.getEmmPIDs().get(i).getOld_emm_pid());
						emmPid.setNew_emm_pid(inProgramInfo.getEmmPIDs().get(i).getOld_emm_pid());
						emmPIDs.addElement(emmPid);
					}
					outProgramInfo.setEmmPIDs(emmPIDs);
				}
				break;
			}
		}
	}

	/**
	 * Builds the filter PID list from the output programs: the PCR, every ES PID, every ECM PID
	 * and every EMM PID. A PID already present for the same channel is skipped, so two programs on
	 * channel 1 that share PCR 0x200 yield one filter entry.
	 */
	private void addFilterPidsFromOutProgramInfos(Vector<AgentPIDInfoMapping> filterPids,
			Vector<ProgramListBean> outProgramInfos) {
		// The -1 start value is never used, because the loop sets channel from each program before
		// any lookup.
		int channel = -1;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			channel = outProgramInfo.getChannel();
			// The PCR PID is an int with no null check and is added for every program whose PCR is
			// not already listed for its channel.
			if (!isExistFilterPid(outProgramInfo.getOld_pcr_pid(), channel,
					filterPids)) {
				fillFilterPid(channel, outProgramInfo.getOld_pcr_pid(),
						outProgramInfo.getNew_pcr_pid(), filterPids);
			}
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo
					.getElementaryPids();
			if (elementaryPids != null) {
				for (ElementaryPidMapping elementaryPid : elementaryPids) {
					if (!isExistFilterPid(elementaryPid.getOldElementaryPid(),
							channel, filterPids)) {
						fillFilterPid(channel, elementaryPid
								.getOldElementaryPid(), elementaryPid
								.getNewElementaryPid(), filterPids);
					}
				}
			}
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (ECMPIDMapping ecmPid : ecmPids) {
					if (!isExistFilterPid(ecmPid.getOld_ecm_pid(), channel,
							filterPids)) {
						fillFilterPid(channel, ecmPid.getOld_ecm_pid(), ecmPid
								.getNew_ecm_pid(), filterPids);
					}
				}
			}
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (EMMPIDMapping emmPid : emmPids) {
					if (!isExistFilterPid(emmPid.getOld_emm_pid(), channel,
							filterPids)) {
						fillFilterPid(channel, emmPid.getOld_emm_pid(), emmPid
								.getNew_emm_pid(), filterPids);
					}
				}
			}
		}
	}

	/**
	 * Appends one filter entry that maps oldPid to newPid on the channel; isExistFilterPid is the
	 * caller's only duplicate guard.
	 */
	private void fillFilterPid(int channel, int oldPid, int newPid,
			Vector<AgentPIDInfoMapping> filterPids) {
		AgentPIDInfoMapping filterPid = new AgentPIDInfoMapping();
		filterPid.setChannel(channel);
		filterPid.setOld_pid(oldPid);
		filterPid.setNew_pid(newPid);
		filterPids.addElement(filterPid);
	}

	/**
	 * Matches on channel and old PID only, so an entry with the same old PID but a different new
	 * PID still counts as present. This is a linear scan, so building the whole list is quadratic.
	 */
	private boolean isExistFilterPid(int pid, int channel,
			Vector<AgentPIDInfoMapping> filterPids) {
		for (AgentPIDInfoMapping filterPid : filterPids) {
			if (filterPid.getChannel() == channel
					&& filterPid.getOld_pid() == pid)
				return true;
		}
		return false;
	}

	/**
	 * Returns "device dead" when the agent status is 1, and otherwise re-reads the system info and
	 * returns null, since s is never reassigned.
	 */
	public String refreshSystemInfo() {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		String s = null ;
		getSystemInfo();
		actionFlag=0;
		return s;
	}

	/**
	 * Uses agent.isAlive() rather than the status code the other methods check. It writes 1 to the
	 * .23.0 OID and returns "complete", or returns "device dead" without writing.
	 */
	public String remoteReboots() {
		actionFlag = 1;
		if (agent.isAlive()) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
			actionFlag = 0;
			return "complete";
		}
		actionFlag = 0;
		return "device dead";
	}
	
	// 轮询modcommunication寄存器，最多20次
	public void waitCommand(){
		// Returns once the register reads 0 or less, or after 20 re-reads spaced 500 ms apart,
		// which is about 10 s and 21 reads in all. Either way it returns nothing, so callers go on
		// writing even if the agent still reports a pending command.
		int command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
		int cnt = 0;
		while(command > 0 && ++cnt <= 20){
			sleep(500);
			command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
		}
	}
	/**
	 * Follows a handshake: wait for an idle command register, write 1, write the settings, write
	 * 65537, then wait again. Only afterwards are the values copied into the QAM info of the first
	 * modulation output. That object must already exist, as getQAMCInfo creates it. A null string
	 * argument skips its write and leaves -1 in the bean, so a null rfLevel stores attenuation -1
	 * without touching the agent.
	 */
	public String sinkQamOutInfo(int constellation, int iqInversion,
			String symbolRate, int modulation, String rfFreq, String rfLevel,int asiOutMode) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		String s = ((ValidateTM1300Values) validatePara).validateQamOutInfo(
				constellation, symbolRate, rfFreq, rfLevel);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		int sr = -1;
		int frequency = -1;
		int attenuation = -1;
		waitCommand();               //等待modcommunication寄存器值为0
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0"); //写1到modcommunication寄存器，表示此时manager对agent写数据
		
		// The .102.3.1 and .102.3.2 OIDs hold constellation and IQ inversion here, while
		// sinkCmOutInfo writes QAM order and FEC to the same OIDs, so the meaning follows the
		// current output mode.
		String oid_constellation = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
		sendIntegerToAgent(constellation, oid_constellation);
		String oid_iqInversion = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
		sendIntegerToAgent(iqInversion, oid_iqInversion);
		if (symbolRate != null) {
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		}
		String oid_modulation = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
		sendIntegerToAgent(modulation, oid_modulation);
		if (rfFreq != null) {
			frequency = stringToInt(rfFreq);
			sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		}
		if (rfLevel != null) {
			attenuation = stringToInt(rfLevel);
			sendIntegerToAgent(attenuation, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		}
		// The ASI output mode is written on every call, just before the finishing command value.
		sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0"); //写数据完成，校验命令
		waitCommand();                //等待modcommunication寄存器值为0
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(frequency);
		qamOutputInfo.setRfAttenuation(attenuation);
		qamOutputInfo.setAsiOutMode(asiOutMode);
		
		actionFlag=0;
		return s;
	}

	/**
	 * Uses the same handshake as sinkQamOutInfo, but only frequency and attenuation are validated.
	 * Here .102.3.3 carries the bandwidth rather than the symbol rate, and IQ inversion goes to
	 * .102.3.10 instead of .102.3.2. A null frequency or attenuation string stores -1 in the bean
	 * without a write, and the COFDM info object must already exist on the first modulation
	 * output.
	 */
	public String sinkCmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfAttenuation, int iqInversion, int asiOutMode) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		String s = ((ValidateTM1300Values) validatePara).validateCmOutInfo(
				rfFrequency, rfAttenuation);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		int freq = -1;
		int atten = -1;
		waitCommand();
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");  //写1到modcommunication寄存器，表示此时manager对agent写数据
		
		String oid_qamOrder = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
		sendIntegerToAgent(qamOrder, oid_qamOrder);
		String oid_bandWidths = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
		sendIntegerToAgent(bandWidths, oid_bandWidths);
		String oid_fec = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
		sendIntegerToAgent(fec, oid_fec);
		String oid_guardInterval = "1.3.6.1.4.1.1070.3.1.1.102.3.5.0";
		sendIntegerToAgent(guardInterval, oid_guardInterval);
		String oid_modulation = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
		sendIntegerToAgent(modulation, oid_modulation);
		if (rfFrequency != null) {
			freq = stringToInt(rfFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		}
		if (rfAttenuation != null) {
			atten = stringToInt(rfAttenuation);
			sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		}
		sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		// The same finishing value as in the QAM path ends the write batch before the second wait.
		sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
		waitCommand();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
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
		actionFlag=0;
		return s;
	}

	/**
	 * Only the unit name is validated; the IP strings go to the agent as given. The trimmed name,
	 * the four-character string "0000" and the serial number the bean already holds are passed to
	 * process(), and the resulting bytes are written to the same OID that getSystemInfo parses the
	 * name and serial from.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag = 1;
		String s = ((ValidateTM1300Values) validatePara)
				.validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			actionFlag = 0;
			return s;
		}
		byte[] result = process(unitName.trim(), "0000", systemInfoBean
				.getSerialNumber());
		sendByteArrayToAgent(result, "1.3.6.1.4.1.1070.3.1.1.1.0");
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		// The bean is updated right after the writes, with no read-back, so it shows the requested
		// values rather than values confirmed by the agent.
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateUnitname();
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		actionFlag = 0;
		return s;
	}

	/**
	 * Re-reads only the sub-info that matches the stored output mode: mode 1 reads QAM, mode 2
	 * reads COFDM, and mode 4 or an unset mode reads nothing. An empty list makes elementAt(0)
	 * throw, so getModulationOutputInfo must have run first. A successful call returns null.
	 */
	public String refreshModulationOutputInfo() {
		String s = null;
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
				.elementAt(0);
		int outputMode = modulationOutputInfo.getOutputMode();
		if (outputMode == 1) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			if (qamOutputInfo == null)
				qamOutputInfo = new QamOutputInfo();
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
		} else if (outputMode == 2) {
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			if (cofdmOutputInfo == null) {
				cofdmOutputInfo = new CofdmOutputInfo();
			}
			fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
		}
		modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
		actionFlag=0;
		return s;

	}

	public TM1300SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public TM1300ModulationOutInfoBean getModulationOutputInfoBean() {
		return modulationOutputInfoBean;
	}

	/**
	 * Status poll. Type 1801 refreshes both input states, and other types refresh the ASI input
	 * bit rates in inputInfoBean. The output status is then chosen from the live modulation
	 * register, and the method ends with a 2 s sleep.
	 */
	protected void getStatus() {
		switch (deviceType) {
		case 1801:
			getTM1300_1801Status();
			break;
		default:
			getInputInfo();
			break;
		}
		// The COFDM status branch runs when the modulation register reports 2 or the device
		// type is the COFDM-only 1530.
		int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		if (modulationType == 1) {
			// The QAM and COFDM status helpers take their rate inputs from values cached in the
			// bean, so the computed total rate follows the last read or sunk settings.
			getQAMStatus();
		} else if (modulationType == 2 || deviceType == 1530) {
			getCMStatus();
		}
		sleep(2000);
	}

	/**
	 * Each inner call raises and lowers actionFlag itself and returns early on status 1, so a dead
	 * device leaves both parts unread.
	 */
	protected void refreshAllData() {
		actionFlag = 1;
		refreshModulationOutputInfo();
		sleep(1000);
		refreshSystemInfo();
		actionFlag = 0;
	}

	/**
	 * Valid only where inputInfoBean exists, which means device types other than 1801; the
	 * existing ASI object is reused when present.
	 */
	private void getInputInfo() {
		AsiInputInfo asiInputInfo = inputInfoBean.getAsiInputInfo();
		if (asiInputInfo == null)
			asiInputInfo = new AsiInputInfo();
		fillAsiInputBitRateInfo(asiInputInfo);
		inputInfoBean.setAsiInputInfo(asiInputInfo);
	}

	/**
	 * Channel 100 is the only modulation output entry initModulationOutputInfos creates. The COFDM
	 * object must already exist, and its cached bandwidth, order, FEC and guard interval feed the
	 * total-rate calculation.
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
	 * Unlike the constellation and symbol rate, which come from the cached QAM info, the package
	 * length is read live from the agent for each status poll.
	 */
	private void getQAMStatus() {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	/**
	 * Both counters are read from the agent's ASI input OIDs and stored on the given object as is,
	 * with no zeroing when the device is dead.
	 */
	private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo) {
		int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		asiInputInfo.setValidBitRate(validBitRate);
		asiInputInfo.setTotalBitRate(totalBitRate);
	}

	private void getSystemInfo() {
		systemInfoBean.setDeviceType(deviceType);
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
		// 前24字节为设备名，跳过4字节后为序列号
		if (buffer != null && buffer.length > 28) {
			byte[] temp_unitName = new byte[24];
			System.arraycopy(buffer, 0, temp_unitName, 0, 24);
			String unitName = new String(temp_unitName);
			systemInfoBean.setUnitName(unitName.trim());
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
		String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
		systemInfoBean.setDeviceIp(deviceIp);
		String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
		systemInfoBean.setSubnetMask(subnetMask);
		String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
		systemInfoBean.setGateway(gateway);
		String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
		systemInfoBean.setMacAddress(macAddress);
		String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
		systemInfoBean.setTrapIp(trapIp);
		String qamVersiona = "";
		// The version text is empty for a negative value. Otherwise type 1801 takes a "C-" or "T-"
		// prefix from modulation type 1 or 2, type 1520 takes "C-" and type 1530 takes "T-", so
		// version 3 on a 1520 becomes "C-3". Any other case leaves it empty.
		int qamVersion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
		if (qamVersion < 0) {
			qamVersiona = "";
		} else {
			int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			switch (deviceType) {
			case 1801:
				if (modulationType == 1) {
					qamVersiona = "C-" + String.valueOf(qamVersion);
				} else if (modulationType == 2) {
					qamVersiona = "T-" + String.valueOf(qamVersion);
				}
				break;
			default:
				if(deviceType== 1520){
					qamVersiona = "C-" + String.valueOf(qamVersion);
				}else if(deviceType==1530){
					qamVersiona = "T-" + String.valueOf(qamVersion);
				}
				break;
			}
		}
		systemInfoBean.setQamVersion(qamVersiona);
	}

	/**
	 * The list holding the single channel-100 entry is created on the first call only; after that
	 * the same entry is refilled in place.
	 */
	private void getModulationOutputInfo() {
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();
		if (modulationOutputInfos == null) {
			modulationOutputInfos = new Vector<ModulationOutputInfo>();
			initModulationOutputInfos(modulationOutputInfos);
			modulationOutputInfoBean
					.setModulationOutputInfos(modulationOutputInfos);
		}
		fillModulationOutputInfo();
	}

	private void fillModulationOutputInfo() {
		int channel = 100;
		fillModulationOutputInfoBy(channel);

	}

	/**
	 * Device type 1520 is always QAM and 1530 always COFDM. For 1801 the mode comes from the
	 * modulation register: mode 4 is recorded without reading any output parameters, and an
	 * unlisted value leaves the mode unchanged. Other device types read nothing.
	 */
	private void fillModulationOutputInfoBy(int channel) {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);
		switch (deviceType) {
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
			}
			break;
		}
	}

	private void getQAMCInfo(ModulationOutputInfo modulationOutputInfo) {
		// The mode is set again here, so the object's mode always matches the QAM info filled
		// below, whichever caller reaches this method.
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

	private ModulationOutputInfo getModulationOutputInfoBy(int channel) {
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();
		for (Enumeration<?> e = modulationOutputInfos.elements(); e
				.hasMoreElements();) {
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) e
					.nextElement();
			if (modulationOutputInfo.getChannel() == channel)
				return modulationOutputInfo;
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
	 * Nine settings are read live and stored. The status and total rate then come from
	 * getOutStatus4COFDM, which computes the total from four of these settings instead of reading
	 * it.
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
		getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}

	/**
	 * The total rate is computed locally by Utility.OutputRate_T from bandwidth, order, FEC and
	 * guard interval; only the status and the valid rate come from the agent.
	 */
	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo,
			int bandWidths, int qamOrder, int fec, int guardInterval) {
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
	 * The package length is read but not stored on the QAM info; its only use is the rate
	 * calculation.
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
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo,
			int constellation, int symbolRate, int outPackageLength) {
		int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(qamStatus);
		// Only the lowest bit of the package length reaches the rate formula: a raw 3 becomes 1
		// and a raw 2 becomes 0.
		outPackageLength = outPackageLength & 0x01;
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_C(constellation, symbolRate,
				outPackageLength);
		int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	/**
	 * The validator receives symbol rate first and frequency second. tunerIF is written to the
	 * .102.7.3 OID and stored as the cable frequency. Unlike the modulation sinks there is no
	 * command-register handshake, and the C tuner info that getInfoByDeviceType creates for
	 * tunerType 2 must already exist.
	 */
	public String sinkTunerCInfo(int tunerQamNumber, String tunerIF,
			String tunerSR) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		String s = ((ValidateTM1300Values) validatePara).validateTunerCInfo(
				tunerSR, tunerIF);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		sendIntegerToAgent(tunerQamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		int freq = stringToInt(tunerIF);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		int symbolRate = stringToInt(tunerSR);
		sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		TunerCInputInfo tunerCInputInfo = muxInfoBean.getTunerCInputInfo();
		tunerCInputInfo.setConstellation(tunerQamNumber);
		tunerCInputInfo.setCableFrequency(freq);
		tunerCInputInfo.setSymbolRate(symbolRate);
		actionFlag=0;
		return "success";
	}

	/**
	 * No validator call is made for this tuner; the three strings go straight through stringToInt,
	 * and the results are written to the agent and stored in the S2 info object, which must
	 * already exist.
	 */
	public String sinkTunerS2Info(String tunerLNBF, String tunerSF,
			String tunerSR, int tunerPower, int tuner22KHz) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		int freq = stringToInt(tunerLNBF);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		int salFreq = stringToInt(tunerSF);
		sendIntegerToAgent(salFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = stringToInt(tunerSR);
		sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		TunerS2SamsungInputInfo tunerS2InputInfo = muxInfoBean
				.getTunerS2SamsungInputInfo();
		tunerS2InputInfo.setLnbFrequency(freq);
		tunerS2InputInfo.setSatelliteFrequency(salFreq);
		tunerS2InputInfo.setSymbolRate(symbolRate);
		tunerS2InputInfo.setLnbVoltage(tunerPower);
		tunerS2InputInfo.setLnb22KHz(tuner22KHz);
		actionFlag=0;
		return "success";
	}

	public String sinkTunerSInfo(int tunerIF, String tunerSR, int tunerPower,
			int tuner22KHz) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		// The integer IF is turned into a string only for validation; the original int is what
		// gets written and stored.
		String s = ((ValidateTM1300Values) validatePara).validateTunerSInfo(
				tunerIF + "", tunerSR);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = stringToInt(tunerSR);
		sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		
		TunerSInputInfo tunerSInputInfo = muxInfoBean.getTunerSInputInfo();
		tunerSInputInfo.setIntermediateFrequency(tunerIF);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(tunerPower);
		tunerSInputInfo.setLnb22KHz(tuner22KHz);
		actionFlag=0;
		return "success";
	}

	/**
	 * The bandwidth goes to the agent and the bean unvalidated; only the frequency string is
	 * checked.
	 */
	public String sinkTunerTInfo(String tunerIF, int tunerBandWidth) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag=1;
		String s = ((ValidateTM1300Values) validatePara)
				.validateTunerTInfo(tunerIF);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		int freq = stringToInt(tunerIF);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
		sendIntegerToAgent(tunerBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
		TunerTInputInfo tunerTInputInfo = muxInfoBean.getTunerTInputInfo();
		tunerTInputInfo.setFrequency(freq);
		tunerTInputInfo.setBandWidth(tunerBandWidth);
		actionFlag=0;
		return "success";
	}

	/**
	 * Rebuilds the tuner info object for the current tunerType and does not re-read the tuner type
	 * itself.
	 */
	public void refreshTunerInfo() {
		actionFlag = 1;
		getInfoByDeviceType();
		actionFlag = 0;
	}

	/**
	 * No validation is done. The agent gets the raw multiplexer value, while the bean gets 1 for
	 * 0x1010 and 0 for anything else, so 0x1000 is stored as 0. The program lists are not rebuilt
	 * here.
	 */
	public String sinkInputInfo(int inputSource, int multiplexer) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag = 1;
		sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		muxInfoBean.setInputSource(inputSource);
		if (multiplexer == 0x1010) {
			multiplexer = 1;
		} else {
			multiplexer = 0;
		}
		muxInfoBean.setMultiplexer(multiplexer);
		actionFlag = 0;
		return "success";
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	/**
	 * Scans every per-channel entry and regenerates the output SI for each entry whose channel
	 * matches, using that entry's filter program numbers; with no match nothing is generated.
	 */
	public void generateSiOUT(int outChannel,
			Vector<ProgramListBean> outProgramInfos, int tsId) {
		for (MuxOutChnProgramInfo muxOutChnProgramInfo : muxOutChnProgramInfos) {
			if (outChannel == muxOutChnProgramInfo.getOutChannel()) {
				multiplexIF.getAgentChannelModel().generateSiOut(outChannel,
						outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			}
		}
	}

	/**
	 * The map comes straight from the agent channel model reached through multiplexIF.
	 */
	public HashMap<String, SIModel> getSiIns() {
		return multiplexIF.getAgentChannelModel().getSiIns();
	}

	/**
	 * The SI output map is keyed by the channel as text, so channel 1111 is looked up under
	 * "1111".
	 */
	public SIModel getSiOut(int outChannel) {
		return multiplexIF.getAgentChannelModel().getSiOut(outChannel + "");
	}

	/**
	 * Repeats the mux part of getData with the stored input source and tuner type; call
	 * refreshInputInfo first if the source may have changed.
	 */
	public void refreshMuxInfo() {
		actionFlag=1;
		initInProgramInfos();
		initOutProgramInfos();
		getMuxInfo();
		actionFlag=0;
	}

	/**
	 * The TS id is validated and written before any flags are applied, and a failure returns the
	 * validator's message. The delete-CA, NIT and BAT flags are stored on the channel entry, while
	 * the SDT flag is only passed on. Any non-zero flag counts as true, so 2 also enables it. The
	 * method returns "success" unless startMultiplex returns -1, in which case it returns null.
	 */
	public String sinkMuxOutInfos(int outChannel, String tsId,int delCa,
			int insertBAT, int insertSDT, int insertNIT) {
		actionFlag = 1;
		String s = sinkMuxOutParameter(tsId);
		if (!"success".equals(s)) {
			actionFlag=0;
			return s;
		}
		// Integer.parseInt throws NumberFormatException on null or non-numeric text, so this line
		// depends on validateMuxOutInfo having rejected such input.
		muxInfoBean.setTsId(Integer.parseInt(tsId));
		// A channel with no entry makes getMuxOutInfoBy return null, and the first setter then
		// throws, so outChannel must be one this class created, namely 1111.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutInfo.setDelCa(delCa);
		muxOutInfo.setTransNit(insertNIT);
		muxOutInfo.setTransBat(insertBAT);
		int i = -1;
		boolean bDelCa = (delCa == 0) ? false : true;
		boolean bInsertBAT = (insertBAT == 0) ? false : true;
		boolean bInsertSDT = (insertSDT == 0) ? false : true;
		boolean bInsertNIT = (insertNIT == 0) ? false : true;
		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
		muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);
		muxOutTableHeaderInfo.setTsId(Integer.parseInt(tsId));
		i = multiplexIF.startMultiplex(outChannel,muxOutChnProgramInfo,muxOutTableHeaderInfo,bDelCa,bInsertBAT,bInsertSDT,bInsertNIT);
		if (i != -1) {
			actionFlag = 0;
			return "success";
		} else {
			actionFlag = 0;
			return null;
		}
	}

	/**
	 * Returns the first matching entry's program info, or null when no entry has the channel; a
	 * null bean list throws.
	 */
	public MuxOutChnProgramInfo getMuxOutChnProgramInfoBy(int outChannel) {
		Enumeration<MuxOutInfo> e = muxInfoBean.getMuxOutInfos().elements();
		while (e.hasMoreElements()) {
			MuxOutInfo muxOutInfo = e.nextElement();
			if (muxOutInfo.getChannel() == outChannel) {
				return muxOutInfo.getMuxOutChnProgramInfo();
			}
		}
		return null;
	}

	/**
	 * Same search as getMuxOutChnProgramInfoBy, returning the entry's table header, which stays
	 * null until getOutTableHeaderInfosBy has run for that channel.
	 */
	public MuxOutTableHeaderInfo getMuxOutTableHeaderInfosBy(int outChannel) {
		Enumeration<MuxOutInfo> e = muxInfoBean.getMuxOutInfos().elements();
		while (e.hasMoreElements()) {
			MuxOutInfo muxOutInfo = e.nextElement();
			if (muxOutInfo.getChannel() == outChannel) {
				return muxOutInfo.getOutTableHeader();
			}
		}
		return null;
	}

	/**
	 * The agent is written only when tsId is non-null and validation succeeded, and the
	 * validator's own message is returned in every case. The actionFlag it lowers is the same flag
	 * its caller raised.
	 */
	private String sinkMuxOutParameter(String tsId) {
		actionFlag = 1;
		String s = ((ValidateTM1300Values) validatePara).validateMuxOutInfo(tsId);
		if (!"success".equals(s)) {
			actionFlag = 0;
			return s;
		}
		int id = -1;
		if (tsId != null) {
			id = Integer.parseInt(tsId);
			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
		}
		actionFlag = 0;
		return s;
	}

	public TM1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	public int getDeviceType(){
		return this.deviceType;
	}
}
