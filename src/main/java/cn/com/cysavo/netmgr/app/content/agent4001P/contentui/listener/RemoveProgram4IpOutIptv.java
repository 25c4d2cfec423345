/*
 * Removes a program from the IP output tree. actionPerformed loads the tree and the output program
 * list from the pane, then hands off to the inherited removeProgramFromOut. removeOneProgram
 * removes the selected node and drops its parent node once no children remain. It then deletes the
 * bean from the list and refreshes the tree.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 详细说明：移除IPOUT和iptv的节目
 */
public class RemoveProgram4IpOutIptv extends RemoveProgramInfo {
	private Vector<ProgramListBean> outProgramInfos = null;

	private IpOutPortInfoPane pane = null ;
	
	public RemoveProgram4IpOutIptv(
			IpOutPortInfoPane pane){
		this.pane = pane ;
	}
	
	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 iptv") ;
		tsOutTree = pane.getTsOutTree() ;
		outProgramInfos = pane.getOutProgramInfos() ;
		removeProgramFromOut() ;
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode){
		P4001ProgramListBean selectedProgramInfo = (P4001ProgramListBean) selectedNode.getUserObject() ;
		logger.info("selected program info = " + selectedProgramInfo) ;
		removeSnNode(selectedNode);
        removeNodeFromParent(selectedProgramInfo);
        // The bean is removed by equality from the vector the pane returned, and the new size is
        // logged.
        removeProgramInfo(selectedProgramInfo) ;
        updateOutTreeUi() ;
	}
	
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo){
		// Checked after removeSnNode, so the count reflects the tree as that call left it.
		if(selectedParentNode.getChildCount() == 0){//删除所在词条
        	DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
        	outTreeModel.removeNodeFromParent(selectedParentNode);
        }
	}
	
	protected void removeProgramInfo(ProgramListBean selectedProgramInfo){
		outProgramInfos.removeElement((Object) selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size()) ;
	}
}
