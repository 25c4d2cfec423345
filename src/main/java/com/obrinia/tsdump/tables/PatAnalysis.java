/*
 * Holds one parsed MPEG-TS Program Association section: its header fields, one Pat entry per
 * program, the trailing CRC bytes and the raw buffer. The static analyse fills an instance from
 * section bytes, and removePat, clearPats, the addPat variants and addPatForTreeTable then edit
 * the entry list. Each of those edits moves section_length by 4 bytes per entry, so a
 * section_length of 9 plus four per entry stays consistent. clearPats keeps only entry 0, and
 * addPat(Pat) and sortByPn search and reorder only from index 1.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

import org.apache.log4j.Logger;

public class PatAnalysis implements Cloneable {

	private Logger logger = Logger.getLogger(getClass());
	private int table_id;
	private int section_syntax_indicator;
	private int section_length;
	private int transport_stream_id;
	private int version_number;
	private int current_next_indicator;
	private int section_number;
	private int last_section_number;
	private int pats_scalar;
	private Pat pats[];
	private byte[] CRC = new byte[4];
	private byte[] buffer = null;

	/**
	 * Starts as an empty section: a section_length of 9 covers the five header bytes after the
	 * length field plus the 4-byte CRC, with no entries.
	 */
	public PatAnalysis() {
		table_id = 0;
		section_length = 9;
		section_syntax_indicator = 1;
		current_next_indicator = 1;
	}

	/**
	 * Returns 1 after filling pata from a section that starts at its table_id byte. Any exception,
	 * such as a buffer shorter than section_length implies, is printed and gives 0, with pata
	 * partly filled. Being static synchronized, calls on all instances run one at a time.
	 */
	public static synchronized int analyse(byte[] buffer, PatAnalysis pata,
			int channel) {
		try {
			// Bit 16 of channel picks which Pat fields take the entry values, and the low 16 bits
			// give the source; 0x10005 yields flag 1 and source 5.
			int flag = (channel & 0x00010000) >> 16;
			int source = 0;
			source = channel & 0x0000ffff;

			int[] value = Translate.BuffertoInt(buffer);
			pata.table_id = value[0];
			pata.section_syntax_indicator = (value[1] & 0x80) / 128;
			// Only the low 4 bits of byte 1 join byte 2, giving the section length counted from
			// byte 3 onward.
			pata.section_length = (value[1] & 0x0f) * 256 + value[2];
			pata.transport_stream_id = (value[3] & 0xff) * 256 + value[4];
			pata.version_number = (value[5] & 0x3e) / 2;
			pata.current_next_indicator = (value[5] & 0x01);
			pata.section_number = value[6];
			pata.last_section_number = value[7];

			// 获取priogramnumber和pmtpid
			pata.pats_scalar = (pata.section_length - 9) / 4;
			// Entries lie between the 8 header bytes and the CRC, 4 bytes each, so a
			// section_length of 17 gives (17 - 9) / 4 = 2 entries at offsets 8 and 12.
			pata.pats = new Pat[pata.pats_scalar];

			for (int i = 0; i < pata.pats_scalar; i++) {
				pata.pats[i] = new Pat();
				// Flag 0 fills program_number, pmt_pid and source, while flag 1 fills only the
				// new_ fields and sets no source. The PID is the low 5 bits of the third entry
				// byte followed by the fourth, a 13-bit value.
				if (flag == 0) {
					pata.pats[i].setSource(source);
					pata.pats[i].setProgram_number(value[8 + i * 4] * 256
							+ value[8 + i * 4 + 1]);
					pata.pats[i].setPmt_pid((value[8 + i * 4 + 2] & 0x1f) * 256
							+ value[8 + i * 4 + 3]);
				} else if (flag == 1) {
					pata.pats[i].setNew_program_number(value[8 + i * 4] * 256
							+ value[8 + i * 4 + 1]);
					pata.pats[i].setNew_pmt_pid((value[8 + i * 4 + 2] & 0x1f)
							* 256 + value[8 + i * 4 + 3]);
				}
			}
			// 读取CRC校验
			for (int i = 0; i < 4; i++)
				pata.CRC[i] = buffer[3 + pata.section_length - (4 - i)];
			// The CRC copied above is buffer[3 + section_length - 4] through buffer[3 +
			// section_length - 1], because section_length counts from byte 3.
			pata.buffer = buffer;

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Object.clone copies field references, so the clone shares the pats, CRC and buffer arrays
	 * and the Pat objects with this instance.
	 */
	public Object clone() {
		PatAnalysis o = null;
		try {
			o = (PatAnalysis) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	private void initPat(int scalar) {
		pats = new Pat[scalar];
	}

	public void setTable_id(int table_id) {
		this.table_id = table_id;
	}

	public int getTable_id() {
		return table_id;
	}

	public void setSection_syntax_indicator(int section_syntax_indicator) {
		this.section_syntax_indicator = section_syntax_indicator;
	}

	public int getSection_syntax_indicator() {
		return section_syntax_indicator;
	}

	public void setSection_length(int section_length) {
		this.section_length = section_length;
	}

	public int getSection_length() {
		return section_length;
	}

	public void setTransport_stream_id(int transport_stream_id) {
		this.transport_stream_id = transport_stream_id;
	}

	public int getTransport_stream_id() {
		return transport_stream_id;
	}

	public void setVersion_number(int version_number) {
		this.version_number = version_number;
	}

	public int getVersion_number() {
		return version_number;
	}

	public void setCurrent_next_indicator(int current_next_indicator) {
		this.current_next_indicator = current_next_indicator;
	}

	public int getCurrent_next_indicator() {
		return current_next_indicator;
	}

	public void setSection_number(int scetion_number) {
		this.section_number = scetion_number;
	}

	public int getSection_number() {
		return section_number;
	}

	public void setLast_section_number(int last_section_number) {
		this.last_section_number = last_section_number;
	}

	public int getLast_section_number() {
		return last_section_number;
	}

	public int getpats_scalar() {
		return pats_scalar;
	}

	public void setPats(Pat[] pats) {
		this.pats = pats;
	}

	/**
	 * Matches on the original program_number only, returning the first hit or null; pats must not
	 * be null.
	 */
	public Pat getPat(int programNumber) {
		for (int i = 0; i < pats.length; i++) {
			if (pats[i].getProgram_number() == programNumber)
				return pats[i];
		}
		return null;
	}

	public Pat[] getPats() {
		return pats;
	}

	/**
	 * Removes the first entry whose original program_number matches, shrinks section_length by 4
	 * and returns it. It returns null when pats is null or nothing matches. The copy runs to
	 * pats_scalar, which must equal pats.length.
	 */
	public Pat removePat(int program_number) {
		if (pats == null)
			return null;
		int pos = -1;
		for (int i = 0; i < pats.length; i++) {
			if (pats[i].getProgram_number() == program_number) {
				pos = i;
				break;
			}
		}

		if (pos == -1)
			return null;

		Pat program = null;
		Pat[] newPats = new Pat[pats_scalar - 1];
		for (int i = 0, j = 0; i < pats_scalar; i++) {
			if (i == pos)
				program = pats[i];
			else
				newPats[j++] = pats[i];
		}
		pats_scalar--;
		pats = newPats;

		section_length -= 4;
		return program;
	}

	/**
	 * Keeps entry 0 alone and sets section_length to 9 + 4 = 13. An empty or null pats first gets
	 * an entry 0 with program number 0 and PMT pid 0x10 in both old and new fields.
	 */
	public void clearPats() {
		Pat[] newPats = new Pat[1];
		System.err.println("pats = " + pats);
		if (pats == null || pats.length == 0) {
			pats = newPats;
			pats[0] = new Pat();
			pats[0].setProgram_number(0x00000000);
			pats[0].setNew_program_number(0x00000000);
			pats[0].setNew_pmt_pid(0x00000010);
			pats[0].setPmt_pid(0x00000010);
		}

		newPats[0] = pats[0];
		pats = newPats;
		pats_scalar = 1;
		section_length = 9 + pats_scalar * 4;
	}

	/**
	 * Appends one entry per bean with only the new_ fields set, with no duplicate check or sort;
	 * three beans add 12 to section_length.
	 */
	public void addPat(Vector<ProgramListBean> pmtMappingProgramInfos) {
		int size = pmtMappingProgramInfos.size();
		Pat[] newPats = new Pat[pats.length + size];
		System.arraycopy(pats, 0, newPats, 0, pats.length);

		Pat[] temp = new Pat[size];
		for (int i = 0; i < size; ++i) {
			ProgramListBean patDesInfo = pmtMappingProgramInfos
					.elementAt(i);
			int programNumber = patDesInfo.getNew_programNumber();
			int pmtPid = patDesInfo.getNew_pmt_pid();
			temp[i] = new Pat();
			temp[i].setNew_program_number(programNumber);
			temp[i].setNew_pmt_pid(pmtPid);
		}
		System.arraycopy(temp, 0, newPats, pats.length, temp.length);
		pats = newPats;

		for (int i = 0; i < size; ++i) {
			pats_scalar++;
			section_length += 4;
		}
	}

	/**
	 * Silently skips a null pats or a new_program_number already present after index 0; otherwise
	 * it appends and re-sorts.
	 */
	public void addPat(Pat pat) {
		boolean fund = false;
		if (pats == null)
			return;
		for (int i = 1; i < pats.length; i++) {
			if (pats[i].getNew_program_number() == pat.getNew_program_number())
				fund = true;
		}
		System.err.println("fund:" + fund);
		if (fund)
			return;

		Pat[] newPats = new Pat[pats.length + 1];
		for (int i = 0; i < pats.length; i++) {
			newPats[i] = pats[i];
		}
		newPats[pats.length] = pat;
		newPats = sortByPn(newPats);
		pats = newPats;

		pats_scalar++;
		section_length += 4;
		System.err.println("right");
	}

	/**
	 * Sorts indices 1 to length - 1 in place, ascending by new_program_number, and leaves index 0
	 * fixed. New numbers [0, 7, 3, 5] become [0, 3, 5, 7].
	 */
	private Pat[] sortByPn(Pat[] pat) {
		for (int i = pat.length - 1; i > 1; i--)
			for (int j = 1; j < i; j++) {
				int newPn = pat[j].getNew_program_number();
				int nextNewPn = pat[j + 1].getNew_program_number();
				if (newPn > nextNewPn) {
					Pat temp = pat[j];
					pat[j] = pat[j + 1];
					pat[j + 1] = temp;
				}
			}
		return pat;
	}

	/**
	 * Appends with no duplicate check or sort, treating a null pats as empty; pats_scalar must not
	 * exceed pats.length.
	 */
	public void addPatForTreeTable(Pat pat) {
		if (pats == null)
			pats_scalar = 0;
		Pat[] newPats = new Pat[pats_scalar + 1];

		for (int i = 0; i < pats_scalar; i++) {
			newPats[i] = pats[i];
		}
		newPats[pats_scalar] = pat;
		pats = newPats;

		pats_scalar++;
		section_length += 4;
	}

	public void setCRC(byte[] CRC) {
		this.CRC = CRC;
	}

	public byte[] getCRC() {
		return this.CRC;
	}

	public int getPats_scalar() {
		return pats_scalar;
	}

	public void setPats_scalar(int pats_scalar) {
		this.pats_scalar = pats_scalar;
	}

	public void updateProgramInfo(ProgramListBean programInfo,
			AgentPNInfoMapping pnInfo, int oldOrNew) {
		if (pats == null)
			return;

		for (Pat pat : pats) {
			pat.updateInfo(programInfo, pnInfo, oldOrNew);
		}
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public int getcurrent_next_indicator() {
		return getCurrent_next_indicator();
	}

	public int getlast_section_number() {
		return getLast_section_number();
	}

	public Pat[] getpats() {
		return getPats();
	}

	public int getsection_length() {
		return getSection_length();
	}

	public int getsection_number() {
		return getSection_number();
	}

	public int getsection_syntax_indicator() {
		return getSection_syntax_indicator();
	}

	public int gettable_id() {
		return getTable_id();
	}

	public int gettransport_stream_id() {
		return getTransport_stream_id();
	}

	public int getversion_number() {
		return getVersion_number();
	}

	public void setcurrent_next_indicator(int current_next_indicator) {
		setCurrent_next_indicator(current_next_indicator);
	}

	public void setlast_section_number(int last_section_number) {
		setLast_section_number(last_section_number);
	}

	public void setpats(Pat[] pats) {
		setPats(pats);
	}

	public void setsection_length(int section_length) {
		setSection_length(section_length);
	}

	public void setsection_number(int scetion_number) {
		setSection_number(scetion_number);
	}

	public void setsection_syntax_indicator(int section_syntax_indicator) {
		setSection_syntax_indicator(section_syntax_indicator);
	}

	public void settable_id(int table_id) {
		setTable_id(table_id);
	}

	public void settransport_stream_id(int transport_stream_id) {
		setTransport_stream_id(transport_stream_id);
	}

	public void setversion_number(int version_number) {
		setVersion_number(version_number);
	}
}
