/*
 * Declares the queryStateInfo and changeQuerySpace handlers for input information.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces;

public interface InputInfoHandleIF {
	public void queryStateInfo();
	public void changeQuerySpace();
}
