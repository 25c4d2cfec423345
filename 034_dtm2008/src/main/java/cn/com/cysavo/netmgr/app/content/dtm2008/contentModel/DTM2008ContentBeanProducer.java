/*
 * Loads and changes the settings and live status of a two-tuner, two-CI, two-multiplexer, two-QAM
 * device over SNMP OIDs, and publishes the results into beans registered with the agent's content
 * model so the UI can show them. initBeans must run first: it builds the channel-model builder,
 * the beans, the program vectors and the helper objects that every later method dereferences.
 * getData then loads input programs, output programs and each board's data in a fixed order before
 * starting the auto query. The sink methods validate text input, write to the device, and only
 * then copy the written values into the beans. The shared actionFlag keeps the getStatus poll from
 * running while a write is in progress.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ValidateDTM2008Values;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.tsdump.DTM2008ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * 获取DTM2008特有的数据
 * 
 * 所有的input变量仅仅为了与UI的交互，所以都不对外公开，而是通过get方法返回
 * 外部唯一可见的信息，必须通过bean传递给UI去显示
 * 
 */
public class DTM2008ContentBeanProducer extends ProcessContentBeanProducer implements DTM2008ContentBeanProducerIF{

	
	/**
	 * Holds the per-tuner lock, bit rate and signal readings that fillInputStatus refreshes on
	 * each poll.
	 */
	private DTM2008StateInfoBean stateInfoBean = null;
	/**
	 * Owns the vector of two TunerInputInfo entries; setters and refreshers look entries up in it
	 * by channel.
	 */
	private DTM2008InputInfoBean inputInfoBean = null;
	/**
	 * Owns the input program list and the two MuxOutInfo entries, keyed 1111 and 2222.
	 */
	private DTM2008MuxInfoBean muxInfoBean = null;
	/**
	 * Owns the two CiOutputInfo entries, one per CI channel (0 and 1).
	 */
	private DTM2008CiOutputInfoBean ciOutputInfoBean = null;
	/**
	 * Owns the two ModulationOutputInfo entries; each one wraps the QamOutputInfo read from the
	 * modulator board.
	 */
	private DTM2008ModulationOutInfoBean modulationOutInfoBean = null;
	
	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	/**
	 * Order matters: the builder must exist before multiplexIF is taken from it, and each bean is
	 * built with this producer before it is added to the agent's content model. systemInfoBean is
	 * cast to DTM2008SystemInfoBean here to set the agent id, and getSystemInfoBean relies on the
	 * same cast.
	 */
	public void initBeans(AgentDelegate agent){
		
		// snmpIF is cast to SnmpMgrIFImpl, so any other implementation makes this line throw
		// ClassCastException.
		chnMdlBuilder = new DTM2008ChnMdlBuilder(this,agent,(SnmpMgrIFImpl)snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		
		stateInfoBean = new DTM2008StateInfoBean(this);
		inputInfoBean = new DTM2008InputInfoBean(this);
		muxInfoBean = new DTM2008MuxInfoBean(this);
		ciOutputInfoBean = new DTM2008CiOutputInfoBean(this);
		modulationOutInfoBean = new DTM2008ModulationOutInfoBean(this);
		systemInfoBean = new DTM2008SystemInfoBean(this);
		((DTM2008SystemInfoBean)systemInfoBean).setAgentId(agent.getId());
		
		// Registering every bean with the agent's content model is what makes them visible outside
		// this producer.
		agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		// 初始化由UI传递到内部使用的变量
		inProgramInfos = new Vector<ProgramListBean>();
		muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		
		//初始化加工数据的类
		programDispose4GetIF = new ProgramHandle4Get();
		programDispose4EditIF = new ProgramHandle4Edit();
		programChooseInfoIF = new ProgramChoose();
		
		caTagDisposeIF = new CaTagDispose();
		
		// A singleton validator; the setters cast it to ValidateDTM2008Values to reach the
		// device-specific checks.
		validatePara = ValidateDTM2008Values.getInstance();
		
	}
	
	/**
	 * The order is required. Input programs come first because disposeOutProgramInfosBy reads
	 * inProgramInfos to recover PMT PIDs. Output programs come next because initMuxOutInfos
	 * creates the MuxOutInfo entries that getCiOutputInfo (through fillCiProgramInfos) and
	 * getMuxInfo look up.
	 */
	public void getData(){
		logger.info("get data from dtm2008");
		
		// 获取输入节目
		initInProgramInfo();
		// getDataTask is advanced after each stage; the argument differs from stage to stage.
		getDataTask.setStep(2);
		
		// 更新输出节目
		initOutProgramInfo();
		getDataTask.setStep(2);
		
		getInputInfo();
		getDataTask.setStep(1);
		getCiOutputInfo();getDataTask.setStep(2);
		getMuxInfo();getDataTask.setStep(1);
		getQamOutputInfo();getDataTask.setStep(1);
		getSystemInfo();getDataTask.setStep(1);
		
		startAutoQuery();
	}
	
	/**
	 * Runs five stages in a row. Old SI output models are dropped, the two MuxOutInfo entries are
	 * rebuilt, filters and programs are read for each output, old numbers and used lists are
	 * derived, and the results are shared with the edit and choose helpers. If one stage throws,
	 * the remaining stages are skipped and the exception is only printed.
	 */
	private void initOutProgramInfo(){
		try{
			
			clearOutInfos();
			
			initMuxOutInfos();
			
			getFilterAndOutProgramInfos();
			
			disposeOutProgramInfos();
			
			setupRefrence();
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取数据
	 */
	private void getMuxInfo(){
		// Board 0 is selected, its TS id and output bit rate are stored on entry 1111, and then
		// the same is done for board 1 and entry 2222. This needs initMuxOutInfos to have created
		// both entries first.
		try{
		
			logger.info("get mux info");
			
			sendIntegerToAgent(0,
					"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			
			int tsIdFirst = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			int outBitRateFirst = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			// Key 1111 belongs to board 0, matching the select value written just above.
			MuxOutInfo muxOutInfoFirst = getMuxOutInfoBy(1111);
			muxOutInfoFirst.getOutTableHeader().setTsId(tsIdFirst);
			muxOutInfoFirst.setOutBitRate(outBitRateFirst);
			// This must stay between the two select writes, so that the valid bit rate is read
			// while board 0 is still selected.
			getMuxOutValidBitRate(1111);
			
			sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			
			int tsIdSecond = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			int outBitRateSecond = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			MuxOutInfo muxOutInfoSecond = getMuxOutInfoBy(2222);
			muxOutInfoSecond.getOutTableHeader().setTsId(tsIdSecond);
			muxOutInfoSecond.setOutBitRate(outBitRateSecond);
			getMuxOutValidBitRate(2222);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}	
	
	/**
	 * 仅获取状态值
	 */
	public void getInputStatus(){
		// On the first call the bean has no vector yet, so one is built holding channels 0 and 1.
		// fillInputStatus reads elements 0 and 1 by index, so the vector needs at least those two
		// entries.
		Vector<TunerInStateInfo> tunerInStateInfos = stateInfoBean.getTunerInStateInfos();
		if(tunerInStateInfos == null){
			tunerInStateInfos = new Vector<TunerInStateInfo>();
			initTunerInStateInfo(tunerInStateInfos);
		}
		fillInputStatus(tunerInStateInfos);
	}
	
	/**
	 * 执行设置
	 */
	public String sinkTuner_SInputInfo(int channel,String lnbFrequency,String satelliteFrequency,String symbolRate,
			int lnbVoltage,int lnb22KHz,int disEqc){
		
		// actionFlag is set to 1 for the whole write, and every return path puts it back to 0.
		// getStatus only polls while the flag is 0, so its own select writes cannot land between
		// these.
		validateActionFlag();
		actionFlag = 1;
		
		// The validator returns "success" or a message. A message is passed straight back to the
		// caller and nothing is sent; a null return from this method means a send or a parse threw
		// instead.
		String s =((ValidateDTM2008Values)validatePara).validateTuner_SInfo(
				 lnbFrequency, satelliteFrequency, symbolRate);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		// 获得指定的bean部分，用于设置完后及时更新
		tunerInputInfo = getTunerInInfoBy(
			inputInfoBean.getTunerInputInfos(), channel);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		
		// 局部变量保存，防止操作过程中冲掉bean值
		int sLnbFrequency = -1;
		int sSatFrequency = -1;
		int sr = -1;
		
		// 发送设置
		try{
			// The tuner index goes to the select OID first, so the writes that follow apply to
			// that tuner.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			sLnbFrequency = stringToInt(lnbFrequency);
			sendIntegerToAgent(sLnbFrequency,"1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			sSatFrequency = stringToInt(satelliteFrequency);
			sendIntegerToAgent(sSatFrequency,"1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr,"1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			sendIntegerToAgent(lnbVoltage,"1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			sendIntegerToAgent(lnb22KHz,"1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
			sendIntegerToAgent(disEqc,"1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		// The bean is changed only after every write has gone out, using the parsed numbers rather
		// than the caller's strings.
		updateTunerSInputInfo(tunerSInputInfo,sLnbFrequency,sSatFrequency,
				sr,lnbVoltage,lnb22KHz,disEqc);
		
		actionFlag = 0;
		
		return s;
		
	}
	
	/**
	 * 执行设置
	 */
	public String sinkTuner_CInputInfo(int channel,int constellation,String frequency,String symbolRate){
		
		validateActionFlag();
		actionFlag = 1;
		
		// Same flow as the DVB-S setter, but only frequency and symbol rate are text that needs
		// checking; constellation arrives already as a number.
		String s = ((ValidateDTM2008Values)validatePara).validateTuner_CInfo(
				frequency, symbolRate);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		tunerInputInfo = getTunerInInfoBy(
				inputInfoBean.getTunerInputInfos(), channel);
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		
		int freq = -1;
		int sr = -1;
		
		try{
			// The tuner is selected first, as in every setter; the 104.4 OIDs written here are the
			// ones getTunerCInInfo reads back.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			sendIntegerToAgent(constellation,"1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq,"1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr,"1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);

		actionFlag = 0;
		
		return s;
		
	}
	
	/**
	 * 执行设置
	 */
	public String sinkTuner_TInputInfo(int channel,String frequency,int bandWidth){
		
		validateActionFlag();
		actionFlag = 1;
		
		// Only the frequency is validated; bandWidth is sent as given.
		String s = ((ValidateDTM2008Values)validatePara).validateTuner_TInfo(
				frequency);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		tunerInputInfo = getTunerInInfoBy(
				inputInfoBean.getTunerInputInfos(), channel);
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		
		int freq = -1;
		
		try{
			// The 104.5 OIDs written here are the ones getTunerTInInfo reads back.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq,"1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
			sendIntegerToAgent(bandWidth,"1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		// The parsed frequency is stored, or -1 if it was never parsed; an exception returns
		// before this line.
		updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);

		actionFlag = 0;
		
		return s;
		
	}
	
	/**
	 * 执行设置 
	 * <br>注意 当解调模式不为1时 不传递operationMode，Pilot和RollOffFactor参数
	 */
	public String sinkTuner_S24BaiYiInputInfo(int channel,String lnbFrequency,String satelliteFrequency, String symbolRate,
			int lnbVoltage,int lnb22KHz,int disEqc,int demodulatorMode,int operationMode,int pilot,int rollOffFactor){
		
		// Uses the S2 validator and the 104.14 OID branch, which the 65541 input type (handled
		// below) shares for its first five values.
		validateActionFlag();
		actionFlag = 1;
		
		String s = ((ValidateDTM2008Values)validatePara).validateTuner_S2Info(
				lnbFrequency, satelliteFrequency, symbolRate);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		// 获得指定的bean部分，用于设置完后及时更新
		tunerInputInfo = getTunerInInfoBy(
			inputInfoBean.getTunerInputInfos(), channel);
		// This tuner's S2 sub-object is updated in place after the writes succeed.
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		
		// 局部变量保存，防止操作过程中冲掉bean值
		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;
		
		// 发送设置
		try{
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			s2LnbFrequency = stringToInt(lnbFrequency);
			sendIntegerToAgent(s2LnbFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			s2SatFrequency = stringToInt(satelliteFrequency);
			sendIntegerToAgent(s2SatFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			s2SymbolRate = stringToInt(symbolRate);
			sendIntegerToAgent(s2SymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			sendIntegerToAgent(lnbVoltage,"1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			sendIntegerToAgent(lnb22KHz,"1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			// DiSEqC sits at suffix 14.10, after the mode values; getTunerS24BaiYiInInfo reads the
			// same OID.
			sendIntegerToAgent(disEqc,"1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
			// The demodulator mode goes out before its dependent values. Whatever its value, the
			// update below still receives the caller's operationMode, pilot and rollOffFactor.
			sendIntegerToAgent(demodulatorMode,"1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
			// 注意 当解调模式不为1时 不传递operationMode，Pilot和RollOffFactor参数
			if(demodulatorMode == 1){
				sendIntegerToAgent(operationMode,"1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
				sendIntegerToAgent(pilot,"1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
				sendIntegerToAgent(rollOffFactor,"1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
			}
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, s2LnbFrequency,
				s2SatFrequency, s2SymbolRate, lnbVoltage,
				lnb22KHz, disEqc,demodulatorMode, operationMode, pilot, rollOffFactor);
		
		actionFlag = 0;
		
		return s;
		
	}
	
	/**
	 * 执行设置
	 */
	public String sinkTuner_S24SamsungInputInfo(int channel,String lnbFrequency,
			String satFrequency,String symbolRate, int lnbVoltage,int lnb22KHz){
		
		// The setter for input type 65541 writes only the first five S2 OIDs and has no DiSEqC
		// parameter.
		validateActionFlag();
		actionFlag = 1;
		
		String s = ((ValidateDTM2008Values)validatePara).validateTuner_S2Info(
				lnbFrequency, satFrequency, symbolRate);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		// 获得指定的bean部分，用于设置完后及时更新
		tunerInputInfo = getTunerInInfoBy(
				inputInfoBean.getTunerInputInfos(), channel);
		// The 65541 tuner kind keeps its settings in its own sub-object, separate from the type-5
		// one.
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		
		// 局部变量保存，防止操作过程中冲掉bean值
		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;
		
		// 发送设置
		try{
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			s2LnbFrequency = stringToInt(lnbFrequency);
			sendIntegerToAgent(s2LnbFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			s2SatFrequency = stringToInt(satFrequency);
			sendIntegerToAgent(s2SatFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			s2SymbolRate = stringToInt(symbolRate);
			sendIntegerToAgent(s2SymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			sendIntegerToAgent(lnbVoltage,"1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			sendIntegerToAgent(lnb22KHz,"1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		// The -1 given as the last argument matches what getTunerS24SamsungInInfo passes, so that
		// field holds -1 for this tuner kind whether the values were just written or read back.
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, s2LnbFrequency,
				s2SatFrequency, s2SymbolRate, lnbVoltage,lnb22KHz,
				-1);
		
		actionFlag = 0;
		
		return s;
	}
	
	/**
	 * 执行设置
	 */
	public String sinkCiOutInfo(int channel, int[] slotPns){
		
		// The PN list gets no validation. handlePns turns the int array into the byte form sent to
		// the slot OID.
		validateActionFlag();
		actionFlag = 1;
		
		try{
			
			// 此处无检查内容
			byte[] pns = handlePns(slotPns);
			
			// CI boards use their own select OID, 6.3, which is different from the tuner select at
			// 2.2.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
			if (pns != null){
				// Channel 0 writes 11.3 and channel 1 writes 11.5, the same OIDs getSlotPns reads.
				// For any other channel only the select is sent.
				if(channel == 0){
					sendByteArrayToAgent(pns,
							"1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
				} else if (channel == 1){
					sendByteArrayToAgent(pns,
							"1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
				}
			}
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		// The bean is updated after the writes even when pns was null and no list was sent.
		ciOutputInfo = getCiOutputInfoBy(
				ciOutputInfoBean.getCiOutputInfos(), channel);
		
		// The new PNs are put into the entry's existing vector, and setting that same vector back
		// publishes the change to listeners.
		fillPnToVector(slotPns,ciOutputInfo.getSlot1Pns());
		ciOutputInfo.setSlot1Pns(ciOutputInfo.getSlot1Pns());
		actionFlag = 0;
		
		// The return is "success" whenever no exception was thrown, since there is no validator
		// result here.
		return "success";
		
	}
	
	/**
	 * 执行设置
	 */
	public String sinkFilterOutputInfo(int channel, int filterSwitch, int[] filterPns){
		
		// Selects the multiplexer board through 6.4, then sends the filter switch, triggers NIT
		// transmission for the matching output key, and finally sends the filter PN list. No bean
		// is touched; refreshMuxOutInfo re-reads the filter state.
		validateActionFlag();
		actionFlag = 1;
		
		try{
			
			sendIntegerToAgent(channel,"1.3.6.1.4.1.1070.3.1.1.104.6.4.0");
			
			sendIntegerToAgent(filterSwitch,"1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
			
			if(channel == 0){
				// Channel 0 maps to output key 1111 and channel 1 to 2222; other channels skip the
				// NIT step.
				multiplexIF.transmitNIT(1111);
				} else if (channel == 1){
					multiplexIF.transmitNIT(2222);
					}
			
			byte[] pns = handlePns(filterPns);
			
			// Both a null and an empty byte array send a null value to 16.2, and only a non-empty
			// array is sent as bytes. For example, a result of length 0 takes the sendNullToAgent
			// branch.
			if (pns != null){
				if(pns.length == 0){
					sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
				} else {
					sendByteArrayToAgent(pns,
								"1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
				}
			} else {
				sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}

		actionFlag = 0;
		
		return "success";
		
	}
	
	/**
	 * 执行设置
	 */
	public String sinkQamOutputInfo(int channel,int constellation,
			String symbolRate,String rfFrequency,String rfAttenuation,
			int iqInversion,int modulation){
		
		// Validates the three text fields, selects the modulator through the 1001.1.1 OID, writes
		// seven values, and then updates the QamOutputInfo held by the bean.
		validateActionFlag();
		actionFlag = 1;
		
		String s = ((ValidateDTM2008Values)validatePara).validateQamOutputInfo(
				symbolRate, rfFrequency, rfAttenuation);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		// 获得指定的bean部分，用于设置完后及时更新
		modulationOutputInfo = getModulationInfoBy(
			modulationOutInfoBean.getModulationOutputInfos(),channel);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		
		// 局部变量保存，防止操作过程中冲掉bean值
		int sr = -1;
		int rfFreq = -1;
		int rfAtten = -1;
		
		// 发送设置
		try{
			// The modulator select lives under the 1001 branch, not the 104 branch used by tuners
			// and CI.
			sendIntegerToAgent(channel,"1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
			sendIntegerToAgent(constellation,"1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr,"1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
			rfFreq = stringToInt(rfFrequency);
			sendIntegerToAgent(rfFreq,"1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
			rfAtten = stringToInt(rfAttenuation);
			sendIntegerToAgent(rfAtten,"1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
			sendIntegerToAgent(iqInversion,"1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
			sendIntegerToAgent(modulation,"1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		// The values are passed in updateQamOutputInfo's parameter order (frequency, symbol rate,
		// constellation, attenuation, modulation, IQ), which differs from the order they were
		// written.
		updateQamOutputInfo(qamOutputInfo, rfFreq, sr, constellation,
				rfAtten, modulation, iqInversion);
		
		actionFlag = 0;
		
		return s;
		
	}
	
	public String sinkSystemInfo(String unitName, String deviceGroupNum,
			String deviceIp, String subnetMask, String gateway, String trapIp){
		
		validateActionFlag();
		actionFlag = 1;
		
		// Only unitName is validated; the group number and the four address strings are sent as
		// given.
		String s = validatePara.validateSystemInfo(unitName);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		
		// 发送设置
		try{
			// A null unitName skips its write. Otherwise trailing spaces are trimmed first, and
			// the trimmed text is the value stored in the bean below.
			if (unitName != null){
				unitName = trimStringTrailingSpace(unitName);
				sendStringVariableToAgent(unitName,
						"1.3.6.1.4.1.1070.3.1.1.1.0");
				}
			sendStringVariableToAgent(deviceGroupNum,
					"1.3.6.1.4.1.1070.3.1.1.27.0");
			sendIPVariableToAgent(trapIp,
					"1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask,
					"1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway,
					"1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp,
					"1.3.6.1.4.1.1070.3.1.1.7.0");
			
		} catch (Exception e){
			e.printStackTrace();
			actionFlag = 0;
			return null;
		}
		
		//在发送成功设置后，更新bean数据
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setDeviceGroupNum(deviceGroupNum);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		
		actionFlag = 0;
		
		return s;
		
	}

	public void refreshInputInfo(){
		
		// Re-reads both tuners into the vector the bean already holds, with polling held off
		// meanwhile.
		validateActionFlag();
		actionFlag = 1;
		
		getTunerInputInfo(inputInfoBean.getTunerInputInfos());
		
		actionFlag = 0;
		
		// 触发bean的属性变化，必须赋值才可以
		inputInfoBean.setTunerInputInfos(inputInfoBean.getTunerInputInfos());
	}

	public void refreshCiOutputInfo(){
		validateActionFlag();
		actionFlag = 1;
		
		// Type 0 here fills CI programs by source (4 for channel 0, 5 for channel 1). The initial
		// load in getCiOutputInfo uses type 1 and takes them from the multiplexer outputs instead.
		getCiOutInfo(ciOutputInfoBean.getCiOutputInfos(),0);
		
		actionFlag = 0;
		
		ciOutputInfoBean
		.setCiOutputInfos(ciOutputInfoBean.getCiOutputInfos());
	}

	public void refreshFilterOutputInfo(int channel){
		
		validateActionFlag();
		actionFlag = 1;
		
		actionFlag = 0;
		
	}

	public void refreshQamOutputInfo(){
		
		validateActionFlag();
		actionFlag = 1;
		
		// Unlike refreshInputInfo, the setter here runs while actionFlag is still 1.
		getModulationOutInfo(modulationOutInfoBean.getModulationOutputInfos());
		modulationOutInfoBean.setModulationOutputInfos(
				modulationOutInfoBean.getModulationOutputInfos());
		
		actionFlag = 0;
		
	}
	
	public String refreshSystemInfo(){
		
		// An agent status of 1 returns "device dead" before the flag is touched or anything is
		// read.
		if(agent.getStatus() == 1){
			return "device dead";
		}
		
		validateActionFlag();
		actionFlag = 1;
		
		getSystemInfo();
		
		actionFlag = 0;
		
		return "success";
		
	}
	
	/**
	 * 按节目源获取指定CI通道的节目
	 * 
	 * @param channel 0,1
	 * @param ciSource 节目源
	 */
	public void getCiProgramInfos(int channel, int ciSource) {
		// This method does not handle actionFlag. It selects the CI board, finds the channel entry
		// and fills its program list from the given source. The existing vector is passed on as it
		// is, whereas getCiOutInfo empties it first.
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
		ciOutputInfo = getCiOutputInfoBy(
				ciOutputInfoBean.getCiOutputInfos(), channel);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
				.getCiProgramInfos();
		if (ciProgramInfos == null) {
			ciProgramInfos = new Vector<ProgramListBean>();
		}
		getProgramInfosBy(ciSource,ciProgramInfos);
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
	
	public SIModel getSiOut(int outChannel){
		// Delegates to the builder, which owns the SI models for the outputs.
		return chnMdlBuilder.getSiOut(outChannel);
	}
	
	public Vector<ProgramListBean> getFilterOutProgramInfos(int[] filterProgramInfos){
		// For each packed filter value it finds the first input program, ignoring any with channel
		// -1, whose old program number and PMT PID both match, and clones it. Output order follows
		// the filter array. A repeated filter value produces a repeated clone, a value with no
		// match adds nothing, and an empty array returns an empty vector.
		Vector<ProgramListBean> outProgramInfos
			= new Vector<ProgramListBean>();
		for(int filterProgramInfo:filterProgramInfos){
			for (ProgramListBean programInfo : inProgramInfos) {
				// The low 16 bits hold the program number and the next 13 bits the PMT PID. For
				// example, 0x01000064 gives pn 0x64 = 100 and pmtPid 0x100 = 256; bits 29 to 31
				// are dropped by the 0x1fff mask.
				int pn = filterProgramInfo & 0x0000ffff;
				int pmtPid = (filterProgramInfo >> 16) & 0x00001fff;
				
				int channel = programInfo.getChannel();
				if (channel == -1) {
					continue;
				}
				
				if (pn == programInfo.getOld_programNumber()
						&& pmtPid == programInfo.getOld_pmt_pid()) {
					// The clone is what gets the new_* values below, so the entries in
					// inProgramInfos keep their own fields.
					ProgramListBean outProgramInfo = (ProgramListBean) programInfo
							.clone();
					outProgramInfos.addElement(outProgramInfo);
					// The break stops at the first match, so two identical input programs still
					// give one clone per filter value.
					break;
				}
			}
		}
		
		for(ProgramListBean programInfo:outProgramInfos){
			// Each clone starts with its new program number, PMT PID, PCR PID and PMT version
			// equal to the old ones.
			programInfo.setNew_programNumber(programInfo.getOld_programNumber());
			programInfo.setNew_pmt_pid(programInfo.getOld_pmt_pid());
			programInfo.setNew_pcr_pid(programInfo.getOld_pcr_pid());
			programInfo.setNewPmtVersionNumber(programInfo.getOldPmtVersionNumber());
		}
		
		return outProgramInfos;
	}

	/**
	 * 获取各项状态
	 */
	protected void getStatus(){
		// The poll runs only when no setter or refresher holds the flag; otherwise this round is
		// skipped rather than deferred.
		if(actionFlag == 0){
			actionFlag = 1;
			
			getInputStatus();
			getQamOutStatus();
			getChestTemperature();
			
			actionFlag = 0;
		}
	}

	/**
	 * 获取数据
	 */
	protected void getSystemInfo(){
		// The device type comes from the agent object and every other value from an OID read. If
		// one read throws, the rest are skipped, but the fields already set on the bean keep their
		// new values.
		try{
			
			logger.info("get system info");
			
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			
			String unitName = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			String deviceGroupNum = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.27.0");
			systemInfoBean.setDeviceGroupNum(deviceGroupNum);
			String serialNumber = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);
			int moduleNumber = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.28.0");
			systemInfoBean.setModuleNumber(moduleNumber);
			String fpgaVersion = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			
			String deviceIp = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);

			// Temperature is read as part of the system info and again on each getStatus poll.
			getChestTemperature();
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	protected void refreshAllData(){
		
	}
	
	private void initInProgramInfo(){
		// Channel 0 and then channel 1 are both appended to the one inProgramInfos vector with the
		// "In" tag, so entries from both tuners sit side by side.
		try{
			clearInInfos();
			int channel = -1;
			SIModel si = null;
			channel = 0;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,"In");
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,"In");
			
			// 更新视图
			muxInfoBean.setInProgramInfos(inProgramInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取输入板卡数据
	 */
	private void getInputInfo(){
		// On the first call two tuner entries are created; after that the bean's vector is
		// refreshed in place.
		try{
			
			logger.info("get input info");
			
			Vector<TunerInputInfo> tunerInputInfos = 
				inputInfoBean.getTunerInputInfos();
			if(tunerInputInfos == null){
				tunerInputInfos = new Vector<TunerInputInfo>();
				initTunerInInfo(tunerInputInfos);
				}
			getTunerInputInfo(tunerInputInfos);
			
			inputInfoBean.setTunerInputInfos(tunerInputInfos);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}	
	
	/**
	 * 获取CI板卡数据
	 */
	private void getCiOutputInfo(){
		try{
			
			logger.info("get ci output info");
			
			Vector<CiOutputInfo> ciOutputInfos = 
				ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos == null){
				ciOutputInfos = new Vector<CiOutputInfo>();
				initCiOutInfo(ciOutputInfos);
				}
			// Type 1 reads the multiplexer output program lists, so this has to run after
			// initOutProgramInfo.
			getCiOutInfo(ciOutputInfos,1); // 初始化时 节目类型判断
			
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}	
	
	/**
	 * 获取调制输出板卡数据
	 */
	private void getQamOutputInfo(){
		// Creates the two modulation entries on the first call, then fills each one from the
		// modulator board.
		try{
			
			logger.info("get qam output info");
			
			Vector<ModulationOutputInfo> modulationOutputInfos = 
				modulationOutInfoBean.getModulationOutputInfos();
			if(modulationOutputInfos == null){
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
				initModulationOutInfo(modulationOutputInfos);
				}
			getModulationOutInfo(modulationOutputInfos);
			
			modulationOutInfoBean.setModulationOutputInfos(
					modulationOutputInfos);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}	

	/**
	 * 获取数据
	 */
	private void getChestTemperature(){
		// The temperature stored on the bean is the value from the 29.0 OID.
		getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.104.1.1.5.0");
		int chestTemperature = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.29.0");
		systemInfoBean.setChestTemperature(chestTemperature);
	}	

	/**
	 * 获取输入数据对象的工具函数
	 */
	private void getTunerInputInfo(Vector<TunerInputInfo> tunerInputInfos){
		// The device is treated as having exactly two tuners, indexes 0 and 1; the CI and
		// modulation helpers below fix their channels the same way.
		getTunerInputInfo(tunerInputInfos,0);
		getTunerInputInfo(tunerInputInfos,1);
	}
	
	/**
	 * 获取CI输出数据对象的工具函数
	 */
	private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos,int type){
		getCiOutInfo(ciOutputInfos,0,type);
		getCiOutInfo(ciOutputInfos,1,type);
	}
	
	/**
	 * 获取调制输出数据对象的工具函数
	 */
	private void getModulationOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos){
		getModulationOutInfo(modulationOutputInfos,0);
		getModulationOutInfo(modulationOutputInfos,1);
	}
	
	/**
	 * 获取输入状态信号方法
	 */
	private void fillInputStatus(Vector<TunerInStateInfo> tunerInStateInfos){
		// For each tuner it selects the tuner, reads lock and input type, and reads bit rates,
		// packet length and the three quality reports only when locked (lock == 1). The raw
		// reports go through TunerRSSI with the type string. When unlocked, 0 is fed through the
		// same converters, and strength is read in both cases.
		for (int i = 0; i < 2; i++){
			tunerInStateInfo = tunerInStateInfos.elementAt(i);
			sendIntegerToAgent(i,
					"1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			int lock = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			tunerInStateInfo.setLock(lock);
			
			int tunerType = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			// An unknown input type yields null, which becomes "" so TunerRSSI always receives a
			// string.
			String type = inputTypeSwitch(tunerType); // 判定输入类型
			if(type == null){
				type = "";
				}
			
			if (lock == 1){ // 锁定
				int totalBitRate = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
				int validBitRate = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
				int packageLength = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
				int cnReport = 
					getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
				int ebNoReport =
					getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
				int berReport =
					getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");

				tunerInStateInfo.setTotalBitRate(totalBitRate);
				tunerInStateInfo.setValidBitRate(validBitRate);
				tunerInStateInfo.setPackageLength(packageLength);
				tunerInStateInfo.setCn(TunerRSSI.getTunerCn(type, cnReport));
				tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(type, ebNoReport));
				tunerInStateInfo.setBer(TunerRSSI.getTunerBER(type, berReport));
			} else { // 没有锁定
				tunerInStateInfo.setTotalBitRate(0);
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setPackageLength(0);
				tunerInStateInfo.setCn(TunerRSSI.getTunerCn(type, 0));
				tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(type, 0));
				tunerInStateInfo.setBer(TunerRSSI.getTunerBER(type, 0));
				}
			
			int strengthReport = 
				getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
			tunerInStateInfo.setStrength(TunerRSSI.getTunerStrength(type, strengthReport));
			}
		
		stateInfoBean.setTunerInStateInfos(tunerInStateInfos);
		}
	
	/**
	 * 根据传入的类型参数，进行表意转换
	 */
	private String inputTypeSwitch(int inputType){
		// Only codes 1, 2, 3, 5 and 65541 are named; any other code, 4 for example, returns null.
		switch(inputType){
		case 1: return "DVB-S";
		case 2: return "DVB-C";
		case 3: return "DVB-T";
		case 5: return "DVB-S2-BAIYI";
		case 65541: return "DVB-S2-SAMSUNG";
		}
		return null;
	}
	
	/**
	 * 获取输入板卡数据
	 */
	private void getTunerInputInfo(Vector<TunerInputInfo> tunerInputInfos,int channel){
		try{
			// Selects the tuner, records its input type, and refreshes only the sub-object for
			// that type, creating it on first use. The other sub-objects keep whatever they held
			// before. For example, type 2 fills TunerCInputInfo from the 104.4 OIDs, while an
			// unknown type sets only inputType.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			tunerInputInfo = getTunerInInfoBy(tunerInputInfos, channel);
			int inputType = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			tunerInputInfo.setInputType(inputType); // 设置输入类型
			
			switch(inputType){
				case 1: TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
				if(tunerSInfo == null){
					tunerSInfo = new TunerSInputInfo();
					}
				getTunerSInInfo(tunerSInfo);
				tunerInputInfo.setTunerSInfo(tunerSInfo);
				break;
				case 2: TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
				if(tunerCInfo == null){
					tunerCInfo = new TunerCInputInfo();
					}
				getTunerCInInfo(tunerCInfo);
				tunerInputInfo.setTunerCInfo(tunerCInfo);
				break;
				case 3: TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
				if(tunerTInfo == null){
					tunerTInfo = new TunerTInputInfo();
					}
				getTunerTInInfo(tunerTInfo);
				tunerInputInfo.setTunerTInfo(tunerTInfo);
				break;
				case 5: TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
				if(tunerS24BaiYiInputInfo == null){
					tunerS24BaiYiInputInfo = new TunerS2BaiYiInputInfo();
					}
				getTunerS24BaiYiInInfo(tunerS24BaiYiInputInfo);
				tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS24BaiYiInputInfo);
				break;
				case 65541: TunerS2SamsungInputInfo tunerS24SamsungInputInfo = 
					tunerInputInfo.getTunerS24SamsungInputInfo();
				if(tunerS24SamsungInputInfo == null){
					tunerS24SamsungInputInfo = new TunerS2SamsungInputInfo();
					}
				getTunerS24SamsungInInfo(tunerS24SamsungInputInfo);
				tunerInputInfo.setTunerS24SamsungInputInfo(tunerS24SamsungInputInfo);
				break;
				}
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取CI输出板卡数据
	 * 
	 * @param ciOutputInfos
	 * @param channel
	 * @param type 1: 从复用输出节目中获取, 0: 按节目源获取
	 */
	private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos, int channel,
			int type) {
		try {
			// Selects the CI board, refreshes the slot PN list and slot name, then rebuilds the
			// program list. With type 1 the list comes from output 1111 or 2222; with type 0 it
			// comes from source 4 or 5.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
			ciOutputInfo = getCiOutputInfoBy(ciOutputInfos, channel);
			Vector<AgentPNInfoMapping> slotPns = ciOutputInfo.getSlot1Pns();
			if (slotPns == null) {
				slotPns = new Vector<AgentPNInfoMapping>();
			}
			getSlotPns(channel, slotPns);
			ciOutputInfo.setSlot1Pns(slotPns); // 设置PN
			String slotName = getSlotName(channel);
			ciOutputInfo.setSlot1Name(slotName); // 设置Name
			Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
					.getCiProgramInfos();
			if (ciProgramInfos == null) {
				ciProgramInfos = new Vector<ProgramListBean>();
			}else{
				/**
				 * 解决重复添加的问题
				 * 注意: 每次加入时都需要删除原先的再加入
				 */
				ciProgramInfos.removeAllElements();
			}
			
			// Any type other than 0 or 1 leaves the program list empty.
			if(type == 1){
				fillCiProgramInfos(channel, ciProgramInfos);
			
			} else if(type == 0){
				if(channel == 0){
					getProgramInfosBy(4,ciProgramInfos);
				} else if (channel == 1){
					getProgramInfosBy(5,ciProgramInfos);
				}
			}
			
			ciOutputInfo.setCiProgramInfos(ciProgramInfos); // 设置输出
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取调制输出板卡数据
	 */
	private void getModulationOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos,int channel){
		try{
			// The modulator for this channel is selected before its entry is filled.
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
			modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, channel);
			int modulationMode = 0;
			
			// The output mode stored here is the constant 0 on every call.
			modulationOutputInfo.setOutputMode(modulationMode); // 设置输出模式
			
			QamOutputInfo qamOutputInfo = 
				modulationOutputInfo.getQamOutputInfo();
			if(qamOutputInfo == null){
				// Built with its channel on first use; updateUIListener later expects this object
				// to exist for each entry.
				qamOutputInfo = new QamOutputInfo(channel);
				}
			getQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	private void getTunerSInInfo(TunerSInputInfo tunerSInputInfo){
		// Reads the same six 104.3 OIDs that sinkTuner_SInputInfo writes, so a refresh shows what
		// was sent.
		int lnbFrequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");;
		int satelliteFrequency =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");;
		int symbolRate =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");;
		int lnbVoltage = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");;
		int lnb22KHz = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");;
		int disEqc = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");;
		
		updateTunerSInputInfo(tunerSInputInfo, lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz, disEqc);
	}
	
	private void getTunerCInInfo(TunerCInputInfo tunerCInputInfo){
		// Reads the 104.4 OIDs in constellation, frequency, symbol rate order.
		int constellation =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");;
		int cableFrequency =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");;
		int symbolRate = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");;
		
		updateTunerCInputInfo(tunerCInputInfo, constellation, cableFrequency, symbolRate);
	}
	
	private void getTunerTInInfo(TunerTInputInfo tunerTInputInfo){
		// Reads the two 104.5 OIDs that sinkTuner_TInputInfo writes.
		int frequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");;
		int bandWidth = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");;
		
		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
		
	}
	
	private void getTunerS24BaiYiInInfo(TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo){
		// All ten values are read every time, including the three dependent ones, whatever the
		// demodulator mode.
		int lnbFrequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");;
		int satFrequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");;
		int symbolRate = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");;
		int lnbVoltage = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");;
		int lnb22KHz = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");;
		int disEqc = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");;
		
		int demodulatorMode =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		
		int operationMode = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");;
		
		int pilot = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");;
		
		int rollOffFactor = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");;
		
		updateTunerS24BaiYiInputInfo(tunerS24BaiYiInputInfo, lnbFrequency,
				satFrequency, symbolRate, lnbVoltage, lnb22KHz,
				disEqc,demodulatorMode,operationMode,pilot,rollOffFactor);
		
	}
	
	private void getTunerS24SamsungInInfo(TunerS2SamsungInputInfo tunerS24SamsungInputInfo){
		// Reads only the first five 104.14 OIDs; the last field is set to -1.
		int lnbFrequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satFrequency = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		int symbolRate =
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		int lnbVoltage = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		int lnb22KHz = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		
		updateTunerS24SamsungInputInfo(tunerS24SamsungInputInfo, lnbFrequency, satFrequency,
				symbolRate, lnbVoltage, lnb22KHz, -1);
	}
	
	private void getSlotPns(int channel, Vector<AgentPNInfoMapping> slotPns){
		// Channel 0 reads 11.3 and channel 1 reads 11.5; any other channel leaves oid null.
		String oid = null;
		if(channel == 0){
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
		} else if(channel == 1){
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
		}
		getPns(oid,slotPns);
	}
	
	private String getSlotName(int channel){
		// Passes the chosen OID on to the overload that takes a String; channels other than 0 and
		// 1 pass null.
		String oid = null;
		if(channel == 0){
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
			} else if(channel == 1){
				oid = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
				}
		return getSlotName(oid);
	}
	
	@SuppressWarnings("unchecked")
	private void fillCiProgramInfos(int channel,
			Vector<ProgramListBean> ciProgramInfos) {
		// CI channel 0 takes the programs of output 1111 with fixed source 4, and channel 1 takes
		// those of output 2222 with source 5. The shared outProgramInfos field is repointed as a
		// side effect.
		int source = -1;
		if (channel == 0) {
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(1111);
			outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo()
					.getOutProgramInfos();
			/**
			 * 注意这里源类型是固定的
			 */
			source = 4;
			disposeProgramInfos(ciProgramInfos, outProgramInfos, source);

		} else if (channel == 1) {
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(2222);
			outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo()
					.getOutProgramInfos();
			/**
			 * 注意这里源类型是固定的
			 */
			source = 5;
			disposeProgramInfos(ciProgramInfos, outProgramInfos, source);
		}
	}
	
	private void getQamOutputInfo(QamOutputInfo qamOutputInfo){
		// A cached startup status of -1 or 0 is read again from the device; any other cached
		// value, such as 1, is used as it is. The RF settings are read only when the status is 1,
		// so a board that is off keeps its previous RF values in the bean.
		int startupStatus = qamOutputInfo.getStartupStatus();
		if(startupStatus == -1){
			startupStatus = 
				getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
			qamOutputInfo.setStartupStatus(startupStatus);
		}else if(startupStatus == -1 
				|| startupStatus == 0){
			startupStatus = 
				getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
			qamOutputInfo.setStartupStatus(startupStatus);
		}
		if(startupStatus == 1){ // 开启状态时，才取下面的值
			getQamOutTransducerStatus(qamOutputInfo);
			int rfFrequency = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");;
			int symbolRate =  getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");;
			int constellation =  getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");;
			int rfAttenuation =  getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");;
			int modulation = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");;
			int iqInversion = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");;
			
			updateQamOutputInfo(qamOutputInfo, rfFrequency, symbolRate, constellation,
					rfAttenuation, modulation, iqInversion);
		}
	}
	
	private void getQamOutStatus(){
		// Polls the startup and transducer status for modulators 0 and 1 only.
		getQamOutStatusBy(0);
		getQamOutStatusBy(1);
	}
	
	private void getQamOutStatusBy(int channel){
		// Entries without a QamOutputInfo, as before the first getQamOutputInfo, are skipped. A
		// board that is not started has its transducer status forced to 1 instead of read.
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
		modulationOutputInfo = 
			getModulationInfoBy(modulationOutInfoBean.getModulationOutputInfos(), channel);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		if(qamOutputInfo != null){
			getQamOutStartupStatus(qamOutputInfo);
			if(qamOutputInfo.getStartupStatus() == 1){
				getQamOutTransducerStatus(qamOutputInfo);
				}else{
					qamOutputInfo.setTransducerStatus(1);
					}
			}
	}
	
	private void getQamOutStartupStatus(QamOutputInfo qamOutputInfo){
		// The status is always read, but if the agent is not alive the stored value is 0 whatever
		// was read.
		int startupStatus = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
		if(!agent.isAlive()){
			qamOutputInfo.setStartupStatus(0);
		} else {
			qamOutputInfo.setStartupStatus(startupStatus);	
			}
	}
	
	private void getQamOutTransducerStatus(QamOutputInfo qamOutputInfo){
		int transducerStatus = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.10.0");;
		qamOutputInfo.setTransducerStatus(transducerStatus);
	}
	
	private void updateQamOutputInfo(QamOutputInfo qamOutputInfo, int rfFrequency,
			int symbolRate, int constellation, int rfAttenuation,
			int modulation, int iqInversion){
		// A plain copy of the six values into the bean part.
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setIqInversion(iqInversion);
	}
	
	/**
	 * 初始化方法
	 */
	private void initTunerInStateInfo(Vector<TunerInStateInfo> tunerInStateInfos){
		// The init helpers create channels 0 and 1 in that order. Only fillInputStatus depends on
		// that order; the other code looks entries up by channel.
		tunerInStateInfo = new TunerInStateInfo(0);
		tunerInStateInfos.addElement(tunerInStateInfo);
		tunerInStateInfo = new TunerInStateInfo(1);
		tunerInStateInfos.addElement(tunerInStateInfo);
	}

	/**
	 * 初始化方法
	 */
	private void initTunerInInfo(Vector<TunerInputInfo> tunerInputInfos){
		tunerInputInfo = new TunerInputInfo(0);
		tunerInputInfos.addElement(tunerInputInfo);
		tunerInputInfo = new TunerInputInfo(1);
		tunerInputInfos.addElement(tunerInputInfo);
	}

	/**
	 * 初始化方法
	 */
	private void initCiOutInfo(Vector<CiOutputInfo> ciOutputInfos){
		ciOutputInfo = new CiOutputInfo(0);
		ciOutputInfos.addElement(ciOutputInfo);
		ciOutputInfo = new CiOutputInfo(1);
		ciOutputInfos.addElement(ciOutputInfo);
	}

	/**
	 * 初始化方法
	 */
	private void initModulationOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos){
		modulationOutputInfo = new ModulationOutputInfo(0);
		modulationOutputInfos.addElement(modulationOutputInfo);
		modulationOutputInfo = new ModulationOutputInfo(1);
		modulationOutputInfos.addElement(modulationOutputInfo);
	}

	/**
	 * 
	 * 输入工具
	 */
	private TunerInputInfo getTunerInInfoBy(Vector<TunerInputInfo> tunerInputInfos, int channel){
		// A linear search that returns the first entry with a matching channel, or null. It also
		// overwrites the shared tunerInputInfo field, which after a miss holds the last element
		// examined.
		Enumeration<TunerInputInfo> e = tunerInputInfos.elements();
		while(e.hasMoreElements()){
			tunerInputInfo = e.nextElement();
			if(tunerInputInfo.getChannel() == channel){
				return tunerInputInfo;
				}
			}
		return null;
	}
	
	/**
	 * 
	 * CI输出工具
	 */
	private CiOutputInfo getCiOutputInfoBy(Vector<CiOutputInfo> ciOutputInfos, int channel){
		// The same search for CI entries; the shared ciOutputInfo field changes as a side effect.
		Enumeration<CiOutputInfo> e = ciOutputInfos.elements();
		while(e.hasMoreElements()){
			ciOutputInfo = e.nextElement();
			if(ciOutputInfo.getChannel() == channel){
				return ciOutputInfo;
				}
			}
		return null;
	}	

	/**
	 * 
	 * 调制输出工具
	 */
	private ModulationOutputInfo getModulationInfoBy(Vector<ModulationOutputInfo> modulationOutputInfos, int channel){
		// The same search for modulation entries; the shared modulationOutputInfo field changes as
		// a side effect.
		Enumeration<ModulationOutputInfo> e = modulationOutputInfos.elements();
		while(e.hasMoreElements()){
			modulationOutputInfo = e.nextElement();
			if(modulationOutputInfo.getChannel() == channel){
				return modulationOutputInfo;
				}
			}
		return null;
	}	
	
	public DTM2008CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public DTM2008InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public DTM2008ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	public DTM2008SystemInfoBean getSystemInfoBean() {
		return (DTM2008SystemInfoBean)systemInfoBean;
	}

	public DTM2008MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public void updateUIListener() {
		// Each bean's UI is cast to PropertyChangeListener and added to every element of its
		// vector. This needs getData to have filled the vectors and every modulation entry to hold
		// a QamOutputInfo.
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		for(TunerInputInfo tunerInputInfo: tunerInputInfos){
			tunerInputInfo.addPropertyChangeListener((PropertyChangeListener)inputInfoBean.getUi());
		}
		
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		for(CiOutputInfo ciOutputInfo: ciOutputInfos){
			ciOutputInfo.addPropertyChangeListener((PropertyChangeListener)ciOutputInfoBean.getUi());
		}
		
		Vector<ModulationOutputInfo> ModulationOutputInfos = 
			modulationOutInfoBean.getModulationOutputInfos();
		for(ModulationOutputInfo modulationOutputInfo: ModulationOutputInfos){
			modulationOutputInfo.addPropertyChangeListener((PropertyChangeListener)modulationOutInfoBean.getUi());
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.addPropertyChangeListener((PropertyChangeListener)modulationOutInfoBean.getUi());
		}
	}
	
	private void clearOutInfos(){
		chnMdlBuilder.clearSiOuts();
	}
	
	private void initMuxOutInfos(){
		// The existing vector is emptied and refilled with fresh entries for 1111 and 2222, so the
		// old filter, program and header objects are dropped.
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null){
			muxOutInfos = new Vector<MuxOutInfo>();
		}else{
			muxOutInfos.removeAllElements();
		}
		
		MuxOutInfo muxOutInfoFirst = new MuxOutInfo(1111);
		MuxOutInfo muxOutInfoSecond = new MuxOutInfo(2222);
		
		muxOutInfos.addElement(muxOutInfoFirst);
		muxOutInfos.addElement(muxOutInfoSecond);
		
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	private void getFilterAndOutProgramInfos(){
		getFilterAndOutProgramInfosBy(1111);
		getFilterAndOutProgramInfosBy(2222);
	}
	
	private void getFilterAndOutProgramInfosBy(int outChannel){
		// Missing containers are created on the way. The shared filterPns and filterPids fields
		// are pointed at this output's vectors before getFilterTables is called with the two
		// filter OIDs.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		
		//get filter
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if(muxOutChnProgramInfo == null){
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		
		filterPns = muxOutChnProgramInfo.getFilterPns();
		if(filterPns == null){
			filterPns = new Vector<Integer>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		filterPids = muxOutChnProgramInfo.getFilterPids();
		if(filterPids == null){
			filterPids = new Vector<Integer>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		
		// Key 1111 selects board 0 and key 2222 selects board 1 before the filter tables are read.
		if(outChannel == 1111){
			sendIntegerToAgent(0,
				"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		} else if(outChannel == 2222){
			sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		}
		getFilterTables(
			"1.3.6.1.4.1.1070.3.1.1.104.17.1.0",
			"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		
		//get out pid 
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		
		//get programInfo
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if(outProgramInfos == null){
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,"Muxed");
		
		
		// The header is read last, right after this output's program fill.
		getOutTableHeaderInfosBy(outChannel);
	}
	
	private void getOutTableHeaderInfosBy(int outChannel){
		// TS id and original network id are taken from programDispose4GetIF right after
		// fillProgramInfos for this output; getMuxInfo later overwrites the TS id with the
		// device's 104.17.10 value.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		
		muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if(muxOutTableHeaderInfo == null){
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
		}
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
	
	private MuxOutInfo getMuxOutInfoBy(int outChannel){
		// A linear search by output key that returns null when no entry matches.
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Enumeration<MuxOutInfo> e = muxOutInfos.elements();
		while(e.hasMoreElements()){
			MuxOutInfo muxOutInfo = e.nextElement();
			if(outChannel == muxOutInfo.getChannel()){
				return muxOutInfo;
			}
		}
		return null;
	}
	
	private void disposeOutProgramInfos(){
		disposeOutProgramInfosBy(1111);
		disposeOutProgramInfosBy(2222);
	}
	
	private void disposeOutProgramInfosBy(int outChannel){
		// The old program numbers and PIDs are recovered from the filter lists, and the PMT PIDs
		// from the input programs, which must already be loaded. Then the used PN and PID lists
		// are built, and the mapping is written into the output SI model.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();
		// pmtpid利用in的program信息来进行判断
		programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
		programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, inProgramInfos);
		
		//usedPns
		usedPns = muxOutChnProgramInfo.getUsedPns();
		// Created lazily and stored back below, so later edits see the same vectors.
		if(usedPns == null){
			usedPns = new Vector<Integer>();
		}
		usedPids = muxOutChnProgramInfo.getUsedPids();
		if(usedPids == null){
			usedPids = new Vector<Integer>();
		}
		programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
		
		muxOutChnProgramInfo.setUsedPns(usedPns);
		muxOutChnProgramInfo.setUsedPids(usedPids);
		
		// 填充映射关系
		chnMdlBuilder.fillMappingInfoInSiOut(outChannel, outProgramInfos);
	}

	private void setupRefrence(){
		// The MuxOutChnProgramInfo objects themselves are collected, not copies, so the edit and
		// choose helpers work on the same objects the mux bean holds.
		muxOutChnProgramInfos.removeAllElements();
		Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
		for(MuxOutInfo muxOutInfo:muxInfos){
			muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
		}
		
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxInfos);
	}
	
	public String sinkMuxOutInfo(int outChannel, String tsId, String outBitRate, 
			int delCa, int transNit){
		
		// Sets the flag, writes TS id and bit rate, updates the header TS id, and starts
		// multiplexing. A validator message is returned as is, "success" means startMultiplex did
		// not return -1, and null means it did or a write threw.
		actionFlag = 1;
		
		String s = sinkMuxOutParameter(outChannel,tsId,outBitRate);
		if(!"success".equals(s)){
			actionFlag = 0;
			return s;
		}
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		// The TS id text is parsed again so the header holds the number just written.
		int outTsId = stringToInt(tsId);
		muxOutTableHeaderInfo.setTsId(outTsId);
		
		boolean bDelCa;
		// Zero means false and any other value means true; for example, delCa 2 still turns CA
		// removal on.
		if(delCa == 0){
			bDelCa = false;
		}else{
			bDelCa = true;
		}
		
		boolean bTransNit;
		if(transNit == 0){
			bTransNit = false;
		}else{
			bTransNit = true;
		}
		
		int i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, 
				muxOutTableHeaderInfo, bDelCa, bTransNit, true);
		if(i != -1){
			actionFlag = 0;
			return "success";
		}
		
		actionFlag = 0;
		
		return null;
		
	}
	
	private String sinkMuxOutParameter(int outChannel, String tsId, String outBitRate){
		// Output key 1111 selects board 0, and any other key selects board 1. A null tsId or
		// outBitRate skips that write after validation passes.
		int id = -1; int bitRate = -1;
		String s = ((ValidateDTM2008Values)validatePara).validateMuxOutInfo(
				tsId, outBitRate);
		if(!"success".equals(s)){
			return s;
		}
		// 选择板卡
		if(outChannel == 1111){
			sendIntegerToAgent(0,
				"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		} else {
			sendIntegerToAgent(1,
				"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		}
		
		// 设置TSID与Bit速率
		try {
			if(tsId != null){
				id = stringToInt(tsId);
				sendIntegerToAgent(id,
						"1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			}
			if(outBitRate != null){
				bitRate = stringToInt(outBitRate);
				sendIntegerToAgent(bitRate,
						"1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			}
	
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
		
		return s;
		
	}
	
	public void sendMultiplexerInjunction(){
		sendIntegerToAgent(0x00001111, 
				"1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
	}
	
	/**
	 * The raw value is divided by 1000 with integer truncation, so 38000000 becomes 38000 and 999
	 * becomes 0.
	 */
	protected void getMuxOutValidBitRate(int channel){
		int outValidBitRate = 
			getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.11.0"); 
		outValidBitRate = outValidBitRate / 1000;
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(channel);
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}
	
	/**
	 * 执行刷新复用输出数据，同时刷新输入节目
	 */
	public void refreshMuxOutInfo() {
		// Input programs are reloaded first because disposeOutProgramInfosBy matches against them.
		// Each output is cleared and refreshed on its own. The MuxOutInfo objects are kept rather
		// than rebuilt, so the references given out in setupRefrence stay valid.
		this.initInProgramInfo(); // 加载输入节目
		int outChannel = -1;
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				outChannel = 1111;
			} else if (i == 1) {
				outChannel = 2222;
			}
			clearSiOut(outChannel); // 每个引脚刷新,而不是全部刷新!
			refreshFilterAndOutProgramInfosBy(outChannel);
			disposeOutProgramInfosBy(outChannel);
		}
		getMuxInfo();	
		// Setting the same vector again notifies listeners after getMuxInfo has refreshed TS ids
		// and bit rates.
		muxInfoBean.setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}
	
	private void refreshFilterAndOutProgramInfosBy(int outChannel){
		// Unlike the initial load, this assumes the program, filter and header containers already
		// exist and refreshes the SI model in place.
		if(outChannel == 1111){
			sendIntegerToAgent( 0,
				"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		} else {
			sendIntegerToAgent( 1,
				"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		}
		
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(outChannel);
		
		//get filter Pn Pid
		muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		filterPns = muxOutChnProgramInfo.getFilterPns();
		filterPids = muxOutChnProgramInfo.getFilterPids();
		getFilterTables(
			"1.3.6.1.4.1.1070.3.1.1.104.17.1.0",
			"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		
		//get out pid 
		SIModel si = chnMdlBuilder.refreshSiOutModel(outChannel);
		
		//get programInfo
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		programDispose4GetIF.fillProgramInfos(
				outChannel, si, outProgramInfos,"Muxed");
		
		
		getOutTableHeaderInfosBy(outChannel);
		
	}
	
	private void clearSiOut(int outChannel){
		// Clears the SI model of a single output, so the other output's model is untouched.
		chnMdlBuilder.clearSiOut(outChannel);
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}
	
}
