/*
 * Carries one LogicalChannelDescriptor, one ChannelList and one ServiceMapping together as a
 * single object. Each field has a plain getter and setter and stays null until set.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

/**
 * Data transfer bean
 *  */
public class DataTransferBean {
	private LogicalChannelDescriptor lcd;
	private ChannelList channelList;
	private ServiceMapping serviceMap;
	
	/**
	 * The accessor pair is named getServiceMaps and setServiceMaps but stores and returns a single
	 * ServiceMapping.
	 */
	public ServiceMapping getServiceMaps() {
		return serviceMap;
	}
	public void setServiceMaps(ServiceMapping serviceMap) {
		this.serviceMap = serviceMap;
	}
	public LogicalChannelDescriptor getLcd() {
		return lcd;
	}
	public void setLcd(LogicalChannelDescriptor lcd) {
		this.lcd = lcd;
	}
	public ChannelList getChannelList() {
		return channelList;
	}
	public void setChannelList(ChannelList channelList) {
		this.channelList = channelList;
	}
	
}
