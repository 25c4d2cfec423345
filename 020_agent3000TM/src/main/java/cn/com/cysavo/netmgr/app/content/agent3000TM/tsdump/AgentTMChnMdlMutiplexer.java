/*
 * Builds the output service information for one output channel of a transport-stream multiplexer,
 * sends its tables, and pushes program-number and PID remapping filters to an SNMP agent.
 * startMultiplex builds the SI and sends PAT, PMTs, SDT, CAT and NIT, or falls back to
 * startNullMultiplex when there are no output programs. It then sends the filters per input
 * channel and finishes with sendMultiplexerInjunction. The filter builders write their results
 * into shared instance arrays that the matching sender reads right after, so each build must be
 * followed by its own encoding before the next build.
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
	 * Old and new PIDs for one channel, filled by createPidFilter(Vector,int) and read at once by
	 * sendPidFilter; the same index pairs an old PID with its new one.
	 */
	private int oldPids[];
    private int newPids[];

    /**
     * Scratch pair shared by createPnFilter and createPidFilter(int,Vector); each call replaces
     * both arrays, so their contents are valid only until the next build.
     */
    private int oldValues[];
	
	private int newValues[];
	
	/**
	 * One mapping per output program, cleared and rebuilt by getFilterPns before each round of
	 * filter sends.
	 */
	private Vector<AgentPNInfoMapping> filterPns=new Vector<AgentPNInfoMapping>();
	
	private AgentTMContentBeanProducer producer=null;
	
	/**
	 * The producer is used for the single-value SNMP writes; netStack, kept by the superclass,
	 * carries the multi-binding SET requests.
	 */
	AgentTMChnMdlMutiplexer(AgentChannelModel chnModel,TSdumpStack netStack,AgentTMContentBeanProducer producer){
		super(chnModel,netStack);
		this.producer=producer;
	}


	public int startMultiplex(Vector<ProgramListBean> plbs) {
		int tsId=0;
		SIModel si=agentChannelModel.getSiOut();
		
		
		return 1;
	}
	
	
	
	
	
	@Override
	public int applySdtInfos(int outChannel,MuxOutChnProgramInfo muxOutChnProgramInfo,MuxOutTableHeaderInfo muxOutTableHeaderInfo,boolean isInsertBAT){
		
		// Does nothing when the output list is empty; otherwise builds the SI for the given
		// transport stream id, marks the SDT as current, sends it, then records the filter program
		// numbers. It returns 1 in both cases.
		Vector<ProgramListBean> outProgramInfos=muxOutChnProgramInfo.getOutProgramInfos();
		
		if(outProgramInfos.size()!=0){
			int tsId=muxOutTableHeaderInfo.getTsId();
			SIModel si=generateSiOUT(outProgramInfos,tsId,muxOutChnProgramInfo.getFilterPns());
			si.getSdta().setcurrent_next_indicator(1);
			transportSDT(isInsertBAT);
			fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
		}
		return 1;
	}
	
	@Override
	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids, int source){
		
		// Called once, before any of the SET requests below.
		netStack.setTargetSet();
		// Values 0 to 3 each send to the channel of that number; 4 sends channels 0 and 1, 5 sends
		// channels 1 and 2, and 6 sends channels 1 and 3. Any other value sends nothing, and the
		// result is 1 whatever the sends return.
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
	 * Sends one SET with three bindings: the channel, the packed old PIDs and the packed new PIDs.
	 * It returns 1 only when a response arrives with error index 0, and -1 for a missing response,
	 * an error index, or a caught exception.
	 */
	private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids,int channel){
		
		int count = 0;
		Variable channelVar = new Integer32(channel);
		createPidFilter(filterPids,channel);
		Variable oldPidVar;
		Variable newPidVar;
		if(oldPids.length != 0){
			// each PID is packed as two bytes, low byte first
			byte oldValue[] = new byte[oldPids.length*2];
			byte newValue[] = new byte[newPids.length*2];
			count = 0;
			for(int i=0; i<oldPids.length; i++){
				// Example: PID 4097 gives 4097/256 = 16 and 4097&0xFF = 1, so the two bytes are
				// {0x01, 0x10}.
				oldValue[2*count+1] = (byte)(oldPids[i]/256);
				oldValue[2*count] = (byte)(oldPids[i]&0xFF);
				newValue[2*count+1] = (byte)(newPids[i]/256);
				newValue[2*count] = (byte)(newPids[i]&0xFF);
				count ++;
			}
			oldPidVar = new OctetString(oldValue);
			newPidVar = new OctetString(newValue);
		}else{
			// no filter for this channel: send the null PID 0x1FFF
			byte temp[] = new byte[4];
			temp[0] =  (byte)0xFF;
			temp[1] =  (byte)0x1F;
			temp[2] =  (byte)0xFF;
			temp[3] =  (byte)0x1F;
			oldPidVar = new OctetString(temp);
			temp = new byte[4];
			temp[0] =  (byte)0xFF;
			temp[1] =  (byte)0x1F;
			temp[2] =  (byte)0xFF;
			temp[3] =  (byte)0x1F;
			newPidVar = new OctetString(temp);
		}
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPidVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPidVar));
		pdu.setType(PDU.SET);
		try{
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("send Pid Filter Info = " + responsePDU);
			// With SNMP4J a timeout gives a null response, which counts as failure here.
			if (responsePDU == null)
				return -1;
			else
				if(responsePDU.getErrorIndex() == 0)
					return 1;
				else
					return -1;
		}catch(MessageException me){
			me.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		return -1;
		
	}
	
	/**
	 * Makes two passes over the list, first counting the matches and then filling, so the arrays
	 * have exactly one slot per mapping for this channel, in list order. If nothing matches, they
	 * are empty.
	 */
	private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,int channel){
		int count = 0;
		
		for(int i=0; i<filterPids.size(); i++){
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if(channel == filterChannel){
				count ++;
			}
		}
		oldPids = new int[count];
		newPids = new int[count];
		int j = 0;
		for(int i=0; i<filterPids.size(); i++){
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if(channel == filterChannel){
				oldPids[j] = filterPid.getOld_pid();
				logger.info("old Pid = " + oldPids[j]);
				newPids[j] = filterPid.getNew_pid();
				logger.info("new Pid = " + newPids[j]);
				j++;
			}
		}
	}
	
	@Override
	public int 	MultiplexNit(){
		// Delegates to the inherited NIT transport and passes its result through.
		return transportNIT();
	}
	
	
	public int startNullMultiplex(int outChannel){
		// Sends PAT and SDT from a 14-byte all-zero buffer and then the empty filter table. It
		// returns 1, or -1 if any of these throws.
		try{
			byte buffer[]=new byte[14];
			transportPAT(outChannel, buffer);
			transportSDT(outChannel, buffer);
		    sendNullFilterTable();
			
	        return 1;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
			
	}
	private void sendNullFilterTable(){
		try{
			// Selects channel 1, writes 0xFF 0xFF to both program-number OIDs and 0xFF 0x1F to
			// both PID OIDs. Exceptions are printed and swallowed.
			producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.2.6.1.1.0");
			byte buffer[]=new byte[2];
			Arrays.fill(buffer, (byte)0xFF);
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.4.0");
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.5.0");
			// The buffer is reused, so only the second byte changes, giving FF 1F for the PID
			// OIDs.
			buffer[1]=0x1F;
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.2.0");
			producer.sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.2.6.1.3.0");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	public int startMultiplex(int outChannel,MuxOutChnProgramInfo muxOutChnProgramInfo,MuxOutTableHeaderInfo muxOutTableHeaderInfo,boolean delCa,boolean isInsertBAT,boolean isInsertSDT,boolean transNit) {
		// With output programs, it builds the SI and sends PAT, PMTs, SDT, CAT (only when delCa is
		// false) and NIT or a null NIT. With none, it sends the null multiplex. Either way, the
		// filters and the final injunction follow, and the result is always 1.
		Vector<ProgramListBean> outProgramInfos=muxOutChnProgramInfo.getOutProgramInfos();
		
		if(outProgramInfos.size()!=0){
			int tsId=muxOutTableHeaderInfo.getTsId();
			SIModel si=generateSiOut(outChannel,outProgramInfos,tsId,muxOutChnProgramInfo.getFilterPns());
			si.getSdta().setcurrent_next_indicator(1);
			PmtAnalysis[] outPmts=si.getAllPmts();
			// Null packets are removed from every PMT before any table is sent.
			for(PmtAnalysis outPmt:outPmts){
				deleteNullPackageInPmt(outPmt);
			}
			si.setDeleteFlag(delCa);
			transportPAT(outChannel);
			transportPMTs(outChannel);
			if(isInsertSDT)
				transportSDT(outChannel,isInsertBAT);
			else
				transportSDT(outChannel,new byte[14]);
			if(!delCa){
				transportCAT(outChannel);
			}
			if(transNit)
				transportNIT(outChannel);
			else
				transportNullNIT(outChannel);

		}else{
		   startNullMultiplex(outChannel);
		}
		fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
		sendFilterInfos(outProgramInfos,muxOutChnProgramInfo.getFilterPids());
		sendMultiplexerInjunction();
		return 1;
	}
	
	public int sendMultiplexerInjunction(){
		// Returns whatever the producer reports for this single integer write.
		return producer.sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
	}

	private void sendFilterInfos(Vector<ProgramListBean> outProgramInfos,Vector<AgentPIDInfoMapping> filterPids){
		
		// filterPns must be rebuilt before the per-channel sends, because createPnFilter reads it.
		// Channel 1 is sent before channel 0, and both results are ignored.
		getFilterPns(outProgramInfos);
		netStack.setTargetSet();
		sendFilterInfos(filterPids,1);
		sendFilterInfos(filterPids,0);
	}
	
	private void getFilterPns(Vector<ProgramListBean> outProgramInfos){
		// Cleared first, so mappings from an earlier call do not leak into this one.
		filterPns.removeAllElements();
		for(int i=0;i<outProgramInfos.size();i++){
			ProgramListBean outProgramInfo=outProgramInfos.get(i);
			int channel=outProgramInfo.getChannel();
			int oldPn=outProgramInfo.getOld_programNumber();
			int newPn=outProgramInfo.getNew_programNumber();
			addToFilterPns(channel,oldPn,newPn);
		}
	}
	
	private void addToFilterPns(int channel, int oldPn, int newPn){
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		filterPns.addElement(pnInfo);
	}
	
	/**
	 * Sends five bindings in one SET: the channel, old and new program numbers, and old and new
	 * PIDs. An empty program-number list is sent as FF FF and an empty PID list as FF 1F, two
	 * bytes each. A failure while building returns -1 without sending.
	 */
	private int sendFilterInfos(Vector<AgentPIDInfoMapping> filterPids,int channel){
		int count = 0;
		Variable channelVar;
		Variable oldPnVar = null;
		Variable newPnVar = null;
		Variable oldPidVar = null;
		Variable newPidVar = null;
		try{
			channelVar = new Integer32(channel);
			createPnFilter(channel);
			if(oldValues.length != 0){
				byte oldValue[] = new byte[oldValues.length*2];
				byte newValue[] = new byte[newValues.length*2];
				count = 0;
				for(int i=0; i<oldValues.length; i++){
					// Uses the same low-byte-first packing as sendPidFilter: program number 258
					// becomes {0x02, 0x01}.
					oldValue[2*count+1] = (byte)(oldValues[i]/256);
					oldValue[2*count] = (byte)(oldValues[i]&0xFF);
					newValue[2*count+1] = (byte)(newValues[i]/256);
					newValue[2*count] = (byte)(newValues[i]&0xFF);
					count ++;
				}
				oldPnVar = new OctetString(oldValue);
				newPnVar = new OctetString(newValue);
			}else{
				byte temp[] = new byte[2];
				temp[0] =  (byte)0xFF;
				temp[1] =  (byte)0xFF;
				oldPnVar = new OctetString(temp);
				temp = new byte[2];
				temp[0] =  (byte)0xFF;
				temp[1] =  (byte)0xFF;
				newPnVar = new OctetString(temp);
			}
			
			
			
			// This overwrites oldValues and newValues, so the program-number octet strings must
			// already be built above.
			createPidFilter(channel,filterPids);
			if(oldValues.length != 0){
				byte oldValue[] = new byte[oldValues.length*2];
				byte newValue[] = new byte[newValues.length*2];
				count = 0;
				for(int i=0; i<oldValues.length; i++){
					oldValue[2*count+1] = (byte)(oldValues[i]/256);
					oldValue[2*count] = (byte)(oldValues[i]&0xFF);
					newValue[2*count+1] = (byte)(newValues[i]/256);
					newValue[2*count] = (byte)(newValues[i]&0xFF);
					count ++;
				}
				oldPidVar = new OctetString(oldValue);
				newPidVar = new OctetString(newValue);
			}else{
				byte temp[] = new byte[2];
				temp[0] =  (byte)0xFF;
				temp[1] =  (byte)0x1F;
				oldPidVar = new OctetString(temp);
				temp = new byte[2];
				temp[0] =  (byte)0xFF;
				temp[1] =  (byte)0x1F;
				newPidVar = new OctetString(temp);
			}
		
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"), oldPnVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"), newPnVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPidVar));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPidVar));
		pdu.setType(PDU.SET);
		try{
			// Success has the same meaning as in sendPidFilter: a non-null response with error
			// index 0.
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("send Filter Info = " + responsePDU);
			if (responsePDU == null)
				return -1;
			else
				if(responsePDU.getErrorIndex() == 0)
					return 1;
				else{
					return -1;
				}
		}catch(MessageException me){
			me.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Uses the same two-pass count-then-fill scheme as the PID builders, but over filterPns and
	 * into oldValues and newValues.
	 */
	private void createPnFilter(int channel){
		int count = 0;
		for(int i=0; i<filterPns.size(); i++){
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			int filterChannel = pnInfo.getChannel();
			if(channel == filterChannel){
				count ++;
			}
		}
		logger.info("PN Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];
		int j = 0;
		for(int i=0; i<filterPns.size(); i++){
			AgentPNInfoMapping pnInfo = filterPns.get(i);
			int filterChannel = pnInfo.getChannel();
			if(channel == filterChannel){
				oldValues[j] = pnInfo.getOld_pn();
				logger.info("oldPn = " + oldValues[j]);
				newValues[j] = pnInfo.getNew_pn();
				logger.info("newPn = " + newValues[j]);
				j++;
			}
		}
	}
	
	/**
	 * Same selection as the other createPidFilter, but it writes into oldValues and newValues.
	 * Only the parameter order tells the two overloads apart.
	 */
	private void createPidFilter(int channel,Vector<AgentPIDInfoMapping> filterPids){
		int count = 0;
		for(int i=0; i<filterPids.size(); i++){
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if(channel == filterChannel){
				count ++;
			}
		}
		logger.info("PID Count = " + count);
		oldValues = new int[count];
		newValues = new int[count];
		int j = 0;
		for(int i=0; i<filterPids.size(); i++){
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if(channel == filterChannel){
				oldValues[j] = pidInfo.getOld_pid();
				logger.info("oldPid = " + oldValues[j]);
				newValues[j] = pidInfo.getNew_pid();
				logger.info("newPid = " + newValues[j]);
				j++;
			}
		}
	}
	

}
