/*
 * Collects the integer codes and labels the DTM2008 content uses for channels, sources, LNB
 * voltage and QAM output settings, on top of the inherited PParameter set. Most groups reuse 0 and
 * 1, so a code only has meaning together with the setting it belongs to.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class DTM2008Parameter extends PParameter {

	/*
	 * tuner input parameters
	 */
	public static final int TUNER_FIRST_INPUT_CHANNEL = 0; // the id of tuner
															// channel A is 0
	public static final int TUNER_SECOND_INPUT_CHANNEL = 1; // the id of tuner
															// channel B is 1
	/*
	 * ci out parameters
	 */
	public static final int CI_FIRST_OUT_CHANNEL = 0; // the id of ci channel A
														// is 0
	public static final int CI_SECOND_OUT_CHANNEL = 1; // the id of ci channel B
														// is 1
	/*
	 * filter result parameters
	 */
	public static final int MODULATION_FIRST_OUT_CHANNEL = 0;
	public static final int MODULATION_SECOND_OUT_CHANNEL = 1;
	public static final int FILTER_FIRST_OUT_CHANNEL=0;
	public static final int FILTER_SECOND_OUT_CHANNEL=1;

	
	/* modulation */
	public static final int MODULATION_OUT_TYPE_IS_QAM = 0;

	/**
	 * These two values are the same as MUX_FIRST_OUT_CHANNEL and MUX_SECOND_OUT_CHANNEL below.
	 */
	public static final int NIT_SECTION_CHANNEL_FOR_FIRST_FILTER = 1111;
	public static final int NIT_SECTION_CHANNEL_FOR_SECOND_FILTER= 2222;

	
	/* tuner info */
	public static final int TUNER_S2_LNB_VOL_IS_13V = 0;
	public static final int TUNER_S2_LNB_VOL_IS_18V = 1;

	/* muxUpdate source */
	public static final int SOURCE_IS_TUNER_A = 0;
	public static final int SOURCE_IS_TUNER_B = 1;
	public static final int SOURCE_IS_CI_A = 2;
	public static final int SOURCE_IS_CI_B = 3;
	public static final int SOURCE_IS_MUX_A = 4;
	public static final int SOURCE_IS_MUX_B = 5;

	/* qam out */

	public static final int QAM_OUT_MODULATION_IS_YES = 0;
	/**
	 * Polarity differs within this group. For modulation, 0 means yes, while IQ inversion and
	 * startup status use 1 for yes, and transducer lock is 0.
	 */
	public static final int QAM_OUT_MODULATION_IS_NO = 1;
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 1;
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 0;
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 3;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 4;
	public static final int QAM_OUT_STARTUP_STATUS_IS_YES = 1;
	public static final int QAM_OUT_STARTUP_STATUS_IS_NO = 0;
	public static final int QAM_OUT_TRANSDUCER_STATUS_IS_LOCK = 0;
	public static final int QAM_OUT_TRANSDUCER_STATUS_IS_UNLOCK = 1;
	/**
	 * the string of source parameters
	 */
	public static final String STR_SOURCE_IS_TUNER_1 = "Tuner A";
	public static final String STR_SOURCE_IS_TUNER_2 = "Tuner B";
	public static final String STR_SOURCE_IS_CI_1 = "CI A";
	public static final String STR_SOURCE_IS_CI_2 = "CI B";
	
	public static final int MUX_FIRST_OUT_CHANNEL = 1111;
	public static final int MUX_SECOND_OUT_CHANNEL = 2222;
}
