/*
 * Forwards a trap to the topology manager given at construction, passing the IP, description and
 * advice of the first entity only; the rest of the array is not read.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import com.obrinia.topology.model.alarm.TopologyModuleMgrIF;

import org.apache.log4j.Logger;

public class TrapEventTopologyListener implements TrapEventListenerIF {

	Logger log=Logger.getLogger(this.getClass());
	private TopologyModuleMgrIF  mgr;
	
	public TrapEventTopologyListener(TopologyModuleMgrIF  mgr){
		this.mgr=mgr;
	 }
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		log.debug("Receive TRAP!!");
		log.debug("trapEntities length="+trapEntities.length);
		// An empty array throws ArrayIndexOutOfBoundsException here.
		String data=trapEntities[0].getTrapDescription();
		String ip=trapEntities[0].getIp();
		String advice=trapEntities[0].getAdvice();
		log.debug("DeviceName="+trapEntities[0].getDeviceName());
		log.debug("IP="+ip);
		log.debug("getEventType="+trapEntities[0].getEventType());
		log.debug("data="+data);
		log.debug("advice="+trapEntities[0].getAdvice());
		this.mgr.dispatchTrap(ip,data,advice);
	}

}
