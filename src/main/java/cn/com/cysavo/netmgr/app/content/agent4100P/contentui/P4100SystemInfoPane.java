/*
 * Shows and edits the device information of a 4100P unit in a Swing pane that mirrors a
 * P4100SystemInfoBean. The bean constructor builds the widgets, links the bean to the pane with
 * setUI, wires the buttons and fills the fields. displayValues also registers the pane for the
 * bean's property changes. The set methods rewrite the colon-separated device strings for display,
 * and the get methods turn the dotted version text back into undotted strings. Apply, refresh,
 * reboot and default presses go to a SystemInfoHandle; load and save go to the BackupMgr4100P
 * singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.SystemInfoHandleIF;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class P4100SystemInfoPane extends SystemInfoPane {
	private P4100SystemInfoBean systemInfoBean = null; // bean的引用

	/**
	 * Created in initListener, so it stays null for a pane made with the no-argument constructor.
	 */
	private SystemInfoHandleIF systemInfoHandleIF = null;

	public P4100SystemInfoPane() {
		buildUI();
	}

	/**
	 * this() runs buildUI before the buttons are wired and the fields are filled; a null bean
	 * throws at setUI.
	 */
	public P4100SystemInfoPane(P4100SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean = systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		displayValues(systemInfoBean);
	}

	/**
	 * 添加事件处理对象：
	 */
	private void initListener() {
		systemInfoHandleIF = new SystemInfoHandle(this);

		// This class wires the buttons only here, so in a pane made without a bean they do not
		// reach actionPerformed through this class.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 用于显示系统信息系统所有字段。需要一个已根据上一层返回数据的系统信息对象。
	 *@param systemInfoBean
	 */
	public void displayValues(P4100SystemInfoBean systemInfoBean) {
		if (systemInfoBean == null)
			return;

		// A null version or serial string makes the matching set method throw when it splits;
		// fields set before that keep their new values and the rest keep their old ones.
		try {
			// 首先添加监听器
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
			return;
		}
	}

	/**
	 * 构造设备信息区域。
	 * @return 返回设备信息面板。
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// 设备名称
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));

		// c is the constraints object from the superclass, shared by every cell, so gridwidth is
		// reset here; labels go in column 0 and fields in column 1, one row per item starting at
		// row 1.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));

		c.gridx = 1;
		pane.add(jtfUnitName, c);

		// 序列号
		jlSerialNumber = new JLabel(
				languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));

		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// Read-only because setSerialNumber fills it from the bean's colon-separated hex form.
		jtfSerialNumber.setEditable(false);

		c.gridx = 1;
		pane.add(jtfSerialNumber, c);

		// 边框
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));

		return pane;
	}
	
	/**
	 * Splits the shown text on dots, reverses the order and joins the pieces with nothing between,
	 * so "2.1" gives "12". Text without a dot, including an empty field, yields an empty string
	 * rather than the text itself.
	 */
	public String getFpgaVersion(){
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] parts = fpga.split("\\.");
		if(parts.length != 1){
			String[] fv = new String[parts.length];
			for(int i=0; i<parts.length;i++){
				fv[i] = parts[parts.length-(i+1)];
			}
			for(int i=0; i<fv.length;i++){
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}
	
	/**
	 * Same reversal as getFpgaVersion, applied to the MCU field, and it also logs how many
	 * dot-separated parts were found.
	 */
	public String getMcuVersion(){
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String[] parts = mcu.split("\\.");
		logger.info("str's length = "+ parts.length);
		if(parts.length !=1){
			String[] mv = new String[parts.length];
			for(int i=0; i<parts.length;i++){
				mv[i] = parts[parts.length-(i+1)];				
			}
			for(int i=0; i<mv.length;i++){
				mVersion.append(mv[i]);
			}
		}
		return mVersion.toString();
	}
	
	public String getSerialNumber(){
		return jtfSerialNumber.getText().trim();
	}

	/**
	 * Splits on colons, drops the last part and shows the rest in reverse order joined by dots, so
	 * "1:2:3" shows "2.1". A string with no colon leaves the field as it was.
	 */
	public void setFpgaVersion(String fpgaVersion){
		String[] parts = fpgaVersion.split(":");
		String[] fv;
		if(parts.length != 1){
			fv = new String[parts.length-1];
			for(int i=0; i<parts.length-1; i++){
				fv[i] = parts[parts.length-(i+2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for(int i=0; i<fv.length; i++){
				fVersion.append(fv[i]);
				if(i < fv.length -1){									
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}
	
	/**
	 * Same conversion as setFpgaVersion, applied to the MCU field.
	 */
	public void setMcuVersion(String mcuVersion){
		String[] parts = mcuVersion.split(":");
		String[] mv;
		if(parts.length !=1){
			mv = new String[parts.length-1];
			for(int i=0; i<parts.length-1; i++){
				mv[i] = parts[parts.length-(i+2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for(int i=0; i<mv.length; i++){
				mVersion.append(mv[i]);
				if(i<mv.length -1){
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}
	/**
	 * Splits on colons, reverses all the parts and reads them together as one hexadecimal number
	 * shown in decimal. For example, "0A:01" becomes "010A", which displays as 266. A string
	 * without a colon leaves the field unchanged.
	 */
	public void setSerialNumber(String serialNumber){
		String[] parts = serialNumber.split(":");
		String[] sNum;
		if(parts.length != 1){
			sNum = new String[parts.length];
			for(int i=0; i<parts.length;i++){
				sNum[i] = parts[parts.length-(i+1)];
			}
			StringBuffer sNumber = new StringBuffer();
			for(int i=0; i<sNum.length;i++){
				sNumber.append(sNum[i]);
			}
			// A part that is not hex throws NumberFormatException.
			BigInteger sn = new BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String command = e.getActionCommand();

		// The four device actions are matched by action command and handed to the handler. Load
		// and save below are matched by event source and are checked separately from this chain.
		if (command.equals(jbApply.getActionCommand())) {
			systemInfoHandleIF.applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			systemInfoHandleIF.refreshAction();
		} else if (command.equals(jbReboot.getActionCommand())) {
			systemInfoHandleIF.rebootAction();
		} else if (command.equals(jbDefault.getActionCommand())) {
			systemInfoHandleIF.factorySettingAction();
		}

		if (e.getSource() == jbLoad) {
			// Backup load and save both work through the bean's producer, so they depend on the
			// bean given to the constructor.
			BackupMgr4100P.getInstance().loadFile(this,
					systemInfoBean.getProducerIF());
		}

		if (e.getSource() == jbSave) {
			BackupMgr4100P.getInstance().saveFile(this,
					systemInfoBean.getProducerIF());
		}
	}

	/**
	 * Opens a frame with a blank pane from the no-argument constructor, with no bean and no button
	 * handling.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * @return the systemInfoBean
	 */
	public P4100SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
