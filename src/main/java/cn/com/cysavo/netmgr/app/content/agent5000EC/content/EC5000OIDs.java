/*
 * Holds the SNMP object identifiers for EC5000 device parameters. All of them share one
 * private-enterprise prefix and are grouped by the next-to-last arc: 1 for input, 2 for the
 * encoder, 3 for the mux, 4 for IP output and 5 for IP input. Each ends in ".0", the standard SNMP
 * suffix for a scalar instance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECOIDs;

public class EC5000OIDs extends ECOIDs {
	
	public static final String OID_INPUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.108.1.1.0";
	public static final String OID_INPUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.108.1.2.0";
	public static final String OID_ENCODER_VALUES = "1.3.6.1.4.1.1070.3.1.1.108.2.1.0";
	
	//mux
	public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.108.3.1.0";
	/**
	 * Mux group: items 1 to 5 under arc 3.
	 */
	public static final String OID_MUX_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.108.3.2.0";
	public static final String OID_SELECTED_ENCODE_TO_MUX = "1.3.6.1.4.1.1070.3.1.1.108.3.3.0";
	public static final String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.108.3.4.0";
	public static final String OID_OUT_CHANNEL_SETTING = "1.3.6.1.4.1.1070.3.1.1.108.3.5.0";
	
	//ip1
	public static final String OID_IP_OUT_VALUES = "1.3.6.1.4.1.1070.3.1.1.108.4.1.0";
	/**
	 * IP output group: items 1 to 12 under arc 4, with the target MAC address split into separate
	 * high and low objects.
	 */
	public static final String OID_IP_OUT_MULTICAST_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.108.4.2.0";
	public static final String OID_IP_OUT_SERVICE_ID_GROUP = "1.3.6.1.4.1.1070.3.1.1.108.4.3.0";
	public static final String OID_IP_OUT_PID_GROUP = "1.3.6.1.4.1.1070.3.1.1.108.4.4.0";
	public static final String OID_IP_OUT_PAT_PACKAGE = "1.3.6.1.4.1.1070.3.1.1.108.4.5.0";
	public static final String OID_IP_OUT_FILTER_SWITCH = "1.3.6.1.4.1.1070.3.1.1.108.4.6.0";
	
	public static final String OID_IP_OUT_MULTICAST_IP_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.108.4.7.0";
	public static final String OID_IP_OUT_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.108.4.8.0";
	public static final String OID_IP_OUT_TARGET_MAC_HIGH = "1.3.6.1.4.1.1070.3.1.1.108.4.9.0";
	public static final String OID_IP_OUT_TARGET_MAC_LOW = "1.3.6.1.4.1.1070.3.1.1.108.4.10.0";
	public static final String OID_IP_OUT_SELECTED_ENCODE = "1.3.6.1.4.1.1070.3.1.1.108.4.11.0";
	public static final String OID_IP_OUTPUT_COMMAND = "1.3.6.1.4.1.1070.3.1.1.108.4.12.0";
	
	//ip2
	public static final String OID_IP_IN_VALUES = "1.3.6.1.4.1.1070.3.1.1.108.5.1.0";
}
