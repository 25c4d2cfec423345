/*
 * Declares callbacks for an IPTV output dialog: channel item and list selection changes, OK and
 * cancel.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface IpOutIptvHandleIF {
	void channelItemStateChanged();
	void channelListValueChanged();
	void okAction();
	void cancelAction();
}
