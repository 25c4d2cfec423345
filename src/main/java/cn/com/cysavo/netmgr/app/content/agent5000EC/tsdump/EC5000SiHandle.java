/*
 * Builds a complete 188-byte transport stream packet that carries a PAT for a given transport
 * stream id and program list. makePatTable fills a PatAnalysis with fixed header values and one
 * entry per program, plus a leading entry. getPatSection turns that table into section bytes
 * ending in a CRC. getPatPackage wraps the section in a TS header and pads it with 0xff.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump;

import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Vector;

public class EC5000SiHandle
{
	
	private EC5000SiHandle(){}

	/**
	 * The section must fit in a single packet. For n programs it takes 16 + 4n bytes, plus 5
	 * prefix bytes, so 41 programs give 185 bytes, while 42 would exceed 188 and make the copy
	 * throw.
	 */
	public static byte[] getPatPackage(int tsId, Vector<ProgramListBean> programInfos)
	{
		byte[] patSection = getPatSection(tsId, programInfos);
		byte[] partPatPacket = new byte[patSection.length + 5];
		// TS header for PID 0 with payload unit start, followed by pointer field
		partPatPacket[0] = (byte)0x47;
		// 0x40 sets payload_unit_start with the upper PID bits at zero, and 0x10 means payload
		// only with continuity counter 0.
		partPatPacket[1] = (byte)0x40;
		partPatPacket[2] = (byte)0x00;
		partPatPacket[3] = (byte)0x10;
		partPatPacket[4] = (byte)0x00;
		System.arraycopy(patSection, 0, partPatPacket, 5, patSection.length);
		
		// 188-byte TS packet, padded with 0xff
		byte[] allPatPacket = new byte[188];
		for(int i = 0; i < allPatPacket.length; i++)
		{
			allPatPacket[i] = (byte)0xff;
		}
		
		System.arraycopy(partPatPacket, 0, allPatPacket, 0, partPatPacket.length);
		return allPatPacket;
	}
	
	private static byte[] getPatSection(int tsId, Vector<ProgramListBean> programInfos)
	{
		final int headerLength = 8;
		PatAnalysis pata = makePatTable(tsId, programInfos);
		// Three bytes come before the counted section length: the table_id and the two bytes that
		// hold the length.
		byte[] section = new byte[pata.getSection_length()+3];
		int off = 0;
		section[off++] = (byte) (pata.getTable_id() & 0xff);
		// Bit 7 is the syntax indicator, 0x30 sets the two reserved bits, and the low nibble holds
		// the upper four bits of the length.
		section[off++] = (byte) (0|
				(((pata.getSection_syntax_indicator()<<7)&0x80)|
						(((pata.getSection_length()/256)&0x0f)+0x30)));
		section[off++] = (byte)(pata.getSection_length()&0xff);
		section[off++] = (byte)((pata.getTransport_stream_id()/256)&0xff);
		section[off++] = (byte)(pata.getTransport_stream_id()&0xff);
		// 0xC0 sets the reserved bits, the version sits in bits 1 to 5, and current_next sits in
		// bit 0; with version 2 and indicator 1 this byte is 0xC5.
		section[off++] =(byte) (192+((pata.getVersion_number()*2)&0x3e)+
				(pata.getCurrent_next_indicator()&0x01));
		section[off++] = (byte)(pata.getSection_number()&0xff);
		section[off++] = (byte)(pata.getLast_section_number()&0xff);
		Pat[] pat = pata.getpats();
		// off is reused as the offset into the program entries, which begin after the 8 header
		// bytes.
		off = 0;
		for(int i=0;i<pata.getPats_scalar();i++){
			section[headerLength+off]=(byte)((pat[i].getProgram_number()/256)&0xff);
			section[headerLength+off+1]=(byte)(pat[i].getProgram_number()&0xff);
			// 0xE0 sets the three reserved bits above the 13-bit PMT PID.
			section[headerLength+off+2]=(byte)(224+(((pat[i].getPmt_pid()/256)&0x1f)));
			section[headerLength+off+3]=(byte)(pat[i].getPmt_pid()&0xff);
			off += 4;
		}
		byte[] crc = new byte[4];
		// The CRC covers every byte except the last four, which then receive it in big-endian
		// order.
		int c= TsCRC.generateCRC(section, section.length - 4);
		crc[3]=(byte)(c&0xff);
		crc[2]=(byte)((c&0xff00)/256);
		crc[1]=(byte)((c&0xff0000)/65536);
		crc[0]=(byte)((c&0xff000000)/16777216);
		for(int i=0;i<crc.length;i++)
		{ section[3+pata.getSection_length()-(4-i)]=crc[i];
		}
		return section;
	}
	/**
	 * Each element must be an EC5000ProgramListBean, and its new program number and new PMT PID
	 * are the values written.
	 */
	private static PatAnalysis makePatTable(int tsId, Vector<ProgramListBean> programInfos)
	{
		PatAnalysis pata = new PatAnalysis();
		pata.setTable_id(0);
		pata.setSection_syntax_indicator(1);
		pata.setTransport_stream_id(tsId);
		
		//暂时认为这些值都是固定的
		pata.setVersion_number(2);
		pata.setCurrent_next_indicator(1);
		pata.setSection_number(0);
		pata.setLast_section_number(0);
		
		
		int pn, pmt_pid;
		// Starts at 9, covering the five header bytes after the length field plus the 4-byte CRC;
		// each entry adds 4, so a single program gives 17.
		int sectionLength = 12 - 3;
		EC5000ProgramListBean programInfo = null;
		int programCount = programInfos.size();
		pata.setPats_scalar(programCount + 1);
		
		Pat[] patRecord = new Pat[programCount + 1];
		// Under MPEG-2, program number 0 marks the network PID entry, which is set here to 0x10.
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(0);
		patRecord[0].setPmt_pid(0x10);
		sectionLength = sectionLength + 4;
		for(int i = 0; i < programCount; i++)
		{
			programInfo = (EC5000ProgramListBean)programInfos.get(i);
			pn = programInfo.getNew_programNumber();
			pmt_pid = programInfo.getNew_pmt_pid();
			patRecord[i+1] = new Pat();
			patRecord[i+1].setProgram_number(pn);
			patRecord[i+1].setPmt_pid(pmt_pid);
		    sectionLength = sectionLength + 4;
			
		}
		pata.setpats(patRecord);
		pata.setSection_length(sectionLength);
		
		return pata;
	}
}
