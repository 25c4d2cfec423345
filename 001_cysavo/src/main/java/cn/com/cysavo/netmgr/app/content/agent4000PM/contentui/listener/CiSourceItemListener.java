/*
 * When a new CI source is selected, asks the CI pane's producer for the program list of that
 * channel; the return value is not used here. Only SELECTED events act, so a combo change, which
 * also fires DESELECTED for the old item, sends one request. A pane without a bean is ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CiSourceItemListener implements ItemListener {
	private PM4000CiOutInfoPane pane = null;
	
	public CiSourceItemListener(PM4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	public void itemStateChanged(ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			PM4000CiOutInfoBean bean = pane.getCiInfoBean();
			if(bean != null) {
				int channel = pane.getCiSource();
				Agent4000PMContentBeanProducer producerIF = bean.getProducer();
				producerIF.getCiProgramInfos(channel);
			}
		}
	}
}
