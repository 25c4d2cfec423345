/*
 * Defines SNMP object identifiers as public static String constants, grouped by the device data
 * they name: input status, input type, tuner settings per signal mode, outputs, ASI, decoder, IP
 * in and out, dual IP, CI, alarms, and filter and mux functions. Nearly all sit under the
 * 1.3.6.1.4.1.1070.3.1.1.104 subtree, where the next arc picks the group. One ethernet type object
 * sits at 1.3.6.1.4.1.1070.3.1.1.15.0, and the names ending in 4_P3100 sit under .109. Every value
 * ends in .0, the SNMP instance suffix for a scalar object, and the class keeps no state and has
 * no methods.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.POIDs;

/**
 * Each String here is a compile-time constant, so any class that uses one gets the text copied in
 * when it is compiled. After changing a value, recompile every class that references it, not only
 * this one.
 */
public class P4001OIDs extends POIDs {
	// 输入:调谐器
	public static final String OID_INPUT_TUNER_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
	public static final String OID_INPUT_TUNER_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
	public static final String OID_INPUT_TUNER_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
	public static final String OID_INPUT_TUNER_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
	public static final String OID_INPUT_TUNER_STRENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
	public static final String OID_INPUT_TUNER_BER = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
	public static final String OID_INPUT_TUNER_CN = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
	public static final String OID_INPUT_TUNER_EBNO = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

	// 输入:ASI
	public static final String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	/**
	 * The ASI status branch ...104.1.2 reuses the tuner branch's numbering for its first four
	 * arcs: 1 lock, 2 package length, 3 total bitrate and 4 valid bitrate.
	 */
	public static final String OID_INPUT_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
	public static final String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
	public static final String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";

	// 输入:IP_IN
	public static final String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
	/**
	 * The IP input branch ...104.1.3 keeps arcs 1 to 3 in the same order as the tuner and ASI
	 * branches, but arc 4 here is link status, not valid bitrate.
	 */
	public static final String OID_INPUT_IP_IN_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
	public static final String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
	public static final String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";

	// 参数配置:输入类型
	public static final String OID_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";

	// 参数配置:TUNER-卫星参数
	public static final String OID_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * Satellite settings sit under ...104.3, with arcs 1 to 6 ordered LNB frequency, satellite
	 * frequency, symbol rate, LNB voltage, 22 kHz and DiSEqC. Cable settings use ...104.4 and
	 * terrestrial settings use ...104.5.
	 */
	public static final String OID_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public static final String OID_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
	public static final String OID_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
	public static final String OID_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
	public static final String OID_S_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";

	// 参数配置:TUNER-有线参数
	public static final String OID_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
	public static final String OID_C_CABLE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	public static final String OID_C_CABLE_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";

	// 参数配置:TUNER-无线参数
	public static final String OID_T_TER_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
	public static final String OID_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";
	
	//参数配置:TUNER-卫星参数转偏
    public static final String OID_S2_LNB_FREQUENCY ="1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
    /**
     * The S2 branch ...104.14 keeps the satellite branch's arcs 1 to 5 in the same order and
     * inserts demodulator mode, operation mode, pilot and roll-off factor at arcs 6 to 9. It moves
     * DiSEqC from arc 6 to arc 10, so the two sets cannot be matched by arc number past arc 5.
     */
    public static final String OID_S2_SAT_FREQUENCY ="1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
    public static final String OID_S2_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
    public static final String OID_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
    public static final String OID_S2_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
    public static final String OID_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
    public static final String OID_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
    public static final String OID_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
    public static final String OID_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
    public static final String OID_S2_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";
    
    // TUNER IF MODE
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_SIGNAL_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.27.1.0";
    /**
     * Under ...104.27, arcs 2 and 3 carry DTMB-named fields and arcs 4 and 5 carry DVB-C-named
     * ones. P4001Parameter gives the matching signal-type codes, 0 for DTMB and 1 for DVB-C, and
     * defines an int TUNER_INPUT_DTMB_CONFIG_COMMAND of 4369 with the same name as the arc 6
     * constant here.
     */
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.27.2.0";
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_SPECTRUM_INVERT = "1.3.6.1.4.1.1070.3.1.1.104.27.3.0";
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.27.4.0";
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.104.27.5.0";
    public static final String OID_TUNER_INPUT_DTMB_CONFIG_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.27.6.0";

	// 参数配置:eth_out_select
	public static final String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";

	// 参数配置:ASI
	public static final String OID_ASI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0";// asi_source
	public static final String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";
	
	/**
	 * The second ASI port mirrors the first: ...104.7.2 holds source at arc 1 and package length
	 * at arc 2, as ...104.7.1 does for the first port.
	 */
	public static final String OID_ASI2_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";// asi2_source
	public static final String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";

	// 参数配置:与音频绑定的DID
	public static final String OID_AUDIO_DID = "1.3.6.1.4.1.1070.3.1.1.104.8.1.0";
	public static final String OID_EMB_AUDIOS = "1.3.6.1.4.1.1070.3.1.1.104.8.2.0";

	// 参数配置:DECODER
	public static final String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";// decord_source
	/**
	 * The decoder branch ...104.9 splits by the next arc: .1 for source and program, .2 for video,
	 * .3 for audio and .4 for BISS. Each object then ends in its own arc followed by .0.
	 */
	public static final String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";

	// 参数配置:DECODER-视频参数
	public static final String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
	public static final String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
	public static final String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
	public static final String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
	public static final String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
	public static final String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";
	public static final String OID_VIDEO_CLOSE_CAPTION = "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";
	public static final String OID_VIDEO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0";
	public static final String OID_VIDEO_VBI_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0";

	// 参数配置:DECODER-音频参数
	public static final String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
	public static final String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
	public static final String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";
	public static final String OID_AUDIO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0";

	// 参数配置:DECODER-CA参数
	public static final String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
	public static final String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";
	public static final String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";
	public static final String OID_BISS_E_ID = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";
	
	// 参数配置:ethernetType
	public static final String OID_ETHERNET_EXTEND_TYPE = "1.3.6.1.4.1.1070.3.1.1.15.0";

	// 参数配置:ethernetOut
	public static final String OID_IP_OUT_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
	/**
	 * IP output objects all take arcs under ...104.10. Stream, DVB multicast and IPTV settings
	 * share this one branch and are told apart only by their arc, for example DVB multicast IP at
	 * arc 3 and its UDP port at arc 9.
	 */
	public static final String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.2.0";
	public static final String OID_IP_OUT_DVB_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0";
	public static final String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
	public static final String OID_IP_OUT_TTL = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
	public static final String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
	public static final String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
	public static final String OID_IP_OUT_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";
	public static final String OID_IP_OUT_DVB_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0";
	public static final String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
	public static final String OID_IP_OUT_SERVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
	public static final String OID_IP_OUT_ETHERNET_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
	public static final String OID_IP_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
	public static final String OID_IP_OUT_IPTV_MAX_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
	public static final String OID_IP_OUT_IPTV_OUT_SUM_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
	public static final String OID_IP_OUT_IPTV_WHICH_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
	public static final String OID_IP_OUT_IPTV_MULTICAST_INFO = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";
	public static final String OID_IP_OUT_GATEWAY_MAC_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.18.0";
	/**
	 * The IPTV target MAC is split across two objects, high at arc 19 and low at arc 20, while the
	 * DVB target MAC at arc 21 is a single object.
	 */
	public static final String OID_IP_OUT_IPTV_TARGET_MAC_HIGH = "1.3.6.1.4.1.1070.3.1.1.104.10.19.0";
	public static final String OID_IP_OUT_IPTV_TARGET_MAC_LOW = "1.3.6.1.4.1.1070.3.1.1.104.10.20.0";
	public static final String OID_IP_OUT_DVB_TARGET_MAC = "1.3.6.1.4.1.1070.3.1.1.104.10.21.0";
	/**
	 * Its dual IP counterpart is OID_DUAL_IP_TABLE_PASS_FLAG4DOUBLE at ...104.24.12.0. The two
	 * names are spelled differently, FLAG_4_SINGLE versus FLAG4DOUBLE, which matters when
	 * searching for both.
	 */
	public static final String OID_IP_OUT_TABLE_PASS_FLAG_4_SINGLE = "1.3.6.1.4.1.1070.3.1.1.104.10.24.0";
	
	// 参数配置:ethernetIn
	public static final String OID_IP_IN_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";
	/**
	 * IP input settings use their own branch ...104.13, separate from the IP input status objects
	 * under ...104.1.3.
	 */
	public static final String OID_IP_IN_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";
	public static final String OID_IP_IN_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";
	public static final String OID_IP_IN_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0";
	public static final String OID_IP_IN_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
	public static final String OID_IP_IN_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";
	public static final String OID_IP_IN_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
	public static final String OID_IP_IN_SMOOTHING = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0";
	public static final String OID_IP_IN_TS_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";
	
	// 参数配置:dual IP
    public static final String OID_DUAL_IP_MODE = "1.3.6.1.4.1.1070.3.1.1.104.24.1.0";
    /**
     * Dual IP objects under ...104.24 use plural names such as IPS and UDP_PORTS, where the single
     * output branch ...104.10 uses singular ones. P4001Parameter gives the mode codes: 0 for the
     * same output on both ports and 2 for different output.
     */
    public static final String OID_DUAL_IP_BOARD_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.24.2.0";
    public static final String OID_DUAL_IP_DVB_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.24.3.0";
    public static final String OID_DUAL_IP_IPTV_ENABLES = "1.3.6.1.4.1.1070.3.1.1.104.24.4.0";
    public static final String OID_DUAL_IP_IPTV_IPS = "1.3.6.1.4.1.1070.3.1.1.104.24.5.0";
    public static final String OID_DUAL_IP_IPTV_UDP_PORTS = "1.3.6.1.4.1.1070.3.1.1.104.24.6.0";
    public static final String OID_DUAL_IP_IPTV_TARGET_MACS_HIGH = "1.3.6.1.4.1.1070.3.1.1.104.24.7.0";
    public static final String OID_DUAL_IP_IPTV_TARGET_MACS_LOW = "1.3.6.1.4.1.1070.3.1.1.104.24.8.0";
    public static final String OID_DUAL_IP_IPTV_MULTICAST_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.24.9.0";
    public static final String OID_DUAL_IP_IPTV_PROGRAM_INFOS = "1.3.6.1.4.1.1070.3.1.1.104.24.10.0";
    public static final String OID_DUAL_IP_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.24.11.0";
    public static final String OID_DUAL_IP_TABLE_PASS_FLAG4DOUBLE = "1.3.6.1.4.1.1070.3.1.1.104.24.12.0";

	// 参数配置:ci_source
	public static final String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	/**
	 * CI per-slot objects are grouped by slot. Count and program number for slot 1 are at arcs 2
	 * and 3, those for slot 2 are at arcs 4 and 5, and the slot names are at arcs 9 and 10.
	 */
	public static final String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
	public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
	public static final String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
	public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	public static final String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";
	public static final String OID_CI_SLOTNAME1 = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
	public static final String OID_CI_SLOTNAME2 = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";

	// 告警
	public static final String oid_ASIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.1.1.0";
	/**
	 * Each alarm source has its own branch ...104.12.n with a single object at arc 1, n running
	 * from 1 for ASI to 6 for CI. These names use a lowercase oid_ prefix, unlike the rest.
	 */
	public static final String oid_SDIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.2.1.0";
	public static final String oid_DS3Status = "1.3.6.1.4.1.1070.3.1.1.104.12.3.1.0";
	public static final String oid_DecoderStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.4.1.0";
	public static final String oid_EthernetStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.5.1.0";
	public static final String oid_CIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.6.1.0";

	// -------参数配置：功能配置
	// 参数配置：功能选择
	public static final String OID_FUNCTION_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
	// 参数配置：过滤源
	public static final String OID_FILTER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0";
	// 参数配置：表格选择
	public static final String OID_FILTER_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
	// 参数配置：过滤功能控制
	public static final String OID_FILTER_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
	// 参数配置：输出码率
	public static final String OID_FILTER_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";

	// 参数配置：复用对比设置源
	public static final String OID_MUX_PROGRAM_NUMBER_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
	/**
	 * Mux objects sit under ...104.17. Program number and PID contrast are at arcs 1 and 2, then
	 * command, function control, output bitrate and TS ID at arcs 7 to 10.
	 */
	public static final String OID_MUX_PID_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
	// 参数配置：功能命令
	public static final String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	// 参数配置：功能控制
	public static final String OID_MUX_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";
	// 参数配置：输出码率
	public static final String OID_MUX_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
	// 参数配置：复用_TS_ID
	public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
    
	
	/**
	 * The 4_P3100 objects use the separate ...109 subtree: .1 for input source and status and .2.2
	 * for input type. One VALUES object follows for each tuner mode, S, C, T and S2 at .3 to .6,
	 * in the same order as the S_, C_, T_ and S2_ groups above.
	 */
	public static final String OID_INPUT_SOURCE_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.1.1.0";
    public static final String OID_INPUT_STATUS_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.1.2.0";
    
    public static final String OID_INPUT_TYPE_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.2.2.0";
    
    public static final String OID_INPUT_TUNER_S_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.3.1.0";
    public static final String OID_INPUT_TUNER_C_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.4.1.0";
    public static final String OID_INPUT_TUNER_T_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.5.1.0";
    public static final String OID_INPUT_TUNER_S2_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.6.1.0";
    
    public static final String OID_CI_SELECTED_SLOT1_PROGRAM_INFOS_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.7.2.0";
    public static final String OID_CI_SELECTED_SLOT2_PROGRAM_INFOS_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.7.3.0";
    
    /**
     * Decode values sit under ...109.8.n.1.0, with n = 2 for program, 3 for video, 4 for audio and
     * 5 for BISS. Each is one arc higher than the matching ...104.9.1 to .4 decoder branch.
     */
    public static final String OID_DECODE_PROGRAM_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.8.2.1.0";
    public static final String OID_DECODE_VIDEO_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.8.3.1.0";
    public static final String OID_DECODE_AUDIO_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.8.4.1.0";
    public static final String OID_DECODE_BISS_VALUES_4_P3100 = "1.3.6.1.4.1.1070.3.1.1.109.8.5.1.0";
}
