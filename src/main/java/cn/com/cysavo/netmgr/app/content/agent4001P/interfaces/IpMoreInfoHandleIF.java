/*
 * Declares callbacks for IP output: source change, apply by serial number, and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface IpMoreInfoHandleIF {

	public void ipOutSourceChange();
	public String applyAction(int serialNum);
	public void refreshAction(); 

}
