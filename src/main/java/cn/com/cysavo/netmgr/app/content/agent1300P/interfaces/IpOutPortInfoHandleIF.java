/*
 * Single apply action for the IP output port settings panel.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface IpOutPortInfoHandleIF {

	void applyAction();
	
}
