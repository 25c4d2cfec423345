/*
 * Reads the state and settings of a multi-input stream processing unit over SNMP into nine view
 * beans, and writes edited settings back to the device. initBeans must run first: it creates the
 * channel-model builder, the beans and the program and PN/PID vectors. The same vector instances
 * are handed to ProgramChoose, ProgramInfoHandle and the beans, so every later fill or clear works
 * in place and all holders see it. getData then reads every group in a fixed order and starts a
 * Timer task that keeps polling lock and signal state. The sink methods send values to one OID
 * each and mirror them into the beans once all sends succeed, and most of them run a validator
 * first. The IPTV output table moves between the device and IpOutIptvInfo as little-endian byte
 * records: getIpOutIptvInfos decodes them and manageIptvInfos encodes them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.IpOutMulticastHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.IptvMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.MulticastProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ProgramInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.Validate4000PMValues;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ProgramInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.tsdump.Agent4000PMChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent4000PM.tsdump.PM4000SiHandle;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import lombok.SneakyThrows;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * Fields and helpers used here but not declared here (snmpIF, target, logger, validatePara,
 * agentContentModel, getDataTask, getIntParameterBy, getByteArrayParameterBy, the send*ToAgent
 * methods and sleep) are inherited.
 */
public class Agent4000PMContentBeanProducer extends AgentContentBeanProducer implements PM4000ContentBeanProducerIF {
	/**
	 * All nine beans stay null until initBeans builds them with this as owner and registers them
	 * in the content model. Every getter, refresh and sink method dereferences them, so none of
	 * those may run before initBeans.
	 */
	private PM4000StateInfoBean stateInfoBean = null;
	private PM4000InputInfoBean inputInfoBean = null;
	private PM4000CiOutInfoBean ciInfoBean = null;
	private PM4000OutputInfoBean outputInfoBean = null;
	private PM4000IpMoreInfoBean ipMoreInfoBean = null;
	private PM4000ModulationOutInfoBean modulationOutInfoBean = null;
	private PM4000FilterInfoBean filterInfoBean = null;
	private PM4000MuxInfoBean muxInfoBean = null;
	private PM4000SystemInfoBean systemInfoBean = null;
	/**
	 * Built from this producer, the agent and the SNMP interface. It supplies an SI model per
	 * input channel through initSiInModel, and the selected output model under key 1111.
	 */
	private Agent4000PMChnMdlBuilder pmChannelModelBuilder = null;
	/**
	 * Taken from the builder once; sinkMuxInfo and generateSiOUT multiplex through it.
	 */
	private ChnMdlMultiplexIF pmChannelModelMux = null;
	/**
	 * A scratch reference overwritten in the IPTV loops with each program cast to
	 * PM4000ProgramListBean; it carries no state between calls.
	 */
	private PM4000ProgramListBean pmProgramListBean = null;
	/**
	 * These five are loop temporaries reassigned by addProgramIds and the PN/PID parsers on every
	 * pass; only their latest value means anything.
	 */
	private ElementaryPidMapping elementaryPidInfo = null;
	private ECMPIDMapping ecmPidInfo = null;
	private EMMPIDMapping emmPidInfo = null;
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;
	/**
	 * Created in initBeans and wired to the same usedPns, usedPids and outProgramInfos vectors the
	 * mux bean shows, so choices made through it act on the live lists.
	 */
	private ProgramChooseInfoIF programChooseIF = null;
	/**
	 * Shared with ipOutMulticastHandleIF. getIpMoreInfo fills them from the device and
	 * sendMulticastInfosBy reads them back when writing.
	 */
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	/**
	 * Holds references to ipOutDvbInfo and ipOutIptvInfo, so edits made through it are what
	 * sinkIpMoreOutInfo later sends.
	 */
	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;
	/**
	 * Builds the PAT packet appended to each IPTV channel record in manageIptvInfos.
	 */
	private PM4000SiHandle siHandle = null;
	/**
	 * Fills program lists from SI models; it holds allMuxPns and allMuxPids as its filter lists,
	 * so those must be loaded before it is asked for muxed programs.
	 */
	private ProgramInfoHandleIF programInfoHandleIF = null;
	/**
	 * Null until startAutoQuery runs the first time; stopAutoQuery dereferences it.
	 */
	private AutoQueryTask task = null;
	/**
	 * One Timer for the object's lifetime; stopAutoQuery cancels tasks but keeps the timer, so a
	 * later start can reuse it.
	 */
	private Timer timer = new Timer();
	/**
	 * Created once in initBeans and afterwards only cleared and refilled in place. Replacing any
	 * of them with a new Vector would detach it from the beans and helpers that hold the old
	 * instance.
	 */
	private Vector<ProgramListBean> inProgramInfos, outProgramInfos, filterProgramInfos, decoderProgramInfos,
			ciProgramInfos, iptvInProgramInfos;
	private Vector<ElementaryPidMapping> elementaryPids = null;
	private Vector<ECMPIDMapping> ecmPids = null;
	private Vector<EMMPIDMapping> emmPids = null;
	/**
	 * allMuxPns and allMuxPids hold device PN/PID remap records; usedPns and usedPids are shared
	 * with ProgramChoose and ProgramInfoHandle; the slot and filter lists hold plain PN entries.
	 */
	private Vector<AgentPNInfoMapping> allFilterPns, allMuxPns, usedPns, slot1Pns, slot2Pns;
	private Vector<AgentPIDInfoMapping> allMuxPids, usedPids;
	/**
	 * These stay -1 until first read. externalBoardType and inputType are refreshed by
	 * getStateInfo and read by the timer task through getStateBy().
	 */
	private int externalBoardType = -1;
	/**
	 * Set from the PAT of the IP-out source channel in getIptvInProgramInfos, and used as the PAT
	 * transport stream id in manageIptvInfos.
	 */
	private int iptvInTsId = -1;
	private int inputType = -1;
	/**
	 * Auto-query period in seconds; startAutoQuery multiplies it by 1000, so the default 30 gives
	 * a 30000 ms period.
	 */
	private long autoQuery = 30;

	/**
	 * The builder is created first because ProgramChoose takes its channel model. The casts to
	 * ProgramChoose, ProgramInfoHandle and IpOutMulticastHandle hold because the objects are
	 * created just above them.
	 */
	public void initBeans(AgentDelegate agent) {
		// Requires snmpIF to be an SnmpMgrIFImpl; any other implementation fails the cast with a
		// ClassCastException.
		pmChannelModelBuilder = new Agent4000PMChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);
		pmChannelModelMux = pmChannelModelBuilder.getChnMdlMultiplexIF();

		agentContentModel = agent.getContentModel();

		stateInfoBean = new PM4000StateInfoBean(this);
		inputInfoBean = new PM4000InputInfoBean(this);
		ciInfoBean = new PM4000CiOutInfoBean(this);
		outputInfoBean = new PM4000OutputInfoBean(this);
		ipMoreInfoBean = new PM4000IpMoreInfoBean(this);
		modulationOutInfoBean = new PM4000ModulationOutInfoBean(this);
		filterInfoBean = new PM4000FilterInfoBean(this);
		muxInfoBean = new PM4000MuxInfoBean(this);
		systemInfoBean = new PM4000SystemInfoBean(this);

		// Registration makes the beans visible through the agent's content model; the getters
		// below return the same instances.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(ipMoreInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(filterInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// 参数校验类
		validatePara = new Validate4000PMValues();

		// The vectors must exist before the helpers below receive them, because each setter keeps
		// the reference it is given.
		ciProgramInfos = new Vector<ProgramListBean>();
		decoderProgramInfos = new Vector<ProgramListBean>();
		iptvInProgramInfos = new Vector<ProgramListBean>();
		filterProgramInfos = new Vector<ProgramListBean>();
		inProgramInfos = new Vector<ProgramListBean>();
		outProgramInfos = new Vector<ProgramListBean>();

		slot1Pns = new Vector<AgentPNInfoMapping>();
		slot2Pns = new Vector<AgentPNInfoMapping>();
		allFilterPns = new Vector<AgentPNInfoMapping>();
		allMuxPns = new Vector<AgentPNInfoMapping>();
		usedPns = new Vector<AgentPNInfoMapping>();
		allMuxPids = new Vector<AgentPIDInfoMapping>();
		usedPids = new Vector<AgentPIDInfoMapping>();

		// ProgramChoose gets the live usedPns, usedPids and outProgramInfos, so clearOutInfos and
		// initOutProgramList change what it sees without rewiring.
		programChooseIF = new ProgramChoose();
		((ProgramChoose) programChooseIF).setUsedPns(usedPns);
		((ProgramChoose) programChooseIF).setUsedPids(usedPids);
		((ProgramChoose) programChooseIF).setOutProgramInfos(outProgramInfos);
		((ProgramChoose) programChooseIF).setChannelModel(pmChannelModelBuilder.getChannelModel());

		// ProgramInfoHandle fills inProgramInfos and outProgramInfos in place and filters muxed
		// programs by allMuxPns and allMuxPids.
		programInfoHandleIF = new ProgramInfoHandle();
		((ProgramInfoHandle) programInfoHandleIF).setInProgramInfos(inProgramInfos);
		((ProgramInfoHandle) programInfoHandleIF).setOutProgramInfos(outProgramInfos);
		((ProgramInfoHandle) programInfoHandleIF).setUsedPns(usedPns);
		((ProgramInfoHandle) programInfoHandleIF).setUsedPids(usedPids);
		((ProgramInfoHandle) programInfoHandleIF).setFilterPns(allMuxPns);
		((ProgramInfoHandle) programInfoHandleIF).setFilterPids(allMuxPids);

		ipOutDvbInfo = new IpOutDvbInfo();
		ipOutIptvInfo = new IpOutIptvInfo();

		// Both info objects are shared, not copied, so values edited through the handle reach
		// sendMulticastInfosBy.
		ipOutMulticastHandleIF = new IpOutMulticastHandle();
		((IpOutMulticastHandle) ipOutMulticastHandleIF).setIpOutDvbInfo(ipOutDvbInfo);
		((IpOutMulticastHandle) ipOutMulticastHandleIF).setIpOutIptvInfo(ipOutIptvInfo);
		siHandle = new PM4000SiHandle();
	}

	/**
	 * The input program list is built before the output list and before any bean group, because
	 * the mux and filter steps use SI models and lists built here.
	 */
	public void getData() {
		logger.info("Get Data From 4000PM");
		// 设置目标任务
		setTargetGet();
		// 初始化输入节目列表
		initInProgramList();
		// setStep(1) is called ten times in total: once after the input list and once after each
		// of the nine bean groups. The output list step has no call of its own.
		getDataTask.setStep(1);
		// Only does work when the function selection read from the device is 2; otherwise the
		// output lists keep whatever they held before.
		initOutProgramList();

		// getStateInfo stores externalBoardType and inputType in fields, and the timer task
		// started at the end of this method relies on them.
		getStateInfo();
		getDataTask.setStep(1);
		getInputInfo();
		getDataTask.setStep(1);
		getCiInfo();
		getDataTask.setStep(1);
		getOutputInfo();
		getDataTask.setStep(1);
		getIpMoreInfo();
		getDataTask.setStep(1);
		getModulationOutInfo();
		getDataTask.setStep(1);
		getFilterInfo();
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(1);

		// 开启自动定时查询任务
		startAutoQuery();
	}

	/**
	 * The board-type value picks the input channels: 0 or 1 reads channels 0, 1 and 3, and 2 reads
	 * channels 0 to 3. Any other value leaves inProgramInfos empty after the clear. The si
	 * variable is only a scratch slot passed down and reassigned there.
	 */
	private void initInProgramList() {
		clearInInfos();
		SIModel si = null;
		// The same board-type OID is read again by several other groups, so each of them sees the
		// device value at its own moment.
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		muxInfoBean.setExternalBoardType(externalBoardType);
		switch (externalBoardType) {
		case 0:
		case 1:
			getInProgramInfos4NoIpIn(si);
			break;
		case 2:
			getInProgramInfos4IpIn(si);
			break;
		}
		// The mux bean gets the shared vector even when it is empty, so a later fill shows up
		// without another call.
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Each of the four channels gets a fresh SI model, and its programs are appended to the same
	 * inProgramInfos, which keeps input order by channel.
	 */
	private void getInProgramInfos4IpIn(SIModel si) {
		for (int channel = 0; channel < 4; ++channel) {
			si = pmChannelModelBuilder.initSiInModel(channel);
			programInfoHandleIF.fillInProgramInfos(channel, si, inProgramInfos);
		}
	}

	/**
	 * Channels 0, 1 and 3 are read in that order; channel 2 is not read on these board types.
	 */
	private void getInProgramInfos4NoIpIn(SIModel si) {
		int channel = -1;
		channel = 0;
		si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, inProgramInfos);
		channel = 1;
		si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, inProgramInfos);
		channel = 3;
		si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, inProgramInfos);
	}

	/**
	 * Function selection 2 enables the mux path. Only then are the output lists cleared and
	 * rebuilt from the selected model under key 1111, the same key sinkMuxInfo and clearOutInfos
	 * use.
	 */
	private void initOutProgramList() {
		int functionSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		if (functionSelect == 2) {
			clearOutInfos();
			SIModel si = pmChannelModelBuilder.initSiSelectedModel(1111);
			// The mux PN and PID remap lists must be loaded before getMuxedProgramInfos, because
			// ProgramInfoHandle filters by those same vectors.
			getAllMuxedPns(allMuxPns);
			getAllMuxedPids(allMuxPids);
			// The -1 / 1 result is not checked here; the bean setters below run either way.
			getMuxedProgramInfos(si);
			logger.info("outProgramInfos's size = " + outProgramInfos.size());
			muxInfoBean.setOutProgramInfos(outProgramInfos);
			muxInfoBean.setUsedPns(usedPns);
			muxInfoBean.setUsedPids(usedPids);
		}
	}

	/**
	 * Each record is six values: channel, old PN and new PN, each two values low first. For
	 * example [2, 0, 0x10, 0, 0x20, 1] gives channel 2, old PN 16 and new PN 0x20 + 1 * 256 = 288.
	 * Leftover values that do not fill six (length / 6 rounds down) are ignored, and an empty
	 * buffer yields an empty list.
	 */
	private void getAllMuxedPns(Vector<AgentPNInfoMapping> allMuxPns) {
		// Cleared in place rather than replaced because ProgramInfoHandle and the mux code hold
		// this vector.
		allMuxPns.removeAllElements();
		String oid_muxPns = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		byte[] pnBuffer = getByteArrayParameterBy(oid_muxPns);
		int[] pnContrast = Translate.BuffertoInt(pnBuffer);
		int length = pnContrast.length;
		for (int i = 0; i < length / 6; ++i) {
			int channel = pnContrast[6 * i] + pnContrast[6 * i + 1] * 256;
			int oldPn = pnContrast[6 * i + 2] + pnContrast[6 * i + 3] * 256;
			int newPn = pnContrast[6 * i + 4] + pnContrast[6 * i + 5] * 256;
			// A new mapping object per record; the pnInfo field is only the last one built.
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setChannel(channel);
			pnInfo.setOld_pn(oldPn);
			pnInfo.setNew_pn(newPn);
			allMuxPns.addElement(pnInfo);
		}
	}

	/**
	 * Same six-value layout as the PN list: channel, old PID and new PID as low/high pairs. For
	 * example [1, 0, 0x00, 0x01, 0x00, 0x02] maps PID 256 to 512 on channel 1.
	 */
	private void getAllMuxedPids(Vector<AgentPIDInfoMapping> allMuxPids) {
		allMuxPids.removeAllElements();
		String oid_muxPids = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		byte[] pidBuffer = getByteArrayParameterBy(oid_muxPids);
		int[] pidContrast = Translate.BuffertoInt(pidBuffer);
		int length = pidContrast.length;
		for (int i = 0; i < length / 6; ++i) {
			int channel = pidContrast[6 * i] + pidContrast[6 * i + 1] * 256;
			int oldPid = pidContrast[6 * i + 2] + pidContrast[6 * i + 3] * 256;
			int newPid = pidContrast[6 * i + 4] + pidContrast[6 * i + 5] * 256;
			pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			allMuxPids.addElement(pidInfo);
		}
	}

	/**
	 * Service ids are handled before PIDs, and both before the SDT fill. The mapping into the
	 * output SI model runs with channel -1 even when the SDT fill returns -1, so only the return
	 * value reflects that failure (-1, otherwise 1).
	 */
	private int getMuxedProgramInfos(SIModel si) {
		programInfoHandleIF.handleServiceId();
		programInfoHandleIF.handlePID();
		int i = programInfoHandleIF.fillProgramInfoFromSDT(si);
		pmChannelModelBuilder.fillMappingInfoInSiOut(-1, outProgramInfos);
		if (i == -1) {
			return -1;
		}
		return 1;
	}

	/**
	 * Stores board type and input type in the fields first, then reads the lock and rate values
	 * for that combination. Any exception is printed and the bean keeps the values it had.
	 */
	private void getStateInfo() {
		try {
			logger.info("get 4000PM State Info");
			externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			logger.info("externalBoardType = " + externalBoardType);
			stateInfoBean.setExternalBoardType(externalBoardType);
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);
			getStateBy(externalBoardType, inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The local inputType shadows the field, so this refresh updates only the bean, not what the
	 * timer polls. Types 1, 2, 3 and 5 each add their own OID set. Any other type leaves the PDU
	 * empty, and it is still sent.
	 */
	private void getInputInfo() {
		logger.info("get 4000PM Input Info");
		int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		inputInfoBean.setInputType(inputType);
		Vector v = null;
		PDU pdu = new PDU();
		switch (inputType) {
		case 1:// DVB s
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.2.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.3.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.4.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.5.0")));
			break;
		case 2:// DVB c
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.4.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.4.2.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.4.3.0")));
			break;
		case 3:// DVB t
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.5.1.0")));
			break;
		case 5:// DVB s2
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.2.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.3.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.4.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.5.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.6.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.7.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.8.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.14.9.0")));
			break;
		}
		pdu.setType(PDU.GET);
		ResponseEvent resp;
		PDU responsePDU;
		try {
			// A null response PDU gets exactly one more GET. If that is null as well,
			// getVariableBindings throws, and the inner catch returns with the beans unchanged.
			resp = snmpIF.invoke_sync_Get(pdu, target);
			responsePDU = resp.getResponse();
			logger.info("get 4000PM InputInfo ResponsePDU = " + responsePDU);
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}

			try {
				v = responsePDU.getVariableBindings();
			} catch (java.lang.NullPointerException npe) {
				npe.printStackTrace();
				return;
			}

			// Each returned binding goes through variableBindBean, which picks the bean setter
			// from the OID. Bindings are applied in response order, and an unknown OID is ignored.
			for (int i = 0; i < v.size(); i++) {
				VariableBinding vb = (VariableBinding) v.get(i);
				variableBindBean(vb);
			}
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Both CI slot PN lists are loaded first, then the CI source channel. The program list for
	 * that channel is rebuilt from a fresh SI model so the CI view matches the current input.
	 */
	private void getCiInfo() {
		try {
			logger.info("get 4000PM CI Info");
			getSlot1Pns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			getSlot2Pns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			ciInfoBean.setExternalBoardType(externalBoardType);
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciInfoBean.setCiSource(ciSource);
			getCiProgramInfos(ciSource);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * The decoder source is read by a single GET and used at once to rebuild decoderProgramInfos.
	 * Its OID is not in the batch PDU below, and variableBindBean has no case for it.
	 */
	private void getOutputInfo() {
		logger.info("Get 4000PM Output Info");
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		outputInfoBean.setExternalBoardType(externalBoardType);

		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		outputInfoBean.setFunctionSelection(functionSelection);

		int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		outputInfoBean.setDecoderSource(decoderSource);
		getDecoderProgramInfos(decoderSource);

		// 获取OutputInfoBean的变量

		Vector v = null;
		PDU pdu = new PDU();
		// These twelve OIDs all have cases in variableBindBean. Adding an OID here without a
		// matching case there means its value is fetched and dropped.
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0")));
		pdu.setType(PDU.GET);
		ResponseEvent resp;
		PDU responsePDU;
		try {
			resp = snmpIF.invoke_sync_Get(pdu, target);
			responsePDU = resp.getResponse();
			logger.info("get 4000PM OutputInfo responsePDU = " + responsePDU);
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}

			try {
				v = responsePDU.getVariableBindings();
			} catch (java.lang.NullPointerException npe) {
				npe.printStackTrace();
				return;
			}

			for (int i = 0; i < v.size(); i++) {
				VariableBinding vb = (VariableBinding) v.get(i);
				variableBindBean(vb);
			}

		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Board type 1 reads the IP output side: source, mode, DVB multicast address and the IPTV
	 * channel table, plus eight values by batch GET. Board type 2 batch-reads the nine IP input
	 * values. Other types leave the PDU empty.
	 */
	private void getIpMoreInfo() {
		logger.info("get 4000PM ipMore Info");
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		ipMoreInfoBean.setExternalBoardType(externalBoardType);
		Vector v = null;
		PDU pdu = new PDU();
		switch (externalBoardType) {
		case 1:
			int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			ipMoreInfoBean.setFunctionSelection(functionSelection);
			int ipOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipMoreInfoBean.setOutIpSource(ipOutSource);
			// This must run before getIpOutIptvInfos. That method keeps only programs whose
			// service id is in iptvInProgramInfos, and this call also sets iptvInTsId for later
			// PAT building.
			getIptvInProgramInfos(ipOutSource);
			int mode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
			ipMoreInfoBean.setOutIpMode(mode);
			String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
			int multicastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUp);
			ipMoreInfoBean.setIpOutDvbInfo(ipOutDvbInfo);
			// sMaxChannel sets how many channel records are read from the device; cMaxChannel is
			// only stored and later decides how many are written back.
			int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
			int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
			getIpOutIptvInfos(sMaxChannel, cMaxChannel);
			ipMoreInfoBean.setIpOutIptvInfo(ipOutIptvInfo);
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.4.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.5.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.6.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.7.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.8.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.10.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.10.11.0")));
			break;
		case 2:
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.1.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.2.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.3.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.4.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.5.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.6.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.7.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.8.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.9.0")));
			break;
		}
		pdu.setType(PDU.GET);
		ResponseEvent resp;
		PDU responsePDU;
		try {
			resp = snmpIF.invoke_sync_Get(pdu, target);
			responsePDU = resp.getResponse();
			logger.info("get 4000PM ipMore Info = " + responsePDU);
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}

			try {
				v = responsePDU.getVariableBindings();
			} catch (java.lang.NullPointerException npe) {
				npe.printStackTrace();
				return;
			}

			for (int i = 0; i < v.size(); i++) {
				VariableBinding vb = (VariableBinding) v.get(i);
				variableBindBean(vb);
			}

		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	/**
	 * A mode of -1 is treated as 1, so the CM branch runs. Mode 1 reads CM settings and mode 0
	 * reads QAM settings; any other value sets the mode on the bean and reads nothing more.
	 */
	private void getModulationOutInfo() {
		int modulationOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0");
		if (modulationOutMode == -1) {
			modulationOutMode = 1;
		}
		modulationOutInfoBean.setModulationOutMode(modulationOutMode);

		if (modulationOutMode == 1) {
			getCmOutInfo();
		} else if (modulationOutMode == 0) {
			getQamOutInfo();
		}
	}

	/**
	 * Reads the output status first, then each setting with its own GET, one round trip each, into
	 * the T-prefixed setters. The local externalBoardType shadows the field and does not change
	 * it.
	 */
	private void getCmOutInfo() {
		logger.info("get 4000PM 801CM Out Info");
		// get device status
		getCmOutStatus();
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		modulationOutInfoBean.setExternalBoardType(externalBoardType);

		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		modulationOutInfoBean.setFunctionSelection(functionSelection);

		int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.1.0");
		modulationOutInfoBean.setTQamOrder(qamOrder);

		int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.2.0");
		modulationOutInfoBean.setTBandWidths(bandWidths);

		int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.3.0");
		modulationOutInfoBean.setTFec(fec);

		int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.4.0");
		modulationOutInfoBean.setTGuardInterval(guardInterval);

		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.5.0");
		modulationOutInfoBean.setTModulation(modulation);

		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.6.0");
		modulationOutInfoBean.setTRfFrequency(rfFrequency);

		int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.7.0");
		modulationOutInfoBean.setTSpec(spec);

		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.8.0");
		modulationOutInfoBean.setTRfAttenuation(rfAttenuation);

		int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.9.0");
		modulationOutInfoBean.setTSource(source);
	}

	/**
	 * QAM settings live under a separate OID subtree from the CM ones and go into the C-prefixed
	 * setters. Each value is its own GET, so a partly failed read leaves a mix of new and old
	 * values.
	 */
	private void getQamOutInfo() {
		logger.info("get 4000PM 801QAM Out Info");
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		modulationOutInfoBean.setExternalBoardType(externalBoardType);

		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		modulationOutInfoBean.setFunctionSelection(functionSelection);

		int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
		modulationOutInfoBean.setCSource(source);

		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
		modulationOutInfoBean.setCRfFrequency(rfFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
		modulationOutInfoBean.setCSymbolRate(symbolRate);

		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
		modulationOutInfoBean.setCConstellation(constellation);

		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
		modulationOutInfoBean.setCRfAttenuation(rfAttenuation);

		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
		modulationOutInfoBean.setCIqInversion(iqInversion);

		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
		modulationOutInfoBean.setCModulation(modulation);
	}

	/**
	 * Only function selection 1 loads the filter settings. Inside the batch, the source OID (16.1)
	 * makes variableBindBean rebuild filterProgramInfos for that channel, so the filter program
	 * list refreshes as a side effect of the response.
	 */
	private void getFilterInfo() {
		String oid_addFunction = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
		logger.info("Get 4000PM Filter Info");

		int functionSelect = getIntParameterBy(oid_addFunction);
		filterInfoBean.setAddFunctionSelection(functionSelect);
		if (functionSelect == 1) {
			// The filter PN list is loaded before the batch GET, so it is current even when the
			// GET fails.
			getFilterPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");

			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			filterInfoBean.setExternalBoardType(externalBoardType);

			Vector v = null;
			PDU pdu = new PDU();
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.16.3.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.16.4.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.16.1.0")));
			pdu.setType(PDU.GET);
			ResponseEvent resp;
			PDU responsePDU;
			try {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
				logger.info("get 4000PM FilterInfo responsePDU = " + responsePDU);
				if (responsePDU == null) {
					resp = snmpIF.invoke_sync_Get(pdu, target);
					responsePDU = resp.getResponse();
				}

				try {
					v = responsePDU.getVariableBindings();
				} catch (java.lang.NullPointerException npe) {
					npe.printStackTrace();
					return;
				}

				for (int i = 0; i < v.size(); i++) {
					VariableBinding vb = (VariableBinding) v.get(i);
					variableBindBean(vb);
				}

			} catch (MessageException me) {
				me.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}

	/**
	 * Only function selection 2 reads the mux state, bit rate and TS id. The program lists for the
	 * mux view come from initOutProgramList, not from this GET.
	 */
	private void getMuxInfo() {
		String oid_addFunctionSelection = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
		logger.info("Get 4000PM Mux Info");

		int functionSelect = getIntParameterBy(oid_addFunctionSelection);
		muxInfoBean.setAddFunctionSelection(functionSelect);
		if (functionSelect == 2) {
			Vector v = null;
			PDU pdu = new PDU();
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.8.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.9.0")));
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.10.0")));
			pdu.setType(PDU.GET);
			ResponseEvent resp;
			PDU responsePDU;
			try {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
				logger.info("Get 4000PM MuxInfo responsePDU = " + responsePDU);
				if (responsePDU == null) {
					resp = snmpIF.invoke_sync_Get(pdu, target);
					responsePDU = resp.getResponse();
				}

				try {
					v = responsePDU.getVariableBindings();
				} catch (java.lang.NullPointerException npe) {
					npe.printStackTrace();
					return;
				}

				for (int i = 0; i < v.size(); i++) {
					VariableBinding vb = (VariableBinding) v.get(i);
					variableBindBean(vb);
				}
			} catch (MessageException me) {
				me.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}

	/**
	 * Ten system OIDs in one GET. The unit name, device IP, gateway, mask and trap IP read here
	 * are the same ones sinkSystemInfo writes.
	 */
	private void getSystemInfo() {
		logger.info("Get 4000PM System Info");
		Vector v = null;
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.3.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.4.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.6.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.7.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.8.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.9.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));
		pdu.setType(PDU.GET);
		ResponseEvent resp;
		PDU responsePDU;
		try {
			resp = snmpIF.invoke_sync_Get(pdu, target);
			responsePDU = resp.getResponse();
			logger.info("get 4000PM SystemInfo responsePDU = " + responsePDU);
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu, target);
				responsePDU = resp.getResponse();
			}

			try {
				v = responsePDU.getVariableBindings();
			} catch (java.lang.NullPointerException npe) {
				npe.printStackTrace();
				return;
			}

			for (int i = 0; i < v.size(); i++) {
				VariableBinding vb = (VariableBinding) v.get(i);
				variableBindBean(vb);
			}

		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	/**
	 * Only the LNB frequency, satellite frequency and symbol rate are checked; a non-"success"
	 * result is returned as is. Values go out one SET at a time, and any exception returns null
	 * with the bean untouched. Values already sent before the failure stay on the device.
	 */
	@Override
	public String sinkTuner_SInputInfo(int lnbFrequency, int satFrequency, int symbolRate, int lnbVoltage, int lnb22KHz) {
		// 校验
		String s = ((Validate4000PMValues) validatePara).validateTuner_SInputInfo(lnbFrequency, satFrequency, symbolRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("LNB Frequency = " + lnbFrequency);
		logger.info("sat Frequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("LNB Voltage = " + lnbVoltage);
		logger.info("LNB 22KHz = " + lnb22KHz);
		try {
			sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			sendIntegerToAgent(satFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The bean is updated only after all five sends succeed, so it mirrors what the device
		// accepted.
		inputInfoBean.setSLnbFrequency(lnbFrequency);
		inputInfoBean.setSSatFrequency(satFrequency);
		inputInfoBean.setSSymbolRate(symbolRate);
		inputInfoBean.setSLnbVoltage(lnbVoltage);
		inputInfoBean.setSLnb22KHz(lnb22KHz);
		return s;
	}

	/**
	 * Constellation is sent without validation; only frequency and symbol rate go to the
	 * validator.
	 */
	@Override
	public String sinkTuner_CInputInfo(int constellation, int cableFrequency, int cableSymbolRate) {
		String s = ((Validate4000PMValues) validatePara).validateTuner_CInputInfo(cableFrequency, cableSymbolRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("constellation = " + constellation);
		logger.info("cableFrequency = " + cableFrequency);
		logger.info("cableSymbolRate = " + cableSymbolRate);
		try {
			sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
			sendIntegerToAgent(cableFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
			sendIntegerToAgent(cableSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		inputInfoBean.setCConstellation(constellation);
		inputInfoBean.setCCableFrequency(cableFrequency);
		inputInfoBean.setCCableSymbolRate(cableSymbolRate);
		return s;
	}

	/**
	 * The frequency arrives as text. After validation it is parsed inside the try, so a parse
	 * failure returns null just like a send failure.
	 */
	@Override
	public String sinkTuner_TInputInfo(String frequency) {
		String s = ((Validate4000PMValues) validatePara).validateTuner_TInputInfo(frequency);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("terFrequency = " + frequency);
		int tFrequency = -1;
		try {
			tFrequency = Integer.parseInt(frequency);
			sendIntegerToAgent(tFrequency, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		inputInfoBean.setTTerFrequency(tFrequency);
		return s;
	}

	/**
	 * The validator sees only the first three values; the six mode and flag values are sent as
	 * given.
	 */
	@Override
	public String sinkDVB_S2InputInfo(int s2LnbFrequency, int s2SatFrequency, int s2SymbolRate, int s2LnbVoltage, int s2Lnb22KHz,
			int s2DemodulatorMode, int s2OperationMode, int s2Pilot, int s2RollOffFactor) {
		String s = ((Validate4000PMValues) validatePara).validateDVB_S2InputInfo(s2LnbFrequency, s2SatFrequency, s2SymbolRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("s2_lnb_frequency = " + s2LnbFrequency);
		logger.info("s2_sat_frequency = " + s2SatFrequency);
		logger.info("s2_symbolRate = " + s2SymbolRate);
		logger.info("s2_lnb_voltage = " + s2LnbVoltage);
		logger.info("s2_lnb_22KHz = " + s2Lnb22KHz);
		logger.info("s2_demodulator_mode = " + s2DemodulatorMode);
		logger.info("s2_operation_mode = " + s2OperationMode);
		logger.info("s2_pilot = " + s2Pilot);
		logger.info("s2_roll_off_factor = " + s2RollOffFactor);
		try {
			sendIntegerToAgent(s2LnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			sendIntegerToAgent(s2SatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			sendIntegerToAgent(s2SymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			sendIntegerToAgent(s2LnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			sendIntegerToAgent(s2Lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			sendIntegerToAgent(s2DemodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
			sendIntegerToAgent(s2OperationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(s2Pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(s2RollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		inputInfoBean.setS2LnbFrequency(s2LnbFrequency);
		inputInfoBean.setS2SatFrequency(s2SatFrequency);
		inputInfoBean.setS2SymbolRate(s2SymbolRate);
		inputInfoBean.setS2LnbVoltage(s2LnbVoltage);
		inputInfoBean.setS2Lnb22KHz(s2Lnb22KHz);
		inputInfoBean.setS2DemodulatorMode(s2DemodulatorMode);
		inputInfoBean.setS2OperationMode(s2OperationMode);
		inputInfoBean.setS2Pilot(s2Pilot);
		inputInfoBean.setS2RollOffFactor(s2RollOffFactor);
		return s;
	}

	/**
	 * No validation. Both slot lists go out as raw byte arrays, and only ciSource is mirrored into
	 * the bean. The slot PN lists in the bean change on the next getCiInfo.
	 */
	@Override
	public String sinkCiInfo(int ciSource, byte[] slot1Pns, byte[] slot2Pns) {
		logger.info("ciSource = " + ciSource);
		logger.info("ciSlot1 = " + slot1Pns);
		logger.info("ciSlot2 = " + slot2Pns);
		try {
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			sendByteArrayToAgent(slot1Pns, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			sendByteArrayToAgent(slot2Pns, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		ciInfoBean.setCiSource(ciSource);
		return "success";
	}

	/**
	 * The validator checks the audio level and the three language strings. The languages are sent
	 * as string variables and everything else as integers, in the same OID order the read batch
	 * uses.
	 */
	@Override
	public String sinkOutputInfo(int asiSource, int asiPacketSize, int decoderSource, int decoderProgramInfo, int videoMode,
			int videoScreen, String dvbSubTitleLang, String ebuSubTitleLang, int subTitlePriority, int videoFailMode,
			int audioLevel, int audioMode, String audioLang) {
		String s = ((Validate4000PMValues) validatePara).validateOutputInfo(audioLevel, dvbSubTitleLang, ebuSubTitleLang, audioLang);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("asiSource = " + asiSource);
		logger.info("asiPacketSize = " + asiPacketSize);
		logger.info("decoderSource = " + decoderSource);
		logger.info("decoderProgramInfo = " + decoderProgramInfo);
		logger.info("videoMode = " + videoMode);
		logger.info("videoScreen = " + videoScreen);
		logger.info("dvbSubTitleLang = " + dvbSubTitleLang);
		logger.info("ebuSubTitleLang = " + ebuSubTitleLang);
		logger.info("subTitlePriority = " + subTitlePriority);
		logger.info("videoFailMode = " + videoFailMode);
		logger.info("audioLevel = " + audioLevel);
		logger.info("audioMode = " + audioMode);
		logger.info("audioLang = " + audioLang);
		try {
			sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			sendIntegerToAgent(asiPacketSize, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			sendIntegerToAgent(decoderProgramInfo, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			sendIntegerToAgent(videoMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			sendStringVariableToAgent(dvbSubTitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			sendStringVariableToAgent(ebuSubTitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			sendIntegerToAgent(subTitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			sendIntegerToAgent(audioLevel, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		outputInfoBean.setAsiSource(asiSource);
		outputInfoBean.setAsiPacketSize(asiPacketSize);
		outputInfoBean.setDecoderSource(decoderSource);
		outputInfoBean.setDecoderInfo(decoderProgramInfo);
		outputInfoBean.setVideoMode(videoMode);
		outputInfoBean.setVideoScreen(videoScreen);
		outputInfoBean.setDvbSubTitleLang(dvbSubTitleLang);
		outputInfoBean.setEbuSubTitleLang(ebuSubTitleLang);
		outputInfoBean.setSubTitlePriority(subTitlePriority);
		outputInfoBean.setVideoFailMode(videoFailMode);
		outputInfoBean.setAudioLevel(audioLevel);
		outputInfoBean.setAudioMode(audioMode);
		outputInfoBean.setAudioLang(audioLang);
		return s;
	}

	/**
	 * Only the multicast UDP port and TS bit rate are validated. The four address strings go out
	 * through sendIPVariableToAgent, and the rest as integers.
	 */
	@Override
	public String sinkIpMoreInInfo(String multicastIp, int multicastUp, String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, int tsBitRate) {
		String s = ((Validate4000PMValues) validatePara).validateIpInputInfo(multicastUp, tsBitRate);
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

		try {
			sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			sendIntegerToAgent(multicastUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			sendIntegerToAgent(tsBitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		ipMoreInfoBean.setInMulticastIp(multicastIp);
		ipMoreInfoBean.setInMulticastUp(multicastUp);
		ipMoreInfoBean.setInStreamIp(streamIp);
		ipMoreInfoBean.setInProtocol(protocol);
		ipMoreInfoBean.setInStreamNetmask(streamNetmask);
		ipMoreInfoBean.setInOutputSmoothing(outputSmoothing);
		ipMoreInfoBean.setInStreamGateway(streamGateway);
		ipMoreInfoBean.setInTsBitRate(tsBitRate);
		return s;
	}

	/**
	 * No validation. After the nine scalar values, sendMulticastInfosBy writes either the DVB
	 * multicast address or the whole IPTV channel table from the shared info objects. It catches
	 * its own exceptions, so a failure there still ends in "success".
	 */
	@Override
	public String sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu, String streamNetmask, int protocol, String streamGateway,
			int ttl, int tos, int ipMode) {
		logger.info("ipSource = " + ipSource);
		logger.info("stream IP = " + streamIp);
		logger.info("tppu = " + tppu);
		logger.info("stream netmask = " + streamNetmask);
		logger.info("protocol = " + protocol);
		logger.info("stream gateway = " + streamGateway);
		logger.info("ttl = " + ttl);
		logger.info("tos = " + tos);
		logger.info("ipMode = " + ipMode);
		try {
			sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			sendIntegerToAgent(ttl, "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");

			sendMulticastInfosBy(ipMode);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		ipMoreInfoBean.setOutIpSource(ipSource);
		ipMoreInfoBean.setOutStreamIp(streamIp);
		ipMoreInfoBean.setOutTppu(tppu);
		ipMoreInfoBean.setOutStreamNetmask(streamNetmask);
		ipMoreInfoBean.setOutProtocol(protocol);
		ipMoreInfoBean.setOutStreamGateway(streamGateway);
		ipMoreInfoBean.setOutTtl(ttl);
		ipMoreInfoBean.setOutTos(tos);
		ipMoreInfoBean.setOutIpMode(ipMode);
		return "success";
	}

	/**
	 * Each text value is parsed right before its SET. For example, a bad symbol-rate string fails
	 * after source and frequency were already sent, and the method returns null.
	 */
	@Override
	public String sinkQamOutInfo(int source, String rfFrequency, String symbolRate, int constellation, String rfAttenuation,
			int iqInversion, int modulation) {
		String s = ((Validate4000PMValues) validatePara).validateQamOutInfo(rfFrequency, symbolRate, rfAttenuation);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("source = " + source);
		logger.info("rf frequency = " + rfFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("constellation = " + constellation);
		logger.info("rfAttenuation = " + rfAttenuation);
		logger.info("iqInversion = " + iqInversion);
		logger.info("modulation = " + modulation);
		// The -1 starting values are only replaced by successful parses; on any failure the method
		// returns before they reach the bean.
		int frequency = -1, sr = -1, attenuation = -1;
		try {
			sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
			frequency = Integer.parseInt(rfFrequency);
			sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
			sr = Integer.parseInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
			sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
			attenuation = Integer.parseInt(rfAttenuation);
			sendIntegerToAgent(attenuation, "1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
			sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		modulationOutInfoBean.setCSource(source);
		modulationOutInfoBean.setCRfFrequency(frequency);
		modulationOutInfoBean.setCSymbolRate(sr);
		modulationOutInfoBean.setCConstellation(constellation);
		modulationOutInfoBean.setCRfAttenuation(attenuation);
		modulationOutInfoBean.setCIqInversion(iqInversion);
		modulationOutInfoBean.setCModulation(modulation);
		return s;
	}

	/**
	 * Only NullPointerException is caught here, so a NumberFormatException from parsing frequency
	 * or attenuation leaves the method as an exception instead of a null result.
	 */
	@Override
	public String sinkCmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval, int modulation, String rfFrequency,
			int spec, String rfAtten, int source) {
		String s = ((Validate4000PMValues) validatePara).validateCmOutInfo(rfFrequency, rfAtten);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("qam order = " + qamOrder);
		logger.info("band widths = " + bandWidths);
		logger.info("fec = " + fec);
		logger.info("guard interval = " + guardInterval);
		logger.info("modulation = " + modulation);
		logger.info("rf frequency = " + rfFrequency);
		logger.info("spec = " + spec);
		logger.info("rf atten = " + rfAtten);
		logger.info("source = " + source);
		int frequency = -1, atten = -1;
		try {
			sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.104.20.1.0");
			sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.104.20.2.0");
			sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.104.20.3.0");
			sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.104.20.4.0");
			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.104.20.5.0");
			frequency = Integer.parseInt(rfFrequency);
			sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.104.20.6.0");
			sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.104.20.7.0");
			atten = Integer.parseInt(rfAtten);
			sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.104.20.8.0");
			sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.20.9.0");
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return null;
		}

		modulationOutInfoBean.setTQamOrder(qamOrder);
		modulationOutInfoBean.setTBandWidths(bandWidths);
		modulationOutInfoBean.setTFec(fec);
		modulationOutInfoBean.setTGuardInterval(guardInterval);
		modulationOutInfoBean.setTModulation(modulation);
		modulationOutInfoBean.setTRfFrequency(frequency);
		modulationOutInfoBean.setTSpec(spec);
		modulationOutInfoBean.setTRfAttenuation(atten);
		modulationOutInfoBean.setTSource(source);
		return s;
	}

	/**
	 * No try block: send errors reach the caller. A null or empty program array sends SNMP null to
	 * the program-list OID, and any other array is sent as bytes. Only function state and bit rate
	 * are mirrored; source and programs refresh on the next read.
	 */
	@Override
	public String sinkFilterInfo(int functionState, int outBitRate, int source, byte[] outProgramInfos) {
		String s = ((Validate4000PMValues) validatePara).validateFilterInfo(outBitRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("functionState = " + functionState);
		logger.info("outBitRate = " + outBitRate);
		logger.info("source = " + source);
		logger.info("outProgramInfos = " + outProgramInfos);
		sendIntegerToAgent(functionState, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
		sendIntegerToAgent(outBitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
		String oid_outProgramInfos = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
		if (outProgramInfos != null) {
			if (outProgramInfos.length == 0) {
				sendNullToAgent(oid_outProgramInfos);
			} else {
				sendByteArrayToAgent(outProgramInfos, oid_outProgramInfos);
			}
		} else {
			sendNullToAgent(oid_outProgramInfos);
		}

		filterInfoBean.setFilterFunctionState(functionState);
		filterInfoBean.setFilterOutBitRate(outBitRate);
		return s;
	}

	/**
	 * sendMuxValue validates and writes the three scalars first. State 0 starts a null multiplex.
	 * Any other state builds the output from outProgramInfos and the full mux PN/PID remap lists,
	 * with the given TS id in the table header under key 1111.
	 */
	@Override
	public String sinkMuxInfo(int functionState, int tsId, int outBitRate) {
		String s = sendMuxValue(functionState, tsId, outBitRate);
		if (!"success".equals(s)) {
			return s;
		}
		int i = -1;
		// 0: function close
		if (functionState == 0) {
			i = pmChannelModelMux.startNullMultiplex();
		} else {
			// 将选择的节目列表封装为SIModel信息
			MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos); // 节目列表
			muxOutChnProgramInfo.setFilterPns(allMuxPns); // 所有PNS列表
			muxOutChnProgramInfo.setFilterPids(allMuxPids); // 所有PIDS列表

			// 设置输出表头的tsid
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1111);
			muxOutTableHeaderInfo.setTsId(tsId);
			// 进行复用输出
			i = pmChannelModelMux.startMultiplex(1111, muxOutChnProgramInfo, muxOutTableHeaderInfo);
		}
		// Either multiplex call returning -1 gives null; any other value is reported as "success".
		if (i != -1) {
			return "success";
		}
		return null;
	}

	/**
	 * Validation is skipped when tsId or outBitRate is -1, and the three SETs are still sent. For
	 * example sendMuxValue(0, -1, -1) writes state 0 and -1 to both the TS id and bit-rate OIDs.
	 */
	private String sendMuxValue(int functionState, int tsId, int outBitRate) {
		String s = null;
		if (tsId == -1 || outBitRate == -1) {
			s = "success";
		} else {

			s = ((Validate4000PMValues) validatePara).validateMuxInfo(tsId, outBitRate);
		}
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("functionState = " + functionState);
		logger.info("tsId = " + tsId);
		logger.info("outBitRate = " + outBitRate);

		sendIntegerToAgent(functionState, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		sendIntegerToAgent(outBitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");

		return s;
	}

	/**
	 * Only the unit name is validated. Sends go in this order: unit name, trap IP, gateway, mask,
	 * and device IP last. The bean's unit name and device IP get their update calls right after
	 * their setters.
	 */
	@Override
	public String sinkSystemInfo(String unitName, String gateway, String deviceIp, String subnetMask, String trapIp) {
		String s = ((Validate4000PMValues) validatePara).validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("unitMame = " + unitName);
		logger.info("gateway = " + gateway);
		logger.info("deviceIp = " + deviceIp);
		logger.info("subnetMask = " + subnetMask);
		logger.info("trapIp = " + trapIp);
		try {
			sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIP(trapIp);
		return s;
	}

	@Override
	public void refreshInputInfo() {
		logger.info("refresh 4000PM Input Info");
		getInputInfo();
	}

	@Override
	public void refreshCiInfo() {
		logger.info("refresh 4000PM Ci Info");
		getCiInfo();
	}

	@Override
	public void refreshOutputInfo() {
		logger.info("refresh 4000PM Output Info");
		getOutputInfo();
	}

	@Override
	public void refreshIpMoreInfo() {
		logger.info("refresh 4000PM ipMore Info");
		getIpMoreInfo();
	}

	/**
	 * Uses the mode argument, not the device value, and does not store it on the bean; a mode
	 * other than 0 or 1 reads nothing.
	 */
	@Override
	public void refreshModulationOutInfo(int modulationOutMode) {
		if (modulationOutMode == 1) {
			getCmOutInfo();
		} else if (modulationOutMode == 0) {
			getQamOutInfo();
		}
	}

	@Override
	public void refreshFilterInfo() {
		logger.info("refresh 4000PM Filter Info");
		getFilterInfo();
	}

	/**
	 * The input list is rebuilt before the output list, because the muxed output is built from
	 * current input SI models; the mux values are read last.
	 */
	@Override
	public void refreshMuxInfo() {
		logger.info("refresh 4000PM Mux Info");
		refreshInProgramInfos();
		refreshOutProgramInfos();
		getMuxInfo();
	}

	/**
	 * Returns "success" whether or not the GET inside worked.
	 */
	@Override
	public String refreshSystemInfo() {
		logger.info("refresh 4000PM System Info");
		getSystemInfo();
		return "success";
	}

	/**
	 * initInProgramList calls clearInInfos again, so the input list and SI models are cleared
	 * twice on this path.
	 */
	private void refreshInProgramInfos() {
		clearInInfos();
		initInProgramList();
	}

	/**
	 * The output lists are cleared unconditionally. When function selection is not 2,
	 * initOutProgramList does not refill them, so they stay empty.
	 */
	private void refreshOutProgramInfos() {
		clearOutInfos();
		initOutProgramList();
	}

	/**
	 * Mode 0 writes the DVB multicast IP and port. Mode 1 writes every IPTV channel record. Other
	 * modes write nothing. Exceptions are printed and swallowed here.
	 */
	private void sendMulticastInfosBy(int ipMode) {
		try {
			switch (ipMode) {
			case 0:
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
				sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
				break;
			case 1:
				manageIptvInfos();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * For each channel index below cMaxChannel it builds one record: enable (1 byte), multicast IP
	 * (4), multicast port (4), stream port (4), then 16-bit little-endian ids from offset 13, then
	 * a PAT packet when the channel has programs. The fixed offsets 1, 5, 9 and 13 depend on those
	 * buffer sizes. iptvChannelInfos must hold at least cMaxChannel entries.
	 */
	private void manageIptvInfos() {
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();

		IptvChannelInfo iptvChannelInfo = null;
		Vector<Integer> programIds = new Vector<Integer>();
		byte[] iptvMulticastInfos = null;
		int length = 0;
		// Example: one program, service 5, PMT 100, PCR 101, one ES 102, no ECM, tag not 1.
		// addProgramIds gives [5, 3, 100, 101, 102]; prefixing the count gives [1, 5, 3, 100, 101,
		// 102], which is 12 bytes, so length = 1 + 4 + 4 + 4 + 12 plus the PAT length.
		for (int i = 0; i < cMaxChannel; ++i) {
			length = 0;
			iptvChannelInfo = iptvChannelInfos.get(i);
			int enable = iptvChannelInfo.getEnable();
			byte[] enableBuffer = getEnableBuffer(enable);
			length = enableBuffer.length + length;
			String multicastIp = iptvChannelInfo.getMulticastIp();
			byte[] multicastIpBuffer = getMulticastIpBuffer(multicastIp);
			length = multicastIpBuffer.length + length;
			int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
			byte[] multicastUpBuffer = getUdpPortBuffer(multicastUdpPort);
			length = multicastUpBuffer.length + length;
			int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
			byte[] streamUpBuffer = getUdpPortBuffer(streamUdpPort);
			length = streamUpBuffer.length + length;
			Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
			int programCount = iptvOutProgramInfos.size();
			// One ids vector is reused for every channel, so it is emptied before each record.
			programIds.removeAllElements();
			for (int m1 = 0; m1 < programCount; ++m1) {
				pmProgramListBean = (PM4000ProgramListBean) iptvOutProgramInfos.get(m1);
				addProgramIds(pmProgramListBean, programIds);
			}
			// The program count goes first, so the device reads the count before the per-program
			// groups.
			programIds.insertElementAt(programCount, 0);
			byte[] programIdBuffer = getProgramIdBuffer(programIds);
			length = programIdBuffer.length + length;
			byte[] patPacket = null;
			// The PAT takes the TS id captured from the IP-out source channel; a channel with no
			// programs gets no PAT bytes.
			if (programCount > 0) {
				patPacket = siHandle.getPatPacket(iptvInTsId, iptvOutProgramInfos);
				length = patPacket.length + length;
			}
			iptvMulticastInfos = new byte[length];
			System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
			System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
			System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
			System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
			System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
			if (programCount > 0) {
				System.arraycopy(patPacket, 0, iptvMulticastInfos, 13 + programIdBuffer.length, patPacket.length);
			}
			// The channel index is written to 10.16 before the record goes to 10.17.
			// getIpOutIptvInfos uses the same select-then-data pair for reads.
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}
	}

	/**
	 * Also called from the timer thread; exceptions are printed so one failed poll does not end
	 * the task.
	 */
	private void getCmOutStatus() {
		try {
			int cmOutStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.20.10.0");
			modulationOutInfoBean.setTOutStatus(cmOutStatus);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the binding's OID as a string against each known OID and calls one bean setter. OIDs
	 * with no case are ignored. Integers use toInt and text or address values use toString.
	 */
	private void variableBindBean(VariableBinding vb) {
		OID oid = vb.getOid();
		if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.2.1.0")) {
			inputInfoBean.setInputType(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.1.0")) {
			inputInfoBean.setSLnbFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.2.0")) {
			inputInfoBean.setSSatFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.3.0")) {
			inputInfoBean.setSSymbolRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.4.0")) {
			inputInfoBean.setSLnbVoltage(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.5.0")) {
			inputInfoBean.setSLnb22KHz(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.4.1.0")) {
			inputInfoBean.setCConstellation(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.4.2.0")) {
			inputInfoBean.setCCableFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.4.3.0")) {
			inputInfoBean.setCCableSymbolRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.5.1.0")) {
			inputInfoBean.setTTerFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.1.0")) {
			inputInfoBean.setS2LnbFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.2.0")) {
			inputInfoBean.setS2SatFrequency(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.3.0")) {
			inputInfoBean.setS2SymbolRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.4.0")) {
			inputInfoBean.setS2LnbVoltage(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.5.0")) {
			inputInfoBean.setS2Lnb22KHz(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.6.0")) {
			inputInfoBean.setS2DemodulatorMode(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.7.0")) {
			inputInfoBean.setS2OperationMode(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.8.0")) {
			inputInfoBean.setS2Pilot(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.14.9.0")) {
			inputInfoBean.setS2RollOffFactor(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0")) {
			outputInfoBean.setAsiSource(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0")) {
			outputInfoBean.setAsiPacketSize(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0")) {
			outputInfoBean.setDecoderInfo(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0")) {
			outputInfoBean.setVideoMode(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0")) {
			outputInfoBean.setVideoScreen(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0")) {
			outputInfoBean.setDvbSubTitleLang(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0")) {
			outputInfoBean.setEbuSubTitleLang(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0")) {
			outputInfoBean.setSubTitlePriority(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0")) {
			outputInfoBean.setVideoFailMode(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0")) {
			outputInfoBean.setAudioLevel(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0")) {
			outputInfoBean.setAudioMode(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0")) {
			outputInfoBean.setAudioLang(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.1.0")) {
			ipMoreInfoBean.setOutStreamIp(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.4.0")) {
			ipMoreInfoBean.setOutTppu(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.5.0")) {
			ipMoreInfoBean.setOutTtl(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.6.0")) {
			ipMoreInfoBean.setOutStreamNetmask(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.7.0")) {
			ipMoreInfoBean.setOutStreamGateway(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.8.0")) {
			ipMoreInfoBean.setOutStreamMac(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.10.0")) {
			ipMoreInfoBean.setOutProtocol(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.10.11.0")) {
			ipMoreInfoBean.setOutTos(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.1.0")) {
			ipMoreInfoBean.setInStreamIp(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.2.0")) {
			ipMoreInfoBean.setInStreamNetmask(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.3.0")) {
			ipMoreInfoBean.setInStreamGateway(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.4.0")) {
			ipMoreInfoBean.setInStreamMac(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.5.0")) {
			ipMoreInfoBean.setInMulticastIp(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.6.0")) {
			ipMoreInfoBean.setInMulticastUp(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.7.0")) {
			ipMoreInfoBean.setInProtocol(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.8.0")) {
			ipMoreInfoBean.setInOutputSmoothing(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.9.0")) {
			ipMoreInfoBean.setInTsBitRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.16.3.0")) {
			filterInfoBean.setFilterFunctionState(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.16.4.0")) {
			filterInfoBean.setFilterOutBitRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.16.1.0")) {
			// Beyond storing the source, this rebuilds filterProgramInfos for that source channel,
			// so a filter read always brings a fresh program list.
			filterInfoBean.setFilterSource(vb.getVariable().toInt());
			getFilterProgramInfos(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.8.0")) {
			muxInfoBean.setMuxFunctionStatus(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.9.0")) {
			muxInfoBean.setMuxOutBitRate(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.10.0")) {
			muxInfoBean.setMuxTsId(vb.getVariable().toInt());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.1.0")) {
			systemInfoBean.setUnitName(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.2.0")) {
			systemInfoBean.setSerialNumber(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.3.0")) {
			systemInfoBean.setFpgaVersion(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.4.0")) {
			systemInfoBean.setMcuVersion(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.5.0")) {
			systemInfoBean.setMac(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.6.0")) {
			systemInfoBean.setGateway(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.7.0")) {
			systemInfoBean.setDeviceIp(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.8.0")) {
			systemInfoBean.setSubnetMask(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.9.0")) {
			systemInfoBean.setTrapIP(vb.getVariable().toString());
		} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.13.0")) {
			systemInfoBean.setDeviceType(vb.getVariable().toInt());
		}
	}

	/**
	 * Board types 0 and 1 read ASI and tuner state; type 2 also reads IP input state. Any other
	 * type reads nothing and leaves the state bean as it was.
	 */
	@Override
	public void getStateBy(int externalBoardType, int inputType) throws Exception {
		// 根据单板类型及输入类型获取数据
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
		}

	}

	/**
	 * Lock is read first; packet size and both bit rates are read only when lock is 1. Otherwise
	 * they keep their last values in the bean.
	 */
	private void getAsiStateInfo() {
		int asiLock = getLock("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		stateInfoBean.setAsiLock(asiLock);
		if (asiLock == 1) {
			int packetSize = getPacketSize("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
			int totalBitRate = getTotalBitRate("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
			int validBitRate = getValidBitRate("1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0");

			stateInfoBean.setAsiPacketLength(packetSize);
			stateInfoBean.setAsiTotalBitRate(totalBitRate);
			stateInfoBean.setAsiValidBitRate(validBitRate);
		}
	}

	/**
	 * Locked input types 1 and 3 read packet size, rates, strength, C/N, Eb/No and BER; type 2
	 * does the same without Eb/No; type 5 reads only packet size and rates. When unlocked, types 1
	 * to 3 refresh only the strength. Type 5 reads nothing more, and other types set only the
	 * lock.
	 */
	private void getTunerStateInfo(int inputType) {
		String oid_tunerLock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		// 包长
		String oid_inTunerPacketSize = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		// 总速率
		String oid_inTunerTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		// 有效速率
		String oid_inTunerValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		String oid_inTunerStrength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_inTunerBer = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_inTunerCn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_inTunerEbNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

		int tunerLock = getLock(oid_tunerLock);
		stateInfoBean.setTunerLock(tunerLock);
		// 输入类型不同导致获取的tuner信号状态信息不同
		switch (inputType) {
		case 1:
			if (tunerLock == 1) {
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int ebNoReport = getIntParameterBy(oid_inTunerEbNo);
				String tunerEbNo = getTunerEbNo(inputType, ebNoReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);

				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitRate(totalBitRate);
				stateInfoBean.setTunerValidBitRate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerEbNo(tunerEbNo);
				stateInfoBean.setTunerBer(tunerBER);

			} else {
				// 获取tuner的信号强度
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}

			break;
		case 2:
			if (tunerLock == 1) {
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);

				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitRate(totalBitRate);
				stateInfoBean.setTunerValidBitRate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerBer(tunerBER);

			} else {
				// 获取tuner的信号强度
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}

			break;
		case 3:
			if (tunerLock == 1) {
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int ebNoReport = getIntParameterBy(oid_inTunerEbNo);
				String tunerEbNo = getTunerEbNo(inputType, ebNoReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);

				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitRate(totalBitRate);
				stateInfoBean.setTunerValidBitRate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerEbNo(tunerEbNo);
				stateInfoBean.setTunerBer(tunerBER);
			} else {
				// 获取tuner的信号强度
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}
			break;
		case 5:
			if (tunerLock == 1) {
				int packetSize = getPacketSize(oid_inTunerPacketSize);

				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);

				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitRate(totalBitRate);
				stateInfoBean.setTunerValidBitRate(validBitRate);

			}
			break;
		}
	}

	/**
	 * Packet size and total rate are read only when locked, but link status is read in either
	 * case.
	 */
	private void getIpInStateInfo() {
		int ipInLock = getLock("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		stateInfoBean.setIpInLock(ipInLock);

		if (ipInLock == 1) {
			int packetSize = getPacketSize("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
			int totalBitRate = getTotalBitRate("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
			stateInfoBean.setIpInPacketLength(packetSize);
			stateInfoBean.setIpInTotalBitRate(totalBitRate);
		}
		int linkStatus = getIpInLinkStatus("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
		stateInfoBean.setIpInLinkStatus(linkStatus);
	}

	/**
	 * These five wrappers each do one GET on the given OID and return the int unchanged.
	 */
	private int getLock(String oid_lock) {
		int lock = getIntParameterBy(oid_lock);
		return lock;
	}

	private int getPacketSize(String oid_packetSize) {
		int packetSize = getIntParameterBy(oid_packetSize);
		return packetSize;
	}

	private int getTotalBitRate(String oid_totalBitRate) {
		int totalBitRate = getIntParameterBy(oid_totalBitRate);
		return totalBitRate;
	}

	private int getValidBitRate(String oid_validBitRate) {
		int validBitRate = getIntParameterBy(oid_validBitRate);
		return validBitRate;
	}

	private int getIpInLinkStatus(String oid_ipInLinkStatus) {
		int linkStatus = getIntParameterBy(oid_ipInLinkStatus);
		return linkStatus;
	}

	// 将信号强度上报值转换为显示字符串
	private String getTunerStrength(int inputType, int strength) {
		int m1;
		int m2;
		String tunerStrength = null;
		// Type 1 negates the low seven bits: 133 & 0x7f = 5 gives "-5". Types 2 and 3 split
		// hundreds from the rest: 1234 gives "12.34", while 1205 gives "12.5" because the
		// remainder is not zero-padded. Other types return null.
		switch (inputType) {
		case 1:
			tunerStrength = "-" + (strength & 0x7f);
			break;
		case 2:
		case 3:
			m1 = strength / 100;
			m2 = strength - 100 * (strength / 100);
			tunerStrength = m1 + "." + m2;
			break;
		}
		return tunerStrength;
	}

	private String getTunerCN(int inputType, int snr) {
		String tunerCN = null;
		// Types 1 and 2 keep the low seven bits, so 0x8a gives "10". Type 3 divides by ten with
		// integer division, so 157 gives "15". Other types return null.
		switch (inputType) {
		case 1:
		case 2:
			snr = snr & 0x0000007f;
			tunerCN = String.valueOf(snr);
			break;
		case 3:
			snr = snr / 10;
			tunerCN = String.valueOf(snr);
			break;
		}
		return tunerCN;
	}

	private String getTunerEbNo(int inputType, int ebNo) {
		String tunerEbNo = null;
		// Type 1 masks to seven bits and type 3 divides by ten. Type 2 would get null, but
		// getTunerStateInfo does not ask for Eb/No on type 2.
		switch (inputType) {
		case 1:
			ebNo = ebNo & 0x0000007f;
			tunerEbNo = String.valueOf(ebNo);
			break;
		case 3:
			ebNo = ebNo / 10;
			tunerEbNo = String.valueOf(ebNo);
			break;
		}
		return tunerEbNo;
	}

	private String getTunerBER(int inputType, int ber) {
		String tunerBER = null;
		int m1;
		int m2;
		int m3;
		// m1 is the thousands part, m2 the hundreds digit and m3 the units digit; the tens digit
		// is not used. For example 2305 gives m1 = 2, m2 = 305 / 100 = 3 and m3 = 5, so "2.3e-5".
		// Other types return null.
		switch (inputType) {
		case 1:
		case 2:
		case 3:
			m1 = ber / 1000;
			m2 = (ber - 1000 * (ber / 1000)) / 100;
			m3 = ber % 10;
			tunerBER = m1 + "." + m2 + "e-" + m3;
			break;
		}
		return tunerBER;
	}

	// 自动查询任务，定时更新状态值
	class AutoQueryTask extends TimerTask {
		Agent4000PMContentBeanProducer actor = null;

		AutoQueryTask(Agent4000PMContentBeanProducer actor) {
			this.actor = actor;
		}

		/**
		 * Polls with the board and input type last stored by getStateInfo. The CM output status is
		 * read only while the bean's mode is 1. actor.sleep(2000L) then runs on the timer's thread
		 * after every poll.
		 */
		@Override
		public void run() {
			actor.getStateBy();
			if (modulationOutInfoBean.getModulationOutMode() == 1) {
				actor.getCmOutStatus();
			}
			actor.sleep(2000L);
		}
	}

	/**
	 * Lets the timer call getStateBy without a checked exception; errors are printed and the next
	 * run still happens.
	 */
	private void getStateBy() {
		try {
			getStateBy(externalBoardType, inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts polling with the new period in seconds. stopAutoQuery dereferences task, so
	 * startAutoQuery must have run once before; getData does that.
	 */
	@Override
	public void setAutoQueryPeriod(long autoQuery) {
		this.autoQuery = autoQuery;
		stopAutoQuery();
		startAutoQuery();
	}

	/**
	 * Each start makes a new TimerTask because Timer rejects a task that was already scheduled or
	 * cancelled. Calling start twice without stop leaves both tasks running.
	 */
	public void startAutoQuery() {
		task = new AutoQueryTask(this);
		// First run after 500 ms, then repeated with autoQuery seconds between runs (30 gives
		// 30000 ms). Timer rejects a period of zero or less with IllegalArgumentException.
		timer.schedule(task, 500L, autoQuery * 1000L);
	}

	/**
	 * cancel stops this task, and purge drops cancelled tasks from the timer's queue; the timer
	 * thread stays for the next start.
	 */
	public void stopAutoQuery() {
		task.cancel();
		timer.purge();
	}

	/**
	 * Clears the shared decoder list, builds a fresh SI model for the channel and refills the
	 * list; the bean gets the same vector each time.
	 */
	@Override
	public void getDecoderProgramInfos(int channel) {
		logger.info("decoder source = " + channel);
		decoderProgramInfos.removeAllElements();
		SIModel si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, decoderProgramInfos);
		logger.info("decoder ProgramInfos's size = " + decoderProgramInfos.size());
		outputInfoBean.setDecoderProgramInfos(decoderProgramInfos);
	}

	/**
	 * Same rebuild as the decoder list, for the CI source channel and ciProgramInfos.
	 */
	@Override
	public void getCiProgramInfos(int channel) {
		logger.info("ci source = " + channel);
		ciProgramInfos.removeAllElements();
		SIModel si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, ciProgramInfos);
		logger.info("ci ProgramInfos's size = " + ciProgramInfos.size());
		ciInfoBean.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * Rebuilds the IP-out input program list and, from the same SI model, takes the TS id used for
	 * the IPTV PAT packets.
	 */
	@Override
	public void getIptvInProgramInfos(int channel) {
		logger.info("ip out source = " + channel);
		iptvInProgramInfos.removeAllElements();
		SIModel si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, iptvInProgramInfos);
		logger.info("iptvInProgramInfos's size = " + iptvInProgramInfos.size());
		ipMoreInfoBean.setIptvInProgramInfos(iptvInProgramInfos);
		iptvInTsId = getIptvInTsIdBy(si);
	}

	/**
	 * Called both by the filter read and by variableBindBean when the filter source binding
	 * arrives.
	 */
	@Override
	public void getFilterProgramInfos(int channel) {
		logger.info("filter Source = " + channel);
		filterProgramInfos.removeAllElements();
		SIModel si = pmChannelModelBuilder.initSiInModel(channel);
		programInfoHandleIF.fillInProgramInfos(channel, si, filterProgramInfos);
		logger.info("filterProgramInfos's size = " + filterProgramInfos.size());
		filterInfoBean.setFilterProgramInfos(filterProgramInfos);
	}

	/**
	 * Only writes a log line; nothing is sent to the device.
	 */
	@Override
	public void rebootUnit() {
		logger.info("reboot unit");
	}

	private void getSlot1Pns(String oid) {
		getPns(oid, slot1Pns);
		logger.info("slot1Pns's size = " + slot1Pns.size());
		ciInfoBean.setSlot1Pns(slot1Pns);
	}

	private void getSlot2Pns(String oid) {
		getPns(oid, slot2Pns);
		logger.info("slot2Pns's size = " + slot2Pns.size());
		ciInfoBean.setSlot2Pns(slot2Pns);
	}

	private void getFilterPns(String oid) {
		getPns(oid, allFilterPns);
		logger.info("filter pns's size = " + allFilterPns.size());
		filterInfoBean.setFilterPns(allFilterPns);
	}

	/**
	 * Entries are two values each, low first, and only the old PN is set. For example [0x34, 0x12]
	 * gives 0x34 + 0x12 * 256 = 4660. A trailing odd value is ignored, and the shared target
	 * vector is cleared first.
	 */
	private void getPns(String oid, Vector<AgentPNInfoMapping> pnInfos) {
		pnInfos.removeAllElements();
		byte[] pnBuffer = getByteArrayParameterBy(oid);
		int[] pns = Translate.BuffertoInt(pnBuffer);
		int length = pns.length;
		for (int i = 0; i < length / 2; ++i) {
			int pn = pns[2 * i] + pns[2 * i + 1] * 256;
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			pnInfos.addElement(pnInfo);
		}
	}

	/**
	 * Returns -1 when the model is null, has no PAT, or reading it throws; otherwise the PAT
	 * transport stream id.
	 */
	private int getIptvInTsIdBy(SIModel si) {
		int tsId = -1;
		try {
			if (si == null) {
				return tsId;
			}
			PatAnalysis pat = si.getPata();
			if (pat != null) {
				tsId = pat.gettransport_stream_id();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return tsId;
	}

	@SneakyThrows
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel) {
		Vector<IptvMulticastInfo> iptvMulticastInfos = new Vector<IptvMulticastInfo>();
		IptvMulticastInfo iptvMulticastInfo = null;
		Vector<MulticastProgramInfo> multicastProgramInfos = null;
		MulticastProgramInfo iptvProgramInfo = null;
		Vector<AgentPIDInfoMapping> pidInfos = null;
		byte[] buffers = null;
		int[] ints = null;
		for (int i = 0; i < sMaxChannel; ++i) {
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			buffers = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			ints = Translate.BuffertoInt(buffers);

			iptvMulticastInfo = new IptvMulticastInfo();
			iptvMulticastInfo.setChannel(i);
			// The record must hold at least 15 values (offsets 0 to 14) before any program data;
			// there is no length check.
			int enable = ints[0];
			iptvMulticastInfo.setEnable(enable);
			int[] multicastIpInt = new int[4];
			System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
			StringBuffer sb = new StringBuffer();
			String multicastIp = getMulticastIp(multicastIpInt, sb);
			logger.info("multicast Ip = " + multicastIp);
			iptvMulticastInfo.setMulticastIp(multicastIp);
			int[] multicastUpInt = new int[4];
			System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
			int multicastUp = getUdpPort(multicastUpInt);
			logger.info("multicast Udp Port = " + multicastUp);
			iptvMulticastInfo.setMulticastUdpPort(multicastUp);
			int[] streamUpInt = new int[4];
			System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
			int streamUp = getUdpPort(streamUpInt);
			logger.info("stream Udp Port = " + streamUp);
			iptvMulticastInfo.setStreamUdpPort(streamUp);
			// The program count is the two values at offsets 13 and 14, low first: [.., 2, 0]
			// means 2 programs.
			int programCount = (ints[14] << 8) + (ints[13]);
			logger.info("program count = " + programCount);

			multicastProgramInfos = new Vector<MulticastProgramInfo>();
			iptvProgramInfo = null;
			pidInfos = null;
			AgentPIDInfoMapping pidInfo = null;
			// m1 walks the program groups from offset 15. Example [5, 0, 2, 0, 100, 0, 101, 0]
			// gives service 5, pidCount 2 and PIDs 100 and 101, and then m1 = 15 + 2 * 2 + 4 = 23.
			for (int m1 = 15, m2 = 0; m2 < programCount; ++m2) {
				iptvProgramInfo = new MulticastProgramInfo();
				int serviceId = (ints[m1 + 1] << 8) + (ints[m1]);
				iptvProgramInfo.setServiceId(serviceId);
				int pidCount = (ints[m1 + 3] << 8) + (ints[m1 + 2]);
				pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
				for (int pid, m3 = 0, temp = 0; m3 < pidCount; ++m3) {
					pidInfo = new AgentPIDInfoMapping();
					pid = (ints[m1 + 5 + temp] << 8) + (ints[m1 + 4 + temp]);
					pidInfo.setOld_pid(pid);
					pidInfos.addElement(pidInfo);
					temp += 2;
				}
				iptvProgramInfo.setPidInfos(pidInfos);
				// Each group is 4 header values plus 2 per PID, so the next group starts right
				// after the last PID.
				m1 = m1 + pidInfos.size() * 2 + 4;
				multicastProgramInfos.addElement(iptvProgramInfo);
			}
			iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
			iptvMulticastInfos.addElement(iptvMulticastInfo);
		}

		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;
		boolean inHas = false;
		for (int i = 0; i < iptvMulticastInfos.size(); ++i) {
			iptvMulticastInfo = iptvMulticastInfos.get(i);
			int channel = iptvMulticastInfo.getChannel();
			int enable = iptvMulticastInfo.getEnable();
			String multicastIp = iptvMulticastInfo.getMulticastIp();
			int multicastUdpPort = iptvMulticastInfo.getMulticastUdpPort();
			int streamUdpPort = iptvMulticastInfo.getStreamUdpPort();
			multicastProgramInfos = iptvMulticastInfo.getMulticastProgramInfos();
			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(channel);
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
			iptvChannelInfo.setStreamUdpPort(streamUdpPort);
			Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
			// Only decoded service ids that match an old program number in iptvInProgramInfos
			// survive. The decoded PID lists are not copied into the channel info; the matched
			// input program supplies its PIDs instead.
			for (int serviceId, inPn, m1 = 0; m1 < multicastProgramInfos.size(); ++m1) {
				inHas = false;
				iptvProgramInfo = multicastProgramInfos.get(m1);
				serviceId = iptvProgramInfo.getServiceId();
				for (int m2 = 0; m2 < iptvInProgramInfos.size(); ++m2) {
					pmProgramListBean = (PM4000ProgramListBean) iptvInProgramInfos.get(m2);
					inPn = pmProgramListBean.getOld_programNumber();
					if (serviceId == inPn) {
						// The clone keeps channel lists from sharing program objects with
						// iptvInProgramInfos, which is cleared and refilled on every refresh.
						pmProgramListBean = (PM4000ProgramListBean) pmProgramListBean.clone();
						inHas = true;
						break;
					}
				}
				if (inHas) {
					iptvOutProgramInfos.addElement(pmProgramListBean);
				}
			}
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
		}

		// Replaces the channel list in the shared IPTV info, so the multicast handle and
		// manageIptvInfos see the new table.
		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
	}

	private String getMulticastIp(int[] ints, StringBuffer sb) {
		sb.delete(0, sb.length());
		logger.info("stringbuffer's length = " + sb.length());
		for (int i = 0; i < ints.length; ++i) {
			if (i < ints.length - 1) {
				sb.append(ints[i]);
				sb.append(".");
			} else if (i == ints.length - 1) {
				sb.append(ints[i]);
			}
		}
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * Four values, least significant first: [0xE8, 0x03, 0, 0] gives 232 + 3 * 256 = 1000.
	 */
	private int getUdpPort(int[] ints) {
		int multicastUp = (ints[3] << 24) + (ints[2] << 16) + (ints[1] << 8) + ints[0];
		return multicastUp;
	}

	private byte[] getEnableBuffer(int enable) {
		byte[] buffer = new byte[1];
		buffer[0] = (byte) (enable & 0xff);
		return buffer;
	}

	/**
	 * The inverse of getUdpPort: 1000 gives [0xE8, 0x03, 0, 0].
	 */
	private byte[] getUdpPortBuffer(int udpPort) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (udpPort & 0xff);
		buffer[1] = (byte) ((udpPort >> 8) & 0xff);
		buffer[2] = (byte) ((udpPort >> 16) & 0xff);
		buffer[3] = (byte) ((udpPort >> 24) & 0xff);
		return buffer;
	}

	/**
	 * Each dotted part is parsed into one byte. Fewer than four parts leaves the rest zero, more
	 * than four overflow the four-byte array, and a non-numeric part throws NumberFormatException.
	 */
	private byte[] getMulticastIpBuffer(String multicastIp) {
		String[] str = multicastIp.split("\\.");
		int length = str.length;
		logger.info("multicast Ip buffer's length = " + length);
		byte[] buffer = new byte[4];
		for (int i = 0; i < length; ++i) {
			int m = Integer.parseInt(str[i]);
			buffer[i] = (byte) (m & 0xff);
		}
		return buffer;
	}

	/**
	 * Two bytes per id, low then high, with the high byte from id / 256: 300 gives [44, 1].
	 */
	private byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte[] buffer = new byte[size * 2];
		int id = -1;
		for (int i = 0; i < size; ++i) {
			id = programIds.get(i);
			buffer[2 * i] = (byte) (id & 0xff);
			buffer[2 * i + 1] = (byte) (id / 256);
		}
		return buffer;
	}

	/**
	 * Appends the service id, then PMT, PCR, ES and ECM PIDs, and when tag is 1 the EMM PIDs and a
	 * literal 1. Values of -1 are skipped. It then inserts the count of everything after the
	 * service id. A program whose service id is -1 adds nothing.
	 */
	private void addProgramIds(ProgramListBean programInfo, Vector<Integer> programIds) {
		int temp1 = -1, temp2 = -1;
		int serviceId = programInfo.getOld_programNumber();
		if (serviceId != -1) {
			temp1 = programIds.size();
			programIds.addElement(serviceId);

			int inPmtPid = programInfo.getOld_pmt_pid();
			if (inPmtPid != -1) {
				programIds.addElement(inPmtPid);
			}

			int inPcrPid = programInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				programIds.addElement(inPcrPid);
			}

			elementaryPids = programInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int i = 0; i < elementaryPids.size(); ++i) {
					elementaryPidInfo = elementaryPids.get(i);
					int inElementaryPid = elementaryPidInfo.getOldElementaryPid();
					if (inElementaryPid != -1) {
						programIds.addElement(inElementaryPid);
					}
				}
			}

			ecmPids = programInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int i = 0; i < ecmPids.size(); ++i) {
					ecmPidInfo = ecmPids.get(i);
					int inEcmPid = ecmPidInfo.getOld_ecm_pid();
					if (inEcmPid != -1) {
						programIds.addElement(inEcmPid);
					}
				}
			}

			int caTag = programInfo.getTag();
			if (caTag == 1) {
				emmPids = programInfo.getEmmPIDs();
				if (emmPids != null) {
					for (int i = 0; i < emmPids.size(); ++i) {
						emmPidInfo = emmPids.get(i);
						int inEmmPid = emmPidInfo.getOld_emm_pid();
						if (inEmmPid != -1) {
							programIds.addElement(inEmmPid);
						}
					}
				}
				programIds.addElement(1);
			}

			temp2 = programIds.size();
			// Example with tag 1: service 7, PMT 200, PCR -1, ECM 300, EMM 400 gives [7, 200, 300,
			// 400, 1]; pidCount = 5 - 0 - 1 = 4, so the result is [7, 4, 200, 300, 400, 1]. The
			// literal 1 is counted.
			int pidCount = temp2 - temp1 - 1;
			programIds.insertElementAt(pidCount, temp1 + 1);
		}
	}

	/**
	 * Clears the input program list in place and the builder's input SI models, so the next
	 * initSiInModel builds fresh ones.
	 */
	protected void clearInInfos() {
		inProgramInfos.removeAllElements();
		pmChannelModelBuilder.clearSiIns();
	}

	/**
	 * Clears the output list, used PNs/PIDs and the selected model under key 1111. allMuxPns and
	 * allMuxPids are left as they are; getAllMuxedPns clears them before refilling.
	 */
	private void clearOutInfos() {
		outProgramInfos.removeAllElements();
		usedPns.removeAllElements();
		usedPids.removeAllElements();
		pmChannelModelBuilder.clearSiSelectedModel(1111);
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return programChooseIF;
	}

	public long getAutoQuery() {
		return autoQuery;
	}

	public PM4000CiOutInfoBean getCiInfoBean() {
		return ciInfoBean;
	}

	public PM4000FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	public PM4000InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public PM4000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public PM4000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	public PM4000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}

	public PM4000IpMoreInfoBean getIpMoreInfoBean() {
		return ipMoreInfoBean;
	}

	public PM4000ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	public void updateReference() {
	}

	public SIModel getSiOut() {
		return pmChannelModelBuilder.getChannelModel().getSiOut();
	}

	/**
	 * Returns the live shared vector; changes made by the caller reach the mux bean, ProgramChoose
	 * and ProgramInfoHandle.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	public HashMap<String, SIModel> getSIIns() {
		return pmChannelModelBuilder.getChannelModel().getSiIns();
	}

	/**
	 * The parameter shadows the outProgramInfos field, and the PN remaps always come from
	 * allMuxPns, so that list must be loaded before this call.
	 */
	public void generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId) {
		pmChannelModelMux.getAgentChannelModel().generateSiOUT(outProgramInfos, tsId, allMuxPns);
	}
}
