/*
 * When a decoder source is selected, asks the output bean's producer for the program list of the
 * newly chosen channel. It then stores that channel as the pane's current decoder source, so
 * repeated selections of the same channel fetch nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.apache.log4j.Logger;

public class DecoderSourceChangeListener implements ItemListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000OutputInfoPane pane = null;
	
	public DecoderSourceChangeListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int channel = pane.getDecoderSource();
			int curDecoderSource = pane.getCurDecoderSource();
			// The current source is updated only after the request is made. When the bean is null
			// it is left unchanged, so a later choice of the same channel still sends the request.
			if (channel != curDecoderSource) {
				P4000OutputInfoBean outputInfoBean = pane.getOutputInfoBean();
				if (outputInfoBean != null) {
					logger.info("4000P decoder source change");
					P4000ContentBeanProducerIF producerIF = outputInfoBean.getProducerIF();
					producerIF.getDecoderProgramInfos(channel);
					pane.setCurDecoderSource(channel);
				}
			}
		}
	}

}
