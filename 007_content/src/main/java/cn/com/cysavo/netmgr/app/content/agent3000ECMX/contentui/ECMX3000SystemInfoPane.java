/*
 * Shows and edits a device's system settings: a unit-name field plus buttons to apply, refresh,
 * load, save and restore factory defaults. The bean-taking constructor builds the widgets, links
 * the pane to the bean, wires the buttons and then fills the fields from the bean. Apply, Refresh
 * and Default come back to actionPerformed here and are passed on to a SystemInfoHandle. Load and
 * Save go to their own listeners instead. The factory's batch step later reaches the same handle
 * through getSystemHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadSystemInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveSystemInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Subclass that supplies the device-information panel and button row for the inherited layout, and
 * routes button events to its handle.
 */
public class ECMX3000SystemInfoPane extends SystemInfoPane {
	/**
	 * Stays null when the no-argument constructor is used, so displayValues returns at once and
	 * getSystemInfoBean returns null.
	 */
	private ECMX3000SystemInfoBean systemInfoBean = null;

	/**
	 * The order matters: initListener needs the button fields set by buildButtonPane, and
	 * displayValues should run only once the UI exists and the bean knows this pane.
	 */
	public ECMX3000SystemInfoPane(ECMX3000SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Builds no widgets and wires no listeners; the factory uses it when content slot 3 holds no
	 * bean.
	 */
	public ECMX3000SystemInfoPane() {
		
	}

	/**
	 * Apply, Refresh and Default use this pane as their listener, so their clicks go to
	 * actionPerformed. Load and Save get dedicated listener objects.
	 */
	private void initListener() {
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbDefault.addActionListener(this);
		LoadSystemInfoListener loadListener = new LoadSystemInfoListener(this);
		jbLoad.addActionListener(loadListener);
		SaveSystemInfoListener saveListener = new SaveSystemInfoListener(this);
		jbSave.addActionListener(saveListener);
	}

	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}

	/**
	 * Registers the pane for the bean's property changes before copying its current values into
	 * the fields.
	 */
	private void displayValues() {
		if (systemInfoBean == null) {
			return;
		}
		try {
			systemInfoBean.addPropertyChangeListener(this);

			setUnitName(systemInfoBean.getUnitName());

			setMcuVersion(systemInfoBean.getMcuVersion());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	/**
	 * One-row grid: label in column 0 and the unit-name field in column 1, with 5-pixel insets
	 * around each.
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);

		JLabel jlUnitName = new JLabel(languageSet
				.getLanProperty("UnitName"),
				JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		constraints.gridwidth = 1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		pane.add(jlUnitName, constraints);
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		constraints.gridx = 1;
		pane.add(jtfUnitName, constraints);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));

		return pane;
	}

	/**
	 * The action commands set here are what actionPerformed compares against. Default uses
	 * lowercase "default", and the comparison reads it back from the button, so the two stay
	 * consistent.
	 */
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet
				.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);

		jbDefault = new JButton(languageSet
				.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText(languageSet
				.getLanProperty("Resume Factory Setup"));
		pane.add(jbDefault);

		return pane;
	}

	/**
	 * Standalone preview in a frame. PropertySet is created first so that language lookups have an
	 * instance to use.
	 */
	public static void main(String[] args) {
		new PropertySet();

		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new ECMX3000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}


	public ECMX3000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	/**
	 * Chooses the action by comparing the event's command with each button's command. Apply passes
	 * type 0. Commands that match none of the three, such as those of Load or Save, are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			systemInfoHandleIF.applyAction(0);
		} else if (command.equals(jbRefresh.getActionCommand())) {
			systemInfoHandleIF.refreshAction();
		} else if (command.equals(jbDefault.getActionCommand())) {
			systemInfoHandleIF.factorySetting();
		}
	}
}
