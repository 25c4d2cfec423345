/*
 * Gathers the codes used with the 4000P device, grouped by module: status, source, transport, the
 * ASI+SDI, IP in, IP out and BISS boards, tuner panels, DiSEqC and closed captions. Values repeat
 * across groups, so 0 can mean unlocked, no input, ASI, DVB-S or UDP; only a constant's name tells
 * which field a number belongs to. Query intervals equal their seconds and packet lengths their
 * byte counts, while bypass is coded as 1. As compile-time constants they are copied into calling
 * code, so a changed value needs its callers rebuilt.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

/**
 * parameter 包含所有4000p协议中需要的参数，有不同的值来标识具体的含义，
 * 每个逻辑关系的判断用final类型的变量
 *
 */
public class P4000Parameter {
	//--------------------Status模块所有有关的常量---------------
	/**
	 * 无锁定
	 */
	public final static int UNLOCK = 0;
	/**
	 * 锁定
	 */
	public final static int LOCK = 1;
	/**
	 * IP连接状态为：没有连接
	 */
	public final static int IP_IN_LINK_STATUS_IS_NONE = 0;
	/**
	 * IP连接状态为：10M连接
	 */
	public final static int IP_IN_LINK_STATUS_IS_10M = 1;
	/**
	 * IP连接状态为：100M连接
	 */
	public final static int IP_IN_LINK_STATUS_IS_100M = 2;
	/**
	 * 状态界面查询时间间隔为5秒
	 */
	public final static int QUERY_TIME_IS_5S = 5;
	/**
	 * 状态界面查询时间间隔为10秒
	 */
	public final static int QUERY_TIME_IS_10S = 10;
	/**
	 * 状态界面查询时间间隔为15秒
	 */
	public final static int QUERY_TIME_IS_15S = 15;
	/**
	 * 状态界面查询时间间隔为20秒
	 */
	public final static int QUERY_TIME_IS_20S = 20;
	/**
	 * 状态界面查询时间间隔为25秒
	 */
	public final static int QUERY_TIME_IS_25S = 25;
	/**
	 * 状态界面查询时间间隔为30秒
	 */
	public final static int QUERY_TIME_IS_30S = 30;
	
	//--------------------Source模块所有有关的常量---------------
	/**
	 * 输入的源为无
	 */
	public final static int INPUT_TYPE_NO_EXIST = 0;
	/**
	 * 输入的源为卫星
	 */
	public final static int INPUT_TYPE_S = 1;
	/**
	 * 输入的源为有线调制
	 */
	public final static int INPUT_TYPE_C = 2;
	/**
	 * 输入的源为地面调制
	 */
	public final static int INPUT_TYPE_T = 3;
	/**
	 * 输入的源为DS3
	 */
	public final static int INPUT_TYPE_DS3 = 4;
	/**
	 * 输入的源为S2
	 */
	public final static int INPUT_TYPE_DVB_S2 = 5;
	/**
	 * 输入的源为AUTO
	 */
	public final static int INPUT_TYPE_AUTO = 6;
	
	/*S(LNB)部分*/
	/**
	 * LNB电压为：OFF
	 */
	public final static int LNB_VOL_OFF = 0;
	/**
	 * LNB电压为：13V
	 */
	public final static int LNB_VOL_13V = 1;
	/**
	 * LNB电压为：18V
	 */
	public final static int LNB_VOL_18V = 2;
	/**
	 * LNB-22K开关为：OFF
	 */
	public final static int LNB_22K_OFF = 0;
	/**
	 * LNB-22K开关为：ON
	 */
	public final static int LNB_22K_ON  = 1;
	
	/*C(QAM)部分*/
	/**
	 * 星座图解码为：16
	 */
	public final static int QAM_CONSTELLATION_16 = 0;
	/**
	 * 星座图解码为：32
	 */
	public final static int QAM_CONSTELLATION_32 = 1;
	/**
	 * 星座图解码为：64
	 */
	public final static int QAM_CONSTELLATION_64 = 2;
	/**
	 * 星座图解码为：128
	 */
	public final static int QAM_CONSTELLATION_128 = 3;
	/**
	 * 星座图解码为：256
	 */
	public final static int QAM_CONSTELLATION_256 = 4;
	
	/*T(OFDM)部分*/
	/**
	 * 带宽为：6Mhz
	 */
	public final static int T_BAND_WIDTH_IS_6MHZ = 0;
	/**
	 * 带宽为：7Mhz
	 */
	public final static int T_BAND_WIDTH_IS_7MHZ = 1;
	/**
	 * 带宽为：8Mhz
	 */
	public final static int T_BAND_WIDTH_IS_8MHZ = 2;
	
	/*S2(DVB-S2)部分*/
	/**
	 * 解调模式为：DVB-S
	 */
	public final static int S2_DEMODULATOR_MODE_IS_DVB_S = 0;
	/**
	 * 解调模式为：DVB-S2
	 */
	public final static int S2_DEMODULATOR_MODE_IS_DVB_S2 = 1;
	
	/**
	 * 工作模式为：调制方式及码率
	 */
	public final static int S2_OPERATION_MODE_IS_QPSK_1_2 = 0;
	/**
	 * QPSK rates take codes 0 to 7 and 8PSK rates take 8 to 13, so any value of 8 or more is an
	 * 8PSK mode. 8PSK has no 1/2 or 4/5 entry, so the same rate is not a fixed distance apart: 3/4
	 * is 2 for QPSK but 9 for 8PSK. Within each block, 3/5 comes after 3/4, so codes do not follow
	 * rate size.
	 */
	public final static int S2_OPERATION_MODE_IS_QPSK_2_3 = 1;
	public final static int S2_OPERATION_MODE_IS_QPSK_3_4 = 2;
	public final static int S2_OPERATION_MODE_IS_QPSK_3_5 = 3;
	public final static int S2_OPERATION_MODE_IS_QPSK_4_5 = 4;
	public final static int S2_OPERATION_MODE_IS_QPSK_5_6 = 5;
	public final static int S2_OPERATION_MODE_IS_QPSK_8_9 = 6;
	public final static int S2_OPERATION_MODE_IS_QPSK_9_10 = 7;
	public final static int S2_OPERATION_MODE_IS_8PSK_2_3 = 8;
	public final static int S2_OPERATION_MODE_IS_8PSK_3_4 = 9;
	public final static int S2_OPERATION_MODE_IS_8PSK_3_5 = 10;
	public final static int S2_OPERATION_MODE_IS_8PSK_5_6 = 11;
	public final static int S2_OPERATION_MODE_IS_8PSK_8_9 = 12;
	public final static int S2_OPERATION_MODE_IS_8PSK_9_10 = 13;
	
	/**
	 * 导频为：OFF
	 */
	public final static int S2_PILOT_IS_OFF = 0;
	/**
	 * 导频为：ON
	 */
	public final static int S2_PILOT_IS_ON = 1;
	
	/**
	 * Rolloff为：0.20
	 */
	public final static int S2_ROLLOFF_IS_020 = 0;
	/**
	 * Rolloff为：0.25
	 */
	public final static int S2_ROLLOFF_IS_025 = 1;
	/**
	 * Rolloff为：0.35
	 */
	public final static int S2_ROLLOFF_IS_035 = 2;
	
	//--------------------Source模块同步所有有关的常量---------------
	
	/**
	 * 输出的源为ASI
	 */
	public final static int SOURCE_IS_ASI = 0;
	/**
	 * 输出的源为Tuner
	 */
	public final static int SOURCE_IS_TUNER = 1;
	/**
	 * 输出的源为IP
	 */
	public final static int SOURCE_IS_IP_IN = 2;
	/**
	 * 输出的源为CI
	 */
	public final static int SOURCE_IS_CI = 3;
	/**
	 * 输出的源为Mux TS
	 */
	public final static int SOURCE_IS_MUX_TS = 4;
	/**
	 * 输出的源错误
	 */
	public final static int SOURCE_IS_UNKNOWN = -1;
	
	//--------------------Transport模块所有有关的常量---------------
	/**
	 * 包长度为：188
	 */
	public final static int PACKETLENGTH_IS_188 = 188;
	/**
	 * 包长度为：204
	 */
	public final static int PACKETLENGTH_IS_204 = 204;
	/**
	 * 包长度为：bypass
	 */
	public final static int PACKETLENGTH_IS_BYPASS = 1;
	
	//--------------------ASI+SDI Board模块所有有关的常量---------------
	
	/**
	 * 模式为：ASI2
	 */
	public final static int MODE_IS_ASI2 = 1;
	/**
	 * 模式为：SDI
	 */
	public final static int MODE_IS_SDI = 2;
	
	/**
	 * SDI音频DID为：1-4组
	 */
	public final static int SDI_ADUIO_DID_IS_GROUP1 = 1;
	/**
	 * Audio group codes start at 1, unlike most groups here, which start at 0, so group n is coded
	 * as n.
	 */
	public final static int SDI_ADUIO_DID_IS_GROUP2 = 2;
	public final static int SDI_ADUIO_DID_IS_GROUP3 = 3;
	public final static int SDI_ADUIO_DID_IS_GROUP4 = 4;
	/**
	 * SDI嵌入式音频为：无
	 */
	public final static int SDI_EMB_ADUIOS_IS_NONE = 0;
	/**
	 * SDI嵌入式音频为：1
	 */
	public final static int SDI_EMB_ADUIOS_IS_ONE = 1;
	/**
	 * SDI嵌入式音频为：2
	 */
	public final static int SDI_EMB_ADUIOS_IS_TWO = 2;
	/**
	 * SDI嵌入式音频为：1和2
	 */
	public final static int SDI_EMB_ADUIOS_IS_ONETWO = 3;
	
	/**
	 * 视频制式为：auto
	 */
	public final static int VIDEO_MODE_IS_AUTO = 0;
	/**
	 * 视频制式为：PAL
	 */
	public final static int VIDEO_MODE_IS_PAL = 1;
	/**
	 * 视频制式为：NTSC
	 */
	public final static int VIDEO_MODE_IS_NTSC = 2;
	/**
	 * 视频制式为：SECAM
	 */
	public final static int VIDEO_MODE_IS_SECAM = 3;
	
	/**
	 * 屏幕为：4:3FULL
	 */
	public final static int VIDEO_SCREEN_IS_4_3_FULL = 0;
	/**
	 * 屏幕为：4:3 letterbox
	 */
	public final static int VIDEO_SCREEN_IS_4_3_LETTERBOX = 1;
	/**
	 * 屏幕为：16:9 full
	 */
	public final static int VIDEO_SCREEN_IS_16_9_FULL = 2;
	/**
	 * 屏幕为：auto
	 */
	public final static int VIDEO_SCREEN_IS_AUTO = 3;
	
	/**
	 * 字幕级别为：DVB first
	 */
	public final static int SUBTITLE_PRIORITY_IS_DVB_1ST = 0;
	/**
	 * 字幕级别为：EBU first
	 */
	public final static int SUBTITLE_PRIORITY_IS_EBU_1ST = 1;
	
	/**
	 * 视频失败模式：黑屏
	 */
	public final static int VIDEO_FAIL_MODE_IS_BLACK_SCREEN = 0;
	/**
	 * 视频失败模式：静帧画面
	 */
	public final static int VIDEO_FAIL_MODE_IS_STILL_PICTURE = 1;
	/**
	 * 视频失败模式：无同步
	 */
	public final static int VIDEO_FAIL_MODE_IS_NO_SYNC = 2;
	
	/**
	 * 音频模式为：立体声
	 */
	public final static int AUDIO_MODE_IS_STEREO = 0;
	/**
	 * 音频模式为：单声道
	 */
	public final static int AUDIO_MODE_IS_MONO = 1;
	/**
	 * 音频模式为：右
	 */
	public final static int AUDIO_MODE_IS_RIGHT = 2;
	/**
	 * 音频模式为：左
	 */
	public final static int AUDIO_MODE_IS_LEFT = 3;
	/**
	 * 音频模式为：双声
	 */
	public final static int AUDIO_MODE_IS_DUAL = 4;
	
	//--------------------IP Board模块所有有关的常量---------------
	/**
	 * 扩展插板不存在
	 */
	public final static int EXTERNAL_BOARD_NO_EXIST = 0;
	/**
	 * 扩展插板为：IP OUT
	 */
	public final static int EXTERNAL_BOARD_IP_OUT = 1;
	/**
	 * 扩展插板为：IP IN
	 */
	public final static int EXTERNAL_BOARD_IP_IN = 2;
	
	/**
	 * UDP 0 RTP 1
	 */
	public final static int IN_PROTOCOL_IS_UDP = 0;
	/**
	 * Same values as PROTOCOL_IS_UDP and PROTOCOL_IS_RTP below, declared again under the IP in
	 * board's own names.
	 */
	public final static int IN_PROTOCOL_IS_RTP = 1;
	
	/**
	 * IN/OUT SMOOTHING Auto 0 FIXED RATE 1 DISABLE 2
	 */
	public final static int IN_OUT_SMOOTHING_IS_AUTO = 0;
	/**
	 * Only 0 means automatic. Fixed rate and disable are 1 and 2.
	 */
	public final static int IN_OUT_SMOOTHING_IS_FIXEDRATE = 1;
	public final static int IN_OUT_SMOOTHING_IS_DISABLE = 2;
	

	
	//--------------------IP OUT BOARD模块所有有关的常量---------------
	/**
	 *UDP 0 RTP 1
	 */
	public final static int PROTOCOL_IS_UDP = 0;
	/**
	 * Equal to the IN_PROTOCOL values above, so a protocol code has the same meaning on either
	 * board.
	 */
	public final static int PROTOCOL_IS_RTP= 1;
	
	/**
	 *Normal 0 Min.delay1 Max.throughput2 Max reliability3
	 *Min. monetary cost4 
	 */
	public final static int SERVICE_TYPE_IS_NORMAL = 0;
	/**
	 * Service types run from 0 to 4 with no gaps, and normal is 0.
	 */
	public final static int SERVICE_TYPE_IS_MIN_DELAY= 1;
	public final static int SERVICE_TYPE_IS_MAX_THROUGHPUT = 2;
	public final static int SERVICE_TYPE_IS_MAX_RELIABILITY = 3;
	public final static int SERVICE_TYPE_IS_MIN_MONETARY_COST = 4;
	
	/**
	 *FREE PROGRAM 0 PAY PROGRAM 1
	 */
	public final static int PROGRAM_IS_FREE = 0;
	/**
	 * Free is 0 and pay is 1.
	 */
	public final static int PROGRAM_IS_PAY= 1;
	
	/**
	 *ADD_FUNCTION_IS_NULL 0 ADD_FUNCTION_IS_FILTER 1 ADD_FUNCTION_IS_MUX 2
	 */
	public final static int ADD_FUNCTION_IS_NULL = 0;
	/**
	 * These are the functionSelection codes that Agent4000PSourceSelect.sourceISBy2 reads. 0
	 * removes the Mux TS source entry, while 1 or 2 makes sure it is listed.
	 */
	public final static int ADD_FUNCTION_IS_FILTER = 1;
	public final static int ADD_FUNCTION_IS_MUX = 2;
	
	/**
	 *FILTER FUNCTION switch on/off:0 OFF;1 ON;
	 */
	public final static int FILTER_FUNCTION_IS_OFF = 0;
	/**
	 * FILTER_FUNCTION_IS_ON and ADD_FUNCTION_IS_FILTER are both 1 but belong to different fields:
	 * one is an on/off switch, the other picks the added function.
	 */
	public final static int FILTER_FUNCTION_IS_ON = 1;
	
	/**
	 *MUX FUNCTION switch on/off:0 OFF;1 ON;
	 */
	public final static int MUX_FUNCTION_IS_OFF = 0;
	/**
	 * MUX_FUNCTION_IS_ON is 1 while ADD_FUNCTION_IS_MUX is 2, so the two cannot stand in for each
	 * other.
	 */
	public final static int MUX_FUNCTION_IS_ON = 1;
	
	/**
	 *DVB 0 IPTV 1 
	 */
	public final static int IP_OUT_MODE_IS_DVB = 0;
	/**
	 * DVB is 0 and IPTV is 1. The IPTV on/off switch below is a separate field using the same two
	 * numbers.
	 */
	public final static int IP_OUT_MODE_IS_IPTV = 1;
	
	/**
	 *IPTV switch on/off 0 OFF 1 ON
	 */
	public final static int IP_OUT_IPTV_SWITCH_IS_OFF = 0;
	/**
	 * Off is 0 and on is 1, the same pattern as the filter and mux switches.
	 */
	public final static int IP_OUT_IPTV_SWITCH_IS_ON = 1;
	
	//--------------------BISS BOARD模块所有有关的常量---------------
	/**
	 *BISS OFF 0 BISS 1 BISS E 2 
	 */
	public final static int BISS_MODE_IS_OFF = 0;
	/**
	 * The three BISS modes line up one to one with the three panel names below: off, BISS 1 and
	 * BISS E.
	 */
	public final static int BISS_MODE_IS_1 = 1;
	public final static int BISS_MODE_IS_E = 2;
	
	/**
	 *BISS模式对应的面板名:
	 */
	public final static String BISS_OFF_PANEL = "card with biss0 pane";
	/**
	 * Panel names are plain strings, so a lookup by name must use exactly this text, spaces
	 * included.
	 */
	public final static String BISS_1_PANEL = "card with biss1 pane";
	public final static String BISS_E_PANEL = "card with bissE pane";
	
	/**
	 * 重启命令值：
	 */
	public final static int REBOOT_COMMAND = 1;
	
	/*TRANSPONDER*/
	public final static String TUNER_S_PANEL = "card with tunerS pane";
	/**
	 * One panel name each for S, C, T and S2, matching INPUT_TYPE_S, INPUT_TYPE_C, INPUT_TYPE_T
	 * and INPUT_TYPE_DVB_S2. No name is declared for DS3 or AUTO.
	 */
	public final static String TUNER_C_PANEL = "card with tunerC pane";
	public final static String TUNER_T_PANEL = "card with tunerT pane";
	public final static String TUNER_S2_PANEL = "card with tunerS2 pane";
	
	/*DISEQC*/
	public final static int DISEQC_IS_OFF = 0;
	/**
	 * Off is 0 and ports A to D are 1 to 4, so the nth port letter counted from A has code n; port
	 * C, for example, is 3.
	 */
	public final static int DISEQC_IS_PORT_A = 1;
	public final static int DISEQC_IS_PORT_B = 2;
	public final static int DISEQC_IS_PORT_C = 3;
	public final static int DISEQC_IS_PORT_D = 4;
	
	/*CLOSE CAPTION IS OFF/ON*/
	public final static int CLOSE_CAPTION_IS_OFF = 0;
	/**
	 * Closed caption off is 0 and on is 1.
	 */
	public final static int CLOSE_CAPTION_IS_ON = 1;
	
	
}
