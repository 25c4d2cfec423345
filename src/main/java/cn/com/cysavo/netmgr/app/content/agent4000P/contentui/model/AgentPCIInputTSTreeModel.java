/*
 * Keeps a tree whose root carries no user object, with channel nodes appended under the root and
 * program nodes appended under a channel node the caller passes back in. Both add methods insert
 * through insertNodeInto, which notifies listeners, and each returns the new node so the caller
 * can attach children to it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * CI输入树的树模型
 *
 */
public class AgentPCIInputTSTreeModel extends DefaultTreeModel{
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Hold the most recently added channel and program nodes.
	 */
	DefaultMutableTreeNode channelNode;
	DefaultMutableTreeNode programInfoNode;
	/**
	 * ci输入的树模型 构造方法
	 */
	public AgentPCIInputTSTreeModel() 
	{
		super(new DefaultMutableTreeNode(null));
	}
	/**
	 * 添加ci输入的频道节点
	 * @param s 频道名
	 * @return 返回新添加的频道节点
	 */
	public DefaultMutableTreeNode addPCIInputTSChannel(String s) 
	{
		logger.info("add P CI Input Channel");
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
		channelNode = new DefaultMutableTreeNode(s);
		// Inserting at getChildCount() appends the node as the last child.
		insertNodeInto(channelNode, root, (root.getChildCount()));
		return channelNode;
	}
	/**
	 * 添加ci输入的节目节点
	 * @param root 父节点
	 * @param s 节目名
	 * @return 返回新添加的节目节点
	 */
	public DefaultMutableTreeNode addPCIProgramInfo(DefaultMutableTreeNode root,String s)
	{
		logger.info("add P CI ProgramInfo");
		programInfoNode = new DefaultMutableTreeNode(s);
		insertNodeInto(programInfoNode, root, (root.getChildCount()));
		return programInfoNode;
	}
}
