/*
 * Builds the MX3000 agent's three content panes (status, program selection, basic info) from
 * content beans 0, 1 and 2 of the agent's model, then mounts them as tabs. createAgentUI must run
 * before plugPanesOn, because the panes are stored in fields and in the inherited contentPanes
 * list that plugPanesOn hands to the UI model.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.StateInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class Mx3000UiFactory extends AgentUiFactory{

    /**
     * Set only when the agent has a content model; otherwise it keeps its earlier value, which is
     * null on a fresh factory.
     */
    private StateInfoPane statePane;
    private MX3000MuxInfoPane muxInfoPane=null;
    private MX3000SystemInfoPane systemInfoPane=null;
    
    @Override
    public void createAgentUI(AgentDelegate agent) {
        // Without a model, only the mux and system panes are created, empty and without beans.
        if(agent.getContentModel()!=null){
            AgentContentModel contentModel = agent.getContentModel();
            
            // The pane is added even if bean 0 is absent, but then it gets no producer and no
            // listener and is not initialised.
            statePane = new StateInfoPane();
            if( contentModel.getContentBeanAt(0) != null ){
                StateInfoBean bean = (StateInfoBean)contentModel.getContentBeanAt(0);
                statePane.setProducer(agent.getContentProducer());
                bean.addPropertyChangeLisener(statePane);
                statePane.initState();
            }
            contentPanes.add(statePane);
            
            // A bean at an index is cast to the type its pane expects; a bean of another type
            // throws ClassCastException.
            if(contentModel.getContentBeanAt(1)!=null){
                muxInfoPane  =  new MX3000MuxInfoPane((MX3000MuxInfoBean) contentModel.getContentBeanAt(1));
            }else{
                muxInfoPane  =  new MX3000MuxInfoPane();
            }
            contentPanes.add(muxInfoPane);
            
            if(contentModel.getContentBeanAt(2)!=null){
                systemInfoPane = new MX3000SystemInfoPane((MX3000SystemInfoBean)contentModel.getContentBeanAt(2));
            }else{
                systemInfoPane = new MX3000SystemInfoPane();
            }
            contentPanes.add(systemInfoPane);
        }else{
            muxInfoPane = new MX3000MuxInfoPane();
            contentPanes.add(muxInfoPane);
            systemInfoPane = new MX3000SystemInfoPane();
            contentPanes.add(systemInfoPane);
        }
    }

    @Override
    public void plugPanesOn(AgentContentUIModel uiModel) {
        uiModel.setContentPanes(contentPanes);

        AgentContentUI cntUI = uiModel.getCntUI();
        // Each pane is wrapped in a new scroll pane, and the tab order follows the order the panes
        // were built in.
        cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(statePane));
        cntUI.addTab(languageSet.getLanProperty("Program Selection"), new JScrollPane(muxInfoPane));
        cntUI.addTab(languageSet.getLanProperty("Basic Info"), new JScrollPane(systemInfoPane));
    }

}
