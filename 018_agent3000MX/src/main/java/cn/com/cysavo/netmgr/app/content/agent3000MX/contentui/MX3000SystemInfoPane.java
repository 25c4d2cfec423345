/*
 * Shows and edits a device's system information in a Swing pane that extends SystemInfoPane,
 * linked both ways to an MX3000SystemInfoBean. The bean-taking constructor points the bean at this
 * pane, registers the pane for its property changes, routes all six buttons to actionPerformed,
 * and copies each bean value into its field. The build methods lay out label/field rows on the
 * shared GridBag constraints `c`. Apply, Refresh, Default and Reboot go through a
 * SystemInfoHandle, while Load and Save each use a new BackupMgr4Mx3000 with the bean's producer.
 * The FPGA version is held as decimal text but shown in hex.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.SystemInfoHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class MX3000SystemInfoPane extends SystemInfoPane {
    
    /**
     * Order matters here: the bean is stored before initListener and displayValue use it, and
     * initListener creates systemInfoHandleIF before any click can reach actionPerformed.
     */
    public MX3000SystemInfoPane(MX3000SystemInfoBean systemInfoBean) {
        this();
        this.systemInfoBean = systemInfoBean;
        systemInfoBean.setUI(this);
        initListener();
        displayValue();
    }
    
    /**
     * Leaves the bean null and attaches no button listeners, so a pane built this way shows empty
     * fields and its buttons do nothing.
     */
    public MX3000SystemInfoPane() {

    }

    /**
     * Expects every button to exist already, since this constructor body creates none; a missing
     * button throws NullPointerException here.
     */
    private void initListener() {
        systemInfoHandleIF = new SystemInfoHandle(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
        jbDefault.addActionListener(this);
        jbReboot.addActionListener(this);
    }
    
    private void displayValue() {
        // The no-argument constructor path reaches here with no bean, so the fields are left
        // blank.
        if (systemInfoBean == null)
            return;
        // A NullPointerException from any setter stops the copy, so the remaining fields keep
        // their old text.
        try {
            // Registers before copying, so bean changes made from here on also reach the pane.
            systemInfoBean.addPropertyChangeListener(this);
            setDeviceType(systemInfoBean.getDeviceType());
            setUnitName(systemInfoBean.getUnitName());
            setSerialNumber(systemInfoBean.getSerialNumber());
            setFpgaVersion(systemInfoBean.getFpgaVersion());
            setMcuVersion(systemInfoBean.getMcuVersion());
            setHardwareVersion(systemInfoBean.getHardwareVersion());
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
     * Lays out three rows (type, unit name, serial) with labels in column 0 and fields in column
     * 1; `c` is shared with the other build methods, which is why gridwidth and gridy are set
     * again here.
     */
    protected JPanel buildDeviceInfoPane() {

        JPanel p = new JPanel();
        p.setLayout(new GridBagLayout());

        // device type
        jlDeviceType = new JLabel(languageSet.getLanProperty("Device Type"),JLabel.LEFT);
        jlDeviceType.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        p.add(jlDeviceType, c);

        // Read-only, because the text is derived from a numeric code by setDeviceType and read
        // back by getDeviceType.
        jtfDeviceType = new JTextField();
        jtfDeviceType.setPreferredSize(new Dimension(135, 20));
        jtfDeviceType.setEditable(false);
        c.gridx = 1;
        p.add(jtfDeviceType, c);

        // unit name
        jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
                JLabel.LEFT);
        jlUnitName.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        p.add(jlUnitName, c);

        // The unit name is the only editable field in this panel.
        jtfUnitName = new UnitNamerField(24);
        jtfUnitName.setPreferredSize(new Dimension(135, 20));
        c.gridx = 1;
        p.add(jtfUnitName, c);

        // serial number
        jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),
                JLabel.LEFT);
        jlSerialNumber.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        p.add(jlSerialNumber, c);

        jtfSerialNumber = new JTextField();
        jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
        jtfSerialNumber.setEditable(false);
        c.gridx = 1;
        p.add(jtfSerialNumber, c);

        p.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
        return p;
    }

    /**
     * Builds the same two-column grid for the FPGA, MCU and hardware versions, all read-only.
     */
    protected JPanel buildVersionInfoPane() {

        JPanel p = new JPanel();
        p.setLayout(new GridBagLayout());

        jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"), JLabel.LEFT);
        jlFpgaVn.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        p.add(jlFpgaVn, c);

        jtfFpgaVn = new JTextField();
        jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
        jtfFpgaVn.setEditable(false);
        c.gridx = 1;
        p.add(jtfFpgaVn, c);

        jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), JLabel.LEFT);
        jlMcuVn.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        p.add(jlMcuVn, c);

        jtfMcuVn = new JTextField();
        jtfMcuVn.setPreferredSize(new Dimension(135, 20));
        jtfMcuVn.setEditable(false);
        c.gridx = 1;
        p.add(jtfMcuVn, c);

        jlHardwareVn = new JLabel(languageSet.getLanProperty("Hardware Version"),JLabel.LEFT);
        jlHardwareVn.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        p.add(jlHardwareVn, c);

        jtfHardwareVn = new JTextField();
        jtfHardwareVn.setPreferredSize(new Dimension(135, 20));
        jtfHardwareVn.setEditable(false);
        c.gridx = 1;
        p.add(jtfHardwareVn, c);

        p.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
        return p;
    }

    /**
     * Puts Reboot alone in a top strip, a separator in the middle, and Apply, Refresh, Load, Save
     * and Default in a bottom row.
     */
    protected JPanel buildButtonPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        JPanel northPanel = new JPanel();
        // The 600-pixel left inset pushes the Reboot button toward the right edge.
        northPanel.setBorder(BorderFactory.createEmptyBorder(5, 600, 5, 5));
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));

        jbReboot = new JButton("Reboot");
        // actionPerformed finds Reboot, Load and Save by their source, not by this command, so
        // these strings only need to differ from apply, refresh and default.
        jbReboot.setActionCommand("reboot");
        jbReboot.setToolTipText("reboot");
        jbReboot.setAlignmentX(0.97F);
        northPanel.add(jbReboot);
        panel.add(northPanel, BorderLayout.NORTH);

        JSeparator s = new JSeparator();
        panel.add(s, BorderLayout.CENTER);

        JPanel southPanel = new JPanel();

        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("apply");
        jbApply.setToolTipText(languageSet.getLanProperty("Apply"));
        southPanel.add(jbApply);

        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("refresh");
        jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
        southPanel.add(jbRefresh);

        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
        southPanel.add(jbLoad);

        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
        southPanel.add(jbSave);

        jbDefault = new JButton(languageSet.getLanProperty("Default"));
        jbDefault.setActionCommand("default");
        jbDefault.setToolTipText(languageSet.getLanProperty("Resume Factory Setup"));
        southPanel.add(jbDefault);

        panel.add(southPanel, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Parses decimal and shows hex; for example, "255" becomes "ff". Text that is not a decimal
     * number, including null, is reported and leaves the field unchanged.
     */
    public void setFpgaVersion(String fpgaVersion) {
        int fv = -1;
        try {
            fv = Integer.parseInt(fpgaVersion, 10);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return;
        }
        String fpga = Integer.toHexString(fv);
        jtfFpgaVn.setText(fpga);
    }

    /**
     * Reverses the display: "ff" becomes 255 and is returned as "255". Text that is not hex, such
     * as an empty field, throws NumberFormatException to the caller.
     */
    public String getFpgaVersion() {
        String fv = jtfFpgaVn.getText().trim();
        int fpga = Integer.parseInt(fv, 16);
        return String.valueOf(fpga);
    }
    /**
     * Only code 2222 has a display name; any other code, such as 5, is shown as its digits.
     */
    public void setDeviceType(int deviceType) {
        if (deviceType == 2222) {
            jtfDeviceType.setText("DVB Multiplexer");
        } else {
            jtfDeviceType.setText(String.valueOf(deviceType));
        }
    }

    /**
     * Maps only the "DVB Multiplexer" label back to 2222; any other text returns 0, including
     * digits written by setDeviceType.
     */
    public int getDeviceType(){
        if(jtfDeviceType.getText().equals("DVB Multiplexer")){
            return 2222;
        }else{
            return 0;
        }
    }
    
    /**
     * Opens the pane alone with no bean, so it only shows the layout.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("AgentMXDeviceInfoPane");
        frame.getContentPane().add(new MX3000SystemInfoPane());
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        String command = event.getActionCommand();
        // The two if-chains are independent: the first matches by action command and the second by
        // source. No button matches in both, because the Load, Save and reboot commands differ
        // from apply, refresh and default.
        if (command.equals(jbApply.getActionCommand()))
            systemInfoHandleIF.applyAction();
        else if (command.equals(jbRefresh.getActionCommand()))
            systemInfoHandleIF.refreshAction();
        else if (command.equals(jbDefault.getActionCommand()))
            systemInfoHandleIF.factorySetting();
        if (source == jbLoad) {
            BackupMgr4Mx3000 mgr = new BackupMgr4Mx3000();
            // Both backup actions need a bean, because its producer is passed to the manager.
            mgr.loadFile(this, systemInfoBean.getProducerIF());
        } else if (source == jbSave) {
            BackupMgr4Mx3000 mgr = new BackupMgr4Mx3000();
            mgr.saveFile(this, systemInfoBean.getProducerIF());
        }else if(source == jbReboot){
            systemInfoHandleIF.rebootAction();
        }
    }
    
    public MX3000SystemInfoBean getSystemInfoBean(){
        // The field's declared type comes from the superclass, so it is cast back to the MX3000
        // bean type here.
        return (MX3000SystemInfoBean)systemInfoBean;
    }
    
    public void destroy(){
        // Drops the references to the UI, the bean and the language set; displayValue then returns
        // early because the bean is null.
        ui = null;
        systemInfoBean = null;
        languageSet = null;
    }
}
