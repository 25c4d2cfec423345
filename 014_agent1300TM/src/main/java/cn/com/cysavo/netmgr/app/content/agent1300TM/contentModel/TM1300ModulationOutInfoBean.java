/*
 * Modulation-output bean that adds a producer link and a device type to the inherited output
 * fields. Neither field notifies a UI when it changes.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM1300ModulationOutInfoBean extends ModulationOutputInfoBean {
	private TM1300ContentBeanProducer producer;
	private int deviceType;
	public TM1300ModulationOutInfoBean(){
	}
	public TM1300ModulationOutInfoBean(TM1300ContentBeanProducer producer){
		this.producer = producer;
	}
	public TM1300ContentBeanProducer getProducer() {
		return producer;
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	
}
