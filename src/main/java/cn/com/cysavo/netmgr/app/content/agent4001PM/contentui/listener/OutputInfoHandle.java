/*
 * Handles the apply and refresh actions of the output info pane; both do nothing while the pane
 * has no output info bean and otherwise work through the bean's producer. Apply sends the chosen
 * ASI source and packet length and reports the result, while refresh reloads the values and
 * redraws the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.OutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class OutputInfoHandle implements OutputInfoHandleIF {
	private PM4001OutputInfoPane pane = null;
	private PropertySet languageSet = null;

	public OutputInfoHandle(PM4001OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applyAction() {
		PM4001OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int asiSource = pane.getAsiSource();
			int asiPackageLength = pane.getAsiPackageLength();
			// The producer's result string goes straight to setResult.
			String s = producerIF.sinkOutputInfo(asiSource, asiPackageLength);
			setResult(s);
		}
	}

	public void refreshAction() {
		PM4001OutputInfoBean bean = pane.getOutputInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The refresh runs before displayValues so that the pane shows the reloaded bean.
			producerIF.refreshOutputInfo();
			pane.displayValues(bean);
		}
	}

	/**
	 * A "success" result is reported as such. Any other result is shown as an error message.
	 */
	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else {
			// String.valueOf makes a null result display as the text "null".
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, String.valueOf(s), null,
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
