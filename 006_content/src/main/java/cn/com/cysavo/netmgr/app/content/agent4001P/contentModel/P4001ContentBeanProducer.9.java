package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	
	private void disposeOutProgramInfosBy(int outChannel) {

		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
		Vector<ProgramListBean> inProgramInfos =  muxInfoBean.getInProgramInfos();
		
		// The order matters: old PNs are taken from the filter before the PMT mapping, and old
		// PIDs from the filter before those from the input programs, so each later step sees the
		// values the earlier one filled in.
		programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);
				
		programDispose4GetIF.handlePMTMapping(outputProgramInfos, inProgramInfos);
		
		programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);
				
		programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos, inProgramInfos);
		
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
		
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
		// Used PNs and PIDs are recorded after all old values are resolved, and before the filter
		// PID list is cleaned and the service info is rebuilt.
		programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);
		
		clearUpFilterPidInfos(filterPidInfos);

		disposeServiceInfo4MuxOut(outChannel,inProgramInfos,muxOutInfo);

		// EMM PID cleanup and PMT old-value filling run last, after the service info for this
		// output channel has been rebuilt.
		programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);

		programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);
		
		// Trimming runs only after every step that adds to or removes from these vectors.
		filterPnInfos.trimToSize();
		
		filterPidInfos.trimToSize();
		
		outputProgramInfos.trimToSize();
	}
	
	
	private void  getFilterTables(Vector<AgentPNInfoMapping> filterPns,
									Vector<AgentPIDInfoMapping> filterPids){
		//filter pn
		byte[] pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		programDispose4GetIF.fillFilterPns(filterPns,pnBuffer);
		//filter pid
		byte[] pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		programDispose4GetIF.fillFilterPids(filterPids,pidBuffer);
	} 

	
	private void getStateBy(int externalBoardType, int inputType){

		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		int deviceType=getDeviceType();
		
		if(deviceType == 4445){
			
			getAsiStateInfo();
			
			getTunerOrDS3StateInfo(inputType);
			
			if (externalBoardType>=0){
			
			// Only the low byte carries the board kind; board kind 2 is an IP input board and is
			// the only one whose state is read. A negative value means no external board.
			externalBoardType = externalBoardType & 0x00ff;
			
			switch(externalBoardType){
			
			case 2:
				getIpInStateInfo();
				break;
			}
			}
		} else if(deviceType == 4520){
			
			// On device 4520 the input type passed in is ignored and replaced by the value read
			// from the device, which is also stored in the state bean.
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
			stateInfoBean.setInputType(inputType);
			getTunerOrDS3StateInfo(inputType);
		}
		
		stateInfoBean = null;

	}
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
				// A reported value of 0 is treated as polling enabled (1), so polling can only be
				// switched off by a non-zero value other than 1 from the device.
				if(pollingEnable==0){
					pollingEnable=1;
				}
				index+=typeLength;
				// Only the first two-value field is guaranteed by length>0; the period is read
				// only when more than two values exist, otherwise pollingPeriod stays 0 and is
				// stored as 0.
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
		
		// The stored period is read back here, so a zero or missing period from the device ends up
		// as defaultQueryPeriod and a reported non-zero period replaces it for later polls.
		defaultQueryPeriod = new Integer(period).longValue();

		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	public void getCiProgramInfos(int channel) {
		P4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		// Only the first CI output entry is filled; the vector must not be empty.
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		if(ciProgramInfos == null){
			ciProgramInfos = new Vector<ProgramListBean>();
		}else {
			ciProgramInfos.removeAllElements();
		}
		// The program list is rebuilt from the input SI of the given channel, so a reused list is
		// emptied first to avoid stale entries.
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		
		programDispose4GetIF.fillProgramInfos(channel,si,ciProgramInfos,"In");
		
		ciOutputInfoBean.getCiOutputInfos().get(0).setCiProgramInfos(ciProgramInfos);
	}
	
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
	
	public void getOutIpInProgramInfos(int source){
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		
		Vector<IpOutInfo> ipOutputInfos = ipInfoBean.getIpOutInfos();
		
		// 1001 selects the IP output entry whose input program infos are filled from the given
		// source.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutputInfos, 1001);
		
		getOutIpInProgramInfos(source, ipOutInfo);
	}
	
	public void getFilterProgramInfos(int channel){
		P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		
		Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
		
		// Only the first filter output entry is filled, always as filter index 0.
		FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
		
		fillFilterProgramInfos(0,channel,filterOutInfo);
	}
	


	private void getAsiStateInfo(){
		
		P4001StateInfoBean stateInfoBean = getStateInfoBean();

		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		
		if (asiInStateInfos == null){
			asiInStateInfos = new Vector<AsiInStateInfo>();
		}
		AsiInStateInfo asiInStateInfo = null;
		// Exactly one ASI input entry, channel 0, is kept; any other count rebuilds the list from
		// scratch.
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
		
		// Package length and bit rates are only queried while locked; otherwise they are reported
		// as 0.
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
	
	private void getTunerOrDS3StateInfo(int inputType){
		
		// Input type 4 is DS3; every other type, including unknown ones, goes to the tuner path.
		if(inputType == 4){
			// DS3
			getDS3StateInfo();
		}else{
			//tuner
			getTunerStateInfo(inputType);
		}
	}
	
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
		
		
		// Only device 4445 reads the tuner lock; on other devices it stays -1, so no locked-only
		// values are queried and Cn, EbNo and Ber are stored as empty strings.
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
		// The standard name passed to TunerRSSI selects how the raw reports are converted; an
		// input type not listed leaves tunerStrength null.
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
			
			// The signal type is read only for DTMB input (type 6) and is copied to the first
			// tuner input's DTMB info below.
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
				
				// Assumes at least one tuner input entry with DTMB info already exists; elementAt
				// throws on an empty vector.
				TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
				
				TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
				
				tunerDTMBInputInfo.setSignalType(signalType);
			
				break;
			default:
				break;
		}
		
	}
	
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
	
	
	private void getDS3StateInfo(){
		
		P4001StateInfoBean stateInfoBean = getStateInfoBean();
		
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		
		if(ds3InStateInfo == null){
			
			ds3InStateInfo = new DS3InStateInfo();
		}
		
		int ds3Lock = 0; 
		
		ds3Lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.1.1.0");
		
		ds3InStateInfo.setLock(ds3Lock);
		
		// When DS3 is not locked, the previous package length and bit rates are left unchanged in
		// the bean rather than zeroed.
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


}
