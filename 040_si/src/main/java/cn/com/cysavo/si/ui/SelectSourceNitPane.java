/*
 * Shows the NIT of each input SI model, plus its BAT when deviceType is 6, as a read-only tree,
 * and lets the user copy a selected subtree into the output SI tree held by the SiEditPane's
 * controller. The constructor reads the input models from siPane.getSiIns(), builds the tree model
 * from cloned tables and then builds the GUI, so siPane must already hold its models. The "<"
 * button's listener checks the type of the selected node's user object and picks an overwrite,
 * append or insert call on the controller. It always passes copies made by copyNode, so the source
 * tree stays unchanged, then refreshes the view. The inner renderer turns user objects into labels
 * and maps input-channel keys to port names by deviceType.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.si.NodeCreator;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Covers the raw Enumeration values returned by TreeNode.children(), which are cast element by
 * element.
 */
@SuppressWarnings("unchecked")
public class SelectSourceNitPane extends JPanel implements ShowTreeNodeObjectIF {
    
    private static final long serialVersionUID = 1L;
    
    private MyJTree inputTree;
    private DefaultTreeModel treeModel;
    private JButton addBtn;

    /**
     * Holds the NIT per input key from getNITs; a key whose model has no NIT maps to null.
     */
    private HashMap<String, NitAnalysis> nitIns;
    private SiEditPane siPane;
    
    /**
     * The order matters: fillTreeModel reads nitIns, and createGUI hands treeModel to the tree, so
     * each step needs the one before it.
     */
    public SelectSourceNitPane(SiEditPane siPane) {
        this.siPane = siPane;
        nitIns = getNITs();
        fillTreeModel();
        createGUI();
    }
    
    /**
     * Builds the root "SI" with one child per input key whose SIModel is not null; each child
     * holds the NIT and, for device type 6, the BAT.
     */
    private void fillTreeModel() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("SI");
        HashMap<String, SIModel> siIns = siPane.getSiIns();
        for(String s : siIns.keySet()) {
            DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(s);
            // A key mapped to a null model gets no node at all, although its channel node has
            // already been created.
            if(siIns.get(s) == null) {
                continue;
            }
            if(nitIns.get(s) != null) {
                // The tree holds the object returned by clone() rather than the model's own
                // NitAnalysis, so nodes copied later refer to that clone.
                NitAnalysis nitClone = (NitAnalysis) nitIns.get(s).clone();
                channelNode.add(NodeCreator.createNITNode(nitClone));
            }
            
            switch(siPane.deviceType) {
            case 6:
                // getBATs is rebuilt for every key inside the loop; only the entry for the current
                // key is used.
                HashMap<String, BatSection> batIns = getBATs();
                if(batIns.get(s) != null) {
                    BatSection batClone = (BatSection) batIns.get(s).clone();
                    channelNode.add(NodeCreator.createBatNode(batClone));
                }
                break;
            default:
                break;
            }
            
            // A channel with neither NIT nor BAT is still added and shows as an empty leaf.
            root.add(channelNode);
        }
        
        treeModel = new DefaultTreeModel(root);
    }
    
    /**
     * Maps each input key to getNita(); a null siIns gives an empty map. An exception from any
     * model, such as a null one, stops the loop and returns the entries gathered so far.
     */
    private HashMap<String, NitAnalysis> getNITs() {
        HashMap<String, NitAnalysis> nits = new HashMap<String, NitAnalysis>();
        HashMap<String, SIModel> siIns = siPane.getSiIns();
        try {
            if(siIns != null) {
                for(String s : siIns.keySet()) {
                    nits.put(s, siIns.get(s).getNita());
                }
                return nits;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nits;
    }
    
    /**
     * Same scheme as getNITs, using getBatSection() for each key.
     */
    private HashMap<String, BatSection> getBATs() {
        HashMap<String, BatSection> bats = new HashMap<String, BatSection>();
        HashMap<String, SIModel> siIns = siPane.getSiIns();
        try {
            if(siIns != null) {
                for(String s : siIns.keySet()) {
                    bats.put(s, siIns.get(s).getBatSection());
                }
                return bats;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bats;
    }

    protected void createGUI() {
        JPanel rightPane = new JPanel();
        rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));
        
        JLabel lb = new JLabel("Input SI");
        lb.setAlignmentX(Component.LEFT_ALIGNMENT);
        rightPane.add(lb);
        
        // treeModel must already be built by fillTreeModel, or the tree would get a null model.
        inputTree = new MyJTree(treeModel);
        DefaultTreeCellRenderer renderer = new NitsTreeCellRenderer();
        renderer.setClosedIcon(SiEditPane.folder);
        renderer.setLeafIcon(SiEditPane.file);
        renderer.setOpenIcon(SiEditPane.folderopen);
        inputTree.setCellRenderer(renderer);
        // With the root hidden, the channel nodes appear as the top-level entries.
        inputTree.setRootVisible(false);
        
        JScrollPane jsp= new JScrollPane(inputTree);
        jsp.setMaximumSize(new Dimension(420, 445));
        jsp.setPreferredSize(new Dimension(420, 445));
        jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
        jsp.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(), jsp.getBorder()));
        rightPane.add(jsp);
        
        // This panel is added before rightPane under a left-aligned FlowLayout, so the "<" button
        // sits to the left of the tree.
        JPanel leftbuttons = new JPanel();
        leftbuttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        leftbuttons.setMaximumSize(new Dimension(250, 40));
        leftbuttons.setAlignmentX(Component.LEFT_ALIGNMENT);
        addBtn = new JButton("<");
        addBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // getSelectedNode returns null when nothing is selected, and the click is then
                    // ignored.
                    TreeNode node = getSelectedNode();
                    if (node == null)
                        return;
                    Object o = (((DefaultMutableTreeNode) node).getUserObject());
                    // Dialog results map to these indices: 0 overwrite, 1 append, 2 cancel.
                    // Closing the dialog returns -1, which matches no branch, so execution goes on
                    // to updateTreeView.
                    Object[] options = { "Overwrite", "Append", "Cancel" };
                    if (o instanceof NitAnalysis) {
                        int n = JOptionPane.showOptionDialog(siPane,
                                "Would you like to overwrite the output NIT?", "Question",
                                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                                options, options[2]);
                        // Overwrite removes the output's table-level node 2, then adds a full copy
                        // of the selected NIT under the SI-level node.
                        if (n == 0) {
                            DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane
                                    .getController().getSiLevelNode();
                            siPane.getController().removeTableLevelNode(2);
                            siPane.getController().addNode(copyNode(node), rootnode,
                                    2, 0);
                        } else if (n == 1) {
                            // Append copies each child, one transport stream node at a time, into
                            // the existing output NIT instead of replacing it.
                            Enumeration enu = node.children();
                            while (enu.hasMoreElements()) {
                                siPane.getController().addNode(copyNode((TreeNode) enu.nextElement()));
                            }
                        } else if (n == 2) {
                            return;
                        }
                    }
                    // A single transport stream node is copied, with its descriptors, and handed
                    // to the controller without a dialog.
                    if (o instanceof Nit) {
                        siPane.getController().addNode(copyNode(node));
                    }
                    if (o instanceof BatSection) {
                        int n = JOptionPane.showOptionDialog(siPane,
                                "Would you like to overwrite the output BAT?", "Question",
                                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                                options, options[2]);
                        // Same overwrite flow as the NIT case, applied to table-level node 6.
                        if (n == 0) {
                            DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane
                                    .getController().getSiLevelNode();
                            siPane.getController().removeTableLevelNode(6);
                            siPane.getController().addNode(copyNode(node), rootnode,
                                    6, 4);
                        } else if (n == 1) {
                            // Each bouquet child is copied and passed to addNodeBat one at a time.
                            Enumeration enu = node.children();
                            while (enu.hasMoreElements()) {
                                siPane.getController().addNodeBat((DefaultMutableTreeNode)copyNode((TreeNode) enu.nextElement()));
                            }
                        } else if (n == 2) {
                            return;
                        }
                    }
                    if (o instanceof BouquetSection) {
                        // addNodeBat returning 0 means the bouquet was not added, and the user is
                        // told its ID already exists.
                        int s = siPane.getController().addNodeBat((DefaultMutableTreeNode)copyNode(node));
                        if(s==0){
                            JOptionPane.showMessageDialog(siPane, "Bouquet ID:Exist");
                        }
                    }
                    // A BAT transport stream entry needs a target bouquet. When the output BAT
                    // already has bouquet children, SelectBouquetIdPane lets the user choose one.
                    // Otherwise the source node's parent bouquet, taken from this input tree and
                    // not a copy, is passed together with the copied entry.
                    if (o instanceof BatList) {
                        int num=siPane.getController().getTableIndex(6);
                        MutableTreeNode p=(MutableTreeNode) siPane.getController().getTableLevelNode(num);
                        int count=p.getChildCount();
                        if(count>0)
                            new SelectBouquetIdPane(siPane,copyNode(node));
                        else
                            siPane.getController().addNodeBat((DefaultMutableTreeNode)node.getParent(),copyNode(node));
                    }
                    // Runs after every branch except the early returns for no selection and
                    // Cancel, so the output tree shows the change.
                    siPane.updateTreeView();   
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
        leftbuttons.add(addBtn);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(leftbuttons);
        add(rightPane);
    }
    
    /**
     * clone() on a DefaultMutableTreeNode gives a node with no parent or children that shares the
     * user object, so the recursion re-adds a copy of each child. For example, a NIT node with two
     * TS children that each have one descriptor yields five new nodes. The result is a detached
     * tree that can be inserted elsewhere without removing nodes from this tree.
     */
    public MutableTreeNode copyNode(TreeNode node) {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode)node).clone();
        Enumeration e = node.children();
        while (e.hasMoreElements()) {
            rootNode.add(copyNode((TreeNode) e.nextElement()));
        }
        return rootNode;
    }
    
    /**
     * getSelectionPath() is null when nothing is selected; the resulting NullPointerException is
     * turned into a null return.
     */
    public TreeNode getSelectedNode() {
        try {
            return (TreeNode) inputTree.getSelectionPath().getLastPathComponent();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns null for this pane.
     */
    @Override
    public Object changeToTree() {
        return null;
    }

    /**
     * Has an empty body for this pane.
     */
    @Override
    public void show(TreeNode node) {
        
    }
    
    /**
     * An inner class so it can read siPane.deviceType and inputType when naming channel nodes.
     */
    class NitsTreeCellRenderer extends DefaultTreeCellRenderer {
        
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The super call sets the icons, selection colours and default toString text first;
            // the checks below only replace the text.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            if (o instanceof NitAnalysis) {
                NitAnalysis nit = (NitAnalysis) o;
                // For example, network id 1 is shown as "NIT(network id 1)".
                setText(new StringBuilder("NIT(network id ").append(nit.getNetwork_id()).append(")").toString());
            }
            if (o instanceof Nit) {
                Nit ts = (Nit) o;
                setText(new StringBuilder("TS(transport stream id ").append(ts.getTransport_stream_id())
                        .append(", original network id ").append(ts.getOriginal_network_id())
                        .append(")").toString());
            }
            if (o instanceof BatSection) {
                setText("BAT");
            }
            if (o instanceof BouquetSection) {
                BouquetSection bouquetSection = (BouquetSection) o;
                setText(new StringBuilder("Bouquet_Id(").append(bouquetSection.getBouquetId()).append(")").toString());
            }
            if (o instanceof BatList) {
                BatList batList = (BatList) o;
                setText(new StringBuilder("Ts(treansport stream id ").append(batList.getTransportStreamId())
                        .append(", original network id ").append(batList.getOriginalNetworkId())
                        .append(")").toString());
            }
            if (o instanceof Descriptor) {
                // A descriptor node is labelled with its class name, such as the simple name of
                // the descriptor subclass.
                setText(o.getClass().getSimpleName());
            }
            // Apart from the root "SI", string nodes are input keys that must parse as integers; a
            // non-numeric key throws NumberFormatException.
            if (o instanceof String) {
                if (o.toString().equals("SI")) {
                    return this;
                }
                // Starts empty, so a key or deviceType with no match below gives a blank label.
                String s = "";
                if (siPane.deviceType == 31 || siPane.deviceType == 32
                        || siPane.deviceType == 33
                        || siPane.deviceType == 34) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "ASI";
                        break;
                    case 1:
                        s = "TUNER";
                        break;
                    case 2:
                        s = "IP";
                        break;
                    case 3:
                        s = "CI";
                        break;
                    default:
                        break;
                    }
                }

                if (siPane.deviceType == 35) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "ASI1";
                        break;
                    case 1:
                        s = "TUNER";
                        break;
                    case 2:
                        s = "IP";
                        break;
                    case 3:
                        s = "CI";
                        break;
                    case 4:
                        s = "ASI2";
                        break;
                    case 5:
                        s = "Biss";
                        break;
                    default:
                        break;
                    }
                }

                // For these devices, inputType 1 switches the first two ports to ASI naming. For
                // example, key "0" with inputType 1 becomes "ASI2", and otherwise "TUNER".
                if (siPane.deviceType == 1 || siPane.deviceType == 2
                        || siPane.deviceType == 6) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        if (siPane.inputType == 1) {
                            s = "ASI2";
                        } else {
                            s = "TUNER";
                        }
                        break;
                    case 1:
                        if (siPane.inputType == 1) {
                            s = "ASI1";
                        } else {
                            s = "ASI";
                        }
                        break;
                    case 2:
                        s = "SPI";
                        break;
                    case 3:
                        s = "DS3";
                        break;
                    default:
                        break;
                    }
                }
                // Keys are zero-based here, so key "2" becomes "ASI3".
                if (siPane.deviceType == 11) {
                    int index = Integer.parseInt(o.toString());
                    s = new StringBuilder("ASI").append(index + 1).toString();
                }

                if (siPane.deviceType == 36
                        || siPane.deviceType == 37) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "Tuner A";
                        break;
                    case 1:
                        s = "Tuner B";
                        break;
                    case 2:
                        s = "CI A";
                        break;
                    case 3:
                        // Case 3 falls into default, whose break ends the switch with "CI B" kept.
                        s = "CI B";
                    default:
                        break;
                    }
                }
                // Every key gets the same label for this device.
                if (siPane.deviceType == 21) {
                    s = "ASI/IP";
                }

                if (siPane.deviceType == 3) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "Tuner";
                        break;
                    case 1:
                        s = "ASI";
                        break;
                    case 2:
                        s = "ASI+Tuner";
                        break;
                    default:
                        break;
                    }
                }

                if (siPane.deviceType == 5) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "TUNER";
                        break;
                    case 1:
                        s = "ASI";
                        break;
                    default:
                        break;
                    }
                }

                if (siPane.deviceType == 4) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "Tuner";
                        break;
                    case 1:
                        s = "ASI";
                        break;
                    case 2:
                        s = "ASI+Tuner";
                        break;
                    default:
                        break;
                    }
                }
                setText(s);
            }

            // Returns the same renderer instance for every cell, as DefaultTreeCellRenderer
            // expects; the deviceType checks use separate values, so at most one block sets the
            // text.
            return this;

        }
    } 
}
