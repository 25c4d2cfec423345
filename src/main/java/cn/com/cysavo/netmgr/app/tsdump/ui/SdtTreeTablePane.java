/*
 * Shows an SDT table analysis as a tree table inside a scroll pane, as one card of the card
 * editor. The constructor stores the SdtTreeTableModel and then calls create, which wraps the
 * model in a JXTreeTable. getBean and setBean let the card editor read or replace the model.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.SdtTreeTableModel;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTreeTable;

/**用来显示sdt表信息的面板
 */
public class SdtTreeTablePane extends JPanel implements CardEditionIF {
	
	private JXTreeTable treeTable;
	private SdtTreeTableModel sdtModel =null;
	
	public SdtTreeTablePane(SdtTreeTableModel sdtModel) {
		super();
		this.sdtModel =sdtModel;
		// create builds the table from sdtModel, so the field must be assigned first.
		create();
	}
	public static void main(String[] args){
		JFrame frame =new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Standalone check: parses a fixed sample file into a new SdtAnalysis before the model is
		// built from it.
		SdtAnalysis sdtana=new SdtAnalysis();
		SdtAnalysis.analyse(Translate.FiletoBytes("E:\\workspace\\Tsdump2\\ts\\pat.trp"),sdtana, 1);
		frame.getContentPane().add(new SdtTreeTablePane(new SdtTreeTableModel(sdtana)));
		frame.pack();
		frame.setVisible(true);		
	}
	
	private void create(){
		treeTable =new JXTreeTable(sdtModel);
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
		// Under JPanel's default FlowLayout, this preferred size decides how large the table area
		// starts.
		scrollPane.setPreferredSize(new Dimension(500,500));
		this.add(scrollPane);		
	}

	@Override
	public CardEditionModelIF getBean() {
		
		return sdtModel;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// Any model that is not an SdtTreeTableModel throws ClassCastException. Only the field
		// changes; the JXTreeTable keeps the model passed in create.
		sdtModel =(SdtTreeTableModel)bean;

	}
}
