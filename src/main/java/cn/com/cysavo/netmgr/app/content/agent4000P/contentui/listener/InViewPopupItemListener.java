/*
 * Supplies the SI model for the inherited input view popup. The SIModel argument is overwritten,
 * and the input SI for the inherited channel is fetched from the mux bean's producer and given to
 * the inherited siPane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.InViewPopupItemInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import com.obrinia.tsdump.SIModel;

public class InViewPopupItemListener extends InViewPopupItemInfo {

	private P4000MuxInfoPane pane = null;

	public InViewPopupItemListener(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	protected void setSiModel(SIModel si) {
		// With a null bean nothing is set; an exception from the producer or channel model is
		// printed and swallowed.
		try {
			P4000MuxInfoBean avMuxInfoBean = pane.getAgent4000PMuxInfoBean();
			if (avMuxInfoBean != null) {
				AgentPContentBeanProducer avProducer = avMuxInfoBean
						.getProducer();
				si = avProducer.getChannelModel().getSiIn(channel);
				siPane.setSiModel(si);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
