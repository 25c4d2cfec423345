/*
 * Builds the tabbed content view for a 5000EC agent. createAgentUI reads four beans from the
 * agent's content model (coder, mux, IP and system info, at indices 0 to 3), wraps each in its
 * pane and appends the panes in that order to contentPanes. plugPanesOn then registers that list
 * on the UI model and adds each pane as a scrolled tab. createAgentUI must run first, since
 * plugPanesOn relies on the pane fields and contentModel it sets. The Ethernet tab is left out
 * when the IP bean's external board type is -1 or 0.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * 类函数的功能描述:EC5000UI工厂
 * 
 *         <li>1.创建5000EC Agent ContentUI</li>
 *         <li>2.为5000EC Agent ContentUI装配子UI</li>
 */

public class EC5000UiFactory extends AgentUiFactory {
	/**
	 * The same pane instances go both into contentPanes and into the tabs, so the two stay in
	 * step.
	 */
	private EC5000CoderInfoPane ec5000CoderInfoPane;
	private EC5000MuxInfoPane ec5000MuxInfoPane;
	private EC5000IpInfoPane ec5000IpInfoPane;
	private EC5000SystemInfoPane ec5000SystemInfoPane;

	/**
	 * 3.创建5000EC Agent ContentUI
	 */
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model, no pane is built or added here.
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();
			/**
			 * CoderInfo
			 */
			if (contentModel.getContentBeanAt(0) != null) {
				// Slot 0 is cast to the coder bean; any other type there throws
				// ClassCastException.
				EC5000CoderInfoBean coderInfoBean = (EC5000CoderInfoBean) contentModel
						.getContentBeanAt(0);
				ec5000CoderInfoPane = new EC5000CoderInfoPane(coderInfoBean);
			} else
				ec5000CoderInfoPane = new EC5000CoderInfoPane();

			contentPanes.add(ec5000CoderInfoPane);
			/**
			 * MuxInfo
			 */
			if (contentModel.getContentBeanAt(1) != null) {
				EC5000MuxInfoBean muxInfoBean = (EC5000MuxInfoBean) contentModel
						.getContentBeanAt(1);
				ec5000MuxInfoPane = new EC5000MuxInfoPane(muxInfoBean);
			} else
				ec5000MuxInfoPane = new EC5000MuxInfoPane();

			contentPanes.add(ec5000MuxInfoPane);
			/**
			 * IpInfo
			 */
			if (contentModel.getContentBeanAt(2) != null) {
				EC5000IpInfoBean ipInfoBean = (EC5000IpInfoBean) contentModel
						.getContentBeanAt(2);
				int externalBoardType = ipInfoBean.getExternalBoardType();
				// Only board types other than -1 and 0 get a bean-filled pane; for example, type 2
				// builds one from ipInfoBean.
				if(externalBoardType!=-1 && externalBoardType!=0){
					ec5000IpInfoPane = new EC5000IpInfoPane(ipInfoBean);
				}
			} else
				ec5000IpInfoPane = new EC5000IpInfoPane();
			
			contentPanes.add(ec5000IpInfoPane);
			/**
			 * SystemInfo
			 */
			if (contentModel.getContentBeanAt(3) != null) {
				EC5000SystemInfoBean systemInfoBean = (EC5000SystemInfoBean) contentModel
						.getContentBeanAt(3);
				ec5000SystemInfoPane = new EC5000SystemInfoPane(systemInfoBean);
			} else
				ec5000SystemInfoPane = new EC5000SystemInfoPane();

			contentPanes.add(ec5000SystemInfoPane);
		}
	}

	/**
	 * 4.为5000EC Agent ContentUI装配子UI
	 */
	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// Hands over the list that createAgentUI filled, in coder, mux, IP, system order.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		/**
		 * CoderInfoPane
		 */
		cntUI.addTab(languageSet.getLanProperty("Encoder/Transcoder"), new JScrollPane(ec5000CoderInfoPane));
		/**
		 * MuxInfoPane
		 */
		cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(ec5000MuxInfoPane));
		/**
		 * IpInfoPane
		 */
		EC5000IpInfoBean ipInfoBean = contentModel == null ? null : (EC5000IpInfoBean) contentModel
			.getContentBeanAt(2);
		// A missing model or bean defaults to 1, so the Ethernet tab still shows the empty IP pane
		// built for an empty slot 2.
		int externalBoardType = ipInfoBean == null ? 1 : ipInfoBean.getExternalBoardType();
		if(externalBoardType!=-1 && externalBoardType!=0){
			cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(ec5000IpInfoPane));
		}
		/**
		 * SystemInfoPane
		 */
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(ec5000SystemInfoPane));
		logger.info("5000EC ContentUI has been built");
	}
}
