/*
 * Shows and edits a TM1300 unit's system information: device, version and network panels above a
 * row of action buttons, plus a QAM or COFDM version field when the first modulation output's mode
 * is 1 or 2. The constructor stores both beans, lays out the UI, registers with the system-info
 * bean, wires the buttons and copies the bean's values into the fields. Button clicks go through
 * actionPerformed to a SystemInfoHandle or to the BackupMgr4Tm1300 singleton. Bean property
 * changes arrive through propertyChange. The modulation output mode is re-read from the modulation
 * bean each time it is needed, so the layout and later updates both follow its current value.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.SystemInfoHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TM1300SystemInfoPane extends SystemInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the values shown; destroy sets it to null.
	 */
	private TM1300SystemInfoBean systemInfoBean;

	/**
	 * Its first modulation output decides whether the modulation version row exists.
	 */
	private TM1300ModulationOutInfoBean modulationOutInfoBean;
	
	/**
	 * Created only when the mode is 1 or 2 and otherwise left null, which is why every write to it
	 * is guarded by the mode.
	 */
	private JTextField jtfModulationOutputVersion;
	
	public TM1300SystemInfoPane(TM1300SystemInfoBean systemInfoBean, TM1300ModulationOutInfoBean modulationOutInfoBean) {
		super();
		
		this.systemInfoBean = systemInfoBean;
		this.modulationOutInfoBean = modulationOutInfoBean;
		
		// buildUI must run first: initListener attaches to buttons it creates and displayValue
		// writes into its fields.
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Leaves both beans null and builds nothing.
	 */
	public TM1300SystemInfoPane() {
		super();
	}

	private void initListener() {
		
		systemInfoHandleIF = new SystemInfoHandle(this);
		systemInfoBean.addPropertyChangeListener(this);
		
		// All six buttons share this pane as their listener; actionPerformed tells them apart by
		// source object, not by action command.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}

	private void displayValue() {
		
		if (systemInfoBean == null) {
			return;
		}
		
		// One try covers every setter, so a failure prints its stack trace and skips all the
		// fields after it.
		try {
			
			this.setUnitName(systemInfoBean.getUnitName());
			
			this.setSerialNumber(systemInfoBean.getSerialNumber());
			
			this.setFpgaVersion(systemInfoBean.getFpgaVersion());
			
			this.setMcuVersion(systemInfoBean.getMcuVersion());
			
			this.setDeviceIp(systemInfoBean.getDeviceIp());
			
			this.setSubnetMask(systemInfoBean.getSubnetMask());
			
			this.setGateway(systemInfoBean.getGateway());
			
			this.setMacAddress(systemInfoBean.getMacAddress());
			
			this.setTrapIp(systemInfoBean.getTrapIp());
			
			this.setHardwareVersion(systemInfoBean.getHardwareVersion());
			
			// Same mode test as buildVersionInfoPane, so the version is written only when its
			// field was created.
			if (getModulationOutputMode() == 1 || getModulationOutputMode() == 2) {
				this.setModulationOutputVersion(systemInfoBean.getModulationOutputVersion());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected JPanel buildCenterPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Device and version panels stack in column 0 at 160 pixels each; the network panel sits
		// at column 2 spanning two rows at 320, matching their combined height.
		JPanel deviceInfoPane = buildDeviceInfoPane();
		deviceInfoPane.setPreferredSize(new Dimension(360, 160));
		
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(deviceInfoPane, c);

		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize(new Dimension(360, 160));
		
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(versionInfoPane, c);

		JPanel networkInfoPane = buildNetworkInfoPane();
		networkInfoPane.setPreferredSize(new Dimension(450, 320));

		c.gridwidth = 2;
		c.gridheight = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(networkInfoPane, c);

		return pane;
	}

	protected JPanel buildVersionInfoPane() {
		
		// Read once, so the label choice and the extra row below use the same mode.
		int modulationOutputMode = getModulationOutputMode();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlFpgaVn = new JLabel(
				languageSet.getLanProperty("FPGA Version"),
				SwingConstants.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlFpgaVn, c);

		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);

		JLabel jlMcuVn = new JLabel(
				languageSet.getLanProperty("MCU Version"),
				SwingConstants.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMcuVn, c);

		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);

		// Mode 1 labels the row QAM and mode 2 labels it COFDM; any other mode leaves only the
		// FPGA and MCU rows.
		if (modulationOutputMode == 1 || modulationOutputMode == 2) {
			
			JLabel jlModulationOutputVersion = null;
			if (modulationOutputMode == 1) {
				jlModulationOutputVersion = new JLabel(
						languageSet.getLanProperty("QAM Version"),
						SwingConstants.LEFT);
			}
			else if (modulationOutputMode == 2) {
				jlModulationOutputVersion = new JLabel(
						languageSet.getLanProperty("COFDM Version"),
						SwingConstants.LEFT);
			}
			jlModulationOutputVersion.setPreferredSize(new Dimension(110, 20));
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlModulationOutputVersion, c);

			jtfModulationOutputVersion = new JTextField();
			jtfModulationOutputVersion.setPreferredSize(new Dimension(135, 20));
			jtfModulationOutputVersion.setEditable(false);
			c.gridx = 1;
			pane.add(jtfModulationOutputVersion, c);
		}
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Version Information")));
		return pane;
	}

	protected JPanel buildButtonPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		northPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Reboot sits alone, right-aligned above a separator, apart from the five data buttons in
		// the south row.
		jbReboot = new JButton(
				languageSet.getLanProperty("Device Reboot Unit"));
		jbReboot.setActionCommand("reboot");
		jbReboot.setToolTipText("reboot");
		jbReboot.setAlignmentX(0.97f);

		northPanel.add(jbReboot);

		pane.add(northPanel, BorderLayout.NORTH);
		JSeparator s = new JSeparator();
		pane.add(s, BorderLayout.CENTER);

		JPanel southPanel = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		southPanel.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		southPanel.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get the config from the file");
		southPanel.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save the config to the file");
		southPanel.add(jbSave);

		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText("Default");
		southPanel.add(jbDefault);

		pane.add(southPanel, BorderLayout.SOUTH);
		
		return pane;
	}

	/**
	 * Apply passes 1 to the handler; Load and Save pass this pane and the bean's producer to the
	 * backup manager.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			systemInfoHandleIF.applyAction(1);
		}
		else if (o == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		}
		else if (o == jbLoad) {
			BackupMgr4Tm1300.getInstance().loadFile(this, systemInfoBean.getProducer());
		}
		else if (o == jbSave) {
			BackupMgr4Tm1300.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
		else if (o == jbDefault) {
			systemInfoHandleIF.factorySetting();
		}
		else if (o == jbReboot) {
			systemInfoHandleIF.rebootAction();
		}
	}

	/**
	 * The superclass handles the shared properties first; only qamVersion is added here, and it
	 * serves the COFDM version too because setModulationOutputVersion treats modes 1 and 2 alike.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		super.propertyChange(evt);
		
		if ("qamVersion".equals(evt.getPropertyName())) {
			setModulationOutputVersion((String) evt.getNewValue());
		}
	}

	/**
	 * A null version keeps the previous text rather than clearing the field.
	 */
	public void setHardwareVersion(String hardwareVersion) {
		
		if (hardwareVersion != null) {
			jtfHardwareVn.setText(hardwareVersion);
		}
	}

	/**
	 * Other modes skip the write because jtfModulationOutputVersion was never created for them; a
	 * null version also leaves the field as it was.
	 */
	private void setModulationOutputVersion(String qamVersion) {
		
		int modulationOutputMode = getModulationOutputMode();
		
		switch (modulationOutputMode) {
		
			case 0x01: //QAM
			case 0x02: //COFDM
				if (qamVersion != null) {
					jtfModulationOutputVersion.setText(qamVersion);
				}
				break;
		}
	}

	/**
	 * Clears the bean and language references, so getSystemInfoBean returns null afterwards.
	 */
	public void destroy() {
		systemInfoBean = null;
		languageSet = null;
	}

	/**
	 * Exposes the SystemInfoHandle that initListener created.
	 */
	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}

	/**
	 * Uses element 0 of the modulation outputs; an empty list makes Vector.elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int getModulationOutputMode() {
		
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		
		return modulationOutputInfo.getOutputMode();
	}

	public TM1300SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
