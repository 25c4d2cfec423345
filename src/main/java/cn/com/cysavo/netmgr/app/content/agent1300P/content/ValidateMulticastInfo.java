/*
 * Checks a multicast UDP port string and returns a result code: NULLTYPE when vacant,
 * NUMBER_FORMAT_TYPE when not numeric, IP_OUT_UDP_PORT_TYPE when outside 1 to 65535, otherwise
 * SUCCESSTYPE. For example, "70000" and "0" both give 11. The DVB and IPTV variants apply
 * identical checks.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator
{

    /**
     * Result code for a numeric port outside the range 1 to 65535, returned beside the inherited
     * codes.
     */
    public static final int IP_OUT_UDP_PORT_TYPE = 11;

    public int validateDvbInfo(String multicastUdpPort){
        if (!isVacantString(multicastUdpPort))
        {
            if (!isNumeric(multicastUdpPort))
            {
                return NUMBER_FORMAT_TYPE;
            }else
            {
            	int udpPort = stringToInt(multicastUdpPort);
                if(udpPort < 1 || udpPort > 65535){
                	return IP_OUT_UDP_PORT_TYPE;
                }
            }
        }else
        {
            return NULLTYPE;
        }
        return SUCCESSTYPE;
    }
    public int validateIptvInfo(String multicastUdpPort){
        if (!isVacantString(multicastUdpPort))
        {
            if (!isNumeric(multicastUdpPort))
            {
                return NUMBER_FORMAT_TYPE;
            }else
            {
            	int udpPort = stringToInt(multicastUdpPort);
                if(udpPort < 1 || udpPort > 65535){
                	return IP_OUT_UDP_PORT_TYPE;
                }
            }
        }else
        {
            return NULLTYPE;
        }
        return SUCCESSTYPE;
    }
}
