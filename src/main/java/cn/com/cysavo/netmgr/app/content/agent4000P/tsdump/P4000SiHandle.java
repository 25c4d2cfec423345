/*
 * Builds an MPEG-2 transport stream PAT for a set of programs. makePatTable fills a PatAnalysis
 * model, getPatSection serialises it bit-field by bit-field and appends a CRC, and getPatPacket
 * prefixes the transport packet header and pointer field.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

public class P4000SiHandle {
	
	/*
	 * get a pat packet
	 */
	public byte[] getPatPacket(
			int tsId,
			Vector<ProgramListBean> programInfos
			){
		byte[] patSection = getPatSection(tsId, programInfos);
		byte[] patPacket = new byte[3+2+patSection.length];
		// Sync byte 0x47, then 0x40 0x00 for payload_unit_start with PID 0. Next comes 0x10,
		// payload only with continuity counter 0, and a zero pointer_field. The result is 5 bytes
		// plus the section, with no padding added.
		patPacket[0] = 0x47;
		patPacket[1] = 0x40;
		patPacket[2] = 0x00;
		patPacket[3] = 0x10;
		patPacket[4] = 0x00;
		System.arraycopy(patSection, 0, patPacket, 5, patSection.length);
		return patPacket;
	}
	/*
	 * get a pat section
	 */
	private byte[] getPatSection(
			int tsId,
			Vector<ProgramListBean> programInfos
			){
		// PAT
		PatAnalysis pata = makePatTable(tsId, programInfos);
		
		// section_length counts bytes after itself, so the 3 leading bytes are added. With two
		// programs, the length is 17 and the size is 20: bytes 0–7 are the header, 8–15 the
		// entries and 16–19 the CRC.
		int size = pata.getsection_length() + 3;
		byte[] section = new byte[size];
		// table_id 8b
		section[0] = (byte) (pata.gettable_id() & 0xff);
		
		// section_syntax_indicator 1b
		// '0' 1b
		// reserved 2b
		// section_length 12b
		section[1] = (byte)
			(((pata.getsection_syntax_indicator() * 0x80) & 0x80)
				+ 0x00 + 0x30
					+ ((pata.getsection_length() / 0x100) & 0x0f));
		section[2] = (byte) (pata.getsection_length() & 0xff);
		
		// transport_stream_id 16
		section[3] = (byte) ((pata.gettransport_stream_id() / 0x100) & 0xff);
		section[4] = (byte) (pata.gettransport_stream_id() & 0xff);
		// reserved 2b
		// version_number 5b
		// current_next_indicator 1b
		section[5] = (byte) (0xc0 
					+ ((pata.getversion_number() * 2) & 0x3e) 
						+ (pata.getcurrent_next_indicator() & 0x1));
		// section_number 8b
		section[6] = (byte) (pata.getsection_number() & 0xff);
		// last_section_number 8b
		section[7] = (byte) (pata.getlast_section_number() & 0xff);
		
		Pat[] pat = pata.getpats();
		int length = 0;
		for (int i = 0; i < pata.getpats_scalar(); i++) {
			int offsetPat = 8 + length;
			section[offsetPat] = (byte) ((pat[i].getNew_program_number() / 0x100) & 0xff);
			section[offsetPat + 1] = (byte) (pat[i].getNew_program_number() & 0xff);
			// 0xe0 fills the 3 reserved bits above the 13-bit PMT PID.
			section[offsetPat + 2] = (byte) (0xe0 + ((pat[i].getNew_pmt_pid() / 0x100) & 0x1f));
			section[offsetPat + 3] = (byte) (pat[i].getNew_pmt_pid() & 0xff);
			length += 4;
		}
		byte[] crc = new byte[4];
		// The CRC covers every byte before its own 4 bytes. It is stored big-endian in the final 4
		// bytes, since 3 + section_length − (4 − n) equals size − 4 + n.
		int c = TsCRC.generateCRC(section, size - 4);
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) ((c & 0xff00) / 0x100);
		crc[1] = (byte) ((c & 0xff0000) / 0x10000);
		crc[0] = (byte) ((c & 0xff000000) / 0x1000000);
		for (int n = 0; n < 4; n++) {
			section[3 + pata.getsection_length() - (4 - n)] = crc[n];
		}
		return section;
	}

	/*
	 * get pat table info
	 */
	private PatAnalysis makePatTable(
			int tsId,
			Vector<ProgramListBean> programInfos
			) {
		P4000ProgramListBean programInfo = null;
		PatAnalysis pata = new PatAnalysis();
		pata.settable_id(0);
		pata.setsection_syntax_indicator(1);
		pata.settransport_stream_id(tsId);
		pata.setversion_number(2);
		pata.setcurrent_next_indicator(1);
		pata.setsection_number(0);
		pata.setlast_section_number(0);
		
		// The base of 9 is 5 header bytes after the length field plus the 4-byte CRC; each program
		// adds 4.
		int sectionLength = 9;
		int programCount = programInfos.size();
		pata.setPats_scalar(programCount);
		Pat[] patRecord = new Pat[programCount];
		for (int i = 0; i < programCount; i++) {
			// Each element must be a P4000ProgramListBean, otherwise the cast throws.
			programInfo = (P4000ProgramListBean) programInfos
					.get(i);
			// The old program number and PMT PID are written into the Pat "new" fields, so the PAT
			// lists the input numbering.
			int pn = programInfo.getOld_programNumber();
			int pmtPid = programInfo.getOld_pmt_pid();
			patRecord[i] = new Pat();
			patRecord[i].setNew_program_number(pn);
			patRecord[i].setNew_pmt_pid(pmtPid);
			sectionLength += 4;
		}
		pata.setpats(patRecord);
		pata.setsection_length(sectionLength);
		
		return pata;
	}
}
