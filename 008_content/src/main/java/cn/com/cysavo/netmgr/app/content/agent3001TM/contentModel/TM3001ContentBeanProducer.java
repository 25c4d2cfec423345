/*
 * Loads one device's settings and status through OID reads into four content beans, and writes
 * user edits back to the device. initBeans must run first: it builds the channel-model builder,
 * the program handler and the beans, and the bean getters depend on the order the beans are
 * registered in. getData and getDataWithProgress read device type, multiplexer settings, input
 * source, input state, tuner parameters, input programs, output programs, modulation and system
 * data in that order. Later steps use what earlier ones stored. The sink, apply and refresh
 * methods hold actionFlag at 1 while they run so the getStatus poll skips that round, and they
 * return 3 when the agent is not alive. Output handling always works on one output entry keyed
 * 1111.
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
import javax.swing.WindowConstants;

/*
 * 
 * This class used to store the data getted from agent
 * 
 */
public class TM3001ContentBeanProducer extends TMContentBeanProducer {
	/**
	 * Controls muxPrograms. At 0, muxPrograms first sends the channel and old-program-number list,
	 * selects section channel 4 on output 1111 and sends a 16-byte section. At 1 that block is
	 * skipped. showSDTInfos and applySDTInfos set it to 1 when they succeed. muxPrograms and
	 * refreshMuxInfo set it back to 0.
	 */
	private int showSDTFlag = 0;

	/**
	 * Must run before any other method. It builds the builder from this producer, the agent and
	 * the SNMP interface, takes the multiplex interface from the builder, and registers the four
	 * beans. The bean getters fetch content-model positions 0 to 3, so the addBean calls below
	 * must stay in the order state, mux, modulation, system.
	 */
	public void initBeans(AgentDelegate agent) {
		chnMdlBuilder = new TM3001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		// multiplexIF comes from the same builder as chnMdlBuilder, so muxPrograms and
		// generateSiOut work on the channel model that the load steps filled.
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		TM3001StateInfoBean stateInfoBean = new TM3001StateInfoBean(this);
		TM3001MuxInfoBean muxInfoBean = new TM3001MuxInfoBean(this);
		TM3001ModulationOutInfoBean modulationOutInfoBean = new TM3001ModulationOutInfoBean(
				this);
		systemInfoBean = new TM3001SystemInfoBean(this);
		// The systemInfoBean field is also written directly by sinkSystemInfo, apart from the
		// getter.
		systemInfoBean.setAgentId(agent.getId());

		agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// validatePara is a shared instance from getInstance. The sink methods cast it to
		// ValidateTM3001Values to reach the device-specific checks.
		validatePara = ValidateTM3001Values.getInstance();// 校验类
		// The handler gets the builder here, before getData runs any of its fill calls.
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);
		// programChooseInfoIF receives the output-entry vector each time setupRefrence runs.
		programChooseInfoIF = new ProgramChoose();// 参考源配置
	}

	/**
	 * The load order matters. getInputSource stores the source that initInProgramInfo uses to
	 * choose channels. initInProgramInfo must come before initOutProgramInfo, because the output
	 * list is joined with the input programs. getMuxInfo stores the multiplexer mode that the join
	 * checks. An exception that escapes a step skips all later steps and is only printed.
	 */
	public void getData() {
		try {
			logger.info(" get data from 3001TM " + agent);

			// 类型
			getDeviceType();

			// 复用信息中的几个下拉框
			getMuxInfo();

			// 输入状态
			getInputSource();

			// 信号状态
			getStateBy();

			// 输入调谐的参数
			getInputTunerInfo();

			// 前面板的输入节目信息
			initInProgramInfo();

			// 后面板的输出节目信息
			initOutProgramInfo();

			// 获得调制信息
			getModulationOutputInfo();

			// 获得系统信息
			getSystemInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 下载集合去下载数据
	public void getDataWithProgress() {
		// Runs the same sequence as getData, but first stops auto query and advances getDataTask
		// after each phase by 2, 2, 2, 1, 1, 2, which is 10 steps in total. There is no catch
		// here, so an exception from getInputSource or getStateBy reaches the caller and the
		// remaining phases are skipped.
		logger.info(" reload data from 3001TM " + agent);
		stopAutoQuery();

		// 类型
		getDeviceType();

		// 复用信息中的几个下拉框
		getMuxInfo();

		// 输入状态
		getInputSource();

		// 信号状态
		getStateBy();

		// This step is counted once the four short reads above are done. The calls below each
		// count their own phase.
		getDataTask.setStep(2);

		// 输入调谐的参数
		getInputTunerInfo();

		getDataTask.setStep(2);

		// 前面板的输入节目信息
		initInProgramInfo();

		getDataTask.setStep(2);

		// 后面板的输出节目信息
		initOutProgramInfo();

		getDataTask.setStep(1);

		// 获得调制信息
		getModulationOutputInfo();

		getDataTask.setStep(1);

		// 获得系统信息
		getSystemInfo();

		getDataTask.setStep(2);

	}

	/**
	 * Rebuilds the data for output 1111. It clears the output state, guarantees one output entry,
	 * fetches the filter tables and output SI, joins and prunes the program list, hands the entry
	 * vector to ProgramChoose, stores it back and reads the transport stream ID. An exception
	 * skips the remaining steps and is only printed.
	 */
	private void initOutProgramInfo() {
		try {
			// 获得后面板的信息，并插入mMuxOutProgramInfos
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			clearOutInfos();

			// 初始化输出信息
			initMuxOutInfos();

			// 获取所有节目相关信息列表（包括过滤表，输出表）
			getFilterAndOutProgramInfos();

			// 处理所有节目的相关信息
			disposeOutProgramInfos();

			// 处理参考源配置表
			setupRefrence();

			// 设置到管理类的数据
			setDataToMuxBean();

			// 设置传输流ID
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps exactly one MuxOutInfo, which every lookup by channel 1111 in this class expects. For
	 * example, a vector with 0 or 2 entries is emptied and given a fresh MuxOutInfo(1111), so any
	 * child data of the old entries is dropped. A vector with exactly 1 entry is kept as it is,
	 * whatever its channel.
	 */
	private void initMuxOutInfos() {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}
		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}

		// Setting the vector back matters when the bean had none and a new one was created above.
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Every caller in this class passes output channel 1111.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Fills the MuxOutChnProgramInfo of outChannel in four stages: filter PN and PID lists from
	 * the device, the output SI model, the NIT and SDT strings on the bean, and finally the output
	 * program list and header tsId. Any missing container is created and attached to its parent,
	 * so later lookups in disposeOutProgramInfosBy, muxPrograms and showSDTInfos reach the same
	 * vectors. It dereferences the entry returned by getMuxOutInfoBy, so that entry must already
	 * exist; initMuxOutInfos guarantees this for 1111.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

		// 用于存方过滤和输出列表的更新，输出列表会存放到muxOutChnProgramInfo中
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		// This create-and-attach pattern repeats for each container below, so a second run reuses
		// the vectors from the first.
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

		// 过滤列表的获取，最终插入到mFilterPns、mFilterPids
		getFilterInfos(filterPns, filterPids);

		// 输出列表的获取
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);

		// 获得nit的信息
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));

		// 获得SDT中service_name，free_ca_mode,service_type
		muxInfoBean.setSdt(decoderSdtAnalysis(si.getSdta()));

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		// The output list is filled in place under the label "Muxed". initInProgramInfo passes
		// "In" for input programs.
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");
		logger.info("3001TM outProgramInfos's size = "
				+ outProgramInfos.size());

		// 输出表文件头获取
		getOutTableHeaderInfoBy(outChannel);
	}

	/**
	 * Asks the builder for the filter table with argument 2, then lets the handler split it into
	 * the PN and PID mapping vectors, filling both in place. Returns 1 on success, or 0 after
	 * printing a caught exception.
	 */
	private int getFilterInfos(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		try {
			// 拿当前输入节目源获取过滤表
			chnMdlBuilder.filterGeter(2);

			// 将获取的过滤信息列表分散到各各过滤类中

			programDispose4GetIF.fillFilterPns(filterPns);
			programDispose4GetIF.fillFilterPids(filterPids);
			logger.info("filterPids's size = " + filterPids.size());

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Creates the table header for outChannel the first time and stores the handler's output tsId
	 * in it. The output entry must already exist.
	 */
	private void getOutTableHeaderInfoBy(int outChannel) {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getOutTableHeader();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
		}

		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);

	}

	/**
	 * Post-processes output 1111 after getFilterAndOutProgramInfos has filled its lists.
	 */
	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Requires the entry's three vectors from getFilterAndOutProgramInfosBy and the input list
	 * from initInProgramInfo. If either is null, an exception is thrown and caught at the end, and
	 * the SI-out mapping step is skipped. The stages are: clean the filter tables, prune channel 0
	 * for input source 1, apply old program numbers, join with the input programs, drop entries on
	 * channel -1, then write the mappings into the output SI model.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();

			// 清除过滤列表中的一些表项
			cleanUpFilterTables(filterPns, filterPids);

			// 清除过滤列表中的一些表项
			try {
				// The source is read from the device again, not from the bean. initInProgramInfo
				// reads only channel 1 when the source is 1, and here filter entries on channel 0
				// are removed in that case. The loops run backward so that removeElementAt does
				// not shift entries still to be visited. For example, with size 3, removing index
				// 1 leaves index 0, which is not yet checked. Failures are caught here so the
				// later stages still run.
				int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				for (int i = filterPns.size() - 1; i >= 0; i--) {
					AgentPNInfoMapping filterPn = (AgentPNInfoMapping) filterPns
							.elementAt(i);
					if ((inputSource == 1)
							&& (filterPn.getChannel() == 0)) {
						filterPns.removeElementAt(i);
					}
				}
				for (int i = filterPids.size() - 1; i >= 0; i--) {
					AgentPIDInfoMapping filterPid = (AgentPIDInfoMapping) filterPids
							.elementAt(i);
					if ((inputSource == 1)
							&& (filterPid.getChannel() == 0))
						filterPids.removeElementAt(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 获取可用的复用号
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos,
					filterPns);

			// 将输入节目的tag和observer_pid添加到输出表里面
			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();

			// 处理复用
			if (muxInfoBean.getMultiplexer() == 1) {
				for (ProgramListBean outProgramInfo : outProgramInfos) {
					int channel = outProgramInfo.getChannel();
					int oldPn = outProgramInfo.getOld_programNumber();
					for (ProgramListBean inProgramInfo : inProgramInfos) {
						int inChannel = inProgramInfo.getChannel();
						int OldPn = inProgramInfo.getOld_programNumber();
						if ((channel == inChannel) && (oldPn == OldPn)) {
							outProgramInfo.setTag(inProgramInfo.getTag());
							outProgramInfo.setOld_pmt_pid(inProgramInfo
									.getOld_pmt_pid());
							outProgramInfo.setService_name(inProgramInfo
									.getService_name());
							break;
						}
					}
				}
			}

			// This pass runs in every mode and copies only the tag and old PMT PID, using the same
			// first-match rule. The service name stays as it was unless the loop above replaced
			// it.
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					int inChannel = inProgramInfo.getChannel();
					int OldPn = inProgramInfo.getOld_programNumber();
					if ((channel == inChannel) && (oldPn == OldPn)) {
						outProgramInfo.setTag(inProgramInfo.getTag());
						outProgramInfo.setOld_pmt_pid(inProgramInfo
								.getOld_pmt_pid());
						break;
					}
				}
			}

			// Entries still on channel -1 after the joins are removed, walking backward. For
			// example, channel values [1, -1, -1] lose index 2 and then index 1, leaving one
			// entry.
			int size = outProgramInfos.size();
			for (int i = size - 1; i >= 0; i--) {
				if ((outProgramInfos.get(i)).getChannel() == -1) {
					outProgramInfos.removeElementAt(i);
				}
			}
			logger.info("3001TM outProgramInfos's size = "
					+ outProgramInfos.size());

			// 将获取到的输出SI表信息(s,p,n,pid)，填入SIModelOut中
			chnMdlBuilder.fillMappingInfoInSiOut(1111,
					outProgramInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the bean's current output-entry vector to ProgramChoose. updateMuxOutReference with
	 * type 3 repeats this after changes.
	 */
	private void setupRefrence() {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Reads the bean's output-entry vector and sets the same vector back, after the earlier stages
	 * changed its contents in place.
	 */
	private void setDataToMuxBean() {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	// 用于存放调谐信息
	private void getInputTunerInfo() {
		// The tuner type is read from OID .102.2.6.0. When it reads -1, the agent's device type
		// chooses the sub-bean instead: 1752 C, 1751 S, 1750 T, 1753 S2. Otherwise the tuner type
		// chooses: 2 C, 1 S, 3 T, 65541 S2. Any other value records the input type but fills no
		// sub-bean. An existing sub-bean is refilled, a missing one is created, and the tuner
		// input info is stored on the bean at the end. The sinkTuner methods later need the
		// sub-bean chosen here.
		try {
			logger.info("Get 3001TM Input Info");
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if (tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			// 获得输入调谐器代码
			int tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			if (tunerType == -1) {
				int deviceType = agent.getDeviceType();

				// 输入类型
				tunerInputInfo.setInputType(deviceType);
				switch (deviceType) {
				case 1752:
					TunerCInputInfo tunerCInputInfo = tunerInputInfo
							.getTunerCInfo();
					if (tunerCInputInfo == null) {
						tunerCInputInfo = new TunerCInputInfo();
					}
					getTunerCInputInfo(tunerCInputInfo);
					tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 1751:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo
							.getTunerSInfo();
					if (tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInputInfo(tunerSInputInfo);
					tunerInputInfo.setTunerSInfo(tunerSInputInfo);
			
					break;
				case 1750:
					TunerTInputInfo tunerTInputInfo = tunerInputInfo
							.getTunerTInfo();
					if (tunerTInputInfo == null) {
						tunerTInputInfo = new TunerTInputInfo();
					}
					getTunerTInputInfo(tunerTInputInfo);
					tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;

				case 1753:
					TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo
					.getTunerS24SamsungInputInfo();
			if (tunerS2InputInfo == null) {
				tunerS2InputInfo = new TunerS2SamsungInputInfo();
			}
			getTunerS2InputInfo(tunerS2InputInfo);
			tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
			break;
				default:
					break;
				}
			} else {
				tunerInputInfo.setInputType(tunerType);
				switch (tunerType) {
				case 2:
					TunerCInputInfo tunerCInputInfo = tunerInputInfo
							.getTunerCInfo();
					if (tunerCInputInfo == null) {
						tunerCInputInfo = new TunerCInputInfo();
					}
					getTunerCInputInfo(tunerCInputInfo);
					tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 1:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo
							.getTunerSInfo();
					if (tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInputInfo(tunerSInputInfo);
					tunerInputInfo.setTunerSInfo(tunerSInputInfo);
					break;
				case 3:
					TunerTInputInfo tunerTInputInfo = tunerInputInfo
							.getTunerTInfo();
					if (tunerTInputInfo == null) {
						tunerTInputInfo = new TunerTInputInfo();
					}
					getTunerTInputInfo(tunerTInputInfo);
					tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;


				case 65541:
					TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo
					.getTunerS24SamsungInputInfo();
			if (tunerS2InputInfo == null) {
				tunerS2InputInfo = new TunerS2SamsungInputInfo();
			}
			getTunerS2InputInfo(tunerS2InputInfo);
			tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
			break;
				default:
					break;
				}
			}
			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the IF, symbol rate, LNB voltage and 22 kHz setting from OIDs .102.2.1.0 to .102.2.4.0
	 * and stores them unchanged. sinkTuner_SInputInfo writes the same OIDs and reuses
	 * updateTunerSInputInfo for its local copy.
	 */
	private void getTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {
		int intermediateFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");// 获取中频
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");// 获取符号率
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");// lnbvoltage
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");// lnb22kHz

		updateTunerSInputInfo(tunerSInputInfo, intermediateFrequency,
				symbolRate, lnbVoltage, lnb22KHz);
	}

	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo,
			int intermediateFrequency, int symbolRate, int lnbVoltage,
			int lnb22KHz) {
		tunerSInputInfo.setIntermediateFrequency(intermediateFrequency);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * The C tuner has its own OIDs, .102.7.1.0 to .102.7.3.0. sinkTuner_CInputInfo writes these
	 * same OIDs.
	 */
	private void getTunerCInputInfo(TunerCInputInfo tunerCInputInfo) {
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");// QAM星座图
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");// cableFrenquency
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");// 符号率
		updateTunerCInputInfo(tunerCInputInfo, constellation, frequency,
				symbolRate);
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo,
			int constellation, int frequency, int symbolRate) {
		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(frequency);
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	/**
	 * T-tuner frequency and bandwidth use the same OIDs, .102.2.1.0 and .102.2.2.0, as the S-tuner
	 * IF and symbol rate. Which meaning applies depends only on the sub-bean that
	 * getInputTunerInfo chose. Both values are also printed to standard error.
	 */
	private void getTunerTInputInfo(TunerTInputInfo tunerTInputInfo) {
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		System.err.println("frequency:" + frequency);
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		System.err.println("bandWidth:" + bandWidth);
		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
	}

	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo,
			int frequency, int bandWidth) {
		tunerTInputInfo.setFrequency(frequency);
		tunerTInputInfo.setBandWidth(bandWidth);
	}

	/**
	 * S2 reads the five S-tuner OIDs plus the LNB frequency at .102.2.5.0. The value at .102.2.1.0
	 * is stored here as the satellite frequency.
	 */
	private void getTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2InputInfo) {
		int lnbIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");// LNB频率
		int intermediateFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");// 卫星频率
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");// 符号率
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");// lnbvoltage
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");// lnb22kHz
		updateTunerS2InputInfo(tunerS2InputInfo, lnbIF, intermediateFrequency,
				symbolRate, lnbVoltage, lnb22KHz);
	}

	private void updateTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2InputInfo,
			int lnbIF, int intermediateFrequency, int symbolRate,
			int lnbVoltage, int lnb22KHz) {

		tunerS2InputInfo.setLnbFrequency(lnbIF);
		tunerS2InputInfo.setSatelliteFrequency(intermediateFrequency);
		tunerS2InputInfo.setSymbolRate(symbolRate);
		tunerS2InputInfo.setLnbVoltage(lnbVoltage);
		tunerS2InputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * Stores the input source from .102.1.2.0 on the bean. initInProgramInfo and muxPrograms read
	 * this stored value, so it must be loaded before them. There is no catch, so an exception
	 * reaches the caller.
	 */
	public void getInputSource() {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		muxInfoBean.setInputSource(inputSource);
	}

	/**
	 * Copies the agent's device type into the state, mux and modulation beans. The system bean
	 * gets it in getSystemInfo.
	 */
	private void getDeviceType() {
		try {
			TM3001StateInfoBean stateInfoBean = this.getStateInfoBean();
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TM3001ModulationOutInfoBean modulationOutInfoBean = this
					.getModulationOutInfoBean();
			int deviceType = agent.getDeviceType();
			stateInfoBean.setDeviceType(deviceType);
			muxInfoBean.setDeviceType(deviceType);
			modulationOutInfoBean.setDeviceType(deviceType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 用于存放复用信息
	private void getMuxInfo() {
		// Stores the multiplexer mode from .102.6.1.0 exactly as read, together with the main
		// channel from .102.6.2.0. A mode of 1 makes disposeOutProgramInfosBy also copy service
		// names.
		try {
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			// 获得复用方式
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);

			// 设置关联的复用器
			int muxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(muxMainChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获得调制信息
	private void getModulationOutputInfo() {
		// Uses the same single-entry rule as initMuxOutInfos. A list whose size is not 1 is
		// replaced by one new entry; otherwise entry 0 is refilled in place. getStatus,
		// getQAMStatus, getCMStatus, refreshModulationInfo, getStatus1 and both sink methods all
		// read elementAt(0), so this must run before them.
		try {
			TM3001ModulationOutInfoBean modulationOutInfoBean = this
					.getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			}
			ModulationOutputInfo modulationOutputInfo;
			if (modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
			} else {
				modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
						.elementAt(0);
			}
			fillModulationOutputInfo(modulationOutputInfo);
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The output mode from .102.3.11.0 is always stored. Mode 1 fills the QAM sub-bean and mode 2
	 * fills the COFDM sub-bean. Any other mode fills neither, and the sub-bean of the unselected
	 * mode keeps its old values.
	 */
	private void fillModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		// 设置输出方式
		int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		modulationOutputInfo.setOutputMode(modulationType);
		// 配置调制输出信息
		switch (modulationType) {
		case 1:
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
			}
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			break;
		case 2:
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			if (cofdmOutputInfo == null) {
				cofdmOutputInfo = new CofdmOutputInfo();
			}
			fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			break;

		default:
			break;
		}
	}

	/**
	 * Four OIDs, .102.3.1.0 to .102.3.4.0, are also read by fillCmOutputInfo, where they mean QAM
	 * order, FEC, bandwidth and modulation. The ASI output mode is kept when it is -1, 0 or 1, and
	 * any other value is stored as 0; for example, 5 becomes 0 and -1 stays. The package length is
	 * not stored; it only feeds the bit-rate calculation.
	 */
	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		// 设置星座图
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		// 设置输出包长度
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		// 设置符号率
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		// 设置调制
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		// 设置iq反转
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		// 设置射频频率
		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		// 设置射频电平
		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		// 设置asi输出状态
		int asiOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		if (asiOutSource != -1 && asiOutSource != 0 && asiOutSource != 1) {
			asiOutSource = 0;
			qamOutputInfo.setAsiOutMode(asiOutSource);
		} else
			qamOutputInfo.setAsiOutMode(asiOutSource);

		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	/**
	 * QAM order is read at .102.3.1.0, bandwidth at .102.3.3.0 and FEC at .102.3.2.0, the same
	 * OIDs that the QAM path reads as constellation, symbol rate and IQ inversion. IQ inversion
	 * here comes from .102.3.10.0. Only 0 and 1 are kept as the ASI output mode, so unlike the QAM
	 * path a -1 is stored as 0.
	 */
	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
		// 设置QAM阶数
		int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		// 设置频带宽度
		int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		// 设置Fec
		int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		// 设置保护间隔
		int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		// 设置调制
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		// 设置射频频率
		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		// 设置射频电平
		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		// 设置iq反转
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		// 设置asi输出状态
		int asiOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(bandWidths);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guardInterval);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(rfFrequency);
		cmOutputInfo.setRfAttenuation(rfAttenuation);
		cmOutputInfo.setIqInversion(iqInversion);
		if (asiOutSource != 0 && asiOutSource != 1) {
			asiOutSource = 0;
			cmOutputInfo.setAsiOutMode(asiOutSource);
		} else
			cmOutputInfo.setAsiOutMode(asiOutSource);

		getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}

	// 对Qam的输出锁定，和总比特率，有效比特率进行计算
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation,
			int symbolRate, int outPackageLength) {
		// 设置Qam锁相环状态
		int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");// getstute4qam
		// The lock status comes from .102.3.6.0. The total bit rate is computed locally by
		// Utility.OutputRate_C, while the valid bit rate is read from the device at .102.3.8.0.
		// fillQamOutputInfo passes freshly read values; getQAMStatus passes the cached
		// constellation and symbol rate.
		qamOutputInfo.setStatus(qamStatus);

		// 根据公式计算qam输出
		outPackageLength = outPackageLength & 0x01;// outpackagelen
		// Only bit 0 of the package-length read reaches OutputRate_C. For example, 3 becomes 1, 2
		// becomes 0, and a -1 read becomes 1.
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_C(constellation, symbolRate,
				outPackageLength);// changerateqam

		// 设置有效比特率
		int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");// Agent提供

		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	// 对COFDM的输出锁定，和总比特率，有效比特率进行计算
	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo,
			int bandWidths, int qamOrder, int fec, int guardInterval) {
		// 设置CM锁相环状态
		int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");// getstate4cm
		// Works like the QAM status. The lock status is read, the total rate comes from
		// Utility.OutputRate_T using bandwidth, QAM order, FEC and guard interval, and the valid
		// rate is read from .102.3.8.0.
		cmOutputInfo.setStatus(cmStatus);

		// 根据公式计算cm输出
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec,
				guardInterval);

		// 设置有效比特率
		int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");// Agent提供

		cmOutputInfo.setTotalBitRate(totalBitRate);
		cmOutputInfo.setValidBitRate(validBitRate);
	}

	/**
	 * Reads the name, serial number, versions, addresses, MAC and trap address into the system
	 * bean one after another. The name arrives as bytes decoded with the platform default charset,
	 * which matches the getBytes call in sinkSystemInfo. An exception stops the later fields;
	 * fields already set keep their new values.
	 */
	private void getSystemInfo() {
		try {
			TM3001SystemInfoBean systemInfoBean = getSystemInfoBean();
			// 获得系统信息
			logger.info("Get 3001TM System Info");
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			// 设备名称

			String unitName = new String(
					getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0"));
			systemInfoBean.setUnitName(unitName);

			// 序列号
			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);

			// FPGA版本
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			// MCU版本
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			// ip地址
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			// 子网掩码
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			// 网关
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			// mac地址
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			// trap地址
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新系统信息
	public String refreshSystemInfo() {

		// Always returns "complete", because getSystemInfo catches its own exceptions.
		getSystemInfo();
		return "complete";
	}

	// 设置自动查询是否开启
	public int setAutoQueryPeriods(long autoQueryPeriod, boolean auto) {
		// Returns 3 without changing anything when the agent is not alive, otherwise 0. Enabling
		// stores the new period, then stops and starts the query so it runs with that period.
		// Disabling only stops it.
		actionFlag = 1;
		if (agent.isAlive()) {
			if (!auto)
				stopAutoQuery();
			else {
				defaultQueryPeriod = autoQueryPeriod;
				stopAutoQuery();

				startAutoQuery();
			}
		} else {
			actionFlag = 0;
			return 3;
		}

		actionFlag = 0;

		return 0;
	}

	// 节目重映射之后需要将新的节目号赋回原来的节目号
	private void updateOutProgramSids(
			Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> filterPns) {
		// Copies new program numbers from the filter table back into the output list after
		// remapping. Entries whose channel or old number is -1 are skipped, and the first filter
		// with the same channel and old number wins. For example, output (1, 101) and filter
		// (channel 1, old 101, new 201) give the output a new program number of 201.
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if ((channel == -1) || (oldPn == -1)) {
				continue;
			} else {
				for (AgentPNInfoMapping pnInfo : filterPns) {
					int chn = pnInfo.getChannel();
					int oldFilterPn = pnInfo.getOld_pn();
					if ((channel == chn) && (oldPn == oldFilterPn)) {
						// 将mux_pn改为new_pn
						int newFilterPn = pnInfo.getNew_pn();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes 4369 to the multiplexer OID .102.6.1.0, waits 500 ms, then reads the value back into
	 * the bean, so the bean holds what the device reports. Returns 1, or -1 after printing a
	 * caught exception.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			sendIntegerToAgent(4369,
					"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500L);

			// 查看是否设置成功
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

			muxInfoBean.setMultiplexer(multiplex);

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Builds the SI-out model of output 1111 from the given list and tsId, plus the filter PNs of
	 * the 1111 entry. The entry's MuxOutChnProgramInfo must already exist, so
	 * getFilterAndOutProgramInfos must have run.
	 */
	public void generateSiOut(Vector<ProgramListBean> outProgramInfos, int tsId) {
		TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos,
				1111);
		// 创建传输流Si表模型
		multiplexIF.getAgentChannelModel().generateSiOut(
				1111, outProgramInfos, tsId,
				muxOutInfo.getMuxOutChnProgramInfo().getFilterPns());
	}

	/**
	 * Looks up the model by the channel's decimal string, so 1111 is looked up as "1111".
	 */
	public SIModel getSiOut(int outChannel) {
		return chnMdlBuilder.getChannelModel().getSiOut(
				String.valueOf(outChannel));
	}

	public HashMap<String, SIModel> getSiIns() {
		return chnMdlBuilder.getChannelModel().getSiIns();
	}

	/**
	 * Type 1 encodes the bean's NIT string into the SI-out model of 1111, type 2 does the same for
	 * the SDT string, and type 3 passes the output entries to ProgramChoose again. Any other type
	 * does nothing. Types 1 and 2 need that SI-out model to exist.
	 */
	public void updateMuxOutReference(int type) {
		SIModel siOut = this.getSiOut(1111);
		if (type == 1) {
			String strNitActual = this.getMuxInfoBean().getNitActual();
			siOut.setNita(encoderNitActual(strNitActual));
		} else if (type == 2) {
			String strSdtActual = this.getMuxInfoBean().getSdt();
			siOut.setSdta(encoderSdtAnalysis(strSdtActual));
		} else if (type == 3) {
			setupRefrence();
		}
	}

	// 定时更新状态信息，和输出状态
	protected void getStatus() {
		// The poll runs only while actionFlag is 0 and holds it at 1 for its own duration, so it
		// is skipped while a user action has set the flag. With agent status 0 it reads the input
		// state and then the output status for mode 1 or 2, followed by a 1-second pause. With
		// status 1 it zeroes the cached lock and rates without reading the device. Exceptions are
		// printed and the flag is reset after the try.
		if (actionFlag == 0) {
			actionFlag = 1;

			try {
				if (agent.getStatus() == 0) {
					// 更新输入状态
					getStateBy();

					// 更新调制状态
					TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
					Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
							.getModulationOutputInfos();

					// An empty list, left when getModulationOutputInfo never ran, throws here; the
					// exception is caught below.
					ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
							.elementAt(0);
					int modulationOutputMode = modulationOutputInfo
							.getOutputMode();
					if (modulationOutputMode == 1)
						getQAMStatus();
					else if (modulationOutputMode == 2) {
						getCMStatus();
					}
					sleep(1000L);

				} else if (agent.getStatus() == 1) {
					TM3001StateInfoBean stateInfoBean = getStateInfoBean();
					Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
					// Entry 0 of the ASI list is the single entry created by getAsiStateInfo.
					AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
					asiInStateInfo.setLock(0);
					asiInStateInfo.setValidBitRate(0);
					asiInStateInfo.setTotalBitRate(0);

					stateInfoBean.setAsiInStateInfos(asiInStateInfos);

					int deviceType = agent.getDeviceType();

					// Device type 1754 has no tuner state, matching getStateBy.
					if (deviceType != 1754) {
						TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
						tunerInStateInfo.setLock(0);
						tunerInStateInfo.setValidBitRate(0);
						tunerInStateInfo.setTotalBitRate(0);

						stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			actionFlag = 0;
		}
	}

	/**
	 * ASI is read first, then the tuner unless the device type is 1754. Both readings switch the
	 * selector at .102.1.1.0, so on a tuner device the selector is left at 0 when this returns.
	 */
	public void getStateBy() {

		// 设置ASI状态
		getAsiStateInfo();

		// 设置TUNER状态
		int deviceType = agent.getDeviceType();

		if (deviceType != 1754) {
			getTunerStateInfo();

		}
	}

	/**
	 * Keeps one ASI entry on channel 0 under the single-entry rule. It writes 1 to the selector
	 * .102.1.1.0 before reading the rates at .102.1.4.0 and .102.1.3.0. getTunerStateInfo reads
	 * those same rate OIDs after writing 0, so the write must come first.
	 */
	private void getAsiStateInfo() {
		TM3001StateInfoBean stateInfoBean = this.getStateInfoBean();
		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		if (asiInStateInfos == null) {
			asiInStateInfos = new Vector<AsiInStateInfo>();
		}
		AsiInStateInfo asiInStateInfo;
		if (asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements();
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
		} else {
			asiInStateInfo = (AsiInStateInfo) asiInStateInfos.elementAt(0);
		}
		// 切换到ASI检查
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		// 设置ASI总比特率
		int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		// 获得ASI的有效比特率
		int asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");

		// 设置是否锁定
		if (asiValidBitRate > 200) {
			// Lock requires a valid bit rate above 200. For example, 150 gives lock 0 with both
			// rates stored as 0, while 201 gives lock 1 with both device readings stored.
			asiInStateInfo.setLock(1);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.setValidBitRate(asiValidBitRate);
		} else {
			asiInStateInfo.setLock(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
		}

		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
	}

	/**
	 * Mirrors getAsiStateInfo with selector value 0, creating the tuner state when it is missing.
	 */
	private void getTunerStateInfo() {
		TM3001StateInfoBean stateInfoBean = this.getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if (tunerInStateInfo == null)
			tunerInStateInfo = new TunerInStateInfo();

		// 切换到TUNER检查
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		// 设置Tuner总比特率
		int tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		// 获得Tuner的有效比特率
		int tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");

		// 设置是否锁定
		if (tunerValidBitRate > 200) {
			// Same threshold: only a valid rate above 200 sets lock 1 and keeps the readings.
			tunerInStateInfo.setLock(1);
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
		} else {
			tunerInStateInfo.setLock(0);
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
		}
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Recomputes COFDM status from the cached bandwidth, QAM order, FEC and guard interval, which
	 * were last set by fillCmOutputInfo or sinkCofdmOutInfo. getStatus calls it only in mode 2;
	 * the sub-bean must exist.
	 */
	private void getCMStatus() {
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
				.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
				.elementAt(0);

		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();

		int bandWidths = cofdmOutputInfo.getBandWidths();
		int qamOrder = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();

		getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}

	/**
	 * Uses the cached constellation and symbol rate, but reads the package length from the device
	 * each time.
	 */
	private void getQAMStatus() {
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
				.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
				.elementAt(0);

		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();

		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");// outpackage

		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate,
				outPackageLength);
	}

	// 远程重启
	public int remoteReboots() {
		// Writes 1 to .23.0 when the agent is alive and returns 0, with no read-back. Returns 3
		// when the agent is not alive.
		actionFlag = 1;
		if (agent.isAlive()) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
		} else {
			actionFlag = 0;
			return 3;
		}

		actionFlag = 0;
		return 0;
	}

	/**
	 * Positions 0 to 3 follow the addBean order in initBeans. If that order changes, these casts
	 * throw ClassCastException.
	 */
	private TM3001StateInfoBean getStateInfoBean() {
		return (TM3001StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	public TM3001MuxInfoBean getMuxInfoBean() {
		return (TM3001MuxInfoBean) agentContentModel.getContentBeanAt(1);
	}

	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		return (TM3001ModulationOutInfoBean) agentContentModel
				.getContentBeanAt(2);
	}

	/**
	 * Returns the object that initBeans also stored in the systemInfoBean field.
	 */
	public TM3001SystemInfoBean getSystemInfoBean() {
		return (TM3001SystemInfoBean) agentContentModel.getContentBeanAt(3);
	}

	/**
	 * Returns 3 when the agent is not alive, without touching actionFlag; otherwise returns 0. The
	 * optional section block runs only while showSDTFlag is 0. After it, the NIT is sent, then the
	 * filter PIDs with the input source stored on the bean (not read again), then the multiplexer
	 * command. showSDTFlag is reset to 0 afterwards.
	 */
	public int muxPrograms(int outChannel) {
		if (agent.isAlive()) {
			actionFlag = 1;

			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();

			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();

			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();

			// 如果没有显示SDT，则自动为复用器填入默认的sdt表
			if (showSDTFlag == 0) {
				logger.info("outputProgramInfos's size = "
						+ outProgramInfos.size());
				// 发送pn号与换台
				((TM3001ChnMdlBuilder) chnMdlBuilder).sendChannelAndOldPn(
						2, outProgramInfos);

				// 设定channel
				((TM3001ChnMdlBuilder) chnMdlBuilder).setSectionChannel(
						1111, 4);

				// 初始化数组
				byte tempSection[] = new byte[16];
				// Waits two seconds between selecting section channel 4 and sending the fresh
				// 16-byte array. An interrupt is printed and the send still happens.
				try {
					Thread.sleep(2000L);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 向复用器发命令
				((TM3001ChnMdlBuilder) chnMdlBuilder).setbytes(4, tempSection);
			}

			// 下NIT表
			multiplexIF.MultiplexNit();

			// 下重新设置過滤表
			int inputSource = muxInfoBean.getInputSource();

			// Pid
			multiplexIF.sendFilterPid43000TM(filterPids, inputSource);

			// Runs after the NIT and PID filters, so the mode read back reflects the state after
			// they were sent.
			sendMultiplexerInjunction();

			showSDTFlag = 0;

		} else {
			return 3;
		}

		actionFlag = 0;
		return 0;
	}

	/**
	 * Builds an undecorated-size modal dialog with a 0 to 100 progress bar. The Progress stepper
	 * gets the dialog, the bar and num, and runs on a java.util.Timer after 500 ms and then every
	 * 1000 ms. Because the dialog is modal, setVisible(true) blocks the calling thread until the
	 * dialog is hidden, and DO_NOTHING_ON_CLOSE ignores the window close button.
	 */
	private void proccess(int num)// 显示进度条
	{
		Progress p = new Progress();
		Timer timer = new Timer();
		JProgressBar aJProgressBar = new JProgressBar(0, 100);
		aJProgressBar.setStringPainted(true);
		aJProgressBar.setIndeterminate(false);
		aJProgressBar.setStringPainted(true);
		JDialog jDialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
		jDialog.setLocation(400, 400);
		jDialog
				.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		jDialog.setTitle("Loading...");
		p.stepper.init(jDialog, aJProgressBar, num);
		timer.scheduleAtFixedRate(p.stepper, 500L, 1000L);
		Container contentPane = jDialog.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(aJProgressBar);
		jDialog.setResizable(false);
		jDialog.setSize(220, 45);
		jDialog.toFront();
		jDialog.setModal(true);
		jDialog.setVisible(true);
	}

	/**
	 * Sends the channel and old-program-number list, issues the multiplexer command, waits 10
	 * seconds, re-reads the filter table with argument 2, refills filterPns in place and copies
	 * the new program numbers into the output list. It then sets showSDTFlag to 1 so the next
	 * muxPrograms skips its section block. Returns 1, or 3 when the agent is not alive. There is
	 * no catch, so exceptions reach the caller.
	 */
	public int showSDTInfos(int outChannel) {
		if (agent.isAlive()) {
			actionFlag = 1;

			showSDTFlag = 0;

			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();

			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();

			// 发送pn号与换台
			((TM3001ChnMdlBuilder) chnMdlBuilder).sendChannelAndOldPn(
					2, outProgramInfos);

			sendMultiplexerInjunction();
			// Ten-second wait between the multiplexer command and reading the filter table back.
			sleep(10000L);

			// 获取过滤表
			chnMdlBuilder.filterGeter(2);

			// 将回过来的数据填到filterPns里面去
			programDispose4GetIF.fillFilterPns(filterPns);

			// 节目重映射之后需要将新的节目号赋回原来的节目号
			updateOutProgramSids(outProgramInfos, filterPns);

			int size = outProgramInfos.size();// 测试用

			showSDTFlag = 1;
			actionFlag = 0;

		} else {
			return 3;
		}

		return 1;
	}

	/**
	 * Copies the bean's tsId, read during the output load, into the output table header, then
	 * sends the SDT with updateVersion false and sets showSDTFlag to 1. Returns 0, -1 after a
	 * caught exception, or 3 when the agent is not alive.
	 */
	public int applySDTInfos(int outChannel) {
		logger.info("apply SDT Infos");
		if (agent.isAlive()) {
			actionFlag = 1;
			try {
				TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
						.getMuxOutChnProgramInfo();

				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
						.getOutTableHeader();

				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);

				// 向复用器发SDT表
				boolean updateVersion = false;
				multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo,
						muxOutTableHeaderInfo, updateVersion);
				actionFlag = 0;
				showSDTFlag = 1;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		} else {
			return 3;
		}
		return 0;
	}

	/**
	 * Validates the QAM number and the symbol-rate, frequency and level strings; a nonzero code is
	 * returned as is. It then writes seven values to the OIDs that fillQamOutputInfo reads, so a
	 * later refresh reads back what was sent. A failed conversion or write returns -1 without
	 * touching the bean. The output mode is not written, and the bit rates are left for the next
	 * status poll.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion, String symbolRate,
			int modulation, String rfFrequency, String rfLevel, int asiOutMode) {
		if (agent.isAlive()) {
			actionFlag = 1;

			// 首先校验

			int s = ((ValidateTM3001Values) validatePara)
					.validateQamOutInfo(qamNumber, symbolRate, rfFrequency,
							rfLevel);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			logger.info("QAM Number = " + qamNumber);
			logger.info("IQInversion = " + iqInversion);
			logger.info("symbolRate = " + symbolRate);
			logger.info("modulation = " + modulation);
			logger.info("rfFrequency = " + rfFrequency);
			logger.info("rfLevel = " + rfLevel);
			logger.info("asiOutMode=" + asiOutMode);
			// These -1 values never reach the bean, because any exception returns before the bean
			// update.
			int sr = -1;
			int rfFreq = -1;
			int level = -1;
			try {
				sendIntegerToAgent(qamNumber,
						"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");

				sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				rfFreq = stringToInt(rfFrequency);
				sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				level = stringToInt(rfLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(asiOutMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// 设置内部数据
			TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			// The QAM sub-bean is created when none exists, for example when the device was not in
			// mode 1 at load.
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			}

			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(sr);
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(rfFreq);
			qamOutputInfo.setRfAttenuation(level);

			qamOutputInfo.setAsiOutMode(asiOutMode);
			actionFlag = 0;

			// 延时2秒
			sleep(2000L);
			// s is 0 here, since any nonzero validation result returned earlier.
			return s;
		} else {
			return 3;
		}
	}

	/**
	 * Only the frequency and attenuation strings are validated; the integer settings are sent as
	 * given. Nine values are written to the OIDs that fillCmOutputInfo reads, with IQ inversion at
	 * .102.3.10.0. A failure returns -1 before the bean is changed, and success returns 0 after a
	 * two-second pause.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfAttenuation, int iqInversion, int asiOutMode) {
		if (agent.isAlive()) {
			actionFlag = 1;

			// 首先校验
			int s = ((ValidateTM3001Values) validatePara).validateCmOutInfo(
					rfFrequency, rfAttenuation);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			int freq = -1;
			int rfAtten = -1;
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
				sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

				freq = stringToInt(rfFrequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				rfAtten = stringToInt(rfAttenuation);
				sendIntegerToAgent(rfAtten, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(asiOutMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			// 设置内部数据
			TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);
			CofdmOutputInfo cmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			if (cmOutputInfo == null) {
				cmOutputInfo = new CofdmOutputInfo();
				modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);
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

			actionFlag = 0;

			// 延时2秒
			sleep(2000L);
			return s;
		} else {
			return 3;
		}
	}

	/**
	 * Proceeds only when the validator returns "success"; any other string is returned to the
	 * caller. A non-null name is trimmed of trailing spaces and sent as bytes. The addresses are
	 * sent in the order trap, mask, gateway and device IP last. An exception returns null with the
	 * bean unchanged. On success the bean stores the trimmed values, listeners are notified and
	 * "0" is returned. The method neither checks that the agent is alive nor sets actionFlag.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		String s;
		s = validatePara.validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			return s;
		}

		try {
			if (unitName != null) {
				unitName = trimStringTrailingSpace(unitName);
				sendByteArrayToAgent(unitName.getBytes(),
						"1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// 设置到数据管理类
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);

		fireAgentPropertyChanged();

		return "0";
	}

	/**
	 * The input source and multiplexer settings are read first because refreshMuxInfo, run last,
	 * uses them. Each refresh is followed by a 500 ms pause.
	 */
	protected void refreshAllData() {
		getInputSource();
		getMuxInfo();
		sleep(500L);
		refreshTunerInfo();
		sleep(500L);
		refreshModulationInfo();
		sleep(500L);
		refreshSystemInfo();
		sleep(500L);
		refreshMuxInfo();
		sleep(500L);
	}

	/**
	 * Re-reads the input programs, then the output side, without recreating the 1111 entry, and
	 * resets showSDTFlag to 0. Returns 3 when the agent is not alive, otherwise 0.
	 */
	public int refreshMuxInfo() {
		if (agent.isAlive()) {
			actionFlag = 1;
			initInProgramInfo();
			refreshMuxOutProgramInfos();
			showSDTFlag = 0;
			actionFlag = 0;
		} else {
			return 3;
		}

		return 0;
	}

	/**
	 * Rebuilds the input program list, reusing and clearing the bean's vector when there is one.
	 * Device type 1754 reads only channel 1. Otherwise the stored input source decides: 0 or 4
	 * read channel 1 and then channel 0, 1 reads channel 1 only, and any other source leaves the
	 * list empty. For example, with source 4 the channel 1 programs come before the channel 0
	 * programs. The size is printed to standard error.
	 */
	private void initInProgramInfo() {
		try {

			clearInInfos();
			// 前面板的所有子通道
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			// 所有输入节目信息
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			if (inProgramInfos == null) {
				inProgramInfos = new Vector<ProgramListBean>();
			} else {
				inProgramInfos.removeAllElements();
			}

			SIModel si = null;
			int channel = -1;
			int deviceType = agent.getDeviceType();
			if (deviceType == 1754) {
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
			} else {
				int inputSource = muxInfoBean.getInputSource();

				switch (inputSource) {
				case 0:
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					channel = 0;
					si = chnMdlBuilder.initSiInModel(channel);
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					break;
				case 1:
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					break;

				case 4:
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					channel = 0;
					si = chnMdlBuilder.initSiInModel(channel);
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					break;

				default:
					break;
				}
			}
			System.err.println("inProgramInfos size = " + inProgramInfos.size());
			muxInfoBean.setInProgramInfos(inProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as initOutProgramInfo except initMuxOutInfos, so the existing 1111 entry and its
	 * child objects must already be present.
	 */
	private void refreshMuxOutProgramInfos() {
		try {
			
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			
			clearOutInfos();
			// 获取所有节目相关信息列表（包括过滤表，输出表）
			getFilterAndOutProgramInfos();
			
			// 处理所有节目的相关信息
			disposeOutProgramInfos();
			
			// 处理参考源配置表
			setupRefrence();
			
			// 设置到管理类的数据
			setDataToMuxBean();
			
			// 设置传输流ID
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refills the QAM or COFDM sub-bean according to the cached output mode; it does not read
	 * .102.3.11.0 again. Any other cached mode refills nothing. Returns 0, 3 when the agent is not
	 * alive, or -1 after a caught exception; the exception path also resets actionFlag.
	 */
	public int refreshModulationInfo() {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			logger.info("refresh modulation info");
			actionFlag = 1;

			TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();

			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos
					.elementAt(0);
			if (modulationOutputInfo.getOutputMode() == 1) {
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				// 返回qam的输出信息
				fillQamOutputInfo(qamOutputInfo);
			} else if (modulationOutputInfo.getOutputMode() == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				fillCmOutputInfo(cofdmOutputInfo);
			}
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);

			actionFlag = 0;
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		actionFlag = 0;
		return -1;
	}

	/**
	 * Writes the multiplexer mode and main channel. The bean stores 0 for 4369 and 1 for 4112,
	 * while any other value leaves the stored mode unchanged; the main channel is always stored.
	 * For example, 4112 stores 1, which turns on the service-name copy in
	 * disposeOutProgramInfosBy. Returns 0, -1 on a write failure, or 3.
	 */
	public int applyInputSource(int multiplexer, int mxMainChannel) {
		if (agent.isAlive()) {
			actionFlag = 1;

			logger.info("Multiplexer = " + multiplexer);
			logger.info("mxMainChannel = " + mxMainChannel);

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			try {

				sendIntegerToAgent(multiplexer,
						"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

				sendIntegerToAgent(mxMainChannel,
						"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			} catch (Exception e) {
				actionFlag = 0;
				e.printStackTrace();
				return -1;
			}
			if (multiplexer == 4369)
				muxInfoBean.setMultiplexer(0);
			else if (multiplexer == 4112)
				muxInfoBean.setMultiplexer(1);

			muxInfoBean.setMxMainChannel(mxMainChannel);

			actionFlag = 0;

		} else {
			return 3;
		}
		return 0;
	}

	/**
	 * Writes the source to .102.1.2.0 and then to the bean. The program lists are not reloaded
	 * here; refreshMuxInfo does that using the new stored value. Returns 0, -1, or 3.
	 */
	public int applyInputSource(int inputSource) {
		if (agent.isAlive()) {
			actionFlag = 1;

			logger.info("inputSource = " + inputSource);

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			try {
				sendIntegerToAgent(inputSource,
						"1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			} catch (Exception e) {
				actionFlag = 0;
				e.printStackTrace();
				return -1;
			}

			// 设置输入源
			muxInfoBean.setInputSource(inputSource);
			actionFlag = 0;

		} else {
			return 3;
		}
		return 0;
	}

	/**
	 * Re-reads only the multiplexer mode and main channel through getMuxInfo. Returns 3 when the
	 * agent is not alive, otherwise 0.
	 */
	public int refreshInputSourceAll() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getMuxInfo();
			actionFlag = 0;
		} else {
			return 3;
		}
		return 0;
	}

	/**
	 * Validates only the frequency string; the bandwidth is sent as given. Both go to the OIDs
	 * shared with the S tuner. The T sub-bean must exist, which means getInputTunerInfo chose T;
	 * otherwise the outer catch returns -1. Returns 0 on success or 3 when the agent is not alive.
	 */
	public int sinkTuner_TInputInfo(String frequency, int bandWidth) {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;
			// 校验
			int s = ((ValidateTM3001Values) validatePara)
					.validateTunerTInfo(frequency);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			logger.info("frequency = " + frequency);
			logger.info("bandWidth = " + bandWidth);
			int freq = -1;
			try {
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				sendIntegerToAgent(bandWidth,
						"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();

			TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();

			updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);

			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	// 先更新内部数据再更新UI数据
	public int refreshTunerInfo() {
		// Re-reads the tuner parameters into the bean, choosing the sub-bean again from the
		// current tuner type.
		if (agent.isAlive()) {
			actionFlag = 1;
			getInputTunerInfo();
			actionFlag = 0;

		} else {
			return 3;
		}
		return 0;
	}

	/**
	 * Validates the frequency and symbol-rate strings and writes the three C-tuner OIDs that
	 * getTunerCInputInfo reads. It then updates the existing C sub-bean, which getInputTunerInfo
	 * must have created. Returns 0, the validation code, -1 or 3.
	 */
	public int sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;
			// 校验

			int s = ((ValidateTM3001Values) validatePara).validateTunerCInfo(
					frequency, symbolRate);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			logger.info("constellation = " + constellation);
			logger.info("frequency = " + frequency);
			logger.info("symbolRate = " + symbolRate);
			int freq = -1;
			int sr = -1;
			try {
				sendIntegerToAgent(constellation,
						"1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();

			TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();

			updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);

			actionFlag = 0;
			return s;

		} catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}
	

	/**
	 * Validates the three numeric strings. It then writes the LNB frequency to .102.2.5.0,
	 * followed by IF, symbol rate, voltage and 22 kHz on the S-tuner OIDs, and updates the S2
	 * sub-bean, which must already exist. A write failure returns -1 straight from the inner
	 * catch. Returns s, which is 0, on success.
	 */
	public int sinkTuner_S2InputInfo(String tunerLnbIF, String tunerS2IF,
			String tunerS2SR, int tunerS2Power, int tuner_S2_22KHz) {
		int s = -1;
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;

			// 校验
			  s = ((ValidateTM3001Values) validatePara)
					.validateTunerS2Info(tunerLnbIF, tunerS2IF, tunerS2SR);
			if (s != 0) {
				actionFlag = 0;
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
				tunerLnbIf = stringToInt(tunerLnbIF);
				sendIntegerToAgent(tunerLnbIf,
						"1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

				tunerIf = stringToInt(tunerS2IF);
				sendIntegerToAgent(tunerIf, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

				sr = stringToInt(tunerS2SR);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

				sendIntegerToAgent(tunerS2Power,
						"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

				sendIntegerToAgent(tuner_S2_22KHz,
						"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();

			TunerS2SamsungInputInfo tunerSInputInfo = tunerInputInfo
			.getTunerS24SamsungInputInfo();

			updateTunerS2InputInfo(tunerSInputInfo, tunerLnbIf, tunerIf, sr,
					tunerS2Power, tuner_S2_22KHz);

			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
 
		actionFlag = 0;
		return -1;
	}

	/**
	 * Validates the IF and symbol-rate strings and writes the four S-tuner OIDs that
	 * getTunerSInputInfo reads. It then updates the existing S sub-bean. A write failure returns
	 * -1 from the inner catch; 3 is returned when the agent is not alive.
	 */
	public int sinkTuner_SInputInfo(String intermediateFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;

			// 校验
			int s = ((ValidateTM3001Values) validatePara).validateTunerSInfo(
					intermediateFrequency, symbolRate);
			if (s != 0) {
				actionFlag = 0;
				return s;

			}
			logger.info("intermediateFrequency = " + intermediateFrequency);
			logger.info("symbolRate = " + symbolRate);
			logger.info("lnbVoltage = " + lnbVoltage);
			logger.info("lnb22KHz = " + lnb22KHz);
			int tunerIF = -1;
			int sr = -1;
			try {
				tunerIF = stringToInt(intermediateFrequency);
				sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

				sendIntegerToAgent(lnbVoltage,
						"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}

			// 需要处理一些相关的东西
			TM3001MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();

			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();

			updateTunerSInputInfo(tunerSInputInfo, tunerIF, sr, lnbVoltage,
					lnb22KHz);

			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionFlag = 0;
		return -1;
	}

	// 直接从设备读取调制输出状态
	protected void getStatus1() {
		// Unlike getQAMStatus and getCMStatus, this reads the mode and every input of the bit-rate
		// formulas straight from the device. It updates only the status and rates of the existing
		// sub-bean, whose entry 0 must be present. The package length is again reduced to bit 0,
		// so 2 becomes 0. There is no catch, so exceptions reach the caller.
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
				.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(0);
		int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		if (modulationType == 1) {
			int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			outPackageLength = outPackageLength & 0x01;
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_C(constellation, symbolRate,
					outPackageLength);
			int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			qamOutputInfo.setStatus(qamStatus);
			qamOutputInfo.setValidBitRate(ValidBitRate);
			qamOutputInfo.setTotalBitRate(totalBitRate);
		} else if (modulationType == 2) {
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec,
					guardInterval);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			cofdmOutputInfo.setStatus(cmStatus);
			cofdmOutputInfo.setValidBitRate(validBitRate);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
		}
	}
}
