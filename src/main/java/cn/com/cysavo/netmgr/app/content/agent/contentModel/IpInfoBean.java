/*
 * Holds an agent's IP settings: one input info, one gigabit info, a list of outputs, and three int
 * selectors that start at -1. The three object setters, only when a UI is attached, log the new
 * value and fire a property change named ipInInfo, gigabitIPInfo or ipOutInfos; the int setters
 * store quietly.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;

import java.util.Vector;

public class IpInfoBean extends AgentContentBean {
	private IpInInfo ipInInfo = null;
	/**
	 * Has no initializer, so like ipInInfo it is null until its setter runs.
	 */
	private GigabitInfo gigabitInfo;
	private Vector<IpOutInfo> ipOutInfos = null;
	private int externalBoardType = -1;
	private int functionSelection = -1;
	private int inputType = -1;
	
	public IpInfoBean(){
		
	}
	
	public IpInInfo getIpInInfo() {
		return ipInInfo;
	}

	public void setIpInInfo(IpInInfo ipInInfo) {
		this.ipInInfo = ipInInfo;
		if(ui != null){
			// The log line sits inside the ui check, so updates made before a UI is attached are
			// not logged.
			logger.info("update ipInInfo = " + ipInInfo);
			this.firePropertyChanged(this, "ipInInfo", this.ipInInfo, ipInInfo);
		}

	}

	public Vector<IpOutInfo> getIpOutInfos() {
		return ipOutInfos;
	}

	public void setIpOutInfos(Vector<IpOutInfo> ipOutInfos) {
		this.ipOutInfos = ipOutInfos;
		if(ui != null){
			logger.info("update ipOutInfos = " + ipOutInfos);
			this.firePropertyChanged(this, "ipOutInfos", this.ipOutInfos, ipOutInfos);
		}
	}

	public GigabitInfo getGigabitInfo() {
		return gigabitInfo;
	}

	public void setGigabitInfo(GigabitInfo val) {
		this.gigabitInfo = val;
		if(ui != null){
			logger.info("update gigabitIPInfo = " + val);
			// The event name here is gigabitIPInfo, not the field name gigabitInfo.
			this.firePropertyChanged(this, "gigabitIPInfo", this.gigabitInfo, val);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}



}
