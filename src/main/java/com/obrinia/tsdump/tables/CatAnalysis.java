/*
 * Parses a Conditional Access Table section into header fields, a decoded descriptor array and the
 * four trailing CRC bytes, and lets callers rebuild or edit that descriptor list afterwards.
 * analyse fills a caller-supplied instance from a raw section buffer. clearCat and addDescriptor
 * rebuild the list while keeping section_length and descriptor_scalar in step with it.
 * setNewEMMPid rewrites CA descriptor PIDs on cloned descriptors placed in a new array. clone is
 * Object's shallow copy, so a clone shares the descriptor array until one of these methods
 * replaces it.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

public class CatAnalysis implements Cloneable {
	private Logger logger = Logger.getLogger(getClass());
	
	private int 
		//CAT
		table_id,
		section_syntax_indicator,
		section_length,			//12bit
		descriptor_scalar,
		version_number,
		current_next_indicator,
		section_number,
		last_section_number;
	
	private int []  ints;

	private Descriptor[] 
		descriptor;
		
	private byte 
		CRC[] = new byte[4];
	private byte[] buffer = null;
	
	public CatAnalysis() {
		super();
		// These defaults describe a table with no descriptors: 9 counts the 5 header bytes after
		// the length field plus the 4 CRC bytes, and table_id 0x01 is the CAT id.
		this.section_length = 9;
		this.table_id = 0x01;
		this.section_syntax_indicator = 0x01;
		this.current_next_indicator = 1;
	}
	
	/**
	 * Bit 16 of channel becomes the decoder flag. section_length is the low 4 bits of byte 1 times
	 * 256 plus byte 2, so bytes 0xB0 0x0F give 15. version_number is bits 1 to 5 of byte 5.
	 */
	public static synchronized int analyse(final byte[] buffer, final CatAnalysis cat,final int channel) {
		try {
			int flag = (channel & 0x10000) >> 16;			
			int [] ints = Translate.BuffertoInt(buffer);
			cat.setints(ints);
			
			cat.table_id = ints[0];

			cat.section_syntax_indicator = (ints[1] & 0x80)/128;
			cat.section_length = (ints[1] & 0xf)*256 +ints[2];
			
			cat.version_number = (ints[5]&0x3e)/2;
			cat.current_next_indicator = ints[5]&0x1;
			cat.section_number = ints[6];
			cat.last_section_number = ints[7];
			int n;		//descriptor_scalar according to the descriptor_length
			int temp_n = 0;
			cat.descriptor_scalar = 0;
			// This first pass only counts descriptors so the array can be sized. It hops 2 plus
			// the length byte from index 8 and stops at the CRC start, section_length+3-4. With
			// section_length 15, one descriptor of length 4 spans bytes 8 to 13, and the loop
			// stops at 14 with a count of 1.
			for (int i=8;i<cat.section_length+3-4; i += temp_n+2) {
				temp_n = ints[i+1];
				cat.descriptor_scalar++;
			}
			cat.descriptor = new Descriptor[cat.descriptor_scalar];
			n =0;
			// This second pass copies each descriptor's tag, length and body into its own array
			// and decodes it. It advances by the decoded descriptor's own length.
			for (int i=8; i<cat.section_length+3-4; ) {
				int length = ints[i+1];
				int[] des = new int[length+2];
				
				System.arraycopy(ints, i, des, 0, length+2);
				
				cat.descriptor[n] = Decoder.deocdeDescriptor(des, flag, 3);
				
				i += 2 + cat.descriptor[n].getDescriptor_length();
				n++;
			}
			cat.setDescriptor(cat.descriptor);
			//4 crc
			for (int i=0; i<4; i++) {
				// The CRC is the last four section bytes. With section_length 15 these are bytes
				// 14 to 17.
				cat.CRC[i] = buffer[3+cat.section_length-4+i];
			}
		
			cat.buffer = buffer;

			// Returns 1 on success. Any exception, such as a buffer shorter than section_length
			// implies, is printed and yields 0, leaving cat partly filled.
			return 1;
			
		} catch(Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 如果是PAT表或者CAT表重新组织描述符数组时要先调用此方法
	 * @param length: this parameter must be cat.descriptor.length or pat.programScalar. before
	 */
	public void initDescriptor(int length) {
		// Allocates an array of the given size without changing descriptor_scalar or
		// section_length, which callers must keep consistent themselves.
		this.descriptor = new Descriptor[length];
	}
	
	/**
	 * 有新的EMMPid时调用此方法
	 * @param emmPIDs : 存放emm流对应的新旧pid
	 */
	public void setNewEMMPid(Vector<EMMPIDMapping> emmPIDs) {
		
		// With no descriptors there is nothing to remap. If any clone fails, the method returns
		// before the copies are installed, so descriptor is left as it was.
		if (descriptor == null) {
			return;
		}
		// 克隆所有描述符
		Descriptor[] tempDes = new Descriptor[descriptor.length];
		for (int i=0; i<descriptor.length; i++) {
			try {
				tempDes[i] = (Descriptor) descriptor[i].clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return;
			}
		}
		descriptor = tempDes;
		
		forDescriptors:
		for (int i=0; i<descriptor.length; i++) {
		   if (descriptor[i] instanceof CADescriptor) {
			   CADescriptor des = (CADescriptor) descriptor[i];
			   for (EMMPIDMapping emmPid : emmPIDs) {
				   if (des.getCA_PID() == emmPid.getOld_emm_pid()) {
					   des.setNew_ca_pid(emmPid.getNew_emm_pid());
					   // Only the first mapping whose old PID matches is applied, and descriptors
					   // that are not CA descriptors are skipped.
					   continue forDescriptors;
				   }
			   }
		   }
		}
	}
	
	public void clearCat() {
		// Restores the empty-table state the constructor sets, so addDescriptor can grow the
		// section from 9 again.
		descriptor = null;
		descriptor_scalar = 0;
		section_length = 9;
	}
	
	public void addDescriptor(Descriptor[] des) {
		if (des == null) {
			return;
		}
		// Appends des after the current descriptor_scalar entries and grows section_length by 2
		// plus each descriptor's length. For example, after clearCat, adding one descriptor of
		// length 4 gives descriptor_scalar 1 and section_length 15.
		Descriptor[] desTemp = new Descriptor[descriptor_scalar+des.length];
		for (int i=0; i<descriptor_scalar; i++) {
		   desTemp[i] = descriptor[i];
		}
		for (int i=descriptor_scalar, j=0; i<desTemp.length; i++, j++) {
		   desTemp[i] = des[j];
		   descriptor_scalar += 1;
		   section_length += des[j].getDescriptor_length() + 2;
		}
		descriptor = desTemp;
	}
	
	public void updateProgramInfo(ProgramListBean programInfo) {
		return;
	}
	
	public Object clone() {
		CatAnalysis another = null;
		try {
			another = (CatAnalysis) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return another;		
	}
	
	public void setTable_id(int table_id) {
		this.table_id = table_id;
	}
	
	public int getTable_id() {
		return this.table_id;
	}
	
	public void setSection_syntax_indicator(int section_syntax_indicator) {
		this.section_syntax_indicator = section_syntax_indicator;
	}
	
	public int getSection_syntax_indicator() {
		return this.section_syntax_indicator;
	}
	
	public void setSection_length(int section_length) {
		this.section_length = section_length;
	}
	
	public int getSection_length() {
		return this.section_length;
	}
	
	public void setDescriptor_scalar(int descriptor_scalar) {
		this.descriptor_scalar = descriptor_scalar;
	}
	
	public int getDescriptor_scalar() {
		return this.descriptor_scalar;
	}
	
	public void setVersion_number(int version_number) {
		this.version_number = version_number;
	}
	
	public int getVersion_number() {
		return this.version_number;
	}
	
	public void setCurrent_next_indicator(int current_next_indicator) {
		this.current_next_indicator = current_next_indicator;
	}
	
	public int getCurrent_next_indicator() {
		return this.current_next_indicator;
	}
	
	public void setSection_number(int section_number) {
		this.section_number = section_number;
	}
	
	public int getSection_number() {
		return this.section_number;
	}
	
	public void setLast_section_number(int last_section_number) {
		this.last_section_number = last_section_number;
	}
	
	public int getLast_section_number() {
		return this.last_section_number;
	}
	
	public void setints(int[]  ints) {
		this.ints = ints;
	}
	
	public int[] getints() {
		return this.ints;
	}
	
	public void setDescriptor(Descriptor[] descriptor) {
		this.descriptor = descriptor;
	}
	
	public Descriptor[] getDescriptor() {
		return this.descriptor;
	}
	
	public void setCRC(byte [] CRC) {
		this.CRC = CRC;
	}
	
	public byte [] getCRC() {
		return this.CRC;
	}
	
	public byte[] getBuffer() {
		return buffer;
	}
	
	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public Descriptor[] getdescriptor() {
		return getDescriptor();
	}

	public int getdescriptor_scalar() {
		return getDescriptor_scalar();
	}
}
