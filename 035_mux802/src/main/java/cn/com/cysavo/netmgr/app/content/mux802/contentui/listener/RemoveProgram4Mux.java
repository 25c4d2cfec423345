/*
 * Removes output programs from the 802 multiplexer pane, either one program or every program of an
 * output channel, while keeping the output tree, program list and filter pid table in step.
 * actionPerformed copies the pane's tree, filter pids, output program list and program chooser
 * into fields inherited from RemoveProgramInfo, then runs the inherited removeProgramFromOut. The
 * two protected removal methods supply the mux-specific steps, and each rebuilds the filter pid
 * table after pids are dropped.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.mux802.content.ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4Mux extends RemoveProgramInfo{
	
	
	private Mux802MuxInfoPane pane = null;
	private ChannelPNMapping channelMapping = null;
	private JTable table = null;
	/**
	 * Constructor
	 * @param pane : the reference of Mux802MuxInfoPane
	 */
	public RemoveProgram4Mux(Mux802MuxInfoPane pane){
		this.pane = pane;
		// The table and channel mapping are read from the pane once, at construction, unlike the
		// fields refreshed on every action.
		table = this.pane.getFilterPidTable();
		channelMapping = this.pane.getChannelMapping();
	}

	
	/**
	 * Remove the selected program and it's related to the pids in FilterPid.
	 */
	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 802mux");
		tsOutTree = pane.getTsOutTree();
		filterPids = pane.getFilterPids();
		outProgramInfos = pane.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseIF();
		removeProgramFromOut();
	}

	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		int outChannel = pane.getOutChannel();
		Mux802ProgramListBean selectedProgramInfo = (Mux802ProgramListBean) selectedNode .getUserObject();
		logger.info("selectedProgramInfo = "+selectedProgramInfo);
		// Tree nodes go first, then the program info and its pids. The filter pid table is rebuilt
		// last so it shows only the pids left after removal.
		removeSnNode(selectedNode);
		
		removeNodeFromParent(selectedProgramInfo);
		
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
		//remove pids from filterPids.
		removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);

		updatePidFilterUi();
		
	}
	
	/**
	 *Remove all programs in the selected channel and the pids in this channel. 
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode){
		// The channel number is looked up from the node's display text through the channel
		// mapping.
		int outChannel = channelMapping.getChannelNumber(selectedNode.toString());
		int size = outProgramInfos.size();
		// The loop runs from the last index down, so removals from outProgramInfos do not shift
		// entries still to be visited. With size 3 and matches at indexes 2 and 0, both are
		// reached.
		for(int i= (size -1); i >= 0; i--){
			Mux802ProgramListBean outProgramInfo = (Mux802ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if(outChannel == channel){
				removeProgramInfo(outProgramInfo);
				removePid4FilterAndUsedPids(outProgramInfo);
				//update the filter pid table.
				updatePidFilterUi();
			}
		}
		logger.info("outProgramInfos's size = " +outProgramInfos.size());
		//update out tree and SI select.
		removeSiSelected(outChannel);
		removeChannelNode(selectedNode);
	}
	
	/**
	 * Rebuilds the whole model from filterPids instead of deleting rows, so the table matches the
	 * list after any number of removals. In removeChannelProgram it runs once per removed program.
	 */
	private void updatePidFilterUi(){
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

}
