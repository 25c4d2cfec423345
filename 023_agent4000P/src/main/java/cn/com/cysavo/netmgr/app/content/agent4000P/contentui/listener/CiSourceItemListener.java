/*
 * When a CI source is selected, asks the CI output bean's producer for the program list of the
 * newly chosen channel. It then records that channel as the pane's current CI source.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.apache.log4j.Logger;

public class CiSourceItemListener implements ItemListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000CiOutInfoPane pane = null;
	
	public CiSourceItemListener(P4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e){
		// A combo change also fires DESELECTED for the old item; only the SELECTED event sends the
		// request.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			logger.info("4000P Ci Source Change");
			int channel = pane.getCISource();
			int curCiSource = pane.getCurCiSource();
			// Reselecting the current source sends nothing. With no bean, the current source stays
			// as it was, so choosing the same channel later tries again.
			if (channel != curCiSource) {
				P4000CiOutputInfoBean ciInfoBean = pane.getCiInfoBean();
				if (ciInfoBean != null) {
					P4000ContentBeanProducerIF producerIF = ciInfoBean.getProducerIF();
					producerIF.getCiProgramInfos(channel);
					pane.setCurCiSource(channel);
				}
			}
		}
		
	}

}
