/*
 * Shows PM4001 device information on top of the shared SystemInfoPane layout: unit name, read-only
 * serial number, FPGA and MCU versions, and the network and trap addresses. The bean constructor
 * builds the inherited UI, registers the pane with the bean, wires six buttons to this pane and
 * then loads the bean's values. Version and serial strings are converted between the device's
 * colon-separated form and the displayed form. Apply, Refresh, Reboot and Default go to a
 * SystemInfoHandle, while Load and Save go to the BackupMgr4PM4001 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PM4001SystemInfoPane extends SystemInfoPane
{
	private PM4001SystemInfoBean systemInfoBean = null;

	public PM4001SystemInfoPane(PM4001SystemInfoBean systemInfoBean)
	{
		this();
		this.systemInfoBean = systemInfoBean;
		
		// The parameter is dereferenced here, so a null bean fails before the null check in
		// displayValues is reached.
		systemInfoBean.setUI(this);
		
		initListener();
		
		this.displayValues(systemInfoBean);
	}
	
	public PM4001SystemInfoPane()
	{
		buildUI();
	}
	
	private void initListener()
	{
		systemInfoHandleIF = new SystemInfoHandle(this);
		
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbReboot.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
		this.jbDefault.addActionListener(this);
	}
	
	public void displayValues(PM4001SystemInfoBean systemInfoBean)
	{
		if(systemInfoBean == null) return;
		try {
			// The pane is added as a property change listener of the bean every time values are
			// displayed.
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
	
	//Device information: unit name and serial number
	protected JPanel buildDeviceInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110,20));
		// The shared inherited constraints are reused, so this grid places its rows at gridy 1 and
		// 2.
		c.gridwidth = 1;
		c.gridx=0;
		c.gridy=1;
		pane.add(jlUnitName,c);
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135,20));
		c.gridx=1;
		pane.add(jtfUnitName,c);
		
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110,20));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlSerialNumber,c);
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135,20));
		jtfSerialNumber.setEditable(false);
		c.gridx=1;
		pane.add(jtfSerialNumber,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));

		return pane;
	}
	
	
	/**
	 * This reverses the dotted parts and joins them without separators, so "3.2.1" gives "123".
	 * Text without a dot, including empty text, gives an empty string.
	 */
	public String getFpgaVersion()
	{
		String[] str;
		String fpga = jtfFpgaVn.getText().trim();
		StringBuffer fVersion = new StringBuffer();
		str = fpga.split("\\.");
		
		if(str.length==1){
			
		}else{
			//reverse the dotted parts and join them without separators
			String[] f = new String[str.length];
			for(int i=0; i<str.length; i++)
				f[i] = str[str.length - (i+1)];
			
			for(int i=0; i<f.length; i++)
				fVersion.append(f[i]);
		}
		
		return fVersion.toString();
	}
	
	public String getMcuVersion()
	{
		String[] str;
		String mcu = jtfMcuVn.getText().trim();
		StringBuffer mVersion = new StringBuffer();
		str = mcu.split("\\.");
		// The same conversion as getFpgaVersion, with the number of parts logged.
		logger.info("str's length = " + str.length);
		if(str.length==1){
			
		}else{
			String[] m = new String[str.length];
			for(int i=0; i<str.length; i++)
				m[i] = str[str.length - (i+1)];
			
			for(int i=0; i<m.length; i++)
				mVersion.append(m[i]);
		}
		
		return mVersion.toString();
	}
	
	public String getSerialNumber()
	{
		return jtfSerialNumber.getText().trim();
	}
	
	/**
	 * For "01:02:03:00", the last part is dropped and the rest is reversed, giving "03.02.01". A
	 * value without a colon leaves the field unchanged, and a null value throws the
	 * NullPointerException that displayValues catches.
	 */
	public void setFpgaVersion(String fpgaVersion)
	{
		//colon separated parts, last one dropped, shown in reverse order with dots
		String[] v = fpgaVersion.split(":");
		if(v.length==1){
			
		}else{
			String[] f = new String[v.length-1];
			for(int i=0; i<v.length-1; i++)
				f[i] = v[v.length - (i+2)];
			
			StringBuffer fVersion = new StringBuffer();
			for(int i=0; i<f.length; i++)
			{
				fVersion.append(f[i]);
				if(i < f.length-1){
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}
	
	public void setMcuVersion(String mcuVersion)
	{
		// The same conversion as setFpgaVersion, applied to the MCU field.
		String[] m = mcuVersion.split(":");
		if(m.length==1){
			
		}else{
			String[] v = new String[m.length-1];
			for(int i=0; i<m.length-1; i++)
				v[i] = m[m.length - (i+2)];
			
			StringBuffer mVersion = new StringBuffer();
			for(int i=0; i<v.length; i++)
			{
				mVersion.append(v[i]);
				if(i < v.length-1){
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}
	
	/**
	 * "10:27:00:00" becomes hex 00002710, shown as 10000.
	 */
	public void setSerialNumber(String serialNumber)
	{
		//colon separated hex bytes in reverse order, shown as a decimal number
		String[] s = serialNumber.split(":");
		// Input without a colon leaves the field unchanged. BigInteger keeps serials of any length
		// without overflow, for example eight bytes that exceed the range of a long. A part that
		// is not hex throws NumberFormatException, which displayValues does not catch.
		if(s.length==1){
			
		}else{
			String[] v = new String[s.length];
			for(int i=0; i<s.length; i++)
				v[i] = s[s.length - (i+1)];
			
			StringBuffer sNumber = new StringBuffer();
			for(int i=0; i<v.length; i++)
				sNumber.append(v[i]);
			
			BigInteger sn = new BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		String command = e.getActionCommand();
		
		// The branches are checked in order and the first match wins. The cast holds because
		// initListener stores a SystemInfoHandle. Load, Save and Default are matched by source
		// identity.
		if(command.equals(jbApply.getActionCommand()))
		{
			((SystemInfoHandle) systemInfoHandleIF).applyAction();
		}else if(command.equals(jbRefresh.getActionCommand())){
			systemInfoHandleIF.refreshAction();
		}else if(command.equals(jbReboot.getActionCommand())){
			systemInfoHandleIF.rebootAction();
		}else if(o == jbLoad){
			BackupMgr4PM4001.getInstance().loadFile(this, this.systemInfoBean.getProducerIF());
		}else if(o == jbSave){
			BackupMgr4PM4001.getInstance().saveFile(this, this.systemInfoBean.getProducerIF());
		}else if(o == jbDefault){
			systemInfoHandleIF.factorySetting();
		}
	}
	
	public static void main(String[] args)
	{
		// With no bean, no listeners are attached and no values are loaded; closing only disposes
		// this frame.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public PM4001SystemInfoBean getSystemInfoBean()
	{
		return this.systemInfoBean;
	}
}
