/*
 * Shows the topology as a three-level JTree inside a shared panel: root "topology", subnet nodes,
 * and device nodes. The device text is split as "<a>:<ip>;<b>;<status>". The tree is filled at
 * construction from the model's subnet map. clear and removeCurrentNode run in SwingWorkers that
 * report progress to a ProgressDialog. They do tree changes on the event thread, delete the stored
 * topology files and prune the shared address list in MyDefultTreeModel.treeModel. changeTree and
 * changeTopology take a status text for one IP. They update the matching tree node's status field,
 * or the matching GEF figure's color and HighLight, which also reloads TopologyTableModel.
 */
package com.obrinia.topology.jtree;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.util.GEFUtil;
import com.obrinia.topology.util.HighLight;
import com.obrinia.topology.util.ProgressDialog;
import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;

public class DynamicTree extends JPanel {

	private static final long serialVersionUID = -6732245255631881344L;

	/**
	 * Supplies the saved subnet map read by initTree; every node insert goes through it so the
	 * JTree is notified.
	 */
	private MyDefultTreeModel treeModel;

	private DefaultMutableTreeNode rootNode;

	private JTree tree;

	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * 子网名与其节点列表的映射
	 * topology树第一层为根目录，第二层为子网目录，第三层为子网中对应的节点
	 */
	private Map<String, List<String>> map;

	private static DynamicTree dynamicTree = null;

	/**
	 * Supplies the device_online and device_offline values that status texts are compared with.
	 */
	private Properties properties = ResourceInitial.parseAlarm();

	private DynamicTree() {
		super(new GridLayout(1, 0));
		rootNode = new DefaultMutableTreeNode("topology");
		treeModel = new MyDefultTreeModel(rootNode);
		tree = new JTree(treeModel);
		tree.setEditable(false);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		tree.setCellRenderer(new MyDefaultTreeCellRenderer());

		tree.setShowsRootHandles(true);

		// Runs after tree and model exist, because addObject selects and refreshes the JTree.
		initTree();

		JScrollPane scrollPane = new JScrollPane(tree);
		add(scrollPane);
	}

	public static DynamicTree getInstance() {
		if (dynamicTree == null) {
			dynamicTree = new DynamicTree();
		}

		return dynamicTree;
	}

	/**
	 * 在初始化整体目录树时，加载已配置文件并添加到对应节点下
	 */
	public void initTree() {
		map = treeModel.getMap();
		if (map.isEmpty() != true) {
			Set<String> keys = map.keySet();
			Iterator<String> it = keys.iterator();
			while (it.hasNext()) {
				String key = it.next();
				List<String> values = map.get(key);
				// Each map key becomes a subnet under the root, and its strings become device
				// nodes under that subnet.
				DefaultMutableTreeNode subnet = addObject(key);
				for (String str : values) {
					addObject(subnet, str);
				}
			}
		}

	}

	/**
	 * 清除所有节点及已设定的xml配置文件
	 */
	public void clear() {
		final ProgressDialog dialog = new ProgressDialog(
				AgentsMgrUIFrame2.mainFrame);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				dialog.setVisible();
			}
		});

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// Progress of 0, 20, 60 and 100 reaches the dialog through the listener added
				// before execute.
				setProgress(0);
				// This runs off the event thread; tree changes are handed to the event thread and
				// file deletes happen on the worker thread.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// removeAllChildren sends no model events, so reload is needed for the
						// JTree to drop the old rows.
						rootNode.removeAllChildren();
						treeModel.reload();
					}
				});
				setProgress(20);
				// 删除所有已存储的xml配置文件
				File dir = new File(ResourceInitial.APP_CONTEXT_PATH
						+ "topology");
				// Only files directly inside the topology folder are deleted.
				if (dir.exists() && dir.isDirectory()) {
					File[] files = dir.listFiles();
					if (files != null && files.length != 0) {
						for (File file : files) {
							file.delete();
						}
					}
				}
				setProgress(60);
				ResourceInitial.clear();
				GEFUtil.paint();

				setProgress(100);
				return null;
			}

			@Override
			protected void done() {
				// done runs on the event thread after the work ends, emptying the address list so
				// the cleared IPs can be assigned again.
				MyDefultTreeModel.treeModel.setAddress(new ArrayList<String>());
				// This is the worker's own listener list, undoing the registration made before
				// execute.
				removePropertyChangeListener(dialog);
				dialog.dispose();
			}

		};
		worker.addPropertyChangeListener(dialog);
		worker.execute();

	}

	/**
	 * 删除当前子网节点
	 */
	public void removeCurrentNode() {

		final ProgressDialog dialog = new ProgressDialog(
				AgentsMgrUIFrame2.mainFrame);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				dialog.setVisible();
			}
		});

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				setProgress(0);
				// A one-slot array lets the event-thread Runnable pass the selection back to this
				// worker thread.
				final TreePath[] selection = new TreePath[1];
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						selection[0] = tree.getSelectionPath();
					}
				});
				TreePath currentSelection = selection[0];
				if (currentSelection != null) {
					final DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) (currentSelection
							.getLastPathComponent());
					MutableTreeNode parent = (MutableTreeNode) (currentNode
							.getParent());
					// Only the root has no parent, so selecting the root removes nothing.
					if (parent != null) {
						Enumeration<DefaultMutableTreeNode> e = currentNode
								.children();
						String addr = null;
						List<String> addresses = MyDefultTreeModel
								.treeModel.getAddress();
						while (e.hasMoreElements()) {
							addr = e.nextElement().getUserObject().toString()
									.split(";")[0].split(":")[1];
							for (int i = 0; i < addresses.size(); i++) {
								if (addr.equals(addresses.get(i))) {
									addresses.remove(i);
								}
							}
						}
						MyDefultTreeModel.treeModel.setAddress(addresses);

						SwingUtilities.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								// Selection moves to the preorder predecessor, which is the root
								// or a node above, before the current node is removed.
								tree.setSelectionPath(new TreePath(currentNode
										.getPreviousNode().getPath()));
								treeModel.removeNodeFromParent(currentNode);
							}
						});
						setProgress(20);
						// The stored file is named after the removed node's text, in the same
						// topology folder that clear empties.
						String str = currentNode.getUserObject().toString();
						File file = new File(ResourceInitial.APP_CONTEXT_PATH
								+ "topology/" + str);
						if (file.exists() && file.isFile()) {
							file.delete();
						}

						setProgress(60);
						ResourceInitial.deleteXML(str);

						// If the removed subnet is the one currently open, the canvas is repainted
						// and the open filename reset.
						if (str.equals(ResourceInitial.filename)) {
							GEFUtil.paint();
							ResourceInitial.filename = "";
							ResourceInitial.isSave = false;
						}
					}
				} else {
					// Shown on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							JOptionPane.showMessageDialog(null, "请选择要删除的子网！");
						}
					});
				}

				setProgress(100);
				// Beeps whether or not anything was removed.
				toolkit.beep();
				return null;
			}

			@Override
			protected void done() {
				removePropertyChangeListener(dialog);
				dialog.dispose();
			}
		};

		worker.addPropertyChangeListener(dialog);
		worker.execute();
	}

	public DefaultMutableTreeNode addObject(Object child) {
		// Null or empty subnet names are refused with null; the new subnet is selected but not
		// scrolled into view.
		if (child == null || "".equals(child)) {
			return null;
		}

		return addObject(rootNode, child, false);
	}

	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);

		// Inserting through the model, not the node, fires the insert event the JTree needs.
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount());

		TreePath path = new TreePath(childNode.getPath());

		if (shouldBeVisible) {
			tree.scrollPathToVisible(path);
		}
		tree.setSelectionPath(path);
		tree.updateUI();
		return childNode;
	}

	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child) {
		// Devices may only go under a subnet, meaning a direct child of the root; any other parent
		// gives null.
		if (parent.getParent() == rootNode) {
			if (child == null || "".equals(child)) {
				return null;
			}
			return addObject(parent, child, false);
		} else {
			return null;
		}
	}

	/**
	 * 查找用户对象与给定值相同的子网节点
	 */
	public DefaultMutableTreeNode populateTree(Object o) {
		// Only direct children of the root are searched, and the first whose user object equals o
		// is returned.
		Enumeration<DefaultMutableTreeNode> e = rootNode.children();
		DefaultMutableTreeNode obj = null;
		while(e.hasMoreElements()){
			obj = e.nextElement();
			if(obj != null){
				if(obj.getUserObject().equals(o)){
					return obj;
				}
			}
		}
		return null;
	}

	
	/**
	 * Looks through every device under every subnet; the first whose IP field equals ip gets its
	 * third field rewritten, and the method returns.
	 */
	public void changeTree(String ip, String data) {
		Enumeration<DefaultMutableTreeNode> e = rootNode.children();
		DefaultMutableTreeNode obj = null;
		while (e.hasMoreElements()) {
			obj = e.nextElement();
			DefaultMutableTreeNode children = null;
			Enumeration<DefaultMutableTreeNode> child = obj.children();
			while (child.hasMoreElements()) {
				children = child.nextElement();
				String str = children.getUserObject().toString();
				String[] temp = str.split(";");
				// Device texts that do not split into exactly three parts are skipped.
				if (temp.length == 3) {
					String host = temp[0].split(":")[1];
					if (host.equals(ip)) {
						// Order matters: "Audio:Ok;Video:No" matches this branch first and becomes
						// true. The online check is case-sensitive, while the offline check
						// ignores case.
						if ((data.equals(properties.getProperty("device_online")))
								|| (data.lastIndexOf("has signal") != -1)
								|| (data.indexOf("Audio:Ok") != -1)
								|| (data.indexOf("Video:Ok") != -1)
								|| (data.lastIndexOf("Signal On") != -1)) {
							children
									.setUserObject(temp[0] + ";" + temp[1] + ";" + true);
						} else if ((data.lastIndexOf("has not signal") != -1)
								|| (data.indexOf("Audio:No") != -1)
								|| (data.indexOf("Video:No") != -1)
								|| (data.indexOf("Audio:Scramble") != -1)
								|| (data.indexOf("Video:Scramble") != -1)
								|| (data.lastIndexOf("Signal Off") != -1)) {
							children
									.setUserObject(temp[0] + ";" + temp[1] + ";" + "unknow");
						} else if (data.equalsIgnoreCase(properties
								.getProperty("device_offline"))) {
							children
									.setUserObject(temp[0] + ";" + temp[1] + ";" + false);
						} else {
							children
									.setUserObject(temp[0] + ";" + temp[1] + ";" + "unknow");
						}

						// Any exception while refreshing ends the method quietly, since it returns
						// either way.
						try {
							if (tree != null) {
								tree.updateUI();
							}
							obj.setUserObject(obj.getUserObject());
							if (tree != null) {
								tree.updateUI();
							}
						} catch (Exception err) {
							return;
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * 更新GEF区域相应的发生变化的图元素
	 */
	public void changeTopology(String address, String data) {
		// Reads the figures on the active layer of the current GEF editor.
		LayerPerspective layerP = (LayerPerspective) Globals.curEditor()
				.getLayerManager().getActiveLayer();
		List layerContent = layerP.getContents();
		if (layerContent == null) {
			return;
		} else {
			// A layer holding a single element is left unchanged.
			if (layerContent.size() == 1) {
				return;
			}

			FigDeviceNode node = null;
			HighLight high = null;

			for (Object obj : layerContent) {
				if (obj instanceof FigDeviceNode) {
					node = (FigDeviceNode) obj;
					String add = node.getIpaddress();
					// Only the first device figure whose IP equals address is updated.
					if (add.equals(address)) {
						high = node.getHigh();
						// Online: green, width 1, status 1, with any HighLight stopped and
						// detached. Color and status in the other branches are set only when no
						// HighLight is attached; otherwise a stopped one is only restarted.
						if ((data.equalsIgnoreCase(properties
								.getProperty("device_online")))
								|| (data.lastIndexOf("has signal") != -1)
								|| (data.indexOf("Audio:Ok") != -1)
								|| (data.indexOf("Video:Ok") != -1)
								|| (data.lastIndexOf("Signal On") != -1)) {
							node.setLineColor(Color.GREEN);
							node.setImageLineWidth(1);
							node.setStatus(1);
							node.redraw();
							if (high != null) {
								if (high.isRunning()) {
									high.stopHighLight();
								}
							}
							node.setHigh(null);

						} else if ((data.lastIndexOf("has not signal") != -1)
								|| (data.indexOf("Audio:No") != -1)
								|| (data.indexOf("Video:No") != -1)
								|| (data.indexOf("Audio:Scramble") != -1)
								|| (data.indexOf("Video:Scramble") != -1)
								|| (data.lastIndexOf("Signal Off") != -1)) {
							if (high == null) {
								node.setLineColor(Color.ORANGE);
								node.setImageLineWidth(4);
								node.setStatus(3);
								high = new HighLight();
								high.setNode(node);
								high.start();
								node.setHigh(high);
							} else {
								if (!high.isRunning()) {
									high.start();
								}
							}
						} else if (data
								.equalsIgnoreCase(properties
										.getProperty("device_offline"))) {
							if (high == null) {
								node.setLineColor(Color.RED);
								node.setImageLineWidth(4);
								node.setStatus(2);
								high = new HighLight();
								high.setNode(node);
								high.start();
								node.setHigh(high);
							} else {
								if (!high.isRunning()) {
									high.start();
								}
							}
						} else {
							// Unrecognized texts are treated like signal loss: orange, width 4,
							// status 3.
							if (high == null) {
								node.setLineColor(Color.ORANGE);
								node.setImageLineWidth(4);
								node.setStatus(3);
								high = new HighLight();
								high.setNode(node);
								high.start();
								node.setHigh(high);
							} else {
								if (!high.isRunning()) {
									high.start();
								}
							}
						}
						node.setDescriptor(data);
						TopologyTableModel tableModel = TopologyTableModel
								.getInstance();
						// Refills the table with this node, replacing whatever node it showed and
						// resetting its remembered IP.
						tableModel.setTableValue(node);
						return;
					}
				}
			}
		}

	}

	public DefaultMutableTreeNode getSelection() {
		// 得到被选中的节点
		DefaultMutableTreeNode parentNode = null;
		TreePath parentPath = tree.getSelectionPath();
		if (parentPath != null) {
			parentNode = (DefaultMutableTreeNode) (parentPath
					.getLastPathComponent());
		}
		return parentNode;
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	public JTree getTree() {
		return tree;
	}

	/**
	 * Listeners go on the JTree, not the panel, so clicks on tree rows reach them.
	 */
	public void addMouseListener(MouseListener listener) {
		tree.addMouseListener(listener);
	}

	/**
	 * 在树结构添加鼠标右键目录树菜单时，主要用于区分非子网节点的目录菜单
	 */
	public int isLeaf() {
		// Returns -1 when nothing is selected, 1 for the root, 2 for a subnet and 3 for a device.
		DefaultMutableTreeNode node = getSelection();
		if (node == null) {
			return -1;
		} else {
			if (node.getParent() == null) {
				return 1;
			} else if (node.getParent() == rootNode) {
				return 2;
			} else {
				return 3;
			}
		}
	}

	public Map<String, List<String>> getMap() {
		return map;
	}

	public void setMap(Map<String, List<String>> map) {
		this.map = map;
	}

}
