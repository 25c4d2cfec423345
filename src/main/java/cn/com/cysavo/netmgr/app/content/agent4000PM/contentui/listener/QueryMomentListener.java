/*
 * Handles a button action by asking the state pane's producer for the current state of one input,
 * picked by the pane's external board type and the bean's input type. Nothing is requested while
 * the pane holds no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class QueryMomentListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000StateInfoPane pane = null;

	public QueryMomentListener(PM4000StateInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("query moment 4000PM state Info");
		PM4000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			int externalBoardType = pane.getExternalBoardType();
			int inputType = bean.getInputType();
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			try {
				// Any exception from the request is caught, its stack trace printed, and the
				// handler returns with nothing else done.
				producerIF.getStateBy(externalBoardType, inputType);
			} catch (Exception ee) {
				ee.printStackTrace();
				return;
			}
		}
	}

}
