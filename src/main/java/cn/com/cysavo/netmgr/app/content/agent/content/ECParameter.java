/*
 * Defines integer codes and fixed strings for an encoder card's settings: signal source, work
 * mode, video, audio, output packet length, output channel, program selection, external board and
 * IP output. Codes are grouped only by name prefix, and most groups restart at 0, so the same
 * number means different things in different groups. A value has meaning only together with its
 * group. These constants are added to whatever AgentParameter defines.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class ECParameter extends AgentParameter {
	//0--encoder
	//1--Asi
	//2--mux ts
	
	public final static int SOURCE_IS_UNKNOWN = -1;
	/**
	 * Unknown source is -1, the same value the info classes in this package give their fields
	 * before a setter runs.
	 */
	public final static int SOURCE_IS_ENCODER = 0;
	public final static int SOURCE_IS_ASI = 1;
	public final static int SOURCE_IS_MUX = 2;
	
    /**
     * Work mode codes start at 1, not 0.
     */
    public final static int WORK_MODE_IS_ENCODER = 1;
	public final static int WORK_MODE_IS_TRANSCODER = 2;

	public final static int VIDEO_SOURCE_IS_S_VIDEO = 0;
	public final static int VIDEO_SOURCE_IS_COMPOSITE_VIDEO = 1;
	
	public final static int VIDEO_RESOLUTION_IS_D1 = 0;
	public final static int VIDEO_RESOLUTION_IS_HD1 = 1;
	public final static int VIDEO_RESOLUTION_IS_SIF = 2;
	public final static int VIDEO_RESOLUTION_IS_QSIF = 3;
	
	public final static int VIDEO_GOP_IS_IIIIIIIII = 0;
	public final static int VIDEO_GOP_IS_IPPPPPPPP = 1;
	public final static int VIDEO_GOP_IS_IBIPBPBPB = 2;
	public final static int VIDEO_GOP_IS_IBBPBBPBB = 3;
	
	public final static int VIDEO_MODE_IS_PAL = 0;
	public final static int VIDEO_MODE_IS_NTSC = 1;
	public final static int VIDEO_MODE_IS_SECAM = 2;
	
	
	/**
	 * SDI video extends the video source codes after S-video 0 and composite 1; resolutions 4 to 6
	 * likewise continue after QSIF 3.
	 */
	public final static int VIDEO_SOURCE_IS_SDI_VIDEO = 2;
 
	public final static int VIDEO_RESOLUTION_IS_SLICE_SCREEN = 4;
	public final static int VIDEO_RESOLUTION_IS_2_3D1 = 5;
	public final static int VIDEO_RESOLUTION_IS_3_4D1 = 6;

	public final static int VIDEO_ASPECT_RATIO_IS_4_3 = 0;
	public final static int VIDEO_ASPECT_RATIO_IS_16_9 = 1;

	public final static int VIDEO_SPATIAL_FILTER_MODE_IS_SOFT = 0;
	public final static int VIDEO_SPATIAL_FILTER_MODE_IS_STANDARD = 1;
	public final static int VIDEO_SPATIAL_FILTER_MODE_IS_SHARP = 2;

	public final static int AUDIO_SOURCE_IS_COMPOSITE_AUDIO = 0;
	public final static int AUDIO_SOURCE_IS_SDI_AUDIO = 1;

	/**
	 * Layer codes run backwards: layer 1 is 1 and layer 2 is 0, so the code cannot be taken from
	 * the layer number.
	 */
	public final static int AUDIO_LAYER_IS_LAYER1 = 1;
	public final static int AUDIO_LAYER_IS_LAYER2 = 0;
	
	public final static int AUDIO_BITRATE_IS_32K = 0;
	public final static int AUDIO_BITRATE_IS_64K = 1;
	public final static int AUDIO_BITRATE_IS_128K = 2;
	public final static int AUDIO_BITRATE_IS_192K = 3;
	public final static int AUDIO_BITRATE_IS_256K = 4;
	public final static int AUDIO_BITRATE_IS_384K = 5;
	
	public final static int AUDIO_CHANNEL_IS_STEREO = 0;
	public final static int AUDIO_CHANNEL_IS_JOINT_STEREO = 1;
	public final static int AUDIO_CHANNEL_IS_DUAL_CHANNEL = 2;
	public final static int AUDIO_CHANNEL_IS_SINGLE_CHANNEL = 3;
	
	public final static int AUDIO_SAMPLE_IS_32K = 0;
	public final static int AUDIO_SAMPLE_IS_44_1K = 1;
	public final static int AUDIO_SAMPLE_IS_48K = 2;
	
	/**
	 * Each AUDIO_LEVEL1_IS_n constant has code n - 1; for example, level 7 is 6.
	 */
	public final static int AUDIO_LEVEL1_IS_1 = 0;
	public final static int AUDIO_LEVEL1_IS_2 = 1;
	public final static int AUDIO_LEVEL1_IS_3 = 2;
	public final static int AUDIO_LEVEL1_IS_4 = 3;
	public final static int AUDIO_LEVEL1_IS_5 = 4;
	public final static int AUDIO_LEVEL1_IS_6 = 5;
	public final static int AUDIO_LEVEL1_IS_7 = 6;
	
	public final static int AUDIO_AES_GROUP_IS_GROUP1 = 0;
	public final static int AUDIO_AES_GROUP_IS_GROUP2 = 1;
	public final static int AUDIO_AES_GROUP_IS_GROUP3 = 2;
	public final static int AUDIO_AES_GROUP_IS_GROUP4 = 3;
	
	public final static int AUDIO_FORMAT_IS_MPEG1_LAYER2 = 0;
	public final static int AUDIO_FORMAT_IS_AC3 = 1;
	public final static int AUDIO_FORMAT_IS_MPEG2_AAC = 2;
	
	
	/**
	 * These are codes, not lengths: 204 bytes is 0 and 188 bytes is 1.
	 */
	public final static int OUT_PACKAGE_LENGTH_IS_204 = 0;
	public final static int OUT_PACKAGE_LENGTH_IS_188 = 1;
	
	//0--encoder
	// 1-- mux
	//2--asi
	public final static int OUT_CHANNEL_SETTING_IS_ENCODER_OUT = 0;
	/**
	 * Output channel codes put mux before ASI, the reverse of the SOURCE_IS codes, where ASI is 1
	 * and mux is 2. A source code therefore cannot be reused as an output channel code.
	 */
	public final static int OUT_CHANNEL_SETTING_IS_MUX_OUT = 1;
	public final static int OUT_CHANNEL_SETTING_IS_ASI_OUT = 2;
	
	//1 -- Selected
	//0 -- Unselected
	public final static int ENCODE_PROGRAM_IS_SELECTED = 1;
	public final static int ENCODE_PROGRAM_IS_UNSELECTED = 0;
	
	public final static int MUX_OUT_CHANNEL_IS_1 = 1111;

	/**
	 * External board codes: 0 means no board is present.
	 */
	public final static int EXTERNAL_BOARD_NO_EXIST = 0;
	public final static int EXTERNAL_BOARD_IS_IP_OUT = 1;
	public final static int EXTERNAL_BOARD_IS_IP_IN = 2;

	public final static int IP_OUT_PROTOCOL_IS_UDP = 0;
	public final static int IP_OUT_PROTOCOL_IS_RTP = 1;
	
	public final static int IP_OUT_TYPE_OF_SERVICE_IS_NORMAL = 0;
	public final static int IP_OUT_TYPE_OF_SERVICE_IS_MIN_DELAY = 1;
	public final static int IP_OUT_TYPE_OF_SERVICE_IS_MAX_RELIABILITY = 2;
	public final static int IP_OUT_TYPE_OF_SERVICE_IS_MAX_THROURHPUT = 3;
	public final static int IP_OUT_TYPE_OF_SERVICE_IS_MIN_MONETARYCOST = 4;
	
	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_OFF = 0;
	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_ALL_PASS = 1;
	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_FILTER = 2;
	
	/**
	 * Only the apply command has a code here.
	 */
	public final static int IP_OUT_MULTICAST_COMMAND_IS_APPLY = 1;
	
	public final static int IP_OUT_MULTICAST_SELECTED_ENCODE = 1;
	public final static int IP_OUT_MULTICAST_NO_SELECTED_ENCODE = 0;
	
	public final static int IP_OUT_CHANNEL_IS_1 = 1001;

	/**
	 * Transcoder and IP have display strings here but no SOURCE_IS code.
	 */
	public final static String SOURCE_STRING_IS_ASI = "ASI";
	public final static String SOURCE_STRING_IS_ENCODER = "Encoder";
	public final static String SOURCE_STRING_IS_TRANSCODER = "Transcoder";
	public final static String SOURCE_STRING_IS_MUX = "Mux TS";
	public final static String SOURCE_STRING_IS_IP = "IP";
	
	/**
	 * These strings are compile-time constants, so classes that read them hold copies of the text,
	 * and any edit needs those classes rebuilt.
	 */
	public final static String IP_OUT_PANEL = "card with ip out pane";
	public final static String IP_IN_PANEL = "card with ip in pane";
	public final static String ENCODER_PANEL = "card with encoder pane";
	public final static String TRANSCODER_PANEL = "card with transcoder pane";
}
