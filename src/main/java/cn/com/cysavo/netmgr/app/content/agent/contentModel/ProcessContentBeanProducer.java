/*
 * Supplies helpers to subclasses that build agent content beans for program processing. It turns
 * SI byte arrays into colon-separated signed decimal text and back, and packs program numbers as
 * two-byte pairs with the low byte first. It fills, copies and rewrites ProgramListBean vectors,
 * either through the program-dispose interfaces held in fields or with transcoding output values.
 * Tuner and audio/video output helpers copy their arguments into bean setters. Most methods change
 * the caller's vectors in place rather than returning new ones.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class ProcessContentBeanProducer extends AgentContentBeanProducer {

    /**
     * Never assigned in this class, so a subclass must set it before getProgramInfosBy or
     * fillProgramInfos4InBy run; otherwise their calls through it end in a NullPointerException
     * that their catch blocks print.
     */
    protected ProgramDispose4GetIF programDispose4GetIF =null;				 //get program data
    protected ProgramDispose4EditIF programDispose4EditIF =null;             //edit program data

    protected IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF =null;         //IP unit output multistream

    protected TunerRSSI tunerRssi=null;                                      //RSSI(Received Signal Strength Indication)顯示

    /**
     * These four start at -1 and are not read anywhere in this class.
     */
    protected int externalBoardType=-1;
    protected int inputType =-1;
    protected int iptvInTsId=-1;
    protected int functionSelection=-1;
    /**
     * Only checked for null by load_si_data, which picks one of the two when sitype is 1 or 2.
     */
    protected byte[] load_nit_byte;//nit data
    protected byte[] load_nito_byte;//nito data
    /**
     * Same type that save_si_data returns.
     */
    protected StringBuffer str_nit_data;
    protected StringBuffer str_nito_data;

    /**
     * Writes each byte as its signed decimal value followed by a colon, so {1, -1} becomes
     * "1:-1:". A null or empty array gives an empty buffer, never null.
     */
    public StringBuffer save_si_data(byte[] load_si_byte)
    {
        StringBuffer data = new StringBuffer();
        if(load_si_byte!=null){
            Byte buffer = (byte)0;
            // Every string is built first and appended in a second pass; the output is the same as
            // appending in one pass.
            String[] buffer_str = new String[load_si_byte.length];
            for (int i = 0; i < load_si_byte.length; i++) {
                buffer = Byte.valueOf(load_si_byte[i]);
                buffer_str[i] = Byte.toString(buffer.byteValue());
            }
            for (int i = 0; i < load_si_byte.length; i++) {
                data.append(buffer_str[i]);
                data.append(":");
            }
            return data;
        }
        else{
            return data;
        }
    }

    /**
     * Reverses save_si_data: the text is split on ':' and each token is parsed as an int, then
     * masked to 8 bits. For "1:-1:", split drops the trailing empty token, leaving "1" and "-1";
     * -1 & 0xff is 255, stored as (byte) -1, so the original bytes come back. A token that is not
     * an integer makes Integer.valueOf throw NumberFormatException, which is not caught here.
     */
    public byte[] load_si_data(String nitdata, int sitype) {
        String[] nitdata_str=null;

        // These arrays are replaced by the split below; the lines only read load_nit_byte or
        // load_nito_byte, and are skipped when the matching field is null.
        if (sitype == 1 && load_nit_byte != null) {
            nitdata_str = new String[load_nit_byte.length];
        } else if (sitype == 2 && load_nito_byte != null) {
            nitdata_str = new String[load_nito_byte.length];
        }

        System.err.println("load_si_data = "+nitdata);
        nitdata_str = nitdata.split(":");

        byte[] data_buffer = new byte[nitdata_str.length];
        String buffer = null;
        int buffer_int = -1;
        Byte buffer_byte = 0;

        for (int i = 0; i < nitdata_str.length; i++) {
            buffer = nitdata_str[i];
            buffer_int = Integer.valueOf(buffer);
            // The mask keeps only the low byte, so both "255" and "-1" give the same byte.
            buffer_byte = (byte) (buffer_int & 0xff);
            data_buffer[i] = buffer_byte.byteValue();
        }
        return data_buffer;
    }

    public ProgramDispose4EditIF getProgramDispose4EditIF()
    {
        return programDispose4EditIF;
    }
    public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
        return ipOutUni_MultiDisposeIF;
    }

    /**
     * 获取SlotName,此处要做一中字体转换
     * @param oid
     * @return
     */
    protected String getSlotName(String oid){
        try {
            String slotName=getStringParameterBy(oid);
            if(slotName!=null){
                if (slotName.charAt(1)=='2'){
                    slotName= new String(Translate.hexStringToByteArray(slotName.substring(3, slotName.length())));
                }else{
                    slotName=null;
                }
            }
            return slotName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears pnInfos, then reads the byte array parameter for oid and takes its values in pairs,
     * low byte first. For pair values 0x34 then 0x12, pn = (0x12 << 8) | 0x34 = 0x1234 (4660).
     * With an odd count, the last value is skipped. Only old_pn is set on each mapping.
     */
    protected void getPns(String oid,Vector<AgentPNInfoMapping> pnInfos){
        pnInfos.removeAllElements();
        byte[] pnBuffer=getByteArrayParameterBy(oid);
        int[] pns=Translate.BuffertoInt(pnBuffer);
        int length=pns.length;
        for (int i = 0; i <length/2; i++) {
            // Each value is masked to 8 bits before shifting, so a value outside 0..255 cannot
            // spill into the other byte.
            int pn=(pns[2*i+1]&0xff)<<8;
            pn|=(pns[2*i]&0xff);
            AgentPNInfoMapping pnInfo=new AgentPNInfoMapping();
            pnInfo.setOld_pn(pn);
            pnInfos.addElement(pnInfo);
            pnInfo=null;
        }
        pnInfos.trimToSize();
    }
    /**
     * 从agent上获取节目信息
     * @param source
     */
    protected void getProgramInfosBy(int source,Vector<ProgramListBean> programInfos){
        try {
            if(programInfos==null){
                return;
            }
            programInfos.removeAllElements();
            SIModel si=chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, programInfos, "In");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 获取指定输入通道的节目内容
     * 这里运用了引用传递，慎用
     * @param source
     * @param programInfos
     */
    protected void fillProgramInfos4InBy(int source, Vector<ProgramListBean> programInfos) {
        try {
            if (programInfos == null) {
                return;
            }
            // inProgramInfos is inherited state, and programInfos is filled in place, so the
            // caller sees the result through its own reference. This method does not clear the
            // vector itself.
            programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, programInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of the packing read by getPns: each program number becomes two bytes, low byte
     * first, so 0x1234 gives {0x34, 0x12}. Bits above 16 are dropped. A null array gives null, and
     * an empty one gives an empty array.
     */
    protected byte[] handlePns(int[] pns) {
        if(pns==null){
            return null;
        }
        int length=pns.length;
        byte[] buffer=new byte[length*2];
        // i and j always hold the same value here.
        for (int i = 0,j=0; i <length; i++) {
            buffer[2*j]=(byte)(pns[i]&0xff);
            buffer[2*j+1]=(byte)((pns[i]>>8)&0xff);
            j++;
        }
        return buffer;
    }

    /**
     * 将业务号装入pnInfos
     * @param pns
     * @param pnInfos
     */
    protected void fillPnToVector(int[] pns, Vector<AgentPNInfoMapping> pnInfos) {
        try {
            if (pns == null || pnInfos == null) {
                return;
            }
            pnInfos.removeAllElements();
            for (int pn : pns) {
                AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
                pnInfo.setOld_pn(pn);
                pnInfos.addElement(pnInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 处理节目信息
     * @param programInfos 要输出到的通道的节目集合
     * @param outProgramInfos 要输出的通道的节目集合
     * @param outChannel 输出的目标通道号
     */
    protected void disposeProgramInfos(Vector<ProgramListBean> programInfos,
                                       Vector<ProgramListBean> outProgramInfos, int outChannel){
        for(ProgramListBean outProgramInfo:outProgramInfos){
            ProgramListBean programInfo=new ProgramListBean();
            programInfo.setChannel(outChannel);
            programInfo.setOld_programNumber(outProgramInfo.getOld_programNumber());
            programInfo.setOld_pmt_pid(outProgramInfo.getOld_pmt_pid());
            programInfo.setService_type(outProgramInfo.getService_type());
            programInfo.setTag(outProgramInfo.getTag());
            programInfo.setBissProgram(outProgramInfo.getBissProgram());
            programInfo.setOld_pcr_pid(outProgramInfo.getOld_pcr_pid());
            programInfo.setOldPmtVersionNumber(outProgramInfo.getOldPmtVersionNumber());
            programInfo.setPmtStatus(outProgramInfo.getPmtStatus());
            programInfo.setService_name(outProgramInfo.getService_name());
            programInfo.setService_provider_name(outProgramInfo.getService_provider_name());
            // Elementary, ECM and EMM lists are always set to new vectors, empty when the source
            // has none. The audio list below is set only when the source has one.
            Vector<ElementaryPidMapping> elementaryPids=new Vector<ElementaryPidMapping>();
            Vector<ElementaryPidMapping> outElementaryPids=outProgramInfo.getElementaryPids();
            if(outElementaryPids!=null){
                for(ElementaryPidMapping outElementaryPid:outElementaryPids){
                    // Fields are set again from the source after clone, so these values hold even
                    // if clone copies less than all fields.
                    ElementaryPidMapping elementaryPid=(ElementaryPidMapping) outElementaryPid.clone();
                    int streamType=outElementaryPid.getStreamType();
                    elementaryPid.setStreamType(streamType);
                    int oldElementaryPid=outElementaryPid.getOldElementaryPid();
                    elementaryPid.setOldElementaryPid(oldElementaryPid);
                    int channel=outElementaryPid.getChannel();
                    elementaryPid.setChannel(channel);
                    elementaryPids.add(elementaryPid);
                }
            }

            programInfo.setElementaryPids(elementaryPids);
            Vector<ECMPIDMapping> ecmPids=new Vector<ECMPIDMapping>();
            Vector<ECMPIDMapping> outEcmPids=outProgramInfo.getEcmPIDs();
            if(outEcmPids!=null){
                for(ECMPIDMapping outEcmPid:outEcmPids){
                    ECMPIDMapping ecmPid=(ECMPIDMapping) outEcmPid.clone();
                    int old_ecm_pid=outEcmPid.getOld_ecm_pid();
                    ecmPid.setOld_ecm_pid(old_ecm_pid);
                    int channel=outEcmPid.getChannel();
                    ecmPid.setChannel(channel);
                    ecmPids.add(ecmPid);
                }
            }
            programInfo.setEcmPIDs(ecmPids);
            Vector<EMMPIDMapping> emmPids=new Vector<EMMPIDMapping>();
            Vector<EMMPIDMapping> outEmmPids=outProgramInfo.getEmmPIDs();
            if(outEmmPids!=null){
                for(EMMPIDMapping outEmmPid:outEmmPids){
                    EMMPIDMapping emmPid=(EMMPIDMapping) outEmmPid.clone();
                    // Unlike the ECM copy above, no channel is set again on EMM entries.
                    int old_emm_pid=outEmmPid.getOld_emm_pid();
                    emmPid.setOld_emm_pid(old_emm_pid);
                    emmPids.add(emmPid);
                }
            }
            programInfo.setEmmPIDs(emmPids);
            Vector<AudioInfo> outAudioInfos=outProgramInfo.getAudioInfos();
            if(outAudioInfos!=null){
                Vector<AudioInfo> audioInfos=new Vector<AudioInfo>();
                for(AudioInfo audioInfo:outAudioInfos){
                    audioInfo=(AudioInfo) audioInfo.clone();
                    audioInfos.addElement(audioInfo);
                }
                programInfo.setAudioInfos(audioInfos);
            }
            programInfo.setIs_new_program(outProgramInfo.getIs_new_program());
            programInfo.setPcrPidChannel(outProgramInfo.getPcrPidChannel());
            programInfos.add(programInfo);
        }
    }
    /**
     * Like the other update* helpers below, only sets the given values on the bean, which must not
     * be null.
     */
    protected void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo, int lnbFrequency, int satelliteFrequency,
                                         int symbolRate, int lnbVoltage, int lnb22KHz, int disEqc) {
        tunerSInputInfo.setLnbFrequency(lnbFrequency);
        tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);
        tunerSInputInfo.setSymbolRate(symbolRate);

        tunerSInputInfo.setLnbVoltage(lnbVoltage);
        tunerSInputInfo.setLnb22KHz(lnb22KHz);
        tunerSInputInfo.setDisEqc(disEqc);
    }

    protected void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo, int constellation, int cableFrequency, int symbolRate) {
        tunerCInputInfo.setConstellation(constellation);
        tunerCInputInfo.setCableFrequency(cableFrequency);
        tunerCInputInfo.setSymbolRate(symbolRate);
    }

    protected void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo, int frequency, int bandWidth) {
        tunerTInputInfo.setFrequency(frequency);
        tunerTInputInfo.setBandWidth(bandWidth);
    }

    /**
     * The frequency argument goes into the satellite frequency setter.
     */
    protected void updateTunerS24BaiYiInputInfo(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo, int lnbFrequency, int frequency, int symbolRate,
                                                int lnbVoltage, int lnb22KHz, int disEqc, int demodulatorMode, int operationMode, int pilot, int rollOffFactor) {
        tunerS2BaiYiInputInfo.setLnbFrequency(lnbFrequency);
        tunerS2BaiYiInputInfo.setSatelliteFrequency(frequency);
        tunerS2BaiYiInputInfo.setSymbolRate(symbolRate);

        tunerS2BaiYiInputInfo.setLnbVoltage(lnbVoltage);
        tunerS2BaiYiInputInfo.setLnb22KHz(lnb22KHz);
        tunerS2BaiYiInputInfo.setDisEqc(disEqc);

        tunerS2BaiYiInputInfo.setDemodulatorMode(demodulatorMode);
        tunerS2BaiYiInputInfo.setOperationMode(operationMode);
        tunerS2BaiYiInputInfo.setPilot(pilot);
        tunerS2BaiYiInputInfo.setRollOffFactor(rollOffFactor);
    }

    protected void updateTunerS24SamsungInputInfo(TunerS2SamsungInputInfo tunerS2SamsungInputInfo, int lnbFrequency, int satFrequency, int symbolRate,
                                                  int lnbVoltage, int lnb22KHz, int disEqc) {
        tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
        tunerS2SamsungInputInfo.setSatelliteFrequency(satFrequency);
        tunerS2SamsungInputInfo.setSymbolRate(symbolRate);

        tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
        tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
        tunerS2SamsungInputInfo.setDisEqc(disEqc);
    }

    protected void updateVideoOutputInfo(VideoOutputInfo videoOutputInfo, int videoStandard, int screen, String dvbSubtitleLang,
                                         String ebuSubtitleLang, int subtitlePriority, int videoFailMode, int videoCloseCaption, int videoOutAlarmEn) {
        videoOutputInfo.setVideoStandard(videoStandard);
        videoOutputInfo.setScreen(screen);
        videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
        videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
        videoOutputInfo.setSubtitlePriority(subtitlePriority);
        videoOutputInfo.setVideoFailMode(videoFailMode);
        videoOutputInfo.setCloseCaption(videoCloseCaption);
        videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);
    }

    protected void updateAudioOutputInfo(AudioOutputInfo audioOutputInfo, int audioLevel, int audioMode, String audioLang, int audioOutAlarmEn) {
        audioOutputInfo.setAudioLevel(audioLevel);
        audioOutputInfo.setAudioMode(audioMode);
        audioOutputInfo.setAudioLang(audioLang);
        audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
    }

    /**
     * 按转码参数修改in_programInfos里面即时的数值
     * @param inProgramInfos
     * @param transEncodeInfo
     * @param sources
     * @param deviceType
     */
    protected void updateInputProgramInfos(Vector<ProgramListBean> inProgramInfos,
                                           TransEncodeInfo transEncodeInfo, int[] sources, int deviceType) {
        try {
            if(inProgramInfos==null||transEncodeInfo==null){
                return;
            }
            if (deviceType == 5004) {
                for (ProgramListBean inProgramInfo : inProgramInfos) {
                    int source=inProgramInfo.getChannel();
                    boolean exist=isExistSource(source,sources);
                    if(exist){
                        TransEncodeParameter transEncodeParameter=transEncodeInfo.getTransEncodeParameter();
                        int outputPn=transEncodeParameter.getOutputProgramNumber();
                        int outputPmtPid=transEncodeParameter.getOutputPmtPid();
                        int outputPcrPid=transEncodeParameter.getOutputPcrPid();
                        int outputVideoPid=transEncodeParameter.getOutputVideoPid();
                        int outputAudioPid=transEncodeParameter.getOutputAudioPid();
                        //------------------handle service name
                        String serviceName=transEncodeParameter.getOutputServiceName();
                        // The provider name is read before the service name changes and written
                        // back unchanged, so only the service name differs afterwards.
                        String serviceProviderName = inProgramInfo.getService_provider_name();
                        int oldVideoPid=transEncodeParameter.getOldVideoPid();
                        int oldAudio1Pid=transEncodeParameter.getOldAudio1Pid();
                        inProgramInfo.setOld_programNumber(outputPn);
                        inProgramInfo.setOld_pmt_pid(outputPmtPid);
                        inProgramInfo.setOld_pcr_pid(outputPcrPid);
                        Vector<ElementaryPidMapping> elementaryPidInfos = inProgramInfo.getElementaryPids();
                        if (elementaryPidInfos != null) {
                            for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
                                int inElementaryPidInfo = elementaryPidInfo.getOldElementaryPid();
                                // The video check comes first, so if the old video and audio PIDs
                                // are equal, that stream gets the video output PID.
                                if (inElementaryPidInfo == oldVideoPid) {//update video pid infos
                                    elementaryPidInfo.setOldElementaryPid(outputVideoPid);
                                } else if (inElementaryPidInfo == oldAudio1Pid) {//update audio pid infos
                                    elementaryPidInfo.setOldElementaryPid(outputAudioPid);
                                }
                            }
                        }

                        inProgramInfo.setService_name(serviceName);
                        inProgramInfo.setService_provider_name(serviceProviderName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 按转码参数修改muxOutProgramInfos里面即时的数值
     * @param outProgramInfos
     * @param transEncodeInfo
     * @param sources
     * @param type type=1:修改原始值 type=2:修改新值
     * @param deviceType
     */
    protected void updateMuxOutProgramInfos(Vector<ProgramListBean> outProgramInfos,
                                            TransEncodeInfo transEncodeInfo, int[] sources, int type, int deviceType) {
        try {
            if(outProgramInfos==null||transEncodeInfo==null){
                return;
            }
            if (deviceType == 5004) {
                for (int i = outProgramInfos.size() - 1; i >= 0; i--) {
                    ProgramListBean outProgramInfo =outProgramInfos.elementAt(i);
                    int source = outProgramInfo.getChannel();
                    boolean exist = isExistSource(source, sources);
                    if (exist) {
                        TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
                        int outputPn = transEncodeParameter.getOutputProgramNumber();
                        int outputPmtPid = transEncodeParameter.getOutputPmtPid();
                        int outputPcrPid = transEncodeParameter.getOutputPcrPid();
                        int outputVideoPid = transEncodeParameter.getOutputVideoPid();
                        int outputAudioPid = transEncodeParameter.getOutputAudioPid();
                        //------------------------------handle service name
                        String serviceName = transEncodeParameter.getOutputServiceName();
                        String serviceProviderName = outProgramInfo.getService_provider_name();
                        if (type == 1) {
                            outProgramInfo.setOld_programNumber(outputPn);
                            outProgramInfo.setOld_pmt_pid(outputPmtPid);
                            outProgramInfo.setOld_pcr_pid(outputPcrPid);
                        } else if (type == 2) {
                            outProgramInfo.setNew_programNumber(outputPn);
                            outProgramInfo.setNew_pmt_pid(outputPmtPid);
                            outProgramInfo.setNew_pcr_pid(outputPcrPid);
                        }
                        PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
                        Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo.getElementaryPids();
                        if (elementaryPidInfos != null) {
                            int oldVideoPid = transEncodeParameter.getOldVideoPid();
                            int oldAudio1Pid = transEncodeParameter.getOldAudio1Pid();
                            for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
                                // Matching is always on the old elementary PID, so type 2 still
                                // finds streams whose old values were not rewritten.
                                int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
                                if (oldElementaryPid == oldVideoPid) {//update video pid infos
                                    if (type == 1) {
                                        elementaryPidInfo.setOldElementaryPid(outputVideoPid);
                                    } else if (type == 2) {
                                        elementaryPidInfo.setNewElementaryPid(outputVideoPid);
                                        if (pmtTable != null) {
                                            pmtTable.updateNewElementaryPid4PmtTable(elementaryPidInfo);
                                        }
                                    }
                                } else if (oldElementaryPid == oldAudio1Pid) {//update audio pid infos
                                    if (type == 1) {
                                        elementaryPidInfo.setOldElementaryPid(outputAudioPid);
                                    } else if (type == 2) {
                                        elementaryPidInfo.setNewElementaryPid(outputAudioPid);
                                        if (pmtTable != null) {
                                            pmtTable.updateNewElementaryPid4PmtTable(elementaryPidInfo);
                                        }
                                    }
                                }
                            }
                        }
                        outProgramInfo.setService_name(serviceName);
                        outProgramInfo.setService_provider_name(serviceProviderName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Linear search for channel in sources; a null array gives false, and an empty one gives false
     * as well.
     */
    private boolean isExistSource(int channel, int[] sources) {
        if(sources==null){
            return false;
        }
        for(int source:sources){
            if(source==channel){
                return true;
            }
        }
        return false;
    }
}
