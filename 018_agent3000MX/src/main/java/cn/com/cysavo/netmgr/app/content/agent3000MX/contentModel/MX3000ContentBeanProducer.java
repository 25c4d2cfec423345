/*
 * Reads and writes a multiplexer agent's settings and program data over SNMP and keeps them in
 * content beans for the UI. initBeans must run first: it builds the channel-model builder, the
 * state, mux and system info beans and the program helpers, and registers the beans with the
 * agent's content model. getData then loads input programs for 8 input channels, the output
 * channel's filters, programs and table headers, the output TS settings and the system info, and
 * starts auto query. The write methods push values to fixed OIDs and copy them into the beans only
 * when no send throws. actionFlag is 1 while device work runs, and the status polls only run while
 * it is 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.InputState;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MultiplexerContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ValidateAgentMXValues;
import cn.com.cysavo.netmgr.app.content.agent3000MX.tsdump.AgentMXChnMdlBuilder;
import cn.com.cysavo.netmgr.app.tsdump.pmtMultiplexInit;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class MX3000ContentBeanProducer extends MultiplexerContentBeanProducer
{
	/**
	 * Holds the per-input lock and bitrate state that getInputState writes for channels 0 to 7.
	 */
	private StateInfoBean statebean;

	/**
	 * Holds the TS output settings, the input and output program lists and the NIT data; created
	 * in initBeans.
	 */
	private MX3000MuxInfoBean muxInfoBean = null;

	private PropertySet languageSet = null;

	/**
	 * Replaced on each startMultiplex call that runs while multiplexFlag is 0.
	 */
	private pmtMultiplexInit pmtInit;

	/**
	 * Entry being built for the current NIT record in getNitInfos; a new one is created for each
	 * record.
	 */
	private NitCableInfo nitCableInfo = null;

	private CompoundProgramBeanIF combineProgramBean = null;

	/**
	 * Refers to the program list owned by the current output channel entry, so filling it fills
	 * that entry.
	 */
	private Vector<ProgramListBean> outProgramInfos;

	/**
	 * Cleared and refilled by every getNitInfos call, with one entry per NIT transport-stream
	 * record.
	 */
	private Vector<NitCableInfo> nitCableInfos = null;

	/**
	 * applyNitSection sets this to 1. While it is 1, startMultiplex skips rebuilding the PAT, CAT,
	 * PMT and SDT sections, and it resets the flag to 0 afterwards.
	 */
	private int multiplexFlag = 0;

	public MX3000ContentBeanProducer()
	{
		super();
		// Provides the localised texts for warning dialogs.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Must run before getData or any write. snmpIF has to be a SnmpMgrIFImpl, or the cast throws
	 * ClassCastException. The same muxOutChnProgramInfos vector goes to ProgramChoose and
	 * ProgramHandle4Edit, so later adds and clears on it are seen by both; updateReference
	 * re-points them when the mux bean's vector is replaced.
	 */
	public void initBeans(AgentDelegate agent)
	{
		this.chnMdlBuilder = new AgentMXChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		agentContentModel = agent.getContentModel();
		statebean = new StateInfoBean();

		muxInfoBean = new MX3000MuxInfoBean(this);
		systemInfoBean = new MX3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());

		agentContentModel.addBean(statebean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(systemInfoBean);

		validatePara = ValidateAgentMXValues.getInstance();

		inProgramInfos = new Vector<ProgramListBean>();

		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();

		nitCableInfos = new Vector<NitCableInfo>();

		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
		combineProgramBean = new CompoundProgramBean(this);
		programDispose4EditIF = new ProgramHandle4Edit();
		((ProgramHandle4Edit) programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);

		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(this.chnMdlBuilder);
	}

	/**
	 * The order matters: output program handling looks up matches in inProgramInfos, so the inputs
	 * load first. An exception that escapes a stage skips every stage after it, including
	 * startAutoQuery, and is only printed.
	 */
	public void getData()
	{
		try
		{
			logger.info("get data from 3000MX");
			initInProgramInfos();
			getDataTask.setStep(3);
			initOutProgramInfos();
			getDataTask.setStep(3);
			getTsOutSettingInfo();
			getDataTask.setStep(2);
			getSystemInfo();
			getDataTask.setStep(1);
			startAutoQuery();
			getDataTask.setStep(1);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Polls input state only when no other device action holds actionFlag, and holds the flag
	 * while the poll runs.
	 */
	public void queryByManual()
	{
		if (actionFlag == 0)
		{
			actionFlag = 1;
			this.getInputState();
			actionFlag = 0;
		}
	}

	/**
	 * For each of the 8 inputs it writes the index i to one OID and then reads that channel's
	 * total and valid bitrates, so the three calls must stay in this order. An exception stops the
	 * loop, and later channels keep their old state.
	 */
	@Override
	public void getInputState()
	{
		try
		{
			int asiTotalBitRate = 0;
			int asiValidBitRate = 0;

			for (int i = 0; i < 8; i++)
			{
				sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.101.1.1.0");
				asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.1.3.0");
				asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.1.2.0");

				InputState state = new InputState();
				state.setChannel(i);

				// A channel is locked only when both rates are at least 200 and valid does not
				// exceed total. Total 5000 with valid 4800 locks; total 150, or valid 5200 against
				// total 5000, does not.
				if ((asiTotalBitRate >= 200) && (asiValidBitRate >= 200) && (asiTotalBitRate >= asiValidBitRate))
				{
					state.setLock(true);
				} else
				{
					state.setLock(false);
				}

				state.setTotalBitrate(asiTotalBitRate);
				state.setValidBitRate(asiValidBitRate);

				statebean.setState(i, state);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns "device dead" when agent status is 1, the validator's message when tsId or
	 * outBitRate is rejected, null when parsing or a send throws, and "success" otherwise.
	 * transNit is stored in the mux bean before validation, so it changes even when the input is
	 * rejected. The three output settings reach muxInfoBean only after all three sends succeed.
	 */
	@Override
	public String startMux(int outChannel, String tsId, int packageLength, String outBitRate, boolean isInsertSDT, boolean isInsertNIT)
	{
		if (this.agent.getStatus() == 1)
		{
			return "device dead";
		}

		actionFlag = 1;
		// Any nonzero delCa value in the mux bean counts as true.
		boolean delCa = (this.muxInfoBean.getDelCa() == 0) ? false : true;
		int transNit = isInsertNIT ? 1 : 0;
		this.muxInfoBean.setTransNit(transNit);

		String s = ((ValidateAgentMXValues) validatePara).validateTsOutSettingInfo(tsId, outBitRate);
		if (!"success".equals(s))
		{
			actionFlag = 0;
			return s;
		}

		int id = -1;
		int bitRate = -1;
		try
		{
			id = stringToInt(tsId);
			bitRate = stringToInt(outBitRate);

			muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
			muxOutTableHeaderInfo = this.getMuxOutTableHeaderInfosBy(outChannel);

			// The parsed TS id goes into the output channel's table header before that header is
			// passed to startMultiplex.
			muxOutTableHeaderInfo.setTsId(id);
			multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa, isInsertNIT, isInsertSDT);

			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
			sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
			sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.2.1.1.0");
		} catch (Exception e)
		{
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}

		muxInfoBean.setTsId(id);
		muxInfoBean.setPackageLength(packageLength);
		muxInfoBean.setOutBitRate(bitRate);

		actionFlag = 0;
		return s;
	}

	/**
	 * Only the unit name is validated; the IP strings are sent as given. The unit name is sent
	 * only when it is non-null, after trailing spaces are trimmed. The device IP is sent after the
	 * mask, gateway and trap IP. The beans change only when every send finishes without an
	 * exception; otherwise null is returned.
	 */
	@Override
	public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp)
	{
		if (this.agent.getStatus() == 1)
		{
			return "device dead";
		}

		actionFlag = 1;
		String s = ((ValidateAgentMXValues) validatePara).validateMXBasicInfo(unitName);
		if (!"success".equals(s))
		{
			actionFlag = 0;
			return s;
		}

		try
		{

			if (unitName != null)
			{
				unitName = trimStringTrailingSpace(unitName);
				sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}

			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");

			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e)
		{
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}

		// unitName is the trimmed value here, or null when none was given, and that null also
		// reaches the bean.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);

		actionFlag = 0;
		return s;
	}

	/**
	 * Re-reads the inputs and clears the selected SI model. It then reloads the filters and output
	 * programs for outChannel and derives their mappings again. There is no catch, so an exception
	 * reaches the caller, and the finally block still releases actionFlag.
	 */
	public void refreshMuxInfo(int outChannel)
	{
		actionFlag = 1;
		try
		{
			refreshInProgramList();

			clearSiOut();
			getFilterAndOutProgramInfosBy(outChannel);
			disposeOutProgramInfosBy(outChannel);
			getTsOutSettingInfo();
			setDataToMuxInfo();
		} finally
		{
			actionFlag = 0;
		}
	}

	/**
	 * Always returns "success", because getSystemInfo catches its own exceptions.
	 */
	public String refreshSystemInfo()
	{
		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return "success";
	}


	/**
	 * Background poll that runs only when actionFlag is 0. It refreshes the input states and the
	 * output valid bitrate, then releases the flag before sleeping 2000 ms, so a user action can
	 * start during the sleep. When the flag is busy it returns at once, without sleeping.
	 */
	@Override
	protected void getStatus()
	{
		if (actionFlag == 0)
		{
			logger.info("getStatus");
			actionFlag = 1;
			this.getInputState();
			getOutValidBitRate();
			actionFlag = 0;
			sleep(2000L);
		}
	}

	/**
	 * Rebuilds the input program list from empty, reading each of channels 0 to 7 through
	 * initSiInModel and appending its programs tagged "In". The same vector is then handed to
	 * muxInfoBean.
	 */
	private void initInProgramInfos()
	{
		clearInInfos();
		SIModel si = null;

		for (int cha = 0; cha < 8; cha++)
		{
			si = chnMdlBuilder.initSiInModel(cha);
			programDispose4GetIF.fillProgramInfos(cha, si, inProgramInfos, "In");
		}
		logger.info("In ProgramInfos's size = " + inProgramInfos.size());
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Clearing empties both output vectors and the selected SI model. A single output entry with
	 * id 1001 is then created for programs and for headers. The filter and program steps look that
	 * entry up by 1001, so the ids must match.
	 */
	private void initOutProgramInfos()
	{
		clearOutInfos();
		initOutChnProgramInfos();
		initOutTableHeaderInfos();
		getFilterAndOutProgramInfos();
		disposeOutProgramInfos();
		setDataToMuxInfo();
	}

	/**
	 * Reads back the three output settings that startMux writes, from the same OIDs. An exception
	 * leaves the remaining fields unchanged.
	 */
	private void getTsOutSettingInfo()
	{
		try
		{
			logger.info("Get Ts Out Setting info");

			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			// Keeps only the low 16 bits, so a value read as -1 (0xFFFFFFFF) is stored as 65535.
			tsId &= 0xFFFF;

			muxInfoBean.setTsId(tsId);

			int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

			muxInfoBean.setPackageLength(packageLength);

			int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.1.0");

			muxInfoBean.setOutBitRate(outBitRate);


		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads each system field from its own OID in turn. If one read throws, that field and every
	 * field after it keep their previous bean values.
	 */
	private void getSystemInfo()
	{
		try
		{
			logger.info("get system info");

			int deviceType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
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

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Uses output channel 1001, the only entry initOutChnProgramInfos creates.
	 */
	private void getFilterAndOutProgramInfos()
	{
		getFilterAndOutProgramInfosBy(1001);
	}

	/**
	 * If the lookup for outChannel yields null, the getFilterPns call throws. Missing filter and
	 * program vectors are created and attached to the channel entry, so filterPns, filterPids and
	 * outProgramInfos refer to lists stored in it. The filters are filled first. Selected SI model
	 * 1111 then supplies both the NIT for the mux bean and the output programs, and the table
	 * headers are copied last.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel)
	{
		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
		filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null)
		{
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null)
		{
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		// Has to follow the vector setup above, because getFilterTables fills filterPns and
		// filterPids in place.
		getFilterTables();

		SIModel si = chnMdlBuilder.initSiSelectedModel(1111);

		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));

		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null)
		{
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}

		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Passes 8 to filterGeter, then fills the PN and PID filter lists. Returns 1 on success and -1
	 * on any exception.
	 */
	private int getFilterTables()
	{
		try
		{
			this.chnMdlBuilder.filterGeter(8);

			programDispose4GetIF.fillFilterPns(filterPns);
			programDispose4GetIF.fillFilterPids(filterPids);
			return 1;
		} catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * Each header value comes from programDispose4GetIF, and -1 is replaced by 1. A PAT version
	 * read as -1 is stored as 1, while 0 or 5 stay as read.
	 */
	private void getOutTableHeaderInfosBy(int outChannel)
	{
		muxOutTableHeaderInfo = getMuxOutTableHeaderInfosBy(outChannel);

		int tsId = programDispose4GetIF.getOutTsId();
		tsId = changeNegativeToNew(tsId, 1);
		muxOutTableHeaderInfo.setTsId(tsId);

		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		originalNetworkId = changeNegativeToNew(originalNetworkId, 1);
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);

		int patVersionNumber = programDispose4GetIF.getOutPatVersionNumber();
		patVersionNumber = changeNegativeToNew(patVersionNumber, 1);
		muxOutTableHeaderInfo.setPatVersionNumber(patVersionNumber);

		int sdtVersionNumber = programDispose4GetIF.getOutSdtVersionNumber();
		sdtVersionNumber = changeNegativeToNew(sdtVersionNumber, 1);
		muxOutTableHeaderInfo.setSdtVersionNumber(sdtVersionNumber);

		int catVersionNumber = programDispose4GetIF.getOutCatVersionNumber();
		catVersionNumber = changeNegativeToNew(catVersionNumber, 1);
		muxOutTableHeaderInfo.setCatVersionNumber(catVersionNumber);
	}

	/**
	 * Maps only -1 to newValue; other negatives such as -2 pass through unchanged.
	 */
	private int changeNegativeToNew(int oldValue, int newValue)
	{
		if (oldValue == -1)
			return newValue;
		return oldValue;
	}

	private void disposeOutProgramInfos()
	{
		disposeOutProgramInfosBy(1001);
	}

	/**
	 * Expects getFilterAndOutProgramInfosBy to have run for the same channel, because it uses the
	 * program and filter vectors attached there. Original program numbers come from the PN filter
	 * first, then the PMT mapping against the inputs, then original PIDs from the PID filter, then
	 * original PMT PIDs from the inputs. Only after that are the used PN and PID lists built and
	 * the mappings copied into the output SI model.
	 */
	private void disposeOutProgramInfosBy(int outChannel)
	{
		muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();
		programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
		programDispose4GetIF.handlePMTMapping(outProgramInfos, inProgramInfos);
		programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, inProgramInfos);
		// usedPns and usedPids are also the lists that existInUsedPnInfos and existInUsedPidInfos
		// search.
		usedPns = muxOutChnProgramInfo.getUsedPns();
		if (usedPns == null)
		{
			usedPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setUsedPns(usedPns);
		}
		usedPids = muxOutChnProgramInfo.getUsedPids();
		if (usedPids == null)
		{
			usedPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setUsedPids(usedPids);
		}

		programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
		chnMdlBuilder.fillMappingInfoInSiOut(-1, outProgramInfos);
		handleServiceName(outChannel);
	}

	/**
	 * Continues only when the output SI model exists and has an SDT container whose sdts is null.
	 * A null siOut or a null SDT container counts as an existing SDT and returns early. Each
	 * output program then takes the service name, provider name and type of the first input
	 * program with the same channel and original program number; programs without a match keep
	 * their values.
	 */
	private void handleServiceName(int outChannel)
	{
		try
		{
			muxOutChnProgramInfo = getMuxOutChnProgramInfoBy(outChannel);
			if (muxOutChnProgramInfo == null)
				return;
			filterPids = muxOutChnProgramInfo.getFilterPids();
			if (filterPids == null)
				return;

			// Set when any PID filter entry maps PID 17 to PID 17; the scan stops at the first
			// such entry.
			boolean isPassSDT = false;
			for (AgentPIDInfoMapping pidInfo : filterPids)
			{
				int oldPid = pidInfo.getOld_pid();
				int newPid = pidInfo.getNew_pid();
				if (oldPid == 17 && newPid == 17)
				{
					isPassSDT = true;
					break;
				}
			}
			SIModel siOut = chnMdlBuilder.getSiOut();
			boolean isExistSDT = true;
			if (siOut != null && siOut.getSdta() != null && siOut.getSdta().getsdts() == null)
			{
				isExistSDT = false;
			}
			if (isExistSDT)
			{
				return;
			}

			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			if (outProgramInfos == null)
				return;
			for (ProgramListBean outProgramInfo : outProgramInfos)
			{
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				for (ProgramListBean inProgramInfo : inProgramInfos)
				{
					int source = inProgramInfo.getChannel();
					int oldSid = inProgramInfo.getOld_programNumber();

					// For example, an output program on channel 2 with original number 101 takes
					// its names from the input program on channel 2 numbered 101.
					if (channel == source && oldPn == oldSid)
					{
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

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setDataToMuxInfo()
	{
		muxInfoBean.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}

	/**
	 * Same as initInProgramInfos, except that each of the 8 channels is read through
	 * refreshSiInModel instead of initSiInModel.
	 */
	private void refreshInProgramList()
	{
		clearInInfos();
		SIModel si = null;
		for (int channel = 0; channel < 8; channel++)
		{
			si = chnMdlBuilder.refreshSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		}


		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Called on every getStatus poll; the value is stored in the mux bean unchanged.
	 */
	private void getOutValidBitRate()
	{
		int outValidBitRate = getMuxOutValidBitRate();
		muxInfoBean.setOutValidBitRate(outValidBitRate);
	}

	/**
	 * Searches usedPns in order and returns the new PN of the first entry with this input channel
	 * and original PN, or -1 when none matches. If usedPns is null, the iterator call throws
	 * NullPointerException.
	 */
	@Override
	public int existInUsedPnInfos(int channel, int oldPn)
	{
		Iterator<AgentPNInfoMapping> it = usedPns.iterator();

		while (it.hasNext())
		{
			AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) it.next();
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if (channel == usedChannel && oldPn == usedOldPn)
			{
				int usedNewPn = pnInfo.getNew_pn();
				return usedNewPn;
			}
		}
		return -1;
	}

	/**
	 * Same search over usedPids, returning the first matching new PID or -1.
	 */
	@Override
	public int existInUsedPidInfos(int channel, int oldPid)
	{
		Iterator<AgentPIDInfoMapping> it = usedPids.iterator();

		while (it.hasNext())
		{
			AgentPIDInfoMapping pidInfo = (AgentPIDInfoMapping) it.next();
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if (channel == usedChannel && oldPid == usedOldPid)
			{
				int usedNewPid = pidInfo.getNew_pid();
				return usedNewPid;
			}
		}
		return -1;
	}


	/**
	 * Uses the PN filter of the first output channel entry; get(0) throws when
	 * muxOutChnProgramInfos is empty.
	 */
	public void generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId)
	{
		multiplexIF.getAgentChannelModel().generateSiOUT(outProgramInfos, tsId, this.muxOutChnProgramInfos.get(0).getFilterPns());
	}

	public SIModel getSiOut()
	{
		return chnMdlBuilder.getChannelModel().getSiOut();
	}

	public HashMap<String, SIModel> getSiIns()
	{
		return chnMdlBuilder.getChannelModel().getSiIns();
	}

	/**
	 * Clears nitCableInfos first, so a null nit or a failure returns -1 with the list empty or
	 * partly filled; success returns 1. For each record, a cable delivery descriptor supplies the
	 * TS id, network id and tuning values, and a logical channel descriptor is stored as it is.
	 * When one kind appears more than once, the last one wins. A record with no cable descriptor
	 * keeps the NitCableInfo defaults for those fields.
	 */
	private int getNitInfos(NitAnalysis nit, String type)
	{
		nitCableInfos.removeAllElements();
		try
		{
			if (nit == null)
				return -1;
			Nit nitRecord[];

			int tsId;
			int originalNetworkId;
			int frequency;
			int fecOuter;
			int modulation;
			int symbolRate;
			int fecInner;

			nitRecord = nit.getNits();
			type.equals("Muxed");

			for (int nitIndex = 0; nitIndex < nit.getNits_scalar(); nitIndex++)
			{
				tsId = nitRecord[nitIndex].getTransport_stream_id();
				originalNetworkId = nitRecord[nitIndex].getOriginal_network_id();
				Descriptor descriptor[] = nitRecord[nitIndex].getdescriptor();

				this.nitCableInfo = new NitCableInfo();

				for (int descriptorIndex = 0; descriptorIndex < nitRecord[nitIndex].getdescriptor_scalar(); descriptorIndex++)
				{
					int descriptorTag = descriptor[descriptorIndex].getDescriptor_tag();
					// cable delivery system descriptor
					if (descriptorTag == 68)
					{
						frequency = ((CableDeliverySystemDescriptor) (Object) descriptor[descriptorIndex]).getFrequency();
						fecOuter = ((CableDeliverySystemDescriptor) (Object) descriptor[descriptorIndex]).getFEC_outer();
						modulation = ((CableDeliverySystemDescriptor) (Object) descriptor[descriptorIndex]).getModulation();
						symbolRate = ((CableDeliverySystemDescriptor) (Object) descriptor[descriptorIndex]).getSymbol_rate();
						fecInner = ((CableDeliverySystemDescriptor) (Object) descriptor[descriptorIndex]).getFEC_inner();

						nitCableInfo.setTsId(tsId);
						nitCableInfo.setOriginalNetworkId(originalNetworkId);
						// The frequency is kept as the decimal string of the raw descriptor value.
						nitCableInfo.setFrequency(String.valueOf(frequency));
						nitCableInfo.setFecOuter(fecOuter);
						nitCableInfo.setModulation(modulation);
						nitCableInfo.setSymbolRate(symbolRate);
						nitCableInfo.setFecInner(fecInner);
						nitCableInfo.setFrequencyTag(0);
					}

					// logical channel descriptor
					if (descriptorTag == 135)
						nitCableInfo.setLcd((LogicalChannelDescriptor) (Object) descriptor[descriptorIndex]);
				}

				// A record with no logical channel descriptor gets an empty one with zero
				// channels, so every stored entry has an lcd.
				if (nitCableInfo.getLcd() == null)
				{
					LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
					lcd.setDescriptor_length(0);
					lcd.setNumberOfChannels(0);
					lcd.setChannelLists(new ChannelList[0]);
					nitCableInfo.setLcd(lcd);
				}

				nitCableInfos.addElement(nitCableInfo);
			}

			logger.info("nitCableInfos's size = " + nitCableInfos.size());

			return 1;

		} catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * Trims the string, converts it from hex and parses it as a NIT, then rebuilds nitCableInfos.
	 * If parsing throws, the list is left unchanged; if createNIT returns null, the list is
	 * emptied.
	 */
	public void updateOutNit(String nitSection)
	{
		try
		{
			NitAnalysis nit = SiGenerator.createNIT(Translate.generalHexStringToByteArray(nitSection.trim()));
			getNitInfos(nit, "Muxed");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows a localised "No selected Program" warning on the main frame and returns 1. It returns
	 * 0 only if showing the dialog throws.
	 */
	public int applyActionPerform()
	{
		logger.info("applyActionPerform");
		try		
		{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected Program"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return 1;
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Sets multiplexFlag to 1 first and leaves it set whether the call succeeds or fails. The next
	 * startMultiplex therefore skips its table rebuild once. Returns 1 after the NIT is
	 * multiplexed, encoded under index 5 and the command is sent; returns 0 after showing a
	 * warning dialog.
	 */
	@Deprecated
	public int applyNitSection()
	{
		try
		{
			multiplexFlag = 1;
			SIModel siOut = this.chnMdlBuilder.getChannelModel().getSiOut();

			multiplexIF.MultiplexNit();

			TSdumpStack getSection = this.chnMdlBuilder.getNetStack();
			getSection.setSetStatus(5);
			getSection.setbytes(5, Encoder.EncodeNit(siOut.getNita()));

			multiplexIF.sendMultiplexerInjunction();

			return 1;
		} catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "there is a exception in this  process!", "Warning dialog", JOptionPane.WARNING_MESSAGE);
			return 0;
		}
	}

	/**
	 * When multiplexFlag is 0, it initialises the PMTs and runs the full multiplex. It then loads
	 * the encoded PAT, CAT, each PMT and the SDT into the network stack, calling setSetStatus with
	 * the matching index before each group, and sends them through filterSender. The multiplexer
	 * command is sent in every case and its result is discarded; the flag is reset to 0 and 1 is
	 * returned.
	 */
	public int startMultiplex()
	{
		if (multiplexFlag == 0)
		{
			AgentChannelModel agtChnMdl = this.chnMdlBuilder.getChannelModel();
			pmtInit = new pmtMultiplexInit();
			pmtInit.initPmt(null, agtChnMdl, multiplexIF);

			this.multiplexIF.Multiplex();


			TSdumpStack getSection = this.chnMdlBuilder.getNetStack();

			getSection.setSetStatus(1);
			getSection.setbytes(1, Encoder.EncodePat(agtChnMdl.getSiOut().getPata()));

			getSection.setSetStatus(3);
			getSection.setbytes(3, Encoder.EncodeCat(agtChnMdl.getSiOut().getCata()));
			// PID carries over between loop passes. If no PAT entry matches
			// Encoder.pmtProgramNumber, a PMT is stored under the previous PMT's PID, or under
			// 0xfffe for the first one.
			int PID = 0xfffe;
			getSection.setSetStatus(2);
			PmtAnalysis pmts[] = agtChnMdl.getSiOut().getAllPmts();

			for (int pmtIndex = 0; pmtIndex < agtChnMdl.getSiOut().getPmtSize(); pmtIndex++)
			{
				for (int patIndex = 0; patIndex < agtChnMdl.getPAT().getpats().length; patIndex++)
				{
					if (agtChnMdl.getPAT().getpats()[patIndex].getProgram_number() == Encoder.pmtProgramNumber)
					{
						PID = agtChnMdl.getPAT().getpats()[patIndex].getPmt_pid();
						break;
					}
				}

				try
				{
					Thread.sleep(50);
				} catch (InterruptedException ite)
				{
					ite.printStackTrace();
				}

				getSection.setpmt(PID, Encoder.EncodePmt(pmts[pmtIndex]));
			}
			getSection.setSetStatus(4);
			getSection.setbytes(4, Encoder.EncodeSdt(agtChnMdl.getSiOut().getSdta()));
			getSection.filterSender(null, null, 8);
		}

		sendMultiplexerInjunction();
		multiplexFlag = 0;
		return 1;
	}

	/**
	 * Builds one SET PDU that writes the integer 0x1111 to a fixed OID, and sends it to target
	 * after setTargetSet. Returns 1 only when the response's error index is 0. A null response
	 * makes getErrorIndex throw; that exception is caught and 0 is returned.
	 */
	private int sendMultiplexerInjunction()
	{
		setTargetSet();
		Variable value = null;
		PDU resquestPDU = new PDU();
		try
		{
			value = new Integer32(0x1111);
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
		resquestPDU.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.101.2.1.0"), value));
		resquestPDU.setType(PDU.SET);

		ResponseEvent resp;
		try
		{
			resp = snmpIF.invoke_Snmp_Stack_Set(resquestPDU, this.target);
			PDU responsePDU = resp.getResponse();
			logger.debug("SET Result: " + responsePDU);
			if (responsePDU.getErrorIndex() == 0)
				return 1;

			logger.debug("SET Result: " + responsePDU.getErrorIndex());

			return 0;
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
			return 0;
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}

	}
	public void addSiSelected(int channel) 
	{
		AgentChannelModel channelModel = this.chnMdlBuilder.getChannelModel();
		channelModel.addSiSelected(channel);
	}

	public void removeSiSelected(int channel) 
	{
		AgentChannelModel channelModel = this.chnMdlBuilder.getChannelModel();
		channelModel.removeSiSelected(channel);
	}


	/**
	 * Appends rather than replaces, so clearOutInfos must run first to keep exactly one entry for
	 * 1001.
	 */
	private void initOutChnProgramInfos()
	{
		muxOutChnProgramInfo = new MuxOutChnProgramInfo(1001);
		muxOutChnProgramInfos.addElement(muxOutChnProgramInfo);
	}

	private void initOutTableHeaderInfos()
	{
		muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1001);
		muxOutTableHeaderInfos.addElement(muxOutTableHeaderInfo);
	}

	/**
	 * Also clears selected SI model 1111, which getFilterAndOutProgramInfosBy reads later.
	 */
	private void clearOutInfos()
	{
		muxOutChnProgramInfos.removeAllElements();
		muxOutTableHeaderInfos.removeAllElements();

		chnMdlBuilder.clearSiSelectedModel(1111);
	}
	
	/**
	 * Clears only the selected SI model. The output vectors and their filter lists stay in place
	 * for refreshMuxInfo to reuse.
	 */
	private void clearSiOut()
	{
		chnMdlBuilder.clearSiSelectedModel(1111);
	}

	public AgentChannelModel getChannelModel()
	{
		return chnMdlBuilder.getChannelModel();
	}

	public MX3000MuxInfoBean getMuxInfoBean()
	{
		return muxInfoBean;
	}

	/**
	 * The cast holds because initBeans assigns an MX3000SystemInfoBean.
	 */
	public MX3000SystemInfoBean getSystemInfoBean()
	{
		return (MX3000SystemInfoBean) systemInfoBean;
	}

	public ChnMdlMultiplexIF getChnMdlMultiplexer()
	{
		return multiplexIF;
	}

	public CompoundProgramBeanIF getCombineProgramBeanIF()
	{
		return combineProgramBean;
	}

	/**
	 * Points this producer and both program helpers at the mux bean's current vector, so edits
	 * made through any of them reach the same list. Call it after that vector is replaced.
	 */
	public void updateReference()
	{
		this.muxOutChnProgramInfos = muxInfoBean.getMuxOutChnProgramInfos();

		((ProgramChoose) programChooseInfoIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramHandle4Edit) programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}

	/**
	 * Uses the channel of the entry last stored in muxOutChnProgramInfo; throws
	 * NullPointerException if that field was never set.
	 */
	@Override
	protected void refreshAllData()
	{
		this.refreshMuxInfo(muxOutChnProgramInfo.getOutChannel());
		this.refreshSystemInfo();
	}

	/**
	 * Writes 1 to a fixed OID only while agent.isAlive() is true, and returns "complete" without
	 * checking the result of the SET.
	 */
	@Override
	public String remoteReboots()
	{
		actionFlag = 1;
		if (agent.isAlive())
		{
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
			actionFlag = 0;
			return "complete";
		} else
		{
			actionFlag = 0;
			return "device dead";
		}
	}
}
