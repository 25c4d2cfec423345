/*
 * Opens the program edit dialog for the program node selected in a mux output pane's tree. A
 * missing selection, or a node that is not at depth 3 with children, produces a localized warning.
 * A program whose PMT status is 1 is refused with a warning. Otherwise the dialog gets the pane,
 * its program info, its edit interface, the node and the tree. When the dialog reports a confirmed
 * edit, the pane refreshes its filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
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

public class EditMuxOutProgram implements ActionListener {

	private JTree outTree = null;
	private DTM2008MuxOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public EditMuxOutProgram(DTM2008MuxOutInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		// The tree is fetched once here, so every later action reads its selection from this same
		// tree instance.
		outTree = pane.getTsOutTree();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();

			// A path count of 3 is the root, one middle level and the selected node, and the node
			// must also have children. For example, selecting the root gives a count of 1 and
			// shows "Please Select Program Node".
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				// A node with a null user object ends the action without any message.
				if (selectedProgramInfo == null) {
					return;
				}
				
				if(selectedProgramInfo.getPmtStatus() == 1 ){
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							"This program is using dynamic PMT, only edit it in PMT Mapping pane", languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}else{
					DTM2008MuxOutProgramInfoPane outProgramInfoPane = new DTM2008MuxOutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
	
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
	
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
	
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					// getButtonStatus is read right after setVisible returns, so the refresh below
					// depends on the dialog's final button state.
					outProgramInfoPane.setVisible();
					
					// 1: the dialog was confirmed
					if(outProgramInfoPane.getButtonStatus() == 1){
						// Only a confirmed edit refreshes the filter PIDs; a cancelled dialog
						// leaves the pane unchanged.
						pane.updateFilterPid2UI();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * The user object is cast directly, so a node holding anything other than a ProgramListBean
	 * throws ClassCastException.
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}
}
