/*
 * Declares two no-argument void callbacks for an OK and a cancel action.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

public interface PidInfoPaneHandleIF {
	public void okAction();

	public void cancelAction();
}
