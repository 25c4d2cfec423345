/*
 * TM3000 version of the system-information panel, adding a QAM version row to the inherited
 * device, network and version fields. The bean constructor stores the bean, registers the panel as
 * its UI, creates a SystemInfoHandle and attaches this panel as action listener to five buttons,
 * then displayValue copies bean values into the fields. actionPerformed sends apply, refresh and
 * default to the handle and load and save to the BackupMgr4Tm3000 singleton. setTMContentBean
 * copies the editable fields back into the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TM3000SystemInfoPane extends SystemInfoPane {
	private TM3000OutInfoPane outputUi;
	private JLabel jlQamVersion;
	private JTextField jtfQamVersion;
	
	
	
	/**
	 * systemInfoBean and systemInfoHandleIF are inherited fields; the bean is set before
	 * initListener and displayValue because both use it.
	 */
	public TM3000SystemInfoPane(final TM3000SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean=systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	public TM3000SystemInfoPane() {
	}
	private void initListener() {
		// Every button is routed to this panel's own actionPerformed, which then decides what to
		// do.
		systemInfoHandleIF=new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}
	
	public void displayValue() {
		if(systemInfoBean==null) return;
		try {
			// The property-change listener is registered here rather than in initListener, so it
			// happens only when a bean exists.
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
			// The QAM version exists only on the TM3000 bean, hence the cast; a null value hides
			// the row.
			setQamVersion(((TM3000SystemInfoBean)systemInfoBean).getQamVersion());
		} catch (NullPointerException npe) {
			// Only NullPointerException is caught; fields set before the failing getter keep their
			// new values.
			npe.printStackTrace();
		}
	}

	/**
	 * Two rows on the shared GridBagConstraints c: each label spans columns 0-1 (gridwidth 2) and
	 * its field sits at column 2; gridwidth stays 2 for every later add.
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel p=new JPanel();
		p.setLayout(new GridBagLayout());
		
		jlUnitName=new JLabel(languageSet.getLanProperty("UnitName"),JLabel.RIGHT);
		jlUnitName.setPreferredSize(new Dimension(100,20));
		c.gridwidth=2;
		c.gridx=0;
		c.gridy=0;
		p.add(jlUnitName,c);
		
		jtfUnitName=new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(140,20));
		jtfUnitName.setHorizontalAlignment(JTextField.CENTER);
		c.gridx=2;
		p.add(jtfUnitName,c);
				
		jlSerialNumber=new JLabel(languageSet.getLanProperty("Serial Number"),JLabel.RIGHT);
		jlSerialNumber.setPreferredSize(new Dimension(100,20));
		c.gridx=0;
		c.gridy=1;
		p.add(jlSerialNumber,c);
		
		jtfSerialNumber=new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(140,20));
		// Serial number is display-only; setTMContentBean never copies it back.
		jtfSerialNumber.setEditable(false);
		c.gridx=2;
		p.add(jtfSerialNumber,c);
		
		p.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		return p;
	}

	/**
	 * Three rows, FPGA at gridy 0, MCU at 1 and QAM at 2, all read-only, using the same
	 * label/field column layout as the device pane.
	 */
	protected JPanel buildVersionInfoPane() {
		JPanel p=new JPanel();
		p.setLayout(new GridBagLayout());
		
		jlFpgaVn=new JLabel(languageSet.getLanProperty("FPGA Version"),JLabel.RIGHT);
		jlFpgaVn.setPreferredSize(new Dimension(110,20));
		
		c.gridwidth=2;
		c.gridx=0;
		c.gridy=0;
		p.add(jlFpgaVn,c);
		jtfFpgaVn=new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(100,20));
		jtfFpgaVn.setEditable(false);
		c.gridx=2;
		p.add(jtfFpgaVn,c);
		
		jlMcuVn=new JLabel(languageSet.getLanProperty("MCU Version"),JLabel.RIGHT);
		jlMcuVn.setPreferredSize(new Dimension(110,20));
		c.gridx=0;
		c.gridy=1;
		p.add(jlMcuVn,c);
		jtfMcuVn=new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(100,20));
		jtfMcuVn.setEditable(false);
		c.gridx=2;
		p.add(jtfMcuVn,c);
		
		jlQamVersion=new JLabel(languageSet.getLanProperty("QAM Version"),JLabel.RIGHT);
		jlQamVersion.setPreferredSize(new Dimension(100,20));
		c.gridx=0;
		c.gridy=2;
		p.add(jlQamVersion,c);
		jtfQamVersion=new JTextField();
		jtfQamVersion.setPreferredSize(new Dimension(100,20));
		jtfQamVersion.setEditable(false);
		c.gridx=2;
		p.add(jtfQamVersion,c);
		
		
		p.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
		return p;
	}

	/**
	 * Each button gets an action command; actionPerformed matches load and save by command and the
	 * other three by source identity.
	 */
	protected JPanel buildButtonPane() {
		JPanel p=new JPanel();
		jbApply=new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		p.add(jbApply);
		jbRefresh=new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		p.add(jbRefresh);
		jbLoad=new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("load");
		jbLoad.setToolTipText("get the config from the file");
		p.add(jbLoad);
		jbSave=new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("save");
		jbSave.setToolTipText("save the config to file");
		p.add(jbSave);
		jbDefault=new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		p.add(jbDefault);
		return p;
	}

	
	
	
	
	public String  getQamVersion() {
		return jtfQamVersion.getText().trim();
	}
	
	/**
	 * A non-null value only sets the text; null hides both label and field, and nothing here makes
	 * them visible again.
	 */
	public void setQamVersion(String qamVersion) {
		if(qamVersion!=null)
		jtfQamVersion.setText(qamVersion);
		if(qamVersion==null){
			jtfQamVersion.setVisible(false);
			jlQamVersion.setVisible(false);
		}
	}
	
	
	/**
	 * Standalone preview built with no bean, so no listeners are attached and no values are
	 * filled.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame=new JFrame("Device Info");
		frame.getContentPane().add(new TM3000SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	
	/**
	 * Checks run in order: apply, refresh, load, save, default; a source matching none does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object source=arg0.getSource();
		String cmd=arg0.getActionCommand();
		if(source==jbApply){
				systemInfoHandleIF.applyAction();
		}else if(source==jbRefresh){
				systemInfoHandleIF.refreshAction();
		}else if("load".equals(cmd)){
			BackupMgr4Tm3000.getInstance().loadFile(this, systemInfoBean.getProducerIF());
		}else if("save".equals(cmd)){
			BackupMgr4Tm3000.getInstance().saveFile(this, systemInfoBean.getProducerIF());
		}else if(source==jbDefault){
				systemInfoHandleIF.factorySetting();
		}
	}
	/**
	 * Copies only the five user-editable values (unit name, IP, mask, gateway, trap IP) into the
	 * bean.
	 */
	public void setTMContentBean() {
		systemInfoBean.setUnitName(getUnitName());
		systemInfoBean.setDeviceIp(getDeviceIp());
		systemInfoBean.setSubnetMask(getSubnetMask());
		systemInfoBean.setGateway(getGateway());
		systemInfoBean.setTrapIp(getTrapIp());
	}
	
	/**
	 * Drops references to the bean, language set and output panel; nothing is unregistered from
	 * the bean here.
	 */
	public void destroy() {
		systemInfoBean = null;
		languageSet = null;
		outputUi = null;
	}
	/**
	 * Casts the inherited bean, so it assumes the panel was built with a TM3000SystemInfoBean.
	 */
	public TM3000SystemInfoBean getSystemInfoBean() {
		return (TM3000SystemInfoBean)systemInfoBean;
	}
}
