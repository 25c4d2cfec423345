/*
 * Converts between numbers, IPv4 and MAC strings and little-endian byte layouts, and builds the
 * byte blocks that describe an IPTV output channel: a multicast header, its programs with their
 * PIDs, pass-through PIDs and a PAT packet. getIptvOutProgramInfos parses a channel's selection
 * data into program numbers, table PIDs and filter PIDs held on the IptvChannelInfo, clones the
 * matching programs, then cleanUpFilterPidInfos rebuilds the filter list and marks each entry type
 * 1 (belongs to no program) or type 2 (belongs to a program). getIptvMulticastInfo and
 * getIptvStreamCastInfo4Dual read those lists back to serialise the channel, so the parse and
 * clean-up need to run before them. Wherever a method takes an int type, 1 selects a program's old
 * PIDs and any other value its new ones. The class holds no state besides its shared instance;
 * every list it edits is passed in or belongs to the caller's info objects.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.tsdump.SiDispose;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

/**
 * IP输出数据处理工具类
 * 
 */
public class IpOutputDataDispose implements IpOutputDataDisposeIF {

	/**
	 * Lazily created by getInstance and then reused; the private constructor leaves getInstance as
	 * the only way to obtain an instance.
	 */
	private static IpOutputDataDisposeIF instance = null;	

	private IpOutputDataDispose() {
		super();
	}

	public static IpOutputDataDisposeIF getInstance() {
		if (instance == null) {
			instance = new IpOutputDataDispose();
		}
		return instance;
	}
	
	/**
	 * Delegates the whole conversion to the tsdump Translate helper; nothing is done here.
	 */
	@Override
	public int[] byteArrayToIntArray(byte[] buffer) {
		return Translate.BuffertoInt(buffer);
	}

	/**
	 * Keeps only the low eight bits, so 300 (0x12C) becomes the single byte 0x2C.
	 */
	@Override
	public byte[] getIntToOneByte(int num) {
		byte[] buffer = new byte[1];
		buffer[0] = (byte) (num & 0xFF);		
		return buffer;
	}

	/**
	 * Little-endian, low byte first: 0x1234 gives {0x34, 0x12}. Bits above 16 are dropped, so
	 * 0x12345 gives {0x45, 0x23}.
	 */
	@Override
	public byte[] getIntToTwoByte(int num) {
		byte[] buffer = new byte[2];
		buffer[0] = (byte) (num & 0xFF);
		buffer[1] = (byte) ((num & 0xFF00) >> 8);
		return buffer;
	}

	/**
	 * Little-endian four bytes, the layout used for the UDP ports in the multicast header: 5000
	 * (0x1388) gives {0x88, 0x13, 0, 0}. The last shift sign-extends, but the byte cast keeps only
	 * its low eight bits, which are the right ones.
	 */
	@Override
	public byte[] getIntToFourByte(int num) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (num & 0xFF);
		buffer[1] = (byte) ((num & 0xFF00) >> 8);
		buffer[2] = (byte) ((num & 0xFF0000) >> 16);
		buffer[3] = (byte) ((num & 0xFF000000) >> 24);		
		return buffer;
	}
	
	/**
	 * Reads n values starting at pos as one little-endian number, the first value being the lowest
	 * byte. The values are reversed, then packed from the most significant end: {0x34, 0x12} with
	 * n = 2 becomes {0x12, 0x34} and the result 0x1234. Returns -1 for a null or empty array; pos
	 * + n must stay within the array, and each value needs to be 0..255 because they are ORed
	 * together unmasked.
	 */
	@Override
	public int getIntFromIntArray(int pos, int n, int[] values) {
		if (values == null || values.length == 0) {
			return -1;
		}

		int[] reversed = new int[n];
		for (int i = 0; i < n; i++) {
			reversed[n - 1 - i] = values[pos + i];
		}

		int result = 0;
		for (int i = 0; i < n; i++) {
			result |= reversed[i] << (8 * (n - 1 - i));
		}
		return result;
	}

	@Override
	public String getIpFromIntArray(int pos, int n, int[] values) {
		if (values == null || values.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++) {
			sb.append(values[pos + i]);
			if (i != n - 1) {
				sb.append(".");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * Builds a MAC string from six values at pos in the order written by getMacToByte: the first
	 * four octets reversed, then the last two reversed. {0x44, 0x33, 0x22, 0x11, 0x66, 0x55} gives
	 * "11:22:33:44:55:66". Values below 0x10 get a leading zero so each octet has two lowercase
	 * hex digits.
	 */
	@Override
	public String getMacFromIntArray(int pos, int[] values) {
		if (values == null || values.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 3; i >= 0; i--) {
			if (values[pos + i] < 0x10) {
				sb.append("0").append(Integer.toHexString(values[pos + i]))
						.append(":");
			} else {
				sb.append(Integer.toHexString(values[pos + i])).append(
						":");
			}
		}

		// Octets five and six: pos + 5 is written first, and no colon follows the last one (i ==
		// 4).
		for (int i = 5; i >= 4; i--) {
			if (values[pos + i] < 0x10) {
				sb.append("0").append(Integer.toHexString(values[pos + i]));
			} else {
				sb.append(Integer.toHexString(values[pos + i]));
			}
			if (i != 4) {
				sb.append(":");
			}
		}
		sb.trimToSize();
		return sb.toString();
	}

	@Override
	public byte[] getIpToByte(String ip) {
		byte[] buffer = new byte[4];
		if (ip == null || ip.equals("")) {
			return buffer;
		}

		String[] str = ip.split("\\.");
		int m;
		for (int i = 0, length = str.length; i < length; i++) {
			m = Integer.parseInt(str[i]);
			buffer[i] = (byte) (m & 0xFF);
		}
		return buffer;
	}
	
	/**
	 * Produces the eight-byte MAC layout read back by getMacFromIntArray: bytes 0-3 hold the first
	 * four octets reversed, bytes 4-5 the last two reversed, bytes 6-7 zero. Indexes count back
	 * from the end of the split, so "11:22:33:44:55:66" (count 6) gives {0x44, 0x33, 0x22, 0x11,
	 * 0x66, 0x55, 0, 0}. Null or empty input gives eight zeros.
	 */
	@Override
	public byte[] getMacToByte(String mac) {
		byte[] buffer = new byte[8];
		if (mac == null || mac.equals("")) {
			return buffer;
		}

		String[] s = mac.split(":");
		String value;
		Integer v;
		int count = s.length;
		for (int i = 0; i < 4; i++) {
			value = s[count - 3 - i].toLowerCase();
			v = Integer.parseInt(value, 16);			
			buffer[i] = v.byteValue();
		}

		// With a six-part MAC, count - j > 4 holds only for j = 0 and 1, copying s[5] and s[4];
		// the other two slots are set to zero.
		for (int j = 0; j < 4; j++) {
			if ((count - j) > 4) {
				value = s[count - j - 1].toLowerCase();
				v = Integer.parseInt(value, 16);
				buffer[4 + j] = v.byteValue();
			} else {
				buffer[4 + j] = 0;
			}
		}
		return buffer;
	}
	
	/**
	 * Each channel owns a four-value slot in both arrays, so channel i starts at pos = 4 * i, and
	 * sMaxChannel slots are decoded. getMacValue returns null only when either array is null,
	 * which gives an empty result; otherwise every slot is decoded, including unset ones, which
	 * give "00:00:00:00:00:00". Both arrays need at least 4 * sMaxChannel entries.
	 */
	@Override
	public Vector<String> getAllTargetMacs(int[] macHigh,
			int[] macLow, int sMaxChannel) {

		Vector<String> targetMacs = new Vector<String>();
		String targetMac = null;
		for (int i = 0, pos = 0; i < sMaxChannel; i++, pos += 4) {
			targetMac = getMacValue(macHigh, macLow, pos);
			if (targetMac == null) {
				break;
			}
			targetMacs.addElement(targetMac);
		}
		return targetMacs;
	}
	
	/**
	 * Decodes one slot: macHigh[pos..pos+3] are the first four octets reversed, and macLow[pos],
	 * macLow[pos+1] are the last two reversed, so macLow[pos+1] becomes octet five. This is the
	 * inverse of getMacHighBuffer and getMacLowBuffer.
	 */
	private String getMacValue(int[] macHigh, int[] macLow, int pos) {
		if(macHigh == null || macLow == null) {
			return null;
		}
		
		int[] macInts = new int[6];
		int[] temp = new int[4];
		System.arraycopy(macHigh, pos, temp, 0, temp.length);
		for (int i = 0, j = temp.length - 1; i < temp.length; i++, j--) {
			macInts[i] = temp[j];
		}

		// Only two low-half values are copied into temp; temp[2] and temp[3] still hold high-half
		// values but are not read, since m runs from 1 down to 0.
		System.arraycopy(macLow, pos, temp, 0, 2);
		for (int k = 4, m = temp.length - 3; k < macInts.length; k++, m--) {
			macInts[k] = temp[m];
		}

		String mac = intsToMacString(macInts);
		return mac;
	}
	
	/**
	 * Formats each value as two lowercase hex digits, padding values below 0x10 with a zero,
	 * separated by colons: {0x0A, 0xFF} gives "0a:ff".
	 */
	private String intsToMacString(int[] ints) {
		StringBuffer sb = new StringBuffer();
		for (int m = 0; m < ints.length; m++) {
		     if(ints[m] < 0x10) {
		    	 sb.append( "0" + Integer.toHexString(ints[m]) );    	
		     } else {
		    	 sb.append( Integer.toHexString(ints[m] & 0xFF) );
		     }
		     if (m < ints.length - 1) {
			     sb.append(":");
		     }
		} 		
		sb.trimToSize();
		return sb.toString();
	}		

	/**
	 * Writes the channel's target MAC into two parallel arrays at pos, four bytes each, in the
	 * layouts of getMacHighBuffer and getMacLowBuffer. When the channel has no target MAC both
	 * arrays are left untouched. Each array needs room for pos + 4 bytes.
	 */
	@Override
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo,
			byte[] targetMacHighBuffers,
			byte[] targetMacLowBuffers,
			int pos) {
		
		String targetMac = iptvChnInfo.getTargetMac();

		if (targetMac != null) {
			byte[] tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos, tempBuffer.length);
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos, tempBuffer.length);
		}
	}
	
	/**
	 * Returns the first four octets in reverse, indexing from the end of the split: with six parts
	 * it reads parts 3, 2, 1, 0, so "11:22:33:44:55:66" gives {0x44, 0x33, 0x22, 0x11}. mac must
	 * be non-null, colon-separated hex with at least four parts.
	 */
	@Override
	public byte[] getMacHighBuffer(String mac) {

		String[] str = mac.split(":");
		int[] temp = new int[str.length];

		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[] buffer = new byte[4];

		for (int i = 0, j = (temp.length - 3); i < buffer.length; i++, j--) {
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		return buffer;
	}
	
	/**
	 * Returns the last two octets, last first, in a four-byte buffer whose upper two bytes stay
	 * zero: "11:22:33:44:55:66" gives {0x66, 0x55, 0, 0}.
	 */
	@Override
	public byte[] getMacLowBuffer(String mac) {
		String[] str = mac.split(":");
		int[] temp = new int[str.length];

		for (int i = 0; i < temp.length; i++) {
			temp[i] = Integer.parseInt(str[i], 16);
		}
		byte[] buffer = new byte[4];

		for (int i = 0, j = (temp.length - 1); i < 2; i++, j--) {
			buffer[i] = (byte) (temp[j] & 0xFF);
		}
		return buffer;
	}

	/**
	 * Public form of getMacValue that also returns null for empty arrays; the slot layout and
	 * octet order are the same, and pos + 4 values must exist in macHigh and pos + 2 in macLow.
	 */
	@Override
	public String getMacFromIntArray( int[] macHigh, int[] macLow, int pos) {
		if(macHigh == null || macLow == null) {
			return null;
		}
		
		if(macHigh.length == 0 || macLow.length == 0) {
			return null;
		}
		
		int[] macInts = new int[6];
		int[] temp = new int[4];
		System.arraycopy(macHigh, pos, temp, 0, temp.length);
		for (int i = 0, j = temp.length - 1; i < temp.length; i++, j--) {
			macInts[i] = temp[j];
		}

		System.arraycopy(macLow, pos, temp, 0, 2);
		for (int k = 4, m = temp.length - 3; k < macInts.length; k++, m--) {
			macInts[k] = temp[m];
		}
		
		String mac = intsToMacString(macInts);
		return mac;
	}	
	
	/**
	 * Builds the full multicast record: a 13-byte header (enable byte at 0, IPv4 address at 1-4,
	 * multicast UDP port at 5-8, stream UDP port at 9-12, ports little-endian) followed by the
	 * block from getIptvChannelInfo. The fixed offsets 1, 5 and 9 rely on getIpToByte always
	 * returning four bytes. A PAT packet is built only when the channel has programs; with none,
	 * that part is empty. The program list must be non-null.
	 */
	@Override
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo,
			int iptvInTsId) {

		int length = 0;

		int enable = iptvChannelInfo.getEnable();
		byte[] enableBuffer = getIntToOneByte(enable);
		length += enableBuffer.length;

		String multicastIp = iptvChannelInfo.getMulticastIp();
		byte[] multicastIpBuffer = getIpToByte(multicastIp);
		length += multicastIpBuffer.length;

		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		byte[] multicastUpBuffer = getIntToFourByte(multicastUdpPort);
		length += multicastUpBuffer.length;

		int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
		byte[] streamUpBuffer = getIntToFourByte(streamUdpPort);
		length += streamUpBuffer.length;

		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo
				.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		byte[] patPacket = null;
		if (programCount > 0) {
			patPacket = getPatPackage(iptvInTsId, iptvOutProgramInfos, 1);
		} else {
			patPacket = new byte[0];
		}

		byte[] iptvChannelBytes = getIptvChannelInfo(iptvChannelInfo, patPacket);
		byte[] iptvMulticastInfos = new byte[length + iptvChannelBytes.length];
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0,
				enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1,
				multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5,
				multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9,
				streamUpBuffer.length);
		System.arraycopy(iptvChannelBytes, 0, iptvMulticastInfos, length,
				iptvChannelBytes.length);
		return iptvMulticastInfos;
	}
	
	/**
	 * Same channel block as getIptvMulticastInfo, without the 13-byte address and port header.
	 */
	@Override
	public byte[] getIptvStreamCastInfo4Dual(IptvChannelInfo iptvChannelInfo, int iptvInTsId) {
		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		byte[] patPacket = null;
		if (programCount > 0) {
			patPacket = getPatPackage(iptvInTsId, iptvOutProgramInfos, 1);
		} else {
			patPacket = new byte[0];
		}

		byte[] iptvChannelBytes = getIptvChannelInfo(iptvChannelInfo, patPacket);
		return iptvChannelBytes;
	}		

	/**
	 * Serialises the programs as two-byte little-endian fields and then appends patBytes. Per
	 * program it writes the number, a PID count, PMT PID, PCR PID and its ES, ECM and EMM PIDs,
	 * all old values. Programs are written from the last vector entry to the first; the channel's
	 * table PIDs and the new PIDs of type 1 filter entries go with the entry written last (index
	 * 0) and are included in its PID count.
	 */
	private byte[] getIptvChannelInfo(IptvChannelInfo iptvChannelInfo,
			byte[] patBytes) {

		Vector<ProgramListBean> outProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		int programeSize = outProgramInfos.size();
		Vector<Integer> tablePidInfos = iptvChannelInfo.getTablePidInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();
		int tablePidSize = 0;
		int filterPidSize = 0;
		if (tablePidInfos != null) {
			tablePidSize = tablePidInfos.size();
		}

		if (filterPidInfos == null) {
			filterPidInfos = new Vector<AgentPIDInfoMapping>();
		}

		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			int type = filterPidInfo.getType();
			if (type == 1) {
				filterPidSize++;
			}
		}

		// This first pass only sizes the buffer. m starts at 3 because each program has a
		// PID-count field, a PMT and a PCR besides its ES/ECM/EMM list. Example: one program with
		// two ES PIDs, table PIDs {18, 20} and one type 1 filter PID gives pidSize = 5 + 2 + 1 =
		// 8, so programBytes is 2 + (1 + 8) * 2 = 20 bytes.
		int m = 0;
		int pidSize = 0;
		for (int i = programeSize - 1; i >= 0; i--) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
			Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			m = 3;
			m += elementaryPidInfos.size();
			m += ecmPidInfos.size();
			m += emmPidInfos.size();
			pidSize += m;
			if (i == 0) {
				pidSize += tablePidSize + filterPidSize;
			}
		}
		
		// 节目个数(2) + 节目信息(programeSize * 2) + pid信息(2 * pidSize)
		int index = 0;
		byte[] programCountBytes = getIntToTwoByte(programeSize);
		byte[] programBytes = new byte[2 + (programeSize + pidSize) * 2];
		System.arraycopy(programCountBytes, 0, programBytes, index,
				programCountBytes.length);
		index += 2;
		for (int p = programeSize - 1; p >= 0; p--) {
			ProgramListBean program = outProgramInfos.get(p);
			int pn = program.getOld_programNumber();
			byte[] pnBuffer2 = getIntToTwoByte(pn);
			System.arraycopy(pnBuffer2, 0, programBytes, index,
					pnBuffer2.length);
			index += 2;
			
			Vector<ElementaryPidMapping> elementaryPidInfos = program
					.getElementaryPids();
			Vector<ECMPIDMapping> ecmPidInfos = program.getEcmPIDs();
			Vector<EMMPIDMapping> emmPidInfos = program.getEmmPIDs();
			// The count written is one less than the sizing m: it covers PMT, PCR and the listed
			// PIDs but not the count field itself. In the example above it is 2 + 2 + 2 + 1 = 7.
			m = 2;
			m += elementaryPidInfos.size();
			m += ecmPidInfos.size();
			m += emmPidInfos.size();
			if (p == 0) {
				m += tablePidSize + filterPidSize;
			}

			byte[] pidCountBytes = getIntToTwoByte(m);
			System.arraycopy(pidCountBytes, 0, programBytes,
					index, pidCountBytes.length);
			index += 2;
			int pmtPid = program.getOld_pmt_pid();
			byte pmtPidBytes[] = getIntToTwoByte(pmtPid);
			System.arraycopy(pmtPidBytes, 0, programBytes, index,
					pmtPidBytes.length);
			index += 2;
			int pcrPid = program.getOld_pcr_pid();
			byte pcrPidBytes[] = getIntToTwoByte(pcrPid);
			System.arraycopy(pcrPidBytes, 0, programBytes, index,
					pcrPidBytes.length);
			index += 2;

			for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
				int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
				byte[] elePidBytes = getIntToTwoByte(oldElementaryPid);
				System.arraycopy(elePidBytes, 0, programBytes, index,
						elePidBytes.length);
				index += 2;
			}

			for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
				int oldEcmPid = ecmPidInfo.getOld_ecm_pid();
				byte[] ecmPidBytes = getIntToTwoByte(oldEcmPid);
				System.arraycopy(ecmPidBytes, 0, programBytes, index,
						ecmPidBytes.length);
				index += 2;
			}

			for (EMMPIDMapping emmPidInfo : emmPidInfos) {
				int oldEmmPid = emmPidInfo.getOld_emm_pid();
				byte[] emmPidBytes = getIntToTwoByte(oldEmmPid);
				System.arraycopy(emmPidBytes, 0, programBytes, index,
						emmPidBytes.length);
				index += 2;
			}
			
			// Table and filter PIDs are written once, after the program at index 0. This condition
			// and the type == 1 filter must match the sizing pass, or index would run past or
			// short of the buffer.
			if (p == 0) {
				if (tablePidInfos != null) {
					for (Integer tablePid : tablePidInfos) {
						byte[] tablePidBytes = getIntToTwoByte(tablePid);
						System.arraycopy(tablePidBytes, 0, programBytes, index,
								tablePidBytes.length);
						index += 2;
					}
				}

				if (filterPidInfos != null) {
					for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
						int type = filterPidInfo.getType();
						if (type == 1) {
							int newFilterPid = filterPidInfo.getNew_pid();
							byte[] passPidBytes = getIntToTwoByte(newFilterPid);
							System.arraycopy(passPidBytes, 0, programBytes,
									index, passPidBytes.length);
							index += 2;
						}
					}
				}
			}

		}
		// The program block comes first and the PAT bytes, possibly empty, follow it.
		index = 0;
		byte[] values = new byte[programBytes.length + patBytes.length];
		System.arraycopy(programBytes, 0, values, index, programBytes.length);
		index+=programBytes.length;
		System.arraycopy(patBytes, 0, values, index, patBytes.length);
		return values;
	}
	
	/**
	 * Parses a channel's selection data and returns the matching programs. ints holds two-value
	 * little-endian fields: a program count, then per program its number, a PID count and that
	 * many PIDs. Numbers go into pnInfos, which is cleared first; PIDs 0..31 go to the channel's
	 * table list and higher ones to its filter list. A non-null tablse_pass sets the channel's
	 * bePid flag. Then the listed programs are cloned from ipOutInfo and the filter list is
	 * rebuilt and typed. ints must be non-null.
	 */
	@Override
	public Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo,
			Vector<AgentPNInfoMapping> pnInfos,
			IptvChannelInfo iptvChannelInfo, int[] ints, byte[] tablse_pass, 
			int type) {

		pnInfos.removeAllElements();

		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
				.getOutIpInProgramInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();
		if (filterPidInfos == null) {
			filterPidInfos = new Vector<AgentPIDInfoMapping>();
		}

		Vector<Integer> tablePidInfos = iptvChannelInfo.getTablePidInfos();
		if (tablePidInfos == null) {
			tablePidInfos = new Vector<Integer>();
		}
		
		// 输出IPTV流配置基本信息
		if (ints.length > 0) {
			int programCount = (ints[1] & 0xFF) << 8 | (ints[0] & 0xFF);
			// Parsing starts after the count and runs until ints is used up, so the rest must be
			// whole records. Example: {1,0, 1,0, 2,0, 0x12,0, 0,1} gives program 1 with PIDs 18
			// (table) and 256 (filter).
			int i = 2;

			while (i < ints.length) {
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				int pn = getIntFromIntArray(i, 2, ints);
				pnInfo.setOld_pn(pn);
				pnInfos.addElement(pnInfo);
				i += 2;

				int pidCount = getIntFromIntArray(i, 2, ints);
				i += 2;
				for (int j = 1; j <= pidCount; j++) {
					int pid = getIntFromIntArray(i, 2, ints);
					// 表PID
					if (pid >= 0 && pid <= 31) {
						addPidToTablePidInfos(pid, tablePidInfos);
					} else {
						addPidToFilterPidInfos(pid, filterPidInfos, ipOutInfo);
					}
					i += 2;
				}
			}
			
			// This block runs only when ints is non-empty, so with empty input the channel's lists
			// and bePid flag stay as they were.
			tablePidInfos.trimToSize();
			iptvChannelInfo.setTablePidInfos(tablePidInfos);
			filterPidInfos.trimToSize();
			iptvChannelInfo.setFilterPids(filterPidInfos);

			// 处理通道免PID过滤标志问题
			if (tablse_pass == null) {
				iptvChannelInfo.setBePid(false);
			} else {
				iptvChannelInfo.setBePid(true);
			}
		}
		
		// pnInfos order decides program order. cleanUpFilterPidInfos edits filterPidInfos in
		// place, so its return value is not needed here.
		Vector<ProgramListBean> iptvOutProgramInfos = getIptvOutProgramInfos(pnInfos, outIpInProgramInfos);
		cleanUpFilterPidInfos(iptvOutProgramInfos, filterPidInfos, type);
		return iptvOutProgramInfos;

	}

	/**
	 * Only PIDs 1, 16, 17, 18 and 20 are kept as table PIDs; other values in 0..31 are dropped,
	 * and each kept PID is stored once.
	 */
	private void addPidToTablePidInfos(int pid,
			Vector<Integer> tablePidInfos) {
		if (pid != 1 && pid != 16
				&& pid != 17 && pid != 18
				&& pid != 20) {
			return;
		}

		if (!tablePidInfos.contains(pid)) {
			tablePidInfos.addElement(pid);
		}
	}

	/**
	 * Accepts PIDs 32 through 8190 only. The entry maps the PID to itself on the output's IP
	 * source channel and is skipped if an entry already has that new PID; its type is left for
	 * handleFilterPidType.
	 */
	private void addPidToFilterPidInfos(int pid,
			Vector<AgentPIDInfoMapping> filterPidInfos, IpOutInfo ipOutInfo) {
		if (pid < 32 || pid >= 8191) {
			return;
		}

		int source = ipOutInfo.getIpSource();
		
		// 加入到过滤列表
		boolean isExist = isExistPid4FilterPidInfos(pid, filterPidInfos);
		if (!isExist) {
			AgentPIDInfoMapping filterPidInfo = new AgentPIDInfoMapping();
			filterPidInfo.setChannel(source);
			filterPidInfo.setOld_pid(pid);
			filterPidInfo.setNew_pid(pid);
			filterPidInfos.addElement(filterPidInfo);
		}

	}

	/**
	 * Makes the filter list agree with the programs. If any program's PMT PID is missing from the
	 * list, the list is cleared and refilled with every program's PMT, PCR, ES, ECM and EMM PIDs,
	 * which drops pass-through entries added earlier. With type 1 and no programs the list is
	 * emptied; with another type and no programs it is kept and every entry becomes type 1. Each
	 * entry is then typed 1 or 2, and the same Vector is returned.
	 */
	@Override
	public Vector<AgentPIDInfoMapping> cleanUpFilterPidInfos(
			Vector<ProgramListBean> iptvOutProgramInfos,
			Vector<AgentPIDInfoMapping> filterPidInfos, int type) {

		int pmtPid = 0;
		boolean isExist = false;
		for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
			pmtPid = type == 1 ? iptvOutProgramInfo
					.getOld_pmt_pid() : iptvOutProgramInfo.getNew_pmt_pid();
			isExist = isExistProgram(pmtPid, filterPidInfos, type);
			if (!isExist) {
				filterPidInfos.removeAllElements();
				filterPidInfos = fillFilterPidInfos4OutProgramInfos(
						filterPidInfos, iptvOutProgramInfos, type);
				break;
			}
		}

		if (type == 1) {

			int programCount = iptvOutProgramInfos.size();
			if (programCount <= 0) {
				filterPidInfos.removeAllElements();
			}
		}

		handleFilterPidType(filterPidInfos, iptvOutProgramInfos, type);

		return filterPidInfos;
	}

	/**
	 * Adds the programs' PIDs without clearing the list first, so existing pass-through entries
	 * stay, then retypes every entry.
	 */
	@Override
	public Vector<AgentPIDInfoMapping> cleanUpFilterPidInfos4OutProgramInfos(
			Vector<AgentPIDInfoMapping> filterPidInfos,
			Vector<ProgramListBean> iptvOutProgramInfos, int type) {

		fillFilterPidInfos4OutProgramInfos(filterPidInfos,iptvOutProgramInfos, type);
		handleFilterPidType(filterPidInfos, iptvOutProgramInfos, type);
		return filterPidInfos;
	}

	/**
	 * Appends each program's PIDs in program order and returns the same Vector it was given.
	 */
	private Vector<AgentPIDInfoMapping> fillFilterPidInfos4OutProgramInfos(
			Vector<AgentPIDInfoMapping> filterPidInfos,
			Vector<ProgramListBean> iptvOutProgramInfos, int type) {

		for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
			fillFilterPidInfos4OutProgramInfo(iptvOutProgramInfo, type,
					filterPidInfos);
		}

		return filterPidInfos;

	}

	/**
	 * Appends the program's PMT, PCR, ES, ECM and EMM PIDs as type 2 entries on the program's
	 * channel, skipping any PID already present as some entry's new PID, so a PID shared by two
	 * programs is listed once, under the first program's channel.
	 */
	private void fillFilterPidInfos4OutProgramInfo(
			ProgramListBean iptvOutProgramInfo, int type,
			Vector<AgentPIDInfoMapping> filterPidInfos) {

		int channel = iptvOutProgramInfo.getChannel();
		Vector<ElementaryPidMapping> elementaryPidInfos = iptvOutProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPidInfos = iptvOutProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPidInfos = iptvOutProgramInfo.getEmmPIDs();
		int pid = 0;
		boolean isExistPid = false;

		// pmt pid
		pid = type == 1 ? iptvOutProgramInfo
				.getOld_pmt_pid() : iptvOutProgramInfo.getNew_pmt_pid();
		isExistPid = isExistPid4FilterPidInfos(pid, filterPidInfos);
		if (!isExistPid) {
			addFilterPid(channel, pid, filterPidInfos);
		}

		// pcr pid
		pid = type == 1 ? iptvOutProgramInfo
				.getOld_pcr_pid() : iptvOutProgramInfo.getNew_pcr_pid();
		isExistPid = isExistPid4FilterPidInfos(pid, filterPidInfos);
		if (!isExistPid) {
			addFilterPid(channel, pid, filterPidInfos);
		}

		// 节目关联的ES PID
		for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
			pid = type == 1 ? elementaryPidInfo
					.getOldElementaryPid() : elementaryPidInfo.getNewElementaryPid();
			isExistPid = isExistPid4FilterPidInfos(pid, filterPidInfos);
			if (!isExistPid) {
				addFilterPid(channel, pid, filterPidInfos);
			}
		}

		// 节目关联的ECM PID
		for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
			pid = type == 1 ? ecmPidInfo
					.getOld_ecm_pid() : ecmPidInfo.getNew_ecm_pid();
			isExistPid = isExistPid4FilterPidInfos(pid, filterPidInfos);
			if (!isExistPid) {
				addFilterPid(channel, pid, filterPidInfos);
			}
		}

		// 节目关联的EMM PID
		for (EMMPIDMapping emmPidInfo : emmPidInfos) {
			pid = type == 1 ? emmPidInfo
					.getOld_emm_pid() : emmPidInfo.getNew_emm_pid();
			isExistPid = isExistPid4FilterPidInfos(pid, filterPidInfos);
			if (!isExistPid) {
				addFilterPid(channel, pid, filterPidInfos);
			}
		}

		filterPidInfos.trimToSize();
	} 

	/**
	 * Retypes every entry from its new PID: 1 when isUnknownPid finds it in no program, 2
	 * otherwise. With an empty program list every entry becomes type 1.
	 */
	private void handleFilterPidType(Vector<AgentPIDInfoMapping> filterPidInfos,
			Vector<ProgramListBean> iptvOutProgramInfos, int type) {
		int filterNewPid = 0;
		boolean isUnknownPid;
		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			filterNewPid = filterPidInfo.getNew_pid();
			isUnknownPid = isUnknownPid(filterNewPid, iptvOutProgramInfos, type);
			if (isUnknownPid) {
				filterPidInfo.setType(1);
			} else {
				filterPidInfo.setType(2);
			}
		}
		filterPidInfos.trimToSize();
	}

	/**
	 * Returns false at the first program whose PMT, PCR, ES, ECM or EMM PID equals pid, and true
	 * when no program matches or the list is empty. The isUnknown checks after each inner loop
	 * carry the inner break out to the program loop.
	 */
	private boolean isUnknownPid(int pid,
			Vector<ProgramListBean> iptvOutProgramInfos, int type) {
		boolean isUnknown = true;
		int oldPmtPid = 0;
		int oldPcrPid = 0;
		int oldElementaryPid = 0;
		int oldEcmPid = 0;
		int oldEmmPid = 0;
		for (ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos) {
			oldPmtPid = type == 1 ? iptvOutProgramInfo
					.getOld_pmt_pid()
					: iptvOutProgramInfo.getNew_pmt_pid();
			oldPcrPid = type == 1 ? iptvOutProgramInfo
					.getOld_pcr_pid()
					: iptvOutProgramInfo.getNew_pcr_pid();
			Vector<ElementaryPidMapping> elementaryPidInfos = iptvOutProgramInfo.getElementaryPids();
			Vector<ECMPIDMapping> ecmPidInfos = iptvOutProgramInfo.getEcmPIDs();
			Vector<EMMPIDMapping> emmPidInfos = iptvOutProgramInfo.getEmmPIDs();

			if (pid == oldPmtPid) {
				isUnknown = false;
				break;
			}

			if (pid == oldPcrPid) {
				isUnknown = false;
				break;
			}

			for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
				oldElementaryPid = type == 1 ? elementaryPidInfo
						.getOldElementaryPid()
						: elementaryPidInfo.getNewElementaryPid();
				if (pid == oldElementaryPid) {
					isUnknown = false;
					break;
				}
			}

			if (!isUnknown) {
				break;
			}

			for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
				oldEcmPid = type == 1 ? ecmPidInfo
						.getOld_ecm_pid() : ecmPidInfo.getNew_ecm_pid();
				if (pid == oldEcmPid) {
					isUnknown = false;
					break;
				}
			}

			if (!isUnknown) {
				break;
			}

			for (EMMPIDMapping emmPidInfo : emmPidInfos) {
				oldEmmPid = type == 1 ? emmPidInfo
						.getOld_emm_pid() : emmPidInfo.getNew_emm_pid();
				if (pid == oldEmmPid) {
					isUnknown = false;
					break;
				}
			}

			if (!isUnknown) {
				break;
			}

		}

		return isUnknown;
	}

	/**
	 * Duplicate check used when adding entries; it compares only the new PID, whatever the type.
	 */
	private boolean isExistPid4FilterPidInfos(int pid,
			Vector<AgentPIDInfoMapping> filterPidInfos) {
		int newPid = 0;
		boolean isExist = false;
		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			newPid = filterPidInfo.getNew_pid();
			if (pid == newPid) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	/**
	 * Unlike isExistPid4FilterPidInfos, compares the entry's old PID when type is 1 and its new
	 * PID otherwise.
	 */
	private boolean isExistProgram(int pmtPid,
			Vector<AgentPIDInfoMapping> filterPidInfos, int type) {
		int pid = 0;
		for (AgentPIDInfoMapping filterPid : filterPidInfos) {
			pid = type == 1 ? filterPid
					.getOld_pid() : filterPid.getNew_pid();
			if (pid == pmtPid) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Entries from programs map the PID to itself and start as type 2; handleFilterPidType may
	 * still change the type.
	 */
	private void addFilterPid(int channel, int pid,
			Vector<AgentPIDInfoMapping> filterPidInfos) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(pid);
		pidInfo.setNew_pid(pid);
		pidInfo.setType(2);
		filterPidInfos.addElement(pidInfo);
	}

	/**
	 * Keeps pnInfos order: for each requested number the first program with the same old program
	 * number is cloned and added, so the returned objects are not the ones in outIpInProgramInfos.
	 * Numbers with no match are skipped; a number listed twice yields two clones.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(
			Vector<AgentPNInfoMapping> pnInfos,
			Vector<ProgramListBean> outIpInProgramInfos) {
		Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
		boolean inHas = false;
		int oldPn;
		int inPn;
		ProgramListBean programInfo = null;

		for (AgentPNInfoMapping pnInfo : pnInfos) {
			inHas = false;
			oldPn = pnInfo.getOld_pn();
			for (ProgramListBean outIpInProgramInfo : outIpInProgramInfos) {
				inPn = outIpInProgramInfo.getOld_programNumber();
				if (oldPn == inPn) {
					programInfo = (ProgramListBean) outIpInProgramInfo.clone();
					inHas = true;
					break;
				}
			}

			// 有效的节目
			if (inHas) {
				iptvOutProgramInfos.addElement(programInfo);
			}
		}
		iptvOutProgramInfos.trimToSize();
		return iptvOutProgramInfos;
	}

	/**
	 * Drops entries whose old program number is 0. Walking from the end keeps the indexes still to
	 * be visited valid after a removal.
	 */
	private void clearUpPns(Vector<AgentPNInfoMapping> pnInfos) {
		int size = pnInfos.size();
		int oldPn;
		AgentPNInfoMapping pnInfo;
		for (int i = size - 1; i >= 0; i--) {
			pnInfo = pnInfos.get(i);
			oldPn = pnInfo.getOld_pn();
			if (oldPn == 0) {
				pnInfos.removeElement(pnInfo);
			}
		}
	}

	private boolean isPnExist(int pn, Vector<Integer> pnInfos) {
		for (Integer pnInfo : pnInfos) {
			int oldPn = pnInfo;
			if (pn == oldPn) {
				return true;
			}
		}

		return false;
	}

	private boolean isPidExist(int pid, Vector<Integer> pidInfos) {
		for (Integer pidInfo : pidInfos) {
			int newPid = pidInfo;
			if (pid == newPid) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A null source list matches no channel.
	 */
	private boolean isChannelExist(int channel, int[] sources) {
		if (sources == null) {
			return false;
		}

		for (int source : sources) {
			if (source == channel) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the channel's table PID list from pids, read as two-value little-endian pairs, and
	 * appends PIDs 32..8190 to filterPidInfos, which is not cleared. When the channel has no table
	 * list a new one is stored on it first, so the added PIDs land on the channel. Example:
	 * {0x12,0, 0,1} adds table PID 18 and filter PID 256.
	 */
	@Override
	public void disposePids(int[] pids, IptvChannelInfo iptvChannelInfo,
			Vector<AgentPIDInfoMapping> filterPidInfos, IpOutInfo ipOutInfo) {
		Vector<Integer> tablePidInfos = iptvChannelInfo.getTablePidInfos();
		if (tablePidInfos == null) {
			tablePidInfos = new Vector<Integer>();
			iptvChannelInfo.setTablePidInfos(tablePidInfos);
		} else {
			// 清空表PID集合
			tablePidInfos.removeAllElements();
		}

		int pid = 0;
		for (int n = 0; n < pids.length; n += 2) {
			pid = getIntFromIntArray(n, 2, pids);
			// 表PID
			if (pid >= 0 && pid <= 31) {
				addPidToTablePidInfos(pid, tablePidInfos);
			} else {
				addPidToFilterPidInfos(pid, filterPidInfos, ipOutInfo);
			}
		}
		tablePidInfos.trimToSize();
	}

	/**
	 * Returns four bytes of table PIDs; when the channel's bePid flag is false or it has no table
	 * list, all four are zero. With table PIDs {18, 20} the result is {0x12, 0, 0x14, 0}.
	 */
	@Override
	public byte[] getTablePidByte(IptvChannelInfo iptvChnInfo) {

		byte[] table_pass = new byte[4];
		Vector<Integer> tablePidInfos = iptvChnInfo.getTablePidInfos();
		int length = 0;
		if (iptvChnInfo.isBePid()) {
			byte[] EITPidBytes = null;
			byte[] TOTorTDTPidBytes = null;
			int pid = 0;
			if (tablePidInfos != null) {
				// Only EIT (18) and TOT/TDT (20) are copied, into a 4-byte buffer. length is
				// advanced after each one, so they are written in list order.
				for (int n = 0; n <= tablePidInfos.size() - 1; n++) {
					pid = tablePidInfos.get(n);
					if (pid == 18) {
						EITPidBytes = getIntToTwoByte(pid);
						System.arraycopy(EITPidBytes, 0, table_pass, length,
								EITPidBytes.length);
						length += 2;
					} else if (pid == 20) {
						TOTorTDTPidBytes = getIntToTwoByte(pid);
						System.arraycopy(TOTorTDTPidBytes, 0, table_pass,
								length, TOTorTDTPidBytes.length);
						length += 2;
					}
				}
			}
		}
		return table_pass;
	}

	/**
	 * Writes the multicast address (bytes 0-3), the UDP port (4-7, little-endian) and the
	 * eight-byte MAC layout of getMacToByte (8-15) into the front of the info's own DVB buffer and
	 * returns that same array. A null or empty buffer is returned unchanged; otherwise it must be
	 * at least 16 bytes long.
	 */
	@Override
	public byte[] getIpOutDvbInfo4Dual(IpOutDvbInfo ipOutDvbInfo) {
		byte[] dvbValues = ipOutDvbInfo.getDvbValuesBuffer();		
		byte[] buffer = null;
		int index = 0;
		if(dvbValues != null) {
			int length = dvbValues.length;
			if(length > 0) {
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				String targetMac = ipOutDvbInfo.getTargetMac();
				buffer = getIpToByte(multicastIp);
				System.arraycopy(buffer, 0, dvbValues, index, buffer.length);
				index += buffer.length;
				buffer = getIntToFourByte(multicastUdpPort);
				System.arraycopy(buffer, 0, dvbValues, index, buffer.length);
				index += buffer.length;
				buffer = getMacToByte(targetMac);
				System.arraycopy(buffer, 0, dvbValues, index, buffer.length);
				index += buffer.length;
			}
		}
					
		return dvbValues;
	}
	
	/**
	 * Adds the program's old program number when its channel is one of sources and the number is
	 * not -1, each number once. A null sources array adds nothing.
	 */
	@Override
	public void addChnServiceIds(Vector<Integer> pnInfos,
			ProgramListBean programInfo, int[] sources) {

		int channel = programInfo.getChannel();
		boolean isExist = isChannelExist(channel, sources);
		if (isExist) {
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
	 * Collects the program's new PMT, PCR, ES, ECM and EMM PIDs, skipping -1 and PIDs already
	 * present; null ES, ECM or EMM lists are skipped.
	 */
	@Override
	public void addChnPids(Vector<Integer> pidInfos,
			ProgramListBean programInfo) {
		boolean exist = false;

		// PMT PID
		int newPmtPid = programInfo.getNew_pmt_pid();
		if (newPmtPid != -1) {
			exist = isPidExist(newPmtPid, pidInfos);
			if (!exist) {
				pidInfos.addElement(newPmtPid);
			}
		}

		// PCR PID
		int newPcrPid = programInfo.getNew_pcr_pid();
		if (newPcrPid != -1) {
			exist = isPidExist(newPcrPid, pidInfos);
			if (!exist) {
				pidInfos.addElement(newPcrPid);
			}
		}

		// ES PID
		Vector<ElementaryPidMapping> elementaryPids = programInfo
				.getElementaryPids();
		int newElementaryPid;
		if (elementaryPids != null) {
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				newElementaryPid = elementaryPid.getNewElementaryPid();
				if (newElementaryPid != -1) {
					exist = isPidExist(newElementaryPid, pidInfos);
					if (!exist) {
						pidInfos.addElement(newElementaryPid);
					}
				}
			}
		}

		// ECM PID
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		int newEcmPid;
		if (ecmPids != null) {
			for (ECMPIDMapping ecmPid : ecmPids) {
				newEcmPid = ecmPid.getNew_ecm_pid();
				if (newEcmPid != -1) {
					exist = isPidExist(newEcmPid, pidInfos);
					if (!exist) {
						pidInfos.addElement(newEcmPid);
					}
				}
			}
		}

		// EMM PID
		Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
		int newEmmPid;
		if (emmPids != null) {
			for (EMMPIDMapping emmPid : emmPids) {
				newEmmPid = emmPid.getNew_emm_pid();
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
	 * Appends every table PID of the channel without checking pidInfos for duplicates; nothing is
	 * added when the channel has no table list.
	 */
	@Override
	public void addTablePidToChnPids(Vector<Integer> pidInfos,
			IptvChannelInfo iptvChnInfo) {
		Vector<Integer> tablePidInfos = iptvChnInfo
				.getTablePidInfos();
		if (tablePidInfos != null) {
			for (Integer pid : tablePidInfos) {
				pidInfos.addElement(pid);
			}
		}
	}

	/**
	 * Appends the new PID of each type 1 entry, the PIDs that belong to no program. The channel's
	 * filter list must be non-null here.
	 */
	@Override
	public void addFilterPidToChnPids(Vector<Integer> pidInfos,
			IptvChannelInfo iptvChnInfo) {
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChnInfo
				.getFilterPids();
		int type;
		int pid;
		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			type = filterPidInfo.getType();
			if (type == 1) {
				pid = filterPidInfo.getNew_pid();
				pidInfos.addElement(pid);
			}
		}
	}

	/**
	 * Rebuilds pnInfos from pns, read as little-endian pairs: {0x01, 0x02} gives 0x0201 = 513. An
	 * odd trailing value is ignored and numbers equal to 0 are removed; a null pns leaves pnInfos
	 * empty. Any exception is printed and swallowed, so pnInfos may be left partly filled.
	 */
	@Override
	public void disposeServiceIds(Vector<AgentPNInfoMapping> pnInfos, int[] pns) {

		int pn;
		AgentPNInfoMapping pnInfo;
		int length;
		try {
			pnInfos.removeAllElements();

			if (pns == null) {
				return;
			}

			length = pns.length;
			for (int m = 0; m < length / 2; m++) {
				pn = pns[m * 2 + 1] * 256 + pns[m * 2];
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				pnInfos.addElement(pnInfo);
			}
			clearUpPns(pnInfos);
			pnInfos.trimToSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Two bytes per id; id / 256 gives the high byte, so 513 gives {0x01, 0x02}.
	 */
	@Override
	public byte[] getProgramIdBuffer(Vector<Integer> programIds) {
		int size = programIds.size();
		byte[] buffer = new byte[size * 2];

		int id = -1;
		for (int i = 0; i < size; i++) {
			id = programIds.get(i);
			// 低位在前
			buffer[2 * i] = (byte) (id & 0x00FF);
			buffer[2 * i + 1] = (byte) (id / 256);
		}

		return buffer;
	}	

	/**
	 * Reads the transport stream id from the model's PAT; returns -1 when the model is null, it
	 * has no PAT, or the lookup throws.
	 */
	@Override
	public int getIptvInTsIdBy(SIModel si) {
		int tsId = -1;
		PatAnalysis pat;
		try {
			if(si == null) {
				return tsId;
			}
			pat = si.getPata();
			if(pat != null) {
				tsId = pat.getTransport_stream_id();
			}
			return tsId;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Delegates to the SiDispose singleton with type passed through; both channel builders here
	 * call it with type 1.
	 */
	@Override
	public byte[] getPatPackage(int tsId, Vector<ProgramListBean> programInfos, int type) {
		return SiDispose.getInstance().getPatPackage(tsId, programInfos, type);
	}

}
