/*
 * Defines integer codes as static compile-time constants added to those of PParameter. They cover
 * input source types, tuner signal types, DS3 protocol modes, add-on function choices, dual IP
 * port modes and setting commands.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class P4001Parameter extends PParameter {

	// 输入类型
	public static final int SOURCE_IS_ASI = 0;
	public static final int SOURCE_IS_TUNER_OR_DS3 = 1;
	public static final int SOURCE_IS_IP_IN = 2;

	public static final int SOURCE_IS_CI = 3;
	public static final int SOURCE_IS_MUX_TS = 4;
	/**
	 * This value is negative, so it never equals any of the 0 to 4 source codes above.
	 */
	public static final int SOURCE_IS_UNKNOWN = -1;

	public static final int TUNER_TYPE_IS_DTMB = 6; //P3100 DTMB
	public static final int TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DTMB = 0;
	public static final int TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DVBC = 1;
	/**
	 * 4369 is 0x1111, the same value as the two _4_SINGLE setting commands below, so these three
	 * cannot appear as separate case labels in one switch.
	 */
	public static final int TUNER_INPUT_DTMB_CONFIG_COMMAND = 4369;
	

	// DS3 输入时选择的协议模式
	public static final int DS3_OUT_PROTOCOL_IS_FRAMER_MSB = 0;
	public static final int DS3_OUT_PROTOCOL_IS_FRAMER_LSB = 1;
	public static final int DS3_OUT_PROTOCOL_IS_UNFRAMER_MSB = 2;
	public static final int DS3_OUT_PROTOCOL_IS_UNFRAMER_LSB = 3;
	public static final int DS3_OUT_PROTOCOL_IS_DS3_LOOP = 4;
	
	// 额外功能选择
	public static final int ADD_FUNCTION_IS_NULL = 0;
	public static final int ADD_FUNCTION_IS_FILTER = 1;
	public static final int ADD_FUNCTION_IS_MUX = 2;
	
	/**
     *   0-"双口输出内容相同"
     *   2-"双口输出内容不同"
     */
    public static final int DUAL_IP_PORT_MODE_IS_OUT_SAME = 0;
    public static final int DUAL_IP_PORT_MODE_IS_OUT_DIFFER = 2;

    /**
    *  IPTV Set Command=0x1111
    */
    public static final int IP_OUTPUT_SETTING_COMMAND_4_SINGLE = 0x1111;
    
    /**
    *  IP IN Set Command=0x1111
    */
    public static final int IP_INPUT_SETTING_COMMAND_4_SINGLE = 0x1111;
    
    /**
     * 外置板类型 5: 双口IPTV输出
     */
    public static final int EXTERNAL_BOARD_TYPE_IS_DUAL_IP_OUTPUT = 5;
}
