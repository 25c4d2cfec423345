/*
 * Fixed codes for an agent's transport-stream input channel and its output packet length, plus the
 * display names of the eight ASI channels.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class MXParameter  extends AgentParameter{

	/**
	 * Channel codes are zero-based, so ASI1 is 0 and ASI8 is 7, while the matching strings below
	 * count from 1.
	 */
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI1 = 0;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI2 = 1;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI3 = 2;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI4 = 3;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI5 = 4;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI6 = 5;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI7 = 6;

	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI8 = 7;

	/**
	 * -1 lies outside the 0 to 7 range and marks a channel that matches none of the ASI codes.
	 */
	public final static int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;

	/**
	 * 输出包长为 204 字节。
	 */
	public final static int OUT_PACKET_SIZE_IS_204 = 0;

	/**
	 * 输出包长为 188 字节。
	 */
	public final static int OUT_PACKET_SIZE_IS_188 = 1;

	/**
	 * The display names run from ASI1 to ASI8, so channel code n pairs with the name numbered n +
	 * 1; for example, code 2 pairs with "ASI3".
	 */
	public final static String CHANNEL_STRING_IS_ASI1 = "ASI1";

	public final static String CHANNEL_STRING_IS_ASI2 = "ASI2";

	public final static String CHANNEL_STRING_IS_ASI3 = "ASI3";

	public final static String CHANNEL_STRING_IS_ASI4 = "ASI4";

	public final static String CHANNEL_STRING_IS_ASI5 = "ASI5";

	public final static String CHANNEL_STRING_IS_ASI6 = "ASI6";

	public final static String CHANNEL_STRING_IS_ASI7 = "ASI7";

	public final static String CHANNEL_STRING_IS_ASI8 = "ASI8";


}
