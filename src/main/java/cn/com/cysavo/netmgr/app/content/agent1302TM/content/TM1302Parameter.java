/*
 * Holds the integer and string codes that this device's beans and validators compare against,
 * extending the inherited AgentParameter constants. Codes are grouped by setting; within a group
 * the numbering is fixed by the device and does not follow the order of the names, so each value
 * must be used as written rather than derived from its position.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class TM1302Parameter extends AgentParameter
{

	/**
	 * Device type codes for the T, C and S variants.
	 */
	public static final int		DEVICE_TYPE_T							= 1700;
	public static final int		DEVICE_TYPE_C							= 1701;
	public static final int		DEVICE_TYPE_S							= 1702;

	/**
	 * Output modulation family: 1 for QAM, 2 for COFDM.
	 */
	public static final int		MODULATIONTYPE_QAM						= 1;
	public static final int		MODULATIONTYPE_COFDM					= 2;

	public static final int		LOCK									= 1;
	public static final int		UNLOCK									= 0;

	/**
	 * TM1302ValidateValue.validateSymbolRateBy limits codes 0 to 4 to symbol rates 2000–7200 and
	 * codes 5 and 6, the B variants, to 2000–6000.
	 */
	public static final int		QAM_OUT_CONSTELLATION_IS_16QAM			= 0;
	public static final int		QAM_OUT_CONSTELLATION_IS_32QAM			= 1;
	public static final int		QAM_OUT_CONSTELLATION_IS_64QAM			= 2;
	public static final int		QAM_OUT_CONSTELLATION_IS_128QAM			= 3;
	public static final int		QAM_OUT_CONSTELLATION_IS_256QAM			= 4;
	public static final int		QAM_OUT_CONSTELLATION_IS_64BQAM			= 5;
	public static final int		QAM_OUT_CONSTELLATION_IS_256BQAM		= 6;

	/**
	 * YES is 0 and NO is 1, so these cannot be read as a boolean flag.
	 */
	public static final int		QAM_OUT_IQ_INVERSION_IS_YES				= 0;
	public static final int		QAM_OUT_IQ_INVERSION_IS_NO				= 1;

	public static final int		QAM_OUT_MODULATION_IS_OFF				= 0;
	public static final int		QAM_OUT_MODULATION_IS_ON				= 1;

	public static final int		OUT_DS3_PROTOCOL_IS_FRAMER_MSB			= 0;
	public static final int		OUT_DS3_PROTOCOL_IS_FRAMER_LSB			= 1;
	public static final int		OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB		= 2;
	public static final int		OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB		= 3;
	public static final int		OUT_DS3_PROTOCOL_IS_DS3_LOOP			= 4;

	public static final int		QAM_STATUS_IS_NORMAL					= 0;
	public static final int		QAM_STATUS_IS_NOSUPPORT					= 1;
	public static final int		QAM_STATUS_IS_OVERFLOW					= 1;

	/**
	 * 188-byte packets are code 1 and 204-byte packets are code 0, so the code does not grow with
	 * the length.
	 */
	public static final int		OUT_PACKAGE_LENGTH_IS_188				= 1;
	public static final int		OUT_PACKAGE_LENGTH_IS_204				= 0;

	/**
	 * The order is 7, 8, then 6 MHz, unlike the tuner bandwidth codes below, which run 6, 7, 8.
	 */
	public static final int		COFDM_OUT_BANDWIDTHS_IS_7M				= 0;
	public static final int		COFDM_OUT_BANDWIDTHS_IS_8M				= 1;
	public static final int		COFDM_OUT_BANDWIDTHS_IS_6M				= 2;

	public static final int		COFDM_STATUS_IS_NORMAL					= 0;
	public static final int		COFDM_STATUS_IS_NOSUPPORT				= 1;
	public static final int		COFDM_STATUS_IS_OVERFLOW				= 2;

	public static final int		COFDM_OUT_IQ_INVERSION_IS_YES			= 0;
	public static final int		COFDM_OUT_IQ_INVERSION_IS_NO			= 1;

	/**
	 * Input source codes have a gap: 0, 1 and 4.
	 */
	public static final int		INPUT_SOURCE_IS_TUNER					= 0;
	public static final int		INPUT_SOURCE_IS_ASI						= 1;
	public static final int		INPUT_SOURCE_IS_ASI_TUNER				= 4;

	/**
	 * -1 marks a channel node that is neither tuner nor ASI.
	 */
	public static final int		INPUT_TS_CHANNEL_NODE_IS_TUNER			= 0;
	public static final int		INPUT_TS_CHANNEL_NODE_IS_ASI			= 1;
	public static final int		INPUT_TS_CHANNEL_NODE_IS_UNKNOWN		= -1;

	/**
	 * Tuner power and 22 kHz codes start at 1, while the QAM number codes below start at 0.
	 */
	public static final int		IN_TUNER_POWER_IS_0V					= 1;						//this is used for tuner signal power
	public static final int		IN_TUNER_POWER_IS_13V					= 2;
	public static final int		IN_TUNER_POWER_IS_18V					= 3;

	public static final int		IN_TUNER_22KHZ_IS_OFF					= 1;
	public static final int		IN_TUNER_22KHZ_IS_ON					= 2;

	public static final int		IN_QAM_NUMBER_IS_16QAM					= 0;
	public static final int		IN_QAM_NUMBER_IS_32QAM					= 1;
	public static final int		IN_QAM_NUMBER_IS_64QAM					= 2;
	public static final int		IN_QAM_NUMBER_IS_128QAM					= 3;
	public static final int		IN_QAM_NUMBER_IS_256QAM					= 4;

	/**
	 * Reading the multiplexer state yields 0 or 1, but writing it uses the separate codes 0x1111
	 * and 0x1010, so a read value cannot be written back unchanged.
	 */
	public static final int		PROCESS_GET_MULTIPLEXER_IS_ENABLED		= 0;
	public static final int		PROCESS_GET_MULTIPLEXER_IS_DISABLED		= 1;
	public static final int		PROCESS_SET_MULTIPLEXER_IS_ENABLED		= 0x1111;
	public static final int		PROCESS_SET_MULTIPLEXER_IS_DISABLED		= 0x1010;

	public static final int		MXMAINCHANNEL_IS_OTHERCHANNEL			= 0;
	public static final int		MXMAINCHANNEL_IS_ASI					= 1;

	public static final int		TUNER_BANDWIDTH_IS_6MHZ					= 0;
	public static final int		TUNER_BANDWIDTH_IS_7MHZ					= 1;
	public static final int		TUNER_BANDWIDTH_IS_8MHZ					= 2;

	/**
	 * TM1302ValidateValue.validateChannelInfo accepts this value in addition to channels 0–3.
	 */
	public static final int		OUT_CHANNEL_IS_1						= 1111;

	/**
	 * Display strings for the two channel kinds.
	 */
	public static final String	CHANNEL_STRING_IS_TUNER					= "Tuner";
	public static final String	CHANNEL_STRING_IS_ASI					= "ASI";

	/**
	 * Tuner input type codes; the _FOR_ variants are extra codes for DVB-C and DVB-S2 that sit
	 * outside the base numbering 1 to 5.
	 */
	public static final int             INPUT_TYPE_DVB_S			 	= 1;
	public static final int             INPUT_TYPE_DVB_C                       = 2;
	public static final int		INPUT_TYPE_DVB_C_FOR_NXP		       = 10002;//DVBC
	public static final int		INPUT_TYPE_DVB_T			       = 3;

	public static final int             INPUT_TYPE_DS3 			       = 4;// this is ds3 data

	public static final int		INPUT_TYPE_DVB_S2_FOR_BAI_YI 	= 5;  //DVBS2
	public static final int		INPUT_TYPE_DVB_S2_FOR_SAMSUNG	= 65541;
}
