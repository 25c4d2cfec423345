/*
 * Opens an editor dialog for the program selected in the mux pane's output tree, or shows a
 * warning when the selection can't be edited. The dialog gets the pane's shared
 * MuxOutChnProgramInfo and ProgramDispose4EditIF, the selected node, the tree and the node's
 * ProgramListBean. A program whose PMT status is 1 is refused here. If the dialog reports button
 * status 1 afterwards, the pane refreshes its filter PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 * @ClassName: EditMuxOutProgram
 * @Description: 编辑复用输出的节目
 * 
 */
public class EditMuxOutProgram implements ActionListener {

	/** ECMX3000MuxInfoPane界面变量 */
	private ECMX3000MuxInfoPane pane = null;
	/** 语系变量 */
	private PropertySet languageSet = null;

	/**
	 * 构造函数
	 */
	public EditMuxOutProgram(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * @Title: actionPerformed
	 * @Description: actionPerformed实现
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath
					.getLastPathComponent();
			// Only a node at depth three (the root, one level, then the node) that has children
			// counts as a program; a leaf or a node at any other depth gets the "Please Select
			// Program Node" warning below.
			if (outTreePath.getPathCount() == 3
					&& selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				// A node whose user object is null yields null here, so the action ends without
				// any message.
				if (selectedProgramInfo == null) {
					return;
				}
				// PMT status 1 marks dynamic PMT, which this listener refuses to edit; the message
				// points the user to the PMT Mapping pane instead.
				if (selectedProgramInfo.getPmtStatus() == 1) {
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							2);
				} else {
					ECMX3000OutProgramInfoPane outProgramInfoPane = new ECMX3000OutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane
							.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane
							.getProgramDispose4EditIF();

					// Every setter runs before setVisible, and the button status is read as soon
					// as setVisible returns.
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane
							.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane
							.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane
							.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					// Only when the dialog ends with button status 1 is the filter PID view
					// updated from the pane.
					if (outProgramInfoPane.getButtonStatus() == 1) {
						pane.updateFilterPid2UI();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"),
						2);
			}
		} else {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

	/**
	 * @Title: getOutSelectedProgramInfo
	 * @Description: 获取当前输出的节目
	 * @param selectedNode
	 * @return ProgramListBean
	 */
	private ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {

		// The cast expects the node's user object to be a ProgramListBean; any other type throws
		// ClassCastException.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode
				.getUserObject();
		return programListInfo;
	}
}
