/*
 * Keeps the six content beans of one UDI4000MX agent in step with the device through reads and
 * writes of SNMP OIDs. initBeans registers the beans in a fixed order, and the bean getters depend
 * on that order by index. It also sets up the channel model builder, the program handler and the
 * validator that later calls use. The get* readers fill each bean from device OIDs, including
 * per-channel PID and program-number filter tables that the device keeps in shared all-channel
 * OIDs. The send* writers validate user input, write it to the same OIDs and then mirror it into
 * the beans; channels 0, 1 and 2 stand for the ASI, tuner and IP inputs throughout.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.AsiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ValidateUDI4000MXValues;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.tsdump.UDI4000MXChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

/**
 * @ClassName: UDI4000MXContentBeanProducer
 * @Description UDI4000MX的内容bean的生成类<br>
 */
public class UDI4000MXContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * @Description 初始化bean数据
	 * @param agent
	 *            Agent - agent
	 */
	public void initBeans(AgentDelegate agent) {
		// Must run before any other method here, because getInputProgramInfo, the filter readers
		// and every send* method use the channel model builder, program handler and validator
		// created in this method. snmpIF is cast to SnmpMgrIFImpl, so a different implementation
		// fails here with a ClassCastException.
		chnMdlBuilder = new UDI4000MXChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);
		UDI4000MXTunerInputInfoBean tunerInInfoBean = new UDI4000MXTunerInputInfoBean(this);
		UDI4000MXAsiInputInfoBean asiInInfoBean = new UDI4000MXAsiInputInfoBean(this);
		UDI4000MXIpInfoBean ipInInfoBean = new UDI4000MXIpInfoBean(this);
		UDI4000MXFilesInputInfoBean filesInInfoBean = new UDI4000MXFilesInputInfoBean(this);
		UDI4000MXOutputInfoBean muxOutInfoBean = new UDI4000MXOutputInfoBean(this);
		UDI4000MXSystemInfoBean systemInfoBean = new UDI4000MXSystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		// The order of the addBean calls fixes each bean's index in the content model: tuner 0,
		// ASI 1, IP 2, files 3, output 4, system 5. The get*Bean accessors fetch by these indices
		// and cast, so inserting or reordering a bean here breaks every accessor after it.
		AgentContentModel agentContentModel = agent.getContentModel();
		agentContentModel.addBean(tunerInInfoBean);
		agentContentModel.addBean(asiInInfoBean);
		agentContentModel.addBean(ipInInfoBean);
		agentContentModel.addBean(filesInInfoBean);
		agentContentModel.addBean(muxOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// The device type is pushed into the content model once at setup; getSystemInfo later
		// stores it again on the system bean.
		int deviceType = getDeviceType();
		agentContentModel.initDeviceType(deviceType);
		this.programDispose4GetIF = new ProgramHandle4Get();
		this.validatePara = ValidateUDI4000MXValues.getInstance();
	}

	/**
	 * @Description 取得当前控制模块数据对象
	 */
	public void getData() {
		// Full refresh that reads tuner, ASI, IP, output and system data in that order. The files
		// bean is not read from the device; only sendFilesInInfo and setFilesInInfoToBeanForFile
		// set it from local paths.
		logger.info(" get Parameter from " + this.agent);
		getTunerInputInfo();
		getAsiInputInfo();
		getIpInputInfo();
		getOutputInfo();
		getSystemInfo();
	}

	/**
	 * Runs the same five reads in the same order as getData and reports a progress step of 2 to
	 * getDataTask after each one, five reports in all. Each reader catches its own exceptions, so
	 * a failed read still advances the progress.
	 */
	public void getDataWithProgress() {
		logger.info(" get Parameter from " + this.agent);
		getTunerInputInfo();
		getDataTask.setStep(2);
		getAsiInputInfo();
		getDataTask.setStep(2);
		getIpInputInfo();
		getDataTask.setStep(2);
		getOutputInfo();
		getDataTask.setStep(2);
		getSystemInfo();
		getDataTask.setStep(2);
	}

	/**
	 * @Description 更新TunerS输入信息
	 * @param lnbFrequency
	 *            String - LNB频率
	 * @param satelliteFrequency
	 *            String - 卫星频率
	 * @param symbolRate
	 *            String - 码率
	 * @param lnbVoltage
	 *            int - LNB电压
	 * @param lnb22KHz
	 *            int - LNB 22KHz
	 * @param pids
	 *            byte[] - pids
	 * @param pns
	 *            byte[] - pns
	 * @param tsIdPreference
	 *            String - tsIdPreference
	 * @return int - 校验结果，-1失败
	 */
	public int sendTunerSInputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate, int lnbVoltage, int lnb22KHz, byte[] pids, byte[] pns, String tsIdPreference) {
		// A DEAD agent is rejected with code 3 before any validation or write. Every send* and
		// refresh* method here uses the same early return.
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		try {
			// actionFlag is raised while the write runs. It is lowered again on a validation
			// failure or when an exception reaches the catch below.
			this.actionFlag = 1;
			// 参数校验
			int result = ((ValidateUDI4000MXValues) this.validatePara).validateTunerSInputInfo(lnbFrequency, satelliteFrequency, symbolRate, tsIdPreference);

			// Any non-zero validation code is returned unchanged before anything is sent, so a
			// rejected field leaves the device untouched.
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			/** LNB频率 */
			int lnbFreq = stringToInt(lnbFrequency);
			// Each tuning OID written here is the same one getTunerInputInfo reads back, so a
			// later refresh shows these values.
			sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");

			/** 卫星频率 */
			int satFreq = stringToInt(satelliteFrequency);
			sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");

			/** 码率 */
			int sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");

			/** LNB电压 */
			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");

			/** LNB 22KHz */
			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");

			/** tsIdPreference */
			int tsIdPre = stringToInt(tsIdPreference);
			// Channel 1 selects the tuner input's TS id preference; sendTsIdPreferenceBy writes
			// the channel select and then the value.
			sendTsIdPreferenceBy(1, tsIdPre);
			// The PID and program-number filter tables each live in one OID shared by all three
			// inputs. A given table is written whole; when it is null, setChannelToAgent writes
			// only the two-byte channel number, here {1, 0}, to the same OID.
			if (pids != null) {
				sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			} else {
				setChannelToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			}
			if (pns != null) {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			} else {
				setChannelToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			}
			// This write of 1 follows both filter writes; the same trailing write ends
			// sendAsiInputInfo, sendIpInputInfo and sendFilesInInfo.
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");

			// 更新bean
			UDI4000MXTunerInputInfoBean tunerInputInfoBean = getTunerInputInfoBean();
			TunerInputInfo tunerInputInfo = tunerInputInfoBean.getTunerInputInfo();
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			tunerSInputInfo.setLnbFrequency(lnbFreq);
			tunerSInputInfo.setSatelliteFrequency(satFreq);
			tunerSInputInfo.setSymbolRate(sr);
			tunerSInputInfo.setLnbVoltage(lnbVoltage);
			tunerSInputInfo.setLnb22KHz(lnb22KHz);
			tunerInputInfoBean.setTsIdPreference(tsIdPre);
			return result;
		} catch (Exception e) {
			// Any failure after actionFlag was raised ends up here, including a null nested object
			// in the bean, and the method then falls through to return -1.
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * @Description
	 * @param pids
	 *            byte[]- pids
	 * @param pns
	 *            byte[] - pns
	 * @param tsIdPreference
	 *            String - tsIdPreference
	 * @return int - 校验结果，-1失败
	 */
	public int sendAsiInputInfo(byte[] pids, byte[] pns, String tsIdPreference) {
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		try {
			this.actionFlag = 1;
			// 参数校验
			int result = ((ValidateUDI4000MXValues) this.validatePara).validateAsiInputInfo(tsIdPreference);

			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			/** tsIdPreference */
			int tsIdPre = stringToInt(tsIdPreference);
			// Channel 0 selects the ASI input's TS id preference. When no table is given, the same
			// channel 0 is written to the filter OIDs, encoded by setChannelToAgent as {0, 0}.
			sendTsIdPreferenceBy(0, tsIdPre);
			if (pids != null) {
				sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			} else {
				setChannelToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			}

			if (pns != null) {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			} else {
				setChannelToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			}

			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");

			// 更新bean
			UDI4000MXAsiInputInfoBean asiInputInfoBean = getAsiInputInfoBean();
			// Only the preference is mirrored into the ASI bean; the next getAsiInputInfo rereads
			// the filter tables from the device.
			asiInputInfoBean.setTsIdPreference(tsIdPre);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * @Description
	 * @param streamIp
	 *            String - 流地址
	 * @param streamNetMask
	 *            String - 流子网掩码
	 * @param streamGateway
	 *            String - 流网关
	 * @param multicastIp
	 *            String - 组传地址
	 * @param multicastUdpPort
	 *            String - 组传udp端口
	 * @param protocol
	 *            int - 传输协议
	 * @param outputSmoothing
	 *            int - 输出平滑
	 * @param tsBitRate
	 *            String - ts输出码率
	 * @param pids
	 *            byte[] - pids
	 * @param pns
	 *            byte[] - pns
	 * @param tsIdPreference
	 *            String - tsIdPreference
	 * @return int - 校验结果，-1失败
	 */
	public int sendIpInputInfo(String streamIp, String streamNetMask, String streamGateway, String multicastIp, String multicastUdpPort, int protocol, int outputSmoothing, String tsBitRate, byte[] pids, byte[] pns,
			String tsIdPreference) {
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		try {
			this.actionFlag = 1;
			// 参数校验
			int result = ((ValidateUDI4000MXValues) this.validatePara).validateIpInputInfo(multicastUdpPort, outputSmoothing, tsBitRate, tsIdPreference);

			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			/** 流地址 */
			sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");

			/** 流子网掩码 */
			sendIPVariableToAgent(streamNetMask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");

			/** 流网关 */
			sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");

			/** 组传地址 */
			sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");

			/** 组传udp端口 */
			int multiUp = stringToInt(multicastUdpPort);
			// The port string was checked by validateIpInputInfo above, so stringToInt gets text
			// the validator accepted.
			sendIntegerToAgent(multiUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");

			/** 传输协议 */
			sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");

			/** 输出平滑 */
			sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");

			/** ts输出码率 */
			if (outputSmoothing == 1) {
				// The TS bit rate is parsed, sent and stored only when outputSmoothing is 1. For
				// any other value the device keeps its previous rate and the bean keeps its old
				// tsBitRate.
				int bitRate = stringToInt(tsBitRate);
				sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
			}

			/** tsIdPreference */
			int tsIdPre = stringToInt(tsIdPreference);
			// Channel 2 is the IP input's number, both for the TS id preference and for the
			// two-byte fallback filter writes.
			sendTsIdPreferenceBy(2, tsIdPre);
			if (pids != null) {
				sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			} else {
				setChannelToAgent(2, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			}

			if (pns != null) {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			} else {
				setChannelToAgent(2, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			}
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");

			// 更新bean
			UDI4000MXIpInfoBean ipInfoBean = getIpInfoBean();
			// The IpInInfo is taken from the bean as it stands. streamMac is not part of this
			// write and keeps the value last read by getIpInputInfo.
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			ipInInfo.setStreamIp(streamIp);
			ipInInfo.setStreamNetmask(streamNetMask);
			ipInInfo.setStreamGateway(streamGateway);
			ipInInfo.setMulticastIp(multicastIp);
			ipInInfo.setMulticastUp(multiUp);
			ipInInfo.setProtocol(protocol);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			if (outputSmoothing == 1) {
				ipInInfo.setTsBitRate(stringToInt(tsBitRate));
			}
			ipInfoBean.setTsIdPreference(tsIdPre);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * @Description 更新文件信息，分别处理ＣＡＴ，ＳＤＴ，ＮＩＴ文件
	 * @param eraseCatFile
	 *            boolean - 是否删除cat文件
	 * @param eraseSdtFile
	 *            boolean - 是否删除sdt文件
	 * @param eraseNitFile
	 *            boolean - 是否删除nit文件
	 * @param eraseGhostFile
	 *            boolean - 是否删除鬼节目表文件
	 * @param catFilePath
	 *            String - cat文件路径
	 * @param sdtFilePaths
	 *            String[] - sdt文件路径
	 * @param sdtFolderPath
	 *            String - sdt文件夹路径
	 * @param nitFilePath
	 *            String - nit文件路径
	 * @param ghostFilePaths
	 *            String[] - 鬼节目表文件路径
	 * @param ghostFolderPath
	 *            String - 鬼节目表文件夹路径
	 * @return int - 0成功
	 */
	public int sendFilesInInfo(boolean eraseCatFile, boolean eraseSdtFile, boolean eraseNitFile, boolean eraseGhostFile, String catFilePath, String[] sdtFilePaths, String sdtFolderPath, String nitFilePath,
			String[] ghostFilePaths, String ghostFolderPath) {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		// 处理各文件信息

		/** 处理cat文件 */
		if (eraseCatFile) {
			// Each erase flag takes priority over its path, and erasing sends an empty value
			// instead of file content. CAT is cleared with sendNullToAgent, while SDT and NIT are
			// cleared with setNullSection's two-byte header.
			sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.17.3.0");
		} else if (catFilePath != null) {
			// With no erase flag and a null path, that table is left as it is on the device.
			setCATSection(catFilePath, "1.3.6.1.4.1.1070.3.1.1.104.17.3.0");
		}

		/** 处理Sdt文件 */
		if (eraseSdtFile) {
			setNullSection("1.3.6.1.4.1.1070.3.1.1.104.17.4.0");
		} else if (sdtFilePaths != null) {
			// All given SDT files are combined into one numbered sequence of sections; see
			// setSDTSection.
			setSDTSection(sdtFilePaths, "1.3.6.1.4.1.1070.3.1.1.104.17.4.0");
		}

		/** 处理Nit文件 */
		if (eraseNitFile) {
			setNullSection("1.3.6.1.4.1.1070.3.1.1.104.17.6.0");
		} else if (nitFilePath != null) {
			setNITSection(nitFilePath, "1.3.6.1.4.1.1070.3.1.1.104.17.6.0");
		}

		// The trailing write of 1 happens even when no table changed, and the method returns 0
		// whether or not any file could be read.
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
		// Paths are stored even when the matching erase flag was set, so the bean records the last
		// chosen paths. For SDT the folder path is stored, not the individual file paths.
		UDI4000MXFilesInputInfoBean filesInputInfoBean = getFilesInputInfoBean();
		filesInputInfoBean.setCatFilePath(catFilePath);
		filesInputInfoBean.setSdtFolderPath(sdtFolderPath);
		filesInputInfoBean.setNitFilePath(nitFilePath);
		filesInputInfoBean.setGhostFolderPath(ghostFolderPath);

		return 0;
	}

	/**
	 * @Description
	 * @param asi1OutMinBitRate
	 *            String - asi1输出最小码率
	 * @param asi1OutMuxBitRate
	 *            String - asi1输出使用码率
	 * @param asi1OutPackageLength
	 *            int - 包长度
	 * @param asi1OutTsId
	 *            String - asi1输出ＴＳ流ＩＤ
	 * @param asi1OutOriginalNetworkId
	 *            String - asi1输出原始网ＩＤ
	 * @param asi1OutOverflow
	 *            String - asi1溢出阀值
	 * @param asi2OutSource
	 *            int - asi2输出源
	 * @return int - 校验结果，-1失败
	 */
	public int sendOutputInfo(String asi1OutMinBitRate, String asi1OutMuxBitRate, int asi1OutPackageLength, String asi1OutTsId, String asi1OutOriginalNetworkId, String asi1OutOverflow, int asi2OutSource) {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		try {
			this.actionFlag = 1;
			// 参数校验
			int result = ((ValidateUDI4000MXValues) this.validatePara).validateOutputInfo(asi1OutMinBitRate, asi1OutMuxBitRate, asi1OutTsId, asi1OutOriginalNetworkId, asi1OutOverflow);

			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}

			/** asi1输出最小码率 */
			int asi1MinMuxBitRate = stringToInt(asi1OutMinBitRate);
			// The minimum and mux bit rates go to different OID branches, and getOutputInfo reads
			// each one back from the same OID.
			sendIntegerToAgent(asi1MinMuxBitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");

			/** asi1输出使用码率(asi的mux bitrate) */
			int asi1MuxBitRate = stringToInt(asi1OutMuxBitRate);
			sendIntegerToAgent(asi1MuxBitRate, "1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0");

			/** 包长度 */
			sendIntegerToAgent(asi1OutPackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");

			/** asi1输出ＴＳ流ＩＤ */
			int asi1TsId = stringToInt(asi1OutTsId);
			sendIntegerToAgent(asi1TsId, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");

			/** asi1输出原始网ＩＤ */
			int asi1OnId = stringToInt(asi1OutOriginalNetworkId);
			sendIntegerToAgent(asi1OnId, "1.3.6.1.4.1.1070.3.1.1.104.17.12.0");

			/** asi1溢出阀值 */
			int asi1Overflow = stringToInt(asi1OutOverflow);
			sendIntegerToAgent(asi1Overflow, "1.3.6.1.4.1.1070.3.1.1.104.17.13.0");

			/** asi2输出源 */
			sendIntegerToAgent(asi2OutSource, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");

			// 更新bean
			UDI4000MXOutputInfoBean outputInfoBean = getOutputInfoBean();
			// Entries are found by their channel field, not by position: channel 0 is ASI output 1
			// and channel 1 is ASI output 2. If getOutputInfo has not built both entries yet, the
			// lookup returns null, the setter throws and the catch returns -1.
			Vector<AsiOutputInfo> asiOutputInfos = outputInfoBean.getAsiOutputInfos();
			AsiOutputInfo asiOutputInfo = getAsiOutputInfoBy(asiOutputInfos, 0);
			asiOutputInfo.setMinimumOutBitRate(asi1MinMuxBitRate);
			asiOutputInfo.setOutTotalBitRate(asi1MuxBitRate);
			asiOutputInfo.setPackageLength(asi1OutPackageLength);
			asiOutputInfo.setTsId(asi1TsId);

			asiOutputInfo.setOriginalNetworkId(asi1OnId);
			asiOutputInfo.setOverflowThreshold(asi1Overflow);

			asiOutputInfo = getAsiOutputInfoBy(asiOutputInfos, 1);
			asiOutputInfo.setOutSource(asi2OutSource);

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * @Description 更新系统信息
	 * @param unitName
	 *            String - 单元显示名字
	 * @param deviceIp
	 *            String - 设备地址
	 * @param subnetMask
	 *            String - 子网掩码
	 * @param gateway
	 *            String - 网关
	 * @param trapIp
	 *            String - trap地址
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		this.actionFlag = 1;
		// 参数校验
		int result = AgentContentBeanValidator.SUCCESS.equals(this.validatePara.validateSystemInfo(unitName))
				? AgentContentBeanValidator.SUCCESSTYPE : AgentContentBeanValidator.NULLTYPE;
		// The validator's SUCCESS answer maps to SUCCESSTYPE and any other answer to NULLTYPE.
		// Only the unit name is validated, and any code other than 0 stops the method before any
		// write.
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		// handledUnitName stays null when no raw name buffer is cached, and that null is stored
		// back as the bean's buffer further down.
		byte[] handledUnitName = null;
		UDI4000MXSystemInfoBean systemInfoBean = getSystemInfoBean();
		try {

			/** 单元显示名字 */
			byte[] unitNameBuffer = systemInfoBean.getUnitNameBuffer();
			// The unit name is written to the device only when getSystemInfo has cached a raw name
			// buffer. With no buffer, the name is still stored in the bean but is never sent.
			if (unitNameBuffer != null) {
				unitName = trimStringTrailingSpace(unitName);
				String serialNumber = systemInfoBean.getSerialNumber();
				int length = unitNameBuffer.length;
				// getSystemInfo uses the same 28-byte threshold to decide whether the serial
				// number sits inside the name buffer. The longer layout calls handleUnitName with
				// the cached serial number and the arguments 24, "0000", 4 and 24; the shorter one
				// uses 20, "", 0 and 0.
				if (length > 28) {
					handledUnitName = handleUnitName(unitName, 24, "0000", 4, serialNumber, 24);
				} else {
					handledUnitName = handleUnitName(unitName, 20, "", 0, serialNumber, 0);
				}
				sendByteArrayToAgent(handledUnitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}

			/** trap地址 */
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");

			/** 子网掩码 */
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");

			/** 网关 */
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");

			/** 设备地址 */
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			// If any write fails, the method returns -1 before the bean is touched, and writes
			// already made are not undone.
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		// The bean is updated only after all writes, with the trimmed unit name, and then
		// fireAgentPropertyChanged is called with it. This is the only send method here that fires
		// that event.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setUnitNameBuffer(handledUnitName);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		fireAgentPropertyChanged(systemInfoBean);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * @Description 获得ｔｕｎｅｒ输入信息
	 */

	public int refreshTunerInputInfo() {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		// Returns 0 once the read has run, even when the reader caught an exception internally;
		// the other refresh methods behave the same way.
		getTunerInputInfo();
		return 0;
	}

	/**
	 * @Description 获得ASI输入信息
	 */
	public int refreshAsiInputInfo() {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getAsiInputInfo();
		return 0;
	}

	/**
	 * @Description 获得ＩＰ输入信息
	 */

	public int refreshIpInputInfo() {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getIpInputInfo();
		return 0;
	}

	/**
	 * @Description 更新文件信息(仅记录日志)
	 */
	public int updateFilesInInfo() {
		// Only logs. The files bean is changed by sendFilesInInfo and setFilesInInfoToBeanForFile,
		// not by a device read.
		logger.info("update FilesIn Info");
		return 0;
	}

	/**
	 * @Description 获得输出信息
	 */
	public int refreshOutputInfo() {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getOutputInfo();
		return 0;
	}

	/**
	 * @Description 获得系统信息
	 */
	public int refreshSystemInfo() {
		// 设备状态判断
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		getSystemInfo();
		return 0;
	}

	/**
	 * @Description 把文件信息(所在的文件路径)存到bean中
	 * @param catFilePath
	 *            String - cat文件路径
	 * @param sdtFolderPath
	 *            String - sdt文件夹路径
	 * @param nitFilePath
	 *            String - nit文件的路径
	 * @param ghostFolderPath
	 *            String - 鬼pdt文件夹路径
	 * @return String
	 */

	public String setFilesInInfoToBeanForFile(String catFilePath, String sdtFolderPath, String nitFilePath, String ghostFolderPath) {
		// Stores the four paths in the files bean without sending anything or checking the agent's
		// status, and always returns the fixed string "success".
		String s = "success";
		UDI4000MXFilesInputInfoBean filesInfoBean = getFilesInputInfoBean();
		filesInfoBean.setCatFilePath(catFilePath);
		filesInfoBean.setSdtFolderPath(sdtFolderPath);
		filesInfoBean.setNitFilePath(nitFilePath);
		filesInfoBean.setGhostFolderPath(ghostFolderPath);
		return s;
	}

	/**
	 * Rebuilds the tuner bean from the device: the filter tables for channel 1, the TS id
	 * preference, the LNB and satellite settings, the lock state and, when locked, the bit rate
	 * and program list. Any exception is printed, and the bean keeps whatever parts were already
	 * updated, because several objects are edited in place.
	 */
	private void getTunerInputInfo() {
		try {
			logger.info(" get tuner input info ");
			UDI4000MXTunerInputInfoBean tunerInputInfoBean = getTunerInputInfoBean();
			Vector<AgentPIDInfoMapping> filterPidInfos = tunerInputInfoBean.getFilterPidInfos();
			// An existing Vector in the bean is cleared and refilled in place, so anyone holding a
			// reference to it sees the new content. A new Vector is made only when the bean has
			// none.
			if (filterPidInfos == null) {
				filterPidInfos = new Vector<AgentPIDInfoMapping>();
			} else {
				filterPidInfos.removeAllElements();
			}

			Vector<AgentPNInfoMapping> allPnInfos = new Vector<AgentPNInfoMapping>();
			Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
			// 过滤参数,所有PID
			Vector<AgentPIDInfoMapping> allPidInfos = new Vector<AgentPIDInfoMapping>();
			// Both tables are read whole from the device and then narrowed to channel 1's entries.
			// filterPns later feeds the program filter list.
			getAllPidFilter(allPidInfos);
			getChannelPidFilter(1, allPidInfos, filterPidInfos);
			getAllPnFilter(allPnInfos);
			getChannelPnFilter(1, allPnInfos, filterPns);

			/** tsIdPreference */
			int tsIdPreference = getTsIdPreferenceBy(1);
			// Reading the preference first writes channel 1 to the select OID, so this read also
			// changes the channel selected on the device.
			tunerInputInfoBean.setTsIdPreference(tsIdPreference);

			TunerInputInfo tunerInputInfo = tunerInputInfoBean.getTunerInputInfo();
			// A missing TunerInputInfo or TunerSInputInfo is created here so the setters below do
			// not hit null. A newly created TunerInputInfo is attached to the bean only at
			// setTunerInputInfo further down.
			if (tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			if (tunerSInputInfo == null) {
				tunerSInputInfo = new TunerSInputInfo();
				tunerInputInfo.setTunerSInfo(tunerSInputInfo);
			}

			/** LNB频率 */
			int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			tunerSInputInfo.setLnbFrequency(lnbFrequency);

			/** 卫星频率 */
			int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);

			/** 码率 */
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			tunerSInputInfo.setSymbolRate(symbolRate);

			/** LNB电压 */
			int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			tunerSInputInfo.setLnbVoltage(lnbVoltage);

			/** LNB 22KHz */
			int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
			tunerSInputInfo.setLnb22KHz(lnb22KHz);

			tunerInputInfoBean.setTunerInputInfo(tunerInputInfo);

			Vector<ProgramFilterInfo> programFilterInfos = tunerInputInfoBean.getProgramFilterInfos();
			if (programFilterInfos == null) {
				programFilterInfos = new Vector<ProgramFilterInfo>();
			} else {
				programFilterInfos.removeAllElements();
			}

			/** 锁状态信息 */
			TunerInStateInfo tunerInStateInfo = tunerInputInfoBean.getTunerInStateInfo();
			if (tunerInStateInfo == null) {
				tunerInStateInfo = new TunerInStateInfo();
			}

			/** 锁 */
			int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			tunerInStateInfo.setLock(tunerLock);
			// Only a locked input (lock value 1) has its total bit rate and program list read.
			// Otherwise the stored bit rate stays as it was, and the filter list is built from the
			// mappings alone.
			if (tunerLock == 1) {

				/** 总输入码率 */
				int tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
				tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);

				/** 获得Program信息 */
				Vector<ProgramListBean> programInfos = new Vector<ProgramListBean>();
				int fillResult = getInputProgramInfo(1, programInfos);
				// getInputProgramInfo returns -1 when no SI model could be built or when the
				// handler itself returns -1. In that case the list falls back to the plain
				// mappings, as it does for an unlocked input.
				if (fillResult != -1) {
					getProgramFilter(filterPns, programInfos, programFilterInfos);
				} else {
					getProgramFilter(filterPns, programFilterInfos);
				}
			} else {
				getProgramFilter(filterPns, programFilterInfos);
			}

			/** tsId */
			int tsId = 0;
			// tsId is 0 when the input is unlocked. When locked, it comes from the handler's
			// getTsId, which takes no channel argument, so it depends on state held in the
			// handler; it is read right after this channel's program fill.
			if (tunerLock == 1) {
				tsId = ((ProgramHandle4Get) this.programDispose4GetIF).getTsId();
			}
			tunerInStateInfo.setTsId(tsId);

			// The state object and both lists are set back even though the lists were edited in
			// place; this also attaches any objects newly created above.
			tunerInputInfoBean.setTunerInStateInfo(tunerInStateInfo);
			tunerInputInfoBean.setFilterPidInfos(filterPidInfos);
			tunerInputInfoBean.setProgramFilterInfos(programFilterInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Follows the same steps as getTunerInputInfo, using channel 0 and the ASI lock and bit-rate
	 * OIDs, and reads no tuning parameters.
	 */
	private void getAsiInputInfo() {
		try {
			logger.info("get asi input info");
			UDI4000MXAsiInputInfoBean asiInputInfoBean = getAsiInputInfoBean();

			Vector<AgentPIDInfoMapping> filterPidInfos = asiInputInfoBean.getFilterPidInfos();
			if (filterPidInfos == null) {
				filterPidInfos = new Vector<AgentPIDInfoMapping>();
			} else {
				filterPidInfos.removeAllElements();
			}

			Vector<AgentPNInfoMapping> allPnInfos = new Vector<AgentPNInfoMapping>();
			Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
			// 过滤参数,所有PID
			Vector<AgentPIDInfoMapping> allPidInfos = new Vector<AgentPIDInfoMapping>();
			getAllPidFilter(allPidInfos);
			getChannelPidFilter(0, allPidInfos, filterPidInfos);
			getAllPnFilter(allPnInfos);
			getChannelPnFilter(0, allPnInfos, filterPns);

			/** tsIdPreference */
			int tsIdPreference = getTsIdPreferenceBy(0);
			asiInputInfoBean.setTsIdPreference(tsIdPreference);

			Vector<ProgramFilterInfo> programFilterInfos = asiInputInfoBean.getProgramFilterInfos();
			if (programFilterInfos == null) {
				programFilterInfos = new Vector<ProgramFilterInfo>();
			} else {
				programFilterInfos.removeAllElements();
			}

			/** 锁状态信息 */
			AsiInStateInfo asiInStateInfo = asiInputInfoBean.getAsiInStateInfo();
			if (asiInStateInfo == null) {
				asiInStateInfo = new AsiInStateInfo();
			}
			/** 锁 */
			int asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
			asiInStateInfo.setLock(asiLock);
			if (asiLock == 1) {

				/** 总输入码率 */
				int asiInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
				asiInStateInfo.setTotalBitRate(asiInTotalBitRate);

				/** 获得Program信息 */
				Vector<ProgramListBean> programInfos = new Vector<ProgramListBean>();
				int fillResult = getInputProgramInfo(0, programInfos);
				if (fillResult != -1) {
					getProgramFilter(filterPns, programInfos, programFilterInfos);
				} else {
					getProgramFilter(filterPns, programFilterInfos);
				}
			} else {
				getProgramFilter(filterPns, programFilterInfos);
			}

			/** tsId */
			int tsId = 0;
			if (asiLock == 1) {
				tsId = ((ProgramHandle4Get) this.programDispose4GetIF).getTsId();
			}
			asiInStateInfo.setTsId(tsId);

			asiInputInfoBean.setAsiInStateInfo(asiInStateInfo);
			asiInputInfoBean.setFilterPidInfos(filterPidInfos);
			asiInputInfoBean.setProgramFilterInfos(programFilterInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same pattern for channel 2, and also reads the stream network settings, MAC,
	 * multicast address and port, protocol, smoothing and TS bit rate.
	 */
	private void getIpInputInfo() {
		try {
			logger.info("get ip input info");
			UDI4000MXIpInfoBean ipInfoBean = getIpInfoBean();

			Vector<AgentPIDInfoMapping> filterPidInfos = ipInfoBean.getFilterPidInfos();
			if (filterPidInfos == null) {
				filterPidInfos = new Vector<AgentPIDInfoMapping>();
			} else {
				filterPidInfos.removeAllElements();
			}

			Vector<AgentPNInfoMapping> allPnInfos = new Vector<AgentPNInfoMapping>();
			Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
			// 过滤参数,所有PID
			Vector<AgentPIDInfoMapping> allPidInfos = new Vector<AgentPIDInfoMapping>();
			getAllPidFilter(allPidInfos);
			getChannelPidFilter(2, allPidInfos, filterPidInfos);
			getAllPnFilter(allPnInfos);
			getChannelPnFilter(2, allPnInfos, filterPns);

			/** tsIdPreference */
			int tsIdPreference = getTsIdPreferenceBy(2);
			ipInfoBean.setTsIdPreference(tsIdPreference);

			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			if (ipInInfo == null) {
				ipInInfo = new IpInInfo();
			}

			/** 流地址 */
			String streamIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			ipInInfo.setStreamIp(streamIp);

			/** 流子网掩码 */
			String streamNetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			ipInInfo.setStreamNetmask(streamNetMask);

			/** 流网关 */
			String streamGateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			ipInInfo.setStreamGateway(streamGateway);

			/** 流MAC */
			String streamMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
			ipInInfo.setStreamMac(streamMac);

			/** 组传地址 */
			String multicastIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			ipInInfo.setMulticastIp(multicastIp);

			/** 组传udp端口 */
			int multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			ipInInfo.setMulticastUp(multicastUdpPort);

			/** 传输协议 */
			int protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			ipInInfo.setProtocol(protocol);

			/** 输出平滑 */
			int inOutputSmooth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			ipInInfo.setOutputSmoothing(inOutputSmooth);

			/** ts输出码率 */
			int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
			// The TS bit rate is read and stored whatever the smoothing setting, while
			// sendIpInputInfo writes it only when smoothing is 1.
			ipInInfo.setTsBitRate(inTsBitRate);

			ipInfoBean.setIpInInfo(ipInInfo);

			Vector<ProgramFilterInfo> programFilterInfos = ipInfoBean.getProgramFilterInfos();
			if (programFilterInfos == null) {
				programFilterInfos = new Vector<ProgramFilterInfo>();
			} else {
				programFilterInfos.removeAllElements();
			}

			/** 锁状态信息 */
			IpInStateInfo ipInStateInfo = ipInfoBean.getIpInStateInfo();
			if (ipInStateInfo == null) {
				ipInStateInfo = new IpInStateInfo();
			}

			/** 锁 */
			int ipLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			ipInStateInfo.setLock(ipLock);
			if (ipLock == 1) {
				/** 总输入码率 */
				int ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				ipInStateInfo.setTotalBitRate(ipInTotalBitRate);

				/** 获得Program信息 */
				Vector<ProgramListBean> programInfos = new Vector<ProgramListBean>();
				int fillResult = getInputProgramInfo(2, programInfos);
				if (fillResult != -1) {
					getProgramFilter(filterPns, programInfos, programFilterInfos);
				} else {
					getProgramFilter(filterPns, programFilterInfos);
				}
			} else {
				getProgramFilter(filterPns, programFilterInfos);
			}

			/** tsId */
			int tsId = 0;
			if (ipLock == 1) {
				tsId = ((ProgramHandle4Get) this.programDispose4GetIF).getTsId();
			}
			ipInStateInfo.setTsId(tsId);

			ipInfoBean.setIpInStateInfo(ipInStateInfo);
			ipInfoBean.setFilterPidInfos(filterPidInfos);
			ipInfoBean.setProgramFilterInfos(programFilterInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads both ASI outputs into the output bean. Output 1 gets the valid, minimum and mux bit
	 * rates, packet length, TS id, network id and overflow threshold; output 2 gets only its
	 * source.
	 */
	private void getOutputInfo() {
		try {
			logger.info("get output info");
			UDI4000MXOutputInfoBean outputInfoBean = getOutputInfoBean();

			Vector<AsiOutputInfo> asiOutputInfos = outputInfoBean.getAsiOutputInfos();
			if (asiOutputInfos == null) {
				asiOutputInfos = new Vector<AsiOutputInfo>();
			}
			// Keeps the list at two entries for channels 0 and 1. A null list or a list of any
			// other size is rebuilt from scratch, while a list of size 2 is kept as it is.
			if (asiOutputInfos.size() != 2) {
				asiOutputInfos.removeAllElements();
				AsiOutputInfo asiOutputInfo = new AsiOutputInfo(0);
				asiOutputInfos.addElement(asiOutputInfo);

				asiOutputInfo = new AsiOutputInfo(1);
				asiOutputInfos.addElement(asiOutputInfo);

				asiOutputInfos.trimToSize();
			}

			AsiOutputInfo asiOutputInfo = getAsiOutputInfoBy(asiOutputInfos, 0);
			// The valid bit rate is read through the helper shared with getOutStatusInfo, so both
			// paths scale it the same way.
			getAsi1OutValidBitRate(asiOutputInfo);

			/** asi1输出最小码率 */
			int asi1MinimumOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			asiOutputInfo.setMinimumOutBitRate(asi1MinimumOutBitRate);

			/** asi1输出使用码率(asi的mux bitrate) */
			int asi1MuxBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0");
			asiOutputInfo.setOutTotalBitRate(asi1MuxBitRate);

			/** 包长度 */
			int asi1PackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			asiOutputInfo.setPackageLength(asi1PackageLength);

			/** asi1输出ＴＳ流ＩＤ */
			int asi1TsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			asiOutputInfo.setTsId(asi1TsId);

			/** asi1输出原始网ＩＤ */
			int asi1OnId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.12.0");
			asiOutputInfo.setOriginalNetworkId(asi1OnId);

			/** asi1溢出阀值 */
			int asi1Overflow = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.13.0");
			asiOutputInfo.setOverflowThreshold(asi1Overflow);

			asiOutputInfo = getAsiOutputInfoBy(asiOutputInfos, 1);
			/** asi2输出源 */
			int asi2Source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			asiOutputInfo.setOutSource(asi2Source);

			outputInfoBean.setAsiOutputInfos(asiOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads output 1's valid bit rate and divides non-negative values by 1000 with integer
	 * division, so 38000123 becomes 38000. A negative value is stored unchanged.
	 */
	private void getAsi1OutValidBitRate(AsiOutputInfo asiOutputInfo) {
		/** asi1输出有效码率 */
		int outValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.4.0");
		if (outValidBitRate >= 0) {
			outValidBitRate /= 1000;
		}
		asiOutputInfo.setOutValidBitRate(outValidBitRate);
	}

	/**
	 * Fills the system bean. The unit name and serial number share one raw buffer, and how it is
	 * split depends on its length.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			UDI4000MXSystemInfoBean systemInfoBean = getSystemInfoBean();

			/** 设备类型标示 */
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			/** 单元显示名字,序列号 */
			String unitName = "";
			String serialNumber = "";
			// The raw buffer is cached on the bean before parsing; sendSystemInfo later uses its
			// length to choose how to write the name back.
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitNameBuffer(buffer);
			if (buffer != null) {
				int length = buffer.length;
				// Over 28 bytes, the name is bytes 0 to 23 and the serial number is everything
				// from byte 28 on, so bytes 24 to 27 are skipped; a 40-byte buffer gives a 24-byte
				// name and a 12-byte serial number. At 28 bytes or fewer, the whole buffer is the
				// name and the serial number comes from its own OID. That OID is also used when no
				// buffer was returned.
				if (length > 28) {
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					// new String(byte[]) decodes with the platform default charset.
					unitName = new String(temp_unitName);

					byte[] temp_serialNumber = new byte[buffer.length - 28];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				} else {
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			} else {
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			// The trim runs once for every case; when no buffer was returned, the name is the
			// empty string it started as.
			unitName = trimStringTrailingSpace(unitName);
			systemInfoBean.setUnitName(unitName);

			/** 序列号 */
			systemInfoBean.setSerialNumber(serialNumber);

			/** fpga版本 */
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			/** mcu */
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			/** 设备地址 */
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			/** 子网掩码 */
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			/** 网关 */
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			/** mac */
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			/** trap */
			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encodes the channel as two bytes, low byte first: channel 2 becomes {0x02, 0x00} and channel
	 * 258 becomes {0x02, 0x01}. Bits above the second byte are dropped by the masks.
	 */
	private void setChannelToAgent(int channel, String oid) {
		byte[] buffer = new byte[2];
		buffer[0] = (byte) (channel & 0xFF);
		buffer[1] = (byte) ((channel & 0xFF00) >> 8);
		sendByteArrayToAgent(buffer, oid);
	}

	/**
	 * Light status poll that refreshes only the lock and total bit rate of the three inputs and
	 * output 1's valid bit rate. It takes the state objects straight from the beans without null
	 * checks, so a full getData must have run first, and it catches no exceptions itself.
	 */
	protected void getStatus() {
		logger.info("get status for UDI");
		getInputAsiStatusInfo();
		getInputTunerStatusInfo();
		getInputIPStatusInfo();
		getOutStatusInfo();
	}

	private void getInputAsiStatusInfo() {
		UDI4000MXAsiInputInfoBean asiInputInfoBean = getAsiInputInfoBean();

		AsiInStateInfo asiInStateInfo = asiInputInfoBean.getAsiInStateInfo();
		/** 锁 */
		int lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		asiInStateInfo.setLock(lock);
		// Unlike the full reader, an unlocked input has its total bit rate reset to 0 here.
		if (lock == 1) {
			/** 总输入码率 */
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
			asiInStateInfo.setTotalBitRate(totalBitRate);
		} else {
			asiInStateInfo.setTotalBitRate(0);
		}
		asiInputInfoBean.setAsiInStateInfo(asiInStateInfo);
	}

	private void getInputTunerStatusInfo() {
		UDI4000MXTunerInputInfoBean tunerInputInfoBean = getTunerInputInfoBean();

		/** 锁状态信息 */
		TunerInStateInfo tunerInStateInfo = tunerInputInfoBean.getTunerInStateInfo();
		/** 锁 */
		int lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		tunerInStateInfo.setLock(lock);
		if (lock == 1) {
			/** 总输入码率 */
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
			tunerInStateInfo.setTotalBitRate(totalBitRate);
		} else {
			tunerInStateInfo.setTotalBitRate(0);
		}
		tunerInputInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	private void getInputIPStatusInfo() {
		UDI4000MXIpInfoBean ipInfoBean = getIpInfoBean();

		/** 锁状态信息 */
		IpInStateInfo ipInStateInfo = ipInfoBean.getIpInStateInfo();
		/** 锁 */
		int lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		ipInStateInfo.setLock(lock);
		if (lock == 1) {
			/** 总输入码率 */
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
			ipInStateInfo.setTotalBitRate(totalBitRate);
		} else {
			ipInStateInfo.setTotalBitRate(0);
		}
		ipInfoBean.setIpInStateInfo(ipInStateInfo);
	}

	/**
	 * The output entries are looked up without being rebuilt, so this relies on the two entries
	 * that getOutputInfo created.
	 */
	private void getOutStatusInfo() {
		UDI4000MXOutputInfoBean outputInfoBean = getOutputInfoBean();

		Vector<AsiOutputInfo> asiOutputInfos = outputInfoBean.getAsiOutputInfos();
		AsiOutputInfo asiOutputInfo = getAsiOutputInfoBy(asiOutputInfos, 0);
		getAsi1OutValidBitRate(asiOutputInfo);
	}

	/**
	 * @Description 根据channel取得相对应的AsiOutputInfo
	 * @param asiOutputInfos
	 *            Vector<AsiOutputInfo> - asi输出信息集
	 * @param channel
	 *            int - 通道
	 * @return AsiOutputInfo - 控制模块ASI输出信息
	 */
	private AsiOutputInfo getAsiOutputInfoBy(Vector<AsiOutputInfo> asiOutputInfos, int channel) {
		// Linear search on the channel field that returns the first match, or null when no entry
		// has that channel.
		for (AsiOutputInfo asiOutputInfo : asiOutputInfos) {
			int outChannel = asiOutputInfo.getChannel();
			if (outChannel == channel) {
				return asiOutputInfo;
			}
		}
		return null;
	}

	/**
	 * @Description
	 * @param filePath
	 *            String - 路径
	 * @return byte[]
	 */
	private byte[] getCATSection(String filePath) {
		byte[] catFileContent = getFileContent(filePath);
		if (catFileContent != null) {
			return catFileContent;
		}
		return null;
	}

	/**
	 * @Description
	 * @param filePath
	 *            String
	 * @param oid
	 *            String
	 */
	private void setCATSection(String filePath, String oid) {
		// A null content skips the write and leaves the device's CAT as it is. Unlike SDT and NIT,
		// the CAT file is sent as one value without an index/count prefix.
		byte[] catSection = getCATSection(filePath);
		if (catSection != null) {
			sendByteArrayToAgent(catSection, oid);
		}
	}

	/**
	 * @Description
	 * @param sdtFilePaths
	 *            String[]
	 * @param oid
	 *            String
	 */
	private void setSDTSection(String[] sdtFilePaths, String oid) {
		// Collects the sections of all given files in order, then sends each one with a two-byte
		// prefix holding its index and the total count across all files.
		byte[] sdtFileContent = null;
		byte[] sdtSection = null;
		byte[] insertSDTSection = null;
		int sdtFileCount = sdtFilePaths.length;
		Vector<byte[]> v = new Vector<byte[]>();
		for (int i = 0; i < sdtFileCount; i++) {
			sdtFileContent = getFileContent(sdtFilePaths[i]);
			// A file that yields no content is skipped and adds nothing to the section total.
			if (sdtFileContent == null) {
				continue;
			}
			int sdtFileLength = sdtFileContent.length;
			// A file of 1024 bytes or less is sent whole as one section; a larger file is split by
			// walking its section headers.
			if (sdtFileLength > 1024) {
				int len = 0;
				for (int offset = 0; offset < sdtFileLength; offset = len) {
					// The section length is the low 4 bits of the second byte times 256 plus the
					// third byte, and 3 header bytes are added to it. For example, bytes 0xF1 and
					// 0x2C give 1 * 256 + 44 = 300, so a 303-byte section is copied and the next
					// one starts 303 bytes further on.
					int lengthHigh = ByteToInt(sdtFileContent[(offset + 1)]);
					int lengthLow = ByteToInt(sdtFileContent[(offset + 2)]);
					int section_length = (lengthHigh & 0xF) * 256 + lengthLow;
					sdtSection = new byte[section_length + 3];
					int sdtSectionLength = sdtSection.length;
					System.arraycopy(sdtFileContent, len, sdtSection, 0, sdtSectionLength);
					len += sdtSectionLength;
					v.addElement(sdtSection);
				}
			} else {
				sdtSection = new byte[sdtFileLength];
				System.arraycopy(sdtFileContent, 0, sdtSection, 0, sdtFileLength);
				v.addElement(sdtSection);
			}
		}
		int sdtSectionCount = v.size();
		for (int sectionIndex = 0; sectionIndex < sdtSectionCount; sectionIndex++) {
			sdtSection = v.get(sectionIndex);
			int sdtSectionLength = sdtSection.length;
			// With three sections in total, the second is sent as {1, 3} followed by its bytes.
			// Each section is a separate write to the same OID, in index order.
			insertSDTSection = new byte[sdtSectionLength + 2];
			insertSDTSection[0] = (byte) sectionIndex;
			insertSDTSection[1] = (byte) sdtSectionCount;
			System.arraycopy(sdtSection, 0, insertSDTSection, 2, sdtSectionLength);
			sendByteArrayToAgent(insertSDTSection, oid);
		}
	}

	/**
	 * @Description
	 * @param filePath
	 *            String
	 * @param oid
	 *            String
	 */
	private void setNITSection(String filePath, String oid) {
		// Uses the same split and prefix scheme as setSDTSection for a single file, but always
		// parses section by section, with no whole-file case for small files. A null file content
		// sends nothing.
		byte[] nitFileContent = getFileContent(filePath);
		byte[] nitSection = null;
		byte[] insertNitSection = null;
		if (nitFileContent == null) {
			return;
		}

		Vector<byte[]> v = new Vector<byte[]>();
		int nitFileLength = nitFileContent.length;
		int len = 0;
		for (int offset = 0; offset < nitFileLength; offset = len) {
			int lengthHigh = ByteToInt(nitFileContent[(offset + 1)]);
			int lengthLow = ByteToInt(nitFileContent[(offset + 2)]);
			int section_length = (lengthHigh & 0xF) * 256 + lengthLow;
			nitSection = new byte[section_length + 3];
			int nitSectionLength = nitSection.length;
			System.arraycopy(nitFileContent, len, nitSection, 0, nitSectionLength);
			len += nitSectionLength;
			v.addElement(nitSection);
		}
		int nitSectionCount = v.size();
		for (int sectionIndex = 0; sectionIndex < nitSectionCount; sectionIndex++) {
			nitSection = v.get(sectionIndex);
			int nitSectionLength = nitSection.length;
			insertNitSection = new byte[nitSectionLength + 2];
			insertNitSection[0] = (byte) sectionIndex;
			insertNitSection[1] = (byte) nitSectionCount;
			System.arraycopy(nitSection, 0, insertNitSection, 2, nitSectionLength);
			sendByteArrayToAgent(insertNitSection, oid);
		}
	}

	/**
	 * Converts a signed byte to its unsigned value from 0 to 255: (byte) 0xF1 is -15, and -15 +
	 * 256 gives 241.
	 */
	private int ByteToInt(byte buffer) {
		int i = -1;
		if (buffer < 0) {
			i = buffer + 256;
		} else {
			i = buffer;
		}
		return i;
	}

	/**
	 * Thin wrapper around Translate.FiletoBytes; callers treat a null result as nothing to send.
	 */
	private byte[] getFileContent(String filePath) {
		byte[] fileContent = Translate.FiletoBytes(filePath);
		if (fileContent != null) {
			return fileContent;
		}
		return null;
	}

	/**
	 * Sends a prefix with index 0 and count 1 and no section bytes, the same prefix shape that
	 * setSDTSection and setNITSection use. sendFilesInInfo calls it to clear SDT and NIT.
	 */
	private void setNullSection(String oid) {
		byte[] section = new byte[2];
		section[0] = 0;
		section[1] = 1;
		sendByteArrayToAgent(section, oid);
	}

	/**
	 * Builds the channel's incoming SI model with chnMdlBuilder, then lets the program handler
	 * fill programInfos from it, tagged "In". Returns -1 when no model is built, otherwise
	 * whatever fillProgramInfos returns.
	 */
	private int getInputProgramInfo(int channel, Vector<ProgramListBean> programInfos) {
		int fillResult = -1;
		SIModel si = this.chnMdlBuilder.initSiInModel(channel);
		if (si != null) {
			fillResult = this.programDispose4GetIF.fillProgramInfos(channel, si, programInfos, "In");
			return fillResult;
		} else {
			return fillResult;
		}
	}

	/**
	 * Reads the whole PID filter table, covering every channel, from the one OID that the input
	 * writers also write, and lets the handler parse it into pidInfos.
	 */
	private void getAllPidFilter(Vector<AgentPIDInfoMapping> pidInfos) {
		byte[] pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		this.programDispose4GetIF.fillFilterPids(pidInfos, pidBuffer);
	}

	/**
	 * @Description 根据channel取得相对应的pidInfos
	 * @param channel
	 *            int - 通道
	 * @param allPidInfos
	 *            Vector<AgentPIDInfoMapping> - pid信息映射集
	 * @param channelPidInfos
	 *            Vector<AgentPIDInfoMapping> - 通道pid信息映射集
	 */
	private void getChannelPidFilter(int channel, Vector<AgentPIDInfoMapping> allPidInfos, Vector<AgentPIDInfoMapping> channelPidInfos) {
		// Clears the output list first, then copies each matching entry into a new mapping object,
		// so the channel list shares no objects with allPidInfos.
		channelPidInfos.removeAllElements();
		for (AgentPIDInfoMapping pidInfo : allPidInfos) {
			int source = pidInfo.getChannel();
			if (channel == source) {
				int inPid = pidInfo.getOld_pid();
				int outPid = pidInfo.getNew_pid();
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);
				channelPidInfos.addElement(pidInfo);
			}
		}
		channelPidInfos.trimToSize();
	}

	/**
	 * Reads the whole program-number filter table, covering every channel, and lets the handler
	 * parse it into pnInfos.
	 */
	private void getAllPnFilter(Vector<AgentPNInfoMapping> pnInfos) {
		byte[] pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		this.programDispose4GetIF.fillFilterPns(pnInfos, pnBuffer);
	}

	/**
	 * @Description
	 * @param channel
	 *            int - 通道
	 * @param allPnInfos
	 *            Vector<AgentPNInfoMapping> - pn信息映射集
	 * @param filterPns
	 *            Vector<AgentPNInfoMapping> - 过滤pn
	 */
	private void getChannelPnFilter(int channel, Vector<AgentPNInfoMapping> allPnInfos, Vector<AgentPNInfoMapping> filterPns) {
		// Does the same channel filtering and copying as getChannelPidFilter, for program-number
		// mappings.
		filterPns.removeAllElements();
		for (AgentPNInfoMapping pnInfo : allPnInfos) {
			int source = pnInfo.getChannel();
			if (channel == source) {
				int inSid = pnInfo.getOld_pn();
				int outSid = pnInfo.getNew_pn();
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(inSid);
				pnInfo.setNew_pn(outSid);
				filterPns.addElement(pnInfo);
			}
		}
		filterPns.trimToSize();
	}

	/**
	 * @Description
	 * @param pnInfos
	 *            Vector<AgentPNInfoMapping>
	 * @param programFilterInfos
	 *            Vector<ProgramFilterInfo>
	 */
	private void getProgramFilter(Vector<AgentPNInfoMapping> pnInfos, Vector<ProgramFilterInfo> programFilterInfos) {
		// Builds the fallback list from the mappings alone: one entry per mapping with its
		// channel, input id and output id, and no service name.
		programFilterInfos.removeAllElements();
		for (AgentPNInfoMapping pnInfo : pnInfos) {
			int channel = pnInfo.getChannel();
			int inPn = pnInfo.getOld_pn();
			int outPn = pnInfo.getNew_pn();
			ProgramFilterInfo programFilterInfo = new ProgramFilterInfo();
			programFilterInfo.setChannel(channel);
			programFilterInfo.setIn_serviceId(inPn);
			programFilterInfo.setOut_serviceId(outPn);
			programFilterInfos.addElement(programFilterInfo);
		}
		programFilterInfos.trimToSize();
	}

	/**
	 * @Description
	 * @param pnInfos
	 *            Vector<AgentPNInfoMapping>
	 * @param programInfos
	 *            Vector<ProgramListBean>
	 * @param programFilterInfos
	 *            Vector<ProgramFilterInfo>
	 */
	private void getProgramFilter(Vector<AgentPNInfoMapping> pnInfos, Vector<ProgramListBean> programInfos, Vector<ProgramFilterInfo> programFilterInfos) {
		// Merges the programs found in the SI data with the stored mappings. Each program gets an
		// entry with its channel, input number and service name, plus the output id of the first
		// mapping with the same channel and input number. With no such mapping, the output id
		// keeps ProgramFilterInfo's default.
		programFilterInfos.removeAllElements();
		for (ProgramListBean programInfo : programInfos) {
			int source = programInfo.getChannel();
			int old_pn = programInfo.getOld_programNumber();
			String serviceName = programInfo.getService_name();
			ProgramFilterInfo programFilterInfo = new ProgramFilterInfo();
			programFilterInfo.setChannel(source);
			programFilterInfo.setIn_serviceId(old_pn);
			programFilterInfo.setServiceName(serviceName);
			for (AgentPNInfoMapping pnInfo : pnInfos) {
				int channel = pnInfo.getChannel();
				int in_pn = pnInfo.getOld_pn();
				if (source == channel && old_pn == in_pn) {
					int out_pn = pnInfo.getNew_pn();
					programFilterInfo.setOut_serviceId(out_pn);
					break;
				}
			}
			programFilterInfos.addElement(programFilterInfo);
		}
		// Mappings with no matching program entry are appended afterwards, without a service name.
		// For example, programs 101 and 102 on channel 1 with mappings 101 to 201 and 305 to 405
		// give: 101 to 201 named, 102 named with the default output id, then 305 to 405 unnamed.
		for (AgentPNInfoMapping pnInfo : pnInfos) {
			int channel = pnInfo.getChannel();
			int pnIn = pnInfo.getOld_pn();
			int storedSidOut = existChannelPns(channel, pnIn, programFilterInfos);
			if (storedSidOut == -1) {
				int pnOut = pnInfo.getNew_pn();
				ProgramFilterInfo programFilterInfo = new ProgramFilterInfo();
				programFilterInfo.setChannel(channel);
				programFilterInfo.setIn_serviceId(pnIn);
				programFilterInfo.setOut_serviceId(pnOut);
				programFilterInfos.addElement(programFilterInfo);
			}
		}
		programFilterInfos.trimToSize();
	}

	/**
	 * @Description
	 * @param channel
	 *            int
	 * @param pnIn
	 *            int
	 * @param programFilterInfos
	 *            Vector<ProgramFilterInfo>
	 * @return int
	 */
	private int existChannelPns(int channel, int pnIn, Vector<ProgramFilterInfo> programFilterInfos) {
		// Returns the output id of the first entry with the same channel and input id, or -1 when
		// none matches. getProgramFilter uses -1 to decide that a mapping still needs its own
		// entry.
		for (ProgramFilterInfo programFilterInfo : programFilterInfos) {
			int source = programFilterInfo.getChannel();
			int sidIn = programFilterInfo.getIn_serviceId();
			if (channel != source || pnIn != sidIn) {
				continue;
			}
			int sidOut = programFilterInfo.getOut_serviceId();
			return sidOut;
		}
		return -1;
	}

	/**
	 * @Description 得到TunerInputInfoBean
	 * @return UDI4000MXTunerInputInfoBean - tuner输入信息
	 */
	public UDI4000MXTunerInputInfoBean getTunerInputInfoBean() {
		// Index 0 holds the tuner bean because initBeans adds it first; the other accessors
		// likewise depend on that order, and each cast fails if the order changes.
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXTunerInputInfoBean) agentContentModel.getContentBeanAt(0);
	}

	/**
	 * @Description 得到AsiInputInfoBean
	 * @return UDI4000MXAsiInputInfoBean - ASI输入信息
	 */
	public UDI4000MXAsiInputInfoBean getAsiInputInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXAsiInputInfoBean) agentContentModel.getContentBeanAt(1);
	}

	/**
	 * @Description 得到IpInfoBean
	 * @return UDI4000MXIpInfoBean - ＩＰ输入信息
	 */
	public UDI4000MXIpInfoBean getIpInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXIpInfoBean) agentContentModel.getContentBeanAt(2);
	}

	/**
	 * @Description 得到FilesInputInfoBean
	 * @return UDI4000MXFilesInputInfoBean 文件输入信息
	 */
	public UDI4000MXFilesInputInfoBean getFilesInputInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXFilesInputInfoBean) agentContentModel.getContentBeanAt(3);
	}

	/**
	 * @Description 得到outputInfoBean
	 * @return UDI4000MXOutputInfoBean - 输出信息
	 */
	public UDI4000MXOutputInfoBean getOutputInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXOutputInfoBean) agentContentModel.getContentBeanAt(4);
	}

	/**
	 * @Description 得到SystemInfoBean
	 * @return UDI4000MXSystemInfoBean - 系统信息
	 */
	public UDI4000MXSystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (UDI4000MXSystemInfoBean) agentContentModel.getContentBeanAt(5);
	}

	/**
	 * @param channel
	 *            int -
	 * @return int
	 */
	private int getTsIdPreferenceBy(int channel) {
		// Writes the channel to the select OID and then reads the preference from the value OID,
		// so the read reflects the channel just selected. Channels 0, 1 and 2 all take that path,
		// and any other channel returns 1 without touching the device.
		int tsIdPreference = 1;
		switch (channel) {
			case 0:
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.8.1.0");
				tsIdPreference = getIntParameterBy("1.3.6.1.4.1.1070.3.2.8.3.0");
				break;

			case 1:
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.8.1.0");
				tsIdPreference = getIntParameterBy("1.3.6.1.4.1.1070.3.2.8.3.0");
				break;

			case 2:
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.8.1.0");
				tsIdPreference = getIntParameterBy("1.3.6.1.4.1.1070.3.2.8.3.0");
				break;
			default:
				break;
		}
		return tsIdPreference;
	}

	/**
	 * @Description
	 * @param channel
	 *            int -
	 * @param tsId
	 *            int -
	 */
	private void sendTsIdPreferenceBy(int channel, int tsId) {
		// The channel select is written before the value, the same order getTsIdPreferenceBy uses
		// when reading it.
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.2.8.1.0");
		sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.2.8.3.0");
	}

}
