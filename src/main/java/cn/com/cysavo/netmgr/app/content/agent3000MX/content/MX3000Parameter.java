/*
 * Adds two integer constants to those inherited from MXParameter. Both hold 1111, so a value equal
 * to one also equals the other.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.MXParameter;

public class MX3000Parameter extends MXParameter {

	public static final int MUX_OUT_CHANNEL_IS_1 = 1111;

	public static final int GIGABIT_IP_SETTING_COMMAND = 1111;

}
