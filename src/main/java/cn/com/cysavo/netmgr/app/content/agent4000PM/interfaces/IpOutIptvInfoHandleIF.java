package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * IP输出IPTV信息接口
 * 
 */
public interface IpOutIptvInfoHandleIF {

	/**
	 *选项改变
	 */
	public abstract void chnItemChanged();
	/**
	 *频道改变
	 */
	public abstract void chnListChanged();
	/**
	 *完成（该频道需要的所有信息均已填写）
	 */
	public abstract void okAction();
	/**
	 * 关闭子配置界面
	 */
	public abstract void closeAction();
}
