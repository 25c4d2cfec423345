package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.CopyrightModel;

import com.obrinia.tsdump.tables.descriptors.Copyright;
import com.obrinia.tsdump.tables.descriptors.CopyrightDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class CopyrightDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Descriptor taken from the current node in show; changeToTree changes and returns this same
	 * object rather than building a new one.
	 */
	private CopyrightDescriptor instance = null;

	private DefaultMutableTreeNode node = null;

	private JButton insert;

	private JButton modify;

	private JButton delete;

	private JButton clear;

	private JNumberField additional_copyright_infoText;

	/**
	 * Descriptor-level identifier, kept apart from the per-row values and written back only in
	 * changeToTree.
	 */
	private JNumberField copyright_identifierText;

	private JTable table;

	private CopyrightModel model;

	/**
	 * Source of the localized button captions and dialog texts.
	 */
	private PropertySet lan = null;

	/**
	 * lan is set before buildUi because the button builders read their captions from it.
	 */
	public CopyrightDescriptorPane() {
		lan = PropertySet.getInstance();
		buildUi();
	}

	private void buildUi() {

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JPanel pane1 = topPane();
		pane1.setBorder(BorderFactory.createTitledBorder(""));
		add(pane1);

		JPanel pane = createGUI();
		add(pane);

	}

	private JPanel topPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("Country_identifier");
		pane.add(label, c);

		copyright_identifierText = new JNumberField(8);
		copyright_identifierText.setPreferredSize(new Dimension(80, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(copyright_identifierText, c);

		return pane;
	}

	/**
	 * Two-by-two grid: the entry field with Insert/Modify in row 0, and the table with
	 * Delete/Clear in row 1.
	 */
	private JPanel createGUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel northPane = buildTop();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(northPane, c);

		c.gridx = 0;
		c.gridy = 1;
		pane.add(buildTable(), c);

		c.gridx = 1;
		c.gridy = 0;
		pane.add(buildButtonPane(), c);

		c.gridx = 1;
		c.gridy = 1;
		pane.add(buildButtonPane2(), c);

		return pane;
	}

	private JPanel buildTop() {
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("Additional_copyright_info");
		panel.add(label, c);

		additional_copyright_infoText = new JNumberField(8);
		additional_copyright_infoText.setPreferredSize(new Dimension(80, 20));
		c.gridx = 1;
		c.gridy = 0;
		panel.add(additional_copyright_infoText, c);

		return panel;
	}

	private JPanel buildTable() {
		JPanel panel = new JPanel();

		String[] name = { "Additional_copyright_info" };
		model = new CopyrightModel(null, name);
		table = new JTable(model);
		// Single selection makes the minimum selection index the one selected row, which the
		// listener and modify both rely on.
		table.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					// Runs on every selection change, including those selectrow triggers after
					// insert, modify and delete, so the entry field follows the selected row; a
					// cleared selection gives -1 and leaves the field as it is.
					public void valueChanged(ListSelectionEvent event) {
						int index = table.getSelectionModel()
								.getMinSelectionIndex();
						if (index == -1) {
							return;
						}
						Copyright struct = model.getRowData(index);
						additional_copyright_infoText.setText(struct
								.getAdditional_copyright_info() + "");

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
		// Modify sits at grid row 3 with rows 1 and 2 empty; GridBagLayout gives empty rows no
		// height, so the two buttons still stack directly.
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
	 * Integer.parseInt throws NumberFormatException when the identifier field is empty or not
	 * numeric.
	 */
	public Object changeToTree() {
		// Copyright_identifier
		instance.setCopyrights(model.getAll());
		instance.setCopyright_identifier(Integer.parseInt(copyright_identifierText.getText()));
		return instance;
	}

	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode) node;
		instance = (CopyrightDescriptor) (this.node.getUserObject());
		// Copyright_identifier
		copyright_identifierText.setText(instance.getCopyright_identifier()+"");
		setDefault();
		model.clear();
		model.fillTableModel(instance.getCopyrights());
	}

	private void setDefault() {
		additional_copyright_infoText.setText("");
	}

	/**
	 * Selecting a row fires the table's selection listener, which copies that row into the entry
	 * field.
	 */
	private void selectrow(int row) {
		table.setRowSelectionInterval(row, row);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("insert")) {
			Copyright struct = addOrModify();
			if (struct != null) {
				model.insertRow(struct);
				selectrow(model.getRowCount() - 1);
			}
		} else if (e.getActionCommand().equals("modify")) {
			Copyright struct = addOrModify();
			if (struct != null) {
				int i = table.getSelectionModel().getMinSelectionIndex();
				if (i > -1) {
					model.updateRow(i, struct);
					selectrow(i);
				}
			}
		} else if (e.getActionCommand().equals("delete")) {
			// The literal 0 is JOptionPane.YES_NO_OPTION, so only Yes continues.
			int returnVal = JOptionPane.showConfirmDialog(this, lan
					.getLanProperty("Are you sure to delete this"), lan
					.getLanProperty("Confirm"), 0);
			if (returnVal == JOptionPane.YES_OPTION) {
				int i = table.getSelectedRow();
				if (i > -1) {
					model.removeRow(i);
					// Keeps the selection at the same index when a following row moved up into it,
					// otherwise steps back to the new last row. Example: deleting index 2 of 3
					// rows leaves 2, and 2 > 1, so index 1 is selected; deleting the only row
					// leaves nothing to select.
					if (i <= table.getRowCount() - 1) {
						selectrow(i);
					} else if (i != 0) {
						selectrow(i - 1);
					}

					// An empty table fires no selection event to refresh the field, so it is
					// blanked here.
					if (table.getRowCount() == 0) {
						setDefault();
					}
				}
			}
		} else if (e.getActionCommand().equals("clear")) {
			int returnVal = JOptionPane.showConfirmDialog(this, lan
					.getLanProperty("Are you sure to clear"), lan
					.getLanProperty("Confirm"), 0);
			if (returnVal == JOptionPane.YES_OPTION) {
				model.clear();
				setDefault();
			}
		}

	}

	/**
	 * Shared by insert and modify. An empty field gives a message and null, so the caller skips
	 * the table change; otherwise the text goes through Integer.parseInt, which throws on
	 * non-numeric text.
	 */
	private Copyright addOrModify() {
		Copyright struct = new Copyright();
		String str = additional_copyright_infoText.getText();
		if (str == null || "".equals(str)) {
			JOptionPane
					.showMessageDialog(this,
							"additional_copyright_info should not be \"\"");
			return (null);
		}
		struct.setAdditional_copyright_info(Integer.parseInt(str));

		return struct;
	}

}
