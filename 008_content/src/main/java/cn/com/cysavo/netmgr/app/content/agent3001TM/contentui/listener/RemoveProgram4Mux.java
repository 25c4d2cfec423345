/*
 * Removes programs from the multiplexer pane's output tree. Each action first copies the pane's
 * current output tree and program chooser into the inherited fields, then runs the inherited
 * removal routine. The two overrides handle the two removal cases: a single program node, or a
 * whole channel with every program mapped to it.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4Mux extends RemoveProgramInfo {

	private TM3001MuxInfoPane pane = null;

	public RemoveProgram4Mux(TM3001MuxInfoPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 mux");
		// These are fetched again on every action, so removal always works on the pane's current
		// tree rather than one cached when the listener was built.
		this.tsOutTree = this.pane.getTsOutTree();
		this.programChooseIF = this.pane.getProgramChooseIF();
		this.removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		
		// The node's user object must be a TM3001ProgramListBean, or this cast throws
		// ClassCastException.
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectedNode.getUserObject();
		logger.info("selected ProgramInfo = " + selectedProgramInfo);
		this.removeSnNode(selectedNode);
		this.removeProgramInfo(selectedProgramInfo);
		// The tree UI is refreshed only after both the node and its program info are gone.
		this.updateOutTreeUi();
	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {

		TM3001ChannelMapping channelMapping = this.pane.getChannelMapping();
		// The node label is turned into a channel number through the pane's mapping.
		int outChannel = channelMapping.getChannelInteger(selectedNode.toString());
		Vector<ProgramListBean> outProgramInfos = this.pane.getOutProgramInfos();
		int size = outProgramInfos.size();
		// Walking from the end keeps the unvisited indexes valid if removeProgramInfo shrinks this
		// vector. For example, with three entries, removing index 2 leaves indexes 0 and 1
		// unchanged.
		for (int i = size - 1; i >= 0; i--) {
			TM3001ProgramListBean outProgramInfo = (TM3001ProgramListBean) outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if (outChannel == channel) {
				this.removeProgramInfo(outProgramInfo);
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// The channel node is dropped only after every program on that channel has been removed.
		this.removeChannelNode(selectedNode);
	}
}
