/*
 * Removes programs from the MX3000 mux output by specializing RemoveProgramInfo. actionPerformed
 * loads the tree, the output channel info and the program chooser from the pane into inherited
 * fields, then starts the inherited removeProgramFromOut. The two overrides give the per-program
 * and per-channel removal steps. Each step releases the removed program's SID and PIDs for the
 * output channel and refreshes the Pid filter view.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4Mux extends RemoveProgramInfo {
	private MX3000MuxInfoPane pane = null;

	public RemoveProgram4Mux(MX3000MuxInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 mux");
		
		// Inherited fields are refreshed from the pane on every action, so both overrides see the
		// pane's current output channel.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		
		programChooseIF = pane.getProgramChooseIF();

		removeProgramFromOut();
	}

	@Override
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		
		// 从树节点图层中移除。
		removeSnNode(selectedNode);
		// 从节目列表Model中移除。
		removeProgramInfo(outChannel, selectedProgramInfo);
		// 更新Tree图层界面。
		updateOutTreeUi();
		
		// 更新下SID池
		removeSid4UsedSids(outChannel, selectedProgramInfo);
		// 更新下PidPool
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
		// 修改了Pid Filter，需要更新到界面上。
		pane.updatePidFilter2Ui();
	}

	@Override
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		
		int chn = MX3000ChannelMapping.getChannelNumber(selectedNode
				.toString());
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		int size = outProgramInfos.size();
		// 从后向前删除
		for (int i = size - 1; i >= 0; i--) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				removeProgramInfo(outChannel, outProgramInfo);
				
				// 更新下SID池
				removeSid4UsedSids(outChannel, outProgramInfo);
				// 更新下PidPool
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);
				// 修改了Pid Filter，需要更新到界面上。
				pane.updatePidFilter2Ui();
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		
		removeChannelNode(selectedNode);
	}

}
