/*
 * Checks a multicast board's UDP port text for the DVB and IPTV setups. For each setup, a private
 * method maps the text to an int code and a public method turns that code into a message. Both
 * paths apply the same rules: blank gives 1, non-numeric gives 2, a value outside 1..65535 gives
 * 11, and anything else gives 0 ("success"). The checks use helpers inherited from
 * AgentContentBeanValidator.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator {
	
	/**
	 * Code for a port outside 1..65535, which is reported as IP_OUT_UDP_PORT_ERROR.
	 */
	private static final int IP_OUT_UDP_PORT_TYPE = 11;
	
	public static final String IP_OUT_UDP_PORT_ERROR = "Udp Port Error";
	
	/*
	 * 验证dvb配置结果,多播板
	 * */
	public String validateDvbInfo(String multicastUdpPort){
		
		int type = validateDvbType(multicastUdpPort);
		
		switch(type){
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case IP_OUT_UDP_PORT_TYPE:
				return IP_OUT_UDP_PORT_ERROR;
				
			case 0:
				return "success";
		}
		
		// The private method returns only 0, 1, 2 or 11, so this line is a fallback for a code
		// that has no case.
		return "success";
	}
	
	/*
	 * 验证iptv配置结果,多播板
	 * */
	public String validateIptvInfo(String multicastUdpPort){
		
		int type = validateIptvType(multicastUdpPort);
		
		switch(type){
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case IP_OUT_UDP_PORT_TYPE:
				return IP_OUT_UDP_PORT_ERROR;
				
			case 0:
				return "success";
		}
		
		return "success";
	}
	
	/**
	 * The blank check runs before the numeric check, so a blank value reports 1 and never 2.
	 */
	private int validateDvbType(String multicastUdpPort){
		boolean isSuccess = isVacantString(multicastUdpPort);		//是否为空
		
		if(!isSuccess){
			isSuccess = isNumeric(multicastUdpPort);			//是否为数字类型
			
			if(isSuccess){
				int port = stringToInt(multicastUdpPort);
				
				// Both bounds are inclusive: "1" and "65535" pass, while "0" and "65536" give
				// IP_OUT_UDP_PORT_TYPE.
				if(port >= 1 && port <= 65535){
					return 0;
				}else{
					return IP_OUT_UDP_PORT_TYPE;
				}
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	private int validateIptvType(String multicastUdpPort){
		boolean isSuccess = isVacantString(multicastUdpPort);		//是否为空
		
		if(!isSuccess){
			isSuccess = isNumeric(multicastUdpPort);			//是否为数字类型
			
			if(isSuccess){
				int port = stringToInt(multicastUdpPort);
				
				if(port >= 1 && port <= 65535){
					return 0;
				}else{
					return IP_OUT_UDP_PORT_TYPE;
				}
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
}
