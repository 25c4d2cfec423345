/*
 * Builds the six DTM2008 device panes from an agent's content model, then plugs them into the
 * agent window as scrollable, localized tabs. createAgentUI reads the content beans by fixed slot,
 * 0 to 5, and makes one pane per slot. Each pane is filled from its bean, or left empty when the
 * slot holds null, and is added to the inherited contentPanes vector. plugPanesOn must run
 * afterwards: it hands that vector to the UI model and adds the tabs in the same order.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class DTM2008UiFactory extends AgentUiFactory {

    /**
     * The pane fields are set only by createAgentUI and stay null until then; plugPanesOn reads
     * them back to build the tabs.
     */
    private DTM2008NewStateInfoPane stateInfoPane = null;
    private DTM2008InputInfoPane inputInfoPane = null;
    private DTM2008MuxInfoPane muxInfoPane = null;
    private DTM2008CiOutputInfoPane ciOutputInfoPane = null;
    private DTM2008ModulationOutInfoPane modulationOutInfoPane = null;
    private DTM2008SystemInfoPane systemInfoPane = null;
    
    public void createAgentUI(AgentDelegate agent) {
        
        // The model is kept in the inherited field so plugPanesOn tests the same reference. When
        // it is null, no pane is built and contentPanes gets nothing.
        this.contentModel = agent.getContentModel();
        
        if (contentModel != null) {
            // build StateInfoPane
            AgentContentBean contentBean = contentModel.getContentBeanAt(0);
            
            if (contentBean != null) {
                stateInfoPane = new DTM2008NewStateInfoPane((DTM2008StateInfoBean) contentBean);
            } else {
                // A null bean still gives a pane, built empty, so every slot keeps its tab.
                stateInfoPane = new DTM2008NewStateInfoPane();
            }
            
            // Each call appends and the vector is not cleared here, so calling createAgentUI twice
            // leaves twelve panes in it.
            contentPanes.addElement(stateInfoPane);

            // build InputInfoPane
            contentBean = contentModel.getContentBeanAt(1);
            if (contentBean != null) {
                inputInfoPane = new DTM2008InputInfoPane((DTM2008InputInfoBean) contentBean);
            } else {
                inputInfoPane = new DTM2008InputInfoPane();
            }
            contentPanes.addElement(inputInfoPane);

            contentBean = contentModel.getContentBeanAt(2);
            if (contentBean != null) {
                muxInfoPane = new DTM2008MuxInfoPane((DTM2008MuxInfoBean) contentBean);
            } else {
                muxInfoPane = new DTM2008MuxInfoPane();
            }
            contentPanes.addElement(muxInfoPane);
            
            contentBean = contentModel.getContentBeanAt(3);
            if (contentBean != null) {
                ciOutputInfoPane = new DTM2008CiOutputInfoPane((DTM2008CiOutputInfoBean) contentBean);
            } else {
                ciOutputInfoPane = new DTM2008CiOutputInfoPane();
            }
            contentPanes.addElement(ciOutputInfoPane);

            contentBean = contentModel.getContentBeanAt(4);
            if (contentBean != null) {
                modulationOutInfoPane = new DTM2008ModulationOutInfoPane((DTM2008ModulationOutInfoBean) contentBean);
            } else {
                modulationOutInfoPane = new DTM2008ModulationOutInfoPane();
            }
            contentPanes.addElement(modulationOutInfoPane);
            
            contentBean = contentModel.getContentBeanAt(5);
            if (contentBean != null) {
                systemInfoPane = new DTM2008SystemInfoPane((DTM2008SystemInfoBean) contentBean);
            } else {
                systemInfoPane = new DTM2008SystemInfoPane();
            }
            contentPanes.addElement(systemInfoPane);

        }
    }
    
    /**
     * Hands over the panes and adds one tab for each. Call it only after createAgentUI, because
     * the pane fields are null before that.
     */
    public void plugPanesOn(AgentContentUIModel uiModel) {
        
        uiModel.setContentPanes(this.contentPanes);
        AgentContentUI cntUI = uiModel.getCntUI();
        
        if (contentModel != null) {
            // Titles are looked up by English key through languageSet. Each pane is wrapped in a
            // fresh JScrollPane so long content scrolls inside its tab. The tab order, status
            // through system, matches the contentPanes order.
            cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
            cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
            cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(muxInfoPane));
            cntUI.addTab(languageSet.getLanProperty("CI Info"), new JScrollPane(ciOutputInfoPane));
            cntUI.addTab(languageSet.getLanProperty("Modulation Out Info"), new JScrollPane(modulationOutInfoPane));
            cntUI.addTab(languageSet.getLanProperty("System Info"), new JScrollPane(systemInfoPane));
        }
    }
}
