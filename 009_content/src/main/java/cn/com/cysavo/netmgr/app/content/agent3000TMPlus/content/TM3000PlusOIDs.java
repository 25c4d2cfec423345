/*
 * SNMP OID strings for TM3000 Plus settings, added to those inherited from TMOIDs. Several DTMB
 * tuner constants reuse the terrestrial tuner OIDs, so writing either name targets the same
 * object. Each OID ends in .0, the scalar instance suffix.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM3000PlusOIDs extends TMOIDs{

	public static final String OID_OUT_QAM_VERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.7.0";
	
	// 守护功能设置
	public static final String OID_OUTPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	
	//调制命令
	public static final String OID_MODULATIONCOMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.13.0";
	/**
	 * This frequency OID is also used as the DTMB signal type OID further down.
	 */
	public static final String OID_TUNER_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
	
	//BandWidth
	public static final String OID_TUNER_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
	
	public static final String OID_DS3_INPUT		= "1.3.6.1.4.1.1070.3.1.1.102.2.9.0";
	
	//添加Mux出流之前的PID类型
	public static final String OID_MUX_ITEM_INSERT = "1.3.6.1.4.1.1070.3.1.1.102.2.10.0";
	
	//用指令
	public static final String OID_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.2.11.0";
	
	// DTMB Tuner 输入类型配置
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_SIGNAL_TYPE
		= OID_TUNER_T_FREQUENCY;

	/**
	 * Same OID as the band width setting, so DTMB frequency and terrestrial band width share one
	 * object.
	 */
	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_FREQUENCY 
		= OID_TUNER_T_BAND_WIDTH;

	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DTMB_TYPE_SPECTRUM_INVERT 
		= "1.3.6.1.4.1.1070.3.1.1.102.2.3.0";

	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_FREQUENCY 
		= "1.3.6.1.4.1.1070.3.1.1.102.2.4.0";

	public static final String OID_TUNER_INPUT_DTMB_CONFIG_DVB_C_TYPE_SYMBOL_RATE 
		= "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";

	public static final String OID_TUNER_INPUT_DTMB_CONFIG_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.2.8.0";
	
	/**
	 * These last three sit in the ...1070.3.2 branch instead of ...1070.3.1.1.102 like those
	 * above.
	 */
	public static final String OID_PACKETSIZE = "1.3.6.1.4.1.1070.3.2.1.2.0";
	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";
	public static final String OID_MUX_OUT_NETWORK_ID = "1.3.6.1.4.1.1070.3.2.4.1.2.0";
	
}
