/*
 * A scrollable table over the shared TopologyTableModel instance. Every panel made here shows that
 * same model, and its columns cannot be dragged into a different order.
 */
package com.obrinia.topology.jtable;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 拓扑属性单：显示当前选中节点的设备名、IP地址和描述
 */
public class TopologyTablePropertyPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTable table;

	public TopologyTablePropertyPanel() {
		super(new BorderLayout());
		table = new JTable(TopologyTableModel.getInstance());
		table.getTableHeader().setReorderingAllowed(false);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return table;
	}
}
