/*
 * Removes programs from the mux pane's output tree. actionPerformed copies the pane's output tree,
 * output program list and program chooser into fields inherited from RemoveProgramInfo, then calls
 * the inherited removeProgramFromOut. The protected methods here remove one program node, remove
 * every program of a channel, and prune a parent node left with no children.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4Mux extends RemoveProgramInfo {
	
	private TM3001MuxInfoPane pane = null;

	public RemoveProgram4Mux(TM3001MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		logger.info("remove program 4 mux");
		
		// Refreshed from the pane on every click, so removal works on the pane's current tree and
		// list rather than on earlier values.
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseIF();
		
		removeProgramFromOut();
		
	}
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {

		// The node's user object must be a TM3001ProgramListBean; any other type throws
		// ClassCastException.
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectedNode.getUserObject();
		
		logger.info("selected ProgramInfo = " + selectedProgramInfo);
	
		// Runs before the parent check below, which prunes selectedParentNode only once its child
		// count has reached zero.
		removeSnNode(selectedNode);
	
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		
		updateOutTreeUi();
	}
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		
		TM3001ChannelMapping channelMapping = pane.getChannelMapping();
		
		// The node's display text is turned back into a channel number through the pane's channel
		// mapping.
		int outChannel = channelMapping.getChannelInteger(selectedNode.toString());
		
		int size = outProgramInfos.size();
		
		// Walks backwards so that indices not yet visited stay valid if entries are removed during
		// the loop. For example, with size 3 and matches at 2 and 0, removing index 2 leaves
		// indices 1 and 0 where they were.
		for(int i=size-1; i>=0; i--) {
			
			TM3001ProgramListBean outProgramInfo = (TM3001ProgramListBean) outProgramInfos.get(i);
			
			int channel = outProgramInfo.getChannel();
			
			if(outChannel == channel) {
				removeProgramInfo(outProgramInfo);
			}
		}
		
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		
		removeChannelNode(selectedNode);
	}
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// selectedParentNode is an inherited field set elsewhere. It is removed through the
		// DefaultTreeModel so that the tree is notified of the change.
		if(selectedParentNode.getChildCount() == 0) {
			
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}
	

}
