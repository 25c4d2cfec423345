/*
 * Sends multiplexed SI and PID-replacement settings for the device through SNMP and the base
 * multiplexer. SDT and NIT output always uses the fixed channel 1111. PID replacement sends one
 * SNMP SET for channel 0 and then one for channel 1. The oldPids and newPids fields are refilled
 * by createPidFilter at the start of each sendPidFilter call and read right after. Each call
 * therefore overwrites the lists built for the previous channel.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.tsdump;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class TM1302ChannelModelMultiplexer extends AgentChannelModelMultiplexer {
	TM1302ChannelModelMultiplexer(AgentChannelModel chnModel,
			TSdumpStack netStack) {
		super(chnModel, netStack);
	}

	@Override
	public int applySdtInfos(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean isInsertBAT) {
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		// An empty program list returns -1 before any SI is generated or sent.
		if (outProgramInfos.size() == 0) {
			return -1;
		}

		int tsId = muxOutTableHeaderInfo.getTsId();
		// 生成1111通道的SIModel
		SIModel si = this.generateSiOut(1111,
				outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
		
		// This is set on the generated SDT before transportSDT sends it.
		si.getSdta().setcurrent_next_indicator(1);
		// 发送新的SI
		this.transportSDT(1111, false);

		// Filtered program numbers are filled in only after the SDT has been sent.
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());

		return 1;
	}

	@Override
	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids,int source) {
		// The target is set before either PID send. The method returns 1 whatever the two sends
		// return.
		this.netStack.setTargetSet();
		// 掩码替换
		this.sendPidFilter(filterPids, 0);
		this.sendPidFilter(filterPids, 1);
		return 1;
	}

	/**
	 * Returns 1 only when a response arrives with error index 0, and -1 otherwise.
	 */
	private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids, int channel) {
		int count = 0;
		 Integer32 channelId = new Integer32(channel);

		// 设置序列号pid盲替信息
		this.createPidFilter(filterPids, channel);
		OctetString oldPidValue;
		OctetString newPidValue ;

		if(this.oldPids.length!=0){
			// 每个pid按两字节低位在前写入
			byte[] oldValue = new byte[this.oldPids.length * 2];
			byte[] newValue = new byte[this.newPids.length * 2];
			count = 0;
			 // Example: PID 0x1234 (4660) gives 4660/256 = 0x12 at the odd index and 0x34 at the
			 // even index, so the bytes are 34 12. Entry i of both lists sits at offset 2i.
			 for (int i = 0; i < this.oldPids.length; i++) {
				 oldValue[2 * count + 1] = (byte) (this.oldPids[i] / 256);
				 oldValue[2 * count] = (byte) (this.oldPids[i] & 0xff);
				 newValue[2 * count + 1] = (byte) (this.newPids[i] / 256);
				 newValue[2 * count] = (byte) (this.newPids[i] & 0xff);
				 count++;
				}
			 oldPidValue = new OctetString(oldValue);
			 newPidValue = new OctetString(newValue);

		}else{
			// With no PIDs for this channel, each list still gets two entries of 0x1FFF in the
			// same low-byte-first layout.
			byte[] temp=new byte[4];
			temp[0] = (byte) 0xff;
			temp[1] = (byte) 0x1f;
			temp[2] = (byte) 0xff;
			temp[3] = (byte) 0x1f; 
			oldPidValue =  new OctetString(temp);
			
			temp=new byte[4];
			temp[0] = (byte) 0xff;
			temp[1] = (byte) 0x1f;
			temp[2] = (byte) 0xff;
			temp[3] = (byte) 0x1f; 
			newPidValue =  new OctetString(temp);
		}
		
		// The channel, the old list and the new list go together in a single SET.
		PDU pdu = new PDU();

		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.1.0"), channelId));
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPidValue));
		pdu.add(new VariableBinding(new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPidValue));
		pdu.setType(PDU.SET);
		PDU responsePDU;
		try {
			ResponseEvent resp = this.netStack.invokeSet(pdu);
			responsePDU = resp.getResponse();
			this.logger.info("send Pid Filter Info = " + responsePDU);
		} catch (MessageException e1) {
			e1.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} catch(NullPointerException e1) {
			e1.printStackTrace();
			return -1;
		}
		// A missing response PDU, such as after a timeout, counts as failure.
		if (responsePDU == null) {
			return -1;
		}
		if (responsePDU.getErrorIndex() == 0) {
			return 1;
		}
		return -1;
	}

	/**
	 * These are parallel arrays: oldPids[i] is replaced by newPids[i]. Both are rebuilt by every
	 * createPidFilter call.
	 */
	private int oldPids[];

	private int newPids[];

	/**
	 * The first pass counts matches so both arrays are sized exactly, and the second pass fills
	 * them in list order. For mappings on channels [0, 1, 0] and channel 0, the arrays hold two
	 * entries, taken from the first and third mappings.
	 */
	private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,
			int channel) {
		int count = 0;
		for(int i=0;i<filterPids.size();i++){
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if (channel == filterChannel) {
				count++;
			}
		}
		this.oldPids = new int[count];
		this.newPids = new int[count];
		int j = 0;
		for(int i=0;i<filterPids.size();i++){
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if (channel == filterChannel) {
				this.oldPids[j] = filterPid.getOld_pid();

				this.logger.info("old Pid = " + this.oldPids[j]);

				this.newPids[j] = filterPid.getNew_pid();

				this.logger.info("new Pid = " + this.newPids[j]);

				j++;
			}
		}
	}

	@Override
	public int MultiplexNit() {
		// The NIT goes to the same fixed channel 1111 used for the SDT.
		return this.transportNIT(1111);
	}

}
