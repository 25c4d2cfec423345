package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * Builds the five 4100P panes from content beans 0 to 4 and adds the tabs; step() replays the
 * settings during a restore.
 */
public class P4100UiFactory extends AgentUiFactory{
	
	private P4100InputStatusInfoPane stateInfoPane = null;
	
	private P4100InputInfoPane inputInfoPane = null;
	
	private P4100CiOutputInfoPane ciOutputInfoPane = null;
	
	private P4100OutputInfoPane outputInfoPane = null;
	
	private P4100SystemInfoPane systemInfoPane = null;
	
	public P4100UiFactory(){
		
	}
	
	public void createAgentUI(AgentDelegate agent) {
		if(agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			
			// A missing bean gives a pane with no bean, which stays blank.
			if(contentModel.getContentBeanAt(0) != null){
				stateInfoPane = new P4100InputStatusInfoPane((P4100StateInfoBean)contentModel.getContentBeanAt(0));
			}else{
				stateInfoPane = new P4100InputStatusInfoPane();
			}
			contentPanes.add(stateInfoPane);
			
			if(contentModel.getContentBeanAt(1) != null){
				P4100InputInfoBean inputInfoBean = (P4100InputInfoBean) contentModel.getContentBeanAt(1);
				int inputType = inputInfoBean.getInputType();
				// Only the low 16 bits of the input type are checked, and only types 1, 2, 3 and 5
				// get an input pane. For any other type inputInfoPane stays null, yet it is still
				// added to contentPanes, so every pane keeps the index of its bean.
				if (inputType != -1) {
					inputType &= 0xffff;
					switch (inputType) {
					case 1:
					case 2:
					case 3:
					case 5:
						inputInfoPane = new P4100InputInfoPane(inputInfoBean);
					}
				}
			}else{
				inputInfoPane = new P4100InputInfoPane();
			}
			contentPanes.add(inputInfoPane);
			
			if (contentModel.getContentBeanAt(2) != null) {
				ciOutputInfoPane = new P4100CiOutputInfoPane(
						(P4100CiOutputInfoBean) contentModel.getContentBeanAt(2));
			} else {
				ciOutputInfoPane = new P4100CiOutputInfoPane();
			}
			contentPanes.add(ciOutputInfoPane);
			
			if(contentModel.getContentBeanAt(3) != null){
				outputInfoPane = new P4100OutputInfoPane((P4100OutputInfoBean)contentModel.getContentBeanAt(3));
			}else{
				outputInfoPane = new P4100OutputInfoPane();
			}
			contentPanes.add(outputInfoPane);
			
			if(contentModel.getContentBeanAt(4) != null){
				systemInfoPane = new P4100SystemInfoPane((P4100SystemInfoBean)contentModel.getContentBeanAt(4));
			}else{
				systemInfoPane = new P4100SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		}
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		if(contentModel != null){
			contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
			
			// Bean 1 is read again here; a missing bean gives the blank pane its tab, otherwise
			// the same type filter decides whether the Input Info tab appears.
			P4100InputInfoBean inputInfoBean = (P4100InputInfoBean) contentModel.getContentBeanAt(1);
			int inputType = inputInfoBean != null ? inputInfoBean.getInputType() : -1;
			if (inputInfoBean == null) {
				contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
			} else if (inputType != -1) {
				inputType &= 0xffff;
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
					contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
				}
			}
			contentUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(ciOutputInfoPane));
			
			contentUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
			
			contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		}
		logger.info("4000P-Light ContentUI has been built");
	}
	
	/**
	 * Count of restore steps handled by step(), numbered 1 to 4.
	 */
	protected int getCount(){
		return 4;
	}

	/**
	 * Each step applies one pane with argument 1. On failure it calls the same apply again with 0
	 * and returns "". Step 4 always returns "" whatever the result. Step 1 is skipped without inputInfoPane,
	 * which is null for unsupported input types.
	 */
	public String step(int step) {
		if(step == 1 && inputInfoPane != null){
			int result = inputInfoPane.getInputHandle().applyInputInfo(1);
			if(result == 0){
				return "success";
			}else{
				inputInfoPane.getInputHandle().applyInputInfo(0);
			}
		}else if(step == 2){
			String result = ciOutputInfoPane.getCIOutHandle().applyCiInfo(1);
			if("success".equals(result)){
				return "success";
			}else{
				ciOutputInfoPane.getCIOutHandle().applyCiInfo(0);
			}
		}else if(step == 3){
			int result = outputInfoPane.getOutPutHandle().applyAction(1);
			if(result == 0){
				return "success";
			}else{
				outputInfoPane.getOutPutHandle().applyAction(0);
			}
		}else if(step == 4 && systemInfoPane.getSystemHandle() != null){
			systemInfoPane.getSystemHandle().applyAction(1);
		}
		return "";
	}

}
