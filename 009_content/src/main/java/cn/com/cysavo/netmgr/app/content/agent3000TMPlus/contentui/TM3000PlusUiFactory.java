/*
 * Builds the tab panes for a TM3000Plus agent and applies their edited settings one group at a
 * time. createAgentUI fills contentPanes from the agent's content-model beans at slots 0 to 4, or
 * with empty panes where the model or a bean is null. It adds the remux pane only for device types
 * 1201 and 1211. plugPanesOn must run afterwards: it hands contentPanes to the UI model and adds
 * tabs in the same order from the pane fields createAgentUI set. step then applies inputs and
 * remux (step 1), modulation output (step 2) or system settings (step 3), returning "success" only
 * from steps 1 and 2.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class TM3000PlusUiFactory extends AgentUiFactory{
	
	private TM3000PlusStateInfoPane tm3000PlusStateInfoPane=null;
	
	private TM3000PlusInputInfoPane tm3000PlusInputInfoPane=null;
	
	private TM3000PlusMuxInfoPane tm3000PlusMuxInfoPane=null;
	
	private TM3000PlusModulationOutInfoPane tm3000ModulationOutInfoPane = null;
	
	private TM3000PlusSystemInfoPane tm3000SystemInfoPane = null;
	
	/**
	 * Kept so plugPanesOn can still pick the remux tab when the content model or its slot 0 bean
	 * is null.
	 */
	private int agentDeviceType = 0;
	
	@SuppressWarnings({ "deprecation", "static-access" })
	public void createAgentUI(AgentDelegate agent){
		int deviceType=agent.getDeviceType();
		agentDeviceType = deviceType;
		if (agent.getContentModel()!= null) {
			contentModel = agent.getContentModel();
			// Only slot 0 is checked before building the state pane; the slot 1 and slot 3 beans
			// are passed as they are, so either may be null.
			if (contentModel.getContentBeanAt(0)!=null) {
				tm3000PlusStateInfoPane=new TM3000PlusStateInfoPane(
						(TM3000PlusStateInfoBean)contentModel.getContentBeanAt(0), 
						(TM3000PlusInputInfoBean)contentModel.getContentBeanAt(1),
						(TM3000PlusModulationOutInfoBean)contentModel.getContentBeanAt(3));
			}else{
				tm3000PlusStateInfoPane=new TM3000PlusStateInfoPane();
			}
			contentPanes.add(tm3000PlusStateInfoPane);
			
			if (contentModel.getContentBeanAt(1)!=null) {
				tm3000PlusInputInfoPane=new TM3000PlusInputInfoPane(
						(TM3000PlusMuxInfoBean)contentModel.getContentBeanAt(2) ,
						(TM3000PlusInputInfoBean)contentModel.getContentBeanAt(1));	
				contentPanes.add(tm3000PlusInputInfoPane);
				
				// The remux pane exists only for types 1201 and 1211; for any other type
				// tm3000PlusMuxInfoPane stays null, and its tab is left out later.
				switch (deviceType) {
				case 1201:
				case 1211:
					tm3000PlusMuxInfoPane=new TM3000PlusMuxInfoPane(
							(TM3000PlusMuxInfoBean)contentModel.getContentBeanAt(2));
					contentPanes.add(tm3000PlusMuxInfoPane);
					break;

				default:
					break;
				}
			}else {
				tm3000PlusInputInfoPane=new TM3000PlusInputInfoPane();	
				contentPanes.add(tm3000PlusInputInfoPane);
				switch (deviceType) {
				case 1201:
				case 1211:
					tm3000PlusMuxInfoPane=new TM3000PlusMuxInfoPane();
					contentPanes.add(tm3000PlusMuxInfoPane);
					break;

				default:
					break;
				}
				
			}
			
			// The output and system panes come last, so their tabs follow the optional remux tab.
			if (contentModel.getContentBeanAt(3)!=null) {
				tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane(
						(TM3000PlusModulationOutInfoBean)contentModel.getContentBeanAt(3));
			}else {
				tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane();
			}
			contentPanes.add(tm3000ModulationOutInfoPane);
			
			if (contentModel.getContentBeanAt(4)!=null) {
				tm3000SystemInfoPane = new TM3000PlusSystemInfoPane(
					(TM3000PlusSystemInfoBean)contentModel.getContentBeanAt(4));
			}else {
				tm3000SystemInfoPane = new TM3000PlusSystemInfoPane();
			}
			contentPanes.add(tm3000SystemInfoPane);
			
			
		} else {
			// With no content model every pane is built empty, in the same order as above, so the
			// tab order in plugPanesOn still matches contentPanes.
			tm3000PlusStateInfoPane=new TM3000PlusStateInfoPane();
			contentPanes.add(tm3000PlusStateInfoPane);
			
			tm3000PlusInputInfoPane=new TM3000PlusInputInfoPane();	
			contentPanes.add(tm3000PlusInputInfoPane);
			
			switch (deviceType) {
			case 1201:
			case 1211:
				tm3000PlusMuxInfoPane=new TM3000PlusMuxInfoPane();
				contentPanes.add(tm3000PlusMuxInfoPane);
				break;
			default:
				break;
			}

			tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane();
			contentPanes.add(tm3000ModulationOutInfoPane);
			
			tm3000SystemInfoPane = new TM3000PlusSystemInfoPane();
			contentPanes.add(tm3000SystemInfoPane);
			
		}
		
	}
	
	/**
	 * Reads the device type from bean slot 0, or from the agent when the model or slot 0 is
	 * null. The tab order must match the contentPanes order.
	 */
	@SuppressWarnings({ "static-access" })
	public void plugPanesOn(AgentContentUIModel uiModel) {
		
		TM3000PlusStateInfoBean stateInfoBean = contentModel == null ? null : (TM3000PlusStateInfoBean) contentModel.getContentBeanAt(0);
		int deviceType = stateInfoBean == null ? agentDeviceType : stateInfoBean.getDeviceType();
		
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		
		contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(tm3000PlusStateInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(tm3000PlusInputInfoPane));
		switch (deviceType) {
		case 1201:
		case 1211:
			contentUI.addTab(languageSet.getLanProperty("Remux"), new JScrollPane(tm3000PlusMuxInfoPane));
			break;
		default:
			break;
		}
		contentUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(tm3000ModulationOutInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(tm3000SystemInfoPane));
		logger.info("3000TM plus ContentUI has been built");
	}
	
	@Override
	protected int getCount() {
		// Three matches the step numbers 1 to 3 that step handles.
		return 3;
	}
	
	public String step(int step) {
		
		if (step==1) {
			// Stays -1 unless the type is 1211, where the remux pane's mode decides between the
			// mux and mapping apply paths below.
			int mux_mode = -1;
			
			
			// The device type is read from the input pane's mux bean, not from agentDeviceType.
			int deviceType = tm3000PlusInputInfoPane.getMuxInfoBean().getDeviceType();
			if (deviceType==1211) {
				mux_mode = tm3000PlusMuxInfoPane.getMux_mode();
			}
			// For types 1151 to 1156 only the input settings are applied; a nonzero status from
			// applyInputInfo(2) leads to a second call with 1, and the method returns "".
			if (deviceType==1151) {
				int s = tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(2);
				if(s==0){
					return "success";
				}else{
					tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(1);
				}
			} else if (deviceType==1152||deviceType==1153||
					deviceType==1154||deviceType==1156) {
					int s = tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(2);
					if(s==0){
						return "success";
					}else{
						tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(1);
					}
			} else if (deviceType==1155) {
				int s = tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(2);
				if(s==0){
					return "success";
				}else{
					tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(1);
				}
			} else {	
				// Type 1211 in mode 1 applies inputs, sends the work mode and runs the mux action;
				// both statuses must be 0. For example, s=0 and ss=3 runs only applyMuxAction(0)
				// and returns "".
				if (mux_mode==1 && deviceType==1211 ) {
					int s = tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(2);
					tm3000PlusMuxInfoPane.getMuxInfoBean().getProducer().sendWorkMode(mux_mode);

					int ss = tm3000PlusMuxInfoPane.getMuxPane().getMuxApply().applyMuxAction(1);
					if(ss==0 && s==0){
						return "success";
					}else{
						if (ss!=0) {
							tm3000PlusMuxInfoPane.getMuxPane().getMuxApply().applyMuxAction(0);	//---revocation
						}
						if (s!=0) {
							tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(1);
						}
					}
				} else if (deviceType==1211) {
					int s = tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(2);
					tm3000PlusMuxInfoPane.getMuxInfoBean().getProducer().sendWorkMode(mux_mode);

					int ss = tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(1);
					if(ss==0 && s==0){
						return "success";
					}else{
						if (ss!=0) {
							tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(0);
						}
						if (s!=0) {
							tm3000PlusInputInfoPane.getInputInfoHandle().applyInputInfo(1);
						}
					}
				} else if (deviceType==1201) {
					int ss = tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(1);
					if(ss==0){
						return "success";
					}else{
						tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(0);
					}
				}
			}
		} else if (step == 2) {

			// A nonzero status from the output apply is followed by a call with 0 before falling
			// through to "".
			int s = tm3000ModulationOutInfoPane.getOutputHandle().applyModulationOutputInfo(1);
			if (s == 0) {
				return "success";
			} else {
				tm3000ModulationOutInfoPane.getOutputHandle().applyModulationOutputInfo(0);
			}
		} else if (step==3) {
			// The status is not checked, so step 3 always returns "".
			tm3000SystemInfoPane.getSystemHandle().applyAction(0);
		}
		
		// Reached on any failed apply, on step 3, and for any step outside 1 to 3.
		return "";
	}
}
