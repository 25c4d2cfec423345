/*
 * Sends a multiplexed output setup to the agent. It builds the output SI model from the chosen
 * programs and transports its tables, substituting 14-byte zero buffers for the SDT, CAT or NIT
 * when those are not wanted. It then sends a program-number and PID remapping set for input
 * channel 1 and then channel 0, and ends with the multiplex command. With no programs chosen,
 * empty PAT and SDT and a placeholder filter table are sent instead. The arrays oldValues and
 * newValues are scratch space shared by the filter builders and sendFilterInfos, so each build
 * must be encoded before the next one overwrites them.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;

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

public class TM1300ChnMdlMultiplexer extends AgentChannelModelMultiplexer {
	private TM1300ContentBeanProducer producer = null;
	
	/**
	 * Rebuilt from the output program list on every filter send; holds one channel, old number and
	 * new number entry per program, duplicates included.
	 */
	private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
	
	/**
	 * Always reallocated together with newValues to the same length by createPnFilter or
	 * createPidFilter.
	 */
	private int[] oldValues = null;
	private int[] newValues = null;
	
	public TM1300ChnMdlMultiplexer(TM1300ContentBeanProducer producer,
			AgentChannelModel chnModel,
			TSdumpStack netStack) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	@Override
	public int startMultiplex(
			int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo,
			boolean delCa, boolean isInsertBAT, boolean isInsertSDT, boolean transNit) {
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos.size() != 0) {
			int tsId = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
			
			//打开转换开关
			si.getSdta().setcurrent_next_indicator(1);
			
			PmtAnalysis[] outPmts = si.getAllPmts();
			for (PmtAnalysis outPmt : outPmts) {
				deleteNullPackageInPmt(outPmt);
			}
			si.setDeleteFlag(delCa);
			
			///////////////////// to agent ////////////////////////
			transportPAT(outChannel);
			transportPMTs(outChannel);
			
			// When a table is not wanted, the same-named overload sends a 14-byte zero buffer in
			// its place; the CAT and NIT below follow the same pattern.
			if (isInsertSDT) {
				transportSDT(outChannel, isInsertBAT);
			}
			else {
				transportSDT(outChannel, new byte[14]);
			}
			
			if (!delCa) {
				transportCAT(outChannel);
			}
			else {
				transportCAT(outChannel, new byte[14]);
			}
			
			if (transNit) {
				transportNIT(outChannel);
			}
			else {
				transportNIT(outChannel, new byte[14]);
			}
			///////////////////// to agent end ////////////////////////
		}
		else {
			startNullMultiplex(outChannel);
		}
		
		// Runs on both branches. After a null multiplex, the per-channel filter sets are still
		// sent; with an empty program list, the program-number part falls back to the FF FF
		// placeholders.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos, muxOutChnProgramInfo.getFilterPids());
		
		// Issued last, after the tables and filters. The method returns 1 whatever the individual
		// sends returned.
		sendMultiplexerInjunction();
		
		return 1;
	}

	/**
	 * 向复用卡发送复用命令
	 */
	public int sendMultiplexerInjunction() {
		return producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
	}
	
	/**
	 * 发送空表到Agent
	 */
	public int startNullMultiplex(int outChannel) {
		// A single zeroed buffer serves as both the empty PAT and the empty SDT.
		byte[] array = new byte[14];

		transportPAT(outChannel, array);
		transportSDT(outChannel, array);
		
		sendNullFilterTable();

		return 1;
	}
	
	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos, Vector<AgentPIDInfoMapping> filterPids) {
		getFilterPns(outProgramInfos);
		netStack.setTargetSet();

		// Channel 1 is sent before channel 0, and both return codes are ignored.
		sendFilterInfos(filterPids, 1);
		sendFilterInfos(filterPids, 0);
	}

	private void getFilterPns(Vector<ProgramListBean> outProgramInfos) {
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
		
		this.filterPns.addElement(pnInfo);
	}
	
	private void sendNullFilterTable() {
		// Selects channel 1, then writes FF FF as the old and new program numbers. Setting
		// buffer[1] to 0x1f gives FF 1F, which is 0x1FFF in the low-byte-first order used for the
		// PID lists.
		producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
		
		byte[] buffer = new byte[2];
		Arrays.fill(buffer, (byte)0xff);
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.4.0");
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.5.0");
		buffer[1] = 0x1f;
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.2.0");
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.3.0");
	}


	
	/**
	 * Builds one SET PDU holding the channel selector and the old and new program-number and PID
	 * lists, two bytes per value with the low byte first. It returns 1 when the response has
	 * errorIndex 0, and -1 on a null response or any caught exception.
	 */
	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids, int channel) {
		int count = 0;
		Variable pnOldVar = null;
		Variable pnNewVar = null;
		Variable pidOldVar = null;
		Variable pidNewVar = null;
		Variable channelVar = null;
		byte[] oldValue = null;
		byte[] newValue = null;
		byte[] temp = null;

		try {
			channelVar = new Integer32(channel);
			
			createPnFilter(channel);
			if (oldValues.length != 0) {
				oldValue = new byte[oldValues.length * 2];
				newValue = new byte[newValues.length * 2];
				count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					// Example: value 0x0123 becomes byte 0x23 at index 2*count and byte 0x01 at
					// index 2*count+1. The byte cast drops anything above 0xFFFF.
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0xff);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0xff);
					count++;
				}
				pnOldVar = new OctetString(oldValue);
				pnNewVar = new OctetString(newValue);
			} else {
				// An empty program-number set is sent as FF FF for both the old and new lists.
				temp = new byte[2];
				temp[0] = (byte) 0xff;
				temp[1] = (byte) 0xff;
				pnOldVar = new OctetString(temp);
				temp = new byte[2];
				temp[0] = (byte) 0xff;
				temp[1] = (byte) 0xff;
				pnNewVar = new OctetString(temp);
			}
			
			createPidFilter(channel, filterPids);
			if (oldValues.length != 0) {
				oldValue = new byte[oldValues.length * 2];
				newValue = new byte[newValues.length * 2];
				count = 0;
				for (int i = 0; i < oldValues.length; i++) {
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0xff);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0xff);
					count++;
				}
				pidOldVar = new OctetString(oldValue);
				pidNewVar = new OctetString(newValue);
			} else {
				// An empty PID set is sent as FF 1F for both the old and new lists.
				temp = new byte[2];
				temp[0] = (byte) 0xff;
				temp[1] = (byte) 0x1f;
				pidOldVar = new OctetString(temp);
				temp = new byte[2];
				temp[0] = (byte) 0xff;
				temp[1] = (byte) 0x1f;
				pidNewVar = new OctetString(temp);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return -1;
		}
			
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"), pnOldVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"), pnNewVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), pidOldVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), pidNewVar));
		pdu.setType(PDU.SET);
		try {
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("send Filter Info = "+responsePDU);
			// snmp4j returns a null response on timeout, which is reported as -1.
			if (responsePDU == null) {
				return -1;
			} else {
				if (responsePDU.getErrorIndex() == 0) {
					return 1;
				} else {
					return -1;
				}
			}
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
	}

	
	/**
	 * Makes two passes: the first counts matching entries to size the arrays exactly, the second
	 * copies them in list order. Example: entries on channels [1, 0, 1] give channel 1 two values,
	 * taken from entries 0 and 2.
	 */
	private void createPnFilter(int channel) {
		int count = 0;

		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			
			int filterChannel = pnInfo.getChannel();
			if (channel == filterChannel) {//only get table which at same channel
				count++;
			}
		}

		logger.info("PN Count = " + count);

		oldValues = new int[count];
		newValues = new int[count];
		int j = 0;
		int oldPn = 0;
		int newPn = 0;
		for (int i = 0; i < filterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			
			int filterChannel = pnInfo.getChannel();
			if (channel == filterChannel) {//only get table which at same channel
				oldPn = pnInfo.getOld_pn();
				oldValues[j] = oldPn;
				logger.info("oldPn = " + oldValues[j]);
				newPn = pnInfo.getNew_pn();
				newValues[j] = newPn;
				logger.info("newPn = " + newValues[j]);
				j++;
			}
		}
	}
	
	/**
	 * Uses the same two-pass count-then-fill scheme as createPnFilter, but reads the caller's PID
	 * list instead of filterPns.
	 */
	private void createPidFilter(int channel, Vector<AgentPIDInfoMapping> filterPids) {
		int count = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if (channel == filterChannel) {//only get table which at same channel
				count++;
			}
		}

		logger.info("PID Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];
		int j = 0;
		int oldPid = 0;
		int newPid = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if (channel == filterChannel) {//only get table which at same channel
				oldPid = pidInfo.getOld_pid();
				oldValues[j] = oldPid;
				logger.info("oldPid = " + oldValues[j]);
				newPid = pidInfo.getNew_pid();
				newValues[j] = newPid;
				logger.info("newPid = " + newValues[j]);
				j++;
			}
		}	
	}
}
