/*
 * Adds a device type and the content producer for a 3001 modulation output to the shared
 * modulation output bean. The no-arg constructor leaves the producer null, so getProducerIF
 * returns null for beans built that way.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;

/**
 * Modulation bean for agent board 3001
 */
public class TM3001ModulationOutInfoBean extends ModulationOutputInfoBean {
	private int deviceType = -1;
	private TM3001ContentBeanProducerIF producerIF;
	
	public TM3001ModulationOutInfoBean(){}
	public TM3001ModulationOutInfoBean(TM3001ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
	
	public TM3001ContentBeanProducerIF getProducerIF(){
		return this.producerIF;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
