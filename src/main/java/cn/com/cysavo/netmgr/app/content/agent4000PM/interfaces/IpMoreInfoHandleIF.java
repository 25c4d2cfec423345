package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * 基带串流输出模块接口
 * 
 */
public interface IpMoreInfoHandleIF {

	/**
	 *  应用基带串流输出模块配置数据
	 */
	public abstract void applyIpMoreInfos();
	/**
	 *  刷新显示基带串流输出模块配置数据
	 */
	public abstract void refreshIpMoreInfos();
	/**
	 *  基带串流输出信息方式改变响应
	 */
	public abstract void ipOutSourceChanged();
}
