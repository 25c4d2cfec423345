/*
 * Builds the five content panes for a 4100P agent from the beans at indices 0 to 4 of the agent's
 * content model, then mounts them as tabs. createAgentUI must run before plugPanesOn, because
 * plugPanesOn reads the contentModel and pane fields that createAgentUI sets. Each pane gets its
 * bean when one exists and is built blank otherwise. The input pane is the exception: when its
 * bean exists, whether it is built depends on the bean's input type.
 */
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

public class P4100UiFactory extends AgentUiFactory{
	private P4100InputStatusInfoPane stateInfoPane = null;
	private P4100InputInfoPane inputInfoPane = null;
	private P4100CiOutputInfoPane ciOutputInfoPane = null;
	private P4100OutputInfoPane outputInfoPane = null;
	private P4100SystemInfoPane systemInfoPane = null;
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built or added here; plugPanesOn checks the same
		// inherited field before adding any tab.
		if(agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			if(contentModel.getContentBeanAt(0) !=null){
				stateInfoPane = new P4100InputStatusInfoPane((P4100StateInfoBean)contentModel.getContentBeanAt(0));
			}else{
				stateInfoPane = new P4100InputStatusInfoPane();
			}
			contentPanes.add(stateInfoPane);
			
			if(contentModel.getContentBeanAt(1) != null){
				P4100InputInfoBean inputInfoBean = (P4100InputInfoBean)contentModel.getContentBeanAt(1);
				// Only the low 16 bits of the input type choose the pane, so 0x00020003 masks to 3
				// and is accepted. A type of -1, or a masked value other than 1, 2, 3 or 5, builds
				// no new pane. In that case the field keeps whatever it held (null on a first
				// call), and that value is still added below.
				int inputType = inputInfoBean.getInputType();
				if(inputType != -1){
					inputType = inputType & 0x0000ffff;
					if(inputType == 1 || inputType == 2 || inputType == 3 || inputType ==5){
						inputInfoPane = new P4100InputInfoPane(inputInfoBean);
					
					}
				}
			}else{
				inputInfoPane = new P4100InputInfoPane();
			}
			contentPanes.add(inputInfoPane);
			
			if(contentModel.getContentBeanAt(2) != null){
				ciOutputInfoPane = new P4100CiOutputInfoPane((P4100CiOutputInfoBean)contentModel.getContentBeanAt(2));
			}else{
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

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI cntUI = uiModel.getCntUI();
		// Tabs are added in the order createAgentUI filled contentPanes: status, input, CI output,
		// output and system.
		if(contentModel != null){
			// Each pane is wrapped in its own JScrollPane so that a form taller than the tab can
			// scroll.
			cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
			
			// Repeats the input-type test from createAgentUI, so the Input tab appears only when a
			// pane was built. A missing bean 1 gives the blank pane its tab.
			P4100InputInfoBean inputInfoBean = (P4100InputInfoBean)contentModel.getContentBeanAt(1);
			int inputType = inputInfoBean != null ? inputInfoBean.getInputType() : -1;
			if(inputInfoBean == null){
				cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane (inputInfoPane));
			}else if(inputType != -1){
				inputType = inputType & 0x0000ffff;
				if(inputType == 1 || inputType == 2 || inputType == 3 || inputType ==5){
					cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane (inputInfoPane));
				}	
			}
			
			cntUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(ciOutputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		}
		
		logger.info("4000P-Light ContentUI has been built");
	}
}
