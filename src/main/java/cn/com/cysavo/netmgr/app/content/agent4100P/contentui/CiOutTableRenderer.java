/*
 * Renders the slot column of the CI program table as text. For a selected row, it looks up the
 * program bean held in model column 3 and uses its tag to decide whether the shown and stored
 * value change.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CiOutTableRenderer extends DefaultTableCellRenderer {

	public CiOutTableRenderer() {
	}

	// 选中行中非加密节目的"Bypass"显示并写回为"Free Bypass"
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText((String) value);
		if (isSelected) {
			Object o = table.getModel().getValueAt(row, 3);
			if (o instanceof ProgramListBean) {
				ProgramListBean programInfo = (ProgramListBean) o;
				int tag = programInfo.getTag();
				if (value.equals("Bypass") && tag == 0) {
					setText("Free Bypass");
					table.getModel().setValueAt("Free Bypass", row, column);
				}
			}
		}
		// The same renderer instance is returned for every cell, so the text set above is what
		// gets painted.
		return this;
	}
}
