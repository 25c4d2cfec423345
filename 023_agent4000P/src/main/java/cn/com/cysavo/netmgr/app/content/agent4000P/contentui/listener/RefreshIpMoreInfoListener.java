/*
 * When the button fires, asks the producer of the pane's IP "more info" bean to reload that data.
 * The call is skipped when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * 4000P的More信息界面的刷新调用
 */
public class RefreshIpMoreInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());
	private P4000IpMoreInfoPane pane = null;
	
	public RefreshIpMoreInfoListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		P4000IpMoreInfoBean bean = pane.getIpInfoBean();
		if(bean !=null){
			logger.info("refresh 4000P ipOut Info");
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Only the producer is refreshed here; unlike the CI listener, this listener does not
			// redraw the pane.
			producerIF.refreshIpMoreInfo();
		}

	}

}
