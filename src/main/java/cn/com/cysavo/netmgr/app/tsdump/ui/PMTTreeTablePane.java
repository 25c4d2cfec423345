/*
 * Shows PMT analyses as a tree table inside a scroll pane, as one card of the card editor. The
 * model wraps an array of PmtAnalysis, so it can hold several PMTs. The constructor stores the
 * model and then calls create, which builds the JXTreeTable from it. getBean and setBean expose
 * the model to the card editor.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.PMTTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**用来显示pmt表信息的面板
 */
public class PMTTreeTablePane extends JPanel implements CardEditionIF {
	private  JXTreeTable treeTable;
	private PMTTreeTableModel pmtTreeTableModel=null;
	
	public PMTTreeTablePane(PMTTreeTableModel pmtTreeTableModel) {
		super();
		this.pmtTreeTableModel=pmtTreeTableModel;
		// create reads pmtTreeTableModel, so it runs after the field is set.
		create();		
	}

	public static void main(String[] args){
		JFrame frame =new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Standalone check: builds a one-element array, parses a fixed sample file into its only
		// entry, and gives the array to the model.
		PmtAnalysis[] pmtanas=new PmtAnalysis[1];
		pmtanas[0]=new PmtAnalysis(1, 100, 333);
		PmtAnalysis pmtana=pmtanas[0];
		PmtAnalysis.analyse(Translate.FiletoBytes("E:\\workspace\\Tsdump2\\ts\\pmt.trp"),pmtanas[0]);		
		frame.getContentPane().add(new PMTTreeTablePane(new PMTTreeTableModel(pmtanas)));		
		frame.pack();
		frame.setVisible(true);		
	}
		
	
	private void create(){
		treeTable =new JXTreeTable(pmtTreeTableModel);
		treeTable.setTreeCellRenderer(new TreeTableCellRenderer());
		// Column 0 is at least 200 pixels wide and columns 1 and 2 at least 50, so the model needs
		// three or more columns or getColumn throws.
		TableColumn column =treeTable.getColumnModel().getColumn(0);
		column.setMinWidth(200);
		column =treeTable.getColumnModel().getColumn(1);
		column.setMinWidth(50);
		column =treeTable.getColumnModel().getColumn(2);
		column.setMinWidth(50);
		JScrollPane scrollPane =new JScrollPane(treeTable);
		// JPanel's default FlowLayout respects this preferred size, which sets the initial size of
		// the table area.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);		
	}
		
	@Override
	public CardEditionModelIF getBean() {		
		return pmtTreeTableModel;
	}
	@Override
	public void setBean(CardEditionModelIF bean) {
		// The cast throws ClassCastException unless the model is a PMTTreeTableModel. The table
		// built in create keeps the earlier model.
		pmtTreeTableModel =(PMTTreeTableModel)bean;		
	}
}
