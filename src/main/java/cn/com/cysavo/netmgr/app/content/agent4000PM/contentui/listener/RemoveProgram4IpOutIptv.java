package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Removes a program from the IP output tree and from the pane's list of output programs.
 */
public class RemoveProgram4IpOutIptv extends RemoveProgramInfo {
	
	private IpOutPortInfoPane pane = null;
	/* output list the programs are removed from, read from the pane on each click */
	private Vector<ProgramListBean> outProgramInfos = null;
	public RemoveProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		logger.info("remove program 4 iptv");
		// Tree and list are fetched on every click, so each removal works on the pane's current
		// objects.
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		removeProgramFromOut();
	}
	
	/**
	 * Steps run in this order: the node leaves the tree first, so the parent's child count is
	 * already updated when the channel is checked.
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		
		// 需要从mux配置项中，删除program
		PM4000ProgramListBean selectedProgramInfo = (PM4000ProgramListBean)selectedNode.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);
		
		// 1, remove sn node
		removeSnNode(selectedNode);
		// 2, remove node from parent
		removeNodeFromParent(selectedProgramInfo);
		// 3, remove program info from UI variabless
		removeProgramInfo(selectedProgramInfo);
		// 4, update out tree ui
		updateOutTreeUi();
		
	}

	//remove the channel node from the output tree once it has no programs left
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// 从待添加的channel中，删除该program
		if (selectedParentNode.getChildCount() == 0) {
			// The model call is used rather than editing the node, so the tree view is told about
			// the removal.
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	@Override
	protected void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		
		// Only the first equal entry is removed; a duplicate program would stay in the list.
		outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
		
	}
	
}
