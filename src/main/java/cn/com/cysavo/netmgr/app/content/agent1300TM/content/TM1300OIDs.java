/*
 * Holds SNMP object identifiers for the TM1300 device's tuner input, input source, mux control,
 * modulation outputs and ASI output mode, on top of those inherited from TMOIDs. Each constant is
 * a full scalar OID ending in .0 under the standard private-enterprise prefix 1.3.6.1.4.1.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM1300OIDs extends TMOIDs {
	
	public static final String OID_TUNER_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.2.6.0";
	public static final String OID_TUNER_S2_LNBF = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
	//增加dvbt频率
	public static final String OID_TUNER_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
	//增加dvbt带宽
	public static final String OID_TUNER_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
	
	/**
	 * These DTMB tuner OIDs share the .102.2 subtree with the other tuner constants, so several
	 * are identical strings: signal type equals OID_TUNER_T_FREQUENCY, DTMB frequency equals
	 * OID_TUNER_T_BAND_WIDTH and DVB-C symbol rate equals OID_TUNER_S2_LNBF.
	 */
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_SIGNAL_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_SPECTRUM_INVERT = "1.3.6.1.4.1.1070.3.1.1.102.2.3.0";
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.4.0";
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.2.8.0";
	
	//dvb t2
	public static final String	OID_TUNER_T2_FREQUENCY			= "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
	public static final String	OID_TUNER_T2_BANDWIDTH			= "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
	public static final String	OID_TUNER_T2_MULTI_PLP				= "1.3.6.1.4.1.1070.3.1.1.102.2.3.0";
	
	
	
	public static final String	OID_INPUT_SOURCE			= "1.3.6.1.4.1.1070.3.1.1.102.1.1.0";
	/**
	 * SQ设备的有效码率
	 */
	public static final String	OID_INPUT_VALID_BIT_RATE	= "1.3.6.1.4.1.1070.3.1.1.102.1.3.0";
	/**
	 * Unlike the rest, the output bit rate and TS ID sit under .3.2.1 rather than the .3.1.1.102
	 * device subtree.
	 */
	public static final String	OID_OUTPUT_BITRATE			= "1.3.6.1.4.1.1070.3.2.1.1.2.0";

	public static final String	OID_TS_ID					= "1.3.6.1.4.1.1070.3.2.1.3.0";

	/**
	 * 控制信息， 如SI/PSI方式， NIP录播状态
	 */
	public static final String	OID_MUX_COMMAND				= "1.3.6.1.4.1.1070.3.1.1.102.6.1.0";

	public static final String	OID_MODULATION_TYPE			= "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";

	/**
	 * qam版本信息
	 */
	public static final String	OID_OUT_QAM_VERSION			= "1.3.6.1.4.1.1070.3.1.1.102.3.7.0";

	/**
	 * QAM, COFDM and ATSC have separate names but one shared OID for valid rate (.102.3.8.0) and
	 * one for command (.102.3.9.0).
	 */
	public static final String	OID_OUT_QAM_VALIDRATE		= "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String	OID_OUT_COFDM_VALIDRATE		= "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String	OID_OUT_ATSC_VALIDRATE		= "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String	OID_OUT_QAM_COMMAND			= "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
	public static final String	OID_OUT_COFDM_COMMAND		= "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
	public static final String	OID_OUT_ATSC_COMMAND		= "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
	public static final String	OID_OUT_QAM_NUMBER			= "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
	public static final String	OID_OUT_QAM_SYMBOL_RATE		= "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
	public static final String	OID_OUT_ATSC_MODULATION		= "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
	public static final String	OID_OUT_ATSC_STATUS			= "1.3.6.1.4.1.1070.3.1.1.102.3.6.0";

	/**
	 * asi输出模式设置
	 */
	public static final String	OID_ASI_OUT_MODE			= "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";

}
