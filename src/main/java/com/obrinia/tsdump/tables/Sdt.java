/*
 * Holds one service entry of a DVB service description section: service id, EIT flags, running
 * status, free CA mode and its descriptor array. SdtAnalysis.analyse fills an instance from raw
 * section bytes, and the two updateInfo methods later rewrite its ids and the fields of its
 * ServiceDescriptor entries from a ProgramListBean. reCalculateDescriptorLoopLength resyncs the
 * stored loop length and descriptor count with the array, and SdtAnalysis relies on it when it
 * sizes a section.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

public class Sdt implements Cloneable{

	/**
	 * Stays -1 unless set; analyse stores the low 16 bits of its channel argument here, but only
	 * when bit 16 of that argument is 0.
	 */
	private int source=-1;
	
	
	private int service_id;
	private int EIT_schedule_flag;
	private int EIT_present_following_flag;
	private int running_status;
	private int free_CA_mode;
	private int descriptor_loop_length=0;
	/**
	 * Number of descriptors; analyse counts upward from the default 0 while scanning the loop, so
	 * a fresh Sdt is needed for each parse.
	 */
	private int descriptor_scalar;
	private Descriptor descriptor[];
	
	/**
	 * Filled by analyse instead of service_id when bit 16 of the channel argument is 1; addSdt and
	 * update types 2 and 3 match on this id.
	 */
	private int new_service_id;
	
	/**
	 * Shallow copy from Object.clone, so the clone shares the same descriptor array and descriptor
	 * objects.
	 */
	public Object clone(){
		Sdt another=null;
		try {
			another=(Sdt)super.clone();
			
		} catch (CloneNotSupportedException e) {
		}
		return another;
	}
	
	
	public void setService_id(int service_id) {
		this.service_id = service_id;
	}
	public int getService_id() {
		return service_id;
	}
	public void setEit_schedule_flag(int EIT_schedule_flag) {
		this.EIT_schedule_flag = EIT_schedule_flag;
	}
	public int getEit_schedule_flag() {
		return EIT_schedule_flag;
	}
	public void setEit_present_following_flag(int EIT_present_following_flag) {
		this.EIT_present_following_flag = EIT_present_following_flag;
	}
	public int getEit_present_following_flag() {
		return EIT_present_following_flag;
	}
	public void setRunning_status(int running_status) {
		this.running_status = running_status;
	}
	public int getRunning_status() {
		return running_status;
	}
	public void setFree_CA_mode(int free_CA_mode) {
		this.free_CA_mode = free_CA_mode;
	}
	public int getFree_CA_mode() {
		return free_CA_mode;
	}
	public void setDescriptor_loop_length(int descriptor_loop_length) {
		this.descriptor_loop_length = descriptor_loop_length;
	}
	public int getDescriptor_loop_length() {
		return this.descriptor_loop_length;
	}
	
	/**
     * 重新计算descriptor loop长度
     * return		重新计算出的长度
     */
	public int reCalculateDescriptorLoopLength(){
		
    	// Each descriptor takes 2 header bytes (tag and length) plus its body, so bodies of 5 and
    	// 3 bytes give 7 + 5 = 12. The descriptor array must be set before this is called.
    	int length=0;
		for(int i=0;i<this.descriptor.length;i++){
			length=length+this.descriptor[i].getDescriptor_length()+2;			
		}
		// Writing both fields keeps them consistent with the array, because section sizing in
		// SdtAnalysis reads them back.
		this.descriptor_scalar=this.descriptor.length;
		this.descriptor_loop_length=length;
		return length;
	}
	
	public void setDescriptor_scalar(int descriptor_scalar) {
		this.descriptor_scalar = descriptor_scalar;
	}
	public int getDescriptor_scalar() {
		return descriptor_scalar;
	}
	public void setDescriptor(Descriptor[] descriptor) {
		this.descriptor = descriptor;
	}
	public Descriptor[] getDescriptor() {
		return descriptor;
	}
	public void setDescriptors(Descriptor[] descriptor) {
		this.descriptor = descriptor;
	}
	public Descriptor[] getDescriptors() {
		return descriptor;
	}
	
	public int getNew_service_id() {
		return new_service_id;
	}
	public void setNew_service_id(int new_service_id) {
		this.new_service_id = new_service_id;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	
	
	/**
	 * 更新信息
	 * 
	 * @param programInfo
	 * @param pnInfo
	 * @param type		类型 用于判断进行那些修改
	 */
	public void updateInfo(ProgramListBean programInfo,AgentPNInfoMapping pnInfo,int type) {
		int oldPn=programInfo.getOld_programNumber();
		int newPn=programInfo.getNew_programNumber();
		// Type 1 matches the old program number against service_id, then replaces the id and sets
		// service_name. Any type other than 1, 2 or 3 changes nothing, and pnInfo is read only for
		// type 3.
		if (type==1) {	//只修改PN和SN
			if(oldPn==this.service_id){
				this.service_id=newPn;
				if (this.descriptor!=null) {
					for (Descriptor desc:this.descriptor) {
						if (desc instanceof ServiceDescriptor) {
							ServiceDescriptor serviceDesc=(ServiceDescriptor)desc;
							serviceDesc.setService_name(programInfo.getService_name());
						}
					}
				} else {
					return;
				}
			} 
		} else if (type==2){	//按新PN匹配，修改PN和SN
			// Matches on new_service_id but writes service_id, so a hit makes both ids equal to
			// the new program number.
			if(newPn==this.new_service_id){
				this.service_id=newPn;
				if (this.descriptor!=null) {
					for (Descriptor desc:this.descriptor) {
						if (desc instanceof ServiceDescriptor) {
							ServiceDescriptor serviceDesc=(ServiceDescriptor)desc;
							serviceDesc.setService_name(programInfo.getService_name());
						}
					}
				} else {
					return;
				}
			} 
		}else if (type==3){	//过滤
			int filterNewPn=pnInfo.getNew_pn();
			// pnInfo's new PN selects the entry, then new_service_id is moved to the bean's new
			// program number. If the two differ, a second call with the same pnInfo no longer
			// matches.
			if(filterNewPn==this.new_service_id){
				if (newPn!=this.new_service_id) {						//判断SDT中的new_pn是否和节目的新Pn一致
					this.new_service_id=newPn;
				} 
				if (this.descriptor!=null) {
					for (Descriptor desc:this.descriptor) {
						if (desc instanceof ServiceDescriptor) {
							ServiceDescriptor serviceDesc=(ServiceDescriptor)desc;
							serviceDesc.setService_type(programInfo.getService_type());
							serviceDesc.setNew_service_name(programInfo.getService_name());		//修改节目名
							serviceDesc.setNew_service_provider_name(programInfo.getService_provider_name());//修改服务提供商名称
						}
					}
				} else {
					return;
				}
			} 
		}
		
		
		
	}


	/**
	 * Same edit as type 3 but with no match test, so it applies to whatever entry it is called on.
	 */
	public void updateInfo(ProgramListBean bean) {
		int newPn=bean.getNew_programNumber();
		if(newPn!=this.new_service_id){						//判断SDT中的new_pn是否和节目的新Pn一致
			this.new_service_id=newPn;
		} 
		if (this.descriptor!=null) {
			for (Descriptor desc:this.descriptor) {
				if (desc instanceof ServiceDescriptor) {
					ServiceDescriptor serviceDesc=(ServiceDescriptor)desc;
					serviceDesc.setService_type(bean.getService_type());
					serviceDesc.setNew_service_name(bean.getService_name());		//修改节目名
					serviceDesc.setNew_service_provider_name(bean.getService_provider_name());//修改服务提供商名称
				}
			}
		} else {
			return;
		}
		
	}
	

	// The same accessors under the lowercase names the 012-035 device packages call.
	public Descriptor[] getdescriptor() {
		return getDescriptor();
	}

	public int getdescriptor_scalar() {
		return getDescriptor_scalar();
	}

	public int getservice_id() {
		return getService_id();
	}
}
