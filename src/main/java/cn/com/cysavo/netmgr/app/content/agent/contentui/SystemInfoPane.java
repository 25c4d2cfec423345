/*
 * Swing panel that shows a network device's system information and lets some of it be edited: unit
 * name, serial number, component versions, IP settings, MAC address and trap destination. buildUI
 * puts a grid of titled sub-panels above a strip of buttons, with label text looked up through
 * PropertySet. The build methods create the widget fields that the getters and setters later read
 * and write, so buildUI has to run before any value is set. Device data arrives as
 * PropertyChangeEvents, and propertyChange routes each one by property name to a setter. A whole
 * SystemInfo object instead goes through displaySystemInfo, which moves the update onto the Swing
 * event thread, and getters report the current widget contents.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Serves as both the ActionListener for the buttons and the PropertyChangeListener for device
 * data. Widgets and build methods are protected, so a subclass can override a build method and
 * still fill the shared widgets through the inherited setters.
 */
public class SystemInfoPane extends JPanel implements ActionListener, PropertyChangeListener {
    protected Logger logger = Logger.getLogger(this.getClass());
    
    protected JButton jbApply;
    protected JButton jbRefresh;
    protected JButton jbLoad;
    protected JButton jbSave;
    protected JButton jbDefault;
    protected JButton jbReboot;
    protected JButton jbEditMac;
    
    protected JTextField jtfUnitName;
    protected JTextField jtfSerialNumber;
    protected JLabel jlUnitName;
    protected JLabel jlSerialNumber;
    protected GridBagConstraints c = new GridBagConstraints();
    /** 设备软硬件 */
    protected JTextField jtfFpgaVn;
    protected JTextField jtfMcuVn;
    protected JTextField jtfHardwareVn;
    protected JTextField jtfModuleNumber;
    protected JTextField jtfMainVersion;
    
    protected JIpAddressField jifDeviceIp;
    protected JIpAddressField jifSubnetMask;
    protected JIpAddressField jifGateway;
    
    protected JIpAddressField jifTrapIp;
    
    protected JCheckBox jcbChestTemperature;
    protected JComboBox lcdSwitch;
    /** 扩展板类型 */
    protected JComboBox jcbExternalBoardType;
    /** 切换复用功能 */
    protected JComboBox jcbMuxFunction;

    protected JMacAddressField jmfMac;
    
    /** 本地语言设置 */
    protected PropertySet languageSet = null;
    
    /** 设置系统信息更新类实例 */
    protected SystemInfoDisposeIF systemInfoHandleIF = null;
    
    /**
     * These two strings form the temperature text in setChestTemperature, for example "No Support"
     * for -1 or "45℃" for 45.
     */
    protected String noSupport   = "No Support";
    protected String temperature = "℃";
    
    /** 绿色图标 */
    protected ImageIcon greenImage = ContentImagesResources.getImageIcon("green.gif");
    /** 可显示出错的图标 */
    protected ImageIcon redImage   = ContentImagesResources.getImageIcon("red.gif");
    /** 不支持显示的图标 */
    protected ImageIcon noSupportImage = ContentImagesResources.getImageIcon("yellow.gif");
        
    public SystemInfoPane() {
        languageSet = PropertySet.getInstance();

    }
    
    /**
     * Builds the center panel first and the button panel second, and each step assigns the widget
     * fields its rows need; a setter called before this runs finds those fields still null.
     */
    protected void buildUI()  {
        setLayout(new BorderLayout());
        JPanel centerPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }
    
    /**
     * 中间布局
     */
    protected JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        // Each build method uses its own local constraints object, so settings such as gridwidth 2
        // or gridheight 2 from one panel do not carry into another.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        // 设备基础数据控件
        JPanel deviceInfoPane = buildDeviceInfoPane();
        deviceInfoPane.setPreferredSize(new Dimension(300,180));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(deviceInfoPane, c);
        
        JPanel versionInfoPane = buildVersionInfoPane();
        versionInfoPane.setPreferredSize(new Dimension(300,140));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(versionInfoPane, c);
        
        // 设备网络数据控件
        JPanel networkInfoPane = buildNetworkInfoPane();
        networkInfoPane.setPreferredSize(new Dimension(390,330));
        // The network panel spans two columns and two rows so it sits beside both the device and
        // the version panels; gridx 2 leaves column 1 empty, and GridBagLayout gives an empty
        // column no width.
        c.gridwidth = 2;
        c.gridheight = 2;
        c.gridx = 2;
        c.gridy = 0;
        pane.add(networkInfoPane, c);
        
        return pane;
    }
    
    /**
     * 按键布局
     */
    protected JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        JPanel northPanel = new JPanel();
        northPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
        jbReboot = new JButton(languageSet.getLanProperty("Reboot Unit"));
        // Action commands mix lower case ("reboot", "apply", "refresh", "default") with
        // capitalized ones ("Load", "Save"), so code comparing getActionCommand() must use this
        // exact case.
        jbReboot.setActionCommand("reboot");
        jbReboot.setToolTipText("reboot");
        // In a Y_AXIS BoxLayout an alignmentX of 0.97 pushes the button almost to the right edge
        // of the strip.
        jbReboot.setAlignmentX(0.97f);
        northPanel.add(jbReboot);
        pane.add(northPanel, BorderLayout.NORTH);
        
        JSeparator s = new JSeparator();
        pane.add(s, BorderLayout.CENTER);
        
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
        
        pane.add(southPanel, BorderLayout.SOUTH);
        return pane;
    }
    
    protected JPanel buildDeviceInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // 设备基础数据控件
        JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.LEFT);
        jlUnitName.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlUnitName, c);
        
        // Unit name is the only editable field in this panel; setUnitName can disable it, and
        // getUnitName then returns null.
        jtfUnitName = new UnitNamerField(24);
        jtfUnitName.setPreferredSize(new Dimension(135,20));
        c.gridx = 1;
        pane.add(jtfUnitName, c);
        
        // 设备硬件序列号
        JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), SwingConstants.LEFT);
        jlSerialNumber.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSerialNumber, c);
        
        jtfSerialNumber = new JTextField();
        jtfSerialNumber.setPreferredSize(new Dimension(135,20));
        // Serial number and version fields are read-only and are filled only through their
        // setters.
        jtfSerialNumber.setEditable(false);
        c.gridx = 1;
        pane.add(jtfSerialNumber, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
        
        return pane;
    }
    
    protected JPanel buildVersionInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // 设备软硬件组件版本控件
        JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"), SwingConstants.LEFT);
        jlFpgaVn.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlFpgaVn, c);
        
        jtfFpgaVn = new JTextField();
        jtfFpgaVn.setPreferredSize(new Dimension(135,20));
        jtfFpgaVn.setEditable(false);
        c.gridx = 1;
        pane.add(jtfFpgaVn, c);
        
        JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), SwingConstants.LEFT);
        jlMcuVn.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlMcuVn, c);
        
        jtfMcuVn = new JTextField();
        jtfMcuVn.setPreferredSize(new Dimension(135,20));
        jtfMcuVn.setEditable(false);
        c.gridx = 1;
        pane.add(jtfMcuVn, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
        
        return pane;
    }
    
    
    protected JPanel buildNetworkInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        // 设备网络数据控件
        JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
        targetDeviceInfoPane.setPreferredSize(new Dimension(360,170));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(targetDeviceInfoPane, c);
        
        JPanel localInfoPane = buildLocalInfoPane();
        // gridy 5 leaves rows 1 to 4 empty, and GridBagLayout gives an empty row no height, so the
        // alarm panel lands directly under the target-device panel.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 5;
        pane.add(localInfoPane, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Network Info")));
        
        return pane;
    }
    
    private JPanel buildTargetDeviceInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlDeviceIp = new JLabel(languageSet.getLanProperty("Device IP"), SwingConstants.LEFT);
        jlDeviceIp.setPreferredSize(new Dimension(110, 20));
        // Labels and address fields both span two columns, with labels at gridx 0 and fields at
        // gridx 2, so each row lines up in the same two column pairs.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlDeviceIp, c);
        
        jifDeviceIp = new JIpAddressField();
        jifDeviceIp.setPreferredSize(new Dimension(210,20));
        c.gridx = 2;
        pane.add(jifDeviceIp, c);
        
        // 子网
        JLabel jlSubnetMask = new JLabel(languageSet.getLanProperty("Subnet Mask"), SwingConstants.LEFT);
        jlSubnetMask.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSubnetMask, c);
        
        jifSubnetMask = new JIpAddressField();
        jifSubnetMask.setPreferredSize(new Dimension(210,20));
        c.gridx = 2;
        pane.add(jifSubnetMask, c);
        
        // 网关
        JLabel jlGateway = new JLabel(languageSet.getLanProperty("Gateway"), SwingConstants.LEFT);
        jlGateway.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlGateway, c);
        
        jifGateway = new JIpAddressField();
        jifGateway.setPreferredSize(new Dimension(210,20));
        c.gridx = 2;
        pane.add(jifGateway, c);
        
        // Mac地址
        JLabel jlMac = new JLabel(languageSet.getLanProperty("MAC Address"), SwingConstants.LEFT);
        jlMac.setPreferredSize(new Dimension(110, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlMac, c);
        
        jmfMac = new JMacAddressField();
        jmfMac.setPreferredSize(new Dimension(210,20));
        // The MAC address is shown read-only and changes only through setMacAddress.
        jmfMac.setEditable(false);
        c.gridx = 2;
        pane.add(jmfMac, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Target Device")));
        
        return pane;
    }
    
    private JPanel buildLocalInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        // Trap
        JLabel jlTrapIp = new JLabel(languageSet.getLanProperty("Trap Destination"), SwingConstants.LEFT);
        jlTrapIp.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlTrapIp, c);
        
        jifTrapIp = new JIpAddressField();
        jifTrapIp.setPreferredSize(new Dimension(210,20));
        c.gridx = 2;
        pane.add(jifTrapIp, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Alarm Setting")));
        
        return pane;
    }
    
	/**
	 * Shows the pane in a stand-alone frame; DISPOSE_ON_CLOSE releases the window when it is
	 * closed.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * 更新按键事件处理
	 *
	 * @param actionEvent ActionEvent
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		//以下待完善
	}
	
	/**
     * 监听属性值
     *
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
    	String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        // An event whose name or new value is null is ignored, so a null can never reach the
        // setters from here; as a result, the null branch of setUnitName never runs through this
        // path.
        if (propertyName != null && newValue != null) {
        // Only the "systemInfo" branch switches to the event thread; every other branch calls its
        // setter on whatever thread delivers the event.
        if ("deviceIp".equals(propertyName)) { //设备的IP地址
           setDeviceIp((String) newValue);
        } else if ("fpgaVersion".equals(propertyName)) { //FPGA的版本号
            setFpgaVersion((String) newValue);
        } else if ("gateway".equals(propertyName)) { //网关
            setGateway((String) newValue);
         } else if ("macAddress".equals(propertyName)) { //MAC地址
            setMacAddress((String) newValue);
         } else if ("mcuVersion".equals(propertyName)) { //MCU的版本号
            setMcuVersion((String) newValue);
         } else if ("serialNumber".equals(propertyName)) { //序列号
             setSerialNumber((String) newValue);
          } else if ("subnetMask".equals(propertyName)) { //子网络
              setSubnetMask((String) newValue);
          } else if ("trapIp1".equals(propertyName)) { //trap的IP
              setTrapIp((String) newValue);
           } else if ("unitName".equals(propertyName)) { //设备名称
              setUnitName((String) newValue);
           } else if ("hardwareVersion".equals(propertyName)) { //硬件的版本号
              setHardwareVersion((String) newValue);
           } else if ("moduleNumber".equals(propertyName)) { //板子的型号
        	   // Numeric properties must arrive as Integer objects, which are unboxed into the int
        	   // parameters; a value of another type raises ClassCastException here.
        	   setModuleNumber((Integer) newValue);
           } else if ("chestTemperature".equals(propertyName)) { //机箱的温度
        	   setChestTemperature((Integer) newValue);
           } else if ("lcdSwitch".equals(propertyName)) {  //LCD开关
        	   setLcdSwitch((Integer) newValue);
           } else if ("externalBoardType".equals(propertyName)) {  //扩展板类型
        	   setExternal_board_type((Integer) newValue);
           } else if ("muxFunction".equals(propertyName)) {  //功能切换
        	   setMux_function((Integer) newValue);
           } else if ("systemInfo".equals(propertyName)) {//系统信息
               // Passed to displaySystemInfo, which can defer the work to the event thread; the
               // later run uses the final parameter captured there.
               SystemInfo systemInfo = (SystemInfo) newValue;
               displaySystemInfo(systemInfo);
               systemInfo = null;
            }

            newValue = null;
            propertyName = null;
        }

    }
    
    /**
     * 将系统信息显示到界面
     *
     * @param systemInfo SystemInfo
     */
    protected void displaySystemInfo(final SystemInfo systemInfo) {
        try {
            // On the event thread the info is shown at once; on any other thread a Runnable is
            // queued with invokeLater, and when it runs it calls this method again, which now
            // takes the first branch.
            if (SwingUtilities.isEventDispatchThread()) {
                setSystemInfo(systemInfo);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displaySystemInfo(systemInfo);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示系统信息
     *
     * @param systemInfo SystemInfo
     */
    protected void setSystemInfo(SystemInfo systemInfo) {
        // Only the main version is taken from SystemInfo; setMainVersion ignores null or empty
        // text, so the field keeps its old value in that case.
        String mainVersion = systemInfo.getMainVersion();
        setMainVersion(mainVersion);
        mainVersion = null;
    }
    
    public String getUnitName() {
        if (jtfUnitName.isEnabled()) {
            return jtfUnitName.getText();
        }
        return null;
    }

    protected void setUnitName(String unitName) {
        if (unitName == null) {
            jtfUnitName.setEnabled(false);
        } else {
            // Setting selection start and end to 0 puts the caret at the start, so no text is
            // selected and a long name shows its beginning.
            jtfUnitName.setText(unitName.toString());
            jtfUnitName.setSelectionStart(0);
            jtfUnitName.setSelectionEnd(0);
            jtfUnitName.setEnabled(true);
        }
    }
    
    public String getSerialNumber() {
        // Trimmed, so surrounding spaces in the field never reach the caller; the version getters
        // below do the same.
        return jtfSerialNumber.getText().trim();
    }

    protected void setSerialNumber(String serialNumber) {
        // A null leaves the previous text in place rather than clearing it; the other String
        // setters follow the same rule.
        if (serialNumber != null) {
            jtfSerialNumber.setText(serialNumber);
            jtfSerialNumber.setSelectionStart(0);
            jtfSerialNumber.setSelectionEnd(0);
        }
    }
    
    protected void setModuleNumber(int moduleNumber) {
        // Only -1 means "no value"; any other number, negatives included, is written as text, so
        // -3 shows "-3".
        if (moduleNumber != -1) {
        	jtfModuleNumber.setText(String.valueOf(moduleNumber));
        } 
    }
    
    protected void setChestTemperature(int chestTemperature) {
    	// Example: -1 gives the yellow icon and "No Support", 45 gives green and "45℃", and 72
    	// gives red and "72℃". Other negative values fall into the below-60 case and show green.
    	if (chestTemperature == -1) {
    		jcbChestTemperature.setIcon(noSupportImage);
    		jcbChestTemperature.setText(noSupport);
		} else if (chestTemperature < 60) {
			jcbChestTemperature.setIcon(greenImage);
			jcbChestTemperature.setText(String.valueOf(chestTemperature) + temperature);
		} else if (chestTemperature >= 60) {
			jcbChestTemperature.setIcon(redImage);
			jcbChestTemperature.setText(String.valueOf(chestTemperature) + temperature);
		} 
    }

    public String getFpgaVersion() {
        return jtfFpgaVn.getText().trim();
    }

    protected void setFpgaVersion(String fpgaVersion) {
        if (fpgaVersion != null) {
            jtfFpgaVn.setText(fpgaVersion);
        }
    }

    public String getMcuVersion() {
        return jtfMcuVn.getText().trim();
    }

    protected void setMcuVersion(String mcuVersion) {
        if (mcuVersion != null) {
            jtfMcuVn.setText(mcuVersion);
        }
    }

    public String getHardwareVersion() {
        return jtfHardwareVn.getText().trim();
    }

    protected void setHardwareVersion(String hardwareVersion) {
        if (hardwareVersion != null) {
            jtfHardwareVn.setText(hardwareVersion);
        }
    }

    public String getDeviceIp() {
        return jifDeviceIp.getIpAddress();
    }

    protected void setDeviceIp(String deviceIp) {
        if (deviceIp != null) {
            jifDeviceIp.setIpAddress(deviceIp);
        }
    }
    
    public String getSubnetMask() {
        return jifSubnetMask.getIpAddress();
    }

    protected void setSubnetMask(String subnetMask) {
        if (subnetMask != null) {
            jifSubnetMask.setIpAddress(subnetMask);
        }
    }
    
    public String getGateway() {
        return jifGateway.getIpAddress();
    }

    protected void setGateway(String gateway) {
        if (gateway != null) {
            jifGateway.setIpAddress(gateway);
        }
    }
    
    public String getMacAddress() {
        return jmfMac.getMacAddress();
    }

    protected void setMacAddress(String macAddress) {
        if (macAddress != null) {
        	jmfMac.setMacAddress(macAddress);
        }
    }
    
    public String getTrapIp() {
        return jifTrapIp.getIpAddress();
    }

    protected void setTrapIp(String trapIp) {
        if (trapIp != null) {
            jifTrapIp.setIpAddress(trapIp);
        }
    }
    
    public int getLcdSwitch() {
        // Returns -1 when the combo box is disabled, which mirrors setLcdSwitch disabling it for a
        // negative value.
        if (lcdSwitch.isEnabled()) {
            return lcdSwitch.getSelectedIndex();
        }
        return -1;
    }
    
    protected void setLcdSwitch(int lcd) {
	try {
		// A negative value disables the combo box and leaves its selection unchanged.
		if (lcd < 0) {
			lcdSwitch.setEnabled(false);
		} else {
			lcdSwitch.setEnabled(true);
                        // The box is enabled before the index is set. JComboBox throws
                        // IllegalArgumentException for an index outside -1 to size-1; the catch
                        // prints that and the box stays enabled.
                        lcdSwitch.setSelectedIndex(lcd);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
    
    public int getExternal_board_type() {
        // Bit 16 (0x10000) marks a supported board type, as setExternal_board_type expects. When
        // the box is enabled, index 2 is returned as 0x10002 (65538); when it is disabled, the
        // plain index 2 is returned.
        if (!jcbExternalBoardType.isEnabled()) {
            return jcbExternalBoardType.getSelectedIndex();
        }
        return jcbExternalBoardType.getSelectedIndex() | 0x10000;
    }

    protected void setExternal_board_type(int external_board_type) {
        if (external_board_type < 0) {
            jcbExternalBoardType.setEnabled(false);
        } else {
            // Bit 16 is the support flag. Example: 0x10003 sets support true, selects index 3 and
            // enables the box, while 0x00003 has the flag clear and only disables it.
            boolean support = (((external_board_type >> 16) & 0x01)) == 1;
            if (support) {
            	// The 0x00FF mask keeps the low 8 bits, so bits 8 to 15 are dropped; 0x10102
            	// selects index 2.
            	int external_board_type_value = external_board_type & 0x00FF;
            	jcbExternalBoardType.setSelectedIndex(external_board_type_value);
                jcbExternalBoardType.setEnabled(true);
            } else {
                jcbExternalBoardType.setEnabled(false);
            }
        }
    }
    
    public int getMux_function() {
        // Returns -1 when the box is disabled, matching setMux_function, which disables it for
        // negative input.
        if (jcbMuxFunction.isEnabled()) {
            return jcbMuxFunction.getSelectedIndex();
        }
        return -1;
    }
    
    protected void setMux_function(int mux_function) {
        if (mux_function < 0) {
            jcbMuxFunction.setEnabled(false);
        } else {
            // The index is set before the box is enabled, and nothing here catches an exception.
            // An out-of-range index throws IllegalArgumentException before setEnabled(true) runs,
            // and the exception goes back to propertyChange's caller.
            jcbMuxFunction.setSelectedIndex(mux_function);
            jcbMuxFunction.setEnabled(true);
        }
    }
    protected void setMainVersion(String mainVersion){
    	// Null or empty text is skipped. Text made only of spaces passes this check and is trimmed
    	// to an empty string, which then replaces the field content.
    	if(mainVersion==null||("").equals(mainVersion)){
    		return;
    	}
    	mainVersion=mainVersion.trim();
    	jtfMainVersion.setText(mainVersion);
    }

	/**
	 * Returns the handler in the protected field; this class sets it only to null at declaration.
	 */
	public SystemInfoDisposeIF getSystemInfoHandleIF() {
		return systemInfoHandleIF;
	}
}
