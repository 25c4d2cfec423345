package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 *  IP输出模块端口配置接口
 * 
 */
public interface IpOutPortInfoHandleIF {
	
	/**
	 *  应用端口配置数据
	 */
	public abstract void applyAction();
}
