/*
 * Removes programs from the TM1300 mux output tree, either one selected program or every program
 * of one channel. It reuses removal helpers and fields inherited from RemoveProgramInfo.
 * actionPerformed first copies the pane's output tree, output-channel program info and program
 * chooser into those inherited fields, and only then calls removeProgramFromOut. Both overrides
 * below read muxOutChnProgramInfo, so they rely on that setup having run. Each removal goes to the
 * server first, then to the local SID and PID bookkeeping, and ends with the pane's filtered-PID
 * display being refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4Mux extends RemoveProgramInfo {
	private TM1300MuxInfoPane pane = null;

	public RemoveProgram4Mux(TM1300MuxInfoPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// These three assignments must come before removeProgramFromOut, because the removal
		// methods read the inherited fields they fill.
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();
		removeProgramFromOut();
	}

	/**
	 * remove one selected program.
	 * 
	 * @param selectedNode
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		Object selObj = selectedNode.getUserObject();
		// A node whose user object is not a ProgramListBean is skipped, and nothing is removed or
		// refreshed.
		if (selObj instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) selObj;

			// remove snNode first, avoid cast exception;
			removeSnNode(selectedNode);

			// from server;
			removeProgramInfo(outChannel, selectedProgramInfo);

			// from local;
			updateOutTreeUi();
			removeSid4UsedSids(outChannel, selectedProgramInfo);
			removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);

			// update UI;
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * remove the programs of one channel.
	 * 
	 * @param selectedNode
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		// loop information
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		// The channel number is parsed from the node's label by TM1300ChannelMapping. Only
		// programs whose getChannel equals that number are removed.
		int chn = TM1300ChannelMapping.getChannelNumber(selectedNode.toString());
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int size = outProgramInfos.size();

		// must be reversed;
		for (int i = size - 1; i >= 0; i--) {
			// Walking from the end keeps the indices not yet visited stable if an entry at i is
			// dropped from the vector during the pass.
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (chn == channel) {
				// remove information from server;
				removeProgramInfo(outChannel, outProgramInfo);

				// remove information from local;
				removeSid4UsedSids(outChannel, outProgramInfo);
				// The filtered-PID refresh below runs once for each matching program, not once per
				// channel.
				removePid4FilterAndUsedPids(outChannel, outProgramInfo);

				// update ui;
				pane.updateFilterPid2UI();
			}
		}
		// The remaining size is logged after the pass, before the channel node itself is taken out
		// of the tree.
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		
		// remove program from TREE;
		removeChannelNode(selectedNode);
	}
}
