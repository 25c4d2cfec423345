/*
 * Builds and edits the transport-stream program tables for one transcoded output program, using
 * the program number, PIDs, audio formats and work mode held in a TransEncodeParameter.
 * updatePatSection and updateSdtSection replace one program's PAT entry or SDT service with a
 * renumbered one inside an existing SIModel, while makeSdtSection replaces the model's SDT with a
 * one-service table. makePmtSection builds the PMT stream loop from private per-codec helpers and
 * sums their entry sizes into the section length. fillTransEncoderProgramInfos calls it without an
 * SIModel to attach a PMT and matching elementary PID mappings to the program-list entry for the
 * output program. fillTransEncoderInfo copies that entry's service and provider names back into
 * the parameter.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;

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

	/**
	 * Lazily created single instance; the class keeps no other state, so every method works only
	 * on its arguments.
	 */
	private static TransEncoderProgramHandle instance = null;

	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static TransEncoderProgramHandle getInstance() {
		if (instance == null) {
			instance = new TransEncoderProgramHandle();
		}
		return instance;
	}

	private TransEncoderProgramHandle() {

	}

	/**
	 * Removes the PAT entry keyed by the old program number and appends one that maps the new
	 * program number to the new PMT PID, so a renumbered program keeps a single PAT entry; type is
	 * not read.
	 */
	public void updatePatSection(ProgramListBean outProgramInfo,
			SIModel si, int type) {
		int oldPn = outProgramInfo.getOld_programNumber();
		int newPn = outProgramInfo.getNew_programNumber();
		int newPmtPid = outProgramInfo.getNew_pmt_pid();

		PatAnalysis patSection = si.getPata();
		patSection.removePat(oldPn);
		Pat pat = new Pat();
		pat.setProgram_number(newPn);
		pat.setPmt_pid(newPmtPid);
		patSection.addPat(pat);
	}

	/**
	 * Returns a PMT for the output program and, when si is non-null, also registers it in that
	 * model. type 1 fills only the current program number and PIDs, type 2 also fills the new
	 * ones, and any other value fills neither. deviceType picks the stream layout; a device type
	 * outside the switch yields a PMT with no streams and a section length of 13.
	 */
	public PmtAnalysis makePmtSection(int channel,
			TransEncodeInfo transEncodeInfo, SIModel si, int type,
			int deviceType) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		int outputPn = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		int audioFormat = transEncodeParameter.getAudioFormat();

		// The table is built before the switch so that its header is complete even when no streams
		// are added.
		PmtAnalysis pmtTable = new PmtAnalysis(channel, outputPn, outputPmtPid);
		pmtTable.setTable_id(2);
		pmtTable.setSection_syntax_indicator(1);

		if (type == 1) {
			pmtTable.setProgram_number(outputPn);
		} else if (type == 2) {
			pmtTable.setProgram_number(outputPn);
			pmtTable.setNew_program_number(outputPn);
		}

		pmtTable.setVersion_number(1);
		pmtTable.setCurrent_next_indicator(1);
		pmtTable.setSection_number(0);
		pmtTable.setLast_section_number(0);
		pmtTable.setPcr_pid(outputPcrPid);
		pmtTable.setProgram_info_length(0);
		pmtTable.setDescriptor_scalar(0);

		// Running total of the bytes in the stream loop: each entry takes 5 fixed bytes plus its
		// ES_info_length.
		int streamLength = 0;
		Vector<Pmt> pmtStreams = new Vector<Pmt>();
		Pmt pmtStream = null;
		switch (deviceType) {
		// Always one H.264 video stream followed by one audio stream. audioFormat 0 gives MPEG-1
		// Layer 2, 1 gives AC-3, 2 gives AAC, and any other value also falls back to MPEG-1 Layer
		// 2.
		case 7771:
			pmtStream = createVideoH264Stream(channel,
					outputVideoPid, type);
			pmtStreams.addElement(pmtStream);
			streamLength += (pmtStream.getES_info_length() + 5);

			if (audioFormat == 0) {

				pmtStream = createAudioMPEG1Layer2Stream(
						channel, outputAudioPid, type);

			} else if (audioFormat == 2) {

				pmtStream = createAudioMPEG2AACStream(
						channel, outputAudioPid, type);
			} else if (audioFormat == 1) {

				pmtStream = createAudioAC3Stream(channel,
						outputAudioPid, type);

			} else {
				pmtStream = createAudioMPEG1Layer2Stream(
						channel, outputAudioPid, type);
			}
			pmtStreams.addElement(pmtStream);
			streamLength += (pmtStream.getES_info_length() + 5);
			break;
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			// Only work modes 1 and 2 add streams; any other mode leaves this group of device
			// types with an empty stream loop.
			int workMode = transEncodeParameter.getWorkMode();
			if (workMode == 1) {

				// Mode 1 gives video, the main audio and an optional MPEG-1 Layer 2 insert-audio
				// stream.
				int audioPid4Insert = transEncodeParameter
						.getOutputAudioPid4Insert();
				pmtStream = createVideoH264Stream(channel,
						outputVideoPid, type);
				pmtStreams.addElement(pmtStream);
				streamLength += (pmtStream.getES_info_length() + 5);
				if (audioFormat == 0) {

					pmtStream = createAudioMPEG1Layer2Stream(
							channel, outputAudioPid, type);

				} else if (audioFormat == 2) {

					pmtStream = createAudioMPEG2AACStream(
							channel, outputAudioPid, type);
				} else if (audioFormat == 1) {

					pmtStream = createAudioAC3Stream(channel,
							outputAudioPid, type);

				} else {
					pmtStream = createAudioMPEG1Layer2Stream(
							channel, outputAudioPid, type);
				}
				pmtStreams.addElement(pmtStream);
				streamLength += (pmtStream.getES_info_length() + 5);
				// 8191 (0x1FFF) marks an unused PID
				if (audioPid4Insert != 8191) {
					pmtStream = createAudioMPEG1Layer2Stream(
							channel, audioPid4Insert, type);
					pmtStreams.addElement(pmtStream);
					streamLength += (pmtStream.getES_info_length() + 5);
				}

			} else if (workMode == 2) {

				// Mode 2 gives video, the main audio, an optional second audio stream and the
				// optional insert-audio stream, in that order.
				int audioPid4Insert = transEncodeParameter
						.getOutputAudioPid4Insert();
				int audio2Format = transEncodeParameter.getAudio2Format();
				int inputAudio1Pid = transEncodeParameter.getTranscoderAudioPid();
				int inputAudio2Pid = transEncodeParameter.getInputAudioPid1();
				int outputAudio2Pid = transEncodeParameter
						.getOutputAudio2Pid();

				pmtStream = createVideoH264Stream(channel,
						outputVideoPid, type);
				pmtStreams.addElement(pmtStream);
				streamLength += (pmtStream.getES_info_length() + 5);

				if (audioFormat == 0) {

					pmtStream = createAudioMPEG1Layer2Stream(
							channel, outputAudioPid, type);

				} else if (audioFormat == 2) {

					pmtStream = createAudioMPEG2AACStream(
							channel, outputAudioPid, type);
				} else if (audioFormat == 1) {

					pmtStream = createAudioAC3Stream(channel,
							outputAudioPid, type);

				} else {
					pmtStream = createAudioMPEG1Layer2Stream(
							channel, outputAudioPid, type);
				}
				pmtStreams.addElement(pmtStream);
				streamLength += (pmtStream.getES_info_length() + 5);
				// A second audio stream is written only when the transcoder audio PID differs from
				// input audio PID 1. Its codec follows audio2Format, with the same 0/1/2 mapping
				// and the same MPEG-1 Layer 2 fallback as the main audio.
				if (inputAudio1Pid != inputAudio2Pid) {

					if (audio2Format == 0) {

						pmtStream = createAudioMPEG1Layer2Stream(
								channel, outputAudio2Pid, type);

					} else if (audio2Format == 2) {

						pmtStream = createAudioMPEG2AACStream(
								channel, outputAudio2Pid, type);
					} else if (audio2Format == 1) {

						pmtStream = createAudioAC3Stream(channel,
								outputAudio2Pid, type);

					} else {
						pmtStream = createAudioMPEG1Layer2Stream(
								channel, outputAudio2Pid, type);
					}

					pmtStreams.addElement(pmtStream);
					streamLength += (pmtStream.getES_info_length() + 5);
				}
				if (audioPid4Insert != 8191) {
					pmtStream = createAudioMPEG1Layer2Stream(
							channel, audioPid4Insert, type);
					pmtStreams.addElement(pmtStream);
					streamLength += (pmtStream.getES_info_length() + 5);
				}
			}
			break;
		}

		// The stream count and the array are both taken from the vector, so Pmts_scalar always
		// matches the number of entries set.
		pmtStreams.trimToSize();
		int streamCount = pmtStreams.size();
		pmtTable.setPmts_scalar(streamCount);
		pmtTable.setPmts(pmtStreams.toArray(new Pmt[streamCount]));

		// The 9 bytes are the header fields after section_length (program number, version byte,
		// two section numbers, PCR PID and program_info_length), and the 4 bytes are the CRC. For
		// example, video plus AC-3 gives streamLength 5 + (5 + 7) = 17, so the section length is 9
		// + 0 + 17 + 4 = 30. With MPEG-1 Layer 2 audio instead of AC-3 it is 23.
		int sectionLength = 9
				+ pmtTable.getProgram_info_length() + streamLength + 4;

		pmtTable.setSection_length(sectionLength);

		if (si != null) {

			si.addPmt(pmtTable);

		}

		return pmtTable;
	}

	/**
	 * Builds an SDT with exactly one service, carrying the output program number as service_id and
	 * the output service name, and sets it on siModel, replacing any SDT already there. type is
	 * not read.
	 */
	public void makeSdtSection(int channel,
			TransEncodeInfo transEncodeInfo, SIModel siModel, int type) {

		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		int outputPn = transEncodeParameter.getOutputProgramNumber();
		String outputServiceName = transEncodeParameter
				.getOutputServiceName();
		SdtAnalysis sdtAnalysis = new SdtAnalysis();
		sdtAnalysis.setTable_id(0x42);
		sdtAnalysis.setSection_syntax_indicator(1);
		sdtAnalysis.setTransport_stream_id(1);
		sdtAnalysis.setVersion_number(1);
		sdtAnalysis.setCurrent_next_indicator(1);
		sdtAnalysis.setSection_number(0);
		sdtAnalysis.setLast_section_number(0);
		sdtAnalysis.setOriginal_network_id(1);
		sdtAnalysis.setSdts_scalar(1);

		Sdt[] sdtRecord = new Sdt[1];
		sdtRecord[0] = new Sdt();
		sdtRecord[0].setSource(0);
		sdtRecord[0].setService_id(outputPn);
		sdtRecord[0].setEit_schedule_flag(1);
		sdtRecord[0].setEit_present_following_flag(1);
		sdtRecord[0].setRunning_status(4);
		sdtRecord[0].setFree_CA_mode(0);

		Descriptor[] descriptors = new Descriptor[1];
		descriptors[0] = new ServiceDescriptor();
		descriptors[0]
				.setDescriptor_tag(72);
		((ServiceDescriptor) descriptors[0]).setServiceType(1);
		// The provider name is always empty, so its length contributes 0 bytes to the descriptor.
		String serviceProviderName = "";
		((ServiceDescriptor) descriptors[0])
				.setServiceProviderName(serviceProviderName);
		// Lengths are taken from the encoded bytes, not from the string length. getBytes uses the
		// platform default charset, so a non-ASCII name can count more bytes than characters.
		byte[] serviceProviderNameBuffer = serviceProviderName.getBytes();
		((ServiceDescriptor) descriptors[0])
				.setServiceProviderNameBuffer(serviceProviderNameBuffer);
		int serviceProviderNameLength = serviceProviderNameBuffer.length;
		((ServiceDescriptor) descriptors[0])
				.setServiceProviderNameLength(serviceProviderNameLength);
		((ServiceDescriptor) descriptors[0]).setServiceName(outputServiceName);
		// A null output service name throws a NullPointerException here, after the earlier setters
		// have already run.
		byte[] serviceNameBuffer = outputServiceName.getBytes();
		((ServiceDescriptor) descriptors[0])
				.setServiceNameBuffer(serviceNameBuffer);
		int serviceNameLength = serviceNameBuffer.length;
		((ServiceDescriptor) descriptors[0])
				.setServiceNameLength(serviceNameLength);

		// The 3 extra bytes are service_type and the two name-length bytes. Adding 2 more, for the
		// descriptor tag and length, gives the descriptor loop length.
		int descriptorLength = serviceProviderNameLength + serviceNameLength
				+ 3;
		((ServiceDescriptor) descriptors[0])
				.setDescriptor_length(descriptorLength);
		int descriptorsLoopLength = descriptorLength + 2;
		sdtRecord[0].setDescriptor_loop_length(descriptorsLoopLength);
		sdtRecord[0].setDescriptor_scalar(1);
		sdtRecord[0].setDescriptors(descriptors);
		sdtAnalysis.setSdts(sdtRecord);

		// Each service entry adds 5 fixed bytes (service_id, flags byte, status/CA/loop-length
		// bytes) to its descriptor loop. The 8 header bytes and the 4-byte CRC complete the
		// section. For example, the name "News" gives 0 + 4 + 3 = 7, then 9, then 14, and finally
		// 8 + 14 + 4 = 26.
		int sdtRecordLength = descriptorsLoopLength + 5;
		int sectionLength = 8 + sdtRecordLength + 4;
		sdtAnalysis.setSection_length(sectionLength);
		siModel.setSdta(sdtAnalysis);
	}

	/**
	 * Swaps the service keyed by the old program number for a new one under the new program
	 * number, using the service and provider names from the program-list entry. Both names must be
	 * non-null because getBytes is called on them. The same descriptor-length arithmetic as
	 * makeSdtSection applies, but the SDT section length is left as it was.
	 */
	public void updateSdtSection(ProgramListBean outProgramInfo,
			SIModel si, int type) {

		int oldPn = outProgramInfo.getOld_programNumber();
		int newPn = outProgramInfo.getNew_programNumber();
		String serviceName = outProgramInfo.getService_name();
		String serviceProviderName = outProgramInfo
				.getService_provider_name();

		SdtAnalysis sdtSection = si.getSdta();
		sdtSection.removeSdt(oldPn);
		Sdt sdt = new Sdt();
		sdt.setService_id(newPn);
		sdt.setRunning_status(4);

		ServiceDescriptor[] serviceDes = new ServiceDescriptor[1];
		serviceDes[0] = new ServiceDescriptor();
		serviceDes[0]
				.setDescriptor_tag(72);
		serviceDes[0].setServiceType(1);

		byte[] serviceProviderNameBuffer = serviceProviderName.getBytes();
		int serviceProviderNameLength = serviceProviderNameBuffer.length;
		serviceDes[0].setServiceProviderName(serviceProviderName);
		serviceDes[0]
				.setServiceProviderNameBuffer(serviceProviderNameBuffer);
		serviceDes[0]
				.setServiceProviderNameLength(serviceProviderNameLength);

		byte[] serviceNameBuffer = serviceName.getBytes();
		int serviceNameLength = serviceNameBuffer.length;
		serviceDes[0].setServiceName(serviceName);
		serviceDes[0].setServiceNameBuffer(serviceNameBuffer);
		serviceDes[0].setServiceNameLength(serviceNameLength);

		int descriptorLength = serviceProviderNameLength + serviceNameLength
				+ 3;
		serviceDes[0].setDescriptor_length(descriptorLength);

		int descriptorLoopLength = descriptorLength + 2;

		sdt.setDescriptors(serviceDes);
		sdt.setDescriptor_scalar(1);
		sdt.setDescriptor_loop_length(descriptorLoopLength);

		sdtSection.addSdt(sdt);
	}

	/**
	 * Finds the first entry whose new program number equals the output program number and fills it
	 * in place; later matching entries are not touched because of the break. The old and new PMT,
	 * PCR and elementary PIDs are set to the same values, so the program passes through without
	 * remapping.
	 */
	public void fillTransEncoderProgramInfos(
			Vector<ProgramListBean> outProgramInfos,
			TransEncodeInfo transEncodeInfo, int channel, int deviceType) {

		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter
				.getOutputProgramNumber();

		for (ProgramListBean outProgramInfo : outProgramInfos) {

			int new_program_number = outProgramInfo.getNew_programNumber();
			if (new_program_number != outputProgramNumber) {
				continue;
			}
			outProgramInfo.setChannel(channel);
			outProgramInfo.setOld_programNumber(outputProgramNumber);
			int outputPmtPid = transEncodeParameter.getOutputPmtPid();
			outProgramInfo.setOld_pmt_pid(outputPmtPid);
			outProgramInfo.setNew_pmt_pid(outputPmtPid);
			int outputPcrPid = transEncodeParameter.getOutputPcrPid();
			outProgramInfo.setOld_pcr_pid(outputPcrPid);
			outProgramInfo.setNew_pcr_pid(outputPcrPid);

			// The mappings are added in the same order and under the same conditions that
			// makePmtSection uses to add streams: video, main audio, then the device- and
			// mode-dependent extra audio streams.
			Vector<ElementaryPidMapping> elementaryPidInfos = new Vector<ElementaryPidMapping>();
			ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
			elementaryPidInfo.setChannel(channel);
			elementaryPidInfo.setStreamType(27);

			int outputVideoPid = transEncodeParameter.getOutputVideoPid();
			elementaryPidInfo.setOldElementaryPid(outputVideoPid);
			elementaryPidInfo.setNewElementaryPid(outputVideoPid);
			elementaryPidInfos.addElement(elementaryPidInfo);

			elementaryPidInfo = new ElementaryPidMapping();
			elementaryPidInfo.setChannel(channel);
			int audioFormat = transEncodeParameter.getAudioFormat();
			// For an audioFormat other than 0, 1 or 2, no stream type is set on this mapping.
			if (audioFormat == 0) {
				elementaryPidInfo
						.setStreamType(3);

			} else if (audioFormat == 2) {
				elementaryPidInfo
						.setStreamType(15);
			} else if (audioFormat == 1) {
				elementaryPidInfo
						.setStreamType(6);
			}
			int outputAudioPid = transEncodeParameter.getOutputAudioPid();
			elementaryPidInfo.setOldElementaryPid(outputAudioPid);
			elementaryPidInfo.setNewElementaryPid(outputAudioPid);
			elementaryPidInfos.addElement(elementaryPidInfo);
			// The same device types that get the work-mode layout in makePmtSection; every other
			// device type keeps only video and the main audio.
			if (deviceType == 7772
					|| deviceType == 7773
					|| deviceType == 7779
					|| deviceType == 7774
					|| deviceType == 7776) {

				int workMode = transEncodeParameter.getWorkMode();
				if (workMode == 1) {
					int audioPid4Insert = transEncodeParameter
							.getOutputAudioPid4Insert();
					if (audioPid4Insert != 8191) {
						elementaryPidInfo = new ElementaryPidMapping();
						elementaryPidInfo.setChannel(channel);
						elementaryPidInfo
								.setStreamType(3);
						elementaryPidInfo.setOldElementaryPid(audioPid4Insert);
						elementaryPidInfo.setNewElementaryPid(audioPid4Insert);
						elementaryPidInfos.addElement(elementaryPidInfo);
					}

				} else if (workMode == 2) {

					int inputAudioPid1 = transEncodeParameter
							.getTranscoderAudioPid();
					int inputAudioPid2 = transEncodeParameter.getInputAudioPid1();
					int audioPid4Insert = transEncodeParameter
							.getOutputAudioPid4Insert();

					// Second audio is mapped only when the two input audio PIDs differ, which
					// matches the condition makePmtSection uses for the second audio stream.
					if (inputAudioPid1 != inputAudioPid2) {
						int audio2Format = transEncodeParameter
								.getAudio2Format();
						int outputAudio2Pid = transEncodeParameter
								.getOutputAudio2Pid();
						elementaryPidInfo = new ElementaryPidMapping();
						elementaryPidInfo.setChannel(channel);

						if (audio2Format == 0) {
							elementaryPidInfo
									.setStreamType(3);
						} else if (audio2Format == 2) {
							elementaryPidInfo
									.setStreamType(15);
						} else if (audio2Format == 1) {
							elementaryPidInfo
									.setStreamType(6);
						} else {
							elementaryPidInfo
									.setStreamType(3);
						}

						elementaryPidInfo.setOldElementaryPid(outputAudio2Pid);
						elementaryPidInfo.setNewElementaryPid(outputAudio2Pid);
						elementaryPidInfos.addElement(elementaryPidInfo);

					}
					if (audioPid4Insert != 8191) {
						elementaryPidInfo = new ElementaryPidMapping();
						elementaryPidInfo.setChannel(channel);
						elementaryPidInfo
								.setStreamType(3);
						elementaryPidInfo.setOldElementaryPid(audioPid4Insert);
						elementaryPidInfo.setNewElementaryPid(audioPid4Insert);
						elementaryPidInfos.addElement(elementaryPidInfo);
					}

				}

			}

			elementaryPidInfos.trimToSize();
			outProgramInfo.setElementaryPids(elementaryPidInfos);
			// Passing a null SIModel keeps this PMT out of any model, and type 2 fills both the
			// current and new program numbers and PIDs.
			PmtAnalysis pmtTable = makePmtSection(channel,
					transEncodeInfo, null, 2, deviceType);
			outProgramInfo.setPmtTable(pmtTable);
			outProgramInfo.setPmtStatus(2);

			break;
		}
	}

	/**
	 * Copies the service and provider names from the first entry whose new program number matches
	 * the output program number into the parameter. If no entry matches, the parameter is left
	 * unchanged.
	 */
	public void fillTransEncoderInfo(Vector<ProgramListBean> outProgramInfos,
			TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();
		int pn = transEncodeParameter.getOutputProgramNumber();

		for (ProgramListBean outProgramInfo : outProgramInfos) {

			int newPn = outProgramInfo.getNew_programNumber();
			if (newPn != pn) {
				continue;
			}

			String serviceName = outProgramInfo.getService_name();
			String serviceProviderName = outProgramInfo
					.getService_provider_name();
			transEncodeParameter.setOutputServiceName(serviceName);
			transEncodeParameter
					.setOutputServiceProviderName(serviceProviderName);
			break;
		}
	}

	/**
	 * Builds a video stream entry with no descriptors, so it adds exactly 5 bytes to the PMT
	 * stream loop.
	 */
	private Pmt createVideoH264Stream(int channel, int outputVideoPid,
			int type) {
		Pmt pmtRecord = new Pmt();
		pmtRecord.setChannel(channel);
		pmtRecord.setStream_type(27);
		if (type == 1) {

			pmtRecord.setElementary_PID(outputVideoPid);
		} else if (type == 2) {

			pmtRecord.setElementary_PID(outputVideoPid);
			pmtRecord.setNew_elementary_PID(outputVideoPid);
		}
		pmtRecord.setES_info_length(0);
		pmtRecord.setDescriptor_scalar(0);

		return pmtRecord;
	}

	/**
	 * Builds an MPEG-1 Layer 2 audio entry with no descriptors; it is also the fallback for
	 * unrecognised audio formats.
	 */
	private Pmt createAudioMPEG1Layer2Stream(int channel,
			int outputAudioPid, int type) {

		Pmt pmtRecord = new Pmt();
		pmtRecord.setChannel(channel);
		pmtRecord.setStream_type(3);

		if (type == 1) {

			pmtRecord.setElementary_PID(outputAudioPid);
		} else if (type == 2) {

			pmtRecord.setElementary_PID(outputAudioPid);
			pmtRecord.setNew_elementary_PID(outputAudioPid);
		}
		pmtRecord.setES_info_length(0);
		pmtRecord.setDescriptor_scalar(0);

		return pmtRecord;

	}

	/**
	 * Builds an AAC audio entry with no descriptors.
	 */
	private Pmt createAudioMPEG2AACStream(int channel,
			int outputAudioPid, int type) {

		Pmt pmtRecord = new Pmt();
		pmtRecord.setChannel(channel);
		pmtRecord.setStream_type(15);

		if (type == 1) {

			pmtRecord.setElementary_PID(outputAudioPid);
		} else if (type == 2) {

			pmtRecord.setElementary_PID(outputAudioPid);
			pmtRecord.setNew_elementary_PID(outputAudioPid);
		}

		pmtRecord.setES_info_length(0);
		pmtRecord.setDescriptor_scalar(0);

		return pmtRecord;

	}

	/**
	 * Builds the only stream entry that carries a descriptor, an AC-3 descriptor with all four
	 * optional fields present.
	 */
	private Pmt createAudioAC3Stream(int channel, int outputAudioPid,
			int type) {
		Pmt pmtRecord = new Pmt();
		pmtRecord.setChannel(channel);
		pmtRecord.setStream_type(6);

		if (type == 1) {

			pmtRecord.setElementary_PID(outputAudioPid);
		} else if (type == 2) {

			pmtRecord.setElementary_PID(outputAudioPid);
			pmtRecord.setNew_elementary_PID(outputAudioPid);
		}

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

		// The 5 content bytes are the flags byte and the four one-byte fields, with no additional
		// info.
		ac3Des.setDescriptor_length(5);

		// The raw form holds 7 entries: tag, length, then the 5 bytes counted by the descriptor
		// length.
		int[] content = new int[7];
		content[0] = ac3Des.getDescriptor_tag();
		content[1] = ac3Des.getDescriptor_length();
		// flags byte: all optional fields present
		int flagsByte = 0xff;
		content[2] = flagsByte;
		content[3] = ac3Des.getComponentType();
		content[4] = ac3Des.getBsid();
		content[5] = ac3Des.getMainid();
		content[6] = ac3Des.getAsvc();

		ac3Des.setContent(content);

		Descriptor[] descriptors = new Descriptor[1];
		descriptors[0] = ac3Des;

		// The descriptor length plus its 2-byte tag and length header gives an ES_info_length of
		// 7, which makePmtSection adds to the 5 fixed bytes of this entry.
		int esInfoLength = descriptors[0].getDescriptor_length() + 2;

		pmtRecord.setES_info_length(esInfoLength);
		pmtRecord.setDescriptor_scalar(1);
		pmtRecord.setEs_informations(descriptors);

		return pmtRecord;
	}

}
