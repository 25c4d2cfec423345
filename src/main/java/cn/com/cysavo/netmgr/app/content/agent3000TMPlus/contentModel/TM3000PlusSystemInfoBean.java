/*
 * Extends the system information with a QAM version, up to three trap IP addresses, a device bean
 * holding a trap IP list, a trap IP count and a flag. The UI-watched setters call
 * firePropertyChanged before storing the new value, so each event carries the previous value and
 * the incoming one. They fire only when ui is non-null, and the field is updated in every case.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM3000PlusSystemInfoBean extends SystemInfoBean{

	private TM3000PlusContentBeanProducer producer = null;
	private String qamVersion;
	private String trapIp2 = null;
	private String trapIp3 = null;
	private TrapIpDeviceBean deviceBean;
	private String trapIp = null;
	/**
	 * Number of trap IPs, starting at 1; it is changed through setSumTrapIp, which fires under the
	 * name "sum".
	 */
	private int sum = 1;
	private boolean flagtrapIp = false;
	
	public TM3000PlusSystemInfoBean (){}
	public TM3000PlusSystemInfoBean (TM3000PlusContentBeanProducer producer){
		this.producer = producer;
	}
	public TM3000PlusContentBeanProducer getProducer(){
		return this.producer;
	}
	public String getQamVersion() {
		return qamVersion;
	}
	/**
	 * The QAM version is stored without sending a property-change event.
	 */
	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
	}
	public void setTrapIp2(String trapIp2) {
		if(ui!=null)
		firePropertyChanged(this, "trapIp2",this.trapIp2, trapIp2);
		this.trapIp2 = trapIp2;
	}
	public String getTrapIp2() {
		return trapIp2;
	}
	public void setTrapIp3(String trapIp3) {
		if(ui!=null)
		firePropertyChanged(this, "trapIp3",this.trapIp3, trapIp3);
		this.trapIp3 = trapIp3;
	}
	public String getTrapIp3() {
		return trapIp3;
	}
	public boolean isFlagtrapIp() {
		return flagtrapIp;
	}
	public void setFlagtrapIp(boolean flagtrapIp) {
		if(ui!=null)
		firePropertyChanged(this, "flagtrapIp",this.flagtrapIp, flagtrapIp);
		this.flagtrapIp = flagtrapIp;
	}
	@Override
	public String getTrapIp() {
		return trapIp;
	}
	@Override
	public void setTrapIp(String trapIp) {
		// The primary trap IP is published under "trapIp1", in line with trapIp2 and trapIp3, and
		// each change seen by the UI is logged first.
		if(ui!=null){
			logger.info("update trapIp = "+trapIp);
			firePropertyChanged(this, "trapIp1",this.trapIp, trapIp);
		}
		this.trapIp = trapIp;
	}
	public TrapIpDeviceBean getDeviceBean() {
		return deviceBean;
	}
	public void setDeviceBean(TrapIpDeviceBean deviceBean) {
		if(ui!=null){
			firePropertyChanged(this, "deviceBean",this.deviceBean, deviceBean);
		}
		this.deviceBean = deviceBean;
	}
	public void setSumTrapIp(int sum){
		if(ui!=null)
			firePropertyChanged(this, "sum",this.sum, sum);
		this.sum = sum;
	}
	public int getSumTrapIp(){
		return sum;
	}

}
