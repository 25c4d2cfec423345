/*
 * SnmpTask that, on each doIt call, has the detector given to its constructor run agent detection.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpTask;

public class AgentSniffTask implements SnmpTask{
	
	AgentDetector detector=null;

	public AgentSniffTask(AgentDetector det){
		this.detector = det;
	}

	@Override
	public void doIt(){
		detector.detectAgents();
	}
}
