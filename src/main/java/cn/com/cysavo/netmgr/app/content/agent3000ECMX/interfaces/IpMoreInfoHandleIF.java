package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

/**
 * IP Multicast连接的操作接口
 * 
 * 
 * 
 */
public interface IpMoreInfoHandleIF {

	/**
	 * 刷新表格IP Multicats连接里信息
	 */
	public void refreshIpMoreInfos();

	/**
	 * 应用表格IP Multicats连接里的信息
	 */
	public void applyIpMoreInfos();
}
