/*
 * Handles the filter pane's refresh button: only a JButton event whose action command is exactly
 * "Refresh" makes it fetch the pane's filter bean and ask that bean's producer to update the
 * filter data.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * 过滤信息的刷新
 */
public class RefreshFilterInfoListener implements ActionListener {
	
	private P4000FilterInfoPane pane = null;
	/**
	 * Holds the bean fetched on the last refresh, and it is replaced on each click.
	 */
	private P4000FilterInfoBean filterBean = null;

    /**
     * 
     * @param pane   P4000FilterInfoPane
     */
	public RefreshFilterInfoListener(P4000FilterInfoPane pane){
		this.pane = pane;
	}
	
	public void actionPerformed(ActionEvent e) {		
		Object obj = e.getSource();
		
		String cmd = e.getActionCommand();
		
		if (obj instanceof JButton){
			if ("Refresh".equals(cmd)){
				filterBean = pane.getAgent4000PFilterInfoBean();
				// getProducer is cast to AgentPContentBeanProducer, so the bean must carry that
				// producer type.
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer)filterBean.getProducer();
				producer.updatePFilterInfoData();
			
			}
		}
		
	}

}
