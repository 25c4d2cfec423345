/*
 * Swing pane that shows one device's unit name, serial number, versions, network settings and trap
 * IP, filled from an EC5000SystemInfoBean. The bean-taking constructor builds the UI, binds the
 * bean to this pane, wires the buttons and then copies the bean's values into the fields. The pane
 * registers for the bean's property changes during that copy. Apply, refresh, factory default and
 * reboot go to a SystemInfoHandle, while load and save go to BackupMgr4Ec5000 with the bean's
 * producer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EC5000SystemInfoPane extends SystemInfoPane {

	/**
	 * Null when the no-arg constructor is used, as main does.
	 */
	private EC5000SystemInfoBean systemInfoBean = null;

	public EC5000SystemInfoPane() {
		super();
		buildUI();
	}

	/**
	 * The bean is stored before displayValues, which reads it. The UI already exists from this(),
	 * so the setters have fields to write into.
	 */
	public EC5000SystemInfoPane(EC5000SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean = systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		displayValues(systemInfoBean);
	}

	private void initListener() {
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}

	/**
	 * The pane registers as a property listener here rather than in initListener. A
	 * NullPointerException from any getter or setter is printed and skips the fields after it.
	 */
	private void displayValues(EC5000SystemInfoBean systemInfoBean) {
		if (systemInfoBean == null) {
			return;
		}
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
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	@Override
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		// 定位在 0,0 位置
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Info")));
		return pane;

	}

	/**
	 * 按钮监听器
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the source button. Apply goes through the concrete SystemInfoHandle type,
		// while the other actions use the interface.
		Object o = e.getSource();
		if (o == jbApply) {
			((SystemInfoHandle) this.systemInfoHandleIF).applyAction();
		} else if (o == jbRefresh) {
			this.systemInfoHandleIF.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4Ec5000.getInstance().loadFile(this, systemInfoBean.getProducerIF());
		} else if (o == jbSave) {
			BackupMgr4Ec5000.getInstance().saveFile(this, systemInfoBean.getProducerIF());
		} else if (o == jbDefault) {
			this.systemInfoHandleIF.factorySetting();
		} else if (o == jbReboot) {
			this.systemInfoHandleIF.rebootAction();
		}
	}

	/**
	 * Standalone preview built without a bean, so no listeners are attached and no values are
	 * shown.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public EC5000SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
}
