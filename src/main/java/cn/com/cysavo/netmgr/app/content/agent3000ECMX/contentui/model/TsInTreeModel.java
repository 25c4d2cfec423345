/*
 * Holds a Swing tree rooted at "Input TS", with input-source nodes under the root and program
 * nodes under each source. Each add method appends the new node as the last child through
 * insertNodeInto, which notifies listening trees, and returns it. A caller first adds a source
 * node, then passes it to addInProgramNode.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 表示被复用TS树的模型
 * 
 *
 */
public class TsInTreeModel extends DefaultTreeModel {

	public TsInTreeModel() {
		super(new DefaultMutableTreeNode("Input TS"));
	}
	
	/**
	 * 添加输入资源(包括ASI或者编码器)节点到树
	 * @param source 资源名称
	 */
	public DefaultMutableTreeNode addInChannelNode(String source) {
		//添加输入资源节点
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(source);
		//this.getRoot()返回本树模型的根结点：DefaultMutableTreeNode类型
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) (this.getRoot());
		// Inserting at the current child count appends the node at the end, so sources keep the
		// order they were added in.
		this.insertNodeInto(channelNode, root, root.getChildCount());
		return channelNode;
	}
	
	/**
	 * 给指定的输入节点(ASI或者编码器)下添加节目节点
	 * @param inChannelNode 输入节点
	 * @param userObject 节目节点的用户对象
	 */
	public DefaultMutableTreeNode addInProgramNode(DefaultMutableTreeNode inChannelNode, Object userObject) {
		// The node's user object is shown in the tree through its toString.
		DefaultMutableTreeNode programNode = new DefaultMutableTreeNode(userObject);
		//将节目节点插入到输入节点 inChannelNode 的子结点末尾
		this.insertNodeInto(programNode, inChannelNode, inChannelNode.getChildCount());
		return programNode;
	}
}
