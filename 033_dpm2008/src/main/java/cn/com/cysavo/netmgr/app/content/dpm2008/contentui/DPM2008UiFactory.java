/*
 * Builds the six content panes for an agent from its content model and later places them as tabs
 * in the agent's content UI. createAgentUI reads the beans at indices 0 to 5 and builds each pane
 * from its bean, or an empty pane when the bean is null. It appends the panes to contentPanes in
 * that order. plugPanesOn has to run afterwards: it hands contentPanes to the UI model and adds
 * one tab per pane, each wrapped in a scroll pane.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputStatesBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class DPM2008UiFactory extends AgentUiFactory {
	/**
	 * One field per pane, kept so plugPanesOn can wrap each in its own tab; all of them stay null
	 * until createAgentUI runs.
	 */
	private DPM2008InputInfoPane inputInfoPane = null;
	private DPM2008CiOutInfoPane ciOutputInfoPane = null;
	private DPM2008DecoderOutInfoPane decoderOutputInfoPane = null;
	private DPM2008RfOutInfoPane rfOutputInfoPane = null;
	private DPM2008SystemInfoPane systemInfoPane = null;
	private DPM2008StateInfoPane statesPane;
	
	public void createAgentUI( AgentDelegate agent ) {
		contentModel = agent.getContentModel();
		AgentContentBean contentBean = contentModel.getContentBeanAt(0);
		// Only index 0 is type-checked, and a bean of another type there gets the empty states
		// pane. Beans at indices 1 to 5 are cast directly, so a wrong type throws
		// ClassCastException.
		if ((contentBean != null) && (contentBean instanceof DPM2008InputStatesBean)) {
			statesPane = new DPM2008StateInfoPane(((DPM2008InputStatesBean) (contentBean)));
		} else {
			statesPane = new DPM2008StateInfoPane();
		}
		contentPanes.addElement(statesPane);
		
		
		contentBean = contentModel.getContentBeanAt(1);
		if (contentBean != null) {
			inputInfoPane = new DPM2008InputInfoPane((DPM2008InputInfoBean) contentBean);
		} else {
			inputInfoPane = new DPM2008InputInfoPane();
		}
		contentPanes.addElement(inputInfoPane);

		contentBean = contentModel.getContentBeanAt( 2 );
		if( contentBean != null ) {
			ciOutputInfoPane = new DPM2008CiOutInfoPane( ( DPM2008CiOutputInfoBean )contentBean );
		} else {
			ciOutputInfoPane = new DPM2008CiOutInfoPane( );
		}
		contentPanes.addElement( ciOutputInfoPane );
		
		contentBean = contentModel.getContentBeanAt( 3 );
		if( contentBean != null ) {
			decoderOutputInfoPane = new DPM2008DecoderOutInfoPane( ( DPM2008DecoderOutputInfoBean )contentBean);
		} else {
			decoderOutputInfoPane = new DPM2008DecoderOutInfoPane( );
		}
		contentPanes.addElement( decoderOutputInfoPane );
		
		contentBean = contentModel.getContentBeanAt( 4 );
		if( contentBean != null ) {
			rfOutputInfoPane = new DPM2008RfOutInfoPane( ( DPM2008RfOutputInfoBean )contentBean );
		} else {
			rfOutputInfoPane = new DPM2008RfOutInfoPane( );
		}
		contentPanes.addElement( rfOutputInfoPane );
		
		contentBean = contentModel.getContentBeanAt( 5 );
		if( contentBean != null ) {
			systemInfoPane = new DPM2008SystemInfoPane( ( DPM2008SystemInfoBean ) contentBean );
		} else {
			systemInfoPane = new DPM2008SystemInfoPane( );
		}
		contentPanes.addElement( systemInfoPane );
	}
	/**
	 * Requires createAgentUI to have run first; otherwise the pane fields are null.
	 */
	public void plugPanesOn( AgentContentUIModel uiModel ) {
		uiModel.setContentPanes( contentPanes );
		//*----------------附加面板-------------------*// 
		AgentContentUI cntUI = uiModel.getCntUI();
		// With no content model, the panes are still handed to the UI model but no tabs are added.
		// Tab titles come from languageSet, in the same order as contentPanes.
		if ( contentModel != null ) {
			cntUI.addTab( languageSet.getLanProperty("Status Info"), 
				new JScrollPane( statesPane ) );
			cntUI.addTab( languageSet.getLanProperty("Input Info"), 
				new JScrollPane( inputInfoPane ) );
			cntUI.addTab( languageSet.getLanProperty("CI Info"), 
				new JScrollPane( ciOutputInfoPane ) );
			cntUI.addTab( languageSet.getLanProperty("Decoder Info"), 
				new JScrollPane( decoderOutputInfoPane ) );
			cntUI.addTab( languageSet.getLanProperty("RF Info"), 
				new JScrollPane( rfOutputInfoPane ) );
			cntUI.addTab( languageSet.getLanProperty("System Info"), 
				new JScrollPane( systemInfoPane ) );			
		}
	}
}
