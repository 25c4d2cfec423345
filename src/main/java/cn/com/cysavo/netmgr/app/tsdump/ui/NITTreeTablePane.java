/*
 * Shows a NIT table analysis as a tree table inside a scroll pane, as one card of the card editor.
 * The constructor stores the NITTreeTableModel and then calls create, which builds the JXTreeTable
 * from it. getBean and setBean let the card editor get or replace the model.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.NITTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.NitAnalysis;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**
 * 用来显示nit表信息的面板
 */
public class NITTreeTablePane extends JPanel implements CardEditionIF {


	private  JXTreeTable treeTable;
	private NITTreeTableModel nitModel=null;
	
	public NITTreeTablePane(NITTreeTableModel nitModel) {
		super();
		this.nitModel=nitModel;
		// create builds the table from nitModel, so the field is set first.
		create();		
	}

	public static void main(String[] args){
		JFrame frame =new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// This standalone frame gives the model a null analysis.
		NitAnalysis nitana= null;
		frame.getContentPane().add(new NITTreeTablePane(new NITTreeTableModel(nitana)));
		frame.pack();
		frame.setVisible(true);		
	}
		
	
	private void create(){
		treeTable =new JXTreeTable(nitModel);
		treeTable.setTreeCellRenderer(new TreeTableCellRenderer());
		// Minimum widths are 200 for column 0 and 50 for columns 1 and 2, so the model needs three
		// or more columns or getColumn throws.
		TableColumn column =treeTable.getColumnModel().getColumn(0);
		column.setMinWidth(200);
		column =treeTable.getColumnModel().getColumn(1);
		column.setMinWidth(50);
		column =treeTable.getColumnModel().getColumn(2);
		column.setMinWidth(50);
		JScrollPane scrollPane =new JScrollPane(treeTable);
		// JPanel's default FlowLayout honours this preferred size, which sets the initial size of
		// the table area.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);		
	}
	@Override
	public CardEditionModelIF getBean() {
		return nitModel;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// The cast throws ClassCastException for any non-NIT model. The table built in create
		// keeps its old model.
		nitModel =(NITTreeTableModel)bean;
		
	}
}
