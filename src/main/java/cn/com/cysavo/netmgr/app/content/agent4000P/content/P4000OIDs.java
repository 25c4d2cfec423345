/*
 * Holds, as string constants, the SNMP object identifiers that the 4000P settings code reads and
 * writes, grouped by function. All except OID_ETHERNET_EXTEND_TYPE lie below the common prefix
 * 1.3.6.1.4.1.1070.3.1.1.104, inside the SNMP private-enterprise arc 1.3.6.1.4.1. The arc after
 * 104 picks the group, such as input status, tuning, IP output, CI or card status. Every value
 * ends in .0, the SNMP instance suffix for a scalar object, so each one names a single value
 * rather than a table column.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

/**
 * 4000P setting 模块OIDs
 */
public class P4000OIDs {

	/**
	 * 输入源锁定信息
	 */
	public static final String OID_INPUT_TUNER_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
	/**
	 * Tuner status values share the arc 104.1.1 and differ only in the arc before .0, which runs 1
	 * to 4 and then 6 to 9 here.
	 */
	public static final String OID_INPUT_TUNER_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
	public static final String OID_INPUT_TUNER_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
	public static final String OID_INPUT_TUNER_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
	public static final String  OID_INPUT_TUNER_STRENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
	public static final String  OID_INPUT_TUNER_BER = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
	public static final String  OID_INPUT_TUNER_CN = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
	public static final String OID_INPUT_TUNER_EBNO = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
	
	/**
	 * ASI input status uses arc 104.1.2 with the same sub-numbers as the first four tuner values:
	 * 1 lock, 2 packet length, 3 total bit rate, 4 valid bit rate.
	 */
	public static final String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	public static final String OID_INPUT_ASI_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
	public static final String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
	public static final String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
	
	/**
	 * IP input status uses arc 104.1.3; sub-numbers 1 to 3 follow the tuner and ASI pattern, but 4
	 * here is link status rather than valid bit rate.
	 */
	public static final String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
	public static final String OID_INPUT_IP_IN_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
	public static final String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
	public static final String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";

	/**
	 * 输入源配置信息
	 */
	public static final String OID_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";

	/**
	 * 卫星调谐模式
	 */
	public static final String OID_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * Satellite tuning values are numbered 1 to 6 under 104.3; the DVB-S2 group below repeats
	 * sub-numbers 1 to 5 for the same five fields under 104.14.
	 */
	public static final String OID_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public static final String OID_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
	public static final String OID_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
	public static final String OID_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
	public static final String OID_S_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";


	/**
	 * c 调谐模式
	 */
	public static final String OID_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
	/**
	 * Cable tuning values sit under 104.4 and terrestrial ones under 104.5, each numbered from 1
	 * in declaration order.
	 */
	public static final String OID_C_CABLE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	public static final String OID_C_CABLE_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";

	/**
	 * T 调谐模式
	 */
	public static final String OID_T_TER_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
	public static final String OID_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";
	
	/**
	 * DVBS2卫星输入
	 */
	public static final String  OID_S2_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
	/**
	 * DVB-S2 values live under 104.14 even though they are declared beside the other tuning
	 * groups; sub-numbers 6 to 9 hold fields the satellite group does not have.
	 */
	public static final String  OID_S2_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
	public static final String  OID_S2_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
	public static final String  OID_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
	public static final String  OID_S2_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
	public static final String  OID_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
	public static final String  OID_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
	public static final String  OID_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
	public static final String  OID_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
	
	/**
	 * 输出流类型
	 */
	public static final String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";

	/**
	 * ASI配置
	 */
	public static final String OID_ASI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0";
	/**
	 * ASI settings use 104.7.1 and the ASI2 pair uses 104.7.2, with source at 1 and packet length
	 * at 2 in both.
	 */
	public static final String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";
	/**
	 * ASI出
	 */
	public static final String OID_ASI2_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
	public static final String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";
	
	
	
	/**
	 * 当OID_OUTPUT_SELECT为3时，选择这个oid
	 */
	public static final String OID_AUDIO_DID="1.3.6.1.4.1.1070.3.1.1.104.8.1.0";
	public static final String OID_EMB_AUDIOS="1.3.6.1.4.1.1070.3.1.1.104.8.2.0";

	/**
	 * 解码配置
	 */
	public static final String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";
	/**
	 * Decoder settings sit one level deeper than the input groups: 104.9.1 for source and program,
	 * 104.9.2 for video, 104.9.3 for audio and 104.9.4 for BISS.
	 */
	public static final String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";

	/**
	 * 视频配置
	 */
	public static final String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
	public static final String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
	public static final String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
	public static final String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
	public static final String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
	public static final String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";
	/**
	 * Close caption is sub-number 9 of 104.9.2, after the six consecutive video settings above.
	 */
	public static final String OID_VIDEO_CLOSE_CAPTION= "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";

	/**
	 * 音频配置
	 */
	public static final String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
	/**
	 * Audio level, modulation and language are 1 to 3 under 104.9.3, separate from the 104.8 group
	 * declared earlier.
	 */
	public static final String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
	public static final String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";


	/**
	 * BISS配置
	 */
	public static final String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
	/**
	 * BISS values are numbered 1 to 4 under 104.9.4 in declaration order.
	 */
	public static final String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";
	public static final String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";
	public static final String OID_BISS_E_ID = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";


	/**
	 * 4000P IP Setting OIDs
	 */
	public static final String OID_ETHERNET_EXTEND_TYPE = "1.3.6.1.4.1.1070.3.1.1.15.0";
	/**
	 * IP out stream ip
	 */
	public static final String OID_IP_OUT_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
	/**
	 * IP output values run from 1 to 17 under 104.10, and the declaration order matches those
	 * numbers, so a clash or gap shows up when reading down the list.
	 */
	public static final String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.2.0";
	public static final String OID_IP_OUT_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0";
	public static final String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
	public static final String OID_IP_OUT_TTL = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
	public static final String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
	public static final String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
	public static final String OID_IP_OUT_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";
	public static final String OID_IP_OUT_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0";
	public static final String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
	public static final String OID_IP_OUT_SERVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
	public static final String OID_IP_OUT_ETHERNET_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
	
	public static final String OID_IP_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
	public static final String OID_IP_OUT_IPTV_MAX_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
	public static final String OID_IP_OUT_IPTV_OUT_SUM_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
	public static final String OID_IP_OUT_IPTV_WHICH_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
	public static final String OID_IP_OUT_IPTV_MULTICAST_INFO = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";
	
	
	/**
	 * IP In stream ip
	 */
	public static final String OID_IP_IN_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";
	/**
	 * IP input values use 104.13 with sub-numbers 1 to 9, numbered differently from IP output:
	 * netmask is 2 here but 6 under 104.10, so the two groups cannot be paired by sub-number.
	 */
	public static final String OID_IP_IN_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";
	public static final String OID_IP_IN_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";
	public static final String OID_IP_IN_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0";
	public static final String OID_IP_IN_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
	public static final String OID_IP_IN_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";
	public static final String OID_IP_IN_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
	public static final String OID_IP_IN_SMOOTHING = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0";
	public static final String OID_IP_IN_TS_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";
	
	
	
	/**
	 * CI Sources
	 */
	public static final String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	/**
	 * CI values sit under 104.11: the numbered pairs 1 and 2 each have a count and a program
	 * number (sub-numbers 2/3 and 4/5) and a slot name (9 and 10), and lock is 6.
	 */
	public static final String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
	public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
	public static final String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
	public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	public static final String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";
	public static final String OID_CI_SLOTNAME1 = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
	public static final String OID_CI_SLOTNAME2 = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
	/**
	 * 4000P的插卡状态OID。oid_ASIStatus:ASI导入卡； oid_CIStatus:CI卡； oid_DecoderStatus：解码卡；
	 * oid_EthernetStatus：IP导入卡；
	 */
	public static final String oid_ASIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.1.1.0";
	/**
	 * Card status values follow the pattern 104.12.n.1.0, with n running 1 to 6 in declaration
	 * order, so each card has its own branch and its status is at arc 1.
	 */
	public static final String oid_SDIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.2.1.0";
	public static final String oid_DS3Status = "1.3.6.1.4.1.1070.3.1.1.104.12.3.1.0";
	public static final String oid_DecoderStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.4.1.0";
	public static final String oid_EthernetStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.5.1.0";
	public static final String oid_CIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.6.1.0";
	
	/**
	 * 转码卡OID
	 */
	/** 选择转码卡输出流类型 */
	public static final String OID_FUNCTION_SELECT= "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
	/** 筛选源、筛选的PID和码率 */
	public static final String OID_FILTER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0"; 
	/**
	 * Function select is the only value under 104.15; filter values use 104.16, numbered 1 to 4 in
	 * declaration order.
	 */
	public static final String OID_FILTER_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
	public static final String OID_FILTER_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
	public static final String OID_FILTER_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";
	/**  Mux转码的信息  */
	public static final String OID_MUX_PROGRAM_NUMBER_CONTRAST= "1.3.6.1.4.1.1070.3.1.1.104.17.1.0"; // 选择频点所显示出来的节目号对应项
	/**
	 * Mux values sit under 104.17 at sub-numbers 1, 2, 8, 9 and 10, so a value's sub-number cannot
	 * be worked out from its position in this list.
	 */
	public static final String OID_MUX_PID_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
	public static final String OID_MUX_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";
	public static final String OID_MUX_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
	public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
}
