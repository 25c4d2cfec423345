/*
 * Holds the identity and network settings of a 4000PM unit and mirrors them onto an attached
 * PM4000SystemInfoPane. It also lets callers announce IP and unit-name changes to registered
 * PropertyChangeListeners. Most setters store the value and update the pane when one is attached.
 * updateDeviceIP and updateUnitname build an event from the stored value, tag it with the id of
 * the producer's agent, and send it through firePropertyChanged. Listeners are told only on these
 * two explicit calls, never from inside the setters.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.tools.StringHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.EventListenerList;

public class PM4000SystemInfoBean extends AgentContentBean{
	
	private int deviceType = -1; //设备类型
	private String unitName; //unit名
	private String serialNumber; //序列号
	private String fpgaVersion; //FPGA版本
	private String mcuVersion; //MCU版本
	private String mac; // MAC地址
	private String gateway; //网关地址
	private String deviceIp; //设备IP地址
	private String subnetMask; //子网掩码
	private String trapIP; //trap发送IP地址
		
	private Agent4000PMContentBeanProducer producer = null;
	
	/**
	 * Keeps listeners as class/listener pairs, which firePropertyChanged walks.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	public PM4000SystemInfoBean() {
		super();
	}

	public PM4000SystemInfoBean(Agent4000PMContentBeanProducer pr) {
		super();
		this.producer = pr;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		// A null IP is ignored: the old value stays and the pane is not touched, so a later
		// updateDeviceIP still reports the last non-null IP.
		if (deviceIp == null) return;
		this.deviceIp = deviceIp;
		if (ui != null) {
			((PM4000SystemInfoPane)ui).setDeviceIp(deviceIp);;
		}	
	}

	public void updateDeviceIP(){
		try{
			// firePropertyChanged does not compare the old and new values, so with old set to null
			// every call notifies the listeners even if the IP has not changed.
			PropertyChangeEvent even = new PropertyChangeEvent(this,"IP",null,this.deviceIp);
			// With the no-argument constructor producer is null, so this line throws; the catch
			// prints the trace and no event is sent.
			even.setPropagationId(producer.agent.getId());
			firePropertyChanged(even);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	} 
	
	public void updateUnitname() {
		try{
			// The event carries the unit name after StringHelper.CleanString, while getUnitName
			// returns the name exactly as it was stored.
			PropertyChangeEvent even = new PropertyChangeEvent(this,"unitName",null,StringHelper.CleanString(this.unitName));
			even.setPropagationId(producer.agent.getId());
			firePropertyChanged(even);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}

	}
	
	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getFpgaVersion() {
		return fpgaVersion;
	}

	public void setFpgaVersion(String fpgaVersion) {
		this.fpgaVersion = fpgaVersion;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setFpgaVersion(fpgaVersion);
		}		
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setGateway(gateway);
		}		
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setMac(mac);
		}		
	}

	public String getMcuVersion() {
		return mcuVersion;
	}

	public void setMcuVersion(String mcuVersion) {
		this.mcuVersion = mcuVersion;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setMcuVersion(mcuVersion);
		}		
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setSerialNumber(serialNumber);;
		}		
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setSubnetMask(subnetMask);
		}		
	}

	public String getTrapIP() {
		return trapIP;
	}

	public void setTrapIP(String trapIP) {
		this.trapIP = trapIP;
		if (ui != null) {
			((PM4000SystemInfoPane)ui).setTrapIP(trapIP);
		}		
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		if (unitName == null) return;
		this.unitName = unitName;
		if (ui != null) {			
			((PM4000SystemInfoPane)ui).setUnitName(unitName);;
		}
	}
	
	public synchronized void setUI(PM4000SystemInfoPane ui) {
		this.ui = ui;
	}

	public Agent4000PMContentBeanProducer getProducer() {
		return producer;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.listenerList.add(PropertyChangeListener.class, l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.listenerList.remove(PropertyChangeListener.class,l);
	}
	
	protected void firePropertyChanged(PropertyChangeEvent pce) {
    	Object[] listeners = this.listenerList.getListenerList();
    	// getListenerList returns a flat array of (class, listener) pairs, so i steps by 2 from
    	// the last pair down. With two listeners the array length is 4 and i runs 2 then 0, so the
    	// listener added last is notified first.
    	for (int i=listeners.length-2;i>=0;i-=2) {
            if (listeners[i]==PropertyChangeListener.class) {
            	((PropertyChangeListener)listeners[i+1]).propertyChange(pce);
            }
        }
    }

}
