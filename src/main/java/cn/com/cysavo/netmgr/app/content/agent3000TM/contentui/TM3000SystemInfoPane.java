/*
 * Pane for TM3000 system information that adds a QAM version row to the inherited system-info
 * layout and handles the apply, refresh, load, save and default buttons itself. The bean-taking
 * constructor builds the widgets, registers the pane with the bean and as its property listener,
 * creates a SystemInfoHandle and fills the fields from the bean. Clicks go either to that handle
 * or, for load and save, to the BackupMgr4Tm3000 singleton together with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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

public class TM3000SystemInfoPane extends SystemInfoPane {
	private static final long serialVersionUID = 1L;
	private TM3000SystemInfoBean systemInfoBean;
	private JLabel jlQamVersion;
	private JTextField jtfQamVersion;

	/**
	 * The UI is built first because initListener and displayValue use the buttons and text fields
	 * it creates.
	 */
	public TM3000SystemInfoPane(TM3000SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Skips buildUI, the bean link and listener setup; main uses this form.
	 */
	public TM3000SystemInfoPane() {
	}

	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}

	/**
	 * Any exception from a getter or setter is printed and leaves the fields after it unfilled;
	 * setQamVersion runs last, so the QAM row is only set or hidden when everything before it
	 * succeeded.
	 */
	private void displayValue() {
		if (systemInfoBean == null) {
			return;
		}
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
			setQamVersion(systemInfoBean.getQamVersion());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected JPanel buildVersionInfoPane() {
		JPanel versionPane = new JPanel();
		versionPane.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),
				JLabel.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(120, 20));
		// gridwidth stays 2 for every cell, so each label spans columns 0-1 and each field starts
		// at column 2, on rows 0, 1 and 2.
		constraints.gridwidth = 2;
		constraints.gridx = 0;
		constraints.gridy = 0;
		versionPane.add(jlFpgaVn, constraints);
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(140, 20));
		jtfFpgaVn.setEditable(false);
		constraints.gridx = 2;
		versionPane.add(jtfFpgaVn, constraints);
		
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),
				JLabel.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(120, 20));
		constraints.gridx = 0;
		constraints.gridy = 1;
		versionPane.add(jlMcuVn, constraints);
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(140, 20));
		jtfMcuVn.setEditable(false);
		constraints.gridx = 2;
		versionPane.add(jtfMcuVn, constraints);
		
		jlQamVersion = new JLabel(languageSet.getLanProperty("QAM Version"),
				JLabel.LEFT);
		jlQamVersion.setPreferredSize(new Dimension(120, 20));
		constraints.gridx = 0;
		constraints.gridy = 2;
		versionPane.add(jlQamVersion, constraints);
		jtfQamVersion = new JTextField();
		jtfQamVersion.setPreferredSize(new Dimension(140, 20));
		jtfQamVersion.setEditable(false);
		constraints.gridx = 2;
		versionPane.add(jtfQamVersion, constraints);
		versionPane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Version Information")));

		return versionPane;
	}

	/**
	 * actionPerformed tells buttons apart by object identity, not by these action commands, so the
	 * fields must hold the very buttons added here.
	 */
	protected JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("load");
		jbLoad.setToolTipText("get the config from the file");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("save");
		jbSave.setToolTipText("save the config to file");
		buttonPane.add(jbSave);

		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		buttonPane.add(jbDefault);
		return buttonPane;
	}

	/**
	 * Standalone preview: a PropertySet is created before the pane, and the pane uses the
	 * no-argument constructor, so it shows without a bean and its buttons are not wired.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("Device Info");
		frame.getContentPane().add(new TM3000SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatch is by reference equality with the button fields; apply passes 0 to applyAction, and
	 * default asks the handle for factory settings.
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Object o = actionEvent.getSource();
		if (jbApply == o) {
			systemInfoHandleIF.applyAction(0);
		} else if (jbRefresh == o) {
			systemInfoHandleIF.refreshAction();
		} else if (jbLoad == o) {
			 BackupMgr4Tm3000.getInstance().loadFile(this,systemInfoBean.getProducer());
		} else if (jbSave == o) {
			BackupMgr4Tm3000.getInstance().saveFile(this, systemInfoBean.getProducer());
		} else if (jbDefault == o) {
			systemInfoHandleIF.factorySetting();
		}
	}

	public String getQamVersion() {
		return jtfQamVersion.getText().trim();
	}
	/**
	 * A null version hides both the QAM label and field, and nothing here shows them again, so a
	 * later non-null value fills a hidden field; an empty string is still shown.
	 */
	private void setQamVersion(String qamVersion) {
		if (qamVersion != null) {
			jtfQamVersion.setText(qamVersion);
		}
		if (qamVersion == null) {
			jtfQamVersion.setVisible(false);
			jlQamVersion.setVisible(false);
		}
	}

	/**
	 * Only drops the bean and languageSet references.
	 */
	public void destroy() {
		systemInfoBean = null;
		languageSet = null;
	}

	public SystemInfoDisposeIF getSystemHandle() {

		return systemInfoHandleIF;
	}

	public TM3000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
	
	
}
