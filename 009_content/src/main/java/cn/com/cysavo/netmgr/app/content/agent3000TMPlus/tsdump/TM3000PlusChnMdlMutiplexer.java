/*
 * Turns an output channel's program and PID remapping into SNMP SETs on the agent, and sends the
 * PAT, PMT, SDT, BAT, CAT and NIT for that channel. startMultiplex either builds and sends a real
 * SI set or falls back to placeholder tables. It then sends PN/PID filters for each selector value
 * chosen by the producer's tuner type, followed by a final write. Filter values are packed two
 * bytes per number, low byte first, into parallel old/new octet strings. The create methods fill
 * instance arrays that the send methods read right after, so each pack must follow its own create
 * call with no other create call in between.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;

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

public class TM3000PlusChnMdlMutiplexer extends AgentChannelModelMultiplexer{
	// 旧的PID值列表
	private int[] oldPids;

	// 新的PID值列表
	private int[] newPids;
	
	// 旧的PN/PID值列表
	private int[] oldValues;
	
	// 新的PN/PID值列表
	private int[] newValues;
	
	/**
	 * PN remapping entries, one per output program. getFilterPns rebuilds them from scratch before
	 * each sendFilterInfos pass, and createPnFilter reads them.
	 */
	private Vector<AgentPNInfoMapping> filterPns 
        = new Vector<AgentPNInfoMapping>();
	
	private TM3000PlusContentBeanProducer producer = null;
	

	
	public TM3000PlusChnMdlMutiplexer(AgentChannelModel chnModel, 
			TSdumpStack netStack, TM3000PlusContentBeanProducer producer) {
		super(chnModel, netStack);
		this.producer = producer;
	}

	
	/**
	 * Selector values 0 to 3 send one filter; 4, 5 and 6 each send two (0 and 1, 1 and 2, 1 and
	 * 3); any other value sends nothing. The return is 1 whatever the sends report.
	 */
	@Override
	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids,int source) {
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
		}
		return 1; 
	}
	
	/**
	 * Sends one SET with the selector and its packed old and new PIDs. Returns 1 once invokeSet
	 * returns without throwing, without looking at the response, and -1 on a caught exception.
	 */
	private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids,int s){
		Integer32 sf = new Integer32(s);
		OctetString oldV;
		OctetString newV;
		createPidFilter(filterPids,s);
		// With at least one match, each PID takes two bytes, low byte first: 300 becomes 44 then 1
		// (300 & 0xff, 300 / 256). Both arrays have the same length because createPidFilter fills
		// them together.
		if(oldPids.length!=0){
			byte[] old = new byte[oldPids.length*2];
			byte[] nev = new byte[newPids.length*2];
			int index = 0;
			for(int i=0;i<oldPids.length;i++){
				old[2*index+1]=(byte)(oldPids[i]/256);
				old[2*index]=(byte)(oldPids[i]&0xff);
				nev[2*index+1]=(byte)(newPids[i]/256);
				nev[2*index]=(byte)(newPids[i]&0xff);
				index++;
			}
			oldV = new OctetString(old);
			newV = new OctetString(nev);
		}else{
			// With no matching PIDs, two entries of bytes 0xff 0x1f (0x1FFF in this byte order)
			// are sent as both the old and the new list.
			byte[] old = new byte[4];
			old[0] = (byte)(0xff);
			old[1] = (byte)(0x1f);
			old[2] = (byte)(0xff);
			old[3] = (byte)(0x1f);
			oldV = new OctetString(old);
			
			old = new byte[4];
			old[0] = (byte)(0xff);
			old[1] = (byte)(0x1f);
			old[2] = (byte)(0xff);
			old[3] = (byte)(0x1f);
			newV = new OctetString(old);
			
		}

		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), (Variable) sf));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), (Variable) oldV));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), (Variable) newV));
		pdu.setType(PDU.SET);
		
		try {
			logger.info("send Pid Filter Info = " +pdu);
			netStack.invokeSet(pdu);
			return 1;
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Makes two passes over the vector: the first counts entries for selector s so the arrays are
	 * sized exactly, and the second copies old and new PIDs in vector order, keeping duplicates.
	 */
	private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,int s) {
		int count = 0;
		for(AgentPIDInfoMapping info : filterPids){
			int ss = info.getChannel();
			if(s==ss){
				count++;
			}
		}
		oldPids = new int[count];
		newPids = new int[count];
		int temp = 0;
		for(int i=0;i<filterPids.size();i++){
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int ss = filterPid.getChannel();
			if(s==ss){
				oldPids[temp] = filterPid.getOld_pid();
				logger.info("old Pid = " + oldPids[temp]);
				newPids[temp] = filterPid.getNew_pid();
				logger.info("new Pid = " + newPids[temp]);
				temp++;
			}
		}
		
	}


	/**
	 * Sends 14-byte all-0xFF buffers as the PAT and SDT, then resets the filters. Only an
	 * exception from the PAT or SDT transport gives -1, since sendNullFilterTable catches its own.
	 */
	@Override
	public int startNullMultiplex(int outChannel) {
		byte[] buffer = null;
		try {
			buffer = new byte[14];
			Arrays.fill(buffer, (byte) 0xFF);
			this.transportPAT(outChannel, buffer);
			
			buffer = new byte[14];
			Arrays.fill(buffer, (byte) 0xFF);
			this.transportSDT(outChannel, buffer);
			
			sendNullFilterTable();			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	private void sendNullFilterTable(){
		try {
			// Picks selector values from the mux input type: 2 gives 1 and 3, 3 to 7 give 1 and 0,
			// 13 to 15 give 0, 11 gives 1, 12 gives 3, and any other type sends nothing. Each
			// sendNullTable follows the write of its own selector.
			int type = producer.getMuxInfoBean().getInputType();
			switch(type){
				case 2:
					producer.sendIntegerToAgent(
							1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					producer.sendIntegerToAgent(
						3, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();					
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					producer.sendIntegerToAgent(
							1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					producer.sendIntegerToAgent(
							0, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					break;			
				case 13:
				case 14:
				case 15:
					producer.sendIntegerToAgent(
							0, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					break;
				case 11:
					producer.sendIntegerToAgent(
							1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					break;
				case 12:
					producer.sendIntegerToAgent(
							3, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
					sendNullTable();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Writes 0xff 0xff to the two PN objects, then changes the second byte so 0xff 0x1f goes to
	 * the two PID objects. These are the same values sendFilterInfos uses when a selector has no
	 * entries.
	 */
	private void sendNullTable(){	
		byte[] buffer = new byte[2];
		Arrays.fill(buffer, (byte) 0xFF);
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.4.0");
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.5.0");
		buffer[1]=(byte)0x1f;
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.2.0");
		producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.3.0");
	}
	
	
	
	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
                              MuxOutTableHeaderInfo muxOutTableHeaderInfo,
			boolean delCa, boolean isInsertBAT, boolean isInsertSDT,
			boolean transNit) {

		int ts_id = 0;
		Vector<ProgramListBean> outProgramInfos= muxOutChnProgramInfo.getOutProgramInfos();

		// An empty program list skips all table building and goes to the null multiplex. The
		// filter sends and the final write below still run in both cases, and the method always
		// returns 1.
		if (outProgramInfos.size() != 0) {
			ts_id = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outChannel, outProgramInfos,ts_id);
			si.getSdta().setCurrent_next_indicator(1);
			for(PmtAnalysis outPmt : si.getAllPmts()){
				this.deleteNullPackageInPmt(outPmt);
			}
			si.setDeleteFlag(delCa);
			// pat
			transportPAT(outChannel);
			// pmt
			transportPMTs(outChannel);
			// sdt
			if (isInsertSDT) {
				transportSDT(outChannel, isInsertBAT);
			} else {
				// Without SDT insertion, a 14-byte all-zero buffer is sent as the SDT and BAT goes
				// out on its own only if requested; with insertion, the BAT choice is passed to
				// transportSDT.
				transportSDT(outChannel, new byte[14]);
				if(isInsertBAT)
				    transportBAT(outChannel);
			}
			// cat
			if (delCa) {
				// Removing CA sends a 9-byte all-zero buffer as the CAT instead of the model's
				// CAT.
				transportCAT(outChannel, new byte[9]);
			} else {
                transportCAT(outChannel);
			}
			
			if(transNit)
				transportNIT(outChannel);
			else
				this.transportNullNIT(outChannel);
			
		} else {
			// null multiplex
			this.startNullMultiplex(outChannel);
		}
		fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos,muxOutChnProgramInfo.getFilterPids());
		
		sendMultiplexerInjunction();
		
		return 1; // success-flag
	}
	
	/**
	 * 发送复用通知
	 * 
	 * @return 发送结果
	 */
	private int sendMultiplexerInjunction() {
		// Writes 1111 to one agent OID and passes back the result of sendIntegerToAgent, which
		// startMultiplex ignores.
		return producer.sendIntegerToAgent(1111,"1.3.6.1.4.1.1070.3.1.1.102.2.11.0");
	}
	
	/**
	 * PN Before, PN After, PID Before, PID After
	 * @param outProgramInfos
	 */
	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos,  
			Vector<AgentPIDInfoMapping> filterPids){
		// filterPns is rebuilt from the program list before any selector is sent, so every
		// per-selector call below sees the same PN entries.
		getFilterPns(outProgramInfos);
		netStack.setTargetSet();
		// Selector values come from the tuner type with the same grouping as sendNullFilterTable,
		// except that type 1 also sends selectors 1 and 0 here; other types send nothing.
		int type = producer.getTunerType();
		switch(type){
			case 2:
				sendFilterInfos(filterPids,1);
				sendFilterInfos(filterPids,3);
				break;
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				sendFilterInfos(filterPids,1);
				sendFilterInfos(filterPids,0);
				break;			
			case 13:
			case 14:
			case 15:
				sendFilterInfos(filterPids,0);
				break;
			case 11:
				sendFilterInfos(filterPids,1);
				break;
			case 12:
				sendFilterInfos(filterPids,3);
				break;
		}
		
	}
	
	/**
	 * Clears filterPns and adds one PN mapping per program with its channel and old and new
	 * program numbers; an empty list leaves filterPns empty.
	 */
	private void getFilterPns(Vector<ProgramListBean> outProgramInfos){
		this.filterPns.removeAllElements();
		for(int i=0;i<outProgramInfos.size();i++){
			ProgramListBean info  = outProgramInfos.get(i);
			int channel = info.getChannel();
			int old_pn = info.getOld_programNumber();
			int new_pn = info.getNew_programNumber();
			addToFilterPns(channel, old_pn, new_pn);
		}
	}
	
	private void addToFilterPns(int channel, int old_pn, int new_pn) {
		AgentPNInfoMapping pnIf = new AgentPNInfoMapping();
		pnIf.setChannel(channel);
		pnIf.setOld_pn(old_pn);
		pnIf.setNew_pn(new_pn);
		filterPns.addElement(pnIf);
	}
	
	
	/**
	 * Builds one SET carrying the selector, the PN old/new lists and the PID old/new lists for
	 * selector s. Returns 1 only when a response arrives with error index 0; a null response, a
	 * non-zero error index or a caught exception leaves -1.
	 */
	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids, int s) {
		int result = -1;
		Integer32 sf;
		OctetString old1 = null;
		OctetString nev1 = null;
		OctetString old = null;
		OctetString nev = null;
		try {
			sf = new Integer32(s);
			createPnFilter(s);
			if (oldValues.length != 0) {
				byte[] oldV = new byte[oldValues.length * 2];
				byte[] nevV = new byte[newValues.length * 2];
				int index = 0;
				for (int i = 0; i < oldValues.length; i++) {
					oldV[2 * index + 1] = (byte) (oldValues[i] / 256);
					oldV[2 * index] = (byte) (oldValues[i] & 0xff);
					nevV[2 * index + 1] = (byte) (newValues[i] / 256);
					nevV[2 * index] = (byte) (newValues[i] & 0xff);
					index++;
				}
				old1 = new OctetString(oldV);
				nev1 = new OctetString(nevV);
			} else {
				// With no PN entries for s, a single entry of 0xff 0xff goes to both PN lists; the
				// empty PID case below uses 0xff 0x1f instead.
				byte[] oldV = new byte[2];
				oldV[0] = (byte) (0xff);
				oldV[1] = (byte) (0xff);
				old1 = new OctetString(oldV);

				oldV = new byte[2];
				oldV[0] = (byte) (0xff);
				oldV[1] = (byte) (0xff);
				nev1 = new OctetString(oldV);
			}

			// createPidFilter reuses oldValues and newValues, so the PN strings must be packed
			// into old1 and nev1 before this call overwrites the arrays.
			createPidFilter(s, filterPids);
			if (oldValues.length != 0) {
				byte[] oldV = new byte[oldValues.length * 2];
				byte[] nevV = new byte[newValues.length * 2];
				int index = 0;
				for (int i = 0; i < oldValues.length; i++) {
					oldV[2 * index + 1] = (byte) (oldValues[i] / 256);
					oldV[2 * index] = (byte) (oldValues[i] & 0xff);
					nevV[2 * index + 1] = (byte) (newValues[i] / 256);
					nevV[2 * index] = (byte) (newValues[i] & 0xff);
					index++;
				}
				old = new OctetString(oldV);
				nev = new OctetString(nevV);
			} else {
				byte[] oldV = new byte[2];
				oldV[0] = (byte) (0xff);
				oldV[1] = (byte) (0x1f);
				old = new OctetString(oldV);

				oldV = new byte[2];
				oldV[0] = (byte) (0xff);
				oldV[1] = (byte) (0x1f);
				nev = new OctetString(oldV);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), (Variable) sf));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"), (Variable) old1));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"), (Variable) nev1));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), (Variable) old));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), (Variable) nev));

		pdu.setType(PDU.SET);

		try {
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU result2 = resp.getResponse();
			logger.info("send Filter Info = " + result2);
			if (result2 == null) {
				result = -1;
			} else {
				if (result2.getErrorIndex() == 0) {
					result = 1;
				} else {
					result = -1;
				}
			}
		} catch (MessageException me) {
			me.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Uses the same count-then-fill passes as createPidFilter, but over filterPns, and leaves the
	 * result in oldValues and newValues for the caller to pack.
	 */
	private void createPnFilter(int s) {
		int count = 0;
		for (int i=0;i<this.filterPns.size();i++) {
			AgentPNInfoMapping pns = filterPns.get(i);
			int ss = pns.getChannel();
			if (s == ss) {
				count++;
			}
		}
		logger.info("PN Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];
		int temp = 0;
		for (int i=0;i< filterPns.size();i++) {
			AgentPNInfoMapping pns = filterPns.get(i);
			int ss = pns.getChannel();
			if (s == ss) {
				oldValues[temp] = pns.getOld_pn();
				logger.info("oldPn = " + oldValues[temp]);
				newValues[temp] = pns.getNew_pn();
				logger.info("newPn = " + newValues[temp]);
				temp++;
			}
		}
	}
	
	/**
	 * Works like the other createPidFilter overload, but fills oldValues and newValues instead of
	 * oldPids and newPids.
	 */
	private void createPidFilter(int s, Vector<AgentPIDInfoMapping> filterPids) {
		int count = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pids = filterPids.get(i);
			int ss = pids.getChannel();
			if (s == ss) {
				count++;
			}
		}
		logger.info("PID Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];
		int temp = 0;
		for (int i = 0; i < filterPids.size(); i++) {
			AgentPIDInfoMapping pids = filterPids.get(i);
			int ss = pids.getChannel();
			if (s == ss) {
				oldValues[temp] = pids.getOld_pid();
				logger.info("oldPid = " + oldValues[temp]);
				newValues[temp] = pids.getNew_pid();
				logger.info("newPid = " + newValues[temp]);
				temp++;
			}
		}
	}

}
