/*
 * Actions for changing the status polling interval and for querying the state once.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

public interface StateInfoHandleIF {

	//改变查询空间
	public void changeQuerySpace();
	
	//查询状态信息
	public void queryStateInfo();
	
}
