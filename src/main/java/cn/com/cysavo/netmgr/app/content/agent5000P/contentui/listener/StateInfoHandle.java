/*
 * Relays actions from a P5000StateInfoPane to the producer of the pane's current state-info bean.
 * It either switches automatic status polling on with the pane's period or off, or asks once for
 * status by hand. Both methods fetch the bean afresh on each call and do nothing while it is null.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000StateInfoPane;

public class StateInfoHandle {
	private P5000StateInfoPane pane = null;

	public StateInfoHandle(P5000StateInfoPane pane) {
		this.pane = pane;
	}

	public void changeQuerySpace() {
		P5000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean flag = pane.isAutoEnable();
			if (flag) {
				String queryTime = pane.getQueryPeriod();
				P5000ContentBeanProducer producer = bean.getProducer();
				producer.sendStatusSettingInfo(flag, queryTime);
			} else {
				P5000ContentBeanProducer p5000ContesntBeanProducer = bean.getProducer();
				p5000ContesntBeanProducer.stopAutoQuery();
			}

			// The label follows the flag on both branches, once the producer has been told.
			pane.setLabelTextBy(flag);
		}
	}

	public void queryStateInfo() {
		P5000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			try {
				// A failure here is printed and not passed on to the caller.
				producer.getStatusInfoManually(0);
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
	}
}
