package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the slot column of the 4000P CI output table. As Agent4000PCIOutTableModel shows a free
 * (tag 0) program that no slot descrambles as "Free" and a scrambled one as "Bypass", on a
 * selected row "Bypass" chosen for a free program shows, and is written back, as "Free". Column 3
 * of the model holds the program bean.
 */
public class CiOutTableRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText((String) value);
		if (isSelected) {
			Object o = table.getModel().getValueAt(row, 3);
			if (o instanceof ProgramListBean) {
				ProgramListBean programInfo = (ProgramListBean) o;
				if ("Bypass".equals(value) && programInfo.getTag() == 0) {
					setText("Free");
					table.getModel().setValueAt("Free", row, column);
				}
			}
		}
		return this;
	}
}
