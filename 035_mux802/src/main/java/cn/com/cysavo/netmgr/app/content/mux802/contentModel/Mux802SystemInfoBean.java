/*
 * Holds the system information of one Mux802 unit: names, versions, network settings and device
 * type. Each setter stores its value and, when a pane has been attached through setUI, logs the
 * change and pushes the value to the inherited ui pane, so callers may set values before or after
 * the pane exists. updateDeviceIP and updateUnitname publish the stored IP or unit name to the
 * agent repository as property change events tagged with the agent's id. A separate
 * EventListenerList lets PropertyChangeListener objects register and be notified through
 * firePropertyChanged.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

public class Mux802SystemInfoBean extends AgentContentBean {

	private String unitName;

	private String serialNumber;

	private String fpgaVersion;

	private String mcuVersion;

	private String hardwareVersion;

	private String deviceIp;

	private String subnetMask;

	private String gateway;

	private String macAddress;

	private String trapIp;

	private Integer deviceType;

	/**
	 * Used by the update methods, which cast it to Mux802ContentBeanProducer to read its agent's
	 * id.
	 */
	private Mux802ContentBeanProducerIF producerIF = null;

	// 事件侦听器列表
	private EventListenerList listenerList = new EventListenerList();

	public Mux802SystemInfoBean(Mux802ContentBeanProducerIF producerIF) {

		super();
		this.producerIF = producerIF;
	}

	public String getDeviceIP() {
		return deviceIp;
	}

	/**
	 * 同时更新数据和UI
	 * 
	 * @param deviceIP
	 */
	public void setDeviceIP(String deviceIP) {
		// A null IP is ignored, which leaves the previous value and the pane unchanged;
		// setUnitName does the same, while the other setters store and display null.
		if (deviceIP == null)
			return;
		this.deviceIp = deviceIP;

		if (this.ui != null) {
			logger.info("updata mux802 DeviceIP = " + deviceIP);
			((Mux802SystemInfoPane) ui).setDeviceIP(deviceIP);
		}
	}

	/**
	 * Sends the stored IP under the property name IP with a null old value, and sets the
	 * propagation id to the agent's id. The event goes straight to the repository, cast to
	 * PropertyChangeListener, not through listenerList. A NullPointerException, such as from a
	 * missing producer or agent, is printed and swallowed, so nothing is published and the caller
	 * sees no error.
	 */
	public void updateDeviceIP() {
		try {
			PropertyChangeEvent even = new PropertyChangeEvent(this, "IP",
					null, deviceIp);
			even.setPropagationId(((Mux802ContentBeanProducer) producerIF).agent
					.getId());
			((PropertyChangeListener) AgentsMgrRunTime.resourceMgr
					.getAgent_repository()).propertyChange(even);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Follows the same path as updateDeviceIP, but sends the unit name after
	 * StringHelper.CleanString, under the property name unitName.
	 */
	public void updateUnitname()   {
		try {
			PropertyChangeEvent even = new PropertyChangeEvent(this, "unitName",
					null, StringHelper.CleanString(unitName));
			even.setPropagationId(((Mux802ContentBeanProducer) producerIF).agent
					.getId());
			((PropertyChangeListener) AgentsMgrRunTime.resourceMgr
					.getAgent_repository()).propertyChange(even);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	public String getFpgaVersion() {
		return fpgaVersion;
	}

	public void setFpgaVersion(String fpgaVersion) {
		this.fpgaVersion = fpgaVersion;
		if (this.ui != null) {
			logger.info("updata mux802 FPGA Version = " + fpgaVersion);
			((Mux802SystemInfoPane) ui).setFPGAVersion(fpgaVersion);
		}
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
		if (this.ui != null) {
			logger.info("update mux802 gateway = " + gateway);

			((Mux802SystemInfoPane) ui).setGateway(gateway);
		}
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
		if (this.ui != null) {
			logger.info("update mux802 Hardware Version = " + hardwareVersion);

			((Mux802SystemInfoPane) ui).setHardwareVersion(hardwareVersion);
		}
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
		if (this.ui != null) {
			logger.info("update mux802 MAC Address = " + macAddress);
			((Mux802SystemInfoPane) ui).setMACAddress(macAddress);
		}
	}

	public String getMcuVersion() {
		return mcuVersion;
	}

	public void setMcuVersion(String mcuVersion) {
		this.mcuVersion = mcuVersion;
		if (this.ui != null) {
			logger.info("update mux802 MCUVersion = " + mcuVersion);
			((Mux802SystemInfoPane) ui).setMCUVersion(mcuVersion);
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		if (this.ui != null) {
			logger.info("update mux802 Serial Number = " + serialNumber);
			((Mux802SystemInfoPane) ui).setSerialNumber(serialNumber);
		}
	}

	public String getTrapIp() {
		return trapIp;
	}

	public void setTrapIp(String trapIp) {
		this.trapIp = trapIp;
		if (this.ui != null) {
			logger.info("update mux802 trapIp = " + trapIp);
			((Mux802SystemInfoPane) ui).setTrapIp(trapIp);
		}
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
		if (this.ui != null) {
			logger.info("update mux802 SubnetMask = " + subnetMask);
			((Mux802SystemInfoPane) ui).setSubnetMask(subnetMask);
		}
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		if (unitName == null)
			return;
		this.unitName = unitName;

		if (this.ui != null) {
			logger.info("update mux802 UnitName = " + this.unitName);
			((Mux802SystemInfoPane) ui).setUnitName(this.unitName);
		}
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;

		if (this.ui != null) {
			logger.info("update mux802 DeviceType = " + deviceType);
			((Mux802SystemInfoPane) ui).setDeviceType(deviceType);
		}
	}

	/**
	 * Only swaps the pane reference; values already stored are not copied into it, so only later
	 * setter calls reach it.
	 */
	public synchronized void setUI(Mux802SystemInfoPane ui) {

		this.ui = ui;
	}

	// -----------------------------------------------------------
	// listener methods implementations
	public void addPropertyChangeListener(PropertyChangeListener l) {
		listenerList.add(PropertyChangeListener.class, l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listenerList.remove(PropertyChangeListener.class, l);
	}

	/**
	 * The listener array holds pairs of class and listener, so the loop steps back two at a time
	 * from the last pair and notifies in reverse order of adding. With two listeners the array has
	 * four entries and i takes 2, then 0.
	 */
	protected void firePropertyChanged(PropertyChangeEvent pce) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// Entries registered under any other class are skipped.
			if (listeners[i] == PropertyChangeListener.class)
				((PropertyChangeListener) listeners[i + 1])
						.propertyChange(pce);
		}
	}

	public Mux802ContentBeanProducerIF getProducerIF() {

		return producerIF;
	}

}
