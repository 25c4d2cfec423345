/*
 * Removes programs from an 802 mux's output tree, either a single program or every program on one
 * output channel, and keeps the PID filter table in step with each removal. Each action first
 * takes the pane's current output tree and program chooser, then hands over to the inherited
 * removal routine. Both removal paths rebuild the filter table from the pane's filter PID list
 * after dropping a program's PIDs.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.mux802.content.ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 
 * 描述： 删除802mux的节目单元素     <br>
 *
 */
public class RemoveProgram4Mux extends RemoveProgramInfo {

	private Mux802MuxInfoPane pane = null;
	private ChannelPNMapping channelMapping = null;
	private JTable table = null;
	
	public RemoveProgram4Mux(Mux802MuxInfoPane pane) {
		this.pane = pane;
		table = this.pane.getFilterPidTable();
		channelMapping = this.pane.getChannelMapping();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 802mux");
		// The tree and chooser are read again on every action so the inherited removal code works
		// on the pane's current ones.
		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();
		
		removeProgramFromOut();
	}
	
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// A single program is removed from the pane's currently selected output channel, not from
		// a channel derived from the tree node.
		int outChannel = pane.getOutChannel();
		Mux802ProgramListBean selectedProgramInfo = (Mux802ProgramListBean)selectedNode.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		removeSnNode(selectedNode);
		removeProgramInfo(outChannel, selectedProgramInfo);
		updateOutTreeUi();
		// 增加对其pid的过滤处理
		removePid4FilterAndUsedPids(outChannel,selectedProgramInfo);
		updatePidFilterUi();
	}

	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
		// The channel node's label is mapped to its channel number, which is then matched against
		// each output program's channel.
		int outChannel = channelMapping.getChannelNumber(selectedNode.toString());
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		int size = outProgramInfos.size();
		Mux802ProgramListBean outProgramInfo = null;
		// Walking from the end keeps the indices of entries not yet visited valid if
		// removeProgramInfo shrinks this vector.
		for(int i = size - 1;i >= 0; i--){
			outProgramInfo = (Mux802ProgramListBean)outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			if(outChannel == channel){
				removeProgramInfo(outProgramInfo);
				// 增加对其已选pid的处理
				removePid4FilterAndUsedPids(outProgramInfo);
				updatePidFilterUi();
			}
		}
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// Channel-level SI selections and the channel node are cleared only after all of its
		// programs are gone.
		removeSiSelected(outChannel);
		removeChannelNode(selectedNode);
	}
	
	private void updatePidFilterUi(){
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		// Clearing before adding rebuilds the table fully, so rows for removed PIDs cannot linger.
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

}
