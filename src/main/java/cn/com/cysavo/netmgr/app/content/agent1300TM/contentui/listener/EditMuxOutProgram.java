/*
 * Handles the edit action for a program in the mux pane's output TS tree. On each event it checks
 * that the selected node sits at path depth three and has children, reads the ProgramListBean
 * stored on that node, and either refuses when its PMT status is 1 or opens a
 * TM1300MuxOutProgramInfoPane. That dialog is given the pane's channel info, its edit handler, the
 * tree and the node. The output tree is fetched from the mux pane once, in the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxOutProgramInfoPane;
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

public class EditMuxOutProgram implements ActionListener{
        private JTree outTree = null;
	private TM1300MuxInfoPane pane = null;	
	private PropertySet languageSet = null;
        public EditMuxOutProgram(TM1300MuxInfoPane pane){
            this.pane = pane;
	    languageSet = PropertySet.getInstance();
	    outTree = pane.getTsOutTree();
        }	
	public void actionPerformed(ActionEvent e){
	    TreePath outTreePath = outTree.getSelectionPath();
	    if(outTreePath != null){
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
		// A path count of 3 means the root plus two levels below it; the node must also have
		// children to count as a program.
		if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount()>0){
		     ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);	
		    // A node without a user object ends the action without any message.
		    if(selectedProgramInfo == null) return;
		    if(selectedProgramInfo.getPmtStatus() == 1){
			// A PMT status of 1 blocks editing here, and this warning text is fixed English rather
			// than a localized key.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
				 "This program is using dynamic PMT, only edit it in PMT Mapping pane", 
				 languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		    }else{
		     TM1300MuxOutProgramInfoPane outProgramInfoPane = new TM1300MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		     MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		     ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
		     outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF); 
		     outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		     outProgramInfoPane.setSelectedNode(selectedNode); //for tree
		     outProgramInfoPane.setOutTree(outTree);
		     outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo); //for filter pid
		     outProgramInfoPane.setVisible();

			 // The pane's filter PIDs are redrawn only when the dialog reports OK_BUTTON_IS_PRESS.
			 if(outProgramInfoPane.getButtonStatus()== TM1300MuxOutProgramInfoPane.OK_BUTTON_IS_PRESS ){
				 pane.updateFilterPid2UI();
			 }


   			}
		}else{
		    // Reached when the selection is at another depth or has no children.
		    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
			languageSet.getLanProperty("Please Select Program Node"), 
			languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		}
	    }else
		MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
                    languageSet.getLanProperty("No selected program"), 
		    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);		
	}

       /*get selected a selected program info*/
	private  ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
	    // The cast throws ClassCastException if the node holds any object other than a
	    // ProgramListBean.
	    ProgramListBean programListInfo = (ProgramListBean)selectedNode.getUserObject();
	    return programListInfo;
	}


 }
