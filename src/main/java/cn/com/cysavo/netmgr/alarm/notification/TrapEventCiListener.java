/*
 * Forwards a trap to the CI module manager given at construction. Only the batch's first entry is
 * used: its IP, description and advice are logged at debug level and passed to dispatchTrap.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ci.CiModuleMgrIF;

import org.apache.log4j.Logger;

/**
 * 
 * 当ci模块监听到TRAP事件产生的时候，调用监听器
 */
public class TrapEventCiListener implements TrapEventListenerIF {

	Logger log = Logger.getLogger(this.getClass());
	private CiModuleMgrIF mgr;

	public TrapEventCiListener(CiModuleMgrIF mgr) {
		this.mgr = mgr;
	}

	public void actionPerformed(TrapEntityIF[] trapEntities) {
		log.debug("Receive TRAP!!");
		log.debug("trapEntities length=" + trapEntities.length);

		// Entries after the first are not dispatched, and an empty array throws at this index.
		String data = trapEntities[0].getTrapDescription();
		String ip = trapEntities[0].getIp();

		String advice = trapEntities[0].getAdvice();

		log.debug("DeviceName=" + trapEntities[0].getDeviceName());
		log.debug("IP=" + ip);
		log.debug("getEventType=" + trapEntities[0].getEventType());
		log.debug("data=" + data);
		log.debug("advice=" + trapEntities[0].getAdvice());

		mgr.dispatchTrap(ip, data, advice);

	}

}
