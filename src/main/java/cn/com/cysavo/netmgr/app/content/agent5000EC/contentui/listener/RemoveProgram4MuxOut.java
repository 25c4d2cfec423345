/*
 * Removes programs from an EC5000 mux output tree, either one program node or a whole
 * input-channel node. actionPerformed reloads the tree, the output-channel program info, its
 * program list and the program chooser from the pane, then the inherited removeProgramFromOut
 * dispatches. Each removed program is dropped for the current output channel. Its SID is released
 * from the used SIDs, and its PIDs are released from the filter and the used PIDs. The pane's
 * filter PID display is then refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * remove program from out tree
 * 
 */
public class RemoveProgram4MuxOut extends RemoveProgramInfo {
	private EC5000MuxInfoPane pane = null;

	private Vector<ProgramListBean> outProgramInfos = null;

	public RemoveProgram4MuxOut(EC5000MuxInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove listener");
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseInfoIF();
		removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// The output channel is read once and keys all the bookkeeping for this removal.
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// get selected program information
		EC5000ProgramListBean selectedProgramInfo = (EC5000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		// The node is detached before the parent check, so a parent left empty shows a child count
		// of zero.
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
		// update un used sid value
		removeSid4UsedSids(outChannel, selectedProgramInfo);
		// update un used pid value
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
		pane.updateFilterPid2UI();
	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		EC5000ChannelMapping chnMapping = EC5000ChannelMapping.getInstance();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The node text is mapped to a channel number, and every output program whose channel
		// equals that number is removed.
		int chn = chnMapping.getChannelInteger(selectedNode.toString());
		int size = outProgramInfos.size();
		EC5000ProgramListBean outProgramInfo = null;
		// The loop walks backwards, so if removeProgramInfo shrinks outProgramInfos, the indices
		// still to visit do not shift.
		for (int i = size - 1; i >= 0; i--) {
			outProgramInfo = (EC5000ProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
				// update un used sid value
				removeSid4UsedSids(outChannel, outProgramInfo);
				// update un used pid value
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				// The display is refreshed once per matching program. With no match there is no
				// refresh, but the channel node is still removed below.
				pane.updateFilterPid2UI();
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		removeChannelNode(selectedNode);
	}

	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// An emptied parent is removed from the tree model. A parent with programs left keeps its
		// place.
		if (selectedParentNode.getChildCount() == 0) {
			// get outTree model
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}		
	}
}
