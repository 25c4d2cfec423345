/*
 * Handles the Edit and View popup commands for the mux pane's output tree. The constructor builds
 * one OutProgramInfoPane that every Edit reuses, and casts its table model to
 * OutProgramTableModel. Edit copies the pane's used PNs, PIDs and output program list, plus the
 * inherited selectedNode and selectedProgramInfo, into that dialog. It then reloads the table with
 * just the selected program and shows the dialog. View has the producer regenerate the output SI
 * for the pane's TS id and shows it in a new editor pane.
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

	public EditPopupItemListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		outTree = pane.getTsOutTree();
		outProgramInfoUi = new OutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
		programInfoTable = outProgramInfoUi.getProgramInfoTable();
		programTableModel = (OutProgramTableModel) programInfoTable.getModel();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object uiObj = e.getSource();
		// Only menu item sources are handled; other sources and unknown commands fall through with
		// no effect.
		if (uiObj instanceof JMenuItem) {
			String cmd = e.getActionCommand();
			if ("Edit".equals(cmd)) {
				logger.info("Edit MenuItem Listener");
				// Used PNs, PIDs and the program list are re-read on every Edit, so the reused
				// dialog sees the pane's current state rather than the state at construction.
				usedPns = pane.getUsedPns();
				usedPids = pane.getUsedPids();
				outProgramInfos = pane.getOutProgramInfos();

				outProgramInfoUi.setSelectedNode(selectedNode);
				outProgramInfoUi.setSelectedProgramInfo(selectedProgramInfo);
				outProgramInfoUi.setUsedPns(usedPns);
				outProgramInfoUi.setUsedPids(usedPids);
				outProgramInfoUi.setOutProgramInfos(outProgramInfos);
				outProgramInfoUi.setOutTree(outTree);

				// selectedProgramInfo must be non-null here or this call throws; its channel and
				// names are copied into the dialog's own fields.
				channel = selectedProgramInfo.getChannel();
				serviceName = selectedProgramInfo.getService_name();
				serviceProviderName = selectedProgramInfo
						.getService_provider_name();

				outProgramInfoUi.setChannel(channel);
				outProgramInfoUi.setServiceName(serviceName);
				outProgramInfoUi.setServiceProviderName(serviceProviderName);

				// The table is cleared first so it holds exactly one row, the selected program,
				// however many earlier edits filled it.
				programTableModel.clear();
				programTableModel.addProgramInfo(selectedProgramInfo);
				outProgramInfoUi.setVisible();
			} else if ("View".equals(cmd)) {
				// Any exception while generating or showing the SI is printed and swallowed; if it
				// happens before showUI, no editor appears.
				try {
					outProgramInfos = pane.getOutProgramInfos();
					InitEditorPane editorPane = new InitEditorPane();
					AgentPContentBeanProducer agentPBeanProduce = pane
							.getAgent4000PMuxInfoBean().getProducer();
					logger.info("tsId = " + pane.getTsId());
					// Builds the output SI from the current program list and TS id; the next
					// statement reads it back from the producer's channel model.
					agentPBeanProduce.generateSiOUT(outProgramInfos,
							pane.getTsId());
					editorPane.setSiModel(agentPBeanProduce.getChannelModel()
							.getSiOut());
					editorPane.init();
					editorPane.showUI();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
