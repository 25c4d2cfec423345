package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

/**
 * Constant codes shared with the device for the TM3001 family; their values must stay matched to
 * what the device sends and expects.
 */
public class TM3001Parameter extends TMParameter{
	//**************************************************************************
	// channel Parameter
	 /** Input Channel ID */
    public static final int INPUT_FIRST_CHANNEL = 0;
    
    /** Source is Tuner */
    public static final int INPUT_SOURCE_IS_TUNER = 0;
    /** Source is ASI */
    public static final int INPUT_SOURCE_IS_ASI = 1;
    /** Source is ASI TUNER */
    public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;

    /** Modulation Out Port Channel ID */
    public static final int MODULATION_OUT_FIRST_CHANNEL = 100;
    
    
    //**************************************************************************
    //Qam Parameter
    /** 调制方式 QAM */
    public static final int MODULATION_OUT_MODE_IS_QAM = 1;
    /** 调制方式 COFDM */
    public static final int MODULATION_OUT_MODE_IS_COFDM = 2;
    
    /** QAM Constellation is 16QAM */
    public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;
    /** QAM Constellation is 32QAM */
    public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;
    /** QAM Constellation is 64QAM */
    public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;
    /** QAM Constellation is 128QAM */
    public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3;
    /** QAM Constellation is 256QAM */
    public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4;
    /** QAM Constellation is 64BQAM */
    public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 5;
    /** QAM Constellation is 256BQAM */
    public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;
    
    /** QAM IQ inversion is YES */
    public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0;
    /** QAM IQ inversion is NO */
    public static final int QAM_OUT_IQ_INVERSION_IS_NO = 1;
    
    /** QAM Modulation is OFF */
    public static final int QAM_OUT_MODULATION_IS_OFF = 0;
    /** QAM Modulation is ON */
    public static final int QAM_OUT_MODULATION_IS_ON = 1;
	//--------------------------------------------------------------------------
    /**
	 * 获取Qam状态类属 ,一般是在加载时首先需要获取Get类属 
	 * The status type of Qam ,Mainly acquired while loading.
	 *
	 */
    /** Qam状态 正常 */
    public static final int QAM_STATUS_IS_NORMAL = 0;
    /** Qam状态 采样率不支持 */
    public static final int QAM_STATUS_IS_NOSURRPORT = 1;
    /** Qam输出 频率过载 */
    public static final int QAM_STATUS_IS_OVERFLOW = 2;
    
    //--------------------------------------------------------------------------
    /**
     * 获取Qam输出包长类属 ,一般是在加载时首先需要获取Get类属
     * 
     * Get the type of the output length of qam.
     */
    /** 输出包长 204码流包长 */
    public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;
    /** 输出包长 188码流包长 */
    public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
    
    //**************************************************************************
    //		COFDM Parameter
    /** COFDM 输出带宽 为 7M */
    public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0; 
    /** COFDM 输出带宽 为 8M */
    public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
    /** COFDM 输出带宽 为 6M */
    public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
    
    /**
	 * 获取Cofdm状态类属 ,一般是在加载时首先需要获取
	 * The status type of Cofdm ,Mainly acquired while loading.
     * 
	 */
    /** Cofdm状态 正常 */
    public static final int COFDM_STATUS_IS_NORMAL = 0;
    /** Cofdm状态 不支持 */
    public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
    /** Cofdm输出 频率过载 */
    public static final int COFDM_STATUS_IS_OVERFLOW = 2;
    
    /** Cofdm IQ inversion is YES */
    public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
    /** Cofdm IQ inversion is NO */
    public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;
    
    //**************************************************************************
    //           Type
    /** ASI - QAM 板卡  */
    public static final int DEVICE_TYPE_IS_ASI_QAM = 0x0654;
    /** ASI - COFDM 板卡  */
    public static final int DEVICE_TYPE_IS_ASI_COFDM = 0x065E;
    
    /** TM3001 */
    public static final int DEVICETYPE_IS_1750 = 0x06D6;
    /** TM3001s */
    public static final int DEVICETYPE_IS_1751 = 0x06D7;
    /** TM3020 */
    public static final int DEVICETYPE_IS_1752 = 0x06D8;
    /** TM6008 */
    public static final int DEVICETYPE_IS_1753 = 0x06D9;
    /** TM6008S */
    public static final int DEVICETYPE_IS_1754 = 0x06DA;
    
    //****************************************************************************
    // program channel parameter
    /** 输入TS通道节点  */
    public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0;
	/**
	 * Channel node numbers follow the same order as TM3001ChannelMapping: Tuner is 0, ASI is 1.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 1;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;
    
    //****************************************************************************
    // Inputchannel parameter
	
	/** Tuner channel power off */
	public static final int IN_TUNER_POWER_IS_0V = 1;
	/** Tuner channel power set 13v */
	public static final int IN_TUNER_POWER_IS_13V = 2;
	/** Tuner channel power set 18V */
	public static final int IN_TUNER_POWER_IS_18V = 3;
	
	/** Tuner Tone is off */
	public static final int IN_TUNER_22KHZ_IS_OFF = 1;
	/** Tuner Tone is on */
	public static final int IN_TUNER_22KHZ_IS_ON = 2;
	
	/** 输出流包长 为 204字节 */
	public static final int OUT_PACKETSIZE_IS_204 = 0;
	/** 输出流包长 为 188字节 */
	public static final int OUT_PACKETSIZE_IS_188 = 1;
	
    //****************************************************************************
    // QamChannel Parameter 
	/** 输入调制方式 为 16QAM */
	public static final int IN_QAM_NUMBER_IS_16QAM = 0;
	/** 输入调制方式 为 32QAM */
	public static final int IN_QAM_NUMBER_IS_32QAM = 1;
	/** 输入调制方式 为 64QAM */
	public static final int IN_QAM_NUMBER_IS_64QAM = 2;
	/** 输入调制方式 为 128QAM */
	public static final int IN_QAM_NUMBER_IS_128QAM = 3;
	/** 输入调制方式 为 256QAM */
	public static final int IN_QAM_NUMBER_IS_256QAM = 4;
    
    //****************************************************************************
    // show Parameter 
	/** 输出QAM-IQ物理输入反转 是*/
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	/** 输出QAM-IQ物理输入反转 否*/
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	
	/** 输出调制方式 关闭 */
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	/** 输出调制方式 打开 */
	public static final int OUT_QAM_MODULATION_IS_ON = 1;
	
    //****************************************************************************
    // Multiplexer process Parameter  
	/** 读取复用 启用 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
	/** 读取复用 禁用 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
	//---------------------------------
	/** 设置复用 启用 */
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
	/** 设置复用 禁用 */
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
	
	//****************************************************************************
    // MultiplexerPane Parameter  
	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	/**
	 * Main mux channel choice: 0 is some other channel, 1 is ASI.
	 */
	public static final int MXMAINCHANNEL_IS_ASI = 1;
	
	/**
	 * Tuner bandwidth codes; their order differs from COFDM_OUT_BANDWIDTHS, where 0 means 7M.
	 */
	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0;
	public static final int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public static final int TUNER_BANDWIDTH_IS_8MHZ = 2;
	public static final int TUNER_BANDWIDTH_IS_AUTO = 3;
	
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;
	public static final int ASI_OUT_SOURCE_IS_ASI_INPUT = 1;

	public static final int OUT_CHANNEL_IS_1 = 1111;
	
	//****************************************************************************
    // MuxOut reference parameter 
	public static final int MUX_OUT_REFERENCE_IS_NIT = 1;
	/**
	 * Passed to updateMuxOutReference after a restore to say which reference data changed.
	 */
	public static final int MUX_OUT_REFERENCE_IS_SDT = 2;
	public static final int MUX_OUT_REFERENCE_IS_MUX_OUT_INFOS = 3;
	
	/**
	 * These names must equal the strings used by TM3001ChannelMapping and TM3001ProgramListBean.
	 */
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	
	//----------------------------------------------------------------------------
	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
	
	/**
	 * Card names used to pick the tuner panel; the strings act as keys, so the panels must use the
	 * same text.
	 */
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	public static final String TUNER_S2_4_SAMSUNG_PANEL = "card with tunerS2 samsung pane";
	public static final String TUNER_NO_EXIST_PANEL = "card with no tuner pane";
	
	public static final int INPUT_TUNER_TYPE_IS_TUNER_NO_EXIT = 0;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 1;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 2;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_T = 3;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_DS3 = 4;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2 = 5;
	/**
	 * This code is above the small sequential range, so it cannot be used as an array index.
	 */
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2_SAM = 0x10005;
	public static final int INPUT_TUNER_IS_TUNER_AUTO = 6;
}
