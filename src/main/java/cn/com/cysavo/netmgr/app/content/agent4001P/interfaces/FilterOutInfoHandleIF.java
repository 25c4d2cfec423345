/*
 * Declares callbacks for filter output: source change, apply by serial number, and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface FilterOutInfoHandleIF {

	public void sourceChange();
	
	public String applyAction(int serialNum);
	public void refreshAction();  

}
