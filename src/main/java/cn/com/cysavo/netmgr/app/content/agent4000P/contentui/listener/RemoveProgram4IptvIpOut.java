/*
 * Removes a program from the IPTV output tree of the IP output port pane, on top of
 * RemoveProgramInfo. Each action binds the pane's output tree to the inherited tsOutTree and calls
 * removeProgramFromOut, while the removeOneProgram override does the work for one node.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpOutPortPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 网口或复用IPTV下移除一个节目
 */
public class RemoveProgram4IptvIpOut extends RemoveProgramInfo {
	
	private P4000IpOutPortPane pane = null;

    /**
     * 
     * @param pane P4000IpOutPortPane
     */
	public RemoveProgram4IptvIpOut(P4000IpOutPortPane pane){
		this.pane = pane;
	}
	
	public void actionPerformed(ActionEvent e) {		
		logger.info("remove program 4 iptv");
		// The tree is read from the pane on every action and not cached in the constructor.
		this.tsOutTree = pane.getTsOutTree();
		
		this.removeProgramFromOut();
	}

	
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// The node's user object must be a P4000ProgramListBean, or the cast throws.
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean)selectedNode.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);
		this.removeSnNode(selectedNode);
		
		// The node goes first, so the parent's child count below already reflects the removal.
		this.removeNodeFromParent(selectedProgramInfo);
		this.removeProgramInfo(selectedProgramInfo);
		
		this.updateOutTreeUi();
	}

	
	/**
	 * remove one program from the output program list
	 * @param selectedProgramInfo
	 */
	protected void removeProgramInfo(ProgramListBean selectedProgramInfo){
		Vector<ProgramListBean> outProgramInfos = this.pane.getOutProgramInfos();
		// removeElement drops only the first element equal to the bean, and leaves the list
		// unchanged when none matches.
		outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}
	
	
	/**
	 * remove the parent node once it has no children left
	 * @param selectedProgramInfo
	 */
	private void removeNodeFromParent(ProgramListBean selectedProgramInfo){
		// Uses the inherited selectedParentNode, which is removed through the tree model only when
		// it has no children left, for example after its last program is taken out.
		if (selectedParentNode.getChildCount() == 0){
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}
}
