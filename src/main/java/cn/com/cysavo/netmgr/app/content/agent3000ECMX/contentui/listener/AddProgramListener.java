/*
 * Copies a program chosen in the 3000ECMX mux pane's input tree into its output tree and keeps the
 * PID filter table in step. actionPerformed loads the pane's trees, program chooser, output
 * program list and filter PID list, then starts the inherited addProgramToOut. For a matching
 * output channel, addOneProgram inserts a clone of the program and asks the chooser for its
 * default values. It then adds a program number node, expands the channel and rebuilds the PID
 * table from the filter list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

public class AddProgramListener extends AddProgramInfo {

	private ECMX3000MuxInfoPane pane = null;

	private JTable pidTable;

	private Vector<ProgramListBean> outProgramInfos;

	private Vector<AgentPIDInfoMapping> filterPids;

	/**
	 * @param pane
	 */
	public AddProgramListener(ECMX3000MuxInfoPane pane) {
		super();
		this.pane = pane;
		// The table is fetched once at construction, while the other pane values are fetched on
		// every click, so a table the pane replaces later is not picked up.
		pidTable = pane.getPidTable();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		logger.info("add Program Listener");
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		this.programChooseIF = pane.getProgramChooseIF();
		this.outProgramInfos = pane.getOutProgramInfos();
		// Used after each insert to rebuild the PID table.
		this.filterPids = pane.getFilterPids();

		addProgramToOut();

	}

	/**
	 * @param selectedNode
	 */
	@SneakyThrows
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
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);

		logger.info("selected ProgramInfo = " + selectedProgramInfo);

		isToOut(insertParentNode, selectedProgramInfo);
		// the output tree and its root, as isToOut sees them
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			// With no equal output channel, or with addSnNode false after isToOut, nothing is
			// inserted and the table is not refreshed.
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject()) && addSnNode) {
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());

				// 添加默认值
				createOutProgramValues(selectedProgramInfo);

				// Read after the chooser has produced the defaults for this copy, so the number
				// node reflects the copy's state at that point.
				int newPn = selectedProgramInfo.getNew_programNumber();
				addPnNode(newPn, insertNode);

				// 添加后判断新建节点的父节点是否展开，否则将其展开
				expandOutTree(outChannelNode);

				// 更新Pid表中的数据
				updatePidFilterUi();
			}
		}

	}

	/**
	 * isToOut checks for duplicates in this list, the pane's output programs set by actionPerformed.
	 */
	protected Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * description: 节目为每个节目产生默认值
	 */
	private void createOutProgramValues(
			ECMX3000ProgramListBean selectedProgramInfo) {
		// The copy that was just inserted into the output tree is passed to the chooser.
		programChooseIF.createNewValues(selectedProgramInfo);
	}

	/**
	 * description: 添加节目后更新高级设置中的过滤表的显示数据
	 */
	private void updatePidFilterUi() {
		// The model is cast first to PidFilterInfoTableModel and then to PidFilterTableModel, so
		// the table must hold a PidFilterTableModel or a ClassCastException is thrown.
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel) pidTable
				.getModel();
		// The whole table is cleared and refilled from filterPids instead of having one row
		// appended, so afterwards its rows match the list exactly.
		tableModel.clear();
		((PidFilterTableModel) tableModel).addFilterPidInfos(filterPids);
	}

}
