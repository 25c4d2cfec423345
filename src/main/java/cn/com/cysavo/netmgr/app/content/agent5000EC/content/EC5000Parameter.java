package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECParameter;

/**
 * Defines the integer codes for EC5000 settings: input source, output channel, work mode, and the
 * encoder and transcoder video and audio options. Each group is numbered on its own, so the same
 * integer means different things in different groups. A code only has meaning together with the
 * setting it is read from or written to.
 */
public class EC5000Parameter extends ECParameter {
	
	/**
	 * The source codes mirror EC5000ChannelMapping.getChannelInteger, which returns 0 for both
	 * Encoder and Transcoder and 1 for both ASI and IP; these pairs of constants therefore share
	 * values.
	 */
	public static final int SOURCE_IS_TRANSCODER = 0;
	public static final int SOURCE_IS_IP = 1;
	
	public static final int SOURCE_IS_ENCODER_OR_TRANSCODER = 0;
	public static final int SOURCE_IS_ASI_OR_IP = 1;
	
	public static final int MUX_OUT_CHANNEL = 1111;
	
	public static final int OUT_CHANNEL_SETTING_IS_ENCODER_OUT = 0;
	public static final int OUT_CHANNEL_SETTING_IS_MUX_OUT = 1;
	public static final int OUT_CHANNEL_SETTING_IS_ASI_OUT = 2;
	
	/**
	 * The work mode starts at 1, not 0; EC5000ChannelMapping labels channel 0 "Transcoder" only
	 * when the work mode is 2.
	 */
	public static final int WORK_MODE_IS_ENCODER = 1;
	public static final int WORK_MODE_IS_TRANSCODER = 2;
	
	//encoder transcoder
	public static final int VIDEO_RATE_CTL_IS_CBR = 0;
	public static final int VIDEO_RATE_CTL_IS_VBR = 1;
	public static final int VIDEO_SOURCE_IS_SDI_VIDEO = 0;
	public static final int VIDEO_SOURCE_IS_HDMI_VIDEO = 1;
	public static final int VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 2;
	public static final int VIDEO_SOURCE_IS_YPBPR_VIDEO = 3;
	/**
	 * The video modes run from 0 to 7 and pair a resolution with a frame rate.
	 */
	public static final int VIDEO_MODE_IS_1920_1080_60I = 0;
	public static final int VIDEO_MODE_IS_1920_1080_50I = 1;
	public static final int VIDEO_MODE_IS_1440_1080_60I = 2;
	public static final int VIDEO_MODE_IS_1440_1080_50I = 3;
	public static final int VIDEO_MODE_IS_1280_720_60P = 4;
	public static final int VIDEO_MODE_IS_1280_720_50P = 5;
	public static final int VIDEO_MODE_IS_720_480_60I = 6;
	public static final int VIDEO_MODE_IS_720_576_50I = 7;
	public static final int AUDIO_SOURCE_IS_COMPOSITE_AUDIO = 0;
	public static final int AUDIO_SOURCE_IS_SDI_AUDIO = 1;
	public static final int AUDIO_SOURCE_IS_HDMI_AUDIO = 2;
	public static final int AUDIO_FORMAT_IS_MPEG1_LAYER2 = 0;
	public static final int AUDIO_FORMAT_IS_AC3 = 1;
	public static final int AUDIO_FORMAT_IS_MPEG2_AAC = 2;
	public static final int AUDIO_CHANNEL_IS_STEREO = 0;
	public static final int AUDIO_CHANNEL_IS_SINGLE_CHANNEL = 1;
	/**
	 * The MPEG audio bitrates use codes 0 to 13, and the AC3 bitrates below reuse 0 to 11 for
	 * different rates: code 3 means 64 kbps here but 112 kbps in the AC3 table. A stored code
	 * therefore only gives a bitrate together with the table it came from.
	 */
	public static final int AUDIO_BIT_RATE_IS_32KBPS = 0;
	public static final int AUDIO_BIT_RATE_IS_48KBPS = 1;
	public static final int AUDIO_BIT_RATE_IS_56KBPS = 2;
	public static final int AUDIO_BIT_RATE_IS_64KBPS = 3;
	public static final int AUDIO_BIT_RATE_IS_80KBPS = 4;
	public static final int AUDIO_BIT_RATE_IS_96KBPS = 5;
	public static final int AUDIO_BIT_RATE_IS_112KBPS = 6;
	public static final int AUDIO_BIT_RATE_IS_128KBPS = 7;
	public static final int AUDIO_BIT_RATE_IS_160KBPS = 8;
	public static final int AUDIO_BIT_RATE_IS_192KBPS = 9;
	public static final int AUDIO_BIT_RATE_IS_224KBPS = 10;
	public static final int AUDIO_BIT_RATE_IS_256KBPS = 11;
	public static final int AUDIO_BIT_RATE_IS_320KBPS = 12;
	public static final int AUDIO_BIT_RATE_IS_384KBPS = 13;
	public static final int AUDIO_BIT_RATE_IS_AC3_64KBPS = 0;
	public static final int AUDIO_BIT_RATE_IS_AC3_80KBPS = 1;
	public static final int AUDIO_BIT_RATE_IS_AC3_96KBPS = 2;
	public static final int AUDIO_BIT_RATE_IS_AC3_112KBPS = 3;
	public static final int AUDIO_BIT_RATE_IS_AC3_128KBPS = 4;
	public static final int AUDIO_BIT_RATE_IS_AC3_160KBPS = 5;
	public static final int AUDIO_BIT_RATE_IS_AC3_192KBPS = 6;
	public static final int AUDIO_BIT_RATE_IS_AC3_224KBPS = 7;
	public static final int AUDIO_BIT_RATE_IS_AC3_256KBPS = 8;
	public static final int AUDIO_BIT_RATE_IS_AC3_320KBPS = 9;
	public static final int AUDIO_BIT_RATE_IS_AC3_384KBPS = 10;
	public static final int AUDIO_BIT_RATE_IS_AC3_448KBPS = 11;
	
	//mux output is program which contain encoder or transcoder
	public static final int MUX_OUTPUT_PROGRAM_CONTAIN_ENCODER_OR_TRANSCODER = 1;
}
