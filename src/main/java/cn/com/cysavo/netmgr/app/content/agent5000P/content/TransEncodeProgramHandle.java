/*
 * Builds and rewrites the PSI/SI tables (PAT, PMT, SDT) held in an SIModel for one output program.
 * The numbers, PIDs and names come from the TransEncodeParameter inside a TransEncodeInfo. The
 * make methods build fresh tables: setPata and setSdta replace the model's PAT and SDT, and addPmt
 * appends a PMT. The update methods and the six-argument makePmtSection instead edit tables or
 * program entries that already exist, swapping the old program number for the output one. Section
 * and descriptor lengths are worked out by hand from the MPEG-2/DVB byte layouts. The update
 * methods read the PAT or SDT already stored in the model, so one must be set before they are
 * called.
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
 * 转码复用模块, 程序信息处理类
 */
public class TransEncodeProgramHandle {
    /**
     * Replaces the model's PAT with a new table holding a single entry that maps the output
     * program number to the output PMT PID.
     */
    public void makePatSection(TransEncodeInfo info, SIModel siModel) {
        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        int programNumber = param.getOutputProgramNumber(); // 输出节目号
        int pid = param.getOutputPmtPid(); // 输出PID
        int tsid = param.getOutputTsId(); // 输出TSID

        /*** Build PATs ***/
        PatAnalysis pats = new PatAnalysis();
        pats.setTable_id(0);
        pats.setSection_syntax_indicator(1);
        // 0xD (13) is the byte count after section_length for one program. It is 5 header bytes
        // (transport_stream_id 2, version/current_next 1, section_number 1, last_section_number
        // 1), plus 4 for the program entry, plus 4 for the CRC; a second Pat entry would make it
        // 17.
        pats.setSection_length(0xD);  // PAT section_length
        pats.setTransport_stream_id(tsid);
        pats.setVersion_number(1);
        pats.setCurrent_next_indicator(1);
        pats.setSection_number(0);
        pats.setLast_section_number(0);
        pats.setPats_scalar(1);

        /*** Build PAT ***/
        Pat[] PAT = new Pat[1];
        PAT[0] = new Pat();
        PAT[0].setProgram_number(programNumber);
        PAT[0].setPmt_pid(pid);
        pats.setPats(PAT);

        siModel.setPata(pats);
    }

    /**
     * @param type 1：复用输出，2：转码直通
     */
    public void updatePatSection(ProgramListBean programInfo, TransEncodeInfo info, SIModel si, int type) {
        // With no model there is nothing to edit, so the method returns without doing anything.
        if (si == null) {
            return;
        }

        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        int oldPn = param.getOldProgramNumber(); // 原始节目号
        int newPn = param.getOutputProgramNumber(); // 输出节目号
        int newPmtPid = param.getOutputPmtPid(); // PMT PID
        // getPata is used without a null check, so a PAT must already be in the model.
        PatAnalysis pata = si.getPata();
        // Only mux output (type 1) rewrites the TSID; pass-through (type 2) keeps the TSID the PAT
        // already holds.
        if (type == 1) {
            int tsid = param.getOutputTsId(); // 输出TSID
            pata.setTransport_stream_id(tsid);
        }
        // Removing by the old number before adding means that, when the old and new numbers are
        // equal, the entry is replaced rather than duplicated.
        pata.removePat(oldPn); // 删除之前的节目
        Pat newPat = new Pat();
        newPat.setProgram_number(newPn);
        newPat.setPmt_pid(newPmtPid);
        pata.addPat(newPat);
    }
    
    /**
     * Builds a new PMT for the output program from the first input program's PMT and appends it to
     * the model. The table holds new MPEG-2 video and audio entries at the output PIDs, followed
     * by copies of every other input stream. Nothing is added when there are no input programs or
     * the first one has no PMT.
     */
    public void makePmtSection(int channel, TransEncodeInfo info, SIModel siModel) {
        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        Vector<ProgramListBean> encodeInputProgramVector = param.getEncodeInputProgramInfos(); // 输入节目集合
        int count = encodeInputProgramVector.size();

        if (count > 0) {
            ProgramListBean transEncodeInputProgramInfo = encodeInputProgramVector.elementAt(0); // 取第一个节目的PMT
            PmtAnalysis transEncodeInputPmtSection = transEncodeInputProgramInfo.getPmtTable();  // 取第一个节目的PMT表
            if (transEncodeInputPmtSection == null) {
                return;
            }
            int programNumber = param.getOutputProgramNumber();  // 输出节目号
            int pid = param.getOutputPmtPid();  // 输出PMT PID
            int pcrPid = param.getOutputPcrPid(); // 输出PCR PID
            int videoPid = param.getOutputVideoPid(); // 视频PID
            int audioPid = param.getOutputAudioPid(); // 音频PID
            int oldVideoPid = param.getInputVideoPid(); // 原始视频PID
            // Input streams whose PID equals this or the input video PID are skipped below,
            // because the two new entries take their place.
            int oldAudioPid = param.getTranscoderAudioPid(); // 原始音频PID

            /*** Build PMT ***/
            PmtAnalysis pmt = new PmtAnalysis(channel, programNumber, pid);
            pmt.setTable_id(2);
            pmt.setSection_syntax_indicator(1);
            pmt.setProgram_number(programNumber);
            pmt.setVersion_number(1);
            pmt.setCurrent_next_indicator(1);
            pmt.setSection_number(0);
            pmt.setLast_section_number(0);
            // The PCR PID is the configured output PCR PID. The section_length calculation below
            // does not depend on it.
            pmt.setPcr_pid(pcrPid);
            pmt.setProgram_info_length(0); // Program info length
            pmt.setDescriptor_scalar(0);

            int es_info_length = 0;
            Vector<Pmt> pmts = new Vector<Pmt>();

            /*** Build video stream ***/
            Pmt videoPmt = createVideoMPEG2Stream(channel, videoPid, 0x01);
            // Each elementary-stream entry takes 5 fixed bytes (stream_type 1, elementary_PID 2,
            // ES_info_length 2) plus its descriptor bytes. The new video and audio entries have no
            // descriptors, so each adds exactly 5.
            es_info_length += (5 + videoPmt.getES_info_length());
            pmts.addElement(videoPmt);

            /*** Build audio stream ***/
            Pmt audioPmt = createAudioMPEG2Stream(channel, audioPid, 0x01);
            es_info_length += (5 + audioPmt.getES_info_length());
            pmts.addElement(audioPmt);

            Pmt[] transEncodeInputPmts = transEncodeInputPmtSection.getPmts();
            if (transEncodeInputPmts != null) {
                for (Pmt transEncodeInputPmt : transEncodeInputPmts) {
                	int es_pid = transEncodeInputPmt.getElementary_PID();
                	
                	/*** 过滤掉原始的视频和音频 ***/
                	if ((es_pid != oldVideoPid) && (es_pid != oldAudioPid)) {
                    	// Each kept stream is cloned, so the new table holds its own Pmt objects
                    	// rather than the input PMT's.
                    	Pmt newPmt = (Pmt) transEncodeInputPmt.clone();
                        es_info_length += (5 + newPmt.getES_info_length());
                        pmts.addElement(newPmt);               		
                	}
                }
            }

            pmts.trimToSize();
            int pmtsCount = pmts.size();
            Pmt[] PMTs = pmts.toArray(new Pmt[pmtsCount]);
            pmt.setPmts(PMTs);
            pmt.setPmts_scalar(pmtsCount);

            /*** PMT section length ***/
            int section_length = 9 + pmt.getProgram_info_length() + es_info_length + 4;
            pmt.setSection_length(section_length);

            siModel.addPmt(pmt);
        }
    }
    
    /**
     * Edits the given input program's own PMT in place, then adds a clone of it to the model, so
     * both the caller's PMT and the model's copy carry the new numbers and PIDs. Streams are
     * matched against the old video PID and the first old audio PID; all other streams keep their
     * PIDs.
     */
    public void makePmtSection(int channel, TransEncodeInfo info, SIModel si, int type, int deviceType, ProgramListBean oldInputProgramInfo) {
        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        int newPn = param.getOutputProgramNumber(); // 新节目号
        int newPcrPid = param.getOutputPcrPid(); // 新PCR PID
        int newVideoPid = param.getOutputVideoPid(); // 新视频PID
        int newAudioPid = param.getOutputAudioPid(); // 新音频PID
        int oldVideoPid = param.getOldVideoPid(); // 原始视频PID
        int oldAudioPid = param.getOldAudio1Pid(); // 原始音频PID

        PmtAnalysis oldPmt = oldInputProgramInfo.getPmtTable();
        if (oldPmt == null) {
            return;
        }

        /*** Modify program number ***/ 
        if (type == 1) { // 复用输出
            // For pass-through (type 2) the new_ fields are filled as well. Any other type leaves
            // the program number unchanged but still gets the new PCR PID below.
            oldPmt.setProgram_number(newPn);
        } else if (type == 2) { // 转码直通
            oldPmt.setProgram_number(newPn);
            oldPmt.setNew_program_number(newPn);
        }

        /*** Modify program pcr pid ***/ 
        oldPmt.setPcr_pid(newPcrPid);

        Pmt[] streams = oldPmt.getPmts();
        if (streams != null) {
            for (Pmt stream : streams) {
                int pid = stream.getElementary_PID();
                // The video check runs first, so if the old video and audio PIDs are equal, a
                // matching stream is remapped to the new video PID only.
                if (pid == oldVideoPid) {
                    if (type == 1) { // 复用输出
                        stream.setElementary_PID(newVideoPid);
                    } else if (type == 2) { // 转码直通
                        stream.setElementary_PID(newVideoPid);
                        stream.setNew_elementary_PID(newVideoPid);
                    }
                } else if (pid == oldAudioPid) {
                    if (type == 1) { // 复用输出
                        stream.setElementary_PID(newAudioPid);
                    } else if (type == 2) { // 转码直通
                        stream.setElementary_PID(newAudioPid);
                        stream.setNew_elementary_PID(newAudioPid);
                    }
                }
            }
        }
        
        // The clone is taken after the edits, so the object added to the model is a separate
        // PmtAnalysis that already holds the new values.
        oldPmt = (PmtAnalysis) oldPmt.clone();
        si.addPmt(oldPmt);
    }

    /**
     * Replaces the model's SDT with a new table describing only the output service. It carries the
     * output TSID, the output program number as service_id and the output service name.
     */
    public void makeSdtSection(int channel, TransEncodeInfo info, SIModel siModel) {
        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        int programNumber = param.getOutputProgramNumber();  // 输出节目号
        int tsid = param.getOutputTsId(); // 输出TSID
        String servicename = param.getOutputServiceName(); // 节目名称
        
        /*** Build SDTs ***/
        SdtAnalysis sdts = new SdtAnalysis();
        // 0x42 is the SDT table_id for the actual transport stream; original_network_id is fixed
        // at 1.
        sdts.setTable_id(0x42);
        sdts.setSection_syntax_indicator(1);
        sdts.setTransport_stream_id(tsid);
        sdts.setVersion_number(1);
        sdts.setCurrent_next_indicator(1);
        sdts.setSection_number(0);
        sdts.setLast_section_number(0);
        sdts.setOriginal_network_id(1);
        sdts.setSdts_scalar(1);

        /*** Build SDT ***/
        Sdt[] sdtArray = new Sdt[1];
        sdtArray[0] = new Sdt();
        sdtArray[0].setSource(channel);
        sdtArray[0].setService_id(programNumber);
        sdtArray[0].setEit_schedule_flag(1);
        sdtArray[0].setEit_present_following_flag(1);
        // In DVB, running_status 4 means running, and free_CA_mode 0 marks the service as not
        // scrambled.
        sdtArray[0].setRunning_status(4);
        sdtArray[0].setFree_CA_mode(0);

        /*** Build Service Descriptor ***/
        Descriptor[] descriptors = new Descriptor[1];
        descriptors[0] = new ServiceDescriptor();
        // 0x48 is the service_descriptor tag; service type 1 is digital television.
        descriptors[0].setDescriptor_tag(0x48);
        ((ServiceDescriptor)descriptors[0]).setServiceType(1);
        // The provider name is empty, so its byte length is 0 and only the service name adds to
        // the lengths below.
        String serviceProviderName = "";
        ((ServiceDescriptor)descriptors[0]).setServiceProviderName(serviceProviderName);
        byte[] providerNameBuffer = serviceProviderName.getBytes();
        ((ServiceDescriptor)descriptors[0]).setServiceProviderNameBuffer(providerNameBuffer);
        int providerNameLength = providerNameBuffer.length;
        ((ServiceDescriptor)descriptors[0]).setServiceProviderNameLength(providerNameLength);
        ((ServiceDescriptor)descriptors[0]).setServiceName(servicename);
        // getBytes uses the JVM's default charset, so the stored lengths count encoded bytes
        // rather than characters and can differ between platforms for non-ASCII names.
        byte[] serviceNameBuffer = servicename.getBytes();
        ((ServiceDescriptor)descriptors[0]).setServiceNameBuffer(serviceNameBuffer);
        int serviceNameLength = serviceNameBuffer.length;
        ((ServiceDescriptor)descriptors[0]).setServiceNameLength(serviceNameLength);
        // 3 is the service_type byte plus the two name-length bytes; the +2 on the next line adds
        // the descriptor's own tag and length bytes.
        int descriptor_length = providerNameLength + serviceNameLength + 3; // Descriptor length
        ((ServiceDescriptor)descriptors[0]).setDescriptor_length(descriptor_length);
        int descriptor_loop_length = descriptor_length + 2;  // ServiceDescriptor length
        sdtArray[0].setDescriptor_loop_length(descriptor_loop_length);
        sdtArray[0].setDescriptor_scalar(1);
        sdtArray[0].setDescriptors(descriptors); 
        sdts.setSdts(sdtArray);

        /*** Modify SDT section length ***/
        int sdt_length = descriptor_loop_length + 5;
        // 5 is service_id 2, the EIT flags byte 1, and running_status/free_CA_mode/loop length 2.
        // 8 is transport_stream_id 2, version 1, the two section numbers 2, original_network_id 2
        // and one reserved byte; 4 is the CRC. Example: name "ABC" gives descriptor_length 0+3+3 =
        // 6, loop 8, sdt_length 13, section_length 25.
        int section_length = 8 + sdt_length + 4;
        sdts.setSection_length(section_length);

        siModel.setSdta(sdts);
    }

    /**
     * Swaps the old program's entry in the model's SDT for the input program's own Sdt, renumbered
     * to the output service id. Each service descriptor in it gets the input's provider name and
     * the output service name. Because the edits happen before the clone, programInfo's Sdt is
     * changed too.
     */
    public void updateSdtSection(ProgramListBean programInfo, TransEncodeInfo info, SIModel si, int type) {
        if (si == null) {
            return;
        }

        TransEncodeParameter param = info.getTransEncodeParameter(); // 获取转码复用参数...
        int oldPn = param.getOldProgramNumber(); // 原始节目号
        int newPn = param.getOutputProgramNumber(); // 输出节目号
        String servicename = param.getOutputServiceName(); // 节目名称
        String serviceProvdierName = programInfo.getService_provider_name(); // 节目提供者名称
        SdtAnalysis sdta = si.getSdta();
        // As with the PAT, only mux output (type 1) rewrites the TSID.
        if (type == 1) {
			int tsid = param.getOutputTsId(); // 输出TSID
			sdta.setTransport_stream_id(tsid);
		}
        sdta.removeSdt(oldPn);
        
        // getSdt is used without a null check, so the input program must carry an SDT entry.
        Sdt oldSdt = programInfo.getSdt();
        oldSdt.setService_id(newPn);
        Descriptor[] descriptors = oldSdt.getDescriptors();
        if (descriptors != null) {
        	for (Descriptor descriptor : descriptors) {
				int descriptorTag = descriptor.getDescriptor_tag(); 
				if (descriptorTag == 0x48) {
					ServiceDescriptor serviceDescriptor = (ServiceDescriptor)descriptor;
					byte[] serviceProviderNameBuffer = serviceProvdierName.getBytes();
					int serviceProviderNameLength = serviceProviderNameBuffer.length;
					serviceDescriptor.setServiceProviderName(serviceProvdierName);
					serviceDescriptor.setServiceProviderNameBuffer(serviceProviderNameBuffer);
					serviceDescriptor.setServiceProviderNameLength(serviceProviderNameLength);
					
		            byte[] serviceNameBuffer = servicename.getBytes();
		            int serviceNameLength = serviceNameBuffer.length;
					serviceDescriptor.setServiceName(servicename);
					serviceDescriptor.setServiceNameBuffer(serviceNameBuffer);
					serviceDescriptor.setServiceNameLength(serviceNameLength);
		            
		            int descriptor_length = serviceProviderNameLength + serviceNameLength + 3; // Descriptor length
		            serviceDescriptor.setDescriptor_length(descriptor_length);
		            // The loop length is set from this one descriptor's size alone
		            // (descriptor_length plus 2 for its tag and length bytes).
		            int descriptor_loop_length = descriptor_length + 2;  // ServiceDescriptor length
		            oldSdt.setDescriptor_loop_length(descriptor_loop_length);		
				}				
			}
        }
        
        oldSdt = (Sdt) oldSdt.clone();
        sdta.addSdt(oldSdt);
    }
    
    /**
     * Builds a stream entry with stream_type 0x02 (MPEG-2 video) and no descriptors. outputType 1
     * sets only the elementary PID, 2 also sets new_elementary_PID, and any other value sets
     * neither. The callers here pass 0x01.
     */
    private Pmt createVideoMPEG2Stream(int channel, int pid, int outputType) {
        Pmt pmt = new Pmt();
        pmt.setChannel(channel);
        pmt.setStream_type(0x02);
        
        if (outputType == 0x01) { // 复用输出
            pmt.setElementary_PID(pid);
        } else if (outputType == 0x02) {
            pmt.setElementary_PID(pid);
            pmt.setNew_elementary_PID(pid);
        }

        /*** Set ES info length ***/
        pmt.setES_info_length(0); // Video stream contains zero ES information
        pmt.setDescriptor_scalar(0);
        // An empty descriptor array keeps the entry consistent with its ES_info_length and
        // descriptor_scalar of 0.
        Descriptor[] ESInfors = new Descriptor[0];
        pmt.setEs_informations(ESInfors);
        return pmt;
    }
    
    /**
     * Same shape as the video builder, with stream_type 0x04 (MPEG-2 audio).
     */
    private Pmt createAudioMPEG2Stream(int channel, int pid, int outputType) {
        Pmt pmt = new Pmt();
        pmt.setChannel(channel);
        pmt.setStream_type(0x04);
        if (outputType == 0x01) { // 复用输出
            pmt.setElementary_PID(pid);
        } else if (outputType == 0x02) {
            pmt.setElementary_PID(pid);
            pmt.setNew_elementary_PID(pid);
        }

        /*** Set ES info length ***/
        pmt.setES_info_length(0); // Audio stream contains zero ES information
        pmt.setDescriptor_scalar(0);
        Descriptor[] ESInfors = new Descriptor[0];
        pmt.setEs_informations(ESInfors);
        return pmt;
    }
}
