/*
 * Validates a multicast UDP port, and for IPTV output also a target MAC, both typed as strings,
 * using one lazily created shared instance. Each public method returns 0 or the first failing
 * code: 1 when a required string is vacant, 2 when the port is not numeric, and 0x0b when the port
 * is out of range. The MAC is only tested for vacancy, and the port goes through the same range
 * check on both paths.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateUni_MultiInfo extends AgentContentBeanValidator {
	
	public static final int IP_OUT_UDP_PORT_RANGE_ERROR = 0x0b;
	
	/**
	 * The instance is built on the first getInstance call and then reused; the private constructor
	 * leaves getInstance as the only source.
	 */
	private static ValidateUni_MultiInfo instance = null;
	
	private ValidateUni_MultiInfo(){}
	
	public static ValidateUni_MultiInfo getInstance(){
		if(instance == null){
			instance = new ValidateUni_MultiInfo();
		}
		return instance;
	}
	
	/**
	 *  1.multicastUdpPort非空,数字,范围校验;
	 *    a.multicastUdpPort范围1~65535,-1;
	 */
	public int validateDvbInfo(String multicastUdpPort){
		int result = 0;
		
		result = validateVacantString4DvbOut(multicastUdpPort);
		if(result == 0){
			result = validateNumeric4DvbOut(multicastUdpPort);
			if(result == 0){
				result = validateUdpPort4Range(multicastUdpPort);
			}
		}
		
		return result;
	}
	
	/**
	 *  1.multicastUdpPort,targetMac非空,数字,范围校验;
	 *    a.multicastUdpPort范围1~65535,-1;
	 *    b.targetMac是否为空;
	 */
	public int validateIptvInfo(String multicastUdpPort,String targetMac){
		int result = 0;
		// If either the port or the MAC is vacant, the result is 1, and the port's format is not
		// checked.
		result = validateVacantString4IptvOut(multicastUdpPort,targetMac);
		if(result == 0){
			result = validateNumeric4IptvOut(multicastUdpPort);
			if(result == 0){
				result = validateUdpPort4Range(multicastUdpPort);
			}
		}
		
		return result;
	}
	
	private int validateVacantString4DvbOut(String multicastUdpPort){
		int result = 0;
		
		boolean isSuccess = !(isVacantString(multicastUdpPort));
		
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	private int validateNumeric4DvbOut(String multicastUdpPort){
		int result = 0;
		
		boolean isSuccess = isNumeric(multicastUdpPort);
		
		if(!isSuccess){
			result = 2;
		}
		
		return result;
	}
	
	private int validateNumeric4IptvOut(String multicastUdpPort){
		int result = 0;
		
		boolean isSuccess = isNumeric(multicastUdpPort);
		
		if(!isSuccess){
			result = 2;
		}
		
		return result;
	}
	
	private int validateVacantString4IptvOut(String multicastUdpPort,String targetMac){
		int result = 0;
		
		boolean isSuccess = !(isVacantString(multicastUdpPort)) && !(isVacantString(targetMac));
		
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	
	private int validateUdpPort4Range(String multicastUdpPort) {
		int result = 0;
		
		int udpPort = stringToInt(multicastUdpPort);
		// A port of -1 is accepted alongside 1..65535; for example, 0 or 65536 gives 0x0b.
		if(udpPort == -1 || (udpPort >= 1 && udpPort <= 65535)){
			result = 0;
		}else{
			result = IP_OUT_UDP_PORT_RANGE_ERROR;
		}
		
		return result;
	}
	
	
}
