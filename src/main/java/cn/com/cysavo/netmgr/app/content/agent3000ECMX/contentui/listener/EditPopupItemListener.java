/*
 * Handles the "Edit" popup item on the mux pane's output tree by opening a reused
 * OutProgramInfoPane for one program. The tree and PID table are captured at construction. The
 * program bean and tree node must be supplied through the two setters before the item fires. On
 * each event the pane's current PN, PID, filter and program lists are passed to the dialog. The
 * dialog's program table is reset to hold just the selected program before the dialog is shown.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class EditPopupItemListener implements ActionListener {
	private Logger logger=Logger.getLogger(this.getClass());
	private ECMX3000MuxInfoPane pane=null;
	/**
	 * Set by setSelectedProgramInfo and read on every event; it must be non-null, since its
	 * channel and names are read unconditionally.
	 */
	private ProgramListBean selectedProgramInfo=null;
	private OutProgramInfoPane outProgramInfoPane=null;
	private OutProgramTableModel outProgramTableModel=null;
	private DefaultMutableTreeNode selectedNode=null;
	private JTree outTree=null;
	private JTable pidTable;

	public EditPopupItemListener(ECMX3000MuxInfoPane pane){
		this.pane=pane;
		outTree=pane.getTsOutTree();		
		pidTable=pane.getPidTable();
		
		// Created once and reused, so its state is overwritten on each edit rather than rebuilt.
		outProgramInfoPane=new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		JTable programTable=outProgramInfoPane.getProgramInfoTable();		
		// The table's model must be an OutProgramTableModel; any other model fails this cast in
		// the constructor.
		outProgramTableModel=(OutProgramTableModel)programTable.getModel();
	}
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		// Only a JMenuItem with the "Edit" command triggers the dialog; buttons with the same
		// command are ignored.
		if(obj instanceof JMenuItem && "Edit".equals(e.getActionCommand())){	
			logger.info("Edit MenuItem Listener");
			
			// Fetched per event rather than at construction, so the dialog sees the lists the pane
			// currently holds.
			Vector<AgentPNInfoMapping> usedPns=pane.getUsedPns();
			Vector<AgentPIDInfoMapping> usedPids=pane.getUsedPids();
			Vector<AgentPIDInfoMapping> filterPids=pane.getFilterPids();
			Vector<ProgramListBean> outProgramInfos=pane.getOutProgramInfos();
			
			outProgramInfoPane.setSelectedNode(selectedNode);
			outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
			
			outProgramInfoPane.setUsedPns(usedPns);
			outProgramInfoPane.setUsedPids(usedPids);
			outProgramInfoPane.setFilterPids(filterPids);
			outProgramInfoPane.setOutProgramInfos(outProgramInfos);
			outProgramInfoPane.setOutTree(outTree);
			outProgramInfoPane.setPidTable(pidTable);
			
			//set the programNo,serviceName,serviceProviderName
			int programNo=selectedProgramInfo.getChannel();
			String serviceName=selectedProgramInfo.getService_name();
			String serviceProviderName=selectedProgramInfo.getService_provider_name();
			outProgramInfoPane.setChannel(programNo);
			outProgramInfoPane.setServiceName(serviceName);
			outProgramInfoPane.setServiceProviderName(serviceProviderName);
			
			// Cleared first so that the table shows exactly one row, the selected program, instead
			// of piling up rows across edits.
			outProgramTableModel.clear();
			outProgramTableModel.addProgramInfo(selectedProgramInfo);

			// Shown last, after all setters and the table refill.
			outProgramInfoPane.setVisible();	
		}
	}
	
	/**
	 * Must be called before the popup item fires; the value persists across events until replaced.
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo){
		this.selectedProgramInfo=selectedProgramInfo;
	}
	
	/**
	 * Passed to the dialog as is on the next event; a null node is forwarded unchanged.
	 */
	public void setSelectedNode(DefaultMutableTreeNode selectedNode){
		this.selectedNode=selectedNode;
	}
}
