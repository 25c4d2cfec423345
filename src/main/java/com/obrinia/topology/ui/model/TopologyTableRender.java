package com.obrinia.topology.ui.model;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * 拓扑表格的处理功能类
 * 
 */
public class TopologyTableRender extends DefaultTableCellRenderer implements TableCellRenderer {

	/**
	 * The methods below build a new component on every call rather than reusing one.
	 */
	private static final long serialVersionUID = -6920341368457305680L;

	/**
	 * 用于判断单元格数据类型，然后选择性的加载编辑框或者下拉框
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Only column 2 gets a custom component. Its value must not be null, since equals is
		// called on it. Any other value, and any other column, falls through to return null
		// instead of the default label.
		if (column == 2) {
			if (value.equals("Slot1") || value.equals("Slot2") || value.equals("pass")) {
				return getSelectComboBox();
			} else if (value.equals("Free")) {
				return getSelectTextField();
			}
		}
		return null;
	}

	/**
	 * 获取下拉式选择框，需要根据实际情况进行设定
	 */
	private JComboBox getSelectComboBox() {
		JComboBox jcbSelect = new JComboBox();
		// The item listener is empty, so a selection has no effect here.
		jcbSelect.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
			}
		});
		//在这添加具体选项
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("pass");
		return jcbSelect;
	}

	/**
	 * 获取文本编辑框，需要根据实际情况进行设定
	 */
	private JTextField getSelectTextField() {
		// A "Free" cell shows a read-only text field preset to that same text.
		JTextField jtfSelect = new JTextField();
		//在这里加具体内容
		jtfSelect.setText("Free");
		//目前设置的是不可编辑
		jtfSelect.setEditable(false);
		return jtfSelect;
	}
}
