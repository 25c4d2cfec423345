/*
 * Shows the SI tables read from each input as a tree, and lets the user copy a selected NIT,
 * transport stream, BAT, bouquet or BAT list entry into the output SI that the SiEditPane's
 * controller holds. The constructor first collects each input's NitAnalysis, then builds treeModel
 * from those NITs (and, for device type 6, the BAT sections), then creates the view. createGUI
 * needs treeModel to be set already. The "<" button handler asks how to merge, copies the selected
 * subtree with copyNode, hands the copy to the controller and then refreshes siPane.
 * NitsTreeCellRenderer labels each node from its user object and turns the numeric channel keys
 * into input names that depend on the device type.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.si.Controller;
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
import java.util.Set;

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

	private MyJTree inputTree;
	private DefaultTreeModel treeModel;
	private JButton addBtn;

	/**
	 * Uses the same keys as siPane.getSiIns(). A value is null when that input has no SIModel.
	 */
	private HashMap<String, NitAnalysis> nitIns;

	private SiEditPane siPane;

	public SelectSourceNitPane(SiEditPane siPane) {

		this.siPane = siPane;

		this.nitIns = getNITs();

		fillTreeModel();

		createGUI();

	}

	/**
	 * Builds a hidden "SI" root with one child per input key. Each child holds a node built from a
	 * clone of the input's NIT rather than the instance in nitIns, plus a BAT node for device type
	 * 6.
	 */
	private void fillTreeModel() {

		DefaultMutableTreeNode n = new DefaultMutableTreeNode("SI");

		HashMap<String, SIModel> siIns = siPane.getSiIns();

		Set<String> keys = siIns.keySet();

		/**
		 * add a channel node with its NIT (and BAT) node for each input
		 */
		for (String s : keys) {
			boolean connectB = false;

			switch (siPane.deviceType) {
			case 21:
				connectB = true;
				break;
			}

			// For device type 21, input "0" gets no channel node at all.
			if ((connectB) && (s.equals("0")))
				continue;

			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(s);

			// Inputs without an SIModel are dropped. The channel node built just above is then
			// discarded.
			if (siIns.get(s) == null)
				continue;

			if (nitIns.get(s) != null) {
				NitAnalysis nitClone = (NitAnalysis) nitIns.get(s).clone();

				channelNode.add(NodeCreator.createNITNode(nitClone));
			}

			// Only device type 6 shows BATs. getBATs rebuilds the whole map on every pass of the
			// loop, and only the current key is read from it.
			switch (siPane.deviceType) {
			case 6:
				HashMap<String, BatSection> batIns = getBATs();
				if (batIns.get(s) != null) {
					BatSection batClone = (BatSection) batIns.get(s).clone();
					channelNode.add(NodeCreator.createBatNode(batClone));
				}
			}

			n.add(channelNode);

		}

		treeModel = new DefaultTreeModel(n);

	}

	/**
	 * Returns one entry per input key, with null where the SIModel is null. It returns an empty
	 * map when siIns is null. If getNita throws, the stack trace is printed and the entries put so
	 * far are returned.
	 */
	private HashMap<String, NitAnalysis> getNITs() {
		HashMap<String, NitAnalysis> nits = new HashMap<String, NitAnalysis>();

		HashMap<String, SIModel> siIns = this.siPane.getSiIns();

		try {
			if (siIns != null) {
				for (String s : siIns.keySet()) {
					nits.put(s, siIns.get(s) == null ? null : siIns.get(s).getNita());
				}
				return nits;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return nits;
	}

	/**
	 * Works like getNITs, but collects each input's BatSection.
	 */
	private HashMap<String, BatSection> getBATs() {
		HashMap<String, BatSection> bats = new HashMap<String, BatSection>();

		HashMap<String, SIModel> siIns = this.siPane.getSiIns();

		try {
			if (siIns != null) {
				for (String s : siIns.keySet()) {
					bats.put(s, siIns.get(s) == null ? null : siIns.get(s).getBatSection());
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

		inputTree = new MyJTree(treeModel);

		DefaultTreeCellRenderer renderer = new NitsTreeCellRenderer();
		renderer.setClosedIcon(SiEditPane.folder);
		renderer.setLeafIcon(SiEditPane.file);
		renderer.setOpenIcon(SiEditPane.folderopen);

		inputTree.setCellRenderer(renderer);

		// The "SI" root is hidden, so the input channels appear as the top-level rows.
		inputTree.setRootVisible(false);

		JScrollPane jsp = new JScrollPane(inputTree);

		jsp.setMaximumSize(new Dimension(420, 445));
		jsp.setPreferredSize(new Dimension(420, 445));
		jsp.setAlignmentX(Component.LEFT_ALIGNMENT);
		jsp.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(), jsp.getBorder()));
		rightPane.add(jsp);

		final JPanel leftbuttons = new JPanel();
		leftbuttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		leftbuttons.setMaximumSize(new Dimension(250, 40));
		leftbuttons.setAlignmentX(Component.LEFT_ALIGNMENT);

		// The button sits left of the input tree and copies the selection across into the output
		// SI.
		this.addBtn = new JButton("<");
		this.addBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					TreeNode node = getSelectedNode();

					if (node == null)
						return;

					Object o = ((DefaultMutableTreeNode) node).getUserObject();

					// showOptionDialog returns the index into this array: 0 for Overwrite, 1 for
					// Append, 2 for Cancel. Closing the dialog returns -1, which matches no
					// branch, so nothing is copied.
					Object[] options = { "Overwrite", "Append", "Cancel" };

					if (o instanceof NitAnalysis) {
						int n = JOptionPane
								.showOptionDialog(
										siPane,
										"Would you like to overwrite the output NIT?",
										"Question", JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										options, options[2]);
						// Overwrite removes the output table level 2 and inserts a copy of the
						// whole NIT subtree under the SI level node.
						if (n == 0) {
							DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane
									.getController().getSiLevelNode();

							siPane.getController().removeTableLevelNode(2);
							siPane.getController().addNode(copyNode(node),
									rootnode, 2, 0);
						} else if (n == 1) {
							// Append keeps the output NIT and adds a copy of each child of the
							// selected NIT, one at a time.
							@SuppressWarnings("rawtypes")
							Enumeration enu = node.children();
							while (enu.hasMoreElements()) {
								siPane.getController().addNode(
										copyNode((TreeNode) enu.nextElement()));
							}
						} else if (n == 2)
							return;
					}
					// A single transport stream is appended directly, without asking.
					if (o instanceof Nit) {
						siPane.getController().addNode(copyNode(node));
					}

					if (o instanceof BatSection) {
						int n = JOptionPane
								.showOptionDialog(
										siPane,
										"Would you like to overwrite the output BAT?",
										"Question", JOptionPane.YES_NO_CANCEL_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										options, options[2]);
						// Overwrite for a BAT works like the NIT case, but uses table level 6 and
						// the arguments 6 and 4.
						if (n == 0) {
							DefaultMutableTreeNode rootnode = (DefaultMutableTreeNode) siPane
									.getController().getSiLevelNode();

							siPane.getController().removeTableLevelNode(6);
							siPane.getController().addNode(copyNode(node),
									rootnode, 6, 4);

						} else if (n == 1) {
							// Append copies each bouquet of the selected BAT through addNodeBat.
							@SuppressWarnings("rawtypes")
							Enumeration enu = node.children();
							while (enu.hasMoreElements()) {
								siPane.getController().addNodeBat(
										(DefaultMutableTreeNode) copyNode((TreeNode) enu
												.nextElement()));
							}
						} else if (n == 2)
							return;
					}
					if (o instanceof BouquetSection) {
						int s = siPane.getController()
								.addNodeBat(
										(DefaultMutableTreeNode) copyNode(node));
						// addNodeBat returns 0 when the output already has this bouquet ID. The
						// user is told, and nothing else happens here.
						if (s == 0)
							JOptionPane.showMessageDialog(siPane,
									"Bouquet ID:Exist");
					}

					// If the output BAT table already has bouquets, SelectBouquetIdPane receives
					// the copied entry. Otherwise the copy is added together with the entry's
					// parent from the input tree.
					if (o instanceof BatList) {
						int num = siPane.getController().getTableIndex(Controller.BAT);
						MutableTreeNode tableLevelNode = (MutableTreeNode) siPane
								.getController().getTableLevelNode(num);
						int count = tableLevelNode.getChildCount();
						if (count > 0) {
							new SelectBouquetIdPane(siPane, copyNode(node));
						}
						else
							siPane.getController().addNodeBat(
									(DefaultMutableTreeNode) node.getParent(),
									copyNode(node));
					}

					// Runs after every branch, including when the selected node matched no table
					// type.
					siPane.updateTreeView();
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

		});

		leftbuttons.add(addBtn);

		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		this.add(leftbuttons);
		this.add(rightPane);

	}

	/**
	 * Copies a subtree recursively. DefaultMutableTreeNode.clone returns a node with no parent and
	 * no children that shares the user object, so each child is copied and re-added. For example,
	 * a NIT node with two transport streams, each holding one descriptor, yields five new nodes.
	 * Every node must be a DefaultMutableTreeNode.
	 */
	public MutableTreeNode copyNode(TreeNode node) {
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node)
				.clone();
		Enumeration<?> e = node.children();
		while (e.hasMoreElements()) {
			rootNode.add(copyNode((TreeNode) e.nextElement()));
		}
		return rootNode;
	}

	/**
	 * Returns null when nothing is selected. In that case getSelectionPath returns null, and the
	 * resulting NullPointerException is caught.
	 */
	public TreeNode getSelectedNode() {
		try {

			return (TreeNode) inputTree.getSelectionPath()
					.getLastPathComponent();
		} catch (java.lang.NullPointerException e) {
			return null;
		}
	}

	/**
	 * This pane only reads the input tree, so it has nothing to write back and nothing to show.
	 */
	@Override
	public Object changeToTree() {
		return null;
	}

	@Override
	public void show(TreeNode node) {

	}

	class NitsTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;

		public NitsTreeCellRenderer() {

		}

		/**
		 * Calls super first so selection colours and icons still apply, then replaces the text by
		 * the type of the user object. Types that match no check keep the default text from super.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
					row, hasFocus);

			Object o = ((DefaultMutableTreeNode) value).getUserObject();

			StringBuilder sb = new StringBuilder();

			if (o instanceof NitAnalysis) {
				NitAnalysis nit = (NitAnalysis) o;
				sb.append("NIT (Network ID ");
				sb.append(nit.getNetwork_id());
				sb.append(")");
				sb.trimToSize();
				setText(sb.toString());
			}
			if (o instanceof Nit) {
				Nit ts = (Nit) o;
				sb.append("TS (TS ID ");
				sb.append(ts.getTransport_stream_id());
				sb.append(", ON ID ");
				sb.append(ts.getOriginal_network_id());
				sb.append(")");
				sb.trimToSize();
				setText(sb.toString());
			}

			if (o instanceof BatSection) {
				setText("BAT");
			}
			if (o instanceof BouquetSection) {
				BouquetSection bouquetSection = (BouquetSection) o;
				sb.append("Bouquet ID (");
				sb.append(bouquetSection.getBouquetId());
				sb.append(")");
				sb.trimToSize();
				setText(sb.toString());
			}
			if (o instanceof BatList) {
				BatList batList = (BatList) o;
				sb.append("TS (TS ID ");
				sb.append(batList.getTransportStreamId());
				sb.append(", ON ID ");
				sb.append(batList.getOriginalNetworkId());
				sb.append(")");
				sb.trimToSize();
				setText(sb.toString());
			}

			if (o instanceof Descriptor) {
				setText(o.getClass().getSimpleName());
			}

			// channel nodes: label the input channel number by device type
			if (o instanceof String) {
				if (o.toString().equals("SI")) {
					return this;
				}

				// The label stays empty when the device type or the channel number has no mapping.
				// A key that is not numeric makes Integer.parseInt throw.
				String s = "";

				if ((siPane.deviceType == 31)
						|| (siPane.deviceType == 32)
						|| (siPane.deviceType == 33)
						|| (siPane.deviceType == 34)
						|| (siPane.deviceType == 35)) {
					// Example: for type 33, key "1" shows "DS3", while types 31, 32, 34 and 35
					// show "Tuner" for the same key.
					switch (Integer.parseInt(o.toString())) {

					case 0:
						s = "ASI";
						break;
					case 1:
						if ((siPane.deviceType == 31)
								|| (siPane.deviceType == 32)
								|| (siPane.deviceType == 34)
								|| (siPane.deviceType == 35)) {
							s = "Tuner";
						} else if (siPane.deviceType == 33) {
							s = "DS3";
						}
						break;
					case 2:
						s = "IP";
						break;
					case 3:
						s = "CI";
						break;
					}
				}
				
				if(siPane.deviceType == 36){
					switch (Integer.parseInt(o.toString())) {
					case 0:
						s = "ASI-1";
						break;
					case 1:
						s = "Tuner";
						break;
					case 2:
						s = "IP";
						break;
					case 3:
						s = "CI";
						break;
					case 4:
						s = "ASI-2";
						break;
					case 5:
						s = "BISS";
						break;
					}
					
				}
				
				if (siPane.deviceType == 39) {
					switch (Integer.parseInt(o.toString())) {

					case 0:
						s = "ASI";
						break;
					case 1:
						s = "Tuner";
						break;
					case 2:
						s = "IP";
						break;
					case 3:
						s = "CI";
						break;
					case 5:
						s = "BISS";
						break;
					}
				}

				if ((siPane.deviceType == 1)
						|| (siPane.deviceType == 2)
						|| (siPane.deviceType == 6)) {
					// Input type 1 uses the ASI layout, where key 0 shows "ASI-2". Any other input
					// type shows "Tuner" for key 0.
					if (siPane.getInputType() == 1) {
						switch (Integer.parseInt(o.toString())) {
						case 0:
							s = "ASI-2";
							break;
						case 1:
							s = "ASI-1";
							break;
						case 2:
							s = "SPI";
							break;
						case 3:
							s = "DS3";
							break;
						}
					} else {
						switch (Integer.parseInt(o.toString())) {
						case 0:
							s = "Tuner";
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
				}
				
				if(siPane.deviceType == 11){
					// Each row is a {number, label} pair. The first row whose number equals the
					// key supplies the label; for instance, row {"2", "X"} labels key "2" as "X".
					String[][] channelNodes = siPane.getChannelNodes();
					int channelNumber = Integer.parseInt(o.toString());
					for(int i = 0;i < channelNodes.length;i ++){
						String channelText = channelNodes[i][0];
						int channel = Integer.parseInt(channelText);
						if(channelNumber == channel){
							s = channelNodes[i][1];
							break;
						}
					}
				}
				if((siPane.deviceType == 37) || (siPane.deviceType == 38)){
					switch(Integer.parseInt(o.toString())){
					case 0:
						s = "Tuner-A";
						break;
					case 1:
						s = "Tuner-B";
						break;
					
					case 2:
						s = "CI-A";
						break;
					case 3:
						s = "CI-B";
						break;
					}
				}
				if(siPane.deviceType == 21){
					// Every channel of type 21 gets the label of the first row, whatever its key.
					String[][] channelNodes = siPane.getChannelNodes();
					s = channelNodes[0][1];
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
				if(siPane.deviceType == 4){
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
