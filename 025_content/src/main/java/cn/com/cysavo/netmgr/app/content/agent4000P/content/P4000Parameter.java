package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

/**
 * The parameter bean for agent 4000
 */
public class P4000Parameter extends PParameter
{
	/** The external board isn't existed */
	public static final int EXTERNAL_BOARD_NO_EXIST = 0;
	
	/** The data from outside, include web and snmp */
	public static final int EXTERNAL_BOARD_IP_OUT = 1;
	
	/** The data from network */
	public static final int EXTERNAL_BOARD_IP_IN = 2;

	/** Ethernet input protocol is UDP */
	public static final int IN_PROTOCOL_IS_UDP = 0;

	/** Ethernet input protocol is RTP */
	public static final int IN_PROTOCOL_IS_RTP = 1;

	/** the input bit rate model is automatic */
	public static final int IN_OUT_SMOOTHING_IS_AUTO = 0;

	/** the input bit rate is fixed */
	public static final int IN_OUT_SMOOTHING_IS_FIXEDRATE = 1;

	/** the input bit rate is disabled */
	public static final int IN_OUT_SMOOTHING_IS_DISABLE = 2;

	/** Ethernet input protocol is UDP */
	public static final int PROTOCOL_IS_UDP = 0;

	/** Ethernet input protocol is RTP */
	public static final int PROTOCOL_IS_RTP = 1;

	/** The service type is normal */
	public static final int SERVICE_TYPE_IS_NORMAL = 0;

	/** The service type is minimum delay */
	public static final int SERVICE_TYPE_IS_MIN_DELAY = 1;

	/** The service type is maximum throughput */
	public static final int SERVICE_TYPE_IS_MAX_THROUGHPUT = 2;

	/** The service type is maximum reliability */
	public static final int SERVICE_TYPE_IS_MAX_RELIABILITY = 3;

	/** The service type is minimum monetary cost*/
	public static final int SERVICE_TYPE_IS_MIN_MONETARY_COST = 4;

	/** The IP output send function is null */
	public static final int ADD_FUNCTION_IS_NULL = 0;

	/** The IP output send function is filter */
	public static final int ADD_FUNCTION_IS_FILTER = 1;

	/** The IP output send function is Multiplexer */
	public static final int ADD_FUNCTION_IS_MUX = 2;
	
	/** The command of rebooting */
	public final static int REBOOT_COMMAND = 1;
}
