/*
 * Removes programs from the mux output tree for the pane it was built with. It extends the shared
 * removal logic, which works on inherited fields for the tree, channel program info and chooser.
 * Those fields are filled from the pane just before each removal runs, so they reflect the pane's
 * current state. A single program or a whole channel of programs can be removed, and the node, the
 * SID and PID bookkeeping and the pane's filter PID display are updated in step.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *  MUX模块中从输出组表中删除节目的处理类
 * 
 * 
 */
public class RemoveProgram4MuxOut extends RemoveProgramInfo{
	private P5000MuxInfoPane pane = null;
	
	/**
	 * 构造函数
	 * 
	 * @param pane P5000MuxInfoPane
	 */
	public RemoveProgram4MuxOut(P5000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	/**
	 * 得到相应参数实例
	 */
	public void actionPerformed(ActionEvent e) {
		// These inherited fields must be set before removeProgramFromOut, because the removal
		// methods read muxOutChnProgramInfo and the tree.
		tsOutTree 				= pane.getTsOutTree();
		muxOutChnProgramInfo 	= pane.getMuxOutChnProgramInfo();
		programChooseIF 			= pane.getProgramChooseInfoIF();
		
		removeProgramFromOut();
	}
	
	/**
	 * 删除单个节目
	 * 
	 * @param selectedNode 当前选中项
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		Object selObj = selectedNode.getUserObject();
			
		// Nodes whose user object is not a ProgramListBean are ignored. Each step receives the
		// same output channel and program, and the filter display is refreshed only after the SID
		// and PID lists have been updated.
		if (selObj instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) selObj;
			removeSnNode(selectedNode);
			removeProgramInfo(outChannel, selectedProgramInfo);
			removeSid4UsedSids(outChannel, selectedProgramInfo);
			removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);  
			pane.updateFilterPid2UI();
			updateOutTreeUi();
		}
	}
	
	/**
	 * 删除频道节目
	 * 
	 * @param selectedNode 当前选中项
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		int deviceType = pane.getDeviceType();
		
		// The channel number is recovered from the node's display text through the channel mapping
		// for this device type. A program is removed only when its channel equals that number.
		int chn = P5000ChannelMapping.getInstance().getChannelInteger(selectedNode.toString(), deviceType);
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();
		
		// Iterates from the last index down, so that entries removed from the vector during the
		// loop don't shift indices that are still to be visited.
		for (int i = size - 1; i >= 0; i--) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
				
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
				removeSid4UsedSids(outChannel, outProgramInfo);
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				pane.updateFilterPid2UI();
			}
		}
		
		// The channel node is removed only after all of its programs have been processed.
		removeChannelNode(selectedNode);	
	}
}
