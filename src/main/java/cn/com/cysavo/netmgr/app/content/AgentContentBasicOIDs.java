package cn.com.cysavo.netmgr.app.content;

/**
 * 存储PIU模块基本信息的一些OID
 * 
 */
public class AgentContentBasicOIDs {

	/**
	 * 设备名称
	 */
	public static final String OID_UNITNAME = "1.3.6.1.4.1.1070.3.1.1.1.0";

	/**
	 * SERIALNUMBER
	 */
	public static final String OID_SERIANUMBER = "1.3.6.1.4.1.1070.3.1.1.2.0";

	/**
	 * FPGA版本
	 */
	public static final String OID_FPGA_VERSION = "1.3.6.1.4.1.1070.3.1.1.3.0";

	/**
	 * MCU版本
	 */
	public static final String OID_MCU_VERSION = "1.3.6.1.4.1.1070.3.1.1.4.0";

	/**
	 * MAC地址
	 */
	public static final String OID_MAC_ADDRESS = "1.3.6.1.4.1.1070.3.1.1.5.0";

	/**
	 * 网关
	 */
	public static final String OID_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.6.0";

	/**
	 * 设备IP
	 */
	public static final String OID_DEVICE_IP = "1.3.6.1.4.1.1070.3.1.1.7.0";

	/**
	 * 子网掩码
	 */
	public static final String OID_SUBNETMASK = "1.3.6.1.4.1.1070.3.1.1.8.0";

	/**
	 * 网管IP
	 */
	public static final String OID_SERVER_IP = "1.3.6.1.4.1.1070.3.1.1.9.0";

	/**
	 * 软件升级
	 */
	public static final String OID_UPGRADE = "1.3.6.1.4.1.1070.3.1.1.10.0";

	/**
	 * 网管IP(设备)
	 */
	public static final String OID_UPGRADE_IP = "1.3.6.1.4.1.1070.3.1.1.11.0";

	/**
	 * 恢复键值
	 */
	public static final String OID_DEFAULT = "1.3.6.1.4.1.1070.3.1.1.12.0";

	/**
	 * 设备类型
	 */
	public static final String OID_DEVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.13.0";

	/**
	 * 硬件版本
	 */
	public static final String OID_HARDWARE_VERSION = "1.3.6.1.4.1.1070.3.1.1.14.0";

	/**
	 * 子板信息
	 */
	public static final String OID_EXTERND_BOARD = "1.3.6.1.4.1.1070.3.1.1.15.0";

	/**
	 * 模块重启
	 */
	public static final String OID_REBOOT_UNIT_COMMAND = "1.3.6.1.4.1.1070.3.1.1.23.0";

	/**
	 * 适用的虚拟通道
	 */
	public static final String OID_DEVICE_VGROUP = "1.3.6.1.4.1.1070.3.1.1.27.0";

	/**
	 * 模块数量
	 */
	public static final String OID_MODULE_NUMBER = "1.3.6.1.4.1.1070.3.1.1.28.0";
	
	/**
	 * 机箱温度
	 */
	public static final String OID_CHEST_TEMPERATURE = "1.3.6.1.4.1.1070.3.1.1.29.0";
	
	
	
	
	/**
	 * 设备名称
	 */
	public static final String OID_UNITNAME2 = "1.3.6.1.4.1.1070.3.1.1.0";

	/**
	 * SERIALNUMBER
	 */
	public static final String OID_SERIANUMBER2 = "1.3.6.1.4.1.1070.3.1.2.0";

	/**
	 * FPGA版本
	 */
	public static final String OID_FPGA_VERSION2 = "1.3.6.1.4.1.1070.3.1.3.0";

	/**
	 * MCU版本
	 */
	public static final String OID_MCU_VERSION2 = "1.3.6.1.4.1.1070.3.1.4.0";

	/**
	 * MAC地址
	 */
	public static final String OID_MAC_ADDRESS2 = "1.3.6.1.4.1.1070.3.1.5.0";

	/**
	 * 网关
	 */
	public static final String OID_GATEWAY2 = "1.3.6.1.4.1.1070.3.1.6.0";

	/**
	 * 设备IP
	 */
	public static final String OID_DEVICE_IP2 = "1.3.6.1.4.1.1070.3.1.7.0";

	/**
	 * 子网掩码
	 */
	public static final String OID_SUBNETMASK2 = "1.3.6.1.4.1.1070.3.1.8.0";

	/**
	 * 网管IP
	 */
	public static final String OID_SERVER_IP2 = "1.3.6.1.4.1.1070.3.1.9.0";

	/**
	 * 软件升级
	 */
	public static final String OID_UPGRADE2 = "1.3.6.1.4.1.1070.3.1.10.0";

	/**
	 * 网管IP(设备)
	 */
	public static final String OID_UPGRADE_IP2 = "1.3.6.1.4.1.1070.3.1.11.0";

	/**
	 * 恢复键值
	 */
	public static final String OID_DEFAULT2 = "1.3.6.1.4.1.1070.3.1.12.0";

	/**
	 * 设备类型
	 */
	public static final String OID_DEVICE_TYPE2 = "1.3.6.1.4.1.1070.3.1.13.0";

	/**
	 * 硬件版本
	 */
	public static final String OID_HARDWARE_VERSION2 = "1.3.6.1.4.1.1070.3.1.14.0";

	/**
	 * 子板信息
	 */
	public static final String OID_EXTERND_BOARD2 = "1.3.6.1.4.1.1070.3.1.15.0";

	/**
	 * 模块重启
	 */
	public static final String OID_REBOOT_UNIT_COMMAND2 = "1.3.6.1.4.1.1070.3.1.16.0";
	
	
}
