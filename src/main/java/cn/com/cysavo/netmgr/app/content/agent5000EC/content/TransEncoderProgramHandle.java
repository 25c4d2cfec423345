/*
 * Builds MPEG-TS program tables (PAT, PMT and SDT entries) for one encoder output program inside
 * an SIModel, and copies that program's PIDs into a matching program-list bean. makePmtSection and
 * makeSdtSection build whole tables from Trans_EncoderInfo. updatePatSection and updateSdtSection
 * replace the entry keyed by the bean's old program number. In every method, type 1 sets only the
 * current fields, type 2 also sets the matching "new" fields, and any other value leaves both
 * unset. fillTransEncoderProgramInfos fills the bean so its video/audio PID mapping lines up with
 * the two PMT streams.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.AC3Descriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

public class TransEncoderProgramHandle {
	private static TransEncoderProgramHandle instance = null;
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static TransEncoderProgramHandle getInstance() {
		if (instance == null) {
			instance = new TransEncoderProgramHandle();
		}
		return instance;
	}
	
	private TransEncoderProgramHandle() {}
	
	/**
	 * Swaps the PAT entry for the bean's old program number with one carrying the new program
	 * number and PMT PID. For a type other than 1 or 2, a Pat with none of those fields set is
	 * still added.
	 */
	public void updatePatSection(ProgramListBean outProgramInfo, SIModel si, int type) {
		int oldPn = outProgramInfo.getOld_programNumber();
		int newPn = outProgramInfo.getNew_programNumber();
		int newPmtPid = outProgramInfo.getNew_pmt_pid();
		PatAnalysis patSection = si.getPata();
		// Removal comes before the add so the renumbered entry takes the old one's place rather
		// than sitting beside it.
		patSection.removePat(oldPn);
		Pat pat1 = new Pat();
		if (type == 1) {
			pat1.setProgram_number(newPn);
			pat1.setPmt_pid(newPmtPid);
		} else if (type == 2) {
			pat1.setProgram_number(newPn);
			pat1.setNew_program_number(newPn);
			pat1.setPmt_pid(newPmtPid);
			pat1.setNew_pmt_pid(newPmtPid);
		}
		patSection.addPat(pat1);
	}
	
	/**
	 * Builds a single-section PMT for the output program with exactly two elementary streams,
	 * video first and audio second, and adds it to the model.
	 */
	public void makePmtSection(int channel, Trans_EncoderInfo transEncoderInfo, SIModel si, int type) {
		int outputPn = transEncoderInfo.getOutputProgramNumber();
		int outputPmtPid = transEncoderInfo.getOutputPmtPid();
		int outputPcrPid = transEncoderInfo.getOutputPcrPid();
		int outputVideoPid = transEncoderInfo.getOutputVideoPid();
		int outputAudioPid = transEncoderInfo.getOutputAudioPid();
		int audioFormat = transEncoderInfo.getAudioFormat();
		
		PmtAnalysis pmta = new PmtAnalysis(channel, outputPn, outputPmtPid);
		// Table id 2 is the PMT table id in MPEG-2 systems; version 1 and section 0 of last
		// section 0 mark a complete one-section table.
		pmta.setTable_id(2);
		pmta.setSection_syntax_indicator(1);
		if (type == 1) {
			pmta.setProgram_number(outputPn);
		} else if (type == 2) {
			pmta.setProgram_number(outputPn);
			pmta.setNew_program_number(outputPn);
		}
		pmta.setVersion_number(1);
		pmta.setcurrent_next_indicator(1);
		pmta.setsection_number(0);
		pmta.setlast_section_number(0);
		if (type == 1) {
			pmta.setPcr_pid(outputPcrPid);
		} else if (type == 2) {
			pmta.setPcr_pid(outputPcrPid);
			pmta.setNew_pcr_pid(outputPcrPid);
		}
		pmta.setprogram_info_length(0);
		pmta.setDescriptor_scalar(0);
		pmta.setpmts_scalar(2);
		// Index 0 is always video and index 1 always audio; fillTransEncoderProgramInfos builds
		// its mappings in this same order.
		Pmt[] pmtRecord = new Pmt[2];
		pmtRecord[0] = new Pmt();
		// Stream type 0x1b is AVC/H.264 video.
		pmtRecord[0].setstream_type(0x1b);
		if (type == 1) {
			pmtRecord[0].setelementary_PID(outputVideoPid);
		} else if (type == 2) {
			pmtRecord[0].setelementary_PID(outputVideoPid);
			pmtRecord[0].setNew_elementary_PID(outputVideoPid);
		}
		pmtRecord[0].setES_info_length(0);
		pmtRecord[0].setDescriptor_scalar(0);
		// Each ES loop entry has 5 fixed bytes (stream_type, PID, ES_info_length) plus its
		// descriptors; video carries none, so this is 5.
		int streamLength = 5 + pmtRecord[0].getES_info_length();
		
		pmtRecord[1] = new Pmt();
		// audioFormat 0 maps to MPEG audio 0x03, 2 to AAC 0x0F, 1 to private data 0x06 with an
		// AC-3 descriptor, and any other value falls back to 0x03.
		if (audioFormat == 0) {
			pmtRecord[1].setstream_type(0x3);
			pmtRecord[1].setES_info_length(0);
			pmtRecord[1].setDescriptor_scalar(0);
		} else if (audioFormat == 2) {
			pmtRecord[1].setstream_type(0xF);
			pmtRecord[1].setES_info_length(0);
			pmtRecord[1].setDescriptor_scalar(0);
		} else if (audioFormat == 1) {
			pmtRecord[1].setstream_type(0x6);
			AC3Descriptor ac3Des = new AC3Descriptor();
			ac3Des.setComponentTypeFlag(1);
			ac3Des.setBsidFlag(1);
			ac3Des.setMainidFlag(1);
			ac3Des.setAsvcFlag(1);
			ac3Des.setComponentType(1);
			ac3Des.setBsid(8);
			ac3Des.setMainid(1);
			ac3Des.setAsvc(1);
			ac3Des.setAdditionalInfoLength(0);
			// A length of 5 counts the flags byte plus the four one-byte fields enabled by the
			// four flags above.
			ac3Des.setDescriptor_length(5);
			// raw descriptor bytes: tag, length, flags byte, then the four flagged fields
			int[] content = new int[7];
			content[0] = ac3Des.getDescriptor_tag();
			content[1] = ac3Des.getDescriptor_length();
			// All flag bits are set, matching the four optional fields written after it.
			content[2] = 255;
			content[3] = ac3Des.getComponentType();
			content[4] = ac3Des.getBsid();
			content[5] = ac3Des.getMainid();
			content[6] = ac3Des.getAsvc();			
			ac3Des.setContent(content);
			
			Descriptor[] descriptors = new Descriptor[1];
			descriptors[0] = ac3Des;
			// Adds the tag and length bytes to the body: 2 + 5 = 7.
			int esInfoLength = 2 + descriptors[0].getDescriptor_length();
			pmtRecord[1].setES_info_length(esInfoLength);
			pmtRecord[1].setDescriptor_scalar(1);
			pmtRecord[1].setEs_informations(descriptors);	
		} else {
			pmtRecord[1].setstream_type(0x3);
			pmtRecord[1].setES_info_length(0);
			pmtRecord[1].setDescriptor_scalar(0);
		}
		
		if (type == 1) {
			pmtRecord[1].setelementary_PID(outputAudioPid);
		} else if (type == 2) {
			pmtRecord[1].setelementary_PID(outputAudioPid);
			pmtRecord[1].setNew_elementary_PID(outputAudioPid);
		}
		// Sums both ES entries: 5 + 5 = 10 without descriptors, or 5 + 5 + 7 = 17 with the AC-3
		// descriptor.
		streamLength = streamLength + pmtRecord[1].getES_info_length() + 5;

		pmta.setpmts(pmtRecord);
		// Counts the bytes after section_length: 9 fixed header bytes, program info, the ES loop
		// and a 4-byte CRC. That gives 9+0+10+4 = 23, or 30 for AC-3.
		int sectionLength = 9 + pmta.getProgram_info_length() + streamLength + 4;
		pmta.setSection_length(sectionLength);
		
		si.addPmt(pmta);
	}
	
	/**
	 * Builds a one-service SDT for the output program and replaces the model's SDT with it; the
	 * type argument is not read.
	 */
	public void makeSdtSection(int channel, Trans_EncoderInfo transEncoderInfo, SIModel siModel, int type) {
		int outputPn = transEncoderInfo.getOutputProgramNumber();
		String outputServiceName = transEncoderInfo.getOutputServiceName();
		
		int serviceNameLength=0;
		int serviceProviderNameLength = 0;
		SdtAnalysis sdtAnalysis = new SdtAnalysis();
		// 0x42 is the DVB table id for the SDT of the actual transport stream.
		sdtAnalysis.setTable_id(0x42);
		sdtAnalysis.setSection_syntax_indicator(1);
		sdtAnalysis.setTransport_stream_id(1);
		sdtAnalysis.setVersion_number(1);
		sdtAnalysis.setcurrent_next_indicator(1);
		sdtAnalysis.setsection_number(0);
		sdtAnalysis.setlast_section_number(0);
		sdtAnalysis.setoriginal_network_id(1);
		sdtAnalysis.setSdts_scalar(1);
		Sdt[] sdtRecord = new Sdt[1];
		
		sdtRecord[0] = new Sdt();
		sdtRecord[0].setSource(0);
		sdtRecord[0].setService_id(outputPn);
		sdtRecord[0].setEit_schedule_flag(1);
		sdtRecord[0].setEit_present_following_flag(1);
		// Running status 4 means "running".
		sdtRecord[0].setRunning_status(4);
		sdtRecord[0].setFree_CA_mode(0);
		Descriptor[] descriptors = new Descriptor[1];
		descriptors[0] = new ServiceDescriptor();
		descriptors[0].setDescriptor_tag(0x48);
		((ServiceDescriptor)descriptors[0]).setService_type(1);
		((ServiceDescriptor)descriptors[0]).setService_name(outputServiceName);
		// Lengths are byte counts from getBytes() in the platform default charset, so a non-ASCII
		// name can count more bytes than characters.
		serviceNameLength = ((ServiceDescriptor)descriptors[0]).getservice_name().getBytes().length;
		((ServiceDescriptor)descriptors[0]).setService_name_length(serviceNameLength);
		((ServiceDescriptor)descriptors[0]).setService_provider_name("");
		serviceProviderNameLength =((ServiceDescriptor)descriptors[0]).getservice_provider_name().getBytes().length;
		((ServiceDescriptor)descriptors[0]).setService_provider_name_length(serviceProviderNameLength);
		// The descriptor body holds the service_type byte and the two name-length bytes (3) plus
		// both names. For the name "News" and an empty provider this gives 4+0+3 = 7.
		int descriptorLength = serviceNameLength + serviceProviderNameLength + 3;
		((ServiceDescriptor)descriptors[0]).setDescriptor_length(descriptorLength);
		// Adds the descriptor's tag and length bytes: 7 becomes 9.
		int descriptorsLoopLength = 2 + descriptorLength;
		sdtRecord[0].setDescriptor_loop_length(descriptorsLoopLength);
		sdtRecord[0].setDescriptor_scalar(1);
		sdtRecord[0].setDescriptor(descriptors);
		
		sdtAnalysis.setSdts(sdtRecord);
		// Each service entry has 5 fixed bytes ahead of its descriptors: 5+9 = 14.
		int sdtRecordLength = 5 + descriptorsLoopLength;
		// Adds 8 header bytes after section_length and the 4-byte CRC: 8+14+4 = 26.
		int sectionLength = 8 + sdtRecordLength + 4;
		sdtAnalysis.setSection_length(sectionLength);
		
		siModel.setSdta(sdtAnalysis);
	}
	
	/**
	 * Replaces the SDT entry for the old program number with one carrying the new service id and
	 * the bean's names. For type 1 or 2, a null name throws NullPointerException at getBytes().
	 */
	public void updateSdtSection(ProgramListBean outProgramInfo, SIModel si, int type) {
		int oldPn = outProgramInfo.getOld_programNumber();
		int newPn = outProgramInfo.getNew_programNumber();
		String serviceName = outProgramInfo.getService_name();
		String serviceProviderName = outProgramInfo.getService_provider_name();
		SdtAnalysis sdtSection = si.getSdta();
		sdtSection.removeSdt(oldPn);
		Sdt sdt1 = new Sdt();
		if (type == 1) {
			sdt1.setService_id(newPn);
		} else if (type == 2) {
			sdt1.setService_id(newPn);
			sdt1.setNew_service_id(newPn);
		}
		sdt1.setRunning_status(4);
		ServiceDescriptor[] serviceDes = new ServiceDescriptor[1];
		serviceDes[0] = new ServiceDescriptor();
		serviceDes[0].setDescriptor_tag(0x48);
		serviceDes[0].setService_type(0x1);
		int serviceProviderNameLength = 0;
		int serviceNameLength = 0;
		if (type == 1) {
			serviceDes[0].setService_provider_name(serviceProviderName);
			serviceProviderNameLength = serviceProviderName.getBytes().length;
			serviceDes[0].setService_provider_name_length(serviceProviderNameLength);
			serviceDes[0].setService_name(serviceName);
			serviceNameLength = serviceName.getBytes().length;
			serviceDes[0].setService_name_length(serviceNameLength);
		} else if (type == 2) {
			serviceDes[0].setService_provider_name(serviceProviderName);
			serviceDes[0].setNew_service_provider_name(serviceProviderName);
			serviceProviderNameLength = serviceProviderName.getBytes().length;
			serviceDes[0].setService_provider_name_length(serviceProviderNameLength);
			serviceDes[0].setService_name(serviceName);
			serviceDes[0].setNew_service_name(serviceName);
			serviceNameLength = serviceName.getBytes().length;
			serviceDes[0].setService_name_length(serviceNameLength);
		}
		// When type is neither 1 nor 2, both lengths stay 0, so the descriptor length is just 3.
		int descriptorLength = serviceProviderNameLength + serviceNameLength + 3;
		serviceDes[0].setDescriptor_length(descriptorLength);
		int descriptorLoopLength = descriptorLength + 2;
		sdt1.setDescriptor(serviceDes);
		sdt1.setDescriptor_scalar(1);
		sdt1.setDescriptor_loop_length(descriptorLoopLength);
		sdtSection.addSdt(sdt1);
	}
	
	/**
	 * Finds the first bean whose new program number equals the encoder's output program number. It
	 * sets old and new values to the same encoder output PIDs, so no remapping happens. Beans with
	 * no match are left untouched.
	 */
	public void fillTransEncoderProgramInfos(Vector<ProgramListBean> outProgramInfos, Trans_EncoderInfo transEncoderInfo, int channel) {
		int pn = transEncoderInfo.getOutputProgramNumber();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			if (outProgramInfo.getNew_programNumber() == pn) {
				outProgramInfo.setChannel(channel);
				outProgramInfo.setOld_programNumber(pn);
				outProgramInfo.setOld_pmt_pid(transEncoderInfo.getOutputPmtPid());
				outProgramInfo.setNew_pmt_pid(transEncoderInfo.getOutputPmtPid());
				outProgramInfo.setOld_pcr_pid(transEncoderInfo.getOutputPcrPid());
				outProgramInfo.setNew_pcr_pid(transEncoderInfo.getOutputPcrPid());
				Vector<ElementaryPidMapping> elementaryPids = new Vector<ElementaryPidMapping>();
				ElementaryPidMapping elementaryPid = new ElementaryPidMapping();
				elementaryPid.setStreamType(0x1b);
				elementaryPid.setOldElementaryPid(transEncoderInfo.getOutputVideoPid());
				elementaryPid.setNewElementaryPid(transEncoderInfo.getOutputVideoPid());
				elementaryPids.addElement(elementaryPid);
				elementaryPid = new ElementaryPidMapping();
				int audioFormat = transEncoderInfo.getAudioFormat();
				// A format other than 0, 1 or 2 sets no stream type here.
				if (audioFormat == 0) {
					elementaryPid.setStreamType(0x3);
				} else if (audioFormat == 2) {
					elementaryPid.setStreamType(0xf);
				} else if (audioFormat == 1) {
					elementaryPid.setStreamType(0x6);
				} 
				elementaryPid.setOldElementaryPid(transEncoderInfo.getOutputAudioPid());
				elementaryPid.setNewElementaryPid(transEncoderInfo.getOutputAudioPid());
				elementaryPids.addElement(elementaryPid);
				outProgramInfo.setElementaryPids(elementaryPids);
				// Stops at the first match, so any later bean with the same program number is not
				// filled.
				break;
			}
		}
	}
}
