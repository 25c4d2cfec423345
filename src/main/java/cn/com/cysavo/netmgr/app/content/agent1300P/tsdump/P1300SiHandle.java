package cn.com.cysavo.netmgr.app.content.agent1300P.tsdump;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

public class P1300SiHandle {

	private P1300SiHandle() {

	}

	/**
	 * Wraps a PAT section built from the records into one packet: a 4-byte header for PID 0 with
	 * payload_unit_start set, a zero pointer_field, then the section. The packet is exactly
	 * section length plus 5 bytes, for example 25 bytes for two programs.
	 */
	public static byte[] getPatPacket(int TS_id, Vector<ProgramListBean> records) {
		
		byte[] patSec = getPatSection(TS_id, records);
		int patLen = patSec.length;
		// The length of PAT PACKET
		int patPktLen = patLen + 5;
		byte[] patPckt = new byte[patPktLen];
		
		// sync_bytes
		patPckt[0] = 0x47;
		
		// transport_error_indicator 1bit |(0)
		// payload_unit_start_indicator 1bit | (1)
		// transport_priority 1bit | (0)
		// PID 5bits | (0)
		patPckt[1] = (byte) (0x40);
		
		// PID 0x0000 for PAT
		patPckt[2] = 0;
		
		// transport_scrambling_control 2bits | (0)
		// adaptation_field_control 2bits | (1)
		// continuity_counter 4bits (0)
		patPckt[3] = (byte) (0x10);
		// pointer_field
		patPckt[4] = 0;
		
		System.arraycopy(patSec, 0, patPckt, 5, patLen);
		
		return patPckt;
	}
	
	
	private static byte[] getPatSection(int TS_id, Vector<ProgramListBean> records) {
		PatAnalysis pat = makePatTable(TS_id, records);

		// section_length counts the bytes after the length field: 5 header bytes, 4 per program
		// and 4 of CRC, which gives 9 + 4n. Adding the 3 leading bytes gives the whole section,
		// for example 20 bytes for two programs.
		int tableSize = pat.getSection_length() + 3;
		byte[] tableBody = new byte[tableSize];
		tableBody[0] = (byte) (pat.getTable_id() & 0xff);
		
		// section_syntax_indicator 1bit
		// '0' 1bit
		// reserved 2bits | '11'
		// upper 4 bits of section_length
		tableBody[1] = (byte) (((pat.getSection_syntax_indicator() * 0x80) & 0x80) + 0
				+ 0x30 // reserved
				+ ((pat.getSection_length() / 256) & 0x0f));
		
		tableBody[2] = (byte) (pat.getSection_length() & 0xff);
		tableBody[3] = (byte) ((pat.getTransport_stream_id() / 256) & 0xff);
		tableBody[4] = (byte) (pat.getTransport_stream_id() & 0xff);
		
		// reserved 2bits | '11'
		// version_number 5bits |
		// current_next_indicator 1bit |
		tableBody[5] = (byte) (0xC0 + ((pat.getVersion_number() * 2) & 0x3E)
				+ (pat.getCurrent_next_indicator() & 0x1));
		
		tableBody[6] = (byte) (pat.getSection_number() & 0xff);
		tableBody[7] = (byte) (pat.getLast_section_number() & 0xff);
		
		Pat[] epats = pat.getpats();
		int carryIndex = 0;
		
		for (int j = 0; j < pat.getPats_scalar(); j++) {
			// program_number 16bits
			int tempPosition = 8 + carryIndex;
			tableBody[tempPosition] = (byte) (epats[j].getProgram_number() / 256 & 0xff);
			tableBody[tempPosition + 1] = (byte) (epats[j].getProgram_number() & 0xff);
			
			// reserved 3bits (all '1')
			// PID 13bits
			tableBody[tempPosition + 2] = (byte) (0xE0 + ((epats[j].getPmt_pid() / 256) & 0x1F));
			tableBody[tempPosition + 3] = (byte) (epats[j].getPmt_pid() & 0xff);
			carryIndex = carryIndex + 4;
		}
		
		// Compute CRC
		byte[] CRC = new byte[4];
		// The CRC covers every byte except the last four, which are still zero at this point.
		int crc32 = TsCRC.generateCRC(tableBody, tableSize - 4);
		CRC[3] = (byte) (crc32 & 0xff);
		CRC[2] = (byte) ((crc32 & 0xff00) / 256);
		CRC[1] = (byte) ((crc32 & 0xff0000) / 65536);
		CRC[0] = (byte) ((crc32 & 0xff000000) / 16777216);
		
		// process the coding of CRC
		for (int m = 0; m < 4; m++) {
			// m = 0..3 writes to indexes tableSize-4 through tableSize-1, most significant byte
			// first.
			tableBody[3 + pat.getSection_length() - (4 - m)] = CRC[m];
		}
		return tableBody;
	}
	
	
	/**
	 * Generate table of PAT
	 * @param TS_id
	 * @param records
	 * @return
	 */
	private static PatAnalysis makePatTable(int TS_id, Vector<ProgramListBean> records) {
		
		ProgramListBean tempRecord = null;
		PatAnalysis pat = new PatAnalysis();
		
		pat.setTable_id(0);
		pat.setSection_syntax_indicator(0x01); // '1' 1bit
		pat.setTransport_stream_id(TS_id);
		pat.setVersion_number(0x02);
		pat.setCurrent_next_indicator(1);// 1bit

		pat.setSection_number(0);
		pat.setLast_section_number(0);
		// This is the 9 fixed bytes of section_length; the loop adds 4 per record, so an empty
		// vector gives a 12-byte section with only a CRC after the header.
		int patLen = 9;
		
		// Record the detailed program numbers and their corresponding PID of PMT
		int vecCount = records.size();
		pat.setPats_scalar(vecCount);
		Pat[] pats = new Pat[vecCount];
		
		for (int i = 0; i < vecCount; i++) {
			tempRecord = records.get(i);
			// The program number and PMT PID come from the records' old values.
			int progId = tempRecord.getOld_programNumber();
			int pMT_PID = tempRecord.getOld_pmt_pid();
			
			pats[i] = new Pat();
			pats[i].setProgram_number(progId);
			pats[i].setPmt_pid(pMT_PID);
			patLen = patLen + 4;
		}
		pat.setpats(pats);
		pat.setSection_length(patLen);
		
		return pat;
	}
}
