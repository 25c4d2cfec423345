/*
 * Shows and edits system information held in a DPM2008SystemInfoBean. The constructor builds the
 * UI, binds the pane to the bean, installs itself as listener on all six buttons, then copies the
 * bean's values into the fields. Button clicks go to a SystemInfoHandle, except load and save,
 * which hand the pane and the bean's producer to a new BackupMgr4Dpm2008. MCU and FPGA versions
 * are converted between the colon-separated form given to the setters and a dotted form shown in
 * the fields.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DPM2008SystemInfoPane extends SystemInfoPane {
	
	private static final long serialVersionUID = 1L;
	private DPM2008SystemInfoBean systemInfoBean = null;
	
	//构造方法
	public DPM2008SystemInfoPane(DPM2008SystemInfoBean systemInfoBean) {
		// The bean is stored first because getSystemInfo, used by buildVersionInfoPane, reads it;
		// setUI then links the bean back to this pane before listeners and values are set up.
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	public DPM2008SystemInfoPane(){	
	}

	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		// The handle is created before the buttons are wired, since actionPerformed forwards most
		// clicks to it.
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	private void displayValues() {
		if (systemInfoBean == null) {
			return;
		}
		// All setters share one try, so an exception from any of them leaves every later field
		// unfilled.
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			final SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			displaySystemInfo(systemInfo);
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setMacAddress(systemInfoBean.getMacAddress());
			setGateway(systemInfoBean.getGateway());
			setTrapIp(systemInfoBean.getTrapIp());
			setModuleNumber(systemInfoBean.getModuleNumber());
			setChestTemperature(systemInfoBean.getChestTemperature());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	//设备信息
	@Override
	protected JPanel buildDeviceInfoPane() {		
		// Lays out four label/field rows in two columns: name, serial number, module number and a
		// chest-temperature checkbox. The serial field is disabled and the module field read-only,
		// so only the name and the checkbox take input here.
		final JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);
		
		//Name
		final JLabel jlUnitName = new JLabel(languageSet.getLanProperty("Device Name"), SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(140, 20));
		
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);
		
		//machine Name
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);
		
		//Serial Number
		final JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(140, 20));
		
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);
		
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		jtfSerialNumber.setEnabled(false);
		
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);
		
		//Module Number
		final JLabel jlModuleNumber = new JLabel(languageSet.getLanProperty("Module Number"), SwingConstants.LEFT);
		jlModuleNumber.setPreferredSize(new Dimension(140, 20));
		
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlModuleNumber, c);
		
		jtfModuleNumber = new JTextField();
		jtfModuleNumber.setEditable(false);
		jtfModuleNumber.setPreferredSize(new Dimension(135, 20));
		
		c.gridx = 1;
		pane.add(jtfModuleNumber, c);
		
		//chestTemperature
		final JLabel jlChestTemperature = new JLabel(languageSet.getLanProperty("Chest Temperature"), SwingConstants.LEFT);
		jlChestTemperature.setPreferredSize(new Dimension(140, 20));
		
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlChestTemperature, c);
		
		jcbChestTemperature = new JCheckBox();
		jcbChestTemperature.setPreferredSize(new Dimension(135, 20));
		
		c.gridx = 1;
		pane.add(jcbChestTemperature, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Info")));
		
		return pane;
     }
	
	//版本信息
	protected JPanel buildVersionInfoPane(){
		final SystemInfo systemInfo= getSystemInfo();
	    final JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);
		
		// index is the next free grid row. The main-version row is added only when that version is
		// non-empty, so without it the MCU and FPGA rows take rows 0 and 1 and jtfMainVersion is
		// not created here.
		int index = 0;
		// main version
		final String mainVersion = systemInfo.getMainVersion();
		if (mainVersion != null && !"".equals(mainVersion)) {
			JLabel jlMainVersion = new JLabel(languageSet.getLanProperty("Main Version"), SwingConstants.LEFT);
			jlMainVersion.setPreferredSize(new Dimension(140, 20));
			
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = index;
			index++;
			pane.add(jlMainVersion, c);

			jtfMainVersion = new JTextField();
			jtfMainVersion.setPreferredSize(new Dimension(135,
					20));
			jtfMainVersion.setEditable(false);

			c.gridx = 1;
			pane.add(jtfMainVersion, c);
		}

		// mcu version
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), SwingConstants.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(140, 20));

		c.gridx = 0;
		c.gridy = index;
		index++;
		pane.add(jlMcuVn, c);

		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135, 20));
		jtfMcuVn.setEditable(false);

		c.gridx = 1;
		pane.add(jtfMcuVn, c);

		// fpga version
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),SwingConstants.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(140, 20));

		c.gridx = 0;
		c.gridy = index;
		index++;
		pane.add(jlFpgaVn, c);

		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
		jtfFpgaVn.setEditable(false);

		c.gridx = 1;
		pane.add(jtfFpgaVn, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Version Information")));
		return pane;
    }
	
	/**
	 * Uses the no-argument constructor, which stores no bean and runs none of the other
	 * constructor's setup steps.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("SystemInfoPane");
		frame.getContentPane().add(new DPM2008SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		final Object o = e.getSource();
		// Buttons are matched by identity; a source that is none of the six does nothing.
		if (o == jbApply) {
			systemInfoHandleIF.applyAction(0);
		} else if (o == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (o == jbReboot) {
			systemInfoHandleIF.rebootAction();
		} else if(o == jbDefault) {
			systemInfoHandleIF.factorySetting();
		}else if(o == jbLoad){
			// Load and save bypass the handle and use a fresh backup manager on each click, given
			// this pane and the bean's producer.
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.loadFile(this,systemInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.saveFile(this,systemInfoBean.getProducer());
		}
	}
	
	/**
	 * Splits on colons, drops the last piece and joins the rest in reverse order with dots:
	 * "1:2:3:x" gives pieces 1, 2, 3, x and shows "3.2.1". Since split drops trailing empty
	 * strings, "1:2:3:" yields only 1, 2, 3 and shows "2.1". With no colon the field keeps its old
	 * text.
	 */
	public void setFpgaVersion(String fpgaVersion){
		String[] str = fpgaVersion.split(":");
		if(str.length == 1){
			return;
		}
		String[] f = new String[str.length-1];
		for(int i=0;i<str.length-1;i++){
			f[i] = str[str.length-(i+2)];
		}
		StringBuffer fVersion = new StringBuffer();
		for(int i=0;i<f.length;i++){
			fVersion.append(f[i]);
			if(i<f.length-1)
				fVersion.append(".");
		}
		jtfFpgaVn.setText(fVersion.toString());
	}
	
	/**
	 * Reverses the dotted display but joins with no separator: "3.2.1" becomes "123". Text without
	 * a dot returns an empty string, not the text itself.
	 */
	public String getFPGAVersion(){
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] str = fpga.split("\\.");
		if(str.length == 1){
			return fVersion.toString();
		}
		String[] f = new String[str.length];
		for(int i=0;i<str.length;i++){
			f[i] = str[str.length-(i+1)];
		}
		for(int i=0;i<f.length;i++){
			fVersion.append(f[i]);
		}
		return fVersion.toString();
	}
	
	/**
	 * Same conversion as setFpgaVersion: colon-split pieces, last one dropped, the rest reversed
	 * and dot-joined; a value with no colon leaves the field unchanged.
	 */
	public void setMcuVersion(String mcuVersion){
		String[] str = mcuVersion.split(":");
		if(str.length == 1){
			return;
		}
		String[] m = new String[str.length-1];
		for(int i=0;i<str.length-1;i++){
			m[i] = str[str.length-(i+2)];
		}
		StringBuffer mVersion = new StringBuffer();
		for(int i=0;i<m.length;i++){
			mVersion.append(m[i]);
			if(i<m.length-1){
				mVersion.append(".");
			}
		}
		jtfMcuVn.setText(mVersion.toString());
	}
	
	public String getMCUVersion(){
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		// The dot is escaped because split takes a regex; "3.2.1" returns "123" and a value
		// without a dot returns an empty string.
		String[] str = mcu.split("\\.");
		logger.info("str's length = "+str.length);
		if(str.length == 1){
			return mVersion.toString();
		}
		String[] m = new String[str.length];
		for(int i=0;i<str.length;i++){
			m[i] = str[str.length-(i+1)];
		}
		for(int i=0;i<m.length;i++){
			mVersion.append(m[i]);
		}
		return mVersion.toString();
	}
	
	public DPM2008SystemInfoBean getSystemInfoBean(){
		return systemInfoBean;
	}

	/**
	 * Reads from the bound bean, so it needs the bean-taking constructor to have stored one.
	 */
	private SystemInfo getSystemInfo(){
		return systemInfoBean.getSystemInfo();
	}
	
}
