/*
 * Edits the language entries of an ISO639LanguageDescriptor: each entry is a three-letter code
 * plus an audio type, shown as a row in a two-column table. show loads the descriptor's entries
 * from a tree node into the model, and changeToTree writes every model row back and returns the
 * descriptor. All four buttons send their action command to actionPerformed, which dispatches on
 * the string. Insert and Modify build an entry from the two input fields through addOrModify.
 * Selecting a row copies its values back into those fields, so the fields always reflect the last
 * selected or edited row.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.IS0639iversialTableModel;

import com.obrinia.tsdump.tables.descriptors.ISO639LanguageDescriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageInfo;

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

public class ISO639LanguageDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Descriptor from the node last passed to show; changeToTree needs it set, so show must come
     * first.
     */
    private ISO639LanguageDescriptor instance = null;

    private DefaultMutableTreeNode node = null;

    private JButton insert;

    private JButton modify;

    private JButton delete;

    private JButton clear;

    private JNumberField audio_typeText;

    private JTextField ISO_639_language_codeText;

    private JTable table;
    private IS0639iversialTableModel model;
    /**
     * Supplies the button captions and dialog texts, looked up by key.
     */
    private PropertySet lan = null;

    public ISO639LanguageDescriptorPane() {
        lan = PropertySet.getInstance();
        createGUI();
    }

    private void createGUI() {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        setLayout(new GridBagLayout());
        // Four cells in a 2x2 grid: input fields top left, table bottom left, Insert and Modify
        // top right, Delete and Clear bottom right.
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
        c.insets = new java.awt.Insets(5, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        JLabel label = new JLabel("ISO 639 Language Code");
        panel.add(label, c);
        ISO_639_language_codeText = new JTextField();
        ISO_639_language_codeText.setPreferredSize(new Dimension(80, 20));
        c.gridx = 1;
        c.gridy = 0;
        panel.add(ISO_639_language_codeText, c);
        label = new JLabel("Audio_type");
        c.gridx = 0;
        c.gridy = 1;
        panel.add(label, c);
        audio_typeText = new JNumberField(3, 0, 256);
        audio_typeText.setPreferredSize(new Dimension(80, 20));
        audio_typeText.setToolTipText("0~256");
        c.gridx = 1;
        c.gridy = 1;
        panel.add(audio_typeText, c);
        return panel;
    }

    private JPanel buildTable() {
        JPanel panel = new JPanel();
        String[] name = { "Code", "Audio_type" };
        model = new IS0639iversialTableModel(null, name);
        table = new JTable(model);
        // Single selection makes the minimum selection index the one selected row, which the
        // listener and the Modify branch rely on.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                int index = table.getSelectionModel().getMinSelectionIndex();
                // The index is -1 when the selection is cleared, for example after a row removal
                // or model clear; the fields are then left as they are.
                if (index == -1) {
                    return;
                }
                ISO639LanguageInfo struct = model.getRowData(index);
                ISO_639_language_codeText.setText(struct.getIso_639_language_code());
                audio_typeText.setText(struct.getAudio_type() + "");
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
        // The action command strings set here are the keys actionPerformed compares against, so
        // each pair must match exactly.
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

    @Override
    public Object changeToTree() {
        instance.setIso639LanguageInfos(this.model.getAll());
        return instance;
    }

    @Override
    public void show(TreeNode node) {
        this.node = (DefaultMutableTreeNode) node;
        this.instance = (ISO639LanguageDescriptor) this.node.getUserObject();
        // Fields are emptied before the table is refilled, so values from the previous node's
        // selection are not carried over.
        setDefault();
        model.clear();
        model.fillTableModel(this.instance.getIso639LanguageInfos());
    }

    private void setDefault() {
        ISO_639_language_codeText.setText("");
        audio_typeText.setText("");
    }

    /**
     * Selecting a row also fires the selection listener, which refills the two input fields from
     * that row.
     */
    private void selectrow(int row) {
        table.setRowSelectionInterval(row, row);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("insert")) {
            ISO639LanguageInfo struct = addOrModify();
            if (struct != null) {
                model.insertRow(struct);
                // The new entry is appended last, so selecting getRowCount() - 1 shows it and
                // loads its values back into the fields.
                selectrow(model.getRowCount() - 1);
            }
        } else if (e.getActionCommand().equals("modify")) {
            ISO639LanguageInfo struct = addOrModify();
            if (struct != null) {
                // Modify replaces the single selected row; with nothing selected the built entry
                // is dropped.
                int row = table.getSelectionModel().getMinSelectionIndex();
                if (row > -1) {
                    model.updateRow(row, struct);
                    selectrow(row);
                }
            }
        } else if (e.getActionCommand().equals("delete")) {
            int returnVal = javax.swing.JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to delete this"), lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                int row = table.getSelectedRow();
                if (row > -1) {
                    this.model.removeRow(row);
                    // Keeps a selection after removal. Deleting row 4 of 5 leaves 4 rows, so 4 <=
                    // 3 fails and row 3 is selected. Deleting row 1 of 5 reselects index 1, now
                    // the old row 2. Deleting the only row leaves nothing to select and empties
                    // the fields below.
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
            int returnVal = javax.swing.JOptionPane.showConfirmDialog(this, lan.getLanProperty("Are you sure to clear"), lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                // Clear empties only the model and fields; the descriptor is not changed until
                // changeToTree runs.
                this.model.clear();
                setDefault();
            }
        }
    }

    /**
     * Returns a new entry built from the fields, or null after showing a message; a null result
     * makes Insert and Modify do nothing. Codes that are empty or shorter than three characters
     * are rejected.
     */
    private ISO639LanguageInfo addOrModify() {
        ISO639LanguageInfo struct = new ISO639LanguageInfo();
        String str = ISO_639_language_codeText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this, "ISO 639 Language Code should not be \"\"");
            return null;
        } else if (str.length() < 3) {
            JOptionPane.showMessageDialog(this, "ISO 639 Language Code should be 3 characters");
            return null;
        } else {
            struct.setIso_639_language_code(str);
        }
        str = audio_typeText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this, "Audio_type should not be \"\"");
            return null;
        } else {
            // Integer.parseInt throws NumberFormatException if the field holds text that is not an
            // integer.
            struct.setAudio_type(Integer.parseInt(str));
        }
        return struct;
    }
}
