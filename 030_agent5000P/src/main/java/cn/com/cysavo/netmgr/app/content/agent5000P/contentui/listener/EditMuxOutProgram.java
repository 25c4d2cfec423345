/*
 * Handles an edit action on the mux output tree. It checks that a program node is selected,
 * refuses a program whose PMT status is 1, and otherwise opens a MuxOutProgramInfoPane for that
 * program. Before the dialog is shown, it is given the owning P5000MuxInfoPane, that pane's edit
 * interface and output program info, and the selected node, tree and program bean. When setVisible
 * returns with button status 1, the owner pane is told to refresh its filter PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;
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

import org.apache.log4j.Logger;

/**
 * 编辑复用输出码流中节目的PID
 * 
 *
 */
public class EditMuxOutProgram implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private JTree outTree = null;
	private P5000MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public EditMuxOutProgram(P5000MuxInfoPane pane) {
		
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The tree is fetched once here, so every later event reads the selection of this same
		// tree instance.
		outTree = pane.getTsOutTree();
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("edit program");

		TreePath outTreePath = outTree.getSelectionPath();
		if(outTreePath != null) {
			/**
			 * 获取当前选中的树节点,判断是节目还是PID节点
			 */
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath.getLastPathComponent(); 
			// A path of three components (root, one level, then the node itself) whose node still
			// has children is treated as a program. Any other depth, or a childless node at depth
			// three, gets the select-program warning instead.
			if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = this.getOutSelectedProgramInfo(selectedNode);
				// A node with no user object casts to null, and the action then ends without any
				// message.
				if(selectedProgramInfo == null) return;
				
				if(selectedProgramInfo.getPmtStatus() == 1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, " +
							"only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				} else {
					MuxOutProgramInfoPane outProgramInfoPane = new MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					
					outProgramInfoPane.setVisible();
					// Only button status 1 triggers the refresh; any other status leaves the owner
					// pane untouched.
					if(outProgramInfoPane.getButtonStatus() == 1) {
						pane.updateFilterPid2UI();
					}
				}
			}else {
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
	 * 获取被选中的复用输出节目
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectednode){
		// The cast throws ClassCastException if the node holds an object of another type.
		ProgramListBean programListInfo = (ProgramListBean)selectednode.getUserObject();
		return programListInfo;		
	}
	
}
