/*
 * Shows the PAT table analysis as a tree table inside a scroll pane, as the first card of the card
 * editor. The constructor stores the PATTreeTableModel and then runs create to build the
 * JXTreeTable from it. getBean and getPatTreeTableModel return the same field.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.PATTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**
 * 用来显示pat表信息的面板
 */
public class PATTreeTablePane extends JPanel implements CardEditionIF {

	private JXTreeTable treeTable;
	private PATTreeTableModel patTreeTableModel =null;
	
	public PATTreeTablePane(PATTreeTableModel patTreeTableModel) {
		super();
		this.patTreeTableModel =patTreeTableModel;
		// create uses patTreeTableModel, so the assignment must come first.
		create();
	}
	
	private void create(){
		treeTable =new JXTreeTable(patTreeTableModel);
		treeTable.setTreeCellRenderer(new TreeTableCellRenderer());
		// Sets minimum widths of 200, 50 and 50, so the model must have at least three columns or
		// getColumn throws.
		TableColumn column =treeTable.getColumnModel().getColumn(0);
		column.setMinWidth(200);
		column =treeTable.getColumnModel().getColumn(1);
		column.setMinWidth(50);
		column =treeTable.getColumnModel().getColumn(2);
		column.setMinWidth(50);
		JScrollPane scrollPane =new JScrollPane(treeTable);
		// JPanel's default FlowLayout uses this preferred size for the initial size of the table.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);
	}

	@Override
	public CardEditionModelIF getBean() {
		
		return patTreeTableModel;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// The cast throws ClassCastException for other model types. Only the field is replaced;
		// the JXTreeTable keeps its model.
		patTreeTableModel =(PATTreeTableModel)bean;

	}

	/**
	 * Returns the same model as getBean, typed as PATTreeTableModel.
	 */
	public PATTreeTableModel getPatTreeTableModel() {
		return patTreeTableModel;
	}

	
}
