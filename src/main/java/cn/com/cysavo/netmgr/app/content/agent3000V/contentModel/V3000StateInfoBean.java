/*
 * Holds the agent's status view: a status-setting object, a vector of per-converter status entries
 * and a converter count. The two object setters notify listeners only when the inherited ui field
 * is non-null, and they read the old value before overwriting it. The count setter never notifies.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;

import java.util.Vector;

public class V3000StateInfoBean extends AgentContentBean{

	private V3000ContentBeanProducer producer=null;
	
	public V3000StateInfoBean(V3000ContentBeanProducer producer) {
		this.producer=producer;
	}

	/**
	 * This constructor leaves producer null, and no producer setter exists, so getProducer returns
	 * null for beans built this way.
	 */
	public V3000StateInfoBean() {
	}
	
	private StatusSettingInfo statusSettingInfo=null;    
	private Vector<V3000ConverterStatusInfo> converterStatusInfos=null;
	private int converterCount=-1;
	
	
	public Vector<V3000ConverterStatusInfo> getConverterStatusInfos() {
		return converterStatusInfos;
	}

	public void setConverterStatusInfos(Vector<V3000ConverterStatusInfo> converterStatusInfos) {
		if(ui!=null){
			// Uses the property name "converterStateInfo", the same name V3000ConverterInfo uses
			// for its single status object.
			firePropertyChanged(this, "converterStateInfo", this.converterStatusInfos, converterStatusInfos);
		}
		this.converterStatusInfos=converterStatusInfos;
	}

	public V3000ContentBeanProducer getProducer() {
		return producer;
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

	public int getConverterCount() {
		return converterCount;
	}

	/**
	 * The count is stored apart from converterStatusInfos and is never checked against the
	 * vector's size.
	 */
	public void setConverterCount(int converterCount) {
		this.converterCount = converterCount;
	}
	
	
	
}
