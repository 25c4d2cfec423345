/*
 * Window that shows output program information in a table with index, channel, old and new program
 * number, service name and service provider name columns, above Apply and Modify buttons. The
 * constructor builds the components first, then installs an EditOutProgramTableModel and sizes its
 * six columns. getOutProgramInfoTable exposes the table to other classes.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.EditOutProgramTableModel;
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
    
    private Logger logger=Logger.getLogger(this.getClass());
	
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
		c.insets = new Insets(5,5,5,5);
		
		languageSet = PropertySet.getInstance();
		
		// buildUI must come before buildModel, because buildModel sets the model on the table that
		// buildTablePane creates.
		buildUI();
		
        buildModel();
	}
	
	private void buildUI(){
		
		this.setLayout(new BorderLayout() );
		
		JScrollPane jsp = buildTablePane();
		JPanel buttonPane = buildButtonPane();
		
		this.add(jsp,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}
	
	 private void buildModel() {

	        tableModel = new EditOutProgramTableModel();

	        outProgramInfoTable.setModel(tableModel);
	        // Column indexes 0 to 5 require the model to supply at least six columns; a smaller
	        // model makes getColumn throw ArrayIndexOutOfBoundsException.
	        initColumnSize(tcIndex, 0, 50, 50);
	        initColumnSize(tcChannel, 1, 80, 80);
	        initColumnSize(tcOldPn, 2, 75, 75);
	        initColumnSize(tcNewPn, 3, 75, 75);
	        initColumnSize(tcSn, 4, 120, 120);
	        initColumnSize(tcSpn, 5, 150, 150);
	        
	 }
	 
	 private JScrollPane buildTablePane(){
		 
		 outProgramInfoTable = new JTable();
		 JScrollPane jsp = new JScrollPane(outProgramInfoTable);
		 
		 return jsp;
	 }
	 
	 private JPanel buildButtonPane(){
		 
		 JPanel buttonPane = new JPanel();
		
		 jbApply = new JButton(languageSet.getLanProperty("Apply"));
		 jbApply.setActionCommand("Apply");
		 buttonPane.add(jbApply);
		 
		 // Unlike Apply, the Modify label is a fixed string that is not looked up in languageSet.
		 jbModify = new JButton("Modify");
		 jbModify.setActionCommand("Modify");
		 buttonPane.add(jbModify);
		 
		 return buttonPane;
	 }
	 
	 private void initColumnSize(TableColumn tableColumn, int colIndex,
				int first, int min) {

	        TableColumnModel tableColumnModel = outProgramInfoTable.getColumnModel();
	        
	        // The sizes go to the column found at colIndex in the table's column model; assigning
	        // it to the parameter changes only this local variable.
	        tableColumn = tableColumnModel.getColumn(colIndex);
	        
	        tableColumn.setPreferredWidth(first);
	        tableColumn.setMinWidth(min);
	    }

	    public JTable getOutProgramInfoTable(){
	        
	        return outProgramInfoTable;
	    }
}
