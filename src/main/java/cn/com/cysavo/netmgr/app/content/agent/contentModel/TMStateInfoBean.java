/*
 * Holds one StatusSettingInfo for an agent and, while the inherited ui field is set, reports each
 * replacement as a "statusSettingInfo" property change.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;

public class TMStateInfoBean extends AgentContentBean {
	
	/**
	 * Null until setStatusSettingInfo is called.
	 */
	private StatusSettingInfo statusSettingInfo = null;

	public StatusSettingInfo getStatusSettingInfo() {
		return statusSettingInfo;
	}

	public void setStatusSettingInfo(StatusSettingInfo statusSettingInfo) {
		this.statusSettingInfo = statusSettingInfo;
        if (ui != null) {
          this.firePropertyChanged(this, "statusSettingInfo",
              this.statusSettingInfo, statusSettingInfo);
        }

	}

}
