/*
 * Builds the Swing panes for a device's content model and then turns them into tabs on the agent's
 * content UI. createAgentUI must run first: it reads beans from slots 0 to 9 of the model and
 * fills the pane fields and the inherited contentPanes list. plugPanesOn then hands that list to
 * the UI model and wraps each pane in a JScrollPane tab, checking the same bean fields again to
 * decide which optional tabs appear. Tab titles are looked up as keys in the inherited
 * languageSet, so each title string must exist there.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class PM4001UiFactory extends AgentUiFactory {

	/**
	 * Each pane field stays null when its bean exists but fails the check in createAgentUI;
	 * plugPanesOn later reads these fields to build the tabs.
	 */
	private PM4001StateInfoPane stateInfoPane = null;
	private PM4001InputInfoPane inputInfoPane = null;
	private PM4001CiOutputInfoPane ciOutputInfoPane = null;
	private PM4001OutputInfoPane outputInfoPane = null;
	private PM4001IpInfoPane ipInfoPane = null;
	private PM4001ModulationOutInfoPane modulationOutInfoPane = null;
	private PM4001ChannelInfoPane channelInfoPane = null;
	private PM4001FilterInfoPane filterInfoPane = null;
	private PM4001MuxInfoPane muxInfoPane = null;
	private PM4001SystemInfoPane systemInfoPane = null;

	/**
	 * Runs ten blocks in slot order, and each block adds its pane field to contentPanes, so the
	 * list always receives ten entries in order 0 to 9 when a content model exists. With no
	 * content model nothing is built and contentPanes is left untouched.
	 */
	public void createAgentUI(AgentDelegate agent) {
		// if the Agent has a content model
		if ( agent.getContentModel() != null ){
			// Kept in the inherited field because plugPanesOn reads the beans again from it, and
			// its null check there decides whether any tab is added.
			this.contentModel = agent.getContentModel();
			if(this.contentModel.getContentBeanAt(0) != null){
				// The cast expects slot 0 to hold a PM4001StateInfoBean; any other bean type
				// throws ClassCastException here.
				this.stateInfoPane = new PM4001StateInfoPane((PM4001StateInfoBean)this.contentModel.getContentBeanAt(0));
			}else{
				// A missing bean still gets a pane, built with the no-argument constructor.
				this.stateInfoPane = new PM4001StateInfoPane();
			}
			this.contentPanes.add(stateInfoPane);
			
			if(this.contentModel.getContentBeanAt(1) != null){
				PM4001InputInfoBean inputInfoBean = (PM4001InputInfoBean)this.contentModel.getContentBeanAt(1);
				int inputType = inputInfoBean.getInputType();
				// -1 is tested before masking, and then only the low 16 bits are compared, so
				// 0x10002 masks to 2 and builds the pane, while 4 or 0 leave the field null.
				if(inputType != -1){
					inputType = inputType & 0xFFFF;
					if(inputType == 1 || inputType == 2 ||
						inputType == 3 || inputType == 5){
						this.inputInfoPane = new PM4001InputInfoPane(inputInfoBean);
					}
				}
			}else{
				this.inputInfoPane = new PM4001InputInfoPane();
			}
			this.contentPanes.add(inputInfoPane);
			
			if(this.contentModel.getContentBeanAt(2) != null){
				this.ciOutputInfoPane = new PM4001CiOutputInfoPane((PM4001CiOutputInfoBean)this.contentModel.getContentBeanAt(2));
			}else{
				this.ciOutputInfoPane = new PM4001CiOutputInfoPane();
			}
			this.contentPanes.add(ciOutputInfoPane);
			
			if(this.contentModel.getContentBeanAt(3) != null){
				this.outputInfoPane = new PM4001OutputInfoPane((PM4001OutputInfoBean)this.contentModel.getContentBeanAt(3));
			}else{
				this.outputInfoPane = new PM4001OutputInfoPane();
			}
			this.contentPanes.add(outputInfoPane);
			
			if(this.contentModel.getContentBeanAt(4) != null){
				PM4001IpInfoBean ipInfoBean = (PM4001IpInfoBean)this.contentModel.getContentBeanAt(4);
				// A board type of -1 or 0 leaves ipInfoPane null; any other value builds the pane.
				int externalBoardType = ipInfoBean.getExternalBoardType();
				if(externalBoardType != -1){
					if(externalBoardType != 0){
						this.ipInfoPane = new PM4001IpInfoPane(ipInfoBean);
					}
				}
			}else{
				this.ipInfoPane = new PM4001IpInfoPane();
			}
			this.contentPanes.add(ipInfoPane);
			
			if(this.contentModel.getContentBeanAt(5) != null){
				PM4001ModulationOutputInfoBean modulationOutInfoBean = (PM4001ModulationOutputInfoBean)this.contentModel.getContentBeanAt(5);
				int outMode = modulationOutInfoBean.getOutputMode();
				// Only an output mode of -1 skips the pane; every other value builds it.
				if(outMode != -1){
					this.modulationOutInfoPane = new PM4001ModulationOutInfoPane(modulationOutInfoBean);
				}
			}else{
				this.modulationOutInfoPane = new PM4001ModulationOutInfoPane();
			}
			this.contentPanes.add(modulationOutInfoPane);
			
			if(this.contentModel.getContentBeanAt(6) != null){
				PM4001ChannelInfoBean channelInfoBean = (PM4001ChannelInfoBean)this.contentModel.getContentBeanAt(6);
				// The backup pane is built only when getEnable() returns 0; any non-zero value
				// leaves it null.
				if(channelInfoBean.getEnable() == 0){
					this.channelInfoPane = new PM4001ChannelInfoPane(channelInfoBean);
				}
			}else{
				this.channelInfoPane = new PM4001ChannelInfoPane();
			}
			this.contentPanes.add(channelInfoPane);
			
			if(this.contentModel.getContentBeanAt(7) != null){
				PM4001FilterInfoBean filterInfoBean = (PM4001FilterInfoBean)this.contentModel.getContentBeanAt(7);
				int functionSelection = filterInfoBean.getFunctionSelection();
				if(functionSelection != -1){
					// Filter and mux share the functionSelection check: the filter pane needs 1 at
					// slot 7 and the mux pane needs 2 at slot 8, so one value cannot build both.
					if(functionSelection == 1){
						this.filterInfoPane = new PM4001FilterInfoPane(filterInfoBean);
					}
				}
			}else{
				this.filterInfoPane = new PM4001FilterInfoPane();
			}
			this.contentPanes.add(filterInfoPane);
			
			if(this.contentModel.getContentBeanAt(8) != null){
				PM4001MuxInfoBean muxInfoBean = (PM4001MuxInfoBean)this.contentModel.getContentBeanAt(8);
				int functionSelection = muxInfoBean.getFunctionSelection();
				if(functionSelection != -1){
					if(functionSelection == 2){
						this.muxInfoPane = new PM4001MuxInfoPane(muxInfoBean);
					}
				}
			}else{
				this.muxInfoPane = new PM4001MuxInfoPane();
			}
			this.contentPanes.add(muxInfoPane);
			
			if(this.contentModel.getContentBeanAt(9) != null){
				this.systemInfoPane = new PM4001SystemInfoPane((PM4001SystemInfoBean)this.contentModel.getContentBeanAt(9));
			}else{
				this.systemInfoPane = new PM4001SystemInfoPane();
			}
			this.contentPanes.add(systemInfoPane);
		}
	}

	/**
	 * Repeats the conditions from createAgentUI so a tab is added only for the panes built there.
	 * The beans are read again; a missing bean at slot 1, 4, 6, 7 or 8 gets its tab, since
	 * createAgentUI builds a default pane for it.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The list passed here is the one createAgentUI filled, entries that are null included.
		uiModel.setContentPanes(contentPanes);
        AgentContentUI cntUI = uiModel.getCntUI();
        // With no content model no tab is added, but the log line below is still written.
        if ( contentModel != null ){
			// Tabs are added in a fixed order: status, input, CI output, ASI output, Ethernet,
			// modulation, backup, filter, mux, system. Each call wraps the pane in a new
			// JScrollPane.
			cntUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
			
			PM4001InputInfoBean inputInfoBean = (PM4001InputInfoBean)this.contentModel.getContentBeanAt(1);
			if(inputInfoBean == null){
				cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
			}else{
				int inputType = inputInfoBean.getInputType();
				if(inputType != -1){
					inputType = inputType & 0xFFFF;
					if(inputType == 1 || inputType == 2 ||
						inputType == 3 || inputType == 5){
						cntUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
					}
				}
			}
			
			cntUI.addTab(languageSet.getLanProperty("CI Output Info"), new JScrollPane(ciOutputInfoPane));
			cntUI.addTab(languageSet.getLanProperty("ASI Output"), new JScrollPane(outputInfoPane));
			
			PM4001IpInfoBean ipInfoBean = (PM4001IpInfoBean)this.contentModel.getContentBeanAt(4);
			if(ipInfoBean == null){
				cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(ipInfoPane));
			}else{
				int externalBoardType = ipInfoBean.getExternalBoardType();
				if(externalBoardType != -1){
					if(externalBoardType != 0){
						cntUI.addTab(languageSet.getLanProperty("Ethernet Info"), new JScrollPane(ipInfoPane));
					}
				}
			}
			
			// Unlike the input, Ethernet, backup, filter and mux tabs, this tab is added with no
			// check on the slot 5 bean.
			cntUI.addTab(languageSet.getLanProperty("Modulation Out Info"), new JScrollPane(modulationOutInfoPane));
			
			PM4001ChannelInfoBean channelInfoBean = (PM4001ChannelInfoBean)this.contentModel.getContentBeanAt(6);
			// Mirrors createAgentUI: a null bean or an enable value of 0 means channelInfoPane was
			// built.
			if(channelInfoBean == null || channelInfoBean.getEnable() == 0){
				cntUI.addTab(languageSet.getLanProperty("Backup Setting"), new JScrollPane(channelInfoPane));
			}

			PM4001FilterInfoBean filterInfoBean = (PM4001FilterInfoBean)this.contentModel.getContentBeanAt(7);
			if(filterInfoBean == null){
				cntUI.addTab(languageSet.getLanProperty("Filter Info"), new JScrollPane(filterInfoPane));
			}else{
				int functionSelection = filterInfoBean.getFunctionSelection();
				if(functionSelection != -1){
					if(functionSelection == 1){
						cntUI.addTab(languageSet.getLanProperty("Filter Info"), new JScrollPane(filterInfoPane));
					}
				}
			}
			
			PM4001MuxInfoBean muxInfoBean = (PM4001MuxInfoBean)this.contentModel.getContentBeanAt(8);
			if(muxInfoBean == null){
				cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(muxInfoPane));
			}else{
				int functionSelection = muxInfoBean.getFunctionSelection();
				if(functionSelection != -1){
					if(functionSelection == 2){
						cntUI.addTab(languageSet.getLanProperty("Mux Info"), new JScrollPane(muxInfoPane));
					}
				}
			}
			
			cntUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
        }
        logger.info("4001PM ContentUI has been built");
	}

	/**
	 * Only prints a line to standard error; no pane values are read or sent.
	 */
	public void applyall() {
		System.err.println("PM4001UiFactory applyall");
	}
	

}
