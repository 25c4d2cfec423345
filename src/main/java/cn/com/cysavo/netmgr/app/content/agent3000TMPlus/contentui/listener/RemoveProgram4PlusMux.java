/*
 * Removes programs from a mux output tree, working from either a MuxPanel or a MappingPanel; each
 * constructor sets just one of the two fields. actionPerformed copies the tree, output-channel
 * program info and program chooser from that panel into inherited fields, then calls
 * removeProgramFromOut. The overridden single-program removal always updates SID and PID
 * bookkeeping, and refreshes the PID filter view only under MuxPanel. Channel removal does full
 * cleanup under MuxPanel but removes only program info under MappingPanel.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4PlusMux extends RemoveProgramInfo {
	private MuxPanel pane = null;

	private MappingPanel mapanel = null;

	public RemoveProgram4PlusMux(MappingPanel mapanel) {
		this.mapanel = mapanel;
	}

	public RemoveProgram4PlusMux(MuxPanel pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		// The MuxPanel field is checked first; if neither panel was set, the action does nothing.
		if (pane != null) {
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseIF();

			removeProgramFromOut();
		} else if (mapanel != null) {
			tsOutTree = mapanel.getTsOutTree();
			muxOutChnProgramInfo = mapanel.getMuxOutChnProgramInfo();
			programChooseIF = mapanel.getProgramChooseIF();

			removeProgramFromOut();
		}
	}

	/**
	 * 删除选中的节点
	 * 
	 * 
	 * @param selectedNode
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean) selectedNode
				.getUserObject();
		logger.info("selected ProgramInfo = " + selectedProgramInfo);

		// The node and its program info are removed and the tree UI refreshed before the SID and
		// PID bookkeeping for the same output channel.
		removeSnNode(selectedNode);
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();

		removeSid4UsedSids(outChannel, selectedProgramInfo);
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);

		if (pane != null) {// 映射面板下没有pid过滤界面需要更新
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * 删除一个频道下的节目，映射面板下只删除节目信息
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();

		// The channel number comes from the node's display text, looked up through the channel
		// mapping singleton.
		int chn = TM3000PlusChannelPNMapping.getInstance().getChannelNumber(selectedNode.toString());

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		int size = outProgramInfos.size();
		// The size is taken once and the loop walks from the end, so if removing entries shrinks
		// this vector, the indexes not yet visited stay valid.
		for (int i = size - 1; i >= 0; i--) {
			TM3000PlusProgramListBean outProgramInfo = (TM3000PlusProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel && pane != null) {
				removeProgramInfo(outChannel, outProgramInfo);
				removeSid4UsedSids(outChannel, outProgramInfo);
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);

				// The filter view is refreshed once for each removed program, not once per
				// channel.
				pane.updateFilterPid2UI();
			} else if (chn == channel && mapanel != null) {
				removeProgramInfo(outChannel, outProgramInfo);
			}
		}

		// The channel node is removed only after all its programs have been handled.
		removeChannelNode(selectedNode);
	}
}
