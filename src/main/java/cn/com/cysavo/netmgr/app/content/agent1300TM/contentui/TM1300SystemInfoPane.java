/*
 * Builds the TM 1300 system information panel on top of SystemInfoPane, adds a read-only QAM
 * version row to the version section, and binds the panel to a TM1300SystemInfoBean. The
 * constructor that takes a bean builds the components, registers the panel as the bean's UI and
 * property listener, wires the buttons, and then fills the fields from the bean. Load and Save
 * clicks go to BackupMgr4Tm1300. Apply, refresh, factory default and reboot go to a
 * SystemInfoHandle. Bean changes arrive through propertyChange, which lets the parent handle them
 * and then refreshes the QAM version text.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300PropertyName;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 系统信息面板。<br>
 * 
 * <p>
 * 显示单元名称、序列号、版本信息（含QAM版本）及网络信息，并提供应用、刷新、载入、保存、恢复出厂设置和重启操作。
 * </p>
 * 
 */
public class TM1300SystemInfoPane extends SystemInfoPane {
    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-arg constructor and after destroy; displayValue checks for this.
     */
    private TM1300SystemInfoBean systemInfoBean;

    /**
     * Kept as fields, unlike the other labels, so setQamVersion can hide or show the label
     * together with its text field.
     */
    private JLabel jlQamVersion;
    private JTextField jtfQamVersion;

    /**
     * 构造器
     * 
     * @param systemInfoBean 系统信息模型
     */
    public TM1300SystemInfoPane(TM1300SystemInfoBean systemInfoBean) {
        // Must be set before the steps below, because initListener and displayValue both read it.
        this.systemInfoBean = systemInfoBean;
        // The components have to exist before the listeners are attached and the values shown, so
        // buildUI runs first and displayValue runs last.
        buildUI();
        systemInfoBean.setUI(this);
        initListener();
        displayValue(); // initial system info for ui
    }

    /**
     * Leaves the bean null and attaches no listeners; only the parent's setup runs.
     */
    public TM1300SystemInfoPane() {
        super();
    }

    // 初始化监听器
    private void initListener() {
        // systemInfoHandleIF is inherited and must be set before any click, because
        // actionPerformed calls it for apply, refresh, default and reboot.
        systemInfoHandleIF = new SystemInfoHandle(this);

        // This registration is what lets propertyChange receive the bean's updates.
        this.systemInfoBean.addPropertyChangeListener(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
        jbDefault.addActionListener(this);
        jbReboot.addActionListener(this);

    }

    public SystemInfoDisposeIF getSystemHandle() {
        return this.systemInfoHandleIF;
    }
    
    /**
     * 显示值，主动设置系统信息
     */
    public void displayValue() {
        if (this.systemInfoBean == null) {
            return;
        }
        
        setUnitName(this.systemInfoBean.getUnitName());
        // The bean must return a non-null serial number, because the value is trimmed before it is
        // shown. The other values are passed on as read.
        setSerialNumber(this.systemInfoBean.getSerialNumber().trim());
        setFpgaVersion(this.systemInfoBean.getFpgaVersion());
        setMcuVersion(this.systemInfoBean.getMcuVersion());
        setDeviceIp(this.systemInfoBean.getDeviceIp());
        setSubnetMask(this.systemInfoBean.getSubnetMask());
        setGateway(this.systemInfoBean.getGateway());
        setMacAddress(this.systemInfoBean.getMacAddress());
        setTrapIp(this.systemInfoBean.getTrapIp());
        setHardwareVersion(this.systemInfoBean.getHardwareVersion());
        // Runs last; a null QAM version hides the QAM row.
        setQamVersion(this.systemInfoBean.getQamVersion());
    }
    
    /**
     * 创建中心面板 center
     * 
     * @return JPanel
     */
    protected JPanel buildCenterPane() {
        JPanel pane = new JPanel();

        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // Every add reuses this one constraints object, so a field set for one component carries
        // over to the next unless it is reset.
        c.insets = new Insets(5, 5, 5, 5);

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
        // Placed at column 2 with width and height 2, the network section sits to the right of
        // both 360 by 160 sections, and its height of 320 equals their sum.
        networkInfoPane.setPreferredSize(new Dimension(400, 320));
        c.gridwidth = 2;
        c.gridheight = 2;
        c.gridx = 2;
        c.gridy = 0;
        pane.add(networkInfoPane, c);

        return pane;
    }

    /**
     * 创建设备信息面板 deviceinfo
     * 
     * @return JPanel
     */
    protected JPanel buildDeviceInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // device name
        JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
                SwingConstants.LEFT);
        jlUnitName.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlUnitName, c);

        // The unit name stays editable, while the serial number field below is made read-only.
        jtfUnitName = new UnitNamerField(24);
        jtfUnitName.setPreferredSize(new Dimension(135, 20));
        jtfUnitName.setHorizontalAlignment(SwingConstants.LEFT);
        c.gridx = 1;
        pane.add(jtfUnitName, c);

        // serial number
        JLabel jlSerialNumber = new JLabel(languageSet
                .getLanProperty("Serial Number"), SwingConstants.LEFT);
        jlSerialNumber.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSerialNumber, c);

        jtfSerialNumber = new JTextField();
        jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
        c.gridx = 1;
        jtfSerialNumber.setEditable(false);
        pane.add(jtfSerialNumber, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Device Information")));
        return pane;
    }

    /**
     * build ui of version info add the qamversion ui on this method's last
     * paintframe
     * 
     * @return JPanel
     */
    protected JPanel buildVersionInfoPane() {
        JPanel pane = new JPanel();

        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // /++ fpga version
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

        // /++ mcu version
        JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),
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

        // /++ qamversion
        jlQamVersion = new JLabel(
                languageSet.getLanProperty("QAM Version"),
                SwingConstants.LEFT);
        // The QAM row sits at gridy 2 under the FPGA and MCU rows, using the same 110 by 20 label
        // size and 135 by 20 read-only field.
        jlQamVersion.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlQamVersion, c);

        jtfQamVersion = new JTextField();
        jtfQamVersion.setPreferredSize(new Dimension(135, 20));
        jtfQamVersion.setEditable(false);
        c.gridx = 1;
        pane.add(jtfQamVersion, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Version Information")));
        return pane;
    }

    /**
     * 创建按钮面板
     * 
     * @return JPanel
     */
    protected JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        // reboot
        JPanel northPanel = new JPanel();
        // Reboot sits alone, right-aligned, in the north row, set apart by a separator from the
        // south row holding Apply, Refresh, Load, Save and Default.
        northPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        northPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jbReboot = new JButton(languageSet.getLanProperty("Reboot Unit"));
        // actionPerformed does not read the action command strings set here; it picks a branch by
        // event source.
        jbReboot.setActionCommand("reboot");
        jbReboot.setToolTipText("reboot");
        jbReboot.setAlignmentX(0.97f);
        northPanel.add(jbReboot);
        pane.add(northPanel, BorderLayout.NORTH);

        JSeparator s = new JSeparator();
        pane.add(s, BorderLayout.CENTER);

        // button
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
     * 获取硬件版本
     * 
     * @return String
     */
    public String getHardwareVersion() {
        // Returns the shown text with leading and trailing blanks removed.
        return jtfHardwareVn.getText().trim();
    }

    public void setHardwareVersion(String hardwareVersion) {
        // A null value leaves the previous text in place.
        if (hardwareVersion != null) {
            jtfHardwareVn.setText(hardwareVersion);
        }
    }

    /**
     * getQamVersion
     * 
     * @return String
     */
    public String getQamVersion() {
        return jtfQamVersion.getText().trim();
    }

    /**
     * setQamVersion
     * 
     * @param qamVersion String
     */
    public void setQamVersion(String qamVersion) {
        if (qamVersion != null) {
            jtfQamVersion.setText(qamVersion);
            jtfQamVersion.setVisible(true);
            jlQamVersion.setVisible(true);
        }
        // A null QAM version hides both the label and the field; a later non-null value shows
        // them again.
        if (qamVersion == null) {
            jtfQamVersion.setVisible(false);
            jlQamVersion.setVisible(false);
        }
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        // Load is tested in its own if, while Save starts the else-if chain. Each event has one
        // source, so at most one branch runs. Load and Save both receive this pane and the bean's
        // producer.
        if(o == jbLoad){
            BackupMgr4Tm1300.getInstance().loadFile(this,
                this.systemInfoBean.getProducer());
        }
        if (o == jbSave) {
            BackupMgr4Tm1300.getInstance().saveFile(this,
                this.systemInfoBean.getProducer());
        }
        // 将设置应用到设备
        else if (o == jbApply) {
            // Apply passes 0 to the handler.
            systemInfoHandleIF.applyAction(0);
        }
        // / 刷新系统信息
        else if (o == jbRefresh) {
            systemInfoHandleIF.refreshAction();
        }
        // / 恢复到出厂设置
        else if (o == jbDefault) {
            systemInfoHandleIF.factorySetting();
        }
        // / 设备重启
        else if (o == jbReboot) {
            systemInfoHandleIF.rebootAction();
        }
    }


    /**
     * 清除面板
     */
    public void destroy() {
        // Once the bean is null, displayValue returns at once. languageSet is cleared too, so the
        // build methods, which call languageSet, can no longer run.
        this.systemInfoBean = null;
        languageSet = null;
    }
    
    /**
     * get system info bean
     * 
     * @return TM1300SystemInfoBean
     */
    public TM1300SystemInfoBean getSystemInfoBean() {
        return systemInfoBean;
    }
    /**
     * property change response<br>
     * 1.property update<br>
     * 2.ui update.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The parent handles the shared properties first; only the QAM version is handled here.
        super.propertyChange(evt);

        // QAM版本号变化
        if (TM1300PropertyName.QAMVERSION.equals(evt.getPropertyName())) {
        	// Reads the value from the bean, not from the event's new value, and only sets the
        	// text. Unlike setQamVersion, it does not change whether the row is visible.
        	jtfQamVersion.setText(systemInfoBean.getQamVersion());
        }
    }
}
