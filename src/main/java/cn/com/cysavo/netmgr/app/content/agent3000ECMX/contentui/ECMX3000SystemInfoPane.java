/*
 * Device-specific version of SystemInfoPane that replaces the device-information block and the
 * button row. The bean constructor builds the layout and registers the pane with the bean via
 * setUI. It then wires the buttons and fills the inherited fields from the bean, subscribing to
 * the bean's property changes. Apply, Refresh and Default go through actionPerformed to a
 * SystemInfoHandle held in the inherited systemInfoHandleIF; Load and Save use separate listener
 * objects given this pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadSystemInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveSystemInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ECMX3000SystemInfoPane extends SystemInfoPane {

	private ECMX3000SystemInfoBean systemInfoBean = null;

	public ECMX3000SystemInfoPane(ECMX3000SystemInfoBean systemInfoBean) {

		// this() builds the layout (buildUI, which calls the overridden build methods). The buttons
		// therefore already exist before initListener runs.
		this();

		this.systemInfoBean = systemInfoBean;
		this.systemInfoBean.setUI(this);

		initListener();
		displayValues();

	}

	public ECMX3000SystemInfoPane() {
		super();
		// Used alone by main; systemInfoBean then stays null, so no listeners are attached and no
		// values are shown.
		buildUI();
	}

	private void initListener() {

		this.systemInfoHandleIF = new SystemInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbDefault.addActionListener(this);

		LoadSystemInfoListener loadListener = new LoadSystemInfoListener(this);
		jbLoad.addActionListener(loadListener);

		SaveSystemInfoListener saveListener = new SaveSystemInfoListener(this);
		jbSave.addActionListener(saveListener);
		
	}

	private void displayValues() {

		if (systemInfoBean == null)
			return;

		try {

			// Registered before the setters run, so later bean property changes reach this pane,
			// which therefore must act as a PropertyChangeListener. An exception in any setter
			// skips the rest but keeps this registration.
			systemInfoBean.addPropertyChangeListener(this);
			// unitName
			setUnitName(systemInfoBean.getUnitName());

			// mcuVersion
			setMcuVersion(systemInfoBean.getMcuVersion());

			// fpgaVersion
			setFpgaVersion(systemInfoBean.getFpgaVersion());

			// deviceIp
			setDeviceIp(systemInfoBean.getDeviceIp());

			// subnetMask
			setSubnetMask(systemInfoBean.getSubnetMask());

			// gateway
			setGateway(systemInfoBean.getGateway());

			// mac
			setMacAddress(systemInfoBean.getMacAddress());

			// trapIp
			setTrapIp(systemInfoBean.getTrapIp());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Here the block holds only the unit name row, laid out with the inherited shared constraints
	 * c.
	 */
	protected JPanel buildDeviceInfoPane() {

		JPanel p = new JPanel();

		p.setLayout(new GridBagLayout());

		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		p.add(jlUnitName, c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		p.add(jtfUnitName, c);

		p.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));
		return p;
	}

	/**
	 * actionPerformed compares each event against these buttons' own getActionCommand values, so
	 * these strings can change without breaking dispatch.
	 */
	protected JPanel buildButtonPane() {

		JPanel p = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		p.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		p.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		p.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		p.add(jbSave);

		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText(languageSet
				.getLanProperty("Resume Factory Setup"));
		p.add(jbDefault);

		return p;
	}

	public static void main(String[] args) {
		new PropertySet();
		javax.swing.JFrame frame = new javax.swing.JFrame("KKK");
		frame.getContentPane().add(new ECMX3000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public ECMX3000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public void actionPerformed(ActionEvent event) {

		String command = event.getActionCommand();

		// Apply needs the SystemInfoHandle cast for applyAction, so any other systemInfoHandleIF
		// type would throw ClassCastException here; Refresh and Default go through the interface.
		if (command.equals(jbApply.getActionCommand())) {
			((SystemInfoHandle) this.systemInfoHandleIF).applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			this.systemInfoHandleIF.refreshAction();
		} else if (command.equals(jbDefault.getActionCommand())) {
			this.systemInfoHandleIF.factorySetting();
		}
	}

}
