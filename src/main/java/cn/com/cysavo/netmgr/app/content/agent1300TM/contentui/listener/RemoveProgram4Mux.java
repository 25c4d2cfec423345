/*
 * Removes programs from a TM1300 mux output tree, either one selected program or every program of
 * a selected input channel. actionPerformed copies the tree, the output channel's program info and
 * the program chooser from the pane into inherited fields, then calls removeProgramFromOut. The
 * overrides below read those fields, so they must be set first. Each removal also drops the
 * program's PIDs and refreshes the pane's filter PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4Mux extends RemoveProgramInfo {

	private TM1300MuxInfoPane pane = null;

	public RemoveProgram4Mux(TM1300MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Fetched on every action so removal works on the pane's current tree and channel data.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();
		removeProgramFromOut();
	}

	@Override
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// The node's user object must be a TM1300ProgramListBean. The tree is refreshed before
		// that program's PIDs are removed and the filter display updated.
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) selectedNode
				.getUserObject();
		removeSnNode(selectedNode);
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
		pane.updateFilterPid2UI();
	}

	@Override
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The channel number is parsed from the node's label through the channel mapping and
		// compared with each output program's channel.
		int chn = Agent1300TMChannelPNMapping.getChannelNumber(selectedNode.toString());
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();
		// Walks backwards so that, if removeProgramInfo drops entries from this vector, the
		// indices not yet visited stay valid.
		for (int i = size - 1; i >= 0; i--) {
			TM1300ProgramListBean outProgramInfo = (TM1300ProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				pane.updateFilterPid2UI();
			}
		}
		// The channel node is removed only after all of its matching programs and their PIDs are
		// gone.
		removeChannelNode(selectedNode);
	}

}
