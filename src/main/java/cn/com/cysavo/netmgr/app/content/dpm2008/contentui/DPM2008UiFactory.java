/*
 * Builds the six tabbed panes for one device from the agent's content model and runs its per-pane
 * apply steps. createAgentUI reads content beans 0 to 5 and makes one pane for each, using an
 * empty pane where a bean is null, and appends each pane to the inherited contentPanes list.
 * plugPanesOn then hands that list to the UI model and adds one scrollable tab per pane in the
 * same order. step(i) drives the apply action of panes 1 to 5 by number, so createAgentUI must run
 * before either of the other two methods.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class DPM2008UiFactory extends AgentUiFactory{
	/**
	 * These pane fields stay null until createAgentUI runs, and plugPanesOn and step dereference
	 * them.
	 */
	private DPM2008InputInfoPane inputInfoPane =null;
	 private DPM2008CiOutInfoPane ciOutputInfoPane=null;
	 private DPM2008DecoderOutInfoPane  decoderOutputInfoPane=null;
	 private DPM2008RfOutInfoPane  rfOutputInfoPane=null;
	 private DPM2008SystemInfoPane  systemInfoPane=null;
	private DPM2008StateInfoPane statesPane;

	/**
	 * Each pane is appended in bean-index order, so position n in contentPanes holds the pane for
	 * bean n.
	 */
	public void createAgentUI(AgentDelegate agent) {
		this.contentModel=agent.getContentModel();
		AgentContentBean contentBean=null;
		//状态
		contentBean=contentModel.getContentBeanAt(0);
		// The instanceof test alone already rejects null; a bean of another type also falls back
		// to the empty pane.
		if(contentBean!=null && contentBean instanceof DPM2008StateInfoBean) {
			statesPane=new DPM2008StateInfoPane((DPM2008StateInfoBean)contentBean);
		} else {
			statesPane=new DPM2008StateInfoPane();
		}
		contentPanes.addElement(statesPane);
		//输入
		contentBean=contentModel.getContentBeanAt(1);
		// Unlike index 0, beans 1 to 5 are cast with no type check, so each slot must hold the
		// matching bean class.
		if(contentBean!=null) {
			inputInfoPane=new DPM2008InputInfoPane((DPM2008InputInfoBean)contentBean);
		} else {
			inputInfoPane=new DPM2008InputInfoPane();
		}
		contentPanes.addElement(inputInfoPane);
		//CI输出
		contentBean=contentModel.getContentBeanAt(2);
		if(contentBean!=null) {
			ciOutputInfoPane=new DPM2008CiOutInfoPane((DPM2008CiOutputInfoBean)contentBean);
		} else {
			ciOutputInfoPane=new DPM2008CiOutInfoPane();
		}
		contentPanes.addElement(ciOutputInfoPane);
		//解码输出
		contentBean=contentModel.getContentBeanAt(3);
		if(contentBean!=null) {
			decoderOutputInfoPane=new DPM2008DecoderOutInfoPane((DPM2008DecoderOutputInfoBean)contentBean);
		} else {
			decoderOutputInfoPane=new DPM2008DecoderOutInfoPane();
		}
		contentPanes.addElement(decoderOutputInfoPane);
		//射频输出
		contentBean=contentModel.getContentBeanAt(4);
		if(contentBean!=null) {
			rfOutputInfoPane=new DPM2008RfOutInfoPane((DPM2008RfOutputInfoBean)contentBean);
		} else {
			rfOutputInfoPane=new DPM2008RfOutInfoPane();
		}
		contentPanes.addElement(rfOutputInfoPane);
		//系统
		contentBean=contentModel.getContentBeanAt(5);
		if(contentBean!=null) {
			systemInfoPane=new DPM2008SystemInfoPane((DPM2008SystemInfoBean)contentBean);
		} else {
			systemInfoPane=new DPM2008SystemInfoPane();
		}
		contentPanes.addElement(systemInfoPane);
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(this.contentPanes);
		AgentContentUI contentUI=uiModel.getContentUI();
		// contentModel is non-null only once createAgentUI has stored a model, so without it no
		// tabs are added.
		if(contentModel!=null) {
			contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(statesPane));
			contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("CI Info"), new JScrollPane(ciOutputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("Decoder Info"), new JScrollPane(decoderOutputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("RF Info"), new JScrollPane(rfOutputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("System Info"), new JScrollPane(systemInfoPane));
		}
	}
	/**
	 * Equals the number of step indices 1 to 5; the status pane at index 0 has no step.
	 */
	protected int getCount(){
		return 5;
	}
	public String step(int i) {
		
		// For panes 1 to 4, applyAction(1) is tried first, and a result of 0 returns "success" at
		// once.
		if(i==1) {
			int s=inputInfoPane.getInputHandle().applyAction(1);
			if(s==0) {
				return "success";
			} else {
				// On any non-zero result, applyAction(0) is called on the same handle and the
				// method falls through to return "".
				inputInfoPane.getInputHandle().applyAction(0);
			}
		}else if(i==2) {
			int s=ciOutputInfoPane.getCIHandle().applyAction(1);
			if(s==0) {
				return "success";
			} else {
				ciOutputInfoPane.getCIHandle().applyAction(0);
			}
		}else if(i==3) {
			int s=decoderOutputInfoPane.getDecoderHandle().applyAction(1);
			if(s==0) {
				return "success";
			} else {
				decoderOutputInfoPane.getDecoderHandle().applyAction(0);
				}
		}else if(i==4) {
			int s=rfOutputInfoPane.getRFHandle().applyAction(1);
			if(s==0) {
				return "success";
			} else {
				rfOutputInfoPane.getRFHandle().applyAction(0);
			}
		}else if(i==5) {
			// The system pane may have no handle, so its step is skipped then; unlike panes 1 to
			// 4, it calls only applyAction(0).
			if(systemInfoPane.getSystemInfoHandleIF()!=null) {
				systemInfoPane.getSystemInfoHandleIF().applyAction(0);
			}
		}
		
		// Reached on failure, for step 5, and for any index outside 1 to 5.
		return "";
	}


}
