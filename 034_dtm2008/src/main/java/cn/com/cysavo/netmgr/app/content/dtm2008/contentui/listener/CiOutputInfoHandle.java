/*
 * Opens the CI module menu for the channel of the CI output shown in a pane, addressing the device
 * by the agent's IP and port joined as "ip/port". A channel of -1 returns before the producer or
 * agent is touched.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.CiOutputInfoHandleIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

public class CiOutputInfoHandle implements CiOutputInfoHandleIF {
	private CiOutputInfoPane pane;

	public CiOutputInfoHandle(CiOutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void ciSlotMenuShow() {
		DTM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		CiOutputInfo ciOutputInfo = pane.getCiOutputInfo();

		int channel = ciOutputInfo.getChannel();
		if (channel == -1) {
			return;
		}

		DTM2008ContentBeanProducer producerIF = (DTM2008ContentBeanProducer) bean
				.getProducerIF();
		AgentDelegate agent = producerIF.getAgent();

		// The zero-based channel is turned into a one-based menu string: 0 gives "1" and 1 gives
		// "2"; any other channel opens nothing.
		if (channel == 0) {
			CiModuleMgr.getInstance().initCiMenuGUI(
					"1",
					agent.getIP()
							+ "/" + agent.getPort());
		} else if (channel == 1) {
			CiModuleMgr.getInstance().initCiMenuGUI(
					"2",
					agent.getIP()
							+ "/" + agent.getPort());
		}
	}
}
