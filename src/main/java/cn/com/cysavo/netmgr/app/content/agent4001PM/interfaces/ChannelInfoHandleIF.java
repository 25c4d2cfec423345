/*
 * Declares two argument-less callbacks, apply and refresh, for a channel settings handler.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface ChannelInfoHandleIF {
	void apply();
	void refresh();
}
