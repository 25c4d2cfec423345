/*
 * Runs one batch of agent detection as a Callable for an executor. Each task builds its own
 * AgentDetector; with isPing set, ips is first narrowed to the addresses that answer a ping before
 * the SNMP queries run.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpMgrIF;

import java.util.List;
import java.util.concurrent.Callable;

public class AgentDetectTask implements Callable<List<AgentDelegate>>{

	private AgentDetector detector;
	private String[] ips;
	private boolean isPing;
	private boolean getModel;
	
	public AgentDetectTask(SnmpMgrIF snmpIF, String[] ips,boolean isPing,boolean getModel){
		this.ips = ips;
		detector = new AgentDetector(snmpIF);
		this.isPing = isPing;
		this.getModel = getModel;
	}
	
	public List<AgentDelegate> call() throws Exception {
		
		if(isPing){
			return detector.dectorAgent(detector.pingAgent(ips).toArray(new String[0]),getModel);
		}
		return detector.dectorAgent(ips,getModel);
	}

}
