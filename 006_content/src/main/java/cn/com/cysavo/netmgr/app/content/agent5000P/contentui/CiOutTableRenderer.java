package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ProgramListBean;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the slot column of the 5000P CI output table: on a selected row, "Bypass" of a free
 * (tag 0) program shows, and is written back, as "Free Bypass". Column 3 of the model holds the
 * program bean.
 */
public class CiOutTableRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText((String) value);
		if (isSelected) {
			Object o = table.getModel().getValueAt(row, 3);
			if (o instanceof P5000ProgramListBean) {
				P5000ProgramListBean programInfo = (P5000ProgramListBean) o;
				if ("Bypass".equals(value) && programInfo.getTag() == 0) {
					setText("Free Bypass");
					table.getModel().setValueAt("Free Bypass", row, column);
				}
			}
		}
		return this;
	}
}
