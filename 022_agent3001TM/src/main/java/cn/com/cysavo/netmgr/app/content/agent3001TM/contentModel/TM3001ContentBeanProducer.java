/*
 * Keeps a device agent's content beans in step with the device. initBeans builds the channel-model
 * builder and four beans and registers them. getData then reads device type, input source, tuner
 * settings, input and output program lists, modulation output and system details through integer,
 * string and byte-array gets on SNMP object identifiers. The sink and apply methods validate text
 * fields, write integers to those identifiers and copy the written values into the beans. Many
 * operations hold the shared actionFlag at 1 while they run, and getStatus polls only while it is
 * 0. Output key 1111 names the single multiplexed output used throughout.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ValidateTM3001Values;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3001TM.tsdump.TM3001ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Assigns or uses the inherited fields chnMdlBuilder, multiplexIF, systemInfoBean,
 * agentContentModel, filterPns, filterPids, inProgramInfos and actionFlag. The beans below stay
 * null until initBeans runs, so initBeans must be called before getData or any sink, apply or
 * refresh method.
 */
public class TM3001ContentBeanProducer extends TMContentBeanProducer implements
		TM3001ContentBeanProducerIF {
	/**
	 * Holds the ASI and tuner input lock state and rates written by getStateBy, plus the device
	 * type set in getDeviceType.
	 */
	private TM3001StateInfoBean stateInfoBean = null;

	/**
	 * Central bean read by most methods: input source, multiplexer, tuner settings, input and
	 * output program lists and tsId; nearly every program operation goes through element 0 of its
	 * mux output list.
	 */
	private TM3001MuxInfoBean muxInfoBean = null;

	/**
	 * Holds a list whose element 0 carries either QAM or COFDM output settings, chosen by the
	 * output mode read from the device.
	 */
	private TM3001ModulationOutInfoBean modulationOutInfoBean = null;

	/**
	 * Assigned only in getModulationOutputInfo on the call that first creates the modulation list;
	 * getCMStatus and getQAMStatus read their stored settings through it.
	 */
	private ModulationOutputInfo modulationOutputInfo = null;
	
	/**
	 * Either 0 or 1. showSDTInfos sets it to 1; muxPrograms and refreshMuxInfo set it back to 0.
	 * While it is 0, muxPrograms sends the channel and old program numbers and the section bytes
	 * before multiplexing.
	 */
	private int showSDTFlag = 0;
	

	/**
	 * Does no work; all setup happens in initBeans, which casts the inherited snmpIF to
	 * SnmpMgrIFImpl, so that field must hold that type (or null) by then.
	 */
	public TM3001ContentBeanProducer() {

	}

	/**
	 * The builder is created first because multiplexIF, ProgramHandle4Get and ProgramChoose all
	 * take objects from it. Each bean receives this producer so it can call back into it. Every
	 * vector is created fresh here, so a second call drops any lists gathered before.
	 */
	public void initBeans(AgentDelegate agent) {
		this.chnMdlBuilder = new TM3001ChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) this.snmpIF);
		this.multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();

		this.stateInfoBean = new TM3001StateInfoBean(this);
		this.muxInfoBean = new TM3001MuxInfoBean(this);
		this.modulationOutInfoBean = new TM3001ModulationOutInfoBean(this);
		this.systemInfoBean = new TM3001SystemInfoBean(this);

		// Only the system bean carries the agent id; the other beans are identified through the
		// content model they are added to.
		this.systemInfoBean.setAgentId(agent.getId());

		this.agentContentModel = agent.getContentModel();
		agentContentModel.addBean(this.stateInfoBean);
		agentContentModel.addBean(this.muxInfoBean);
		agentContentModel.addBean(this.modulationOutInfoBean);
		agentContentModel.addBean(this.systemInfoBean);

		// Starts empty; clearOutTableHeaderInfos empties it in place and initOutTableHeaderInfos
		// appends to it.
		this.muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();

		this.validatePara = ValidateTM3001Values.getInstance();
		
		this.inProgramInfos =new Vector<ProgramListBean>();
		
		this.filterPns=new Vector<AgentPNInfoMapping>();
		
		this.filterPids=new Vector<AgentPIDInfoMapping>();
		
		// The cast is needed because the field is typed by its interface; the handler uses the
		// builder to turn SI models into program lists and filter mappings.
		this.programDispose4GetIF=new ProgramHandle4Get();
		((ProgramHandle4Get)this.programDispose4GetIF).setChnMdlBuilder(this.chnMdlBuilder);
		
		// ProgramChoose gets only the channel model here; the mux output list and output program
		// list are handed to it later in initOutProgramInfo.
		this.programChooseInfoIF=new ProgramChoose();		
		((ProgramChoose)this.programChooseInfoIF).setChannelModel(this.chnMdlBuilder.getChannelModel());

	}
	
	
	/**
	 * The reads run in a fixed order. Input source comes before initInProgramInfo, which switches
	 * on the stored source. Input programs come before output programs, because output tags are
	 * copied from inputs. Modulation output comes before the auto queries, since getStatus reads
	 * element 0 of that list. Each reader called here catches its own exceptions, so one failed
	 * read lets the later steps run. Only an exception that escapes them, such as from
	 * getDataTask, skips the rest, including both auto-query starts.
	 */
	public void getData() {
		try {
			logger.info("get 3001TM data");
			this.getDeviceType();
			this.getInputSourceInfo();
            this.getDataTask.setStep(2);
			this.getInputTunerInfo();
			this.getDataTask.setStep(2);
			
			
	    	//初始化输入、输出节目信息
			this.initInProgramInfo();
            this.getDataTask.setStep(2);
			
			this.initOutProgramInfo();
			this.getDataTask.setStep(1);
			this.getModulationOutputInfo();
            this.getDataTask.setStep(1);
			this.getSystemInfo();
            this.getDataTask.setStep(2);
			
			this.startAutoQuery();
			
			this.startAutoQuery1();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Copies the agent's device type into the state and modulation beans; the system bean gets the
	 * same value later in getSystemInfo.
	 */
	private void getDeviceType(){
	try {
		int deviceType = this.agent.getDeviceType();//Agent的运行模式
		this.stateInfoBean.setDeviceType(deviceType);
		this.modulationOutInfoBean.setDeviceType(deviceType);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
	
	

	/**
	 * Clears the previous output programs and output SI, empties the header list and builds a new
	 * output SI model for 1111. It then makes sure the mux output list exists, creates the channel
	 * program info and its list if missing, decodes NIT and SDT into the bean, fills the program
	 * list and reads tsId. On the first run clearOutInfos finds no mux output list and skips its
	 * clearing, because initMuxOutInfos only creates the list afterwards.
	 */
	private void initOutProgramInfo() {
		try {
			this.clearOutInfos();
			this.clearOutTableHeaderInfos();// 清空输出节目表头信息
			SIModel si = this.chnMdlBuilder
					.initSiOutModel(1111);
			this.initMuxOutInfos();//初始化输出
			Vector<MuxOutInfo> muxOutInfos = this.muxInfoBean.getMuxOutInfos();
			// If no entry for 1111 is found, the next statement throws. The catch below then takes
			// it, and the NIT, SDT, program list and tsId are left as they were.
			MuxOutInfo muxOutInfo = this
					.getMuxOutInfoBy(muxOutInfos, 1111);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = null;

			// Only on the first run for this entry; later runs reuse the existing object, whose
			// list clearOutInfos has just emptied in place.
			if (muxOutChnProgramInfo == null) {
				muxOutChnProgramInfo = new MuxOutChnProgramInfo(
						1111);

				muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			}

			if (muxOutChnProgramInfo.getOutProgramInfos() == null) {
				outProgramInfos = new Vector<ProgramListBean>();

				muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
			}

			((ProgramChoose) this.programChooseInfoIF)
					.setMuxOutInfos(muxOutInfos);
			((ProgramChoose) this.programChooseInfoIF)
					.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());

			this.muxInfoBean.setMuxOutInfos(muxOutInfos);
			// Both decoders are inherited and take the actual NIT and SDT from the SI model just
			// built for output 1111.
			this.muxInfoBean.setNitActual(this.decoderNitActual(si.getNita()));
			this.muxInfoBean.setSdt(this.decoderSdtAnalysis(si.getSdta()));
			// Refreshes the filter mappings and rebuilds the output program list; its 1 or 0
			// result is not checked here.
			this.getMultiplexedProgramInfos(si);
			this.muxInfoBean.setMuxOutInfos(muxOutInfos);

			// Read after the program lists, so tsId still reflects the device even if building the
			// lists failed partway, because that method catches its own errors.
			int tsId = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			this.muxInfoBean.setTsId(tsId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Clears the output program info and the output SI
	private void clearOutInfos() {
		// Each level is null-checked before the next is used. The chain still assumes the list has
		// an element 0, so an empty non-null list throws from get(0). removeAllElements empties
		// the vector in place, so every holder of that same vector sees it empty. clearSiOut then
		// runs whether or not there was a list to clear.
		if ((this.muxInfoBean.getMuxOutInfos() != null)
				&& (this.muxInfoBean.getMuxOutInfos().get(0)
						.getMuxOutChnProgramInfo() != null)
				&& (this.muxInfoBean.getMuxOutInfos().get(0)
						.getMuxOutChnProgramInfo().getOutProgramInfos() != null)) {
			this
					.muxInfoBean.getMuxOutInfos().get(0)
					.getMuxOutChnProgramInfo().getOutProgramInfos()
					.removeAllElements();
		}

		this.chnMdlBuilder.clearSiOut(1111);

	}
	

	// 清空输出节目表头信息
	private void clearOutTableHeaderInfos() {
		// Empties the shared header list in place; the clear call that follows finds it already
		// empty.
		this.muxOutTableHeaderInfos.removeAllElements();
		this.muxOutTableHeaderInfos.clear();
	}
	

	/**
	 * 获得TunerInput的信息
	 */
	public void getInputTunerInfo() {
		// Reuses the existing input info and sub-info objects, so references held elsewhere stay
		// valid. The device type picks the sub-info: 1750 reads two values into the T info, 1751
		// four into the S info, 1752 three into the C info and 1753 five into the S2 info. Any
		// other type records only the input type. For example, device type 1752 reads
		// constellation, frequency and symbol rate from the 102.7 identifiers.
		try {

			TunerTInputInfo tunerTInputInfo;
			TunerSInputInfo tunerSInputInfo;
			TunerCInputInfo tunerCInputInfo;
			TunerS2SamsungInputInfo tunerS2InputInfo;
			logger.info("Get 3001TM Input Info");
			TunerInputInfo tunerInputInfo = this.muxInfoBean
					.getTunerInputInfo();
			if (tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			// Uses the same agent device type that getDeviceType copies into the other beans; it
			// serves as the input type.
			int inputType = this.agent.getDeviceType();
			tunerInputInfo.setInputType(inputType);
			switch (inputType) {
			case 1750:
				tunerTInputInfo = tunerInputInfo.getTunerTInfo();
				if (tunerTInputInfo == null) {
					tunerTInputInfo = new TunerTInputInfo();
				}
				this.getTunerTInputInfo(tunerTInputInfo);
				tunerInputInfo.setTunerTInfo(tunerTInputInfo);
				break;

			case 1751:
				tunerSInputInfo = tunerInputInfo.getTunerSInfo();
				if (tunerSInputInfo == null) {
					tunerSInputInfo = new TunerSInputInfo();
				}

				this.getTunerSInputInfo(tunerSInputInfo);
				tunerInputInfo.setTunerSInfo(tunerSInputInfo);
				break;

			case 1752:
				tunerCInputInfo = tunerInputInfo.getTunerCInfo();
				if (tunerCInputInfo == null) {
					tunerCInputInfo = new TunerCInputInfo();
				}
				this.getTunerCInputInfo(tunerCInputInfo);
				tunerInputInfo.setTunerCInfo(tunerCInputInfo);
				break;
			case 1753:
				tunerS2InputInfo = tunerInputInfo
						.getTunerS24SamsungInputInfo();
				if (tunerS2InputInfo == null) {
					tunerS2InputInfo = new TunerS2SamsungInputInfo();
				}
				this.getTunerS2InputInfo(tunerS2InputInfo);
				tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
				break;
			default:
				break;
			}
			// Stored even when no case matched, so the bean always ends up with a TunerInputInfo
			// carrying at least the input type.
			this.muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the four S tuner values from 102.2.1 to 102.2.4 and stores them through
	 * updateTunerSInputInfo. sinkTuner_SInputInfo uses that same update, so read and written
	 * values land in the same fields.
	 */
	private void getTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {

		int intermediateFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int lnbVoltage = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int lnb22KHz = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		this.updateTunerSInputInfo(tunerSInputInfo, intermediateFrequency,
				symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * Shared by the reader and sinkTuner_SInputInfo; it only copies the values into the given
	 * object and does not touch the device.
	 */
	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo,
			int intermediateFrequency, int symbolRate, int lnbVoltage,
			int lnb22KHz) {
		tunerSInputInfo.setIntermediateFrequency(intermediateFrequency);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * The C tuner values live under 102.7.1 to 102.7.3 (constellation, frequency, symbol rate),
	 * apart from the 102.2 group used by the other tuner kinds.
	 */
	private void getTunerCInputInfo(TunerCInputInfo tunerCInputInfo) {
		int constellation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		int frequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		this.updateTunerCInputInfo(tunerCInputInfo, constellation, frequency,
				symbolRate);
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo,
			int constellation, int frequency, int symbolRate) {
		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(frequency);
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	/**
	 * Frequency and bandwidth come from 102.2.1 and 102.2.2, the identifiers the S and S2 readers
	 * use for their frequency and symbol rate. sinkTuner_TInputInfo writes the same two. Both
	 * values are also printed to standard error.
	 */
	private void getTunerTInputInfo(TunerTInputInfo tunerTInputInfo) {

		int frequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		System.err.println("frequency:" + frequency);
		int bandWidth = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		System.err.println("bandWidth:" + bandWidth);
		this.updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);

	}

	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo,
			int frequency, int bandWidth) {
		tunerTInputInfo.setFrequency(frequency);
		tunerTInputInfo.setBandWidth(bandWidth);
	}

	/**
	 * Reads the LNB frequency from 102.2.5, then the same four identifiers the S reader uses.
	 */
	private void getTunerS2InputInfo(
			TunerS2SamsungInputInfo tunerS2InputInfo) {
		int lnbIF = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		int intermediateFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int lnbVoltage = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int lnb22KHz = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		updateTunerS2InputInfo(tunerS2InputInfo, lnbIF, intermediateFrequency,
				symbolRate, lnbVoltage, lnb22KHz);
	}

	private void updateTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2InputInfo,
			int lnbIF, int intermediateFrequency, int symbolRate,
			int lnbVoltage, int lnb22KHz) {
		// The 102.2.5 value becomes the LNB frequency and the 102.2.1 value the satellite
		// frequency, matching what sinkTuner_S2InputInfo sends to those identifiers.
		tunerS2InputInfo.setLnbFrequency(lnbIF);
		tunerS2InputInfo.setSatelliteFrequency(intermediateFrequency);
		tunerS2InputInfo.setSymbolRate(symbolRate);
		tunerS2InputInfo.setLnbVoltage(lnbVoltage);
		tunerS2InputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * Stores input source, multiplexer and main channel as read. The stored input source is what
	 * initInProgramInfo and muxPrograms later use, while disposePidFilter reads it from the device
	 * again. Any exception stops the remaining reads, and fields not yet reached keep their old
	 * values.
	 */
	private void getInputSourceInfo() {
		try {
			int inputSource = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			this.muxInfoBean.setInputSource(inputSource);
			int multiplex = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			this.muxInfoBean.setMultiplexer(multiplex);
			int muxMainChannel = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			this.muxInfoBean.setMxMainChannel(muxMainChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call creates a one-element list and also sets the modulationOutputInfo field to
	 * that element. Later calls refill element 0 of the existing list in place and leave the field
	 * unchanged. A non-null but empty list would throw at elementAt(0); the catch below takes it,
	 * and the bean is left as it was.
	 */
	private void getModulationOutputInfo() {
		try {
			Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean
					.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
			}
			this.fillModulationOutputInfo(modulationOutputInfos.elementAt(0));
			this.modulationOutInfoBean
					.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The output mode read from 102.3.11 is stored first. Mode 1 fills the QAM settings and mode 2
	 * the COFDM settings; any other mode records only the mode. An existing sub-object is refilled
	 * rather than replaced.
	 */
	private void fillModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		int modulationType = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		modulationOutputInfo.setOutputMode(modulationType);

		switch (modulationType) {
		case 1:

			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
			}

			this.fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			break;
		case 2:

			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			if (cofdmOutputInfo == null) {
				cofdmOutputInfo = new CofdmOutputInfo();
			}

			this.fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads seven settings plus the output package length from 3.2.1.2. The package length is not
	 * stored; it only feeds the total bit-rate calculation in getOutStatus4Qam.
	 */
	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int constellation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int outPackageLength = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int modulation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		
		// In QAM mode the IQ inversion is read from 102.3.2; in COFDM mode that identifier holds
		// the FEC, and IQ inversion is read from 102.3.10.
		int iqInversion = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int rfFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int asiOutMode = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		qamOutputInfo.setAsiOutMode(asiOutMode);
		this.getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}
	
	/**
	 * The same identifiers mean different things per mode: 102.3.1 is the QAM order, 102.3.3 the
	 * bandwidth (the QAM symbol-rate slot) and 102.3.2 the FEC. sinkCofdmOutInfo writes with the
	 * same mapping.
	 */
	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
		int qamOrder = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int bandWidths = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int guardInterval = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		int modulation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rfFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int iqInversion = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		int asiOutMode = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		
		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(bandWidths);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guardInterval);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(rfFrequency);
		cmOutputInfo.setRfAttenuation(rfAttenuation);
		cmOutputInfo.setIqInversion(iqInversion);
		cmOutputInfo.setAsiOutMode(asiOutMode);
		this.getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}
	
	/**
	 * Status and valid bit rate are read from the device at 102.3.6 and 102.3.8. The total bit
	 * rate is computed locally by Utility.OutputRate_C from constellation, symbol rate and only
	 * the lowest bit of the package length. For example, a package length of 3 becomes 3 & 1 = 1,
	 * and 2 becomes 0. Reassigning the parameter changes only the local copy.
	 */
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, int symbolRate, int outPackageLength){
		int qamStatus = this
		.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(qamStatus);
		 outPackageLength = 0x1&outPackageLength;
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_C(constellation, symbolRate,
				outPackageLength);
		int ValidBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}
	
	/**
	 * Reads status and valid bit rate from the same identifiers as the QAM path. The total rate
	 * comes from Utility.OutputRate_T over bandwidth, QAM order, FEC and guard interval, passed
	 * unmasked.
	 */
	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bandWidths, int qamOrder, int fec, int guardInterval){
		int cmStatus = this
		.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		cmOutputInfo.setStatus(cmStatus);
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec,
				guardInterval);
		int validBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		cmOutputInfo.setTotalBitRate(totalBitRate);
		cmOutputInfo.setValidBitRate(validBitRate);
	}

	/**
	 * The unit name arrives as a byte array and is turned into a String with the platform default
	 * charset; the other fields are read as strings directly. Any exception stops the remaining
	 * reads, so later fields keep their previous values.
	 */
	private void getSystemInfo() {
		try {
			logger.info("Get 3001TM System Info");
			int deviceType = this.agent.getDeviceType();
			this.systemInfoBean.setDeviceType(deviceType);
			String unitName = new String(this
					.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0"));
			this.systemInfoBean.setUnitName(unitName);
			String serialNumber = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			this.systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			this.systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			this.systemInfoBean.setMcuVersion(mcuVersion);

			// Network
			String deviceIp = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			this.systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			this.systemInfoBean.setSubnetMask(subnetMask);
			String gateway = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			this.systemInfoBean.setGateway(gateway);
			String macAddress = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			this.systemInfoBean.setMacAddress(macAddress);
			String trapIp = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			this.systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always returns "complete". Unlike the other refresh methods, it neither checks isAlive nor
	 * touches actionFlag.
	 */
	@Override
	public String refreshSystemInfo() {
		this.getSystemInfo();

		return "complete";
	}

	/**
	 * Returns 1 on success and 0 when any exception is caught. It refreshes the filter mappings,
	 * then fills output 1111's list from the SI model. The list is filled, emptied in place and
	 * filled again, so it holds one fill's entries. Old program numbers are then derived from
	 * filterPns and tags copied from matching input programs. Entries on channel -1 are dropped,
	 * and the filter PIDs are attached to the channel program info.
	 */
	private int getMultiplexedProgramInfos(SIModel si) {
		try {
			//取FilterPns和FilterPids
			this.getFilterInfos();
			logger.info("3001TM FilterPn's size = " + this.filterPns.size());
			
			programDispose4GetIF.fillProgramInfos(1111, si, ((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(), "Muxed");
			
			logger.info("3001TM FilterPn's size = " + this.filterPns.size());
			Vector<ProgramListBean> outProgramInfos=((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
			if(outProgramInfos==null){
				outProgramInfos=new Vector<ProgramListBean>();
			}
			else{
				outProgramInfos.removeAllElements();
			}
			
			programDispose4GetIF.fillProgramInfos(1111, si, outProgramInfos, "Muxed");
			
			logger.info("3001TM outProgramInfos's size = "
					+ outProgramInfos.size());
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			// An output program takes the tag of every input program with the same channel and old
			// program number, so with several matches the last one wins. For example, output
			// channel 1, old number 101 matched against input channel 1, old number 101, tag 3
			// ends with tag 3.
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int outChannel = outProgramInfo.getChannel();
				int outOldPn = outProgramInfo.getOld_programNumber();
				for (ProgramListBean inProgramInfo : this.inProgramInfos) {
					int inChannel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();
					
					if ((outChannel == inChannel)&&(outOldPn == inOldPn)) {
						int tag = inProgramInfo.getTag();
						outProgramInfo.setTag(tag);
					}
				}
			}
			
			// Walks from the end so that removing an element never shifts an index still to be
			// checked. For example, channels [1, -1, -1]: i=3 removes index 2, i=2 removes index
			// 1, i=1 keeps index 0, leaving [1].
			int outProgramInfosSize =outProgramInfos.size();
			for(int i=outProgramInfosSize;i>0;i--){
				if(outProgramInfos.get(i-1).getChannel()==-1){
					outProgramInfos.removeElementAt(i-1);
				}
			}
			
			logger.info("3001TM outProgramInfos's size = "
					+ outProgramInfos.size());
			((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setOutProgramInfos(((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
			((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setFilterPids(this.filterPids);
			
			

		} catch (Exception e) {
			e.printStackTrace();
				
			return 0;
		}
		return 1;
	}
			
		
	

	/**
	 * Returns 1 on success and 0 when any exception is caught. Both mappings are emptied in place
	 * first, so every holder of these vectors sees the refill. filterGeter(2) asks the builder for
	 * the filter data, and the program handler then fills both lists. disposePidFilter trims the
	 * PID list, as the before and after sizes in the log show.
	 */
	private int getFilterInfos() {
		try {
			this.filterPns.removeAllElements();
			this.filterPids.removeAllElements();
			
			this.chnMdlBuilder.filterGeter(2);
			this.programDispose4GetIF.fillFilterPns(this.filterPns);
			this.programDispose4GetIF.fillFilterPids(this.filterPids);

			logger.info("filterPids's size = " + this.filterPids.size());
			this.disposePidFilter();
			logger.info("filterPids's size = " + this.filterPids.size());

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/*
	 * 设置自动刷新时间间隔
	 */
	@Override
	public String setAutoQueryPeriods(long autoQueryPeriod, boolean auto) {
		// actionFlag stays 1 during the change. With auto false the query is only stopped. With
		// auto true the new period is stored, then the query is stopped and started again so the
		// new period takes effect. A dead device returns "device dead" with the period unchanged.
		this.actionFlag = 1;
		if (this.agent.isAlive()) {
			if (!auto) {
				this.stopAutoQuery();				
			} else {
				this.defaultQueryPeriod = autoQueryPeriod;
				this.stopAutoQuery();
				this.startAutoQuery();
			}
			
			this.actionFlag = 0;
			return "complete";
		}

		this.actionFlag = 0;
		return "device dead";

	}

	/**
	 * The first pass drops every PID mapping whose old PID is 8191. The second pass keeps mappings
	 * by the input source read from the device. Source 0 keeps channel 0 and source 1 keeps
	 * channel 1; source 4 keeps channels 1 and 0, and any other source keeps all. For example,
	 * mappings on channels {0, 1, 1} with source 1 leave the two on channel 1.
	 */
	private void disposePidFilter() {
		int size = this.filterPids.size();
		for (int i = size - 1; i >= 0; i--) {
			AgentPIDInfoMapping pidInfo = (AgentPIDInfoMapping) this.filterPids.get(i);
			int oldPid = pidInfo.getOld_pid();
			if (oldPid == 8191) {
				this.filterPids.removeElement(pidInfo);
			}
		}

		int inputSource = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		switch (inputSource) {
		case 0:
			this.dealPidBySource(0, -1);
			break;
		case 1:
			this.dealPidBySource(1, -1);
			break;
		case 4:
			this
					.dealPidBySource(1,
							0);
			break;
		default:
			break;
		}
	}

	/**
	 * A channel2 of -1 means a single-channel filter: only channel1 survives. Otherwise mappings
	 * on either channel survive. The loop runs backwards because removeElement shifts later
	 * elements down.
	 */
	private void dealPidBySource(int channel1, int channel2) {
		int size = this.filterPids.size();
		for (int i = size - 1; i >= 0; i--) {
			AgentPIDInfoMapping pidInfo = (AgentPIDInfoMapping) this.filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if (channel2 == -1) {
				if (filterChannel != channel1) {
					this.filterPids.removeElement(pidInfo);
				}
			} else {
				if ((filterChannel != channel1) && (filterChannel != channel2)) {
					this.filterPids.removeElement(pidInfo);
				}
			}
		}
	}

	/**
	 * 初始化输出节目的表头信息，除了tsid信息
	 */
	private void initOutTableHeaderInfos() {
		// Replaces the current header field with a new header for output 1111 and appends it, so
		// each call adds one more entry to the list.
		this.muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(
				1111);

		this.muxOutTableHeaderInfos.addElement(this.muxOutTableHeaderInfo);
	}

	private void updateOutProgramSids(
			Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> filterPns) {
		// Entries with channel -1 or old program number -1 are skipped. An entry with no matching
		// filter mapping keeps whatever new program number it already had.
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if ((channel != -1) && (oldPn != -1)) {
				// the first matching filter entry gives the new program number
				for (AgentPNInfoMapping pnInfo : filterPns) {
					int chn = pnInfo.getChannel();
					int oldFilterPn = pnInfo.getOld_pn();
					if ((channel == chn) && (oldPn == oldFilterPn)) {
						int newFilterPn = pnInfo.getNew_pn();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}

				}
			}

		}

	}

	/**
	 * Returns 1 on success and -1 when any exception is caught. It sends 4369 to the multiplexer
	 * identifier, waits 500 ms and reads the value back, so the bean holds the device's reported
	 * value rather than the sent one.
	 */
	private int sendMultiplexerInjunction() {
		try {
			this
					.sendIntegerToAgent(4369,
							"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");//发送合并命令
			this.sleep(500);
			int multiplex = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			this.muxInfoBean.setMultiplexer(multiplex);

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return 1;
	}

	/**
	 * Builds the output SI for 1111 from the given programs and tsId with the current filterPns.
	 * Those mappings come from the most recent getFilterInfos or showSDTInfos.
	 */
	public void generateSiOut(Vector<ProgramListBean> outProgramInfos, int tsId) {
		this.multiplexIF.getAgentChannelModel()
				.generateSiOut(1111, outProgramInfos, tsId,
						this.filterPns);

	}

	/**
	 * The channel model keys its output SI by string, so key 1111 is passed as "1111".
	 */
	public SIModel getSiOut() {
		return this.chnMdlBuilder.getChannelModel()
				.getSiOut(String.valueOf(1111));
	}

	/**
	 * Hands back the map the channel model returns, keyed the same way as its output SI.
	 */
	public HashMap<String, SIModel> getSiIns() {
		return this.chnMdlBuilder.getChannelModel()
				.getSiIns();
	}

	/**
	 * Runs only when actionFlag is 0 and holds it at 1 until the end, so it does not run while a
	 * sink, apply or refresh is active. It reads the input states, then output status for mode 1
	 * (QAM) or mode 2 (COFDM), using the mode stored in the bean. The 1 s sleep keeps the flag set
	 * for that time before clearing it.
	 */
	protected  void getStatus() {
		if(this.actionFlag==0){
			this.actionFlag=1;
			this.getStateBy();
			int modulationOutputMode = ((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0)).getOutputMode();
			if (modulationOutputMode == 1) {
				this.getQAMStatus();
			} else if (modulationOutputMode == 2) {
				this.getCMStatus();
			}
			this.sleep(1000);
			this.actionFlag=0;
		}
	}

	@Override
	public void getStateBy() {
		this.getAsiStateInfo();
		this.getTunerStateInfo();
	}

	/**
	 * The first call creates a one-element list for channel 0. Writing 1 to 102.1.1 selects the
	 * ASI input, then total and valid rates are read from 102.1.4 and 102.1.3. A valid rate above
	 * 200 counts as locked and both rates are stored; otherwise lock is 0 and both rates are
	 * zeroed. For example, a valid rate of 150 gives lock 0 with both rates 0.
	 */
	private void getAsiStateInfo(){
		Vector<AsiInStateInfo> asiInStateInfos = this.stateInfoBean.getAsiInStateInfo();
		if(asiInStateInfos==null){
			asiInStateInfos = new Vector<AsiInStateInfo>();
			AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
		}
		this.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asiTotalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		int asiValidBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		if (asiValidBitRate > 200) {
			asiInStateInfos.get(0).setLock(1);
			asiInStateInfos.get(0).setTotalBitRate(asiTotalBitRate);
			asiInStateInfos.get(0).setValidBitRate(asiValidBitRate);

		} else {
			asiInStateInfos.get(0).setLock(0);
			asiInStateInfos.get(0).setTotalBitRate(0);
			asiInStateInfos.get(0).setValidBitRate(0);
		}
		this.stateInfoBean.setAsiInStateInfo(asiInStateInfos);
	}
	
	/**
	 * Same lock rule as the ASI path: writing 0 to the 102.1.1 selector picks the tuner before the
	 * same two rate identifiers are read. A valid rate of 201 stores lock 1 with both rates as
	 * read.
	 */
	private void getTunerStateInfo(){
		TunerInStateInfo tunerInStateInfo = this.stateInfoBean
				.getTunerInStateInfo();
		if (tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}
		this.sendIntegerToAgent(0,"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int tunerTotalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		int tunerValidBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		if (tunerValidBitRate > 200) {
			tunerInStateInfo.setLock(1);
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);

		} else {
			tunerInStateInfo.setLock(0);
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
		}
		this.stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}
	
	/**
	 * Takes bandwidth, QAM order, FEC and guard interval from the stored COFDM object without
	 * reading them again, then refreshes only status and rates through getOutStatus4COFDM.
	 */
	private void getCMStatus() {
		CofdmOutputInfo cofdmOutputInfo = this.modulationOutputInfo
				.getCofdmOutputInfo();
		int bandWidths = cofdmOutputInfo.getBandWidths();
		int qamOrder = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		this.getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}

	/**
	 * Uses the stored constellation and symbol rate, but reads the package length from the device
	 * on every call, since it is never stored.
	 */
	private void getQAMStatus() {
		QamOutputInfo qamOutputInfo = this.modulationOutputInfo
				.getQamOutputInfo();
		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		int outPackageLength = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		this.getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}
	
	/*
	 * 远程重启
	 */
	@Override
	public String remoteReboots() {
		// Writes 1 to the reboot identifier once and returns at once; nothing waits for the device
		// to come back.
		this.actionFlag = 1;
		if (this.agent.isAlive()) {
			/*
			 * 发送重启命令
			 */
			this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");

			this.actionFlag = 0;
			return "complete";
		}

		this.actionFlag = 0;
		return "device dead";
	}

	
	
	/**
	 * @return the muxInfoBean
	 */
	@Override
	public TM3001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * @return the systemInfoBean
	 */
	@Override
	public TM3001SystemInfoBean getSystemInfoBean() {
		// The cast holds because initBeans assigns a TM3001SystemInfoBean to the inherited field.
		return (TM3001SystemInfoBean) this.systemInfoBean;
	}

	/**
	 * @return the modulationOutInfoBean
	 */
	@Override
	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	@Override
	public String muxPrograms() {
		// A dead device returns at once without touching actionFlag. While showSDTFlag is 0, the
		// channel and old program numbers are sent and the section channel for 1111 is set. After
		// a 2 s wait, a fresh 16-byte array is written through setbytes. Every time, NIT
		// multiplexing, PID filtering by input source and the multiplexer command follow, then a
		// 15 s wait. The call blocks for about 17.5 s in total.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			if(this.showSDTFlag==0){
				Vector<ProgramListBean> outProgramInfos=((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
				logger.info("1300TM-S2C OutputProgramInfos's size = "+outProgramInfos.size());
				((TM3001ChnMdlBuilder)this.chnMdlBuilder).sendChannelAndOldPn(2,outProgramInfos);
				((TM3001ChnMdlBuilder)this.chnMdlBuilder).setSectionChannel(1111,4);
				// Freshly allocated, so every byte is zero when passed to setbytes.
				byte[] tempSection=new byte[16];
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
				((TM3001ChnMdlBuilder)this.chnMdlBuilder).setbytes(4,tempSection);
			}
			
			this.multiplexIF.MultiplexNit();
			
			int inputSource=this.muxInfoBean.getInputSource();
			// Uses the input source stored in the bean, not a fresh device read as
			// disposePidFilter does.
			this.multiplexIF.sendFilterPid43000TM(this.filterPids,inputSource);
			this.sendMultiplexerInjunction();
			try {
				Thread.sleep(15000);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			this.showSDTFlag=0;
			this.actionFlag = 0;
			return "success";
		}
		return "device dead";

	}

	/**
	 * 进度条
	 * @param num 传给进度步进器的参数
	 */
	public void proccess(int num){

		  // Builds a modal progress dialog over the main frame. The Progress stepper is given the
		  // dialog, the bar and num, then scheduled on a Timer: first run after 500 ms, then every
		  // 1000 ms on the Timer's own thread.
		  Progress p = new Progress();

		  	Timer timer = new Timer();

		  	JProgressBar aJProgressBar = new JProgressBar(0,100);

		  	aJProgressBar.setStringPainted(true);

		  	aJProgressBar.setIndeterminate(false);

		  	aJProgressBar.setStringPainted(true);

		  	JDialog jDialog =new JDialog(AgentsMgrUIFrame2.mainFrame);

		  	
		  	jDialog.setLocation(400,400);


		  	// The user cannot close the dialog; it goes away only when code hides or disposes it.
		  	jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		  	jDialog.setTitle("Loading...");

		  	p.stepper.init(jDialog,aJProgressBar,num);

		  	timer.scheduleAtFixedRate(p.stepper, 500L, 1000L);

		  	Container  contentPane = jDialog.getContentPane();

		  	contentPane.setLayout( new GridLayout( 1, 1 ) );

		  	contentPane.add( aJProgressBar );

		  	jDialog.setResizable( false );

		  	jDialog.setSize( 220, 45 );

		  	jDialog.toFront();
		  	// Modality is set before setVisible, so the setVisible call blocks the calling thread
		  	// until the dialog is hidden.
		  	jDialog.setModal( true );

		  	jDialog.setVisible( true );

}

	@Override
	public String showSDTInfos() {
		// Sends the channel and old program numbers and the multiplexer command. If there are
		// output programs, a 7-step progress dialog blocks until it is hidden. It then fetches
		// filters again, refills filterPns only (not filterPids) and updates new program numbers.
		// Setting showSDTFlag to 1 makes the next muxPrograms skip the resend. Returns "1".
		if (this.agent.isAlive()) {

			this.actionFlag = 1;
			this.showSDTFlag=0;
			((TM3001ChnMdlBuilder) this.chnMdlBuilder)
					.sendChannelAndOldPn(
							2,
							((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(
									0)).getMuxOutChnProgramInfo()
									.getOutProgramInfos());
			this.sendMultiplexerInjunction();
			
			if (((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(
					0)).getMuxOutChnProgramInfo()
					.getOutProgramInfos().size() != 0) {
				// With an empty output list no dialog is shown and the method goes straight on to
				// the filter fetch.
				this.proccess(7);
			}

			this.chnMdlBuilder
					.filterGeter(2);
			// filterPns is cleared and refilled here, as in getFilterInfos.
			// updateOutProgramSids uses the first match it finds.
			this.filterPns.removeAllElements();
			this.programDispose4GetIF.fillFilterPns(this.filterPns);
			this.updateOutProgramSids(((MuxOutInfo) this.muxInfoBean
					.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
					.getOutProgramInfos(), this.filterPns);

			this.showSDTFlag=1;
			this.actionFlag = 0;

			return "1";
		}

		return "device dead";
	}

	@Override
	public String sinkQamOutInfo(int qamNumber, int iqInversion,
			String symbolRate, int modulation, String rfFrequency,
			String rfLevel,int asiOutMode) {
		// Validates the three text fields and level first; a message other than "success" is
		// returned with actionFlag cleared and nothing sent. The seven values go to the
		// identifiers fillQamOutputInfo reads, with text converted by stringToInt. If any send or
		// conversion throws, the method returns null. The bean is then left unchanged, though
		// values sent before the failure remain on the device.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			String s = ((ValidateTM3001Values) this.validatePara)
					.validateQamOutInfo(qamNumber,symbolRate,rfFrequency,rfLevel);
			if(!"success".equals(s)) {
				this.actionFlag = 0;
				return s;
			}

			logger.info("QAM Number = " + qamNumber);
			logger.info("IQInversion = " + iqInversion);
			logger.info("symbolRate = " + symbolRate);
			logger.info("modulation = " + modulation);
			logger.info("rfFrequency = " + rfFrequency);
			logger.info("rfLevel = " + rfLevel);
			logger.info("asiOutMode=" + asiOutMode);
			
			// These -1 values are never stored: each is reassigned before use on the success path,
			// and the failure path returns first.
			int sr = -1;
			int rfFreq = -1;
			int level = -1;
			try {
				this
						.sendIntegerToAgent(qamNumber,
								"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");


				this.sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

				sr = this.stringToInt(symbolRate);
				this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

				this.sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

				rfFreq = this.stringToInt(rfFrequency);
				this.sendIntegerToAgent(rfFreq,
						"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

				level = this.stringToInt(rfLevel);
				this.sendIntegerToAgent(level,
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				
				this.sendIntegerToAgent(asiOutMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}

			// Element 0 must exist, which getModulationOutputInfo ensures. The stored output mode
			// is not changed here, so getStatus keeps using the mode last read from the device.
			QamOutputInfo qamOutputInfo = ((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0)).getQamOutputInfo();
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
				((ModulationOutputInfo) this.modulationOutInfoBean
						.getModulationOutputInfos().get(0)).setQamOutputInfo(qamOutputInfo);
			}
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(sr);
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(rfFreq);
			qamOutputInfo.setRfAttenuation(level);
			qamOutputInfo.setAsiOutMode(asiOutMode);
			this.actionFlag = 0;
			// The 2 s wait comes after actionFlag is cleared, so the poller may run while this
			// call is still waiting.
			this.sleep(2000);
			return s;
		}
		return "device dead";
	}

	@Override
	public String sinkCofdmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfAttenuation,int iqInversion ,int asiOutMode) {
		// Only the RF frequency and attenuation strings are validated; the integer settings are
		// sent as given. IQ inversion goes to 102.3.10 and FEC to 102.3.2, the same mapping
		// fillCmOutputInfo reads.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			String s = ((ValidateTM3001Values) this.validatePara)
					.validateCmOutInfo(rfFrequency,rfAttenuation);
			if(!"success".equals(s)) {
				this.actionFlag = 0;
				return s;
			}
			int freq = -1;
			int rfAtten = -1;
			try {
				this
						.sendIntegerToAgent(qamOrder,
								"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");

				this.sendIntegerToAgent(bandWidths,
						"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

				this.sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

				this.sendIntegerToAgent(guardInterval,
						"1.3.6.1.4.1.1070.3.1.1.102.3.5.0");

				this.sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

				this.sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				freq = this.stringToInt(rfFrequency);
				this.sendIntegerToAgent(freq,
						"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

				rfAtten = this.stringToInt(rfAttenuation);
				this.sendIntegerToAgent(rfAtten,
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				
				this.sendIntegerToAgent(asiOutMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}

			CofdmOutputInfo cmOutputInfo = ((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0)).getCofdmOutputInfo();
			if (cmOutputInfo == null) {
				cmOutputInfo = new CofdmOutputInfo();
				((ModulationOutputInfo) this.modulationOutInfoBean
						.getModulationOutputInfos().get(0)).setCofdmOutputInfo(cmOutputInfo);
			}
			cmOutputInfo.setQamOrder(qamOrder);
			cmOutputInfo.setBandWidths(bandWidths);
			cmOutputInfo.setFec(fec);
			cmOutputInfo.setGuardInterval(guardInterval);
			cmOutputInfo.setModulation(modulation);
			cmOutputInfo.setRfFrequency(freq);
			cmOutputInfo.setRfAttenuation(rfAtten);
			cmOutputInfo.setIqInversion(iqInversion);
			cmOutputInfo.setAsiOutMode(asiOutMode);
			
			this.actionFlag = 0;
			this.sleep(2000);
			return s;
		}
		return "device dead";
	}

	
	@Override
	public String factorySettings() {
		logger.info("get 3001TM Default Infos");
		// Writes 1 to the factory-reset identifier and waits 5 s. refreshAllData is then only
		// scheduled, so "complete" is returned and actionFlag cleared before any refresh has run.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");
			this.sleep(5000);
			this.refreshAllData();
			this.actionFlag = 0;
			return "complete";
		}
		return "device dead";
	}

	protected void refreshAllData() {
		// Runs on the Swing event thread, which stays busy for at least 12.5 s: five 500 ms sleeps
		// plus the 10 s sleep inside refreshMuxInfo. Input source is refreshed before the mux
		// info, so the input program lists are built for the new source.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TM3001ContentBeanProducer.this.refreshInputSource();
				TM3001ContentBeanProducer.this.sleep(500);
				TM3001ContentBeanProducer.this.refreshTunerInfo();
				TM3001ContentBeanProducer.this.sleep(500);
				TM3001ContentBeanProducer.this.refreshModulationInfo();
				TM3001ContentBeanProducer.this.sleep(500);
				TM3001ContentBeanProducer.this.refreshSystemInfo();
				TM3001ContentBeanProducer.this.sleep(500);
				TM3001ContentBeanProducer.this.refreshMuxInfo();
				TM3001ContentBeanProducer.this.sleep(500);
			}
		});
	}

	/**
	 * 刷新输入、输出节目信息
	 */
	@Override
	public String refreshMuxInfo() {
		// Waits 10 s, then rebuilds input then output program lists, in that order for the tag
		// copy. Resetting showSDTFlag makes the next muxPrograms send the program list again.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			this.sleep(10000);
			this.initInProgramInfo();
			this.initOutProgramInfo();
			
			this.showSDTFlag=0;
			this.actionFlag = 0;
			return "1";
		}
		return "device dead";
	}
	
	private void initInProgramInfo(){
		try {
			// Sources 0 and 4 read SI for channel 1 and then channel 0 into the same
			// inProgramInfos list; source 1 reads only channel 1; any other source leaves the list
			// cleared. Sources 0 and 4 are treated alike here, although disposePidFilter keeps
			// different PID channels for them.
			this.clearInInfos();
			SIModel si = null;
			int channel=-1;
			int inputSource = this.muxInfoBean.getInputSource();
			switch (inputSource) {
			case 0:
				channel=1;
				si = this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
				channel=0;
				si=this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
				break;
			case 1:
				channel=1;
				si=this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
				break;
			case 4:
				channel=1;
				si=this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
				channel=0;
				si=this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
				break;
			default:
				break;
			}
			 System.err.println("inProgramInfos size = "+this.inProgramInfos
			 .size());
			 this.muxInfoBean.setInProgramInfos(this.inProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新调制的信息
	 */
	@Override
	public String refreshModulationInfo() {

		try {
			// Uses the output mode stored in the bean rather than reading 102.3.11 again, so it
			// refreshes the existing QAM or COFDM object in place. Any exception, including a
			// missing sub-object, is caught, actionFlag is cleared and null is returned.
			if (this.agent.isAlive()) {
				logger.info("refresh modulation info");
				this.actionFlag = 1;
				Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean
						.getModulationOutputInfos();
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
						.elementAt(0);
				QamOutputInfo qamOutputInfo;
				CofdmOutputInfo cofdmOutputInfo;
				if (modulationOutputInfo.getOutputMode() == 1) {
					qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
					this.fillQamOutputInfo(qamOutputInfo);
				} else if (modulationOutputInfo.getOutputMode() == 2) {
					cofdmOutputInfo = modulationOutputInfo
							.getCofdmOutputInfo();
					this.fillCmOutputInfo(cofdmOutputInfo);
				}
				this.modulationOutInfoBean
						.setModulationOutputInfos(modulationOutputInfos);
				this.actionFlag = 0;
				return "complete";
			}
			return "device dead";
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}

	}

	@Override
	public String applyInputSource(int inputSource, int multiplexer,
			int mxMainChannel) {
		// Sends input source, multiplexer and main channel in that order; any failure returns null
		// and leaves the bean unchanged. Input source and main channel are stored as sent. The
		// multiplexer is stored translated: 4369 becomes 0, 4112 becomes 1, and any other value
		// leaves the stored multiplexer as it was.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;

			logger.info("inputSource: " + inputSource);
			logger.info("Multiplexer: " + multiplexer);
			logger.info("mxMainChannel: " + mxMainChannel);
			try {
				this
						.sendIntegerToAgent(inputSource,
								"1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				this.sendIntegerToAgent(multiplexer,
						"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				this.sendIntegerToAgent(mxMainChannel,
						"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			} catch (Exception e) {
				this.actionFlag = 0;
				e.printStackTrace();
				return null;
			}

			this.muxInfoBean.setInputSource(inputSource);
			if (multiplexer == 4369) {
				this.muxInfoBean.setMultiplexer(0);
			} else if (multiplexer == 4112) {
				this.muxInfoBean.setMultiplexer(1);
			}
			this.muxInfoBean.setMxMainChannel(mxMainChannel);
			this.actionFlag = 0;
			return "success";
		}
		return "device dead";
	}

	/**
	 * 刷新输入源的信息
	 */
	@Override
	public String refreshInputSource() {
		// Re-reads the three input-source values into the bean; returns "1" on a live device.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			this.getInputSourceInfo();

			this.actionFlag = 0;
			return "1";
		}

		return "device dead";
	}

	/**
	 * 设置地面输入参数
	 */
	@Override
	public String sinkTuner_TInputInfo(String frequency, int bandWidth) {

		// The frequency string is validated first. Frequency and bandwidth go to 102.2.1 and
		// 102.2.2, the identifiers getTunerTInputInfo reads. The bean update needs existing tuner
		// and T sub-info objects, created by getInputTunerInfo with device type 1750. An exception
		// there is caught by the outer handler, which returns null.
		try {
			if (this.agent.isAlive()) {
				this.actionFlag = 1;
				String s = ((ValidateTM3001Values) this.validatePara)
						.validateTunerTInfo(frequency);
				if(!"success".equals(s)) {
					this.actionFlag = 0;
					return s;
				}

				logger.info("frequency = " + frequency);
				logger.info("bandWidth = " + bandWidth);
				int freq = -1;
				try {
					freq = this.stringToInt(frequency);
					this.sendIntegerToAgent(freq,
							"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

					this.sendIntegerToAgent(bandWidth,
							"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
				} catch (Exception e) {
					e.printStackTrace();
					actionFlag=0;
					return null;
				}
				TunerTInputInfo tunerTInputInfo = this.muxInfoBean
						.getTunerInputInfo().getTunerTInfo();
				this.updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);
				this.actionFlag = 0;
				return s;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		return "device dead";
	}

	@Override
	public String applySDTInfos(int outChannel) {

		logger.info("apply SDT Infos");
		// Looks up the header for outChannel and sets tsId from the bean. It then wraps the
		// current output list and filterPns in a new channel program info for
		// multiplexIF.applySdtInfos, passing false. A missing header throws at setTsId and ends in
		// null with actionFlag cleared.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			try {
				this.muxOutTableHeaderInfo = this
						.getMuxOutTableHeaderInfosBy(outChannel);
				int tsId = this.muxInfoBean.getTsId();
				
				this.muxOutTableHeaderInfo.setTsId(tsId);
				this.muxOutChnProgramInfo = new MuxOutChnProgramInfo();
				this.muxOutChnProgramInfo
						.setOutProgramInfos(((MuxOutInfo) this.muxInfoBean
								.getMuxOutInfos().get(0))
								.getMuxOutChnProgramInfo().getOutProgramInfos());
				this.muxOutChnProgramInfo.setFilterPns(this.filterPns);
				this.multiplexIF.applySdtInfos(outChannel,
						this.muxOutChnProgramInfo, this.muxOutTableHeaderInfo,
						false);
				this.actionFlag = 0;
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				this.actionFlag = 0;
				return null;
			}

		}
		return "device dead";
	}

	@Override
	public String refreshTunerInfo() {
		// Re-reads the tuner settings for the current device type; returns "1" on a live device.
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			this.getInputTunerInfo();

			this.actionFlag = 0;
			return "1";
		}
		return "device dead";
	}

	@Override
	public String sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		// Frequency and symbol rate strings are validated, then constellation, frequency and
		// symbol rate are sent to 102.7.1 to 102.7.3. A conversion or send failure returns null
		// before the bean is updated. The update needs the C sub-info created by
		// getInputTunerInfo.
		try {
			if (this.agent.isAlive()) {
				this.actionFlag = 1;
				String s = ((ValidateTM3001Values) this.validatePara)
						.validateTunerCInfo(frequency,symbolRate);
				if(!"success".equals(s)) {
					this.actionFlag = 0;
					return s;
				}

				logger.info("constellation = " + constellation);
				logger.info("frequency = " + frequency);
				logger.info("symbolRate = " + symbolRate);
				int freq = -1;
				int sr = -1;
				try {
					this.sendIntegerToAgent(constellation,
							"1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
	
					freq = this.stringToInt(frequency);
					this.sendIntegerToAgent(freq,
							"1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
	
					sr = this.stringToInt(symbolRate);
					this.sendIntegerToAgent(sr,
							"1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
				} catch (Exception e) {
					e.printStackTrace();
					actionFlag=0;
					return null;
				}
				TunerCInputInfo tunerCInputInfo = this.muxInfoBean
						.getTunerInputInfo().getTunerCInfo();
				this.updateTunerCInputInfo(tunerCInputInfo, constellation, freq,
						sr);
				this.actionFlag = 0;
				return s;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		return "device dead";
	}

	@Override
	public String sinkTuner_S2InputInfo(String tunerLnbIF,
			String tunerS2IF, String tunerS2SR, int tunerS2Power, int tuner_S2_22KHz) {
		// Replaced by the validator result before any path returns it.
		String s="";
		try {
			// Sends five values in the same order and to the same identifiers getTunerS2InputInfo
			// reads: LNB frequency to 102.2.5, then the four shared values to 102.2.1 to 102.2.4.
			// Text fields are validated and converted first. The bean update needs the S2 sub-info
			// created by getInputTunerInfo with device type 1753.
			if (this.agent.isAlive()) {
				this.actionFlag = 1;
				s = ((ValidateTM3001Values) this.validatePara)
						.validateTunerS2Info(tunerLnbIF, tunerS2IF,
								tunerS2SR);
				if(!"success".equals(s)) {
					this.actionFlag = 0;
					return s;
				}

				logger.info("LnbIF = " + tunerLnbIF);
				logger.info("IF = " + tunerS2IF);
				logger.info("symbolRate = " + tunerS2SR);
				logger.info("lnbVoltage = " + tunerS2Power);
				logger.info("lnb22KHz = " + tuner_S2_22KHz);

				int tunerLnbIf = -1;
				int tunerIf = -1;
				int sr = -1;

				try {
					tunerLnbIf = this.stringToInt(tunerLnbIF);
					this.sendIntegerToAgent(tunerLnbIf,
							"1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

					tunerIf = this.stringToInt(tunerS2IF);
					this.sendIntegerToAgent(tunerIf,
							"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

					sr = this.stringToInt(tunerS2SR);
					this.sendIntegerToAgent(sr,
							"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

					this.sendIntegerToAgent(tunerS2Power,
							"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

					this.sendIntegerToAgent(tuner_S2_22KHz,
							"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
				} catch (Exception e) {
					e.printStackTrace();
					this.actionFlag = 0;
					return null;
				}
				TunerS2SamsungInputInfo tunerSInputInfo = this.muxInfoBean
						.getTunerInputInfo().getTunerS24SamsungInputInfo();
				this.updateTunerS2InputInfo(tunerSInputInfo, tunerLnbIf,
						tunerIf, sr, tunerS2Power, tuner_S2_22KHz);
				this.actionFlag = 0;
				return s;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		return "device dead";
	}

	@Override
	public String sinkTuner_SInputInfo(String intermediateFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		try {
			// Validates the frequency and symbol-rate strings, then sends four values to 102.2.1
			// to 102.2.4, which getTunerSInputInfo reads back. Failures return null with
			// actionFlag cleared, and the bean is not updated in that case.
			if (this.agent.isAlive()) {
				this.actionFlag = 1;
				String s = ((ValidateTM3001Values) this.validatePara)
						.validateTunerSInfo(intermediateFrequency,
								symbolRate);
				if(!"success".equals(s)) {
					this.actionFlag = 0;
					return s;
				}

				logger.info("intermediateFrequency = " + intermediateFrequency);
				logger.info("symbolRate = " + symbolRate);
				logger.info("lnbVoltage = " + lnbVoltage);
				logger.info("lnb22KHz = " + lnb22KHz);

				int tunerIF = -1;
				int sr = -1;

				try {
					tunerIF = this.stringToInt(intermediateFrequency);
					this.sendIntegerToAgent(tunerIF,
							"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

					sr = this.stringToInt(symbolRate);
					this.sendIntegerToAgent(sr,
							"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

					this.sendIntegerToAgent(lnbVoltage,
							"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

					this.sendIntegerToAgent(lnb22KHz,
							"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
				} catch (Exception e) {
					e.printStackTrace();
					this.actionFlag = 0;
					return null;
				}
				TunerSInputInfo tunerSInputInfo = this.muxInfoBean
						.getTunerInputInfo().getTunerSInfo();
				this.updateTunerSInputInfo(tunerSInputInfo, tunerIF, sr,
						lnbVoltage, lnb22KHz);
				this.actionFlag = 0;
				return s;
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		return "device dead";
	}
	
	/**
	 * Unlike getStatus, this checks no actionFlag and reads the mode and every setting from the
	 * device itself. It writes only status and the two rates into the existing QAM or COFDM
	 * object. The QAM total uses the same low-bit package length, so a length of 2 is passed as 0.
	 */
	protected  void getStatus1() {
		int modulationType = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		
		if (modulationType ==1) {
			int constellation = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int outPackageLength = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int qamStatus = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			outPackageLength = 0x1 & outPackageLength;
			
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_C(constellation, symbolRate,
					outPackageLength);
			int ValidBitRate = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getQamOutputInfo().setStatus(qamStatus);
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getQamOutputInfo().setValidBitRate(ValidBitRate);
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getQamOutputInfo().setTotalBitRate(totalBitRate);
		}
		else if (modulationType == 2){
			int qamOrder = this
			.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int bandWidths = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int fec = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int guardInterval = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int cmStatus=this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec,
					guardInterval);
			int validBitRate = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getCofdmOutputInfo().setStatus(cmStatus);
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getCofdmOutputInfo().setValidBitRate(validBitRate);
			((ModulationOutputInfo) this.modulationOutInfoBean
					.getModulationOutputInfos().get(0))
					.getCofdmOutputInfo().setTotalBitRate(totalBitRate);
		}
	}
	
	/**
	 * Creates the list only when none exists, holding one entry for 1111; an existing list, even
	 * an empty one, is left untouched.
	 */
	private void initMuxOutInfos(){
		Vector<MuxOutInfo> muxOutInfos = this.muxInfoBean.getMuxOutInfos();
		if(muxOutInfos==null){
			muxOutInfos = new Vector<MuxOutInfo>();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			this.muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}

}
