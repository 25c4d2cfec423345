package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

/**
 * TM 1300属性名类。尽最大可能避免硬编码问题。
 *
 */
public class TM1300PropertyName {

    /**
     * Keys are compared by exact string equality against event property names, so the embedded
     * spaces in the values below matter.
     */
    public static final String QAMVERSION = "qamversion"; // QAM版本号
    public static final String INPUT_SOURCE = "input source"; // 输入源选择
    public static final String MULTIPLEXER_MAIN_CHANNEL = "mux main channel"; // 复用器主通道选择
    public static final String MULTIPLEXER_ENABLE = "mux enable"; // 复用器使能

    // 输入信息
    public static final String TUNER_INPUT_INFO = "tuner input info"; // 输入信息
    // 复用输出
    public static final String OUTPUT_PROGRAM_INFO = "output program info"; // 输出节目信息

} // ~ end of TM1300PropertyName
