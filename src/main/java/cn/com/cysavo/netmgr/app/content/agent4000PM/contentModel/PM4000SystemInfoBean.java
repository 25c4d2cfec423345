/*
 * Holds the identity and network settings of a 4000PM unit (name, serial number, firmware
 * versions, MAC, IP, mask, gateway and trap address) and shows changes on an attached
 * PM4000SystemInfoPane. The setters store the value and, once setUI has attached a pane, log it
 * and update the pane. updateDeviceIP and updateUnitname copy the stored IP or name onto the
 * producer's agent and have the resource manager announce the change. The matching setter must
 * therefore run before them, or a null field is copied. The bean also keeps its own list of
 * PropertyChangeListeners.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

public class PM4000SystemInfoBean extends AgentContentBean {
	private Logger logger = Logger.getLogger(this.getClass());
	private String unitName;
	private String serialNumber;

	private String fpgaVersion;
	private String mcuVersion;
	private String mac;

	private String gateway;
	private String deviceIp;
	private String subnetMask;
	private String trapIP;

	private int deviceType = -1;
	private PM4000ContentBeanProducerIF producerIF = null;
	/**
	 * Stores listeners in EventListenerList's class-then-listener pair layout, which
	 * firePropertyChanged reads back.
	 */
	private EventListenerList listenerList = new EventListenerList();

	public PM4000SystemInfoBean() {
	}

	public PM4000SystemInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		// A null IP is ignored, keeping the previous value and leaving the pane untouched.
		// setUnitName does the same, while the other string setters store and display null.
		if(deviceIp==null){
			return;
		}
		this.deviceIp = deviceIp;
		if(ui != null){
			logger.info("update 4000PM device IP = "+deviceIp);
			((PM4000SystemInfoPane)ui).setDeviceIp(deviceIp);
		}
		
	}

	/**
	 * Gives the current deviceIp to the producer's agent and has the resource manager tell the
	 * agent's listeners (tree, topology) that it changed.
	 */
	public void updateDeviceIP() {
		// Only NullPointerException is caught, such as from a null producer, agent or anything on
		// the runtime chain, and it is printed rather than rethrown. A producer of another type
		// still throws ClassCastException from the cast.
		try {
			AgentDelegate agent = ((Agent4000PMContentBeanProducer) this.producerIF).agent;
			agent.setIP(deviceIp);
			AgentsMgrUIFrame2.runTime.getResourceMgr().fireAgentPropertyChanged(agent);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public void updateUnitname() {
		try {
			AgentDelegate agent = ((Agent4000PMContentBeanProducer) this.producerIF).agent;
			// The name is run through StringHelper.CleanString before it reaches the agent,
			// whereas updateDeviceIP passes the IP unchanged.
			agent.setName(StringHelper.CleanString(unitName));
			AgentsMgrUIFrame2.runTime.getResourceMgr().fireAgentPropertyChanged(agent);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Device type is only stored; it is neither logged nor shown on the pane.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getFpgaVersion() {
		return fpgaVersion;
	}

	public void setFpgaVersion(String fpgaVersion) {

		this.fpgaVersion = fpgaVersion;
		if(ui != null){
			logger.info("update 4000PM fpga version = "+fpgaVersion);
			((PM4000SystemInfoPane)ui).setFpgaVersion(fpgaVersion);
		}
		
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
		if(ui != null){
			logger.info("update 4000PM gateway = "+gateway);
			((PM4000SystemInfoPane)ui).setGateway(gateway);
		}
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
		if(ui != null){
			logger.info("update 4000PM mac = "+mac);
			((PM4000SystemInfoPane)ui).setMac(mac);
		}
		
	}

	public String getMcuVersion() {
		return mcuVersion;
	}

	public void setMcuVersion(String mcuVersion) {
		this.mcuVersion = mcuVersion;
		if(ui != null){
			logger.info("update 4000PM mcu version = "+mcuVersion);
			((PM4000SystemInfoPane)ui).setMcuVersion(mcuVersion);
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		if(ui != null){
			logger.info("update 4000PM serial number = "+serialNumber);
			((PM4000SystemInfoPane)ui).setSerialNumber(serialNumber);
		}
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
		if(ui != null){
			logger.info("update 4000PM subnet mask = "+subnetMask);
			((PM4000SystemInfoPane)ui).setSubnetMask(subnetMask);
		}
		
	}

	public String getTrapIP() {
		return trapIP;
	}

	public void setTrapIP(String trapIP) {
		this.trapIP = trapIP;
		if(ui != null){
			logger.info("update 4000PM trap Ip = "+trapIP);
			((PM4000SystemInfoPane)ui).setTrapIP(trapIP);
		}
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		if(unitName==null){
			return;
		}
		this.unitName = unitName;
		if(ui != null){
			logger.info("update 4000PM unitName = "+unitName);
			((PM4000SystemInfoPane)ui).setUnitName(unitName);
		}
	}
	
	public synchronized void setUI(PM4000SystemInfoPane ui) {
		this.ui = ui;
	}
	
	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listenerList.add(PropertyChangeListener.class, l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listenerList.remove(PropertyChangeListener.class, l);
	}

	protected void firePropertyChanged(PropertyChangeEvent pce) {
		Object[] listeners = listenerList.getListenerList();
		// Walks the array from the end in steps of two because each entry is a class followed by
		// its listener. Going backwards notifies the most recently added listener first, and the
		// class check skips entries registered under other types.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == PropertyChangeListener.class) {
				((PropertyChangeListener) listeners[i + 1]).propertyChange(pce);
			}
		}
	}
}
