/*
 * Device system-information panel built on SystemInfoPane, adding a unit name and a read-only
 * serial number section and converting version and serial strings between the bean's
 * colon-separated form and the form shown. As in the filter pane, the bean constructor builds the
 * UI, registers the pane on the bean, attaches the listeners and then fills the fields.
 * displayValues also subscribes the pane to the bean's property changes. Button presses are routed
 * by source to the SystemInfoHandle created in initListener or to a new BackupMgr4P4001.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class P4001SystemInfoPane extends SystemInfoPane {
	private P4001SystemInfoBean systemInfoBean = null;


	private static final long serialVersionUID = 1L;

	public P4001SystemInfoPane(P4001SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean = systemInfoBean;
		systemInfoBean.setUI(this);
		this.initListener();
		this.displayValues(systemInfoBean);
	}

	/**
	 * Builds the widgets without a bean or listeners, as used by main.
	 */
	public P4001SystemInfoPane() {
		buildUI();
	}

	private void initListener() {
		this.systemInfoHandleIF = new SystemInfoHandle(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbDefault.addActionListener(this);
		this.jbReboot.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	/**
	 * The pane subscribes to property changes before the setters run; a NullPointerException from
	 * any setter is printed and skips the remaining fields.
	 */
	public void displayValues(P4001SystemInfoBean systemInfoBean) {
		if (systemInfoBean == null) {
			return;
		}
		try {
			systemInfoBean.addPropertyChangeListener(this);
			this.setUnitName(systemInfoBean.getUnitName());
			this.setSerialNumber(systemInfoBean.getSerialNumber());
			this.setFpgaVersion(systemInfoBean.getFpgaVersion());
			this.setMcuVersion(systemInfoBean.getMcuVersion());
			this.setDeviceIp(systemInfoBean.getDeviceIp());
			this.setSubnetMask(systemInfoBean.getSubnetMask());
			this.setGateway(systemInfoBean.getGateway());
			this.setMacAddress(systemInfoBean.getMacAddress());
			this.setTrapIp(systemInfoBean.getTrapIp());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		// SerialNumber
		jlSerialNumber = new JLabel(
				languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// The serial number is only filled from the bean through setSerialNumber.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));
		return pane;
	}

	/**
	 * Splits the displayed text on dots, reverses the parts and joins them with no separator:
	 * "1.2.3" gives "321". Text without a dot gives an empty string.
	 */
	public String getFpgaVersion() {
		StringBuffer fVersion = new StringBuffer();
		String fpga = this.jtfFpgaVn.getText().trim();
		String[] parts = fpga.split("\\.");
		if (parts.length != 1) {
			String[] fv = new String[parts.length];
			for (int i = 0; i < parts.length; i++) {
				fv[i] = parts[parts.length - (i + 1)];
			}
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}

	/**
	 * Same transformation as getFpgaVersion, applied to the MCU field.
	 */
	public String getMcuVersion() {
		StringBuffer mVersion = new StringBuffer();
		String mcu = this.jtfMcuVn.getText().trim();
		String[] parts = mcu.split("\\.");
		logger.info("str's length = " + parts.length);
		if (parts.length != 1) {
			String[] mv = new String[parts.length];
			for (int i = 0; i < parts.length; i++) {
				mv[i] = parts[parts.length - (i + 1)];
			}
			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);
			}
		}
		return mVersion.toString();
	}

	public String getSerialNumber() {
		return this.jtfSerialNumber.getText().trim();
	}

	/**
	 * Splits on colons, drops the last part, reverses the rest and joins them with dots: "3:2:1:0"
	 * gives [1,2,3] and shows "1.2.3". A string without a colon leaves the field unchanged.
	 */
	public void setFpgaVersion(String fpgaVersion) {
		String[] parts = fpgaVersion.split(":");
		if (parts.length != 1) {
			String[] fv = new String[parts.length - 1];
			for (int i = 0; i < parts.length - 1; i++) {
				fv[i] = parts[parts.length - (i + 2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);
				if (i < fv.length - 1) {
					fVersion.append(".");
				}
			}
			this.jtfFpgaVn.setText(fVersion.toString());
		}
	}

	/**
	 * Same conversion as setFpgaVersion, applied to the MCU field.
	 */
	public void setMcuVersion(String mcuVersion) {

		String[] parts = mcuVersion.split(":");
		if (parts.length != 1) {
			String[] mv = new String[parts.length - 1];
			for (int i = 0; i < parts.length - 1; i++) {
				mv[i] = parts[parts.length - (i + 2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);
				if (i < mv.length - 1) {
					mVersion.append(".");
				}
			}
			this.jtfMcuVn.setText(mVersion.toString());
		}
	}

	/**
	 * Splits on colons, reverses all parts, concatenates them and reads the result as hexadecimal,
	 * then shows it in decimal: "01:02" becomes "0201", which shows as 513. Without a colon the
	 * field is unchanged, and a non-hex part throws NumberFormatException.
	 */
	public void setSerialNumber(String serialNumber) {
		String[] parts = serialNumber.split(":");
		if (parts.length != 1) {
			String[] sNum = new String[parts.length];
			for (int i = 0; i < parts.length; i++) {
				sNum[i] = parts[parts.length - (i + 1)];
			}
			StringBuffer sNumber = new StringBuffer();
			for (int i = 0; i < sNum.length; i++) {
				sNumber.append(sNum[i]);
			}
			BigInteger sn = new BigInteger(sNumber.toString(), 16);
			this.jtfSerialNumber.setText(String.valueOf(sn));
		}
	}

	/**
	 * Dispatches on the source component; Apply passes 1 to applySystemInfo.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == this.jbApply) {
			this.systemInfoHandleIF.applySystemInfo(1);

		} else if (o == this.jbRefresh) {
			this.systemInfoHandleIF.refreshAction();
		} else if (o == this.jbDefault) {
			this.systemInfoHandleIF.factorySetting();
		} else if (o == this.jbReboot) {
			this.systemInfoHandleIF.rebootAction();
		} else if (o == this.jbLoad) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.loadFile(this, this.systemInfoBean.getProducer());
		} else if (o == this.jbSave) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.saveFile(this, this.systemInfoBean.getProducer());
		}
	}

	/**
	 * Preview without a bean, so its buttons have no listeners attached.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P4001SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public SystemInfoDisposeIF getSystemInfoHandleIF() {
		return systemInfoHandleIF;
	}
}
