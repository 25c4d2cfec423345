/*
 * Multiplexes the chosen programs onto an output channel. It builds the output SI, strips null
 * packages from each PMT, then sends PAT, PMTs and SDT, an optional CAT, and a real or null NIT.
 * Next it writes a per-channel selector integer and sends the program-number and PID remap tables
 * to the agent as 6-byte records. An empty program list takes the null-multiplex path instead.
 * filterPids is set inside startMultiplex, so the filter-table helpers depend on it running first.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.tsdump;

import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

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

public class DTM2008ChnMdlMultiplexer extends AgentChannelModelMultiplexer
{
	
	private DTM2008ContentBeanProducerIF producerIF = null;
	/**
	 * Null until startMultiplex assigns it. neatenFilterPids then removes entries from this vector
	 * in place.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	public DTM2008ChnMdlMultiplexer(DTM2008ContentBeanProducerIF producerIF, AgentChannelModel agentChnModel, TSdumpStack tsdumpStack)
	{
		super(agentChnModel, tsdumpStack);
		this.producerIF = producerIF;
	}
	
	
	@Override
	public int transmitNIT(int outChannel)
	{
		// Always returns 1, whatever transportNIT does.
		logger.info("ttransmit NIT");
		transportNIT(outChannel);
		return 1;
	}
	
	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo, MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,boolean isInsertNIT,boolean isInsertSDT)
	{
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		// With no programs, the PID and program-number tables are sent as null by
		// startNullMultiplex, and filterPids is left untouched.
		if(outProgramInfos.size() == 0){
			startNullMultiplex(outChannel);
			
			return 1;
		}
		int ts_id = muxOutTableHeaderInfo.getTsId();
		
		SIModel si = generateSiOut(outChannel, outProgramInfos, ts_id, muxOutChnProgramInfo.getFilterPns());
		
		PmtAnalysis[] pmtAll = si.getAllPmts();
		for(int i=0;i<pmtAll.length;i++){
			deleteNullPackageInPmt(pmtAll[i]);
		}
		
		transportPAT(outChannel);
		transportPMTs(outChannel);
		transportSDT(outChannel,false);
		
		if(!delCa)
			transportCAT(outChannel);
		
		if(isInsertNIT)
			transportNIT(outChannel);
		else
			transportNullNIT(outChannel);
		
		// Channel 1111 writes 0 to the selector OID and every other channel writes 1.
		// startNullMultiplex, by contrast, acts only for 1111 and 2222.
		if(outChannel == 1111)
			producerIF.sendIntegerToAgent(0,"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		else
			producerIF.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		
		
		// fillFilterPns runs before filterPids is replaced, and both must be done before
		// sendFilterTableInfos reads them.
		this.fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		this.filterPids = muxOutChnProgramInfo.getFilterPids();
		
		sendFilterTableInfos(outProgramInfos);
		return 1;
	}
	
	/**
	 * For any channel other than 1111 or 2222, nothing is sent, yet it still returns 1.
	 */
	public int startNullMultiplex(int outChannel){
		if(outChannel == 1111)
		{
			producerIF.sendIntegerToAgent(0,"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			transportPAT(outChannel,null);
			
			transportSDT(outChannel,null);
			
			// Null goes to the same two OIDs that sendFilterSids and sendFilterPids otherwise
			// fill.
			producerIF.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producerIF.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		}
		else if(outChannel == 2222)
		{
			producerIF.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			transportPAT(outChannel,null);
			
			transportSDT(outChannel,null);
			
			producerIF.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producerIF.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		}
		return 1;
	}
	

	
	
	/**
	 * Program numbers go out before PIDs, and PIDs are pruned before they are sent.
	 */
	private void sendFilterTableInfos(Vector<ProgramListBean> outProgramInfos){
		sendFilterSids(outProgramInfos);
		neatenFilterPids();
		sendFilterPids();
	}
	
	private void sendFilterSids(Vector<ProgramListBean> outProgramInfos){
		int size = outProgramInfos.size();
		// Each program takes 6 bytes: channel, old number and new number, each low byte first. For
		// example, channel 2, old 259 and new 513 give 02 00 03 01 01 02. Bits above 16 are lost
		// by the byte casts.
		byte[] sidBuffer = new byte[size * 6];
		for(int i = 0; i < size; i ++){
			ProgramListBean bean = outProgramInfos.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOld_programNumber();
			int new_pn = bean.getNew_programNumber();
			sidBuffer[6 * i] = (byte)(channel & 0xff);
			sidBuffer[6 * i + 1] = (byte)(channel / 256);
			sidBuffer[6 * i + 2] = (byte)(old_pn & 0xff);
			sidBuffer[6 * i + 3] = (byte)(old_pn / 256);
			sidBuffer[6 * i + 4] = (byte)(new_pn & 0xff);
			sidBuffer[6 * i + 5] = (byte)(new_pn / 256);
		}
		logger.info("sendProgramNumbers");
		producerIF.sendByteArrayToAgent(sidBuffer,"1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
	}
	
	private void neatenFilterPids(){
		// Walks backwards so removals do not shift unvisited elements. Entries whose new PID is
		// 0x1fff, the MPEG-TS null PID, are dropped and never sent.
		for(int i = filterPids.size() - 1; i >= 0 ;i --){
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			if(pidInfo.getNew_pid() == 0x1fff)
				filterPids.removeElement(pidInfo);
		}
	}
	
	private void sendFilterPids(){
		int size = filterPids.size();
		// Uses the same 6-byte little-endian layout as the program records. An empty list still
		// sends a zero-length array.
		byte[] pidBuffer = new byte[size * 6];
		for(int i = 0; i < size; i ++){
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			pidBuffer[6 * i] = (byte)(channel & 0xff);
			pidBuffer[6 * i + 1] = (byte)(channel / 256);
			pidBuffer[6 * i + 2] = (byte)(oldPid & 0xff);
			pidBuffer[6 * i + 3] = (byte)(oldPid / 256);
			pidBuffer[6 * i + 4] = (byte)(newPid & 0xff);
			pidBuffer[6 * i + 5] = (byte)(newPid / 256);
		}
		logger.info("send filter pid");
		producerIF.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
	}
	
}
