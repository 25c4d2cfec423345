/*
 * Builds per-program descriptions of transport streams for a multiplexer that combines input
 * channels with an encoder source kept on channel 0. fillProgramInfos turns parsed PAT, SDT, PMT
 * and CAT tables into ECMX3000ProgramListBean entries. For an input ("In") stream it fills the
 * old_* fields, and for a multiplexed ("Muxed") stream it fills the new_* fields. The other public
 * methods work on the vectors handed in through the setters. They find each muxed program's origin
 * in the channel-1 service-ID filters, copy PMT, PCR, elementary, ECM and EMM PIDs from the
 * matching input program, patch in the encoder program, and record PN and PID mappings in the used
 * and filter lists. Lists are matched by (channel, program number) or (channel, PID), and a
 * channel of -1 marks a muxed program whose origin was not found.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ProgramHandle4FillIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageDescriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageInfo;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

import org.apache.log4j.Logger;

//填写全局节目结构信息
public class ProgramHandle4Fill implements ProgramHandle4FillIF{
	//日志
	private Logger logger = Logger.getLogger(getClass());
	
	//节目信息
	private ECMX3000ProgramListBean programInfo = null;
	/**
	 * Scratch fields that several methods and helpers reuse as loop variables. Their values mean
	 * nothing between calls, and helpers such as isInUsedPids overwrite pidInfo while their caller
	 * is still looping.
	 */
	private ElementaryPidMapping elementaryPid = null;
	private ECMPIDMapping ecmPid = null;
	private EMMPIDMapping emmPid = null;
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;
	private Vector<ElementaryPidMapping> elementaryPids = null;
	private Vector<ECMPIDMapping> ecmPids = null;
	private Vector<EMMPIDMapping> emmPids = null; 
	
	//从各通道解析出来的节目信息
	private Vector<ProgramListBean> inProgramInfos;
	//复用模块里使用的节目信息
	private Vector<ProgramListBean> muxOutProgramInfos;
	//pn和pid的映射
	private Vector<AgentPNInfoMapping> filterPns;
	/**
	 * Filled by addUsedServiceIdsAndPids with one entry per distinct (channel, old PN). Like the
	 * other vectors, it is the caller's own object, handed in through its setter.
	 */
	private Vector<AgentPNInfoMapping> usedPns;
	/**
	 * Read by getOldPidFromFilters and addFilterPids. clearUpFilterPids and addFilterPids change
	 * it in place, so the caller's vector sees the result.
	 */
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<AgentPIDInfoMapping> usedPids;
	
	//描述符
	private Descriptor [] descriptor = null;	
	
	
	//original_network_id
	private int originalNetworkId = -1;
	//是否存在编码器
	private boolean encoderHas = false;
	
	//根据复用表,把已使用的pn和pid添加到usedPns和usedPids
	@Override
	public void addUsedServiceIdsAndPids(){
		int muxedChannel;
		int oldPn;
		boolean pn;
		int newPn;
		int oldPmtPid;
		boolean pmtPid;
		int newPmtPid;
		int oldPcrPid;
		boolean pcrPid;
		int newPcrPid;
		int oldElementaryPid;
		boolean pid;
		int newElementaryPid;
		int oldEcmPid;
		int newEcmPid;
		int oldEmmPid;
		int newEmmPid;
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//获取节目信息
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
		
			//分析有效的节目信息
			//获取通道
			muxedChannel = programInfo.getChannel();
			// A channel of -1 means getOldServiceIdFromFilters found no origin, so there are no
			// old values to record for this program.
			if(muxedChannel == -1){
				continue;
			}
		
			//获取pn
			oldPn = programInfo.getOld_programNumber();
			// Each mapping is added once per (channel, old value). The first muxed program that
			// uses it decides the new value, and later programs with a different new value for the
			// same old value are ignored.
			pn = isInUsedPns(muxedChannel,oldPn);								
			if(!pn){ 
				newPn = programInfo.getNew_programNumber();
				addToUsedPns(muxedChannel, oldPn, newPn);
			}
			
			//获取pmt
			oldPmtPid = programInfo.getOld_pmt_pid();
			// PMT, PCR, elementary, ECM and EMM PIDs all go into the one usedPids list. For
			// example, a PCR PID equal to the video PID on the same channel is recorded only once.
			pmtPid = isInUsedPids(muxedChannel,oldPmtPid);
			if(!pmtPid){
				newPmtPid = programInfo.getNew_pmt_pid();
				addToUsedPids(muxedChannel, oldPmtPid, newPmtPid);
			}
			
			//获取pcr
			oldPcrPid = programInfo.getOld_pcr_pid();
			pcrPid = isInUsedPids(muxedChannel,oldPcrPid); 
			if(!pcrPid){
				newPcrPid = programInfo.getNew_pcr_pid();
				addToUsedPids(muxedChannel, oldPcrPid, newPcrPid);
			}
			
			//获取Elementary
			elementaryPids = programInfo.getElementaryPids();
			// A null list means the program has no such streams, so the step is skipped.
			if(elementaryPids != null){
				for(int m1=0;m1<elementaryPids.size();m1++){
					elementaryPid = elementaryPids.get(m1);
					oldElementaryPid = elementaryPid.getOldElementaryPid();
					pid = isInUsedPids(muxedChannel, oldElementaryPid); 
					if(!pid){
						newElementaryPid = elementaryPid.getNewElementaryPid();
						addToUsedPids(muxedChannel, oldElementaryPid, newElementaryPid);
					}	
				}				
			}
			
			//获取ecm
			ecmPids = programInfo.getEcmPIDs();
			if(ecmPids != null){
				for(int m1=0;m1<ecmPids.size();m1++){
					ecmPid = ecmPids.get(m1);
					oldEcmPid = ecmPid.getOld_ecm_pid();
					pid = isInUsedPids(muxedChannel, oldEcmPid); 
					if(!pid){
						newEcmPid = ecmPid.getNew_ecm_pid();
						addToUsedPids(muxedChannel, oldEcmPid, newEcmPid);
					}
				}					
			}
			
			//获取emm
			emmPids = programInfo.getEmmPIDs();
			if(emmPids != null){
				for(int m1=0;m1<emmPids.size();m1++){
					emmPid = emmPids.get(m1);
					oldEmmPid = emmPid.getOld_emm_pid();
					pid = isInUsedPids(muxedChannel, oldEmmPid); 
					if(!pid){
						newEmmPid = emmPid.getNew_emm_pid();
						addToUsedPids(muxedChannel, oldEmmPid, newEmmPid);
					}
				}
			}
		}
	}
		
	//给编码器通道的节目填写service_name信息
	@Override
	public void fillEncoderServiceName(String serviceName){
		int channel;
		// Only the first input program on channel 0 gets the name, and nothing changes if no such
		// program exists.
		for(int i=0; i<inProgramInfos.size(); i++){
			programInfo = (ECMX3000ProgramListBean)inProgramInfos.get(i);
			channel = programInfo.getChannel();
			if (channel == 0){
				programInfo.setService_name(serviceName);
				break;
			}
		}
	}	
	
	//根据节目解析信息,填入通道的各节目信息
	@Override
	public int fillProgramInfos(int channel,SIModel si,Vector<ProgramListBean> programInfos,String type){
		Pat[] patRecord = null;
		Sdt[] sdtRecord = null;
		PmtAnalysis [] pmt = null;
		// Returns -1 when si or its PAT is null or an Exception is thrown, and 1 otherwise. On an
		// exception, beans appended before it stay in programInfos.
		try{
			if(si == null){
				return -1;
			}	
			//获取PAT
			PatAnalysis pat = si.getPata();
			if(pat == null){
				return -1;
			}
			patRecord = pat.getpats();
			//获取SDT
			SdtAnalysis sdt = si.getSdta();
			if(sdt != null){
				sdtRecord = sdt.getsdts();
			}
			//获取CAT
			CatAnalysis cat = si.getCata();
			
			//获取original_network_id
			if(type.equals("Muxed")){
				// originalNetworkId keeps the last value seen across calls. It stays -1 until a
				// Muxed call finds an SDT.
				if(sdt != null){
					originalNetworkId = sdt.getoriginal_network_id();
				}
			}
								
			// Each PAT entry that is not skipped yields one new bean, appended to programInfos in
			// PAT order.
			for(int m1=0;m1<pat.getpats_scalar();m1++){
				// An "In" entry with program number 0, or a "Muxed" entry with new program number
				// 0, is skipped and produces no bean.
				if(type.equals("In") && patRecord[m1].getProgram_number()==0){
					continue;
				}
				if(type.equals("Muxed") && patRecord[m1].getNew_program_number() == 0){
					continue;
				}
				programInfo = new ECMX3000ProgramListBean();
				//填写通道,pn和pmt信息
				if(type.equals("In")){
					// Only the input side records the channel here. Muxed beans get theirs later
					// from getOldServiceIdFromFilters or the encoder methods.
					programInfo.setChannel(channel);
					programInfo.setOld_programNumber(patRecord[m1].getProgram_number());
					programInfo.setOld_pmt_pid(patRecord[m1].getPmt_pid());
				}
				else if(type.equals("Muxed")){
					programInfo.setNew_programNumber(patRecord[m1].getNew_program_number());
					programInfo.setNew_pmt_pid(patRecord[m1].getNew_pmt_pid());
				}
				
				//填写service信息
				fillProgram4SDT(sdt,patRecord[m1],sdtRecord,programInfo,type);
				
				//填写video,audio和ca信息
				pmt = si.getAllPmts();
				fillProgram4PMT(pmt,patRecord[m1],programInfo,type);
				
				//填写emm信息
				fillProgram4CAT(cat,programInfo,type);
				
				programInfos.addElement(programInfo);
			} 
			
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 1;
	}		
	
	//获取节目的原始pid
	@Override
	public void getOldPidFromFilters(){
		int channel;
		int newPcrPid;
		int oldPcrPid;
		int newPid;
		int oldPid;		
		// Maps each muxed program's new PCR, elementary, ECM and EMM PIDs back to old PIDs through
		// filterPids entries on the same channel; the PMT PID is not handled. Example: on channel
		// 1, a filter entry {old 300, new 500} gives an elementary stream with new PID 500 the old
		// PID 300.
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
		
			//分析有效的节目信息
			channel = programInfo.getChannel();	
			
			//获取Pcr
			newPcrPid = programInfo.getNew_pcr_pid();
			oldPcrPid = getOldPidFromFilters(channel, newPcrPid); 		
			if(oldPcrPid != -1){ //filtersPids没有对应的映射则过滤掉oldPcrPid
				programInfo.setOld_pcr_pid(oldPcrPid);			
			}	
			
			//获取Elementary
			elementaryPids = programInfo.getElementaryPids();
			if(elementaryPids != null){
				for(int m1=0;m1<elementaryPids.size();m1++){
					elementaryPid = elementaryPids.get(m1);
					newPid = elementaryPid.getNewElementaryPid();
					oldPid = getOldPidFromFilters(channel, newPid); 					
					if(oldPid != -1){ //filtersPids没有对应的映射则过滤掉oldElementaryPid
						elementaryPid.setOldElementaryPid(oldPid);
					}	
				}				
			}
							
			//获取ecm
			ecmPids = programInfo.getEcmPIDs();
			if(ecmPids != null){
				for(int m1=0;m1<ecmPids.size();m1++){
					ecmPid = ecmPids.get(m1);
					newPid = ecmPid.getNew_ecm_pid();
					oldPid = getOldPidFromFilters(channel, newPid); 					
					if(oldPid != -1){ //filtersPids没有对应的映射则过滤掉oldEcmPid
						ecmPid.setOld_ecm_pid(oldPid);
					}
				}	
			}
			
			//获取emm
			emmPids = programInfo.getEmmPIDs();
			if(emmPids != null){
				for(int m1=0;m1<emmPids.size();m1++){
					emmPid = emmPids.get(m1);
					newPid = emmPid.getNew_emm_pid();
					oldPid = getOldPidFromFilters(channel, newPid); 					
					if(oldPid != -1){ //filtersPids没有对应的映射则过滤掉oldEmmPid
						emmPid.setOld_emm_pid(oldPid);
					}
				}
			}
		}
	}		
	
	//采用各输入通道节目信息里的pmt pid作为原始pmt pid
	@Override
	public void getOldPmtPidFromInProgramInfos(){
		int muxedChannel;
		int muxedOldPn;
		int inChannel;
		int inOldPn;
		int inPmtPid;
		// For each muxed program, the first input program with the same channel and old PN
		// supplies the old PMT PID. With no match the value is left as it was, so the channel and
		// old PN must already be set, for example by getOldServiceIdFromFilters.
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//分析有效的节目信息
			ECMX3000ProgramListBean muxedProgramInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
			muxedChannel = muxedProgramInfo.getChannel();
			muxedOldPn = muxedProgramInfo.getOld_programNumber();
			
			for(int j=0; j<inProgramInfos.size(); j++){
				ECMX3000ProgramListBean inProgramInfo = (ECMX3000ProgramListBean)inProgramInfos.get(j);
				inChannel = inProgramInfo.getChannel();
				inOldPn = inProgramInfo.getOld_programNumber();
				
				if(muxedChannel == inChannel && muxedOldPn == inOldPn){
					inPmtPid = inProgramInfo.getOld_pmt_pid();
					muxedProgramInfo.setOld_pmt_pid(inPmtPid);
					break;
				}				
			}
		}
	}	
	
	//从节目过滤器获取原始service_id,策略选择接收通道1的pn作为最终节目的原始pn
	@Override
	public void getOldServiceIdFromFilters(){
		int newPn;
		int filterChannel;
		int filterOldPn;
		int filterNewPn;
		boolean addUnknownChannel = false;
		// Only channel-1 filter entries are consulted. Example: a muxed program with new PN 101
		// and a channel-1 entry {old 5, new 101} becomes channel 1, old PN 5. A program not found
		// on channel 1 gets channel -1.
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//分析有效的节目信息
			addUnknownChannel = true;
			
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
			newPn = programInfo.getNew_programNumber();
			for(int j=0; j<filterPns.size(); j++){
				pnInfo = filterPns.get(j);
				filterChannel = pnInfo.getChannel();
				if (filterChannel != 1){ //只取通道1的信息
					continue;
				}
				filterOldPn = pnInfo.getOld_pn();
				filterNewPn = pnInfo.getNew_pn();
				if(newPn == filterNewPn){
					programInfo.setChannel(filterChannel);
					programInfo.setOld_programNumber(filterOldPn);
					addUnknownChannel = false;
					break;
				}
			}
			if(addUnknownChannel){
				programInfo.setChannel(-1);
			}
		}
	}	
	

	//获取original_network_id
	@Override
	public int getOriginalNetworkId(){
		return originalNetworkId;
	}
	
	//从过滤器中除去编码器pid
	@Override
	public void clearUpFilterPids(){
		int filterChannel;
		int oldPid;
		// Walks backwards so that removing the current entry does not shift the entries still to
		// be visited. Channel-0 entries are dropped first, then every entry on any channel whose
		// old PID is 8191.
		int size = filterPids.size();
		for(int i=size-1; i>=0; i--){
			pidInfo = filterPids.get(i);
			filterChannel = pidInfo.getChannel();
			if (filterChannel != 0){
				continue;
			}
			else{
				filterPids.removeElement(pidInfo);
			}
		}
		
		//过滤掉oldPid为8191的
		size = filterPids.size();
		for(int i=size-1; i>=0; i--){
			pidInfo = filterPids.get(i);
			oldPid = pidInfo.getOld_pid();
			if (oldPid != 8191){
				continue;
			}
			else{
				filterPids.removeElement(pidInfo);
			}
		}				
	}	
		
	//从输入的节目信息里获取pid和ca信息(所有在复用的pid都沿用原有的pid)
	@Override
	public void getPidsAndCaFromInProgramInfos(){
		int muxedChannel;
		int muxedOldPn;
		int inChannel;
		int inOldPn;
		int inPcrPid;
		int oldElementaryPid;
		int newElementaryPid;
		int oldEcmPid;
		int newEcmPid;
		int oldEmmPid;
		int newEmmPid;
		Vector<ElementaryPidMapping> inElementaryPids;
		Vector<ElementaryPidMapping> outElementaryPids;
		Vector<ECMPIDMapping> inEcmPids;
		Vector<ECMPIDMapping> outEcmPids;
		Vector<EMMPIDMapping> inEmmPids;
		Vector<EMMPIDMapping> outEmmPids;
		int payTag;
		// Muxed programs are paired with input programs by channel and old PN. Unmatched programs
		// keep their current PIDs and tag, and only the first matching input program is used.
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//分析有效的节目信息
			ECMX3000ProgramListBean muxedProgramInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
			muxedChannel = muxedProgramInfo.getChannel();
			muxedOldPn = muxedProgramInfo.getOld_programNumber();
			
			for(int j=0; j<inProgramInfos.size(); j++){
				ECMX3000ProgramListBean inProgramInfo = (ECMX3000ProgramListBean)inProgramInfos.get(j);
				inChannel = inProgramInfo.getChannel();
				inOldPn = inProgramInfo.getOld_programNumber();
				
				if(muxedChannel != inChannel || muxedOldPn != inOldPn){
					continue;
				}
				inPcrPid = inProgramInfo.getOld_pcr_pid();
				// The PCR PID passes through unchanged, so old and new hold the same value.
				muxedProgramInfo.setOld_pcr_pid(inPcrPid);	
				muxedProgramInfo.setNew_pcr_pid(inPcrPid);
				
				inElementaryPids = inProgramInfo.getElementaryPids();
				if(inElementaryPids != null){
					outElementaryPids = new Vector<ElementaryPidMapping>();
					for (int m1=0; m1<inElementaryPids.size(); m1++){
						elementaryPid = inElementaryPids.get(m1);
						// Works on the object returned by clone() rather than on the element of
						// the input list, so setting the new PID leaves inProgramInfos untouched.
						elementaryPid = (ElementaryPidMapping)elementaryPid.clone();
						oldElementaryPid = elementaryPid.getOldElementaryPid();
						// Example: an input elementary PID of 256 yields a mapping with old 256
						// and new 256.
						newElementaryPid = oldElementaryPid; //沿用原有的pid
						elementaryPid.setNewElementaryPid(newElementaryPid);
						outElementaryPids.addElement(elementaryPid);
					}
					// If the input program has no elementary list, the muxed program's existing
					// list is kept.
					muxedProgramInfo.setElementaryPids(outElementaryPids);
				}
				
				inEcmPids = inProgramInfo.getEcmPIDs();
				if(inEcmPids != null){
					outEcmPids = new Vector<ECMPIDMapping>();
					for (int m1=0; m1<inEcmPids.size(); m1++){
						ecmPid = inEcmPids.get(m1);
						ecmPid = (ECMPIDMapping)ecmPid.clone();
						oldEcmPid = ecmPid.getOld_ecm_pid();
						newEcmPid = oldEcmPid; //沿用原有的pid
						ecmPid.setNew_ecm_pid(newEcmPid);
						outEcmPids.addElement(ecmPid);
					}
					muxedProgramInfo.setEcmPIDs(outEcmPids);
				}
				
				inEmmPids = inProgramInfo.getEmmPIDs();
				if(inEmmPids != null){
					outEmmPids = new Vector<EMMPIDMapping>();
					for (int m1=0; m1<inEmmPids.size(); m1++){
						emmPid = inEmmPids.get(m1);
						emmPid = (EMMPIDMapping)emmPid.clone();
						oldEmmPid = emmPid.getOld_emm_pid();
						newEmmPid = oldEmmPid; //沿用原有的pid
						emmPid.setNew_emm_pid(newEmmPid);
						outEmmPids.addElement(emmPid);
					}
					muxedProgramInfo.setEmmPIDs(outEmmPids);
				}
				
				// The tag is 1 when fillProgram4PMT found a CA descriptor in the input PMT, and 0
				// when it found none.
				payTag = inProgramInfo.getTag();
				muxedProgramInfo.setTag(payTag);
				break;
			}
		}
	}			
	
	//把通道1节目的pid添加到Pid过滤器
	@Override
	public void addFilterPids(){
		int muxedChannel;
		int oldPcrPid;
		int newPcrPid;
		boolean pcrPid;
		int oldElementaryPid;
		int newElementaryPid;
		boolean pid;
		int oldEcmPid;
		int newEcmPid;
		int oldEmmPid;
		int newEmmPid;
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//获取节目信息
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
		
			//分析有效的节目信息
			//获取通道
			muxedChannel = programInfo.getChannel();
			
			// Only channel-1 programs feed the PID filter, and their PMT PIDs are not added here.
			if (muxedChannel != 1){ //只处理通道1的
				continue;
			}
			
			//获取pcr
			oldPcrPid = programInfo.getOld_pcr_pid();
			// An old PID of -1 is skipped, and a (channel, old PID) pair already in filterPids is
			// not added twice. The same rule applies to the elementary, ECM and EMM PIDs below.
			if(oldPcrPid != -1){
				pcrPid = isInFilterPids(muxedChannel,oldPcrPid); 
				if(!pcrPid){
					newPcrPid = programInfo.getNew_pcr_pid();
					addToFilterPids(muxedChannel, oldPcrPid, newPcrPid);
				}
			}					
			
			//获取Elementary
			elementaryPids = programInfo.getElementaryPids();
			if(elementaryPids != null){
				for(int m1=0;m1<elementaryPids.size();m1++){
					elementaryPid = elementaryPids.get(m1);
					oldElementaryPid = elementaryPid.getOldElementaryPid();
					if(oldElementaryPid != -1){
						pid = isInFilterPids(muxedChannel, oldElementaryPid); 
						if(!pid){
							newElementaryPid = elementaryPid.getNewElementaryPid();
							addToFilterPids(muxedChannel, oldElementaryPid, newElementaryPid);
						}
					}					
				}				
			}
			
			//获取ecm
			ecmPids = programInfo.getEcmPIDs();
			if(ecmPids != null){
				for(int m1=0;m1<ecmPids.size();m1++){
					ecmPid = ecmPids.get(m1);
					oldEcmPid = ecmPid.getOld_ecm_pid();
					if(oldEcmPid != -1){
						pid = isInFilterPids(muxedChannel, oldEcmPid); 
						if(!pid){
							newEcmPid = ecmPid.getNew_ecm_pid();
							addToFilterPids(muxedChannel, oldEcmPid, newEcmPid);
						}
					}				
				}					
			}
			
			//获取emm
			emmPids = programInfo.getEmmPIDs();
			if(emmPids != null){
				for(int m1=0;m1<emmPids.size();m1++){
					emmPid = emmPids.get(m1);
					oldEmmPid = emmPid.getOld_emm_pid();
					if(oldEmmPid != -1){
						pid = isInFilterPids(muxedChannel, oldEmmPid); 
						if(!pid){
							newEmmPid = emmPid.getNew_emm_pid();
							addToFilterPids(muxedChannel, oldEmmPid, newEmmPid);
						}
					}					
				}
			}
		}
	}		

	//根据编码器的service_id、pmt_pid、video_pid、audio_pid填写对应节目的信息
	@Override
	public void fillEncoderProgramInfos(int service_id, int pmt_pid, int video_pid, int audio_pid){
		int newPn;
		int encoderPn = service_id;
		// Takes the first muxed program whose new PN equals service_id and turns it into the
		// encoder program on channel 0. Because getOldServiceIdFromFilters also sets the channel,
		// whichever of the two runs later decides it.
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//获取节目信息
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
																												
			//分析有效的节目信息
			//获取pn
			newPn = programInfo.getNew_programNumber();
			if (encoderPn != newPn){
				continue;
			}   
			
			//获取节目信息并填写
			programInfo.setChannel(0);
			programInfo.setOld_programNumber(service_id);	
			programInfo.setOld_pmt_pid(pmt_pid);
			// The video PID doubles as the PCR PID, for both old and new.
			programInfo.setOld_pcr_pid(video_pid);
			programInfo.setNew_pcr_pid(video_pid);
							
			//获取video和audio
			elementaryPids = new Vector<ElementaryPidMapping>();
			//video
			elementaryPid = new ElementaryPidMapping();
			elementaryPid.setStreamType(2);
			elementaryPid.setOldElementaryPid(video_pid);	
			elementaryPid.setNewElementaryPid(video_pid);
			elementaryPids.addElement(elementaryPid);
			//audio
			elementaryPid = new ElementaryPidMapping();
			elementaryPid.setStreamType(3);
			elementaryPid.setOldElementaryPid(audio_pid);	
			elementaryPid.setNewElementaryPid(audio_pid);
			elementaryPids.addElement(elementaryPid);
			//填写到节目信息
			programInfo.setElementaryPids(elementaryPids);
			
			break;
		}		
	}
	

	//在复用输入里添加编码器节目信息
	@Override
	public void fillEncoderProgramInfos2Mux(int service_id, int pmt_pid, int video_pid, int audio_pid, String service_name){
		int channel;
		int streamType;
		for(int i=0; i<muxOutProgramInfos.size(); i++){
			//获取节目信息
			programInfo = (ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
																												
			//分析有效的节目信息
			//获取通道
			channel = programInfo.getChannel();
			// Acts only on the first channel-0 program. Old and new PN and PMT PID are both set to
			// the given values, whereas fillEncoderProgramInfos leaves the new ones alone.
			if (channel != 0){
				continue;
			}   
			// encoderHas is only ever set to true, so from here on isEncoderSelected reports true
			// for this object.
			encoderHas = true;
			
			//获取节目信息并填写
			programInfo.setOld_programNumber(service_id);					
			programInfo.setNew_programNumber(service_id);	
			programInfo.setOld_pmt_pid(pmt_pid);
			programInfo.setNew_pmt_pid(pmt_pid);
			programInfo.setOld_pcr_pid(video_pid);
			programInfo.setNew_pcr_pid(video_pid);
							
			//获取video和audio
			elementaryPids = programInfo.getElementaryPids();
			if(elementaryPids != null){
				// Existing entries are updated in place by stream type: type 2 gets video_pid and
				// type 3 gets audio_pid. Entries of type -1 or any other type are left alone, and
				// no entry is added when one is missing.
				for(ElementaryPidMapping elementaryPid:elementaryPids){
					streamType = elementaryPid.getStreamType();
					if (streamType == -1){
						continue;
					}
					else if (streamType == 2){
						elementaryPid.setOldElementaryPid(video_pid);	
						elementaryPid.setNewElementaryPid(video_pid);	
					}
					else if (streamType == 3){
						elementaryPid.setOldElementaryPid(audio_pid);	
						elementaryPid.setNewElementaryPid(audio_pid);
					}
				}
			}				
						
			//填写service_name
			programInfo.setService_name(service_name);
			
			break;
		}		
	}	
	
	//是否选择编码器
	@Override
	public boolean isEncoderSelected(){
		return encoderHas;
	}
	
	//从过滤器中除去编码器pn,并且将编码器的pn加入进去
	@Override
	public void clearUpFilterPns(Vector<ProgramListBean> outProgramInfos, Vector<AgentPNInfoMapping> filterPns){
		int filterChannel;
		// Works on the filterPns argument, not the field of the same name. Channel-0 entries are
		// removed walking backwards, then one entry per channel-0 program in outProgramInfos is
		// appended, with no check for repeats.
		for(int i=filterPns.size()-1; i>=0; i--){
			pnInfo = filterPns.elementAt(i);
			filterChannel = pnInfo.getChannel();
			if (filterChannel != 0){
				continue;
			}
			else{
				filterPns.removeElement(pnInfo);
			}
		}
		
		int channel;
		int oldPn;
		int newPn;
		// Example: an encoder program with old PN 10 and new PN 10 appends {channel 0, old 10, new
		// 10}.
		for (ProgramListBean programInfo:outProgramInfos){
			channel = programInfo.getChannel();
			if (channel != 0){ //只添加编码器pn
				continue;
			}
			oldPn = programInfo.getOld_programNumber();
			newPn = programInfo.getNew_programNumber();
			addToFilterPns(channel, oldPn, newPn, filterPns);
		}			
	}	
		
	/*填写从节目节目SDT信息*/
	protected void fillProgram4SDT(SdtAnalysis sdt,Pat patRecord,Sdt []sdtRecord,ProgramListBean programInfo, String type){
		// Does nothing when sdt is null. The first SDT service whose ID equals the program number
		// (old IDs for "In", new IDs for "Muxed") supplies service type, name and provider from
		// its tag 0x48 service descriptors. If several such descriptors exist the last one wins,
		// and if no service matches the bean is unchanged.
		if (sdt != null){
			int serviceType;
			String serviceName;
			String serviceProviderName;
			int pn = -1;
			int serviceId = -1;
			
			for (int m1=0;m1<sdt.getsdts_scalar();m1++){	
				if (type.equals("In")){
					pn = patRecord.getProgram_number();
					serviceId = sdtRecord[m1].getservice_id();
				}
				else if(type.equals("Muxed")){
					pn = patRecord.getNew_program_number();
					serviceId = sdtRecord[m1].getNew_service_id();
				}
				
				if (pn==serviceId){
				    descriptor = sdtRecord[m1].getdescriptor();
				    for (int m2=0;m2<sdtRecord[m1].getdescriptor_scalar();m2++){
				    	if (descriptor[m2].getDescriptor_tag() == 0x48){
				    		serviceType = ((ServiceDescriptor)descriptor[m2]).getservice_type();
				    		serviceName = ((ServiceDescriptor)descriptor[m2]).getservice_name();
				    		serviceProviderName = ((ServiceDescriptor)descriptor[m2]).getservice_provider_name();
				    		
				    		programInfo.setService_type(serviceType);
				    		programInfo.setService_name(serviceName);
				    		programInfo.setService_provider_name(serviceProviderName);
				    	}	
				    }												
					break;
				}
				else{
					continue;
				}				
			}
		}
	}
	
	
	/*填写从节目节目PMT信息*/
	protected void fillProgram4PMT(PmtAnalysis[] pmt, Pat patRecord, ProgramListBean programInfo, String type){
		// A null array sets PMT status 0. The first pass sets the status and the CA tag, and the
		// second collects PIDs, version and audio info. Both passes match a PMT to the PAT entry
		// by old program number for "In" and by new program number for "Muxed".
		if(pmt != null){
			int length = pmt.length;
			logger.info("pmt's length = " + length);
			int pmtVersionNumber;
			int pcrPid;
			int oldElementaryPid,newElementaryPid;
			int streamType;
			int pn1 = -1;
			int pn2 = -1;
			// The status ends as 2 when a PMT matches. It ends as 1 when non-null PMTs exist but
			// none matches, because each mismatch before a match sets 1 and the match then
			// overwrites it with 2.
			for (int m1=0;m1<length;m1++){
				if (pmt[m1] == null){
					continue;
				}
				else{					
					if (type.equals("In")){
						pn1 = patRecord.getProgram_number();
						pn2 = pmt[m1].getProgram_number();
					}
					else if (type.equals("Muxed")){
						pn1 = patRecord.getNew_program_number();
						pn2 = pmt[m1].getNew_program_number();
					} 
					if (pn1==pn2){
						programInfo.setPmtStatus(2); //找到对应pn的pmt
						// The tag becomes 1 as soon as a CA descriptor (tag 9) is found among the
						// program-level descriptors or any stream's descriptors, and 0 otherwise.
						for (int m2=0; m2<pmt[m1].getdescriptor_scalar(); m2++){
							if (pmt[m1].getprogram_infomation()[m2].getDescriptor_tag() == 9){
								programInfo.setTag(1);
								break;
							}							
						}
						if (programInfo.getTag() == 1){
							break;
						}
						
						Pmt[] pmtRecord = pmt[m1].getpmts();
						if (pmtRecord != null){
							for (int m2=0;m2<pmtRecord.length;m2++){
								for (int m3=0; m3<pmtRecord[m2].getdescriptor_scalar(); m3++){
									if (pmtRecord[m2].getES_infomation()[m3].getDescriptor_tag() == 9){
										programInfo.setTag(1);
										break;
									}								
								}
								if (programInfo.getTag() == 1){
									break;
								}
							}
						}
						if (programInfo.getTag() == 1){
							break;
						}						
						programInfo.setTag(0);	//未找到CA描述符,tag置为0
						break;
						
					}
					else{
						programInfo.setPmtStatus(1); //找到pmt,但对应不了pn
					} 
				}
			}
			
			
 
			// There is no break on a match here, so if several PMTs carry the same program number,
			// the last one's data is kept.
			for (int m1=0;m1<length;m1++){
				if (pmt[m1] == null){
					continue;
				}
				else{										    
					if (type.equals("In")){
						pn1 = patRecord.getProgram_number();
						pn2 = pmt[m1].getProgram_number();
					}
					else if (type.equals("Muxed")){
						pn1 = patRecord.getNew_program_number();
						pn2 = pmt[m1].getNew_program_number();
					}					
					if (pn1==pn2){					
							//进行基本的解析				
							//获取pmt版本号
							pmtVersionNumber = pmt[m1].getversion_number();
							if (type.equals("In")){
								programInfo.setOldPmtVersionNumber(pmtVersionNumber);
							}
							else if (type.equals("Muxed")){
								programInfo.setNewPmtVersionNumber(pmtVersionNumber);
							}
								
							//获取pcr
							pcrPid = -1;
							if (type.equals("In")){
								pcrPid = pmt[m1].getPcr_pid(); 
								programInfo.setOld_pcr_pid(pcrPid);
							}
							else if (type.equals("Muxed")){
								pcrPid = pmt[m1].getNew_pcr_pid();
								programInfo.setNew_pcr_pid(pcrPid);
							}
							
							//获取ecm
							descriptor = pmt[m1].getprogram_infomation();
							// ECM PIDs come from CA descriptors at program level and then at
							// stream level, in that order, into one list. For "In" only the old
							// ECM PID is set, and for "Muxed" only the new one.
							ecmPids = new Vector<ECMPIDMapping>();
							if(descriptor != null){
								for(int m2=0;m2<pmt[m1].getdescriptor_scalar();m2++){																		
									int descriptorTag = descriptor[m2].getDescriptor_tag();
									switch(descriptorTag){	                			
										case 0x9:    
											CADescriptor caDescriptor = (CADescriptor )descriptor[m2];
											ecmPid = new ECMPIDMapping();
											
											int ecm_pid = -1;
											if(type.equals("In")){
												ecm_pid = caDescriptor.getCA_PID();
												ecmPid.setOld_ecm_pid(ecm_pid);
											}
											else if(type.equals("Muxed")){
												ecm_pid = caDescriptor.getNew_ca_pid();
												ecmPid.setNew_ecm_pid(ecm_pid);
											}								
											
											ecmPids.addElement(ecmPid);
											break;
											
										default:
											break;
									}
								}      	    
							}
							//获取子表信息
							elementaryPids = new Vector<ElementaryPidMapping>();
							Vector<AudioInfo> audioInfos = new Vector<AudioInfo>();
							Pmt[] pmtRecord = pmt[m1].getpmts();
							if(pmtRecord != null){
								for (int m2=0;m2<pmtRecord.length;m2++){
									streamType = pmtRecord[m2].getstream_type();

									elementaryPid = new ElementaryPidMapping();	
									elementaryPid.setStreamType(streamType);
										
									//获取elementary
									oldElementaryPid = -1;
									if(type.equals("In")){
										oldElementaryPid = pmtRecord[m2].getelementary_PID();
										elementaryPid.setOldElementaryPid(oldElementaryPid);
									}
									else if(type.equals("Muxed")){
										newElementaryPid = pmtRecord[m2].getNew_elementary_PID();
										elementaryPid.setNewElementaryPid(newElementaryPid);
									}
										
									elementaryPids.addElement(elementaryPid);
									
									//Elementary层的ecm信息获取
									for(int m3=0;m3<pmtRecord[m2].getdescriptor_scalar();m3++){
										descriptor = pmtRecord[m2].getES_infomation();
										if(descriptor != null){
											int descriptorTag = descriptor[m3].getDescriptor_tag();
											switch(descriptorTag){	                			
												case 0x9:    
													CADescriptor caDescriptor = (CADescriptor )descriptor[m3];
													ecmPid = new ECMPIDMapping();
													
													int ecm_pid = -1;
													if(type.equals("In")){
														ecm_pid = caDescriptor.getCA_PID();
														ecmPid.setOld_ecm_pid(ecm_pid);
													}
													else if(type.equals("Muxed")){
														ecm_pid = caDescriptor.getNew_ca_pid();
														ecmPid.setNew_ecm_pid(ecm_pid);
													}									
													
													ecmPids.addElement(ecmPid);
													break;
													
												default:
													break;
												}  							
									    }
                                    }									
								}
								//填入音频信息
								fillAudioInfoInPmt(pmtRecord,type,audioInfos);									
								
							}								
							// These lists replace the bean's previous ones only for a matching
							// PMT. audioInfos stays empty when the PMT has no stream records.
							programInfo.setElementaryPids(elementaryPids);
							programInfo.setEcmPIDs(ecmPids);
							programInfo.setAudioInfos(audioInfos);
							
						
					}
				}
			}
		}
		else{
			programInfo.setPmtStatus(0); //未找到pmt
		}
	}
	
	/*填写从节目节目CAT信息*/
	protected void fillProgram4CAT(CatAnalysis cat, ProgramListBean programInfo, String type){
		// Each CA descriptor (tag 9) in the CAT becomes an EMM mapping, holding the old PID for
		// "In" or the new PID for "Muxed". A null CAT leaves the bean's EMM list untouched, while
		// a CAT without CA descriptors sets an empty list.
		if(cat != null){	
			emmPids = new Vector<EMMPIDMapping>();			
			for(int m1 = 0; m1 < cat.getdescriptor_scalar(); m1++){		
				descriptor = cat.getdescriptor();									
				if(descriptor != null){																			
					int	descriptorTag = descriptor[m1].getDescriptor_tag();
					switch(descriptorTag){	                			
						case 0x9:     						
							CADescriptor caDescriptor = (CADescriptor )descriptor[m1];
							emmPid = new EMMPIDMapping();
							
							int emm_pid = -1;
							if(type.equals("In")){
								emm_pid = caDescriptor.getCA_PID();
								emmPid.setOld_emm_pid(emm_pid);	
							}
							else if(type.equals("Muxed")){
								emm_pid = caDescriptor.getNew_ca_pid();
								emmPid.setNew_emm_pid(emm_pid);
							}
														
							emmPids.addElement(emmPid);
							break;
							
						default:
							break;										
					}
				}																		
			}	
			
			//emm
			programInfo.setEmmPIDs(emmPids);
		}
	}
	
	/**
	 * Appends one AudioInfo per audio stream to audioInfos, taking the PID from the old or new
	 * field according to type. A stream without a language descriptor gets a generated code whose
	 * third letter counts up within one call, so the first such stream is "una" and the next
	 * "unb".
	 */
	private void fillAudioInfoInPmt(Pmt[] pmtRecord, String type, Vector<AudioInfo> audioInfos){
		char [] iso_639_language = new char[]{'u','n','a'};
		char lang_first_char = 'a';	
		int audioLangFindFlag = 0;
		int streamType;
		int elementaryPid = -1;
		for (Pmt streamPmt:pmtRecord){			
			streamType = streamPmt.getstream_type();
			if (type.equals("In")){
				elementaryPid = streamPmt.getelementary_PID();	
			}
			else if (type.equals("Muxed")){
				elementaryPid = streamPmt.getNew_elementary_PID();	
			}
			
			// Stream types 0x3, 0x4, 0x11 and 0x81 map to audio formats 0, 1, 3 and 2. Type 0x6
			// counts as audio only when it carries a tag 0x6a descriptor, and then also gets
			// format 2.
			switch (streamType){
				case 0x3:
				case 0x4:
				case 0x11:
				case 0x81:
					AudioInfo audioInfo = new AudioInfo();
					Vector<AudioLanguage> audioLanguages = new Vector<AudioLanguage>();
					audioLangFindFlag = 0;
					
					if (streamType == 0x81){
						audioInfo.setAudioFormat(2);
					}
					else if(streamType == 0x4){
						audioInfo.setAudioFormat(1);
					}
					else if(streamType == 0x11){
						audioInfo.setAudioFormat(3);
					}
					else{
						audioInfo.setAudioFormat(0);
					}
					audioInfo.setAudioPid(elementaryPid);
					for (int m1=0; m1<streamPmt.getdescriptor_scalar(); m1++){
						descriptor = streamPmt.getES_infomation();
						if(descriptor != null){
							int descriptorTag = descriptor[m1].getDescriptor_tag();
							switch (descriptorTag){
								// Each tag 0xa descriptor adds every language code it lists, in
								// order.
								case 0xa:
									ISO639LanguageDescriptor iso639LanDes = (ISO639LanguageDescriptor)descriptor[m1];
									ISO639LanguageInfo [] iso639Languages = iso639LanDes.getIso639LanguageInfos();
									for (ISO639LanguageInfo iso639Language:iso639Languages){
										AudioLanguage audioLanguage = new AudioLanguage();
										audioLanguage.setAvailableLanguage(iso639Language.getIso_639_language_code());
										audioLanguages.addElement(audioLanguage);
									}
									audioLangFindFlag = 1;
									break;
									
								default:
									break;
							}
						}
					}
					
					if (audioLangFindFlag == 0){
						iso_639_language[2] = lang_first_char++;
						String audioLang = String.valueOf(iso_639_language);
						AudioLanguage audioLanguage = new AudioLanguage();
						audioLanguage.setAvailableLanguage(audioLang);
						audioLanguages.addElement(audioLanguage);
					}
					
					audioInfo.setAudioLanguages(audioLanguages);
					audioInfos.addElement(audioInfo);
					break;
					
				// In audioLangFindFlag, 1 records a language descriptor and 2 a tag 0x6a
				// descriptor. A total of 3 uses the collected languages and 2 uses a generated
				// code. Without the 2 the stream is not added, and its PID and format stay unset.
				case 0x6:
					AudioInfo audioPrivInfo = new AudioInfo();
					Vector<AudioLanguage> audioPrivLanguages = new Vector<AudioLanguage>();
					Vector<String> tempLanguages = new Vector<String>();
					audioLangFindFlag = 0;
					for (int m1=0; m1<streamPmt.getdescriptor_scalar(); m1++){
						descriptor = streamPmt.getES_infomation();
						if(descriptor != null){
							int descriptorTag = descriptor[m1].getDescriptor_tag();
							switch (descriptorTag){
								case 0x6a:
									audioPrivInfo.setAudioPid(elementaryPid);
									audioPrivInfo.setAudioFormat(2);
									audioLangFindFlag |= 2;
									break;				
									
								case 0xa:
									ISO639LanguageDescriptor iso639LanDes = (ISO639LanguageDescriptor)descriptor[m1];
									ISO639LanguageInfo [] iso639LanInfos = iso639LanDes.getIso639LanguageInfos();									
									for (ISO639LanguageInfo iso639LanInfo:iso639LanInfos){
										tempLanguages.addElement(iso639LanInfo.getIso_639_language_code());
									}
									audioLangFindFlag |= 1;
									break;
									
								default:
									break;											
							}
						}
					}
						
					//存在0x6a描述符时才填写语言信息
					if ((audioLangFindFlag & 2)>>1 == 1){
						if (audioLangFindFlag == 3){
							for (String str:tempLanguages){
								AudioLanguage audioLanguage = new AudioLanguage();
								audioLanguage.setAvailableLanguage(str);
								audioPrivLanguages.addElement(audioLanguage);
							}
						}  
						else if (audioLangFindFlag == 2){
							iso_639_language[2] = lang_first_char++;
							String audioLan = String.valueOf(iso_639_language);
							AudioLanguage audioLanguage = new AudioLanguage();
							audioLanguage.setAvailableLanguage(audioLan);
							audioPrivLanguages.addElement(audioLanguage);
						}
						audioPrivInfo.setAudioLanguages(audioPrivLanguages);
						audioInfos.addElement(audioPrivInfo);	
					}
					break;					
				default:
					break;
			}
		}		
	}
		
	
	/**
	 * Returns the old PID of the first filter entry with the same channel and new PID, or -1 when
	 * there is none.
	 */
	private int getOldPidFromFilters(int channel, int newPid){
		int oldPid = -1;
		int filterChannel;
		int filterNewPid;
		for(int i=0; i<filterPids.size(); i++){
			pidInfo = filterPids.get(i);
			filterChannel = pidInfo.getChannel();
			filterNewPid = pidInfo.getNew_pid(); 	
			if(channel == filterChannel && newPid == filterNewPid){
				oldPid = pidInfo.getOld_pid();
				break;
			}
		}		
		return oldPid;
	}
	
		
	/**
	 * Linear search that is true when the (channel, old PN) pair is already recorded, so
	 * addUsedServiceIdsAndPids never repeats a pair.
	 */
	private boolean isInUsedPns(int channel,int oldPn){	
		int usedChannel;
		int usedOldPn;
		for(int i=0;i<usedPns.size();i++){
			pnInfo = usedPns.get(i);
			usedChannel = pnInfo.getChannel();
			usedOldPn = pnInfo.getOld_pn();
			
			if(channel == usedChannel && oldPn == usedOldPn){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same search over usedPids, keyed by (channel, old PID), shared by all PID kinds.
	 */
	private boolean isInUsedPids(int channel,int oldPid){	
		int usedChannel;
		int usedOldPid;
		for(int i=0;i<usedPids.size();i++){
			pidInfo = usedPids.get(i);
			usedChannel = pidInfo.getChannel();
			usedOldPid = pidInfo.getOld_pid();
			
			if(channel == usedChannel && oldPid == usedOldPid){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same search over filterPids, used by addFilterPids to avoid adding a (channel, old PID) pair
	 * twice.
	 */
	private boolean isInFilterPids(int channel,int oldPid){	
		int filterChannel;
		int filterOldPid;
		for(int i=0;i<filterPids.size();i++){
			pidInfo = filterPids.get(i);
			filterChannel = pidInfo.getChannel();
			filterOldPid = pidInfo.getOld_pid();
			
			if(channel == filterChannel && oldPid == filterOldPid){
				return true;
			}
		}
		return false;
	}		
	
		
	/**
	 * Each add helper appends a fresh mapping without checking for repeats. Callers check first
	 * with the matching isIn method, except clearUpFilterPns.
	 */
	private void addToUsedPns(int channel, int oldPn, int newPn){
		pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		usedPns.addElement(pnInfo);
	}	

	private void addToFilterPns(int channel, int oldPn, int newPn,Vector<AgentPNInfoMapping> filterPns){
		pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		filterPns.addElement(pnInfo);
	}	
	
	
	private void addToUsedPids(int channel, int oldPid, int newPid){
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		usedPids.addElement(pidInfo);
	}
	
	private void addToFilterPids(int channel, int oldPid, int newPid){
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		filterPids.addElement(pidInfo);
	}	
	
	/**
	 * The setters keep the caller's vector itself, so every addition and removal made here is
	 * visible to the caller. Since the fields start null, each must be set before any method reads
	 * that vector.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		this.filterPns = filterPns;
	}	

	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
	}

	public void setMuxOutProgramInfos(Vector<ProgramListBean> muxOutProgramInfos) {
		this.muxOutProgramInfos = muxOutProgramInfos;
	}
	
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}		
}
