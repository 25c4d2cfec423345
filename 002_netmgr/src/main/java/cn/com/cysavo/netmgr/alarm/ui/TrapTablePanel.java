/*
 * Wraps a single-interval-selection table in a scroll pane inside a panel, with a localized header
 * tooltip about sorting; callers fill and configure the table through getTable.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class TrapTablePanel extends JPanel
{
	private JTable table= new JTable();

	
	public TrapTablePanel()
	{
		// Lets the user select only one contiguous run of rows.
		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		table.setAutoscrolls(true);
		
		table.getTableHeader().setToolTipText(PropertySet.getInstance().getLanProperty("Click to specify sorting;Control-Click to specify secondary sorting") );
		
		this.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return table;
	}
}
