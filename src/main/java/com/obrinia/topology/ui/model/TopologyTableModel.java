/*
 * An empty DefaultTableModel subclass with no columns or rows until a caller adds them.
 */
package com.obrinia.topology.ui.model;

import javax.swing.table.DefaultTableModel;

/**
 * TopologyTable的数据模型 - 预留
 */
public class TopologyTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
}
