/*
 * Holds the list of modulation output settings, null until set; its setter stores the new vector
 * and, only when a UI is attached, logs it and fires a modulationOutputInfos property change.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;

import java.util.Vector;

public class ModulationOutputInfoBean extends AgentContentBean {
	private Vector<ModulationOutputInfo> modulationOutputInfos = null;
	
	public ModulationOutputInfoBean(){
		super();
	}

	public Vector<ModulationOutputInfo> getModulationOutputInfos() {
		return modulationOutputInfos;
	}

	public void setModulationOutputInfos(
			Vector<ModulationOutputInfo> modulationOutputInfos) {
		this.modulationOutputInfos = modulationOutputInfos;
		if(ui != null){
			logger.info("update modulationOutputInfos = " + modulationOutputInfos);
			this.firePropertyChanged(this, "modulationOutputInfos", this.modulationOutputInfos, modulationOutputInfos);
		}
	}
	
}
