/*
 * Declares callbacks for CI output handling: source and slot-menu events, applying one slot's
 * settings as a String result, and refreshing.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface CiOutInfoHandleIF {

	public void sourceStateChanged();
	public void ciSlot1MenuShow();
	public void ciSlot2MenuShow();

	
	public String applyCiInfo(int current_slot);
	public  void refreshCiInfo();

}
