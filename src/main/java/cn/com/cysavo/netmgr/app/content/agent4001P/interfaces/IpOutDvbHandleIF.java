/*
 * Declares the OK and close callbacks of an IP output DVB handler.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface IpOutDvbHandleIF {

	public void okAction();
	public void closeAction();

}
