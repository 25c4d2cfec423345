/*
 * Holds the basic identity and network settings of one UDI4000MX agent and pushes each change to
 * two places. Every setter except setDeviceType stores the value and, when a pane has been
 * attached through setUI, logs it and forwards it to the matching AgentUDI4000MXBasicInfoPane
 * setter. The IP and unit-name setters also fire a PropertyChangeEvent to registered listeners.
 * That event carries the producer's agent id as its propagation id, so a listener can tell which
 * agent changed.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

public class AgentUDI4000MXBasicInfoBean extends AgentContentBean {
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Boxed, so a type that was never set stays null; getDeviceType reports that case as 0.
	 */
	private Integer deviceType;
	private String unitName;
	private String serialNumber;
	private String fpgaVersion;
	private String mcuVersion;
	private String macAddress;
	private String gateway;
	private String deviceIP;
	private String subnetMask;
	private String trapIP;

	/**
	 * Supplies the agent id stamped on change events; if it or its agent is null, those events are
	 * not delivered.
	 */
	private AgentContentBeanProducer producer = null;
	/**
	 * Holds listeners as class/listener pairs, the layout firePropertyChanged walks.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	public AgentUDI4000MXBasicInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}
	
	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		// notify listeners of the IP change, tagged with the agent id
		PropertyChangeEvent p = new PropertyChangeEvent(this, "IP", this.deviceIP, deviceIP);
		// The event is built before the field is assigned, so its old value is the previous IP. A
		// null producer or agent throws here; the trace is printed, no event goes out, and the new
		// IP is still stored below.
		try {
			p.setPropagationId(producer.agent.getId());
			firePropertyChanged(p);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		
		this.deviceIP = deviceIP;
		// The pane is optional. Without one the value is only stored, and attaching a pane later
		// through setUI does not replay it.
		if(this.ui != null){
			logger.info("update UDI4000MX deviceIP = "+deviceIP);
			((AgentUDI4000MXBasicInfoPane) this.ui).setDeviceIP(deviceIP);
		}
	}

	public int getDeviceType() {
		// The null check makes an unset type read as 0 instead of failing on unboxing.
		return deviceType == null ? 0 : deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getFpgaVersion() {
		return fpgaVersion;
	}

	public void setFpgaVersion(String fpgaVersion) {
		this.fpgaVersion = fpgaVersion;
		if(this.ui != null){
			logger.info("update UDI4000MX fpgaVersion = "+fpgaVersion);
			((AgentUDI4000MXBasicInfoPane) this.ui).setFpgaVersion(fpgaVersion);
		}
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
		if(this.ui != null){
			logger.info("update UDI4000MX gateway = "+gateway);
			((AgentUDI4000MXBasicInfoPane) this.ui).setGateway(gateway);
		}
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
		if(this.ui != null){
			logger.info("update UDI4000MX MacAddress = "+macAddress);
			((AgentUDI4000MXBasicInfoPane) this.ui).setMacAddress(macAddress);
		}
	}

	public String getMcuVersion() {
		return mcuVersion;
	}

	public void setMcuVersion(String mcuVersion) {
		this.mcuVersion = mcuVersion;
		if(this.ui != null){
			logger.info("update UDI4000MX mcuVersion = "+mcuVersion);
			((AgentUDI4000MXBasicInfoPane) this.ui).setMcuVersion(mcuVersion);
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		if(this.ui != null){
			logger.info("update UDI4000MX serialNumber = "+serialNumber);
			((AgentUDI4000MXBasicInfoPane) this.ui).setSerialNumber(serialNumber);
		}
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
		if(this.ui != null){
			logger.info("update UDI4000MX subnetMask = "+subnetMask);
			((AgentUDI4000MXBasicInfoPane) this.ui).setSubnetMask(subnetMask);
		}
	}

	public String getTrapIP() {
		return trapIP;
	}

	public void setTrapIP(String trapIP) {
		this.trapIP = trapIP;
		if(this.ui != null){
			logger.info("updtae UDI4000MX trapIP = "+trapIP);
			((AgentUDI4000MXBasicInfoPane) this.ui).setTrapIP(trapIP);
		}
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		
		// The event's new value is the CleanString result, but the field and the pane get the raw
		// argument, so a listener may see a different string than getUnitName returns.
		PropertyChangeEvent p = new PropertyChangeEvent(this, "unitName", this.unitName, StringHelper.CleanString(unitName));
		
		try {
			p.setPropagationId(producer.agent.getId());
			firePropertyChanged(p);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		this.unitName = unitName;
		if(this.ui != null){
			logger.info("update UDI4000MX unitName = "+unitName);
			((AgentUDI4000MXBasicInfoPane)this.ui).setUnitName(unitName);
		}
	}
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.listenerList.add(PropertyChangeListener.class, l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.listenerList.remove(PropertyChangeListener.class, l);
	}
	/**
	 * Walks the pair array from the end in steps of two, so the newest listener runs first; index
	 * i holds the class and i+1 the listener. With A then B registered, the array is [PCL, A, PCL,
	 * B]: i starts at 2 (B), then goes to 0 (A).
	 */
	protected void firePropertyChanged(PropertyChangeEvent pce) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i = i - 2) {
			if (listeners[i] == PropertyChangeListener.class) {
				((PropertyChangeListener) listeners[i + 1]).propertyChange(pce);
			}
		}
	}

	/**
	 * Attaches the pane the setters forward to; passing null detaches it, after which setters only
	 * store values.
	 */
	public synchronized void setUI(AgentUDI4000MXBasicInfoPane ui) {
		this.ui = ui;
	}

	/**
	 * Exposes the producer, whose agent id tags this bean's change events.
	 */
	public AgentContentBeanProducer getProducer() {
		return producer;
	}
}
