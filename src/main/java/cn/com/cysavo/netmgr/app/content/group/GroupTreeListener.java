/*
 * Handles clicks on the agents tree and the menu commands they offer. mouseClicked selects the row
 * nearest the click and stores its node; on a right click it queues a popup for a group node or
 * the root, and the popup's items send action commands back to this listener. actionPerformed acts
 * on the stored node: it deletes groups and their split panes from the content area, or opens the
 * add/rename pane or the remark dialog. addgroup and modifyGroupName show errors on, or dispose,
 * the pane opened last, so openAddGroupPane must have run before them.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 *  Listener to listening the group mar,modify group name,delete group.
 */
public class GroupTreeListener implements MouseListener, ActionListener {

	private AgentsMgrTreeModel tree_model = null;

	/**
	 * Node under the last click. Every command acts on it, so a later click changes what a menu
	 * item affects.
	 */
	private DefaultMutableTreeNode node = null;

	private GroupAddPane pane = null;

	private PropertySet languageSet = null;

	/**
	 * Constructor
	 * 
	 * @param tree_model
	 */
	public GroupTreeListener(AgentsMgrTreeModel tree_model) {
		this.tree_model = tree_model;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		final int x = e.getX();
		final int y = e.getY();
		Object o = e.getSource();
		if (o instanceof JTree) {

			TreePath[] paths = ((JTree) o).getSelectionPaths();
			// With several rows selected the click is ignored, so the multi-selection isn't
			// replaced.
			if (paths != null && paths.length > 1) {
				return;
			}
			TreePath tp = ((JTree) o).getClosestPathForLocation(x, y);
			((JTree) o).setSelectionPath(tp);
			node = (DefaultMutableTreeNode) tp.getLastPathComponent();
			if (node == null) {
				return;
			}
			if (e.getButton() == MouseEvent.BUTTON3) {
				if (node instanceof GrouppedNode) {
					// The popup is built later on the event queue, using the captured x and y, and
					// opens 10 pixels right of and below the click.
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							JPopupMenu jpmGroup = new JPopupMenu("Group");
							JMenuItem jmiMod = new JMenuItem(languageSet
									.getLanProperty("Modify Group Name"));
							jmiMod.setActionCommand("Modify-Group");
							jmiMod.addActionListener(GroupTreeListener.this);
							jpmGroup.add(jmiMod);
							JMenuItem jmiDel = new JMenuItem(languageSet
									.getLanProperty("Del Group"));
							jmiDel.setActionCommand("Del-Group");
							jmiDel.addActionListener(GroupTreeListener.this);
							jpmGroup.add(jmiDel);
							JMenuItem jmipro = new JMenuItem(languageSet
									.getLanProperty("Group Remark"));
							jmipro.setActionCommand("Group-Property");
							jmipro.addActionListener(GroupTreeListener.this);
							jpmGroup.add(jmipro);
							
							jpmGroup.show(tree_model.getAgentsMgrUI().getTree(), x + 10,
									y + 10);
						}
					});
				} else if (node instanceof RootNode) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JPopupMenu jpmRoot = new JPopupMenu("Root");
							JMenuItem jmiAddGroup = new JMenuItem(languageSet
									.getLanProperty("Add Group"));
							jmiAddGroup.setActionCommand("Add-Group");
							jmiAddGroup.addActionListener(GroupTreeListener.this);
							jpmRoot.add(jmiAddGroup);
							JMenuItem jmiDelAllGroup = new JMenuItem(
									languageSet.getLanProperty("Del AllGroup"));
							jmiDelAllGroup.setActionCommand("Del-AllGroup");
							jmiDelAllGroup
									.addActionListener(GroupTreeListener.this);
							jpmRoot.add(jmiDelAllGroup);
							jpmRoot.show(tree_model.getAgentsMgrUI().getTree(), x + 10,
									y + 10);
						}
					});
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	/**
	 * open the add pane.
	 * 
	 * @param title
	 */
	private void openAddGroupPane(String title, String name, boolean enabled) {
		// enabled is false for renames and true for new groups; the pane is kept in a field so the
		// name callbacks can reach it.
		pane = new GroupAddPane(title, name);
		pane.setEnabled(enabled);
		pane.setListener(this);
		pane.setVisible();
	}

	/**
	 * add a group.
	 * 
	 * @param name
	 */
	public void addgroup(String name) {
		// The literal "Group name exist" or any name that checkGroupName rejects keeps the pane
		// open with an error; otherwise the group is added and the pane closed.
		if ("Group name exist".equals(name) || !tree_model.checkGroupName(name)) {
			pane.setError();
		} else {
			tree_model.addGroup(name);
			pane.dispose();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Del-Group")) {
			
			tree_model.deleteGroup(node);
			tree_model.updateTreeUI();
            // After the delete, the split pane whose top scroll view shows this group's name is
            // removed from the content area. The casts expect each split pane to hold a scroll
            // pane around a GroupDeviceMgrPanel.
            Component[] components =   tree_model.getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi().getComponents();
            for(int i = 0; i < components.length; i++){
               if(components[i] instanceof JSplitPane){
            	   JScrollPane scroll = (JScrollPane) ((JSplitPane) components[i]).getTopComponent();
				  GroupDeviceMgrPanel c = (GroupDeviceMgrPanel)scroll.getViewport().getView();
				  if(c.getGroupname().equals(((GrouppedNode)node).getViewName())){
					   tree_model.getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi().remove(components[i]);
					  break;
				  }
               }
            }
            return;

		} else if (e.getActionCommand().equals("Add-Group")) {
			openAddGroupPane(languageSet.getLanProperty("Add Group"), "", true);
		} else if (e.getActionCommand().equals("Del-AllGroup")) {
			tree_model.deleteAllGroup();
			tree_model.updateTreeUI();
			Component[] components =   tree_model.getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi().getComponents();
			// Every split pane in the content area is removed, through removeGroupPane rather than
			// remove.
			if(components != null){
				for(final Component component : components){
					if(component instanceof JSplitPane){
					JSplitPane splitPane = (JSplitPane)component;
					
					tree_model.getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi().removeGroupPane(splitPane);
					}
				}
				

			}

		} else if (e.getActionCommand().equals("Modify-Group")) {
			if (node instanceof GrouppedNode) {
				// The current name is prefilled, and the pane is opened with enabled set to false.
				openAddGroupPane(languageSet.getLanProperty("Update Group"),
						((GrouppedNode) node).getViewName(), false);
			}
		} else if (e.getActionCommand().equals("Group-Property")) {
			// A group without devices gets a message instead of the remark dialog.
			if (node instanceof GrouppedNode && node.getChildCount() != 0) {
			       new GroupPropertyDialog((GrouppedNode)node);
			}else{
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("please add devices for group firstly"));
			}
		}
	}

	/**
	 * modify group name.
	 * 
	 * @param newname
	 */
	public void modifyGroupName(String newname) {
		if (node instanceof GrouppedNode) {
			GrouppedNode group = (GrouppedNode) node;

			// A rejected name is still accepted when it equals the current one: renaming Core to
			// Core adds Core to the model's name collection and goes through updateGroupName. Any
			// other rejected name shows the error.
			if ("Group name exist".equals(newname)
					|| !tree_model.checkGroupName(newname)) {
				if (group.getViewName().equals(newname)) {
					tree_model.getGroupNames().add(newname);
					updateGroupName(group, newname);
				} else {
					pane.setError();
				}
			} else {
				updateGroupName(group, newname);
			}
		}
	}

	private void updateGroupName(GrouppedNode group, String newname) {
		// The model is updated first, with the old view name, before setViewName overwrites it.
		tree_model.updataGroupName(group.getViewName(), newname);
		group.setViewName(newname);

		if (group.getChildCount() > 0) {
			for (int i = 0; i < group.getChildCount(); i++) {
				DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) group
						.getChildAt(i);
				// Each child is expected to carry an AgentDelegate, whose virtual group name
				// follows the rename.
				AgentDelegate agent = (AgentDelegate) childNode.getUserObject();
				agent.setVirtualGroupName(newname);
			}
		}
		tree_model.updateTree();
		// Closes the pane that openAddGroupPane created.
		pane.dispose();
	}

}
