/*
 * Checks a multicast UDP port string for both the DVB and the IPTV paths and turns the result into
 * a message. Each public method calls its private counterpart, which returns an int code: 1 when
 * the string is vacant, 2 when it is not numeric, 11 when the port is out of range, or 0. The
 * switch maps these codes to "nullError", "Number Format Error", the port error text or "success".
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator{
	
	// UDP Port
	private static final int IP_OUT_UDP_PORT_TYPE = 11;
	
	public static final String IP_OUT_UDP_PORT_ERROR = "Udp Port Error";

	/**
	 * The DVB and IPTV checks apply the same rules, so the same input gives the same message from
	 * either method.
	 */
	public String validateDvbInfo(String multicastUdpPort){
		
			switch (validateDvbType(multicastUdpPort)) {
				
				
				case 1:		return "nullError";
				
				case 2:	return "Number Format Error";
					
				case IP_OUT_UDP_PORT_TYPE:
					
					return IP_OUT_UDP_PORT_ERROR;
					
				default:			return "success";
		
		}

	}
	
	public String validateIptvInfo(String multicastUdpPort){
				
		
		switch (validateIptvType(multicastUdpPort)) {
				case 1:		return "nullError";
				case 2:	return "Number Format Error";

				case IP_OUT_UDP_PORT_TYPE:
					return IP_OUT_UDP_PORT_ERROR;					
					
				default:			return "success";
		
		}

	}
	
	private int validateDvbType(
							 String multicastUdpPort){
		
		if (!isVacantString(multicastUdpPort)) {
			
			if (isNumeric(multicastUdpPort)) {
				
				int udpPort = stringToInt(multicastUdpPort);
				
				// Both ends are inclusive. For example, 1 and 65535 give 0, while 0 or 65536 give
				// code 11.
				if (udpPort >= 1 && udpPort <= 65535)
				
					return 0;
				else
					
					return IP_OUT_UDP_PORT_TYPE;
								
				
			}
			else{
				return 2;
			}
		}else{
			return 1;
		}

	}
	
	private int validateIptvType(String multicastUdpPort){
		if (!isVacantString(multicastUdpPort)) {
			if (isNumeric(multicastUdpPort)) {
				int udpPort = stringToInt(multicastUdpPort);
				if (udpPort >= 1 && udpPort <= 65535)
						return 0;
				else	return IP_OUT_UDP_PORT_TYPE;			
			}
			else{
				return 2;
			}
		}else{
			return 1;
		}

	}
	
}
