/*
 * Builds the three content panes for an agent from the first three beans of its content model. It
 * then places them as scrollable tabs in the agent's content UI. createAgentUI must run before
 * plugPanesOn, because plugPanesOn reads the panes and the contentPanes list that it fills.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class ECMX3001UiFactory extends AgentUiFactory
{
    private ECMX3001MuxInfoPane ecmx3001MuxInfoPane = null;
	private ECMX3001VAInfoPane ecmx3001VaOutInfoPane = null;
	private ECMX3001SystemInfoPane ecmx3001SystemInfoPane = null;
    
    /**
     * Does nothing when the agent has no content model, which leaves all three pane fields null.
     * Otherwise, beans at indices 0, 1 and 2 are cast to the mux, VA and system bean types; a null
     * slot gives an empty pane in its place.
     */
    public void createAgentUI(AgentDelegate agent)
    {
      	if(agent.getContentModel() != null)
      	{
      	    contentModel = agent.getContentModel();
      	    if(contentModel.getContentBeanAt(0) != null)
            {
                ECMX3001MuxInfoBean muxInfoBean = (ECMX3001MuxInfoBean)contentModel.getContentBeanAt(0);
                ecmx3001MuxInfoPane = new ECMX3001MuxInfoPane(muxInfoBean);
            }
            else
            {
                ecmx3001MuxInfoPane = new ECMX3001MuxInfoPane();
            }
      	    // Panes are added to contentPanes as mux, VA, then system, the same order used for the
      	    // tabs.
      	    contentPanes.add(ecmx3001MuxInfoPane);
            if(contentModel.getContentBeanAt(1) != null)
            {
                ECMX3001VAInfoBean vaOutInfoBean = (ECMX3001VAInfoBean)contentModel.getContentBeanAt(1);
                ecmx3001VaOutInfoPane = new ECMX3001VAInfoPane(vaOutInfoBean);
            }
            else
            {
                ecmx3001VaOutInfoPane = new ECMX3001VAInfoPane();
            }
            contentPanes.add(ecmx3001VaOutInfoPane);
            if(contentModel.getContentBeanAt(2) != null)
            {
                ECMX3001SystemInfoBean systemInfoBean = (ECMX3001SystemInfoBean)contentModel.getContentBeanAt(2);
              	ecmx3001SystemInfoPane = new ECMX3001SystemInfoPane(systemInfoBean);
            }
            else
            {
                ecmx3001SystemInfoPane = new ECMX3001SystemInfoPane();
            }
            contentPanes.add(ecmx3001SystemInfoPane);
      	}
    }
	
	/**
	 * Hands the list of panes to the UI model, then adds one tab per pane with a localized title,
	 * each pane wrapped in its own JScrollPane.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel)
	{
	    uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		cntUI.addTab(languageSet.getLanProperty("Encoder Program"),new JScrollPane(ecmx3001MuxInfoPane));
		cntUI.addTab(languageSet.getLanProperty("Output Info For Encoder"), new JScrollPane(ecmx3001VaOutInfoPane));
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(ecmx3001SystemInfoPane));
		
		logger.info("3001ECMX ContentUI has been built");
	}
}
