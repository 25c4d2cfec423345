/*
 * Table cell editor for the 4000P CI table that edits a value through either a combo box or a text
 * field, as DefaultCellEditor does.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class Agent4000PCITableEditor  extends DefaultCellEditor implements TableCellEditor {

	public Agent4000PCITableEditor(JComboBox box) {
		super(box);
	}
	
	public Agent4000PCITableEditor(JTextField field) {
		super(field);
	}

}
