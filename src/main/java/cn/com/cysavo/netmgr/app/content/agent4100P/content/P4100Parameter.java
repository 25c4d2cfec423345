/*
 * Holds the int codes and String keys for this device's configuration screens. They cover the OSD
 * lock, IP input link state, query intervals, input and tuner types, tuner settings, signal
 * source, ASI/SDI output, video and audio options, IP input and output, and BISS scrambling. The
 * class has only static constants. Within the shown code, P4100ProgramListBean returns the
 * STR_SOURCE_* labels and ValidateP4100Values compares against the BISS_MODE_* codes.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class P4100Parameter extends AgentParameter {
	
	//OSD配置对象参数
	public static final int LOCK = 1;
	public static final int UNLOCK = 0;
	/**
	 * Link state of the IP input port: 0 means no link, 1 a 10M link, 2 a 100M link.
	 */
	public static final int IP_IN_LINK_STATUS_IS_NONE = 0;
	public static final int IP_IN_LINK_STATUS_IS_10M = 1;
	public static final int IP_IN_LINK_STATUS_IS_100M = 2;
	
	/**
	 * Each query interval constant's value equals the number of seconds in its name, from 5 to 30
	 * in steps of 5.
	 */
	public static final int QUERY_TIME_IS_5S = 5;
	public static final int QUERY_TIME_IS_10S = 10;
	public static final int QUERY_TIME_IS_15S = 15;
	public static final int QUERY_TIME_IS_20S = 20;
	public static final int QUERY_TIME_IS_25S = 25;
	public static final int QUERY_TIME_IS_30S = 30;
	
	//in ChannelObject param
	public static final int INPUT_TYPE_NO_EXIST = 0;
	/**
	 * Input type codes: 0 means no input is present, 1 to 5 select a specific input, and 6 is
	 * auto.
	 */
	public static final int INPUT_TYPE_S = 1;
	public static final int INPUT_TYPE_C = 2;
	public static final int INPUT_TYPE_T = 3;
	public static final int INPUT_TYPE_DS3 = 4;
	public static final int INPUT_TYPE_DVB_S2 = 5;
	public static final int INPUT_TYPE_AUTO = 6;
	
	//tuner type
	public static final int TUNER_TYPE_IS_DVB_S = 1;
	public static final int TUNER_TYPE_IS_DVB_C = 2;
	public static final int TUNER_TYPE_IS_DVB_T = 3;
	public static final int TUNER_TYPE_IS_DVB_S2_FOR_BAI_YI = 5;
	/**
	 * (1 << 16) + 5 = 65536 + 5 = 65541, so this variant keeps the Bai Yi code 5 in its low 16
	 * bits and is told apart by bit 16.
	 */
	public static final int TUNER_TYPE_IS_DVB_S2_FOR_SAMSUNG = (1 << 16) + 5;
	
	//DVB_S Param
	public static final int LNB_VOL_OFF = 0;
	public static final int LNB_VOL_13V = 1;
	public static final int LNB_VOL_18V = 2;
	public static final int LNB_22K_OFF = 0;
	public static final int LNB_22K_ON = 1;
	
	//QAM Constellation
	public static final int QAM_CONSTELLATION_16 = 0;
	public static final int QAM_CONSTELLATION_32 = 1;
	public static final int QAM_CONSTELLATION_64 = 2;
	public static final int QAM_CONSTELLATION_128 = 3;
	public static final int QAM_CONSTELLATION_256 = 4;
	
	//T
	public static final int T_BAND_WIDTH_IS_6MHZ = 0;
	public static final int T_BAND_WIDTH_IS_7MHZ = 1;
	public static final int T_BAND_WIDTH_IS_8MHZ = 2;
	
	//S2
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S = 0;
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S2 = 1;
	
	/**
	 * Codes 0 to 7 are QPSK code rates and 8 to 13 are 8PSK code rates. The 8PSK list has no 1/2
	 * or 4/5 entry, so a code cannot be derived from modulation plus rate and each one must be
	 * looked up by name.
	 */
	public static final int S2_OPERATION_MODE_IS_QPSK_1_2 = 0;
	public static final int S2_OPERATION_MODE_IS_QPSK_2_3 = 1;
	public static final int S2_OPERATION_MODE_IS_QPSK_3_4 = 2;
	public static final int S2_OPERATION_MODE_IS_QPSK_3_5 = 3;
	public static final int S2_OPERATION_MODE_IS_QPSK_4_5 = 4;
	public static final int S2_OPERATION_MODE_IS_QPSK_5_6 = 5;
	public static final int S2_OPERATION_MODE_IS_QPSK_8_9 = 6;
	public static final int S2_OPERATION_MODE_IS_QPSK_9_10 = 7;
	public static final int S2_OPERATION_MODE_IS_8PSK_2_3 = 8;
	public static final int S2_OPERATION_MODE_IS_8PSK_3_4 = 9;
	public static final int S2_OPERATION_MODE_IS_8PSK_3_5 = 10;
	public static final int S2_OPERATION_MODE_IS_8PSK_5_6 = 11;
	public static final int S2_OPERATION_MODE_IS_8PSK_8_9 = 12;
	public static final int S2_OPERATION_MODE_IS_8PSK_9_10 = 13;
	
	public static final int S2_PILOT_IS_OFF = 0;
	public static final int S2_PILOT_IS_ON = 1;
	
	/**
	 * Roll-off index: 0, 1 and 2 stand for factors 0.20, 0.25 and 0.35.
	 */
	public static final int S2_ROLLOFF_IS_020 = 0;
	public static final int S2_ROLLOFF_IS_025 = 1;
	public static final int S2_ROLLOFF_IS_035 = 2;
	
	//source param
	public static final int SOURCE_IS_ASI = 0;
	public static final int SOURCE_IS_TUNER = 1;
	public static final int SOURCE_IS_IP_IN = 2;
	public static final int SOURCE_IS_CI = 3;
	public static final int SOURCE_IS_MUX_TS = 4;
	public static final int SOURCE_IS_UNKNOWN = -1;
	
	/**
	 * The two real lengths equal the TS packet size in bytes. Bypass uses 1, a value that cannot
	 * be confused with either size.
	 */
	public static final int PACKETLENGTH_IS_188 = 188;
	public static final int PACKETLENGTH_IS_204 = 204;
	public static final int PACKETLENGTH_IS_BYPASS = 1;
	
	//out param
	public static final int MODE_IS_ASI2 = 1;
	public static final int MODE_IS_SDI = 2;
	/**
	 * Audio DID group numbers 1 to 4 match the group numbers in their names.
	 */
	public static final int SDI_ADUIO_DID_IS_GROUP1 = 1;
	public static final int SDI_ADUIO_DID_IS_GROUP2 = 2;
	public static final int SDI_ADUIO_DID_IS_GROUP3 = 3;
	public static final int SDI_ADUIO_DID_IS_GROUP4 = 4;
	
	/**
	 * Embedded audio selection: 3 means both the first and the second audio are embedded.
	 */
	public static final int SDI_EMB_ADUIOS_IS_NONE = 0;
	public static final int SDI_EMB_ADUIOS_IS_ONE = 1;
	public static final int SDI_EMB_ADUIOS_IS_TWO = 2;
	public static final int SDI_EMB_ADUIOS_IS_ONETWO = 3;
	
	/**
	 * Video standard codes: 0 is auto detect, and the two SECAM entries differ only in the 4.43
	 * trap setting.
	 */
	public static final int VIDEO_STANDARD_IS_AUTO = 0;
	public static final int VIDEO_STANDARD_IS_PAL = 1;
	public static final int VIDEO_STANDARD_IS_NTSC = 2;
	public static final int VIDEO_STANDARD_IS_SECAM_4_43_TRAP_ON = 3;
	public static final int VIDEO_STANDARD_IS_SECAM_4_43_TRAP_OFF = 4;
	
	public static final int VIDEO_SCREEN_IS_4_3_FULL = 0;
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX = 1;
	public static final int VIDEO_SCREEN_IS_16_9_FULL = 2;
	public static final int VIDEO_SCREEN_IS_AUTO = 3;
	
	public static final int SUBTITLE_PRIORITY_IS_DVB_1ST = 0;
	public static final int SUBTITLE_PRIORITY_IS_EBU_1ST = 1;
	
	public static final int VIDEO_FAIL_MODE_IS_BLACK_SCREEN = 0;
	public static final int VIDEO_FAIL_MODE_IS_STILL_PICTURE = 1;
	public static final int VIDEO_FAIL_MODE_IS_NO_SYNC = 2;
	
	public static final int CLOSE_CAPTION_IS_OFF = 0;
	public static final int CLOSE_CAPTION_IS_ON = 1;
	
	public static final int VIDEO_OUT_ALARM_IS_DISABLE = 0;
	public static final int VIDEO_OUT_ALARM_IS_ENABLE = 1;
	
	public static final int AUDIO_MODE_IS_STEREO = 0;
	public static final int AUDIO_MODE_IS_MONO = 1;
	public static final int AUDIO_MODE_IS_RIGHT = 2;
	public static final int AUDIO_MODE_IS_LEFT = 3;
	public static final int AUDIO_MODE_IS_DUAL = 4;
	
	public static final int AUDIO_OUT_ALARM_IS_DISABLE = 0;
	public static final int AUDIO_OUT_ALARM_IS_ENABLE = 1;
	
	//external board ip param
	public static final int EXTERNAL_BOARD_NO_EXIST = 0;
	public static final int EXTERNAL_BOARD_IP_OUT = 1;
	public static final int EXTERNAL_BOARD_IP_IN = 2;

	//ip out param
	public static final int IN_PROTOCOL_IS_UDP = 0;
	public static final int IN_PROTOCOL_IS_RTP = 1;
	
	/**
	 * Smoothing codes shared by the IP input and IP output settings: auto, fixed rate or disabled.
	 */
	public static final int IN_OUT_SMOOTHING_IS_AUTO = 0;
	public static final int IN_OUT_SMOOTHING_IS_FIXEDRATE = 1;
	public static final int IN_OUT_SMOOTHING_IS_DISABLE = 2;
	
	//ip param
	public static final int PROTOCOL_IS_UDP = 0;
	public static final int PROTOCOL_IS_RTP = 1;
	
	/**
	 * Service type codes 0 to 4, with 0 as the normal setting.
	 */
	public static final int SERVICE_TYPE_IS_NORMAL = 0;
	public static final int SERVICE_TYPE_IS_MIN_DELAY = 1;
	public static final int SERVICE_TYPE_IS_MAX_THROUGHPUT = 2;
	public static final int SERVICE_TYPE_IS_MAX_RELIABILITY = 3;
	public static final int SERVICE_TYPE_IS_MIN_MONETARY_COST = 4;
	
	public static final int PROGRAM_IS_FREE = 0;
	public static final int PROGRAM_IS_PAY = 1;
	
	/**
	 * Add-on function selector: 0 means none, 1 filter, 2 mux. The separate on/off switches for
	 * each function follow.
	 */
	public static final int ADD_FUNCTION_IS_NULL = 0;
	public static final int ADD_FUNCTION_IS_FILTER = 1;
	public static final int ADD_FUNCTION_IS_MUX = 2;
	
	public static final int FILTER_FUNCTION_IS_OFF = 0;
	public static final int FILTER_FUNCTION_IS_ON = 1;
	
	public static final int MUX_FUNCTION_IS_OFF = 0;
	public static final int MUX_FUNCTION_IS_ON = 1;
	
	//DIST OUT-IP param
	public static final int IP_OUT_MODE_IS_DVB = 0;
	public static final int IP_OUT_MODE_IS_IPTV = 1;
	
	public static final int IP_OUT_IPTV_SWITCH_IS_OFF = 0;
	public static final int IP_OUT_IPTV_SWITCH_IS_ON = 1;
	
	//DIST out-Biss Param
	public static final int BISS_MODE_IS_OFF = 0;
	public static final int BISS_MODE_IS_1 = 1;
	public static final int BISS_MODE_IS_E = 2;
	
	/**
	 * One panel key for each BISS mode. The int mode codes and these String keys are separate
	 * constants, so adding a mode means adding both.
	 */
	public static final String BISS_OFF_PANEL = "card with biss0 pane";
	public static final String BISS_1_PANEL = "card with biss1 pane";
	public static final String BISS_E_PANEL = "card with bissE pane";
	
	//new dist 显示
	public static final int REBOOT_COMMAND = 1;  
	
	/**
	 * One panel key for each tuner type, with separate keys for the two DVB-S2 variants.
	 */
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	public static final String TUNER_S2_4_BAIYI_PANEL = "card with tunerS2 baiYi pane";
	public static final String TUNER_S2_4_SAMSUNG_PANEL = "card with tunerS2 samsung pane";
	
	/**
	 * DiSEqC switch codes: 0 means off, and 1 to 4 select ports A to D.
	 */
	public static final int DISEQC_IS_OFF = 0;
	public static final int DISEQC_IS_PORT_A = 1;
	public static final int DISEQC_IS_PORT_B = 2;
	public static final int DISEQC_IS_PORT_C = 3;
	public static final int DISEQC_IS_PORT_D = 4;
	
	/**
	 * Display labels for the source codes. There is no label for the mux TS source or for an
	 * unknown source.
	 */
	public static final String STR_SOURCE_IS_ASI = "ASI";
	public static final String STR_SOURCE_IS_TUNER = "Tuner";
	public static final String STR_SOURCE_IS_IP = "IP";
	public static final String STR_SOURCE_IS_CI = "CI";
	
	public static final int OUT_CHANNEL_IS_1 = 1001;
	
	/**
	 * Panel keys for the two output modes and for the IP output and IP input boards.
	 */
	public static final String OUT_IS_ASI2 = "card with asi2 pane";
	public static final String OUT_IS_SDI = "card with sdi pane";
	public static final String IP_OUT_PANEL = "card with ip out pane";
	public static final String IP_IN_PANEL = "card with ip in pane";
}
