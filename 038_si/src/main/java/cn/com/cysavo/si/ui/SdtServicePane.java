/*
 * Shows one SDT service entry taken from a tree node and lets the user hang new descriptors under
 * it. show stores the node and its Sdt object, then puts the entry's new service id into a
 * read-only number field. The two buttons both route through actionPerformed to helpers. Each
 * helper wraps a fresh descriptor in a tree node and hands it to the owning SiEditPane, with the
 * stored node as parent. changeToTree gives back the Sdt last shown.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SdtServicePane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

    protected JLabel serviceId;

    protected JFormattedTextField serviceIdJftf;

    /**
     * Allows up to five integer digits and no grouping, so 12345 shows as "12345" rather than
     * "12,345". A longer value keeps only its low five digits when displayed.
     */
    protected NumberFormat serviceIdFormat;

    protected JButton addPrivateData;

    protected JButton addMultilingualServiceNameDesctiptor;

    protected SiEditPane siPane;

    protected Sdt service;

    /**
     * Set by show and used as the parent for every node the add buttons create, so show must run
     * before either button is pressed for the new node to attach under the displayed entry.
     */
    private DefaultMutableTreeNode selectedNode;

    SdtServicePane(SiEditPane siPane) {
        super();
        this.siPane = siPane;
        createGUI();
    }

    protected void createGUI() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 20, 5, 20);

        serviceId = new JLabel("Service ID");
        c.gridx = 0;
        c.gridy = 0;
        add(serviceId, c);

        serviceIdFormat = NumberFormat.getNumberInstance();
        serviceIdFormat.setMaximumIntegerDigits(5);
        serviceIdFormat.setGroupingUsed(false);
        serviceIdJftf = new JFormattedTextField(serviceIdFormat);
        serviceIdJftf.setPreferredSize(new Dimension(100, 25));
        serviceIdJftf.setEditable(false);

        c.gridx = 1;
        add(serviceIdJftf, c);

        addPrivateData = new JButton("Add User Defined Descriptor");
        addPrivateData.addActionListener(this);
        c.gridx = 0;
        c.gridy = 1;
        add(addPrivateData, c);

        addMultilingualServiceNameDesctiptor = new JButton("Add Multilingual Service Name Desctiptor");
        addMultilingualServiceNameDesctiptor.addActionListener(this);
        c.gridx = 0;
        c.gridy = 2;
        add(addMultilingualServiceNameDesctiptor, c);
    }

    /**
     * Returns the Sdt stored by the last show call, or null before any call.
     */
    public Object changeToTree() {
        return service;
    }

    /**
     * Exceptions from setting the value are printed and swallowed, leaving the previous field
     * value in place.
     */
    public void setServiceId(int id) {
        try {
            serviceIdJftf.setValue(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the value given to setServiceId through its string form. It throws if no value
     * has been set, because getValue then returns null.
     */
    public int getServiceid() {
        Object o = serviceIdJftf.getValue();
        return Integer.parseInt(o.toString());
    }

    public void show(TreeNode node) {
        selectedNode = (DefaultMutableTreeNode) node;
        service = (Sdt) selectedNode.getUserObject();
        setServiceId(service.getNew_service_id());
    }

    /**
     * Both buttons share this listener; the event source is compared by identity to pick which
     * descriptor to add.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == addPrivateData) {
            addPrivateData();
        } else if (e.getSource() == addMultilingualServiceNameDesctiptor) {
            addMultilingualSetviceNameDescriptor();
        }
    }

    /**
     * The new node holds a default-constructed Descriptor and has no children.
     */
    private void addPrivateData() {
        Descriptor des = new Descriptor();
        DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
        siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
    }

    private void addMultilingualSetviceNameDescriptor() {
        MultilingualServiceDesctiptor des = new MultilingualServiceDesctiptor();
        DefaultMutableTreeNode multilingualServiceNameNode = new DefaultMutableTreeNode(des);
        siPane.addNodeAndShowSelection(multilingualServiceNameNode, selectedNode);

    }

}
