/*
 * Turns user actions on the CI output pane into calls on the pane bean's producer. Each action
 * fetches the bean from the pane and does nothing while it is null. Changing the CI source reloads
 * that channel's programs and then shows them. The two slot actions open the CI menu for slot "1"
 * or "2" on the agent's IP/port address. Apply sends the source and both slots' program numbers,
 * and refresh reloads the stored values and redraws the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.CiOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class CiOutInfoHandle implements CiOutInfoHandleIF {
	private P4100CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;

	public CiOutInfoHandle(P4100CiOutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The reload runs only when the selected channel differs from the stored one. The stored
	 * source is updated last, after a successful display. If the bean is null the stored value
	 * stays unchanged, so the next change event tries again.
	 */
	public void sourceStateChanged() {
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		if (channel != curCiSource) {
			P4100CiOutputInfoBean bean = pane
					.getCiOutputInfoBean();
			if (bean != null) {
				P4100ContentBeanProducerIF producerIF = bean
						.getProducerIF();
				producerIF.getCiProgramInfos(channel);
				pane.displayCiProgramInfos();
				pane.setCurCiSource(channel);
			}
		}

	}

	public void ciSlot1MenuShow() {
		P4100CiOutputInfoBean bean = pane
				.getCiOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			AgentDelegate agent = producerIF.getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI(
					"1",
					String.valueOf(agent.getIP()) + "/"
							+ String.valueOf(agent.getPort()));
		}
	}

	public void ciSlot2MenuShow() {
		P4100CiOutputInfoBean bean = pane
				.getCiOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			AgentDelegate agent = producerIF.getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI(
					"2",
					String.valueOf(agent.getIP()) + "/"
							+ String.valueOf(agent.getPort()));
		}
	}

	public void applyCiInfo() {
		P4100CiOutputInfoBean bean = pane
				.getCiOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			int ciSource = pane.getCiSource();
			// Both slot arrays come from the pane's current selections and are sent together with
			// the source in a single call.
			int[] slot1Pns = pane.getSlot1Programs();
			int[] slot2Pns = pane.getSlot2Programs();
			String s = producerIF
					.sinkCiOutInfo(ciSource, slot1Pns, slot2Pns);
			setResult(s);
		}
	}

	public void refreshCiInfo() {
		P4100CiOutputInfoBean bean = pane
				.getCiOutputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			// The producer reloads first so that displayValues shows the fresh data held by the
			// bean.
			producerIF.refreshCiOutInfo();
			pane.displayValues(bean);
		}
	}

	/**
	 * Only "success" gives feedback. Any other result, including null, shows no dialog.
	 */
	private void setResult(String s) {
		if (("success").equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
	}

}
