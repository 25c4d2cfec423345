/*
 * Removes a selected program from the IP-output IPTV tree of an IpOutPortInfoPane, using the
 * removal flow inherited from RemoveProgramInfo. actionPerformed hands the pane's output tree to
 * the inherited tsOutTree field and then starts removeProgramFromOut. For one selected node,
 * removeOneProgram drops the node, prunes a parent left empty, removes the bean from the pane's
 * output vector and refreshes the tree.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4IpOutIptv extends RemoveProgramInfo {

	private IpOutPortInfoPane pane = null;

	public RemoveProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 iptv");
		// tsOutTree has to be set before removeProgramFromOut runs, because the removal steps read
		// the tree model from it.
		tsOutTree = pane.getTsOutTree();
		removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);
		removeSnNode(selectedNode);
		// The emptiness check in removeNodeFromParent relies on running after removeSnNode, once
		// the child is already gone.
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	protected void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}

	private void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// selectedParentNode is inherited state. Once its last program child is removed, the
		// parent is detached through the tree model, and DefaultTreeModel notifies its listeners.
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

}
