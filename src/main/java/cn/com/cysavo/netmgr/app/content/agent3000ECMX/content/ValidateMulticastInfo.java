/*
 * Checks the UDP port and target MAC of an IPTV multicast output and returns "success" or an error
 * text. getInstance returns a new validator on every call. The checks run in this order: empty
 * fields, then a numeric port, then a port range of 1 to 65535.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator {
	private static final int IP_OUT_UDP_PORT_TYPE = 11;
	public static final String IP_OUT_UDP_PORT_ERROR = "Udp Port Error";

	public static ValidateMulticastInfo getInstance() {
		return new ValidateMulticastInfo();
	}

	private ValidateMulticastInfo() {

	}

	public String validateIptvInfo(String multicastUp, String targetMac) {
		switch (validateIptvType(multicastUp,targetMac)) {
		
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case IP_OUT_UDP_PORT_TYPE:
			return IP_OUT_UDP_PORT_ERROR;

		}

		return "success";
	}

	private int validateIptvType(String multicastUp, String targetMac) {

		if ((isVacantString(multicastUp)) || (isVacantString(targetMac))) {
			return NULLTYPE;
		}

		if (!isNumeric(multicastUp)) {
			return NUMBER_FORMAT_TYPE;
		}

		int udpPort = stringToInt(multicastUp);
		// Port 0 is rejected. Example: "0" returns "Udp Port Error", while "5000" passes.
		if (!((udpPort >= 1) && (udpPort <= 65535))) {
			return IP_OUT_UDP_PORT_TYPE;
		}

		return SUCCESSTYPE;
	}

}
