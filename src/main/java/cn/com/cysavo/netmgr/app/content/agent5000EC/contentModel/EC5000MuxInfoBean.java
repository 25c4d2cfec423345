/*
 * Holds one device's multiplexer settings: a work mode and an output channel setting, both
 * starting at -1. It also passes on program choice, program edit and CA tag handlers from its
 * producer. Only the channel setting notifies listeners, and only while the inherited ui field is
 * set.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class EC5000MuxInfoBean extends MuxInfoBean{
	private EC5000ContentBeanProducer producer = null;
	
	private int workMode = -1;
	private int outChannelSetting = -1;

	public EC5000MuxInfoBean() {		
	}
	
	public EC5000MuxInfoBean(EC5000ContentBeanProducer producer) {
		this.producer = producer;
	}
	
	public int getWorkMode() {
		return workMode;
	}
	
	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}
	
	public int getOutChannelSetting() {
		return outChannelSetting;
	}

	/**
	 * The old and new ints are boxed into the event. Changing the setting from -1 to 3, for
	 * example, reports -1 then 3 under "outChannelSettingInfo".
	 */
	public void setOutChannelSetting(int outChannelSetting) {
		int oldOutChannelSetting = this.outChannelSetting;
		this.outChannelSetting = outChannelSetting;
		
		if (ui != null) {
			firePropertyChanged(this, "outChannelSettingInfo", oldOutChannelSetting, outChannelSetting);
		}
	}
	
	public EC5000ContentBeanProducer getProducer() {
		return producer;
	}
	
	/**
	 * This getter and the two below delegate to the producer, so each throws NullPointerException
	 * if the bean came from the no-argument constructor.
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return producer.getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}
}
