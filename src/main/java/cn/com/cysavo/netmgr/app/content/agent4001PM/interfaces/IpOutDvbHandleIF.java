/*
 * Declares the argument-less OK and close callbacks of a DVB IP output dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface IpOutDvbHandleIF {
	void okAction();
	void closeAction();
}
