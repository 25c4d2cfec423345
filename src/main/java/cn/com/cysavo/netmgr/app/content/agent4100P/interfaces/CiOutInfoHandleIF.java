/*
 * Callbacks for a CI output pane: source change, per-slot menus, and applying or refreshing CI
 * settings.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

public interface CiOutInfoHandleIF
{
  public void sourceStateChanged();
  public void ciSlot1MenuShow();
  public void ciSlot2MenuShow();
  public void applyCiInfo();
  public void refreshCiInfo();
}
