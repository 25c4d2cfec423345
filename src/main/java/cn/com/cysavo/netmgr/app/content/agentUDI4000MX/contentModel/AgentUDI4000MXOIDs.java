/*
 * Holds the SNMP object identifiers that the classes in this package use to address single values
 * on the UDI4000MX agent. They are package-private string constants. Each one ends in ".0", the
 * SNMP instance suffix for a scalar object, so it can be sent as-is in a get or set request. The
 * constants are grouped by shared OID prefix: input status values, inserted section counts, QPSK
 * tuning, IP stream settings, multiplexing tables and output settings.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

/**
 * Only declares constants, and with no access modifier they are visible only inside this package,
 * so code elsewhere has to go through a class here.
 */
public class AgentUDI4000MXOIDs
{
    /**
     * ASI input status group, prefix ...104.1.2. Lock, packet size and total bitrate are children
     * 1, 2 and 3, the same layout as the QPSK group (...104.1.1) and the IP group (...104.1.3).
     */
    final static String OID_IN_ASI_STATUS_LOCK              = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
                                                            
    final static String OID_IN_ASI_PACKET_SIZE              = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
                                                            
    final static String OID_IN_ASI_TOTAL_BITRATE            = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";

    //IP input
    final static String OID_IN_IP_STATUS_LOCK               = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";

    final static String OID_IN_IP_PACKET_SIZE               = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
    
    final static String OID_IN_IP_TOTAL_BITRATE             = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
    
    /**
     * Only the IP group has a fourth child, the link status; its values are the IP_IN_LINK_STATUS
     * codes in AgentUDI4000MXParameter.
     */
    final static String OID_IN_IP_LINK_STATUS               = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";

    /**
     * Section counts sit under ...105.1, a different branch from the section contents under
     * ...104.17.
     */
    final static String OID_INSERT_CAT_SECTION_COUNT        = "1.3.6.1.4.1.1070.3.1.1.105.1.1.0";

    final static String OID_INSERT_SDT_SECTION_COUNT        = "1.3.6.1.4.1.1070.3.1.1.105.1.2.0";

    final static String OID_INSERT_NIT_SECTION_COUNT        = "1.3.6.1.4.1.1070.3.1.1.105.1.3.0";

    /**
     * Lies directly under ...3.1.1, outside the ...104 branch used by the other values in this
     * block.
     */
    final static String OID_ETHERNET_EXTEND_TYPE            = "1.3.6.1.4.1.1070.3.1.1.15.0";

    final static String OID_INPUT_TYPE                      = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";

    //QPSK input
    final static String OID_IN_QPSK_LNB_FREQUENCY           = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";

    final static String OID_IN_QPSK_SAT_FREQUENCY           = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";

    final static String OID_IN_QPSK_SYMBOLRATE              = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";

    final static String OID_IN_QPSK_LNB_VOLTAGE             = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";

    final static String OID_IN_QPSK_LNB_22KHZ               = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";

    /**
     * QPSK status values live under ...104.1.1 beside the ASI and IP status groups, not under the
     * tuning branch ...104.3.
     */
    final static String OID_IN_QPSK_STATUS_LOCK             = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";

    final static String OID_IN_TUNER_PACKET_SIZE            = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";

    final static String OID_IN_QPSK_TOTAL_BITRATE           = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";

    final static String OID_PID_CONTRAST                    = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";

    final static String OID_PROGRAM__NUMBER_CONTRAST        = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";

    /**
     * IP stream settings sit under ...104.13 as children 1 to 7; the protocol value uses the
     * IP_IN_PROTOCOL codes.
     */
    final static String OID_IN_IP_STREAM_IP                 = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";

    final static String OID_IN_IP_STREAM_NETMASK            = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";

    final static String OID_IN_IP_STREAM_GATEWAY            = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";

    final static String OID_IN_IP_STREAM_MACADDRESS         = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0";
    
    final static String OID_IN_IP_MULTICAST_IP              = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
    
    final static String OID_IN_IP_MULTICAST_UDP_PORT        = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";

    final static String OID_IN_IP_PROTOCOL                  = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
    
    /**
     * Child 5 of ...104.17 has no constant here, between SDT (4) and NIT actual (6).
     */
    final static String OID_CAT_SECTION                     = "1.3.6.1.4.1.1070.3.1.1.104.17.3.0";

    final static String OID_SDT_SECTION                     = "1.3.6.1.4.1.1070.3.1.1.104.17.4.0";

    final static String OID_NIT_ACTUAL_SECTION              = "1.3.6.1.4.1.1070.3.1.1.104.17.6.0";

    final static String OID_GHOST_SECTION                   = "1.3.6.1.4.1.1070.3.1.1.104.17.11.0";

    final static String OID_MUX_APPLY                       = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";

    /**
     * Takes the OUT_ASI1_PACKET_FORMAT codes from AgentUDI4000MXParameter.
     */
    final static String OID_OUT_ASI1_PACKET_FORMAT          = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";
    
    final static String OID_OUT_ASI1_MUX_BITRATE            = "1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0";
    
    /**
     * TS id, original network id and overflow for ASI output 1 sit under ...104.17, while packet
     * format and bitrate sit under ...104.7.1.
     */
    final static String OID_OUT_ASI1_TS_ID                  = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";  
    
    final static String OID_OUT_ASI1_ORIGINAL_NETWORK_ID    = "1.3.6.1.4.1.1070.3.1.1.104.17.12.0";
    
    final static String OID_OUT_ASI1_OVERFLOW               = "1.3.6.1.4.1.1070.3.1.1.104.17.13.0";
    
    final static String OID_OUT_ASI2_SOURCE                 = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";

    /////////////UDI4000MX MUX-PID
    final static String OID_TSINPUT_CHANNEL                 = "1.3.6.1.4.1.1070.3.2.8.1.0";
    
    final static String OID_TSINPUT_TSPREFERENCE            = "1.3.6.1.4.1.1070.3.2.8.3.0";
}
