/*
 * Wraps a single-interval-selection JTable with a localized header tooltip in a scroll pane inside
 * this panel, building both later on the Swing event thread rather than in the constructor.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class  TrapTablePanel extends JPanel{
	  private static final long serialVersionUID = 1L;

	private JTable table;

	public TrapTablePanel() {
		//告警列表初始化
		EventQueue.invokeLater(new Runnable() {

			public void run() {
				table = new JTable();
				//设置选择模式为单区间模式
				table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				table.setAutoscrolls(true);
				table.getTableHeader().setToolTipText(PropertySet.getInstance().getLanProperty("Click to specify sorting;Control-Click to specify secondary sorting"));
				TrapTablePanel.this.add(new JScrollPane(table), BorderLayout.CENTER);
			}
		});
	}
	
	/**
	 * 
	 * @return JTable
	 */
	public JTable getTable(){
		// Stays null until the queued runnable has run on the event thread, so a call made right
		// after construction gets no table.
		return table;
	}
}
