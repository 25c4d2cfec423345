/*
 * Opens an edit dialog for the output program selected in the multiplexer's output tree. The click
 * checks that the selected node sits two levels below the root and has children, and refuses
 * programs whose PMT status is 1. Otherwise it builds a MuxOutProgramInfoPane wired with the
 * pane's out-channel info, its edit interface, the node, the tree and the program bean. When the
 * dialog reports button status 1, the pane refreshes its filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 复用器中编辑复用输出节目信息
 * 
 */
public class EditMuxOutProgram implements ActionListener {

	private JTree outTree = null;
	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public EditMuxOutProgram(TM3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The output tree is captured once here; later clicks read its current selection.
		outTree = pane.getTsOutTree();
	}

	public void actionPerformed(ActionEvent e) {
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath
					.getLastPathComponent();
			// A path of three components is root, channel and program; nodes without children are
			// rejected with the same "select program node" warning.
			if (outTreePath.getPathCount() == 3
					&& selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);

				// A node whose user object is null ends the click silently.
				if (null == selectedProgramInfo)
					return;

				if (selectedProgramInfo.getPmtStatus() == 1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else {
					MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane
							.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane
							.getProgramDispose4EditIF();
					outProgramInfoPane
							.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane
							.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					// The status is read after setVisible returns, so the refresh follows whatever
					// the dialog recorded.
					if(outProgramInfoPane.getButtonStatus() == 1){
						pane.updateFilterPid2UI();
					}
				}

			} else {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Casts the node's user object: a null object comes back as null, and any object that is not a
	 * ProgramListBean throws ClassCastException.
	 */
	private ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		ProgramListBean programListInfo = (ProgramListBean) selectedNode
				.getUserObject();
		return programListInfo;
	}

}
