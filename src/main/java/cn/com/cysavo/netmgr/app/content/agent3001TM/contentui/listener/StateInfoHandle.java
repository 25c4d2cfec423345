/*
 * Handles the two user actions of the state-info pane: sending the auto-query flag and interval to
 * the device, and starting a manual status query. Both read the pane's state bean and do nothing
 * when it is null. Both reach the device through that bean's producer. Only the settings send
 * reports its result to the user.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class StateInfoHandle {

	private TM3001StateInfoPane pane = null;
	private PropertySet languageSet = null;

	public StateInfoHandle(TM3001StateInfoPane pane) {
		super();
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	public void changeQuerySpace() {

		TM3001StateInfoBean stateInfoBean = this.pane.getStateInfoBean();
		if (null != stateInfoBean) {
			boolean autoEnable = this.pane.isAutoEnable();
			long queryTime = this.pane.getQueryTime();
			// A value of -1 from the pane marks input that is not a number. Returning here means
			// nothing is sent and the label is left unchanged.
			if (queryTime == -1) {
				MyOptionPane.showMessageDialog(this.pane, "Please input a digital", "Warning", JOptionPane.WARNING_MESSAGE);
				return;
			}
			TM3001ContentBeanProducer producer = stateInfoBean.getProducer();
			// The interval goes out as decimal text, for example 30 becomes "30".
			int result = producer.sendStatusSettingInfo(autoEnable, String.valueOf(queryTime));
			// The label follows the chosen flag even when the send fails.
			this.pane.setLabelTextBy(autoEnable);
			this.setResult(result);
		}
	}

	public void queryStateInfo() {

		TM3001StateInfoBean stateInfoBean = this.pane.getStateInfoBean();
		if (null == stateInfoBean) {
			return;
		}
		TM3001ContentBeanProducer producer = stateInfoBean.getProducer();
		try {
			producer.getStatusInfoManually();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only code 3 gives the user feedback; every other code passes silently.
	 */
	protected void setResult(int result) {
		// 3 means the device did not answer
		if (3 == result) {
			MyOptionPane.showMessageDialog(this.pane, "Device offline", this.languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
