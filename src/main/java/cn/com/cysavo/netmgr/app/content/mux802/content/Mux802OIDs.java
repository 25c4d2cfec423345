/*
 * Gathers the SNMP object identifier strings for the mux device's values, grouped by area: input
 * status, basic unit settings, commands, output settings, PID and program filter entries, and
 * PSI/SI table sections. Every identifier begins with 1.3.6.1.4.1.1070.3, and each group sits on
 * its own sub-branch under that prefix. Most identifiers end in ".0", the SNMP form for a scalar
 * instance. The four PMT identifiers do not.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

/**
 * Mux802 OID definition collection
 * */

public class Mux802OIDs {
	
	// Input Information
	public final static String OID_IN_CHANNEL         ="1.3.6.1.4.1.1070.3.4.2.1.1.0";
	/**
	 * The input group is under 3.4.2.1. Leaf 3 is not defined, so the leaves skip from 2 (lock) to
	 * 4 (valid bitrate).
	 */
	public final static String OID_IN_CHANNEL_LOCK    ="1.3.6.1.4.1.1070.3.4.2.1.2.0";
	public final static String OID_INPUT_VALID_BITRATE="1.3.6.1.4.1.1070.3.4.2.1.4.0";
	public final static String OID_INPUT_TOTAL_BITRATE="1.3.6.1.4.1.1070.3.4.2.1.5.0";
	public final static String OID_IN_CHANNEL_ENABLE  ="1.3.6.1.4.1.1070.3.4.2.1.6.0";
	
	// Basic Setting
	public final static String OID_BASIC_UNITNAME      ="1.3.6.1.4.1.1070.3.1.1.0";
	/**
	 * Basic settings are under 3.1, with consecutive leaves 1 through 16.
	 */
	public final static String OID_BASIC_SERIALNUMBER  ="1.3.6.1.4.1.1070.3.1.2.0";
	public final static String OID_BASIC_FPGAVERSION   ="1.3.6.1.4.1.1070.3.1.3.0";
	public final static String OID_BASIC_MCUVERSION    ="1.3.6.1.4.1.1070.3.1.4.0";
	public final static String OID_BASIC_MAC_ADDRESS   ="1.3.6.1.4.1.1070.3.1.5.0";
	public final static String OID_BASIC_GATEWAY       ="1.3.6.1.4.1.1070.3.1.6.0";
	public final static String OID_BASIC_DEVICEIP      ="1.3.6.1.4.1.1070.3.1.7.0";
	public final static String OID_BASIC_SUBNETMASK    ="1.3.6.1.4.1.1070.3.1.8.0";
	public final static String OID_BASIC_TRAPIP        ="1.3.6.1.4.1.1070.3.1.9.0";
	public final static String OID_BASIC_UPGRADE       ="1.3.6.1.4.1.1070.3.1.10.0";
	public final static String OID_BASIC_UPGRADEIP     ="1.3.6.1.4.1.1070.3.1.11.0";
	public final static String OID_BASIC_DEFAULT       ="1.3.6.1.4.1.1070.3.1.12.0";
	public final static String OID_BASIC_DEVICETYPE    ="1.3.6.1.4.1.1070.3.1.13.0";
	public final static String OID_BASIC_HARDWAREVERSION="1.3.6.1.4.1.1070.3.1.14.0";
	public final static String OID_BASIC_EXTERNALBOARD ="1.3.6.1.4.1.1070.3.1.15.0";
	public final static String OID_BASIC_REBOOTCOMMAND = "1.3.6.1.4.1.1070.3.1.16.0";
	
	// Mux command
	public final static String OID_MUX_COMMAND         ="1.3.6.1.4.1.1070.3.5.1.1.0";
	
	// Refresh/Scan
	public final static String OID_REFRESH_SCAN_COMMAND="1.3.6.1.4.1.1070.3.5.1.2.0";
	
	// Output information(General)
	public final static String OID_OUT_CHANNEL         ="1.3.6.1.4.1.1070.3.4.1.1.1.0";
	/**
	 * The output group is under 3.4.1.1. Leaf 7 is not defined, so the leaves skip from 6 (network
	 * id) to 8 (enable).
	 */
	public final static String OID_OUT_BITRATE         ="1.3.6.1.4.1.1070.3.4.1.1.2.0";
	public final static String OID_OUT_PACKAGE_SIZE    ="1.3.6.1.4.1.1070.3.4.1.1.3.0";
	public final static String OID_OUT_TS_ID           ="1.3.6.1.4.1.1070.3.4.1.1.4.0";
	public final static String OID_OUT_INAL_NETWORK_ID ="1.3.6.1.4.1.1070.3.4.1.1.5.0";
	public final static String OID_OUT_NETWORK_ID      ="1.3.6.1.4.1.1070.3.4.1.1.6.0";
	public final static String OID_OUT_CHANNEL_ENABLE  ="1.3.6.1.4.1.1070.3.4.1.1.8.0";
	public final static String OID_OUT_PASS_EIT        ="1.3.6.1.4.1.1070.3.4.1.1.9.0";
	
	
	// Filter Program Unit
	public final static String OID_FILTER_CHANNEL         ="1.3.6.1.4.1.1070.3.2.5.1.1.0";
	public final static String OID_FILTER_OLD_PID         ="1.3.6.1.4.1.1070.3.2.5.1.2.0";
	public final static String OID_FILTER_NEW_PID         ="1.3.6.1.4.1.1070.3.2.5.1.3.0";
	public final static String OID_FILTER_OLD_PROGRAM_NUMBER="1.3.6.1.4.1.1070.3.2.5.1.4.0";
	public final static String OID_FILTER_NEW_PROGRAM_NUMBER="1.3.6.1.4.1.1070.3.2.5.1.5.0";
	public final static String OID_FILTER_OUTPUT_CHANNEL  ="1.3.6.1.4.1.1070.3.2.5.1.6.0";
	
	// Table PAT, PMT, NIT, SDT, CAT
	public final static String OID_PAT_INPUT_CHANNEL      ="1.3.6.1.4.1.1070.3.2.1.1.1.0";
	/**
	 * The table branches under 3.2 are 1 PAT, 2 PMT, 3 NIT, 4 SDT and 6 CAT. Each has the input
	 * channel at leaf 1.
	 */
	public final static String OID_PAT_SECTION            ="1.3.6.1.4.1.1070.3.2.1.1.2.0";
	/**
	 * Unlike every other constant here, these four PMT identifiers end at the column number with
	 * no trailing ".0".
	 */
	public final static String OID_PMT_INPUT_CHANNEL      ="1.3.6.1.4.1.1070.3.2.2.1.1";
	public final static String OID_PMT_PROGRAM_NUMBER     ="1.3.6.1.4.1.1070.3.2.2.1.2";
	public final static String OID_PMT_PID                ="1.3.6.1.4.1.1070.3.2.2.1.3";
	public final static String OID_PMT_SECTION            ="1.3.6.1.4.1.1070.3.2.2.1.4";
	
	public final static String OID_NIT_INPUT_CHANNEL      ="1.3.6.1.4.1.1070.3.2.3.1.1.0";
	/**
	 * NIT leaf 2 is not defined. Actual and other sections sit at leaves 3 and 4.
	 */
	public final static String OID_NIT_ACTUAL_SECTION     ="1.3.6.1.4.1.1070.3.2.3.1.3.0";
	public final static String OID_NIT_OTHER_SECTION      ="1.3.6.1.4.1.1070.3.2.3.1.4.0";
	public final static String OID_SDT_INPUT_CHANNEL      ="1.3.6.1.4.1.1070.3.2.4.1.1.0";
	public final static String OID_SDT_SECTION            ="1.3.6.1.4.1.1070.3.2.4.1.2.0";
	public final static String OID_CAT_INPUT_CHANNEL      ="1.3.6.1.4.1.1070.3.2.6.1.1.0";
	public final static String OID_CAT_SECTION            ="1.3.6.1.4.1.1070.3.2.6.1.2.0";

}
