/*
 * OK and close actions for the DVB IP-output dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface IpOutDvbInfoHandleIF {

	void okAction();

	void closeAction();
	
}
