/*
 * Builds the 4000P configuration panes from the agent's content model, then turns them into tabs.
 * createAgentUI reads beans at fixed indices 0 to 7 (state, input, CI output, output, Ethernet,
 * system, filter, mux). For each slot it builds a pane with the bean, or a bean-less pane when the
 * slot is null, and appends it to contentPanes. plugPanesOn must run afterwards, since it reads
 * those panes and contentModel. The input, Ethernet, filter and mux panes depend on a value in
 * their bean, and both methods repeat the same test, so a change to one must be matched in the
 * other.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * 
 * 文件说明:
 * 4000P主模块配置界面的UI创建工厂类.
 *
 */
public class P4000UiFactory extends AgentUiFactory{

	private P4000StateInfoPane p4000StateInfoPane = null;
	private P4000InputInfoPane p4000InputInfoPane = null;
	private P4000OutputInfoPane p4000OutputInfoPane = null;
	private P4000IpMoreInfoPane p4000IpMoreInfoPane = null;
	private P4000CiOutInfoPane p4000CiOutInfoPane = null; 
	private P4000SystemInfoPane p4000SystemInfoPane = null;
	private P4000FilterInfoPane p4000FilterInfoPane = null;
	private P4000MuxInfoPane p4000MuxInfoPane = null;
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built, and contentModel keeps whatever value it held
		// before.
		if(agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			
			if(contentModel.getContentBeanAt(0) != null){
				p4000StateInfoPane = new P4000StateInfoPane((P4000StateInfoBean)contentModel.getContentBeanAt(0));
			}else{
				p4000StateInfoPane = new P4000StateInfoPane();
			}
			
			contentPanes.add(p4000StateInfoPane);
			
			if(contentModel.getContentBeanAt(1) != null){
				P4000InputInfoBean inputInfoBean = (P4000InputInfoBean)contentModel.getContentBeanAt(1);
				int inputType = inputInfoBean.getInputType();
				if(inputType != -1){
					// Only input types 1, 2, 3 and 5 get a pane, so a bean of type 4 or -1 leaves
					// p4000InputInfoPane unbuilt. The outer -1 test excludes nothing this test
					// would admit.
					if (inputType ==2 || inputType == 1 || inputType == 3 ||inputType == 5){
						p4000InputInfoPane = new P4000InputInfoPane(inputInfoBean);
					}
				}
			}
			else{
				// A missing input bean still gets a bean-less pane, and plugPanesOn adds a tab for
				// it.
				p4000InputInfoPane = new P4000InputInfoPane();
			}
			
			contentPanes.add(p4000InputInfoPane);
			
			//加入CI输出面板
			if(contentModel.getContentBeanAt(2) != null){
				p4000CiOutInfoPane = new P4000CiOutInfoPane((P4000CiOutputInfoBean)contentModel.getContentBeanAt(2));
			}else{
				p4000CiOutInfoPane = new P4000CiOutInfoPane();
			}
			contentPanes.add(p4000CiOutInfoPane);
			if(contentModel.getContentBeanAt(3) != null){
				p4000OutputInfoPane = new P4000OutputInfoPane((P4000OutputInfoBean)contentModel.getContentBeanAt(3));
			}else{
				p4000OutputInfoPane = new P4000OutputInfoPane();
			}
			contentPanes.add(p4000OutputInfoPane);
			
			if(contentModel.getContentBeanAt(4) != null){
				P4000IpMoreInfoBean p4000IpMoreInfoBean = (P4000IpMoreInfoBean)contentModel.getContentBeanAt(4);
				int externalBoardType = p4000IpMoreInfoBean.getExternalBoardType();
				if(externalBoardType != -1){
					// Any external board type other than -1 and 0 gets the Ethernet pane.
					if (externalBoardType !=0){
						p4000IpMoreInfoPane = new P4000IpMoreInfoPane(p4000IpMoreInfoBean);
					}
				}
			}else{
				p4000IpMoreInfoPane = new P4000IpMoreInfoPane();
			}
			contentPanes.add(p4000IpMoreInfoPane);
			
			if(contentModel.getContentBeanAt(5) != null){
				p4000SystemInfoPane = new P4000SystemInfoPane((P4000SystemInfoBean)contentModel.getContentBeanAt(5));
			}else{
				p4000SystemInfoPane = new P4000SystemInfoPane();
			}
			contentPanes.add(p4000SystemInfoPane);
			
			if(contentModel.getContentBeanAt(6) != null){
				P4000FilterInfoBean p4000FilterInfoBean =(P4000FilterInfoBean) contentModel.getContentBeanAt(6);
				int functionSelection = p4000FilterInfoBean.getAddFunctionSelection();
				if(functionSelection != -1){
					// The filter pane needs function selection 1. The mux check below reads its
					// own bean and needs 2.
					if(functionSelection == 1){
						p4000FilterInfoPane = new P4000FilterInfoPane(p4000FilterInfoBean);
					}
				}
			}else{
				p4000FilterInfoPane = new P4000FilterInfoPane();
			}
			contentPanes.add(p4000FilterInfoPane);
			
			if(contentModel.getContentBeanAt(7) != null){
				P4000MuxInfoBean p4000MuxInfoBean =(P4000MuxInfoBean) contentModel.getContentBeanAt(7);
				int functionSelection = p4000MuxInfoBean.getAddFunctionSelection();
				if(functionSelection != -1){
					if(functionSelection == 2){
						p4000MuxInfoPane = new P4000MuxInfoPane(p4000MuxInfoBean);
					}
				}
			}else{
				p4000MuxInfoPane = new P4000MuxInfoPane();
			}
			contentPanes.add(p4000MuxInfoPane);	
		}		
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// Hands contentPanes to the UI model before any tab is added, so createAgentUI must
		// already have filled it.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(p4000StateInfoPane));
		P4000InputInfoBean inputInfobean=(P4000InputInfoBean)contentModel.getContentBeanAt(1);
		// -1 is used when the bean is null, but the null test comes first in each condition. A
		// missing bean therefore always gets the Input tab, matching the bean-less pane that
		// createAgentUI built.
		int inputType = inputInfobean != null ? inputInfobean.getInputType() : -1;
		if(inputInfobean == null || inputType != -1){
			if (inputInfobean == null || inputType ==2 || inputType == 1 || inputType == 3 ||inputType == 5){
				cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(p4000InputInfoPane));
			}
		}
		// The CI Output, Output and System Setting tabs are added whatever their beans hold.
		cntUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(p4000CiOutInfoPane));
		cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(p4000OutputInfoPane));
		P4000IpMoreInfoBean p4000IpMoreInfoBean=(P4000IpMoreInfoBean)contentModel.getContentBeanAt(4);
		int externalBoardType = p4000IpMoreInfoBean != null ? p4000IpMoreInfoBean.getExternalBoardType() : -1;
		// Same rule as createAgentUI: the Ethernet tab appears for a missing bean or for any board
		// type except -1 and 0.
		if(p4000IpMoreInfoBean == null || externalBoardType != -1){
			if (p4000IpMoreInfoBean == null || externalBoardType !=0){
				cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(p4000IpMoreInfoPane));
			}
		}
		cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(p4000SystemInfoPane));
		
		P4000FilterInfoBean p4000FilterInfoBean = (P4000FilterInfoBean)contentModel.getContentBeanAt(6);
		int functionSelection = p4000FilterInfoBean != null ? p4000FilterInfoBean.getAddFunctionSelection() : -1;
		if(p4000FilterInfoBean == null || functionSelection != -1){
			// The Filter tab appears for a missing bean or selection 1, and the Mux tab below for
			// a missing bean or selection 2. The order of these addTab calls fixes the tab order.
			if(p4000FilterInfoBean == null || functionSelection == 1){
				cntUI.addTab(languageSet.getLanProperty("Filter Info"),new JScrollPane(p4000FilterInfoPane));
			}	
		}
		P4000MuxInfoBean p4000MuxInfoBean = (P4000MuxInfoBean)contentModel.getContentBeanAt(7);
		int functionSelection1 = p4000MuxInfoBean != null ? p4000MuxInfoBean.getAddFunctionSelection() : -1;
		if(p4000MuxInfoBean == null || functionSelection1 != -1){
			if(p4000MuxInfoBean == null || functionSelection1 == 2){
				cntUI.addTab(languageSet.getLanProperty("Mux Info"),new JScrollPane(p4000MuxInfoPane));
					}
				}	
		logger.info("4000P ContentUI has been built");
		
	}

}
