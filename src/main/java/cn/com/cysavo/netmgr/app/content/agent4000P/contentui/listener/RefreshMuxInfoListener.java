/*
 * Refresh handler for the mux info pane, built on RefreshMuxInfo. The constructor hands the pane's
 * input and output trees to the inherited inTree and outTree fields, and each action clears the
 * tree UI before the mux bean's producer reloads the data.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RefreshMuxInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ActionEvent;

/**
 * 单复用输出端口的刷新
 */
public class RefreshMuxInfoListener extends RefreshMuxInfo {
	
	private P4000MuxInfoPane pane = null; 

    /**
     * 
     * @param pane P4000MuxInfoPane
     */
	public RefreshMuxInfoListener(P4000MuxInfoPane pane){
		this.pane = pane;
		this.inTree = this.pane.getTsInTree();
		this.outTree = this.pane.getTsOutTree();
	}
	
	
	public void actionPerformed(ActionEvent e){
		logger.info("Refresh 4000P Mux Info");
		
		// Clearing runs even when the bean is null, so in that case the trees stay cleared.
		this.clearTreeUI();
		
		P4000MuxInfoBean muxBean = pane.getAgent4000PMuxInfoBean();
		if (muxBean != null){
			AgentPContentBeanProducer producer = muxBean.getProducer();
			producer.refresh4000PMuxInfo();
		}
	}
}
