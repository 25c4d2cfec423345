/*
 * Keeps the agent's content beans in step with the device through SNMP reads and writes keyed by
 * OID strings. initBeans registers the beans in a fixed order, and the index-based bean getters at
 * the end depend on that order. getData and getDataWithProgress fill the beans in a fixed
 * sequence: the program-list stages come first because they load the shared fields
 * externalBoardType, inputType and functionSelection, which the later stages use to choose what to
 * read. The send methods validate, write to the device and then mirror the values into the beans.
 * Device types 4445 and 4520 choose between per-value OIDs and packed byte buffers, and several
 * writes raise actionFlag so the background getStatus poll does not run between their reads and
 * writes.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;
import cn.com.cysavo.netmgr.app.content.agent4001P.tsdump.P4001ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;
import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;

/**
 * Content bean producer for 4001P agents: creates the content beans, loads their data
 * and sends status and tuner settings to the device.
 */
public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * Set from IpOutputDataDispose.getInstance() in initBeans. Every dual-output and IPTV pack or
	 * unpack step goes through it: the board buffer, the DVB and IPTV channel arrays and the MAC
	 * high/low split.
	 */
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	
	/**
	 * Returned as-is by getCaTagDisposeIF; no other code in this class calls it.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	
	/**
	 * Scratch list that getFilterAndOutProgramInfosBy clears and refills from the output SI as
	 * channel 4. It is only created in initBeans, so the mux readers need initBeans to have run
	 * first.
	 */
	private Vector<ProgramListBean> tempOutProgramInfos;
	
	/**
	 * The addBean order fixes the positions that getStateInfoBean through getSystemInfoBean pass
	 * to getContentBeanAt. On 4445 the positions are State 0, Input 1, CiOutput 2, Output 3,
	 * DecoderOut 4, Ip 5, Filter 6, Mux 7, System 8. On 4520 they are State 0, Input 1, CiOutput
	 * 2, DecoderOut 3, Mux 4, System 5. Reordering here without changing those getters breaks
	 * their casts. For any other device type no bean is added.
	 */
	public void initBeans(AgentDelegate agent) {
		
		// Created first because the later stages route all SI loading and multiplex control
		// through chnMdlBuilder. The cast assumes the inherited snmpIF holds an SnmpMgrIFImpl.
		this.chnMdlBuilder = new P4001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);

		int deviceType = this.getDeviceType();
		// Created for both device types, but only added to the model inside the two branches
		// below.
		P4001SystemInfoBean systemInfoBean = new P4001SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		
		AgentContentModel agentContentModel = agent.getContentModel();
		if (deviceType == 4445) {
			agentContentModel.addBean(new P4001StateInfoBean(this));
			agentContentModel.addBean(new P4001InputInfoBean(this));
			agentContentModel.addBean(new P4001CiOutputInfoBean(this));
			agentContentModel.addBean(new P4001OutputInfoBean(this));
			agentContentModel.addBean(new P4001DecoderOutInfoBean(this));
			agentContentModel.addBean(new P4001IpInfoBean(this));
			agentContentModel.addBean(new P4001FilterInfoBean(this));
			agentContentModel.addBean(new P4001MuxInfoBean(this));
			agentContentModel.addBean(systemInfoBean);
		} else if (deviceType == 4520) {
			agentContentModel.addBean(new P4001StateInfoBean(this));
			agentContentModel.addBean(new P4001InputInfoBean(this));
			agentContentModel.addBean(new P4001CiOutputInfoBean(this));
			agentContentModel.addBean(new P4001DecoderOutInfoBean(this));
			agentContentModel.addBean(new P4001MuxInfoBean(this));
			agentContentModel.addBean(systemInfoBean);
		}
		agentContentModel.initDeviceType(deviceType);
		
		// These handlers are used throughout the class. validatePara backs every validate call and
		// programDispose4GetIF fills every program list. The casts in setRefrence4Mux and
		// setRefrence4Ip need exactly the concrete classes assigned here: ProgramChoose,
		// ProgramHandle4Edit and IpOutUni_MultiDispose.
		this.validatePara = ValidateP4001Values.getInstance();
		this.programDispose4GetIF = new ProgramHandle4Get();
		this.ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		programChooseInfoIF = new ProgramChoose();
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.caTagDisposeIF = new CaTagDispose();
		this.ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		
		tempOutProgramInfos = new Vector<ProgramListBean>();
	}
	
	/**
	 * The order matters. initInProgramInfos loads externalBoardType, inputType and the cached
	 * input program list on 4445, and initOutProgramInfos loads functionSelection. The later
	 * stages read those fields to pick sections. The argument 1 given to getCiOutInfo,
	 * getDecoderOutInfo and getFilterInfo makes them copy program lists from the cached input list
	 * instead of re-reading SI.
	 */
	public void getData() {
		
		logger.info(new StringBuilder(" get data from ").append(agent).toString());
		
//		read in-program and out-program
		initInProgramInfos();
		initOutProgramInfos();
		
//		read other info
		getInputInfo();
		getStateInfo();
		getCiOutInfo(1);
		getOutputInfo();
		getDecoderOutInfo(1);
		getIpInfo();
		getFilterInfo(1);
		getMuxInfo();
		getSystemInfo();
	}
	
	/**
	 * Runs the same stages as getData and calls getDataTask.setStep(1) ten times in between, once
	 * after each stage except the last. Adding or removing a stage changes how many steps the task
	 * receives.
	 */
	public void getDataWithProgress() {
		
		logger.info(new StringBuilder(" reload data from 4001P ").append(agent).toString());		
		
//		read in-program and out-program
		initInProgramInfos();
		getDataTask.setStep(1);
		initOutProgramInfos();

//		read other info
		getDataTask.setStep(1);
		getInputInfo();
		getDataTask.setStep(1);
		getStateInfo();
		getDataTask.setStep(1);
		getCiOutInfo(1);
		getDataTask.setStep(1);
		getOutputInfo();
		getDataTask.setStep(1);
		getDecoderOutInfo(1);
		getDataTask.setStep(1);
		getIpInfo();
		getDataTask.setStep(1);
		getFilterInfo(1);
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
		getSystemInfo();
	}
	
	/**
	 * Returns 3 when the agent status is 1, the validator's code when the input is rejected, -1 on
	 * any exception, and 0 otherwise. The device is written only if getStatusSettingInfo earlier
	 * cached a non-empty buffer. Without one, only the local values and the auto-query mode
	 * change.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		try {
			// getStatus skips its background poll while this flag is nonzero. Every exit below
			// resets it, including the catch branch.
			actionFlag = 1;
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			byte[] statusSettingBuffer = statusSettingInfo.getStatusSettingBuffer();
			
			int length = 0;
			if (statusSettingBuffer != null) {
				length = statusSettingBuffer.length;
			}
			
//			validate input values
			int result = ((ValidateP4001Values)validatePara).validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			
//			set values
			int index = 0;
			// Enabled is encoded as 1 and disabled as 2. getStatusSettingInfo reads the same
			// encoding back and also treats 0 as 1.
			int enable = pollingEnable ? 1 : 2;
			// When polling is being disabled, the stored period is kept and the period string is
			// never parsed.
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				period = stringToInt(pollingPeriod);
			}
			
//			part value set into buffer
			if (length > 0) {
				// The cached buffer is edited in place. Bytes 0-1 receive the enable flag and,
				// only when enabling, bytes 2-3 receive the period, each as a 2-byte value from
				// intToByteArray4Reverse. Any later bytes keep what the device reported. For
				// example, enabling with "30" overwrites four bytes, while disabling overwrites
				// two.
				DataTransform dataTransform = DataTransform.getInstance();
				byte[] buffer = dataTransform.intToByteArray4Reverse(enable, 2);
				System.arraycopy(buffer, 0, statusSettingBuffer, index, buffer.length);
				index += buffer.length;
				if (pollingEnable) {
					buffer = dataTransform.intToByteArray4Reverse(period, 2);
					System.arraycopy(buffer, 0, statusSettingBuffer, index, buffer.length);
					index += buffer.length;
				}
				
//				send to device
				sendByteArrayToAgent(statusSettingBuffer, "1.3.6.1.4.1.1070.3.1.1.104.1.4.1.0");
				statusSettingInfo.setStatusSettingBuffer(statusSettingBuffer);
			}
			
//			save information
			statusSettingInfo.setPollingEnable(enable);
			statusSettingInfo.setPollingPeriod(period);
			
//			change automatic query mode
			if (pollingEnable) {
				// The raw string goes to Long.parseLong. A value that fails to parse there ends in
				// the catch branch, which returns -1 after the device write has already happened.
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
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
	 * Sets the inputType-1 satellite tuner. On 4520 the packed buffer cached by getTunerSInInfo is
	 * rewritten and sent as one value, so a null or empty buffer returns -1 before validation. On
	 * 4445 each value goes to its own OID. The three string fields are validated, and any nonzero
	 * code returns before anything is sent.
	 */
	public int sendTuner_SInputInfo(String lnbFrequency, String satFrequency, String symbolRate, 
			int lnbVoltage, int lnb22KHz, int disEqc) {
		
		int deviceType = this.getDeviceType();
		P4001InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		// Needs getInputInfo to have placed a TunerInputInfo at index 0; elementAt(0) throws on an
		// empty vector.
		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		
		byte[] tunerBuffer = null;
		if (deviceType == 4520) {
			tunerBuffer = tunerSInputInfo.getTunerBuffer();
			
			if (tunerBuffer == null) {
				return -1;
			}
			
			int length = tunerBuffer.length;
			if (length == 0) {
				return -1;
			}
		}
		
		//validate tuner
		int result = ((ValidateP4001Values)validatePara).validateTuner_SInfo(lnbFrequency, satFrequency, symbolRate);
		
		if (result != 0) {
			return result;
		}
		
		// These stay -1 for a device type other than 4445 or 4520. In that case nothing is sent,
		// and the -1 values are what reach updateTunerSInputInfo.
		int sLnbFrequency = -1;
		int sSatFrequency = -1;
		int sSymbolRate = -1;
		
		if (deviceType == 4445) {
			//device send command
			sLnbFrequency = stringToInt(lnbFrequency);
			sendIntegerToAgent(sLnbFrequency,"1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			
			sSatFrequency = stringToInt(satFrequency);
			sendIntegerToAgent(sSatFrequency,"1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			
			sSymbolRate = stringToInt(symbolRate);
			sendIntegerToAgent(sSymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			
			
			//device send command
			sendIntegerToAgent(lnbVoltage,"1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			
			sendIntegerToAgent(lnb22KHz,"1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
			
			sendIntegerToAgent(disEqc,"1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		} else if (deviceType == 4520) {
			// Six 4-byte fields are packed from offset 0, filling bytes 0-23, in the order that
			// getTunerSInInfo parses them. Bytes past 23 keep what the device sent. If the cached
			// buffer is shorter than 24 bytes, arraycopy throws.
			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;
			byte[] buffer;
			
			sLnbFrequency = stringToInt(lnbFrequency);
			buffer = dataTransform.intToByteArray4Reverse(sLnbFrequency, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			sSatFrequency = stringToInt(satFrequency);
			buffer = dataTransform.intToByteArray4Reverse(sSatFrequency, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			sSymbolRate = stringToInt(symbolRate);
			buffer = dataTransform.intToByteArray4Reverse(sSymbolRate, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			buffer = dataTransform.intToByteArray4Reverse(lnbVoltage, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			buffer = dataTransform.intToByteArray4Reverse(lnb22KHz, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			buffer = dataTransform.intToByteArray4Reverse(disEqc, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			sendByteArrayToAgent(tunerBuffer, "1.3.6.1.4.1.1070.3.1.1.109.3.1.0");
		}
		
		//update data
		updateTunerSInputInfo(tunerSInputInfo, 
				sLnbFrequency, sSatFrequency, sSymbolRate, 
				lnbVoltage, lnb22KHz, disEqc);
		
		tunerSInputInfo = null;
		tunerInputInfo = null;
		tunerInputInfos = null;
		inputInfoBean = null;
		
		return result;
	}
	
	/**
	 * Cable counterpart of sendTuner_SInputInfo with three fields: constellation, frequency and
	 * symbol rate. On 4520 they fill bytes 0-11 of the cached buffer and are sent as one value; on
	 * 4445 they go to three OIDs. Returns -1 for a missing or empty 4520 buffer, the validator's
	 * code on rejection, and 0 otherwise.
	 */
	public int sendTuner_CInputInfo(int constellation, String frequency, String symbolRate) {

		int deviceType = this.getDeviceType();
		P4001InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		
		byte[] tunerBuffer = null;
		int length = 0;
		if (deviceType == 4520) {
			tunerBuffer = tunerCInputInfo.getTunerBuffer();
			
			if (tunerBuffer == null) {
				return -1;
			}
			
			length = tunerBuffer.length;
			if (length == 0) {
				return -1;
			}
		}
		
//		validate tuner
		int result = ((ValidateP4001Values)validatePara).validateTuner_CInfo(frequency, symbolRate);
		
		if (result != 0) {
			return result;
		}
		
		int cFrequency = -1;
		int cSymbolRate = -1;
		
		if (deviceType == 4445) {
//			device send command
			sendIntegerToAgent(constellation,"1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
			
//			device send command
			cFrequency = stringToInt(frequency);
			sendIntegerToAgent(cFrequency,"1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
	
			cSymbolRate = stringToInt(symbolRate);
			sendIntegerToAgent(cSymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		} else if (deviceType == 4520) {
			// Same offsets that getTunerCInInfo reads: constellation at 0, frequency at 4, symbol
			// rate at 8.
			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;
			byte[] buffer;
			
			buffer = dataTransform.intToByteArray4Reverse(constellation, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			cFrequency = stringToInt(frequency);
			buffer = dataTransform.intToByteArray4Reverse(cFrequency, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			cSymbolRate = stringToInt(symbolRate);
			buffer = dataTransform.intToByteArray4Reverse(cSymbolRate, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			sendByteArrayToAgent(tunerBuffer, "1.3.6.1.4.1.1070.3.1.1.109.4.1.0");
		}
		
//		update data
		updateTunerCInputInfo(tunerCInputInfo, 
				constellation, cFrequency, cSymbolRate);
		
		tunerCInputInfo = null;
		tunerInputInfo = null;
		tunerInputInfos = null;
		inputInfoBean = null;
		
		return result;
	}
	
	/**
	 * Terrestrial tuner with frequency and bandwidth. On 4445 they go to two OIDs; on 4520 they
	 * overwrite bytes 0-7 of the cached buffer, frequency first, and the whole buffer is sent.
	 * Only the frequency string is validated; bandWidth is sent as given.
	 */
	public int sendTuner_TInputInfo(String frequency, int bandWidth) {
		
		int deviceType = this.getDeviceType();
		P4001InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		
		byte[] tunerBuffer = null;
		int length = 0;
		if (deviceType == 4520) {
			tunerBuffer = tunerTInputInfo.getTunerBuffer();
			
			if (tunerBuffer == null) {
				return -1;
			}
			
			length = tunerBuffer.length;
			if (length == 0) {
				return -1;
			}
		}
		
//		validate tuner
		int result = ((ValidateP4001Values)validatePara).validateTuner_TInfo(frequency);
		
		if (result != 0) {
			return result;
		}
		
//		send command
		int tFrequency = -1;
		// For device types other than 4445 and 4520, tFrequency stays -1 and is passed as -1 to
		// updateTunerTInputInfo.
		if (deviceType == 4445) {
			tFrequency = stringToInt(frequency);
			sendIntegerToAgent(tFrequency,"1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
			
			sendIntegerToAgent(bandWidth,"1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		} else if (deviceType == 4520) {
			DataTransform dataTransform = DataTransform.getInstance();
			byte[] buffer = null;
			int index = 0;
			
			tFrequency = stringToInt(frequency);
			buffer = dataTransform.intToByteArray4Reverse(tFrequency, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			buffer = dataTransform.intToByteArray4Reverse(bandWidth, 4);
			System.arraycopy(buffer, 0, tunerBuffer, index, buffer.length);
			index += buffer.length;
			
			sendByteArrayToAgent(tunerBuffer, "1.3.6.1.4.1.1070.3.1.1.109.5.1.0");
		}
		
//		update data
		updateTunerTInputInfo(tunerTInputInfo, tFrequency, bandWidth);
		
		tunerTInputInfo = null;
		tunerInputInfo = null;
		tunerInputInfos = null;
		inputInfoBean = null;
		
		return result;
	}
	
	/**
	 * Writes the inputType-5 satellite tuner. It has no device-type branch and always uses
	 * per-value OIDs. It uses the same S2 validator as sendTuner_S24SamsungInputInfo. The cached
	 * tuner info is fetched only after all writes have been sent.
	 */
	public int sendTuner_S24BaiYiInputInfo(String lnbFrequency, String satFrequency, String symbolRate, 
			int lnbVoltage, int lnb22KHz, int disEqc, int demodulatorMode, 
			int operationMode, int pilot, int rollOffFactor) {

//		validate tuner
		int result = ((ValidateP4001Values)validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		
		if (result != 0) {
			return result;
		}
		
//		send command
		int s2LnbFrequency = stringToInt(lnbFrequency);
		sendIntegerToAgent(s2LnbFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		int s2SatFrequency = stringToInt(satFrequency);
		sendIntegerToAgent(s2SatFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		int s2SymbolRate = stringToInt(symbolRate);
		sendIntegerToAgent(s2SymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		
		sendIntegerToAgent(lnbVoltage,"1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz,"1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(disEqc,"1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		sendIntegerToAgent(demodulatorMode,"1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		// Operation mode, pilot and roll-off are sent only when demodulatorMode is 1. All three
		// are still passed to the update call below whatever the mode.
		if (demodulatorMode == 1) {
			sendIntegerToAgent(operationMode,"1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot,"1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor,"1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}
		
		P4001InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		
//		update data
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, 
				s2LnbFrequency, s2SatFrequency, s2SymbolRate, 
				lnbVoltage, lnb22KHz, disEqc, demodulatorMode, 
				operationMode, pilot, rollOffFactor);
		
		tunerS2BaiYiInputInfo = null;
		tunerInputInfo = null;
		tunerInputInfos = null;
		inputInfoBean = null;
		
		return result;
	}
	


  /**
   * Writes the inputType-65541 satellite tuner. The hex constants are the usual device types:
   * 0x11A8 is 4520 and 0x115D is 4445. On 4520 the six values fill bytes 0-23 of the buffer cached
   * by the matching reader. On 4445 each value goes to the same OIDs that the inputType-5 sender
   * uses for these fields.
   */
  public int sendTuner_S24SamsungInputInfo(String lnbFrequency, String satFrequency, String symbolRate, int lnb_voltage, int lnb_22kHz, int aDiSEqCinUse) {
    int agentType = getDeviceType();
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerS2SamsungInputInfo tunerS24SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
    byte[] tunerBuffer = null;
    int length = 0;
    // On 4520 a null or empty cached buffer returns -1 before validation. length is only used for
    // that test.
    if(agentType == 0x11A8) {
      tunerBuffer = tunerS24SamsungInputInfo.getTunerBuffer();
      if (tunerBuffer == null) return -1;
      if ((length = tunerBuffer.length) == 0) return -1;
    }
    int errno = ( (ValidateP4001Values)validatePara).validateTuner_S2Info(lnbFrequency,satFrequency,symbolRate);
    if (errno != 0){
      return errno;
    }
    // These stay -1 for other device types. Nothing is sent in that case, but the update call
    // below still runs with them.
    int _lnbFrequency = -1; int _satFrequency = -1; int _symbolRate = -1;
    if (agentType == 0x115D){
      _lnbFrequency = stringToInt(lnbFrequency);
      sendIntegerToAgent( _lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
      _satFrequency = stringToInt(satFrequency);
      sendIntegerToAgent(_satFrequency,"1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
      _symbolRate = stringToInt(symbolRate);
      sendIntegerToAgent(_symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
      sendIntegerToAgent(lnb_voltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
      sendIntegerToAgent(lnb_22kHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
      sendIntegerToAgent(aDiSEqCinUse, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
    }
    else if (agentType == 0x11A8) {
      // Pack the six values as reversed 4-byte integers into the tuner buffer
      DataTransform dataTransform = DataTransform.getInstance();
      byte[] buffer = null;int offset = 0;
      _lnbFrequency = stringToInt(lnbFrequency);
      buffer = dataTransform.intToByteArray4Reverse(_lnbFrequency, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      _satFrequency = stringToInt(satFrequency);
      buffer = dataTransform.intToByteArray4Reverse(_satFrequency, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      _symbolRate = stringToInt(symbolRate);
      buffer = dataTransform.intToByteArray4Reverse(_symbolRate, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(lnb_voltage, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(lnb_22kHz,4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      buffer = dataTransform.intToByteArray4Reverse(aDiSEqCinUse, 4);
      System.arraycopy(buffer, 0, tunerBuffer, offset, buffer.length);
      offset += buffer.length;
      sendByteArrayToAgent(tunerBuffer, "1.3.6.1.4.1.1070.3.1.1.109.6.1.0");
    }
    this.updateTunerS24SamsungInputInfo(tunerS24SamsungInputInfo,_lnbFrequency,_satFrequency,_symbolRate,lnb_voltage,lnb_22kHz,aDiSEqCinUse);
    tunerS24SamsungInputInfo = null;tunerInputInfo = null;tunerInputInfos = null;inputInfoBean = null;
    return errno;
  }

  public int sendTunerInputDTMBSignalType4DTMBInfo(int aDTMBSignalType,String aDTMBFrequency, int aDTMBSpectrumInvert){
    // A status of 1 returns 3 before actionFlag is set or anything is sent. A validation failure
    // clears actionFlag before returning.
    if (agent.getStatus() == 1) return 3;
    actionFlag = 1;
    // Only the DTMB frequency goes to the validator; the two DVB-C slots are passed as null.
    int val = ( (ValidateP4001Values)validatePara).validateTunerInputDTMBInfo(aDTMBSignalType,aDTMBFrequency,null,null);
    if (val != 0){
      actionFlag = 0;
      return val;
    }
    sendIntegerToAgent(aDTMBSignalType,"1.3.6.1.4.1.1070.3.1.1.104.27.1.0");
    int _aDTMBFrequency = stringToInt(aDTMBFrequency);
    sendIntegerToAgent(_aDTMBFrequency,"1.3.6.1.4.1.1070.3.1.1.104.27.2.0");
    sendIntegerToAgent(aDTMBSpectrumInvert,"1.3.6.1.4.1.1070.3.1.1.104.27.3.0");
    // After the three fields, 0x1111 (4369) is written to …27.6.0. The DVB-C variant ends with the
    // same write.
    sendIntegerToAgent(0x1111,"1.3.6.1.4.1.1070.3.1.1.104.27.6.0");
    // The cached DTMB info is updated only after the writes. It must exist already, which happens
    // when getInputInfo last saw inputType 6.
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerDTMBInputInfo aDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
    aDTMBInputInfo.setSignalType(aDTMBSignalType);
    aDTMBInputInfo.setDtmbTypeFrequency(_aDTMBFrequency);
    aDTMBInputInfo.setDtmbTypeSpectrumInvert(aDTMBSpectrumInvert);
    actionFlag = 0;
    return val;
  }

  /**
   * DVB-C variant of the DTMB write. It has the same agent-status guard, actionFlag handling and
   * trailing 0x1111 write. It sends the DVB-C frequency and symbol rate to …27.4.0 and …27.5.0 and
   * passes null as the DTMB frequency to the validator. Locally only the signal type and the DVB-C
   * fields change.
   */
  public int sendTunerInputDTMBSignalType4DVBCInfo(int aDTMBSignalType,String aDVBCFrequency, String aDVBCSymbolRate){
    if (agent.getStatus() == 1) return 3;
    actionFlag = 1;
    int val = ( (ValidateP4001Values)validatePara).validateTunerInputDTMBInfo(aDTMBSignalType,null,aDVBCFrequency,aDVBCSymbolRate);
    if (val != 0){
      actionFlag = 0;
      return val;
    }
    sendIntegerToAgent(aDTMBSignalType,"1.3.6.1.4.1.1070.3.1.1.104.27.1.0");
    int _aDVBCFrequency = stringToInt(aDVBCFrequency);
    sendIntegerToAgent(_aDVBCFrequency,"1.3.6.1.4.1.1070.3.1.1.104.27.4.0");
    int _aDTMBSymbolRate = stringToInt(aDVBCSymbolRate);
    sendIntegerToAgent(_aDTMBSymbolRate,"1.3.6.1.4.1.1070.3.1.1.104.27.5.0");
    sendIntegerToAgent(0x1111,"1.3.6.1.4.1.1070.3.1.1.104.27.6.0");
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
    TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
    TunerDTMBInputInfo aDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
    aDTMBInputInfo.setSignalType(aDTMBSignalType);
    aDTMBInputInfo.setDvbcTypeFrequency(_aDVBCFrequency);
    aDTMBInputInfo.setDvbcTypeSymbolRate(_aDTMBSymbolRate);
    actionFlag = 0;
    return val;
  }

  /**
   * Sends the DS3 input type and mirrors it into the single cached DS3InputInfo. There is no
   * validation and the method always returns 0. It needs the DS3 list built by getInputInfo when
   * inputType was 4.
   */
  public int sendDS3InputInfo(int dS3Type){
    P4001InputInfoBean inputInfoBean = getInputInfoBean();
    sendIntegerToAgent(dS3Type,"1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0");
    Vector<DS3InputInfo> dS3InputInfos = inputInfoBean.getDs3InputInfos();
    DS3InputInfo dS3InputInfo = dS3InputInfos.elementAt(0);
    dS3InputInfo.setInputType(dS3Type);
    dS3InputInfo = null;dS3InputInfos = null;inputInfoBean = null;
    return 0;
  }

  /**
   * Sends the CI source and, when given, the program-number buffers for each slot; a null array
   * leaves that slot's device value alone. Locally only ciSource is updated. The slot lists keep
   * their last-read contents until getCiOutInfo runs again. Always returns 0.
   */
  public int sendCiOutInfo(int ciSource, byte[] pnsSlot1, byte[] pnsSlot2){
    sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
    if (pnsSlot1 != null) {
      sendByteArrayToAgent(pnsSlot1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
    }
    if (pnsSlot2 != null) {
      sendByteArrayToAgent(pnsSlot2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
    }
    P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
    Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
    CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
    ciOutputInfo.setCiSource(ciSource);
    return 0;
  }

  /**
   * Writes output settings without validation. psiModeSelected picks the extra section: 1 sends
   * the second ASI output, 2 sends the SDI audio fields, and any other value sends neither. DS3
   * output is sent only when the shared inputType field is 4. The local model then mirrors exactly
   * the groups that were sent.
   */
  public int sendOutputInfo(int asiOneSource, int asiOnePkgLen, int psiModeSelected, int asiTwoSource, int asiTwoPkgLen, int sdiAudioDID, int sdiEmbedAudiosIndex, int ds3OutSource,int ds3OutProtocol) {
    sendIntegerToAgent(asiOneSource,"1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
    sendIntegerToAgent(asiOnePkgLen,"1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
    sendIntegerToAgent(psiModeSelected,"1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
    if (psiModeSelected==1) {
      sendIntegerToAgent(asiTwoSource, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
      sendIntegerToAgent(asiTwoPkgLen, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
    }
    else if (psiModeSelected==2) {
      sendIntegerToAgent(sdiAudioDID,"1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
      sendIntegerToAgent(sdiEmbedAudiosIndex, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
    }
    if (inputType == 4) {
      sendIntegerToAgent(ds3OutSource, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
      sendIntegerToAgent(ds3OutProtocol, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
    }
    P4001OutputInfoBean outputAreaInfoBean = getOutputInfoBean();
    Vector<ASIOutInfo> asiOutInfos = outputAreaInfoBean.getAsiOutInfos();
    ASIOutInfo asiOutInfo = asiOutInfos.elementAt(0);
    asiOutInfo.setSource(asiOneSource);
    asiOutInfo.setPackageLength(asiOnePkgLen);
    outputAreaInfoBean.setModeSelect(psiModeSelected);
    if (psiModeSelected == 1) {
      // Index 1 exists because getOutputInfo always keeps exactly two ASIOutInfo entries.
      asiOutInfo = asiOutInfos.elementAt(1);
      asiOutInfo.setSource(asiTwoSource);
      asiOutInfo.setPackageLength(asiTwoPkgLen);
    }
    else if (psiModeSelected == 2) {
      Vector<SDIOutInfo> sdiOutInfos = outputAreaInfoBean.getSdiOutInfos();
      SDIOutInfo sdiOutInfo = sdiOutInfos.elementAt(0);
      sdiOutInfo.setAudioDid(sdiAudioDID);
      sdiOutInfo.setEmbedAudios(sdiEmbedAudiosIndex);
      sdiOutInfo = null;sdiOutInfos = null;
    }
    if (inputType == 4) {
      Vector<DS3OutputInfo> ds3OutInfos = outputAreaInfoBean.getDs3OutputInfos();
      DS3OutputInfo ds3OutputInfo = ds3OutInfos.elementAt(0);
      ds3OutputInfo.setDs3Source(ds3OutSource);
      ds3OutputInfo.setDs3Protocol(ds3OutProtocol);
      ds3OutputInfo = null;ds3OutInfos = null;
    }
    asiOutInfo = null;asiOutInfos = null;outputAreaInfoBean = null;
    return 0;
  }



	/**
	 * Validates audio level and the BISS fields; a nonzero code returns before any write. Every
	 * device write is limited to type 4445, but the local model below is updated for any type. On
	 * 4520, level therefore stays -1 and is stored as the audio level.
	 */
	public int sendDecoderOutInfo(int decoderSource, int decoderProgram, int videoStandard, int videoScreen, 
			String dvbSubtitleLang, int subtitlingType, int compositionPageId, int ancillaryPageId, String ebuSubtitleLang, int teletextType, 
			int magazineNumber, int pageNumber, int subtitlePriority, int videoFailMode, int closeCaption, int videoOutAlarmEn, 
			int videoVbiMode, String audioLevel, int audioMode, String audioLang, int audioOutAlarmEn, int bissMode, String biss1Key, 
			String bissEId, String bissEKey){
		int deviceType = getDeviceType();
		int result;
		P4001DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		result = ((ValidateP4001Values)validatePara).validateDecoderOutputInfo(audioLevel, bissMode, biss1Key, bissEId, bissEKey);
		if (result != 0) {
			return result;
		}
		Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
		DataTransform dataTransform = DataTransform.getInstance();
		int level = -1;
		// The consecutive 4445 checks only split the writes into source, video, audio and BISS
		// groups. Either all groups run or none do.
		if(deviceType==4445){
			sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		}
		if(deviceType==4445){
			sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			// -1 passes through unmasked. Any other value keeps only its low byte, so 0x102
			// becomes 2, and the masked value is also what gets stored locally below.
			if(videoScreen!=-1){
				videoScreen = videoScreen&0xff;
			}
			sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			
			int index = 0;
			byte[] dvbSubtitleBuffer = videoOutputInfo.getDvbSubtitleBuffer();
			// Edits the cached DVB subtitle buffer in place, and bytes 0-2 take the language. Only
			// an 8-byte buffer also gets the subtitling type at byte 3, the composition page id at
			// 4-5 and the ancillary page id at 6-7, matching the 3+1+2+2 layout that
			// getDecoderOutInfo parses. A buffer of any other length is sent with just the new
			// language over its old bytes.
			if(dvbSubtitleBuffer!=null&&dvbSubtitleLang!=null){
				byte[] buffer = dataTransform.stringToByteArray(dvbSubtitleLang, 3);
				System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
				index+=buffer.length;
				int length = dvbSubtitleBuffer.length;
				switch(length){
				case 8:
					buffer = dataTransform.intToByteArray4Reverse(subtitlingType, 1);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(compositionPageId, 2);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(ancillaryPageId, 2);
					System.arraycopy(buffer, 0, dvbSubtitleBuffer, index, buffer.length);
					break;
				}
				
				sendByteArrayToAgent(dvbSubtitleBuffer, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			}
			index = 0;
			byte[] ebuSubtitleBuffer = videoOutputInfo.getEbuSubtitleBuffer();
			// Same scheme for the EBU buffer with a 3+1+1+1 layout. A 6-byte buffer also gets the
			// teletext type, magazine number and page number at bytes 3, 4 and 5.
			if(ebuSubtitleBuffer!=null&&ebuSubtitleLang!=null){
				byte[] buffer = dataTransform.stringToByteArray(ebuSubtitleLang, 3);
				System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
				index+=buffer.length;
				int length = ebuSubtitleBuffer.length;
				switch(length){
				case 6:
					buffer = dataTransform.intToByteArray4Reverse(teletextType, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(magazineNumber, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					index+=buffer.length;
					buffer = dataTransform.intToByteArray4Reverse(pageNumber, 1);
					System.arraycopy(buffer, 0, ebuSubtitleBuffer, index, buffer.length);
					break;
				}
				
				sendByteArrayToAgent(ebuSubtitleBuffer, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			}
			sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			sendIntegerToAgent(closeCaption, "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			sendIntegerToAgent(videoOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
			sendIntegerToAgent(videoVbiMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
		}
		if (deviceType == 4445) {
			level = stringToInt(audioLevel);
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			if(audioLang!=null){
				sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			}
			sendIntegerToAgent(audioOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
		}

		if(deviceType == 4445){
			// A bissMode of -1 sends nothing in this group. Mode 1 sends only the BISS-1 key, and
			// mode 2 sends the E key and E id. Each null string is skipped on its own.
			if(bissMode!=-1){
				sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
				if(bissMode==1){
					if(biss1Key!=null){
						sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
					}
				}else if(bissMode==2){
					if(bissEKey!=null){
						sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
					}
					if(bissEId!=null){
						sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
					}
				}
			}
		}
		// Local mirror of the call. Subtitle language objects change only for non-null languages,
		// as on the send side. BISS mode is stored even when it was -1 and nothing was sent.
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		decoderProgramInfo.setSource(decoderSource);
		decoderProgramInfo.setProgram(decoderProgram);
		videoOutputInfo.setVideoStandard(videoStandard);
		videoOutputInfo.setScreen(videoScreen);
		if(dvbSubtitleLang!=null){
			DvbSubtitleLanguage dvbSubtitleLanguage = videoOutputInfo.getDvbSubtitleLanguage();
			dvbSubtitleLanguage.setSubtitleLanguage(dvbSubtitleLang);
			dvbSubtitleLanguage.setSubtitlingType(subtitlingType);	
			dvbSubtitleLanguage.setCompositionPageId(compositionPageId);
			dvbSubtitleLanguage.setAncillaryPageId(ancillaryPageId);
		}
		if(ebuSubtitleLang!=null){
			EbuSubtitleLanguage ebuSubtitleLanguage = videoOutputInfo.getEbuSubtitleLanguage();
			ebuSubtitleLanguage.setSubtitleLanguage(ebuSubtitleLang);
			ebuSubtitleLanguage.setTeletextType(teletextType);
			ebuSubtitleLanguage.setMagazineNumber(magazineNumber);
			ebuSubtitleLanguage.setPageNumber(pageNumber);
		}
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
		videoOutputInfo.setCloseCaption(closeCaption);
		videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);
		videoOutputInfo.setVbiMode(videoVbiMode);
		Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		audioOutputInfo.setAudioLevel(level);
		audioOutputInfo.setAudioMode(audioMode);
		if(audioLang!=null){
			audioOutputInfo.setAudioLang(audioLang);
		}
		audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
		Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
		BissInfo bissInfo = bissInfos.elementAt(0);
		bissInfo.setBissMode(bissMode);
		if(bissMode==1){
			bissInfo.setBiss1Key(biss1Key);
		}else if(bissMode==2){
			bissInfo.setBissEKey(bissEKey);
			bissInfo.setBissEId(bissEId);
		}
		
		return result;
	}
	
	/**
	 * Validates only the TTL string, then sends each field to its OID. Next it sends the multicast
	 * or IPTV details already cached on output 1001, which are not arguments of this call. It then
	 * writes 4369 to …10.25.0 and finally copies the arguments into output 1001.
	 */
	public int sendIpOutputInfo4Single(int ipSource, String streamIp, int tppu, String streamNetmask, int protocol, String streamGateway, String ttl,
			int tos, String gatewayMac, int ipMode){
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		int result = ((ValidateP4001Values)validatePara).validateIpOutputInfo(ttl);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		sendIntegerToAgent(stringToInt(ttl), "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// 1001 is the id that getIpOutputInfo4Single passes to new IpOutInfo for the single
		// output.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		// ipMode 0 sends the stored DVB multicast IP, port and target MAC. ipMode 1 sends the
		// whole IPTV channel table. Any other mode sends nothing here.
		sendMulticastInfoBy(ipOutInfo, ipMode);
		sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.104.10.25.0");
		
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
	 * Dual-output write through the board buffer cached by getIpOutputInfo4Dual. Returns 3 when
	 * the agent status is 1, the validator's code for a rejected TTL, -1 when no buffer has been
	 * read, and 0 otherwise. The buffer is patched in place and sent as one value, followed by the
	 * multicast or IPTV details and a write of 1111. The shared settings are then stored on output
	 * 1001, and only the addresses on 1002.
	 */
	public int sendIpOutputInfo4Dual(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int ipOutSource, 
			int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidateP4001Values)validatePara).validateIpOutputInfo(timeToLive);
		if (result != 0) {
			return result;
		}
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		byte[] ipBoardValues = ipInfoBean.getIpBoardValuesBuffer();
		int length = ipBoardValues == null ? 0 : ipBoardValues.length;
		if (ipBoardValues != null && length != 0) {
			actionFlag = 1;
			fillIpDualOutputBoardValue(ipBoardValues, ipOutInfos, streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
					streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, tsPktsPerUdp, timeToLive, 
					typeOfService, ipOutMode);
			sendByteArrayToAgent(ipBoardValues, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
			// Passes dual mode 0, so in multicast mode only IP1's DVB settings are sent.
			// sendIpDualDvbOutputInfo passes 2 to send both.
			sendStreamCastInfoBy(ipOutInfos, ipOutMode, 1, 0);
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
			
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			ipOutInfo.setStreamIp(streamIp1);
			ipOutInfo.setStreamNetmask(streamSubnetMask1);
			ipOutInfo.setStreamGateway(streamGateway1);
			ipOutInfo.setGatewayMac(gatewayMac1);
			ipOutInfo.setIpSource(ipOutSource);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tsPktsPerUdp);
			ipOutInfo.setTtl(stringToInt(timeToLive));
			ipOutInfo.setTos(typeOfService);
			ipOutInfo.setIpMode(ipOutMode);
			
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutInfo.setStreamIp(streamIp2);
			ipOutInfo.setStreamNetmask(streamSubnetMask2);
			ipOutInfo.setStreamGateway(streamGateway2);
			ipOutInfo.setGatewayMac(gatewayMac2);
			actionFlag = 0;
		} else {
			return -1;
		}
		
		return result;
	}
	
	/**
	 * Also validates both DVB UDP port strings. It stores the new DVB enable, IP, port and MAC on
	 * both outputs before calling sendStreamCastInfoBy, so the packed DVB value sent reflects this
	 * call's arguments. With ipOutMode 1 the IPTV table is sent instead, and the DVB values are
	 * only stored.
	 */
	public int sendIpDualDvbOutputInfo(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int dvbEnable1, String dvbUniMulticastIp1,
    		String dvbUniMulticastUdpPort1, String dvbTargetMac1, int dvbEnable2, String dvbUniMulticastIp2, String dvbUniMulticastUdpPort2, 
    		String dvbTargetMac2, int ipOutSource, int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidateP4001Values)validatePara).validateIpDualDvbOutputInfo(dvbUniMulticastUdpPort1, 
				dvbUniMulticastUdpPort2, timeToLive);
		if (result != 0) {
			return result;
		}
		
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		byte[] ipBoardValues = ipInfoBean.getIpBoardValuesBuffer();
		int length = ipBoardValues == null ? 0 : ipBoardValues.length;
		if (ipBoardValues != null && length != 0) {
			actionFlag = 1;
			fillIpDualOutputBoardValue(ipBoardValues, ipOutInfos, streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
					streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, ipOutSource, protocol, tsPktsPerUdp, timeToLive, 
					typeOfService, ipOutMode);
			sendByteArrayToAgent(ipBoardValues, "1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
			
			IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
			ipOutDvbInfo.setEnable(dvbEnable1);
			ipOutDvbInfo.setMulticastIp(dvbUniMulticastIp1);
			// The port string passed validation above; stringToInt converts it for the model.
			int dvbUdpPort = stringToInt(dvbUniMulticastUdpPort1);
			ipOutDvbInfo.setMulticastUdpPort(dvbUdpPort);
			ipOutDvbInfo.setTargetMac(dvbTargetMac1);
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutDvbInfo = ipOutInfo.getDvbInfo();
			ipOutDvbInfo.setEnable(dvbEnable2);
			ipOutDvbInfo.setMulticastIp(dvbUniMulticastIp2);
			dvbUdpPort = stringToInt(dvbUniMulticastUdpPort2);
			ipOutDvbInfo.setMulticastUdpPort(dvbUdpPort);
			ipOutDvbInfo.setTargetMac(dvbTargetMac2);
			
			sendStreamCastInfoBy(ipOutInfos, ipOutMode, 1, 2);
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.104.24.11.0");
			
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			ipOutInfo.setStreamIp(streamIp1);
			ipOutInfo.setStreamNetmask(streamSubnetMask1);
			ipOutInfo.setStreamGateway(streamGateway1);
			ipOutInfo.setGatewayMac(gatewayMac1);
			ipOutInfo.setIpSource(ipOutSource);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tsPktsPerUdp);
			ipOutInfo.setTtl(stringToInt(timeToLive));
			ipOutInfo.setTos(typeOfService);
			ipOutInfo.setIpMode(ipOutMode);
			
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
			ipOutInfo.setStreamIp(streamIp2);
			ipOutInfo.setStreamNetmask(streamSubnetMask2);
			ipOutInfo.setStreamGateway(streamGateway2);
			ipOutInfo.setGatewayMac(gatewayMac2);
			actionFlag = 0;
		} else {
			return -1;
		}
		
		return result;
	}
	
	/**
	 * Delegates unchanged to sendIpOutputInfo4Dual. When ipOutMode is 1, that call sends the IPTV
	 * table cached on output 1001.
	 */
	public int sendIpDualIptvOutputInfo(String streamIp1, String streamIp2, String streamSubnetMask1, String streamSubnetMask2,
			String streamGateway1, String streamGateway2, String gatewayMac1, String gatewayMac2, int ipOutSource, 
			int protocol, int tsPktsPerUdp, String timeToLive, int typeOfService, int ipOutMode){
		return sendIpOutputInfo4Dual(streamIp1, streamIp2, streamSubnetMask1, streamSubnetMask2, 
				streamGateway1, streamGateway2, gatewayMac1, gatewayMac2, 
				ipOutSource, protocol, tsPktsPerUdp, timeToLive, typeOfService, ipOutMode);
	}


	/**
	 * 设置 IP 输入信息.
	 * 
	 * @param multicastIp 组播 IP 地址
	 * @param multicastUp 组播端口
	 * @param streamIp 码流 IP 地址
	 * @param protocol 协议
	 * @param streamNetmask 码流子网掩码
	 * @param outputSmoothing 输出平滑
	 * @param streamGateway 码流网关
	 * @param tsBitRate 码率
	 * @return 结果码，0 为成功；agent 状态为 1 时返回 3；可参见 {@link ValidateP4001Values}
	 */
	public int sendIpInputInfo4Single(String multicastIp, String multicastUp,
			String streamIp, int protocol,
			String streamNetmask, int outputSmoothing,
			String streamGateway, String tsBitRate) {

		// 同步访问检测
		if (agent.getStatus() == 1) {
			// Returns without raising actionFlag or sending anything.
			return 3;
		}
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证 IP 输入参数
		int result = 
			((ValidateP4001Values) validatePara).validateIpInputInfo(
					multicastUp, tsBitRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// 1 设置组播 IP 地址
		sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		
		// 2 设置组播端口
		int inMulticastUp = stringToInt(multicastUp);
		sendIntegerToAgent(inMulticastUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		
		// 3 设置码流 IP 地址
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		
		// 4 设置协议
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		
		// 5 设置码流子网掩码
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		
		// 6 设置输出平滑
		sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		
		// 7 设置码流网关
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		
		// 8 设置码率
		int inTsBitRate = stringToInt(tsBitRate);
		sendIntegerToAgent(inTsBitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		
		// 9 写入固定值 0x1111
		sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.104.13.10.0");
		
		// 更新 IP 输入信息
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		// Needs the IpInInfo that getIpInputInfo4Single sets on the bean; that reader runs only
		// for board type 2.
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

	/**
	 * 设置滤波输出信息.
	 * 
	 * @param filterSwitch 滤波开关
	 * @param source 输出源
	 * @param outBitRate 码率
	 * @param passPns 透传节目
	 * @return 结果码，0 为成功；可参见 {@link ValidateP4001Values}
	 */
	public int sendFilterOutInfo(int filterSwitch, int source, String outBitRate, int[] passPns) {
		// Only the bit-rate string is validated. Switch, source and program numbers go out as
		// given.
		int result = ((ValidateP4001Values) validatePara).validateFilterOutInfo(outBitRate);
		if (result != 0) {
			return result;
		}
		
		// 1 设置滤波开关
		sendIntegerToAgent(filterSwitch, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
		
		// 2 设置输出源
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
		
		// 3 设置码率
		int bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
		
		// 4. 设置透传节目
		byte[] pns = handlePns(passPns);
		// handlePns builds the program-number bytes. A null result and an empty result both clear
		// the device value through sendNullToAgent.
		if (pns != null) {
			if (pns.length == 0) {
				sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			} else {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
		} else {
			sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
		}

		// 更新滤波输出信息
		P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		// Only the switch and bit rate are mirrored locally. Source and pass-through programs keep
		// their last-read values until getFilterInfo runs again.
		@SuppressWarnings("unchecked")
		Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
		FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
		filterOutInfo.setFilterSwitch(filterSwitch);
		filterOutInfo.setFilterOutBitRate(bitRate);

		return result;
	}

	/**
	 * 设置复用输出信息.
	 * 
	 * @param outChannel 输出通道号
	 * @param muxSwitch 复用开关
	 * @param tsId tsid
	 * @param outBitRate 码率
	 * @param isDelCa 删除 CA
	 * @param isInsertNIT 插 NIT
	 * @param isInsertSDT 插 SDT
	 * @return 结果码，0 为成功；-1 为失败；可参见 {@link ValidateP4001Values}
	 */
	public int sendMuxOutInfo(
			int outChannel, int muxSwitch, String tsId, String outBitRate, 
			boolean isDelCa, boolean isInsertNIT, boolean isInsertSDT) {
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证并设置复用输出参数
		int result = sendMuxOutParameter(outChannel, muxSwitch, tsId, outBitRate);
		// On success, sendMuxOutParameter has already sent the switch, tsId and bit rate and
		// stored the switch and bit rate. A nonzero code means nothing was sent.
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		int i = -1;
		int outTsId = -1;
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		// Switch 0 starts a null multiplex on the channel. Any other value restarts multiplexing
		// with the channel's current program and table-header info.
		if (muxSwitch == 0) {
			i = multiplexIF.startNullMultiplex(outChannel);
		} else {
			P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = 
				muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo =
				muxOutInfo.getMuxOutTableHeaderInfo();
			// Each boolean becomes 1 for true and 2 for false. getMuxInfo reads the same values
			// back, mapping a raw 0 to 2 for CA removal and to 1 for SDT and NIT.
			int delCa = isDelCa ? 1 : 2;
			int insertSDT = isInsertSDT ? 1 : 2;
			int insertNIT = isInsertNIT ? 1 : 2;
			int length = 0;
			byte[] muxItemsStatusBuffer = muxOutInfo.getMuxItemsStatusBuffer();
			if (muxItemsStatusBuffer != null) {
				length = muxItemsStatusBuffer.length;
			}
			// The three one-byte flags overwrite bytes 0-2 of the cached buffer in the order CA,
			// SDT, NIT, which is the order getMuxInfo parses. Without a cached buffer nothing is
			// sent here, but the local flags and startMultiplex still run.
			if (length > 0) {
				DataTransform dataTransform = DataTransform.getInstance();
				int index = 0;
				
				// 删除 CA
				byte[] buffer = dataTransform.intToByteArray4Reverse(delCa, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 插 SDT
				buffer = dataTransform.intToByteArray4Reverse(insertSDT, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 插 NIT
				buffer = dataTransform.intToByteArray4Reverse(insertNIT, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 向 Agent 发送数据
				sendByteArrayToAgent(muxItemsStatusBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
				muxOutInfo.setMuxItemsStatusBuffer(muxItemsStatusBuffer);
			}

			muxOutInfo.setRemoveCA(delCa);
			// tsId passed validation in sendMuxOutParameter, and the same string is parsed here
			// for the table header.
			outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			muxOutTableHeaderInfo.setInsertSDT(insertSDT);
			muxOutTableHeaderInfo.setInsertNIT(insertNIT);
			i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo,
					muxOutTableHeaderInfo, isDelCa, isInsertNIT, isInsertSDT);
		}
		
		// 重置动作标志
		actionFlag = 0;
		
		// Only the multiplex start decides the result: -1 from the channel model becomes -1, and
		// any other value becomes 0.
		if (i != -1) {
			return 0;
		}
		return -1;
	}

	/**
	 * 设置系统信息.
	 * 
	 * @param unitName 单元名称
	 * @param deviceIp 设备 IP 地址
	 * @param subnetMask 子网掩码
	 * @param gateway 网关
	 * @param trapIp Trap IP 地址
	 * @return 结果码，0 为成功；可参见 {@link ValidateP4001Values}
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask,
			String gateway, String trapIp) {
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证系统信息
		int result = validatePara.validateSystemInfo(unitName);
		// Uses the validateSystemInfo of the base validator, without the ValidateP4001Values cast
		// used by the other senders.
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		P4001SystemInfoBean systemInfoBean = getSystemInfoBean();

		// 设置单元名称
		unitName = trimStringTrailingSpace(unitName);
		// The name, with trailing spaces removed, is combined by process with "0000" and the
		// stored serial number. getSystemInfo reads this value back by splitting it at bytes 24
		// and 28 when it is longer than 28 bytes.
		byte[] buffer = process(unitName, "0000", systemInfoBean.getSerialNumber());
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");

		// 设置 trap IP 地址
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		
		// 设置子网掩码
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		
		// 设置网关
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		
		// 设置设备 IP 地址
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		// 更新系统信息, 并通知属性变化
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified only after the bean holds all five new values.
		fireAgentPropertyChanged(systemInfoBean);
		
		// 重置动作标志
		actionFlag = 0;
		
		return result;
	}
	
	/**
	 * 手动获取状态信息.
	 * 
	 * @return 结果码，0 为成功；agent 状态为 1 时返回 3
	 */
	public int getStatusInfoManually() {
		// 同步访问检测
		if (agent.getStatus() == 1) {
			return 3;
		}
		// 设置动作标志
		actionFlag = 1;
		
		// Uses the cached externalBoardType and inputType without re-reading them from the device.
		getStateBy(externalBoardType, inputType);
		getStatusSettingInfo();
		
		// 重置动作标志
		actionFlag = 0;
		
		return 0;
	}

	/**
	 * 刷新输入信息数据.
	 */
	public void refreshInputInfo() {
		getInputInfo();
	}

	/**
	 * 刷新 CI 输出信息.
	 */
	public void refreshCiOutInfo() {
		// Argument 0 selects the re-read path: the CI program list is rebuilt from fresh SI for
		// the device's CI source instead of from the cached input programs.
		getCiOutInfo(0);
	}
	
	/**
	 * 刷新输出信息数据.
	 */
	public void refreshOutputInfo() {
		getOutputInfo();
	}
	
	/**
	 * 刷新译码输出信息数据.
	 */
	public void refreshDecoderOutInfo() {
		// 0 makes getDecoderOutInfo rebuild the decoder program list from fresh SI for the source.
		// getData passes 1, which copies from the cached input list instead.
		getDecoderOutInfo(0);
	}

	/**
	 * 刷新 IP 信息数据.
	 * 
	 * @param externalBoardType 外部板卡类型
	 */
	public void refreshIpInfo(int externalBoardType) {
		// 设置动作标志
		actionFlag = 1;
		
		// With type 0 the IP output program lists are re-read from SI, and the handler reference
		// set by setRefrence4Ip is left unchanged.
		getIpInfoBy(externalBoardType, 0);
		
		// 重置动作标志
		actionFlag = 0;
	}

	/**
	 * 刷新滤波输出信息数据.
	 */
	public void refreshFilterOutInfo() {
		getFilterInfo(0);
	}

	/**
	 * 刷新复用输出信息.
	 * 
	 * @param outChannel 输出通道
	 */
	public void refreshMuxOutInfo(int outChannel) {
		// 设置动作标志
		actionFlag = 1;
		
		// Input programs are re-read first because disposeOutProgramInfosBy passes them to the PMT
		// mapping and old-PID steps. After that, the channel's output SI is cleared and its filter
		// and output program lists are rebuilt before the mux parameters are refreshed.
		initInProgramInfos();
		clearSiOut(outChannel);
		getFilterAndOutProgramInfosBy(outChannel);
		disposeOutProgramInfosBy(outChannel);
		getMuxInfo();
		setDataToMuxInfo();
		
		// 重置动作标志
		actionFlag = 0;
	}

	/**
	 * 刷新系统信息数据.
	 * 
	 * @return 固定返回 "success"
	 */
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}

	/**
	 * 获取模块状态.
	 */
	protected void getStatus() {
		// agent 状态为 0 且无动作进行时, 查询模块状态
		if (agent.getStatus() == 0) {
			// Background poll with agent status 0. Module state is read only while actionFlag is
			// 0, that is, while none of this class's flagged sends or refreshes is running. In mux
			// mode (functionSelection 2) the valid output bit rate is also refreshed.
			if (actionFlag == 0) {
				getStateBy(externalBoardType, inputType);
				
				if (functionSelection == 2) {
					P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
					Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
					MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
					getMuxOutValidBitRate(muxOutInfo);
				}
			}
		} else if (agent.getStatus() == 1) {
			// externalBoardType 无效时不处理
			if (externalBoardType < 0) {
				// A negative board type means none was read; the state bean is left alone.
				return;
			}
			
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			// With agent status 1 the state objects are replaced or emptied instead of read. Board
			// types 0, 1 and 5 reset ASI state and either DS3 or tuner state, depending on
			// inputType. Type 2 also resets IP input state. Other types change nothing.
			int externalBoardTypeTmp = externalBoardType & 0xff;
			switch (externalBoardTypeTmp) {
			case 0:
			case 1:
			case 5:
				if (stateInfoBean.getAsiInStateInfos() != null) {
					stateInfoBean.getAsiInStateInfos().removeAllElements();
				} else {
					Vector<AsiInStateInfo> asiInStateInfos = 
						new Vector<AsiInStateInfo>();
					stateInfoBean.setAsiInStateInfos(asiInStateInfos);
				}
				if (inputType == 4) {
					stateInfoBean.setDs3InStateInfo(new DS3InStateInfo());
				} else {
					stateInfoBean.setTunerInStateInfo(new TunerInStateInfo());
				}
				break;
			case 2:
				if (stateInfoBean.getAsiInStateInfos() != null) {
					stateInfoBean.getAsiInStateInfos().removeAllElements();
				} else {
					Vector<AsiInStateInfo> asiInStateInfos = 
						new Vector<AsiInStateInfo>();
					stateInfoBean.setAsiInStateInfos(asiInStateInfos);
				}
				if (inputType == 4) {
					stateInfoBean.setDs3InStateInfo(new DS3InStateInfo());
				} else {
					stateInfoBean.setTunerInStateInfo(new TunerInStateInfo());
				}
				stateInfoBean.setIpInStateInfo(new IpInStateInfo());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化输入节目信息.
	 */
	private void initInProgramInfos() {
		// Rebuilds the cached input program list and the TS table headers. On 4445 it also loads
		// externalBoardType and inputType into the shared fields that later getData stages use.
		// Board types 0, 1 and 5 read SI for channels 0, 1 and 3, and type 2 reads channels 0-3.
		// On 4520 channels 1 and 3 are read.
		int deviceType = getDeviceType();
		// 先将输入节目信息设置为无
		clearInInfos();
		
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		// A null list from the bean is replaced by a new one, which setInProgramInfos stores at
		// the end.
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		
		muxInfoBean.getTsTableHeaderInfos().clear();
		
		if (deviceType == 4445) {
			// 外部板卡类型
			externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			// 输入类型
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
            
			int externalBoardTypeTmp = -1;
			// A negative board type stays -1, so it reaches the default case and the list stays
			// empty instead of being masked into a valid-looking type.
			if (externalBoardType >= 0) {
				externalBoardTypeTmp = externalBoardType & 0xff;
			}
			switch (externalBoardTypeTmp) {
			case 0:
			case 1:
			case 5:
                getInProgramInfos4NoIpIn(inProgramInfos, inputType);
                break;
			case 2:
                getInProgramInfos4HasIpIn(inProgramInfos, inputType);
                break;
			default:
                break;
			}
		} else if (deviceType == 4520) {
			getInputProgramInfos(deviceType, inProgramInfos);
		}
		// 将 Vector 多余的节点删除，减少空间占用
		inProgramInfos.trimToSize();
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * 初始化输出节目信息.
	 */
	private void initOutProgramInfos() {
		// Only 4445 reads output programs. functionSelection goes into the shared field used by
		// the filter, mux and output stages. Values 1 and 2 run the mux pipeline in this fixed
		// order, because each later step works on the lists that the earlier steps created or
		// filled.
		int deviceType = getDeviceType();
		if (deviceType == 4445) {
			functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			if ((functionSelection == 1) || 
					functionSelection == 2) {
				// 先将输出节目信息设置为无
				clearSiOuts();
				// 初始化输出节目列表
				initMuxOutInfos();
				// 得到滤波和输出的节目信息
				getFilterAndOutProgramInfos();
				// 处理输出节目信息
				disposeOutProgramInfos();
				// 设置节目参考表
				setRefrence4Mux();
				// 设置数据到相关的对象
				setDataToMuxInfo();
			}
		}
	}

	/**
	 * 获取状态信息.
	 */
	private void getStateInfo() {
		try {
			int deviceType = getDeviceType();
			
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			
			// Copied only on 4445, where initInProgramInfos loaded the values. On 4520, getStateBy
			// re-reads the input type itself.
			if (deviceType == 4445) {
				stateInfoBean.setExternalBoardType(externalBoardType);
				stateInfoBean.setInputType(inputType);
			}
			
			// 1 处理输入模块 
			getStateBy(externalBoardType, inputType);
			
			// 2 处理状态量设置信息节点 
			getStatusSettingInfo();
			
			stateInfoBean = null;
		} catch (Exception e) {
			// Exceptions are printed and swallowed so the remaining getData stages still run; the
			// other stage readers follow the same pattern.
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取输入信息.
	 */
	private void getInputInfo() {
		try {
			P4001InputInfoBean inputInfoBean = getInputInfoBean();
			// 获取输入类型 
			
			int deviceType = getDeviceType();
			
			// Overwrites the shared inputType that initInProgramInfos read. Tuner types 1, 2, 3,
			// 5, 6 and 65541 keep one TunerInputInfo, and type 4 keeps one DS3InputInfo. Any other
			// value leaves both lists as they were.
			if (deviceType == 4445) {
				inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			} else if (deviceType == 4520) {
				inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
			}
			
			inputInfoBean.setInputType(inputType);
			
			Vector<TunerInputInfo> tunerInputInfos;
			DS3InputInfo ds3InputInfo;
			TunerInputInfo tunerInputInfo;
			
			// 2 处理输入信息 
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				tunerInputInfos = inputInfoBean.getTunerInputInfos();
				if (tunerInputInfos == null) {
					tunerInputInfos = new Vector<TunerInputInfo>();
				}
				// The list is rebuilt with one fresh entry unless it already holds exactly one. An
				// existing entry is reused, so its cached sub-infos and tuner buffers carry over.
				if (tunerInputInfos.size() != 1) {
					tunerInputInfos.removeAllElements();
					tunerInputInfo = new TunerInputInfo();
					tunerInputInfos.addElement(tunerInputInfo);
					tunerInputInfos.trimToSize();
				} else {
					tunerInputInfo = tunerInputInfos.elementAt(0);
				}
				tunerInputInfo.setInputType(inputType);
				getTunerInInfoBy(inputType, tunerInputInfo);
				inputInfoBean.setTunerInputInfos(tunerInputInfos);
				tunerInputInfo = null;
				tunerInputInfos = null;
				break;
			case 4:
				@SuppressWarnings("unchecked")
				Vector<DS3InputInfo> ds3InputInfos = inputInfoBean.getDs3InputInfos();
				if (ds3InputInfos == null) {
					ds3InputInfos = new Vector<DS3InputInfo>();
				}
				if (ds3InputInfos.size() != 1) {
					ds3InputInfos.removeAllElements();
					ds3InputInfo = new DS3InputInfo();
					ds3InputInfos.addElement(ds3InputInfo);
					// 将多余的节点删除
					ds3InputInfos.trimToSize();
				} else {
					ds3InputInfo = ds3InputInfos.elementAt(0);
				}

				getDS3InInfo(ds3InputInfo);
				inputInfoBean.setDs3InputInfos(ds3InputInfos);

				ds3InputInfo = null;
				ds3InputInfos = null;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据输入类型获取输入信息.
	 * 
	 * @param inputType 输入类型
	 * @param tunerInputInfo 输入信息节点
	 */
	private void getTunerInInfoBy(int inputType, TunerInputInfo tunerInputInfo) {
		// Calls the reader for the given tuner type. Types without a case, including 4, read
		// nothing here.
		switch (inputType) {
		case 1:
			getTunerSInInfo(tunerInputInfo);
			break;
		case 2:
			getTunerCInInfo(tunerInputInfo);
			break;
		case 3:
			getTunerTInInfo(tunerInputInfo);
			break;
		case 5:
			getTunerS24BaiYiInInfo(tunerInputInfo);
			break;
		case 65541:
			getTunerS24SamsungInInfo(tunerInputInfo);
			break;
		case 6:
			getTunerDTMBInputInfo(tunerInputInfo);
			break;
		default:
			break;
		}
	}


	/**
	 * Fills the existing inputType-1 sub-info or a new one. On 4445 six OIDs are read. On 4520 one
	 * packed buffer is fetched and cached for sendTuner_SInputInfo, then parsed as six 4-entry
	 * fields from offset 0: LNB, satellite frequency, symbol rate, voltage, 22 kHz, DiSEqC. Other
	 * device types only attach the sub-info.
	 */
	private void getTunerSInInfo(TunerInputInfo tunerInputInfo){
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		if(tunerSInputInfo == null){
			tunerSInputInfo = new TunerSInputInfo();
		}
		
		int deviceType = getDeviceType();
		if (deviceType == 4445) {
			// lnb frequency
			String lnbFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
			int lnbFrequency = getIntParameterBy(lnbFrequencyOid);
			tunerSInputInfo.setLnbFrequency(lnbFrequency);
			
			// satellite frequency
			String satelliteFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
			int satelliteFrequency = getIntParameterBy(satelliteFrequencyOid);
			tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);
			
			// symboleRate
			String symboleRateOid = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
			int symboleRate = getIntParameterBy(symboleRateOid);
			tunerSInputInfo.setSymbolRate(symboleRate);
			
			// lnbVoltage
			String lnbVoltageOid = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
			int lnbVoltage = getIntParameterBy(lnbVoltageOid);
			tunerSInputInfo.setLnbVoltage(lnbVoltage);
			
			// lnb22kHz
			String lnb22kHzOid = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
			int lnb22kHz = getIntParameterBy(lnb22kHzOid);
			tunerSInputInfo.setLnb22KHz(lnb22kHz);
			
			// disEqc
			String disEqcOid = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";
			int disEqc = getIntParameterBy(disEqcOid);
			tunerSInputInfo.setDisEqc(disEqc);
		}
		else if (deviceType == 4520){
			String tunerSOid = "1.3.6.1.4.1.1070.3.1.1.109.3.1.0";
			byte[] tunerBuffer = getByteArrayParameterBy(tunerSOid);
			tunerSInputInfo.setTunerBuffer(tunerBuffer);
			
			DataTransform dt = DataTransform.getInstance();
			int[] tunerDatas = dt.byteArrayToIntArray(tunerBuffer);
			int iLen = tunerDatas.length;
			int accessLen = 0;
			int dataLen = 4;
			// An empty buffer leaves every field at its previous value. The empty buffer is still
			// cached, which makes sendTuner_SInputInfo return -1.
			if (iLen > 0){
				// 1. lnb frequency
				int lnbFrequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setLnbFrequency(lnbFrequency);
				accessLen = accessLen + dataLen;
				
				// 2. satellite frequence
				int satelliteFrequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);
				accessLen = accessLen + dataLen;
				
				// 3. symboleRate
				int symboleRate = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setSymbolRate(symboleRate);
				accessLen = accessLen + dataLen;
				
				// 4. lnbVoltage
				int lnbVoltage = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setLnbVoltage(lnbVoltage);
				accessLen = accessLen + dataLen;
				
				// 5. lnb22kHz
				int lnb22kHz = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setLnb22KHz(lnb22kHz);
				accessLen = accessLen + dataLen;
				
				// 6. disEqc
				int disEqc = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerSInputInfo.setDisEqc(disEqc);
				accessLen = accessLen + dataLen;
			}
		}
		
		tunerInputInfo.setTunerSInfo(tunerSInputInfo);
	}
	
	/**
	 * Cable counterpart. In the 4520 buffer, constellation is at offset 0, frequency at 4 and
	 * symbol rate at 8; on 4445 they are three separate OIDs.
	 */
	private void getTunerCInInfo(TunerInputInfo tunerInputInfo){
		TunerCInputInfo tunerCInputInfo =  tunerInputInfo.getTunerCInfo();
		if(tunerCInputInfo == null){
			tunerCInputInfo = new TunerCInputInfo();
		}
		
		int deviceType = getDeviceType();
		if (deviceType == 4445) {
			// constellation
			String constellationOid = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
			int constellation = getIntParameterBy(constellationOid);
			tunerCInputInfo.setConstellation(constellation);
			
			// cableFrequency
			String cableFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
			int cableFrequency = getIntParameterBy(cableFrequencyOid);
			tunerCInputInfo.setCableFrequency(cableFrequency);
			
			// symbolRate
			String symboleRateOid = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";
			int symboleRate = getIntParameterBy(symboleRateOid);
			tunerCInputInfo.setSymbolRate(symboleRate);	
		}
		else if (deviceType == 4520){
			String tunerCOid = "1.3.6.1.4.1.1070.3.1.1.109.4.1.0";
			byte[] tunerBuffer = getByteArrayParameterBy(tunerCOid);
			tunerCInputInfo.setTunerBuffer(tunerBuffer);
			
			DataTransform dt = DataTransform.getInstance();
			int[] tunerDatas = dt.byteArrayToIntArray(tunerBuffer);
			int iLen = tunerDatas.length;
			int accessLen = 0;
			int dataLen = 4;
			if (iLen > 0) {
				// 1. constellation
				int constellation = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerCInputInfo.setConstellation(constellation);
				accessLen = accessLen + dataLen;	
				// 2.cableFrequency
				int cableFrequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerCInputInfo.setCableFrequency(cableFrequency);
				accessLen = accessLen + dataLen;	
				// 3.symbolRate
				int symboleRate = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerCInputInfo.setSymbolRate(symboleRate);	
				accessLen = accessLen + dataLen;
			}
		}
		
		tunerInputInfo.setTunerCInfo(tunerCInputInfo);
	}
	
	/**
	 * Terrestrial reader: frequency at 0 and bandwidth at 4 in the 4520 buffer, or two separate
	 * OIDs on 4445.
	 */
	private void getTunerTInInfo(TunerInputInfo tunerInputInfo){
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if(tunerTInputInfo == null){
			tunerTInputInfo = new TunerTInputInfo();
		}
		
		int deviceType = getDeviceType();
		if (deviceType == 4445) {
			// frequency
			String frequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
			int frequency = getIntParameterBy(frequencyOid);
			tunerTInputInfo.setFrequency(frequency);
			
			// bandWidth
			String bandWidthOid = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";
			int bandWidth = getIntParameterBy(bandWidthOid);
			tunerTInputInfo.setBandWidth(bandWidth);
		}
		else if (deviceType == 4520){
			String tunerTOid = "1.3.6.1.4.1.1070.3.1.1.109.5.1.0";
			byte[] tunerBuffer = getByteArrayParameterBy(tunerTOid);
			tunerTInputInfo.setTunerBuffer(tunerBuffer);
			
			DataTransform dt = DataTransform.getInstance();
			int[] tunerDatas = dt.byteArrayToIntArray(tunerBuffer);
			int iLen = tunerDatas.length;
			int accessLen = 0;
			int dataLen = 4;
			if (iLen > 0) {
				// 1. frequency
				int frequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerTInputInfo.setFrequency(frequency);
				accessLen = accessLen + dataLen;
				// 2. bandWidth
				int bandWidth = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerTInputInfo.setBandWidth(bandWidth);
				accessLen = accessLen + dataLen;
			}
		}
		
		tunerInputInfo.setTunerTInfo(tunerTInputInfo);
	}
	
	/**
	 * Reads ten OIDs for any device type. Frequency, symbol rate, voltage, 22 kHz and DiSEqC share
	 * their OIDs with the inputType-65541 reader on 4445.
	 */
	private void getTunerS24BaiYiInInfo(TunerInputInfo tunerInputInfo){
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		if(tunerS2BaiYiInputInfo == null){
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo(); 
		}
		
		// lnb frequency
		String lnbFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
		int lnbFrequency = getIntParameterBy(lnbFrequencyOid);
		tunerS2BaiYiInputInfo.setLnbFrequency(lnbFrequency);
		
		// satellite frequency
		String satelliteFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
		int satelliteFrequency = getIntParameterBy(satelliteFrequencyOid);
		tunerS2BaiYiInputInfo.setSatelliteFrequency(satelliteFrequency);
		
		// symboleRate
		String symboleRateOid = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
		int symboleRate = getIntParameterBy(symboleRateOid);
		tunerS2BaiYiInputInfo.setSymbolRate(symboleRate);
		
		// lnbVoltage
		String lnbVoltageOid = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
		int lnbVoltage = getIntParameterBy(lnbVoltageOid);
		tunerS2BaiYiInputInfo.setLnbVoltage(lnbVoltage);
		
		// lnb22kHz
		String lnb22kHzOid = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
		int lnb22kHz = getIntParameterBy(lnb22kHzOid);
		tunerS2BaiYiInputInfo.setLnb22KHz(lnb22kHz);
		
		// disEqc
		String disEqcOid = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";
		int disEqc = getIntParameterBy(disEqcOid);
		tunerS2BaiYiInputInfo.setDisEqc(disEqc);
		
		// demodulator Mode -- BaiYi
		String demodulatorModeBaiYiOid = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
		int demodulatorModeBaiYi = getIntParameterBy(demodulatorModeBaiYiOid);
		tunerS2BaiYiInputInfo.setDemodulatorMode(demodulatorModeBaiYi);
		
		// operation Mode
		String operationModeOpertationOid = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
		int operationMode = getIntParameterBy(operationModeOpertationOid);
		tunerS2BaiYiInputInfo.setOperationMode(operationMode);
		
		// pilot
		String pilotOid = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
		int pilot = getIntParameterBy(pilotOid);
		tunerS2BaiYiInputInfo.setPilot(pilot);
		
		// rollOffFactor
		String rollOffFactorOid = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
		int rollOffFactor = getIntParameterBy(rollOffFactorOid);
		tunerS2BaiYiInputInfo.setRollOffFactor(rollOffFactor);
		
		tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo); 
		
	}
	
	private void getTunerS24SamsungInInfo(TunerInputInfo tunerInputInfo){
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if(tunerS2SamsungInputInfo == null){
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo(); 
		}
		
		int deviceType = getDeviceType();
		if (deviceType == 4445) {
			// lnb frequency
			String lnbFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
			int lnbFrequency = getIntParameterBy(lnbFrequencyOid);
			tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
			
			// satellite frequency
			String satelliteFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
			int satelliteFrequency = getIntParameterBy(satelliteFrequencyOid);
			tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
			
			// symboleRate
			String symboleRateOid = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
			int symboleRate = getIntParameterBy(symboleRateOid);
			tunerS2SamsungInputInfo.setSymbolRate(symboleRate);
			
			// lnbVoltage
			String lnbVoltageOid = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
			int lnbVoltage = getIntParameterBy(lnbVoltageOid);
			tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
			
			// lnb22kHz
			String lnb22kHzOid = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
			int lnb22kHz = getIntParameterBy(lnb22kHzOid);
			tunerS2SamsungInputInfo.setLnb22KHz(lnb22kHz);
			
			// disEqc
			String disEqcOid = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";
			int disEqc = getIntParameterBy(disEqcOid);
			tunerS2SamsungInputInfo.setDisEqc(disEqc);
		}
		else if (deviceType == 4520){
			String tunerS2Oid = "1.3.6.1.4.1.1070.3.1.1.109.6.1.0";
			byte[] tunerBuffer = getByteArrayParameterBy(tunerS2Oid);
			tunerS2SamsungInputInfo.setTunerBuffer(tunerBuffer);
			
			DataTransform dt = DataTransform.getInstance();
			int[] tunerDatas = dt.byteArrayToIntArray(tunerBuffer);
			int iLen = tunerDatas.length;
			int accessLen = 0;
			int dataLen = 4;
			if (iLen > 0) {
				// 1. lnb frequency
				int lnbFrequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
				accessLen = accessLen + dataLen;
				
				// 2. satellite frequence
				int satelliteFrequency = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
				accessLen = accessLen + dataLen;
				
				// 3. symboleRate
				int symboleRate = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setSymbolRate(symboleRate);
				accessLen = accessLen + dataLen;
				
				// 4. lnbVoltage
				int lnbVoltage = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
				accessLen = accessLen + dataLen;
				
				// 5. lnb22kHz
				int lnb22kHz = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setLnb22KHz(lnb22kHz);
				accessLen = accessLen + dataLen;
				
				// 6. disEqc
				int disEqc = dt.getIntFromIntArray(accessLen, dataLen, tunerDatas);
				tunerS2SamsungInputInfo.setDisEqc(disEqc);
				accessLen = accessLen + dataLen;
			}
		}
		
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo); 
	}
	
	/**
	 * Both the DTMB and the DVB-C frequency fields are read every time, whichever signal type is
	 * set.
	 */
	private void getTunerDTMBInputInfo(TunerInputInfo tunerInputInfo){
		TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
		if(tunerDTMBInputInfo == null){
			tunerDTMBInputInfo = new TunerDTMBInputInfo(); 
		}
		
		//Signal Type
		String signalTypeOid = "1.3.6.1.4.1.1070.3.1.1.104.27.1.0";
		int signalType = getIntParameterBy(signalTypeOid);
		tunerDTMBInputInfo.setSignalType(signalType);
		
		//DTMB Frequency
		String dtmbTypeFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.27.2.0";
		int dtmbTypeFrequency = getIntParameterBy(dtmbTypeFrequencyOid);
		tunerDTMBInputInfo.setDtmbTypeFrequency(dtmbTypeFrequency);
		
		//DTMB Spectrum Invert
		String dtmbTypeSpectrumInvertOid = "1.3.6.1.4.1.1070.3.1.1.104.27.3.0";
		int dtmbTypeSpectrumInvert = getIntParameterBy(dtmbTypeSpectrumInvertOid);
		tunerDTMBInputInfo.setDtmbTypeSpectrumInvert(dtmbTypeSpectrumInvert);
		
		//DVBC Frequency
		String dvbcTypeFrequencyOid = "1.3.6.1.4.1.1070.3.1.1.104.27.4.0";
		int dvbcTypeFrequency = getIntParameterBy(dvbcTypeFrequencyOid);
		tunerDTMBInputInfo.setDvbcTypeFrequency(dvbcTypeFrequency);
		
		//DVBC SymbolRate
		String dvbcTypeSymbolRateOid = "1.3.6.1.4.1.1070.3.1.1.104.27.5.0";
		int dvbcTypeSymbolRate = getIntParameterBy(dvbcTypeSymbolRateOid);
		tunerDTMBInputInfo.setDvbcTypeSymbolRate(dvbcTypeSymbolRate);
		
		tunerInputInfo.setTunerDTMBInputInfo(tunerDTMBInputInfo); 
	}
	
	/**
	 * The local inputType shadows the field, so reading the DS3 sub-type does not change the
	 * shared inputType.
	 */
	private void getDS3InInfo(DS3InputInfo ds3InputInfo){
		
		String inputTypeOid = "1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0";
		int inputType = getIntParameterBy(inputTypeOid);
		ds3InputInfo.setInputType(inputType);
	}
	
	/**
	 * Keeps one CiOutputInfo, whose slot program numbers, slot names and CI source are re-read on
	 * every call. Action 1 fills the CI program list from the cached input programs; action 0
	 * re-reads SI for the CI source. Any other action leaves the list unchanged.
	 */
	private void getCiOutInfo(int action){
		try {
			P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if (ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			
			CiOutputInfo ciOutputInfo = null;
			if (ciOutputInfos.size() != 1) {
				ciOutputInfos.removeAllElements();
				ciOutputInfo = new CiOutputInfo();
				ciOutputInfos.addElement(ciOutputInfo);
			}
			else {
				ciOutputInfo = ciOutputInfos.elementAt(0);
			}
			
			int deviceType = getDeviceType();
			// On 4445 the shared fields loaded earlier are copied. On 4520 the input type is read
			// fresh and only stored on this bean.
			if (deviceType == 4445) {
				// inputType
				ciOutputInfoBean.setInputType(this.inputType);
				// externalBoardType
				ciOutputInfoBean.setExternalBoardType(externalBoardType);
				// functionSelection
				ciOutputInfoBean.setFunctionSelection(functionSelection);
			}
			else if (deviceType == 4520){
				// inputType
				String inputTypeOid = "1.3.6.1.4.1.1070.3.1.1.109.2.2.0";
				int inputType = getIntParameterBy(inputTypeOid);
				ciOutputInfoBean.setInputType(inputType);
			}
			
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if (slot1Pns == null) {
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			String slot1PnsOid = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
			getPns(slot1PnsOid, slot1Pns);
			ciOutputInfo.setSlot1Pns(slot1Pns);
			
			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if (slot2Pns == null) {
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			String slot2PnsOid = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
			getPns(slot2PnsOid, slot2Pns);
			ciOutputInfo.setSlot2Pns(slot2Pns);
			
			// slot1 name
			String slot1NameOid = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
			String slot1Name = getSlotName(slot1NameOid);
			ciOutputInfo.setSlot1Name(slot1Name);
						
			// slot2 name
			String slot2NameOid = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
			String slot2Name = getSlotName(slot2NameOid);
			ciOutputInfo.setSlot2Name(slot2Name);
			
			// ciSource
			String ciSourceOid = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
			int ciSource = getIntParameterBy(ciSourceOid);
			ciOutputInfo.setCiSource(ciSource);
			
			if (action == 1) {
				Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
				if (ciProgramInfos == null) {
					ciProgramInfos = new Vector<ProgramListBean>();
				}
				else {
					ciProgramInfos.removeAllElements();
				}
				// Channel 3 is fixed here; it is not taken from the ciSource read above.
				programDispose4GetIF.fillSpecifyInChnProgramInfos(3, 
						getMuxInfoBean().getInProgramInfos(), ciProgramInfos);
				ciOutputInfo.setCiProgramInfos(ciProgramInfos);
			}
			else if (action == 0) {
				Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
				if (ciProgramInfos == null) {
					ciProgramInfos = new Vector<ProgramListBean>();
				}
				else {
					ciProgramInfos.removeAllElements();
				}
				
				// The refresh path loads SI for the device's current CI source, so the list
				// follows a source change made on the device.
				SIModel si = chnMdlBuilder.initSiInModel(ciSource);
				programDispose4GetIF.fillProgramInfos(ciSource, si, ciProgramInfos,
						"In");
				ciOutputInfo.setCiProgramInfos(ciProgramInfos);
			}
			
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


/**
 * Builds output, decoder, audio, subtitle and IP information beans from device parameters.
 */

	private void getOutputInfo() {
		try {
			 int deviceType = getDeviceType();
			// The output section exists only on 4445.
			if (deviceType == 4445) {
				P4001OutputInfoBean outputInfoBean = getOutputInfoBean();

				outputInfoBean.setExternalBoardType(externalBoardType);
				outputInfoBean.setFunctionSelection(functionSelection);
				outputInfoBean.setInputType(inputType);

				int outModeSelect	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
				outputInfoBean.setModeSelect(outModeSelect);
				
				Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
				if (null == asiOutInfos) {
					asiOutInfos	= new Vector<ASIOutInfo>();
				}
				
				ASIOutInfo asiOutInfo	= null;
				// The list is rebuilt whenever it does not hold exactly two entries. Both entries
				// are then fetched by index, so fresh and reused lists are filled the same way,
				// and sendOutputInfo can rely on index 1.
				if (asiOutInfos.size() != 2) {
					asiOutInfos.removeAllElements();
					
					asiOutInfo = new ASIOutInfo();
					asiOutInfos.addElement(asiOutInfo);
					asiOutInfo = new ASIOutInfo();
					asiOutInfos.addElement(asiOutInfo);

					asiOutInfos.trimToSize();
				}
				
				asiOutInfo = asiOutInfos.elementAt(0);
				int asiSource		= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
				asiOutInfo.setSource(asiSource);

				int asiPackageLength= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
				asiOutInfo.setPackageLength(asiPackageLength);


				asiOutInfo = asiOutInfos.elementAt(1);
				int asi2Source		= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
				asiOutInfo.setSource(asi2Source);

				int asi2PackageLength= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
				asiOutInfo.setPackageLength(asi2PackageLength);

				outputInfoBean.setAsiOutInfos(asiOutInfos);

				Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
				if (null == sdiOutInfos) {
					sdiOutInfos	= new Vector<SDIOutInfo>();
				}
				
				SDIOutInfo sdiOutInfo	= null;
				if (sdiOutInfos.size() != 1) {
					sdiOutInfos.removeAllElements();
					
					sdiOutInfo = new SDIOutInfo();
					sdiOutInfos.addElement(sdiOutInfo);

					sdiOutInfos.trimToSize();
				} else {
					sdiOutInfo = sdiOutInfos.elementAt(0);
				}

				int audioDid			= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				sdiOutInfo.setAudioDid(audioDid);
				
				int embedAudios	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
				sdiOutInfo.setEmbedAudios(embedAudios);
				
				outputInfoBean.setSdiOutInfos(sdiOutInfos);

				// DS3 output is read only when the shared inputType is 4, the same condition
				// sendOutputInfo uses.
				if (inputType == 4) {
					//DS3
					Vector<DS3OutputInfo> ds3OutputInfos = outputInfoBean.getDs3OutputInfos();
					if (null == ds3OutputInfos) {
						ds3OutputInfos	= new Vector<DS3OutputInfo>();
					}

					DS3OutputInfo ds3OutputInfo	= null;
					if (ds3OutputInfos.size() != 1) {
						ds3OutputInfos.removeAllElements();

						ds3OutputInfo = new DS3OutputInfo();
						ds3OutputInfos.addElement(ds3OutputInfo);

						ds3OutputInfos.trimToSize();
					} else {
						ds3OutputInfo = ds3OutputInfos.elementAt(0);
					}

					int ds3Source	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
					ds3OutputInfo.setDs3Source(ds3Source);

					int ds3Protocol	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
					ds3OutputInfo.setDs3Protocol(ds3Protocol);


					outputInfoBean.setDs3OutputInfos(ds3OutputInfos);
				}

			}
		}catch (Exception e) {
			 e.printStackTrace();
		}

	}



	/**
	 * Initial-load fill. Sources 0-3 copy from the cached input programs. Source 4 clears the list
	 * and re-reads SI for channel 4. Any other source leaves the list as it was.
	 */
	private void fillDecoderProgramInfos(int decoderSource, DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean>	decoderProgramInfos	= decoderInfo.getDecoderProgramInfos();
		if (null == decoderProgramInfos) {
			decoderProgramInfos = new Vector<ProgramListBean>();
		}

		switch (decoderSource) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
				programDispose4GetIF.fillSpecifyInChnProgramInfos(decoderSource, getMuxInfoBean().getInProgramInfos(), decoderProgramInfos);
				break;

			case 4 :
				decoderProgramInfos.removeAllElements();

				SIModel	siModel	= chnMdlBuilder.initSiInModel(decoderSource);
				programDispose4GetIF.fillProgramInfos(decoderSource, siModel, decoderProgramInfos, "In");
				break;
		}

		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}


	/**
	 * Refresh fill that always re-reads SI for the source. The list must already exist, because it
	 * is cleared without a null check.
	 */
	private void getDecoderProgramInfos(int decoderSource, DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean>	decoderProgramInfos	= decoderInfo.getDecoderProgramInfos();

		decoderProgramInfos.removeAllElements();

		SIModel	siModel	= chnMdlBuilder.initSiInModel(decoderSource);
		programDispose4GetIF.fillProgramInfos(decoderSource, siModel, decoderProgramInfos, "In");
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

	/**
	 * Keeps one entry each for decoder program, video and BISS, plus one audio entry on 4445 or
	 * two on 4520. Type 1 fills decoder programs from the cached input list, and type 0 re-reads
	 * SI. 4445 reads each field from its own OID. 4520 reads packed video and audio buffers and
	 * has no decoder source or program.
	 */
	private void getDecoderOutInfo(int type) {
		try {
			int deviceType = getDeviceType();

			P4001DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
			
			if (deviceType == 4445) {
				decoderOutInfoBean.setExternalBoardType(externalBoardType);
				decoderOutInfoBean.setFunctionSelection(functionSelection);
				decoderOutInfoBean.setInputType(inputType);
				
			} else if (deviceType == 4520) {
				int inputTypeParameter = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
				decoderOutInfoBean.setInputType(inputTypeParameter);
			}

			Vector<DecoderProgramInfo> decoderInfos = decoderOutInfoBean.getDecoderProgramInfos();
			if (null == decoderInfos) {
				decoderInfos = new Vector<DecoderProgramInfo>();
			}

			DecoderProgramInfo decoderInfo;
			if (decoderInfos.size() != 1) {
				decoderInfos.removeAllElements();

				decoderInfo = new DecoderProgramInfo();
				decoderInfos.addElement(decoderInfo);
				decoderInfos.trimToSize();
			} else {
				decoderInfo = decoderInfos.elementAt(0);
			}

			if (deviceType == 4445) {
				////节目源 输入切换一字节标识
				int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
				decoderInfo.setSource(decoderSource);

				if (type == 1) {
					fillDecoderProgramInfos(decoderSource, decoderInfo);
				} else if (type == 0) {
					getDecoderProgramInfos(decoderSource, decoderInfo);
				}

				int decoderProgramInfo = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
				decoderInfo.setProgram(decoderProgramInfo);
			}
			decoderOutInfoBean.setDecoderProgramInfos(decoderInfos);

			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
			if (null == videoOutputInfos) {
				videoOutputInfos = new Vector<VideoOutputInfo>();
			}

			VideoOutputInfo videoOutputInfo;
			if (videoOutputInfos.size() != 1) {
				videoOutputInfos.removeAllElements();

				videoOutputInfo = new VideoOutputInfo();
				videoOutputInfos.addElement(videoOutputInfo);
				videoOutputInfos.trimToSize();
			} else {
				videoOutputInfo = videoOutputInfos.elementAt(0);
			}
			if (deviceType == 4445) {
				////0 Auto  1 PAL, 2 NTSC
				int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
				videoOutputInfo.setVideoStandard(videoStandard);

				////0 4:3。。。		1 16:9。。。
				int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
				videoOutputInfo.setScreen(screen);

				// DVB字幕预设码流
				byte[]	subtitleBuffer	= getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
				videoOutputInfo.setDvbSubtitleBuffer(subtitleBuffer);


				DataTransform dataTransform	= DataTransform.getInstance();
				int[] subtitleValues	= dataTransform.byteArrayToIntArray(subtitleBuffer);
				int length	= subtitleValues.length;
				//language
				if (length > 0) {
					// Positions 0-2 hold the language. Only an 8-entry value also carries
					// subtitling type (1 entry), composition page id (2) and ancillary page id
					// (2), at positions 3, 4-5 and 6-7. A shorter non-empty value updates just the
					// language.
					int index	= 0;
					DvbSubtitleLanguage dvbSubtitleLanguage	= videoOutputInfo.getDvbSubtitleLanguage();

					String subtitleLanguage	= dataTransform.getStringFromByteArray(index, 3, subtitleBuffer);
					dvbSubtitleLanguage.setSubtitleLanguage(subtitleLanguage);
					index	+= 3;
					// subtitlingType
					if (length == 8) {
						int subtitlingType	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						dvbSubtitleLanguage.setSubtitlingType(subtitlingType);
						index	+= 1;
						// compositionPageId
						int compositionPageId	= dataTransform.getIntFromIntArray(index, 2, subtitleValues);
						dvbSubtitleLanguage.setCompositionPageId(compositionPageId);
						index += 2;
						// ancillaryPageId
						int ancillaryPageId	= dataTransform.getIntFromIntArray(index, 2, subtitleValues);
						dvbSubtitleLanguage.setAncillaryPageId(ancillaryPageId);
					}
				}

				//EBU 字幕预设码流
				subtitleBuffer	= getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
				videoOutputInfo.setEbuSubtitleBuffer(subtitleBuffer);

				subtitleValues	= dataTransform.byteArrayToIntArray(subtitleBuffer);
				length	= subtitleValues.length;
				//language
				if (length > 0) {
					// EBU value: a 3-entry language, and for a 6-entry value also teletext type,
					// magazine number and page number at positions 3, 4 and 5.
					int index	= 0;
					EbuSubtitleLanguage ebuSubtitleLanguage	= videoOutputInfo.getEbuSubtitleLanguage();

					String subtitleLanguage	= dataTransform.getStringFromByteArray(index, 3, subtitleBuffer);
					ebuSubtitleLanguage.setSubtitleLanguage(subtitleLanguage);
					index	+= 3;
					// teletextType
					if (length == 6) {
						int teletextType	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setTeletextType(teletextType);
						index	+= 1;
						// magazineNumber
						int magazineNumber	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setMagazineNumber(magazineNumber);
						index += 1;
						// pageNumber
						int pageNumber	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setPageNumber(pageNumber);
					}
				}

				// 0：cc>teletext>dvb
				// 1：cc>dvb>teletext
				// 2：teletext>cc>dvb
				// 3：teletext>dvb>cc
				// 4：dvb>teletext>cc
				// 5：dvb>cc>teletext
				int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
				videoOutputInfo.setSubtitlePriority(subtitlePriority);

				////画面无码流处理
				int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
				videoOutputInfo.setVideoFailMode(videoFailMode);
				////是否传送闭合字幕
				 int closeCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
				videoOutputInfo.setCloseCaption(closeCaption);
				////视频输出模块故障告警
				int videoOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);

				int videoVbiMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
				videoOutputInfo.setVbiMode(videoVbiMode);
			} else if (deviceType == 4520) {
				// The 4520 video value holds eight 4-entry integers at positions 0-31: standard,
				// screen, subtitle priority, fail mode, CVBS PAL, CVBS NTSC, alarm enable and
				// closed caption. Two 3-entry language strings follow at 32 and 35, for 38
				// positions in all. An empty value leaves the video fields unchanged.
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.109.8.3.1.0");

				DataTransform dataTransform = DataTransform.getInstance();
				int[] videoValues = dataTransform.byteArrayToIntArray(buffer);
				int length = videoValues.length;
				if (length > 0) {
					int index = 0;
					int n = 4;
					int videoStandard = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoStandard(videoStandard);

					index += n;
					int screen = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setScreen(screen);

					index += n;
					int subtitlePriority = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setSubtitlePriority(subtitlePriority);

					index += n;
					int videoFailMode = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoFailMode(videoFailMode);

					index += n;
					int cvbsPal = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCvbsPal(cvbsPal);

					index += n;
					int cvbsNtsc = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCvbsNtsc(cvbsNtsc);

					index += n;
					int videoOutAlarmEn = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);

					index += n;
					int closeCaption = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCloseCaption(closeCaption);

					index += n;
					n = 3;
					String dvbSubtitleLang = dataTransform.getStringFromByteArray(index, n, buffer);
					videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);

					index += n;
					String ebuSubtitleLang = dataTransform.getStringFromByteArray(index, n, buffer);
					videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);

					index += n;
				}
			}

			decoderOutInfoBean.setVideoOutInfos(videoOutputInfos);


			Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
			if (null == audioOutputInfos) {
				audioOutputInfos = new Vector<AudioOutputInfo>();
			}

			AudioOutputInfo audioOutputInfo = null;
			// 4445 keeps one audio entry. 4520 keeps two, created with 0 and 1, and the buffer
			// branch below fetches the one for 0.
			if (deviceType == 4445) {
				if (audioOutputInfos.size() != 1) {
					audioOutputInfos.removeAllElements();

					audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				} else {
					audioOutputInfo = audioOutputInfos.elementAt(0);
				}
			} else if (deviceType == 4520) {
				// When the 4520 list already holds two entries, audioOutputInfo stays null here
				// and is assigned only inside the buffer branch below.
				if (audioOutputInfos.size() != 2) {
					audioOutputInfos.removeAllElements();

					audioOutputInfo = new AudioOutputInfo(0);
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfo = new AudioOutputInfo(1);
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
			}



			if (deviceType == 4445) {
				//音频默认
				int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				audioOutputInfo.setAudioLevel(audioLevel);

				// 0-立体声\1-左声道\2-右声道
				int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
				audioOutputInfo.setAudioMode(audioMode);

				String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				audioOutputInfo.setAudioLang(audioLang);

				//1启用\0禁用
				int audioOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
			} else if (deviceType == 4520) {
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.109.8.4.1.0");

				DataTransform dataTransform = DataTransform.getInstance();
				int[] audioValues = dataTransform.byteArrayToIntArray(buffer);
				int length = audioValues.length;
				// Only the audio level (positions 0-3) and the mode (4-7) are parsed, both into
				// the entry returned for 0.
				if (length > 0) {
					int index = 0;
					int n = 4;

					audioOutputInfo = getAudioOutputInfoBy(audioOutputInfos, 0);
					int audioLevel = dataTransform.getIntFromIntArray(index, n, audioValues);
					audioOutputInfo.setAudioLevel(audioLevel);

					index += n;
					int audioMode = dataTransform.getIntFromIntArray(index, n, audioValues);
					audioOutputInfo.setAudioMode(audioMode);

					index += n;
				}
			}
			decoderOutInfoBean.setAudioOutInfos(audioOutputInfos);



			Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
			if (null == bissInfos) {
				bissInfos = new Vector<BissInfo>();
			}

			BissInfo bissInfo;
			if (bissInfos.size() != 1) {
				bissInfos.removeAllElements();

				bissInfo = new BissInfo();
				bissInfos.addElement(bissInfo);
				bissInfos.trimToSize();
			} else {
				bissInfo = bissInfos.elementAt(0);
			}
			// BISS mode is read from the same OID for both device types.
			int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			bissInfo.setBissMode(bissMode);

			decoderOutInfoBean.setBissInfos(bissInfos);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only 4445 has an IP bean. The board type is stored on the bean before reading because
	 * setRefrence4Ip() later takes it from there.
	 */
	private void getIpInfo() {
		try {
			int deviceType = getDeviceType();
			if (deviceType == 4445) {
				P4001IpInfoBean ipInfoBean	= getIpInfoBean();
				ipInfoBean.setExternalBoardType(externalBoardType);

				getIpInfoBy(externalBoardType, 1);
			}

		}catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * The low byte of externalBoardType selects the board, and bit 16 is the extra flag that board
	 * 5 needs. For example, 0x10005 reads the dual output, while 0x00005 reads nothing. Board 1
	 * reads the single output and board 2 the IP input. Type 1 is the initial load: program lists
	 * come from the cached input list and the IP handler reference is set. Type 0 re-reads SI and
	 * skips the reference.
	 */
	private void getIpInfoBy(int externalBoardType, int type) {
		// A negative board type means none was read, and nothing is read here.
		if (externalBoardType < 0) {
			return;
		}

		P4001IpInfoBean ipInfoBean	= getIpInfoBean();

		// 低8位: 扩展板类型, 第16位: 功能是否变更
		int externalBoardTypeFlag	= externalBoardType & 0x000000FF;
		int defineTypeFlag	= (externalBoardType&0x00010000)>>16;
		switch (externalBoardTypeFlag) {
			case 1	:
				getIpOutputInfo4Single(type);

				if (type == 1) {
					setRefrence4Ip(ipInfoBean);
				}

				break;

			case 2 :
				getIpInputInfo4Single();
				break;

			case 5 :  // 热备
				if (defineTypeFlag == 1) {
					getIpOutputInfo4Dual(type);

					if (type == 1) {
						setRefrence4Ip(ipInfoBean);
					}
				}
				break;
		}

	}


/**
 * Fills the IP output and input, filter, multiplexer and system information
 * beans from device parameters.
 */

	private void getIpOutputInfo4Single(int type){
		// Fills the single output with id 1001. The IP source is read first because it decides
		// where the output's program list comes from. The DVB multicast settings follow, then the
		// IPTV table sized by the two channel limits, then the address and transport fields.
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		ipInfoBean.setFunctionSelection(functionSelection);
		ipInfoBean.setInputType(inputType);
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		if(ipOutInfos==null)
			ipOutInfos = new Vector<IpOutInfo>();

		IpOutInfo ipOutInfo = null;
		if(ipOutInfos.size()!=1){
			ipOutInfos.removeAllElements();
			ipOutInfo = new IpOutInfo(1001);
			ipOutInfos.addElement(ipOutInfo);
			ipOutInfos.trimToSize();
		}
		else{
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		}
		int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		ipOutInfo.setIpSource(outIpSource);
		if(type ==1){
			fillIptvInProgramInfos(outIpSource,ipOutInfo);
		} else if(type ==0){
			getOutIpInProgramInfos(outIpSource,ipOutInfo);
		}
		int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		ipOutInfo.setIpMode(outIpMode);

		// Type 0 selects the single DVB reader, which ignores the -1 dual mode.
		getIpOutDvbInfos(ipOutInfos, 0, -1);
		int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
		int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		getIpOutIptvInfos(sMaxChannel,cMaxChannel,ipOutInfo, 0);

		String outStreamIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		ipOutInfo.setStreamIp(outStreamIp);
		int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		ipOutInfo.setTppu(outTppu);
		int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		ipOutInfo.setTtl(outTtl);
		String outStreamNetmask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		ipOutInfo.setStreamNetmask(outStreamNetmask);
		String outStreamGateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		ipOutInfo.setStreamGateway(outStreamGateway);
		String outStreamMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
		ipOutInfo.setStreamMac(outStreamMac);
		int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		ipOutInfo.setProtocol(outProtocol);
		int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		ipOutInfo.setTos(outTos);
		String outGatewayMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		ipOutInfo.setGatewayMac(outGatewayMac);

		ipInfoBean.setIpOutInfos(ipOutInfos);
	}
	/**
	 * Most settings come from one packed board buffer, which is cached for the dual senders to
	 * patch and send back. Entry offsets: IPs 0-23 (each field for IP1 then IP2), stream MACs
	 * 24-39, gateway MACs 40-55, then source 56, protocol 60, packets per UDP 64, TTL 68, TOS 72,
	 * sMaxChannel 76, cMaxChannel 80 and mode 84. The integer settings go only on output 1001.
	 */
	private void getIpOutputInfo4Dual(int type){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		ipInfoBean.setFunctionSelection(functionSelection);
		ipInfoBean.setInputType(inputType);

		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		if(ipOutInfos==null)
			ipOutInfos = new Vector<IpOutInfo>();

		if(ipOutInfos.size()!=2){
			ipOutInfos.removeAllElements();

			IpOutInfo ipOutInfo = new IpOutInfo(1001);
			ipOutInfos.addElement(ipOutInfo);

			ipOutInfo = new IpOutInfo(1002);
			ipOutInfos.addElement(ipOutInfo);

			ipOutInfos.trimToSize();
		}
		// This separate dual-mode value decides how getIpOutDvbInfos4Dual splits the DVB buffer: 0
		// for IP1 only, 2 for both outputs.
		int ipDualMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.1.0");

        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.2.0");
        ipInfoBean.setIpBoardValuesBuffer(buffer);

        int[] boardValues = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
        int index = 0;
        int n = 4;//ip地址
        String streamIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamIp(streamIp);
        index+=n;

        streamIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamIp(streamIp);
        index+=n;

        String streamNetmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamNetmask(streamNetmask);
        index+=n;

        streamNetmask = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamNetmask(streamNetmask);
        index+=n;

        String streamGateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamGateway(streamGateway);
        index+=n;

        streamGateway = ipOutputDataDisposeIF.getIpFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamGateway(streamGateway);
        index+=n;

        n = 8;//mac地址
        String streamMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setStreamMac(streamMac);
        index+=n;

        streamMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setStreamMac(streamMac);
        index+=n;

        String gatewayMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setGatewayMac(gatewayMac);
        index+=n;

        gatewayMac = ipOutputDataDisposeIF.getMacFromIntArray(index, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
        ipOutInfo.setGatewayMac(gatewayMac);
        index+=n;

        // From here on ipOutInfo stays on 1001, so every integer setting is stored there.
        n = 4;//int地址
        int ipOutSource = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        ipOutInfo.setIpSource(ipOutSource);
        index+=n;

        int protocol = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setProtocol(protocol);
        index+=n;

        int tppu = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTppu(tppu);
        index+=n;

        int ttl = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTtl(ttl);
        index+=n;

        int tos = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setTos(tos);
        index+=n;

        int sMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        index+=n;

        int cMaxChannel = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        index+=n;

        int ipOutMode = ipOutputDataDisposeIF.getIntFromIntArray(index, n, boardValues);
        ipOutInfo.setIpMode(ipOutMode);
        index+=n;

        // The source taken from the buffer picks the program-list source, the same way the
        // single-output reader uses its source.
        if(type ==1){
			fillIptvInProgramInfos(ipOutSource,ipOutInfo);
		} else if(type ==0){
			getOutIpInProgramInfos(ipOutSource,ipOutInfo);
		}

		getIpOutDvbInfos(ipOutInfos, 1, ipDualMode);
		getIpOutIptvInfos(sMaxChannel , cMaxChannel , ipOutInfo , 1);

        ipInfoBean.setIpOutInfos(ipOutInfos);
	}
	/**
	 * Reads the single IP input into the existing IpInInfo or a new one. sendIpInputInfo4Single
	 * later updates this object in place.
	 */
	private void getIpInputInfo4Single(){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		if(ipInInfo==null)
			ipInInfo = new IpInInfo();

		String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		ipInInfo.setStreamIp(inStreamIp);
		String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		ipInInfo.setStreamNetmask(inStreamNetmask);
		String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		ipInInfo.setStreamGateway(inStreamGateway);
		String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
		ipInInfo.setStreamMac(inStreamMac);
		String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		ipInInfo.setMulticastIp(inMulticastIp);
		int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		ipInInfo.setMulticastUp(inMulticastUp);
		int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		ipInInfo.setProtocol(inProtocol);
		int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		ipInInfo.setOutputSmoothing(inOutputSmoothing);
		int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		ipInInfo.setTsBitRate(inTsBitRate);


		ipInfoBean.setIpInInfo(ipInInfo);
	}
	/**
	 * Uses the board type stored on the bean and makes the same decision as getIpInfoBy. Board 1
	 * always sets the reference, board 5 only with bit 16 set, and negative or other types do
	 * nothing. updateReference calls this.
	 */
	private void setRefrence4Ip(){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if(externalBoardType<0)
			return;
		// low byte holds the board type, bit 16 the define flag
		int externalBoardTypeFlag = (externalBoardType&0xff);
		int defineTypeFlag = (externalBoardType&0x10000)>>16 ;
		switch (externalBoardTypeFlag) {
			case 1:
				setRefrence4Ip(ipInfoBean);
				break;
			case 5:
				if(defineTypeFlag==1)
					setRefrence4Ip(ipInfoBean);
				break;
			default:
				break;
		}


	}
	/**
	 * Gives the uni/multicast handler the cached output 1001. The cast needs the
	 * IpOutUni_MultiDispose assigned in initBeans.
	 */
	private void setRefrence4Ip(P4001IpInfoBean ipInfoBean){
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutUni_MultiDispose ipOutUni_MultiDispose = (IpOutUni_MultiDispose)ipOutUni_MultiDisposeIF;
		ipOutUni_MultiDispose.setIpOutInfo(ipOutInfo);
	}
	/**
	 * Only on 4445, and only with functionSelection 1; otherwise just the selection is stored on
	 * the bean. Keeps one FilterOutInfo and passes type through to fillFilterProgramInfos.
	 */
	private void getFilterInfo(int type){

		try {
			int deviceType = getDeviceType();
			if(deviceType==4445) {
				P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
				filterInfoBean.setFunctionSelection(functionSelection);
				if(functionSelection==1){
					filterInfoBean.setExternalBoardType(externalBoardType);
					filterInfoBean.setInputType(inputType);
					Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
					if(filterOutInfos==null)
						filterOutInfos = new Vector<FilterOutInfo>();
					FilterOutInfo filterOutInfo = null;
					if(filterOutInfos.size()!=1){
						filterOutInfos.removeAllElements();
						filterOutInfo = new FilterOutInfo();
						filterOutInfos.addElement(filterOutInfo);
						filterOutInfos.trimToSize();
					}
					else{
						filterOutInfo = filterOutInfos.elementAt(0);
					}
					Vector<AgentPNInfoMapping> allFilterPns = filterOutInfo.getFilterPns();
					if(allFilterPns==null)
						allFilterPns = new Vector<AgentPNInfoMapping>();

					// Pass-through program numbers, switch, bit rate and source are re-read on
					// every call. The source, read last, picks where the program list comes from.
					getPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0", allFilterPns);
					filterOutInfo.setFilterPns(allFilterPns);

					int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
					filterOutInfo.setFilterSwitch(filterSwitch);
					int filterOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
					filterOutInfo.setFilterOutBitRate(filterOutBitRate);
					int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
					filterOutInfo.setFilterSource(filterSource);

					fillFilterProgramInfos(type,filterSource,filterOutInfo);

					filterInfoBean.setFilterOutInfos(filterOutInfos);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only on 4445, and only with functionSelection 2. Reads the switch, tsId and total bit rate,
	 * then three one-byte flags from the items-status buffer: CA removal, SDT, NIT. A raw 0
	 * becomes 2 for CA removal and 1 for SDT and NIT. If the buffer is empty, the stored values
	 * are kept, with -1 replaced by the same defaults. The valid bit rate is refreshed at the end.
	 */
	private void getMuxInfo(){

		try {
			int deviceType = getDeviceType();
			if(deviceType==4445) {
				P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
				muxInfoBean.setFunctionSelection(functionSelection);
				if(functionSelection==2){
					muxInfoBean.setExternalBoardType(externalBoardType);
					muxInfoBean.setInputType(inputType);
					Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
					// 1111 is the id initMuxOutInfos gives the only MuxOutInfo, so
					// initOutProgramInfos must have run before this.
					MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		    		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		    		int muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		    		muxOutInfo.setMuxSwitch(muxSwitch);
		    		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		    		muxOutTableHeaderInfo.setTsId(tsId);
		    		int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		    		muxOutInfo.setOutTotalBitRate(outBitRate);

		    		int removeCa = -1;
		    		int insertSDT = -1;
		    		int insertNIT = -1;

		    		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
		    		muxOutInfo.setMuxItemsStatusBuffer(buffer);
		    		int [] values =convertIntoIntArrayFrom(buffer);
		    		int length = values.length;

		    		if(length>0){
						DataTransform dataTransform = DataTransform.getInstance();
						int index = 0;
						int n = 1;
						removeCa = dataTransform.getIntFromIntArray(index, n, values);
						if(removeCa==0)
							removeCa = 2;
						index+=n;

						insertSDT = dataTransform.getIntFromIntArray(index, n, values);
						if(insertSDT==0)
							insertSDT = 1;
						index+=n;

						insertNIT = dataTransform.getIntFromIntArray(index, n, values);
						if(insertNIT==0)
							insertNIT = 1;
						index+=n;
					}
		    		else{
						removeCa = muxOutInfo.getRemoveCA();
						if(removeCa==-1)
							removeCa = 2;
						insertSDT = muxOutTableHeaderInfo.getInsertSDT();
						if(insertSDT==-1)
							insertSDT = 1;
						insertNIT = muxOutTableHeaderInfo.getInsertNIT();
						if(insertNIT==-1)
							insertNIT = 1;
					}
					muxOutInfo.setRemoveCA(removeCa);
					muxOutTableHeaderInfo.setInsertSDT(insertSDT);
					muxOutTableHeaderInfo.setInsertNIT(insertNIT);
		    		getMuxOutValidBitRate(muxOutInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs for every device type. A name/serial value longer than 28 bytes is split: bytes 0-23
	 * are the unit name, 24-27 are skipped, and 28 onward is the serial. For example, 40 bytes
	 * give a 24-byte name and a 12-byte serial. A value of 28 bytes or fewer is taken whole as the
	 * name, and the serial is read from its own OID. Both are trimmed.
	 */
	private void getSystemInfo(){

		try {
			P4001SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			if(systemInfo==null)
				systemInfo = new SystemInfo();

			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			String unitName = "";
			String serialNumber = "";
			// A null value leaves both name and serial as empty strings.
			if(buffer!=null&&buffer.length>28){

				byte[] tmp = new byte[24];
				System.arraycopy(buffer, 0, tmp, 0, tmp.length);
				unitName = new String(tmp);

				tmp = new byte[buffer.length-24-4];
				System.arraycopy(buffer, 28, tmp, 0, buffer.length-28);
				serialNumber = new String(tmp);
			}
			else if(buffer!=null){
				unitName = new String(buffer);
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			unitName = unitName.trim();
			serialNumber = serialNumber.trim();
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);

			String mainVersion = "";
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			if(buffer!=null){
				try {
					// ISO-8859-1 maps each byte to one character, so every byte of the device
					// value appears in the version string.
					mainVersion = new String(buffer,"ISO-8859-1");
				} catch (Exception e) {
					e.printStackTrace();
					mainVersion = "";
				}
			}
			// The main version goes on the SystemInfo object; the other versions and the addresses
			// are set directly on the bean.
			systemInfo.setMainVersion(mainVersion);

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);


			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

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


			systemInfoBean.setSystemInfo(systemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/*
	 * 当前节目的节目信息
	 */
	

	/**
	 * 发送组播信息
	 * @param ipOutInfo
	 * @param ipMode 模式 0为网络组播，1为iptv
	 */
	private void sendMulticastInfoBy(IpOutInfo ipOutInfo, int ipMode){
		// Mode 0 sends the cached DVB multicast settings, skipping a null IP or MAC but always
		// sending the port, and needs a DVB info on the output. Mode 1 sends the IPTV table. Any
		// other value sends nothing.
		switch (ipMode) {
			case 0:
				//网络组播信息
				IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				String targetMac = ipOutDvbInfo.getTargetMac();
				if(multicastIp != null)
					sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
				sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
				if(targetMac != null)
					sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				break;
			case 1:
				sendIptvInfo(ipOutInfo);
				break;
		}
	}
	
	/**
	 * 填充IP双输出板卡的参数：IP、子网掩码、网关、网关Mac地址、输出源、协议、每UDP包的TS包数、TTL、TOS、
	 * 最大IPTV托管的频道数和IP双输出模块的输出方式
	 * @param ipBoardValues
	 * @param ipOutInfos
	 * @param streamIp1
	 * @param streamIp2
	 * @param streamSubnetMask1
	 * @param streamSubnetMask2
	 * @param streamGateway1
	 * @param streamGateway2
	 * @param gatewayMac1
	 * @param gatewayMac2
	 * @param ipOutSource
	 * @param protocol
	 * @param tsPktsPerUdp
	 * @param timeToLive
	 * @param typeOfService
	 * @param ipOutMode
	 */
	private void fillIpDualOutputBoardValue(byte[] ipBoardValues, 
			Vector<IpOutInfo> ipOutInfos, String streamIp1, String streamIp2, String streamSubnetMask1,
			String streamSubnetMask2, String streamGateway1, String streamGateway2, String gatewayMac1,
			String gatewayMac2, int ipOutSource, int protocol, int tsPktsPerUdp, String timeToLive,
			int typeOfService, int ipOutMode) {

		// Patches the buffer in place using the offsets that getIpOutputInfo4Dual reads. The
		// 16-byte skip after the six IPs leaves the two stream MACs (bytes 24-39) as the device
		// reported them. The 4-byte skip after TOS leaves sMaxChannel (76-79) unchanged.
		// cMaxChannel comes from output 1001's cached IPTV info. The offsets line up only if each
		// IP encodes to 4 bytes, each MAC to 8 and each int to 4; a buffer shorter than 88 bytes
		// makes arraycopy throw.
		int index = 0;
		byte[] buffer = ipOutputDataDisposeIF.getIpToByte(streamIp1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamIp2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamSubnetMask1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamSubnetMask2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamGateway1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIpToByte(streamGateway2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length + 16;
		//目标Mac地址
		buffer = ipOutputDataDisposeIF.getMacToByte(gatewayMac1);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getMacToByte(gatewayMac2);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutSource);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(protocol);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(tsPktsPerUdp);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		int ttl = stringToInt(timeToLive);
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ttl);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		buffer = ipOutputDataDisposeIF.getIntToFourByte(typeOfService);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length + 4;
		//IP双输出模块的最大IPTV托管的频道数
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		buffer = ipOutputDataDisposeIF.getIntToFourByte(cMaxChannel);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
		//输出方式
		buffer = ipOutputDataDisposeIF.getIntToFourByte(ipOutMode);
		System.arraycopy(buffer, 0, ipBoardValues, index, buffer.length);
		index += buffer.length;
	}
	
	/**
	 * 给双IP输出板卡发送组播或IPTV所有信息
	 * @param ipOutInfos
	 * @param ipOutMode 0为网络组播，1为IPTV
	 * @param type 1表示双输出
	 * @param ipDualMode 0 表示只使用IP1，2 表示同时使用IP1和IP2
	 */
	private void sendStreamCastInfoBy(Vector<IpOutInfo> ipOutInfos, int ipOutMode, int type, int ipDualMode){
		// Only type 1, the dual output, is handled: mode 0 sends DVB settings and mode 1 sends
		// IPTV settings.
		switch (type) {
			case 1:
				//IP双输出
				switch (ipOutMode) {
					case 0:
						//网络组播
						sendIpOutDvbInfo4Dual(ipOutInfos, ipDualMode);
						break;
					case 1:
						//IPTV
						sendIpOutIptvInfo4Dual(ipOutInfos);
						break;
				}
				break;
		}
	}
	
	/**
	 * 发送IP双输出板卡的网络组播全部信息
	 * @param ipOutInfos
	 * @param ipDualMode 0 表示只使用IP1，2 表示同时使用IP1和IP2
	 */
	private void sendIpOutDvbInfo4Dual(Vector<IpOutInfo> ipOutInfos, int ipDualMode) {
		
		//IP1
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		IpOutDvbInfo ipOutDvbInfo1 = ipOutInfo.getDvbInfo();
		byte[] dvbValues = null;
		
		// Mode 0 packs only IP1's DVB info. Mode 2 packs both outputs into one value for the same
		// OID. Other modes send nothing.
		switch (ipDualMode) {
			case 0:
				dvbValues = ipOutputDataDisposeIF.getIpOutDvbInfo4Dual(ipOutDvbInfo1);
				sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
				break;
			case 2:
				//IP2
				ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
				IpOutDvbInfo ipOutDvbInfo2 =  ipOutInfo.getDvbInfo();
				dvbValues = ipOutputDataDisposeIF.getIpDualOutDvbInfo(ipOutDvbInfo1, ipOutDvbInfo2);
				sendByteArrayToAgent(dvbValues, "1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
				break;
		}
	}
	
	/**
	 * 发送IP双输出板卡的IPTV全部信息
	 * @param ipOutInfos
	 */
	private void sendIpOutIptvInfo4Dual(Vector<IpOutInfo> ipOutInfos) {
		//IP1
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		// Builds five arrays with 4 bytes per channel for sMaxChannel channels of output 1001; for
		// example, 8 channels give 32-byte arrays. The five arrays are sent only after the loop.
		// The cached channel list must hold at least sMaxChannel entries, or get(i) throws.
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
		byte[] enableBuffers = new byte[sMaxChannel * 4];
		byte[] multicastIpBuffers = new byte[sMaxChannel * 4];
		byte[] multicastUpBuffers = new byte[sMaxChannel * 4];
		byte[] targetMacHighBuffers = new byte[sMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[sMaxChannel * 4];
	
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] buffer = null;
		int pos = 0;
		for(int i = 0; i < sMaxChannel; ++i)
		{
			iptvChnInfo = iptvChannelInfos.get(i);
			//使能
			int enable = iptvChnInfo.getEnable();
			buffer = ipOutputDataDisposeIF.getIntToFourByte(enable);
			System.arraycopy(buffer, 0, enableBuffers, pos, buffer.length);
			
			//组播IP
			String multicastIp = iptvChnInfo.getMulticastIp();
			buffer = ipOutputDataDisposeIF.getIpToByte(multicastIp);
			System.arraycopy(buffer, 0, multicastIpBuffers, pos, buffer.length);
			
			//组播端口
			int multicastUdpPort = iptvChnInfo.getMulticastUdpPort();
			buffer = ipOutputDataDisposeIF.getIntToFourByte(multicastUdpPort);
			System.arraycopy(buffer, 0, multicastUpBuffers, pos, buffer.length);
			
			//目标MAC
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
	
			pos += 4;
			
			//发送源节目 ID、PNR 请求部分
			buffer = ipOutputDataDisposeIF.getIptvStreamCastInfo4Dual(iptvChnInfo, iptvInTsId);
			// The request built just above uses the shared iptvInTsId, which is set when the IP
			// source programs are read. The index write selects the channel for the two writes
			// that follow, so each group of three must stay together.
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
			//节目表穿透/透传PID表设置
			byte[] tablePassPids = ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			sendByteArrayToAgent(tablePassPids, "1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
		}
		sendByteArrayToAgent(enableBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
		sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
		sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
	}
	
	/**
	 * 发送IPTV信息
	 */
	private void sendIptvInfo(IpOutInfo ipOutInfo)
	{

		// Writes cMaxChannel first. Then, for each of that many channels, it selects the index and
		// writes the channel's multicast info and, when present, its table-pass PIDs. The MAC
		// high/low arrays, 4 bytes per channel, go out last. At least cMaxChannel channels must be
		// cached.
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
	
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] iptvMulticastInfos = null;
		int pos = 0;
		for(int i = 0; i < cMaxChannel; ++i)
		{
			iptvChnInfo = iptvChannelInfos.get(i);
			//使能+组播IP+组播端口+会话类型
			iptvMulticastInfos = ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo, iptvInTsId);
			
			//目标MAC
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
	
			pos += 4;
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			
			//节目表穿透/透传PID表设置
			byte[] tablePassPids = ipOutputDataDisposeIF.getTablePidByte(iptvChnInfo);
			if (tablePassPids != null) {
				sendByteArrayToAgent(tablePassPids, "1.3.6.1.4.1.1070.3.1.1.104.10.24.0");
			}
		}
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}
	
	/**
	 * 发送复用输出参数
	 * @param outChannel
	 * @param muxSwitch
	 * @param tsId
	 * @param outBitRate
	 * @return 校验结果，0为成功
	 */
	private int sendMuxOutParameter(int outChannel, int muxSwitch, String tsId, String outBitRate){
		
		// On rejection nothing is sent and the code is returned. On success the switch, tsId and
		// bit rate are written, and the switch and bit rate are stored on the MuxOutInfo for
		// outChannel.
		int result = ((ValidateP4001Values)validatePara).validateMuxOutInfo(tsId, outBitRate);
		if(result != 0)
			return result;
		
		sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		//发送tsId
		int id = stringToInt(tsId);
		sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		int bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setMuxSwitch(muxSwitch);
		muxOutInfo.setOutTotalBitRate(bitRate);
		
		return result;
	}
	
	/**
	 * 有IP输入的情况
	 * @param inProgramInfos
	 * @param inputType
	 */
	private void getInProgramInfos4HasIpIn(Vector<ProgramListBean> inProgramInfos, int inputType){
		// With IP input, channels 0-3 are all read, and each channel's SI may add a TS table
		// header.
		SIModel si = null;
		int channel;
		for(int i = 0; i < 4; i++){
			channel = i;
			si = chnMdlBuilder.initSiInModel(channel);
			initTSTableheaderInfo(si, channel, inputType);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		}
		si = null;
	}
	
	/**
	 * 无IP输入的情况
	 * @param inProgramInfos
	 * @param inputType
	 */
	private void getInProgramInfos4NoIpIn(Vector<ProgramListBean> inProgramInfos, int inputType){
		
		// Without IP input, channels 0, 1 and 3 are read; channel 2 is skipped.
		int channel = -1;
		SIModel si = null;
		
		channel = 0;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		channel = 1;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		channel = 3;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		initTSTableheaderInfo(si, channel, inputType);
		
		si = null;
	}
	

	/**
	 * 取得输入节目信息
	 * @param deviceType
	 * @param inProgramInfos
	 */
	private void getInputProgramInfos(int deviceType,
			Vector<ProgramListBean> inProgramInfos) {
		// Reads channels 1 and 3. The device-type test repeats the caller's and leaves the list
		// untouched for any other type.
		try {
			int channel = -1;
			SIModel si = null;
			//sdt解析
			if (deviceType == 4520)
			{
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				
				channel = 3;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 节目表头处理
	 * @param si
	 * @param channel
	 * @param inputType
	 */
	private void initTSTableheaderInfo(SIModel si, int channel, int inputType){
		// Adds a header only when the SI has both a PAT and an SDT. The header is built from the
		// PAT transport stream id, the SDT original network id and the channel label for the input
		// type. contains relies on the header's equals, so reading the same stream twice adds it
		// once. initInProgramInfos clears the list before the reads.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		
		if (si != null && si.getPata() != null && si.getSdta() != null)	{
			int tsId = si.getPata().getTransport_stream_id();
			int onid = si.getSdta().getOriginal_network_id();
			String channelStr = P4001ChannelMapping.getInstance().getChannelString(channel, inputType);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(tsId, onid, channelStr);
			Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean.getTsTableHeaderInfos();
			if (!tsTableHeaderInfos.contains(tsTableHeaderInfo))	{
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);	
			}
			tsTableHeaderInfos.trimToSize();
			tsTableHeaderInfos = null;
			tsTableHeaderInfo = null;
			channelStr = null;
		}
		muxInfoBean = null;
	}
	
	/**
	 * 保证muxOutInfos是一个MuxOutInfo的长度
	 */
	private void initMuxOutInfos(){
		// Keeps exactly one MuxOutInfo with id 1111. An existing single entry is kept together
		// with whatever lists it holds.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null)
			muxOutInfos = new Vector<MuxOutInfo>();
		if(muxOutInfos.size() != 1){
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * 设置NITActual信息到SI中
	 */
	public void setNITActualInfo2SiOut(){
		// Encodes the stored NIT-actual text into the output SI of channel 1111, which getSiOut
		// must return.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		SIModel siOut = getSiOut(1111);
		siOut.setNita(encoderNitActual(nitActualTable));
	}
	
	/**
	 * 取得过滤后的节目信息
	 */
	private void getFilterAndOutProgramInfos()
	{
		// 1111 is the only output channel that initMuxOutInfos creates.
		getFilterAndOutProgramInfosBy(1111);
	}
	
	/**
	 * 处理输出通道的输出节目信息
	 */
	private void disposeOutProgramInfos(){
		disposeOutProgramInfosBy(1111);
	}
	
	/**
	 * 设置MuxInfoBean中输出的MUX信息
	 */
	private void setDataToMuxInfo(){
		// Passes the same vector back to setMuxOutInfos; no data changes.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * 设置参考的输出板卡的信息到ProgramChoose与ProgramHandle4Edit中
	 */
	private void setRefrence4Mux(){
		// Gives the mux outputs to the program chooser and their per-channel program infos to the
		// editor. Both casts need the classes assigned in initBeans.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for(MuxOutInfo muxOutInfo : muxOutInfos){
			muxOutChnProgramInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	
	/**
	 * 取得输出通道的过滤表、NITActual及输出节目信息
	 * @param outChannel
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel){
		
		// Fills the channel's filter program-number and PID tables, loads the output SI and stores
		// its NIT actual as text. It then fills the output program list labelled "Muxed" and sets
		// the table header. Finally it refills tempOutProgramInfos from the same SI as channel 4.
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
	
		getFilterTables(filterPnInfos, filterPidInfos);
	
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		getOutTableHeaderInfosBy(outChannel);
		tempOutProgramInfos.removeAllElements();
		programDispose4GetIF.fillProgramInfos(4, si, tempOutProgramInfos, "In");
	}
	
	/**
	 * 设置输出节目表头信息
	 * @param outChannel
	 */
	private void getOutTableHeaderInfosBy(int outChannel){
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		// Read from programDispose4GetIF, which getFilterAndOutProgramInfosBy calls right after
		// filling the output programs.
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}


	
	/**
	 * Post-processes a channel's output programs in place, using its filter and used lists and the
	 * cached input programs. Getting old program numbers from the filter comes first, then PMT
	 * mapping, old PIDs, used numbers and PIDs, filter PID clean-up, service info, EMM PID
	 * clean-up and old PMT values. Every step works on the same vectors, so moving one changes
	 * what the later ones see. getFilterAndOutProgramInfosBy must fill the lists first.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {

		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
		Vector<ProgramListBean> inProgramInfos =  muxInfoBean.getInProgramInfos();
		
		programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);
				
		programDispose4GetIF.handlePMTMapping(outputProgramInfos, inProgramInfos);
		
		programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);
				
		programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos, inProgramInfos);
		
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
		
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
		programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);
		
		clearUpFilterPidInfos(filterPidInfos);

		disposeServiceInfo4MuxOut(outChannel,inProgramInfos,muxOutInfo);

		programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);

		programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);
		
		filterPnInfos.trimToSize();
		
		filterPidInfos.trimToSize();
		
		outputProgramInfos.trimToSize();
	}
	
	
	/**
	 * Fills the two filter lists in place from two device values: program numbers first, then
	 * PIDs.
	 */
	private void  getFilterTables(Vector<AgentPNInfoMapping> filterPns,
									Vector<AgentPIDInfoMapping> filterPids){
		//filter pn
		byte[] pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		programDispose4GetIF.fillFilterPns(filterPns,pnBuffer);
		//filter pid
		byte[] pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		programDispose4GetIF.fillFilterPids(filterPids,pidBuffer);
	} 

	
	/**
	 * On 4445, ASI state and tuner or DS3 state are always read, and IP input state only for board
	 * type 2. The parameter is masked locally, so the externalBoardType field does not change. On
	 * 4520 the input type is re-read into the bean, and only tuner or DS3 state is read.
	 */
	private void getStateBy(int externalBoardType, int inputType){

		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		int deviceType=getDeviceType();
		
		if(deviceType == 4445){
			
			getAsiStateInfo();
			
			getTunerOrDS3StateInfo(inputType);
			
			if (externalBoardType>=0){
			
			externalBoardType = externalBoardType & 0x00ff;
			
			switch(externalBoardType){
			
			case 2:
				getIpInStateInfo();
				break;
			}
			}
		} else if(deviceType == 4520){
			
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
			stateInfoBean.setInputType(inputType);
			getTunerOrDS3StateInfo(inputType);
		}
		
		stateInfoBean = null;

	}
	/**
	 * Caches the polling buffer for sendStatusSettingInfo. Entries 0-1 hold the enable flag, with
	 * 0 read as 1, and entries 2-3 hold the period, with 0 replaced by defaultQueryPeriod. An
	 * empty value keeps the stored enable flag, turning -1 into 1, and uses defaultQueryPeriod.
	 * Any exception falls back to enabled with the default period. The final period is written
	 * back into defaultQueryPeriod, so a device period of 30 becomes the default afterwards.
	 */
	private void getStatusSettingInfo(){

		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		
		 if (statusSettingInfo == null){
			 statusSettingInfo = new StatusSettingInfo();
		 }
		int pollingEnable = 0;
		int pollingPeriod = 0;
		
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.4.1.0"); 
		
		statusSettingInfo.setStatusSettingBuffer(buffer);
		int[] values = convertIntoIntArrayFrom(buffer);
		
		int length = values.length;
		
		try{
			if(length>0){
				int index=0;
				int typeLength = 2;

				DataTransform dataTransform = DataTransform.getInstance();

				//pollingEnable
				 pollingEnable = dataTransform.getIntFromIntArray(index, typeLength, values);
				if(pollingEnable==0){
					pollingEnable=1;
				}
				index+=typeLength;
				// A value of one or two entries carries only the enable flag. pollingPeriod then
				// stays 0, is stored as 0, and also sets defaultQueryPeriod to 0 below.
				if(length>2){
					//pollingPeriod
					pollingPeriod = dataTransform.getIntFromIntArray(index, typeLength, values);
					if(pollingPeriod==0){
						pollingPeriod = new Long(defaultQueryPeriod).intValue();
					}
					index+=typeLength;
				}
			}else{
				pollingEnable = statusSettingInfo.getPollingEnable();
				if(pollingEnable==-1){
					pollingEnable = 1;
				}
				pollingPeriod = new Long(defaultQueryPeriod).intValue();
			}
		}catch(Exception e){
			e.printStackTrace();
			pollingEnable = 1;
			pollingPeriod = new Long(defaultQueryPeriod).intValue();
		}
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		setPollingEnable(pollingEnable);
	
		int period = statusSettingInfo.getPollingPeriod();
		
		defaultQueryPeriod = new Integer(period).longValue();

		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * Rebuilds the CI program list from fresh SI for the given channel. getCiOutInfo must have
	 * created the CI entry first.
	 */
	public void getCiProgramInfos(int channel) {
		P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		if(ciProgramInfos == null){
			ciProgramInfos = new Vector<ProgramListBean>();
		}else {
			ciProgramInfos.removeAllElements();
		}
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		
		programDispose4GetIF.fillProgramInfos(channel,si,ciProgramInfos,"In");
		
		ciOutputInfoBean.getCiOutputInfos().get(0).setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * Rebuilds the single decoder entry's program list from fresh SI for the given channel.
	 * getDecoderOutInfo must have created the entry.
	 */
	public void getDecoderProgramInfos(int channel){
		P4001DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		Vector<DecoderProgramInfo> decoderInfos = decoderOutInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderInfo = decoderInfos.elementAt(0);
		Vector<ProgramListBean> decoderProgramInfos = decoderInfo.getDecoderProgramInfos();
		if(decoderProgramInfos == null){
			decoderProgramInfos = new Vector<ProgramListBean>();
		}else {
			decoderProgramInfos.removeAllElements();
		}
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		
		programDispose4GetIF.fillProgramInfos(channel,si,decoderProgramInfos,"In");
		
		decoderOutInfoBean.getDecoderProgramInfos().get(0).setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * Re-reads source programs for output 1001 and, through the private overload, also updates
	 * iptvInTsId.
	 */
	public void getOutIpInProgramInfos(int source){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		
		Vector<IpOutInfo> ipOutputInfos = ipInfoBean.getIpOutInfos();
		
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutputInfos, 1001);
		
		getOutIpInProgramInfos(source, ipOutInfo);
	}
	
	/**
	 * Re-reads the filter program list from SI for the given channel (type 0). The filter entry
	 * created by getFilterInfo must exist.
	 */
	public void getFilterProgramInfos(int channel){
		P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		
		Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
		
		FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
		
		fillFilterProgramInfos(0,channel,filterOutInfo);
	}
	


	/**
	 * ASI input state on channel 0. When lock is 1, packet length and both bit rates are read;
	 * otherwise they are set to 0.
	 */
	private void getAsiStateInfo(){
		
		P4001StateInfoBean stateInfoBean = getStateInfoBean();

		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		
		if (asiInStateInfos == null){
			asiInStateInfos = new Vector<AsiInStateInfo>();
		}
		AsiInStateInfo asiInStateInfo = null;
		if(asiInStateInfos.size() !=1){
			asiInStateInfos.removeAllElements();
		
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
			asiInStateInfos.trimToSize();
		}else{
			asiInStateInfo = asiInStateInfos.elementAt(0);
		}
		
		int asiLock = 0; 
		
		asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		
		asiInStateInfo.setLock(asiLock);
		
		if(asiLock == 1){
			
			int asiPackageLength = 0; 
			int asiTotalBitRate = 0; 	
			int asiValidBitRate = 0;
			
			asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
			asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
			asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0");
			
			asiInStateInfo.setPackageLength(asiPackageLength);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.setValidBitRate(asiValidBitRate);
		}
		else{
			asiInStateInfo.setPackageLength(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
		}
		
		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		
		asiInStateInfo = null;
		asiInStateInfos = null;
		stateInfoBean = null;
	}
	
	/**
	 * inputType 4 selects DS3 state. Every other value, including unknown ones, goes to the tuner
	 * reader.
	 */
	private void getTunerOrDS3StateInfo(int inputType){
		
		if(inputType == 4){
			// DS3
			getDS3StateInfo();
		}else{
			//tuner
			getTunerStateInfo(inputType);
		}
	}
	
	/**
	 * The lock value is read only on 4445; on other types it stays -1 and the unlocked branch
	 * applies. When locked, packet length, bit rates and the C/N, Eb/No and BER reports are read,
	 * while strength is read either way. The input type picks the standard name passed to
	 * TunerRSSI, and an unknown type leaves the strings null. When unlocked, zeros and empty
	 * strings are stored.
	 */
	private void getTunerStateInfo(int inputType){
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1; 
		int tunerValidBitRate = -1;
		
		int tunerStrengthReport = -1; 
		int tunerCnReport = -1; 
		int tunerEbNoReport =-1;
		int tunerBerReport =-1;
		
		String tunerStrength = null; 
		String tunerCn =null; 
		String tunerEbNo = null;
		String tunerBer = null;
		int deviceType=getDeviceType();
	
		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		
		if (tunerInStateInfo == null){
			tunerInStateInfo = new TunerInStateInfo();
		}
		
		int tunerLock = -1; 
		
		
		if(deviceType == 4445){
			tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}
		
		
		tunerInStateInfo.setLock(tunerLock);
		
		if(tunerLock == 1){
			
			tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
			tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
			tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
	
			tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
			tunerEbNoReport =  getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
			tunerBerReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
		}
		
		//tunerStrength
		tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
		int signalType = -1;
		switch(inputType){
		case 1:
			
			if(tunerLock == 1){
				
				tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport,deviceType);
			}
			
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-S", tunerStrengthReport);
			
			break;
			
		case 3:
			
			if(tunerLock == 1){
			
				tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport,deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-T", tunerStrengthReport);
			
			break;
			
		case 2:
			
			if(tunerLock == 1){
				
				tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport,deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-C", tunerStrengthReport);
			
			break;
			
		case 65541:
			
			if(tunerLock == 1){
				
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport,deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-S2-SAMSUNG", tunerStrengthReport);
			
			break;
		case 5:
			
			if(tunerLock == 1){
				
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport,deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-S2-BAIYI", tunerStrengthReport);
			break;
		case 6:

			if(tunerLock == 1){
				
				tunerCn = TunerRSSI.getTunerCn("DVB-DTMB", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-DTMB", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-DTMB", tunerBerReport,deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,"DVB-DTMB", tunerStrengthReport);
			
			// Read only for type 6. The value is copied below into the cached DTMB input info,
			// which getInputInfo must have created.
			signalType  = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.27.1.0");
			break;
		default:
			break;
		}
		
		if(tunerLock == 1){
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
			tunerInStateInfo.setPackageLength(tunerPackageLength);
			tunerInStateInfo.setCn(tunerCn);
			tunerInStateInfo.setEbNo(tunerEbNo);
			tunerInStateInfo.setBer(tunerBer);
		}else{
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
			tunerInStateInfo.setPackageLength(0);
			tunerInStateInfo.setCn("");
			tunerInStateInfo.setEbNo("");
			tunerInStateInfo.setBer("");
		}
		
		tunerInStateInfo.setStrength(tunerStrength);
		
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		
		switch(inputType){
		
			case 6:
				P4001InputInfoBean inputInfoBean = getInputInfoBean();
				Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
				
				TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
				
				TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
				
				tunerDTMBInputInfo.setSignalType(signalType);
			
				break;
			default:
				break;
		}
		
	}
	
	/**
	 * IP input state. When lock is 1, packet length and total bit rate are read; otherwise both
	 * are set to 0.
	 */
	private void getIpInStateInfo(){

		try {
			
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
			
			if (ipInStateInfo == null){
				ipInStateInfo = new IpInStateInfo();
			}
			
			int ipInLock = 0; 
			
			ipInLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			
			ipInStateInfo.setLock(ipInLock);
			
			if(ipInLock == 1){
				
				int ipInPackageLength = 0; 
				int ipInTotalBitRate = 0; 	
		
				ipInPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
				ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				
				ipInStateInfo.setPackageLength(ipInPackageLength);
				ipInStateInfo.setTotalBitRate(ipInTotalBitRate);
			}
			else{
				ipInStateInfo.setPackageLength(0);
				ipInStateInfo.setTotalBitRate(0);
			}
			
			int ipInLinkStatus = 0;
			
			ipInLinkStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
			
			//-1 is reported as link down
			if(ipInLinkStatus == -1){
				ipInLinkStatus = 0;
			}
			ipInStateInfo.setLinkStatus(ipInLinkStatus);
			
			stateInfoBean.setIpInStateInfo(ipInStateInfo);
			
			ipInStateInfo = null;
			stateInfoBean = null;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * DS3 state. When the DS3 input is not locked, packet length and bit rates keep their previous
	 * values; the ASI and IP readers set them to 0 instead.
	 */
	private void getDS3StateInfo(){
		
		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		
		if(ds3InStateInfo == null){
			
			ds3InStateInfo = new DS3InStateInfo();
		}
		
		int ds3Lock = 0; 
		
		ds3Lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.1.1.0");
		
		ds3InStateInfo.setLock(ds3Lock);
		
		if(ds3Lock == 1){
			
			int ds3PackageLength = 0; 
			int ds3TotalBitRate = 0; 	
			int ds3ValidBitRate = 0;
			ds3PackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.1.2.0");
			ds3TotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.1.3.0");
			ds3ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.1.4.0");
			
			ds3InStateInfo.setPackageLength(ds3PackageLength);
			ds3InStateInfo.setTotalBitRate(ds3TotalBitRate);
			ds3InStateInfo.setValidBitRate(ds3ValidBitRate);
		}
		stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
		ds3InStateInfo = null;
		stateInfoBean = null;
	}




    /* The IP output and CA tag handlers are the fields declared at the top of the class. */

    
    /*============================================ IP output ===================================================*/
    
    private void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {
        // Refresh path: clears and refills the list from fresh SI for the channel, then derives
        // iptvInTsId from the same SI for the IPTV senders. The list must already exist.
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        outIpInProgramInfos.removeAllElements();
        
        SIModel si = chnMdlBuilder.initSiInModel(channel);
        programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos, "In");
        outIpInProgramInfos.trimToSize();
        ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
        iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
    }
    
    /**
     * Type 0 reads the single output and type 1 the dual output; ipDualMode matters only for the
     * dual case.
     */
    private void getIpOutDvbInfos(Vector<IpOutInfo> ipOutInfos, int type, int ipDualMode) {
        switch (type) {
        case 0:
            getIpOutDvbInfos4Single(ipOutInfos);
            break;
        case 1:
            getIpOutDvbInfos4Dual(ipOutInfos, ipDualMode);
            break;
        default:
            break;
        }
    }

    /**
     * Reads IP, UDP port and target MAC from three OIDs into output 1001's DVB info, creating the
     * info if it is missing.
     */
    private void getIpOutDvbInfos4Single(Vector<IpOutInfo> ipOutInfos) {
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        if(ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
            ipOutInfo.setDvbInfo(ipOutDvbInfo);
        }
        String multicastIp;
        int multicastUdpPort;
        String targetMac;
         
        multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
        multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
        targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
                
        ipOutDvbInfo.setMulticastIp(multicastIp);
        ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
        ipOutDvbInfo.setTargetMac(targetMac);
    }

    /**
     * Splits the DVB buffer by dual mode. Mode 0 holds only IP1: IP at 0, port at 4, MAC at 8.
     * Mode 2 holds both: IP1's enable at 0, IP at 4, port at 8 and MAC at 12-19, then IP2's enable
     * at 20, IP at 24, port at 28 and MAC at 32. Both DVB infos keep the same buffer reference. An
     * empty buffer or any other mode leaves the values as they were.
     */
    private void getIpOutDvbInfos4Dual(Vector<IpOutInfo> ipOutInfos, int ipDualMode) {
        String uniMulticastIp = null;
        String targetMac = null;
        int enable = -1;
        int uniMulticastUdpPort = -1;
        
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        if(ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
            ipOutInfo.setDvbInfo(ipOutDvbInfo);
        }
        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
        ipOutDvbInfo.setDvbValuesBuffer(buffer);
        int[] dvbInfos = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
        int length = dvbInfos.length;
        int index;
        int n;
        switch (ipDualMode) {
        case 0:
            if(length > 0) {
                index = 0;
                n = 4;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);

                index +=n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);
                
                index +=n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);
            }
            break;
        case 2:
            if(length > 0) {
                index = 0;
                n = 4;
                enable = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setEnable(enable);
                
                index += n;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);

                index += n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);
                
                index += n;
                n = 8;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);

                index += n;
                ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
                ipOutDvbInfo = ipOutInfo.getDvbInfo();
                if(ipOutDvbInfo == null) {
                    ipOutDvbInfo = new IpOutDvbInfo();
                    ipOutInfo.setDvbInfo(ipOutDvbInfo);
                }
                ipOutDvbInfo.setDvbValuesBuffer(buffer);
                
                n = 4;
                enable = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setEnable(enable);
                
                index += n;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);
                
                index += n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);

                index += n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Picks the single or dual reader. Any other type sets null as the IPTV info.
     */
    private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo, int type) {
        IpOutIptvInfo ipOutIptvInfo = null;
        switch (type) {
        case 0:
            ipOutIptvInfo = getIpOutIptvInfos4Single(sMaxChannel, cMaxChannel, ipOutInfo);
            break;
        case 1:
            ipOutIptvInfo = getIpOutIptvInfos4Dual(sMaxChannel, cMaxChannel, ipOutInfo);
            break;
        default:
            break;
        }
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }
    
    /**
     * Selects each of sMaxChannel channels with an index write and reads its value back. Entry 0
     * is the enable flag, 1-4 the multicast IP, 5-8 the multicast port and 9-12 the stream port.
     * For example, a 20-entry value leaves 7 program entries. Channels whose value is null are
     * skipped, so the list can be shorter than sMaxChannel. Target MACs come from arrays read once
     * before the loop, and pnInfos is cleared for each channel.
     */
    private IpOutIptvInfo getIpOutIptvInfos4Single(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
        int[] targetMacHighs;
        int[] targetMacLows;
        Vector<String> allTargetMacs;
        
        targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
        targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
        allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
        
        Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
        Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
        for(int i = 0; i < sMaxChannel; i++) {
            pnInfos.removeAllElements();
            sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
            int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
            if(ints != null) {
                int enable = ints[0];
                
                int n = 4;
                int index = 1;
                String multicastIp;
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, ints);
                index += n;
                int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
                index += n;
                int streamUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
                
                String targetMac = allTargetMacs.elementAt(i);
                
                // the program entries follow the 13-value channel header
                int[] values = new int[ints.length - 13];
                System.arraycopy(ints, 13, values, 0, values.length);
                
                // Read after the index write, so the value belongs to the selected channel.
                byte[] tablePassPids = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.24.0");
                
                IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos
                    (ipOutInfo, pnInfos, iptvChannelInfo, values, tablePassPids, 1);
                
                iptvChannelInfo.setChannel(i);
                iptvChannelInfo.setEnable(enable);
                iptvChannelInfo.setMulticastIp(multicastIp);
                iptvChannelInfo.setMulticastUdpPort(multicastUp);
                iptvChannelInfo.setStreamUdpPort(streamUp);
                iptvChannelInfo.setTargetMac(targetMac);
                iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                
                iptvChannelInfos.addElement(iptvChannelInfo);
            }
        }
        
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if(ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        fillIpOutIptvInfos(ipOutIptvInfo, sMaxChannel, cMaxChannel, iptvChannelInfos);
        
        return ipOutIptvInfo;
    }
    
    /**
     * Enable, IP, port and MAC come from five arrays read once, 4 entries per channel at pos = 4 ×
     * i. Program data and table-pass PIDs are read per channel after writing the index. Unlike the
     * single reader, every channel gets an entry, and pnInfos is shared across channels without
     * being cleared.
     */
    private IpOutIptvInfo getIpOutIptvInfos4Dual(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
        int[] enables;
        int[] multicastIps;
        int[] multicastUps;

        int[] targetMacHighs;
        int[] targetMacLows;
        
        enables = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
        multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
        multicastUps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
        targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
        targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
        
        int channel = 0;
        int pos = 0;
        Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
        
        Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
        for(int i = 0; i < sMaxChannel; i++) {
            /*
             * 添加iptv 输出信息
             */
            int enable = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, enables);
            String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray
                (pos, 4, multicastIps);
            int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray
                (pos, 4, multicastUps);
            String targetMac = ipOutputDataDisposeIF.getMacFromIntArray(
                targetMacHighs, targetMacLows, pos);
            
            /*
             * 添加输出节目列表
             */
            IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
            
            sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
            int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
            
            byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
            Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos
                (ipOutInfo, pnInfos, iptvChannelInfo, ints, tablse_pass, 1);
            
            iptvChannelInfo.setChannel(i);
            iptvChannelInfo.setEnable(enable);
            iptvChannelInfo.setMulticastIp(multicastIp);
            iptvChannelInfo.setMulticastUdpPort(multicastUp);
            iptvChannelInfo.setTargetMac(targetMac);
            iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
            
            iptvChannelInfos.addElement(iptvChannelInfo);
            channel++;
            pos += 4;
        }
        
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if(ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        fillIpOutIptvInfos(ipOutIptvInfo, sMaxChannel, cMaxChannel, iptvChannelInfos);
        
        return ipOutIptvInfo;
    }

    /**
     * Stores both channel limits and the list; trimming first drops spare capacity.
     */
    private void fillIpOutIptvInfos(IpOutIptvInfo ipOutIptvInfo, int sMaxChannel,
        int cMaxChannel, Vector<IptvChannelInfo> iptvChannelInfos) {
        iptvChannelInfos.trimToSize();
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setCMaxChannel(cMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
    }
    
    /*================================================== filter output info ================================*/

    private void fillFilterProgramInfos(int type, int source, FilterOutInfo filterOutInfo) {
        // Type 1 copies from the cached input programs for sources 0-3 and ignores other sources.
        // Type 0 re-reads SI for the source and needs the list to exist.
        if(type == 1) {
            if(source == 0 || source == 1 || source == 2 || source == 3) {
                Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
                if(filterProgramInfos == null) {
                    filterProgramInfos = new Vector<ProgramListBean>();
                }
                
                programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(),
                    filterProgramInfos);
                filterOutInfo.setFilterProgramInfos(filterProgramInfos);
            }
        } else if(type == 0) {
            Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
            filterProgramInfos.removeAllElements();
            
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, filterProgramInfos, "In");
            filterOutInfo.setFilterProgramInfos(filterProgramInfos);
        }
    }
    
    private void getMuxOutValidBitRate(MuxOutInfo muxOutInfo) {
        // Integer division by 1000 truncates, so 38500999 becomes 38500.
        int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
        outValidBitRate = outValidBitRate/1000;
        muxOutInfo.setOutValidBitRate(outValidBitRate);
    }
    
    /**
     * Initial-load path. Sources 0, 1 and 3 copy from the cached input list and take iptvInTsId
     * from that channel's already loaded SI. Source 4 re-reads SI and takes iptvInTsId from the
     * mux output table header. Any other source changes nothing, including iptvInTsId.
     */
    private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo) {
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        if(outIpInProgramInfos == null) {
            outIpInProgramInfos = new Vector<ProgramListBean>();
        }
        
        switch (source) {
        case 0:
            case 1:
            case 3:
                programDispose4GetIF.fillSpecifyInChnProgramInfos(source, 
                    getMuxInfoBean().getInProgramInfos(), outIpInProgramInfos);
                ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
                SIModel siModel = chnMdlBuilder.getSiIn(source);
                iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(siModel);
                break;
            case 4:
                outIpInProgramInfos.removeAllElements();
                siModel = chnMdlBuilder.initSiInModel(source);
                programDispose4GetIF.fillProgramInfos(source, siModel, outIpInProgramInfos, "In");
                outIpInProgramInfos.trimToSize();
                ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
                
                Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
                MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
                MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
                if(muxOutTableHeaderInfo != null) {
                    iptvInTsId = muxOutTableHeaderInfo.getTsId();
                }
                break;
            default:
                break;
        }
    }
    
    public CaTagDisposeIF getCaTagDisposeIF() {
        return caTagDisposeIF;
    }
    
    /**
     * Position 0 for both device types, following the addBean order in initBeans.
     */
    private P4001StateInfoBean getStateInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001StateInfoBean) agentContentModel.getContentBeanAt(0);
    }
    
    /**
     * Input and CI output are at positions 1 and 2 for both device types, and the output bean is
     * at 3 on 4445.
     */
    public P4001InputInfoBean getInputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001InputInfoBean) agentContentModel.getContentBeanAt(1);
    }
    
    public P4001CiOutputInfoBean getCiOutputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001CiOutputInfoBean) agentContentModel.getContentBeanAt(2);
    }
    
    public P4001OutputInfoBean getOutputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001OutputInfoBean) agentContentModel.getContentBeanAt(3);
    }
    
    // the bean positions depend on the device type
    public P4001DecoderOutInfoBean getDecoderOutInfoBean() {
        // On 4445 the output bean is at 3, so the decoder is at 4. On 4520 there is no output bean
        // and the decoder is at 3. Other types get null.
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001DecoderOutInfoBean) agentContentModel.getContentBeanAt(4);
        }
        if(deviceType == 4520) {
            return (P4001DecoderOutInfoBean) agentContentModel.getContentBeanAt(3);
        }
        return null;
    }
    
    /**
     * Only 4445 registers the IP and filter beans, at 5 and 6; other device types get null.
     */
    public P4001IpInfoBean getIpInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001IpInfoBean) agentContentModel.getContentBeanAt(5);
        }
        return null;
    }
    
    public P4001FilterInfoBean getFilterInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001FilterInfoBean) agentContentModel.getContentBeanAt(6);
        }
        return null;
    }
    
    /**
     * The mux bean is at 7 on 4445 and at 4 on 4520.
     */
    public P4001MuxInfoBean getMuxInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001MuxInfoBean) agentContentModel.getContentBeanAt(7);
        }
        if(deviceType == 4520) {
            return (P4001MuxInfoBean) agentContentModel.getContentBeanAt(4);
        }
        return null;
    }
    
    /**
     * The system bean is registered last: position 8 on 4445 and 5 on 4520.
     */
    public P4001SystemInfoBean getSystemInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        P4001SystemInfoBean systemInfoBean = null;
        switch (deviceType) {
        case 4445:
            systemInfoBean = (P4001SystemInfoBean) agentContentModel.getContentBeanAt(8);
            break;
        case 4520:
            systemInfoBean = (P4001SystemInfoBean) agentContentModel.getContentBeanAt(5);
            break;
        default:
            break;
        }
        return systemInfoBean;
    }
    
    /**
     * Re-applies the mux and IP output references to the chooser, editor and IP handler without
     * reading from the device.
     */
    public void updateReference() {
        setRefrence4Mux();
        setRefrence4Ip();
    }
}
