/*
 * Builds the five EC5000 content panes from an agent's content model, shows them as tabs, and
 * drives a stepwise apply. createAgentUI reads beans by fixed index: 0 coder, 1 mux, 2 IP, 3
 * output, 4 system. A null bean gives a default pane. plugPanesOn must run after createAgentUI,
 * because it reads the panes and contentModel that call stores. step(i) applies one pane for each
 * index 1 to 5, in the order output, coder, mux, system, IP.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class EC5000UiFactory extends AgentUiFactory {

	private EC5000CoderInfoPane ec5000CoderInfoPane;
	private EC5000MuxInfoPane ec5000MuxInfoPane;
	private EC5000IpInfoPane ec5000IpInfoPane;
	private EC5000OutputInfoPane outputInfoPane = null;
	private EC5000SystemInfoPane ec5000SystemInfoPane;

	public EC5000UiFactory(){
		
	}
	
	@Override
	public void createAgentUI(AgentDelegate agent) {
		// With no content model nothing is built: the pane fields stay null and contentPanes
		// receives nothing.
		if(agent.getContentModel()!=null){
			contentModel = agent.getContentModel();//确定被创建对象里面有模式数据，在创建PANE时避免引用NULL
			if(contentModel.getContentBeanAt(0) != null){
				EC5000CoderInfoBean coderInfoBean = (EC5000CoderInfoBean)contentModel.getContentBeanAt(0);
				ec5000CoderInfoPane = new EC5000CoderInfoPane(coderInfoBean);
			}else{
				ec5000CoderInfoPane = new EC5000CoderInfoPane();
			}
			contentPanes.add(ec5000CoderInfoPane);
			
			if(contentModel.getContentBeanAt(1) != null){
				EC5000MuxInfoBean muxInfoBean = (EC5000MuxInfoBean)contentModel.getContentBeanAt(1);
				ec5000MuxInfoPane = new EC5000MuxInfoPane(muxInfoBean);
			}else{
				ec5000MuxInfoPane = new EC5000MuxInfoPane();
			}
			
			contentPanes.add(ec5000MuxInfoPane);
			
			if(contentModel.getContentBeanAt(2) != null){
				EC5000IpInfoBean ipInfoBean = (EC5000IpInfoBean)contentModel.getContentBeanAt(2);
				int externalBoardType = ipInfoBean.getExternalBoardType();
				// When an IP bean exists but its board type is neither 1 nor 2, no pane is made.
				// The field keeps its earlier value, null on a first call, and that value is still
				// added to contentPanes below.
				if(externalBoardType == 1 || externalBoardType == 2){
					ec5000IpInfoPane = new EC5000IpInfoPane(ipInfoBean);
				}
			}else{
				ec5000IpInfoPane = new EC5000IpInfoPane();
			}

			contentPanes.add(ec5000IpInfoPane);
			
			if(contentModel.getContentBeanAt(3) != null){
				EC5000OutputInfoBean outputInfoBean = (EC5000OutputInfoBean)contentModel.getContentBeanAt(3);
				outputInfoPane = new EC5000OutputInfoPane(outputInfoBean);
			}else{
				outputInfoPane = new EC5000OutputInfoPane();
			}
			
			contentPanes.add(outputInfoPane);
			
			if(contentModel.getContentBeanAt(4) != null){
				EC5000SystemInfoBean systemInfoBean = (EC5000SystemInfoBean)contentModel.getContentBeanAt(4);
				ec5000SystemInfoPane = new EC5000SystemInfoPane(systemInfoBean);
			}else{
				ec5000SystemInfoPane = new EC5000SystemInfoPane();
			}
			contentPanes.add(ec5000SystemInfoPane);
		}
	}


	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		// Tab titles are looked up by key through languageSet.
		contentUI.addTab(languageSet.getLanProperty("Encoder/Transcoder"), new JScrollPane(ec5000CoderInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Remux"), new JScrollPane(ec5000MuxInfoPane));
		// Without an IP bean, createAgentUI built a default pane, so its tab is added as well.
		EC5000IpInfoBean ipInfoBean = (EC5000IpInfoBean)contentModel.getContentBeanAt(2);
		int externalBoardType = ipInfoBean != null ? ipInfoBean.getExternalBoardType() : 0;
		// For example, a bean with board type 0 gets no IP tab, while board type 1 or 2 adds the
		// pane built for it.
		if(ipInfoBean == null || externalBoardType == 1 || externalBoardType == 2){
			contentUI.addTab(languageSet.getLanProperty("TS Over IP"), new JScrollPane(ec5000IpInfoPane));
		}
		contentUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(ec5000SystemInfoPane));

		logger.info("5000EC ContentUI has been built");
	}

	@Override
	protected int getCount() {
		// Five matches the step indexes 1 to 5 handled in step.
		return 5;
	}

	@Override
	public String step(int i) {
		// Each step first calls its handle with 2. A 0 result returns "success", and any other
		// result calls the same handle with 1 and falls through to return "". An index outside 1
		// to 5 also returns "".
		int result = -1;
		if(i==1){
			result = outputInfoPane.getOutputInfoHandle().applyAction(2);
			if(result == 0) {
				return "success";
			}else{
				outputInfoPane.getOutputInfoHandle().applyAction(1);
			}
		}else if(i==2){
			result = ec5000CoderInfoPane.getCoderInfoHandle().applyAction(2);
			if(result == 0) {
				return "success";
			}else{
				ec5000CoderInfoPane.getCoderInfoHandle().applyAction(1);
			}
		} else if (i == 3) {
			result = ec5000MuxInfoPane.getMuxHandle().muxAction(2);
			if(result == 0) {
				return "success";
			}else {
				ec5000MuxInfoPane.getMuxHandle().muxAction(1);
			}
		}else if(i == 4){
			result = ec5000SystemInfoPane.getSystemHandle().applyAction(2);
			if(result == 0) {
				return "success";
			}else {
				ec5000SystemInfoPane.getSystemHandle().applyAction(1);
			}
		}else if(i == 5){
			EC5000IpInfoBean ipInfoBean = (EC5000IpInfoBean)contentModel.getContentBeanAt(2);
			int externalBoardType = ipInfoBean != null ? ipInfoBean.getExternalBoardType() : 0;
			// With no IP bean or a board type other than 1 or 2, nothing is sent and the result is
			// set to 0. For example, board type 0 still reaches the success dialog and returns
			// "success".
			if(ipInfoBean != null && (externalBoardType == 1 || externalBoardType == 2)){
				result = ec5000IpInfoPane.getIpInfoHandle().applyAction(2);
			}else{
				result = 0;
			}
			if(result == 0) {
				// Only step 5, the last one, shows the success dialog.
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}else {
				ec5000IpInfoPane.getIpInfoHandle().applyAction(1);
			}
		}
		return "";
	}

}
