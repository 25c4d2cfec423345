/*
 * Handles the click that copies selected IP-channel programs from an IpOutPortInfoPane's input
 * tree into its IPTV output tree. actionPerformed loads the inherited tsInTree and tsOutTree plus
 * the output model, root and program list from the pane, then hands off to the inherited
 * addProgramToOut. addOneProgram is the per-node override: it clones the input bean, places it
 * under each output channel whose user object equals the input program's parent channel, adds it
 * to the output list and records it by its old program number.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutPortInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.util.Vector;
import com.obrinia.tsdump.program.ProgramListBean;

import lombok.SneakyThrows;

/**
 * Description: 添加IP通道的节目到IPTV输出节目
 * 
 */
public class AddProgram4IpOutIptv extends AddProgramInfo {
	
	/**
	 * The pane supplies both trees and the output list, which are read again on every click rather
	 * than once at construction.
	 */
	private IpOutPortInfoPane pane = null;

	/* output list and tree the selected programs go to, read from the pane on each click */
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * Its children are the output channel nodes that addOneProgram matches against.
	 */
	private DefaultMutableTreeNode outRoot = null;
	private DefaultTreeModel outTreeModel = null;

	public AddProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program 4 IPTV");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		outProgramInfos = pane.getOutProgramInfos();
		
		addProgramToOut();
	}

	@Override
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {

		// 得到选中输入节目的UserObject
		Object selectedObject = selectedNode.getUserObject();
		// The user object must be a PM4000ProgramListBean or this cast throws ClassCastException;
		// the output node then holds the object returned by clone(), not the input tree's bean.
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean) selectedObject;
		// 得到选中输入节目
		selectedProgramInfo = (PM4000ProgramListBean) selectedProgramInfo.clone();

		// 得到选中节目的父节点
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		// 得到选中节目的父节点UserObject
		Object selectedParentObject = selectedParentNode.getUserObject();

		// 创建要插入输出节点
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// This detached node is only a key: its user object is compared by equals with each output
		// channel's user object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);
		logger.info("selected program Info = " + selectedProgramInfo);
		// 对长度超过127字节进行处理
		isToOut(insertParentNode, selectedProgramInfo);
		// 将对应的父节点插入到输出树上
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			// 对输出树结点循环
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			// 从输出树上找到合适的父节点
			if (insertParentNode.getUserObject()
					.equals(outChannelNode.getUserObject()) && addSnNode) {
				// 将该节点插入该父节点的子节点中
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());
				// 处理输出节目集合
				handleSelProgramInfo(selectedProgramInfo);
				// 处理Pns哈希集合
				int oldPn = selectedProgramInfo.getOld_programNumber();
				// The Pn entry is keyed by the old, input-side program number, whereas the mux
				// listener keys by the newly computed number.
				addPnNode(oldPn, insertNode);
				// 显示该节点
				expandOutTree(outChannelNode);
			}
		}
	}
	
	/**
	 * 处理已选节目集合
	 * 
	 * @param selectedProgramInfo
	 */
	private void handleSelProgramInfo(PM4000ProgramListBean selectedProgramInfo) {
		// 加入选中的节目
		outProgramInfos.addElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = "+outProgramInfos.size());
	}
}
