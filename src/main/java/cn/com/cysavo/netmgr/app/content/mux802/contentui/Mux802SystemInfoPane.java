/*
 * Shows a multiplexer device's identity, version and network settings in a Swing panel and routes
 * its five buttons to handlers. The bean constructor builds every widget first, then hands the
 * panel to the bean, wires the buttons and copies the bean's values into the fields. The no-arg
 * constructor stops after building, so its buttons have no listeners. Apply, Refresh and Default
 * go to a SystemInfoHandle built around this panel, while Load and Save go through a
 * FileProcessMgr using the bean's producer. All layout builders share one GridBagConstraints, so
 * each parent sets its constraints only after the child builder returns.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * <pre>
 *  MX basic UI
 * </pre>
 */
public class Mux802SystemInfoPane extends JPanel implements ActionListener {

    /**
     * Logs the resume click and the names of files chosen for load and save.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Caption labels, one per field, each right-aligned, with text fetched from the language set
     * by an English key.
     */
    private JLabel jlDevType;
    private JLabel jlUnitName;
    private JLabel jlSerialNum;
    private JLabel jlFpgaVersion;
    private JLabel jlMcuVersion;
    private JLabel jlHardVersion;
    private JLabel jlDeviceIp;
    private JLabel jlSubnetMask;
    private JLabel jlGateway;
    private JLabel jlMac;
    private JLabel jlTrapIp;

    /**
     * Text fields for the values that are not addresses; all are set read-only except the unit
     * name field, which stays editable.
     */
    private JTextField jtfDevType;
    private JTextField jtfUnitName;
    private JTextField jtfSerialNum;
    private JTextField jtfFpgaVersion;
    private JTextField jtfMcuVersion;
    private JTextField jtfHardVersion;
    private JTextField jtfMac;

     /**
      * Address fields for device IP, mask, gateway and trap destination, read and written as
      * strings through getIpAddress and setIpAddress; no setEditable call is made on them.
      */
     private JIpAddressField jifDeviceIp;
     private JIpAddressField jifSubnetMask;
     private JIpAddressField jifGateway;
     private JIpAddressField jifTrapIp;

    /**
     * actionPerformed tells Apply and Refresh apart by comparing the event's command with these
     * buttons' own action commands.
     */
    private JButton jbApply;
    private JButton jbRefresh;

    // 文件上传，保存
    private JButton jbLoad;
    /**
     * Save writes the current screen values to a .dev file; Resume is captioned by the Default key
     * and asks before restoring factory settings.
     */
    private JButton jbSave;
    private JButton jbResume;

    /**
     * Load and save each replace the chooser and the file manager with new instances, so nothing
     * carries over between operations.
     */
    private JFileChooser fc;
    private FileProcessMgr mgr;
    /**
     * Points at whichever mux info pane loadFile refreshed last; after a load this is the pane of
     * the second mux info bean.
     */
    private Mux802MuxInfoPane ui;

    /**
     * Every build method shares this object, and each one overwrites gridwidth, gridx and gridy
     * before adding a component. The 5-pixel insets set in the no-arg constructor apply to every
     * cell.
     */
    private GridBagConstraints c;

    /**
     * Null when the no-arg constructor is used; displayValue then returns early, and the resume
     * branch skips the factory reset.
     */
    private Mux802SystemInfoBean systemInfoBean;
    private PropertySet languageSet = null;
    /**
     * Only initListener creates it, so it stays null for a pane built with the no-arg constructor.
     */
    private SystemInfoHandleIF systemInfoHandleIF = null;
    
    public Mux802SystemInfoPane(Mux802SystemInfoBean systemInfoBean) {
        // Delegating first builds all widgets, which initListener and displayValue need. The bean
        // is stored before setUI and displayValue so both see it.
        this();
        this.systemInfoBean = systemInfoBean;
        this.systemInfoBean.setUI(this);
        initListener();
        displayValue();
    }

    public Mux802SystemInfoPane() {
        // Created before buildUI because every builder positions its components with this one
        // constraints object.
        this.c = new GridBagConstraints();
        this.c.insets = new Insets(5, 5, 5, 5);
        // Needed before buildUI, since every caption, border title and button text is fetched from
        // it.
        this.languageSet = PropertySet.getInstance();
        buildUI();
    }

    private void initListener() {
        // The handler receives this panel, so the three handler calls in actionPerformed work
        // against this panel.
        this.systemInfoHandleIF = new SystemInfoHandle(this);
        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);
        this.jbLoad.addActionListener(this);
        this.jbSave.addActionListener(this);
        this.jbResume.addActionListener(this);
    }

    private void displayValue() {
        if (this.systemInfoBean == null) {
            return;
        }
        // The bean gives device type 0 until the device reports one, and the text setters take
        // null. Should a setter throw anyway, the trace is printed and the fields after the failing
        // one stay unchanged.
        try {
            setDeviceType(this.systemInfoBean.getDeviceType());
            setUnitName(this.systemInfoBean.getUnitName());
            setSerialNumber(this.systemInfoBean.getSerialNumber());
            setFPGAVersion(this.systemInfoBean.getFpgaVersion());
            setMCUVersion(this.systemInfoBean.getMcuVersion());
            setHardwareVersion(this.systemInfoBean.getHardwareVersion());
            setDeviceIP(this.systemInfoBean.getDeviceIP());
            setSubnetMask(this.systemInfoBean.getSubnetMask());
            setGateway(this.systemInfoBean.getGateway());
            setMACAddress(this.systemInfoBean.getMacAddress());
            setTrapIp(this.systemInfoBean.getTrapIp());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    private void buildUI() {
        // The fields go in the centre and the button row along the bottom, so extra height goes to
        // the fields.
        this.setLayout(new BorderLayout());
        JPanel systemInfoPane = buildSystemInfoPane();
        JPanel buttonPane = buildButtonPane();
        this.add(systemInfoPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
    }

    private JPanel buildSystemInfoPane() {
        JPanel systemInfoPane = new JPanel();

        systemInfoPane.setLayout(new GridBagLayout());

        JPanel deviceInfoPane = buildDeviceInfoPane();
        // The child builder has already rewritten c, so these settings are applied after it
        // returns. The device group sits at column 0, row 0 and the version group below it at row
        // 1. The network group sits at column 2 and spans rows 0 to 2. The spacer sits at row 3
        // and spans four columns.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        systemInfoPane.add(deviceInfoPane, c);

        JPanel versionInfoPane = buildVersionInfoPane();
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 1;
        systemInfoPane.add(versionInfoPane, this.c);

        JPanel networkInfoPane = buildNetworkInfoPane();
        this.c.gridwidth = 2;
        // gridheight is never reset afterwards, so the spacer added next also spans three rows.
        this.c.gridheight = 3;
        this.c.gridx = 2;
        this.c.gridy = 0;
        systemInfoPane.add(networkInfoPane, this.c);

        // 这个panel是本没有任何作用，只有占位符的含义，像这种情况不能直接用空jpanel占位,因为没有长度.得添加些东西
        JPanel rebootPane = buildRebootPane();
        this.c.gridwidth = 4;
        this.c.gridx = 0;
        this.c.gridy = 3;
        systemInfoPane.add(rebootPane, this.c);

        return systemInfoPane;
    }

    private JPanel buildRebootPane() {
        JPanel rebootPane = new JPanel();
        JLabel temp = new JLabel("   ");
        temp.setPreferredSize(new Dimension(500, 20));
        rebootPane.add(temp);
        return rebootPane;
    }

    private JPanel buildButtonPane() {
        JPanel buttonPane = new JPanel();

        this.jbApply = new JButton(this.languageSet.getLanProperty("Apply"));
        this.jbApply.setToolTipText(this.languageSet.getLanProperty("Apply"));
        // actionPerformed matches these command strings: apply and refresh through the buttons
        // themselves, and load, save and resume as literals. Renaming a command therefore means
        // changing it in both places.
        this.jbApply.setActionCommand("apply");
        buttonPane.add(this.jbApply);

        this.jbRefresh = new JButton(this.languageSet.getLanProperty("Refresh"));
        this.jbRefresh.setActionCommand("refresh");
        this.jbRefresh.setToolTipText(this.languageSet.getLanProperty("Refresh"));
        buttonPane.add(this.jbRefresh);

        this.jbLoad = new JButton(this.languageSet.getLanProperty("Load"));
        this.jbLoad.setToolTipText(this.languageSet.getLanProperty("Load From Local File"));
        this.jbLoad.setActionCommand("load");
        buttonPane.add(this.jbLoad);

        this.jbSave = new JButton(this.languageSet.getLanProperty("Save"));
        this.jbSave.setToolTipText(this.languageSet.getLanProperty("Save To Local File"));
        this.jbSave.setActionCommand("save");
        buttonPane.add(this.jbSave);

        // This button is captioned Default but fires the resume command.
        this.jbResume = new JButton(this.languageSet.getLanProperty("Default"));
        this.jbResume.setToolTipText(this.languageSet.getLanProperty("Resume Factory Setup"));
        this.jbResume.setActionCommand("resume");
        buttonPane.add(this.jbResume);

        return buttonPane;
    }

    private JPanel buildDeviceInfoPane() {
        JPanel deviceInfoPane = new JPanel();
        deviceInfoPane.setLayout(new GridBagLayout());

        // Device Type:
        this.jlDevType = new JLabel(this.languageSet.getLanProperty("Device Type"), SwingConstants.RIGHT);
        this.jlDevType.setPreferredSize(new Dimension(100, 20));
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 0;
        deviceInfoPane.add(this.jlDevType, this.c);
        // Device type is read-only here; when the bean is saved, getDeviceType maps this text back
        // to a number.
        this.jtfDevType = new JTextField();
        this.jtfDevType.setPreferredSize(new Dimension(105, 20));
        this.jtfDevType.setEditable(false);
        this.c.gridx = 2;
        deviceInfoPane.add(this.jtfDevType, this.c);

        // Unit Name
        this.jlUnitName = new JLabel(this.languageSet.getLanProperty("UnitName"), SwingConstants.RIGHT);
        this.jlUnitName.setPreferredSize(new Dimension(100, 20));
        this.c.gridx = 0;
        this.c.gridy = 1;
        deviceInfoPane.add(this.jlUnitName, this.c);
        // The only editable text field on the panel; getUnitName trims whatever the user typed.
        this.jtfUnitName = new JTextField();
        this.jtfUnitName.setPreferredSize(new Dimension(105, 20));
        this.c.gridx = 2;
        deviceInfoPane.add(this.jtfUnitName, this.c);

        // Serial Number
        this.jlSerialNum = new JLabel(this.languageSet.getLanProperty("Serial Number"), SwingConstants.RIGHT);
        this.jlSerialNum.setPreferredSize(new Dimension(100, 20));
        this.c.gridx = 0;
        this.c.gridy = 2;
        deviceInfoPane.add(this.jlSerialNum, this.c);
        this.jtfSerialNum = new JTextField();
        this.jtfSerialNum.setPreferredSize(new Dimension(105, 20));
        this.jtfSerialNum.setEditable(false);
        this.c.gridx = 2;
        deviceInfoPane.add(this.jtfSerialNum, this.c);

        deviceInfoPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Device Information")));
        return deviceInfoPane;
    }

    private JPanel buildVersionInfoPane() {
        JPanel versionInfoPane = new JPanel();
        versionInfoPane.setLayout(new GridBagLayout());

        // Software Version:/ fpga 版本
        this.jlFpgaVersion = new JLabel(this.languageSet.getLanProperty("Software Version"), SwingConstants.RIGHT);
        this.jlFpgaVersion.setPreferredSize(new Dimension(110, 20));
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 0;
        versionInfoPane.add(this.jlFpgaVersion, this.c);
        // Shows the bean's FPGA version text as given; getFPGAVersion later reads this text back
        // as hexadecimal.
        this.jtfFpgaVersion = new JTextField();
        this.jtfFpgaVersion.setPreferredSize(new Dimension(100, 20));
        this.jtfFpgaVersion.setEditable(false);
        this.c.gridx = 2;
        versionInfoPane.add(this.jtfFpgaVersion, this.c);

        // MCU Version: / mcu 版本
        this.jlMcuVersion = new JLabel(this.languageSet.getLanProperty("MCU Version"), SwingConstants.RIGHT);
        this.jlMcuVersion.setPreferredSize(new Dimension(110, 20));
        this.c.gridx = 0;
        this.c.gridy = 1;
        versionInfoPane.add(this.jlMcuVersion, this.c);
        this.jtfMcuVersion = new JTextField();
        this.jtfMcuVersion.setPreferredSize(new Dimension(100, 20));
        this.jtfMcuVersion.setEditable(false);
        this.c.gridx = 2;
        versionInfoPane.add(this.jtfMcuVersion, this.c);

        // Hardware Version:
        this.jlHardVersion = new JLabel(this.languageSet.getLanProperty("Hardware Version"), SwingConstants.RIGHT);
        this.jlHardVersion.setPreferredSize(new Dimension(110, 20));
        this.c.gridx = 0;
        this.c.gridy = 2;
        versionInfoPane.add(this.jlHardVersion, this.c);
        this.jtfHardVersion = new JTextField();
        this.jtfHardVersion.setPreferredSize(new Dimension(100, 20));
        this.jtfHardVersion.setEditable(false);
        this.c.gridx = 2;
        versionInfoPane.add(this.jtfHardVersion, this.c);

        versionInfoPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Version Information")));

        return versionInfoPane;
    }

    private JPanel buildNetworkInfoPane() {
        JPanel networkInfoPane = new JPanel();

        networkInfoPane.setLayout(new GridBagLayout());
        // The target device group sits at row 0 and the alarm group below it at row 1, both two
        // columns wide inside the network border.
        JPanel targetDevInfoUi = buildTargetDevInfoUI();
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 0;
        networkInfoPane.add(targetDevInfoUi, this.c);
        JPanel localInfoUi = buildLocalInfoUI();
        this.c.gridx = 0;
        this.c.gridy = 1;
        networkInfoPane.add(localInfoUi, this.c);
        networkInfoPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Network Info")));

        return networkInfoPane;
    }

    private JPanel buildTargetDevInfoUI() {
        JPanel targetDevInfoUi = new JPanel();
        targetDevInfoUi.setLayout(new GridBagLayout());

        // Device IP:
        this.jlDeviceIp = new JLabel(this.languageSet.getLanProperty("Device IP"), SwingConstants.RIGHT);
        this.jlDeviceIp.setPreferredSize(new Dimension(110, 20));
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 0;
        targetDevInfoUi.add(this.jlDeviceIp, this.c);
        this.jifDeviceIp = new JIpAddressField();
        this.jifDeviceIp.setPreferredSize(new Dimension(200, 20));
        this.c.gridx = 2;
        targetDevInfoUi.add(this.jifDeviceIp, this.c);

        // Subnet Mask:
        this.jlSubnetMask = new JLabel(this.languageSet.getLanProperty("Subnet Mask"), SwingConstants.RIGHT);
        this.jlSubnetMask.setPreferredSize(new Dimension(110, 20));
        this.c.gridx = 0;
        this.c.gridy = 1;
        targetDevInfoUi.add(this.jlSubnetMask, this.c);
        this.jifSubnetMask = new JIpAddressField();
        this.jifSubnetMask.setPreferredSize(new Dimension(200, 20));
        this.c.gridx = 2;
        targetDevInfoUi.add(this.jifSubnetMask, this.c);

        // Gateway:
        this.jlGateway = new JLabel(this.languageSet.getLanProperty("Gateway"), SwingConstants.RIGHT);
        this.jlGateway.setPreferredSize(new Dimension(110, 20));
        this.c.gridx = 0;
        this.c.gridy = 2;
        targetDevInfoUi.add(this.jlGateway, this.c);
        this.jifGateway = new JIpAddressField();
        this.jifGateway.setPreferredSize(new Dimension(200, 20));
        this.c.gridx = 2;
        targetDevInfoUi.add(this.jifGateway, this.c);

        // MAC Address
        this.jlMac = new JLabel(this.languageSet.getLanProperty("MAC Address"), SwingConstants.RIGHT);
        this.jlMac.setPreferredSize(new Dimension(110, 20));
        this.c.gridx = 0;
        this.c.gridy = 3;
        targetDevInfoUi.add(this.jlMac, this.c);
        // MAC is shown read-only, unlike the address fields above it.
        this.jtfMac = new JTextField();
        this.jtfMac.setPreferredSize(new Dimension(200, 20));
        this.jtfMac.setEditable(false);
        this.c.gridx = 2;
        targetDevInfoUi.add(this.jtfMac, this.c);

        targetDevInfoUi.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Target Device")));

        return targetDevInfoUi;
    }

    private JPanel buildLocalInfoUI() {
        JPanel localInfoUi = new JPanel();

        localInfoUi.setLayout(new GridBagLayout());

        // Trap IP:
        this.jlTrapIp = new JLabel(this.languageSet.getLanProperty("Trap Destination"), SwingConstants.RIGHT);
        this.jlTrapIp.setPreferredSize(new Dimension(105, 20));
        this.c.gridwidth = 2;
        this.c.gridx = 0;
        this.c.gridy = 0;
        localInfoUi.add(this.jlTrapIp, this.c);
        this.jifTrapIp = new JIpAddressField();
        this.jifTrapIp.setPreferredSize(new Dimension(200, 20));
        this.c.gridx = 2;
        localInfoUi.add(this.jifTrapIp, this.c);

        localInfoUi.setBorder(BorderFactory.createTitledBorder(this.languageSet
                .getLanProperty("Alarm Setting")));

        return localInfoUi;
    }

    /*
     * 设置unit name 值
     */
    public void setUnitName(String unitName){
        this.jtfUnitName.setText(unitName);
    }

    /*
     * 获取设置的unit name
     */
    public String getUnitName(){
        // Both branches return the trimmed text, so "   " comes back as "" and "  A1 " as "A1".
        String unitName=this.jtfUnitName.getText().trim();
        if(unitName.equals("")){
            return "";
        }else{
            return  unitName;
        }
    }

    /*
     * 设置serial number
     */
    public void setSerialNumber(String serialNum){
        this.jtfSerialNum.setText(serialNum);
    }

    /*
     * 获取设置的serial number
     */
    public String getSerialNumber(){
        // Returned untrimmed, unlike the unit name.
        return this.jtfSerialNum.getText();
    }

    /*
     * 设置设置FPGAVersion
     */
    public void setFPGAVersion(String fpgaVersion){
        this.jtfFpgaVersion.setText(fpgaVersion);
    }

    /*
     * 获取设置的FPGAVersion
     */
    public String getFPGAVersion(){
        // Parses the displayed text as base 16 and returns it in decimal: "1A" gives "26" and "10"
        // gives "16". Empty or non-hex text throws NumberFormatException, which reaches
        // setMXDeviceinfoBean and so saveFile.
        String fv =this.jtfFpgaVersion.getText().trim();
        Integer fpga=Integer.parseInt(fv, 16);
        return fpga.toString();
    }

    /*
     * 设置MCUVersion
     */
    public void setMCUVersion(String mcuVersion){
        this.jtfMcuVersion.setText(mcuVersion);
    }

    /*
     * 获取MCUVersion
     */
    public String getMCUVersion(){
        return this.jtfMcuVersion.getText();
    }

    /*
     * 设置MACAddress
     */
    public void setMACAddress(String macAddress){
    	this.jtfMac.setText(macAddress);
    }

    /*
     * 获取MACAddress
     */
    public String getMACAddress(){
        return this.jtfMac.getText();
    }

    /*
     * 设置Gateway
     */
    public void setGateway(String gateway){
        this.jifGateway.setIpAddress(gateway);
    }

    /*
     * 获取Gateway
     */
    public String getGateway(){
        return this.jifGateway.getIpAddress();
    }

    /*
     * 设置DeviceIP
     */
    public void setDeviceIP(String deviceIP){
        this.jifDeviceIp.setIpAddress(deviceIP);
    }

    /*
     * 获取DeviceIP
     */
    public String getDeviceIP(){
        return this.jifDeviceIp.getIpAddress();
    }

    /*
     * 设置SubnetMask
     */
    public void setSubnetMask(String subnetMask){
        this.jifSubnetMask.setIpAddress(subnetMask);
    }

    /*
     * 获取SubnetMask
     */
    public String getSubnetMask(){
        return this.jifSubnetMask.getIpAddress();
    }

    /*
     * 设置TrapIp
     */
    public void setTrapIp(String trapIp){
        this.jifTrapIp.setIpAddress(trapIp);
    }

    /*
     * 获取TrapIp
     */
    public String getTrapIp(){
        return this.jifTrapIp.getIpAddress();
    }

    /*
     * 设置DeviceType
     */
    public void setDeviceType(Integer deviceType){
        // Unboxes deviceType, so a null Integer throws NullPointerException. 2333 is shown by name
        // and any other value as decimal digits; for example, 5 shows "5".
        if(deviceType==2333){
            this.jtfDevType.setText("DVB Multiplexer");
        }else{
            this.jtfDevType.setText(deviceType.toString());
        }
    }

    /*
     * 获取DeviceType
     */
    public int getDeviceType(){
        // Only the exact name maps back to 2333. Any other text reads back as 0, including a
        // number shown by setDeviceType such as "5".
        if(this.jtfDevType.getText().equals("DVB Multiplexer")){
            return 2333;
        }else{
            return 0;
        }
    }

    public void setHardwareVersion(String hardwareVersion){
        this.jtfHardVersion.setText(hardwareVersion);
    }
    public String getHardwareVersion(){
        return this.jtfHardVersion.getText();
    }

    public static void main(String[] args) {
        // A PropertySet is created before the pane, whose constructor reads
        // PropertySet.getInstance(). The no-arg constructor then gives a frame with empty fields
        // and buttons that have no listeners.
        new PropertySet();
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new Mux802SystemInfoPane());
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();

        // apply and refresh are exclusive here, and the later independent checks use distinct
        // commands, so each event runs at most one branch.
        if (this.jbApply.getActionCommand().equals(command)) {
            this.systemInfoHandleIF.applySystemInfo();
        } else if (this.jbRefresh.getActionCommand().equals(command)) {
            this.systemInfoHandleIF.refreshSystemInfo();
        }
        
        // The confirmation is shown over AgentsMgrUIFrame2.mainFrame; the reset runs only on Yes
        // and only when a bean is present.
        if ("resume".equals(command)) {
			int n = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Factory setup"),
					this.languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION && this.systemInfoBean != null) {
				logger.info(" MX BasicInfo resume button has been touched ");
				this.systemInfoHandleIF.renewFactorySetting();
			}
		}
        
        // The type string "basic" is passed on to the FileProcessMgr built in loadFile.
        if ("load".equals(event.getActionCommand())) {
			loadFile("basic");
		} 
        if ("save".equals(event.getActionCommand())) {
			saveFile();

		}
        
    }

    /**
     * Copies each on-screen value back into the bean in this order. If getFPGAVersion throws,
     * device type, unit name and serial number have already been written and the remaining bean
     * values keep their old contents.
     */
    public void setMXDeviceinfoBean(){
        this.systemInfoBean.setDeviceType(getDeviceType());
        this.systemInfoBean.setUnitName(getUnitName());
        this.systemInfoBean.setSerialNumber(getSerialNumber());
        this.systemInfoBean.setFpgaVersion(getFPGAVersion());
        this.systemInfoBean.setMcuVersion(getMCUVersion());
        this.systemInfoBean.setHardwareVersion(getHardwareVersion());
        this.systemInfoBean.setDeviceIP(getDeviceIP());
        this.systemInfoBean.setSubnetMask(getSubnetMask());
        this.systemInfoBean.setGateway(getGateway());
        this.systemInfoBean.setMacAddress(getMACAddress());
        this.systemInfoBean.setTrapIp(getTrapIp());
    }

	public void loadFile(String fileType) {

		// The start folder ./conf is resolved against the working directory. The dev filter is
		// added as a choice alongside Swing's accept-all filter, so other files can still be
		// picked.
		fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));

		// Show it.
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Open file : " + file.getName());
			// A name typed into the open dialog can point to a missing file, so existence is
			// checked before reading.
			if (!file.exists()) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("File not found"));
				return;
			}
			// The producer comes from the bean, so a load needs a bean; the cast requires the
			// producer to be a Mux802ContentBeanProducer.
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer)systemInfoBean.getProducerIF();
			mgr = new FileProcessMgr(fileType, producer);
			// An "exit" result from openFile ends the load without any message.
			String flag = mgr.openFile(file);
			if(flag.equals("exit")){
				return;
			}
			// loadDataToUiBean returns a count, and a count of 0 is reported as a file error.
			int col = mgr.loadDataToUiBean();
			
			if (col == 0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("File Error"));
				return;
			}
			
			// refresh both program panes
			this.ui = (Mux802MuxInfoPane)producer.getMuxInfoBean().getUi();
			// The two mux info panes are refreshed in turn. When the loaded content bean's
			// output-list flag for a pane is set, that pane's current output program infos are
			// passed back into setOutputListInfo, and then updateUI redraws it.
			if(mgr.getMxContentBean().isEnableProgramListOutputArray()){
				this.ui.setOutputListInfo(this.ui.getOutProgramInfos());
			}
			this.ui.updateUI();
			
			this.ui = (Mux802MuxInfoPane)producer.getMuxInfoBean2().getUi();
			if(mgr.getMxContentBean().isEnableProgramListOutputArray2()){
				this.ui.setOutputListInfo(this.ui.getOutProgramInfos());
			}
			this.ui.updateUI();
		}
	}

    public void saveFile() {
		// Same start folder and filter as loadFile.
		fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		
		// Show it.
		int returnVal = fc.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Save file : " + file.getName());
			
			String path = file.getPath();
			// Adds the extension when it is missing: "cfg" becomes "cfg.dev" and "cfg.xml" becomes
			// "cfg.xml.dev". The existence check below then tests the extended name.
			if(!path.endsWith(".dev")){
				file = new File(path + ".dev");
				fc.setSelectedFile(file);
			}
			if (file.exists()) {
				int choice = JOptionPane.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame, this.languageSet.getLanProperty("Overwrite file?"), this.languageSet.getLanProperty("Capture"),
						JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes overwrites; No or closing the dialog cancels.
				if (choice != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// As in loadFile, the bean must be present and its producer must be a
			// Mux802ContentBeanProducer; no file type is passed for saving.
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer)systemInfoBean.getProducerIF();
			mgr = new FileProcessMgr(null, producer);
			// Copies the screen values into the bean before writing, so the file holds what is
			// displayed. This step throws, and nothing is written, when the FPGA field is not
			// valid hexadecimal.
			setMXDeviceinfoBean();
			mgr.saveFile(file);
		}
	}
    
    /**
     * Returns null for a pane made with the no-arg constructor.
     */
    public Mux802SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
