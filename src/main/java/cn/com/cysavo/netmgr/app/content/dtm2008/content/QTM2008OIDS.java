/*
 * SNMP object identifiers for the input tuner, mux output and QAM output settings, extending
 * AgentContentBasicOIDs. All share one prefix ending in 110, and the next number groups them:
 * 110.1 for input, 110.2 for mux output and 110.3 for QAM output. Each ends in .0, the SNMP
 * instance suffix for a scalar object.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

public class QTM2008OIDS extends AgentContentBasicOIDs
{
	
	public static final String						OID_INPUT_TUNER_TYPE							= "1.3.6.1.4.1.1070.3.1.1.110.1.1.1.0";
	public static final String						OID_TUNER_INPUT_STATUS_CHANNEL					= "1.3.6.1.4.1.1070.3.1.1.110.1.2.1.0";
	public static final String						OID_TUNER_INPUT_STATUS_VALUE					= "1.3.6.1.4.1.1070.3.1.1.110.1.2.2.0";
	public static final String						OID_INPUT_STATUS_CONFIG_VALUE					= "1.3.6.1.4.1.1070.3.1.1.110.1.2.3.0";
	public static final String						OID_TUNER_INPUT_SETTING_CHANNEL					= "1.3.6.1.4.1.1070.3.1.1.110.1.3.1.0";
	public static final String						OID_TUNER_INPUT_SETTING_VALUE					= "1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0";
	public static final String						OID_TUNER_INPUT_SETTING_COMMAND					= "1.3.6.1.4.1.1070.3.1.1.110.1.3.3.0";
	public static final String						OID_MUX_OUT_CHANNEL								= "1.3.6.1.4.1.1070.3.1.1.110.2.1.0";
	public static final String						OID_MUX_OUT_PROGRAM_NUMBER_MAPPING				= "1.3.6.1.4.1.1070.3.1.1.110.2.2.0";
	public static final String						OID_MUX_OUT_PID_MAPPING							= "1.3.6.1.4.1.1070.3.1.1.110.2.3.0";
	public static final String						OID_MUX_OUT_COMMAND								= "1.3.6.1.4.1.1070.3.1.1.110.2.4.0";
	public static final String						OID_MUX_OUT_CHANNEL_PARAMS						= "1.3.6.1.4.1.1070.3.1.1.110.2.5.0";
	public static final String						OID_QAM_OUT_STATUS_CHANNEL						= "1.3.6.1.4.1.1070.3.1.1.110.3.1.1.0";
	public static final String						OID_QAM_OUT_STATUS_VALUE						= "1.3.6.1.4.1.1070.3.1.1.110.3.1.2.0";
	public static final String						OID_QAM_OUT_SETTING_CHANNEL						= "1.3.6.1.4.1.1070.3.1.1.110.3.2.1.0";
	public static final String						OID_QAM_OUT_SETTING_VALUE						= "1.3.6.1.4.1.1070.3.1.1.110.3.2.2.0";
	public static final String						OID_QAM_OUT_SETTING_COMMAND						= "1.3.6.1.4.1.1070.3.1.1.110.3.2.3.0";
}
