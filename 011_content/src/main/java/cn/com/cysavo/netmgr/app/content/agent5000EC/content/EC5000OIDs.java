/*
 * Defines the SNMP object identifiers for one device family as string constants, extending the
 * shared ECOIDs set so callers can reach both sets through this class name. Every identifier ends
 * in .0, the SNMP suffix for a scalar object instance. The identifiers sit in branches 108.1 to
 * 108.5 under one enterprise subtree, one branch per functional area.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECOIDs;

/**
 * Holds only static constants, so the class is never instantiated for its own state; the inherited
 * ECOIDs constants resolve through this subclass as well.
 */
public class EC5000OIDs extends ECOIDs {
	
	//input Info
	public static final String OID_INPUT_SOURCE						= "1.3.6.1.4.1.1070.3.1.1.108.1.1.0";
	public static final String OID_INPUT_BITRATE					= "1.3.6.1.4.1.1070.3.1.1.108.1.2.0";
	
	//encoder
	public static final String OID_ENCODER_VALUES 					= "1.3.6.1.4.1.1070.3.1.1.108.2.1.0";
	
	
	//mux output Info
	public static final String OID_MUX_OUT_TS_ID					= "1.3.6.1.4.1.1070.3.1.1.108.3.1.0";
	public static final String OID_MUX_OUT_BITRATE 					= "1.3.6.1.4.1.1070.3.1.1.108.3.2.0";
	public static final String OID_SELECTED_ENCODE_TO_MUX			= "1.3.6.1.4.1.1070.3.1.1.108.3.3.0";
	/**
	 * The mux group ends with this command identifier and the channel and service-name entries.
	 */
	public static final String OID_MUX_COMMAND						= "1.3.6.1.4.1.1070.3.1.1.108.3.4.0";
	public static final String OID_OUT_CHANNEL_SETTING				= "1.3.6.1.4.1.1070.3.1.1.108.3.5.0";
	public static final String OID_OUT_SERVICE_NAME_4_ENCODE		= "1.3.6.1.4.1.1070.3.1.1.108.3.9.0";
	
	//ip output info
	public static final String OID_IP_OUT_VALUES					= "1.3.6.1.4.1.1070.3.1.1.108.4.1.0"; //协议，本地IP地址，本地端口号，目标IP地址，Multicast UDP 端口，目标MAC高位，目标MAC低位
		
	public static final String OID_IP_OUT_MULTICAST_CHANNEL			= "1.3.6.1.4.1.1070.3.1.1.108.4.2.0";	 //组播频点值
	public static final String OID_IP_OUT_SERVICE_ID_GROUP			= "1.3.6.1.4.1.1070.3.1.1.108.4.3.0";      // fenban program id
	public static final String OID_IP_OUT_PID_GROUP					= "1.3.6.1.4.1.1070.3.1.1.108.4.4.0";   //fenban pid group
	public static final String OID_IP_OUT_PAT_PACKAGE				= "1.3.6.1.4.1.1070.3.1.1.108.4.5.0";  //ip out pat 封装选择
	public static final String OID_IP_OUT_FILTER_SWITCH				= "1.3.6.1.4.1.1070.3.1.1.108.4.6.0";	  //目标源地址过滤,开关量
	public static final String OID_IP_OUT_MULTICAST_IP_ADDRESS		= "1.3.6.1.4.1.1070.3.1.1.108.4.7.0";  // 组播IP地址
	public static final String OID_IP_OUT_MULTICAST_UDP_PORT		= "1.3.6.1.4.1.1070.3.1.1.108.4.8.0"; // Multicast UDP 端口
	public static final String OID_IP_OUT_TARGET_MAC_HIGH			= "1.3.6.1.4.1.1070.3.1.1.108.4.9.0";// 目标MAC高位
	public static final String OID_IP_OUT_TARGET_MAC_LOW			= "1.3.6.1.4.1.1070.3.1.1.108.4.10.0";//目标MAC低位
	public static final String OID_IP_OUT_SELECTED_ENCODE			= "1.3.6.1.4.1.1070.3.1.1.108.4.11.0";
	/**
	 * The IP output group ends with this command identifier, after the per-field entries and the
	 * selected-encode entry.
	 */
	public static final String OID_IP_OUTPUT_COMMAND				= "1.3.6.1.4.1.1070.3.1.1.108.4.12.0";
	
	//ip input info
	public static final String OID_IP_IN_VALUES				= "1.3.6.1.4.1.1070.3.1.1.108.5.1.0"; //拉流单播，拉流组播，本地IP地址，本地端口号
	
}
