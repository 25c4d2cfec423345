/*
 * Builds the 3000TM-20 system settings pane: a unit-name row, read-only FPGA and MCU version
 * fields, and five action buttons, laid out for the base SystemInfoPane. With a bean, the
 * constructor builds the UI, registers the pane with the bean and as its property listener, and
 * then fills the fields from the bean. Apply, Refresh and Default clicks go to a SystemInfoHandle.
 * Load and Save go to the BackupMgr4Tm20 singleton with the bean's producer. The no-arg form
 * leaves the bean null and registers no listeners.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.backup.BackupMgr4Tm20;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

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
import javax.swing.JTextField;

public class TM300020SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;

	private TM300020SystemInfoBean systemInfoBean;

	/**
	 * The order matters: initListener attaches to the jb* buttons that buildButtonPane assigns, so
	 * the UI must be built before listeners are added, and displayValue runs last so the fields it
	 * fills already exist.
	 */
	public TM300020SystemInfoPane(TM300020SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Used by main and by the factory when no bean exists; the bean stays null and no button has a
	 * listener, so clicks do nothing.
	 */
	public TM300020SystemInfoPane() {
		super();
	}
	
	/**
	 * The pane listens to its own bean and to all five buttons; systemInfoHandleIF is the handler
	 * that actionPerformed and the factory's step call into.
	 */
	private void initListener() {
		this.systemInfoBean.addPropertyChangeListener(this);
		this.systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}
	/**
	 * display system information.
	 */
	private void displayValue() {
		// With no bean, every field keeps whatever the built UI holds.
		if (systemInfoBean == null) {
			return;
		}

		// The setters run in order, so an exception stops the remaining ones; earlier fields keep
		// their new values and later ones keep their old values.
		try {
			setUnitName(systemInfoBean.getUnitName());

			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());

			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlUnitName = new JLabel(
				languageSet.getLanProperty("UnitName"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);
		jtfUnitName = new UnitNamerField(24);// 24 characters.
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));
		return pane;
	}
	@Override
	protected JPanel buildVersionInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlFpgaVn = new JLabel(languageSet
				.getLanProperty("FPGA Version"), JLabel.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlFpgaVn, c);
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
		// Version values are display-only; the handler's applyAction does not read them.
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);

		JLabel jlMcuVn = new JLabel(languageSet
				.getLanProperty("MCU Version"), JLabel.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMcuVn, c);
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Version Information")));

		return pane;
	}
	@Override
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet
				.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText(languageSet
				.getLanProperty("Apply"));
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet
				.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText(languageSet
				.getLanProperty("Refresh"));
		pane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText(languageSet
				.getLanProperty("Load From Local File"));
		pane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText(languageSet
				.getLanProperty("Save To Local File"));
		pane.add(jbSave);
		jbDefault = new JButton(languageSet
				.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText(languageSet
				.getLanProperty("Resume Factory Setup"));
		pane.add(jbDefault);
		return pane;
	}
	@Override
	public void setSerialNumber(String serialNumber) {
		if (serialNumber != null) {
			return;
		}
	}

	/**
	 * Opens the pane alone in a frame without a bean, which previews the layout only.
	 */
	public static void main(String args[]) {
		JFrame frame = new JFrame("TMBasicInfoUI");
		frame.getContentPane().add(new TM300020SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		return;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			systemInfoHandleIF.applyAction(1);
		} else if (o == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (o == jbDefault) {
			systemInfoHandleIF.factorySetting();
		} else if (o == jbLoad) {
		BackupMgr4Tm20.getInstance().loadFile(this, systemInfoBean.getProducer());
		} else if(o == jbSave) {
		BackupMgr4Tm20.getInstance().saveFile(this, systemInfoBean.getProducer());		
		}
	}
	public TM300020SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	/**
	 * The factory's step(3) uses this to submit the settings without a dialog.
	 */
	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}
	
	
}
