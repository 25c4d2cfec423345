/*
 * Edits the name list of a MultilingualNetworkNameDescriptor that is stored as the user object of
 * a tree node. show loads the node's entries into a two-column table. The text fields above the
 * table build a new or changed entry, and the four buttons go through actionPerformed to insert,
 * modify, delete or clear rows. Selecting a row copies its values back into the fields.
 * changeToTree writes the rows, their count and a recomputed descriptor length back into the same
 * descriptor object, so show must run before it or instance is still null.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.CodeDocument;
import cn.com.cysavo.si.ui.model.UniversialTableModelNew;

import com.obrinia.tsdump.tables.descriptors.MultilingualNetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.NameLoopEntry;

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

/**
 * Acts both as the editor for one tree node and as the single listener for its four buttons, which
 * it tells apart by their action command strings.
 */
public class MultilingualNetWorkNameDescriptorPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{

	private static final long serialVersionUID = 1L;
	/**
	 * Descriptor read from the node in show; changeToTree changes it in place and returns this
	 * same object.
	 */
	private MultilingualNetworkNameDescriptor instance = null;
	private DefaultMutableTreeNode node = null;
	
	private JButton insert,modify;
	private JButton delete,clear;
	private JTextField code;
	private JTextField network_name;
	private JTable table;
	private UniversialTableModelNew model;
	
	/**
	 * Supplies the translated button and dialog texts, looked up by key.
	 */
	private PropertySet lan = null;
	
	public MultilingualNetWorkNameDescriptorPane(){
		lan = PropertySet.getInstance();
		createGUI();
	}
	
	/**
	 * Arranges the pane as a two-by-two grid: the entry fields top left with the table below them,
	 * insert and modify to the right of the fields, and delete and clear to the right of the
	 * table.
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
		// rejects any code shorter than three characters.
		code.setDocument(new CodeDocument());
		panel.add(code);
		
		c.gridx = 0;
		c.gridy = 1;
		label = new JLabel("Network Name");
		panel.add(label,c);
		
		c.gridx = 1;
		network_name = new JTextField();
		network_name.setPreferredSize(new Dimension(100,20));
		panel.add(network_name,c);
		return panel;
	}
	
	private JPanel buildTable(){
		JPanel panel = new JPanel();
		String[] name = {"Code","Network Name"};
		model = new UniversialTableModelNew(null,name);
		table = new JTable(model);
		ListSelectionModel rowSelectionModel = table.getSelectionModel();
		rowSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		rowSelectionModel.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent event) {
				// With single selection the minimum index is the selected row; it is -1 once the
				// selection empties, for example after clear, and then the fields are left
				// unchanged.
				int index = table.getSelectionModel().getMinSelectionIndex();
				if(index==-1)return;
				NameLoopEntry entry = model.getRowData(index);
				code.setText(entry.getIso_639_language_code());
				network_name.setText(entry.getNetwork_name());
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
		NameLoopEntry[] nameLoopEntrys = model.getAll();
		int descriptorLength = 0;
		// Each entry adds 4 bytes plus the byte length of its name in the platform default
		// charset; for example, entries (eng, BBC) and (fra, TF1) give 7 + 7 = 14.
		for(NameLoopEntry nameLoopEntry : nameLoopEntrys){
			String networkName = nameLoopEntry.getNetwork_name();
			int networkNameLength = networkName.getBytes().length;
			descriptorLength += 4 + networkNameLength;
		}
		int loopScalar = nameLoopEntrys.length;
		// Length, count and array all come from the same snapshot of rows, so the three stay
		// consistent.
		instance.setDescriptor_length(descriptorLength);
		instance.setLoop_Scalar(loopScalar);
		instance.setNames(nameLoopEntrys);
	    return instance;
    }

	@Override
    public void show(TreeNode node) {
		// The node must carry a MultilingualNetworkNameDescriptor as its user object, or the cast
		// throws ClassCastException.
		this.node = (DefaultMutableTreeNode)node;
		instance = (MultilingualNetworkNameDescriptor)this.node.getUserObject();
		this.setDefault();
		// Clearing before filling keeps rows from the previously shown node out of the table.
		model.clear();
		model.fillTableModel(instance.getNames());
    }
	
	private void setDefault(){
		code.setText("");
		network_name.setText("");
	}
	
	/**
	 * Selecting a row fires the selection listener, which copies that row's values into the text
	 * fields.
	 */
	private void selectrow(int row){
		table.setRowSelectionInterval(row, row);
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("insert")){
			NameLoopEntry struct = this.addOrModify();
			if (null == struct) return;
			// Appends the entry and selects the new last row, which reloads the fields from it.
			model.insertRow(struct);
			selectrow(model.getRowCount() - 1);
		}else if(e.getActionCommand().equals("modify")){
			NameLoopEntry struct = this.addOrModify();
			if (null == struct) return;
			// The fields are checked before the selection, so if no row is selected a valid entry
			// is built and then dropped with no message.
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
					// After row r is removed, r is selected again if it still exists, otherwise r
					// - 1; for example, deleting row 2 of 3 leaves rows 0 and 1 and selects row 1,
					// and deleting the only row selects nothing.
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
				// Every row goes, so the selection empties and the listener changes nothing;
				// setDefault then blanks the fields.
				model.clear();
				this.setDefault();
			}
		}
    }
	
	/**
	 * Builds an entry from the fields, or shows a message and returns null at the first empty or
	 * too-short field; callers read null as "do nothing". The stored name length is the byte count
	 * that changeToTree also uses.
	 */
	private NameLoopEntry addOrModify(){
		NameLoopEntry struct = new NameLoopEntry();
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
		text = network_name.getText();
		if(null != text && !"".equals(text)){
			struct.setNetwork_name(text);
			struct.setNetwork_name_length(text.getBytes().length);
		}else{
			JOptionPane.showMessageDialog(this,"Network Name should not be empty");
			return null;
		}
		return struct;
	}

}
