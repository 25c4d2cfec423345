package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * IP输出DVB页各子项配置界面接口
 * 
 */
public interface IpOutDvbInfoHandleIF {

	/**
	 *生成并传递DVB信息
	 */
	public abstract void okDvbInfo();
	/**
	 * 关闭子配置界面
	 */
	public abstract void closeDvbInfo();
}
