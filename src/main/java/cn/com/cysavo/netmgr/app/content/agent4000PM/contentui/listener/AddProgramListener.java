/*
 * Handles the click that adds selected IP-input programs to a PM4000MuxInfoPane's multiplexer
 * output tree. It follows the same flow as the IPTV listener, but it also fetches the pane's
 * programChooseIF, which computes output values for each added program. addOneProgram clones the
 * input bean and inserts it under each output channel whose user object equals the input program's
 * parent channel. It then lets the chooser fill in the clone's output values and records the node
 * by the new program number.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.util.Vector;
import com.obrinia.tsdump.program.ProgramListBean;

import lombok.SneakyThrows;

/**
 * Title: 在复用器中进行IP输入通道中节目的添加
 */
public class AddProgramListener extends AddProgramInfo {
	
	
	private PM4000MuxInfoPane pane = null;

	/* output list and tree the selected programs go to, read from the pane on each click */
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * Its children are the output channel nodes compared with the input program's parent channel.
	 */
	private DefaultMutableTreeNode outRoot = null;
	private DefaultTreeModel outTreeModel = null;

	public AddProgramListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("Add Program Listener");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		outProgramInfos = pane.getOutProgramInfos();
		// programChooseIF must be set before addProgramToOut runs, since createOutProgramValues
		// calls it for every added program.
		programChooseIF = pane.getProgramChooseIF();
		
		addProgramToOut();
	}

	@Override
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {

		// 得到选中输入节目的UserObject
		Object selectedObject = selectedNode.getUserObject();
		// The cast requires a PM4000ProgramListBean user object; the clone is what gets inserted
		// and then given output values.
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean)selectedObject;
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
		// Used only as a matching key, compared by equals with each output channel's user object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);
		logger.info("selected ProgramInfo = "+selectedProgramInfo);
		// 对长度超过127字节进行处理
		isToOut(insertParentNode, selectedProgramInfo);
		// 将对应的父节点插入到输出树上
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			// 对输出树结点循环
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			// 从输出树上找到合适的父节点
			if (insertParentNode.getUserObject()
					.equals(outChannelNode.getUserObject())
					&& addSnNode) {
				// 将该节点插入该父节点的子节点中
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());
				// 根据选择的节目计算输出节目值
				createOutProgramValues(selectedProgramInfo);
				// 先获取输出节目值，然后处理Pns哈希集合
				int newPn = selectedProgramInfo.getNew_programNumber();
				// The order matters: createOutProgramValues runs first, so the number read here is
				// the one computed for the output rather than the input bean's original.
				addPnNode(newPn, insertNode);
				// 显示该节点
				expandOutTree(outChannelNode);
			}
		}
		
	}
	
	/**
	 * <p>
	 * 计算节目值
	 * 
	 * @param selectedProgramInfo
	 *            输入通道的一个节目信息
	 */
	private void createOutProgramValues(
			PM4000ProgramListBean selectedProgramInfo) {
		
		// The chooser receives the cloned bean held by the output node, so the values it sets go
		// on that object and not on the input tree's bean.
		programChooseIF.createNewValues(selectedProgramInfo);
	}
}
