/*
 * Shows the type, name and provider of a ServiceDescriptor taken from a tree node. Every field is
 * disabled or read-only, so the pane only displays. show stores the descriptor and fills the three
 * fields, and changeToTree returns it unchanged. main opens the pane alone in a frame, where show
 * is never called and the fields stay empty.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class ServiceDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
    private static final long serialVersionUID = 1L;

    private JLabel typeLabel;

    private JLabel nameLabel;

    private JLabel providerLable;

    private ServiceTypeComboxBox type;

    private JTextField nameField;

    private JTextField providerField;

    private ServiceDescriptor des;

    ServiceDescriptorPane() {
        super();
        // PAGE_START keeps the grid at its preferred height at the top instead of stretching it.
        setLayout(new BorderLayout());
        add(createMainPane(), BorderLayout.PAGE_START);
    }

    private JPanel createMainPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        // gridx is never set and stays RELATIVE, so each label and its field fall left to right in
        // the row set by gridy.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);

        // SERVICE TYPE
        typeLabel = new JLabel("Service Type");
        c.gridy = 0;
        pane.add(typeLabel, c);
        type = new ServiceTypeComboxBox();
        type.setEnabled(false);
        pane.add(type, c);

        // SERVICE NAME
        c.gridy++;
        nameLabel = new JLabel("Service Name");
        pane.add(nameLabel, c);
        nameField = new JTextField(10);
        nameField.setEditable(false);
        pane.add(nameField, c);

        // SERVICE PROVIDER
        c.gridy++;
        providerLable = new JLabel("Service Provider");
        pane.add(providerLable, c);
        providerField = new JTextField(10);
        providerField.setEditable(false);
        pane.add(providerField, c);

        return pane;
    }

    @Override
    public Object changeToTree() {
        return des;
    }

    /**
     * The node's user object must be a ServiceDescriptor, or the cast throws. The combo box
     * selection follows getservice_type.
     */
    @Override
    public void show(TreeNode node) {
        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) node;
        des = (ServiceDescriptor) treenode.getUserObject();
        type.setServiceType(des.getservice_type());
        nameField.setText(des.getNew_service_name());
        providerField.setText(des.getNew_service_provider_name());

    }

    /**
     * Builds the frame on the event dispatch thread through invokeLater, where Swing components
     * are meant to be created.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame f = new JFrame();
                f.getContentPane().add(new ServiceDescriptorPane());
                f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                f.pack();
                f.setVisible(true);
            }
        });
    }
}
