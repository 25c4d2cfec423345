package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer{

	/**
	 * Reuses the tuner's existing DVB-S object so that values not refreshed by this call survive.
	 * A new object is created only when none is attached yet.
	 */
	private void getTunerSInInfo(TunerInputInfo tunerInputInfo){
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		if(tunerSInputInfo == null){
			tunerSInputInfo = new TunerSInputInfo();
		}
		
		// Only device types 4445 and 4520 are read. For any other type nothing is queried, but the
		// object (new or reused) is still stored back below.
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
			// The raw bytes are kept on the bean as well as being decoded into the fields below.
			tunerSInputInfo.setTunerBuffer(tunerBuffer);
			
			DataTransform dt = DataTransform.getInstance();
			int[] tunerDatas = dt.byteArrayToIntArray(tunerBuffer);
			int iLen = tunerDatas.length;
			int accessLen = 0;
			// Each field spans four entries of the converted array. Field n starts at offset (n -
			// 1) * 4: lnb at 0, satellite at 4, symbol rate at 8, voltage at 12, 22kHz at 16,
			// DiSEqC at 20.
			int dataLen = 4;
			// An empty reply skips decoding. The fields then keep whatever the reused object held
			// before.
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
		
		// Stored back even when it was reused, so a freshly created object is attached to the
		// tuner.
		tunerInputInfo.setTunerSInfo(tunerSInputInfo);
	}
	
	/**
	 * Same pattern as the DVB-S reader: reuse or create, read per device type, then store back.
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
			// Three fields of four entries each: constellation at 0, cable frequency at 4, symbol
			// rate at 8.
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
	 * Same pattern as the DVB-S reader, with two fields.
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
			// Frequency at offset 0, bandwidth at offset 4.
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
	 * No device type check here, so these OIDs are queried on every device. The existing object is
	 * reused when present, so its extra fields are overwritten on each call.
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
	
	/**
	 * Unlike the BaiYi reader, this one branches on device type. The 4445 branch reads the same
	 * OIDs as the BaiYi reader under ".104.14", so both objects show the same satellite values on
	 * that device. The 4520 branch reads a packed buffer under ".109.6" instead.
	 */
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
			// The 4520 device returns all S2 settings as one octet string. The layout is the same
			// as the DVB-S buffer: six fields, each four entries wide.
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
	 * Read the same way on every device type. All five values are queried even though only some
	 * may apply to the current signal type.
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
	 * Fills the caller's object in place; it is not replaced or stored anywhere here.
	 */
	private void getDS3InInfo(DS3InputInfo ds3InputInfo){
		
		String inputTypeOid = "1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0";
		int inputType = getIntParameterBy(inputTypeOid);
		ds3InputInfo.setInputType(inputType);
	}
	
	/**
	 * action 1 refills the CI program list from the mux input programs. action 0 rebuilds it from
	 * SI for the CI source. Any other value leaves the list untouched.
	 */
	private void getCiOutInfo(int action){
		try {
			P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if (ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			
			CiOutputInfo ciOutputInfo = null;
			// The bean is kept holding exactly one CiOutputInfo. Zero or several entries are
			// cleared and replaced by one fresh entry, which loses any earlier slot and program
			// data.
			if (ciOutputInfos.size() != 1) {
				ciOutputInfos.removeAllElements();
				ciOutputInfo = new CiOutputInfo();
				ciOutputInfos.addElement(ciOutputInfo);
			}
			else {
				ciOutputInfo = ciOutputInfos.elementAt(0);
			}
			
			int deviceType = getDeviceType();
			// On 4445 the input type and board settings come from values this producer already
			// holds, not from a query. Only 4520 reads the input type from the device.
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
			
			// Slot program lists are read on every device type from the ".104.11" OIDs. getPns
			// fills the reused vector passed in.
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
					// The reused list is emptied first so programs from an earlier call do not
					// remain alongside the new ones.
					ciProgramInfos.removeAllElements();
				}
				// Channel 3 selects which input programs go into the CI list.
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
				
				// The SI model is built for the channel given by ciSource, and the same number is
				// passed to the program fill.
				SIModel si = chnMdlBuilder.initSiInModel(ciSource);
				programDispose4GetIF.fillProgramInfos(ciSource, si, ciProgramInfos,
						"In");
				ciOutputInfo.setCiProgramInfos(ciProgramInfos);
			}
			
			// Written back at the end because the list may have been replaced by a new vector
			// above.
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
