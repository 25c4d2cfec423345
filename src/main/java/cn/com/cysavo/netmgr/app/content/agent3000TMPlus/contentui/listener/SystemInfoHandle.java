/*
 * Handles a TM3000PlusSystemInfoPane's apply, reboot, refresh and factory-reset actions, each
 * reaching the device through the producer of the pane's current bean. applyAction reads the unit
 * name, network settings and trap addresses from the pane and checks the trap addresses. It then
 * calls the sink method matching the device type and, for type 0, shows the result code through
 * setResult. Reboot and factory reset run only after their confirmation dialog returns 0, and a
 * reboot also opens a progress window.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusSystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.HashMap;
import java.util.List;

public class SystemInfoHandle extends SystemInfoDispose {

	private TM3000PlusSystemInfoPane pane = null;

	public SystemInfoHandle(TM3000PlusSystemInfoPane pane) {
		this.pane = pane;
	}

	private boolean ValidatorTrapIp(int sum, String trapIp1, String trapIp2,
			String trapIp3) {
		boolean validator = false;
		if (sum >= 1) {
			int tp1point1 = trapIp1.indexOf('.', 0);
			int tp1point2 = trapIp1.indexOf('.', tp1point1 + 1);
			int tp1point3 = trapIp1.lastIndexOf('.');
			String tp11 = trapIp1.substring(0, tp1point1);
			String tp12 = trapIp1.substring(tp1point1, tp1point2);
			String tp13 = trapIp1.substring(tp1point2, tp1point3);
			String tp14 = trapIp1.substring(tp1point3, trapIp1.length());
			// Each later part still includes its leading dot, so a length below 2 means an empty
			// field.
			if (tp11.length() < 1 || tp12.length() < 2 || tp13.length() < 2
					|| tp14.length() < 2) {
				validator = false;
				return validator;
			} else {
				validator = true;
			}

			if (sum >= 2) {
				int tp2point1 = trapIp2.indexOf('.', 0);
				int tp2point2 = trapIp2.indexOf('.', tp2point1 + 1);
				int tp2point3 = trapIp2.lastIndexOf('.');
				String tp21 = trapIp2.substring(0, tp2point1);
				String tp22 = trapIp2.substring(tp2point1, tp2point2);
				String tp23 = trapIp2.substring(tp2point2, tp2point3);
				String tp24 = trapIp2.substring(tp2point3, trapIp2.length());
				if (tp21.length() < 1 || tp22.length() < 2 || tp23.length() < 2
						|| tp24.length() < 2) {
					validator = false;
					return validator;
				} else {
					validator = true;
				}
				// A sum above 3 leaves the third address unchecked, so the result rests on the
				// first two.
				if (sum == 3) {
					int tp3point1 = trapIp3.indexOf('.', 0);
					int tp3point2 = trapIp3.indexOf('.', tp3point1 + 1);
					int tp3point3 = trapIp3.lastIndexOf('.');
					String tp31 = trapIp3.substring(0, tp3point1);
					String tp32 = trapIp3.substring(tp3point1, tp3point2);
					String tp33 = trapIp3.substring(tp3point2, tp3point3);
					String tp34 = trapIp3.substring(tp3point3, trapIp3.length());
					if (tp31.length() < 1 || tp32.length() < 2
							|| tp33.length() < 2 || tp34.length() < 2) {
						validator = false;
					} else {
						validator = true;
					}
				}
			}
		}
		return validator;
	}

	@Override
	public String applyAction(int type) {
		String s = "";
		String trapIp2 = "";
		String trapIp3 = "";
		boolean tempAlarmSetting = false;
		TM3000PlusSystemInfoBean bean = pane.getSystemInfoBean();
		// Without a bean the type is -1, and nothing below is sent or reported.
		int deviceType = bean != null ? bean.getDeviceType() : -1;
		byte sum = (byte) pane.getSumTrapIp();
		String unitName = pane.getnewUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		// The second and third trap addresses and the alarm checkbox are read only for type 1211;
		// otherwise they stay empty and false.
		if (deviceType == 1211) {
			trapIp2 = pane.getTrapIp2();
			trapIp3 = pane.getTrapIp3();

			if (pane.getJcbStartState()) {
				tempAlarmSetting = true;
			} else {
				tempAlarmSetting = false;
			}
		}
		HashMap<String, List<String>> ips = pane.getIps();

		int result = 0;
		if (bean != null) {
			if (ValidatorTrapIp(sum, trapIp, trapIp2, trapIp3)) {
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				if (deviceType == 1201) {
					result = producer.sinkSystemInfos20(unitName, deviceIp,
							subnetMask, gateway, trapIp, ips);

				} else if (deviceType == 1211) {
					result = producer.sinkSystemInfos30(unitName, deviceIp,
							subnetMask, gateway, trapIp, trapIp2, trapIp3, sum,
							ips, tempAlarmSetting);
				}
			} else {
				// Code 4 marks a rejected trap address, which setResult shows as the null-IP
				// warning. For a device type other than 1201 or 1211, result stays 0.
				result = 4;
			}
			// The code is shown only when type is 0; the method returns the empty string in every
			// case.
			if (type == 0) {
				setResult(new StringBuilder().append(result).toString());
			}
		}
		return s;
	}

	@Override
	public void rebootAction() {
		int n = initRebootDialog();
		TM3000PlusSystemInfoBean bean = pane.getSystemInfoBean();
		// Nothing is sent unless the dialog returns 0; the progress window opens only after the
		// reboot request.
		if (n == 0) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			producer.remoteReboot();

			showProgressBar();
		}
	}

	@Override
	public void refreshAction() {
		TM3000PlusSystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}

	@Override
	protected void setResult(String s) {
		// Codes 0, 1, 3 and 4 each show their own message, 0 as a plain notice and the rest as
		// warnings. Any other code shows nothing, and a non-numeric string makes parseInt throw
		// NumberFormatException.
		int result = Integer.parseInt(s);
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), 2);
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Device Dead"), languageSet
					.getLanProperty("Warning"), 2);
		} else if (result == 4) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit NullIp"), languageSet
					.getLanProperty("Warning"), 2);
		}
	}

	private void showProgressBar() {
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}

	@Override
	public void factorySetting() {
		int n = initFactorySettingDialog();
		TM3000PlusSystemInfoBean bean = pane.getSystemInfoBean();
		// As with reboot, the reset is requested only when the dialog returns 0.
		if (n == 0) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			producer.factorySetting();
		}
	}

}
