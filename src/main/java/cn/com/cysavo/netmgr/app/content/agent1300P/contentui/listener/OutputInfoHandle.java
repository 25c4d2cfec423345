package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class OutputInfoHandle {

	private P1300OutputInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * Constructor
	 * 
	 * @param pane
	 */
	public OutputInfoHandle(P1300OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Apply information and sink to Bean's producerIF to store.
	 * 
	 * @param state
	 * @return Infomation of result
	 */
	public int applyAction(int state) {

		int result = -1;
		P1300OutputInfoBean bean = pane.getOutputInfoBean();

		// With no bean nothing is sent and -1 is returned.
		if (null != bean) {
			P1300ContentBeanProducer producerIF = bean.getProducerIF();
			int asiSource = pane.getAsiSource();
			int asiPackageLength = pane.getAsiPackageLength();

			result = producerIF.sendOutputInfo(asiSource, asiPackageLength);

			// State 1 suppresses the result dialog, so a caller can submit silently; any other
			// value shows it.
			if (1 != state)
				setResult(result);
		}
		return result;
	}

	/**
	 * Refresh information
	 */
	public void refreshAction() {

		P1300OutputInfoBean bean = pane.getOutputInfoBean();

		if (null != bean) {
			P1300ContentBeanProducer producerIF = bean.getProducerIF();

			producerIF.refreshOutputInfos();
		}
	}

	/**
	 * Process the result submitted
	 * 
	 * @param result
	 */
	private void setResult(int result) {

		// Only 0 (success) and 3 (device offline) produce a dialog; any other code is dropped
		// silently.
		if (0 == result) {
			MyOptionPane
					.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Submit Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					"Device offline",
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

}
