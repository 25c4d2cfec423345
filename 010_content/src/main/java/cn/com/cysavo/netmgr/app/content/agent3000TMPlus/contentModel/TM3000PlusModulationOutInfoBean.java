/*
 * Holds a device's modulation output settings by adding a device type code, a package length and
 * the producer that built it to the inherited output info.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM3000PlusModulationOutInfoBean extends ModulationOutputInfoBean {

	private TM3000PlusContentBeanProducer producer;
	private int deviceType;
	/**
	 * Stays -1 until setPackageLength is called, so -1 means no value has been set yet.
	 */
	private int packageLength = -1;

	public TM3000PlusModulationOutInfoBean() {
	}

	public TM3000PlusModulationOutInfoBean(TM3000PlusContentBeanProducer producer) {
		this.producer = producer;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
		// The value is always stored; listeners are told of the change only once a ui is attached.
		if(ui!=null)
			firePropertyChanged(this, "outputPackageLength", this.packageLength,packageLength);
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}
}
