/*
 * Converts per-channel IPTV multicast settings in both directions, between a device's byte layout
 * and IptvChannelInfo objects. To read, initMulticastInfos clears the shared list and
 * parseOneChnMulticastInfos is called once per channel; each call appends a decoded
 * IptvMulticastInfo, taking its target MAC from the list built by getAllTargetMacs.
 * getIptvChannelInfos then matches each channel's service ids against a list of input programs. To
 * write, getIptvMulticastInfo encodes one channel back into bytes, appending a PAT packet that
 * uses the transport stream id from getIptvInTsIdBy, and fillTargetMacHighAndLow writes the
 * channel's MAC into separate high and low buffers. Multi-byte numbers are little-endian in both
 * directions.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.IptvMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.MulticastProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.P1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.tsdump.P1300SiHandle;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class IpMoreHandle {
	
	/**
	 * Decoded channels, in the order parseOneChnMulticastInfos appended them. getIptvChannelInfos
	 * reads every entry, so if initMulticastInfos is not called between rounds, the channels of an
	 * earlier round are returned again.
	 */
	private Vector<IptvMulticastInfo> iptvMulticastInfos = null;
	
	public IpMoreHandle() {
		iptvMulticastInfos = new Vector<IptvMulticastInfo>();
	}

	/**
	 * 
	 * @param si
	 * @return
	 *  transport stream id from the PAT,
	 *  -1  if si or its PAT is missing, or on error
	 */
	public int getIptvInTsIdBy(SIModel si) {
		int tsId = -1;
		try {
			if (si == null) {
				return tsId;
			}
			PatAnalysis pat = si.getPata();
			if (pat != null) {
				tsId = pat.getTransport_stream_id();
			}
			return tsId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	public void initMulticastInfos() {
		iptvMulticastInfos.removeAllElements();
	}
	/**
	 * Layout read from the converted ints: [0] enable, [1..4] IP octets, [5..8] multicast port,
	 * [9..12] stream port, [13..14] program count. From [15] there is one record per program:
	 * service id (2 values), PID count (2 values), then that many 2-value PIDs. The parameter i is
	 * both the channel number stored and the index into allTargetMacs.
	 */
	public void parseOneChnMulticastInfos(byte[] buffer,
		int i, Vector<String>allTargetMacs) {
		int []ints =  Translate.BuffertoInt(buffer);
		IptvMulticastInfo iptvMulticastInfo = new IptvMulticastInfo();
		iptvMulticastInfo.setChannel(i);
		int enable = ints[0];	
		iptvMulticastInfo.setEnable(enable);
		int []multicastIpInt = new int[4];
		System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
		StringBuffer sb = new StringBuffer();
		String multicastIp = getMulticastIp(multicastIpInt, sb);
		iptvMulticastInfo.setMulticastIp(multicastIp);

		int []multicastUpInt = new int[4];
		System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
		int multicastUp = getUdpPort(multicastUpInt);
		iptvMulticastInfo.setMulticastUdpPort(multicastUp);

		int []streamUpInt = new int[4];
		System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
		int streamUp = getUdpPort(streamUpInt);
		iptvMulticastInfo.setStreamUdpPort(streamUp);

		// Low value first: ints 13=2 and 14=0 give 2 programs, while 13=0x2C and 14=1 give 300.
		int programCount = (ints[14]<<8)+ints[13];
		Vector<MulticastProgramInfo>multicastProgramInfos =
							new Vector<MulticastProgramInfo>();
		Vector<AgentPIDInfoMapping> pidInfos = null;
		AgentPIDInfoMapping pidInfo = null;
		MulticastProgramInfo multicastProgramInfo = null;
		int m = 15;
		int pid = -1;
		int serviceId = -1;
		// Stops early when the four header values of the next program would run past the end. A
		// truncated buffer then yields fewer programs than programCount instead of an index error.
		for (int m1 = 0; m1 < programCount && m + 3 < ints.length; m1++) {
			multicastProgramInfo = new MulticastProgramInfo();
			// m  service id
			serviceId = (ints[m+1]<<8)+ints[m];
			multicastProgramInfo.setServiceId(serviceId);
			// m+2 pid count m+3
			int pidCount = (ints[m+3]<<8)+ints[m+2];
			// Counts the pairs left after this program's four header values, so the initial
			// capacity never exceeds what the buffer can hold; Math.max keeps it from going
			// negative.
			int availablePids = (ints.length - m - 4) / 2;
			pidInfos = new Vector<AgentPIDInfoMapping>(
					Math.max(0, Math.min(pidCount, availablePids)));
			int temp = 0;
			// Stops when the high value of the next PID lies past the end; PIDs already read are
			// kept.
			for (int m2 = 0; m2 < pidCount && m + 5 + temp < ints.length; m2++) {
				pidInfo = new AgentPIDInfoMapping();
				// m+4  pid m+5
				pid = (ints[m+5+temp]<<8)+ints[m+4+temp];
				pidInfo.setOld_pid(pid);
				pidInfos.addElement(pidInfo);
				temp += 2;
			}
			multicastProgramInfo.setPidInfos(pidInfos);
			// m = 4+pidCount*2+m
			m = 4+pidInfos.size()*2+m;
			multicastProgramInfos.addElement(multicastProgramInfo);
		}
		iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
		// An empty MAC list leaves the target MAC unset.
		if (allTargetMacs.size() > 0) {
			iptvMulticastInfo.setTargetMac(allTargetMacs.elementAt(i));
		}
		iptvMulticastInfos.addElement(iptvMulticastInfo);
	}
	/**
	 * Each channel keeps only the programs whose service id equals the old program number of some
	 * entry in outIpInProgramInfos. A clone of the first matching entry is stored rather than the
	 * entry itself, and service ids with no match are dropped. Every element of
	 * outIpInProgramInfos that is examined is cast to P1300ProgramListBean.
	 */
	public Vector<IptvChannelInfo>getIptvChannelInfos(Vector<ProgramListBean>outIpInProgramInfos) {
		IptvChannelInfo iptvChannelInfo = null;
		boolean inHas = false;
		IptvMulticastInfo iptvMulticastInfo = null;
		Vector<MulticastProgramInfo> multicastProgramInfos = null;
		Vector<IptvChannelInfo> iptvChannelInfos =
						new Vector<IptvChannelInfo>();
		for (int i = 0; i < iptvMulticastInfos.size(); i++) {
			iptvMulticastInfo = iptvMulticastInfos.get(i);
			
			int channel = iptvMulticastInfo.getChannel();
			int enable = iptvMulticastInfo.getEnable();
			String multicastIp = iptvMulticastInfo.getMulticastIp();
			int multicastUdpPort = iptvMulticastInfo.getMulticastUdpPort();
			int streamUdpPort = iptvMulticastInfo.getStreamUdpPort();
			String targetMac = iptvMulticastInfo.getTargetMac();
			multicastProgramInfos = iptvMulticastInfo.getMulticastProgramInfos();

			// 转成iptv 码流信息
			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(channel);
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
			iptvChannelInfo.setStreamUdpPort(streamUdpPort);
			iptvChannelInfo.setTargetMac(targetMac);

			Vector<ProgramListBean>iptvOutProgramInfos =
				new Vector<ProgramListBean>();
			MulticastProgramInfo multicastProgramInfo = null;
			P1300ProgramListBean programInfo = null;
			for (int m1 = 0; m1 < multicastProgramInfos.size(); m1++) {
				inHas = false;
				multicastProgramInfo = multicastProgramInfos.get(m1);
				int serviceId = multicastProgramInfo.getServiceId();
				for (int m2 = 0; m2 < outIpInProgramInfos.size(); m2++) {
					programInfo = (P1300ProgramListBean)outIpInProgramInfos.get(m2);
					int inPn = programInfo.getOld_programNumber();
					if (serviceId == inPn) {
						programInfo = (P1300ProgramListBean)programInfo.clone();
						inHas = true;
						break;
					}
				}
				if (inHas) {
					iptvOutProgramInfos.addElement(programInfo);
				}
			}
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
		}
		return iptvChannelInfos;
	}
	/**
	 * The output mirrors the layout parseOneChnMulticastInfos reads: 1 enable byte at 0, 4 IP
	 * bytes at 1, the multicast port at 5, the stream port at 9 and the program id list at 13. A
	 * PAT packet follows when there is at least one program. The fixed offsets depend on the
	 * helper buffers being exactly 1, 4, 4 and 4 bytes long.
	 */
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo, int iptvInTsId) {
		byte[] iptvMulticastInfos = null;
		int length = 0;
		int enable = iptvChannelInfo.getEnable();
		byte[] enableBuffer = getEnableBuffer(enable);
		length += enableBuffer.length;
		
		String multicastIp = iptvChannelInfo.getMulticastIp();
		byte[] multicastIpBuffer = getMulticastIpBuffer(multicastIp);
		length += multicastIpBuffer.length;
		
		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		byte[] multicastUpBuffer = getUdpPortBuffer(multicastUdpPort);
		length += multicastUpBuffer.length;
		
		int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
		byte[] streamUpBuffer = getUdpPortBuffer(streamUdpPort);
		length += streamUpBuffer.length;
		
		Vector<ProgramListBean>iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		Vector<Integer> programIds = new Vector<Integer>();
		P1300ProgramListBean programInfo = null;
		for (int i = 0; i < programCount; i++) {
			programInfo = (P1300ProgramListBean)iptvOutProgramInfos.get(i);
			addProgramIds(programInfo, programIds);
		}
		// Puts the program count first, so the list starts with the same count field the parser
		// reads at positions 13 and 14. Example with one program: [1, serviceId, pidCount,
		// pids...].
		programIds.insertElementAt(programCount, 0);
		byte[] programIdBuffer = getProgramIdBuffer(programIds);
		length += programIdBuffer.length;

		byte[] patPacket = null;
		// With no programs, only 15 bytes are written (1+4+4+4 plus the 2-byte count) and no PAT
		// packet.
		if (programCount > 0) {
			patPacket = P1300SiHandle.getPatPacket(iptvInTsId, iptvOutProgramInfos);
			length += patPacket.length;
		}
		iptvMulticastInfos = new byte[length];
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
		System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
		if (programCount > 0) {
			System.arraycopy(patPacket, 0, iptvMulticastInfos, 13 + programIdBuffer.length, patPacket.length);
		}

		return iptvMulticastInfos;
	}
	
	/**
	 * Reads one MAC per channel, stepping 4 ints through both arrays. getMacValue returns null
	 * only when either array is null, so the result is either empty or holds sMaxChannel entries.
	 */
	public Vector<String> getAllTargetMacs(int[]macHigh, int[]macLow, int sMaxChannel) {
		Vector<String>targetMacs = new Vector<String>();
		String targetMac = null;
		int pos = 0;
		for (int i = 0; i < sMaxChannel; i++) {
			targetMac = getMacValue(macHigh, macLow, pos);
			if (targetMac == null) {
				break;
			}
			targetMacs.addElement(targetMac);
			pos+=4;
		}
		return targetMacs;
	}
	/**
	 * Writes the 4 high and 4 low bytes at pos in the two buffers, the inverse of getMacValue. A
	 * channel with no MAC leaves both buffers unchanged at that position.
	 */
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo, byte[]targetMacHighBuffers,
			byte[]targetMacLowBuffers, int pos) {
		String targetMac = iptvChnInfo.getTargetMac();
		if (targetMac != null) {
			byte[]tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos, tempBuffer.length);
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos, tempBuffer.length);
		}
	}
	/**
	 * The four high ints are reversed into MAC bytes 0-3, and the first two low ints are reversed
	 * into bytes 4-5. Example: macHigh from pos = {0x44,0x33,0x22,0x11} and macLow = {0x66,0x55}
	 * give 11:22:33:44:55:66.
	 */
	private String getMacValue(int[]macHigh, int[]macLow, int pos) {
		if (macHigh == null || macLow == null) {
			return null;
		}
		int []macInts = new int[6];
		// macHigh
		int [] temp = new int[4];
		System.arraycopy(macHigh, pos, temp, 0, temp.length);
		for (int i = 0, j = temp.length-1; i < temp.length; i++, j--) {
			macInts[i] = temp[j];
		}
		// macLow
		System.arraycopy(macLow, pos, temp, 0, 2);
		// j starts at 1, so only the two values just copied into temp are used; temp[2] and
		// temp[3] still hold high ints and are ignored.
		for (int i = 4, j = temp.length-1-2; i < macInts.length; i++, j--) {
			macInts[i] = temp[j];
		}
		String mac = intsToMacString(macInts);
		return mac;
	}
	private String intsToMacString(int[]ints) {
		StringBuffer sb = new StringBuffer();
		for (int m = 0; m < ints.length; m++) {
			// Pads single hex digits so each part is two characters; for example, 10 becomes 0a.
			if (ints[m] < 16) {
				sb.append("0"+Integer.toHexString(ints[m]));
			} else {
				sb.append(Integer.toHexString(ints[m]&0XFF));
			}
			if (m < ints.length-1) {
				sb.append(":");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}
	/**
	 * Inverse of the high half in getMacValue, taking parts 3 down to 0: 11:22:33:44:55:66 gives
	 * {0x44,0x33,0x22,0x11}. The MAC string needs six colon-separated hex parts.
	 */
	private byte[] getMacHighBuffer(String mac) {
		String [] str = mac.split(":");
		int[]temp = new int[str.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[]buffer = new byte[4];
		for (int i = 0, j=temp.length-3; i < buffer.length; i++,j--) {
			buffer[i] = (byte) (temp[j]&0XFF);
		}
		return buffer;
	}
	/**
	 * Fills only the first two bytes, with the last MAC part first: 11:22:33:44:55:66 gives
	 * {0x66,0x55,0,0}.
	 */
	private byte[] getMacLowBuffer(String mac) {
		String [] str = mac.split(":");
		int[]temp = new int[str.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[]buffer = new byte[4];
		for (int i = 0, j = temp.length-1; i < 2; i++,j--) {
			buffer[i] = (byte) (temp[j]&0XFF);
		}
		return buffer;
	}
	/**
	 * Little-endian: {0x88,0x13,0,0} gives 5000.
	 */
	private int getUdpPort(int []ints) {
		int multicastUp = (ints[3]<<24)+(ints[2]<<16)+(ints[1]<<8)+ints[0];
		return multicastUp;
	}
	private String getMulticastIp(int[]ints, StringBuffer sb) {
		// Clears the caller's buffer so one StringBuffer can be reused; the ints are written as
		// decimal octets.
		sb.delete(0, sb.length());
		for (int i = 0; i < ints.length; i++) {
			if (i < ints.length-1) {
				sb.append(ints[i]);
				sb.append(".");
			} else if (i == ints.length-1) {
				sb.append(ints[i]);
			}
		}
		sb.trimToSize();
		return sb.toString();
	}
	private byte[] getEnableBuffer(int enable) {
		byte[]buffer = new byte[1];
		buffer[0] = (byte) (enable&0XFF);
		return buffer;
	}
	private byte[] getMulticastIpBuffer(String multicastIp) {
		// A string with fewer than four parts leaves the remaining bytes zero.
		String [] str = multicastIp.split("\\.");
		int length =str.length;
		byte[] buffer = new byte[4];
		for (int i = 0; i < length; i++) {
			int m = Integer.parseInt(str[i]);
			buffer[i] = (byte) (m&0XFF);
		}
		return buffer;
	}
	/**
	 * Inverse of getUdpPort: 5000 becomes {0x88,0x13,0,0}.
	 */
	private byte[] getUdpPortBuffer(int udpPort) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte)(udpPort&0XFF);
		buffer[1] = (byte)((udpPort>>8)&0XFF);
		buffer[2] = (byte)((udpPort>>16)&0XFF);
		buffer[3] = (byte)((udpPort>>24)&0XFF);
		return buffer;
	}
	/**
	 * Appends one program's record: the service id, then its PMT, PCR, elementary and ECM PIDs.
	 * When the tag is 1, it also appends the EMM PIDs followed by the value 1. Each -1 is skipped
	 * and duplicates are kept, and a program whose service id is -1 adds nothing.
	 */
	private void addProgramIds(ProgramListBean programInfo, Vector<Integer> programIds) {
		int temp1 = -1;
		int temp2 = -1;
		int serviceId = programInfo.getOld_programNumber();
		if (serviceId != -1) {
			temp1 = programIds.size();
			programIds.addElement(serviceId);
			int inPmtPid = programInfo.getOld_pmt_pid();
			if (inPmtPid != -1) {
				programIds.addElement(inPmtPid);
			}
			int inPcrPid = programInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				programIds.addElement(inPcrPid);
			}
			Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
			ElementaryPidMapping elementaryPid = null;
			if (elementaryPids != null) {
				for (int i = 0; i < elementaryPids.size(); i++) {
					elementaryPid = elementaryPids.get(i);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (inElementaryPid != -1) {
						programIds.addElement(inElementaryPid);
					}
				}
			}
			Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
			ECMPIDMapping ecmPid = null;
			if (ecmPids != null) {
				for (int i = 0; i < ecmPids.size(); i++) {
					ecmPid = ecmPids.get(i);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (inEcmPid != -1) {
						programIds.addElement(inEcmPid);
					}
				}
			}
			int caTag = programInfo.getTag();
			if (caTag == 1) {
				Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
				EMMPIDMapping emmPid = null;
				if (emmPids != null) {
					for (int i = 0; i < emmPids.size(); i++) {
						emmPid = emmPids.get(i);
						int inEmmPid = emmPid.getOld_emm_pid();
						if (inEmmPid != -1) {
							programIds.addElement(inEmmPid);
						}
					}
				}
				programIds.addElement(1);
			}
			// 动态设置每个节目ＩＤ下的数量
			temp2 = programIds.size();
			// Number of values after the service id, inserted right behind it. Example: starting
			// from an empty list, service 5 with PMT 256, PCR 257 and elementary PIDs 258 and 259
			// gives [5,256,257,258,259]. Then temp2=5 and pidCount=5-0-1=4, so the list becomes
			// [5,4,256,257,258,259].
			int pidCount = temp2 - temp1 - 1;
			programIds.insertElementAt(pidCount, temp1+1);
		}
		
	}
	
	/**
	 * Each value becomes two bytes, low byte then id/256, so 300 gives {44, 1}. These are the same
	 * pairs parseOneChnMulticastInfos combines when reading.
	 */
	private byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte[] buffer = new byte[size * 2];
		int id = -1;
		for (int i = 0; i < size; i++) {
			id = programIds.get(i);
			buffer[2*i] = (byte) (id&0XFF);
			buffer[2*i+1] = (byte) (id/256);
		}
		return buffer;
	}
}
