/*
 * Checks IPTV multicast settings and reports the result as text: validateIptvInfo takes the int
 * code from validateIptvType and maps codes 1, 2 and 11 to fixed messages, with any other code
 * giving "success".
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMulticastInfo extends AgentContentBeanValidator {
	
	private static final int IP_OUT_UDP_PORT_TYPE			=	11;							// 端口号对应的错误
	
	public static final String IP_OUT_UDP_PORT_ERROR		=	"Udp Port Error";	// 端口号对应的错误
	
	/**
	 * Builds a new instance on every call; none is cached.
	 */
	public static ValidateMulticastInfo getInstance(){
		return new ValidateMulticastInfo();
	}
	
	private ValidateMulticastInfo(){}
	
	/**
	 * IPTV
	 * @param multicastUp			组播逻辑端口
	 * @param targetMac				目标MAC
	 * @return
	 */
	public String validateIptvInfo(String multicastUp,String targetMac){
		
		int type	=	validateIptvType(multicastUp,targetMac);
		
		switch(type){
		
			case 1:
								return "nullError";
			case 2:
								return "Number Format Error";
			case 11:					// 端口号
								return IP_OUT_UDP_PORT_ERROR;
		
			default:
								return "success";
		}
	}
	
	/**
	 * IPTV
	 * @param multicastUp			组播逻辑端口
	 * @param targetMac				目标MAC
	 * @return
	 */
	private int validateIptvType(String multicastUp,String targetMac){
		
		boolean	isSuccess	=	false;
		
		// targetMac is only checked for being vacant; its format is never examined.
		if(isVacantString(multicastUp) || isVacantString(targetMac))
			return NULLTYPE;
		
	// 判断端口号是否为数字
		isSuccess	=	isNumeric(multicastUp);
		
		if(isSuccess){
			
	// 判断端口号是否在范围内
			
			int inUdpPortInt	=	stringToInt(multicastUp);
			
			// Ports 1 through 65535 pass; for example "0" or "70000" gives 11, which the caller
			// maps to IP_OUT_UDP_PORT_ERROR.
			if(inUdpPortInt < 1 || inUdpPortInt > 65535)
				return IP_OUT_UDP_PORT_TYPE;
			
		}
		else{
			// validateIptvInfo turns code 2 into "Number Format Error".
			return 2;
		}
		
		return SUCCESSTYPE;
	}
}
