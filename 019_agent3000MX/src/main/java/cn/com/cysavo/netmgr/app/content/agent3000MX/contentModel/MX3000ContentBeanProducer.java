/*
 * Reads an eight-input, single-output multiplexer agent by OID and keeps three content beans
 * filled: input state, mux and program info, and system info. It also writes user settings back to
 * the device. initBeans must run first: it builds the channel model builder and the program
 * helpers, and it registers the beans in the order state, mux, system, which is the order the bean
 * getters rely on (positions 0, 1 and 2). getData and getDataWithProgress load every part.
 * startMux, sinkSystemInfo and the refresh methods validate input or re-read one part, write it,
 * then update the beans. The shared actionFlag is 1 while an operation runs and 0 otherwise, and
 * the polling paths skip their device reads while it is 1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MultiplexerContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.Agent3000MXChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ValidateAgentMXValues;
import cn.com.cysavo.netmgr.app.content.agent3000MX.tsdump.AgentMXChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Iterator;
import java.util.Vector;

public class MX3000ContentBeanProducer extends
		MultiplexerContentBeanProducer {
	/**
	 * Created in initBeans and handed out only through getCaTagDisposeIF; nothing else in this
	 * class uses it.
	 */
	private CaTagDisposeIF caTagDisposeIF;

	public MX3000ContentBeanProducer() {
		super();
	}

	/**
	 * Must run before any other method, because every later path reads chnMdlBuilder, multiplexIF,
	 * agentContentModel and the helpers set here. multiplexIF comes from the builder, so the
	 * builder has to exist first. The snmpIF cast means a different SnmpMgrIFImpl-incompatible
	 * implementation fails here with a ClassCastException.
	 */
	public void initBeans(AgentDelegate agent) {
		chnMdlBuilder = new AgentMXChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) this.snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		agentContentModel = agent.getContentModel();
		MX3000StateInfoBean statebean = new MX3000StateInfoBean(this);
		MX3000MuxInfoBean muxInfoBean = new MX3000MuxInfoBean(this);
		systemInfoBean = new MX3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		// The add order fixes the positions used by getStateInfoBean (0), getMuxInfoBean (1) and
		// getSystemInfoBean (2); reordering these three calls would make those casts fail.
		agentContentModel.addBean(statebean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(systemInfoBean);

		validatePara = ValidateAgentMXValues.getInstance();
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder
				.getChannelModel());
		programDispose4EditIF = new ProgramHandle4Edit();
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);
		caTagDisposeIF = new CaTagDispose();
	}

	/**
	 * All five loads share one try block. An exception escaping initInProgramInfos or
	 * initOutProgramInfos therefore skips the remaining steps and is only printed. The other three
	 * steps catch their own exceptions. actionFlag is not touched here.
	 */
	public void getData() {
		try {
			logger.info(new StringBuilder().append(" get data from 3000MX ").append(agent).toString());
			getInputState();
			// Input programs are loaded before output programs because disposeOutProgramInfosBy
			// and handleServiceName match output entries against the input list built here.
			initInProgramInfos();
			initOutProgramInfos();
			getTsOutSettingInfo();
			getSystemInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same loads as getData with input state moved to the end, and with no try block, so
	 * exceptions reach the caller. After each stage getDataTask.setStep receives the weights 3, 3,
	 * 1, 1, 2, for a total of 10.
	 */
	public void getDataWithProgress() {
		logger.info(new StringBuilder().append(" reload data from 3000MX ").append(agent).toString());
		initInProgramInfos();
		getDataTask.setStep(3);
		initOutProgramInfos();
		getDataTask.setStep(3);
		getTsOutSettingInfo();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(1);
		getInputState();
		getDataTask.setStep(2);
	}

	/**
	 * Refreshes input state on demand, but only when no other operation holds actionFlag;
	 * otherwise the call does nothing.
	 */
	public void queryByManual() {

		if (actionFlag == 0) {
			actionFlag = 1;
			getInputState();
			actionFlag = 0;
		}
	}

	/**
	 * For each input index 0 to 7, the index is written to the selector OID before the two
	 * bit-rate reads, so each pair of readings is taken with that index set. An existing vector is
	 * cleared and refilled in place. A missing one is created and attached at the end. If a read
	 * throws partway, an existing vector keeps only the entries added so far.
	 */
	public void getInputState() {
		try {
			MX3000StateInfoBean stateInfoBean = this.getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
					.getAsiInStateInfos();
			if (asiInStateInfos == null) {
				asiInStateInfos = new Vector<AsiInStateInfo>();
			} else {
				asiInStateInfos.removeAllElements();
			}
			for (int i = 0; i < 8; i++) {
				AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
				sendIntegerToAgent(i,
						"1.3.6.1.4.1.1070.3.1.1.101.1.1.0");
				int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.1.3.0");
				int asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.1.2.0");

				asiInStateInfo.setChannel(i);

				// Locked needs both rates at least 200 and total not below valid. For example,
				// total 500 and valid 300 gives lock 1, total 150 and valid 150 gives 0, and total
				// 300 and valid 400 gives 0.
				if (asiTotalBitRate >= 200 && asiValidBitRate >= 200
						&& asiTotalBitRate >= asiValidBitRate) {
					asiInStateInfo.setLock(1);
				} else {
					asiInStateInfo.setLock(0);
				}

				asiInStateInfo.setTotalBitRate(asiTotalBitRate);
				asiInStateInfo.setValidBitRate(asiValidBitRate);
				// The vector was just emptied, so add(i, …) with i counting up from 0 places each
				// input at its own index.
				asiInStateInfos.add(i, asiInStateInfo);
			}
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 3 when the agent status is 1, the nonzero validation code when tsId or outBitRate
	 * fails validation, -1 when any step in the try block throws, and otherwise the validation
	 * result 0. actionFlag is reset to 0 on each of the last three paths.
	 */
	public int startMux(int outChannel, String tsId, int packageLength,
			String outBitRate, boolean isInsertSDT, boolean isInsertNIT,
			boolean isRemoveCA) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		int result = ((ValidateAgentMXValues) validatePara)
				.validateTsOutSettingInfoType(tsId, outBitRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);

		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getOutTableHeader();

		// The device flag is the inverse of the parameter: isRemoveCA true stores delCa 0, and
		// false stores 1. The NIT and SDT flags map directly to 1 or 0.
		int delCa = isRemoveCA ? 0 : 1;
		muxOutInfo.setDelCa(delCa);
		int transNit = isInsertNIT ? 1 : 0;
		muxOutInfo.setTransNit(transNit);
		int transSDT = isInsertSDT ? 1 : 0;
		muxOutInfo.setTransSdt(transSDT);
		// The CA, NIT and SDT flags above are set on muxOutInfo before the try, so they stay
		// changed even if a later write fails. Package length and output bit rate are stored only
		// after every write succeeds.
		int id = -1;
		int bitRate = -1;
		try {
			id = stringToInt(tsId);
			bitRate = stringToInt(outBitRate);
			muxOutTableHeaderInfo.setTsId(id);

			// The multiplex is started through multiplexIF first. Then delCa, ts id, package
			// length and bit rate are written in that order; a failure stops the remaining writes.
			multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo,
					muxOutTableHeaderInfo, isRemoveCA, isInsertNIT, isInsertSDT);
			sendIntegerToAgent(delCa, "1.3.6.1.4.1.1070.3.1.1.101.2.3.0");

			sendIntegerToAgent(id,
					"1.3.6.1.4.1.1070.3.2.1.3.0");
			sendIntegerToAgent(packageLength,
					"1.3.6.1.4.1.1070.3.2.1.2.0");
			sendIntegerToAgent(bitRate,
					"1.3.6.1.4.1.1070.3.2.1.1.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		muxInfoBean.setPackageLength(packageLength);
		muxOutInfo.setOutBitRate(bitRate);
		actionFlag = 0;
		return result;
	}

	/**
	 * Returns "device dead" when the agent status is 1, the validator's message when it is not
	 * "success", null when a write throws, and "success" after the beans are updated. Only
	 * unitName goes through validateMXBasicInfo here.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if (agent.getStatus() == 1) {
			return "device dead";
		}
		actionFlag = 1;
		String s = ((ValidateAgentMXValues) validatePara)
				.validateMXBasicInfo(unitName);

		if (!"success".equals(s)) {
			actionFlag = 0;
			return s;
		}

		try {
			// A null unitName skips this write. The trimmed name is also what gets stored in
			// systemInfoBean below.
			if (unitName != null) {
				unitName = trimStringTrailingSpace(unitName);
				sendStringVariableToAgent(unitName,
						"1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			sendIPVariableToAgent(subnetMask,
					"1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway,
					"1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(trapIp,
					"1.3.6.1.4.1.1070.3.1.1.9.0");
			// The device IP is written last. If an earlier write throws, the values already sent
			// stay on the device, but systemInfoBean is left unchanged.
			sendIPVariableToAgent(deviceIp,
					"1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified only after all five bean fields hold the new values.
		fireAgentPropertyChanged();
		actionFlag = 0;

		return s;
	}

	/**
	 * Re-reads inputs, then rebuilds the output side for outChannel, reusing the MuxOutInfo that
	 * initMuxOutInfos created earlier. updateMuxReference is not called, so the choose and edit
	 * helpers keep their earlier references. getTsOutSettingInfo always reads output 1111 whatever
	 * outChannel is. The finally block clears actionFlag even when a step throws.
	 */
	public void refreshMuxInfo(int outChannel) {
		actionFlag = 1;
		try {
			initInProgramInfos();
			clearSiOut(outChannel);
			getFilterAndOutProgramInfosBy(outChannel);
			disposeOutProgramInfosBy(outChannel);
			getTsOutSettingInfo();
			setDataToMuxInfo();
		} finally {
			actionFlag = 0;
		}
	}

	/**
	 * Always returns "success", because getSystemInfo catches and prints its own exceptions.
	 */
	public String refreshSystemInfo() {
		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return "success";
	}

	/**
	 * Status 0 polls input state and output valid bit rate, but only when no operation holds
	 * actionFlag. Status 1 builds eight zeroed, unlocked input entries without contacting the
	 * device. Any other status updates nothing. Every call then sleeps 2000 ms.
	 */
	protected void getStatus() {
		if (agent.getStatus() == 0) {
			if (actionFlag == 0) {
				logger.info("getStatus");
				actionFlag = 1;
				getInputState();
				getOutValidBitRate();
				actionFlag = 0;
			}

		} else if (agent.getStatus() == 1) {
			MX3000StateInfoBean stateInfoBean = this.getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
					.getAsiInStateInfos();
			if (asiInStateInfos == null) {
				asiInStateInfos = new Vector<AsiInStateInfo>();
			} else {
				asiInStateInfos.removeAllElements();
			}
			for (int i = 0; i < 8; i++) {
				AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
				asiInStateInfo.setChannel(i);
				asiInStateInfo.setLock(0);
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				asiInStateInfos.addElement(asiInStateInfo);
			}
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		}
		sleep(2000L);
	}

	/**
	 * Clears the input info, then for inputs 0 to 7 builds an SI model, appends that input's
	 * programs tagged "In" to one shared list, and collects a table header. Inputs whose SI model
	 * is null add no header, so the header list can be shorter than eight. The header list is new
	 * on every call and replaces the old one on the bean.
	 */
	private void initInProgramInfos() {
		clearInInfos();
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<TSTableheaderInfo> infos = new Vector<TSTableheaderInfo>();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean
				.getInProgramInfos();
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		SIModel si = null;
		TSTableheaderInfo tsTableheaderInfo=null;
		for (int channel = 0; channel < 8; channel++) {
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,
					"In");
			tsTableheaderInfo = getTSTableheaderInfo(si,channel);
			if(tsTableheaderInfo!=null)
				infos.add(tsTableheaderInfo);
		}
		logger.info(new StringBuilder().append("In ProgramInfos's size = ").append(inProgramInfos.size()).toString());
		muxInfoBean.setInProgramInfos(inProgramInfos);
		muxInfoBean.setInfo(infos);
	}

	/**
	 * Returns null for a null SI model. Otherwise the header combines the PAT transport stream id,
	 * the SDT original network id and the display name Agent3000MXChannelPNMapping gives the
	 * channel index.
	 */
	public TSTableheaderInfo getTSTableheaderInfo(SIModel si,int channel){
		TSTableheaderInfo info = null;
		if(si != null){
		String channelstr = Agent3000MXChannelPNMapping
				.getChannelName(channel);
		info = new TSTableheaderInfo(si.getPata()
				.getTransport_stream_id(), si.getSdta()
				.getOriginal_network_id(), channelstr);
		}
		return info;
	}
	
	/**
	 * Order matters. initMuxOutInfos guarantees the single output entry that the next two calls
	 * look up. getFilterAndOutProgramInfos fills the filter and output lists that
	 * disposeOutProgramInfos reads. The helpers then get the current references before the bean is
	 * re-set.
	 */
	private void initOutProgramInfos() {
		clearOutInfos();
		initMuxOutInfos();
		getFilterAndOutProgramInfos();
		disposeOutProgramInfos();
		updateMuxReference();
		setDataToMuxInfo();
	}

	/**
	 * Reads the output settings into the entry for output 1111. It uses the table header created
	 * by getOutTableHeaderInfosBy during initOutProgramInfos; if that header is missing, the
	 * exception is printed and the fields after delCa stay unread.
	 */
	private void getTsOutSettingInfo() {
		try {
			logger.info("Get Ts Out Setting info");
			MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

			MuxOutInfo muxOutInfo = this
					.getMuxOutInfoBy(muxOutInfos, 1111);

			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
					.getOutTableHeader();

			int delCa = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.101.2.3.0");
			muxOutInfo.setDelCa(delCa);

			int tsId = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			// Only the low 16 bits are kept. For example, 0x0001ABCD becomes 0xABCD, and -1
			// becomes 65535.
			tsId = tsId & 0x0000FFFF;
			muxOutTableHeaderInfo.setTsId(tsId);

			int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.1.0");
			muxOutInfo.setOutBitRate(outBitRate);

			int outValidBitRate = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.101.2.2.0");
			muxOutInfo.setOutValidBitRate(outValidBitRate);

			int packageLength = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.2.1.2.0");
			muxInfoBean.setPackageLength(packageLength);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Device type comes from the agent object; every other field is read from the device. A
	 * failure at any read is printed, and the later fields keep their previous bean values.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			String unitName = null, fpgaVersion = null, mcuVersion = null, hardwareVersion = null, deviceIp = null, subnetMask = null, gateway = null, macAddress = null, trapIp = null, serialNumber = null;
			byte[] buffer=getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			if(buffer!=null){
				int length=buffer.length;
				// A combined buffer longer than 28 bytes holds the unit name in bytes 0 to 23 and
				// the serial number from byte 28 to the end; bytes 24 to 27 are skipped. For a
				// 40-byte buffer, that gives a 24-byte name and a 12-byte serial. Buffers of 28
				// bytes or fewer are taken whole as the name, and the serial is read from its own
				// OID. The Strings use the platform default charset.
				if(length>28){
					byte[] temp_unitName=new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					unitName=new String(temp_unitName);
					byte[] temp_serialNumber=new byte[buffer.length-24-4];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber=new String(temp_serialNumber);
				}else{
					unitName=new String(buffer);
					serialNumber = this
						.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}else{
				serialNumber = this
				.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);

			fpgaVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			mcuVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			hardwareVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.14.0");
			systemInfoBean.setHardwareVersion(hardwareVersion);

			deviceIp = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			subnetMask = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			gateway = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			macAddress = this
					.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			trapIp = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1111 is the key of the single output entry that initMuxOutInfos creates.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Missing containers (program info, filter PN and PID lists, output program list) are created
	 * and attached to the MuxOutInfo, so later steps read the same vectors. getFilterTables' 1 or
	 * -1 result is ignored here.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null) {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}

		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
				.getFilterPns();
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

		getFilterTables(filterPns, filterPids);

		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);

		// The decoded NIT actual table is kept as a String on the mux bean; updateNITInfo4SiOut
		// encodes it back into the output SI model.
		String nitActualTable = decoderNitActual(si.getNita());
		muxInfoBean.setNitActualTable(nitActualTable);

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
	 * The builder's filter fetch runs first, then both lists are filled from the helper. Returns 1
	 * on success or -1 after printing the exception.
	 */
	private int getFilterTables(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		try {
			chnMdlBuilder.filterGeter(8);
			programDispose4GetIF.fillFilterPns(filterPns);
			programDispose4GetIF.fillFilterPids(filterPids);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Creates the output table header if missing, then stores the ts id, original network id and
	 * PAT, SDT and CAT version numbers from the helper. Each value goes through
	 * changeNegativeToNew with 1 first. A failure leaves the values stored before it in place.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		try {

			MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this
					.getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			if (muxOutTableHeaderInfo == null) {
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
			}

			int tsId = programDispose4GetIF.getOutTsId();
			tsId = changeNegativeToNew(tsId, 1);
			muxOutTableHeaderInfo.setTsId(tsId);

			int originalNetworkId = programDispose4GetIF
					.getOutOriginalNetworkId();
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

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Works on the vectors filled by getFilterAndOutProgramInfosBy and the input list from
	 * initInProgramInfos, so both must have run. Filters are cleaned first. Old program numbers,
	 * PMT mapping, old PIDs and old PMT PIDs are resolved in that order. The used PN and PID lists
	 * are then built, the mapping is written into the output SI model, and service names are
	 * filled last.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this
					.getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();

			cleanUpFilterTable(filterPns, filterPids);
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			programDispose4GetIF.handlePMTMapping(outProgramInfos,
					inProgramInfos);

			programDispose4GetIF
					.getOldPidFromFilter(outProgramInfos, filterPids);

			programDispose4GetIF.getOldPmtPidFromInProgramInfos(
					outProgramInfos, inProgramInfos);
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo
					.getUsedPns();
			if (usedPns == null) {
				usedPns = new Vector<AgentPNInfoMapping>();
				muxOutChnProgramInfo.setUsedPns(usedPns);

			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo
					.getUsedPids();
			if (usedPids == null) {
				usedPids = new Vector<AgentPIDInfoMapping>();
				muxOutChnProgramInfo.setUsedPids(usedPids);

			}
			programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns,
					usedPids);
			chnMdlBuilder.fillMappingInfoInSiOut(outChannel, outProgramInfos);
			handleServiceName(outChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Service names are copied from the inputs only when the output SI model and its SDT holder
	 * exist but hold no SDT list. In every other case isExistSDT stays true and nothing changes.
	 */
	private void handleServiceName(int outChannel) {
		try {
			MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			if (muxOutChnProgramInfo != null) {
				Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
						.getFilterPids();
				if (filterPids != null) {
					boolean isExistSDT = true;

					Iterator<AgentPIDInfoMapping> iterator = filterPids
							.iterator();
					while (iterator.hasNext()) {
						AgentPIDInfoMapping pidInfo = iterator.next();
						int oldPid = pidInfo.getOld_pid();
						int newPid = pidInfo.getNew_pid();
						if (oldPid == 0x11 && newPid == 0x11) {
							break;
						}
					}
					SIModel siOut = chnMdlBuilder.getSiOut(outChannel);
					if (siOut != null) {
						if (siOut.getSdta() != null) {
							if (siOut.getSdta().getSdts() == null) {
								isExistSDT = false;
							}
						}
					}

					if (!isExistSDT) {
						Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
								.getOutProgramInfos();
						if (outProgramInfos != null) {

							Iterator<ProgramListBean> iterator_out = outProgramInfos
									.iterator();
							// Each output program takes name, provider and type from the first
							// input program with the same channel and old program number. For
							// example, an output on channel 2 with old number 101 copies from the
							// input entry for channel 2 and 101. Outputs with no match keep their
							// values.
							while (iterator_out.hasNext()) {
								ProgramListBean outProgramInfo = iterator_out
										.next();
								int channel = outProgramInfo.getChannel();
								int oldPn = outProgramInfo
										.getOld_programNumber();

								Iterator<ProgramListBean> iterator_in = inProgramInfos
										.iterator();
								while (iterator_in.hasNext()) {
									ProgramListBean inProgramInfo = iterator_in
											.next();
									int source = inProgramInfo.getChannel();
									int oldSid = inProgramInfo
											.getOld_programNumber();
									if (channel == source && oldPn == oldSid) {
										String serviceName = inProgramInfo
												.getService_name();
										String service_provider_name = inProgramInfo
												.getService_provider_name();
										int service_type = inProgramInfo
												.getService_type();
										outProgramInfo
												.setService_name(serviceName);
										outProgramInfo
												.setService_provider_name(service_provider_name);
										outProgramInfo
												.setService_type(service_type);
										break;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the choose and edit helpers the current output entries and a new list of each entry's
	 * program info. A null program info is added as a null element.
	 */
	private void updateMuxReference() {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			muxOutChnProgramInfos
					.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((ProgramHandle4Edit) programDispose4EditIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}

	/**
	 * Passes the bean's own vector back to its setter, so any effect comes from
	 * MX3000MuxInfoBean.setMuxOutInfos.
	 */
	private void setDataToMuxInfo() {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

		muxInfoBean.setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}

	/**
	 * Lighter than getTsOutSettingInfo: the polling path reads only the output valid bit rate into
	 * entry 1111.
	 */
	private void getOutValidBitRate() {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this
				.getMuxOutInfoBy(muxOutInfos, 1111);
		int outValidBitRate = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.101.2.2.0");
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}

	/**
	 * Builds the output SI through the agent channel model from the given program info's output
	 * programs and filter PN list, using the tsId passed in.
	 */
	public void generateSiOUT(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo, int tsId) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
				.getFilterPns();

		multiplexIF.getAgentChannelModel().generateSiOut(outChannel,
				outProgramInfos, tsId, filterPns);
	}



	/**
	 * A list with exactly one entry is kept as it is, whatever its channel. A null, empty or
	 * longer list is replaced by one new entry for 1111. For example, a two-entry list is cleared
	 * and left with only the 1111 entry.
	 */
	private void initMuxOutInfos() {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}
		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	/**
	 * Relies on the addBean order in initBeans; the same holds for the next two getters.
	 */
	public MX3000StateInfoBean getStateInfoBean() {
		return (MX3000StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	public MX3000MuxInfoBean getMuxInfoBean() {
		return (MX3000MuxInfoBean) agentContentModel.getContentBeanAt(1);
	}

	public MX3000SystemInfoBean getSystemInfoBean() {
		return (MX3000SystemInfoBean) agentContentModel.getContentBeanAt(2);
	}

	/**
	 * The output SI for 1111 must already exist; its NIT actual table is rebuilt from the String
	 * stored by getFilterAndOutProgramInfosBy.
	 */
	public void updateNITInfo4SiOut() {
		MX3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		String nitActual = muxInfoBean.getNitActualTable();
		SIModel siOut = this.getSiOut(1111);
		siOut.setNita(encoderNitActual(nitActual));
	}

	public void updateReference() {
		this.updateMuxReference();
	}

	/**
	 * Refreshes the mux side for output 1111, then the system info; each call sets and clears
	 * actionFlag itself.
	 */
	protected void refreshAllData() {
		refreshMuxInfo(1111);
		refreshSystemInfo();
	}
}
