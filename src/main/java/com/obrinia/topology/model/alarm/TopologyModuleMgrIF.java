package com.obrinia.topology.model.alarm;

/**
 * 拓扑模块接收告警的接口
 */
public interface TopologyModuleMgrIF {

	/**
	 * @param ip 产生trap的设备地址（可带"/端口"）
	 * @param oval trap内容
	 * @param ntype 处理建议
	 */
	public void dispatchTrap(String ip, String oval, String ntype);
}
