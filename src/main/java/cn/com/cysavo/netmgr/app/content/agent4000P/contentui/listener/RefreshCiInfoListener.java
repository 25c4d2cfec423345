/*
 * Button handler that asks the producer behind the pane's CI output bean to re-read the CI output
 * information and then has the pane show it. It does nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshCiInfoListener implements ActionListener {
	
	private P4000CiOutInfoPane pane = null;
	
	
	public RefreshCiInfoListener(P4000CiOutInfoPane pane){
		this.pane = pane;
	}
	
	
	public void actionPerformed(ActionEvent e) {		
		P4000CiOutputInfoBean bean = pane.getCiInfoBean();
		if (bean == null){
			return;
		}
		
		AgentPContentBeanProducer producerIF = bean.getProducerIF();
		producerIF.refreshCiOutInfo();
		pane.setCiInfo();
	}

}
