/*
 * Shows an EIT table analysis as a tree table inside a scroll pane, as one card of the card
 * editor. The constructor stores the EitTreeTableModel and then calls create, which builds the
 * JXTreeTable from it. getBean and setBean expose the model to the card editor.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.EitTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.EitAnalysis;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**用来显示eit表信息的面板
 */
public class EitTreeTablePane extends JPanel implements CardEditionIF {
	private  JXTreeTable treeTable;
	private EitTreeTableModel eitModel=null;
	
	public EitTreeTablePane(EitTreeTableModel eitModel) {
		super();
		this.eitModel =eitModel;
		// create reads eitModel, so the field must be assigned first.
		create();		
	}

	public static void main(String[] args){
		JFrame frame =new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The model in this standalone frame is built from a null analysis.
		EitAnalysis eitana=null;
		frame.getContentPane().add(new EitTreeTablePane(new EitTreeTableModel(eitana)));
		frame.pack();
		frame.setVisible(true);		
	}
		
	
	private void create(){
		treeTable =new JXTreeTable(eitModel);
		treeTable.setTreeCellRenderer(new TreeTableCellRenderer());
		// Column 0 gets at least 200 pixels and columns 1 and 2 at least 50, so the model needs
		// three or more columns or getColumn throws.
		TableColumn column =treeTable.getColumnModel().getColumn(0);
		column.setMinWidth(200);
		column =treeTable.getColumnModel().getColumn(1);
		column.setMinWidth(50);
		column =treeTable.getColumnModel().getColumn(2);
		column.setMinWidth(50);
		JScrollPane scrollPane =new JScrollPane(treeTable);
		// Under JPanel's default FlowLayout this preferred size decides how large the table area
		// starts.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);		
	}
		
	@Override
	public CardEditionModelIF getBean() {		
		return eitModel;
	}
	@Override
	public void setBean(CardEditionModelIF bean) {
		// The cast throws ClassCastException for any other model type. The JXTreeTable keeps its
		// original model.
		eitModel=(EitTreeTableModel)bean;		
	}
}
