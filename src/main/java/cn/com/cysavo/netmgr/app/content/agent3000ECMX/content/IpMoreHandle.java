/*
 * Collects a channel's PIDs and program numbers and converts values to and from device buffers.
 * The add methods append to caller-supplied vectors only values that are not -1 and not already
 * present, found by linear scans. The write helpers work little-endian: an int becomes four bytes
 * lowest first, program IDs become low/high byte pairs, and a MAC address splits into a four-byte
 * high part and a two-byte low part, each reversed. The read helpers undo this from int arrays
 * holding one byte per element. The pnInfo field is scratch state overwritten by disposeServiceIds
 * and clearUpPns.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpMoreHandleIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;

import java.util.Vector;

public class IpMoreHandle implements IpMoreHandleIF {

	private  AgentPNInfoMapping  pnInfo=null;
	
	@Override
	public void addChnPids(Vector<Integer> pidInfos, ECMX3000ProgramListBean programInfo) {
		boolean exist=false;
		//PMT PID, pcr PID,ElementaryPid,key,EMM
		programInfo.getChannel();
		int newPmtPid=programInfo.getNew_pmt_pid();
		
		//PMT PID
		if(newPmtPid!=-1){
			exist=isPidExist(newPmtPid,pidInfos);
			if(!exist){
				pidInfos.addElement(newPmtPid);
			}
		}
		
		//PCR PID
		int newPcrPid=programInfo.getNew_pcr_pid();
		if(newPcrPid!=-1){
			exist=isPidExist(newPcrPid,pidInfos);
			if(!exist){
				pidInfos.addElement(newPcrPid);
			}
		}
		
		//ElementaryPid
		Vector<ElementaryPidMapping> elementaryPids=programInfo.getElementaryPids();
		if(elementaryPids!=null){
			for(int i=0;i<elementaryPids.size();i++){
				ElementaryPidMapping elementaryPid=elementaryPids.get(i);
				int newElementaryPid=elementaryPid.getNewElementaryPid();
				if(newElementaryPid!=-1){
					exist=isPidExist(newElementaryPid,pidInfos);
					if(!exist){
						pidInfos.addElement(newElementaryPid);
					}
				}
			}
			
		}
		
		//ECM
		Vector<ECMPIDMapping> ecmPids=programInfo.getEcmPIDs();
		if(ecmPids!=null){
			for(int i=0;i<ecmPids.size();i++){
				ECMPIDMapping ecmPid=ecmPids.get(i);
				int newEcmPid=ecmPid.getNew_ecm_pid();
				if(newEcmPid!=-1){
					exist=isPidExist(newEcmPid,pidInfos);
					if(!exist){
						pidInfos.addElement(newEcmPid);
					}
				}
			}
			
		}
	
		//EMM
		Vector<EMMPIDMapping> emmPids=programInfo.getEmmPIDs();
		if(emmPids!=null){
			for(int i=0;i<emmPids.size();i++){
				EMMPIDMapping emmPid=emmPids.get(i);
				int newEmmPid=emmPid.getNew_emm_pid();
				if(newEmmPid!=-1){
					exist=isPidExist(newEmmPid,pidInfos);
					if(!exist){
						pidInfos.addElement(newEmmPid);
					}
				}
			}
		
		}
		
	}

	@Override
	public void addChnServiceIds(Vector<Integer> pnInfos, ECMX3000ProgramListBean programInfo) {
		int channel=programInfo.getChannel();
		// Only ASI programs (channel 1) contribute, and they use their original program number
		// rather than a remapped one.
		if(channel==1){
			int oldPn=programInfo.getOld_programNumber();
			if(oldPn!=-1){
				boolean exist=isPnExist(oldPn,pnInfos);
				if(!exist){
					pnInfos.addElement(oldPn);
				}
			}
		}
	}

	@Override
	public void addTablePidToChnPids(Vector<Integer> pidInfos) {
		// These three PIDs are appended without the duplicate check the other add methods use.
		pidInfos.addElement(1);
		pidInfos.addElement(17);
		pidInfos.addElement(16);
	}
	
	@Override
	public void disposeServiceIds(Vector<AgentPNInfoMapping>  pnInfos, int[] pns){
		
		// The loop runs length/2 times, so an odd trailing byte is ignored; pns {0x34,0x12} yields
		// program number 0x12*256+0x34 = 4660.
		int length=pns.length;
		
		// Earlier contents are discarded, so afterwards the vector holds only the decoded list.
		pnInfos.removeAllElements();
		
		// program numbers arrive as little-endian byte pairs
		for(int i=0;i<length/2;i++){
			int pn=pns[2*i+1]*256+pns[2*i];
			pnInfo=new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			pnInfos.addElement(pnInfo);
		}
		// Entries with program number 0 are removed after decoding.
		clearUpPns(pnInfos);
		
	}

	
	@Override
	public byte[] getBufferBy(int value) {
		// For example, 0x01020304 gives {0x04,0x03,0x02,0x01}.
		byte[] buffer=new byte[4];
		
		buffer[0] = (byte) (value & 0xff);
		buffer[1] = (byte) ((value >> 8)& (0xff));
		buffer[2] = (byte) ((value >> 16)& (0xff));
		buffer[3] = (byte) ((value >> 24)& (0xff));
		return buffer;
	}
	
	@Override
	public byte[] getBufferBy(String ip) {
		String[] str=ip.split("\\.");
		int length=str.length;
		byte[] buffer=new byte[4];
		for(int i=0;i<length;i++){
			int value=Integer.parseInt(str[i]);
			buffer[i] = (byte) (value & 0xff);
		}
		return buffer;
	}

	@Override
	public byte[] getMacHighBuffer(String mac) {
		String[] str=mac.split(":");
		int[] temp=new int[str.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=Integer.parseInt(str[i],16);
		}
		byte[] buffer=new byte[4];
		// j starts three from the end and walks back, so aa:bb:cc:dd:ee:ff gives {dd,cc,bb,aa}.
		for(int i=0,j=temp.length-3;i<buffer.length;i++,j--){
			buffer[i] = (byte) (temp[j] & 0xff);
		}
		return buffer;
	}

	@Override
	public byte[] getMacLowBuffer(String mac) {
		String[] str=mac.split(":");
		int[] temp=new int[str.length];
		for(int i=0;i<temp.length;i++){
			temp[i]=Integer.parseInt(str[i],16);
		}
		byte[] buffer=new byte[4];
		// Only the first two bytes are filled, {ff,ee} for the same MAC, and bytes 2 and 3 stay
		// zero.
		for(int i=0,j=temp.length-1;i<2;i++,j--){
			buffer[i] = (byte) (temp[j] & 0xff);
		}
		return buffer;
	}

	
	@Override
	public int getIntValue(int[] srcInts, int pos) {
		int[] ints=new int[4];
		System.arraycopy(srcInts, pos, ints, 0,ints.length);
		// Each element is taken as one byte, lowest first, so {4,3,2,1} gives 0x01020304; values
		// above 255 would overlap their neighbours.
		int value=(ints[3]<<24)+(ints[2]<<16)+(ints[1]<<8)+ints[0];
		return value;
	}

	@Override
	public String getIpValue(int[] srcInts, int pos) {
		int[] ints=new int[4];
		// Needs four elements from pos; {192,168,1,10} becomes the text 192.168.1.10.
		System.arraycopy(srcInts, pos, ints, 0, ints.length);
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<ints.length;i++){
			if(i<ints.length-1){
				sb.append(ints[i]);
				sb.append(".");
			}else if(i==ints.length-1){
				sb.append(ints[i]);
			}			
		}
		sb.trimToSize();
		return sb.toString();
	}

	@Override
	public String getMacValue(int[] macHigh, int[] macLow, int pos) {
		// Missing or empty input returns null instead of failing.
		if(macHigh==null||macLow==null){
			return null;
		}
		if(macHigh.length==0||macLow.length==0){
			return null;
		}
		
		int[] macInts=new int[6];
				
		// the first four MAC bytes are stored reversed in macHigh
		int[] temp=new int[4];
		System.arraycopy(macHigh, pos, temp, 0, temp.length);
		for(int i=0,j=temp.length-1;i<temp.length;i++,j--){
			macInts[i]=temp[j];
		}
		// the last two MAC bytes are stored reversed in macLow
		System.arraycopy(macLow, pos, temp, 0, 2);
		// j starts at 1, so macInts[4] takes temp[1] and macInts[5] takes temp[0], undoing the
		// order getMacLowBuffer writes.
		for(int i=4,j=temp.length-3;i<macInts.length;i++,j--){
			macInts[i]=temp[j];
		}
		
		String mac=intsToMacString(macInts);
		return mac;
	}
	
	private String intsToMacString(int[] ints){
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<ints.length;i++){
			// Values below 16 get a leading zero so every octet shows two hex digits.
			if(ints[i]<16){
				sb.append("0"+Integer.toHexString(ints[i]));
			}else{
				sb.append(Integer.toHexString(ints[i]&0xFF));
			}
			if(i<ints.length-1){
				sb.append(":");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}

	@Override
	public byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size=programIds.size();
		byte[] buffer=new byte[size*2];
		int id=-1;
		for(int i=0;i<size;i++){
			id=programIds.get(i);
			buffer[2*i]=(byte) (id&0xFF);
			// id/256 is the high byte; the byte cast drops anything above 16 bits.
			buffer[2*i+1]=(byte) (id/256);
		}
		return buffer;
	}

	private void clearUpPns(Vector<AgentPNInfoMapping> pnInfos) {	
		int size=pnInfos.size();
		// Walking backwards means a removal never shifts an entry still to be visited.
		for(int i=size-1;i>=0;i--){
			pnInfo=pnInfos.get(i);
			int oldPn=pnInfo.getOld_pn();
			if(oldPn==0){
				pnInfos.removeElement(pnInfo);
			}
		}
	}
	
	
	private boolean isPnExist(int pn, Vector<Integer> pnInfos){
		for(int i=0;i<pnInfos.size();i++){
			Integer pnInfo=pnInfos.get(i);
			int oldPn=pnInfo;
			if(pn==oldPn){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each call scans the whole vector, so adding n PIDs costs on the order of n squared
	 * comparisons.
	 */
	private boolean isPidExist(int pid, Vector<Integer> pidInfos){
		for(int i=0;i<pidInfos.size();i++){
			Integer pidInfo=pidInfos.get(i);
			int newPid=pidInfo;
			if(pid==newPid){
				return true;
			}
		}
		return false;
	}
	
	
}
