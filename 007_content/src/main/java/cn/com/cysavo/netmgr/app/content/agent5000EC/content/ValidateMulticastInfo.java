/*
 * Validates a multicast port string and a target MAC string and returns an int code: 0 when valid,
 * 1 when either is vacant, 2 when the port is not numeric, and IP_OUT_UDP_PORT_ERROR otherwise.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator {
	public static final int IP_OUT_UDP_PORT_ERROR = 11;
	
	private static ValidateMulticastInfo instance = null;
	public static ValidateMulticastInfo getInstance() {
		if (instance == null) {
			instance = new ValidateMulticastInfo();
		}
		return instance;
	}
	private ValidateMulticastInfo() {
	}

	public int validateIptvInfo(String multicastUp, String targetMac) {
		if (isVacantString(multicastUp) || isVacantString(targetMac)) {
			return 1;
		}else if(isNumeric(multicastUp)==false) {
			return 2;
		}else {
			int udpPort = stringToInt(multicastUp);
			// Both ends are inclusive: "1" and "65535" give 0, while "0" or "65536" give 11.
			if(udpPort>=1&&udpPort<=65535){
				return 0;
			}else {
				return IP_OUT_UDP_PORT_ERROR;
			}
		}
	}

}
