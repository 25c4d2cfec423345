/*
 * Handles the "Edit Out Program" button for the output stream tree. It checks that the selected
 * tree node is a program node, then loads the shared program dialog with the pane's filter PIDs,
 * edit disposer, output channel, CA-erase flag, filter table, tree and parent pane. Next it fills
 * the dialog with the node's ProgramListBean and shows it. The dialog and its table model are
 * created once in the constructor, so each click clears the model before adding the program.
 * Events from other sources or with other commands are ignored.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class EditOutProgramListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private Mux802MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private OutProgramInfoPane outProgramInfoPane = null;
	private OutProgramTableModel programTableModel = null;
	private JTable programTable, pidFilterTable;
	/**
	 * Tree read for its current selection on each click.
	 */
	private JTree outTree = null;
	/**
	 * Node chosen on the latest valid click. It is also passed to the dialog.
	 */
	private DefaultMutableTreeNode selectedNode= null;
	
	public EditOutProgramListener(Mux802MuxInfoPane pane){
		this.pane = pane;
		outTree = pane.getTsOutTree();
		pidFilterTable = pane.getFilterPidTable();
		languageSet = PropertySet.getInstance();
		// Created once. Its program table and model are cached below and reused on every edit.
		outProgramInfoPane = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		programTable = outProgramInfoPane.getProgramInfoTable();
		programTableModel = (OutProgramTableModel) programTable.getModel();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Only a JButton with exactly this action command triggers the edit.
		if(source instanceof JButton && "Edit Out Program".equals(event.getActionCommand())){
			logger.info("Edit Out Program Button Action");
			TreePath outTreePath = outTree.getSelectionPath();
			
			if(outTreePath != null){
				selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				// Only a node two levels below the root (root, parent, node, so a path count of 3)
				// that has at least one child is accepted. Shallower or deeper nodes, and
				// childless ones at that depth, get the warning.
				if(outTreePath.getPathCount() != 3 || selectedNode.getChildCount() == 0){
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							languageSet.getLanProperty("Please Select Program Node"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
				ProgramDispose4EditIF programDispose = pane.getProgramDispose4EditIF();
				int outChannel = pane.getOutChannel();
				// Current state of the pane's CA-erase option, read at click time rather than at
				// construction.
				boolean delCa = pane.isCaEraseSelected();
				
				// The node's user object is cast to ProgramListBean. Any other type throws
				// ClassCastException.
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				
				outProgramInfoPane.setDelCa(delCa);
				outProgramInfoPane.setSelectedNode(selectedNode);
				outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setFilterPids(filterPids);
				outProgramInfoPane.setProgramDispose4EditIF(programDispose);
				outProgramInfoPane.setOutChannel(outChannel); 
				outProgramInfoPane.setPidFilterTable(pidFilterTable);
				outProgramInfoPane.setOutTree(outTree);
				outProgramInfoPane.setParent(pane);
				
				int channel = selectedProgramInfo.getChannel();
				String serviceName = selectedProgramInfo.getService_name();
				String serviceProviderName = selectedProgramInfo.getService_provider_name();
				
				outProgramInfoPane.setInputSource(channel);
				outProgramInfoPane.setServiceName(serviceName);
				outProgramInfoPane.setServiceProviderName(serviceProviderName);
				// Cleared first so the table lists only the program being edited, not ones from
				// earlier clicks.
				programTableModel.clear();
				programTableModel.addProgramInfo(selectedProgramInfo);
				outProgramInfoPane.setVisible();
			}else{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						languageSet.getLanProperty("No selected program"), 
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}

}
