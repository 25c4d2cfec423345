/*
 * Builds the four content panes (status, program multiplexing, output, system) for one agent,
 * shows them as tabs, and pushes their settings to the device step by step. createAgentUI must run
 * first: it fills the four pane fields and the inherited contentPanes list from content beans 0 to
 * 3. plugPanesOn then wraps the same panes in scroll panes as tabs, and step(index) reads them
 * back and calls their apply handlers. step returns "success" only when every checked apply call
 * returns 0, and otherwise "".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class TM3000PlusUiFactory extends AgentUiFactory {
	
	/**
	 * These four fields are null until createAgentUI runs, and plugPanesOn and step read them
	 * without null checks.
	 */
	private TM3000PlusStateInfoPane tm3000PlusStateInfoPane = null;
	private TM3000PlusMuxInfoPane tm3000PlusMuxInfoPane = null;
	private TM3000PlusModulationOutInfoPane tm3000ModulationOutInfoPane = null;
	private TM3000PlusSystemInfoPane tm3000SystemInfoPane = null;

	/**
	 * Every path creates all four panes and appends them to contentPanes in the same order: state,
	 * mux, output, system. A null bean at index i gives that pane its no-argument constructor
	 * instead of one filled from the bean.
	 */
	public void createAgentUI(AgentDelegate agent) {
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();
			if (contentModel.getContentBeanAt(0) != null) {
				// The state pane also takes bean 2, the modulation output bean. It gets that bean
				// even when bean 2 is null, because only index 0 is tested here.
				tm3000PlusStateInfoPane = new TM3000PlusStateInfoPane(
						(TM3000PlusStateInfoBean)contentModel.getContentBeanAt(0),
						(TM3000PlusModulationOutInfoBean)contentModel.getContentBeanAt(2));
			} else {
				tm3000PlusStateInfoPane = new TM3000PlusStateInfoPane();
			}
			contentPanes.add(tm3000PlusStateInfoPane);
			
			if (contentModel.getContentBeanAt(1) != null) {
				tm3000PlusMuxInfoPane = new TM3000PlusMuxInfoPane(
						(TM3000PlusMuxInfoBean)contentModel.getContentBeanAt(1));
			} else {
				tm3000PlusMuxInfoPane = new TM3000PlusMuxInfoPane();
			}
			contentPanes.add(tm3000PlusMuxInfoPane);
			
			if (contentModel.getContentBeanAt(2) != null) {
				tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane(
						(TM3000PlusModulationOutInfoBean)contentModel.getContentBeanAt(2));
			} else {
				tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane();
			}
			contentPanes.add(tm3000ModulationOutInfoPane);
			
			if (contentModel.getContentBeanAt(3) != null) {
				tm3000SystemInfoPane = new TM3000PlusSystemInfoPane(
						(TM3000PlusSystemInfoBean)contentModel.getContentBeanAt(3));
			} else {
				tm3000SystemInfoPane = new TM3000PlusSystemInfoPane();
			}
			contentPanes.add(tm3000SystemInfoPane);
		} else {
			tm3000PlusStateInfoPane = new TM3000PlusStateInfoPane();
			contentPanes.add(tm3000PlusStateInfoPane);
			tm3000PlusMuxInfoPane = new TM3000PlusMuxInfoPane();
			contentPanes.add(tm3000PlusMuxInfoPane);
			tm3000ModulationOutInfoPane = new TM3000PlusModulationOutInfoPane();
			contentPanes.add(tm3000ModulationOutInfoPane);			
			tm3000SystemInfoPane = new TM3000PlusSystemInfoPane();
			contentPanes.add(tm3000SystemInfoPane);						
		}
	}

	/**
	 * The tab order matches the order of contentPanes. Each tab title is the languageSet lookup of
	 * the English key.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		contentUI.addTab(languageSet.getLanProperty("Status Info"), 
				new JScrollPane(tm3000PlusStateInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Program Multiplexing"), 
				new JScrollPane(tm3000PlusMuxInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Output Info"), 
				new JScrollPane(tm3000ModulationOutInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"), 
				new JScrollPane(tm3000SystemInfoPane));
		logger.info("3000 TM plus ContentUI has been built");
		
	}

	/**
	 * step acts on indices 1 to 3.
	 */
	protected int getCount() {
		return 3;
	}

	/**
	 * Index 1 applies the multiplexing settings, index 2 applies the modulation output settings,
	 * and index 3 applies the system settings. An apply handler called with argument 1 applies
	 * without a confirmation dialog; a failing call is repeated with argument 0.
	 */
	public String step(int index) {
		if(index ==1){
		int deviceType = this.tm3000PlusMuxInfoPane.getMuxInfoBean().getDeviceType();	
			int mux_mode = this.tm3000PlusMuxInfoPane.getMux_mode();
			// The mux panel path is used only when mux_mode is 1 and the device type is 1211.
			// Device type 1211 with any other mode uses the mapping panel.
			if(mux_mode ==1&&deviceType==1211){
				int s = this.tm3000PlusStateInfoPane.getStateInfoHandle().applySetTotoleBitRateBound(1);
				this.tm3000PlusMuxInfoPane.getMuxInfoBean().getProducer().sendWorkMode(mux_mode);
				this.tm3000PlusMuxInfoPane.getMuxPane().getInputSourceHandle().applyInputSource(1);
				int inputType = this.tm3000PlusMuxInfoPane.getMuxPane().getInputType();
				int inputSource = this.tm3000PlusMuxInfoPane.getMuxPane().getInputSource();
				// Tuner settings are applied only for input types 3 to 6 with input source 0 or 4.
				// DS3 settings are applied only for input type 2 with source 3 or 6.
				if((inputType==3||inputType==5||inputType==6||inputType==4)&&(inputSource==0||inputSource==4)){
					this.tm3000PlusMuxInfoPane.getMuxPane().getTunerInputInfoPane().getTunerInputInfoHandle().applyTunerInfo(1);
				}
				if(inputType==2&&(inputSource==3||inputSource==6)){
					this.tm3000PlusMuxInfoPane.getMuxPane().getDs3InputInfoPane().getDs3InputInfoHandle().applyDs3Info(1);
				}
		
				int ss = this.tm3000PlusMuxInfoPane.getMuxPane().getMuxApply().applyMuxAction(1);
				// Only s (bit-rate bound) and ss (mux action) decide the result; the tuner and DS3
				// results are ignored. For example, s=0 and ss=-1 repeats applyMuxAction with 0
				// and then falls through to return "".
				if(ss==0&&s==0)
					return "success";
				if(ss!=0)
				this.tm3000PlusMuxInfoPane.getMuxPane().getMuxApply().applyMuxAction(0);
				if(s!=0)
				this.tm3000PlusStateInfoPane.getStateInfoHandle().applySetTotoleBitRateBound(0);
			}else if(deviceType ==1211){
				int s = this.tm3000PlusStateInfoPane.getStateInfoHandle().applySetTotoleBitRateBound(1);
				this.tm3000PlusMuxInfoPane.getMuxInfoBean().getProducer().sendWorkMode(mux_mode);
				this.tm3000PlusMuxInfoPane.getMappingPane().getInputSourceHandle().applyInputSourceMapping(1);
				int inputType = this.tm3000PlusMuxInfoPane.getMappingPane().getInputType();
				int inputSource = this.tm3000PlusMuxInfoPane.getMappingPane().getInputSource();
				// The mapping panel allows fewer input sources than the mux panel: tuner only with
				// source 0, and DS3 only with source 3.
				if((inputType==3||inputType==5||inputType==6||inputType==4)&&inputSource==0)
					this.tm3000PlusMuxInfoPane.getMappingPane().getTunerInputInfoPane().getTunerInputInfoHandle().applyTunerInfo(1);
				if(inputType==2&&inputSource==3)
					this.tm3000PlusMuxInfoPane.getMappingPane().getDs3InputInfoPane().getDs3InputInfoHandle().applyDs3Info(1);
		
				int ss = this.tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(1);
				if(ss==0&&s==0)
					return "success";
				if(ss!=0)
				this.tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(0);
				if(s!=0)
					this.tm3000PlusStateInfoPane.getStateInfoHandle().applySetTotoleBitRateBound(0);
			}else{
			// Device types other than 1211 skip the bit-rate bound and the work mode, and apply
			// only the input source and the mapping.
			this.tm3000PlusMuxInfoPane.getMappingPane().getInputSourceHandle().applyInputSourceMapping(1);
			int ss2 = this.tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(1);
			if(ss2==0)
				return "success";
			else{
			this.tm3000PlusMuxInfoPane.getMappingPane().getMuxApply().applyMapping(0);
			}
			}
		
	}else if(index ==2){
		
			// Output settings succeed only when the handler returns 0. Any other value repeats the
			// call with 0 and returns "".
			int apply = tm3000ModulationOutInfoPane.getOutputHandle().applyModulationOutputInfo(1);
			if(apply==0)
				return "success";
			else
			tm3000ModulationOutInfoPane.getOutputHandle().applyModulationOutputInfo(0);
		}else if(index ==3){
			// The system step returns "" no matter what applyAction does.
			tm3000SystemInfoPane.getSystemHandle().applyAction(0);
		}
		// This is reached on any failure, after index 3, and for any index outside 1 to 3.
		return "";
	}
}
