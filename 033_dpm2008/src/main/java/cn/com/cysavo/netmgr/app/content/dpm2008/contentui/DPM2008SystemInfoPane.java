/*
 * Swing pane that shows and edits a device's system information and sends its button actions
 * onward. The bean constructor links the pane and the bean in both directions, attaches the button
 * listeners and copies the bean's values into the fields. Button clicks go through actionPerformed
 * either to a SystemInfoHandle or to a new BackupMgr4Dpm2008 for load and save. The version
 * setters turn colon-separated strings into dotted text, and the matching getters turn the dotted
 * text back into a plain digit string.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DPM2008SystemInfoPane extends SystemInfoPane {
	/**
	 * Stays null when the no-argument constructor is used; displayValues then returns at once, and
	 * the load and save branches call getProducerIF on it.
	 */
	private DPM2008SystemInfoBean systemInfoBean = null;
	
	public DPM2008SystemInfoPane(DPM2008SystemInfoBean systemInfoBean) {
		// The no-argument constructor has an empty body, so the steps run in this order: store the
		// bean, set the back-reference on the bean, attach listeners, then show values.
		// displayValues checks the bean, so it has to run after the assignment.
		this();
		this.systemInfoBean = systemInfoBean;

		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Used by main and by the factory when no bean is present; it attaches no button listeners, so
	 * the buttons never reach actionPerformed.
	 */
	public DPM2008SystemInfoPane() {
	}

	private void initListener() {
		// systemInfoHandleIF is created only here, so the apply, refresh, reboot and default
		// branches of actionPerformed depend on this having run.
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	private void displayValues() {
		if (systemInfoBean == null)
			return;
		try {
			
			// Registers this pane for the bean's property changes before the first values are
			// copied in.
			systemInfoBean.addPropertyChangeListener(this);
			// Any setter that gets a null value throws NullPointerException; the catch below
			// prints it and every field after that setter keeps its old text. For example, a null
			// serial number leaves the group number through the chest temperature unset.
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setDeviceGroupNum(systemInfoBean.getDeviceGroupNum());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setMacAddress(systemInfoBean.getMacAddress());
			setGateway(systemInfoBean.getGateway());		
			setTrapIp(systemInfoBean.getTrapIp());
			setModuleNumber(systemInfoBean.getModuleNumber());
			setChestTemperature(systemInfoBean.getChestTemperature());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Device info goes at column 0 row 0 with version info under it at row 1. Network info sits at
	 * column 2, spanning two columns and two rows, so its height of 330 sits beside the 180 plus
	 * 140 of the left column.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout( new GridBagLayout() );
		JPanel deviceInfoPane = buildDeviceInfoPane();
		deviceInfoPane.setPreferredSize( new java.awt.Dimension( 300, 180 ) );
		// c is a shared constraints object, and its values carry over from the previous add. Each
		// field that matters is set again before each add, and gridheight stays at 2 after the
		// network pane.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add( deviceInfoPane, c );

		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize( new java.awt.Dimension( 300, 140 ) );
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add( versionInfoPane, c );

		JPanel networkInfoPane = buildNetworkInfoPane();
		networkInfoPane.setPreferredSize( new java.awt.Dimension( 390, 330 ) );
		c.gridwidth = 2;
		c.gridheight = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add( networkInfoPane, c );
		return pane;
	}

	/**
	 * Builds five label and field rows in a two-column grid: labels in column 0, inputs in column
	 * 1, rows 0 to 4. The module number and chest temperature labels use fixed English text rather
	 * than languageSet lookups.
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout( new GridBagLayout() );
		jlUnitName = new JLabel( languageSet.getLanProperty("UnitName"), JLabel.LEFT );
		
		jlUnitName.setPreferredSize( new Dimension( 110, 20 ) );
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add( jlUnitName, c );

		jtfUnitName = new UnitNamerField( 24 );
		jtfUnitName.setPreferredSize( new Dimension( 135, 20 ) );
		c.gridx = 1;
		pane.add( jtfUnitName, c );

		jlSerialNumber = new JLabel( languageSet.getLanProperty("Serial Number"), JLabel.LEFT );
		jlSerialNumber.setPreferredSize( new Dimension( 110, 20 ) );
		c.gridx = 0;
		c.gridy = 1;
		pane.add( jlSerialNumber, c );

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize( new Dimension( 135, 20 ) );
		// Disabled, so the serial number is display only; the module number field below is made
		// non-editable instead.
		jtfSerialNumber.setEnabled(false);
		c.gridx = 1;
		pane.add( jtfSerialNumber, c );

		jlDeviceGroupNum = new JLabel( languageSet.getLanProperty("Device GroupNum"), JLabel.LEFT );
		jlDeviceGroupNum.setPreferredSize( new Dimension( 110, 20 ) );
		c.gridx = 0;
		c.gridy = 2;
		pane.add( jlDeviceGroupNum, c );

		jtfDeviceGroupNum = new JTextField();
		jtfDeviceGroupNum.setPreferredSize( new Dimension( 135, 20 ) );
		c.gridx = 1;
		pane.add( jtfDeviceGroupNum, c );
		
		jlModuleNumber = new JLabel( "Module Number", JLabel.LEFT );
		jlModuleNumber.setPreferredSize( new Dimension( 110, 20 ) );
		c.gridx = 0;
		c.gridy = 3;
		pane.add( jlModuleNumber, c );

		jtfModuleNumber = new JTextField();
		jtfModuleNumber.setEditable(false);
		jtfModuleNumber.setPreferredSize( new Dimension( 135, 20 ) );
		c.gridx = 1;
		pane.add( jtfModuleNumber, c );
		
		jlChestTemperature = new JLabel( "Chest Temperature", JLabel.LEFT );
		jlChestTemperature.setPreferredSize( new Dimension( 110, 20 ) );
		c.gridx = 0;
		c.gridy = 4;
		pane.add( jlChestTemperature, c );

		jcbChestTemperature = new JCheckBox();
		jcbChestTemperature.setPreferredSize( new Dimension( 135, 20 ) );
		c.gridx = 1;
		pane.add( jcbChestTemperature, c );

		pane.setBorder( BorderFactory.createTitledBorder( 
			languageSet.getLanProperty("Device Info") ) );
		return pane;
	}
	
	// Colon-separated hex bytes, least significant first, shown as a decimal number
	public void setSerialNumber( String serialNumber ) {
		// Example: "01:02:03" reverses to 03, 02, 01, joins to "030201" and parses to 197121. A
		// string with no colon gives one part and leaves the field unchanged.
		String[] parts = serialNumber.split( ":" );
		if( parts.length != 1 ) {
			String[] sNum = new String[ parts.length ];
			for( int i = 0; i < parts.length; i++ ) {
				sNum[ i ] = parts[ parts.length - ( i + 1 ) ];
			}
			StringBuffer sNumber = new StringBuffer();
			for( int i = 0; i < sNum.length; i++ ) {
				sNumber.append( sNum[ i ] );
			}
			
			// Parsing throws NumberFormatException on non-hex parts.
			java.math.BigInteger sn = new java.math.BigInteger( sNumber.toString(), 16);
			jtfSerialNumber.setText( String.valueOf(sn ) );
		}
	}
	
	
	// Reverses the colon-separated parts, drops the last one and joins the rest with dots
	public void setFpgaVersion( String fpgaVersion ) {
		// Example: "1:2:3:0" gives four parts, fv receives parts[2], parts[1] and parts[0], and
		// the field shows "3.2.1". A string with no colon leaves the field unchanged.
		String[] parts = fpgaVersion.split( ":" );
		if( parts.length != 1 ) {
			String[] fv = new String[parts.length - 1];
			for( int i = 0; i < ( parts.length-1); i++ ) {
				fv[ i ] = parts[ parts.length - (i + 2) ];
			}
			StringBuffer fVersion = new StringBuffer();
			for( int i = 0; i < fv.length; i++ ) {
				fVersion.append( fv[ i ] );
				if( i < ( fv.length - 1 ) )
					fVersion.append( "." );
			}
			jtfFpgaVn.setText( fVersion.toString() );
		}	
	}
	
	/**
	 * Reverses the dotted parts and joins them with no separator, so "3.2.1" returns "123". Text
	 * without a dot, including an empty field, returns an empty string. The part that
	 * setFpgaVersion dropped is not restored.
	 */
	public String  getFPGAVersion( ) {
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] parts = fpga.split( "\\." );
		if( parts.length != 1 ) {
			String[] fv = new String[parts.length ];
			for( int i = 0; i < parts.length; i++ ) {
				fv[ i ] = parts[ parts.length - (i + 1) ];
			}
			
			for( int i = 0; i < fv.length; i++ ) {
				fVersion.append( fv[ i ] );
			}
		}
		return fVersion.toString();
	}
	
	/**
	 * Same transformation as setFpgaVersion, written to the MCU field: "4:5:9" shows "5.4".
	 */
	public void setMcuVersion( String mcuVersion ) {
		String[] parts = mcuVersion.split( ":" );
		if( parts.length != 1 ) {
			String[] mv = new String[ parts.length-1 ];
			for( int i = 0; i < ( parts.length-1 ); i++ ) {
				mv[ i ] = parts[ parts.length - (i + 2) ];
			}
			StringBuffer mVersion = new StringBuffer();
			for( int i = 0; i < mv.length; i++ ) {
				mVersion.append( mv[ i ] );
				if( i < ( mv.length - 1 ) )
					mVersion.append( "." );
			}
			jtfMcuVn.setText( mVersion.toString() );
		}
	}
	/**
	 * Same as getFPGAVersion but reads the MCU field and also logs the part count: "5.4" returns
	 * "45".
	 */
	public String getMCUVersion() {
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String[] parts = mcu.split( "\\." );
		logger.info( "str's length = " + parts.length );
		if( parts.length != 1 ) {
			String[] mv = new String[parts.length ];
			for( int i = 0; i < parts.length; i++ ) {
				mv[ i ] = parts[ parts.length - (i + 1) ];
			}
			
			for( int i = 0; i < mv.length; i++ ) {
				mVersion.append( mv[ i ] );
			}
			
		}
		return mVersion.toString();
	}
	
	/**
	 * Opens the pane alone in a frame with no bean, so no values are shown and the buttons have no
	 * listeners.
	 */
	public static void main(java.lang.String[] args) {
		javax.swing.JFrame frame = new javax.swing.JFrame( "SystemInfoPane" );
		frame.getContentPane().add( new DPM2008SystemInfoPane() );
		frame.setDefaultCloseOperation( javax.swing.JFrame.DISPOSE_ON_CLOSE );
		frame.pack();
		frame.setVisible( true );
	}

	@Override
	public void actionPerformed( ActionEvent event ) {
		// Dispatches by comparing the event source with each button by identity; a source that
		// matches none of them does nothing.
		Object o = event.getSource();
		       if ( o == jbApply ) {
			systemInfoHandleIF.applyAction();
		} else if ( o == jbRefresh ) {
			systemInfoHandleIF.refreshAction();
		} else if ( o == jbReboot ) {
			systemInfoHandleIF.rebootAction();
		} else if ( o == jbDefault ) {
			systemInfoHandleIF.factorySetting();
		} else if ( o == jbLoad ) {
			/* load values */
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			// Each load creates a new backup manager and passes it this pane and the bean's
			// producer, so the bean must be non-null here.
			mgr.loadFile( this, systemInfoBean.getProducerIF() );
		} else if ( o == jbSave ) {
			/* saved values */
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			// Save works like load, with a new manager created on each click.
			mgr.saveFile( this, systemInfoBean.getProducerIF() );
		}
	}

	/**
	 * Returns null for a pane built without a bean.
	 */
	public DPM2008SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

}
