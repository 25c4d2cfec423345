/*
 * Declares argument-less apply and refresh callbacks for output settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface OutputInfoHandleIF {
	void applyAction();
	void refreshAction();
}
