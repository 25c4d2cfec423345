/*
 * Builds five content panes from the agent's content model and then shows each one in a scroll
 * pane as a tab. createAgentUI must run before plugPanesOn. Until it runs, the pane fields stay
 * null and contentPanes does not hold these panes. contentModel, contentPanes and languageSet are
 * not declared here, so they come from AgentUiFactory.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * Builds the MUX802 tabs from the beans Mux802ContentBeanProducer adds, in its order: 0 mux info
 * and 1 TS out setting of out channel 101, 2 mux info and 3 TS out setting of out channel 102,
 * 4 system info. A missing bean gets the pane's empty form. Each pane applies its own values
 * (its handle), so there are no apply-all steps.
 */
public class Mux802UiFactory extends AgentUiFactory {

	/**
	 * These are kept as fields so that plugPanesOn wraps the same instances that createAgentUI put
	 * into contentPanes.
	 */
	private Mux802MuxInfoPane muxInfoPane = null;
	private Mux802TsOutSettingInfoPane tsOutSettingInfoPane = null;
	private Mux802MuxInfoPane muxInfoPane2 = null;
	private Mux802TsOutSettingInfoPane tsOutSettingInfoPane2 = null;
	private Mux802SystemInfoPane systemInfoPane = null;

	@Override
	public void createAgentUI(AgentDelegate agent) {
		// If the content model is null, every pane is built in its empty form instead of failing.
		contentModel = agent.getContentModel();
		muxInfoPane = buildMuxInfoPane(0);
		tsOutSettingInfoPane = buildTsOutSettingInfoPane(1);
		muxInfoPane2 = buildMuxInfoPane(2);
		tsOutSettingInfoPane2 = buildTsOutSettingInfoPane(3);
		// The system info pane is built inline because it has only one instance, unlike the
		// helpers used for indices 0 to 3.
		AgentContentBean bean = (contentModel != null) ? contentModel.getContentBeanAt(4) : null;
		// The cast assumes index 4 holds a Mux802SystemInfoBean; any other bean type there throws
		// ClassCastException.
		systemInfoPane = (bean != null) ? new Mux802SystemInfoPane((Mux802SystemInfoBean) bean) : new Mux802SystemInfoPane();

		// Panes are added in the same order as the tabs in plugPanesOn, so the nth element of
		// contentPanes is the nth tab added.
		contentPanes.addElement(muxInfoPane);
		contentPanes.addElement(tsOutSettingInfoPane);
		contentPanes.addElement(muxInfoPane2);
		contentPanes.addElement(tsOutSettingInfoPane2);
		contentPanes.addElement(systemInfoPane);
	}

	/**
	 * Both channels use this helper, index 0 for the first and 2 for the second; the cast expects
	 * a Mux802MuxInfoBean.
	 */
	private Mux802MuxInfoPane buildMuxInfoPane(int index) {
		AgentContentBean bean = (contentModel != null) ? contentModel.getContentBeanAt(index) : null;
		return (bean != null) ? new Mux802MuxInfoPane((Mux802MuxInfoBean) bean) : new Mux802MuxInfoPane();
	}

	/**
	 * Indices 1 and 3 use this helper; the cast expects a Mux802TsOutSettingInfoBean.
	 */
	private Mux802TsOutSettingInfoPane buildTsOutSettingInfoPane(int index) {
		AgentContentBean bean = (contentModel != null) ? contentModel.getContentBeanAt(index) : null;
		return (bean != null) ? new Mux802TsOutSettingInfoPane((Mux802TsOutSettingInfoBean) bean)
				: new Mux802TsOutSettingInfoPane();
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// This hands over the vector that createAgentUI filled.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		// Suffix " 1" marks out channel 101 and suffix " 2" marks out channel 102.
		contentUI.addTab(languageSet.getLanProperty("Remux") + " 1", new JScrollPane(muxInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Output setting") + " 1", new JScrollPane(tsOutSettingInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Remux") + " 2", new JScrollPane(muxInfoPane2));
		contentUI.addTab(languageSet.getLanProperty("Output setting") + " 2", new JScrollPane(tsOutSettingInfoPane2));
		// There is no number suffix because only one system info pane exists.
		contentUI.addTab(languageSet.getLanProperty("System Info"), new JScrollPane(systemInfoPane));
	}
}
