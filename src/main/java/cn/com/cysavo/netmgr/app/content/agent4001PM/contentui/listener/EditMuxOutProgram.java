/*
 * Opens the mux output program editor for the program selected in the output tree. The selection
 * must be a program node that has children, and a program whose PMT status is 1 is refused with a
 * warning. The dialog receives the pane, its mux channel info, its edit interface, the tree, the
 * node and the program. When the dialog reports button status 1, the pane's filter PIDs are
 * redrawn.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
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
	private PM4001MuxInfoPane pane = null;  
	private PropertySet languageSet=null;
	/**
	 * Created once and handed to every dialog this listener opens, so all edits share the same PID
	 * vector.
	 */
	private Vector<Integer> leachPids = null;
	
	
	
	public EditMuxOutProgram(PM4001MuxInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		leachPids = new Vector<Integer>();
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("edit program");
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath
			.getLastPathComponent();
			// A path count of 3 means root, channel and program; a node at that depth without
			// children is also rejected and gets the select-program warning.
			if (outTreePath.getPathCount()==3&&selectedNode.getChildCount()>0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				// The cast returns null only when the node holds no user object.
				if (selectedProgramInfo == null) return;
				
				// This warning text is fixed English and is not looked up through languageSet.
				if(selectedProgramInfo.getPmtStatus() == 1){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}else{
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					outProgramInfoPane.setOwner(pane);
					
					outProgramInfoPane.setLeachPids(leachPids);
					
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					
					// The button status is read as soon as setVisible returns.
					outProgramInfoPane.setVisible();
					
					// 1 means the dialog was closed with OK
					if (outProgramInfoPane.getButtonStatus() == 1) {
						pane.updateFilterPid2UI();
					}
					
				}
				
			}else {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}else {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"),languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		// The cast throws ClassCastException if the node holds a different type.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject(); 
		return programListInfo;
	}
}
