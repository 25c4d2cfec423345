/*
 * Configures an output channel of the multiplexer agent from channel-model program data. It builds
 * and transmits the output PSI/SI tables, then packs the program-number and PID mappings into byte
 * arrays and pushes them to the agent through the content bean producer. It finishes with the
 * command that makes the agent start multiplexing. A second path rewrites existing input and
 * output SI and mapping tables with the values in a TransEncodeInfo, then resends them. Table
 * building and transport come from the inherited multiplexer; this class chooses the order and the
 * agent keys.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Vector;

public class P5000ChnMdlMultiplexer extends AgentChannelModelMultiplexer {
	
	/**
	 * Carries every agent write in this class: the two mapping buffers, the empty buffers of the
	 * null path, and the start command.
	 */
	private P5000ContentBeanProducer producer = null;
	
	public P5000ChnMdlMultiplexer(P5000ContentBeanProducer producer, AgentChannelModel chnModel,TSdumpStack netStack) {
		// The channel model and network stack go to the inherited multiplexer, which owns the SI
		// models and the table transport used below.
		super(chnModel, netStack);
		this.producer = producer;
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa, boolean isInsertNIT, boolean isInsertSDT) {
		// An empty output program list takes the null-multiplex branch instead of building any
		// tables.
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		if (outProgramInfos.size() != 0) {
			// 初始化输出通道的PAT、SDT、PMT、CAT表，并发送给网络
			int tsId = muxOutTableHeaderInfo.getTsId();
			// Builds the output SI model for this channel from the selected programs and the
			// filter program numbers, with the header's transport stream id; the later transport
			// calls send from this model.
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			// SDT goes out as current rather than next.
			si.getSdta().setCurrent_next_indicator(1);

			// Each PMT of the new model is passed to the inherited deleteNullPackageInPmt before
			// any table is transported.
			PmtAnalysis[] pmtAll = si.getAllPmts();
			for (int i = 0; i < pmtAll.length; i++) {
				deleteNullPackageInPmt(pmtAll[i]);
			}
			// The delete flag records the delCa choice on the SI model; the same flag decides
			// below whether CAT is sent at all.
			si.setDeleteFlag(delCa);
			
			transportPAT(outChannel);	// 发送PAT
			
			transportPMTs(outChannel);	// 发送PMT（一个或多个）
			
			if(isInsertSDT) {
				transportSDT(outChannel, false);
			} else {
				// When SDT insertion is off, a zero-filled nine-byte array is sent in place of the
				// model's SDT.
				byte[] array = new byte[9];
				transportSDT(outChannel, array);
			}
			
			if(!delCa) {
				transportCAT(outChannel);	// 发送CAT
			}
			
			//根据指令决定是否插入NIT
			 if(isInsertNIT) {
				transportNIT(outChannel);	// 发送NIT
			} else {
				transportNullNIT(outChannel);
			} 

			// The filter program numbers must be filled before sendFilterTableInfos, which reads
			// the same MuxOutChnProgramInfo.
			fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());	// 计算出需要设置的program number mapping
			sendFilterTableInfos(muxOutChnProgramInfo);		// 将SID、PID过滤信息配置给agent
		} else {
			startNullMultiplex(outChannel);
		}
		
		sendMultiplexerInjunction();	// 下发复用器指令请求agent按组播表信息开始复用
		// Returns 1 on every path; failures inside the sends are not reflected in the result.
		return 1;
	}

	/**
	 * 下发总的复用器指令
	 * 
	 * <p>函数名称：sendMultiplexerInjunction</p>
	 */
	public int sendMultiplexerInjunction() {
		// Writes the integer 1 under this agent key and returns whatever the producer reports for
		// that write.
		return producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
	}

	/**
	 * <p>函数名称：sendFilterTableInfos</p>
	 */
	private void sendFilterTableInfos(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		// SIDs go to the agent before PIDs. The PID list is pruned in place first, so removed
		// entries are gone from the caller's vector as well.
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
		// 设置agent输出节目号信息
		sendFilterSids(outputProgramInfos);
		
		// 设置agent输出节目的PID信息
		neatenFilterPids(filterPidInfos);
		sendFilterPids(filterPidInfos);
	}

	/**
	 * 设置 agent 在组播时的SID信息
	 * 
	 * <p>函数名称：sendFilterSids</p>
	 */
	private void sendFilterSids(Vector<ProgramListBean> outputProgramInfos) {
		int size = outputProgramInfos.size();
		// Each program takes six bytes: channel, old program number and new program number, each
		// as a little-endian 16-bit value. For example channel 4, old 0x0102, new 0x0203 packs as
		// 04 00 02 01 03 02. Bits above 16 are dropped. An empty list yields a zero-length array.
		byte[] sidBuffer = new byte[size*6];	// 2字节 channel number，2字节 program number，2字节 new program number
		for (int i = 0; i < size; i++) {
			ProgramListBean bean = outputProgramInfos.elementAt(i);
			
			int channel = bean.getChannel();
			int oldPn = bean.getOld_programNumber();
			int newPn = bean.getNew_programNumber();
			
			sidBuffer[6 * i] = (byte)(channel & 0xff);
			sidBuffer[6 * i + 1] = (byte) ((channel & 0xff00) >> 8);
			sidBuffer[6 * i + 2] = (byte)(oldPn & 0xff);
			sidBuffer[6 * i + 3] = (byte) ((oldPn & 0xff00) >> 8);
			sidBuffer[6 * i + 4] = (byte)(newPn & 0xff);
			sidBuffer[6 * i + 5] = (byte) ((newPn & 0xff00) >> 8);
		}
		
		logger.info("sendProgramNumbers");
		// The whole table is sent in one write, so the agent's SID table is replaced by this list.
		producer.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
	}

	/**
	 * 精简过滤程序单元的PID
	 * 
	 * <p>函数名称：neatenFilterPids</p>
	 */
	private void neatenFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) {
		// 将没有映射的PID删除，不作为本次配置的一部分发送给agent
		for (int i = filterPidInfos.size() - 1; i >= 0; i--) {
			// The loop walks from the end so that a removal never shifts an element that is still
			// to be visited.
			AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);
			
			int oldFilterPid = pidInfo.getOld_pid();
			int newFilterPid = pidInfo.getNew_pid();
			
			// 未实现映射，将其删除
			if (oldFilterPid != 8191 && newFilterPid == 8191) {
				filterPidInfos.removeElement(pidInfo);
			}
		}
	}

	/**
	 * 设置 agent 在组播时PID信息
	 * 
	 * <p>函数名称：sendFilterPids</p>
	 */
	private void sendFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) {
		int size = filterPidInfos.size();
		// Same six-byte little-endian layout as the SID buffer, with the old and new PID in place
		// of the program numbers.
		byte[] pidBuffer = new byte[size*6];	// 2字节 channel number，2字节 old pid，2字节 new pid
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);
			
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			
			pidBuffer[6 * i] = (byte)(channel & 0xff);
			pidBuffer[6 * i + 1] = (byte) ((channel & 0xff00) >> 8);
			pidBuffer[6 * i + 2] = (byte)(oldPid & 0xff);
			pidBuffer[6 * i + 3] = (byte) ((oldPid & 0xff00) >> 8);
			pidBuffer[6 * i + 4] = (byte)(newPid & 0xff);
			pidBuffer[6 * i + 5] = (byte) ((newPid & 0xff00) >> 8);
		}
		
		logger.info("send filter pid");
		producer.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
	}

	@Override
	public int startNullMultiplex(int outChannel) {
		try {
			// Clears the channel: PAT and SDT are sent with null content and both agent mapping
			// keys are written with null. The start command is then sent so the agent runs with
			// empty tables.
			transportPAT(outChannel, null);
			transportSDT(outChannel, null);
			producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			
			sendMultiplexerInjunction();	// 下发复用器指令请求agent按组播表信息开始复用
		} catch (Exception e) {
			// Any exception from these sends is printed and reported as -1; 1 means every step
			// ran.
			e.printStackTrace();
			return -1;
		}

		return 1;
	}
	
	public void updateProgramInfoInSi(Vector<ProgramListBean> inProgramInfos, MuxOutInfo muxOutInfo, TransEncodeInfo transEncodeInfo, int deviceType, TransEncodeProgramHandle transEncodeProgramHandle) {
		// A null mux description means there is no output channel to update, so neither the output
		// nor the input SI is touched.
		if (muxOutInfo == null) return;
			
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		int tsId = muxOutTableHeaderInfo.getTsId();
			
		/* first step, update out si information */
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			// Only the first output program on channel 4 is handled; the break below stops the
			// loop after it. When no output program is on channel 4, the output tables are neither
			// updated nor resent.
			int channel = outProgramInfo.getChannel();
			
			// 只处理转码通道的节目
			if (channel != 4) continue;
			
			int outChannel = muxOutInfo.getChannel();
			
			// The output SI sections are rebuilt first. The filter and used tables and the
			// program's old number are then rewritten, so the SID buffer sent at the end carries
			// the output program number.
			updateSectionInfo2SiOut(outChannel, outProgramInfos, outProgramInfo, transEncodeInfo, tsId, deviceType, transEncodeProgramHandle);
			
			updateFilterAndUsedTableInfos(channel, muxOutChnProgramInfo, transEncodeInfo);
			updateOldValue4OutProgram(outProgramInfo, transEncodeInfo);
			
			//根据指令决定是否插入CA表及发送NIT
			transportPAT(outChannel);	// 发送PAT
			transportPMTs(outChannel);	// 发送PMT（一个或多个）
			transportSDT(outChannel, false);	// 发送SDT
			
			// CAT is sent only when removeCA is exactly 0. NIT is sent for insertNIT 1, a null NIT
			// for 0, and neither for any other value.
			int delCa = muxOutInfo.getRemoveCA();
			int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
			
			if(delCa == 0)
				transportCAT(outChannel);	// 发送CAT
			
			if(insertNIT == 1)
				transportNIT(outChannel);	// 发送NIT
			else if(insertNIT == 0)
				transportNullNIT(outChannel);
			
			sendFilterTableInfos(muxOutChnProgramInfo);	// 设置SID、PID过滤信息
			
			break;
		}
		
		/* second step, update in si information */
		for (ProgramListBean inProgramInfo : inProgramInfos) {
			// The input side is updated separately: only the first input program on channel 4 has
			// its input SI sections rebuilt, whether or not an output program matched.
			int channel = inProgramInfo.getChannel();
			
			if (channel == 4) {
				updateSectionInfo2SiIn(channel, inProgramInfo, transEncodeInfo, deviceType, transEncodeProgramHandle);
				
				break;
			}
		}
	}
	
	/**
	 * 更新输入的SI表中的service information信息
	 * 
	 * <p>函数名称：updateSectionInfo2SiIn</p>
	 */
	private void updateSectionInfo2SiIn(
			int source, 
			ProgramListBean inProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			int deviceType, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		/* 更新SI表中的PAT Section */
		updatePatSectionInfo2SiIn(inProgramInfo, transEncodeInfo, transEncodeProgramHandle);
		
		/* 更新SI表中的PMT Section */
		updatePmtSectionInfo2SiIn(inProgramInfo, transEncodeInfo, deviceType, transEncodeProgramHandle);

		/* 更新SI表中的SDT Section */
		updateSdtSectionInfo2SiIn(inProgramInfo, transEncodeInfo, transEncodeProgramHandle);
	}
	
	/**
	 * 更新输出的SI表中的service information信息
	 * 
	 * <p>函数名称：updateSectionInfo2SiOut</p>
	 */
	private void updateSectionInfo2SiOut(
			int outChannel, 
			Vector<ProgramListBean> outProgramInfos,
			ProgramListBean outProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			int tsId, 
			int deviceType, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		/* 更新SI表中的PAT Section */
		updatePatSectionInfo2SiOut(outChannel, outProgramInfo, transEncodeInfo, transEncodeProgramHandle);
		
		/* 更新SI表中的PMT Section */
		updatePmtSectionInfo2SiOut(outChannel, outProgramInfos, outProgramInfo, transEncodeInfo, tsId, deviceType, transEncodeProgramHandle);

		/* 更新SI表中的SDT Section */
		updateSdtSectionInfo2SiOut(outChannel, outProgramInfo, transEncodeInfo,transEncodeProgramHandle);
	}

	/**
	 * 更新过滤的接发表信息
	 * 
	 * <p>函数名称：updateFilterAndUsedTableInfos</p>
	 */
	private void updateFilterAndUsedTableInfos(
			int channel, 
			MuxOutChnProgramInfo muxOutChnProgramInfo, 
			TransEncodeInfo transEncodeInfo) {
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();	
		
		updateFilterPnTableInfos(channel, filterPns, transEncodeInfo);
		
		updateUsedPnTableInfos(channel, usedPns, transEncodeInfo);
		
		updateFilterPidTableInfos(channel, filterPids, transEncodeInfo);
		
		updateUsedPidTableInfos(channel, usedPids, transEncodeInfo);
	}
	
	/**
	 * 更新输出节目的原program number信息
	 * 
	 * <p>函数名称：updateOldValue4OutProgram</p>
	 */
	private void updateOldValue4OutProgram(ProgramListBean outProgramInfo, TransEncodeInfo transEncodeInfo) {
		// The output program number becomes the program's old number. The agent then sees the
		// transcoded number on the source side of the mapping, and the new number is left as it
		// was.
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		outProgramInfo.setOld_programNumber(outputProgramNumber);
	}
	
	/**
	 * 更新PAT表配置
	 * 
	 * <p>函数名称：updatePatSectionInfo2SiIn</p>
	 */
	private void updatePatSectionInfo2SiIn(
			ProgramListBean inProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		int source = inProgramInfo.getChannel();
		// The input SI model is looked up by the program's own channel; the trailing 1 passed to
		// the handle selects the input form, as opposed to 2 for output.
		SIModel siIn = getSiIn(source);
		
		transEncodeProgramHandle.updatePatSection(inProgramInfo, transEncodeInfo, siIn, 1);
	}
	
	/**
	 * 更新PAT表配置
	 * 
	 * <p>函数名称：updatePatSectionInfo2SiOut</p>
	 */
	private void updatePatSectionInfo2SiOut(
			int outChannel, 
			ProgramListBean outProgramInfo,
			TransEncodeInfo transEncodeInfo, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		// The output SI model is chosen by the mux output channel, not by the program's source
		// channel.
		SIModel siOut = getSiOut(outChannel);

		transEncodeProgramHandle.updatePatSection(outProgramInfo, transEncodeInfo, siOut, 2);

	}
	
	/**
	 * 更新PMT表配置
	 * 
	 * <p>函数名称：updatePmtSectionInfo2SiIn</p>
	 */
	private void updatePmtSectionInfo2SiIn(
			ProgramListBean inProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			int deviceType,
			TransEncodeProgramHandle transEncodeProgramHandle) {

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int source = inProgramInfo.getChannel();
		// The old PMT is keyed as "channel&programNumber", for example "4&101", using the old
		// program number from the transcode parameters.
		int oldPn = transEncodeParameter.getOldProgramNumber();
		SIModel siIn = getSiIn(source);
		
		StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length());
		sb.append(source);
		sb.append("&");
		sb.append(oldPn);
		sb.trimToSize();
		PmtAnalysis pmtSection = siIn.getPmtByOldPrgmID(sb.toString());
		
		// An existing PMT for the old program is removed before a new one is made, so the input
		// model ends up with one PMT for this program.
		if (pmtSection != null) 
			siIn.removePmtSectionBy(sb.toString());
		
		// makePmtSection builds the replacement PMT from the transcode settings; deviceType is
		// passed through to it unchanged.
		transEncodeProgramHandle.makePmtSection(source, transEncodeInfo, siIn, 1, deviceType,inProgramInfo);
	}
	
	/**
	 * 更新PMT表配置
	 * 
	 * <p>函数名称：updatePmtSectionInfo2SiOut</p>
	 */
	private void updatePmtSectionInfo2SiOut(
			int outChannel, 
			Vector<ProgramListBean> outProgramInfos,
			ProgramListBean outProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			int tsId, 
			int deviceType, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int source = outProgramInfo.getChannel();
		int oldPn = transEncodeParameter.getOldProgramNumber();
		int newPn = outProgramInfo.getNew_programNumber();

		SIModel siOut = getSiOut(outChannel);
		
		// The inherited PMT handling for all output programs runs before the lookup, so the search
		// below sees the tables it leaves in the output model.
		handlePMTTablesInSiOut(outChannel, outProgramInfos, tsId);
		
		PmtAnalysis pmtSection;
		StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length());
		sb.append(source);
		sb.append("&");
		sb.append(oldPn);
		sb.trimToSize();
		// Up to four keys are tried in order: source with old number, source with new number,
		// output channel with old number, output channel with new number. With source 4, old 101,
		// new 201 and output channel 2 they are "4&101", "4&201", "2&101" and "2&201". The first
		// key that finds a PMT is the one removed.
		pmtSection = siOut.getPmtByOldPrgmID(sb.toString());
		
		if(pmtSection == null) {
			sb.delete(0, sb.length());
			sb.append(source);
			sb.append("&");
			sb.append(newPn);
			sb.trimToSize();
			pmtSection = siOut.getPmtByOldPrgmID(sb.toString());
			
			if(pmtSection == null) {
				sb.delete(0, sb.length());
				sb.append(outChannel);
				sb.append("&");
				sb.append(oldPn);
				sb.trimToSize();
				pmtSection = siOut.getPmtByOldPrgmID(sb.toString());
				
				if(pmtSection == null) {
					sb.delete(0, sb.length());
					sb.append(outChannel);
					sb.append("&");
					sb.append(newPn);
					sb.trimToSize();
					pmtSection = siOut.getPmtByOldPrgmID(sb.toString());
					
					// When none of the four keys finds a PMT, removal is still attempted with the
					// last key, output channel and new number.
					siOut.removePmtSectionBy(sb.toString());
				} else
					siOut.removePmtSectionBy(sb.toString());
			} else
				siOut.removePmtSectionBy(sb.toString());
		} else 
			siOut.removePmtSectionBy(sb.toString());
		
		// The rebuilt PMT is keyed by the source channel and goes into the output model in output
		// mode 2.
		transEncodeProgramHandle.makePmtSection(source, transEncodeInfo, siOut, 2, deviceType,outProgramInfo);
	}
	
	/**
	 * 更新SDT表配置
	 * 
	 * <p>函数名称：updateSdtSectionInfo2SiIn</p>
	 */
	private void updateSdtSectionInfo2SiIn(
			ProgramListBean inProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			TransEncodeProgramHandle transEncodeProgramHandle) {
		
		int source = inProgramInfo.getChannel();
		// Same input-model lookup as the PAT update; the handle rewrites the service entry in mode
		// 1.
		SIModel siIn = getSiIn(source);

		transEncodeProgramHandle.updateSdtSection(inProgramInfo, transEncodeInfo, siIn, 1);
	}
	
	/**
	 * 更新SDT表配置
	 * 
	 * <p>函数名称：updateSdtSectionInfo2SiOut</p>
	 */
	private void updateSdtSectionInfo2SiOut(
			int outChannel, 
			ProgramListBean outProgramInfo, 
			TransEncodeInfo transEncodeInfo, 
			TransEncodeProgramHandle transEncodeProgramHandle) {

		SIModel siOut = getSiOut(outChannel);

		// Output-mode counterpart of the input SDT update, applied to the output channel's model.
		transEncodeProgramHandle.updateSdtSection(outProgramInfo, transEncodeInfo, siOut, 2);
	}

	/**
	 * 更新过滤输入输出节目号信息
	 * 
	 * <p>函数名称：updateFilterPnTableInfos</p>
	 */
	private void updateFilterPnTableInfos(
			int channel, 
			Vector<AgentPNInfoMapping> filterPns, 
			TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// Every filter entry on the given channel gets the output program number on both sides,
		// whatever it held before.
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		
		for (AgentPNInfoMapping filterPn : filterPns) {
			int filterChannel = filterPn.getChannel();
			
			if (channel == filterChannel) {
				filterPn.setOld_pn(outputProgramNumber);
				filterPn.setNew_pn(outputProgramNumber);
			}
		}
	}
	
	/**
	 * 更新使用中的节目号接发表信息
	 * 
	 * <p>函数名称：updateUsedPnTableInfos</p>
	 */
	private void updateUsedPnTableInfos(
			int channel, 
			Vector<AgentPNInfoMapping> usedPns, 
			TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// Used entries on the channel are overwritten the same way as the filter entries, with the
		// output program number on both the old and new side.
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		
		for (AgentPNInfoMapping usedPn : usedPns) {
			int usedChannel = usedPn.getChannel();
			
			if (channel == usedChannel) {
				usedPn.setOld_pn(outputProgramNumber);
				usedPn.setNew_pn(outputProgramNumber);
			}
		}
	}
	
	/**
	 * 更新过滤程序单元PID接发表信息
	 * 
	 * <p>函数名称：updateFilterPidTableInfos</p>
	 */
	private void updateFilterPidTableInfos(
			int channel, 
			Vector<AgentPIDInfoMapping> filterPids, 
			TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// Only video and first-audio PIDs are remapped in the filter table; PMT PIDs are handled
		// only in the used table.
		int oldVideoPid = transEncodeParameter.getOldVideoPid();
		int oldAudio1Pid = transEncodeParameter.getOldAudio1Pid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		
		for (AgentPIDInfoMapping filterPid : filterPids) {
			int filterChannel = filterPid.getChannel();
			int filterOldPid = filterPid.getOld_pid();
			
			// Matching is on the channel and the entry's old PID, and the video test runs first.
			// If the old video and audio PIDs are equal, a matching entry takes the video output
			// PID. A remapped entry gets the same PID on both sides.
			if (channel == filterChannel && oldVideoPid == filterOldPid){
				filterPid.setOld_pid(outputVideoPid);
				filterPid.setNew_pid(outputVideoPid);
			} else if (channel == filterChannel && oldAudio1Pid == filterOldPid) {
				filterPid.setOld_pid(outputAudioPid);
				filterPid.setNew_pid(outputAudioPid);
			}
		}
	}
	
	/**
	 * 更新使用中的PID接发表信息
	 * 
	 * <p>函数名称：updateUsedPidTableInfos</p>
	 */
	private void updateUsedPidTableInfos(
			int channel, 
			Vector<AgentPIDInfoMapping> usedPids, 
			TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		// Same scheme as the filter PIDs, with the PMT PID added and tested first. The order of
		// the tests decides which output PID wins when old PIDs coincide.
		int oldPmtPid = transEncodeParameter.getOldPmtPid();
		int oldVideoPid = transEncodeParameter.getOldVideoPid();
		int oldAudio1Pid = transEncodeParameter.getOldAudio1Pid();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		
		for (AgentPIDInfoMapping usedPid : usedPids) {
			int usedChannel = usedPid.getChannel();
			int usedOldPid = usedPid.getOld_pid();
			
			if (channel == usedChannel && oldPmtPid == usedOldPid){
				usedPid.setOld_pid(outputPmtPid);
				usedPid.setNew_pid(outputPmtPid);
			} else if (channel == usedChannel && oldVideoPid == usedOldPid) {
				usedPid.setOld_pid(outputVideoPid);
				usedPid.setNew_pid(outputVideoPid);
			} else if (channel == usedChannel && oldAudio1Pid == usedOldPid) {
				usedPid.setOld_pid(outputAudioPid);
				usedPid.setNew_pid(outputAudioPid);
			}
		}
	}

}
