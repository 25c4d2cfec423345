/*
 * Holds SNMP object identifiers as string constants grouped by function, with no state or
 * behaviour. Every one but OID_ETHERNET_EXTEND_TYPE sits under 1.3.6.1.4.1.1070.3.1.1.104 inside
 * the SNMP enterprises arc, and each group takes its own sub-arc of it. Each string ends in .0,
 * the SNMP instance suffix for a scalar object, so it names a value directly. As compile-time
 * constants the values are copied into the classes that read them, so those classes must be
 * rebuilt after a value changes.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

/**
 * 定义固定的OID值，应用中不需要再硬编码
 */
public class PM4000OIDs {
	/**
	 * Tuner input status uses arc 104.1.1, with leaf numbers 1 to 4 and then 6 to 9, so a leaf
	 * number cannot be derived from declaration order.
	 */
	public static final String OID_INPUT_TUNER_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
	public static final String OID_INPUT_TUNER_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
	public static final String OID_INPUT_TUNER_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
	public static final String OID_INPUT_TUNER_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
	public static final String OID_INPUT_TUNER_STRENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
	public static final String OID_INPUT_TUNER_BER = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
	public static final String OID_INPUT_TUNER_CN = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
	public static final String OID_INPUT_TUNER_EBNO = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

	/**
	 * ASI input status repeats the first four tuner leaves under arc 104.1.2: lock, packet length,
	 * total bitrate and valid bitrate.
	 */
	public static final String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	public static final String OID_INPUT_ASI_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
	public static final String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
	public static final String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";

	/**
	 * IP input status uses arc 104.1.3, where leaf 4 is link status rather than valid bitrate as
	 * in the tuner and ASI groups.
	 */
	public static final String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
	public static final String OID_INPUT_IP_IN_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
	public static final String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
	public static final String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";

	// 基本信息
	public static final String OID_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";

	// S信号
	public static final String OID_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * The remaining S-signal leaves under arc 104.3 run from 2 to 5 after the LNB frequency at
	 * leaf 1.
	 */
	public static final String OID_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public static final String OID_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
	public static final String OID_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
	public static final String OID_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";

	// C信号
	public static final String OID_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
	/**
	 * Cable frequency and symbol rate follow constellation under arc 104.4 as leaves 2 and 3.
	 */
	public static final String OID_C_CABLE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	public static final String OID_C_CABLE_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";

	// T信号
	public static final String OID_T_TER_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";

	// S2信号
	public static final String OID_S2_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
	/**
	 * S2 settings take arc 104.14, repeat the five S-signal leaves in the same order, and add
	 * demodulator mode, operation mode, pilot and roll-off factor as leaves 6 to 9.
	 */
	public static final String OID_S2_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
	public static final String OID_S2_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
	public static final String OID_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
	public static final String OID_S2_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
	public static final String OID_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
	public static final String OID_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
	public static final String OID_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
	public static final String OID_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";

	// CI输出
	public static final String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	/**
	 * CI output uses arc 104.11; count and program number come in two pairs at leaves 2 and 3 and
	 * leaves 4 and 5, followed by lock at leaf 6.
	 */
	public static final String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
	public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
	public static final String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
	public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	public static final String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";

	// dump tree
	public static final String oid_ASIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.1.1.0";
	/**
	 * Unlike the other groups these constants use lower-camel oid_ names, and each sits one level
	 * deeper, at 104.12.n.1.0, with n running from 1 to 6.
	 */
	public static final String oid_SDIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.2.1.0";
	public static final String oid_DS3Status = "1.3.6.1.4.1.1070.3.1.1.104.12.3.1.0";
	public static final String oid_DecoderStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.4.1.0";
	public static final String oid_EthernetStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.5.1.0";
	public static final String oid_CIStatus = "1.3.6.1.4.1.1070.3.1.1.104.12.6.1.0";

	// 功能选择
	public static final String OID_FUNCTION_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";

	// 过滤
	public static final String OID_FILTER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0";
	/**
	 * Filter leaves under arc 104.16 run from 2 to 4 after the source at leaf 1.
	 */
	public static final String OID_FILTER_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
	public static final String OID_FILTER_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
	public static final String OID_FILTER_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";

	// 复用
	public static final String OID_MUX_PROGRAM_NUMBER_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
	/**
	 * Mux leaves under arc 104.17 jump from 2 to 8, so the last three are not consecutive with the
	 * first two.
	 */
	public static final String OID_MUX_PID_CONTRAST = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
	public static final String OID_MUX_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";
	public static final String OID_MUX_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
	public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
	
	// CM信号
	public static final String OID_CM_OUT_QAM_ORDER = "1.3.6.1.4.1.1070.3.1.1.104.20.1.0";
	/**
	 * CM output settings fill leaves 2 to 10 of arc 104.20 after QAM order, ending with source and
	 * status.
	 */
	public static final String OID_CM_OUT_BAND_WIDTHS = "1.3.6.1.4.1.1070.3.1.1.104.20.2.0";
	public static final String OID_CM_OUT_FEC = "1.3.6.1.4.1.1070.3.1.1.104.20.3.0";
	public static final String OID_CM_OUT_GUARD_INTERVAL = "1.3.6.1.4.1.1070.3.1.1.104.20.4.0";
	public static final String OID_CM_OUT_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.20.5.0";
	public static final String OID_CM_OUT_RF_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.20.6.0";
	public static final String OID_CM_OUT_SPEC = "1.3.6.1.4.1.1070.3.1.1.104.20.7.0";
	public static final String OID_CM_OUT_RF_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.104.20.8.0";
	public static final String OID_CM_OUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.20.9.0";
	public static final String OID_CM_OUT_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.20.10.0";

	// 输出选择
	public static final String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";

	// ASI1输出
	public static final String OID_ASI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0";
	/**
	 * Both ASI outputs share arc 104.7 and are told apart by the next sub-identifier, 1 here and 2
	 * for ASI2; each has source as leaf 1 and package length as leaf 2.
	 */
	public static final String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";

	// ASI2输出
	public static final String OID_ASI2_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
	public static final String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";

	// 音频
	public static final String OID_AUDIO_DID = "1.3.6.1.4.1.1070.3.1.1.104.8.1.0";
	public static final String OID_EMB_AUDIOS = "1.3.6.1.4.1.1070.3.1.1.104.8.2.0";

	// 解码器输出
	public static final String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";
	/**
	 * Decoder source and program sit at 104.9.1, while decoder configuration and signal adjustment
	 * below use 104.9.2 and 104.9.3.
	 */
	public static final String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";

	// 解码器配置
	public static final String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
	public static final String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
	public static final String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
	public static final String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
	public static final String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
	public static final String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";

	// 信号调整
	public static final String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
	public static final String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
	public static final String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";

	// 以太网扩展类型
	public static final String OID_ETHERNET_EXTEND_TYPE = "1.3.6.1.4.1.1070.3.1.1.15.0";

	// 输出IP
	public static final String OID_IP_OUT_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
	/**
	 * IP output leaves under arc 104.10 are numbered 1 to 17 without gaps even though they are
	 * declared in several blocks; stream IP is leaf 1 and this block continues with leaves 2 to 5.
	 */
	public static final String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.2.0";
	public static final String OID_IP_OUT_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0";
	public static final String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
	public static final String OID_IP_OUT_TTL = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";

	/**
	 * Netmask, gateway and MAC address of the output stream are leaves 6 to 8, and the multicast
	 * UDP port at leaf 9 stands apart from the multicast IP at leaf 3.
	 */
	public static final String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
	public static final String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
	public static final String OID_IP_OUT_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";

	public static final String OID_IP_OUT_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0";

	public static final String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
	public static final String OID_IP_OUT_SERVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
	public static final String OID_IP_OUT_ETHERNET_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";

	/**
	 * Leaves 13 to 17 hold the output mode and the IPTV channel settings: maximum channels, output
	 * channel total, selected channel and multicast info.
	 */
	public static final String OID_IP_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
	public static final String OID_IP_OUT_IPTV_MAX_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
	public static final String OID_IP_OUT_IPTV_OUT_SUM_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
	public static final String OID_IP_OUT_IPTV_WHICH_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
	public static final String OID_IP_OUT_IPTV_MULTICAST_INFO = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";

	// 输入IP
	public static final String OID_IP_IN_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";
	/**
	 * IP input leaves under arc 104.13 run from 1 to 9 without gaps; netmask, gateway and MAC
	 * address are leaves 2 to 4 after the stream IP.
	 */
	public static final String OID_IP_IN_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";
	public static final String OID_IP_IN_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";
	public static final String OID_IP_IN_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0";

	/**
	 * Multicast IP and UDP port of the IP input are leaves 5 and 6, and protocol, smoothing and TS
	 * bitrate follow as leaves 7 to 9.
	 */
	public static final String OID_IP_IN_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
	public static final String OID_IP_IN_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";

	public static final String OID_IP_IN_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
	public static final String OID_IP_IN_SMOOTHING = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0";
	public static final String OID_IP_IN_TS_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";

}
