/*
 * Opens the edit dialog for a program selected in the mux pane's output tree. The selection must
 * be a node three levels deep that has children; no selection, or any other node, gets a warning
 * instead. A program whose PMT status is 1 is refused with a warning. Otherwise a
 * MuxOutProgramInfoPane is given the pane, its mux output info, its edit interface, a new empty
 * PID list, the node, the tree and the program, then shown; if its button status is then 1, the
 * pane's filter PID display is updated.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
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

/**
 * 
 * 编辑Mux的节目
 *
 */
public class EditMuxOutProgram implements ActionListener{

	/**
	 * logger
	 */
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * 4001p mux info pane
	 */
	private P4001MuxInfoPane pane = null;

	/**
	 * 国际化对象
	 */
	private PropertySet languageSet=null;
	
	/**
	 * @param pane
	 */
	public EditMuxOutProgram(P4001MuxInfoPane pane) {
		super();
		this.pane = pane;
		this.languageSet=PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("edit program");

		JTree outTree = this.pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if(outTreePath != null){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// A path count of 3 is root, channel, program, as AddProgram4MuxOut builds the tree; a
			// program node with no children is refused with the same warning as a wrong level.
			if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount() >0){
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				// Reached only when the node's user object is null; any other type fails the cast
				// first.
				if(selectedProgramInfo == null){
					return;
				}
				if(selectedProgramInfo.getPmtStatus() == 1){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning")
							, JOptionPane.WARNING_MESSAGE);
					return;
				}
				MuxOutChnProgramInfo muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
				
				ProgramDispose4EditIF programDispose4EditIF = this.pane.getProgramDispose4EditIF();
				// A new empty vector for each edit, so no PID list is shared between dialogs.
				Vector<Integer> leachPids = new Vector<Integer>();
				
				MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
				
				outProgramInfoPane.setOwner(this.pane);
				
				outProgramInfoPane.setLeachPids(leachPids);
				outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
				outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				
				outProgramInfoPane.setSelectedNode(selectedNode);
				outProgramInfoPane.setOutTree(outTree);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				
				// The status is read after setVisible() returns; only status 1 triggers the filter
				// PID update.
				outProgramInfoPane.setVisible();
				if(outProgramInfoPane.getButtonStatus() == 1){
					// Update filter pid self latter UI's filter pid seg
					this.pane.updateFilterPid2UI();
				}
			}else{
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node")
						, languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				return;
			}
		}else{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program")
					, languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return;
		}
	}

	/**
	 * Get out selected program info
	 * @param selectedNode
	 * @return out program info which have selected
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		// A node whose user object is not a ProgramListBean throws ClassCastException here; a null
		// object is returned as null.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}
}
