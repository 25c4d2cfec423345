/*
 * Builds and remaps a transport-stream program list. fillInProgramInfos turns one channel's PAT,
 * SDT, PMT and CAT analysis into program beans. handleServiceId copies the input programs selected
 * by the program-number filter into the output list with their new numbers. handlePID then
 * rewrites each output program's PMT, PCR, elementary, ECM and EMM PIDs through the PID filter,
 * and fillProgramInfoFromSDT adds service names by new service id. The filter, input, output and
 * used vectors arrive only through setters and must be set first, and handleServiceId must run
 * before the two methods that walk the output list.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ProgramInfoHandleIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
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
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 
 * 
 * 描述:程序信息操作实现类
 * 
 * 
 */
public class ProgramInfoHandle implements ProgramInfoHandleIF {

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * pnInfo, pidInfo, programInfo and the single mapping fields are scratch references that
	 * methods and helpers overwrite as they loop; helpers such as isInUsedPns replace pnInfo, so
	 * copy a value out before calling one.
	 */
	private AgentPNInfoMapping pnInfo = null;

	private AgentPIDInfoMapping pidInfo = null;

	private PM4000ProgramListBean programInfo = null;

	private ElementaryPidMapping elementaryPid = null;

	private ECMPIDMapping ecmPid = null;

	private EMMPIDMapping emmPid = null;

	/**
	 * Each new channel and old program number that handleServiceId maps adds one entry here.
	 */
	private Vector<AgentPNInfoMapping> usedPns;

	/**
	 * Requested program-number mappings, keyed by channel and old number; entries with no matching
	 * input program are skipped.
	 */
	private Vector<AgentPNInfoMapping> filterPns;

	private Vector<AgentPIDInfoMapping> usedPids;

	/**
	 * Requested PID mappings; getNewPidFromFilter uses the first entry that matches both channel
	 * and old PID.
	 */
	private Vector<AgentPIDInfoMapping> filterPids;

	/**
	 * handleServiceId casts every element to PM4000ProgramListBean.
	 */
	private Vector<ProgramListBean> inProgramInfos;

	/**
	 * handleServiceId appends to this list; handlePID and fillProgramInfoFromSDT cast each element
	 * to PM4000ProgramListBean and change it in place.
	 */
	private Vector<ProgramListBean> outProgramInfos = null;

	private Vector<ElementaryPidMapping> elementaryPids = null;

	private Vector<ECMPIDMapping> ecmPids = null;

	private Vector<EMMPIDMapping> emmPids = null;

	public ProgramInfoHandle() {

	}

	/*
	 * 根据SDT表完善程序列表信息
	 * 
	 * @see
	 * cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ProgramInfoHandleIF
	 * #fillProgramInfoFromSDT(com.obrinia.tsdump.SIModel)
	 */
	public int fillProgramInfoFromSDT(SIModel si) {
		try {
			if (si == null) {
				// A null model returns 1, the same value as when no SDT is present; only an
				// exception gives -1.
				return 1;
			}
			SdtAnalysis sdt = si.getSdta();
			if (sdt != null) {
				Sdt[] sdtRecord = sdt.getsdts();
				if (sdtRecord != null) {

					for (int i = 0; i < outProgramInfos.size(); i++) {
						programInfo = ((PM4000ProgramListBean) outProgramInfos
								.get(i));
						// 新的ProgramNumber
						int newPn = programInfo.getNew_programNumber();

						// 匹配serviceId---New_pn
						for (int j = 0; j < sdt.getsdts_scalar(); j++) {
							// Matches the SDT's new service id against the number set by
							// handleServiceId, so an output program renumbered from 101 to 201
							// takes its name from the service whose new id is 201.
							int serviceId = sdtRecord[j].getNew_service_id();
							if (newPn == serviceId) {
								Descriptor[] descriptor = sdtRecord[j]
										.getdescriptor();
								for (int k = 0; k < sdtRecord[j]
										.getdescriptor_scalar(); k++) {
									// Tag 0x48 is the DVB service descriptor; if a service carries
									// several, the last one's values remain.
									if (descriptor[k].getDescriptor_tag() == 0x48) {
										int serviceType = ((ServiceDescriptor) descriptor[k])
												.getservice_type();
										String serviceName = ((ServiceDescriptor) descriptor[k])
												.getservice_name();
										String serviceProviderName = ((ServiceDescriptor) descriptor[k])
												.getservice_provider_name();
										programInfo
												.setService_type(serviceType);
										programInfo
												.setService_name(serviceName);
										programInfo
												.setService_provider_name(serviceProviderName);
									}
								}
								// Only the first SDT record with a matching id is used.
								break;
							}
						}
					}
					return 1;
				}
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/*
	 * 处理节目ID
	 * 
	 * @see
	 * cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ProgramInfoHandleIF
	 * #handlePID()
	 */
	public void handlePID() {
		// PIDs are looked up by the program's channel. An old value of -1 means the PID is absent
		// and is skipped, and a lookup miss leaves the new value untouched. For example, a filter
		// entry for channel 2 mapping 0x100 to 0x200 gives a channel-2 program with old PMT PID
		// 0x100 a new PMT PID of 0x200 and adds (2, 0x100, 0x200) to usedPids.
		for (int i = 0; i < outProgramInfos.size(); i++) {
			programInfo = ((PM4000ProgramListBean) outProgramInfos.get(i));
			int channel = programInfo.getChannel();
			// 获取 old_pmt_pid
			int oldPmtPid = programInfo.getOld_pmt_pid();
			if (oldPmtPid != -1) {
				int newPmtPid = getNewPidFromFilter(channel, oldPmtPid);
				if (newPmtPid != -1) {
					programInfo.setNew_pmt_pid(newPmtPid);
					// 将此记录放到已经映射成功的Vector集合中
					addUsedPids(channel, oldPmtPid, newPmtPid);
				}
			}
			// 获取old_pcr_pid
			int oldPcrPid = programInfo.getOld_pcr_pid();
			if (oldPcrPid != -1) {
				int newPcrPid = getNewPidFromFilter(channel, oldPcrPid);
				if (newPcrPid != -1) {
					programInfo.setNew_pcr_pid(newPcrPid);
					// 将此记录放到已经映射成功的Vector集合中
					addUsedPids(channel, oldPcrPid, newPcrPid);
				}
			}

			// The same lookup and recording repeats for each elementary stream, then each ECM and
			// EMM PID; a PID shared by several programs is added to usedPids only once.
			elementaryPids = programInfo.getElementaryPids();
			// 获取 old_elementary_pid
			if (elementaryPids != null) {

				for (int elementaryIndex = 0; elementaryIndex < elementaryPids
						.size(); elementaryIndex++) {
					elementaryPid = elementaryPids.get(elementaryIndex);
					int oldElementaryPid = elementaryPid
							.getOldElementaryPid();
					if (oldElementaryPid != -1) {
						int newElementaryPid = getNewPidFromFilter(channel,
								oldElementaryPid);
						if (newElementaryPid != -1) {
							elementaryPid.setNewElementaryPid(newElementaryPid);
							// 将此记录放到已经映射成功的Vector集合中---usedPids
							addUsedPids(channel, oldElementaryPid, newElementaryPid);
						}
					}
				}
			}

			// 获取old_ecm_pid
			ecmPids = programInfo.getEcmPIDs();
			if (ecmPids != null) {

				for (int ecmIndex = 0; ecmIndex < ecmPids.size(); ecmIndex++) {
					ecmPid = ecmPids.get(ecmIndex);
					int oldEcmPid = ecmPid.getOld_ecm_pid();
					if (oldEcmPid != -1) {
						int newEcmPid = getNewPidFromFilter(channel, oldEcmPid);
						if (newEcmPid != -1) {
							ecmPid.setNew_ecm_pid(newEcmPid);
							// 将此记录放到已经映射成功的Vector集合中
							addUsedPids(channel, oldEcmPid, newEcmPid);
						}
					}
				}
			}
			// 获取old_emm_pid
			emmPids = programInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int emmIndex = 0; emmIndex < emmPids.size(); emmIndex++) {
					emmPid = emmPids.get(emmIndex);
					int oldEmmPid = emmPid.getOld_emm_pid();
					if (oldEmmPid != -1) {
						int newEmmPid = getNewPidFromFilter(channel, oldEmmPid);
						if (newEmmPid != -1) {
							emmPid.setNew_emm_pid(newEmmPid);
							// 将此记录放到已经映射成功的Vector集合中
							addUsedPids(channel, oldEmmPid, newEmmPid);
						}
					}
				}
			}

		}
	}

	/*
	 * 处理ServiceId
	 * 
	 * @see
	 * cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ProgramInfoHandleIF
	 * #handleServiceId()
	 */
	public void handleServiceId() {
		boolean inHas = false;

		try {
			// 依据filterPns来迭代
			for (int i = 0; i < filterPns.size(); i++) {
				// The filter drives the loop, so the output list follows filterPns order, not
				// input order.
				inHas = false;
				// 获取第i个元素
				pnInfo = filterPns.get(i);
				// 得到通道和老的pn来在inProgramInfos中匹配
				int channel = pnInfo.getChannel();
				int oldPn = pnInfo.getOld_pn();
				// 匹配通道和pn
				for (int j = 0; j < inProgramInfos.size(); j++) {
					// 获取第j个元素
					programInfo = ((PM4000ProgramListBean) (inProgramInfos
							.get(j)));
					int source = programInfo.getChannel();
					int inPn = programInfo.getOld_programNumber();

					// A program is selected only when both channel and original number agree: the
					// filter entry (channel 2, 101 to 201) picks the channel-2 input program
					// numbered 101, and its clone receives the new number 201.
					if (channel == source && oldPn == inPn) {
						// 这里使用克隆出来的对象来进行操作
						programInfo = (PM4000ProgramListBean) programInfo
								.clone();
						// 程序匹配成功,获取新的pn
						int newPn = pnInfo.getNew_pn();

						// 把这条匹配成功的记录放到usedpns集合里面
						programInfo.setNew_programNumber(newPn);
						// If filterPns repeats a channel and old number, each repeat adds another
						// clone to the output, but usedPns keeps only the first mapping.
						addUsedPns(channel, oldPn, newPn);

						// 在输入列表中找到了匹配的节目
						inHas = true;

						// Only the first matching input program is taken.
						break;
					}
				}
				// The flag decides, not programInfo, because after a miss that field still points
				// at the last input bean examined.
				if (inHas) {
					// 把符合条件的节目添加到输出列表中
					outProgramInfos.addElement(programInfo);
				}
			}
		} catch (Throwable t) {
			// T is inferred as RuntimeException here, so any throwable, checked or not, leaves
			// unchanged without a throws clause; the outer throw only tells the compiler this path
			// ends, since rethrow never returns.
			throw rethrow(t);
		}

	}

	/**
	 * 
	 * 
	 * 描述：根据SI分析对象，最终得到程序列表信息
	 * 
	 * @param channel
	 *            通道编号
	 * @param si
	 *            SI信息分析对象
	 * @param programInfos
	 *            程序列表信息
	 * @return -1：分析失败；1成功
	 */
	public int fillInProgramInfos(int channel, SIModel si,
			Vector<ProgramListBean> programInfos) {

		Sdt[] sdtRecord = null;

		try {
			// A null model returns 1 and adds nothing, while a missing PAT returns -1.
			if (si == null) {
				return 1;
			}
			PatAnalysis pat = si.getPata();
			if (pat != null) {
				Pat[] patRecord = pat.getpats();

				SdtAnalysis sdt = si.getSdta();
				if (sdt != null) {
					sdtRecord = sdt.getsdts();
				}

				// One bean is created per PAT entry, other than the NIT entry, and appended to
				// programInfos; existing elements are left as they are.
				for (int i = 0; i < pat.getpats_scalar(); i++) {
					// 如果Pat中的第i个Record中的Pmt_pid为0x10即为NIT表的相关信息，跳过
					if (patRecord[i].getPmt_pid() == 0x10) {
						continue;
					}

					programInfo = new PM4000ProgramListBean();
					programInfo.setChannel(channel);
					programInfo.setOld_pmt_pid(patRecord[i].getPmt_pid());
					programInfo.setOld_programNumber(patRecord[i]
							.getProgram_number());

					// Service fields are matched on the original service id, unlike
					// fillProgramInfoFromSDT, which uses the new id; without an SDT they stay
					// unset.
					if (sdt != null) {
						for (int j = 0; j < sdt.getsdts_scalar(); j++) {
							int pn = patRecord[i].getProgram_number();
							int serviceId = sdtRecord[j].getservice_id();

							if (serviceId == pn) {
								Descriptor[] descriptor = sdtRecord[j]
										.getdescriptor();
								for (int k = 0; k < sdtRecord[j]
										.getdescriptor_scalar(); k++) {
									if (descriptor[k].getDescriptor_tag() == 0x48) {
										int serviceType = ((ServiceDescriptor) descriptor[k])
												.getservice_type();
										String serviceName = ((ServiceDescriptor) descriptor[k])
												.getservice_name();
										String serviceProviderName = ((ServiceDescriptor) descriptor[k])
												.getservice_provider_name();
										programInfo
												.setService_type(serviceType);
										programInfo
												.setService_name(serviceName);
										programInfo
												.setService_provider_name(serviceProviderName);
									}
								}
							}
						}
					}

					PmtAnalysis[] pmt = si.getAllPmts();
					if (pmt != null) {
						// PMt表的数量
						int length = pmt.length;
						logger.info("PMT's Length" + length);

						// The first pass classifies the program. A CA descriptor (tag 0x09) at
						// program level or on any elementary stream sets tag 1; otherwise the
						// matching PMT sets tag 0. A program with no matching PMT keeps the bean's
						// initial tag.
						for (int j = 0; j < length; j++) {
							if (pmt[j] != null) {

								if (patRecord[i].getProgram_number() == pmt[j]
										.getProgram_number()) {

									for (int k = 0; k < pmt[j]
											.getdescriptor_scalar(); k++) {
										if (pmt[j].getprogram_infomation()[k]
												.getDescriptor_tag() == 0x09) {
											programInfo.setTag(1);
											break;
										}
									}
									if (programInfo.getTag() == 1) {
										break;
									}

									Pmt[] pmtRecord = pmt[j].getpmts();

									if (pmtRecord != null) {
										for (int index = 0; index < pmtRecord.length; index++) {
											for (int m = 0; m < pmtRecord[index]
													.getdescriptor_scalar(); m++) {
												if (pmtRecord[index]
														.getES_infomation()[m]
														.getDescriptor_tag() == 0x09) {
													programInfo.setTag(1);
													break;
												}
											}
											if (programInfo.getTag() == 1) {
												break;
											}
										}
									}
									if (programInfo.getTag() == 1) {
										break;
									}
									// 免费频道
									programInfo.setTag(0);
									// Only the first PMT carrying this program number is examined
									// in this pass.
									break;
								}
							}
						}

						// The second pass collects the PMT version, PCR PID, ECM PIDs and
						// elementary PIDs. It does not stop at the first match, so a later PMT
						// with the same program number replaces the lists set earlier.
						for (int j = 0; j < pmt.length; j++) {
							if (pmt[j] != null) {
								if (patRecord[i].getProgram_number() == pmt[j]
										.getProgram_number()) {

									int pmtVersionNumber = pmt[j]
											.getversion_number();
									// 设置此频道的pmt表版本信息
									programInfo
											.setOldPmtVersionNumber(pmtVersionNumber);
									int pcr_pid = pmt[j].getPcr_pid();
									programInfo.setOld_pcr_pid(pcr_pid);
									// ECM PID
									ecmPids = new Vector<ECMPIDMapping>();

									Descriptor[] descriptor = pmt[j]
											.getprogram_infomation();
									if (descriptor != null) {
										for (int k = 0; k < pmt[j]
												.getdescriptor_scalar(); k++) {
											int descriptor_tag = descriptor[k]
													.getDescriptor_tag();
											// Each program-level CA descriptor contributes its CA
											// PID as an ECM PID.
											if (descriptor_tag == 0x9) {
												CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
												caDescriptor[k] = (CADescriptor) descriptor[k];
												int ecm_pid = caDescriptor[k]
														.getCA_PID();
												ecmPid = new ECMPIDMapping();
												ecmPid.setOld_ecm_pid(ecm_pid);
												ecmPids.addElement(ecmPid);
											}

										}
									}

									// Each program gets its own vector, left empty when the PMT has
									// no stream records.
									Pmt[] pmtRecord = pmt[j].getpmts();
									// Elementary PID (音视频PID)
									elementaryPids = new Vector<ElementaryPidMapping>();
									if (pmtRecord != null) {

										for (int index = 0; index < pmtRecord.length; index++) {

											int stream_type = pmtRecord[index]
													.getstream_type();
											int elementary_pid = pmtRecord[index]
													.getelementary_PID();

											// Every stream record gets an entry; handlePID sets
											// its new PID later.
											elementaryPid = new ElementaryPidMapping();
											elementaryPid
													.setStreamType(stream_type);
											elementaryPid
													.setOldElementaryPid(elementary_pid);
											elementaryPids
													.addElement(elementaryPid);

											for (int m = 0; m < pmtRecord[index]
													.getdescriptor_scalar(); m++) {
												descriptor = pmtRecord[index]
														.getES_infomation();
												if (descriptor != null) {
													int descriptor_tag = descriptor[m]
															.getDescriptor_tag();
													// Stream-level CA descriptors feed the same ECM list
													// as program-level ones, so both end up together and
													// may repeat.
													if (descriptor_tag == 0x9) {
														CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
														caDescriptor[m] = (CADescriptor) descriptor[m];
														int ecm_pid = caDescriptor[m]
																.getCA_PID();
														ecmPid = new ECMPIDMapping();
														ecmPid
																.setOld_ecm_pid(ecm_pid);
														ecmPids
																.addElement(ecmPid);
													}
												}
											}

										}

									}
									// 音视频PID与程序列表对象相关联
									programInfo
											.setElementaryPids(elementaryPids);
									// ECM_PID与程序列表对象相关联
									programInfo.setEcmPIDs(ecmPids);
								}
							}
						}
					}

					// EMM PID
					CatAnalysis cat = si.getCata();
					// The CAT is read once per program, so every program of this channel gets its
					// own vector holding the same EMM PIDs.
					if (cat != null) {
						emmPids = new Vector<EMMPIDMapping>();

						for (int j = 0; j < cat.getdescriptor_scalar(); j++) {
							Descriptor[] descriptor = cat.getdescriptor();
							if (descriptor != null) {
								int descriptor_tag = descriptor[j]
										.getDescriptor_tag();
								if (descriptor_tag == 0x9) {
									CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
									caDescriptor[j] = (CADescriptor) descriptor[j];
									int emm_pid = caDescriptor[j].getCA_PID();
									emmPid = new EMMPIDMapping();
									emmPid.setOld_emm_pid(emm_pid);
									emmPids.addElement(emmPid);
								}

							}
						}
						programInfo.setEmmPIDs(emmPids);
					}

					// The bean is appended even when no PMT or CAT matched, carrying only PAT and
					// SDT data.
					programInfos.addElement(programInfo);
				}
			} else {
				return -1;
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception is printed and reported as -1, but beans already appended stay in
		// programInfos.
		return -1;
	}

	// 往已经使用过的pn表里面添加数据
	private void addUsedPns(int channel, int oldPn, int newPn) {
		// Only the first mapping for a channel and old number is kept; a later call with a
		// different new number is ignored.
		boolean inUsed = false;
		inUsed = isInUsedPns(channel, oldPn);
		if (!inUsed) {
			pnInfo = new AgentPNInfoMapping();
			// 将此记录放到已经映射成功的Vector集合中
			pnInfo.setChannel(channel);
			pnInfo.setOld_pn(oldPn);
			pnInfo.setNew_pn(newPn);
			usedPns.addElement(pnInfo);
		}
	}

	private void addUsedPids(int channel, int oldPid, int newPid) {
		boolean inUsed = false;
		inUsed = isInUsedPids(channel, oldPid);
		if (!inUsed) {
			pidInfo = new AgentPIDInfoMapping();
			// 将此记录放到已经映射成功的Vector集合中
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			usedPids.addElement(pidInfo);
		}
	}

	/**
	 * Linear search that overwrites the pnInfo field as it goes.
	 */
	private boolean isInUsedPns(int channel, int oldPn) {
		for (int j = 0; j < usedPns.size(); j++) {
			pnInfo = usedPns.get(j);
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if (channel == usedChannel && oldPn == usedOldPn) {
				return true;
			}
		}
		return false;
	}

	private boolean isInUsedPids(int channel, int oldPid) {
		for (int j = 0; j < usedPids.size(); j++) {
			pidInfo = usedPids.get(j);
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if (channel == usedChannel && oldPid == usedOldPid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Linear search over filterPids that overwrites pidInfo; -1 signals that no entry matched.
	 */
	private int getNewPidFromFilter(int channel, int oldPid) {
		int newPid = -1;
		for (int j = 0; j < filterPids.size(); j++) {
			pidInfo = filterPids.get(j);

			int source = pidInfo.getChannel();
			int oldValue = pidInfo.getOld_pid();

			if (channel == source && oldPid == oldValue) {
				// 新的Pid值
				newPid = pidInfo.getNew_pid();
				return newPid;
			}
		}
		return -1;
	}

	/**
	 * The setters keep the caller's vectors by reference, so mappings appended to the used vectors
	 * are visible to the caller.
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

	/**
	 * 
	 * 
	 * 描述：设置输出程序列表
	 * 
	 * @param outProgramInfos
	 *            程序列表
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
