/*
 * Drives multiplexing of one output channel. startMultiplex builds an output SIModel from the
 * chosen programs and sends PAT, PMTs and SDT, then CAT and NIT as the flags allow. It then sends
 * service-id and PID filter tables to the agent as byte arrays, and finally an integer start
 * command. filterPids holds the PID mapping for the current call, taken from the program info and
 * pruned before sending. With no programs, startNullMultiplex sends null tables and null filter
 * data instead.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;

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

public class P4001ChnMdlMultiplexer extends AgentChannelModelMultiplexer {
	
	/**
	 * The producer performs every write to the agent; it is set once by the constructor.
	 */
	private P4001ContentBeanProducer producer = null;
	/**
	 * Holds PID remap entries for the current multiplex; it is null until startMultiplex assigns
	 * it, so the filter helpers depend on that call order.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	public P4001ChnMdlMultiplexer(P4001ContentBeanProducer producer,AgentChannelModel chnModel, TSdumpStack netStack){
		super(chnModel,netStack);
		this.producer = producer;
	}

	/**
	 * With no output programs, sends empty tables and clears both filter tables instead; then the
	 * final multiplex command is sent. Returns 1, or -1 when either step fails.
	 */
	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo, MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa, boolean isInsertNIT,boolean isInsertSDT) {
		// 判断是否有输出节目
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos.size() != 0) {
			// The TS id from the table header becomes the TS id of the generated output SI.
			int temp = muxOutTableHeaderInfo.getTsId();
			
			// The output SI is built from the programs and the filter program numbers; its PMTs
			// are cleaned of null packets before any table is sent.
			SIModel si = generateSiOut(outChannel, outProgramInfos, temp,muxOutChnProgramInfo.getFilterPns());
			PmtAnalysis[] pmtAll = si.getAllPmts();
			//清除其中无效包
			for (int i = 0; i < pmtAll.length; i++) {
				deleteNullPackageInPmt(pmtAll[i]);
			}
			//设置是否删除CA
			si.setDeleteFlag(delCa);
			//传送PAT
			transportPAT(outChannel); 
			//传送PMTs
			transportPMTs(outChannel);
			//传送SDT
			transportSDT(outChannel, false);
			//如果允许CA就传送CAT，如果禁止就不传送CAT
			if(!delCa){
				// CAT goes out only when CA is kept; with delCa set, the CAT is skipped and the SI
				// delete flag is also set.
				transportCAT(outChannel);
			}
			if(isInsertNIT){
				transportNIT(outChannel);
			}else{
				// Without NIT insertion, a null NIT is sent in its place rather than nothing at
				// all.
				transportNullNIT(outChannel);
			}
			//将PN添加到过滤表中
			fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
			// neatenFilterPids later removes entries from the vector returned here.
			filterPids = muxOutChnProgramInfo.getFilterPids();
			//发送滤表信息
			sendFilterTableInfos(outProgramInfos);
		}else{
			// Failure of the null path returns -1 before the start command is sent.
			if(this.startNullMultiplex(outChannel) == -1)
				return -1;
		}
		// Only a zero result from the start command counts as failure; the command is sent after
		// the tables on both paths.
		if(sendMultiplexerInjunction()==0)
			return -1;
		return 1;
	}
	
	public int sendMultiplexerInjunction(){
		// Writes the integer 1 to the multiplex command OID and returns the producer's result
		// unchanged.
		return producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
	}
	
	
	/**
	 * Sends the SIDs first, then prunes the PID list, then sends it, so pruned entries never reach
	 * the agent.
	 */
	private void sendFilterTableInfos(Vector<ProgramListBean> outProgramInfos){
		//发送过滤sid信息
		sendFilterSids(outProgramInfos);
		//整理过滤的pid表
		neatenFilterPids();
		//发送过滤pid信息
		sendFilterPids();
	}
	
	/**向设备发送过滤sid信息*/
	private void sendFilterSids(Vector<ProgramListBean> outProgramInfos){
		int size = outProgramInfos.size();
		// Each program takes 6 bytes: channel, old program number and new program number, each low
		// byte first. For example, channel 2, old 0x0102 and new 0x0205 give 02 00 02 01 05 02.
		byte[] sidBuffer = new byte[size*6];
		for (int i = 0; i < size; i++) {
			ProgramListBean bean = outProgramInfos.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOld_programNumber();
			int new_pn = bean.getNew_programNumber();
			sidBuffer[i*6+0] = (byte) (channel & 0xff);
			sidBuffer[i*6+1] = (byte) (channel / 256);
			sidBuffer[i*6+2] = (byte) (old_pn & 0xff);
			sidBuffer[i*6+3] = (byte) (old_pn / 256);
			sidBuffer[i*6+4] = (byte) (new_pn & 0xff);
			sidBuffer[i*6+5] = (byte) (new_pn / 256);
		}
		logger.info("sendProgramNumbers");
		// The list is non-empty here, because startMultiplex sends an empty program list down the
		// null path instead.
		producer.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
	}
	
	/**添加要过滤的pmt pid*/
	private void addPmtPidToFilterPid(Vector<ProgramListBean> outProgramInfos){
		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean programInfo = outProgramInfos.elementAt(i);
			int channel = programInfo.getChannel();
			if(channel==-1){
				continue;
			}
			int oldPmtPid  = programInfo.getOld_pmt_pid();
			if(oldPmtPid == -1){
				continue;
			}
			boolean isExist = isExistFilterPids(channel,oldPmtPid);
			if(!isExist){
				int newPmtPid = programInfo.getNew_pmt_pid();
				addToFilterPids(channel, oldPmtPid, newPmtPid);
			}
		}
	}
	
	/**判断是否存在与filterPids中*/
	private boolean isExistFilterPids(int channel, int oldPid){
		AgentPIDInfoMapping filterPid;
		int filterChannel;
		int filterOldPid;
		for (int i = 0; i < filterPids.size(); i++) {
			filterPid = filterPids.elementAt(i);
			filterChannel = filterPid.getChannel();
			filterOldPid = filterPid.getOld_pid();
			if(channel==filterChannel&&oldPid==filterOldPid){
				return true;
			}
		}
		return false;
	}

	private void addToFilterPids(int channel, int oldPid, int newPid){
		AgentPIDInfoMapping pidInfo  = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		filterPids.addElement(pidInfo);
	}
	
	/**整理要过滤的pid表，去掉映射到空包pid的项*/
	private void neatenFilterPids(){
		AgentPIDInfoMapping pidInfo;
		// The loop walks backwards so that removing an entry does not shift entries that have not
		// been visited yet. 8191 is 0x1FFF, the TS null-packet PID.
		for (int i = filterPids.size()-1; i >= 0; i--) {
			pidInfo = filterPids.elementAt(i);
			if(pidInfo.getNew_pid()==8191){
				filterPids.removeElement(pidInfo);
			}
		}
	}
	
	/**发送pid到代理端*/
	private void sendFilterPids(){
		int size = filterPids.size();
		// Uses the same 6-byte low-byte-first layout as the SID buffer, with old and new PID
		// instead of program numbers. For example, PID 0x1FFE becomes FE 1F. If every entry was
		// pruned, a zero-length array is sent.
		byte[] pidBuffer = new byte[size*6];
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			int channel = pidInfo.getChannel();
			int oldPid  = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			pidBuffer[i*6+0] = (byte) (channel & 0xff);
			pidBuffer[i*6+1] = (byte) (channel / 256);
			pidBuffer[i*6+2] = (byte) (oldPid & 0xff);
			pidBuffer[i*6+3] = (byte) (oldPid / 256);
			pidBuffer[i*6+4] = (byte) (newPid & 0xff);
			pidBuffer[i*6+5] = (byte) (newPid / 256);
		}
		logger.info("send filter pid");
		producer.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
	}
	
	/**
	 * Sends PAT and SDT built from null, then null to both filter OIDs. Any exception thrown by
	 * these sends yields -1; otherwise the result is 1.
	 */
	@Override
	public int startNullMultiplex(int outChannel) {
		try {
			transportPAT(outChannel, null);
			transportSDT(outChannel,null);
			producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
}
