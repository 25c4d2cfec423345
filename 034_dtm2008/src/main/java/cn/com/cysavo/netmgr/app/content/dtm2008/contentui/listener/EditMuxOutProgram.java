/*
 * Handles the edit-program action on a multiplex output tree. It checks that a program node is
 * selected and refuses programs that use dynamic PMT. It then opens a program editor pane set up
 * with the output channel info, the edit interface, the tree, the node and the shared PID list.
 * After setVisible returns, the pane's filter PIDs are refreshed only if the editor reports button
 * status 1. Having no selection or selecting the wrong kind of node raises a warning dialog
 * instead.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EditMuxOutProgram implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());

	private JTree outTree = null;
	private DTM2008MuxOutInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * One list is kept for the life of this listener and handed to every editor it opens, so any
	 * change one editor makes to it is still there for the next.
	 */
	private Vector<Integer> leachPids= null;

	public EditMuxOutProgram(DTM2008MuxOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The output tree is taken once, here, so the pane must already have built it when this
		// listener is created.
		this.outTree = pane.getTsOutTree();
		leachPids = new Vector<Integer>();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("edit program");
		TreePath outTreePath = this.outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath
					.getLastPathComponent();
			// A path count of 3 is root, channel, program; the program node must also have
			// children, so a channel node or a program node with no children gets the warning.
			if (outTreePath.getPathCount() == 3 && (selectedNode.getChildCount() > 0)) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null) {
					return;
				}
				
				// PMT status 1 marks dynamic PMT; such programs can only be edited in the PMT
				// mapping pane, so the editor is not opened.
				if(selectedProgramInfo.getPmtStatus()==1){
					String warningstr = "This program is using dynamic PMT, only edit it in PMT Mapping pane";
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							warningstr, languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
					return ;
				}

				MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(
						AgentsMgrUIFrame2.mainFrame);
				MuxOutChnProgramInfo muxOutChnProgramInfo = this.pane
						.getMuxOutChnProgramInfo();
				ProgramDispose4EditIF programDispose4EditIF = pane
						.getProgramDispose4EditIF();
				outProgramInfoPane.setOwner(this.pane);
				outProgramInfoPane.setLeachPids(leachPids);
				outProgramInfoPane
						.setProgramDispose4EditIF(programDispose4EditIF);
				outProgramInfoPane
						.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				outProgramInfoPane.setSelectedNode(selectedNode);
				outProgramInfoPane.setOutTree(outTree);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setVisible();
				// Status 1 is read after setVisible returns, and only that status triggers the
				// filter PID refresh.
				if (outProgramInfoPane.getButtonStatus() == 1) {
					pane.updateFilterPid2UI();
				}
			} else {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Please Select Program Node"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
			languageSet.getLanProperty("No selected program"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * 获取输出节点对应的program的信息。
	 */
	private ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		// The user object is cast directly, so null is returned only when the node holds no user
		// object.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode
				.getUserObject();
		return programListInfo;

	}

}
