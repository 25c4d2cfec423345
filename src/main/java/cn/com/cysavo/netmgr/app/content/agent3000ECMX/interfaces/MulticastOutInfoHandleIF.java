package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

/**
 * 
 *Multicast输出信息的操作接口
 * 
 */
public interface MulticastOutInfoHandleIF {
	
	/**
	 * Multicast的列表表格信息的改变
	 */
	public void channelListValueChanged();
	
	/**
	 * 应用Multicast的相关输出信息到相关内容数据结构中
	 */
	public void okAction();

}
