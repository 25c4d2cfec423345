/*
 * Holds SNMP object identifier strings under the private enterprises arc 1.3.6.1.4.1 for the
 * TM1300's input, tuner, multiplexer, TS id and modulation-output settings, adding to those
 * inherited from TMOIDs. Each one ends in .0, the scalar instance suffix.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM1300OIDs extends TMOIDs {
	public static final String OID_OUT_QAM_VERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.7.0";
	public static final String OID_OUT_QAM_VALIDRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	/**
	 * The COFDM valid-rate and command OIDs are aliases of the QAM ones, so both modulation types
	 * are read and written through the same objects.
	 */
	public static final String OID_OUT_COFDM_VALIDRATE = OID_OUT_QAM_VALIDRATE;

	public static final String OID_OUT_QAM_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
	public static final String OID_OUT_COFDM_COMMAND = OID_OUT_QAM_COMMAND;

	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";

	public static final String OID_OUT_QAM_NUMBER = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
	public static final String OID_OUT_QAM_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
	public static final String OID_TUNER_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.2.6.0";
	public static final String OID_MODULATION_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";
	public static final String OID_TUNER_S2_LNBF = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
	public static final String OID_MUX_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.6.1.0";

	public static final String OID_INPUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.102.1.1.0";
	public static final String OID_INPUT_VALIDATE_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.1.3.0";
	public static final String OID_OUTPUT_BITRATE = "1.3.6.1.4.1.1070.3.2.1.1.2.0";
	public static final String OID_ASI_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
}
