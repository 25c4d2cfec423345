/*
 * Table cell renderer for the CI table. It draws column 2 as a combo box for the values Slot1,
 * Slot2 and Bypass, and as a read-only text field for Free.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class Agent1300PCITableRender extends DefaultTableCellRenderer implements TableCellRenderer{
	
	@Override
	 public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		 
		// Any other column, or any other value in column 2, falls through to a null return. Column
		// 2 values must be non-null, because equals is called on the value.
		if(column==2){
		
			if(value.equals("Slot1")||value.equals("Slot2")||value.equals("Bypass")){
				// A new combo box is built on every render call and the cell value is selected in it.
				JComboBox jcbSelect = getSelectComboBox();
				jcbSelect.setSelectedItem(value);
				return jcbSelect;
			}else if(value.equals("Free")){
				return getSelectTextField();
			}
		}
		return null;
	}
	 
	 private JComboBox getSelectComboBox(){
		 JComboBox jcbSelect = new JComboBox();
		 jcbSelect.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
			}
		});
		 jcbSelect.addItem("Slot1");
		 jcbSelect.addItem("Slot2");
		 jcbSelect.addItem("Bypass");
		 return jcbSelect;
	 }
	 private JTextField getSelectTextField(){
		 JTextField jtfSelect = new JTextField();
		 jtfSelect.setText("Free");
		 jtfSelect.setEditable(false);
		 return jtfSelect;
	 }

}
