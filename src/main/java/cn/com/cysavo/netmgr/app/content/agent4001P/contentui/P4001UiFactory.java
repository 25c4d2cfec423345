/*
 * Builds the device's tab pages from its content model and applies their settings one page at a
 * time. createAgentUI reads bean slots 0 to 8 from the agent's content model, makes one pane per
 * slot, and appends each to contentPanes in slot order; an empty slot gets a default pane.
 * plugPanesOn hands that list to the UI model and wraps the panes in scrollable tabs, skipping
 * pages that do not apply. step(1..8) then calls each page's handler with 2 in the same order.
 * createAgentUI must run first, because the other methods read the pane fields and contentModel
 * that it sets.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class P4001UiFactory extends AgentUiFactory implements P4001UiIF{
	
	/**
	 * Each pane field holds the page for one bean slot, 0 to 8 in declaration order. It stays null
	 * when the slot's bean shows that the page does not apply.
	 */
	private P4001StateInfoPane stateInfoPane = null;
	private P4001InputInfoPane inputInfoPane = null;
	private P4001CiOutputInfoPane ciOutputInfoPane = null;
	private P4001OutputInfoPane outputInfoPane = null;
	private P4001DecoderOutputInfoPane decoderOutputInfoPane = null;
	private P4001IpInfoPane ipInfoPane = null;
	private P4001FilterInfoPane filterInfoPane = null;
	private P4001MuxInfoPane muxInfoPane = null;
	private P4001SystemInfoPane systemInfoPane = null;
	
	public P4001UiFactory(){
		super();
	}
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// Without a content model nothing is built and contentModel is not assigned here, so
		// plugPanesOn adds no tabs while it is still null.
		if(agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			// Slot 0 always yields a status pane, built either with the bean or without it.
			if(contentModel.getContentBeanAt(0) != null){
				stateInfoPane = new P4001StateInfoPane((P4001StateInfoBean) contentModel.getContentBeanAt(0));
			}else{
				stateInfoPane = new P4001StateInfoPane();
			}
			contentPanes.add(stateInfoPane);
			
			if(contentModel.getContentBeanAt(1) != null){
				P4001InputInfoBean inputInfoBean = (P4001InputInfoBean) contentModel.getContentBeanAt(1);
				int inputType = inputInfoBean.getInputType();
				// Only input types 1, 2, 3, 4, 5 and 65541 get a pane. For example, type 6 or -1
				// leaves inputInfoPane null, which still appends a null entry here. plugPanesOn
				// then adds no Input Info tab, and step 1 returns "success".
				if(inputType != -1){
					if(inputType == 1 || inputType == 2 || inputType == 3
							|| inputType == 5 || inputType == 65541 || inputType == 4){
						inputInfoPane = new P4001InputInfoPane(inputInfoBean);
					}
				}
			}else{
				// An empty slot still gets a default pane, so plugPanesOn shows the Input Info tab
				// for it.
				inputInfoPane = new P4001InputInfoPane();
			}
			contentPanes.add(inputInfoPane);
			
			if(contentModel.getContentBeanAt(2) != null){
				ciOutputInfoPane = new P4001CiOutputInfoPane((P4001CiOutputInfoBean) contentModel.getContentBeanAt(2));
			}else{
				ciOutputInfoPane = new P4001CiOutputInfoPane();
			}
			contentPanes.add(ciOutputInfoPane);
			
			if(contentModel.getContentBeanAt(3) != null){
				outputInfoPane = new P4001OutputInfoPane((P4001OutputInfoBean) contentModel.getContentBeanAt(3));
			}else{
				outputInfoPane = new P4001OutputInfoPane();
			}
			contentPanes.add(outputInfoPane);
			
			if(contentModel.getContentBeanAt(4) != null){
				decoderOutputInfoPane = new P4001DecoderOutputInfoPane((P4001DecoderOutInfoBean)contentModel.getContentBeanAt(4));
			}else{
				decoderOutputInfoPane = new P4001DecoderOutputInfoPane();
			}
			contentPanes.add(decoderOutputInfoPane);
			
			if(contentModel.getContentBeanAt(5) != null){
				P4001IpInfoBean ipInfoBean = (P4001IpInfoBean) contentModel.getContentBeanAt(5);
				int externalBoardType = ipInfoBean.getExternalBoardType();
				// Board types 0 and -1 leave ipInfoPane null, so there is no Ethernet Info tab.
				// step 5 tests the same two values so that it skips the IP page.
				if(externalBoardType != -1){
					if(externalBoardType != 0){
						ipInfoPane = new P4001IpInfoPane(ipInfoBean);
					}
				}
			}else{
				ipInfoPane = new P4001IpInfoPane();
			}
			contentPanes.add(ipInfoPane);
			
			if(contentModel.getContentBeanAt(6) != null){
				P4001FilterInfoBean filterInfoBean = (P4001FilterInfoBean) contentModel.getContentBeanAt(6);
				int functionSelection = filterInfoBean.getFunctionSelection();
				// A functionSelection of 1 selects the filter page and 2 selects the mux page (see
				// below). With any other value, such as 2 here, filterInfoPane stays null.
				if(functionSelection != -1){
					if(functionSelection == 1){
						filterInfoPane = new P4001FilterInfoPane(filterInfoBean);
					}
				}
			}else{
				filterInfoPane = new P4001FilterInfoPane();
			}
			contentPanes.add(filterInfoPane);
			
			if(contentModel.getContentBeanAt(7) != null){
				P4001MuxInfoBean muxInfoBean = (P4001MuxInfoBean) contentModel.getContentBeanAt(7);
				int functionSelection = muxInfoBean.getFunctionSelection();
				// With a value of 1, the filter case, muxInfoPane stays null. Only one of the
				// filter and mux pages can be built from a given pair of beans with equal
				// selections.
				if(functionSelection != -1){
					if(functionSelection == 2){
						muxInfoPane = new P4001MuxInfoPane(muxInfoBean);
					}
				}
			}else{
				muxInfoPane = new P4001MuxInfoPane();
			}
			contentPanes.add(muxInfoPane);
			
			if(contentModel.getContentBeanAt(8) != null){
				systemInfoPane = new P4001SystemInfoPane((P4001SystemInfoBean) contentModel.getContentBeanAt(8));
			}else{
				systemInfoPane = new P4001SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		}
		
	}
	

	//放置设备模块
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The list is passed as built, including any null entries for pages that were skipped.
		uiModel.setContentPanes(contentPanes);
		
		AgentContentUI cntUI = uiModel.getCntUI();
		if(contentModel != null){
			// Tabs follow slot order, and each title is looked up through languageSet so it is
			// shown in the current language.
			cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
			// Reads beans 6 and 7 again without a null check, so those slots must hold beans
			// whenever contentModel is set. The input and IP tabs follow the panes createAgentUI
			// built, including the default pane of an empty slot.
			if(inputInfoPane != null){
				cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
			}
			cntUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(ciOutputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("Decoder Output"), new JScrollPane(decoderOutputInfoPane));
			
			if(ipInfoPane != null){
				cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(ipInfoPane));
			}
			
			P4001FilterInfoBean filterInfoBean = (P4001FilterInfoBean) contentModel.getContentBeanAt(6);
			int functionSelection = filterInfoBean.getFunctionSelection();
			if(functionSelection != -1){
				if(functionSelection == 1){
					cntUI.addTab(languageSet.getLanProperty("Filter Info"), new JScrollPane(filterInfoPane));
				}
			}
			
			P4001MuxInfoBean muxInfoBean = (P4001MuxInfoBean) contentModel.getContentBeanAt(7);
			functionSelection = muxInfoBean.getFunctionSelection();
			if(functionSelection != -1){
				if(functionSelection == 2){
					cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(muxInfoPane));
				}
			}
			cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		}
		// Logged even when contentModel is null and no tabs were added.
		logger.info("P4001 ContentUI has been built");
	}
	
	/**
	 * Returns the result of the page handler for steps 1 to 8, in tab order, calling each handler
	 * with 2. Pages that were skipped return "success", and any other step number returns the
	 * empty string. Steps 5 to 7 read the beans again rather than test the pane fields.
	 */
	@Override
	public String step(int step) {
		String result = "";
		if(step == 1){
			// An input type outside the supported list builds no input pane; the step is skipped.
			if(inputInfoPane == null){
				return "success";
			}
			result = inputInfoPane.getInputInfoHandleIF().applyInputInfo(2);
			return result;
		}else if(step == 2){
			// Steps 2, 3, 4 and 8 call their panes without a null check, because createAgentUI
			// builds those panes whenever a content model exists.
			result = ciOutputInfoPane.getCiOutInfoHandleIF().applyCiInfo(2);
			return result;
		}else if(step == 3){
			result = outputInfoPane.getOutputInfoHandleIF().applyAction(2);
			return result;
		}else if(step == 4){
			result = decoderOutputInfoPane.getDecoderOutInfoHandleIF().applyAction(2);
			return result;
		}else if(step == 5){
			P4001IpInfoBean ipInfoBean = (P4001IpInfoBean) contentModel.getContentBeanAt(5);
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// A board type of 0 or -1 skips the IP page and reports "success" so the step sequence
			// keeps going, as in createAgentUI.
			if(externalBoardType != 0 && externalBoardType != -1){
				result = ipInfoPane.getIpMoreInfoHandleIF().applyAction(2);
			}else{
				result = "success";
			}
			return result;
		}else if(step == 6){
			P4001FilterInfoBean filterInfoBean = (P4001FilterInfoBean) contentModel.getContentBeanAt(6);
			int functionSelection = filterInfoBean.getFunctionSelection();
			// Here -1 needs no separate test, because only 1 runs the filter action; e.g. 0 or -1
			// both return "success".
			if(functionSelection == 1){
				result = filterInfoPane.getFilterOutInfoHandleIF().applyAction(2);
			}else{
				result = "success";
			}
			return result;
		}else if(step == 7){
			P4001MuxInfoBean muxInfoBean = (P4001MuxInfoBean) contentModel.getContentBeanAt(7);
			int functionSelection = muxInfoBean.getFunctionSelection();
			if(functionSelection == 2){
				result = muxInfoPane.getMuxOutInfoHandleIF().muxAction(2);
			}else{
				result = "success";
			}
			return result;
		}else if(step == 8){
			result = systemInfoPane.getSystemInfoHandleIF().applySystemInfo(2);
			return result;
		}else{
			return result;
		}
	}

	/**
	 * Matches the step numbers 1 to 8 that step handles.
	 */
	@Override
	public int getCount() {
		return 8;
	}

}
