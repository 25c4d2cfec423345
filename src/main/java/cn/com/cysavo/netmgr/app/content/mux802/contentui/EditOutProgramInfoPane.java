/*
 * Builds a window showing a table inside a scroll pane, with Apply and Modify buttons along the
 * bottom edge. The constructor builds the widgets first and then attaches a fresh
 * EditOutProgramTableModel, fixing the width of each of the six columns. Buttons carry action
 * commands but get no listeners here, so callers wire behaviour through the widgets.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.EditOutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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

@SuppressWarnings("serial")
public class EditOutProgramInfoPane extends JFrame {
	private Logger logger = Logger.getLogger(getClass());

	private GridBagConstraints c = null;
	private JTable outProgramInfoTable;
	private JButton jbApply;
	private JButton jbModify;

	private TableColumn tcIndex;
	private TableColumn tcChannel;
	private TableColumn tcOldPn;
	private TableColumn tcNewPn;
	private TableColumn tcSn;
	private TableColumn tcSpn;	

	private PropertySet languageSet = null;

	private EditOutProgramTableModel tableModel = null;

	public EditOutProgramInfoPane(String title) {
		super(title);
		
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		languageSet = PropertySet.getInstance();
		
		// buildUI must come first because buildModel calls setModel on the table that
		// buildTablePane creates.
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
		outProgramInfoTable.setModel(tableModel);

		// Indexes 0 to 5 assume the model supplies at least six columns; setModel rebuilds the
		// column model from it, so a narrower model makes getColumn throw.
		initColumnSize(tcIndex, 0, 50, 50);
		initColumnSize(tcChannel, 1, 80, 80);
		initColumnSize(tcOldPn, 2, 75, 75);
		initColumnSize(tcNewPn, 3, 75, 75);
		initColumnSize(tcSn, 4, 120, 120);
		initColumnSize(tcSpn, 5, 150, 150);

	}
	
	private JScrollPane buildTablePane() {
		outProgramInfoTable = new JTable();
		return new JScrollPane(outProgramInfoTable);
	}
	
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		
		// Only Apply takes its label from the language property set; Modify keeps a fixed English
		// label.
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
		// The looked-up column replaces the parameter locally, so widths apply by index whatever
		// column reference is passed in.
		tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);
	}

	/**
	 * @return the outProgramInfoTable
	 */
	public JTable getOutProgramInfoTable() {
		return outProgramInfoTable;
	}
}
