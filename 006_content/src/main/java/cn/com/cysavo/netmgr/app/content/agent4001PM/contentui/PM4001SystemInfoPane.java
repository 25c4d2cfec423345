/*
 * Shows the system-setting fields of a PM4001SystemInfoBean and turns each button press into an
 * action. The full constructor builds the inherited UI, links the bean back to this pane and
 * registers the pane as the bean's property listener and as each button's action listener, then
 * copies the bean's values into the text fields. The setters convert raw colon-separated strings
 * into display form, and the FPGA and MCU getters turn the displayed text back into undotted
 * strings. Apply, Refresh, Reboot and Default go through a SystemInfoHandle, while Load and Save
 * go to the BackupMgr4PM4001 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.SystemInfoHandle;

import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.JFrame;

public class PM4001SystemInfoPane extends SystemInfoPane {

	private static final long serialVersionUID = 1L;

	private PM4001SystemInfoBean systemInfoBean;

	/**
	 * initListener and displayValues both use the systemInfoBean field, so it is assigned first;
	 * values are shown only after the pane is registered as the bean's listener and handler owner.
	 */
	public PM4001SystemInfoPane(PM4001SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Leaves systemInfoBean null and wires no listeners, so displayValues and the button handlers
	 * are never set up; main and the factory use this when there is no bean.
	 */
	public PM4001SystemInfoPane() {
	}

	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	private void displayValues() {
		if (systemInfoBean == null) {
			return;
		}
		// Any exception from a setter, such as a NumberFormatException when the serial number
		// parts are not hex, is printed, and every setter after it is skipped for this call.
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the bean-less pane in a bare frame that is disposed on close.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply passes 1 to applyAction; the factory's step method passes 2 first and falls back to 1
	 * when the result is not 0.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			systemInfoHandleIF.applyAction(1);
		} else if (o == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (o == jbReboot) {
			systemInfoHandleIF.rebootAction();
		} else if (o == jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this,
					systemInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,
					systemInfoBean.getProducer());
		} else if (o == jbDefault) {
			systemInfoHandleIF.factorySetting();
		}
	}

	public String getSerialNumber() {
		return jtfSerialNumber.getText().trim();
	}

	// Colon-separated hex bytes are reversed and shown as a decimal number
	public void setSerialNumber(String serialNumber) {
		System.out.println("serialNumber" + serialNumber);
		// For example, "0A:0B" splits into two parts, is reversed to "0B0A", and is shown as the
		// decimal 2826. An input with no colon is handed unchanged to the superclass setter.
		String[] str = serialNumber.split(":");
		if (str.length != 1) {
			String[] sNum = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				sNum[i] = str[str.length - (i + 1)];
			}
			StringBuffer sNumber = new StringBuffer();
			for (int i = 0; i < sNum.length; i++) {
				sNumber.append(sNum[i]);
			}
			String s = sNumber.toString();
			BigInteger sn = new BigInteger(s, 16);
			jtfSerialNumber.setText(String.valueOf(sn));
		} else {
			super.setSerialNumber(serialNumber);
		}
	}

	public String getFpgaVersion() {
		// Reverses the dot-separated parts of the field and joins them with no separator, so
		// "02.01" gives "0102". Text with no dot yields an empty string.
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] str = fpga.split("\\.");
		if (str.length != 1) {
			String[] fv = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				fv[i] = str[str.length - (i + 1)];
			}
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}

	public void setFpgaVersion(String fpgaVersion) {
		// Drops the last colon-separated part and joins the rest in reverse with dots. For
		// example, "01:02:03" gives fv = {"02","01"}, so the field shows "02.01". With no colon
		// the field is left unchanged.
		String[] s = fpgaVersion.split(":");
		if (s.length != 1) {
			String[] fv = new String[s.length - 1];
			for (int i = 0; i < s.length - 1; i++) {
				fv[i] = s[s.length - (i + 2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);
				if (i < fv.length - 1) {
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}

	public String getMcuVersion() {
		// Follows the same rule as getFpgaVersion, applied to the MCU field.
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String[] str = mcu.split("\\.");
		logger.info("str's length = " + str.length);
		if (str.length != 1) {
			String[] mv = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				mv[i] = str[str.length - (i + 1)];
			}
			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);
			}

		}
		return mVersion.toString();
	}

	public void setMcuVersion(String mcuVersion) {
		// Follows the same rule as setFpgaVersion: "01:02:03" shows as "02.01".
		String[] s = mcuVersion.split(":");
		if (s.length != 1) {
			String[] mv = new String[s.length - 1];
			for (int i = 0; i < s.length - 1; i++) {
				mv[i] = s[s.length - (i + 2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);
				if (i < mv.length - 1) {
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}

	public PM4001SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public SystemInfoDisposeIF getSystemInfoHandle() {
		return systemInfoHandleIF;
	}

}
