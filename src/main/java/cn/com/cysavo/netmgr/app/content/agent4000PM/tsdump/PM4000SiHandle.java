/*
 * Builds a PAT from a merged program list. makePatTable fills a PatAnalysis with one entry per
 * program, getPatSection serializes it into section bytes ending in a CRC, and getPatPacket
 * prefixes a transport-stream header. Each list element must be a PM4000ProgramListBean, or the
 * cast in makePatTable fails. Entries reuse each program's old program number and old PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

/**
 * 利用合并后的节目表生成新的PAT
 * 
 * 
 */
public class PM4000SiHandle {

	public PM4000SiHandle() {
		
	}
	/**
	 * 利用合并后的节目表生成新的PAT
	 * @param programInfos
	 * @return
	 */
	public byte[] getPatPacket(int tsId,Vector<ProgramListBean> programInfos){
		byte[] patSection = getPatSection(tsId,programInfos);
		int sectionLength = patSection.length;
		int length = 5+sectionLength;
		byte[] patPacket = new byte[length];
		patPacket[0] = 0x47;
		patPacket[1] = 0x40;
		patPacket[2] = 0x0;
		patPacket[3] = 0x10;
		patPacket[4] = 0x0;
		System.arraycopy(patSection, 0, patPacket, 5, patSection.length);
		return patPacket;
	}

	private byte[] getPatSection(int tsId,Vector<ProgramListBean> programInfos) {
		PatAnalysis pata = makePatTable(tsId,programInfos);
		// The section is 3 bytes longer than section_length, because table_id and the length field
		// itself are not counted.
		int size = pata.getsection_length()+3;
		byte[] section = new byte[size];
		int i=0;
		section[i] = (byte) (pata.gettable_id()&0xFF);
		// This byte holds the syntax bit (0x80), a zero bit, two reserved bits (48 = 0x30) and the
		// top 4 bits of the 12-bit section length.
		section[i+1] = (byte) ((pata.getsection_syntax_indicator()*128&0x80)+0*64+48+(pata.getsection_length()/256&0xF));
		section[i+2] = (byte) (pata.getsection_length()&0xFF);
		section[i+3] = (byte) (pata.gettransport_stream_id()/256&0xFF);
		section[i+4] = (byte) (pata.gettransport_stream_id()&0xFF);
		// 192 sets the two reserved bits, the version is shifted into 5 bits, and the low bit is
		// current_next.
		section[i+5] = (byte) (192+(pata.getversion_number()*2&0x3E)+(pata.getcurrent_next_indicator()&0x01));
		section[i+6] = (byte) (pata.getsection_number() &0xFF);
		section[i+7] = (byte) (pata.getlast_section_number() &0xFF);
		Pat[] pat = pata.getpats();
		int length = 0;
		for(int r=0;r<pata.getpats_scalar();r++){
			section[8+length] = (byte) (pat[r].getNew_program_number()/256&0xFF);
			section[8+length+1] =(byte) (pat[r].getNew_program_number()&0xFF);
			// 224 sets the three reserved bits above the 13-bit PMT PID.
			section[8+length+2] = (byte) (224+(pat[r].getNew_pmt_pid()/256&0x1F));
			section[8+length+3] = (byte) (pat[r].getNew_pmt_pid()&0xFF);
			length += 4;
		}
		byte []crc = new byte[4];
		// CRC covers every byte except the last four. It is written big-endian into those four
		// bytes, which are positions size-4 to size-1 in the loop below.
		int c = TsCRC.generateCRC(section, size - 4);
		crc[3] = (byte)((c) & 0xff);
		crc[2] = (byte)((0x0000ff00 & (c)) / 256);
		crc[1] = (byte)((0x00ff0000 & (c)) / 65536);
		crc[0] = (byte)((0xff000000 & (c)) / 16777216);
		for (int n = 0; n<4; n++){
			section[3+pata.getsection_length() -(4-n)] = crc[n];
		}
		return section;
	}
	
	private PatAnalysis makePatTable(int tsId,Vector<ProgramListBean> programInfos){
		PM4000ProgramListBean programInfo = null;
		PatAnalysis pata = new PatAnalysis();
		pata.settable_id(0);
		pata.setsection_syntax_indicator(1);
		pata.settransport_stream_id(tsId);
		
		// Version is fixed at 2, and the table is a single section 0 of 0 marked current.
		pata.setversion_number(2);
		//【0】0表示未生效，1表示已经生效
		pata.setcurrent_next_indicator(1);

		pata.setsection_number(0);//子表号
		pata.setlast_section_number(0);//子表总号
		// 9 counts the five fixed bytes after the length field plus the 4-byte CRC. Each program
		// adds 4, so two programs give 17 and a 20-byte section.
		int sectionLength =9;
		int pats_scalar = programInfos.size();
		pata.setPats_scalar(pats_scalar);
		Pat[] pat = new Pat[pats_scalar];
		int old_pn;
		int old_pmt_pid;
		for(int i=0;i<pats_scalar;i++){
			programInfo = (PM4000ProgramListBean)programInfos.get(i);
			old_pn = programInfo.getOld_programNumber();
			old_pmt_pid = programInfo.getOld_pmt_pid();
			pat[i] = new Pat();
			pat[i].setNew_program_number(old_pn);
			pat[i].setNew_pmt_pid(old_pmt_pid);
			sectionLength += 4;
		}
		pata.setpats(pat);
		pata.setsection_length(sectionLength);
		return pata;
	}

	
}
