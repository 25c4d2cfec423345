/*
 * Holds the agent's list of converter objects together with a converter count and a text flag.
 * Only setConverterInfos notifies listeners, under the name "converterInfo" and only when the
 * inherited ui field is non-null; the count and flag setters just assign.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

import java.util.Vector;

public class V3000TranscoderInfoBean extends AgentContentBean{

	private V3000ContentBeanProducer producer=null;
	
	public V3000TranscoderInfoBean(V3000ContentBeanProducer v3000ContentBeanProducer) {
		this.producer=v3000ContentBeanProducer;
	}
	
	private int converterCount=-1;
	private String strFlag=null;
	private Vector<V3000ConverterInfo> converterInfos=null;
	
	public V3000TranscoderInfoBean (){
		super();
	}


	public int getConverterCount() {
		return converterCount;
	}

	/**
	 * The count is stored as given and is never compared with the size of converterInfos.
	 */
	public void setConverterCount(int converterCount) {
		this.converterCount = converterCount;
	}

	public String getStrFlag() {
		return strFlag;
	}

	public void setStrFlag(String strFlag) {
		this.strFlag = strFlag;
	}

	public Vector<V3000ConverterInfo> getConverterInfos() {
		return converterInfos;
	}

	public void setConverterInfos(Vector<V3000ConverterInfo> converterInfos) {
		if(ui!=null){
			firePropertyChanged(this, "converterInfo", this.converterInfos, converterInfos);
		}
		this.converterInfos = converterInfos;
	}

	public V3000ContentBeanProducer getProducer() {
		return producer;
	}
	
}
