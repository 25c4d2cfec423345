/*
 * Builds the output SI tables for one transport stream from per-channel input models, driven by a
 * list of output program entries. The constructor resets the output model: it stamps the stream id
 * on the PAT and SDT tables, empties the PAT, PMT and CAT entries, and re-seeds PMT and SDT
 * entries for the output model's own channel. Each later merge call takes one input model and
 * copies its PAT, PMT, SDT and CAT data into the shared output, renumbered with the new values
 * from the list, for those listed programs whose channel equals the input's channel. Programs
 * flagged as new get generated entries instead, and the output model is held in a field and
 * returned by every merge.
 */
package com.obrinia.tsdump;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentChannelMerger {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Init rewrites its tables, each generate step adds to them, and merge(SIModel, SIModel)
	 * replaces it.
	 */
	private SIModel siOut; // 某一项SI数据的输出聚合
	/**
	 * Each entry supplies the channel and old program number used to find source data, plus the
	 * new numbers, PIDs and names written to the output.
	 */
	private Vector<ProgramListBean> outProgramInfos = null;
	private AgentChannelModel parent;
	/**
	 * Transport stream id written into the output PAT and SDT tables during init.
	 */
	private int tsId = -1;

	/**
	 * Initialization runs at once, so the output model passed in is modified as soon as the merger
	 * is built.
	 */
	public AgentChannelMerger(
			AgentChannelModel parent,
			SIModel siOut, Vector<ProgramListBean> outProgramInfos, int tsId) {
		this.parent = parent;
		this.siOut = siOut;
		this.outProgramInfos = outProgramInfos;
		this.tsId = tsId;
		init();
	}

	/**
	 * The NIT step has an empty body, so no NIT data is reset.
	 */
	private void init() {
		initPATa();
		initPMTa();
		initSDTa();
		initCATa();
		initNITa();
	}

	/**
	 * Clears the output PMT list, then re-adds entries for the output model's own channel. Each
	 * program that is not new is looked up by the key channel&oldProgramNumber, cloned, and given
	 * its new number, version and PCR PID, plus elementary and ECM PIDs when set. New programs get
	 * a generated PMT.
	 */
	private void initPMTa() {
		int length = outProgramInfos.size();

		ProgramListBean b;

		int channel = -1;
		int pn = -1;
		int pid = -1;

		/*
		 * 初始化SIOUT中对应的的PMT
		 */
		siOut.clearPmts();
		PmtAnalysis pmta = null;
		PmtAnalysis existingPmta;
		b = null;
		for (int i = 0; i < length; i++) {
			b = outProgramInfos.elementAt(i);
			// PMT 状态为 1 的节目跳过
			if (b.getPmtStatus() == 1) {
				continue;
			}
			channel = b.getChannel();
			pn = b.getOld_programNumber();

			pid = b.getOld_pmt_pid();
			
			logger.info("channel = " + channel);
			logger.info("pn = " + pn);

			logger.info("pid = " + pid);
			// 分析pmt

			if (siOut.getChannel() == channel && !b.getIs_new_program()) {
				
				// Key example: channel 3 with old program number 101 gives "3&101".
				existingPmta = siOut.getPmtByOldPrgmID(String.valueOf(channel) + "&" + pn);
				if (existingPmta != null) {
					// The clone takes the renumbered values while the looked-up PMT stays as it
					// was.
					pmta = (PmtAnalysis) existingPmta.clone();
					pmta.setNew_program_number(b.getNew_programNumber());
					pmta.setVersion_number(b.getNewPmtVersionNumber());
					pmta.setNew_pcr_pid(b.getNew_pcr_pid());
					if (b.getElementaryPids() != null)
						pmta.setNewElementaryPid(b.getElementaryPids());
					if (b.getEcmPIDs() != null)
						pmta.setNewEcmPids(b.getEcmPIDs());
					siOut.addPmt(pmta);
				}
			} else if (b.getIs_new_program()) {
				// New programs are looked up under the literal prefix 200 instead of their
				// channel, so program number 7 uses "200&7"; when an entry is found, nothing is
				// added.
				existingPmta = siOut.getPmtByOldPrgmID(String
						.valueOf("200") + "&" + pn);
				if (existingPmta != null) {
					
				} else {
					siOut.addPmt(b.createNewPmtAnalysis());
				}
			}

		}
		

	}

	/**
	 * Swaps the output SDT table for a clone that carries the stream id and has no entries, then
	 * fills it for the output model's own channel. Lookups read the table held before the clone,
	 * which is stored back only after the loop.
	 */
	private void initSDTa() {
		int length = outProgramInfos.size();

		ProgramListBean b;

		int servId = -1;

		Sdt sdt;
		SdtAnalysis sdta = siOut.getSdta();
		SdtAnalysis sdta2 = (SdtAnalysis) sdta.clone();
		sdta2.setTransport_stream_id(tsId);
		sdta2.clearSdts(); // 清空

		b = null;
		for (int i = 0; i < length; i++) {
			b = outProgramInfos.elementAt(i);
			if (siOut.getChannel() == b.getChannel() && !b.getIs_new_program()) {
				servId = b.getOld_programNumber();
				logger.info("servid = " + servId);
				// The lookup uses the old program number as the old service id.
				Sdt sourceSdt = sdta.getSdt(servId);

				if (sourceSdt != null) {
					sdt = (Sdt) sourceSdt.clone();
					sdt.setNew_service_id(b.getNew_programNumber());
					Descriptor[] serviceDes = sdt.getDescriptor();
					if(serviceDes != null) {
						// Descriptors are cloned one by one so the changes below land on copies; a
						// failed clone leaves a null slot, which the instanceof test below passes
						// over.
						Descriptor[] tempDes = new Descriptor[serviceDes.length];
						for(int m = 0; m < serviceDes.length; m++) {
							try {
								tempDes[m] = (Descriptor)serviceDes[m].clone();
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
						sdt.setDescriptor(tempDes);
						serviceDes = tempDes;
					}
					
					// Each service descriptor takes the listed program's type, name and provider
					// name; other descriptor kinds are left as they are.
					for(int j = 0; serviceDes != null && j < serviceDes.length; j++) {
						if(serviceDes[j] instanceof ServiceDescriptor) {
							ServiceDescriptor sd = (ServiceDescriptor)serviceDes[j];
							sd.setService_type(b.getService_type());
							sd.setNew_service_name(b.getService_name());
							sd.setNew_service_provider_name(b.getService_provider_name());
						}
					}
				} else {
					// 原始流中没有该服务，新建默认条目
					sdt = new Sdt();
					sdt.setService_id(b.getOld_programNumber());
					sdt.setNew_service_id(b.getNew_programNumber());

					// A default entry gets running status 4 and one descriptor with tag 0x48 and
					// service type 1, whatever type the list gives.
					sdt.setRunning_status(4);
					// 关于sdt属性的修改
					ServiceDescriptor serviceDescriptors[] = new ServiceDescriptor[1];
					for (int index = 0; index < serviceDescriptors.length; index++) {
						ServiceDescriptor descriptor = new ServiceDescriptor();
						descriptor.setDescriptor_tag(0x48);
						descriptor.setService_type(1);
						descriptor.setNew_service_name(b.getService_name());
						descriptor.setNew_service_provider_name(b
								.getService_provider_name());
						serviceDescriptors[index] = descriptor;
					}

					sdt.setDescriptor(serviceDescriptors);
					// The loop length comes from that single descriptor, and the descriptor count
					// is 1.
					sdt.setDescriptor_loop_length(serviceDescriptors[0]
							.getdescriptor_length());
					sdt.setDescriptor_scalar(serviceDescriptors.length);
				}

				sdta2.addSdt(sdt);
				
			} else if (b.getIs_new_program()) {
				
				// New programs get a fresh default entry here. Programs from other channels get
				// their SDT entry from generateSDTa when the matching channel is merged.
				sdt = new Sdt();
				sdt.setService_id(b.getOld_programNumber());
				sdt.setNew_service_id(b.getNew_programNumber());

				sdt.setRunning_status(4);
				// 关于sdt属性的修改
				ServiceDescriptor serviceDescriptors[] = new ServiceDescriptor[1];
				for (int index = 0; index < serviceDescriptors.length; index++) {
					ServiceDescriptor descriptor = new ServiceDescriptor();
					descriptor.setDescriptor_tag(0x48);
					// Unlike the missing-source default above, a new program keeps the service
					// type from its list entry.
					descriptor.setService_type(b.getService_type());
					descriptor.setNew_service_name(b.getService_name());
					descriptor.setNew_service_provider_name(b
							.getService_provider_name());
					serviceDescriptors[index] = descriptor;
				}

				sdt.setDescriptor(serviceDescriptors);
				sdt.setDescriptor_loop_length(serviceDescriptors[0]
						.getdescriptor_length());
				sdt.setDescriptor_scalar(serviceDescriptors.length);

				sdta2.addSdt(sdt);
			}

		}
		// The later generateSDTa calls add to this rebuilt table.
		siOut.setSdta(sdta2);
	}


	private void initPATa() {
		/*
		 * 初始化SIOUT中的PATs
		 */
		PatAnalysis pata = siOut.getPata();
		pata.setTransport_stream_id(tsId);
		// Entries are cleared but the table object is kept, so generatePATa adds to this same
		// instance.
		pata.clearPats();
	}

	/**
	 * The CAT reset is skipped when the output model has no CAT table.
	 */
	private void initCATa() {
		CatAnalysis cata = siOut.getCata();
		if (cata != null) {
			cata.clearCat();
		}
	}
	
	private void initNITa() {
	}

	/**
	 * A null input returns the output unchanged; otherwise each step adds the input channel's
	 * share, and the NIT step adds nothing.
	 */
	public SIModel merge(SIModel si) {
		if (si != null) {
			generatePMTa(si);
			generateSDTa(si);
			generatePATa(si);
			generateCATa(si);
			generateNITa(si);
		}
		return siOut;
	}

	/**
	 * Follows the initPMTa rules, but source PMTs come from the input model and match its channel,
	 * while the new-program check still reads the output model.
	 */
	private void generatePMTa(SIModel si) {
		int length = outProgramInfos.size();

		ProgramListBean b;

		int channel = -1;
		int pn = -1;
		int pid = -1;

		PmtAnalysis pmta = null;

		b = null;

		for (int i = 0; i < length; i++) {
			b = outProgramInfos.elementAt(i);
			// PMT 状态为 1 的节目跳过
			if (b.getPmtStatus() == 1) {
				continue;
			}

			channel = b.getChannel();
			pn = b.getOld_programNumber();

			pid = b.getOld_pmt_pid();

			logger.info("channel = " + channel);
			logger.info("pn = " + pn);
			logger.info("pid = " + pid);
			// 分析pmt
			PmtAnalysis existingPmta;

			if (si.getChannel() == channel && !b.getIs_new_program()) {
				// 获取old pn
				existingPmta = si.getPmtByOldPrgmID(String.valueOf(channel) + "&" + pn);
				
				if (existingPmta != null) {
					pmta = (PmtAnalysis) existingPmta.clone();

					pmta.setNew_program_number(b.getNew_programNumber());
					pmta.setVersion_number(b.getNewPmtVersionNumber());
					pmta.setNew_pcr_pid(b.getNew_pcr_pid());
					if (b.getElementaryPids() != null) {
						pmta.setNewElementaryPid(b.getElementaryPids());
					}
					if (b.getEcmPIDs() != null) {						
						pmta.setNewEcmPids(b.getEcmPIDs());
					}
					siOut.addPmt(pmta);
					
					
				}
			}

			// Only new programs pass this test, and the branch above needs a program that is not
			// new, so no program takes both branches.
			if (b.getIs_new_program()) {
				existingPmta = siOut.getPmtByOldPrgmID(String
						.valueOf("200") + "&" + pn);
				if (existingPmta != null) {
				} else {
					siOut.addPmt(b.createNewPmtAnalysis());
				}
			}

		}
		

	}

	/**
	 * Adds to the output SDT table stored by initSDTa, using the same clone-or-default rules;
	 * returns with no change when the input has no SDT table.
	 */
	private void generateSDTa(SIModel si) {
		SdtAnalysis sdta = null;
		SdtAnalysis sdta2 = null;
		Sdt sdt = null;
		int old_svcId = -1;
		sdta = siOut.getSdta();

		sdta2 = si.getSdta();
		if (sdta2 == null)
			return;

		int length = outProgramInfos.size();

		ProgramListBean b = null;
		
		for (int i = 0; i < length; i++) {
			b = outProgramInfos.elementAt(i);

			if (si.getChannel() == b.getChannel() && !b.getIs_new_program()) {
				old_svcId = b.getOld_programNumber();
				sdt = sdta2.getSdt(old_svcId);
				if (sdt != null) {
					sdt = (Sdt) sdt.clone();
					sdt.setNew_service_id(b.getNew_programNumber());
					Descriptor[] serviceDes = sdt.getDescriptor();
					if(serviceDes != null) {
						Descriptor[] tempDes = new Descriptor[serviceDes.length];
						for(int m = 0; m < serviceDes.length; m++) {
							try {
								tempDes[m] = (Descriptor)serviceDes[m].clone();
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
						sdt.setDescriptor(tempDes);
						serviceDes = tempDes;
					}
					
					for(int j = 0; serviceDes != null && j < serviceDes.length; j++) {
						if(serviceDes[j] instanceof ServiceDescriptor) {
							ServiceDescriptor sd = (ServiceDescriptor)serviceDes[j];
							sd.setService_type(b.getService_type());
							sd.setNew_service_name(b.getService_name());
							sd.setNew_service_provider_name(b.getService_provider_name());
						}
					}
				} else {
					// 原始流中没有该服务，新建默认条目
					sdt = new Sdt();
					sdt.setService_id(b.getOld_programNumber());
					sdt.setNew_service_id(b.getNew_programNumber());

					sdt.setRunning_status(4);
					ServiceDescriptor serviceDescriptors[] = new ServiceDescriptor[1];
					for (int index = 0; index < serviceDescriptors.length; index++) {
						ServiceDescriptor descriptor = new ServiceDescriptor();
						descriptor.setDescriptor_tag(0x48);
						descriptor.setService_type(1);
						descriptor.setNew_service_name(b.getService_name());
						descriptor.setNew_service_provider_name(b
								.getService_provider_name());
						serviceDescriptors[index] = descriptor;
					}
					sdt.setDescriptor(serviceDescriptors);
					sdt
							.setDescriptor_loop_length(serviceDescriptors[0]
									.getdescriptor_length());
					sdt.setDescriptor_scalar(serviceDescriptors.length);
				}

				sdta.addSdt(sdt);
			} else if (b.getIs_new_program()) { // 插入的新节目
				// A new program's generated entry is added only when a lookup by its old program
				// number finds nothing in the output table.
				if (sdta.getSdt(b.getOld_programNumber()) == null)
					sdta.addSdt(b.createNewSdt());
			}
		}
		
		

	}


	/**
	 * Works on a clone of the input CAT: each matching program with EMM PIDs passes them to
	 * setNewEMMPid, and the clone's descriptors reach the output CAT only if at least one program
	 * matched.
	 */
	private void generateCATa(SIModel si) {
		CatAnalysis cata = siOut.getCata();
		CatAnalysis cata2 = si.getCata();
		if (cata2 == null)
			return;
		cata2 = (CatAnalysis) cata2.clone();
		int length = outProgramInfos.size();
		ProgramListBean b = null;
		int temp = 0;
		for (int i = 0; i < length; i++) {
			b = outProgramInfos.get(i);
			if (si.getChannel() == b.getChannel() && !b.getIs_new_program() && b.getEmmPIDs() != null) {
				temp = 1; // 标志处于同一频道
				cata2.setNewEMMPid(b.getEmmPIDs());
			}
		}
		if (temp != 0) {
			cata.addDescriptor(cata2.getDescriptor());
		}
	}

	/**
	 * For each program on the input channel that is not new, the PAT entry found by old program
	 * number gets the new number and PMT PID and is added to the output; it is not cloned, so the
	 * input model's own Pat object holds these values.
	 */
	private void generatePATa(SIModel si) {
		SIModel foo = null;
		PatAnalysis pata = null;
		PatAnalysis pata2 = null;

		pata = siOut.getPata();

		pata2 = si.getPata();
		if (pata2 == null)
			return;

		int length = outProgramInfos.size();
		ProgramListBean b = null;

		for (int i = 0; i < length; i++) {
			b = outProgramInfos.get(i);
			
			if (si.getChannel() == b.getChannel() && !b.getIs_new_program()) {
				Pat pat = pata2.getPat(b.getOld_programNumber());
				
				if (pat != null) {
					pat.setNew_program_number(b.getNew_programNumber());
					pat.setNew_pmt_pid(b.getNew_pmt_pid());
					pata.addPat(pat);
				}
			} else if (b.getIs_new_program()) {
				// New programs are offered on every call; addPat skips a program number that is
				// already present.
				pata.addPat(b.createNewPat());
			}
		}
	}

	/**
	 * Makes s1 the output model and then merges s2; init is not rerun, so s1's tables are not
	 * reset first.
	 */
	public SIModel merge(SIModel s1, SIModel s2) {
		this.siOut = s1;
		return merge(s2);
	}
	
	/**
	 * Empty body, so no NIT data from the input is merged.
	 */
	public void generateNITa(SIModel si) {
	}


	/**
	 * Returns the model built so far, which is s1 after merge(SIModel, SIModel).
	 */
	public SIModel getSiOut() {
		return siOut;
	}
}
