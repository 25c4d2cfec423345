/*
 * Holds the integer codes and strings that the TM1300 code compares against device values: lock
 * state, input source and tuner types, modulation types, QAM and COFDM output settings, device
 * types, multiplexer process codes, LNB controls and ASI output mode. Several groups do not start
 * at zero or are not contiguous. Values must therefore be compared against the named constant, not
 * inferred from their position in a group.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

public class TM1300Parameter {
    // 锁定
    public static final int LOCK = 1;
    // 解锁
    public static final int UNLOCK = 0;
    // 输入通道
    public static final int INPUT_FIRST_CHANNEL = 0;
    // 输入源类型
    public static final int INPUT_TYPE_IS_TUNER = 0;// Tuner输入
    public static final int INPUT_TYPE_IS_ASI = 1;// ASI输入
    /**
     * The input type codes are 0, 1 and 4; this group has no 2 or 3.
     */
    public static final int INPUT_TYPE_IS_ASI_TUNER = 4;// ASI+Tuner输入

    // 字符串
    public static final String INPUT_SOURCE_STRING_IS_ASI = "ASI";
    public static final String INPUT_SOURCE_STRING_IS_TUNER = "Tuner";

    // Tuner输入类型
    public static final int INPUT_TUNER_TYPE_IS_TUNER_NO_EXIT = 0;
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 1; // Satellite信号
    public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 2; // DVB-C信号
    public static final int INPUT_TUNER_TYPE_IS_TUNER_T = 3; // DVB-T信号
    public static final int INPUT_TUNER_TYPE_IS_TUNER_DS3 = 4; // DS3信号
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S2 = 5; // DVB-S2信号
    public static final int INPUT_TUNER_TYPE_IS_TUNER_S2_SAM = 65541;// SAM-S2信号
    /**
     * The automatic setting is 6, directly after DVB-S2 (5), while the SAM-S2 code 65541 lies
     * outside this 0 to 6 range.
     */
    public static final int INPUT_TUNER_IS_TUNER_AUTO = 6; // 自动
    // 调制输出通道
    public static final int MODULATION_OUT_FIRST_CHANNEL = 100;
    // 调制类型
    public static final int MODULATION_TYPE_IS_QAMC = 1;// 调制类型为QAMC
    public static final int MODULATION_TYPE_IS_COFDM = 2; // 调制类型为COFDM
    public static final int MODULATION_TYPE_IS_NOQAM = 4;

    // /QAM输出信号所采用的星座方式
    public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;
    public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;
    public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;
    public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3;
    public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4;
    public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 5;
    public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;
    // I/Q信号调制方式为YES
    public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0;
    // I/Q信号调制方式为NO
    public static final int QAM_OUT_IQ_INVERSION_IS_NO = 1;
    // QAM调制关：
    public static final int QAM_OUT_MODULATION_IS_OFF = 0;
    // QAM调制开：
    public static final int QAM_OUT_MODULATION_IS_ON = 1;
    // QAM模块工作状态：QAM模块工作状态表征QAM调制器的输出内容
    // QAM模块工作在正常输出状态：
    public static final int QAM_STATUS_IS_NORMAL = 0;
    // QAM模块不支持所用的QAM调制模式：
    public static final int QAM_STATUS_IS_NOSUPPORT = 1;
    // QAM模块输出溢出到其他频率上：
    public static final int QAM_STATUS_IS_OVERFLOW = 1;
    // 输出包长度
    public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
    /**
     * Code 1 selects 188-byte packets and 0 selects 204-byte packets, so the larger length has the
     * smaller code.
     */
    public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;
    // /COFDM输出带宽
    // COFDM输出信号带宽为7M
    public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
    // COFDM输出信号带宽为8M
    public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
    // COFDM输出信号带宽为6M
    public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
    // COFDM模块工作状态：
    // COFDM模块工作在正常输出状态：
    public static final int COFDM_STATUS_IS_NORMAL = 0;
    // COFDM模块不支持所用的COFDM调制模式：
    public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
    // COFDM模块输出溢出到其他频率上：
    public static final int COFDM_STATUS_IS_OVERFLOW = 2;

    // COFDM  I/Q信号调制方式为YES
    public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
    // COFDM I/Q信号调制方式为NO
    public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;

    // 设备类型
    public static final int DEVICE_TYPE_IS_ASI_QAM = 1520;
    public static final int DEVICE_TYPE_IS_ASI_COFDM = 1530;

    public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
    public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
    public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
    // 设备类型
    public static final int DEVICE_TYPE_1300TM_1801 = 1801;
    /**
     * Type 1801 switches on the mux bean and NIT backup in BackupMgr4Tm1300.
     */
    public static final int DEVICE_TYPE_3000TM_1811 = 1811;
    public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
    public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
    /**
     * Writing uses 0x1111 to enable and 0x1010 to disable, not the 0 and 1 returned by a read, so
     * a value that was read cannot be sent back unchanged.
     */
    public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
    public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
    /**
     * 0x457 equals 1111 decimal. BackupMgr4Tm1300 uses it as the output channel whose SI output
     * receives the encoded actual NIT.
     */
    public static final int OUT_CHANNEL_IS_1 = 0x457; // 1111
    // 卫星维护中LNB
    public static final int LNB_VOL_OFF = 1;
    /**
     * The LNB voltage and 22 kHz codes both start at 1, and 1 means off in each group.
     */
    public static final int LNB_VOL_13V = 2;
    public static final int LNB_VOL_18V = 3;
    public static final int LNB_22K_OFF = 1;
    public static final int LNB_22K_ON = 2;
    
    
	/**
	 * ASI output mode uses 0 for QAM mode and 1 for ASI loop.
	 */
	public static final int ASI_OUT_QAMMODE = 0;
	public static final int ASI_OUT_ASILOOP = 1;
}
