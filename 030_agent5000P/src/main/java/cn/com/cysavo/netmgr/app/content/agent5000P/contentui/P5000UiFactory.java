/*
 * Builds one content pane for each bean of an agent's content model and then shows the panes as
 * tabs. createAgentUI reads beans at fixed indexes 0 to 8 and wraps each in its 5000P pane, or in
 * an empty pane when the bean is null. It appends the panes to the inherited contentPanes list in
 * that index order, and must run before plugPanesOn, which hands the list to the UI model and adds
 * the tabs. The input, Ethernet and mux panes depend on a value read from their bean, and both
 * methods test the same values.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class P5000UiFactory extends AgentUiFactory {

	/**
	 * Panes are kept in fields so plugPanesOn can wrap each in a scroll pane; each stays null
	 * until createAgentUI builds it.
	 */
	private P5000StateInfoPane stateInfoPane = null;

	private P5000InputInfoPane inputInfoPane = null;

	private P5000CiOutputInfoPane ciOutputInfoPane = null;

	private P5000OutputInfoPane outputInfoPane = null;

	private P5000DecoderInfoPane decoderInfoPane = null;

	private P5000BissInfoPane bissInfoPane = null;

	private P5000IpInfoPane ipInfoPane = null;

	private P5000MuxInfoPane muxInfoPane = null;

	private P5000SystemInfoPane systemInfoPane = null;

	public P5000UiFactory() {
		super();
	}

	public void createAgentUI(AgentDelegate agent) {

		P5000StateInfoBean stateInfoBean = null;
		P5000InputInfoBean inputInfoBean = null;
		P5000DecoderInfoBean decoderInfoBean = null;

		// Without a content model nothing is built here and contentModel keeps whatever value it
		// already had.
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();

			/* status info */
			if (contentModel.getContentBeanAt(0) != null) {
				stateInfoBean = (P5000StateInfoBean) contentModel
						.getContentBeanAt(0);
				stateInfoPane = new P5000StateInfoPane(stateInfoBean);
			} else
				stateInfoPane = new P5000StateInfoPane();
			contentPanes.add(stateInfoPane);

			/* input */
			if (contentModel.getContentBeanAt(1) != null) {
				inputInfoBean = (P5000InputInfoBean) contentModel
						.getContentBeanAt(1);
				// Only the first tuner input's type decides whether the input pane is built.
				TunerInputInfo tunerInputInfo = (TunerInputInfo) inputInfoBean
						.getTunerInputInfos().get(0);

				int inputType = tunerInputInfo.getInputType();
				// The pane is built only for input types 1, 2, 3, 5 and 65541. Type 4, for
				// example, builds no pane from this bean, and plugPanesOn then skips the Input
				// Info tab.
				if (inputType != -1 && (inputType == 1 || inputType == 2
						|| inputType == 3 || inputType == 5
						|| inputType == 65541))
					inputInfoPane = new P5000InputInfoPane(inputInfoBean);
			} else
				inputInfoPane = new P5000InputInfoPane();
			contentPanes.add(inputInfoPane);

			/* ciOutput */
			if (contentModel.getContentBeanAt(2) != null)
				ciOutputInfoPane = new P5000CiOutputInfoPane(
						(P5000CiOutputInfoBean) contentModel
								.getContentBeanAt(2));
			else
				ciOutputInfoPane = new P5000CiOutputInfoPane();
			contentPanes.add(ciOutputInfoPane);

			/* outputInfo */
			if (contentModel.getContentBeanAt(3) != null)
				outputInfoPane = new P5000OutputInfoPane(
						(P5000OutputInfoBean) contentModel.getContentBeanAt(3));
			else
				outputInfoPane = new P5000OutputInfoPane();
			contentPanes.add(outputInfoPane);

			/* decoder */
			if (contentModel.getContentBeanAt(4) != null) {
				decoderInfoBean = (P5000DecoderInfoBean) contentModel
						.getContentBeanAt(4);
				decoderInfoPane = new P5000DecoderInfoPane(decoderInfoBean);
			} else {
				decoderInfoPane = new P5000DecoderInfoPane();
			}
			contentPanes.add(decoderInfoPane);

			/* biss */
			if (contentModel.getContentBeanAt(5) != null) {
				P5000BissInfoBean bissInfoBean = (P5000BissInfoBean) contentModel
						.getContentBeanAt(5);
				bissInfoPane = new P5000BissInfoPane(bissInfoBean);
			} else {
				bissInfoPane = new P5000BissInfoPane();
			}
			contentPanes.add(bissInfoPane);

			// ip
			if (contentModel.getContentBeanAt(6) != null) {
				P5000IpInfoBean ipInfoBean = (P5000IpInfoBean) contentModel
						.getContentBeanAt(6);
				// A board type of -1 or 0 builds no Ethernet pane; any other value, e.g. 2, builds
				// one.
				int type = ipInfoBean.getExternalBoardType();
				if (type != -1 && type != 0)
					ipInfoPane = new P5000IpInfoPane(ipInfoBean);
			} else {
				ipInfoPane = new P5000IpInfoPane();
			}
			contentPanes.add(ipInfoPane);

			// mux
			if (contentModel.getContentBeanAt(7) != null) {
				P5000MuxInfoBean muxInfoBean = (P5000MuxInfoBean) contentModel
						.getContentBeanAt(7);
				// Only function selection 1 builds the mux pane; -1, 0 or 2 build none.
				int type = muxInfoBean.getFunctionSelection();
				if (type != -1 && type == 1)
					muxInfoPane = new P5000MuxInfoPane(muxInfoBean);
			} else {
				muxInfoPane = new P5000MuxInfoPane();
			}
			contentPanes.add(muxInfoPane);

			/* system info */
			if (contentModel.getContentBeanAt(8) != null)
				systemInfoPane = new P5000SystemInfoPane(
						(P5000SystemInfoBean) contentModel.getContentBeanAt(8));
			else
				systemInfoPane = new P5000SystemInfoPane();
			contentPanes.add(systemInfoPane);
		}
	}

	/**
	 * The tab conditions here must stay the same as in createAgentUI so that no tab wraps a null
	 * pane. A missing bean 1, 6 or 7 gives an empty pane, which is still shown.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The pane list is handed over even when no model is set, but tabs are added only when a
		// model exists.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		if (contentModel != null) {
			// Tabs appear in call order: status, input, CI output, output, decoder, BISS,
			// Ethernet, mux, then system settings.
			cntUI.addTab(languageSet.getLanProperty("Status Info"),
					new JScrollPane(stateInfoPane));
			P5000InputInfoBean inputInfoBean = (P5000InputInfoBean) contentModel
					.getContentBeanAt(1);
			// A null bean is read as type -1. Because && binds tighter than ||, the condition
			// below is a null test OR a type check.
			int inputType = inputInfoBean != null ? ((TunerInputInfo) inputInfoBean
					.getTunerInputInfos().get(0)).getInputType() : -1;

			if (inputInfoBean == null || inputType != -1
					&& (inputType == 1 || inputType == 2 || inputType == 3
							|| inputType == 5 || inputType == 65541))
				cntUI.addTab(languageSet.getLanProperty("Input Info"),
						new JScrollPane(inputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("CI Output Info"),
					new JScrollPane(ciOutputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Output Info"),
					new JScrollPane(outputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Decoder Info"),
					new JScrollPane(decoderInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Biss Info"),
					new JScrollPane(bissInfoPane));
			P5000IpInfoBean ipInfoBean = (P5000IpInfoBean) contentModel
					.getContentBeanAt(6);
			// Same rule as createAgentUI: a missing bean, or any type other than -1 and 0, shows
			// the Ethernet tab.
			int type = ipInfoBean != null ? ipInfoBean.getExternalBoardType() : -1;
			if (ipInfoBean == null || type != -1 && type != 0)
				cntUI.addTab(languageSet.getLanProperty("Ethernet Info"),
						new JScrollPane(ipInfoPane));

			P5000MuxInfoBean muxInfoBean = (P5000MuxInfoBean) contentModel
					.getContentBeanAt(7);
			// type is reused here for the mux bean's function selection; only a missing bean or
			// the value 1 shows the Mux tab.
			type = muxInfoBean != null ? muxInfoBean.getFunctionSelection() : -1;
			if (muxInfoBean == null || type != -1 && type == 1)
				cntUI.addTab(languageSet.getLanProperty("Mux Info"),
						new JScrollPane(muxInfoPane));

			cntUI.addTab(languageSet.getLanProperty("System Setting"),
					new JScrollPane(systemInfoPane));
		}
		// Logged whether or not any tab was added.
		logger.info("5000P ContentUI has been built");
	}
}
