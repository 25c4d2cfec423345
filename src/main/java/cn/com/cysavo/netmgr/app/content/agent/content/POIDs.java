/*
 * Gathers the dotted object identifiers this agent-content layer reads and writes on one device,
 * as public static final strings grouped by function. The groups cover input status, satellite,
 * cable, terrestrial and DVB-S2 tuner settings, ASI and audio outputs, the decoder, IP output and
 * input, CI slots, status words, the filter and the multiplexer. The class holds no state and has
 * no methods; callers only read the constants, and through POIDs they also reach any names
 * AgentContentBasicOIDs declares. Every value except OID_ETHERNET_EXTEND_TYPE sits under
 * 1.3.6.1.4.1.1070.3.1.1.104, where the first arc after 104 picks the group and the final 0 marks
 * a scalar instance in the usual SNMP form.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

/**
 * These are compile-time constants, so Java copies each value into every class that reads it, and
 * a changed value only takes effect once those classes are recompiled. A name declared here that
 * matches one in AgentContentBasicOIDs hides the inherited one for code that goes through POIDs.
 */
public class POIDs extends AgentContentBasicOIDs {
	// 整机模块
	// 输入信息
	public final static String OID_INPUT_TUNER_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0"; 
	/**
	 * Under 104.1 the third arc picks the source (1 tuner, 2 ASI, 3 IP in) and the fourth picks
	 * the reading, so lock, package length and total bitrate sit at leaves 1, 2 and 3 for all
	 * three sources.
	 */
	public final static String OID_INPUT_TUNER_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
	public final static String OID_INPUT_TUNER_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0"; 
	public final static String OID_INPUT_TUNER_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0"; 
	public final static String OID_INPUT_TUNER_STRENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";	//信号强度
	/**
	 * BER, CN and EBNO follow signal strength at leaves 7, 8 and 9 of the tuner branch 104.1.1.
	 */
	public final static String OID_INPUT_TUNER_BER = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";		  
	public final static String OID_INPUT_TUNER_CN = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0"; 		  
	public final static String OID_INPUT_TUNER_EBNO = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0"; 		  
	public final static String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";         
	public final static String OID_INPUT_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";  
	public final static String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";  
	public final static String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";  
	public final static String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";       
	public final static String OID_INPUT_IP_IN_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
	public final static String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";  
	/**
	 * Leaf 4 holds link status here, where the tuner and ASI branches hold valid bitrate, so code
	 * that walks the sources by leaf number gets a different kind of value at leaf 4.
	 */
	public final static String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";   
	// 定制OID
	public final static String OID_STATUS_SETTING_INFO = "1.3.6.1.4.1.1070.3.1.1.104.1.4.1.0";

	// 输入选择（整机/编码器）
	public final static String OID_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";
	
	// 整机」卫星
	public final static String OID_TUNER_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * The satellite group is 104.3, and its leaves 1 to 5 match the DVB-S2 group 104.14 in the
	 * same order, so S and S2 constants pair up by leaf.
	 */
	public final static String OID_TUNER_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public final static String OID_TUNER_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";   
	public final static String OID_TUNER_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0"; 
	public final static String OID_TUNER_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";    
	/**
	 * DiSEqC breaks that pairing: it is leaf 6 here but leaf 10 in the DVB-S2 group.
	 */
	public final static String OID_TUNER_S_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";
	
	// 整机」有线
	public final static String OID_TUNER_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";  
	/**
	 * The cable group 104.4 orders constellation, frequency and symbol rate as leaves 1, 2 and 3,
	 * so frequency is leaf 2 here rather than leaf 1 as in the terrestrial group.
	 */
	public final static String OID_TUNER_C_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";           
	public final static String OID_TUNER_C_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";            
	
	// 整机：地面
	public final static String OID_TUNER_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";    
	/**
	 * The terrestrial group 104.5 has only these two leaves, frequency and bandwidth.
	 */
	public final static String OID_TUNER_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";   
	
	//DVB-S2
	public final static String OID_TUNER_S2_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
	/**
	 * DVB-S2 uses arc 14 and is listed beside the other tuner groups, although its number comes
	 * after the IP input arc 13.
	 */
	public final static String OID_TUNER_S2_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
	public final static String OID_TUNER_S2_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
	public final static String OID_TUNER_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
	public final static String OID_TUNER_S2_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
	public final static String OID_TUNER_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
	public final static String OID_TUNER_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
	public final static String OID_TUNER_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
	public final static String OID_TUNER_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
	/**
	 * Leaves 6 to 9 are S2-only settings, which pushes DiSEqC to leaf 10.
	 */
	public final static String OID_TUNER_S2_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";

	// 输出选择
	public final static String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";
	
	// ASI1设置
	public final static String OID_ASI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0"; 
	public final static String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";

	// ASI2设置
	public final static String OID_ASI2_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
	/**
	 * ASI2 repeats the ASI1 layout, with the third arc 2 instead of 1.
	 */
	public final static String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";

	// 数字音频设置
	public final static String OID_AUDIO_DID = "1.3.6.1.4.1.1070.3.1.1.104.8.1.0";   
	/**
	 * Both digital audio settings sit directly under 104.8, with no further branch.
	 */
	public final static String OID_EMB_AUDIOS = "1.3.6.1.4.1.1070.3.1.1.104.8.2.0"; 
	
	// 解码器模块
	// 解码器设置
	public final static String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";  
	/**
	 * Decoder settings use 104.9.1; the video, audio and conditional-access groups below are
	 * 104.9.2, 104.9.3 and 104.9.4 under the same decoder arc.
	 */
	public final static String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0"; 
	
	// 视频设置
	public final static String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";       // 视频输出制式
	public final static String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";               // 最大化（S07）/全屏（MS710）
	public final static String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";    // DVB字幕语言选择
	public final static String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";    // EBU字幕语言选择
	public final static String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";    // 字幕选择
	public final static String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";      // 视频故障输出（S07）/视频失败处理模式（MS710）
	public final static String OID_VIDEO_CLOSE_CAPTION = "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";
	public final static String OID_VIDEO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0";  // 视频故障输出报警使能
	
	// 音频设置
	public final static String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";         // 音频电平
	public final static String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";    // 音频调制方式
	public final static String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";           // 音频语言
	public final static String OID_AUDIO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0";   // 音频故障输出
	
	// 条件接收设置
	public final static String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";           // 条件接收模式
	/**
	 * The mode sits at leaf 1 of 104.9.4, and each of the three values at leaves 2 to 4 is its own
	 * object.
	 */
	public final static String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";           // 1KEY
	public final static String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";           // Key
	public final static String OID_BISS_E_ID = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";            // ID
	
	// ETHDUplex
	public final static String OID_ETHERNET_EXTEND_TYPE = "1.3.6.1.4.1.1070.3.1.1.15.0";		//以太网 单双路电口切换
	
	// 编码器模块
	// IP输出模块
	public final static String OID_IP_OUT_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";        // IP地址
	/**
	 * In the IP output group 104.10, leaves 1 to 3 are stream IP, UDP port and destination. The IP
	 * input group 104.13 puts netmask and gateway at leaves 2 and 3, so the two groups cannot be
	 * mapped onto each other by leaf number.
	 */
	public final static String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.2.0";  // UDP源端口
	public final static String OID_IP_OUT_DVB_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0"; // IP组播地址/目的IP
	public final static String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";// 每个UDP的TS包数
	public final static String OID_IP_OUT_TTL = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";                // TTL
	public final static String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";    // 子网掩码
	public final static String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";    // 网关地址
	public final static String OID_IP_OUT_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0"; // MAC地址
	public final static String OID_IP_OUT_DVB_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0"; // DVB组播UDP端口
	public final static String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";         // 输出协议
	public final static String OID_IP_OUT_SERVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";     // 接入网络类型
	public final static String OID_IP_OUT_ETHERNET_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";  // 以太网源
	public final static String OID_IP_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";             // IP传输模块:组播组、流
	public final static String OID_IP_OUT_IPTV_MAX_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0"; // 最大频道数
	public final static String OID_IP_OUT_IPTV_OUT_SUM_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0"; // 输出频道总数
	/**
	 * The channel index and the channel multicast info are both scalars ending in 0, so no channel
	 * number appears inside the OID.
	 */
	public final static String OID_IP_OUT_IPTV_WHICH_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";  // 当前是第几号频道
	public final static String OID_IP_OUT_IPTV_MULTICAST_INFO = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0"; // 一路频道的组播信息  
	public final static String OID_IP_OUT_GATEWAY_MAC_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.18.0"; 	//网关MAC地址
	/**
	 * The multicast MAC is split across two objects, leaf 19 for the high bytes and leaf 20 for
	 * the low bytes, so both must be handled to cover one address.
	 */
	public final static String OID_IP_OUT_IPTV_TARGET_MAC_HIGH = "1.3.6.1.4.1.1070.3.1.1.104.10.19.0"; 	// 用于小组播组，组播MAC地址高字节
	public final static String OID_IP_OUT_IPTV_TARGET_MAC_LOW = "1.3.6.1.4.1.1070.3.1.1.104.10.20.0"; 	// 用于小组播组，组播MAC地址低字节
	public final static String OID_IP_OUT_DVB_TARGET_MAC = "1.3.6.1.4.1.1070.3.1.1.104.10.21.0"; 	//组播组，目标MAC
	/**
	 * The single-stream command for IP output is leaf 25; its IP input counterpart is
	 * OID_IP_IN_SETTING_COMMAND_4_SINGLE at 104.13.10.
	 */
	public final static String OID_IP_OUT_SETTING_COMMAND_4_SINGLE = "1.3.6.1.4.1.1070.3.1.1.104.10.25.0";	//单流操作，指定哪一路组播流
	
	// IP输入模块
	public final static String OID_IP_IN_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0"; 
	/**
	 * IP input keeps the address settings together at leaves 1 to 4 of 104.13: IP, netmask,
	 * gateway, then MAC.
	 */
	public final static String OID_IP_IN_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0"; 
	public final static String OID_IP_IN_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0"; 
	public final static String OID_IP_IN_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0"; 
	public final static String OID_IP_IN_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0"; 
	public final static String OID_IP_IN_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0"; 
	public final static String OID_IP_IN_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0"; 
	public final static String OID_IP_IN_SMOOTHING = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0"; 
	public final static String OID_IP_IN_TS_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";	//TS码率
	/**
	 * Leaf 10 follows the TS bitrate at leaf 9 and is the last leaf of the IP input group.
	 */
	public final static String OID_IP_IN_SETTING_COMMAND_4_SINGLE = "1.3.6.1.4.1.1070.3.1.1.104.13.10.0";
	

	// CI1
	public final static String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	/**
	 * The CI source at 104.11.1 is shared by both slots, while each slot has its own count and
	 * program number: leaves 2 and 3 for CI1, 4 and 5 for CI2.
	 */
	public final static String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";      
	public final static String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0"; 
	// CI2
	public final static String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";   
	public final static String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0"; 
	
	/**
	 * A single lock object at leaf 6 serves both slots, while the slot names are per slot at
	 * leaves 9 and 10.
	 */
	public final static String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0"; 
	public final static String OID_CI_SLOTNAME1 = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0"; // 检测到的CI模块
	public final static String OID_CI_SLOTNAME2 = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
	
	
	// ASI状态
	public final static String oid_ASIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.1.1.0";         // ASI1返回码
	// SDI状态
	public final static String oid_SDIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.2.1.0";
	// DS3状态
	public final static String oid_DS3Status = "1.3.6.1.4.1.1070.3.1.1.104.12.3.1.0";
	// 解码器状态
	public final static String oid_DecoderStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.4.1.0";
	// 以太网状态
	public final static String oid_EthernetStatus= "1.3.6.1.4.1.1070.3.1.1.104.12.5.1.0";
	// CI状态
	public final static String oid_CIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.6.1.0";
	//功能选择
	public final static String OID_FUNCTION_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
	
	
	//过滤模块
	public final static String OID_FILTER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0";
	/**
	 * The filter group 104.16 orders source, section, function switch and output bitrate as leaves
	 * 1 to 4.
	 */
	public final static String OID_FILTER_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
	public final static String OID_FILTER_FUNCTION_SWITCH = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
	public final static String OID_FILTER_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";//定制OID

	//用户自定义复用模块
	public final static String OID_MUX_PROGRAM_NUMBER_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
	public final static String OID_MUX_PID_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
	/**
	 * The multiplexer group 104.17 keeps its command at leaf 7, ahead of the switch and output
	 * values that follow.
	 */
	public final static String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	/**
	 * The function switch is leaf 8 here, as against leaf 3 for the filter's switch, so the two
	 * modules' switches cannot share one leaf number.
	 */
	public final static String OID_MUX_FUNCTION_SWITCH = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";
	/**
	 * Output bitrate at leaf 9 and TS ID at leaf 10 describe the multiplexer's output stream.
	 */
	public final static String OID_MUX_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
	public final static String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
	/**
	 * Item enable is leaf 14, the last constant in the multiplexer group.
	 */
	public final static String OID_MUX_ITEM_ENABLED = "1.3.6.1.4.1.1070.3.1.1.104.17.14.0";
}
