/*
 * Declares argument-less callbacks for extra IP output settings: a source change, apply and
 * refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface IpMoreInfoHandleIF {
	void ipOutSourceChange();
	void applyAction();
	void refreshAction();
}
