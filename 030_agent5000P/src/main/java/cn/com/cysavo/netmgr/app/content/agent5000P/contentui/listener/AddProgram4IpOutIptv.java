/*
 * Copies a program selected in the input tree into the IP output tree of an IpOutPortInfoPane.
 * Each action first reloads the inherited tree and list fields from the pane, then runs the
 * inherited addProgramToOut. addOneProgram clones the selected bean and appends the clone under
 * the output channel node whose user object equals the selected node's parent object. It then
 * records the clone in the output program list and adds a program-number node keyed by the old
 * program number.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutPortInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;

public class AddProgram4IpOutIptv extends AddProgramInfo {

	private IpOutPortInfoPane pane = null;
	
	public AddProgram4IpOutIptv(IpOutPortInfoPane pane){
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 iptv");
		// These are reloaded on every action so the inherited flow works on the pane's current
		// trees and list, not on values left from an earlier call.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		addProgramToOut();
	}
	
	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		Object selectedObject = selectedNode.getUserObject();
		P5000ProgramListBean selectedProgramInfo = (P5000ProgramListBean)selectedObject;
		// Only the clone goes into the output tree and list.
		selectedProgramInfo = (P5000ProgramListBean)selectedProgramInfo.clone();
		// The selected node must have a parent here; its user object is what the channel match
		// below compares against.
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		logger.info("selected program Info = " +selectedProgramInfo);
		isToOut(insertParentNode,selectedProgramInfo);
		for(int i = 0;i<outRoot.getChildCount();i++){
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())&&addSnNode){
				outTreeModel.insertNodeInto(insertNode, outChannelNode,outChannelNode.getChildCount());
				handleSelProgramInfo(selectedProgramInfo);
				int oldPn = selectedProgramInfo.getOld_programNumber();
				addPnNode(oldPn, insertNode);
				expandOutTree(outChannelNode);
			}
		}
	}
	
	private void handleSelProgramInfo(P5000ProgramListBean selectedProgramInfo){
			outProgramInfos.addElement(selectedProgramInfo);
			logger.info("ipOutProgramInfos's size = " +outProgramInfos.size());
	}
}
