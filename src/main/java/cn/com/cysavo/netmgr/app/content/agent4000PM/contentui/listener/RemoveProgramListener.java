package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import com.obrinia.tsdump.program.ProgramListBean;

/**
 * Removes a program from the mux output tree; it uses the pane's program chooser, not an output
 * list.
 */
public class RemoveProgramListener extends RemoveProgramInfo {
	
	private PM4000MuxInfoPane pane = null;
	public RemoveProgramListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		logger.info("remove Program Listener");
		// Fetched on every click, so the removal sees the pane's current tree and chooser.
		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();
		
		removeProgramFromOut();
		
	}
	
	/**
	 * Same order as the IP output removal: the node goes before the parent and list are updated.
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		
		// 需要从mux配置项中，删除program
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean)selectedNode.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		
		// 1, remove sn node
		removeSnNode(selectedNode);
		// 2, remove node from parent
		removeNodeFromParent(selectedProgramInfo);
		// 3, remove program info from UI variabless
		removeProgramInfo(selectedProgramInfo);
		// 4, update out tree ui
		updateOutTreeUi();
		
	}
	/**
	 * Removes the channel node from the output tree once it has no programs left, as
	 * RemoveProgram4IpOutIptv does.
	 */
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	/**
	 * Channel removal is overridden to do nothing for this pane.
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
	}
	
}
