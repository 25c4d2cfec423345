/*
 * Holds the integer and string codes that the TM3000 agent code compares against device settings
 * and form values, grouped by setting: device type, input source, tuner power and tone, QAM, COFDM
 * and DS3 output options, multiplexer state, bandwidth and program charging. The class has only
 * static final fields with constant values, so Java inlines them into the classes that use them,
 * and changing one means recompiling every user. Different groups reuse the same small numbers, so
 * a value means nothing unless you know which group it came from.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

public class TM3000Parameter {
	public static final int DEVICETYPE_IS_1111 = 1111;
	public static final int DEVICETYPE_IS_1112 = 1112;
	public static final int DEVICETYPE_IS_1113 = 1113;
	public static final int DEVICETYPE_IS_1114 = 1114;
	public static final int DEVICETYPE_IS_1811 = 1811;
	
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	public static final int INPUT_SOURCE_IS_ASI = 1;
	public static final int INPUT_SOURCE_IS_SPI = 2;
	public static final int INPUT_SOURCE_IS_DS3 = 3;
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	public static final int INPUT_SOURCE_IS_ASI_SPI = 5;
	public static final int INPUT_SOURCE_IS_ASI_DS3 = 6;
	
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0;
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 1;
	public static final int INPUT_TS_CHANNEL_NODE_IS_SPI = 2;
	public static final int INPUT_TS_CHANNEL_NODE_IS_DS3 = 3;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;
	
	/**
	 * Tuner power and 22 kHz codes start at 1, not 0. They use the same numbers as LNB_VOL_* and
	 * LNB_22K_* further down.
	 */
	public static final int IN_TUNER_POWER_IS_0V = 1;
	public static final int IN_TUNER_POWER_IS_13V = 2;
	public static final int IN_TUNER_POWER_IS_18V = 3;
	
	public static final int IN_TUNER_22KHZ_IS_OFF = 1;
	public static final int IN_TUNER_22KHZ_IS_ON = 2;
	
	public static final int OUT_PACKETSIZE_IS_204 = 0;
	public static final int OUT_PACKETSIZE_IS_188 = 1;
	
	public static final int IN_QAM_NUMBER_IS_16QAM = 0;
	public static final int IN_QAM_NUMBER_IS_32QAM = 1;
	public static final int IN_QAM_NUMBER_IS_64QAM = 2;
	public static final int IN_QAM_NUMBER_IS_128QAM = 3;
	public static final int IN_QAM_NUMBER_IS_256QAM = 4;
	
	public static final int OUT_QAM_NUMBER_IS_16QAM = 0;
	public static final int OUT_QAM_NUMBER_IS_32QAM = 1;
	public static final int OUT_QAM_NUMBER_IS_64QAM = 2;
	public static final int OUT_QAM_NUMBER_IS_128QAM = 3;
	public static final int OUT_QAM_NUMBER_IS_256QAM = 4;
	/**
	 * The output QAM set repeats the input codes 0–4 and adds 5 and 6, so an output value above 4
	 * has no input counterpart.
	 */
	public static final int OUT_QAM_NUMBER_IS_64BQAM = 5;
	public static final int OUT_QAM_NUMBER_IS_256BQAM = 6;
	
	/**
	 * For IQ inversion, 0 means yes and 1 means no. This is the reverse of the off/on order used
	 * for modulation just below.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	public static final int OUT_QAM_MODULATION_IS_ON = 1;
	
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;
	public static final int OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;
	
	/**
	 * Reading and writing the multiplexer state use different encodings. A read reports 0 or 1,
	 * while a write uses 0x1111 or 0x1010, so a value that was read cannot be written back
	 * unchanged.
	 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
	
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
	
	public static final int MODULATION_OUT_TYPE_IS_QAM = 1;
	public static final int MODULATION_OUT_MODE_IS_COFDM = 2;
	
	public final static int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	public final static int MXMAINCHANNEL_IS_ASI = 1;
	
	public final static int TUNER_BANDWIDTH_IS_6MHZ = 0;
	public final static int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public final static int TUNER_BANDWIDTH_IS_8MHZ = 2;
	public final static int TUNER_BANDWIDTH_IS_AUTO = 3;
	
	public static final int PROGRAM_IS_FREE = 0;
	public static final int PROGRAM_IS_CHARGE = 1;
	
	/**
	 * Equals 1111, the first device type code. ValidateAgentTMValues.validateChannelInfo accepts
	 * this value in addition to channels 0–3.
	 */
	public static final int OUT_CHANNEL_IS_1 = DEVICETYPE_IS_1111;
	
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	public static final String CHANNEL_STRING_IS_SPI = "SPI";
	public static final String CHANNEL_STRING_IS_DS3 = "DS3";
	
	/**
	 * The input source strings have the same texts as the CHANNEL_STRING_* values above, so a
	 * string from one set compares equal to its match in the other.
	 */
	public static final String INPUT_SOURCE_STRING_IS_ASI = "ASI";
	public static final String INPUT_SOURCE_STRING_IS_TUNER = "Tuner";
	public static final String INPUT_SOURCE_STRING_IS_SPI = "SPI";
	public static final String INPUT_SOURCE_STRING_IS_DS3 = "DS3";
	
	/**
	 * Same value as INPUT_SOURCE_IS_ASI_TUNER.
	 */
	public static final int INPUT_TYPE_IS_ASI_TUNER = 4;
	
	/**
	 * Bandwidth codes run 7, 8, 6 MHz for 0, 1, 2. TUNER_BANDWIDTH_* above runs 6, 7, 8, so the
	 * two groups cannot be converted by copying the number.
	 */
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	
	public static final int COFDM_STATUS_IS_NORMAL = 0;
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;
	
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES 	= 0;
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO 	= 1;
	
	public static final int INPUT_TYPE_IS_TUNER = 0;
	public static final int INPUT_TYPE_IS_ASI = 1;
	
	public static final int LNB_VOL_OFF = 1;
	public static final int LNB_VOL_13V = 2;
	public static final int LNB_VOL_18V = 3;
	
	public static final int LNB_22K_OFF = 1;
	public static final int LNB_22K_ON = 2;
	
	/**
	 * INPUT_TYPE_DS3 is 4, the same number as INPUT_TYPE_IS_ASI_TUNER, so a stored input type must
	 * be read against the right group.
	 */
	public static final int INPUT_TYPE_DVB_S = 1;
	public static final int INPUT_TYPE_DVB_C = 2;
	public static final int INPUT_TYPE_DVB_C_FOR_NXP = 10002;
	public static final int INPUT_TYPE_DVB_T = 3;
	public static final int INPUT_TYPE_DS3 	 = 4;
	public static final int INPUT_TYPE_DVB_S2_FOR_BAI_YI = 5;
	public static final int INPUT_TYPE_DVB_S2_FOR_SAMSUNG = 65541;
	
	public static final String OLD_TOPPANE = "Old_topPane";
	public static final String NEW_TOPPANE = "New_topPane";
	public static final String NEW_TABLEPANE = "tablePane";
	public static final String OLD_SDTPANE = "sdtPane";
	public static final String OLD_INPUTSOURCE = "oldInputPane";
	public static final String NEW_INPUTSOURCE = "newInputPane";
}
