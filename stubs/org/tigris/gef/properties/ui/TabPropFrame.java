// Stands in for the GEF library's TabPropFrame (org.tigris.gef, served by no registry): a window
// listing the properties of the selected figure.
package org.tigris.gef.properties.ui;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.tigris.gef.presentation.Fig;

public class TabPropFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private DefaultTableModel _model = new DefaultTableModel(new Object[] { "Property", "Value" }, 0);

	public TabPropFrame() {
		super("Properties");
		getContentPane().add(new JScrollPane(new JTable(_model)));
		setSize(320, 240);
	}

	public void select(Fig f) {
		_model.setRowCount(0);
		Rectangle r = f.getBounds();
		_model.addRow(new Object[] { "class", f.getClass().getName() });
		_model.addRow(new Object[] { "bounds", r.x + "," + r.y + " " + r.width + "x" + r.height });
		_model.addRow(new Object[] { "lineColor", String.valueOf(f.getLineColor()) });
		_model.addRow(new Object[] { "lineWidth", String.valueOf(f.getLineWidth()) });
		_model.addRow(new Object[] { "owner", String.valueOf(f.getOwner()) });
	}
}
