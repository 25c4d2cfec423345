package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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

public class CopyrightDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * The descriptor being edited, taken from the shown node's user object, so changeToTree
     * updates that object in place; it stays null until show runs.
     */
    private CopyrightDescriptor instance = null;
    private DefaultMutableTreeNode node = null;
    private JButton insert;
    private JButton modify;
    private JButton delete;
    private JButton clear;
    private JNumberField additional_copyright_infoText;
    private JNumberField copyright_identifierText;
    private JTable table;
    private CopyrightModel model;
    private PropertySet lan = null;

    public CopyrightDescriptorPane() {
        // Must be assigned before buildUi, because the button panes read it for their localized
        // captions.
        lan = PropertySet.getInstance();
        buildUi();
    }

    private void buildUi() {
        // Stacks the titled identifier panel above the editing grid, top to bottom.
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        JPanel titledPane = topPane();
        titledPane.setBorder(BorderFactory.createTitledBorder(""));

        add(titledPane);
        JPanel pane = createGUI();
        add(pane);
    }

    private JPanel topPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        JLabel label = new JLabel("Country_identifier");
        pane.add(label, constraints);
        // Holds the descriptor-level identifier, which show fills and changeToTree parses back
        // into an int; it is separate from the per-row values in the table.
        copyright_identifierText = new JNumberField(8);
        copyright_identifierText.setPreferredSize(new Dimension(80, 20));
        constraints.gridx = 1;
        constraints.gridy = 0;
        pane.add(copyright_identifierText, constraints);
        return pane;
    }

    private JPanel createGUI() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.BOTH;
        // Two-by-two grid: entry field top left, table bottom left, Insert and Modify top right,
        // Delete and Clear bottom right.
        JPanel northPane = buildTop();
        constraints.gridx = 0;
        constraints.gridy = 0;
        pane.add(northPane, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        pane.add(buildTable(), constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        pane.add(buildButtonPane(), constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        pane.add(buildButtonPane2(), constraints);
        return pane;
    }

    private JPanel buildTop() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        JLabel label = new JLabel("Additional_copyright_info");
        panel.add(label, constraints);
        additional_copyright_infoText = new JNumberField(8);
        additional_copyright_infoText.setPreferredSize(new Dimension(80, 20));
        constraints.gridx = 1;
        constraints.gridy = 0;
        panel.add(additional_copyright_infoText, constraints);
        return panel;
    }

    private JPanel buildTable() {
        JPanel panel = new JPanel();
        String[] name = {"Additional_copyright_info"};
        // Created with null data; rows are loaded later by show through fillTableModel.
        model = new CopyrightModel(null, name);
        table = new JTable(model);
        // Single selection makes getMinSelectionIndex the one chosen row, which this listener and
        // the Modify action both rely on.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent event) {
                int index = table.getSelectionModel().getMinSelectionIndex();
                // The index is -1 when nothing is selected, so there is no row to copy.
                if (index == -1) {
                    return;
                }
                Copyright struct = model.getRowData(index);
                // Copies the selected entry's value into the edit field as text, so an edit with
                // Modify starts from the current value.
                additional_copyright_infoText.setText(struct.getAdditional_copyright_info() + "");

            }
        });
        table.setPreferredScrollableViewportSize(new Dimension(450, 300));
        JScrollPane scrollPane = new JScrollPane(table);
        panel.add(scrollPane);
        return panel;
    }

    private JPanel buildButtonPane() {
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        Dimension buttonSize = new Dimension(75, 27);
        constraints.insets = new Insets(0, 0, 5, 0);

        insert = new JButton(lan.getLanProperty("Insert"));
        insert.setPreferredSize(buttonSize);
        insert.setActionCommand("insert");
        insert.addActionListener(this);
        constraints.gridx = 2;
        constraints.gridy = 0;
        buttonPane.add(insert, constraints);

        modify = new JButton(lan.getLanProperty("Modify"));
        modify.setPreferredSize(buttonSize);
        modify.setActionCommand("modify");
        modify.addActionListener(this);
        constraints.gridx = 2;
        constraints.gridy = 3;
        buttonPane.add(modify, constraints);

        return buttonPane;
    }

    private JPanel buildButtonPane2() {
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        Dimension buttonSize = new Dimension(75, 27);
        constraints.insets = new Insets(0, 0, 5, 0);
        delete = new JButton(lan.getLanProperty("Delete"));
        delete.setPreferredSize(buttonSize);
        delete.setActionCommand("delete");
        delete.addActionListener(this);
        constraints.gridx = 0;
        constraints.gridy = 0;
        buttonPane.add(delete, constraints);

        clear = new JButton(lan.getLanProperty("Clear"));
        clear.setPreferredSize(buttonSize);
        clear.setActionCommand("clear");
        clear.addActionListener(this);
        constraints.gridx = 0;
        constraints.gridy = 1;
        buttonPane.add(clear, constraints);
        return buttonPane;
    }

    @Override
    public Object changeToTree() {
        // Precondition: show has run, otherwise instance is null. Writes the table rows and then
        // the identifier field into the descriptor.
        instance.setCopyrights(model.getAll());
        instance.setCopyright_identifier((Integer.parseInt(copyright_identifierText.getText())));
        return instance;
    }

    @Override
    public void show(TreeNode node) {
        this.node = (DefaultMutableTreeNode) node;
        this.instance = (CopyrightDescriptor) this.node.getUserObject();
        // The identifier is set before setDefault, which only clears the additional-info field and
        // so leaves this value in place.
        copyright_identifierText.setText(this.instance.getCopyright_identifier()+"");
        setDefault();
        // Clearing first keeps rows of the previously shown descriptor from staying in the table
        // when the next one is loaded.
        model.clear();
        model.fillTableModel(this.instance.getCopyrights());

    }

    private void setDefault() {
        additional_copyright_infoText.setText("");
    }

    private void selectrow(int row) {
        // Selecting a row also fires the selection listener, which copies that row's value into
        // the edit field.
        table.setRowSelectionInterval(row, row);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("insert")) {
            Copyright struct = addOrModify();
            if (struct != null) {
                model.insertRow(struct);
                // Selects the last row after the insert; with three rows that is index 2.
                selectrow(model.getRowCount() - 1);
            }
        } else if (e.getActionCommand().equals("modify")) {
            Copyright struct = addOrModify();
            if (struct != null) {
                // Replaces the selected row with the freshly built entry. With no selection the
                // row is -1, and the built entry is dropped without change.
                int row = table.getSelectionModel()
                        .getMinSelectionIndex();
                if (row > -1) {
                    model.updateRow(row, struct);
                    selectrow(row);

                }
            }

        } else if (e.getActionCommand().equals("delete")) {
            // Any answer but Yes, including closing the dialog, leaves the table unchanged.
            int returnVal = JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to delete this"),
                    lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                int row = table.getSelectedRow();
                if (row > -1) {
                    model.removeRow(row);
                    // Keeps a selection after removal: the same index if a row still exists there,
                    // otherwise the one before. With three rows, deleting row 2 leaves two, 2 <= 1
                    // fails, and row 1 is selected. Deleting the only row selects nothing, and the
                    // empty-table check clears the field.
                    if (row <= table.getRowCount() - 1) {
                        selectrow(row);
                    } else if (row != 0) {
                        selectrow(row - 1);
                    }
                    if (table.getRowCount() == 0) {
                        setDefault();
                    }
                }
            }
        } else if (e.getActionCommand().equals("clear")) {
            int returnVal = JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to clear"),
                    lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                // Empties the table and the edit field but leaves the identifier field as it is.
                model.clear();
                setDefault();
            }
        }
    }

    /**
     * Builds a new entry from the field instead of editing the selected one, setting only
     * additional_copyright_info. An empty field shows a message and returns null, which both
     * Insert and Modify treat as doing nothing.
     */
    private Copyright addOrModify() {
        Copyright struct = new Copyright();
        String str = additional_copyright_infoText.getText();
        if (str != null && !"".equals(str)) {
            struct.setAdditional_copyright_info(Integer.parseInt(str));
        } else {

            JOptionPane.showMessageDialog(this,
                    "additional_copyright_info should not be \"\"");
            return null;
        }
        return struct;
    }
}
