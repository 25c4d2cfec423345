/*
 * Parses one or more raw service description sections into header fields and an array of Sdt
 * entries, using DVB section bit layouts. analysisLong splits a buffer into sections, parses each
 * with analyse, and merges their entries into the first result. setSdts, addSdt, removeSdt and
 * clearSdts keep section_length and sdts_scalar in step with the array. getSection_length instead
 * recomputes the length from the entries on every call. The channel argument carries a flag in bit
 * 16 that selects which Sdt id field is filled, and a source number in its low 16 bits.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class SdtAnalysis implements Cloneable {

	private int table_id;
	private int section_syntax_indicator;
	private int section_length;
	private int sdts_scalar;

	private int transport_stream_id;
	private int version_number;
	private int current_next_indicator;
	private int section_number;
	private int last_section_number;
	private int original_network_id;

	private int[] ints;
	private Sdt[] sdts;

	private byte[] CRC = new byte[4];

	private byte[] buffer = null;

	/**
	 * Shallow copy: the clone shares the sdts array, the CRC bytes and the buffer with this
	 * object.
	 */
	public Object clone() {
		SdtAnalysis another = null;
		try {
			another = (SdtAnalysis) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return another;
	}

	/**
	 * Splits a buffer holding back-to-back sections, parses each one, and merges every service
	 * entry into the first section's object; the sdta argument is returned as it was only when no
	 * complete section parses.
	 */
	public static SdtAnalysis analysisLong(byte[] buffer, SdtAnalysis sdta, int channel) {
		// Each section needs 3 header bytes plus its 12-bit length. For example, bytes 0xB0 0x25
		// at offsets 1 and 2 give 37, so that section spans 40 bytes. The loop stops on fewer than
		// 3 remaining bytes or on a section that would run past the end.
		int[] ints = Translate.BuffertoInt(buffer);
		int bufferLength = buffer.length;
		int loopLength = 0;
		Vector<SdtAnalysis> anas = new Vector<SdtAnalysis>();
		for (int i = 0; i < bufferLength; i = loopLength) {
			if (i + 3 > bufferLength) {
				break;
			}
			int sectionLength;
			sectionLength = (ints[i + 1] & 0x0F) * 256 + ints[i + 2];
			if (sectionLength + 3 > bufferLength - i) {
				break;
			}
			loopLength = loopLength + sectionLength + 3;
			byte[] bytes = new byte[sectionLength + 3];
			System.arraycopy(buffer, i, bytes, 0, bytes.length);
			SdtAnalysis ana = new SdtAnalysis();
			// A section whose parse returns 0 is dropped silently, and the next section is still
			// tried.
			if (analyse(bytes, ana, channel) == 1) {
				anas.addElement(ana);
			}
		}

		// 合并解析
		if (anas.isEmpty()) {
			return sdta;
		}
		int sdtsLength = 0;
		try {

			// The first parsed section supplies the header fields. Later sections contribute only
			// their entries, appended in buffer order.
			sdta = anas.get(0);
			Sdt[] sdts = sdta.getSdts();
			for (int i = 1; i < anas.size(); i++) {
				sdts = spliceSdts(sdts, anas.get(i).getSdts());
			}
			sdta.setSdts(sdts);
			sdta.setSdts_scalar(sdts.length);
			for (int i = 0; i < sdts.length; i++) {
				sdtsLength = sdtsLength + 5 + sdts[i].getDescriptor_loop_length();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 12 counts the fixed bytes after the length field (5 header, 2 network id, 1 reserved, 4
		// CRC); each entry adds 5 plus its descriptor loop. The stored buffer is the whole input,
		// not one section.
		sdta.setSection_length(12 + sdtsLength);
		sdta.buffer = buffer;

		return sdta;

	}

	public static Sdt[] spliceSdts(Sdt[] sdtff, Sdt[] sdtSpi) {
		Sdt[] sdts = new Sdt[sdtff.length + sdtSpi.length];
		for (int i = 0; i < sdtff.length; i++) {
			sdts[i] = sdtff[i];
		}
		for (int i = sdtff.length, j = 0; i < sdtff.length + sdtSpi.length; i++, j++) {
			sdts[i] = sdtSpi[j];
		}
		return sdts;
	}

	/**
	 * The static lock serializes all parses across threads. Returns 1 on success and 0 on any
	 * exception, such as a truncated buffer; in that case fields already written to sdta stay set.
	 */
	public static synchronized int analyse(byte[] buffer, SdtAnalysis sdta,int channel) {
		try {
			// Bit 16 chooses whether entry ids go to service_id (0) or new_service_id (1). A flag
			// of 1 leaves source at -1.
			int flag = (channel & 0x00010000) >> 16;
			int source = channel & 0x0000FFFF;
			
			int[] ints = Translate.BuffertoInt(buffer);
			sdta.setints(ints);
			sdta.table_id = ints[0];
			sdta.section_syntax_indicator = (ints[1] & 0x80) / 128;
			sdta.section_length = (ints[1] & 0x0F) * 256 + ints[2];

			sdta.transport_stream_id = ints[3] * 256 + ints[4];
			sdta.version_number = (ints[5] & 0x3E) / 2;
			sdta.current_next_indicator = (ints[5] & 0x01);
			sdta.section_number = ints[6];
			sdta.last_section_number = ints[7];
			sdta.original_network_id = ints[8] * 256 + ints[9];

			sdta.sdts_scalar = 0;
			int t = 0;
			int m = 0;
			// Entries start after the reserved byte at offset 10 and end 4 bytes before the
			// section end, leaving the CRC out. With section_length 37, the region runs from 11 to
			// 36, so one entry whose loop length is 20 ends exactly at 36. This first pass only
			// counts entries so the array can be sized.
			for (int i = 11; i < sdta.section_length + 3 - 4; i = i + 5 + t) {
				t = (ints[i + 3] & 0x0F) * 256 + ints[i + 4];
				sdta.sdts_scalar++;
			}
			sdta.sdts = new Sdt[sdta.sdts_scalar];
			t = 0;
			m = 0;
			for (int i = 11; i < sdta.section_length + 3 - 4; i = i + 5 + sdta.sdts[m].getDescriptor_loop_length(), m++) {
				sdta.sdts[m] = new Sdt();
				if(flag ==0){
					sdta.sdts[m].setSource(source);
					sdta.sdts[m].setService_id(ints[i] * 256 + ints[i + 1]);
				} else if(flag ==1){
					sdta.sdts[m].setNew_service_id(ints[i] * 256 + ints[i + 1]);
				}
				sdta.sdts[m].setEit_schedule_flag((ints[i + 2] & 0x02) >> 1);
				sdta.sdts[m].setEit_present_following_flag(ints[i + 2] & 0x01);
				sdta.sdts[m].setRunning_status((ints[i + 3] & 0xE0) / 32);
				sdta.sdts[m].setFree_CA_mode((ints[i + 3] & 0x10) >> 4);
				sdta.sdts[m].setDescriptor_loop_length((ints[i + 3] & 0x0F) * 256 + ints[i + 4]);
				// Counts descriptors from their raw length bytes; the decoding pass that follows
				// relies on this count to size its array.
				for (int j = i + 5; j < i + 5 + sdta.sdts[m].getDescriptor_loop_length(); j = j + 2 + t) {
					t = ints[j + 1];
					sdta.sdts[m].setDescriptor_scalar(sdta.sdts[m].getDescriptor_scalar() + 1);
				}
				Descriptor[] descriptor = new Descriptor[sdta.sdts[m].getDescriptor_scalar()];
				t = 0;
				for (int j = i + 5, n = 0; j < i + 5 + sdta.sdts[m].getDescriptor_loop_length(); j = j + 2 + t, n++) {
					int l = ints[j + 1];
					int[] content = new int[2 + l];
					System.arraycopy(ints, j, content, 0, 2 + l);
					descriptor[n] = Decoder.deocdeDescriptor(content,flag,4);	//解码描述子
					// The step to the next descriptor uses the decoded descriptor's length. The
					// counting pass used the raw length byte, so both must agree.
					t = descriptor[n].getDescriptor_length();
				}
				sdta.sdts[m].setDescriptor(descriptor);
			}

			for (int i = 0; i < 4; i++) {
				// Copies the last 4 bytes of the section. With section_length 37, these are bytes
				// 36 to 39 of the buffer.
				sdta.CRC[i] = buffer[3 + sdta.section_length - (4 - i)];

			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public SdtAnalysis() {
		// An empty section starts with length 12, the fixed bytes only, and with network id 1.
		table_id = 0x42;
		section_length = 12;
		section_syntax_indicator = 1;

		current_next_indicator = 0;
		original_network_id = 0x1;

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
		// Ignores the stored section_length and recomputes from the entries. It also rewrites each
		// entry's loop length and descriptor count as a side effect.
		int res = 0;
		for(int i =0;i<this.sdts_scalar;i++) {
			res = res + this.sdts[i].reCalculateDescriptorLoopLength() + 5;
		}
		return 8 + res + 4;
	}

	public void setSdts_scalar(int sdts_scalar) {
		this.sdts_scalar = sdts_scalar;
	}

	public int getSdts_scalar() {
		return sdts_scalar;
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

	public void setSection_number(int section_number) {
		this.section_number = section_number;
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

	public void setOriginal_network_id(int original_network_id) {
		// Values at or below zero become 1 here and in the getter, so the network id is never
		// reported below 1.
		if(original_network_id <=0) {
			original_network_id=1;
		}
		this.original_network_id = original_network_id;
	}

	public int getOriginal_network_id() {
		if(original_network_id <=0) {
			return 1;
		}
		return original_network_id;
	}

	public void setints(int[] ints) {
		this.ints = ints;
	}

	public int[] getints() {
		return ints;
	}

	public void setSdts(Sdt[] sdts) {
		this.sdts = sdts;
		// The array must be non-null, since its length and every entry are read here.
		this.sdts_scalar = sdts.length;
		this.section_length = 12 + calculateLength(sdts);
	}

	
	
	
	private int calculateLength(Sdt[] sdts) {
		int res = 0;
		for(Sdt sdt:sdts) {
			res += sdt.reCalculateDescriptorLoopLength() + 5;
		}
		return res;
	}

	public Sdt getSdt(int svcId) {
		if (this.sdts != null) {
			for (int i = 0; i < this.sdts.length; i++) {
				// Returns the first entry whose service_id matches; entries parsed with flag 1
				// keep service_id 0.
				if (this.sdts[i].getService_id() == svcId) {
					return this.sdts[i];
				}
			}
			return null;
		}
		return null;
	}

	public Sdt[] getSdts() {
		return sdts;
	}

	public void clearSdts() {
		sdts = null;
		this.sdts_scalar = 0;
		this.section_length = 12;
	}

	public Sdt removeSdt(int serviceId) {
		if(this.sdts ==null) {
			return null;
		}

		int index = -1;
		for (int i = 0; i < this.sdts.length; i++) {
			if(this.sdts[i] ==null) {
				continue;
			}
			if (this.sdts[i].getService_id() == serviceId) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return null;
		}
		Sdt sdt = null;
		// Assumes sdts_scalar equals the array length. The length shrinks by the removed entry's
		// stored loop length plus 5, so removing an entry with a 20-byte loop takes 25 off.
		Sdt[] sdts = new Sdt[this.sdts_scalar - 1];
		for (int i = 0, j = 0; i < sdts_scalar; i++) {
			if (i == index) {
				sdt = this.sdts[i];
			} else {
				sdts[j++] = this.sdts[i];
			}
		}
		if (sdt == null) {
			return null;
		}
		sdts_scalar--;
		this.sdts = sdts;
		int sdtLength = sdt.getDescriptor_loop_length() + 5;
		this.section_length = this.section_length-sdtLength;
	
		return sdt;
	}

	public void addSdt(Sdt x) {
		if (this.sdts == null) {
			this.sdts = new Sdt[1];
			this.sdts[0] = x;
			sdts_scalar++;
			this.section_length += +5+x.getDescriptor_loop_length();
			return;
		}
		boolean fund=false;
		for (int i = 0; i < sdts.length; i++) {
			// Matches on new_service_id and checks every entry. A match with the same descriptor
			// count is kept as it is; a match with a different count is replaced by x. Either way
			// nothing is appended and the length is not adjusted.
			if (sdts[i].getNew_service_id() == x.getNew_service_id()) {
				if(sdts[i].getDescriptor_scalar() == x.getDescriptor_scalar()) {
					fund=true;
				}else {
					sdts[i]=x;
					fund=true;
				}
			}
		}
		if (fund) {
			return;
		}
		
		Sdt[] newSdts = new Sdt[this.sdts.length + 1];
		for (int i = 0; i < this.sdts.length; i++) {
			newSdts[i] = this.sdts[i];
		}
		newSdts[this.sdts.length] = x;
		this.sdts = newSdts;

		this.sdts_scalar++;
		// Grows the length by the 5-byte entry header plus the loop length stored in x, which is
		// not recalculated here.
		this.section_length += 5+x.getDescriptor_loop_length();
	}

	public void setCRC(byte[] CRC) {
		this.CRC = CRC;
	}

	public byte[] getCRC() {
		return CRC;
	}
	/**
	 * 更新节目信息
	 * 
	 * @param programInfo
	 * @param pnInfo
	 * @param type
	 */
	public void updateProgramInfo(ProgramListBean programInfo, AgentPNInfoMapping pnInfo,int type) {
		// Passes the same arguments to each entry, so every entry that matches under the given
		// type is changed, not just the first.
		if (this.sdts != null) {
			for (Sdt sdt:this.sdts) {
				sdt.updateInfo(programInfo,pnInfo,type);
			}
		}

	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public int getoriginal_network_id() {
		return getOriginal_network_id();
	}

	public Sdt[] getsdts() {
		return getSdts();
	}

	public int getsdts_scalar() {
		return getSdts_scalar();
	}

	public void setcurrent_next_indicator(int current_next_indicator) {
		setCurrent_next_indicator(current_next_indicator);
	}

	public void setlast_section_number(int last_section_number) {
		setLast_section_number(last_section_number);
	}

	public void setoriginal_network_id(int original_network_id) {
		setOriginal_network_id(original_network_id);
	}

	public void setsection_number(int section_number) {
		setSection_number(section_number);
	}
}
