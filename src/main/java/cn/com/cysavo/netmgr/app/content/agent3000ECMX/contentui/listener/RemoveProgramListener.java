/*
 * Handles the Remove button of the multiplexer pane and removes either one output program or a
 * whole output channel. On top of the tree and program-list updates, each removal also drops the
 * program's PIDs from the filter and used-PID lists and rebuilds the PID filter table from
 * filterPids. The PID table and channel mapping are captured at construction. The tree, program
 * list, filter list and program chooser are reloaded from the pane on each click.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgramListener extends RemoveProgramInfo 
{
	private ECMX3000MuxInfoPane pane = null;
	private ChannelMapping channelMapping = null;
	private JTable pidTable;
	private Vector<ProgramListBean> outProgramInfos;
	private Vector<AgentPIDInfoMapping> filterPids;

	public RemoveProgramListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		this.pidTable = pane.getPidTable();
		this.channelMapping = pane.getChannelMapping();
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source instanceof JButton && "Remove".equals(event.getActionCommand())) {
			logger.info("remove program Listener");
			this.tsOutTree = pane.getTsOutTree();
			this.outProgramInfos = pane.getOutProgramInfos();	
			this.filterPids = pane.getFilterPids();
			this.programChooseIF = pane.getProgramChooseIF();
			removeProgramFromOut();
		}
	}
	
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) 
	{
		ECMX3000ProgramListBean selectedProgramInfo = (ECMX3000ProgramListBean) selectedNode.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);				
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
		// PID cleanup runs after the tree and list updates for the program, and the table rebuild
		// comes last so that it shows the reduced filterPids.
		removePid4FilterAndUsedPids(selectedProgramInfo);
		updatePidFilterUi();
	}
	
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode)
	{
		// The pane's ChannelMapping turns the channel node's label into its channel number, and
		// each program with that channel is removed.
		int outChannel = channelMapping.getChannelInteger(selectedNode.toString());		
		int size = this.outProgramInfos.size();
		// The loop walks from the last index down, so an entry removed from the list during the
		// loop does not shift the indices still to visit.
		for(int i = (size - 1); i >= 0; i--)
		{
			ECMX3000ProgramListBean outProgramInfo = (ECMX3000ProgramListBean) this.outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if(outChannel == channel)
			{
				removeProgramInfo(outProgramInfo);
				removePid4FilterAndUsedPids(outProgramInfo);
				updatePidFilterUi();
			}
		}
		logger.info("outProgramInfos's size = " + this.outProgramInfos.size());	
		// Channel-level cleanup and the removal of the channel node follow once all of the
		// channel's programs have been handled.
		removeSiSelected(outChannel);
		removeChannelNode(selectedNode);
	}

	/**
	 * Same as RemoveProgram4IpOutIptv's: the channel node goes once its last program is gone.
	 */
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		if(selectedParentNode.getChildCount() == 0)
		{
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	private void updatePidFilterUi() {
		PidFilterInfoTableModel tableModel = (PidFilterTableModel) pidTable.getModel();
		// The table is emptied and refilled from the whole filter list rather than edited row by
		// row.
		tableModel.clear();		
		PidFilterTableModel pidFilterTableModel = (PidFilterTableModel) tableModel;
		pidFilterTableModel.addFilterPidInfos(filterPids);			
	}
}
