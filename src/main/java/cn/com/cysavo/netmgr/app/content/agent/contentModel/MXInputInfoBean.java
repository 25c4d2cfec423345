package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

/**
 * Input settings of a multiplexer: the input channel setting (0 = all inputs ASI, 1 = the last
 * ASI input replaced by the gigabit IP input). Starts at -1 until read from the device; a change
 * fires "inputChannelSetting" when a ui is attached.
 */
public class MXInputInfoBean extends AgentContentBean {
	protected int inputChannelSetting = -1;

	public MXInputInfoBean() {
	}

	public int getInputChannelSetting() {
		return inputChannelSetting;
	}

	public void setInputChannelSetting(int inputChannelSetting) {
		// Saved before the assignment so the event carries the previous value. With no ui attached
		// the field still changes, but nothing is logged or fired.
		int old = this.inputChannelSetting;
		this.inputChannelSetting = inputChannelSetting;
		if (ui != null) {
			logger.info("update inputChannelSetting = " + inputChannelSetting);
			this.firePropertyChanged(this, "inputChannelSetting", old, inputChannelSetting);
		}
	}
}
