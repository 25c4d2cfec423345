/*
 * Adds property-name keys for input source, multiplexer main channel and enable, tuner input info,
 * output program info and CAT removal to the inherited TMPropertyName constants.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMPropertyName;

public class TM1302PropertyName extends TMPropertyName
{
	public static final String	INPUT_SOURCE			= "input source";
	public static final String	MULTIPLEXER_MAIN_CHANNEL= "mux main channel";
	public static final String	MULTIPLEXER_ENABLE		= "mux enable";
	public static final String	TUNER_INPUT_INFO		= "tuner input info";
	public static final String	OUTPUT_PROGRAM_INFO		= "output program info";
	public static final String	REMOVE_CAT				= "removeCat";
}
