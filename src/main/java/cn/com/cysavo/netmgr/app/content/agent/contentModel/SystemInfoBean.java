/*
 * Stores one agent's system values (identity, firmware and hardware versions, network settings and
 * integer status codes) and publishes changes to them. Most setters call the inherited
 * firePropertyChanged only while the inherited ui field is non-null, passing a property name that
 * listeners must match; with no ui the value is just stored. A separate private
 * PropertyChangeSupport serves firePropertyChange(evt) only. updateDeviceIP and updateUnitname
 * build events tagged with the agentId given to setAgentId, so setAgentId should be called before
 * them.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

public class SystemInfoBean extends AgentContentBean

{

  /**
   * Stays null until setUnitName gets a non-null name; after that the setter cannot clear it,
   * because it ignores null.
   */
  protected String unitName = null;

  private String serialNumber = null;

  private String fpgaVersion = null;

  private String mcuVersion = null;

  private String hardwareVersion = null;

  private String macAddress = null;

  private String gateway = null;

  /**
   * Like unitName, null until first set and never reset to null by setDeviceIp.
   */
  protected String deviceIp = null;

  private String subnetMask = null;

  private String trapIp = null;

  /**
   * The -1 start value marks each int field below as not yet set; any setter call replaces it,
   * including a call that passes -1.
   */
  private int moduleNumber = -1;

  private int chestTemperature = -1;

  private int lcd = -1;

  private int external_board_type = -1;

  private int mux_function = -1;

  /**
   * Raw bytes stored and returned by reference with no change event, so a caller that edits the
   * array edits the bean's contents.
   */
  private byte[] unitNameBuffer = null;

  /**
   * Used only as the propagation id of the events built by updateDeviceIP and updateUnitname; null
   * until setAgentId is called.
   */
  private String agentId;

  public String getDeviceIp() {
    return deviceIp;
  }

  public void setDeviceIp(String deviceIp) {
    // A null address is ignored: no event is raised and the previous address stays.
    if (deviceIp == null) {
      return;
    }
    if (ui != null) {
      logger.info("update deviceIp = " + deviceIp);
      // Fired before the assignment, so this.deviceIp still holds the old value when the event is
      // built.
      this.firePropertyChanged(this, "deviceIp", this.deviceIp, deviceIp);

    }
    this.deviceIp = deviceIp;
  }

  public void updateDeviceIP()
  {
    try {
      // The event is named "IP", not "deviceIp", has a null old value and carries the current
      // address.
      PropertyChangeEvent propertyChangeEvent = new PropertyChangeEvent(this, "IP", null, this.deviceIp);
      propertyChangeEvent.setPropagationId(this.agentId);
    }
    catch (Exception npe) {
      npe.printStackTrace();
    }
  }

  public void updateUnitname()
  {
    try {
      // Same pattern as updateDeviceIP, but the value is the unit name passed through
      // StringHelper.CleanString; any exception is printed and the method returns normally.
      PropertyChangeEvent propertyChangeEvent = new PropertyChangeEvent(this, "unitName", null, StringHelper.CleanString(this.unitName));

      propertyChangeEvent.setPropagationId(this.agentId);
    }
    catch (Exception npe) {
      npe.printStackTrace();
    }
  }

  private SystemInfo systemInfo = null;

  /**
   * Listener list used only by firePropertyChange(PropertyChangeEvent); the setters go through the
   * inherited firePropertyChanged instead.
   */
  private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  public String getFpgaVersion() {
    return fpgaVersion;
  }

  public void setFpgaVersion(String fpgaVersion) {
    if (ui != null) {
      logger.info("update fpgaVersion = " + fpgaVersion);
      // Notifying before assigning lets the event carry the previous version as its old value.
      this.firePropertyChanged(this, "fpgaVersion", this.fpgaVersion, fpgaVersion);

    }
    this.fpgaVersion = fpgaVersion;
  }

  public String getGateway() {
    return gateway;
  }

  public void setGateway(String gateway) {
    if (ui != null) {
      logger.info("update gateway = " + gateway);
      this.firePropertyChanged(this, "gateway", this.gateway, gateway);

    }
    this.gateway = gateway;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public void setMacAddress(String macAddress) {
    if (ui != null) {
      logger.info("update macAddress = " + macAddress);
      this.firePropertyChanged(this, "macAddress", this.macAddress, macAddress);

    }
    this.macAddress = macAddress;
  }

  public String getMcuVersion() {
    return mcuVersion;
  }

  public void setMcuVersion(String mcuVersion) {
    this.mcuVersion = mcuVersion;
    if (ui != null) {
      logger.info("update mcuVersion = " + mcuVersion);
      this.firePropertyChanged(this, "mcuVersion", this.mcuVersion, mcuVersion);

    }
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    if (ui != null) {

      logger.info("update serialNumber = " + serialNumber);
      this.firePropertyChanged(this, "serialNumber", this.serialNumber, serialNumber);

    }
    this.serialNumber = serialNumber;
  }

  public String getSubnetMask() {
    return subnetMask;
  }

  public void setSubnetMask(String subnetMask) {
    if (ui != null) {
      logger.info("update subnetMask = " + subnetMask);
      this.firePropertyChanged(this, "subnetMask", this.subnetMask, subnetMask);
    }
    this.subnetMask = subnetMask;
  }

  public String getTrapIp() {
    return trapIp;
  }

  public void setTrapIp(String trapIp) {
    if (ui != null) {
      logger.info("update trapIp = " + trapIp);
      // Listeners must watch "trapIp1"; this property name differs from the field name.
      this.firePropertyChanged(this, "trapIp1", this.trapIp, trapIp);

    }
    this.trapIp = trapIp;
  }

  public String getUnitName() {
    return unitName;
  }

  public void setUnitName(String unitName) {
    // Null names are dropped so a missing value cannot overwrite a known one.
    if (unitName == null) {
      return;
    }
    if (ui != null) {
      logger.info("update unitName = " + unitName);
      this.firePropertyChanged(this, "unitName", this.unitName, unitName);

    }
    this.unitName = unitName;
  }

  public String getHardwareVersion() {
    return hardwareVersion;
  }

  public void setHardwareVersion(String hardwareVersion) {
    if (ui != null) {
      this.firePropertyChanged(this, "hardwareVersion", this.hardwareVersion, hardwareVersion);

    }
    this.hardwareVersion = hardwareVersion;
  }

  public int getModuleNumber() {
    return moduleNumber;
  }

  public void setModuleNumber(int moduleNumber) {
    this.moduleNumber = moduleNumber;
    if (ui != null) {
      this.firePropertyChanged(this, "moduleNumber", this.moduleNumber, moduleNumber);

    }
  }

  public int getChestTemperature() {
    return chestTemperature;
  }

  public void setChestTemperature(int chestTemperature) {
    this.chestTemperature = chestTemperature;
    if (ui != null) {
      this.firePropertyChanged(this, "chestTemperature", this.chestTemperature, chestTemperature);

    }
  }

  public void firePropertyChange(PropertyChangeEvent evt) {
    // PropertyChangeSupport skips delivery when the event's old and new values are equal and
    // non-null.
    pcs.firePropertyChange(evt);
  }

  public int getLcd() {
    return lcd;
  }

  public void setLcd(int lcd) {
    this.lcd = lcd;
    if (ui != null) {
      // Published under the name "lcdSwitch", not "lcd".
      this.firePropertyChanged(this, "lcdSwitch", this.lcd, lcd);

    }
  }

  public int getExternal_board_type() {
    return external_board_type;
  }

  public void setExternal_board_type(int external_board_type) {
    this.external_board_type = external_board_type;
    if (ui != null) {
      // Published as "externalBoardType", the camel-case form of the field name.
      this.firePropertyChanged(this, "externalBoardType", this.external_board_type, external_board_type);

    }
  }

  public int getMux_function() {
    return mux_function;
  }

  public void setMux_function(int mux_function) {
    this.mux_function = mux_function;
    if (ui != null) {
      // Published as "muxFunction".
      this.firePropertyChanged(this, "muxFunction", this.mux_function, mux_function);

    }
  }

  public byte[] getUnitNameBuffer() {
    return unitNameBuffer;
  }

  public void setUnitNameBuffer(byte[] unitNameBuffer) {
    this.unitNameBuffer = unitNameBuffer;
  }

  public SystemInfo getSystemInfo() {
    return systemInfo;
  }

  public void setSystemInfo(SystemInfo systemInfo) {
    this.systemInfo = systemInfo;
    if (ui != null) {
      this.firePropertyChanged(this, "systemInfo", this.systemInfo, systemInfo);
    }
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }
}
