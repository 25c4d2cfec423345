/*
 * Builds a Swing tree whose root is labelled Input TS, with one child per input channel and
 * program entries under each channel. New nodes go in through insertNodeInto, so attached trees
 * get an insert event, and each node is appended after its existing siblings.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

public class AgentTMInputTSTreeModel extends DefaultTreeModel {
	private Logger logger = Logger.getLogger(this.getClass());
	
	DefaultMutableTreeNode node = null;

	public AgentTMInputTSTreeModel() {
		super(new DefaultMutableTreeNode("Input TS"));
	}

	/**
	 * 加一个输入流节点
	 */
	public DefaultMutableTreeNode addTMInputTSChannel(DefaultMutableTreeNode node, String channelName) {
		logger.info("add TM Input Channel");
		// The passed node is replaced, so the channel always hangs directly under the root.
		node = new DefaultMutableTreeNode(channelName);

		DefaultMutableTreeNode root = (DefaultMutableTreeNode)(this.getRoot());

		//这个方法将节点插入到父节点中,并加入监听
		this.insertNodeInto(node, root, root.getChildCount());

		return node;
	}

	/**
	 * 通道下加Program信息
	 */
	public DefaultMutableTreeNode addProgramInfo(DefaultMutableTreeNode root, Object programInfo) {
		logger.info("add TM Program Info");
		node = new DefaultMutableTreeNode(programInfo);
		//将Program加入到父节点root下
		this.insertNodeInto(node, root, root.getChildCount());
		return node;
	}
}
