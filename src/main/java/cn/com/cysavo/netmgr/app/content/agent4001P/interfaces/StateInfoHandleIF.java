/*
 * Declares state callbacks: change the query space and query state info.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface StateInfoHandleIF {
	
	public void changeQuerySpace();
	public void queryStateInfo();
	
	

}
