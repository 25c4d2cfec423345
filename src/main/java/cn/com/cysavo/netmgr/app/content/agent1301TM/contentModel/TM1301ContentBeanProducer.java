/*
 * Keeps four UI beans (ASI input, filter, modulation output and system info) in sync with one
 * device agent by reading and writing SNMP OIDs through inherited helpers. initBeans must run
 * first: it builds the channel model builder and the beans and registers the beans with the
 * agent's content model. getData does one full read and then starts auto query, while getStatus is
 * the repeating refresh of input bitrates and output status. The sink methods validate, write
 * under a handshake on the ...102.3.9.0 register and then copy the written values into the beans.
 * The inherited actionFlag is 1 while any operation runs and 0 otherwise, and getStatus skips its
 * cycle unless it is 0.
 */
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
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent1301TM.tsdump.TM1301ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Enumeration;
import java.util.Vector;


/**
 * Relies on inherited state it assigns or reads (agent, snmpIF, chnMdlBuilder, inProgramInfos,
 * agentContentModel, validatePara, actionFlag, getDataTask, logger); device type 1620 is handled
 * as QAM and 1630 as COFDM, and any other type gets no output parameters.
 */
public class TM1301ContentBeanProducer extends TMContentBeanProducer implements TM1301ContentBeanProducerIF {

	/**
	 * These four beans stay null until initBeans runs, and every read, refresh and sink method
	 * dereferences them.
	 */
	private TM1301InputInfoBean inputInfoBean = null;
	private TM1301FilterInfoBean filterInfoBean = null;
	private TM1301ModulationOutInfoBean modulationOutputInfoBean = null;
	private TM1301SystemInfoBean systemInfoBean = null;

	/**
	 * Order matters here: the builder and the beans must exist before anything else, and
	 * inProgramInfos must be a fresh vector before fillFilterOutInfo clears and refills it. The
	 * agent used throughout is the inherited this.agent.
	 */
	public void initBeans(AgentDelegate agent) {
		chnMdlBuilder = new TM1301ChnMdlBuilder(this, this.agent,
				(SnmpMgrIFImpl) this.snmpIF);

		inputInfoBean = new TM1301InputInfoBean(this);
		filterInfoBean = new TM1301FilterInfoBean(this);
		modulationOutputInfoBean = new TM1301ModulationOutInfoBean(this);
		systemInfoBean = new TM1301SystemInfoBean(this);

		inProgramInfos = new Vector<ProgramListBean>();

		systemInfoBean.setAgentId(this.agent.getId());

		// The beans are added to the agent's own content model, so whatever reads that model sees
		// the same bean objects this class later updates.
		agentContentModel = this.agent.getContentModel();

		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(filterInfoBean);
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);

		programDispose4GetIF = new ProgramHandle4Get();

		// The sink methods cast validatePara to ValidateTM1301Values, so this assignment must keep
		// that type.
		validatePara = ValidateTM1301Values.getInstance();

	}

	/**
	 * Turns the SI model read for input 1 into the ProgramListBean entries of inProgramInfos; used
	 * only by fillFilterOutInfo.
	 */
	private ProgramHandle4Get programDispose4GetIF;

	/**
	 * Reads input, filter, modulation output and system info in that order, then starts the
	 * periodic query. The filter read depends on the channel model builder for SI data, and the
	 * modulation read creates the channel 100 entry that getStatus and the sink methods later
	 * index.
	 */
	public void getData() {
		logger.info("get data from 1301TM");

		getInputInfo();

		// start get filter info
		getDataTask.setStep(3);
		getFilterInfo();
		// end get filter info

		getModulationOutputInfo();

		getDataTask.setStep(4);
		getSystemInfo();

		getDataTask.setStep(3);
		startAutoQuery();
	}

	/**
	 * Refreshes only the ASI input bitrates; returns "device dead" without any reads when the
	 * agent is not alive.
	 */
	public String getInputState() {
		// update asi in status info only.
		actionFlag = 1;
		if (agent.isAlive()) {
			getInputInfo();
			actionFlag = 0;
		} else {
			actionFlag = 0;
			return "device dead";
		}
		return "complete";
	}

	/**
	 * Runs only while actionFlag is 0, so a cycle is skipped while a user action or another cycle
	 * is in progress. After the reads it sleeps 2000 ms, which spaces out back-to-back calls.
	 */
	protected void getStatus() {
		if (actionFlag == 0) {
			actionFlag = 1;

			getInputInfo();

			// Any device type other than 1620 or 1630 gets input bitrates only, with no output
			// status read.
			int type = agent.getDeviceType();

			if (type == 1620) { // 1620, qam
				getQAMStatus();
			} else if (type == 1630) { // 1630, cofdm
				getCMStatus();
			}

			actionFlag = 0;
			sleep(2000);
		}

	}

	/**
	 * Re-reads only status and bitrates; the bandwidth, QAM order, FEC and guard interval come
	 * from the channel 100 entry already stored in the bean, so that entry and its COFDM info must
	 * have been filled by getModulationOutputInfo first.
	 */
	private void getCMStatus() {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);// fix
																					// channel
																					// to
																					// 100.
		CofdmOutputInfo cmOutputInfo = modulationOutputInfo
				.getCofdmOutputInfo();

		int channelWidth = cmOutputInfo.getBandWidths();
		int qamOrder = cmOutputInfo.getQamOrder();
		int fec = cmOutputInfo.getFec();
		int gI = cmOutputInfo.getGuardInterval();

		getOutStatus4COFDM(cmOutputInfo, channelWidth, qamOrder, fec, gI);
	}

	/**
	 * Like getCMStatus, this takes constellation and symbol rate from the stored bean entry, but
	 * it reads the output package length from the device on each call.
	 */
	private void getQAMStatus() {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(100);// fixed channel 100.
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();

		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();

		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		// update outpackage length
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	/**
	 * Returns the validator's text on a failed check, "device dead", null on a failed write, or
	 * the validator's success text. Writes follow a handshake on ...102.3.9.0: wait until it reads
	 * 0 or less, write 1, write the parameters, write 65537, then wait again.
	 */
	public String sinkQamOutInfo(int constellation, int iqInversion,
			String symbolRate, int modulation, String rfFreq, String rfLevel) {
		actionFlag = 1;
		if (agent.isAlive()) {
			String vali = ((ValidateTM1301Values) validatePara)
					.validateQamOutInfo(constellation, symbolRate, rfFreq,
							rfLevel);
			if (!"success".equals(vali)) {
				actionFlag = 0;
				return vali;
			}

			logger.info("QAM Constellation = " + constellation);
			logger.info("IQInversion = " + iqInversion);
			logger.info("QAM Out SR = " + symbolRate);
			logger.info("modulation = " + modulation);
			logger.info("RF Freq = " + rfFreq);
			logger.info("RF Level = " + rfLevel);

			// agent command.
			int qamOutSR = -1;
			int rfF = -1;
			int rfL = -1;

			// The earlier wait keeps this sequence from starting while a previous command is still
			// pending on the device.
			waitCommand();

			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

			try {
				sendIntegerToAgent(constellation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				// A null symbol rate, frequency or level leaves that device value untouched. For
				// example, a null rfFreq sends nothing to ...102.4.1.0, yet setRfFrequency(-1)
				// still runs on the bean below.
				if (symbolRate != null) {
					qamOutSR = stringToInt(symbolRate);
					sendIntegerToAgent(qamOutSR,
							"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				} // end if
				sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

				if (rfFreq != null) {
					rfF = stringToInt(rfFreq);
					sendIntegerToAgent(rfF,
							"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				} // end if
				if (rfLevel != null) {
					rfL = stringToInt(rfLevel);
					sendIntegerToAgent(rfL,
							"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				}
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}

			// This write and the wait after it close the sequence opened by writing 1 above; the
			// bean is updated only after the wait, which gives up after about 20 seconds.
			sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

			waitCommand();

			// update ui bean value.
			Vector modulationOutputInfos = modulationOutputInfoBean
					.getModulationOutputInfos();
			// Updates entry 0 of the vector, which getModulationOutputInfo creates as the channel
			// 100 entry; the bean must already hold at least one entry.
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			qamOutputInfo.setConstellation(constellation);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(qamOutSR);
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(rfF);
			qamOutputInfo.setRfAttenuation(rfL);

			actionFlag = 0;
			return vali;
		} else {
			actionFlag = 0;
			return "device dead";
		}

	}

	/**
	 * Polls ...102.3.9.0 until it reads 0 or less, giving up after the eleventh positive read.
	 * Trace: reads 1 to 10 each raise counter to 1..10 and sleep 2000 ms, and read 11 raises it to
	 * 11 and breaks, so the longest wait is ten sleeps, about 20 seconds.
	 */
	public void waitCommand() {
		int counter = 0;
		int command;

		while ((command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0")) > 0) {
			if (++counter > 10) {
				break;
			}
			sleep(2000);
		}
	}

	/**
	 * Uses the same handshake as sinkQamOutInfo. The COFDM values share the QAM register slots:
	 * bandwidth goes to ...3.3.0 (the QAM symbol rate slot) and FEC to ...3.2.0 (the QAM IQ
	 * inversion slot). fillCmOutputInfo reads them back from the same OIDs, so both sides must
	 * change together.
	 */
	public String sinkCmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfAttenuation, int iqInversion) {
		actionFlag = 1;
		if (agent.isAlive()) {
			String vali = ((ValidateTM1301Values) validatePara)
					.validateCmOutInfo(rfFrequency, rfAttenuation);
			if (!"success".equals(vali)) {
				actionFlag = 0;
				return vali;
			}

			logger.info("QAM qamOrder = " + qamOrder);
			logger.info("bandWidths = " + bandWidths);
			logger.info("fec = " + fec);
			logger.info("guardInterval = " + guardInterval);
			logger.info("modulation = " + modulation);
			logger.info("rfFrequency= " + rfFrequency);
			logger.info("rfAttenuation = " + rfAttenuation);
			logger.info("iqInversion = " + iqInversion);

			// As in the QAM path, -1 reaches the bean for a null frequency or attenuation string.
			int freq = -1;
			int atten = -1;

			waitCommand();

			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

			try {
				sendIntegerToAgent(qamOrder,
						"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");

				sendIntegerToAgent(bandWidths,
						"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(guardInterval,
						"1.3.6.1.4.1.1070.3.1.1.102.3.5.0");

				sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

				if (rfFrequency != null) {
					freq = stringToInt(rfFrequency);

					sendIntegerToAgent(freq,
							"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				} // end if

				if (rfAttenuation != null) {
					atten = stringToInt(rfAttenuation);

					sendIntegerToAgent(atten,
							"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				} // end if

				// IQ inversion has its own OID (...3.10.0) in COFDM mode, unlike the QAM path,
				// where ...3.2.0 carries it.
				sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}

			sendIntegerToAgent(65537, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

			waitCommand();

			// update ui bean field.
			Vector modulationOutputInfos = modulationOutputInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);
			CofdmOutputInfo cmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();

			cmOutputInfo.setQamOrder(qamOrder);
			cmOutputInfo.setBandWidths(bandWidths);
			cmOutputInfo.setFec(fec);
			cmOutputInfo.setGuardInterval(guardInterval);
			cmOutputInfo.setModulation(modulation);
			cmOutputInfo.setRfFrequency(freq);
			cmOutputInfo.setRfAttenuation(atten);
			cmOutputInfo.setIqInversion(iqInversion);

			actionFlag = 0;
			return vali;
		} else {
			actionFlag = 0;
			return "device dead";
		}

	}

	/**
	 * System information
	 * 
	 * @param unitName
	 *            String
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		// Only the unit name is validated; the four IP strings go straight to
		// sendIPVariableToAgent, and an exception from any send returns null without touching the
		// bean.
		String vali;
		actionFlag = 1;
		if (agent.isAlive()) {
			vali = ((ValidateTM1301Values) validatePara)
					.validateSystemInfo(unitName);
			if (!"success".equals(vali)) {
				actionFlag = 0;
				return vali;
			}
			logger.info("unitName = " + unitName);
			logger.info("deviceIp = " + deviceIp);
			logger.info("subnetMask = " + subnetMask);
			logger.info("gateway = " + gateway);
			logger.info("trapIp = " + trapIp);
			try {
				// Trailing spaces are removed before the 24-character cut, so a 30-character name
				// keeps its first 24 characters. The cut name is the one sent and also the one
				// stored in the bean below.
				unitName = trimStringTrailingSpace(unitName);
				if (unitName.length() > 24) {
					unitName = unitName.substring(0, 24);
				}
				sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
				// The device IP is written last, after the subnet mask, gateway and trap address.
				sendIPVariableToAgent(subnetMask,
						"1.3.6.1.4.1.1070.3.1.1.8.0");
				sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
				sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
				sendIPVariableToAgent(deviceIp,
						"1.3.6.1.4.1.1070.3.1.1.7.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}

			// update system info bean
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setDeviceIp(deviceIp);
			// updateUnitname and updateDeviceIP run after their setters, so they act on the new
			// values; the mask, gateway and trap IP are only set, without such a call.
			systemInfoBean.updateUnitname();
			systemInfoBean.updateDeviceIP();
			systemInfoBean.setSubnetMask(subnetMask);
			systemInfoBean.setGateway(gateway);
			systemInfoBean.setTrapIp(trapIp);

			actionFlag = 0;
			return vali;
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * A single write to ...1.1.12.0, then a fixed 3000 ms pause before re-reading. The returned
	 * "complete" does not wait for the re-read, which runs on its own thread.
	 */
	public String factorySettings() {

		actionFlag = 1;
		if (agent.isAlive()) {
			logger.info("factory setting");
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");

			sleep(3000);
			refreshAllData();
			actionFlag = 0;

			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}

	}

	/**
	 * This runs on a background thread, so the three 500 ms sleeps do not block the Swing event
	 * thread.
	 */
	protected void refreshAllData() {
		// Each refresh method sets and clears actionFlag on its own while this thread runs,
		// independent of the caller's flag handling.
		new Thread(new Runnable() {
			public void run() {
				refreshFilterInfo();
				sleep(500);
				refreshModulationOutputInfo();
				sleep(500);
				refreshSystemInfos();
				sleep(500);
			}

		}).start();

	}

	/**
	 * Re-reads all system values, including the version string built from the ...102.3.7.0 value.
	 */
	public String refreshSystemInfos() {
		actionFlag = 1;
		if (agent.isAlive()) {
			getSystemInfo();

			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * Chooses which parameters to re-read from the output mode already stored on entry 0, not from
	 * the device type. That mode is set by fillModulationOutputInfoBy, so getData must have run; a
	 * mode other than 0 or 1 re-reads nothing.
	 */
	public String refreshModulationOutputInfo() {
		actionFlag = 1;
		if (agent.isAlive()) {
			Vector modulationOutputInfos = modulationOutputInfoBean
					.getModulationOutputInfos();

			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);

			if (modulationOutputInfo.getOutputMode() ==

			0) { // QAM
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				fillQamOutputInfo(qamOutputInfo);
			} else if (modulationOutputInfo.getOutputMode() ==

			1) {
				// COFDM
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				fillCmOutputInfo(cofdmOutputInfo);
			}

			// The same vector object is handed back to the bean after its entry has been filled in
			// place.
			modulationOutputInfoBean
					.setModulationOutputInfos(modulationOutputInfos);

			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";

		}

	}

	public TM1301SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public TM1301ModulationOutInfoBean getModulationOutputInfoBean() {
		return modulationOutputInfoBean;
	}

	public TM1301FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	/**
	 * Rebuilds the single filter entry and reloads inProgramInfos from the SI model.
	 */
	public String refreshFilterInfo() {
		actionFlag = 1;
		if (agent.isAlive()) {
			getFilterInfo();
			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * The period is stored first, and the query is then stopped and started again so that the new
	 * period takes effect.
	 */
	public String setAutoQueryPeriods(long autoQueryPeriod) {
		actionFlag = 1;

		if (agent.isAlive()) {
			defaultQueryPeriod = autoQueryPeriod;

			stopAutoQuery();
			startAutoQuery();

			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	// Set filter
	public String sinkFilterOutInfo(int enable, int[] filterPns) {
		// The switch value is written to the device as given, before any mapping. The program list
		// sent on is built from the input programs read by the last fillFilterOutInfo.
		actionFlag = 1;

		if (agent.isAlive()) {
			sendIntegerToAgent(enable, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

			Vector<ProgramListBean> outputProgramInfos = new Vector<ProgramListBean>();

			// A program is added once for each matching entry in filterPns, so a repeated number
			// adds the same program twice.
			for (ProgramListBean inProgramInfo : inProgramInfos) {

				for (int pn : filterPns) {
					if (inProgramInfo.getOld_programNumber() == pn) {
						outputProgramInfos.add(inProgramInfo);

					}
				}

			}

			// Only the value 0x1111 sends the matched program list to the net stack for input 1;
			// any other switch value only updates the device switch and the bean.
			if (filterPns != null && enable == 0x1111) {
				((TM1301ChnMdlBuilder) chnMdlBuilder).getNetStack()
				.sendPn(1,
						outputProgramInfos);
			}

			// model filter pns.
			Vector<AgentPNInfoMapping> filterPnsVector = new Vector<AgentPNInfoMapping>();
			// The bean stores bare program numbers without program details, matching the form
			// fillFilterOutInfo builds from the device.
			for (int pn : filterPns) {
				AgentPNInfoMapping filterPn = new AgentPNInfoMapping();
				filterPn.setOld_pn(pn);
				filterPnsVector.add(filterPn);
			}

			// model enable
			if (enable == 0x1111) {
				// Maps the written value to the bean's form: 0x1111 becomes 0, which
				// fillFilterOutInfo treats as filter enabled, 0x1010 becomes 1, and other values
				// are stored unchanged.
				enable = 0;
			} else if (enable == 0x1010) {
				enable = 1;
			}

			// update agent state.
			filterInfoBean.getFilterOutInfos().get(0)
					.setFilterSwitch(enable);
			// The source is set to 1 here without a device read, and entry 0 must already exist
			// from getFilterInfo.
			filterInfoBean.getFilterOutInfos().get(0)
					.setFilterSource(1);
			filterInfoBean.getFilterOutInfos().get(0)
					.setFilterPns(filterPnsVector);

			actionFlag = 0;
			return "success";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * Waits until ...102.3.9.0 is idle, writes 2, and after 500 ms writes 65538, then asks the
	 * builder to re-read the filter SI.
	 */
	public String researchFilterInfo() {
		actionFlag = 1;
		if (agent.isAlive()) {
			waitCommand();

			sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
			sleep(500);
			sendIntegerToAgent(65538, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

			((TM1301ChnMdlBuilder) chnMdlBuilder).ResearchFilterSi();

			int counter = 0;
			int command;
			// Unlike waitCommand, this loop stops only on exactly 0, so a negative read also keeps
			// it polling; it has the same limit of about 20 seconds.
			while ((command = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0")) != 0) {
				if (++counter > 10) {
					break;
				}
				sleep(2000);
			}

			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * Sends one write and returns at once, without waiting for the device or refreshing any bean.
	 */
	public String remoteReboots() {
		actionFlag = 1;
		if (agent.isAlive()) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
			actionFlag = 0;
			return "complete";
		} else {
			actionFlag = 0;
			return "device dead";
		}
	}

	/**
	 * Reuses the bean's existing AsiInputInfo when there is one, so repeated reads update one
	 * object, and creates one only on the first read.
	 */
	private void getInputInfo() {
		logger.info("get asi in info");

		AsiInputInfo asiInputInfo = inputInfoBean.getAsiInputInfo();
		if (asiInputInfo == null) {
			asiInputInfo = new AsiInputInfo();
		}

		fillAsiInputBitRateInfo(asiInputInfo);

		inputInfoBean.setAsiInputInfo(asiInputInfo);

	}

	private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo) {
		// oid : 1.3.6.1.4.1.1070.3.1.1.102.1.3.0, 1.3.6.1.4.1.1070.3.1.1.102.1.4.0

		int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

		asiInputInfo.setValidBitRate(validBitRate);
		asiInputInfo.setTotalBitRate(totalBitRate);

	}

	// filters

	private void getFilterInfo() {
		// The bean's vector is cleared and reused when present, so it always holds a single
		// FilterOutInfo(0) after a successful read. An exception is printed and leaves the list as
		// far as it got.
		logger.info("get filter info");
		try {
			Vector<FilterOutInfo> filterOutInfos = filterInfoBean
					.getFilterOutInfos();
			if (filterOutInfos == null) {
				filterOutInfos = new Vector<FilterOutInfo>();
			} else {
				filterOutInfos.removeAllElements();
			}

			FilterOutInfo filterOutInfo = new FilterOutInfo(0);
			filterOutInfos.add(filterOutInfo);
			fillFilterOutInfo(filterOutInfo);

			filterInfoBean.setFilterOutInfos(filterOutInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The filter switch and source are read first, then the input-1 SI model is turned into
	 * program entries. The filter program numbers are decoded only when the switch reads 0.
	 */
	private void fillFilterOutInfo(FilterOutInfo filterOutInfo) {
		// oid :1.3.6.1.4.1.1070.3.1.1.102.6.1.0 filter switch

		int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		filterOutInfo.setFilterSwitch(filterSwitch);

		int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		filterOutInfo.setFilterSource(filterSource);

		Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();

		SIModel si = null;

		si = ((TM1301ChnMdlBuilder) chnMdlBuilder).initSiInModel(1);

		// inProgramInfos is cleared and refilled in place; this same vector is passed to
		// setFilterProgramInfos and is later matched against by sinkFilterOutInfo.
		inProgramInfos.removeAllElements();
		programDispose4GetIF.fillProgramInfos(1, si,
				inProgramInfos, "In");
		filterOutInfo.setFilterProgramInfos(inProgramInfos);

		if (filterSwitch == 0) { // filter enabled.
			byte[] data = ((TM1301ChnMdlBuilder) chnMdlBuilder)
					.getFilterPns();

			System.err.println("byte[] data = " + data);

			int[] pns = Translate.BuffertoInt(data);

			System.err.println("int[] pns = " + pns);

			// Values are consumed in pairs, so an odd count drops the last value; for example, 5
			// values give 2 program numbers.
			int length = pns.length;

			// each pn is stored as two values, low part first
			for (int i = 0; i < length / 2; i++) {
				// Worked example: the pair 0x34, 0x12 gives 0x34 + 0x12 * 256 = 0x1234, which is
				// 4660.
				int pn = pns[2 * i] + (pns[2 * i + 1]) * 256;

				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();

				pnInfo.setOld_pn(pn);
				pnInfos.addElement(pnInfo);
			}

		}

		filterOutInfo.setFilterPns(pnInfos);

	}

	/**
	 * Each value is stored as soon as it is read, so an exception part way leaves the earlier
	 * fields updated and the later ones unchanged. The device type comes from the agent, not from
	 * an OID.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");

			int deviceType = agent.getDeviceType();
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

			String qamVersiona = "";
			// A negative reading gives a null version. Otherwise type 1620 gives "C-" plus the
			// number (5 gives "C-5"), type 1630 gives "T-" plus the number, and any other type
			// keeps the empty string.
			int qamVersion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			if (qamVersion < 0) {
				qamVersiona = null;
			} else {
				if (deviceType == 1620) {
					qamVersiona = "C-" + String.valueOf(qamVersion);
				} else if (deviceType == 1630) {
					qamVersiona = "T-" + String.valueOf(qamVersion);
				}
			}

			systemInfoBean.setQamVersion(qamVersiona);

			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * Creates the vector with its single channel 100 entry only when the bean has none, then fills
	 * that entry from the device; exceptions are printed and swallowed.
	 */
	private void getModulationOutputInfo() {
		try {
			Vector modulationOutputInfos = modulationOutputInfoBean
					.getModulationOutputInfos();

			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector();
				initModulationOutputInfos(modulationOutputInfos);
				modulationOutputInfoBean
						.setModulationOutputInfos(modulationOutputInfos);
			}

			fillModulationOutputInfo();

			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	private void fillModulationOutputInfo() {
		fillModulationOutputInfoBy(100);
	}

	/**
	 * Sets output mode 0 for type 1620 and 1 for type 1630, creating the QAM or COFDM detail
	 * object on first use; other types leave the entry unchanged. The entry for the channel must
	 * exist.
	 */
	private void fillModulationOutputInfoBy(int channel) {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);

		int deviceType = agent.getDeviceType();

		if (deviceType == 1620) {// 1620. QAM
			modulationOutputInfo.setOutputMode(0);// 0 : QAM

			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
			}
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
		} else if (deviceType == 1630) { // 1630. COFDM

			modulationOutputInfo.setOutputMode(1);// 1 : COFDM

			CofdmOutputInfo cmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();

			if (cmOutputInfo == null) {
				cmOutputInfo = new CofdmOutputInfo();
			}

			fillCmOutputInfo(cmOutputInfo);

			modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);

		}
	}

	/**
	 * Linear search by channel number; returns null when no entry matches, which callers here do
	 * not check.
	 */
	private ModulationOutputInfo getModulationOutputInfoBy(int channel) {
		Vector modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();

		for (Enumeration e = modulationOutputInfos.elements(); e
				.hasMoreElements();) {
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) e
					.nextElement();
			if (modulationOutputInfo.getChannel() == channel) {
				return modulationOutputInfo;
			}
		}

		return null;
	}

	/**
	 * Channel 100 is the only channel this class uses, and every lookup in the file asks for it.
	 */
	private void initModulationOutputInfos(Vector modulationOutputInfos) {
		ModulationOutputInfo modulationOutputInfo = new ModulationOutputInfo(
				100);
		modulationOutputInfos.addElement(modulationOutputInfo);
	}

	/**
	 * Reads the eight COFDM values, stores them, and then hands four of them to
	 * getOutStatus4COFDM, so the computed total rate matches the values just read.
	 */
	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
		int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int channelWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int gI = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rf_bias = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int level = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(channelWidth);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(gI);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(rf_bias);
		cmOutputInfo.setRfAttenuation(level);
		cmOutputInfo.setIqInversion(iqInversion);

		getOutStatus4COFDM(cmOutputInfo, channelWidth, qamOrder, fec, gI);
	}

	/**
	 * Status and the valid bitrate come from the device, while the total bitrate is computed
	 * locally by Utility.OutputRate_T from bandwidth, QAM order, FEC and guard interval.
	 */
	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo,
			int channelWidth, int qamOrder, int fec, int gI) {
		int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		// 1.3.6.1.4.1.1070.3.1.1.102.3.8.0, bit rate;
		cmOutputInfo.setStatus(status);

		// calculate data bitrate.
		Utility utility = Utility.getInstance();
		int coutputRate = utility
				.OutputRate_T(channelWidth, qamOrder, fec, gI);
		int bit_rate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

		cmOutputInfo.setTotalBitRate(coutputRate);
		cmOutputInfo.setValidBitRate(bit_rate);
	}

	/**
	 * Reads the six QAM values plus the output package length; the length is used only in the
	 * bitrate calculation and is not stored on the bean.
	 */
	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rf_bias = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int level = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

		// outpackage length
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rf_bias);
		qamOutputInfo.setRfAttenuation(level);

		// update status, bitrate
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	// update status
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo,
			int constellation, int symbolRate, int outPackageLength) {
		int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		// 1.3.6.1.4.1.1070.3.1.1.102.3.8.0, actual bit rate
		qamOutputInfo.setStatus(status);

		// Only the lowest bit is passed to OutputRate_C, so for example 3 becomes 1 and 2 becomes
		// 0.
		outPackageLength &= 0x01;

		Utility utility = Utility.getInstance();

		// The total rate is computed from constellation, symbol rate and that bit, while the valid
		// rate below is the device's own ...102.3.8.0 reading.
		int coutputRate = utility.OutputRate_C(constellation, symbolRate,
				outPackageLength);
		int bit_rate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

		qamOutputInfo.setTotalBitRate(coutputRate);
		qamOutputInfo.setValidBitRate(bit_rate);
	}

}
