/*
 * Builds or rewrites the PAT, PMT and SDT sections held in an SIModel so that a transcoding
 * channel's output stream describes one output program, using the numbers, PIDs and names from
 * TransEncodeParameter. The make methods build new sections from those parameters.
 * updatePatSection and updateSdtSection edit the tables already in the model, taking out the old
 * program's entry and adding one for the output program. updatePmtSection copies the program's
 * stored PMT instead. The private helpers create the elementary-stream entries used by both PMT
 * methods. The device type chooses the transport stream id and decides whether any streams are
 * listed. A type of 2 also fills the new_ fields.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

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
 * 在转码时处理过截取表得处理。 <br/>
 * 
 * 处理截取表包括创建PAT表,PMT表,SDT表
 * 
 */
public class TransEncodeProgramDispose {

	public TransEncodeProgramDispose() {
		
	}

	/**
	 * 创建出自定义的Pat表结构
	 * 
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param siModel
	 *            SiModel对象
	 */
	public void makePatSection(TransEncodeInfo transEncodeInfo, SIModel siModel, int devType) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		// The transport stream id is 1 when devType is 5551 and 0 for every other device type.
		// makeSdtSection uses the same rule, so the PAT and SDT carry the same id.
		int outputTSID = 0;
		if (devType == 5551) {
			outputTSID = 1;
		}

		// The PAT is built from nothing and set on the model as a whole, so any program entries
		// the model held before are not kept.
		PatAnalysis pata = new PatAnalysis();
		pata.setTable_id(0);
		pata.setSection_syntax_indicator(1);
		// 13 bytes for one program: 5 header bytes after the length field, 4 bytes for the single
		// program number and PMT PID pair, and 4 bytes of CRC.
		pata.setSection_length(13);
		pata.setTransport_stream_id(outputTSID);
		pata.setVersion_number(1);
		pata.setCurrent_next_indicator(1);
		pata.setSection_number(0);
		pata.setLast_section_number(0);
		// The scalar is the entry count and has to match the one-element array set below.
		pata.setPats_scalar(1);
		Pat[] pat = new Pat[1];
		pat[0] = new Pat();
		pat[0].setProgram_number(outputProgramNumber);
		pat[0].setPmt_pid(outputPmtPid);
		pata.setPats(pat);

		siModel.setPata(pata);
	}

	/**
	 * 通过当前Pat表，计算出Pat表中的program_number信息， 并将其更新到SiModel中去
	 * 
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param si
	 *            用于转换的SiModel对象
	 * @param pif
	 *            节目信息对象
	 * @param type 写保存常量
	 */
	public void updatePatSection(TransEncodeInfo transEncodeInfo, SIModel si, ProgramListBean pif, int type, int devType) {
		// With no model there is nothing to update, so the call returns without changes.
		if (si == null) {
			return;
		}

		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		// The entry to replace is found by the old program number from the program bean, not from
		// the transcoding parameters.
		int oldPn = pif.getOld_programNumber();
		int newPn = transEncodeParameter.getOutputProgramNumber();
		int newPmtPid = transEncodeParameter.getOutputPmtPid();

		PatAnalysis pata = si.getPata();
		
		// Only when devType is 5004 and type is 1 is the transport stream id overwritten from the
		// parameters. In every other case the model's existing id stays.
		if (devType == 5004 && type == 1) {
			int outputTSID = transEncodeParameter.getOutputTsId();
			pata.setTransport_stream_id(outputTSID);
		}
		
		// Replaces the entry for the old program number with one for the output number and PMT
		// PID. Apart from the transport stream id above, nothing else in the PAT is set here.
		pata.removePat(oldPn);
		Pat p = new Pat();
		p.setProgram_number(newPn);
		p.setPmt_pid(newPmtPid);

		pata.addPat(p);
	}

	/**
	 * 通过转码参数创建自定义的PMT表
	 * 
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param siModel
	 *            SiModel对象
	 * @param channel
	 *            输入通道
	 */
	public void makePmtSection(TransEncodeInfo transEncodeInfo, SIModel siModel, int channel, int type, int devType) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();

		// The PMT is keyed by input channel, program number and PMT PID. It goes into the model
		// through addPmt, whereas the PAT and SDT are set as a whole.
		PmtAnalysis pmta = new PmtAnalysis(channel, outputProgramNumber,
				outputPmtPid);
		pmta.setTable_id(2);
		pmta.setSection_syntax_indicator(1);
		pmta.setProgram_number(outputProgramNumber);
		// Type 2 also fills the new program number field, just as the stream helpers fill the new
		// PID field for type 2.
		if (type == 2) {
			pmta.setNew_program_number(outputProgramNumber);
		}
		pmta.setVersion_number(1);
		pmta.setCurrent_next_indicator(1);
		pmta.setSection_number(0);
		pmta.setLast_section_number(0);
		pmta.setPcr_pid(outputPcrPid);
		pmta.setProgram_info_length(0);
		pmta.setDescriptor_scalar(0);

		// Running total of stream-entry bytes. Each entry takes 5 fixed bytes plus its
		// ES_info_length.
		int streamLength = 0;

		Vector<Pmt> tmpPmtStreams = new Vector<Pmt>();
		
		// Streams are listed only for devType 5551; for any other device the PMT has no streams. A
		// PID of 8191 (0x1FFF, the MPEG-2 TS null PID) means the stream is absent, and it is
		// skipped.
		if (devType == 5551) {
			if (outputVideoPid != 8191) {
				Pmt p = createVideoMPEG2Stream(outputVideoPid, type);
				streamLength += p.getES_info_length() + 5;
				tmpPmtStreams.addElement(p);
			}
			if (outputAudioPid != 8191) {
				Pmt p = createAudioMPEG2Stream(outputAudioPid, type);
				streamLength += p.getES_info_length() + 5;
				tmpPmtStreams.addElement(p);
			}
		}
		
		tmpPmtStreams.trimToSize();
		// The array and the scalar both come from the same vector size, so the count always
		// matches the entries.
		int pmtStreamCount = tmpPmtStreams.size();
		Pmt[] pmtStreams = tmpPmtStreams.toArray(new Pmt[pmtStreamCount]);

		pmta.setPmts(pmtStreams);
		pmta.setPmts_scalar(pmtStreamCount);

		// 9 fixed header bytes after the length field, plus program descriptors, stream entries
		// and 4 CRC bytes. With video and audio present and no descriptors: 9 + 0 + 10 + 4 = 23.
		int sectionLength = 9 + pmta.getProgram_info_length() + streamLength + 4;
		pmta.setSection_length(sectionLength);

		siModel.addPmt(pmta);
	}

	/**
	 * 复制节目原有的PMT表，按转码参数更新后加入SiModel
	 * 
	 * @param channel
	 *            输入通道
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param si
	 *            SiModel对象
	 * @param type
	 * @param devType
	 * @param pif
	 *            节目信息对象
	 */
	public void updatePmtSection(int channel, TransEncodeInfo transEncodeInfo,
			SIModel si, int type, int devType, ProgramListBean pif) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		
		int outputPn = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		
		// If the program has no stored PMT, nothing is added to the model.
		PmtAnalysis pmtTable = pif.getPmtTable();
		if (pmtTable != null) {
			// The edits below go to the object returned by clone(), not to the table reference
			// held by the bean.
			pmtTable = (PmtAnalysis) pmtTable.clone();
			pmtTable.setProgram_number(outputPn);
			if (type == 2) {
				pmtTable.setNew_program_number(outputPn);
			}
			
			pmtTable.setPmtPid(outputPmtPid);
			pmtTable.setPcr_pid(outputPcrPid);
			
			
			
			// The copied table's stream list is thrown away and rebuilt by the same rule as
			// makePmtSection.
			int streamLength = 0;

			Vector<Pmt> tmpPmtStreams = new Vector<Pmt>();
			
			if (devType == 5551) {
				if (outputVideoPid != 8191) {
					Pmt p = createVideoMPEG2Stream(outputVideoPid, type);
					streamLength += p.getES_info_length() + 5;
					tmpPmtStreams.addElement(p);
				}
				if (outputAudioPid != 8191) {
					Pmt p = createAudioMPEG2Stream(outputAudioPid, type);
					streamLength += p.getES_info_length() + 5;
					tmpPmtStreams.addElement(p);
				}
			}

			tmpPmtStreams.trimToSize();
			int pmtStreamCount = tmpPmtStreams.size();
			Pmt[] pmtStreams = tmpPmtStreams.toArray(new Pmt[pmtStreamCount]);
			
			pmtTable.setPmts(pmtStreams);
			pmtTable.setPmts_scalar(pmtStreamCount);

			// Unlike makePmtSection, program_info_length comes from the copied table, so the
			// program's original descriptors still count toward the length.
			int sectionLength = 9 + pmtTable.getProgram_info_length() + streamLength + 4;
			pmtTable.setSection_length(sectionLength);

			si.addPmt(pmtTable);
		}
		
	}
	
	/**
	 * 通过转码参数创建自定义的SDT表
	 * 
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param siModel
	 *            SiModel对象
	 * @param channel
	 *            输入通道
	 */
	public void makeSdtSection(TransEncodeInfo transEncodeInfo, SIModel siModel, int channel, int type, int devType) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter
				.getOutputProgramNumber();
		// Same transport stream id rule as makePatSection: 1 for devType 5551, 0 otherwise.
		int outputTSID = 0;
		if (devType == 5551) {
			outputTSID = 1;
		}
		
		String outputServiceName = transEncodeParameter.getOutputServiceName();

		SdtAnalysis sdta = new SdtAnalysis();
		// Table id 66 (0x42) is the SDT for the actual transport stream. The original network id
		// is fixed at 1, and exactly one service is listed.
		sdta.setTable_id(66);
		sdta.setSection_syntax_indicator(1);
		sdta.setTransport_stream_id(outputTSID);
		sdta.setVersion_number(1);
		sdta.setCurrent_next_indicator(1);
		sdta.setSection_number(0);
		sdta.setLast_section_number(0);
		sdta.setOriginal_network_id(1);
		sdta.setSdts_scalar(1);
		Sdt sdt[] = new Sdt[1];
		sdt[0] = new Sdt();
		sdt[0].setSource(channel);
		sdt[0].setService_id(outputProgramNumber);
		sdt[0].setEit_schedule_flag(1);
		sdt[0].setEit_present_following_flag(1);
		// Running status 4 marks the service as running, and free_CA_mode 0 marks it as not
		// scrambled.
		sdt[0].setRunning_status(4);
		sdt[0].setFree_CA_mode(0);
		Descriptor[] des = new Descriptor[1];
		des[0] = new ServiceDescriptor();
		// Tag 72 (0x48) is the DVB service descriptor, and service type 1 is digital television.
		// The provider name is empty, so its length comes out as 0.
		des[0].setDescriptor_tag(72);
		((ServiceDescriptor) des[0]).setService_type(1);
		((ServiceDescriptor) des[0]).setService_provider_name("");
		int serviceProviderNameLength = ((ServiceDescriptor) des[0]).getService_provider_name().getBytes().length;
		((ServiceDescriptor) des[0]).setService_provider_name_length(serviceProviderNameLength);
		((ServiceDescriptor) des[0]).setService_name(outputServiceName);
		
		// Lengths are counted in bytes of the platform default charset, not in characters. A null
		// service name throws NullPointerException here.
		int serviceNameLength = outputServiceName.getBytes().length;
		((ServiceDescriptor) des[0]).setService_name_length(serviceNameLength);
		// 3 bytes cover service_type and the two name-length fields, and the loop adds 2 for the
		// tag and length bytes. With a 4-byte name: 0 + 4 + 3 = 7, so the loop length is 9.
		int descriptorLength =  serviceProviderNameLength+ serviceNameLength + 3;
		((ServiceDescriptor) des[0]).setDescriptor_length(descriptorLength);
		int descriptorsLoopLength = descriptorLength + 2;
		sdt[0].setDescriptor_loop_length(descriptorsLoopLength);
		sdt[0].setDescriptor_scalar(1);
		sdt[0].setDescriptors(des);

		sdta.setSdts(sdt);

		// Each service record has 5 fixed bytes before its descriptors, and the section adds 8
		// header bytes after the length field plus 4 CRC bytes. Continuing the example: 9 + 5 =
		// 14, then 8 + 14 + 4 = 26.
		int sdtRecordLength = descriptorsLoopLength + 5;
		int sectionLength = 8 + sdtRecordLength + 4;
		sdta.setSection_length(sectionLength);

		siModel.setSdta(sdta);
	}

	/**
	 * 用节目原有的SDT记录替换旧记录，并按转码参数更新业务名称和提供商名称
	 * 
	 * @param pif
	 *            节目信息对象
	 * @param transEncodeInfo
	 *            转码信息对象
	 * @param si
	 *            SiModel对象
	 * @param type
	 * @param devType
	 */
	public void updateSdtSection(ProgramListBean pif,
			TransEncodeInfo transEncodeInfo, SIModel si, int type, int devType) {
		// With no model the call returns without changes.
		if (si == null) {
			return;
		}

		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		// Here the old number comes from the transcoding parameters, whereas updatePatSection
		// reads it from the program bean.
		int oldPn = transEncodeParameter.getOldProgramNumber();

		int newPn = transEncodeParameter.getOutputProgramNumber();
		String serviceName = transEncodeParameter.getOutputServiceName();
		String serviceProviderName = transEncodeParameter.getOutputServiceProviderName();
		
		SdtAnalysis sdta = si.getSdta();
		// Same rule as updatePatSection: only devType 5004 with type 1 takes the output transport
		// stream id.
		if (devType == 5004 && type == 1) {
			int outputTSID = transEncodeParameter.getOutputTsId();
			sdta.setTransport_stream_id(outputTSID);
		}
		
		sdta.removeSdt(oldPn);
		
		// The program's own SDT record is edited here first. What goes into the model afterwards
		// is a clone of it.
		Sdt sdt1 = pif.getSdt();
		sdt1.setService_id(newPn);
		Descriptor[] descriptors = sdt1.getDescriptors();
		if (descriptors != null) {
			for (Descriptor curDecriptor : descriptors) {
				int curDescriptorTag = curDecriptor.getDescriptor_tag();
				if (curDescriptorTag == 72) {
					ServiceDescriptor serviceDes = (ServiceDescriptor) curDecriptor;
					int serviceProviderNameLength = 0;
					int serviceNameLength = 0;

					// Type 1 writes the provider and service names, and type 2 also writes the new
					// name fields. For any other type both lengths stay 0, so the descriptor
					// length becomes 3. A null name throws NullPointerException at getBytes.
					if (type == 1) {
						serviceDes
								.setService_provider_name(serviceProviderName);
						serviceProviderNameLength = serviceProviderName.getBytes().length;
						serviceDes
								.setService_provider_name_length(serviceProviderNameLength);
						serviceDes
								.setService_name(serviceName);
						serviceNameLength = serviceName.getBytes().length;
						serviceDes
								.setService_name_length(serviceNameLength);
					} else if (type == 2) {
						serviceDes
								.setService_provider_name(serviceProviderName);
						serviceDes
								.setNew_service_provider_name(serviceProviderName);
						serviceProviderNameLength = serviceProviderName.getBytes().length;
						serviceDes
								.setService_provider_name_length(serviceProviderNameLength);
						serviceDes
								.setService_name(serviceName);
						serviceDes.setNew_service_name(serviceName);
						serviceNameLength = serviceName.getBytes().length;
						serviceDes.setService_name_length(serviceNameLength);
					}
					// A 2-byte provider and a 4-byte name give 2 + 4 + 3 = 9, so the loop length
					// is 11.
					int descriptorLength = serviceProviderNameLength+serviceNameLength+ 3;
					serviceDes.setDescriptor_length(descriptorLength);
					int descriptorsLoopLength = descriptorLength + 2;
					sdt1.setDescriptor_loop_length(descriptorsLoopLength);
				}
			}
		}
		sdt1 = (Sdt) sdt1.clone();
		sdta.addSdt(sdt1);
	}
	
	/**
	 * 创建视频流信息
	 * 
	 * @param outputVideoPid
	 *            视频PID
	 * @return 视频流
	 */
	private Pmt createVideoMPEG2Stream(int outputVideoPid, int type) {
		Pmt pmtStream = new Pmt();
		// Stream type 2 is MPEG-2 video. The entry has no ES descriptors, so it adds exactly 5
		// bytes to the PMT length sums.
		pmtStream.setStream_type(2);
		pmtStream.setElementary_PID(outputVideoPid);
		if (type == 2) {
			pmtStream.setNew_elementary_PID(outputVideoPid);
		}
		pmtStream.setES_info_length(0);
		pmtStream.setDescriptor_scalar(0);
		Descriptor[] descriptors = new Descriptor[0];
		pmtStream.setEs_informations(descriptors);
		return pmtStream;
	}

	
	/**
	 * 创建音频信息
	 * 
	 * @param outputAudioPid
	 *            音频PID
	 * @return 音频流
	 */
	private Pmt createAudioMPEG1Layer2Stream(int outputAudioPid, int type) {
		Pmt pmtStream = new Pmt();
		// Stream type 3 is MPEG-1 audio, with the same empty-descriptor layout as the video entry.
		pmtStream.setStream_type(3);
		pmtStream.setElementary_PID(outputAudioPid);
		if (type == 2) {
			pmtStream.setNew_elementary_PID(outputAudioPid);
		}
		pmtStream.setES_info_length(0);
		pmtStream.setDescriptor_scalar(0);
		Descriptor[] descriptors = new Descriptor[0];
		pmtStream.setEs_informations(descriptors);
		return pmtStream;
	}
	
	/**
	 * 创建音频信息
	 * 
	 * @param outputAudioPid
	 *            音频PID
	 * @return 音频流
	 */
	private Pmt createAudioMPEG2Stream(int outputAudioPid, int type) {
		Pmt pmtStream = new Pmt();
		// Stream type 4 is MPEG-2 audio. This is the audio entry both PMT methods add, and it also
		// adds 5 bytes.
		pmtStream.setStream_type(4);
		pmtStream.setElementary_PID(outputAudioPid);
		if (type == 2) {
			pmtStream.setNew_elementary_PID(outputAudioPid);
		}
		pmtStream.setES_info_length(0);
		pmtStream.setDescriptor_scalar(0);
		Descriptor[] descriptors = new Descriptor[0];
		pmtStream.setEs_informations(descriptors);
		return pmtStream;
	}

}
