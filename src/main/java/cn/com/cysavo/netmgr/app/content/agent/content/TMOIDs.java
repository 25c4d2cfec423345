/*
 * Collects SNMP object identifier strings for this device's input, tuner, QAM, RF, DS3, COFDM,
 * multiplexer and package-length values, on top of those inherited from AgentContentBasicOIDs.
 * Each ends in .0, the SNMP instance suffix for a scalar object. Most share the
 * 1.3.6.1.4.1.1070.3.1.1.102 prefix and are grouped by the arc right after 102.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

public class TMOIDs extends AgentContentBasicOIDs
{
    //Input OID
    public static final String OID_CHANNELINPUTTS = "1.3.6.1.4.1.1070.3.1.1.102.1.1.0";
    public static final String OID_INPUTSOURCE = "1.3.6.1.4.1.1070.3.1.1.102.1.2.0";
    public static final String OID_INPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.1.3.0";
    public static final String OID_INPUT_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.1.4.0";

    /**
     * Arc 102.2 holds the S tuner settings plus the tuner type; the C tuner QAM values sit under
     * 102.7 further down.
     */
    public static final String OID_TUNER_S_TUNER_IF = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
    public static final String OID_TUNER_S_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
    public static final String OID_TUNER_S_TUNER_POWER = "1.3.6.1.4.1.1070.3.1.1.102.2.3.0";
    public static final String OID_TUNER_S_TUNER_22KHZ = "1.3.6.1.4.1.1070.3.1.1.102.2.4.0";
    public static final String OID_TUNER_S_LNB_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
    public static final String OID_TUNER_TYPE = "1.3.6.1.4.1.1070.3.1.1.102.2.6.0";
    
    public static final String OID_OUT_QAM_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
    public static final String OID_OUT_QAM_IQ_INVERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
    public static final String OID_OUT_QAM_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
    public static final String OID_OUT_QAM_MODULATION = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
    public static final String OID_OUT_QAM_STATUS = "1.3.6.1.4.1.1070.3.1.1.102.3.6.0";
    
    public static final String OID_OUT_RF_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
    public static final String OID_OUT_RF_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
    
    public static final String OID_OUT_DS3_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.102.5.1.0";
    
    public static final String OID_OUT_COFDM_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
    public static final String OID_OUT_COFDM_FEC = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
    public static final String OID_OUT_COFDM_BANDWIDTH = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
    public static final String OID_OUT_COFDM_MODULATION = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
    public static final String OID_OUT_COFDM_GUARD_INTERVAL = "1.3.6.1.4.1.1070.3.1.1.102.3.5.0";
    public static final String OID_OUT_COFDM_STATUS = "1.3.6.1.4.1.1070.3.1.1.102.3.6.0";
    public static final String OID_OUT_COFDM_IQ_INVERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.10.0";
    
    /**
     * Output mode, ASI output mode, mux mode and reference value continue arc 102.3 at .11, .12,
     * .15 and .16, clear of the QAM and COFDM numbers.
     */
    public static final String OID_OUT_OUTPUTMODE = "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";
    public static final String OID_OUT_ASIOUTMODE = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
    public static final String OID_OUT_MUX_MODE = "1.3.6.1.4.1.1070.3.1.1.102.3.15.0";
    public static final String OID_OUT_Reference_Value = "1.3.6.1.4.1.1070.3.1.1.102.3.16.0";
    
    public static final String OID_MULTIPLEXER = "1.3.6.1.4.1.1070.3.1.1.102.6.1.0";
    public static final String OID_MX_MAIN_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.102.6.2.0";
   
    public static final String OID_TUNER_C_QAM_NUMBER = "1.3.6.1.4.1.1070.3.1.1.102.7.1.0";
    public static final String OID_TUNER_C_QAM_SR = "1.3.6.1.4.1.1070.3.1.1.102.7.2.0";
    public static final String OID_TUNER_C_QAM_RF = "1.3.6.1.4.1.1070.3.1.1.102.7.3.0";

    /**
     * Unlike the rest, this sits outside the 102 block, under 1070.3.2 instead of 1070.3.1.
     */
    public static final String OID_OUT_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.2.1.2.0";

}
