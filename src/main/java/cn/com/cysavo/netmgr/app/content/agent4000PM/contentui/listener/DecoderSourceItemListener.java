/*
 * Reacts to a new decoder source selection on the output pane by requesting the program list for
 * that source through the producer interface of the pane's bean; no result is used here.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM output information Decoder source item listener.
 */
public class DecoderSourceItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000OutputInfoPane pane = null;

	public DecoderSourceItemListener(PM4000OutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		// Only SELECTED events count, so the DESELECTED event of the previous item does not
		// trigger a second request.
		if (arg0.getStateChange() == ItemEvent.SELECTED) {
			logger.info("4000PM Decoder Source Item");
			PM4000OutputInfoBean bean = pane.getOutputInfoBean();
			if (bean != null) {
				int decoderSource = pane.getDecoderSource();
				// get Program List
				PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getDecoderProgramInfos(decoderSource);
			}
		}
	}
}
