/*
 * Dotted object identifier strings for device settings, added to those inherited from TMOIDs. Each
 * is a compile-time constant, so callers keep the old text until they are recompiled after a
 * change.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

/**
 * T3000型号的的OID类.
 */
public class TM3000PlusOIDs extends TMOIDs {
	/**
	 * Every value ends in .0, the instance suffix for a scalar object, so each names a single
	 * value rather than a table row.
	 */
	public static final String OID_OUT_QAM_VERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.7.0"; 
	public static final String OID_OUTPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String OID_MODULATIONCOMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.13.0";

	//射频
	public static final String OID_TUNER_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
	public static final String OID_TUNER_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
	
	//regId
	public static final String OID_TUNER_OLD_NETWORKID = "1.3.6.1.4.1.1070.3.1.1.102.2.7.0";
	public static final String OID_TUNER_NEW_NETWORKID = "1.3.6.1.4.1.1070.3.1.1.102.2.8.0";
	
	//DS3
	public static final String OID_DS3_INPUT = "1.3.6.1.4.1.1070.3.1.1.102.2.9.0";
	
	//Mapping PIDs
	public static final String OID_MUX_ITEM_INSERT = "1.3.6.1.4.1.1070.3.1.1.102.2.10.0";
	public static final String OID_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.2.11.0";

	// Packetsize
	public static final String OID_PACKETSIZE = "1.3.6.1.4.1.1070.3.2.1.2.0";   // 包大小
	/**
	 * Like OID_PACKETSIZE above and OID_MUX_OUT_NETWORK_ID below, this sits under
	 * 1.3.6.1.4.1.1070.3.2 rather than the 1.3.6.1.4.1.1070.3.1.1.102 prefix of the earlier
	 * entries.
	 */
	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";   // TSID值设置
	//mux-out networkid
	public static final String OID_MUX_OUT_NETWORK_ID = "1.3.6.1.4.1.1070.3.2.4.1.2.0";   //network id
}
