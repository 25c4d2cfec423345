/*
 * Holds the integer codes this device's settings use for signal source, video and audio encoding,
 * output packet size, external board type and IP output options, on top of what AgentParameter
 * defines.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class ECMX3000Parameter extends AgentParameter {
	
	/**
	 * Source codes match the channel numbers ChannelMapping converts, and -1 is the same value
	 * getChannelInteger returns for an unknown name.
	 */
	public static final int
	    SOURCE_IS_UNKNOWN = -1,
		SOURCE_IS_ENCODER = 0,
		SOURCE_IS_ASI = 1,
		SOURCE_IS_MUX = 2;
	
	/**
	 * These strings equal ChannelMapping's names exactly, so the two can be compared with equals.
	 */
	public static final String
	    SOURCE_STRING_IS_ASI="ASI",
	    SOURCE_STRING_IS_ENCODER="Encoder",
	    SOURCE_STRING_IS_MUX="Mux TS";
	
	public static final int
	    VIDEO_SOURCE_IS_S_VIDEO = 0,
	    VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 1,
	    VIDEO_SOURCE_IS_SDI_VIDEO = 2;
	
	public static final int
	     VIDEO_RESOLUTION_IS_D1 = 0,
	     VIDEO_RESOLUTION_IS_HD1 = 1,
	     VIDEO_RESOLUTION_IS_SIF = 2,
	     VIDEO_RESOLUTION_IS_QSIF = 3,
	     VIDEO_RESOLUTION_IS_SLICE_SCREEN = 4,
	     VIDEO_RESOLUTION_IS_2_3D1 = 5,
	     VIDEO_RESOLUTION_IS_3_4D1 = 6;
	
	public static final int
	    VIDEO_GOP_IS_IIIIIIIII = 0,
	    VIDEO_GOP_IS_IPPPPPPPP = 1,
	    VIDEO_GOP_IS_IBIPBPBPB = 2,
	    VIDEO_GOP_IS_IBBPBBPBB = 3;
	
	public static final int
	     VIDEO_MODE_IS_PAL = 0,
	     VIDEO_MODE_IS_NTSC = 1,
	     VIDEO_MODE_IS_SECAM = 2;
	
	public static final int
	    AUDIO_SOURCE_IS_COMPOSITE_AUDIO = 0,
	    AUDIO_SOURCE_IS_SDI_AUDIO = 1;
	
	/**
	 * Layer codes run against the layer number: layer 1 is 1 and layer 2 is 0, so they cannot be
	 * derived from the layer itself.
	 */
	public static final int
	    AUDIO_LAYER_IS_LAYER1 = 1,
	    AUDIO_LAYER_IS_LAYER2 = 0;
	/**
	 * Bitrate codes are indexes, not rates: code 3 selects the 192K setting.
	 */
	public static final int
	    AUDIO_BITRATE_IS_32K = 0,
	    AUDIO_BITRATE_IS_64K = 1,
	    AUDIO_BITRATE_IS_128K = 2,
	    AUDIO_BITRATE_IS_192K = 3,
	    AUDIO_BITRATE_IS_256K = 4,
	    AUDIO_BITRATE_IS_384K = 5;
	
	public static final int
	    AUDIO_CHANNEL_IS_STEREO = 0,
	    AUDIO_CHANNEL_IS_JOINT_STEREO = 1,
	    AUDIO_CHANNEL_IS_DUAL_CHANNEL = 2,
	    AUDIO_CHANNEL_IS_SINGLE_CHANNEL = 3;
	public static final int
	    AUDIO_SAMPLE_IS_32K = 0,
	    AUDIO_SAMPLE_IS_44_1K = 1,
	    AUDIO_SAMPLE_IS_48K = 2;
	
	/**
	 * Each level code is one less than the level it names, from 0 for level 1 up to 6 for level 7.
	 */
	public static final int 
    	AUDIO_LEVEL1_IS_1 = 0,
	    AUDIO_LEVEL1_IS_2 = 1,
	    AUDIO_LEVEL1_IS_3 = 2,
	    AUDIO_LEVEL1_IS_4 = 3,
	    AUDIO_LEVEL1_IS_5 = 4,
	    AUDIO_LEVEL1_IS_6 = 5,
		AUDIO_LEVEL1_IS_7 = 6;
	
	/**
	 * Group codes are likewise zero-based, 0 for group 1 through 3 for group 4.
	 */
	public static final int
		AUDIO_AES_GROUP_IS_GROUP1 = 0,
	    AUDIO_AES_GROUP_IS_GROUP2 = 1,
	    AUDIO_AES_GROUP_IS_GROUP3 = 2,
	    AUDIO_AES_GROUP_IS_GROUP4 = 3;
	
	/**
	 * Code 0 selects 204-byte packets and 1 selects 188-byte packets, the reverse of size order.
	 */
	public static final int
	    OUT_PACKET_SIZE_IS_204 = 0,
	    OUT_PACKET_SIZE_IS_188 = 1;
	
	public static final int
	    ENCODER_IS_SELECTED = 1,
		ENCODER_IS_UNSELECTED = 0;
	public static final int
	    EXTERNAL_BOARD_NO_EXIST = 0,
	    EXTERNAL_BOARD_IP_OUT = 1,
	    EXTERNAL_BOARD_IP_IN = 2;
	
	public static final int
	    IP_OUT_PROTOCOL_IS_UDP = 0,
	    IP_OUT_PROTOCOL_IS_RTP = 1;
	
	public static final int
	    IP_OUT_TYPE_OF_SERVICE_IS_NORMAL = 0,
	    IP_OUT_TYPE_OF_SERVICE_IS_MIN_DELAY = 1,
	    IP_OUT_TYPE_OF_SERVICE_IS_MAX_RELIABILITY = 2,
	    IP_OUT_TYPE_OF_SERVICE_IS_MAX_THROURHPUT = 3,
	    IP_OUT_TYPE_OF_SERVICE_IS_MIN_MONETARYCOST = 4;
	
	public static final int
	    IP_OUT_MULTICAST_FILTER_SWITCH_IS_OFF = 0,
	    IP_OUT_MULTICAST_FILTER_SWITCH_IS_ALL_PASS = 1,
	    IP_OUT_MULTICAST_FILTER_SWITCH_IS_FILTER = 2; 
	
	public static final int
        IP_OUT_MULTICAST_COMMAND_IS_APPLY = 1;
	/**
	 * These use the same 1 and 0 values as the encoder selected and unselected codes above.
	 */
	public static final int
	    IP_OUT_MULTICAST_SELECTED_ENCODE = 1,
	    IP_OUT_MULTICAST_NO_SELECTED_ENCODE = 0;
	
	public static final int
	    ASPECT_RATIO_IS_4_3 = 0,
	    ASPECT_RATIO_IS_16_9 = 1;
}
