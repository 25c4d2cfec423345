/*
 * Holds the integer and string codes used by the TM300020 device code: device type numbers, input
 * source and tuner types, tuner and QAM output settings, package length, apply result kinds and
 * input pane names. Each value is a code compared with or stored in bean fields, not a physical
 * quantity.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

public class TM300020Parameter extends TMParameter {

	/**
	 * These source codes run opposite to INPUT_TYPE_IS_ASI and INPUT_TYPE_IS_TUNER below, where
	 * ASI is 0 and tuner is 1, so the two sets must not be mixed.
	 */
	public static final int SOURCE_IS_ASI = 1;
	public static final int SOURCE_IS_TUNER = 0;
	public static final int DEVICE_TYPE_IS_20A = 1120;
	public static final int DEVICE_TYPE_IS_20S = 1121;
	public static final int DEVICE_TYPE_IS_20C = 1122;
	public static final int INPUT_FIRST_CHANNEL = 0;
	public static final int INPUT_TYPE_IS_ASI = 0;
	public static final int INPUT_TYPE_IS_TUNER = 1;

	public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 0;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 1;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_T = 3;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_DS3 = 4;
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2 = 5;
	/**
	 * Sets bit 16 on top of the S2 code: 65536 + 5 = 65541, so the low 16 bits still read 5.
	 */
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S2_SAM = 1 << 16 | 5;
	public static final int INPUT_TUNER_IS_TUNER_AUTO = 6;

	/**
	 * Output channels are numbered from 100, while input channels start at 0.
	 */
	public static final int MODULATION_OUT_FIRST_CHANNEL = 100;
	public static final int MODULATION_OUT_TYPE_IS_QAM = 0;

	// tuner s in
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_0V = 1;
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_13V = 2;
	public static final int TUNER_S_IN_LNB_VOLTAGE_IS_18V = 3;
	public static final int TUNER_S_IN_LNB_22KHZ_IS_OFF = 1;
	public static final int TUNER_S_IN_LNB_22KHZ_IS_ON = 2;

	// tuner c in
	public static final int TUNER_C_IN_CONSTELLATION_IS_16QAM = 0;
	public static final int TUNER_C_IN_CONSTELLATION_IS_32QAM = 1;
	public static final int TUNER_C_IN_CONSTELLATION_IS_64QAM = 2;
	public static final int TUNER_C_IN_CONSTELLATION_IS_128QAM = 3;
	public static final int TUNER_C_IN_CONSTELLATION_IS_256QAM = 4;
	// qam out
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4;
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 5;
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;
	// modulation out
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 1;
	public static final int QAM_OUT_MODULATION_IS_OFF = 0;
	public static final int QAM_OUT_MODULATION_IS_ON = 1;

	// out package length
	public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
	public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;

	// apply result message type
	public static final int APPLY_RESULT_TYPE_IS_POLLING_SETTING = 1;
	public static final int APPLY_RESULT_TYPE_IS_TUNER_SETTING = 2;

	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
	/**
	 * Same values as the TUNER_S_IN_LNB codes above.
	 */
	public static final int IN_TUNER_POWER_IS_0V = 1;
	public static final int IN_TUNER_POWER_IS_13V = 2;
	public static final int IN_TUNER_POWER_IS_18V = 3;
	public static final int IN_TUNER_22KHZ_IS_OFF = 1;
	public static final int IN_TUNER_22KHZ_IS_ON = 2;
}
