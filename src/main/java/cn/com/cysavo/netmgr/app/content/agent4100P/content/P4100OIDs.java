/*
 * Collects the SNMP object identifiers of the 4100P agent as string constants and extends the
 * shared basic OID set. Every identifier sits under the enterprises arc 1.3.6.1.4.1, inside the
 * subtree 1070.3.1.1.104. The "opt 7.x" comments match the arc right after 104; for example, opt
 * 7.14 is 104.14. Each identifier ends in .0, the SNMP instance suffix of a scalar object, so each
 * one addresses a single value for a get or set request.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

/**
 * Static constants are inherited, so code can reach both the basic identifiers and the 4100P
 * identifiers through this one class name.
 */
public class P4100OIDs extends AgentContentBasicOIDs {
	// opt 7.1
	public static final String OID_INPUT_TUNER_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
	/**
	 * Tuner status values sit under 104.1.1. The last arc jumps from 4 to 6 at
	 * OID_INPUT_TUNER_STRENGTH, so arcs must be copied exactly rather than counted.
	 */
	public static final String OID_INPUT_TUNER_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
	public static final String OID_INPUT_TUNER_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
	public static final String OID_INPUT_TUNER_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
	public static final String OID_INPUT_TUNER_STRENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
	public static final String OID_INPUT_TUNER_BER = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
	public static final String OID_INPUT_TUNER_CN = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
	public static final String OID_INPUT_TUNER_EBNO = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";

	/**
	 * ASI input status, under 104.1.2, uses the same arcs 1 to 4 as the tuner group: lock, package
	 * length, total bitrate and valid bitrate.
	 */
	public static final String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	public static final String OID_INPUT_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
	public static final String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
	public static final String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";

	/**
	 * IP input status, under 104.1.3, shares arcs 1 to 3 with the other inputs but puts link
	 * status at arc 4 instead of valid bitrate.
	 */
	public static final String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
	public static final String OID_INPUT_IP_IN_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
	public static final String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
	public static final String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";
	// opt7.2
	public static final String OID_INPUT_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";

	// opt7.3
	public static final String OID_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * Group 104.3 holds the same six parameter names that copyInputBean copies for input type 1.
	 */
	public static final String OID_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public static final String OID_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
	public static final String OID_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
	public static final String OID_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
	public static final String OID_S_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";

	// opt7.4
	public static final String OID_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
	/**
	 * Group 104.4 matches the three fields copied for input type 2.
	 */
	public static final String OID_C_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	public static final String OID_C_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";

	// opt7.5
	public static final String OID_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
	/**
	 * Group 104.5 holds frequency and bandwidth, the two fields copied for input type 3.
	 */
	public static final String OID_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";
	
	//opt7.14
	public static final String OID_S2_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
	/**
	 * Group 104.14 holds the ten parameters copied for input type 5, with DiSEqC at arc 10.
	 */
	public static final String OID_S2_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
	public static final String OID_S2_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
	public static final String OID_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
	public static final String OID_S2_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
	public static final String OID_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
	public static final String OID_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
	public static final String OID_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
	public static final String OID_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
	public static final String OID_S2_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";
	
	// opt 7.11
	public static final String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	/**
	 * CI arcs run as follows: source at 1, count and program number for slot 1 at 2 and 3, the
	 * same pair for slot 2 at 4 and 5, and lock at 6. The slot names then jump to arcs 9 and 10.
	 */
	public static final String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
	public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
	public static final String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
	public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	public static final String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";
	public static final String OID_CI_SLOTNAME1 = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
	public static final String OID_CI_SLOTNAME2 = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";

	// opt7.6
	public static final String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";

	// opt7.7.1
	public static final String OID_ASI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0";
	/**
	 * Both ASI outputs share one layout, with source at arc 1 and package length at arc 2, under
	 * 104.7.1 and 104.7.2 respectively.
	 */
	public static final String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";

	// opt7.7.2
	public static final String OID_ASI2_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
	public static final String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";

	// opt7.8
	public static final String OID_AUDIO_DID = "1.3.6.1.4.1.1070.3.1.1.104.8.1.0";
	/**
	 * Group 104.8 holds two audio values, at arcs 1 and 2.
	 */
	public static final String OID_EMB_AUDIOS = "1.3.6.1.4.1.1070.3.1.1.104.8.2.0";

	// opt 7.9 basic
	public static final String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";
	/**
	 * Group 104.9 splits into sub-branches: basic at 9.1, video at 9.2, audio at 9.3 and BISS at
	 * 9.4.
	 */
	public static final String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";
	// opt 7.9 video
	public static final String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
	public static final String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
	public static final String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
	public static final String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
	public static final String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
	public static final String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";
	/**
	 * Close caption and output alarm enable sit at 9.2.9 and 9.2.10, directly after 9.2.6; no
	 * constants here use arcs 7 and 8.
	 */
	public static final String OID_VIDEO_CLOSE_CAPTION = "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";
	public static final String OID_VIDEO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0";
	// opt 7.9 audio
	public static final String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
	/**
	 * Audio values under 104.9.3 run from arc 1 to 4: level, OID_AUDIO_MODULATION, language and
	 * alarm enable.
	 */
	public static final String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
	public static final String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";
	public static final String OID_AUDIO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0";
	// opt 7.9 biss
	public static final String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
	/**
	 * BISS mode takes arc 1, and the two keys and the ID follow at arcs 2 to 4.
	 */
	public static final String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";
	public static final String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";
	public static final String OID_BISS_E_ID = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";
}
