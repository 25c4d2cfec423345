/*
 * Removes programs from the multiplexer pane's output tree, either one program node or every
 * program under a channel node. It reloads the inherited tree and info fields from the pane before
 * delegating to the inherited removeProgramFromOut.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4PlusMux extends RemoveProgramInfo {
	private TM3000PlusMuxInfoPane pane = null;

	public RemoveProgram4PlusMux(TM3000PlusMuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// Removes the tree node before the program info for the current output channel, then
		// refreshes the output tree UI.
		int outChannel = muxOutChnProgramInfo.getOutChannel();

		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean) selectedNode.getUserObject();

		logger.info("selected ProgramInfo = " + selectedProgramInfo);

		removeSnNode(selectedNode);

		removeProgramInfo(outChannel, selectedProgramInfo);

		updateOutTreeUi();

	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// Converts the channel node's label to a channel number so it can be compared with each
		// output program's channel.
		int chn = TM3000PlusChannelPNMapping.getInstance().getChannelNumber(selectedNode.toString());

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		int size = outProgramInfos.size();
		// Walks the vector from its end, so that if removeProgramInfo deletes entries from this
		// vector, the indexes still to be visited do not shift.
		for (int i = (size - 1); i >= 0; i--) {
			TM3000PlusProgramListBean outProgramInfo = (TM3000PlusProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
			}
		}

		// The channel node itself is removed only after all of its programs' info has been
		// removed.
		removeChannelNode(selectedNode);

	}
}
