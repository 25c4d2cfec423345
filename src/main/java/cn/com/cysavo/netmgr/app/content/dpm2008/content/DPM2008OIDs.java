/*
 * Defines SNMP object identifiers for this device's settings. Each is a scalar instance, marked by
 * the trailing .0, under the private-enterprise arc 1.3.6.1.4.1. They are grouped into
 * sub-branches of 1.3.6.1.4.1.1070.3.1.1.104 that follow the comment headings. Within a group, the
 * arcs mostly run in declaration order.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.POIDs;

public class DPM2008OIDs extends POIDs {

	//tuner input   
	
	public static final String OID_INPUT_TYPE 	= "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";
	/**
	 * Input selection lives under 104.2: arc 1 is the input type and arc 2 is the tuner channel.
	 */
	public static final String OID_INPUT_TUNER_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.2.2.0";
	
	//satellite input
	
	public static final String OID_TUNER_S_LNB_FREQUENCY 	= "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	/**
	 * Satellite settings take arcs 1 to 6 of branch 104.3.
	 */
	public static final String OID_TUNER_S_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
	public static final String OID_TUNER_S_SYMBOLRATE 	= "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
	public static final String OID_TUNER_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
	public static final String OID_TUNER_S_LNB_22KHZ 	= "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
	public static final String OID_TUNER_S_DISEQC = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";
	
	//cable input
    public static final String OID_TUNER_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
    /**
     * Cable settings take arcs 1 to 3 of branch 104.4.
     */
    public static final String OID_TUNER_C_CABLE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
    public static final String OID_TUNER_C_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";
	
	//terrestrial
	public static final String OID_TUNER_T_FREQUENCY  = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
	/**
	 * The terrestrial branch 104.5 has only arcs 1 and 2.
	 */
	public static final String OID_TUNER_T_BAND_WIDTH = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";
	
	//DVBS2
	public static final String OID_TUNER_S2_LNB_FREQUENCY 	= "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
	/**
	 * Arcs 1 to 5 repeat the satellite layout, so for those five settings the S and S2 OIDs differ
	 * only in branch 3 versus 14. Arcs 6 to 9 exist only for S2.
	 */
	public static final String OID_TUNER_S2_SAT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
	public static final String OID_TUNER_S2_SYMBOLRATE 	= "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
	public static final String OID_TUNER_S2_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
	public static final String OID_TUNER_S2_LNB_22KHZ 	= "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
	public static final String OID_TUNER_S2_DEMODULATOR_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
	public static final String OID_TUNER_S2_OPERATION_MODE = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
	public static final String OID_TUNER_S2_PILOT = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0";
	public static final String OID_TUNER_S2_ROLL_OFF_FACTOR = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
	
	//Decoder	
	public static final String OID_DECODER_OUT_CHANNEL     = "1.3.6.1.4.1.1070.3.1.1.104.6.2.0";
	/**
	 * The decoder's output channel sits under 104.6.2, while its source and program sit one level
	 * deeper, under 104.9.1.
	 */
	public static final String OID_DECODER_SOURCE          = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";
	public static final String OID_DECODER_PROGRAM         = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";

	//video
	public static final String OID_VIDEO_STANDARD  		 = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
	public static final String OID_SCREEN  				 = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
	public static final String OID_DVB_SUBTITLE_LANG     = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
	public static final String OID_EBU_SUBTITLE_LANG     = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
	public static final String OID_SUBTITLE_PRIORITY     = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
	public static final String OID_VIDEO_FAIL_MODE       = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";
	/**
	 * Closed caption is arc 9 of 104.9.2, not arc 7, which would follow fail mode.
	 */
	public static final String OID_VIDEO_CLOSE_CAPTION   ="1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";
	
	//audio
	public static final String OID_AUDIO_LEVEL     		 = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
	/**
	 * Audio settings take arcs 1 to 3 of 104.9.3.
	 */
	public static final String OID_AUDIO_MODULATION      = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
	public static final String OID_AUDIO_LANG            = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";
	
	//biss
	public static final String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
	/**
	 * BISS settings take arcs 1 to 4 of 104.9.4: the mode, one key for BISS-1, then a key and an
	 * ID for BISS-E.
	 */
	public static final String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";
	public static final String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";
	public static final String OID_BISS_E_ID  = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";
	
	//CI
	public static final String OID_CI_OUT_CHANNEL     = "1.3.6.1.4.1.1070.3.1.1.104.6.3.0";
	/**
	 * The CI output channel is arc 3 under 104.6, next to the decoder output channel at arc 2,
	 * while the other CI OIDs use 104.11.
	 */
	public static final String OID_CI_SOURCE   = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
	
	/**
	 * Counts and program numbers alternate: arcs 2 and 3 for the first, arcs 4 and 5 for the
	 * second, then the lock at arc 6.
	 */
	public static final String OID_CI_COUNT1   = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
	public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";	
	public static final String OID_CI_COUNT2   = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
	public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	public static final String OID_CI_LOCK   = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";
	
	/**
	 * The two slot names use arcs 9 and 10 of 104.11.
	 */
	public static final String OID_CI_SLOTNAME1 		= "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
	public static final String OID_CI_SLOTNAME2 		= "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
	
	
	
	/**
	 * Unlike the other OIDs, this one sits under 104.1.1, at arc 5.
	 */
	public static final String OID_CHEST_TEMPERATURE_STEP_1 = "1.3.6.1.4.1.1070.3.1.1.104.1.1.5.0";
}
