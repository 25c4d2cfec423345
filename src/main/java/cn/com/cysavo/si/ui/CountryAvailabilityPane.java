/*
 * Edits a CountryAvailabilityDescriptor stored as a tree node's user object, with a combo box for
 * the availability flag and a table of country codes. show loads the flag index and the code list
 * into the UI. In actionPerformed, insert, modify and delete change the table after checking the
 * code text, and changeToTree writes the flag, the code list and a recomputed descriptor length
 * back into the same descriptor. Selecting a row copies its code into the text field for editing.
 * Both show and changeToTree ignore user objects of other types, and changeToTree needs an earlier
 * show to have set node.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.CodeDocument;
import cn.com.cysavo.si.ui.model.CountryAvailabilityTableModel;

import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class CountryAvailabilityPane extends JPanel implements
        ShowTreeNodeObjectIF, ActionListener
{

    private static final long serialVersionUID = 1L;

    /**
     * Set only by the SiEditPane constructor; the no-argument constructor leaves it null.
     */
    private SiEditPane si;

    private DefaultMutableTreeNode node;

    private JComboBox flag;

    private JTextField code;

    private JButton insert;

    private JButton modify;

    private JButton delete;

    private JTable table;

    private CountryAvailabilityTableModel model;

    /**
     * Row 1 gives the combo labels, and a label's position in that row is the flag value, 0 or 1.
     */
    private final String[][] item = new String[][]
    { new String[]
    { "0", "1" }, new String[]
    { "not intended", "intended" } };

    public CountryAvailabilityPane()
    {
        createGUI();
    }

    public CountryAvailabilityPane(SiEditPane si)
    {
        this.si = si;
        createGUI();
    }

    private void createGUI()
    {
        this.setLayout(new BorderLayout());
        this.add(createPanel(), BorderLayout.CENTER);
        this.add(createTable(), BorderLayout.SOUTH);
        this.add(createButton(), BorderLayout.EAST);
    }

    private JPanel createPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);

        c.gridx = 0;
        c.gridy = 0;
        JLabel label1 = new JLabel("Country Availiability Flag:");
        panel.add(label1, c);

        c.gridx = 1;
        c.gridy = 0;
        flag = new JComboBox(item[1]);
        panel.add(flag, c);

        c.gridx = 0;
        c.gridy = 1;
        JLabel label2 = new JLabel("Country Code:");
        panel.add(label2, c);

        c.gridx = 1;
        c.gridy = 1;
        code = new JTextField();
        code.setPreferredSize(new Dimension(100, 20));
        // Typed text is stored through CodeDocument instead of the field's default document.
        code.setDocument(new CodeDocument());
        panel.add(code, c);

        return panel;
    }

    private JPanel createTable()
    {
        JPanel panel = new JPanel();
        String[] name =
        { "Country Code" };
        model = new CountryAvailabilityTableModel(null, name);
        table = new JTable(model);

        // No selection mode is set, so JTable's default multiple-interval selection applies, and
        // the minimum index picks the topmost selected row.
        table.getSelectionModel().addListSelectionListener(
                new ListSelectionListener()
                {
                    public void valueChanged(ListSelectionEvent event)
                    {
                        int i = table.getSelectionModel()
                                .getMinSelectionIndex();
                        if (i == -1)
                        {
                            return;
                        }
                        String str = model.getRowData(i);
                        code.setText(str);
                    }
                });
        table.setPreferredScrollableViewportSize(new Dimension(450, 300));

        JScrollPane s = new JScrollPane(table);
        panel.add(s);
        return panel;
    }

    private JPanel createButton()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);

        c.gridx = 0;
        c.gridy = 0;
        insert = new JButton("insert");
        insert.setActionCommand("insert");
        insert.addActionListener(this);
        panel.add(insert, c);

        c.gridx = 0;
        c.gridy = 1;
        modify = new JButton("modify");
        modify.setActionCommand("modify");
        modify.addActionListener(this);
        panel.add(modify, c);

        c.gridx = 0;
        c.gridy = 2;
        delete = new JButton("delete");
        delete.setActionCommand("delete");
        delete.addActionListener(this);
        panel.add(delete, c);

        return panel;
    }

    private void selectrow(int row)
    {
        table.setRowSelectionInterval(row, row);
    }

    /**
     * The combo index, 0 or 1, becomes a byte through its decimal string. The length counts three
     * per country code plus one, so two codes give 2*3+1 = 7.
     */
    public Object changeToTree()
    {
        Object obj = node.getUserObject();
        if (obj instanceof CountryAvailabilityDescriptor)
        {
            CountryAvailabilityDescriptor des = (CountryAvailabilityDescriptor) obj;
            des
                    .setCountry_availability_flag(Byte.parseByte(flag
                            .getSelectedIndex()
                            + ""));
            des.setDescriptors(model.getAllCode());
            des.setDescriptor_length(model.getAllCode().size() * 3 + 1);
            return des;
        }
        return null;
    }

    /**
     * The stored flag is used directly as the combo index, so it must be 0 or 1. The code field is
     * blanked and the table rebuilt so codes from the previous node do not remain.
     */
    public void show(TreeNode node)
    {
        this.node = (DefaultMutableTreeNode) node;
        Object obj = this.node.getUserObject();
        if (obj instanceof CountryAvailabilityDescriptor)
        {
            CountryAvailabilityDescriptor des = (CountryAvailabilityDescriptor) obj;
            flag.setSelectedIndex(des.getCountry_availability_flag());
            code.setText("");
            model.clear();
            model.fillTableModel(des.getDescriptors());
        }

    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("insert"))
        {
            // Empty text is rejected first, then text under three characters; text passing both
            // checks is appended, and selecting the new last row copies it back into the field.
            String str = code.getText();
            if (str == null || "".equals(str))
            {
                JOptionPane.showMessageDialog(this,
                        "Country Code:should not be NULL or \"\"");
                return;
            }
            if (str.length() < 3)
            {
                JOptionPane.showMessageDialog(this,
                        "Country Code:should be 3 characters");
                return;
            }
            model.insertRow(str);
            selectrow(model.getRowCount() - 1);
        } else if (e.getActionCommand().equals("modify"))
        {
            String str = code.getText();
            if (str == null || "".equals(str))
            {
                JOptionPane.showMessageDialog(this,
                        "Country Code:should not be NULL or \"\"");
                return;
            }
            if (str.length() < 3)
            {
                JOptionPane.showMessageDialog(this,
                        "Country Code:should be 3 characters");
                return;
            }
            // Modify needs a selected row; with none (-1) the checked text is discarded.
            int i = table.getSelectionModel().getMinSelectionIndex();
            if (i > -1)
            {
                model.updateRow(i, str);
                selectrow(i);
            }
        } else if (e.getActionCommand().equals("delete"))
        {
            // Delete runs without confirmation. Afterwards the selection stays at the same index
            // if a row moved up into it, or else moves to the new last row. For example, removing
            // index 1 of 2 rows selects index 0.
            int i = table.getSelectedRow();
            if (i > -1)
            {
                model.removeRow(i);
                if (i <= table.getRowCount() - 1)
                {
                    selectrow(i);
                } else if (i != 0)
                {
                    selectrow(i - 1);
                }
            }
        }
    }
}
