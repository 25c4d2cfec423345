/*
 * Extends the shared system-information pane for this device type, filling its fields from a
 * TM3001SystemInfoBean and sending button presses to a backup manager or to a SystemInfoHandle.
 * The bean constructor builds the UI, registers this pane with the bean as its UI and as a
 * property change listener, and then copies the bean's values into the fields. Load and Save pass
 * the bean's producer to BackupMgr4Tm3001. Apply, Refresh, Default and Reboot go to the handle.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.backup.BackupMgr4Tm3001;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TM3001SystemInfoPane extends SystemInfoPane {

	private SystemInfoHandle systemInfoHandle = null;

	private TM3001SystemInfoBean systemInfoBean;

	public TM3001SystemInfoPane(TM3001SystemInfoBean systemInfoBean) {
		super();
		this.systemInfoBean = systemInfoBean;
		buildUI();
		// The bean gets this pane as its UI before listeners are attached and before the fields
		// are first filled.
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Builds only the base pane, with no bean, handle or listeners from this class; main uses it
	 * as a layout preview.
	 */
	public TM3001SystemInfoPane() {
		super();
	}
	
	public SystemInfoHandle getSystemInfoHandle()
	{
		return systemInfoHandle;
	}
	
	private void initListener(){
		systemInfoHandle = new SystemInfoHandle(this);
		systemInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}
	
	public void displayValue(){
		// Nothing is shown when no bean is set, for example after destroy.
		if(systemInfoBean == null)
			return;
		// Any exception is printed and swallowed, so setters that ran before the failure keep
		// their new values.
		try{
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Two rows on a grid: labels in column 0 and fields in column 1, with the unit name in row
		// 1 and the serial number in row 2.
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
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


		JLabel jlSerialNumber = new JLabel(languageSet
				.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// The serial number is display-only.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);



		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));
		return pane;
	}
	
	public static void main(String[] args) {
		// Creates a PropertySet before the pane is built, then shows the bean-less pane packed in
		// its own frame.
		new PropertySet();
		JFrame frame = new JFrame("Device Info");
		frame.getContentPane().add(new TM3001SystemInfoPane());

		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Load and Save go to the BackupMgr4Tm3001 singleton with the bean's producer; a null bean
		// here would throw NullPointerException.
		if(o == jbLoad)
			BackupMgr4Tm3001.getInstance().loadFile(this, systemInfoBean.getProducer());
		else if(o == jbSave)
			BackupMgr4Tm3001.getInstance().saveFile(this, systemInfoBean.getProducer());
		else if(o == jbApply)
			systemInfoHandle.applyAction(1);
		else if(o == jbRefresh)
			systemInfoHandle.refreshAction();
		else if(o == jbDefault)
			systemInfoHandle.factorySetting();
		else if(o == jbReboot)
			systemInfoHandle.rebootAction();
	}
	
	/**
	 * Clears the bean and the language set, so later displayValue calls return early and
	 * getSystemInfoBean returns null.
	 */
	public  void destroy(){
		systemInfoBean = null;
		languageSet = null;
	}
	public TM3001SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
