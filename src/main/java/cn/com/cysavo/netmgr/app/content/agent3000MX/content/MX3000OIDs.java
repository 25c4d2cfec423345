/*
 * Defines constant SNMP object identifiers for input, multiplexer, source status and
 * configuration, and output values, on top of those inherited from AgentContentBasicOIDs. The
 * input, multiplexer and source entries share the ...3.1.1.101 prefix, while the output entries
 * use ...3.2.1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

/**
 * Holds only constants and no state. Every OID ends in .0, the SNMP form for a scalar instance, so
 * each names a single value rather than a table column.
 */
public class MX3000OIDs extends AgentContentBasicOIDs {
    // 输入的OID
    /**
     * 输入的通道号 0: InPut-1 1: InPut-2 2: InPut-3 3: InPut-4 4: InPut-5 5: InPut-6 6:
     * InPut-7 7: InPut-8
     */
    public static final String OID_INPUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.101.1.1.0";
    /**
     * 输入的有效比特率
     */
    public static final String OID_INPUT_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.101.1.2.0";
    /**
     * 输入的总比特率
     */
    public static final String OID_INPUT_TOTAL_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.101.1.3.0";
    
    // 复用器参数
    /**
     * 复用器命令
     */
    public static final String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.101.2.1.0";
    /**
     * 输出的有效比特率
     */
    public static final String OID_MUX_OUT_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.101.2.2.0";
    /**
     * 输出的去CA使能设定
     */
    public static final String OID_MUX_OUT_REMOVE_CA_ENABLE = "1.3.6.1.4.1.1070.3.1.1.101.2.3.0";
    /**
     * 配置的事项信息
     */
    public static final String OID_MUX_OUT_ITEMS_VALUE = "1.3.6.1.4.1.1070.3.1.1.101.2.4.0";
    
    // 信源的状态和配置信息OID
    public static final String OID_STATUS_CONFIG_VALUE = "1.3.6.1.4.1.1070.3.1.1.101.3.1.0";
    
    // 输出信息
    public static final String OID_MUX_OUT_TOTAL_BIT_RATE = "1.3.6.1.4.1.1070.3.2.1.1.0";
    /**
     * The output entries are numbered 1 to 3 directly under their own branch, with no extra group
     * level like the 101.x groups above.
     */
    public static final String OID_MUX_OUT_PACKET_LENGTH = "1.3.6.1.4.1.1070.3.2.1.2.0";
    public static final String OID_MUX_OUT_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";
    
}
