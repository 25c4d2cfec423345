/*
 * Handles the remove actions of a mux output pane by deleting programs from the output tree and
 * from the pane's program data. Each event first reloads the output tree, the output-channel
 * program info and the program chooser from the pane into inherited fields. The "remove" command
 * deletes the single selected program node. Any other command deletes every program of the
 * selected channel node and then the channel node itself.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class NewRemoveProgram4Mux extends RemoveProgramInfo{
	
	private NewTM3001MuxInfoPane pane = null;
	
	public NewRemoveProgram4Mux(NewTM3001MuxInfoPane pane){
		
		this.pane =  pane;
		
	}

	public void actionPerformed(ActionEvent e) {
		
		logger.info("remove program 4 mux");
		// These inherited fields are reloaded on every event, and the removal methods below read
		// them, so this must happen before dispatching.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		
		if(e.getActionCommand().equals("remove")){
			removeProgramFromOut();
		} else {
			removeALLProgramFromOut();
		}
		
	}
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		
		int outChannel = muxOutChnProgramInfo.getOutChannel(); 
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean)selectedNode.getUserObject();
		logger.info("selected ProgramInfo = " + selectedProgramInfo );
		// The tree node is detached before its program info is removed, and the tree is redrawn
		// last.
		removeSnNode(selectedNode);  
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
	}
	protected void removeProgramFromOut() {

		TreePath path = tsOutTree.getSelectionPath();
		if(path != null){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) (path.getLastPathComponent());
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode)selectedNode.getParent();
			// A path of three components (root, channel, program) means a program leaf is
			// selected; root or channel selections do nothing here.
			if(path.getPathCount() == 3 && selectedParentNode != null){
				
				removeOneProgram(selectedNode);
			}
		}
	}
	
	private void removeALLProgramFromOut() {
		
		TreePath path = tsOutTree.getSelectionPath();
		if(path != null){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) (path.getLastPathComponent());
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
			// A path of two components means a channel node directly under the root is selected.
			if(path.getPathCount() == 2 && outRoot != null){
				
				removeChannelProgram(selectedNode);
			}
		}
	}
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The channel node's label is mapped to its channel number, which is compared with each
		// program's getChannel value.
		int chn = TM3001ChannelMapping.getInstance().getChannelInteger(selectedNode.toString());
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();
		// The loop walks from the last index down, so if removeProgramInfo shrinks this vector,
		// the indexes not yet visited still point at the right entries.
		for( int i = (size - 1); i >= 0; i--){
			TM3001ProgramListBean outProgramInfo = (TM3001ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if(chn == channel){
				removeProgramInfo(outChannel, outProgramInfo);
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// The channel node is removed only after all of its matching programs have been removed.
		removeChannelNode(selectedNode);
	}
	
}
