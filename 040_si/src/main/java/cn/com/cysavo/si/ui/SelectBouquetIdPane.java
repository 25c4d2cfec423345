/*
 * Modal dialog that lists the bouquet entries of one table in its own copied tree and lets the
 * user pick the bouquet that receives a given node. The constructor copies the children of the
 * table-level node that the controller returns, then builds and shows the window. Because the
 * dialog is modal and createGUI calls setVisible(true), the constructor blocks until the dialog is
 * disposed. OK passes the chosen BouquetSection node and the constructor's node to the
 * controller's addNodeBat, then closes.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;

import com.obrinia.tsdump.tables.BouquetSection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class SelectBouquetIdPane extends JDialog {

	private JButton jbOk;
	
	private SiEditPane siPane;
	private MyJTree myTree;
	private DefaultTreeModel treeModel;

	/**
	 * The node to be added under the chosen bouquet; it is passed to addNodeBat unchanged.
	 */
	private TreeNode node;

	public SelectBouquetIdPane(SiEditPane siPane, TreeNode node) {
		super(siPane);
		this.siPane = siPane;
		this.node = node;
		// Must be set before createGUI calls setVisible, or the dialog would not block its caller.
		setModal(true);

		fillTreeModel();
		createGUI();
	}

	private void fillTreeModel() {
		// The controller maps the table code to an index, and that index picks the table-level
		// node whose children are listed.
		int num = siPane.getController().getTableIndex((byte) 6);
		DefaultMutableTreeNode p = (DefaultMutableTreeNode) siPane
				.getController().getTableLevelNode(num);
		DefaultMutableTreeNode bouquetIdNode = new DefaultMutableTreeNode();

		// copy the bouquet nodes so the dialog tree does not touch the main tree
		int count = p.getChildCount();
		// DefaultMutableTreeNode.add would detach each child from the main tree, so a clone is
		// added; the clone is shallow, with no children and the same user object, so only
		// first-level entries appear.
		for (int i = 0; i < count; i++) {
			bouquetIdNode.add((MutableTreeNode) ((DefaultMutableTreeNode) p
					.getChildAt(i)).clone());
		}

		treeModel = new DefaultTreeModel(bouquetIdNode);
	}

	protected void createGUI() {
		JPanel rightPane = new JPanel();
		rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));
		myTree = new MyJTree(treeModel);

		
		DefaultTreeCellRenderer renderer = new BatsTreeCellRenderer(); 
		renderer.setClosedIcon(SiEditPane.folder); 
		renderer.setLeafIcon(SiEditPane.file); 
		renderer.setOpenIcon(SiEditPane.folderopen); 
		myTree.setCellRenderer(renderer);
		
		// The root is an empty placeholder, so it is hidden and only the copied bouquet entries
		// show.
		myTree.setRootVisible(false);
		JScrollPane jsp = new JScrollPane(myTree);
		jsp.setMaximumSize(new Dimension(250, 400));
		jsp.setPreferredSize(new Dimension(250, 400));
		jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
		jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(), jsp.getBorder()));
		rightPane.add(jsp);

		JPanel button = new JPanel();
		button.setLayout(new FlowLayout(FlowLayout.RIGHT));
		button.setMaximumSize(new Dimension(250, 40));
		button.setAlignmentX(Component.LEFT_ALIGNMENT);
		jbOk = new JButton("OK");
		jbOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					TreeNode parentNode = getSelectedNode();
					// With nothing selected the dialog closes without adding anything.
					if(parentNode == null){ 
						SelectBouquetIdPane.this.dispose();
						return ;
					}
					Object o = ((DefaultMutableTreeNode)parentNode).getUserObject();
					// Any other selection only closes the dialog; a result of 1 shows a message,
					// other results are accepted silently, and exceptions are printed.
					if (o instanceof BouquetSection) {
						int s = siPane.getController().addNodeBat((DefaultMutableTreeNode)parentNode, node);
						if (s == 1) {
							JOptionPane.showMessageDialog(SelectBouquetIdPane.this.siPane, "Ts:Exist");
						}
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				// Runs after the try block, so the dialog closes on every path except the early
				// return above, which also disposes.
				SelectBouquetIdPane.this.dispose();
			}
		});
		button.add(jbOk);

		setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(rightPane);
		add(button);
		setTitle("Select BouquetId");
		setSize(260, 480);
		setVisible(true);
	}

	/**
	 * getSelectionPath returns null when nothing is selected; the resulting NullPointerException
	 * is mapped to a null return.
	 */
	private TreeNode getSelectedNode() {
		try{
			return (TreeNode) myTree.getSelectionPath().getLastPathComponent();
		}catch(NullPointerException e){
			return null;
		}
	}
	
    /**
     * Labels bouquet nodes with their ID, so a BouquetSection with ID 5 shows as "Bouquet_Id(5)";
     * other nodes keep the default text, and every value must be a DefaultMutableTreeNode.
     */
    class BatsTreeCellRenderer extends DefaultTreeCellRenderer { 
		private static final long serialVersionUID = 1L;

		public Component getTreeCellRendererComponent(JTree tree, Object value, 
                 boolean sel, boolean expanded, boolean leaf, int row, 
                 boolean hasFocus) { 

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, 
               row, hasFocus); 
            
            Object o = ((DefaultMutableTreeNode)value).getUserObject(); 

            if (o instanceof BouquetSection) { 
                 BouquetSection bouquetSection = (BouquetSection) o; 
                 
                 this.setText("Bouquet_Id(" + bouquetSection.getBouquetId()+")");
             } 
            
           return this; 
        } 
        
    }
}
