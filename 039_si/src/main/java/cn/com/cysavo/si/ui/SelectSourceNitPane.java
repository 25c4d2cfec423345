/*
 * Shows each input source's NIT as a tree and copies a chosen NIT or transport stream into the
 * edit pane's output tree. The constructor reads one NIT per input key, builds a hidden-root model
 * with one node per input holding its NIT subtree, then lays out the panel. The "<" button
 * deep-copies the selection's node structure and hands it to the edit pane's Controller, which
 * replaces the NIT actual table, appends the NIT's children, or adds one transport stream. The
 * edit pane's view is then refreshed.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.si.Controller;
import cn.com.cysavo.si.NodeCreator;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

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
 * 选择源数据UI
 * 
 */
public class SelectSourceNitPane extends JPanel implements
		ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;

	/** 输入树 */
	private MyJTree inputTree;

	private DefaultTreeModel treeModel;

	/** add按钮 */
	private JButton addBtn;

	private HashMap<String, NitAnalysis> nitIns;

	/** SiEditPane实例 */
	private SiEditPane siPane;

	/**
	 * Order matters: fillTreeModel reads nitIns, and createGUI needs the model that fillTreeModel
	 * builds.
	 */
	public SelectSourceNitPane(SiEditPane siPane) {
		this.siPane = siPane;
		nitIns = getNITs();
		fillTreeModel();
		createGUI();
	}

	/**
	 * 填充TreeModel
	 */
	protected void fillTreeModel() {
		// The root is hidden and is left unlabeled by the renderer.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("SI");

		// HashMap iteration decides the order of the input nodes, so that order is not stable.
		for (String s : nitIns.keySet()) {
			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(s);
			// An input with no NIT gets no node; the channel node built for it is discarded.
			if (nitIns.get(s) == null) {
				continue;
			}
			// 克隆一个，防止删掉的是真正的输入
			NitAnalysis nitClone = (NitAnalysis) nitIns.get(s).clone();
			channelNode.add(NodeCreator.createNITNode(nitClone));
			root.add(channelNode);
		}
		treeModel = new DefaultTreeModel(root);
	}

	/**
	 * 获得输入中所有的nit实例
	 * 
	 * @return 所有输入里的NitAnalysis类 map<String, SIModel> siIns中key代表输入 源类型
	 */
	protected HashMap<String, NitAnalysis> getNITs() {

		// Keys are the edit pane's input keys, and a value is null when that input has no NIT
		// actual. Returns an empty map when there are no inputs; an exception prints its stack
		// trace and returns whatever was collected.
		HashMap<String, NitAnalysis> nits = new HashMap<String, NitAnalysis>();
		try {
			if (siPane.getSiIns() != null) {
				for (String s : siPane.getSiIns().keySet()) {
					nits.put(s, (siPane.getSiIns().get(s)).getNita());
				}
				return nits;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return nits;
	}

	protected void createGUI() {
		JPanel rightPane = new JPanel(); // 输入
		rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.Y_AXIS));
		JLabel lb = new JLabel("INPUT NIT");
		lb.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		rightPane.add(lb);

		inputTree = new MyJTree(treeModel);
		DefaultTreeCellRenderer renderer = new NitsTreeCellRenderer();
		renderer.setClosedIcon(SiEditPane.folder);
		renderer.setLeafIcon(SiEditPane.file);
		renderer.setOpenIcon(SiEditPane.folderopen);
		inputTree.setCellRenderer(renderer);
		// Hiding the root shows each input as a top-level node.
		inputTree.setRootVisible(false);

		JScrollPane jsp = new JScrollPane(inputTree);
		jsp.setMaximumSize(new Dimension(250, 400));
		jsp.setPreferredSize(new Dimension(250, 400));
		jsp.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
		jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(), jsp.getBorder()));
		rightPane.add(jsp);

		JPanel leftbuttons = new JPanel();
		leftbuttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		leftbuttons.setMaximumSize(new Dimension(250, 40));
		leftbuttons.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
		addBtn = new JButton("<");
		addBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					TreeNode node = getSelectedNode();
					// With nothing selected, the button does nothing.
					if (node == null) {
						return;
					}
					Object o = ((DefaultMutableTreeNode) node).getUserObject();
					// 判断选择的是NIT节点还是TS节点
					if (o instanceof NitAnalysis) {

						// The dialog returns 0 for Overwrite, 1 for Append and 2 for Cancel.
						// Closing it returns -1, which skips every branch and only refreshes the
						// view.
						Object[] options = { "Overwrite", "Append", "Cancel" };
						int n = JOptionPane
								.showOptionDialog(
										siPane,
										"Would you like to overwrite the output NIT?",// description
										"Question",//title
										JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,//icon
										options, //string[] options
										options[2]);
						// Overwrite removes the old NIT actual table and inserts the copy at root
						// index 0, which shifts every other recorded table index up by one.
						if (n == 0) {

							DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane
									.getController().getSiLevelNode();
							// 先删除之前的nit再加入
							siPane.getController().removeTableLevelNode(
									Controller.NIT_ACTUAL);
							siPane.getController().addNode(copyNode(node),
									rootnode, Controller.NIT_ACTUAL, 0);
						} else if (n == 1) {
							// 得到输入的所有的ts节点
							Enumeration<?> enu = node.children();

							while (enu.hasMoreElements()) {
								siPane.getController().addNode(
										copyNode((TreeNode) enu.nextElement()));
							}

						} else if (n == 2) {
							return;
						}
					}
					if (o instanceof Nit) {
						// 如果要加入的是TS节点不要判断是否覆盖节点，直接添加就可以了
						siPane.getController().addNode(copyNode(node));
					}
					// Reached after every branch except Cancel.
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
	 * 复制一个节点
	 * 
	 * @param node
	 * @return
	 */
	public MutableTreeNode copyNode(TreeNode node) {
		// DefaultMutableTreeNode.clone copies no parent or children and shares the user object, so
		// the children are rebuilt here recursively.
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) (((DefaultMutableTreeNode) node)
				.clone());

		Enumeration<?> e = node.children();
		while (e.hasMoreElements()) {
			rootNode.add(copyNode((TreeNode) e.nextElement()));
		}
		return rootNode;
	}

	/**
	 * 得到所选择的树中的节点
	 * 
	 * @return
	 */
	public TreeNode getSelectedNode() {
		// With no selection getSelectionPath returns null, and the caught NullPointerException
		// becomes a null result.
		try {
			return (TreeNode) inputTree.getSelectionPath()
					.getLastPathComponent();
		} catch (NullPointerException e) {

		}
		return null;
	}

	/**
	 * 转变为Tree
	 */
	public Object changeToTree() {
		return null;
	}

	public void show(TreeNode node) {

	}

	class NitsTreeCellRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;

		/**
		 * Labels each node by its user object: a NIT shows its network id, a TS its two ids, and a
		 * descriptor its class name.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
					row, hasFocus);
			DefaultMutableTreeNode dep1Node = (DefaultMutableTreeNode) value;
			Object o = dep1Node.getUserObject();
			if (o instanceof NitAnalysis) {
				NitAnalysis nit = (NitAnalysis) o;
				setText("NIT(network id " + nit.getNetwork_id() + ")");
			}
			if (o instanceof Nit) {
				Nit ts = (Nit) o;
				setText("TS(transport stream id " + ts.getTransport_stream_id()
						+ ", original network id " + ts.getOriginal_network_id()
						+ ")");
			}
			if (o instanceof Descriptor) {
				setText(o.getClass().getSimpleName());
			}
			// Strings other than "SI" are input keys. They are parsed as integers and mapped to
			// port names by device type, and an unlisted type or key leaves the text empty.
			if (o instanceof String) {
				if (o.toString().equals("SI")) {
					return this;
				}
				String s = "";

				if (siPane.deviceType == 31
						|| siPane.deviceType == 32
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
					}
				}
				if (siPane.deviceType == 1
						|| siPane.deviceType == 2) {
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
				// Keys count from 0 here, so key "2" shows as "ASI3".
				if (siPane.deviceType == 11) {
					int a = Integer.parseInt(o.toString());
					s = "ASI" + (a + 1);
				}
				if (siPane.deviceType == 36) {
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
				// Type 21 shows the same label for every input.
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
					}
				}
				setText(s);
			}
			return this;
		}

	}
}
