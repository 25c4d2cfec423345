/*
 * Extends MUXStateInfoBean with a stored producer and an input channel setting whose changes are
 * reported through the inherited property-change mechanism.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.MUXStateInfoBean;

public class MX3000StateInfoBean extends MUXStateInfoBean {
	private MX3000ContentBeanProducer producer = null;

	public MX3000StateInfoBean() {
		super();
	}

	public MX3000StateInfoBean(MX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}

	// 输入通道设置: 0 = ASI-8, 1 = IP (device 2301); fires "inputChannelSetting" for the status pane
	private int inputChannelSetting = -1;

	public int getInputChannelSetting() {
		return inputChannelSetting;
	}

	public void setInputChannelSetting(int inputChannelSetting) {
		// The old value is kept so listeners receive both; while the inherited ui field is null
		// the new value is still stored but no event is fired.
		int old = this.inputChannelSetting;
		this.inputChannelSetting = inputChannelSetting;
		if (ui != null) {
			firePropertyChanged(this, "inputChannelSetting", old, inputChannelSetting);
		}
	}
}
