/*
 * Adds an output package length and an input type to the shared modulation output bean, plus the
 * producer it was built with. Only the package length raises a property change, under
 * outputPackageLength and only when the inherited ui is set. The input type is stored silently.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM3000PlusModulationOutInfoBean extends
		ModulationOutputInfoBean {
	// 调制输出基本参数模块
	private int packageLength = -1; // 输出包长

	private int inputType; // 输入信号类型

	private TM3000PlusContentBeanProducer producer;

	public TM3000PlusModulationOutInfoBean() {

	}

	public TM3000PlusModulationOutInfoBean(
			TM3000PlusContentBeanProducer producer) {
		this.producer = producer;
	}

	public int getPackageLength() {
		return packageLength;
	}

	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
		if (ui != null) {
			firePropertyChanged(this, "outputPackageLength", this.packageLength,
					packageLength);
		}
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}
}
