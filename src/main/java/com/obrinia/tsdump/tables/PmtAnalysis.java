/*
 * Parses one MPEG-2 Program Map Table section (table id 2) from raw bytes into header fields, an
 * array of program-level descriptors and one Pmt entry per elementary stream. Callers can then
 * remap the program number, PCR PID, elementary PIDs and CA (ECM) PIDs, and drop CA descriptors.
 * After that, the length fields are recomputed so the section can be written out again. Bit 16 of
 * the channel word passed to the constructor becomes flag; flag decides whether parsed program
 * number, PCR PID and elementary PIDs land in the original fields or the new_ fields. Because
 * clone() is shallow, descriptor and Pmt arrays stay shared with clones until setNewEcmPids or
 * setNewElementaryPid replace them with per-element copies.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AudioPIDMapping;
import com.obrinia.tsdump.program.DvbSubTitlePidInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.program.VideoPIDMapping;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/** 
 * 进行PMT表的解析，并存放解析下来的Pmt信息的类
 * */
public class PmtAnalysis implements Cloneable{
	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * 8bit,固定值,值是0x02
	 * */
	private int table_id;
	
	/**
	 * 1bit,PMT应该总是'1'
	 * */
	private int section_syntax_indicator = 1;
	
	/**
	 * 12bit
	 * */
	private int section_length;
	
	/**
	 * 16bit
	 * */
	private int program_number;
	
	/**
	 * 经过节目号映射后的新的节目号
	 * */
	private int new_program_number;
	
	/**
	 * 13bit
	 * */
	private int pcr_pid;
	
	/**
	 * 经过PCR PID映射后的新的PCR PID
	 * */
	private int new_pcr_pid;
	
	/**
	 * 5bit
	 * */
	private int version_number;
	
	/**
	 * 1bit
	 * */
	private int current_next_indicator;
	
	/**
	 * 8bit
	 * */
	private int section_number;
	
	/**
	 * 8bit
	 * */
	private int last_section_number;
	
	/**
	 * 12bit
	 * */
	private int program_info_length;
	
	/**
	 * 每删去就减1
	 * */
	private int descriptor_scalar;
	
	/**
	 * 节目信息处的描述子
	 */
	private Descriptor[] program_infomation;
	
	/**
	 * 一个PMT中描述的Pmt结构中Pmt的个数
	 * */
	private int pmts_scalar; 
	
	/**
	 * 十进制形式的Pmt表数据
	 * */
	private int[] ints;
	
	/**
	 * 所有的Pmt结构的集合
	 * */
	private Pmt[] pmts;
	
	/**
	 * 该PMT所在的节目的ID，由getId()根据channel和节目号生成
	 * **/
	private String o_program_id;
	
	/**
	 * 4bytes
	 * */
	private byte[] crc = new byte[4];
	
	/**
	 * 该PmtAnalysis结构所属的channel
	 * */
	private int channel = 200;
	
	/**
	 * PMT所在的PID
	 * */
	private int pmtPid = 0;
	
	/**
	 * 是否更改了PMT的标志
	 * 0：没有更改program_num和pcr_pid
	 * 1：更改了program_num和pcr_pid
	 * */
	private int flag=-1;

	/**
	 * 原生的PMT表数据
	 * */
	private byte[] buffer = null;
	
	
	/**
	 * 实例化一个PmtAnalysis对象
	 * @param channel 低16位为通道对外的ID，第16位为flag（0：原始值，1：新值）
	 * @param program_number 节目号码
	 * @param pmt_pid PMT的pid
	 * */
	public PmtAnalysis(int channel, int program_number, int pmt_pid) {
		// Splits the channel word: for example 0x10005 gives flag 1 and channel 5, and 0x00005
		// gives flag 0 and channel 5. The shift can only yield 0 or 1, so exactly one of the two
		// program-number fields is set here.
		this.flag = (channel&0x010000)>>16;
		this.channel =  channel&0xffff;
		if(this.flag == 0){
			this.program_number = program_number;
		}
		else if(this.flag == 1){
			this.new_program_number = program_number;
		}

		// The PMT PID is stored as given whatever the flag is; updateProgramInfo may overwrite it
		// later.
		this.pmtPid = pmt_pid;
	}
	
	/**
	 * 使用默认值初始化
	 * */
	public PmtAnalysis(){
		// flag stays -1 here, so a later analyse on such an object fills neither the original nor
		// the new program number, PCR PID or elementary PID. A section_length of 13 counts the 9
		// fixed bytes after the length field plus the 4 CRC bytes, with no descriptors or streams.
		this.table_id = 2;
		this.section_length = 13;
		this.pcr_pid = 8190;
	}
	
	/**
	 * 添加装有Pmt的ArrayList
	 * */
	public PmtAnalysis(ArrayList<Pmt> pmts) {
		// Only the stream array and its count are taken from the list; section_length stays at the
		// default 13 and does not include the streams' bytes.
		this();
		this.flag = 0;
		Pmt[] pmtArrays = new Pmt[pmts.size()];
		this.setPmts(pmts.toArray(pmtArrays));
		this.setPmts_scalar(pmts.size());
	}
	
	/**
	 * 分析程序中的PMT表
	 * @return 成功返回1，失败返回0
	 * */
	public static synchronized int analyse(byte[] buffer, PmtAnalysis object){				 	 
		// Static and synchronized, so only one parse runs at a time across all instances. Any
		// exception, such as reading past the end of a truncated buffer, is printed and turns the
		// result into 0, leaving object partly filled.
		int rtn;
		int[] ints;
		try{		 
			ints = Translate.BuffertoInt(buffer);
			rtn = 1;
			
			object.table_id = ints[0];
			
			// Bit 7 of byte 1.
			object.section_syntax_indicator = (ints[1] & 128 )/128;
		
			// Low 4 bits of byte 1 and all of byte 2. For example, bytes 0xB0 0x17 give 0*256+23 =
			// 23. The count starts after byte 2, so the section ends at index 3+section_length.
			object.section_length = (ints[1] & 15)*256+ints[2];
			
			if(object.flag == 0){
				object.program_number = ints[3]*256 + ints[4];
			}
			else if(object.flag == 1){
				object.new_program_number = ints[3]*256 + ints[4];
			}
				
			// Bits 1-5 of byte 5. For example, 0xC3 & 62 = 2, and 2/2 gives version 1; bit 0 of
			// the same byte is current_next_indicator.
			object.version_number = (ints[5] & 62)/2;
	
			object.current_next_indicator = ints[5] & 1;
			
			object.section_number = ints[6];
			
			object.last_section_number = ints[7];
							
			if(object.flag == 0){
				// 13-bit PID from the low 5 bits of byte 8 and all of byte 9. For example, 0xE1
				// 0x00 gives 1*256+0 = 256.
				object.pcr_pid = (ints[8] & 0x1f)*256 + ints[9];
			}
			else if(object.flag == 1){
				object.new_pcr_pid = (ints[8] & 0x1f)*256 + ints[9];
			}
			
			// Low 4 bits of byte 10 and byte 11. Program-level descriptors start at byte 12 and
			// occupy this many bytes.
			object.program_info_length = (ints[10]&15)*256+ints[11];				
			//解析节目信息处的Descriptor
			object.descriptor_scalar = 0;
			int temp_des_length = 0; //记录当前des的总长度
			int temp_program_info_length = 0; //记录一直以来所有des的总长度
			Vector<Descriptor> des = new Vector<Descriptor>();
			Descriptor temp_des = null;
			// Each descriptor is a tag byte, a length byte and that many body bytes, so the index
			// steps by 2+length. A descriptor that would run past program_info_length ends the
			// loop instead of being read partly.
			for(int i=12;i<(12+object.program_info_length);i=i+2+temp_des_length){
				temp_des_length = ints[i+1];
				if(temp_des_length+2+temp_program_info_length>object.program_info_length){
					break;
				}
				int[] content = new int[temp_des_length+2];
				System.arraycopy(ints, i, content, 0, temp_des_length+2);
				// CA descriptors are tagged with this object's channel; other descriptor types are
				// stored as decoded.
				temp_des = Decoder.deocdeDescriptor(content,object.flag,2);
				if(temp_des instanceof CADescriptor){
					((CADescriptor)temp_des).setChannel(object.channel);
				}
			
				object.descriptor_scalar ++;
		
				temp_program_info_length += temp_des_length + 2;
				des.add(temp_des);
			}
			object.setProgram_infomation(des.toArray(new Descriptor[des.size()]));
		
			int temp1, temp2;
			temp1 = temp2 = 0;
			object.pmts_scalar=0;
			Vector<Pmt> temp_pmts = new Vector<Pmt>();
			//记录所有已解析的Pmt及其中的Descriptor的总长度
			int total_temp_es_info_length = 0;
			// Streams run from the end of the program info up to the CRC. For example, with
			// section_length 23 and no program info, streams occupy bytes 12..21 and the CRC bytes
			// 22..25. Each stream header is 5 bytes, and the step uses the declared ES_info_length
			// even when fewer descriptor bytes were parsed.
			for(int i=12+object.program_info_length;
				i<3+object.section_length-4;
				i=i+5+temp1){
				// 12-bit ES_info_length from the low 4 bits of byte i+3 and byte i+4.
				temp1 = (ints[i + 3]&15)*256+ints[i + 4];
				Pmt temp_pmt = new Pmt();
				temp_pmt.setStream_type(ints[i]);
				
				// Only the flag-0 path sets the stream's channel; the 13-bit PID goes to the
				// original or the new field according to flag.
				if(object.flag == 0){
					temp_pmt.setChannel(object.channel);
					temp_pmt.setElementary_PID((ints[i + 1] & 31)*256 + ints[i +2]);
				}
				else{
					temp_pmt.setNew_elementary_PID((ints[i + 1] & 31)*256 + ints[i +2]);
				}
				
				temp_pmt.setES_info_length(temp1);
				int temp_es_info_length = 0;
				Vector<Descriptor> des_2 = new Vector<Descriptor>();
				// Steps by the length the decoded descriptor reports. A zero-length descriptor, or
				// one overrunning the declared ES_info_length, stops reading this stream's
				// descriptors.
				for(int j=i+5;j<i+5+temp_pmt.getES_info_length();j=j+2+temp_des.getDescriptor_length()){
					temp2 = ints[j+1];
					if(temp2+2+temp_es_info_length>temp_pmt.getES_info_length()){
						break;
					}
					int[] content = new int[temp2+2];
					System.arraycopy(ints, j, content, 0, temp2+2);
					temp_des = Decoder.deocdeDescriptor(content,object.flag,2);
					if(temp_des.getDescriptor_length()==0){
						break;
					}

					temp_es_info_length += temp_des.getDescriptor_length() + 2;
					des_2.add(temp_des);
					temp_pmt.setDescriptor_scalar(des_2.size());
				}
				
				temp_pmt.setEs_informations(des_2.toArray(new Descriptor[des_2.size()]));

				// The declared length is replaced by the bytes actually parsed, so later length
				// sums match the stored descriptors.
				temp_pmt.setES_info_length(temp_es_info_length);
				
				//每个流的5字节头加上其中descriptor的长度
				total_temp_es_info_length += (temp_es_info_length + 5);
				
				object.pmts_scalar++;
				temp_pmts.add(temp_pmt);			
			}
			// Likewise replaced by the parsed total, which may be smaller than the declared value
			// if the loop broke early.
			object.program_info_length = temp_program_info_length;
			
			object.pmts = temp_pmts.toArray(new Pmt[temp_pmts.size()]);
			
			// The CRC is read from the declared section end in the raw buffer, so this must happen
			// before section_length is rewritten below.
			for(int n = 0;n<4;n++){
				object.crc[n] = buffer[3+object.section_length-(4-n)];
			}
			// Rebuilt from the parsed parts: 9 fixed bytes + program info + (5 + ES info) per
			// stream + 4 CRC. For example, one stream with no descriptors gives 9+0+5+4 = 18.
			object.section_length = 9+object.program_info_length+total_temp_es_info_length+4;
			object.buffer = buffer;
		}
		catch(Exception e){
			e.printStackTrace();
			rtn = 0;
		}	
		return rtn;
	}
	
	/**
	 * 过滤节目通道中新的EcmPid的PMT表
	 * */
	public void setNewEcmPids(Vector<ECMPIDMapping> ecmPIDs){
		// Swaps in per-element clones before any new CA PID is written, so shallow clones of this
		// object keep the old descriptor array. A descriptor whose clone throws becomes a null
		// slot.
		if(this.program_infomation!=null){
			Descriptor[] tempDes = new Descriptor[this.program_infomation.length];
			for(int i=0;i<this.program_infomation.length;i++){
				try {
					tempDes[i] = (Descriptor)this.program_infomation[i].clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
			this.program_infomation = tempDes;
		}
		
		// An empty mapping list marks every program-level CA descriptor with 8191, the MPEG-TS
		// null-packet PID, which neatenInProgramInfoDescriptors later removes. Otherwise the first
		// mapping whose old ECM PID equals the descriptor's CA PID wins, and unmatched descriptors
		// keep their previous new CA PID.
		if(ecmPIDs.size()==0){
			setNullPackage4EcmPid();
		}
		else{
			if(this.program_infomation!=null){//表示存在CA描述子
				for(int i=0;i<this.program_infomation.length;i++){
					if(this.program_infomation[i] instanceof CADescriptor){
						CADescriptor des = (CADescriptor)this.program_infomation[i];
						Iterator<ECMPIDMapping> iterator = ecmPIDs.iterator();
						while(iterator.hasNext()){
							ECMPIDMapping ecmPid = iterator.next();
							if(des.getCA_PID()==ecmPid.getOld_ecm_pid()){
								des.setNew_ca_pid(ecmPid.getNew_ecm_pid());
								break;
							}
						}
					}
				}
			}
		}
		
		/*先修改PMT中程序信息处的CA描述子，再修改Pmt结构中的CA描述子
		 * 修改的思想与其他的一样
		 * */
		for(int i=0;i<this.pmts.length;i++){
			// Expects pmts to be set, as after analyse; each stream applies the same list to its
			// own CA descriptors.
			this.pmts[i].setNewEcmPids(ecmPIDs);
		}
	}
	
	//如果一个节目通道中不存在新的ecmPid，则让CADescriptor中的new_ecm_pid值为8191
	private void setNullPackage4EcmPid(){
		// Only CA descriptors are touched; other program-level descriptors keep their values.
		if(this.program_infomation!=null){//表示存在CA描述子
			for(int i=0;i<this.program_infomation.length;i++){
				if(this.program_infomation[i] instanceof CADescriptor){
					CADescriptor caDes = (CADescriptor)this.program_infomation[i];
					caDes.setNew_ca_pid(8191);
				}	
			}
		}
	}
	
	/**
	 * 过滤节目通道中新的视频PID
	 * */
	public void setNewVideoPid(Vector<VideoPIDMapping> videoPids){
		// Every mapping is offered to every stream; Pmt decides which ones apply.
		for(int i=0;i<this.pmts.length;i++){
			for(int j=0;j<videoPids.size();j++)
				this.pmts[i].setNewVideoPid(videoPids.get(j));
		}
	}
	
	/**
	 * 过滤节目通道中新的音频PID
	 * */
	public void setNewAudioPid(Vector<AudioPIDMapping> audioPIDs){
		for(int i=0;i<this.pmts.length;i++){
			for(int j=0;j<audioPIDs.size();j++)
				this.pmts[i].setNewAudioPid(audioPIDs.get(j));
		}
	}
	
	/**
	 * 过滤节目通道中新的dvb字幕PID
	 * */
	public void setNewSubTitlePid(Vector<DvbSubTitlePidInfo> subTitlePids){
		for(int i=0;i<this.pmts.length;i++){
			for(int j=0;j<subTitlePids.size();j++)
				this.pmts[i].setNewSubTitlePid(subTitlePids.get(j));
		}
	}
	
	/**
	 * 过滤节目通道中的所有Elementary PID 
	 * 没有映射到新PID（New elementary PID为0）的流，其New elementary PID更改为8191
	 * */
	public void setNewElementaryPid(Vector<ElementaryPidMapping> elementaryPids){
		// Works on Pmt.clone results, so the previous array object is left as it was.
		if(this.pmts!=null){
			Pmt[] tempPmts = new Pmt[this.pmts.length];
			for(int i=0;i<this.pmts.length;i++){
			 tempPmts[i] = (Pmt)this.pmts[i].clone();
			}
			this.pmts = tempPmts;
		}
		for(int i=0;i<this.pmts.length;i++){
			for(int j=0;j<elementaryPids.size();j++)
				this.pmts[i].setNewElementaryPid(elementaryPids.get(j));
		}

		// Runs after all mappings, so only streams that no mapping assigned end up with 8191.
		for(int i=0;i<this.pmts.length;i++){
			if(this.pmts[i].getNew_elementary_PID()==0)
				this.pmts[i].setNew_elementary_PID(8191);
		}
	}
	
	/**
	 * 设置真正删除
	 * */
	public void setDeleteFlag(boolean flag){
		// Flags are set first so that countLength, which reads them, drops the marked CA
		// descriptors and recomputes both lengths in the same call.
		setDeleteFlagInProgramInf(flag);
		setDeleteFlagInEsInf(flag);
		countLength();
	}
	
	/**
	 * 设置节目信息处的PMT的des是否真正删除
	 * */
	private void setDeleteFlagInProgramInf(boolean flag){
		
		if(this.program_infomation==null){
			return;
		}
		for(Descriptor tempDes:this.program_infomation){
			if(tempDes instanceof CADescriptor){
			CADescriptor temp = (CADescriptor)tempDes;
				temp.setDelete(flag);
			}
		}
	}
	
	/**
	 * 设置ES中的PMT的des真正删除标志
	 * */
	private void setDeleteFlagInEsInf(boolean flag){
		if(this.pmts==null){
			return;
		}
		for(Pmt pmt:this.pmts){
			pmt.setDeleteFlag(flag);
		}
	}
	
	/**
	 * 根据PMT结构树更改整个结构内的各种描述子的长度和整个PMT的长度
	 * @return 更改后的PMT的长度
	 * */
	private int countLength(){
		//记录保留的描述子个数的变量
		int scalar=0;
		//计算总子描述子长度的变量
		int program_info_length = 0;
		//计算每个Pmt结构的总长度
		int pmtsLength = 0;
		// Keeps non-CA descriptors and CA descriptors not marked deleted, and skips null slots.
		// For example, a deleted CA descriptor of length 4 and another descriptor of length 3 give
		// program_info_length 5.
		if(this.program_infomation!=null){
			for (Descriptor des : this.program_infomation) {
				if(des == null) continue;
				//以删除标志决定CA描述子是否计入
				int onelength = des.getDescriptor_length()+2;
				if (des instanceof CADescriptor) {

					if (!((CADescriptor) des).isDelete()) {
						program_info_length += onelength;
						scalar++;
					}
				} 
				else {
					program_info_length += onelength;
					scalar++;
				}

			}
		}
		// Sums only the first pmts_scalar streams; each Pmt.countLength prunes and measures its
		// own stream.
		for(int i = 0;i<this.getpmts_scalar();i++){
			pmtsLength += this.pmts[i].countLength();
		}
		this.descriptor_scalar = scalar;
		// Rebuilt at exactly the kept count, in the original order.
		Descriptor[] tempProgramInfoDes = new Descriptor[this.descriptor_scalar];
		int j = 0;
		if(this.program_infomation!=null){
			for(int i=0;i<this.program_infomation.length;i++){
				if(this.program_infomation[i] instanceof CADescriptor){
					CADescriptor caDes = (CADescriptor)this.program_infomation[i];
					if(!caDes.isDelete()){
						tempProgramInfoDes[j] = this.program_infomation[i];
						j++;
					}
				}
				else if(this.program_infomation[i] != null){
					tempProgramInfoDes[j] = this.program_infomation[i];
					j++;
				}
			}
		}
		this.program_infomation = tempProgramInfoDes;
		this.program_info_length = program_info_length;
		// 13 = 9 fixed bytes + 4 CRC. For example, program info 5 and streams 10 give 28.
		this.section_length = 13 + this.program_info_length + pmtsLength;
		return this.section_length;
		
	}
	
	/**
	 * 去除节目信息处新CA PID为8191的CA描述子，并重新计算program_info_length和section_length
	 * */
	public void neatenInProgramInfoDescriptors(){
		if(this.program_infomation!=null){
			for (Descriptor des : this.program_infomation) {
				if(des == null) continue;
				//新CA PID为8191的CA描述子不计入
				int oneDesLength = des.getDescriptor_length()+2;
				if (des instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor)des;
					int newCaPid = caDes.getNew_ca_pid();
					if(newCaPid == 8191){
						// Subtracts from the current totals rather than recomputing them, so
						// program_info_length and descriptor_scalar must already match the array.
						// A second call finds no 8191 entries left and changes nothing.
						this.program_info_length-=oneDesLength;
						this.descriptor_scalar--;
					} 

				} 
			}
			//选取新的描述子数组
			Descriptor[] tempProgramInfoDes = new Descriptor[this.descriptor_scalar];
			int j = 0;
			for(int i=0;i<this.program_infomation.length;i++){
				if(this.program_infomation[i] instanceof CADescriptor){
					CADescriptor caDes = (CADescriptor)this.program_infomation[i];
					int newCaPid = caDes.getNew_ca_pid();
					if(newCaPid != 8191){
						tempProgramInfoDes[j] = this.program_infomation[i];
						j++;
					}
				}
				else if(this.program_infomation[i] != null){
					tempProgramInfoDes[j] = this.program_infomation[i];
					j++;
				}
			}
			this.program_infomation = tempProgramInfoDes;
			
			int streamLength = 0;
			for(int i= 0;i<this.getpmts_scalar();i++){
				streamLength+=this.pmts[i].getOneStreamLength();
			}
			// Stream lengths are taken as they stand; neatenInESInfoDescriptors prunes the streams
			// themselves.
			this.section_length = 13 + this.program_info_length + streamLength;
			
		}
	}
	
	/**
	 * 按照ES数据处是否代删除项，格式化流结构体
	 * */
	public void neatenInESInfoDescriptors(){
		int streamLength = 0;
		for(int i= 0;i<this.getpmts_scalar();i++){
			// Each stream prunes its own descriptors before its length is read, so the sum
			// reflects the pruned streams.
			this.pmts[i].neatenInESInfoDescriptors();
			streamLength+=this.pmts[i].getOneStreamLength();
		}
		this.section_length = 13 + this.program_info_length + streamLength;
	}
	
	/**
	 * 重写了Object的clone()方法，进行浅拷贝
	 * */
	@Override
	public Object clone(){
		// The class implements Cloneable, so super.clone does not throw here; fields and array
		// references are copied as is.
		PmtAnalysis another = null;
		try {
			 another = (PmtAnalysis) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return another;
	}
	
	public void setTable_id(int table_id){
		this.table_id = table_id;
	}
	public int getTable_id(){
		return this.table_id;
	}
	public void setSection_syntax_indicator(int section_syntax_indicator){
		this.section_syntax_indicator = section_syntax_indicator;
	}
	public int getSection_syntax_indicator(){
		return this.section_syntax_indicator;
	}
	public void setSection_length(int section_length){
		this.section_length = section_length;
	}
	public int getSection_length(){
		return this.section_length;
	}
	public void setProgram_number(int Program_Number){
		this.program_number = Program_Number;
	}
	public int getProgram_number(){
		return this.program_number;
	}
	public void setVersion_number(int version_number){
		this.version_number = version_number;
	}
	public int getVersion_number(){
		return this.version_number;
	}
	public void setCurrent_next_indicator(int current_next_indicator){
		this.current_next_indicator = current_next_indicator;
	}
	public int getCurrent_next_indicator(){
		return this.current_next_indicator;
	}
	public void setSection_number(int section_number){
		this.section_number = section_number;
	}
	public int getSection_number(){
		return this.section_number;
	}
	public void setLast_section_number(int last_section_number){
		this.last_section_number = last_section_number;
	}
	public int getLast_section_number(){
		return this.last_section_number;
	}
	public void setPcr_pid(int PCR_PID){
		this.pcr_pid = PCR_PID;
	}
	public int getPcr_pid(){
		return this.pcr_pid;
	}
	public void setProgram_info_length(int program_info_length){
		this.program_info_length = program_info_length;
	}
	public int getProgram_info_length(){
		return this.program_info_length;
	}
	public void setDescriptor_scalar(int descriptor_scalar){
		this.descriptor_scalar = descriptor_scalar;
	}
	public int getDescriptor_scalar(){
		return this.descriptor_scalar;
	}
	public void setProgram_infomation(Descriptor[] program_infomation){
		this.program_infomation = program_infomation;
	}
	public Descriptor[] getProgram_infomation(){
		return this.program_infomation;
	}
	public void removeProgramInformation(int index){
		// Leaves a null slot in the array. countLength and neatenInProgramInfoDescriptors skip
		// null entries.
		this.program_infomation[index] = null;
		// program_info_length and section_length are left unchanged until countLength runs.
		this.descriptor_scalar-=1;
	}
	public void setPmts_scalar(int pmts_scalar){
		this.pmts_scalar = pmts_scalar;
	}
	public int getpmts_scalar(){
		return this.pmts_scalar;
	}
	public void setints(int[] ints){
		this.ints = ints;
	}
	public int[] getints(){
		return this.ints;
	}
	public void setPmts(Pmt[] pmts){
		this.pmts = pmts;
	}
	public Pmt[] getPmts(){
		return this.pmts;
	}
	public void setCrc(byte[] CRC){
		this.crc = CRC;
	}
	public byte[] getCrc(){
		return this.crc;
	}
	
	/**
	 * 获得本PmtAnalysis结构的ID(其实有可能返回该节目的ID)
	 * */
	public String getId(){
		// Builds "channel&program". For example, channel 5 with program 101 gives "5&101". With
		// flag -1 the program part is the text "null". The result is also stored in o_program_id.
		String channelMapping = String.valueOf(this.channel);
		String pnMappinig = null;
		if(this.flag == 0){
			pnMappinig = String.valueOf(this.program_number);
		}
		else if(this.flag == 1){
			pnMappinig = String.valueOf(this.new_program_number);
		}
		this.o_program_id = new StringBuilder(String.valueOf(channelMapping))
			.append("&").append(pnMappinig).toString();
		return this.o_program_id;
	}
	/**
	 * 设置该PmtAnalysis结构所属节目的Id
	 * */
	public void setO_program_id(String o_program_id) {
		this.o_program_id = o_program_id;
	}
	public int getNew_program_number() {
		return new_program_number;
	}
	public void setNew_program_number(int new_program_number) {
		this.new_program_number = new_program_number;
	}
	public int getNew_pcr_pid() {
		return new_pcr_pid;
	}
	public void setNew_pcr_pid(int new_pcr_pid) {
		this.new_pcr_pid = new_pcr_pid;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setPmtPid(int pmt_pid) {
		this.pmtPid = pmt_pid;
	}

	/**
	 * 根据节目映射信息按type(1、2、3)更新节目号、PCR PID、PMT PID及各PID映射
	 */
	public void updateProgramInfo(ProgramListBean programInfo, int type) {
		int oldPn = programInfo.getOld_programNumber();
		int newPn = programInfo.getNew_programNumber();
		int oldPcrPid = programInfo.getOld_pcr_pid();
		int newPcrPid = programInfo.getNew_pcr_pid();
		int oldPmtPid = programInfo.getOld_pmt_pid();
		int newPmtPid = programInfo.getNew_pmt_pid();
		
		// Type 1 replaces original values that equal the mapping's old values.
		if( type == 1){
			if(oldPn == this.program_number){
				this.program_number = newPn;
			}
			if(oldPcrPid == this.pcr_pid){
				this.pcr_pid = newPcrPid;
			}
			if(oldPmtPid == this.pmtPid){
				this.pmtPid = newPmtPid;
			}
			
		}		
		else if(type == 2){
			// Type 2 copies the mapping's new values into the original fields when the new_ fields
			// already hold them, and always takes the new PMT PID.
			if(newPn == this.new_program_number){
				this.program_number = newPn;
			}
			if(newPcrPid == this.new_pcr_pid){
				this.pcr_pid = newPcrPid;
			}
			this.pmtPid = newPmtPid;
		}
		
		else if( type == 3){
			
			// Type 3 writes the mapping's new program number, PMT version and PCR PID into the
			// new_ fields; ECM mapping runs only for this type.
			if(newPn != this.new_program_number){
				this.new_program_number = newPn;
			}
			
			int newPmtVn = programInfo.getNewPmtVersionNumber();
			if(newPmtVn != this.version_number){
				this.version_number = newPmtVn;
			}
			if(newPcrPid != this.new_pcr_pid){
				this.new_pcr_pid = newPcrPid;
			}
		}
		
		this.updateElementaryPids(programInfo, type);
		
		if(type == 3)
			this.updateEcmPids(programInfo);
		
	}
	
	/**
	 * 根据出流信息更新elementary pid
	 * @param programInfo
	 * @param type 同步进流还是出流
	 */
	private void updateElementaryPids(ProgramListBean programInfo, int type) {
		Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
		// Nothing changes when either list is absent. Type 3 sets new PIDs, types 1 and 2 set old
		// ones, and any other type does nothing.
		if(elementaryPids == null || this.pmts == null) return;
		for (Pmt pmt : this.pmts) {
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				if (type == 3) {
					pmt.setNewElementaryPid(elementaryPid);
				} else if (type == 2
						|| type == 1) {
					pmt.setOldElementaryPid(elementaryPid, type);
				}
			}
		}
	}
	
	/**
	 * 根据出流信息更新ecmPids
	 * @param programInfo
	 */
	private void updateEcmPids(ProgramListBean programInfo){
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		// A null list leaves everything unchanged, while an empty list marks every program-level
		// CA descriptor with 8191. No cloning happens here, unlike setNewEcmPids.
		if(ecmPids==null) return;
		if(ecmPids.size()==0){
			this.setNullPackage4EcmPid();
		}
		else{
			if(this.program_infomation!=null){//表示存在CA描述子
				for(int i=0;i<this.program_infomation.length;i++){
					if(this.program_infomation[i] instanceof CADescriptor){
						CADescriptor des = (CADescriptor)this.program_infomation[i];
						Iterator<ECMPIDMapping> iterator = ecmPids.iterator();
						while(iterator.hasNext()){
							ECMPIDMapping ecmPid = iterator.next();
							if(des.getCA_PID()==ecmPid.getOld_ecm_pid()){
								des.setNew_ca_pid(ecmPid.getNew_ecm_pid());
								break;
							}
						}
					}
				}
			}
		}
		if(this.pmts==null) return;
		for(int i=0;i<this.pmts.length;i++){
			this.pmts[i].updateEcmPids(ecmPids);
		}
	}
	
	/**
	 * Reverse direction: original program number and PCR PID are taken from the mapping, then
	 * elementary and CA PIDs are filled per stream.
	 */
	public void fillOldValue4PmtTable(ProgramListBean programInfo){
		
		int oldPn = programInfo.getOld_programNumber();
		this.program_number = oldPn;
		int oldPcrPid = programInfo.getOld_pcr_pid();
		this.setPcr_pid(oldPcrPid);
		
		this.fillElementaryPidMappingInfo(programInfo);
		this.fillEcmPidMappingInfo(programInfo);
	}
	
	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	public int getPmtPid() {
		return pmtPid;
	}

	private void fillElementaryPidMappingInfo(ProgramListBean programInfo){
		Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
		if(elementaryPids == null || this.pmts == null) return;
		for (Pmt pmt : this.pmts) {
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				pmt.fillElementaryPidMappingInfo(elementaryPid);
			}
		}
	}
	
	private void fillEcmPidMappingInfo(ProgramListBean programInfo){
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		if(ecmPids==null) return;
		if(this.program_infomation!=null){//表示存在CA描述子
			for(Descriptor des: this.program_infomation){
				if(des instanceof CADescriptor){
					CADescriptor caDes = (CADescriptor)des;
					Iterator<ECMPIDMapping> iterator = ecmPids.iterator();
					while(iterator.hasNext()){
						ECMPIDMapping ecmPid = iterator.next();
						// Reverse lookup: a CA descriptor whose new CA PID matches a mapping's new
						// ECM PID gets that mapping's old PID as its CA PID; the first match wins.
						if(caDes.getNew_ca_pid()==ecmPid.getNew_ecm_pid()){
							caDes.setCA_PID(ecmPid.getOld_ecm_pid());
							break;
						}
					}
				}
			}
		}
		if(this.pmts==null) return;
		for(Pmt pmt:this.pmts){
			pmt.fillEcmPidMappingInfo(ecmPids);
		}
	}

	/**
	 * 清空节目信息处的描述子和所有Pmt结构，section_length回到只有表头和CRC的13字节
	 * */
	public void clear(){
		// flag, channel, PMT PID, PCR PID and the header fields are kept; only descriptors and
		// streams are emptied.
		this.program_infomation = new Descriptor[0];
		this.descriptor_scalar = 0;
		this.program_info_length = 0;
		this.pmts = new Pmt[0];
		this.pmts_scalar = 0;
		this.section_length = 13;
	}
	
	/**
	 * 在节目信息处追加一个描述子，program_info_length和section_length各加上描述子长度+2
	 * */
	public void insertProgramInfoDescriptor(Descriptor des){
		int desLength = des.getDescriptor_length() + 2;
		// Copies descriptor_scalar entries, so the count must not exceed the current array length.
		// For example, a descriptor of length 4 adds 6 to both lengths.
		Descriptor[] descriptors = new Descriptor[this.descriptor_scalar + 1];
		if(this.program_infomation != null)
			System.arraycopy(this.program_infomation, 0, descriptors, 0, this.descriptor_scalar);
		descriptors[this.descriptor_scalar] = des;
		this.program_infomation = descriptors;
		this.descriptor_scalar++;
		this.program_info_length += desLength;
		this.section_length += desLength;
	}
	
	/**
	 * 追加一个Pmt结构，section_length加上该码流的长度
	 * */
	public void insertElementaryStream(Pmt pmt){
		Pmt[] newPmts = new Pmt[this.pmts_scalar + 1];
		// pmts must be non-null and hold at least pmts_scalar entries, as after clear or the list
		// constructor.
		System.arraycopy(this.pmts, 0, newPmts, 0, this.pmts_scalar);
		newPmts[this.pmts_scalar] = pmt;
		this.pmts = newPmts;
		this.pmts_scalar++;
		this.section_length += pmt.getOneStreamLength();
	}
	
	/**
	 * 按映射修改各Pmt结构中老PID相同的码流的新PID
	 * */
	public void updateNewElementaryPid4PmtTable(ElementaryPidMapping elementaryPid){
		if(this.pmts == null)
			return;
		for(int i=0;i<this.pmts.length;i++){
			this.pmts[i].setNewElementaryPid(elementaryPid);
		}
	}
	
	/**
	 * 按映射修改节目信息处和各Pmt结构中CA PID相同的CA描述子的新CA PID
	 * */
	public void updateNewEcmPid4PmtTable(ECMPIDMapping ecmPid){
		if(this.program_infomation != null){
			for(int i=0;i<this.program_infomation.length;i++){
				if(this.program_infomation[i] instanceof CADescriptor){
					CADescriptor des = (CADescriptor)this.program_infomation[i];
					// Every CA descriptor matching the old ECM PID is updated, and non-matching
					// ones are left untouched; no cloning happens.
					if(des.getCA_PID() == ecmPid.getOld_ecm_pid())
						des.setNew_ca_pid(ecmPid.getNew_ecm_pid());
				}
			}
		}
		if(this.pmts == null)
			return;
		for(int i=0;i<this.pmts.length;i++){
			this.pmts[i].setNewEcmPID(ecmPid);
		}
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public int getdescriptor_scalar() {
		return getDescriptor_scalar();
	}

	public Pmt[] getpmts() {
		return getPmts();
	}

	public Descriptor[] getprogram_infomation() {
		return getProgram_infomation();
	}

	public int getversion_number() {
		return getVersion_number();
	}

	public void setcurrent_next_indicator(int current_next_indicator) {
		setCurrent_next_indicator(current_next_indicator);
	}

	public void setdescriptor_scalar(int descriptor_scalar) {
		setDescriptor_scalar(descriptor_scalar);
	}

	public void setlast_section_number(int last_section_number) {
		setLast_section_number(last_section_number);
	}

	public void setpmts(Pmt[] pmts) {
		setPmts(pmts);
	}

	public void setpmts_scalar(int pmts_scalar) {
		setPmts_scalar(pmts_scalar);
	}

	public void setprogram_info_length(int program_info_length) {
		setProgram_info_length(program_info_length);
	}

	public void setsection_length(int section_length) {
		setSection_length(section_length);
	}

	public void setsection_number(int section_number) {
		setSection_number(section_number);
	}

	public void setsection_syntax_indicator(int section_syntax_indicator) {
		setSection_syntax_indicator(section_syntax_indicator);
	}

	public void settable_id(int table_id) {
		setTable_id(table_id);
	}

	public void setversion_number(int version_number) {
		setVersion_number(version_number);
	}
}
