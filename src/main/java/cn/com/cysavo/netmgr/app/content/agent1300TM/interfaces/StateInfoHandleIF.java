/*
 * Declares the same queryStateInfo and changeQuerySpace pair for state information.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces;

public interface StateInfoHandleIF {
	public void queryStateInfo();
	public void changeQuerySpace();
}
