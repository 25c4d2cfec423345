/*
 * Edits the multilingual name entries of a MultilingualServiceDesctiptor: each entry holds an ISO
 * 639 language code, a service provider name and a service name, shown as one table row. Three
 * text fields form an input area, and selecting a row copies that row into them. Insert and Modify
 * build a new entry from the fields through addOrModify, which shows a message and yields null on
 * empty or short input. Delete and Clear ask for confirmation first. show(node) loads the
 * descriptor into the table, and changeToTree() writes every row back into it, so show must run
 * first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.CodeDocument;
import cn.com.cysavo.si.ui.model.UniversialTableModel;

import com.obrinia.tsdump.tables.descriptors.MultilingualLoopStruct;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class MultilingualServiceNameDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF, ActionListener{

	private static final long serialVersionUID = 1L;
	private MultilingualServiceDesctiptor instance = null;
	private DefaultMutableTreeNode node = null;
	private JButton insert;
	private JButton modify;
	private JButton delete;
	private JButton clear;
	private JTextField code;
	private JTextField service_provider_name;
	private JTextField service_name;
	
	private JTable table;
	private UniversialTableModel model;
	
	/**
	 * Supplies the localized button labels and confirmation texts through getLanProperty.
	 */
	private PropertySet lan = null;
	
	

	public MultilingualServiceNameDescriptorPane() {
		super();
		lan = PropertySet.getInstance();
		createGUI();
	}

	/**
	 * Two-by-two grid: input fields top left, table bottom left, Insert and Modify top right,
	 * Delete and Clear bottom right.
	 */
	private void createGUI() {
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.setLayout(new GridBagLayout());
		
		JPanel northPane = buildTop();
		c.gridx = 0;
		c.gridy = 0;
		this.add(northPane, c);
		
		c.gridx = 0;
		c.gridy = 1;
		this.add(buildTable(), c);
		
		c.gridx = 1;
		c.gridy = 0;
		this.add(buildButtonPane(), c);
		
		c.gridx = 1;
		c.gridy = 1;
		this.add(buildButtonPane2(), c);
		
	}
	
	private JPanel buildTop(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("ISO 639 Language Code");
		panel.add(label, c);
	
		c.gridx = 1;
		code = new JTextField();
		code.setPreferredSize(new Dimension(100,20));
		code.setDocument(new CodeDocument());
		panel.add(code);
		
		c.gridx = 0;
		c.gridy = 1;
		label = new JLabel("Service Provider Name");
		panel.add(label, c);
		
		c.gridx = 1;
		service_provider_name = new JTextField();
		service_provider_name.setPreferredSize(new Dimension(100,20));
		panel.add(service_provider_name, c);
		
		c.gridx = 0;
		c.gridy = 2;
		label = new JLabel("Service Name");
		panel.add(label, c);
		
		c.gridx = 1;
		service_name = new JTextField();
		service_name.setPreferredSize(new Dimension(100,20));
		panel.add(service_name, c);
		
		return panel;
	}
	
	private JPanel buildTable(){
		JPanel panel = new JPanel();

		String name[] = {"Code","Service Provider Name","Service Name"};
		
		model = new UniversialTableModel(null,name);
		table = new JTable(model);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With single selection the minimum selected index is the selected row. It is -1 when
		// nothing is selected, for example after a clear or after removing the last row, and then
		// the fields are left as they are. Selecting through selectrow also fires this listener,
		// so the fields follow the row.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event) {
				int index = table.getSelectionModel().getMinSelectionIndex();
				if(index == -1){
					return;
				}
				// Each row object is taken to be a MultilingualLoopStruct, as inserted by
				// actionPerformed and loaded by show.
				MultilingualLoopStruct struct = (MultilingualLoopStruct)model.getRowData(index);
				code.setText(struct.getISO_639_language_code());
				service_provider_name.setText(struct.getService_provider_name());
				service_name.setText(struct.getService_name());
			}
		});
		
		table.setPreferredScrollableViewportSize(new Dimension(450, 300));
        
        JScrollPane s = new JScrollPane(table);

		panel.add(s);
		return panel;
	}
	
	
	private JPanel buildButtonPane() {
        
		JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        
        // Buttons go in rows 0 and 3 with nothing between; GridBagLayout gives the empty rows no
        // height, so Modify sits directly below Insert.
        Dimension d = new Dimension(75,27);
        c.insets = new Insets(0, 0, 5, 0);
     
        insert = new JButton(lan.getLanProperty("Insert"));
        insert.setPreferredSize(d);
        insert.setActionCommand("insert");
        insert.addActionListener(this);
        c.gridx = 2;
        c.gridy = 0;
        buttonPane.add(insert, c);
        
        modify = new JButton(lan.getLanProperty("Modify"));
        modify.setPreferredSize(d);
        modify.setActionCommand("modify");
        modify.addActionListener(this);
        c.gridx = 2;
        c.gridy = 3;
        buttonPane.add(modify, c);
     
    
        return buttonPane;
    }
	
	private JPanel buildButtonPane2() {
        
		JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        
        Dimension d = new Dimension(75,27);
        c.insets = new Insets(0, 0, 5, 0);
     
        delete = new JButton(lan.getLanProperty("Delete"));
        delete.setPreferredSize(d);
        delete.setActionCommand("delete");
        delete.addActionListener(this);
        c.gridx = 0;
        c.gridy = 0;
        buttonPane.add(delete, c);
        
        clear = new JButton(lan.getLanProperty("Clear"));
        clear.setPreferredSize(d);
        clear.setActionCommand("clear");
        clear.addActionListener(this);
        c.gridx = 0;
        c.gridy = 1;
        buttonPane.add(clear, c);
     
    
        return buttonPane;
    }

	
	public Object changeToTree() {
		
		instance.setMultilingual(model.getAll());
		return instance;
	}

	public void show(TreeNode node) {
		
		this.node = (DefaultMutableTreeNode)node;
		instance = (MultilingualServiceDesctiptor)this.node.getUserObject();
		setDefault();
		// Clears before filling so rows from the previously shown descriptor do not remain.
		model.clear();
		model.fillTableModel(instance.getMultilingual());
	}
	
	private void setDefault(){
		code.setText("");
		service_provider_name.setText("");
		service_name.setText("");
	}
	
	private void selectrow(int row){
		table.setRowSelectionInterval(row,row);
	}

	/**
	 * Dispatches on the action command strings set in buildButtonPane and buildButtonPane2.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("insert")){
			// Appends the new entry and selects the last row, which also copies it back into the
			// fields through the selection listener.
			MultilingualLoopStruct struct = addOrModify();
			if(struct != null){
				model.insertRow(struct);
				selectrow(model.getRowCount()-1);
			}
		}else if(e.getActionCommand().equals("modify")){
			// The input is checked before the selection, so with no row selected a valid entry is
			// built and then dropped without a message.
			MultilingualLoopStruct struct = addOrModify();
			if(struct != null){
				int row = table.getSelectionModel().getMinSelectionIndex();
				if(row > -1){
					model.updateRow(row, struct);
					selectrow(row);
				}
			}
		}else if(e.getActionCommand().equals("delete")){
			int returnVal = JOptionPane.showConfirmDialog(this,
					lan.getLanProperty("Are you sure to delete this"),
					lan.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			if(returnVal == JOptionPane.YES_OPTION){
				
				int row = table.getSelectedRow();
				if(row > -1){
					model.removeRow(row);
					// Keeps a row selected after removal. The following row has moved into the
					// removed index; if there is none, the previous row is taken. Example: with
					// three rows, removing row 2 leaves two, so row 1 is selected. Removing the
					// only row 0 selects nothing, and the fields are reset below.
					if(row <= table.getRowCount()-1){
						selectrow(row);
					}else if(row != 0){
						selectrow(row - 1);
					}
					if(table.getRowCount() == 0){
						setDefault();
					}
				}
				
			}
		}else if(e.getActionCommand().equals("clear")){
			int returnVal = JOptionPane.showConfirmDialog(this,
					lan.getLanProperty("Are you sure to clear"),
					lan.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			// Empties both the table and the input fields; the descriptor itself changes only when
			// changeToTree runs.
			if(returnVal == JOptionPane.YES_OPTION){
				model.clear();
				setDefault();
			}
		}
		
	}
	
	/**
	 * Checks the fields in order (language code, provider name, service name) and stops at the
	 * first failure with a message and a null result. A code shorter than three characters is
	 * rejected; longer codes are not checked here.
	 */
	private MultilingualLoopStruct addOrModify(){
		MultilingualLoopStruct struct = new MultilingualLoopStruct();
		
		String str = code.getText();
		
		if(str == null || "".equals(str)){
			JOptionPane.showMessageDialog(this,"ISO 639 Language Code should not be \"\"");
			return null;
		}else{
			if(str.length() < 3){
				JOptionPane.showMessageDialog(this,"ISO 639 Language Code should be 3 characters");
				return null;
			}
			struct.setISO_639_language_code(str);
		}
		str = service_provider_name.getText();
		if(str == null || "".equals(str)){
			JOptionPane.showMessageDialog(this,"Service Provider Name should not be \"\"");
			return null;
		}else{
			struct.setService_provider_name(str);
			// The stored length is the byte count from String.getBytes() in the platform default
			// charset, not the character count: "CCTV" gives 4, while each Chinese character
			// counts 3 under UTF-8.
			struct.setService_provider_name_length(str.getBytes().length);
		}
		str = service_name.getText();
		if(str == null || "".equals(str)){
			JOptionPane.showMessageDialog(this,"Service Name should not be \"\"");
			return null;
		}else{
			struct.setService_name(str);
			struct.setService_name_length(str.getBytes().length);
		}
		
		return struct;
	}

}
