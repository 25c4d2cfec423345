/*
 * Table cell editor that edits CI table cells through either a combo box or a text field, using
 * DefaultCellEditor's standard behaviour for each.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class Agent1300PCITableEditor  extends DefaultCellEditor implements TableCellEditor {

	public Agent1300PCITableEditor(JComboBox box) {
		super(box);
	}
	
	public Agent1300PCITableEditor(JTextField field) {
		super(field);
	}

}
