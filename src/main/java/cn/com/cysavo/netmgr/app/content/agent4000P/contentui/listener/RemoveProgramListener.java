/*
 * Removes a program from the single mux output tree of the mux info pane, on top of
 * RemoveProgramInfo. Each action binds the pane's output tree and program chooser to inherited
 * fields and then calls removeProgramFromOut. For one node it removes the node, drops the parent
 * once it is empty, removes the program info and refreshes the tree.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 单复用输出端口下移除一个/频道节目
 */
public class RemoveProgramListener extends RemoveProgramInfo {
	
	private P4000MuxInfoPane pane = null; 

    /**
     * 
     * @param pane P4000MuxInfoPane
     */
	public RemoveProgramListener(P4000MuxInfoPane pane){
		this.pane = pane;
	}
	
	public void actionPerformed(ActionEvent e){
		logger.info("remove program listener");
		this.tsOutTree = this.pane.getTsOutTree();
		// Unlike the IPTV variant, this also hands the pane's program chooser to the inherited
		// programChooseIF.
		this.programChooseIF = this.pane.getProgramChoose();
		this.removeProgramFromOut();
	}
	
	
	/**
	 * remove one program from mux output
	 * @param selectedNode
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode){
		// The node's user object must be a P4000ProgramListBean, or the cast throws.
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean)selectedNode.getUserObject();
		logger.info("selected programInfo = " + selectedProgramInfo);
		this.removeSnNode(selectedNode);
		this.removeNodeFromParent(selectedProgramInfo);
		// This class does not override removeProgramInfo, so the inherited version runs.
		this.removeProgramInfo(selectedProgramInfo);
		
		this.updateOutTreeUi();
	}
	
	
	/**
	 * channel programs are not removed by this listener
	 * @param selectedNode
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode){}
	
	
	/**
	 * remove the parent node once it has no children left
	 * @param selectedProgramInfo
	 */
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo){
		// The parent is removed only after its last child is gone, since the node was taken out
		// just before this check.
		if (selectedParentNode.getChildCount() == 0){
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}
	
}
