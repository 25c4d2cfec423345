/*
 * Cell editor that only forwards to DefaultCellEditor, so editing uses either a combo box or a
 * text field, chosen by which constructor is called.
 */
package com.obrinia.topology.ui.model;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * 加载编辑器到初始化的表格
 * 
 */
public class TopologyTableEditor extends DefaultCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 8650362981387049197L;

	public TopologyTableEditor(JComboBox comboBox) {
		super(comboBox);
	}

	public TopologyTableEditor(JTextField textField) {
		super(textField);
	}

}
