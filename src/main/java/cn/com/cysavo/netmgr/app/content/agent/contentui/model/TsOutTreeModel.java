/*
 * Builds a two-level tree of output transport streams. Under a fixed root, addOutChannelNode adds
 * channel nodes that can wrap any object, and addOutProgramNode adds program nodes beneath them.
 * Each node is inserted through insertNodeInto at the end of its parent's children, so listeners
 * see the change and display order follows the order of the calls.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TsOutTreeModel extends DefaultTreeModel {

	public TsOutTreeModel() {
		super(new DefaultMutableTreeNode("Output TS"));
	}

	
	public DefaultMutableTreeNode addOutChannelNode(Object channelObj) {
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
				channelObj);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();
		this.insertNodeInto(channelNode, root, root.getChildCount());

		return channelNode;
	}

	/**
	 * 增加输出的节目节点
	 * @param channelNode
	 *            通道节点
	 * @param programInfo
	 *            节目信息
	 * @return 新增的节目节点
	 */
	public DefaultMutableTreeNode addOutProgramNode(
			DefaultMutableTreeNode channelNode, Object programInfo) {
		DefaultMutableTreeNode decodePnNode = new DefaultMutableTreeNode(
				programInfo);
		this.insertNodeInto(decodePnNode, channelNode, channelNode
				.getChildCount());

		return decodePnNode;
	}
}
