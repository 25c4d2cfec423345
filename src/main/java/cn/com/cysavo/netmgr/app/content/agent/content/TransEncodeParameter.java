package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 功能描述:转码功能参数类
 */
public class TransEncodeParameter {
    /**
     * Every numeric field starts at -1, which is outside each documented range, so -1 marks a
     * value that has not been set. Any code that packs these fields into their byte widths must
     * treat -1 as unset rather than write it.
     */
    private int workMode = -1;// 工作模式：1转码，2再编码 1字节
    private int videoSource = -1;// 转码的视频源。 1字节
    private int audioSource = -1;// 再编码的音频源 1字节
    private int videoRateCtl = -1;// 视频速率控制方式 0：cbr 1：vbr ;1字节
    private int videoMode = -1;// 输出视频制式。；1字节
    private int audioFormat = -1;// 共2字节，分别为输出音频1和输出音频2的模式
    private int audioBitRate = -1;// 输出音频码率：1字节
    private int audioChannel = -1;// 输出音频的声道模式。 1字节
    /**
     * This single 4-byte rate means a total rate under CBR (videoRateCtl 0) and video plus audio
     * rate under VBR (videoRateCtl 1). Read videoRateCtl before interpreting it.
     */
    private int videoBitRate = -1;// 输出视频码率. 输出视频码率在CBR速率控制方式下为表示总码率。在VBR编码模式下，表示视频输出码率+音频输出码率
    // 速率控制方式 =0：CBR 1：VBR;共4字节
    private int videoBitRateVbrAverage = -1;
    /**
     * The VBR average and peak rates only matter when videoRateCtl is 1. Under CBR, videoBitRate
     * carries the rate instead.
     */
    private int videoBitRateVbrPeak = -1;
    private int outputVideoPid = -1;// 输出视频PID 共2字节
    private int outputAudioPid = -1;// 音频Pid ;2字节
    private int outputPmtPid = -1;// Pmt Pid;2字节
    /**
     * This field name starts with a capital letter, unlike its neighbours. Its getter and setter
     * are still getOutputSitPid and setOutputSitPid.
     */
    private int OutputSitPid = -1;// Sit Pid ;2字节
    private int outputPcrPid = -1;// 视频源PCR Pid ;2字节
    private int outputProgramNumber = -1;// 视频源Service_ID ;2字节
    /**
     * A value of 0 means no encryption, and groups are numbered from 1. The -1 default is neither,
     * so it must be set before use.
     */
    private int aesGroup = -1;/* AES加密组序号,1字节：1-128有效 ;1字节*/
    private int audioLevel = -1;// 输出音量，1字节
    private String outputServiceName = null;// 服务名 , 16字节ASCII
    private String outputServiceProviderName = null;// 提供商名 , 16字节ASCII
    private int inputVideoMode = -1;// 输入源视频制式 1字节
    /**
     * For the input PIDs and program number, 0 means AUTO and not PID 0. Keep 0 distinct from the
     * -1 unset value.
     */
    private int inputVideoPid = -1;// 输入源视频PID 2字节 0： AUTO
    private int inputAudioPid1 = -1;// 输入源音频1PID 2字节；0： AUTO
    private int transcoderAudioPid = -1 ;// 转码的音频PID 2字节；0： AUTO
    private int inputPmtPid = -1;//  输入源PMT PID  2字节；0： AUTO
    private int inputSitPid = -1;// 输入源SIT PID  2字节；0： AUTO
    private int inputPcrPid = -1;// 输入源PCR PID;  2字节；0： AUTO
    private int inputProgramNumber = -1;/*输入源节目号,2字节;0： AUTO*/
    /**
     * This field is one int, but the comment describes a 16-byte area of eight 2-byte integers.
     * Whatever packs it has to expand the single value itself.
     */
    private int inputTsPacket = -1;// 保留 16字节，8个2字节的整数  8个整数全0XFFFF -无效
    private int outputTsPacket = -1;// 保留, 16字节，8个2字节的整数, 8个整数全0XFFFF -无效
    private int videoBrightness = -1;// 亮度0-255
    private int videoContrast = -1;// 对比度0-255
    private int videoSaturation = -1;// 饱和度 0-255
    private byte[] encodeNameBuffer = null;// 编码节目名称缓冲（业务名 20 字节，或业务名+提供商名 44 字节），按设备上次读到的长度回写
    private int videoHue = -1;// 色度
    private int videoYPbPrBlue = -1;// 色度蓝 0-255
    private int videoYPbPrGreen = -1;// 色度绿 0-255
    private int videoYPbPrRed = -1;// 色度红 0-255
    private int outBitRate4Encode = -1;// 输出总码率（2MBITS~100MBITS）
    private int inputProgramVideoFormat = -1;// 输入源视频分辩率 1字节
    private int outputAudio2Pid = -1;// 输出音频2PID;2字节
    private int outputAudioPid4Insert = -1;// 加插音频PID;2字节
    private int audioSdiEmb4Insert = -1;// 加插音频SDI嵌入; 1字节  
    /**
     * The getter's comment says a smaller number gives a louder output, within 0 to 64.
     */
    private int audioLevel4Insert = -1;// 输出音量（0~64）;1字节
    private int audioSource4Insert = -1;// 加插音频1的源类型.1字节
    private int outputPtsTime = -1;// 转码延时时间.(0~255) 1字节
    private int audio2Format = -1;// 共2字节，分别为输出音频1和输出音频2的模式
    private int videoAspectRatio = -1;// 输出视频宽高比。共1字节
    private int audioBitRate4Insert1 = -1;// 加插音频1码率 1字节
    private int audioChannel4Insert1 = -1;// 加插音频1声道模式1字节
    /**
     * This holds M and N in one 16-bit value: M = value / 256 and N = value % 256. For example, M
     * 3 and N 12 give 3*256+12 = 780. The no-B-frame default 0`1 is stored as 1.
     */
    private int videoGop = -1;// 输出视频 GOP 结构配置2字节
    private int videoResolution = -1;	// 输出视频分辩率;	1字节
    private int videoGopSize = -1;// 输出视频GOP size 的配置;   1字节
    private int audio1Layer = -1;// 输出音频1Layer;1字节
    private int audio1Sample = -1;// 输出音频1采样率；1字节
    private int outputTsId = -1;// 输出TS ID 2字节
    private int oldProgramNumber=-1; //输出老节目号2字节
    private int oldPmtPid=-1; //輸出老PMT PID 2字节
    private int oldVideoPid=-1;// 输出老视频PID 2字节
    private int oldAudio1Pid=-1;// 输出老音频PID 2字节
    private int oldPcrPid=-1;////输出视频PCR Pid  2字节
    private int outChannel = -1;// 非网络编码通道
    /**
     * The two program lists are held by reference. Changes made through the returned Vector are
     * visible to every holder.
     */
    private Vector<ProgramListBean> transcoderProgramInfos = null;
    private Vector<ProgramListBean> encodeInputProgramInfos = null;
    /**
     * This is created in the constructor and never reassigned, so setTranscoderProgramInfos can
     * fire on it without a null check.
     */
    private PropertyInfo propertyInfo = null;    

    /**
     * 构造函数
     */
	public TransEncodeParameter() {
	     // This must run before any call to setTranscoderProgramInfos, which uses propertyInfo
	     // directly.
	     this.propertyInfo = new PropertyInfo();  		
	}
	
    /**
     * 功能描述:工作模式：1转码，2再编码,1字节
     * 
     * @return 工作模式：1转码，2再编码,1字节
     */
    public int getWorkMode() {
        return workMode;
    }

    /**
     * 功能描述:设置工作模式：1转码，2再编码,1字节
     * 
     * @param workMode 工作模式：1转码，2再编码,1字节
     */
    public void setWorkMode(int workMode) {
        // Per the field comment, 1 selects transcoding and 2 selects re-encoding. Other values,
        // including -1, select neither.
        this.workMode = workMode;

    }

    /**
     * 功能描述:转码的视频源,1字节
     * 
     * @return 转码的视频源,1字节
     */
    public int getVideoSource() {
        return videoSource;
    }

    /**
     * 功能描述:设置转码的视频源,1字节
     * 
     * @param videoSource 转码的视频源,1字节
     */
    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;

    }

    /**
     * 功能描述:再编码的音频源 1字节
     * 
     * @return 再编码的音频源 1字节
     */
    public int getAudioSource() {
        return audioSource;
    }

    /**
     * 功能描述:设置再编码的音频源 1字节
     * 
     * @param audioSource 再编码的音频源 1字节
     */
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;

    }

    /**
     * 功能描述:视频速率控制方式 0：cbr 1：vbr ,1字节
     * 
     * @return 视频速率控制方式 0：cbr 1：vbr,1字节
     */
    public int getVideoRateCtl() {
        return videoRateCtl;
    }
    
    /**
     * 功能描述：原PCR PID 2字节
     * @return 原PCR PID 2字节
     */
    public int getOldPcrPid() {
		return oldPcrPid;
	}
    
    /**
     * 功能描述：设置原PCR PID 2字节
     * @param oldPcrPid 原PCR PID 2字节
     */
	public void setOldPcrPid(int oldPcrPid) {
		this.oldPcrPid = oldPcrPid;
	}	    

    /**
     * 功能描述:视频速率控制方式 0：cbr 1：vbr,1字节
     * 
     * @param videoRateCtl 视频速率控制方式 0：cbr 1：vbr ,1字节
     */
    public void setVideoRateCtl(int videoRateCtl) {
        // Per the comments, 0 is CBR and 1 is VBR. This decides how videoBitRate and the VBR
        // average and peak fields are read.
        this.videoRateCtl = videoRateCtl;

    }

    /**
     * 功能描述:输出视频制式。,1字节
     * (0:PAL , 1 NTSC，2 1080P（50fps），3 1080P（60fps）, 4 1080I, 5 720P（50fps）, 6 720P（60fps） ,7 720P（30fps）)
     * @return 输出视频制式。(0:PAL , 1 NTSC，2 1080P（50fps），3 1080P（60fps）, 4 1080I, 5 720P（50fps）, 6 720P（60fps） ,7 720P（30fps）)
     * ,1字节
     */
    public int getVideoMode() {
        return videoMode;
    }

    /**
     * 功能描述:设置输出视频制式。,1字节
     * @param videoMode 输出视频制式。(0:PAL , 1 NTSC，2 1080P（50fps），3 1080P（60fps）, 4 1080I, 5 720P（50fps）, 6 720P（60fps） ,7 720P（30fps），)
     * ,1字节
     */
    public void setVideoMode(int videoMode) {
        // Per the comments, values run 0 to 7, from PAL and NTSC up to the 720P rates.
        this.videoMode = videoMode;
    }

    /**
     * 功能描述:输出音频模式,2字节，分别为输出音频1和输出音频2的模式
     * （0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3前面为H-L 后面为立体声)
     * @return 0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3前面为H-L 后面为立体声
     */
    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * 功能描述: 设置输出音频模式,2字节
     * （0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3前面为H-L 后面为立体声)
     * @param audioFormat 0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3前面为H-L 后面为立体声
     */
    public void setAudioFormat(int audioFormat) {
        // One code covers both outputs. 2 means output 1 is stereo and output 2 is H-L, and 3 is
        // the reverse.
        this.audioFormat = audioFormat;

    }

    /**
     * 功能描述: 输出音频码率：1字节
     * (0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps )
     * @return (0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps )
     */
    public int getAudioBitRate() {
        return audioBitRate;
    }

    /**
     * 功能描述:设置输出音频码率：1字节
     * （0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps ）
     * @param audioBitRate（0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps ）
     */
    public void setAudioBitRate(int audioBitRate) {
        // This is an index from 0 to 9, not a rate. For example, 6 selects 128Kbps.
        this.audioBitRate = audioBitRate;
    }
    

    /**
     * 功能描述： 输出音频的声道模式 1字节
     * (0：单声道 1：立体声 2：联合立体声，3：双通道
     * @return 输出音频的声道模式 1字节
     * (0：单声道 1：立体声 2：联合立体声，3：双通道
     */
    public int getAudioChannel() {
        return audioChannel;
    }

    /**
     * 功能描述:设置音频的声道模式 1字节
     *（0：单声道 1：立体声 2：联合立体声，3：双通道
     * @param audioChannel 输出音频的声道模式 1字节
     */
    public void setAudioChannel(int audioChannel) {
        // This is an index from 0 to 3: mono, stereo, joint stereo, and dual channel.
        this.audioChannel = audioChannel;
    }

    /**
     * 功能描述:输出视频码率 输出视频码率在CBR速率控制方式下为表示总码率。在VBR编码模式下，
     * 		表示视频输出码率+音频输出码率 ;共4字节
     * @return 输出视频码率 输出视频码率在CBR速率控制方式下为表示总码率。在VBR编码模式下，
     * 		表示视频输出码率+音频输出码率 共4字节
     */
    public int getVideoBitRate() {
        return videoBitRate;
    }
    
    /**
     * 功能描述：表示输出总码率在视频码率控制模式为VBR下,所设置的视频目标码率;
     * @param videoBitRate  表示输出总码率在视频码率控制模式为VBR下,所设置的视频目标码率;
     */
    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

	/**
	 * 功能描述：在VBR模式下视频的平均码率 2字节
	 * @return 在VBR模式下视频的平均码率 2字节
	 */
	public int getVideoBitRateVbrAverage() {
		return videoBitRateVbrAverage;
	}
	
	/**
	 * 功能描述：设置 在VBR模式下视频的平均码率 2字节
	 * @param videoBitRateVbrAverage 在VBR模式下视频的平均码率 2字节
	 */
	public void setVideoBitRateVbrAverage(int videoBitRateVbrAverage) {
		this.videoBitRateVbrAverage = videoBitRateVbrAverage;
	}

	/**
	 * 功能描述：获取VBR模式下，视频峰值码率 2字节
	 * @return VBR模式下，视频峰值码率 2字节
	 */
	public int getVideoBitRateVbrPeak() {
		return videoBitRateVbrPeak;
	}

	/**
	 * 功能描述：VBR模式下，视频峰值码率 2字节
	 * @param videoBitRateVbrPeak VBR模式下，视频峰值码率 2字节
	 */
	public void setVideoBitRateVbrPeak(int videoBitRateVbrPeak) {
		this.videoBitRateVbrPeak = videoBitRateVbrPeak;
	}

	/**
     * 功能描述:输出视频PID 共2字节 
     * @return 输出视频PID 共2字节 
     */
    public int getOutputVideoPid() {
        return outputVideoPid;
    }

    /**
     * 功能描述:设置输出视频PID 共2字节 
     * @param outputVideoPid 输出视频PID 共2字节 
     */
    public void setOutputVideoPid(int outputVideoPid) {
        this.outputVideoPid = outputVideoPid;
    }

    /**
     * 功能描述:输出音频PID1 2字节 
     * @return 输出音频PID1 2字节 
     */
    public int getOutputAudioPid() {
        return outputAudioPid;
    }

    /**
     * 功能描述:输出音频PID1 2字节 
     * @param outputAudioPid 输出音频PID1 2字节 
     */
    public void setOutputAudioPid(int outputAudioPid) {
        this.outputAudioPid = outputAudioPid;
    }

    /**
     * 功能描述:输出PMT PID  2字节 
     * @return 输出PMT PID  2字节 
     */
    public int getOutputPmtPid() {
        return outputPmtPid;
    }

    /**
     * 功能描述：输出Pmt Pid  2字节
     * @param outputPmtPid 输出Pmt Pid  2字节
     */
    public void setOutputPmtPid(int outputPmtPid) {
        this.outputPmtPid = outputPmtPid;
    }

    /**
     * 功能描述:输出 Sit PID 2字节
     * @return 0X1FFF为无效
     */
    public int getOutputSitPid() {
        // Per its comment, 0x1FFF returned here means the output SIT is invalid, which is
        // different from -1 (unset).
        return OutputSitPid;
    }

    /**
     * 功能描述：设置输出SIT Pid 2字节
     * @param outputSitPid 输出SIT PID 2字节；
     */
    public void setOutputSitPid(int outputSitPid) {
        OutputSitPid = outputSitPid;
    }

    /**
     * 功能描述:PCR PID 2字节; 
     * @return PCR Pid 2字节; 
     */
    public int getOutputPcrPid() {
        return outputPcrPid;
    }

    /**
     * 功能描述：设置PCR Pid 2字节; 
     * @param outputPcrPid  PCR Pid 2字节; 
     */
    public void setOutputPcrPid(int outputPcrPid) {
        this.outputPcrPid = outputPcrPid;
    }

    /**
     * 功能描述:获取输出节目号 或 Service ID （加扰识别号）；2字节
     * @return 获取输出节目号 或 Service ID （加扰识别号）；2字节
     */
    public int getOutputProgramNumber() {
        return outputProgramNumber;
    }

    /**
     * 功能描述：设置输出节目号 或 Service ID （加扰识别号）
     * @param outputProgramNumber 输出节目号 或 Service ID （加扰识别号）
     */
    public void setOutputProgramNumber(int outputProgramNumber) {
        this.outputProgramNumber = outputProgramNumber;
    }

    /**
     * 功能描述：获取AES加密组序号,1字节 ;1： 组号从1开始;2：0,表示不进行加密
     * @return AES加密组序号
     */
    public int getAesGroup() {
        // Returns 0 for no encryption, otherwise a group number from 1.
        return aesGroup;
    }

    /**
     * 功能描述：设置AES加密组序号,1字节 ;1： 组号从1开始;2：0,表示不进行加密
     * @param aesGroup AES加密组序号,1字节 ;1： 组号从1开始;2：0,表示不进行加密
     */
    public void setAesGroup(int aesGroup) {
        this.aesGroup = aesGroup;
    }

    /**
     * 功能描述：获取输出音量，1字节
     * @return 输出音量，1字节
     */
    public int getAudioLevel() {
        return audioLevel;
    }

    /**
     * 功能描述：设置输出音量，1字节
     * @param audioLevel 输出音量，1字节
     */
    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    /**
     * 功能描述：获取输出节目名
     * @return 输出节目名
     */
    public String getOutputServiceName() {
        return outputServiceName;
    }

    /**
     * 功能描述：设置输出节目名
     * @param outputServiceName 输出节目名
     */
    public void setOutputServiceName(String outputServiceName) {
        this.outputServiceName = outputServiceName;
    }

    /**
     * 功能描述：获取输出提供商名 , 16字节ASCII
     * @return 输出提供商名
     */
    public String getOutputServiceProviderName() {
        return outputServiceProviderName;
    }

    /**
     * 功能描述：设置输出提供商名
     * @param outputServiceProviderName 输出提供商名
     */
    public void setOutputServiceProviderName(String outputServiceProviderName) {
        this.outputServiceProviderName = outputServiceProviderName;
    }

    /**
     * 功能描述：获取输入源视频制式 1字节
     * @return 输入源视频制式 1字节
     */
    public int getInputVideoMode() {
        return inputVideoMode;
    }

    /**
     * 功能描述：设置输入源视频制式 1字节
     * @param inputVideoMode 输入源视频制式 1字节
     */
    public void setInputVideoMode(int inputVideoMode) {
        this.inputVideoMode = inputVideoMode;
    }

    /**
     * 获取输入源视频PID 2字节 0： AUTO
     * @return 输入源视频PID 2字节 0： AUTO
     */
    public int getInputVideoPid() {
        return inputVideoPid;
    }

    /**
     * 功能描述：设置输入源视频PID 2字节 0： AUTO
     * @param inputVideoPid 输入源视频PID 2字节 0： AUTO
     */
    public void setInputVideoPid(int inputVideoPid) {
        this.inputVideoPid = inputVideoPid;
    }

    /**
     * 获取输入源音频1PID 2字节 0： AUTO
     * @return 输入源音频1PID 2字节 0： AUTO
     */
    public int getInputAudioPid1() {
        return inputAudioPid1;
    }

    /**
     * 功能描述： 输入源音频1PID 2字节；0： AUTO
     * @param inputAudioPid1 输入源音频1PID 2字节；0： AUTO
     */
    public void setInputAudioPid1(int inputAudioPid1) {
        this.inputAudioPid1 = inputAudioPid1;
    }

    /**
     * 功能描述:转码的音频PID ；2字节
     * @return  转码的音频PID
     */
    public int getTranscoderAudioPid() {
        return transcoderAudioPid;
    }

    /**
     * 功能描述:设置转码的音频PID ；2字节
     * @param transcoderAudioPid 转码的音频PID 
     */
    public void setTranscoderAudioPid(int transcoderAudioPid) {
        this.transcoderAudioPid = transcoderAudioPid;
    }   
    
    /**
     * 功能描述：输入源PMT PID  2字节；0： AUTO
     * @return 输入源PMT PID  2字节；0： AUTO
     */
    public int getInputPmtPid() {
        return inputPmtPid;
    }

    /**
     * 功能描述：设置输入源PMT PID  2字节；0： AUTO
     * @param inputPmtPid 输入源PMT PID  2字节；0： AUTO
     */
    public void setInputPmtPid(int inputPmtPid) {
        this.inputPmtPid = inputPmtPid;
    }

    /**
     * 功能描述：获取输入源SIT PID  2字节；0： AUTO
     * @return 输入源SIT PID  2字节；0： AUTO
     */
    public int getInputSitPid() {
        return inputSitPid;
    }

    /**
     * 功能描述： 设置输入源SIT PID  2字节；0： AUTO
     * @param inputSitPid 输入源SIT PID  2字节；0： AUTO
     */
    public void setInputSitPid(int inputSitPid) {
        this.inputSitPid = inputSitPid;

    }

    /**
     * 功能描述： 获取输入源PCR PID;  2字节；0： AUTO
     * @return 输入源PCR PID;  2字节；0： AUTO
     */
    public int getInputPcrPid() {
        return inputPcrPid;
    }

    /**
     * 功能描述：设置输入源PCR PID  2字节；0： AUTO
     * @param inputPcrPid 输入源PCR PID  2字节；0： AUTO
     */
    public void setInputPcrPid(int inputPcrPid) {
        this.inputPcrPid = inputPcrPid;
    }

    /**
     * 功能描述：获取输入源节目号,2字节;0： AUTO
     * @return 输入源节目号,2字节;0： AUTO
     */
    public int getInputProgramNumber() {
        return inputProgramNumber;
    }

    /**
     * 功能描述：设置输入源节目号,2字节;0： AUTO
     * @param inputProgramNumber 输入源节目号,2字节;0： AUTO
     */
    public void setInputProgramNumber(int inputProgramNumber) {
        this.inputProgramNumber = inputProgramNumber;
    }

    /**
     * 功能描述：获取保留，16字节，8个2字节的整数  8个整数全0XFFFF -无效
     * @return 保留，16字节，8个2字节的整数  8个整数全0XFFFF -无效
     */
    public int getInputTsPacket() {
        return inputTsPacket;
    }

    /**
     * 功能描述：设置保留，16字节，8个2字节的整数  8个整数全0XFFFF -无效
     * @param inputTsPacket 保留，16字节，8个2字节的整数  8个整数全0XFFFF -无效
     */
    public void setInputTsPacket(int inputTsPacket) {
        this.inputTsPacket = inputTsPacket;
    }

    /**
     * 功能描述：获取保留,16字节，8个2字节的整数,8个整数全0XFFFF -无效
     * @return 保留,16字节，8个2字节的整数,8个整数全0XFFFF -无效
     */
    public byte[] getEncodeNameBuffer() {
        return encodeNameBuffer;
    }

    public void setEncodeNameBuffer(byte[] encodeNameBuffer) {
        this.encodeNameBuffer = encodeNameBuffer;
    }

    public int getOutputTsPacket() {
        return outputTsPacket;
    }

    /**
     * 功能描述：设置保留,16字节，8个2字节的整数,8个整数全0XFFFF -无效
     * @param outputTsPacket 保留,16字节，8个2字节的整数,8个整数全0XFFFF -无效
     */
    public void setOutputTsPacket(int outputTsPacket) {
        this.outputTsPacket = outputTsPacket;

    }
    
    /**
     * 功能描述：亮度0-255
     * @return 亮度0-255
     */
    public int getVideoBrightness() {
        return videoBrightness;
    }

    /**
     * 功能描述：设置亮度0-255
     * @param videoBrightness 亮度0-255
     */
    public void setVideoBrightness(int videoBrightness) {
        this.videoBrightness = videoBrightness;
    }

    /**
     * 功能描述：对比度0-255
     * @return 对比度0-255
     */
    public int getVideoContrast() {
        return videoContrast;
    }

    /**
     * 功能描述：设置对比度0-255
     * @param videoContrast 对比度0-255
     */
    public void setVideoContrast(int videoContrast) {
        this.videoContrast = videoContrast;
    }

    /**
     * 功能描述：饱和度 0-255
     * @return 饱和度 0-255
     */
    public int getVideoSaturation() {
        return videoSaturation;
    }

    /**
     * 功能描述：设置饱和度 0-255
     * @param videoSaturation 饱和度 0-255
     */
    public void setVideoSaturation(int videoSaturation) {
        this.videoSaturation = videoSaturation;
    }

    /**
     * 功能描述：获取色度0-255
     * @return 色度
     */
    public int getVideoHue() {
        return videoHue;
    }

    /**
     * 功能描述：设置色度
     * @param videoHue 色度
     */
    public void setVideoHue(int videoHue) {
        this.videoHue = videoHue;
    }

    /**
     * 功能描述：获取色度蓝 0-255
     * @return 色度蓝 0-255
     */
    public int getVideoYPbPrBlue() {
        return videoYPbPrBlue;
    }

    /**
     * 功能描述：设置色度蓝 0-255
     * @param videoYPbPrBlue 色度蓝 0-255
     */
    public void setVideoYPbPrBlue(int videoYPbPrBlue) {
        this.videoYPbPrBlue = videoYPbPrBlue;
    }

    /**
     * 功能描述：获取色度绿, 0-255
     * @return 色度绿, 0-255
     */
    public int getVideoYPbPrGreen() {
        return videoYPbPrGreen;
    }

    /**
     * 功能描述：设置色度绿, 0-255
     * @param videoYPbPrGreen 色度绿, 0-255
     */
    public void setVideoYPbPrGreen(int videoYPbPrGreen) {
        this.videoYPbPrGreen = videoYPbPrGreen;
    }

    /**
     * 功能描述： 获取色度红, 0-255
     * @return 色度红, 0-255
     */
    public int getVideoYPbPrRed() {
        return videoYPbPrRed;
    }

    /**
     * 功能描述： 设置色度红, 0-255
     * @param videoYPbPrRed  色度红, 0-255
     */
    public void setVideoYPbPrRed(int videoYPbPrRed) {
        this.videoYPbPrRed = videoYPbPrRed;
    }

    /**
     * 功能描述：输出总码率（2MBITS~100MBITS）
     * @return 输出总码率（2MBITS~100MBITS）
     */
    public int getOutBitRate4Encode() {
        return outBitRate4Encode;
    }

    /**
     * 功能描述：设置输出总码率（2MBITS~100MBITS）
     * @param outBitRate4Encode 输出总码率（2MBITS~100MBITS）
     */
    public void setOutBitRate4Encode(int outBitRate4Encode) {
        this.outBitRate4Encode = outBitRate4Encode;
    }

    /**
     * 功能描述：输入源视频分辩率 1字节
     * @return 输入源视频分辩率 1字节
     */
    public int getInputProgramVideoFormat() {
        return inputProgramVideoFormat;
    }

    /**
     * 功能描述：设置输入源视频分辩率 1字节
     * @param inputProgramVideoFormat 输入源视频分辩率 1字节
     */
    public void setInputProgramVideoFormat(int inputProgramVideoFormat) {
        this.inputProgramVideoFormat = inputProgramVideoFormat;
    }

    /**
     * 功能描述：获取输出音频2-PID;2字节
     * @return 输出音频2-PID;2字节
     */
    public int getOutputAudio2Pid() {
        return outputAudio2Pid;
    }

    /**
     * 功能描述：设置输出音频2-PID
     * @param outputAudio2Pid 输出音频2-PID
     */
    public void setOutputAudio2Pid(int outputAudio2Pid) {
        this.outputAudio2Pid = outputAudio2Pid;
    }

    /**
     * 功能描述：获取加插音频PID,2字节
     * @return 加插音频PID
     */
    public int getOutputAudioPid4Insert() {
        return outputAudioPid4Insert;
    }

    /**
     * 功能描述：设置加插音频PID,2字节
     * @param outputAudioPid4Insert 加插音频PID
     */
    public void setOutputAudioPid4Insert(int outputAudioPid4Insert) {
        this.outputAudioPid4Insert = outputAudioPid4Insert;
    }

    /**
     * 功能描述：获取加插音频SDI嵌入; 1字节 
     * @return  加插音频SDI嵌入
     */
    public int getAudioSdiEmb4Insert() {
        return audioSdiEmb4Insert;
    }

    /**
     * 功能描述：加插音频SDI嵌入; 1字节
     * @param audioSdiEmb4Insert 加插音频SDI嵌入
     */
    public void setAudioSdiEmb4Insert(int audioSdiEmb4Insert) {
        this.audioSdiEmb4Insert = audioSdiEmb4Insert;
    }

    /**
     *  功能描述：获取输出音量（0~64），数值越小，音量越大
     * @return 输出音量（0~64）
     */
    public int getAudioLevel4Insert() {
        // The range is 0 to 64 and inverted: a lower number gives a higher volume.
        return audioLevel4Insert;
    }

    /**
     * 设置输出音量（0~64）;1字节
     * @param audioLevel4Insert 输出音量（0~64）
     */
    public void setAudioLevel4Insert(int audioLevel4Insert) {
        this.audioLevel4Insert = audioLevel4Insert;
    }

    /**
     * 功能描述：获取加插音频1的源类型.1字节
     * @return 加插音频1的源类型
     */
    public int getAudioSource4Insert() {
        return audioSource4Insert;
    }

    /**
     * 功能描述：设置加插音频1的源类型.1字节
     * @param audioSource4Insert 加插音频1的源类型.1字节
     */
    public void setAudioSource4Insert(int audioSource4Insert) {
        this.audioSource4Insert = audioSource4Insert;
    }

    /**
     * 功能描述：获取转码延时时间
     * @return 转码延时时间。取值 0--255
     */
    public int getOutputPtsTime() {
        return outputPtsTime;
    }

    /**
     * 功能描述：设置转码延时时间；1字节
     * @param outputPtsTime 转码延时时间。 取值 0--255
     */
    public void setOutputPtsTime(int outputPtsTime) {
        // This is a delay value in 0 to 255, held in 1 byte.
        this.outputPtsTime = outputPtsTime;
    }

    /**
     * 功能描述：获取输出音频模式,2字节，分别为输出音频1和输出音频2的模式
     * （0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3:后面为立体声, 前面为H-L  
     * @return （0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3:后面为立体声, 前面为H-L  
     */
    public int getAudio2Format() {
        return audio2Format;
    }

    /**
     * 功能描述：设置输出音频模式,2字节，分别为输出音频1和输出音频2的模式）
     * （0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3:后面为立体声, 前面为H-L  
     * @param audio2Format 0均为立体声，1均为H-L，（H-L即高保真），2前面为立体声，后面为H-L,3:后面为立体声, 前面为H-L  
     */
    public void setAudio2Format(int audio2Format) {
        this.audio2Format = audio2Format;
    }

    /**
     * (0: 保持原始宽高比。1：4:3；2：16:9)；共1字节
     * @return (0: 保持原始宽高比。1：4:3；2：16:9)；共1字节
     */
    public int getVideoAspectRatio() {
        return videoAspectRatio;
    }

    /**
     * 功能描述：输出视频宽高比。共1字节
     *（0: 保持原始宽高比。1：4:3；2：16:9）
     * @param videoAspectRatio （0: 保持原始宽高比。1：4:3；2：16:9）
     */
    public void setVideoAspectRatio(int videoAspectRatio) {
        // 0 keeps the source aspect ratio, 1 selects 4:3, and 2 selects 16:9.
        this.videoAspectRatio = videoAspectRatio;
    }
    
    /**
     * 功能描述：获取加插音频1码率,1字节
     * 参数：0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps 
     * @return 加插音频1码率
     */
    public int getAudioBitRate4Insert1() {
        return audioBitRate4Insert1;
    }

    /**
     * 功能描述：设置加插音频1码率,1字节
     * 参数：0：32Kbps 1：44.1Kbps，2：48Kbps，3：56Kbps，4：64Kbps，5：96Kbps，6：128Kbps，7：192Kbps，8：256Kbps，9：384Kbps）
     * @param audioBitRate4Insert1 加插音频1码率
     */
    public void setAudioBitRate4Insert1(int audioBitRate4Insert1) {
        // This uses the same 0 to 9 index table as audioBitRate, so 9 selects 384Kbps.
        this.audioBitRate4Insert1 = audioBitRate4Insert1;
    }

    /**
     *获取加插音频1声道模式1字节
     *参数：（0：单声道 1：立体声 2：联合立体声，3：双通道） 
     *@return 0：单声道 1：立体声 2：联合立体声，3：双通道
     */
    public int getAudioChannel4Insert1() {
        return audioChannel4Insert1;
    }

    /**
     * 功能描述：设置加插音频1声道模式；1字节
     *（0：单声道 1：立体声 2：联合立体声，3：双通道） 
     * @param audioChannel4Insert1 0：单声道 1：立体声 2：联合立体声，3：双通道
     */
    public void setAudioChannel4Insert1(int audioChannel4Insert1) {
        this.audioChannel4Insert1 = audioChannel4Insert1;
    }

    /**
     *功能描述：获取视频GOP结构配置2字节，int的低16位。
     * @return 视频GOP结构配置,用x`y表示（x为M的值，y为N的值），如果x,y同时为0`1时，表示不使用 B 帧，默认为0`1，也可认为是：GOPstructure/256为M的值，GOPstructure % 256为N的值
     */
    public int getVideoGop() {
        // Only the low 16 bits carry meaning. Split them as M = value / 256 and N = value % 256,
        // so 780 reads as M 3, N 12.
        return videoGop;
    }

    /**
     * 功能描述：设置视频GOP结构配置2字节：用x`y表示（x为M的值，y为N的值），如果x,y同时为0`1时，表示不使用 B 帧，默认为0`1；也可认为是：GOPstructure/256为M的值，GOPstructure % 256为N的值
     * @param videoGOP 视频GOP结构配置,用x`y表示（x为M的值，y为N的值），如果x,y同时为0`1时，表示不使用 B 帧，默认为0`1，也可认为是：GOPstructure/256为M的值，GOPstructure % 256为N的值
     */
    public void setVideoGop(int videoGOP) {
    	// No check is made here. Callers must keep the value within 16 bits, with M in the high
    	// byte and N in the low byte.
    	this.videoGop = videoGOP;
    }

    /**
     * 功能描述：获取输出视频分辨率 1字节
     * @return 输出视频分辨率
     */
    public int getVideoResolution() {
		return videoResolution;
	}

    /**
     * 功能描述：设置输出视频分辨率  1字节
     * @param videoResolution 输出视频分辨率
     */
	public void setVideoResolution(int videoResolution) {
		this.videoResolution = videoResolution;
	}

	/**
	 * 功能描述：获取输出视频GOP size 的配置;1字节：未填补空帧的帧个数
	 * @return 输出视频GOP size 的配置;1字节：未填补空帧的帧个数
	 */
	public int getVideoGopSize() {
		// This counts frames without padded empty frames, in a 1-byte range of 0 to 255.
		return videoGopSize;
	}

	/**
	 * 功能描述：设置输出视频GOP size 的配置;1字节：未填补空帧的帧个数
	 * @param videoGopSize 输出视频GOP size 的配置
	 */
	public void setVideoGopSize(int videoGopSize) {
		this.videoGopSize = videoGopSize;
	}

	/**
	 * 功能描述：获取输出音频1Layer;1字节
	 * 参数（0：Layer 1; 1：Layer 2）
	 * @return 0：Layer 1; 1：Layer 2
	 */
	public int getAudio1Layer() {
		return audio1Layer;
	}

	/**
	 * 功能描述：设置输出音频1Layer
	 * 参数（0：Layer 1; 1：Layer 2）;1字节
	 * @param audio1Layer 0：Layer 1; 1：Layer 2
	 */
	public void setAudio1Layer(int audio1Layer) {
		// 0 selects Layer 1 and 1 selects Layer 2, so the stored value is one less than the layer
		// number.
		this.audio1Layer = audio1Layer;
	}

	/**
	 * 功能描述：获取输出音频1采样率；1字节
	 * @return 0: 48KHz; 1: 44.1KHz; 2: 32KHz
	 */
	public int getAudio1Sample() {
		return audio1Sample;
	}

	/**
	 * 功能描述：设置输出音频1采样率；1字节
	 * @param audio1Sample (0: 48KHz; 1: 44.1KHz; 2: 32KHz)
	 */
	public void setAudio1Sample(int audio1Sample) {
		// The index runs opposite to frequency: 0 is 48KHz, 1 is 44.1KHz, and 2 is 32KHz.
		this.audio1Sample = audio1Sample;
	}

	/**
	 * 功能描述：获取输出TS ID 2字节
	 * @return 输出TS ID 2字节
	 */
	public int getOutputTsId() {
		return outputTsId;
	}

	/**
	 * 功能描述：与输入码流TS packet ID 一致时，可使用0xFFFF避免（输出TS packet ID 2字节
	 * @param outputTsId (与输入码流TS packet ID 一致时，可使用0xFFFF避免
	 */
	public void setOutputTsId(int outputTsId) {
		// Per the comment, pass 0xFFFF when the output TS ID would otherwise match the input
		// stream's.
		this.outputTsId = outputTsId;
	}

	/**
	 * 功能描述：获取输出老节目号2字节
	 * @return 輸出老節目號
	 */
	public int getOldProgramNumber() {
		return oldProgramNumber;
	}

	/**
	 * 功能描述：设置输出老节目号2字节
	 * @param oldProgramNumber  輸出老節目號
	 */
	public void setOldProgramNumber(int oldProgramNumber) {
		this.oldProgramNumber = oldProgramNumber;
	}

	/**
	 * 功能描述：获取輸出老PMT PID 2字节
	 * @return 輸出老PMT PID 2字节
	 */
	public int getOldPmtPid() {
		return oldPmtPid;
	}

	/**
	 * 功能描述：设置 輸出老PMT PID 2字节
	 * @param oldPmtPid 輸出老PMT PID 2字节
	 */
	public void setOldPmtPid(int oldPmtPid) {
		this.oldPmtPid = oldPmtPid;
	}

	/**
	 * 功能描述：获取 输出老视频PID 2字节
	 * @return 输出老视频PID 2字节
	 */
	public int getOldVideoPid() {
		return oldVideoPid;
	}

	/**
	 * 功能描述：设置输出老视频PID 2字节
	 * @param oldVideoPid 输出老视频PID 2字节
	 */
	public void setOldVideoPid(int oldVideoPid) {
		this.oldVideoPid = oldVideoPid;
	}

	/**
	 * 功能描述：获取输出音频1老PID 2字节
	 * @return  输出音频1老PID
	 */
	public int getOldAudio1Pid() {
		return oldAudio1Pid;
	}

	/**
	 * 功能描述：设置输出音频1老PID 2字节
	 * @param oldAudio1Pid 输出音频1老PID 2字节
	 */
	public void setOldAudio1Pid(int oldAudio1Pid) {
		this.oldAudio1Pid = oldAudio1Pid;
	}
	
	
    /**
	 * 功能描述：获取非网络编码通道
	 * @return  非网络编码通道
	 */
	public int getOutChannel() {
		return outChannel;
	}

	/**
	 * 功能描述：设置非网络编码通道
	 * @param outChannel 非网络编码通道
	 */
	public void setOutChannel(int outChannel) {
		this.outChannel = outChannel;
	}
	

	/**
     * 功能描述：获取节目号列表信息
     * @return 节目号列表信息
     */
    public Vector<ProgramListBean> getTranscoderProgramInfos() {
        return transcoderProgramInfos;
    }

    /**
     * 功能描述 ：存取节目号列表信息
     * 
     * @param transcoderProgramInfos 节目号列表信息
     */
    public void setTranscoderProgramInfos(
            Vector<ProgramListBean> transcoderProgramInfos) {
        Vector<ProgramListBean> oldTranscoderProgramInfos = this.transcoderProgramInfos;
        this.transcoderProgramInfos = transcoderProgramInfos;
        // Listeners are keyed on the string "transcoderProgramListInfo", not on the field name.
        // Renaming either side without the other breaks notification.
        this.propertyInfo.firePropertyChanged(this,
                "transcoderProgramListInfo",
                oldTranscoderProgramInfos,
                transcoderProgramInfos);
    }
    
    /**
     * 功能描述：获取节目号列表信息
     * @return 节目号列表信息
     */
    public Vector<ProgramListBean> getEncodeInputProgramInfos() {
        return encodeInputProgramInfos;
    }

    /**
     * 功能描述 ：设置节目号列表信息
     * 
     * @param encodeInputProgramInfos 节目号列表信息
     */
    public void setEncodeInputProgramInfos(
            Vector<ProgramListBean> encodeInputProgramInfos) {
        // Unlike the transcoder list setter, this setter fires no property-change event, so
        // listeners are not told when this list is replaced.
        this.encodeInputProgramInfos = encodeInputProgramInfos;        
    }    

}
