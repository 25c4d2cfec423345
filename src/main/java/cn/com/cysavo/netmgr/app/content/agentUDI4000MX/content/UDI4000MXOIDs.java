/*
 * String constants naming SNMP objects for this device: resend section counts, ASI1 output status
 * and parameters, table version numbers, the ghost packet count and live input channel settings.
 * They add to the identifiers inherited from POIDs.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.POIDs;

/**
 * Each OID ends in .0, the SNMP instance suffix for a scalar object, so each names one value
 * rather than a table column. Resend counts sit under the 105.1 subtree, output status and version
 * values under 104.7 and 104.17, and live input values under 3.2.8.
 */
public class UDI4000MXOIDs extends POIDs {

	// 重发CAT_SECTION数量
	public static final String OID_INSERT_CAT_SECTION_COUNT = "1.3.6.1.4.1.1070.3.1.1.105.1.1.0";
	// 重发SDT_SECTION数量
	public static final String OID_INSERT_SDT_SECTION_COUNT = "1.3.6.1.4.1.1070.3.1.1.105.1.2.0";
	// 重发NIT_SECTION数量
	public static final String OID_INSERT_NIT_SECTION_COUNT = "1.3.6.1.4.1.1070.3.1.1.105.1.3.0";

	/////////////////////////////实时状态信息/////////////////////////////////
	// ASI1输出单包长度
	public static final String OID_ASI1_OUT_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";
	// ASI1输出复用码率
	public static final String OID_ASI1_OUT_MUX_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0";
	// ASI1输出有效码率
	public static final String OID_ASI1_OUT_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.4.0";
	// 最小码率
	public static final String OID_ASI1_OUT_MINIMUM_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
	// TSID
	public static final String OID_ASI1_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
	// ONID
	public static final String OID_ASI1_OUT_ORIGINAL_NETWORK_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.12.0";
	// 溢出门限
	public static final String OID_ASI1_OUT_OVERFLOW = "1.3.6.1.4.1.1070.3.1.1.104.17.13.0";

	// ASI2实际来源状态
	public static final String OID_ASI2_OUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
	// CAT版本号
	public static final String OID_CAT_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.17.3.0";
	// SDT版本号
	public static final String OID_SDT_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.17.4.0";
	// NIT版本号
	public static final String OID_NIT_ACTUAL_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.17.6.0";
	//幽灵包个数
	public static final String OID_GHOST_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.17.11.0";
	//实时频道号
	public static final String OID_TSINPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.8.1.0";
	//实时时分复接
	public static final String OID_TSINPUT_TSPREFERENCE = "1.3.6.1.4.1.1070.3.2.8.3.0";

}
