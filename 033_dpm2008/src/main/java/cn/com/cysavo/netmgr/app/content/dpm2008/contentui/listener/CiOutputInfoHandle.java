/*
 * Connects the CI output settings panes to the device producer. applyAction walks each per-channel
 * sub-pane of the outer pane, sends that sub-pane's channel, CI source and slot list through the
 * bean's producer, and reports the outcome in a dialog. refreshAction asks the producer to reload
 * the values. An instance is built either around the outer pane, which applyAction, refreshAction
 * and setResult use, or around one sub-pane, which ciSlotMenuShow uses, so each method needs the
 * matching constructor.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.CiOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class CiOutputInfoHandle implements CiOutputInfoHandleIF {

	private DPM2008CiOutInfoPane pane = null;
	private PropertySet languageSet = null;
	private CiOutputInfoPane ciOutputInfoPane = null;

	public CiOutputInfoHandle(DPM2008CiOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public CiOutputInfoHandle(CiOutputInfoPane ciOutputInfoPane) {
		this.ciOutputInfoPane = ciOutputInfoPane;
	}

	/** 设备提交 */
	@Override
	public void applyAction() {
		// With no bean there is no producer to talk to, so nothing is sent and no dialog appears.
		DPM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean == null) {
			return;
		}
		String result = null;
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		int count = pane.getCiOutputInfoCount();
		for (int i = 0; i < count; i++) {// for all ci output info panes on the
											// pane
			CiOutputInfoPane issPane = pane.getCiOutputInfoPaneBy(i);
			int channel = issPane.getChannel();
			if (channel == -1) {// not set
				continue;
			}
			int ciSource = issPane.getCiSource();
			int[] slotPns = issPane.getSlotPns();
			result = producerIF.sinkCiOutputInfo(channel, ciSource, slotPns);
			// Stops at the first reply other than "success", so that reply is the one reported;
			// with three panes and a failure on the second, the third is never sent.
			if (!"success".equals(result)) {
				break;
			}
		}
		// result is still null when there are no sub-panes or every channel is -1, and setResult
		// then shows nothing; it also shows nothing for replies other than "success" and "device
		// dead".
		setResult(result);
	}

	@Override
	public void ciSlotMenuShow() {
		DPM2008CiOutInfoPane dpm2008CiOutInfoPane = ciOutputInfoPane
				.getCiOutputInfoPane();
		DPM2008CiOutputInfoBean dpm2008CiOutputInfoBean = dpm2008CiOutInfoPane
				.getCiOutputInfoBean();
		if (dpm2008CiOutputInfoBean != null) {
			int channel = ciOutputInfoPane.getChannel();
			if (channel != -1) {
				DPM2008ContentBeanProducerIF dpm2008ContentBeanProducerIF = dpm2008CiOutputInfoBean
						.getProducerIF();
				AgentDelegate agd = dpm2008ContentBeanProducerIF.getAgent();
				if (channel == 0) {
					CiModuleMgr.getInstance().initCiMenuGUI("1",agd.getIP()+"/"+ agd.getPort());
				} else

				if (channel == 1) {
					CiModuleMgr.getInstance().initCiMenuGUI("2",agd.getIP()+"/"+ agd.getPort());
				}
			}
		}
	}

	/** 设备获取 */
	@Override
	public void refreshAction() {
		DPM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean == null) {
			return;
		}
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		producerIF.refreshCiOutputInfo();
	}

	/**
	 * Reads languageSet, which only the outer-pane constructor sets.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {// set successfully
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("device dead".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					"Device offline", languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void channelListValueChanged() {
	}

}
