/*
 * Declares argument-less callbacks for mux output: a switch state change, the mux action, refresh
 * and a CA item change.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface MuxOutInfoHandleIF {
	void muxSwitchStateChange();
	void muxAction();
	void refreshAction();
	void caItemChange();
}
