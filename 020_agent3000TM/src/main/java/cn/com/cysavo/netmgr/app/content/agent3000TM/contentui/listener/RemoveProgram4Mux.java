/*
 * Adapts RemoveProgramInfo to the 3000TM mux pane. On each action it copies the output tree, the
 * output channel info, the program list and the chooser from the pane into inherited fields. It
 * then runs the inherited removeProgramFromOut, which calls the overridden hooks below. For device
 * type 1811 the pane's PID filter list is redrawn after removal.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4Mux extends RemoveProgramInfo{

	private TM3000MuxInfoPane pane = null;
	
	private Agent3000TMChannelPNMapping channelMapping = null;
	
	public RemoveProgram4Mux(TM3000MuxInfoPane pane){
		this.pane = pane;
		this.channelMapping = Agent3000TMChannelPNMapping.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The fields are refreshed on every event, so removal always works on the pane's current
		// state.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = pane.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseIF();
		removeProgramFromOut();
	}

	@Override
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean)selectedNode.getUserObject();
		logger.info("selected ProgramInfo = "+selectedProgramInfo);
		// Order matters: the program node goes first, then its parent if now empty, then the
		// program data, then the tree redraw.
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(outChannel, selectedProgramInfo);
		
		updateOutTreeUi();
		
		// device type 1811 also keeps a PID filter list
		if(pane.getDeviceType()==1811){
			// The program's PID filter entries and used PIDs are dropped before the pane redraws
			// its filter list.
			removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
			pane.updateFilterPid2UI();
		}
	}

	@Override
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The channel number is resolved from the node's display text through the singleton
		// channel mapping.
		int chn = channelMapping.getChannelNumber(selectedNode.toString());
		int size = outProgramInfos.size();
		// The list is walked from the end, so if removeProgramInfo shrinks outProgramInfos,
		// indices not yet visited are unaffected.
		for(int i =size-1;i>=0;i--){
			TM3000ProgramListBean outProgramInfo = (TM3000ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if(chn==channel){
				removeProgramInfo(outChannel, outProgramInfo);
				// Filter PIDs are removed here for every device type; only the UI refresh is
				// limited to type 1811.
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				if(pane.getDeviceType()==1811){
					pane.updateFilterPid2UI();
				}
			}
		}
		// The channel node is removed only after all of its programs have been removed.
		removeChannelNode(selectedNode);
		
	}

	@Override
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// The parent node is removed through the tree model once its last child is gone, so the
		// model fires the structure change itself.
		if(selectedParentNode.getChildCount()==0){
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
		
	}

}
