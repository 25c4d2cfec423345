/*
 * Shows and edits a device's system settings held in a P5000SystemInfoBean and sends button clicks
 * to a handler or to the backup manager. The bean constructor stores the bean and registers the
 * pane as the bean's UI. It then wires the buttons and fills the fields through displayValues,
 * which also subscribes the pane to the bean's property changes. The setters turn the bean's
 * colon-separated serial and version values into display text. The version getters turn the dotted
 * display text back into an undotted string.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class P5000SystemInfoPane extends SystemInfoPane {

	/**
	 * Binds no bean, wires no buttons and fills no fields here; main uses it to show an empty
	 * pane.
	 */
	public P5000SystemInfoPane() {
		super();
	}

	public P5000SystemInfoPane(P5000SystemInfoBean systemInfoBean) {
		super();
		this.systemInfoBean = systemInfoBean;
		// The bean gets this pane before any value is shown, so bean and pane refer to each other
		// from here on.
		systemInfoBean.setUI(this);
		initListener();
		displayValues(systemInfoBean);
	}

	/**
	 * The handler is created before the buttons are wired, so a click can never reach
	 * actionPerformed with no handler set.
	 */
	private void initListener() {
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	public void displayValues(P5000SystemInfoBean systemInfoBean) {
		if(systemInfoBean == null) return;
		// Any exception from a getter or setter is printed and swallowed. A failure such as a
		// non-hex serial number therefore leaves every field after it unset.
		try {
			systemInfoBean.addPropertyChangeListener(this);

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
	 * Builds the device information pane.
	 * 
	 * @return JPanel
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Unit Name
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		// Serial Number
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),
				SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// Read-only; its text is filled through setSerialNumber.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));
		return pane;
	}

	public static void main(String[] args) {
		// Opens an unbound pane in a packed window that is disposed on close.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000SystemInfoPane());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply, refresh and reboot are matched by action command, while load, save and default are
	 * matched by source object. Load and save pass the bound bean's producer to the backup
	 * manager, so they need a bean bound.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			systemInfoHandleIF.applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			systemInfoHandleIF.refreshAction();
		} else if (command.equals(jbReboot.getActionCommand())) {
			systemInfoHandleIF.rebootAction();
		}
		if (e.getSource() == jbLoad) {
			BackupMgr4P5000.getInstance().loadFile(this,
					systemInfoBean.getProducerIF());
		}
		if (e.getSource() == jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this,
					systemInfoBean.getProducerIF());
		}
		if (e.getSource() == jbDefault) {
			systemInfoHandleIF.factorySetting();
		}
	}

	/**
	 * Narrows the stored bean to the 5000P type; a bean of another type makes the cast throw
	 * ClassCastException.
	 */
	public P5000SystemInfoBean getSystemInfoBean() {
		return (P5000SystemInfoBean) systemInfoBean;
	}

	public String getFpgaVersion() {

		StringBuffer fVersion = new StringBuffer();

		String fpga = jtfFpgaVn.getText().trim();

		// The dot-separated parts are reversed and joined with no separator, so "1.2.3" gives
		// "321". Text with no dot, including empty text, gives an empty string.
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

	public String getMcuVersion() {
		StringBuffer mVersion = new StringBuffer();

		String mcu = jtfMcuVn.getText().trim();
		String[] str = mcu.split("\\.");
		// Same reversal as getFpgaVersion; the part count is logged before the check.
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

	public String getSerialNumber() {
		return jtfSerialNumber.getText().trim();
	}

	/**
	 * A colon-separated value is read as hex bytes in reverse order, e.g. "10:27" becomes "2710"
	 * hex, shown as 10000; text without a colon is shown trimmed. Non-hex parts throw
	 * NumberFormatException.
	 */
	public void setSerialNumber(String serialNumber) {
		String[] str = serialNumber.trim().split(":");
		if (str.length != 1) {
			String[] sNum = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				sNum[i] = str[str.length - (i + 1)];
			}
			StringBuffer sNumber = new StringBuffer();
			for (int i = 0; i < sNum.length; i++) {
				sNumber.append(sNum[i]);
			}
			// Long.parseLong with radix 16 also throws NumberFormatException for values above
			// Long.MAX_VALUE.
			long sn = Long.parseLong(sNumber.toString(), 16);

			jtfSerialNumber.setText(String.valueOf(sn));
		} else {
			jtfSerialNumber.setText(serialNumber.trim());
		}
	}

	public void setFpgaVersion(String fpgaVersion) {

		// Drops the last colon-separated part, reverses the rest and joins them with dots, so
		// "3:2:1:0" gives "1.2.3". Text without a colon leaves the field unchanged.
		String[] fVN = fpgaVersion.split(":");

		if (fVN.length != 1) {
			String[] fv = new String[(fVN.length - 1)];
			for (int i = 0; i < fVN.length - 1; i++) {
				fv[i] = fVN[fVN.length - (i + 2)];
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

	public void setMcuVersion(String mcuVersion) {

		// Same conversion as setFpgaVersion, so "3:2:1:0" also shows as "1.2.3".
		String[] mVN = mcuVersion.split(":");
		if (mVN.length != 1) {

			String[] mv = new String[(mVN.length - 1)];
			for (int i = 0; i < mVN.length - 1; i++) {
				mv[i] = mVN[mVN.length - (i + 2)];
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
}
