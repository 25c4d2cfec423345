/*
 * Holds SNMP OID strings for a demodulation module under the .1002 node, with the channel at .1,
 * input values at .2 and output settings at .3, each a scalar ending in .0.
 */
package cn.com.cysavo.netmgr.app.content;

/**
 * Input readings such as lock, packet length and the two bit rates sit under .2.1, while the input
 * type sits under .2.2, and both output settings sit under .3.2.
 */
public class DS3OIDs {

	/**
	 * 解调模块适用的频道
	 */
	public static final String OID_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.1002.1.1.0";

	/**
	 * 是否锁定
	 */
	public static final String OID_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.1.0";

	/**
	 * 包长度
	 */
	public static final String OID_IN_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.2.0";

	/**
	 * 总比特率
	 */
	public static final String OID_IN_TOTAL_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.3.0";

	/**
	 * 有效比特率
	 */
	public static final String OID_IN_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.4.0";

	/**
	 * 输入类型
	 */
	public static final String OID_IN_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0";

	/**
	 * 输出源选择
	 */
	public static final String OID_OUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0";

	/**
	 * 输出协议类型
	 */
	public static final String OID_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0";
}
