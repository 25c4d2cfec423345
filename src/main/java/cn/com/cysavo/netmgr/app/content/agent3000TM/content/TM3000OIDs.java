package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM3000OIDs extends TMOIDs {

	/**
	 * This OID identifies the output QAM version. 1.3.6.1.4.1.1070.3.1.1.102.3.7.0
	 */
	public static final String OID_OUT_QAM_VERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.7.0";

	/**
	 * This OID identifies the ts_id. 1.3.6.1.4.1.1070.3.2.1.3.0
	 */
	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";

	/**
	 * OID used to send the modulation command.
	 */
	public static final String OID_MODULATIONCOMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.13.0";

	/**
	 * This OID identifies the mux out network id. 1.3.6.1.4.1.1070.3.2.4.1.2.0
	 */
	public static final String OID_MUX_OUT_NETWORK_ID = "1.3.6.1.4.1.1070.3.2.4.1.2.0";

	/**
	 * Tuner network ID OIDs: 7.0 holds the old ID and 8.0 the new one.
	 */
	public static final String OID_TUNER_OLD_NETWORKID = "1.3.6.1.4.1.1070.3.1.1.102.2.7.0";
	public static final String OID_TUNER_NEW_NETWORKID = "1.3.6.1.4.1.1070.3.1.1.102.2.8.0";
}
