/*
 * Builds the tabbed content view for a 3000ECMX agent from the four beans in the agent's content
 * model, one pane per bean at indexes 0 to 3. createAgentUI must run first: it fills the inherited
 * pane list and the pane fields, which plugPanesOn then hands to the UI model and wraps in
 * scroll-pane tabs in the same order. Both methods leave out the IP output pane by the same
 * external-board-type test, so the tab set matches the pane list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class Ecmx3000UiFactory extends AgentUiFactory {

	/**
	 * createAgentUI sets these fields and plugPanesOn reads them; the IP pane field is not set
	 * when its bean reports board type -1 or 0.
	 */
	private ECMX3000MuxInfoPane ecmx3000MuxInfoPane = null;
	private ECMX3000VAOutInfoPane ecmx3000VaOutInfoPane = null;
	private ECMX3000IpMoreInfoPane ecmx3000IpMoreInfoPane = null;
	private ECMX3000SystemInfoPane ecmx3000SystemInfoPane = null;
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model, no pane is built and the pane list is left unchanged.
		if (agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			
			// A missing bean still gets a pane, built by the no-argument constructor; a bean of
			// another type at this index makes the cast throw ClassCastException.
			if (contentModel.getContentBeanAt(0) != null){
				ECMX3000MuxInfoBean muxInfoBean = (ECMX3000MuxInfoBean)contentModel.getContentBeanAt(0);
				ecmx3000MuxInfoPane = new ECMX3000MuxInfoPane(muxInfoBean);
			}else{
				ecmx3000MuxInfoPane = new ECMX3000MuxInfoPane();
			}
			contentPanes.add(ecmx3000MuxInfoPane);
			
			if (contentModel.getContentBeanAt(1) != null){
				ECMX3000VAOutInfoBean vaOutInfoBean = (ECMX3000VAOutInfoBean)contentModel.getContentBeanAt(1);
				ecmx3000VaOutInfoPane = new ECMX3000VAOutInfoPane(vaOutInfoBean);
			}else{
				ecmx3000VaOutInfoPane = new ECMX3000VAOutInfoPane();
			}
			contentPanes.add(ecmx3000VaOutInfoPane);
			
			if (contentModel.getContentBeanAt(2) != null){
				ECMX3000IpMoreInfoBean ipMoreInfoBean = (ECMX3000IpMoreInfoBean)contentModel.getContentBeanAt(2);
				int externalBoardType = ipMoreInfoBean.getExternalBoardType();
				
				// the IP output pane is only built for external board types other than -1 and 0
            	if(externalBoardType != -1 && externalBoardType != 0){
            		ecmx3000IpMoreInfoPane = new ECMX3000IpMoreInfoPane(ipMoreInfoBean);
            		contentPanes.add(ecmx3000IpMoreInfoPane);
            	}
			}else{
				ecmx3000IpMoreInfoPane = new ECMX3000IpMoreInfoPane();
				contentPanes.add(ecmx3000IpMoreInfoPane);	
            }
			
			if (contentModel.getContentBeanAt(3) != null){
				ECMX3000SystemInfoBean systemInfoBean = (ECMX3000SystemInfoBean)contentModel.getContentBeanAt(3);
				ecmx3000SystemInfoPane = new ECMX3000SystemInfoPane(systemInfoBean);
			}else{
				ecmx3000SystemInfoPane = new ECMX3000SystemInfoPane();
			}
			contentPanes.add(ecmx3000SystemInfoPane);
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);

		AgentContentUI cntUI = uiModel.getCntUI();
		
		cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(ecmx3000MuxInfoPane)); //$NON-NLS-1$
		cntUI.addTab(languageSet.getLanProperty("Output Info For Encoder"), new JScrollPane(ecmx3000VaOutInfoPane)); //$NON-NLS-1$
		
		// Repeats the test from createAgentUI on the same bean, so the IP tab appears only when
		// its pane was put into the list; for example, board type 0 gives three tabs and board
		// type 2 gives four.
		ECMX3000IpMoreInfoBean ipMoreInfoBean = (ECMX3000IpMoreInfoBean)contentModel.getContentBeanAt(2);
		if(ipMoreInfoBean == null){
			cntUI.addTab(languageSet.getLanProperty("IP Output"), new JScrollPane(ecmx3000IpMoreInfoPane)); //$NON-NLS-1$
		}else{
			int externalBoardType = ipMoreInfoBean.getExternalBoardType();
			if(externalBoardType != -1 && externalBoardType != 0){
				cntUI.addTab(languageSet.getLanProperty("IP Output"), new JScrollPane(ecmx3000IpMoreInfoPane)); //$NON-NLS-1$
			}
		}
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(ecmx3000SystemInfoPane)); //$NON-NLS-1$
		logger.info("3000ECMX ContentUI has been built"); //$NON-NLS-1$
	}
	
}
