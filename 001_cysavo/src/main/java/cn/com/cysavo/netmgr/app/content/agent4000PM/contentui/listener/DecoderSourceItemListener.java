/*
 * When a new decoder source is selected on the output pane, asks the bean's producer for that
 * source's program list and ignores the return value. Acting only on SELECTED avoids a second
 * request from the DESELECTED event of the previous item. Nothing happens while the pane has no
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DecoderSourceItemListener implements ItemListener {
	private PM4000OutputInfoPane pane = null;
	
	public DecoderSourceItemListener(PM4000OutputInfoPane pane) {
		this.pane = pane;
	}

	public void itemStateChanged(ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			PM4000OutputInfoBean bean = pane.getOutputInfoBean();
			if(bean != null) {
				int decoderSource = pane.getDecoderSource();
				Agent4000PMContentBeanProducer producerIF = bean.getProducer();
				producerIF.getDecoderProgramInfos(decoderSource);
			}
		}
	}
}
