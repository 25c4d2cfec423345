/*
 * Drives multiplexing of one output channel on the device over SNMP. startMultiplex sets the
 * encryption flag depending on whether any output program comes from channel 0, builds the output
 * SI model and pushes its PAT, PMTs, SDT, CAT and NIT. It then sends the program-number and PID
 * remapping tables and finally the multiplex command; with no programs it sends an empty
 * configuration instead. The oldValues and newValues fields are scratch arrays that createPnFilter
 * and then createPidFilter overwrite in turn, so each set must be encoded before the next call. A
 * separate entry point rewrites the input SI model's PAT, PMT and SDT for channel-0 programs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeProgramDispose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class ECMX3000ChnMdlMultiplexer extends AgentChannelModelMultiplexer {
	private ECMX3000ContentBeanProducer producer;
	/**
	 * Parallel arrays of equal length, rebuilt wholesale by each createPnFilter or createPidFilter
	 * call.
	 */
	private int[] oldValues;
	private int[] newValues;

	public ECMX3000ChnMdlMultiplexer(ECMX3000ContentBeanProducer producer,
			AgentChannelModel chnModel, TSdumpStack netStack) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	@Override
	public int startMultiplex(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		//判断是否有加密
		if (outProgramInfos.size() != 0) {
			boolean isExistEncode = false;
			// One channel-0 program is enough to mark the output as encrypted; the loop stops at
			// the first.
			for (ProgramListBean outProgramInfo: outProgramInfos) {
				int channel = outProgramInfo.getChannel();
				if (channel == 0) {
					isExistEncode = true;
					break;
				}
			}
			
			if (isExistEncode) {
				//设置为加密
				producer.sendIntegerToAgent(1,
						"1.3.6.1.4.1.1070.3.1.1.106.5.1.0");
			}
			else {
				//设置为不加密
				producer.sendIntegerToAgent(0,
						"1.3.6.1.4.1.1070.3.1.1.106.5.1.0");
			}
		}
		else {
			// An empty program list builds no SI model; it sends the empty configuration plus the
			// multiplex command and returns 1 whatever startNullMultiplex reports.
			startNullMultiplex(outChannel);
			sendMuxInjunction();
			return 1;
		}


		int tsId = muxOutTableHeaderInfo.getTsId();
		int onId = muxOutTableHeaderInfo.getOriginalNetworkId();
		SIModel si = generateSiOut(outChannel, outProgramInfos, tsId);
		si.getSdta().setCurrent_next_indicator(1);
		si.getSdta().setOriginal_network_id(onId);
		// 处理所有的PMT
		PmtAnalysis[] outPmts = si.getAllPmts();
		// Every output PMT is cleaned before any table is transported, so the PMTs sent carry no
		// null-packet entries.
		for (PmtAnalysis outPmt : outPmts) {
			deleteNullPackageInPmt(outPmt);
		}
		transportPAT(outChannel);
		transportPMTs(outChannel);
		transportSDT(outChannel, false);
		transportCAT(outChannel);
		transportNIT(outChannel);
		// The filter send decides the return value (1 or -1), but the multiplex command below is
		// sent even after a failure.
		int result = sendFilterInfos(outProgramInfos, muxOutChnProgramInfo.getFilterPids());
		sendMuxInjunction();
		return result;
	}

	public void updateSectionInfo2SiIn(Vector<ProgramListBean> inProgramInfos,
			TransEncodeInfo transEncodeInfo, int deviceType, TransEncodeProgramDispose transEncodeProgramDispose) {

		// Only channel-0 entries are rewritten, so the source passed down to the helpers is always
		// 0.
		for (ProgramListBean inProgramInfo : inProgramInfos) {
			int source = inProgramInfo.getChannel();
			if (source != 0) {

				// 如果先发送的编码节目，因为在makeSiModel4Encode中已经向siIn添加了PAT、PMT和SDT表，所以不需要再向siIn填充

			}
			else {
				updatePatSectionInfo2SiIn(source, inProgramInfo, transEncodeInfo, deviceType, transEncodeProgramDispose);

				updatePmtSectionInfo2SiIn(source, inProgramInfo, transEncodeInfo, deviceType, transEncodeProgramDispose);

				updateSdtSectionInfo2SiIn(source, inProgramInfo, transEncodeInfo, deviceType, transEncodeProgramDispose);
			}
		}
	}

	private void updatePatSectionInfo2SiIn(int source,
			ProgramListBean programInfo, TransEncodeInfo transEncodeInfo, int deviceType, TransEncodeProgramDispose transEncodeProgramDispose){
		SIModel siIn = getSiIn(source);
		transEncodeProgramDispose.updatePatSection(transEncodeInfo, siIn, programInfo, 1, deviceType);
	}

	private void updatePmtSectionInfo2SiIn(int source,
			ProgramListBean programInfo, TransEncodeInfo transEncodeInfo, int deviceType, TransEncodeProgramDispose transEncodeProgramDispose) {
		int oldPn = programInfo.getOld_programNumber();
		SIModel siIn = getSiIn(source);
		// Example: source 0 with old program number 5 gives the key "0&5", which selects the PMT
		// to remove before updatePmtSection regenerates it.
		StringBuilder sb = new StringBuilder();
		sb.append(String.valueOf(source));				//通道
		sb.append("&");	//"&"连接符，区分PN
		sb.append(String.valueOf(oldPn));	//旧节目编号
		sb.trimToSize();

		String key = sb.toString();
		PmtAnalysis pmtSection = siIn.getPmtByOldPrgmID(key);
		// If no PMT exists under the key, nothing is removed and the new section is simply added.
		if (pmtSection != null) {
			siIn.removePmtSectionBy(key);
		}
		sb = null;
		transEncodeProgramDispose.updatePmtSection(source, transEncodeInfo, siIn, 1, deviceType, programInfo);
	}

	private void updateSdtSectionInfo2SiIn(int source,
			ProgramListBean programInfo, TransEncodeInfo transEncodeInfo, int deviceType, TransEncodeProgramDispose transEncodeProgramDispose) {
		SIModel siIn = getSiIn(source);
		transEncodeProgramDispose.updateSdtSection(programInfo, transEncodeInfo, siIn, 1, deviceType);
	}

	private int sendFilterInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPidInfos) {
		Vector<AgentPNInfoMapping> filterPnInfos = new Vector<>();
		// PN mappings come only from programs on channel 1, and the table is sent for channel 1
		// too.
		getFilterPns(outProgramInfos, filterPnInfos);
		logger.info("filterPns's size = " + filterPnInfos.size());
		return sendFilterInfos(filterPnInfos, filterPidInfos, 1);
	}

	/**
	 * Writes 1 to the multiplex command object; any SNMP failure is left to the producer, and the
	 * result is always 1.
	 */
	private int sendMuxInjunction() {
		producer.sendIntegerToAgent(1,
				"1.3.6.1.4.1.1070.3.1.1.106.5.8.0");
		return 1;
	}

	private void getFilterPns(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> filterPnInfos) {
		// Cleared first so that reusing a vector never accumulates mappings from earlier calls.
		filterPnInfos.removeAllElements();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int channel = outProgramInfo.getChannel();
			if (channel == 1) {
				int oldPn = outProgramInfo.getOld_programNumber();
				int newPn = outProgramInfo.getNew_programNumber();
				addToFilterPns(filterPnInfos, channel, oldPn, newPn);
			}
		}
		filterPnInfos.trimToSize();
	}

	/**
	 * Builds a single SET PDU with five bindings: channel, old and new PN lists, old and new PID
	 * lists. Returns 1 when it is sent, or -1 when building the values or sending fails.
	 */
	private int sendFilterInfos(Vector<AgentPNInfoMapping> filterPnInfos,
			Vector<AgentPIDInfoMapping> filterPidInfos, int channel) {
		Variable channelNumberVar = null;
		Variable encryptPnVar = null;
		Variable targetPnVar = null;
		Variable encryptPidVar = null;
		Variable targetPidVar = null;
		try {
			channelNumberVar = new Integer32(channel);
			// 发送编码节目通道的PN替换信息
			createPnFilter(filterPnInfos, channel);
			if (oldValues.length != 0) {
				byte[] encryptPnBytes = new byte[oldValues.length * 2];
				byte[] targetPnBytes = new byte[newValues.length * 2];
				int count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					// Each value takes two bytes, low byte first: 0x1234 becomes 0x34, 0x12. Only
					// the low 16 bits are kept.
					encryptPnBytes[2 * count + 1] = (byte) (oldValues[i] / 256); // 高位在通道高地址
					encryptPnBytes[2 * count] = (byte) (oldValues[i] & 0x00FF);// 低位在通道低地址

					targetPnBytes[2 * count + 1] = (byte) (newValues[i] / 256); // 高位在通道高地址
					targetPnBytes[2 * count] = (byte) (newValues[i] & 0x00FF);// 低位在通道低地址
					count++;
				}
				encryptPnVar = new OctetString(encryptPnBytes);
				targetPnVar = new OctetString(targetPnBytes);
			} else {
				// With no PN mappings for the channel, both PN fields carry the two bytes FF FF.
				byte[] encryptPnBytes = new byte[2];
				encryptPnBytes[0] = (byte) 0xFF;
				encryptPnBytes[1] = (byte) 0xFF;
				encryptPnVar = new OctetString(encryptPnBytes);

				encryptPnBytes = new byte[2];
				encryptPnBytes[0] = (byte) 0xFF;
				encryptPnBytes[1] = (byte) 0xFF;
				targetPnVar = new OctetString(encryptPnBytes);
			}

			// 发送编码节目通道的PID替换信息
			createPidFilter(channel, filterPidInfos);
			if (oldValues.length != 0) {
				byte[] encryptPidBytes = new byte[oldValues.length * 2];
				byte[] targetPidBytes = new byte[newValues.length * 2];
				int count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					encryptPidBytes[2 * count + 1] = (byte) (oldValues[i] / 256);
					encryptPidBytes[2 * count] = (byte) (oldValues[i] & 0x00FF);
					targetPidBytes[2 * count + 1] = (byte) (newValues[i] / 256);
					targetPidBytes[2 * count] = (byte) (newValues[i] & 0x00FF);
					count++;
				}
				encryptPidVar = new OctetString(encryptPidBytes);
				targetPidVar = new OctetString(targetPidBytes);
			} else {
				// With no PID mappings, both PID fields carry FF 1F, which decodes low byte first
				// to 0x1FFF.
				byte[] encryptPidBytes = new byte[2];
				encryptPidBytes[0] = (byte) 0xFF;
				encryptPidBytes[1] = (byte) 0x1F;
				encryptPidVar = new OctetString(encryptPidBytes);
				encryptPidBytes = new byte[2];
				encryptPidBytes[0] = (byte) 0xFF;
				encryptPidBytes[1] = (byte) 0x1F;
				targetPidVar = new OctetString(encryptPidBytes);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		PDU pdu = new PDU();
		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
					channelNumberVar));
		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"), encryptPnVar));
		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"), targetPnVar));
		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), encryptPidVar));
		pdu.add(new VariableBinding(
				new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), targetPidVar));
		pdu.setType(PDU.SET);
		try {
			logger.info("send Filter Info = " + pdu);
			// The target is set before invoking; these three exceptions give -1, while any other
			// runtime exception escapes to the caller.
			netStack.setTargetSet();
			netStack.invokeSet(pdu);
		} catch (MessageException me) {
			me.printStackTrace();
			return -1;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return -1;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * Two passes over the list: count the matches, then fill the arrays. Example: mappings on
	 * channels 1, 2 and 1 with channel 1 give arrays of length 2 holding the first and third pairs
	 * in list order.
	 */
	private void createPnFilter(Vector<AgentPNInfoMapping> filterPnInfos,
			int channel) {
		int count = 0;
		for (AgentPNInfoMapping pnInfo : filterPnInfos) {
			int filterChannel = pnInfo.getChannel();
			if (channel == filterChannel) {
				count++;
			}
		}
		logger.info("PN Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];

		int j = 0;
		for (int i = 0; i < filterPnInfos.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPnInfos.get(i);
			int filterChannel = pnInfo.getChannel();
			if (channel == filterChannel) {
				oldValues[j] = pnInfo.getOld_pn();
				logger.info("oldPn = " + oldValues[j]);
				newValues[j] = pnInfo.getNew_pn();
				logger.info("newPn = " + newValues[j]);
				j++;
			}
		}
	}

	/**
	 * Same two-pass fill as createPnFilter, using the PID mappings; an empty or unmatched list
	 * leaves both arrays empty.
	 */
	private void createPidFilter(int channel,
			Vector<AgentPIDInfoMapping> filterPids) {

		int count = 0;
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int filterChannel = pidInfo.getChannel();
			if (channel == filterChannel) {
				count++;
			}
		}
		logger.info("PID Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];

		int j = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if (channel == filterChannel) {
				oldValues[j] = pidInfo.getOld_pid();
				logger.info("oldPid = " + oldValues[j]);
				newValues[j] = pidInfo.getNew_pid();
				logger.info("newPid = " + newValues[j]);
				j++;
			}
		}
	}

	/**
	 * Appends without checking for duplicates, so repeated program numbers are sent repeatedly.
	 */
	private void addToFilterPns(Vector<AgentPNInfoMapping> filterPnInfos,
			int channel, int oldPn, int newPn) {
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		filterPnInfos.addElement(pnInfo);
	}

	/**
	 * Clears the encryption flag, sends PAT and SDT built from a zeroed 9-byte array, then sends
	 * an empty filter table. Any exception gives -1.
	 */
	public int startNullMultiplex(int outChannel) {
		try {
			producer.sendIntegerToAgent(0,
					"1.3.6.1.4.1.1070.3.1.1.106.5.1.0");

			byte[] tempArray = new byte[9];
			transportPAT(outChannel, tempArray);
			transportSDT(outChannel, tempArray);
			sendNullFilterTable();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return 1;
	}

	/**
	 * Sends the same values as the empty branch of sendFilterInfos, but as five separate sets
	 * through the producer rather than one PDU; failures are printed and swallowed.
	 */
	private void sendNullFilterTable() {
		try {
			producer.sendIntegerToAgent(1,
					"1.3.6.1.4.1.1070.3.2.6.1.1.0");
			byte[] message = new byte[2];
			Arrays.fill(message, (byte) 255);
			producer.sendByteArrayToAgent(message,
					"1.3.6.1.4.1.1070.3.2.6.1.4.0");
			producer.sendByteArrayToAgent(message,
					"1.3.6.1.4.1.1070.3.2.6.1.5.0");
			// The array is changed in place after the PN sends, so the PN fields keep FF FF and
			// only the PID fields get FF 1F.
			message[1] = 31;
			producer.sendByteArrayToAgent(message,
					"1.3.6.1.4.1.1070.3.2.6.1.2.0");
			producer.sendByteArrayToAgent(message,
					"1.3.6.1.4.1.1070.3.2.6.1.3.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
