/*
 * Holds SNMP object identifiers as string constants, grouped by device function: ASI and tuner
 * inputs, QAM and RF outputs, and package length. Extending TMOIDs lets callers reach these and
 * the inherited identifiers through one type. Every identifier except package length shares the
 * 1.3.6.1.4.1.1070.3.1.1.102 prefix, and the next arc selects the group.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMOIDs;

public class TM300020OIDs extends TMOIDs{
   /**ASI Inputs**/
   public static final String OID_CHANNELINPUTTS = "1.3.6.1.4.1.1070.3.1.1.102.1.1.0";
   /**
    * Each identifier ends in .0, the SNMP instance suffix for a scalar object, so it can be passed
    * directly to a get or set.
    */
   public static final String OID_INPUTSOURCE = "1.3.6.1.4.1.1070.3.1.1.102.1.2.0";
   public static final String OID_INPUT_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.1.3.0";
   public static final String OID_INPUT_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.102.1.4.0";
   /**DVB-S Tuner Input**/
   public static final String OID_TUNER_S_TUNER_LNBIF = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0";
   /**
    * DVB-S uses group arc 2 with sub-arcs 1 to 4 here; arc 5 is declared just above, out of
    * numeric order.
    */
   public static final String OID_TUNER_S_IF = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0";
   public static final String OID_TUNER_S_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0";
   public static final String OID_TUNER_S_LNB_VOLTAGE = "1.3.6.1.4.1.1070.3.1.1.102.2.3.0";
   public static final String OID_TUNER_S_LNB_22KHZ = "1.3.6.1.4.1.1070.3.1.1.102.2.4.0";
   /**DVB-C Tuner Input**/
   public static final String OID_TUNER_C_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.102.7.1.0";
   /**
    * DVB-C uses arc 7 and DVB-T arc 8, while the outputs use arcs 3 and 4, so arc order differs
    * from declaration order.
    */
   public static final String OID_TUNER_C_CABLE_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.102.7.2.0";
   public static final String OID_TUNER_C_CABLE_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.7.3.0";
   /**DVB-T Tuner Input**/
   public static final String OID_TUNER_T_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.8.1.0";
   public static final String OID_TUNER_T_BANDWIDTH = "1.3.6.1.4.1.1070.3.1.1.102.8.2.0";
   /**Qam Output**/
   public static final String OID_OUT_QAM_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0";
   public static final String OID_OUT_QAM_IQ_INVERSION = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0";
   public static final String OID_OUT_QAM_SYMBOL_RATE = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
   public static final String OID_OUT_QAM_MODULATION = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0";
   /**RF Output**/
   public static final String OID_OUT_RF_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0";
   public static final String OID_OUT_RF_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0";
   /**Package Length**/
   public static final String OID_OUT_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.2.1.2.0";
}
