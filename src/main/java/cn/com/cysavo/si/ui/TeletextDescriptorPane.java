/*
 * Edits the list of teletext entries of one TeletextDescriptor tree node. show loads the node's
 * descriptor into a table model, and the form fields with four buttons insert, update, delete or
 * clear rows; changeToTree writes the rows back into the same descriptor. Selecting a row copies
 * its values into the form. Insert and modify read the form through addOrModify, which validates
 * it and builds a Teletexts entry. show must run before changeToTree, since show is what sets the
 * descriptor being edited.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.TeletextTableModel;

import com.obrinia.tsdump.tables.descriptors.TeletextDescriptor;
import com.obrinia.tsdump.tables.descriptors.Teletexts;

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

public class TeletextDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Descriptor being edited; set by show and updated in place by changeToTree.
	 */
	private TeletextDescriptor instance = null;
	private DefaultMutableTreeNode node = null;

	private JButton insert;
	private JButton modify;
	private JButton delete;
	private JButton clear;

	private JNumberField teletext_typeText;
	private JNumberField teletext_magazine_numberText;
	private JNumberField teletext_page_numberText;
	private JTextField ISO_639_language_codeText;

	private JTable table;
	private TeletextTableModel model;
	
	/**
	 * Localised text source used for button captions and confirmation dialogs.
	 */
	private PropertySet lan = null;

	public TeletextDescriptorPane() {
		lan = PropertySet.getInstance();
		createGUI();
	}

	/**
	 * Lays out a 2x2 grid: form at top-left, table below it, Insert/Modify buttons at top-right
	 * and Delete/Clear below them.
	 */
	private void createGUI() {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		setLayout(new GridBagLayout());
		JPanel northPane = buildTop();
		c.gridx = 0;
		c.gridy = 0;
		add(northPane, c);
		c.gridx = 0;
		c.gridy = 1;
		add(buildTable(), c);

		c.gridx = 1;
		c.gridy = 0;
		add(buildButtonPane(), c);
		c.gridx = 1;
		c.gridy = 1;
		add(buildButtonPane2(), c);
	}

	private JPanel buildTop() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel label=new JLabel("ISO 639 Language Code");
		panel.add(label,c);
		
		ISO_639_language_codeText = new JTextField();
		ISO_639_language_codeText.setPreferredSize(new Dimension(80,20));
		c.gridx = 1;
		c.gridy = 0;
		panel.add(ISO_639_language_codeText,c);
		
		JLabel label2=new JLabel("Teletext_type");
		c.gridx = 0;
		c.gridy = 1;
		panel.add(label2,c);
		
		teletext_typeText=new JNumberField(2,0,32);
		teletext_typeText.setPreferredSize(new Dimension(80,20));
		// The tooltip only tells the user the range; addOrModify itself checks just for empty
		// text.
		teletext_typeText.setToolTipText("0~32");
		c.gridx = 1;
		c.gridy = 1;
		panel.add(teletext_typeText,c);
		
		JLabel label3=new JLabel("Teletext_magazine_number");
		c.gridx = 0;
		c.gridy = 2;
		panel.add(label3,c);
		
		teletext_magazine_numberText=new JNumberField(1,0,8);
		teletext_magazine_numberText.setPreferredSize(new Dimension(80,20));
		teletext_magazine_numberText.setToolTipText("0~8");
		c.gridx = 1;
		c.gridy = 2;
		panel.add(teletext_magazine_numberText,c);
		
		JLabel label4=new JLabel("Teletext_page_number");
		c.gridx = 0;
		c.gridy = 3;
		panel.add(label4,c);
		
		teletext_page_numberText=new JNumberField(3,0,256);
		teletext_page_numberText.setPreferredSize(new Dimension(80,20));
		teletext_page_numberText.setToolTipText("0~256");
		c.gridx = 1;
		c.gridy = 3;
		panel.add(teletext_page_numberText,c);
		return panel;
	}

	private JPanel buildTable() {
		JPanel panel = new JPanel();
		String[] name = { "Code", "Teletext_type", "Teletext_magazine_number", "Teletext_page_number" };
		// The model starts with no rows; show fills it from the descriptor.
		model = new TeletextTableModel(null, name);
		table = new JTable(model);
		// Single selection keeps exactly one row mapped to the form, which Modify and Delete rely
		// on.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				int index = table.getSelectionModel().getMinSelectionIndex();
				// An index of -1 means the selection was cleared, for example by model.clear, so
				// the form keeps its current text.
				if (index == -1) {
					return;
				}

				// Copies the selected row into the form so it can be edited and saved back with
				// Modify.
				Teletexts struct = model.getRowData(index);
				ISO_639_language_codeText.setText(struct.getIso_639_language_code());
				teletext_typeText.setText(""+struct.getTeletext_type());
				teletext_magazine_numberText.setText(""+struct.getTeletext_magazine_number());
				teletext_page_numberText.setText(""+struct.getTeletext_page_number());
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
		Dimension d = new Dimension(75, 27);
		c.insets = new Insets(0, 0, 5, 0);

		insert = new JButton(lan.getLanProperty("Insert"));
		insert.setPreferredSize(d);
		insert.setActionCommand("insert");
		insert.addActionListener(this);

		// Rows 0 and 3 leave empty grid rows between them, which GridBagLayout gives no height, so
		// Insert and Modify sit directly one above the other.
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
		Dimension d = new Dimension(75, 27);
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
		// Replaces the descriptor's teletext list with the table rows and returns the same object,
		// so table edits reach the descriptor only when a caller invokes this.
		instance.setTeletexts(model.getAll());
		return instance;
	}

	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode holding a TeletextDescriptor, or these casts
		// throw ClassCastException.
		this.node = (DefaultMutableTreeNode) node;
		instance = (TeletextDescriptor) this.node.getUserObject();
		setDefault();
		// Clearing first stops rows of a previously shown descriptor from staying in the table.
		model.clear();
		model.fillTableModel(instance.getTeletexts());
	}

	private void setDefault() {
		ISO_639_language_codeText.setText("");
		teletext_typeText.setText("");
		teletext_magazine_numberText.setText("");
		teletext_page_numberText.setText("");
	}

	private void selectrow(int row) {
		table.setRowSelectionInterval(row, row);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("insert")) {
			Teletexts struct = addOrModify();
			if (struct != null) {
				model.insertRow(struct);
				// Selecting the appended last row fires the selection listener, which copies the
				// new entry back into the form.
				selectrow(model.getRowCount() - 1);
			}
		} else if (e.getActionCommand().equals("modify")) {
			Teletexts struct = addOrModify();
			if (struct != null) {
				// Modify overwrites the selected row; with no selection the index is -1 and the
				// built entry is discarded.
				int row = table.getSelectionModel().getMinSelectionIndex();
				if (row > -1) {
					model.updateRow(row, struct);
					selectrow(row);
				}
			}
		} else if (e.getActionCommand().equals("delete")) {
			int returnVal = JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to delete this"), lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
			if (returnVal == JOptionPane.YES_OPTION) {
				int row = table.getSelectedRow();
				if (row > -1) {
					model.removeRow(row);
					// After removal the following row moves up to the same index, so that row is
					// selected; if the deleted row was last, the previous one is chosen instead.
					// For example, with 3 rows, deleting row 2 leaves 2 rows and selects row 1.
					// Deleting the only row 0 selects nothing.
					if (row <= table.getRowCount() - 1) {
						selectrow(row);
					} else if (row != 0) {
						selectrow(row - 1);
					}
					// With no rows left nothing is selected, so the listener will not refill the
					// form and it is blanked here.
					if (table.getRowCount() == 0) {
						setDefault();
					}
				}
			}
		} else if (e.getActionCommand().equals("clear")) {
			int returnVal = JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to clear"), lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
			if (returnVal == JOptionPane.YES_OPTION) {
				model.clear();
				setDefault();
			}
		}
	}

	/**
	 * Checks the fields top to bottom and stops at the first empty one with a message. It then
	 * returns null so the caller changes nothing. On success it returns a new entry that is not
	 * yet in the model.
	 */
	private Teletexts addOrModify() {
		Teletexts struct = new Teletexts();
		String str = ISO_639_language_codeText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this, "ISO 639 Language Code should not be \"\"");
			return null;
		}
		// Only a minimum of three characters is enforced; longer text is accepted as typed.
		if (str.length() < 3) {
			JOptionPane.showMessageDialog(this, "ISO 639 Language Code should be 3 characters");
			return null;
		}
		struct.setIso_639_language_code(str);
		str = teletext_typeText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this, "Teletext_type should not be \"\"");
			return null;
		}
		struct.setTeletext_type(Integer.parseInt(str));
		str = teletext_magazine_numberText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this, "Teletext_magazine_number should not be \"\"");
			return null;
		}
		struct.setTeletext_magazine_number(Integer.parseInt(str));
		str = teletext_page_numberText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this, "Teletext_page_number should not be \"\"");
			return null;
		}
		struct.setTeletext_page_number(Integer.parseInt(str));
		return struct;
	}

}
