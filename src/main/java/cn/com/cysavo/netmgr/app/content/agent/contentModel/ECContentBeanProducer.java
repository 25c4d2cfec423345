/*
 * Keeps program tables for a transcoding and multiplexing agent. It copies PID mappings from input
 * programs into output programs, builds per-channel PID filter lists, and rewrites a selected
 * program's number, PIDs, elementary streams, PMT and SDT service descriptor from the transcoder's
 * output parameters. Programs are ProgramListBean entries in Vectors that are edited in place.
 * Each carries "old" (input-side) and "new" (output-side) values, and a pidPoint or type of 1
 * generally targets the old values while 2 targets the new ones. Programs are selected by matching
 * their channel against a sources array through isExistSource, and most update methods stop after
 * the first selected program. The PMT is rebuilt only for device code 5551, and the SDT service
 * descriptor is rewritten only for the codes listed in updateSdtServiceInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

/**
 * Apart from the three handler fields, which start null and are assigned nowhere in this class,
 * every method works on the Vectors and beans passed to it and changes them in place.
 */
public class ECContentBeanProducer extends AgentContentBeanProducer {
	
	// 节目信息处理接口
	protected ProgramDispose4GetIF programDispose4GetIF = null;
	// IP输出节目信息处理接口
	protected IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	// 节目信息处理接口
	protected ProgramDispose4EditIF programDispose4EditIF = null;
	
	
	
	/**
	 * 将输入节目信息的部分内容填充到输出节目信息中(只填充pid相关信息)
	 * 
	 * @param outProgramInfos 输出节目信息
	 * @param inProgramInfos  输入节目信息
	 */
	protected void fillOutProgramInfosFromInProgramInfos(Vector<ProgramListBean> outProgramInfos, Vector<ProgramListBean> inProgramInfos) {
		
		// For each output program, finds the first input program on the same channel whose old
		// program number equals the output's new program number. For example, an output on channel
		// 2 with new PN 101 matches an input on channel 2 with old PN 101. Outputs with no match
		// are left untouched.
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			
			int pn = outProgramInfo.getNew_programNumber();
			int chn = outProgramInfo.getChannel();
			
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				
				int inChannel = inProgramInfo.getChannel();
				int oldPn = inProgramInfo.getOld_programNumber();
				
				if (inChannel == chn && oldPn == pn) {
					// Old and new PMT PID both take the input's old value, so after the copy the
					// output passes the PID through unchanged; the PCR PID and PMT version below
					// follow the same pattern.
					outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
					outProgramInfo.setNew_pmt_pid(inProgramInfo.getOld_pmt_pid());
					outProgramInfo.setTag(inProgramInfo.getTag());
					outProgramInfo.setOld_pcr_pid(inProgramInfo.getOld_pcr_pid());
					outProgramInfo.setNew_pcr_pid(inProgramInfo.getOld_pcr_pid());
					outProgramInfo.setOldPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
					outProgramInfo.setNewPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
					
					Vector<ElementaryPidMapping> inElementaryPidInfos;
					// The output's existing elementary Vector is reused and emptied rather than
					// replaced, so any other holder of that Vector sees the new contents.
					Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
					
					if (elementaryPidInfos == null) {
						elementaryPidInfos = new Vector<ElementaryPidMapping>();
						
					} else {
						elementaryPidInfos.removeAllElements();
					}
					
					
					inElementaryPidInfos = inProgramInfo.getElementaryPids();
					
					// With no input elementary list, the output's list has already been emptied
					// above if it existed, and is not reassigned; a null output list stays null.
					if(inElementaryPidInfos != null) {
						for (ElementaryPidMapping elementaryPidInfo : inElementaryPidInfos) {
							// Each copied mapping is a new object with new PID equal to old PID,
							// so later edits to the output's mapping objects leave the input's
							// mapping objects alone.
							ElementaryPidMapping element = new ElementaryPidMapping();
							
							element.setStreamType(elementaryPidInfo.getStreamType());
							element.setOldElementaryPid(elementaryPidInfo.getOldElementaryPid());
							element.setNewElementaryPid(elementaryPidInfo.getOldElementaryPid());
							
							elementaryPidInfos.addElement(element);
						}
						
						elementaryPidInfos.trimToSize();
						outProgramInfo.setElementaryPids(elementaryPidInfos);
					}
					
					
					Vector<ECMPIDMapping> inEcmPidInfos;
					Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
					
					if (ecmPidInfos == null) {
						ecmPidInfos = new Vector<ECMPIDMapping>();
						
					} else {
						ecmPidInfos.removeAllElements();
					}
					
					inEcmPidInfos = inProgramInfo.getEcmPIDs();
					// Same reuse-and-empty rule as the elementary list: a null input ECM list
					// leaves the output's ECM list emptied, or null if it was null.
					if (inEcmPidInfos != null) {
						for (ECMPIDMapping inEcmPidInfo : inEcmPidInfos) {
							ECMPIDMapping ecmPidInfo = new ECMPIDMapping();
				
							ecmPidInfo.setOld_ecm_pid(inEcmPidInfo.getOld_ecm_pid());
							ecmPidInfo.setNew_ecm_pid(inEcmPidInfo.getOld_ecm_pid());
							
							ecmPidInfos.addElement(ecmPidInfo);
						}
						
						ecmPidInfos.trimToSize();
						outProgramInfo.setEcmPIDs(ecmPidInfos);
					}
					
					
					Vector<EMMPIDMapping> inEmmPidInfos;
					Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
					
					if (emmPidInfos == null) {
						emmPidInfos = new Vector<EMMPIDMapping>();
						
					} else {
						emmPidInfos.removeAllElements();
					}
					
					inEmmPidInfos = inProgramInfo.getEmmPIDs();
					// EMM PIDs follow the same copy rule as ECM PIDs, with new PID set to old PID.
					if (inEmmPidInfos != null) {
						for (EMMPIDMapping inEmmPidInfo : inEmmPidInfos) {
							EMMPIDMapping emmPidInfo = new EMMPIDMapping();
							
							emmPidInfo.setOld_emm_pid(inEmmPidInfo.getOld_emm_pid());
							emmPidInfo.setNew_emm_pid(inEmmPidInfo.getOld_emm_pid());
							
							emmPidInfos.addElement(emmPidInfo);
						}
						
						emmPidInfos.trimToSize();
						outProgramInfo.setEmmPIDs(emmPidInfos);
					}
					
					
					// The output receives the object returned by clone() rather than the input's
					// own PMT reference, and its PMT status is set to 2. With no input PMT, the
					// output's PMT and status keep their previous values.
					PmtAnalysis pmtTable = inProgramInfo.getPmtTable();
					// 处理PMT表的相关信息
					if (pmtTable != null) {			
						pmtTable = (PmtAnalysis) pmtTable.clone();
						outProgramInfo.setPmtTable(pmtTable);
						outProgramInfo.setPmtStatus(2);
					}
					
					// Stops at the first matching input, so later inputs with the same channel and
					// program number are ignored.
					break;
				}
			}
		}
		
	}

	
	/**
	 * 输出节目信息的部分内容填充到过滤PID信息中
	 * 
	 * @param filterPidInfos  存放过滤PID信息
	 * @param outProgramInfos 输出节目信息
	 * @param sources  过滤频道设置
	 */
	protected void addFilterPidsFromOutProgramInfos(Vector<AgentPIDInfoMapping> filterPidInfos, Vector<ProgramListBean> outProgramInfos, int sources[]) {
		
		int channel = -1;
        int pid;
		Vector<ECMPIDMapping> ecmPidInfos;
		Vector<EMMPIDMapping> emmPidInfos;
		Vector<ElementaryPidMapping> elementaryPidInfos;
		
		// Appends one (channel, old PID -> new PID) entry for each PID of each output program
		// whose channel is in sources; with sources null or empty nothing is added. Entries
		// already present for the same channel and old PID are skipped, so repeated calls add no
		// duplicates. PMT PIDs are not added here.
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			
			channel = outProgramInfo.getChannel();
			
			// 判断频道是否在过滤规则内
			boolean exist = isExistSource(channel, sources);
			if (!exist) {
				continue;
			}
			
			// 填充pcrPid过滤信息
			pid = outProgramInfo.getOld_pcr_pid();
			// -1 is the only PCR value skipped; elementary, ECM and EMM PIDs below are added
			// without such a check.
			if (pid != -1) {
				if (!isExistFilterPid(pid, channel, filterPidInfos, 1)) {	
					fillFilterPid(channel, pid, outProgramInfo.getNew_pcr_pid(), filterPidInfos);
				}
			}
			
			// 填充elementaryPid过滤信息
			elementaryPidInfos = outProgramInfo.getElementaryPids();
			if (elementaryPidInfos != null) {
				for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
					pid = elementaryPidInfo.getOldElementaryPid();
					// Duplicates are checked with pidPoint 1, that is channel plus old PID, so the
					// same old PID on another channel gets its own entry.
					if (!isExistFilterPid(pid, channel, filterPidInfos, 1)) {
						int newPid = elementaryPidInfo.getNewElementaryPid();
						fillFilterPid(channel, pid, newPid, filterPidInfos);
					}
				}
			}
			
			// 填充ECM过滤信息
			ecmPidInfos = outProgramInfo.getEcmPIDs();
			if (ecmPidInfos != null) {
				for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
					pid = ecmPidInfo.getOld_ecm_pid();
					if (!isExistFilterPid(pid, channel, filterPidInfos, 1)) {
						int newPid = ecmPidInfo.getNew_ecm_pid();
						fillFilterPid(channel, pid, newPid, filterPidInfos);
					}
				}
			}
			
			// 填充EMM过滤信息
			emmPidInfos = outProgramInfo.getEmmPIDs();
			if (emmPidInfos != null) {
				for (EMMPIDMapping emmPidInfo : emmPidInfos) {
					pid = emmPidInfo.getOld_emm_pid();
					if (!isExistFilterPid(pid, channel, filterPidInfos, 1)) {
						int newPid = emmPidInfo.getNew_emm_pid();
						fillFilterPid(channel, pid, newPid, filterPidInfos);
					}
				}
			}
			
		}
		
	}
	
	
	/**
	 * 过滤表数据的清洗
	 * 
	 * @param filterPns 节目信息过滤数据
	 * @param filterPids PID的过滤数据
	 * @param source 频道
	 */
	protected void cleanUpFilterTables(Vector<AgentPNInfoMapping> filterPns, 
			Vector<AgentPIDInfoMapping> filterPids,
			int source) {
		
		// Runs backwards so removeElementAt(i) does not shift entries that have not been visited
		// yet; a forward loop would skip the element after each removal.
		for (int i = filterPns.size() - 1; i >= 0; i--) {
			
			AgentPNInfoMapping pnInfo = filterPns.elementAt(i);
			
			int channel = pnInfo.getChannel();
			int oldPn = pnInfo.getOld_pn();
			int newPn = pnInfo.getNew_pn();
			
			// Drops every program-number entry for the given source, plus entries on any channel
			// whose old or new number is 0 or at least 65535. For example, (channel 3, old 0, new
			// 5) and (channel 3, old 10, new 65535) are both removed.
			if ((channel == source) || ((oldPn == 0) || (oldPn >= 65535)) 
					|| ((newPn == 0) || (newPn >= 65535))) {
				filterPns.removeElementAt(i);
			}
		}
		
		// The first PID pass removes every entry belonging to source, whatever its PID values.
		for (int i = filterPids.size() - 1; i >= 0; i--) {
			
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			
			int channel = pidInfo.getChannel();
			if (channel == source) {
				filterPids.removeElementAt(i);
			}
		}		
		
	
		
		for (int i = filterPids.size() - 1; i >= 0; i--) {
			
			AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
			
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			
			// The second pass applies range limits to all remaining channels: old PID must be
			// 1..8190 and new PID 1..8191. So an entry with old PID 8191 is removed, while one
			// with new PID 8191 and a valid old PID stays.
			if ((oldPid == 0) || (oldPid >= 8191) 
					|| ((newPid == 0) || (newPid > 8191))) {
				filterPids.removeElementAt(i);
			}
		}
	}
	
	
	
	/**
	 * 输出节目信息清洗
	 * 
	 * @param outProgramInfos 输出节目信息
	 */
	protected void clearUpOutputProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		
		int size = outProgramInfos.size();
		// The empty check only shortcuts; the loop below would also do nothing for size 0.
		if (size == 0) {
			return;
		}
		
		// Runs backwards so removals keep indices valid. A program is dropped when its channel or
		// its old program number is -1: (channel 1, old PN -1) is removed, (channel 1, old PN 0)
		// stays.
		for (int i = size - 1; i >= 0; i--) {
			
			ProgramListBean programInfo = outProgramInfos.get(i);
	
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			
			if ((channel == -1) || ((oldPn == -1))) {
				outProgramInfos.removeElementAt(i);
			}		
		}
	}
	
	
	
	/**
	 * 判断指定Source是否在设定的过滤规则内
	 * 
	 * @param channel 输入指定Source
	 * @param sources 过滤规则
	 * @return true：在规则内；false: 不在规则内
	 */
	private boolean isExistSource(int channel, int sources[]) {
		
		// 未设置过滤规则时,返回false
		if(sources == null)
			return false;
		
		// Linear scan. An empty array, like null, yields false, so a caller passing no sources
		// selects no program.
		for (int source : sources) {
			if (source == channel) {
				return true;
			}
		}
		return false;
	}
	
	
	
	/**
	 * 判断指定PID是否在设定的过滤规则内
	 * 
	 * @param pid 输入指定PID
	 * @param channel 频道
	 * @param filterPidInfos 过滤规则
	 * @param pidPoint 比较类型[1:原始PID(同时比较频道),其他:新PID]
	 * @return true：在规则内；false: 不在规则内
	 */
	private boolean isExistFilterPid(int pid, int channel, Vector<AgentPIDInfoMapping> filterPidInfos, int pidPoint) {
		
		// With pidPoint 1 a hit needs both the same channel and the same old PID. Any other
		// pidPoint compares only the new PID and ignores channel, so in handleFilterPidInfos a PID
		// already added for one channel is not added again for another.
		for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
			
			int filterChannel = filterPidInfo.getChannel();
			int filterPid = (pidPoint == 1) 
					? filterPidInfo.getOld_pid() : filterPidInfo.getNew_pid();
			
			if (pidPoint == 1) {
				if ((filterChannel == channel) && (filterPid == pid)) {
					return true;
				}
				
			} else {
				if (filterPid == pid) {
					return true;
				}
			}
		}
		
		return false;
	}
	

	
	/**
	 * 将相关PID信息填充到过滤PID信息中
	 * 
	 * @param channel 频道
	 * @param oldPid 指定输入PID
	 * @param newPid 相应的输出PID
	 * @param filterPidInfos 过滤PID
	 */
	private void fillFilterPid(int channel, int oldPid, int newPid, Vector<AgentPIDInfoMapping> filterPidInfos) {
	
		// Appends without a duplicate check; each caller tests isExistFilterPid first.
		AgentPIDInfoMapping filterPidInfo = new AgentPIDInfoMapping();
		
		filterPidInfo.setChannel(channel);
		filterPidInfo.setOld_pid(oldPid);
		filterPidInfo.setNew_pid(newPid);
		
		filterPidInfos.addElement(filterPidInfo);
	}
	
	
	
	/**
	 * 更新过滤PIDs(所有的PIDs包括段PID与真实流PID)
	 * 
	 * @param iptvInProgramInfos 输入节目信息
	 * @param iptvChannelInfo IPTV频道信息
	 * @param type 过滤PIDs类型[新PIDs，原始PIDs]
	 */
	protected void updateFiterPids(Vector<ProgramListBean> iptvInProgramInfos , IptvChannelInfo iptvChannelInfo, int type) {
		
		// The channel's filter Vector is emptied in place and refilled, so getFilterPids must
		// return a non-null Vector, and anyone holding it sees the rebuilt list. Programs are
		// handled in input order, which decides which channel's entry keeps a PID shared by
		// several programs.
		Vector<AgentPIDInfoMapping> filterPidInfos = iptvChannelInfo.getFilterPids();
		filterPidInfos.removeAllElements();
		
		for (ProgramListBean program : iptvInProgramInfos) {
			this.handleFilterPidInfos(program, type, filterPidInfos);
		}
	}
	
	
	
	/**
	 * 更新过滤PIDs(所有的PIDs包括段PID与真实流PID)
	 * 
	 * @param programInfo 频道信息
	 * @param type 过滤PIDs类型[新PIDs，原始PIDs]
	 * @param filterPidInfos 过滤PIDs
	 */
	private void handleFilterPidInfos(ProgramListBean programInfo, int type, Vector<AgentPIDInfoMapping> filterPidInfos) {
		
 		boolean isExistPid;
		int pid;
               
        // channel is recorded on each new entry but, with pidPoint 2, plays no part in the
        // duplicate check.
        int channel = programInfo.getChannel();
		Vector<ElementaryPidMapping> elementaryPidInfos = programInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPidInfos = programInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPidInfos = programInfo.getEmmPIDs();
			
		// pmtPid
		pid = (type == 1) 
				? programInfo.getOld_pmt_pid() : programInfo.getNew_pmt_pid();			
		// PMT and PCR PIDs are added without the -1 check that addFilterPidsFromOutProgramInfos
		// applies to PCR.
		isExistPid = isExistFilterPid(pid, channel, filterPidInfos, 2);
		if (!isExistPid) {
			fillFilterPid(channel, pid, pid, filterPidInfos);
		}
		
		// pcrPid
		pid = (type == 1) 
				? programInfo.getOld_pcr_pid() : programInfo.getNew_pcr_pid();			
		isExistPid = isExistFilterPid(pid, channel, filterPidInfos, 2);
		if (!isExistPid) {
			fillFilterPid(channel, pid, pid, filterPidInfos);
		}
		
		// elementaryPid
		if (elementaryPidInfos != null)
		for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
			pid = (type == 1) 
					? elementaryPidInfo.getOldElementaryPid() : elementaryPidInfo.getNewElementaryPid();			
			isExistPid = isExistFilterPid(pid, channel, filterPidInfos, 2);
			if (!isExistPid) {
				fillFilterPid(channel, pid, pid, filterPidInfos);
			}
		}
		
		// ecmPid
		if (ecmPidInfos != null)
		for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
			pid = (type == 1) 
					? ecmPidInfo.getOld_ecm_pid() : ecmPidInfo.getNew_ecm_pid();			
			isExistPid = isExistFilterPid(pid, channel, filterPidInfos, 2);
			if (!isExistPid) {
				fillFilterPid(channel, pid, pid, filterPidInfos);
			}
		}		
		
		// emmPid
		if (emmPidInfos != null)
		for (EMMPIDMapping emmPidInfo : emmPidInfos) {
			pid = (type == 1) 
					? emmPidInfo.getOld_emm_pid() : emmPidInfo.getNew_emm_pid();			
			isExistPid = isExistFilterPid(pid, channel, filterPidInfos, 2);
			if (!isExistPid) {
				fillFilterPid(channel, pid, pid, filterPidInfos);
			}
		}	
	
		// trimToSize runs once per program, after that program's PIDs have been appended.
		filterPidInfos.trimToSize();		
	}
	
	
	
	/**
	 * 更新SDT Service信息
	 * 
	 * @param transEncodeInfo 编码参数设置
	 * @param sdtService Service信息
	 * @param deviceCode 设备类型
	 * @param pidPoint PID类型[新PID,原始PID]
	 */
	private void updateSdtServiceInfo(TransEncodeInfo transEncodeInfo, 
			Sdt sdtService, int deviceCode, int pidPoint) {

		// A null SDT leaves everything untouched, and transEncodeInfo is then not read. Otherwise
		// the service id becomes the output program number for every device code, while the
		// descriptor edits below happen only for the listed codes.
		if (sdtService != null) {
			
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			// 获取转码输出參數
			int outputPn = transEncodeParameter.getOutputProgramNumber();
			String outputServiceName = transEncodeParameter.getOutputServiceName();
			String outputServiceProviderName = transEncodeParameter.getOutputServiceProviderName();
						
					
				sdtService.setService_id(outputPn);
			
				Descriptor[] descriptors = sdtService.getDescriptors();
				
				if (descriptors != null) {
					for (Descriptor descriptor : descriptors) {
						// The device check sits inside the loop but does not depend on the
						// descriptor, so for other device codes the loop runs without changing
						// anything.
						if ((deviceCode == 5551)
								|| (deviceCode == 7771)
								|| (deviceCode == 7772)
								|| (deviceCode == 7773)
								|| (deviceCode == 7776)) {
							
							if (descriptor instanceof ServiceDescriptor) {
								
								ServiceDescriptor serviceDes = (ServiceDescriptor) descriptor;
								int serviceProviderNameLength = 0;
								int serviceNameLength = 0;
								
								// pidPoint 1 writes only the current name fields, and pidPoint 2
								// also writes the new_ name fields. Lengths come from getBytes()
								// in the platform default charset, so a non-ASCII name counts as
								// its encoded byte length in that charset.
								if (pidPoint == 1) {
									serviceDes.setService_provider_name(outputServiceProviderName);
									serviceProviderNameLength = outputServiceProviderName.getBytes().length;
									serviceDes.setService_provider_name_length(serviceProviderNameLength);
									serviceDes.setService_name(outputServiceName);
									serviceNameLength = outputServiceName.getBytes().length;
									serviceDes.setService_name_length(serviceNameLength);
								
								} else if (pidPoint == 2) {
									serviceDes.setService_provider_name(outputServiceProviderName);
									serviceDes.setNew_service_provider_name(outputServiceProviderName);
									serviceProviderNameLength = outputServiceProviderName.getBytes().length;
									serviceDes.setService_provider_name_length(serviceProviderNameLength);	
									serviceDes.setService_name(outputServiceName);
									serviceDes.setNew_service_name(outputServiceName);
									serviceNameLength = outputServiceName.getBytes().length;
									serviceDes.setService_name_length(serviceNameLength);
								}

								// The 3 covers the one-byte service type and the two one-byte name
								// length fields. For example, provider "TV" (2 bytes) and name
								// "Channel" (7 bytes) give 2 + 7 + 3 = 12. For a pidPoint other
								// than 1 or 2 both lengths stay 0 and the length becomes 3.
								int descriptorLength = serviceProviderNameLength + serviceNameLength + 3;
								serviceDes.setDescriptor_length(descriptorLength);
								// Sets the loop length to every descriptor's body plus its 2-byte
								// tag/length header, e.g. 15 + 2 = 17 when the service descriptor
								// is the only one in the loop.
								sdtService.reCalculateDescriptorLoopLength();
								// Only the first ServiceDescriptor is rewritten; any later one is
								// left as it is.
								break;
							}
						}
					}	
				}
			}
	}
	
	
	/**
	 * 更新PMT表信息
	 * 
	 * @param transEncodeInfo 编码参数设置
	 * @param pmtTable PMT表信息
	 * @param deviceCode 设备类型
	 * @param pidPoint PID类型[新PID,原始PID]
	 */
	private void updatePmtTableInfo(TransEncodeInfo transEncodeInfo,
			PmtAnalysis pmtTable, int deviceCode, int pidPoint) {
		
		// A null PMT is skipped. Otherwise the program number is always written and the new
		// program number only for pidPoint 2, while PMT and PCR PID overwrite the current fields.
		if (pmtTable != null) {
			
			Pmt[] pmtStreams = null;
			
			TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
			// 获取转码输出參數
			int outputPn = transEncodeParameter.getOutputProgramNumber();
			int outputPmtPid = transEncodeParameter.getOutputPmtPid();
			int outputPcrPid = transEncodeParameter.getOutputPcrPid();
			int outputVideoPid = transEncodeParameter.getOutputVideoPid();
			int outputAudioPid = transEncodeParameter.getOutputAudioPid();
			
			pmtTable.setProgram_number(outputPn);
			if (pidPoint == 2) {
				pmtTable.setNew_program_number(outputPn);
			}
			pmtTable.setPmtPid(outputPmtPid);
			pmtTable.setPcr_pid(outputPcrPid);
			
			// streamLength adds up the byte size of each stream entry: 5 fixed bytes plus its
			// ES_info_length.
			int streamLength = 0;
			Vector<Pmt> tmpPmtStreams = new Vector<Pmt>();
			Pmt tmpPmtStream;
			
			// Only device code 5551 builds streams; for any other code the PMT ends up with an
			// empty stream array. A PID of 0x1FFF leaves that stream out.
			if (deviceCode == 5551) {
				if (outputVideoPid != 0x1FFF) {
					tmpPmtStream = createVideoMPEG2Stream(outputVideoPid, pidPoint, deviceCode);
					streamLength += (tmpPmtStream.getES_info_length() + 5);
					tmpPmtStreams.addElement(tmpPmtStream);
				}
				
				if (outputAudioPid != 0x1FFF) {
					tmpPmtStream = createAudioMPEG2Stream(outputAudioPid, pidPoint, deviceCode);
					streamLength += (tmpPmtStream.getES_info_length() + 5);
					tmpPmtStreams.addElement(tmpPmtStream);
				}		
			}
			
			// The new array replaces whatever streams the PMT had, and pmts_scalar is set to the
			// same count.
			tmpPmtStreams.trimToSize();
			int pmtStreamCount = tmpPmtStreams.size();
			pmtStreams = new Pmt[pmtStreamCount];
			pmtStreams = tmpPmtStreams.toArray(pmtStreams);
			pmtTable.setPmts(pmtStreams);
			pmtTable.setPmts_scalar(pmtStreamCount);
			
			// 9 counts the fixed bytes from program_number through program_info_length, followed
			// by the program info, the stream entries and the 4-byte CRC. For example, video plus
			// audio with ES_info_length 0 and program_info_length 0 give 9 + 0 + 10 + 4 = 23; with
			// no streams it is 13.
			int sectionLength = 9 + pmtTable.getProgram_info_length()
				+ streamLength + 4;
			pmtTable.setSection_length(sectionLength);
			
			tmpPmtStreams = null;
		}
	}	
	
	
	/**
	 * 更新输入节目信息(只处理第一个在过滤规则内的节目)
	 * 
	 * @param inProgramInfos 输入节目信息
	 * @param transEncodeInfo 编码参数设置
	 * @param sources 处理过滤设置
	 * @param deviceCode 设备类型
	 */
	protected void updateInputProgramInfos(Vector<ProgramListBean> inProgramInfos, 
			TransEncodeInfo transEncodeInfo,
			int sources[],
			int deviceCode) {
		
		try {
			
			// Null programs or null encode info return without change, and null sources selects
			// nothing. Exceptions are printed and swallowed, leaving any edits already made in
			// place.
			if ((inProgramInfos == null) || (transEncodeInfo == null)) {
				return;
			}
			
			int outputPn;
			int outputPmtPid;
			int outputPcrPid;
			int outputVideoPid;			
			int outputAudioPid;		
			String serviceName;
			String serviceProviderName;
			
			// Only the first program whose channel is in sources is rewritten; the break at the
			// end of the body ends the loop.
			for (ProgramListBean inProgramInfo : inProgramInfos) {
					
				int source = inProgramInfo.getChannel();
				// 判断频道是否在过滤规则内
				boolean exist = isExistSource(source, sources);
				
				if (!exist) {
					continue;
				}
				
				TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
				// 获取转码输出參數
				outputPn = transEncodeParameter.getOutputProgramNumber();
				outputPmtPid = transEncodeParameter.getOutputPmtPid();
				outputPcrPid = transEncodeParameter.getOutputPcrPid();
				outputVideoPid = transEncodeParameter.getOutputVideoPid();
				outputAudioPid = transEncodeParameter.getOutputAudioPid();
				serviceName = transEncodeParameter.getOutputServiceName();
				serviceProviderName = transEncodeParameter.getOutputServiceProviderName();
				
				
				// The input-side update writes only the old_ fields: program number, PMT PID and
				// PCR PID take the transcoder's output values.
				inProgramInfo.setOld_programNumber(outputPn);
				inProgramInfo.setOld_pmt_pid(outputPmtPid);			
				inProgramInfo.setOld_pcr_pid(outputPcrPid);			
				
				// elementary
				Vector<ElementaryPidMapping> elementaryPids = inProgramInfo.getElementaryPids();
				if (elementaryPids != null) {
					
					// For these device codes the elementary list is rebuilt from scratch, with
					// factories called with pidPoint 1 so only the old PID is set. A work mode
					// other than 1 or 2 leaves the list empty.
					if ((deviceCode == 7772)
							|| (deviceCode == 7773)
							|| (deviceCode == 7776)) {
						
						elementaryPids.removeAllElements();
						elementaryPids.trimToSize();
						
						int workMode = transEncodeParameter.getWorkMode();
						
						ElementaryPidMapping elementaryPid;
						// 普通编码模式下视频输出
						if (workMode == 0x01) {
							// video
							elementaryPid = createVideoH264Elementary(outputVideoPid, 1);
							elementaryPids.addElement(elementaryPid);
							// audio		
							int audio1Format = transEncodeParameter.getAudioFormat();
							if (audio1Format == 0) {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 1);
								
							} else if (audio1Format == 2) {
								elementaryPid = createAudioMPEG2AACElementary(outputAudioPid, 1);
								
							} else if (audio1Format == 1) {
								elementaryPid = createAudioAC3Elementary(outputAudioPid, 1);
								
							} else {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 1);
							}
							
							elementaryPids.addElement(elementaryPid);
							
							// audio	贴片音频输出				
							int audioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();													
							// An insert audio PID of 0x1FFF means no insert stream. Any other
							// value adds an entry from createAudioMPEG1Layer2Elementary, whatever
							// the main audio format.
							if (audioPid4Insert != 0x1FFF) {	
								// audio	
								elementaryPid = createAudioMPEG1Layer2Elementary(audioPid4Insert, 1);
								elementaryPids.addElement(elementaryPid);
							}
													
						// 双音频编码模式下视频输出	
						} else if (workMode == 0x02) {
							
							// video
							elementaryPid = createVideoH264Elementary(outputVideoPid, 1);
							elementaryPids.addElement(elementaryPid);
					
							
							// audio		
							int audio1Format = transEncodeParameter.getAudioFormat();
							if (audio1Format == 0) {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 1);
								
							} else if (audio1Format == 2) {
								elementaryPid = createAudioMPEG2AACElementary(outputAudioPid, 1);
								
							} else if (audio1Format == 1) {
								elementaryPid = createAudioAC3Elementary(outputAudioPid, 1);
								
							} else {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 1);
							}
							
							elementaryPids.addElement(elementaryPid);
							
							// 双音频模式下，audio2输出
							// 当第一第二音频源PID不一致时
			
							int inputAudio1Pid = transEncodeParameter.getTranscoderAudioPid();
							int inputAudio2Pid = transEncodeParameter.getInputAudioPid1();
							
							if (inputAudio1Pid != inputAudio2Pid) {
								// audio		
								int audio2Format = transEncodeParameter.getAudio2Format();
								int outputAudio2Pid = transEncodeParameter.getOutputAudio2Pid();
								if (audio2Format == 0) {
									elementaryPid = createAudioMPEG1Layer2Elementary(outputAudio2Pid, 1);
								
								} else if (audio2Format == 2) {
									elementaryPid = createAudioMPEG2AACElementary(outputAudio2Pid, 1);
									
								} else if (audio2Format == 1) {
									elementaryPid = createAudioAC3Elementary(outputAudio2Pid, 1);
									
								} else {
									elementaryPid = createAudioMPEG1Layer2Elementary(outputAudio2Pid, 1);
								}
								
								elementaryPids.addElement(elementaryPid);
							}
								
							// audio	贴片音频输出						
							int audioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();				
							if (audioPid4Insert != 0x1FFF) {
								// audio	
								elementaryPid = createAudioMPEG1Layer2Elementary(audioPid4Insert, 1);
								elementaryPids.addElement(elementaryPid);
							}
						}
						
					} else if (deviceCode == 7771) {
						
						// H264视频流使用输出视频PID，其余流使用输出音频PID
						for (ElementaryPidMapping elementaryPid : elementaryPids) {
							if (elementaryPid.getStreamType() == 0x1b) {
								elementaryPid.setOldElementaryPid(outputVideoPid);
							} else {
								elementaryPid.setOldElementaryPid(outputAudioPid);
							}
						}
						
					} else if (deviceCode == 5551) {
						
						// Device 5551 rebuilds the list with at most one video and one audio
						// entry, skipping either one whose output PID is 0x1FFF.
						elementaryPids.removeAllElements();
					
						// video
						if (outputVideoPid != 0x1FFF) {
							ElementaryPidMapping elementaryPid = createVideoMPEG2Elementary(outputVideoPid, 1);
							elementaryPids.addElement(elementaryPid);
						}

						// audio
						if (outputAudioPid != 0x1FFF) {
							ElementaryPidMapping elementaryPid = createAudioMPEG2Elementary(outputAudioPid, 1);
							elementaryPids.addElement(elementaryPid);
						}
						
						elementaryPids.trimToSize();
					}
				}
				
				// 更新节目的Service名称
				inProgramInfo.setService_name(serviceName);
				inProgramInfo.setService_provider_name(serviceProviderName);
				
				// PMT 表
				PmtAnalysis pmtTable = inProgramInfo.getPmtTable();
				// SDT Service 表
				Sdt sdtService = inProgramInfo.getSdt();
				
				// 更新PMT表与SDT Service信息
				if (deviceCode == 5551) {
					
					// PMT and SDT are rebuilt only for 5551 and always with pidPoint 1, so their
					// new_ fields are not written.
					this.updatePmtTableInfo(transEncodeInfo, pmtTable, deviceCode, 1);
					this.updateSdtServiceInfo(transEncodeInfo, sdtService, deviceCode, 1);	
				}
				
				break;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 更新输出节目信息(只处理第一个在过滤规则内的节目)
	 * 
	 * @param outProgramInfos 输出节目信息
	 * @param transEncodeInfo 编码参数设置
	 * @param sources 处理过滤设置
	 * @param pidPoint PID类型[新PID,原始PID]
	 * @param deviceCode 设备类型
	 */
	protected void updateMuxOutProgramInfos(Vector<ProgramListBean> outProgramInfos, 
			TransEncodeInfo transEncodeInfo,
			int sources[],
			int pidPoint,
			int deviceCode) {
		
		try {
			
			// Same selection and error handling as updateInputProgramInfos. pidPoint 1 writes the
			// old_ program number, PMT and PCR PID, 2 writes the new_ ones, and any other value
			// writes neither.
			if ((outProgramInfos == null) || (transEncodeInfo == null)) {
				return;
			}
			
			int outputPn;
			int outputPmtPid;
			int outputPcrPid;
			int outputVideoPid;			
			int outputAudioPid;	
			String serviceName;
			String serviceProviderName;
			
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				
				int source = outProgramInfo.getChannel();
				// 判断频道是否在过滤规则内
				boolean exist = isExistSource(source, sources);
				
				if (!exist) {
					continue;
				}
				
				TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
				// 获取转码输出參數
				outputPn = transEncodeParameter.getOutputProgramNumber();
				outputPmtPid = transEncodeParameter.getOutputPmtPid();
				outputPcrPid = transEncodeParameter.getOutputPcrPid();
				outputVideoPid = transEncodeParameter.getOutputVideoPid();
				outputAudioPid = transEncodeParameter.getOutputAudioPid();		
				serviceName = transEncodeParameter.getOutputServiceName();
				serviceProviderName = transEncodeParameter.getOutputServiceProviderName();
				
				
				if (pidPoint == 1) {
					outProgramInfo.setOld_programNumber(outputPn);
					outProgramInfo.setOld_pmt_pid(outputPmtPid);			
					outProgramInfo.setOld_pcr_pid(outputPcrPid);
					
				} else if (pidPoint == 2) {
					outProgramInfo.setNew_programNumber(outputPn);
					outProgramInfo.setNew_pmt_pid(outputPmtPid);			
					outProgramInfo.setNew_pcr_pid(outputPcrPid);
				}
				
				// elementary
				Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
				if (elementaryPids != null) {
					
					if ((deviceCode == 7772)
							|| (deviceCode == 7773)
							|| (deviceCode == 7776)) {
						
						// This rebuild always calls the factories with 2, so both old and new
						// elementary PIDs are set whatever pidPoint is.
						elementaryPids.removeAllElements();
						elementaryPids.trimToSize();
						
						int workMode = transEncodeParameter.getWorkMode();
						
						ElementaryPidMapping elementaryPid;
						// 普通编码模式下视频输出
						if (workMode == 0x01) {
							// video
							elementaryPid = createVideoH264Elementary(outputVideoPid, 2);
							elementaryPids.addElement(elementaryPid);
							// audio		
							int audio1Format = transEncodeParameter.getAudioFormat();
							if (audio1Format == 0) {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 2);
								
							} else if (audio1Format == 2) {
								elementaryPid = createAudioMPEG2AACElementary(outputAudioPid, 2);
								
							} else if (audio1Format == 1) {
								elementaryPid = createAudioAC3Elementary(outputAudioPid, 2);
								
							} else {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 2);
							}
							
							elementaryPids.addElement(elementaryPid);
							
							// audio	贴片音频输出				
							int audioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();													
							if (audioPid4Insert != 0x1FFF) {	
								// audio	
								elementaryPid = createAudioMPEG1Layer2Elementary(audioPid4Insert, 2);
								elementaryPids.addElement(elementaryPid);
							}
													
						// 双音频编码模式下视频输出	
						} else if (workMode == 0x02) {
							// video
							elementaryPid = createVideoH264Elementary(outputVideoPid, 2);
							elementaryPids.addElement(elementaryPid);
					
							// audio		
							int audio1Format = transEncodeParameter.getAudioFormat();
							if (audio1Format == 0) {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 2);
								
							} else if (audio1Format == 2) {
								elementaryPid = createAudioMPEG2AACElementary(outputAudioPid, 2);
								
							} else if (audio1Format == 1) {
								elementaryPid = createAudioAC3Elementary(outputAudioPid, 2);
								
							} else {
								elementaryPid = createAudioMPEG1Layer2Elementary(outputAudioPid, 2);
							}
							
							elementaryPids.addElement(elementaryPid);
						
							
							// 双音频模式下，audio2输出
							// 当第一第二音频源PID不一致时
				
							int inputAudio1Pid = transEncodeParameter.getTranscoderAudioPid();
							int inputAudio2Pid = transEncodeParameter.getInputAudioPid1();
							
							if (inputAudio1Pid != inputAudio2Pid) {
								// audio		
								int audio2Format = transEncodeParameter.getAudio2Format();
								int outputAudio2Pid = transEncodeParameter.getOutputAudio2Pid();
								if (audio2Format == 0) {
									elementaryPid = createAudioMPEG1Layer2Elementary(outputAudio2Pid, 2);
								
								} else if (audio2Format == 2) {
									elementaryPid = createAudioMPEG2AACElementary(outputAudio2Pid, 2);
									
								} else if (audio2Format == 1) {
									elementaryPid = createAudioAC3Elementary(outputAudio2Pid, 2);
									
								} else {
									elementaryPid = createAudioMPEG1Layer2Elementary(outputAudio2Pid, 2);
								}
								
								elementaryPids.addElement(elementaryPid);
							}
								
							// audio	贴片音频输出						
							int audioPid4Insert = transEncodeParameter.getOutputAudioPid4Insert();				
							if (audioPid4Insert != 0x1FFF) {
								// audio	
								elementaryPid = createAudioMPEG1Layer2Elementary(audioPid4Insert, 2);
								elementaryPids.addElement(elementaryPid);
							}
						}
						
					} else if (deviceCode == 7771) {
						
						// H264视频流使用输出视频PID，其余流使用输出音频PID
						for (ElementaryPidMapping elementaryPid : elementaryPids) {
							// For 7771, pidPoint decides which side of each existing mapping is
							// remapped; the other side keeps its value, and any other pidPoint
							// changes nothing.
							if (elementaryPid.getStreamType() == 0x1b) {
								if (pidPoint == 1) {
									elementaryPid.setOldElementaryPid(outputVideoPid);
								} else if (pidPoint == 2) {
									elementaryPid.setNewElementaryPid(outputVideoPid);
								}
							} else {
								if (pidPoint == 1) {
									elementaryPid.setOldElementaryPid(outputAudioPid);
								} else if (pidPoint == 2) {
									elementaryPid.setNewElementaryPid(outputAudioPid);
								}
							}
						}
						
					} else if ((deviceCode == 5551) && (pidPoint == 2)) {
						
						// Device 5551 rebuilds the elementary list only for pidPoint 2; with
						// pidPoint 1 its entries are kept as they are.
						elementaryPids.removeAllElements();
											
						// video
						if (outputVideoPid != 0x1FFF) {
							ElementaryPidMapping elementaryPid = createVideoMPEG2Elementary(outputVideoPid, 2);
							elementaryPids.addElement(elementaryPid);
						}
					
						// audio
						if (outputAudioPid != 0x1FFF) {
							ElementaryPidMapping elementaryPid = createAudioMPEG2Elementary(outputAudioPid, 2);
							elementaryPids.addElement(elementaryPid);
						}
						
						elementaryPids.trimToSize();
					}
				}
				
				// 更新节目的Service名称
				if (pidPoint == 2) {
					// The bean's service names change only for pidPoint 2.
					outProgramInfo.setService_name(serviceName);
					outProgramInfo.setService_provider_name(serviceProviderName);
				}
				
				// PMT 表
				PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
				// SDT Service 表
				Sdt sdtService = outProgramInfo.getSdt();
				
				// 更新PMT表与SDT Service信息
				if ((deviceCode == 5551) 
						&& (pidPoint == 2)) {

					// For 5551 with pidPoint 2 the PMT and SDT rebuild also fills their new_
					// program number, elementary PID and name fields.
					this.updatePmtTableInfo(transEncodeInfo, pmtTable, deviceCode, pidPoint);
					this.updateSdtServiceInfo(transEncodeInfo, sdtService, deviceCode, pidPoint);	
				}
				
				break;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 更新节目的Service信息(只处理第一个在过滤规则内的节目)
	 * 
	 * @param programInfos 节目信息
	 * @param transEncodeInfo 编码参数设置
	 * @param deviceCode 设备类型
	 * @param pidPoint PID类型[新PID,原始PID]
	 * @param sources 处理过滤设置
	 */
	protected void updateProgramServiceInfos(Vector<ProgramListBean> programInfos,
			TransEncodeInfo transEncodeInfo,
			int deviceCode,
			int pidPoint,
			int sources[]) {
		
		try {
			
			// Writes the output service names to the first selected program and its SDT. The SDT
			// call here runs for every device code and passes pidPoint through, though
			// updateSdtServiceInfo only rewrites descriptors for its listed codes. Errors are
			// printed and swallowed.
			if ((programInfos == null) || (transEncodeInfo == null)) {
				return;
			}
			
			for (ProgramListBean programInfo : programInfos) {
				
				int source = programInfo.getChannel();
				// 判断频道是否在过滤规则内
				boolean exist = isExistSource(source, sources);
				
				if (!exist) {
					continue;
				}
				
				TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
				String outputServiceName = transEncodeParameter.getOutputServiceName();
				String outputServiceProviderName = transEncodeParameter.getOutputServiceProviderName();
				
				programInfo.setService_name(outputServiceName);
				programInfo.setService_provider_name(outputServiceProviderName);
				
				// SDT Service 表
				Sdt sdtService = programInfo.getSdt();
				this.updateSdtServiceInfo(transEncodeInfo, sdtService, deviceCode, pidPoint);
				
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 复制节目信息到IP输出输入节目信息中
	 * 
	 * @param outIpInProgramInfos 存放复制结果
	 * @param programInfos 节目信息
	 * @param type 复制方式[0:指定频道的第一个节目,1:所有节目,2:指定频道的所有节目]
	 * @param source 频道
	 * @return 复制结果；节目信息为空或出错时返回null
	 */
	protected Vector<ProgramListBean> fillOutIpInProgramInfos(Vector<ProgramListBean> outIpInProgramInfos,
			Vector<ProgramListBean> programInfos,
			int type,
			int source) {
		
		try {
			
			// A null program list returns null and leaves outIpInProgramInfos untouched. Otherwise
			// the given Vector is emptied and reused, or a new one is created when it is null, and
			// that Vector is returned.
			if (programInfos == null) {
				return null;
			}
			
			if (outIpInProgramInfos == null) {
				outIpInProgramInfos = new Vector<ProgramListBean>();
				
			} else {
				outIpInProgramInfos.removeAllElements();
			}
			
			// Each copy is the result of clone(), not the bean in programInfos. For programs on
			// channels [1, 2, 1] with source 1, type 0 copies one, type 1 copies three and type 2
			// copies two. Any other type returns the emptied Vector.
			if (type == 0) {
				for (ProgramListBean programInfo : programInfos) {
					if (programInfo.getChannel() == source) {
						outIpInProgramInfos.addElement((ProgramListBean) programInfo.clone());
						break;
					}
				}
				
			} else if (type == 1) {
				for (ProgramListBean programInfo : programInfos) {
					outIpInProgramInfos.addElement((ProgramListBean) programInfo.clone());
				}
				
			} else if (type == 2) {
				for (ProgramListBean programInfo : programInfos) {
					if (programInfo.getChannel() == source) {
						outIpInProgramInfos.addElement((ProgramListBean) programInfo.clone());
					}
				}
			}
			
			outIpInProgramInfos.trimToSize();
			return outIpInProgramInfos;
			
		} catch (Exception e) {
			// A clone failure returns null after printing the trace; the target Vector may by then
			// be partly filled.
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * 更新IPTV输出节目信息
	 * 
	 * @param iptvChannelInfo IPTV频道信息
	 * @param iptvInProgramInfos 输入节目信息
	 * @param type 更新方式[1:全部替换,2:替换频道与节目号相同的节目]
	 */
	protected void updateIptvOutProgramInfos(IptvChannelInfo iptvChannelInfo,
			Vector<ProgramListBean> iptvInProgramInfos,
			int type) {
		
		try {
			
			if ((iptvChannelInfo == null) || (iptvInProgramInfos == null)) {
				return;
			}
			
			// The channel's output list is edited in place, so getIptvOutProgramInfos must return
			// a non-null Vector.
			Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
			
			if (type == 1) {
				// Type 1 replaces the whole list with clones of the inputs, in input order.
				iptvOutProgramInfos.removeAllElements();
				for (ProgramListBean iptvInProgramInfo : iptvInProgramInfos) {
					iptvOutProgramInfos.addElement((ProgramListBean) iptvInProgramInfo.clone());
				}
				
			} else if (type == 2) {
				// Type 2 keeps the list's length and order. Each output whose channel and old
				// program number match an input is swapped for a clone of the first such input,
				// e.g. outputs (1,10),(1,11) with input (1,11) replace only the second. Unmatched
				// outputs stay and unmatched inputs are not added.
				for (int i = 0; i < iptvOutProgramInfos.size(); i++) {
					
					ProgramListBean outProgramInfo = iptvOutProgramInfos.get(i);
					int outChannel = outProgramInfo.getChannel();
					int outPn = outProgramInfo.getOld_programNumber();
					
					for (ProgramListBean inProgramInfo : iptvInProgramInfos) {
						int inChannel = inProgramInfo.getChannel();
						int inPn = inProgramInfo.getOld_programNumber();
						
						if ((outPn == inPn) && (outChannel == inChannel)) {
							iptvOutProgramInfos.setElementAt((ProgramListBean) inProgramInfo.clone(), i);
							break;
						}
					}
				}
			}
			
			// Any other type value changes nothing apart from trimToSize.
			iptvOutProgramInfos.trimToSize();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 创建MPEG2视频PMT流
	 * 
	 * @param outputVideoPid 输出视频PID
	 * @param pidPoint PID类型[新PID,原始PID]
	 * @param deviceCode 设备类型
	 * @return PMT流
	 */
	private Pmt createVideoMPEG2Stream(int outputVideoPid, int pidPoint, int deviceCode) {
		
		// Sets stream type 0x02 and the PID in the current field, and in the new field only for
		// pidPoint 2. Only device 5551 sets ES info length 0 with an empty descriptor array; other
		// codes leave those fields at Pmt's defaults, which updatePmtTableInfo's length sum would
		// read.
		Pmt pmtStream = new Pmt();
			
		pmtStream.setStream_type(0x02);
		pmtStream.setElementary_PID(outputVideoPid);
		if (pidPoint == 2) {
			pmtStream.setNew_elementary_PID(outputVideoPid);
		}
		
		if (deviceCode == 5551) {
			pmtStream.setES_info_length(0);
			pmtStream.setDescriptor_scalar(0);
			Descriptor[] descriptors = new Descriptor[0];
			pmtStream.setEs_informations(descriptors);
		}
			
		return pmtStream;
	}
	
	
	/**
	 * 创建MPEG2音频PMT流
	 * 
	 * @param outputAudioPid 输出音频PID
	 * @param pidPoint PID类型[新PID,原始PID]
	 * @param deviceCode 设备类型
	 * @return PMT流
	 */
	private Pmt createAudioMPEG2Stream(int outputAudioPid, int pidPoint, int deviceCode) {
		
		// Same construction as createVideoMPEG2Stream, with stream type 0x04.
		Pmt pmtStream = new Pmt();
			
		pmtStream.setStream_type(0x04);
		pmtStream.setElementary_PID(outputAudioPid);
		if (pidPoint == 2) {
			pmtStream.setNew_elementary_PID(outputAudioPid);
		}
		
		if (deviceCode == 5551) {
			pmtStream.setES_info_length(0);
			pmtStream.setDescriptor_scalar(0);
			Descriptor[] descriptors = new Descriptor[0];
			pmtStream.setEs_informations(descriptors);
		}
		
		return pmtStream;
	}
		
	
	/**
	 * 输入节目信息处理返回值接口（设置上层显示分组）
	 * 
	 * @return 节目信息处理接口
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		// Returns the field as it is, null unless something outside this class assigns it.
		return programDispose4EditIF;
	}
	
	
	/**
	 * Each elementary factory below sets the old PID, and the new PID only for pidPoint 2. With
	 * pidPoint 1 the new PID keeps whatever ElementaryPidMapping's constructor gives it.
	 */
	private ElementaryPidMapping createVideoMPEG2Elementary(int elementaryPid, int pidPoint) {
		
		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
		elementaryPidInfo.setStreamType(0x02);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}
		return elementaryPidInfo;
	}
	

	private ElementaryPidMapping createAudioMPEG1Layer2Elementary(int elementaryPid, int pidPoint) {

		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
					
		// Stream type 0x03; also the type used for insert audio and for unlisted audio formats.
		elementaryPidInfo.setStreamType(0x03);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}

		return elementaryPidInfo;
	}
		
	
	private ElementaryPidMapping createAudioMPEG2Elementary(int elementaryPid, int pidPoint) {

		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
		
		// Stream type 0x04, the same value createAudioMPEG2Stream puts in the PMT.
		elementaryPidInfo.setStreamType(0x04);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}

		return elementaryPidInfo;
	}
		
	
	private ElementaryPidMapping createAudioAC3Elementary(int elementaryPid, int pidPoint) {

		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
		
		// Stream type 0x06, chosen for audio format value 1.
		elementaryPidInfo.setStreamType(0x06);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}

		return elementaryPidInfo;
	}
		
	
	private ElementaryPidMapping createAudioMPEG2AACElementary(int elementaryPid, int pidPoint) {

		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
					
		// Stream type 0x0f, chosen for audio format value 2.
		elementaryPidInfo.setStreamType(0x0f);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}

		return elementaryPidInfo;
	}
		
	
	private ElementaryPidMapping createVideoH264Elementary(int elementaryPid, int pidPoint) {
		
		ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
		// Stream type 0x1b; the 7771 branches test for this value to decide which entries take the
		// output video PID.
		elementaryPidInfo.setStreamType(0x1b);
		elementaryPidInfo.setOldElementaryPid(elementaryPid);
		if (pidPoint == 2) {
			elementaryPidInfo.setNewElementaryPid(elementaryPid);
		}
		return elementaryPidInfo;
	}
	
}
