/*
 * Renders a trap entity as a centred icon chosen by its security level. Unselected cells also get
 * the same level colours as TrapTableColorRenderer, while selected cells get the icon alone.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class TrapTableImgRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Unlike the colour renderer, the cell value itself must be the TrapEntityIF, so this
		// renderer belongs on the column holding the entity.
		TrapEntityIF trapEnitity = (TrapEntityIF) value;

		String level = trapEnitity.getSecurityLevel();

		JLabel rtn = new JLabel();
		rtn.setOpaque(true);

		if (!isSelected) {
			if (level.compareToIgnoreCase("info") == 0) {
				// A new ImageIcon is built on every render call, from a path relative to the
				// working directory.
				rtn.setIcon(new ImageIcon("./images/info.gif"));
				rtn.setBackground(Color.LIGHT_GRAY);
			} else if (level.compareToIgnoreCase("WARNNING") == 0) {
				rtn.setIcon(new ImageIcon("./images/warn.gif"));
				rtn.setBackground(Color.YELLOW);
			} else if (level.compareToIgnoreCase("ERROR") == 0) {
				rtn.setIcon(new ImageIcon("./images/error.gif"));
				rtn.setBackground(Color.RED);
			} else if (level.compareToIgnoreCase("fatal") == 0) {
				rtn.setIcon(new ImageIcon("./images/fatal2.gif"));
				rtn.setBackground(new Color(255, 127, 42));
			} else {
				// Any level not matched above falls back to the info icon on a green background.
				rtn.setIcon(new ImageIcon("./images/info.gif"));
				rtn.setBackground(Color.GREEN);
			}

		} else {
			if (level.compareToIgnoreCase("info") == 0) {
				rtn.setIcon(new ImageIcon("./images/info.gif"));
			} else if (level.compareToIgnoreCase("WARNNING") == 0) {
				rtn.setIcon(new ImageIcon("./images/warn.gif"));
			} else if (level.compareToIgnoreCase("ERROR") == 0) {
				rtn.setIcon(new ImageIcon("./images/error.gif"));
			} else if (level.compareToIgnoreCase("fatal") == 0) {
				// This branch uses fatal.gif for fatal, not the fatal2.gif of the unselected
				// branch, so a fatal row's icon changes when it is selected.
				rtn.setIcon(new ImageIcon("./images/fatal.gif"));
			} else {
				rtn.setIcon(new ImageIcon("./images/info.gif"));
			}
		}

		rtn.setHorizontalAlignment(SwingConstants.CENTER);

		return rtn;
	}

}
