/*
 * Drives an SNMP-managed multiplexer output channel by pushing program-number and PID remapping
 * tables, then NIT, CAT and SDT sections, through the network stack, and finally issuing a single
 * SET that applies them. startMultiplex feeds the program list through SI generation and the byte
 * encoders; an empty list takes the null path instead, which clears the same byte slots 6 and 7
 * and the three tables. Both paths return 1 on success and -1 when the final apply SET fails.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.tsdump;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.program.ChnPidPid;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class AgentPChnMdlMultiplexer extends AgentChannelModelMultiplexer {

	AgentPChnMdlMultiplexer(AgentChannelModel chnModel, TSdumpStack netStack) {
		super(chnModel, netStack);
	}	
	
	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo) {
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();

		// With no output programs, nothing is encoded; the channel is cleared instead.
		if (outProgramInfos.size() == 0) {
				return startNullMultiplex();
		} else {
				int tsId = muxOutTableHeaderInfo.getTsId();
				
				SIModel si = generateSiOUT(outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
				// The SDT is forced to a single section (number 0 of last 0), matching the
				// one-of-one header added by addHeader2Section below.
				si.getSdta().setsection_number(0);
				si.getSdta().setlast_section_number(0);
				fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
				
				sendProgramNumbers(outProgramInfos);
				sendPIDs(filterDuplicate(outProgramInfos));
				transportNIT(addHeader2Section(0, 1, Encoder.EncodeNit(agentChannelModel.getSiOut().getNita())));
				transportCAT(Encoder.EncodeCat(agentChannelModel.getSiOut().getCata()));
				transportSDT(addHeader2Section(0, 1, Encoder.EncodeSdt(agentChannelModel.getSiOut().getSdta())));
			
				// Tables are only staged until this SET succeeds; a 0 from it is mapped to -1.
				if(sendMultiplexerInjunction()==0)
					return -1;
			}
			
		return 1;
	}

	@Override
	public int startNullMultiplex(){
		try {
			// Passing null clears slots 6 and 7, the same slots sendProgramNumbers and sendPIDs
			// fill.
			netStack.setbytes(6, null);
			netStack.setbytes(7, null);

			transportNIT(null);
			transportCAT(null);
			transportSDT(null);
			if(sendMultiplexerInjunction()==0)
				return -1;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	// 设置参数 并发送生效
	
	public int sendMultiplexerInjunction(){
		Variable v = null;
		PDU pdu = new PDU();
		Integer32 integer = null;
		
		try {
			 integer = new Integer32(1);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.7.0"), integer));
		pdu.setType(PDU.SET);
		try {
			logger.info("sendMXCommand");
			// If no response arrives, SNMP4J's getResponse returns null, and the generic catch
			// then turns the failure into 0.
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("SET Result: "+responsePDU);
			// Success is judged only by the response's error index being 0; any other value
			// returns 0.
			if( responsePDU.getErrorIndex()==0 ){
				
				return 1;
			}else{
				return 0 ; 
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0 ;
		}
	}

	/**
	 * Packs 6 bytes per program: channel, old program number and new program number, each low byte
	 * first. For example, channel 2, old 0x0102 and new 0x0203 give 02 00 02 01 03 02. An empty
	 * list sends a zero-length array.
	 */
	public void sendProgramNumbers(Vector<ProgramListBean> plbs) {
		int size = plbs.size();
		byte[] pn = new byte[6 * size];

		ProgramListBean bean;
		for (int i = 0; i < plbs.size(); i++) {
			bean = plbs.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOld_programNumber();
			int new_pn = bean.getNew_programNumber();
			pn[6 * i] = (byte) (channel & 0xff);
			pn[6 * i + 1] = (byte) (channel / 0x100);
			pn[6 * i + 2] = (byte) (old_pn & 0xff);
			pn[6 * i + 3] = (byte) (old_pn / 0x100);
			pn[6 * i + 4] = (byte) (new_pn & 0xff);
			pn[6 * i + 5] = (byte) (new_pn / 0x100);
		}
		logger.info("sendProgramNumbers");
		netStack.setbytes(6, pn);

	}

	/**
	 * Uses the same 6-byte, low-byte-first layout as sendProgramNumbers, but for channel, old PID
	 * and new PID pairs, written to slot 7.
	 */
	public void sendPIDs(Vector<ChnPidPid> pidpids) {
		
		int size = pidpids.size();
		byte[] pids = new byte[6 * size];

		ChnPidPid bean;
		for (int i = 0; i < pidpids.size(); i++) {
			bean = pidpids.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOldPid();
			int new_pn = bean.getNewPid();
			pids[6 * i] = (byte) (channel & 0xff);
			pids[6 * i + 1] = (byte) (channel / 0x100);
			pids[6 * i + 2] = (byte) (old_pn & 0xff);
			pids[6 * i + 3] = (byte) (old_pn / 0x100);
			pids[6 * i + 4] = (byte) (new_pn & 0xff);
			pids[6 * i + 5] = (byte) (new_pn / 0x100);
		}
		logger.info("sendPIDs");
		netStack.setbytes(7, pids);
	}
	
	/**
	 * Merges every program's PID mappings, keyed by toString, so entries with equal strings
	 * collapse and the last one seen wins. Output order follows HashMap iteration, not input
	 * order.
	 */
	private Vector<ChnPidPid> filterDuplicate(Vector<ProgramListBean> plbs){
		HashMap<String, ChnPidPid> hm = new HashMap<String, ChnPidPid>();
		for(int i=0;i<plbs.size();i++){
			ProgramListBean b = plbs.elementAt(i);
			ChnPidPid[] cpp = b.getChannelPidPids();
			for(int j=0;j<cpp.length;j++)
				hm.put(cpp[j].toString(), cpp[j]);
		}
		
		Object[] os = hm.values().toArray();
		Vector<ChnPidPid> res = new Vector<ChnPidPid>();
		for(int i=0;i<os.length;i++)
			res.addElement((ChnPidPid)os[i]);
		
		return res;
	}
	
	/**
	 * Prefixes a section with two bytes, index and total count. For example, (0, 1, s) gives [0,
	 * 1, s...], marking section 0 of 1.
	 */
	private byte[] addHeader2Section(int index , int sum , byte[] section){
		byte[] res = new byte[section.length + 2];
		res[0] = (byte) index;
		res[1] = (byte) sum;
		for(int i=2;i<res.length;i++)
			res[i] = section[i-2];
		return res;
	}
	
}
