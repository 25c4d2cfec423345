/*
 * Turns the parsed tables of a transport stream (PAT, SDT, PMT and CAT in an SIModel) into one
 * ProgramListBean per program, and then fills in the input-side values of the output programs.
 * fillProgramInfos walks the PAT and passes each program through the SDT, PMT and CAT helpers,
 * which write into the same bean. The "In" type fills the old_* fields and the "Muxed" type fills
 * the new_* fields. The public mapping methods then fill the old side of muxed programs, using
 * PN/PID filter lists (read from the channel model builder or decoded from a byte buffer) and the
 * input program list. getOldPnFromFilter supplies the channel and old program number that the
 * later lookups key on. The PID filter list, the used PN/PID lists and the output header values
 * are kept in fields between calls.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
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
import com.obrinia.tsdump.tools.Translate;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Every helper branches on the type string: "In" reads and writes the original (old) numbers and
 * PIDs, and "Muxed" reads and writes the new ones of the output stream. Any other string fills
 * neither side.
 */
public  class ProgramDispose4Get implements ProgramDispose4GetIF{
	/**
	 * Used only by fillProgram4PMT, to log the size of the PMT array.
	 */
	protected Logger logger = Logger.getLogger(getClass());	
	/**
	 * Source of the PN and PID filter vectors for the single-argument fillFilterPns and
	 * fillFilterPids. It is null until setChnMdlBuilder is called, so those two methods must come
	 * after it.
	 */
	private AgentChannelModelBuilder chnMdlBuilder = null;
	/**
	 * The bean that fillProgramInfos fills for the current PAT entry and then appends. This class
	 * never assigns it; it relies on initProgram, which runs before each entry is filled.
	 */
	protected ProgramListBean programInfo = null;
	/**
	 * Point at the caller's vectors passed to addUsedPnsAndPids. isInUsedPns, isInUsedPids,
	 * addToUsedPns and addToUsedPids read and append through these references.
	 */
	private Vector<AgentPNInfoMapping> usedPns = null;
	private Vector<AgentPIDInfoMapping> usedPids = null;
	/**
	 * Set by the public getOldPidFromFilter and scanned by the private overload. A lookup before
	 * the public method has stored a list would dereference null.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;
	/**
	 * Output stream header values. They are written only by getOutTableHeaderInfos during a
	 * "Muxed" fill, are -1 before that, and are never reset, so they hold the values from the last
	 * fill that had the table.
	 */
	private int outTsId = -1;
	private int outOriginalNetworkId = -1;
	private int outPatVersionNumber = -1; 
	private int outSdtVersionNumber = -1; 
	private int outCatVersionNumber = -1;
	
	/**
	 * 组织节目信息， type参数指定获取的是输入流节目信息还是复用流节目信息
	 *@param channel,输入流通道
	 *@param si,解析所得SI模型内存数据
	 *@param programInfos,返回值，组织好的节目信息
	 *@param type，判断节目信息来源是“In”？“Muxed”？     
	 *@return int 1->success；-1->error.
	 */
	public int fillProgramInfos(int channel,SIModel si,Vector<ProgramListBean> programInfos,String type){
		// Only "Muxed" empties the caller's vector. "In" appends, so calling it once per input
		// channel collects all channels' programs into one vector.
		if(type.equals("Muxed")){
			clearProgramInfos(programInfos);
		}
		// Stays null when the model has no SDT. fillProgram4SDT then does nothing, because the sdt
		// it receives is null as well.
		Sdt[] sdtRecord = null;
		
		try{
			// A missing model or PAT returns -1 before anything is added. For "Muxed" the vector
			// has already been cleared at that point.
			if(si == null){
				
				return -1;
			}
			PatAnalysis pat = si.getPata();
			if(pat == null){
				
				return -1;
			}
			Pat[] patRecord = pat.getPats();
			SdtAnalysis sdt = si.getSdta();
			if(sdt != null){
				sdtRecord = sdt.getSdts();
			}
			CatAnalysis cat = si.getCata();
			// Header values are taken once, before the loop. Only a "Muxed" fill changes them.
			getOutTableHeaderInfos(pat, sdt, cat,type);
			// pats_scalar bounds the loop, not the array length. Program number 0 in a PAT refers
			// to the network PID rather than a PMT, so such entries are skipped.
			for(int m1 = 0;m1 < pat.getPats_scalar(); m1 ++){
				
				if(type.equals("In")){
					if(patRecord[m1].getProgram_number() == 0){
						continue;
					}
				}else if(type.equals("Muxed")){
					if(patRecord[m1].getNew_program_number() == 0){
						continue;
					}
				}
				// Hook run before each entry is filled. The following setters write into the
				// programInfo field, so that field must refer to a fresh bean here, or every entry
				// would share one object.
				initProgram();
				if(type.equals("In")){
					programInfo.setChannel(channel);
					programInfo.setOld_programNumber(patRecord[m1].getProgram_number());
					programInfo.setOld_pmt_pid(patRecord[m1].getPmt_pid());
				}else if(type.equals("Muxed")){
					programInfo.setNew_programNumber(patRecord[m1].getNew_program_number());
					programInfo.setNew_pmt_pid(patRecord[m1].getNew_pmt_pid());
				}
				// SDT, then PMT, then CAT all write into the same bean. The PMT helper also sets
				// pmtStatus and the tag, which handlePMTMapping and copyInProgramToOut read later.
				fillProgram4SDT(sdt, patRecord[m1], sdtRecord, programInfo, type);
				// Fetched again for each PAT entry; fillProgram4PMT searches the whole array for
				// the matching program number.
				PmtAnalysis[] pmt = si.getAllPmts();
				fillProgram4PMT(pmt, patRecord[m1], programInfo, type);
				fillProgram4CAT(cat, programInfo, type);
				// Appended only after all three helpers ran. An exception from any step aborts the
				// loop and returns -1, leaving the programs already appended in the vector.
				programInfos.addElement(programInfo);
			}
		
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			
			return -1;
		}
	}
	/**
	 * Empty in this class. It is protected and called once per PAT entry, so an override can
	 * prepare the programInfo field before it is filled.
	 */
	protected void initProgram(){
	}
	/**
	 * 填写节目对当前节目信息链表的改变
	 *@param filterPns,节目过滤列表
	 */
	public void fillFilterPns(Vector<AgentPNInfoMapping> filterPns){
		// Rebuilds the PN filter list from the builder's PN filters.
		filterPns.removeAllElements();
		filterPns.trimToSize();
		Vector<FilterInfoMapping> filters= chnMdlBuilder.getPnFilter();		
		// The walk runs from the end so that removing index i does not shift entries not yet
		// visited. The output list therefore comes out in reverse filter order.
		for(int i=filters.size()-1;i >= 0;i--){
			FilterInfoMapping filter=filters.get(i);
			// Filters with an old number of 0 are removed from the builder's own vector, not just
			// skipped, so later calls no longer see them.
			if(filter.getOld_num()==0){
				filters.remove(i);
			}
			else{
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(filter.getChannel());
				pnInfo.setOld_pn(filter.getOld_num());
				pnInfo.setNew_pn(filter.getNew_num());
				filterPns.addElement(pnInfo);
			}
		}
	}
	/**
	 * 填写节目对当前节目信息链表的改变
	 *@param filterPns,节目过滤列表
	 *@param buffer,register recived message.    
	 */
	public void fillFilterPns(Vector<AgentPNInfoMapping> filterPns,byte[] buffer){
		filterPns.removeAllElements();
		// The buffer is decoded to ints, and every 6 of them form one record of three 16-bit
		// values, each sent low part first.
		int[] pnContrast = Translate.BuffertoInt(buffer);
		int length = pnContrast.length;
		AgentPNInfoMapping pnInfo = null;
		int channel=0,oldPn=0,newPn=0;
		// Leftover values after the last full group of 6 are ignored. Example: ints 3,0,1,1,2,0
		// give channel 3, old PN 1+1*256=257 and new PN 2.
		for (int i=0;i < length / 6; i++) {
			channel = pnContrast[6*i] + pnContrast[6*i+1] * 256;
			oldPn = pnContrast[6*i+2] + pnContrast[6*i+3] * 256;
			newPn = pnContrast[6*i+4] + pnContrast[6*i+5] * 256;
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setChannel(channel);
			pnInfo.setOld_pn(oldPn);
			pnInfo.setNew_pn(newPn);
			filterPns.addElement(pnInfo);
			pnInfo=null;
		}
		filterPns.trimToSize();
	}
	/**
	 * 填写PID对当前节目信息链表的改变
	 *@param filterPids,节目过滤列表
	 */
	public void fillFilterPids(Vector<AgentPIDInfoMapping> filterPids){
		// Copies every PID filter in the builder's order, including ones with old number 0. This
		// differs from the PN loader, and the builder's vector is left unchanged.
		filterPids.removeAllElements();
		Vector<FilterInfoMapping> filters= chnMdlBuilder.getPidFilter();
		Iterator<FilterInfoMapping> iterator = filters.iterator();	    
		AgentPIDInfoMapping pidInfo=null;	
		FilterInfoMapping filter=null;
		while(iterator.hasNext()){
			filter= iterator.next();
			pidInfo= new AgentPIDInfoMapping();
			pidInfo.setChannel(filter.getChannel());
			pidInfo.setOld_pid(filter.getOld_num());
			pidInfo.setNew_pid(filter.getNew_num());
			filterPids.addElement(pidInfo);
		}
	}
	/**
	 * 填写PID对当前节目信息链表的改变
	 *@param filterPids,节目过滤列表
	 *@param buffer,register recived message.    
	 */
	public void fillFilterPids(Vector<AgentPIDInfoMapping> filterPids,byte[] buffer){
		filterPids.removeAllElements();
		// Same 6-value record layout as the PN buffer: channel, old PID and new PID, each a low
		// value plus 256 times the next one.
		int[] pidContrast = Translate.BuffertoInt(buffer);
		int length = pidContrast.length;
		AgentPIDInfoMapping pidInfo = null;
		int channel=0,oldPid=0,newPid=0;
		for (int i=0;i < length / 6; i++) {
			channel = pidContrast[6*i] + pidContrast[6*i+1] * 256;
			oldPid = pidContrast[6*i+2] + pidContrast[6*i+3] * 256;
			newPid = pidContrast[6*i+4] + pidContrast[6*i+5] * 256;
			pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			filterPids.addElement(pidInfo);
			pidInfo=null;
		}
		filterPids.trimToSize();
	}
	/**
	 * 填写PMT同输入流对应节目的PMT信息
	 *@param outProgramInfos,当前节目信息链表
	 *@param inProgramInfos,输入流节目信息链表链表
	 */
	public void handlePMTMapping(Vector<ProgramListBean> outProgramInfos,Vector<ProgramListBean> inProgramInfos){
		// For each output program it copies the PIDs of its input program, but only when
		// fillProgram4PMT found no PMT for that program in the output stream.
		int pmtStatus=-1,channel=-1,oldPn=-1,newPn=-1;
		ProgramListBean inProgramInfo = null;
		Iterator<ProgramListBean> iterator = outProgramInfos.iterator();	
		while(iterator.hasNext()){
			ProgramListBean outProgramInfo= iterator.next();
			pmtStatus = outProgramInfo.getPmtStatus();
			// pmtStatus is 2 when a PMT matched, 1 when PMTs existed but none matched, 0 when
			// there was no PMT array, and -1 when it was never set.
			if(pmtStatus != -1){
				if (pmtStatus == 1) {
					channel = outProgramInfo.getChannel();
					// A channel of -1 is what getOldPnFromFilter leaves when no PN filter matched
					// the program, so there is no input program to copy from.
					if(channel != -1){
						oldPn = outProgramInfo.getOld_programNumber();
						newPn = outProgramInfo.getNew_programNumber();
						// Only programs whose number is unchanged from input to output are filled
						// this way.
						if (oldPn == newPn) {
							// Looked up by channel and old program number. A miss returns null,
							// and copyInProgramToOut then returns without changes.
							inProgramInfo = searchByInProgramInfos(channel, oldPn, inProgramInfos);
							copyInProgramToOut(inProgramInfo, outProgramInfo);
						}
					}				
				}
			}
		}
	}
	
	/**
	 * 填写输入流节目编号到当前节目列表
	 *@param outProgramInfos,当前节目列表
	 *@param filterPns,节目过滤列表.
	 */
	public void getOldPnFromFilter(Vector<ProgramListBean> outProgramInfos,Vector<AgentPNInfoMapping> filterPns){
		// Gives each output program the channel and old program number of the first PN filter
		// whose new number equals the program's new number.
		boolean unknownChannel =false;
		AgentPNInfoMapping pnInfo = null;
		int filterChannel,filterOldPn,filterNewPn;
		int newPn;
		Iterator<ProgramListBean> it= outProgramInfos.iterator();		
		Iterator<AgentPNInfoMapping> iterator=null;
		while(it.hasNext()){
			// Reset for every program, so a program with no matching filter is marked unknown even
			// if an earlier one matched.
			unknownChannel =true;		 
			ProgramListBean outProgramInfo= it.next();	
			newPn=outProgramInfo.getNew_programNumber();
			iterator= filterPns.iterator();	
			while(iterator.hasNext()){
				pnInfo= iterator.next();
				filterChannel=pnInfo.getChannel();
				filterOldPn=pnInfo.getOld_pn();
				filterNewPn=pnInfo.getNew_pn();
				// Only the new number is compared; the filter's channel is taken, not checked.
				// Example: a program with new PN 5 and filters (2,10,5),(3,11,5) gets channel 2
				// and old PN 10.
				if(newPn ==filterNewPn){
					outProgramInfo.setChannel(filterChannel);
					outProgramInfo.setOld_programNumber(filterOldPn);
					unknownChannel =false;
					break;
				}
			}	
			// Channel -1 makes addUsedPnsAndPids and handlePMTMapping skip this program.
			if(unknownChannel == true){
				outProgramInfo.setChannel(-1);
			}
		}
	}
	
	/**
	 * 填写输入流节目的PID到当前节目列表
	 *@param outProgramInfos,当前节目信息链表
	 *@param filterPids,PID过滤列表
	 */
	public void getOldPidFromFilter(Vector<ProgramListBean> outProgramInfos,Vector<AgentPIDInfoMapping> filterPids){
		// The list is stored first because the private lookup used below reads the field.
		this.filterPids=filterPids;
		int channel = -1,newPcrPid = -1,oldPcrPid = -1;
		int newElementaryPid = -1,oldElementaryPid = -1;
		int newEcmPid = -1,oldEcmPid = -1;
		int newEmmPid = -1,oldEmmPid = -1;
		ProgramListBean programInfo;
		ElementaryPidMapping elementaryPidInfo;
		ECMPIDMapping ecmPidInfo;
		EMMPIDMapping emmPidInfo;
		Vector<ElementaryPidMapping> elementaryPidInfos = null;
		Vector<ECMPIDMapping> ecmPidInfos = null;
		Vector<EMMPIDMapping> emmPidInfos = null;
		Iterator<ProgramListBean> it = outProgramInfos.iterator();			
	    Iterator<ElementaryPidMapping> iterator=null;
	    Iterator<ECMPIDMapping> ecmIterator=null;
	    Iterator<EMMPIDMapping> emmIterator=null;
		while(it.hasNext()){
			
			// Reset for each program so that values from the previous program do not carry over.
			channel = -1;
			newPcrPid = -1;
			oldPcrPid = -1;
			programInfo= it.next();	
			channel = programInfo.getChannel();
			newPcrPid = programInfo.getNew_pcr_pid();
			// Looked up by the program's channel and the PID's new value. When nothing matches,
			// the old PID is left as it was.
			oldPcrPid = getOldPidFromFilter(channel, newPcrPid);
			if(oldPcrPid != -1){
				programInfo.setOld_pcr_pid(oldPcrPid);	
			}
			
		
			// Each elementary, ECM and EMM entry is translated the same way as the PCR PID, and is
			// changed in place inside the program's own vectors.
			elementaryPidInfos = programInfo.getElementaryPids();
			if(elementaryPidInfos!=null){				
				iterator=elementaryPidInfos.iterator();					
				while(iterator.hasNext()){
					newElementaryPid = -1;
					oldElementaryPid = -1;
					elementaryPidInfo = iterator.next();
					newElementaryPid = elementaryPidInfo.getNewElementaryPid();
					oldElementaryPid = getOldPidFromFilter(channel, newElementaryPid);
					if(oldElementaryPid != -1){
						elementaryPidInfo.setOldElementaryPid(oldElementaryPid);
					}
				}				
			}
		
			newEcmPid = -1;
			oldEcmPid = -1;
			ecmPidInfos = programInfo.getEcmPIDs();
			if(ecmPidInfos != null){				
				ecmIterator=ecmPidInfos.iterator();				
				while(ecmIterator.hasNext()){
					ecmPidInfo = ecmIterator.next();
					newEcmPid = ecmPidInfo.getNew_ecm_pid();
					oldEcmPid = getOldPidFromFilter(channel, newEcmPid);
					if(oldEcmPid != -1){
						ecmPidInfo.setOld_ecm_pid(oldEcmPid);
					}
				}				
			}
		
			newEmmPid = -1;
			oldEmmPid = -1;
			// EMM entries that find no filter keep whatever old value they had; clearUpEmmPidInfos
			// later drops those whose old value is -1.
			emmPidInfos = programInfo.getEmmPIDs();
			if(emmPidInfos != null){				
				emmIterator=emmPidInfos.iterator();				
				while(emmIterator.hasNext()){
					emmPidInfo = emmIterator.next();
					newEmmPid = emmPidInfo.getNew_emm_pid();
					oldEmmPid = getOldPidFromFilter(channel, newEmmPid);
					if(oldEmmPid != -1){
						emmPidInfo.setOld_emm_pid(oldEmmPid);
					}
				}				
			}
		}
	}
	
	/**
	 * 填写输入流节目的PMT的Old_PID到当前节目列表
	 *@param outProgramInfos,当前流节目信息链表
	 *@param inProgramInfos,输入流节目信息链表
	 */
	public void getOldPmtPidFromInProgramInfos(Vector<ProgramListBean> outProgramInfos,Vector<ProgramListBean> inProgramInfos){
		// Copies the input program's old PMT PID onto each output program whose channel and old
		// program number match an input program.
		int outChannel=-1,outOldPn=-1;
		int inChannel=-1,inOldPn=-1;
		Iterator<ProgramListBean> iterator,iterator2;
		boolean exist = false;
		ProgramListBean inProgramInfo = null;
		iterator=outProgramInfos.iterator();			
		while(iterator.hasNext()){
			ProgramListBean outProgramInfo= iterator.next();	
			outChannel=outProgramInfo.getChannel();
			outOldPn=outProgramInfo.getOld_programNumber();
			exist = false;
			iterator2=inProgramInfos.iterator();
			while(iterator2.hasNext()){
				inProgramInfo=iterator2.next();
				inChannel=inProgramInfo.getChannel();
				inOldPn=inProgramInfo.getOld_programNumber();
				// The key is channel plus old program number, and the first match wins.
				if(outChannel==inChannel && outOldPn==inOldPn){
					exist = true;
					break;
				}
			}
			// The flag is needed because after a failed search inProgramInfo still holds the last
			// input program visited, which must not be copied.
			if(exist == true){
				outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
			}
		}
	}
	
	/**
	 * 添加当前节目列表到可使用的频道号/PN/PID链表
	 *@param outProgramInfos,当前节目列表
	 */
	public void addUsedPnsAndPids(Vector<ProgramListBean> outProgramInfos,Vector<AgentPNInfoMapping> usedPns,Vector<AgentPIDInfoMapping> usedPids){
		// The caller's vectors are cleared and kept in fields so the private check and add helpers
		// work on them.
		usedPns.removeAllElements();
		usedPns.trimToSize();
		usedPids.removeAllElements();
		usedPids.trimToSize();
		this.usedPns=usedPns;
		this.usedPids=usedPids;
		int channel=-1,oldPn=-1,newPn=-1;
		int oldPmtPid=-1,newPmtPid=-1;	
		int oldPcrPid=-1,newPcrPid=-1;
		int oldElementaryPid=-1,newElementaryPid=-1;
		int oldEcmPid=-1,newEcmPid=-1;
		int oldEmmPid=-1,newEmmPid=-1;
		boolean exist = false;
		ProgramListBean programInfo;
		Iterator<ProgramListBean> iterator;
		ElementaryPidMapping elementaryPidInfo;
		ECMPIDMapping ecmPidInfo;
		EMMPIDMapping emmPidInfo;
		Vector<ElementaryPidMapping> elementaryPidInfos = null;
		Vector<ECMPIDMapping> ecmPidInfos = null;
		Vector<EMMPIDMapping> emmPidInfos = null;
		Iterator<ElementaryPidMapping> iterator2 = null;
		Iterator<ECMPIDMapping> iterator3 = null;
		Iterator<EMMPIDMapping> iterator4 = null;
		iterator=outProgramInfos.iterator();
		while(iterator.hasNext()){
			programInfo=iterator.next();
			channel=programInfo.getChannel();
			// Programs whose channel could not be traced to an input are left out of both lists.
			if(channel==-1){
				continue;
			}
			oldPn=programInfo.getOld_programNumber();
			// One entry per (channel, old PN). When two output programs share it, the first one's
			// new PN is kept. Example: (1,257)->3, then (1,257)->4 keeps only ->3.
			exist=isInUsedPns(channel,oldPn);
			if(exist==false){
				newPn=programInfo.getNew_programNumber();
				addToUsedPns(channel,oldPn,newPn);
			}
			// PMT, PCR, elementary, ECM and EMM PIDs all go into one list keyed by (channel, old
			// PID). A PCR PID that equals a video PID on the same channel is therefore listed
			// once.
			oldPmtPid=programInfo.getOld_pmt_pid();
			exist=isInUsedPids(channel,oldPmtPid);
			if(exist==false){
				newPmtPid=programInfo.getNew_pmt_pid();
				addToUsedPids(channel,oldPmtPid,newPmtPid);
			}
			oldPcrPid=programInfo.getOld_pcr_pid();
			exist=isInUsedPids(channel,oldPcrPid);
			if(exist==false){
				newPcrPid=programInfo.getNew_pcr_pid();
				addToUsedPids(channel,oldPcrPid,newPcrPid);
			}
			elementaryPidInfos = programInfo.getElementaryPids();
			if(elementaryPidInfos != null){				
				iterator2=elementaryPidInfos.iterator();				
				while(iterator2.hasNext()){
					elementaryPidInfo = iterator2.next();
						oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
						exist = isInUsedPids(channel,oldElementaryPid);
						if(exist==false){
							newElementaryPid = elementaryPidInfo.getNewElementaryPid();
							addToUsedPids(channel,oldElementaryPid,newElementaryPid);
						}
						elementaryPidInfo=null;					
				}
				elementaryPidInfos=null;
			}			
			ecmPidInfos = programInfo.getEcmPIDs();
			if(ecmPidInfos != null){
				iterator3=ecmPidInfos.iterator();				
				while(iterator3.hasNext()){
					ecmPidInfo = iterator3.next();
						oldEcmPid = ecmPidInfo.getOld_ecm_pid();
						exist = isInUsedPids(channel,oldEcmPid);
						if(exist==false){
							newEcmPid = ecmPidInfo.getNew_ecm_pid();
							addToUsedPids(channel,oldEcmPid,newEcmPid);
						}
						ecmPidInfo=null;
				}
				ecmPidInfos=null;
			}			
			emmPidInfos = programInfo.getEmmPIDs();
			if(emmPidInfos != null){
				iterator4=emmPidInfos.iterator();				
				while(iterator4.hasNext()){
					emmPidInfo = iterator4.next();
						oldEmmPid = emmPidInfo.getOld_emm_pid();
						exist = isInUsedPids(channel,oldEmmPid);
						if(exist==false){
							newEmmPid = emmPidInfo.getNew_emm_pid();
							addToUsedPids(channel,oldEmmPid,newEmmPid);
						}
						emmPidInfo=null;
				}
			}
		}
		// The lists grow through addElement inside the loop and are trimmed once at the end.
		usedPns.trimToSize();
		usedPids.trimToSize();
	}
	
	/**
	 * 以SOURCE 为键值从输入流节目信息链表中检出当前层次的输入流信息
	 *@param source,SOURCE Channel
	 *@param inProgramInfos,流信息DTO链表 
	 *@param programInfos,当前层次的输入流信息
	 */
	public void fillSpecifyInChnProgramInfos(int source, Vector<ProgramListBean> inProgramInfos,Vector<ProgramListBean> programInfos){
		// Keeps the programs whose channel equals source. The same bean objects are added, so
		// changes made through either vector are visible in both.
		programInfos.removeAllElements();
		int channel=-1;
		Iterator<ProgramListBean> iterator;
		ProgramListBean programInfo=null;
		iterator=inProgramInfos.iterator();
		while(iterator.hasNext()){			
			programInfo=iterator.next();
			channel=programInfo.getChannel();
			if(channel==source){
				programInfos.addElement(programInfo);
			}
			programInfo=null;
		}
		programInfos.trimToSize();
	}
	/**
	 * Header getters. They return -1 until a "Muxed" fill has found the corresponding table.
	 */
	public int getOutTsId() {
		return outTsId;
	}
	public int getOutOriginalNetworkId() {
		return outOriginalNetworkId;
	}
	public int getOutCatVersionNumber() {
		return outCatVersionNumber;
	}
	public int getOutPatVersionNumber() {
		return outPatVersionNumber;
	}
	public int getOutSdtVersionNumber() {
		return outSdtVersionNumber;
	}
	/**
	 * 为PMT自定义表填写原始PMT的EPIDMapping及Version_number
	 *@param outProgramInfos,当前流信息_DTO链表
	 */
	public void fillOldValue4PmtTable(Vector<ProgramListBean> outProgramInfos){
		// Each stored PMT table is the clone made by fillProgram4PMT and fills its own old values
		// from the program. Programs without a matched PMT are skipped.
		Iterator<ProgramListBean> iterator=outProgramInfos.iterator();			
		while(iterator.hasNext()){
			 ProgramListBean outProgramInfo= iterator.next();	
			 PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
			 if(pmtTable != null){
				 pmtTable.fillOldValue4PmtTable(outProgramInfo);
				 pmtTable=null;
			 }
			 outProgramInfo=null;
		}
	}

	/**
	 *	Clear当前的节目信息链表 
	 *@param programInfos,当前的节目信息链表
	 */
	protected void clearProgramInfos(Vector<ProgramListBean> programInfos){
		// Empties the vector and releases its spare capacity.
		programInfos.removeAllElements();
		programInfos.trimToSize();
	}
	/**
	 * 获得输出流的 outTsId, outOriginalNetworkId, outVersionNumber
	 *@param pat, 输入流PAT表
	 *@param sdt, 输入流SDT表
	 *@param type,判断指定是“In”？“Muxed”？
	 */
	protected void getOutTableHeaderInfos(PatAnalysis pat,SdtAnalysis sdt,CatAnalysis cat,String type){
		// Only "Muxed" fills set the output header. The transport stream id and PAT version come
		// from the PAT; the network id and SDT version come from the SDT, and the CAT version from
		// the CAT.
		if(type.equals("Muxed")){
		if(pat!=null){	
			outTsId = pat.getTransport_stream_id();
			outPatVersionNumber = pat.getVersion_number();			
			// A missing SDT or CAT leaves the previous fill's values in place rather than
			// resetting them to -1.
			if(sdt!=null){
				outOriginalNetworkId = sdt.getOriginal_network_id();
				outSdtVersionNumber = sdt.getVersion_number();
			}
			if(cat != null){
				outCatVersionNumber = cat.getVersion_number();
			}
		}
		}
	}
	/**
	 * 设置节目信息的 channelId
	 *@param channel ,channelId
	 *@param programInfo,当前节目信息_DTO
	 */
	protected void fillProgramChn(int channel,ProgramListBean programInfo,String type){		
		// Sets the channel only for "In"; output programs get their channel from
		// getOldPnFromFilter instead.
		if(type.equals("In")){			
			programInfo.setChannel(channel);
		}
	}
	/**
	 * 填写当前节目从PAT可提取的信息
	 *@param patRecord ,PAT表
	 *@param programInfo ,当前节目信息_DTO
	 *@param type ,判断流指定是“In”？“Muxed”？     
	 */
	protected void fillProgram4PAT(Pat patRecord,ProgramListBean programInfo,String type){
		// Makes the same PAT-to-bean assignments that fillProgramInfos performs inline.
		if(type.equals("In")){
			programInfo.setOld_programNumber(patRecord.getProgram_number());
			programInfo.setOld_pmt_pid(patRecord.getPmt_pid());
		}
		else if(type.equals("Muxed")){
			programInfo.setNew_programNumber(patRecord.getNew_program_number());	
			programInfo.setNew_pmt_pid(patRecord.getNew_pmt_pid());
		}		
	}
	
	/**
	 * 填写当前节目从SDT可提取的信息
	 *@param patRecord ,PAT表
	 *@param sdtRecord ,SDT表
	 *@param programInfo ,当前节目信息DTO
	 *@param type ,判断流指定是“In”？“Muxed”？     
	 */
	protected void  fillProgram4SDT(SdtAnalysis sdt,Pat patRecord,Sdt[] sdtRecord,ProgramListBean programInfo,String type){
		// Finds the SDT service whose id equals this PAT entry's program number. It stores a clone
		// of that service and the service type, name and provider from its service descriptor.
		int pn=-1,sdtscalar_length,serviceId=-1;
		int serviceType;
		String serviceName = null;
		String serviceProviderName = null;
			
		if(sdt!=null){
			// "In" compares the PAT and SDT original numbers, "Muxed" the new ones of an output
			// table; any other type string leaves pn at -1, and then nothing matches.
			sdtscalar_length = sdt.getSdts_scalar();       		
			for(int i=0;i<sdtscalar_length;i++){
				try{
	           	   if(type.equals("In")){
	           		   pn=patRecord.getProgram_number();
	           		   // Null records are skipped before their service id is read.
	           		   if(sdtRecord[i]==null){
	           			   continue;
	           		   }
	           		   serviceId=sdtRecord[i].getService_id();
	           	   }
	           	   else if(type.equals("Muxed")){
	           		   pn=patRecord.getNew_program_number();
	           		   if(sdtRecord[i]==null){
	           			   continue;
	           		   }
	           		   serviceId=sdtRecord[i].getNew_service_id();
	           	   }
	        		if(pn==serviceId){
	        			if(sdtRecord[i]!=null){ 
	        				// The bean gets its own clone. A later matching record would replace
	        				// it.
	        				Sdt tempSdt = (Sdt)sdtRecord[i].clone();
	        				programInfo.setSdt(tempSdt);	        				
	        				Descriptor[] descriptors = sdtRecord[i].getDescriptors();
	        				if(descriptors!=null){
	        					// When a service has more than one service descriptor, the last
	        					// one's values remain.
	        					for(int j=0;j<sdtRecord[i].getDescriptor_scalar();j++){
	        						// 0x48: service descriptor
	        						if(descriptors[j].getDescriptor_tag()==72){
	        							serviceType = ((ServiceDescriptor)descriptors[j]).getService_type();
	        							serviceName = ((ServiceDescriptor)descriptors[j]).getService_name();
	        							serviceProviderName = ((ServiceDescriptor)descriptors[j]).getService_provider_name();
	        							programInfo.setService_type(serviceType);
	        							programInfo.setService_name(serviceName);
	        							programInfo.setService_provider_name(serviceProviderName);
	        						}
	        					}
	        					// The search stops only when the matched record has a descriptor
	        					// array. A match without descriptors lets later records be checked
	        					// and possibly replace the stored Sdt.
	        					break;
	        				}//end of "if(descriptors!=null)"
	    				}//end of "if(sdtRecord[i]!=null)"     				
	    			}//end of "if(pn==serviceId)"
        		}catch(Exception e){
        			// An exception on one record is printed and the scan continues with the next
        			// record.
        			e.printStackTrace();
        		}     		
    		}//end of "for(int i=0;i<sdtscalar_length;i++)"
		}//end of "if(sdt!=null)"		
	}

	/**
	 * 填写当前节目从PMT可提取的信息
	 *@param patRecord ,PAT表
	 *@param pmt ,PmtTable链表
	 *@param programInfo ,当前节目信息DTO
	 *@param type ,判断流指定是“In”？“Muxed”？
	 */
	protected void  fillProgram4PMT(PmtAnalysis[] pmt,Pat patRecord,ProgramListBean programInfo,String type){		
		// Runs two passes over the PMTs. The first sets pmtStatus and the pay tag, and the second
		// fills version, PCR, ECM, elementary and audio data from the first matching PMT.
		int pn1=-1;
		int pn2=-1;
		int length;
		if(pmt!=null){
			length = pmt.length;			
			// Logged for every program, since this runs once per PAT entry.
			logger.info("pmt\'s length = " + length);
			for(int i=0;i < length;i++){
		         	if(pmt[i]!=null){
		         		try{
					    	// For "In" the PAT number is compared with the PMT's own program
					    	// number. For "Muxed" the PAT's new number is compared with the
					    	// PMT's new program number. Any other type leaves both sides at -2, which
					    	// compares equal.
					    	pn1 = -2;
					    	pn2 = -2;
		         			if(type.equals("In")){
		         				pn1 = patRecord.getProgram_number();
						        pn2 = pmt[i].getProgram_number();
		         			}else if(type.equals("Muxed")){
		         				pn1 = patRecord.getNew_program_number();
			         			pn2 = pmt[i].getNew_program_number();
		         			}
		         			 // A match stores a clone of the PMT and sets status 2. Every
		         			 // non-matching PMT seen before it sets status 1, so the end result is
		         			 // 2 on a match and 1 when none matched.
		         			 if (pn1 == pn2) {
		         				 PmtAnalysis tempPmtTable = (PmtAnalysis)pmt[i].clone();
		         				 programInfo.setPmtTable(tempPmtTable);
		         				 programInfo.setPmtStatus(2);
		         				/**
		         				 * 填写 TAG 信息(有CA描述符的节目为1),避免2类节目的混杂
		         				 */
		         				 for(int j=0;j<pmt[i].getDescriptor_scalar();j++){
		         					 Descriptor descriptor = pmt[i].getProgram_infomation()[j];
		         					 if(descriptor!=null){
		         						 int descriptorTag=descriptor.getDescriptor_tag();
			         						// 0x09: CA descriptor
			         						if(descriptorTag==9){
			         							programInfo.setTag(1);
			         							break;
		         						}
		         					 }         				
		         				 }
		         				 
		         				 // The break leaves the PMT search as soon as the program is
		         				 // tagged.
		         				 if(programInfo.getTag()==1){
		         					 break;
		         				 }
		         				 // Then each stream's descriptors are checked. The first CA
		         				 // descriptor found in any stream tags the program.
		         				 Pmt[] pmtRecord = pmt[i].getPmts();
		         				if(pmtRecord != null){
		         					for(int j=0;j<pmtRecord.length;j++){
		         						if(pmtRecord[j]!=null){
		         							for(int k=0; k<pmtRecord[j].getDescriptor_scalar(); k++){
		         								Descriptor descriptor=pmtRecord[j].getEs_informations()[k];
		         								if(descriptor!=null){
		         									int descriptorTag=descriptor.getDescriptor_tag();
		         									if(descriptorTag==9){
			         									programInfo.setTag(1);
			         									break;
		         									}
		         								} 
		         							}
		         							if(programInfo.getTag()==1){
		         								break;
		         							}
		         						}//end of "if(pmtRecord[j]!=null)"		         							
		         					}//end of "for(int j=0;j<pmtRecord.length;j++)"
		         				}//end of "if(pmtRecord != null)"
		         				
		         				if(programInfo.getTag()==1){
		         					break;
		         				}		         				
		         				// Tag 0 is written only when a PMT matched and no CA descriptor
		         				// was found. Without a matching PMT the tag keeps its previous
		         				// value.
		         				programInfo.setTag(0);
		         				break;
		         			}else{
		         				programInfo.setPmtStatus(1);
		         			}
		         		}catch(Exception e){
		         			e.printStackTrace();
		         		}
		         	}
		         }
		     // The second pass repeats the match with its own reset values; only the first
		     // matching PMT is used, because its branch returns.
		     for(int i=0;i < length;i++){//自定义表是"pmtStatus"=2;
		         	if(pmt[i]!=null){
		         		try{		         			
					        pn1 = -3;
					        pn2 = -3;
					        if(type.equals("In")){
		         				pn1 = patRecord.getProgram_number();
						         pn2 = pmt[i].getProgram_number();
		         			}else if(type.equals("Muxed")){
		         				pn1 = patRecord.getNew_program_number();
			         			pn2 = pmt[i].getNew_program_number();
		         			}
			         		if(pn1 == pn2){
				         		// Version and PCR go to the old or the new field depending on the
				         		// type.
				         		int pmtVersionNumber = pmt[i].getVersion_number();
								if(type.equals("In")){
									programInfo.setOldPmtVersionNumber(pmtVersionNumber);
								}
								else if(type.equals("Muxed")){
									programInfo.setNewPmtVersionNumber(pmtVersionNumber);
								}
				         		int pcrPid = -1;
				         		if(type.equals("In")){
				         			pcrPid = pmt[i].getPcr_pid();
				         			programInfo.setOld_pcr_pid(pcrPid);
				         		}
				         		else if(type.equals("Muxed")){
				         			pcrPid = pmt[i].getNew_pcr_pid();
				         			programInfo.setNew_pcr_pid(pcrPid);
				         		}
				         		Descriptor[] descriptors = pmt[i].getProgram_infomation();
				         		// ECM PIDs are collected from CA descriptors at program level
				         		// first, then from each stream in order. Example: one
				         		// program-level CA and one CA on the second stream give two
				         		// entries in that order.
				         		Vector<ECMPIDMapping> ecmPidInfos = new Vector<ECMPIDMapping>();
				         		CADescriptor caDescriptor;
				         		ECMPIDMapping ecmPidInfo;
				         		int ecm_pid;
				         		if(descriptors != null){
				         			for(int j=0;j<pmt[i].getDescriptor_scalar();j++){
					         			int descriptorTag=descriptors[j].getDescriptor_tag();
					         			if(descriptorTag==9){
					         			     caDescriptor = (CADescriptor)descriptors[j];
					                         ecmPidInfo = new ECMPIDMapping();
					                         ecm_pid = -1;
					                         if(type.equals("In")){
					                        	ecm_pid = caDescriptor.getCA_PID();
					                        	ecmPidInfo.setOld_ecm_pid(ecm_pid);
					                         }
					                         else if(type.equals("Muxed")){
					                        	 ecm_pid = caDescriptor.getNew_ca_pid();
					                        	 ecmPidInfo.setNew_ecm_pid(ecm_pid);
					                         }
					                         ecmPidInfos.addElement(ecmPidInfo);
					                         // 0x2600: BISS CA system id
					                         if(caDescriptor.getCA_system_ID()==9728){
					                       	   programInfo.setBissProgram(1);
					                         }
					         			}//end of "if(descriptorTag==9)"
					         		}//end of "for(int j=0;j<pmt[i].getDescriptor_scalar();j++)"
				         		}//end of "if(descriptors != null)"
				         		// One elementary entry is added per non-null stream record,
				         		// whatever its stream type, with the stream type kept alongside
				         		// the PID.
				         		Vector<ElementaryPidMapping> elementaryPidInfos = new Vector<ElementaryPidMapping>();	 
				         		Vector<AudioInfo> audioInfos = new Vector<AudioInfo>();
								Pmt[] pmtRecord =pmt[i].getPmts();
								ElementaryPidMapping elementaryPidInfo;
								int streamType;
								int elementary_pid;
								if(pmtRecord!=null){							
									for(int j=0;j<pmtRecord.length;j++){
										if(pmtRecord[j]!=null){
											streamType=pmtRecord[j].getStream_type();
											elementaryPidInfo= new ElementaryPidMapping();
											elementaryPidInfo.setStreamType(streamType);
											elementary_pid = -1;
						                    if(type.equals("In")){
						                    	elementary_pid = pmtRecord[j].getElementary_PID();
						                    	elementaryPidInfo.setOldElementaryPid(elementary_pid);
						                    }
						                    else if(type.equals("Muxed")){
						                    	elementary_pid=pmtRecord[j].getNew_elementary_PID();
						                    	elementaryPidInfo.setNewElementaryPid(elementary_pid);
						                    }
						                    elementaryPidInfos.addElement(elementaryPidInfo);
						                    if(ecmPidInfos == null){
						                    	ecmPidInfos = new Vector<ECMPIDMapping>();
						                    }
						                    // Stream-level CA descriptors are appended to the same
						                    // ECM list as the program-level ones, and can also set
						                    // the BISS flag.
						                    for(int k=0; k<pmtRecord[j].getDescriptor_scalar(); k++){
						                    	descriptors = pmtRecord[j].getEs_informations();
						                    	if(descriptors!=null){
							                    	int descriptorTag = descriptors[k].getDescriptor_tag();
							                    	if(descriptorTag==9){
							                    	    caDescriptor = (CADescriptor)descriptors[k];
							                            ecmPidInfo = new ECMPIDMapping();
							                            ecm_pid = -1;
							                            if(type.equals("In")){
								                        	ecm_pid = caDescriptor.getCA_PID();
								                        	ecmPidInfo.setOld_ecm_pid(ecm_pid);
								                         }
								                         else if(type.equals("Muxed")){
								                        	 ecm_pid = caDescriptor.getNew_ca_pid();
								                        	 ecmPidInfo.setNew_ecm_pid(ecm_pid);
								                         }
							                            ecmPidInfos.addElement(ecmPidInfo);
							                            if(caDescriptor.getCA_system_ID()==9728){
								                         	   programInfo.setBissProgram(1);
								                        }
							                    	}//end of "if(descriptorTag==9)"
						                    	}//end of "if(descriptors!=null)"
						                    }//end of "for(int k=0; k<pmtRecord[j].getDescriptor_scalar(); k++)"
						                  }//end of "if(pmtRecord[j]!=null)"
									}//end of "for(int j=0;j<pmtRecord.length;j++)"
				         			// Audio entries are built from the same stream records in a
				         			// separate pass.
				         			this.fillAudioInfoInPmt(pmtRecord, type, audioInfos);
								}//end of "if(pmtRecord!=null)"
			                    elementaryPidInfos.trimToSize();
			                    ecmPidInfos.trimToSize();
			                    audioInfos.trimToSize();
			                    programInfo.setElementaryPids(elementaryPidInfos);
			                    programInfo.setEcmPIDs(ecmPidInfos);
			                    programInfo.setAudioInfos(audioInfos);		
			                    // Returning here skips the remaining PMTs. If none matched, the
			                    // elementary, ECM and audio lists of the bean are left unchanged.
			                    return;
				         	}//end of "if(pn1 == pn2)"
		         		}
		         		catch(Exception e){
		         			e.printStackTrace();
		         		}
		         	}//end of "if(pmt[i]!=null)"
		         }//end of "for(int i=0;i < length;i++)"   
		}
		else{
			// Status 0 tells handlePMTMapping that the model had no PMT array at all, so the
			// program is not copied from its input.
			programInfo.setPmtStatus(0);
		}
	}
	
	/**
	 * 填写当前节目从CAT可提取的信息
	 *@param cat ,CAT表
	 *@param programInfo ,当前节目信息DTO
	 *@param type ,判断流指定是“In”？“Muxed”？     
	 */
	protected void fillProgram4CAT(CatAnalysis cat,ProgramListBean programInfo,String type){
		// Each program gets a new EMM list built from every CA descriptor in the CAT, so all
		// programs of one fill carry the same EMM PIDs in separate vectors. Without a CAT the
		// bean's EMM list is not touched.
		if(cat != null){
			Vector<EMMPIDMapping> emmPidInfos = new Vector<EMMPIDMapping>();
		Descriptor[] descriptors;
		CADescriptor caDescriptor;
		EMMPIDMapping emmPidInfo;
		int emm_pid;
		try{
			 for(int i = 0; i < cat.getDescriptor_scalar(); i++){
				descriptors = cat.getDescriptor();
				if(descriptors != null){
					int descriptorTag=descriptors[i].getDescriptor_tag();
					// 0x09: CA descriptor
					if(descriptorTag==9){
						caDescriptor = (CADescriptor)descriptors[i];
						emmPidInfo = new EMMPIDMapping();
						emm_pid = -1;
						if(type.equals("In")){
							emm_pid = caDescriptor.getCA_PID();
							emmPidInfo.setOld_emm_pid(emm_pid);
						}else if(type.equals("Muxed")){
							emm_pid = caDescriptor.getNew_ca_pid();
							emmPidInfo.setNew_emm_pid(emm_pid);
						}
						emmPidInfos.addElement(emmPidInfo);							 
					}	
				}//end of "if(descriptors != null)"
			}//end of "for(int i = 0; i < cat.getDescriptor_scalar(); i++)"
		}catch(Exception e){
			e.printStackTrace();
		}
        emmPidInfos.trimToSize();
        programInfo.setEmmPIDs(emmPidInfos);
		}//end of "if(cat != null)"
	}
	

	/**
	 * 填写EncoderServiceName到Channel
	 *@param serviceName
	 *@param programInfos
	 */	
	public void fillEncoderServiceName(String serviceName,Vector<ProgramListBean> programInfos){

	}
	
	/**
	 * 从输入流节目信息链表中检出当前节目对应的原始节目信息
	 *@param channel,输入流Channel号
	 *@param oldPn,输入流PN号
	 *@inProgramInfos,输入流节目信息DTO
	 *@return programInfo,输入流节目信息DTO
	 */
	private ProgramListBean  searchByInProgramInfos(int channel,int oldPn,Vector<ProgramListBean> inProgramInfos){
		// Linear search by channel and old program number; it returns the first match or null.
		Iterator<ProgramListBean> iterator;
		iterator=inProgramInfos.iterator();
		while(iterator.hasNext()){
			ProgramListBean programInfo= iterator.next();
			int inChannel=programInfo.getChannel();
			int inPn=programInfo.getOld_programNumber(); 
			if(channel==inChannel && oldPn==inPn){
				return programInfo;
			}
		}
		return null;
	}
		
	/**
	 * 填写原始节目的PID对当前非透传流节目信息列表
	 *@param inProgramInfo,对应的原始节目信息DTO
	 *@param outProgramInfo,当前流信息DTO
	 */
	private void copyInProgramToOut(ProgramListBean inProgramInfo,ProgramListBean outProgramInfo){
		// Makes the output program carry its input program's PIDs unchanged: each new value is set
		// equal to the old one.
		if(inProgramInfo==null || outProgramInfo==null){
			return ;
		}
		//为非透传流节目填写PCR_PID及ELEMENTAL_PID及ECM_PID及EMM_PID并设置非透传标志
		int inPcrPid=-1,outPcrPid=-1;
		int inElementaryPid=-1,outElementaryPid=-1;
		int inEcmPid=-1,outEcmPid=-1;
		int inEmmPid=-1,outEmmPid=-1;
		int payTag=-1;
		Vector<ElementaryPidMapping> inElementaryPidInfos = null;
		Vector<ECMPIDMapping> inEcmPidInfos = null;
		Vector<EMMPIDMapping> inEmmPidInfos = null;
		Vector<AudioInfo> inAudioInfos = null;
		Iterator<ElementaryPidMapping> elementaryPidIterator;
		Iterator<ECMPIDMapping> ecmPidIterator;
		Iterator<EMMPIDMapping> emmPidIterator;
		Iterator<AudioInfo> audioInfoIterator;		
		ElementaryPidMapping elementaryPidInfo,outElementaryPidInfo;
		ECMPIDMapping ecmPidInfo,outEcmPidInfo;
		EMMPIDMapping emmPidInfo,outEmmPidInfo;
		AudioInfo audioInfo,outAudioInfo;
		Vector<ElementaryPidMapping> outElementaryPidInfos = null;
		Vector<ECMPIDMapping> outEcmPidInfos = null;
		Vector<EMMPIDMapping> outEmmPidInfos = null;
		Vector<AudioInfo> outAudioInfos = null;
		inPcrPid=inProgramInfo.getOld_pcr_pid();			
		// Nothing is copied when the input program has no known PCR PID (-1), so the output
		// program keeps its own values.
		if(inPcrPid!=-1){
			outPcrPid=inPcrPid;
			outProgramInfo.setNew_pcr_pid(outPcrPid);
			inElementaryPidInfos=inProgramInfo.getElementaryPids();
			if(inElementaryPidInfos!=null){
				outElementaryPidInfos = new Vector<ElementaryPidMapping>();
				elementaryPidIterator=inElementaryPidInfos.iterator();
				while(elementaryPidIterator.hasNext()){			
					elementaryPidInfo=elementaryPidIterator.next();
					inElementaryPid=elementaryPidInfo.getOldElementaryPid();
					// Each entry is cloned before its new PID is set, so the input program's
					// entries are not changed. Example: an input stream with old PID 256 becomes
					// an output entry with new PID 256.
					outElementaryPidInfo=(ElementaryPidMapping)(elementaryPidInfo.clone());
					outElementaryPid=inElementaryPid;
					outElementaryPidInfo.setNewElementaryPid(outElementaryPid);
					outElementaryPidInfos.addElement(outElementaryPidInfo);
				}
				outElementaryPidInfos.trimToSize();
				outProgramInfo.setElementaryPids(outElementaryPidInfos);
			}
			inEcmPidInfos=inProgramInfo.getEcmPIDs();
			if(inEcmPidInfos!=null){
				outEcmPidInfos = new Vector<ECMPIDMapping>();
				ecmPidIterator=inEcmPidInfos.iterator();
				while(ecmPidIterator.hasNext()){			
					ecmPidInfo=ecmPidIterator.next();
					inEcmPid=ecmPidInfo.getOld_ecm_pid();
					outEcmPidInfo=(ECMPIDMapping)(ecmPidInfo.clone());
					outEcmPid=inEcmPid;
					outEcmPidInfo.setNew_ecm_pid(outEcmPid);
					outEcmPidInfos.addElement(outEcmPidInfo);
				}
				outEcmPidInfos.trimToSize();
				outProgramInfo.setEcmPIDs(outEcmPidInfos);
			}
			inEmmPidInfos=inProgramInfo.getEmmPIDs();
			if(inEmmPidInfos!=null){
				outEmmPidInfos = new Vector<EMMPIDMapping>();
				emmPidIterator=inEmmPidInfos.iterator();
				while(emmPidIterator.hasNext()){			
					emmPidInfo=emmPidIterator.next();
					inEmmPid=emmPidInfo.getOld_emm_pid();
					outEmmPidInfo=(EMMPIDMapping)(emmPidInfo.clone());
					outEmmPid = inEmmPid;
					outEmmPidInfo.setNew_emm_pid(outEmmPid);
					outEmmPidInfos.addElement(outEmmPidInfo);
				}
				outEmmPidInfos.trimToSize();
				outProgramInfo.setEmmPIDs(outEmmPidInfos);
			}
			// The scrambled tag and the audio entries are taken over as well; the audio entries
			// are cloned as-is.
			payTag=inProgramInfo.getTag();
			outProgramInfo.setTag(payTag);
			inAudioInfos = inProgramInfo.getAudioInfos();
			if(inAudioInfos != null){
				outAudioInfos = new Vector<AudioInfo>();
				audioInfoIterator = inAudioInfos.iterator();
				while(audioInfoIterator.hasNext()){
					audioInfo = audioInfoIterator.next();
					outAudioInfo = (AudioInfo)(audioInfo.clone());
					outAudioInfos.addElement(outAudioInfo);
				}
				outProgramInfo.setAudioInfos(outAudioInfos);
			}
		}		
	}

	private void fillAudioInfoInPmt(Pmt[] pmtRecord,String type,Vector<AudioInfo> audioInfos){
		// Placeholder language code for audio streams without a language descriptor. Its third
		// character comes from lang_first_char, which starts at 'a' and moves forward each time a
		// placeholder is used within one call. So the first placeholder is "una" and the second is
		// "unb".
		char[] iso_639_language={'u','n','a'};
		char lang_first_char = 'a';
		int i,j;
		int elementaryPid = -1;
		int audioLangFindFlag=0;
		int descriptorTag,streamType;
		String audioLang = null;
		Pmt streamPmt = null;
		AudioLanguage audioLanguage = null;
		Vector<AudioLanguage> audioLanguages;
		AudioInfo audioInfo;
		Vector<String> tempLanguages;
		ISO639LanguageDescriptor iso639LanDes;
		ISO639LanguageInfo iso639LanInfo;
		ISO639LanguageInfo[] iso639Languages;
		Descriptor[] descriptors;
		// Null records in pmtRecord are skipped, as in the callers' loops.
		for(Pmt Pmt:pmtRecord){
			if(Pmt == null){
				continue;
			}
			streamPmt = Pmt;
			streamType=streamPmt.getStream_type();
			// The PID side follows the type; for any other type it stays -1.
			if(type.equals("In")){
				elementaryPid=streamPmt.getElementary_PID();
			}
			else if(type.equals("Muxed")){
				elementaryPid=streamPmt.getNew_elementary_PID();
			}
			switch(streamType){
			case 0x6:
				audioInfo = new AudioInfo();
				audioLanguages = new Vector<AudioLanguage>();
				tempLanguages = new Vector<String>();
				// Bit 1 records an AC-3 descriptor and bit 0 a language descriptor.
				audioLangFindFlag=0;//[0,0]
				for(j=0;j<streamPmt.getDescriptor_scalar();j++){
					descriptors=streamPmt.getEs_informations();
					if(descriptors!=null){
					    descriptorTag=descriptors[j].getDescriptor_tag();
				        switch(descriptorTag){
					        case 0x6a://AC3 descriptor
					    	  // For type 0x6, the PID and format are set only when an AC-3
					    	  // descriptor is present. Without one, no AudioInfo is added.
					    	  audioInfo.setAudioPid(elementaryPid);
					    	  audioInfo.setAudioFormat(2);
					    	  audioLangFindFlag = audioLangFindFlag | 2;//[1,*]	
					    	  break;
				            case 0xa://ISO639LanguageDescriptor
					    	  iso639LanDes = (ISO639LanguageDescriptor)descriptors[j];
						      iso639Languages = iso639LanDes.getIso639LanguageInfos();
						      // Codes from every language descriptor of the stream are collected,
						      // in descriptor order.
						      for(ISO639LanguageInfo infos :iso639Languages){
						    	  iso639LanInfo = infos;
						    	  tempLanguages.addElement(iso639LanInfo.getIso_639_language_code());
						      }
						      audioLangFindFlag = audioLangFindFlag | 1;//[*,1]
					    	  break;
				        }//end of "switch(descriptorTag){"
					}//end of "if(descriptors!=null){"
				}
				// A type-0x6 stream counts as audio only with an AC-3 descriptor. Language codes
				// found without one are discarded.
				if((audioLangFindFlag&2)>>1 == 1){
					if(audioLangFindFlag==3){//[1,1]
						for(String lang : tempLanguages){
							audioLanguage = new AudioLanguage();
							audioLanguage.setAvailableLanguage(lang);
							audioLanguages.addElement(audioLanguage);
						}
					}else if(audioLangFindFlag==2){//[1,0]
						// AC-3 without a language descriptor gets the next placeholder code, which
						// advances the counter shared with the other audio types.
						i=lang_first_char;
						lang_first_char=(char) (i+1);
						iso_639_language[2]=(char)i;
						audioLang=String.valueOf(iso_639_language);
						audioLanguage = new AudioLanguage();
						audioLanguage.setAvailableLanguage(audioLang);
						audioLanguages.addElement(audioLanguage);
					}
					audioInfo.setAudioLanguages(audioLanguages);	
					audioInfos.addElement(audioInfo);
				}
				// When no AudioInfo was added, this vector is simply dropped.
				audioLanguages.trimToSize();
				break;
			case 0xf:
			case 0x11:
			case 0x81:
			case 0x4:
			case 0x3:
				audioInfo = new AudioInfo();
				audioLanguages = new Vector<AudioLanguage>();
				audioLangFindFlag=0;
				
				// The format codes are 0x3 -> 0, 0x4 -> 1, 0x81 -> 2, 0x11 -> 3 and 0xf -> 4.
				// These stream types always produce an AudioInfo with the PID set.
				if(streamType==0x4){
					audioInfo.setAudioFormat(1);
				}else if(streamType==0xf){
					audioInfo.setAudioFormat(4);//AAC
				}else if(streamType==0x11){
					audioInfo.setAudioFormat(3);//LATM AAC
				}else if(streamType==0x81){
					audioInfo.setAudioFormat(2);//AC3/EAC3
				}else{
					audioInfo.setAudioFormat(0);
				}
				audioInfo.setAudioPid(elementaryPid);
				for(j=0;j<streamPmt.getDescriptor_scalar();j++){
					descriptors=streamPmt.getEs_informations();
					if(descriptors!=null){
					    descriptorTag=descriptors[j].getDescriptor_tag();
				        switch(descriptorTag){
						case 0xa:
			      		      iso639LanDes = (ISO639LanguageDescriptor)descriptors[j];
			        		  iso639Languages = iso639LanDes.getIso639LanguageInfos();
			        		  for(ISO639LanguageInfo infos :iso639Languages){
			        			  audioLanguage = new AudioLanguage();
			        			  audioLanguage.setAvailableLanguage(infos.getIso_639_language_code());
			        			  audioLanguages.addElement(audioLanguage);
			        		   }
				        	  // Once a language descriptor is seen, no placeholder is added, even
				        	  // if it listed no languages. The language list is then empty.
				        	  audioLangFindFlag=1;
			        		  break;
				      }//end of "switch(descriptorTag){"
					}
				}//end of "for(j=0;j<streamPmt.getDescriptor_scalar();j++){"
				// Without a language descriptor the stream gets the next placeholder code, e.g.
				// "unb" when an earlier stream already took "una".
				if(audioLangFindFlag==0){
					i=lang_first_char;
					lang_first_char=(char) (i+1);
					iso_639_language[2]=(char)i;
					audioLang=String.valueOf(iso_639_language);
					audioLanguage = new AudioLanguage();
					audioLanguage.setAvailableLanguage(audioLang);
					audioLanguages.addElement(audioLanguage);
				}
				audioLanguages.trimToSize();
				audioInfo.setAudioLanguages(audioLanguages);
				audioInfos.addElement(audioInfo);
				break;
			}//end of "switch(streamType){"
		}//end of "for(Pmt Pmt:pmtRecord)"
	}
	
private void fillAudioLangInPmt(Pmt[] pmtRecord){
	
		char[] iso_639_language={'u','n','a'};
		int length=pmtRecord.length,i,j,k;
		int elementary_pid;
		int audioLangFindFlag=0;
		int descriptorTag,streamType;
		String audioLang;
		Vector<String> tempLanguages;

         char lang_first_char='a';
         for(k=0;k<length;k++){
        	 streamType=pmtRecord[k].getStream_type();
		     elementary_pid=pmtRecord[k].getElementary_PID();
		    switch(streamType){
		    case 0x6:
		    	tempLanguages = new Vector<String>();
		    	audioLangFindFlag=0;
		    	for(j=0;j<pmtRecord[k].getDescriptor_scalar();j++){
		    		Descriptor[] descriptors=pmtRecord[k].getEs_informations();
		    		if(descriptors!=null){
		    		    descriptorTag=descriptors[j].getDescriptor_tag();
		    		    if(descriptorTag==0xa){
		    		    	ISO639LanguageDescriptor iso639LanDes=(ISO639LanguageDescriptor)descriptors[j];
		    			    ISO639LanguageInfo[] iso639LanguageInfos=iso639LanDes.getIso639LanguageInfos();
							for(i=0;i<iso639LanguageInfos.length;i++){
								tempLanguages.addElement(iso639LanguageInfos[i].getIso_639_language_code());
							}
		    			    audioLangFindFlag=audioLangFindFlag|1;
		    		    }else if(descriptorTag==0x6a){
		    		    	audioLangFindFlag=audioLangFindFlag|2;
		    		    }
		    			
		    	    }
		        } 
		    	if((audioLangFindFlag&2)==1){
		    		if(audioLangFindFlag==3){
		    			for(String lang : tempLanguages){
		    				AudioLanguage audioLan=new AudioLanguage();
		    				audioLan.setAvailableLanguage(lang);
		    			}
		    		}else if(audioLangFindFlag==2){
		    			i=lang_first_char;
		    			lang_first_char=(char)(i+1);
		    			iso_639_language[2]=(char)i;
		    			audioLang=String.valueOf(iso_639_language);
		    			AudioLanguage audioLan=new AudioLanguage();
		    			audioLan.setAvailableLanguage(audioLang);
		    		}
		    	}
		    	break;
		    case 0x3:
		    case 0x4:
		    case 0x11:	   
		    case 0x81:
		    	audioLangFindFlag=0;
		    	for(j=0;j<pmtRecord[k].getDescriptor_scalar();j++){
		    		Descriptor[] descriptors=pmtRecord[k].getEs_informations();
		    		if(descriptors!=null){
		    		    descriptorTag=descriptors[j].getDescriptor_tag();
		    		    if(descriptorTag==0xa){
		    		    	ISO639LanguageDescriptor iso639LanDes=(ISO639LanguageDescriptor)descriptors[j];
		    			    ISO639LanguageInfo[] iso639LanguageInfos=iso639LanDes.getIso639LanguageInfos();
							for(i=0;i<iso639LanguageInfos.length;i++){
								AudioLanguage audioLan=new AudioLanguage();
								audioLan.setAvailableLanguage(iso639LanguageInfos[i].getIso_639_language_code());
							}
		    			    audioLangFindFlag=1;
		    		    }
		    	    }
		        } 
		    	if(audioLangFindFlag==0){
					i=lang_first_char;
					lang_first_char=(char)(i+1);
					iso_639_language[2]=(char)i;
					audioLang=String.valueOf(iso_639_language);
					AudioLanguage audioLan=new AudioLanguage();
					audioLan.setAvailableLanguage(audioLang);
				}
		    	break;

		    }  	 
         }
	}
	
	 /**
	  * 获取以newPid为值的featured Filter Pid中的old属性值
	  * @param channel input channel ID,newPid,represents new featured Pid
	  * @return 以newPid为值的featured Filter Pid中的old属性值,if exists;
	  * else,return -1;
	  */
	private int getOldPidFromFilter(int channel,int newPid){

		// Returns the old PID of the first stored PID filter whose channel and new PID both match,
		// or -1 when none does.
		int oldPid=-1,filterChannel=-1;
		int filterNewPid=-1;
	    AgentPIDInfoMapping pidInfo=null;
	    Iterator<AgentPIDInfoMapping> iterator= filterPids.iterator();
	    while(iterator.hasNext()){
	    	pidInfo= iterator.next();
	    	filterChannel=pidInfo.getChannel();
	    	filterNewPid=pidInfo.getNew_pid();
	    	if(channel==filterChannel && newPid==filterNewPid){
	    		oldPid=pidInfo.getOld_pid();
	    		break;
	    	}
	    }
		return oldPid;
	}
	/**
	 * 判断以channel及oldPn为值的节目信息是否已经被添加到可使用的频道号/PN/PID链表
	 *@param channel,Old Channel号
	 *@param oldPn,Old PN号
	 */
	private boolean isInUsedPns(int channel,int oldPn){
	    // Linear check of the used-PN list by (channel, old PN). Together with the add helpers it
	    // makes addUsedPnsAndPids quadratic in the number of entries.
	    AgentPNInfoMapping pnInfo=null;
		Iterator<AgentPNInfoMapping> iterator;
		iterator=usedPns.iterator();
		while(iterator.hasNext()){
			pnInfo= iterator.next();
			int usedChannel=pnInfo.getChannel();
			int usedOldPn=pnInfo.getOld_pn();
			if(channel==usedChannel && oldPn==usedOldPn){
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断以channel及oldPid为值的节目信息是否已经被添加到可使用的频道号/PN/PID链表
	 *@param channel,Old Channel号
	 *@param oldPid,Old Pid
	 */
	private boolean isInUsedPids(int channel,int oldPid){
	    // Same check on the used-PID list by (channel, old PID).
	    AgentPIDInfoMapping pidInfo=null;
		Iterator<AgentPIDInfoMapping> iterator;
		iterator=usedPids.iterator();
		while(iterator.hasNext()){
			pidInfo= iterator.next();
			int usedChannel=pidInfo.getChannel();
			int usedOldPid=pidInfo.getOld_pid();
			if(channel==usedChannel && oldPid==usedOldPid){
				return true;
			}
		}
		return false;
	}
	/**
	 * 添加以channel及oldPn及Newn为值的节目信息到可使用的频道号/PN/PID链表
	 *@param channel,Old Channel号
	 *@param oldPn,Old PN号
	 *@param newPn,New PN号
	 */
	private void addToUsedPns(int channel,int oldPn,int newPn){
	    AgentPNInfoMapping pnInfo=null;
  		// Appends without checking for duplicates; addUsedPnsAndPids calls isInUsedPns first.
  		pnInfo= new AgentPNInfoMapping();
  		pnInfo.setChannel(channel);
  		pnInfo.setOld_pn(oldPn);
  		pnInfo.setNew_pn(newPn);					
  		usedPns.addElement(pnInfo);
  		pnInfo=null;
	}
	
	/**
	 * 添加以channel及oldPid及Newid为值的节目信息到可使用的频道号/PN/PID链表
	 *@param channel,Old Channel号
	 *@param oldPid,Old Pid
	 *@param newPid,New Pid
	 */
	private void addToUsedPids(int channel,int oldPid,int newPid){
	    AgentPIDInfoMapping pidInfo=null;
		// Appends without checking for duplicates; addUsedPnsAndPids calls isInUsedPids first.
		pidInfo= new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);					
        usedPids.addElement(pidInfo);
  		pidInfo=null;
	}
	
	/**
	 * Must be called before the single-argument fillFilterPns and fillFilterPids, which read the
	 * filters from this builder.
	 */
	public void setChnMdlBuilder(AgentChannelModelBuilder chnMdlBuilder) {
		this.chnMdlBuilder = chnMdlBuilder;
	}

	/**
	 * Drops the EMM PIDs of the output programs that no input PID could be traced to (old EMM PID
	 * still -1 after getOldPidFromFilter).
	 */
	public void clearUpEmmPidInfos(Vector<ProgramListBean> outProgramInfos) {
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			if(emmPidInfos == null) {
				continue;
			}
			// Removal runs from the end so that deleting index i does not shift entries not yet
			// checked.
			for(int i = emmPidInfos.size() - 1; i >= 0; i--) {
				if(emmPidInfos.get(i).getOld_emm_pid() == -1) {
					emmPidInfos.removeElementAt(i);
				}
			}
		}
	}
}
