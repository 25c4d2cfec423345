/*
 * Builds and fills a Swing panel showing system, version, network and optional-board settings for
 * a device whose model code comes from the bound P5000SystemInfoBean. The bean is stored first,
 * because the build methods read the device type and SystemInfo from it, and several rows and
 * panes exist only for certain device types. displayValues copies bean values into the widgets,
 * converting colon-separated serial and version strings into display form. The getters convert the
 * displayed text or selections back. Button presses are handed to a SystemInfoHandle, or to the
 * BackupMgr4P5000 singleton for loading and saving files.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.SystemInfoHandle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class P5000SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;
	/**
	 * Supplies every displayed value and the device type that decides which rows and panes are
	 * built.
	 */
	private P5000SystemInfoBean systemInfoBean;
	

	/**
	 * Leaves the bean null and builds nothing; main uses this form.
	 */
	public P5000SystemInfoPane() {
	}
	
	public P5000SystemInfoPane(P5000SystemInfoBean systemInfoBean){
		// Assigned before buildUI because buildCenterPane and its helpers call getDeviceType and
		// getSystemInfo through this bean.
		this.systemInfoBean=systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		// Listeners and displayed values are set only after buildUI, since both work on the
		// components that building creates.
		initListener();
		displayValues();
	}

	
	/**
	 * 方法：初始化监听器
	 * 描述：
	 */
	private void initListener() {
		// The pane registers itself both as the bean's property listener and as the listener for
		// all six buttons, which actionPerformed tells apart.
		systemInfoBean.addPropertyChangeListener(this);
		systemInfoHandleIF=new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}
	
	/**
	 * 方法：显示值
	 * 描述：
	 */
	private void displayValues() {
		if(systemInfoBean==null)return;
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
			// These case lists match the ones in buildCenterPane and buildOptionalFunctionPane
			// that decide whether the LCD and remux widgets exist; keep them in step when adding a
			// device type.
			int deviceType = getDeviceType();
			switch(deviceType)
			{
				case 5003:
				case 5000:
				case 3500:
					setLcdSwitch(systemInfoBean.getLcd());
					break;
			}
			setExternal_board_type(systemInfoBean.getExternal_board_type());
			switch(deviceType)
			{
			case 5000:
			case 5004:
			case 5002:
			case 5003:
				setMux_function(systemInfoBean.getMux_function());
				break;
			}
			SystemInfo systemInfo=systemInfoBean.getSystemInfo();
			displaySystemInfo(systemInfo);
			systemInfo=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
/* (non-Javadoc)
 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane#buildCenterPane()
 */
protected JPanel buildCenterPane() {
	// The layout has three columns. Device info sits at (0,0) and version info at (0,1). Network
	// info is at (1,0) and spans two columns and two rows. Optional functions are at (0,2) across
	// two columns, and the LCD pane, when present, is at (2,2).
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	JPanel deviceInfoPane = buildDeviceInfoPane();
	deviceInfoPane.setPreferredSize(new Dimension(400,130));
	/*
	 * gridwidth:组件所占的列数 gridheight:组件所占的行数 gridx:组件左上角的X座标 gridy:组件左上角的Y座标
	 */
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(deviceInfoPane, c);
	
	JPanel versionInfoPane = buildVersionInfoPane();
	versionInfoPane.setPreferredSize(new Dimension(400,140));
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 1;
	pane.add(versionInfoPane, c);

	JPanel networkInfoPane = buildNetworkInfoPane();
	c.gridwidth = 2;
	c.gridheight = 2;
	c.gridx = 1;
	c.gridy = 0;
	pane.add(networkInfoPane, c);
	
	JPanel optionalFunctionPane = buildOptionalFunctionPane();
	optionalFunctionPane.setPreferredSize(new Dimension(400,120));
	c.gridwidth = 2;
	// gridheight is reset here because the network pane left it at 2.
	c.gridheight=1;
	c.gridx = 0;
	c.gridy = 2;
	pane.add(optionalFunctionPane, c);
	int deviceType = getDeviceType();
	switch(deviceType)
	{
		//只有这些设备显示Lcd面板
		case 5003:
		case 5000:
		case 3500:
			JPanel switchPane = buildLcdSwitchPane();
			switchPane.setPreferredSize(new Dimension(400,120));
			c.gridwidth = 1;
			c.gridheight=1;
			c.gridx = 2;
			c.gridy = 2;
			pane.add(switchPane, c);
			break;
	}

	
	return pane;
}
	
	/**
	 * 方法：构造屏幕面板
	 * 描述：
	 * @return
	 */
	private JPanel buildLcdSwitchPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jllcdSwitch = new JLabel(languageSet.getLanProperty("LCD Screen Mode"),
				SwingConstants.LEFT);
		jllcdSwitch.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jllcdSwitch,c);
		lcdSwitch = new JComboBox();
		// Item order fixes the selection indexes: 0 is Permanent and 1 is Power Saving.
		lcdSwitch.addItem("Permanent");
		lcdSwitch.addItem("Power Saving");
		lcdSwitch.setPreferredSize(new Dimension(220, 20));
		c.gridx = 1;
		pane.add(lcdSwitch,c);
		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("LcdSwitch Information")));
		return pane;
	}

	/**
	 * 方法：构造可选功能面板
	 * 描述：
	 * @return
	 */
	private JPanel buildOptionalFunctionPane() {
		// Row indexes grow with gridy, so any row that is not added shifts the rows below it up.
		final int deviceType = getDeviceType();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		int gridy = 0;
		JLabel jlExternalBoardType = new JLabel(
				languageSet.getLanProperty("Option Board Type"), SwingConstants.LEFT);
		jlExternalBoardType.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlExternalBoardType, c);
		gridy++;
		
		jcbExternalBoardType = new JComboBox();
		jcbExternalBoardType.setPreferredSize(new Dimension(160, 20));
		// Indexes 0 to 2 exist for every device, and 3 and 4 only for 5000 and 5003.
		// setExternal_board_type relies on this when it selects 3 or 4 only for those types.
		jcbExternalBoardType.addItem("NO Exist");
		jcbExternalBoardType.addItem("100M Single Out");
		jcbExternalBoardType.addItem("100M Single In");
		switch(deviceType)
		{
		case 5003:
		case 5000:
			jcbExternalBoardType.addItem("1000M In&Out");
			jcbExternalBoardType.addItem("100M Dual Out");
			break;
		}
		c.gridx = 1;
		pane.add(jcbExternalBoardType, c);
		
		switch(deviceType)
		{
		case 5000:
		case 5004:
		case 5002:
		case 5003:
			JLabel jlMuxFunction = new JLabel(
					languageSet.getLanProperty("Remux Function"), SwingConstants.LEFT);
			jlMuxFunction.setPreferredSize(new Dimension(120, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jlMuxFunction, c);
			gridy++;
			
			// jcbMuxFunction is created only for these four types. The listener switch below must
			// use the same list, or it would register on a component that was never built.
			jcbMuxFunction = new JComboBox();
			jcbMuxFunction.addItem("Disable");
			jcbMuxFunction.addItem("Enable");
			jcbMuxFunction.setPreferredSize(new Dimension(160, 20));
			c.gridx = 1;
			pane.add(jcbMuxFunction, c);
			break;
		}
		
		// Hidden at first and never hidden again here. It appears once the user changes either
		// combo so that it differs from the bean's value.
		final JLabel jlbexternal_board_type_tip = new JLabel(languageSet.getLanProperty("Maybe you need to reload the agent"));
		jlbexternal_board_type_tip.setForeground(Color.RED);
		jlbexternal_board_type_tip.setPreferredSize(new Dimension(325, 20));
		jlbexternal_board_type_tip.setVisible(false);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlbexternal_board_type_tip,c);
		gridy++;
		switch(deviceType)
		{
		case 5000:
		case 5004:
		case 5002:
		case 5003:
			jcbMuxFunction.addActionListener(new java.awt.event.ActionListener() { 
				 public void actionPerformed(java.awt.event.ActionEvent e) { 
					 // The focus check means selections made by code, such as the setters in
					 // displayValues, do not show the tip. Only changes made by the user do.
					 if(jcbMuxFunction.isFocusOwner())
					 {
						 if(systemInfoBean.getMux_function()!=getMux_function())
						 {
								jlbexternal_board_type_tip.setVisible(true);
						 }
					 }
				 } 
			 }); 
			break;
		}
		jcbExternalBoardType.addActionListener(new java.awt.event.ActionListener() { 
			 public void actionPerformed(java.awt.event.ActionEvent e) { 
				 if(jcbExternalBoardType.isFocusOwner())
				 {
					 if(systemInfoBean.getExternal_board_type()!=getExternal_board_type())
					 {
							jlbexternal_board_type_tip.setVisible(true);
					 }
				 }
			 } 
		 }); 
		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Optional Function")));
		return pane;
		
	}

	/**
	 * 方法：构造版本信息面板
	 * 描述：
	 * @return
	 */
	protected JPanel buildVersionInfoPane() {
		// Read from the bean while building, so a SystemInfo must already be available when the
		// pane is created.
		SystemInfo systemInfo = getSystemInfo();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		String mainVersion = systemInfo.getMainVersion();
		int gridy = 0;
		// The main version row is added only for non-empty text. Otherwise jtfMainVersion is not
		// created here, and the FPGA and MCU rows move up one row.
		if (null != mainVersion && !"".equals(mainVersion)) {
			JLabel jlMainVersion = new JLabel(languageSet
					.getLanProperty("Main Version"), SwingConstants.LEFT);
			jlMainVersion.setPreferredSize(new Dimension(120, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jlMainVersion, c);
			gridy++;
			jtfMainVersion = new JTextField();
			jtfMainVersion.setPreferredSize(new Dimension(160, 20));
			jtfMainVersion.setEditable(false);
			c.gridx = 1;
			pane.add(jtfMainVersion, c);
		}

		JLabel jlFpgaVn = new JLabel(languageSet
				.getLanProperty("FPGA Version"), SwingConstants.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlFpgaVn, c);
		gridy++;
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(160, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);

		JLabel jlMcuVn = new JLabel(languageSet
				.getLanProperty("MCU Version"), SwingConstants.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlMcuVn, c);
		gridy++;
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(160, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);

		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Version Information")));
		return pane;
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P5000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	
	/**
	 * 方法：处理动作事件
	 * 描述：
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		Object o=e.getSource();
		if(o==jbApply)
		{
			// The argument 1 is passed through to SystemInfoHandle as it stands.
			systemInfoHandleIF.applyAction(1);
		}
		else if(o==jbRefresh)
		{
			systemInfoHandleIF.refreshAction();
		}
		else if(o==jbReboot)
		{
			systemInfoHandleIF.rebootAction();
		}
		else if(o==jbLoad)
		{
			// Load and save go through the backup manager singleton, given this pane and the
			// bean's producer.
			BackupMgr4P5000.getInstance().loadFile(this, systemInfoBean.getProducer());
		}
		else if(o==jbSave)
		{
			BackupMgr4P5000.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
		else if(o==jbDefault)
		{
			systemInfoHandleIF.factorySetting();
		}
	}
	
	public String getSerialNumber() {
		// Returns the displayed text, which is the decimal form when setSerialNumber converted a
		// colon-separated value.
		return jtfSerialNumber.getText().trim();
		
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane#setSerialNumber(java.lang.String)
	 */
	public void setSerialNumber(String serialNumber) {
		// A colon-separated serial is reversed part by part, joined and read as hex, for example
		// "01:02" becomes "0201", which is 513. Without a colon the text is shown as is.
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
			// Parts that are not hex digits make BigInteger throw NumberFormatException;
			// displayValues catches it, and the fields after the serial are then left unset.
			BigInteger sn = new BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(String.valueOf(sn));
			return;
		}
		jtfSerialNumber.setText(serialNumber.trim());
	}

	public String getFpgaVersion() {
		// Reverses the dot-separated parts and joins them without separators. "01.02.03" returns
		// "030201", and text without a dot returns an empty string.
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] str1 = fpga.split("\\.");
		if (str1.length != 1) {
			String[] fv = new String[str1.length];
			for (int i = 0; i < str1.length; i++) {
				fv[i] = str1[str1.length - (i + 1)];
			}
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);

			}
		}
		return fVersion.toString();
	}

	public void setFpgaVersion(String fpgaVersion) {
		// Drops the last colon-separated part, reverses the rest and joins them with dots.
		// "03:02:01:00" gives fv = {"01","02","03"}, shown as "01.02.03". Without a colon the
		// field keeps its old text.
		String[] s = fpgaVersion.split(":");
		if (s.length != 1) {
			String[] fv = new String[s.length - 1];
			for (int i = 0; i < s.length - 1; i++) {
				fv[i] = s[s.length - (i + 2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for (int i = 0; i < fv.length; i++) {
				fVersion.append(fv[i]);
				if (i < fv.length - 1) {
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
			return;
		}
	}

	public String getMcuVersion() {
		// Same conversion as getFpgaVersion: "1.2" returns "21", and a single part returns an
		// empty string.
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String[] str2 = mcu.split("\\.");
		// Logs the part count on each call.
		logger.info("str's length = " + str2.length);
		if (str2.length != 1) {
			String[] mv = new String[str2.length];
			for (int i = 0; i < str2.length; i++) {
				mv[i] = str2[str2.length - (i + 1)];
			}

			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);

			}
		}
		return mVersion.toString();
	}

	public void setMcuVersion(String mcuVersion) {
		// Same conversion as setFpgaVersion: "04:03:00" shows "03.04", and a value without a colon
		// leaves the field unchanged.
		String[] s = mcuVersion.split(":");
		if (s.length != 1) {
			String[] mv = new String[s.length - 1];
			for (int i = 0; i < s.length - 1; i++) {
				mv[i] = s[s.length - (i + 2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for (int i = 0; i < mv.length; i++) {
				mVersion.append(mv[i]);
				if (i < mv.length - 1) {
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
			return;
		}
	}

	/**
	 * 方法：获取可选板子类型
	 * 描述：
	 * @return
	 */
	public int getExternal_board_type() {
		// Returns the selected index, or -1 when setExternal_board_type disabled the combo for an
		// unsupported value.
		if (jcbExternalBoardType.isEnabled()){
			return jcbExternalBoardType.getSelectedIndex();
		}
		return -1;
	}

	/**
	 * 方法：设置可选板子类型
	 * 描述：
	 * @param external_board_type
	 */
	public void setExternal_board_type(int external_board_type) {
		int deviceType = getDeviceType();
		// The low byte is the board kind, bits 8 to 15 the output port type, and bit 16 the
		// support flag. For example, 0x10101 has support 1, kind 1 and port type 1, so index 4 is
		// selected on 5000 or 5003.
		int external_board_type_value = external_board_type & 0x0ff;
		boolean support = ((external_board_type >> 16) & 0x1) == 1;
		if(support) {
			jcbExternalBoardType.setEnabled(true);
			if (external_board_type_value == 0) {
				jcbExternalBoardType.setSelectedIndex(0);
			}else if(external_board_type_value == 2){
				jcbExternalBoardType.setSelectedIndex(2);
			}else if(external_board_type_value == 1){
				int ipOutPortType = (external_board_type & 0xff00)>>8;
				if(ipOutPortType == 0){
					jcbExternalBoardType.setSelectedIndex(1);
				}else if(ipOutPortType == 1){
					// On other device types the combo stays enabled but its selection is not
					// changed, because indexes 3 and 4 were never added for them.
					switch(deviceType)
					{
					case 5003:
					case 5000:
						jcbExternalBoardType.setSelectedIndex(4);
						break;
					}
				}
			}else if(external_board_type_value == 3){
				switch(deviceType)
				{
				case 5003:
				case 5000:
					jcbExternalBoardType.setSelectedIndex(3);
					break;
				}
			}else{
				// Kinds above 3 disable the combo even when support is set.
				jcbExternalBoardType.setEnabled(false);
			}
		} else {
			jcbExternalBoardType.setEnabled(false);
		}
	}

//	从Bean获取设备类型
	private int getDeviceType()
	{
		
		// Read from the bean on each call, so every layout and display decision depends on a
		// non-null bean.
		return systemInfoBean.getDeviceType();
	}

	/**
	 * 获取SystemInfoBean
	 * @return the systemInfoBean
	 */
	public P5000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
	
	public SystemInfoDisposeIF getSystemHandle() {
		return this.systemInfoHandleIF;
	}

	/**
	 * 获取SystemInfo
	 * @return
	 */
	private SystemInfo getSystemInfo() {
		// buildVersionInfoPane uses this to decide whether to add the main version row.
		return systemInfoBean.getSystemInfo();
	}

}
