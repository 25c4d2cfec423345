/*
 * Defines the SNMP OIDs for a 3000V device, all under the .112 branch and each ending in .0 as a
 * scalar instance: .112.1 covers converter count, status reads and parameter setting, and .112.2
 * covers network and CPU values.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECOIDs;

public class V3000OIDs extends ECOIDs {
    
    //系统设定
	public static final String OID_CONVERTER_COUNT          = "1.3.6.1.4.1.1070.3.1.1.112.1.1.0";//转换器的个数
	
	//读取设定
	public static final String OID_CONVERTER_ID_FOR_GET_STATUS   = "1.3.6.1.4.1.1070.3.1.1.112.1.2.1.0";//转换器ID
	public static final String OID_CONVERTER_STATUS = "1.3.6.1.4.1.1070.3.1.1.112.1.2.2.0";//转换器状态
	
	//菜单1
	
	public static final String OID_CONVERTER_ID_FOR_SET_PARAMETERS          = "1.3.6.1.4.1.1070.3.1.1.112.1.3.1.0";//转换器ID
	public static final String OID_CONVERTER_OPTION_STATUS_CURRENTLY   = "1.3.6.1.4.1.1070.3.1.1.112.1.3.2.0";//转换器工作状态
	public static final String OID_CONVERTER_PARAMETERS = "1.3.6.1.4.1.1070.3.1.1.112.1.3.3.0";//转换参数
	public static final String OID_CONVERTER_RUNNING_STATUS  = "1.3.6.1.4.1.1070.3.1.1.112.1.3.4.0";//转换器运行状态
	public static final String OID_RESPONSE_FOR_SETTING  = "1.3.6.1.4.1.1070.3.1.1.112.1.3.5.0";//对于设置的响应
	
	//菜单3
	
	public static final String OID_IP_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.112.2.1.1.0";//IP地址
	/**
	 * Shares the .112.2.1 branch with OID_IP_ADDRESS and OID_GATE_WAY, numbered .1 to .3.
	 */
	public static final String OID_SUBNET_MASK = "1.3.6.1.4.1.1070.3.1.1.112.2.1.2.0";//子网掩码
	public static final String OID_GATE_WAY = "1.3.6.1.4.1.1070.3.1.1.112.2.1.3.0";//网关
	
	/**
	 * Sits in its own .112.2.2 branch, apart from the network addresses.
	 */
	public static final String OID_CPU_USE_RATIO = "1.3.6.1.4.1.1070.3.1.1.112.2.2.1.0";//CPU使用率
	
}
