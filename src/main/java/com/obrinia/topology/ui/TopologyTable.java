/*
 * JTable over a TopologyTableModel that also holds a vector of the nodes already on the diagram.
 */
package com.obrinia.topology.ui;

import com.obrinia.topology.ui.model.TopologyTableModel;

import java.util.Vector;

import javax.swing.JTable;

/**
 * 拓扑表格展示，暂时还没有完成相关功能
 */
public class TopologyTable extends JTable {
	/**
	 * 已经在拓扑图中出现的节点
	 */
	private Vector deviceOnline = null;

	/**
	 * The list of nodes on the diagram starts as null, and getDeviceOnline returns null until a
	 * setter call supplies a vector.
	 */
	public TopologyTable(TopologyTableModel tableModel) {
		super(tableModel);
	}
	
	/**
	 * @return the deviceOnline
	 */
	public Vector getDeviceOnline() {
		return deviceOnline;
	}

	/**
	 * @param deviceOnline the deviceOnline to set
	 */
	public void setDeviceOnline(Vector deviceOnline) {
		this.deviceOnline = deviceOnline;
	}
}
