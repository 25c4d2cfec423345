/*
 * Tree model for CI Slot2 that starts with an empty root whose user object is null.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * CI Slot2树的树模型
 */
public class AgentPCIScramble2TreeModel extends DefaultTreeModel 
{
	/**
	 * CI Slot2树的树模型构造方法
	 */
	public AgentPCIScramble2TreeModel()
	{
		super(new DefaultMutableTreeNode(null));
	}
}
