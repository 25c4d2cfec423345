/*
 * Handles the system settings pane: apply, refresh, remote reboot and factory reset, each going
 * through the bean's producer. The confirmation dialogs and setResult come from the inherited base
 * class. Which optional fields are sent depends on the bean's device type.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.ProgressUI;

/**
 * 系统参数更新与刷新事件处理类
 * 
 * 
 */
public class SystemInfoHandle extends SystemInfoDispose {
	private P5000SystemInfoPane pane = null;

	/**
	 * 构造函数
	 * 
	 * @param pane P5000SystemInfoPane
	 */
	public SystemInfoHandle(P5000SystemInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * 点击应用按钮后处理
	 * 
	 * @param type 按钮类型
	 * @return 应用结果 (the producer's result code as text)
	 */
	public String applyAction(int type) {
		P5000SystemInfoBean bean = pane.getSystemInfoBean();
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		int lcd = -1;
		// With a null bean the device type is -1, so no optional field is read and nothing is
		// sent. For type 1, setResult is still called with -1.
		int deviceType = bean != null ? bean.getDeviceType() : -1;
		
		// The LCD switch is read only for device types 3500, 5000 and 5003. For any other type it
		// is sent as -1.
		switch (deviceType) {
			case 3500:
			case 5000:
			case 5003:
				lcd = pane.getLcdSwitch();
				break;
		}

		int external_board_type = pane.getExternal_board_type();
		int mux_function = -1;
		
		// The mux function is read only for device types 5000, 5002, 5003 and 5004. For any other
		// type it is sent as -1.
		switch (deviceType) {
			case 5002:
			case 5003:
			case 5004:
				mux_function = pane.getMux_function();
				break;
			case 5000:
				mux_function = pane.getMux_function();
				break;
		}
		
		int result = -1;
		
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			result = producer.sendSystemInfo(unitName, deviceIp, subnetMask,
					gateway, trapIp, lcd, external_board_type, mux_function);
		}
		
		if (type == 1) {
			setResult(result);
		}
		
		return String.valueOf(result);
	}	

	/**
	 * 更新系统参数信息
	 */
	public void refreshAction() {
		P5000SystemInfoBean bean = pane.getSystemInfoBean();
		
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();

			producer.refreshSystemInfo();
		}
	}

	/**
	 * 远程重启
	 */
	public void rebootAction() {
		int n = initRebootDialog();

		// A dialog value of 0 is taken as confirmation. Once the reboot is requested, a progress
		// window is shown.
		if (n == 0) {
			P5000SystemInfoBean bean = pane.getSystemInfoBean();
			
			if (bean != null) {
				P5000ContentBeanProducer producer = bean.getProducer();
				
				producer.remoteReboot();
				showProgressBar();
			}
		}
	}

	/**
	 * 恢复出厂设置
	 */
	public void factorySetting() {
		int n = initFactorySettingDialog();

		// A value of 0 confirms the reset. Unlike reboot, no progress window follows.
		if (n == 0) {
			P5000SystemInfoBean bean = pane.getSystemInfoBean();
			
			if (bean != null) {
				P5000ContentBeanProducer producer = bean.getProducer();
				
				producer.factorySetting();
			}
		}
	}
	
	private void showProgressBar() {
		ProgressUI progressUi = new ProgressUI();
		progressUi.setVisible();
	}
}
