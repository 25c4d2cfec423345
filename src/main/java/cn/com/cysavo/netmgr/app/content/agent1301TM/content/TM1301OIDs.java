/*
 * Holds the SNMP OIDs for the TM1301 modulation output, adding QAM version, valid-rate and command
 * entries to the inherited TMOIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

/**
 * 
 * description:1301 oids
 * 
 */
public class TM1301OIDs extends TMOIDs {
	// -----------------modulation out info-----------
	public static final String OID_OUT_QAM_VERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.7.0";

	public static final String OID_OUT_QAM_VALIDRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	/**
	 * The QAM and COFDM constants for valid rate share the same OID string, as do the two command
	 * constants, so both modes address one object.
	 */
	public static final String OID_OUT_COFDM_VALIDRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";

	public static final String OID_OUT_QAM_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
	public static final String OID_OUT_COFDM_COMMAND = "1.3.6.1.4.1.1070.3.1.1.102.3.9.0";
}
