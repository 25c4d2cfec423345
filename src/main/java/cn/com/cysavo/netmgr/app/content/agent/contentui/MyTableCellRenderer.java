package cn.com.cysavo.netmgr.app.content.agent.contentui;

import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MyTableCellRenderer extends DefaultTableCellRenderer
{

	private static final long serialVersionUID = 4231591722202638309L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		// Do the normal set up
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Here is the logic to control the Component that is being
		// returned from the cell renderer.

		if (value instanceof Pmt)
		{
			// PMT objects show as an empty cell; descriptors show only their tag.
			setText("");
		}
		else if (value instanceof Descriptor)
		{
			setText("Tag " + ((Descriptor) value).getDescriptor_tag());
		}
		else
		{
			// A null value shows as an empty cell.
			setText(value == null ? "" : value.toString());
		}
		return this;
	}
}
