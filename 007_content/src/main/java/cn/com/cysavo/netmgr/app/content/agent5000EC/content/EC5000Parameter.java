/*
 * Integer codes for EC5000 settings, grouped by the comment above each run. The groups are mux
 * reference source, extension board, output channel, rate control, video source and format, YPbPr
 * levels, aspect ratio, and audio source, channels and bit rate. Most groups number their options
 * from 0, and groups reuse the same numbers, so a value has meaning only together with its group;
 * SOURCE_IS_TRANSCODER and SOURCE_IS_ENCODER_OR_TRANSCODER, for instance, are both 0. The class
 * declares only constants on top of ECParameter.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECParameter;

public class EC5000Parameter extends ECParameter {
	
	//混合输出参考源选择
	public static final int SOURCE_IS_TRANSCODER = 0;
	public static final int SOURCE_IS_IP = 1;
	
	//外扩板卡选择宏定义
	public static final int SOURCE_IS_ENCODER_OR_TRANSCODER = 0;
	/**
	 * Shares the values 0 and 1 with the reference-source pair above, so the two pairs cannot be
	 * told apart by value alone.
	 */
	public static final int SOURCE_IS_ASI_OR_IP = 1;
	
	
	//特殊 混合输出宏定义 mux_out_cnt=1111
	public static final int MUX_OUT_CHANNEL = 1111;
	
	//输出通道选择
	public static final int OUT_CHANNEL_SETTING_IS_ENCODER_OUT = 0;  //编码器输出
	public static final int OUT_CHANNEL_SETTING_IS_MUX_OUT  = 1;  //混合输出
	public static final int OUT_CHANNEL_SETTING_IS_ASI_OUT  = 2;  //ASI外扩输出
	
	public static final int VIDEO_RATE_CTL_IS_CBR = 0;
	/**
	 * Rate control is a two-way choice: 0 for constant and 1 for variable bit rate.
	 */
	public static final int VIDEO_RATE_CTL_IS_VBR = 1;
	
	//视频制式 全高清机型
	public static final int VIDEO_SOURCE_IS_SDI_VIDEO = 0;
	public static final int VIDEO_SOURCE_IS_HDMI_VIDEO = 1;
	public static final int VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 2;
	public static final int VIDEO_SOURCE_IS_YPBPR_VIDEO = 3;
	
	//视频输出格式 全高清机型
	public static final int VIDEO_MODE_IS_1920_1080_60I = 0;
	/**
	 * Eight formats are coded 0 to 7 and named by width, height, rate and scan; for example, 5 is
	 * 1280x720 at 50 progressive.
	 */
	public static final int VIDEO_MODE_IS_1920_1080_50I = 1;
	public static final int VIDEO_MODE_IS_1440_1080_60I = 2;
	public static final int VIDEO_MODE_IS_1440_1080_50I = 3;
	public static final int VIDEO_MODE_IS_1280_720_60P = 4;
	public static final int VIDEO_MODE_IS_1280_720_50P = 5;
	public static final int VIDEO_MODE_IS_720_480_60I = 6;
	public static final int VIDEO_MODE_IS_720_576_50I = 7;
	
	
	//全高清机型 YPbPr设定
	public static final int VIDEO_YPBPR_BLUE_IS_10 = 0;
	/**
	 * Blue, green and red use the same codes: 0, 1 and 2 stand for the levels 10, 15 and 20 given
	 * in the names.
	 */
	public static final int VIDEO_YPBPR_BLUE_IS_15 = 1;
	public static final int VIDEO_YPBPR_BLUE_IS_20 = 2;
	
	public static final int VIDEO_YPBPR_GREEN_IS_10 = 0;
	public static final int VIDEO_YPBPR_GREEN_IS_15 = 1;
	public static final int VIDEO_YPBPR_GREEN_IS_20 = 2; 
	
	public static final int VIDEO_YPBPR_RED_IS_10 = 0;
	public static final int VIDEO_YPBPR_RED_IS_15 = 1;
	public static final int VIDEO_YPBPR_RED_IS_20 = 2;
	
	//标准分辨率机型 视频宽高比定义
	public static final int VIDEO_ASPECT_RATIO_IS_4_3 = 0;
	public static final int VIDEO_ASPECT_RATIO_IS_16_9 = 1;
	
	//音频输入设置 : 全高清机型
    public static final int AUDIO_SOURCE_IS_COMPOSITE1_AUDIO = 0; //模拟1
    /**
     * Audio source codes run from 0 to 5, but the two analogue inputs are not adjacent: composite
     * 1 is 0 and composite 2 is 3.
     */
    public static final int AUDIO_SOURCE_IS_SDI_AUDIO = 1;
    public static final int AUDIO_SOURCE_IS_HDMI_AUDIO = 2;
    public static final int AUDIO_SOURCE_IS_COMPOSITE2_AUDIO = 3; //模拟2
    public static final int AUDIO_SOURCE_IS_AES1_AUDIO = 4;      //AES1数字
    public static final int AUDIO_SOURCE_IS_AES2_AUDIO = 5;      //AES2数字
    
    //音频声道设置
    public static final int AUDIO_CHANNEL_IS_STEREO = 0;
    public static final int AUDIO_CHANNEL_IS_SINGLE_CHANNEL= 1;
	
    //MP2音频编码码率定义
    public static final int AUDIO_BIT_RATE_IS_32KBPS = 0;
    /**
     * MP2 rates use 14 codes, 0 to 13, rising from 32 to 384 kbps.
     */
    public static final int AUDIO_BIT_RATE_IS_48KBPS = 1;
    public static final int AUDIO_BIT_RATE_IS_56KBPS = 2;
    public static final int AUDIO_BIT_RATE_IS_64KBPS = 3;
    public static final int AUDIO_BIT_RATE_IS_80KBPS = 4;
    public static final int AUDIO_BIT_RATE_IS_96KBPS = 5;
    public static final int AUDIO_BIT_RATE_IS_112KBPS= 6;
    public static final int AUDIO_BIT_RATE_IS_128KBPS= 7;
    public static final int AUDIO_BIT_RATE_IS_160KBPS= 8;
    public static final int AUDIO_BIT_RATE_IS_192KBPS= 9;
    public static final int AUDIO_BIT_RATE_IS_224KBPS= 10;
    public static final int AUDIO_BIT_RATE_IS_256KBPS= 11;
    public static final int AUDIO_BIT_RATE_IS_320KBPS= 12;
    public static final int AUDIO_BIT_RATE_IS_384KBPS= 13;
    
	
    //AC3音频编码码率定义
    public static final int AUDIO_BIT_RATE_IS_AC3_64KBPS = 0;
    /**
     * AC3 rates use their own 0 to 11 scale from 64 to 448 kbps, so a code must be read against
     * the codec in use: code 3 is 64 kbps for MP2 but 112 kbps for AC3.
     */
    public static final int AUDIO_BIT_RATE_IS_AC3_80KBPS = 1;
    public static final int AUDIO_BIT_RATE_IS_AC3_96KBPS = 2;
    public static final int AUDIO_BIT_RATE_IS_AC3_112KBPS = 3;
    public static final int AUDIO_BIT_RATE_IS_AC3_128KBPS = 4;
    public static final int AUDIO_BIT_RATE_IS_AC3_160KBPS = 5;
    public static final int AUDIO_BIT_RATE_IS_AC3_192KBPS = 6;
    public static final int AUDIO_BIT_RATE_IS_AC3_224KBPS= 7;
    public static final int AUDIO_BIT_RATE_IS_AC3_256KBPS= 8;
    public static final int AUDIO_BIT_RATE_IS_AC3_320KBPS= 9;
    public static final int AUDIO_BIT_RATE_IS_AC3_384KBPS= 10;
    public static final int AUDIO_BIT_RATE_IS_AC3_448KBPS= 11;
    
    //Mux 输出的节目里有无编码器或Transcoder参考源的条件定义
    public static final int MUX_OUTPUT_PROGRAM_CONTAIN_ENCODER_OR_TRANSCODER = 1;


}
