package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows "Bypass" as "Free" for rows whose program bean has tag 0. Column 3 of the model must hold
 * a program bean (PM4001 or P4001), and the cell value must be a String.
 */
public class CiOutTableRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		ProgramListBean includeListBean = (ProgramListBean) table.getModel().getValueAt(
				row, 3);
		int tag = includeListBean.getTag();
		if(tag == 0 && ((String) value).equals("Bypass"))
		{
			setText("Free");
		}
		else
		{
			setText((String) value);		
		}
		return this;
	}
}
