/*
 * Declares a single argument-less apply callback for IP output port settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface IpOutPortHandleIF {
	void applyAction();
}
