/*
 * Declares the integer codes for device parameter fields: external board type, source, decoder
 * mode, video standard, encoder video and audio settings, output channel and audio bit rate. The
 * class extends PParameter and adds only static final constants, with no state or methods. Most
 * groups start at 0 and chain each member off the one before with +1, so a member's value is its
 * position in the group. A few pairs are derived downward by subtraction. The groups reuse the
 * same small numbers, so a value means something only within its own group.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class P5000Parameter extends PParameter {
	
	//端口1的外置板：0：无外部板 ,1: IP_OUT, 2: IP_IN,3:GIGABIT IP
	public static final int EXTERNAL_BOARD_FLAG_IS_NO_EXIST = 0;
	/**
	 * Codes 1 to 3 follow the 0 that marks no external board, so a test against 0 alone separates
	 * "none" from any fitted board type.
	 */
	public static final int EXTERNAL_BOARD_FLAG_IS_IP_OUT =1;
	public static final int EXTERNAL_BOARD_FLAG_IS_IP_IN = 2;
	public static final int EXTERNAL_BOARD_FLAG_IS_GIGABIT_IP = 3;
	
	//端口IP1和端口IP2的模式：0：端口ip1和端口ip2一样，1：端口ip1和端口ip2不一样
	public static final int DUAL_IP_MODE_IS_PORT_IS_SAME = 0;
	
//源类型： 0: ASI IN1, 4: ENCODE, 5: BISS
	public static final int SOURCE_IS_ASI_1 = 0x00;
	/**
	 * Resolves to 0x00 + 0x04 = 4, so codes 1 to 3 have no named constant in this group.
	 */
	public static final int SOURCE_IS_ASI_2 = SOURCE_IS_ASI_1 + 0x04;
	/**
	 * Assigned straight from SOURCE_IS_ASI_2, so both names hold 4 and compare equal. A Java
	 * switch cannot list both as separate case labels, and changing ASI_2 moves ENCODE with it.
	 */
	public static final int SOURCE_IS_ENCODE = SOURCE_IS_ASI_2;
	/**
	 * Resolves to 4 + 1 = 5, the BISS code given in the group's comment.
	 */
	public static final int SOURCE_IS_BISS = SOURCE_IS_ENCODE + 0x01;
	/**
	 * Resolves to 6, one past BISS; this code is not among those listed in the group's comment.
	 */
	public static final int SOURCE_IS_MUX_TS = SOURCE_IS_BISS + 1;

///附加功能，0空， 1过复用，2.自动学习PSI 3.透传模式  4.兼容子卡GIGABIT IP 5.剪裁模式   6.预加密模式( for filter)
	public static final int ADD_FUNCTION_IS_NULL = 0x00;
	/**
	 * Only the empty and mux codes (0 and 1) are declared; the other add-on modes in the comment
	 * above have no constant here.
	 */
	public static final int ADD_FUNCTION_IS_MUX =  ADD_FUNCTION_IS_NULL + 0x01;

//	解码模式： 0: 手动选择  ; 1:自动获取第一个节目
	public static final int DECODER_MODE_IS_MANUAL_SELECTION = 0x00;
	/**
	 * Resolves to 0 + 1 = 1.
	 */
	public static final int DECODER_MODE_IS_FIRST_SERVICE = DECODER_MODE_IS_MANUAL_SELECTION + 0x01;

// 视频分辨率： 0: AUTO, 1: 625/576I50, 2: 525/480I60, 3: 720/576P50, 4: 720/480P60, 5: 1280/720P50, 6: 1280/720P60, 7: 1920/1080I50, 8: 1920/1080I60, 9: 1920/1080I59.94, 10: 720P59.94, 11: 720/480P59.94,
	public static final int VIDEO_STANDARD_IS_AUTO = 0x00;
	/**
	 * Each standard adds 1 to the one before it, so values run in declaration order; inserting a
	 * line in the middle would renumber every later standard.
	 */
	public static final int VIDEO_STANDARD_IS_625_576I_50 = VIDEO_STANDARD_IS_AUTO + 1;	
	public static final int VIDEO_STANDARD_IS_525_480I_60 = VIDEO_STANDARD_IS_625_576I_50 + 1;	
	public static final int VIDEO_STANDARD_IS_720_576P_50 = VIDEO_STANDARD_IS_525_480I_60 + 1;	
	public static final int VIDEO_STANDARD_IS_720_480P_60 = VIDEO_STANDARD_IS_720_576P_50 + 1;	
	public static final int VIDEO_STANDARD_IS_1280_720P_50 = VIDEO_STANDARD_IS_720_480P_60 + 1;	
	public static final int VIDEO_STANDARD_IS_1280_720P_60= VIDEO_STANDARD_IS_1280_720P_50 + 1;	
	public static final int VIDEO_STANDARD_IS_1920_1080I_50= VIDEO_STANDARD_IS_1280_720P_60 + 1;
	public static final int VIDEO_STANDARD_IS_1920_1080I_60= VIDEO_STANDARD_IS_1920_1080I_50 + 1;	
	public static final int VIDEO_STANDARD_IS_1920_1080I_59_94= VIDEO_STANDARD_IS_1920_1080I_60 + 1;	
	public static final int VIDEO_STANDARD_IS_720P_59_94= VIDEO_STANDARD_IS_1920_1080I_59_94 + 1;		
	/**
	 * End of the chain: 0 plus eleven steps of 1 gives 11, the code the comment lists for
	 * 720/480P59.94.
	 */
	public static final int VIDEO_STANDARD_IS_720_480P_59_94= VIDEO_STANDARD_IS_720P_59_94 + 1;	


//比例参数,1/ 16:9  (Anamorphic), 2/16:9 Anamorphic Pillarbox, 3/16:9 Pillarbox, 4/16:9 (Letterbox), 5/4:3
	public static final int VIDEO_SCREEN_IS_16_9_LETTERBOX = 4;

//SDI嵌入音频：0： OFF ，1：ON 
	public static final int SDI_EMBED_AUDIOS_IS_OFF = 0x00;
	/**
	 * Resolves to 1 (ON).
	 */
	public static final int SDI_EMBED_AUDIOS_IS_ON = SDI_EMBED_AUDIOS_IS_OFF + 0x01;

	//视频分辨率：D1, HD1，SIF，QSIF，切四小分，2/3D1，3/4D1
	public static final int ENCODE_VIDEO_RESOLUTION_IS_D1 = 0x00;
	/**
	 * Unlike the neighbouring groups these codes are literals running 0x00 to 0x06, so reordering
	 * the lines does not change their values.
	 */
	public static final int ENCODE_VIDEO_RESOLUTION_IS_HD1 = 0x01;
	public static final int ENCODE_VIDEO_RESOLUTION_IS_SIF = 0x02;
	public static final int ENCODE_VIDEO_RESOLUTION_IS_QSIF= 0x03;
	public static final int ENCODE_VIDEO_RESOLUTION_IS_SLICE_SCREEN= 0x04;
	public static final int ENCODE_VIDEO_RESOLUTION_IS_2_3D1= 0x05;
	public static final int ENCODE_VIDEO_RESOLUTION_IS_3_4D1= 0x06;
//	GOP结构   ：  :    0:IIIIIIIII(I、P)、1:IPPPPPPPP(I、AP)、
//					   2:IBIPBPBPB(I、B、AP)、3:IBBPBBPBB(I、B、AP)
	public static final int ENCODE_VIDEO_GOP_IS_IIIIIIIII = 0x00;
	/**
	 * The GOP codes chain by +1 from 0, giving 0 to 3 in the order of the comment above.
	 */
	public static final int ENCODE_VIDEO_GOP_IS_IPPPPPPPP = ENCODE_VIDEO_GOP_IS_IIIIIIIII + 0x01;
	public static final int ENCODE_VIDEO_GOP_IS_IBIPBPBPB = ENCODE_VIDEO_GOP_IS_IPPPPPPPP + 0x01;
	public static final int ENCODE_VIDEO_GOP_IS_IBBPBBPBB = ENCODE_VIDEO_GOP_IS_IBIPBPBPB + 0x01;
//	编码器格式 :   0: 1080i2997、1: 1080i25、
//				 2: 1440*1080i2997、3: 1440*1080i25P、4: 720P5994
//				 5: 720P50 、6: 480i2997 、7: 576i25 8 unknownMode
	public static final int ENCODE_VIDEO_MODE_IS_1080i2997 = 0x00;
	public static final int ENCODE_VIDEO_MODE_IS_1080i25 = ENCODE_VIDEO_MODE_IS_1080i2997 + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_14401080i2997 = ENCODE_VIDEO_MODE_IS_1080i25  + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_14401080i25= ENCODE_VIDEO_MODE_IS_14401080i2997  + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_720P5994= ENCODE_VIDEO_MODE_IS_14401080i25 + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_720P50= ENCODE_VIDEO_MODE_IS_720P5994 + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_480I2997= ENCODE_VIDEO_MODE_IS_720P50 + 0x01;
	public static final int ENCODE_VIDEO_MODE_IS_576I25= ENCODE_VIDEO_MODE_IS_480I2997 + 0x01;
	/**
	 * Resolves to 8, after the formats coded 0 to 7.
	 */
	public static final int ENCODE_VIDEO_MODE_IS_unknownMode= ENCODE_VIDEO_MODE_IS_576I25 + 0x01;
	/**
	 * Placed after unknownMode, so it resolves to 9; this code does not appear in the comment
	 * above.
	 */
	public static final int ENCODE_VIDEO_MODE_IS_Auto= ENCODE_VIDEO_MODE_IS_unknownMode + 0x01;
//	码率控制：0: CBR, 1: VBR
	public static final int ENCODE_VIDEO_RATE_CTL_CBR = 0x00;
	/**
	 * Resolves to 1 (VBR).
	 */
	public static final int ENCODE_VIDEO_RATE_CTL_VBR = ENCODE_VIDEO_RATE_CTL_CBR + 0x01;
//	宽高比选择 ：4:3、16:9
	public static final int ENCODE_VIDEO_ASPECT_RATIO_4_3 = 0x00;
	/**
	 * Resolves to 1 (16:9).
	 */
	public static final int ENCODE_VIDEO_ASPECT_RATIO_16_9 = ENCODE_VIDEO_ASPECT_RATIO_4_3 + 0x01;
	//	音频层： 0：LAYER2 　1：LAYER1
	public static final int ENCODE_AUDIO_LAYER_IS_LAYER1 = 0x01;
	/**
	 * Derived downward: LAYER1 is 1, so LAYER2 is 1 - 1 = 0, matching the comment's 0 for LAYER2.
	 * Changing LAYER1 shifts LAYER2 with it.
	 */
	public static final int ENCODE_AUDIO_LAYER_IS_LAYER2 = ENCODE_AUDIO_LAYER_IS_LAYER1 - 0x01;	
//	音频采样率：0：32K, 1: 44.1K, 2: 48K
	public static final int ENCODE_AUDIO_SAMPLE_IS_32K = 0x00;
	public static final int ENCODE_AUDIO_SAMPLE_IS_44_1K = ENCODE_AUDIO_SAMPLE_IS_32K  + 0x01;
	/**
	 * Resolves to 0 + 1 + 1 = 2 for 48K.
	 */
	public static final int ENCODE_AUDIO_SAMPLE_IS_48K = ENCODE_AUDIO_SAMPLE_IS_44_1K + 0x01;	
//	音频声道模式：0: 立体声（STEREO）  ,1: 联合立体声（JOINT_STEREO）,2: 双声道（DUAL_CHANNEL）,3: 单声道（SINGLE_CHANNEL）
	public static final int ENCODE_AUDIO_CHANNEL_IS_STEREO = 0x00;
	public static final int ENCODE_AUDIO_CHANNEL_IS_JOINT_STEREO = ENCODE_AUDIO_CHANNEL_IS_STEREO + 0x01;
	public static final int ENCODE_AUDIO_CHANNEL_IS_DUAL_CHANNEL = ENCODE_AUDIO_CHANNEL_IS_JOINT_STEREO + 0x01;
	/**
	 * Resolves to 3.
	 */
	public static final int ENCODE_AUDIO_CHANNEL_IS_SINGLE_CHANNEL= ENCODE_AUDIO_CHANNEL_IS_DUAL_CHANNEL + 0x01;
	/**
	 * Set as a literal 1 rather than chained, so it shares its value with JOINT_STEREO and differs
	 * from SINGLE_CHANNEL's 3.
	 */
	public static final int ENCODE_AUDIO_CHANNEL_IS_SINGLE_CHANNEL1= 0x01;
//	音频码率设置：0: 32K, 1: 64K, 2: 128K, 3: 192K, 4: 256K, 5:384K
	public static final int ENCODE_AUDIO_BIT_RATE_IS_32K = 0x00;
	public static final int ENCODE_AUDIO_BIT_RATE_IS_64K = ENCODE_AUDIO_BIT_RATE_IS_32K + 0x01;
	public static final int ENCODE_AUDIO_BIT_RATE_IS_128K = ENCODE_AUDIO_BIT_RATE_IS_64K + 0x01;
	public static final int ENCODE_AUDIO_BIT_RATE_IS_192K= ENCODE_AUDIO_BIT_RATE_IS_128K + 0x01;
	public static final int ENCODE_AUDIO_BIT_RATE_IS_256K= ENCODE_AUDIO_BIT_RATE_IS_192K + 0x01;
	/**
	 * The chain from 0 ends at 5 for 384K, matching the comment's last entry.
	 */
	public static final int ENCODE_AUDIO_BIT_RATE_IS_384K= ENCODE_AUDIO_BIT_RATE_IS_256K + 0x01;
	//	SDI 音频 通道号：   0 CHEN1-2,1CHEN3-4,2CHEN5-6,3CHEN7-8
	public static final int ENCODE_AUDIO_SDI_EMB_IS_EMB1 = 0x00;
	/**
	 * The codes run 0 to 3 and map EMB1 to channels 1-2 through EMB4 to channels 7-8, as the
	 * comment above lists.
	 */
	public static final int ENCODE_AUDIO_SDI_EMB_IS_EMB2 = ENCODE_AUDIO_SDI_EMB_IS_EMB1 + 0x01;
	public static final int ENCODE_AUDIO_SDI_EMB_IS_EMB3 = ENCODE_AUDIO_SDI_EMB_IS_EMB2 + 0x01;
	public static final int ENCODE_AUDIO_SDI_EMB_IS_EMB4 = ENCODE_AUDIO_SDI_EMB_IS_EMB3 + 0x01;
//	音频格式：	0/MPEG_1LAYER;
	public static final int ENCODE_AUDIO_FORMAT_IS_MPEG1LAYER = 0x00;
	//	输出包长：0：204byte ，1:188byte
	public static final int ENCODE_OUTPUT_PACKAGE_LENGTH_IS_188_BYTE = 0x01;
	/**
	 * Derived from the 188-byte code: 1 - 1 = 0 for 204 bytes, the same reverse pattern as the
	 * audio layer pair.
	 */
	public static final int ENCODE_OUTPUT_PACKAGE_LENGTH_IS_204_BYTE = ENCODE_OUTPUT_PACKAGE_LENGTH_IS_188_BYTE - 0x01;
//	输出通道选择 ：	0 为编码节目独立输出，1为复用输出/ 0:encodeOut 1 muxOut
	public static final int ENCODE_OUTCHANNEL_IS_ENCODEOUT = 0x00;
	/**
	 * Resolves to 1 for multiplexed output.
	 */
	public static final int ENCODE_OUTCHANNEL_IS_MUXOUT = ENCODE_OUTCHANNEL_IS_ENCODEOUT + 0x01;


	//输出音频码率：0: 32Kbps, 1: 48Kbps, 2: 56Kbps, 3: 64Kbps, 4: 80Kbps, 5: 96Kbps, 6: 112Kbps, 7: 128Kbps, 8: 160Kbps
	//              9: 192Kbps, 10: 224Kbps, 11: 256Kbps, 12: 320Kbps, 13: 384Kbps
	public static final int AUDIO_BIT_RATE_IS_32KBPS = 0x00;
	/**
	 * This output rate table is separate from the ENCODE_AUDIO_BIT_RATE one. Code 1 means 48 kbps
	 * here but 64K there, so a code must be read against its own table.
	 */
	public static final int AUDIO_BIT_RATE_IS_48KBPS = AUDIO_BIT_RATE_IS_32KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_56KBPS = AUDIO_BIT_RATE_IS_48KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_64KBPS = AUDIO_BIT_RATE_IS_56KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_80KBPS = AUDIO_BIT_RATE_IS_64KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_96KBPS = AUDIO_BIT_RATE_IS_80KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_112KBPS = AUDIO_BIT_RATE_IS_96KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_128KBPS = AUDIO_BIT_RATE_IS_112KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_160KBPS = AUDIO_BIT_RATE_IS_128KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_192KBPS = AUDIO_BIT_RATE_IS_160KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_224KBPS = AUDIO_BIT_RATE_IS_192KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_256KBPS = AUDIO_BIT_RATE_IS_224KBPS + 0x01;
	public static final int AUDIO_BIT_RATE_IS_320KBPS = AUDIO_BIT_RATE_IS_256KBPS + 0x01;
	/**
	 * The chain from 0 reaches 13 for 384 kbps, the last entry in the comment.
	 */
	public static final int AUDIO_BIT_RATE_IS_384KBPS = AUDIO_BIT_RATE_IS_320KBPS + 0x01;

}
