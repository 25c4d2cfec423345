/*
 * Checks a multicast UDP port entered for DVB or IPTV output and returns a message key. Here -2
 * marks an empty field and -1 a format error, the reverse of the mux check's markers; other values
 * pass only within 1 to 65535.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator {

	/**
	 * Reuses code 11, which is safe because it only has to differ from the inherited codes within
	 * this class.
	 */
	private static final int IP_OUT_UDP_PORT_TYPE = 11;

	public static final String IP_OUT_UDP_PORT_ERROR = "Udp Port Error";

	public String validateDvbInfo(int multicastUdpPort) {

		switch (validateDvbType(multicastUdpPort)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case IP_OUT_UDP_PORT_TYPE:
			return IP_OUT_UDP_PORT_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}
	
	public String validateIptvInfo(int multicastUdpPort){
		switch (validateIptvType(multicastUdpPort)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case IP_OUT_UDP_PORT_TYPE:
			return IP_OUT_UDP_PORT_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}
	
	private int validateDvbType(int multicastUdpPort) {

		// -2 表示空值, -1 表示格式错误
		if (multicastUdpPort == -2) {
			return NULLTYPE;
		} else if(multicastUdpPort == -1){
			return NUMBER_FORMAT_TYPE;
		}else{
			if(multicastUdpPort<1 || multicastUdpPort>65535){
				return IP_OUT_UDP_PORT_TYPE;
			}else {
				return SUCCESSTYPE;
			}
		}
	}
	
	/**
	 * Same body as validateDvbType, so both public methods give the same key for the same port;
	 * e.g. 0 gives IP_OUT_UDP_PORT_ERROR and 5000 gives SUCCESS.
	 */
	private int validateIptvType(int multicastUdpPort) {

		// -2 表示空值, -1 表示格式错误
		if (multicastUdpPort == -2) {
			return NULLTYPE;
		} else if(multicastUdpPort == -1){
			return NUMBER_FORMAT_TYPE;
		}else{
			if(multicastUdpPort<1 || multicastUdpPort>65535){
				return IP_OUT_UDP_PORT_TYPE;
			}else {
				return SUCCESSTYPE;
			}
		}
	}
	
	
}
