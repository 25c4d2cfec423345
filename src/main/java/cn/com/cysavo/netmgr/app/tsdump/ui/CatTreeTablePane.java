/*
 * Shows a CAT table analysis as a tree table inside a scroll pane, as one card of the card editor.
 * The constructor stores the CatTreeTableModel and calls create, which builds the JXTreeTable from
 * it. getBean and setBean let the card editor read or replace that model. The model must be passed
 * to the constructor, because create runs only from there.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.CatTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**用来显示cat表信息的面板
 */
public class CatTreeTablePane extends JPanel implements CardEditionIF {

	private JXTreeTable treeTable;
	private CatTreeTableModel catModel =null;
	
	public CatTreeTablePane(CatTreeTableModel catModel) {
		super();
		this.catModel =catModel;
		// create has to run after the field is set, because it builds the JXTreeTable from
		// catModel.
		create();
	}
	
	private void create(){
		treeTable =new JXTreeTable(catModel);
		treeTable.setTreeCellRenderer(new TreeTableCellRenderer());
		// Sets minimum widths of 200, 50 and 50 on the first three columns, so the model must
		// report at least three columns or getColumn throws.
		TableColumn column =treeTable.getColumnModel().getColumn(0);
		column.setMinWidth(200);
		column =treeTable.getColumnModel().getColumn(1);
		column.setMinWidth(50);
		column =treeTable.getColumnModel().getColumn(2);
		column.setMinWidth(50);
		JScrollPane scrollPane =new JScrollPane(treeTable);
		// JPanel's default FlowLayout sizes its children by their preferred size, so this sets the
		// initial size of the table area.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);		
	}

	@Override
	public CardEditionModelIF getBean() {
		
		return catModel;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// Any model that is not a CatTreeTableModel throws ClassCastException here. Only the field
		// changes; the table keeps the model it was given in create.
		catModel =(CatTreeTableModel)bean;

	}

	public static void main(String[] args){
		JFrame frame =new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		CatAnalysis catana=new CatAnalysis();
		// Standalone check: parses a fixed sample file into catana before the model is built from
		// it.
		CatAnalysis.analyse(Translate.FiletoBytes("E:\\workspace\\Tsdump2\\ts\\cat.trp"),catana, 1);
		CatTreeTablePane pane =new CatTreeTablePane(new CatTreeTableModel(catana));
		frame.getContentPane().add(pane);
		frame.pack();
		frame.setVisible(true);
		
	}
}
