/*
 * Adds a program chosen in the input tree to the matching output channel of the mux pane. Each
 * click reloads the trees, program chooser and output-channel info from the pane, then starts the
 * inherited add routine. For each selected node, addOneProgram places a cloned program under the
 * output channel whose object equals the program's input parent, creates output values for it,
 * adds a program-number child node and expands the channel. The PID filter table is rebuilt
 * afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The pid table is captured once in the constructor. The trees and helpers are fetched again on
 * every click, so they follow the pane's current state.
 */
public class AddProgramListener extends AddProgramInfo {

	private ECMX3000MuxInfoPane pane = null;
	private JTable pidTable;

	public AddProgramListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		pidTable = pane.getPidTable();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("add Program Listener");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		addProgramToOut();
	}

	/**
	 * Expects a node whose user object is an ECMX3000ProgramListBean and whose parent is a channel
	 * node. The new nodes and output values are built from the clone, not from the input tree's
	 * object.
	 */
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		ECMX3000ProgramListBean selectedProgramInfo = (ECMX3000ProgramListBean) selectedObject;
		selectedProgramInfo = (ECMX3000ProgramListBean) selectedProgramInfo
				.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// The new parent node is not inserted into the tree. Its user object is used only to find
		// the output channel with an equal object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);
		logger.info("selected ProgramInfo = " + selectedProgramInfo);

		// Runs before the channel loop; the addSnNode flag read in that loop is inherited and
		// decides whether anything is inserted.
		isToOut(insertParentNode, selectedProgramInfo);
		
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
				.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
				.getRoot();
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				if (addSnNode) {
					// The program goes last under the channel. Output values are created before
					// the new program number is read, and that number becomes a child node.
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);
					expandOutTree(outChannelNode);
					updatePidFilterUi();
				}

			}
		}
	}

	/**
	 * Creates output values for the program on the current output channel of muxOutChnProgramInfo,
	 * passing false as the chooser's last argument.
	 */
	private void createOutProgramValues(ECMX3000ProgramListBean selectedProgramInfo) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, false);

	}

	/*
	 * update the pidfilter ui table's value after program adding
	 */
	private void updatePidFilterUi() {
		// The model is cleared and refilled from the pane's full filter-PID list, not updated by
		// difference. The cast needs the table model to be a PidFilterTableModel.
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel) pidTable
				.getModel();
		tableModel.clear();
		((PidFilterTableModel) tableModel).addFilterPidInfos(filterPids);

	}

}
