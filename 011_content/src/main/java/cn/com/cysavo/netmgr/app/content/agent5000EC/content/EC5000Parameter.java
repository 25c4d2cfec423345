/*
 * Holds the integer codes and display strings that the 5000 EC code uses for program sources, IP
 * output channel choice, and video and audio encoding settings. Within each group the codes are
 * indexes starting at 0, so the same number appears in many groups and only the constant name
 * tells which setting it belongs to.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECParameter;

/**
 * Adds codes specific to the 5000 EC device to those inherited from ECParameter.
 */
public class EC5000Parameter extends ECParameter {

	/**
	 * 节目管理的数据源
	 */
	public static final int SOURCE_IS_TRANSCODER = 0;
	/**
	 * SOURCE_IS_TRANSCODER and SOURCE_IS_ENCODER_OR_TRANSCODER are both 0, and SOURCE_IS_IP and
	 * SOURCE_IS_ASI_OR_IP are both 1. This matches EC5000ChannelMapping, where Encoder and
	 * Transcoder map to 0 and ASI and IP to 1. ProgramChoose tests a program's channel against 1
	 * to decide whether new numbers are allocated.
	 */
	public static final int SOURCE_IS_IP = 1;
	public static final int SOURCE_IS_ENCODER_OR_TRANSCODER = 0;
	public static final int SOURCE_IS_ASI_OR_IP = 1;

	/**
	 * IP外卡输出，0：编码器输出，1：复用输出，2：ASI输出
	 */
	public static final int OUT_CHANNEL_SETTING_IS_ENCODER_OUT = 0;
	/**
	 * These codes do not follow the channel codes above. Here 1 is the mux output and 2 the ASI
	 * output, while in the channel mapping 1 is ASI or IP and 2 is Remux.
	 */
	public static final int OUT_CHANNEL_SETTING_IS_MUX_OUT = 1;
	public static final int OUT_CHANNEL_SETTING_IS_ASI_OUT = 2;

	/**
	 * 视频编码方式，0：CBR，1: VBR
	 */
	public static final int VIDEO_RATE_CTL_IS_CBR = 0;
	/**
	 * Rate control has only these two codes.
	 */
	public static final int VIDEO_RATE_CTL_IS_VBR = 1;

	/**
	 * 视频输入源，0：SDI； 1：HDMI; 2: Composite; 3: YPbPr
	 */
	public static final int VIDEO_SOURCE_IS_SDI_VIDEO = 0;
	public static final int VIDEO_SOURCE_IS_HDMI_VIDEO = 1;
	public static final int VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 2;
	public static final int VIDEO_SOURCE_IS_YPBPR_VIDEO = 3;

	/**
	 * 分辨率，0：1920*1080 60i；1：1920*1080 50i；2：1440*1080 60i；3：1440*1080 50i；
	 * 4：1280*720 60p；5：1280*720 50p；6：720*480 60i；7：720*576 50i；8：704*480 60i；9：
	 * 704*576 50i
	 */
	public static final int VIDEO_MODE_IS_1920_1080_60I = 0;
	/**
	 * Even codes are the 60 Hz variants and odd codes the 50 Hz ones. For example, 4 is 1280*720
	 * 60p and 5 is the same size at 50p, so each adjacent pair differs only in frame rate.
	 */
	public static final int VIDEO_MODE_IS_1920_1080_50I = 1;
	public static final int VIDEO_MODE_IS_1440_1080_60I = 2;
	public static final int VIDEO_MODE_IS_1440_1080_50I = 3;
	public static final int VIDEO_MODE_IS_1280_720_60P = 4;
	public static final int VIDEO_MODE_IS_1280_720_50P = 5;
	public static final int VIDEO_MODE_IS_720_480_60I = 6;
	public static final int VIDEO_MODE_IS_720_576_50I = 7;
	public static final int VIDEO_MODE_IS_704_480_60I = 8;
	public static final int VIDEO_MODE_IS_704_576_50I = 9;

	/**
	 * YPbPr信号蓝色信号补偿，0：10%；1：15%；2：20%
	 */
	public static final int VIDEO_YPBPR_BLUE_IS_10 = 0;
	/**
	 * The blue, green and red compensation groups all use codes 0 to 2 for 10%, 15% and 20%, so a
	 * code can be moved between colours unchanged.
	 */
	public static final int VIDEO_YPBPR_BLUE_IS_15 = 1;
	public static final int VIDEO_YPBPR_BLUE_IS_20 = 2;

	/**
	 * YPbPr信号绿色信号补偿，0：10%；1：15%；2：20%
	 */
	public static final int VIDEO_YPBPR_GREEN_IS_10 = 0;
	public static final int VIDEO_YPBPR_GREEN_IS_15 = 1;
	public static final int VIDEO_YPBPR_GREEN_IS_20 = 2;
	/**
	 * YPbPr信号红色信号补偿，0：10%；1：15%；2：20%
	 */
	public static final int VIDEO_YPBPR_RED_IS_10 = 0;
	public static final int VIDEO_YPBPR_RED_IS_15 = 1;
	public static final int VIDEO_YPBPR_RED_IS_20 = 2;

	/**
	 * 视频纵横比，0：4:3； 1：16:9
	 */
	public static final int VIDEO_ASPECT_RATIO_IS_4_3 = 0;
	public static final int VIDEO_ASPECT_RATIO_IS_16_9 = 1;

	/**
	 * 音频输入源，0：Composite1； 1：SDI； 2：HDMI； 3：Composite2
	 */
	public static final int AUDIO_SOURCE_IS_COMPOSITE1_AUDIO = 0;
	/**
	 * Audio source codes do not follow the video source order: SDI is 0 for video but 1 for audio,
	 * and HDMI is 1 for video but 2 for audio.
	 */
	public static final int AUDIO_SOURCE_IS_SDI_AUDIO = 1;
	public static final int AUDIO_SOURCE_IS_HDMI_AUDIO = 2;
	public static final int AUDIO_SOURCE_IS_COMPOSITE2_AUDIO = 3;

	/**
	 * 音频声道，0：立体声；1：单音道
	 */
	public static final int AUDIO_CHANNEL_IS_STEREO = 0;
	public static final int AUDIO_CHANNEL_IS_SINGLE_CHANNEL = 1;

	/**
	 * 音频码率，0：32Kbps； 1：48Kbps； 2：56Kbps； 3：64Kbps； 4：80Kbps；5：
	 * 96Kbps；6：112Kbps；7：128 Kbps；8：160Kbps；9：192Kbps；10：224Kbps；11：256Kbps；
	 * 12：320Kbps；13：384Kbps
	 */
	public static final int AUDIO_BIT_RATE_IS_32KBPS = 0;
	/**
	 * The same code gives a different rate under AC3. Code 4 is 80Kbps here but 128KBPS in the AC3
	 * table below, so a stored code must be read together with the audio format in use.
	 */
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

	/**
	 * 音频的码率，在使用AC3音频方式时，表现不同. 0：64KBPS； 1：80KBPS； 2：96KBPS； 3：112KBPS；
	 * 4：128KBPS； 5：160KBPS；6：192KBPS；7：224KBPS；8：256KBPS；9：320KBPS；10：384KBPS；11：448KBPS
	 */
	public static final int AUDIO_BIT_RATE_IS_AC3_64KBPS = 0;
	/**
	 * The AC3 table runs from code 0 to 11 (64KBPS to 448KBPS), while the table above runs from 0
	 * to 13.
	 */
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

	/**
	 * 音频混合码率，0：32Kbps; 1：64Kbps; 2：128Kbps; 3：192Kbps; 4：256Kbps;
	 * 5：384Kbps
	 */
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_32K = 0;
	/**
	 * Mixing rates double or step up from 32K at code 0 to 384K at code 5.
	 */
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_64K = 1;
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_128K = 2;
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_192K = 3;
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_256K = 4;
	public static final int AUDIO_BIT_RATE_4_INSERT_IS_384K = 5;

	/**
	 * 用户所添加入的PID的输出节目中有编码器或者转码器的节目。用于输出节目管理
	 */
	public static final int MUX_OUTPUT_PROGRAM_CONTAIN_ENCODER_OR_TRANSCODER = 1;

	/**
	 * 音频混合码率的显示文字
	 */
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_32K = "32K";
	/**
	 * Each label belongs to the mixing-rate code with the same rate. For example,
	 * STR_AUDIO_BIT_RATE_4_INSERT_IS_128K is the text for code 2.
	 */
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_64K = "64K";
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_128K = "128K";
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_192K = "192K";
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_256K = "256K";
	public static final String STR_AUDIO_BIT_RATE_4_INSERT_IS_384K = "384K";

	// 音频码率面板名称
	public static final String AUDIO_BIT_RATE_H52_4_MPEG1_LAYER2_PANE = "audioBitRate4MPEG1Pane";
	/**
	 * Identifier strings that tell apart the two audio bit rate panes, one for MPEG1 Layer 2 and
	 * one for MPEG2 AAC.
	 */
	public static final String AUDIO_BIT_RATE_H52_4_MPEG2_AAC_LC_PANE = "audioBitRate4MPEG2AACPane";
}
