/*
 * Handles the mux pane's popup menu commands. "Edit" fills a reused output-program dialog with the
 * pane's used program numbers, used PIDs, output program list, tree, and the selected node and
 * program. It then loads only that program into the dialog's table and shows the dialog. "View"
 * builds the output SI from the current output programs and TS ID through the mux bean's producer,
 * and opens it in a new editor pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.EditPopupItemInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class EditPopupItemListener extends EditPopupItemInfo {
	private P4000MuxInfoPane pane = null;
	private InitEditorPane editorPane = null;
	
	public EditPopupItemListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		this.outTree = pane.getTsOutTree();
		// One dialog is built per listener and reused for every Edit. Its table model must be an
		// OutProgramTableModel, or the cast below fails.
		this.outProgramInfoUi = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		programInfoTable = outProgramInfoUi.getProgramInfoTable();
		programTableModel = (OutProgramTableModel) programInfoTable.getModel();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src instanceof JMenuItem) {
			String command = e.getActionCommand();
			if ("Edit".equals(command)) {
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
				// selectedProgramInfo is not assigned in this class and must already be set when
				// Edit is chosen, since it is dereferenced here.
				channel = selectedProgramInfo.getChannel();
				serviceName = selectedProgramInfo.getService_name();
				serviceProviderName = selectedProgramInfo.getService_provider_name();
				outProgramInfoUi.setChannel(channel);
				outProgramInfoUi.setServiceName(serviceName);
				outProgramInfoUi.setServiceProviderName(serviceProviderName);
				// Cleared first so the table shows the selected program alone instead of adding to
				// the rows from a previous edit.
				programTableModel.clear();
				programTableModel.addProgramInfo(selectedProgramInfo);
				outProgramInfoUi.setVisible();
			}else if ("View".equals(command)) {
				try {
					outProgramInfos = pane.getOutProgramInfos();
					editorPane = new InitEditorPane();
					AgentPContentBeanProducer beanProducer = pane.getAgent4000PMuxInfoBean().getProducer();
					logger.info("tsId = " + pane.getTsId());
					beanProducer.generateSiOUT(outProgramInfos, pane.getTsId());
					// The SI model is read only after generateSiOUT has run, so the editor shows
					// output built from the current program list. An exception anywhere on this
					// path is only printed, and the editor is not shown if it occurs before
					// showUI.
					editorPane.setSiModel(beanProducer.getChannelModel().getSiOut());
					editorPane.init();
					editorPane.showUI();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
}
