/*
 * Checks the multicast UDP port entered for DVB and for IPTV output, and both paths apply the same
 * rule. -2 means empty and gives nullError, -1 means the text was not a number and gives Number
 * Format Error. Any other value outside 1..65535 gives IP_OUT_UDP_PORT_ERROR.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 对各种参数信息进行验证
 * 
 * 
 */
public class ValidateMulticastInfo extends AgentContentBeanValidator {

	/**
	 * Code 11 only needs to differ from the 0, 1 and 2 that the checks in this class also return.
	 */
	private static final int IP_OUT_UDP_PORT_TYPE = 11;
	public static final String IP_OUT_UDP_PORT_ERROR = "Udp Port Error";

	public ValidateMulticastInfo() {
		super();
	}

	public String validateDvbInfo(int multicastUdpPort) {
		String error = "";

		switch (validateDvbType(multicastUdpPort)) {
			case 1:
				error = "nullError";
				break;
			case 2:
				error = "Number Format Error";
				break;
			case IP_OUT_UDP_PORT_TYPE:
				error = IP_OUT_UDP_PORT_ERROR;
				break;
			default:
				error = "success";
				break;
		}
		return error;
	}

	public String validateIptvInfo(int multicastUdpPort) {
		String error = "";

		switch (validateIptvType(multicastUdpPort)) {
			case 1:
				error = "nullError";
				break;
			case 2:
				error = "Number Format Error";
				break;
			case IP_OUT_UDP_PORT_TYPE:
				error = IP_OUT_UDP_PORT_ERROR;
				break;
			default:
				error = "success";
				break;
		}
		return error;
	}

	/**
	 * The sentinels are tested before the range, so -2 and -1 get their own messages rather than
	 * the port error.
	 */
	private int validateDvbType(int multicastUdpPort) {
		if(multicastUdpPort == -2) {
			return 1;
		}
		if(multicastUdpPort == -1) {
			return 2;
		}
		if (!((multicastUdpPort >= 1) && (multicastUdpPort <= 65535))) {
			return IP_OUT_UDP_PORT_TYPE;
		}

		return 0;
	}

	private int validateIptvType(int multicastUdpPort) {
		if (multicastUdpPort == -2) {
			return 1;
		}
		if (multicastUdpPort == -1) {
			return 2;
		}
		if (!((multicastUdpPort >= 1) && (multicastUdpPort <= 65535))) {
			return IP_OUT_UDP_PORT_TYPE;
		}

		return 0;
	}
}
