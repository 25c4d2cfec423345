/*
 * Holds the input and output state reported for an agent. Some parts are lists (ASI input, E3
 * input and ASI output states), while tuner, IP and DS3 input state and the status setting are
 * single objects. Each of these setters stores the value and then, only when the inherited ui
 * field is non-null, fires a property change without logging. The two int codes are stored
 * silently. Several event names differ from their field names, and listeners depend on these exact
 * strings.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;

import java.util.Vector;

/*
 * the bean that presents the information about input, output state of the agent
 */
public class PStateInfoBean extends AgentContentBean {
	
	
	/**
	 * Both start at -1 until set, and their setters never fire an event.
	 */
	private int externalBoardType = -1;
	private int inputType = -1;
	
	/**
	 * All state holders start null, so each getter returns null until its setter has run.
	 */
	private Vector<AsiInStateInfo> asiInStateInfos = null;
	private TunerInStateInfo tunerInStateInfo = null;
	private IpInStateInfo ipInStateInfo = null;
	private DS3InStateInfo ds3InStateInfo = null;
	private Vector<E3InputStateInfo> e3InputStateInfos = null;
	private Vector<AsiOutStateInfo> asiOutStateInfos = null;
	private StatusSettingInfo statusSettingInfo = null;
	
	/**
	 * Returns the stored Vector itself; edits made through it bypass the change event.
	 */
	public Vector<AsiInStateInfo> getAsiInStateInfos() {
		return asiInStateInfos;
	}

	public void setAsiInStateInfos(Vector<AsiInStateInfo> asiInStateInfos) {
		this.asiInStateInfos = asiInStateInfos;
		if(ui!=null){
			// Fired as singular "asiInStateInfo" although the field is asiInStateInfos; listeners
			// must match this string.
			firePropertyChanged(this, "asiInStateInfo", this.asiInStateInfos, asiInStateInfos);
		}
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		// If ui is null the new state is kept but no listener is told, so a later view must read
		// it through the getter.
		if(ui!=null){
			firePropertyChanged(this, "tunerInStateInfo", this.tunerInStateInfo, tunerInStateInfo);
		}
	}

	public IpInStateInfo getIpInStateInfo() {
		return ipInStateInfo;
	}

	public void setIpInStateInfo(IpInStateInfo ipInStateInfo) {
		this.ipInStateInfo = ipInStateInfo;
		if(ui!=null){
			firePropertyChanged(this, "ipInStateInfo", this.ipInStateInfo, ipInStateInfo);
		}
	}

	public Vector<E3InputStateInfo> getE3InputStateInfos() {
		return e3InputStateInfos;
	}

	public void setE3InputStateInfos(Vector<E3InputStateInfo> e3InputStateInfos) {
		this.e3InputStateInfos = e3InputStateInfos;
		if(ui!=null){
			firePropertyChanged(this, "e3InputStateInfos", this.e3InputStateInfos, e3InputStateInfos);
		}
	}

	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}

	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if(ui!=null){
			// Fired as "ds3InputStateInfo", which differs from the field name ds3InStateInfo.
			firePropertyChanged(this, "ds3InputStateInfo", this.ds3InStateInfo, ds3InStateInfo);
		}
	}

	public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
		return asiOutStateInfos;
	}

	public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
		this.asiOutStateInfos = asiOutStateInfos;
		if(ui!=null){
			// Also fired in singular form, "asiOutStateInfo", for the asiOutStateInfos list.
			firePropertyChanged(this, "asiOutStateInfo", this.asiOutStateInfos, asiOutStateInfos);
		}
	}

	public StatusSettingInfo getStatusSettingInfo() {
		return statusSettingInfo;
	}

	public void setStatusSettingInfo(StatusSettingInfo statusSettingInfo) {
		this.statusSettingInfo = statusSettingInfo;
		if(ui!=null){
			firePropertyChanged(this, "statusSettingInfo", this.statusSettingInfo, statusSettingInfo);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

}
