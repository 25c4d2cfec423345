/*
 * Builds the P1300 configuration panes from an agent's content model, shows them as tabs, and
 * applies them one by one through their handles. createAgentUI reads beans from slots 0 to 6,
 * builds each pane from its bean or empty when the bean is missing, and appends it to the
 * inherited contentPanes list. plugPanesOn has to run afterwards, because it hands that list to
 * the UI model and wraps the pane fields in scroll tabs. step takes counts 1 to 6, matching
 * getCount, and applies one pane per count.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class P1300UiFactory extends AgentUiFactory{

	/**
	 * These fields stay null until createAgentUI runs with a non-null content model; plugPanesOn
	 * and step read them, so that call must come first.
	 */
	private P1300StateInfoPane stateInfoPane = null;
	private P1300CiOutputInfoPane ciOutputInfoPane = null;
	private P1300OutputInfoPane outputInfoPane = null;
	private P1300DecoderOutputInfoPane decoderOutputInfoPane = null;
	private P1300IpInfoPane ipInfoPane = null;
	private P1300SystemInfoPane systemInfoPane = null;
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built, no panes are added and every pane field keeps
		// its null.
		if(agent.getContentModel() != null){
			contentModel = agent.getContentModel();
			// The state pane needs two beans, the state bean in slot 0 and the input bean in slot
			// 1; if either is missing, both are ignored and an empty pane is built.
			if(contentModel.getContentBeanAt(0) != null && 
					contentModel.getContentBeanAt(1) != null){
				stateInfoPane = 
						new P1300StateInfoPane((P1300StateInfoBean)contentModel.getContentBeanAt(0), 
								(P1300InputInfoBean)contentModel.getContentBeanAt(1));
			}else{
				stateInfoPane = new P1300StateInfoPane();
			}
			// Panes are appended in slot order: state, CI output, output, decoder, IP, system. In
			// step's numbering, system is count 5 and IP is count 6.
			contentPanes.add(stateInfoPane);

			if(contentModel.getContentBeanAt(2) != null){
				ciOutputInfoPane = new P1300CiOutputInfoPane(
						(P1300CiOutputInfoBean)contentModel.getContentBeanAt(2));
			}else{
				ciOutputInfoPane = new P1300CiOutputInfoPane();
			}
			contentPanes.add(ciOutputInfoPane);

			if(contentModel.getContentBeanAt(3) != null){
				outputInfoPane = new P1300OutputInfoPane(
						(P1300OutputInfoBean)contentModel.getContentBeanAt(3));
			}else{
				outputInfoPane = new P1300OutputInfoPane();
			}
			contentPanes.add(outputInfoPane);

			if(contentModel.getContentBeanAt(4) != null){
				decoderOutputInfoPane = new P1300DecoderOutputInfoPane(
						(P1300DecoderOutInfoBean)contentModel.getContentBeanAt(4));
			}else{
				decoderOutputInfoPane = new P1300DecoderOutputInfoPane();
			}
			contentPanes.add(decoderOutputInfoPane);

			// When slot 5 holds a bean whose external board type is -1 or 0, an empty IP pane is
			// built instead of one from the bean.
			if(contentModel.getContentBeanAt(5) != null){
				P1300IpInfoBean infoBean = (P1300IpInfoBean)contentModel.getContentBeanAt(5);
				int externalType = infoBean.getExternalBoardType();
				if((externalType != -1) && (externalType != 0)){
					
					ipInfoPane = new P1300IpInfoPane(infoBean);
				}else{
					ipInfoPane = new P1300IpInfoPane();
				}
				
			}else{
				ipInfoPane = new P1300IpInfoPane();
			}
			// The IP pane goes into contentPanes even when it was built empty; only its tab
			// depends on the board type.
			contentPanes.add(ipInfoPane);
			
			if(contentModel.getContentBeanAt(6) != null){
				systemInfoPane = new P1300SystemInfoPane(
						(P1300SystemInfoBean)contentModel.getContentBeanAt(6));
			}else{
				systemInfoPane = new P1300SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
			
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The list is handed over even without a content model, but in that case no tabs are
		// added.
		uiModel.setContentPanes(contentPanes);
		
		AgentContentUI contentUI = uiModel.getContentUI();
		if(contentModel != null){
			contentUI.addTab(languageSet.getLanProperty("Input Info"), 
					new JScrollPane(stateInfoPane));
			contentUI.addTab(languageSet.getLanProperty("CI Output Info"), 
					new JScrollPane(ciOutputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("ASI Output"), 
					new JScrollPane(outputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("Decoder Info"), 
					new JScrollPane(decoderOutputInfoPane));

			//根据外插板类型判断是否显示TsIP
			P1300IpInfoBean infoBean = (P1300IpInfoBean)contentModel.getContentBeanAt(5);
			// A missing bean counts as type -1, so this test agrees with createAgentUI. For
			// example, no bean or type 0 gives no TS Over IP tab, while type 2 adds it between
			// Decoder Info and System Setting.
			int externalType = (infoBean != null) ? infoBean.getExternalBoardType() : -1;
			if((externalType != -1) && (externalType != 0)){
				contentUI.addTab(languageSet.getLanProperty("TS Over IP"), 
						new JScrollPane(ipInfoPane));
			}
			
			contentUI.addTab(languageSet.getLanProperty("System Setting"), 
					new JScrollPane(systemInfoPane));
		}
		logger.info("P1300 ContentUI has been built");
	}

	@Override
	protected int getCount() {
		// Number of apply steps, matching the counts 1 to 6 that step handles.
		return 6;
	}

	@Override
	public String step(int count) {

		// For counts 1 to 5, each pane is first applied with operate 2, which shows no dialog. A
		// result of 0 returns "success"; any other result applies again with operate 1, which
		// sends once more and lets the handle show its dialog. Every path except success ends by
		// returning an empty string.
		int step = 0;
		if(count == 1){		//input info
			step = stateInfoPane.getP13000InputInfoPane().getInputInfoHandle().applyInputInfos(2);
			if(step == 0){
				return "success";
			}else{
				stateInfoPane.getP13000InputInfoPane().getInputInfoHandle().applyInputInfos(1);
			}
		}else if(count == 2){	//ci output info
			step = ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(2);
			if(step == 0){
				return "success";
			}else{
				ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(1);
			}
		}else if(count == 3){	//output info
			step = outputInfoPane.getOutputHandle().applyAction(2);
			if(step == 0){
				return "success";
			}else{
				outputInfoPane.getOutputHandle().applyAction(1);
			}
		}else if(count == 4){	//decoder output info
			step = decoderOutputInfoPane.getDecoderHandle().applyAction(2);
			if(step == 0){
				return "success";
			}else{
				decoderOutputInfoPane.getDecoderHandle().applyAction(1);
			}
		}else if(count == 5){	//system info
			// The system handle returns its code as text made with String.valueOf, so parsing it
			// back to an int gives the same number.
			step = Integer.parseInt(systemInfoPane.getSystemInfoHandle().applyAction(2));
			if(step == 0){
				return "success";
			}else{
				systemInfoPane.getSystemInfoHandle().applyAction(1);
			}
		}else if(count == 6){	//ip info
			// The empty IP pane built without a board has no handle and nothing to apply.
			if(ipInfoPane.getIpHandle() != null){
				// The IP pane is applied only with operate 1 and its result is dropped, so count 6
				// returns an empty string whatever the outcome.
				ipInfoPane.getIpHandle().applyAction(1);
			}
		}
		return "";
	}
}
