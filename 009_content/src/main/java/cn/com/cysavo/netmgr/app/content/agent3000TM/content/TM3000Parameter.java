/*
 * Holds the int and String constants that the TM3000 screens use for input sources, tuner
 * settings, modulator settings, output status codes and pane names. Because it extends
 * TMParameter, the inherited constants can also be reached through this class. Several groups
 * reuse the same small numbers, such as 0 to 3, so a value only has meaning together with the
 * group it was taken from.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

public class TM3000Parameter extends TMParameter{

	/**
	 * Codes 0 to 3 name a single input, and codes 4 to 6 pair ASI with a tuner, SPI or DS3 input.
	 */
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	
	public static final int INPUT_SOURCE_IS_ASI = 1;
	
	public static final int INPUT_SOURCE_IS_SPI = 2;
	
	public static final int INPUT_SOURCE_IS_DS3 = 3;
	
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	
	public static final int INPUT_SOURCE_IS_ASI_SPI = 5;
	
	public static final int INPUT_SOURCE_IS_ASI_DS3 = 6;
	
	/**
	 * These values 0 to 3 are the same ones that TM3000ProgramListBean.channelMapping turns into
	 * Tuner, ASI, SPI and DS3, and -1 marks an input that is not known.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0X0000;
	
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 0X0001;
	
	public static final int INPUT_TS_CHANNEL_NODE_IS_SPI = 0X0002;
	
	public static final int INPUT_TS_CHANNEL_NODE_IS_DS3 = 0X0003;
	
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;
	
	/**
	 * Tuner power uses 1 to 3 rather than starting at 0, the same values as the LNB_VOL group
	 * below.
	 */
	public static final int IN_TUNER_POWER_IS_0V = 0X0001;
	
	public static final int IN_TUNER_POWER_IS_13V = 0X0002;

	public static final int IN_TUNER_POWER_IS_18V = 0X0003;
	
	/**
	 * The 22 kHz switch uses 1 for off and 2 for on, matching the LNB_22K pair.
	 */
	public static final int IN_TUNER_22KHZ_IS_OFF = 0X0001;
	
	public static final int IN_TUNER_22KHZ_IS_ON = 0X0002;
	
	/**
	 * The 204-byte packet size is code 0 and the 188-byte size is code 1, so the order is not
	 * ascending.
	 */
	public static final int OUT_PACKETSIZE_IS_204 = 0;
	
	public static final int OUT_PACKETSIZE_IS_188 = 1;
	
	/**
	 * Input QAM orders run from 0 for 16QAM to 4 for 256QAM, and the output group below uses the
	 * same mapping plus 5 and 6 for the two B variants.
	 */
	public static final int IN_QAM_NUMBER_IS_16QAM = 0X0000;

	public static final int IN_QAM_NUMBER_IS_32QAM = 0X0001;

	public static final int IN_QAM_NUMBER_IS_64QAM = 0X0002;

	public static final int IN_QAM_NUMBER_IS_128QAM = 0X0003;

	public static final int IN_QAM_NUMBER_IS_256QAM = 0X0004;
	
	public static final int OUT_QAM_NUMBER_IS_16QAM = 0;
	
	public static final int OUT_QAM_NUMBER_IS_32QAM = 1;
	
	public static final int OUT_QAM_NUMBER_IS_64QAM = 2;
	
	public static final int OUT_QAM_NUMBER_IS_128QAM = 3;
	
	public static final int OUT_QAM_NUMBER_IS_256QAM = 4;
		
	public static final int OUT_QAM_NUMBER_IS_64BQAM = 5;

	public static final int OUT_QAM_NUMBER_IS_256BQAM = 6;
	
	/**
	 * For IQ inversion, 0 means inverted and 1 means not inverted, in both the QAM and COFDM
	 * groups.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;

	
	public static final int OUT_QAM_MODULATION_IS_OFF = 0X0000;
	
	public static final int OUT_QAM_MODULATION_IS_ON = 0X0001;

	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;

	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;

	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;

	public static final int OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;

	public static final int OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;

	/**
	 * Reading the multiplexer state gives 0 or 1, while setting it uses the two separate codes
	 * below, so a read value cannot be sent back unchanged.
	 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0X0000;

	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 0X0001;

	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0X1111;

	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0X1010;

	public static final int MODULATION_OUT_TYPE_IS_QAM = 0X0001;

	public static final int MODULATION_OUT_MODE_IS_COFDM = 0X0002;

	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;

	public static final int MXMAINCHANNEL_IS_ASI = 1;
	
	/**
	 * Tuner bandwidth codes rise with the bandwidth, from 0 for 6 MHz to 2 for 8 MHz, and 3
	 * selects automatic.
	 */
	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0X0000;

	public static final int TUNER_BANDWIDTH_IS_7MHZ = 0X0001;

	public static final int TUNER_BANDWIDTH_IS_8MHZ = 0X0002;
	
	public static final int TUNER_BANDWIDTH_IS_AUTO = 0X0003;
	
	public static final int QAM_OUTPUT_STATUS_IS_NORMAL = 0X0000;
	
	public static final int QAM_OUTPUT_STATUS_IS_CLOSE_TO_OVERFLOW = 0X0001;
	
	public static final int QAM_OUTPUT_STATUS_IS_OVERFLOW = 0X0002;
	
	public static final int OUT_CHANNEL_IS_1 = 0X0457;
	
	// ASI OUT INFO
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;

	public static final int ASI_OUT_SOURCE_IS_ASI_INPUT = 1;

	public static final int ASI_OUT_SOURCE_IS_TUNER_INPUT = 2;
	
	// QAM OUT
	public static final int MODULATION_OUT_SOURCE_IS_MUX_OUT = 0X0000;

	public static final int MODULATION_OUT_SOURCE_IS_ASI_INPUT = 0X0001;

	public static final int MODULATION_OUT_SOURCE_IS_TUNER_INPUT = 0X0002;

	// COFDM OUT
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;

	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;

	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	
	/**
	 * The COFDM status codes 0 to 2 are laid out like the QAM output status codes above.
	 */
	public static final int COFDM_STATUS_IS_NORMAL = 0X0000;
	
	public static final int COFDM_STATUS_IS_NOSUPPORT = 0X0001;
	
	public static final int COFDM_STATUS_IS_OVERFLOW = 0X0002;
	
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;

	public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;
	

	public static final int LNB_VOL_OFF = 1;
	
	public static final int LNB_VOL_13V = 2;

	public static final int LNB_VOL_18V = 3;
	
	public static final int LNB_22K_OFF = 1;
	
	public static final int LNB_22K_ON = 2;
	
	/**
	 * These input type codes are a separate set from the input source and channel node codes; 101,
	 * 10002 and 65541 are extra type values next to the basic 1 to 5.
	 */
	public static final int INPUT_TYPE_DVB_S = 1;

	public static final int INPUT_TYPE_DEVB_S_NEW = 101;

	public static final int INPUT_TYPE_DVB_C = 2;

	public static final int INPUT_TYPE_DVB_C_FOR_NXP = 10002;

	public static final int INPUT_TYPE_DVB_T = 3;
	
	public static final int INPUT_TYPE_DS3 = 4;
	
	public static final int INPUT_TYPE_DVB_S2_FOR_BAI_YI = 5;
	
	public static final int INPUT_TYPE_DVB_S2_FOR_SAMSUNG = 65541;
	
	//tuner Pane name
	public static final String OLD_TOPPANE = "Old_topPane";
	/**
	 * These names are fixed keys for the panes, so renaming one changes the key as well.
	 */
	public static final String NEW_TOPPANE = "New_topPane";
	public static final String NEW_TABLEPANE = "tablePane";
	public static final String OLD_SDTPANE = "sdtPane";
	public static final String OLD_INPUTSOURCE = "oldInputPane";
	public static final String NEW_INPUTSOURCE = "newInputPane";
	public static final String TUNER_S_NEW_PANEL = "tuner_S new pane";
	
}
