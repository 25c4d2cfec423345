/*
 * Converts program data, addresses and numbers to and from little-endian byte arrays and int
 * arrays holding byte values. addChnPids and addChnServiceIds fill caller-owned Vectors without
 * duplicates. disposeServiceIds rebuilds a program-number list from byte pairs and then drops zero
 * entries through clearUpPns. getMacValue reverses the byte order written by getMacHighBuffer and
 * getMacLowBuffer. The only state is the pnInfo field, which disposeServiceIds and clearUpPns use
 * as scratch.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;

import java.util.Vector;

public class IpMoreHandle {
	private AgentPNInfoMapping pnInfo = null;
	public IpMoreHandle() {
	}

	/**
	 * Adds the program's new PMT, PCR, elementary, ECM and EMM PIDs in that order, skipping -1,
	 * values already present and null sub-lists, so calls for several programs build one merged
	 * list with no repeats.
	 */
	public void addChnPids(Vector<Integer> pidInfos, EC5000ProgramListBean programInfo) {
		boolean exist = false;
		int channel = programInfo.getChannel();
		int newPmtPid = programInfo.getNew_pmt_pid();
		if(newPmtPid != -1){
			exist = isPidExist(newPmtPid, pidInfos);
			if(exist == false){
				pidInfos.addElement(newPmtPid);
			}
		}
		int newPcrPid = programInfo.getNew_pcr_pid();
		if(newPcrPid!=-1) {
			exist = isPidExist(newPcrPid,pidInfos);
			if(exist == false){
				pidInfos.addElement(newPcrPid);
			}
		}
		Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
		if(elementaryPids!=null){
			for (int i=0;i<elementaryPids.size();i++) {
				ElementaryPidMapping elementaryPid = elementaryPids.get(i);
				int newElementaryPid = elementaryPid.getNewElementaryPid();
				if(newElementaryPid != -1){
					exist = isPidExist(newElementaryPid, pidInfos);
					if(exist == false){
						pidInfos.addElement(newElementaryPid);
					}
				}
			}
		}
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		if(ecmPids!=null){
			for (int i=0;i<ecmPids.size();i++) {
				ECMPIDMapping ecmPid = ecmPids.get(i);
				int newEcmPid = ecmPid.getNew_ecm_pid();
				if(newEcmPid != -1){
					exist = isPidExist(newEcmPid, pidInfos);
					if(exist == false){
						pidInfos.addElement(newEcmPid);
					}
				}
			}
		}
		Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
		if(emmPids!=null){
			for (int i=0;i<emmPids.size();i++) {
				EMMPIDMapping emmPid = emmPids.get(i);
				int newEmmPid = emmPid.getNew_emm_pid();
				if(newEmmPid != -1){
					exist = isPidExist(newEmmPid, pidInfos);
					if(exist == false){
						pidInfos.addElement(newEmmPid);
					}
				}
			}
		}
	}
	
	/**
	 * Only programs on channel 1 contribute their old program number; other channels and -1 leave
	 * pnInfos unchanged.
	 */
	public void addChnServiceIds(Vector<Integer> pnInfos, EC5000ProgramListBean programInfo) {
		int channel = programInfo.getChannel();
		if(channel == 1){
			int oldPn = programInfo.getOld_programNumber();
			if(oldPn!=-1){
				boolean exist = isPnExist(oldPn,pnInfos);
				if(exist == false){
					pnInfos.addElement(oldPn);
				}
			}
		}
	}
	
	/**
	 * Appends without a duplicate check, so a second call, or a value already added by addChnPids,
	 * gives repeats.
	 */
	public void addTablePidToChnPids(Vector<Integer> pidInfos) {
		pidInfos.addElement(1);
		pidInfos.addElement(17);
		pidInfos.addElement(16);
	}
	
	/**
	 * Clears pnInfos, then reads pns as little-endian pairs: {0x34, 0x12} gives 0x1234 = 4660. An
	 * odd trailing element is ignored because the loop runs length/2 times, and zero results are
	 * removed by clearUpPns.
	 */
	public void disposeServiceIds(Vector<AgentPNInfoMapping> pnInfos, int[] pns) {
		int length = pns.length;
		pnInfos.removeAllElements();
		for (int index=0;index<length/2;index++) {
			int pn = pns[2*index+1]*256+pns[2*index];
			this.pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			pnInfos.addElement(pnInfo);
		}
		clearUpPns(pnInfos);
	}
	
	/**
	 * Little-endian: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}, the order getIntValue reads back.
	 */
	public byte[] getBufferBy(int m) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (m&0xFF);
		buffer[1] = (byte) ((m>>8)&0xFF);
		buffer[2] = (byte) ((m>>16)&0xFF);
		buffer[3] = (byte) ((m>>24)&0xFF);
		return buffer;
	}
	
	public byte[] getBufferBy(String ip) {
		String[] str = ip.split("\\.");
		int length = str.length;
		byte[] buffer = new byte[4];
		for (int i=0;i<length;i++) {
			int m = Integer.parseInt(str[i]);
			buffer[i] = (byte) (m&0xff);
		}
		return buffer;
	}
	
	/**
	 * Reads four entries from pos as little-endian bytes, so {4,3,2,1} gives 0x01020304; entries
	 * are assumed to be 0..255, and pos+4 past the end makes arraycopy throw.
	 */
	public int getIntValue(int[] srcInts, int pos) {
		int[] ints = new int[4];
		System.arraycopy(srcInts, pos, ints, 0, ints.length);
		return (ints[3]<<24) + (ints[2]<<16) + (ints[1]<<8) + ints[0];
	}
	
	public String getIpValue(int[] srcInts, int pos) {
		int[] ints = new int[4];
		System.arraycopy(srcInts, pos, ints, 0, ints.length);
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<ints.length;i++) {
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
	
	/**
	 * For a six-part MAC it takes parts 3 down to 0, so "00:11:22:33:44:55" gives
	 * {0x33,0x22,0x11,0x00}; with fewer than four parts the index goes negative.
	 */
	public byte[] getMacHighBuffer(String mac) {
		String[] str = mac.split(":");
		int[] temp = new int[str.length];
		for(int i=0;i<temp.length;i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[] buffer = new byte[4];
		int j = temp.length - 3;
		for(int i=0;i<buffer.length;i++,j--) {
			buffer[i] = (byte) (temp[j]&0xff);
		}
		return buffer;
	}
	
	/**
	 * Takes the last two parts reversed and leaves bytes 2 and 3 zero: "00:11:22:33:44:55" gives
	 * {0x55,0x44,0,0}.
	 */
	public byte[] getMacLowBuffer(String mac) {
		String[] str = mac.split(":");
		int[] temp = new int[str.length];
		for(int i=0;i<temp.length;i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[] buffer = new byte[4];
		int j = temp.length-1;
		for(int i=0;i<2;i++,j--) {
			buffer[i] = (byte) (temp[j]&0xff);
		}
		return buffer;
	}
	
	/********************************************************************
	 * functionName:getMacValue
	 * function:获取目标mac
	 * param:macHigh
	 * 			MAC地址的高4个字节
	 * param:macLow
	 * 			MAC地址的低2个字节
	 * param:pos
	 * 			字节数据从何处开始
	 * return:mac
	 * 			返回的MAC地址
	 ********************************************************************/
	public String getMacValue(int[] macHigh, int[] macLow, int pos) {
		if(macHigh==null || macLow==null){
			return null;
		}
		if(macHigh.length==0 || macLow.length==0){
			return null;
		}
		// High entries {0x33,0x22,0x11,0x00} and low {0x55,0x44} rebuild "00:11:22:33:44:55".
		int[] macInts = new int[6];
		int[] temp = new int[4];
		
		System.arraycopy(macHigh, pos, temp, 0, temp.length);
		for(int i=0,j=temp.length-1;i<temp.length;i++,j--) {
			macInts[i] = temp[j];
		}
		// Only temp[0..1] are overwritten, and the loop reads just temp[1] and temp[0], so the
		// high values left in temp[2..3] are never used.
		System.arraycopy(macLow, pos, temp, 0, 2);
		for(int i=4,j=temp.length-3;i<macInts.length;i++,j--) {
			macInts[i] = temp[j];
		}
		String mac = intsToMacString(macInts);
		return mac;
	}
	
	private String intsToMacString(int[] ints) {
		StringBuffer sb = new StringBuffer();
		for(int m=0;m<ints.length;m++) {
			// Values below 16 get a leading zero so each part has two hex digits: {0,17,...} gives
			// "00:11:...".
			if(ints[m]<16){
				sb.append("0"+Integer.toHexString(ints[m]));
			}else{
				sb.append(Integer.toHexString(ints[m]&0xff));
			}
			if(m<ints.length-1){
				sb.append(":");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}
	
	/**
	 * Two bytes per id, low then high: 4660 gives {0x34, 0x12}, the pair layout disposeServiceIds
	 * decodes.
	 */
	public byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte[] buffer = new byte[size*2];
		int id = -1;
		for (int i=0;i<size;i++) {
			id = programIds.get(i);
			buffer[2*i] = (byte) (id&0xff);
			buffer[2*i+1] = (byte) (id/256);
		}
		return buffer;
	}
	
	private void clearUpPns(Vector<AgentPNInfoMapping> pnInfos) {
		int size = pnInfos.size();
		// Walks backwards so a removal does not shift the indices still to be visited.
		for (int i=size-1;i>=0;i--) {
			this.pnInfo = pnInfos.get(i);
			int oldPn = pnInfo.getOld_pn();
			if(oldPn == 0){
				pnInfos.removeElement(pnInfo);
			}
		}
	}
	
	private boolean isPnExist(int pn, Vector<Integer> pnInfos) {
		for (int i=0;i<pnInfos.size();i++) {
			int oldPn = pnInfos.get(i);
			if(pn == oldPn){
				return true;
			}
		}
		return false;
	}
	
	private boolean isPidExist(int pid, Vector<Integer> pidInfos) {
		for (int i=0;i<pidInfos.size();i++) {
			int newPid = pidInfos.get(i);
			if(pid == newPid){
				return true;
			}
		}
		return false;
	}
}
