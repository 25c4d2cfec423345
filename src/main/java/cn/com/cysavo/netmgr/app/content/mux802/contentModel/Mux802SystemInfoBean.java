package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

/**
 * Holds the system info read from a mux802 agent and pushes each new value to the attached
 * Mux802SystemInfoPane when one is set.
 */
public class Mux802SystemInfoBean extends AgentContentBean {
	
	private String unitName;
	private String serialNumber;
	private Integer deviceType = 0;

	private String hardwareVersion;
	private String mcuVersion;
	private String fpgaVersion;
	
	private String macAddress;
	private String deviceIp;
	private String subnetMask;
	private String gateway;
	private String trapIp;

	private Mux802ContentBeanProducerIF producerIF = null;
	private EventListenerList listenerList = new EventListenerList();

	public Mux802SystemInfoBean(Mux802ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}
	
	/**
	 * @return the device IP address
	 */
	public String getDeviceIP() {
		return deviceIp;
	}

	/**
	 * @param address the device IP address to set
	 */
	public void setDeviceIP(String address) {
		// A null address is ignored, so the last known IP stays in place and the pane is not
		// cleared.
		if (address == null)
			return;

		deviceIp = address;
		// Setters only update the pane once setUI has attached one; values set earlier are held
		// but not shown until set again.
		if (super.ui != null) {
			logger.info("updata mux802 DeviceIP = " + deviceIp);
			((Mux802SystemInfoPane)super.ui).setDeviceIP(deviceIp);
		}
	}
	
	public void updateDeviceIP() {
		try {
			// The event is passed to firePropertyChanged, so every registered listener is
			// notified by this call.
			firePropertyChanged(new PropertyChangeEvent(this, "IP", null, this.deviceIp));
		} catch(NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	public void updateUnitname() {
		try {
			// Same as updateDeviceIP: the event is created with the cleaned unit name and then
			// fired.
			firePropertyChanged(new PropertyChangeEvent(this, "unitName", null, StringHelper.CleanString(this.unitName)));
		} catch(NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * @return the FPGA version
	 */
	public String getFpgaVersion() {
		return fpgaVersion;
	}

	/**
	 * @param address the FPGA version to set
	 */
	public void setFpgaVersion(String address) {
		// Unlike setDeviceIP and setUnitName, null is stored and passed on to the pane here.
		fpgaVersion = address;
		if (super.ui != null) {
			logger.info("updata mux802 FPGA Version = " + fpgaVersion);
			((Mux802SystemInfoPane)super.ui).setFPGAVersion(fpgaVersion);
		}
	}

	/**
	 * @return the gateway
	 */
	public String getGateway() {
		return gateway;
	}

	/**
	 * @param dg the gateway to set
	 */
	public void setGateway(String dg) {
		gateway = dg;
		if (super.ui != null) {
			logger.info("update mux802 gateway = " + gateway);
			((Mux802SystemInfoPane)super.ui).setGateway(gateway);
		}
	}

	/**
	 * @return the hardware version
	 */
	public String getHardwareVersion() {
		return hardwareVersion;
	}

	/**
	 * @param hardversion the hardware version to set
	 */
	public void setHardwareVersion(String hardversion) {
		hardwareVersion = hardversion;
		if (super.ui != null) {
			logger.info("update mux802 Hardware Version = " + hardwareVersion);
			((Mux802SystemInfoPane)super.ui).setHardwareVersion(hardwareVersion);
		}
	}

	/**
	 * @return the MAC address
	 */
	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * @param mac the MAC address to set
	 */
	public void setMacAddress(String mac) {
		macAddress = mac;
		if (super.ui != null) {
			logger.info("update mux802 MAC Address = " + macAddress);
			((Mux802SystemInfoPane)super.ui).setMACAddress(macAddress);
		}
	}

	/**
	 * @return the MCU version
	 */
	public String getMcuVersion() {
		return mcuVersion;
	}

	/**
	 * @param macversion the MCU version to set
	 */
	public void setMcuVersion(String macversion) {
		mcuVersion = macversion;
		if (super.ui != null) {
			logger.info("update mux802 MCUVersion = " + mcuVersion);
			((Mux802SystemInfoPane)super.ui).setMCUVersion(mcuVersion);
		}
	}

	/**
	 * @return the serial number
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param sn the serial number to set
	 */
	public void setSerialNumber(String sn) {
		serialNumber = sn;
		if (super.ui != null) {
			logger.info("update mux802 Serial Number = " + serialNumber);
			((Mux802SystemInfoPane)super.ui).setSerialNumber(serialNumber);
		}
	}
	
	/**
	 * @return the trap IP address
	 */
	public String getTrapIp() {
		return trapIp;
	}

	/**
	 * @param trap the trap IP address to set
	 */
	public void setTrapIp(String trap) {
		trapIp = trap;
		if (super.ui != null) {
			logger.info("update mux802 trapIp = " + trapIp);
			((Mux802SystemInfoPane)super.ui).setTrapIp(trapIp);
		}
	}

	/**
	 * @return the subnet mask
	 */
	public String getSubnetMask() {
		return subnetMask;
	}

	/**
	 * @param sbm the subnet mask to set
	 */
	public void setSubnetMask(String sbm) {
		subnetMask = sbm;
		if (super.ui != null) {
			logger.info("update mux802 SubnetMask = " + subnetMask);
			((Mux802SystemInfoPane)super.ui).setSubnetMask(subnetMask);
		}
	}

	/**
	 * @return the unit name
	 */
	public String getUnitName() {
		return unitName;
	}

	/**
	 * @param unit the unit name to set
	 */
	public void setUnitName(String unit) {
		// A null name is ignored, keeping the previous unit name.
		if (unit == null)
			return;

		unitName = unit;
		if (super.ui != null) {
			logger.info("update mux802 UnitName = " + unitName);
			((Mux802SystemInfoPane)super.ui).setUnitName(unitName);
		}
	}	
	
	// get the device type
	public int getDeviceType() {
		// 0 until setDeviceType has run, the pane's reading of an unknown device type.
		return deviceType;
	}

 public void setDeviceType(int category) {
  this.deviceType = category;
  
  if (super.ui != null) {
   logger.info("update mux802 DeviceType = " + deviceType);
   ((Mux802SystemInfoPane)super.ui).setDeviceType(deviceType);
  }
 }	

	
	/**
	 * Only the assignment is synchronized; setters read super.ui without the lock.
	 */
	public synchronized void setUI(Mux802SystemInfoPane ui) {
		super.ui = ui;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listenerList.add(PropertyChangeListener.class, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listenerList.remove(PropertyChangeListener.class, listener);
	}
	
	protected void firePropertyChanged(PropertyChangeEvent event) {
		Object[] list = listenerList.getListenerList();
		// EventListenerList stores pairs of class and listener, so the loop steps by 2 and checks
		// the class slot. Walking from the end notifies the most recently added listener first.
		for (int i = list.length-2; i>=0; i-=2) {
			if (list[i] == PropertyChangeListener.class) {
				((PropertyChangeListener)list[i+1]).propertyChange(event);
			}
		}
	}
	
	public Mux802ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
