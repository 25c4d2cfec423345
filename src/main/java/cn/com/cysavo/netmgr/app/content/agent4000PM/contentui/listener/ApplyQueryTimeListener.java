/*
 * Handles the state pane's apply button by passing the query period read from the pane to
 * setAutoQueryPeriod on the producer interface of the pane's bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM auto query period times Apply Button Listener
 */
public class ApplyQueryTimeListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000StateInfoPane pane = null;

	public ApplyQueryTimeListener(PM4000StateInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("apply 4000PM auto Query Period");
		PM4000StateInfoBean bean = pane.getStateInfoBean();
		if( bean != null ){
			// Passed on with no range check here and no dialog afterwards, so any validation of
			// the period lies with the pane or the producer.
			long queryPeriod = pane.getQueryTime();
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.setAutoQueryPeriod(queryPeriod);
		}
	}

}
