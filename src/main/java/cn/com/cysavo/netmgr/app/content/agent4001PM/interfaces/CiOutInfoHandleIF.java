/*
 * Declares argument-less callbacks for a CI output handler: a source change, a menu for each of
 * the two slots, apply and refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

public interface CiOutInfoHandleIF {
	void sourceStateChanged();
	void ciSlot1MenuShow();
	void ciSlot2MenuShow();
	void applyCiInfo();
	void refreshCiInfo();
}
