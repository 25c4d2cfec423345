/*
 * Defines the integer codes that the UDI4000MX agent exchanges for lock and link status, tuner
 * settings, IP input protocol and smoothing, mux mode, output packet format, stream source and
 * reboot. The beans compare against these codes. For example, AgentUDI4000MXQPSKInInfoBean updates
 * the pane's TS id only when the lock status equals SOURCE_IS_LOCK.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

public class AgentUDI4000MXParameter
{
    /**
     * Lock status codes; the QPSK bean's TS id check treats any value other than 0x01 as not
     * locked.
     */
    public static final int                 SOURCE_IS_UNLOCK                            = 0x00;

    public static final int                 SOURCE_IS_LOCK                              = 0x01;

    /**
     * Link status codes reported for the IP input.
     */
    public static final int                 IP_IN_LINK_STATUS_IS_NONE                   = 0x00;

    public static final int                 IP_IN_LINK_STATUS_IS_10M                    = 0x01;

    public static final int                 IP_IN_LINK_STATUS_IS_100M                   = 0x02;

    public static final int                 LNB_VOL_OFF                                 = 0x00;

    public static final int                 LNB_VOL_13V                                 = 0x01;

    public static final int                 LNB_VOL_18V                                 = 0x02;

    public static final int                 LNB_22K_OFF                                 = 0x00;

    public static final int                 LNB_22K_ON                                  = 0x01;

    ///////////////////////////IP-In protocol define

    public static final int                 IP_IN_PROTOCOL_IS_UDP                       = 0x00;

    public static final int                 IP_IN_PROTOCOL_IS_RTP                       = 0x01;

    /**
     * Three smoothing modes, 0x00 to 0x02.
     */
    public static final int                 IP_IN_OUT_SMOOTHING_IS_AUTO                 = 0x00;

    public static final int                 IP_IN_OUT_SMOOTHING_IS_FIXEDRATE            = 0x01;

    public static final int                 IP_IN_OUT_SMOOTHING_IS_DISABLE              = 0x02;

    /**
     * Six mux modes, 0x00 to 0x05. Each name pairs the input that carries TV with the input that
     * carries EMM and the CAT source.
     */
    public static final int                 MUX_TYPE_IS_ASI_TV_QPSK_EMM_CAT             = 0x00;

    public static final int                 MUX_TYPE_IS_QPSK_TV_ASI_EMM_CAT             = 0x01;

    public static final int                 MUX_TYPE_IS_ASI_TV_IP_EMM_CAT               = 0x02;

    public static final int                 MUX_TYPE_IS_QPSK_TV_IP_EMM_CAT              = 0x03;

    public static final int                 MUX_TYPE_IS_ASI_TV_IP_EMM_LOCAL_CAT         = 0x04;

    public static final int                 MUX_TYPE_IS_QPSK_TV_IP_EMM_LOCAL_CAT        = 0x05;

    /**
     * 0xBC is 188 decimal and 0xCC is 204 decimal, the packet lengths in the names, so this code
     * is not a small index like the others.
     */
    public static final int                 OUT_ASI1_PACKET_FORMAT_IS_188               = 0xBC;
    
    public static final int                 OUT_ASI1_PACKET_FORMAT_IS_204               = 0xCC;
    
    /**
     * Codes 0x00 to 0x02 match the cases in AgentUDI4000MXProgramListBean.channelMapping (ASI,
     * Tuner, IP). 0x03 is not defined here, and 0x04 falls to that method's "null" text.
     */
    public static final int                 SOURCE_IS_ASI_INPUT						    = 0x00;
    
    public static final int                 SOURCE_IS_QPSK_INPUT						= 0x01;
    
    public static final int                 SOURCE_IS_IP_INPUT						    = 0x02;
    
    public static final int                 SOURCE_IS_DVB_MUX_OUT						= 0x04;
        
    /**
     * A command value rather than a status; it shares 0x01 with several status codes, so the
     * context of the value decides its meaning.
     */
    public static final int                 REBOOT_UNIT_COMMAND  					= 0x01;
}
