/*
 * IP panel actions: output source change, apply, refresh, and a MAC edit that returns a status
 * string.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface IpInfoHandleIF {
	
	void ipOutSourceChanged();

	void applyAction();

	void refreshAction();

	String editMac();
}
