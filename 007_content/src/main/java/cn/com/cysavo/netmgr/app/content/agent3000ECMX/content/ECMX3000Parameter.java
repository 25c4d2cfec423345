/*
 * Holds the integer codes and display labels for an ECMX 3000 device's settings: stream source,
 * video input, resolution, GOP pattern, TV standard, audio options, output packet size, encoder
 * selection, external board type and IP output options. The class only adds static constants to
 * what it inherits from AgentParameter. Most groups number their choices from 0 in the order of
 * their side comments, so a stored setting is an index within its group, not a physical quantity.
 * Groups that break this pattern are noted where they appear.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class ECMX3000Parameter extends AgentParameter {

	/**
	 * -1 sits below the 0..2 source codes, so an unset or unrecognised source never matches a real
	 * one.
	 */
	public static final int SOURCE_IS_UNKNOWN=-1;
	public static final int SOURCE_IS_ENCODER=0;
	public static final int SOURCE_IS_ASI=1;
	public static final int SOURCE_IS_MUX=2;

    /**
     * Stands apart from the SOURCE_IS_* codes; its value lies outside their -1..2 range.
     */
    public static final int MUX_OUT_CHANNEL=1111;
    
    /**
     * Display labels for the source codes; the MUX code is shown as Remux, not Mux.
     */
    public static final String SOURCE_STRING_IS_ASI="ASI";
    public static final String SOURCE_STRING_IS_ENCODER="Encoder";
    public static final String SOURCE_STRING_IS_MUX="Remux";

    
    public static final int VIDEO_SOURCE_IS_S_VIDEO=0; //S-VIDEO
    public static final int VIDEO_SOURCE_IS_COMPOSITE_VIDEO=1;//COMPOSITE VIDEO
    public static final int VIDEO_SOURCE_IS_SDI_VIDEO=2;//SDI VIDEO

    /**
     * Resolution codes are indexes 0 to 6, not pixel sizes; for example, code 5 selects 2/3D1.
     */
    public static final int VIDEO_RESOLUTION_IS_D1=0;//D1
    public static final int VIDEO_RESOLUTION_IS_HD1=1;//HD1
    public static final int VIDEO_RESOLUTION_IS_SIF=2;//SIF
    public static final int VIDEO_RESOLUTION_IS_QSIF=3;//QSIF
    public static final int VIDEO_RESOLUTION_IS_SLICE_SCREEN=4;//Slice Screen
    public static final int VIDEO_RESOLUTION_IS_2_3D1=5;	//2/3D1
    public static final int VIDEO_RESOLUTION_IS_3_4D1=6;//3/4D1
    
    /**
     * GOP codes 0 to 3 each pick one fixed frame pattern.
     */
    public static final int VIDEO_GOP_IS_IIIIIIIII=0;//IIIIIIIII 
    public static final int VIDEO_GOP_IS_IPPPPPPPP=1;//IPPPPPPPP
    public static final int VIDEO_GOP_IS_IBIPBPBPB=2;//IBIPBPBPB
    public static final int VIDEO_GOP_IS_IBBPBBPBB=3;//IBBPBBPBB
    
   
    public static final int VIDEO_MODE_IS_PAL=0;//PAL
    public static final int VIDEO_MODE_IS_NTSC=1;//NTSC
    public static final int VIDEO_MODE_IS_SECAM=2;//SECAM

    public static final int AUDIO_SOURCE_IS_COMPOSITE_AUDIO=0;//COMPOSITE AUDIO
    public static final int AUDIO_SOURCE_IS_SDI_AUDIO=1;//SDI AUDIO
    
    /**
     * Layer codes do not equal the layer number: layer 1 is code 1 but layer 2 is code 0, so a
     * code cannot be used as the layer itself.
     */
    public static final int AUDIO_LAYER_IS_LAYER1=1;//1
    public static final int AUDIO_LAYER_IS_LAYER2=0;//2

    /**
     * Bitrate codes are indexes; for example, code 2 means 128K, not 2.
     */
    public static final int AUDIO_BITRATE_IS_32K=0;//32K
    public static final int AUDIO_BITRATE_IS_64K=1;//64K
    public static final int AUDIO_BITRATE_IS_128K=2;//128K
    public static final int AUDIO_BITRATE_IS_192K=3;//192K
    public static final int AUDIO_BITRATE_IS_256K=4;//256K
    public static final int AUDIO_BITRATE_IS_384K=5;//384K
    
    public static final int AUDIO_CHANNEL_IS_STEREO=0;//Stereo
    public static final int AUDIO_CHANNEL_IS_JOINT_STEREO=1;//Joint Stereo
    public static final int AUDIO_CHANNEL_IS_DUAL_CHANNEL=2;//Dual Channel
    public static final int AUDIO_CHANNEL_IS_SINGLE_CHANNEL=3;//SingleChannel

    /**
     * Sample rate codes 0 to 2 stand for 32K, 44.1K and 48K in that order.
     */
    public static final int AUDIO_SAMPLE_IS_32K=0;//32K
    public static final int AUDIO_SAMPLE_IS_44_1K=1;//44.1K
    public static final int AUDIO_SAMPLE_IS_48K=2;//48K

    /**
     * Zero-based: code n-1 stands for level n, so code 3 is level 4 and code 6 is level 7.
     */
    public static final int AUDIO_LEVEL1_IS_1=0;//layer2 1
    public static final int AUDIO_LEVEL1_IS_2=1;//layer2 2
    public static final int AUDIO_LEVEL1_IS_3=2;//layer2 3
    public static final int AUDIO_LEVEL1_IS_4=3;//layer2 4
    public static final int AUDIO_LEVEL1_IS_5=4;//layer2 5
    public static final int AUDIO_LEVEL1_IS_6=5;//layer2 6
    public static final int AUDIO_LEVEL1_IS_7=6;//layer2 7

    /**
     * Zero-based like the levels: code 2 selects group 3.
     */
    public static final int AUDIO_AES_GROUP_IS_GROUP1=0;//group1
    public static final int AUDIO_AES_GROUP_IS_GROUP2=1;//group2
    public static final int AUDIO_AES_GROUP_IS_GROUP3=2;//group3
    public static final int AUDIO_AES_GROUP_IS_GROUP4=3;//group4
    
    /**
     * Code 0 is the 204-byte packet and code 1 the 188-byte packet; the code, not the byte count,
     * is what these constants hold.
     */
    public static final int OUT_PACKET_SIZE_IS_204=0;//204
    public static final int OUT_PACKET_SIZE_IS_188=1;//188

    /**
     * A 1/0 selection flag, with 1 meaning selected.
     */
    public static final int ENCODER_IS_SELECTED=1;//Is Selected
    public static final int ENCODER_IS_UNSELECTED=0;//Is not Selected

    /**
     * 0 means no external board is fitted; 1 and 2 tell the IP output and IP input boards apart.
     */
    public static final int EXTERNAL_BOARD_NO_EXIST=0;//none
    public static final int EXTERNAL_BOARD_IP_OUT=1;//ip out
    public static final int EXTERNAL_BOARD_IP_IN=2;//ip in
    
    public static final int IP_OUT_PROTOCOL_IS_UDP=0;//UDP
    public static final int IP_OUT_PROTOCOL_IS_RTP=1;//RTP
    
    /**
     * Type-of-service codes 0 to 4, with Normal as 0.
     */
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_NORMAL=0;//Normal
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MIN_DELAY=1;//Minimize Delay
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MAX_RELIABILITY=2;//Maximize Reliability
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MAX_THROURHPUT=3;//Maximize Throurhput
    public static final int IP_OUT_TYPE_OF_SERVICE_IS_MIN_MONETARYCOST=4;//Minimize Monetary Cost

    /**
     * 0 turns multicast filtering off; 1 and 2 choose between passing all IGMP traffic and
     * filtering it.
     */
    public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_OFF=0;//OFF 
    public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_ALL_PASS=1;//IGMP All Pass
    public static final int IP_OUT_MULTICAST_FILTER_SWITCH_IS_FILTER=2;//IGMP Filter
    
    /**
     * Only the apply command has a code here.
     */
    public static final int IP_OUT_MULTICAST_COMMAND_IS_APPLY=1;//apply multicast group
    
    /**
     * A 1/0 flag marking whether an encode is in the selected multicast group.
     */
    public static final int IP_OUT_MULTICAST_SELECTED_ENCODE=1;//is selected multicast group encode
    public static final int IP_OUT_MULTICAST_NO_SELECTED_ENCODE=0;//is not selected multicast group encode
    
    /**
     * Aspect ratio code 0 is 4:3 and 1 is 16:9.
     */
    public static final int ASPECT_RATIO_IS_4_3=0;//4:3
    public static final int ASPECT_RATIO_IS_16_9=1;//16:9
}
