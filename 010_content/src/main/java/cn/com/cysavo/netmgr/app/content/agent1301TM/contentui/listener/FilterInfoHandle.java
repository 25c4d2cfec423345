/*
 * Turns the TM1301 filter pane's Apply, Refresh and Research actions into calls on the content
 * producer reached through the pane's filter bean, and reports the apply result in a dialog. Each
 * action first fetches the bean from the pane and does nothing when it is null. Apply reads the
 * enable switch and the PN list from the pane and hands them to sinkFilterOutInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class FilterInfoHandle {
	private TM1301FilterInfoPane pane = null;
	private PropertySet languageSet = null;

	public FilterInfoHandle(TM1301FilterInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns the producer's status code, or -1 when the pane has no bean, so a caller can tell a
	 * skipped apply from a device reply. The switch value is one of two fixed codes from
	 * getFilterFunctionSwitch, chosen by the checkbox.
	 */
	public int applyAction(int type) {
		TM1301FilterInfoBean bean = this.pane.getFilterInfoBean();
		int s = -1;
		if (bean != null) {
			System.err.println("filter-handle");
			TM1301ContentBeanProducer producer = bean.getProducerIF();
			int enable = pane.getFilterFunctionSwitch();
			int[] filterPns = pane.getFilterPns();
			s = producer.sinkFilterOutInfo(enable, filterPns);
			// type 1 is an automatic refresh apply: no result dialog
			if (type != 1)
				setResult(s);
		}
		return s;
	}
	
	public void researchSource(){
		TM1301FilterInfoBean bean = this.pane.getFilterInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.researchFilterInfo();
		}
	}

	public void refreshAction() {
		TM1301FilterInfoBean bean = this.pane.getFilterInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.refreshFilterInfo();
		}
	}

	/**
	 * Maps status codes to dialogs: 0 is success, 1 is the null-field warning, 2 is the
	 * number-format warning and 3 is device offline. -1 and any other code show nothing; for
	 * example, s = 5 passes through silently.
	 */
	private void setResult(int s) {
		if (s != -1) {
			if (s == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Submit Successfully"));
			} else if (1 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Null Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (2 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Number Format Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (3 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"Device offline", languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);

			}

		}
	}
}
