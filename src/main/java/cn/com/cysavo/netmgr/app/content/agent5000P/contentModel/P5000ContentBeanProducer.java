/*
 * Reads a broadcast device's configuration and status through SNMP OIDs into the content beans of
 * an agent's content model, and writes user edits back to the device before updating those beans
 * to match. initBeans registers the beans in a fixed order, and every bean accessor fetches them
 * by that index. getData and getDataWithProgress fill the beans in dependency order, while each
 * public send or refresh method serves one panel. Cached fields such as inputType,
 * externalBoardType, functionSelection, muxSwitch, bissMode and iptvInTsId carry device state
 * between calls and choose which sub-reads run. User actions set actionFlag to 1 and back to 0,
 * and getStatus polls only while it is 0.
 */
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
import cn.com.cysavo.netmgr.app.content.agent1301TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateP5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import java.util.Vector;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.DataTransform;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import com.obrinia.tsdump.SIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputStateInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import java.util.Iterator;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlMultiplexer;

/**
 * Fields such as agent, actionFlag, inputType, externalBoardType, functionSelection, validatePara,
 * chnMdlBuilder and the OID read/write helpers are not declared here, so they come from the
 * inherited chain and every method below shares them. The public send and refresh methods use one
 * return convention: 3 when the agent is DEAD, the validator's code when validation fails, -1 when
 * a cached buffer is missing or an exception is caught, and otherwise 0 or the validator's zero
 * result.
 */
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
	
	/**
	 * Created in initBeans only for device types 5004 and 5005. It stays null otherwise, which is
	 * acceptable because it is used only on those same types, by makeSiModel4Encode and
	 * updateProgramInfoInSi.
	 */
	private TransEncodeProgramHandle transEncodeProgramHandle = null;	// 转码
	
	/**
	 * 初始化Bean
	 */
	@Override
	public void initBeans(AgentDelegate agent) {

		// The channel model builder is created before any bean, because later input, output and
		// mux scans call initSiInModel, initSiOutModel and getChnMdlMultiplexIF on it. The
		// inherited snmpIF is cast to the concrete SnmpMgrIFImpl that the builder's constructor
		// requires.
		chnMdlBuilder = new P5000ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		
		//获得设备类型
		int dt = getDeviceType();
		
		// The system bean is built first so the agent id is set before it is added. It is still
		// added last, so it takes index 8.
		P5000SystemInfoBean systemInfoBean = new P5000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		AgentContentModel contentModel = agent.getContentModel();
		// The addBean order fixes each bean's index in the content model: state 0, input 1, CI
		// output 2, output 3, decoder 4, BISS 5, IP 6, mux 7, system 8. The accessors at the end
		// of the class cast getContentBeanAt by these exact numbers, so reordering these lines
		// breaks every accessor.
		contentModel.addBean(new P5000StateInfoBean(this));	
		contentModel.addBean(new P5000InputInfoBean(this));
		contentModel.addBean(new P5000CiOutputInfoBean(this));		
		contentModel.addBean(new P5000OutputInfoBean(this));
		contentModel.addBean(new P5000DecoderInfoBean(this));
		contentModel.addBean(new P5000BissInfoBean(this));
		contentModel.addBean(new P5000IpInfoBean(this));
		contentModel.addBean(new P5000MuxInfoBean(this));
		contentModel.addBean(systemInfoBean);	
		
		// The encode bean is added as index 9 only for types 5004 and 5005. getEncodeInfoBean
		// mirrors this check and returns null for any other type.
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
		// Runs one full load in a fixed order because later steps read what earlier ones cached.
		// Input programs come first, then the panels that draw on them, then the encoder, which
		// depends on the decoder, then state, then the output programs, which depend on the
		// encoder inputs, and finally IP, mux and system data. Everything shares one try block, so
		// an exception in any step skips all the steps after it.
		try {
			logger.info(" get data from "+ agent);
			// Runs first because it reads externalBoardType, fills the mux bean's input program
			// list that the type-1 fill calls below draw from, and loads inputType when it is
			// still -1.
			initInProgramInfos();// 初始化输入节目信息
			getInputInfo();
			
			
			// Type 1 fills CI programs from the input list cached just above rather than starting
			// a new SI scan. getDecoderInfo(1) and getBissInfo(1) below work the same way.
			getCiOutInfo(1);
			
			getOutputInfo();
			getDecoderInfo(1);
			
			// Must follow getDecoderInfo because the encoder's input program is looked up from the
			// decoder bean's current program and its program list.
			getEncodeInfo();	
			// Status type 0 sets neither refresh bit, so this only recomputes the transcoding lock
			// and bit rates from data already cached.
			getTransEncodeStatus(0);

			// 设置IPTV参数
			setEncodeInfo();
			
			// Rereads inputType and stores externalBoardType into the state bean, then polls the
			// signal status for the current input and board.
			getStateInfo();
			
			// Appends the encoder's channel-4 programs to the input list that initInProgramInfos
			// rebuilt. It needs both that list and the encoder info read above.
			initInEncodeProgramInfos(); 	// IPTV输入节目 初始化拷贝当前输入节目列表
			// Comes after the encoder inputs are added because disposeOutProgramInfosBy matches
			// output programs against the full input program list.
			initOutProgramInfos();
			getBissInfo(1);
			// Comes after initOutProgramInfos because IP source 6 reads the TS id from the 1111
			// mux output header that initMuxOutInfos creates.
			getIpInfo();
			getMuxInfo();

			getSystemInfo();

		}catch(Exception e){
			// Exceptions are only printed, so a partial load leaves the beans filled up to the
			// failing step.
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取设备的所有信息，并推进进度
	 */
	@Override
	public void getDataWithProgress() {
		// Same sequence and dependencies as getData. Each setStep(1) advances the progress task
		// after a stage, ten steps in all, so adding or removing a stage changes how far the
		// progress display reaches.
		try {
			logger.info(" reload data from "+ agent);
			initInProgramInfos();	// 初始化输入节目信息
			// A step is counted even when the stage failed inside its own try block, because those
			// stages catch their exceptions and return normally.
			getDataTask.setStep(1);
			
			getInputInfo();

			
			
			getCiOutInfo(1);
			getDataTask.setStep(1);
			

			
			getOutputInfo();
			getDecoderInfo(1);
			getDataTask.setStep(1);
			
			
			// 获取转码信息
			getEncodeInfo(); 
			// Type 0 keeps the stored decoder and encoder data and only recomputes transcoding
			// status.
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
			
			// The final step comes after getSystemInfo, so the progress reaches its end only when
			// the whole load ran without an uncaught exception.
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
		// Applies the polling switch and period. Enabling reschedules the automatic query, and
		// disabling stops it. The state bean is updated only after validation passes, and the
		// device itself receives nothing here.
		if(agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		try {
			// 自动查询，参数校验
			actionFlag = 1;
			// actionFlag 1 stops getStatus from polling during this change. Every return path
			// below resets it to 0, and any new early return must do the same or polling stays
			// off.
			int errno = ((ValidateP5000Values) validatePara).validateStatusSettingInfo(pollingEnable,pollingPeriod);
			if (errno != 0) {
				actionFlag = 0;
				return errno;
			}
			
			// 设置当前状态 轮询使能位
			P5000StateInfoBean stateInfobean = getStateInfoBean();
			StatusSettingInfo status = stateInfobean.getStatusSettingInfo();
			
			// The bean stores 1 for enabled and 2 for disabled, not 0 and 1.
			int enable = pollingEnable ? 1 : 2;
			
			// Starts from the stored period so that disabling polling keeps the previous period in
			// the bean.
			int period = status.getPollingPeriod();
			
			if(pollingEnable){
				// The same text is parsed twice: stringToInt gives the int kept in the bean, and
				// Long.parseLong gives the scheduler value. A non-number that got past validation
				// would throw here and reach the catch, which returns -1.
				period = stringToInt(pollingPeriod);
				this.setAutoQueryPeriod(Long.parseLong(pollingPeriod));	// 计划任务 触发点
			}else {
				this.stopAutoQuery();
			
			}
			
			status.setPollingEnable(enable);
			status.setPollingPeriod(period);
			
			actionFlag = 0;
			return errno;
			

		} catch (Exception e1) {
			// Any failure, such as parsing or scheduling, returns -1 after clearing actionFlag.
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
		// Writes the six satellite tuner fields to the 104.3 OIDs and then updates the cached S
		// input info. It returns 3 when the agent is dead or the validator's code when the three
		// numeric strings are rejected, and in both cases nothing is sent.
		if(agent.getStatus() == AgentDelegate.DEAD) {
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
		// Each value goes to its own OID in order. The strings are converted only after
		// validation, so stringToInt receives text the validator accepted.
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
		// Entry 0 is the only tuner entry, because getTunerInputInfo keeps that vector at exactly
		// one element. It throws if no input read has run yet.
		TunerInputInfo tunerInfo = tunerInputInfos.elementAt(0);
		
		TunerSInputInfo tunerSInfo = tunerInfo.getTunerSInfo();
		// The bean receives the converted ints, the same values written to the device, so the
		// panel shows exactly what was sent.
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
		// Writes constellation, frequency and symbol rate to the 104.4 OIDs. The flow matches the
		// S variant: dead check, validation, one write per field, then an update of entry 0's C
		// info.
		if(agent.getStatus() == AgentDelegate.DEAD) {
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
		
	    // Frequency and symbol rate arrive as strings and are converted after validation.
	    // Constellation is passed through as the selected code.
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
		// Writes frequency and bandwidth to the 104.5 OIDs, then updates entry 0's T info. Only
		// the frequency string is validated.
		if(agent.getStatus() == AgentDelegate.DEAD) {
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
		// Handles the first S2 variant, input type 5. The LNB and satellite fields go to the
		// 104.14 subtree, and the three demodulator-dependent fields are sent only in demodulator
		// mode 1. Validation shares validateTuner_S2Info with the second variant.
		if(agent.getStatus() == AgentDelegate.DEAD) {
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
		// DiSEqC sits at sub-id 10 of the subtree, after the demodulator fields at 6–9. The
		// readers use the same ids.
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		
		// 解调模式；模式为1时再发送工作模式、Pilot、RollOffFactor
		sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");		
		// When the mode is not 1, operation mode, pilot and roll-off are not written, yet the bean
		// still stores the arguments passed in, so the panel can show values the device never
		// received.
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
		// Writes to the first variant's info object, the one getTunerInInfoBy fills for input type
		// 5.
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
		// Handles the second S2 variant, input type 0x10005. It writes the same six 104.14 OIDs as
		// the first variant, without the demodulator fields, and updates that variant's own info
		// object in entry 0.
		if(agent.getStatus() == AgentDelegate.DEAD) {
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
		// Sends the E3 input type by patching the raw buffer cached by getE3InputInfo. This method
		// neither checks agent status nor sets actionFlag. It returns -1 when no buffer or an
		// empty buffer was cached, so an E3 read must have run first.
		int errno = 0;
		
		P5000InputInfoBean inputInfobean = getInputInfoBean();
		byte[] caTagValues = inputInfobean.getE3InputValues();
		if (caTagValues != null) {
			int len = caTagValues.length;
			if (len != 0) {
				int offset = 0;
				
				// Only the first four bytes are replaced with the type. For a 16-byte cached
				// buffer, bytes 4–15 are sent back exactly as the device last reported them.
				byte[] typeBytes = e3ContentDataDisposeIF.intToByteArray4Reverse(inputType, 4);
				System.arraycopy(typeBytes, 0, caTagValues, offset, typeBytes.length);
				offset += typeBytes.length;

				// 发送指令
				sendByteArrayToAgent(caTagValues, "1.3.6.1.4.1.1070.3.1.1.104.25.1.1.0");
				
				// 刷新界面
				Vector<E3InputInfo> inputInfos = inputInfobean.getE3InputInfos();
				// Entry 0 exists once getE3InputInfo has run, because it keeps that vector at
				// exactly one element.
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
		if(agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		try {
			actionFlag=1;			
			// 合并参数
			byte[] bytes1 = handlePns(slot1Pns);
			byte[] bytes2 = handlePns(slot2Pns);
			
			// The CI source is always written. A slot's PN buffer is written only when that slot's
			// array is non-null, so passing null keeps the device's current list for that slot.
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			// 如果通道和PN指定了，这才会发下面参数
			if (slot1Pns != null) {
				sendByteArrayToAgent(bytes1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}

			if (slot2Pns != null) {
				sendByteArrayToAgent(bytes2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
				
		}catch(Exception e) {
			// On failure actionFlag is cleared and -1 is returned. The bean has not been touched
			// yet, so it keeps the old values.
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		
		}
		
		// 刷新界面
		P5000CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		// This bean update runs outside the try block. Only the CI source is cached here, and the
		// slot PN vectors keep their last read values until the next getCiOutInfo.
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
		// Writes the ASI and SDI output settings, plus the E3 output settings when the cached
		// input type is E3, and then mirrors them into the output bean. Type 3500 gets only the
		// ASI1 source. Types 5000 and 5002–5005 also get ASI2 and the three SDI fields.
		if(agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		actionFlag = 1;
		
		int deviceType = getDeviceType();
		// 设置ASI1 源
		sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		// This switch and the one used for the bean update must list the same types, because the
		// bean update reads ASI entry 1 and SDI entry 0, which fillAsiSourceInfo and getOutputInfo
		// create only for these types.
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
		// Tests the inputType field cached by getStateInfo, not any argument, so the E3 part
		// follows the last state read.
		if(inputType == 7){
			byte[] outValues  = outputInfobean.getE3OutValues();	
			if(outValues != null){		
				int len = outValues.length;
				if(len != 0){
					int offset = 0;
					
					// The E3 output buffer is the raw one cached by getE3OutputInfo: source in
					// bytes 0–3, protocol in bytes 4–7, remaining bytes sent back unchanged. With
					// no cached buffer, or an empty one, nothing is sent for E3, yet the bean
					// update below still runs.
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
		// Entry 0 is ASI1 and entry 1 is ASI2, in the order fillAsiSourceInfo creates them as
		// ASIOutInfo(0) and ASIOutInfo(1).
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
			
		// Entry 0 of the E3 outputs exists only after getE3OutputInfos ran. That happens in
		// getOutputInfo whenever inputType is 7, which is the same condition tested here.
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

	


	// 下发解码信息到设备
	public int sendDecoderInfo(int source, int program, int mode, int videoStandard, int videoScreen, 
			String dvbSubtitleLang, String ebuSubtitleLang, int subtitlePriority, int videoFailMode, int closeCaption,
			int videoInputPAL, int videoInputNTSC, int vbiOutputMode,
			String audio1Level, int audio1Mode, String audio1LanguageCode,
			String audio2Level, int audio2Mode, String audio2LanguageCode,
			int alarmOfVideoLossEnable,int alarmOfAudioLossEnable) {
		// 代理状态为1时直接返回
		if (agent.getStatus() == AgentDelegate.DEAD) {
			// Writes the decoder's source, mode, program, video, subtitle and audio settings, then
			// caches them in the decoder bean. Type 5004 and 5005 devices afterwards push the
			// video standard into the encoder. Only the audio levels and language codes are
			// validated.
			return 3;
		}
		actionFlag = 1;
		int paraFlag = ((ValidateP5000Values)validatePara).validateDecoderInfo(audio1Level,audio1LanguageCode,audio2Level,audio2LanguageCode);
		if(paraFlag != 0){
			actionFlag = 0;
			return paraFlag;
		}
		int deviceType = getDeviceType(); 
		int audioLevel_1 = -1;
		int audioLevel_2 = -1;
		// Source and mode go first. The program is written only in mode 0 or when the mode is -1,
		// while the bean always stores the program argument.
		sendIntegerToAgent(source,"1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		sendIntegerToAgent(mode,"1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
		if (mode == 0 || mode == -1) {
			sendIntegerToAgent(program,"1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		}
		int tmpInt = videoStandard;
		// Only the low byte of the video standard is sent unless it is -1. For example, 0x0102 is
		// sent as 0x02 and -1 stays -1. The bean keeps the unmasked argument, and sendEncodeInfo
		// later masks that stored value with 0xFFFF.
		if (tmpInt != -1) {
			tmpInt = tmpInt & 0xff;
		}
		sendIntegerToAgent(tmpInt, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
		tmpInt = videoScreen;
		if (tmpInt != -1) {
			tmpInt = tmpInt & 0xff;
		}
		sendIntegerToAgent(tmpInt, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
		// 下发字幕语言
		sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
		sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
		// 下发字幕优先
		sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
		// 下发VBI控制
		sendIntegerToAgent(vbiOutputMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
		// 下发信号丢失时图像控制
		sendIntegerToAgent(videoFailMode,"1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
		// 下发字幕解码选择
		sendIntegerToAgent(closeCaption,"1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
		// 下发CVBS Pal制式选择
		sendIntegerToAgent(videoInputPAL,"1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
		// 下发CVBS Ntsc制式选择
		sendIntegerToAgent(videoInputNTSC,"1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
		// The video and audio alarm switches exist on 3500, 5000, 5003, 5004 and 5005, but not on
		// 5002, so 5002 skips both writes.
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:{
				//下发视频输出状态告警 
				sendIntegerToAgent(alarmOfVideoLossEnable,"1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				//下发音频输出状态告警
				sendIntegerToAgent(alarmOfAudioLossEnable,"1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				break;
			}
		}
		// 选择音频1
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
		// 下发音频1数据
		audioLevel_1 = stringToInt(audio1Level);
		sendIntegerToAgent(audioLevel_1, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
		sendIntegerToAgent(audio1Mode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
		if (audio1LanguageCode != null) {
			sendStringVariableToAgent(audio1LanguageCode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
		}
		// 选择音频2并下发音频2数据
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				// Only 3500, 5000 and 5003 have a second audio output. This matches
				// fillAudioOutputInfo, which builds two audio entries for exactly these types.
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
				audioLevel_2 = stringToInt(audio2Level);
				sendIntegerToAgent(audioLevel_2, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				sendIntegerToAgent(audio2Mode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
				if (audio2LanguageCode != null) {
					sendStringVariableToAgent(audio2LanguageCode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				}
				break;
		}
		
		// The bean caching below assumes one decoder entry, one video entry and the audio entries
		// that getDecoderInfo built, and it throws if no decoder read has run.
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		// 下发参数值缓存到Bean中
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		decoderProgramInfo.setSource(source);
		decoderProgramInfo.setMode(mode);
		decoderProgramInfo.setProgram(program);
		// 下发视频参数值缓存到Bean中
		Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
		videoOutputInfo.setVideoStandard(videoStandard);
		videoOutputInfo.setScreen(videoScreen);
		videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
		videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
		videoOutputInfo.setCloseCaption(closeCaption);
		videoOutputInfo.setCvbsPal(videoInputPAL);
		videoOutputInfo.setCvbsNtsc(videoInputNTSC);
		videoOutputInfo.setVbiMode(vbiOutputMode);
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				videoOutputInfo.setVideoOutAlarmEn(alarmOfVideoLossEnable);
				break;
		}
		// 下发音频参数值缓存到Bean中
		Vector<AudioOutputInfo> audioOutputInfos = decoderInfoBean.getAudioOutInfos();
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		audioOutputInfo.setAudioLevel(audioLevel_1);
		audioOutputInfo.setAudioMode(audio1Mode);
		if (audio1LanguageCode != null) {
			audioOutputInfo.setAudioLang(audio1LanguageCode);
		}
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				audioOutputInfo.setAudioOutAlarmEn(alarmOfAudioLossEnable);
				break;
		}
		switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				// Audio entry 1 exists only for these three types, and the audio alarm value is
				// shared by both entries.
				audioOutputInfo = audioOutputInfos.elementAt(1);
				audioOutputInfo.setAudioLevel(audioLevel_2);
				audioOutputInfo.setAudioMode(audio2Mode);
				if (audio2LanguageCode != null) {
					audioOutputInfo.setAudioLang(audio2LanguageCode);
				}
				audioOutputInfo.setAudioOutAlarmEn(alarmOfAudioLossEnable);
				break;
		}
		 
		// For 5004 and 5005 the decoder's video standard also controls the encoder, so
		// updateEncodeOutputInfo patches it into the encoder buffer, resends that buffer and
		// rereads encoder data and status.
		switch(deviceType){
			case 5004:
			case 5005:
				updateEncodeOutputInfo();
				break;
		}
		
		actionFlag = 0;
		return paraFlag;
	}
	
	public int sendEncodeInfo(int videoResolution, int videoGop, String videoGopSize, int audioLayer1, 
			int audioSampleRate1, int audioMode1, int audioRate1, 
			int aesControl, String encodeOutBitRate, String encodeOutServiceId, String encodeOutPmtPid, 
			String encodeOutpcrId, String encodeOutAudio1Id, String encodeOutServiceName,
			String encodeOutNetworkId, int transportStreamPacketLen) {
		// 代理状态为1时直接返回
		if (agent.getStatus() == AgentDelegate.DEAD) {
			// Writes the 5004 encoder layout by patching the buffer that the 5004 encoder reader
			// cached, sends it with a start request, updates the mux model and bean, then sleeps 5
			// seconds. Fields at bytes 0–71 are overwritten at the same offsets the reader uses.
			return 3;
		}
		try {
			actionFlag = 1;
			int deviceType = getDeviceType();
			TransEncodeInfo transEncodeInfo = null;

			// 1111 is the mux output channel id used throughout this class, for MuxOutInfo,
			// clearSiOut and getMuxOutValidBitRate.
			int outChannel = 1111;
			
			byte[] buff = null;// 存放编码信息结构体
			int length = 0;
			PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			// The cached buffer is modified in place. getEncodeInfoBean returns null on types
			// other than 5004 and 5005, and that failure ends in the catch, which returns -1.
			buff = encodeInfoBean.getEncodeBuffer();
			length = buff.length;
			transEncodeInfo = encodeInfoBean.getTransEncodeInfo();

			// A missing or empty encoder buffer means no encoder read has succeeded. The call then
			// stops with -1 before anything is sent.
			if (buff == null || transEncodeInfo == null || length == 0) {
				actionFlag = 0;
				return -1;
			}
		
			int paraFlag = ((ValidateP5000Values)validatePara).validateEncodeInputInfo(videoGop, videoGopSize, audioMode1, audioRate1,
					encodeOutBitRate, encodeOutServiceId, encodeOutPmtPid, encodeOutpcrId, encodeOutAudio1Id, encodeOutNetworkId);
			
			if(paraFlag != 0){
				actionFlag = 0;
				return paraFlag;
			}
		
			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;
	
			// 将输入视频分辨率值存入编码信息中
			byte[] bufferTemp = dataTransform.intToByteArray4Reverse(videoResolution, 2);
			// Byte layout written here: resolution 0, GOP 2, GOP size 4, audio layer 6, sample
			// rate 8, audio mode 10, audio rate 12, AES 14, output bit rate 16 (4 bytes), service
			// id 20, PMT PID 22, PCR PID 24, audio PID 26, service name 28 (40 bytes), TS id 68,
			// packet length 70. Each field is 2 bytes unless stated.
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//视频GOP
			bufferTemp = dataTransform.intToByteArray4Reverse(videoGop, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//GOP size
			int videoGopSizeTmp = stringToInt(videoGopSize);
			bufferTemp = dataTransform.intToByteArray4Reverse(videoGopSizeTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;

			//音频1音频层
			bufferTemp = dataTransform.intToByteArray4Reverse(audioLayer1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1采样率
			bufferTemp = dataTransform.intToByteArray4Reverse(audioSampleRate1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1音频模式
			bufferTemp = dataTransform.intToByteArray4Reverse(audioMode1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1比特速率
			bufferTemp = dataTransform.intToByteArray4Reverse(audioRate1, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//音频1AES控制
			bufferTemp = dataTransform.intToByteArray4Reverse(aesControl, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			
			//转码后速率
			int encodeOutBitRateTmp = stringToInt(encodeOutBitRate);
			// The output bit rate is the only 4-byte number, so the offsets after it move by 4: it
			// takes bytes 16–19 and the service id starts at 20.
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutBitRateTmp, 4);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出节目号
			int encodeOutServiceIdTmp = stringToInt(encodeOutServiceId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutServiceIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出PMT PID
			int encodeOutPmtPidTmp = stringToInt(encodeOutPmtPid);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutPmtPidTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出PCR PID
			int encodeOutpcrIdTmp = stringToInt(encodeOutpcrId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutpcrIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出音频1 PID
			int encodeOutAudio1IdTmp = stringToInt(encodeOutAudio1Id);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutAudio1IdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出节目名称
			bufferTemp = dataTransform.stringToByteArray(encodeOutServiceName, 40);
			// The name field is fixed at 40 bytes, bytes 28–67, however long the text is.
			// stringToByteArray is given that size.
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出TS ID
			int encodeOutNetworkIdTmp = stringToInt(encodeOutNetworkId);
			bufferTemp = dataTransform.intToByteArray4Reverse(encodeOutNetworkIdTmp, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;
			//输出TS码包长度
			bufferTemp = dataTransform.intToByteArray4Reverse(transportStreamPacketLen, 2);
			System.arraycopy(bufferTemp, 0, buff, index, bufferTemp.length);
			index += bufferTemp.length;

			// Skipping 6 bytes leaves bytes 72–77 as the device sent them. The reader takes input
			// video PID, transcoder audio PID and video mode from there, and sendEncodeInfo
			// without arguments writes the video mode at 76.
			index += 6;
			//更新数据实例中的编码信息
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			
			// The value written at offset 24 is the one the 5004 reader returns as the video PID,
			// and here the PCR argument is stored as both the PCR and the video PID.
			transEncodeParameter.setVideoResolution(videoResolution);
			transEncodeParameter.setVideoGop(videoGop);
			transEncodeParameter.setVideoGopSize(stringToInt(videoGopSize));
			transEncodeParameter.setAudio1Layer(audioLayer1);
			transEncodeParameter.setAudio1Sample(audioSampleRate1);
			transEncodeParameter.setAudioChannel(audioMode1);
			transEncodeParameter.setAudioBitRate(audioRate1);
			transEncodeParameter.setAesGroup(aesControl);
			transEncodeParameter.setOutBitRate4Encode(stringToInt(encodeOutBitRate));
			transEncodeParameter.setOutputProgramNumber(stringToInt(encodeOutServiceId));
			transEncodeParameter.setOutputPmtPid(stringToInt(encodeOutPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(encodeOutpcrId));
			transEncodeParameter.setOutputVideoPid(stringToInt(encodeOutpcrId));
			transEncodeParameter.setOutputAudioPid(stringToInt(encodeOutAudio1Id));
			transEncodeParameter.setOutputServiceName(encodeOutServiceName);
			transEncodeParameter.setOutputTsId(stringToInt(encodeOutNetworkId));
			transEncodeParameter.setOutputTsPacket(transportStreamPacketLen);
			
			// Runs before the buffer is sent and before the old fields are updated, so
			// updateMultiplexingInfo still sees the previous program number and PIDs in the old
			// fields while the new values are already in the output fields.
			updateBeanInfo(outChannel, transEncodeInfo, deviceType);
			sendByteArrayToAgent(buff,"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
			// 立即启动编码发送请求
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
			// After sending, the new values become the old ones, so the next edit compares against
			// what the device now holds.
			transEncodeParameter.setOldProgramNumber(stringToInt(encodeOutServiceId));
			transEncodeParameter.setOldPmtPid(stringToInt(encodeOutPmtPid));
			transEncodeParameter.setOldVideoPid(stringToInt(encodeOutpcrId));
			transEncodeParameter.setOldAudio1Pid(stringToInt(encodeOutAudio1Id));
			// 更新界面参数
			updateUiInfo();
			// actionFlag is cleared before the 5-second sleep, so getStatus may poll while this
			// call is still waiting.
			actionFlag = 0;
			// 等待5秒
			sleep(5000L);
			return paraFlag;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}


	public int sendPE5000EncodeInfo(int outChannel, int videoRateCtl,
			int videoAspectRatio, String videoBitRate, int audioFormat,
			int audioBitRate, int audioChannel, int aesGroup,
			String encodeOutBitRate, String outputServiceName,
			String outputProgramNumber, String outputPmtPid,
			String outputPcrPid, String outputVideoPid, String outputAudioPid,
			String outputProvidername, String outputTSId) {
		// Writes the 5005 encoder layout in the same patch-send-start pattern as sendEncodeInfo,
		// using the offsets that the 5005 encoder reader uses. It validates bit rates, program
		// number and PIDs before changing the buffer.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		try {
			actionFlag = 1;
			int deviceType = getDeviceType();
			PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
			byte[] encodeValues = encodeInfoBean.getEncodeBuffer();
			// The buffer's length is taken before the null check, so a missing buffer ends in the
			// catch with -1, not in the check's -1.
			int length = encodeValues.length;
			TransEncodeInfo transEncodeInfo = encodeInfoBean
					.getTransEncodeInfo();
			if (encodeValues == null || transEncodeInfo == null || length == 0) {
				actionFlag = 0;
				return -1;
			}
			int result = ((ValidateP5000Values) validatePara)
					.validatePE5000EncodeInputInfo(videoBitRate,
							encodeOutBitRate, outputProgramNumber, outputPmtPid,
							outputVideoPid, outputPcrPid, outputAudioPid,
							outputTSId);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			DataTransform dataTransform = DataTransform.getInstance();
			byte[] buffer;
			int index = 0;
			// Layout: rate control 0, video mode 2 (left unchanged), video bit rate 4 (4 bytes),
			// aspect 8, audio format 10, audio bit rate 12, audio channel 14, AES 16, output bit
			// rate 18 (4 bytes), PMT 22, video 24, audio 26, PCR 28, program number 30, service
			// name 32 (24 bytes), TS id 56, provider name 58 (24 bytes), output channel 82.
			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			// Skips the 2-byte video mode at offset 2. The value there is written only by
			// sendEncodeInfo without arguments, from the decoder's video standard.
			index += 2;
			int videoBitRateValue = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoBitRateValue, 4);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(videoAspectRatio, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioBitRate, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(audioChannel, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.intToByteArray4Reverse(aesGroup, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int outBitRate = stringToInt(encodeOutBitRate);
			buffer = dataTransform.intToByteArray4Reverse(outBitRate, 4);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			// The names are 24-byte fields here, not 40 bytes as in the 5004 layout, so the later
			// offsets differ between the two encoders.
			buffer = dataTransform.stringToByteArray(outputServiceName, 24);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			int tsId = stringToInt(outputTSId);
			buffer = dataTransform.intToByteArray4Reverse(tsId, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			buffer = dataTransform.stringToByteArray(outputProvidername, 24);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			// The last field ends at byte 84. Everything after it keeps the values read from the
			// device.
			buffer = dataTransform.intToByteArray4Reverse(outChannel, 2);
			System.arraycopy(buffer, 0, encodeValues, index, buffer.length);
			index += buffer.length;
			TransEncodeParameter transEncodeParameter = transEncodeInfo
					.getTransEncodeParameter();
			transEncodeParameter.setOutChannel(outChannel);
			transEncodeParameter.setVideoBitRate(stringToInt(videoBitRate));
			transEncodeParameter.setVideoAspectRatio(videoAspectRatio);
			transEncodeParameter.setVideoRateCtl(videoRateCtl);
			transEncodeParameter.setAudioFormat(audioFormat);
			transEncodeParameter.setAudioBitRate(audioBitRate);
			transEncodeParameter.setAudioChannel(audioChannel);
			transEncodeParameter.setAesGroup(aesGroup);
			transEncodeParameter
					.setOutBitRate4Encode(stringToInt(encodeOutBitRate));
			transEncodeParameter
					.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncodeParameter.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncodeParameter.setOutputServiceName(outputServiceName);
			transEncodeParameter.setOutputServiceProviderName(outputProvidername);
			transEncodeParameter.setOutputTsId(stringToInt(outputTSId));
			// The mux model is updated for output 1111 whatever outChannel was passed. outChannel
			// is only written into the buffer and the parameter.
			updateBeanInfo(1111, transEncodeInfo,
					deviceType);
	
			// Sent to the same OID as the 5004 layout and followed by the same start request, so
			// the device type alone decides which layout the bytes follow.
			sendByteArrayToAgent(encodeValues,
					"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
			sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
			transEncodeParameter.setOldProgramNumber(stringToInt(outputProgramNumber));
			transEncodeParameter.setOldPmtPid(stringToInt(outputPmtPid));
			transEncodeParameter.setOldVideoPid(stringToInt(outputVideoPid));
			transEncodeParameter.setOldAudio1Pid(stringToInt(outputAudioPid));
			updateUiInfo();
			actionFlag = 0;
			sleep(5000L);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	public int sendEncodeIpOutInfo(String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway,
			String ttl, int tos, String gatewayMac) {
		// Builds the encoder board's IP output record as one byte buffer, sends it with the IPTV
		// channel arrays and a 1111 write, then replaces the cached entry. Only the TTL is
		// validated. The record's offsets match the ones getPE5000EncodeOutIpInfo reads back.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpOutputInfo(
				ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		// The length is the sum of the converted pieces. When the addresses and MAC halves are 4
		// bytes each, that is 27 bytes, and one extra byte is added for the trailing constant.
		int length = 0;
		byte[] streamip = ipOutputDataDisposeIF.getIpToByte(streamIp);
		length += streamip.length;
		byte[] tppuBuffer = ipOutputDataDisposeIF.getIntToTwoByte(tppu);
		length += tppuBuffer.length;
		byte[] streamnetmask = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask);
		length += streamnetmask.length;
		byte[] protocolByte = ipOutputDataDisposeIF.getIntToTwoByte(protocol);
		length += protocolByte.length;
		byte[] streamgateway = ipOutputDataDisposeIF
				.getIpToByte(streamGateway);
		length += streamgateway.length;
		int ttlByte = stringToInt(ttl);
		byte[] ttlBuffer = ipOutputDataDisposeIF.getIntToOneByte(ttlByte);
		length += ttlBuffer.length;
		byte[] tosBuffer = ipOutputDataDisposeIF.getIntToTwoByte(tos);
		length += tosBuffer.length;
		// Reorders a 17-character MAC so its first two octets move to the end. "AA:BB:CC:DD:EE:FF"
		// becomes "CC:DD:EE:FF:AA:BB", and getPE5000EncodeOutIpInfo applies the inverse swap when
		// reading. Shorter text throws StringIndexOutOfBoundsException, which this method does not
		// catch.
		String formattedGatewayMac = gatewayMac.substring(6, 17) + ":"
				+ gatewayMac.substring(0, 5);
		byte[] gatewayHighmac = 
				ipOutputDataDisposeIF.getMacLowBuffer(formattedGatewayMac);
		length += gatewayHighmac.length;
		byte[] gatewayLowmac = ipOutputDataDisposeIF
				.getMacHighBuffer(formattedGatewayMac);
		length += gatewayLowmac.length;
		// With 4-byte pieces the buffer is 28 bytes: stream IP 0, netmask 4, gateway 8, MAC low
		// buffer 12, MAC high buffer 16, protocol 20, TPPU 22, TOS 24, TTL 26, constant 27.
		byte[] buffer = new byte[length + 1];
		int index = 0;
		// The offsets step by a fixed 4 rather than by each array's length, so every address and
		// MAC helper must return exactly 4 bytes or the fields overlap.
		System.arraycopy(streamip, 0, buffer, index, streamip.length);
		index += 4;
		System.arraycopy(streamnetmask, 0, buffer, index, streamnetmask.length);
		index += 4;
		System.arraycopy(streamgateway, 0, buffer, index, streamgateway.length);
		index += 4;
		System.arraycopy(gatewayHighmac, 0, buffer, index,
				gatewayHighmac.length);
		index += 4;
		System.arraycopy(gatewayLowmac, 0, buffer, index, gatewayLowmac.length);
		index += 4;
		// The two-byte values are copied one byte at a time in the order getIntToTwoByte returns
		// them. Each pair lands in consecutive bytes.
		System.arraycopy(protocolByte, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(protocolByte, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(tppuBuffer, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(tppuBuffer, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(tosBuffer, 0, buffer, index, 1);
		index += 1;
		System.arraycopy(tosBuffer, 1, buffer, index, 1);
		index += 1;
		System.arraycopy(ttlBuffer, 0, buffer, index, 1);
		index += 1;
		// Byte 27 always gets 6. The reader takes the IPTV channel count from this byte, so after
		// this call the channel count reads back as 6.
		System.arraycopy(ipOutputDataDisposeIF.getIntToOneByte(6), 0, buffer,
				index, 1);
		sendByteArrayToAgent(buffer,
				"1.3.6.1.4.1.1070.3.1.1.104.26.3.1.0");
		// Sends the IPTV channel arrays from the encode-out bean's cached channel list, not from
		// the arguments. They must have been loaded by getPE5000EncodeOutIpInfo first.
		PE5000EncodeIpOutInfoBean ipInfoBean = getEncodeOutIpInfoBean();
		sendEncodeOutIpInfoIPTV(ipInfoBean);
		sendIntegerToAgent(1111,
				"1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// Entry 0 is replaced by a new object holding only the fields below. The DVB and IPTV
		// details that the old entry carried are not copied across.
		IpOutInfo ipOutInfo = new IpOutInfo();
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setStreamNetmask(streamNetmask);
		ipOutInfo.setStreamGateway(streamGateway);
		ipOutInfo.setGatewayMac(gatewayMac);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setTos(tos);
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfos.set(0, ipOutInfo);
		actionFlag = 0;
		return result;
	}

	public int sendBissInfo(int bissMode, String biss1Key, String bissEId,
			String bissEKey, int bissSource, int[] bissPrograms) {
		// Writes the BISS mode, the keys that mode needs, the source and the descramble program
		// list. It then rebuilds the cached BISS info and refreshes the panels that show
		// BISS-dependent state.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateBissInfo(
				bissMode, biss1Key, bissEId, bissEKey);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		// Mode -1 means no mode was chosen. Then only the source and program list are written, yet
		// the bean still stores -1 as its mode.
		if (bissMode == -1) { // -1: the mode is not sent
		} else {
			sendIntegerToAgent(bissMode,
					"1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			// Mode 1 writes only the BISS-1 key. Mode 2 writes the E key and then the E id. Null
			// strings are skipped. Any other mode writes no key.
			if (bissMode == 1) {
				if (biss1Key != null)
					sendStringVariableToAgent(biss1Key,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
			} else if (bissMode == 2) {
				if (bissEKey != null)
					sendStringVariableToAgent(bissEKey,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				if (bissEId != null)
					sendStringVariableToAgent(bissEId,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
			}
			
		}
		sendIntegerToAgent(bissSource,
				"1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");

		// The program numbers are packed by the inherited handlePns into the byte form the device
		// expects, the same helper the CI slots use.
		byte[] buffer = handlePns(bissPrograms);

		sendByteArrayToAgent(buffer,
				"1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0");
		P5000BissInfoBean bissInfoBean = getBissInfoBean();
		Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();
		BissInfo bissInfo = bissInfos.elementAt(0);
		bissInfo.setSource(bissSource);
		Vector<AgentPNInfoMapping> descrambleProgramInfos = 
				bissInfo.getDescrambleProgramInfos();
		AgentPNInfoMapping agentPNInfoMapping;
		// The cached descramble list is cleared and refilled with one mapping per program number,
		// each stored as its old_pn. An empty array therefore leaves the list empty.
		descrambleProgramInfos.removeAllElements();
		for (int pn : bissPrograms) {
			agentPNInfoMapping = new AgentPNInfoMapping();
			agentPNInfoMapping.setOld_pn(pn);
			descrambleProgramInfos.addElement(agentPNInfoMapping);
		}
		bissInfo.setBissMode(bissMode);
		if (bissMode == 1)
			bissInfo.setBiss1Key(biss1Key);
		else if (bissMode == 2) {
			bissInfo.setBissEKey(bissEKey);
			bissInfo.setBissEId(bissEId);
		}
		// BISS changes show on the ASI, decoder and IP panels, which each cache bissMode, so those
		// three are re-read from the device here.
		fillAsiSourceInfo(functionSelection);
		fillDecoderProgramInfo(1, functionSelection);
		fillIpSourceInfo(externalBoardType, 1);
		actionFlag = 0;
		return result;
	}

	public int sendIpInputInfo4Single(String multicastIp, String multicastUp,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {
		// Writes the IP input board's multicast and stream settings one OID per field in the
		// 104.13 subtree, then mirrors them into the IP bean's input info. The multicast upgrade
		// value and TS bit rate are validated and converted from text.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpInputInfo(
				multicastUp, tsBitRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// IPs go through sendIPVariableToAgent and plain numbers through sendIntegerToAgent. Each
		// field has its own OID, so the write order does not change the result.
		sendIPVariableToAgent(multicastIp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		int inMulticastUp = stringToInt(multicastUp);
		sendIntegerToAgent(inMulticastUp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		sendIPVariableToAgent(streamIp,
				"1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		sendIntegerToAgent(protocol,
				"1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		sendIPVariableToAgent(streamNetmask,
				"1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		sendIntegerToAgent(outputSmoothing,
				"1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		sendIPVariableToAgent(streamGateway,
				"1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		int inTsBitRate = stringToInt(tsBitRate);
		sendIntegerToAgent(inTsBitRate,
				"1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		// getIpInInfo must have stored an IpInInfo first. This method only updates it.
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		ipInInfo.setMulticastIp(multicastIp);
		ipInInfo.setMulticastUp(inMulticastUp);
		ipInInfo.setStreamIp(streamIp);
		ipInInfo.setProtocol(protocol);
		ipInInfo.setStreamNetmask(streamNetmask);
		ipInInfo.setOutputSmoothing(outputSmoothing);
		ipInInfo.setStreamGateway(streamGateway);
		ipInInfo.setTsBitRate(inTsBitRate);
		actionFlag = 0;
		return result;
	}

	public int sendIpOutputInfo4Single(int ipSource, String streamIp,
			int tppu, String streamNetmask, int protocol, String streamGateway,
			String ttl, int tos, String gatewayMac, int ipMode) {
		// Writes the single-port IP output fields to the 104.10 OIDs, then the DVB or IPTV
		// follow-up data chosen by ipMode, then mirrors the arguments into entry 0 of the IP bean.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		actionFlag = 1;

		int result = ((ValidateP5000Values) validatePara).validateIpOutputInfo(
				ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		sendIntegerToAgent(ipSource,
				"1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp,
				"1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu,
				"1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask,
				"1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol,
				"1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway,
				"1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		sendIntegerToAgent(stringToInt(ttl),
				"1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		sendStringVariableToAgent(gatewayMac,
				"1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		// The mode is written before sendMulticastInfoBy, which sends the multicast group or IPTV
		// channel data that the bean already cached for entry 0. Those details come from the last
		// read, not from this call.
		sendIntegerToAgent(ipMode,
				"1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		sendMulticastInfoBy(ipMode);
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		// Entry 0 is the 1001 port that getIpOutInfo4Single keeps as the only element.
		IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfos().elementAt(0);
		ipOutInfo.setIpSource(ipSource);
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setStreamNetmask(streamNetmask);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setStreamGateway(streamGateway);
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfo.setTos(tos);
		ipOutInfo.setGatewayMac(gatewayMac);
		ipOutInfo.setIpMode(ipMode);
		actionFlag = 0;
		return result;
	}



	/**
	 * 组播简洁方式, send ip和mac转换成bytes,再串成buffer发送
	 * */
	public int sendIpOutputInfo4Dual(String streamIp1, String streamIp2,
			String streamNetmask1, String streamNetmask2, String streamGateway1,
			String streamGateway2, String streamMac1, String streamMac2,
			String gatewayMac1, String gatewayMac2, int ipSource, int protocol,
			int tppu, String ttl, int tos, int sMaxChannel,
			int cMaxChannel, int outIpMode) {

		// 代理忙
		if (agent.getStatus() == AgentDelegate.DEAD)
		{
			// Packs both ports' addresses, MACs and shared output settings into one buffer for OID
			// 104.24.2.0. It then sends the DVB or IPTV details for the chosen output mode and
			// writes 1111 to 104.24.11.0. The cached entries 1001 and 1002 are updated at the end.
			return 3;
		}
		
		// The entries are looked up before validation. getIpOutInfo4Dual must already have created
		// ports 1001 and 1002, because getIpOutInfoBy searches this vector for those ids.
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		actionFlag = 1;
		// 校验配置
		int result = ((ValidateP5000Values) validatePara)
				.validateIpOutputInfo(ttl);

		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int length = 0;

		byte[] streamip1 = ipOutputDataDisposeIF.getIpToByte(streamIp1);
		length += streamip1.length;

		byte[] streamip2 = ipOutputDataDisposeIF.getIpToByte(streamIp2);
		length += streamip2.length;

		byte[] streamnetmask1 = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask1);
		length += streamnetmask1.length;

		byte[] streamnetmask2 = ipOutputDataDisposeIF
				.getIpToByte(streamNetmask2);
		length += streamnetmask2.length;

		byte[] streamgateway1 = ipOutputDataDisposeIF
				.getIpToByte(streamGateway1);
		length += streamgateway1.length;

		byte[] streamgateway2 = ipOutputDataDisposeIF
				.getIpToByte(streamGateway2);
		length += streamgateway2.length;

		byte[] streammac1 = ipOutputDataDisposeIF.getMacToByte(streamMac1);
		length += streammac1.length;

		byte[] streammac2 = ipOutputDataDisposeIF.getMacToByte(streamMac2);
		length += streammac2.length;

		byte[] gatewaymac1 = ipOutputDataDisposeIF.getMacToByte(gatewayMac1);
		length += gatewaymac1.length;

		byte[] gatewaymac2 = ipOutputDataDisposeIF.getMacToByte(gatewayMac2);
		length += gatewaymac2.length;

		byte[] ipsouce = ipOutputDataDisposeIF.getIntToFourByte(ipSource);
		length += ipsouce.length;

		byte[] protocol1 = ipOutputDataDisposeIF.getIntToFourByte(protocol);
		length += protocol1.length;

		byte[] tppu1 = ipOutputDataDisposeIF.getIntToFourByte(tppu);
		length += tppu1.length;

		int ttlByte = stringToInt(ttl);
		byte[] ttl1 = ipOutputDataDisposeIF.getIntToFourByte(ttlByte);
		length += ttl1.length;

		byte[] tos1 = ipOutputDataDisposeIF.getIntToFourByte(tos);
		length += tos1.length;

		byte[] sMaxChannel1 = ipOutputDataDisposeIF
				.getIntToFourByte(sMaxChannel);
		length += sMaxChannel1.length;

		byte[] cMaxChannel1 = ipOutputDataDisposeIF
				.getIntToFourByte(cMaxChannel);
		length += cMaxChannel1.length;

		byte[] outIpMode1 = ipOutputDataDisposeIF.getIntToFourByte(outIpMode);
		length += outIpMode1.length;

		// The buffer length is the sum of the parts. With 4-byte IPs and integers and 8-byte MACs,
		// that is 88 bytes: six addresses at 0–23, four MACs at 24–55, and eight integers at
		// 56–87, the offsets getIpOutInfo4Dual reads back.
		byte[] buffer = new byte[length];
		int index = 0;
		int n = 4;
		System.arraycopy(streamip1, 0, buffer, index, streamip1.length);
		index += n;
		System.arraycopy(streamip2, 0, buffer, index, streamip2.length);
		index += n;
		System.arraycopy(streamnetmask1, 0, buffer, index,
				streamnetmask1.length);
		index += n;
		System.arraycopy(streamnetmask2, 0, buffer, index,
				streamnetmask2.length);
		index += n;
		System.arraycopy(streamgateway1, 0, buffer, index,
				streamgateway1.length);
		index += n;
		System.arraycopy(streamgateway2, 0, buffer, index,
				streamgateway2.length);
		index += n;
		System.arraycopy(streammac1, 0, buffer, index, streammac1.length);
		// mac地址,发送以八个字节为基本单位
		n = 8;
		index += n;
		System.arraycopy(streammac2, 0, buffer, index, streammac2.length);
		index += n;
		System.arraycopy(gatewaymac1, 0, buffer, index, gatewaymac1.length);
		index += n;
		System.arraycopy(gatewaymac2, 0, buffer, index, gatewaymac2.length);
		index += n;
		System.arraycopy(ipsouce, 0, buffer, index, ipsouce.length);

		// The stride returns to 4 after the four 8-byte MAC slots, so the source lands at 56 and
		// the next fields at 60, 64 and so on, up to the output mode at 84.
		n = 4;
		index += n;
		System.arraycopy(protocol1, 0, buffer, index, protocol1.length);
		index += n;
		System.arraycopy(tppu1, 0, buffer, index, tppu1.length);
		index += n;
		System.arraycopy(ttl1, 0, buffer, index, ttl1.length);
		index += n;
		System.arraycopy(tos1, 0, buffer, index, tos1.length);
		index += n;
		System.arraycopy(sMaxChannel1, 0, buffer, index, sMaxChannel1.length);
		index += n;
		System.arraycopy(cMaxChannel1, 0, buffer, index, cMaxChannel1.length);
		index += n;
		System.arraycopy(outIpMode1, 0, buffer, index, outIpMode1.length);
		index += n;

		
		// Port 1001's cached object supplies the DVB or IPTV data that sendStreamCastInfoBy sends
		// after the main buffer.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");

		// The main buffer goes first and the mode-specific data second, and the closing 1111 write
		// comes last.
		sendStreamCastInfoBy(ipOutInfo, outIpMode);

		sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");

		// Port 1001 receives the addresses and every shared setting. Port 1002 receives only its
		// own addresses and MACs, matching how getIpOutInfo4Dual splits the same buffer.
		ipOutInfo.setStreamIp(streamIp1);
		ipOutInfo.setStreamNetmask(streamNetmask1);
		ipOutInfo.setStreamGateway(streamGateway1);
		ipOutInfo.setStreamMac(streamMac1);
		ipOutInfo.setGatewayMac(gatewayMac1);
		ipOutInfo.setIpSource(ipSource);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfo.setTos(tos);
		ipOutInfo.setIpMode(outIpMode);
		
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
		ipOutInfo.setStreamIp(streamIp2);
		ipOutInfo.setStreamNetmask(streamNetmask2);
		ipOutInfo.setStreamGateway(streamGateway2);
		ipOutInfo.setStreamMac(streamMac2);
		ipOutInfo.setGatewayMac(gatewayMac2);
		
		actionFlag = 0;

		return result;
	}
	
	/**
	 * Sends the follow-up data for dual-port output mode 0 (DVB) or 1 (IPTV), taken from the
	 * cached port object. Any other mode sends nothing.
	 */
	private void sendStreamCastInfoBy(IpOutInfo ipOutInfo, int ipOutMode)
	{
		switch(ipOutMode)
		{
			// DVB方式
			case 0:
			{
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				sendIpOutDvbInfo4Dual(ipOutDvbInfo);
			}break;
			// IPTV方式
			case 1:
			{
				IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
				sendIpOutIptvInfo4Dual(ipOutIptvInfo);
			}break;
			default:
				break;
		}

	}
	
    private void sendIpOutDvbInfo4Dual(IpOutDvbInfo ipOutDvbInfo)
    {
		byte[] dvbValues = ipOutputDataDisposeIF.getIpOutDvbInfo4Dual(ipOutDvbInfo);
		sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");    	
    }
    
	public int sendGigabitIpInfo(String localIpAddress, String localSubNetMask,
			String localGatewayIp, String localGatewayMac, String ipInMultiIp,
			String ipInMultiUdpPort, String ipInColumnFecUdpPort,
			String ipInRowFecUdpPort, int ipInTsClockRecovery,
			String ipInTsBitRate, int ipOutSwitch, int ipOutProtocol,
			int ipOutTsPktsPerUdp, String ipOutTtl, int ipOutTypeOfService,
			int ipOutSource, String ipOutMultiIp, String ipOutMultiUdpPort,
			int ipOutProMPEGFecEnable, String ipOutColumnFecUdpPort,
			String ipOutRowFecUdpPort, int ipOutProMPEGFecMode,
			int ipOutFecAlignment) {
		
		// 代理忙
		if (agent.getStatus() == AgentDelegate.DEAD)
		{
			return 3;
		}
		
		try {
			actionFlag = 1;
			P5000IpInfoBean ipInfoBean = getIpInfoBean();
			GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
			GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
			GigabitIpInInfo gigabitIpInInfo = gigabitInfo.getGigabitIpInInfo();
			GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
			
			// 本地配置数据
			GigabitLocalSettingParameter gigabitLocalSettingParameter = gigabitLocalInfo.getGigabitLocalSettingParameter();
			byte[] gigabitLocalParametersBuffer = gigabitLocalSettingParameter.getGigabitLocalParametersBuffer(); 
			// Ip输入配置数据
			GigabitIpInParameter gigabitIpInParameter = gigabitIpInInfo.getIpInParameter();
			byte[] gigabitIpInParametersBuffer = gigabitIpInParameter.getGigabitIpInParametersBuffer(); 
			// Ip输出配置数据
			GigabitIpOutParameter gigabitIpOutParameter = gigabitIpOutInfo.getIpOutParameter();
			byte[] gigabitIpOutParametersBuffer = gigabitIpOutParameter.getGigabitIpOutParametersBuffer();
			
			// The buffers are cached only by getGigabitIPInfo, and only when all three modules
			// reported up status 1. Before such a read this returns -1 without sending.
			if (gigabitLocalParametersBuffer == null
					|| gigabitIpInParametersBuffer == null
					|| gigabitIpOutParametersBuffer == null)
			{
				actionFlag = 0;
				return -1;
			}

			int gigabitLocalParametersLength = gigabitLocalParametersBuffer.length;
			int gigabitIpInParametersLength = gigabitIpInParametersBuffer.length;
			int gigabitIpOutParametersLength = gigabitIpOutParametersBuffer.length;
			
			if (gigabitLocalParametersLength == 0
					|| gigabitIpInParametersLength == 0
					|| gigabitIpOutParametersLength == 0) {
				actionFlag = 0;
				return -1;
			}

			// 校验配置
			int result = ((ValidateP5000Values) validatePara)
					.validateGigabitInfo(ipInMultiUdpPort,
							ipInColumnFecUdpPort, ipInRowFecUdpPort,
							ipInTsBitRate, ipOutTtl, ipOutMultiUdpPort,
							ipOutColumnFecUdpPort, ipOutRowFecUdpPort);

			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			// 本地配置数据
			int index = 0;
			// Local buffer layout: IP 0–3, netmask 4–7, device MAC 8–15 (skipped, so the device's
			// own MAC is sent back unchanged), gateway IP 16–19, gateway MAC from 20.
			// getGigabitLocalSettingInfo reads the same offsets.
			byte[] buffer = ipOutputDataDisposeIF.getIpToByte(localIpAddress);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getIpToByte(localSubNetMask);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			index += 8;
			buffer = ipOutputDataDisposeIF.getIpToByte(localGatewayIp);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getMacToByte(localGatewayMac);
			System.arraycopy(buffer, 0, gigabitLocalParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// 发送
			sendByteArrayToAgent(gigabitLocalParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.1.0");

			// Ip输入配置数据
			index = 0;
			// IP input layout: address 0, UDP port 4, column FEC port 8, row FEC port 12, clock
			// recovery 16, TS bit rate 20, each 4 bytes.
			buffer = ipOutputDataDisposeIF.getIpToByte(ipInMultiIp);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int multiUdpPort = stringToInt(ipInMultiUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(multiUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int columnFecUdpPort = stringToInt(ipInColumnFecUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(columnFecUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			int rowFecUdpPort = stringToInt(ipInRowFecUdpPort);
			buffer = ipOutputDataDisposeIF.getIntToFourByte(rowFecUdpPort);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			buffer = ipOutputDataDisposeIF.getIntToFourByte(ipInTsClockRecovery);
			System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// Clock recovery 0 skips the bit rate field, leaving bytes 20–23 as read. With
			// recovery 1 the rate is written there. Any other value writes neither.
			if (ipInTsClockRecovery ==  0)
			{
				index += 4;
			}
			else if (ipInTsClockRecovery ==  1)
			{
				int tsBitRate = stringToInt(ipInTsBitRate);
				buffer = ipOutputDataDisposeIF.getIntToFourByte(tsBitRate);
				System.arraycopy(buffer, 0, gigabitIpInParametersBuffer, index,
						buffer.length);
				index += buffer.length;
			}
			// 发送
			sendByteArrayToAgent(gigabitIpInParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.3.0");

			//Ip输出配置项
			index = 0;
			// IP output layout, 52 bytes: switch 0, protocol 4, TPPU 8, TTL 12, TOS 16, source 20,
			// address 24, UDP port 28, FEC enable 32, column FEC 36, row FEC 40, FEC mode 44,
			// alignment 48. Each skip below jumps to byte 52.
			buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSwitch); 
			System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
					buffer.length);

			index += buffer.length;
			// With the switch off, the other 48 bytes are left as read, so 4 + 48 reaches the
			// 52-byte end.
			if (ipOutSwitch ==  0)
			{
				index += 48;
			}
			else if (ipOutSwitch ==  1)
			{
				buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProtocol); 
				System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
				buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutTsPktsPerUdp);
				System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
				int ttl = stringToInt(ipOutTtl);
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ttl);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
						buffer.length);

				index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutTypeOfService);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSource);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        buffer = ipOutputDataDisposeIF.getIpToByte(ipOutMultiIp);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        multiUdpPort = stringToInt(ipOutMultiUdpPort);
		        buffer = ipOutputDataDisposeIF.getIntToFourByte(multiUdpPort);
		        System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		        		buffer.length);
		        
		        index += buffer.length;
		        // Protocol 0 skips the 20 FEC bytes at 32–51. Protocol 1 writes the FEC enable
		        // and, only when it is 1, the four FEC fields.
		        if (ipOutProtocol == 0)
		        {
		        	index += 20;
		        }
		        else if (ipOutProtocol == 1)
		        {
		        	
		            buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProMPEGFecEnable);
		            System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		            		buffer.length);
		            
		            index += buffer.length;
		            // FEC disabled skips the four 4-byte FEC fields, so 36 + 16 reaches byte 52.
		            if (ipOutProMPEGFecEnable == 0)
		            {
		            	index += 16;
		            }
		            else if (ipOutProMPEGFecEnable == 1)
		            {
		                columnFecUdpPort = stringToInt(ipOutColumnFecUdpPort);
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(columnFecUdpPort);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                rowFecUdpPort = stringToInt(ipOutRowFecUdpPort);
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(rowFecUdpPort);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutProMPEGFecMode);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                
		                index += buffer.length;
		                buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutFecAlignment);
		                System.arraycopy(buffer, 0, gigabitIpOutParametersBuffer, index,
		                		buffer.length);
		                index += buffer.length;
		            }
		        }
			}
			//发送
			sendByteArrayToAgent(gigabitIpOutParametersBuffer,
					"1.3.6.1.4.1.1070.3.1.1.104.23.2.0");

			// Written after the three buffers, like the 1111 writes that follow the other IP
			// output changes.
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.23.4.0");	
			
			// The parameter objects are updated under the same conditions as the buffer writes, so
			// fields that were not sent keep their previous cached values.
			gigabitLocalSettingParameter.setIPAddress(localIpAddress);
			gigabitLocalSettingParameter.setSubnetMask(localSubNetMask);
			gigabitLocalSettingParameter.setGatewayIPAddress(localGatewayIp);
			gigabitLocalSettingParameter.setGatewayMACAddress(localGatewayMac);
			
			gigabitIpInParameter.setUni_Multi_Address(ipInMultiIp);
			gigabitIpInParameter.setUni_Multi_UDP_Port(stringToInt(ipInMultiUdpPort));
			gigabitIpInParameter.setColumn_FEC_UDP_Port(stringToInt(ipInColumnFecUdpPort));
			gigabitIpInParameter.setRow_FEC_UDP_Port(stringToInt(ipInRowFecUdpPort));
			gigabitIpInParameter.setTsClockRecovery(ipInTsClockRecovery);
			
			if (ipInTsClockRecovery == 1)
			{
				gigabitIpInParameter.setTsBitRate(stringToInt(ipInTsBitRate));
			}
			
			gigabitIpOutParameter.setIpOutswitch(ipOutSwitch);
			if (ipOutSwitch == 1)
			{
				gigabitIpOutParameter.setProtocol(ipOutProtocol);
		
				gigabitIpOutParameter.setTs_Pkts_Per_UDP(ipOutTsPktsPerUdp);
				gigabitIpOutParameter.setTtl(stringToInt(ipOutTtl));
		
				gigabitIpOutParameter.setType_Of_Service(ipOutTypeOfService);
				gigabitIpOutParameter.setIpOutSource(ipOutSource);
		
				gigabitIpOutParameter.setUni_Multi_Address(ipOutMultiIp);
				gigabitIpOutParameter.setUni_Multi_UDP_Port(stringToInt(ipOutMultiUdpPort));
				
				if (ipOutProtocol == 1)
				{
					gigabitIpOutParameter.setPrompeg_FEC_Switch(ipOutProMPEGFecEnable);
					if (ipOutProMPEGFecEnable == 1)
					{
						gigabitIpOutParameter.setColumn_FEC_UDP_Port(stringToInt(ipOutColumnFecUdpPort));
						gigabitIpOutParameter.setRow_FEC_UDP_Port(stringToInt(ipOutRowFecUdpPort));
						
						gigabitIpOutParameter.setPromprg_FEC_Mode(ipOutProMPEGFecMode);
						gigabitIpOutParameter.setFec_Alignment(ipOutFecAlignment);
					}
				}
			}
			
			actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}



	/**
	 * 发送设置复用器信息
	 * @param outChannel int 输出通道
	 * @param muxSwitch int 复用启动标记
	 * @param tsId String tsId
	 * @param outBitRate String 码率
	 * @param avSyncOffset String avSyncOffset
	 * @return int 发送结果
	 */
	public int sendMuxOutInfo(int outChannel, int muxSwitch, String tsId, String outBitRate, boolean isDelCA, boolean isInsertSDT, boolean isInsertNIT, String avSyncOffset) {

		// Validates and writes the mux switch, TS id, bit rate and, on 5004/5005, the sync offset
		// and encoder PID filter, then updates the cached mux output and restarts multiplexing in
		// the channel model. It returns -1 when the multiplexer reports -1.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		int deviceType = getDeviceType();

		// The device writes all happen inside sendMuxOutParameter. A validation failure there
		// returns before anything is sent, and this method then returns that code.
		int result = sendMuxOutParameter(muxSwitch, tsId, outBitRate, avSyncOffset);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int muxResult = -1;

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Looks up the cached mux output by channel id, normally 1111, the only one
		// initMuxOutInfos creates.
		MuxOutInfo muxOutInfo = super.getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		
		// The three checkboxes are stored as 1 or 0 in the cached output and table header. The
		// booleans themselves go to startMultiplex.
		int delCA = (isDelCA ? 1 : 0);
		int insertSDT = (isInsertSDT ? 1 : 0);
		int insertNIT = (isInsertNIT ? 1 : 0);
		

		muxOutInfo.setRemoveCA(delCA);
		muxOutTableHeaderInfo.setInsertSDT(insertSDT);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT);

		muxOutInfo.setMuxSwitch(muxSwitch);

		switch (deviceType) {
			//PE5004, PE5005
			case 5004:
			case 5005:
				// The AV sync offset exists only on 5004 and 5005, the same types
				// sendMuxOutParameter writes it for.
				muxOutInfo.setAvSyncOffset(stringToInt(avSyncOffset));
			break;
			default:
			break;
		}

		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		// Switch 0 runs the null multiplex for the channel. Otherwise the TS id is stored in the
		// table header before startMultiplex, which reads that header.
		if (muxSwitch == 0) {
			muxResult = multiplexIF.startNullMultiplex(outChannel);
		}
		else {
			int outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			muxResult = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isDelCA, isInsertNIT, isInsertSDT);
		}
		// The mux change can change ASI, BISS, decoder and IP source state, so those panels are
		// refreshed even when multiplexing failed. Only after that is -1 returned.
		fillAsiSourceInfo(functionSelection);
		getBissInfo(1);
		fillDecoderProgramInfo(1, functionSelection);
		fillIpSourceInfo(externalBoardType, 1);

		if (muxResult == -1) {
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		return 0;
	}

	/**
	 * 面板发送设置基本信息 
	 * @param unitName String 单元名称
	 * @param deviceIp String 设备ip
	 * @param subnetMask String 子网掩码
	 * @param gateway String 网关
	 * @param trapIp String 设置的trapIp
	 * @param lcd int 背景灯亮度
	 * @param external_board_type int 外部扩展模块类型
	 * @param mux_function int 复用功能选择
	 * @return int 发送结果 <p>0：命令发送成功 
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp, int lcd, int external_board_type, int mux_function) {
		// Writes the unit name record, the trap IP, netmask, gateway, type-dependent LCD, external
		// board type and mux function, and finally the device IP. Each value is mirrored into the
		// system bean, and listeners are notified.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		actionFlag = 1;
		
		int result = validatePara.validateSystemInfoType(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		P5000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		
		// Only the unit name is validated. Trailing spaces are removed before packing, and the
		// trimmed name is the one stored in the bean.
		unitName = super.trimStringTrailingSpace(unitName);
		// process packs the name, the fixed "0000" argument and the cached serial number into the
		// record written to OID 1.0. getSystemInfo reads the same record back as a 24-byte name, 4
		// skipped bytes and then the serial number.
		byte[] buffer = process(unitName, "0000", systemInfoBean.getSerialNumber());
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
		
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		
		int deviceType = getDeviceType();
		switch (deviceType) {
			//非PE5002
			case 3500:
			case 5000:
			case 5003:{
				// The LCD brightness exists only on 3500, 5000 and 5003, matching what
				// getSystemInfo reads.
				sendIntegerToAgent(lcd, "1.3.6.1.4.1.1070.3.1.1.35.0");
				systemInfoBean.setLcd(lcd);
			}
			break;
			default:
			break;
		}

		// -1 skips the board type. Values above 3 become 0x00010101, and 0–3 get bit 16 set: 2
		// becomes 0x00010002. Both branches set bit 16, so the support check below passes for
		// every value that reaches it.
		if (external_board_type != -1) {
			if (external_board_type > 0x03) {
				external_board_type = 0x00010101;
			}
			else {
				external_board_type = external_board_type | 0x00010000;
			}

			boolean support_external_board_type = ((external_board_type >> 16) & 0x01) == 1;
			if (support_external_board_type) {
				sendIntegerToAgent(external_board_type, "1.3.6.1.4.1.1070.3.1.1.15.0");
				systemInfoBean.setExternal_board_type(external_board_type);
			}
		}

		switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005: {
				// The mux function is written on 5000 and 5002–5005 and goes to the same OID that
				// functionSelection is read from.
				sendIntegerToAgent(mux_function, "1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
				systemInfoBean.setMux_function(mux_function);
			}
			break;
			default:
			break;
		}

		// The device IP is written after every other setting. Keep it last when adding writes.
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);

		// Listeners are notified only after all bean fields are set. Validation failures return
		// earlier and skip this.
		fireAgentPropertyChanged(systemInfoBean);

		actionFlag = 0;
		return result;
	}



	/**
	 * 面板手动获取状态信息
	 * @param getEncodeStatusType int 编码状态获取类型
	 * @return int 设备不可用(3) 设备状态正常(0)
	 */
	public int getStatusInfoManually(int getEncodeStatusType) {

		// Refreshes signal status for the cached board and input type. getEncodeStatusType is
		// passed to getStateBy: 0 skips transcoding status on 5004/5005, bit 0 refreshes decoder
		// data first, and bit 1 rereads the encoder.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;
		
		getStateBy(externalBoardType, inputType, getEncodeStatusType);
		getStatusSettingInfo();
		actionFlag = 0;
		return 0;
	}
	/**
	 * 刷新输入信息
	 * @param inputType 输入方式
	 */
	public int refreshInputInfo(int inputType) {

		// The inputType argument is not used. getInputInfo works from the field cached by the last
		// state read.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;
		
		getInputInfo();
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新CiOut信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshCiOutInfo() {

		// Type 0 rescans the CI programs from a fresh SI model instead of the cached input list.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;
		
		getCiOutInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新输出信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshOutputInfo() {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// The BISS mode is read once and copied into the decoder and IP beans. getOutputInfo then
		// rereads it for the output bean.
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

		bissMode = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		decoderInfoBean.setBissMode(bissMode);
		ipInfoBean.setBissMode(bissMode);
		this.getOutputInfo();
		
		actionFlag = 0;
		return 0;
		
	}


	/**
	 * 刷新解码信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshDecoderInfo() {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;
		
		// Type 0 rescans the decoder's source programs from the device's SI instead of the cached
		// input list.
		getDecoderInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新编码信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshEncodeInfo() {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// Status type 1 refreshes the decoder first, because getEncodeInfo takes its input program
		// from the decoder's current program.
		getTransEncodeStatus(1);
		getEncodeInfo();
		setEncodeInfo();

		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新BISS信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshBissInfo() {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// Type 0 rescans the BISS programs from the device's SI.
		getBissInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新Ip信息
	 * @param externalBoardType
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshIpInfo(int externalBoardType) {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// Type 0 makes the single and dual IP output readers rescan SI for the output's source
		// programs, and it skips setReference4Ip.
		getIpInfoBy(externalBoardType, 0);
		
		actionFlag = 0;
		return 0;
		
	}


	/**
	 * 获取PE5000编码板的输出码流信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshEncodeOutInfo() {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// Reads the encoder board's IP output. On device types other than 5005 the encode beans
		// are null, so this throws instead of returning.
		this.getPE5000EncodeOutIpInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * 刷新复用器信息
	 * @param outChannel int 输出通道
	 * @return int 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshMuxOutInfo(int outChannel) {

		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}

		actionFlag = 1;

		// Rebuilds only the mux output path: input programs, encoder inputs, cleared SI output,
		// filter and output programs, dispose step and mux values. Unlike initOutProgramInfos, it
		// does not call setReference4Mux.
		initInProgramInfos();
		initInEncodeProgramInfos();
		clearSiOut(outChannel);
		getFilterAndOutProgramInfosBy(outChannel);
		disposeOutProgramInfosBy(outChannel);
		getMuxInfo();
		setDataToMuxInfo();

		actionFlag = 0;

		return 0;
	}

	/**
	 * 解析设置基本信息
	 * @return String 设置基本信息
	 */
	public String refreshSystemInfo() {
		// Returns text rather than the numeric codes the other refresh methods use.
		if (agent.getStatus() == AgentDelegate.DEAD)
			return "device dead";

		actionFlag = 1;

		this.getSystemInfo();

		actionFlag = 0;

		return "success";
	}


	/**
	 * 初始化输入复用器码流信息
	 */
	private void initInProgramInfos() {
		// Rebuilds the mux bean's input program list and TS table headers from the channel SI
		// models. The channel set depends on whether the external board feeds an IP input.
		try {

			// clearInInfos runs before the list is cleared and refilled, so the scans below start
			// from empty state.
			this.clearInInfos();

			P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			// The existing vector is emptied and reused, so objects holding it, such as the
			// program chooser, see the new contents.
			if (inProgramInfos == null) {
				inProgramInfos = new Vector<ProgramListBean>();
			}
			else {
				inProgramInfos.removeAllElements();
			}
			
			// externalBoardType is read here and cached. getStateInfo, getIpInfo and the fill
			// methods later use this value.
			this.externalBoardType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			
			int externalBoardTypeFlag = -1;
			int defineTypeFlag = -1;

			// A negative board type leaves both flags -1, which falls into the no-IP-input branch.
			if (this.externalBoardType >= 0) {
				externalBoardTypeFlag = (this.externalBoardType) & 0x00ff; //低8位：扩展模块类型
				defineTypeFlag = (this.externalBoardType & 0x00010000) >> 16;//第16位：自定义类型标记
			}

			// The low byte picks the board kind and bit 16 a custom definition. 0x02 scans with IP
			// input. 0x00010003 (kind 3, custom) scans with IP input. 0x00000003 scans without.
			// Anything else, including -1, scans without.
			if (externalBoardTypeFlag == 2) {
				this.getInProgramInfos4HasIpIn(inProgramInfos);
			}
			else if (externalBoardTypeFlag == 3) {
				if (defineTypeFlag == 0) {
					this.getInProgramInfos4NoIpIn(inProgramInfos);
				}
				else if (defineTypeFlag == 1) {
					this.getInProgramInfos4HasIpIn(inProgramInfos);
				}
			}
			else {
				this.getInProgramInfos4NoIpIn(inProgramInfos);
			}

			// trimToSize runs after the scans, and the vector is set back so the bean's setter
			// runs with the new contents.
			inProgramInfos.trimToSize();
			muxInfoBean.setInProgramInfos(inProgramInfos);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化输出码流信息
	 */
	private void initOutProgramInfos() {
		try {
			
			// Output programs exist only when the mux function is 1. Mode 0 leaves the mux output
			// data untouched.
			this.functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			if (this.functionSelection == 1) {

				// The output SI for channel 1111 is cleared before the mux output list is rebuilt,
				// then filled, resolved against the inputs, shared with the editors and pushed to
				// the bean, in that order.
				this.clearSiOut(1111);
				
				this.initMuxOutInfos();
				
				this.getFilterAndOutProgramInfos();				
				
				this.disposeOutProgramInfos();
			
				this.setReference4Mux();
				
				this.setDataToMuxInfo();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getStateInfo() {
		try {
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
			// externalBoardType was cached by initInProgramInfos, which getData runs first.
			stateInfoBean.setExternalBoardType(this.externalBoardType);

			this.inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(this.inputType);

			// Status type 0 keeps encoder status out of this pass, since getData handles
			// transcoding status separately.
			this.getStateBy(this.externalBoardType, this.inputType, 0);
			this.getStatusSettingInfo();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getInputInfo() {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();
			inputInfoBean.setInputType(this.inputType);

			// Tuner types are 1, 2, 3, 5 and 0x10005, and 7 is E3. Other input types leave the
			// input bean's tuner and E3 data as they were.
			if (this.inputType == 1 || this.inputType == 2 || this.inputType == 3 || this.inputType == 5 || this.inputType == 0x10005) {
				this.getTunerInputInfo(this.inputType);
			}
			else if (this.inputType == 7) {
				this.getE3InputInfo();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getTunerInputInfo(int inputType) {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();

			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();

			if(tunerInputInfos == null) {
				tunerInputInfos = new Vector<TunerInputInfo>();
			}

			TunerInputInfo tunerInputInfo = null;
			// The vector is kept at exactly one entry. Any other size is rebuilt with one fresh
			// TunerInputInfo, so the send methods can always use entry 0.
			if (tunerInputInfos.size() != 1) {
				tunerInputInfos.removeAllElements();
				tunerInputInfo = new TunerInputInfo();
				tunerInputInfos.addElement(tunerInputInfo);
			}
			else {
				tunerInputInfo = tunerInputInfos.elementAt(0);
			}
			tunerInputInfo.setInputType(inputType);

			// The input type is stored on the entry before the variant-specific read, which fills
			// only the sub-object for that type.
			this.getTunerInInfoBy(inputType, tunerInputInfo);

			tunerInputInfos.trimToSize();

			inputInfoBean.setTunerInputInfos(tunerInputInfos);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getE3InputInfo() {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();

			Vector<E3InputInfo> e3InputInfos = inputInfoBean.getE3InputInfos();

			if(e3InputInfos == null) {
				e3InputInfos = new Vector<E3InputInfo>();
			}

			E3InputInfo e3InputInfo = null;
			// Like the tuner list, the E3 list is kept at exactly one entry for sendE3InputInfo
			// and the state code.
			if (e3InputInfos.size() != 1) {
				e3InputInfos.removeAllElements();
				e3InputInfo = new E3InputInfo();
				e3InputInfos.addElement(e3InputInfo);
				e3InputInfos.trimToSize();
			}
			else {
				e3InputInfo = e3InputInfos.elementAt(0);
			}
			this.getE3InputInfo(e3InputInfo);

			e3InputInfos.trimToSize();

			inputInfoBean.setE3InputInfos(e3InputInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getE3InputInfo(E3InputInfo e3InputInfo) {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();
			// The raw buffer is cached before parsing, because sendE3InputInfo patches and resends
			// this exact buffer.
			byte[] buffer = super.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.1.1.0");
			inputInfoBean.setE3InputValues(buffer);

			int[] e3InputValues = e3ContentDataDisposeIF.byteArrayToIntArray(buffer);
			if (e3InputValues != null) {

				int length = e3InputValues.length;

				if (length > 0) {

					int pos = 0;
					int valueCount = 4;

					// The first four values form the input type. An empty or null conversion
					// leaves the type unchanged.
					int inputType = e3ContentDataDisposeIF.getIntFromIntArray(pos, valueCount, e3InputValues);
					e3InputInfo.setInputType(inputType);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void getTunerInInfoBy(int inputType, TunerInputInfo tunerInputInfo) {
		// Chooses the reader by input type: 1 S, 2 C, 3 T, 5 the first S2 variant, 0x10005 the
		// second. Any other type reads nothing.
		switch(inputType) {
			case 1: {
				this.getTunerSInInfo(tunerInputInfo);
			}
			break;
			case 2: {
				this.getTunerCInInfo(tunerInputInfo);
			}
			break;
			case 3: {
				this.getTunerTInInfo(tunerInputInfo);
			}
			break;
			case 5: {
				this.getTunerS24BaiYiInInfo(tunerInputInfo);
			}
			break;
			case 0x10005: {
				this.getTunerS24SamsungInInfo(tunerInputInfo);
			}
			break;
			default:
			break;
		}
	}

	private void getTunerSInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S info");

		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		// The sub-object is created on first use and kept, so later reads update the same instance
		// the panel holds.
		if (tunerSInputInfo == null) {
			tunerSInputInfo = new TunerSInputInfo();
			tunerInputInfo.setTunerSInfo(tunerSInputInfo);
		}

		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		tunerSInputInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		tunerSInputInfo.setSymbolRate(symbolRate);

		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		tunerSInputInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		tunerSInputInfo.setLnb22KHz(lnb22KHz);

		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		tunerSInputInfo.setDisEqc(disEqc);
	}

	private void getTunerCInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner C info");

		// Reads constellation, frequency and symbol rate from the 104.4 OIDs that
		// sendTunerCInputInfo writes.
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInputInfo == null) {
			tunerCInputInfo = new TunerCInputInfo();
			tunerInputInfo.setTunerCInfo(tunerCInputInfo);
		}

		int constellation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		tunerCInputInfo.setConstellation(constellation);

		int cableFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		tunerCInputInfo.setCableFrequency(cableFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	private void getTunerTInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner T info");

		// Reads frequency and bandwidth from the 104.5 OIDs, creating the T sub-object when
		// absent.
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInputInfo == null) {
			tunerTInputInfo = new TunerTInputInfo();
			tunerInputInfo.setTunerTInfo(tunerTInputInfo);
		}

		int frequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		tunerTInputInfo.setFrequency(frequency);

		int bandWidth = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		tunerTInputInfo.setBandWidth(bandWidth);
	}

	private void getTunerS24BaiYiInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S2 4 baiYi info");

		// Reads all ten 104.14 fields, including demodulator mode, operation mode, pilot and
		// roll-off, whatever the demodulator mode is.
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		if (tunerS2BaiYiInputInfo == null) {
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
			tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
		}

		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2BaiYiInputInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2BaiYiInputInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2BaiYiInputInfo.setSymbolRate(symbolRate);

		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2BaiYiInputInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2BaiYiInputInfo.setLnb22KHz(lnb22KHz);

		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2BaiYiInputInfo.setDisEqc(disEqc);

		int demodulatorMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		tunerS2BaiYiInputInfo.setDemodulatorMode(demodulatorMode);

		int operationMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		tunerS2BaiYiInputInfo.setOperationMode(operationMode);

		int pilot = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		tunerS2BaiYiInputInfo.setPilot(pilot);

		int rollOffFactor = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		tunerS2BaiYiInputInfo.setRollOffFactor(rollOffFactor);
	}



/**
 * P5000 content bean producer. Fills tuner, CI, output, decoder and encoder
 * information into the bean objects.
 */
	
	private void getTunerS24SamsungInInfo(TunerInputInfo tunerInputInfo){
		logger.info("get tuner s2 4 samsung info");
		// Reads the first six 104.14 fields, the ones the second S2 variant shares with the first.
		// The demodulator fields are not read for this type.
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo() ; 
		if(tunerS2SamsungInputInfo == null){
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
			tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
		}
		
		//lnb频率
		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		//卫星频点
		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
		//卫星符号率
		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		//lnb电压
		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		//lnb 22K
		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		//DisEqc
		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2SamsungInputInfo.setDisEqc(disEqc);
	}


	/**
	 * 获得CI输出信息
	 * 
	 */
	
	private void getCiOutInfo(int type){
		try{
			P5000CiOutputInfoBean ciOutputInfoBean = this.getCiOutputInfoBean();
			
			//---------------功能选择-----------------------
			//表示功能选择，0：逆复用功能 1：重新注入功能
			functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			// functionSelection, read just above, and the cached board and input types are copied
			// into the CI bean so the panel can hide controls that do not apply.
			ciOutputInfoBean.setExternalBoardType(externalBoardType);
			ciOutputInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			ciOutputInfoBean.setInputType(inputType);
			//如果外置ci板卡的功能为重新注入，则需要获得mux开关状态
			if(functionSelection == 1){
				//mux开关状态
				muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				// The mux switch is read only when the mux function is 1. In mode 0 the bean keeps
				// whatever it last held.
				ciOutputInfoBean.setMuxSwitch(muxSwitch);
			}
			
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos == null){
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			
			CiOutputInfo ciOutputInfo = null;
			// One CI output entry is kept. A wrong-sized vector is rebuilt, so sendCiOutputInfo's
			// entry 0 always exists after this read.
			if(ciOutputInfos.size() != 1){
				ciOutputInfos.removeAllElements();
	    		ciOutputInfo = new CiOutputInfo() ;
				ciOutputInfos.addElement(ciOutputInfo);
				ciOutputInfos.trimToSize();
			}else{
				ciOutputInfo = ciOutputInfos.elementAt(0);
			}
			
			// getPns fills the vector passed in with the PN table from the slot's OID, so the
			// existing vectors are reused and re-set on the entry.
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if(slot1Pns == null){
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			//槽1的PN表
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0",slot1Pns);
			logger.info("slot1Pns's size = " + slot1Pns.size());
			ciOutputInfo.setSlot1Pns(slot1Pns);
			
			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if(slot2Pns == null){
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			//槽2的PN表
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0",slot2Pns);
			logger.info("slot2Pns's size = " + slot2Pns.size());
			ciOutputInfo.setSlot2Pns(slot2Pns);
			
			//槽1名称
			String slot1Name = this.getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfo.setSlot1Name(slot1Name);
			//槽2名称
			String slot2Name = this.getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfo.setSlot2Name(slot2Name);
			//Ci节目的来源
			int ciSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);
			// Type 1 copies channel 3 from the cached input programs. Type 0 rescans that source's
			// SI. Other types leave the program list unchanged.
			if(type == 1){
				//设置CI节目信息
				this.fillCiProgramInfos(ciSource,ciOutputInfo);
			}else if(type == 0){
				this.getCiProgramInfos(ciSource,ciOutputInfo);
			}
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获得输出信息
	 * 
	 */
	private void getOutputInfo(){
		try{
			int deviceType = this.getDeviceType();

			// Function selection, board type and input type are copied to the output bean first,
			// because fillAsiSourceInfo and the panel use them.
			P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
			
			//---------------功能选择-----------------------
			//表示功能选择，0：逆复用功能，1：重新注入功能
			functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			outputInfoBean.setExternalBoardType(externalBoardType);
			outputInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			outputInfoBean.setInputType(inputType);
			//ASI参数设置
			this.fillAsiSourceInfo(this.functionSelection);
			//SDI参数设置
			switch(deviceType){
			case 5000:			
			case 5002:
			case 5003:
			case 5004:
			case 5005:{
				// SDI exists on 5000 and 5002–5005. One SDI entry is kept, and its three fields
				// come from the 104.8 OIDs that sendOutputInfo writes.
				Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
				if(sdiOutInfos == null){
					sdiOutInfos  = new Vector<SDIOutInfo>();
				}
				SDIOutInfo sdiOutInfo = null;
				if(sdiOutInfos.size() != 1){
					sdiOutInfos.removeAllElements();
		    		sdiOutInfo = new SDIOutInfo() ;
					sdiOutInfos.addElement(sdiOutInfo);
					sdiOutInfos.trimToSize();
				}else{
					sdiOutInfo = sdiOutInfos.elementAt(0);
				}
				//选择DID号
				int audioDid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				sdiOutInfo.setAudioDid(audioDid);
				//sdi输出嵌入音频个数
				int embedAudios = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
				sdiOutInfo.setEmbedAudios(embedAudios);
				//选择SDI隐藏字输出方式
				int closedCationMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.3.0");
				sdiOutInfo.setClosedCaptionMode(closedCationMode);
				outputInfoBean.setSdiOutInfos(sdiOutInfos);
				break;
			}
			
			default:
				break;
			}
			
			//E3板卡参数设置
			if(inputType == 7){
				// E3 output data is read only when the cached input type is E3, so sendOutputInfo
				// finds its E3 entry under the same condition.
				this.getE3OutputInfos();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充ASI源的信息
	 * @param functionSelection
	 * 
	 */
	private void fillAsiSourceInfo(int functionSelection){
		// Rebuilds the ASI output list for the device type and reads each source. The vector is
		// rebuilt only when its size is wrong, so existing entries are reused.
		P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
		//如果外置ci板卡的功能为重新注入，则需要获得Mux开关状态
		if(functionSelection == 1){
			//muxSwitch开关状态
			muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			outputInfoBean.setMuxSwitch(muxSwitch);
		}
		
		//BISS加密模式
		this.bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		// The BISS mode is refreshed here too, because the output bean shows it next to the ASI
		// sources.
		outputInfoBean.setBissMode(bissMode);
		Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
		if(asiOutInfos == null){
			asiOutInfos = new Vector<ASIOutInfo>();
		}
		
		ASIOutInfo asiOutInfo = null;
		int deviceType = getDeviceType();
		
		// 3500 has one ASI output and 5000 and 5002–5005 have two, created as ASIOutInfo(0) and
		// ASIOutInfo(1). Other types leave the vector as it is, and the reads below skip them.
		switch(deviceType){
		case 3500:
			if(asiOutInfos.size() != 1){
				asiOutInfos.removeAllElements();
	    		asiOutInfo = new ASIOutInfo(0) ;
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfos.trimToSize();
			}
			break;

		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			if(asiOutInfos.size() != 2){
				asiOutInfos.removeAllElements();
	    		asiOutInfo = new ASIOutInfo(0) ;
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfo = new ASIOutInfo(1);
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfos.trimToSize();
			}
			break;
		default:
			break;
		}
	
		switch(deviceType){
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			// ASI1's source is read for all six known types. ASI2's source is read for every type
			// except 3500.
			asiOutInfo = asiOutInfos.elementAt(0);
			int asiSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			asiOutInfo.setSource(asiSource);
			break;
		}
		
		switch(deviceType){
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			asiOutInfo = asiOutInfos.elementAt(1);
			int asi2Source = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			asiOutInfo.setSource(asi2Source);
			break;
		}
		
		
		// The same vector is set back so the bean's setter runs, even when only the source values
		// changed.
		outputInfoBean.setAsiOutInfos(asiOutInfos);
	}
	
	/**
	 * 获得E3的输出信息
	 * 
	 */
	private void getE3OutputInfos(){
		P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
		Vector<E3OutputInfo> e3OutputInfos = outputInfoBean.getE3OutputInfos();
		if(e3OutputInfos == null){
			e3OutputInfos = new Vector<E3OutputInfo>();
		}
		E3OutputInfo e3OutputInfo = null;
		// One E3 output entry is kept, created when the size is wrong.
		if(e3OutputInfos.size() != 1){
			e3OutputInfos.removeAllElements();
			e3OutputInfo = new E3OutputInfo();
			e3OutputInfos.addElement(e3OutputInfo);
			e3OutputInfos.trimToSize();
		}else{
			e3OutputInfo = e3OutputInfos.elementAt(0);
		}
		
		//参数设置
		this.getE3OutputInfo(e3OutputInfo);
		outputInfoBean.setE3OutputInfos(e3OutputInfos);
	}
	
	/**
	 * 获得E3的参数设置
	 * @param e3OutputInfo
	 * 
	 */
	private void getE3OutputInfo(E3OutputInfo e3OutputInfo){
		try{
			P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
			// The raw buffer is cached first, because sendOutputInfo patches its first eight bytes
			// and resends it.
			byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.2.1.0");
			outputInfoBean.setE3OutValues(buffer);
			int[] intBuffer = this.e3ContentDataDisposeIF.byteArrayToIntArray(buffer);
			if(intBuffer != null){
				int len = intBuffer.length;
				if(len > 0){
					int position = 0;
					int step = 4;
					//获得源
					int source = this.e3ContentDataDisposeIF.getIntFromIntArray(position,step, intBuffer);
					// Source is values 0–3 and protocol values 4–7. An empty conversion leaves
					// both unchanged.
					e3OutputInfo.setSource(source);
					position += step;
					//获得协议
					int protocol = this.e3ContentDataDisposeIF.getIntFromIntArray(position,step, intBuffer);
					e3OutputInfo.setProtocol(protocol);
					position += step;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 获得解码信息
	 * 
	 */
	private void getDecoderInfo(int type){
		try{
			P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
			
			//----------------功能选择-----------------------
			//表示功能选择，0：逆复用功能 1：重新注入功能
			this.functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			// Board type, function selection and input type go into the decoder bean before its
			// program, video and audio parts are filled.
			decoderInfoBean.setExternalBoardType(externalBoardType);
			decoderInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			decoderInfoBean.setInputType(inputType);
			//填充解码信息
			this.fillDecoderProgramInfo(type,this.functionSelection);
			//填充视频输出信息
			this.fillVideoOutputInfo();
			//填充音频输出信息
			this.fillAudioOutputInfo();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充解码节目信息
	 * @param type:获取数据的方式
	 * 0:老数据发现方式,1:新数据发现方式
	 * 
	 */
	private void fillDecoderProgramInfo(int type,int functionSelection){
		try{
			P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
			// Type 1 fills the source's programs from the cached input list. Type 0 rescans that
			// source's SI model.
			Vector<DecoderProgramInfo> decodeProgramInfos = this.getDecodeProgramInfos(type,functionSelection);
			decoderInfoBean.setDecoderProgramInfos(decodeProgramInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 获得解码节目信息
	 * @param type
	 * @param functionSelection
	 * 
	 */
	private Vector<DecoderProgramInfo> getDecodeProgramInfos(int type,int functionSelection){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		if(decodeProgramInfos == null){
			decodeProgramInfos = new Vector<DecoderProgramInfo>();
		}
		
		DecoderProgramInfo decodeProgramInfo = null;
		// One decoder entry is kept, created when the size is wrong. sendDecoderInfo and both
		// encoder readers use entry 0.
		if (decodeProgramInfos.size() != 1){
			decodeProgramInfos.removeAllElements();
			decodeProgramInfo = new DecoderProgramInfo();
			decodeProgramInfos.addElement(decodeProgramInfo);
			decodeProgramInfos.trimToSize();
		}else{
			decodeProgramInfo = decodeProgramInfos.elementAt(0);
		}
		
		try{
			//如果是重新注入模式，则应该获取MUX直通状态		
			if(functionSelection == 1){
				//muxSwitch开关状态
				this.muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				// The mux switch is read only in mux mode 1, as in the other panels.
				decoderInfoBean.setMuxSwitch(this.muxSwitch);
			}
			
			//BISS加密模式
			this.bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0"); 
			decoderInfoBean.setBissMode(this.bissMode);
			
			//获得输入码流
			int decoderSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			decodeProgramInfo.setSource(decoderSource);
			//判断获得数据的方式是否为新方式
			if(type == 1){
				// The source is read and stored before the program list is built, because the list
				// depends on it.
				this.fillDecoderProgramInfos(decoderSource,decodeProgramInfo);
			}else if(type == 0){
				this.getDecoderProgramInfos(decoderSource, decodeProgramInfo);
			}
			//解码节目
			int decoderProgram = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			// The program value packs the service id in the low 16 bits and the PMT PID above
			// them. getCurDecodeProgramInfoBy unpacks it for the encoder.
			decodeProgramInfo.setProgram(decoderProgram);
			//解码方式
			int decoderMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
			decodeProgramInfo.setMode(decoderMode);
		}catch(Exception e){
			// An exception here still returns the vector, possibly half filled, because the try
			// covers only the reads.
			e.printStackTrace();
		}
		
		return decodeProgramInfos;
	}
	
	
	/** 填充视频输出信息  */
	private void fillVideoOutputInfo(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<VideoOutputInfo> videoOutputInfos = this.getVideoOutputInfos();
		decoderInfoBean.setVideoOutInfos(videoOutputInfos);
	}
	/** 获得视频的输出信息  */
	private Vector<VideoOutputInfo> getVideoOutputInfos(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		// One video output entry is kept and filled from the 104.9.2 OIDs that sendDecoderInfo
		// writes.
		Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
		if(videoOutputInfos == null){
			videoOutputInfos = new Vector<VideoOutputInfo>();
		}
		VideoOutputInfo videoOutputInfo = null;
		if (videoOutputInfos.size() != 1){
			videoOutputInfos.removeAllElements();
			videoOutputInfo = new VideoOutputInfo();
			videoOutputInfos.addElement(videoOutputInfo);
			videoOutputInfos.trimToSize();
		}else{
			videoOutputInfo = videoOutputInfos.elementAt(0);
		}
		
		try {
			//视频制式
			int videoStandard = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			videoOutputInfo.setVideoStandard(videoStandard);
			//屏蔽方式
			int screen = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			videoOutputInfo.setScreen(screen);
			//DVB字幕语言
			String dvbSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
			//EBU字幕语言
			String ebuSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
			//视频字幕优先级
			int subtitlePriority = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			videoOutputInfo.setSubtitlePriority(subtitlePriority);
			//视频异常方式
			int videoFailMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			videoOutputInfo.setVideoFailMode(videoFailMode);
			//选择图像隐藏字信息
			int videoCloseCaption = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			videoOutputInfo.setCloseCaption(videoCloseCaption);
			//VBI透传信息
			int vbiMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
			videoOutputInfo.setVbiMode(vbiMode);
			//CVBS PAL
			int cvbsPal = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
			videoOutputInfo.setCvbsPal(cvbsPal);
			//CVBS NTSC
			int cvbsNtsc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
			videoOutputInfo.setCvbsNtsc(cvbsNtsc);
			
			//部分设备需要视频输出告警的启用和屏蔽
			int deviceType = this.getDeviceType();
			// The video alarm switch is read on 3500, 5000, 5003, 5004 and 5005, the same types
			// sendDecoderInfo writes it for.
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				//视频输出告警启用和屏蔽
				int videoOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);
				break;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return videoOutputInfos;
		
	}
	
	/** 填充音频输出信息  */
	private void fillAudioOutputInfo(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		int deviceType = this.getDeviceType();
		Vector<AudioOutputInfo> audioOutputInfos = decoderInfoBean.getAudioOutInfos();
		if(audioOutputInfos == null){
			audioOutputInfos = new Vector<AudioOutputInfo>();
		}
		
			// 3500, 5000 and 5003 keep two audio entries. 5002, 5004 and 5005 keep one. Other
			// types leave the vector as it is.
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				
				if(audioOutputInfos.size() != 2){
					audioOutputInfos.removeAllElements();
					AudioOutputInfo audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
				break;
			
			case 5002:
			case 5004:
			case 5005:
				if(audioOutputInfos.size() != 1){
					audioOutputInfos.removeAllElements();
					AudioOutputInfo audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
				break;
			}
		
		for(int i=0;i<audioOutputInfos.size();i++){
			AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(i);
			
			//发送参数
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
			//音频声道
			int audioLevel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			audioOutputInfo.setAudioLevel(audioLevel);
			//音频输出方式
			int audioMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			audioOutputInfo.setAudioMode(audioMode);
			//选择音频语言
			String audioLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			audioOutputInfo.setAudioLang(audioLang);
			
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				//音频输出告警启用和屏蔽
				int audioOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
				break;
			}
			
		}
		
		decoderInfoBean.setAudioOutInfos(audioOutputInfos);
		
	}
	
	/** 获得编码板卡的信息 */
	private void getEncodeInfo() {
		try{
			int deviceType = this.getDeviceType();
			// 5004 uses the layout starting with resolution and GOP, and 5005 the layout starting
			// with rate control. Other types read no encoder data.
			if (deviceType == 5004) {

				this.getPE3000EncodeInfo();
				
			} else if(deviceType == 5005){
				this.getPE5000EncodeInfo();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	private void getPE5000EncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		// The raw buffer is cached in the bean so sendPE5000EncodeInfo and sendEncodeInfo can
		// patch it. Offsets below are byte positions, because the int array holds one value per
		// byte.
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		encodeInfoBean.setEncodeBuffer(buffer);
		DataTransform dataTransform = DataTransform.getInstance();
		int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		if (transEncodeInfo == null) {
			transEncodeInfo = new TransEncodeInfo();
			encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		if (transEncodeParameter == null) {
			transEncodeParameter = new TransEncodeParameter();
			transEncodeInfo.setTransEncodeParameter(transEncodeParameter);
		}
		// Reads rate control 0, video mode 2, video bit rate 4 (4 bytes), aspect 8, audio format
		// 10, audio bit rate 12, audio channel 14, AES 16, output rate 18 (4 bytes), PMT 22, video
		// 24, audio 26, PCR 28, program 30, service name 32 (24 bytes), TS id 56, provider 58 (24
		// bytes), output channel 82.
		int beginIndex = 0;
		int unitLength = 2;
		int length = coderValues.length;
		if (length > 0) {
			int data = dataTransform.getIntFromIntArray(beginIndex, unitLength, coderValues);
			transEncodeParameter.setVideoRateCtl(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoMode(data);
			beginIndex += unitLength;
			// The unit length switches to 4 only for the two bit rate fields and back to 2
			// afterwards.
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoBitRate(data);
			beginIndex += unitLength;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoAspectRatio(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioFormat(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioBitRate(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioChannel(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAesGroup(data);
			beginIndex += unitLength;
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutBitRate4Encode(data);
			beginIndex += unitLength;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputPmtPid(data);
			// Each output PID and the program number are also stored as the old value, so a later
			// edit can compare against what the device holds.
			transEncodeParameter.setOldPmtPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputVideoPid(data);
			transEncodeParameter.setOldVideoPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputAudioPid(data);
			transEncodeParameter.setOldAudio1Pid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputPcrPid(data);
			transEncodeParameter.setOldPcrPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputProgramNumber(data);		
			transEncodeParameter.setOldProgramNumber(data);
			beginIndex += unitLength;
			int len = 24;
			// The names are read from the byte buffer, not the int array, at the same offset, as
			// 24-byte fields.
			String str = dataTransform.getStringFromByteArray(beginIndex, len,
					buffer);
			transEncodeParameter.setOutputServiceName(str);
			beginIndex += len;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputTsId(data);
			beginIndex += unitLength;
			len = 24;
			str = dataTransform.getStringFromByteArray(beginIndex, len,
					buffer);
			transEncodeParameter.setOutputServiceProviderName(str);
			beginIndex += len;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutChannel(data);
			beginIndex += unitLength;
		}
		coderValues = null;
		// Input program of the encoder is the program currently decoded
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		// The encoder's input list is emptied or created, then given the decoder's current
		// program, so it holds zero or one entry.
		if (encodeInputProgramInfos == null) {
			encodeInputProgramInfos = new Vector<ProgramListBean>();
		} else {
			encodeInputProgramInfos.removeAllElements();
		}
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		// Needs the decoder's single entry and its program list, which is why getData reads the
		// decoder before the encoder.
		DecoderProgramInfo decodeProgramInfo = decodeProgramInfos.elementAt(0);
		int decodeProgram = decodeProgramInfo.getProgram();
		Vector<ProgramListBean> decodeProgramList = decodeProgramInfo.getDecoderProgramInfos();
		// A program value below zero or with no matching service id and PMT PID leaves the list
		// empty. getTransEncodeStatusInfo then reports no lock.
		ProgramListBean curDecodeProgramInfo = getCurDecodeProgramInfoBy(decodeProgram,decodeProgramList);
		if (curDecodeProgramInfo != null) {
			encodeInputProgramInfos.addElement(curDecodeProgramInfo);
		}

		encodeInputProgramInfos.trimToSize();
		transEncodeParameter.setEncodeInputProgramInfos(encodeInputProgramInfos);
	}

	private void getPE3000EncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		// The raw buffer is cached for sendEncodeInfo, which rewrites bytes 0–71 at these offsets
		// and keeps 72–77.
		encodeInfoBean.setEncodeBuffer(buffer);
		DataTransform dataTransform = DataTransform.getInstance();
		int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		if (transEncodeInfo == null) {
			transEncodeInfo = new TransEncodeInfo();
			encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		if (transEncodeParameter == null) {
			transEncodeParameter = new TransEncodeParameter();
			transEncodeInfo.setTransEncodeParameter(transEncodeParameter);
		}
		int beginIndex = 0;
		int unitLength = 2;
		int length = coderValues.length;
		// Reads resolution 0, GOP 2, GOP size 4, audio layer 6, sample rate 8, channel 10, audio
		// bit rate 12, AES 14, output rate 16 (4 bytes), program 20, PMT 22, video PID 24, audio
		// PID 26, service name 28 (40 bytes), TS id 68, TS packet 70, input video PID 72,
		// transcoder audio PID 74, video mode 76, aspect 78.
		if (length > 0) {
			int data = dataTransform.getIntFromIntArray(beginIndex, unitLength, coderValues);
			transEncodeParameter.setVideoResolution(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoGop(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoGopSize(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudio1Layer(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudio1Sample(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudioChannel(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudioBitRate(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAesGroup(data);
			beginIndex += unitLength;
			
			
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutBitRate4Encode(data);
			beginIndex += unitLength;
			
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputProgramNumber(data);
			transEncodeParameter.setOldProgramNumber(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputPmtPid(data);
			transEncodeParameter.setOldPmtPid(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputVideoPid(data);
			transEncodeParameter.setOldVideoPid(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputAudioPid(data);
			transEncodeParameter.setOldAudio1Pid(data);
			beginIndex += unitLength;
			
			// The service name is a 40-byte field here, not 24, so TS id starts at 68.
			int len = 40;
			String str = dataTransform.getStringFromByteArray(beginIndex, len,buffer);
			transEncodeParameter.setOutputServiceName(str);
			beginIndex += len;
			
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputTsId(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputTsPacket(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setInputVideoPid(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setTranscoderAudioPid(data);
			beginIndex += unitLength;
			
			// Video mode at 76 is the field that sendEncodeInfo without arguments writes on this
			// device type from the decoder's video standard.
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoMode(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoAspectRatio(data);
		}
		coderValues = null;
		// Input program of the encoder is the program currently decoded
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		if (encodeInputProgramInfos == null) {
			encodeInputProgramInfos = new Vector<ProgramListBean>();
		} else {
			encodeInputProgramInfos.removeAllElements();
		}
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decodeProgramInfo = decodeProgramInfos.elementAt(0);
		int decodeProgram = decodeProgramInfo.getProgram();
		Vector<ProgramListBean> decodeProgramList = decodeProgramInfo.getDecoderProgramInfos();
		ProgramListBean curDecodeProgramInfo = getCurDecodeProgramInfoBy(decodeProgram,decodeProgramList);
		if (curDecodeProgramInfo != null) {
			encodeInputProgramInfos.addElement(curDecodeProgramInfo);
		}

		encodeInputProgramInfos.trimToSize();
		transEncodeParameter.setEncodeInputProgramInfos(encodeInputProgramInfos);
		
	}

	
	private void setEncodeInfo() {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5004:
				// On 5004 the bean's own TransEncodeInfo is passed back through its setter, so
				// whatever the setter does on assignment runs again. No value changes here, and
				// other types do nothing.
				PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
				TransEncodeInfo transEncodeInfo = encodeInfoBean
						.getTransEncodeInfo();
				encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initInEncodeProgramInfos() {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5004:
			case 5005:
				PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
				TransEncodeInfo transEncodeInfo = encodeInfoBean
						.getTransEncodeInfo();
				P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();
				Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean
						.getTsTableHeaderInfos();
				// Channel 4 holds the encoder's programs and is appended to the input list that
				// initInProgramInfos rebuilt. The TS header for channel 4 comes from the bean's
				// existing header vector.
				int source = 4;// 4编码输入
				SIModel siModel = null;
				// No SI model is built until encoder info has been read into the bean. The input
				// list is still trimmed and set back without encoder programs.
				if (transEncodeInfo != null) {
					siModel = ((P5000ChnMdlBuilder) chnMdlBuilder).makeSiModel4Encode(
							source, transEncodeInfo, transEncodeProgramHandle,
							deviceType);
				}
				if (siModel != null) {
					programDispose4GetIF.fillProgramInfos(source,
							siModel, inProgramInfos, "In");
					logger.info("3000PE input program's size = " + inProgramInfos.size());
					// The header is appended when one is returned, including a match already in
					// the vector.
					TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(
							tsTableHeaderInfos, siModel, source, inputType);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
				}
				tsTableHeaderInfos.trimToSize();
				inProgramInfos.trimToSize();
				muxInfoBean.setInProgramInfos(inProgramInfos);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the BISS information.
	 * 
	 * @param type
	 *            1 fills the BISS program infos, 0 reads them
	 */
	private void getBissInfo(int type) {
		try {
			P5000BissInfoBean bissInfoBean = getBissInfoBean();
			
			// Function selection, board and input types are copied into the BISS bean, as in the
			// other panels.
			functionSelection = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			bissInfoBean.setExternalBoardType(externalBoardType);
			bissInfoBean.setFunctionSelection(functionSelection);
			bissInfoBean.setInputType(inputType);
			if (functionSelection == 1) {
				muxSwitch = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				bissInfoBean.setMuxSwitch(muxSwitch);
			}
			Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();
			if (bissInfos == null) {
				bissInfos = new Vector<BissInfo>();
			}
			BissInfo bissInfo = null;
			// One BISS entry is kept. sendBissInfo and getBissProgramInfos use entry 0.
			if (bissInfos.size() != 1) {
				bissInfos.removeAllElements();
				bissInfo = new BissInfo();
				bissInfos.addElement(bissInfo);
				bissInfos.trimToSize();
			} else {
				bissInfo = bissInfos.elementAt(0);
			}
			bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			bissInfo.setBissMode(bissMode);
			Vector<AgentPNInfoMapping> descrambleProgramInfos = bissInfo
					.getDescrambleProgramInfos();
			if (descrambleProgramInfos == null) {
				descrambleProgramInfos = new Vector<AgentPNInfoMapping>();
			}
			getPns("1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0",
					descrambleProgramInfos);
			// The descramble PNs come from OID 104.9.4.6.0, the same OID sendBissInfo writes the
			// program list to.
			bissInfo.setDescrambleProgramInfos(descrambleProgramInfos);
			int bissSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");
			bissInfo.setSource(bissSource);
			// Type 1 fills from the cached input list. Type 0 rescans the source's SI.
			if (type == 1) {
				fillBissProgramInfos(bissSource, bissInfo);
			} else if (type == 0) {
				getBissProgramInfos(bissSource, bissInfo);
			}
			bissInfoBean.setBissInfos(bissInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the IP information of the external board.
	 */
	private void getIpInfo() {
		try {
			P5000IpInfoBean ipInfoBean = getIpInfoBean();
			// The board and input types are stored before getIpInfoBy. Type 1 fills source
			// programs from the cache and sets the uni/multi reference.
			ipInfoBean.setExternalBoardType(externalBoardType);
			ipInfoBean.setInputType(inputType);
			getIpInfoBy(externalBoardType, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the IP information for the given external board type.
	 * The low byte holds the board kind, bits 8-15 the output port type
	 * and bit 16 whether the extended definition is used.
	 */
	private void getIpInfoBy(int externalBoardType,int type) {
		// A negative board type, meaning none was read, skips everything, leaving the IP bean as
		// it was.
		if(externalBoardType<0) return;
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		functionSelection = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		ipInfoBean.setFunctionSelection(functionSelection);
		if (functionSelection == 1) {
			muxSwitch = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			ipInfoBean.setMuxSwitch(muxSwitch);
		}
		bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		ipInfoBean.setBissMode(bissMode);
		// The low byte is the board kind and bit 16 the custom flag. For kind 1 with the flag set,
		// bits 8–15 pick the port type: 0x00010101 is dual and 0x00010001 single. Without the
		// flag, 0x00000001 is always single.
		int externalType = externalBoardType & 0xff;
		int ipOutDefineType = (externalBoardType & 0x10000) >> 16;
		switch (externalType) {
		case 1:
			if (ipOutDefineType == 0) {
				getIpOutInfo4Single(type);
			} else if (ipOutDefineType == 1) {
				int ipOutPortType = (externalBoardType & 0xff00) >> 8;
				if (ipOutPortType == 0) {
					getIpOutInfo4Single(type);
				} else if (ipOutPortType == 1) {
					getIpOutInfo4Dual(type, functionSelection);
				}
			}
			// Only the type-1 load passes port 1001 to the uni/multi handler. The refresh path
			// with type 0 skips it.
			if (type == 1)
				setReference4Ip(ipInfoBean);
			break;
		// Kind 2 has an IP input, and kind 3 reads the gigabit module only when the custom flag is
		// set.
		case 2:
			getIpInInfo();
			break;
		case 3:
			if (ipOutDefineType == 1) {
				getGigabitIPInfo();
			}
			break;
		default:
			break;
		}
	}



    private void getGigabitIPInfo() {
        GigabitInfo gigabitInfo;
        GigabitLocalSettingInfo gigabitLocalSettingInfo;
        GigabitIpInInfo gigabitIpInInfo;
        GigabitIpOutInfo gigabitIpOutInfo;

        P5000IpInfoBean p5000IpInfoBean = this.getIpInfoBean();
        // A new GigabitInfo is used if the bean has none, and it is stored back at the end.
        if((gigabitInfo = p5000IpInfoBean.getGigabitInfo()) == null){
            gigabitInfo = new GigabitInfo();
        }
        gigabitLocalSettingInfo = gigabitInfo.getLocalSettingInfo();
        gigabitIpInInfo =  gigabitInfo.getGigabitIpInInfo();
        gigabitIpOutInfo =gigabitInfo.getGigabitIpOutInfo();

        GigabitLocalSettingStatus gigabitLocalSettingStatus = gigabitLocalSettingInfo.getGigabitLocalSettingStatus();
        this.getGigabitLocalSettingStatusInfo(gigabitLocalSettingStatus);

        GigabitIpInStatus gigabitIpInStatus = gigabitIpInInfo.getIpInStatus();
        this.getGigabitIpInStatusInfo(gigabitIpInStatus);

        GigabitIpOutStatus gigabitIpOutStatus = gigabitIpOutInfo.getIpOutStatus();
        this.getGigabitIpOutStatusInfo(gigabitIpOutStatus);

        // The status objects are filled in place and set back on their holders.
        gigabitLocalSettingInfo.setGigabitLocalSettingStatus(gigabitLocalSettingStatus);
        gigabitIpInInfo.setIpInStatus(gigabitIpInStatus);
        gigabitIpOutInfo.setIpOutStatus(gigabitIpOutStatus);

        GigabitLocalSettingParameter gigabitLocalSettingParameter = gigabitLocalSettingInfo.getGigabitLocalSettingParameter();
        GigabitIpInParameter gigabitIpInParameter = gigabitIpInInfo.getIpInParameter();
        GigabitIpOutParameter gigabitIpOutParameter =gigabitIpOutInfo.getIpOutParameter();

        int localSettingUpStatus =gigabitLocalSettingStatus.getUpStatus();
        int ipInUpStatus =gigabitIpInStatus.getUpStatus();
        int ipOutUpStatus =gigabitIpOutStatus.getUpStatus();

        // parameters are only read when all three modules report "up"
        if(localSettingUpStatus==1&&ipInUpStatus==1&&ipOutUpStatus==1){
            this.getGigabitLocalSettingInfo(gigabitLocalSettingParameter);
            this.getGigabitIpInInfo(gigabitIpInParameter);
            this.getGigabitIpOutInfo(gigabitIpOutParameter);
        }
        p5000IpInfoBean.setGigabitInfo(gigabitInfo);
    }

    private void getGigabitLocalSettingStatusInfo(GigabitLocalSettingStatus gigabitLocalSettingStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.5.0";
        byte[] info =  this.getByteArrayParameterBy(oid);

        int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
        // The first value is the up status. Link status and speed follow only when it is 1, so a
        // module that is down keeps its previous link values.
        if(info_ints.length>0){
            int i = 0;
            int offset=4;

            int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
            gigabitLocalSettingStatus.setUpStatus(up_status);
            i +=offset;
            if(up_status == 1){
                int link_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitLocalSettingStatus.setLinkStatus(link_status);
                i +=offset;
                int link_speed = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitLocalSettingStatus.setLinkSpeed(link_speed);
            }
        }

    }

    private void getGigabitLocalSettingInfo(GigabitLocalSettingParameter gigabitLocalSettingParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.1.0";
        byte[] localSetting =  this.getByteArrayParameterBy(oid);
        // The raw buffer is cached for sendGigabitIpInfo before parsing.
        gigabitLocalSettingParameter.setGigabitLocalParametersBuffer(localSetting);
        int[] localSetting_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(localSetting);
        if(localSetting_ints.length>0){
            int i = 0;
            int offset=4;
            String ipAddress = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setIPAddress(ipAddress);
            i +=offset;

            offset=4;
            String subnetMask = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setSubnetMask(subnetMask);
            i +=offset;

            // The device MAC at byte 8 is an 8-value field, so the gateway IP starts at 16 and the
            // gateway MAC at 20. sendGigabitIpInfo skips this MAC when writing.
            offset=8;
            String MACAddress = this.ipOutputDataDisposeIF.getMacFromIntArray(i, localSetting_ints);
            gigabitLocalSettingParameter.setMacAddress(MACAddress);
            i +=offset;

            offset=4;
            String gatewayIPAddress = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, localSetting_ints);
            gigabitLocalSettingParameter.setGatewayIPAddress(gatewayIPAddress);
            i +=offset;

            offset=8;
            String gatewayMACAddress = this.ipOutputDataDisposeIF.getMacFromIntArray(i, localSetting_ints);
            gigabitLocalSettingParameter.setGatewayMACAddress(gatewayMACAddress);

        }
    }

    private void getGigabitIpOutStatusInfo(GigabitIpOutStatus gigabitIpOutStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.6.0";
        byte[] info =  this.getByteArrayParameterBy(oid);

        int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
        if(info_ints.length>0){
            int i = 0;
            int offset=4;

            int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
            gigabitIpOutStatus.setUpStatus(up_status);
            i +=offset;
            // When up, the output packet rate, column FEC rate and row FEC rate follow at 4, 8 and
            // 12.
            if(up_status == 1){
                int ip_packets_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setIpPacketsPerSec(ip_packets_per_sec);
                i +=offset;
                int column_fec_pkts_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setColumnFecPktsPerSec(column_fec_pkts_per_sec);
                i +=offset;
                int row_fec_pkts_per_sec = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpOutStatus.setRowFecPktsPerSec(row_fec_pkts_per_sec);
            }
        }
    }

    private void getGigabitIpOutInfo(GigabitIpOutParameter gigabitIpOutParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.2.0";
        byte[] ipOutInfo =  this.getByteArrayParameterBy(oid);
        gigabitIpOutParameter.setGigabitIpOutParametersBuffer(ipOutInfo);
        int[] ipOutInfo_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(ipOutInfo);
        if(ipOutInfo_ints.length>0){
            int i = 0;
            //ip_out_enable
            int offset=4;

            // Reads the full 52-byte output layout whatever the switch and protocol are, so fields
            // that sendGigabitIpInfo skipped still show their device values.
            int ip_out_enable = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setIpOutswitch(ip_out_enable);
            i +=offset;
            //protocol
            int protocol = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setProtocol(protocol);
            i +=offset;
            //ts_pkts_per_udp
            int ts_Pkts_Per_UDP= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setTs_Pkts_Per_UDP(ts_Pkts_Per_UDP);
            i +=offset;
            //ttl
            int ttl = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setTtl(ttl);
            i +=offset;
            //type_of_service
            int type_Of_Service = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setType_Of_Service(type_Of_Service);
            i +=offset;
            //ip_source
            int ipOutSource= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setIpOutSource(ipOutSource);
            i +=offset;
            //ip_out_address
            offset=4;
            String uni_multi_address = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setUni_Multi_Address(uni_multi_address);
            i +=offset;
            //ip_out_udp_port
            offset=4;
            int uni_multi_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setUni_Multi_UDP_Port(uni_multi_UDP_port);
            i +=offset;
            //prompeg_FEC_switch
            int prompeg_FEC_switch = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setPrompeg_FEC_Switch(prompeg_FEC_switch);
            i +=offset;
            //column_FEC_UDP_port
            int column_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setColumn_FEC_UDP_Port(column_FEC_UDP_port);
            i +=offset;
            //row_FEC_UDP_port
            int row_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setRow_FEC_UDP_Port(row_FEC_UDP_port);
            i +=offset;
            //promprg_FEC_Mode
            int promprg_FEC_Mode = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setPromprg_FEC_Mode(promprg_FEC_Mode);
            i +=offset;
            //fec_Alignment
            int fec_Alignment = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipOutInfo_ints);
            gigabitIpOutParameter.setFec_Alignment(fec_Alignment);
        }


    }

    private void getGigabitIpInStatusInfo(GigabitIpInStatus gigabitIpInStatus) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.7.0";
            byte[] info =  this.getByteArrayParameterBy(oid);

            int[] info_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(info);
            if(info_ints.length>0){
                int i = 0;
                int offset=4;

                int up_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                gigabitIpInStatus.setUpStatus(up_status);
                i +=offset;
                // When up, eight 4-byte counters follow: lock, bit rate, protocol, column and row
                // FEC, packets per UDP frame, received TS frames and fixed RTP frames.
                if(up_status == 1){
                    int lock_status = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setLockStatus(lock_status);
                    i +=offset;
                    int bit_rate = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setBitRate(bit_rate);
                    i +=offset;
                    int protocol = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setProtocol(protocol);
                    i +=offset;
                    int  column_FEC = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setColumnFec(column_FEC);
                    i +=offset;
                    int row_FEC= this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setRowFec(row_FEC);
                    i +=offset;
                    int pkts_Per__UDP_Frame = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setPktsPerUdpFrames(pkts_Per__UDP_Frame);
                    i +=offset;
                    int received_TS_Frames = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setReceivedTsFrames(received_TS_Frames);
                    i +=offset;
                    int fixed_RTP_Frames = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, info_ints);
                    gigabitIpInStatus.setFixedRtpFrames(fixed_RTP_Frames);
                    i +=offset;
                }
            }

    }

    private void getGigabitIpInInfo(GigabitIpInParameter gigabitIpInParameter) {
        String oid = "1.3.6.1.4.1.1070.3.1.1.104.23.3.0";
        byte[] ipInInfo =  this.getByteArrayParameterBy(oid);
        // The raw buffer is cached, and the six 4-byte fields are parsed from offsets 0 to 20. The
        // bit rate is read even when clock recovery is off.
        gigabitIpInParameter.setGigabitIpInParametersBuffer(ipInInfo);
        int[] ipInInfo_ints =  this.ipOutputDataDisposeIF.byteArrayToIntArray(ipInInfo);
        if(ipInInfo_ints.length>0){
            int i = 0;
            //uni_multi_address
            int offset=4;
            String uni_multi_address = this.ipOutputDataDisposeIF.getIpFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setUni_Multi_Address(uni_multi_address);
            i +=offset;
            //uni_multi_UDP_port
            offset=4;
            int uni_multi_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setUni_Multi_UDP_Port(uni_multi_UDP_port);
            i +=offset;
            //column_FEC_UDP_port
            offset=4;
            int column_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setColumn_FEC_UDP_Port(column_FEC_UDP_port);
            i +=offset;
            //row_FEC_UDP_port
            offset=4;
            int row_FEC_UDP_port = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setRow_FEC_UDP_Port(row_FEC_UDP_port);
            i +=offset;
            //ts_Clock_Recovery
            offset=4;
            int ts_Clock_Recovery = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setTsClockRecovery(ts_Clock_Recovery);
            i +=offset;
            //TS_Bit_Rate
            offset=4;
            int TS_Bit_Rate = this.ipOutputDataDisposeIF.getIntFromIntArray(i, offset, ipInInfo_ints);
            gigabitIpInParameter.setTsBitRate(TS_Bit_Rate);
        }
    }

    private void getIpOutInfo4Single(int type) {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();
        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
        if(null == ipOutInfos) {
            ipOutInfos = new Vector<>();
        }

        IpOutInfo ipOutInfo = null;
        // Single-port boards keep one entry with id 1001. A wrong-sized vector is rebuilt,
        // otherwise entry 1001 is reused.
        if(ipOutInfos.size() != 1) {
            ipOutInfos.removeAllElements();
            ipOutInfo = new IpOutInfo(1001);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfos.trimToSize();
        } else {
            ipOutInfo = this.getIpOutInfoBy(ipOutInfos, 1001);
        }

        String oid = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
        int ip_source = this.getIntParameterBy(oid);
        ipOutInfo.setIpSource(ip_source);

        // Type 1 fills the source programs from the cache and sets iptvInTsId. Type 0 rescans the
        // source's SI, which also sets iptvInTsId.
        if(type == 1) {
            this.fillIptvInProgramInfos(ip_source, ipOutInfo);
        } else if(type == 0) {
            this.getOutIpInProgramInfos(ip_source, ipOutInfo);
        }

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
        int ip_mode = this.getIntParameterBy(oid);
        ipOutInfo.setIpMode(ip_mode);

        // Single-port DVB details come from the separate 104.10 OIDs (type 0), not from a packed
        // buffer.
        this.getIpOutDvbInfos(ipOutInfo, 0);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
        int sMaxChannel = this.getIntParameterBy(oid);
        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
        int cMaxChannel = this.getIntParameterBy(oid);
        // Channel counts come from OIDs 104.10.14 and .15. The IPTV reader loops over the first
        // count.
        this.getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo, 0);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
        String stream_ip = this.getStringParameterBy(oid);
        ipOutInfo.setStreamIp(stream_ip);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
        int tppu = this.getIntParameterBy(oid);
        ipOutInfo.setTppu(tppu);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
        int ip_ttl = this.getIntParameterBy(oid);
        ipOutInfo.setTtl(ip_ttl);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
        String stream_netmask = this.getStringParameterBy(oid);
        ipOutInfo.setStreamNetmask(stream_netmask);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
        String stream_gateway = this.getStringParameterBy(oid);
        ipOutInfo.setStreamGateway(stream_gateway);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";
        String stream_mac = this.getStringParameterBy(oid);
        ipOutInfo.setStreamMac(stream_mac);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
        int arp_protocol = this.getIntParameterBy(oid);
        ipOutInfo.setProtocol(arp_protocol);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
        int ip_tos = this.getIntParameterBy(oid);
        ipOutInfo.setTos(ip_tos);

        oid = "1.3.6.1.4.1.1070.3.1.1.104.10.18.0";
        String gateway_mac = this.getStringParameterBy(oid);
        ipOutInfo.setGatewayMac(gateway_mac);

        // The vector is set back so the setter runs after all fields were updated in place.
        ipInfoBean.setIpOutInfos(ipOutInfos);
    }



    

   

    private void getIpOutInfo4Dual(int type, int functionSelection) {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

        ipInfoBean.setFunctionSelection(functionSelection);

        if (functionSelection == 1) {
            muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
            ipInfoBean.setMuxSwitch(muxSwitch);
        }

        bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
        ipInfoBean.setBissMode(bissMode);

        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
        if (ipOutInfos == null) {
            ipOutInfos = new Vector<IpOutInfo>();
        }

        // Dual-port boards keep two entries, 1001 and 1002, rebuilt only when the size is wrong.
        if (ipOutInfos.size() != 2) {
            ipOutInfos.removeAllElements();
            IpOutInfo ipOutInfo = new IpOutInfo(1001);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfo = new IpOutInfo(1002);
            ipOutInfos.addElement(ipOutInfo);
            ipOutInfos.trimToSize();
        }

        int mode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.1.0");
        if (mode == 0) {
            byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
            int[] boardValues = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);

            // stream ip
            int index = 0;
            // Same 88-value layout that sendIpOutputInfo4Dual writes: six addresses alternating
            // between ports at 0–23, four 8-value MACs at 24–55, then eight integers from 56.
            int n = 4;
            String streamIp1 = ipOutputDataDisposeIF.getIpFromIntArray(index,
                    n, boardValues);
            IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamIp(streamIp1);

            index += n;
            String streamIp2 = ipOutputDataDisposeIF.getIpFromIntArray(index,
                    n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamIp(streamIp2);

            // stream netmask
            index += n;
            String streamNetMask1 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamNetmask(streamNetMask1);

            index += n;
            String streamNetMask2 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamNetmask(streamNetMask2);

            // gate ip
            index += n;
            String streamGateway1 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamGateway(streamGateway1);

            index += n;
            String streamGateway2 = ipOutputDataDisposeIF.getIpFromIntArray(
                    index, n, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamGateway(streamGateway2);

            // stream mac
            index += n;
            String streamMac1 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setStreamMac(streamMac1);

            // The first MAC was read at index 24 before the stride changed to 8, so the second
            // starts at 32.
            n = 8;
            index += n;
            String streamMac2 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setStreamMac(streamMac2);

            // gate mac
            index += n;
            String gatewayMac1 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setGatewayMac(gatewayMac1);

            index += n;
            String gatewayMac2 = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
            ipOutInfo.setGatewayMac(gatewayMac2);

            // others
            index += n;
            // Index 56 begins the shared integers. All of them are stored on port 1001, and the
            // two channel counts are passed to the IPTV reader.
            n = 4;
            int ipOutputSource = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
            ipOutInfo.setIpSource(ipOutputSource);

            index += n;
            int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setProtocol(protocol);

            index += n;
            int tppu = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTppu(tppu);

            index += n;
            int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTtl(ttl);

            index += n;
            int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            ipOutInfo.setTos(tos);
            // 输入端口个数
            index += n;
            int sMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            index += n;
            // 输出端口个数
            int cMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n,
                    boardValues);
            // 输出方式
            index += n;
            int ipOutMode = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
            ipOutInfo.setIpMode(ipOutMode);
            index += n;

            // Programs are filled after the output mode is read, using port 1001's source.
            if (type == 1) {
                fillIptvInProgramInfos(ipOutputSource, ipOutInfo);
            } else if (type == 0) {
                getOutIpInProgramInfos(ipOutputSource, ipOutInfo);
            }

            // Dual-port DVB and IPTV data come from packed buffers (type 1), not per-field OIDs.
            getIpOutDvbInfos(ipOutInfo, 1);
            getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo, 1);
        }
        ipInfoBean.setIpOutInfos(ipOutInfos);
    }

    private void getIpInInfo() {
        P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

        // A new IpInInfo is used when none exists and is stored at the end, so
        // sendIpInputInfo4Single finds it after one read.
        IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
        if (ipInInfo == null) {
            ipInInfo = new IpInInfo();
        }

        // 输入ip
        String inStreamIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
        ipInInfo.setStreamIp(inStreamIp);

        // 输入掩码
        String inStreamNetmask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
        ipInInfo.setStreamNetmask(inStreamNetmask);

        // 输入网关
        String inStreamGateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
        ipInInfo.setStreamGateway(inStreamGateway);

        // 输入mac地址
        String inStreamMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
        ipInInfo.setStreamMac(inStreamMac);

        // 组播ip
        String inMulticastIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
        ipInInfo.setMulticastIp(inMulticastIp);

        // 组播升级
        int inMulticastUp = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
        ipInInfo.setMulticastUp(inMulticastUp);

        // 传输协议
        int inProtocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
        ipInInfo.setProtocol(inProtocol);

        // 输出平滑
        int inOutputSmoothing = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
        ipInInfo.setOutputSmoothing(inOutputSmoothing);

        // TS码流速率(KBps)
        int inTsBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
        ipInInfo.setTsBitRate(inTsBitRate);

        ipInfoBean.setIpInInfo(ipInInfo);
    }

    private void setReference4Ip(P5000IpInfoBean ipInfoBean) {
        Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();

        // Passes the bean's 1001 entry to the uni/multi handler, so later edits there act on this
        // same cached object.
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);

        ((IpOutUni_MultiDispose) ipOutUni_MultiDisposeIF).setIpOutInfo(ipOutInfo);
    }

    private void getEncodeOutIpInfo() {

        int deviceType = this.getDeviceType();
        // Only 5005 has the encoder IP output. Other types do nothing.
        switch (deviceType) {
            case 5005:
                getPE5000EncodeOutIpInfo();
                break;
        }
    }

    private void getPE5000EncodeOutIpInfo() {
        PE3000EncodeInfoBean encodeInfo = getEncodeInfoBean();
        PE5000EncodeIpOutInfoBean encodeOutInfo = getEncodeOutIpInfoBean();

        // Requires the encoder info to have been read. Its input program vector is attached to the
        // output entry at the end.
        TransEncodeInfo transEncodeInfo = encodeInfo.getTransEncodeInfo();
        Vector<ProgramListBean> encodeProgram = transEncodeInfo
                .getTransEncodeParameter().getEncodeInputProgramInfos();

        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.3.1.0");
        //保存byte[]备用
        encodeInfo.setIpOutBuffer(buffer);

        DataTransform dataTransform = DataTransform.getInstance();
        int coderValues[] = dataTransform.byteArrayToIntArray(buffer);
        Vector<IpOutInfo> ipOutInfos = encodeOutInfo.getIpOutInfos();
        // A new vector with one empty entry is created when the bean has none, and it is stored
        // back at the end.
        if (ipOutInfos == null) {
            ipOutInfos = new Vector<IpOutInfo>();
            IpOutInfo ipOutInfo = new IpOutInfo();
            ipOutInfos.add(ipOutInfo);
        }
        IpOutInfo ipOutInfo = ipOutInfos.get(0);
        //--------------配置数据---------------------------
        int index = 0;
        int n = 4;
        // 配置ip
        String encode_ip_out_stream_ip = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        // Reads the record that sendEncodeIpOutInfo writes: stream IP 0, netmask 4, gateway 8.
        ipOutInfo.setStreamIp(encode_ip_out_stream_ip);

        index += 4;
        String encode_ip_out_stream_netmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        ipOutInfo.setStreamNetmask(encode_ip_out_stream_netmask);

        index += 4;
        String encode_ip_out_stream_gateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, coderValues);
        ipOutInfo.setStreamGateway(encode_ip_out_stream_gateway);
        // gate mac：两段各4个值交换顺序后拼成8个值，再调换mac字符串前后两部分
        int ints[] = new int[8];
        // The MAC halves are reassembled with bytes 16–19 first and 12–15 second, and the text is
        // swapped back. "CC:DD:EE:FF:AA:BB" becomes "AA:BB:CC:DD:EE:FF", undoing the sender's
        // reordering.
        System.arraycopy(coderValues, index + 8, ints, 0, 4);
        System.arraycopy(coderValues, index + 4, ints, 4, 4);
        String gate_mac = ipOutputDataDisposeIF.getMacFromIntArray(0, ints);
        gate_mac = gate_mac.substring(12,17) + ":" + gate_mac.substring(0,11);
        
        ipOutInfo.setGatewayMac(gate_mac);
        //下一个开始部分
        n = 8;
        // Index moves from 8 to 16, and the pre-increment makes the protocol read start at 20.
        // TPPU is read at 22, TOS at 24, and the one-value TTL at 26.
        index += n;
        n = 2;
        int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index += 4, n, coderValues);
        ipOutInfo.setProtocol(protocol);
        index += 2;
        //tppu
        int pkts_per_udp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, coderValues);
        ipOutInfo.setTppu(pkts_per_udp);

        index += 2;
        //tos
        int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n, coderValues);
        ipOutInfo.setTos(tos);

        index += 2;
        //ttl
        int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, 1, coderValues);
        ipOutInfo.setTtl(ttl);

        // The channel count is the single byte at 27. The sender fills it with 6, so after a send
        // six channels are read.
        int sMax = ipOutputDataDisposeIF.getIntFromIntArray(++index, 1, coderValues);
        //配置节目
        getIpEncodeOutIptvInfos(sMax, ipOutInfo, encodeProgram);
        // The encoder's input program list becomes the list of programs this output carries.
        ipOutInfo.setOutIpInProgramInfos(encodeProgram);

        ipOutInfos.setElementAt(ipOutInfo, 0);
        encodeOutInfo.setIpOutInfos(ipOutInfos);
    }

    private void getMuxInfo() {
        try {
            int deviceType = this.getDeviceType();
            P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

            // get functionSelection
            functionSelection = this
                    .getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");

            Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

            muxInfoBean.setFunctionSelection(functionSelection);

            // Mux data exists only in mux mode 1. In mode 0 only the function selection is stored.
            if (functionSelection == 1) {
                logger.info("get mux info");

                muxInfoBean.setExternalBoardType(externalBoardType);
                muxInfoBean.setInputType(inputType);

                // 输出TS_ID
                int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");

                // 总的输出码流
                int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");

                // The single output 1111 receives the TS id, switch and total bit rate. The valid
                // bit rate comes from the channel model.
                MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
                MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
                        .getMuxOutTableHeaderInfo();
                muxOutTableHeaderInfo.setTsId(tsId);

                muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
                muxOutInfo.setMuxSwitch(muxSwitch);

                muxOutInfo.setOutTotalBitRate(outBitRate);
                this.getMuxOutValidBitRate();

                // 5004 falls through to 5005: both share the encoder's transcoding info with the
                // mux bean and read the sync offset and PID filter.
                switch (deviceType) {
                    case 5004:

                    case 5005:

                        PE3000EncodeInfoBean encodeInfoBean = this.getEncodeInfoBean();
                        TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
                        muxInfoBean.setTransEncodeInfo(transEncodeInfo);

                        // av同步调整
                        int avSyncOffset = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.16.0");
                        muxOutInfo.setAvSyncOffset(avSyncOffset);

                        // 母板pid过滤映射
                        byte[] pidFilterInfoByte = this
                                .getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.17.0");

                        DataTransform dataTransform = DataTransform.getInstance();
                        // The PID filter buffer is converted one value per byte, so the positions
                        // below are byte offsets.
                        int[] pidFilterPid = dataTransform.byteArrayToIntArray(pidFilterInfoByte);

                        Vector<AgentPIDInfoMapping> pidFilterInfo4Encode = new Vector<AgentPIDInfoMapping>();
                        // 数据分析
                        int pos = 0;
                        // The teletext count is at 0. With teletext, the old and new PIDs are at 4
                        // and 6, the audio count at 8, and the audio pairs at 12/14, 16/18 and
                        // onward. Without teletext, the audio count is at 4 and the pairs at 8/10,
                        // 12/14 and onward.
                        int teletextPidCount = ipOutputDataDisposeIF
                                .getIntFromIntArray(0, 2, pidFilterPid);
                        if (teletextPidCount != 0) {
                            int teletextOldPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 4, 2,
                                            pidFilterPid);
                            int teletextNewPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                            AgentPIDInfoMapping pid = new AgentPIDInfoMapping();
                            pid.setChannel(4);
                            pid.setOld_pid(teletextOldPid);
                            pid.setNew_pid(teletextNewPid);
                            pid.setType(6);// for teletext
                            pidFilterInfo4Encode.add(pid);
                        }

                        int audioPidCount = 0;
                        if (teletextPidCount == 0) {
                            audioPidCount = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 4, 2,
                                            pidFilterPid);
                        } else {
                            audioPidCount = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                        }
                        pos += 2;

                        // Each audio pair advances the position by 4 and becomes a type 4 mapping
                        // on channel 4, the encoder input channel. Teletext uses type 6.
                        for (int i = 0; i < audioPidCount; i++) {
                            AgentPIDInfoMapping pid = new AgentPIDInfoMapping();
                            pid.setChannel(4);
                            int audioOldPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);
                            int audioNewPid = ipOutputDataDisposeIF
                                    .getIntFromIntArray(pos += 2, 2,
                                            pidFilterPid);

                            pid.setType(4);// for audio
                            pid.setOld_pid(audioOldPid);
                            pid.setNew_pid(audioNewPid);
                            pidFilterInfo4Encode.add(pid);
                        }

                        // sendMuxOutParameter later rebuilds the device table from this list, so
                        // it needs this read first.
                        transEncodeInfo
                                .setPidFilterInfo4Encode(pidFilterInfo4Encode);

                        break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initMuxOutInfos() {

        P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        if (muxOutInfos == null) {
            muxOutInfos = new Vector<MuxOutInfo>();
        }

        // One mux output with id 1111 is kept. getMuxOutInfoBy(…, 1111) everywhere depends on it.
        if (muxOutInfos.size() != 1) {
            muxOutInfos.removeAllElements();

            MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
            muxOutInfos.addElement(muxOutInfo);
        }

        muxOutInfos.trimToSize();
        // P5000MuxInfoBean
        muxInfoBean.setMuxOutInfos(muxOutInfos);

    }

    private void getFilterAndOutProgramInfos() {
        this.getFilterAndOutProgramInfosBy(1111);
    }

    private void disposeOutProgramInfos() {
        this.disposeOutProgramInfosBy(1111);
    }

    private void setReference4Mux() {

        P5000MuxInfoBean muxInfoBean = getMuxInfoBean();

        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();

        // Collects each output's program info objects themselves, so the program chooser and
        // editor work on the same objects the mux bean holds.
        for (MuxOutInfo muxOutInfo : muxOutInfos) {
            muxOutChnProgramInfos.addElement(muxOutInfo
                    .getMuxOutChnProgramInfo());
        }
        muxOutChnProgramInfos.trimToSize();

        ((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);

        ((ProgramHandle4Edit) programDispose4EditIF)
                .setMuxOutChnProgramInfos(muxOutChnProgramInfos);

    }

    private void setDataToMuxInfo() {
        // for P5000MuxInfoBean
        P5000MuxInfoBean muxInfoBean = getMuxInfoBean();

        // Passes the bean's own vector back through the setter, so its assignment side effects
        // run. No data changes.
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        muxInfoBean.setMuxOutInfos(muxOutInfos);

    }

    private void getFilterAndOutProgramInfosBy(int outChannel) {
        P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

        MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
                .getMuxOutChnProgramInfo();

        // 节目表及过滤表
        Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
                .getFilterPns();
        Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
                .getFilterPids();

        // 过滤表
        getFilterTables(filterPns, filterPids);

        // The output SI model is always built for channel 1111, whatever outChannel is, because
        // that is the only mux output.
        int channel = 1111;
        SIModel si = chnMdlBuilder.initSiOutModel(channel);

        // for P5000 Mux
        muxInfoBean.setNitActualTable(this.decoderNitActual(si.getNita()));

        // for P5000 Mux
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
                .getOutProgramInfos();
        // The NIT is decoded into text for the bean before the output programs are filled with the
        // "Muxed" label.
        programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
                "Muxed");

        // 表头 muxOutChnProgramInfo
        this.getOutTableHeaderInfosBy(outChannel);

    }


	
	/**
	 * 获取过滤表的PN和PID
	 * @param filterPns
	 * @param filterPids
	 */
	private void getFilterTables(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {

		// 获得filterPns
		byte[] pnBuffer = this
				.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");

		this.programDispose4GetIF.fillFilterPns(filterPns, pnBuffer);

		// 获得filterPids
		byte[] pidBuffer = this
				.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");

		this.programDispose4GetIF.fillFilterPids(filterPids, pidBuffer);

	}
	
	/**
	 * 获取参数表头信息
	 * 
	 * @param outChannel
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		// TS id and original network id are taken from programDispose4GetIF, which is read after
		// fillProgramInfos has processed the output SI.
		int tsId = this.programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = this.programDispose4GetIF
				.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
	
	/**
	 * 获取有IP输入的输入节目信息
	 * 
	 * @param inProgramInfos
	 */

	private void getInProgramInfos4HasIpIn(Vector<ProgramListBean> inProgramInfos) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

		SIModel si = null;

		int deviceType = this.getDeviceType();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

		switch (deviceType) {
		case 5000:
		case 5003:
			// inputType is loaded here when still -1, because the channel headers need it to name
			// the channel.
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			// 5000 and 5003 scan channels 0–5. 5002, 5004 and 5005 scan 0–3 and then 5. 3500 scans
			// 1–3 and then 5. Other types scan nothing.
			for (int channel = 0; channel < 6; channel++) {
				si = chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
			}

			break;
		case 5002:
		case 5004:
		case 5005: {
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			for (int channel = 0; channel < 4; channel++) {

				si = chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

			}

			int channel = 5;
			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
					tsTableHeaderInfos, si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		}
		case 3500: {
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			int channel;
			for (channel = 1; channel < 4; channel++) {

				si = chnMdlBuilder.initSiInModel(channel);

				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

			}

			channel = 5;
			si = chnMdlBuilder.initSiInModel(channel);

			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		}
		default:
			break;
		}

		// The header vector is always new, so headers from an earlier scan are replaced, not
		// merged.
		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		TSTableheaderInfo tsTableHeaderInfo = null;
		si = null;
	}
	
	/**
	 * 获取无IP输入的输入节目信息
	 * 
	 * @param inProgramInfos
	 */
	private void getInProgramInfos4NoIpIn(Vector<ProgramListBean> inProgramInfos) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

		// 设置当前选中的输入输出类型
		if (this.inputType == -1) {
			this.inputType = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		}

		int deviceType = this.getDeviceType();

		int channel = -1;
		SIModel si = null;
		TSTableheaderInfo tsTableHeaderInfo = null;

		// Without IP input: 5000 and 5003 scan channels 0, 1, 3, 4, 5; 5002, 5004 and 5005 scan 0,
		// 1, 3, 5; 3500 scans 1, 3, 5. Each channel's programs are added with the "In" label and
		// its header is collected.
		switch (deviceType) {
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 0;

			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 3;

			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 5000:
		case 5003:
			channel = 4;
	
			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 5;
		
			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		// As with IP input, a new header vector replaces the bean's.
		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		tsTableHeaderInfo = null;
		si = null;

	}
	
	/**
	 * 获取tsTableHeaderInfo
	 * 
	 * @param tsTableHeaderInfos
	 * @param si
	 * @param channel
	 * @param inputType
	 * @return
	 */
	
	private TSTableheaderInfo getTSTableHeaderInfo(
			Vector<TSTableheaderInfo> tsTableHeaderInfos, SIModel si,
			int channel, int inputType) {

		// Returns the header whose channel text matches this channel's mapped name. If none
		// matches, a new header is built from the PAT's TS id and the SDT's original network id. A
		// null SI model returns null, and callers then skip the header.
		if (si != null) {

			int deviceType = this.getDeviceType();
			String channelStr = P5000ChannelMapping.getInstance()
					.getChannelString(channel, deviceType, inputType);

			TSTableheaderInfo tsTableHeaderInfo = null;
			// A found header is returned without being removed, so a caller that appends it to the
			// same vector adds it a second time.
			for (TSTableheaderInfo tmpTsTableHeaderInfo : tsTableHeaderInfos) {
				String tmpChannel = tmpTsTableHeaderInfo.getChannel();
				if (tmpChannel.equals(channelStr)) {
					tsTableHeaderInfo = tmpTsTableHeaderInfo;
					tmpChannel = null;
					break;
				}
				tmpChannel = null;
			}
			if (tsTableHeaderInfo == null) {

				tsTableHeaderInfo = new TSTableheaderInfo(si.getPata()
						.getTransport_stream_id(), si.getSdta()
						.getOriginal_network_id(), channelStr);

			}
			channelStr = null;
			return tsTableHeaderInfo;

		}

		return null;

	}
	
	/**
	 * Drops the empty slots (old PID 0) that fillFilterPids copies from the device's PID filter table.
	 * Walks backwards so that removals do not shift entries not yet visited.
	 */
	private void clearUpFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos) {
		for(int i = filterPidInfos.size() - 1; i >= 0; i--) {
			if(filterPidInfos.get(i).getOld_pid() == 0) {
				filterPidInfos.removeElementAt(i);
			}
		}
	}

	/**
	 * 处理输出节目表
	 * 
	 * @param outChannel
	 */
	private void disposeOutProgramInfosBy(int outChannel) {

		// Resolves the output programs against the filter tables and input programs, in order: old
		// PNs, old PIDs, old PMT PIDs, used PNs and PIDs, PID filter cleanup, service info from
		// the inputs, EMM PID removal, then old PMT values.
		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		// 获取输出节目表
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo
				.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo
				.getFilterPids();
		// The input list must already include the encoder's channel-4 programs, because output
		// programs are matched against it.
		Vector<ProgramListBean> inProgramInfos = muxInfoBean
				.getInProgramInfos();
		// 填充输出节目表中对应过滤表中的节目号
		this.programDispose4GetIF.getOldPnFromFilter(outputProgramInfos,
				filterPnInfos);

		// 填充输出节目表中对应过滤表中的PID
		this.programDispose4GetIF.getOldPidFromFilter(outputProgramInfos,
				filterPidInfos);

		// 填充输出节目表中的对应输入的PID
		this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(
				outputProgramInfos, inProgramInfos);

		// Used PNs and PIDs are added before the empty PID filter slots are removed, so the filter
		// list seen by addUsedPnsAndPids still has its empty entries.
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo
				.getUsedPns();

		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo
				.getUsedPids();

		// 向输出节目表中加入已使用的节目号和PID
		this.programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos,
				usedPnInfos, usedPidInfos);

		// 清理filterPidInfos
		this.clearUpFilterPidInfos(filterPidInfos);
		// 从输入节目表中填充业务信息
		this.disposeServiceInfo4MuxOut(outChannel, inProgramInfos, muxOutInfo);

		// 清除节目表中的EMM PID
		this.programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);

		this.programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);

		// All three vectors are trimmed once they are final.
		filterPnInfos.trimToSize();
		filterPidInfos.trimToSize();
		outputProgramInfos.trimToSize();

	}
	
	/**
	 * 获取ci输出节目表
	 * 
	 * @param channel
	 */
	public void getCiProgramInfos(int channel) {

		// Public rescan of channel's SI into the first CI entry's program list. It needs
		// getCiOutInfo to have created that entry and its list.
		P5000CiOutputInfoBean ciOutputInfoBean = this.getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
				.getCiOutputInfos();

		// 取第一个CI输出
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
				.getCiProgramInfos();
		ciProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos,
				"In");
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);

	}

	/**
	 * 获取解码信息
	 * 
	 * @param source
	 */
	public void getDecoderProgramInfos(int source) {

		// Public wrapper that rescans the given source into decoder entry 0.
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean
				.getDecoderProgramInfos();

		// 取第一个解码器
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);

		this.getDecoderProgramInfos(source, decoderProgramInfo);
	}

	private void getDecoderProgramInfos(int source,
			DecoderProgramInfo decoderInfo) {

		Vector<ProgramListBean> decoderProgramInfos = decoderInfo
				.getDecoderProgramInfos();

		// Clears and refills the decoder entry's own program vector from a fresh SI model for the
		// source.
		decoderProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(source);

		this.programDispose4GetIF.fillProgramInfos(source, si,
				decoderProgramInfos, "In");
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);

	}

	/**
	 * 获取Biss信息
	 * 
	 * @param channel
	 */
	public void getBissProgramInfos(int channel) {

		// Public wrapper that rescans a channel into the first BISS entry.
		P5000BissInfoBean bissInfoBean = this.getBissInfoBean();

		Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();

		BissInfo bissInfo = bissInfos.elementAt(0);

		this.getBissProgramInfos(channel, bissInfo);

	}

	private void getBissProgramInfos(int channel, BissInfo bissInfo) {

		Vector<ProgramListBean> bissProgramInfos = bissInfo
				.getBissProgramInfos();
		bissProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si,
				bissProgramInfos, "In");

		bissProgramInfos.trimToSize();
		bissInfo.setBissProgramInfos(bissProgramInfos);

	}

	/**
	 * 获取ip输出输入信息
	 * 
	 * @param source
	 * @param type
	 */

	public void getOutIpInProgramInfos(int source, int type) {

		P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

		IpOutInfo ipOutInfo = null;

		// Types 1 and 2 both select entry 0. Any other type passes null to the rescan.
		if (type == 1) {
			ipOutInfo = ipInfoBean.getIpOutInfos().elementAt(0);
		} else if (type == 2) {
			ipOutInfo = ipInfoBean.getIpOutInfos().elementAt(0);
		}
		this.getOutIpInProgramInfos(source, ipOutInfo);

	}

	private void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {

		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
				.getOutIpInProgramInfos();
		outIpInProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si,
				outIpInProgramInfos, "In");

		outIpInProgramInfos.trimToSize();
		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
		
		// The rescan also sets iptvInTsId from this SI, which sendIptvInfo and
		// sendIpOutIptvInfo4Dual then put into each channel's data.
		iptvInTsId = this.ipOutputDataDisposeIF.getIptvInTsIdBy(si);

	}
	
	/**
	 * 通用获取状态信息
	 */
	protected void getStatus() {
		// Agent状态与操作标志均为0时,获取设备的状态信息
		if (this.agent.getStatus() == AgentDelegate.ALIVE
				&& this.actionFlag == 0) {

			// Polling runs only for a live agent with no user action in progress. Status type 3
			// refreshes both the decoder and the encoder before transcoding status on 5004/5005.
			this.getStateBy(this.externalBoardType, this.inputType,
					3);

			// The mux output valid bit rate is refreshed on each poll in mux mode 1.
			if (this.functionSelection == 1) {
				this.getMuxOutValidBitRate();

			}

			// The 2-second sleep spaces out successive polls when the caller calls this in a loop.
			this.sleep(2000L);
		}

	}
	
	/**
	 * 获取ASI状态
	 */
	private void getAsiStateInfo() {

		try{
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
					.getAsiInStateInfos();
	
			if (asiInStateInfos == null) {
				asiInStateInfos = new Vector<AsiInStateInfo>();
			}
	
			int deviceType = this.getDeviceType();
	
			// 5000 and 5003 keep two ASI input entries, channels 0 and 1. 5002, 5004 and 5005 keep
			// one. Other types keep the vector as is.
			switch (deviceType) {
			case 5000:
			case 5003:
				if (asiInStateInfos.size() != 2) {
					asiInStateInfos.removeAllElements();
					AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(0);
					asiInStateInfos.addElement(asiInStateInfo);
					asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(1);
					asiInStateInfos.addElement(asiInStateInfo);
				}
				break;
			case 5002:
			case 5004:
			case 5005:
				if (asiInStateInfos.size() != 1) {
					asiInStateInfos.removeAllElements();
					AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(0);
					asiInStateInfos.addElement(asiInStateInfo);
				}
				break;
			default:
				break;
			}
	
			for (int i = 0; i < asiInStateInfos.size(); i++) {
	
				AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(i);
				// 选择要读取状态的ASI通道
				this.sendIntegerToAgent(
						i,
						"1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0");
	
				int asiLock = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
	
				asiInStateInfo.setLock(asiLock);
	
				// Package length and rates are read only when locked. An unlocked channel shows
				// zeros.
				if (asiLock == 1) {
					int asiPackageLength = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
					int asiTotalBitRate = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
					int asiValidBitRate = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0");
	
					asiInStateInfo.setPackageLength(asiPackageLength);
					asiInStateInfo.setTotalBitRate(asiTotalBitRate);
					asiInStateInfo.setValidBitRate(asiValidBitRate);
				} else {
					asiInStateInfo.setPackageLength(0);
					asiInStateInfo.setTotalBitRate(0);
					asiInStateInfo.setValidBitRate(0);
				}
			}
	
			AsiInStateInfo asiInStateInfo = null;
	
			asiInStateInfos.trimToSize();
	
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取E3状态
	 */
	private void getE3InputStateInfo() {
	
		try{
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
		
			Vector<E3InputStateInfo> e3InputStateInfos = stateInfoBean
					.getE3InputStateInfos();
			if (e3InputStateInfos == null) {
				e3InputStateInfos = new Vector<E3InputStateInfo>();
			}
	
			E3InputStateInfo e3InputStateInfo = null;
	
			// One E3 input state entry is kept on channel 0.
			if (e3InputStateInfos.size() != 1) {
				e3InputStateInfos.removeAllElements();
				e3InputStateInfo = new E3InputStateInfo();
				e3InputStateInfo.setChannel(0);
				e3InputStateInfos.addElement(e3InputStateInfo);
				e3InputStateInfos.trimToSize();
			} else {
				e3InputStateInfo = e3InputStateInfos.elementAt(0);
			}
	
			// As for ASI, the rates are read only under lock and set to zero otherwise.
			int lock = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.1.0");
			e3InputStateInfo.setLock(lock);
			if (lock == 1) {
	
				int packageLength = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.2.0");
				e3InputStateInfo.setPackageLength(packageLength);
	
				int totalBitRate = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.3.0");
				e3InputStateInfo.setTotalBitRate(totalBitRate);
	
				int validBitRate = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.4.0");
				e3InputStateInfo.setValidBitRate(validBitRate);
	
			} else {
				e3InputStateInfo.setPackageLength(0);
				e3InputStateInfo.setTotalBitRate(0);
				e3InputStateInfo.setValidBitRate(0);
			}
	
			e3InputStateInfo = null;
	
			e3InputStateInfos.trimToSize();
	
			stateInfoBean.setE3InputStateInfos(e3InputStateInfos);
		}catch(Exception e){
			e.printStackTrace();
		}

	}


	/**
	 * 获取调谐器信号状态信息
	 */
	private void getTunerStateInfo(int inputType) {
		try {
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
			
			P5000StateInfoBean stateInfoBean = getStateInfoBean();
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
			if (tunerInStateInfo==null)
				tunerInStateInfo = new TunerInStateInfo();
			
			// Lock is read first. Bit rates and the quality reports at .7–.9 are read only when
			// locked.
			int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			tunerInStateInfo.setLock(tunerLock);
			
			//仅在锁定时读取码率及信号质量
			if (tunerLock==1) {
				tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
				tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
				tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
				tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
				tunerEbNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
				tunerBerReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
			}
			// Signal strength is read whether or not the tuner is locked.
			tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
			
			int deviceType = getDeviceType();
			// The input type chooses the standard label passed to TunerRSSI, which turns the raw
			// reports into display text. Other input types leave all four texts null.
			switch (inputType) {
				case 1:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength("DVB-S", tunerStrengthReport);
					break;
				case 2:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength("DVB-C", tunerStrengthReport);
					break;
				case 3:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength("DVB-T", tunerStrengthReport);
					break;
				case 5:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength("DVB-S2-BAIYI", tunerStrengthReport);
					break;
				case 0x10005:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength("DVB-S2-SAMSUNG", tunerStrengthReport);
					break;
				default:
					break;
			}
			
			// Unlocked shows zero rates and empty quality texts. Strength is always set, and is
			// null for an unknown input type.
			if (tunerLock==1) {
				tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
				tunerInStateInfo.setValidBitRate(tunerValidBitRate);
				tunerInStateInfo.setPackageLength(tunerPackageLength);
				tunerInStateInfo.setCn(tunerCn);
				tunerInStateInfo.setEbNo(tunerEbNo);
				tunerInStateInfo.setBer(tunerBer);
			} else {
				tunerInStateInfo.setTotalBitRate(0);
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setPackageLength(0);
				tunerInStateInfo.setCn("");
				tunerInStateInfo.setEbNo("");
				tunerInStateInfo.setBer("");
			}
			tunerInStateInfo.setStrength(tunerStrength);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取IP输入信号状态信息
	 */
	private void getIpInStateInfo() {
		try {
			P5000StateInfoBean stateInfoBean = getStateInfoBean();
			IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
			if (ipInStateInfo==null)
				ipInStateInfo = new IpInStateInfo();
			
			int ipInLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			ipInStateInfo.setLock(ipInLock);
			if (ipInLock==1) {
				int ipInPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
				int ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				ipInStateInfo.setPackageLength(ipInPackageLength);
				ipInStateInfo.setTotalBitRate(ipInTotalBitRate);
			} else {
				ipInStateInfo.setPackageLength(0);
				ipInStateInfo.setTotalBitRate(0);
			}
			
			// A link status of -1 is shown as 0.
			int ipInLinkStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
			if (ipInLinkStatus==-1)
				ipInLinkStatus = 0;
			ipInStateInfo.setLinkStatus(ipInLinkStatus);
			stateInfoBean.setIpInStateInfo(ipInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getStateBy(int externalBoardType, int inputType, int getEncodeStatusType) {
		// ASI state is read on 5000 and 5002–5005. The input state follows the input type, and the
		// board state follows the board kind.
		int deviceType = getDeviceType();
		switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:	
			case 5004:
			case 5005:
				getAsiStateInfo();
				break;
			default:
				break;
		}
		
		if (inputType==1 || inputType==2 || inputType==3 || inputType==5 || inputType==0x10005) {
			getTunerStateInfo(inputType);
		} else if (inputType==7) {
			getE3InputStateInfo();
		}
		
		// Board kind 2 reads IP input status. Kind 3 with bit 16 set reads gigabit status. For
		// 0x00010003, both flags hold.
		if (externalBoardType>=0) {
			int externalBoardTypeFlag = externalBoardType&0xff;
	        int defineTypeFlag = (externalBoardType&0x10000)>>16;
	        
	        
			if(externalBoardTypeFlag==0x02) {
				getIpInStateInfo();
			} else if(externalBoardTypeFlag==0x03 && defineTypeFlag==1) {
				getGigabitIPStatus();
			}
		}
		
		// On 5004 and 5005, status type 0 returns before transcoding status. Any other value is
		// passed on with its refresh bits.
		switch (deviceType) {
			case 5004:
			case 5005:
				if (getEncodeStatusType==0)
					return;
				
				getTransEncodeStatus(getEncodeStatusType);
				break;
			default:
				break;
		}
	}

	/**
	 * 加载状态查询信息
	 */
	private void getStatusSettingInfo() {
		P5000StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo==null)
			statusSettingInfo = new StatusSettingInfo();
		int pollingEnable = statusSettingInfo.getPollingEnable();
		int pollingPeriod = 0;
		
		
		// An enable of -1, meaning never set, becomes 1.
		if(pollingEnable==-1) {
			pollingEnable = 1;
		} 
		// The period always comes from defaultQueryPeriod, so a period stored in the bean is
		// replaced on each load. For example, defaultQueryPeriod 5000 gives period 5000.
		Long l_pollingPeriod = new Long(defaultQueryPeriod);
		pollingPeriod = l_pollingPeriod.intValue();
		
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		
		pollingPeriod = statusSettingInfo.getPollingPeriod();
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * 加载千兆网络模块网络信息
	 */	
	private void getGigabitIPStatus() {
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		// The board type is reread from the device here, not taken from the field.
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		ipInfoBean.setExternalBoardType(externalBoardType);
		GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
		if (gigabitInfo==null)
			gigabitInfo = new GigabitInfo();
		
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		GigabitIpInInfo gigabitIpInInfo = gigabitInfo.getGigabitIpInInfo();
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		
		GigabitLocalSettingStatus localSettingStatus = gigabitLocalInfo.getGigabitLocalSettingStatus();
		GigabitIpInStatus ipInStatusInfo = gigabitIpInInfo.getIpInStatus();
		GigabitIpOutStatus ipOutStatus = gigabitIpOutInfo.getIpOutStatus();
		
		getGigabitLocalSettingStatusInfo(localSettingStatus);
		getGigabitIpInStatusInfo(ipInStatusInfo);
		getGigabitIpOutStatusInfo(ipOutStatus);
		
		gigabitLocalInfo.setGigabitLocalSettingStatus(localSettingStatus);
		gigabitIpInInfo.setIpInStatus(ipInStatusInfo);
		gigabitIpOutInfo.setIpOutStatus(ipOutStatus);
	}
	
	
	/**
	 * 获取转码信息
	 */
	private void getTransEncodeStatus(int getEncodeStatusType) {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
				case 5004:
				case 5005:
					PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
					TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
					if (transEncodeInfo==null) {
						transEncodeInfo = new TransEncodeInfo();
						encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
					}			
					
					// Bit 0 rereads the decoder program and video output first. Bit 1 rereads the
					// encoder. For example, 3 does both and 1 only the decoder.
					if ((getEncodeStatusType&0x01)==0x01) {
						P5000DecoderInfoBean decoderInfoBean1 = getDecoderInfoBean();
						functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
						decoderInfoBean1.setExternalBoardType(externalBoardType);
						decoderInfoBean1.setFunctionSelection(functionSelection);
						decoderInfoBean1.setInputType(inputType);
						getDecodeProgramInfos(0, functionSelection);
						getVideoOutputInfos();
					}
					
					
					if (((getEncodeStatusType&0x02)>>1)==0x01) {
						getEncodeInfo();
					}
					
					// Status is computed after the optional refreshes, so it uses the current
					// input program and video standard.
					TransEncodeStateInfo transEncodeStateInfo = getTransEncodeStatusInfo(transEncodeInfo);
					transEncodeInfo.setTransEncodeStateInfo(transEncodeStateInfo);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private TransEncodeStateInfo getTransEncodeStatusInfo(TransEncodeInfo transEncodeInfo ) {
		TransEncodeStateInfo transEncodeStateInfo = transEncodeInfo.getTransEncodeStateInfo();
		if (transEncodeStateInfo==null)
			transEncodeStateInfo = new TransEncodeStateInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		int size = encodeInputProgramInfos.size();
		// With no encoder input program, all four status values are zero.
		if (size<=0) {
			transEncodeStateInfo.setLock(0);
			transEncodeStateInfo.setPackageLength(0);
			transEncodeStateInfo.setTotalBitRate(0);
			transEncodeStateInfo.setValidBitRate(0);
		} else {
			P5000DecoderInfoBean decodeInfoBean = getDecoderInfoBean();
			Vector<VideoOutputInfo> videoOutputInfos = decodeInfoBean.getVideoOutInfos();
			VideoOutputInfo videoOutputInfo = null;
			videoOutputInfo = videoOutputInfos.elementAt(0);
			
			int videoStandard = videoOutputInfo.getVideoStandard();
			// Only the low byte of the stored video standard counts. Values 0, 1 and 2 read the
			// status buffer, and 0x0101 counts as 1. Other values report zeros.
			videoStandard = (videoStandard&0xff);
			
			if (videoStandard==0 || videoStandard==1 || videoStandard==2) {
				
				// The buffer holds four 4-byte fields: lock, package length, total bit rate, valid
				// bit rate. An empty buffer leaves the previous values.
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.1.2.0");
				DataTransform dataTransform = DataTransform.getInstance();
				int[] transEncodeStatusValue = dataTransform.byteArrayToIntArray(buffer);
				int length = transEncodeStatusValue.length;
				
				if (length>0) {
					int index = 0;
					int byteLen = 4;
					
					int lock = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setLock(lock);
					index += byteLen;
					
					int packageLength = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setPackageLength(packageLength);
					index += byteLen;
					
					int totalBitRate = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setTotalBitRate(totalBitRate);
					index += byteLen;
					
					int validBitRate = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setValidBitRate(validBitRate);
					index += byteLen;
				}
				transEncodeStatusValue = null;
				buffer = null;
				
			} else {
				transEncodeStateInfo.setLock(0);
				transEncodeStateInfo.setPackageLength(0);
				transEncodeStateInfo.setTotalBitRate(0);
				transEncodeStateInfo.setValidBitRate(0);
			}
		}
		return transEncodeStateInfo;
	}

	/**
	 * 获取系统信息
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			
			P5000SystemInfoBean systemInfoBean = getSystemInfoBean();
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			if (systemInfo==null)
				systemInfo = new SystemInfo();
			
			
			
			String unitName = null;
			String serialNumber = null;
			byte[] buffer = null;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			
			// A record longer than 28 bytes splits into a 24-byte name, 4 skipped bytes and a
			// serial number. A 40-byte record gives a 12-byte serial from bytes 28–39.
			if(buffer!=null && buffer.length>28){
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer,0,temp_unitName,0,24);
				unitName = new String(temp_unitName);
				unitName = unitName.trim();
				
				//跳过第24至27字节，其后为SN
				byte[] temp_sn = new byte[buffer.length-24-4];
				System.arraycopy(buffer,28,temp_sn,0,buffer.length-24-4);
				serialNumber = new String(temp_sn);
				serialNumber = serialNumber.trim();
			}else if(buffer!=null){
				unitName = new String(buffer);
				unitName = unitName.trim();
				
				// A record of 28 bytes or fewer is taken whole as the name, and the serial comes
				// from OID 2.0.
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				serialNumber = serialNumber.trim();
			}
			
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);
			
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			buffer = null;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			String mainVersion = "";
			
			if (buffer!=null) {
				try {
					// ISO-8859-1 maps each byte to one character, so the main version keeps every
					// byte.
					mainVersion = new String(buffer, "ISO-8859-1");
				} catch (Exception e) {
					e.printStackTrace();
					mainVersion = "";
				}
			}
			
			systemInfo.setMainVersion(mainVersion);
			
			mainVersion = null;
			
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);

			// LCD on 3500, 5000 and 5003. Mux function on 5000 and 5002–5005. These are the sets
			// sendSystemInfo writes.
			switch (deviceType) {
				case 3500:
				case 5000:
				case 5003:
					int lcd = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.35.0");
					systemInfoBean.setLcd(lcd);
					break;
				default:
					break;
			}
			
			int external_board_type = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			systemInfoBean.setExternal_board_type(external_board_type);
			
			switch (deviceType) {
				case 5000:
				case 5002:
				case 5003:
				case 5004:
				case 5005:
					int mux_function = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
					systemInfoBean.setMux_function(mux_function);
					break;
				default:
					break;
			}
			
			systemInfoBean.setSystemInfo(systemInfo);
			systemInfo=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理解码节目通用函数
	 * @param decodeProgram 待处理的节目信息：低16位为解码原节目编号，其上13位为解码原节目PMT_PID
	 * @param decodeProgramInfos 当前解码ASI经过SI解析后已有节目信息
	 * @return 解码节目对应在SI解析已有节目列表中信息
	 */
	private ProgramListBean getCurDecodeProgramInfoBy(int decodeProgram, Vector<ProgramListBean> decodeProgramInfos) {
		// Negative program values give null.
		if (decodeProgram<0)
			return null;
		
		ProgramListBean decodeProgramInfo = null;
		
		// The low 16 bits are the service id and the next 13 bits the PMT PID. 0x01000003 gives
		// service 3 and PMT PID 256.
		int decodeServiceId = decodeProgram&0xffff;
		int decodePmtPid = (decodeProgram>>16)&0x1fff;
		
		for (Iterator it = decodeProgramInfos.iterator(); it.hasNext();) {
			decodeProgramInfo = (ProgramListBean) it.next();
			int old_programNumber = decodeProgramInfo.getOld_programNumber();
			int old_pmt_pid = decodeProgramInfo.getOld_pmt_pid();
			if (decodeServiceId==old_programNumber && decodePmtPid==old_pmt_pid) {
				// A clone is returned, so the encoder's input list does not share the decoder
				// list's object.
				decodeProgramInfo = (ProgramListBean) decodeProgramInfo.clone();
				return decodeProgramInfo;
			}
		}
		return null;
	}
	private void updateBeanInfo(int outChannel, TransEncodeInfo transEncodeInfo, int deviceType) {
		// Function selection is reread, and both updates do nothing unless it is 1.
		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		updateMultiplexingInfo(functionSelection, outChannel, transEncodeInfo, deviceType);	
		updateTableHeaderInfo(functionSelection, deviceType);
	}


	/**
	 * 对编码节目参数修改后发送至设备端，之后获取最新的编码节目参数以及转码节目参数
	 */
	private void updateEncodeOutputInfo() {
		// Patches the video standard into the encoder buffer and sends it, then rereads encoder
		// data and status without refresh bits, then hands the encode info back to its bean.
		sendEncodeInfo();
		getEncodeInfo();
		getTransEncodeStatus(0x00);
		updateEncodeUiInfo();
	}


	
	
	private void updateMultiplexingInfo(int functionSelection, int outChannel,TransEncodeInfo transEncodeInfo,int deviceType) {
		if(functionSelection==1){
			// The encoder input is channel 4. The output programs are updated in mode 2, the SI
			// model is updated, then the output programs in mode 1 and the input programs are
			// updated.
			int [] sources={4};
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos=muxInfoBean.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo=getMuxOutInfoBy(muxOutInfos,outChannel);
					
			MuxOutChnProgramInfo muxOutChnProgramInfo=muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			
			updateMuxOutProgramInfos(outProgramInfos,transEncodeInfo,sources,2,deviceType);
			ChnMdlMultiplexIF multiplexIF=this.chnMdlBuilder.getChnMdlMultiplexIF();
			((P5000ChnMdlMultiplexer)multiplexIF).updateProgramInfoInSi(inProgramInfos,muxOutInfo,transEncodeInfo,deviceType,transEncodeProgramHandle);
			
			updateMuxOutProgramInfos(outProgramInfos,transEncodeInfo,sources,1,deviceType);	
			updateInputProgramInfos(inProgramInfos,transEncodeInfo,sources,deviceType);			
		}
	}
	
	private void updateTableHeaderInfo(int functionSelection,int deviceType) {
		if(functionSelection==1) {
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<TSTableheaderInfo> tsTableHeaderInfos=muxInfoBean.getTsTableHeaderInfos();
			int channel=4;
			// Channel 4's header gets the TS id from the current SI PAT, if both the SI and the
			// header exist.
			SIModel si=getSiIn(channel);
			if(si!=null) {
				TSTableheaderInfo tsTableHeaderInfo=getTSTableHeaderInfo(tsTableHeaderInfos,si,channel,inputType);
				if(tsTableHeaderInfo!=null) {
					int tsId=si.getPata().getTransport_stream_id();
					tsTableHeaderInfo.setTsid(tsId);
				}
			}
		}
	}
	
	private void sendEncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean=getEncodeInfoBean();
		byte[] encodeValues=encodeInfoBean.getEncodeBuffer();
		// A missing or empty buffer, or missing encode info, returns silently.
		int length=encodeValues==null?0:encodeValues.length;
		TransEncodeInfo transEncodeInfo=encodeInfoBean.getTransEncodeInfo();
		if(encodeValues==null||transEncodeInfo==null||length==0) {
			return;
		}
		
		P5000DecoderInfoBean decodeInfoBean=getDecoderInfoBean();
		Vector<VideoOutputInfo> videoOutputInfos=decodeInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo=videoOutputInfos.elementAt(0);
		int videoStandard=videoOutputInfo.getVideoStandard();
		int tmpVideoStandard=videoStandard;
		// Here the stored standard is masked to 16 bits, unlike the 8-bit mask in sendDecoderInfo,
		// and -1 stays -1.
		if(tmpVideoStandard!=-1) {
			tmpVideoStandard=0x0000FFFF&tmpVideoStandard;
			
		}		
		
		DataTransform dataTransform=DataTransform.getInstance();
		byte[] buffer=null;
		int index=0;
		// The video standard field sits at byte offset 76 of the 5004 encode buffer and at offset 2
		// of the 5005 one; the buffer must be long enough to hold that 2-byte field.
		index+=(getDeviceType()==5005)?2:76;
		buffer=dataTransform.intToByteArray4Reverse(tmpVideoStandard,2);
		System.arraycopy(buffer,0,encodeValues,index,buffer.length);
		index+=buffer.length;
		
		TransEncodeParameter transEncodeParameter=transEncodeInfo.getTransEncodeParameter();
		transEncodeParameter.setVideoMode(tmpVideoStandard);
			
		// The whole buffer is resent, followed by a 2-second pause.
		sendByteArrayToAgent(encodeValues,"1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		sleep(2000L);
	}
	
	private void updateUiInfo(){
		updateMuxUiInfo();
		
	}
	
	private void updateEncodeUiInfo() {
		setEncodeInfo();
	}
	
	private void updateMuxUiInfo(){
		// In mux mode 1 the input and output vectors are passed back through the bean setters so
		// the panels refresh.
		if(functionSelection==1){	
			P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos=muxInfoBean.getInProgramInfos();		
			muxInfoBean.setInProgramInfos(inProgramInfos);
			Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}
	
	private void sendMulticastInfoBy(int ipMode) {
		try {
			P5000IpInfoBean ipInfoBean=getIpInfoBean();
			IpOutInfo ipOutInfo=ipInfoBean.getIpOutInfos().elementAt(0);
			// Mode 0 sends entry 0's cached DVB multicast IP, UDP port and target MAC. Mode 1
			// sends the IPTV channels. Other modes send nothing.
			switch(ipMode) {
				case 0:
					IpOutDvbInfo ipOutDvbInfo=ipOutInfo.getDvbInfo();
					String multicastIp=ipOutDvbInfo.getMulticastIp();
					int multicastUdpPort=ipOutDvbInfo.getMulticastUdpPort();
					String targetMac=ipOutDvbInfo.getTargetMac();
					
					sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
					sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
					sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				
					break;
				case 1:
					sendIptvInfo(ipOutInfo);
					break;
				default:
					
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void sendIptvInfo(IpOutInfo ipOutInfo) {
		IpOutIptvInfo ipOutIptvInfo=ipOutInfo.getIptvInfo();
		// The channel count is sent first. Each channel's data goes through selector 104.10.16 and
		// then 104.10.17, and table PIDs are sent only when present.
		int cMaxChannel=ipOutIptvInfo.getCMaxChannel();		
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		// Each MAC half takes 4 bytes per channel: 8 channels give two 32-byte arrays. The channel
		// list needs at least cMaxChannel entries.
		byte[] targetMacHighBuffers=new byte[cMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[cMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo=null;
		byte[] iptvMulticastInfos=null;
		int pos=0;
		for(int i=0;i<cMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			iptvMulticastInfos=ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo,iptvInTsId);
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			pos+=4;	
			
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			byte[] tablePassPids=ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			if(tablePassPids!=null){
				sendByteArrayToAgent(tablePassPids,"1.3.6.1.4.1.1070.3.1.1.104.24.12.0"); 
			}
		}	
		
		// The MAC arrays are sent after the loop has filled all slots.
		sendByteArrayToAgent(targetMacHighBuffers,"1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers,"1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}
	
	private void sendIpOutIptvInfo4Dual(IpOutIptvInfo ipOutIptvInfo) {
		int sMaxChannel=ipOutIptvInfo.getSMaxChannel();
		
		byte[] enableBuffers=new byte[sMaxChannel*4];
		byte[] multicastIpBuffers=new byte[sMaxChannel*4];
		byte[] multicastUpBuffers=new byte[sMaxChannel*4];
		byte[] targetMacHighBuffers=new byte[sMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[sMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		byte[] buffer=null;
		int pos=0;
		IptvChannelInfo iptvChnInfo=null;
		// Per channel, enable, IP, port and MAC halves fill 4-byte slots at pos. Each channel's
		// stream data goes through selector 104.24.9 and then .10, followed by its table PIDs.
		for(int i=0;i<sMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			//Enable
			int enable=iptvChnInfo.getEnable();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(enable);
			System.arraycopy(buffer,0,enableBuffers,pos,buffer.length);
			//multicastIp
			String multicastIp=iptvChnInfo.getMulticastIp();
			buffer=ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer,0,multicastIpBuffers,pos,buffer.length);
			//multicastUpBuffers
			int multicastUdpPort=iptvChnInfo.getMulticastUdpPort();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer,0,multicastUpBuffers,pos,buffer.length);
			
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			
			pos+=4;
			
			buffer=ipOutputDataDisposeIF.getIptvStreamCastInfo4Dual(iptvChnInfo,iptvInTsId);
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
			byte[] tablePassPids=ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			sendByteArrayToAgent(tablePassPids,"1.3.6.1.4.1.1070.3.1.1.104.24.12.0"); 
		}
		// The arrays are sent only after the loop, so every slot is filled first.
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
	}
	
	private void sendEncodeOutIpInfoIPTV(PE5000EncodeIpOutInfoBean ipInfoBean) {
		IpOutIptvInfo ipOutIptvInfo=ipInfoBean.getIpOutInfos().get(0).getIptvInfo();
		int sMaxChannel=ipOutIptvInfo.getSMaxChannel();
		
		// The enable array uses one byte per channel, the others 4, matching the encoder reader's
		// one-value mode field.
		byte[] enableBuffers=new byte[sMaxChannel];
		byte[] multicastIpBuffers=new byte[sMaxChannel*4];
		byte[] multicastUpBuffers=new byte[sMaxChannel*4];
		byte[] targetMacHighBuffers=new byte[sMaxChannel*4];
		byte[] targetMacLowBuffers=new byte[sMaxChannel*4];
		Vector<IptvChannelInfo> iptvChannelInfos=ipOutIptvInfo.getIptvChannelInfos();
		byte[] buffer=null;
		int pos=0;
		int index=0;
		IptvChannelInfo iptvChnInfo=null;
		for(int i=0;i<sMaxChannel;i++) {
			iptvChnInfo=iptvChannelInfos.get(i);
			//Enable
			int filterSwitch=iptvChnInfo.getFilterSwitch();
			buffer=ipOutputDataDisposeIF.getIntToOneByte(filterSwitch);
			System.arraycopy(buffer,0,enableBuffers,index,buffer.length);
			//multicastIp
			String multicastIp=iptvChnInfo.getMulticastIp();
			buffer=ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer,0,multicastIpBuffers,pos,buffer.length);
			//multicastUpBuffers
			int multicastUdpPort=iptvChnInfo.getMulticastUdpPort();
			buffer=ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer,0,multicastUpBuffers,pos,buffer.length);
			
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
			
			pos+=4;
			index++;
		}
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.2.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.3.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.4.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.5.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.26.3.6.0");
	}
	
	private int sendMuxOutParameter(int muxSwitch,String tsId,String outBitRate,String avSyncOffset) {
		int result=0;
		
		int deviceType=this.getDeviceType();
		
		// Validation depends on the device type, and a failure returns before anything is sent.
		result=((ValidateP5000Values)validatePara).validateMuxOutInfo(deviceType,tsId,outBitRate,avSyncOffset);
		if(result!=0) {
			return result;
		}
		// Switch, TS id and bit rate go to their 104.17 OIDs for every device type.
		sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");		
		
		int id=stringToInt(tsId);		
		sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		
		int bitRate=stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		
		switch(deviceType) {
			case 5004:
			case 5005:
				int offset=stringToInt(avSyncOffset);
				sendIntegerToAgent(offset, "1.3.6.1.4.1.1070.3.1.1.104.17.16.0");
				// The table holds at most one teletext pair and two audio pairs. Types 4 and 3
				// count as audio.
				int[] pidFilterArray=new int[8];
				int audio=4;
				byte[] pidFilterInfo4Encode=null;
				
				P5000MuxInfoBean muxInfoBean=getMuxInfoBean();
				TransEncodeInfo transEncodeInfo=muxInfoBean.getTransEncodeInfo();
				Vector<AgentPIDInfoMapping> pidFilterInfo4Encode1=transEncodeInfo.getPidFilterInfo4Encode();
				for(AgentPIDInfoMapping pid:pidFilterInfo4Encode1) {
					if(pid.getType()==6) {
						
						pidFilterArray[0]++;
						pidFilterArray[1]=pid.getOld_pid();
						pidFilterArray[2]=pid.getNew_pid();
					}else if(pid.getType()==4||pid.getType()==3) {
					
						pidFilterArray[3]++;
						pidFilterArray[audio++]=pid.getOld_pid();
						pidFilterArray[audio++]=pid.getNew_pid();
					}
					
				}
				int index=0;
				
				// With teletext the table has 20 bytes: count 0, pair 2/4, audio count 6, pairs
				// 8–14. Without teletext it has 16: count 0, audio count 2, pairs 4–10. Unused
				// pairs are zero.
				if(pidFilterArray[0]==0) {
					pidFilterInfo4Encode=new byte[16];
				}else {
					pidFilterInfo4Encode=new byte[20];
				}
				
				
				System.arraycopy(this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[0]), 0,pidFilterInfo4Encode, index,2);
				if(pidFilterArray[0]!=0) {
					byte[] intToTwoByte = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[1]);
					System.arraycopy(intToTwoByte, 0,pidFilterInfo4Encode, index+=2,2);
					byte[] intToTwoByte2 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[2]);
					System.arraycopy(intToTwoByte2, 0,pidFilterInfo4Encode, index+=2,2);
				}
				
				byte[] intToTwoByte3 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[3]);
				System.arraycopy(intToTwoByte3, 0,pidFilterInfo4Encode, index+=2,2);
				byte[] intToTwoByte4 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[4]);
				System.arraycopy(intToTwoByte4, 0,pidFilterInfo4Encode, index+=2,2);
				byte[] intToTwoByte5 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[5]);
				System.arraycopy(intToTwoByte5, 0,pidFilterInfo4Encode, index+=2,2);
				
				byte[] intToTwoByte6 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[6]);
				System.arraycopy(intToTwoByte6, 0,pidFilterInfo4Encode, index+=2,2);
				
				byte[] intToTwoByte7 = this.ipOutputDataDisposeIF.getIntToTwoByte(pidFilterArray[7]);
				System.arraycopy(intToTwoByte7, 0,pidFilterInfo4Encode, index+=2,2);
				sendByteArrayToAgent(pidFilterInfo4Encode, "1.3.6.1.4.1.1070.3.1.1.104.17.17.0");
				break;
			default:
				break;
		}
		return result;
	}
	
	private void fillIpSourceInfo(int externalBoardType,int getProgramFromInput) {
		int externalBoardTypeFlag=externalBoardType&0xFF;
		// Only board kind 1 (IP output) updates the IP source. Other kinds do nothing.
		if(externalBoardTypeFlag==1) {
			P5000IpInfoBean ipInfoBean=getIpInfoBean();
			if(functionSelection==1) {				
				muxSwitch=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");				
				ipInfoBean.setMuxSwitch(muxSwitch);
			}			
			bissMode=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			ipInfoBean.setBissMode(bissMode);			
			Vector<IpOutInfo> ipOutInfos=ipInfoBean.getIpOutInfos();
			IpOutInfo ipOutInfo=null;
			// Without a vector, a new one holding one empty entry is created, and its source is
			// set.
			if(ipOutInfos==null) {
				ipOutInfos=new Vector<IpOutInfo>();
				ipOutInfo=new IpOutInfo();
				ipOutInfos.addElement(ipOutInfo);
			}
			ipOutInfo=ipOutInfos.elementAt(0);
			int outIpSource=this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipOutInfo.setIpSource(outIpSource);			
			ipInfoBean.setIpOutInfos(ipOutInfos);
		}
	}
	
	

	
    private void getIpOutDvbInfos(IpOutInfo ipOutInfo, int type) {
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        if (ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
        }
        String multicastIp = null;
        String targetMac = null;
        int multicastUdpPort = -1;

        // Type 0 reads three separate OIDs. Type 1 parses the packed buffer and caches it: IP
        // values 0–3, port 4–7, then the MAC.
        if (type == 0) {
            multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
            multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
            targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
        } else if (type == 1) {
            byte buffer[] = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
            ipOutDvbInfo.setDvbValuesBuffer(buffer);
            int dvbValues[] = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
            int length = dvbValues.length;
            if (length > 0) {
                // IP (4 values), UDP port (4 values), then the MAC address
                int index = 0;
                int n = 4;
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbValues);
                index += n;
                multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbValues);
                index += n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbValues);
            }
        }
        ipOutDvbInfo.setMulticastIp(multicastIp);
        ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
        ipOutDvbInfo.setTargetMac(targetMac);
        ipOutInfo.setDvbInfo(ipOutDvbInfo);
    }

    /**
     * Type 0 reads the single-port tables, type 1 the dual-port ones. Both loop over sMaxChannel.
     */
    private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo, int type) {
        String multicastIp = null;
        String targetMac = null;
        int filterSwitch = -1;
        int streamUdpPort = -1;
        int multicastUdpPort = -1;
        Vector<IptvChannelInfo> iptvChannelInfos = null;
        if (type == 0) {
            int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
            int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
            Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows,
                    sMaxChannel);
            iptvChannelInfos = new Vector<IptvChannelInfo>();

            int channelMaps[] = null;
            Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
            // Each channel is selected via 104.10.16 before its map is read from .17.
            for (int i = 0; i < sMaxChannel; i++) {
                pnInfos.removeAllElements();
                sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
                channelMaps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
                // Map layout: filter switch 0, IP 1–4, multicast port 5–8, stream port 9–12,
                // service ids from 13. A 17-value map gives 4 service ids.
                if (channelMaps != null) {
                    filterSwitch = channelMaps[0];
                    int n = 4;
                    int index = 1;
                    multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, channelMaps);
                    index += n;
                    multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, channelMaps);
                    index += n;
                    streamUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, channelMaps);
                    targetMac = allTargetMacs.elementAt(i);
                    // the program values follow the 13 header values
                    int[] iptv_sids = new int[channelMaps.length - 13];
                    System.arraycopy(channelMaps, 13, iptv_sids, 0, iptv_sids.length);
                    byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
                    IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                    Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos(
                            ipOutInfo, pnInfos, iptvChannelInfo, iptv_sids, tablse_pass,
                            1);
                    iptvChannelInfo.setChannel(i);
                    iptvChannelInfo.setEnable(filterSwitch);
                    iptvChannelInfo.setMulticastIp(multicastIp);
                    iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
                    iptvChannelInfo.setStreamUdpPort(streamUdpPort);
                    iptvChannelInfo.setTargetMac(targetMac);
                    iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                    iptvChannelInfos.addElement(iptvChannelInfo);
                }
            }
        } else if (type == 1) {
            int[] channelMapFors = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
            int[] multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
            int[] multicastUdpPorts = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
            int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
            int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
            Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
            iptvChannelInfos = new Vector<IptvChannelInfo>();

            // Channel i reads the 4-value slot at pos = 4i from each array. Its service ids are
            // read after writing i to selector 104.24.9.
            for (int i = 0, channel = 0, pos = 0; i < sMaxChannel; i++, channel++, pos += 4) {
                filterSwitch = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, channelMapFors);
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
                multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUdpPorts);
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, targetMacLows, pos);
                IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
                int[] iptv_sids = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
                byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
                Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos(
                        ipOutInfo, pnInfos, iptvChannelInfo, iptv_sids, tablse_pass,
                        1);
                iptvChannelInfo.setChannel(i);
                iptvChannelInfo.setEnable(filterSwitch);
                iptvChannelInfo.setMulticastIp(multicastIp);
                iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
                iptvChannelInfo.setTargetMac(targetMac);
                iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                iptvChannelInfos.addElement(iptvChannelInfo);
            }
        }
        iptvChannelInfos.trimToSize();
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if (ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setCMaxChannel(cMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }

    private void getIpEncodeOutIptvInfos(int sMaxChannel, IpOutInfo ipOutInfo, Vector<ProgramListBean> encodeProgram) {
        String multicastIp = null;
        String targetMac = null;
        int multicastMode = 0;
        int multicastUdpPort = -1;
        Vector<IptvChannelInfo> iptvChannelInfos = null;
        int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.5.0");
        int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.6.0");
        Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows,sMaxChannel);
        iptvChannelInfos = new Vector<IptvChannelInfo>();
      
        int[] StreamCastMode = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.2.0");
        int[] StreamCastIp = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.3.0");
    	int index=0;
    	int modeIndex = 0;
        int[] StreamCastUdp = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.4.0");
        // IP and port advance 4 values per channel, the mode one value per channel.
        for (int i = 0; i < sMaxChannel; i++) {
            int n = 4;
            multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, StreamCastIp);
            multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, StreamCastUdp);
            index += n;
            multicastMode = ipOutputDataDisposeIF.getIntFromIntArray(modeIndex, 1, StreamCastMode);
            modeIndex += 1;
            targetMac  = allTargetMacs.elementAt(i);
            IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
            iptvChannelInfo.setChannel(i);
            iptvChannelInfo.setFilterSwitch(multicastMode);
            iptvChannelInfo.setMulticastIp(multicastIp);
            iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
            iptvChannelInfo.setTargetMac(targetMac);
            iptvChannelInfos.addElement(iptvChannelInfo);
        }
        iptvChannelInfos.trimToSize();
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if (ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }    
    
	private void getMuxOutValidBitRate(){
		P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
		// The channel model's rate is divided by 1000 before storing: 38000000 becomes 38000.
		outValidBitRate /= 1000;
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}
	
	private void fillCiProgramInfos(int source, CiOutputInfo ciOutputInfo){
	    Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
	    if(ciProgramInfos == null){
	        ciProgramInfos = new Vector<ProgramListBean>();
	    }
	    // Always copies channel 3's cached input programs, whatever source is passed.
	    programDispose4GetIF.fillSpecifyInChnProgramInfos(3, getMuxInfoBean().getInProgramInfos(), ciProgramInfos);
	    ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}

	private void getCiProgramInfos(int channel, CiOutputInfo ciOutputInfo){
	    Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
	    ciProgramInfos.removeAllElements();
	    SIModel si = chnMdlBuilder.initSiInModel(channel);
	    programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");
	    ciProgramInfos.trimToSize();
	    ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
    
	private void fillDecoderProgramInfos(int source, DecoderProgramInfo decoderInfo){
	    Vector<ProgramListBean> decoderProgramInfos = decoderInfo.getDecoderProgramInfos();
	    if(decoderProgramInfos == null){
	        decoderProgramInfos = new Vector<ProgramListBean>();
	    }
		// Sources 0–5 copy cached inputs. Source 6 rescans SI. Other sources keep the list
		// unchanged.
		if(source == 0 || 
				source == 4 || 
				source == 1 || 
				source == 2 ||
				source == 3 ||
				source == 5){
		    programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), decoderProgramInfos);
		}else if(source==6){
			decoderProgramInfos.removeAllElements();
			SIModel si = chnMdlBuilder.initSiInModel(source);
			programDispose4GetIF.fillProgramInfos(source, si, decoderProgramInfos, "In");
		}
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

	private void fillBissProgramInfos(int source, BissInfo bissInfo){
	    Vector<ProgramListBean> bissProgramInfos = bissInfo.getBissProgramInfos();
	    if(bissProgramInfos == null){
	        bissProgramInfos = new Vector<ProgramListBean>();
	    }
        // Sources 0–4 copy cached inputs and 6 rescans. 5 and other values keep the list
        // unchanged.
        if(source == 0 || 
                source == 4 || 
                source == 1 || 
                source == 2 ||
                source == 3){
            programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), bissProgramInfos);
        }else if(source==6){
            bissProgramInfos.removeAllElements();
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, bissProgramInfos, "In");
        }
        bissProgramInfos.trimToSize();
        bissInfo.setBissProgramInfos(bissProgramInfos);
	}
    
	private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo){
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        if(outIpInProgramInfos == null){
            outIpInProgramInfos = new Vector<ProgramListBean>();
        }
        // Sources 0, 1, 3, 4, 5 copy cached inputs and take the TS id from that source's SI.
        // Source 6 rescans and takes the TS id from mux output 1111's header. Source 2 changes
        // nothing.
        if(source == 0 || 
                source == 4 || 
                source == 1 || 
                source == 3 ||
                source == 5 ){
            programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), outIpInProgramInfos);
            ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
            SIModel si = chnMdlBuilder.getSiIn(source);
            iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
        }else if(source==6){
            outIpInProgramInfos.removeAllElements();
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, outIpInProgramInfos, "In");
            outIpInProgramInfos.trimToSize();
            ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			if (muxOutTableHeaderInfo != null) {
				iptvInTsId = muxOutTableHeaderInfo.getTsId();
			}
        }
	}

	private P5000StateInfoBean getStateInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 0, set by the addBean order in initBeans.
		return (P5000StateInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	public P5000InputInfoBean getInputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 1.
		return (P5000InputInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	public P5000CiOutputInfoBean getCiOutputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 2.
		return (P5000CiOutputInfoBean)agentContentModel.getContentBeanAt(2);
	}
	
	public P5000OutputInfoBean getOutputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 3.
		return (P5000OutputInfoBean)agentContentModel.getContentBeanAt(3);
	}

	public P5000DecoderInfoBean getDecoderInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 4.
		return (P5000DecoderInfoBean) agentContentModel.getContentBeanAt(4);
	}

	public P5000BissInfoBean getBissInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 5.
		return (P5000BissInfoBean) agentContentModel.getContentBeanAt(5);
	}
	
	public P5000IpInfoBean getIpInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 6.
		return (P5000IpInfoBean)agentContentModel.getContentBeanAt(6);
	}
	
	public P5000MuxInfoBean getMuxInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 7.
		return (P5000MuxInfoBean)agentContentModel.getContentBeanAt(7);
	}
	
	public P5000SystemInfoBean getSystemInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 8, the system bean added last.
		return (P5000SystemInfoBean)agentContentModel.getContentBeanAt(8);
	}
	
    public PE3000EncodeInfoBean getEncodeInfoBean(){
    	int deviceType = getDeviceType();
		AgentContentModel agentContentModel = agent.getContentModel();
		// Index 9 exists only for 5004 and 5005. Any other type returns null.
		switch(deviceType){
			case 5004:
			case 5005:
				return (PE3000EncodeInfoBean)agentContentModel.getContentBeanAt(9);
			default:
				return null;
		}
    }
    
    public PE5000EncodeIpOutInfoBean getEncodeOutIpInfoBean(){
    	int deviceType = getDeviceType();
    	AgentContentModel agentContentModel = agent.getContentModel();
    	// Index 10 is read only for 5005. Any other type returns null.
    	if(deviceType == 5005)
    		return (PE5000EncodeIpOutInfoBean)agentContentModel.getContentBeanAt(10);
    	return null;
    }
	
	public CaTagDisposeIF getCaTagDisposeIF(){
		return caTagDisposeIF;
	}

    public void updateReference() {
        // Re-shares the mux output program objects with the chooser and editor.
        setReference4Mux();
    }

	public void setReference4Ip() {
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		// Uses the bean's board type. A negative value returns, and only kind 1 sets the
		// reference.
		if(externalBoardType < 0)
			return;
		int externalBoardTypeFlag = externalBoardType&0xFF;
		switch(externalBoardTypeFlag){
			case 1:
				setReference4Ip(ipInfoBean);
				break;
			default: break;
		}
	}

	public void updateNITInfo2SiOut(){
		P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		// Encodes the bean's NIT text back into output SI 1111, the reverse of the decode step in
		// getFilterAndOutProgramInfosBy.
		SIModel siOut = this.getSiOut(1111);
		siOut.setNita(this.encoderNitActual(nitActualTable));
	}

}
