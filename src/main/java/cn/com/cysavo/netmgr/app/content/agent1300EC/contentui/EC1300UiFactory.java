/*
 * Builds the three content panes for an agent from the beans at index 0 (encode), 1 (IP) and 2
 * (system) of its content model, then mounts them as tabs. step(i) submits the pane for index i,
 * from 1 to 3. createAgentUI must run first, because plugPanesOn and step read contentModel and
 * the pane fields it sets.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class EC1300UiFactory extends AgentUiFactory {

	private EC1300EncodeInfoPane encodeInfoPane = null;
	private EC1300IpInfoPane ec1300IpInfoPane = null;
	private EC1300SystemInfoPane systemInfoPane = null;
	
	public EC1300UiFactory(){
		super();
	}
	
	public void createAgentUI(AgentDelegate agent) {
		
		// With no content model, no panes are created and contentModel keeps its prior value.
		if (agent.getContentModel() == null) return;
		contentModel = agent.getContentModel();
		
		// When a bean is missing, a pane made with the no-arg constructor is added so the slot is
		// still filled.
		if (contentModel.getContentBeanAt(0) != null){
			EC1300EncodeInfoBean encodeInfoBean = (EC1300EncodeInfoBean)contentModel.getContentBeanAt(0);
			encodeInfoPane = new EC1300EncodeInfoPane(encodeInfoBean);
		}else{
			encodeInfoPane = new EC1300EncodeInfoPane();
		}
		contentPanes.add(encodeInfoPane);
		
		if (contentModel.getContentBeanAt(1) != null){
			EC1300IpInfoBean ipInfoBean = (EC1300IpInfoBean)contentModel.getContentBeanAt(1);
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// If the bean exists but its board type isn't 1, no pane is built. The field keeps its
			// prior value, null on a new factory, and that value is still added at the next step.
			if (externalBoardType == 1){
				ec1300IpInfoPane = new EC1300IpInfoPane(ipInfoBean);			
			}
		}else{
			ec1300IpInfoPane = new EC1300IpInfoPane();
		}
		contentPanes.add(ec1300IpInfoPane);
		
		if (contentModel.getContentBeanAt(2) != null){
			EC1300SystemInfoBean systemInfoBean = (EC1300SystemInfoBean)contentModel.getContentBeanAt(2);
			systemInfoPane = new EC1300SystemInfoPane(systemInfoBean);
		}else{
			systemInfoPane = new EC1300SystemInfoPane();
		}
		contentPanes.add(systemInfoPane);
		
	}
	
	public void plugPanesOn(AgentContentUIModel uiModel) {
		
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet.getLanProperty("Output Info For Encoder"), new JScrollPane(encodeInfoPane));

		// the TS over IP tab only exists for the single ip-out board
		EC1300IpInfoBean ipInfoBean = (EC1300IpInfoBean)contentModel.getContentBeanAt(1);
		// A missing IP bean counts as board type 1 here, so the placeholder pane still gets a tab.
		// step treats the same case as type 0.
		int externalBoardType = ipInfoBean == null ? 1 : ipInfoBean.getExternalBoardType();
		if (externalBoardType == 1){
			contentUI.addTab(languageSet.getLanProperty("TS Over IP"), new JScrollPane(ec1300IpInfoPane));		
		}
		
		contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		logger.info("1300EC ContentUI has been built");
	}

	@Override
	protected int getCount() {
		// Matches the three panes added in createAgentUI.
		return 3;
	}
	
	public String step(int stepIndex){
		int result = -1;

		// A result of 0 from applyAction(2) counts as success. Any other result, for example 3,
		// runs applyAction(1) and falls through to return "".
		if (stepIndex == 1){
			result = encodeInfoPane.getVaOutInfoHandle().applyAction(2);
			if (result == 0) return "success";

			encodeInfoPane.getVaOutInfoHandle().applyAction(1);


		}else if (stepIndex == 2){
			// The system handle returns a value that is compared with
			// AgentContentBeanValidator.SUCCESS, while the other two handles return an int.
			if (AgentContentBeanValidator.SUCCESS.equals(systemInfoPane.getSystemInfoHandleIF().applyAction(2))){
				
				return "success";
			}

			systemInfoPane.getSystemInfoHandleIF().applyAction(1);


		}else if (stepIndex == 3){
			
			EC1300IpInfoBean ipInfoBean = (EC1300IpInfoBean)contentModel.getContentBeanAt(1);
			// A missing bean counts as type 0 here, so step 3 reports success and shows the dialog
			// without submitting anything.
			int externalBoardType = ipInfoBean == null ? 0 : ipInfoBean.getExternalBoardType();

			if (externalBoardType == 1){
				result = ec1300IpInfoPane.getIpInfoHandle().applyAction(2);				
			}else { 
				// Board types other than 1, or no ip bean, leave no ip handle to submit, so this step counts as done.
				result = 0; 
			}
			
			if (result == 0){
				
				// Step 3 is the only step that shows a confirmation dialog.
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}

			ec1300IpInfoPane.getIpInfoHandle().applyAction(1);
		}
		
		// Returns an empty string when a step fails or the index is outside 1 to 3. For example,
		// step(4) applies nothing and returns "".
		return "";
	}
}
