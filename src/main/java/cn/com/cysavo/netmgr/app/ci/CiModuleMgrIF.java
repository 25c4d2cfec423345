package cn.com.cysavo.netmgr.app.ci;

/**
 * CI模块接收CI类trap的接口
 */
public interface CiModuleMgrIF {

	/**
	 * @param ip 发出trap的设备地址
	 * @param data trap内容：CAM菜单包（十六进制，字节间以":"分隔）
	 * @param advice 处理建议
	 */
	public void dispatchTrap(String ip, String data, String advice);
}
