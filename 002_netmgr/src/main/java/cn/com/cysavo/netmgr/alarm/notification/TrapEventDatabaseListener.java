/*
 * Writes one info-level record per trap, its text built by LogContextGenerator, to a logger that
 * LogMgr's getMySQLLogger supplies once at construction and that is reused for every call.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;
import cn.com.cysavo.netmgr.logging.LogMgr;

import org.apache.log4j.Logger;

public class TrapEventDatabaseListener  implements  TrapEventListenerIF {

	
	Logger logger=null;
	public TrapEventDatabaseListener(){
	     LogMgr log=new LogMgr(true);
	     logger=log.getMySQLLogger(this.getClass().getName(),(byte)2);
	}
	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		for(TrapEntityIF o:trapEntities)
		{
			String logMsg=LogContextGenerator.getLogContext(o);
			logger.info(logMsg);
		}
		}

}
