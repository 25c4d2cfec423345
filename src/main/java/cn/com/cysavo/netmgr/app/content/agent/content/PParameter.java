/*
 * Defines only static constants, with no state or methods: int codes grouped by setting, and
 * string identifiers for panels and input sources. Each group numbers its choices on its own, and
 * most reuse small values such as 0, 1 and 2. A stored or received code therefore means something
 * only when it is read against the group for that setting. Being static, every constant is also
 * reachable through the AgentParameter subclass type without an instance.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * P系列卡参数
 */
public class PParameter extends AgentParameter {
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP简单属性                               ////////////////
	public static final int IP_IN_LINK_STATUS_IS_NONE = 0; // 端口状态:无链接
	public static final int IP_IN_LINK_STATUS_IS_10M = 1; // 端口状态:10M
	/**
	 * Link status codes run 0 to 2, with no link at 0, so a zero value reads as no link rather
	 * than as a speed; any other value matches none of the three.
	 */
	public static final int IP_IN_LINK_STATUS_IS_100M = 2; // 端口状态:100M
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          查询时间简单属性                               ////////////////
	public static final int QUERY_TIME_IS_5S = 5; // 5S
	/**
	 * Query-time codes equal the interval in seconds, so the value can be used directly as a count
	 * of seconds; for example QUERY_TIME_IS_15S is 15.
	 */
	public static final int QUERY_TIME_IS_10S = 10; // 10S
	public static final int QUERY_TIME_IS_15S = 15; // 15S
	public static final int QUERY_TIME_IS_20S = 20; // 20S
	public static final int QUERY_TIME_IS_25S = 25; // 25S
	/**
	 * The six codes step by 5 from 5 to 30, so a value such as 12 matches none of them.
	 */
	public static final int QUERY_TIME_IS_30S = 30; // 30S

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输入方式简单属性                               ////////////////
	public static final int INPUT_TYPE_NO_EXIST = 0; // 无输入
	/**
	 * Most input-type codes share one run from 0 to 7, where 0 means no input, not DVB-S.
	 */
	public static final int INPUT_TYPE_IS_DVB_S = 1; // DVB-S
	public static final int INPUT_TYPE_IS_DVB_C = 2; // DVB-C
	/**
	 * 10002 is written in decimal, unlike the hexadecimal Samsung code below, and it differs from
	 * plain DVB-C's 2, so a check for DVB-C has to test both constants to cover both variants.
	 */
	public static final int INPUT_TYPE_IS_DVB_C_FOR_NXP = 10002; // DVB-C
	public static final int INPUT_TYPE_IS_DVB_T = 3; // DVB-T
	public static final int INPUT_TYPE_IS_DS3 = 4; // DS3
	public static final int INPUT_TYPE_IS_DVB_S2_FOR_BAI_YI = 5; // DVB-S2(百一)
	/**
	 * 0x10005 is hexadecimal, 65541 in decimal, so it matches neither 5, the other DVB-S2 code,
	 * nor 10005, and lies outside the 0 to 7 run of the other input types.
	 */
	public static final int INPUT_TYPE_IS_DVB_S2_FOR_SAMSUNG = 0x10005; // DVB-S2(三星)
	public static final int INPUT_TYPE_IS_AUTO = 6; // 自动
	/**
	 * E3 takes 7, the highest of the small codes; only the DVB-C and DVB-S2 variants above go
	 * beyond it.
	 */
	public static final int INPUT_TYPE_IS_E3_G703 = 7; // E3
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          LNB电压简单属性                               ////////////////
	public static final int LNB_VOLTAGE_IS_OFF = 0; // 关闭
	public static final int LNB_VOLTAGE_IS_13V = 1; // 13V
	/**
	 * 0 switches the LNB supply off and 1 and 2 pick a voltage, so the code is an index, not the
	 * voltage itself; a raw 13 or 18 is not a valid code.
	 */
	public static final int LNB_VOLTAGE_IS_18V = 2; // 18V

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          22KHz简单属性                               ////////////////
	public static final int LNB_22K_IS_OFF = 0; // 关闭
	/**
	 * The 22 kHz setting is a plain 0/1 flag, off at 0.
	 */
	public static final int LNB_22K_IS_ON = 1; // 开启

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          QAM调制方式简单属性                               ////////////////
	public static final int QAM_CONSTELLATION_IS_16QAM = 0; // 16QAM
	/**
	 * Constellation codes are indices 0 to 4, not the QAM order, so 64QAM is sent as 2, not 64.
	 */
	public static final int QAM_CONSTELLATION_IS_32QAM = 1; // 32QAM
	public static final int QAM_CONSTELLATION_IS_64QAM = 2; // 64QAM
	public static final int QAM_CONSTELLATION_IS_128QAM = 3; // 128QAM
	public static final int QAM_CONSTELLATION_IS_256QAM = 4; // 256QAM

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          T(COFDM)带宽简单属性                               ////////////////
	public static final int T_BAND_WIDTH_IS_6MHZ = 0; // 6MHz
	/**
	 * Bandwidth is stored as an index from 0 to 2 rather than in MHz: 8 MHz is 2, and a raw 8
	 * would match nothing here.
	 */
	public static final int T_BAND_WIDTH_IS_7MHZ = 1; // 7MHz
	public static final int T_BAND_WIDTH_IS_8MHZ = 2; // 8MHz
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          S2解调方式简单属性                               ////////////////
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S = 0; // DVB_S
	/**
	 * Demodulator mode is its own code space, apart from the input-type codes: DVB-S is 0 here but
	 * 1 as an input type.
	 */
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S2 = 1; // DVB_S2

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          S2操作方式简单属性                               ////////////////
	public static final int S2_OPERATION_MODE_IS_QPSK_1_2 = 0; // QPSK 1/2
	/**
	 * Operation-mode codes number modulation and code-rate pairs in one run, with QPSK taking 0 to
	 * 7 and 8PSK 8 to 13.
	 */
	public static final int S2_OPERATION_MODE_IS_QPSK_2_3 = 1; // QPSK 2/3
	public static final int S2_OPERATION_MODE_IS_QPSK_3_4 = 2; // QPSK 3/4
	/**
	 * Within a modulation the codes follow the listed order, not the size of the rate: 3/5 (code
	 * 3) comes after 3/4 (code 2), so comparing codes does not rank rates.
	 */
	public static final int S2_OPERATION_MODE_IS_QPSK_3_5 = 3; // QPSK 3/5
	public static final int S2_OPERATION_MODE_IS_QPSK_4_5 = 4; // QPSK 4/5
	public static final int S2_OPERATION_MODE_IS_QPSK_5_6 = 5; // QPSK 5/6
	public static final int S2_OPERATION_MODE_IS_QPSK_8_9 = 6; // QPSK 8/9
	public static final int S2_OPERATION_MODE_IS_QPSK_9_10 = 7; // QPSK 9/10
	
	/**
	 * 8PSK starts at 8, right after the last QPSK code, so a code of 8 or more means 8PSK; there
	 * is no 8PSK code for 1/2 or 4/5.
	 */
	public static final int S2_OPERATION_MODE_IS_8PSK_2_3 = 8; // 8PSK 2/3
	public static final int S2_OPERATION_MODE_IS_8PSK_3_4 = 9; // 8PSK 3/4
	public static final int S2_OPERATION_MODE_IS_8PSK_3_5 = 10; // 8PSK 3/5
	public static final int S2_OPERATION_MODE_IS_8PSK_5_6 = 11; // 8PSK 5/6
	public static final int S2_OPERATION_MODE_IS_8PSK_8_9 = 12; // 8PSK 8/9
	/**
	 * 13 is the highest operation-mode code, and the run from 0 to 13 has no gaps.
	 */
	public static final int S2_OPERATION_MODE_IS_8PSK_9_10 = 13; // 8PSK 9/10

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          S2导频简单属性                               ////////////////
	public static final int S2_PILOT_IS_OFF = 0; // OFF
	/**
	 * Pilot is a 0/1 flag, off at 0.
	 */
	public static final int S2_PILOT_IS_ON = 1; // ON

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          S2滚降方式简单属性                               ////////////////
	public static final int S2_ROLLOFF_IS_020 = 0; // 0.20
	/**
	 * Roll-off codes are indices: 0.20 is 0, 0.25 is 1 and 0.35 is 2, so the factor has to be
	 * mapped from the code, not read from the number.
	 */
	public static final int S2_ROLLOFF_IS_025 = 1; // 0.25
	public static final int S2_ROLLOFF_IS_035 = 2; // 0.35
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          DISEQC简单属性                               ////////////////
	public static final int DISEQC_IS_OFF = 0; // 断开
	/**
	 * DiSEqC 0 disconnects, and ports A to D map to 1 to 4 in order, so the port letter is 'A' +
	 * code - 1; for example code 3 gives 'C'.
	 */
	public static final int DISEQC_IS_PORT_A = 1; // 端口A
	public static final int DISEQC_IS_PORT_B = 2; // 端口B
	public static final int DISEQC_IS_PORT_C = 3; // 端口C
	public static final int DISEQC_IS_PORT_D = 4; // 端口D

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          DS3输入类型简单属性                               ////////////////
	public static final int DS3_INPUT_TYPE_IS_DEINTERLEAVE = 0; // 去交织
	/**
	 * 0 selects de-interleaving and 1 plain input, so the normal mode here is 1, not 0.
	 */
	public static final int DS3_INPUT_TYPE_IS_NORMAL = 1; // 非交织

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          E3输入类型简单属性                               ////////////////
	public static final int E3_INPUT_TYPE_IS_HW_DEINTERLEAVE = 0; // 硬件解交织
	/**
	 * E3 adds a third code, 2 for software de-interleaving, which DS3 lacks; 0 and 1 line up with
	 * DS3's de-interleave and normal codes.
	 */
	public static final int E3_INPUT_TYPE_IS_NORMAL = 1; // 标准E3
	public static final int E3_INPUT_TYPE_IS_SM_DEINTERLEAVE = 2;// 软件解交织

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输入源简单属性                               ////////////////
	public static final int SOURCE_IS_ASI = 0; // ASI
	/**
	 * Source codes 0 to 4 index the input sources, and the STR_SOURCE_IS_* strings below carry the
	 * matching labels.
	 */
	public static final int SOURCE_IS_TUNER = 1; // 调谐器
	public static final int SOURCE_IS_IP_IN = 2; // IP输入
	public static final int SOURCE_IS_CI = 3; // CI
	public static final int SOURCE_IS_MUX_TS = 4; // ASI(三复用)
	/**
	 * 0xffffffff as an int literal is -1, so an unknown source compares equal to -1 and sorts
	 * below every valid source code.
	 */
	public static final int SOURCE_IS_UNKNOWN = 0xffffffff; // 未知输入源

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          包长简单属性                               ////////////////
	public static final int PACKAGE_LENGTH_IS_188 = 188; // 188字节包长
	/**
	 * Packet-length codes are the byte counts themselves, 188 and 204.
	 */
	public static final int PACKAGE_LENGTH_IS_204 = 204; // 204字节包长
	/**
	 * Bypass uses 1, which neither packet length takes, so it cannot clash with 188 or 204.
	 */
	public static final int PACKAGE_LENGTH_IS_BYPASS = 1; // 字节直通
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          ASI2/SDI简单属性                               ////////////////
	public static final int MODE_IS_ASI2 = 1; // ASI2
	/**
	 * Output mode starts at 1, so 0 matches neither ASI2 nor SDI.
	 */
	public static final int MODE_IS_SDI = 2; // SDI

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          SDI音频DID属性                               ////////////////
	public static final int SDI_ADUIO_DID_IS_GROUP1 = 1;
	/**
	 * DID group codes equal the group number, 1 to 4, and there is no code for 0.
	 */
	public static final int SDI_ADUIO_DID_IS_GROUP2 = 2;
	public static final int SDI_ADUIO_DID_IS_GROUP3 = 3;
	public static final int SDI_ADUIO_DID_IS_GROUP4 = 4;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          内嵌音频数目属性                               ////////////////
	public static final int SDI_EMB_ADUIOS_IS_NONE = 0;
	public static final int SDI_EMB_ADUIOS_IS_ONE = 1;
	public static final int SDI_EMB_ADUIOS_IS_TWO = 2;
	/**
	 * 3 equals 1 | 2, so this code combines the ONE and TWO values, and 0 means none embedded.
	 */
	public static final int SDI_EMB_ADUIOS_IS_ONETWO = 3;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          SDI CC模式属性                               ////////////////
	public static final int SDI_CCMODE_IS_AUTO = 0;
	/**
	 * CC mode 0 is automatic, and 1 to 3 each pick a fixed caption format.
	 */
	public static final int SDI_CCMODE_IS_LINE21 = 1;
	public static final int SDI_CCMODE_IS_SMPTE_334M_608 = 2;
	public static final int SDI_CCMODE_IS_SMPTE_334M_708 = 3;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          E3_G703_OUT 协议属性                               ////////////////
	public static final int E3_G703_OUT_PROTOCOL_IS_FRAMER_MSB = 0;
	/**
	 * Protocol codes pair framing with bit order: 0 and 1 are framed, 2 and 3 unframed, with MSB
	 * on the even codes and LSB on the odd ones; 4 is the loop setting.
	 */
	public static final int E3_G703_OUT_PROTOCOL_IS_FRAMER_LSB = 1;
	public static final int E3_G703_OUT_PROTOCOL_IS_UNFRAMER_MSB = 2;
	public static final int E3_G703_OUT_PROTOCOL_IS_UNFRAMER_LSB = 3;
	public static final int E3_G703_OUT_PROTOCOL_IS_E3_G703_LOOP = 4;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          P私有------P3解码器属性                        ////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          视频制式属性                               ////////////////
	public static final int VIDEO_MODE_IS_AUTO = 0;
	/**
	 * Video-mode 0 is auto, and 1 to 3 force a standard.
	 */
	public static final int VIDEO_MODE_IS_PAL = 1;
	public static final int VIDEO_MODE_IS_NTSC = 2;
	public static final int VIDEO_MODE_IS_SECAM = 3;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          视频屏幕比例属性                               ////////////////
	public static final int VIDEO_SCREEN_IS_4_3_FULL = 0;
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX = 1;
	public static final int VIDEO_SCREEN_IS_16_9_FULL = 2;
	public static final int VIDEO_SCREEN_IS_AUTO = 3;
	/**
	 * The 16:9 letterbox ratio takes 5, skipping 4, so no screen-ratio constant has the value 4
	 * and auto (3) is not the last code.
	 */
	public static final int VIDEO_SCREEN_IS_16_9_LETTERBOX = 5;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          字幕优先级属性                               ////////////////
	public static final int SUBTITLE_PRIORITY_IS_DVB_1ST = 0;
	/**
	 * Subtitle priority is a two-way choice: 0 puts DVB first and 1 puts EBU first.
	 */
	public static final int SUBTITLE_PRIORITY_IS_EBU_1ST = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          视频失败模式属性                               ////////////////
	public static final int VIDEO_FAIL_MODE_IS_BLACK_SCREEN = 0;
	public static final int VIDEO_FAIL_MODE_IS_STILL_PICTURE = 1;
	/**
	 * The three fail-mode codes, 0 to 2, follow the listed order, with black screen at 0.
	 */
	public static final int VIDEO_FAIL_MODE_IS_NO_SYNC = 2;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          字幕开关属性                               ////////////////
	public static final int CLOSE_CAPTION_IS_OFF = 0;
	/**
	 * The caption switch is a 0/1 flag, off at 0.
	 */
	public static final int CLOSE_CAPTION_IS_ON = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          CVBS(PAL)属性                               ////////////////
	public static final int CVBS_PAL_IS_PALBDGHI = 0;
	/**
	 * PAL variant codes 0 to 3 apply only to the PAL CVBS setting; 3 here is SECAM, whereas in the
	 * NTSC group below 3 means PAL-M.
	 */
	public static final int CVBS_PAL_IS_PALN = 1;
	public static final int CVBS_PAL_IS_PALN_C = 2;
	public static final int CVBS_PAL_IS_SECAM = 3;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          CVBS(NTSC)属性                               ////////////////
	public static final int CVBS_NTSC_IS_NTSCM = 0;
	/**
	 * NTSC variants reuse 0 to 3, so the same stored number names a different standard depending
	 * on which CVBS group it is read against.
	 */
	public static final int CVBS_NTSC_IS_NTSCM_J = 1;
	public static final int CVBS_NTSC_IS_NTSCM_443 = 2;
	public static final int CVBS_NTSC_IS_PALM = 3;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          VBI模式属性                               ////////////////
	public static final int VBI_MODE_IS_DISABLE = 0;
	/**
	 * VBI mode is a 0/1 enable flag.
	 */
	public static final int VBI_MODE_IS_ENABLE = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          视频输出警告属性                               ////////////////
	public static final int VIDEO_OUT_ALARM_IS_DISABLE = 0;
	/**
	 * The video-out alarm is disabled at 0 and enabled at 1.
	 */
	public static final int VIDEO_OUT_ALARM_IS_ENABLE = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          音频通道选择属性                               ////////////////
	public static final int AUDIO_CHANNEL_IS_1 = 0;
	/**
	 * Channel codes are zero-based: channel 1 is 0 and channel 2 is 1, so showing a channel number
	 * takes code + 1.
	 */
	public static final int AUDIO_CHANNEL_IS_2 = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          音频声音模式属性                               ////////////////
	public static final int AUDIO_MODE_IS_STEREO = 0;
	/**
	 * Audio modes run 0 to 4, with stereo at 0.
	 */
	public static final int AUDIO_MODE_IS_MONO = 1;
	public static final int AUDIO_MODE_IS_RIGHT = 2;
	public static final int AUDIO_MODE_IS_LEFT = 3;
	public static final int AUDIO_MODE_IS_DUAL = 4;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          音频输出警告属性                               ////////////////
	public static final int AUDIO_OUT_ALARM_IS_DISABLE = 0;
	/**
	 * Same 0/1 layout as the video-out alarm.
	 */
	public static final int AUDIO_OUT_ALARM_IS_ENABLE = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          扩展板类型属性                               ////////////////
	public static final int EXTERNAL_BOARD_NO_EXIST = 0;
	/**
	 * 0 means no extension board, and 1 and 2 give the board kind, output before input.
	 */
	public static final int EXTERNAL_BOARD_IP_OUT = 1;
	public static final int EXTERNAL_BOARD_IP_IN = 2;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          扩展板类型标识属性                               ////////////////
	public static final int EXTERNAL_BOARD_DEFINE_TYPE_FLAG_IS_OLD = 0;
	/**
	 * The type flag marks the old definition at 0 and the new one at 1.
	 */
	public static final int EXTERNAL_BOARD_DEFINE_TYPE_FLAG_IS_NEW = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP输出通道值                               ////////////////
	public static final int IP_OUT_CHANNEL_IS_1 = 1001;
	/**
	 * IP output channels use 1001 and 1002, so channel n is 1000 + n; both values lie outside
	 * every small-code range in this class.
	 */
	public static final int IP_OUT_CHANNEL_IS_2 = 1002;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP协议类型                               ////////////////
	public static final int IP_PROTOCOL_IS_UDP = 0;// 使用UDP
	/**
	 * Protocol flag: 0 for UDP, 1 for RTP.
	 */
	public static final int IP_PROTOCOL_IS_RTP = 1;// 使用RTP

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP平滑模式                               ////////////////
	public static final int IP_IN_OUT_SMOOTHING_IS_AUTO = 0;// 自动平滑
	/**
	 * Smoothing is automatic at 0 and fixed-rate at 1, and off at 2, so off is the highest code
	 * here, not 0.
	 */
	public static final int IP_IN_OUT_SMOOTHING_IS_FIXEDRATE = 1;// 按照固定速率平滑
	public static final int IP_IN_OUT_SMOOTHING_IS_DISABLE = 2;// 禁用平滑

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP服务类型Type值                               ////////////////
	public static final int IP_SERVICE_TYPE_IS_NORMAL = 0;// 一般
	/**
	 * Service-type codes 0 to 4 follow the listed order, with normal first.
	 */
	public static final int IP_SERVICE_TYPE_IS_MIN_DELAY = 1;// 最小延迟
	public static final int IP_SERVICE_TYPE_IS_MAX_THROUGHPUT = 2;// 最大吞吐量
	public static final int IP_SERVICE_TYPE_IS_MAX_RELIABILITY = 3;// 最大可靠性
	public static final int IP_SERVICE_TYPE_IS_MIN_MONETARY_COST = 4;// 最低成本

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          PID过滤开关值                               ////////////////
	public static final int FILTER_FUNCTION_IS_OFF = 0;
	/**
	 * The PID filter switch is off at 0 and on at 1.
	 */
	public static final int FILTER_FUNCTION_IS_ON = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          复用功能开关值                               ////////////////
	public static final int MUX_FUNCTION_IS_OFF = 0;
	/**
	 * The mux switch uses the same 0/1 layout.
	 */
	public static final int MUX_FUNCTION_IS_ON = 1;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP输出端口类型                                ////////////////
	public static final int IP_OUT_PORT_TYPE_IS_SINGLE = 0;
	/**
	 * Port type 0 is single and 1 is dual.
	 */
	public static final int IP_OUT_PORT_TYPE_IS_DUAL = 1;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP输出模式                                ////////////////
	public static final int IP_OUT_MODE_IS_DVB = 0;
	/**
	 * Output mode 0 is DVB and 1 is IPTV.
	 */
	public static final int IP_OUT_MODE_IS_IPTV = 1;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          IP输出IPTV开关值                                ////////////////
	public static final int IP_OUT_IPTV_SWITCH_IS_OFF = 0;
	/**
	 * The IPTV switch, off at 0 and on at 1, is a separate value from the output-mode code above.
	 */
	public static final int IP_OUT_IPTV_SWITCH_IS_ON = 1;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          P私有------PM解码器属性                        ////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          BISS模式属性                               ////////////////
	public static final int BISS_MODE_IS_OFF = 0;
	/**
	 * BISS mode is off at 0, mode 1 at 1 and mode E at 2, and each mode has a matching panel
	 * string below.
	 */
	public static final int BISS_MODE_IS_1 = 1;
	public static final int BISS_MODE_IS_E = 2;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输出通道值                               ////////////////
	public static final int OUT_CHANNEL_IS_1 = 1111;

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                           BISS模式面板标识                              ////////////////
	public static final String BISS_OFF_PANEL = "card with biss0 pane";
	/**
	 * The three BISS panel strings are all distinct, so a lookup by string picks exactly one panel
	 * per mode.
	 */
	public static final String BISS_1_PANEL = "card with biss1 pane";
	public static final String BISS_E_PANEL = "card with bissE pane";

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输入类型面板                             ////////////////
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	/**
	 * There is one tuner panel string per input type, and the two DVB-S2 variants get separate
	 * panels, as they have separate input-type codes.
	 */
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	public static final String TUNER_S2_4_BAIYI_PANEL = "card with tunerS2 baiYi pane";
	public static final String TUNER_S2_4_SAMSUNG_PANEL = "card with tunerS2 samsung pane";
	/**
	 * DS3 and E3 inputs each have their own panel string.
	 */
	public static final String DS3_INPUT_PANEL = "card with ds3 pane";
	public static final String E3_INPUT_PANEL = "card with e3 pane";
	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输入源类型                             ////////////////
	public static final String TUNER_NO_EXIST = "no exist";
	/**
	 * Display labels for the SOURCE_IS_* codes; TUNER_NO_EXIST is a separate text, and
	 * SOURCE_IS_UNKNOWN has no label here.
	 */
	public static final String STR_SOURCE_IS_ASI = "ASI";
	public static final String STR_SOURCE_IS_TUNER = "Tuner";
	public static final String STR_SOURCE_IS_IP = "IP";
	public static final String STR_SOURCE_IS_CI = "CI";
	/**
	 * This label pairs with source code 4.
	 */
	public static final String STR_SOURCE_IS_MUX_TS = "Mux TS";

	////////////////////////////////////////////////////////////////////////////////////////////////
	/////////                          输出类型标识                             ////////////////
	public static final String OUT_IS_ASI2 = "card with asi2 pane";
	/**
	 * The first two output strings match MODE_IS_ASI2 and MODE_IS_SDI.
	 */
	public static final String OUT_IS_SDI = "card with sdi pane";
	public static final String IP_OUT_PANEL = "card with ip out pane";
	public static final String IP_IN_PANEL = "card with ip in pane";
	/**
	 * The two-IP-output panel string is distinct from IP_OUT_PANEL.
	 */
	public static final String TWO_IP_OUT_PANEL = "card with two ip out pane";

}
