/*
 * Shows and edits a device's system information: unit name, serial number, firmware versions and
 * network settings. The constructor builds the UI, attaches itself to the bean as both its UI and
 * a property listener, wires the six buttons and fills the fields from the bean. Button clicks go
 * to a SystemInfoHandle, except load and save, which go to the BackupMgrP1300 singleton together
 * with the bean's producer. Firmware versions and the serial number arrive as colon-separated
 * fields in reverse order and are converted for display. The version getters turn the dotted
 * display text back into a reversed string with no separators.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class P1300SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;

	private P1300SystemInfoBean systemInfoBean;
	
	public P1300SystemInfoPane() {
	}

	/**
	 * buildUI must run before initListener, because the buttons it wires are created during the
	 * build. displayValues comes last, once the bean is attached.
	 */
	public P1300SystemInfoPane(P1300SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}

	/**
	 * A null bean leaves the fields untouched. An exception in one setter skips the ones after it,
	 * so a malformed serial number, for example, leaves the versions and network fields empty.
	 */
	private void displayValues() {
		if (systemInfoBean == null)	return;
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
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the device information block. Rows start at gridy 1, and the serial number field is
	 * read-only, so only the unit name can be edited here.
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane  = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		
		JLabel jlUnitName=new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110,20));
		c.gridwidth=1 ;
		c.gridx=0;
		c.gridy=1;
		pane.add(jlUnitName, c);
		
		jtfUnitName=new UnitNamerField(24);	
		jtfUnitName.setPreferredSize(new Dimension(135,20));	
		c.gridx=1;
		pane.add(jtfUnitName,c);
		
		JLabel jlSerialNumber=new JLabel(languageSet.getLanProperty("Serial Number"), SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110,20));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlSerialNumber, c);
		
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135,20));
		jtfSerialNumber.setEditable(false);
		c.gridx=1;
		pane.add(jtfSerialNumber ,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Device Information")));
		return pane;
	}
	
	/**
	 * Shows a pane built with the no-argument constructor, so this class attaches no bean and
	 * registers no listeners.
	 */
	public static void main(String[] args) {
		JFrame frame=new JFrame();
			
		frame.getContentPane().add(new P1300SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatches by comparing the event source with each button by reference.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply){
			systemInfoHandleIF.applyAction(1);
		}else if(o == jbRefresh){
			systemInfoHandleIF.refreshAction();
		}else if(o == jbReboot){
			systemInfoHandleIF.rebootAction();
		}else if(o == jbDefault){
			systemInfoHandleIF.factorySetting();
		}else if(o == jbLoad){
			BackupMgrP1300.getInstance().loadFile(this, this.systemInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgrP1300.getInstance().saveFile(this, this.systemInfoBean.getProducer());
		}
	}
	
	/**
	 * Returns the decimal text that setSerialNumber wrote, trimmed.
	 */
	public String getSerialNumber() {
		return jtfSerialNumber.getText().trim();
	}

	// The serial number arrives as colon-separated hex fields in reverse order; shown as decimal.
	public void setSerialNumber(String serialNumber) {
		// A string without a colon leaves the field unchanged. Example: "0A:01" becomes "010A",
		// parsed as hex 266.
		String[] parts=serialNumber.split(":");
		if (parts.length!=1) {
			String[] sNum=new String[parts.length];
			for(int i=0; i<parts.length; i++){
				sNum[i]=parts[parts.length-(i+1)];
			}
			StringBuffer sNumber=new StringBuffer();
			for(int i=0; i<sNum.length; i++){
				sNumber.append(sNum[i]);
			}
			
			BigInteger sn=new BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}
	}
	
	/**
	 * Splits the displayed text on dots, reverses the parts and joins them with nothing between
	 * them, so "02.01" gives "0102". Text without a dot gives an empty string.
	 */
	public String getFpgaVersion() {
		StringBuffer fVersion=new StringBuffer();
		String fpga=jtfFpgaVn.getText().trim();
		String[] parts=fpga.split("\\.");
		if (parts.length!=1) {
			String[] fv=new String[parts.length];
			for(int i=0; i<parts.length; i++){
				fv[i]=parts[parts.length-(i+1)];
			}
			for(int i=0; i<fv.length; i++){
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}

	// Reverses the colon-separated fields, drops the last one and joins the rest with dots.
	public void setFpgaVersion(String fpgaVersion) {
		// Example: "01:02:03" drops "03" and shows "02.01". Input without a colon leaves the field
		// unchanged.
		String[] parts=fpgaVersion.split(":");
		if (parts.length!=1) {
			String[] fv=new String[parts.length-1];
			for(int i=0; i<(parts.length-1); i++){
				fv[i]=parts[parts.length-(i+2)];
			}
			StringBuffer fVersion=new StringBuffer();
			for(int i=0; i<fv.length; i++){
				fVersion.append(fv[i]);
				if(i<(fv.length-1)){
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}

	/**
	 * Same conversion as getFpgaVersion, but for the MCU field, and it logs the part count.
	 */
	public String getMcuVersion() {
		StringBuffer mVersion=new StringBuffer();
		String mcu=jtfMcuVn.getText().trim();
		String[] parts=mcu.split("\\.");
		logger.info("str's length = "+parts.length);
		if (parts.length!=1) {
			String[] mv=new String[parts.length];
			for(int i=0; i<parts.length; i++){
				mv[i]=parts[parts.length-(i+1)];
			}
			for(int i=0; i<mv.length; i++){
				mVersion.append(mv[i]);
			}
		}
		return mVersion.toString();
	}

	/**
	 * Same layout as setFpgaVersion: "01:02:03" is shown as "02.01", and input without a colon
	 * changes nothing.
	 */
	public void setMcuVersion(String mcuVersion) {
		String[] parts=mcuVersion.split(":");
		if (parts.length!=1) {
			String[] mv=new String[parts.length-1];
			for(int i=0; i<(parts.length-1); i++){
				mv[i]=parts[parts.length-(i+2)];
			}
			StringBuffer mVersion=new StringBuffer();
			for(int i=0; i<mv.length; i++){
				mVersion.append(mv[i]);
				if(i<(mv.length-1)){
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}

	public P1300SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	/**
	 * Returns the handle created in initListener, which is null for a pane built with the
	 * no-argument constructor.
	 */
	public SystemInfoDisposeIF getSystemInfoHandle() {
		return systemInfoHandleIF;
	}
}
