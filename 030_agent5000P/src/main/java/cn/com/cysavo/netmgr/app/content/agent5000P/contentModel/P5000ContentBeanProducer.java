/*
 * Reads configuration and live status from a device agent over SNMP into a set of content beans,
 * and writes values edited in those beans back to the agent. initBeans must run first: it creates
 * every bean, registers each on the agent's content model and builds the channel-model builder and
 * program handlers. getData then does one full ordered read. The refresh methods re-read single
 * sections, and the sink methods validate, write and then mirror the written values into the
 * beans. Fields read early in getData decide which later sections are read: externalBoardType,
 * functionSelection and inputType. Program lists come from SI models built by chnMdlBuilder and
 * converted by programDispose4GetIF.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.IpMoreHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.IpOutMulticastHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Many fields used here (tunerInputInfo, ciOutputInfo, muxOutChnProgramInfo, filterPns and others)
 * are inherited and serve as shared scratch between methods, so a method may leave one of them
 * pointing at the object it last touched.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer {

	private P5000InputInfoBean inputInfoBean = null;
	private P5000CiOutputInfoBean ciOutputInfoBean = null;
	private P5000IpInfoBean ipInfoBean = null;
	private P5000MuxInfoBean muxInfoBean = null;
	private P5000OutputInfoBean outputInfoBean = null;
	private P5000StateInfoBean stateInfoBean = null;
	private P5000DecoderInfoBean decoderInfoBean = null;
	private P5000BissInfoBean bissInfoBean = null;

	/**
	 * Used to read and write the per-channel IPTV multicast data and to work out iptvInTsId from
	 * an input SI model.
	 */
	private IpMoreHandleIF ipMoreHandleIF = null;
	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;

	/**
	 * Both start at -1 and are overwritten by whichever reader runs last; several beans receive
	 * the same shared value.
	 */
	private int muxSwitch = -1;
	private int bissMode = -1;

	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Must run before any other method, because every bean, vector and handler field is null until
	 * it has run. snmpIF is cast to SnmpMgrIFImpl, so any other implementation fails here with a
	 * ClassCastException.
	 */
	public void initBeans(AgentDelegate agent) {

		this.chnMdlBuilder = new P5000ChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) snmpIF);
		// multiplexIF comes from the same builder that holds the SI models, so sinkMuxOutInfo
		// multiplexes from the models these readers filled.
		this.multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		stateInfoBean = new P5000StateInfoBean(this);
		inputInfoBean = new P5000InputInfoBean(this);
		ciOutputInfoBean = new P5000CiOutputInfoBean(this);
		outputInfoBean = new P5000OutputInfoBean(this);
		decoderInfoBean = new P5000DecoderInfoBean(this);
		bissInfoBean = new P5000BissInfoBean(this);
		ipInfoBean = new P5000IpInfoBean(this);
		muxInfoBean = new P5000MuxInfoBean(this);
		// systemInfoBean is an inherited field of a wider type, which is why getSystemInfoBean
		// casts it back to P5000SystemInfoBean.
		this.systemInfoBean = new P5000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());

		this.agentContentModel = agent.getContentModel();

		// Each bean is registered on the agent's content model here; the readers later only fill
		// these registered instances.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(decoderInfoBean);
		agentContentModel.addBean(bissInfoBean);
		agentContentModel.addBean(ipInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(systemInfoBean);

		// A shared validator instance; every sink method casts it back to ValidateP5000Values
		// before calling its type-specific checks.
		this.validatePara = ValidateP5000Values.getInstance();

		ipMoreHandleIF = new IpMoreHandle();

		// The shared program vectors start empty here; the readers below fill them and later
		// stages read them.
		inProgramInfos = new Vector<ProgramListBean>();
		tempOutProgramInfos = new Vector<ProgramListBean>();
		outIpInProgramInfos = new Vector<ProgramListBean>();
		filterProgramInfos = new Vector<ProgramListBean>();
		outProgramInfos = new Vector<ProgramListBean>();
		muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();

		ipOutMulticastHandleIF = new IpOutMulticastHandle();
		// setupRefrence and updateReference cast these handlers back to ProgramHandle4Edit and
		// ProgramChoose, so they must keep those concrete classes.
		programDispose4GetIF = new ProgramHandle4Get();
		programChooseInfoIF = new ProgramChoose();

		caTagDisposeIF = new CaTagDispose();

		programDispose4EditIF = new ProgramHandle4Edit();
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
	}

	/**
	 * The order of stages matters. Input programs come first because the output mapping and every
	 * type-1 fill method read inProgramInfos. initOutProgramInfos sets functionSelection and
	 * getStateInfo sets inputType, and later stages read both. Each stage catches its own
	 * exceptions, so one failing stage does not stop the rest.
	 */
	public void getData() {
		logger.info("get data from 5000P");
		stopAutoQuery();

		// getDataTask.setStep(1) follows each stage, so every completed stage is reported to the
		// task.
		initInProgramInfos();
		getDataTask.setStep(1);

		initOutProgramInfos();
		getDataTask.setStep(1);

		getStateInfo();
		getDataTask.setStep(1);

		getInputInfo();
		getDataTask.setStep(1);

		// Type 1 builds the CI, decoder and BISS program lists from the already-read
		// inProgramInfos instead of re-reading SI models.
		getCiOutInfo(1);
		getDataTask.setStep(1);

		getOutputInfo();
		getDecoderInfo(1);
		getDataTask.setStep(1);

		getBissInfo(1);
		getDataTask.setStep(1);

		getIpInfo();
		getDataTask.setStep(1);

		getMuxInfo();
		getDataTask.setStep(1);

		getSystemInfo();
		getDataTask.setStep(1);

		startAutoQuery();
	}

	/**
	 * The board type is stored in the shared externalBoardType field that later stages read. Types
	 * 0 and 1 read five input channels and type 2 reads six. Any other value leaves inProgramInfos
	 * with nothing added after clearInInfos.
	 */
	private void initInProgramInfos() {
		try {
			clearInInfos();
			externalBoardType = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");

			switch (externalBoardType) {
			case 0:
			case 1:
				this.getInProgramInfos4NoIpIn();
				break;
			case 2:
				this.getInProgramInfos4HasIpIn();
				break;
			default:
				break;
			}

			// The mux bean is handed the same vector object the readers filled, not a copy made
			// here.
			muxInfoBean.setInProgramInfos(inProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When functionSelection is 0, the whole output setup is skipped and muxInfoBean keeps
	 * whatever mux output list it already had. The four calls below depend on each other in order.
	 * initMuxOutInfos creates channel 1111, which the filter reader looks up. The filter reader
	 * creates the per-channel vectors that disposeOutProgramInfos then reads. setupRefrence needs
	 * the finished MuxOutInfo list.
	 */
	private void initOutProgramInfos() {
		try {
			functionSelection = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			if (functionSelection != 0) {
				// The output SI model for channel 1111 is cleared so the fresh read below does not
				// mix with earlier content.
				clearSiOut(1111);

				initMuxOutInfos();
				getFilterAndOutProgramInfos();
				disposeOutProgramInfos();
				setupRefrence();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects each mux output's channel program info into the shared muxOutChnProgramInfos
	 * vector. It then hands that vector and the mux list to the edit handler and the chooser, so
	 * both work on the same objects muxInfoBean holds. The vector is emptied first to avoid
	 * duplicates on repeated calls.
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

	}

	/**
	 * Stores board type and input type in the state bean, then reads live status through
	 * getStateBy. inputType is kept in a field because getInputInfo and getStatus use it later.
	 */
	private void getStateInfo() {
		try {
			logger.info("get state info");
			stateInfoBean.setExternalBoardType(externalBoardType);

			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);

			this.getStateBy(externalBoardType, inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps exactly one TunerInputInfo in the bean's vector. A new TunerInputInfo is built on
	 * every call, so the per-type readers below create their sub-object whenever its getter
	 * returns null. If the vector already exists it is emptied and reused, so references held
	 * elsewhere see the new entry.
	 */
	private void getInputInfo() {
		try {
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
					.getTunerInputInfos();
			if (tunerInputInfos == null) {
				tunerInputInfos = new Vector<TunerInputInfo>();
			} else {
				tunerInputInfos.removeAllElements();
			}

			tunerInputInfo = new TunerInputInfo();
			tunerInputInfos.addElement(tunerInputInfo);

			tunerInputInfo.setInputType(inputType);

			this.getTunerInInfoBy(inputType, tunerInputInfos);

			inputInfoBean.setTunerInputInfos(tunerInputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Input types 1, 2, 3, 5 and 65541 each have their own reader; getTunerStateInfo labels them
	 * DVB-S, DVB-C, DVB-T and the two S2 variants. Any other type leaves only the input type set
	 * on the entry.
	 */
	private void getTunerInInfoBy(int inputType,
			Vector<TunerInputInfo> tunerInputInfos) {
		switch (inputType) {
		case 1:
			getTunerSInInfo(tunerInputInfos);
			break;
		case 2:
			getTunerCInInfo(tunerInputInfos);
			break;
		case 3:
			getTunerTInInfo(tunerInputInfos);
			break;
		case 5:
			getTunerS24BaiYiInInfo(tunerInputInfos);
			break;
		case 65541:
			getTunerS24SamsungInInfo(tunerInputInfos);
			break;
		default:
			break;
		}
	}

	/**
	 * Works on element 0, the single entry getInputInfo has just added. It reads six values under
	 * the .104.3 subtree in order.
	 */
	private void getTunerSInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		logger.info("get tuner S info");
		TunerSInputInfo tunerSInputInfo = tunerInputInfos.get(0)
				.getTunerSInfo();
		if (tunerSInputInfo == null) {
			tunerSInputInfo = new TunerSInputInfo();
			tunerInputInfos.get(0).setTunerSInfo(tunerSInputInfo);
		}
		int sLnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		tunerSInputInfo.setLnbFrequency(sLnbFrequency);
		int sFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		tunerSInputInfo.setSatelliteFrequency(sFrequency);
		int sSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		tunerSInputInfo.setSymbolRate(sSymbolRate);
		int sLnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		tunerSInputInfo.setLnbVoltage(sLnbVoltage);
		int sLnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		tunerSInputInfo.setLnb22KHz(sLnb22KHz);
		int sDisEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		tunerSInputInfo.setDisEqc(sDisEqc);
	}

	/**
	 * Reads the three cable values under the .104.4 subtree into element 0.
	 */
	private void getTunerCInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		logger.info("get tuner C info");
		TunerCInputInfo tunerCInputInfo = tunerInputInfos.get(0)
				.getTunerCInfo();
		if (tunerCInputInfo == null) {
			tunerCInputInfo = new TunerCInputInfo();
			tunerInputInfos.get(0).setTunerCInfo(tunerCInputInfo);
		}
		int cConstellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		tunerCInputInfo.setConstellation(cConstellation);
		int cFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		tunerCInputInfo.setCableFrequency(cFrequency);
		int cSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		tunerCInputInfo.setSymbolRate(cSymbolRate);
	}

	/**
	 * Reads frequency and bandwidth under the .104.5 subtree into element 0.
	 */
	private void getTunerTInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		logger.info("get tuner T info");
		TunerTInputInfo tunerTInputInfo = tunerInputInfos.get(0)
				.getTunerTInfo();
		if (tunerTInputInfo == null) {
			tunerTInputInfo = new TunerTInputInfo();
			tunerInputInfos.get(0).setTunerTInfo(tunerTInputInfo);
		}
		int tFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		tunerTInputInfo.setFrequency(tFrequency);
		int tBandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		tunerTInputInfo.setBandWidth(tBandWidth);
	}

	/**
	 * Input type 5 reads ten values under the .104.14 subtree: the six basic satellite values plus
	 * demodulator mode, operation mode, pilot and roll-off. This reader also repoints the shared
	 * tunerInputInfo field at element 0.
	 */
	private void getTunerS24BaiYiInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		logger.info("get tuner S2 4 baiYi info");
		tunerInputInfo = tunerInputInfos.get(0);
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo
				.getTunerS24BaiYiInputInfo();
		if (tunerS2BaiYiInputInfo == null) {
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
			tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
		}
		int s2LnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2BaiYiInputInfo.setLnbFrequency(s2LnbFrequency);
		int s2Frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2BaiYiInputInfo.setSatelliteFrequency(s2Frequency);
		int s2SymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2BaiYiInputInfo.setSymbolRate(s2SymbolRate);
		int s2LnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2BaiYiInputInfo.setLnbVoltage(s2LnbVoltage);
		int s2Lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2BaiYiInputInfo.setLnb22KHz(s2Lnb22KHz);
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2BaiYiInputInfo.setDisEqc(disEqc);
		int s2DemodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		tunerS2BaiYiInputInfo.setDemodulatorMode(s2DemodulatorMode);
		int s2OperationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		tunerS2BaiYiInputInfo.setOperationMode(s2OperationMode);
		int s2Pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		tunerS2BaiYiInputInfo.setPilot(s2Pilot);
		int s2RollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		tunerS2BaiYiInputInfo.setRollOffFactor(s2RollOffFactor);
	}

	/**
	 * Input type 65541 reads only the first six of the .104.14 values that the type-5 reader uses,
	 * with the same OIDs for the same fields.
	 */
	private void getTunerS24SamsungInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		logger.info("get tuner s2 4 samsung info");
		tunerInputInfo = tunerInputInfos.get(0);
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo
				.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInputInfo == null) {
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
			tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
		}
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2SamsungInputInfo.setSatelliteFrequency(satFrequency);
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2SamsungInputInfo.setDisEqc(disEqc);
	}

	/**
	 * type chooses how the CI program list is built: 1 builds it from inProgramInfos, 0 re-reads
	 * an SI model for the CI source, and any other value leaves the list unchanged. The mux switch
	 * is read only when functionSelection is 1.
	 */
	private void getCiOutInfo(int type) {
		try {
			logger.info("get Ci info");
			ciOutputInfoBean.setExternalBoardType(externalBoardType);
			ciOutputInfoBean.setFunctionSelection(functionSelection);
			if (functionSelection == 1) {
				muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				ciOutputInfoBean.setMuxSwitch(muxSwitch);
			}

			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
					.getCiOutputInfos();
			// When the bean has no list yet, a one-element list is built here, so elementAt(0)
			// below always has an entry for this case.
			if (ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
				ciOutputInfo = new CiOutputInfo();
				ciOutputInfos.addElement(ciOutputInfo);
			}
			ciOutputInfo = ciOutputInfos.elementAt(0);
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if (slot1Pns == null) {
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			// The slot vectors are reused when present, so getPns fills the same object the bean
			// already holds before it is set back.
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns);
			logger.info("slot1Pns's size = " + slot1Pns.size());
			ciOutputInfo.setSlot1Pns(slot1Pns);

			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if (slot2Pns == null) {
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns);
			logger.info("slot2Pns's size = " + slot2Pns.size());
			ciOutputInfo.setSlot2Pns(slot2Pns);

			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfo.setSlot1Name(slot1Name);
			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfo.setSlot2Name(slot2Name);
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);

			if (type == 1) {
				fillCiProgramInfos(ciSource, ciOutputInfos);
			} else if (type == 0) {
				getCiProgramInfos(ciSource, ciOutputInfos);
			}

			// The vector is set back even when it was reused, so the bean always ends up holding
			// the object filled here.
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the ASI source settings and the single SDI output entry. The SDI list is forced to
	 * exactly one element before its two audio values are read.
	 */
	private void getOutputInfo() {
		try {
			logger.info("get 5000P output info");
			outputInfoBean.setExternalBoardType(externalBoardType);
			outputInfoBean.setFunctionSelection(functionSelection);

			fillAsiSourceInfo();

			Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
			if (sdiOutInfos == null) {
				sdiOutInfos = new Vector<SDIOutInfo>();
			}
			// Any size other than one, including an empty reused vector, is rebuilt as a single
			// fresh entry; a list that already has one entry keeps it.
			if (sdiOutInfos.size() != 1) {
				sdiOutInfos.removeAllElements();
				SDIOutInfo sdiOutInfo = new SDIOutInfo();
				sdiOutInfos.add(sdiOutInfo);
			}
			SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
			int audioDid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
			sdiOutInfo.setAudioDid(audioDid);
			int embedAudios = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
			sdiOutInfo.setEmbedAudios(embedAudios);
			outputInfoBean.setSdiOutInfos(sdiOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also called after mux and BISS changes to refresh the ASI sources. The list is forced to
	 * exactly two entries, built with 0 and 1 when rebuilt. Index 0 takes its source from .7.1.1
	 * and index 1 from .7.2.1. bissMode is always re-read; muxSwitch only when functionSelection
	 * is 1.
	 */
	private void fillAsiSourceInfo() {
		if (functionSelection == 1) {
			muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			outputInfoBean.setMuxSwitch(muxSwitch);
		}
		bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		outputInfoBean.setBissMode(bissMode);
		Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
		if (asiOutInfos == null) {
			asiOutInfos = new Vector<ASIOutInfo>();
		}
		if (asiOutInfos.size() != 2) {
			asiOutInfos.removeAllElements();
			ASIOutInfo asiOutInfo = new ASIOutInfo(0);
			asiOutInfos.addElement(asiOutInfo);
			asiOutInfo = new ASIOutInfo(1);
			asiOutInfos.addElement(asiOutInfo);
		}
		int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		asiOutInfos.get(0).setSource(asiSource);
		int asi2Source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
		asiOutInfos.get(1).setSource(asi2Source);
		outputInfoBean.setAsiOutInfos(asiOutInfos);
	}

	/**
	 * Reads the decoder source and program first, then one video output entry and two audio output
	 * entries. type is passed on to fillDecoderSourceInfo with the same meaning as in
	 * getCiOutInfo.
	 */
	private void getDecoderInfo(int type) {
		try {
			logger.info("get 5000P decoder info");
			decoderInfoBean.setExternalBoardType(externalBoardType);
			decoderInfoBean.setFunctionSelection(functionSelection);
			fillDecoderSourceInfo(type);

			Vector<VideoOutputInfo> videoOutInfos = decoderInfoBean
					.getVideoOutInfos();
			if (videoOutInfos == null) {
				videoOutInfos = new Vector<VideoOutputInfo>();
			}
			// The video list always ends with exactly one entry, and the audio list below with
			// exactly two, rebuilt when the size is different.
			if (videoOutInfos.size() != 1) {
				videoOutInfos.removeAllElements();
				VideoOutputInfo videoOutInfo = new VideoOutputInfo();
				videoOutInfos.add(videoOutInfo);
			}

			videoOutputInfo = videoOutInfos.elementAt(0);
			int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			videoOutputInfo.setVideoStandard(videoStandard);
			int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			videoOutputInfo.setScreen(screen);
			String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
			String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
			int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			videoOutputInfo.setSubtitlePriority(subtitlePriority);
			int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			videoOutputInfo.setVideoFailMode(videoFailMode);
			int videoCloseCaption = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			videoOutputInfo.setCloseCaption(videoCloseCaption);
			int vbiMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
			videoOutputInfo.setVbiMode(vbiMode);
			int cvbsPal = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
			videoOutputInfo.setCvbsPal(cvbsPal);
			int cvbsNtsc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
			videoOutputInfo.setCvbsNtsc(cvbsNtsc);
			decoderInfoBean.setVideoOutInfos(videoOutInfos);

			Vector<AudioOutputInfo> audioOutInfos = decoderInfoBean
					.getAudioOutInfos();
			if (audioOutInfos == null) {
				audioOutInfos = new Vector<AudioOutputInfo>();
			}
			if (audioOutInfos.size() != 2) {
				audioOutInfos.removeAllElements();
				audioOutputInfo = new AudioOutputInfo();
				audioOutInfos.addElement(audioOutputInfo);
				audioOutputInfo = new AudioOutputInfo();
				audioOutInfos.addElement(audioOutputInfo);
			}
			for (int i = 0; i < 2; i++) {
				// select the audio output channel before reading its values
				sendIntegerToAgent(i,
						"1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
				// These three reads return values for whichever audio channel was selected just
				// above, so audio entry i always matches selector value i.
				int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				audioOutInfos.get(i).setAudioLevel(audioLevel);
				int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
				audioOutInfos.get(i).setAudioMode(audioMode);
				String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				audioOutInfos.get(i).setAudioLang(audioLang);
			}
			decoderInfoBean.setAudioOutInfos(audioOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the decoder source first because the program list depends on it. Type 1 builds the
	 * list from inProgramInfos and type 0 re-reads the SI model. The program number and mode are
	 * read after the list.
	 */
	private void fillDecoderSourceInfo(int type) {
		try {
			if (functionSelection == 1) {
				muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				decoderInfoBean.setMuxSwitch(muxSwitch);
			}
			bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			decoderInfoBean.setBissMode(bissMode);
			Vector<DecoderProgramInfo> decoderInfos = decoderInfoBean
					.getDecoderInfos();
			if (decoderInfos == null) {
				decoderInfos = new Vector<DecoderProgramInfo>();
			}
			// Keeps exactly one DecoderProgramInfo and stores it in the shared decoderProgramInfo
			// field for later sink calls.
			if (decoderInfos.size() != 1) {
				decoderInfos.removeAllElements();
				decoderProgramInfo = new DecoderProgramInfo();
				decoderInfos.add(decoderProgramInfo);
			}
			decoderProgramInfo = decoderInfos.elementAt(0);
			int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			decoderProgramInfo.setSource(decoderSource);

			if (type == 1) {
				fillDecoderProgramInfos(decoderSource, decoderProgramInfo);
			} else if (type == 0) {
				getDecoderProgramInfos(decoderSource, decoderProgramInfo);
			}

			int decoderProgram = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			int decoderMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
			decoderProgramInfo.setProgram(decoderProgram);
			decoderProgramInfo.setMode(decoderMode);
			decoderInfoBean.setDecoderInfos(decoderInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the single BissInfo entry. The descramble program list is decoded afresh on every
	 * call and replaces the previous list rather than merging with it. type selects how the source
	 * program list is built, as in getCiOutInfo.
	 */
	private void getBissInfo(int type) {
		try {
			logger.info("get 5000P biss info");

			muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			bissInfoBean.setMuxSwitch(muxSwitch);
			bissInfoBean.setExternalBoardType(externalBoardType);
			bissInfoBean.setFunctionSelection(functionSelection);
			if (functionSelection == 1) {
				bissInfoBean.setMuxSwitch(muxSwitch);
			}
			Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();
			if (bissInfos == null) {
				bissInfos = new Vector<BissInfo>();
			}
			if (bissInfos.size() != 1) {
				bissInfos.removeAllElements();
				bissInfo = new BissInfo();
				bissInfos.add(bissInfo);
			}
			bissInfo = bissInfos.elementAt(0);
			// This local bissMode hides the field, so this read updates only the BissInfo entry
			// and not the shared bissMode field.
			int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			bissInfo.setBissMode(bissMode);
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0");
			Vector<AgentPNInfoMapping> descrambleProgramInfos = new Vector<AgentPNInfoMapping>();
			AgentPNInfoMapping agentPNInfoMapping = null;

			if (buffer != null) {
				// each program number is two bytes, low byte first
				for (int i = 0; i < buffer.length; i += 2) {
					agentPNInfoMapping = new AgentPNInfoMapping();
					// Worked example: the bytes 0x34 0x12 give ((0x12 & 0xFF) << 8) + (0x34 &
					// 0xFF) = 0x1234 = 4660. The & 0xFF stops a byte of 0x80 or more from being
					// sign-extended to a negative int.
					agentPNInfoMapping.setOld_pn((((buffer[i + 1] & 0xFF) << 8) + (buffer[i] & 0xFF)));
					descrambleProgramInfos.add(agentPNInfoMapping);
				}
			}
			
			int bissSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");
			bissInfo.setSource(bissSource);

			if (type == 1) {
				fillBissProgramInfos(bissSource, bissInfo);
			} else if (type == 0) {
				getBissProgramInfos(bissSource, bissInfo);
			}

			// The descramble list is attached after the source programs, so it replaces only that
			// list on the entry.
			bissInfo.setDescrambleProgramInfos(descrambleProgramInfos);
			bissInfoBean.setBissInfos(bissInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads IP settings according to board type, always from the lists already read (type 1).
	 */
	private void getIpInfo() {
		try {
			ipInfoBean.setExternalBoardType(externalBoardType);
			this.getIpInfoBy(externalBoardType, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Board type 1 reads the IP output block and board type 2 the IP input block; type 0 and any
	 * other value read nothing.
	 */
	private void getIpInfoBy(int externalBoardType, int type) {
		switch (externalBoardType) {
		case 1:
			this.getIpMoreOutInfo(type);
			break;
		case 2:
			this.getIpInInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the output source first so the IP program list is built before getIpOutIptvInfos,
	 * which derives the IPTV channels from that list. getIpOutDvbInfos and getIpOutIptvInfos
	 * return their results through the shared ipOutDvbInfo and ipOutIptvInfo fields, which are
	 * attached right after each call. A newly created IpOutInfo reaches the bean only at the final
	 * setIpOutInfo.
	 */
	private void getIpMoreOutInfo(int type) {
		logger.info("get ip more out info");
		ipInfoBean.setFunctionSelection(functionSelection);
		ipInfoBean.setBissMode(bissMode);
		if (functionSelection == 1) {
			ipInfoBean.setMuxSwitch(muxSwitch);
		}
		IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
		if (ipOutInfo == null) {
			ipOutInfo = new IpOutInfo();
		}
		int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		ipOutInfo.setIpSource(outIpSource);
		if (type == 1) {
			fillIptvInProgramInfos(outIpSource, ipOutInfo);
		} else if (type == 0) {
			getOutIpInProgramInfos(outIpSource, ipOutInfo);
		}

		int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		ipOutInfo.setIpMode(outIpMode);
		getIpOutDvbInfos(ipOutInfo);
		ipOutInfo.setDvbInfo(ipOutDvbInfo);
		// The two channel counts are read separately: sMaxChannel sets how many channels
		// getIpOutIptvInfos reads, and cMaxChannel is only stored.
		int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
		int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		this.getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo);
		ipOutInfo.setIptvInfo(ipOutIptvInfo);

		String outStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		ipOutInfo.setStreamIp(outStreamIp);
		int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		ipOutInfo.setTppu(outTppu);
		int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		ipOutInfo.setTtl(outTtl);
		String outStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		ipOutInfo.setStreamNetmask(outStreamNetmask);
		String outStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		ipOutInfo.setStreamGateway(outStreamGateway);
		String outStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
		ipOutInfo.setStreamMac(outStreamMac);
		int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		ipOutInfo.setProtocol(outProtocol);
		int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		ipOutInfo.setTos(outTos);
		String outGatewayMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		ipOutInfo.setGatewayMac(outGatewayMac);
		ipInfoBean.setIpOutInfo(ipOutInfo);
	}

	/**
	 * Reads the nine IP input values into the bean's IpInInfo, creating it if missing.
	 * sinkIpInInfo later relies on this object being present.
	 */
	private void getIpInInfo() {
		logger.info("get ip in info");
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		if (ipInInfo == null) {
			ipInInfo = new IpInInfo();
		}
		String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		ipInInfo.setStreamIp(inStreamIp);
		String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		ipInInfo.setStreamNetmask(inStreamNetmask);
		String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		ipInInfo.setStreamGateway(inStreamGateway);
		String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
		ipInInfo.setStreamMac(inStreamMac);
		String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		ipInInfo.setMulticastIp(inMulticastIp);
		int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		ipInInfo.setMulticastUp(inMulticastUp);
		int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		ipInInfo.setProtocol(inProtocol);
		int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		ipInInfo.setOutputSmoothing(inOutputSmoothing);
		int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		ipInInfo.setTsBitRate(inTsBitRate);
		ipInfoBean.setIpInInfo(ipInInfo);
	}

	/**
	 * Runs only when functionSelection is 1 and expects mux output 1111 and its table header to
	 * exist, as built by initOutProgramInfos. The stream id read from the agent overwrites the one
	 * set from the SI model, and the valid bit rate is refreshed as well.
	 */
	private void getMuxInfo() {
		try {
			muxInfoBean.setFunctionSelection(functionSelection);
			if (functionSelection == 1) {
				logger.info("get mux info");
				muxInfoBean.setExternalBoardType(externalBoardType);
				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
				int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(1111);
				muxOutInfo.getOutTableHeader().setTsId(tsId);
				muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				muxOutInfo.setMuxSwitch(muxSwitch);
				muxOutInfo.setOutBitRate(outBitRate);
				getMuxOutValidBitRate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves exactly one mux output, channel 1111. Existing vectors are emptied and reused rather
	 * than replaced.
	 */
	private void initMuxOutInfos() {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		} else {
			muxOutInfos.removeAllElements();
		}
		MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
		muxOutInfos.addElement(muxOutInfo);
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Linear search by channel number that returns null when no entry matches. Its callers
	 * dereference the result directly, so the channel must already exist.
	 */
	private MuxOutInfo getMuxOutInfoBy(int outChannel) {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		for (Enumeration<?> e = muxOutInfos.elements(); e.hasMoreElements();) {
			MuxOutInfo muxOutInfo = (MuxOutInfo) e.nextElement();
			if (outChannel == muxOutInfo.getChannel()) {
				return muxOutInfo;
			}
		}
		return null;
	}

	/**
	 * Makes sure the channel program info, filterPns and filterPids exist and are attached, so the
	 * shared fields point at this channel's objects before getFilterTables runs. The NIT decoded
	 * from the output SI model goes to muxInfoBean. The output programs are then filled under the
	 * "Muxed" label.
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
			filterPns = new Vector<>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null) {
			filterPids = new Vector<>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}

		getFilterTables("1.3.6.1.4.1.1070.3.1.1.104.17.1.0",
				"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");

		SIModel si = chnMdlBuilder.initSiOutModel(1111);
		muxInfoBean.setNitActual((decoderNitActual(si.getNita())));
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}

		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");

		// The header's stream id and original network id come from programDispose4GetIF, so this
		// call must follow fillProgramInfos on the output SI model.
		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Creates and attaches a table header when the channel has none, then copies the stream id and
	 * original network id last produced by programDispose4GetIF into it.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
		}

		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);

	}

	/**
	 * Expects the channel program info and its vectors to exist, so this must run after the filter
	 * reader for the same channel. It maps old program numbers and PIDs back from the filter
	 * tables, and PMT PIDs from inProgramInfos, which must already be filled. It then records used
	 * numbers and PIDs, pushes the mapping into the output SI model and rebuilds
	 * tempOutProgramInfos from that model.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();

		programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
		programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);

		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos,
				inProgramInfos);

		// Missing used-number and used-PID lists are created, and both are set back on the channel
		// below even if they were reused.
		usedPns = muxOutChnProgramInfo.getUsedPns();
		if (usedPns == null) {
			usedPns = new Vector<AgentPNInfoMapping>();
		}
		usedPids = muxOutChnProgramInfo.getUsedPids();
		if (usedPids == null) {
			usedPids = new Vector<>();
		}
		programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns,
				usedPids);

		muxOutChnProgramInfo.setUsedPns(usedPns);
		muxOutChnProgramInfo.setUsedPids(usedPids);

		chnMdlBuilder.fillMappingInfoInSiOut(1111,
				outProgramInfos);

		// tempOutProgramInfos is emptied before it is refilled from the output SI model under
		// channel 6 with the "In" label.
		tempOutProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.getChannelModel().getSiOut(
				String.valueOf(outChannel));
		programDispose4GetIF.fillProgramInfos(6, si,
				tempOutProgramInfos, "In");

	}

	/**
	 * Refresh counterpart of getFilterAndOutProgramInfosBy that creates nothing: it expects the
	 * channel program info and output list to exist already, and it uses refreshSiOutModel instead
	 * of initSiOutModel.
	 */
	private void refreshFilterAndOutProgramInfosBy(int outChannel) {
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();

		getFilterTables("1.3.6.1.4.1.1070.3.1.1.104.17.1.0",
				"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");

		SIModel si = chnMdlBuilder
				.refreshSiOutModel(1111);
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");

		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Reads input channels 0, 1, 3, 4 and 5 (not 2) and appends them all to inProgramInfos. Both
	 * callers run clearInInfos first so the entries do not pile up.
	 */
	private void getInProgramInfos4NoIpIn() {
		int channel = -1;
		SIModel si = null;

		channel = 0;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 1;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 3;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 4;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 5;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	}
	
	/**
	 * Rebuilds the first CI output's program list from a freshly built SI model for the given
	 * channel. The list must already exist, because it is emptied before it is filled.
	 */
	public void getCiProgramInfos(int channel) {
		ciOutputInfo = this.ciOutputInfoBean.getCiOutputInfos().get(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
				.getCiProgramInfos();
		ciProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF
				.fillProgramInfos(channel, si, ciProgramInfos, "In");
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * Rebuilds the decoder program list from a fresh SI model for the channel. The list must be
	 * non-null here, unlike in fillDecoderProgramInfos, which creates it.
	 */
	public void getDecoderProgramInfos(int channel,
			DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean> decoderProgramInfos = decoderInfo
				.getDecoderProgramInfos();
		decoderProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, decoderProgramInfos,
				"In");
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

	/**
	 * Null-safe version: a missing list is created and attached after filling.
	 */
	public void getBissProgramInfos(int channel, BissInfo bissInfo) {
		Vector<ProgramListBean> bissProgramInfos = bissInfo
				.getBissProgramInfos();
		if (bissProgramInfos == null) {
			bissProgramInfos = new Vector<ProgramListBean>();
		}
		bissProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, bissProgramInfos,
				"In");
		bissInfo.setBissProgramInfos(bissProgramInfos);
	}

	/**
	 * Convenience form that works on the bean's single BissInfo entry.
	 */
	public void getBissProgramInfos(int channel) {
		bissInfo = (BissInfo) bissInfoBean.getBissInfos().elementAt(0);
		getBissProgramInfos(channel, bissInfo);

	}

	/**
	 * Besides refilling the IP output program list, this updates iptvInTsId from the same SI
	 * model; sendIptvInfo later uses that value.
	 */
	public void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {
		outIpInProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos,
				"In");
		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
		iptvInTsId = ipMoreHandleIF.getIptvInTsIdBy(si);
	}

	/**
	 * Does nothing unless agent.getStatus() is 0 and no poll is running. actionFlag is set while
	 * polling so that a call arriving mid-poll skips instead of sending overlapping selector
	 * writes. The state is re-read and the mux valid bit rate too when functionSelection is 1,
	 * followed by a 2000 ms sleep.
	 */
	protected void getStatus() {
		if (agent.getStatus() == 0 && actionFlag == 0) {
			actionFlag = 1;

			getStateBy(externalBoardType, inputType);

			if (functionSelection == 1) {
				getMuxOutValidBitRate();
			}
			actionFlag = 0;

			this.sleep(2000L);
		}
	}

	/**
	 * Reads two ASI inputs. The vector is created or rebuilt inside the first pass so that it has
	 * entries for channels 0 and 1. Package length and the two bit rates are read only when the
	 * lock value is 1. An unlocked channel keeps whatever those fields held in the reused entry.
	 */
	private void getAsiStateInfo() {

		String oid_asiLock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_asiPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		String oid_asiTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_asiValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
		int asiLock = -1;
		int asiPackageLength = -1;
		int asiTotalBitRate = -1;
		int asiValidBitRate = -1;

		Vector<AsiInStateInfo> asiInStateInfo = stateInfoBean
				.getAsiInStateInfo();

		for (int i = 0; i < 2; i++) {

			// select the ASI input channel before reading its state
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0");

			asiLock = getIntParameterBy(oid_asiLock);
			if (asiInStateInfo == null) {
				asiInStateInfo = new Vector<AsiInStateInfo>();
			}
			if (asiInStateInfo.size() != 2) {
				asiInStateInfo.removeAllElements();
				AsiInStateInfo asiInInfo = new AsiInStateInfo();
				asiInInfo.setChannel(0);
				asiInStateInfo.addElement(asiInInfo);
				asiInInfo = new AsiInStateInfo();
				asiInInfo.setChannel(1);
				asiInStateInfo.addElement(asiInInfo);
			}

			asiInStateInfo.get(i).setLock(asiLock);
			if (asiLock == 1) {

				asiPackageLength = getIntParameterBy(oid_asiPackageLength);
				asiTotalBitRate = getIntParameterBy(oid_asiTotalBitRate);
				asiValidBitRate = getIntParameterBy(oid_asiValidBitRate);

				asiInStateInfo.get(i).setPackageLength(asiPackageLength);
				asiInStateInfo.get(i).setTotalBitRate(asiTotalBitRate);
				asiInStateInfo.get(i).setValidBitRate(asiValidBitRate);

			}
		}
		stateInfoBean.setAsiInStateInfo(asiInStateInfo);
	}

	/**
	 * The lock value decides what is read: bit rates, package length, C/N, Eb/No and BER are read
	 * and stored only when it is 1, while strength is read every time. inputType picks the label
	 * handed to TunerRSSI for converting the raw reports to text. An unknown input type leaves
	 * strength null.
	 */
	private void getTunerStateInfo(int inputType) {
		int tunerLock = -1;
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1;
		int tunerValidBitRate = -1;
		int tunerStrengthReport = -1;
		int tunerCnReport = -1;
		int tunerEbNoReport = -1;
		int tunerBerReport = -1;
		String tunerStrength = null;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;

		String oid_tunerLock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_tunerPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_tunerTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_tunerValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		String oid_tunerStrength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_tunerBer = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_tunerCn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_tunerEbNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

		tunerLock = getIntParameterBy(oid_tunerLock);
		TunerInStateInfo tunerInStateInfo = stateInfoBean
				.getTunerInStateInfo();

		if (tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}

		tunerInStateInfo.setLock(tunerLock);

		if (tunerLock == 1) {
			tunerPackageLength = getIntParameterBy(oid_tunerPackageLength);
			tunerTotalBitRate = getIntParameterBy(oid_tunerTotalBitRate);
			tunerValidBitRate = getIntParameterBy(oid_tunerValidBitRate);
			tunerCnReport = getIntParameterBy(oid_tunerCn);
			tunerEbNoReport = getIntParameterBy(oid_tunerEbNo);
			tunerBerReport = getIntParameterBy(oid_tunerBer);
		}
		tunerStrengthReport = getIntParameterBy(oid_tunerStrength);

		switch (inputType) {
		case 1:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
				tunerEbNo = TunerRSSI
						.getTunerEbNo("DVB-S", tunerEbNoReport);
				tunerBer = TunerRSSI
						.getTunerBER("DVB-S", tunerBerReport);
			}
			tunerStrength = TunerRSSI.getTunerStrength("DVB-S",
					tunerStrengthReport);
			break;
		case 2:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
				tunerEbNo = TunerRSSI
						.getTunerEbNo("DVB-C", tunerEbNoReport);
				tunerBer = TunerRSSI
						.getTunerBER("DVB-C", tunerBerReport);
			}
			tunerStrength = TunerRSSI.getTunerStrength("DVB-C",
					tunerStrengthReport);
			break;
		case 3:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
				tunerEbNo = TunerRSSI
						.getTunerEbNo("DVB-T", tunerEbNoReport);
				tunerBer = TunerRSSI
						.getTunerBER("DVB-T", tunerBerReport);
			}
			tunerStrength = TunerRSSI.getTunerStrength("DVB-T",
					tunerStrengthReport);
			break;
		case 5:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI",
						tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI",
						tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI",
						tunerBerReport);
			}
			tunerStrength = TunerRSSI.getTunerStrength("DVB-S2-BAIYI",
					tunerStrengthReport);
			break;
		case 65541:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG",
						tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG",
						tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG",
						tunerBerReport);
			}
			tunerStrength = TunerRSSI.getTunerStrength(
					"DVB-S2-SAMSUNG", tunerStrengthReport);
			break;
		default:
			break;
		}

		// When unlocked, the reused state object keeps its earlier bit-rate and quality values and
		// only lock and strength change.
		if (tunerLock == 1) {
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
			tunerInStateInfo.setPackageLength(tunerPackageLength);

			tunerInStateInfo.setCn(tunerCn);
			tunerInStateInfo.setEbNo(tunerEbNo);
			tunerInStateInfo.setBer(tunerBer);
		}
		tunerInStateInfo.setStrength(tunerStrength);

		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Package length and total bit rate are read only when the input lock value is 1, while the
	 * link status is read every time. Errors are caught here so the other state readers still run.
	 */
	private void getIpInStateInfo() {
		try {
			int ipInLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			IpInStateInfo ipStateInfo = stateInfoBean.getIpInStateInfo();
			if (ipStateInfo == null) {
				ipStateInfo = new IpInStateInfo();
			}
			ipStateInfo.setInLock(ipInLock);
			if (ipInLock == 1) {
				int ipInPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
				int ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				ipStateInfo.setInPackageLength(ipInPackageLength);
				ipStateInfo.setInTotalBitRate(ipInTotalBitRate);
			}
			int ipInLinkStatus = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
			ipStateInfo.setInLinkStatus(ipInLinkStatus);
			stateInfoBean.setIpInStateInfo(ipStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Board types 0 and 1 read ASI and tuner state. Type 2 also reads IP input state, and other
	 * values read nothing. It is shared by getStateInfo and the polling in getStatus.
	 */
	public void getStateBy(int externalBoardType, int inputType) {
		switch (externalBoardType) {
		case 0:
		case 1:
			getAsiStateInfo();
			getTunerStateInfo(inputType);
			break;
		case 2:
			getAsiStateInfo();
			getTunerStateInfo(inputType);
			getIpInStateInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * Type 0 makes the CI program list come from a fresh SI read instead of the cached
	 * inProgramInfos.
	 */
	public void refreshCiOutInfo() {
		getCiOutInfo(0);
	}

	/**
	 * Re-reads the tuner settings for the inputType field left by the last state read.
	 */
	public void refreshInputInfo(int inputType) {
		this.getInputInfo();
	}

	/**
	 * Type 0 rebuilds the IP output program list from a fresh SI read.
	 */
	public void refreshIpInfo(int externalBoardType) {
		this.getIpInfoBy(externalBoardType, 0);
	}

	private void clearSiOut(int outChannel) {
		chnMdlBuilder.clearSiOut(outChannel);
	}

	/**
	 * Rebuilds a mux output after the inputs may have changed. It re-reads inProgramInfos, clears
	 * and refreshes the output SI model, redoes the mapping, then re-reads the mux values. It
	 * expects the channel's objects from an earlier full getData, because the refresh path creates
	 * none.
	 */
	public void refreshMuxOutInfo(int outChannel, int externalBoardType) {
		clearInInfos();
		if (externalBoardType == 2) {
			getInProgramInfos4HasIpIn();
		} else {
			getInProgramInfos4NoIpIn();
		}
		muxInfoBean.setInProgramInfos(inProgramInfos);
		clearSiOut(outChannel);
		refreshFilterAndOutProgramInfosBy(outChannel);
		disposeOutProgramInfosBy(outChannel);
		getMuxInfo();
		muxInfoBean.setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}

	/**
	 * bissMode is re-read and pushed to the IP and decoder beans before the output block is
	 * re-read, so all three beans show the same mode.
	 */
	public void refreshOutputInfo() {
		this.bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		ipInfoBean.setBissMode(bissMode);
		decoderInfoBean.setBissMode(bissMode);
		ipInfoBean.setBissMode(bissMode);
		getOutputInfo();
	}

	public void refreshBissInfo() {
		this.getBissInfo(0);
	}

	public void refreshDecoderInfo() {
		this.getDecoderInfo(0);
	}

	/**
	 * Returns "success" even if getSystemInfo failed, because that method catches its own
	 * exceptions.
	 */
	@Override
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}

	/**
	 * Reads the device type, unit name, serial number, versions and network settings. An exception
	 * at any step skips every field after it, because all reads share one try block.
	 */
	protected void getSystemInfo() {
		try {
			logger.info("get system info");

			int deviceType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
			systemInfoBean.setDeviceType(deviceType);
			
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			// the unit name field may also carry the serial number after a 4-byte gap
			if (buffer != null && buffer.length > 28) {
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				String unitName = new String(temp_unitName);
				systemInfoBean.setUnitName(unitName.trim());

				// Worked example: a 40-byte buffer gives a unit name from bytes 0 to 23 and a
				// serial number from the 40 - 24 - 4 = 12 bytes starting at byte 28. Both are
				// decoded with the platform default charset and trimmed.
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

			byte[] temp = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			// The MAC bytes are turned into text with the platform default charset. A null array
			// throws here and skips the remaining reads.
			String macAddress = new String(temp);
			System.out.println("llllllllllllllllllllll " + macAddress);
			systemInfoBean.setMacAddress(macAddress);
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both program arrays are encoded before any write, so an encoding error leaves the agent
	 * untouched. A null array skips that slot's write. Only ciSource is mirrored into the bean;
	 * the slot lists are left as they were.
	 */
	public String sinkCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns) {
		try {
			byte[] pn1s = handlePns(slot1Pns);
			byte[] pn2s = handlePns(slot2Pns);
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			if (slot1Pns != null) {
				sendByteArrayToAgent(pn1s, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}
			if (slot2Pns != null) {
				sendByteArrayToAgent(pn2s, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0))
				.setCiSource(ciSource);
		return "success";
	}

	/**
	 * Validation runs first and its message is returned unchanged on failure. The port and
	 * bit-rate strings are parsed only after validation. The bean is updated only when every write
	 * succeeded; any exception returns null and leaves it unchanged. The bean's IpInInfo must
	 * already exist from getIpInInfo.
	 */
	public String sinkIpInInfo(String multicastIp, String multicastUp,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {

		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateIpInputInfo(multicastUp, tsBitRate);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("inMulticastIp = " + multicastIp);
		logger.info("inMulticastUdpPort = " + multicastUp);
		logger.info("inStreamIp = " + streamIp);
		logger.info("inProtocol = " + protocol);
		logger.info("inStreamNetmask = " + streamNetmask);
		logger.info("outputSmoothing = " + outputSmoothing);
		logger.info("inStreamGateway = " + streamGateway);
		logger.info("inTsBitRate = " + tsBitRate);

		int inMulticastUp = -1;
		int inTsBitRate = -1;
		try {
			sendIPVariableToAgent(multicastIp,
					"1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			inMulticastUp = stringToInt(multicastUp);
			sendIntegerToAgent(inMulticastUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");

			sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");

			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			sendIPVariableToAgent(streamNetmask,
					"1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			sendIntegerToAgent(outputSmoothing,
					"1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			sendIPVariableToAgent(streamGateway,
					"1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			inTsBitRate = stringToInt(tsBitRate);
			sendIntegerToAgent(inTsBitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		ipInfoBean.getIpInInfo().setMulticastIp(multicastIp);
		ipInfoBean.getIpInInfo().setMulticastUp(inMulticastUp);
		ipInfoBean.getIpInInfo().setStreamIp(streamIp);
		ipInfoBean.getIpInInfo().setProtocol(protocol);
		ipInfoBean.getIpInInfo().setStreamNetmask(streamNetmask);
		ipInfoBean.getIpInInfo().setOutputSmoothing(outputSmoothing);
		ipInfoBean.getIpInInfo().setStreamGateway(streamGateway);
		ipInfoBean.getIpInInfo().setTsBitRate(inTsBitRate);

		return s;
	}

	/**
	 * Writes every IP output value and then the mode. The multicast data sent after that comes
	 * from the bean's current DVB or IPTV info, not from these parameters, so those objects must
	 * be updated before this call. sendMulticastInfoBy catches its own errors, so a failure there
	 * still lets this method return "success".
	 */
	public String sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway, int ttl,
			int tos, String gatewayMac, int ipMode) {
		logger.info("ipSource = " + ipSource);
		logger.info("stream IP = " + streamIp);
		logger.info("tppu = " + tppu);
		logger.info("stream netmask = " + streamNetmask);
		logger.info("protocol = " + protocol);
		logger.info("stream gateway = " + streamGateway);
		logger.info("ttl = " + ttl);
		logger.info("tos = " + tos);
		logger.info("gateway mac = " + gatewayMac);
		logger.info("ipMode = " + ipMode);

		try {
			sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			sendIPVariableToAgent(streamNetmask,
					"1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			sendIPVariableToAgent(streamGateway,
					"1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			sendIntegerToAgent(ttl, "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			this.sendStringVariableToAgent(gatewayMac,
					"1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");

			this.sendMulticastInfoBy(ipMode);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		ipInfoBean.getIpOutInfo().setIpSource(ipSource);
		ipInfoBean.getIpOutInfo().setStreamIp(streamIp);
		ipInfoBean.getIpOutInfo().setTppu(tppu);
		ipInfoBean.getIpOutInfo().setStreamNetmask(streamNetmask);
		ipInfoBean.getIpOutInfo().setProtocol(protocol);
		ipInfoBean.getIpOutInfo().setStreamGateway(streamGateway);
		ipInfoBean.getIpOutInfo().setTtl(ttl);
		ipInfoBean.getIpOutInfo().setTos(tos);
		ipInfoBean.getIpOutInfo().setGatewayMac(gatewayMac);
		ipInfoBean.getIpOutInfo().setIpMode(ipMode);
		return "success";
	}

	/**
	 * After validation the trimmed unit name is encoded by process together with the "0000"
	 * argument and the serial number held in the bean from the last system read, and written as
	 * one byte array. The bean is updated only after all five writes succeed.
	 */
	@Override
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("unit name = " + unitName);
		logger.info("device ip = " + deviceIp);
		logger.info("subnet mask = " + subnetMask);
		logger.info("gateway = " + gateway);
		logger.info("trap ip = " + trapIp);

		try {
			unitName = this.trimStringTrailingSpace(unitName);
			byte[] result = process(unitName, "0000",
					systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(result, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Each setter is followed by its update call, so the new unit name and device IP are
		// pushed on after the bean holds them.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();

		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		return s;
	}

	/**
	 * Mode 0 sends the DVB multicast address, port and target MAC from the bean; mode 1 sends the
	 * full IPTV channel table; any other mode sends nothing.
	 */
	private void sendMulticastInfoBy(int ipMode) {
		try {
			switch (ipMode) {
			case 0:
				ipOutDvbInfo = ipInfoBean.getIpOutInfo().getDvbInfo();
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				String targetMac = ipOutDvbInfo.getTargetMac();
				sendIPVariableToAgent(multicastIp,
						"1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
				sendIntegerToAgent(multicastUdpPort,
						"1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
				this.sendStringVariableToAgent(targetMac,
						"1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				break;
			case 1:
				this.sendIptvInfo();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the channel count, then for each channel selects it and writes its multicast block.
	 * The MAC high and low halves are gathered into two arrays and sent once after the loop.
	 * iptvChannelInfos must hold at least cMaxChannel entries. iptvInTsId comes from the last IP
	 * output program read.
	 */
	private void sendIptvInfo() {
		ipOutIptvInfo = ipInfoBean.getIpOutInfo().getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel,
				"1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		// Each channel takes 4 bytes in each MAC buffer. For cMaxChannel = 3 both buffers are 12
		// bytes, and channels 0, 1 and 2 fill them from offsets 0, 4 and 8.
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo
				.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] iptvMulticastInfos = null;
		int pos = 0;

		for (int i = 0; i < cMaxChannel; i++) {
			iptvChnInfo = iptvChannelInfos.get(i);
			iptvMulticastInfos = ipMoreHandleIF.getIptvMulticastInfo(
					iptvChnInfo, iptvInTsId);
			ipMoreHandleIF.fillTargetMacHighAndLow(iptvChnInfo,
					targetMacHighBuffers, targetMacLowBuffers, pos);
			pos += 4;

			sendIntegerToAgent(i,
					"1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos,
					"1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}
		sendByteArrayToAgent(targetMacHighBuffers,
				"1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers,
				"1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}

	/**
	 * Validates and writes the switch, stream id and bit rate first and stops on any failure
	 * message. It then copies the CA-delete flag and switch into every mux output. Switch 0 starts
	 * a null multiplex; any other value multiplexes the channel's program info with its table
	 * header.
	 */
	public String sinkMuxOutInfo(int outChannel, int muxSwitch, String tsId,
			String outBitRate, boolean delCa) {
		logger.info("outChannel = " + outChannel);
		String s = this.sinkMuxOutParameter(muxSwitch, tsId, outBitRate);
		if (!"success".equals(s)) {
			return s;
		}

		int i = -1;
		int outTsId = -1;

		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		for (MuxOutInfo temp : muxOutInfos) {
			temp.setDelCa(delCa ? 1 : 0);
			temp.setMuxSwitch(muxSwitch);
		}

		if (muxSwitch == 0) {
			i = multiplexIF.startNullMultiplex(outChannel);
		} else {
			muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
			muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);

			// tsId has already passed validateMuxOutInfo and been written to the agent, and the
			// parsed value replaces the header's stream id before multiplexing.
			outTsId = Integer.parseInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo,
					muxOutTableHeaderInfo, delCa);
		}

		// The ASI, BISS, decoder and IP source values are re-read from the cached input lists
		// after the multiplex call, so those beans show the agent's sources as they stand
		// afterwards.
		this.fillAsiSourceInfo();
		this.getBissInfo(1);
		this.fillDecoderSourceInfo(1);
		this.fillIpSourceInfo(externalBoardType, 1);

		// The multiplex call's result alone decides the return value: -1 gives null and anything
		// else gives "success".
		if (i != -1) {
			return "success";
		}
		return null;
	}

	/**
	 * Returns null when no mux output has this channel; sinkMuxOutInfo uses the result without a
	 * null check.
	 */
	public MuxOutChnProgramInfo getMuxOutChnProgramInfoBy(int outChannel) {
		for (Enumeration<?> e = muxInfoBean.getMuxOutInfos().elements(); e
				.hasMoreElements();) {
			MuxOutInfo muxOutInfo = (MuxOutInfo) e.nextElement();
			if (muxOutInfo.getChannel() == outChannel) {
				return muxOutInfo.getMuxOutChnProgramInfo();
			}
		}
		return null;
	}

	public MuxOutTableHeaderInfo getMuxOutTableHeaderInfosBy(int outChannel) {
		for (Enumeration<?> e = muxInfoBean.getMuxOutInfos().elements(); e
				.hasMoreElements();) {
			MuxOutInfo muxOutInfo = (MuxOutInfo) e.nextElement();
			if (muxOutInfo.getChannel() == outChannel) {
				return muxOutInfo.getOutTableHeader();
			}
		}
		return null;
	}

	/**
	 * -1 for the switch and null for either string mean the value is not written. Validation
	 * failures come back as the validator's message, and write errors as null.
	 */
	private String sinkMuxOutParameter(int muxSwitch, String tsId,
			String outBitRate) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateMuxOutInfo(tsId, outBitRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("muxSwitch = " + muxSwitch);
		logger.info("tsId = " + tsId);
		logger.info("outBitRate = " + outBitRate);

		int id = -1;
		int bitRate = -1;

		try {
			if (muxSwitch != -1) {
				sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			}
			if (tsId != null) {
				id = stringToInt(tsId);
				sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			}
			if (outBitRate != null) {
				bitRate = stringToInt(outBitRate);
				sendIntegerToAgent(bitRate,
						"1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The four values are written in order. The bean's two ASI entries and the first SDI entry are
	 * updated only after all writes succeed, so the ASI list must already hold two entries.
	 */
	public String sinkOutputInfo(int asiSource, int asi2Source, int audioDid,
			int embAudios) {
		logger.info("asiSource = " + asiSource);
		logger.info("asi2Source = " + asi2Source);
		logger.info("audioDID = " + audioDid);
		logger.info("embAudios = " + embAudios);

		try {
			sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			sendIntegerToAgent(asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			sendIntegerToAgent(audioDid, "1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
			sendIntegerToAgent(embAudios, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		((ASIOutInfo) outputInfoBean.getAsiOutInfos().get(0))
				.setSource(asiSource);
		((ASIOutInfo) outputInfoBean.getAsiOutInfos().get(1))
				.setSource(asi2Source);
		((SDIOutInfo) outputInfoBean.getSdiOutInfos().elementAt(0))
				.setAudioDid(audioDid);
		((SDIOutInfo) outputInfoBean.getSdiOutInfos().elementAt(0))
				.setEmbedAudios(embAudios);

		return "success";
	}

	/**
	 * Video settings are written first, then each audio channel is selected and written in turn. A
	 * null level or language string skips that write. Bean updates happen only after every write
	 * succeeded.
	 */
	public String sinkDecoderInfo(int decoderSource, int decoderProgram,
			int decoderMode, int videoStandard, int videoScreen,
			String dvbSubtitleLang, String ebuSubtitleLang,
			int subtitlePriority, int videoFailMode, int closeCaption,
			int cvbsPal, int cvbsNtsc, int vbiMode, String audioLevel,
			int audioMode, String audioLang, String audio2Level,
			int audio2Mode, String audio2Lang) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateDecoderInfo(dvbSubtitleLang,
				ebuSubtitleLang, audioLevel, audioLang, audio2Level, audio2Lang);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("decoderSource = " + decoderSource);
		logger.info("decoderProgramInfo = " + decoderProgram);
		logger.info("videoStandard = " + videoStandard);
		logger.info("screen = " + videoScreen);

		logger.info("dvbSubTitleLang = " + dvbSubtitleLang);
		logger.info("ebuSubTitleLang = " + ebuSubtitleLang);
		logger.info("subTitlePriority = " + subtitlePriority);
		logger.info("videoFailMode = " + videoFailMode);
		logger.info("close caption = " + closeCaption);
		logger.info("CVBS PAL = " + cvbsPal);
		logger.info("CVBS NTSC = " + cvbsNtsc);
		logger.info("VBI Mode = " + vbiMode);

		logger.info("audioLevel = " + audioLevel);
		logger.info("audioModulation = " + audioMode);
		logger.info("audioLang = " + audioLang);
		logger.info("audio2Level = " + audio2Level);
		logger.info("audio2Modulation = " + audio2Mode);
		logger.info("audio2Lang = " + audio2Lang);

		int level = -1;
		int level2 = -1;
		try {
			sendIntegerToAgent(decoderSource,
					"1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			sendIntegerToAgent(decoderMode, "1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
			sendIntegerToAgent(decoderProgram,
					"1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			sendIntegerToAgent(videoStandard,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");

			if (dvbSubtitleLang != null) {
				sendStringVariableToAgent(dvbSubtitleLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			}
			if (ebuSubtitleLang != null) {
				sendStringVariableToAgent(ebuSubtitleLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			}
			sendIntegerToAgent(subtitlePriority,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			sendIntegerToAgent(videoFailMode,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			sendIntegerToAgent(closeCaption,
					"1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			sendIntegerToAgent(cvbsPal, "1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
			sendIntegerToAgent(cvbsNtsc, "1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
			sendIntegerToAgent(vbiMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");

			// Selecting channel 0 makes the following level, mode and language writes apply to the
			// first audio output.
			sendIntegerToAgent(0,
					"1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
			if (audioLevel != null) {
				level = stringToInt(audioLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			}
			sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");

			if (audioLang != null) {
				sendStringVariableToAgent(audioLang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			}

			// Switching the selector to 1 sends the next three writes to the second audio output,
			// so this line must stay between the two groups.
			sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
			if (audio2Level != null) {
				level2 = stringToInt(audio2Level);
				sendIntegerToAgent(level2, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			}
			sendIntegerToAgent(audio2Mode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");

			if (audio2Lang != null) {
				sendStringVariableToAgent(audio2Lang,
						"1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		((DecoderProgramInfo) decoderInfoBean.getDecoderInfos().elementAt(0))
				.setSource(decoderSource);
		((DecoderProgramInfo) decoderInfoBean.getDecoderInfos().elementAt(0))
				.setProgram(decoderProgram);
		((DecoderProgramInfo) decoderInfoBean.getDecoderInfos().elementAt(0))
				.setMode(decoderMode);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setVideoStandard(videoStandard);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setScreen(videoScreen);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setDvbSubtitleLang(dvbSubtitleLang);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setEbuSubtitleLang(ebuSubtitleLang);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setSubtitlePriority(subtitlePriority);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setVideoFailMode(videoFailMode);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setCloseCaption(closeCaption);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setCvbsPal(cvbsPal);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setCvbsNtsc(cvbsNtsc);
		((VideoOutputInfo) decoderInfoBean.getVideoOutInfos().elementAt(0))
				.setVbiMode(vbiMode);
		((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(0))
				.setAudioLevel(level);
		((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(0))
				.setAudioMode(audioMode);
		// A null level string leaves level at -1, and that is the value stored in the bean; a null
		// language leaves the stored language as it was.
		if (audioLang != null) {
			((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(0))
					.setAudioLang(audioLang);
		}
		((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(1))
				.setAudioLevel(level2);
		((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(1))
				.setAudioMode(audio2Mode);
		if (audio2Lang != null) {
			((AudioOutputInfo) decoderInfoBean.getAudioOutInfos().get(1))
					.setAudioLang(audio2Lang);
		}
		return s;
	}

	/**
	 * Mode -1 skips the mode write. Mode 1 sends only the BISS-1 key and mode 2 only the E key and
	 * id, each only when non-null. Source and program list are written after the try block. The
	 * descramble list in the bean is rebuilt from bissPrograms, and the related source beans are
	 * then re-read.
	 */
	public String sinkBissInfo(int bissMode, String biss1Key, String bissEId,
			String bissEKey, int bissSource, int[] bissPrograms) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateBissInfo(bissMode, biss1Key, bissEId,
				bissEKey);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("biss mode = " + bissMode);
		// Keys are logged only as a mask or null, never as their text.
		logger.info("biss1 key = " + (biss1Key == null ? null : "******"));
		logger.info("bissE key = " + (bissEKey == null ? null : "******"));
		logger.info("bissE id = " + bissEId);
		logger.info("biss source = " + bissSource);

		try {
			if (bissMode != -1) {
				sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			}
			if (bissMode == 1) {
				if (biss1Key != null) {
					sendStringVariableToAgent(biss1Key,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
				}
			} else if (bissMode == 2) {
				if (bissEKey != null) {
					sendStringVariableToAgent(bissEKey,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				}
				if (bissEId != null) {
					sendStringVariableToAgent(bissEId,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		sendIntegerToAgent(bissSource, "1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");
		((BissInfo) bissInfoBean.getBissInfos().elementAt(0))
				.setSource(bissSource);

		// The programs go out as one encoded byte array; getBissInfo reads this array back as
		// two-byte pairs.
		byte[] buffer = handlePns(bissPrograms);
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0");

		Vector<AgentPNInfoMapping> descrambleProgramInfos = ((BissInfo) bissInfoBean
				.getBissInfos().elementAt(0)).getDescrambleProgramInfos();
		// The bean's existing descramble list is emptied and refilled in place, so any holder of
		// that vector sees the new programs.
		descrambleProgramInfos.removeAllElements();
		AgentPNInfoMapping agentPNInfoMapping;
		for (int pn : bissPrograms) {
			agentPNInfoMapping = new AgentPNInfoMapping();
			agentPNInfoMapping.setOld_pn(pn);
			descrambleProgramInfos.add(agentPNInfoMapping);
		}

		((BissInfo) bissInfoBean.getBissInfos().elementAt(0))
				.setBissMode(bissMode);
		// Keys are stored only for the mode that sent them; the other mode's key stays in the bean
		// unchanged.
		if (bissMode == 1) {
			((BissInfo) bissInfoBean.getBissInfos().elementAt(0))
					.setBiss1Key(biss1Key);
		} else if (bissMode == 2) {
			((BissInfo) bissInfoBean.getBissInfos().elementAt(0))
					.setBissEKey(bissEKey);
			((BissInfo) bissInfoBean.getBissInfos().elementAt(0))
					.setBissEId(bissEId);
		}

		// The ASI, decoder and IP sources are re-read from the cached input lists after the BISS
		// change.
		this.fillAsiSourceInfo();
		this.fillDecoderSourceInfo(1);
		this.fillIpSourceInfo(externalBoardType, 1);
		return s;
	}

	/**
	 * Acts only for board type 1, re-reading the mux switch when functionSelection is 1, the BISS
	 * mode and the IP output source. A missing IpOutInfo is created and stored in the bean.
	 */
	private void fillIpSourceInfo(int externalBoardType, int getProgramFromInput) {
		if (externalBoardType == 1) {
			if (functionSelection == 1) {
				muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				ipInfoBean.setMuxSwitch(muxSwitch);
			}
			bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			ipInfoBean.setBissMode(bissMode);

			IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
			if (ipOutInfo == null) {
				ipOutInfo = new IpOutInfo();
			}
			int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipOutInfo.setIpSource(outIpSource);
			ipInfoBean.setIpOutInfo(ipOutInfo);
		}
	}

	/**
	 * Constellation -1 and null strings skip their writes. After validation, the strings are
	 * parsed with Integer.parseInt. The bean's cable entry must exist, and it receives -1 for any
	 * skipped string.
	 */
	public String sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateTuner_CInfo(frequency, symbolRate);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("constellation = " + constellation);
		logger.info("frequency = " + frequency);
		logger.info("symbolRate = " + symbolRate);

		int cFrequency = -1;
		int cSymbolRate = -1;
		try {
			if (constellation != -1) {
				sendIntegerToAgent(constellation,
						"1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
			}
			if (frequency != null) {
				cFrequency = Integer.parseInt(frequency);
				sendIntegerToAgent(cFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
			}
			if (symbolRate != null) {
				cSymbolRate = Integer.parseInt(symbolRate);
				sendIntegerToAgent(cSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		TunerCInputInfo tunerCInputInfo = ((TunerInputInfo) inputInfoBean
				.getTunerInputInfos().get(0)).getTunerCInfo();
		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(cFrequency);
		tunerCInputInfo.setSymbolRate(cSymbolRate);
		return s;
	}

	/**
	 * Writes the ten extended S2 values. The three numeric strings are optional, but every int
	 * value is written without a -1 check, in the order of the .104.14 OIDs used by the matching
	 * reader.
	 */
	public String sinkTuner_S24BaiYiInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateTuner_S2Info(lnbFrequency,
				satFrequency, symbolRate);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satfrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);
		logger.info("demodulatorMode = " + demodulatorMode);
		logger.info("operationMode = " + operationMode);
		logger.info("pilot = " + pilot);
		logger.info("rollOffFactor = " + rollOffFactor);

		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;

		try {
			if (lnbFrequency != null) {
				s2LnbFrequency = Integer.parseInt(lnbFrequency);
				sendIntegerToAgent(s2LnbFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			}
			if (satFrequency != null) {
				s2SatFrequency = Integer.parseInt(satFrequency);
				sendIntegerToAgent(s2SatFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			}
			if (symbolRate != null) {
				s2SymbolRate = Integer.parseInt(symbolRate);
				sendIntegerToAgent(s2SymbolRate,
						"1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			}
			sendIntegerToAgent(lnbVoltage,
					"1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");

			sendIntegerToAgent(demodulatorMode,
					"1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
			sendIntegerToAgent(operationMode,
					"1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor,
					"1.3.6.1.4.1.1070.3.1.1.104.14.9.0");

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		tunerInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos()
				.get(0));
		TunerS2BaiYiInputInfo tunerS2BaiTiInputInfo = tunerInputInfo
				.getTunerS24BaiYiInputInfo();
		tunerS2BaiTiInputInfo.setLnbFrequency(s2LnbFrequency);
		tunerS2BaiTiInputInfo.setSatelliteFrequency(s2SatFrequency);
		tunerS2BaiTiInputInfo.setSymbolRate(s2SymbolRate);
		tunerS2BaiTiInputInfo.setLnbVoltage(lnbVoltage);
		tunerS2BaiTiInputInfo.setLnb22KHz(lnb22KHz);
		tunerS2BaiTiInputInfo.setDisEqc(disEqc);

		tunerS2BaiTiInputInfo.setDemodulatorMode(demodulatorMode);
		tunerS2BaiTiInputInfo.setOperationMode(operationMode);
		tunerS2BaiTiInputInfo.setPilot(pilot);
		tunerS2BaiTiInputInfo.setRollOffFactor(rollOffFactor);

		return s;
	}

	/**
	 * Same as the extended S2 writer, but only the six basic satellite values are written and
	 * stored.
	 */
	public String sinkTuner_S24SamsungInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateTuner_S2Info(lnbFrequency,
				satFrequency, symbolRate);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satfrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);

		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;
		try {
			if (lnbFrequency != null) {
				s2LnbFrequency = Integer.parseInt(lnbFrequency);
				sendIntegerToAgent(s2LnbFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			}
			if (satFrequency != null) {
				s2SatFrequency = Integer.parseInt(satFrequency);
				sendIntegerToAgent(s2SatFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			}
			if (symbolRate != null) {
				s2SymbolRate = Integer.parseInt(symbolRate);
				sendIntegerToAgent(s2SymbolRate,
						"1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			}
			sendIntegerToAgent(lnbVoltage,
					"1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			sendIntegerToAgent(lnb22KHz,
					"1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = ((TunerInputInfo) inputInfoBean
				.getTunerInputInfos().get(0)).getTunerS24SamsungInputInfo();
		tunerS2SamsungInputInfo.setLnbFrequency(s2LnbFrequency);
		tunerS2SamsungInputInfo.setSatelliteFrequency(s2SatFrequency);
		tunerS2SamsungInputInfo.setSymbolRate(s2SymbolRate);
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		tunerS2SamsungInputInfo.setDisEqc(disEqc);
		return s;
	}

	/**
	 * Here -1 also skips the voltage, 22 kHz and DiSEqC writes. The bean still receives every
	 * argument, so a skipped value is stored as -1.
	 */
	public String sinkTuner_SInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateTuner_SInfo(lnbFrequency,
				satFrequency, symbolRate);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satFrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);

		int sLnbFrequency = -1;
		int sSatFrequency = -1;
		int sSymbolRate = -1;

		try {
			if (lnbFrequency != null) {
				sLnbFrequency = Integer.parseInt(lnbFrequency);
				sendIntegerToAgent(sLnbFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			}
			if (satFrequency != null) {
				sSatFrequency = Integer.parseInt(satFrequency);
				sendIntegerToAgent(sSatFrequency,
						"1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			}
			if (symbolRate != null) {
				sSymbolRate = Integer.parseInt(symbolRate);
				sendIntegerToAgent(sSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			}
			if (lnbVoltage != -1) {
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			}
			if (lnb22KHz != -1) {
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
			}
			if (disEqc != -1) {
				sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		TunerSInputInfo tunerSInputInfo = ((TunerInputInfo) inputInfoBean
				.getTunerInputInfos().get(0)).getTunerSInfo();

		tunerSInputInfo.setLnbFrequency(sLnbFrequency);
		tunerSInputInfo.setSatelliteFrequency(sSatFrequency);
		tunerSInputInfo.setSymbolRate(sSymbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
		tunerSInputInfo.setDisEqc(disEqc);
		return s;
	}

	/**
	 * Bandwidth -1 skips its write. The bean's terrestrial entry is updated after the writes, with
	 * -1 for a null frequency.
	 */
	public String sinkTuner_TInputInfo(String frequency, int bandWidth) {
		ValidateP5000Values validateInfo = (ValidateP5000Values) validatePara;
		String s = validateInfo.validateTuner_TInfo(frequency);
		if (!"success".equals(s)) {
			return s;
		}

		logger.info("frequency = " + frequency);
		logger.info("bandWidth = " + bandWidth);

		int tFrequency = -1;
		try {
			if (frequency != null) {
				tFrequency = Integer.parseInt(frequency);
				sendIntegerToAgent(tFrequency, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
			}
			if (bandWidth != -1) {
				sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0))
				.getTunerTInfo().setFrequency(tFrequency);
		((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0))
				.getTunerTInfo().setBandWidth(bandWidth);
		return s;
	}

	/**
	 * Leaves its result in the shared ipOutDvbInfo field; a newly created object is not attached
	 * to ipOutInfo here, and getIpOutInfo sets it right after the call.
	 */
	private void getIpOutDvbInfos(IpOutInfo ipOutInfo) {
		ipOutDvbInfo = ipOutInfo.getDvbInfo();
		if (ipOutDvbInfo == null) {
			ipOutDvbInfo = new IpOutDvbInfo();
		}

		String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		int multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		String targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
		ipOutDvbInfo.setMulticastIp(multicastIp);
		ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		ipOutDvbInfo.setTargetMac(targetMac);
	}

	/**
	 * initMulticastInfos resets the handler before parsing. All target MACs are rebuilt from the
	 * high and low arrays, then each channel is selected and its multicast block read and parsed.
	 * The channel list is derived from the IP output program list, which getIpMoreOutInfo fills
	 * before this call. The result stays in the shared ipOutIptvInfo field.
	 */
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel,
			IpOutInfo ipOutInfo) {
		int i = 0;
		byte[] buffer = null;

		ipMoreHandleIF.initMulticastInfos();
		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
		Vector<String> allTargetMacs = ipMoreHandleIF.getAllTargetMacs(
				targetMacHighs, targetMacLows, sMaxChannel);

		for (i = 0; i < sMaxChannel; i++) {
			sendIntegerToAgent(i,
					"1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			ipMoreHandleIF.parseOneChnMulticastInfos(buffer, i, allTargetMacs);
		}

		outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		Vector<IptvChannelInfo> iptvChannelInfos = ipMoreHandleIF
				.getIptvChannelInfos(outIpInProgramInfos);
		ipOutIptvInfo = ipOutInfo.getIptvInfo();

		if (ipOutIptvInfo == null) {
			ipOutIptvInfo = new IpOutIptvInfo();
		}

		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
	}

	/**
	 * The builder's raw rate is divided by 1000 with integer division, so 38000000 becomes 38000
	 * and 1999 becomes 1. Mux output 1111 must exist.
	 */
	protected void getMuxOutValidBitRate() {
		int outValidBitRate = this.chnMdlBuilder.getMuxOutValidBitRate();

		outValidBitRate /= 1000;
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(1111);
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}

	/**
	 * Always builds the CI list from input channel 3 of inProgramInfos; the source argument plays
	 * no part. A missing list is created and attached.
	 */
	private void fillCiProgramInfos(int source,
			Vector<CiOutputInfo> ciOutputInfos) {
		ciOutputInfo = ciOutputInfos.get(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
				.getCiProgramInfos();
		if (ciProgramInfos == null) {
			ciProgramInfos = new Vector<ProgramListBean>();
		}
		programDispose4GetIF.fillSpecifyInChnProgramInfos(
				3, inProgramInfos, ciProgramInfos);
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * Rebuilds the CI program list from a fresh SI model for the given channel. The list must
	 * already exist, because it is emptied before filling.
	 */
	public void getCiProgramInfos(int channel,
			Vector<CiOutputInfo> ciOutputInfos) {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfos.get(0)
				.getCiProgramInfos();
		ciProgramInfos.removeAllElements();
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF
				.fillProgramInfos(channel, si, ciProgramInfos, "In");
		ciOutputInfos.get(0).setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * Sources 0 to 4 build the list from the cached inProgramInfos. Source 6 empties it and builds
	 * it from a new SI model for channel 6. Any other source leaves the list as it was.
	 */
	private void fillDecoderProgramInfos(int source,
			DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean> decoderProgramInfos = decoderInfo
				.getDecoderProgramInfos();
		if (decoderProgramInfos == null) {
			decoderProgramInfos = new Vector<ProgramListBean>();
			decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
		}

		if (source == 0
				|| source == 4
				|| source == 1
				|| source == 2
				|| source == 3) {
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, decoderProgramInfos);
			decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
		} else if (source == 6) {
			decoderProgramInfos.removeAllElements();
			SIModel si = this.chnMdlBuilder.initSiInModel(source);
			programDispose4GetIF.fillProgramInfos(source, si,
					decoderProgramInfos, "In");
			decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	/**
	 * Same source rules as the decoder list: 0 to 4 come from cache and 6 from a fresh SI read. A
	 * newly created list is attached only when one of those branches runs.
	 */
	private void fillBissProgramInfos(int source, BissInfo bissInfo) {
		Vector<ProgramListBean> bissProgramInfos = bissInfo
				.getBissProgramInfos();
		if (bissProgramInfos == null) {
			bissProgramInfos = new Vector<ProgramListBean>();
		}
		if (source == 0
				|| source == 4
				|| source == 1
				|| source == 2
				|| source == 3) {
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, bissProgramInfos);
			bissInfo.setBissProgramInfos(bissProgramInfos);
		} else if (source == 6) {
			bissProgramInfos.removeAllElements();
			SIModel si = this.chnMdlBuilder.initSiInModel(source);
			programDispose4GetIF.fillProgramInfos(source, si, bissProgramInfos,
					"In");
			bissInfo.setBissProgramInfos(bissProgramInfos);
		}
	}

	/**
	 * Sources 0, 1, 3, 4 and 5 come from the cached inProgramInfos, and iptvInTsId is taken from
	 * that input's existing SI model. Source 6 comes from a fresh SI read, and iptvInTsId is then
	 * taken from mux output 1111's header when it has one. Other sources change nothing.
	 */
	private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo) {
		outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		if (outIpInProgramInfos == null) {
			outIpInProgramInfos = new Vector<ProgramListBean>();
		}
		if (source == 0
				|| source == 4
				|| source == 1
				|| source == 3
				|| source == 5) {

			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, outIpInProgramInfos);
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			SIModel si = chnMdlBuilder.getSiIn(source);
			iptvInTsId = ipMoreHandleIF.getIptvInTsIdBy(si);
		} else if (source == 6) {
			outIpInProgramInfos.removeAllElements();
			SIModel si = this.chnMdlBuilder.initSiInModel(source);
			programDispose4GetIF.fillProgramInfos(source, si,
					outIpInProgramInfos, "In");
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);

			MuxOutInfo muxOutInfo = getMuxOutInfoBy(1111);
			muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			if (muxOutTableHeaderInfo != null) {
				iptvInTsId = muxOutTableHeaderInfo.getTsId();
			}
		}
	}

	/**
	 * Reads input channels 0 to 5, all six, and appends every program to inProgramInfos.
	 */
	private void getInProgramInfos4HasIpIn() {
		int channel = -1;
		SIModel si = null;

		for (channel = 0; channel < 6; channel++) {
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,
					"In");
		}
	}

	public P5000CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public P5000InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public P5000IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	public P5000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public P5000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	/**
	 * The inherited field has a wider type; initBeans always stores a P5000SystemInfoBean in it,
	 * so this cast holds.
	 */
	public P5000SystemInfoBean getSystemInfoBean() {
		return (P5000SystemInfoBean) systemInfoBean;
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.caTagDisposeIF;
	}

	/**
	 * Registers the CI bean's UI as a property listener on the first CI output. That UI must
	 * implement PropertyChangeListener and the CI list must already hold an entry.
	 */
	public void updateListener() {
		((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0))
				.addPropertyChangeListener((PropertyChangeListener) ciOutputInfoBean
						.getUi());
	}

	/**
	 * Hands the chooser the mux bean's current output list again, for example after that list has
	 * been replaced.
	 */
	public void updateReference() {
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean
				.getMuxOutInfos());
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}

	public P5000DecoderInfoBean getDecoderInfoBean() {
		return decoderInfoBean;
	}

	public P5000BissInfoBean getBissInfoBean() {
		return bissInfoBean;
	}
}
