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

/**
 * Content bean producer for 4001P agents: creates the content beans, loads their data
 * and sends status and tuner settings to the device.
 */
public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	
	private CaTagDisposeIF caTagDisposeIF = null;
	
	private Vector<ProgramListBean> tempOutProgramInfos;
	
	public void initBeans(AgentDelegate agent) {
		
		// snmpIF is cast to SnmpMgrIFImpl, so it must be that implementation when initBeans runs.
		this.chnMdlBuilder = new P4001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);

		int deviceType = this.getDeviceType();
		P4001SystemInfoBean systemInfoBean = new P4001SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		
		AgentContentModel agentContentModel = agent.getContentModel();
		// Device type 4520 gets a smaller bean set, without the output, IP and filter beans. Any
		// other type gets no beans, though initDeviceType is still called.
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
		
		this.validatePara = ValidateP4001Values.getInstance();
		this.programDispose4GetIF = new ProgramHandle4Get();
		this.ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		programChooseInfoIF = new ProgramChoose();
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.caTagDisposeIF = new CaTagDispose();
		this.ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		
		// Created empty on every initBeans call, so re-initialising drops earlier contents.
		tempOutProgramInfos = new Vector<ProgramListBean>();
	}
	
	public void getData() {
		
		logger.info(new StringBuilder(" get data from ").append(agent).toString());
		
//		read in-program and out-program
		initInProgramInfos();
		// Program lists are read before the other tables.
		initOutProgramInfos();
		
//		read other info
		getInputInfo();
		getStateInfo();
		// The 1 passed to these readers is forwarded unchanged; the same argument is used in both
		// data-loading paths.
		getCiOutInfo(1);
		getOutputInfo();
		getDecoderOutInfo(1);
		getIpInfo();
		getFilterInfo(1);
		getMuxInfo();
		getSystemInfo();
	}
	
	/**
	 * Performs the same reads in the same order as getData, advancing the progress task by one
	 * step before each read after the first. That makes ten steps for eleven reads.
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
	 * Returns 3 without touching the device or the cached settings while the agent status is 1.
	 * actionFlag is held at 1 for the whole update and is reset to 0 on every exit, including
	 * validation failure and any exception, which returns -1.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		try {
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
			// The device encodes polling as 1 for enabled and 2 for disabled, not as 0 and 1.
			int enable = pollingEnable ? 1 : 2;
			// When polling is being disabled, the previously stored period is kept, so re-saving
			// below does not lose it.
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				period = stringToInt(pollingPeriod);
			}
			
//			part value set into buffer
			if (length > 0) {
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
				// pollingPeriod has already passed validation here, so it is parsed directly. The
				// local query period follows the value sent to the device.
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
	
	public int sendTuner_SInputInfo(String lnbFrequency, String satFrequency, String symbolRate, 
			int lnbVoltage, int lnb22KHz, int disEqc) {
		
		int deviceType = this.getDeviceType();
		P4001InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		// Only the first tuner is configured. An empty tuner list makes elementAt throw.
		TunerInputInfo tunerInputInfo = (TunerInputInfo)tunerInputInfos.elementAt(0);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		
		byte[] tunerBuffer = null;
		// For 4520 the buffer read from the device is required, and its absence returns -1 before
		// any validation. Other device types write each value to its own OID instead.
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
		
		int sLnbFrequency = -1;
		int sSatFrequency = -1;
		int sSymbolRate = -1;
		
		// For a device type other than 4445 or 4520, nothing is sent. The parsed fields stay -1
		// and are stored that way in the cached tuner info.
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
			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;
			byte[] buffer;
			
			sLnbFrequency = stringToInt(lnbFrequency);
			buffer = dataTransform.intToByteArray4Reverse(sLnbFrequency, 4);
			// The 4520 tuner buffer holds six 4-byte fields in this order: LNB frequency,
			// satellite frequency, symbol rate, LNB voltage, 22 kHz and DiSEqC, at offsets 0, 4,
			// 8, 12, 16 and 20. The buffer must be at least 24 bytes long or arraycopy throws.
			// Bytes past offset 24 are sent as they were read.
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
		
		// These nulls only clear local references. The cached objects are still held by the input
		// bean.
		tunerSInputInfo = null;
		tunerInputInfo = null;
		tunerInputInfos = null;
		inputInfoBean = null;
		
		return result;
	}
	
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
			DataTransform dataTransform = DataTransform.getInstance();
			int index = 0;
			byte[] buffer;
			
			buffer = dataTransform.intToByteArray4Reverse(constellation, 4);
			// Layout for 4520 is constellation, frequency and symbol rate, each 4 bytes at offsets
			// 0, 4 and 8. The buffer needs at least 12 bytes.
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
		if (deviceType == 4445) {
			tFrequency = stringToInt(frequency);
			sendIntegerToAgent(tFrequency,"1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
			
			// Bandwidth is sent as given and is not checked by validateTuner_TInfo.
			sendIntegerToAgent(bandWidth,"1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		} else if (deviceType == 4520) {
			DataTransform dataTransform = DataTransform.getInstance();
			byte[] buffer = null;
			int index = 0;
			
			tFrequency = stringToInt(frequency);
			buffer = dataTransform.intToByteArray4Reverse(tFrequency, 4);
			// Layout for 4520 is frequency then bandwidth, 4 bytes each at offsets 0 and 4. The
			// buffer needs at least 8 bytes.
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
	 * Unlike the other tuner senders, this one does not look at the device type and always writes
	 * each value to its own OID.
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
		// DiSEqC goes to sub-OID 10, after 22 kHz, even though it is numbered after rolloff.
		sendIntegerToAgent(disEqc,"1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		sendIntegerToAgent(demodulatorMode,"1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		// Operation mode, pilot and rolloff are sent only when demodulatorMode is 1. They are
		// still stored in the cached info below whatever the mode.
		if (demodulatorMode == 1) {
			sendIntegerToAgent(operationMode,"1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot,"1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor,"1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}
		
		// The cached info is updated only after every SNMP set has been issued.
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
	
}
