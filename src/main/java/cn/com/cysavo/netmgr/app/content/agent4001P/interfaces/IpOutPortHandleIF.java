/*
 * Declares one callback that applies IP output port settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface IpOutPortHandleIF {

	public void applyAction();

}
