/*
 * Handles mouse clicks and popup-menu commands on the device tree. mouseClicked looks at the
 * clicked node (root, group or device) or at a multi-selection and builds a context menu whose
 * items carry action commands and report back to this listener, and actionPerformed dispatches
 * those commands to the tree model and the UI. Fields link the two steps: x and y keep the last
 * click position for placing menus, sources keeps a multi-selection until the next command, and
 * apane keeps the group dialog that addGroup and modifyGroupName answer. Group paths are strings
 * made by joining the view names of the GrouppedNode ancestors, each followed by "/". Reloads run
 * on a thread pool and report progress through propertyChange.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.group.DevicePropertyDialog;
import cn.com.cysavo.netmgr.app.content.group.GroupAddPane;
import cn.com.cysavo.netmgr.app.content.group.GroupPropertyDialog;
import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.app.content.group.RootNode;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Listening device tree action, including the menu option action, mouse
 * operation, etc.
 */
public class AgentsMgrTreeListener implements ActionListener, MouseListener,
		PropertyChangeListener {
	/**
	 * Progress bar.
	 */
	private LoadProgress progressBar;

	/**
	 * Instance language Property.
	 */
	private PropertySet languageSet = PropertySet.getInstance();
	/**
	 * Agent Manager UI.
	 */
	private AgentsMgrUI agentsMgrUi = null;

	/**
	 * Action event.
	 */
	private static String ADD_COMMAND = "add";
	/**
	 * These strings become both the text and, by Swing's default, the action command of the items
	 * in the menu built when a click comes from something other than a JTree, so the "rename" item
	 * there reaches the RENAME_COMMAND branch of actionPerformed.
	 */
	private static String REMOVE_COMMAND = "remove";
	private static String RENAME_COMMAND = "rename";
	private static String CLEAR_COMMAND = "clear";
	private static String SEARCH_COMMAND = "search";
	private static String NOTE_COMMAND = "notes";

	/**
	 * X coordinate.
	 */
	private int x;

	/**
	 * Y coordinate.
	 */
	private int y;
	/**
	 * Multi-selection.
	 */
	private List<DefaultMutableTreeNode> sources;

	/**
	 * Group Add Pane.
	 */
	private GroupAddPane apane = null;

	/**
	 * Keeps the UI whose tree, model and panes every handler uses; the tree and its model are
	 * fetched again through getTree() on each event rather than cached.
	 */
	public AgentsMgrTreeListener(AgentsMgrUI agentsMgrUi) {
		this.agentsMgrUi = agentsMgrUi;
	}

	/**
	 * Receives progress events from the apply-all and reload work; only the "progress" property is
	 * handled and all other names are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String propertyName = e.getPropertyName();
		System.out.println("e++++++++++++++" + propertyName);
		if (propertyName.equals("progress")) {
			// The new value is parsed from its string form, so a value of 40 moves the bar to 40;
			// the update is dropped when no progress window exists yet or when it is hidden.
			int progress = Integer.parseInt(e.getNewValue().toString());
			if (progressBar != null) {
				if (progressBar.isShowing()) {
					progressBar.updateProgress(progress);
				}
			}
		}
	}

	/**
	 * Dispatches on the command set by the popup menus of mouseClicked; most branches act on the
	 * tree's last selected node, so they rely on mouseClicked having selected the clicked row
	 * first. Each path that does not return early ends by clearing sources and the tree selection.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		final String actionCommand = e.getActionCommand();
		if (actionCommand.equals("OpenWebView")) {// Open the Device Web page
			// The cast requires the selected node to hold an AgentDelegate as its user object.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			AgentDelegate agent = (AgentDelegate) node.getUserObject();
			agentsMgrUi.openAgentWebUi(agent);
		} else if (actionCommand.equals("back")) {// Undo move, this function
			// can only be used once
			Map<String, List<DefaultMutableTreeNode>> lastmove = agentsMgrUi
					.getTree().getLastMoves();
			// getLastMoves maps a group path string to the nodes moved out of it; each entry is
			// resolved through createPath from the root at depth 0, and the nodes are put back at
			// index 0, the top of that group, when a node comes back.
			if (lastmove.size() != 0) {
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				for (String path : lastmove.keySet()) {
					DefaultMutableTreeNode group_or_root = treeModel.createPath(
							treeModel.getTreeRootNode(), path, 0);
					if (group_or_root != null) {
						for (DefaultMutableTreeNode node : lastmove.get(path)) {
							if (node.getUserObject() instanceof AgentDelegate) {
								// DefaultMutableTreeNode.insert first detaches the node from its
								// current parent, so the device leaves the group it was moved
								// into.
								group_or_root.insert(node, 0);
								AgentDelegate agent = (AgentDelegate) node
										.getUserObject();
								// The device path is rebuilt from its new position, counting only
								// GrouppedNode ancestors: group ancestors named Office and Floor1
								// give "Office/Floor1/".
								StringBuilder agentpath = new StringBuilder();
								for (TreeNode tn : node.getPath()) {
									if (tn instanceof GrouppedNode) {
										agentpath
												.append(((GrouppedNode) tn)
														.getViewName()).append("/");
									}
								}
								agent.setPath(agentpath.toString());
								// A device returned to the root gets the virtual group name "My
								// Units", the same value showTransfer reads as meaning the device
								// sits outside any group.
								if (group_or_root instanceof RootNode) {
									agent.setVirtualGroupName("My Units");
								} else if (group_or_root instanceof GrouppedNode) {
									agent.setVirtualGroupName(((GrouppedNode) group_or_root)
											.getViewName());
								}
							}
						}
						agentsMgrUi.updateTreeUI();
					}
				}
				// Clearing the map makes the undo single-use: a second "back" finds it empty and
				// does nothing.
				lastmove.clear();
			}
		} else if (actionCommand.equals("RemoveDevice")) {// Delete device
			AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
					.getTree().getModel();
			// The model's removeAgent4ResourceMgr does the whole removal; no confirmation is asked
			// here, unlike RemoveForce.
			treeModel.removeAgent4ResourceMgr();
		} else if (actionCommand.equals("ReloadDevice")) {// Refresh device
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			final AgentDelegate agentToReload = (AgentDelegate) node
					.getUserObject();
			// The reload runs on the shared cached pool so the event thread is not held;
			// reloadAgent queues its window work back onto the event thread.
			final Runnable reRunable = new Runnable() {
				@Override
				public void run() {
					reloadAgent(agentToReload);
				}
			};
			ThreadManager.getCacheThreadPool().execute(reRunable);
		} else if (actionCommand.equals("RemoveForce")) {// Force remove device
			int rc = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Are you sure to delete this"),
					languageSet.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			// 0 is JOptionPane.YES_OPTION; No, or closing the dialog (-1), leaves the device in
			// place.
			if (rc == 0) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
						.getTree().getLastSelectedPathComponent();
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				// The device is removed from the model first and then its open group pane is
				// closed.
				treeModel.removeAgent((AgentDelegate) node.getUserObject());
				agentsMgrUi
						.removeGroupPane((AgentDelegate) node.getUserObject());
			}
		} else if (actionCommand.equals("ApplyAllData")) {// Apply all data
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			// The device menu enables this item only when apply-all is allowed for the device and
			// its status is 0.
			applyAllData((AgentDelegate) node.getUserObject());
		} else if (actionCommand.equals("loadGroup")) {// Load the saved groups
			AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
					.getTree().getModel();
			// Loading and saving the group layout are left entirely to the tree model.
			treeModel.loadAgentsList();
		} else if (actionCommand.equals("saveGroup")) {// Save the groups
			AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
					.getTree().getModel();
			treeModel.saveAgentsList();
		} else if (actionCommand.equals("deviceRemark")) {// Device remarks
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			// A non-device selection is ignored instead of failing on the cast.
			if (node.getUserObject() instanceof AgentDelegate)
				new DevicePropertyDialog((AgentDelegate) node.getUserObject());
		} else if (actionCommand.equals("RemoveAllDevices")) {
			// Only device nodes of the multi-selection are counted for the confirmation text, so
			// two devices and one group give a message with 2 in it; the group is still deleted
			// below when the user confirms.
			int sum = 0;
			for (DefaultMutableTreeNode temp_node : sources) {
				if (temp_node.getUserObject() instanceof AgentDelegate) {
					sum++;
				}
			}
			int rc = JOptionPane.showConfirmDialog(
					AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Are you sure to delete the")
							+ " "
							+ sum
							+ " "
							+ languageSet.getLanProperty("Devices") + "?",
					languageSet.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			if (rc == 0) {
				if (sources == null)
					return;
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				// Each selected node is handled on its own: a device is removed from the model and
				// its pane closed; a group node is deleted from the model, its remark key dropped
				// from the properties file and its pane closed after a tree repaint.
				for (DefaultMutableTreeNode temp_node : sources) {
					Object o = temp_node.getUserObject();
					if (o instanceof AgentDelegate) {
						AgentDelegate tmpAgent = (AgentDelegate) o;
						treeModel.removeAgent(tmpAgent);
						agentsMgrUi.removeGroupPane(tmpAgent);
					} else if (temp_node instanceof GrouppedNode) {
						GrouppedNode groupNode = (GrouppedNode) temp_node;
						treeModel.deleteGroup(temp_node);
						Properties p = new Properties();
						FileInputStream fis = null;
						FileOutputStream fos = null;
						try {
							// The remarks file is created when absent so the load below has
							// something to read on the first run; the key removed is the group's
							// view name alone, not its path.
							File file = new File("group/group.properties");
							if (!file.exists())
								file.createNewFile();
							fis = new FileInputStream(file);
							p.load(fis);
							String name = groupNode.getViewName();
							if (p.containsKey(name)) {
								p.remove(name);
							}
							fos = new FileOutputStream(file);
							// store rewrites the whole file with the remaining keys and the
							// comment "group remark".
							p.store(fos, "group remark");
						} catch (FileNotFoundException ex) {
							ex.printStackTrace();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						agentsMgrUi.updateTreeUI();
						agentsMgrUi.deleteGroupNode(groupNode);
					}
				}
			}
		} else if (actionCommand.equals(RENAME_COMMAND)) {// rename
			// Loops until the user cancels, keeps the current name, or enters a name that contains
			// no "/" and differs from every other device under the same parent; each rejection
			// shows a message and asks again with the current name filled in.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			String name = "";
			name = JOptionPane.showInputDialog(languageSet
					.getLanProperty("Please enter another name")
					+ " :", node.toString());
			while (true) {
				if (name == null) {// Cancelled
					return;
				}
				// Trimming comes before every check, so "  Office " is compared as "Office".
				name = name.trim();
				if (node.toString().equals(name)) {// Name unchanged, do nothing
					return;
				}
				// "/" is the separator in the path strings of this class, and a name that holds it
				// is refused.
				if (name.indexOf("/") != -1) {
					JOptionPane
							.showMessageDialog(null,
									"Device name can not contain special characters, such as '/'");
					name = JOptionPane.showInputDialog(languageSet
							.getLanProperty("Please enter another name")
							+ " :", node.toString());
					continue;
				}
				// Only siblings that hold devices are compared, by their toString, so a group of
				// the same name does not block the rename; the node itself is skipped so its own
				// name never counts as a repeat.
				Enumeration<DefaultMutableTreeNode> parent_children = node
						.getParent().children();
				boolean isRepeated = false;
				while (parent_children.hasMoreElements()) {// Check repeated
					// name in the same
					// group
					DefaultMutableTreeNode parent_child = parent_children
							.nextElement();
					if (parent_child == node)
						continue;
					if (parent_child.getUserObject() instanceof AgentDelegate) {
						AgentDelegate agent = (AgentDelegate) parent_child
								.getUserObject();
						if (agent.toString().equals(name)) {
							isRepeated = true;
							JOptionPane.showMessageDialog(null,
									"Device name repeat , Please re-enter!");
							break;
						}
					}
				}
				if (isRepeated) {
					name = JOptionPane.showInputDialog(languageSet
							.getLanProperty("Please enter another name")
							+ " :", node.toString());
					continue;
				} else {
					// The cast requires the selected node to hold a device; the rename item is
					// offered in the device menu and in the menu built for non-tree sources.
					AgentDelegate agent = (AgentDelegate) node.getUserObject();
					// The new name is stored as the device's other name, then the UI's rename and
					// delegate notifications run before the tree repaints.
					agent.setOtherName(name);
					agentsMgrUi.fireAgentRename(agent);// Function to call rename
					agentsMgrUi.fireAgentDelegate(agent);
					agentsMgrUi.updateTreeUI();// Update tree view
					break;
				}
			}
		} else if (actionCommand.equals("Del-Group")) {// Delete Group
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			// Only a GrouppedNode selection is deleted; its remark key is dropped from the
			// properties file the same way as in RemoveAllDevices, and then its pane is closed.
			if (node instanceof GrouppedNode) {
				GrouppedNode groupNode = (GrouppedNode) node;
				StringBuilder grouppath = new StringBuilder();
				for (TreeNode tn : node.getPath()) {
					if (tn instanceof GrouppedNode)
						if (tn == node)
							continue;
						else
							grouppath.append(
									((GrouppedNode) tn).getViewName()).append(
									"/");
				}
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				treeModel.deleteGroup(node);
				Properties p = new Properties();
				FileInputStream fis = null;
				FileOutputStream fos = null;
				try {
					File file = new File("group/group.properties");
					if (!file.exists())
						file.createNewFile();
					fis = new FileInputStream(file);
					p.load(fis);
					String name = groupNode.getViewName();
					if (p.containsKey(name)) {
						p.remove(name);
					}
					fos = new FileOutputStream(file);
					p.store(fos, "group remark");
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				agentsMgrUi.deleteGroupNode(groupNode);
			}
		} else if (actionCommand.equals("Add-Group")) {// Add Group
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			// The path counts every GrouppedNode on the selected node's path, including the node
			// itself when it is a group, so the new group goes under the selection: selecting
			// group Office gives "Office/".
			StringBuilder path = new StringBuilder();
			for (TreeNode tn : node.getPath()) {
				if (tn instanceof GrouppedNode)
					path.append(((GrouppedNode) tn).getViewName()).append("/");
			}
			// The empty name leaves the pane's name field blank, and true is passed on to the
			// pane's setEnabled.
			openAddGroupPane(languageSet.getLanProperty("Add Group"), "",
					path.toString(), true);
		} else if (actionCommand.equals("Del-AllGroup")) {// Delete ALL Group
			// The model drops every group, and then an empty Properties is stored, which wipes
			// every group remark because store replaces the whole file.
			AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
					.getTree().getModel();
			treeModel.deleteAllGroup();
			Properties p = new Properties();
			FileOutputStream fos = null;
			try {
				File file = new File("group/group.properties");
				if (!file.exists())
					file.createNewFile();
				fos = new FileOutputStream(file);
				p.store(fos, "group remark");
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			agentsMgrUi.updateTreeUI();
			agentsMgrUi.removeAllGroupPanes();
		} else if (actionCommand.equals("Modify-Group")) {// Modify Group
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			if (node instanceof GrouppedNode) {
				// This path includes the group itself, "Office/Floor1/" for Floor1, while
				// modifyGroupName builds the parent-only path again for its name check.
				StringBuilder path = new StringBuilder();
				for (TreeNode tn : node.getPath()) {
					if (tn instanceof GrouppedNode)
						path.append(((GrouppedNode) tn).getViewName()).append(
								"/");
				}
				openAddGroupPane(languageSet.getLanProperty("Update Group"),
						((GrouppedNode) node).getViewName(), path.toString(),
						false);
			}
		} else if (actionCommand.equals("Group-Property")) {// Group info
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			// A remark dialog opens only for a group with at least one child; an empty group or a
			// non-group selection gets a hint message instead.
			if (node instanceof GrouppedNode && node.getChildCount() != 0) {
				new GroupPropertyDialog((GrouppedNode) node);
			} else {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty(
								"please add devices for group firstly"));
			}
		} else if (actionCommand.equals("Expand-Group")) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			if (node instanceof GrouppedNode) {
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				// expandAll receives the group's full TreePath; true expands it here and false
				// collapses it in the next branch.
				treeModel.expandAll(agentsMgrUi.getTree(), new TreePath(node
						.getPath()), true);
			}
		} else if (actionCommand.equals("Collapse-Group")) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
					.getTree().getLastSelectedPathComponent();
			if (node instanceof GrouppedNode) {
				AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
						.getTree().getModel();
				treeModel.expandAll(agentsMgrUi.getTree(), new TreePath(node
						.getPath()), false);
			}
		}
		// Reset after each command so an old multi-selection cannot feed a later RemoveAllDevices;
		// the early returns in the rename and RemoveAllDevices branches skip this reset.
		sources = null;
		agentsMgrUi.getTree().clearSelection();
	}

	/**
	 * Mouse Operation.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// The click position is kept in fields because the menus below are built later through
		// invokeLater and placed 10 pixels right of and below it.
		final Object o = e.getSource();
		x = e.getX();
		y = e.getY();
		if (o instanceof JTree) {
			JTree tree = (JTree) o;
			TreePath[] paths = tree.getSelectionPaths();
			// At most one selected path counts as a single selection; a multi-selection of two or
			// more paths goes to the else branch.
			if (paths == null || paths.length <= 1) {
				/**
				 * Single choice operation.
				 */
				TreePath treePath = tree.getPathForLocation(x, y);
				if (treePath != null) {
					// The clicked row is selected explicitly so that actionPerformed finds it
					// through getLastSelectedPathComponent; a click outside any row (null path)
					// does nothing.
					tree.getSelectionModel().setSelectionPath(treePath);
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath
							.getLastPathComponent();
					if (node == null)
						return;
					int buttonMask = e.getButton();
					int buttonClickCount = e.getClickCount();
					if (node instanceof RootNode) {
						// getButton values 1 and 3 are MouseEvent.BUTTON1 (left) and BUTTON3
						// (right).
						if (buttonMask == 1) {// Left Click
							if (buttonClickCount == 2) {// Double click to open
								// the topology view
								AgentsMgrUIFrame2.mainFrame
										.getAgentsContentMgrUiModel()
										.openTopologyView();
							}
						} else if (buttonMask == 3) {// Right Mouse Button
							// Only a single right click opens a menu; the root menu offers
							// Add-Group and Del-AllGroup.
							if (buttonClickCount == 1) {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										/**
										 * Root node menu options.
										 */
										JPopupMenu jpmRoot = new JPopupMenu(
												"Root");
										JMenuItem jmiAddGroup = new JMenuItem(
												languageSet
														.getLanProperty("Add Group"));
										jmiAddGroup.setActionCommand("Add-Group");
										jmiAddGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmRoot.add(jmiAddGroup);
										JMenuItem jmiDelAllGroup = new JMenuItem(
												languageSet
														.getLanProperty("Del AllGroup"));
										jmiDelAllGroup
												.setActionCommand("Del-AllGroup");
										jmiDelAllGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmRoot.add(jmiDelAllGroup);
										jpmRoot.show(agentsMgrUi.getTree(), x
												+ 10, y + 10);
									}
								});
							}
						}
					} else if (node instanceof GrouppedNode) {
						final GrouppedNode groupNode = (GrouppedNode) node;
						if (buttonMask == 1) {// Left Click
							if (buttonClickCount == 2) {// Double click to open
								// the group pane
								StringBuilder path = new StringBuilder();
								for (TreeNode tn : node.getPath()) {
									if (tn instanceof GrouppedNode)
										if (tn == node)
											continue;
										else
											path.append(
													((GrouppedNode) tn)
															.getViewName())
													.append("/");
								}
								// Only a group with children opens a pane; the return skips the
								// rest of the handler either way.
								if (groupNode.getChildCount() != 0) {
									agentsMgrUi.openGroupPane(groupNode);
								}
								return;
							}
						} else if (buttonMask == 3) {// Right Mouse Button
							if (buttonClickCount == 1) {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										JPopupMenu jpmGroup = new JPopupMenu(
												"Group");
										JMenuItem jmiModifyGroup = new JMenuItem(
												languageSet
														.getLanProperty("Modify Group Name"));
										jmiModifyGroup
												.setActionCommand("Modify-Group");
										jmiModifyGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmGroup.add(jmiModifyGroup);
										JMenuItem jmiDeleteGroup = new JMenuItem(
												languageSet
														.getLanProperty("Del Group"));
										jmiDeleteGroup
												.setActionCommand("Del-Group");
										jmiDeleteGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmGroup.add(jmiDeleteGroup);
										JMenuItem jmiRemarkGroup = new JMenuItem(
												languageSet
														.getLanProperty("Group Remark"));
										jmiRemarkGroup
												.setActionCommand("Group-Property");
										jmiRemarkGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmGroup.add(jmiRemarkGroup);

										JMenuItem jmiExpandGroup = new JMenuItem(
												languageSet
														.getLanProperty("Expand Node"));
										jmiExpandGroup
												.setActionCommand("Expand-Group");
										jmiExpandGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmGroup.add(jmiExpandGroup);

										JMenuItem jmiCollapseGroup = new JMenuItem(
												languageSet
														.getLanProperty("Collapse Node"));
										jmiCollapseGroup
												.setActionCommand("Collapse-Group");
										jmiCollapseGroup
												.addActionListener(AgentsMgrTreeListener.this);
										jpmGroup.add(jmiCollapseGroup);
										jpmGroup.show(agentsMgrUi.getTree(), x
												+ 10, y + 10);
									}
								});
							}
						}
					} else if (node.getUserObject() instanceof AgentDelegate) {// Child
						// Node
						AgentDelegate foo = (AgentDelegate) node.getUserObject();
						if (buttonMask == 1) {// Left Click
							if (buttonClickCount == 2) {// Double click to open
								// the device view
								boolean isSupportWeb = foo.isSupportWeb();
								if (isSupportWeb) {
									final String webString = "Web";
									final String hdmsString = "HDMS";
									Object[] possibleValues = { webString,
											hdmsString };
									Object selectedValue = JOptionPane
											.showInputDialog(
													null,
													"Choose one",
													"Please choose to open way",
													JOptionPane.QUESTION_MESSAGE,
													null,
													possibleValues,
													possibleValues[0]);
									if (selectedValue != null
											&& !selectedValue.equals("")) {
										if (selectedValue.equals(webString)) {
											agentsMgrUi.openAgentWebUi(foo);
										} else if (selectedValue
												.equals(hdmsString)) {
											agentsMgrUi.openAgentMgrUI(foo);
										}
									}
								} else {
									agentsMgrUi.openAgentMgrUI(foo);
								}
							}
						} else if (buttonMask == 3) {// Right
							// Mouse
							// Button
							if (buttonClickCount == 1) {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										JPopupMenu popupMenu = new JPopupMenu();
										JMenuItem jmiDelete = new JMenuItem(
												languageSet
														.getLanProperty("Remove Device"));
										jmiDelete.setActionCommand("RemoveDevice");
										jmiDelete
												.addActionListener(AgentsMgrTreeListener.this);
										popupMenu.add(jmiDelete);
										JMenuItem jmiReload = new JMenuItem(
												languageSet
														.getLanProperty("Reload Device"));
										jmiReload
												.setActionCommand("ReloadDevice");
										// A device with status 1 gets a disabled Reload item, and
										// Apply AllData starts disabled and is enabled only when
										// apply-all is allowed and the status is 0, so status 1
										// disables both items.
										if (foo.getStatus() == 1) {
											jmiReload.setEnabled(false);
										}
										jmiReload
												.addActionListener(AgentsMgrTreeListener.this);
										popupMenu.add(jmiReload);
										JMenuItem jmiApplyAllData = new JMenuItem(
												languageSet
														.getLanProperty("Apply AllData"));
										jmiApplyAllData
												.setActionCommand("ApplyAllData");
										jmiApplyAllData.setEnabled(false);
										if (foo.isApplyAllEnable()) {
											if (foo.getStatus() == 0) {
												jmiApplyAllData.setEnabled(true);
											}
										}
										jmiApplyAllData
												.addActionListener(AgentsMgrTreeListener.this);
										popupMenu.add(jmiApplyAllData);
										JMenuItem jmiRemark = new JMenuItem(
												languageSet
														.getLanProperty("Device Remark"));
										jmiRemark
												.setActionCommand("deviceRemark");
										jmiRemark
												.addActionListener(AgentsMgrTreeListener.this);
										popupMenu.add(jmiRemark);

										JMenuItem jmiRename = new JMenuItem(
												languageSet
														.getLanProperty("rename"));
										jmiRename.setActionCommand("rename");
										jmiRename
												.addActionListener(AgentsMgrTreeListener.this);
										popupMenu.add(jmiRename);

										// showTransfer adds the Group Option submenu for moving
										// this device between groups.
										showTransfer(popupMenu, node);
										popupMenu.show(agentsMgrUi.getTree(),
												x + 10, y + 10);
									}
								});
							}
						}
					}
				}
				// single choice end
			} else {
				/**
				 * Multi-selection operation.
				 */
				sources = new ArrayList<DefaultMutableTreeNode>();
				for (int i = 0; i < paths.length; i++) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i]
							.getLastPathComponent();
					Object userObject = node.getUserObject();
					if (userObject instanceof GrouppedNode) {
						GrouppedNode groupNode = (GrouppedNode) userObject;
						if (groupNode.getChildCount() != 0) {
							sources.add(node);
						}
					} else {
						sources.add(node);
					}
				}
				// Only a right click opens the delete menu, but any click in a multi-selection
				// still replaces sources.
				if (e.getButton() == 3) {// Right Mouse Button
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							JPopupMenu popupMenu = new JPopupMenu();
							JMenuItem removeAll = new JMenuItem(languageSet
									.getLanProperty("Delete Selected Device"));
							removeAll.setActionCommand("RemoveAllDevices");
							removeAll.addActionListener(AgentsMgrTreeListener.this);
							popupMenu.add(removeAll);
							popupMenu.show(agentsMgrUi.getTree(), x + 10,
									y + 10);
						}
					});
				}
			}
		} else {
			// For a source other than a JTree the menu depends on isLeaf(): 3 gives a single
			// remove item; 1 enables add and clear only; 2 enables remove, rename and notes only;
			// any other value leaves all five items enabled, the Swing default.
			if (e.getButton() == 3) {// Right Mouse Button
				int leaf = agentsMgrUi.isLeaf();
				if (leaf == 3) {
					JPopupMenu menu = new JPopupMenu();
					JMenuItem removeItem = new JMenuItem(REMOVE_COMMAND);
					menu.add(removeItem);
					removeItem.addActionListener(this);
					menu.show(agentsMgrUi.getTree(), e.getX(), e.getY());
				} else {
					JPopupMenu menu = new JPopupMenu();
					JMenuItem addItem = new JMenuItem(ADD_COMMAND);
					menu.add(addItem);
					addItem.addActionListener(this);
					JMenuItem removeItem = new JMenuItem(REMOVE_COMMAND);
					menu.add(removeItem);
					removeItem.addActionListener(this);
					JMenuItem rename = new JMenuItem(RENAME_COMMAND);
					menu.add(rename);
					rename.addActionListener(this);
					JMenuItem clearItem = new JMenuItem(CLEAR_COMMAND);
					menu.add(clearItem);
					clearItem.addActionListener(this);
					JMenuItem notesItem = new JMenuItem(NOTE_COMMAND);
					menu.add(notesItem);
					notesItem.addActionListener(this);

					if (leaf == 1) {
						addItem.setEnabled(true);
						removeItem.setEnabled(false);
						rename.setEnabled(false);
						clearItem.setEnabled(true);
						notesItem.setEnabled(false);
					} else if (leaf == 2) {
						addItem.setEnabled(false);
						removeItem.setEnabled(true);
						rename.setEnabled(true);
						clearItem.setEnabled(false);
						notesItem.setEnabled(true);
					}
					menu.show(agentsMgrUi.getTree(), e.getX(), e.getY());
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Only logs; all tree actions are driven by mouseClicked.
		System.out.println("mgr tree mouse entered");

	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only logs; selection and menus are handled on click, not on press.
		System.out.println("mgr tree mouse pressed");
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Shows the progress window titled "Apply AllData..." on the event thread, then asks the
	 * contents manager to apply all data for the device with this listener passed along, whose
	 * propertyChange moves the bar on "progress" events.
	 */
	private void applyAllData(AgentDelegate agent) {
		String title = "Apply AllData...";
		progressBar = LoadProgress.getInstance(title);
		// HIDE_ON_CLOSE hides the window instead of disposing it when the user closes it, and
		// propertyChange then skips updates while it is not showing.
		progressBar.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.showGUI();
			}
		});
		AgentsMgrUIFrame2.runTime.getAgentsContensMgr().fireAgentApplyAll(
				agent, this);
	}

	/**
	 * Runs on a pool thread (see ReloadDevice): the window lookup and display are queued on the
	 * event thread, the device's content producer, when present, gets this listener for progress,
	 * and then the reload is fired.
	 */
	private void reloadAgent(AgentDelegate agent) {
		String title = "Reload Device...";
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar = LoadProgress.getInstance(title);
			}
		});
		if (agent.getContentProducer() != null) {
			agent.getContentProducer().setListener(this);
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.showGUI();
			}
		});
		AgentsMgrUIFrame2.runTime.getAgentsContensMgr().fireAgentReload(agent);
		// With apply-all switched off, the next device menu shows Apply AllData disabled for this
		// device.
		agent.setApplyAllEnable(false);
	}

	/**
	 * Builds the Group Option submenu: a Move To list with one item per group in breadth-first
	 * order from the root, and, for a device not at the root, an item that moves it back to the
	 * root.
	 */
	private void showTransfer(final JPopupMenu groupOption,
			final DefaultMutableTreeNode agentnode) {
		final AgentDelegate agent = (AgentDelegate) agentnode.getUserObject();
		final AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
				.getTree().getModel();
		JMenu jmGroupOption = new JMenu(languageSet
				.getLanProperty("Group Option"));
		final JMenu jmTransfer = new JMenu(languageSet
				.getLanProperty("Move To"));
		Enumeration e = treeModel.getTreeRootNode().breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			Object obj = e.nextElement();
			if (obj instanceof GrouppedNode) {
				final GrouppedNode groupNode = (GrouppedNode) obj;
				// The item's name holds the group's full path, "Office/Floor1/" for Floor1, which
				// the listener reads back when the item is chosen.
				String path = "";
				for (TreeNode node : groupNode.getPath()) {
					if (node instanceof GrouppedNode) {
						path = path + ((GrouppedNode) node).getViewName()
								+ "/";
					}
				}
				JMenuItem jmGroup = new JMenuItem();
				String name = groupNode.getViewName();
				// A blank view name is replaced by getCheckerViewName only in the label; the
				// stored path still uses the view name.
				if (name.trim().equals("")) {
					name = groupNode.getCheckerViewName();
				}
				// The count is the group's direct child count, devices and subgroups alike, giving
				// a label such as "Floor1 (3 sum)".
				jmGroup.setText(name + " (" + groupNode.getChildCount()
						+ " sum)");
				jmGroup.setName(path);
				jmGroup.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						Object o = e.getSource();
						if (o instanceof JMenuItem) {
							JMenuItem menuItem = (JMenuItem) o;
							// Inserting at 0 detaches the device from its old parent and puts it
							// at the top of the target group.
							groupNode.insert(agentnode, 0);
							agentsMgrUi.updateTreeUI();
							String path = menuItem.getName();
							agent.setPath(path);
							// The virtual group name is the last path segment:
							// "Office/Floor1/".split("/") gives [Office, Floor1] because trailing
							// empty strings are dropped, so the name is Floor1.
							agent.setVirtualGroupName(path.split("/")[path
									.split("/").length - 1]);
						}
					}
				});
				jmTransfer.add(jmGroup);
			}
		}
		// With no groups the submenu holds a plain Move To item with no listener instead of an
		// empty list.
		if (jmTransfer.getItemCount() == 0) {
			JMenuItem jmGoup = new JMenuItem(languageSet
					.getLanProperty("Move To"));
			jmGroupOption.add(jmGoup);
		} else {
			jmGroupOption.add(jmTransfer);
		}
		// "My Units" marks a device at the root, so the move-back item appears only for a device
		// inside a group.
		if (!agent.getVirtualGroupName().equals("My Units")) {
			final JMenuItem jmenu = new JMenuItem();
			jmenu.setText(languageSet.getLanProperty("Delete Device") + " "
					+ languageSet.getLanProperty("From") + " "
					+ languageSet.getLanProperty("Group") + "“"
					+ agent.getVirtualGroupName() + "”");
			jmenu.setName("My Units");
			jmenu.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The device is appended as the root's last child, takes "My Units" from the
					// item's name as its group name, and its path is cleared.
					treeModel.getTreeRootNode().insert(
							agentnode,
							treeModel.getTreeRootNode().getChildCount());
					agentsMgrUi.updateTreeUI();
					String groupName = jmenu.getName();
					agent.setVirtualGroupName(groupName);
					agent.setPath("");
				}
			});
			jmGroupOption.add(jmenu);
		}
		groupOption.add(jmGroupOption);
	}

	/**
	 * Add new group.
	 * 
	 * @param path
	 * @param name
	 */
	public void addGroup(String path, String name) {
		// Called back by the group pane: the literal "Group name exist" or a full path rejected by
		// checkGroupName keeps the pane open with an error, otherwise the group is added and the
		// pane closed; path "Office/" and name "Floor1" are checked as "Office/Floor1". apane must
		// already be set by openAddGroupPane.
		AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
				.getTree().getModel();
		if ("Group name exist".equals(name)
				|| !treeModel.checkGroupName(path + name)) {
			apane.setError();
		} else {
			treeModel.addGroup(path, name);
			apane.dispose();
		}
	}

	/**
	 * Modify group name.
	 */
	public void modifyGroupName(String newname) {
		// Acts only when the selection is a group; the check uses the parent path plus the new
		// name, so renaming Floor1 under Office to Lab checks "Office/Lab".
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) agentsMgrUi
				.getTree().getLastSelectedPathComponent();
		if (node instanceof GrouppedNode) {
			AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
					.getTree().getModel();
			GrouppedNode group = (GrouppedNode) node;
			StringBuilder path = new StringBuilder();
			for (TreeNode treeNode : group.getPath()) {
				if (treeNode instanceof GrouppedNode) {
					if (treeNode == group)
						continue;
					else {
						path.append(((GrouppedNode) treeNode).getViewName())
								.append("/");
					}
				}
			}
			if ("Group name exist".equals(newname)
					|| !treeModel.checkGroupName(path + newname)) {
				// A name the check rejects is still accepted when it equals the current view name;
				// that name is added to the model's group name set before the update runs.
				if (group.getViewName().equals(newname)) {
					treeModel.getGroupNames().add(newname);
					updateGroupName(group, newname);
					apane.dispose();
				} else {
					apane.setError();
				}
			} else {
				updateGroupName(group, newname);
				apane.dispose();
			}
		}
	}

	/**
	 * Keeps the model's set of group paths in step with the tree: the old paths of the group and
	 * each subgroup are removed, the group is renamed in the model and in the node, then a second
	 * walk adds the new paths and rewrites each contained device's path.
	 */
	private void updateGroupName(GrouppedNode group, String newname) {
		Enumeration<DefaultMutableTreeNode> group_children = group
				.breadthFirstEnumeration();
		AgentsMgrTreeModel treeModel = (AgentsMgrTreeModel) agentsMgrUi
				.getTree().getModel();
		while (group_children.hasMoreElements()) {
			DefaultMutableTreeNode group_child = group_children.nextElement();
			if (group_child instanceof GrouppedNode) {
				// These set entries carry no trailing slash, "Office/Floor1", unlike device paths,
				// which end in "/".
				StringBuilder absolutepath = new StringBuilder();
				for (TreeNode tn : group_child.getPath()) {
					if (tn instanceof GrouppedNode) {
						absolutepath.append(((GrouppedNode) tn).getViewName());
						if (tn != group_child)
							absolutepath.append("/");
					}
				}
				treeModel.getGroupNames().remove(absolutepath.toString());
			}
		}
		StringBuilder group_path = new StringBuilder();//the path of group
		for (TreeNode tn : group.getPath()) {
			if (tn instanceof GrouppedNode) {
				if (tn == group)
					continue;
				else
					group_path.append(((GrouppedNode) tn).getViewName())
							.append("/");
			}
		}
		// The model receives the parent path, the old view name and the new one.
		treeModel.updateGroupName(group_path.toString(),
				group.getViewName(), newname);
		// The node must be renamed after the removal walk and before the adding walk, so the set
		// loses the old paths and gains the new ones.
		group.setViewName(newname);
		Enumeration<DefaultMutableTreeNode> group_children_new = group
				.breadthFirstEnumeration();
		while (group_children_new.hasMoreElements()) {
			DefaultMutableTreeNode group_child = group_children_new
					.nextElement();
			if (group_child instanceof GrouppedNode) {
				StringBuilder absolutepath = new StringBuilder();
				for (TreeNode tn : group_child.getPath()) {
					if (tn instanceof GrouppedNode) {
						absolutepath.append(((GrouppedNode) tn).getViewName());
						if (tn != group_child)
							absolutepath.append("/");
					}
				}
				treeModel.getGroupNames().add(absolutepath.toString());
			} else {
				Object userobject = group_child.getUserObject();
				if (userobject instanceof AgentDelegate) {
					StringBuilder path = new StringBuilder();
					for (TreeNode tn : group_child.getPath()) {
						if (tn instanceof GrouppedNode) {
							path.append(((GrouppedNode) tn).getViewName())
									.append("/");
						}
					}
					AgentDelegate agent = (AgentDelegate) userobject;
					agent.setPath(path.toString());
					// Only devices directly inside the renamed group take its new virtual group
					// name; devices deeper down keep the name of their own direct group.
					if (group_child.getParent() == group) {
						agent.setVirtualGroupName(group.getViewName());
					}
				}
			}
		}
		agentsMgrUi.updateTreeUI();
	}

	private void openAddGroupPane(String title, String name, String path,
			boolean b) {
		// Replaces apane, so addGroup and modifyGroupName always report to the most recently
		// opened pane; b is passed to the pane's setEnabled.
		apane = new GroupAddPane(title, name, path);
		apane.setEnabled(b);
		apane.setListener(this);
		apane.setVisible();
	}
}
