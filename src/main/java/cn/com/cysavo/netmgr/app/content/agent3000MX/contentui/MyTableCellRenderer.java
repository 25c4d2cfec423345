/*
 * Renders table cells: a PMT cell shows as blank, a descriptor shows as "Tag " followed by its
 * tag, and anything else shows its toString text.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MyTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 4231591722202638309L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call sets the selection colours and focus border first, then the text is
		// replaced below.
		super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		// A null value is shown as blank.
		if(value instanceof Pmt)
			setText("");
		else if(value instanceof Descriptor)
			setText("Tag " + ((Descriptor)value).getDescriptor_tag());
		else
			setText(value == null ? "" : value.toString());
		
		// The same component is reused for every cell, so each call must set its text again.
		return this;
	}
}
