/*
 * Builds and rewrites the PAT, PMT and SDT tables of an SIModel for one transcoded output program,
 * taking output program number, PIDs, transport stream id and service name from the
 * TransEncodeParameter inside a TransEncodeInfo. The make methods build new one-program sections
 * from scratch, count each section_length by hand from the MPEG-2/DVB byte layout, and store them
 * in the model. The update methods and the six-argument makePmtSection instead edit the tables of
 * an existing program, swapping its old program number and PIDs for the output ones. In those
 * methods encodeFlag 1 also replaces the transport stream id (PAT, SDT) and 2 also writes the New_
 * fields (PMT, SDT). The class keeps no state; everything lives in the SIModel and the objects
 * passed in.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

/**
 * Has no fields, so one instance can serve any number of programs; each call works only on its
 * arguments.
 */
public class TransEncodeProgramHandle {

	/**
	 * Replaces the model's PAT with a one-entry section mapping the output program number to the
	 * output PMT PID; table_id 0 is the MPEG-2 PAT id.
	 */
	public void makePatSection(TransEncodeInfo transEncodeInfo, SIModel siModel){

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();	

		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputTsId = transEncodeParameter.getOutputTsId();

		PatAnalysis patSection = new PatAnalysis();
		patSection.setTable_id(0);
		patSection.setSection_syntax_indicator(1);

		// fixed header and CRC plus 4 bytes per program
		int section_length = 9 + 1 * 4;

		// With one program this is 9 + 4 = 13; an extra Pat entry without raising the count would
		// leave the length 4 bytes short.
		patSection.setSection_length(section_length);
		patSection.setTransport_stream_id(outputTsId);
		patSection.setVersion_number(1);
		patSection.setCurrent_next_indicator(1);
		int section_number = 0;
		patSection.setSection_number(section_number);
		int last_section_number = 0;
		patSection.setLast_section_number(last_section_number);

		int pats_scalar = 1;
		patSection.setPats_scalar(pats_scalar);

		// The array size must agree with pats_scalar and with the one program counted in
		// section_length.
		Pat pats[] = new Pat[1];
		pats[0] = new Pat();
		pats[0].setProgram_number(outputProgramNumber);
		pats[0].setPmt_pid(outputPmtPid);
		patSection.setPats(pats);

		siModel.setPata(patSection);


	}

	/**
	 * Returns quietly when si is null; otherwise edits the PAT already held by si in place rather
	 * than building a new one.
	 */
	public void updatePatSection(ProgramListBean programInfo,TransEncodeInfo transEncodeInfo, SIModel si,int encodeFlag) {

		if(si==null)
			return;

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int oldPn = transEncodeParameter.getOldProgramNumber();

		int newPn = transEncodeParameter.getOutputProgramNumber();
		int newPmtPid = transEncodeParameter.getOutputPmtPid();


		PatAnalysis patSection =  si.getPata();
		if(encodeFlag==1){
			int outputTsId = transEncodeParameter.getOutputTsId();
			patSection.setTransport_stream_id(outputTsId);
		}

		// The entry for the old program number is removed before the output entry is added, so the
		// PAT lists the output program in its place.
		patSection.removePat(oldPn);
		Pat pat = new Pat();
		pat.setProgram_number(newPn);
		pat.setPmt_pid(newPmtPid);

		patSection.addPat(pat);
	}

	/**
	 * Adds a new PMT for the output program to the model; if there are no input programs or the
	 * first has no PMT, nothing is added.
	 */
	public void makePmtSection(int device,TransEncodeInfo transEncodeInfo, SIModel siModel){

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		int len = encodeInputProgramInfos.size();
		
		if (len <= 0) {
			return;
		}
		
		// Only the first input program's PMT supplies the extra streams; any further input
		// programs are ignored here.
		ProgramListBean encodeInputProgramInfo  = encodeInputProgramInfos.elementAt(0);
		PmtAnalysis encodeInputPmtSection = encodeInputProgramInfo.getPmtTable();
		
		if (encodeInputPmtSection == null) {
			return;
		}
		
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		int inputVideoPid = transEncodeParameter.getInputVideoPid();
		int inputAudioPid = transEncodeParameter.getTranscoderAudioPid();


		// table_id 2 is the MPEG-2 PMT id.
		PmtAnalysis pmtSection = new PmtAnalysis(device,outputProgramNumber, outputPmtPid);
		pmtSection.setTable_id(2);
		pmtSection.setSection_syntax_indicator(1);
		pmtSection.setProgram_number(outputProgramNumber);
		pmtSection.setVersion_number(1);
		pmtSection.setCurrent_next_indicator(1);
		int section_number = 0;
		pmtSection.setSection_number(section_number);
		int last_section_number = 0;
		pmtSection.setLast_section_number(last_section_number);
		//need check
		pmtSection.setPcr_pid(outputPcrPid);

		//need check
		pmtSection.setProgram_info_length(0);


		pmtSection.setDescriptor_scalar(0);


		// Counts the bytes of the stream loop: 5 fixed bytes per stream (stream_type, PID,
		// ES_info_length) plus that stream's descriptors.
		int pmtSectionLength = 0;
		Vector<Pmt> tmpPmtStreams = new Vector<Pmt>();
		Pmt tmpPmtStream = null;

		//deal with video es
		tmpPmtStream = createVideoMPEG2Stream(outputVideoPid,1);
		pmtSectionLength     += tmpPmtStream.getES_info_length() + 5;
		tmpPmtStreams.addElement(tmpPmtStream);

		//deal with audio es
		tmpPmtStream = createAudioMPEG2Stream(outputAudioPid,1);
		pmtSectionLength     += tmpPmtStream.getES_info_length() + 5;
		tmpPmtStreams.addElement(tmpPmtStream);

		

		Pmt[] encodeInputPmtStreams = encodeInputPmtSection.getPmts();

		if (encodeInputPmtStreams != null){

			for (Pmt encodeInputPmtStream : encodeInputPmtStreams) {

				int inElementaryPid = encodeInputPmtStream.getElementary_PID();

				// The input video and transcoder audio streams are left out because the two new
				// entries above replace them; every other stream is carried over in input order.
				if(inElementaryPid == inputVideoPid || inElementaryPid==inputAudioPid)
					continue;

				// The copy, not the input's own object, goes into the new section.
				encodeInputPmtStream = (Pmt)encodeInputPmtStream.clone();
				pmtSectionLength     += encodeInputPmtStream.getES_info_length() + 5;

				tmpPmtStreams.addElement(encodeInputPmtStream);

			}
		}


		tmpPmtStreams.trimToSize();
		int tmpSize = tmpPmtStreams.size();
		Pmt pmts[] = tmpPmtStreams.toArray(new Pmt[tmpSize]);
		pmtSection.setPmts(pmts);
		pmtSection.setPmts_scalar(tmpSize);

		// 9 header bytes after section_length plus the 4-byte CRC; e.g. two new streams (5 each)
		// and one copied stream with ES_info_length 6 (11) give 9 + 0 + 21 + 4 = 34.
		pmtSectionLength = 9 + pmtSection.getProgram_info_length()
				+ pmtSectionLength + 4;

		pmtSection.setSection_length(pmtSectionLength);

		siModel.addPmt(pmtSection);

	}

	/**
	 * Rewrites pinfo's own PMT to the output program number and PIDs, then adds a clone to si;
	 * device and stmod are not read.
	 */
	public void makePmtSection(int device,TransEncodeInfo transEncodeInfo, SIModel si,int encodeFlag,int stmod,ProgramListBean pinfo) {

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		int outputPn = transEncodeParameter.getOutputProgramNumber();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();

		int oldVideoPid = transEncodeParameter.getOldVideoPid();
		int oldAudio1Pid = transEncodeParameter.getOldAudio1Pid();


		PmtAnalysis pmtTable =  pinfo.getPmtTable();

		if(pmtTable==null)
			return;


		// With any other encodeFlag only the PCR PID is changed.
		if(encodeFlag==1){
			pmtTable.setProgram_number(outputPn);
		}
		else if(encodeFlag==2){
			pmtTable.setProgram_number(outputPn);
			pmtTable.setNew_program_number(outputPn);
		}
		//need check
		pmtTable.setPcr_pid(outputPcrPid);

		Pmt[] pmts = pmtTable.getPmts();
		if(pmts!=null){
			for(Pmt pmt:pmts){

				int inElementaryPid = pmt.getElementary_PID();

				// Streams whose PID matches neither old PID keep it; if the old video and audio
				// PIDs are equal, only the video branch runs.
				if(inElementaryPid==oldVideoPid){
					if(encodeFlag==1){
						pmt.setElementary_PID(outputVideoPid);
					}
					else if(encodeFlag==2){
						pmt.setElementary_PID(outputVideoPid);
						pmt.setNew_elementary_PID(outputVideoPid);
					}
				}
				else if(inElementaryPid==oldAudio1Pid){
					if(encodeFlag==1){
						pmt.setElementary_PID(outputAudioPid);
					}
					else if(encodeFlag==2){
						pmt.setElementary_PID(outputAudioPid);
						pmt.setNew_elementary_PID(outputAudioPid);
					}
				}
			}
		}


		// The edits above were made on pinfo's table before cloning, so pinfo keeps them as well
		// as the copy added to si.
		pmtTable = (PmtAnalysis)pmtTable.clone();
		si.addPmt(pmtTable);

	}

	/**
	 * Replaces the model's SDT with one service entry; 66 is the DVB SDT table_id for the actual
	 * stream, 72 the service descriptor tag, service_type 1 digital television and running_status
	 * 4 running.
	 */
	public void makeSdtSection(int device,TransEncodeInfo transEncodeInfo, SIModel siModel){

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputTsId = transEncodeParameter.getOutputTsId();
		String outputServiceName = transEncodeParameter.getOutputServiceName();

		SdtAnalysis sdtSection = new SdtAnalysis();
		sdtSection.setTable_id(66);
		sdtSection.setSection_syntax_indicator(1);
		sdtSection.setTransport_stream_id(outputTsId);
		sdtSection.setVersion_number(1);
		sdtSection.setCurrent_next_indicator(1);
		int section_number = 0;
		sdtSection.setSection_number(section_number);
		int last_section_number = 0;
		sdtSection.setLast_section_number(last_section_number);

		//need check
		sdtSection.setOriginal_network_id(1);
		
		int sdtsScalar = 1;
		sdtSection.setSdts_scalar(sdtsScalar);
		
		Sdt tmpSdts[] = new Sdt[1];
		tmpSdts[0] = new Sdt();
		tmpSdts[0].setSource(device);
		tmpSdts[0].setService_id(outputProgramNumber);
		tmpSdts[0].setEit_schedule_flag(1);
		tmpSdts[0].setEit_present_following_flag(1);
		
		//need check
		tmpSdts[0].setRunning_status(4);
		//need check
		tmpSdts[0].setFree_CA_mode(0);

		
		Descriptor tmpDescriptors[] = new Descriptor[1];
		tmpDescriptors[0] = new ServiceDescriptor();
		tmpDescriptors[0].setDescriptor_tag(72);
		((ServiceDescriptor)tmpDescriptors[0]).setService_type(1);
		((ServiceDescriptor)tmpDescriptors[0]).setService_name(outputServiceName);
		// Lengths are byte counts in the platform default charset, not character counts.
		int nameLen = outputServiceName.getBytes().length;
		((ServiceDescriptor)tmpDescriptors[0]).setService_name_length(nameLen);
		((ServiceDescriptor)tmpDescriptors[0]).setService_provider_name("");
		int providerLen = ((ServiceDescriptor)tmpDescriptors[0]).getService_provider_name().getBytes().length;
		((ServiceDescriptor)tmpDescriptors[0]).setService_provider_name_length(providerLen);
		// service_type, name length and provider length take one byte each; a 4-byte name and
		// empty provider give 7.
		int descriptorLen = 1 + 1 + nameLen + 1 + providerLen;
		((ServiceDescriptor)tmpDescriptors[0]).setDescriptor_length(descriptorLen);
		
		
		int temDescriptorLen = descriptorLen;
		// Adds the descriptor's own tag and length bytes, so the loop holds 9 for that example.
		temDescriptorLen   += 2;
		tmpSdts[0].setDescriptor_loop_length(temDescriptorLen);
		
	  

		
		int sdtsDescriptorsScalar = 1;
		tmpSdts[0].setDescriptor_scalar(sdtsDescriptorsScalar);
		tmpSdts[0].setDescriptors(tmpDescriptors);
		sdtSection.setSdts(tmpSdts);


		int tmpSdtsLen = temDescriptorLen;
		// 5 fixed bytes per service: service_id (2), EIT flags (1), running status, free_CA_mode
		// and loop length (2).
		tmpSdtsLen += 2 + 3;


		// 8 covers the bytes after section_length up to the service loop, 4 the CRC; the example
		// gives 8 + 14 + 4 = 26.
		int sdtSectionLen = 8 + tmpSdtsLen + 4;
		sdtSection.setSection_length(sdtSectionLen);
		
		siModel.setSdta(sdtSection);

	}

	/**
	 * Returns quietly when si is null; otherwise swaps the service for the old program number in
	 * si's SDT for programInfo's service, renumbered and renamed.
	 */
	public void updateSdtSection(ProgramListBean programInfo,TransEncodeInfo transEncodeInfo, SIModel si,int encodeFlag) {

		if(si==null)
			return;
		
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();	

		int oldPn = transEncodeParameter.getOldProgramNumber();
		int newPn = transEncodeParameter.getOutputProgramNumber();
		String serviceName = transEncodeParameter.getOutputServiceName();
		String serviceProviderName = programInfo.getService_provider_name();


		SdtAnalysis sdtSection =  si.getSdta();
		if(encodeFlag==1){
			int outputTsId = transEncodeParameter.getOutputTsId();
			sdtSection.setTransport_stream_id(outputTsId);
		}

		sdtSection.removeSdt(oldPn);
		// programInfo's own Sdt object is edited here, so the changes stay on programInfo as well
		// as on the clone added below.
		Sdt sdt = programInfo.getSdt();
		sdt.setService_id(newPn);

		Descriptor[] descriptors = sdt.getDescriptors();
		if(descriptors!=null){
			for(Descriptor des:descriptors){
				int tag = des.getDescriptor_tag();
				int providerLen = 0;
				int nameLen = 0;
				int descriptorLen = 0;
				// Only service descriptors are changed; the provider name comes from programInfo
				// and the service name from the parameters.
				if(tag==72 && (encodeFlag==1 || encodeFlag==2)){
					ServiceDescriptor serviceDes = (ServiceDescriptor)des;
					
					if(encodeFlag==1){
						serviceDes.setService_provider_name(serviceProviderName);
						providerLen = serviceProviderName.getBytes().length;
						serviceDes.setService_provider_name_length(providerLen);
						serviceDes.setService_name(serviceName);
						nameLen = serviceName.getBytes().length;
						serviceDes.setService_name_length(nameLen);
					}
					else if(encodeFlag==2){
						serviceDes.setService_provider_name(serviceProviderName);
						serviceDes.setNew_service_provider_name(serviceProviderName);
						providerLen = serviceProviderName.getBytes().length;
						serviceDes.setService_provider_name_length(providerLen);

						serviceDes.setService_name(serviceName);
						serviceDes.setNew_service_name(serviceName);
						nameLen = serviceName.getBytes().length;
						serviceDes.setService_name_length(nameLen);

					}
					
                    
					
					// Same layout as in makeSdtSection: three one-byte fields plus both name byte
					// counts.
					descriptorLen = 1 + 1 + nameLen + 1 + providerLen;
					serviceDes.setDescriptor_length(descriptorLen);
					
					int temDescriptorLen = descriptorLen;
					temDescriptorLen   += 2;
					// The loop length is set to this service descriptor plus its two header bytes.
					sdt.setDescriptor_loop_length(temDescriptorLen);
				}
				
			}
		}

		
		sdt = (Sdt)sdt.clone();
		sdtSection.addSdt(sdt);


	}

	/**
	 * Builds an MPEG-2 video (stream_type 2) entry with no descriptors; stmod 1 sets the PID, 2
	 * also sets the New_ PID, and any other value sets no PID.
	 */
	private Pmt createVideoMPEG2Stream(int outputVideoPid,int stmod) {

		Pmt pmtStream = new Pmt();

		pmtStream.setStream_type(2);

		if(stmod==1){
			pmtStream.setElementary_PID(outputVideoPid);
		}
		else if(stmod==2){
			pmtStream.setElementary_PID(outputVideoPid);
			pmtStream.setNew_elementary_PID(outputVideoPid);
		}

		//need check
		pmtStream.setES_info_length(0);
		

		pmtStream.setDescriptor_scalar(0);

		Descriptor[] tmpDescriptors = new Descriptor[0];
		// An empty descriptor array keeps the entry consistent with ES_info_length 0 and
		// descriptor_scalar 0.
		pmtStream.setEs_informations(tmpDescriptors);

		return pmtStream;
	}

	/**
	 * Same as the video builder but with stream_type 4, MPEG-2 audio.
	 */
	private Pmt createAudioMPEG2Stream(int outputAudioPid,int stmod) {

		Pmt pmtStream = new Pmt();

		pmtStream.setStream_type(4);

		if(stmod==1){
			pmtStream.setElementary_PID(outputAudioPid);
		}
		else if(stmod==2){
			pmtStream.setElementary_PID(outputAudioPid);
			pmtStream.setNew_elementary_PID(outputAudioPid);
		}
		
		//need check
		pmtStream.setES_info_length(0);

		
		pmtStream.setDescriptor_scalar(0);
		
		Descriptor[] tmpDescriptors = new Descriptor[0];
		pmtStream.setEs_informations(tmpDescriptors);
		

		return pmtStream;
	}



}
