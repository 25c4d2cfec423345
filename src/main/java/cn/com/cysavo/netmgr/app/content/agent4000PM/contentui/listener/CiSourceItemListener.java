/*
 * Reacts to a new CI source selection by asking the producer interface of the pane's bean for the
 * program list of the chosen channel; nothing is returned here, so any list update happens
 * elsewhere.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM Ci source item listener 
 */
public class CiSourceItemListener implements ItemListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000CiOutInfoPane pane = null;
	
	public CiSourceItemListener(PM4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		// A selection change also fires a DESELECTED event for the old item; acting only on
		// SELECTED makes one request per change.
		if( arg0.getStateChange() == ItemEvent.SELECTED ){
			logger.info("4000PM Ci Source Item Listener");
			PM4000CiOutInfoBean bean = pane.getCiInfoBean();
			if( bean != null ){
				int channel = pane.getCiSource();
				// get Program List
				PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getCiProgramInfos(channel);
			}
		}
	}
}
