/*
 * Toggle button for lock state. When unselected it shows the unlock icon with an "Unlock" tooltip;
 * when pressed or selected it shows the lock icon, with a "Lock" tooltip when selected. Tooltips
 * come from PropertySet and are reset whenever Swing fetches an icon.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class LockUnLockButton extends JToggleButton{
	  private ImageIcon icon_lock= ContentImagesResources.getImageIcon("Lock.gif");
	  private ImageIcon icon_unlock= ContentImagesResources.getImageIcon("unlock.gif");
	  private PropertySet property = PropertySet.getInstance();
	  
	  public LockUnLockButton() {
		  super();
	  }
	  
	  public Icon getIcon(){
		  setToolTipText(property.getLanProperty("Unlock"));
		  return icon_unlock;
	  }

	  public Icon getPressedIcon(){
		  return icon_lock;
	  }

	  public Icon getSelectedIcon(){
		  setToolTipText(property.getLanProperty("Lock"));
		  return icon_lock;
	  }

}
