/*
 * Turns the apply, refresh and factory-reset actions of a system info pane into calls on the
 * producer held by the pane's bean. Apply reads the five address fields from the pane, passes them
 * to the producer in one call and shows a dialog for the returned code. Refresh and reset pass no
 * values. When the pane has no bean, each action skips the producer and shows no dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {
	private TM3000SystemInfoPane pane  = null;
	public SystemInfoHandle(TM3000SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void applyAction() {

		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();

		TM3000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int result = producerIF.sinkSystemInfos(unitName, deviceIp, subnetMask, gateway, trapIp);
			// The code is turned into text because setResult takes a string, and it is parsed back
			// to an int there.
			setResult("" + result);
		}

	}

	@Override
	public void refreshAction() {
		TM3000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}
	}


	protected void setResult(String value) {
		int result=Integer.parseInt(value);

		// Code 0 shows a success message and code 3 a device-dead warning; any other code shows no
		// dialog.
		if (result==0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));

		} else if ("nullError".equals(value)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		} else if (3 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void factorySetting() {
			// The reset call runs only when the confirm dialog returns OK; any other answer skips
			// the producer call.
			int result = initFactorySettingDialog();
			if (result == JOptionPane.OK_OPTION) {
				TM3000SystemInfoBean bean = pane.getSystemInfoBean();
				if (bean != null) {
					TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
					producerIF.resumeFactorySetting();
				}

			}
	}
}
