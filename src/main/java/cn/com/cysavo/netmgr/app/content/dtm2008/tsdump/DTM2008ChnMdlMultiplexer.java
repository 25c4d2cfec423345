/*
 * Sends a multiplexed output configuration to a DTM2008 device over SNMP. startMultiplex builds
 * the output SI model from the chosen programs and strips null packages from its PMTs. It then
 * sends the PAT, PMTs, the CAT unless CA data is deleted, the SDT, and either the NIT or a null
 * NIT. Next it selects the output channel on the agent and finally sends a SID remap table and a
 * PID remap table. An empty program list goes to startNullMultiplex instead, which sends null PAT,
 * SDT and filter tables for that channel. The OIDs written depend on the producer's device type:
 * 6521 and 6522 share one set, 6531 uses another, and other types get no channel or filter writes.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.tsdump;

import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008Parameter;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Vector;

public class DTM2008ChnMdlMultiplexer extends AgentChannelModelMultiplexer {
	/**
	 * Supplies the device type and the agent link for every SNMP write in this class.
	 */
	private DTM2008ContentBeanProducer producer=null;

	/**
	 * 构造方法.
	 * @param producer: data Bean Producer
	 * @param agentChnModel: Agent channel Model
	 * @param tsdumpStack: tsdump Stack
	 */
	public DTM2008ChnMdlMultiplexer(DTM2008ContentBeanProducer producer, AgentChannelModel agentChnModel, TSdumpStack tsdumpStack) {
		super(agentChnModel, tsdumpStack);
		this.producer = producer;
	}

	/**
	 * 用于复用DTM只输出NIT. 
	 * @param outChannel
	 */
	public int transmitNIT(int outChannel) {
		logger.info("ttransmit NIT");
		// Sends only the NIT for the channel and always reports 1.
		transportNIT(outChannel);
		return 1;
	}
	
	/**
	 * 特有实现复用的方法.
	 */
	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo, MuxOutTableHeaderInfo muxOutTableHeaderInfo, 
			boolean delCa, boolean isInsertNIT, boolean isInsertSDT) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();

		// With no programs, the channel gets null PAT, SDT and filter tables; the method still
		// returns 1.
		if (size == 0){
			startNullMultiplex(outChannel);
			return 1;
		}

		// Fixed at 0, so the workMode != 1 branches here and in sendFilterTableInfos always run.
		int workMode = 0; //只用普通模式.
		
		// 设置复用的TS_ID
		int tsId = muxOutTableHeaderInfo.getTsId();

		// The same filter program numbers go to generateSiOut here and to fillFilterPns after the
		// device writes below.
		SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
		PmtAnalysis[] pmtAll = si.getAllPmts();
		for (int i = 0; i < pmtAll.length; i++) { //清除含有空包的PMT.
			deleteNullPackageInPmt(pmtAll[i]); 
		}
		si.setDeleteFlag(delCa);

		// Tables are sent in this order: PAT, then PMTs and CAT, then SDT, then NIT or a null NIT.
		transportPAT(outChannel);

		if (workMode != 1){
			transportPMTs(outChannel);
			if (!delCa) {
				transportCAT(outChannel);
			}
		}

		transportSDT(outChannel, false);
		if (isInsertNIT) {
			transportNIT(outChannel);
		} else {
			transportNullNIT(outChannel);
		}

		int deviceType = getDeviceType();
		switch (deviceType) {
		
		case 6521:
		case 6522:
			// For 6521 and 6522, the first output channel is selected with 0 and any other channel
			// with 1.
			if (outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FIRST) {
				producer.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			}else{
				producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			}
			break;
			
		case 6531:
			// For 6531, the channel constant itself is written; a channel matching none of the
			// four constants writes nothing.
			if (outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FIRST) {
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_FIRST, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_SECOND){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_SECOND, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_THIRD){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_THIRD, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FOURTH){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_FOURTH, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
			}
			break;
		default:
			break;
		}
		
		// The SID and PID remap tables are sent last, after the channel selection above.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		sendFilterTableInfos(muxOutChnProgramInfo, workMode);

		return 1;
	}

	/**
	 * 特有实现空输出方法.
	 * @param outChannel 复用输出通道.
	 */
	public int startNullMultiplex(int outChannel) {
		int deviceType = getDeviceType();
		// Each branch selects the channel, sends PAT and SDT with null content, then writes null
		// to both filter-table OIDs. A channel not listed for the device type is left untouched.
		switch (deviceType) {
		
		case 6521:
		case 6522:
			if (outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FIRST) {
				producer.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			}else if (outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_SECOND) {

				producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			}
			break;
			
		case 6531:
			if (outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FIRST) {
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_FIRST, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_SECOND){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_SECOND, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_THIRD){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_THIRD, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
			} else if(outChannel == DTM2008Parameter.MUX_OUT_CHANNEL_FOURTH){
				producer.sendIntegerToAgent(DTM2008Parameter.MUX_OUT_CHANNEL_FOURTH, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
				transportPAT(outChannel, null);
				transportSDT(outChannel, null);
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
				producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
			}
			break;
		default:
			break;
		}
		return 1;
	}

	/**
	 * 处理滤pid和滤sid信息，发送给Agent.
	 * @param muxOutChnProgramInfo
	 * @param workMode
	 */
	private void sendFilterTableInfos(MuxOutChnProgramInfo muxOutChnProgramInfo, int workMode) {
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();

		// The SID table is always sent; the PID table is sent only when workMode is not 1.
		sendFilterSids(outputProgramInfos); //发送所有输出的Sid表.

		if (workMode != 1) {
			neatenFilterPids(filterPidInfos); //整理DTM输出pid表.

			sendFilterPids(filterPidInfos);
		}
	}

	/**
	 * 发送所有输出的SID表.(老节目号，新节目号). 
	 * @param outputProgramInfos
	 */
	private void sendFilterSids(Vector<ProgramListBean> outputProgramInfos) {
		int size = outputProgramInfos.size();
		
		// Each program takes 6 bytes: channel, old program number and new program number, each as
		// 16 bits with the low byte first, and any higher bits dropped. For example, channel 1,
		// old 0x0102 and new 0x0203 give 01 00 02 01 03 02. An empty list gives a zero-length
		// array.
		byte[] sidBuffer = new byte[6 * size]; //6 bytes对一个节目.
		for (int i = 0; i < size; i++) {
			ProgramListBean bean = outputProgramInfos.elementAt(i);
			int channel = bean.getChannel(); //ts channel 
			int oldPn = bean.getOld_programNumber(); //old program number.
			int newPn = bean.getNew_programNumber(); //New program number.

			sidBuffer[6 * i] 		= (byte) (channel & 0xFF);         
			sidBuffer[6 * i + 1] 	= (byte) ((channel & 0xFF00) >> 8);       
			sidBuffer[6 * i + 2] 	= (byte) (oldPn & 0xFF);
			sidBuffer[6 * i + 3] 	= (byte) ((oldPn & 0xFF00) >> 8);
			sidBuffer[6 * i + 4] 	= (byte) (newPn & 0xFF);
			sidBuffer[6 * i + 5] 	= (byte) ((newPn & 0xFF00) >> 8);
		}

		logger.info("sendProgramNumbers");

		int deviceType = getDeviceType();
		switch (deviceType) {
		
		case 6521:
		case 6522:
			producer.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			break;
			
		case 6531:
			producer.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 整理DTM输出滤pid表，去除在DTM内部自己流里删除的PID.
	 * @param filterPidInfos
	 */
	private void neatenFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) { //去除DTM输出pid表.
		// Walks backwards because removeElement shifts later entries down. An entry is removed
		// when its new PID is 8191 but its old PID is not; entries whose old PID is 8191 are kept
		// whatever their new PID is.
		for (int i = filterPidInfos.size() - 1; i >= 0; i--) {
			AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);
			int oldFilterPid = pidInfo.getOld_pid();
			int newFilterPid = pidInfo.getNew_pid();

			if (oldFilterPid != 8191) { //除去空PID的情况，其它的都发给Agent.
				if (newFilterPid == 8191) {
					filterPidInfos.removeElement(pidInfo);
				}
			}
		}
	}
	
	/**
	 * 发送滤pid表.(channel, 老pid, 新pid).
	 * @param filterPidInfos
	 */
	private void sendFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) {
		int size = filterPidInfos.size();
		
		// Uses the same 6-byte, low-byte-first layout as the SID table: channel, old PID, new PID.
		// For example, a PID of 0x1FFF is written as FF 1F.
		byte[] pidBuffer = new byte[6 * size]; //6 bytes对一个PID.
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();

			pidBuffer[6 * i] 		= (byte) (channel & 0xFF);  
			pidBuffer[6 * i + 1] 	= (byte) ((channel & 0xFF00) >> 8); 
			pidBuffer[6 * i + 2] 	= (byte) (oldPid & 0xFF);
			pidBuffer[6 * i + 3] 	= (byte) ((oldPid & 0xFF00) >> 8);
			pidBuffer[6 * i + 4] 	= (byte) (newPid & 0xFF);
			pidBuffer[6 * i + 5] 	= (byte) ((newPid & 0xFF00) >> 8);
		}

		logger.info("send filter pid");

		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
		case 6522:
			producer.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			break;
			
		case 6531:
			producer.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
			break;
		default:
			break;
		}
	}


	/**
	 * 获取设备的型号对应的值.
	 * @return 设备的型号对应的值.
	 */
	private int getDeviceType() {
		// The device type is read from the producer on each call rather than cached.
		return this.producer.getDeviceType();
	}
}
