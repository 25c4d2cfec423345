/*
 * Extends the shared system information bean with three trap IP address fields, a trap IP count, a
 * trap IP flag, a device bean, a status setting object, a QAM version and display mode and RF
 * values. Setters store the value and call firePropertyChanged only when the inherited ui
 * reference is non-null. The trap-related setters fire before storing, while the status, display
 * and RF setters store first. The QAM version is stored without any notification, and the producer
 * is fixed at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM3000PlusSystemInfoBean extends SystemInfoBean {
	private TM3000PlusContentBeanProducer producer = null;
	private StatusSettingInfo statusSettingInfo = null;
	private String qamVersion;
	
	
	private String trapIp = null;//1
	private String trapIp2 = null;//2
	private String trapIp3 = null;//3
	
	private TrapIpDeviceBean deviceBean;
    
	/**
	 * The trap IP count starts at 1 and is read and written through getSumTrapIp and setSumTrapIp.
	 */
	private int sum = 1;
	
	/**
	 * These three values hold -1 until their setters are first called.
	 */
	private int displayMode = -1;
	private int rfFrquency = -1;
	private int rfAttenuation = -1;
	
	private boolean flagtrapIp = false;
	
	/**
	 * Leaves producer null, so getProducer returns null for beans built this way.
	 */
	public TM3000PlusSystemInfoBean(){}
	
	public TM3000PlusSystemInfoBean(TM3000PlusContentBeanProducer producer){
		this.producer = producer;
	}
	
	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	public String getQamVersion() {
		return qamVersion;
	}

	/**
	 * Stored without firing a property change, so an attached UI is not told about a new QAM
	 * version.
	 */
	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
	}

	/**
	 * Fires before assigning, so listeners receive the previous trapIp2 as the old value;
	 * setTrapIp3, setFlagtrapIp, setDeviceBean and setSumTrapIp follow the same order.
	 */
	public void setTrapIp2(String trapIp2) {
		if( ui != null){
			firePropertyChanged(this, "trapIp2", this.trapIp2, trapIp2);
		}
		this.trapIp2 = trapIp2;
	}
	public String getTrapIp2() {
		return trapIp2;
	}

	public void setTrapIp3(String trapIp3) {
		if( ui != null){
			firePropertyChanged(this, "trapIp3", this.trapIp3, trapIp3);
		}
		this.trapIp3 = trapIp3;
	}
	public String getTrapIp3() {
		return trapIp3;
	}
	
	public boolean isFlagtrapIp() {
		return flagtrapIp;
	}

	public void setFlagtrapIp(boolean flagtrapIp) {
		if( ui != null){
			firePropertyChanged(this, "flagtrapIp", this.flagtrapIp, flagtrapIp);
		}
		this.flagtrapIp = flagtrapIp;
	}

	@Override
	public String getTrapIp() {
		return trapIp;
	}

	// the first trap IP is published to the UI as "trapIp1"
	@Override
	public void setTrapIp(String trapIp) {
		// The log line sits inside the ui check, so updates made while no UI is attached are not
		// logged.
		if( ui != null){
			logger.info("update trapIp = "+trapIp);
			firePropertyChanged(this, "trapIp1", this.trapIp, trapIp);
		}
		this.trapIp = trapIp;
	}
	
	public TrapIpDeviceBean getDeviceBean() {
		return deviceBean;
	}
    
    public void setDeviceBean(TrapIpDeviceBean deviceBean) {
        if(ui!= null){
            firePropertyChanged(this, "deviceBean", this.deviceBean, deviceBean);
        }
        this.deviceBean = deviceBean;
    }
    /**
     * Fired under the property name sum, not under a name derived from the method, so listeners
     * must watch "sum".
     */
    public void setSumTrapIp(int sum) {
        if(ui!= null){
            firePropertyChanged(this,"sum", this.sum, sum);
        }
        this.sum = sum;
    }
    public int getSumTrapIp(){
    	return sum;
    }

	public StatusSettingInfo getStatusSettingInfo() {
		return statusSettingInfo;
	}

	public void setStatusSettingInfo(StatusSettingInfo statusSettingInfo) {
		this.statusSettingInfo = statusSettingInfo;
		if(ui != null){
			firePropertyChanged(this, "statusSettingInfo", this.statusSettingInfo, statusSettingInfo);
		}

	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
		if(ui != null){
			firePropertyChanged(this, "displayMode", this.displayMode, displayMode);
		}
		
	}
	
	public int getRfAttenuation() {
		return rfAttenuation;
	}
	
	/**
	 * Fires under modulationPart, the same property name setRfFrquency uses, so a listener on that
	 * name reacts to both RF values and cannot tell them apart by name.
	 */
	public void setRfAttenuation(int rfAttenuation) {
		this.rfAttenuation = rfAttenuation;
		if(ui != null){
			firePropertyChanged(this, "modulationPart", this.rfAttenuation, rfAttenuation);
		}
		
	}

	public int getRfFrquency() {
		return rfFrquency;
	}

	public void setRfFrquency(int rfFrquency) {
		this.rfFrquency = rfFrquency;
		if(ui != null){
			firePropertyChanged(this, "modulationPart", this.rfFrquency, rfFrquency);
		}
		
	}
}
