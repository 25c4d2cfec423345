/*
 * Swing panel that edits the bound flag and the two LTW offset bounds of a
 * MultiplexBufferUtilizationDescriptor stored as the user object of a tree node. show pulls the
 * descriptor out of the node and copies its values into a checkbox and two number fields.
 * changeToTree writes the edited values back into that same descriptor object and returns it. show
 * must therefore run before changeToTree, because the descriptor reference is only set in show.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.MultiplexBufferUtilizationDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Editor panel for a multiplex buffer utilization descriptor.
 */
public class MultiplexBufferUtilizationDescriptorPane extends JPanel
        implements ShowTreeNodeObjectIF
{


    private static final long serialVersionUID = 1L;
    private JCheckBox bound_valid_flagCbo;
    private JNumberField LTW_Lower;
    private JNumberField LTW_Upper;
    /**
     * Descriptor taken from the last node passed to show; changeToTree updates this object in
     * place rather than creating a new one.
     */
    private MultiplexBufferUtilizationDescriptor des;

    public MultiplexBufferUtilizationDescriptorPane()
    {
        cteateUI();
    }

    private void cteateUI()
    {
        this.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for every component, so each add must set gridx and
        // gridy again before it is called.
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        this.bound_valid_flagCbo = new JCheckBox("Bound_valid_flag");
        this.bound_valid_flagCbo.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 0;
        this.add(this.bound_valid_flagCbo, c);

        JLabel lab1 = new JLabel("LTW_offset_lower_bound", SwingConstants.LEFT);
        c.gridx = 0;
        c.gridy = 1;
        this.add(lab1, c);

        // The same bounds shown in the tooltip, 0 to 32768, are passed to the field.
        LTW_Lower = new JNumberField(5, 0, 32768);
        LTW_Lower.setPreferredSize(new Dimension(120, 20));
        LTW_Lower.setToolTipText("0 ~ 32768");
        c.gridx = 1;
        c.gridy = 1;
        this.add(LTW_Lower, c);

        JLabel lab2 = new JLabel("LTW_offset_upper_bound", SwingConstants.LEFT);
        c.gridx = 0;
        c.gridy = 2;
        this.add(lab2, c);

        // The upper bound field gets a narrower range, 0 to 16384, than the lower bound field.
        LTW_Upper = new JNumberField(5, 0, 16384);
        LTW_Upper.setPreferredSize(new Dimension(120, 20));
        LTW_Upper.setToolTipText("0 ~ 16384");
        c.gridx = 1;
        c.gridy = 2;
        this.add(LTW_Upper, c);

    }

    @Override
    public Object changeToTree()
    {
        des.setBound_valid_flag(getValid_Flag());
        // Integer.parseInt throws NumberFormatException when the field text is empty or not an
        // integer.
        des.setLTW_offset_lower_bound(Integer.parseInt(getLTW_Lower()));
        des.setLTW_offset_upper_bound(Integer.parseInt(getLTW_Upper()));
        return des;
    }

    @Override
    public void show(TreeNode node)
    {
        DefaultMutableTreeNode s = (DefaultMutableTreeNode) node;
        des = (MultiplexBufferUtilizationDescriptor) s.getUserObject();
        setValid_Flag(des.getBound_valid_flag());
        setLTW_Lower(String.valueOf(des.getLTW_offset_lower_bound()));
        setLTW_Upper(String.valueOf(des.getLTW_offset_upper_bound()));
    }

    /**
     * Maps the checkbox to the integer flag the descriptor stores: selected gives 1, unselected
     * gives 0.
     */
    private int getValid_Flag()
    {
        if (this.bound_valid_flagCbo.isSelected())
        {
            return 1;
        }
        return 0;
    }

    private void setValid_Flag(int valid_Flag)
    {
        // Only the exact value 1 selects the box; any other value, such as 2, leaves it unchecked.
        if (valid_Flag == 1)
        {
            this.bound_valid_flagCbo.setSelected(true);
        }
        else
        {
            this.bound_valid_flagCbo.setSelected(false);
        }
    }

    private String getLTW_Lower()
    {
        return this.LTW_Lower.getText();
    }

    private void setLTW_Lower(String ltw_lower)
    {
        this.LTW_Lower.setText(ltw_lower);
    }

    private String getLTW_Upper()
    {
        return this.LTW_Upper.getText();
    }

    private void setLTW_Upper(String ltw_upper)
    {
        this.LTW_Upper.setText(ltw_upper);
    }

}
