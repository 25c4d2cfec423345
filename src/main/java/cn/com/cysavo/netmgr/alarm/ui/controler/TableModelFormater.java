/*
 * Sets up a trap table: an image renderer for column 0, a level-coloured checkbox renderer for
 * column 1, one shared colour renderer for the rest, single-interval selection, and the widths of
 * the first five columns. The table must have at least five columns, or the column lookups fail.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.ui.TrapTableColorRenderer;
import cn.com.cysavo.netmgr.alarm.ui.TrapTableImgRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableModelFormater {

	public static void setTableModel(JTable table) {
		// set the column for Level using a image renderer
		table.getColumnModel().getColumn(0).setCellRenderer(new TrapTableImgRenderer());
		// set the column using a checkbox renderer
		table.getColumnModel().getColumn(1).setCellRenderer(new TableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
					int column) {
				// Starts from the table's default Boolean renderer. If that is not a JCheckBox,
				// the cell renderer returns null.
				Component com = table.getDefaultRenderer(Boolean.class).getTableCellRendererComponent(table, value, isSelected, hasFocus,
						row, column);
				if (com instanceof JCheckBox) {
					JCheckBox jcb = (JCheckBox) com;
					// The column 1 value must be a Boolean for this cast.
					jcb.setSelected(((Boolean) value).booleanValue());
					JLabel label = new JLabel();
					label.setOpaque(true);
					// getting the trap entity object from the first cell
					TrapEntityIF trapEntity = (TrapEntityIF) table.getModel().getValueAt(table.convertRowIndexToModel(row), 0);
					String level = trapEntity.getSecurityLevel();
					// Returning the opaque label hides the checkbox and leaves only a coloured
					// cell. When the row is unselected, INFO is grey, WARN is yellow, and any
					// unknown level is green. ERROR and FATAL traps that have a resolution time
					// show a green label. Unresolved ERROR traps keep the checkbox on red, and
					// unresolved FATAL traps keep it on orange (255,127,42).
					if (!isSelected) {
						if (level.compareToIgnoreCase("INFO") == 0) {
							label.setBackground(Color.LIGHT_GRAY);
							return label;
						} else if (level.compareToIgnoreCase("WARN") == 0) {
							label.setBackground(Color.YELLOW);
							return label;
						} else if (level.compareToIgnoreCase("ERROR") == 0) {
							// A null or empty resolution time counts as unresolved.
							if (trapEntity.getResolutionTime() == null || trapEntity.getResolutionTime().equals("")) {
								jcb.setBackground(Color.RED);
							} else {
								label.setBackground(Color.green);
								return label;
							}
						} else if (level.compareToIgnoreCase("FATAL") == 0) {
							if (trapEntity.getResolutionTime() == null || trapEntity.getResolutionTime().equals("")) {
								jcb.setBackground(new Color(255, 127, 42));
							} else {
								label.setBackground(Color.green);
								return label;
							}
						} else {
							label.setBackground(Color.GREEN);
							return label;
						}
					} else {
						// In a selected row, resolved and INFO/WARN traps show a blank label with
						// its default background. Only unresolved ERROR/FATAL traps keep the
						// checkbox, reset to the Label.background colour.
						if (level.compareToIgnoreCase("INFO") == 0) {
							return label;
						} else if (level.compareToIgnoreCase("WARN") == 0) {
							return label;
						} else if (level.compareToIgnoreCase("ERROR") == 0) {
							if (trapEntity.getResolutionTime() == null || trapEntity.getResolutionTime().equals("")) {
								jcb.setBackground((Color) UIManager.get("Label.background"));
							} else {
								return label;
							}
						} else if (level.compareToIgnoreCase("FATAL") == 0) {
							if (trapEntity.getResolutionTime() == null || trapEntity.getResolutionTime().equals("")) {
								jcb.setBackground((Color) UIManager.get("Label.background"));
							} else {
								return label;
							}
						} else {
							label.setBackground(Color.GREEN);
							return label;
						}
					}
					// Reached only for unresolved ERROR or FATAL traps; every other branch has
					// already returned the label.
					return jcb;
				}
				return null;
			}

		});
		TrapTableColorRenderer renderer = new TrapTableColorRenderer();

		// Starts at 2 because columns 0 and 1 already have their own renderers.
		for (int i = 2; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}

		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		table.getTableHeader().setToolTipText("Click to specify sorting; Control-Click to specify secondary sorting");

		// Columns 0 and 1 are kept narrow, just wide enough for an icon or checkbox.
		TableColumn tc = table.getColumnModel().getColumn(0);
		tc.setPreferredWidth(8);
		tc.setMinWidth(4);
		tc = table.getColumnModel().getColumn(1);
		tc.setPreferredWidth(8);
		tc.setMinWidth(4);
		tc = table.getColumnModel().getColumn(2);
		tc.setPreferredWidth(65);
		tc.setMinWidth(60);
		tc = table.getColumnModel().getColumn(3);
		tc.setPreferredWidth(65);
		tc.setMinWidth(60);
		tc = table.getColumnModel().getColumn(4);
		tc.setPreferredWidth(35);
		tc.setMinWidth(30);

	}

}
