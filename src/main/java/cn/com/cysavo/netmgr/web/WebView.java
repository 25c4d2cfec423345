/*
 * Every method, including coupling a runtime with a trap receiver, has an empty body and returns
 * without effect.
 */
package cn.com.cysavo.netmgr.web;

import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;

public class WebView {

	public WebView() {
	}

	public void initGUIModel() {
	}

	public void couplingModels(AgentsMgrRunTime aAgentsMgrRunTime, TrapReceiver aTrapReceiver) {
	}

	public void initGUI() {
	}
}
