/*
 * Sets up the operation-info table. Column 0 shows a fixed info icon, the other columns show text,
 * and unselected cells get a light gray background while selected text turns blue. It also sets
 * single-interval selection, a header tooltip and minimum and preferred widths for the first four
 * columns. The table must have at least four columns, or getColumn throws.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 操作信息JTable格式化设置
 * 
 */
public class OperaTableModelFormater {

	/**
	 * 格式化操作信息的JTable
	 * 
	 * @param table
	 *            要格式化的JTable
	 */
	public static void setTableModel(final JTable table) {
		// The column 0 renderer ignores the cell value; on each call it builds a new label and
		// loads the icon from a path relative to the working directory.
		table.getColumnModel().getColumn(0).setCellRenderer(
				new DefaultTableCellRenderer() {
					private static final long serialVersionUID = 1L;

					public Component getTableCellRendererComponent(
							JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int column) {
						final JLabel rtn = new JLabel();
						rtn.setOpaque(true);

						// The icon is set in both branches; only unselected cells get the gray
						// background.
						if (!isSelected) {
							rtn.setIcon(new ImageIcon("./images/info.gif"));
							rtn.setBackground(Color.LIGHT_GRAY);
						} else {
							rtn.setIcon(new ImageIcon("./images/info.gif"));
						}
						rtn.setHorizontalAlignment(SwingConstants.CENTER);
						return rtn;
					}
				});

		// Starts at 1 so column 0 keeps its icon renderer; only columns present at this call get a
		// renderer.
		for (int i = 1; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(
					new DefaultTableCellRenderer() {
						private static final long serialVersionUID = 1L;

						public Component getTableCellRendererComponent(
								JTable table, Object value, boolean isSelected,
								boolean hasFocus, int row, int column) {
							final JLabel rtn = new JLabel();
							rtn.setOpaque(true);
							// A null value shows as the text "null".
							rtn.setText(String.valueOf(value));
							if (!isSelected) {
								rtn.setBackground(Color.LIGHT_GRAY);
							} else {
								// Selected cells keep the new label's default background, with
								// blue text.
								rtn.setForeground(Color.BLUE);
							}
							return rtn;
						}
					});
		}

		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		table
				.getTableHeader()
				.setToolTipText(
						"Click to specify sorting; Control-Click to specify secondary sorting");
		// Widths in pixels, each used as both preferred and minimum: 20 for the icon column, then
		// 150, 90 and 100.
		TableColumn tc = table.getColumnModel().getColumn(0);
		tc.setPreferredWidth(20);
		tc.setMinWidth(20);
		tc = table.getColumnModel().getColumn(1);
		tc.setPreferredWidth(150);
		tc.setMinWidth(150);
		tc = table.getColumnModel().getColumn(2);
		tc.setPreferredWidth(90);
		tc.setMinWidth(90);
		tc = table.getColumnModel().getColumn(3);
		tc.setPreferredWidth(100);
		tc.setMinWidth(100);

	}
}
