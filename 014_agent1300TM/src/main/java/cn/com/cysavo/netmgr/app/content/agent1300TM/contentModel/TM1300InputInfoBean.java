/*
 * Holds the ASI input settings for the device, with a link back to the producer that created it.
 * When a UI is attached, changes are announced through its own PropertyInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;

public class TM1300InputInfoBean extends AgentContentBean{
	private AsiInputInfo asiInputInfo = null;
	private TM1300ContentBeanProducer producer = null;
	private PropertyInfo propertyInfo = null;
	/**
	 * This constructor leaves producer and propertyInfo null, so getAutoQueryPeriod and a
	 * UI-attached setAsiInputInfo need the producer constructor.
	 */
	public TM1300InputInfoBean(){
		
	}
	public TM1300InputInfoBean(TM1300ContentBeanProducer producer){
		this.producer = producer;
		propertyInfo = new PropertyInfo();
	}
	public AsiInputInfo getAsiInputInfo() {
		return asiInputInfo;
	}
	public void setAsiInputInfo(AsiInputInfo asiInputInfo) {
		this.asiInputInfo = asiInputInfo;
		if(ui!=null){
			propertyInfo.firePropertyChanged(this, "asiInputInfo", this.asiInputInfo, asiInputInfo);
		}
	}
	public TM1300ContentBeanProducer getProducer(){
		return this.producer;
	}
	
	/**
	 * Delegates to the producer rather than storing a period of its own.
	 */
	public long getAutoQueryPeriod() {
		return producer.getAutoQueryPeriod();
	}
	public PropertyInfo getPropertyInfo() {
		return propertyInfo;
	}
	
	
}
