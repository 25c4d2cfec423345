/*
 * Adds programs chosen in the input stream tree of a 3000ECMX mux pane to its output tree. Each
 * action first copies the pane's trees, channel info and chooser into the inherited fields. It
 * then runs the inherited addProgramToOut, which works through addOneProgram and
 * validateIsAddProgramToOut as defined here.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgramListener extends AddProgramInfo{
	
	private ECMX3000MuxInfoPane pane = null;
	
	public AddProgramListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.logger.info("add Program");
		// These are fetched on every click rather than in the constructor, so the inherited fields
		// always point at the pane's current trees and settings.
		tsInTree = this.pane.getTsInTree();
		tsOutTree = this.pane.getTsOutTree();
		muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
		programChooseIF = this.pane.getProgramChooseIF();
		this.addProgramToOut();
	}
	
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObject;
			// Works on a clone, so the output entry can take its own new values without changing
			// the bean shown in the input tree.
			selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
			// 选中的父亲TsInfoBean
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			// Wraps the selected program's parent TS object so that its equals can be matched
			// against the output channel nodes below.
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
			logger.info("selected ProgramInfo = " + selectedProgramInfo);
			this.isToOut(insertParentNode, selectedProgramInfo);
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				// Only an output channel whose user object equals the input parent receives the
				// program, and only while addSnNode allows it.
				if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
					if (addSnNode) {
						// 插入
						outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
						this.createOutProgramValues(selectedProgramInfo);
						// Read only after createOutProgramValues has run on the same clone.
						int newPn = selectedProgramInfo.getNew_programNumber();
                        this.addPnNode(newPn, insertNode);
						// 展开对应的通道
						this.expandOutTree(outChannelNode);
						this.pane.updateFilterPid2UI();
					}
				}
			}
		}
	}
	
	@Override
	protected void validateIsAddProgramToOut(ProgramListBean selectedProgramInfo) {
		int selInChannel = selectedProgramInfo.getChannel();
		// For channel 0, a program is rejected when its channel and old program number already
		// appear in the output list; for example, channel 0 program 5 added twice. Channel 1 uses
		// the inherited check, and any other channel leaves addSnNode as it was.
		switch (selInChannel) {
		case 0:
			int selOldPn = selectedProgramInfo.getOld_programNumber();
			Vector<ProgramListBean> outProgramInfos = getOutProgramInfos();
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				if (selInChannel == channel && selOldPn == oldPn) {
					addSnNode = false;
					break;
				}
			}
			break;
		case 1:
			super.validateIsAddProgramToOut(selectedProgramInfo);
			break;
		default:
			break;
		}
	}
	
	private void createOutProgramValues(ProgramListBean selectedProgramInfo) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The values are created for the output channel currently held by muxOutChnProgramInfo.
		this.programChooseIF.createNewValues(outChannel, selectedProgramInfo, false);
	}

}
