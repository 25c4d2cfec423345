/*
 * Responds only to actions that come from a JButton whose action command is exactly "Refresh". It
 * asks the producer of the pane's filter bean to reload the four loop-filter data sets. The
 * listener itself does not touch the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

/**
 * 4000P，远程更新四路loopFilter数据,并在界面上显示
 */
public class RefreshFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(getClass());
	private P4000FilterInfoPane pane = null;
	/**
	 * Replaced with the pane's current bean on every refresh.
	 */
	private P4000FilterInfoBean filterBean = null;
	
	public RefreshFilterInfoListener(P4000FilterInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		Object eventSource = e.getSource();
		if (eventSource instanceof JButton) {
			String actionCommand = e.getActionCommand();
			if ("Refresh".equals(actionCommand)) {
				logger.info("Refresh 4000P Filter Info");
				
				filterBean = pane.getAgent4000PFilterInfoBean();
				
				// The pane must return a bean whose producer is an AgentPContentBeanProducer.
				// Otherwise the cast, or the call on a missing bean, throws.
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) filterBean.getProducer();
				producer.updatePFilterInfoData();
			}
		}
	}

	
}
