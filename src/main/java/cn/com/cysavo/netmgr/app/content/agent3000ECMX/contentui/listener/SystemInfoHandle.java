/*
 * Carries out the apply, refresh and factory-setting actions of the system information pane
 * through the producer of the pane's system info bean. Each action does nothing when the pane has
 * no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

public class SystemInfoHandle extends SystemInfoDispose {
	private ECMX3000SystemInfoPane pane = null;

	public SystemInfoHandle(ECMX3000SystemInfoPane pane) {
		this.pane = pane;
	}

	public void applyAction() {
		ECMX3000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			ECMX3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The unit name and the four address values are read from the pane and sent in one
			// call, and the returned string goes to the inherited setResult.
			String result = producerIF.sinkSystemInfo(unitName, deviceIp,subnetMask, gateway, trapIp);
			setResult(result);
		}
	}

	public void refreshAction() {
		ECMX3000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			ECMX3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}
	}

	public void factorySetting() {
		ECMX3000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int choice = initFactorySettingDialog();
			// Only a choice of 0 from initFactorySettingDialog sends the factory-setting request,
			// and any other value skips it.
			if (choice == 0) {
				ECMX3000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.factorySetting();
			}
		}
	}
}
