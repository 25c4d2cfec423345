/*
 * Swing panel that edits the list of Subtitles entries in a subtitling descriptor, using four
 * input fields, a table and four buttons. show takes the descriptor from the tree node, clears the
 * inputs and reloads the table model from getSubtitles. Selecting a row copies its values into the
 * inputs. Insert and modify build a new entry from the inputs through addOrModify, then add it or
 * replace the selected row. Delete and clear ask for confirmation first. Edits stay in the table
 * model until changeToTree writes all of its rows back into the descriptor.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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

public class SubtitlingDescriptorPane extends JPanel implements
        ShowTreeNodeObjectIF, ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * instance and node are set by show. changeToTree reads instance, so it must not run before
     * show.
     */
    private SubtitlingDescriptor instance = null;
    private DefaultMutableTreeNode node = null;
    private JButton insert, modify, delete, clear;
    private JNumberField subtitling_typeText;
    private JNumberField composition_page_idText;
    private JNumberField ancillary_page_idText;
    private JTextField ISO_639_language_codeText;
    private JTable table;
    /**
     * Working copy of the rows. The descriptor changes only when changeToTree passes getAll to it.
     */
    private SubtitlingTableModel model;
    private PropertySet lan = null;

    public SubtitlingDescriptorPane() {
        super();
        // lan has to be assigned before createGUI, because the button builders call
        // lan.getLanProperty for their labels.
        lan = PropertySet.getInstance();
        createGUI();
    }

    /**
     * The panel forms a 2x2 grid: input fields top-left, table bottom-left, insert/modify buttons
     * top-right, delete/clear buttons bottom-right.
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
        String name[] = { "Code", "Subtitling_type", "Composition_page_id",
                "Ancillary_page_id" };

        model = new SubtitlingTableModel(null, name);
        table = new JTable(model);
        // With single selection, getMinSelectionIndex is the one selected row. Both this listener
        // and the modify action rely on that.
        table.getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent event) {
                        int index = table.getSelectionModel()
                                .getMinSelectionIndex();
                        // The index is -1 when no row is selected. In that case the input fields
                        // are left as they are.
                        if (index == -1)
                            return;
                        Subtitles struct = model.getRowData(index);
                        ISO_639_language_codeText.setText(struct
                                .getIso_639_language_code());
                        // Prefixing "" converts each int to decimal text for the number fields.
                        subtitling_typeText.setText(""
                                + struct.getSubtitling_type());
                        composition_page_idText.setText(""
                                + struct.getComposition_page_id());
                        ancillary_page_idText.setText(""
                                + struct.getAncillary_page_id());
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
        // The buttons sit at gridy 0 and 3 with nothing in between. GridBagLayout gives the empty
        // rows no height, so the two buttons stack directly.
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
        // The descriptor's entries are replaced by the table rows only at this point. Rows edited
        // but not yet pushed through changeToTree are not in the descriptor.
        instance.setSubtitles(model.getAll());
        return instance;
    }

    @Override
    public void show(TreeNode node) {
        this.node = (DefaultMutableTreeNode) node;
        this.instance = (SubtitlingDescriptor) this.node.getUserObject();
        // The inputs are cleared so values from a previously shown descriptor do not linger. They
        // stay empty until a row is selected.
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

    private void selectrow(int row) {
        // Selecting exactly one row fires the selection listener, which refills the input fields
        // from that row.
        table.setRowSelectionInterval(row, row);
        return;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("insert")) {
            // A null result means validation failed and a message was already shown, so nothing is
            // added.
            Subtitles struct = addOrModify();
            if (struct == null) {
                return;// error input--return.
            }
            model.insertRow(struct);
            // After inserting, the last row is selected. For example, with 3 rows before the
            // insert, row 3 is selected.
            selectrow(model.getRowCount() - 1);
        } else if (e.getActionCommand().equals("modify")) {
            Subtitles struct = addOrModify();
            if (struct == null) {
                return;// error input--return.
            }
            // If no row is selected, row is -1 and the validated entry is simply discarded.
            int row = table.getSelectionModel().getMinSelectionIndex();
            if (row > -1) {
                model.updateRow(row, struct);
                selectrow(row);
            }
        } else if (e.getActionCommand().equals("delete")) {
            int returnVal = JOptionPane.showConfirmDialog(this,
                    lan.getLanProperty("Are you sure to delete this"),
                    lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                int row = table.getSelectedRow();
                if (row > -1) {
                    model.removeRow(row);
                    // If the index is still valid, the row that moved into its place is selected.
                    // Otherwise the previous row is selected. Example: deleting row 2 of 3 leaves
                    // 2 rows, 2 > 1, so row 1 is selected. Deleting the only row 0 selects
                    // nothing.
                    if (row <= table.getRowCount() - 1)
                        selectrow(row);
                    else if (row != 0) {
                        selectrow(row - 1);
                    }
                    // An empty table produces no selection to refresh the inputs, so they are
                    // cleared here.
                    if (table.getRowCount() == 0) {
                        setDefault();
                    }
                }
            }
        } else if (e.getActionCommand().equals("clear")) {
            int returnVal = JOptionPane.showConfirmDialog(this,
                    lan.getLanProperty("Are you sure to clear"),
                    lan.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
            if (returnVal == JOptionPane.YES_OPTION) {
                model.clear();
                setDefault();
            }
        }
    }

    /**
     * Checks the inputs in order: language code, subtitling type, composition page id, ancillary
     * page id. At the first empty one it shows a message and returns null, which the callers treat
     * as abort. On success it returns a new Subtitles, never a row already held in the table.
     */
    private Subtitles addOrModify() {
        Subtitles struct = new Subtitles();
        String str = ISO_639_language_codeText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this,
                    "ISO 639 Language Code should not be \"\"");
            return null;
        } else {
            // Only text shorter than 3 characters is rejected here. For example "en" fails and
            // "eng" is accepted.
            if (str.length() < 3) {
                JOptionPane.showMessageDialog(this,
                        "ISO 639 Language Code should be 3 characters");
                return null;
            } else {
                struct.setIso_639_language_code(str);
            }
        }

        str = subtitling_typeText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this,
                    "Subtitling_type should not be \"\"");
            return null;
        } else {
            // Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
            // No catch exists in this method or in actionPerformed.
            struct.setSubtitling_type(Integer.parseInt(str));
        }

        str = composition_page_idText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this,
                    "Composition_page_id should not be \"\"");
            return null;
        } else {
            // The same parse rule applies here: empty text is caught above, but non-decimal text
            // throws.
            struct.setComposition_page_id(Integer.parseInt(str));
        }

        str = ancillary_page_idText.getText();
        if (str == null || "".equals(str)) {
            JOptionPane.showMessageDialog(this,
                    "Ancillary_page_id should not be \"\"");
            return null;
        } else {
            struct.setAncillary_page_id(Integer.parseInt(str));
        }

        return struct;
    }
}
