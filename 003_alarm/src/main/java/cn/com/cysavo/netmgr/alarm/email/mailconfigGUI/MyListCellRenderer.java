/*
 * Renders each list entry, which must be a User or the cast throws, as its toString text. It adds
 * a tooltip with the localized Name, Email and Phone labels, each followed by the user's value.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class MyListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		User user = (User) value;
		this.setText(value.toString());
		this.setToolTipText(PropertySet.getInstance().getLanProperty("Name") + ":" + user.getRealName() + "  "
				+ PropertySet.getInstance().getLanProperty("Email") + ":" + user.getMailAdd() + "  "
				+ PropertySet.getInstance().getLanProperty("Phone") + ":" + user.getTelephone());
		// Opaque so that the selection background set by the superclass call is painted.
		this.setOpaque(true);
		return this;
	}
}
