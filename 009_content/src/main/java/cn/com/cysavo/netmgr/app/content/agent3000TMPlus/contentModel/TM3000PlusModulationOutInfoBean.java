/*
 * Extends the shared modulation output bean with a package length, an input type and a TS ID, plus
 * an optional link back to the producer that built it. The package length and TS ID setters store
 * the value and notify listeners only when the inherited ui is set. The input type is stored
 * silently.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM3000PlusModulationOutInfoBean extends ModulationOutputInfoBean{
	/**
	 * 包长
	 */
	private int packageLength = -1;
	
	private int inputType;
	
	private int tsId;
	
	private TM3000PlusContentBeanProducer producer;
	
	public TM3000PlusModulationOutInfoBean(){}
	
	/**
	 * The no-argument constructor leaves producer null, so getProducer returns null for such
	 * beans.
	 */
	public TM3000PlusModulationOutInfoBean(TM3000PlusContentBeanProducer producer){
		this.producer = producer;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
		if(null != ui) 
			firePropertyChanged(this, "outputPackageLength", this.packageLength, packageLength);
	}
	
	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(null != ui)
			firePropertyChanged(this, "tsId", this.tsId, tsId);
	}

	public int getInputType(){
		return this.inputType;
	}
	
	public void setInputType(int inputType){
		this.inputType = inputType;
	}
	
	public TM3000PlusContentBeanProducer getProducer(){
		return producer;
	}
}
