/*
 * Adds three SNMP scalar OIDs (ending in .0) for modulation type, valid output bitrate and TS ID
 * to the inherited TMOIDs constants.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM1302OIDs extends TMOIDs
{
	public static final String MODULATION_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";
	public static final String OUTPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.3.8.0";
	public static final String OID_TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";
}
