/*
 * Holds an agent's output-channel, external-board and work-mode settings as ints, each -1 until
 * set; only the output-channel setter notifies an attached UI.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

public class ECOutputInfoBean extends AgentContentBean {
	private int outChnSetting = -1;
	private int externalBoardType = -1;
	private int workMode = -1;
	
	public ECOutputInfoBean(){
		
	}

	public int getOutChnSetting() {
		return outChnSetting;
	}

	public void setOutChnSetting(int val) {
		// Saved before the assignment so that the change event carries the previous value.
		int oldOutChnSetting = this.outChnSetting;
		this.outChnSetting = val;
		if(ui != null)
			this.firePropertyChanged(this, "outChannelSettingInfo", oldOutChnSetting, val);
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getWorkMode() {
		return workMode;
	}

	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}

}
