/*
 * Holder for a method meant to add a device node to a table model; the method currently does
 * nothing.
 */
package com.obrinia.topology.ui.model;

import com.obrinia.topology.model.device.DeviceNode;

import javax.swing.table.DefaultTableModel;

/**
 * 表格数据模型管理 - 预留
 */
public class TabelModelManager {

	public void addNodeToTabelModel(DefaultTableModel tableModel, DeviceNode node) {
	}
}
