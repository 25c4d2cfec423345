/*
 * Edits the subtitle entries of a SubtitlingDescriptor held as the user object of a tree node.
 * show loads that descriptor's entries into a table model and blanks the four input fields, and
 * selecting a row copies its values back into the fields. Insert and Modify build a Subtitles
 * entry from the fields through addOrModify, then append it or replace the selected row. Delete
 * and Clear ask for confirmation before removing rows. changeToTree writes every table row back
 * into the same descriptor, so show must have run first or instance is still null.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.SubtitlingTableModel;

import com.obrinia.tsdump.tables.descriptors.Subtitles;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;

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
 * One ActionListener serves all four buttons, dispatching on the action command strings set in the
 * button builders.
 */
public class SubtitlingDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF, ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 指定此组件显示时tree的节点对象
	 */
	private SubtitlingDescriptor instance = null;

	/**
	 * Set by show and read only there to fetch the user object; instance is the object actually
	 * edited.
	 */
	private DefaultMutableTreeNode node = null;

	private JButton insert;

	private JButton modify;

	private JButton delete;

	private JButton clear;

	private JNumberField subtitling_typeText;

	private JNumberField composition_page_idText;

	private JNumberField ancillary_page_idText;

	private JTextField ISO_639_language_codeText;

	private JTable table;

	private SubtitlingTableModel model;

	/**
	 * Supplies the localized button captions and confirm-dialog texts; the validation messages in
	 * addOrModify are fixed English strings.
	 */
	private PropertySet lan = null;

	public SubtitlingDescriptorPane() {
		// lan must be assigned before createGUI, because the button builders call
		// lan.getLanProperty while creating the buttons.
		lan = PropertySet.getInstance();
		createGUI();
	}

	/**
	 * Lays the panel out as a 2x2 grid: input fields top left, the table below them, Insert/Modify
	 * to the right of the fields and Delete/Clear to the right of the table.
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

	private JPanel buildTop() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("ISO 639 Language Code");
		panel.add(label, c);
		ISO_639_language_codeText = new JTextField();
		ISO_639_language_codeText.setPreferredSize(new Dimension(80, 20));
		c.gridx = 1;
		c.gridy = 0;
		panel.add(ISO_639_language_codeText, c);
		JLabel label1 = new JLabel("Subtitling_type");
		c.gridx = 0;
		c.gridy = 1;
		panel.add(label1, c);
		subtitling_typeText = new JNumberField(3, 0, 256);
		subtitling_typeText.setPreferredSize(new Dimension(80, 20));
		subtitling_typeText.setToolTipText("0~256");
		c.gridx = 1;
		c.gridy = 1;
		panel.add(subtitling_typeText, c);
		JLabel label2 = new JLabel("Composition_page_id");
		c.gridx = 0;
		c.gridy = 2;
		panel.add(label2, c);
		composition_page_idText = new JNumberField(5, 0, 65536);
		composition_page_idText.setPreferredSize(new Dimension(80, 20));
		composition_page_idText.setToolTipText("0~65536");
		c.gridx = 1;
		c.gridy = 2;
		panel.add(composition_page_idText, c);
		JLabel label3 = new JLabel("Ancillary_page_id");
		c.gridx = 0;
		c.gridy = 3;
		panel.add(label3, c);
		ancillary_page_idText = new JNumberField(5, 0, 65536);
		ancillary_page_idText.setPreferredSize(new Dimension(80, 20));
		ancillary_page_idText.setToolTipText("0~65536");
		c.gridx = 1;
		c.gridy = 3;
		panel.add(ancillary_page_idText, c);
		return panel;
	}

	private JPanel buildTable() {
		JPanel panel = new JPanel();
		String[] name = new String[] { "Code", "Subtitling_type",
				"Composition_page_id", "Ancillary_page_id" };
		// The model starts without rows; rows come only from show and the button actions.
		model = new SubtitlingTableModel(null, name);
		table = new JTable(model);
		// Single selection lets the listener and Modify treat getMinSelectionIndex as the one
		// selected row.
		table.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent event) {
						int index = table.getSelectionModel()
								.getMinSelectionIndex();
						// -1 means nothing is selected, and the fields are then left untouched.
						if (index == -1)
							return;
						Subtitles struct = model.getRowData(index);
						ISO_639_language_codeText.setText(struct
								.getIso_639_language_code());
						subtitling_typeText.setText(new StringBuilder().append(
								struct.getSubtitling_type()).toString());
						composition_page_idText.setText(new StringBuilder()
								.append(struct.getComposition_page_id())
								.toString());
						ancillary_page_idText.setText(new StringBuilder()
								.append(struct.getAncillary_page_id())
								.toString());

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

	/**
	 * Replaces the descriptor's entries with every table row and returns that same object, so the
	 * edits are seen through the tree node.
	 */
	@Override
	public Object changeToTree() {
		instance.setSubtitles(model.getAll());
		return instance;
	}

	@Override
	public void show(TreeNode node) {
		// The casts throw ClassCastException if the node is not a DefaultMutableTreeNode or its
		// user object is not a SubtitlingDescriptor.
		this.node = (DefaultMutableTreeNode) node;
		instance = (SubtitlingDescriptor) this.node.getUserObject();
		setDefault();
		model.clear();
		model.fillTableModel(instance.getSubtitles());
	}

	private void setDefault() {
		ISO_639_language_codeText.setText("");
		subtitling_typeText.setText("");
		composition_page_idText.setText("");
		ancillary_page_idText.setText("");
	}

	/**
	 * Selecting a row also fires the table's selection listener, which copies that row into the
	 * input fields.
	 */
	private void selectrow(int row) {
		table.setRowSelectionInterval(row, row);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("insert")) {
			Subtitles struct = addOrModify();
			// A null from addOrModify means a field failed validation and a message was already
			// shown; otherwise the new last row, the one just added, is selected.
			if (struct != null) {
				model.insertRow(struct);
				selectrow(model.getRowCount() - 1);
			}
		} else if (e.getActionCommand().equals("modify")) {
			Subtitles struct = addOrModify();
			if (struct != null) {
				int row = table.getSelectionModel().getMinSelectionIndex();
				// Modify needs a selected row; with none, the validated entry is dropped without
				// notice.
				if (row > -1) {
					model.updateRow(row, struct);
					selectrow(row);
				}
			}
		} else if (e.getActionCommand().equals("delete")) {
			int returnVal = JOptionPane.showConfirmDialog(this, lan
					.getLanProperty("Are you sure to delete this"), lan
					.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
			// OK_OPTION and YES_OPTION share the value 0, so this tests for the Yes answer.
			if (returnVal == JOptionPane.OK_OPTION) {
				int row = table.getSelectedRow();
				if (row > -1) {
					model.removeRow(row);
					// Keeps the same index when a later row moved up into it, else steps back one:
					// deleting row 3 of 4 leaves 3 rows and selects row 2, while deleting row 1 of
					// 4 selects the new row 1.
					if (row <= table.getRowCount() - 1) {
						selectrow(row);
					} else {
						if (row != 0)
							selectrow(row - 1);
					}
					// With no rows left no selection can refill the fields, so they are blanked
					// here.
					if (table.getRowCount() == 0)
						setDefault();
				}
			}
		} else if (e.getActionCommand().equals("clear")) {
			int returnVal = JOptionPane.showConfirmDialog(this, lan
					.getLanProperty("Are you sure to clear"), lan
					.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
			if (returnVal == JOptionPane.OK_OPTION) {
				model.clear();
				setDefault();
			}
		}
	}

	/**
	 * Checks the fields in the order language code, subtitling type, composition page id,
	 * ancillary page id, and stops at the first problem with a message dialog and a null result,
	 * discarding the partly filled struct. The code must be exactly 3 characters, so "en" or
	 * "engl" is rejected. The numbers go through Integer.parseInt, which throws
	 * NumberFormatException for text that is not a decimal integer.
	 */
	private Subtitles addOrModify() {
		Subtitles struct = new Subtitles();
		String str = ISO_639_language_codeText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this,
					"ISO 639 Language Code should not be \"\"");
			return null;
		} else if (str.length() != 3) {
			JOptionPane.showMessageDialog(this,
					"ISO 639 Language Code should be 3 characters");
			return null;
		}
		struct.setIso_639_language_code(str);
		str = subtitling_typeText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this,
					"Subtitling_type should not be \"\"");
			return null;
		}
		struct.setSubtitling_type(Integer.parseInt(str));
		str = composition_page_idText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this,
					"Composition_page_id should not be \"\"");
			return null;
		}
		struct.setComposition_page_id(Integer.parseInt(str));
		str = ancillary_page_idText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane.showMessageDialog(this,
					"Ancillary_page_id should not be \"\"");
			return null;
		}
		struct.setAncillary_page_id(Integer.parseInt(str));
		return struct;
	}

}
