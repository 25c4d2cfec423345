/*
 * Adds five dotted object-identifier strings to those inherited from TMOIDs; four share one
 * prefix, and OID_TS_ID sits under another.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM3001OIDs extends TMOIDs {

	public static final String OID_TUNER_S_TUNER_LNBIF = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
	public static final String OUTPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String MODULATION_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";
	public static final String ASI_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";

	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";
}
