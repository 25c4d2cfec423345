/*
 * Adds an output packet length to the modulation output bean; it starts at -1 until set, and
 * setPackageLength stores it and, only while a UI is attached, logs it and fires an
 * "outputPackageLength" change.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM300020ModulationOutputInfoBean extends ModulationOutputInfoBean {
	private int packageLength = -1; //输出包长
	/**
	 * Null when the bean is built with the no-argument constructor.
	 */
	private TM300020ContentBeanProducer producer = null;
	public TM300020ModulationOutputInfoBean() {
		super();
	}
	public TM300020ModulationOutputInfoBean(TM300020ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}
	public TM300020ContentBeanProducer getProducer() {
		return producer;
	}
	public int getPackageLength() {
		return packageLength;
	}
	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
		if(ui != null){
			logger.info("update package length = "+packageLength);
			firePropertyChanged(this, "outputPackageLength", this.packageLength, packageLength);
		}
	}
    
    
}
