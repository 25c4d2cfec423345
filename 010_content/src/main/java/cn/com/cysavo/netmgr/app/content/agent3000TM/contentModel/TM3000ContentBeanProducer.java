/*
 * Reads a multiplexer device's settings, status and program tables over SNMP into four content
 * beans on the agent's content model, and writes edited settings back to the device. initBeans
 * must run first: it registers the state, mux, modulation-output and system beans in that order,
 * and the four bean accessors fetch them back by index, so it creates and wires the program
 * handlers to the channel model builder. getData and getDataWithProgress run the full read
 * sequence. Most sink and send methods validate string input, write each value to its OID, and
 * update the beans only after every write has succeeded. Input and output program lists are built
 * from SI models (PAT, SDT, PMT) and joined with the program-number and PID filter tables read
 * from the device, while actionFlag marks a user action in progress so that getStatus skips its
 * input polling.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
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
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ValidateTM3000Values;
import cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump.TM3000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

/**
 * The agent, snmpIF, chnMdlBuilder, actionFlag, validatePara, validatorSDT, logger and the program
 * handler fields are used here but not declared here, so they are inherited from
 * TMContentBeanProducer and are shared with its code.
 */
public class TM3000ContentBeanProducer extends TMContentBeanProducer
{

	/**
	 * Gives localized texts for the warning dialog in applySDTInfos; it is filled once in the
	 * constructor.
	 */
	private PropertySet languageSet = null;
	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF; nothing in this class
	 * calls it.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Set to 1 when showSDTInfos completes. muxPrograms reads it to skip resending channels and
	 * old program numbers to stack slot 4, because showSDTInfos already did that, and then resets
	 * it to 0.
	 */
	private int showSDTFlag = 0;

	/*
	 * inputType: -1:unknown;1:S;2:C;3:T;
	 */
	private int inputType = 0;

	/**
	 * Last output mode read in getOutputInfo; a read of -1 is stored as 1. Value 1 selects the QAM
	 * fields and 2 the COFDM fields, both there and in getStatus1.
	 */
	private int outputMode = 0;

	/**
	 * Valid output bit rate cached by getCOFDMOutputInfo or getQamOutputInfo, later copied onto
	 * the output entry by getFilterAndOutProgramInfosBy; it stays 0 until one of those reads runs.
	 */
	private int validBitRate = 0;

	/**
	 * Total output bit rate computed by Utility from the modulation parameters during
	 * getOutputInfo. The output-program setup copies it onto the mux output entry, so
	 * getOutputInfo must run before that setup.
	 */
	private int totalBitRate = 0;

	/**
	 * Only fetches the shared PropertySet; beans and handlers are created later in initBeans, so
	 * no other method works before initBeans has run.
	 */
	public TM3000ContentBeanProducer()
	{
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Builds the channel model builder, registers the four beans and creates the program handlers.
	 * It must run once per agent before any get, sink or refresh call, since they all cast and
	 * index the beans registered here.
	 */
	public void initBeans(AgentDelegate agent)
	{
		// snmpIF is cast to SnmpMgrIFImpl, so any other implementation fails here with a
		// ClassCastException.
		this.chnMdlBuilder = new TM3000ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) this.snmpIF);
		AgentContentModel agentContentModel = agent.getContentModel();

		TM3000StateInfoBean stateInfoBean = new TM3000StateInfoBean(this);
		TM3000MuxInfoBean muxInfoBean = new TM3000MuxInfoBean(this);
		TM3000ModulationOutInfoBean modulationOutInfoBean = new TM3000ModulationOutInfoBean(this);
		TM3000SystemInfoBean systemInfoBean = new TM3000SystemInfoBean(this);

		// The system bean keeps the agent id; the other beans only get this producer.
		systemInfoBean.setAgentId(agent.getId());

		// The order of these four addBean calls fixes indexes 0 to 3, which getStateInfoBean,
		// getMuxInfoBean, getModulationOutInfoBean and getSystemInfoBean cast by position;
		// reordering them breaks those casts.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(systemInfoBean);

		// Runs after the beans are added so the content model already holds them when it learns
		// the device type.
		agentContentModel.initDeviceType(getDeviceType());

		// The edit handler's output program list is filled later by setupRefrence.
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.validatePara = ValidateTM3000Values.getInstance();
		this.validatorSDT = new ValidateSDTValue();
		// The get handler is given the builder so it can read the same channel model and filter
		// tables that this class uses.
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) this.programDispose4GetIF).setChnMdlBuilder(this.chnMdlBuilder);
		// The chooser shares the builder's channel model; its output lists are set later by
		// updateReference, setupRefrence and the output-program setup.
		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) this.programChooseInfoIF).setChannelModel(this.chnMdlBuilder.getChannelModel());

		this.caTagDisposeIF = new CaTagDispose();
	}

	/**
	 * Runs the full read in a fixed order: input info sets the mux bean's input source, which
	 * initInProgramInfos uses, and the output read caches the bit rates that initOutProgramInfos
	 * copies onto the output entry. An exception escaping one step skips all the later ones; most
	 * steps catch their own errors, but getTsOutInfo does not.
	 */
	public void getData()
	{
		try
		{
			logger.info(" get 3000TM data " + this.agent);

			getStatusInfo();

			getInputInfo();

			getTsOutInfo();// get ts out info

			getOutputInfo();

			getSystemInfo();

			initInProgramInfos();

			initOutProgramInfos();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same read order as getData, with progress steps reported between phases and no try block, so
	 * an exception reaches the caller. Auto query is stopped first and is not restarted here.
	 */
	public void getDataWithProgress()
	{
		logger.info(" reload 3000TM data " + this.agent);

		stopAutoQuery();
		getStatusInfo();
		getInputInfo();

		this.getDataTask.setStep(2);
		getTsOutInfo();// get ts out info

		this.getDataTask.setStep(2);
		getOutputInfo();

		this.getDataTask.setStep(1);
		getSystemInfo();

		this.getDataTask.setStep(1);
		initInProgramInfos();

		this.getDataTask.setStep(2);
		initOutProgramInfos();

		this.getDataTask.setStep(2);
	}

	/**
	 * Returns 3 without action when the agent status is 1, the validator's nonzero code when the
	 * input is rejected, -1 when parsing or scheduling throws, and 0 on success. Only the local
	 * state bean and the query timer change; nothing is sent to the device.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod)
	{
		if (this.agent.getStatus() == 1)
			return 3;

		try
		{
			this.actionFlag = 1;
			int result = ((ValidateTM3000Values) this.validatePara).validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0)
			{

				this.actionFlag = 0;
				return result;
			}
			TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			// Enable is coded 1 for on and 2 for off.
			int enable = pollingEnable ? 1 : 2;
			// When polling is being disabled, the period already stored is kept instead of the new
			// text.
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable)
			{
				// The period text is parsed twice: once as int for the bean and once as long for
				// the timer. It has already passed validation, so both parses are expected to
				// succeed.
				period = stringToInt(pollingPeriod);
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			}
			else
			{
				// Disabling stops the timer at once; the stored period remains for a later enable.
				stopAutoQuery();
			}

			statusSettingInfo.setPollingEnable(enable);
			statusSettingInfo.setPollingPeriod(period);

			this.actionFlag = 0;
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * @return the programDispose4EditIF
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF()
	{
		return this.programDispose4EditIF;
	}

	/**
	 * @return the caTagDisposeIF
	 */
	public CaTagDisposeIF getCaTagDisposeIF()
	{
		return this.caTagDisposeIF;
	}

	/**
	 * Points the program chooser at the mux bean's current output list; call it after that vector
	 * has been replaced so the chooser does not keep the old one.
	 */
	public void updateReference()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}

	/**
	 * Polling hook. With agent status 0 it reads all input rates unless a user action holds
	 * actionFlag; with status 1 it zeroes the four input bit rates and creates any missing status
	 * objects. Other statuses change nothing.
	 */
	protected void getStatus()
	{
		try
		{
			TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
			if (this.agent.getStatus() == 0)
			{
				// getInputStatusInfo writes the input selector OID and sleeps between reads, so it
				// is skipped while a user action is using the device.
				if (this.actionFlag == 0)
				{
					getInputStatusInfo();
				}
			}
			else if (this.agent.getStatus() == 1)
			{
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				if (asiInStateInfo == null)
				{
					asiInStateInfo = new AsiInStateInfo();
				}
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);

				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				if (tunerInStateInfo == null)
				{
					tunerInStateInfo = new TunerInStateInfo();
				}
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);

				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				if (ds3InStateInfo == null)
				{
					ds3InStateInfo = new DS3InStateInfo();
				}
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);

				SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
				if (spiInStateInfo == null)
				{
					spiInStateInfo = new SPIInStateInfo();
				}
				spiInStateInfo.setValidBitRate(0);
				spiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setSpiInStateInfo(spiInStateInfo);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Validates the IF and symbol-rate texts, then writes IF, symbol rate, LNB power and 22 kHz to
	 * 102.2.1 to 102.2.4. The bean is updated only if all four writes succeed, and it must already
	 * hold an S tuner object, as created by a previous read.
	 */
	public int sinkInputNoHas_MainChannel_Tuner_S_Info(String tunerIF, String tunerSR, int tunerPower,
			int tuner22KHz)
	{

		int result = ((ValidateTM3000Values) this.validatePara).validateTunerSInfoType(tunerIF, tunerSR);
		if (result != 0)
		{
			return result;
		}

		// The -1 starting values never reach the bean: a parse failure throws and the method
		// returns -1 first.
		int interFreq = -1;
		int sr = -1;
		try
		{
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerSInputInfo tunerSInputInfo = (TunerSInputInfo) tunerInputInfo.getTunerSInfo();
		tunerSInputInfo.setIntermediateFrequency(interFreq);
		tunerSInputInfo.setSymbolRate(sr);
		tunerSInputInfo.setLnbVoltage(tunerPower);
		tunerSInputInfo.setLnb22KHz(tuner22KHz);
		return result;
	}

	/**
	 * Variant with both LNB and satellite frequency: the LNB value goes to 102.2.5 and the
	 * satellite value to 102.2.1, the same OIDs getTunerS2SamsungInfo reads back. No validation
	 * runs here, so a text that is not a number returns -1 from the catch.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF, String satIF, String tunerSR, int tunerPower,
			int tuner22KHz)
	{
		int interFreq = -1;
		int sr = -1;
		int sat = -1;
		try
		{
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
			sat = stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		// Expects the S2 tuner object to exist already in the tuner input info.
		TunerS2SamsungInputInfo tuner2S3000Info = tunerInputInfo.getTunerS24SamsungInputInfo();
		tuner2S3000Info.setLnbFrequency(interFreq);
		tuner2S3000Info.setSatelliteFrequency(sat);
		tuner2S3000Info.setSymbolRate(sr);
		tuner2S3000Info.setLnbVoltage(tunerPower);
		tuner2S3000Info.setLnb22KHz(tuner22KHz);
		return 0;
	}

	/**
	 * Writes the input source and multiplexer value. In the bean, a multiplexer of 0x1111 (4369,
	 * the value sendMultiplexerInjunction writes) is stored as 0 and any other value as 1;
	 * getInputInfo, by contrast, stores the raw value it reads.
	 */
	public int sinkNo_MainChannel_InputSourceInfo(int inputSource, int multiplexer)
	{
		int result = 0;
		try
		{
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		if (multiplexer == 0x1111)
		{
			muxInfoBean.setMultiplexer(0);
		}
		else
		{
			muxInfoBean.setMultiplexer(1);
		}

		return result;
	}

	/**
	 * Same as sinkNo_MainChannel_InputSourceInfo, but also writes and stores the main channel at
	 * 102.6.2, the OID getInputInfo reads for device types 1111 to 1114 and 1812.
	 */
	public int sinkHas_MainChannel_InputSourceInfo(int inputSource, int multiplexer, int mxMainChannel)
	{
		int result = 0;
		try
		{
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		muxInfoBean.setMxMainChannel(mxMainChannel);
		if (multiplexer == 0x1111)
		{
			muxInfoBean.setMultiplexer(0);
		}
		else
		{
			muxInfoBean.setMultiplexer(1);
		}

		return result;
	}

	/**
	 * The terrestrial tuner shares OIDs 102.2.1 and 102.2.2 with the satellite tuner's IF and
	 * symbol rate, so the values the device reports there depend on its current input type.
	 */
	public int sinkInputHas_MainChannel_Tuner_T_Info(String tFrequency, int tBandWidth)
	{
		int result = ((ValidateTM3000Values) this.validatePara).validateTunerTInfoType(tFrequency);
		if (result != 0)
		{
			return result;
		}

		int freq = -1;
		try
		{
			freq = stringToInt(tFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}

		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerTInputInfo tunerTInputInfo = (TunerTInputInfo) tunerInputInfo.getTunerTInfo();
		tunerTInputInfo.setFrequency(freq);
		tunerTInputInfo.setBandWidth(tBandWidth);
		return result;
	}

	/**
	 * Constellation, symbol rate and RF frequency go to 102.7.1 to 102.7.3 in that order; the
	 * bean's C tuner object must already exist.
	 */
	public int sinkInputHasMainChannel_TunerC_Info(int cQamNumber, String cQamSR, String cQamRF)
	{
		int result = ((ValidateTM3000Values) this.validatePara).validateTunerCInfoType(cQamSR, cQamRF);
		if (result != 0)
		{
			return result;
		}

		int sr = -1;
		int freq = -1;
		try
		{
			sendIntegerToAgent(cQamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			sr = stringToInt(cQamSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			freq = stringToInt(cQamRF);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}

		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerCInputInfo tunerCInputInfo = (TunerCInputInfo) tunerInputInfo.getTunerCInfo();
		tunerCInputInfo.setConstellation(cQamNumber);
		tunerCInputInfo.setSymbolRate(sr);
		tunerCInputInfo.setCableFrequency(freq);
		return result;
	}

	/**
	 * Writes the packet size and then the TS id. The TS id text is parsed again for the bean,
	 * which is safe only because validateTMPrimaryInfo has already accepted it.
	 */
	public int sinkPrimaryInfo(int packetSize, String tsID)
	{
		int result = ((ValidateTM3000Values) this.validatePara).validateTMPrimaryInfo(tsID);
		if (result != 0)
		{
			return result;
		}
		try
		{
			sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
			sendIntegerToAgent(stringToInt(tsID), "1.3.6.1.4.1.1070.3.2.1.3.0");

		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		muxInfoBean.setTsId(stringToInt(tsID));
		muxInfoBean.setPackageLength(packetSize);
		return result;
	}

	/**
	 * Only runs when the channel model has at least one SI input. It sends output entry 0's
	 * programs, with their channels and old numbers, to stack slot 4, starts the multiplexer,
	 * waits, reads back the device TS id, then reloads the slot 4 program-number filter and
	 * applies the new numbers to the output programs. It returns 1 even when there are no inputs,
	 * and in both cases sets showSDTFlag so that muxPrograms skips its own send.
	 */
	public int showSDTInfos()
	{
		try
		{
			this.actionFlag = 1;
			TSdumpStack getSection = null;

			AgentChannelModel agtChnMdl = this.chnMdlBuilder.getChannelModel();
			int n = agtChnMdl.getSiInNum();
			if (n > 0)
			{
				TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
				getSection = this.chnMdlBuilder.getNetStack();
				getSection.sendChannelAndOldPn(
						4,
						((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
								.getOutProgramInfos());
				sendMultiplexerInjunction();

				try
				{
					// Blocks the calling thread for a fixed 10 seconds before reading back the TS
					// id and the filter; an interrupt is only printed.
					Thread.sleep(10000);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				muxInfoBean.setTsId(tsId);

				getSection.filterGeter(4);
				// Output programs get their new program numbers from the reloaded filter; programs
				// with channel or old number -1 are skipped inside.
				updateOutProgramSids(
						((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
								.getOutProgramInfos(), getSection.getPnFilter());

			}
			this.actionFlag = 0;
			this.showSDTFlag = 1;
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Warns in a dialog and still returns 0 when output entry 0 has no programs. Otherwise it
	 * sends SDT data for outChannel, built from the mux bean's TS id, and returns 0; any exception
	 * gives -1.
	 */
	public int applySDTInfos(int outChannel, boolean isInsertBAT)
	{
		logger.info("apply SDT Infos");
		try
		{
			this.actionFlag = 1;
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			if (((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos()
					.size() <= 0)
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						this.languageSet.getLanProperty("No selected program"),
						this.languageSet.getLanProperty("Warning"), 2);
			}
			else
			{
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

				// If the entry has no header, a new one is used for this call only and is not
				// stored on the entry.
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
				if (muxOutTableHeaderInfo == null)
				{
					muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				}
				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);
				// The new container shares the program and filter program-number vectors of output
				// entry 0 by reference, not copies, whatever outChannel is.
				MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();

				muxOutChnProgramInfo.setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0))
						.getMuxOutChnProgramInfo().getOutProgramInfos());
				muxOutChnProgramInfo.setFilterPns(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0))
						.getMuxOutChnProgramInfo().getFilterPns());

				ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
				multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isInsertBAT);

			}
			this.actionFlag = 0;
			return 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * If showSDTInfos has not just run (flag 0), it pushes the output programs to stack slot 4,
	 * sets status 4, waits 2 seconds and writes a 16-byte zero buffer to slot 4. It then
	 * multiplexes the NIT, sends the PID filters with the current input source, starts the
	 * multiplexer, and clears showSDTFlag. Returns 1, or -1 on an exception.
	 */
	public int muxPrograms(String networkId)
	{
		this.actionFlag = 1;
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			if (this.showSDTFlag == 0)
			{
				TSdumpStack getSection = this.chnMdlBuilder.getNetStack();

				logger.info("outputProgramInfos's size = "
						+ ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
								.getOutProgramInfos().size());
				getSection.sendChannelAndOldPn(
						4,
						((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
								.getOutProgramInfos());

				getSection.setSetStatus(4);
				// 0x10 is 16 bytes; Java zero-fills new arrays, so the section sent holds only
				// zeros.
				byte[] tempSection = new byte[0x10];
				try
				{
					Thread.sleep(2000);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				getSection.setBytes(4, tempSection);
			}
			ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();

			multiplexIF.MultiplexNit();
			int inputSource = muxInfoBean.getInputSource();
			// The input source comes from the bean as last stored, either the raw device value or
			// the one a sink call wrote.
			multiplexIF.sendFilterPid43000TM(
					((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids(),
					inputSource);
			this.sendMultiplexerInjunction();

			this.showSDTFlag = 0;
			this.actionFlag = 0;
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Validates and writes the TS id and packet length first; a nonzero code ends the call there.
	 * It then stores the remove-CA and insert flags as 1 or 0 on the entry for outChannel and
	 * starts multiplexing. The entry must already have a table header, because unlike
	 * applySDTInfos there is no null check here.
	 */
	public int sendMuxOutInfo(int outChannel, String tsId, boolean delCa, boolean insertBAT, boolean insertSDT,
			boolean insertNIT, int packageLength)
	{
		this.actionFlag = 1;
		int result = sinkMuxOutParameter(tsId, packageLength);
		if (result != 0)
		{
			this.actionFlag = 0;
			return result;
		}

		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		muxOutInfo.setRemoveCA(delCa ? 1 : 0);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT ? 1 : 0);
		muxOutTableHeaderInfo.setInsertBAT(insertBAT ? 1 : 0);
		muxOutTableHeaderInfo.setInsertSDT(insertSDT ? 1 : 0);
		muxOutTableHeaderInfo.setTsId(stringToInt(tsId));

		ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
		// The builder's multiplex interface gets the booleans directly, while the header holds the
		// same choices as 1 or 0.
		int i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa, insertBAT,
				insertSDT, insertNIT);
		if (i != -1)
		{
			this.actionFlag = 0;
			return 0;
		}
		else
		{
			this.actionFlag = 0;
			return result;
		}
	}

	/**
	 * Validates the RF frequency and level texts, writes the ten COFDM and output OIDs in order,
	 * and only then mirrors them into modulation output entry 0. A failure during the writes
	 * leaves the bean unchanged, though the device may already hold some of the new values.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int fec, int bandWidths, int modulation, int spec, int guardInterval,
			String rfFrequency, String rfLevel, int ds3Protocol, int asiMode)
	{
		try
		{
			this.actionFlag = 1;
			int result = ((ValidateTM3000Values) this.validatePara).validateCofdmOutInfo(rfFrequency, rfLevel);
			if (result != 0)
			{
				this.actionFlag = 0;
				return result;
			}

			try
			{
				sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");

				// rfLevel is written to the same OID, 102.4.2, that getCOFDMOutputInfo reads as RF
				// attenuation, and below it is stored as the attenuation.
				sendIntegerToAgent(stringToInt(rfFrequency), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfLevel), "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			}
			catch (Exception e)
			{
				e.printStackTrace();

				this.actionFlag = 0;
				return -1;
			}

			TM3000ModulationOutInfoBean modulationOutInfoBean = (TM3000ModulationOutInfoBean) getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			// Assumes getOutputInfo left one entry holding a COFDM object, which happens when the
			// last read saw output mode 2.
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.setQamOrder(qamOrder);
			cofdmOutputInfo.setFec(fec);
			cofdmOutputInfo.setBandWidths(bandWidths);
			cofdmOutputInfo.setModulation(modulation);
			cofdmOutputInfo.setSpec(spec);
			cofdmOutputInfo.setGuardInterval(guardInterval);
			cofdmOutputInfo.setRfFrequency(stringToInt(rfFrequency));
			cofdmOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			cofdmOutputInfo.setAsiOutMode(asiMode);

			this.actionFlag = 0;
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * The QAM form reuses the COFDM OIDs: I/Q inversion goes to 102.3.2 and symbol rate to
	 * 102.3.3, the OIDs COFDM uses for FEC and bandwidth. These match what getQamOutputInfo reads
	 * back.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion, String symbolRate, int modulation, String rfFreq,
			String rfLevel, int ds3Protocol, int asiMode)
	{

		try
		{
			this.actionFlag = 1;
			int result = ((ValidateTM3000Values) this.validatePara).validateQamOutInfo(symbolRate, rfFreq, rfLevel);
			if (result != 0)
			{
				this.actionFlag = 0;
				return result;
			}

			try
			{
				sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(stringToInt(symbolRate), "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

				sendIntegerToAgent(stringToInt(rfFreq), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfLevel), "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

				// After all QAM values, a final 1 is written to 102.3.13; the COFDM path does not
				// write this OID.
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			}
			catch (Exception e)
			{
				e.printStackTrace();

				this.actionFlag = 0;
				return -1;
			}

			TM3000ModulationOutInfoBean modulationOutInfoBean = (TM3000ModulationOutInfoBean) getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
			// Needs the QAM object made by getOutputInfo in output mode 1; the bean is touched
			// only after every write has succeeded.
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(stringToInt(symbolRate));
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(stringToInt(rfFreq));
			qamOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			qamOutputInfo.setDs3Protocol(ds3Protocol);
			qamOutputInfo.setAsiOutMode(asiMode);

			this.actionFlag = 0;
			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Rebuilds the unit-name buffer in the layout of the buffer last read: when that buffer had 28
	 * or more bytes, process adds the serial number, otherwise handleUnitName pads the name to 24.
	 * It then writes the trap IP, subnet mask, gateway and device IP, updates the bean and fires a
	 * change event. If the cached buffer is null, no buffer is built before the write.
	 */
	public int sinkSystemInfos(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp)
	{
		this.actionFlag = 1;
		int result = ((ValidateTM3000Values) this.validatePara).validateSystemInfoType(unitName);
		if (result != 0)
		{
			this.actionFlag = 0;
			return result;
		}

		byte[] buffer = null;
		TM3000SystemInfoBean systemInfoBean = (TM3000SystemInfoBean) getSystemInfoBean();
		try
		{
			byte[] unitNameBuffer = systemInfoBean.getUnitNameBuffer();
			if (unitNameBuffer != null)
			{
				int length = unitNameBuffer.length;
				if (length >= 28)
				{
					buffer = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
				}
				else
				{
					// The unit name is trimmed in both branches, and the trimmed text is what the
					// bean stores.
					buffer = handleUnitName(unitName.trim(), 24, "", 0, systemInfoBean.getSerialNumber(), 0);
				}
			}

			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			// The device IP is written last of the four addresses; the bean is updated only after
			// all five writes return.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();

			this.actionFlag = 0;
			return -1;
		}

		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setUnitNameBuffer(buffer);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIp(trapIp);

		// Listeners learn of the new system values only after the bean holds all of them.
		fireAgentPropertyChanged(systemInfoBean);

		this.actionFlag = 0;
		return result;
	}

	/**
	 * Returns 3 when the agent status is 1. Otherwise it reads input rates and polling settings
	 * while actionFlag is held, so getStatus skips its own read meanwhile, and returns 0.
	 */
	public int getStatusInfoManually()
	{
		if (this.agent.getStatus() == 1)
			return 3;

		this.actionFlag = 1;
		getStatusInfo();

		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Returns 3 when offline and 1 after a read, not the 0 that getStatusInfoManually returns.
	 */
	public int refreshTunerInputInfo()
	{
		if (this.agent.getStatus() == 1)
			return 3;

		getTunerInputInfo();
		return 1;
	}

	/**
	 * Re-reads the TS output values, rebuilds the input programs for the given source rather than
	 * the bean's stored one, then rebuilds the output programs. Always returns 1.
	 */
	public int refreshMuxInfo(int inputSource)
	{
		this.actionFlag = 1;
		logger.info("inputSource = " + inputSource);

		getTsOutInfo();

		refreshInputProgramInfos(inputSource);

		refreshOutputProgramInfos();

		this.actionFlag = 0;
		return 1;
	}

	/**
	 * Unlike initInProgramInfos, this expects the bean's input list to be non-null; a null list
	 * ends in the catch with the list left cleared.
	 */
	private void refreshInputProgramInfos(int inputSource)
	{
		try
		{
			clearInInfos();

			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			inProgramInfos.removeAllElements();

			fillInputProgramInfosBy(inputSource, inProgramInfos);

			muxInfoBean.setInProgramInfos(inProgramInfos);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Same as initOutProgramInfos but without initMuxOutInfos, so the existing single output entry
	 * and its program data are reused; a full read must have created them.
	 */
	private void refreshOutputProgramInfos()
	{
		try
		{
			clearSiOuts();

			int deviceType = this.agent.getDeviceType();
			switch (deviceType)
			{
			// Device types 1111 to 1114 rebuild the output list from the output SI model and the
			// filter tables; 1811 and 1812 use the get handler's path; other types leave the
			// output data as it was but still refresh the handler references.
			case 1111:
			case 1112:
			case 1113:
			case 1114:
			{
				SIModel si = this.chnMdlBuilder.initSiOutModel(1111);

				TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();

				muxOutInfo.setOutTotalBitRate(this.totalBitRate);
				// Missing containers are created and attached so getMultiplexedProgramInfos finds
				// its vectors; a new list is also given to the chooser.
				if (muxOutChnProgramInfo == null)
				{
					muxOutChnProgramInfo = new MuxOutChnProgramInfo(1111);
					muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				}

				if (muxOutChnProgramInfo.getOutProgramInfos() == null)
				{
					Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
					muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
					((ProgramChoose) this.programChooseInfoIF).setOutProgramInfos(outProgramInfos);
				}
				((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxOutInfos);

				getMultiplexedProgramInfos(si);
				break;
			}
			case 1811:
			case 1812:
			{
				getFilterAndOutProgramInfos();
				disposeOutProgramInfos();
				break;
			}
			default:
				break;
			}

			setupRefrence();

			setDataToMuxBean();
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Re-reads the input source, multiplexer, main channel and tuner settings.
	 */
	public void refreshInputInfo()
	{
		getInputInfo();
	}

	/**
	 * Re-reads only packet length and TS id; any exception goes to the caller because getTsOutInfo
	 * has no try.
	 */
	public void refreshTsOutInfo()
	{
		getTsOutInfo();
	}

	public void refreshModulationOutputInfo()
	{
		getOutputInfo();
	}

	/**
	 * Always returns "success"; errors inside getSystemInfo are only printed.
	 */
	public String refreshSystemInfo()
	{
		getSystemInfo();

		return "success";
	}

	/**
	 * Encodes the bean's NIT actual table into the output SI model for channel 1111, the reverse
	 * of the decoderNitActual step in getFilterAndOutProgramInfosBy.
	 */
	public void updateSiDataReference()
	{
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			SIModel siOut = this.chnMdlBuilder.getSiOut(1111);

			siOut.setNita(encoderNitActual(muxInfoBean.getNitActualTable()));

		}
		catch (Exception e)
		{
			e.printStackTrace();

		}

	}

	/**
	 * Reads input bit rates first, then normalizes the polling settings.
	 */
	private void getStatusInfo()
	{
		getInputStatusInfo();
		getStatusSettingInfo();
	}

	/**
	 * The four reads share the selector OID 102.1.1 and the rate OIDs 102.1.3 and 102.1.4. Each
	 * one selects its input (tuner 0, ASI 1, SPI 2, DS3 3) and then reads the rates. They run in
	 * one try, so a failure skips the inputs after it.
	 */
	private void getInputStatusInfo()
	{
		try
		{
			getTunerInputStatusInfo(true);
			getAsiInputStatusInfo(true);
			getSpiInputStatusInfo(true);
			getDS3InputStatusInfo(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * A polling enable of -1 becomes 1. The period is always taken from defaultQueryPeriod and
	 * written back, so with 5000 the bean holds 5000 and the field stays 5000; a long beyond int
	 * range would wrap through intValue.
	 */
	private void getStatusSettingInfo()
	{
		TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo == null)
		{
			statusSettingInfo = new StatusSettingInfo();
		}
		int pollingPeriod = 0;
		int pollingEnable = statusSettingInfo.getPollingEnable();
		if (pollingEnable == -1)
		{
			pollingEnable = 1;
		}
		pollingPeriod = new Long(this.defaultQueryPeriod).intValue();
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);

		pollingPeriod = statusSettingInfo.getPollingPeriod();
		this.defaultQueryPeriod = new Integer(pollingPeriod).longValue();

		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}

	/**
	 * Selects input 1 on 102.1.1, waits 100 ms, then reads valid and total rates from the shared
	 * rate OIDs; the pause separates the selector write from the reads. With isGet false, both
	 * rates are set to 0; every caller in this class passes true.
	 */
	private void getAsiInputStatusInfo(boolean isGet)
	{
		TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
		AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		if (asiInStateInfo == null)
		{
			asiInStateInfo = new AsiInStateInfo();
		}
		int validBitRate = 0;
		int totalBitRate = 0;
		if (isGet)
		{
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
		}
		else
		{
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
		}
		stateInfoBean.setAsiInStateInfo(asiInStateInfo);
	}

	/**
	 * Same as the ASI read but selects input 0 before reading the shared rate OIDs.
	 */
	private void getTunerInputStatusInfo(boolean isGet)
	{
		TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();

		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if (tunerInStateInfo == null)
		{
			tunerInStateInfo = new TunerInStateInfo();
		}

		int validBitRate = 0;
		int totalBitRate = 0;
		if (isGet)
		{
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
		}
		else
		{
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
		}
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Same as the ASI read but selects input 2.
	 */
	private void getSpiInputStatusInfo(boolean isGet)
	{
		TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
		SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
		if (spiInStateInfo == null)
		{
			spiInStateInfo = new SPIInStateInfo();
		}
		int validBitRate = 0;
		int totalBitRate = 0;
		if (isGet)
		{
			sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			spiInStateInfo.setValidBitRate(validBitRate);
			spiInStateInfo.setTotalBitRate(totalBitRate);
		}
		else
		{
			spiInStateInfo.setValidBitRate(validBitRate);
			spiInStateInfo.setTotalBitRate(totalBitRate);
		}
		stateInfoBean.setSpiInStateInfo(spiInStateInfo);
	}

	/**
	 * Same as the ASI read but selects input 3.
	 */
	private void getDS3InputStatusInfo(boolean isGet)
	{
		TM3000StateInfoBean stateInfoBean = (TM3000StateInfoBean) getStateInfoBean();
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		if (ds3InStateInfo == null)
		{
			ds3InStateInfo = new DS3InStateInfo();
		}
		int validBitRate = 0;
		int totalBitRate = 0;
		if (isGet)
		{
			sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
		}
		else
		{
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
		}
		stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
	}

	/**
	 * Reads the tuner settings, then stores the input source and multiplexer exactly as read, with
	 * no mapping. The main channel is read only for device types 1111 to 1114 and 1812, so for
	 * other types the bean keeps its previous value.
	 */
	private void getInputInfo()
	{
		try
		{
			logger.info("Get 3000TM Input Info");

			int deviceType = getDeviceType();
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();

			// get input type
			getTunerInputInfo();

			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);

			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);

			if ((deviceType == 1111)
					|| (deviceType == 1112)
					|| (deviceType == 1113)
					|| (deviceType == 1114)
					|| (deviceType == 1812))
			{
				int mxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(mxMainChannel);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * The input type read from 102.2.6 picks the tuner group: 1 S, 2 C, 3 T, and 101 or 65541 the
	 * S2 read. When the device reports -1, the device type decides instead: 1111, 1112 and 1812
	 * read S, 1113 reads C and 1114 reads T. Other values read nothing, but the tuner info with
	 * its new input type is still stored.
	 */
	private void getTunerInputInfo()
	{
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			int deviceType = this.agent.getDeviceType();

			this.inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");

			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if (tunerInputInfo == null)
			{
				tunerInputInfo = new TunerInputInfo();
			}

			// The raw input type, including -1, is kept on the tuner info and in the field.
			tunerInputInfo.setInputType(this.inputType);

			if (this.inputType == -1)
			{

				switch (deviceType)
				{
				case 1111:
				{
					getTunerSInfo(tunerInputInfo);
					break;
				}
				case 1112:
				case 1812:
				{
					getTunerSInfo(tunerInputInfo);
					break;
				}
				case 1113:
				{
					getTunerCInfo(tunerInputInfo);
					break;
				}
				case 1114:
				{
					getTunerTInfo(tunerInputInfo);
					break;
				}
				case 1811:
				{
					switch (this.inputType)
					{
					case 1:
					{
						getTunerSInfo(tunerInputInfo);
						break;
					}
					case 2:
					{
						getTunerCInfo(tunerInputInfo);
						break;
					}
					case 3:
					{
						getTunerTInfo(tunerInputInfo);
						break;
					}
					case 101:
					{
						getTunerS2SamsungInfo(tunerInputInfo);
						break;
					}
					case 65541:
					{
						getTunerS2SamsungInfo(tunerInputInfo);
						break;
					}
					default:
						break;
					}
					break;
				}
				default:
					break;
				}
			}
			else
			{
				switch (this.inputType)
				{
				case 1:
				{
					getTunerSInfo(tunerInputInfo);
					break;
				}
				case 2:
				{
					getTunerCInfo(tunerInputInfo);
					break;
				}
				case 3:
				{
					getTunerTInfo(tunerInputInfo);
					break;
				}
				case 101:
				{
					getTunerS2SamsungInfo(tunerInputInfo);
					break;
				}
				case 65541:
				{
					getTunerS2SamsungInfo(tunerInputInfo);
					break;
				}
				default:
					break;
				}
			}

			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Reads IF, symbol rate, LNB voltage and 22 kHz from 102.2.1 to 102.2.4 into a new or existing
	 * S object.
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo)
	{
		TunerSInputInfo tunerSInfo = (TunerSInputInfo) tunerInputInfo.getTunerSInfo();
		if (tunerSInfo == null)
		{
			tunerSInfo = new TunerSInputInfo();
		}
		int tunerIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerSInfo.setIntermediateFrequency(tunerIF);
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerSInfo.setSymbolRate(symbolRate);
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerSInfo.setLnbVoltage(lnbVoltage);
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerSInfo.setLnb22KHz(lnb22KHz);

		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}

	/**
	 * Reads constellation, symbol rate and frequency from the separate 102.7 group.
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo)
	{
		TunerCInputInfo tunerCInfo = (TunerCInputInfo) tunerInputInfo.getTunerCInfo();
		if (tunerCInfo == null)
		{
			tunerCInfo = new TunerCInputInfo();
		}
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(constellation);
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(symbolRate);
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(frequency);

		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}

	/**
	 * Reads frequency and bandwidth from 102.2.1 and 102.2.2, the same OIDs as the S tuner's IF
	 * and symbol rate.
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo)
	{
		TunerTInputInfo tunerTInfo = (TunerTInputInfo) tunerInputInfo.getTunerTInfo();
		if (tunerTInfo == null)
		{
			tunerTInfo = new TunerTInputInfo();
		}
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(frequency);
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bandWidth);

		tunerInputInfo.setTunerTInfo(tunerTInfo);
	}

	/**
	 * Reads the extra LNB frequency at 102.2.5 first, then the same four OIDs the S read uses,
	 * here labelled satellite frequency, symbol rate, voltage and 22 kHz.
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo)
	{
		TunerS2SamsungInputInfo tunerS2SamsungInfo = (TunerS2SamsungInputInfo) tunerInputInfo
				.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInfo == null)
		{
			tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
		}
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerS2SamsungInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerS2SamsungInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerS2SamsungInfo.setSymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerS2SamsungInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerS2SamsungInfo.setLnb22KHz(lnb22KHz);

		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);
	}

	/**
	 * No try block, so an SNMP exception reaches the caller, and in getData it skips all later
	 * steps.
	 */
	private void getTsOutInfo()
	{
		logger.info("get 3000TM tsOut info");
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();

		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

		// Only the lowest bit is kept: a read of 3 stores 1, a read of 2 stores 0, and -1 stores
		// 1.
		packageLength = packageLength & 1;

		muxInfoBean.setPackageLength(packageLength);
		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		muxInfoBean.setTsId(tsId);
	}

	/**
	 * Keeps exactly one modulation output entry: any other count, including zero, is cleared and
	 * replaced with a new empty entry, discarding the old data. The mode then decides whether the
	 * QAM (1) or the COFDM (2) object is filled; other modes fill neither.
	 */
	private void getOutputInfo()
	{
		try
		{
			logger.info("get 3000TM Output Info");
			TM3000ModulationOutInfoBean modulationOutInfoBean = (TM3000ModulationOutInfoBean) getModulationOutInfoBean();
			int deviceType = this.agent.getDeviceType();
			modulationOutInfoBean.setDeviceType(deviceType);
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null)
			{
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			}
			ModulationOutputInfo modulationOutputInfo;
			if (modulationOutputInfos.size() != 1)
			{
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
				// trimToSize only shrinks the capacity to the single element.
				modulationOutputInfos.trimToSize();
			}
			else
			{
				modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
			}
			this.outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			if (this.outputMode == -1)
			{
				this.outputMode = 1;
			}
			modulationOutputInfo.setOutputMode(this.outputMode);
			if (this.outputMode == 1)
			{
				QamOutputInfo qamOutputInfo = (QamOutputInfo) modulationOutputInfo.getQamOutputInfo();
				if (qamOutputInfo == null)
				{
					qamOutputInfo = new QamOutputInfo();
				}
				getQamOutputInfo(qamOutputInfo);
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			}
			else if (this.outputMode == 2)
			{
				CofdmOutputInfo cofdmOutputInfo = (CofdmOutputInfo) modulationOutputInfo.getCofdmOutputInfo();
				if (cofdmOutputInfo == null)
				{
					cofdmOutputInfo = new CofdmOutputInfo();
				}
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			}
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Reads each COFDM setting, then computes the total rate from bandwidth, QAM order, FEC and
	 * guard interval through Utility.OutputRate_T. The rates are cached in fields for the output
	 * entry. A failure partway leaves the fields read before it updated and the rest as before.
	 */
	private void getCOFDMOutputInfo(CofdmOutputInfo cofdmOutputInfo)
	{
		try
		{
			this.validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			cofdmOutputInfo.setValidBitRate(this.validBitRate);

			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);

			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			cofdmOutputInfo.setFec(fec);

			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			cofdmOutputInfo.setBandWidths(bandWidths);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			cofdmOutputInfo.setModulation(modulation);

			int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
			cofdmOutputInfo.setSpec(spec);

			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			cofdmOutputInfo.setStatus(status);

			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);

			int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			cofdmOutputInfo.setRfFrequency(rfFrquency);

			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);

			int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);

			int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			cofdmOutputInfo.setAsiOutMode(asiOutMode);

			// The total rate is computed on the client rather than read from the device, from the
			// four values just read.
			this.totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			cofdmOutputInfo.setTotalBitRate(this.totalBitRate);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Reads the QAM settings and valid rate, then computes the total rate with
	 * Utility.OutputRate_C from constellation, symbol rate and the low bit of the packet length.
	 * Both rates are cached in fields.
	 */
	private void getQamOutputInfo(QamOutputInfo qamOutputInfo)
	{
		try
		{
			int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			qamOutputInfo.setConstellation(qamNumber);

			int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			qamOutputInfo.setIqInversion(iqInversion);

			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			qamOutputInfo.setSymbolRate(symbolRate);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			qamOutputInfo.setModulation(modulation);

			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			qamOutputInfo.setStatus(status);

			int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			qamOutputInfo.setRfFrequency(rfFrquency);

			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);

			int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			qamOutputInfo.setDs3Protocol(ds3Protocol);

			int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			qamOutputInfo.setAsiOutMode(asiOutMode);

			this.validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			qamOutputInfo.setValidBitRate(this.validBitRate);
			// Only the low bit of the packet length is passed, the same masking getTsOutInfo
			// applies.
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

			this.totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 1);

			qamOutputInfo.setTotalBitRate(this.totalBitRate);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fills the system bean: unit name and serial number from one byte buffer when it is longer
	 * than 28 bytes, otherwise the whole buffer is the name and the serial number comes from
	 * 3.1.1.2. It then reads versions, addresses, MAC and trap IP. The raw buffer is kept so
	 * sinkSystemInfos can choose the same layout.
	 */
	private void getSystemInfo()
	{
		try
		{
			logger.info("Get 3000TM System Info");

			TM3000SystemInfoBean systemInfoBean = (TM3000SystemInfoBean) getSystemInfoBean();

			int deviceType = this.agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitNameBuffer(buffer);
			if ((buffer != null) && (buffer.length > 28))
			{
				// Bytes 0 to 23 hold the name, 24 to 27 are skipped, and 28 to the end hold the
				// serial: a 40-byte buffer gives 24 name bytes and 40 - 24 - 4 = 12 serial bytes.
				// Both strings use the platform default charset and are trimmed.
				byte[] temp_unitName = new byte[0x18];
				System.arraycopy(buffer, 0, temp_unitName, 0, 0x18);
				String unitName = new String(temp_unitName);
				systemInfoBean.setUnitName(unitName.trim());

				byte[] temp_sn = new byte[buffer.length - 0x18 - 4];
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length - 0x18 - 4);
				String serialNumber = new String(temp_sn);
				systemInfoBean.setSerialNumber(serialNumber.trim());
			}
			else if (buffer != null)
			{
				String unitName = new String(buffer);
				systemInfoBean.setUnitName(unitName.trim());

				String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				systemInfoBean.setSerialNumber(serialNumber.trim());
			}

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			String qamVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			systemInfoBean.setQamVersion(qamVersion);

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
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the filter tables, rebuilds output entry 0's program list from the output SI model,
	 * then joins each program to the program-number filter by new number to recover its input
	 * channel and old number. Through the matched input program it also gets the old PMT PID and
	 * tag. Programs with no filter match get channel -1. Returns 1, or 0 on an exception.
	 */
	private int getMultiplexedProgramInfos(SIModel si)
	{
		boolean addUnknownChannel = false;
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			getFilterInfos();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

			logger.info("3000TM FilterPn's size = " + filterPns.size());
			fillProgramList(1111, si, outProgramInfos, "Muxed");
			logger.info("3000TM outProgramInfos's size = " + outProgramInfos.size());

			for (ProgramListBean outProgramInfo : outProgramInfos)
			{
				// Reset for each output program; it stays true only when no filter entry has that
				// program's new number.
				addUnknownChannel = true;
				int newPn = outProgramInfo.getNew_programNumber();
				for (AgentPNInfoMapping pnInfo : filterPns)
				{
					int filterChannel = pnInfo.getChannel();
					int filterOldPn = pnInfo.getOld_pn();
					int filterNewPn = pnInfo.getNew_pn();

					if (newPn == filterNewPn)
					{
						outProgramInfo.setChannel(filterChannel);
						outProgramInfo.setOld_programNumber(filterOldPn);

						// The input program lookup needs both channel and old number to match,
						// because different channels can carry the same program number.
						for (ProgramListBean inProgramInfo : muxInfoBean.getInProgramInfos())
						{
							int in_channel = inProgramInfo.getChannel();
							int in_oldPn = inProgramInfo.getOld_programNumber();
							int in_pmtPid = inProgramInfo.getOld_pmt_pid();
							int in_pay_tag = inProgramInfo.getTag();
							int muxed_channel = outProgramInfo.getChannel();
							int muxed_oldPn = outProgramInfo.getOld_programNumber();
							if ((in_channel == muxed_channel) && (in_oldPn == muxed_oldPn))
							{
								outProgramInfo.setOld_pmt_pid(in_pmtPid);
								outProgramInfo.setTag(in_pay_tag);
								break;
							}
						}
						addUnknownChannel = false;
						break;
					}
				}
				if (addUnknownChannel)
					outProgramInfo.setChannel(-1);
			}
			muxOutChnProgramInfo.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
			muxOutChnProgramInfo.setFilterPids(muxOutChnProgramInfo.getFilterPids());

			// Called with -1 here, while disposeOutProgramInfosBy passes 1111 for the same step.
			this.chnMdlBuilder.fillOldValue4SiOut(-1, outProgramInfos);

			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return 0;
		}
	}

	/**
	 * Clears output entry 0's program-number and PID filter vectors in place, so every holder of
	 * those references sees the refresh, then reloads the builder's slot 4 filters and copies them
	 * in. PID entries are pruned by disposePidFilter. Returns 1, or 0 on an exception.
	 */
	private int getFilterInfos()
	{
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();

			filterPns.removeAllElements();
			filterPids.removeAllElements();

			Vector<FilterInfoMapping> filter = null;

			// The filters must be reloaded before getPnFilter and getPidFilter are read, or those
			// return the previous load.
			this.chnMdlBuilder.filterGeter(4);

			filter = this.chnMdlBuilder.getPnFilter();

			AgentPNInfoMapping pnInfo = null;
			AgentPIDInfoMapping pidInfo = null;
			for (FilterInfoMapping filterInfo : filter)
			{
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(filterInfo.getChannel());
				pnInfo.setOld_pn(filterInfo.getOld_num());
				pnInfo.setNew_pn(filterInfo.getNew_num());
				filterPns.addElement(pnInfo);
			}

			filter = this.chnMdlBuilder.getPidFilter();

			for (FilterInfoMapping filterInfo : filter)
			{

				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(filterInfo.getChannel());
				pidInfo.setOld_pid(filterInfo.getOld_num());
				pidInfo.setNew_pid(filterInfo.getNew_num());
				filterPids.addElement(pidInfo);
			}

			disposePidFilter(filterPids);

			filterPns.trimToSize();
			filterPids.trimToSize();
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return 0;
		}
	}

	/**
	 * Walks backward so removals do not shift unvisited indexes. It drops entries whose old PID is
	 * 8191 or 65535 or whose new PID is 0, then keeps only the channels that go with the input
	 * source read live from the device.
	 */
	private void disposePidFilter(Vector<AgentPIDInfoMapping> filterPids)
	{
		AgentPIDInfoMapping pidInfo = null;
		int size = filterPids.size();
		for (int i = size - 1; i >= 0; i--)
		{
			pidInfo = (AgentPIDInfoMapping) filterPids.get(i);
			{
				int oldPid = pidInfo.getOld_pid();
				int newPid = pidInfo.getNew_pid();

				if ((oldPid == 8191) || (oldPid == 65535))
				{
					filterPids.removeElement(pidInfo);
				}
				else if (newPid == 0)
				{
					filterPids.removeElement(pidInfo);
				}
			}
		}

		int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");

		// Sources 0 to 3 keep only their own channel; 4 keeps channels 1 and 0, 5 keeps 1 and 2, 6
		// keeps 1 and 3; any other source leaves the list as it is.
		switch (inputSource)
		{
		case 0:
		{
			dealPidBySource(filterPids, 0, -1);
			break;
		}
		case 1:
		{
			dealPidBySource(filterPids, 1, -1);
			break;
		}
		case 2:
		{
			dealPidBySource(filterPids, 2, -1);
			break;
		}
		case 3:
		{
			dealPidBySource(filterPids, 3, -1);
			break;
		}
		case 4:
		{
			dealPidBySource(filterPids, 1, 0);
			break;
		}
		case 5:
		{
			dealPidBySource(filterPids, 1, 2);
			break;
		}
		case 6:
		{
			dealPidBySource(filterPids, 1, 3);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * A channel2 of -1 means a single channel is kept; otherwise entries on either channel stay.
	 * For (1, 0), entries on channels 1 and 0 remain and those on 2 and 3 are removed. The
	 * backward loop keeps indexes valid during removal.
	 */
	private void dealPidBySource(Vector<AgentPIDInfoMapping> filterPids, int channel1, int channel2)
	{
		AgentPIDInfoMapping pidInfo = null;
		int size = filterPids.size();
		for (int i = size - 1; i >= 0; i--)
		{
			pidInfo = (AgentPIDInfoMapping) filterPids.get(i);

			int filterChannel = pidInfo.getChannel();
			if (channel2 == -1)
			{
				if (filterChannel != channel1)
				{
					filterPids.removeElement(pidInfo);
				}
			}
			else
			{
				if ((filterChannel != channel1) && (filterChannel != channel2))
				{
					filterPids.removeElement(pidInfo);
				}
			}
		}
	}

	/**
	 * Builds one program entry per nonzero PAT program number. "In" stores channel, old number and
	 * old PMT PID and appends; "Muxed" clears the list first and stores new number and PMT PID.
	 * Returns -1 without an SI model or PAT, 1 on success, and -1 after an exception, with the
	 * entries added so far kept.
	 */
	private int fillProgramList(int channel, SIModel si, Vector<ProgramListBean> programInfos, String type)
	{
		if (type.equals("Muxed"))
		{
			clearProgramInfos(programInfos);
		}

		TM3000ProgramListBean tm3000ProgramInfo = null;
		Sdt[] sdtRecord = null;
		try
		{
			if (si == null)
			{
				return -1;
			}

			PatAnalysis pat = si.getPata();
			if (pat == null)
			{
				return -1;
			}
			Pat[] patRecord = pat.getPats();

			SdtAnalysis sdt = si.getSdta();
			if (sdt != null)
			{
				sdtRecord = sdt.getSdts();
			}

			for (int h = 0; h < pat.getPats_scalar(); h++)
			{
				if (type.equals("In"))
				{
					// PAT entries with program number 0 are skipped for both list types.
					if (patRecord[h].getProgram_number() == 0)
						continue;
				}
				else if (type.equals("Muxed"))
				{
					if (patRecord[h].getProgram_number() == 0)
						continue;
				}

				tm3000ProgramInfo = new TM3000ProgramListBean();

				if (type.equals("In"))
				{
					tm3000ProgramInfo.setChannel(channel);
					tm3000ProgramInfo.setOld_programNumber(patRecord[h].getProgram_number());
					tm3000ProgramInfo.setOld_pmt_pid(patRecord[h].getPmt_pid());
				}
				else if (type.equals("Muxed"))
				{
					tm3000ProgramInfo.setNew_programNumber(patRecord[h].getProgram_number());
					tm3000ProgramInfo.setNew_pmt_pid(patRecord[h].getPmt_pid());
				}

				// Service type, name and provider come from the first SDT record whose service id
				// equals the program number, taken from descriptors with tag 0x48; with no SDT
				// they stay unset.
				if (sdt != null)
				{
					int pn = -1;
					int serviceId = -1;
					for (int k = 0; k < sdt.getSdts_scalar(); k++)
					{
						if (type.equals("In"))
						{
							pn = patRecord[h].getProgram_number();
							serviceId = sdtRecord[k].getService_id();
						}
						else if (type.equals("Muxed"))
						{
							pn = patRecord[h].getProgram_number();
							serviceId = sdtRecord[k].getService_id();
						}

						if (pn == serviceId)
						{
							Descriptor[] descriptor = sdtRecord[k].getDescriptors();
							for (int y = 0; y < sdtRecord[k].getDescriptor_scalar(); y++)
							{
								if (descriptor[y].getDescriptor_tag() == 0x48)
								{
									int serviceType = ((ServiceDescriptor) descriptor[y]).getService_type();
									String serviceName = ((ServiceDescriptor) descriptor[y]).getService_name();
									String serviceProviderName = ((ServiceDescriptor) descriptor[y]).getService_provider_name();

									tm3000ProgramInfo.setService_type(serviceType);
									tm3000ProgramInfo.setService_name(serviceName);
									tm3000ProgramInfo.setService_provider_name(serviceProviderName);
								}
							}
							break;
						}
					}
				}

				// PMT matching uses the PMT's original program number for "In" and its new program
				// number for "Muxed". On a match pmtStatus becomes 2; each non-matching PMT
				// visited sets 1; with no PMT array it is 0.
				PmtAnalysis[] pmt = si.getAllPmts();
				if (pmt != null)
				{
					int length = pmt.length;
					logger.info("pmt's count = " + length);
					for (int i = 0; i < length; i++)
					{
						if (pmt[i] != null)
						{
							int pn1 = -1;
							int pn2 = -1;
							if (type.equals("In"))
							{
								pn1 = patRecord[h].getProgram_number();
								pn2 = pmt[i].getProgram_number();
							}
							else if (type.equals("Muxed"))
							{
								pn1 = patRecord[h].getProgram_number();
								pn2 = pmt[i].getNew_program_number();
							}
							if (pn1 == pn2)
							{
								tm3000ProgramInfo.setPmtStatus(2);
								// The tag becomes 1 if descriptor tag 9 appears at program level
								// or in any elementary stream of the matching PMT; otherwise it is
								// set to 0 before the PMT loop ends.
								for (int m1 = 0; m1 < pmt[i].getDescriptor_scalar(); m1++)
								{
									if (pmt[i].getProgram_infomation()[m1].getDescriptor_tag() == 9)
									{
										tm3000ProgramInfo.setTag(1);
										break;
									}
								}

								if (tm3000ProgramInfo.getTag() != 1)
								{
									Pmt[] pmtRecord = pmt[i].getPmts();
									if (pmtRecord != null)
									{
										for (int m1 = 0; m1 < pmtRecord.length; m1++)
										{
											for (int m2 = 0; m2 < pmtRecord[m1].getDescriptor_scalar(); m2++)
											{
												if (pmtRecord[m1].getEs_informations()[m2].getDescriptor_tag() == 9)
												{
													tm3000ProgramInfo.setTag(1);
													break;
												}
											}

											if (tm3000ProgramInfo.getTag() == 1)
												break;
										}
									}
								}

								if (tm3000ProgramInfo.getTag() == 1)
									break;

								tm3000ProgramInfo.setTag(0);
								break;
							}
							else
							{
								tm3000ProgramInfo.setPmtStatus(1);
							}
						}
					}
				}
				else
				{
					tm3000ProgramInfo.setPmtStatus(0);
				}
				programInfos.add(tm3000ProgramInfo);
			}
			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
	}

	/**
	 * Rebuilds the input program list for the input source stored in the mux bean, so getInputInfo
	 * must run first. A null list is replaced by a new vector, and an existing one is cleared in
	 * place.
	 */
	private void initInProgramInfos()
	{
		clearInInfos();
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if (inProgramInfos == null)
		{
			inProgramInfos = new Vector<ProgramListBean>();
		}
		else
		{
			inProgramInfos.removeAllElements();
		}

		int inputSource = muxInfoBean.getInputSource();
		fillInputProgramInfosBy(inputSource, inProgramInfos);

		inProgramInfos.trimToSize();
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Sources 0 to 3 read the single channel of the same number; 4 reads channel 1 then 0, 5 reads
	 * 1 then 2, 6 reads 1 then 3. Programs are appended in that order and each channel with an SDT
	 * adds a table header. The header list replaces the bean's, and an unknown source leaves it
	 * empty.
	 */
	private void fillInputProgramInfosBy(int inputSource, Vector<ProgramListBean> inProgramInfos)
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<TSTableheaderInfo> infos = new Vector<TSTableheaderInfo>();
		SIModel si = null;
		TSTableheaderInfo tsTableHeaderInfo = null;
		switch (inputSource)
		{
		case 0:// Single
		{
			int channel = 0;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		case 1:
		{

			int channel = 1;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		case 2:
		{

			int channel = 2;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		case 3:
		{

			int channel = 3;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		case 4:
		{
			int channel = 1;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);

			channel = 0;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		case 5:
		{
			int channel = 1;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);

			channel = 2;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);

			break;
		}
		case 6:
		{
			int channel = 1;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);

			channel = 3;
			si = this.chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

			tsTableHeaderInfo = getTSTableheaderInfo(si, channel);
			if (tsTableHeaderInfo != null)
				infos.add(tsTableHeaderInfo);
			break;
		}
		default:
			break;
		}

		muxInfoBean.setInfo(infos);
	}

	/**
	 * Returns null when there is no SI model or no SDT. Otherwise it uses the PAT's TS id and the
	 * SDT's original network id.
	 */
	private TSTableheaderInfo getTSTableheaderInfo(SIModel si, int channel)
	{
		// The PAT is used without a null check here, so an SI model with an SDT but no PAT throws.
		if ((si != null) && (si.getSdta() != null))
		{
			String channelStr = TM3000ChannelMapping.getInstance().getChannelName(channel);

			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata().getTransport_stream_id(),
					si.getSdta().getOriginal_network_id(), channelStr);

			return tsTableHeaderInfo;
		}
		return null;
	}

	/**
	 * Full-read form of the output setup: first forces the single output entry, then builds the
	 * program data by device type as refreshOutputProgramInfos does, and finally refreshes the
	 * handler references.
	 */
	private void initOutProgramInfos()
	{
		try
		{
			clearSiOuts();

			// initMuxOutInfos must run before getMuxOutInfoBy so that an entry keyed 1111 exists.
			initMuxOutInfos();

			int deviceType = this.agent.getDeviceType();
			switch (deviceType)
			{
			case 1111:
			case 1112:
			case 1113:
			case 1114:
			{
				SIModel si = this.chnMdlBuilder.initSiOutModel(1111);

				TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();

				muxOutInfo.setOutTotalBitRate(this.totalBitRate);
				if (muxOutChnProgramInfo == null)
				{
					muxOutChnProgramInfo = new MuxOutChnProgramInfo(1111);
					muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				}

				if (muxOutChnProgramInfo.getOutProgramInfos() == null)
				{
					Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
					muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
					((ProgramChoose) this.programChooseInfoIF).setOutProgramInfos(outProgramInfos);
				}
				((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxOutInfos);

				getMultiplexedProgramInfos(si);
				break;
			}
			case 1811:
			case 1812:
			{
				getFilterAndOutProgramInfos();
				disposeOutProgramInfos();
				break;
			}
			default:
				break;
			}
			setupRefrence();

			setDataToMuxBean();
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Collects each output entry's program container, possibly null, into a new vector for the
	 * edit handler and passes the output list itself to the chooser, so both work on the objects
	 * just built.
	 */
	private void setupRefrence()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for (MuxOutInfo muxOutInfo : muxOutInfos)
		{
			muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramHandle4Edit) this.programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);

		((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Passes the bean's own output list back through setMuxOutInfos after the output data has been
	 * rebuilt.
	 */
	private void setDataToMuxBean()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * For each program with a known channel and old number, takes the new number from the first
	 * filter entry with the same channel and old number. A program on channel 1 with old number 5
	 * and a filter entry (1, 5 to 105) gets new number 105; without a match the number is
	 * unchanged.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<FilterInfoMapping> pnFilters)
	{
		for (ProgramListBean programInfo : outProgramInfos)
		{
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if ((channel == -1) || (oldPn == -1))
			{
				continue;
			}
			for (FilterInfoMapping filter : pnFilters)
			{
				int chn = filter.getChannel();
				int oldFilterPn = filter.getOld_num();
				if ((channel == chn) && (oldPn == oldFilterPn))
				{
					int newFilterPn = filter.getNew_num();
					programInfo.setNew_programNumber(newFilterPn);
					break;
				}
			}
		}
	}

	/**
	 * Sets slots 1 and 4 of the stack to null section bytes, clears the filter sender for slot 4,
	 * then starts the multiplexer. Always returns 1; an exception reaches the caller.
	 */
	public int startNullMultiplex()
	{
		byte[] Nullbyte = null;
		TSdumpStack getSection = this.chnMdlBuilder.getNetStack();
		logger.info("set section null");

		getSection.setSetStatus(1);
		getSection.setBytes(1, Nullbyte);

		getSection.setSetStatus(4);
		getSection.setBytes(4, Nullbyte);
		getSection.filterSenderSetNull(4);

		sendMultiplexerInjunction();
		return 1;
	}

	/**
	 * Writes 4369 (0x1111) to the multiplexer OID, waits 500 ms, then stores the value read back
	 * raw in the bean. Returns 1, or -1 on an exception.
	 */
	private int sendMultiplexerInjunction()
	{
		try
		{
			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

			sleep(500);
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);

			return 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
	}

	/**
	 * Index 0 holds the state bean because initBeans adds it first.
	 */
	public TM3000StateInfoBean getStateInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (TM3000StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	/**
	 * Index 1, the second bean added in initBeans.
	 */
	public TM3000MuxInfoBean getMuxInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (TM3000MuxInfoBean) agentContentModel.getContentBeanAt(1);
	}

	/**
	 * Index 2, the third bean added in initBeans.
	 */
	public TM3000ModulationOutInfoBean getModulationOutInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (TM3000ModulationOutInfoBean) agentContentModel.getContentBeanAt(2);
	}

	/**
	 * Index 3, the last bean added in initBeans.
	 */
	public TM3000SystemInfoBean getSystemInfoBean()
	{
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (TM3000SystemInfoBean) agentContentModel.getContentBeanAt(3);
	}

	/**
	 * Updates only status and bit rates for the current output mode, and mirrors them into output
	 * entry 0. The valid rate comes from the output OID 102.3.8, as in the full read.
	 */
	protected void getStatus1()
	{
		// Needs modulation output entry 0 with the object for the cached mode and mux output entry
		// 0; both exist after a full read.
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TM3000ModulationOutInfoBean modulationOutInfoBean = (TM3000ModulationOutInfoBean) getModulationOutInfoBean();
		if (this.outputMode == 1)
		{
			int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			// The total rate is recomputed from constellation, symbol rate and the packet-length
			// low bit, as in getQamOutputInfo.
			int totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 1);

			QamOutputInfo qamOutputInfo = (QamOutputInfo) ((ModulationOutputInfo) modulationOutInfoBean
					.getModulationOutputInfos().elementAt(0)).getQamOutputInfo();
			qamOutputInfo.setValidBitRate(validBitRate);
			qamOutputInfo.setStatus(status);
			qamOutputInfo.setTotalBitRate(totalBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutValidBitRate(validBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutTotalBitRate(totalBitRate);
		}
		else if (this.outputMode == 2)
		{
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");

			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			// The COFDM total rate is recomputed from bandwidth, order, FEC and guard interval, as
			// in getCOFDMOutputInfo.
			int totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			CofdmOutputInfo cofdmOutputInfo = (CofdmOutputInfo) ((ModulationOutputInfo) modulationOutInfoBean
					.getModulationOutputInfos().elementAt(0)).getCofdmOutputInfo();
			cofdmOutputInfo.setValidBitRate(validBitRate);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
			cofdmOutputInfo.setStatus(status);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutValidBitRate(validBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutTotalBitRate(totalBitRate);
		}
	}

	/**
	 * Reads the S tuner fields whatever the device's input type is, creating the tuner info if the
	 * bean has none.
	 */
	public void refreshTunerSInfo()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if (tunerInputInfo == null)
		{
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerSInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Reads the C tuner OIDs, whatever the current input type is.
	 */
	public void refreshTunerCInfo()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if (tunerInputInfo == null)
		{
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerCInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Reads the T tuner fields, which share OIDs with the S tuner.
	 */
	public void refreshTunerTInfo()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if (tunerInputInfo == null)
		{
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerTInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Reads the S2 fields, including the LNB frequency at 102.2.5.
	 */
	public void refreshTuner_S2Info()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if (tunerInputInfo == null)
		{
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerS2SamsungInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Output programs for device types 1811 and 1812 always use the single entry keyed 1111.
	 */
	private void getFilterAndOutProgramInfos()
	{
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Copies the cached bit rates onto the entry and creates missing containers, reloads the slot
	 * 4 filters and fills the program-number list. PIDs are filled only when program numbers
	 * exist; otherwise both lists are emptied. It then decodes the NIT into the bean, fills the
	 * output programs as "Muxed" and reads the table header values.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel)
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

		muxOutInfo.setOutValidBitRate(this.validBitRate);
		muxOutInfo.setOutTotalBitRate(this.totalBitRate);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null)
		{
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null)
		{
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null)
		{
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}

		this.chnMdlBuilder.filterGeter(4);

		this.programDispose4GetIF.fillFilterPns(filterPns);
		if ((filterPns == null) || (filterPns.size() == 0))
		{
			filterPids.removeAllElements();
			filterPns.removeAllElements();
		}
		else
		{
			this.programDispose4GetIF.fillFilterPids(filterPids);

		}

		// The output SI model is always built for channel 1111, whatever outChannel is.
		SIModel si = this.chnMdlBuilder.initSiOutModel(1111);

		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null)
		{
			outProgramInfos = new Vector<ProgramListBean>();
		}
		this.programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");

		muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);

		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Creates a missing header for outChannel and stores the TS id and original network id taken
	 * from the get handler, which took them from the last output SI data it read.
	 */
	private void getOutTableHeaderInfosBy(int outChannel)
	{
		Vector<MuxOutInfo> muxOutInfos = ((TM3000MuxInfoBean) getMuxInfoBean()).getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		if (muxOutTableHeaderInfo == null)
		{
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
		}
		int tsId = this.programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = this.programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	/**
	 * Always processes the single output entry keyed 1111.
	 */
	private void disposeOutProgramInfos()
	{
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Prunes the filter tables to the channels that go with the input source read live, joins the
	 * output programs to those filters and the input programs, and records used numbers and PIDs.
	 * For single sources it then drops output programs from other channels. Any exception leaves
	 * the work done so far.
	 */
	private void disposeOutProgramInfosBy(int channel)
	{
		try
		{
			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			Vector<MuxOutInfo> muxOutInfos = ((TM3000MuxInfoBean) getMuxInfoBean()).getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();

			cleanUpFilterTables(filterPns, filterPids);
			// dispose filterPns and filterPids
			for (int i = filterPids.size() - 1; i >= 0; i--)
			{
				if (inputSource == 0)
				{
					if ((filterPids.get(i).getChannel() == 1)
							|| (filterPids.get(i).getChannel() == 2)
							|| (filterPids.get(i).getChannel() == 3))
					{
						filterPids.remove(i);
					}
				}
				else if (inputSource == 1)
				{
					if ((filterPids.get(i).getChannel() == 0)
							|| (filterPids.get(i).getChannel() == 2)
							|| (filterPids.get(i).getChannel() == 3))
					{
						filterPids.remove(i);
					}
				}
				else if (inputSource == 2)
				{
					if ((filterPids.get(i).getChannel() == 0)
							|| (filterPids.get(i).getChannel() == 1)
							|| (filterPids.get(i).getChannel() == 3))
					{
						filterPids.remove(i);
					}
				}
				else if (inputSource == 3)
				{
					if ((filterPids.get(i).getChannel() == 0)
							|| (filterPids.get(i).getChannel() == 2)
							|| (filterPids.get(i).getChannel() == 1))
					{
						filterPids.remove(i);
					}
				}
				// When inputsource is double input and has main flow.
				else if (inputSource == 4)
				{
					if ((filterPids.get(i).getChannel() == 2)
							|| (filterPids.get(i).getChannel() == 3))
					{
						filterPids.remove(i);
					}
				}
				else if (inputSource == 5)
				{
					if ((filterPids.get(i).getChannel() == 0)
							|| (filterPids.get(i).getChannel() == 3))
					{
						filterPids.remove(i);
					}
				}
				else if (inputSource == 6)
				{
					if ((filterPids.get(i).getChannel() == 0)
							|| (filterPids.get(i).getChannel() == 2))
					{
						filterPids.remove(i);
					}
				}
			}

			// Same channel pruning for the program-number filters, so both tables match the
			// source.
			for (int j = filterPns.size() - 1; j >= 0; j--)
			{
				if (inputSource == 0)
				{
					if ((filterPns.get(j).getChannel() == 1)
							|| (filterPns.get(j).getChannel() == 2)
							|| (filterPns.get(j).getChannel() == 3))
					{
						filterPns.remove(j);
					}
				}
				else if (inputSource == 1)
				{
					if ((filterPns.get(j).getChannel() == 0)
							|| (filterPns.get(j).getChannel() == 2)
							|| (filterPns.get(j).getChannel() == 3))
					{
						filterPns.remove(j);
					}
				}
				else if (inputSource == 2)
				{
					if ((filterPns.get(j).getChannel() == 0)
							|| (filterPns.get(j).getChannel() == 1)
							|| (filterPns.get(j).getChannel() == 3))
					{
						filterPns.remove(j);
					}
				}
				else if (inputSource == 3)
				{
					if ((filterPns.get(j).getChannel() == 0)
							|| (filterPns.get(j).getChannel() == 2)
							|| (filterPns.get(j).getChannel() == 1))
					{
						filterPns.remove(j);
					}
				}
				// When inputsource is double input and has main flow.
				else if (inputSource == 4)
				{
					if ((filterPns.get(j).getChannel() == 2)
							|| (filterPns.get(j).getChannel() == 3))
					{
						filterPns.remove(j);
					}
				}
				else if (inputSource == 5)
				{
					if ((filterPns.get(j).getChannel() == 0)
							|| (filterPns.get(j).getChannel() == 3))
					{
						filterPns.remove(j);
					}
				}
				else if (inputSource == 6)
				{
					if ((filterPns.get(j).getChannel() == 0)
							|| (filterPns.get(j).getChannel() == 2))
					{
						filterPns.remove(j);
					}
				}
			}

			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);

			TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
			// With no PID filters left, PIDs are derived from the matching input programs and the
			// PID filter is rebuilt from the output programs; otherwise old PIDs come from the
			// filter.
			if (filterPids.size() == 0)
			{
				fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
				addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
			}
			else
			{
				this.programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
			}

			this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());

			// Missing used-number and used-PID vectors are created and stored, so later edits can
			// check these vectors for numbers and PIDs already taken.
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
			if (usedPns == null)
			{
				usedPns = new Vector<AgentPNInfoMapping>();
			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
			if (usedPids == null)
			{
				usedPids = new Vector<AgentPIDInfoMapping>();
			}
			this.programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
			muxOutChnProgramInfo.setUsedPns(usedPns);
			muxOutChnProgramInfo.setUsedPids(usedPids);

			// Except for dual sources 4, 5 and 6, output programs from a channel other than the
			// input source number are removed together with their PID filters. Programs with
			// channel -1 stay.
			if ((muxInfoBean.getInputSource() != 4) && (muxInfoBean.getInputSource() != 5)
					&& (muxInfoBean.getInputSource() != 6))
			{
				// Example: with input source 2, a program on channel 0 is removed along with every
				// PID filter on channel 0, while programs on channel 2 or -1 stay.
				for (int i = outProgramInfos.size() - 1; i >= 0; i--)
				{
					if (((outProgramInfos.get(i)).getChannel() != muxInfoBean.getInputSource())
							&& ((outProgramInfos.get(i)).getChannel() != -1))
					{
						for (int j = filterPids.size() - 1; j >= 0; j--)
						{
							if ((outProgramInfos.get(i)).getChannel() == filterPids
									.get(j).getChannel())
							{
								filterPids.remove(j);
							}
						}
						outProgramInfos.remove(i);
					}
				}
			}

			this.programDispose4GetIF.fillOldValue4PmtTable(outProgramInfos);

			this.chnMdlBuilder.fillOldValue4SiOut(1111, outProgramInfos);
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Forces exactly one output entry: a missing list is created, and any count other than one,
	 * including zero, is cleared and replaced with a new entry keyed 1111, dropping its program
	 * data.
	 */
	private void initMuxOutInfos()
	{
		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null)
		{
			muxOutInfos = new Vector<MuxOutInfo>();
		}

		if (muxOutInfos.size() != 1)
		{
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}
		muxOutInfos.trimToSize();

		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Validates the TS id text, writes the TS id and then the packet length, and stores only the
	 * packet length in the mux bean; sendMuxOutInfo stores the TS id on the output table header.
	 * Returns the validator code, -1 on a write failure, or 0.
	 */
	private int sinkMuxOutParameter(String tsId, int packageLength)
	{
		int result = ((ValidateTM3000Values) this.validatePara).validateTMPrimaryInfo(tsId);
		if (result != 0)
		{
			return result;
		}
		try
		{
			sendIntegerToAgent(stringToInt(tsId), "1.3.6.1.4.1.1070.3.2.1.3.0");
			sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
		}
		catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}

		TM3000MuxInfoBean muxInfoBean = (TM3000MuxInfoBean) getMuxInfoBean();
		muxInfoBean.setPackageLength(packageLength);
		return result;
	}
}
