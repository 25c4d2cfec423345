/*
 * Opens the out program editor for the program chosen in the mux pane's output tree. The
 * constructor builds one editor dialog and caches its table and model. Each action first refreshes
 * the dialog with the pane's current used program numbers, used PIDs, output program list and
 * tree, plus the inherited selected node and program, and then shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.EditPopupItemInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;

public class EditPopupItemListener extends EditPopupItemInfo {
	private PM4000MuxInfoPane pane = null;
	
	public EditPopupItemListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		outTree = pane.getTsOutTree();
		
		// One dialog is created per listener and reused for every edit, so state from an earlier
		// edit is replaced only where actionPerformed sets it again.
		outProgramInfoUi = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		programInfoTable = outProgramInfoUi.getProgramInfoTable();
		programTableModel = (OutProgramTableModel)programInfoTable.getModel();
	}

	public void actionPerformed(ActionEvent event) {
		logger.info("Edit MenuItem Listener");
		usedPns = pane.getUsedPns();
		usedPids = pane.getUsedPids();
		outProgramInfos = pane.getOutProgramInfos();
		
		outProgramInfoUi.setSelectedNode(selectedNode);
		outProgramInfoUi.setSelectedProgramInfo(selectedProgramInfo);
		outProgramInfoUi.setUsedPns(usedPns);
		outProgramInfoUi.setUsedPids(usedPids);
		outProgramInfoUi.setOutProgramInfos(outProgramInfos);
		outProgramInfoUi.setOutTree(outTree);
		
		// selectedProgramInfo is not set in this class and must be non-null before the action
		// fires, or this call throws NullPointerException.
		channel = selectedProgramInfo.getChannel();
		serviceName = selectedProgramInfo.getService_name();
		serviceProviderName = selectedProgramInfo.getService_provider_name();
		serviceType = selectedProgramInfo.getService_type();
		outProgramInfoUi.setChannel(channel);
		outProgramInfoUi.setServiceName(serviceName);
		outProgramInfoUi.setServiceProviderName(serviceProviderName);
		outProgramInfoUi.setServiceType(serviceType);
		
		// Clearing first leaves exactly one row, the selected program, instead of adding to the
		// rows of the last edit.
		programTableModel.clear();
		programTableModel.addProgramInfo(selectedProgramInfo);
		outProgramInfoUi.setVisible();
	}
}
