/*
 * Holds the integer and string codes shared by the TM3000 content code: device types, input
 * sources, tuner, QAM, DS3 and COFDM settings, program and status values, and UI panel names.
 * Groups reuse small values, so the same number means different things in different fields, and a
 * code has meaning only together with the field it is compared against.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

public class TM3000Parameter {
	//设备信息
	public static final int DEVICETYPE_IS_1111 = 1111;
	/**
	 * Compared with the producer's device type by BackupMgr4Tm3000 to choose which backup sections
	 * are offered and whether the packet length is restored.
	 */
	public static final int DEVICETYPE_IS_1112 = 1112;
	public static final int DEVICETYPE_IS_1113 = 1113;
	public static final int DEVICETYPE_IS_1114 = 1114;
	public static final int DEVICETYPE_IS_1811 = 1811;
	
	/*************************************************************************************************
	 * 源输入
	 */
	//线路信号输入方式
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	public static final int INPUT_SOURCE_IS_ASI = 1;
	public static final int INPUT_SOURCE_IS_SPI = 2;
	public static final int INPUT_SOURCE_IS_DS3 = 3;
	/**
	 * Values 4 to 6 are combined sources that pair ASI with a second input.
	 */
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	public static final int INPUT_SOURCE_IS_ASI_SPI = 5;
	public static final int INPUT_SOURCE_IS_ASI_DS3 = 6;
	
	//系统
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER =  INPUT_SOURCE_IS_TUNER;
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI =INPUT_SOURCE_IS_ASI;
	public static final int INPUT_TS_CHANNEL_NODE_IS_SPI = INPUT_SOURCE_IS_SPI;
	public static final int INPUT_TS_CHANNEL_NODE_IS_DS3 = INPUT_SOURCE_IS_DS3;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;
	
	 
	
	//Tuner电压
	public static final int IN_TUNER_POWER_IS_0V = 1;
	/**
	 * Voltage and 22 kHz codes start at 1, not 0, and carry the same values as the LNB_ codes
	 * further down.
	 */
	public static final int IN_TUNER_POWER_IS_13V = 2;
	public static final int IN_TUNER_POWER_IS_18V = 3;
	//22KHz
	public static final int IN_TUNER_22KHZ_IS_OFF = 1;
	public static final int IN_TUNER_22KHZ_IS_ON = 2;
	//输出包大小
	public static final int OUT_PACKETSIZE_IS_204 = 0;
	/**
	 * getOutBitrate tests only the low bit of the packet size, so 1 (188) triggers the 188/204
	 * scaling and 0 (204) does not.
	 */
	public static final int OUT_PACKETSIZE_IS_188 = 1;
	//输入QAM模式
	public static final int IN_QAM_NUMBER_IS_16QAM = 0;
	public static final int IN_QAM_NUMBER_IS_32QAM = 1;
	public static final int IN_QAM_NUMBER_IS_64QAM = 2;
	public static final int IN_QAM_NUMBER_IS_128QAM = 3;
	public static final int IN_QAM_NUMBER_IS_256QAM = 4;
	
	/**
	 * Output modes 0 to 4 match the input QAM codes, while 5 and 6 are B variants that
	 * getOutBitrate treats like 64QAM and 256QAM.
	 */
	public static final int OUT_QAM_NUMBER_IS_16QAM = 0;
	public static final int OUT_QAM_NUMBER_IS_32QAM = 1;
	public static final int OUT_QAM_NUMBER_IS_64QAM = 2;
	public static final int OUT_QAM_NUMBER_IS_128QAM = 3;
	public static final int OUT_QAM_NUMBER_IS_256QAM = 4;
	public static final int OUT_QAM_NUMBER_IS_64BQAM = 5;
	public static final int OUT_QAM_NUMBER_IS_256BQAM = 6;
	//输出IQ翻转
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	/**
	 * Here 0 means inverted and 1 means not, the reverse of the off/on codes that follow.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	//	输出QAM开关
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	public static final int OUT_QAM_MODULATION_IS_ON = 1;
	//DS3输出模式
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;
	public static final int OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;
	
	//*********************************************************************************************************************
	
	//复用器信息
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
	/**
	 * Read-back states are 0 and 1, while the set codes are distinct hex values, so the two pairs
	 * are not interchangeable.
	 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
	//输出类型
	public static final int MODULATION_OUT_TYPE_IS_QAM = 1; 
	public static final int MODULATION_OUT_MODE_IS_COFDM = 2; 
	
	//复用主时钟
	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	public static final int MXMAINCHANNEL_IS_ASI= 1;
	
	//Tuner  带宽
 	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0;
	/**
	 * Tuner bandwidth runs 6, 7, 8 MHz then auto, whereas the COFDM output bandwidth codes below
	 * order 7, 8, 6 MHz.
	 */
	public static final int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public static final int TUNER_BANDWIDTH_IS_8MHZ = 2;
	public static final int TUNER_BANDWIDTH_IS_AUTO = 3;
	
	
	//节目收费情况
	public static final int PROGRAM_IS_FREE = 0;
	public static final int PROGRAM_IS_CHARGE = 1;
	
	//QAM输出状态
	public static final int QAM_OUTPUT_STATUS_IS_NORMAL = 0;				//正常
	public static final int QAM_OUTPUT_STATUS_IS_CLOSE_TO_OVERFLOW = 1;		//接近溢出
	public static final int QAM_OUTPUT_STATUS_IS_OVERFLOW = 2;				//溢出
	/**
	 * Shares the value 1111 with DEVICETYPE_IS_1111, so the two cannot be told apart by value.
	 */
	public static final int OUT_CHANNEL_IS_1= 1111;
	
	
	
	/**
	 * 节目管理Bean中的信号源类型
	 */
	//输出的 ASI 通道
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;
	/**
	 * ASI and modulation output sources use the same three codes: mux output, ASI input and tuner
	 * input.
	 */
	public static final int ASI_OUT_SOURCE_IS_ASI_INPUT = 1;
	public static final int ASI_OUT_SOURCE_IS_TUNER_INPUT = 2;
	//输出的 调制 通道
	public static final int MODULATION_OUT_SOURCE_IS_MUX_OUT = 0;
	public static final int MODULATION_OUT_SOURCE_IS_ASI_INPUT = 1;
	public static final int MODULATION_OUT_SOURCE_IS_TUNER_INPUT = 2;
	//TS 通道节点、 通道显示名称
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	public static final String CHANNEL_STRING_IS_SPI = "SPI";
	public static final String CHANNEL_STRING_IS_DS3 = "DS3";
	//TS 输入源
	public static final String INPUT_SOURCE_STRING_IS_ASI = "ASI";
	public static final String INPUT_SOURCE_STRING_IS_TUNER = "Tuner";
	public static final String INPUT_SOURCE_STRING_IS_SPI = "SPI";
	public static final String INPUT_SOURCE_STRING_IS_DS3 = "DS3";
	
	/**
	 * Same value as INPUT_SOURCE_IS_ASI_TUNER.
	 */
	public static final int INPUT_TYPE_IS_ASI_TUNER = 4;
	//OFDM输出带宽
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	//OFDM状态
	public static final int COFDM_STATUS_IS_NORMAL = 0;					//正常
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;				//不支持
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;				//溢出
	//COFDM Iq翻转
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;            	// 是
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;              // 否 
	//输入源信号类型
	public static final int INPUT_TYPE_IS_TUNER = 0;							//Tuner
	public static final int INPUT_TYPE_IS_ASI = 1;								//ASI
	//LNB信号
	public static final int LNB_VOL_OFF = 1;									//LNB电压关闭
	public static final int LNB_VOL_13V = 2;									//13V
	public static final int LNB_VOL_18V = 3;									//18V
	public static final int LNB_22K_OFF = 1;									//22k关闭
	public static final int LNB_22K_ON = 2;									//22k打开
	
	//输入
	public static final int INPUT_TYPE_DVB_S=1;										//卫星输入
	public static final int INPUT_TYPE_DEVB_S_NEW =101;									// DVB-S new 
	public static final int INPUT_TYPE_DVB_C=2;										//有线电视输入
	public static final int INPUT_TYPE_DVB_C_FOR_NXP =10002;							// 输入QAM for nxp
	public static final int INPUT_TYPE_DVB_T =3;									// 输入COFDM	
	/**
	 * INPUT_TYPE_DS3 is 4, the same as INPUT_TYPE_IS_ASI_TUNER, so these two groups cannot share
	 * one comparison.
	 */
	public static final int INPUT_TYPE_DS3=4;										// 输入DS3
	
	public static final int INPUT_TYPE_DVB_S2_FOR_BAI_YI =5;						

	public static final int INPUT_TYPE_DVB_S2_FOR_SAMSUNG =65541;								 // DVB-S2
	
	//==============添加UI显示BEAN内部时的JPANEL的名称================
	public final static String OLD_TOPPANE="Old_topPane";//原多路模板的topPane
	/**
	 * The seven panel name strings here are all distinct, unlike many of the numeric codes above.
	 */
	public final static String NEW_TOPPANE="New_topPane";//七路模板的topPane
	public final static String NEW_TABLEPANE="tablePane";//七路模板的tablePane
	public final static String OLD_SDTPANE="sdtPane";
	public final static String OLD_INPUTSOURCE="oldInputPane";//添加原有三个选择
	public final static String NEW_INPUTSOURCE="newInputPane";//添加新的六个选择
	//tuner_S新有效的JPANEL的名字
	public final static String TUNER_S_NEW_PANEL="tuner_S new pane";
}
