/*
 * Paints each table cell as an opaque label showing the value's text, coloured by the security
 * level of the trap entity held in column 0 of the same row.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TrapTableColorRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JLabel rtn = new JLabel();
		rtn.setOpaque(true);

		rtn.setText(String.valueOf(value));


		// Column 0 of every row must hold a TrapEntityIF or the cast fails; the row index is the
		// view row the table passes in.
		TrapEntityIF trapEntity = (TrapEntityIF) table.getValueAt(row, 0);

		String level = trapEntity.getSecurityLevel();

		if (!isSelected) {
			if (level.compareToIgnoreCase("info") == 0) {
				rtn.setBackground(Color.LIGHT_GRAY);

			} else if (level.compareToIgnoreCase("WARNNING") == 0) {
				rtn.setBackground(Color.YELLOW);

			} else if (level.compareToIgnoreCase("ERROR") == 0) {
				rtn.setBackground(Color.RED);

			} else if (level.compareToIgnoreCase("fatal") == 0) {
				rtn.setBackground(new Color(255, 127, 42));

			} else {
				rtn.setBackground(Color.GREEN);
			}
		} else {
			// Selected cells get no background set, only blue text, so the table's own selection
			// colours are not applied.
			rtn.setForeground(Color.BLUE);
		}
		return rtn;
	}

}
