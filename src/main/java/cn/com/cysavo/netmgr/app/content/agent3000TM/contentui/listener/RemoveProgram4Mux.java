/*
 * Removes programs from the selected mux output channel, either one program or every program of
 * one input channel, by extending the program-removal listener. On each action the pane's output
 * tree, output-channel program data and program chooser are copied into the inherited fields
 * before the inherited removal routine runs. For device type 1811 each removed program also has
 * its SID and PIDs released, and the pane's filter PID view is refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 从输出通道中移除节目
 */
public class RemoveProgram4Mux extends RemoveProgramInfo{
	private TM3000MuxInfoPane pane = null;
	
	public RemoveProgram4Mux(TM3000MuxInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		
		removeProgramFromOut();
	}
	/**
	 * 移除某个节目
	 * @param selectedNode
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode){
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		
		// The node's user object must be a TM3000ProgramListBean, or the cast fails.
		TM3000ProgramListBean selectedProgramInfo = (TM3000ProgramListBean)selectedNode.getUserObject();
		
		logger.info("selected ProgramInfo = "+selectedProgramInfo);
		
		removeSnNode(selectedNode);
		removeProgramInfo(outChannel, selectedProgramInfo);		
		updateOutTreeUi();
		
		if(pane.getDeviceType() == 1811){
			removeSid4UsedSids(outChannel, selectedProgramInfo);
			removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
			pane.updateFilterPid2UI();
		}
	}
	/**
	 * 移除某个频道的所有节目
	 * @param selectedNode
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode){
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The node's text is turned into the input channel number that program entries are matched
		// against.
		int chn = Agent3000TMChannelPNMapping.getInstance()
				.getChannelNumber(selectedNode.toString());
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();
		
		TM3000ProgramListBean outProgramInfo = null;
		int channel = 0;
		// Walks from the end, so that, should removeProgramInfo drop entries from this vector,
		// indices not yet visited do not shift.
		for(int i = size - 1; i >= 0; i--){
			outProgramInfo = (TM3000ProgramListBean)(outProgramInfos.get(i));
			channel = outProgramInfo.getChannel();
			if(chn == channel){
				removeProgramInfo(outChannel,outProgramInfo);
				if(pane.getDeviceType() == 1811){
					removeSid4UsedSids(outChannel, outProgramInfo);
					removePid4FilterAndUsedPids(outChannel, outProgramInfo);
					pane.updateFilterPid2UI();
				}
			}
		}
		
		// The channel node is removed only after all of its programs have been handled.
		removeChannelNode(selectedNode);
	}
}
