/*
 * Forwards the TM1301 input pane's query-period change and its manual state query to the producer
 * held by the pane's input bean, and skips both when the pane has no bean. Both calls return a
 * string, and only the exact reply "device dead" leads to a warning dialog; any other reply is
 * ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle {
	private TM1301InputInfoPane pane = null;
	private PropertySet languageSet = null;

	public InputInfoHandle(TM1301InputInfoPane pane) {
		this.pane = pane;
		languageSet = new PropertySet();
	}

	public void changeQuerySpace() {
		TM1301InputInfoBean bean = this.pane.getInputInfoBean();
		if (bean != null) {
			long queryTime = this.pane.getQueryTime();
			TM1301ContentBeanProducer producer = bean.getProducer();
			String s = producer.setAutoQueryPeriods(queryTime);
			setResult(s);
		}
	}

	public void queryStateInfo() {
		TM1301InputInfoBean bean = this.pane.getInputInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producer = bean.getProducer();
			String s = producer.getInputState();
			setResult(s);
		}
	}

	/**
	 * equals is called on the literal, so a null reply from the producer simply compares false
	 * instead of throwing.
	 */
	private void setResult(String s) {
		if ("device dead".equals(s)) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
