/*
 * When the button fires, asks the producer of the CI bean to reload the CI output status and then
 * has the pane show it. Nothing happens if the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * 4000P的ci状态信息刷新功能
 */
public class RefreshCiInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(getClass());
	private P4000CiOutInfoPane pane = null;
	
	public RefreshCiInfoListener(P4000CiOutInfoPane pane){
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		logger.info("refresh 4000P ci Info");
		
		P4000CiOutputInfoBean bean = pane.getCiInfoBean();
		if(bean!=null){
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The reload runs before setCiInfo so the pane displays the new values rather than the
			// previous ones.
			producerIF.refreshCiOutInfo();
			
			pane.setCiInfo();
		}
	}

}
