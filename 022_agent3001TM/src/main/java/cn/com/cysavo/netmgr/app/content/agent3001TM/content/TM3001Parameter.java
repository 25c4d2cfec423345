/*
 * Holds the integer and string codes used by the TM3001 agent, extending AgentParameter. They
 * cover input sources and channels, QAM and COFDM output settings and status, packet lengths,
 * tuner power, 22 kHz and bandwidth, mux enable states and device types. TM3001ChannelMapping
 * converts between the INPUT_TS_CHANNEL_NODE_* codes and the CHANNEL_STRING_* names. Some groups
 * repeat the same codes under a second name.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

public class TM3001Parameter extends AgentParameter {
	public static final int LOCK = 1;
	public static final int UNLOCK = 0;
	public static final int INPUT_FIRST_CHANNEL = 0;
	public static final int INPUT_SOURCE_IS_TUNER = 0;
	public static final int INPUT_SOURCE_IS_ASI = 1;
	/**
	 * ASI_TUNER is 4, not 2, so input-source values do not form a contiguous range.
	 */
	public static final int INPUT_SOURCE_IS_ASI_TUNER = 4;
	public static final int MODULATION_OUT_FIRST_CHANNEL = 100;

	public static final int MODULATION_OUT_TYPE_IS_QAM = 1;
	public static final int MODULATION_OUT_MODE_IS_COFDM = 2;

	/**
	 * Constellation codes run 0 to 6, with the two B variants after 256QAM; IN_QAM_NUMBER_* reuse
	 * 0 to 4 for the same five orders.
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
	 * 188 maps to 1 and 204 to 0; OUT_PACKETSIZE_* carry the same two values.
	 */
	public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
	public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;

	/**
	 * Here 7M, 8M and 6M are 0, 1 and 2, while TUNER_BANDWIDTH_* give 6, 7 and 8 MHz the codes 0,
	 * 1 and 2, so the two sets cannot be swapped.
	 */
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;

	public static final int COFDM_STATUS_IS_NORMAL = 0;
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;

	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO = 1;

	public static final int DEVICE_TYPE_IS_ASI_QAM = 1620;
	public static final int DEVICE_TYPE_IS_ASI_COFDM = 1630;

	public static final int DEVICETYPE_IS_1750 = 1750;
	public static final int DEVICETYPE_IS_1751 = 1751;
	public static final int DEVICETYPE_IS_1752 = 1752;
	public static final int DEVICETYPE_IS_1753 = 1753;
	public static final int DEVICETYPE_IS_1754 = 1754;

	/**
	 * getChannelInteger returns -1 for a string it does not recognise.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER = 0;
	public static final int INPUT_TS_CHANNEL_NODE_IS_ASI = 1;
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN = -1;

	/**
	 * Tuner power and 22 kHz codes start at 1, not 0.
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

	/**
	 * These repeat the QAM_OUT_IQ_* and QAM_OUT_MODULATION_* values under reversed names.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_YES = 0;
	public static final int OUT_QAM_IQ_INVERSION_IS_NO = 1;
	public static final int OUT_QAM_MODULATION_IS_OFF = 0;
	public static final int OUT_QAM_MODULATION_IS_ON = 1;

	/**
	 * Get and set codes for the same multiplexer state differ, so a value from one pair cannot be
	 * tested against the other.
	 */
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED = 0x000;
	public static final int PROCESS_GET_MULTIPLEXER_IS_DISABLED = 0x001;
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED = 0x1111;
	public static final int PROCESS_SET_MULTIPLEXER_IS_DISABLED = 0x1010;
	public static final int MXMAINCHANNEL_IS_OTHERCHANNEL = 0;
	public static final int MXMAINCHANNEL_IS_ASI = 1;

	public static final int TUNER_BANDWIDTH_IS_6MHZ = 0;
	public static final int TUNER_BANDWIDTH_IS_7MHZ = 1;
	public static final int TUNER_BANDWIDTH_IS_8MHZ = 2;
	public static final int TUNER_BANDWIDTH_IS_AUTO = 3;

	public static final int ASI_OUT_QAMMODE = 0;
	public static final int ASI_OUT_ASILOOP = 1;

	public static final int OUT_CHANNEL_IS_1 = 1111;
	public static final String CHANNEL_STRING_IS_TUNER = "Tuner";
	public static final String CHANNEL_STRING_IS_ASI = "ASI";
	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
}
