/*
 * Builds the output program tables for one channel and pushes them to the device through the
 * network stack. It sends program-number and PID remappings as packed byte arrays, then the
 * encoded CAT, SDT and NIT, and finally an SNMP SET that makes them take effect. startMultiplex
 * handles a non-empty program list and passes an empty list to startNullMultiplex, which sends
 * null mappings and tables instead. Both return 1 on success and -1 if a step throws or the
 * activation SET reports failure. The activation is sent after all table data.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.tsdump;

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

/**
 *  基带调制器节目表合成策略，生成并发送至设备端
 * 
 * 
 */
public class Agent4000PMChnMdlMultiplexer extends AgentChannelModelMultiplexer {

	/**
	 * @param chnModel
	 * @param netStack
	 */
	public Agent4000PMChnMdlMultiplexer(AgentChannelModel chnModel,TSdumpStack netStack) {
		super(chnModel,netStack);
	}

	/**
	 * 开始节目表合成(输入多个)
	 */
	public int startMultiplex(int outChannel,MuxOutChnProgramInfo muxOutChnProgramInfo,MuxOutTableHeaderInfo muxOutTableHeaderInfo ){
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if(outProgramInfos.size()==0){
			return startNullMultiplex();
		}else{
			int tsId = muxOutTableHeaderInfo.getTsId();
			// The SI is built from the output programs, the header's TS id and the channel's
			// filter program numbers.
			SIModel si = generateSiOUT(outProgramInfos,tsId,muxOutChnProgramInfo.getFilterPns());
			// Forces the SDT to a single section numbered 0 of 0, matching the index 0 / total 1
			// header added before transport.
			si.getSdta().setsection_number(0);
			si.getSdta().setlast_section_number(0);
			try {
				fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
				sendProgramNumbers(outProgramInfos);
				// Each distinct mapping is sent once, even when several programs share a PID.
				Vector<ChnPidPid> pids = filterDuplicate(outProgramInfos);
				sendPids(pids);
				transportCAT(Encoder.EncodeCat(agentChannelModel.getSiOut().getCata()));
				transportSDT(addHeader2Section(0, 1,Encoder.EncodeSdt(agentChannelModel.getSiOut().getSdta())));
				transportNIT(addHeader2Section(0, 1,Encoder.EncodeNit(agentChannelModel.getSiOut().getNita())));
				//开始生效
				if(sendMultiplexerInjunction()==0)
					return -1;
				
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 1;
	}
	
	/**
	 * 开始节目表合成(空表)
	 */
	public int startNullMultiplex(){
		// Sends null for both mapping slots and all three tables, so the same activation step
		// applies an empty configuration.
		try {
			
			//old programnumber, new programnumber
			netStack.setbytes(6, null);	
			//old pids,new pids
			netStack.setbytes(7, null);	
			transportNIT(null);
			transportCAT(null);
			transportSDT(null);
			//开始生效
			if(sendMultiplexerInjunction()==0)
				return -1;
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	/**
	 * 节目号映射关系
	 * @param plbs
	 */
	private void sendProgramNumbers(Vector<ProgramListBean> plbs){
		int size = plbs.size();
		byte[] pn = new byte[size*6];
		for(int i=0;i<plbs.size();i++){
			ProgramListBean bean = plbs.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOld_programNumber();
			int new_pn = bean.getNew_programNumber();
			pn[6*i] = (byte) (channel&0xFF);
			pn[6*i+1] = (byte) (channel/256);
			pn[6*i+2] =(byte) (old_pn&0xFF);
			pn[6*i+3] = (byte) (old_pn/256);
			pn[6*i+4] =(byte) (new_pn&0xFF);
			pn[6*i+5] = (byte) (new_pn/256);
		}
		
		logger.info("sendProgramNumbers");
		netStack.setbytes(6, pn);
	}
	
	/**
	 * pid映射关系
	 * @param pidpids
	 */
	private void sendPids(Vector<ChnPidPid> pidpids){
		int size = pidpids.size();
		byte[] pids = new byte[size*6];
		for(int i=0;i<pidpids.size();i++){
			ChnPidPid bean = pidpids.elementAt(i);
			int channel = bean.getChannel();
			int old_pn = bean.getOldPid();
			int new_pn = bean.getNewPid();
			pids[6*i] = (byte) (channel&0xFF);
			pids[6*i+1] = (byte) (channel/256);
			pids[6*i+2] =(byte) (old_pn&0xFF);
			pids[6*i+3] = (byte) (old_pn/256);
			pids[6*i+4] =(byte) (new_pn&0xFF);
			pids[6*i+5] = (byte) (new_pn/256);
		}
		logger.info("sendPIDs");
		netStack.setbytes(7, pids);
	}
	
	/**
	 * 表生效指令
	 * @return 1表示成功，0表示失败
	 * 
	 */
	public  int sendMultiplexerInjunction(){
		Variable variable = null;
		PDU pdu = new PDU();
	   	Integer32 integer32; 
	   	ResponseEvent resp;
	   	
	   	try {
	   		integer32 = new Integer32(1);
	   	}
	   	catch(Exception e) {
	   		e.printStackTrace();
	   		return 0;
	   	}

	   	OID oid=null;
	   	oid = new OID("1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
		
	   	pdu.add(new VariableBinding(oid, integer32));
	   	pdu.setType(PDU.SET);
	   	  
	   	try {
	   		logger.info("send Mux Command");
	   		resp = netStack.invokeSet(pdu);
	   		PDU responsePDU = resp.getResponse();
	   		logger.info("SET Result: "+responsePDU);
	   		if(responsePDU.getErrorIndex() == 0)
	   			return 1;
	   		else
	   			return 0;
	   	}catch(IOException ioe) {
	   		ioe.printStackTrace();
	   		return 0;
	   	}catch (Exception e) {
	   		e.printStackTrace();
	   		return 0;
	   	}
	}
	  
	/**
	 * 将重复的PID去除
	 */
	private Vector<ChnPidPid> filterDuplicate(Vector<ProgramListBean> plbs){
		HashMap<String,ChnPidPid> hm = new HashMap<String,ChnPidPid>();
		for(int i=0;i<plbs.size();i++){
			ProgramListBean b = plbs.elementAt(i);
			ChnPidPid[] cpp = b.getChannelPidPids();
			for(int j=0;j<cpp.length;j++){
				hm.put(cpp[j].toString(), cpp[j]);
			}
		}
		Object [] os = hm.values().toArray();
		Vector<ChnPidPid> res = new Vector<ChnPidPid>();
		for(int i=0;i<os.length;i++){
			res.addElement((ChnPidPid) os[i]);
		}
		return res;
	}
	
	/**
	 * 	在段前添加两个字节的头部（序号，总数）
	 */
	private byte[] addHeader2Section(int index,int sum,byte[] section){
		byte[] res = new byte[section.length+2];
		res[0] = (byte) index;
		res[1] = (byte) sum;
		for(int i=2;i<res.length;i++){
			res[i] = section[i-2]; 
		}
		return res;
	}
}
