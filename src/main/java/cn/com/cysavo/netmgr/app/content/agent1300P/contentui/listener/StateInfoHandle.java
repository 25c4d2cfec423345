/*
 * Forwards actions from the state-info pane to the producer of the pane's current bean:
 * changeQuerySpace sends the auto-query setting and interval, and queryStateInfo asks for a manual
 * status read of the bean's input type. Both actions do nothing when the pane has no bean.
 * setResult turns a returned status string into an offline warning dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class StateInfoHandle {

	private P1300StateInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * Constructor
	 * 
	 * @param pane
	 */
	public StateInfoHandle(P1300StateInfoPane pane) {
		this.pane = pane;
		// Supplies the localized title of the warning dialog.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Modify query time intervals
	 */
	public void changeQuerySpace() {

		P1300StateInfoBean bean = pane.getStateInfoBean();
		if (null != bean) {
			String intervals = pane.getQueryPeriod();
			boolean isautoEnable = pane.isAutoEnable();
			P1300ContentBeanProducer producerIF = bean
					.getProducerIF();
			// The label changes only when the producer took the setting.
			if (producerIF.sendStatusSettingInfo(isautoEnable, intervals) == 0)
				pane.setLabelTextBy(isautoEnable);
		}
	}

	/**
	 * Query state information
	 */
	public void queryStateInfo() {

		P1300StateInfoBean bean = pane.getStateInfoBean();
		if (null != bean) {
			int type = bean.getInputType();
			P1300ContentBeanProducer producerIF = bean
					.getProducerIF();

			// Any exception from the manual read is printed and swallowed, so the pane is left as
			// it was.
			try {
				producerIF.getStatusInfoManually(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Process the result returned
	 * 
	 * @param result
	 */
	protected void setResult(String result) {

		// Only this exact string opens a dialog, and a null result just does nothing.
		if ("device dead".equals(result)) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					"Device offline",
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

}
