/*
 * Lists the NIT captured from each input of the SiEditPane in a tree, and copies a chosen NIT or
 * transport stream entry into the output tree through the pane's controller. The constructor reads
 * the per-input NITs from siPane.siIns and builds a tree model with one child per input, holding a
 * node built from a clone of that NIT. Only then does it build the GUI, so the JTree gets the
 * finished model. The "<" button reads the selection; for a whole NIT it asks whether to overwrite
 * the output NIT or append its children. Subtrees are duplicated by copyNode before insertion. A
 * nested renderer turns input keys into port names depending on siPane.deviceType.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.NodeCreator;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.SIModel;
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

public class SelectSourceNitPane extends JPanel implements ShowTreeNodeObjectIF {

    private static final long serialVersionUID = 1L;

    protected JTree inputTree;
    protected DefaultTreeModel treeModel;
    protected JButton addBtn;
    protected SIModel si;
    /**
     * Keyed by the input keys of siPane.siIns; a value is null when that input has no NIT.
     */
    protected HashMap<String, NitAnalysis> nitIns;
    protected SiEditPane siPane;

    /**
     * getNITs needs siPane already set, and fillTreeModel must run before createGUI because the
     * JTree is built from treeModel.
     */
    public SelectSourceNitPane(SiEditPane siPane) {
        this.siPane = siPane;
        nitIns = getNITs();
        fillTreeModel();
        createGUI();
    }

    protected void fillTreeModel() {

        // The root is hidden in the view, so each input key node shows as a top-level row.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("SI");

        for (String s : nitIns.keySet()) {
            DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(s);
            // Inputs without a NIT get no row, and the node made just above is dropped.
            if (nitIns.get(s) == null) {
                continue;
            }
            // The tree holds the object returned by clone() instead of the one stored in nitIns.
            NitAnalysis nitClone = (NitAnalysis) nitIns.get(s).clone();
            channelNode.add(NodeCreator.createNITNode(nitClone));
            root.add(channelNode);
        }
        treeModel = new DefaultTreeModel(root);
    }

    /**
     * Returns an empty map when siIns is null or reading fails, which gives a tree with no rows.
     */
    protected HashMap<String, NitAnalysis> getNITs() {
        HashMap<String, NitAnalysis> nits = new HashMap<>();

        try {
            if (siPane.siIns != null) {
                for (String s : siPane.siIns.keySet()) {
                    nits.put(s, siPane.siIns.get(s).getNita());
                }
                return nits;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return nits;
    }

    protected void createGUI() {

        JPanel rightPane = new JPanel();
        rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));

        JLabel lb = new JLabel("INPUT NIT");
        lb.setAlignmentX(Component.LEFT_ALIGNMENT);
        rightPane.add(lb);

        inputTree = new JTree(treeModel);
        inputTree.setCellRenderer(new NitsTreeCellRenderer());
        inputTree.setRootVisible(false);

        JScrollPane jsp = new JScrollPane(inputTree);
        jsp.setMaximumSize(new Dimension(250, 400));
        jsp.setPreferredSize(new Dimension(250, 400));
        jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
        jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(), jsp.getBorder()));

        rightPane.add(jsp);

        JPanel leftbuttons = new JPanel();
        leftbuttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        leftbuttons.setMaximumSize(new Dimension(250, 40));
        leftbuttons.setAlignmentX(Component.LEFT_ALIGNMENT);

        addBtn = new JButton("<");
        // Does nothing when no row is selected; otherwise it acts on the user object of the
        // selected node.
        addBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    TreeNode node = getSelectedNode();
                    if (node == null) {
                        return;
                    }
                    Object o = ((DefaultMutableTreeNode) node).getUserObject();

                    if (o instanceof NitAnalysis) {
                        // The three options sit at indexes 0, 1 and 2, so showOptionDialog returns
                        // YES_OPTION for Overwrite, NO_OPTION for Append and CANCEL_OPTION for
                        // Cancel. Closing the dialog returns -1, which matches no branch, so only
                        // the tree refresh below runs.
                        Object[] options = { "Overwrite", "Append", "Cancel" };
                        int n = JOptionPane
                                .showOptionDialog(
                                        SelectSourceNitPane.this.siPane,
                                        "Would you like to overwrite the output NIT?",
                                        "Question", JOptionPane.YES_NO_CANCEL_OPTION,
                                        JOptionPane.QUESTION_MESSAGE, null,
                                        options, options[2]);
                        if (n == JOptionPane.YES_OPTION) {
                            // replace the whole output NIT with a copy of the selected one
                            DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane.getController().getSiLevelNode();

                            // The existing table level 2 nodes are removed first, then the copied
                            // NIT subtree is added under the SI level node at level 2, index 0.
                            siPane.getController()
                                    .removeTableLevelNode(2);
                            siPane.getController().addNode(
                                    copyNode(node),
                                    rootnode,
                                    2,
                                    0);

                        } else if (n == JOptionPane.NO_OPTION) {

                            // Append copies each child of the selected NIT node, one transport
                            // stream subtree at a time, and adds each through the controller's
                            // single-argument addNode.
                            Enumeration<?> enu = node.children();
                            while (enu.hasMoreElements()) {
                                siPane.getController().addNode(
                                        copyNode((TreeNode) enu.nextElement()));
                            }
                        } else if (n == JOptionPane.CANCEL_OPTION) {
                            return;
                        }
                    }
                    // A selected transport stream entry is copied and added on its own, without
                    // the dialog.
                    if (o instanceof Nit) {
                        siPane.getController()
                                .addNode(copyNode(node));
                    }
                    // Reached after any add, and also when the selected node holds neither type,
                    // such as an input key row.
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
     * DefaultMutableTreeNode.clone returns a node without parent or children that shares the same
     * user object. The children are therefore re-added by recursion to get a full copy of the
     * subtree, whose nodes still point at the original table objects.
     */
    public MutableTreeNode copyNode(TreeNode node) {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node)
                .clone();
        for (Enumeration<?> e = node.children(); e.hasMoreElements();) {
            rootNode.add(copyNode((TreeNode) e.nextElement()));
        }
        return rootNode;
    }

    /**
     * getSelectionPath returns null when nothing is selected; the resulting NullPointerException
     * is turned into a null return.
     */
    public TreeNode getSelectedNode() {

        try {
            return (TreeNode) inputTree.getSelectionPath()
                    .getLastPathComponent();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * This pane has no object of its own to return and ignores show, since its content comes only
     * from the constructor.
     */
    public Object changeToTree() {
        return null;
    }

    public void show(TreeNode node) {

    }

    /**
     * Picks the row text from the node's user object. A node whose object matches none of the
     * checks keeps the default text set by the superclass.
     */
    class NitsTreeCellRenderer extends DefaultTreeCellRenderer {

        private static final long serialVersionUID = 1L;

        public Component getTreeCellRendererComponent(JTree tree,
                Object value, boolean sel, boolean expanded, boolean leaf,
                int row, boolean hasFocus) {

            super.getTreeCellRendererComponent(tree, value, sel, expanded,
                    leaf, row, hasFocus);
            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            if (o instanceof NitAnalysis) {
                NitAnalysis nit = (NitAnalysis) o;
                setText(new StringBuilder("NIT(network id ").append(
                        nit.getNetwork_id()).append(")").toString());
            }
            if (o instanceof com.obrinia.tsdump.tables.Nit) {
                com.obrinia.tsdump.tables.Nit ts = (Nit) o;
                setText(new StringBuilder("TS(transport stream id ").append(
                        ts.getTransport_stream_id()).append(
                        ", original network id ").append(
                        ts.getOriginal_network_id()).append(")").toString());
            }
            // Descriptor rows show only the simple class name.
            if (o instanceof Descriptor) {
                setText(o.getClass().getSimpleName());
            }
            // String rows are input keys, parsed as an integer index and mapped to a port name by
            // deviceType. An index or type with no case leaves the text empty. For example, with
            // deviceType 7 the key "4" shows "ASI2", while with deviceType 3 it shows "" because
            // only 0 to 3 are mapped there.
            if (o instanceof String) {
                /**
                 * 根据不同盒子类型，获取不同输入源
                 */
                String s = "";
                if (siPane.deviceType == 3
                        || siPane.deviceType == 4
                        || siPane.deviceType == 5
                        || siPane.deviceType == 6) {
                    // A key that is not a number makes parseInt throw NumberFormatException in any
                    // of the parsing branches.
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
                    }
                }

                if (siPane.deviceType == 7) {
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
                        s="ASI2";
                        break;
                    }
                }

                if (siPane.deviceType == 1) {

                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "TUNER";
                        break;
                    case 1:
                        s = "ASI";
                        break;
                    case 2:
                        s = "SPI";
                        break;
                    case 3:
                        s = "DS3";
                        break;
                    }
                }

                // The name is computed rather than switched, so key "0" shows "ASI1" and key "1"
                // shows "ASI2".
                if (siPane.deviceType == 2) {
                    int index = Integer.parseInt(o.toString());
                    s = new StringBuilder("ASI").append(index + 1).toString();
                }

                if (siPane.deviceType == 8) {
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
                        s = "CI B";
                        break;
                    }
                }
                // All inputs share one label for this type, and the key is not parsed.
                if (siPane.deviceType == 11) {
                    s = "ASI/IP";
                }
                if (siPane.deviceType == 12) {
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
                    }
                }
                if (siPane.deviceType == 10) {
                    switch (Integer.parseInt(o.toString())) {
                    case 0:
                        s = "TUNER";
                        break;
                    case 1:
                        s = "ASI";
                        break;
                    }

                }
                if (siPane.deviceType == 9) {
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
                    }
                }
                setText(s);
            }

            return this;
        }
    }

}
