/*
 * Callbacks for the CI output panel: source change, per-slot menus, apply and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface CiOutInfoHandleIF {
	
	void sourceStateChanged();

	void ciSlot1MenuShow();

	void ciSlot2MenuShow();

	void applyCiInfo();

	void refreshCiInfo();
	
}
