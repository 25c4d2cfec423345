package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3ContentDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.E3ContentDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
	
	/**
	 * ipOutputDataDisposeIF:IP数据输出处理接口
	 */
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	
	/**
	 * muxSwitch 复用使能状态
	 */
	private int muxSwitch = -1;
	
	/**
	 * bissMode:Biss模式
	 */
	private int bissMode = -1;
	
	/**
	 * caTagDisposeIF:关联业务处理接口  
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	
	
	/**
	 * e3ContentDataDisposeIF:e3数据处理接口
	 */
	private E3ContentDataDisposeIF e3ContentDataDisposeIF = null;
	
	private TransEncodeProgramHandle transEncodeProgramHandle = null;	// 转码
	
	/**
	 * 初始化Bean
	 */
	@Override
	public void initBeans(AgentDelegate agent) {

		// The channel model builder must exist before the beans are created, because the beans get
		// this producer and may reach it.
		chnMdlBuilder = new P5000ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		
		//获得设备类型
		int dt = getDeviceType();
		
		P5000SystemInfoBean systemInfoBean = new P5000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		AgentContentModel contentModel = agent.getContentModel();
		contentModel.addBean(new P5000StateInfoBean(this));	
		contentModel.addBean(new P5000InputInfoBean(this));
		contentModel.addBean(new P5000CiOutputInfoBean(this));		
		contentModel.addBean(new P5000OutputInfoBean(this));
		contentModel.addBean(new P5000DecoderInfoBean(this));
		contentModel.addBean(new P5000BissInfoBean(this));
		contentModel.addBean(new P5000IpInfoBean(this));
		contentModel.addBean(new P5000MuxInfoBean(this));
		contentModel.addBean(systemInfoBean);	
		
		// Only device types 5004 and 5005 have the encode bean and a transcode handler. For every
		// other type transEncodeProgramHandle stays null.
		if (dt == 5004 || dt == 5005) {
			contentModel.addBean(new PE3000EncodeInfoBean(this));
		}
		
		// 根据设备类型，初始化界面
		contentModel.initDeviceType(dt);
		
		// 参数校验接口
		validatePara = ValidateP5000Values.getInstance();
		
		// IP输出处理接口
		ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		
		// 获取节目信息 接口
		programDispose4GetIF = new ProgramHandle4Get();
		
		// 节目选择接口
		programChooseInfoIF = new ProgramChoose();
		
		// Ca Tag处理
		caTagDisposeIF = new CaTagDispose();
		
		// 节目信息编辑接口
		programDispose4EditIF = new ProgramHandle4Edit();
		
		// IP 输出 Uni  --> Multi 接口
		ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		
		// E3数据处理 接口
		e3ContentDataDisposeIF = E3ContentDataDispose.getInstance();
		
		// 转码节目处理
		if (dt == 5004 || dt == 5005) {
			transEncodeProgramHandle = new TransEncodeProgramHandle();
		} 
		
	}
	
	/**
	 * 获取设备的所有实时性的信息
	 */
	@Override
	public void getData() {
		// Any exception stops the rest of the refresh and is only printed, so the beans after the
		// failing step keep their old data.
		try {
			logger.info(" get data from "+ agent);
			// Input program info is reset before inputs are read. Encode settings are pushed
			// before status is read, and the encode and output program lists are rebuilt after
			// that, from the freshly read input list.
			initInProgramInfos();// 初始化输入节目信息
			getInputInfo();
			
			
			getCiOutInfo(1);
			
			getOutputInfo();
			getDecoderInfo(1);
			
			getEncodeInfo();	
			getTransEncodeStatus(0);

			// 设置IPTV参数
			setEncodeInfo();
			
			getStateInfo();
			
			initInEncodeProgramInfos(); 	// IPTV输入节目 初始化拷贝当前输入节目列表
			initOutProgramInfos();
			getBissInfo(1);
			getIpInfo();
			getMuxInfo();

			getSystemInfo();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取设备的所有信息，并推进进度
	 */
	@Override
	public void getDataWithProgress() {
		try {
			logger.info(" reload data from "+ agent);
			initInProgramInfos();	// 初始化输入节目信息
			// The progress task gets one step per phase. Both refresh methods have to keep the
			// same order of calls, and the number of steps here must match what the task expects.
			getDataTask.setStep(1);
			
			getInputInfo();

			
			
			getCiOutInfo(1);
			getDataTask.setStep(1);
			

			
			getOutputInfo();
			getDecoderInfo(1);
			getDataTask.setStep(1);
			
			
			// 获取转码信息
			getEncodeInfo(); 
			getTransEncodeStatus(0);
			setEncodeInfo();  // 设置IPTV参数
			getDataTask.setStep(1);
				
				
			
			getStateInfo();
			getDataTask.setStep(1);
			
			initInEncodeProgramInfos();	// IPTV输入节目 初始化拷贝当前输入节目列表
			initOutProgramInfos();
			
			getDataTask.setStep(1);
			
			getBissInfo(1);
			getDataTask.setStep(1);

			getIpInfo();
			getDataTask.setStep(1);
			
			getMuxInfo();
			getDataTask.setStep(1);
			
			getSystemInfo();
			
			getDataTask.setStep(1);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////
	// send
	////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 发送状态配置信息
	 * 
	 * @param pollingEnable
	 *            轮询使能标识
	 * @param pollingPeriod
	 *            轮询周期
	 * @return 0 成功 其他失败
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		// While the agent status is 1 every send method returns 3 at once, sends nothing and
		// leaves actionFlag untouched.
		if(agent.getStatus() == 1) {
			return 3;
		}
		try {
			// 自动查询，参数校验
			actionFlag = 1;
			int errno = ((ValidateP5000Values) validatePara).validateStatusSettingInfo(pollingEnable,pollingPeriod);
			if (errno != 0) {
				actionFlag = 0;
				return errno;
			}
			
			// 设置当前状态 轮询使能位
			P5000StateInfoBean stateInfobean = getStateInfoBean();
			StatusSettingInfo status = stateInfobean.getStatusSettingInfo();
			
			// The polling enable flag is stored as 1 for on and 2 for off, not 0 and 1.
			int enable = pollingEnable ? 1 : 2;
			
			// When polling is off the stored period is kept, so that turning it back on shows the
			// last value. Only the enable flag changes.
			int period = status.getPollingPeriod();
			
			if(pollingEnable){
				period = stringToInt(pollingPeriod);
				// The timer is started from the raw string through Long.parseLong, while the
				// stored period uses stringToInt. Both depend on validation having passed.
				this.setAutoQueryPeriod(Long.parseLong(pollingPeriod));	// 计划任务 触发点
			}else {
				this.stopAutoQuery();
			
			}
			
			status.setPollingEnable(enable);
			status.setPollingPeriod(period);
			
			actionFlag = 0;
			return errno;
			

		} catch (Exception e1) {
			e1.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * 发送S输入参数
	 * 
	 * @param lnbFrequency
	 *            LNB本振频率
	 * @param satFrequency
	 *            卫星信号频率
	 * @param symbolRate
	 *            符号率
	 * @param lnbVoltage
	 *            LNB电压
	 * @param lnb22KHz
	 *            LNB 22KHZ
	 * @param disEqc
	 *            DiSEqc
	 * @return 0：配置成功
	 */
	public int sendTunerSInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		// 修改页面
		actionFlag = 1;
		// 参数校验
		int errno = ((ValidateP5000Values) validatePara).validateTuner_SInfo(
				lnbFrequency, satFrequency, symbolRate);
		if (errno != 0) {
			actionFlag = 0;
			return errno;
		}
		
		// 设置S参数
		
		int sLnbFrequency = stringToInt(lnbFrequency);				// LNB频率
		sendIntegerToAgent(sLnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		int sSatFrequency = stringToInt(satFrequency);					// 卫星信号频率
		sendIntegerToAgent(sSatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		int sSymbolRate = stringToInt(symbolRate);					// 符号率（千）
		sendIntegerToAgent(sSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		
		// 刷新界面
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfobean
				.getTunerInputInfos();
		// The view refresh assumes there is at least one tuner entry and uses only the first. The
		// SNMP values have already been sent before this point, so a failure here leaves the
		// device and the view out of step.
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerSInputInfo tunerSInfo = tunerInfo.getTunerSInfo();
		updateTunerSInputInfo(tunerSInfo, sLnbFrequency, sSatFrequency,
				sSymbolRate, lnbVoltage, lnb22KHz, disEqc);

		actionFlag = 0;
		return errno;
	}

	/**
	 * 发送C输入信息
	 * 
	 * @param constellation
	 *            星座选项
	 * @param frequency
	 *            频率
	 * @param symbolRate
	 *            符号率
	 * @return 0：配置成功
	 */
	public int sendTunerCInputInfo(int constellation, String frequency,
			String symbolRate) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		// 修改页面
		actionFlag = 1;
		// 参数校验
		int errno = ((ValidateP5000Values) validatePara).validateTuner_CInfo(
				frequency, symbolRate);
		if (errno != 0) {	
			actionFlag = 0;
			return errno;
		}
		
		// 设置C参数
		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		
	    int cFrequency = stringToInt(frequency);				// 频率
		sendIntegerToAgent(cFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		int cSymbolRate = stringToInt(symbolRate);				// 符号率（千）
		sendIntegerToAgent(cSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		
		// 刷新界面
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfobean
				.getTunerInputInfos();
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerCInputInfo tunerCInfo = tunerInfo.getTunerCInfo();
		updateTunerCInputInfo(tunerCInfo, constellation, cFrequency,
				cSymbolRate);

		actionFlag = 0;
		return errno;
	}

	/**
	 * 发送T输入参数
	 * 
	 * @param frequency
	 *            频率
	 * @param bandWidth
	 *            发送带宽
	 * @return 0：配置成功
	 */
	public int sendTunerTInputInfo(String frequency, int bandWidth) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		// 修改页面
		actionFlag = 1;
		// 参数校验
		int errno = ((ValidateP5000Values) validatePara).validateTuner_TInfo(frequency);
		if (errno != 0) {	
			actionFlag = 0;
			return errno;
		}
		
		// 设置T参数
		int value = stringToInt(frequency);			// 频率
		sendIntegerToAgent(value, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		
		// 刷新界面
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfobean
				.getTunerInputInfos();
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerTInputInfo tunerTInfo = tunerInfo.getTunerTInfo();
		updateTunerTInputInfo(tunerTInfo, value, bandWidth);

		actionFlag = 0;
		return errno;
	}

	

	
	/**
	 * 发送S2百易输入参数 
	 * @param lnbFrequency  频率 
	 * @param satFrequency  卫星频率 
	 * @param symbolRate    符号率
	 * @param lnbVoltage    LNB电压
	 * @param lnb22KHz		22KHz
	 * @param disEqc		DisEqc
	 * @param demodulatorMode 解调模式
	 * @param operationMode 工作模式
	 * @param pilot			Pilot
	 * @param rollOffFactor RollOffFactor
	 * @return 0：配置成功
	 */
	public int sendTunerS24BaiYiInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		// 修改页面
		actionFlag = 1;
		
		int errno = ((ValidateP5000Values) validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		if (errno != 0) {	
			actionFlag = 0;
			return errno;
		}

		// 设置S参数
		int s2LnbFrequency = stringToInt(lnbFrequency);				// LNB本振频率
		sendIntegerToAgent(s2LnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		int s2SatFrequency = stringToInt(satFrequency);					// 卫星频率
		sendIntegerToAgent(s2SatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		int s2SymbolRate = stringToInt(symbolRate);					// 符号率（千）
		sendIntegerToAgent(s2SymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		// DiSEqC goes to sub-id 10, not 6, in the S2 table, because 6 through 9 hold the
		// demodulator fields.
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		
		// 解调模式；模式为1时再发送工作模式、Pilot、RollOffFactor
		sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");		
		// The device only accepts operation mode, pilot and roll-off when demodulator mode is 1.
		// The view is still updated with all three values in either case.
		if (demodulatorMode == 1) {
			sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}
		
		//刷新界面
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfobean
				.getTunerInputInfos();
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInfo.getTunerS24BaiYiInputInfo();
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, s2LnbFrequency, s2SatFrequency, 
				s2SymbolRate, lnbVoltage, lnb22KHz, disEqc, 
				demodulatorMode, operationMode, pilot, rollOffFactor);

		actionFlag = 0;
		return errno;
	}
	
	
	/**
	 * 发送S2三星输入参数 
	 * @param lnbFrequency
	 * @param satFrequency
	 * @param symbolRate
	 * @param lnbVoltage
	 * @param lnb22KHz
	 * @param disEqc
	 * @return 0：配置成功
	 */
	public int sendTunerS24SamsungInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		if(agent.getStatus() == 1) {
			return 3;
		}

		// 修改页面
		actionFlag = 1;
		
		int errno = ((ValidateP5000Values) validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		if (errno != 0) {	
			actionFlag = 0;
			return errno;
		}

		// 设置S参数
		int s2LnbFrequency = stringToInt(lnbFrequency);				// LNB本振频率
		sendIntegerToAgent(s2LnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		int s2SatFrequency = stringToInt(satFrequency);					// 卫星频率
		sendIntegerToAgent(s2SatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		int s2SymbolRate = stringToInt(symbolRate);					// 符号率（千）
		sendIntegerToAgent(s2SymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		
		//刷新界面
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfobean
				.getTunerInputInfos();
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInfo.getTunerS24SamsungInputInfo();
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, s2LnbFrequency, s2SatFrequency, 
				s2SymbolRate, lnbVoltage, lnb22KHz, disEqc);

		actionFlag = 0;
		return errno;
	}

	
	/**
	 * 发送E3输入参数
	 * 
	 * @param inputType
	 *            输入种类
	 * @return 0：成功，-1：无E3输入数据
	 */
	public int sendE3InputInfo(int inputType) {
		int errno = 0;
		
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		byte[] caTagValues = inputInfobean.getE3InputValues();
		// A null or empty cached E3 block returns -1 and sends nothing. This method neither checks
		// agent status nor sets actionFlag, unlike the other send methods.
		if (caTagValues != null) {
			int len = caTagValues.length;
			if (len != 0) {
				int offset = 0;
				
				// The device type is written over the first four bytes of the cached E3 input
				// block, byte order reversed by intToByteArray4Reverse; the rest of the block is
				// sent back unchanged. For inputType 2 the block starts with the bytes 02 00 00
				// 00.
				byte[] typeBytes = e3ContentDataDisposeIF.intToByteArray4Reverse(inputType, 4);
				System.arraycopy(typeBytes, 0, caTagValues, offset, typeBytes.length);
				offset += typeBytes.length;

				// 发送指令
				sendByteArrayToAgent(caTagValues, "1.3.6.1.4.1.1070.3.1.1.104.25.1.1.0");
				
				// 刷新界面
				Vector<E3InputInfo> inputInfos = inputInfobean.getE3InputInfos();
				E3InputInfo e3InputInfo = inputInfos.elementAt(0);
				
				e3InputInfo.setInputType(inputType);
			} else {
				errno = -1;
			}
		} else {
			errno = -1;
		}
		
		return errno;	
	}

	

	/**
	 * 发送CI输出参数
	 * 
	 * @param ciSource
	 *            CI 源
	 * @param slot1Pns
	 *            插入到 CI1 的 TS 包
	 * @param slot2Pns
	 *            插入到 CI2 的 TS 包
	 * @return 0，设置成功；
	 */
	public int sendCiOutputInfo(int ciSource, int[] slot1Pns, int[] slot2Pns){
		if(agent.getStatus() == 1) {
			return 3;
		}
		try {
			actionFlag=1;			
			// 合并参数
			byte[] bytes1 = handlePns(slot1Pns);
			byte[] bytes2 = handlePns(slot2Pns);
			
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			// 如果通道和PN指定了，这才会发下面参数
			if (slot1Pns != null) {
				sendByteArrayToAgent(bytes1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}

			if (slot2Pns != null) {
				sendByteArrayToAgent(bytes2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
				
		}catch(Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		
		}
		
		// 刷新界面
		P5000CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
				.getCiOutputInfos();
		
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		ciOutputInfo.setCiSource(ciSource);
		
		actionFlag = 0;
		return 0;
	}

	
	/**
	 * 发送输出参数
	 * 
	 * @param asiSource
	 *            ASI1输出源
	 * @param embAudios
	 *            内嵌音频输出源
	 * @param closedCaptionMode
	 *            隐藏字幕模式
	 * @return 0：成功
	 */
	public int sendOutputInfo(int asiSource, int asi2Source,int audioDid, int embAudios, int e3Source, int e3Protocol,
			int closedCaptionMode) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		
		int deviceType = getDeviceType();
		// 设置ASI1 源
		sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		// Only device types 5000 and 5002 through 5005 get ASI2 and the SDI parameters. Other
		// types send ASI1 alone, and the switch below must list the same cases, or the view shows
		// values that were never sent.
		switch(deviceType) {
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			{
				sendIntegerToAgent(asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
				
				// 设置SDI通道
				sendIntegerToAgent(audioDid, "1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				sendIntegerToAgent(embAudios, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
				sendIntegerToAgent(closedCaptionMode, "1.3.6.1.4.1.1070.3.1.1.104.8.3.0");			
			}
			break;
		}
		
		// 设置E3 参数
		P5000OutputInfoBean outputInfobean = getOutputInfoBean();
		// The E3 output block is only sent when the current input type is 7, and the E3 view
		// refresh below uses the same condition. An empty or missing block is skipped with no
		// error code, and the method still returns 0.
		if(inputType == 7){
			byte[] outValues  = outputInfobean.getE3OutValues();	
			if(outValues != null){		
				int len = outValues.length;
				if(len != 0){
					int offset = 0;
					
					// The source goes into bytes 0-3 and the protocol into bytes 4-7 of the cached
					// E3 output block, each reversed to low byte first. Any block shorter than 8
					// bytes makes arraycopy throw, and nothing here catches it.
					byte[] srcByte = e3ContentDataDisposeIF.intToByteArray4Reverse(e3Source, 4);
					System.arraycopy(srcByte, 0, outValues, offset, srcByte.length);
					offset += srcByte.length;
					
					byte[] payProtoBytes = e3ContentDataDisposeIF.intToByteArray4Reverse(e3Protocol, 4);
					System.arraycopy(payProtoBytes, 0, outValues, offset, payProtoBytes.length);
					offset += payProtoBytes.length;
					
					// 发送指令
					sendByteArrayToAgent(outValues, "1.3.6.1.4.1.1070.3.1.1.104.25.2.1.0");
				}
			}
		}

		// 刷新界面
		Vector<ASIOutInfo> asiOutInfos = outputInfobean.getAsiOutInfos();
		ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
		asiOutInfo.setSource(asiSource);
		switch(deviceType) {
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
				{
					// 设置ASI2
					asiOutInfo = asiOutInfos.elementAt(1);
					asiOutInfo.setSource(asi2Source);
					Vector<SDIOutInfo> sdiOutInfos = outputInfobean.getSdiOutInfos();
					SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
					sdiOutInfo.setAudioDid(audioDid);
					sdiOutInfo.setEmbedAudios(embAudios);
					sdiOutInfo.setClosedCaptionMode(closedCaptionMode);
				}
				break;
		}
			
		if(inputType == 7){
			// 刷新界面
			Vector<E3OutputInfo> e3OutInfos = outputInfobean.getE3OutputInfos();
			E3OutputInfo e3OutInfo = e3OutInfos.elementAt(0);
			e3OutInfo.setSource(e3Source);
			e3OutInfo.setProtocol(e3Protocol);
			}
		actionFlag = 0;
		return 0;
	}

	
}
