/*
 * Collects the PIDs and program numbers a program needs into vectors, and converts IP addresses,
 * MAC addresses, integers and program numbers to and from little-endian byte or int arrays. Apart
 * from addTablePidToChnPids, the add methods treat the target vector as an ordered set by checking
 * membership before each append. disposeServiceIds and clearUpPns both use the pnInfo field, and
 * disposeServiceIds runs clearUpPns after it rebuilds the list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;

import java.util.Vector;

public class IpMoreHandle {

	/**
	 * Reference overwritten by disposeServiceIds and clearUpPns; it only holds the last entry they
	 * touched.
	 */
	private AgentPNInfoMapping pnInfo = null;
	
	/**
	 * Appends the program's new PMT, PCR, elementary, ECM and EMM PIDs in that order. It skips -1
	 * (unset), any PID already present, and null lists.
	 */
	public void addChnPids(Vector<Integer> pidInfos, ECMX3000ProgramListBean programInfo) {
		boolean exist = false;
		
		//add new filter pid
		int newPmtPid = programInfo.getNew_pmt_pid();
		if (newPmtPid != -1) {
			exist = isPidExist(newPmtPid, pidInfos);
			if (!exist) {
				pidInfos.addElement(newPmtPid);
			}
		}
		int newPcrPid = programInfo.getNew_pcr_pid();
		if (newPcrPid != -1) {
			exist = isPidExist(newPcrPid, pidInfos);
			if (!exist) {
				pidInfos.addElement(newPcrPid);
			}
		}
		
		Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
		if (elementaryPids != null) {
			for (int i=0; i<elementaryPids.size(); i++) {
				ElementaryPidMapping elementaryPid = elementaryPids.get(i);
				int newElementaryPid = elementaryPid.getNewElementaryPid();
				
				if (newElementaryPid != -1) {
					exist = isPidExist(newElementaryPid, pidInfos);
					if (!exist) {
						pidInfos.addElement(newElementaryPid);
					}
				}
			}
		}
		
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		if (ecmPids != null) {
			for (int i=0; i<ecmPids.size(); i++) {
				ECMPIDMapping ecmPid = ecmPids.get(i);
				int newEcmPid = ecmPid.getNew_ecm_pid();
				
				if (newEcmPid != -1) {
					exist = isPidExist(newEcmPid, pidInfos);
					if (!exist) {
						pidInfos.addElement(newEcmPid);
					}
				}
			}
		}
		
		Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
		if (emmPids != null) {
			for (int i=0; i<emmPids.size(); i++) {
				EMMPIDMapping emmPid = emmPids.get(i);
				int newEmmPid = emmPid.getNew_emm_pid();
				
				if (newEmmPid != -1) {
					exist = isPidExist(newEmmPid, pidInfos);
					if (!exist) {
						pidInfos.addElement(newEmmPid);
					}
				}
			}
		}
	}
	
	/**
	 * Only programs whose channel equals SOURCE_IS_ASI contribute their old program number; other
	 * channels add nothing.
	 */
	public void addChnServiceIds(Vector<Integer> pnInfos, ECMX3000ProgramListBean programInfo) {
		int channel = programInfo.getChannel();
		
		if (channel == ECMX3000Parameter.SOURCE_IS_ASI) {
			int oldPn = programInfo.getOld_programNumber();
			
			if (oldPn != -1) {
				boolean exist = isPnExist(oldPn, pnInfos);
				if (!exist) {
					pnInfos.addElement(oldPn);
				}
			}
		}
	}
	
	/**
	 * Appends three fixed PIDs with no membership check, so calling it twice, or on a list that
	 * already holds them, leaves duplicates.
	 */
	public void addTablePidToChnPids(Vector<Integer> pidInfos) {
		
		pidInfos.addElement(1);
		pidInfos.addElement(17);
		pidInfos.addElement(16);
	}
	
	/**
	 * Rebuilds pnInfos from byte pairs, low byte first: pns {0x34, 0x12} gives 0x12 * 256 + 0x34 =
	 * 4660. An odd last element is ignored, and zero numbers are dropped afterwards.
	 */
	public void disposeServiceIds(Vector<AgentPNInfoMapping> pnInfos, int[] pns){
		int length = pns.length;
		
		pnInfos.removeAllElements();
		
		for(int i=0; i<length/2; i++){
			int pn = pns[2 * i + 1] * 256 + pns[2 * i];
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			
			pnInfos.addElement(pnInfo);
		}
		
		//clear up zero program numbers
		clearUpPns(pnInfos);
	}
	
	/**
	 * Little-endian split: 0x01020304 becomes {4, 3, 2, 1}; getIntValue reverses this.
	 */
	public byte[] getBufferBy(int m){
		byte[] buffer = new byte[4];
		
		buffer[0] = (byte) (m & 0xFF);
		buffer[1] = (byte) ((m >> 8) & 0xFF);
		buffer[2] = (byte) ((m >> 16) & 0xFF);
		buffer[3] = (byte) ((m >> 24) & 0xFF);
		
		return buffer;
	}
	
	/**
	 * get buffer with ip
	 */
	public byte[] getBufferBy(String ip){
		String[] parts = ip.split("\\.");
		int length = parts.length;
		byte[] buffer = new byte[4];
		
		for(int i=0; i<length; i++){
			int m = Integer.parseInt(parts[i]);
			buffer[i] = (byte) (m & 0xFF);
		}
		
		return buffer;
	}
	
	public byte[] getMacHighBuffer(String mac){
		String[] parts = mac.split(":");
		int[] temp = new int[parts.length];
		
		for(int i=0; i<temp.length; i++){
			temp[i] = Integer.parseInt(parts[i], 16);
		}
		
		byte[] buffer = new byte[4];
		// Takes the first four of six octets in reverse order: "00:11:22:33:44:55" gives {0x33,
		// 0x22, 0x11, 0x00}.
		for(int i=0, j=temp.length-3; i<buffer.length; ++i, --j){
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		
		return buffer;
	}
	
	public byte[] getMacLowBuffer(String mac){
		String[] parts = mac.split(":");
		int[] temp = new int[parts.length];
		
		for(int i=0; i<temp.length; i++){
			temp[i] = Integer.parseInt(parts[i], 16);
		}
		
		byte[] buffer = new byte[4];
		// Takes the last two octets in reverse order and leaves bytes 2 and 3 zero: the same MAC
		// gives {0x55, 0x44, 0, 0}.
		for(int i=0, j=temp.length-1; i<2; ++i, --j){
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		
		return buffer;
	}
	
	/**
	 * get int value
	 */
	public int getIntValue(int[] srcInts, int pos){
		int[] ints = new int[4];
		System.arraycopy(srcInts, pos, ints, 0, ints.length);
		
		// Adds rather than ORs, so each element needs to be in 0..255; {4, 3, 2, 1} gives
		// 0x01020304.
		int m = (ints[3] << 24) + 
				   (ints[2] << 16) + 
				   (ints[1] << 8) + 
				   (ints[0]);
		
		return m;
	}
	
	/**
	 * get ip value
	 */
	public String getIpValue(int[] srcInts, int pos){
		// Reads four ints from pos in order and joins them with dots, matching the octet order of
		// getBufferBy(String).
		int[] ints = new int[4];
		System.arraycopy(srcInts, pos, ints, 0, ints.length);
		
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<ints.length; i++){
			if(i < ints.length - 1){
				sb.append(ints[i]);
				sb.append(".");
			}else if(i == ints.length -1){
				sb.append(ints[i]);
			}
		}
		sb.trimToSize();
		
		return sb.toString();
	}
	
	public String getMacValue(int[] macHigh, int[] macLow, int pos){
		// Null or empty input yields null instead of a MAC string.
		if((macHigh == null) || (macLow == null))
			return null;
		
		if((macHigh.length == 0) || (macLow.length == 0)) 
			return null;
		
		int[] macInts = new int[6];
		int[] temp = new int[4];
		
		System.arraycopy(macHigh, pos, temp, 0, temp.length);

		for(int i=0, j=temp.length-1; i<temp.length; ++i, --j){
			macInts[i] = temp[j];
		}
		
		// Only two low values are copied, and macInts[4] and macInts[5] take them in reverse,
		// undoing getMacLowBuffer. High {0x33, 0x22, 0x11, 0x00} with low {0x55, 0x44} gives
		// "00:11:22:33:44:55".
		System.arraycopy(macLow, pos, temp, 0, 2);

		for(int i=4, j=temp.length-3; i<macInts.length; ++i, --j){
			macInts[i] = temp[j];
		}
		
		String mac = intsToMacString(macInts);
		
		return mac;
	}
	
	private String intsToMacString(int[] ints){
		StringBuffer sb = new StringBuffer();
		
		for(int m=0; m<ints.length; m++){
			// Values below 16 get a leading zero, so each octet in the usual 0..255 range prints
			// as two hex digits.
			if(ints[m] < 16){
				sb.append("0" + Integer.toHexString(ints[m]));
			}else{
				sb.append(Integer.toHexString(ints[m] & 0xFF));
			}
			if(m < ints.length - 1){
				sb.append(":");
			}
		}
		sb.trimToSize();
		
		return sb.toString();
	}
	
	public byte[] getProgramIdBuffer(Vector<Integer> programIds){
		int size = programIds.size();
		byte[] buffer = new byte[size * 2];
		
		int id = -1;
		for(int i=0; i<size; i++){
			id = programIds.get(i);
			buffer[2 * i] = (byte) (id & 0xFF);
			// Uses the same low-then-high byte pair layout that disposeServiceIds reads.
			buffer[2 * i + 1] = (byte) (id / 256);
		}
		
		return buffer;
	}
	
	private void clearUpPns(Vector<AgentPNInfoMapping> pnInfos){
		int size = pnInfos.size();
		
		// Walks backwards so removing an entry does not shift the entries not yet checked.
		for(int i=size-1; i>=0; i--){
			pnInfo = pnInfos.get(i);
			
			int oldPn = pnInfo.getOld_pn();
			
			if(oldPn == 0){
				pnInfos.removeElement(pnInfo);
			}
		}
	}
	
	private boolean isPnExist(int pn, Vector<Integer> pnInfos){
		
		// Linear scan, so building a list of n ids this way costs on the order of n squared
		// comparisons.
		for(int i=0; i<pnInfos.size(); i++){
			Integer pnInfo = pnInfos.get(i);
			int oldPn = pnInfo;
			if(pn == oldPn){
				return true;
			}
		}
		return false;
	}
	
	private boolean isPidExist(int pid, Vector<Integer> pidInfos){
		
		for(int i=0; i<pidInfos.size(); i++){
			Integer pidInfo = pidInfos.get(i);
			int newPid = pidInfo;
			if(pid == newPid){
				return true;
			}
		}
		return false;
	}
}
