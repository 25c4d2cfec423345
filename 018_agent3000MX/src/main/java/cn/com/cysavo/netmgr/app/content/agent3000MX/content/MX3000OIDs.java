/*
 * Adds four dotted-decimal object identifiers to the inherited basic set: channel input, input
 * valid and total bitrate, and the mux command.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

public class MX3000OIDs extends AgentContentBasicOIDs {


	public final static String OID_CHNINPUT = "1.3.6.1.4.1.1070.3.1.1.101.1.1.0";
	public final static String OID_INPUTVALIDBITRATE= "1.3.6.1.4.1.1070.3.1.1.101.1.2.0";
	public final static String OID_INPUTTOTALBITRATE = "1.3.6.1.4.1.1070.3.1.1.101.1.3.0";
	public final static String OID_MUXCOMMAND = "1.3.6.1.4.1.1070.3.1.1.101.2.1.0";
	
}
