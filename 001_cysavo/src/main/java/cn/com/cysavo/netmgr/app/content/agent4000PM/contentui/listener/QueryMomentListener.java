/*
 * On click, asks the state pane's bean producer to fetch state for the pane's external board type
 * and the bean's input type. Nothing happens when there is no bean. Any exception from the request
 * is printed and swallowed, so it never reaches the event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QueryMomentListener implements ActionListener {
	private PM4000StateInfoPane pane = null;
	
	public QueryMomentListener(PM4000StateInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		PM4000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			int externalBoardType = pane.getExternalBoardType();
			int inputType = bean.getInputType();
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			try {
				producerIF.getStateBy(externalBoardType, inputType);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}

	}

}
