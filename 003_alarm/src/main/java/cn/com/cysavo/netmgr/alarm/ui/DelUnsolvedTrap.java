/*
 * Toolbar holding two icon buttons with localized tooltips, one to delete and one to clear. It
 * attaches no listeners itself, so callers wire the actions through the two getters. The
 * left-aligned flow layout keeps both buttons packed at the start.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class DelUnsolvedTrap extends JToolBar {
	private JButton DelUnsolvedTrapBtn = null;
	private JButton ClearBtn           = null;
	public DelUnsolvedTrap(){
		ImageIcon icon_del = AlarmImagesResources.getImageIcon("delete.gif");
		DelUnsolvedTrapBtn = new JButton(icon_del);
		DelUnsolvedTrapBtn.setToolTipText(PropertySet.getInstance().getLanProperty("Delete"));
		ImageIcon icon_clear = AlarmImagesResources.getImageIcon("Document.gif");
		ClearBtn = new JButton(icon_clear);
		ClearBtn.setToolTipText(PropertySet.getInstance().getLanProperty("Clear"));
		
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(DelUnsolvedTrapBtn);
		this.add(ClearBtn);
	}
	public JButton getDelUnsolvedTrapBtn(){
		return DelUnsolvedTrapBtn;
	}
	public JButton getClearBtn(){
		return ClearBtn;
	}
}
