/*
 * Handler contract with two callbacks: queryStateInfo and changeQuerySpace.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

public interface StateInfoHandleIF {
	public void queryStateInfo();
	public void changeQuerySpace();
}
