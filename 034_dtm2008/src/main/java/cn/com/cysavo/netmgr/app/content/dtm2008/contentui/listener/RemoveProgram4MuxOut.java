/*
 * Removes programs from a multiplexed output channel's tree. Each action fills the inherited
 * fields from the pane and then runs the base class's removeProgramFromOut, which uses the
 * overrides below. Removing one program drops its node and info, refreshes the tree, removes its
 * PIDs through removePid4FilterAndUsedPids and redraws the filter PIDs. Removing an input-channel
 * node does the same for every program from that channel and then removes the channel node.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ProgramListBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4MuxOut extends RemoveProgramInfo {

	private DTM2008MuxOutInfoPane pane = null;

	public RemoveProgram4MuxOut(DTM2008MuxOutInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove listener");
		// The tree, channel info, program list and chooser are read from the pane on each action,
		// so the removal works on the pane's current state.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseInfoIF();
		
		removeProgramFromOut();

	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		DTM2008ProgramListBean selectedProgramInfo = (DTM2008ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
		pane.updateFilterPid2UI();
	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		int chn = DTM2008ChannelMapping.getInstance().getChannelInteger(
				selectedNode.toString());
		int size = outProgramInfos.size();
		DTM2008ProgramListBean outProgramInfo = null;
		// Walks backwards over the list so that removing an entry leaves the indexes still to be
		// visited unchanged. For example, with matches at 2 and 3, index 3 goes first and 2 stays
		// in place.
		for (int i = size - 1; i >= 0; i--) {
			outProgramInfo = (DTM2008ProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				pane.updateFilterPid2UI();
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		removeChannelNode(selectedNode);
	}

	/**
	 * 从出流树父节点移除节点
	 * 
	 * @param selectedProgramInfo
	 *            已选出流节点的节目信息
	 */
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// Drops the inherited selectedParentNode once its last child is gone; the argument is not
		// used.
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

}
