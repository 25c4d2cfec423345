/*
 * Builds a two-level tree of input transport streams. Under a fixed root, addInChannelNode adds
 * one node per input channel, and addInProgramNode adds program nodes under a given channel node.
 * Every insert goes through insertNodeInto, so model listeners are notified. New nodes are always
 * placed after their existing siblings.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TsInTreeModel extends DefaultTreeModel {

	public TsInTreeModel() {
		super(new DefaultMutableTreeNode("Input TS"));
	}

	/**
	 * 
	 * @param sourceStr
	 *            InSource Name
	 * @return The ChannelNode
	 */
	public DefaultMutableTreeNode addInChannelNode(String sourceStr) {
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
				sourceStr);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();
		this.insertNodeInto(channelNode, root, root.getChildCount());

		return channelNode;
	}

	/**
	 * 增加解码出来的节目节点
	 * 
	 * 
	 * @param channelNode
	 *            通道节点
	 * @param programInfo
	 *            节目信息
	 * @return 新增的节目节点
	 */
	public DefaultMutableTreeNode addInProgramNode(
			DefaultMutableTreeNode channelNode, Object programInfo) {
		DefaultMutableTreeNode decodePnNode = new DefaultMutableTreeNode(
				programInfo);
		this.insertNodeInto(decodePnNode, channelNode, channelNode
				.getChildCount());

		return decodePnNode;
	}
}
