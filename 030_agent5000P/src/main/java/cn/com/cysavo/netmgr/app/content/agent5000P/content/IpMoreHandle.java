/*
 * Converts per-channel IPTV multicast settings between the device's packed little-endian layout
 * and object form, and matches them against input programs. parseOneChnMulticastInfos decodes one
 * channel record into an IptvMulticastInfo kept in an internal list. getIptvChannelInfos then
 * pairs each listed service id with a clone of the matching input program. getIptvMulticastInfo
 * encodes one channel back into bytes in the same layout, followed by a PAT packet. Target MACs
 * are packed as a high word holding four octets and a low word holding two, each in reversed
 * order.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000SiHandle;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class IpMoreHandle implements IpMoreHandleIF {

	/**
	 * The fields up to siHandle are scratch variables; each method assigns them before reading
	 * them, so no value passes between calls through them.
	 */
	private IptvMulticastInfo iptvMulticastInfo = null;
	private MulticastProgramInfo multicastProgramInfo = null;
	private P5000ProgramListBean programInfo = null;
	private ElementaryPidMapping elementaryPid = null;
	private ECMPIDMapping ecmPid = null;
	private EMMPIDMapping emmPid = null;
	private P5000SiHandle siHandle = null;

	/**
	 * iptvMulticastInfos and iptvChannelInfos grow across calls and are emptied only by
	 * initMulticastInfos. programIds and targetMacs are cleared at the start of the method that
	 * fills them.
	 */
	private Vector<IptvMulticastInfo> iptvMulticastInfos = null;
	private Vector<MulticastProgramInfo> multicastProgramInfos = null;
	private Vector<IptvChannelInfo> iptvChannelInfos = null;
	private Vector<Integer> programIds = null;
	private Vector<ElementaryPidMapping> elementaryPids = null;
	private Vector<ECMPIDMapping> ecmPids = null;
	private Vector<EMMPIDMapping> emmPids = null;
	private Vector<String> targetMacs = null;

	public IpMoreHandle() {
		iptvMulticastInfos = new Vector<IptvMulticastInfo>();
		iptvChannelInfos = new Vector<IptvChannelInfo>();
		programIds = new Vector<Integer>();
		targetMacs = new Vector<String>();
		siHandle = new P5000SiHandle();
	}

	/**
	 * Returns the transport_stream_id from the PAT of si, or -1 when si or its PAT is null or
	 * reading it throws.
	 */
	public int getIptvInTsIdBy(SIModel si) {
		int tsId = -1;
		try {
			if (si == null)
				return tsId;
			PatAnalysis pat = si.getPata();
			if (pat != null) {
				tsId = pat.gettransport_stream_id();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return tsId;
	}

	/**
	 * Empties both the parsed list and the channel list; getIptvChannelInfos only appends, so run
	 * this before handling a new set of channels.
	 */
	public void initMulticastInfos() {
		iptvMulticastInfos.removeAllElements();
		iptvChannelInfos.removeAllElements();
	}

	/**
	 * Reads the int array from Translate.BuffertoInt as follows: enable at index 0, IP octets at
	 * 1-4, multicast and stream UDP ports as four-value little-endian numbers at 5 and 9, a
	 * two-value program count at 13-14, and program entries from 15.
	 */
	public void parseOneChnMulticastInfos(byte[] buffer, int i,
			Vector<String> allTargetMacs) {
		int[] ints = Translate.BuffertoInt(buffer);
		iptvMulticastInfo = new IptvMulticastInfo();
		iptvMulticastInfo.setChannel(i);

		int enable = ints[0];
		iptvMulticastInfo.setEnable(enable);

		int[] multicastIpInt = new int[4];
		System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
		StringBuffer sb = new StringBuffer();
		String multicastIp = getMulticastIp(multicastIpInt, sb);
		iptvMulticastInfo.setMulticastIp(multicastIp);

		int[] multicastUpInt = new int[4];
		System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
		int multicastUp = getUdpPort(multicastUpInt);
		iptvMulticastInfo.setMulticastUdpPort(multicastUp);

		int[] streamUpInt = new int[4];
		System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
		int streamUp = getUdpPort(streamUpInt);
		iptvMulticastInfo.setStreamUdpPort(streamUp);

		// Low value first: ints[13]=2 and ints[14]=1 give 258 programs.
		int programCount = (ints[14] << 8) + ints[13];
		multicastProgramInfos = new Vector<MulticastProgramInfo>();
		Vector<AgentPIDInfoMapping> pidInfos = null;
		AgentPIDInfoMapping pidInfo = null;
		int offset = 15;

		for (int programIndex = 0; programIndex < programCount; programIndex++) {
			multicastProgramInfo = new MulticastProgramInfo();
			// Each program entry is a service id (2 values), a PID count (2 values), then that
			// many 2-value PIDs, all low first.
			int serviceId = (ints[offset + 1] << 8) + ints[offset];
			multicastProgramInfo.setServiceId(serviceId);
			int pidCount = (ints[offset + 3] << 8) + ints[offset + 2];
			pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
			int temp = 0;
			for (int pidIndex = 0; pidIndex < pidCount; pidIndex++) {
				pidInfo = new AgentPIDInfoMapping();
				int pid = (ints[offset + 5 + temp] << 8)
						+ ints[offset + 4 + temp];
				pidInfo.setOld_pid(pid);
				pidInfos.addElement(pidInfo);
				temp += 2;
			}
			multicastProgramInfo.setPidInfos(pidInfos);
			// Skips past this entry. With 3 PIDs the entry spans 4 + 3*2 = 10 values, so an entry
			// at 15 is followed by one at 25.
			offset = offset + pidInfos.size() * 2 + 4;

			multicastProgramInfos.addElement(multicastProgramInfo);
		}

		iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);

		// When MACs are supplied, i must be a valid index into allTargetMacs or elementAt throws;
		// an empty list leaves the MAC null.
		if (allTargetMacs.size() > 0)
			iptvMulticastInfo.setTargetMac(allTargetMacs.elementAt(i));

		iptvMulticastInfos.addElement(iptvMulticastInfo);
	}

	/**
	 * Builds one IptvChannelInfo per parsed channel and keeps only programs whose service id
	 * equals an input program's old program number; the first match is cloned. Every input element
	 * must be a P5000ProgramListBean or the cast throws.
	 */
	public Vector<IptvChannelInfo> getIptvChannelInfos(
			Vector<ProgramListBean> outIpInProgramInfos) {
		IptvChannelInfo iptvChannelInfo = null;
		boolean inHas = false;
		for (int i = 0; i < iptvMulticastInfos.size(); i++) {
			iptvMulticastInfo = iptvMulticastInfos.get(i);
			int channel = iptvMulticastInfo.getChannel();
			int enable = iptvMulticastInfo.getEnable();
			String multicastIp = iptvMulticastInfo.getMulticastIp();
			int multicastUdpPort = iptvMulticastInfo.getMulticastUdpPort();
			int streamUdpPort = iptvMulticastInfo.getStreamUdpPort();
			String targetMac = iptvMulticastInfo.getTargetMac();
			multicastProgramInfos = iptvMulticastInfo
					.getMulticastProgramInfos();

			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(channel);
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
			iptvChannelInfo.setStreamUdpPort(streamUdpPort);
			iptvChannelInfo.setTargetMac(targetMac);

			Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
			for (int programIndex = 0; programIndex < multicastProgramInfos
					.size(); programIndex++) {
				// Reset for each program, because programInfo still holds the previous match;
				// without the reset a miss would add that earlier program again.
				inHas = false;
				multicastProgramInfo = multicastProgramInfos.get(programIndex);
				int serviceId = multicastProgramInfo.getServiceId();
				for (int outIndex = 0; outIndex < outIpInProgramInfos.size(); outIndex++) {
					programInfo = (P5000ProgramListBean) outIpInProgramInfos
							.get(outIndex);
					int inPn = programInfo.getOld_programNumber();
					if (serviceId == inPn) {
						programInfo = (P5000ProgramListBean) programInfo
								.clone();
						inHas = true;
						break;
					}
				}

				if (inHas) {
					iptvOutProgramInfos.addElement(programInfo);
				}
			}
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			// Appends to the shared list and returns that same list, so results from earlier calls
			// remain until initMulticastInfos runs.
			iptvChannelInfos.addElement(iptvChannelInfo);
		}

		return iptvChannelInfos;
	}

	/**
	 * Encodes a channel in the layout parseOneChnMulticastInfos reads: enable byte, four IP
	 * octets, both ports as little-endian 32-bit values, the 2-byte id table at offset 13, then a
	 * PAT packet from siHandle when there is at least one program.
	 */
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo,
			int iptvInTsId) {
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

		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo
				.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		// The reused programIds ends as [programCount, then for each program: serviceId, pidCount,
		// PIDs...].
		programIds.removeAllElements();
		for (int programIndex = 0; programIndex < programCount; programIndex++) {
			programInfo = (P5000ProgramListBean) iptvOutProgramInfos
					.get(programIndex);
			addProgramIds(programInfo, programIds);
		}
		// The count goes first, matching the two-byte program count the parser reads at 13-14.
		programIds.insertElementAt(programCount, 0);

		byte[] programIdBuffer = getProgramIdBuffer(programIds);
		length += programIdBuffer.length;

		// With no programs, no PAT is built or copied, and the result is 13 bytes plus the 2-byte
		// count, 15 in all.
		byte[] patPacket = (byte[]) null;
		if (programCount > 0) {
			patPacket = siHandle.getPatPacket(iptvInTsId, iptvOutProgramInfos);
			length += patPacket.length;
		}

		byte[] iptvMulticastInfos = new byte[length];
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0,
				enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1,
				multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5,
				multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9,
				streamUpBuffer.length);
		// The fixed offsets 1, 5, 9 and 13 follow from the 1 + 4 + 4 + 4 byte sizes of the buffers
		// before it.
		System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13,
				programIdBuffer.length);
		if (programCount > 0)
			System.arraycopy(patPacket, 0, iptvMulticastInfos,
					13 + programIdBuffer.length, patPacket.length);
		return iptvMulticastInfos;
	}

	/**
	 * Reads one MAC per channel, stepping 4 ints in both arrays. macHigh needs 4 ints per channel
	 * and macLow needs at least 2 at each step. If either array is null the result is empty.
	 * Returns the reused targetMacs list, which the next call clears.
	 */
	public Vector<String> getAllTargetMacs(int[] macHigh, int[] macLow,
			int sMaxChannel) {
		targetMacs.removeAllElements();
		String targetMac = null;
		int pos = 0;
		for (int i = 0; i < sMaxChannel; i++) {
			targetMac = getMacValue(macHigh, macLow, pos);
			if (targetMac == null)
				break;
			targetMacs.addElement(targetMac);
			pos += 4;
		}
		return targetMacs;
	}

	/**
	 * Writes the 4-byte high and low words of the channel's MAC at byte offset pos in the two
	 * arrays; a null MAC leaves those bytes untouched.
	 */
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo,
			byte[] targetMacHighBuffers, byte[] targetMacLowBuffers, int pos) {
		String targetMac = iptvChnInfo.getTargetMac();
		if (targetMac != null) {
			byte[] tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos,
					tempBuffer.length);
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos,
					tempBuffer.length);
		}
	}

	/**
	 * macHigh[pos..pos+3] holds the first four octets last-first and macLow[pos..pos+1] holds the
	 * last two last-first. High {0x44,0x33,0x22,0x11} and low {0x66,0x55} give 11:22:33:44:55:66.
	 */
	private String getMacValue(int[] macHigh, int[] macLow, int pos) {
		if (macHigh != null && macLow != null) {
			int[] macInts = new int[6];
			int[] temp = new int[4];
			System.arraycopy(macHigh, pos, temp, 0, temp.length);
			for (int i = 0, j = temp.length - 1; i < temp.length; i++, j--) {
				macInts[i] = temp[j];
			}
			System.arraycopy(macLow, pos, temp, 0, 2);
			// j starts at 1, so macLow[pos+1] becomes octet 5 and macLow[pos] becomes octet 6.
			for (int i = 4, j = temp.length - 3; i < macInts.length; i++, j--) {
				macInts[i] = temp[j];
			}
			String mac = intsToMacString(macInts);
			return mac;
		}
		return null;
	}

	private String intsToMacString(int[] ints) {
		StringBuffer sb = new StringBuffer();
		for (int index = 0; index < ints.length; index++) {
			// Pads values below 16 with a zero so each octet has two hex digits, as in 0a.
			if (ints[index] < 16) {
				sb.append("0" + Integer.toHexString(ints[index]));
			} else {
				sb.append(Integer.toHexString(ints[index] & 0xff));
			}

			if (index < ints.length - 1) {
				sb.append(":");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * Reverses the high-word read: it expects six colon-separated hex octets and returns octets 4,
	 * 3, 2, 1.
	 */
	private byte[] getMacHighBuffer(String mac) {
		String[] parts = mac.split(":");
		int[] temp = new int[parts.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(parts[i], 16);
		}

		byte[] buffer = new byte[4];
		for (int i = 0, j = temp.length - 3; i < buffer.length; i++, j--) {
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		return buffer;
	}

	/**
	 * Puts octets 6 and 5 in the first two bytes; bytes 2 and 3 stay zero.
	 */
	private byte[] getMacLowBuffer(String mac) {
		String[] parts = mac.split(":");
		int[] temp = new int[parts.length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(parts[i], 16);
		}

		byte[] buffer = new byte[4];
		for (int i = 0, j = temp.length - 1; i < 2; i++, j--) {
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		return buffer;
	}

	/**
	 * Little-endian: {0xD2,0x04,0,0} gives 1234.
	 */
	private int getUdpPort(int[] ints) {
		int multicastUp = (ints[3] << 24) + (ints[2] << 16) + (ints[1] << 8)
				+ ints[0];
		return multicastUp;
	}

	/**
	 * Clears and reuses the caller's buffer and joins the four values with dots, so {239,1,1,1}
	 * becomes 239.1.1.1.
	 */
	private String getMulticastIp(int[] ints, StringBuffer sb) {
		sb.delete(0, sb.length());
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

	/**
	 * Keeps only the low 8 bits, so the unset value -1 is written as 0xFF.
	 */
	private byte[] getEnableBuffer(int enable) {
		byte[] buffer = new byte[1];
		buffer[0] = (byte) (enable & 0xFF);
		return buffer;
	}

	/**
	 * Writes each dotted part as one byte. Fewer than four parts leave trailing zeros, more than
	 * four throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
	 * NumberFormatException.
	 */
	private byte[] getMulticastIpBuffer(String multicastIp) {
		String[] parts = multicastIp.split("\\.");
		int length = parts.length;
		byte[] buffer = new byte[4];
		for (int i = 0; i < length; i++) {
			int value = Integer.parseInt(parts[i]);
			buffer[i] = (byte) (value & 0xFF);
		}

		return buffer;
	}

	/**
	 * Inverse of getUdpPort: 1234 becomes D2 04 00 00.
	 */
	private byte[] getUdpPortBuffer(int udpPort) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (udpPort & 0xFF);
		buffer[1] = (byte) (((udpPort) >> 8) & 0xFF);
		buffer[2] = (byte) ((udpPort) >> 16 & 0xFF);
		buffer[3] = (byte) ((udpPort) >> 24 & 0xFF);
		return buffer;
	}

	/**
	 * Appends the service id, then the PMT, PCR, elementary and ECM PIDs; for tag 1 it also
	 * appends the EMM PIDs and the value 1. Any -1 is skipped. The PID count is then inserted
	 * right after the service id, and a program whose old program number is -1 adds nothing.
	 */
	private void addProgramIds(ProgramListBean programInfo,
			Vector<Integer> programIds) {
		int countIndex = -1;
		int endIndex = -1;
		int serviceId = programInfo.getOld_programNumber();
		if (serviceId != -1) {
			countIndex = programIds.size();
			programIds.addElement(serviceId);

			int inPmtPid = programInfo.getOld_pmt_pid();
			if (inPmtPid != -1) {
				programIds.addElement(inPmtPid);
			}

			int inPcrPid = programInfo.getOld_pcr_pid();
			if (inPcrPid != -1) {
				programIds.addElement(inPcrPid);
			}

			elementaryPids = programInfo.getElementaryPids();
			if (elementaryPids != null)
				for (int i = 0; i < elementaryPids.size(); i++) {
					elementaryPid = elementaryPids.get(i);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (inElementaryPid != -1) {
						programIds.addElement(inElementaryPid);
					}
				}

			ecmPids = programInfo.getEcmPIDs();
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
				emmPids = programInfo.getEmmPIDs();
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

			// Example: service 5 with PMT p, PCR c and one ES PID e appends [5,p,c,e] from
			// countIndex 0. The count is 4 - 0 - 1 = 3, giving [5,3,p,c,e].
			endIndex = programIds.size();
			int pidCount = endIndex - countIndex - 1;
			programIds.insertElementAt(pidCount, countIndex + 1);
		}
	}

	/**
	 * Two bytes per value, low byte first, with the high byte taken as id/256, so 8191 becomes FF
	 * 1F.
	 */
	private byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte[] buffer = new byte[size * 2];
		int id = -1;
		for (int i = 0; i < size; i++) {
			id = programIds.get(i);
			buffer[2 * i] = (byte) (id & 0xFF);
			buffer[2 * i + 1] = (byte) (id / 256);
		}
		return buffer;
	}
}
