/*
 * Modal dialog that lists the bouquets currently under the table-level node and lets the user pick
 * one as the target for a node. fillTreeModel() copies each bouquet node into a separate
 * hidden-root model. createGUI() builds the tree, with a renderer that labels bouquets by ID, and
 * ends by showing the dialog. Pressing OK asks the controller to add the given node under the
 * chosen bouquet, then disposes the dialog.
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

/**
 * 添加Bouquet Id面板
 * 
 */
public class SelectBouquetIdPane extends JDialog {
	private static final long serialVersionUID = 1L;
	private JButton jbOk;
	private SiEditPane siPane;
	private MyJTree myTree;

	private DefaultTreeModel treeModel;
	/**
	 * The node to be added under the chosen bouquet, passed to addNodeBat on OK.
	 */
	private TreeNode node;

	public SelectBouquetIdPane(SiEditPane siPane, TreeNode node) {
		super(siPane);
		this.siPane = siPane;
		this.node = node;
		// Set before createGUI() calls setVisible(true). Because the dialog is modal, that call
		// blocks and the constructor returns only after the dialog is disposed.
		super.setModal(true);
		fillTreeModel();
		createGUI();
	}

	/** 用BAT表下各Bouquet节点的副本填充树模型 */
	private void fillTreeModel() {
		// The controller maps table 6 to an index, then returns that table's tree node, whose
		// children are listed here.
		int num = siPane.getController().getTableIndex(6);
		DefaultMutableTreeNode p = (DefaultMutableTreeNode) siPane.getController().getTableLevelNode(num);

		DefaultMutableTreeNode bouquetIdNode = new DefaultMutableTreeNode();
		int count = p.getChildCount();
		for (int i = 0; i < count; i++) {
			// DefaultMutableTreeNode.clone() copies the node without parent or children, sharing
			// the user object. The dialog therefore lists one level of leaves, and the original
			// nodes are not moved out of the main tree by add().
			bouquetIdNode.add((MutableTreeNode) ((DefaultMutableTreeNode) p.getChildAt(i)).clone());
		}

		treeModel = new DefaultTreeModel(bouquetIdNode);
	}

	protected void createGUI() {
		JPanel rightPane = new JPanel();
		rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));
		/** Bouquet树 */
		myTree = new MyJTree(treeModel);
		DefaultTreeCellRenderer renderer = new BatsTreeCellRenderer();
		renderer.setClosedIcon(SiEditPane.folder);
		renderer.setLeafIcon(SiEditPane.file);
		renderer.setOpenIcon(SiEditPane.folderopen);
		myTree.setCellRenderer(renderer);
		// The empty root is hidden, so the bouquet copies appear as top-level rows.
		myTree.setRootVisible(false);
		JScrollPane jsp = new JScrollPane(myTree);
		jsp.setMaximumSize(new Dimension(250, 400));
		jsp.setPreferredSize(new Dimension(250, 400));
		jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
		jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), jsp.getBorder()));
		rightPane.add(jsp);

		/** 按钮面板 */
		JPanel button = new JPanel();
		button.setLayout(new FlowLayout(FlowLayout.RIGHT));
		button.setMaximumSize(new Dimension(250, 40));
		button.setAlignmentX(Component.LEFT_ALIGNMENT);
		jbOk = new JButton("OK");
		jbOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					TreeNode parentNode = getSelectedNode();
					if (parentNode == null) {
						SelectBouquetIdPane.this.dispose();
						return;
					}
					Object o = ((DefaultMutableTreeNode) parentNode).getUserObject();
					if (o instanceof BouquetSection) {
						// The selected node is the copy, not the original tree node; it still
						// carries the same BouquetSection user object. A result of 1 shows the
						// "Ts:Exist" message, and other results are not reported.
						int s = siPane.getController().addNodeBat((DefaultMutableTreeNode) parentNode, node);
						// 1表示节点已存在
						if (s == 1) {
							JOptionPane.showMessageDialog(siPane, "Ts:Exist");
						}
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}

				// Reached after success, refusal or an exception, so the dialog closes on every OK
				// press.
				SelectBouquetIdPane.this.dispose();
			}
		});
		button.add(jbOk);

		super.setLayout(new FlowLayout(FlowLayout.RIGHT));
		super.add(rightPane);
		super.add(button);
		super.setTitle("Select BouquetId");
		super.setSize(260, 480);
		super.setVisible(true);
	}

	/** 返回选中的TreeNode */
	private TreeNode getSelectedNode() {
		try {
			// getSelectionPath() gives null when nothing is selected; the resulting
			// NullPointerException is turned into a null return.
			return (TreeNode) myTree.getSelectionPath().getLastPathComponent();

		} catch (NullPointerException e) {
			return null;
		}
	}

	class BatsTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;

		public BatsTreeCellRenderer() {
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			// The superclass call comes first so the selection colours and icons are applied
			// before the text is replaced. For example, bouquet ID 4097 is shown as
			// "Bouquet_Id(4097)".
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			Object o = ((DefaultMutableTreeNode) value).getUserObject();
			if (o instanceof BouquetSection) {
				BouquetSection bouquetSection = (BouquetSection) o;
				setText("Bouquet_Id(" + bouquetSection.getBouquetId() + ")");
			}

			return this;

		}
	}
}
