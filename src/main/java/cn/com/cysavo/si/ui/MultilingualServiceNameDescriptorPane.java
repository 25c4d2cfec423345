/*
 * Edits the loop entries of a MultilingualServiceDesctiptor taken from a tree node's user object.
 * Each entry holds a language code, a service provider name and a service name. show fills a
 * three-column table from the descriptor, and selecting a row copies its values into the three
 * text fields. The insert, modify, delete and clear buttons go through actionPerformed and change
 * only the table model. changeToTree then copies the rows, their count and a recomputed descriptor
 * length into the same descriptor object. Because of this it depends on show having set instance
 * first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Acts as the editor for one tree node and as the shared listener for all four buttons, which it
 * tells apart by action command.
 */
public class MultilingualServiceNameDescriptorPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{

	private static final long serialVersionUID = 1L;
	/**
	 * Descriptor read from the node in show; changeToTree updates and returns this object rather
	 * than a new one.
	 */
	private MultilingualServiceDesctiptor instance = null;
	private DefaultMutableTreeNode node = null;
	
	private JButton insert,modify;
	private JButton delete,clear;
	private JTextField code;
	private JTextField service_provider_name;
	private JTextField service_name;
	private JTable table;
	/**
	 * Holds the MultilingualLoopStruct rows; the table only views it, and every edit goes through
	 * its insert, update, remove and clear calls.
	 */
	private UniversialTableModel model;
	
	/**
	 * Supplies translated button and dialog texts, looked up by key.
	 */
	private PropertySet lan = null;
	
	public MultilingualServiceNameDescriptorPane(){
		lan = PropertySet.getInstance();
		createGUI();
	}
	
	/**
	 * Arranges the pane as a two-by-two grid: the three entry fields top left with the table
	 * beneath them, insert and modify beside the fields, and delete and clear beside the table.
	 */
	private void createGUI(){
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		this.setLayout(new GridBagLayout());
		
		JPanel northPane = buildTop();
		c.gridx = 0;
		c.gridy = 0;
		this.add(northPane,c);
		
		c.gridx = 0;
		c.gridy = 1;
		this.add(this.buildTable(),c);
		
		c.gridx = 1;
		c.gridy = 0;
		this.add(this.buildButtonPane(),c);
		
		c.gridx = 1;
		c.gridy = 1;
		this.add(this.buildButtonPane2(),c);
	}
	
	private JPanel buildTop(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("ISO 639 Language Code");
		panel.add(label,c);
		
		c.gridx = 1;
		code = new JTextField();
		code.setPreferredSize(new Dimension(100,20));
		// CodeDocument controls what can be typed into the language code field; addOrModify still
		// rejects codes under three characters.
		code.setDocument(new CodeDocument());
		panel.add(code);
		
		c.gridx = 0;
		c.gridy = 1;
		label = new JLabel("Service Provider Name");
		panel.add(label,c);
		
		c.gridx = 1;
		service_provider_name = new JTextField();
		service_provider_name.setPreferredSize(new Dimension(100,20));
		panel.add(service_provider_name,c);
		
		c.gridx = 0;
		c.gridy = 2;
		label = new JLabel("Service Name");
		panel.add(label,c);
		
		c.gridx = 1;
		service_name = new JTextField();
		service_name.setPreferredSize(new Dimension(100,20));
		panel.add(service_name,c);
		
		return panel;
	}
	
	private JPanel buildTable(){
		JPanel panel = new JPanel();
		String[] name = {"Code","Service Provider Name","Service Name"};
		model = new UniversialTableModel(null,name);
		table = new JTable(model);
		TableColumnModel columns = table.getColumnModel();
		TableColumn column = columns.getColumn(0);
		// The minimum widths of 100, 180 and 150 add up to 430, just under the 450-pixel preferred
		// viewport width set below.
		column.setMinWidth(100);
		column = columns.getColumn(1);
		column.setMinWidth(180);
		column = columns.getColumn(2);
		column.setMinWidth(150);
		ListSelectionModel rowSelectionModel = table.getSelectionModel();
		rowSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		rowSelectionModel.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Single selection makes the minimum index the selected row; it is -1 when nothing
				// is selected, and the fields are then left unchanged.
				int index = table.getSelectionModel().getMinSelectionIndex();
				if(index==-1)return;
				MultilingualLoopStruct struct = model.getRowData(index);
				code.setText(struct.getIso_639_language_code());
				service_provider_name.setText(struct.getService_provider_name());
				service_name.setText(struct.getService_name());
			}
			
		});
		table.setPreferredScrollableViewportSize(new Dimension(450,300));
		JScrollPane scrollPane = new JScrollPane(table);
		panel.add(scrollPane);
		return panel;
	}
	
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0,0,5,0);
		c.fill = GridBagConstraints.BOTH;
		
		insert = new JButton(lan.getLanProperty("Insert"));
		insert.setActionCommand("insert");
		insert.addActionListener(this);
		c.gridx = 2;
		c.gridy = 0;
		buttonPane.add(insert,c);
		
		modify = new JButton(lan.getLanProperty("Modify"));
		modify.setActionCommand("modify");
		modify.addActionListener(this);
		c.gridx = 2;
		c.gridy = 3;
		buttonPane.add(modify,c);
		
		return buttonPane;
	}
	
	private JPanel buildButtonPane2(){
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0,0,5,0);
		c.fill = GridBagConstraints.BOTH;
		
		delete = new JButton(lan.getLanProperty("Delete"));
		delete.setActionCommand("delete");
		delete.addActionListener(this);
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(delete,c);
		
		clear = new JButton(lan.getLanProperty("Clear"));
		clear.setActionCommand("clear");
		clear.addActionListener(this);
		c.gridx = 0;
		c.gridy = 1;
		buttonPane.add(clear,c);
		
		return buttonPane;
	}

	@Override
    public Object changeToTree() {
		MultilingualLoopStruct[] loops = model.getAll();
		int descriptorLength = 0;
		// Each loop adds 5 bytes plus the byte lengths of both names in the platform default
		// charset; for example, (eng, Sky, News) gives 5 + 3 + 4 = 12, and adding (deu, ARD, Das
		// Erste) at 5 + 3 + 9 = 17 makes 29.
		for(MultilingualLoopStruct m : loops){
			String serviceProvideName = m.getService_provider_name();
			int serviceProvideNameLength = serviceProvideName.getBytes().length;
			String serviceName = m.getService_name();
			int serviceNameLength = serviceName.getBytes().length;
			descriptorLength += 5 + serviceProvideNameLength + serviceNameLength;
		}
		int loopScalar = loops.length;
		// Length, loop count and array all come from one snapshot of the rows, so they agree with
		// one another.
		instance.setDescriptor_length(descriptorLength);
		instance.setLoop_Scalar(loopScalar);
		instance.setMultilingual(loops);
	    return instance;
    }

	@Override
    public void show(TreeNode node) {
		// The node's user object must be a MultilingualServiceDesctiptor, or the cast throws
		// ClassCastException.
		this.node = (DefaultMutableTreeNode)node;
		instance = (MultilingualServiceDesctiptor)this.node.getUserObject();
		this.setDefault();
		// Clearing before filling keeps rows from an earlier node out of the table.
		model.clear();
		model.fillTableModel(instance.getMultilingual());
    }
	
	private void setDefault(){
		code.setText("");
		service_provider_name.setText("");
		service_name.setText("");
	}
	
	/**
	 * Selecting the row fires the selection listener, which reloads the three fields from that
	 * row.
	 */
	private void selectrow(int row){
		table.setRowSelectionInterval(row, row);
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("insert")){
			MultilingualLoopStruct struct = this.addOrModify();
			if (null == struct) return;
			// Appends the entry, then selects the new last row, so the fields show what was
			// stored.
			model.insertRow(struct);
			selectrow(model.getRowCount() - 1);
		}else if(e.getActionCommand().equals("modify")){
			MultilingualLoopStruct struct = this.addOrModify();
			if (null == struct) return;
			// The fields are validated before the selection is read, so a valid entry built with
			// no row selected is simply dropped.
			int row = table.getSelectionModel().getMinSelectionIndex();
			if(row>-1){
				model.updateRow(row,struct);
				selectrow(row);
			}
		}else if(e.getActionCommand().equals("delete")){
			int returnVal = JOptionPane.showConfirmDialog(this,
					lan.getLanProperty("Are you sure to delete this"),lan.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			if(returnVal == JOptionPane.YES_OPTION){
				int row = table.getSelectedRow();
				if(row>-1){
					model.removeRow(row);
					// After row r is removed it is reselected if it still exists, otherwise r - 1
					// is selected; deleting row 1 of 2 selects row 0, and deleting the only row
					// leaves nothing to select, so the fields are blanked below.
					if(row<=table.getRowCount()-1){
						selectrow(row);
					}else{
						if(row != 0)
							selectrow(row-1);			
					}
					if(table.getRowCount()==0)
						this.setDefault();
				}
			}
		}else if(e.getActionCommand().equals("clear")){
			int returnVal = JOptionPane.showConfirmDialog(this,
					lan.getLanProperty("Are you sure to clear"),lan.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			if(returnVal == JOptionPane.YES_OPTION){
				// Removing all rows empties the selection, which the listener ignores, so
				// setDefault blanks the fields itself.
				model.clear();
				this.setDefault();
			}
		}
    }
	
	/**
	 * Builds a loop entry from the fields in order: code, provider name, then service name. At the
	 * first empty or too-short value it shows a message and returns null, which callers treat as a
	 * cancel. Each name's length field is set to its byte count, the same measure changeToTree
	 * sums.
	 */
	private MultilingualLoopStruct addOrModify(){
		MultilingualLoopStruct struct = new MultilingualLoopStruct();
		String text = code.getText();
		if (null != text && !"".equals(text)){
			if (text.length()<3) {
				JOptionPane.showMessageDialog(this,"ISO 639 Language Code should be 3 characters");
				return null;
			}
			struct.setIso_639_language_code(text);
		}else {
			JOptionPane.showMessageDialog(this,"ISO 639 Language Code should not be empty");
			return null;
		}
		text = service_provider_name.getText();
		if(null != text && !"".equals(text)){
			struct.setService_provider_name(text);
			struct.setService_provider_name_length(text.getBytes().length);
		}else{
			JOptionPane.showMessageDialog(this,"Service Provider Name should not be empty");
			return null;
		}
		text = service_name.getText();
		if (null != text && !"".equals(text)) {
			struct.setService_name(text);
			struct.setService_name_length(text.getBytes().length);
		}else{
			JOptionPane.showMessageDialog(this,"Service Name should not be empty");
			return null;
		}
		return struct;
	}

}
