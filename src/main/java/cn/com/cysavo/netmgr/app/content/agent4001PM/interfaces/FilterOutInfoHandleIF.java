/*
 * Declares argument-less callbacks for a filter output handler: a source change, apply and
 * refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface FilterOutInfoHandleIF {
	void sourceChange();
	void applyAction();
	void refreshAction();
}
