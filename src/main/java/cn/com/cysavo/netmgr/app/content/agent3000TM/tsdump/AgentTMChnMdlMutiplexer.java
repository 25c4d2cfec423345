/*
 * Extends the channel-model multiplexer to push output tables and PID and program-number filter
 * settings to an agent through SNMP SET requests. startMultiplex builds output SI from the chosen
 * programs and sends PAT, PMTs, SDT, CAT and NIT for the output channel, or null tables when no
 * program is chosen. It then sends per-channel filter tables and finally the start command.
 * Per-channel filter values are collected by two-pass helpers into shared array fields, which the
 * sending method must encode before the next helper call replaces them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;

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
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class AgentTMChnMdlMutiplexer extends AgentChannelModelMultiplexer {
	/**
	 * oldPids and newPids are filled by createPidFilter(Vector, int) for sendPidFilter. oldValues
	 * and newValues are refilled by both createPnFilter and createPidFilter(int, Vector), so each
	 * pair is only valid until the next of those calls.
	 */
	private int[] oldPids, newPids, oldValues, newValues;
	/**
	 * Program-number mappings rebuilt by getFilterPns from the output program list and read per
	 * channel by createPnFilter.
	 */
	private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
	private AgentTMContentBeanProducer producer = null;

	public AgentTMChnMdlMutiplexer(AgentChannelModel chnModel,
			TSdumpStack netStack, AgentTMContentBeanProducer producer) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	/**
	 * Returns 1 without contacting the agent.
	 */
	public int startMultiplex(Vector<ProgramListBean> programListBeans) {
		return 1;
	}

	/**
	 * override superclass method.<br>
	 * if there are output programs, generate the output SI, transport the sdt
	 * and fill the filter PNs.
	 */
	public int applySdtInfos(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean isInsertBAT) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		if (outProgramInfos.size() != 0) {
			int tsId = muxOutTableHeaderInfo.getTsId();
			// The fixed value 1111 is passed to both generateSiOut and transportSDT, so outChannel
			// does not change what is sent. With an empty program list nothing is sent, and 1 is
			// still returned.
			SIModel si = generateSiOut(1111, outProgramInfos, tsId,
					muxOutChnProgramInfo.getFilterPns());
			si.getSdta().setCurrent_next_indicator(1);
			transportSDT(1111, isInsertBAT);
			fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		}
		return 1;
	}

	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids,
			int source) {
		// The target is set once before the per-channel SETs. Sources 4, 5 and 6 each send two
		// channels; for example, source 5 sends the channel 1 filter and then the channel 2
		// filter. Any other source sends nothing.
		netStack.setTargetSet();
		switch (source) {
		case 0:
			sendPidFilter(filterPids, 0);
			break;
		case 1:
			sendPidFilter(filterPids, 1);
			break;
		case 2:
			sendPidFilter(filterPids, 2);
			break;
		case 3:
			sendPidFilter(filterPids, 3);
			break;
		case 4:
			sendPidFilter(filterPids, 0);
			sendPidFilter(filterPids, 1);
			break;
		case 5:
			sendPidFilter(filterPids, 1);
			sendPidFilter(filterPids, 2);
			break;
		case 6:
			sendPidFilter(filterPids, 1);
			sendPidFilter(filterPids, 3);
			break;
		default:
			break;
		}
		// Per-channel results from sendPidFilter are not checked, so this returns 1 for every
		// source.
		return 1;
	}

	/**
	 * Sends the PID In / PID Out filter of the given channel to the agent.
	 * Without filter entries the default value 0x1fff1fff is sent.
	 */
	private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids, int channel) {
		int count = 0;
		OctetString oldPid = null;
		OctetString newPid = null;
		Integer32 index = new Integer32(channel);
		// Leaves in oldPids and newPids only the entries whose channel matches, in list order.
		createPidFilter(filterPids, channel);
		if (oldPids.length != 0) {
			byte[] oldValue = new byte[oldPids.length * 2];
			byte[] newValue = new byte[newPids.length * 2];
			for (count = 0; count < oldPids.length; count++) {
				// Each PID becomes two bytes with the low byte first. For example, PID 0x0100
				// (256) gives 0x00, 0x01, and PID 0x1FFF gives 0xFF, 0x1F.
				oldValue[2 * count + 1] = (byte) (oldPids[count] / 256); // high
																// byte
				oldValue[2 * count] = (byte) (oldPids[count] & 0xFF); // low
																// byte
				newValue[2 * count + 1] = (byte) (newPids[count] / 256);
				newValue[2 * count] = (byte) (newPids[count] & 0xFF);
			}
			oldPid = new OctetString(oldValue);
			newPid = new OctetString(newValue);
		} else { // default
			byte[] temp = new byte[4];
			temp[0] = (byte) (0xFF);
			temp[1] = (byte) (0x1F);
			temp[2] = (byte) (0xFF);
			temp[3] = (byte) (0x1F);
			oldPid = new OctetString(temp);
			temp = new byte[4];
			temp[0] = (byte) (0xFF);
			temp[1] = (byte) (0x1F);
			temp[2] = (byte) (0xFF);
			temp[3] = (byte) (0x1F);
			newPid = new OctetString(temp);
		}
		PDU pdu = new PDU();
		// The channel index, old PIDs and new PIDs are carried in one SET PDU, with the index
		// bound first.
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.1.0"), index));
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPid));
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPid));
		pdu.setType(PDU.SET);
		ResponseEvent resp;
		try {
			resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("send Pid Filter Info = " + responsePDU);
			// A missing response or a nonzero error index gives -1, and the caught exceptions
			// below also end in -1.
			return responsePDU == null ? -1
													: responsePDU.getErrorIndex() == 0 ? 1
																									: -1;
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		return -1;
	}

	/**
	 * The first pass counts the entries for the channel to size both arrays exactly. The second
	 * pass copies old and new PIDs in list order, so oldPids[j] pairs with newPids[j].
	 */
	private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,
			int channel) {
		int count = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if (channel == filterChannel)
				count++;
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

	public int MultiplexNit() {
		// Uses the same fixed value 1111 as applySdtInfos rather than a caller-given channel.
		return transportNIT(1111);
	}

	public int startNullMultiplex(int outChannel) {
		try {
			// generate null pat
			byte[] buffer = new byte[14];
			// Both null tables are 14 bytes of 0xFF. Any exception from the transports makes the
			// method return -1.
			Arrays.fill(buffer, (byte) 0xFF);
			transportPAT(outChannel, buffer);
			// generate null sdt
			byte[] array = new byte[14];
			Arrays.fill(array, (byte) 0xFF);
			transportSDT(outChannel, array);
			// generate null filter table
			sendNullFilterTable();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	private void sendNullFilterTable() {
		try {
			// The index value 1 is sent before the four byte arrays, the same order
			// sendFilterInfos uses inside its PDU.
			producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
			byte[] buffer = new byte[2];
			Arrays.fill(buffer, (byte) 0xFF);
			// The program-number OIDs (.4 and .5, as bound in sendFilterInfos) get 0xFF, 0xFF.
			// They are sent before buffer[1] changes because the same buffer is reused for the PID
			// OIDs (.2 and .3), which get 0xFF, 0x1F.
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.4.0");
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.5.0");
			buffer[1] = 0x1F;
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.2.0");
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.3.0");
		} catch (Exception e) {
			// Exceptions are printed and swallowed here, so startNullMultiplex still returns 1
			// when a filter send fails.
			e.printStackTrace();
		}
	}
	
	public int startMultiplex(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,
			boolean isInsertBAT, boolean isInsertSDT, boolean transNit) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		// With programs chosen, the full SI is generated and sent; otherwise the null PAT, SDT and
		// filter table are sent. The filter steps after this if run in both cases.
		if (outProgramInfos.size() != 0) {
			int tsId = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsId,
					muxOutChnProgramInfo.getFilterPns());
			si.getSdta().setCurrent_next_indicator(1);
			PmtAnalysis[] outPmts = si.getAllPmts();
			for (PmtAnalysis outPmt : outPmts) {
				// Every output PMT goes through deleteNullPackageInPmt before any table is
				// transported.
				deleteNullPackageInPmt(outPmt);
			}
			si.setDeleteFlag(delCa);
			transportPAT(outChannel);
			transportPMTs(outChannel);
			// With SDT insertion off, a 14-byte zero array is sent in its place. With delCa set,
			// the CAT is replaced by 9 zero bytes, matching the delete flag set on the SI above.
			if (isInsertSDT) {
				transportSDT(outChannel, isInsertBAT);
			} else {
				transportSDT(outChannel, new byte[14]);
			}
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
		} else
			startNullMultiplex(outChannel);
		// Also runs after the null path, so the null filter table from startNullMultiplex is
		// followed by the per-channel tables from sendFilterInfos.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos, muxOutChnProgramInfo.getFilterPids());
		// The start command goes last, and the method returns 1 whatever the transports reported.
		sendMultiplexerInjunction();
		return 1;
	}

	/**
	 * Sends the start multiplex command to the agent.
	 */
	public int sendMultiplexerInjunction() {
		// Sent through the producer rather than netStack; its send result is returned as is.
		return producer.sendIntegerToAgent(4369,
				"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
	}

	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPids) {
		// filterPns must be rebuilt before the per-channel sends because createPnFilter reads it;
		// channel 1 is then sent before channel 0.
		getFilterPns(outProgramInfos);
		netStack.setTargetSet();
		sendFilterInfos(filterPids, 1);
		sendFilterInfos(filterPids, 0);

	}
	
	private void getFilterPns(Vector<ProgramListBean> outProgramInfos) {
		// Clearing first keeps entries from an earlier multiplex out of the new filter. A repeated
		// program in the list adds a repeated mapping.
		filterPns.removeAllElements();
		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			int oldPn = outProgramInfo.getOld_programNumber();
			int newPn = outProgramInfo.getNew_programNumber();
			addToFilterPns(channel, oldPn, newPn);
		}
	}
	
	/*
	 * Add filter program number info to filter PN vector list.
	 */
	private void addToFilterPns(int channel, int oldPn, int newPn) {
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		filterPns.addElement(pnInfo);
	}

	/**
	 * Encodes the program-number and PID filters for one channel and sends them with the index in
	 * one SET PDU. Returns 1 once invokeSet returns, without inspecting the response, and -1 on an
	 * exception.
	 */
	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids, int channel) {
		int count = 0;
		Integer32 index = null;
		Variable oldPn = null;
		Variable newPn = null;
		Variable oldPid = null;
		Variable newPid = null;

		try {
			index = new Integer32(channel);
			// createPnFilter fills oldValues and newValues, and createPidFilter below overwrites
			// them, so the PN bytes must be encoded before that call.
			createPnFilter(channel);
			if (oldValues.length != 0) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				for (count = 0; count < oldValues.length; count++) {
					// Uses the same two-byte, low-byte-first layout as sendPidFilter; for example,
					// program number 0x0102 becomes 0x02, 0x01.
					oldValue[2 * count + 1] = (byte) (oldValues[count] / 256); // high
																	// byte
					oldValue[2 * count] = (byte) (oldValues[count] & 0xFF); // low
																	// byte
					newValue[2 * count + 1] = (byte) (newValues[count] / 256);
					newValue[2 * count] = (byte) (newValues[count] & 0xFF);					
				}
				oldPn = new OctetString(oldValue);
				newPn = new OctetString(newValue);				
			} else { // default
				// With no program numbers for this channel, both PN values default to 0xFF, 0xFF.
				byte[] temp = new byte[2];
				temp[0] = (byte) (0xFF);
				temp[1] = (byte) (0xFF);
				oldPn = new OctetString(temp);
				temp = new byte[2];
				temp[0] = (byte) (0xFF);
				temp[1] = (byte) (0xFF);
				newPn = new OctetString(temp);				
			}
			
			createPidFilter(channel, filterPids);
			if (oldValues.length != 0) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				for (count = 0; count < oldValues.length; count++) {
					oldValue[2 * count + 1] = (byte) (oldValues[count] / 256); // high
																	// byte
					oldValue[2 * count] = (byte) (oldValues[count] & 0xFF); // low
																	// byte
					newValue[2 * count + 1] = (byte) (newValues[count] / 256);
					newValue[2 * count] = (byte) (newValues[count] & 0xFF);
				}
				oldPid = new OctetString(oldValue);
				newPid = new OctetString(newValue);
			} else { // default
				// With no PID entries for this channel, both values are the two bytes 0xFF, 0x1F,
				// whereas sendPidFilter uses four bytes for its default.
				byte[] temp = new byte[2];
				temp[0] = (byte) (0xFF);
				temp[1] = (byte) (0x1F);
				oldPid = new OctetString(temp);
				temp = new byte[2];
				temp[0] = (byte) (0xFF);
				temp[1] = (byte) (0x1F);
				newPid = new OctetString(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		PDU pdu = new PDU();
		// All five bindings share one PDU with the index first, the same OIDs that
		// sendNullFilterTable sets one by one.
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), index));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"), oldPn));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"), newPn));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPid));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPid));
		pdu.setType(PDU.SET);
		try {
			logger.info("send Filter Info = " + pdu);
			netStack.invokeSet(pdu);
			return 1;
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		return -1;
	}

	/**
	 * Uses the same count-then-copy passes as createPidFilter, but over filterPns, writing the
	 * shared oldValues and newValues.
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
		for (int i = 0; i < filterPns .size() ; i++) {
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
	 * Works like createPidFilter(Vector, int) but writes the shared oldValues and newValues; the
	 * swapped parameter order is what selects this overload.
	 */
	private void createPidFilter(int channel, Vector<AgentPIDInfoMapping> filterPids) {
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
		for (int i = 0; i < filterPids.size() ; i++) {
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
}
