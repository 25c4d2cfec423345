/*
 * Shows and edits a device's system information as a Swing pane on `SystemInfoPane`: device name,
 * serial number, MCU and FPGA versions, IP, netmask, gateway, MAC and trap IP, read from an
 * `ECMX3000SystemInfoBean`. The bean-taking constructor builds the UI, registers the pane with the
 * bean as a property-change listener, wires the buttons and then copies the bean's values into the
 * fields once. Apply, Refresh and Default go to a `SystemInfoHandle` held in the inherited
 * `systemInfoHandleIF` field. Load and Save go to the backup manager with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.backup.BackupMgr4ECMX3000;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ECMX3000SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;
	
	private ECMX3000SystemInfoBean systemInfoBean = null;

	/**
	 * The buttons must exist before `initListener` adds listeners, and the fields before
	 * `displayValues` fills them, hence this order.
	 */
	public ECMX3000SystemInfoPane(ECMX3000SystemInfoBean infoBean) {
		this();
		
		this.systemInfoBean = infoBean;
		buildUI();
		infoBean.setUI(this);
		
		initListener();
		
		displayValues();
	}
	
	public ECMX3000SystemInfoPane() {
		super();
	}

	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		
		// Stored in the inherited field that `actionPerformed` calls; it stays null after the
		// no-argument constructor.
		systemInfoHandleIF = new SystemInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbDefault.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * All nine setters share one try block, so an exception in one skips every setter after it;
	 * the fields set before it keep their new values.
	 */
	private void displayValues() {
		if (systemInfoBean == null) {
			return;
		}
		
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("Device Name"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(155, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);
		
		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(155, 20));
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		
		return pane;
	}
	
	/**
	 * Button order is Apply, Refresh, Load, Save, Default. The lower-case "default" command does
	 * not affect dispatch, since `actionPerformed` compares sources, not commands.
	 */
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		
		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText(languageSet.getLanProperty("Resume Factory Setup"));
		pane.add(jbDefault);
		
		return pane;
	}

	/**
	 * Preview without a bean: no listeners, no handle, empty fields.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new ECMX3000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		
		if (o == jbApply) {
			systemInfoHandleIF.applyAction(1);
		}
		else if (o == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		}
		else if (o == jbDefault) {
			systemInfoHandleIF.factorySetting();
		}
		else if (o == jbLoad) {
			BackupMgr4ECMX3000.getInstance().loadFile(this, systemInfoBean.getProducer());
		}
		else if (o == jbSave) {
			BackupMgr4ECMX3000.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
	}

	public ECMX3000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

}
