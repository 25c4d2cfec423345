/*
 * Integer codes and display strings for PM4000 settings, grouped by the field they describe. Each
 * group is numbered on its own, mostly from 0 upward, so one number means different things in
 * different groups and a code only has meaning together with its group. ChannelMapping converts
 * the source codes to their strings and back. PM4000SourceSelect uses the source strings, board
 * codes and function codes to decide which combo box entries are shown.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

public class PM4000Parameter {
	/**
	 * Lock state uses 1 for locked and 0 for unlocked.
	 */
	public static final int LOCK = 0x1;
	public static final int UNLOCK = 0x0;
	
	/**
	 * Input link speed; 0 means there is no link.
	 */
	public static final int IP_IN_LINK_STATUS_IS_NONE = 0;
	public static final int IP_IN_LINK_STATUS_IS_10M = 1;
	public static final int IP_IN_LINK_STATUS_IS_100M = 2;
	
	/**
	 * Each value equals the number of seconds in its name: 0xa is 10, 0x14 is 20 and 0x1e is 30.
	 */
	public static final int QUERY_TIME_IS_5S = 0x5;
	public static final int QUERY_TIME_IS_10S = 0xa;
	public static final int QUERY_TIME_IS_15S = 0xf;
	public static final int QUERY_TIME_IS_20S = 0x14;
	public static final int QUERY_TIME_IS_25S = 0x19;
	public static final int QUERY_TIME_IS_30S = 0x1e;
	
	/**
	 * Input type codes; 0 is the no-exist case and 0x6 is the automatic choice.
	 */
	public static final int INPUT_TYPE_NO_EXIST = 0x0;
	public static final int INPUT_TYPE_S = 0x1;
	public static final int INPUT_TYPE_C = 0x2;
	public static final int INPUT_TYPE_T = 0x3;
	public static final int INPUT_TYPE_DS3 = 0x4;
	public static final int INPUT_TYPE_DVB_S2 = 0x5;
	public static final int INPUT_TYPE_AUTO = 0x6;
	
	/**
	 * LNB supply voltage, where 0 means off.
	 */
	public static final int LNB_VOL_OFF = 0x0;
	public static final int LNB_VOL_13V = 0x1;
	public static final int LNB_VOL_18V = 0x2;
	
	public static final int LNB_22K_OFF = 0x0;
	public static final int LNB_22K_ON = 0x1;
	
	/**
	 * Input constellations 16 to 256 are numbered 0 to 4. The output list at QAM_OUT_CONSTELLATION
	 * is numbered differently, so these codes must not be used there.
	 */
	public static final int QAM_CONSTELLATION_16 = 0x0;
	public static final int QAM_CONSTELLATION_32 = 0x1;
	public static final int QAM_CONSTELLATION_64 = 0x2;
	public static final int QAM_CONSTELLATION_128 = 0x3;
	public static final int QAM_CONSTELLATION_256 = 0x4;
		
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S = 0x0;
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S2 = 0x1;
	
	/**
	 * One code holds both the modulation and the code rate. QPSK rates use 0 to 7 and 8PSK rates
	 * go on from 8 to 13, so 8PSK 3/4 is 0x9.
	 */
	public static final int S2_OPERATION_MODE_IS_QPSK_1_2 = 0x0;
	public static final int S2_OPERATION_MODE_IS_QPSK_2_3 = 0x1;
	public static final int S2_OPERATION_MODE_IS_QPSK_3_4 = 0x2;
	public static final int S2_OPERATION_MODE_IS_QPSK_3_5 = 0x3;
	public static final int S2_OPERATION_MODE_IS_QPSK_4_5 = 0x4;
	public static final int S2_OPERATION_MODE_IS_QPSK_5_6 = 0x5;
	public static final int S2_OPERATION_MODE_IS_QPSK_8_9 = 0x6;
	public static final int S2_OPERATION_MODE_IS_QPSK_9_10 = 0x7;
	
	public static final int S2_OPERATION_MODE_IS_8PSK_2_3 = 0x8;
	public static final int S2_OPERATION_MODE_IS_8PSK_3_4 = 0x9;
	public static final int S2_OPERATION_MODE_IS_8PSK_3_5 = 0xa;
	public static final int S2_OPERATION_MODE_IS_8PSK_5_6 = 0xb;
	public static final int S2_OPERATION_MODE_IS_8PSK_8_9 = 0xc;
	public static final int S2_OPERATION_MODE_IS_8PSK_9_10 = 0xd;
	
	public static final int S2_PILOT_IS_OFF = 0x0;
	public static final int S2_PILOT_IS_ON = 0x1;
	
	/**
	 * Roll-off factors 0.20, 0.25 and 0.35 map to 0, 1 and 2.
	 */
	public static final int S2_ROLLOFF_IS_020 = 0x0;
	public static final int S2_ROLLOFF_IS_025 = 0x1;
	public static final int S2_ROLLOFF_IS_035 = 0x2;
	
	/**
	 * Source codes, matched by name suffix with the SOURCE_STRING_IS_ constants below. UNKNOWN is
	 * -1, the value getChannelInteger returns for a string that matches nothing.
	 */
	public static final int SOURCE_IS_ASI = 0x0;
	public static final int SOURCE_IS_TUNER = 0x1;
	public static final int SOURCE_IS_IP_IN = 0x2;
	public static final int SOURCE_IS_CI = 0x3;
	public static final int SOURCE_IS_MUX_TS = 0x4;
	public static final int SOURCE_IS_UNKNOWN = -1;
	
	/**
	 * ChannelMapping and PM4000SourceSelect compare these strings with equals, so matching is
	 * exact and changing a string changes what they match.
	 */
	public static final String SOURCE_STRING_IS_ASI = "ASI Input";
	public static final String SOURCE_STRING_IS_TUNER = "Tuner";
	public static final String SOURCE_STRING_IS_IP_IN = "IP";
	public static final String SOURCE_STRING_IS_CI = "CI";
	public static final String SOURCE_STRING_IS_MUX_TS = "Mux TS";
	
	/**
	 * Packet lengths are stored as the byte counts themselves: 0xbc is 188 and 0xcc is 204. Bypass
	 * uses 1, which differs from both.
	 */
	public static final int PACKETLENGTH_IS_188 = 0xbc;
	public static final int PACKETLENGTH_IS_204 = 0xcc;
	public static final int PACKETLENGTH_IS_BYPASS = 0x1;
	
	/**
	 * These modes start at 1; there is no 0 code.
	 */
	public static final int MODE_IS_ASI2 = 0x1;
	public static final int MODE_IS_SDI = 0x2;
	
	/**
	 * Each group code equals its group number, 1 to 4.
	 */
	public static final int SDI_ADUIO_DID_IS_GROUP1 = 0x1;
	public static final int SDI_ADUIO_DID_IS_GROUP2 = 0x2;
	public static final int SDI_ADUIO_DID_IS_GROUP3 = 0x3;
	public static final int SDI_ADUIO_DID_IS_GROUP4 = 0x4;
	
	/**
	 * ONETWO's value 0x3 equals ONE | TWO, with both low bits set.
	 */
	public static final int SDI_EMB_ADUIOS_IS_NONE = 0x0;
	public static final int SDI_EMB_ADUIOS_IS_ONE = 0x1;
	public static final int SDI_EMB_ADUIOS_IS_TWO = 0x2;
	public static final int SDI_EMB_ADUIOS_IS_ONETWO = 0x3;
	
	/**
	 * Video standard; 0 is automatic.
	 */
	public static final int VIDEO_MODE_IS_AUTO = 0x0;
	public static final int VIDEO_MODE_IS_PAL = 0x1;
	public static final int VIDEO_MODE_IS_NTSC = 0x2;
	public static final int VIDEO_MODE_IS_SECAM = 0x3;
	
	public static final int VIDEO_SCREEN_IS_4_3_FULL = 0x0;
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX = 0x1;
	public static final int VIDEO_SCREEN_IS_16_9_FULL = 0x2;
	
	public static final int SUBTITLE_PRIORITY_IS_DVB_1ST = 0x0;
	public static final int SUBTITLE_PRIORITY_IS_EBU_1ST = 0x1;
	
	public static final int VIDEO_FAIL_MODE_IS_BLACK_SCREEN = 0x0;
	public static final int VIDEO_FAIL_MODE_IS_STILL_PICTURE = 0x1;
	public static final int VIDEO_FAIL_MODE_IS_NO_SYNC = 0x2;
	
	public static final int AUDIO_MODULATOR_IS_STEREO = 0x0;
	public static final int AUDIO_MODULATOR_IS_MONO = 0x1;
	public static final int AUDIO_MODULATOR_IS_RIGHT = 0x2;
	public static final int AUDIO_MODULATOR_IS_LEFT = 0x3;
	public static final int AUDIO_MODULATOR_IS_DUAL = 0x4;
	
	/**
	 * Board codes read by PM4000SourceSelect: only IP_IN makes the IP source entry appear.
	 */
	public static final int EXTERNAL_BOARD_NO_EXIST = 0x0;
	public static final int EXTERNAL_BOARD_IP_OUT = 0x1;
	public static final int EXTERNAL_BOARD_IP_IN = 0x2;
	
	/**
	 * Input protocol codes have the same values as PROTOCOL_IS_UDP and PROTOCOL_IS_RTP below.
	 */
	public static final int IN_PROTOCOL_IS_UDP = 0x0;
	public static final int IN_PROTOCOL_IS_RTP = 0x1;
	
	public static final int IN_OUT_SMOOTHING_IS_AUTO = 0x0;
	public static final int IN_OUT_SMOOTHING_IS_FIXEDRATE = 0x1;
	public static final int IN_OUT_SMOOTHING_IS_DISABLE = 0x2;
	
	public static final int PROTOCOL_IS_UDP = 0x0;
	public static final int PROTOCOL_IS_RTP = 0x1;

	public static final int SERVICE_TYPE_IS_NORMAL = 0x0;
	public static final int SERVICE_TYPE_IS_MIN_DELAY = 0x1;
	public static final int SERVICE_TYPE_IS_MAX_THROUGHPUT = 0x2;
	public static final int SERVICE_TYPE_IS_MAX_RELIABILITY = 0x3;
	public static final int SERVICE_TYPE_IS_MIN_MONETARY_COST = 0x4;
	
	/**
	 * IP output runs in either DVB mode or IPTV mode.
	 */
	public static final int IP_OUT_MODE_IS_DVB = 0x0;
	public static final int IP_OUT_MODE_IS_IPTV = 0x1;

	public static final int IP_OUT_IPTV_SWITCH_IS_OFF = 0x0;
	public static final int IP_OUT_IPTV_SWITCH_IS_ON = 0x1;
	
	public static final int PROGRAM_IS_FREE = 0x0;
	public static final int PROGRAM_IS_PAY = 0x1;

	/**
	 * Function codes read by sourceISBy2: FILTER and MUX make the Mux TS entry appear, and NULL
	 * removes it.
	 */
	public static final int ADD_FUNCTION_IS_NULL = 0x0;
	public static final int ADD_FUNCTION_IS_FILTER = 0x1;
	public static final int ADD_FUNCTION_IS_MUX = 0x2;
	
	public static final int FILTER_FUNCTION_IS_OFF = 0x0;
	public static final int FILTER_FUNCTION_IS_ON = 0x1;
	
	public static final int MUX_FUNCTION_IS_OFF = 0x0;
	public static final int MUX_FUNCTION_IS_ON = 0x1;
	
	/**
	 * Output constellations 0 to 6 include 64B and 256B variants, so 256QAM is 0x5 here but 0x4 in
	 * QAM_CONSTELLATION.
	 */
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0x0;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 0x1;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 0x2;
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 0x3;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 0x4;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 0x5;
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 0x6;
	
	public static final int QAM_OUT_MODULATION_IS_OFF = 0x0;
	public static final int QAM_OUT_MODULATION_IS_ON = 0x1;
	
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 0x0;
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0x1;
	
	/**
	 * Each CM_OUT group counts from 0 on its own; for example, FEC 7/8 is 0x4 and guard interval
	 * 1/4 is 0x3.
	 */
	public static final int CM_OUT_QAM_ORDER_IS_QPSK = 0x0;
	public static final int CM_OUT_QAM_ORDER_IS_QAM16 = 0x1;
	public static final int CM_OUT_QAM_ORDER_IS_QAM64 = 0x2;
	
	public static final int CM_OUT_BAND_WIDTHS_IS_6MHZ = 0x0;
	public static final int CM_OUT_BAND_WIDTHS_IS_7MHZ = 0x1;
	public static final int CM_OUT_BAND_WIDTHS_IS_8MHZ = 0x2;
	
	public static final int CM_OUT_FEC_IS_1_2 = 0x0;
	public static final int CM_OUT_FEC_IS_2_3 = 0x1;
	public static final int CM_OUT_FEC_IS_3_4 = 0x2;
	public static final int CM_OUT_FEC_IS_5_6 = 0x3;
	public static final int CM_OUT_FEC_IS_7_8 = 0x4;
	
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_32 = 0x0;
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_16 = 0x1;
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_8 = 0x2;
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_4 = 0x3;
	
	public static final int CM_OUT_MODULATION_IS_OFF = 0x0;
	public static final int CM_OUT_MODULATION_IS_ON = 0x1;
		
	public static final int CM_OUT_SPEC_IS_NORMAL = 0x0;
	public static final int CM_OUT_SPEC_IS_INVERT = 0x1;
	
	/**
	 * Status codes 0 to 2 match by suffix the CM_OUT_STATUS_ strings below.
	 */
	public static final int CM_OUT_STATUS_IS_NORMAL = 0x0;
	public static final int CM_OUT_STATUS_IS_OVER_FLOW = 0x1;
	public static final int CM_OUT_STATUS_IS_NO_SYNC = 0x2;
	
	/**
	 * Modulator output is either QAM or COFDM.
	 */
	public static final int MODULATION_OUT_MODE_IS_QAM = 0x0;
	public static final int MODULATION_OUT_MODE_IS_COFDM = 0x1;
	
	public static final String CM_OUT_STATUS_IS_NORMAL_STRING = "Normal";
	public static final String CM_OUT_STATUS_IS_OVER_FLOW_STRING = "Over Flow";
	public static final String CM_OUT_STATUS_IS_NO_SYNC_STRING = "No Sync";
	
	/**
	 * Strings that name kinds of card panel; no two values are the same.
	 */
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	public static final String TUNER_S2_PANEL = "card with tunerS2 pane";
	public static final String COFDM_OUT_PANEL = "card with cofdm out pane";
	public static final String QAM_OUT_PANEL = "card with qam out pane";
}
