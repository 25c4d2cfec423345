/*
 * Extends the system-info bean with a stream-interface address, subnet mask and gateway, a CPU
 * rate and a status-setting object. When the inherited ui field is non-null, each setter fires a
 * property change named after its field. The three stream setters also log the new value. Apart
 * from a null stream address, each setter then assigns the field whether or not ui is set.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class V3000SystemInfoBean extends SystemInfoBean{

	private V3000ContentBeanProducer producer=null;
	private StatusSettingInfo statusSettingInfo = null;
	
	private String streamIp=null;
	private String streamSubnetMask=null;
	private String streamGateway=null;
	private int cpuRate=-1;
	
	public V3000SystemInfoBean(V3000ContentBeanProducer producer) {
		this.producer=producer;
	}
	/**
	 * This constructor leaves producer null, and nothing here sets it later, so getProducer
	 * returns null for such beans.
	 */
	public V3000SystemInfoBean() {
	}
	
	public int getCpuRate() {
		return cpuRate;
	}
	
	public void setCpuRate(int cpuRate) {
		if(ui!=null){
			firePropertyChanged(this,"cpuRate",
					this.cpuRate, cpuRate);
		}
		this.cpuRate = cpuRate;
	}
	
	public String getStreamGateway() {
		return streamGateway;
	}
	
	public void setStreamGateway(String gateway) {
		if(ui!=null){
			logger.info("update streamGateway = "+ gateway);
			firePropertyChanged(this,"streamGateway",
					streamGateway, gateway);
		}
		streamGateway = gateway;
	}

	public String getStreamIp() {
		return streamIp;
	}

	public void setStreamIp(String ip) {
		// A null address returns early: the old address stays, nothing is logged and no event
		// fires. The gateway and mask setters, by contrast, accept and store null.
		if(ip==null){
			return;
		}
		if(ui!=null){
			logger.info("update streamIp = "+ ip);
			
			firePropertyChanged(this,"streamIp",
					streamIp, ip);
		}
		streamIp = ip;
	}
	
	public String getStreamSubnetMask() {
		return streamSubnetMask;
	}

	public void setStreamSubnetMask(String subnetMask) {
		if(ui!=null){
			logger.info("update streamSubnetMask = "+ subnetMask);
			
			firePropertyChanged(this,"streamSubnetMask",
					streamSubnetMask, subnetMask);
		}
		streamSubnetMask = subnetMask;
	}

	public StatusSettingInfo getStatusSettingInfo() {
		return statusSettingInfo;
	}

	public void setStatusSettingInfo(StatusSettingInfo statusSettingInfo) {
		if(ui!=null){
			firePropertyChanged(this, "statusSettingInfo",
					this.statusSettingInfo, statusSettingInfo);
		}
		this.statusSettingInfo=statusSettingInfo;
	}
	
	public V3000ContentBeanProducer getProducer() {
		return producer;
	}
	

}
