/*
 * Implements the inherited system settings actions for a 3000ECMX system pane, all through the
 * bean's producer: submitting the unit name and network addresses, refreshing them, and restoring
 * factory settings. Each action does nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000SystemInfoPane;

public class SystemInfoHandle extends SystemInfoDispose{

	private ECMX3000SystemInfoPane pane = null;
	
	public SystemInfoHandle(ECMX3000SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public int applyAction(int type) {
		// Returns -1 when there is no bean. Otherwise it returns the producer's code, which the
		// inherited setResult shows only for type 1.
		int result = -1;
		ECMX3000SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			ECMX3000ContentBeanProducer producer = systemInfoBean.getProducer();
			result = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	@Override
	public void refreshAction() {
		ECMX3000SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			ECMX3000ContentBeanProducer producer = systemInfoBean.getProducer();
			producer.refreshSystemInfo();
		}	
	}

	@Override
	public void factorySetting() {
		ECMX3000SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			int n = this.initFactorySettingDialog();
			// The factory reset is sent only when the inherited confirmation dialog returns 0; any
			// other answer leaves the device untouched.
			if (n == 0) {
				ECMX3000ContentBeanProducer producer = systemInfoBean.getProducer();
				producer.factorySetting();
			}
		}
	}

}
