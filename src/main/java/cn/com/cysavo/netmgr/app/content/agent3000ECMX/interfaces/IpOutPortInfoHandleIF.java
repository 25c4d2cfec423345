package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

/**
 * Ip复用输出信息的操作接口
 * 
 * 
 * 
 */
public interface IpOutPortInfoHandleIF {

	/**
	 * 在切换Ip输出的单复选之前,应用相关信息到界面
	 */
	public void switchItemChange();

	/**
	 * 在应用Ip输出的相关信息到界面
	 */
	public void applyAction();

}
