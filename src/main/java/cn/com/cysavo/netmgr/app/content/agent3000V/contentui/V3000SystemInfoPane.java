/*
 * Extends the shared system settings pane with converter-specific controls: a read-only CPU usage
 * field, three IP fields for the stream network and a query timer pane. The constructor lets the
 * inherited buildUI create the components and registers itself with V3000SystemInfoBean. It then
 * wires the inherited buttons to actionPerformed and fills the fields from the bean. After that
 * the bean pushes changes as property events: the superclass handles them first, and this class
 * updates the stream, CPU and timer fields. Getters expose the current stream addresses and timer
 * settings, and load and save go through BackupMgr43000V with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000V.backup.BackupMgr43000V;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * the system setup tool interface
 */
public class V3000SystemInfoPane extends SystemInfoPane {
  private static final long serialVersionUID = 1L;
  /**
   * Model read by displayValue and passed to the backup load and save; it stays null when the
   * no-argument constructor is used.
   */
  private V3000SystemInfoBean systemInfoBean;
  
  private JTextField jtfCPURate; // CPU Uage Rate
  
  private JIpAddressField jifStreamAddress; // Stream IP Address
  private JIpAddressField jifStreamSubnetMask; // Stream Subnet Mask
  private JIpAddressField jifStreamGateway; // Stream Gateway
  private QueryTimePane queryTimePane; // QueryTimePane: consists of auto-refresh componnets and other time related value
  
  public V3000SystemInfoPane(V3000SystemInfoBean systemInfoBean) {
    this.systemInfoBean = systemInfoBean; // Related Bean
    // The components must exist before initListener attaches listeners and displayValue writes
    // values, so this order has to stay.
    buildUI();
    systemInfoBean.setUI(this);
    initListener();
    displayValue();
  }
  
  /**
   * Builds nothing and attaches no bean; main uses it to open a frame.
   */
  public V3000SystemInfoPane() {
    
  }
  
  private void initListener() {
    systemInfoBean.addPropertyChangeListener(this);   
    // Stores the handle in the inherited systemInfoHandleIF field, which actionPerformed calls for
    // apply, refresh, factory setup and reboot.
    systemInfoHandleIF = new SystemInfoHandle(this);
    jbApply.addActionListener(this);
    jbRefresh.addActionListener(this);
    jbLoad.addActionListener(this);
    jbSave.addActionListener(this);
    jbDefault.addActionListener(this);
  }
  
  private void displayValue() {
    // Handles a pane created without a bean: nothing is shown.
    if(systemInfoBean == null) {
      return;
    }
    
    // Agent Name
    setUnitName(systemInfoBean.getUnitName());
    
    // MCU Version
    setMcuVersion(systemInfoBean.getMcuVersion());
    
    // Hardware Version
    setHardwareVersion(systemInfoBean.getHardwareVersion());
    
    // device ip
    setDeviceIp(systemInfoBean.getDeviceIp());
    
    // device subnet mask ip
    setSubnetMask(systemInfoBean.getSubnetMask());
    
    // device gateway
    setGateway(systemInfoBean.getGateway());
    
    // MAC Address
    setMacAddress(systemInfoBean.getMacAddress());
    
    // Trap Server Ip
    setTrapIp(systemInfoBean.getTrapIp());
    
    // Stream Address
    setStreamAddress(systemInfoBean.getStreamIp());
    
    // Stream Subnet Mask
    setStreamSubnetMask(systemInfoBean.getStreamSubnetMask());
    
    // Stream Gateway
    setStreamGateway(systemInfoBean.getStreamGateway());
    
    // CPU Ratio
    setCPURate(systemInfoBean.getCpuRate());
    
    // Timer settings are passed to queryTimePane, which is assigned in
    // buildQueryTimeAndNetWorkPane, so that method must already have run.
    StatusSettingInfo statusSettingInfo = systemInfoBean.getStatusSettingInfo();
    queryTimePane.displayStatusSettingParameters(statusSettingInfo);
    
  }
  
  protected JPanel buildCenterPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(5,5,5,5);
    // BOTH makes each section stretch to fill its grid cell, so the bordered boxes stacked in
    // column 0 line up in width.
    c.fill = GridBagConstraints.BOTH;
    
    // 1. device information
    JPanel deviceInfoPane = buildDeviceInfoPane();
    c.gridwidth  = 1;
    c.gridx = 0; 
    c.gridy = 0 ;
    pane.add(deviceInfoPane, c);
    
    // 2. version information
    JPanel versionInfoPane = buildVersionInfoPane();
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 1;
    pane.add(versionInfoPane,c);
    
    // 3. stream setup information
    JPanel streamPane = buildStreamInfoPane();
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 2;
    pane.add(streamPane, c);
    
    // 4. Query timer and network information
    JPanel queryTimeAndNetWorkPane = buildQueryTimeAndNetWorkPane();
    // Starting at row 0 and spanning three rows puts the network and timer column beside all three
    // left-hand sections; c keeps these span values, but no later add uses c.
    c.gridwidth = 2;
    c.gridheight = 3;
    c.gridx = 2;
    c.gridy = 0; 
    pane.add(queryTimeAndNetWorkPane ,c);
    
    return pane;
  }
  
  private JPanel buildQueryTimeAndNetWorkPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(0,5,0,5);
    c.fill = GridBagConstraints.BOTH;
    
    // 1. network information
    JPanel networkInfoPane = buildNetworkInfoPane();
    c.gridx = 0;
    c.gridy = 0;
    pane.add(networkInfoPane ,c);
    
    // 2. Query timer information
    queryTimePane = new QueryTimePane();
    c.gridx = 0;
    c.gridy = 1;
    pane.add(queryTimePane,c);
    
    return pane;
  }
  
  protected JPanel buildDeviceInfoPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(5,5,5,5);
    
    // 1.1 device name
    JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), SwingConstants.LEFT);
    jlUnitName.setPreferredSize(new Dimension(134,20));
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jlUnitName,c);
    
    // 1.2 device name
    jtfUnitName = new UnitNamerField(24);
    jtfUnitName.setPreferredSize(new Dimension(210,20));
    c.gridx = 1;
    pane.add(jtfUnitName,c);
    
    // 1.5 cpu ratio : read only
    JLabel jlCpuRate = new JLabel(languageSet.getLanProperty("CPU Rate"), SwingConstants.LEFT);
    jlCpuRate.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    c.gridy = 1;
    pane.add(jlCpuRate,c);
    
    // Read only: the CPU figure comes from the bean and is shown as text such as 37%.
    jtfCPURate = new JTextField();
    jtfCPURate.setPreferredSize(new Dimension(210,20));
    jtfCPURate.setEditable(false);
    c.gridx = 1;
    pane.add(jtfCPURate,c);
    
    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
    
    return pane;
  }
  
  protected JPanel buildVersionInfoPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(5,5,5,5);
    
    // 2.1 MCU version number
    JLabel jlSVersionNumber = new JLabel(languageSet.getLanProperty("Software Version"), SwingConstants.LEFT);
    jlSVersionNumber.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jlSVersionNumber,c);
    
    // jtfMcuVn and jtfHardwareVn are declared in the superclass; both are made read only here.
    jtfMcuVn = new JTextField();
    jtfMcuVn.setPreferredSize(new Dimension(210,20));
    jtfMcuVn.setEditable(false);
    c.gridx = 1;
    pane.add(jtfMcuVn,c);
    
    // 2.2 Hardware version number
    JLabel jlHVersionNumber = new JLabel(languageSet.getLanProperty("Hardware Version"), SwingConstants.LEFT);
    jlHVersionNumber.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    c.gridy = 1;
    pane.add(jlHVersionNumber,c);
    
    jtfHardwareVn = new JTextField();
    jtfHardwareVn.setPreferredSize(new Dimension(210,20));
    jtfHardwareVn.setEditable(false);
    c.gridx = 1;
    pane.add(jtfHardwareVn,c);
    
    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
    
    return pane;
  }
  
  private JPanel buildStreamInfoPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(5,5,5,5);
    
    // Stream IP Address
    JLabel jlIp = new JLabel(languageSet.getLanProperty("Stream IP"), SwingConstants.LEFT);
    jlIp.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jlIp,c);
    
    jifStreamAddress = new JIpAddressField();
    jifStreamAddress.setPreferredSize(new Dimension(220,20));
    c.gridx = 1;
    pane.add(jifStreamAddress,c);
    
    // Stream IP Subnet Mask
    JLabel jlIpSMask = new JLabel(languageSet.getLanProperty("Stream Netmask"), SwingConstants.LEFT);
    jlIpSMask.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    // gridy is incremented rather than set, so the mask and gateway rows land at 1 and 2 under the
    // address row.
    c.gridy ++;
    pane.add(jlIpSMask,c);
    
    jifStreamSubnetMask = new JIpAddressField();
    jifStreamSubnetMask.setPreferredSize(new Dimension(220,20));
    c.gridx = 1;
    pane.add(jifStreamSubnetMask,c);
    
    // Stream IP Gateway
    JLabel jlIpGateway = new JLabel(languageSet.getLanProperty("Stream Gateway"), SwingConstants.LEFT);
    jlIpGateway.setPreferredSize(new Dimension(134,20));
    c.gridx = 0;
    c.gridy ++;
    pane.add(jlIpGateway, c);
    
    jifStreamGateway = new JIpAddressField();
    jifStreamGateway.setPreferredSize(new Dimension(220,20));
    c.gridx = 1;
    pane.add(jifStreamGateway,c);
    
    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Converter System Info")));
    
    return pane;   
  }
  
  // Buttons: apply, refresh, load, save, factory setup
  protected JPanel buildButtonPane() {
    JPanel pane = new JPanel();
    
    // 1. Apply
    jbApply = new JButton(languageSet.getLanProperty("Apply"));
    // Each button gets an action command, but actionPerformed decides by comparing the event
    // source, not the command string.
    jbApply.setActionCommand("apply");
    jbApply.setToolTipText(languageSet.getLanProperty("Apply"));
    pane.add(jbApply);
    
    // 2. Refresh
    jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
    jbRefresh.setActionCommand("refresh");
    jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
    pane.add(jbRefresh);
    
    // 3. load from file
    jbLoad = new JButton(languageSet.getLanProperty("Load"));
    jbLoad.setActionCommand("Load");
    jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
    pane.add(jbLoad);
    
    // 4. save into file
    jbSave = new JButton(languageSet.getLanProperty("Save"));
    jbSave.setActionCommand("Save");
    jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
    pane.add(jbSave);
    
    // 5. factory setup
    jbDefault = new JButton(languageSet.getLanProperty("Default"));
    jbDefault.setActionCommand("default");
    jbDefault.setToolTipText(languageSet.getLanProperty("Resume Factory Setup"));
    pane.add(jbDefault);

    return pane;
  }
  
  /**
   * Opens a frame with the no-argument constructor, so no bean is attached, no listeners are added
   * and displayValue does not run.
   */
  public static void main(String args[]) {
    JFrame frame = new JFrame();
    V3000SystemInfoPane ec3000vSystemPane = new V3000SystemInfoPane();
    frame.getContentPane().add(ec3000vSystemPane);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Dispatch is by object identity against the inherited button fields; load and save call the
    // BackupMgr43000V singleton with this pane and the bean's producer, and the other buttons call
    // the handle.
    Object o = e.getSource();
    if(o == jbApply) {
      // 1. apply
      systemInfoHandleIF.applyAction(1);
      
    }else if(o == jbRefresh) {
      // 2. refresh
      systemInfoHandleIF.refreshAction();
      
    }else if(o == jbLoad) {
      // 3. load from file
      BackupMgr43000V.getInstance().loadFile(this,systemInfoBean.getProducer());
    }else if(o == jbSave) {
      // 4. save into file
       BackupMgr43000V.getInstance().saveFile(this,systemInfoBean.getProducer());
    }else if(o == jbDefault) {
      // 5. factory setup
      systemInfoHandleIF.factorySetting();
    }else if(o == jbReboot) {
      // 6. reboot
      systemInfoHandleIF.rebootAction();
    }
    
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // The superclass sees every event first; this method then handles only the five properties
    // that belong to this pane.
    super.propertyChange(evt);
    
    String propertyName = evt.getPropertyName();
    Object newValue = evt.getNewValue();
    
    // A null name or value ends handling here, so a property cleared to null leaves the field
    // showing its old value.
    if(propertyName == null || newValue == null) {
      return;
    }
    
    if("streamIp".equals(propertyName)){
      setStreamAddress((String)newValue);
    }else if("streamSubnetMask".equals(propertyName)){
      setStreamSubnetMask((String)newValue);
    }else if("streamGateway".equals(propertyName)){
      setStreamGateway((String)newValue);
    }else if("cpuRate".equals(propertyName)) {
      // cpuRate arrives boxed as an Integer and is unboxed for setCPURate.
      setCPURate((Integer)newValue);
    }else if("statusSettingInfo".equals(propertyName)) {
      StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
      queryTimePane.displayStatusSettingParameters(statusSettingInfo);
    }
    newValue = null;
    propertyName = null;
  }

  /**
   * Display CPU Rate
   * @param cpuRate
   */
  private void setCPURate(int cpuRate) {
    // Example: a rate of 37 gives the text 37%.
    jtfCPURate.setText(String.valueOf(cpuRate)+"%");
  }

  /**
   * Get Stream Address
   * @return Stream Address
   */
  public String getStreamAddress() {
    // Read back from the field, so the value includes any edit the user has made since the bean
    // last pushed an address.
    return jifStreamAddress.getIpAddress();
  }

  /**
   * Display Stream Address
   * @param eAddress
   */
  private void setStreamAddress(String eAddress) {
    // A null address leaves the field as it is rather than clearing it.
    if(eAddress != null) {
      jifStreamAddress.setIpAddress(eAddress);
    }
  }

  /**
   * Get Stream Gateway
   * @return Stream Gateway
   */
  public String getStreamGateway() {
    return jifStreamGateway.getIpAddress();
  }

  /**
   * Display Stream Gateway
   * @param eGateway
   */
  private void setStreamGateway(String eGateway) {
    // As with the address, a null gateway keeps the current field content.
    if(eGateway != null) {
      jifStreamGateway.setIpAddress(eGateway);
    }
  }

  /**
   * Get Stream Subnet Mask
   * @return Stream Subnet Mask
   */
  public String getStreamSubnetMask() {
    return jifStreamSubnetMask.getIpAddress();
  }

  /**
   * Display Stream Subnet Mask
   * @param eSubnetMask
   */
  private void setStreamSubnetMask(String eSubnetMask) {
    // A null mask keeps the current field content.
    if(eSubnetMask != null) {
      jifStreamSubnetMask.setIpAddress(eSubnetMask);
    }
  }

  /**
   * Query timer running state
   * @return if query timer is running
   */
  public boolean isAutoEnable() {
    // Reads the live state of the timer pane, not the bean.
    return queryTimePane.isAutoEnable();
  }

  /**
   * Get Query Timer
   * @return query time
   */
  public String getQueryTime() {
    return queryTimePane.getQueryTime();
  }

  public V3000SystemInfoBean getSystemInfoBean() {
    return systemInfoBean;
  }

  
}
