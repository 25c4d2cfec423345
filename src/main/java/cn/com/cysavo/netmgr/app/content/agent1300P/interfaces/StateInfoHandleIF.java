/*
 * Changes the state query interval and queries device state on demand.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface StateInfoHandleIF {
	
	void changeQuerySpace();

	void queryStateInfo();
}
