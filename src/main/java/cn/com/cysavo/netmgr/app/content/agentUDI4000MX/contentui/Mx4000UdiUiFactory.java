/*
 * Builds the six content panes of a UDI4000MX agent and adds them as tabs to the agent's content
 * UI. createAgentUI reads content beans 0 to 5 from the agent's content model in the order QPSK
 * input, ASI input, IP input, files input, output mux and basic settings. It builds each pane from
 * its bean, or without one when the bean is null, and appends it to the inherited contentPanes
 * list in that same order. plugPanesOn then hands that list to the UI model and adds the tabs, so
 * createAgentUI must run first, since plugPanesOn reads the pane fields it sets.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class Mx4000UdiUiFactory extends AgentUiFactory implements Mx4000UdiUiIF {

	private AgentUDI4000MXQPSKInPane qpskInInfoPane = null;

	private AgentUDI4000MXASIInPane asiInInfoPane = null;

	private AgentUDI4000MXIPInPane ipInInfoPane = null;

	private FilesInInfoPane filesInInfoPane = null;

	private AgentUDI4000MXOutputMuxInfoPane outMuxInfoPane = null;

	private AgentUDI4000MXBasicInfoPane basicInfoPane = null;

	public Mx4000UdiUiFactory() {

	}

	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built and the pane fields stay null.
		if (agent.getContentModel() != null) {
			AgentContentModel contentModel = agent.getContentModel();

			if (contentModel.getContentBeanAt(0) != null) {
				// The cast assumes the bean at each index has the matching type; a bean of another
				// class at that index throws ClassCastException.
				AgentUDI4000MXQPSKInInfoBean qpskInInfoBean = (AgentUDI4000MXQPSKInInfoBean) contentModel
						.getContentBeanAt(0);
				qpskInInfoPane = new AgentUDI4000MXQPSKInPane(qpskInInfoBean);
			} else {
				qpskInInfoPane = new AgentUDI4000MXQPSKInPane();
			}
			contentPanes.add(qpskInInfoPane);

			if (contentModel.getContentBeanAt(1) != null) {
				AgentUDI4000MXAsiInInfoBean asiInInfoBean = (AgentUDI4000MXAsiInInfoBean) contentModel
						.getContentBeanAt(1);
				asiInInfoPane = new AgentUDI4000MXASIInPane(asiInInfoBean);
			} else {
				asiInInfoPane = new AgentUDI4000MXASIInPane();
			}
			contentPanes.add(asiInInfoPane);

			if (contentModel.getContentBeanAt(2) != null) {
				AgentUDI4000MXIpInInfoBean ipInInfoBean = (AgentUDI4000MXIpInInfoBean) contentModel
						.getContentBeanAt(2);
				ipInInfoPane = new AgentUDI4000MXIPInPane(ipInInfoBean);
			} else {
				ipInInfoPane = new AgentUDI4000MXIPInPane();
			}
			contentPanes.add(ipInInfoPane);

			if (contentModel.getContentBeanAt(3) != null) {
				AgentUDI4000MXFilesInInfoBean filesInInfoBean = (AgentUDI4000MXFilesInInfoBean) contentModel
						.getContentBeanAt(3);
				// Building FilesInInfoPane from a bean also registers the pane with the bean and
				// wires its button listeners; the no-bean version gets neither.
				filesInInfoPane = new FilesInInfoPane(filesInInfoBean);
			} else {
				filesInInfoPane = new FilesInInfoPane();
			}
			contentPanes.add(filesInInfoPane);

			if (contentModel.getContentBeanAt(4) != null) {
				AgentUDI4000MXOutputMuxInfoBean outMuxInfoBean = (AgentUDI4000MXOutputMuxInfoBean) contentModel
						.getContentBeanAt(4);
				outMuxInfoPane = new AgentUDI4000MXOutputMuxInfoPane(
						outMuxInfoBean);
			} else {
				outMuxInfoPane = new AgentUDI4000MXOutputMuxInfoPane();
			}
			contentPanes.add(outMuxInfoPane);

			if (contentModel.getContentBeanAt(5) != null) {
				AgentUDI4000MXBasicInfoBean basicInfoBean = (AgentUDI4000MXBasicInfoBean) contentModel
						.getContentBeanAt(5);
				basicInfoPane = new AgentUDI4000MXBasicInfoPane(basicInfoBean);
			} else {
				basicInfoPane = new AgentUDI4000MXBasicInfoPane();
			}
			contentPanes.add(basicInfoPane);
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// contentPanes goes to the UI model in bean-index order, the same order as the tabs added
		// below.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getContentUI();
		// Each pane is wrapped in its own scroll pane so a large form can scroll inside its tab;
		// only the system settings tab title is looked up through the inherited languageSet, and
		// the others are fixed English strings.
		cntUI.addTab("QPSK In", new JScrollPane(qpskInInfoPane));
		cntUI.addTab("ASI In", new JScrollPane(asiInInfoPane));
		cntUI.addTab("IP In", new JScrollPane(ipInInfoPane));
		cntUI.addTab("Files In", new JScrollPane(filesInInfoPane));
		cntUI.addTab("Output Mux", new JScrollPane(outMuxInfoPane));
		cntUI.addTab(languageSet.getLanProperty("System Setting"),
				new JScrollPane(basicInfoPane));
		logger.info("Agent UDI4000MX ContentUI has been built");
	}

}
