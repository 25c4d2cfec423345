/*
 * Converts between device-side numeric fields and readable values. It handles MACs held in paired
 * high and low int arrays, dotted multicast IPs, UDP ports, enable flags and program ID lists, and
 * packs each into little-endian byte buffers. getAllTargetMacs fills one vector kept in the
 * instance, so each call clears the vector returned by the previous call. getIptvInTsIdBy reads
 * the transport stream id from an SI model's PAT.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PatAnalysis;

import java.util.Vector;

public class IpInfoDispose{
	private Vector<String> targetMacs = null;
	
	public IpInfoDispose(){
		targetMacs = new Vector<String>();
	}

	/**
	 * Channel i reads ints 4*i to 4*i+3 of both arrays, so each needs 4*sMaxChannel entries or
	 * arraycopy throws; the loop stops early only if either array is null.
	 */
	public Vector<String> getAllTargetMacs(int[] macHigh, int[] macLow, int sMaxChannel) {
		targetMacs.removeAllElements();
		String targetMac = null;
		int pos = 0;
		for(int i = 0;i<sMaxChannel;i++){
			targetMac = getMacValue(macHigh,macLow,pos);
			if (targetMac == null) {
				break;
			}
			targetMacs.addElement(targetMac);
			pos = pos+4;
		}
		return targetMacs;
	}

	/**
	 * Gives -1 when the model is null, has no PAT, or reading it throws.
	 */
	public int getIptvInTsIdBy(SIModel si){
		int tsId = -1;
		try{
			if(si == null){
				return tsId;
			}
			PatAnalysis pat = si.getPata();
			if(pat!=null){
				tsId = pat.gettransport_stream_id();
			}
		} catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return tsId;
	}
	
	/**
	 * Reverses the four high ints into MAC bytes 0-3 and the first two low ints into bytes 4-5;
	 * high {0x44,0x33,0x22,0x11} with low {0x66,0x55,..} gives 11:22:33:44:55:66.
	 */
	private String getMacValue(int[] macHigh,int[] macLow,int pos){
		if(macHigh==null||macLow==null) return null;
		int[] macInts = new int[6];
		int[] temp = new int[4];
		
		int j = 0;
		System.arraycopy(macHigh, pos, temp, j, temp.length);
		for(int m = 0,n=temp.length-1;m<temp.length;m++,n--){
			macInts[m] = temp[n];
		}

		j = 0;
		System.arraycopy(macLow, pos, temp, j, 2);
		for(int m = 4,n=temp.length-3;m<macInts.length;m++,n--){
			macInts[m] = temp[n];
		}
		
		String mac = intsToMacString(macInts);
		return mac;
	}
	
	private String intsToMacString(int[] ints){
		StringBuffer sb = new StringBuffer();
		for(int m=0;m<ints.length;m++){
			// Values below 16 get a leading zero so each octet has two digits.
			if(ints[m]<16){
				sb.append("0"+ Integer.toHexString(ints[m]));
			}else{
				sb.append(Integer.toHexString(ints[m]&0xFF));
			}
			if(m<ints.length-1) sb.append(":");
		}
		sb.trimToSize();
		return sb.toString();
	}
	
	/**
	 * Inverse of getMacValue's high half: 11:22:33:44:55:66 gives {0x44,0x33,0x22,0x11}.
	 */
	protected byte[] getMacHighBuffer(String mac) {
		String [] str = mac.split(":");
		int [] temp = new int[str.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i],16);
		}
		byte [] buffer = new byte[4];
		for (int i = 0,j=temp.length-3; i < buffer.length; i++,j--) {
			buffer[i] = (byte)(temp[j]&0xff);
		}
		return buffer;
	}
	
	/**
	 * Fills only the first two bytes, with octets 5 then 4: 11:22:33:44:55:66 gives
	 * {0x66,0x55,0,0}.
	 */
	protected byte[] getMacLowBuffer(String mac)  {
		String [] str = mac.split(":");
		int [] temp = new int[str.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i],16);
		}
		byte [] buffer = new byte[4];
		for (int i = 0,j=temp.length-1; i < 2; i++,j--) {
			buffer[i] = (byte)(temp[j]&0xff);
		}
		return buffer;
	}
	
	/**
	 * ints[0] is the lowest byte, so {0x34,0x12,0,0} gives 4660; getUdpPortBuffer reverses this.
	 */
	protected int getUdpPort(int [] ints) {
		int multicastUp = ints[3]<< 24;
		multicastUp += ints[2] << 16;
		multicastUp += ints[1] << 8;
		multicastUp += ints[0] ;
		return multicastUp;
	}
	
	/**
	 * Clears the caller's buffer first so it can be reused; {239,1,1,1} becomes 239.1.1.1.
	 */
	protected String getMulticastIp(int [] ints, StringBuffer sb) {
		sb.delete(0,sb.length());
		for (int i = 0; i < ints.length; i++) {
			if (i < ints.length - 1) {
				sb.append(ints[i]);
				sb.append(".");
			} else if (i == ints.length - 1) {
				sb.append(ints[i]);
			}
		}
		sb.trimToSize();
		return sb.toString();
	}
	
	protected byte[] getEnableBuffer(int enable){
		byte[] buffer = new byte[1];
		buffer[0] = (byte)(enable&0xff);
		return buffer;
	}
	
	/**
	 * More than four dotted parts throw; fewer leave trailing bytes zero.
	 */
	protected byte[] getMulticastIpBuffer(String multicastIp) {
		String[] str = multicastIp.split("\\.");
		int length = str.length;
		byte [] buffer = new byte[4];
		for (int i = 0; i < length; i++) {
			int m = Integer.parseInt(str[i]);
			buffer[i] = (byte)(m&0xff);
		}
		
		return buffer;
	}
	
	protected byte[] getUdpPortBuffer(int udpPort) {
		byte [] buffer = new byte[4];
		buffer[0] = (byte)(udpPort&0xff);
		buffer[1] = (byte)(udpPort>>8 & 0xff);
		buffer[2] = (byte)(udpPort>>16 & 0xff);
		buffer[3] = (byte)(udpPort>>24 & 0xff);
		return buffer;
	}
	
	/**
	 * Skipping any -1, appends the service id, then the PMT, PCR, elementary and ECM pids, plus
	 * the EMM pids and a literal 1 when the tag is 1. It then inserts the count of entries after
	 * the service id right behind it: service 100 with pmt 256, pcr 257 and streams 257,258
	 * becomes 100,4,256,257,257,258.
	 */
	protected void addProgramIds(ProgramListBean programInfo,	Vector<Integer> programIds) {
		int temp1 = -1;
		int temp2 = -1;
		int serviceId = programInfo.getOld_programNumber();
		if (serviceId != -1) {
			temp1 = programIds.size();
			programIds.addElement(serviceId);
			
			//pmt pid
			int inPmtPid = programInfo.getOld_pmt_pid();
			if (inPmtPid != -1) {
				programIds.addElement(inPmtPid);
			}
			
			//pcr pid
			int inPcrPid = programInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				programIds.addElement(inPcrPid);			
			}
			//elementary pids
			Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int i = 0; i < elementaryPids.size(); i++) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(i);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (inElementaryPid != -1) {
						programIds.addElement(inElementaryPid);
					}
				}
			}//end if elementaryPids != null
			
			//in ecm pids
			Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int i = 0; i < ecmPids.size(); i++) {
					ECMPIDMapping ecmPid = ecmPids.get(i);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (inEcmPid != -1) {
						programIds.addElement(inEcmPid);
					}
				}
			}//end if ecmPids != null		

			//in emm pids
			int caTag = programInfo.getTag();
			if (caTag == 1) {
				Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
				if (emmPids != null) {
					for (int i = 0; i < emmPids.size(); i++) {
						EMMPIDMapping emmPid = emmPids.get(i);
						int inEmmPid = emmPid.getOld_emm_pid();
						if (inEmmPid != -1) {
							programIds.addElement(inEmmPid);
						}
					}
				}//end if emmPids != null
				programIds.addElement(1);
			}
			
			// insert the count of ids added after the service id right behind it
			temp2 = programIds.size();
			int pidCount = temp2-temp1-1;
			programIds.insertElementAt(pidCount,temp1+1);
		}
	}
	
	/**
	 * Each id becomes two bytes, low first, so 258 gives 0x02,0x01.
	 */
	protected byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte [] buffer = new byte[2*size];
		int id = -1;
		for (int i = 0; i < size; i++) {
			id = programIds.get(i);
			buffer[2*i] = (byte)(id&0xff);
			buffer[2*i+1] = (byte)(id/256);
		}
		return buffer;
	}
}
