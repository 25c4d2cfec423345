/*
 * Removes a selected program from the mux output tree of a PM4000MuxInfoPane, using the flow
 * inherited from RemoveProgramInfo. actionPerformed first copies the pane's tree and program
 * chooser into inherited fields, then calls removeProgramFromOut. removeOneProgram drops one node,
 * removes its parent if that parent is now empty, removes the program info and refreshes the tree
 * UI.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgramListener extends RemoveProgramInfo {

	private PM4000MuxInfoPane pane = null;

	public RemoveProgramListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove Program Listener");
		tsOutTree = pane.getTsOutTree();
		// Both fields must be in place before removeProgramFromOut runs.
		programChooseIF = pane.getProgramChooseIF();
		removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	/**
	 * The body is empty, so channel-program removal has no effect for this pane.
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
	}

	private void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// Runs after removeSnNode, so a child count of zero means the removed program was the
		// parent's last child.
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

}
