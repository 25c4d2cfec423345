/*
 * Dialog callbacks for IPTV IP output: channel item or list change, OK and close.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface IpOutIptvInfoHandleIF {

	void chnItemChanged();

	void chnListChanged();

	void okAction();
	
	void closeAction();
}
