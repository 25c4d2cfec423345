/*
 * Shows and edits a device's system parameters: name, serial and module numbers, firmware
 * versions, network settings and chassis temperature, all read from a DTM2008SystemInfoBean. The
 * constructor builds the UI, registers with the bean, wires the six buttons to this pane, then
 * fills the fields. actionPerformed sends apply, refresh, factory default and reboot to a
 * SystemInfoHandle, and sends load and save to the backup manager singleton. Firmware versions
 * arrive colon-separated and are shown dotted in reversed order, and the getters reverse the
 * dotted text back.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.SystemInfoHandle;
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

/**
 * 获取和设置设备所支持的主要参数：
 * <ul>
 * <li>设备箱体温度等硬件参数属性</li>
 * <li>主板软件、FPGA底层软件版本号</li>
 * <li>远程控制设备所需要的IP、网关、MAC等网络参数</li>
 * </ul>
 */
public class DTM2008SystemInfoPane extends SystemInfoPane {

	private static final long serialVersionUID = 1L;
	
	private DTM2008SystemInfoBean systemInfoBean;
	
	/**
	 * 构建页面和对象
	 * 
	 * @param systemInfoBean
	 */
	public DTM2008SystemInfoPane(DTM2008SystemInfoBean systemInfoBean) {
		super();
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI ( this );
		initListener();
		displayValues();
	}
	
	/**
	 * Empty constructor
	 */
	public DTM2008SystemInfoPane() {
		super();
	}
	
	/**
	 * 监听事件初始化，包含监听systemInfoBean，和其中按钮监听
	 */
	private void initListener() {
		// The handler is created before the buttons are wired, so it already exists when the first
		// action arrives.
		systemInfoHandleIF = new SystemInfoHandle(this);
		
		systemInfoBean.addPropertyChangeListener(this);

		// This pane listens to all six buttons itself, and actionPerformed tells them apart by
		// source identity.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
	}
	
	/**
	 * 设置设备信息等参数
	 */
	private void displayValues() {
		// Returns at once when no bean is attached. Any exception thrown while filling the fields
		// is printed and swallowed.
		if ( systemInfoBean == null )
			return;
		
		try {
			// 设置设备信息等参数
			setUnitName ( systemInfoBean.getUnitName() );
			setSerialNumber ( systemInfoBean.getSerialNumber() );
			setModuleNumber ( systemInfoBean.getModuleNumber() );
			
			SystemInfo systemInfo = systemInfoBean.getSystemInfo ( );
			displaySystemInfo ( systemInfo );
			
			// 硬件版本号等信息
			setFpgaVersion ( systemInfoBean.getFpgaVersion() );
			setMcuVersion ( systemInfoBean.getMcuVersion() );

			// 网络传输等信息
			setDeviceIp( systemInfoBean.getDeviceIp() );
			setSubnetMask( systemInfoBean.getSubnetMask() );
			setMacAddress( systemInfoBean.getMacAddress() );
			setGateway ( systemInfoBean.getGateway() );
			setTrapIp( systemInfoBean.getTrapIp() );
			
			// 箱体温度等设备硬件环境数据
			setChestTemperature( systemInfoBean.getChestTemperature() );
			
			systemInfo = null;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * 构建设备信息面板
	 * 
	 * @return
	 */
	protected JPanel buildDeviceInfoPane () {
		// Lays out four label-and-field rows on grid rows 0 to 3, with labels in column 0 and
		// fields in column 1. The serial number field is disabled, the module number field is
		// read-only, and the temperature is shown as a checkbox.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);

		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("Device Name"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		jtfSerialNumber.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);
		
		JLabel jlModuleNumber = new JLabel(languageSet.getLanProperty("Module Number"), JLabel.LEFT);
		jlModuleNumber.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlModuleNumber, c);
		jtfModuleNumber = new JTextField();
		jtfModuleNumber.setEditable(false);
		jtfModuleNumber.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfModuleNumber, c);

		JLabel jlChassisTemperature = new JLabel(languageSet.getLanProperty("Temperature"), JLabel.LEFT);
		jlChassisTemperature.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlChassisTemperature, c);
		jcbChestTemperature = new JCheckBox();
		jcbChestTemperature.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jcbChestTemperature, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Info")));
		
		return pane;
	}
	
	/**
	 * 版本信息面板
	 * 
	 * @return
	 */
	protected JPanel buildVersionInfoPane() {
		// The main-version row is added only when the bean's main version is non-null and
		// non-empty; otherwise jtfMainVersion is not created here. gridy advances only for rows
		// actually added. For example, with a main version the rows are 0, 1 and 2; without one,
		// MCU takes row 0 and FPGA row 1. This method reads systemInfoBean, so the bean must be
		// set before it runs.
		SystemInfo systemInfo = getSystemInfo();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);
		int gridx = 0;
		int gridy = 0;
		String mainVersion = systemInfo.getMainVersion();
		if ( mainVersion != null	&&	!"".equals ( mainVersion ) ) {
			JLabel jlMainVersion = new JLabel(languageSet.getLanProperty("Main Version"), JLabel.LEFT);
			jlMainVersion.setPreferredSize(new Dimension(140, 20));
			c.gridwidth = 1;
			c.gridx = gridx;
			c.gridy = gridy;
			gridy ++;
			pane.add(jlMainVersion, c);
			jtfMainVersion = new JTextField();
			jtfMainVersion.setPreferredSize(new Dimension(135, 20));
			jtfMainVersion.setEditable(false);
			c.gridx = 1;
			pane.add(jtfMainVersion, c);
		}
		
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), JLabel.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(140, 20));
		c.gridx = gridx;
		c.gridy = gridy;
		gridy ++;
		pane.add(jlMcuVn, c);
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);
		
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"), JLabel.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(140, 20));
		c.gridx = gridx;
		c.gridy = gridy;
		gridy ++;
		pane.add(jlFpgaVn, c);
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
		
		return pane;
	}

	/**
	 * main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Opens the pane in a frame through the empty constructor, which attaches no bean and
		// wires no buttons.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008SystemInfoPane());
		frame.setDefaultCloseOperation(frame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * 事件监听
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		
		if ( o == jbApply ) {
			// The argument 1 is passed to the handler unchanged.
			systemInfoHandleIF.applyAction ( 1 );
			
		} else if ( o == jbRefresh ) {
			systemInfoHandleIF.refreshAction();
			
		} else if ( o == jbDefault ) {
			systemInfoHandleIF.factorySetting();

		} else if ( o == jbReboot ) {
			systemInfoHandleIF.rebootAction();
			
		} else if ( o == jbLoad ) {
			// Loading and saving go through the backup manager singleton, using the producer taken
			// from the bean.
			BackupMgr4Dtm2008.getInstance().loadFile( this, systemInfoBean.getProducer() );

		} else if ( o == jbSave ) {
			BackupMgr4Dtm2008.getInstance().saveFile( this, systemInfoBean.getProducer() );
		}
	}

	/**
	 * 
	 * @param fpgaVersion
	 */
	public void setFpgaVersion(String fpgaVersion) {
		// 将冒号分隔的版本号逆序转化成点分形式

		if( fpgaVersion != null ) {
			// The text is split on colons, the last part is dropped, the remaining parts are
			// reversed, and they are joined with dots. For example, "1:2:3:4" gives [1,2,3,4]; the
			// loop picks s[2], s[1], s[0] and writes "3.2.1". Null input, or input with no colon,
			// leaves the field unchanged.
			String []s = fpgaVersion.split( ":" );
			if ( s.length!=1 ) {
				String fv[] = new String[s.length-1] ;
				for( int i = 0; i < s.length -1; i++ ) {
					fv[i] = s[s.length-(i+2)];
				}
				StringBuffer fVersion = new StringBuffer() ;
				for( int i = 0; i < fv.length; i++ ) {
					fVersion.append ( fv[i] );
					if( i < fv.length -1 )
						fVersion.append ( "." );
				}
				jtfFpgaVn.setText( fVersion.toString() );
			}
		}

	}
	
	/**
	 * 
	 * @return
	 */
	public String getFPGAVersion() {
		// 将点分版本号逆序拼接

		StringBuffer fVersion = new StringBuffer();
		// The trimmed text is split on literal dots, and all parts are reversed and concatenated
		// with no separator. For example, "3.2.1" returns "123". Text with no dot returns an empty
		// string.
		String fpga = jtfFpgaVn.getText().trim();

		String []str = fpga.split( "\\." );
		if ( str.length!=1 ) {
			String fv[] = new String[str.length] ;
			for( int i=0; i<str.length; i++ ) {
				fv[i] = str[str.length-(i+1)];
			}


			for( int i = 0; i < fv.length; i++ ) {
				fVersion.append ( fv[i] );
			}
		}
		
		return fVersion.toString();
	}

	/**
	 * 
	 * @param mcuVersion
	 */
	public void setMcuVersion(String mcuVersion) {
		// 将冒号分隔的版本号逆序转化成点分形式

		if( mcuVersion != null ) {
			// Applies the same colon-to-dotted reversal as setFpgaVersion, but to the MCU field.
			// For example, "1:2:3:4" shows as "3.2.1".
			String []s = mcuVersion.split( ":" );
			if ( s.length!=1 ) {
				String mv[] = new String[s.length-1] ;
				for( int i = 0; i < s.length -1; i++ ) {
					mv[i] = s[s.length-(i+2)];
				}
				StringBuffer mVersion = new StringBuffer() ;
				for( int i = 0; i < mv.length; i++ ) {
					mVersion.append ( mv[i] );
					if( i < mv.length -1 )
						mVersion.append ( "." );
				}
				jtfMcuVn.setText( mVersion.toString() );
			}
		}
	}
	
	/**
	 * 
	 * @return
	 */
	public String getMCUVersion() {
		// 将点分版本号逆序拼接

		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String []str = mcu.split( "\\." );

		// Logs how many dot-separated parts were found before they are reversed.
		logger.info( "str's length = " + str.length );
		// Works like getFPGAVersion. For example, "3.2.1" returns "123", and a value with no dot
		// returns an empty string.
		if ( str.length!=1 ) {
			String mv[] = new String[str.length] ;
			for( int i = 0; i < str.length; i++ ) {
				mv[i] = str[str.length-(i+1)];
			}

			for( int i = 0; i < mv.length; i++ ) {
				mVersion.append ( mv[i] );
			}
		}

		return mVersion.toString();
	}

	/**
	 * 
	 * @return
	 */
	public SystemInfoDisposeIF getSystemHandle() {
		// Returns the handler created in initListener; it is null when the empty constructor was
		// used.
		return systemInfoHandleIF;
	}
	
	/**
	 * 
	 * @return
	 */
	public DTM2008SystemInfoBean getSystemInfoBean(){
		return systemInfoBean;
	}
	
	/**
	 * 
	 * @return
	 */
	private SystemInfo getSystemInfo() {
		// Reads from the bean on each call, so systemInfoBean must be non-null.
		return systemInfoBean.getSystemInfo();
	}

}
