/*
 * Builds one complete 188-byte transport stream packet carrying a single-section PAT for the given
 * transport stream id and output programs. makePatTable fills a PatAnalysis model and computes its
 * section length. getPatSection serializes that model byte by byte and appends the CRC, and
 * getPatPackage prefixes the packet header and pads the rest with 0xFF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

public class ECMX3000SiHandle {

	public byte[] getPatPackage( int tsId, Vector<ProgramListBean> programInfos ) {
		// ========================= get the PAT sections ====================
		byte[] patSection = getPatSection( tsId, programInfos );
		// ========================== complete the PAT packet ================
		int length = patSection.length + 5;
		// Header 47 40 00 10 is the sync byte, then payload_unit_start set with PID 0, then
		// payload only with continuity counter 0; the fifth byte is a zero pointer field, so the
		// section starts right after it.
		byte[] partPatPacket = new byte[length];
		partPatPacket[0] = (byte) 0x47;
		partPatPacket[1] = (byte) 0x40;
		partPatPacket[2] = (byte) 0x00;
		partPatPacket[3] = (byte) 0x10;
		partPatPacket[4] = (byte) 0x00;
		System.arraycopy( patSection, 0, partPatPacket, 5, patSection.length );

		// The section must fit in 183 bytes: a section is 16 + 4n bytes for n programs, so 41
		// programs give a 185-byte prefix, while 42 give 189 and make arraycopy throw.
		byte[] allPatPacket = new byte[188];
		for ( int i = 0; i < allPatPacket.length; i++ ) {
			allPatPacket[i] = (byte) 0xFF;
		}
		System.arraycopy( partPatPacket, 0, allPatPacket, 0, partPatPacket.length );

		return allPatPacket;
	}

	private byte[] getPatSection( int tsId, Vector<ProgramListBean> programInfos ) {
		PatAnalysis patAnalysis = makePatTable( tsId, programInfos );
		// =====================================================================
		int size = patAnalysis.getsection_length() + 3;
		byte[] section = new byte[size];
		section[0] = (byte) (patAnalysis.gettable_id() & 0xff);
		// section_syntax_indicator, reserved bits and high bits of section_length
		section[1] = (byte) (0x00 + 0x00 + 0x30 + ((patAnalysis.getsection_length() / 256) & 0x0f) + ((128 * patAnalysis
				.getsection_syntax_indicator()) & 0x80));
		// Example: with section_length 21 and syntax indicator 1, byte 1 is 0x80 + 0x30 + 0 = 0xB0
		// and byte 2 is 0x15.
		section[2] = (byte) (patAnalysis.getsection_length() & 0xff);
		// transport_stream_id
		section[3] = (byte) (((patAnalysis.gettransport_stream_id() / 256) & 0xff));
		section[4] = (byte) (patAnalysis.gettransport_stream_id() & 0xff);
		// reserved bits, version_number and current_next_indicator
		section[5] = (byte) (0xc0 + (patAnalysis.getversion_number() * 2 & 0x3e) + (patAnalysis
				.getcurrent_next_indicator() & 0x01));
		section[6] = (byte) (patAnalysis.getsection_number() & 0xff);
		section[7] = (byte) (patAnalysis.getlast_section_number() & 0xff);

		// add info in loop
		Pat[] pats = patAnalysis.getpats();
		int length = 0;
		int offsetPat = 0;
		// Entries start at byte 8, four bytes each, in the order of the pats array.
		for ( int i = 0; i < patAnalysis.getpats_scalar(); i++ ) {
			offsetPat = 8 + length;
			section[offsetPat] = (byte) ((pats[i].getNew_program_number() / 256) & 0xff);
			section[offsetPat + 1] = (byte) (pats[i].getNew_program_number() & 0xff);
			// 0xE0 sets the three reserved bits above the 13-bit PMT PID.
			section[offsetPat + 2] = (byte) (0xe0 + ((pats[i].getNew_pmt_pid() / 256) & 0x1f));
			section[offsetPat + 3] = (byte) (pats[i].getNew_pmt_pid() & 0xff);
			length += 4;
		}
		// ============CRC32=======================//
		byte[] crcBytes = new byte[4];
		// The CRC covers every byte before the last four.
		int crc = TsCRC.generateCRC( section, size - 4 );
		crcBytes[3] = (byte) (crc & 0xff);
		crcBytes[2] = (byte) ((crc & 0xFF00) / 256);
		crcBytes[1] = (byte) ((crc & 0xFF0000) / (256 * 256));
		// When the CRC's top bit is set the masked value is negative, but the division is exact
		// because the low 24 bits are zero, so the cast still gives the right byte; for example,
		// 0x80000000 gives -128, which is 0x80.
		crcBytes[0] = (byte) ((crc & 0xFF000000) / (256 * 256 * 256));
		// fill crcBytes into the tail of the PAT section
		for ( int j = 0; j < 4; j++ ) {
			// The index equals size - 4 + j, so the CRC lands big-endian in the final four bytes.
			section[3 + patAnalysis.getsection_length() - (4 - j)] = crcBytes[j];
		}
		return section;
	}

	private PatAnalysis makePatTable( int tsId, Vector<ProgramListBean> programInfos ) {
		ECMX3000ProgramListBean programInfo = null;
		PatAnalysis patAnalysis = new PatAnalysis();
		patAnalysis.settable_id( 0 );
		patAnalysis.setsection_syntax_indicator( 1 );
		int sectionLength = 0;
		patAnalysis.settransport_stream_id( tsId );
		// Version is fixed at 2, so byte 5 of the section is 0xC0 + 4 + 1 = 0xC5.
		patAnalysis.setversion_number( 2 );
		patAnalysis.setcurrent_next_indicator( 1 );
		patAnalysis.setsection_number( 0 );
		patAnalysis.setlast_section_number( 0 );
		// 9 covers the five fixed bytes after section_length plus the 4-byte CRC.
		sectionLength += 9;

		int programCount = programInfos.size();
		patAnalysis.setPats_scalar( programCount + 1 );
		Pat[] patRecord = new Pat[programCount + 1];

		// Entry 0 has program number 0, which in a PAT carries the network PID, here 16; it is
		// always added, so an empty program list still yields one entry.
		patRecord[0] = new Pat();
		patRecord[0].setNew_program_number( 0 );
		patRecord[0].setNew_pmt_pid( 16 );
		sectionLength += 4;

		for ( int i = 0; i < programCount; i++ ) {
			// Every element must be an ECMX3000ProgramListBean, or the cast throws
			// ClassCastException.
			programInfo = (ECMX3000ProgramListBean) programInfos.get( i );
			int pn = programInfo.getNew_programNumber();
			int pmtPid = programInfo.getNew_pmt_pid();

			patRecord[i + 1] = new Pat();
			patRecord[i + 1].setNew_program_number( pn );
			patRecord[i + 1].setNew_pmt_pid( pmtPid );
			sectionLength += 4;
		}
		patAnalysis.setpats( patRecord );

		patAnalysis.setsection_length( sectionLength );
		return patAnalysis;
	}

}
