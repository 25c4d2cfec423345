/*
 * Button handler that takes the pane's IP extra-info bean and asks its producer to re-read that
 * information, and nothing happens when the bean is null. Unlike the CI refresh, it makes no call
 * back into the pane after the refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 网口的附加信息的刷新
 */
public class RefreshIpMoreInfoListener implements ActionListener {
	
	private P4000IpMoreInfoPane pane = null;

    /**
     * 
     * @param pane P4000IpMoreInfoPane
     */
	public RefreshIpMoreInfoListener(P4000IpMoreInfoPane pane){
		this.pane = pane;
	}
	
	
	public void actionPerformed(ActionEvent e) {		
		
		P4000IpMoreInfoBean ipInfoBean = pane.getIpInfoBean(); 
		
		if (ipInfoBean == null){
			return;
		}
		
		AgentPContentBeanProducer producerIF = ipInfoBean.getProducerIF();
		producerIF.refreshIpMoreInfo();
		
	}

}
