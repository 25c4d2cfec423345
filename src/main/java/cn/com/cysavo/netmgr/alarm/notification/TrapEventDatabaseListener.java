/*
 * Writes each trap in a batch as a separate info-level message to the alarm log through LogMgr's
 * MySQL logger. The text is built by LogContextGenerator.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;
import cn.com.cysavo.netmgr.logging.LogMgr;

import org.apache.log4j.Logger;

/**
 * 
 * 将trap事件插入数据库的监听者
 */
public class TrapEventDatabaseListener implements TrapEventListenerIF {

	/**
	 * 用于此类记日志的记录器
	 */
	Logger logger = null;

	/**
	 * 配置整个trap事件插入数据库的过程
	 */
	public TrapEventDatabaseListener() {
		// The logger is created once here, and every later batch reuses it.
		LogMgr log = new LogMgr(true);
		logger = log.getMySQLLogger(this.getClass().getName(), LogMgr.ALARM_LOG);
	}

	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		
		for (TrapEntityIF o : trapEntities) {
			// 得到每个trap事件的属性
			String logMsg = LogContextGenerator.getLogContext(o);
			logger.info(logMsg);
			
		}
	}

}
