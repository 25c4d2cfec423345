/*
 * Holds SNMP OID strings for transport stream properties and for PSI/SI table reads, all sharing
 * one prefix that ends in .3.2. Each OID names a scalar and ends in .0. Basic stream values sit
 * under .2.1, then PAT under .2.2, PMT .2.3, NIT .2.4, SDT .2.5, TS extraction .2.6 and CAT .2.7.
 */
package cn.com.cysavo.netmgr.app.content;

/**
 * In each table group the input channel is sub-index .1.1, and the selectors sit at higher indexes
 * under the same .1 node; for example, PMT program number is .2.3.1.2.0 and PMT section is
 * .2.3.1.4.0.
 */
public class AgentSignalCharacteristicsOIDs {

	/**
	 * 比特率
	 */
	public static final String OID_BITRATE = "1.3.6.1.4.1.1070.3.2.1.1.0";
	/**
	 * 包长度
	 */
	public static final String OID_PACKETSIZE = "1.3.6.1.4.1.1070.3.2.1.2.0";

	/**
	 * TS ID
	 */
	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";

	/**
	 * ORIGINAL NETWORK ID
	 */
	public static final String OID_ORIGINAL_NETWORK_ID = "1.3.6.1.4.1.1070.3.2.1.4.0";

	/**
	 * 网络ID
	 */
	public static final String OID_NETWORK_ID = "1.3.6.1.4.1.1070.3.2.1.5.0";

	/**
	 * TS摘取 输入通道
	 */
	public static final String OID_FILTER_CHANNEL = "1.3.6.1.4.1.1070.3.2.6.1.1.0";

	/**
	 * TS摘取  旧的节目号
	 */
	public static final String OID_OLD_PROGRAM_NUMBER = "1.3.6.1.4.1.1070.3.2.6.1.4.0";

	/**
	 * PAT表 输入通道
	 */
	public static final String OID_PAT_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.2.1.1.0";

	/**
	 * PAT表 选择段
	 */
	public static final String OID_PAT_SECTION = "1.3.6.1.4.1.1070.3.2.2.1.2.0";

	/**
	 * PMT表 输入通道
	 */
	public static final String OID_PMT_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.3.1.1.0";

	/**
	 * PMT表 节目号
	 */
	public static final String OID_PMT_PROGRAM_NUMBER = "1.3.6.1.4.1.1070.3.2.3.1.2.0";

	/**
	 * PMT表 选择段
	 */
	public static final String OID_PMT_SECTION = "1.3.6.1.4.1.1070.3.2.3.1.4.0";

	/**
	 * NIT表 输入通道
	 */
	public static final String OID_NIT_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.4.1.1.0";

	/**
	 * NIT表 当前表
	 */
	public static final String OID_NIT_ACTUAL_SECTION = "1.3.6.1.4.1.1070.3.2.4.1.3.0";

	/**
	 * SDT表 输入通道
	 */
	public static final String OID_SDT_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.5.1.1.0";

	/**
	 * SDT表 选择表
	 */
	public static final String OID_SDT_SECTION = "1.3.6.1.4.1.1070.3.2.5.1.2.0";
	
	/**
	  * CAT表 输入通道
	 */
	public static final String OID_CAT_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.2.7.1.1.0";

	/**
	 * CAT表 选择段
	 */
	public static final String OID_CAT_SECTION = "1.3.6.1.4.1.1070.3.2.7.1.2.0";
	
	
	
}
