/*
 * Holds the SNMP object identifiers for MX1400 settings, all under one device branch ending in
 * 111. The .1 sub-branch covers input and status, .2 covers mux output and .3 covers gigabit IP.
 * Each trailing .0 selects the scalar instance of its object.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

public class MX1400OIDs extends AgentContentBasicOIDs {

	public static final String OID_ASI_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.111.1.1.1.0";

	// 输入通道设置 (0 = ASI-8, 1 = IP). The device's real node is not known: no file of any part names
	// it; 111.1.3 is an assumption, placed next to the input nodes
	public static final String OID_INPUT_CHANNEL_SETTING = "1.3.6.1.4.1.1070.3.1.1.111.1.3.0";

	public static final String OID_ASI_INPUT_STATUS_VALUE = "1.3.6.1.4.1.1070.3.1.1.111.1.1.2.0";

	// 命令节点
	public static final String OID_STATUS_CONFIG_VALUE = "1.3.6.1.4.1.1070.3.1.1.111.1.2.1.0";

	/**
	 * Mux output nodes 111.2.1 to 111.2.7 follow.
	 */
	public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.1.1.111.2.1.0";

	public static final String OID_MUX_OUT_ORIGINAL_NETWORK_ID = "1.3.6.1.4.1.1070.3.1.1.111.2.2.0";

	public static final String OID_MUX_OUT_TOTAL_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.111.2.3.0";

	public static final String OID_MUX_OUT_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.111.2.4.0";

	public static final String OID_MUX_OUT_ITEMS_VALUE = "1.3.6.1.4.1.1070.3.1.1.111.2.5.0";

	// 命令节点
	public static final String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.111.2.6.0";

	public static final String OID_MUX_OUT_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.111.2.7.0";

	/**
	 * Gigabit nodes 111.3.x follow. Local and IP-out each have a status node and a setting node.
	 */
	public static final String OID_GIGABIT_LOCAL_STATUS = "1.3.6.1.4.1.1070.3.1.1.111.3.1.0";

	public static final String OID_GIGABIT_IP_OUT_STATUS = "1.3.6.1.4.1.1070.3.1.1.111.3.2.0";

	public static final String OID_GIGABIT_LOCAL_SETTING = "1.3.6.1.4.1.1070.3.1.1.111.3.4.0";

	public static final String OID_GIGABIT_IP_OUT_SETTING = "1.3.6.1.4.1.1070.3.1.1.111.3.5.0";

	// 命令节点
	public static final String OID_GIGABIT_SETTING_COMMAND = "1.3.6.1.4.1.1070.3.1.1.111.3.7.0";

}
