/*
 * Drives one multiplexer output of an agent over SNMP: from the selected output programs it builds
 * the output SI tables, hands PAT, PMTs, SDT, CAT and NIT to the inherited transport methods, then
 * writes program-number and PID remapping filters and finally writes 1 to the multiplexer OID.
 * With no programs selected it sends an empty PAT and SDT and a filter table of fill values
 * instead. updateProgramInfoInSi rebuilds the PAT, PMT and SDT sections of both the output and the
 * input SIModel for a program taken from input channel 0, retransmitting the output tables in
 * between. Single values go through the producer, while the filter table goes as one SET PDU on
 * the network stack.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;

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

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class EC5000ChnMdlMultiplexer extends AgentChannelModelMultiplexer {

	/**
	 * Sends the single integer and byte-array values to the agent; every OID write outside the
	 * filter PDU goes through it.
	 */
	private EC5000ContentBeanProducer producer = null;

	/**
	 * Program-number remappings for the filter table; cleared and refilled by getFilterPns on each
	 * send, so entries never pile up across calls.
	 */
	private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
	/**
	 * Scratch arrays written by createPnFilter and then by createPidFilter; each call replaces
	 * both, so the PN bytes must be built before the PID arrays are created.
	 */
	private int[] oldValues, newValues;

	public EC5000ChnMdlMultiplexer(EC5000ContentBeanProducer producer,
			AgentChannelModel chnModel, TSdumpStack netStack) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	/**
	 * Always returns 1; failures in the sends below are only logged or swallowed by the callees.
	 */
	@Override
	public int startMultiplex(int outIndex,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,
			boolean transNit, boolean isInsertSDT) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		// An empty program list takes the null path, but the filter steps after the if/else still
		// run, with an empty list.
		if (outProgramInfos.size() == 0) {
			startNullMultiplex(outIndex);
		} else {
			// Set to 1 as soon as any output program comes from input channel 0, else 0; e.g.
			// programs on channels 1 and 0 give 1.
			int delChannel0 = 0;
			for (ProgramListBean programInfo : outProgramInfos) {
				if (programInfo.getChannel() == 0) {
					delChannel0 = 1;
					break;
				}
			}

			producer.sendIntegerToAgent(delChannel0,
					"1.3.6.1.4.1.1070.3.1.1.108.3.3.0");

			int tsId = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outIndex, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			// The output SDT is marked current before any table is transported, so the SDT sent
			// below carries current_next_indicator 1.
			si.getSdta().setCurrent_next_indicator(1);

			PmtAnalysis[] outPmts = si.getAllPmts();
			// Every output PMT is passed through deleteNullPackageInPmt before transportPMTs sends
			// them.
			for (PmtAnalysis outPmt : outPmts) {
				deleteNullPackageInPmt(outPmt);
			}
			// The delete flag is stored on the SIModel before transport, and the same delCa value
			// also decides whether a CAT is sent at all.
			si.setDeleteFlag(delCa);
			transportPAT(outIndex);
			transportPMTs(outIndex);
			transportSDT(outIndex, false);

			if (!delCa) {
				transportCAT(outIndex);
			}

			// Exactly one of the two NIT calls runs, so the output always gets either the real NIT
			// or the null NIT.
			if (transNit) {
				transportNIT(outIndex);
			} else {
				transportNullNIT(outIndex);
			}
		}

		// Filters are sent before the multiplexer command so the agent has them when the command
		// is written.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos, muxOutChnProgramInfo.getFilterPids());
		sendMultiplexerInjunction();

		return 1;
	}

	/**
	 * Writes 1 to the multiplexer OID and passes the producer's result through unchanged.
	 */
	public int sendMultiplexerInjunction() {
		int ret = producer.sendIntegerToAgent(1,
				"1.3.6.1.4.1.1070.3.1.1.108.3.4.0");
		return ret;
	}

	public int startNullMultiplex(int outIndex) {
		// Any exception from the sends turns into -1; on success 1 is returned.
		try {
			int delChannel0 = 0;
			producer.sendIntegerToAgent(delChannel0,
					"1.3.6.1.4.1.1070.3.1.1.108.3.3.0");

			// A 9-byte all-zero array is given to the array overloads of transportPAT and
			// transportSDT in place of tables built from programs.
			byte[] array = new byte[9];
			transportPAT(outIndex, array);

			transportSDT(outIndex, array);

			sendNullFilterTable();

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 功能:根据被替换的输入内容 更新 SIModel 中保存的输入和输出相应的SI表信息
	 * 
	 * @param muxOutInfo
	 *            源MuxOutInfo 实例的信息
	 * @param transEncodeInfo
	 *            变更后的tranencodeInfo变量
	 * @param encoderType
	 *            设备类型
	 */
	public void updateProgramInfoInSi(MuxOutInfo muxOutInfo,
			Trans_EncoderInfo transEncodeInfo, int encoderType) {
		// A null argument does nothing; otherwise only the first output program whose source
		// channel is 0 is handled, because of the break below.
		if (muxOutInfo == null) {
			return;
		}
		// 获得各个对象信息
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		// 获得输出 tsId
		int tsId = muxOutTableHeaderInfo.getTsId();

		for (ProgramListBean outProgramInfo : outProgramInfos) {
			// 获得输入 channel
			int sourceChannel = outProgramInfo.getChannel();
			if (sourceChannel != 0) {
				continue;
			}

			int outIndex = muxOutInfo.getChannel();

			// 更新输出 SIModel
			updateSectionInfo2SiOut(outIndex, outProgramInfos, outProgramInfo,
					transEncodeInfo, tsId, encoderType);

			// TS包打包
			transportPAT(outIndex);
			transportPMTs(outIndex);
			transportSDT(outIndex, false);

			// 根据去CA和插入NIT标志 决定是否发送 CAT 和 NIT
			int removeCaFlag = muxOutInfo.getRemoveCA();
			int insertNITFlag = muxOutTableHeaderInfo.getInsertNIT();
			// Only removeCA 0 sends a CAT; insertNIT 1 sends the NIT, 0 the null NIT, and any
			// other value sends neither.
			if (removeCaFlag == 0) {
				transportCAT(outIndex);
			}
			if (insertNITFlag == 1) {
				transportNIT(outIndex);
			} else if (insertNITFlag == 0) {
				transportNullNIT(outIndex);
			}

			// 更新 对应的输入 SI Model 信息
			updateSectionInfo2SiIn(sourceChannel, outProgramInfo,
					transEncodeInfo, tsId, encoderType);
			break;
		}
	}

	private void updateSectionInfo2SiOut(int outIndex,
			Vector<ProgramListBean> outProgramInfos,
			ProgramListBean outProgramInfo, Trans_EncoderInfo transEncodeInfo,
			int tsId, int encoderType) {
		// 更新输出 PAT section
		updatePatSectionInfo2SiOut(outIndex, outProgramInfo);

		// 更新输出 PMT Section
		updatePmtSectionInfo2SiOut(outIndex, outProgramInfos, outProgramInfo,
				transEncodeInfo, tsId, encoderType);

		// 更新输出 SDT section
		updateSdtSectionInfo2SiOut(outIndex, outProgramInfo);
	}

	private void updateSectionInfo2SiIn(int sourceChannel,
			ProgramListBean outProgramInfo, Trans_EncoderInfo transEncodeInfo,
			int tsId, int encoderType) {
		// 更新输入 PAT section
		updatePatSectionInfo2SiIn(outProgramInfo);

		// 更新输入的 PMT Sections
		updatePmtSectionInfo2SiIn(outProgramInfo, transEncodeInfo, tsId,
				encoderType);

		// 更新输入的SDT section
		updateSdtSectionInfo2SiIn(outProgramInfo);
	}

	/**
	 * Section type 1 is passed for every input SIModel update and 2 for every output one, in the
	 * PAT, PMT and SDT helpers alike.
	 */
	private void updatePatSectionInfo2SiIn(ProgramListBean outProgramInfo) {
		int sourceChannel = outProgramInfo.getChannel();
		SIModel siIn = getSiIn(sourceChannel);
		int patSectionType = 1;
		TransEncoderProgramHandle.getInstance().updatePatSection(
				outProgramInfo, siIn, patSectionType);
	}

	private void updatePatSectionInfo2SiOut(int outIndex,
			ProgramListBean outProgramInfo) {
		SIModel siOut = getSiOut(outIndex);
		int patSectionType = 2;
		TransEncoderProgramHandle.getInstance().updatePatSection(
				outProgramInfo, siOut, patSectionType);
	}

	private void updatePmtSectionInfo2SiIn(ProgramListBean outProgramInfo,
			Trans_EncoderInfo transEncodeInfo, int tsId, int encoderType) {
		int sourceChannel = outProgramInfo.getChannel();
		int oldPn = outProgramInfo.getOld_programNumber();
		SIModel siIn = getSiIn(sourceChannel);

		// Input PMTs are keyed as "channel&programNumber"; channel 0 with old number 5 gives
		// "0&5".
		String key = String.valueOf(sourceChannel) + "&"
				+ String.valueOf(oldPn);
		PmtAnalysis pmtSection = siIn.getPmtByOldPrgmID(key);

		if (pmtSection != null) {
			siIn.removePmtSectionBy(key);
		}
		// The PMT is rebuilt from transEncodeInfo whether or not an old section was found and
		// removed.
		TransEncoderProgramHandle
				.getInstance()
				.makePmtSection(sourceChannel, transEncodeInfo, siIn,
						1);
	}

	private void updatePmtSectionInfo2SiOut(int outIndex,
			Vector<ProgramListBean> outProgramInfos,
			ProgramListBean outProgramInfo, Trans_EncoderInfo transEncodeInfo,
			int tsId, int encoderType) {
		// 解析出输入 channel、原始和新的 programNumber
		int sourceChannel = outProgramInfo.getChannel();
		int oldPn = outProgramInfo.getOld_programNumber();
		int newPn = outProgramInfo.getNew_programNumber();
		SIModel siOut = getSiOut(outIndex);
		// The inherited output PMT handling runs before the lookup below, so the search works on
		// the tables it leaves behind.
		handlePMTTablesInSiOut(outIndex, outProgramInfos, tsId);

		String key = String.valueOf(sourceChannel) + "&"
				+ String.valueOf(oldPn);
		// Four keys are tried in order and the first hit is removed; for source channel 0, old 5,
		// new 7 and output 3 they are "0&5", "0&7", "3&5", "3&7". The last key is removed whether
		// or not it matched.
		PmtAnalysis pmtSection = siOut.getPmtByOldPrgmID(key);
		if (pmtSection == null) {
			key = String.valueOf(sourceChannel) + "&" + String.valueOf(newPn);
			pmtSection = siOut.getPmtByOldPrgmID(key);
			if (pmtSection == null) {
				key = String.valueOf(outIndex) + "&" + String.valueOf(oldPn);
				pmtSection = siOut.getPmtByOldPrgmID(key);
				if (pmtSection == null) {
					key = String.valueOf(outIndex) + "&" + String.valueOf(newPn);
					pmtSection = siOut.getPmtByOldPrgmID(key);
					siOut.removePmtSectionBy(key);
				} else {
					siOut.removePmtSectionBy(key);
				}
			} else {
				siOut.removePmtSectionBy(key);
			}
		} else {
			siOut.removePmtSectionBy(key);
		}

		TransEncoderProgramHandle.getInstance().makePmtSection(sourceChannel,
				transEncodeInfo, siOut, 2);
	}

	private void updateSdtSectionInfo2SiIn(ProgramListBean outProgramInfo) {
		int sourceChannel = outProgramInfo.getChannel();
		SIModel siIn = getSiIn(sourceChannel);
		int patSectionType = 1;
		TransEncoderProgramHandle.getInstance().updateSdtSection(
				outProgramInfo, siIn, patSectionType);
	}

	private void updateSdtSectionInfo2SiOut(int outIndex,
			ProgramListBean outProgramInfo) {
		SIModel siOut = getSiOut(outIndex);
		int patSectionType = 2;
		TransEncoderProgramHandle.getInstance().updateSdtSection(
				outProgramInfo, siOut, patSectionType);
	}

	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPids) {
		// Rebuilds filterPns from the program list, then sends the filter table for target 1 after
		// netStack.setTargetSet().
		getFilterPns(outProgramInfos);
		logger.info("filterPns's size = " + filterPns.size());
		netStack.setTargetSet();
		sendFilterInfos(filterPids, 1);
	}

	/** 解析 filterPns */
	private void getFilterPns(Vector<ProgramListBean> outProgramInfos) {
		// Only programs from channel 1 are kept, matching the fixed target index 1 used by the
		// caller.
		filterPns.removeAllElements();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int channel = outProgramInfo.getChannel();
			if (channel != 1)
				continue;
			int oldPn = outProgramInfo.getOld_programNumber();
			int newPn = outProgramInfo.getNew_programNumber();
			addToFilterPns(channel, oldPn, newPn);
		}
	}

	private void addToFilterPns(int channel, int oldPn, int newPn) {
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);

		filterPns.addElement(pnInfo);

	}

	/**
	 * Same values the PDU path uses for an empty filter: channel 1, both PN fields {0xFF,0xFF},
	 * then both PID fields {0xFF,0x1F}, but sent as four separate writes. Exceptions are only
	 * printed.
	 */
	private void sendNullFilterTable() {
		byte[] buffer = null;

		try {
			producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");

			buffer = new byte[2];
			Arrays.fill(buffer, (byte) 0xff);
			producer.sendByteArrayToAgent(buffer,
					"1.3.6.1.4.1.1070.3.2.6.1.4.0");
			producer.sendByteArrayToAgent(buffer,
					"1.3.6.1.4.1.1070.3.2.6.1.5.0");

			// Only the second byte changes, so the same buffer becomes {0xFF,0x1F} for the two PID
			// OIDs.
			buffer[1] = 31;
			producer.sendByteArrayToAgent(buffer,
					"1.3.6.1.4.1.1070.3.2.6.1.2.0");
			producer.sendByteArrayToAgent(buffer,
					"1.3.6.1.4.1.1070.3.2.6.1.3.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids,
			int targetIndex) {

		Integer32 channel;
		OctetString oldPnNumber, newPnNumber, oldPid, newPid;

		channel = null;
		oldPnNumber = newPnNumber = oldPid = newPid = null;

		try {
			channel = new Integer32(targetIndex);

			// Fills oldValues/newValues with the PN pairs for targetIndex, in filterPns order.
			createPnFilter(targetIndex);
			if (oldValues.length != 0) {
				byte[] tmp1 = new byte[oldValues.length * 2];
				byte[] tmp2 = new byte[newValues.length * 2];
				int j = 0;
				for (int i = 0; i < oldValues.length; i++) {
					// Each value becomes two bytes, low byte first; 4660 (0x1234) gives 0x34 then
					// 0x12. Only the low 16 bits are kept, since the high byte is masked with
					// 0xff.
					tmp1[2 * j + 1] = (byte) (oldValues[i] / 256 & 0xff);
					tmp1[2 * j] = (byte) (oldValues[i] & 0xff);

					tmp2[2 * j + 1] = (byte) (newValues[i] / 256 & 0xff);
					tmp2[2 * j] = (byte) (newValues[i] & 0xff);
					j++;

				}
				oldPnNumber = new OctetString(tmp1);
				newPnNumber = new OctetString(tmp2);
			} else {
				byte[] tmp = new byte[2];
				tmp[0] = -1;
				tmp[1] = -1;
				oldPnNumber = new OctetString(tmp);
				tmp = new byte[2];
				tmp[0] = -1;
				tmp[1] = -1;
				newPnNumber = new OctetString(tmp);
			}

			// Replaces oldValues/newValues with the PID pairs; the PN octet strings above are
			// already built, so nothing is lost.
			createPidFilter(targetIndex, filterPids);

			if (oldValues.length != 0) {
				byte[] tmp1 = new byte[oldValues.length * 2];
				byte[] tmp2 = new byte[newValues.length * 2];
				int j = 0;
				for (int i = 0; i < oldValues.length; i++) {
					tmp1[2 * j + 1] = (byte) (oldValues[i] / 256 & 0xff);
					tmp1[2 * j] = (byte) (oldValues[i] & 0xff);

					tmp2[2 * j + 1] = (byte) (newValues[i] / 256 & 0xff);
					tmp2[2 * j] = (byte) (newValues[i] & 0xff);
					j++;

				}
				oldPid = new OctetString(tmp1);
				newPid = new OctetString(tmp2);
			} else {
				// With no PID entries both fields get {0xFF,0x1F}, which read low byte first is
				// 0x1FFF.
				byte[] tmp = new byte[2];
				tmp[0] = -1;
				tmp[1] = 31;
				oldPid = new OctetString(tmp);
				tmp = new byte[2];
				tmp[0] = -1;
				tmp[1] = 31;
				newPid = new OctetString(tmp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		// All five filter bindings go in one SET, so the agent receives channel, PN and PID lists
		// together.
		PDU pdu = new PDU();

		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
				channel));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
				oldPnNumber));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"),
				newPnNumber));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"),
				oldPid));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"),
				newPid));

		pdu.setType(PDU.SET);

		// Send failures, including a NullPointerException from the stack, are printed and turned
		// into -1.
		try {
			logger.info("send Filter Info = " + pdu);
			netStack.invokeSet(pdu);
		} catch (MessageException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return -1;
		}

		return 1;
	}

	/**
	 * Two passes over filterPns: the first counts entries for targetIndex to size the arrays, the
	 * second copies their old and new numbers in list order; no match gives two empty arrays.
	 */
	private void createPnFilter(int targetIndex) {
		int j = 0;
		for (AgentPNInfoMapping pnInfo : filterPns) {
			int channel = pnInfo.getChannel();
			if (targetIndex != channel)
				continue;
			j++;
		}
		logger.info("PN Count = " + j);

		oldValues = new int[j];
		newValues = new int[j];

		j = 0;
		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			int channel = pnInfo.getChannel();
			if (targetIndex != channel)
				continue;
			oldValues[j] = pnInfo.getOld_pn();
			logger.info("oldPn = " + oldValues[j]);
			newValues[j] = pnInfo.getNew_pn();
			logger.info("newPn = " + newValues[j]);
			j++;
		}
	}

	/**
	 * Same two-pass build as createPnFilter but over filterPids, using the PID values; it
	 * overwrites the PN arrays.
	 */
	private void createPidFilter(int targetIndex,
			Vector<AgentPIDInfoMapping> filterPids) {
		int j = 0;
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int channel = pidInfo.getChannel();
			if (targetIndex != channel)
				continue;
			j++;
		}
		logger.info("PID Count = " + j);

		oldValues = new int[j];
		newValues = new int[j];

		j = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			if (targetIndex != channel)
				continue;
			oldValues[j] = pidInfo.getOld_pid();
			logger.info("oldPid = " + oldValues[j]);
			newValues[j] = pidInfo.getNew_pid();
			logger.info("newPid = " + newValues[j]);
			j++;
		}
	}
}
