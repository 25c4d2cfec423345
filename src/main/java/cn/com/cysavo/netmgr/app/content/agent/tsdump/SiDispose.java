/*
 * Builds one 188-byte MPEG transport stream packet carrying a program association table that lists
 * each given program with its PMT PID. getPatPackage asks getPatSection for the encoded section,
 * which takes its field values from makePatTable. getPatPackage then puts a 4-byte packet header
 * and a pointer field in front of the section and pads the rest with 0xFF. The type argument picks
 * the old or new program number and PMT PID of each ProgramListBean, and getInstance hands out one
 * shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SiDisposeIF;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Arrays;
import java.util.Vector;

public class SiDispose implements SiDisposeIF {
	private static SiDisposeIF instance = null;

	private SiDispose() {
	}

	/**
	 * Creates the instance on the first call and returns the same one on every later call.
	 */
	public static SiDisposeIF getInstance() {
		if (instance == null) {
			instance = new SiDispose();
		}
		return instance;
	}

	@Override
	public byte[] getPatPackage(int tsId, Vector<ProgramListBean> programInfos,
			int type) {
		byte[] patSection = getPatSection(tsId, programInfos, type);
		// Five leading bytes: four of packet header plus the pointer field.
		byte[] partPatPacket = new byte[patSection.length + 5];
		partPatPacket[0] = (byte) 0x47;
		partPatPacket[1] = (byte) (0x40 | 0x0);// PID high
		partPatPacket[2] = (byte) 0x00;// PID low
		// Payload only, no adaptation field, continuity counter 0.
		partPatPacket[3] = (byte) 0x10;
		// Pointer field 0: the section starts right after this byte.
		partPatPacket[4] = (byte) 0x00;
		System.arraycopy(patSection, 0, partPatPacket, 5, patSection.length);
		byte[] allPatPacket = new byte[188];
		Arrays.fill(allPatPacket, (byte) 0xFF);
		// Sections up to 183 bytes fit whole; at 12 fixed bytes plus 4 per program that is up to
		// 42 programs (180 bytes), and anything longer is cut at 188 bytes.
		if (partPatPacket.length <= 188) {
			System.arraycopy(partPatPacket, 0, allPatPacket, 0,
					partPatPacket.length);
		} else {
			System.arraycopy(partPatPacket, 0, allPatPacket, 0,
					allPatPacket.length);
		}
		return allPatPacket;
	}

	private byte[] getPatSection(int tsId, Vector<ProgramListBean> programInfos,
			int type) {
		PatAnalysis pa = makePatTable(tsId, programInfos, type);
		// Section_length counts only the bytes after the length field, so the buffer adds the 3
		// leading bytes; with two programs the length is 17 and the buffer 20 bytes.
		byte[] bs = new byte[(pa.getSection_length() + 3)];
		bs[0] = (byte) (pa.getTable_id() & 0xff);
		// 0x80 is the syntax indicator, 0x30 the reserved bits and the low nibble the top of the
		// length; for length 17 this gives 0xB0.
		bs[1] = (byte) (0 + 0x30 + (pa.getSection_syntax_indicator() * 0x80 & 0x80)
				+ (pa.getSection_length() / 0x100 & 0x0f));
		bs[2] = (byte) (pa.getSection_length() & 0xff);
		bs[3] = (byte) (pa.getTransport_stream_id() / 0x100 & 0xff);
		bs[4] = (byte) (pa.getTransport_stream_id() & 0xff);
		// Reserved bits 0xC0, version shifted left one into bits 1 to 5, current_next in bit 0;
		// version 2 and indicator 1 give 0xC5.
		bs[5] = (byte) (0xc0 + (pa.getVersion_number() * 0x02 & 0x3e) + (pa
				.getCurrent_next_indicator() & 0x01));
		bs[6] = (byte) (pa.getSection_number() & 0xff);
		bs[7] = (byte) (pa.getLast_section_number() & 0xff);
		int lineOffset = 0;
		Pat[] vcPat = pa.getPats();
		for (int i = 0; i < pa.getPats_scalar(); i++) {
			bs[8 + lineOffset] = (byte) (vcPat[i].getProgram_number() / 0x100 & 0xff);
			bs[8 + lineOffset + 1] = (byte) (vcPat[i].getProgram_number() & 0xff);
			// 0xE0 sets the three reserved bits above the 13-bit PMT PID.
			bs[8 + lineOffset + 2] = (byte) (0xe0 + (vcPat[i].getPmt_pid() / 0x100 & 0x1f));
			bs[8 + lineOffset + 3] = (byte) (vcPat[i].getPmt_pid() & 0xff);
			lineOffset += 4;
		}
		byte[] crcByte = new byte[4];
		// The CRC covers everything except the last four bytes, which are still zero at this
		// point.
		int crc = TsCRC.generateCRC(bs, bs.length - 4);
		crcByte[3] = (byte) (crc & 0xff);
		crcByte[2] = (byte) ((crc & 0xff00) / 0x100);
		crcByte[1] = (byte) ((crc & 0xff0000) / 0x10000);
		crcByte[0] = (byte) ((crc & 0xff000000) / 0x1000000);
		for (int j = 0; j < 4; j++) {
			// Writes the CRC big-endian into the last four bytes; with length 17 the index runs
			// from 16 to 19.
			bs[3 + pa.getSection_length() - (4 - j)] = crcByte[j];
		}
		return bs;
	}

	private PatAnalysis makePatTable(int tsId,
			Vector<ProgramListBean> programInfos, int type) {
		ProgramListBean progInfoBean = null;
		PatAnalysis vcPat = new PatAnalysis();
		vcPat.setTable_id(0);
		vcPat.setSection_syntax_indicator(1);
		vcPat.setTransport_stream_id(tsId);
		vcPat.setVersion_number(2);
		vcPat.setCurrent_next_indicator(1);
		vcPat.setSection_number(0);
		vcPat.setLast_section_number(0);
		// Starts at 9 for the transport stream ID, the version byte, both section numbers and the
		// CRC, then grows by 4 for each program entry.
		int setSectionLength = 9;
		int programCount = programInfos.size();
		vcPat.setPats_scalar(programCount);
		Pat[] tmpPat = new Pat[programCount];
		int pmtProgramNumber = -1;
		int pmtPid = -1;
		for (int i = 0; i < programCount; i++) {
			progInfoBean = programInfos.get(i);
			// Type 2 takes the new numbering; 1 and every other value take the old one.
			if (type == 1) {
				pmtProgramNumber = progInfoBean.getOld_programNumber();
				pmtPid = progInfoBean.getOld_pmt_pid();
			} else if (type == 2){
				pmtProgramNumber = progInfoBean.getNew_programNumber();
				pmtPid = progInfoBean.getNew_pmt_pid();
			}else{
				pmtProgramNumber = progInfoBean.getOld_programNumber();
				pmtPid = progInfoBean.getOld_pmt_pid();
			}
			tmpPat[i] = new Pat();
			tmpPat[i].setProgram_number(pmtProgramNumber);
			tmpPat[i].setPmt_pid(pmtPid);
			setSectionLength += 4;
		}
		vcPat.setPats(tmpPat);
		vcPat.setSection_length(setSectionLength);
		return vcPat;
	}
}
