/*
 * Frame that shows output program information in a six-column table, with Apply and Modify buttons
 * below it. The constructor builds the widgets first, then sets an EditOutProgramTableModel and
 * sizes its columns. This order matters because buildModel uses the table that buildUI creates. No
 * listeners are attached here, and callers reach the table through getOutProgramInfoTable.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.EditOutProgramTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class EditOutProgramInfoPane extends JFrame {
	private Logger logger = Logger.getLogger(this.getClass());
	private GridBagConstraints c = null;
	private JTable outProgramInfoTable;
	private JButton jbApply, jbModify;
	private TableColumn tcIndex, tcChannel, tcOldPn, tcNewPn, tcSn, tcSpn;

	private PropertySet languageSet = null;
	private EditOutProgramTableModel tableModel = null;

	public EditOutProgramInfoPane(String title) {
		super(title);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
		buildModel();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JScrollPane jsp = buildTablePane();
		JPanel buttonPane = buildButtonPane();
		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void buildModel() {
		tableModel = new EditOutProgramTableModel();
		// setModel rebuilds the table's columns from the model, so column sizing must come after
		// this call.
		outProgramInfoTable.setModel(tableModel);
		// set the column size
		initColumnSize(tcIndex, 0, 50, 50);
		initColumnSize(tcChannel, 1, 80, 80);
		initColumnSize(tcOldPn, 2, 75, 75);
		initColumnSize(tcNewPn, 3, 75, 75);
		initColumnSize(tcSn, 4, 120, 120);
		initColumnSize(tcSpn, 5, 150, 150);
	}

	private JScrollPane buildTablePane() {
		outProgramInfoTable = new JTable();
		JScrollPane jsp = new JScrollPane(outProgramInfoTable);
		return jsp;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		buttonPane.add(jbApply);

		jbModify = new JButton("Modify");
		jbModify.setActionCommand("Modify");
		buttonPane.add(jbModify);

		return buttonPane;
	}

	private void initColumnSize(TableColumn tableColumn, int colIndex, int first, int min) {
		TableColumnModel tableColumnModel = outProgramInfoTable.getColumnModel();
		// Columns are fetched by position from the column model. An index past the column count
		// throws, so the model must supply at least six columns.
		tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);
	}

	public JTable getOutProgramInfoTable() {
		return outProgramInfoTable;
	}
}
