/*
 * Int and String constants that extend TMParameter with codes for input sources, tuner, DS3, QAM
 * and COFDM settings, multiplexer state, status values and UI pane keys. Many groups reuse the
 * same small numbers, and some names within a group share a value, so a code only has meaning next
 * to the group it was read for. All are compile-time constants, so callers keep old values until
 * they are recompiled.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

/**
 * TM3000PLUS型号的一些常量的定义
 * 
 */
public class TM3000PlusParameter extends TMParameter{
	//The user defined channelsource input
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	/**
	 * Shares 0 with INPUT_SOURCE_IS_TUNER, so a value of 0 cannot tell the two apart, and a switch
	 * cannot use both as case labels.
	 */
	public static final int INPUT_SOURCE_IS_ASI2 = 0;
	public static final int INPUT_SOURCE_IS_ASI = 1;
	public static final int INPUT_SOURCE_IS_SPI = 2;
	public static final int INPUT_SOURCE_IS_DS3 = 3;
	public static final int INPUT_SOURCE_IS_ASI1_ASI2 = 4;
	/**
	 * Likewise shares 4 with INPUT_SOURCE_IS_ASI1_ASI2.
	 */
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	public static final int INPUT_SOURCE_IS_ASI_SPI = 5;
	public static final int INPUT_SOURCE_IS_ASI_DS3 = 6;
	
	//Input TS channel node defination
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0;
	/**
	 * Node codes 0 to 3 match INPUT_SOURCE_IS_TUNER, ASI, SPI and DS3, with -1 when the node is
	 * unknown.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 1;
	public static final int INPUT_TS_CHANNEL_NODE_IS_SPI = 2;
	public static final int INPUT_TS_CHANNEL_NODE_IS_DS3 = 3;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;
	
	//Tuner power
	public static final int IN_TUNER_POWER_IS_0V = 1;
	/**
	 * Power codes start at 1, so 0 is not a listed setting; LNB_VOL_OFF, 13V and 18V below reuse 1
	 * to 3.
	 */
	public static final int IN_TUNER_POWER_IS_13V = 2;
	public static final int IN_TUNER_POWER_IS_18V = 3;
	
	//Tuner 22khz
	public static final int IN_TUNER_22KHZ_IS_OFF = 1;
	/**
	 * Off is 1 and on is 2, the same numbers as LNB_22K_OFF and LNB_22K_ON.
	 */
	public static final int IN_TUNER_22KHZ_IS_ON = 2;
	
	//DS3 DeInterleave
	public static final int IN_DS3_DEINTERLEAVE_IS_OFF = 1;
	/**
	 * Polarity is inverted here, with on as 0 and off as 1, while the descramble codes below use 1
	 * for on; do not treat 1 as enabled across groups.
	 */
	public static final int IN_DS3_DEINTERLEAVE_IS_ON = 0;
	
	//DS3 Descramble
	public static final int IN_DS3_DESCRAMBLE_IS_OFF = 0;
	public static final int IN_DS3_DESCRAMBLE_IS_ON = 1;
	
	//Out PacketSize
	public static final int OUT_PACKETSIZE_IS_204 = 0;
	/**
	 * The code is not the packet length: 204 bytes is 0 and 188 bytes is 1.
	 */
	public static final int OUT_PACKETSIZE_IS_188 = 1;
	
	//IN QAM NUMBER
	public static final int IN_QAM_NUMBER_IS_16QAM = 0;
	public static final int IN_QAM_NUMBER_IS_32QAM = 1;
	public static final int IN_QAM_NUMBER_IS_64QAM = 2;
	public static final int IN_QAM_NUMBER_IS_128QAM = 3;
	/**
	 * Input and output QAM both map 16 to 256 QAM onto 0 to 4 in ascending order.
	 */
	public static final int IN_QAM_NUMBER_IS_256QAM = 4;
	
	//OUT QAM NUMBER
	public static final int OUT_QAM_NUMBER_IS_16QAM = 0;
	public static final int OUT_QAM_NUMBER_IS_32QAM = 1;
	public static final int OUT_QAM_NUMBER_IS_64QAM = 2;
	public static final int OUT_QAM_NUMBER_IS_128QAM = 3;
	public static final int OUT_QAM_NUMBER_IS_256QAM = 4;
	public static final int OUT_QAM_NUMBER_IS_64BQAM = 5;
	/**
	 * Output adds 64B at 5 and 256B at 6, which the input set does not have.
	 */
	public static final int OUT_QAM_NUMBER_IS_256BQAM = 6;
	
	//OUT QAM IQ INVERSION
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	/**
	 * Yes is 0 and no is 1, as for the COFDM IQ inversion codes.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	
	//OUT QAM MODULATION
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	public static final int OUT_QAM_MODULATION_IS_ON = 1;
	
	//OUT DS3 PROTOCOL
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;
	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;
	public static final int OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;
	
	//GET_MULTIPLEXER
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
	
	//SET_MULTIPLEXER
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x01<<12 | 1<<8 | 1<<4 | 1;
	/**
	 * Both set values pack four 4-bit fields. Enabled is 0x1000|0x100|0x10|0x1 = 0x1111 = 4369,
	 * and disabled is 0x1000|0x10 = 0x1010 = 4112. The fields at bits 12 and 4 stay 1, while those
	 * at bits 8 and 0 follow the state. The get codes above are plain 0 and 1.
	 */
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 1<<12 | 0<<8 | 1<<4 | 0;
	
	//Modulate to the ASI destination, and divide sub-modulate to QAM modulation and COFDM modulate model
	public static final int MODULATION_OUT_TYPE_IS_QAM = 1;
	public static final int MODULATION_OUT_MODE_IS_COFDM = 2;
	
	//complex muxer main channel
	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	public static final int MXMAINCHANNEL_IS_ASI = 1;
	
	public static final int MUX = 1;
	
	public static final int MAPPING_PID = 0;
	
	//tuner bandwidth
	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0;
	public static final int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public static final int TUNER_BANDWIDTH_IS_8MHZ = 2;
	/**
	 * These bandwidth codes run 6, 7 and 8 MHz, then auto, as 0 to 3, but the COFDM output codes
	 * order them 7, 8, 6 MHz.
	 */
	public static final int TUNER_BANDWIDTH_IS_AUTO = 3;
	//program charge case
	public static final int PROGRAM_IS_FREE = 0;
	public static final int PROGRAM_IS_CHARGE = 1;
	//qam output status
	public static final int QAM_OUTPUT_STATUS_IS_NORMAL = 0;
	public static final int QAM_OUTPUT_STATUS_IS_CLOSE_TO_OVERFLOW = 1;
	/**
	 * Rising codes mark fuller output: 0 normal, 1 close to overflow, 2 overflow. COFDM status
	 * also uses 2 for overflow but 1 for not supported.
	 */
	public static final int QAM_OUTPUT_STATUS_IS_OVERFLOW = 2;
	
	/**
	 * Decimal 1111, not the 0x1111 packed value above.
	 */
	public static final int OUT_CHANNEL_IS_1 = 1111;
	//asi out source
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;
	public static final int ASI_OUT_SOURCE_IS_ASI_OR_ASI1_INPUT = 1;
	public static final int ASI_OUT_SOURCE_IS_DS3_OR_TUNER_INPUT = 2;
	//modulation out source
	public static final int MODULATION_OUT_SOURCE_IS_MUX_OUT = 0;
	public static final int MODULATION_OUT_SOURCE_IS_ASI_INPUT = 1;
	public static final int MODULATION_OUT_SOURCE_IS_TUNER_INPUT = 2;
	//channel string
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	public static final String CHANNEL_STRING_IS_SPI = "SPI";
	public static final String CHANNEL_STRING_IS_DS3 = "DS3";
	public static final String CHANNEL_STRING_IS_ASI1 = "ASI1";
	public static final String CHANNEL_STRING_IS_ASI2 = "ASI2";
	//input source string
	public static final String INPUT_SOURCE_STRING_IS_ASI = "ASI";
	public static final String INPUT_SOURCE_STRING_IS_TUNER = "Tuner";
	public static final String INPUT_SOURCE_STRING_IS_SPI = "SPI";
	public static final String INPUT_SOURCE_STRING_IS_DS3 = "DS3";
	public static final String INPUT_SOURCE_STRING_IS_ASI1 = "ASI1";
	public static final String INPUT_SOURCE_STRING_IS_ASI2 = "ASI2";
	
	//插入输入通道资源，tuner+asi
	public static final int INPUT_TYPE_IS_ASI_TUNER = 4;
	
	
	//COFDM out bandwidth
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	
	//COFDM out status
	public static final int COFDM_STATUS_IS_NORMAL = 0;
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;

	//dvb-t out iq inversion
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;
	//tuner is 0
	public static final int INPUT_TYPE_IS_TUNER = 0;
	
	//asi is 1
	public static final int INPUT_TYPE_IS_ASI = 1;
	
	//tuner lnb vol
	public static final int LNB_VOL_OFF = 1;
	public static final int LNB_VOL_13V = 2;
	public static final int LNB_VOL_18V = 3;	
	
	//tuner lnb 22k
	public static final int LNB_22K_OFF = 1;
	public static final int LNB_22K_ON = 2;
	
	public static final int INPUT_TYPE_DVB_S = 1;
	public static final int INPUT_TYPE_DEVB_S_NEW = 101;
	public static final int INPUT_TYPE_DVB_C = 2;
	public static final int INPUT_TYPE_DVB_C_FOR_NXP = 10002;
	public static final int INPUT_TYPE_DVB_T = 3;
	public static final int INPUT_TYPE_DS3 = 4;
	public static final int INPUT_TYPE_DVB_S2_FOR_BAI_YI = 5;
	/**
	 * Input type codes are not contiguous: DVB-S has 1 and INPUT_TYPE_DEVB_S_NEW 101, and DVB-C
	 * has 2 and 10002, so compare against the named constants rather than a numeric range.
	 */
	public static final int INPUT_TYPE_DVB_S2_FOR_SAMSUNG = 65541;
	
	public static final int INPUT_TYPE_IS_OLD = 0;
	public static final int INPUT_TYPE_IS_ASI1_ASI2 = 1;
	public static final int INPUT_TYPE_IS_ASI_DS3 = 2;
	public static final int INPUT_TYPE_IS_ASI_TUNER_C = 3;
	public static final int INPUT_TYPE_IS_ASI_TUNER_T = 4;
	public static final int INPUT_TYPE_IS_ASI_TUNER_S = 5;
	/**
	 * These 0 to 6 codes overlap other constants. 1 is both INPUT_TYPE_IS_ASI1_ASI2 and
	 * INPUT_TYPE_IS_ASI, 4 is both INPUT_TYPE_IS_ASI_TUNER_T and INPUT_TYPE_IS_ASI_TUNER, and 0 is
	 * both INPUT_TYPE_IS_OLD and INPUT_TYPE_IS_TUNER.
	 */
	public static final int INPUT_TYPE_IS_ASI_TUNER_S2 = 6;
	
	public static final int APPLY_RESULT_TYPE_IS_POLLING_SETTING = 1;
	public static final int APPLY_RESULT_TYPE_IS_BIT_RATE_REFERENCE = 2;
	
	//top panel of new ui.
	public static final String OLD_TOPPANE = "Old_topPane"; 
	public static final String NEW_TOPPANE = "New_topPane";
	//table pane of new ui .
	public static final String NEW_TABLEPANE = "tablePane";
	
	public static final String OLD_SDTPANE = "sdtPane";
	//old input source pane
	public static final String OLD_INPUTSOURCE = "oldInputPane";
	public static final String NEW_INPUTSOURCE = "newInputPane";
	
	public static final String TUNER_S_NEW_PANEL = "tuner_S new pane";
	
	public static final String MUX_PANE = "Mux";
	public static final String MAPPING_PID_PANE = "Mapping Pid";
	//total bound bitrate
	public static final String TUNER_INPUT_BOUNDBITRATE = "totleBoundBitRate_Tuner";
	//error bitrate
	public static final String TUNER_INPUT_ERRORBOUNDBITRATE = "errorBoundBitRate_Tuner";
}
