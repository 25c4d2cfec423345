/*
 * Encodes a single-section PAT into one transport stream packet from a TS id and a program list.
 * makePatTable fills a PatAnalysis with fixed header values and one entry per program.
 * getPatSection serialises it field by field and appends a CRC. getPatPacket then prefixes a
 * 4-byte TS header and a zero pointer field. The packet is not padded; its length is the section
 * length plus 5.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.tsdump;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

public class P4001SiHandle {

	/**
	 * An empty list still works: section_length 9 gives a 12-byte section and a 17-byte packet.
	 */
	public byte[] getPatPacket(int tsId, Vector<ProgramListBean> programInfos) {
		byte[] packet;
		byte[] section = getPatSection(tsId, programInfos);
		int packetLength = section.length + 5;
		packet = new byte[packetLength];
		// 71 is 0x47, the sync byte; 64 sets payload_unit_start with PID 0; 16 is 0x10, which
		// means payload only with continuity counter 0.
		packet[0] = 71;// Sync_byte
		packet[1] = 64;// Payload_unit_start_indicator和PAT_PID
		packet[2] = 0;// PAT_PID
		packet[3] = 16;
		packet[4] = 0;// pointer_field

		// The section starts right after the pointer field, at offset 5.
		System.arraycopy(section, 0, packet, 5, section.length);
		return packet;
	}

	private byte[] getPatSection(int tsId,
			Vector<ProgramListBean> programInfos) {
		byte[] section;
		PatAnalysis pata = makePatTable(tsId, programInfos);
		// section_length counts the bytes after its own field, so the buffer adds the 3 leading
		// bytes. For example, two programs give 9 + 8 = 17, which is a 20-byte section.
		int sectionLength = pata.getsection_length() + 3;
		section = new byte[sectionLength];

		// Next, byte 1 packs the syntax bit (0x80), the reserved bits (48 = 0x30) and the top
		// length nibble; a length of 17 gives 0xB0.
		section[0] = (byte) (pata.gettable_id() & 0xff);// table_id
		// Byte1: section_syntax_indicator、'0'、reserved、section_length高4位
		section[1] = (byte) ((pata.getsection_syntax_indicator() * 128 & 0x80) + 0
				+ 48 + (pata.getsection_length() / 256 & 0xf));
		// Byte2
		section[2] = (byte) (pata.getsection_length() & 0xff);// section_length
		// Byte3、Byte4
		section[3] = (byte) (pata.gettransport_stream_id() / 256 & 0xff);// transport_stream_id
		// With the byte above, the TS id is big-endian: 0x1234 gives 0x12, 0x34. Byte 5 then packs
		// 192 for the reserved bits, version 2 shifted left by one and current_next 1, which gives
		// 0xC5.
		section[4] = (byte) (pata.gettransport_stream_id() & 0xff);// transport_stream_id
		// Byte5: reserved、version_number、current_next_indicator
		section[5] = (byte) (192
				+ (pata.getversion_number() * 2 & 0x3e) + (pata
					.getcurrent_next_indicator() & 1));
		// Byte6
		section[6] = (byte) (pata.getsection_number() & 0xff);// section_number
		// Byte7
		section[7] = (byte) (pata.getlast_section_number() & 0xff);// last_section_number
		Pat[] pat = pata.getpats();
		int iTemp = 0;
		// Each program takes 4 bytes from offset 8. First comes the program number, big-endian.
		// Next is 0xE0 plus the top 5 bits of the PMT PID, then the PID's low byte. For example,
		// program 1 with PID 0x100 gives 00 01 E1 00.
		for (int i = 0; i < pata.getpats_scalar(); i++) {
			section[8 + iTemp] = (byte) (pat[i]
					.getNew_program_number() / 256 & 0xff);
			section[8 + iTemp + 1] = (byte) (pat[i].getNew_program_number() & 0xff);
			section[8 + iTemp + 2] = (byte) (224 + (pat[i]
					.getNew_pmt_pid() / 256 & 0x1f));
			section[8 + iTemp + 3] = (byte) (pat[i].getNew_pmt_pid() & 0xff);
			iTemp = iTemp + 4;
		}

		// 生成的CRC校验码
		byte[] crc = new byte[4];
		// The CRC covers every byte before the last 4 and is stored big-endian in them. The write
		// index 3 + section_length - 4 + n equals sectionLength - 4 + n.
		int c = TsCRC.generateCRC(section, sectionLength - 4);
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) ((c & 0xff00) / 256);
		crc[1] = (byte) ((c & 0xff0000) / 65536);
		crc[0] = (byte) ((c & 0xff000000) / 16777216);
		for (int n = 0; n < 4; n++) {
			section[3 + pata.getsection_length() - (4 - n)] = crc[n];
		}
		return section;
	}
	
	private PatAnalysis makePatTable(int tsId,
			Vector<ProgramListBean> programInfos) {
		ProgramListBean programInfo = null;
		PatAnalysis pata = new PatAnalysis();
		// 把Pat里的字段名对应上表中的赋值
		pata.settable_id(0);
		pata.setsection_syntax_indicator(1);
		pata.settransport_stream_id(tsId);
		// The version is fixed at 2, and the table always describes a single section, with section
		// and last section number both 0.
		pata.setversion_number(2);
		pata.setcurrent_next_indicator(1);
		pata.setsection_number(0);
		pata.setlast_section_number(0);
		int programCount = programInfos.size();
		int sectionLength = 9;// 9 = 5字节表头 + 4字节CRC(还没有进行子表赋值)
		pata.setPats_scalar(programCount);
		Pat[] patRecord = new Pat[programCount];
		int pn;
		int pmtPid;
		for (int i = 0; i < programCount; i++) {
			programInfo = programInfos.get(i);
			// Each entry takes the program's old number and old PMT PID; these are stored in the
			// Pat's New_ fields, which getPatSection reads.
			pn = programInfo.getOld_programNumber();
			pmtPid = programInfo.getOld_pmt_pid();
			
			patRecord[i] = new Pat();
			patRecord[i].setNew_program_number(pn);
			patRecord[i].setNew_pmt_pid(pmtPid);
			// n programs give a section_length of 9 + 4n; for example, 3 programs give 21.
			sectionLength = sectionLength + 4;// 子表中每个表有4个字节
		}
		pata.setpats(patRecord);
		pata.setsection_length(sectionLength);
		return pata;
	}



}
