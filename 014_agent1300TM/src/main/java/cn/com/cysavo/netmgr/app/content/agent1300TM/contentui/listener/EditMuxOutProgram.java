/*
 * Opens the edit dialog for a program selected in the mux output tree. It first checks the
 * selection and then fills a MuxOutProgramInfoPane with the pane's channel info, edit handler,
 * tree and bean. If the dialog reports button status 1, the pane's filter PIDs are refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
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

public class EditMuxOutProgram implements ActionListener{

	/**
	 * The tree is taken from the pane once, at construction.
	 */
	private JTree outTree = null;
	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public EditMuxOutProgram(TM1300MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.outTree =pane.getTsOutTree();
	}

	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		ProgramListBean programListInfo = (ProgramListBean)selectedNode.getUserObject();

		return programListInfo;
	}

	public void actionPerformed(ActionEvent e) {
		TreePath outTreePath = outTree.getSelectionPath();
		if(outTreePath != null){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath.getLastPathComponent();
			// A path count of 3 means root, channel, program. The program node must also have
			// children, so a childless node gets the "Please Select Program Node" warning.
			if(outTreePath.getPathCount() == 3&&selectedNode.getChildCount() > 0){
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if(selectedProgramInfo == null){
					return;
				}
				// A PMT status of 1 blocks editing here. This message is a fixed English string
				// and is not looked up through languageSet.
				if (selectedProgramInfo.getPmtStatus() == 1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane" ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				} else {
					// The setters below must all run before setVisible, because the dialog edits
					// the node and bean it was given.
					MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					// The button status is read right after setVisible returns, and only status 1
					// refreshes the filter PIDs.
					if(outProgramInfoPane.getButtonStatus() == 1){
						pane.updateFilterPid2UI();
					}
				}
			}else{
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}
		}else{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}

}
