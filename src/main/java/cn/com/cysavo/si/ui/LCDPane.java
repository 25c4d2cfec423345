/*
 * Shows a logical channel descriptor node whose only control is a button that adds an empty
 * ChannelList as a new tree node through SiEditPane. No descriptor fields are edited here, so
 * changeToTree returns the descriptor from the last show call unchanged.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/** logical_channel_descriptor 中的 channel_list */
public class LCDPane extends JPanel implements ShowTreeNodeObjectIF {

	private static final long serialVersionUID = 1L;
	
	private JButton addChannelListBtn;
	private SiEditPane siPane;
	
	private DefaultMutableTreeNode selectedNode;
	private LogicalChannelDescriptor lcd;
	
	/**
	 * Kept as a field, yet used only while createGUI adds the button.
	 */
	private GridBagConstraints c = new GridBagConstraints();
	
	public LCDPane (SiEditPane siPane) {
		this.siPane = siPane;
	
		createGUI();
	}
	
	private void createGUI() {
		setLayout(new GridBagLayout());
		c.fill = GridBagConstraints.BOTH;
		
		addChannelListBtn = new JButton("Add Channel");
		addChannelListBtn.addActionListener(new EventDelegate(this, "handleAddChannelEvent"));
		c.gridx = 0;
		c.gridy = 0;
		add (addChannelListBtn, c);
	}
	
	/**
	 * Passes the new node, together with the node from the last show call, to
	 * addNodeAndShowSelection. Before any show, selectedNode is still null.
	 */
	public void handleAddChannelEvent (ActionEvent e) {
		ChannelList list = new ChannelList();
		DefaultMutableTreeNode listNode = new DefaultMutableTreeNode(list);
		siPane.addNodeAndShowSelection(listNode, selectedNode);
	}

	@Override
	public Object changeToTree() {
		return lcd;
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (DefaultMutableTreeNode)node;
		lcd = (LogicalChannelDescriptor)selectedNode.getUserObject();
	}
	
}
