/*
 * Pushes a multiplex setup for one output channel to a device agent over SNMP. startMultiplex
 * builds the output SI model through superclass helpers, sends its tables, then sends
 * per-subchannel program-number and PID remapping lists as SET PDUs, and ends with a trigger
 * value. createPnFilter and createPidFilter(int, Vector) both write into the shared scratch arrays
 * oldValues/newValues, so each result must be encoded before the next fill. filterPns is rebuilt
 * from the output program list on every sendFilterInfos pass. sendFilterPid43000TM takes a
 * separate PID-only route through oldPids/newPids.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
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
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class TM3000PlusChnMdlMutiplexer extends AgentChannelModelMultiplexer {

	/**
	 * Paired by index with newPids: both arrays are sized from the same count in
	 * createPidFilter(Vector, int), so they always have equal length.
	 */
	private int[] oldPids;

	private int[] newPids;

	/**
	 * Scratch pair reused for program numbers and then for PIDs within one sendFilterInfos(Vector,
	 * int) call.
	 */
	private int[] oldValues;

	private int[] newValues;

	/**
	 * Old/new program-number pairs from the last program list; cleared and refilled by
	 * getFilterPns.
	 */
	private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();

	private TM3000PlusContentBeanProducer producer = null;

	public TM3000PlusChnMdlMutiplexer(AgentChannelModel chnModel, TSdumpStack netStack, TM3000PlusContentBeanProducer producer) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	/**
	 * Source 0 to 3 sends the PID list for that single subchannel, 4 sends subchannels 0 and 1, 5
	 * sends 1 and 2, 6 sends 1 and 3, and any other value sends nothing. The result is 1 in every
	 * case, since the sendPidFilter results are ignored.
	 */
	@Override
	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids, int source) {
		netStack.setTargetSet();
		switch (source) {
		case 0:
			sendPidFilter(filterPids,0);
			break;
		case 1:
			sendPidFilter(filterPids,1);
			break;
		case 2:
			sendPidFilter(filterPids,2);
			break;
		case 3:
			sendPidFilter(filterPids,3);
			break;
		case 4:
			sendPidFilter(filterPids,0);
			sendPidFilter(filterPids,1);
			break;
		case 5:
			sendPidFilter(filterPids,1);
			sendPidFilter(filterPids,2);
			break;
			case 6:
			sendPidFilter(filterPids,1);
			sendPidFilter(filterPids,3);
				break;
		default:
			break;
		}
		return 1;
	}

	/**
	 * Each PID becomes two bytes, low byte first: PID 4097 gives 0x01 then 0x10 (4097 & 0xFF = 1,
	 * 4097 / 256 = 16). Only the low 16 bits survive the byte casts.
	 */
	private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids, int channel) {

		int count = 0;
		OctetString oldPidOctets;
		OctetString newPidOctets;
		Integer32 channelValue = new Integer32(channel);
		createPidFilter(filterPids, channel);

		// With no mappings for this subchannel, both lists become two copies of FF 1F, which reads
		// as 0x1FFF in the same low-byte-first order.
		if (oldPids.length != 0) {
			byte[] oldValue = new byte[oldPids.length * 2];
			byte[] newValue = new byte[newPids.length * 2];
			count = 0;
			for (int i = 0; i < oldPids.length; i++) {
				oldValue[2 * count + 1] = (byte) (oldPids[i] / 256);
				oldValue[2 * count] = (byte) (oldPids[i] & 0XFF);
				newValue[2 * count + 1] = (byte) (newPids[i] / 256);
				newValue[2 * count] = (byte) (newPids[i] & 0XFF);
				count++;
			}
			oldPidOctets = new OctetString(oldValue);
			newPidOctets = new OctetString(newValue);
		} else {
			byte[] temp = new byte[] { (byte) 0XFF, (byte) 0X1F, (byte) 0XFF, (byte) 0X1F };
			oldPidOctets = new OctetString(temp);
			temp = new byte[] { (byte) 0XFF, (byte) 0X1F, (byte) 0XFF, (byte) 0X1F };
			newPidOctets = new OctetString(temp);
		}

		// Subchannel, old list and new list go in one SET, so the agent gets the subchannel and
		// its lists in the same request.
		PDU pdu = new PDU();
		// subchannel
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
				channelValue));

		// old pid
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"),
				oldPidOctets));

		// new pid
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"),
				newPidOctets));

		pdu.setType(PDU.SET);

		// Any of the three listed exceptions gives -1, and the response is not inspected here, so
		// an agent error status still returns 1.
		try {
			logger.info("send Pid Filter Info = "+pdu);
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
	 * Two passes over the list, one to count matching entries and one to fill them, so the arrays
	 * fit exactly and keep the input order.
	 */
	private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids, int channel) {
		int count = 0;
		for (AgentPIDInfoMapping filterPid : filterPids) {
			int filterChannel = filterPid.getChannel();
			if (channel == filterChannel) {
				count++;
			}
		}
		oldPids = new int[count];
		newPids = new int[count];

		int j = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if (channel == filterChannel) {
				oldPids[j] = filterPid.getOld_pid();
				logger.info("old Pid = " + oldPids[j]);
				newPids[j] = filterPid.getNew_pid();
				logger.info("new Pid = " + newPids[j]);
				j++;
			}
		}
	}

	/**
	 * PAT and SDT are each sent from a 14-byte buffer of 0xFF, and then the remap tables are
	 * cleared. Any exception along the way gives -1.
	 */
	@Override
	public int startNullMultiplex(int outChannel) {		
		try {
			byte[] buffer = new byte[14];
			Arrays.fill(buffer, (byte) 0XFF);
			transportPAT(outChannel, buffer);

			byte[] array = new byte[14];
			Arrays.fill(array, (byte) 0XFF);
			transportSDT(outChannel, array);

			sendNullFilterTable();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		return 1;
	}

	/**
	 * Input type 2 clears subchannels 1 and 3, and any other type clears 1 and 0. Each subchannel
	 * is selected by its own SET before its tables are cleared. Exceptions are only printed.
	 */
	private void sendNullFilterTable() {
		try {
			int inputType = producer.getMuxInfoBean().getInputType();
			if (inputType == 2) {
				producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
				sendNullTable();
				producer.sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
				sendNullTable();
			} else {
				producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
				sendNullTable();
				producer.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
				sendNullTable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same buffer is reused. It holds FF FF for both program-number tables, and setting byte 1
	 * to 0x1F afterwards gives FF 1F for the PID tables, so the sends must stay in this order.
	 * Each value goes out as a separate request rather than one PDU.
	 */
	private void sendNullTable() {
		// old Pn
		byte[] buffer = new byte[2];
		Arrays.fill(buffer, (byte) 0XFF);
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.4.0");

		// new Pn
		producer.sendByteArrayToAgent(buffer,"1.3.6.1.4.1.1070.3.2.6.1.5.0");

		// old Pid
		buffer[1] = 0X1F;
		producer.sendByteArrayToAgent(buffer,"1.3.6.1.4.1.1070.3.2.6.1.2.0");

		// new Pid
		producer.sendByteArrayToAgent(buffer,"1.3.6.1.4.1.1070.3.2.6.1.3.0");
	}

	/**
	 * An empty output program list falls back to startNullMultiplex. Either way, the filter lists
	 * and the trigger are still sent afterwards, and the result is always 1.
	 */
	@Override
	public int startMultiplex(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,
			boolean isInsertBAT, boolean isInsertSDT, boolean transNit) {

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		if (outProgramInfos.size() != 0) {
			int tsId = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			si.getSdta().setCurrent_next_indicator(1);
			PmtAnalysis[] outPmts = si.getAllPmts();
			// Each PMT of the generated model is passed through deleteNullPackageInPmt before any
			// table is transported.
			for (PmtAnalysis outPmt : outPmts) {
				deleteNullPackageInPmt(outPmt);
			}
			si.setDeleteFlag(delCa);

			transportPAT(outChannel);
			transportPMTs(outChannel);
			// When the SDT is inserted, the BAT choice is handed to transportSDT. Otherwise a
			// 14-byte zero SDT is sent, and the BAT, if wanted, is sent on its own through
			// transportBAT.
			if (isInsertSDT) {
				transportSDT(outChannel, isInsertBAT);
			} else {
				transportSDT(outChannel, new byte[14]);
				if (isInsertBAT)
					transportBAT(outChannel);
			}

			// With delCa set, a 9-byte zero CAT is sent in place of the model's CAT, matching the
			// delete flag set on the model above.
			if (delCa) {
				transportCAT(outChannel, new byte[9]);
			} else {
				transportCAT(outChannel);
			}

			if (transNit) {
				transportNIT(outChannel);
			} else {
				transportNullNIT(outChannel);
			}
		} else {
			startNullMultiplex(outChannel);
		}
		// Runs after the tables so the remap lists reflect the same program list. Its return
		// values are discarded.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos, muxOutChnProgramInfo.getFilterPids());
		sendMultiplexerInjunction();
		return 1;

	}
	/**
	 * Sends the fixed value 1111 as the last step of startMultiplex and returns whatever the
	 * producer reports.
	 */
	public int sendMultiplexerInjunction() {
		return producer.sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.102.2.11.0");
	}

	/**
	 * Tuner type 2 sends subchannels 1 and 3, types 1, 3, 4, 5 and 6 send 1 and 0, and any other
	 * type sends no filter lists. The per-subchannel results are discarded.
	 */
	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPids) {
		getFilterPns(outProgramInfos);

		netStack.setTargetSet();
		int tunerType = producer.getTunerType();
		if (tunerType == 2) {
			sendFilterInfos(filterPids, 1);
			sendFilterInfos(filterPids, 3);
		}
		if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4||tunerType==1) {
			sendFilterInfos(filterPids, 1);
			sendFilterInfos(filterPids, 0);
		}
	}

	private void getFilterPns(Vector<ProgramListBean> outProgramInfos) {
		// Clearing first keeps pairs from an earlier program list from being sent again.
		filterPns.removeAllElements();
		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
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
	 * The program-number lists must be encoded before createPidFilter runs, because it overwrites
	 * the same oldValues/newValues arrays. Empty lists fall back to a single FF FF for program
	 * numbers and a single FF 1F for PIDs, two bytes each, unlike the four bytes used by
	 * sendPidFilter.
	 */
	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids,
			int channel) {

		Integer32 channelValue = null;
		OctetString oldPnOctets = null;
		OctetString newPnOctets = null;
		OctetString oldPidOctets = null;
		OctetString newPidOctets = null;
		try {
			int count = 0;
			channelValue = new Integer32(channel);

			createPnFilter(channel);
			if (oldValues.length != 0) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0XFF);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0XFF);
					count++;
				}
				oldPnOctets = new OctetString(oldValue);
				newPnOctets = new OctetString(newValue);
			} else {
				byte[] temp = new byte[] { (byte) 0XFF, (byte) 0XFF };
				oldPnOctets = new OctetString(temp);
				temp = new byte[] { (byte) 0XFF, (byte) 0XFF };
				newPnOctets = new OctetString(temp);
			}

			createPidFilter(channel, filterPids);
			if (oldValues.length != 0) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0XFF);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0XFF);
					count++;
				}
				oldPidOctets = new OctetString(oldValue);
				newPidOctets = new OctetString(newValue);
			} else {
				byte[] temp = new byte[] { (byte) 0XFF, (byte) 0X1F };
				oldPidOctets = new OctetString(temp);
				temp = new byte[] { (byte) 0XFF, (byte) 0X1F };
				newPidOctets = new OctetString(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		// All five values go in one SET: subchannel, old and new program numbers, then old and new
		// PIDs.
		PDU pdu = new PDU();
		// subchannel
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
				channelValue));

		// old Pn
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
				oldPnOctets));

		// new Pn
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"),
				newPnOctets));

		// old pid
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"),
				oldPidOctets));

		// new pid
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"),
				newPidOctets));

		pdu.setType(PDU.SET);

		try {
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("send Filter Info = "+responsePDU);
			if (responsePDU == null) {
				return -1;
			}

			// Only a response whose error index equals PDU.noError returns 1. A null response, any
			// other index, or any listed exception returns -1.
			if (responsePDU.getErrorIndex() == PDU.noError) {
				return 1;
			}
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

		return -1;
	}

	/**
	 * Reads filterPns, so getFilterPns must run first. It replaces oldValues/newValues with the
	 * pairs for this subchannel, in list order.
	 */
	private void createPnFilter(int channel) {
		int count = 0;

		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			int filterChannel = pnInfo.getChannel();
			if (channel == filterChannel) {
				count++;
			}
		}
		logger.info("PN Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];

		int j = 0;
		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPns.get(i);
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
	 * Same two-pass fill as createPnFilter, but from the PID mappings, discarding the program
	 * numbers already held in oldValues/newValues.
	 */
	private void createPidFilter(int channel,
			Vector<AgentPIDInfoMapping> filterPids) {
		int count = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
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
	 * Sends the BAT sections of the output's SI model (the BAT half of transportSDT(outChannel,
	 * true)), for when the SDT itself is not inserted.
	 */
	protected int transportBAT(int outChannel) {
		BatSection b = agentChannelModel.getSiOut(String.valueOf(outChannel)).getBatSection();
		// A model with no BAT, or a BAT without bouquet sections, sends nothing and still returns
		// 1.
		if (b != null && b.getBouquetSections() != null) {
			for (BouquetSection section : b.getBouquetSections().values()) {
				logger.info("transport BAT");
				// Each bouquet section is encoded separately and sent through setBytes, once per
				// section.
				netStack.setBytes(9, Encoder.encodeBouquetSection(section));
			}
		}
		return 1;
	}
}
