/*
 * Adds six dotted object-identifier constants to those inherited from POIDs. All six share one
 * prefix, end in .0, and differ only in their last few arcs.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.POIDs;

public class DTM2008OIDs extends POIDs {
	
	public static final String OID_INPUT_TUNER_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.2.2.0";
	public static final String OID_CI_OUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.6.3.0";
	public static final String OID_FILTER_OUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.6.4.0";
	public static final String OID_CHEST_TEMPERATURE_STEP_1 = "1.3.6.1.4.1.1070.3.1.1.104.1.1.5.0";
	public static final String OID_MUX_OUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.17.11.0";
	public static final String OID_MUX_OUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.6.5.0";
}
