/*
 * Renders each list entry, which must be a User, as its toString text with a tooltip listing its
 * name, mail address and phone, with labels taken from PropertySet.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class MyListCellRenderer extends DefaultListCellRenderer{

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass call applies the list's selection colors and font first, so only the text
		// and tooltip are changed below.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		User user  = (User)value;
		this.setText(value.toString());
		this.setToolTipText(PropertySet.getInstance().getLanProperty("Name")+":"+user.getRealName()+"  "+PropertySet.getInstance().getLanProperty("Email")+":"+user.getMailAdd()+"  "+PropertySet.getInstance().getLanProperty("Phone")+":"+user.getTelephone());
		this.setOpaque(true);
		return this;
	}
	
	

}
