/*
 * Handles the add-program action for a multiplex output pane. On each event it copies the pane's
 * input and output trees, the output channel's program info and the chooser interface into
 * inherited fields, then calls the base class's addProgramToOut. The overridden addOneProgram puts
 * a copy of the chosen program node under the matching output channel node. It then creates the
 * program's default output values, adds a program-number node and refreshes the pane's filter
 * PIDs.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ProgramListBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class AddProgram4MuxOut extends AddProgramInfo {
	private DTM2008MuxOutInfoPane pane = null;

	public AddProgram4MuxOut(DTM2008MuxOutInfoPane pane) {
		this.pane = pane;

	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program");
		// The fields are reloaded from the pane on every event, so the base-class logic works on
		// the pane's current trees and output channel rather than on ones captured earlier.
		this.tsInTree = this.pane.getTsInTree();
		this.tsOutTree = this.pane.getTsOutTree();
		this.muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
		this.outProgramInfos = this.muxOutChnProgramInfo.getOutProgramInfos();
		this.programChooseIF = this.pane.getProgramChooseInfoIF();
		
		this.addProgramToOut();
	}

	@Override
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		// 选择或拖拽的对象节点为PMT节点
		Object selectedObject = selectedNode.getUserObject();
		DTM2008ProgramListBean selectedProgramInfo = (DTM2008ProgramListBean) selectedObject;
		// A clone is inserted rather than the input tree's own bean, so the output node does not
		// hold the same object as the input node.
		selectedProgramInfo = (DTM2008ProgramListBean) selectedProgramInfo.clone();
		// 选择或拖拽的父节点
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// Only the parent's user object matters here: it is wrapped in a fresh node so it can be
		// compared with equals against each output channel node's user object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		logger.info("selected ProgramInfo = "+selectedProgramInfo);
		//1.判断是否已经点到这个输出节点
		isToOut(insertParentNode, selectedProgramInfo);
		//2.把当前拖拽的program添加到对应的输出节点
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
			
			// The program is added under each output channel whose user object equals the selected
			// node's parent object; if none match, nothing is inserted.
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
				//选中的program添加到这个输出节点
				if(addSnNode){
					// The node is appended as the last child, and the new program number is read
					// only after createOutProgramValues has run on the same bean.
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					
					int newPn =  selectedProgramInfo.getNew_programNumber() ;
					addPnNode(newPn, insertNode);
					expandOutTree(outChannelNode);
					pane.updateFilterPid2UI();
				}
				
			}
		}
	}
	
	//创建输出program的默认选项
	private void createOutProgramValues(DTM2008ProgramListBean selectedProgramInfo){
		// CA is kept for a newly added program; the output channel number is passed along with the
		// bean to build its defaults.
		boolean delCa =false ;
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
	}
	
	
}
