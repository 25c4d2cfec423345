/*
 * Device and network information panel for DTM2008. The constructor that takes a bean binds this
 * panel as the bean's UI and listener, routes six buttons to actionPerformed, and fills the fields
 * from the bean. Serial numbers and FPGA/MCU versions arrive as colon-separated parts. They are
 * reversed into display form, and the version getters reverse the dotted display form back into
 * one undotted string. Load and Save go through the BackupMgr4Dtm2008 singleton with the bean's
 * producer.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**DTM2008系统信息设置面板。该面板主要包括显示设备的一些信息。
 */

public class DTM2008SystemInfoPane extends SystemInfoPane {
	
	/**
	 * The bean is stored before initListener, which dereferences it, and the values are displayed
	 * last.
	 */
	public DTM2008SystemInfoPane(DTM2008SystemInfoBean systemInfoBean) {
		this();

		this.systemInfoBean = systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	public DTM2008SystemInfoPane() {
		super();
	}// constructor
	
	/**
	 * All six buttons share this panel as listener; actionPerformed tells them apart by source
	 * identity.
	 */
	private void initListener() {		
		systemInfoHandleIF=new SystemInfoHandle(this);
		systemInfoBean.addPropertyChangeListener(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
	}// end for initListener()
	
	/** 显示属性属性值 */
	private void displayValues() {
		if (systemInfoBean == null)
			return;

		// Only NullPointerException is caught, so any setter after the failing one is skipped. A
		// NumberFormatException from setSerialNumber is not caught here.
		try {
			// 设备信息
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setDeviceGroupNum(systemInfoBean.getDeviceGroupNum());
			setModuleNumber(systemInfoBean.getModuleNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			// end for 设备信息

			// 网络信息
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setMacAddress(systemInfoBean.getMacAddress());
			setGateway(systemInfoBean.getGateway());
			setTrapIp(systemInfoBean.getTrapIp());

			setChestTemperature(systemInfoBean.getChestTemperature());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}// end for displayValues()
	
	/**
	 * Rows 0 to 4 put a 110-pixel label in column 0 beside a 135-pixel field in column 1, reusing
	 * the inherited constraints object c. The serial number field is disabled and the module
	 * number field is read-only. Two of the labels use fixed text instead of a language lookup.
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// UnitName
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		// Serial Number
		jlSerialNumber = new JLabel(languageSet
				.getLanProperty("Serial Number"), SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		jtfSerialNumber.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);

		// Device GroupNum
		jlDeviceGroupNum = new JLabel(languageSet
				.getLanProperty("Device GroupNum"), SwingConstants.LEFT);
		jlDeviceGroupNum.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDeviceGroupNum, c);

		jtfDeviceGroupNum = new JTextField();
		jtfDeviceGroupNum.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfDeviceGroupNum, c);

		// Module Number
		jlModuleNumber = new JLabel("Module Number", SwingConstants.LEFT);
		jlModuleNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlModuleNumber, c);

		jtfModuleNumber = new JTextField();
		jtfModuleNumber.setEditable(false);
		jtfModuleNumber.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfModuleNumber, c);

		// chest temperature
		jlChestTemperature = new JLabel("Chest Temperature", SwingConstants.LEFT);
		jlChestTemperature.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlChestTemperature, c);

		jcbChestTemperature = new JCheckBox();
		jcbChestTemperature.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jcbChestTemperature, c);

		// Pane's title
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Info")));

		return pane;
	}// end for buildDeviceInfoPane()

	/** 序列号以":"分隔的十六进制字节倒序拼接后按十进制显示 */
	public void setSerialNumber(String serialNumber) {
		// A value with no ":" is ignored. Otherwise the parts are joined in reverse and read as
		// hex, so "01:02" gives "0201", which is shown as 513. A part
		// that is not hex throws NumberFormatException.
		if (serialNumber != null) {
			String[] sn = serialNumber.split(":");
			if (sn.length != 1) {
				String[] sNum = new String[sn.length];
				for (int i = 0; i < sn.length; i++) {
					sNum[i] = sn[sn.length - (i + 1)];
				}

				StringBuffer sNumber = new StringBuffer();
				for (int i = 0; i < sNum.length; i++) {
					sNumber.append(sNum[i]);
				}

				// BigInteger keeps long serials from overflowing; eight "ff" parts make 16 hex
				// digits, which is above Long.MAX_VALUE.
				java.math.BigInteger sn16 = new java.math.BigInteger(sNumber.toString(), 16);
				jtfSerialNumber.setText(String.valueOf(sn16));

			}
		}
	}

	/**
	 * The last colon part is dropped and the rest are reversed and joined with dots. For
	 * "01:02:03", the loop takes s[1] then s[0] and shows "02.01". Input without a colon leaves
	 * the field unchanged.
	 */
	public void setFpgaVersion(String fpgaVersion) {
		if (fpgaVersion != null) {
			String[] s = fpgaVersion.split(":");
			if (s.length != 1) {
				String[] fv = new String[s.length - 1];
				for (int i = 0; i < (s.length - 1); i++) {
					fv[i] = s[s.length - (i + 2)];
				}

				StringBuffer fVersion = new StringBuffer();
				for (int i = 0; i < fv.length; i++) {
					fVersion.append(fv[i]);
					if (i < (fv.length - 1))
						fVersion.append(".");
				}

				jtfFpgaVn.setText(fVersion.toString());
			}
		}
	}

	/**
	 * The displayed version is split on dots, reversed and joined with no separator, so "02.01"
	 * returns "0102". Text without a dot returns an empty string.
	 */
	public String getFPGAVersion() {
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

	/**
	 * Same conversion as setFpgaVersion: "01:02:03" is shown as "02.01".
	 */
	public void setMcuVersion(String mcuVersion) {
		if (mcuVersion != null) {
			String[] s = mcuVersion.split(":");
			if (s.length != 1) {
				String[] mv = new String[s.length - 1];
				for (int i = 0; i < (s.length - 1); i++) {
					mv[i] = s[s.length - (i + 2)];
				}

				StringBuffer mVersion = new StringBuffer();
				for (int i = 0; i < mv.length; i++) {
					mVersion.append(mv[i]);
					if (i < (mv.length - 1))
						mVersion.append(".");
				}

				jtfMcuVn.setText(mVersion.toString());
			}
		}
	}

	/**
	 * Same reversal as getFPGAVersion, and the part count is logged.
	 */
	public String getMCUVersion() {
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

	/**
	 * Preview without a bean, so no listeners are attached and no values are filled.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();

		frame.getContentPane().add(new DTM2008SystemInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == jbApply) {
			systemInfoHandleIF.applyAction();
		} else if (source == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (source == jbDefault) {
			systemInfoHandleIF.factorySetting();
		} else if (source == jbReboot) {
			systemInfoHandleIF.rebootAction();
		} else if (source == jbLoad) {//读取配置信息
			// Load and save hand this panel and the bean's producer to the shared backup manager
			// instance.
			BackupMgr4Dtm2008.getInstance().loadFile(this,
					systemInfoBean.getProducerIF());
		} else if (source == jbSave) {//保存所有的配置信息
			BackupMgr4Dtm2008.getInstance().saveFile(this,
					systemInfoBean.getProducerIF());
		}
	}

	/**
	 * Returns the stored bean cast to the DTM2008 type.
	 */
	public DTM2008SystemInfoBean getSystemInfoBean() {
		return (DTM2008SystemInfoBean) systemInfoBean;
	}
}
