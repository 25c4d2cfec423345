/*
 * Forwards incoming traps to the CI module manager: the first trap entity's details are logged,
 * and its IP, description and advice are passed to dispatchTrap.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ci.CiModuleMgrIF;

import org.apache.log4j.Logger;

/**
 * 
 * 名称：TrapEventCiListener.java 描述： 运行时来自于TrapEntityIF的监听类，同理可以设计服务
 * 信息
 * 
 */
public class TrapEventCiListener implements TrapEventListenerIF {

	private Logger log = Logger.getLogger(getClass());
	private CiModuleMgrIF mgr;

	public TrapEventCiListener(CiModuleMgrIF mgr) {
		this.mgr = mgr;
	}

	// do something when a trap event occurs.
	@Override
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		log.info("Receive TRAP!!");
		log.debug("trapEntities length=" + trapEntities.length);
		// Needs at least one element: only index 0 is read, and the rest show up only in the
		// logged length.
		String data = trapEntities[0].getTrapDescription();
		String ip = trapEntities[0].getIp();
		String advice = trapEntities[0].getAdvice();
		log.info("DeviceName=" + trapEntities[0].getDeviceName());
		log.info("IP=" + ip);
		log.info("getEventType=" + trapEntities[0].getEventType());
		log.info("data=" + data);
		log.info("advice=" + trapEntities[0].getAdvice());
		mgr.dispatchTrap(ip, data, advice);
	}

}
