/*
 * Holds the numeric and string codes the ECMX3000 agent code uses for program source, video and
 * audio encoder settings, mux output, external boards, IP output and aspect ratio, on top of what
 * it inherits from AgentParameter. The values are plain selection codes, not physical quantities.
 * IpMoreHandle compares a program's channel against SOURCE_IS_ASI.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class ECMX3000Parameter extends AgentParameter{
	//source
	public static final int SOURCE_IS_UNKNOWN = -1;
	public static final int SOURCE_IS_ENCODER = 0;
	public static final int SOURCE_IS_ASI    = 1;
	public static final int SOURCE_IS_MUX    = 2;
	
	/**
	 * Channel identifier set well apart from the -1..2 source codes above, so it cannot be
	 * mistaken for one of them.
	 */
	public static final int MUX_OUT_CHANNEL = 1111;
	
	/**
	 * Display strings for the source codes; the mux source is labelled "Remux", not "Mux".
	 */
	public static final String SOURCE_STRING_IS_ASI = "ASI";
	public static final String SOURCE_STRING_IS_ENCODER = "Encoder";
	public static final String SOURCE_STRING_IS_MUX = "Remux";
	
	//video information
	public static final int VIDEO_SOURCE_IS_S_VIDEO = 0;
	public static final int VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 1;
	public static final int VIDEO_SOURCE_IS_SDI_VIDEO = 2;
	
	/**
	 * Resolution codes are indices 0 to 6, not pixel counts.
	 */
	public static final int VIDEO_RESOLUTION_IS_D1 = 0;
	public static final int VIDEO_RESOLUTION_IS_HD1 = 1;
	public static final int VIDEO_RESOLUTION_IS_SIF = 2;
	public static final int VIDEO_RESOLUTION_IS_QSIF = 3;
	public static final int VIDEO_RESOLUTION_IS_SLICE_SCREEN = 4;
	public static final int VIDEO_RESOLUTION_IS_2_3D1 = 5;
	public static final int VIDEO_RESOLUTION_IS_3_4D1 = 6;
	
	public static final int VIDEO_GOP_IS_IIIIIIIII = 0;
	public static final int VIDEO_GOP_IS_IPPPPPPPP = 1;
	public static final int VIDEO_GOP_IS_IBIPBPBPB = 2;
	public static final int VIDEO_GOP_IS_IBBPBBPBB = 3;
	
	public static final int VIDEO_MODE_IS_PAL = 0;
	public static final int VIDEO_MODE_IS_NTSC = 1;
	public static final int VIDEO_MODE_IS_SECAM = 2;
	
	//audio information
	public static final int AUDIO_SOURCE_IS_COMPOSITE_AUDIO = 0;
	public static final int AUDIO_SOURCE_IS_SDI_AUDIO = 1;
	
	/**
	 * Layer codes are not the layer number: layer 1 is 1 and layer 2 is 0, so no code can be
	 * computed from the layer.
	 */
	public static final int AUDIO_LAYER_IS_LAYER1 = 1;
	public static final int AUDIO_LAYER_IS_LAYER2 = 0;
	
	/**
	 * Bitrate codes are indices 0 to 5 in rising order; for example 192K is code 3, not 192.
	 */
	public static final int AUDIO_BITRATE_IS_32K = 0;
	public static final int AUDIO_BITRATE_IS_64K = 1;
	public static final int AUDIO_BITRATE_IS_128K = 2;
	public static final int AUDIO_BITRATE_IS_192K = 3;
	public static final int AUDIO_BITRATE_IS_256K = 4;
	public static final int AUDIO_BITRATE_IS_384K = 5;
	
	public static final int AUDIO_CHANNEL_IS_STEREO = 0;
	public static final int AUDIO_CHANNEL_IS_JOINT_STEREO = 1;
	public static final int AUDIO_CHANNEL_IS_DUAL_CHANNEL = 2;
	public static final int AUDIO_CHANNEL_IS_SINGLE_CHANNEL = 3;
	
	public static final int AUDIO_SAMPLE_IS_32K = 0;
	public static final int AUDIO_SAMPLE_IS_44_1K = 1;
	public static final int AUDIO_SAMPLE_IS_48K = 2;
	
	/**
	 * Each level n maps to code n - 1, so level 4 is code 3.
	 */
	public static final int AUDIO_LEVEL1_IS_1 = 0;
	public static final int AUDIO_LEVEL1_IS_2 = 1;
	public static final int AUDIO_LEVEL1_IS_3 = 2;
	public static final int AUDIO_LEVEL1_IS_4 = 3;
	public static final int AUDIO_LEVEL1_IS_5 = 4;
	public static final int AUDIO_LEVEL1_IS_6 = 5;
	public static final int AUDIO_LEVEL1_IS_7 = 6;
	
	public static final int AUDIO_AES_GROUP_IS_GROUP1 = 0;
	public static final int AUDIO_AES_GROUP_IS_GROUP2 = 1;
	public static final int AUDIO_AES_GROUP_IS_GROUP3 = 2;
	public static final int AUDIO_AES_GROUP_IS_GROUP4 = 3;
	
	//mux information
	public static final int OUT_PACKET_SIZE_IS_204 = 0;
	public static final int OUT_PACKET_SIZE_IS_188 = 1;
	
	public static final int ENCODER_IS_SELECTED = 1;
	public static final int ENCODER_IS_UNSELECTED = 0;
	
	//more information
	public static final int EXTERNAL_BOARD_NO_EXIST = 0;
	public static final int EXTERNAL_BOARD_IP_OUT = 1;
	public static final int EXTERNAL_BOARD_IP_IN = 2;
	
	/**
	 * Like MUX_OUT_CHANNEL, a channel identifier outside the source code range.
	 */
	public static final int IP_OUT_CHANNEL_IS_1 = 1001;
	
	public static final int IP_OUT_PROTOCOL_IS_UDP = 0;
    public static final int IP_OUT_PROTOCOL_IS_RTP = 1;
    
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_NORMAL = 0;
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MIN_DELAY = 1;
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MAX_RELIABILITY = 2;
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MAX_THROURHPUT = 3;
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MIN_MONETARYCOST = 4;
	
	/**
	 * The filter switch, the apply command and the encoder selection flags are separate settings
	 * that share values, so 1 means a different thing in each field.
	 */
	public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_OFF = 0;
	public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_ALL_PASS = 1;
	public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_FILTER = 2;
	public static final int IP_OUT_MULTICAST_COMMAND_IS_APPLY = 1;
	public static final int IP_OUT_MULTICAST_SELECTED_ENCODE = 1;
	public static final int IP_OUT_MULTICAST_NO_SELECTED_ENCODE = 0;
	
	/**
	 * aspect ratio
	 */
	public static final int ASPECT_RATIO_IS_4_3 = 0;
	public static final int ASPECT_RATIO_IS_16_9 = 1;
	
	/**
	 * A string name rather than a numeric code.
	 */
	public static final String IP_OUT_INFOS = "ipOutInfos";
}
