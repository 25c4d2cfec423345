/*
 * Removes programs from a multiplexed output channel of the DTM2008 output pane. On each action it
 * loads the pane's TS output tree, the output channel's program info and the program chooser into
 * the inherited fields. It then calls the inherited removeProgramFromOut, which can call the two
 * overrides here for a channel node or for a single program node. Both overrides remove the
 * program info, its SID and its PIDs from the shared channel state, then refresh the pane's filter
 * PID view.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4MuxOut extends RemoveProgramInfo {
	
	/**
	 *复用输出页面
	 */
	private DTM2008MuxOutInfoPane pane=null;
	
	public RemoveProgram4MuxOut(DTM2008MuxOutInfoPane pane){
		this.pane=pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The fields are refreshed on every event, before removal, so the inherited logic works on
		// the pane's current tree and channel data rather than on values taken at construction.
		tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo =pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();
		
		removeProgramFromOut();
	}
	
	
	
	
	
    
    /**
     * 移除某一频道中的节目.
     * @param selectedNode
     */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) { // 移除某一频道中的节目.
		int outChannel = muxOutChnProgramInfo.getOutChannel();

		// 由用户选择的频道名查找对应的频道号.
		int chn = DTM2008ChannelMapping.getInstance().getChannelInteger(selectedNode.toString());

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();

		ProgramListBean outProgramInfo = null;
		// Walking from the last index down means that if an entry is removed from this vector
		// during the loop, the indexes not yet visited still point at the same entries.
		for (int i = size - 1; i >= 0; i--) { // 去除先删，逆向遍历.
			outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo); // 第一个参数是复用通道.
				// 从使用过的SID列表中移除节目号.
				removeSid4UsedSids(outChannel, outProgramInfo);
				// 从滤pid列表和使用过的PID列表中移除PID.
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				
				pane.updateFilterPid2UI();
			}
		}

		logger.info("outProgramInfos's size = " + outProgramInfos.size());

		// The channel's tree node is removed only after every program carrying its channel number
		// has been processed.
		removeChannelNode(selectedNode);
	}

	/**
	 * 移除节目树中的某一个PSI/SI节点.
	 * @param selectedNode
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) { // 移除节目树中的某一个PSI/SI节点.
		int outChannel = muxOutChnProgramInfo.getOutChannel();

		Object selObj = selectedNode.getUserObject();

		// A node whose user object is not a ProgramListBean is left untouched and nothing is
		// removed.
		if (selObj instanceof ProgramListBean) { //为节目信息.
			ProgramListBean selectedProgramInfo = (ProgramListBean) selObj;

			removeSnNode(selectedNode); //首先移除节目名树节点.

			removeProgramInfo(outChannel, selectedProgramInfo); // 第一个参数是复用通道.

			updateOutTreeUi(); //更新TS节目树的UI显示.

			// 从使用过的SID列表中移除节目号.
			removeSid4UsedSids(outChannel, selectedProgramInfo);

			// 从滤pid列表和使用过的PID列表中移除PID.
			removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
			
			pane.updateFilterPid2UI();
		}
	}

	

	
}
