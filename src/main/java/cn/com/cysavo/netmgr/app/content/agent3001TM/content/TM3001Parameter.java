/*
 * Holds the integer and string codes that the TM3001 classes compare against. They cover input
 * channels and sources, QAM and COFDM output settings, device and tuner types, multiplexer flags,
 * mux-out reference kinds, channel display names and pane names. Several groups reuse the same
 * small numbers, so a value only has meaning together with the field it is compared with.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class TM3001Parameter extends AgentParameter {
	
	public static final int LOCK = 1;
	public static final int UNLOCK = 0;
	
	/**
	 * TM3001ChannelMapping maps INPUT_FIRST_CHANNEL to "Tuner" and the next number to "ASI".
	 */
	public static final int INPUT_FIRST_CHANNEL = 0;
	/**
	 * Input source codes: tuner is 0, ASI is 1, and ASI plus tuner is 4.
	 */
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	public static final int INPUT_SOURCE_IS_ASI = 1;
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	
	/**
	 * Modulation output channels are numbered from 100, apart from the input channels, which start
	 * at 0.
	 */
	public static final int MODULATION_OUT_FIRST_CHANNEL = 100;
	public static final int MODULATION_OUT_MODE_IS_QAM = 1;
	public static final int MODULATION_OUT_MODE_IS_COFDM = 2;

	/**
	 * Codes 0 to 4 have the same values as IN_QAM_NUMBER_IS_16QAM to IN_QAM_NUMBER_IS_256QAM,
	 * which lets ValidateTM3001Values test an output constellation against the input constants.
	 * Codes 5 and 6 are the B variants, whose symbol rate must be 2000 to 6000.
	 */
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4;
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 5;
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;

	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 1;

	public static final int QAM_OUT_MODULATION_IS_OFF = 0;
	public static final int QAM_OUT_MODULATION_IS_ON = 1;

	public static final int QAM_STATUS_IS_NORMAL = 0;
	public static final int QAM_STATUS_IS_NOSURRPORT = 1;
	public static final int QAM_STATUS_IS_OVERFLOW = 2;

	/**
	 * 204-byte packets are 0 and 188-byte packets are 1, the same values as OUT_PACKETSIZE_IS_204
	 * and OUT_PACKETSIZE_IS_188.
	 */
	public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
	public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;

	/**
	 * Bandwidth codes are not in size order: 7M is 0, 8M is 1 and 6M is 2.
	 */
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;

	public static final int COFDM_STATUS_IS_NORMAL = 0;
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;

	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;

	public static final int DEVICE_TYPE_IS_ASI_QAM = 0x0654;
	public static final int DEVICE_TYPE_IS_ASI_COFDM = 0x065e;
	public static final int DEVICETYPE_IS_1750 = 1750;
	public static final int DEVICETYPE_IS_1751 = 1751;
	public static final int DEVICETYPE_IS_1752 = 1752;
	public static final int DEVICETYPE_IS_1753 = 1753;
	public static final int DEVICETYPE_IS_1754 = 1754;

	/**
	 * Uses the same values as the input channel numbers, with -1 for unknown, matching what
	 * getChannelInteger returns for an unknown name.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0;
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 1;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;

	/**
	 * Tuner power and 22 kHz switch codes start at 1, not 0.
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
	
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	public static final int OUT_QAM_MODULATION_IS_ON = 1;
	
	/**
	 * Reading and writing the multiplexer state use different encodings: 0 and 1 when read, 0x1111
	 * and 0x1010 when set.
	 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0;
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 1;
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
	
	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	public static final int MXMAINCHANNEL_IS_ASI = 1;
	
	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0;
	public static final int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public static final int TUNER_BANDWIDTH_IS_8MHZ = 2;
	public static final int TUNER_BANDWIDTH_IS_AUTO = 3;
	
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;
	public static final int ASI_OUT_SOURCE_IS_ASI_INPUT = 1;
	
	public static final int OUT_CHANNEL_IS_1 = 0x457;
	
	/**
	 * BackupMgr4Tm3001 passes these to updateMuxOutReference after it restores the NIT, the SDT
	 * and the mux-out data.
	 */
	public static final int MUX_OUT_REFERENCE_IS_NIT = 1;
	public static final int MUX_OUT_REFERENCE_IS_SDT = 2;
	public static final int MUX_OUT_REFERENCE_IS_MUX_OUT_INFOS = 3;
	
	/**
	 * TM3001ChannelMapping compares these names with equals, so case and spelling must match
	 * exactly.
	 */
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	
	/**
	 * String names for the input info panes and the tuner card panels.
	 */
	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	
	public static final String TUNER_S2_4_SAMSUNG_PANEL = "card with tunerS2 samsung pane";
	
	public static final String TUNER_NO_EXIST_PANEL = "card with no tuner pane";
	
	/**
	 * Tuner type codes run from 0 to 5. The Samsung S2 code 0x00010005 keeps 5 in its low 16 bits,
	 * so it differs from the plain S2 code only in the upper half.
	 */
	public static final int INPUT_TUNER_TYPE_IS_TUNER_NO_EXIT = 0;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 1;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 2;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_T = 3;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_DS3 = 4;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2 = 5;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2_SAM = 0x00010005;
	
	/**
	 * Auto tuner selection takes 6, the number after the last plain tuner type.
	 */
	public static final int INPUT_TUNER_IS_TUNER_AUTO = 6;

}
