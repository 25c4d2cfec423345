/*
 * Builds the subnet tree panel: the shared DynamicTree sits in the centre and Add, Remove and
 * Clear buttons sit below it. One instance is created lazily through getInstance. Tree selection
 * changes set which buttons are enabled, based on the code from isLeaf. Button clicks and
 * right-click menu items both go to actionPerformed, which creates, deletes or clears subnets.
 * addDevice turns device figures into "name:ip;subnet;status" child nodes under a subnet node, and
 * the renderer and tree model later read that format back.
 */
package com.obrinia.topology.jtree;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.util.TopologySave;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * custom tree and node deletion and addition
 */

public class DynamicTreeDemo extends JPanel implements ActionListener,
		MouseListener, TreeSelectionListener {

	private static final long serialVersionUID = -2281211745113647515L;

	private static String ADD_COMMAND = "add";
	private static String REMOVE_COMMAND = "remove";
	private static String CLEAR_COMMAND = "clear";

	private JButton addButton;
	private JButton removeButton;
	private JButton clearButton;
	/**
	 * Taken from the DynamicTree singleton when the field is initialised, so every use of this
	 * panel works on that same tree and model.
	 */
	private DynamicTree treePanel = DynamicTree.getInstance();

	private static DynamicTreeDemo demo;

	/**
	 * Private so that the single instance can only come from getInstance.
	 */
	private DynamicTreeDemo() {
		super(new BorderLayout());

		// Registered before the buttons exist, but events only arrive after construction, so
		// valueChanged always finds the buttons set.
		treePanel.getTree().addTreeSelectionListener(this);

		addButton = new JButton("Add");
		addButton.setActionCommand(ADD_COMMAND);
		addButton.addActionListener(this);

		removeButton = new JButton("Remove");
		removeButton.setActionCommand(REMOVE_COMMAND);
		removeButton.addActionListener(this);

		clearButton = new JButton("Clear");
		clearButton.setActionCommand(CLEAR_COMMAND);
		clearButton.addActionListener(this);

		treePanel.setPreferredSize(new Dimension(150, 150));
		// Listens on the tree panel, not on this panel, so clicks on the tree reach mouseClicked.
		treePanel.addMouseListener(this);

		add(treePanel, BorderLayout.CENTER);

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		panel.add(addButton);

		c.gridx = 1;
		c.gridy = 0;
		panel.add(removeButton);

		c.gridx = 2;
		c.gridy = 0;
		panel.add(clearButton);

		add(panel, BorderLayout.SOUTH);
	}

	public static DynamicTreeDemo getInstance() {
		if (demo == null) {
			demo = new DynamicTreeDemo();
		}
		return demo;
	}

	/**
	 * With a null parent the current selection is used. If both are null, nothing is added and a
	 * message dialog is shown instead. The list is untyped, and anything that is not a plain
	 * FigDeviceNode is skipped.
	 */
	public void addDevice(DefaultMutableTreeNode parent, List list,boolean addOrUpdate) {
		// if parent is null add the node to current node
		if (parent == null)
			parent = (treePanel.getSelection());
		if (parent != null) {
			// when addOrUpdate is true the existing children are replaced
			if(addOrUpdate == true){
				parent.removeAllChildren();
				// removeAllChildren fires no model event, so without this reload the JTree would
				// still show the removed children.
				treePanel.getTreeModel().reload();
			}
			Object obj = null;
			FigDeviceNode node = null;
			String devname = "";
			String ipaddress = "";
			String str = "";
			int status = -1;

			for (int i = 0; i < list.size(); i++) {
				obj = list.get(i);
				//check object is FigDeviceNode
				if (obj instanceof FigDeviceNode
						&& !(obj instanceof FigDeviceInputNode)
						&& !(obj instanceof FigDeviceOutputNode)) {
					node = (FigDeviceNode) obj;
					devname = node.getDevname();
					ipaddress = node.getIpaddress();
					status = node.getStatus();
					str = "";
					if (devname != null && !"".equals(devname)) {
						str = devname;
					}
					if (ipaddress != null && !"".equals(ipaddress)) {
						str += ":" + ipaddress;
					}
					// add devname:ipaddress;netname;status to list
					str += ";" + parent.getUserObject().toString();
					if (status == 1) {
						str += ";" + true;
					} else if (status == 2) {
						str += ";" + false;
					} else {
						str += ";unknow";
					}
					// add next node when this node not "" or null
					if (str != null && !"".equals(str)) {
						treePanel.addObject(parent, str);
					}
				}
			}
		} else {
			// if don't choose a network node,selected topology,
			// parent returns null and pop up promption
			JOptionPane.showMessageDialog(null, "请选择网络拓扑图所属的子网");
		}
	}
	
	/*
	 * import a network node
	 */
	public DefaultMutableTreeNode addSubNetwork(Object child){
		return treePanel.addObject(child);
	}

	public void actionPerformed(ActionEvent e) {

		String command = e.getActionCommand();
		// The loop asks again on a blank name, a name containing ';' or ':', or a name that
		// populateTree already finds. Cancel returns null and leaves the loop without adding
		// anything. The name becomes the middle field of device strings, where ';' and ':' act as
		// separators, so those characters are refused.
		if (ADD_COMMAND.equals(command)) {

			String name = "";

			// ask again on duplicate, special characters or blank input; cancel ends the loop
			while (true) {
				name = JOptionPane.showInputDialog(null, "请输入子网名：");
				if (name != null && !"".equals(name.trim())
						&& name.indexOf(";") == -1 && name.indexOf(":") == -1) {
					if (treePanel.populateTree(name) != null) {
						JOptionPane.showMessageDialog(null, "子网名不可重复请重新输入！");
						continue;
					}
				} else {
					if (name != null
							&& (name.indexOf(";") != -1 || name.indexOf(":") != -1)) {
						JOptionPane.showMessageDialog(null, "子网名不可包含特殊字符，如:和;");
						continue;
					}
					if (name != null)
						continue;
				}
				break;
			}

			if (name != null && !"".equals(name.trim())) {
				// Only reached with a valid new name or with null. The check here drops the null
				// case.
				treePanel.addObject(name);
				new TopologySave(1,false,"").save();
				// Records the new subnet as the current file name and marks it as not yet saved.
				ResourceInitial.filename = name;
				ResourceInitial.isSave=false;
			}

		} else if (REMOVE_COMMAND.equals(command)) {

			int yes_no = JOptionPane
					.showConfirmDialog(null, "真要删除子网吗？", "删除确认",
							JOptionPane.YES_NO_OPTION);

			// Removes whichever node is selected when the dialog closes.
			if (yes_no == JOptionPane.YES_OPTION)
				treePanel.removeCurrentNode();

		} else if (CLEAR_COMMAND.equals(command)) {

			int yes_no = JOptionPane.showConfirmDialog(null, "真要清空拓扑图吗？",
					"清空确认", JOptionPane.YES_NO_OPTION);
			if (yes_no == JOptionPane.YES_OPTION)
				treePanel.clear();
		}
	}

	/**
	 * Returns the node for the given subnet name, or null when there is none; the Add loop relies
	 * on null meaning the name is free.
	 */
	public DefaultMutableTreeNode populateTree(Object netname) {
		return treePanel.populateTree(netname);
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			// A double-click on a subnet node saves the topology under that node's name, so its
			// user object must be a String.
			int leaf = treePanel.isLeaf();
			// leaf=1 treeRoot leaf=2 treeLeaf
			if (leaf == 2) {
				String filename = (String)treePanel.getSelection().getUserObject();
				new TopologySave(-1,true,filename).save();
			}
		} else if (e.getButton() == MouseEvent.BUTTON3) {

			int leaf = treePanel.isLeaf();
			// leaf == 3 mean selected temp node
			if (leaf == 3)
				return;

			// create popupmenu
			JPopupMenu menu = new JPopupMenu();

			// create a add item
			JMenuItem addItem = new JMenuItem(ADD_COMMAND);
			menu.add(addItem);
			addItem.addActionListener(this);

			// create a delete item
			JMenuItem removeItem = new JMenuItem(REMOVE_COMMAND);
			menu.add(removeItem);
			removeItem.addActionListener(this);

			// create a clear item
			JMenuItem clearItem = new JMenuItem(CLEAR_COMMAND);
			menu.add(clearItem);
			clearItem.addActionListener(this);

			// For any other code, all three items stay enabled.
			if (leaf == 1) {
				addItem.setEnabled(true);
				removeItem.setEnabled(false);
				clearItem.setEnabled(true);
			} else if (leaf == 2) {
				addItem.setEnabled(false);
				removeItem.setEnabled(true);
				clearItem.setEnabled(false);
			}
			menu.show(this, e.getX(), e.getY());
		}
	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	public void valueChanged(TreeSelectionEvent event) {

		// A code of -1 is treated like the root, leaving only Add and Clear on. A code outside 1,
		// 2, 3 and -1 leaves the buttons as they were.
		int leaf = treePanel.isLeaf(); // leaf = 1 mean root node;

		if (leaf == 1 || leaf == -1) {
			addButton.setEnabled(true);
			removeButton.setEnabled(false);
			clearButton.setEnabled(true);
		} else if (leaf == 2) {
			// leaf = 2 mean treeleaf node selected
			addButton.setEnabled(false);
			removeButton.setEnabled(true);
			clearButton.setEnabled(false);
		} else if (leaf == 3) {
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			clearButton.setEnabled(false);
		}
	}

	public DynamicTree getTreePanel() {
		return treePanel;
	}
}
