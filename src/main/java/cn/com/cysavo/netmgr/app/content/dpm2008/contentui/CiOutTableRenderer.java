/*
 * Renders a table cell's String value as text; a selected "Bypass" cell whose row holds a
 * DPM2008ProgramListBean with tag 0 in model column 3 shows "Free Bypass" instead.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.dpm2008.content.DPM2008ProgramListBean;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CiOutTableRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		setText((String)value);
		
		if(isSelected) {
			Object obj = table.getModel().getValueAt(row, 3);
			if(obj instanceof DPM2008ProgramListBean) {
				DPM2008ProgramListBean bean = (DPM2008ProgramListBean)obj;
				int tag = bean.getTag();
				// The new text is also written into the model, so a tag-0 row once selected keeps
				// reading "Free Bypass" after the selection moves.
				if(((String)value).equals("Bypass") && tag==0) {
					setText("Free Bypass");
					table.getModel().setValueAt("Free Bypass", row, column);
				}
			}
		}

		return this;
	}

}
