/*
 * Holds the multiplexer's status: ASI input states, ASI output states and a status-setting object,
 * all null until set. Each setter replaces the value and, when a UI is attached, fires a property
 * change under a singular name: asiInStateInfo, asiOutStateInfo or statusSettingInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;

import java.util.Vector;

public class MUXStateInfoBean extends AgentContentBean {
	/**
	 * Protected, unlike statusSettingInfo, so subclasses can read or replace the ASI lists
	 * directly; such direct writes send none of the UI events the setters fire.
	 */
	protected Vector<AsiInStateInfo> asiInStateInfos = null;
	protected Vector<AsiOutStateInfo> asiOutStateInfos = null;
	private StatusSettingInfo statusSettingInfo = null;
	
	public MUXStateInfoBean(){
		super();
	}

	public Vector<AsiInStateInfo> getAsiInStateInfos() {
		return asiInStateInfos;
	}

	public void setAsiInStateInfos(Vector<AsiInStateInfo> asiInStateInfos) {
		this.asiInStateInfos = asiInStateInfos;
		if(ui != null){
			this.firePropertyChanged(this, "asiInStateInfo", this.asiInStateInfos, asiInStateInfos);
		}
	}

	public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
		return asiOutStateInfos;
	}

	public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
		this.asiOutStateInfos = asiOutStateInfos;
		if(ui != null){
			this.firePropertyChanged(this, "asiOutStateInfo", this.asiOutStateInfos, asiOutStateInfos);
		}
	}

	public StatusSettingInfo getStatusSettingInfo() {
		return statusSettingInfo;
	}

	public void setStatusSettingInfo(StatusSettingInfo statusSettingInfo) {
		this.statusSettingInfo = statusSettingInfo;
		if(ui != null){
			this.firePropertyChanged(this, "statusSettingInfo", this.statusSettingInfo, statusSettingInfo);
		}
	}
}
