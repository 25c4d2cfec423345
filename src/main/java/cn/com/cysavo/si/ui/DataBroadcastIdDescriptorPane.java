/*
 * Edits a data broadcast id descriptor held by a tree node. show copies the descriptor's
 * data_broadcast_id into one number field and its id_selector_byte entries into a one-column
 * table. changeToTree stores the table rows and that id back into the same descriptor and returns
 * it. The Insert, Modify, Delete and Clear buttons change the table through the shared model, all
 * dispatched by actionPerformed, taking row content from the id_selector_byte field. Choosing a
 * row fills that field with the row's value.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.DataBroadcastIdModel;

import com.obrinia.tsdump.tables.descriptors.DataBroadcastId;
import com.obrinia.tsdump.tables.descriptors.DataBroadcastIdDescriptor;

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
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DataBroadcastIdDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * Descriptor under edit, the node's user object itself, so changeToTree changes it in place;
     * it is null until show is called.
     */
    private DataBroadcastIdDescriptor instance = null;
    private DefaultMutableTreeNode node = null;
    private JButton insert;
    private JButton modify;
    private JButton delete;
    private JButton clear;
    private JNumberField data_broadcast_idText;
    private JNumberField id_selector_byteText;
    private JTable table;
    private DataBroadcastIdModel model;
    private PropertySet lan = null;

    public DataBroadcastIdDescriptorPane() {
        // Set before createGUI, since the button panes take their captions from it.
        lan = PropertySet.getInstance();
        createGUI();

    }

    private void createGUI() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.BOTH;
        // The grid sits directly on this pane: fields top left, table bottom left, Insert and
        // Modify top right, Delete and Clear bottom right.
        setLayout(new GridBagLayout());
        JPanel northPane = buildTop();
        constraints.gridx = 0;
        constraints.gridy = 0;
        add(northPane, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        add(buildTable(), constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        add(buildButtonPane(), constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        add(buildButtonPane2(), constraints);
    }

    private JPanel buildTop() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        JLabel label = new JLabel("data_broadcast_id");
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(label, constraints);
        // Descriptor-level value that show fills and changeToTree parses back; the last two
        // constructor arguments match the tooltip's 0~65536.
        data_broadcast_idText = new JNumberField(5, 0, 65536);
        data_broadcast_idText.setToolTipText("0~65536");
        data_broadcast_idText.setPreferredSize(new Dimension(80, 20));
        constraints.gridx = 1;
        constraints.gridy = 0;
        panel.add(data_broadcast_idText, constraints);

        JLabel idLabel = new JLabel("id_selector_byte");
        constraints.gridx = 0;
        constraints.gridy = 2;
        panel.add(idLabel, constraints);
        // Per-entry value read by Insert and Modify; the last two constructor arguments match the
        // tooltip's 0~256.
        id_selector_byteText = new JNumberField(3, 0, 256);
        id_selector_byteText.setToolTipText("0~256");
        id_selector_byteText.setPreferredSize(new Dimension(80, 20));
        constraints.gridx = 1;
        constraints.gridy = 2;
        panel.add(id_selector_byteText, constraints);
        return panel;
    }

    private JPanel buildTable() {
        JPanel panel = new JPanel();
        String[] name = {"Id_selector_byte"};
        // Given null data; show loads the rows with fillTableModel.
        model = new DataBroadcastIdModel(null, name);
        table = new JTable(model);
        // With single selection, getMinSelectionIndex is the one selected row, which the listener
        // and Modify use.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent event) {
                int index = table.getSelectionModel().getMinSelectionIndex();
                // No row is selected, so the field is left as it is.
                if (index == -1) {
                    return;
                }
                DataBroadcastId struct = model.getRowData(index);
                // Shows the chosen entry's value in the edit field, ready for Modify.
                id_selector_byteText.setText(struct.getId_selector_byte() + "");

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
        // Requires an earlier show, otherwise instance is null. Table rows are stored first, then
        // the parsed id.
        instance.setDataBroadcastIds(model.getAll());
        instance.setData_broadcast_id(Integer.parseInt(data_broadcast_idText.getText()));
        return instance;
    }

    @Override
    public void show(TreeNode node) {
        this.node = (DefaultMutableTreeNode) node;
        this.instance = (DataBroadcastIdDescriptor) this.node.getUserObject();
        // setDefault runs first and clears only id_selector_byte, so the data_broadcast_id value
        // set next is kept.
        setDefault();
        data_broadcast_idText.setText(this.instance.getData_broadcast_id()+"");
        // Clearing before filling stops entries of the previously shown descriptor from carrying
        // over.
        model.clear();
        model.fillTableModel(this.instance.getDataBroadcastIds());

    }

    private void setDefault() {
        id_selector_byteText.setText("");
    }

    private void selectrow(int row) {
        // This selection change fires the listener, which copies the row's value into the edit
        // field.
        table.setRowSelectionInterval(row, row);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("insert")) {
            DataBroadcastId struct = addOrModify();
            if (struct != null) {
                model.insertRow(struct);
                // Selects the last row after the insert; with two rows that is index 1.
                selectrow(model.getRowCount() - 1);
            }
        } else if (e.getActionCommand().equals("modify")) {
            DataBroadcastId struct = addOrModify();
            if (struct != null) {
                // Overwrites the selected row with the new entry. If no row is selected (-1), the
                // entry is discarded and the table is unchanged.
                int row = table.getSelectionModel()
                        .getMinSelectionIndex();
                if (row > -1) {
                    model.updateRow(row, struct);
                    selectrow(row);

                }
            }

        } else if (e.getActionCommand().equals("delete")) {
            // Only a Yes answer deletes; No or closing the dialog does nothing.
            int returnVal = JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to delete this"),
                    lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                int row = table.getSelectedRow();
                if (row > -1) {
                    model.removeRow(row);
                    // Reselects near the removed row. With two rows, deleting row 0 leaves one; 0
                    // <= 0 holds, so the index 0 row, formerly row 1, is selected. Removing the
                    // last remaining row selects nothing and the empty-table check clears the
                    // field.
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
                // Empties the rows and the id_selector_byte field; data_broadcast_id keeps its
                // value.
                model.clear();
                setDefault();
            }
        }
    }

    /**
     * Builds a new entry holding only id_selector_byte from the field. Empty text shows a message
     * and returns null, which Insert and Modify skip.
     */
    private DataBroadcastId addOrModify() {
        DataBroadcastId struct = new DataBroadcastId();

        String str = id_selector_byteText.getText();
        if (str != null && !"".equals(str)) {

            struct.setId_selector_byte(Integer.parseInt(str));
        } else {

            JOptionPane.showMessageDialog(this,
                    "id_selector_byte should not be \"\"");
            return null;
        }

        return struct;
    }
}
