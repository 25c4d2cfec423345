/*
 * Declares argument-less callbacks for the state view: changeQuerySpace and queryStateInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface StateInfoHandleIF {
	void changeQuerySpace();
	void queryStateInfo();
}
