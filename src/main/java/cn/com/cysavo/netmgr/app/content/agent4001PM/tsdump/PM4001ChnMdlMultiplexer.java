/*
 * Turns a chosen output program list into SI tables for one output channel and pushes them to the
 * agent. It generates the output SIModel, strips null packets from each PMT, then transports PAT,
 * PMTs, SDT, CAT when wanted, NIT and NIT-other. It next sends packed SID and PID remapping tables
 * as byte arrays, and finally writes integer 1 to a trigger parameter. An empty program list
 * instead sends empty PAT and SDT and null remap tables. filterPids carries the PID mappings from
 * startMultiplex to the send helpers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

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

public class PM4001ChnMdlMultiplexer extends AgentChannelModelMultiplexer {

	/**
	 * Used for every agent write here: the two byte-array remap tables and the integer trigger.
	 */
	private PM4001ContentBeanProducerIF producerIF = null;
	/**
	 * Null until the first non-empty startMultiplex, which assigns it before the send helpers read
	 * it.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	public PM4001ChnMdlMultiplexer(PM4001ContentBeanProducerIF producerIF, AgentChannelModel chnMdl, TSdumpStack netStack) {
		super(chnMdl, netStack);
		this.producerIF = producerIF;
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		// An empty list takes the null path, and a -1 there returns before the trigger is sent.
		if(outProgramInfos.size() != 0){
			int tsId = muxOutTableHeaderInfo.getTsId();
			// The filter program numbers are passed here and again to fillFilterPns after the
			// tables are transported.
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			/* 清除si中pmt中的空包*/
			PmtAnalysis[] pmtAll = si.getAllPmts();
			for (int i = 0; i < pmtAll.length; i++) {
				deleteNullPackageInPmt(pmtAll[i]);
			}
			
			/*编排完成 复用信息表组装完成*/
			si.setDeleteFlag(delCa);
			transportPAT(outChannel);
			transportPMTs(outChannel);
			transportSDT(outChannel, false);
			// 删除ca时不发送CAT
			if (!delCa) {
				transportCAT(outChannel);
			}
			transportNIT(outChannel);
			transportNITOther(outChannel);
			fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
			/* 组装后的 表发送给4001-PM*/
			filterPids = muxOutChnProgramInfo.getFilterPids();
			sendFilterTableInfos(outProgramInfos);
		}else if (startNullMultiplex(outChannel) == -1) {
			return -1;
		}
		// Reached on the filled path and on a successful null path; its return value is ignored
		// and 1 is returned.
		sendMultiplexerInjunction();

		return 1;
	}

	/***发送空信息表，表示没有节目信息*/
	@Override
	public int startNullMultiplex(int outChannel){
		//-1：错误；1：正常。
		try {
			// Any exception from these four writes is printed and turns into -1, which makes
			// startMultiplex return -1 without sending the trigger.
			transportPAT(outChannel, null);
			transportSDT(outChannel, null);
			// 发送空的sid表和pid表给4001-PM
			producerIF.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producerIF.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");

		}catch (Exception e) {
			e.printStackTrace();
			return -1;
		} 

		return 1;
	}
	

	/* 在本机对复用的节目信息处理完成后，发送给4001-PM*/
	/*过滤节目信息表*/
	private void sendFilterTableInfos(Vector<ProgramListBean> outProgramInfos) {
		// SIDs are sent first, then the PID list is pruned of filler entries before it is packed
		// and sent.
		sendFilterSids(outProgramInfos);
		neatenFilterPids();
		sendFilterPids();
	}

	/*过滤sid表，每个信息包含：通道号（2），原始sid（2），新sid（2）*/
	private void sendFilterSids(Vector<ProgramListBean> outProgramInfos) {
		int size = outProgramInfos.size();
		// Six bytes per program, so three programs give an 18-byte buffer and an empty list gives
		// a zero-length array.
		byte[] sidBuffer = new byte[size * 6];
		for (int i = 0; i < size; i++) {
			ProgramListBean bean = outProgramInfos.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOld_programNumber();
			int new_pn = bean.getNew_programNumber();
			// Each 16-bit value is written low byte first: channel 3, old number 258 and new
			// number 5 give the bytes 03 00 02 01 05 00.
			sidBuffer[6 * i] = (byte) (channel & 0xff);
			sidBuffer[6 * i + 1] = (byte) (channel / 256);
			sidBuffer[6 * i + 2] = (byte) (old_pn & 0xff);
			sidBuffer[6 * i + 3] = (byte) (old_pn / 256);
			sidBuffer[6 * i + 4] = (byte) (new_pn & 0xff);
			sidBuffer[6 * i + 5] = (byte) (new_pn / 256);
		}

		logger.info("sendProgramNumbers");
		producerIF.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
	}
	
	/*去除(new_pid == 8191)的pid，它是填充包*/
	private void neatenFilterPids(){
		// Walks backward so that removing an element does not shift the entries still to be
		// visited.
		for(int i = filterPids.size() - 1; i>=0; i--){
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			if(pidInfo.getNew_pid() == 8191){
				filterPids.removeElement(pidInfo);
			}
		}
	}
	
	/*过滤Pid表，每个信息包含：通道号（2），原始pid（2），新Pid（2）*/
	private void sendFilterPids() {
		int size = filterPids.size();
		// Uses the same six-byte, low-byte-first layout as the SID table, sized after pruning so
		// that removed filler PIDs take no space.
		byte[] pidBuffer = new byte[size * 6];
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			pidBuffer[6 * i] = (byte) (channel & 0xff);
			pidBuffer[6 * i + 1] = (byte) (channel / 256);
			pidBuffer[6 * i + 2] = (byte) (oldPid & 0xff);
			pidBuffer[6 * i + 3] = (byte) (oldPid / 256);
			pidBuffer[6 * i + 4] = (byte) (newPid & 0xff);
			pidBuffer[6 * i + 5] = (byte) (newPid / 256);
		}

		logger.info("send filter pid");
		producerIF.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
	}
	
	/* 触发 4001-PM 节目编排*/
	public int sendMultiplexerInjunction() {
		// Writes integer 1 to the trigger parameter and returns the result of sendIntegerToAgent
		// unchanged.
		return producerIF.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
	}
	
}
